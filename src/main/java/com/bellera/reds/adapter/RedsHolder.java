/*
 * Holds a row's data-binding object, which RedsAdater sets right after creating the holder and
 * reads back when binding.
 */
package com.bellera.reds.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellera.lishijituan.databinding.ItemRedsListBinding;

/**
 *红包主页面的绑定
 */
public class RedsHolder extends RecyclerView.ViewHolder {

    private ItemRedsListBinding mBinding;
    public RedsHolder(View itemView) {
        super(itemView);
    }

    public ItemRedsListBinding getmBinding() {
        return mBinding;
    }

    public void setmBinding(ItemRedsListBinding mBinding) {
        this.mBinding = mBinding;
    }
}
