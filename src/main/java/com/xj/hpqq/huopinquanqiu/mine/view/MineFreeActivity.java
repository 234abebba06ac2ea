/*
 * Lists the user's free-order coupons. Each time the screen resumes it posts a fixed first-page
 * query and parses the JSON reply into MineFreeBean. It then fills the adapter and switches
 * between the list and the empty view. Tapping a row opens FreeDetailActivity with that row's id,
 * read from the last parsed reply kept in mineFreeBean.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.MineFreeBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.MineFreeAdapter;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFreeActivity extends BaseActivity {

    private ListView listView;
    /**
     * Last successfully parsed reply, shared by the success callback and the row click handler;
     * null until the first success.
     */
    private MineFreeBean mineFreeBean;
    private MineFreeAdapter adapter;
    RelativeLayout rlNoGoods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_free);
        setLoadingAnimationStart();
        setTvTitle("我的免单券");
        initView();
    }

    private void initView() {
        rlNoGoods = (RelativeLayout) findViewById(R.id.rl_no_goods);
        listView = (ListView) findViewById(R.id.lv_list);
        adapter = new MineFreeAdapter(new ArrayList<MineFreeBean.ResultsBean>(), this);
        listView.setAdapter(adapter);
    }

    /**
     * Loading here rather than in onCreate refetches the list each time the screen returns to the
     * foreground, such as after closing FreeDetailActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        doRequest();
    }

    private void doRequest() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Only the first 20 rows are asked for; nothing here requests further pages.
            jsonObject.put("Take", 20);
            jsonObject.put("skip", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(MineFreeActivity.this).getHttpRequest().doPost("http://www.shop.example/wap/customercoupon/mycouponfree", jsonObject, new OnDaVinciRequestListener() {

            @Override
            public void onDaVinciRequestSuccess(String s) {
                setLoadingAnimationEnd();

                mineFreeBean = GsonImpl.get().toObject(s, MineFreeBean.class);
                if (adapter != null) {
                    adapter.setBeanList(mineFreeBean.getResults());
                    adapter.notifyDataSetChanged();
                }
                // An empty result hides the list and shows rl_no_goods; any rows show the list and
                // hide that view.
                if (mineFreeBean.getResults().size() <= 0) {
                    listView.setVisibility(View.GONE);
                    rlNoGoods.setVisibility(View.VISIBLE);
                } else {
                    rlNoGoods.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                setLoadingAnimationEnd();
                // A message containing "401" first opens LoginActivity. Any non-empty message then
                // closes this screen, while an empty one leaves it open with the loading animation
                // stopped.
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("401")) {
                        Intent intent = new Intent(MineFreeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        });
        if (listView != null) {

            // The listener is set again on every request but reads mineFreeBean at tap time, so it
            // uses the newest reply. The guard ignores taps that come before any rows have been
            // parsed.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (mineFreeBean != null && mineFreeBean.getResults() != null && mineFreeBean.getResults().size() != 0) {
                        Intent intent = new Intent(MineFreeActivity.this, FreeDetailActivity.class);
                        intent.putExtra("id", mineFreeBean.getResults().get(i).getId());
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
