/*
 * Shows the payment page for one order and takes the user through paying it by WeChat or Alipay.
 * On create it reads the order number from the intent, posts it to the order-detail endpoint and
 * fills the product list, price summary and shop header from the reply. orderDetailBean stays null
 * until that reply parses, and the confirm and postage-detail clicks do nothing while it is null.
 * Confirm posts to the WeChat or Alipay endpoint according to payWay. The WeChat result comes back
 * as a local broadcast and the Alipay result from a background PayTask thread; both reach mHandler
 * as message 11, which picks the next screen and finishes this one. groupId, isGroup and orderNo
 * are written to MyApplication so that the handler and other screens can read them after payment.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.bean.WXPayBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.OrderDetailPostAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.OrderProduct2Adapter;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.PaySuccessActivity;
import com.xj.hpqq.huopinquanqiu.util.AppManager;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.PayResult;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付页
 */
public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Registered in initdata for the action "com.first.hpqq" and unregistered in onDestroy; it
	 * turns the WeChat pay result broadcast into a message 11 for mHandler.
	 */
	private MyReceiver dynamicReceiver;

	private TextView tvShopName, tvMessage, tvgoodsName, tvPrice, tvDesc, tvCount, tvPostWay, tvGoodsTotalMoney, tvGoodsDiscount, tvPostMoneyTotal, tvTotalMoney;
	private SimpleDraweeView ivSmallImage, ivGoodsImage;
	private LinearLayout llShopTop, llPostDetail, llPayWay, ll_pay_way2;
	private ImageView iv_yes1, iv_yes2;
	private TextView tvOk;
	private LinearLayout llBottom;

	private String descTitle;
	private String goodsImageurl, goodsName;
	private MyListView lvProduct;

	private int goodsCount = 1;
	private double postMoney = 0;
	private double goodsPrice = 0;
	String orderNo = "";
	/**
	 * Null until the detail reply is parsed; if parsing fails partway through, it can be set while
	 * the UI is only partly filled.
	 */
	OrderDetailBean orderDetailBean = null;

    @Override
	protected void onDestroy() {
		super.onDestroy();

		// The null check keeps a receiver that was never registered from being unregistered.
		if (dynamicReceiver != null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(dynamicReceiver);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		// The views are looked up before initdata starts the detail request, so they exist by the
		// time its callback fills them.
		findview();
		initdata();
		initview();
	}

	private void initdata() {
		setTvTitle("订单支付");

		// Registers the receiver only once, even if initdata were to run again.
		if (dynamicReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.first.hpqq");
			dynamicReceiver = new MyReceiver();
			LocalBroadcastManager.getInstance(this).registerReceiver(dynamicReceiver, filter);
		}

		AppManager.getAppManager().addActivity(OrderInfoActivity.this);

		orderNo = getIntent().getStringExtra("OrderNo");

		// Both callbacks of the detail request stop this animation.
		setLoadingAnimationStart();
		doRequestOrderDetail();
	}

	/**
	 * 请求订单详情
	 */
	public void doRequestOrderDetail() {
		// Request body is {"OrderNo": orderNo, "Pay": true}; org.json's put only throws for a null
		// key, so the catch is there just to handle the checked exception.
		JSONObject map = new JSONObject();
		try{
			map.put("OrderNo",orderNo);
			map.put("Pay",true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DaVinci.with(OrderInfoActivity.this).getHttpRequest().doPost(API_PREFIX + API_ORDERDETAIL, map, new OnDaVinciRequestListener() {

			@Override
			public void onDaVinciRequestSuccess(String s) {
				try {
					orderDetailBean = GsonImpl.get().toObject(s, OrderDetailBean.class);
					// Stored on the application object because mHandler reads them after payment:
					// a GroupCount of 0 sends the user to PaySuccessActivity, and any other value
					// sends them to GroupDetailActivity with this id.
					MyApplication.getApp().groupId = orderDetailBean.getOrder().getId();

					if (orderDetailBean.getOrder().getGroupCount() == 0) {
						MyApplication.getApp().isGroup = false;
					} else {
						MyApplication.getApp().isGroup = true;
					}

					OrderProduct2Adapter product2Adapter = new OrderProduct2Adapter(OrderInfoActivity.this, orderDetailBean.getOrderDetails());
					lvProduct.setAdapter(product2Adapter);
					tvMessage.setText(orderDetailBean.getOrder().getRemark());

					tvGoodsTotalMoney.setText("￥" + orderDetailBean.getOrder().getProductMoney());
					// The parentheses add the two coupon amounts before the concatenation; without
					// them each amount would be appended to the text separately.
					tvGoodsDiscount.setText("-￥" + (orderDetailBean.getOrder().getActivityCouponMoney()+orderDetailBean.getOrder().getLeaderCouponMoney()));
					tvPostMoneyTotal.setText("￥" + orderDetailBean.getOrder().getPostageMoney());
					tvTotalMoney.setText("￥" + orderDetailBean.getOrder().getOrderMoney());
					tvShopName.setText(orderDetailBean.getMall().getName());
					ivSmallImage.setImageURI("http://img.images.example/dpp" + orderDetailBean.getMall().getMallLogo());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Sits outside the try so the loading animation stops whether or not parsing
				// succeeded.
				setLoadingAnimationEnd();
			}

			@Override
			public void onDaVinciRequestFailed(String s) {
				setLoadingAnimationEnd();
				// A null or empty error body shows nothing. A JSON body with both ErrorCode and
				// Message shows that message and stops. Otherwise, any body containing "401" opens
				// the login screen with request code 1.
				if (!TextUtils.isEmpty(s)) {
					try {
						JSONObject jsonObject = new JSONObject(s);
						if (jsonObject.has("ErrorCode") && jsonObject.has("Message")) {
							ToastUtil.showToast(jsonObject.getString("Message"));
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (s.contains("401")) {
						Intent intent = new Intent(OrderInfoActivity.this, LoginActivity.class);
						startActivityForResult(intent, 1);
					}
				}
			}
		});
	}

	private void initview() {
		llShopTop.setOnClickListener(this);
		llPostDetail.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		llPayWay.setOnClickListener(this);
		ll_pay_way2.setOnClickListener(this);
	}

	private void findview() {
		tvShopName = (TextView) findViewById(R.id.tv_shop_name);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		tvgoodsName = (TextView) findViewById(R.id.tv_goods_name);
		tvPrice = (TextView) findViewById(R.id.tv_goods_price);
		tvDesc = (TextView) findViewById(R.id.tv_goods_desc);
		tvCount = (TextView) findViewById(R.id.tv_goods_count);
		tvPostWay = (TextView) findViewById(R.id.tv_post_way);
		tvGoodsTotalMoney = (TextView) findViewById(R.id.tv_total_money);
		tvGoodsDiscount = (TextView) findViewById(R.id.tv_discount_money);
		tvPostMoneyTotal = (TextView) findViewById(R.id.tv_post_money);
		tvTotalMoney = (TextView) findViewById(R.id.tv_real_money);
		tvOk = (TextView) findViewById(R.id.tv_suer_order);
		ivSmallImage = (SimpleDraweeView) findViewById(R.id.iv_small_shop_icon);
		lvProduct = (MyListView) findViewById(R.id.lv_product);
		ivGoodsImage = (SimpleDraweeView) findViewById(R.id.iv_goods_image);
		llPayWay = (LinearLayout) findViewById(R.id.ll_pay_way);
		ll_pay_way2=(LinearLayout)findViewById(R.id.ll_pay_way2);


		llShopTop = (LinearLayout) findViewById(R.id.ll_top_shop);
		llPostDetail = (LinearLayout) findViewById(R.id.ll_post_detail);
		iv_yes1 = (ImageView) findViewById(R.id.iv_yes1);
		iv_yes2 = (ImageView) findViewById(R.id.iv_yes2);
	}

	private AlertDialog dialog;

	private void showTipPopupWindow(List<OrderDetailBean.OrderDetailsBean> listDetail) {
		// The custom layout is set on the window after show(), so it takes the place of the
		// AlertDialog's own content; the dialog then sits at the bottom at full width with
		// wrap-content height.
		dialog = new AlertDialog.Builder(OrderInfoActivity.this).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View contentView = LayoutInflater.from(OrderInfoActivity.this).inflate(R.layout.pop_postdetail, null);
		Window window = dialog.getWindow();
		// 设置窗口的内容页面
		window.setContentView(contentView);

		window.setBackgroundDrawableResource(android.R.color.transparent);
		// 设置窗口显示位置
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_style);
		// 设置窗口宽度为充满全屏，高度为包裹内容
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		ListView lvPost = (ListView) contentView.findViewById(R.id.lv_post);
		// Sorts the given list in place using DataComparator, so the caller's list order changes
		// as well.
		Collections.sort(listDetail, new DataComparator());
		OrderDetailPostAdapter postAdapter = new OrderDetailPostAdapter(OrderInfoActivity.this, listDetail);
		lvPost.setAdapter(postAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_suer_order: // 确定支付
				// Confirm does nothing until the detail has loaded; payWay 1 starts WeChat, 2
				// starts Alipay, and any other value does nothing.
				if (orderDetailBean == null)
					break;
				switch (payWay){
					case 1:
						doRequestPay();
						break;
					case 2:
						doRequestAliPay();
						break;
				}
				break;
			case R.id.ll_top_shop: // 店铺详情
				Intent intent = new Intent(OrderInfoActivity.this, MallActivity.class);
				// Without loaded details MallActivity still opens, but without a MallId extra.
				if (orderDetailBean != null)
					intent.putExtra("MallId", orderDetailBean.getMall().getId());
				startActivity(intent);
				break;
			case R.id.ll_post_detail: // 运费详情
				if (orderDetailBean != null)
					showTipPopupWindow(orderDetailBean.getOrderDetails());
				break;
			case R.id.ll_pay_way: //微信支付
				// The choice and the two tick icons are updated together, so the green tick always
				// marks the way that confirm will use.
				payWay = 1;
				iv_yes1.setImageResource(R.mipmap.ic_yes_green);
				iv_yes2.setImageResource(R.mipmap.ic_exp_gray);
				break;
			case R.id.ll_pay_way2: //支付宝支付
				payWay = 2;
				iv_yes1.setImageResource(R.mipmap.ic_exp_gray);
				iv_yes2.setImageResource(R.mipmap.ic_yes_green);
				break;
		}
	}

	/**
	 * 请求微信支付
	 */
	private void doRequestPay() {
		setLoadingAnimationStart();
		JSONObject jsonObject = new JSONObject();
		try {
			// WeChat's request identifies the order by its order number, and "App" is the string
			// "true"; the number is also saved on the application object before the request is
			// sent.
			jsonObject.put("OrderNo",orderDetailBean.getOrder().getOrderNo());
			jsonObject.put("App","true");
			MyApplication.getApp().orderNo = orderDetailBean.getOrder().getOrderNo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		L.e("`````````````" + jsonObject.toString());
		DaVinci.with(OrderInfoActivity.this).getHttpRequest().doPost(PAY_URL, jsonObject, new OnDaVinciRequestListener() {

			@Override
			public void onDaVinciRequestSuccess(String s) {
				L.e(s);
				// The PayReq takes nonce, partner, prepay id, timestamp and sign from the server
				// reply, while appId and the fixed "Sign=WXPay" package come from constants here.
				WXPayBean payBean = GsonImpl.get().toObject(s, WXPayBean.class);
				IWXAPI api = WXAPIFactory.createWXAPI(OrderInfoActivity.this, APP_ID);
				api.registerApp(APP_ID);
				PayReq payReq = new PayReq();
				payReq.appId = APP_ID;
				payReq.nonceStr = payBean.getNoncestr();
				payReq.partnerId = payBean.getPartnerid();
				payReq.prepayId = payBean.getPrepayid();
				payReq.packageValue = WXPAY_PACKAGE;
				payReq.timeStamp = payBean.getTimestamp();
				payReq.sign = payBean.getSign();
				// Loading stops before sendReq because the outcome arrives later, through
				// MyReceiver when a broadcast with index 3 is received.
				setLoadingAnimationEnd();
				api.sendReq(payReq);
			}

			@Override
			public void onDaVinciRequestFailed(String s) {
				setLoadingAnimationEnd();
				L.e("----XXXX-" + s);
			}
		});
	}

	/**
	 * 请求支付宝支付
	 */
	private void doRequestAliPay() {
		setLoadingAnimationStart();
		JSONObject jsonObject = new JSONObject();
		try {
			// Alipay's request identifies the order by its numeric Id under "OrderId" rather than
			// by the order number, with the flag "AntApp".
			jsonObject.put("OrderId",orderDetailBean.getOrder().getId());
			jsonObject.put("AntApp","true");
			MyApplication.getApp().orderNo = orderDetailBean.getOrder().getOrderNo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DaVinci.with(OrderInfoActivity.this).getHttpRequest().doPost(ALIPAY_URL, jsonObject, new OnDaVinciRequestListener() {

			@Override
			public void onDaVinciRequestSuccess(String s) {
				L.e("----支付宝---" + s);
				try {
					JSONObject object = new JSONObject(s);
					// The "Html" field carries the order string handed to payV2; if the reply has
					// no such field, the user sees a failure toast.
					if(object.has("Html")) {
						// payV2 blocks while Alipay's UI runs, so it runs on a new thread and the
						// loading animation keeps going until mHandler receives the result.
						Runnable payRunnable = new Runnable() {

							@Override
							public void run() {
								PayTask alipay = new PayTask(OrderInfoActivity.this);
								Map<String, String> result = null;
								try {
									 result = alipay.payV2(object.getString("Html"), true);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Code 11 is the only code handleMessage treats as a pay result;
								// the message carries the result map, which is null if reading
								// "Html" threw.
								Message msg = new Message();
								msg.what = 11;
								msg.obj = result;
								mHandler.sendMessage(msg);
							}
						};

						// 必须异步调用
						Thread payThread = new Thread(payRunnable);
						payThread.start();
					} else {
						setLoadingAnimationEnd();
						ToastUtil.showToast("支付失败");
					}

				} catch (JSONException e) {
					e.printStackTrace();
					setLoadingAnimationEnd();
					ToastUtil.showToast("支付失败");
				}
			}

			@Override
			public void onDaVinciRequestFailed(String s) {
				setLoadingAnimationEnd();
				L.e("----XXXX-" + s);
			}
		});
	}

	/**
	 * Orders detail rows by template id ascending, then by freight ascending. For example, two
	 * rows with template 2 and freights 10 and 6 compare as 1, so the freight-6 row comes first.
	 * If a getter throws, every value not read yet stays 0.
	 */
	private class DataComparator implements Comparator<OrderDetailBean.OrderDetailsBean> {

		@Override
		public int compare(OrderDetailBean.OrderDetailsBean obj1, OrderDetailBean.OrderDetailsBean obj2) {
			int date1 = 0, date2 = 0;
			double post1 = 0,post2 = 0;
			try {
				date1 = obj1.getExtend().getTemplateId();
				date2 = obj2.getExtend().getTemplateId();
				post1 = obj1.getExtend().getFreight();
				post2 = obj2.getExtend().getFreight();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (date1 > date2) {
				return 1;
			} else if (date1 < date2) {
				return -1;
			} else if (date1 == date2) {
				if (post1 > post2) {
					return 1;
				} else if (post1 < post2) {
					return -1;
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		}
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The index defaults to 0, so a broadcast without the extra is ignored; only index 3
			// is handled.
			int index = intent.getIntExtra("index", 0);
			if (index == 3) {
				// WeChat's pay result (WXPayEntryActivity), shown as Alipay's: 9000 paid, else not.
				Map<String, String> result = new HashMap<>();
				// errCode 0 becomes "9000", the success code. Any other code, or a missing one
				// (-1), becomes "6001" and falls through to the handler's failure branch.
				result.put("resultStatus", intent.getIntExtra("errCode", -1) == 0 ? "9000" : "6001");
				mHandler.obtainMessage(11, result).sendToTarget();
			}
		}
	}

	private final String WXPAY_PACKAGE = "Sign=WXPay";

	private final String PAY_URL = "https://www.store.example/Payment/GetWxJsApiParam";

	private final String ALIPAY_URL = "https://www.store.example/AliPaymentStart";

	/**
	 * Used for createWXAPI, registerApp and PayReq.appId alike.
	 */
	private final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Joined with API_ORDERDETAIL to form the detail request URL.
	 */
	private final String API_PREFIX = "https://www.store.example/wap";

	private final String API_ORDERDETAIL = "/customerorder/myorderdetail";

	/**
	 * WeChat, value 1, is the default until the user taps the Alipay row.
	 */
	private int payWay = 1;

	/**
	 * 显示支付结果
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			// Loading stops for every message, including any code other than 11.
			setLoadingAnimationEnd();
			switch (msg.what) {
				case 11:
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					if(payResult == null) {
						Toast.makeText(OrderInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
						startActivity(new Intent(OrderInfoActivity.this, MineOrderActivity.class));
						break;
					}else {
						String resultInfo = payResult.getResult();// 同步返回需要验证的信息
						String resultStatus = payResult.getResultStatus();
						// 判断resultStatus 为9000则代表支付成功
						if (TextUtils.equals(resultStatus, "9000")) {
							Toast.makeText(OrderInfoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
							if (MyApplication.getApp().isGroup) {
								Intent intent = new Intent(OrderInfoActivity.this, GroupDetailActivity.class);
								intent.putExtra("Id", MyApplication.getApp().groupId);
								intent.putExtra("OrderState", 9);
								intent.putExtra("isHome", true);
								startActivity(intent);
								MyApplication.getApp().isGroup = false;
							} else {
								startActivity(new Intent(OrderInfoActivity.this, PaySuccessActivity.class));
							}
						} else {
							// "8000"表示支付结果确认中，其余视为支付失败
							if (TextUtils.equals(resultStatus, "8000")) {
								Toast.makeText(OrderInfoActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(OrderInfoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
								startActivity(new Intent(OrderInfoActivity.this, MineOrderActivity.class));
							}
						}
					}
					// Every pay result closes this page, so going back from the next screen does
					// not return to it.
					finish();
					break;
				default:
					break;
			}
		}
	};
}
