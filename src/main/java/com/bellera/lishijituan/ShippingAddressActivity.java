/*
 * Form for creating or editing a receiving address. The intent's "addressType" picks the mode: 1
 * loads an AddressBean from "address" and fills the fields, and any other value starts empty. The
 * area is picked in a GeoSelectDialog that calls back into this activity in two ways.
 * getAddressListByPid supplies the items for each level, and onFinish delivers the chosen code,
 * which is kept in mAreaCode and shown as text. save checks the fields, derives province, city and
 * county codes from the area code, and posts to the add or update endpoint. It returns RESULT_OK
 * when the server reports success.
 */
package com.bellera.lishijituan;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.bellera.address.bean.AddressBean;
import com.bellera.address.bean.UpdataAddressResponse;
import com.bellera.address.view.GeoSelectDialog;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.lishijituan.databinding.ActivityShippingAddressBinding;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.utils.VerficationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建（addressType 0）或编辑（addressType 1，带address）收货地址
 */
public class ShippingAddressActivity extends FragmentActivity implements View.OnClickListener, GeoSelectDialog.onGeoLintener {

    private ActivityShippingAddressBinding mBinding;
    /**
     * 1 means edit; any other value, including the default 0 when the extra is absent, means
     * create.
     */
    private int mAddressType;
    /**
     * Set only in edit mode; while creating it stays null, so save sends a null id.
     */
    private AddressBean mAddress;
    /**
     * The chosen area code; 0 means nothing has been chosen yet, which save rejects. It is also
     * handed to the dialog each time the dialog opens.
     */
    private int mAreaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_shipping_address);
        mAddressType = getIntent().getIntExtra("addressType", 0);
        mBinding.layoutBack.setVisibility(View.VISIBLE);
        mBinding.layoutBack.setOnClickListener(this);
        mBinding.selectAddress.setOnClickListener(this);
        mBinding.btnSave.setOnClickListener(this);
        if (mAddressType == 1) {
            mBinding.textTitle.setText("编辑地址");
            mAddress = getIntent().getParcelableExtra("address");
            mBinding.etUsername.setText(mAddress.getAddName());
            mBinding.etPhone.setText(mAddress.getAddPhone());
            mBinding.etAddressDetail.setText(mAddress.getAddDetail());
            // Goes through the same callback as a fresh pick, so mAreaCode and the area text are
            // filled the same way; parseInt throws if the stored area is not numeric.
            onFinish(Integer.parseInt(mAddress.getAddArea()));
        } else {
            mBinding.textTitle.setText("新建地址");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.select_address:
                // Passing this as the listener is what routes the dialog's list requests and its
                // final pick to getAddressListByPid and onFinish.
                GeoSelectDialog.newIntance(mAreaCode, this).show(getSupportFragmentManager(), GeoSelectDialog.TAG);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String name = mBinding.etUsername.getText().toString().trim();
        String phone = mBinding.etPhone.getText().toString().trim();
        String detail = mBinding.etAddressDetail.getText().toString().trim();
        // Checks run in this order and stop at the first failure; each shows one toast, except a
        // failed mobile check, which returns without a toast from this method.
        if (name.isEmpty()) {
            Toast.makeText(this, "请输入收货人", Toast.LENGTH_SHORT).show();
        } else if (phone.isEmpty()) {
            Toast.makeText(this, R.string.registration_phonenum, Toast.LENGTH_SHORT).show();
        } else if (!VerficationUtil.checkMobile(this, phone)) {
            return;
        } else if (mAreaCode == 0) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (detail.isEmpty()) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else {
            String code = String.valueOf(mAreaCode);
            // The codes are prefixes of the area code. For example, 320105 gives province "32",
            // city "3201" and county "320105"; a two-digit code such as 31 gives "31" for all
            // three.
            AddressBean address = new AddressBean(mAddress == null ? null : mAddress.getAddId(), name, phone,
                    code.substring(0, 2), code.length() > 2 ? code.substring(0, 4) : code, code, detail);
            // The mode picks the endpoint and is also passed along with the request.
            String url = mAddressType == 1 ? "http://api.shop.example/v2/address/update" : "http://api.shop.example/v2/address/add";
            UpdataAddressResponse.addAndModifyAddress(this, url, new ResponseCallBack<UpdataAddressResponse>() {
                @Override
                public void setData(UpdataAddressResponse response) {
                    // Counts as saved only when the status is "success" and the data equals 1;
                    // anything else shows a toast and keeps the form open.
                    if ("success".equals(response.getResponse_status()) && response.getResponse_data() == 1) {
                        // Tells the calling screen that an address was written.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(ShippingAddressActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, address, mAddressType);
        }
    }

    @Override
    public void onFinish(int areaCode) {
        // Stored before the lookup, so save sees the pick even if the text lookup fails.
        mAreaCode = areaCode;
        mBinding.etAddressWheel.setText(AddressDao.getInstance(this).getPCA(String.valueOf(areaCode)));
    }

    /**
     * 省：它的市（直辖市是它的区）；市：它的区县；区县：没有下一级
     */
    @Override
    public List<Address> getAddressListByPid(Address address) {
        AddressDao dao = AddressDao.getInstance(this);
        // An admin_area_code of -1 marks the root request, which is answered with the provinces.
        if (address.getAdmin_area_code() == -1) {
            return dao.getProvinceExceptCountry();
        }
        // A non-municipality province lists its cities. For example, a level-1 province with
        // area_is_municipality 0 takes this branch.
        if (address.getArea_level() == 1 && address.getArea_is_municipality() != 1) {
            return dao.getAllCityByProvinceNotWithLevel(address);
        }
        // A level-1 municipality skips the city level and goes straight to its counties, just like
        // a level-2 city.
        if (address.getArea_level() == 1 || address.getArea_level() == 2) {
            return dao.getCountyByCity(address);
        }
        // Any other level has no children, so an empty list is returned rather than null.
        return new ArrayList<>();
    }
}
