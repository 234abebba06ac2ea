/*
 * Fetches shipping details for one order, identified by the OrderNo extra, and fills the screen
 * with them. init binds the views and then posts the request once. The success callback reads only
 * the first shipment entry: it sums the product counts, shows the order number, carrier and
 * tracking number, and fills a horizontal thumbnail list through the inner adapter. It also turns
 * the trace text into a timeline of inflated rows. A failed request leaves the screen as laid out.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.OrderExpressBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.widget.HorizontalListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressActivity extends BaseActivity {
	private TextView tvExpCompany;
	private TextView tvExpGz;
	private TextView tvExpNumber;
	private TextView tvOrderNo;
	private TextView tvProDesc;
	private TextView tvProName;
	private TextView tvProPrice;
	private TextView tvProNumber;
	private SimpleDraweeView ivImage;
	private HorizontalListView listView;

	private RelativeLayout rl_pro;

	private LinearLayout ll_exp_add;

	private List<View> expList;
	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express);
		setTvTitle("物流信息");

		init();
	}

	private void init() {
		orderNo = getIntent().getStringExtra("OrderNo");

		ivImage = findViewById(R.id.iv_image);
		tvExpCompany = findViewById(R.id.tv_exp_company);
		tvExpGz = findViewById(R.id.tv_exp_gz);
		tvExpNumber = findViewById(R.id.tv_exp_number);
		tvOrderNo = findViewById(R.id.tv_order_no);
		tvProDesc = findViewById(R.id.tv_pro_desc);
		ll_exp_add = findViewById(R.id.ll_exp_add);

		tvProName = findViewById(R.id.tv_pro_name);
		tvProPrice = findViewById(R.id.tv_pro_price);
		tvProNumber = findViewById(R.id.tv_pro_number);
		rl_pro = findViewById(R.id.rl_pro);
		listView = findViewById(R.id.hlv_list);

		// The request must come after view binding, because the success callback writes into those
		// views.
		doRequestExpress();
	}

	private void doRequestExpress() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("OrderNo", orderNo);
			L.e("--OrderNo--->>" + orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/order/express", jsonObject, new OnDaVinciRequestListener() {
			@Override
			public void onDaVinciRequestSuccess(String s) {
				L.e(s);
				// If the parse returns null, the datas list is missing or empty, or the first
				// entry has no product list, the callback does nothing.
				OrderExpressBean orderExpressBean = GsonImpl.get().toObject(s, OrderExpressBean.class);
				if (orderExpressBean != null) {
					if (orderExpressBean.getDatas() != null && !orderExpressBean.getDatas().isEmpty()) {
						if (
								orderExpressBean.getDatas().get(0).getProductList() != null) {
							// num counts units, not distinct products. For example, two products
							// with counts 2 and 3 give "共5件".
							int num = 0;
							for (int i = 0; i < orderExpressBean.getDatas().get(0).getProductList().size(); i++) {
								num += orderExpressBean.getDatas().get(0).getProductList().get(i).getProductCount();
							}
							tvProDesc.setText("商品信息（共" + num + "件)");
							tvOrderNo.setText("订单：" + orderExpressBean.getOrder().getOrderNo());
							tvExpNumber.setText(orderExpressBean.getDatas().get(0).getExpressNo());
							tvExpCompany.setText(orderExpressBean.getDatas().get(0).getExpressCompanyName());

							ExpProIconAdapter adapter = new ExpProIconAdapter(ExpressActivity.this, orderExpressBean.getDatas().get(0).getProductList());
							listView.setAdapter(adapter);

							// Traces holds JSON text in one of two shapes. If the text contains
							// "ErrorCode" (a plain substring test), it is parsed as an object and
							// its Message is shown, or the raw text when Message is absent.
							// Otherwise it is parsed as an array of trace points. A parse error
							// leaves the tracking text blank.
							String strGz = orderExpressBean.getDatas().get(0).getTraces();
							if (strGz.contains("ErrorCode")) {
								try {
									JSONObject object = new JSONObject(strGz);
									if (object.has("Message")) {
										tvExpGz.setText(object.getString("Message"));
									} else {
										tvExpGz.setText(strGz);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								try {
									JSONArray jsonArray = new JSONArray(strGz);
									// Each trace point becomes one inflated row. A missing
									// AcceptTime or AcceptStation shows as empty text.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject object = jsonArray.getJSONObject(i);
										View view = LayoutInflater.from(ExpressActivity.this).inflate(R.layout.item_express, null);
										TextView tvTime = view.findViewById(R.id.tv_time);
										tvTime.setText(object.has("AcceptTime") ? object.getString("AcceptTime") : "");
										TextView tvExp = view.findViewById(R.id.tv_exp);
										tvExp.setText(object.has("AcceptStation") ? object.getString("AcceptStation") : "");
										ImageView imageView = view.findViewById(R.id.iv_exp);
										View line1 = view.findViewById(R.id.line1);
										View line2 = view.findViewById(R.id.line2);
										LinearLayout llExpBack = view.findViewById(R.id.ll_exp);

										// The last array entry gets the blue icon, a white
										// background, blue time text and only the lower connector
										// line. The first entry shows only the upper line. With a
										// single entry, i is both 0 and last, and this branch
										// wins, so that entry gets the highlighted style.
										if (i == jsonArray.length() - 1) {
											line1.setVisibility(View.INVISIBLE);
											line2.setVisibility(View.VISIBLE);
											imageView.setImageResource(R.mipmap.ic_exp_blue);
											llExpBack.setBackgroundResource(R.color.white);
											tvTime.setTextColor(getResources().getColor(R.color.blue));
										} else if (i == 0) {
											line1.setVisibility(View.VISIBLE);
											line2.setVisibility(View.INVISIBLE);
											imageView.setImageResource(R.mipmap.ic_exp_gray);
											llExpBack.setBackgroundResource(R.color.line_bg_more_more_more_light);
											tvTime.setTextColor(getResources().getColor(R.color.c_4E4E4E));
										} else {
											line1.setVisibility(View.VISIBLE);
											line2.setVisibility(View.VISIBLE);
											imageView.setImageResource(R.mipmap.ic_exp_gray);
											llExpBack.setBackgroundResource(R.color.line_bg_more_more_more_light);
											tvTime.setTextColor(getResources().getColor(R.color.c_4E4E4E));
										}
										// Inserting at index 0 reverses the array order on screen.
										// Entries A, B, C appear top to bottom as C, B, A, so the
										// highlighted last entry sits at the top.
										ll_exp_add.addView(view, 0);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}

			@Override
			public void onDaVinciRequestFailed(String s) {

			}
		});
	}

	/**
	 * Feeds the horizontal thumbnail list with one view per product. Each product's image path is
	 * appended to a fixed host prefix and loaded at 100 by 100.
	 */
	private class ExpProIconAdapter extends BaseAdapter {
		private List<OrderExpressBean.DatasBean.ProductListBean> productList;
		private Context context;

		public ExpProIconAdapter(Context context, List<OrderExpressBean.DatasBean.ProductListBean> productList) {
			this.context = context;
			this.productList = productList;
		}

		@Override
		public int getCount() {
			return productList.size();
		}

		@Override
		public Object getItem(int i) {
			return productList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A new row is inflated on every call; the view passed in is not reused.
			View v = LayoutInflater.from(context).inflate(R.layout.item_express_icon, null);
			SimpleDraweeView ivIcon = v.findViewById(R.id.iv_pro_icon);
			DimensionConversionUtil.displayImage(context, "http://img.cdn.example/dpp" + productList.get(i).getImgUrl(), ivIcon, 100, 100);

			return v;
		}

	}
}
