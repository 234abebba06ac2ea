/*
 * Shows one topic's header image and a paged grid of its products, chosen by the "id" intent
 * extra. doRequest posts Id, Take and skip. Each successful response clears the list when skip is
 * 0, appends only displayed products, and then advances skip by 10. Pull-to-refresh resets skip to
 * 0 before requesting, and load-more asks for the next page unless a request is pending.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.TopicProductBean;
import com.xj.hpqq.huopinquanqiu.bean.TopicDetailBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.TopicDetailAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * -  专题详情
 */

public class TopicDetailActivity extends BaseActivity {
    private int id;
    // 头图
    private SimpleDraweeView simpleDraweeView;
    private MyGridView myGridView;
    private TopicDetailAdapter adapter;
    /**
     * Shared with the adapter. Click positions index straight into it, so it must match what the
     * grid shows.
     */
    private List<TopicProductBean.MouduleContentB.WordTopicsB.TopicProductsB> beanList;
    private SmartRefreshLayout refreshLayout;
    /**
     * take is the page size sent to the server. skip is the offset of the next page, advancing 0,
     * 10, 20 after each successful load.
     */
    private int take = 10, skip = 0;
    /**
     * Set when a request is sent and cleared in either callback, so load-more never starts an
     * overlapping request.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        setTvTitle("专题详情");
        setLoadingAnimationStart();
        // A missing extra gives id 0, which is still sent as the topic Id.
        id = getIntent().getIntExtra("id", 0);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.iv_image);
        myGridView = (MyGridView) findViewById(R.id.gv_topic);
        beanList = new ArrayList<>();
        adapter = new TopicDetailAdapter(beanList, this);
        myGridView.setAdapter(adapter);
        doRequest();
        // 点击事件
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TopicDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                intent.putExtra("ProductId", beanList.get(position).getProductId());
                startActivity(intent);
            }
        });
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                skip = 0;
                doRequest();
                // The refresh indicator closes immediately, while the request is still in flight.
                // The list is replaced only when the skip-0 response arrives.
                refreshLayout.finishRefresh();
            }
        });
        // 上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoading) doRequest();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void doRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", String.valueOf(id));
            jsonObject.put("Take", take);
            jsonObject.put("skip", skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isLoading = true;
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/ProductWordTopic/Index", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                isLoading = false;
                // A refresh drops old items before parsing, so even an empty or unparseable first
                // page leaves the grid empty.
                if (skip == 0) beanList.clear();
                setLoadingAnimationEnd();
                TopicDetailBean bean = GsonImpl.get().toObject(s, TopicDetailBean.class);
                // With no topic in the response, skip does not advance, so the next load-more asks
                // for the same page again.
                if (bean == null || bean.getTopic() == null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                simpleDraweeView.setImageURI("http://img.shop.example/dpp" + bean.getTopic().getImgUrl());
                for (int i = 0; i < bean.getTopic().getTopicProducts().size(); i++) {
                    // Products whose display flag is off are dropped, so a page may add fewer than
                    // take items.
                    if (bean.getTopic().getTopicProducts().get(i).isIsDisplay()) {
                        beanList.add(bean.getTopic().getTopicProducts().get(i));
                    }
                }
                adapter.setList(beanList);
                adapter.notifyDataSetChanged();
                skip = skip + 10;
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                isLoading = false;
                // skip stays unchanged on failure, so the same page is requested next time.
                setLoadingAnimationEnd();
            }
        });
    }
}
