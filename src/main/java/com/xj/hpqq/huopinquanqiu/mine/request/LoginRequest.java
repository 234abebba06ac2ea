/*
 * Sends the login screen's network calls as JSON POSTs through DaVinci: phone-and-code login,
 * WeChat account binding and an SMS code request. Each call's callback updates the host activity.
 * Both login paths save user fields such as user_id, username and phone into SpUtil and then
 * finish the activity. The send-code path only calls setTvSendCode on the activity once a reply
 * arrives without error fields. All three methods read the loginActivity field, so they need an
 * instance built with the LoginActivity constructor.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.WeChatUserinfo;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.mine.MineFragment;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest {

	/**
	 * Each constructor sets only one of these two fields; the other stays null.
	 */
	private LoginActivity loginActivity;
	private MineFragment mineFragment;

	public LoginRequest(LoginActivity activity) {
		loginActivity = activity;
	}

	public LoginRequest(MineFragment mf) {
		mineFragment = mf;
	}

	public void doRequestLogin(final String phoneNumber, String code) {
		// Both request callbacks dismiss this dialog before doing anything else, so it closes
		// whether the request succeeds or fails.
		final LoadingDialog dialog = new LoadingDialog(loginActivity);
		dialog.show();
		String url = "http://www.shop.example/auth/clientcode";
		// A JSONException from put is only printed; the request is still sent with whatever fields
		// were added before it.
		JSONObject jso = new JSONObject();
		try {
			jso.put("Password",code);
			jso.put("RememberMe","true");
			jso.put("UserName",phoneNumber);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		DaVinci.with(loginActivity).getHttpRequest().doPost(url, jso, new OnDaVinciRequestListener() {

			@Override
			public void onDaVinciRequestSuccess(String data) {
				dialog.dismiss();
				try {
					JSONObject jsonObject = new JSONObject(data);
					// The server can report a failure inside a successful HTTP reply. A body with
					// both ErrorCode and Message shows Message and returns before any session data
					// is saved.
					if (jsonObject.has("ErrorCode") && jsonObject.has("Message")){
						String errorMsg = jsonObject.getString("Message");
						ToastUtil.showToast(errorMsg);
						return;
					}
					SpUtil.getInstance(loginActivity).put("phone", phoneNumber);
					// getString throws if UserId or UserName is absent. Control then goes to the
					// catch, which shows a failure toast and returns before the success toast and
					// finish below.
					SpUtil.getInstance(loginActivity).put("user_id", jsonObject.getString("UserId"));
					SpUtil.getInstance(loginActivity).put("username", jsonObject.getString("UserName"));
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast("登录失败，请稍后再试");
					return;
				}

				ToastUtil.showToast("登录成功！");
				//从详情页进入登录成功后直接返回
				if (loginActivity.getIntent().getBooleanExtra("detailFrom",false)){
					// Result code 1 with an empty Intent goes back to the screen that started
					// login for a result. Both branches then close the login screen.
					Intent intents = new Intent();
					loginActivity.setResult(1,intents);
					loginActivity.finish();
				}else {
					loginActivity.finish();
				}

				L.e("----------->>>>" + data);
			}

			@Override
			public void onDaVinciRequestFailed(String error) {
				dialog.dismiss();
				ToastUtil.showToast("操作失败，请检查网络连接");
			}
		});
	}

	//微信登录绑定
	public void doRequestWeChatBind(WeChatUserinfo weChatUserinfo) {
		final LoadingDialog dialog = new LoadingDialog(loginActivity);
		dialog.show();
		JSONObject jso = new JSONObject();
		try {
			// The three values come straight from the WeChatUserinfo getters and are put under the
			// server's key names.
			jso.put("Unionid",weChatUserinfo.getUnionid());
			jso.put("HeadUrl",weChatUserinfo.getHeadimgurl());
			jso.put("NickName",weChatUserinfo.getNickname());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		L.e("------55555------"+jso.toString());

		DaVinci.with(loginActivity).getHttpRequest().doPost("http://www.shop.example/api/app/login", jso, new OnDaVinciRequestListener() {

			@Override
			public void onDaVinciRequestSuccess(String data) {
				dialog.dismiss();
				L.e("------6666------"+data);

				try {
					JSONObject jsonObject = new JSONObject(data);
					// Each field is copied only when the reply contains it, so a key the server
					// omits keeps the value already stored under it.
					if (jsonObject != null) {
						if (jsonObject.has("Name")) {
							SpUtil.getInstance(loginActivity).put("username", jsonObject.get("Name"));
						}
						if (jsonObject.has("Phone")) {
							SpUtil.getInstance(loginActivity).put("phone", jsonObject.get("Phone"));
						}
						if (jsonObject.has("HeadimgUrl")) {
							SpUtil.getInstance(loginActivity).put("head_url", jsonObject.get("HeadimgUrl"));
						}
						if (jsonObject.has("UserId")) {
							SpUtil.getInstance(loginActivity).put("user_id", jsonObject.getString("UserId"));
						}
						ToastUtil.showToast("绑定成功！");
						// When the login screen's index is 1, that value is copied into the static
						// HomeActivity.index before the screen finishes.
						if(loginActivity.index == 1){
							HomeActivity.index = 1;
						}
						loginActivity.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast("绑定失败，请稍后再试");
				}
			}

			@Override
			public void onDaVinciRequestFailed(String error) {
				ToastUtil.showToast("绑定失败，请稍后再试");
				dialog.dismiss();
				L.e("------7777------"+error);
			}
		});
	}

	/**
	 * Requests an SMS code for the phone number, sending the image code with fixed Type, Flag and
	 * ChildFlag values. No loading dialog is shown for this call.
	 */
	public void doRequestSendCode(String phoneNumber, String imgCode) {

		String url = "http://api.sms.example/api/sms/send";
		JSONObject jso = new JSONObject();
		try {
			jso.put("Phone",phoneNumber);
			jso.put("Type","10001");
			jso.put("ImgCode",imgCode);
			jso.put("Flag","200001");
			jso.put("ChildFlag","6");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		DaVinci.with(loginActivity).getHttpRequest().doPost(url, jso, new OnDaVinciRequestListener() {

			@Override
			public void onDaVinciRequestSuccess(String data) {
				L.e("----------->>>>" + data);
				try {
					JSONObject jsonObject = new JSONObject(data);
					// This uses the same ErrorCode/Message convention as login, and an error reply
					// skips setTvSendCode. A body that is not JSON only has its exception printed,
					// and setTvSendCode still runs.
					if (jsonObject.has("ErrorCode") && jsonObject.has("Message")){
						String errorMsg = jsonObject.getString("Message");
						ToastUtil.showToast(errorMsg);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
                loginActivity.setTvSendCode();
			}

			@Override
			public void onDaVinciRequestFailed(String error) {
				L.e("----SS------->>>>" + error);
			}
		});
	}
}
