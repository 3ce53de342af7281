/*
 * Shows the app's about screen: the installed version name, a button that runs an update check,
 * and a share label that opens a bottom dialog for sending a download page link to WeChat. A
 * single onClick handles every clickable view, including the rows of the share dialog, by
 * switching on the view id. The dialog is kept in confirmDialog so that its dismiss row and
 * onEvent can close it. EventBus registration lasts from onCreate to onDestroy, which lets a
 * WeixinShareEvent reach onEvent.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.yoojia.anyversion.AnyVersion;
import com.github.yoojia.anyversion.NotifyStyle;
import com.bellera.lishijituan.eventbus.UpdataEvents;
import com.bellera.lishijituan.eventbus.WeixinShareEvent;
import com.bellera.lishijituan.view.ConfirmDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class AboutActivity extends Activity implements View.OnClickListener{
	
	private TextView mTvVersion;
	private TextView text_public_content;
	private LinearLayout layout_back;
	private Button mVersion;
	private TextView tvTitle;
	private IWXAPI weiXinApi;
	private ConfirmDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		// share2weixin later uses this handle both to check that the client is installed and to
		// send the request.
		weiXinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		// Paired with unregister in onDestroy; while registered, any posted WeixinShareEvent is
		// delivered to onEvent.
		EventBus.getDefault().register(this);

		// Views must be looked up first, because initView dereferences every field that
		// findViewById sets.
		findViewById();
		initView();
	}

	/**
	 * 获取布局文件中的控件
	 */
	protected void findViewById() {
		text_public_content = (TextView) findViewById(R.id.text_public_content);
		mVersion = (Button) findViewById(R.id.btn_version);
		tvTitle = (TextView) findViewById(R.id.text_title);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		mTvVersion = (TextView) findViewById(R.id.tv_version);
	}

	/**
	 * 调用控件的设置方法
	 */
	protected void initView() {
		mTvVersion.setText(getVersion());
		text_public_content.setText("分享");
		text_public_content.setTextColor(Color.parseColor("#e7434d"));// 设置字体颜色
		text_public_content.setVisibility(View.VISIBLE);// 设置可见
		// All three clickable views share this activity as their listener, so the switch on view
		// id in onClick decides the action.
		text_public_content.setOnClickListener(this);
		mVersion.setOnClickListener(this);

		layout_back.setVisibility(View.VISIBLE);
		layout_back.setOnClickListener(this);
		tvTitle.setText("关于大院");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_version:
			// 检查版本
			EventBus.getDefault().post(new UpdataEvents(1));
			AnyVersion anyVersion = AnyVersion.getInstance();
			anyVersion.setURL("http://test-file.app-host.example/release.json", this);
			anyVersion.check(NotifyStyle.Dialog, true);
			break;
		case R.id.text_public_content:
			// Each click inflates a fresh share layout and builds a new ConfirmDialog, replacing
			// the one held in confirmDialog; its three rows reuse this listener, so their ids are
			// handled by the cases below.
			View view = View.inflate(this,
					R.layout.dialog_share, null);
			LinearLayout friend = (LinearLayout) view
					.findViewById(R.id.friend);
			friend.setOnClickListener(this);
			LinearLayout friend_circle = (LinearLayout) view
					.findViewById(R.id.friend_circle);
			friend_circle.setOnClickListener(this);
			LinearLayout dismiss = (LinearLayout) view
					.findViewById(R.id.dismiss);
			dismiss.setOnClickListener(this);
			confirmDialog = new ConfirmDialog(this, view,
					R.style.dialog);
			confirmDialog.show();
			// Gravity is set on the dialog's window after show(), which places the dialog at the
			// bottom of the screen.
			confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
			break;
		case R.id.friend_circle:
			// The timeline scene posts to the user's moments, while the session scene below sends
			// to a chat.
			share2weixin(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.friend:
			share2weixin(SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.dismiss:
			// This row exists only inside the share dialog, so confirmDialog has already been set
			// when this case runs.
			confirmDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 EventBus.getDefault().unregister(this);
	}

	
	/**
	 * 分享到微信
	 */
	private void share2weixin(int flag) {
		// When the client is missing, only a toast appears and no request is sent.
		if (!weiXinApi.isWXAppInstalled()) {
			Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		} else {
			 String url = "http://www.app-host.example/download.html";
			 WXWebpageObject webpage = new WXWebpageObject();
	         webpage.webpageUrl = url;
	         WXMediaMessage msg = new WXMediaMessage(webpage);
	         msg.title = "大院福利社";
	         msg.description = "欢迎下载大院福利社APP";
	         Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share);
	         msg.setThumbImage(thumb);
	         SendMessageToWX.Req req = new SendMessageToWX.Req();
	         // The current time in milliseconds gives each request a time-based transaction
	         // string.
	         req.transaction = String.valueOf(System.currentTimeMillis());
	         req.message = msg;
	         // The caller in onClick passes the destination scene in flag.
	         req.scene = flag;
	         weiXinApi.sendReq(req);
		}
	}
	
	
	/**
	 * EventBus接收消息
	 */
	public void onEvent(WeixinShareEvent mEvent) {
		// Only a success flag triggers any action; a failed share leaves the dialog open and shows
		// no message.
		if (mEvent.getSuccess()) {
			confirmDialog.dismiss();
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
		}
	}
	
	public String getVersion() {
		String version;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			version = "版本" + packageInfo.versionName;
		} catch (Exception e) {
			version = "版本1.1.1";
			e.printStackTrace();
		}

		return version;
	}

}
