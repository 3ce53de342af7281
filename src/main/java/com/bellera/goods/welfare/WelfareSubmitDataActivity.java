/*
 * Lets the user apply for the welfare item passed in the launching Intent. onCreate binds the item
 * and member data, fills the condition list and shows photo picking when the item requires photos,
 * while the default address loads asynchronously into mAddress. Submitting checks the explanation,
 * address and photo count in that order, uploads the photos first when needed, and only then sends
 * the application through apply, which returns RESULT_OK to the caller on success. Coming back
 * from the address manager just reloads the first address from the server.
 */
package com.bellera.goods.welfare;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.bellera.address.AddressManagerActivity;
import com.bellera.address.bean.AddressBean;
import com.bellera.address.bean.AddressResponse;
import com.bellera.goods.bean.Benefits;
import com.bellera.goods.bean.BenfitsSubmitResponse;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.help.islee.Lee;
import com.bellera.lishijituan.BaseActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.databinding.ActivityWelfareSubmitDataBinding;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.utils.PickPhotos;
import com.bellera.lishijituan.utils.UpLoadImageTask2;
import com.bellera.lishijituan.utils.UpLoadPicCallBack1;

import java.util.List;

/**
 * 福利领取申请：会员信息、领取条件、收货地址、申请说明，需要时上传照片
 */
public class WelfareSubmitDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the address manager; onActivityResult forwards every other code to the
     * photo picker.
     */
    private static final int ADDRESS = 1;

    private ActivityWelfareSubmitDataBinding mBinding;
    private Benefits mBenefits;
    private AddressBean mAddress;
    private PickPhotos mPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_welfare_submit_data);
        // The caller must supply a Benefits under the key "benefits"; the lines below dereference
        // it.
        mBenefits = getIntent().getParcelableExtra("benefits");
        mBinding.setMBenefits(mBenefits);
        mBinding.setLee((Lee) getIntent().getParcelableExtra("lee"));
        mBinding.textTitle.setText("申请领取");
        mBinding.layoutBack.setVisibility(View.VISIBLE);
        mBinding.layoutBack.setOnClickListener(this);
        mBinding.layoutAddress.setOnClickListener(this);
        mBinding.btnReceive.setOnClickListener(this);
        // Each condition in benRemark becomes one row, e.g. "a;b;c" gives three rows.
        mBinding.lvCondition.setAdapter(new ArrayAdapter<String>(this, R.layout.item_recieve_condition,
                R.id.tv_condition, mBenefits.getBenRemark().split(";")));
        // benVerify is also the number of photos to pick. mPhotos is created only here, so it
        // stays null when no photos are required; later code checks benVerify or null before using
        // it.
        if (mBenefits.getBenVerify() > 0) {
            mBinding.layoutUpLoad.setVisibility(View.VISIBLE);
            mPhotos = new PickPhotos(this, mBinding.upLoadPic, mBenefits.getBenVerify());
        }
        loadDefaultAddress();
    }

    /** 用户的默认地址（地址列表的第一条） */
    private void loadDefaultAddress() {
        AddressResponse.getAddressList(this, new ResponseCallBack<AddressResponse>() {
            @Override
            public void setData(AddressResponse response) {
                List<AddressBean> list = response.getResponse_data();
                // Only the first entry of a successful, non-empty list is used. Any other outcome
                // clears mAddress, so submit will ask for an address.
                if ("success".equals(response.getResponse_status()) && list != null && list.size() > 0) {
                    mAddress = list.get(0);
                    // AddressDao turns the area code into place names, which are joined with the
                    // detail line below the name and phone.
                    mBinding.tvAddress.setText(mAddress.getAddName() + " " + mAddress.getAddPhone() + "\n"
                            + AddressDao.getInstance(WelfareSubmitDataActivity.this).getPCA(mAddress.getAddArea())
                            + mAddress.getAddDetail());
                } else {
                    mAddress = null;
                    mBinding.tvAddress.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_address:
                // The result code is not checked; any return from this screen reloads the address.
                startActivityForResult(new Intent(this, AddressManagerActivity.class), ADDRESS);
                break;
            case R.id.tv_gallery:
            case R.id.tv_photo:
                mPhotos.onClick(v);
                break;
            case R.id.btn_receive:
                submit();
                break;
        }
    }

    private void submit() {
        // Declared final so the upload callback can pass it to apply.
        final String explain = mBinding.etExplain.getText().toString().trim();
        if (explain.isEmpty()) {
            Toast.makeText(this, "请填写申请说明", Toast.LENGTH_SHORT).show();
        } else if (mAddress == null) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        } else if (mBenefits.getBenVerify() > 0 && mPhotos.picked().length < mBenefits.getBenVerify()) {
            Toast.makeText(this, "请上传" + mBenefits.getBenVerify() + "张照片", Toast.LENGTH_SHORT).show();
        } else if (mBenefits.getBenVerify() > 0) {
            // apply is called from the upload callback, so the application is sent only after the
            // upload reports back with the image string.
            UpLoadImageTask2 task = new UpLoadImageTask2(this, mPhotos.picked());
            task.setCallBACK(new UpLoadPicCallBack1() {
                @Override
                public void setCompleteImage(String image) {
                    apply(image, explain);
                }
            });
            task.execute("https://api.welfare-shop.example/v1/ba/upload");
        } else {
            // With no photos required, the images argument is an empty string.
            apply("", explain);
        }
    }

    private void apply(String images, String explain) {
        BenfitsSubmitResponse.getBenfitsResponse(this, new ResponseCallBack<BenfitsSubmitResponse>() {
            @Override
            public void setData(BenfitsSubmitResponse response) {
                // Success requires both status "success" and response_data equal to 1; anything
                // else keeps the screen open and shows a failure toast.
                if ("success".equals(response.getResponse_status()) && response.getResponse_data() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(WelfareSubmitDataActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, mBenefits.getBenId(), images, mAddress.getAddId(), explain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the address screen reloads the address, whatever the resultCode.
        if (requestCode == ADDRESS) {
            loadDefaultAddress();
        } else if (mPhotos != null) {
            mPhotos.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
