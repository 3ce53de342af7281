/*
 * One page of a banner. createView builds a single SimpleDraweeView, and UpdateUI loads the given
 * url into that same view.
 */
package com.bellera.lishijituan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 轮播图的一页：按地址显示图片
 */
public class ViewPageHolder implements Holder<String> {
    /**
     * Assigned in createView, so createView must run before UpdateUI on the same holder.
     */
    private SimpleDraweeView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new SimpleDraweeView(context);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        mImageView.setImageURI(Uri.parse(url));
    }
}
