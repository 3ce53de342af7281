/*
 * Shows the user's saved addresses in a left-swipe list and keeps that list in step with the
 * server. onCreate builds the list and adapter, then loads addresses through selectAddress only
 * when CheckNetWork reports a connection; otherwise it shows a no-network image. Swiping a row
 * reveals an edit item and a delete item. Edit and the add button open ShippingAddressActivity for
 * a result, and any RESULT_OK reloads the list. Checking a row's radio button asks the server to
 * make that address the default, while delete asks for confirmation, calls the server and removes
 * the row locally.
 */
package com.bellera.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.bellera.address.bean.AddressBean;
import com.bellera.address.bean.AddressResponse;
import com.bellera.address.bean.UpdataAddressResponse;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.lishijituan.BaseActivity;
import com.bellera.lishijituan.R;
import com.bellera.lishijituan.ShippingAddressActivity;
import com.bellera.lishijituan.databinding.ActivityAddressManagerBinding;
import com.bellera.lishijituan.orm.DAO.AddressDao;
import com.bellera.lishijituan.utils.CheckNetWork;
import com.bellera.lishijituan.utils.DPIUtil;

import java.util.ArrayList;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Latest address list from the server; the menu and dialog handlers index it by row position,
     * so it must stay in the same order as the adapter's rows.
     */
    private ArrayList<AddressBean> AList;
    private QuickAdapter<AddressBean> adapter;
    private ActivityAddressManagerBinding mBinding;
   /**
    * Builds the two swipe items for every row; the order they are added in sets the index seen in
    * onMenuItemClick, 0 for edit and 1 for delete.
    */
   SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // create "edit" item
            SwipeMenuItem editorItem = new SwipeMenuItem(
                    getApplicationContext());
            // Both items are 68 dp wide, converted to pixels, and have empty titles, so only their
            // background colours tell them apart.
            editorItem.setBackground(new ColorDrawable(getResources().getColor(R.color.swipe_edit_bg)));
            // set item width
            editorItem.setWidth(DPIUtil.dip2px(68));
            // set item text color
            editorItem.setTitleColor(getResources().getColor(R.color.swipe_edit_text));
            editorItem.setTitle("");
            editorItem.setTitleSize(17);
            // add to menu

            menu.addMenuItem(editorItem);

            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());

            deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.swipe_delete_bg)));
            // set item width
            deleteItem.setWidth(DPIUtil.dip2px(68));
            // set item text color
            deleteItem.setTitleColor(getResources().getColor(R.color.swipe_delete_text));
            deleteItem.setTitle("");
            deleteItem.setTitleSize(17);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };
     @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_address_manager);
        initView();
        // Without a connection nothing is fetched, and the list stays empty until a later
        // RESULT_OK triggers selectAddress.
        if (CheckNetWork.detect(this)){
            selectAddress();
        }else{
            mBinding.SimpleDraweeView.setVisibility(View.VISIBLE);
            mBinding.SimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.pic_wangluobuhaokong));
        }
        setListener();
    }

    private void setListener() {
        mBinding.addressListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The index follows the order in which creator added the items: 0 opens the editor
                // and 1 asks for confirmation before deleting.
                switch (index) {
                    case 0:
                        //编辑
                         Intent mIntent = new Intent(AddressManagerActivity.this,ShippingAddressActivity.class);
                        // addressType 1 together with the selected AddressBean marks an edit; the
                        // add path in onClick sends 0 and no address.
                        mIntent.putExtra("addressType",1);
                        mIntent.putExtra("address",AList.get(position));
                        startActivityForResult(mIntent,1);
                        break;
                    case 1:
                        //删除
                        new AlertDialog.Builder(AddressManagerActivity.this)
                                .setTitle("").setMessage("确定删除地址")
                                .setPositiveButton(android.R.string.ok
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // position is captured when the menu item is
                                                // clicked, and the id is read from AList at that
                                                // position only once the user confirms.
                                                deleteAddress(AList.get(position).getAddId(),position);
                                            }
                                        }).setNegativeButton(android.R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        }).create().show();
                }
                // Returning false lets the list close the opened swipe menu after the click.
                return false;
            }
        });
    }
    private void initView(){
        mBinding.layoutBack.setOnClickListener(this);
        //初始化			 
        mBinding.addressListview.setMenuCreator(creator);
        //设置滑动方向
        mBinding.addressListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mBinding.idAddress.setOnClickListener(this);

        // AList starts empty and the adapter is built over it, so the list renders nothing until
        // selectAddress fills it.
        AList = new ArrayList<>();
            adapter = new QuickAdapter<AddressBean>(this,R.layout.item_address,AList) {
                @Override
                protected void convert(BaseAdapterHelper helper, final AddressBean item) {
                    helper.setText(R.id.tv_name,item.getAddName());
                    helper.setText(R.id.tv_phone,item.getAddPhone());
                    // The text that AddressDao.getPCA returns for the area value is prefixed
                    // directly to the detail text, with no separator.
                    String pca = AddressDao.getInstance(AddressManagerActivity.this).getPCA(item.getAddArea());
                    helper.setText(R.id.tv_address,pca+ item.getAddDetail());

                    ((CompoundButton) helper.getView(R.id.rb_normal_address)).setOnCheckedChangeListener(null);
                    // Only a getAddDefault() value of 1 checks the button; any other value leaves
                    // it unchecked.
                    if (item.getAddDefault()==1){
                        helper.setChecked(R.id.rb_normal_address,true);
                    }else {
                        helper.setChecked(R.id.rb_normal_address,false);
                    }

                    RadioButton mRadioButton = (RadioButton) helper.getView().findViewById(R.id.rb_normal_address);
                    mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only a change to checked sends a request; unchecking does nothing.
                            if (isChecked){
                                //设置默认地址
                                UpdataAddressResponse.setNormalAddress(AddressManagerActivity.this, new ResponseCallBack<UpdataAddressResponse>() {
                                    @Override
                                    public void setData(UpdataAddressResponse updataAddressResponse) {
                                        // A response_data of 0 shows a failure toast, and 1 shows
                                        // success and reloads the list so the new default appears;
                                        // other values and non-"success" statuses do nothing.
                                        if ("success".equals(updataAddressResponse.getResponse_status())){
                                            if (updataAddressResponse.getResponse_data()==0){
                                                Toast.makeText(AddressManagerActivity.this,"设置默认地址失败",Toast.LENGTH_LONG).show();
                                                dismissDialog();
                                            }else if (1==updataAddressResponse.getResponse_data()){
                                                Toast.makeText(AddressManagerActivity.this,"设置默认地址成功",Toast.LENGTH_LONG).show();
                                                selectAddress();
                                                dismissDialog();
                                            }
                                        }
                                    }
                                },AList.get(0).getAddId(),item.getAddId());

                            }
                        }
                    });
                }
            };
        mBinding.addressListview.setAdapter(adapter);
    }
    /**
     * 查看地址列表
     */
    private void selectAddress() {
        AddressResponse.getAddressList(AddressManagerActivity.this, new ResponseCallBack<AddressResponse>() {
            @Override
            public void setData(AddressResponse addressResponse) {
                // A status other than "success" leaves the current rows and the image unchanged.
                if ("success".equals(addressResponse.getResponse_status())){
                    // AList is replaced by the server's list, so later position lookups use the
                    // newest order.
                    AList = addressResponse.getResponse_data();
                    // A non-empty list hides the placeholder and refills the adapter; an empty one
                    // clears the adapter and shows the no-address image instead.
                    if(AList.size()>0){
                        mBinding.SimpleDraweeView.setVisibility(View.GONE);
                        adapter.clear();
                        adapter.addAll(AList);
                        adapter.notifyDataSetChanged();
                    }else {
                        adapter.clear();
                        mBinding.SimpleDraweeView.setVisibility(View.VISIBLE);
                        mBinding.SimpleDraweeView.setImageURI(Uri.parse("res://com.bellera.lishijituan/" + R.drawable.pic_meiyoudizhi));
                    }
                }
            }
        });
    }

    /**
     * 删除地址
     * @param addId
     */
    private void deleteAddress(String addId, final int position) {
        UpdataAddressResponse.deleteAddress(AddressManagerActivity.this, new ResponseCallBack<UpdataAddressResponse>() {
            @Override
            public void setData(UpdataAddressResponse deleteAddressResponse) {
                if ("success".equals(deleteAddressResponse.getResponse_status())){
                    // When response_data is 1, the row is removed at the captured position from
                    // both the adapter and AList so their positions stay aligned; any other value
                    // only shows a toast.
                    if (1==deleteAddressResponse.getResponse_data()){
                        Toast.makeText(AddressManagerActivity.this,"",Toast.LENGTH_LONG).show();
                        adapter.remove(position);
                        AList.remove(position);
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(AddressManagerActivity.this,"",Toast.LENGTH_LONG).show();
                    }
                }
            }
        },addId);
    }
    @Override
    public void onClick(View v) {
        // Request code 0 is used for a new address and 1 for an edit, but onActivityResult does
        // not check it.
        switch (v.getId()){
            case R.id.id_address:
                //新建地址
                Intent intent = new Intent(this,ShippingAddressActivity.class);
                intent.putExtra("addressType",0);
                startActivityForResult(intent,0);
                break;
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, from either the add screen or the edit screen, reloads the whole list;
        // other results leave it as is.
        if (resultCode==RESULT_OK){
            selectAddress();
        }
    }
}
