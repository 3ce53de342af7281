/*
 * Shows red packets in a RecyclerView whose adapter shares mList. onCreate requests the list once
 * through RedsResponse and fills the shared list when the reply arrives.
 */
package com.bellera.reds;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bellera.lishijituan.BaseActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.databinding.ActivityRedListBinding;
import com.bellera.reds.adapter.RedsAdater;
import com.bellera.reds.bean.Reds;
import com.bellera.reds.bean.RedsResponse;

import java.util.ArrayList;

/**
 * 红包列表，点击进入红包详情
 */
public class RedListActivity extends BaseActivity {
    /**
     * This is the same instance the adapter holds, so adding to it and notifying is enough to show
     * new rows.
     */
    private final ArrayList<Reds> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRedListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_red_list);
        binding.textTitle.setText("红包");
        binding.layoutBack.setVisibility(View.VISIBLE);
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvReds.setLayoutManager(new LinearLayoutManager(this));
        final RedsAdater adapter = new RedsAdater(this, mList);
        binding.rvReds.setAdapter(adapter);
        RedsResponse.getRedsList(this, new RedsCallBack() {
            @Override
            public void setData(RedsResponse response) {
                // Any status other than "success" leaves the list empty and shows no message.
                if ("success".equals(response.getResponse_status())) {
                    // The rows are appended, not replaced, and the request runs once per onCreate,
                    // so rows are not doubled within one activity instance.
                    mList.addAll(response.getResponse_data());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
