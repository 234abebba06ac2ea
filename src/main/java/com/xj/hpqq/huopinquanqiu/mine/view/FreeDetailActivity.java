/*
 * Shows the free-order products linked to one member coupon, whose id comes from the "id" extra,
 * along with how many free-order chances remain. onCreate attaches an empty adapter. Each onResume
 * posts the coupon id, and on success the parsed bean replaces the adapter's list and the count
 * text. Tapping a product opens the goods detail screen in free-order mode, passing the coupon and
 * product ids.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.FreeDetailBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.FreeDetailAdapter;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeDetailActivity extends BaseActivity {
	private TextView tvCount;
	private ListView lvList;
	private FreeDetailAdapter adapter;
	private FreeDetailBean detailBean;

	/**
	 * The coupon id from the "id" extra, or 0 when absent. It is sent to the server as a string
	 * and passed on to the detail screen as an int.
	 */
	private int ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_detail);
		setLoadingAnimationStart();
		setTvTitle("团长免单");
		ids = getIntent().getIntExtra("id", 0);
		lvList = findViewById(R.id.lv_list);
		tvCount = findViewById(R.id.tv_count);
		// Starting with an empty list gives the ListView an adapter before any data arrives. The
		// success callback then swaps in the real list.
		adapter = new FreeDetailAdapter(new ArrayList<FreeDetailBean.ProductsBean>(), this);
		lvList.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request repeats on every resume, so coming back from the detail screen refreshes
		// both the count and the list.
		doRequest();
	}

	private void doRequest() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("MemberCouponId", ids + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/group/freeproduct", jsonObject, new OnDaVinciRequestListener() {
			@Override
			public void onDaVinciRequestSuccess(String s) {
				// The loading animation ends in both callbacks, so it stops whether or not the
				// request succeeds.
				setLoadingAnimationEnd();
				detailBean = GsonImpl.get().toObject(s, FreeDetailBean.class);
				tvCount.setText("您当前拥有" + detailBean.getCount() + "次免单机会");
				if (adapter != null) {
					adapter.setBeanList(detailBean.getProducts());
					adapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onDaVinciRequestFailed(String s) {
				setLoadingAnimationEnd();

			}
		});

		// The listener is set again on each request. It reads detailBean at tap time, so taps
		// before the first successful response do nothing. intoFrom 3 tells the detail screen the
		// user arrived from the free-order list.
		if (lvList != null) {
			lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (detailBean != null) {
						if (detailBean.getProducts() != null) {
							if (detailBean.getProducts().size() != 0) {
								Intent intent = new Intent(FreeDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
								intent.putExtra("intoFrom", 3);
								intent.putExtra("FreeId", ids);
								L.e("--->>" + id);
								intent.putExtra("ProductId", detailBean.getProducts().get(position).getId());
								startActivity(intent);
							}
						}
					}
				}
			});
		}
	}
}
