// Stand-in for baoyz SwipeMenuListView (not served). Each row is shown with the menu that the
// creator builds for it, hidden; a swipe in the set direction over a row shows that row's items
// (and hides any other row's), and a tap on an item calls the listener with the row, the menu and
// the item's index. A listener that returns false closes the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener listener;
    private int direction = DIRECTION_LEFT;
    private int openPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                // A swipe is judged only when the finger lifts, and the menu then appears at once;
                // the library's menu slides out with the finger as it moves.
                float dx = (event.getX() - downX) * -direction;
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(event.getY() - downY)
                        && downPosition != INVALID_POSITION) {
                    openPosition = downPosition;
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        MenuAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    openPosition = INVALID_POSITION;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wrapped.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return wrapped.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(getContext());
            View content = wrapped.getView(position, null, row);
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Only the open row calls the creator, and it does so again each time that row is
            // redrawn; the library builds a menu for every row.
            if (creator != null && position == openPosition) {
                final SwipeMenu menu = new SwipeMenu();
                creator.create(menu);
                for (int i = 0; i < menu.items.size(); i++) {
                    SwipeMenuItem item = menu.items.get(i);
                    // Each item shows only its title, since SwipeMenuItem here has no icon, which
                    // the library's items can carry.
                    TextView view = new TextView(getContext());
                    view.setGravity(Gravity.CENTER);
                    view.setText(item.title);
                    view.setTextColor(item.titleColor);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                    view.setBackground(item.background);
                    final int index = i;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener == null || !listener.onMenuItemClick(position, menu, index)) {
                                openPosition = INVALID_POSITION;
                                notifyDataSetChanged();
                            }
                        }
                    });
                    row.addView(view, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            return row;
        }
    }
}
