/*
 * Receives WeChat's replies through the shared API object, both when the screen is first created
 * and when a running instance gets a new intent; handleIntent then calls back onReq or onResp
 * here. Only a successful SendAuth reply is followed up. Its code goes into a GET that returns
 * access_token and openid, and those two values feed a second GET for the profile. Every branch
 * ends in finish(), whether on success, HTTP failure or a malformed token answer, so the screen
 * never stays open.
 */
package com.xj.hpqq.huopinquanqiu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.WeChatUserinfo;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

/**
 * WeChat's reply to a sign-in or a share: handed to this screen, which closes. A sign-in's code is exchanged with
 * WeChat for the user's info, which MyApplication holds; the login screen binds it when it shows again.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The running instance is reused, so the new intent replaces the old one for getIntent()
        // and is the one handed to the SDK.
        setIntent(intent);
        MyApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled or failed sign-ins, and replies of any other type, close the screen at once
        // with no network request.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUserInfo(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    //用 code 换 access_token 和 openid，再取用户信息
    private void getUserInfo(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        // The profile request starts only inside this success callback, because it needs the token
        // and openid that this answer carries.
        DaVinci.with(this).getHttpRequest().doGet("https://api.weixin.qq.com/sns/oauth2/access_token", params, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                try {
                    JSONObject token = new JSONObject(data);
                    Map<String, Object> params = new HashMap<>();
                    // getString throws JSONException when a key is absent, as in an error answer
                    // without access_token; the catch below then just closes the screen.
                    params.put("access_token", token.getString("access_token"));
                    params.put("openid", token.getString("openid"));
                    DaVinci.with(WXEntryActivity.this).getHttpRequest().doGet("https://api.weixin.qq.com/sns/userinfo", params, new OnDaVinciRequestListener() {
                        @Override
                        public void onDaVinciRequestSuccess(String data) {
                            WeChatUserinfo info = GsonImpl.get().toObject(data, WeChatUserinfo.class);
                            // A profile without unionid is dropped, so nothing is stored and
                            // whatever MyApplication held before is left unchanged.
                            if (info.getUnionid() != null) {
                                MyApplication.getApp().setWeChatUserInfo(info);
                            }
                            finish();
                        }

                        @Override
                        public void onDaVinciRequestFailed(String error) {
                            finish();
                        }
                    });
                } catch (JSONException e) {
                    finish();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                finish();
            }
        });
    }
}
