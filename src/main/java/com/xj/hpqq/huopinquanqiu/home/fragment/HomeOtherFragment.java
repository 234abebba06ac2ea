/*
 * Shows the products of one category in a paged grid, with a top grid of its subcategories headed
 * by a local 全部 entry for the whole category. newInstance stores the category id as param1, and
 * onCreate reads it back. onCreateView finds the views, runs initData to parse the id and make the
 * first request, then runs initView to attach the refresh, load-more and click listeners. Every
 * load goes through doRequestHomeOhterGoods, whose tag picks how the reply changes list and
 * listImage before it posts to handlers, which sets or refreshes the adapters. skip and CategoryId
 * are shared state that each listener sets before it requests.
 */
package com.xj.hpqq.huopinquanqiu.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.HomeOhterGridviewGoodsBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeOtherGridviewAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeOtherGridviewTopAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeOtherFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private View view;
    private MyGridView gridView, gridViewTop;
    private RelativeLayout rlNoGoods;
    private ArrayList<HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean> list = new ArrayList<>();
    private ArrayList<HomeOhterGridviewGoodsBean.CategoriesBean> listImage = new ArrayList<>();
    private HomeOtherGridviewAdapter homeOtherGridviewAdapter;
    private HomeOtherGridviewTopAdapter homeOtherGridviewTopAdapter;
    /**
     * Local 全部 entry placed first in listImage on each first load; its id is the fragment's own
     * category.
     */
    HomeOhterGridviewGoodsBean.CategoriesBean categoriesBean;
    private SmartRefreshLayout refresh;
    /**
     * Category sent with each request; it starts as the parsed param1 and changes when a top-grid
     * entry is clicked.
     */
    private int CategoryId = 0;
    /**
     * Zero-based page number; each request asks for 10 products from offset skip * 10.
     */
    private int skip = 0;

    public HomeOtherFragment() {

    }

    /**
     * param1 must be a decimal integer string because initData parses it with Integer.valueOf;
     * HomeFragment passes a category id this way.
     */
    public static HomeOtherFragment newInstance(String param1, String param2) {
        HomeOtherFragment fragment = new HomeOtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_other, container, false);
        // findView must run before initData and initView, which use the views it looks up; the
        // first request is sent before the listeners exist.
        findView(view);
        initData();
        initView();
        return view;
    }

    public void findView(View view) {
        //首页展示商品的的GridView
        gridView = view.findViewById(R.id.home_other_gridview);
        //首页展示所有分类的GridView
        gridViewTop = view.findViewById(R.id.home_other_gridview_top);
        refresh = view.findViewById(R.id.refresh);
        rlNoGoods = view.findViewById(R.id.rl_no_goods);
    }

    public void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh goes back to the first page of the current CategoryId and uses
                // tag 1, which replaces list.
                skip = 0;
                doRequestHomeOhterGoods(1);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // skip is advanced before the request. If the request fails,
                // onDaVinciRequestFailed steps it back so the same page is asked for next time.
                skip++;
                doRequestHomeOhterGoods(2);
            }
        });
        // This sets SmartRefreshLayout's static default header, so it reaches refresh layouts
        // created later anywhere in the app, not only this fragment. It is set again each time a
        // fragment view is created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header
            }
        });
        gridViewTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new category always restarts at the first page.
                skip = 0;
                CategoryId = listImage.get(position).getId();
                // lastIndex ends as the entry that was selected before (tag 1). It stays 0 when
                // that was 全部 or the clicked entry itself, and redrawing entry 0 then does no
                // harm. Example: with entry 2 selected, a click on 4 sets lastIndex to 2, and both
                // 2 and 4 are redrawn.
                int lastIndex = 0;
                for (int i = 0; i < listImage.size(); i++) {
                    HomeOhterGridviewGoodsBean.CategoriesBean categories = listImage.get(i);
                    if (i == position) {
                        categories.setTag(1);
                    } else {
                        if (categories.getTag() == 1) {
                            lastIndex = i;
                        }
                        categories.setTag(0);
                    }
                    listImage.set(i, categories);
                }
                updateItem(lastIndex);
                updateItem(position);
                // Tag 3 replaces only the products; the top grid was already redrawn by
                // updateItem.
                doRequestHomeOhterGoods(3);
            }
        });
        //gridview的点击跳转
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OtherFragmentGoodsInfoAcitivty.class);
                // isShop is stored as false through SpUtil before the detail screen opens; list
                // must still hold the clicked position.
                SpUtil.getInstance(getActivity()).put("isShop", false);
                intent.putExtra("ProductId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Redraws one top-grid cell without notifyDataSetChanged by passing its current view back to
     * the adapter's getView. Off-screen positions are skipped because the adapter draws them when
     * they scroll in. Example: with the first visible position at 3, position 5 maps to child 2.
     */
    private void updateItem(int position) {
        //得到第一个可见item的位置
        int firstVisiblePosition = gridViewTop.getFirstVisiblePosition();
        int lastVisiblePosition = gridViewTop.getLastVisiblePosition();
        // 判断需要更新的item的位置是否在可见item范围之内
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // 得到要更新的item的view对象
            View view = gridViewTop.getChildAt(position - firstVisiblePosition);
            // 调用adapter更新界面
            homeOtherGridviewTopAdapter.getView(position, view, gridViewTop);
        }
    }

    public void initData() {
        // Throws NumberFormatException if param1 was missing or not a number.
        CategoryId = Integer.valueOf(mParam1);
        categoriesBean = new HomeOhterGridviewGoodsBean.CategoriesBean();
        // Starts as selected (tag 1), the same tag that the selection loop in the tag-0 reply
        // gives it.
        categoriesBean.setTag(1);
        categoriesBean.setPicUrl("");
        categoriesBean.setId(CategoryId);
        categoriesBean.setCategoryName("全部");
        // Tag 0 is the first load, which fills both grids.
        doRequestHomeOhterGoods(0);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message codes: 1 first load,
     * 2 refresh done, 3 page appended, 4 category switched. Fresh adapters are built wherever list
     * was reassigned to a new object. Only the in-place append behind code 3 uses
     * notifyDataSetChanged alone, once an adapter exists.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    homeOtherGridviewTopAdapter = new HomeOtherGridviewTopAdapter(listImage, getActivity());
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, getActivity());
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    gridViewTop.setAdapter(homeOtherGridviewTopAdapter);
                    break;
                case 2:
                    homeOtherGridviewTopAdapter = new HomeOtherGridviewTopAdapter(listImage, getActivity());
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, getActivity());
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    gridViewTop.setAdapter(homeOtherGridviewTopAdapter);
                    refresh.finishRefresh();
                    break;
                case 3:
                    // Null until a first load, refresh or category switch has succeeded.
                    if (homeOtherGridviewAdapter == null) {
                        homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, getActivity());
                        gridView.setAdapter(homeOtherGridviewAdapter);
                    } else {
                        homeOtherGridviewAdapter.notifyDataSetChanged();
                    }
                    refresh.finishLoadmore();
                    break;
                case 4:
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, getActivity());
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * tag selects the reply handling: 0 first load, 1 refresh, 2 load more, 3 category switch; any
     * other value sends a request but changes nothing. CategoryId and skip are read when the body
     * is built, so callers set them first. Example: skip 2 asks for products 21 to 30 (offset 20,
     * take 10). Cates true is sent with every request, though only tag 0 uses the categories in
     * the reply.
     */
    public void doRequestHomeOhterGoods(final int tag) {
        JSONObject map = new JSONObject();
        try {
            map.put("CategoryId", CategoryId);
            map.put("Cates", true);
            map.put("skip", skip * 10);
            map.put("take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(getActivity())
                .getHttpRequest()
                .doPost("http://www.mall.example/wap/product/list/index", map, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String s) {
                        try {
                            HomeOhterGridviewGoodsBean bean = GsonImpl.get().toObject(s, HomeOhterGridviewGoodsBean.class);
                            switch (tag) {
                                case 0:
                                    // Clearing empties the object the old adapter still holds
                                    // before list is pointed at the reply's list. Message 1 then
                                    // builds adapters over the new objects.
                                    list.clear();
                                    listImage.clear();
                                    // The 全部 entry goes first, so the server's categories start at
                                    // position 1 in the top grid.
                                    listImage.add(categoriesBean);
                                    listImage.addAll(bean.getCategories());

                                    list = bean.getProducts().getResults();
                                    // Resets the selection to 全部 at position 0.
                                    for (int i = 0; i < listImage.size(); i++) {
                                        HomeOhterGridviewGoodsBean.CategoriesBean categoriesBeans = listImage.get(i);
                                        if (i == 0) {
                                            categoriesBeans.setTag(1);
                                        } else {
                                            categoriesBeans.setTag(0);
                                        }
                                    }
                                    // An empty result swaps the grid for the rl_no_goods
                                    // placeholder; every branch repeats this check.
                                    if (list.size() == 0) {
                                        rlNoGoods.setVisibility(View.VISIBLE);
                                        gridView.setVisibility(View.GONE);
                                    } else {
                                        rlNoGoods.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);
                                    }
                                    handlers.sendEmptyMessage(1);
                                    break;
                                case 1:
                                    list.clear();
                                    list = bean.getProducts().getResults();
                                    if (list.size() == 0) {
                                        rlNoGoods.setVisibility(View.VISIBLE);
                                        gridView.setVisibility(View.GONE);
                                    } else {
                                        rlNoGoods.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);
                                    }
                                    handlers.sendEmptyMessage(2);
                                    break;
                                case 2:
                                    // An empty page only shows a toast, and the products already
                                    // shown stay.
                                    if (bean.getProducts().getResults().size() == 0) {
                                        ToastUtil.showToast("暂无更多商品信息...");
                                    }
                                    // Appended in place, so the adapter built over this same list
                                    // shows the rows after notifyDataSetChanged.
                                    list.addAll(bean.getProducts().getResults());
                                    if (list.size() == 0) {
                                        rlNoGoods.setVisibility(View.VISIBLE);
                                        gridView.setVisibility(View.GONE);
                                    } else {
                                        rlNoGoods.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);
                                    }
                                    handlers.sendEmptyMessage(3);
                                    break;
                                case 3:
                                    list.clear();
                                    // A category switch replaces only the products; listImage and
                                    // its selection tags are kept.
                                    list = bean.getProducts().getResults();
                                    if (list.size() == 0) {
                                        rlNoGoods.setVisibility(View.VISIBLE);
                                        gridView.setVisibility(View.GONE);
                                    } else {
                                        rlNoGoods.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);
                                    }
                                    handlers.sendEmptyMessage(4);
                                    break;
                            }
                        } catch (Exception e) {
                            // Any error while parsing or handling the reply, such as a null field,
                            // is treated as a failed request.
                            e.printStackTrace();
                            onDaVinciRequestFailed(e.toString());
                        }
                    }

                    @Override
                    public void onDaVinciRequestFailed(String s) {
                        // The spinners end, and a failed load-more keeps its page to ask again.
                        refresh.finishRefresh();
                        refresh.finishLoadmore();
                        if (tag == 2) {
                            skip--;
                        }
                    }
                });
    }
}
