/*
 * Shows the user's group-buy records under four filter tabs with pull-to-refresh and load-more.
 * The chosen tab sets jsonArray, a list of status codes or null for all, and each call to
 * MineGroupRequest sends it with a count and an offset. Refresh and load-more reuse whatever
 * filter the last tab tap stored. setData takes a result list, toggles the no-data view and
 * updates the adapter. The screen also adds itself to AppManager when it starts.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.MineGroupBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.MineGroupAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.MineGroupRequest;
import com.xj.hpqq.huopinquanqiu.util.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MineGroupActivity extends BaseActivity implements View.OnClickListener {

    private MineGroupRequest request;
    private MineGroupAdapter adapter;
    /**
     * groupTypes and lines are matched by index: lines[i] is the underline shown under tab
     * groupTypes[i], with index 0 being the "all" tab.
     */
    private LinearLayout[] groupTypes = new LinearLayout[4];
    private View[] lines = new View[4];
    /**
     * Index of the tab whose underline is red; it starts at 0, the "all" tab.
     */
    private int tempIndex = 0;
    private ListView lvList;
    private View inNoData;
    // 拼团状态筛选数组，为 null 时查询全部
    private JSONArray jsonArray;
    private SmartRefreshLayout refreshLayout;
    /**
     * Each load-more asks for the next 6 rows: skip grows by 6 and goes back to 0 with the first page.
     */
    private int take = 6, skip = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_group);
        setTvTitle("我的拼团");
        init();
    }

    private void init() {
        setLoadingAnimationStart();
        AppManager.getAppManager().addActivity(this);
        request = new MineGroupRequest(this);
        lvList = (ListView) findViewById(R.id.lv_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        inNoData = findViewById(R.id.in_no_data);
        adapter = new MineGroupAdapter(this, new ArrayList<MineGroupBean.ResultsBean>());
        lvList.setAdapter(adapter);

        groupTypes[0] = (LinearLayout) findViewById(R.id.ll_group_all);
        groupTypes[1] = (LinearLayout) findViewById(R.id.ll_group_ing);
        groupTypes[2] = (LinearLayout) findViewById(R.id.ll_group_ready);
        groupTypes[3] = (LinearLayout) findViewById(R.id.ll_group_fail);
        lines[0] = findViewById(R.id.v_line1);
        lines[1] = findViewById(R.id.v_line2);
        lines[2] = findViewById(R.id.v_line3);
        lines[3] = findViewById(R.id.v_line4);
        groupTypes[0].setOnClickListener(this);
        groupTypes[1].setOnClickListener(this);
        groupTypes[2].setOnClickListener(this);
        groupTypes[3].setOnClickListener(this);
        // The first load uses the null filter and offset 0; the literal 6 equals take.
        request.doRequest(jsonArray, 6, 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh keeps the current filter and only resets the offset.
                skip = 0;
                request.doRequest(jsonArray, 6, 0);
                // The indicator is closed as soon as the request is sent, not when data arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after two load-mores skip is 12, so the request skips 12 rows and asks
                // for the next 6 under the current filter.
                skip = skip + 6;
                request.doRequest(jsonArray, take, skip);
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void setOrderTypeStyle(int index) {
        // Stops the loading animation whenever a tab is chosen; tab taps do not start a new one.
        setLoadingAnimationEnd();
        // Tapping the current tab skips the repaint, but onClick still sends a fresh request.
        if (tempIndex != index) {
            lines[index].setBackgroundResource(R.color.main_red);
            lines[tempIndex].setBackgroundResource(R.color.white);
            tempIndex = index;
        }
    }

    /**
     * On null or an empty list the no-data view is shown.
     */
    public void setData(List<MineGroupBean.ResultsBean> resultsBeanList) {
        setLoadingAnimationEnd();
        // In this case the adapter's list is left as it was; notifyDataSetChanged still runs
        // afterwards.
        if (resultsBeanList == null || resultsBeanList.size() == 0) {
            inNoData.setVisibility(View.VISIBLE);
        } else {
            inNoData.setVisibility(View.GONE);
            adapter.setResultsBeanList(resultsBeanList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Every tab tap starts its filter from the first page. jsonArray is stored in the field so
        // later refresh and load-more use the same filter.
        skip = 0;
        switch (v.getId()) {
            case R.id.ll_group_all: // 全部
                setOrderTypeStyle(0);
                // Null sends no status filter, which is the "all" tab.
                jsonArray = null;

                request.doRequest(jsonArray, 6, 0);
                break;
            case R.id.ll_group_ing: // 进行中
                setOrderTypeStyle(1);
                // A new array is built on each tap so codes from an earlier filter never carry
                // over.
                jsonArray = new JSONArray();
                jsonArray.put(9);
                request.doRequest(jsonArray, 6, 0);
                break;
            case R.id.ll_group_ready:
                setOrderTypeStyle(2);
                // This tab sends four status codes in one array, so the reply mixes records in any
                // of those states.
                jsonArray = new JSONArray();
                jsonArray.put(2);
                jsonArray.put(3);
                jsonArray.put(4);
                jsonArray.put(5);
                request.doRequest(jsonArray, 6, 0);
                break;
            case R.id.ll_group_fail: // 拼团失败
                setOrderTypeStyle(3);
                jsonArray = new JSONArray();
                jsonArray.put(8);
                request.doRequest(jsonArray, 6, 0);
                break;
            default:
                break;
        }
    }
}
