/*
 * Sets the gaps around RecyclerView items. The item at adapter position 0 gets only a bottom gap
 * of dip2px(10). Later items get dip2px(2) on top and bottom, plus an uneven left and right gap
 * chosen by the parity of their position.
 */
package com.bellera.lishijituan.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellera.lishijituan.utils.DPIUtil;

public class ShopItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0){
            // Even positions get 2 on the left and 11 on the right, and odd positions get the
            // reverse. For example, position 1 gets left 11, and position 2 gets right 11.
            if (parent.getChildAdapterPosition(view) % 2 == 0){
                outRect.left = DPIUtil.dip2px(2.0f);
                outRect.right = DPIUtil.dip2px(11.0f);
                outRect.bottom = DPIUtil.dip2px(2.0f);
                outRect.top = DPIUtil.dip2px(2.0f);
            } else {
                outRect.left = DPIUtil.dip2px(11.0f);
                outRect.right = DPIUtil.dip2px(2.0f);
                outRect.bottom = DPIUtil.dip2px(2.0f);
                outRect.top = DPIUtil.dip2px(2.0f);
            }
        }else {
            outRect.bottom = DPIUtil.dip2px(10.0f);
        }
    }
}
