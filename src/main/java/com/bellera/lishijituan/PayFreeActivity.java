/*
 * Shows the shipping fee for one benefit and pays it. Everything on screen comes from the
 * MyBenefit passed in the intent: the first image, the name, the receiver's name, phone and
 * address, and the amount. The pay button hands that same amount to Payment.pay. On a "success"
 * result the activity posts PayEvents(true) on the default EventBus and closes. Any other result
 * shows a toast and leaves the screen open, so the user can pay again.
 */
package com.bellera.lishijituan;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellera.lishijituan.bean.MyBenefit;
import com.bellera.lishijituan.eventbus.PayEvents;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.utils.PayCallback;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import payment.Payment;

/**
 * 支付运费：福利、收货地址和运费，支付成功后通知我的福利页面并关闭
 */
public class PayFreeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate; the views and the payment amount both come from this object, so the
     * caller must put it under "BenefitDTO".
     */
    private MyBenefit mBenefit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_free);
        // Must be set before the lines below, which all dereference it to fill the views.
        mBenefit = getIntent().getParcelableExtra("BenefitDTO");
        ((TextView) findViewById(R.id.text_title)).setText("支付运费");
        findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        ((SimpleDraweeView) findViewById(R.id.sv_benefit)).setImageURI(Uri.parse(mBenefit.getBenImg().split(",")[0]));
        ((TextView) findViewById(R.id.tv_benefit_name)).setText(mBenefit.getBenName());
        ((TextView) findViewById(R.id.tv_address)).setText(mBenefit.getBenAddName() + " " + mBenefit.getBenPhone() + "\n"
                + AddressDao.getInstance(this).getPCA(mBenefit.getBenAddArea()) + mBenefit.getBenAddDetail());
        ((TextView) findViewById(R.id.tv_freight)).setText("运费：¥" + mBenefit.getBenAmount());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.btn_pay:
                // The amount charged is the same getBenAmount value shown as the freight; the
                // outcome arrives only through the callback.
                Payment.pay(mBenefit.getBenAmount(), new PayCallback() {
                    @Override
                    public void setResult(String result) {
                        if ("success".equals(result)) {
                            // Posted before finish, so subscribers elsewhere still learn of the
                            // payment after this screen is gone.
                            EventBus.getDefault().post(new PayEvents(true));
                            finish();
                        } else {
                            Toast.makeText(PayFreeActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
