/*
 * Lets the user sign in either with a phone number plus SMS code or through WeChat authorization.
 * On the phone path, the first tap on the send-code button reveals and loads an image captcha for
 * the entered number, a later tap asks LoginRequest to send the SMS, and a text watcher on the
 * three fields keeps isEmpty and the login button's background in step. On the WeChat path, an
 * auth request goes out through the shared MyApplication.api, and whenever the activity resumes
 * with WeChat user info held by the application, LoginRequest is asked to bind that user.
 * setTvSendCode drives a countdown on a worker thread that posts to the handler, which updates the
 * send button on the main thread.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.mine.request.LoginRequest;
import com.xj.hpqq.huopinquanqiu.util.AppManager;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

/**
 * 登录注册页面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvLogin;
    private TextView tvSendCode;
    private TextView tvChange;
    private EditText etImgCode;
    private SimpleDraweeView ivImgCode;
    /**
     * Starts true because all fields are empty at creation; it only becomes false when phone, SMS
     * code and image code are all non-blank, and it gates the login tap.
     */
    private boolean isEmpty = true;
    private RelativeLayout rlImgCode;
    private LoginRequest loginRequest;
    /**
     * Read from the "index" intent extra in initView, defaulting to 0 when the extra is absent.
     */
    public int index = 0;
    private LinearLayout llLoginWexin, llLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created before initView and before the first onResume, so the WeChat bind call in
        // onResume always has a request object.
        loginRequest = new LoginRequest(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("sssssssssss");
        //从微信授权回来：绑定微信用户
        if (MyApplication.getApp().getWeChatUserInfo() != null) {
            // Runs on every resume in which the application still holds WeChat user info, not only
            // on the first return from authorization.
            loginRequest.doRequestWeChatBind(MyApplication.getApp().getWeChatUserInfo());
        }
    }

    private void initView() {
        AppManager.getAppManager().addActivity(this);
        index = getIntent().getIntExtra("index",0);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        tvChange = (TextView) findViewById(R.id.tv_change);
        etImgCode = (EditText) findViewById(R.id.et_img_code);
        ivImgCode = (SimpleDraweeView) findViewById(R.id.iv_img_code);
        rlImgCode = (RelativeLayout) findViewById(R.id.rl_img_code);
        llLoginWexin = (LinearLayout) findViewById(R.id.ll_login_wexin);
        // The root layout is made clickable so that tapping blank space hides the keyboard.
        llLogin = (LinearLayout) findViewById(R.id.activity_login);


        findViewById(R.id.iv_close).setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        llLoginWexin.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        // Each watcher instance rereads all three fields, so it does not matter which field fired
        // the change.
        etPhone.addTextChangedListener(new MyTextWatcher());
        etCode.addTextChangedListener(new MyTextWatcher());
        etImgCode.addTextChangedListener(new MyTextWatcher());

    }

    @Override
    public void onClick(View v) {
        // Fetched up front because both captcha branches evict and reload through it.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        switch (v.getId()) {
            case R.id.activity_login:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The decor view's token identifies this window whichever field currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_change: //换一张
                // The number must be exactly 11 characters after trimming, e.g. "   " is not empty
                // but trims to length 0 and is rejected, while " 13800000000 " passes.
                if (TextUtils.isEmpty(etPhone.getText().toString()) ||
                        etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    Uri uri = Uri.parse("http://api.shopmall.example/sms/getvcode?phone=" + etPhone.getText().toString().trim());
                    // The captcha URL stays the same for a given phone, so it is evicted from
                    // memory and disk first; otherwise Fresco would serve the cached image and
                    // "换一张" would show the same picture.
                    imagePipeline.evictFromMemoryCache(uri);
                    imagePipeline.evictFromDiskCache(uri);
                    imagePipeline.evictFromCache(uri);
                    ivImgCode.setImageURI(uri);
                }
                break;
            case R.id.tv_send_code: //发送验证码
                if (TextUtils.isEmpty(etPhone.getText().toString()) ||
                        etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    // The first valid tap only shows and loads the captcha panel; no SMS is
                    // requested until a later tap.
                    if (rlImgCode.getVisibility() == View.GONE) {
                        rlImgCode.setVisibility(View.VISIBLE);
                        Uri uri = Uri.parse("http://api.shopmall.example/sms/getvcode?phone=" + etPhone.getText().toString().trim());
                        imagePipeline.evictFromMemoryCache(uri);
                        imagePipeline.evictFromDiskCache(uri);
                        imagePipeline.evictFromCache(uri);
                        ivImgCode.setImageURI(uri);
                    } else if (etCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etImgCode.getText().toString().trim())) {
                        ToastUtil.showToast("请输入图片验证码");
                    } else {
                        // Sends the trimmed phone and image code.
                        loginRequest.doRequestSendCode(etPhone.getText().toString().trim(), etImgCode.getText().toString().trim());
                    }
                }
                break;
            case R.id.tv_login: //登陆
                // Because isEmpty also requires the image-code field, login stays blocked until
                // the captcha is filled, even though only phone and SMS code are sent.
                if (isEmpty) {
                    Toast.makeText(LoginActivity.this, "请填写手机号和验证码", Toast.LENGTH_SHORT).show();
                } else {
                    loginRequest.doRequestLogin(etPhone.getText().toString(),etCode.getText().toString().trim());
                }
                break;
            case R.id.ll_login_wexin:
                onClickWeChatLogin();
                break;

        }
    }

    /**
     * 微信登陆
     */
    private void onClickWeChatLogin() {
        // Creates the shared WeChat API lazily once; later taps reuse the same instance.
        if (MyApplication.api==null){
            MyApplication.api= WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        }
        //判断用户是否安装了微信客户端
        if (!MyApplication.api.isWXAppInstalled()){
            ToastUtil.showToast("您手机尚未安装微信，请安装后再登录");
        }else {
            // 将该app注册到微信
            MyApplication.api.registerApp("YOUR_WECHAT_APP_ID");

            // "snsapi_userinfo" asks for access to the user's profile, and WeChat echoes the state
            // value back in its response.
            final SendAuth.Req req1 = new SendAuth.Req();
            req1.scope = "snsapi_userinfo";
            req1.state = "wechat_hpqq";
            MyApplication.api.sendReq(req1);
        }

    }


    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimmed lengths are used, so a field containing only spaces still counts as empty.
            if (etCode.getText().toString().trim().length() == 0 || etPhone.getText().toString().trim().length() == 0 ||
                    etImgCode.getText().toString().trim().length() == 0) {
                isEmpty = true;
                tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_btn_bg_no));
            } else {
                isEmpty = false;
                tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_btn_bg_yes));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Posts 59, 58, … 0 to the handler one second apart, 60 messages in total; each call starts
     * its own thread.
     */
    public void setTvSendCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // counts 59 down to 0; the final 0 re-enables the button
                for (int i = 59; i >= 0; i--) {
                    try {
                        handler.sendEmptyMessage(i);
                        // Sending happens before sleeping, so 59 appears immediately and 0 arrives
                        // about 59 seconds later.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Created as a field during construction on the main thread, so handleMessage runs there and
     * may touch views posted from the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the seconds left, e.g. 30 shows "30秒后重新获取" with the button unclickable,
            // and 0 restores "获取验证码" and clickability.
            if (msg.what > 0) {
                tvSendCode.setText(msg.what + "秒后重新获取");
                tvSendCode.setClickable(false);
            } else {
                tvSendCode.setText("获取验证码");
                tvSendCode.setClickable(true);

            }
        }

    };
}
