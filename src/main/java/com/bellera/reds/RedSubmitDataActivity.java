/*
 * Collects a red-packet application and submits it. The activity is the click listener both for
 * its own buttons and for the ReceiveDialog that PickPhotos opens, and it forwards gallery and
 * camera clicks and every activity result to PickPhotos. Submitting checks the bank name and card
 * number, uploads any picked photos with UpLoadImageTask2, then sends the image URLs with the form
 * through RedUpResponse. Without photos it submits an empty list directly.
 */
package com.bellera.reds;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.bellera.help.islee.Lee;
import com.bellera.lishijituan.BaseActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.databinding.ActivityRedSubmitBinding;
import com.bellera.lishijituan.utils.PickPhotos;
import com.bellera.lishijituan.utils.UpLoadImageTask2;
import com.bellera.lishijituan.utils.UpLoadPicCallBack1;
import com.bellera.reds.bean.RedUpResponse;
import com.bellera.reds.bean.Reds;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 红包领取申请：会员信息、开户银行和卡号、领取条件、照片
 */
public class RedSubmitDataActivity extends BaseActivity implements View.OnClickListener {
    private static final int MAX_PHOTOS = 3;

    private ActivityRedSubmitBinding mBinding;
    private Reds mReds;
    private PickPhotos mPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_red_submit);
        // Requires a "reds" extra, because its detail string is read a few lines below.
        mReds = getIntent().getParcelableExtra("reds");
        mBinding.setReds(mReds);
        mBinding.setLee((Lee) getIntent().getParcelableExtra("lee"));
        mBinding.textTitle.setText("申请红包");
        mBinding.layoutBack.setVisibility(View.VISIBLE);
        mBinding.layoutBack.setOnClickListener(this);
        mBinding.btnReceive.setOnClickListener(this);
        // A detail of "a;b;c" becomes three condition rows.
        mBinding.mlvExplain.setAdapter(new ArrayAdapter<String>(this, R.layout.item_recieve_condition,
                R.id.tv_condition, mReds.getRedDetail().split(";")));
        mPhotos = new PickPhotos(this, mBinding.upLoadPic, MAX_PHOTOS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            // These ids come from ReceiveDialog, which casts this activity to its listener; cancel
            // has no case here and does nothing.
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
        final String bank = mBinding.etBank.getText().toString().trim();
        final String bankNo = mBinding.etBankNum.getText().toString().trim();
        // The checks run in order and stop at the first empty field, and the photo upload starts
        // only after both pass.
        if (bank.isEmpty()) {
            Toast.makeText(this, "请输入开户银行", Toast.LENGTH_SHORT).show();
        } else if (bankNo.isEmpty()) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
        } else if (mPhotos.picked().length > 0) {
            UpLoadImageTask2 task = new UpLoadImageTask2(this, mPhotos.picked());
            task.setCallBACK(new UpLoadPicCallBack1() {
                @Override
                public void setCompleteImage(String image) {
                    // The comma-joined URLs from UpLoadImageTask2 are split back into a list. When
                    // the upload fails, this is never called and the task shows its own toast.
                    apply(new ArrayList<>(Arrays.asList(image.split(","))), bank, bankNo);
                }
            });
            task.execute("https://api.example/v1/redapply/upload");
        } else {
            apply(new ArrayList<String>(), bank, bankNo);
        }
    }

    private void apply(ArrayList<String> images, String bank, String bankNo) {
        RedUpResponse.getRedUpResponse(this, new RedUpCallback() {
            @Override
            public void setData(RedUpResponse response) {
                // Success needs both the "success" status and data "1", and RESULT_OK tells the
                // caller the application went through.
                if ("success".equals(response.getResponse_status()) && "1".equals(response.getResponse_data())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(RedSubmitDataActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, mReds.getRedId(), images, bank, bankNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PickPhotos acts only on OK results carrying its own request codes, so every result can
        // be passed to it first.
        mPhotos.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
