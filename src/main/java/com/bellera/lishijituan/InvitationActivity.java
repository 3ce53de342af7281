/*
 * Shows an invitation screen by loading the QR code image from the address passed in the "QrCode"
 * extra; the back button just finishes the activity.
 */
package com.bellera.lishijituan;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {
	private TextView titel;
	private LinearLayout back;
	//邀请函
	private SimpleDraweeView mSvQrCode;
	private String mQrCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation);
		// Read before findView, because findView parses this value into the image URI.
		mQrCode = getIntent().getStringExtra("QrCode");
		findView();
	}

	private void findView() {
		back = (LinearLayout) findViewById(R.id.layout_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		titel = (TextView) findViewById(R.id.text_title);
		mSvQrCode = (SimpleDraweeView) findViewById(R.id.sv_QrCode);
		titel.setText("邀请函");
		mSvQrCode.setImageURI(Uri.parse(mQrCode));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_back:
				finish();
				break;

			default:
				break;
		}

	}
}
