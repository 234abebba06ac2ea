/*
 * Shows the user's coupons in one of two modes chosen by the couponFrom extra. In picking mode the
 * tab bar is hidden and the adapter shows the passed list; tapping a row returns its id, index and
 * money as result code 3. Otherwise MineCouponRequest loads pages for the coupon type in the
 * shared type field, and the three tabs change that type. Pull-to-refresh and load-more move the
 * shared skip offset. Pages come back through setData, which fills the adapter and rebinds the row
 * taps.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.MineCouponBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.adapter.MineCouponAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.MineCouponRequest;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表；couponFrom 为 1 时从传入的列表中选择优惠券并返回结果
 */

public class
MineCouponActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the tab whose underline is red; setLayout compares against it so the red/white swap
     * happens only when the tab really changes.
     */
    private int tempIndex = 0;
    private LinearLayout ll_coupon;
    private ListView listView;
    /**
     * Coupon category sent with every request: "1", "2" or "3" for tabs 0 to 2. Row taps do
     * anything only while it is "1".
     */
    private String type = "1";
    private MineCouponRequest request;
    private MineCouponAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page size and offset. Refresh and tab taps reset skip to 0, and load-more adds 10, so the
     * third page is requested with skip 20.
     */
    private int take = 10, skip = 0;
    /**
     * Taken from the intent; 1 selects picking from the passed list, while any other value
     * (default 0) loads coupons through the request object.
     */
    private int couponFrom = 0;
    private View vNoData;
    /**
     * Handed to the adapter in picking mode; it is -1 when the caller sent no position extra.
     */
    private int position;
    private List<OrderConfirm.CouponsBean> couponsBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_coupon);
        setTvTitle("我的优惠券");
        initView();
    }

    private LinearLayout[] linearLayouts;
    private View[] views;

    private void initView() {
        couponFrom = getIntent().getIntExtra("couponFrom", 0);
        position = getIntent().getIntExtra("position", -1);
        // Only read in picking mode, where the click handler indexes into it, so callers using
        // couponFrom 1 must supply it.
        couponsBeanList = (List<OrderConfirm.CouponsBean>) getIntent().getSerializableExtra("list");
        request = new MineCouponRequest(this);
        linearLayouts = new LinearLayout[3];
        views = new View[3];
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        linearLayouts[0] = (LinearLayout) findViewById(R.id.ll_can_use);
        linearLayouts[1] = (LinearLayout) findViewById(R.id.ll_un_begin);
        linearLayouts[2] = (LinearLayout) findViewById(R.id.ll_un_use);
        views[0] = findViewById(R.id.v_line1);
        views[1] = findViewById(R.id.v_line2);
        views[2] = findViewById(R.id.v_line3);
        listView = (ListView) findViewById(R.id.lv_coupon);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        vNoData = findViewById(R.id.in_no_data);

        // In picking mode no request is sent and no refresh listeners are attached, so the page
        // shows only what the caller passed in.
        if (couponFrom == 1) {
            ll_coupon.setVisibility(View.GONE);
            adapter = new MineCouponAdapter(this, couponsBeanList, true, position);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (type.equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("id", couponsBeanList.get(i).getId());
                        intent.putExtra("position", i);
                        intent.putExtra("price", couponsBeanList.get(i).getCouponMoney());
                        // The caller receives result code 3 with the coupon id, the tapped index
                        // and the coupon money, and finish returns to it at once.
                        setResult(3, intent);
                        finish();
                    }
                }
            });
        } else {
            setLoadingAnimationStart();
            adapter = new MineCouponAdapter(this, new ArrayList<MineCouponBean.ResultsBean>());
            listView.setAdapter(adapter);
            // The first page always starts at offset 0, matching skip's initial value.
            request.doRequest(type, take, 0);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    skip = 0;
                    request.doRequest(type, take, 0);
                    // The indicator is closed right after the request is sent, without waiting for
                    // the response.
                    refreshLayout.finishRefresh();
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Offset grows by the fixed page size 10, matching take.
                    skip = skip + 10;
                    request.doRequest(type, take, skip);
                    refreshLayout.finishLoadmore();
                }
            });
        }

        linearLayouts[0].setOnClickListener(this);
        linearLayouts[1].setOnClickListener(this);
        linearLayouts[2].setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tab tap restarts at offset 0. Setting type before the request makes later refresh
        // and load-more calls stay on the chosen tab.
        skip = 0;
        switch (v.getId()) {
            case R.id.ll_can_use:
                setLayout(0);
                setLoadingAnimationStart();
                type = "1";
                request.doRequest(type, take, 0);
                break;
            case R.id.ll_un_begin:
                setLayout(1);
                setLoadingAnimationStart();
                type = "2";
                request.doRequest(type, take, 0);
                break;
            case R.id.ll_un_use:
                setLayout(2);
                setLoadingAnimationStart();
                type = "3";
                request.doRequest(type, take, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Null counts as a failed load: it shows the no-data view and a toast and leaves the adapter
     * unchanged. Otherwise the list is handed to the adapter, and the no-data view shows only when
     * the list is empty. The row listener is rebound on each call so taps index into this latest
     * list. With type "1" and picking mode, a tap returns result code 3. With type "1" alone, a
     * tap opens ClassifyDetailActivity with the coupon id as both HomeCouponId and MemberCouponId.
     * Tabs "2" and "3" ignore taps.
     */
    public void setData(final List<MineCouponBean.ResultsBean> beanList) {
        setLoadingAnimationEnd();
        if (beanList == null) {
            vNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast("加载失败，请稍后再试");
        } else {
            if (beanList.size() == 0) {
                vNoData.setVisibility(View.VISIBLE);
            } else {
                vNoData.setVisibility(View.GONE);
            }
            adapter.setResultsBeanList(beanList);
            adapter.notifyDataSetChanged();

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (type.equals("1") && couponFrom == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("id", beanList.get(i).getId());
                        intent.putExtra("position", i);
                        intent.putExtra("price", beanList.get(i).getCouponMoney());
                        setResult(3, intent);
                        finish();
                    } else if (type.equals("1")) {
                        Intent intent = new Intent(MineCouponActivity.this, ClassifyDetailActivity.class);
                        intent.putExtra("HomeType", 2);
                        intent.putExtra("search", 99);
                        intent.putExtra("HomeCouponId", beanList.get(i).getId());
                        intent.putExtra("MemberCouponId", beanList.get(i).getId());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Example: on tab 0, choosing index 2 paints views[2] red and views[0] white and sets
     * tempIndex to 2; choosing the current tab changes nothing.
     */
    private void setLayout(int index) {
        if (index != tempIndex) {
            views[index].setBackgroundResource(R.color.main_red);
            views[tempIndex].setBackgroundResource(R.color.white);
            tempIndex = index;
        }
    }
}
