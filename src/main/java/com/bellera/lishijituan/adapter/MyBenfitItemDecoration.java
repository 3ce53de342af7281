/*
 * Leaves a fixed gap under every RecyclerView item and no space on the other three sides.
 */
package com.bellera.lishijituan.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每行下面留出gap的间隔
 */
public class MyBenfitItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * In pixels, because Rect offsets are pixels.
     */
    private final int mGap;

    public MyBenfitItemDecoration(int gap) {
        mGap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Bottom only: a gap of 20 puts 20 px between rows and 20 px under the last row.
        outRect.set(0, 0, 0, mGap);
    }
}
