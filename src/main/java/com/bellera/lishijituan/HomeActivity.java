/*
 * Home screen listing the welfare items for the selected area. loadArea resolves the saved area id
 * to an Address, titles the screen with the saved name and fetches the items into the adapter; it
 * runs at creation and again whenever the area dialog closes. The resolved Address is kept in a
 * public static field and handed to the dialog. Tapping an item opens its detail screen with the
 * Benefits as an extra.
 */
package com.bellera.lishijituan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellera.goods.bean.Benefits;
import com.bellera.goods.welfare.WelfareGoodsDetailActivity;
import com.bellera.lishijituan.bean.BenefitsCallBack;
import com.bellera.lishijituan.bean.BenefitsResponse;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.lishijituan.view.AddressDialog;
import com.bellera.reds.RedListActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

/**
 * 首页：当前地区和它的福利，以及资讯、红包、我的入口
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /** 当前选择的地区 */
    public static Address mCurrentAddress;

    /**
     * Shared by the list and the request callback, and cleared and refilled on each area load.
     */
    private QuickAdapter<Benefits> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : new int[]{R.id.iv_address, R.id.tv_news, R.id.tv_reds, R.id.tv_mine}) {
            findViewById(id).setOnClickListener(this);
        }
        mAdapter = new QuickAdapter<Benefits>(this, R.layout.item_benefit) {
            @Override
            protected void convert(BaseAdapterHelper helper, Benefits item) {
                ((SimpleDraweeView) helper.getView(R.id.sv_benefit)).setImageURI(Uri.parse(item.getBenImg().split(",")[0]));
                helper.setText(R.id.tv_benefit_name, item.getBenName());
            }
        };
        ListView benefits = (ListView) findViewById(R.id.lv_benefits);
        benefits.setAdapter(mAdapter);
        benefits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra key is "Benefits" with a capital B.
                startActivity(new Intent(HomeActivity.this, WelfareGoodsDetailActivity.class)
                        .putExtra("Benefits", mAdapter.getItem(position)));
            }
        });
        loadArea();
    }

    /** 当前地区的名称和福利 */
    private void loadArea() {
        Address address = AddressDao.getInstance(this).getAddressById(UsersUtil.getAddId(this));
        // Falls back to a built-in Address with id 1 when the saved id matches no row.
        mCurrentAddress = address != null ? address : new Address(1, "全国", 0, 2);
        ((TextView) findViewById(R.id.text_title)).setText(UsersUtil.getAddName(this));
        BenefitsResponse.getAllBenefitsByArea(this, UsersUtil.getAddId(this), new BenefitsCallBack() {
            @Override
            public void setData(BenefitsResponse response) {
                // Clearing before the status check empties the list after a failed request instead
                // of leaving the previous area's items.
                mAdapter.clear();
                if ("success".equals(response.getResponse_status())) {
                    mAdapter.addAll(response.getResponse_data());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address:
                AddressDialog dialog = new AddressDialog(this, R.style.protocol_dialog, mCurrentAddress);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Reloading on dismiss covers every way the dialog closes; loadArea reads the
                // saved id and name, so a new area shows only once it has been saved.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadArea();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_news:
                startActivity(new Intent(this, AskingMsgActivity.class));
                break;
            case R.id.tv_reds:
                startActivity(new Intent(this, RedListActivity.class));
                break;
            case R.id.tv_mine:
                startActivity(new Intent(this, MineActivity.class));
                break;
        }
    }
}
