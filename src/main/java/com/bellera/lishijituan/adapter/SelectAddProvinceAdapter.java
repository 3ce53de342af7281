/*
 * Lists province names from Address rows at half of DPIUtil.getWidth(). Rows whose isSelect is
 * true get a white background, and all others get gray. A tap reports the tapped position and
 * lastPostion to the ProvinceClickListener, then stores the tapped position as lastPostion. The
 * adapter changes no isSelect flag itself, so the white highlight moves only after the caller
 * updates the list and rebinds it, for example through upDate.
 */
package com.bellera.lishijituan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.utils.DPIUtil;

import java.util.ArrayList;

public class SelectAddProvinceAdapter extends RecyclerView.Adapter<SelectProvinceHolder> {
    private Context mContext;
    private ArrayList<Address> mAddressList;
    /**
     * Starts at 0, so the first tap reports row 0 as the previous selection.
     */
    private int lastPostion = 0;
    private ProvinceClickListener mOnClickListener;

    public SelectAddProvinceAdapter(Context mContext, ArrayList<Address> addressArrayList) {
        this.mContext = mContext;
        this.mAddressList = addressArrayList;
    }

    @Override
    public SelectProvinceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_province, null);
        return new SelectProvinceHolder(view);
    }

    /**
     * Lets the caller set the previous selection when it chose a row without a tap in this
     * adapter.
     */
    public void setLastPostion(int lastPostion) {
        this.lastPostion = lastPostion;
    }

    @Override
    public void onBindViewHolder(final SelectProvinceHolder holder, final int position) {
        holder.mTvAdd.setText(mAddressList.get(position).getArea_name());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvAdd.getLayoutParams();
        params.width = DPIUtil.getWidth() / 2;
        holder.mTvAdd.setLayoutParams(params);
        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before lastPostion is updated, so it receives the old
                // value. For example, tapping 3 and then 5 gives click(3,0) and then click(5,3).
                mOnClickListener.click(position, lastPostion);
                lastPostion = position;
            }
        });
        // Both background branches are set so that recycled rows do not keep a stale highlight.
        if (mAddressList.get(position).isSelect()) {
            holder.layout.setBackgroundColor(Color.WHITE);
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#f0eff5"));
        }
    }

    @Override
    public int getItemCount() {
        return mAddressList.size();
    }

    public void setOnItemClickListener(ProvinceClickListener listener) {
        mOnClickListener = listener;
    }

    public void upDate(ArrayList<Address> mAddressList) {
        this.mAddressList = mAddressList;
        notifyDataSetChanged();
    }
}
