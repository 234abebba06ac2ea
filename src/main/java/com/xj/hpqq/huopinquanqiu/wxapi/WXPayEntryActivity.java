package com.xj.hpqq.huopinquanqiu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;

/**
 * WeChat's reply to a payment (PayReq): handed to this screen, which passes it on to the pay screen that waits for
 * it (OrderInfoActivity's receiver, index 3) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.first.hpqq").putExtra("index", 3).putExtra("errCode", baseResp.errCode));
        finish();
    }
}
