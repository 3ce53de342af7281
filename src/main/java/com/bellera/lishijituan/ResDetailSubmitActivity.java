/*
 * Collects an application for one resource: the user writes an explanation and, when the resource
 * asks for it, adds pictures from the gallery or camera, which are downsampled and shown in a
 * grid. On submit the pictures are uploaded first and the string the upload task returns is posted
 * with the explanation. Without required pictures the explanation is posted directly with an empty
 * image string. A successful reply opens a confirmation dialog whose button ends the screen with
 * RESULT_OK. The opening screen then refreshes its application status.
 */
package com.bellera.lishijituan;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;
import com.bellera.help.http.JsonParseUtil;
import com.bellera.lishijituan.adapter.UpLoadPicAdapter;
import com.bellera.lishijituan.bean.Resources;
import com.bellera.lishijituan.utils.UpLoadImageTask2;
import com.bellera.lishijituan.utils.UpLoadPicCallBack1;
import com.bellera.lishijituan.utils.UsersUtil;
import com.bellera.lishijituan.view.ConfirmDialog;
import com.bellera.lishijituan.view.MyListView;
import com.bellera.lishijituan.view.ReceiveDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResDetailSubmitActivity extends BaseActivity implements View.OnClickListener {

	private MyListView mLvConditon;
	private Resources mResources;
	private ConfirmDialog confirmDialog;
	private EditText mEtExplain;//说明
	private GridView mGridView;
	private LinearLayout mLayoutUpLoad;
	private TextView mTvName,mTvPhone;
	private UpLoadPicAdapter mUpLoaddAdpter;
	/**
	 * Grid contents: picked pictures come first, newest at index 0, and the upload placeholder
	 * stays as the last element, so the number of real pictures is size() - 1.
	 */
	private ArrayList<Bitmap> mBitmaps;
	private ReceiveDialog photoDialog;
	
	/**
	 * Set when the camera is launched and read back in onActivityResult to find the file the
	 * camera wrote.
	 */
	private String mSaveDir;
	private String mFileName;
	private final int OPEN_ALBUM_FLAG = 1023;
	private final int OPEN_CAMERA_FLAG = 1024;
	/**
	 * Copy of mBitmaps without the trailing placeholder, built on submit and passed to the upload
	 * task.
	 */
	private Bitmap[] bitmaps;
	private String phone,name;
	private ArrayList<String> resourceIntro;
	private TextView tv_dcontent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_res_submit_data);
		// Order matters: initData fills views found by initView, and setListener's grid handler
		// reads mResources and mBitmaps set by initData.
		initView();
		initData();
		setListener();
	}
	private void initView() {
		mLvConditon=(MyListView) findViewById(R.id.lv_condition);
		((TextView)findViewById(R.id.text_title)).setText("申请参与");
		findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_back).setOnClickListener(this);
		findViewById(R.id.btn_receive).setOnClickListener(this);
		mTvName= (TextView) findViewById(R.id.tv_user_name);
		mTvPhone=(TextView) findViewById(R.id.tv_phone);
		mEtExplain = (EditText) findViewById(R.id.et_explain);
		mGridView=(GridView) findViewById(R.id.up_load_pic);
		mLayoutUpLoad=(LinearLayout) findViewById(R.id.layout_up_load);
	}
	private void initData() {
		Intent mIntent=getIntent();
		// These extra keys must match the ones ResDetaisActivity puts before starting this screen.
		mResources=(Resources) mIntent.getExtras().get("mResources");
		resourceIntro=mIntent.getStringArrayListExtra("resourceIntro");
		phone=mIntent.getStringExtra("phone");
		name=mIntent.getStringExtra("name");
		mTvName.setText(name);
		mTvPhone.setText(phone);
		String text=mResources.getResCondition();
		// Each semicolon-separated condition becomes one list row, e.g. "a;b" gives two rows.
		String[] conditions=text.split(";");
		Log.e("text", text);
		ArrayAdapter<String> mAdpter=new ArrayAdapter<String>(ResDetailSubmitActivity.this, R.layout.item_recieve_condition, R.id.tv_condition, conditions);
		mLvConditon.setAdapter(mAdpter);
		//根据状态是否上传图片
		if (mResources.getResVerify()>0) {
			// getResVerify() acts as the required picture count. When it is positive the grid
			// starts with only the placeholder; otherwise mBitmaps stays null, and the submit path
			// checks the same value before touching it.
			mLayoutUpLoad.setVisibility(View.VISIBLE);
			mBitmaps=new ArrayList<Bitmap>();
			Bitmap defaultPic=BitmapFactory.decodeResource(getResources(), R.drawable.upload);
			mBitmaps.add(defaultPic);
			mUpLoaddAdpter=new UpLoadPicAdapter(ResDetailSubmitActivity.this, mBitmaps,mResources.getResVerify());
			mGridView.setAdapter(mUpLoaddAdpter);
			
		}else{
			mLayoutUpLoad.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_receive:
			// An explanation is required before any picture check or upload.
			if (mEtExplain.getText().toString().isEmpty()) {
				Toast.makeText(ResDetailSubmitActivity.this, "请填写情况说明", Toast.LENGTH_LONG).show();
			}else{
				if (mResources.getResVerify()>0) {
					// Size 1 means only the placeholder is present, so no picture was picked.
					if (mBitmaps.size()==1) {
						Toast.makeText(ResDetailSubmitActivity.this, "请上传图片", Toast.LENGTH_LONG).show();
						break;
					}else {
						// Drops the last element, the placeholder; e.g. two picked pictures give
						// mBitmaps size 3 and bitmaps length 2.
						bitmaps = new Bitmap[mBitmaps.size()-1];
						for(int i=0; i<mBitmaps.size()-1;i++){
							bitmaps[i] = mBitmaps.get(i);
						}
					}
				}
				// The progress dialog is dismissed in the shortfall branch below, otherwise by
				// submitData's response or error listener.
				showDialog();
				if (mResources.getResVerify()>0) {
					// E.g. getResVerify() of 3 with two pictures gives length 2 < 3, so the user
					// is asked for 3 and nothing is sent.
					if (bitmaps.length<mResources.getResVerify()) {
						Toast.makeText(ResDetailSubmitActivity.this, "请上传"+mResources.getResVerify()+"张照片", Toast.LENGTH_LONG).show();
						dismissDialog();
					}else {
						// The string the task hands to setCompleteImage is posted as resaImg by
						// submitData.
						UpLoadImageTask2 mUpLoadImageTask2 = new UpLoadImageTask2(ResDetailSubmitActivity.this,bitmaps);
		        		// 执行异步任务 
		        		mUpLoadImageTask2.execute("http://api.appserver.example/v1/resa/upload");
		        		mUpLoadImageTask2.setCallBACK(new UpLoadPicCallBack1() {
		        			@Override
		        			public void setCompleteImage(String str) {
		        				submitData(str);
		        			}
		        		});
					}
				}else{
					// No pictures are required, so resaImg is sent as an empty string.
					submitData("");
				}
			}
			break;
		// Gallery and camera choices arrive here while photoDialog is showing; each launches its
		// picker for a result and closes the dialog.
		case R.id.tv_gallery:  // 相册
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, OPEN_ALBUM_FLAG);
			photoDialog.dismiss();
			break;
		case R.id.tv_photo:
			// Directory and file name are stored in fields because onActivityResult needs them to
			// load the photo.
			mSaveDir = Environment.getExternalStorageDirectory()+"/wyk_dir/";
			File dir = new File(mSaveDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// A timestamp in the name gives each camera shot its own file.
			mFileName = "WYK"+String.valueOf(System.currentTimeMillis())+".jpg";
			File imageFile = new File(mSaveDir, mFileName);
			Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
			// With EXTRA_OUTPUT the camera writes the full image to this file; the result intent
			// is not used for it.
			in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			startActivityForResult(in, OPEN_CAMERA_FLAG);
			photoDialog.dismiss();
			break;
		case R.id.btn_confirm:
			confirmDialog.dismiss();
			// RESULT_OK makes ResDetaisActivity, which started this screen with ORDEROK, fetch the
			// application status again.
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
	private void setListener() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap at the index equal to the required count does nothing; e.g. with a count
				// of 2 and two pictures the placeholder sits at position 2 and is ignored, so no
				// more pictures can be added.
				if (position==mResources.getResVerify()) {
					
				}else {
					// Only the last cell, the placeholder, opens the picture source dialog; taps
					// on pictures do nothing.
					if ((position+1)==mBitmaps.size()) {
						photoDialog = new ReceiveDialog(ResDetailSubmitActivity.this,R.style.protocol_dialog);
						photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						photoDialog.show();
					}
				}
			}
		});
	}
	
	/** 按较短边压缩加载图片 */
	private Bitmap getCompressBitmap(final String filePath) {
		final int BASE_SIZE = 300;
		// 调节比例
		int ratio = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the image dimensions, without allocating pixels.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;

		int size;
		if (outWidth < outHeight) {
			size = outWidth;
		} else {
			size = outHeight;
		}

		// Integer division by 300 on the shorter side; e.g. 3000x4000 gives ratio 10, and a side
		// below 600 gives 0 or 1, which is clamped to 1.
		ratio = size / BASE_SIZE;
		if (ratio < 1) {
			ratio = 1;
		}

		options.inSampleSize = ratio;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
	@Override   
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
           
            // Cancelled pickers leave the grid unchanged.
            if (resultCode == RESULT_OK) {
            	// 添加选中或拍摄的图片
            	switch (requestCode) {
            	case OPEN_ALBUM_FLAG:
            		
            		Uri originalUri = data.getData();  
        			
        			String[] proj = {MediaStore.Images.Media.DATA};  
                    
                   // 查询多媒体数据库
                   Cursor cursor = managedQuery(originalUri, proj, null, null, null);   
                   // 获得图片路径列的索引值
                   int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);       
                   //将光标移至开头 ．这个很重要，不小心很容易引起越界   
                   cursor.moveToFirst();
                   //最后根据索引值获取图片路径   
                   String path  = cursor.getString(column_index);
            		
                   // Inserted at index 0 so the placeholder stays last; UpDataView refreshes the
                   // grid with the new list.
                   Bitmap bitmap = this.getCompressBitmap(path);
    				mBitmaps.add(0,bitmap);
    				mUpLoaddAdpter.UpDataView(mBitmaps);
    				
                	String saveDir = Environment.getExternalStorageDirectory()+"/wyk_dir/";
        			File dir = new File(saveDir);
        			if (!dir.exists()) {
        				dir.mkdir();
        			}
        			// This local name shadows the field; the gallery copy always goes to the same
        			// tmp.jpg, deleted first and rewritten with the downsampled image.
        			String mFileName = "tmp.jpg";
        			File imageFile = new File(saveDir, mFileName);
        			
        			if (imageFile.exists()) {
        				imageFile.delete();
        			}
        			try {
						imageFile.createNewFile();
						OutputStream outStream = new FileOutputStream(imageFile);
						// Written as JPEG at quality 100, the highest setting.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
						outStream.close();
						System.out.println("file size:"+imageFile.length());
					} catch (Exception e) {
						e.printStackTrace();
					}
                	break;
            	case OPEN_CAMERA_FLAG:
            		// Depends on mSaveDir and this.mFileName set when the camera was launched; the
            		// camera's file is decoded downsampled and then overwritten in place with that
            		// smaller image.
            		File file = new File(mSaveDir+this.mFileName);
    				Bitmap bitmap2 = this.getCompressBitmap(mSaveDir+this.mFileName);
    				mBitmaps.add(0,bitmap2);
    				mUpLoaddAdpter.UpDataView(mBitmaps);
    				OutputStream outStream;
    				try {
    					outStream = new FileOutputStream(file);
    					bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
    					outStream.close();
    					System.out.println("file size:"+file.length());
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
            		break;
                }
            }
        }
	
	private void submitData(final String str){
		RequestQueue mRequestQueue =app.getRequestQueue();
		StringRequest mStringRequest = new StringRequest(Request.Method.POST,
				"http://api.appserver.example/v1/resa/apply",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The dialog is dismissed on any parsed reply; when isSuccess fails
						// nothing else is shown.
						JsonObject mJsonObj = JsonParseUtil.getJsonByString(response).getAsJsonObject();
						dismissDialog();
						if(JsonParseUtil.isSuccess(mJsonObj)){
							String status = mJsonObj.get("response_data").getAsString();
							// Status "1" shows the confirmation dialog, whose btn_confirm click is
							// routed to onClick; any other status shows a failure toast.
							if ("1".equals(status)) {
									View view = View.inflate(ResDetailSubmitActivity.this, R.layout.dialog_separateupload, null);
									tv_dcontent = ((TextView) view.findViewById(R.id.tv_dcontent));
									tv_dcontent.setText(Html.fromHtml("资料审核通过后,客服人员会与您联系"));
									view.findViewById(R.id.btn_confirm).setOnClickListener(ResDetailSubmitActivity.this);
									confirmDialog = new ConfirmDialog(ResDetailSubmitActivity.this, view, R.style.dialog);
									confirmDialog.show();
							}else {
								Toast.makeText(ResDetailSubmitActivity.this, "提交失败",Toast.LENGTH_LONG).show();
							}
						}
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						Toast.makeText(ResDetailSubmitActivity.this, "提交失败",
								Toast.LENGTH_LONG).show();
					}
				}) {
			
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Sent as form fields: resId, userId, the image string from the upload (empty when
				// none), and the explanation text.
				Map<String, String> params = new HashMap<String, String>();
				params.put("resId", "" + mResources.getResId());
				params.put("userId", UsersUtil.getUserId(ResDetailSubmitActivity.this));
				params.put("resaImg", str);
				params.put("resaIntro", mEtExplain.getText().toString());
				return params;
			}
		};
		mRequestQueue.add(mStringRequest);
	}
}
