/*
 * Models the reply of the user address-list request and issues that request: a status string plus
 * the list of AddressBean entries. getAddressList posts the current user's id, parses the body
 * into this class through DialogCallback and passes the result straight to the caller's
 * ResponseCallBack.
 */
package com.bellera.address.bean;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.bellera.help.http.DialogCallback;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.lishijituan.utils.UsersUtil;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

public class AddressResponse {

	private String response_status;
	private ArrayList<AddressBean> response_data;

	public AddressResponse(String response_status, ArrayList<AddressBean> response_data) {

		this.response_status = response_status;
		this.response_data = response_data;
	}

	public String getResponse_status() {
		return response_status;
	}

	public ArrayList<AddressBean> getResponse_data() {
		return response_data;
	}

	public void setResponse_status(String response_status) {
		this.response_status = response_status;
	}

	public void setResponse_data(ArrayList<AddressBean> response_data) {
		this.response_data = response_data;
	}

	/**
	 * 获取用户地址列表
	 * 
	 * @param context
	 * @param mCallback
	 */
	public static void getAddressList(Context context, final ResponseCallBack<AddressResponse> mCallback) {
		// The context is cast to Activity for DialogCallback, so callers must pass an Activity or
		// the cast throws ClassCastException; the request is also tagged with that same context.
		OkHttpUtils.post("http://api.shop.example/v2/address/user").tag(context)
		           .params("userId", UsersUtil.getUserId(context)).execute(new DialogCallback<AddressResponse>((Activity) context, AddressResponse.class) {
			@Override
			public void onResponse(boolean isFromCache, AddressResponse mAddressResponse, Request request, @Nullable Response response) {
				mCallback.setData(mAddressResponse);
			}

		});
	}
}
