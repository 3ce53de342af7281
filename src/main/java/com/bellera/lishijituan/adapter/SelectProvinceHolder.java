/*
 * Holds the province text view and the LinearLayout whose background SelectAddProvinceAdapter
 * colours to show selection. Both are looked up once per inflated row.
 */
package com.bellera.lishijituan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellera.lishijituan.R;

public class SelectProvinceHolder extends RecyclerView.ViewHolder {
    TextView mTvAdd;
    LinearLayout layout;

    public SelectProvinceHolder(View itemView) {
        super(itemView);
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_province);
        layout = (LinearLayout) itemView.findViewById(R.id.layout);
    }
}
