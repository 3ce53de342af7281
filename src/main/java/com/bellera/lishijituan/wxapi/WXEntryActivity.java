/*
 * Receives WeChat SDK callbacks: handleIntent dispatches the launching intent to onReq or onResp,
 * and each one closes the activity. onResp first posts a WeixinShareEvent whose flag is true only
 * for ERR_OK.
 */
package com.bellera.lishijituan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bellera.lishijituan.eventbus.WeixinShareEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信回调页：分享的结果通过EventBus交给分享页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WeixinShareEvent(resp.errCode == BaseResp.ErrCode.ERR_OK));
        finish();
    }
}
