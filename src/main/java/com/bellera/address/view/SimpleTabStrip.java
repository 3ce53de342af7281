/*
 * Draws a row of text tabs and paints an indicator bar under the selected one. Callers set text
 * size, color and indicator style first, then call refreshTab, which rebuilds the child TextViews
 * from those values and records the selected index; onDraw matches that index against the
 * children. A click only reports the tapped position to the listener and does not change mCurrent,
 * so the caller must call refreshTab again to move the indicator.
 */
package com.bellera.address.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一行标签，当前标签下画指示条；点击标签通知ChangeTabListener
 */
public class SimpleTabStrip extends LinearLayout {

    public interface ChangeTabListener {
        void onChange(int position);
    }

    private final Paint mIndicatorPaint = new Paint();
    private int mIndicatorHeight;
    private int mTextSize;
    private int mTextColor;
    private int mCurrent;
    private ChangeTabListener mListener;

    public SimpleTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
    }

    public void setTextSize(int px) {
        mTextSize = px;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
    }

    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
    }

    public void setOnChangeListener(ChangeTabListener listener) {
        mListener = listener;
    }

    /**
     * The styling setters must run before this, because size and color are applied only while the
     * tabs are created here; tabs that already exist keep the old values.
     */
    public void refreshTab(List<String> tabs, int current) {
        mCurrent = current;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(mTextColor);
            tab.setGravity(Gravity.CENTER);
            // Horizontal padding equals the text size, e.g. 14px text gets 14px on each side.
            tab.setPadding(mTextSize, 0, mTextSize, 0);
            // Copies the loop index into a final local so each listener reports its own tab.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onChange(position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips the bar when the index is past the last tab, for example after refreshTab with an
        // empty list.
        if (mCurrent < getChildCount()) {
            View tab = getChildAt(mCurrent);
            // The bar spans the selected tab's left and right edges and the bottom
            // mIndicatorHeight pixels of the strip.
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
