/*
 * Shows a two-column region picker backed by AddressDao. onCreate selects the province whose code
 * prefixes the current area code, loads its cities and wires both lists. A province tap moves the
 * selection and reloads the city list. A city tap writes the chosen code and name through
 * UsersUtil and closes the dialog.
 */
package com.bellera.lishijituan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bellera.lishijituan.R;
import com.bellera.lishijituan.adapter.CityClickListener;
import com.bellera.lishijituan.adapter.ProvinceClickListener;
import com.bellera.lishijituan.adapter.SelectAddCitysAdapter;
import com.bellera.lishijituan.adapter.SelectAddProvinceAdapter;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.utils.UsersUtil;

import java.util.ArrayList;

/**
 * 选择地区：左边是省（第一项全国），右边是选中省的市（第一项全部）；点市保存为当前地区并关闭
 */
public class AddressDialog extends Dialog {
    private final Address mCurrent;
    private ArrayList<Address> mProvinces;
    private ArrayList<Address> mCitys;
    /**
     * Index into mProvinces of the selected province; it stays 0 when no province matches.
     */
    private int mProvince;

    public AddressDialog(Context context, int theme, Address current) {
        super(context, theme);
        mCurrent = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        final AddressDao dao = AddressDao.getInstance(getContext());
        mProvinces = dao.getAllProvince();
        // mCurrent must not be null here, and its code is compared as a decimal string prefix.
        String current = String.valueOf(mCurrent.getAdmin_area_code());
        // The loop starts at 1, so the first entry is never matched. With current 310115, a
        // province coded 31 matches, and if several match, the last one wins.
        for (int i = 1; i < mProvinces.size(); i++) {
            if (current.startsWith(String.valueOf(mProvinces.get(i).getAdmin_area_code()))) {
                mProvince = i;
            }
        }
        mProvinces.get(mProvince).setSelect(true);
        mCitys = dao.getAllCityByProvince(mProvinces.get(mProvince));

        final SelectAddProvinceAdapter provinceAdapter = new SelectAddProvinceAdapter(getContext(), mProvinces);
        provinceAdapter.setLastPostion(mProvince);
        final SelectAddCitysAdapter cityAdapter = new SelectAddCitysAdapter(getContext(), mCitys);
        provinceAdapter.setOnItemClickListener(new ProvinceClickListener() {
            @Override
            public void click(int selectCurrent, int lastPostion) {
                // The old flag is cleared before the new one is set, so only one province is
                // highlighted, even when both positions are equal.
                mProvinces.get(lastPostion).setSelect(false);
                mProvinces.get(selectCurrent).setSelect(true);
                mProvince = selectCurrent;
                provinceAdapter.upDate(mProvinces);
                // The field is replaced, so the city click below indexes the list that is now
                // shown.
                mCitys = dao.getAllCityByProvince(mProvinces.get(selectCurrent));
                cityAdapter.upDate(mCitys);
            }
        });
        cityAdapter.setOnclicklistener(new CityClickListener() {
            @Override
            public void click(int position) {
                Address city = mCitys.get(position);
                UsersUtil.setAddId(getContext(), city.getAdmin_area_code());
                // Position 0 stores that row's code with the province's name, so the whole
                // province becomes the saved area.
                UsersUtil.setAddName(getContext(), position == 0 ? mProvinces.get(mProvince).getArea_name() : city.getArea_name());
                dismiss();
            }
        });
        RecyclerView provinces = (RecyclerView) findViewById(R.id.rv_province);
        provinces.setLayoutManager(new LinearLayoutManager(getContext()));
        provinces.setAdapter(provinceAdapter);
        RecyclerView citys = (RecyclerView) findViewById(R.id.rv_city);
        citys.setLayoutManager(new LinearLayoutManager(getContext()));
        citys.setAdapter(cityAdapter);
    }
}
