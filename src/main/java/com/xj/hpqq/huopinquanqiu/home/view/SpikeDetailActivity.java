/*
 * Shows the flash-sale screen: one POST fetches every sale session, builds a row of tab titles
 * from them, and fills the product list, status labels and countdown from the first session.
 * Tapping another tab swaps the adapter's session and recomputes the same labels and countdown for
 * it. tempIndex records which tab is highlighted, and the countdown is closed in onDestroy.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.SpikeDetailBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.SpikeDetailAdapter;
import com.xj.hpqq.huopinquanqiu.util.DateUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -  限时抢购
 */

public class SpikeDetailActivity extends BaseActivity {
    private LinearLayout llAdd;
    private TextView tvTime, tvType, tvProductType;
    TextView tvTimeDesc;
    private MyListView listView;
    private SpikeDetailAdapter adapter;
    private View viewTime;
    private CountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spike_detail);
        setTvTitle("限时抢购");
        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvType = (TextView) findViewById(R.id.tv_type);
        listView = (MyListView) findViewById(R.id.lv_list);
        tvProductType = (TextView) findViewById(R.id.tv_product_type);
        // 获取时间TextView
        viewTime = findViewById(R.id.in_time);
        // One CountDown over the included time view serves every session; beginTime restarts it
        // whenever a session is shown.
        countDown = new CountDown(this, viewTime, 2);
        tvTimeDesc = (TextView) viewTime.findViewById(R.id.tv_time_desc);
        // The adapter starts with an empty session so the list can be attached before the response
        // arrives; setList replaces it later.
        adapter = new SpikeDetailAdapter(new SpikeDetailBean.ActivitiesBean(), this);
        listView.setAdapter(adapter);
        doRequest();
    }

    /**
     * Index of the highlighted tab. It starts at 0 because the first tab is styled as selected
     * when the tabs are built, and clicks compare against it to restyle the old and new tabs.
     */
    private int tempIndex = 0;

    private void doRequest() {
        // Holds each tab's title view in the same order as getActivities, so a position here is
        // also the session index the click handlers read.
        final List<TextView> textViewList = new ArrayList<>();
        setLoadingAnimationStart();
        JSONObject jsonObject = new JSONObject();
        try {
            // PageId 0 is the only parameter sent, and all sessions come back in a single
            // response.
            jsonObject.put("PageId", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/shop/spike", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(final String s) {
                setLoadingAnimationEnd();
                final SpikeDetailBean spikeDetailBean = GsonImpl.get().toObject(s,SpikeDetailBean.class);
                for (int i = 0; i < spikeDetailBean.getActivities().size(); i++) {
                    final SpikeDetailBean.ActivitiesBean activitiesBean = spikeDetailBean.getActivities().get(i);
                    View view = LayoutInflater.from(SpikeDetailActivity.this).inflate(R.layout.item_spike_top_title, null);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Tabs share the screen width. With 2 sessions on a 1080-pixel screen each tab
                    // is 540 wide. With 3 or more sessions each tab is a third (360), so tabs
                    // after the third extend past the screen width.
                    if (spikeDetailBean.getActivities().size()<=3){
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels / spikeDetailBean.getActivities().size();
                    }else {
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
                    }
                    view.setLayoutParams(layoutParams);
                    final TextView tvTitle = (TextView) view.findViewById(R.id.tv_spike_title);
                    // Only the first session is applied on load: its tab gets the selected colours
                    // and its data fills the list, labels and countdown.
                    if (i == 0) {
                        tvTitle.setBackgroundResource(R.color.main_red);
                        tvTitle.setTextColor(getResources().getColor(R.color.white));
                        adapter.setList(activitiesBean);
                        adapter.notifyDataSetChanged();
                        tvTime.setText(activitiesBean.getStartAt());
                        tvType.setText(activitiesBean.getActivityState());
                        long getTime;
                        // A session whose begin time is at or before now, both in seconds, counts
                        // down to its end; otherwise it counts down to its start.
                        if (DateUtil.getSecondsFromDate(activitiesBean.getBeginTime()) <= System.currentTimeMillis() / 1000 ){
                            tvProductType.setText("已开抢");
                            tvTimeDesc.setText("距结束");
                            getTime = DateUtil.getSecondsFromDate(activitiesBean.getEndTime());
                        }else {
                            tvProductType.setText("即将开始");
                            tvTimeDesc.setText("距开始");
                            getTime = DateUtil.getSecondsFromDate(activitiesBean.getBeginTime());
                        }
                        // Remaining seconds are split into days, hours, minutes and seconds. For
                        // example, 93784 gives scd 4, min 1563%60 = 3, hh 26%24 = 2 and dd 1.
                        int time = (int) (getTime - System.currentTimeMillis()/1000);
                        int scd = time%60;
                        int min = time/60%60;
                        int hh = time/3600%24;
                        int dd = time/3600/24;
                        countDown.beginTime(dd,hh,min,scd);
                    }
                    tvTitle.setText(activitiesBean.getDate());
                    textViewList.add(tvTitle);
                    llAdd.addView(view);
                }
                for (int i = 0; i < textViewList.size(); i++) {
                    final int finalI = i;
                    textViewList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the selected tab does nothing. Otherwise the new tab turns
                            // red with white text and the previous one reverts before tempIndex
                            // moves.
                            if (tempIndex != finalI) {
                                final SpikeDetailBean.ActivitiesBean activitiesBean = spikeDetailBean.getActivities().get(finalI);
                                textViewList.get(finalI).setTextColor(getResources().getColor(R.color.white));
                                textViewList.get(tempIndex).setTextColor(getResources().getColor(R.color.main_red));
                                textViewList.get(finalI).setBackgroundResource(R.color.main_red);
                                textViewList.get(tempIndex).setBackgroundResource(R.color.white);
                                tempIndex = finalI;
                                tvTime.setText(activitiesBean.getStartAt());
                                tvType.setText(activitiesBean.getActivityState());
                                adapter.setList(activitiesBean);
                                adapter.notifyDataSetChanged();
                                long getTime;
                                // This is the same status and countdown logic used for the first
                                // session on load, so the two places must change together.
                                if (DateUtil.getSecondsFromDate(activitiesBean.getBeginTime()) <= System.currentTimeMillis() / 1000 ){
                                    getTime = DateUtil.getSecondsFromDate(activitiesBean.getEndTime());
                                    tvProductType.setText("已开抢");
                                    tvTimeDesc.setText("距结束");
                                }else {
                                    getTime = DateUtil.getSecondsFromDate(activitiesBean.getBeginTime());
                                    tvProductType.setText("即将开始");
                                    tvTimeDesc.setText("距开始");
                                }
                                int time = (int) (getTime - System.currentTimeMillis()/1000);
                                int scd = time%60;
                                int min = time/60%60;
                                int hh = time/3600%24;
                                int dd = time/3600/24;
                                countDown.beginTime(dd,hh,min,scd);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // On failure only the loading animation stops; no tabs are built and the list
                // stays empty.
                setLoadingAnimationEnd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tells the countdown to close its thread before teardown. The null check covers an
        // activity destroyed before onCreate created it.
        if(countDown!=null) countDown.setThreadClose();
        super.onDestroy();
    }
}
