/*
 * Adapter for a grid of bitmaps, each drawn as a 72dp square center-cropped ImageView. It holds
 * the caller's list by reference, and UpDataView swaps in a new list and redraws. The number of
 * cells is capped at max.
 */
package com.bellera.lishijituan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bellera.lishijituan.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 上传照片的格子：列表最后一张是添加图片的格子，选满max张后不再显示它
 */
public class UpLoadPicAdapter extends BaseAdapter {
    private final Context mContext;
    private ArrayList<Bitmap> mBitmaps;
    private final int mMax;

    public UpLoadPicAdapter(Context context, ArrayList<Bitmap> bitmaps, int max) {
        mContext = context;
        mBitmaps = bitmaps;
        mMax = max;
    }

    /**
     * Keeps the reference rather than a copy, so later changes to the list appear on the next
     * refresh.
     */
    public void UpDataView(ArrayList<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, max 3 with a list of four (three photos and a trailing add cell) gives 3
        // cells, so the fourth entry is not drawn.
        return Math.min(mBitmaps.size(), mMax);
    }

    @Override
    public Object getItem(int position) {
        return mBitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on recycled views being the ImageViews this method creates.
        ImageView image = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        // DPIUtil.init must have run first, or dip2px has no metrics to read.
        image.setLayoutParams(new AbsListView.LayoutParams(DPIUtil.dip2px(72), DPIUtil.dip2px(72)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(mBitmaps.get(position));
        return image;
    }
}
