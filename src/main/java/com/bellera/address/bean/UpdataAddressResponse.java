/*
 * Models the reply of the address-changing requests, a status string plus an integer result, and
 * issues those requests. Each static method posts form parameters, parses the reply into this
 * class through DialogCallback and forwards it unchanged to the caller's ResponseCallBack.setData.
 * The methods differ only in endpoint and parameters, and all of them cast the context to
 * Activity, so an Activity must be passed.
 */
package com.bellera.address.bean;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.bellera.help.http.DialogCallback;
import com.bellera.help.http.ResponseCallBack;
import com.bellera.lishijituan.utils.UsersUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import okhttp3.Request;
import okhttp3.Response;

public class UpdataAddressResponse {
	private String response_status;
	/**
	 * Integer payload returned alongside the status; the methods here hand it to the caller
	 * without reading it.
	 */
	private int response_data;

	public String getResponse_status() {
		return response_status;
	}

	public void setResponse_status(String response_status) {
		this.response_status = response_status;
	}

	public int getResponse_data() {
		return response_data;
	}

	public void setResponse_data(int response_data) {
		this.response_data = response_data;
	}

	/**
	 * 删除某个地址
	 * 
	 * @param context
	 * @param mCallback
	 * @param addId
	 */
	public static void deleteAddress(Context context, final ResponseCallBack<UpdataAddressResponse> mCallback, String addId) {
		OkHttpUtils.post("http://api.shop.example/v2/address/delete").tag(context).params("addId", addId).execute(new DialogCallback<UpdataAddressResponse>((Activity) context, UpdataAddressResponse.class) {
			@Override
			public void onResponse(boolean isFromCache, UpdataAddressResponse mDeleteAddressResponse, Request request, @Nullable Response response) {
				mCallback.setData(mDeleteAddressResponse);
			}

		});
	}

	/**
	 * swtich两个地址
	 * 
	 * @param context
	 * @param mCallback
	 * @param oldId
	 * @param newId
	 */
	public static void setNormalAddress(Context context, final ResponseCallBack<UpdataAddressResponse> mCallback, String oldId, String newId) {
		// Both the previous and the new default id travel in one request, under the keys old and
		// new.
		OkHttpUtils.post("http://api.shop.example/v2/address/default").tag(context).params("old", oldId).params("new", newId).execute(new DialogCallback<UpdataAddressResponse>((Activity) context, UpdataAddressResponse.class) {
			@Override
			public void onResponse(boolean isFromCache, UpdataAddressResponse mUpdataAddressResponse, Request request, @Nullable Response response) {
				mCallback.setData(mUpdataAddressResponse);
			}

		});
	}

	/**
	 * 新增或修改用户地址
	 * 
	 * @param context
	 * @param mCallback
	 * @param addressBean
	 */

	public static void addAndModifyAddress(Context context, String url, final ResponseCallBack<UpdataAddressResponse> mCallback, AddressBean addressBean, int update) {
		// Builds the form from the bean; the address id is sent in both modes, so for a new
		// address it carries whatever value the bean holds.
		HttpParams params = new HttpParams();
		params.put("addId", addressBean.getAddId());
		params.put("addName", addressBean.getAddName());
		params.put("addPhone", addressBean.getAddPhone());
		params.put("addProvince", addressBean.getAddProvince());
		params.put("addCity", addressBean.getAddCity());
		params.put("addArea", addressBean.getAddArea());
		params.put("addDetail", addressBean.getAddDetail());
		// 修改地址不需要传userId 默认传值
		if (update == 0) {
			// Only update == 0 adds userId; any other value, for example 1, sends the form without
			// it.
			params.put("userId", UsersUtil.getUserId(context));
		}
		// The URL comes from the caller, so this one method serves adding or modifying depending
		// on which endpoint is passed.
		OkHttpUtils.post(url).tag(context).params(params).execute(new DialogCallback<UpdataAddressResponse>((Activity) context, UpdataAddressResponse.class) {
			@Override
			public void onResponse(boolean isFromCache, UpdataAddressResponse mUpdataAddressResponse, Request request, @Nullable Response response) {
				mCallback.setData(mUpdataAddressResponse);
			}

		});
	}

}
