/*
 * Shows the user's order list, filtered by one of four tabs, by four more statuses in a "more"
 * popup, or by a search keyword, with pull-to-refresh and load-more paging. Each filter goes
 * through setOrderData, which builds the shared status array, resets the skip offset and keyword,
 * and calls MineOrderRequest.doRequestOrder. Refresh, load-more and a 999 activity result reuse
 * that array, while a search switches paging to the keyword overload until a filter or refresh
 * clears it. setData is the public entry that puts a result list into the adapter and toggles the
 * empty view. The fields chose and tempIndex keep the active filter and highlighted tab in step.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.MineOrderBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.MineOrderAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.MineOrderRequest;
import com.xj.hpqq.huopinquanqiu.util.AppManager;
import com.xj.hpqq.huopinquanqiu.util.EditPutUtil;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 我的订单
 */

public class MineOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three arrays share an index: slot i holds tab i's container, underline and label. Slot 2
     * is the group tab and slot 3 the shou tab, matching the onClick cases.
     */
    private LinearLayout[] orderTypes = new LinearLayout[4];
    private View[] lines = new View[4];
    private TextView[] textViews = new TextView[4];
    private ListView listView;
    private LinearLayout llNoData;
    private TextView tvOrderType;
    private TextView tvSearch;
    private EditText etSearch;
    private LinearLayout llTypeMore;
    private SmartRefreshLayout refreshLayout;
    private PopupWindow popupWindow;

    /**
     * Index of the tab now drawn in red, so the next style change can turn it back to the plain
     * colors.
     */
    private int tempIndex = 0;
    /**
     * Active filter index: 0–3 for tabs, 4 and up for popup entries or a launch position.
     * setRefreshData replays it.
     */
    private int chose = 0; // 默认全部
    /**
     * Page size used by load-more and the 999 reload; the other requests pass a literal 10.
     */
    private int take = 10;
    /**
     * Offset for load-more. It grows by 10 per page and is reset to 0 on pull-to-refresh, on a
     * new filter or search and on a 999 result.
     */
    private int skip = 0;
    //搜索的关键字，按状态列表时为 null
    private String keywords;
    /**
     * Labels for the popup list; popup row p selects filter p + 4.
     */
    private String[] typeStr = {"待发货", "已完成", "申请取消", "已取消"};
    /**
     * Popup toggle state: 1 after the "more" tap opens the popup, 0 once the popup is dismissed.
     */
    private int tag = 0;

    /**
     * Launch filter from the "position" extra, 0 when absent.
     */
    private int position;
    private MineOrderRequest request;
    private MineOrderAdapter mineOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        setTvTitle("我的订单");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Status filter of the current list, rebuilt by setOrderData for indexes 0–7 and reused by
     * refresh, load-more and the 999 reload.
     */
    JSONArray array;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.e("------RRRRRQQQQQQ------" + requestCode);
        // Request code 999 reloads page one with the current status array and drops any search.
        // For example, after two load-mores (skip 20) skip returns to 0. The fourth argument is 0
        // here whatever tab is active.
        if (requestCode == 999) {
            skip = 0;
            keywords = null;
            request.doRequestOrder(array, take, 0, 0);
            L.e("------RRRRRRRRRRRRRR------");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: the views, request and adapter must exist before setOrderData runs, and the
     * listeners are attached after the first request is sent.
     */
    private void initData() {
        AppManager.getAppManager().addActivity(this);
        position = getIntent().getIntExtra("position", 0);
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        request = new MineOrderRequest(this);
        listView = (ListView) findViewById(R.id.lv_order);
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setFilters(EditPutUtil.emojiFilters);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        llTypeMore = (LinearLayout) findViewById(R.id.ll_order_more);
        orderTypes[0] = (LinearLayout) findViewById(R.id.ll_order_all);
        orderTypes[1] = (LinearLayout) findViewById(R.id.ll_order_nopay);
        orderTypes[3] = (LinearLayout) findViewById(R.id.ll_order_shou);
        orderTypes[2] = (LinearLayout) findViewById(R.id.ll_order_group);
        lines[0] = findViewById(R.id.v_line1);
        lines[1] = findViewById(R.id.v_line2);
        lines[2] = findViewById(R.id.v_line3);
        lines[3] = findViewById(R.id.v_line4);
        textViews[0] = (TextView) findViewById(R.id.tv_text1);
        textViews[1] = (TextView) findViewById(R.id.tv_text2);
        textViews[2] = (TextView) findViewById(R.id.tv_text3);
        textViews[3] = (TextView) findViewById(R.id.tv_text4);
        orderTypes[0].setOnClickListener(this);
        orderTypes[1].setOnClickListener(this);
        orderTypes[2].setOnClickListener(this);
        orderTypes[3].setOnClickListener(this);
        llTypeMore.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // The adapter starts empty; setData supplies the rows once results arrive.
        mineOrderAdapter = new MineOrderAdapter(this, new ArrayList<MineOrderBean.ResultsBean>());
        listView.setAdapter(mineOrderAdapter);
        // Builds the status array and sends the first request. For a position above 7 it sends
        // nothing, but still resets paging and starts the loading animation.
        setOrderData(position);
        if (position < 4) {
            setOrderTypeStyle(position);
        } else {
            chose = position;
            if (position <= 7) {
                tvOrderType.setText(typeStr[position - 4]);
            } else {
                tvOrderType.setText(typeStr[1]);
            }
            tvOrderType.setTextColor(getResources().getColor(R.color.main_red));
            // tempIndex is still 0 here, so this clears tab 0's highlight.
            lines[tempIndex].setBackgroundResource(R.color.white);
            textViews[tempIndex].setTextColor(getResources().getColor(R.color.c_4E4E4E));
        }

        // Requests page one again with the array setOrderData just built, using a fourth argument
        // of 0.
        request.doRequestOrder(array, 10, 0, 0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always returns to page one of the status list and leaves search mode.
                // finishRefresh runs right after sending, not when data arrives.
                skip = 0;
                keywords = null;
                request.doRequestOrder(array, 10, 0, 0);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves the offset one page forward before the request: 0 becomes 10, then 20. A
                // non-null keyword keeps paging the search instead of the status list.
                skip = skip + 10;
                if (keywords == null) {
                    request.doRequestOrder(array, take, skip, 0);
                } else {
                    request.doRequestOrder(take, skip, keywords);
                }
                refreshLayout.finishLoadmore();
            }
        });
        // The setter is static, so it sets the header for refresh layouts created afterwards, not
        // only this screen's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header
            }
        });

    }

    /**
     * Replays the active filter from chose. For chose above 7 no request is sent.
     */
    public void setRefreshData() {
        setOrderData(chose);
    }

    /**
     * A null or empty list shows the no-data view and hides the list; otherwise the list is shown.
     * Either way the list goes to the adapter.
     */
    public void setData(final List<MineOrderBean.ResultsBean> resultsBeanList) {
        setLoadingAnimationEnd();
        L.e(resultsBeanList.size());
        if (resultsBeanList == null || resultsBeanList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        mineOrderAdapter.setResultsBeanList(resultsBeanList);
        mineOrderAdapter.notifyDataSetChanged();
        // The listener is attached again on each call so that a tap indexes into the list from
        // this call. The tapped order's orderNo goes to the detail screen under request code 9.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderNo", resultsBeanList.get(position).getOrderNo());
                startActivityForResult(intent, 9);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Input of only whitespace counts as empty after trim.
                if (etSearch.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast("请输入内容");
                } else {
                    // Search uses its own request overload with page 10, skip 0 and trimmed text;
                    // load-more pages the same search.
                    skip = 0;
                    keywords = etSearch.getText().toString().trim();
                    request.doRequestOrder(10, 0, keywords);
                    setLoadingAnimationStart();

                }
                break;
            case R.id.ll_order_all: //全部
                setOrderTypeStyle(0);
                setOrderData(0);
                break;
            case R.id.ll_order_nopay: //待付款
                setOrderTypeStyle(1);
                setOrderData(1);
                break;
            case R.id.ll_order_group:
                setOrderTypeStyle(2);
                setOrderData(2);
                break;
            case R.id.ll_order_shou:
                setOrderTypeStyle(3);
                setOrderData(3);
                break;
            case R.id.ll_order_more:
                // Each tap flips tag between 1 and 0. The popup's dismiss listener resets tag to
                // 0, so after an outside-tap dismissal the next tap opens the popup again.
                tag = tag == 1 ? 0 : 1;
                L.e("-----" + tag);
                if (tag == 1) {
                    setPopupWindow();
                } else {
                    popupWindow.dismiss();
                }
                break;

        }
    }

    /**
     * Always resets skip and keywords, then maps the index to its status array. Indexes 0–3 pass
     * the index as the fourth argument and 4–7 pass 0. Index 3 mixes a string with two ints, and
     * index 4 holds two ints. Any other index sends no request but still starts the loading
     * animation.
     */
    private void setOrderData(int index) {
        skip = 0;
        keywords = null;
        switch (index) {
            case 0:
                array = new JSONArray();
                array.put("");
                request.doRequestOrder(array, 10, 0, 0);
                break;
            case 1:
                array = new JSONArray();
                array.put("1");
                request.doRequestOrder(array, 10, 0, 1);
                break;
            case 2:
                array = new JSONArray();
                array.put("9");
                request.doRequestOrder(array, 10, 0, 2);
                break;
            case 3:
                array = new JSONArray();
                array.put("4");
                array.put(40001);
                array.put(40002);
                request.doRequestOrder(array, 10, 0, 3);
                break;
            case 4:
                array = new JSONArray();
                array.put(2);
                array.put(3);
                request.doRequestOrder(array, 10, 0, 0);
                break;
            case 5:
                array = new JSONArray();
                array.put("5");
                request.doRequestOrder(array, 10, 0, 0);
                break;
            case 6:
                array = new JSONArray();
                array.put("6");
                request.doRequestOrder(array, 10, 0, 0);
                break;
            case 7:
                array = new JSONArray();
                array.put("8");
                request.doRequestOrder(array, 10, 0, 0);
                break;
            default:
                break;
        }
        setLoadingAnimationStart();
    }

    private void setPopupWindow() {
        // The content view and adapter are built again on every open; the PopupWindow itself is
        // reused.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_list, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_popup);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_popup, typeStr);
        listView.setAdapter(arrayAdapter);
        popupWindow.setContentView(view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a popup row shows its label in red and clears the tab highlight. For
                // example, row 2 shows typeStr[2], sends filter 6 and sets chose to 6.
                tvOrderType.setText(typeStr[position]);
                tvOrderType.setTextColor(getResources().getColor(R.color.main_red));
                lines[tempIndex].setBackgroundResource(R.color.white);
                textViews[tempIndex].setTextColor(getResources().getColor(R.color.c_4E4E4E));
                popupWindow.dismiss();
                // setOrderData takes the index as a parameter, so setting chose after the call
                // does not change this request.
                setOrderData(position + 4);
                chose = position + 4;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tag = 0;
            }
        });
        // Outside touches only dismiss the popup when a background drawable is also set, which the
        // next line provides.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(llTypeMore);
    }

    /**
     * Resets the "more" label to its default text and color, clears the old tab through tempIndex,
     * and highlights the new one. A popup choice does not change tempIndex, so the next tab click
     * clears a tab that is already plain.
     */
    private void setOrderTypeStyle(int index) {
        chose = index;
        tvOrderType.setText("更多");
        tvOrderType.setTextColor(getResources().getColor(R.color.c_666666));
        lines[tempIndex].setBackgroundResource(R.color.white);
        textViews[tempIndex].setTextColor(getResources().getColor(R.color.c_4E4E4E));
        lines[index].setBackgroundResource(R.color.main_red);
        textViews[index].setTextColor(getResources().getColor(R.color.main_red));
        tempIndex = index;
    }
}
