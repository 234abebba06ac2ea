/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and, when opened for
 * picking, sends the chosen one back to the caller. initView builds the address request, and
 * onResume fires it, so the list reloads every time the screen returns to view, for example after
 * NewAddressActivity closes. getData receives the result, or null on failure. The clickFrom extra,
 * read once at start, controls both how the adapter draws rows and whether tapping a row returns
 * it.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.AddressAdminAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.AddressAdminRequest;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddressAdminActivity extends BaseActivity {
	private AddressAdminRequest adminRequest;
	private SmartRefreshLayout refreshLayout;
	private ListView addressList;
	private LinearLayout llAddAddress;
	private AddressAdminAdapter adminAdapter;
	/**
	 * Holds the clickFrom extra, which is 0 when it is absent. Only the value 1 turns on returning
	 * a tapped address as the result.
	 */
	private int isChose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_admin);
		setTvTitle("收货地址管理");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only the first, and that is what refreshes the list after
		// an address is added. It depends on initView having created adminRequest in onCreate.
		adminRequest.doRequestGetAddress();
	}

	private void initView() {
		isChose = getIntent().getIntExtra("clickFrom", 0);

		// This animation is stopped in getData once data or a failure arrives.
		setLoadingAnimationStart();
		adminRequest = new AddressAdminRequest(this);
		refreshLayout = findViewById(R.id.srl_refresh);
		addressList = findViewById(R.id.lv_address);
		llAddAddress = findViewById(R.id.ll_add);
		llAddAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AddressAdminActivity.this, NewAddressActivity.class);
				startActivity(intent);
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Each pull creates a new Timer, and its task cancels that timer so the timer
				// thread ends after one run. The reload waits 3000 ms, so the refresh spinner
				// shows for at least three seconds.
				final Timer timer = new Timer();
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						adminRequest.doRequestGetAddress();
						refreshLayout.finishRefresh();
					}
				};
				timer.schedule(timerTask, 3000);
			}
		});
		// default header: classic style, scaled spinner
		SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);
				return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);
			}
		});
	}

	/**
	 * A null list means loading failed, and the user only sees a toast. Any non-null list, even an
	 * empty one, replaces the adapter entirely.
	 */
	public void getData(final List<AddressAdminBean.AddressBean> addressBeanList) {
		setLoadingAnimationEnd();
		if (addressBeanList == null) {
			ToastUtil.showToast("加载失败");
		} else {
			adminAdapter = new AddressAdminAdapter(this, addressBeanList, isChose);
			addressList.setAdapter(adminAdapter);

			// In picking mode, the tapped bean is returned under "AddressBean" with result code 2,
			// and the screen closes. The listener captures this call's list, so positions index
			// the list currently shown.
			if (isChose == 1) {
				addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent();
						intent.putExtra("AddressBean", (Serializable) addressBeanList.get(position));
						setResult(2,intent);
						finish();
					}
				});
			}

		}
	}
}
