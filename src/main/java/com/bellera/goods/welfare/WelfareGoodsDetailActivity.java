/*
 * Shows one welfare benefit passed in the starting Intent: an auto-scrolling image banner, a list
 * of claim conditions and a claim button. The button's colour, text and click action follow the
 * apply status fetched from the server. onCreate binds the layout and calls initView, whose
 * getApplyStatus request ends in setBtnByStatus. Clicks read the stored goodStatus and lead to
 * login, to payment, or to a membership check that opens the submit screen. Returning from login
 * or from the submit screen with RESULT_OK fetches the status again, so the button is restyled.
 */
package com.bellera.goods.welfare;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bellera.goods.bean.Benefits;
import com.bellera.goods.bean.BenefitsApplayStatus;
import com.bellera.goods.bean.BenefitsApplayStatusResponse;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.help.islee.Lee;
import com.bellera.help.islee.LeeCallBack;
import com.bellera.help.islee.LeeResponse;
import com.bellera.lishijituan.BaseActivity;
import com.bellera.lishijituan.LoginActivity;
import com.bellera.lishijituan.PayFreeActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.adapter.ViewPageHolder;
import com.bellera.lishijituan.databinding.ActivityWelfareGoodsDetailBinding;
import com.bellera.lishijituan.utils.DPIUtil;
import com.bellera.lishijituan.utils.UsersUtil;

import java.util.ArrayList;

