/*
 * Robolectric tests of signing in through WeChat. The login screen is paused and stopped as if
 * WeChat had come to the front, and the test then builds WeChat's reply through the SDK's message
 * channel and runs WXEntryActivity on it. After that the login screen is brought back, and the
 * test checks the bound user and the saved login. The cancel case checks that nothing is stored
 * and that the login screen stays open.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends AppTest {

    /**
     * WeChat's reply to the app's SendAuth request, sent as WeChat sends it: through the SDK's own channel from
     * WeChat's package, with the token and checksum that the app's handleIntent checks.
     */
    private static Intent weChatReply(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_hpqq";
        Bundle bundle = new Bundle();
        // toBundle writes errCode, code and state in the SDK's own keys, which is the form
        // WXEntryActivity reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.flags = -1;
        // Overriding getPackageName makes the SDK name WeChat's package as the sender of the
        // message.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // send starts an activity on the application, and the shadow hands back that intent unrun
        // so the test can start it itself.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void m3_weChatLogin() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        login.findViewById(R.id.ll_login_wexin).performClick();
        // No WeChat app is installed under Robolectric, so the tap ends in this toast, and the
        // test plays WeChat's part by hand from here.
        assertEquals("您手机尚未安装微信，请安装后再登录", lastToast());

        // WeChat comes to the front, the user agrees, and WeChat hands its reply to the app.
        screen.pause().stop();
        Intent reply = weChatReply(BaseResp.ErrCode.ERR_OK, "m3code0001");
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        // WXEntryActivity exchanges the code with the server and finishes, so the stored user info
        // is read only after that.
        waitFor(entry::isFinishing);
        // The server derives both the nickname and the unionid from the code: m3code0001 gives the
        // nickname ending in 0001 and the unionid u_m3code0001.
        assertEquals("微信用户0001", MyApplication.getApp().getWeChatUserInfo().getNickname());

        // Only once the login screen is back in front is it expected to bind the account and
        // finish.
        screen.restart().start().resume();
        waitFor(login::isFinishing);
        assertEquals("绑定成功！", lastToast());
        JsonObject user = server.store().find("Users", "Unionid", "u_m3code0001");
        assertEquals("微信用户0001", user.get("Name").getAsString());
        // The saved user_id must be the server's new user Id.
        assertEquals(user.get("Id").getAsString(), SpUtil.getInstance(login).getString("user_id", ""));
        assertTrue(MyApplication.getApp().isLogin());
    }

    @Test
    public void cancelledWeChatSignInBindsNothing() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.pause().stop();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatReply(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        // A cancelled reply finishes at once, with nothing to wait for.
        assertTrue(entry.isFinishing());
        screen.restart().start().resume();
        assertNull(MyApplication.getApp().getWeChatUserInfo());
        // The login screen stays open and nothing is logged in.
        assertFalse(screen.get().isFinishing());
        assertFalse(MyApplication.getApp().isLogin());
    }
}
