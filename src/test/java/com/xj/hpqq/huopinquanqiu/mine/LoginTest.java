/*
 * Drives the login screen through its SMS flow against the test server, whose store records the
 * captcha and SMS codes it issues so the tests can type them back. The screen is reached from the
 * home screen's mine tab. Send-code is pressed twice: once to get the image captcha, and once with
 * the captcha filled in to have the SMS sent. The success test checks the session left in shared
 * preferences and in the application; the other test checks each refusal and that the screen stays
 * open.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** The login screen as the mine tab's login entry opens it. */
    private LoginActivity openLogin() {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.ll_f_3).performClick();
        // The mine tab builds its view after the click, so the wait checks for a login entry that
        // is both non-null and shown before tapping it.
        waitFor(() -> home.findViewById(R.id.tv_login) != null && home.findViewById(R.id.tv_login).isShown());
        home.findViewById(R.id.tv_login).performClick();
        Intent intent = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The checked intent is the one used to start the screen, so any extras the tab passed
        // reach it.
        return start(LoginActivity.class, intent);
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void m2_smsLogin() {
        String phone = "13800020001";
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, phone);
        // With a phone and no image code, send-code only asks for the captcha.
        login.findViewById(R.id.tv_send_code).performClick();
        // The captcha row shows the server's image of a code it made for this phone.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_img_code).getVisibility());
        waitFor(() -> server.store().captchaCode(phone) != null);

        type(login, R.id.et_img_code, server.store().captchaCode(phone));
        login.findViewById(R.id.tv_send_code).performClick();
        // The second press carries the captcha, and the SMS code exists only after the server
        // accepts it.
        waitFor(() -> server.store().smsCode(phone) != null);

        type(login, R.id.et_code, server.store().smsCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        // A successful login finishes the screen; waiting on that covers the server round trip
        // before the session checks.
        waitFor(login::isFinishing);
        assertEquals("登录成功！", lastToast());
        assertEquals(phone, SpUtil.getInstance(login).getString("phone", ""));
        // Only checks that some user id was stored, not its value.
        assertFalse(SpUtil.getInstance(login).getString("user_id", "").isEmpty());
        assertTrue(MyApplication.getApp().isLogin());
    }

    @Test
    public void loginChecksPhoneAndCodes() {
        String phone = "13800020002";
        LoginActivity login = openLogin();
        // Seven digits are refused before any request is made, so the captcha row never appears.
        type(login, R.id.et_phone, "1380002");
        login.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        assertEquals(View.GONE, login.findViewById(R.id.rl_img_code).getVisibility());

        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.store().captchaCode(phone) != null);
        // The captcha was issued but its field is still empty, so this press stops at a local
        // check.
        login.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入图片验证码", lastToast());

        // A wrong image code: the server refuses it and sends no SMS.
        type(login, R.id.et_img_code, "0000");
        login.findViewById(R.id.tv_send_code).performClick();
        // The refusal comes as a toast once the server answers, hence the wait instead of an
        // immediate assert.
        waitFor(() -> "图片验证码错误".equals(lastToast()));
        assertNull(server.store().smsCode(phone));

        // No SMS code was typed, so the login is refused locally.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请填写手机号和验证码", lastToast());
        assertFalse(login.isFinishing());
    }
}
