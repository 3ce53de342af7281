/*
 * Shows the signed-in user's profile from the Users object passed as the "userInfo" extra, and
 * lets the user change avatar, nickname or password. An avatar change goes gallery or camera, then
 * the crop screen, then setPicToView, which uploads the bitmap through UpLoadImageTask; its
 * callback passes the uploaded address to UpDataHeadImage, which saves it on the server. mUsers is
 * the shared state: the nickname and avatar steps update it, and the back button returns it to the
 * caller. A successful password change instead clears the "userInfo" preferences and finishes with
 * result code MODIFY_PASSWORD.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bellera.lishijituan.bean.Users;
import com.bellera.lishijituan.utils.UpLoadImageTask;
import com.bellera.lishijituan.utils.UpLoadPicCallBack;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.lishijituan.view.PhotosCorrect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditDataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Public because it is used as a request code and also as the result code handed back to the
	 * caller after a password change.
	 */
	public static final int MODIFY_PASSWORD=5;

	/* 请求识别码 */
	private static final int REQUESTCODE_PICK = 1;// 相册选图标记
	private static final int REQUESTCODE_TAKE = 2;// 相机拍照标记
	private static final int REQUESTCODE_CROP = 3;// 图片裁切标记
	private static final int MODIFY_NICK = 4;
	// 拍照临时图片名称
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

	// 头像选择
	private PhotosCorrect dialog;
	//用户头像
	private SimpleDraweeView mSvHeadImage;
	//用户名称
	private TextView mTvUserName;
	//用户等级
	private TextView mTvUserLevel;

	private Users mUsers;
	private SharedPreferences mSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_data);
		// Same preferences file that is cleared after a successful password change.
		mSp = getSharedPreferences("userInfo", MODE_PRIVATE);
		initView();
		// Order matters: initView must look up the views before setViewByData fills them.
		setViewByData();
	}


	private void setViewByData() {
		mUsers = (Users) getIntent().getExtras().get("userInfo");
		mSvHeadImage.setImageURI(Uri.parse(mUsers.getUserAvatar()));
		mTvUserName.setText(mUsers.getUserNick());
		// The level is shown with a "v." prefix, so level 3 displays as "v.3".
		mTvUserLevel.setText("v." + mUsers.getUserLevel());
	}


	private void initView() {
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.text_title)).setText("编辑资料");
		//头像
		mSvHeadImage = ((SimpleDraweeView) findViewById(R.id.sv_head_image));
		//头像编辑
		findViewById(R.id.layout_head_image).setOnClickListener(this);
		//版本号
		findViewById(R.id.layout_version).setOnClickListener(this);
		//昵称
		findViewById(R.id.layout_nick_name).setOnClickListener(this);
		//密码
		findViewById(R.id.layout_update_password).setOnClickListener(this);
		//昵称
		mTvUserName = (TextView) findViewById(R.id.tv_user_name);
		//用户等级
		mTvUserLevel = (TextView) findViewById(R.id.tv_user_level);

		// Created once and reused for every avatar change; its gallery, camera and cancel items
		// are handled in onClick.
		dialog = new PhotosCorrect(EditDataActivity.this, R.style.protocol_dialog);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_back:
				// Returns mUsers, which may carry a new nickname or avatar, with RESULT_OK so the
				// caller can refresh.
				Intent intent = new Intent(this, MineActivity.class);
				intent.putExtra("userInfo", mUsers);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.layout_head_image:
				dialog.show();
				break;
			case R.id.layout_nick_name:
				Intent nickIntent = new Intent(this, ModifyNickActivity.class);
				nickIntent.putExtra("userInfo", mUsers);
				startActivityForResult(nickIntent, MODIFY_NICK);
				break;
			case R.id.layout_update_password:
				// Password change is offered only when a phone number is present; a null or empty
				// phone gets the third-party-login toast instead.
				if (!"".equals(mUsers.getUserPhone()) && mUsers.getUserPhone() != null) {
					Intent modifyIntent = new Intent(this, ModifyPasswordVerificationActivity.class);
					modifyIntent.putExtra("phone", mUsers.getUserPhone());
					startActivityForResult(modifyIntent, MODIFY_PASSWORD);
				} else {
					Toast.makeText(this, "您是三方登陆,不可修改密码", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.tv_gallery:
				Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
				galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(galleryIntent, REQUESTCODE_PICK);
				dialog.dismiss();
				break;
			case R.id.tv_photo:
				// 激活相机
				Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The camera writes the full photo to a fixed file on external storage, and the
				// REQUESTCODE_TAKE branch reads that same path back, so both depend on
				// PHOTO_FILE_NAME.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));

				startActivityForResult(cameraIntent, REQUESTCODE_TAKE);
				dialog.dismiss();
				break;
			case R.id.tv_cancel:
				dialog.dismiss();
				break;

			default:
				break;
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		// 从相册返回的数据
		if (requestCode == REQUESTCODE_PICK) {
			if (data == null) {
				return;
			}

			startPhotoZoom(data.getData());
		}

		// 从相机返回的数据
		if (requestCode == REQUESTCODE_TAKE && resultCode == RESULT_OK) {
			File temp = new File(Environment.getExternalStorageDirectory() + "/" + PHOTO_FILE_NAME);
			startPhotoZoom(Uri.fromFile(temp));
		}

		// 从剪切图片返回的数据
		if (requestCode == REQUESTCODE_CROP) {
			// The crop branch checks only for data, not resultCode; setPicToView then checks the
			// extras too.
			if (data != null) {
				setPicToView(data);
			}
		}

		if (requestCode == MODIFY_NICK && resultCode == RESULT_OK) {
			Toast.makeText(this, "昵称修改成功!", Toast.LENGTH_LONG).show();
			// Replaces mUsers with the updated copy from ModifyNickActivity, so the back button
			// returns the new nickname.
			mUsers = (Users) data.getExtras().get("userInfo");
			mTvUserName.setText(mUsers.getUserNick());
		}
		if (requestCode == MODIFY_PASSWORD && resultCode == RESULT_OK) {
			Toast.makeText(this, "修改密码成功", Toast.LENGTH_LONG).show();
			SharedPreferences.Editor mEditor = mSp.edit();
			// Clears every stored user value, not just the password, before finishing.
			mEditor.clear();
			mEditor.commit();
			setResult(MODIFY_PASSWORD);
			finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 裁切图片 */
	private void startPhotoZoom(Uri uri) {

		// Asks for a square 1:1 crop scaled to 320 by 320 pixels; "return-data" true makes the
		// bitmap come back in the result extras under "data", which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 设置裁切
		intent.putExtra("aspectX", 1);// 设置X轴比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);// 设置X的像素
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);// 设置返回数据
		startActivityForResult(intent, REQUESTCODE_CROP);
	}

	/* 将裁切后的图片条显示到头像上 */
	private void setPicToView(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			// 上传头像
			showDialog();
			UpLoadImageTask mTask = new UpLoadImageTask(this, photo);
			mTask.execute("http://api.shop.example/v1/user/uploadAvatar");
			// The callback is set after execute; it gets the list of uploaded image addresses and
			// uses only the first as the new avatar.
			mTask.setCallBACK(new UpLoadPicCallBack() {
				@Override
				public void setCompleteImage(ArrayList<String> iamgePicList) {
					UpDataHeadImage(iamgePicList.get(0));
				}
			});

		}
	}

	/**
	 * Posts the user id and new avatar address as form fields. The avatar view and mUsers change
	 * only when the status is "success" and the data is "1"; any other status, data or network
	 * error shows a failure toast, and every path dismisses the progress dialog.
	 */
	private void UpDataHeadImage(final String iamgePic) {
		RequestQueue mQueue = app.getRequestQueue();
		StringRequest request = new StringRequest(Request.Method.POST, "http://api.shop.example/v1/user/avatar",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JsonParser mJsonParser = new JsonParser();
						JsonObject json = mJsonParser.parse(response).getAsJsonObject();
						String result = json.get("response_status").getAsString();
						if ("success".equals(result)) {
							String data = json.get("response_data").getAsString();
							dismissDialog();
							// "1" in response_data marks the avatar as saved; any other value
							// counts as a failure even though the status was success.
							if ("1".equals(data)) {
								mSvHeadImage.setImageURI(Uri.parse(iamgePic));
								mUsers.setUserAvatar(iamgePic);
								Toast.makeText(EditDataActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(EditDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
							}

						} else {
							dismissDialog();
							Toast.makeText(EditDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
						}
					}

				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				Toast.makeText(EditDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
			}
		}
		) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				// The user id comes from UsersUtil, not from mUsers.
				params.put("userId", UsersUtil.getUserId(EditDataActivity.this));
				params.put("userAvatar", iamgePic);
				return params;
			}
		};
		mQueue.add(request);

	}

}
