/*
 * Holds the city text view and the LinearLayout container of an item_select_city row. Both are
 * looked up once, when the row is inflated.
 */
package com.bellera.lishijituan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellera.lishijituan.R;

public class SelectCityHolder extends RecyclerView.ViewHolder {

    TextView mTvAdd;
    LinearLayout layout;

    public SelectCityHolder(View itemView) {
        super(itemView);
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_city);
        layout = (LinearLayout) itemView.findViewById(R.id.layout_city);
    }
}
