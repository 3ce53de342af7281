package com.bellera.goods.welfare;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.bellera.lishijituan.adapter.UpLoadPicAdapter;
import com.bellera.lishijituan.databinding.ActivityWelfareSubmitDataBinding;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.utils.UpLoadImageTask2;
import com.bellera.lishijituan.utils.UpLoadPicCallBack1;
import com.bellera.lishijituan.view.ReceiveDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 福利领取申请：会员信息、领取条件、收货地址、申请说明，需要时上传照片
 */
public class WelfareSubmitDataActivity extends BaseActivity implements View.OnClickListener {
    private static final int ADDRESS = 1;
    private static final int OPEN_ALBUM_FLAG = 1023;
    private static final int OPEN_CAMERA_FLAG = 1024;

    private ActivityWelfareSubmitDataBinding mBinding;
    private Benefits mBenefits;
    private AddressBean mAddress;
    private ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    private UpLoadPicAdapter mUpLoadAdapter;
    private ReceiveDialog mPhotoDialog;
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_welfare_submit_data);
        mBenefits = getIntent().getParcelableExtra("benefits");
        mBinding.setMBenefits(mBenefits);
        mBinding.setLee((Lee) getIntent().getParcelableExtra("lee"));
        mBinding.textTitle.setText("申请领取");
        mBinding.layoutBack.setVisibility(View.VISIBLE);
        mBinding.layoutBack.setOnClickListener(this);
        mBinding.layoutAddress.setOnClickListener(this);
        mBinding.btnReceive.setOnClickListener(this);
        mBinding.lvCondition.setAdapter(new ArrayAdapter<String>(this, R.layout.item_recieve_condition,
                R.id.tv_condition, mBenefits.getBenRemark().split(";")));
        if (mBenefits.getBenVerify() > 0) {
            mBinding.layoutUpLoad.setVisibility(View.VISIBLE);
            mBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.upload));
            mUpLoadAdapter = new UpLoadPicAdapter(this, mBitmaps, mBenefits.getBenVerify());
            mBinding.upLoadPic.setAdapter(mUpLoadAdapter);
            mBinding.upLoadPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position + 1 == mBitmaps.size()) {
                        mPhotoDialog = new ReceiveDialog(WelfareSubmitDataActivity.this, R.style.protocol_dialog);
                        mPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mPhotoDialog.show();
                    }
                }
            });
        }
        loadDefaultAddress();
    }

    /** 用户的默认地址（地址列表的第一条） */
    private void loadDefaultAddress() {
        AddressResponse.getAddressList(this, new ResponseCallBack<AddressResponse>() {
            @Override
            public void setData(AddressResponse response) {
                List<AddressBean> list = response.getResponse_data();
                if ("success".equals(response.getResponse_status()) && list != null && list.size() > 0) {
                    mAddress = list.get(0);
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
                startActivityForResult(new Intent(this, AddressManagerActivity.class), ADDRESS);
                break;
            case R.id.tv_gallery:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(pick, OPEN_ALBUM_FLAG);
                mPhotoDialog.dismiss();
                break;
            case R.id.tv_photo:
                mCameraFile = new File(getExternalCacheDir(), "welfare" + System.currentTimeMillis() + ".jpg");
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                startActivityForResult(camera, OPEN_CAMERA_FLAG);
                mPhotoDialog.dismiss();
                break;
            case R.id.btn_receive:
                submit();
                break;
        }
    }

    private void submit() {
        final String explain = mBinding.etExplain.getText().toString().trim();
        if (explain.isEmpty()) {
            Toast.makeText(this, "请填写申请说明", Toast.LENGTH_SHORT).show();
        } else if (mAddress == null) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        } else if (mBenefits.getBenVerify() > 0 && mBitmaps.size() - 1 < mBenefits.getBenVerify()) {
            Toast.makeText(this, "请上传" + mBenefits.getBenVerify() + "张照片", Toast.LENGTH_SHORT).show();
        } else if (mBenefits.getBenVerify() > 0) {
            UpLoadImageTask2 task = new UpLoadImageTask2(this, mBitmaps.subList(0, mBitmaps.size() - 1).toArray(new Bitmap[0]));
            task.setCallBACK(new UpLoadPicCallBack1() {
                @Override
                public void setCompleteImage(String image) {
                    apply(image, explain);
                }
            });
            task.execute("https://api.welfare-shop.example/v1/ba/upload");
        } else {
            apply("", explain);
        }
    }

    private void apply(String images, String explain) {
        BenfitsSubmitResponse.getBenfitsResponse(this, new ResponseCallBack<BenfitsSubmitResponse>() {
            @Override
            public void setData(BenfitsSubmitResponse response) {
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
        if (requestCode == ADDRESS) {
            loadDefaultAddress();
        } else if (resultCode == RESULT_OK) {
            Bitmap picked = null;
            if (requestCode == OPEN_ALBUM_FLAG) {
                try {
                    picked = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == OPEN_CAMERA_FLAG) {
                picked = BitmapFactory.decodeFile(mCameraFile.getPath());
            }
            if (picked != null) {
                mBitmaps.add(0, picked);
                mUpLoadAdapter.UpDataView(mBitmaps);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
