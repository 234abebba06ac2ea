/*
 * Keeps the one Application instance in a static field and sets up Fresco, cookie handling in
 * DaVinci and the WeChat API when the process starts. The static getters and api stay null until
 * onCreate has run. The public fields are shared flags and ids that one page sets and another
 * reads later, such as after paying or sharing.
 */
package com.xj.hpqq.huopinquanqiu.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.hpqq.huopinquanqiu.bean.WeChatUserinfo;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;

import cn.hadcn.davinci.DaVinci;

/**
 * 全局 Application：初始化图片、网络、微信，并保存页面间共享的状态
 */
public class MyApplication extends Application {

    private static MyApplication app;
    public static IWXAPI api;

    //支付成功后回到首页
    public boolean isHome;
    //分享后回来弹出分享结果
    public boolean isShare;
    //当前支付的是拼团订单
    public boolean isGroup;
    public int groupId;
    public String orderNo;

    /**
     * Null until a caller stores it with setWeChatUserInfo.
     */
    private WeChatUserinfo weChatUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static getters already work for anything the later calls start.
        app = this;
        Fresco.initialize(this);
        //登录状态靠 cookie 保持
        DaVinci.with(this).enableCookie();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static MyApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    //登录成功时保存了 user_id
    public boolean isLogin() {
        // A user_id that is missing from the stored values, or stored empty, counts as signed out.
        return !TextUtils.isEmpty(SpUtil.getInstance(this).getString("user_id", ""));
    }

    public WeChatUserinfo getWeChatUserInfo() {
        return weChatUserInfo;
    }

    public void setWeChatUserInfo(WeChatUserinfo weChatUserInfo) {
        this.weChatUserInfo = weChatUserInfo;
    }
}