public class WelfareGoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWelfareGoodsDetailBinding mBinding;
    private Benefits mBenefits;
    /**
     * These are request codes for startActivityForResult; onActivityResult refetches the status
     * for LOGIN and ORDEROK and shows a toast for RENZHENG.
     */
    private static final int LOGIN = 100;
    private static final int RENZHENG=101;
    private static final int ORDEROK=102;
    /**
     * This is the last status from the server; it stays 0 until a successful reply, and onClick
     * reads it to choose between payment and the member check.
     */
    private int goodStatus;
    /**
     * The reply payload is kept so it can be combined with mBenefits into the payment extra when
     * the status is 2.
     */
    private BenefitsApplayStatus mBenefitsApplayStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_welfare_goods_detail);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_welfare_goods_detail);
        // The starting Intent must carry extras with a "Benefits" entry, since everything below
        // reads mBenefits.
        mBenefits=(Benefits)getIntent().getExtras().get("Benefits");
        mBinding.setBenefits(mBenefits);
        // The status request started by initView is asynchronous, so the claim button has no click
        // listener until its reply arrives.
        initView();
        setListener();
    }

    private void setListener() {
        mBinding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initView() {
        initBanner();
        initConditon();
        getApplyStatus();
    }
    /**
     * Called on create and again after login or a submitted application. Only a "success" reply
     * updates goodStatus and the payload and restyles the button; any other reply leaves the
     * previous state in place.
     */
    private void getApplyStatus() {
        BenefitsApplayStatusResponse.getAppLayStatus(this, new ResponseCallBack<BenefitsApplayStatusResponse>() {
            @Override
            public void setData(BenefitsApplayStatusResponse benefitsApplayStatusResponse) {
                Log.i("main",benefitsApplayStatusResponse.getResponse_status());
                if ("success".equals(benefitsApplayStatusResponse.getResponse_status())){
                    goodStatus=benefitsApplayStatusResponse.getResponse_data().getStatus();
                    mBenefitsApplayStatus=benefitsApplayStatusResponse.getResponse_data();
                    setBtnByStatus();
                }
            }
        },mBenefits.getBenId());
    }
    private void initBanner() {
        // benImg is a comma-separated list of images, one banner page each, so "a.jpg,b.jpg" gives
        // two pages. String.split drops trailing empty pieces, so a trailing comma adds no page.
        String[] mBenData=mBenefits.getBenImg().split(",");
        final ArrayList<String>mlist=new ArrayList<>();
        for (String s:mBenData) {
            mlist.add(s);
        }
        // Banner height is half of DPIUtil.getWidth(); for example 1080 gives 540, a 2:1 shape.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.getWidth() / 2);
        mBinding.convenientBanner.setLayoutParams(params);
        // Auto-scroll is stopped while the pages are set; onResume starts it again.
        mBinding.convenientBanner.stopTurning();
        mBinding.convenientBanner.setPages(new CBViewHolderCreator<ViewPageHolder>(){

            @Override
            public ViewPageHolder createHolder() {
                return new ViewPageHolder();
            }}, mlist).setPageIndicator(new int[]{R.drawable.carousel_dot_indicator_state_normal,R.drawable.carousel_dot_indicator_state_select});
    }
    private void initConditon() {
        ArrayList<String>mlist=new ArrayList<>();
        // benRemark holds the claim conditions separated by semicolons, each shown as one row of
        // lvCondition through tv_condition in item_recieve_condition.
        String[] mBenRemark=mBenefits.getBenRemark().split(";");
        for (String s:mBenRemark) {
            mlist.add(s);
        }
       ArrayAdapter<String>mAdpter =new ArrayAdapter(this, R.layout.item_recieve_condition,R.id.tv_condition,mlist);
        mBinding.lvCondition.setAdapter(mAdpter);
    }
    @Override
    public void onPause() {
            // Auto-scrolling runs only while the activity is in the foreground, turning every 5000
            // ms from onResume.
            mBinding.convenientBanner.stopTurning();
        super.onPause();
    }

    @Override
    public void onResume() {
        mBinding.convenientBanner.startTurning(5000);
        super.onResume();
    }
    /**
     * Styles the claim button from goodStatus. With a non-empty user id, statuses 0 and -1 give a
     * clickable red button that setViewByNum may disable when stock is out. Status 2 gives a
     * clickable red payment button, statuses 1 and 3 give a grey button with no listener, and any
     * other value leaves the button unchanged. With an empty user id the button is always red and
     * clickable, so onClick can send the user to login.
     */
    private void setBtnByStatus() {

        if (!"".equals(UsersUtil.getUserId(this))){
            if (0==goodStatus){
                mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
                mBinding.iWantReceive.setText("我要领取");
                mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
                mBinding.iWantReceive.setOnClickListener(this);
                setViewByNum();
            }else if (1==goodStatus){
                mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#aaacb5"));
                mBinding.iWantReceive.setText("上传成功,审核中...");
                mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
                mBinding.iWantReceive.setOnClickListener(null);
                setViewVisiable();

            }else if (2==goodStatus){
                mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
                mBinding.iWantReceive.setText("去支付");
                mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
                mBinding.iWantReceive.setOnClickListener(this);
                setViewVisiable();
            }else if (3==goodStatus){
                mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#aaacb5"));
                mBinding.iWantReceive.setText("已领取");
                mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
                mBinding.iWantReceive.setOnClickListener(null);
                setViewVisiable();
            }else if (-1==goodStatus){
                mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
                mBinding.iWantReceive.setText("我要领取");
                mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
                mBinding.iWantReceive.setOnClickListener(this);
                setViewByNum();
            }
        }else {
            mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#ff1a30"));
            mBinding.iWantReceive.setText("我要领取");
            mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
            mBinding.iWantReceive.setOnClickListener(this);
            mBinding.iWantReceive.setOnClickListener(this);
            setViewVisiable();
        }
    }

    @Override
    public void onClick(View view) {
        // Status 2 opens payment with an object built from the benefit and the stored status
        // payload; any other status goes through the member check. Users who are not logged in go
        // to LoginActivity for a result, which on RESULT_OK triggers a status refresh.
        if (UsersUtil.isLogin(this)){
            if (2==goodStatus){
                Intent intent=new Intent(this, PayFreeActivity.class);
                intent.putExtra("BenefitDTO",Benefits.toMyBenefit(mBenefits,mBenefitsApplayStatus));
                startActivity(intent);
            }else {
                getUserStateData();
            }
        } else {
            Intent intent=new Intent(this, LoginActivity.class);
            intent.putExtra("LoginPageStyle","forResult");
            startActivityForResult(intent,LOGIN);
        }

    }

    /**
     * Fetches membership info. Only when getUserIfLee() is 1 does it open
     * WelfareSubmitDataActivity with the benefit and the member record, expecting an ORDEROK
     * result. Values -1 and 0 show different toasts, and any other value or a non-success reply
     * does nothing.
     */
    private void getUserStateData() {
        LeeResponse.getLeeInfo(this, new LeeCallBack() {
            @Override
            public void setData(LeeResponse mLeeResponse) {
                if ("success".equals(mLeeResponse.getResponse_status())){
                    Lee mLee=mLeeResponse.getResponse_data();
                    if (1==mLee.getUserIfLee()){
                        Intent intent = new Intent(WelfareGoodsDetailActivity.this, WelfareSubmitDataActivity.class);
                        intent.putExtra("benefits", mBenefits);
                        intent.putExtra("lee",mLee);
                        startActivityForResult(intent,ORDEROK);
                    }else if (-1==mLee.getUserIfLee()){
                        Toast.makeText(WelfareGoodsDetailActivity.this,"您还没有通过会员认证，请到我的页面申请认证!",Toast.LENGTH_LONG).show();
                    }else if (0==mLee.getUserIfLee()){
                        Toast.makeText(WelfareGoodsDetailActivity.this,"您的会员认证还未通过审核,请通过审核后再来领取!",Toast.LENGTH_LONG).show();

                    }
                }
            }
        } );
    }

    /**
     * Only toggles the sold-out view sv_receive_end by stock, showing it at zero or below; the
     * button keeps the style already set.
     */
    private void setViewVisiable(){

            if (0>=mBenefits.getBenStock()){
                findViewById(R.id.sv_receive_end).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.sv_receive_end).setVisibility(View.GONE);
            }


    }
    /**
     * Used for the claimable statuses: when stock is zero or below, the button also turns grey and
     * loses its listener, so a claim cannot be started.
     */
    private void setViewByNum() {
        if (0>=mBenefits.getBenStock()){
            mBinding.iWantReceive.setBackgroundColor(Color.parseColor("#aaacb5"));
            mBinding.iWantReceive.setText("该商品已领光");
            mBinding.iWantReceive.setTextColor(Color.parseColor("#ffffff"));
            mBinding.iWantReceive.setOnClickListener(null);
            findViewById(R.id.sv_receive_end).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.sv_receive_end).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled login, are ignored, and unknown
        // request codes match no case.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case LOGIN:
                    getApplyStatus();
                    break;
                case RENZHENG:
                    Toast.makeText(this,"认证成功,请耐心等待",Toast.LENGTH_LONG).show();
                    break;
                case ORDEROK:
                    getApplyStatus();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
