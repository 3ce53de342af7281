/*
 * Gives every swipe menu one delete item, and the library calls create for each menu. The item's
 * background and title colors come from resources, its width is 68dp in pixels and its title is
 * the delete text.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.bellera.lishijituan.R;

/**
 * 消息列表左滑出现的删除按钮
 */
public class MySwipeMenuCreator implements SwipeMenuCreator {
    private final Context mContext;

    public MySwipeMenuCreator(Context context) {
        mContext = context;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        deleteItem.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.swipe_delete_bg)));
        // Relies on DPIUtil.init having run, since the width is converted from dp to pixels.
        deleteItem.setWidth(DPIUtil.dip2px(68));
        deleteItem.setTitle("删除");
        deleteItem.setTitleColor(mContext.getResources().getColor(R.color.swipe_delete_text));
        deleteItem.setTitleSize(17);
        // The only item in the menu, so it is always at index 0.
        menu.addMenuItem(deleteItem);
    }
}
