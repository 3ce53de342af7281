/*
 * Fills a RecyclerView with the red packet list. Each row is inflated through data binding and
 * kept in a RedsHolder, and it shows the packet's image. A tap on the row opens the detail screen
 * with that Reds.
 */
package com.bellera.reds.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.databinding.ItemRedsListBinding;
import com.bellera.reds.RedsDetailActivity;
import com.bellera.reds.bean.Reds;

import java.util.ArrayList;

/**
 * 红包主页的适配器
 */
public class RedsAdater extends RecyclerView.Adapter<RedsHolder> {

    private Context mContext;
    /**
     * Kept by reference, not copied, so the row count and the data sent on click follow whatever
     * this list holds.
     */
    private ArrayList<Reds> mList;

    public RedsAdater(Context mContext, ArrayList<Reds> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public RedsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemRedsListBinding mBinding = DataBindingUtil.
                inflate(LayoutInflater.from(mContext), R.layout.item_reds_list, parent, false);
        // The binding is stored on the holder so onBindViewHolder can reach the row's views
        // without looking them up again.
        RedsHolder mRedsHolder = new RedsHolder(mBinding.getRoot());
        mRedsHolder.setmBinding(mBinding);
        return mRedsHolder;
    }

    @Override
    public void onBindViewHolder(RedsHolder holder, final int position) {
        Reds mReds = mList.get(position);
        // Only the image is bound per row, and the click listener is replaced on each bind so it
        // points at the current position.
        holder.getmBinding().itemImage.setImageURI(Uri.parse(mReds.getRedImg()));
        holder.getmBinding().layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, RedsDetailActivity.class);
                // The list item is read again at click time by the captured position. It goes as
                // a Parcelable extra, because the detail screen reads it back with
                // getParcelableExtra.
                mIntent.putExtra("productViewBean", mList.get(position));
                mContext.startActivity(mIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
