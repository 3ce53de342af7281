/*
 * Shows the area names from a list of Address rows. The row whose admin area code equals
 * UsersUtil.getAddId is drawn in red, and every other row in gray. Each row's text is widened to
 * DPIUtil.getWidth() and passes taps, with the row position, to the registered CityClickListener.
 * upDate swaps the whole list and rebinds every row. Call setOnclicklistener before the first tap,
 * because the click handler calls mListener directly.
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
import com.bellera.lishijituan.utils.UsersUtil;

import java.util.ArrayList;

public class SelectAddCitysAdapter extends RecyclerView.Adapter<SelectCityHolder>{

    private Context mContext;
    private ArrayList<Address> mAddressList;
    private RecyclerView mRecyclerView;
    private CityClickListener mListener;

    public SelectAddCitysAdapter(Context mContext,ArrayList<Address> addressArrayList) {
        this.mContext = mContext;
        this.mAddressList = addressArrayList;
    }

    @Override
    public SelectCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row keeps only the layout parameters that are set on its
        // views in code.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_city,null);
        return new SelectCityHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectCityHolder holder, final int position) {
        holder.mTvAdd.setText(mAddressList.get(position).getArea_name());
        // Both colour branches are always set, so a recycled row never keeps the highlight from an
        // earlier item.
        if (mAddressList.get(position).getAdmin_area_code() == UsersUtil.getAddId(mContext)){
            holder.mTvAdd.setTextColor(Color.parseColor("#ff1a30"));
        }else {
            holder.mTvAdd.setTextColor(Color.parseColor("#81848a"));
        }
        // The cast needs the text view's parent in item_select_city to be a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTvAdd.getLayoutParams();
        params.width = DPIUtil.getWidth();
        holder.mTvAdd.setLayoutParams(params);
        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time.
                mListener.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddressList.size();
    }

    /**
     * Replaces the list reference and redraws everything, because no finer change notification is
     * sent.
     */
    public void upDate(ArrayList<Address> addressArrayList){
        this.mAddressList = addressArrayList;
        notifyDataSetChanged();
    }

    public void setOnclicklistener(CityClickListener listener) {
        mListener = listener;
    }
}
