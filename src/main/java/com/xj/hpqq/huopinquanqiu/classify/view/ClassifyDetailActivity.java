/*
 * Shows a paged grid of products from the mall's list endpoint in one of five modes, chosen by the
 * intent's search extra: category (0), brand (10), keyword search (2), a search request with no
 * keywords (3), and the home listing by brand, category or coupon (99). Each mode has its own
 * request method. That method builds a JSON body from the shared sort state (choseTag, tag), the
 * selected CategoryId and the page counter skip, posts it, writes the parsed products into list,
 * and then messages a main-thread Handler that binds or refreshes the adapters. A tags argument
 * passed through every request records why it was made: 0 is the first load, 1 a pull-to-refresh
 * (and a sort change in modes 2, 3 and 99), 2 a load-more, and 3 a category or sort change that
 * rebinds the grid. Sort headers, the optional top category strip, pull-to-refresh and load-more
 * all lead to the request method of the current mode. requestFailed ends the spinners and rewinds
 * paging when a request brings nothing back.
 */
package com.xj.hpqq.huopinquanqiu.classify.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.bean.HomeOhterGridviewGoodsBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeOtherGridviewAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeOtherGridviewTopAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.AppManager;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类/品牌/首页
 */
public class ClassifyDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * gridView shows the products held in list. gridViewTop is the category strip backed by
     * listImage and is only shown when the current mode and category call for it.
     */
    private MyGridView gridView, gridViewTop;
    private HomeOtherGridviewAdapter homeOtherGridviewAdapter;
    private HomeOtherGridviewTopAdapter homeOtherGridviewTopAdapter;
    /**
     * Current product rows. The first load, a refresh and a filter change replace this object with
     * the parsed results, and a load-more appends to it, so any adapter built on an earlier object
     * has to be replaced after a reassignment.
     */
    private ArrayList<HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean> list = new ArrayList<>();
    /**
     * Entries of the top strip: the synthetic first entry (categoriesBean) followed by the
     * server's categories. The selected entry carries tag 1 and every other entry carries 0.
     */
    private ArrayList<HomeOhterGridviewGoodsBean.CategoriesBean> listImage = new ArrayList<>();
    private SmartRefreshLayout refresh;
    /**
     * CategoryId is the category filter sent by the category, brand and 99 requests. brandId comes
     * from the intent for brand mode. skip is the zero-based page index, multiplied by the page
     * size of 10 when it is sent.
     */
    private int CategoryId = 0, brandId = 0, skip = 0;
    /**
     * Sent as the Cates flag. It stays true until a first-load (tags 0) response succeeds, so only
     * requests made before that point carry true.
     */
    boolean cates = true;
    private TextView tvDesc1, tvDesc2, tvDesc3;
    private boolean isFirst = false;
    private String searchDesc = "displayorder,displaytime";
    /**
     * True while the top strip is in use. initData sets it false for a category or brand bean that
     * is not the 全部 entry, and handlers then leaves the strip adapter alone.
     */
    boolean isAll = true;
    /**
     * choseTag is the sort column (0 none, 1 to 3 for the three headers). tag is the step within
     * that column's cycle. centerTag remembers the column clicked last, so a click on a different
     * column restarts its cycle from step 1.
     */
    int tag = 0, choseTag = 0, centerTag = 1;
    boolean isUp = false, isUp1 = false, isUp2 = false;
    /**
     * The CategoriesBean extra passed in for modes 0 and 10; its name decides whether the strip is
     * shown.
     */
    private CategoriesBean categoriesBeans;
    private String keyWord = "";
    /**
     * Mode from the search extra. It decides the title, which request method every action calls,
     * and how error replies and empty results are shown.
     */
    private int ifSearch = 0;
    /**
     * The synthetic first strip entry, built in initData and put at the head of listImage on the
     * first load; selecting it restores the starting filter.
     */
    HomeOhterGridviewGoodsBean.CategoriesBean categoriesBean;
    private RelativeLayout rlNoGoods;
    private ScrollView scScroll;
    private ImageView ivTop;
    LinearLayout llTop;
    TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_detail);
        // findView must run first, because initData hides or shows gridViewTop and starts the
        // first request, whose response writes to these views. initView then wires the headers,
        // the grids and the refresh layout.
        findView();
        initData();
        initView();
    }

    public void findView() {
        // Registers this activity with AppManager, the app's list of open activities.
        AppManager.getAppManager().addActivity(this);
        gridView = (MyGridView) findViewById(R.id.home_other_gridview);
        gridViewTop = (MyGridView) findViewById(R.id.home_other_gridview_top);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rlNoGoods = (RelativeLayout) findViewById(R.id.rl_no_goods);
        tvDesc1 = (TextView) findViewById(R.id.tv_select_desc1);
        tvDesc2 = (TextView) findViewById(R.id.tv_select_desc2);
        tvDesc3 = (TextView) findViewById(R.id.tv_select_desc3);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        scScroll = (ScrollView) findViewById(R.id.sc_scroll);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        // The full display height in pixels is the scroll distance after which the back-to-top
        // button appears.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final int height = wm.getDefaultDisplay().getHeight();
        scScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked only when the finger lifts, so the button reflects the scroll position
                // at release. For example, with a height of 1920, a scrollY of 2500 shows it and a
                // scrollY of 1200 hides it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scScroll.getScrollY() > height) {
                        ivTop.setVisibility(View.VISIBLE);
                    } else {
                        ivTop.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the event unconsumed, so the ScrollView still handles the
                // drag and fling itself.
                return false;
            }
        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ScrollView滑到顶部
                scScroll.fullScroll(ScrollView.FOCUS_UP);
                // Hidden at once, because the touch listener will not check again until the next
                // finger lift.
                ivTop.setVisibility(View.GONE);
            }
        });
    }

    public void initView() {
        tvDesc1.setOnClickListener(this);
        tvDesc2.setOnClickListener(this);
        tvDesc3.setOnClickListener(this);
        // The header factory is registered through a static method of SmartRefreshLayout rather
        // than on refresh itself. It gives the classic header a red primary color with white
        // accent, scaling while pulled.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at page 0 and sends tags 1, which replaces list
                // instead of appending to it. Modes 2 and 3 share the search request, and any
                // other mode value sends nothing.
                skip = 0;
                if (ifSearch == 0) {
                    doRequestHomeOhterGoods(1);
                } else if (ifSearch == 10) {
                    doRequestBrandGoods(1);
                } else if (ifSearch == 2) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 3) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 99) {
                    doRequestHomeClassify(1);
                }
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // skip is advanced before the request so the body asks for the next page. For
                // example, once pages 0 and 1 are shown, skip becomes 2 and the body carries skip
                // 20 and take 10. If that page fails, requestFailed takes the increment back.
                skip++;
                if (ifSearch == 0) {
                    doRequestHomeOhterGoods(2);
                } else if (ifSearch == 10) {
                    doRequestBrandGoods(2);
                } else if (ifSearch == 2) {
                    doRequestSearchGoods(2);
                } else if (ifSearch == 3) {
                    doRequestSearchGoods(2);
                } else if (ifSearch == 99) {
                    doRequestHomeClassify(2);
                }

            }
        });
        gridViewTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a strip entry restarts paging and clears the sort (choseTag and tag
                // both 0), so the next request uses the mode's default order, while centerTag
                // keeps the last column clicked.
                skip = 0;
                choseTag = 0;
                tag = 0;
                // lastIndex tracks the entry that was selected before, so only it and the new one
                // need redrawing. If no other entry carried tag 1, for example when the selected
                // entry is clicked again, it stays 0.
                int lastIndex=0;
                for (int i = 0; i < listImage.size(); i++) {
                    HomeOhterGridviewGoodsBean.CategoriesBean categories = listImage.get(i);
                    if (i == position) {
                        categories.setTag(1);
                    } else {
                        if (categories.getTag()==1){
                            lastIndex=i;
                        }
                        categories.setTag(0);
                    }
                    listImage.set(i, categories);
                }
                // In modes 0 and 99 the entry's own id becomes the filter, including the synthetic
                // first entry, whose id initData set to the starting filter. Brand mode maps the
                // first entry to 0, which means the whole brand.
                if (ifSearch == 0) {
                    CategoryId = listImage.get(position).getId();
                } else {
                    if (ifSearch==10) {
                        if (position > 0) {
                            CategoryId = listImage.get(position).getId();
                        } else {
                            CategoryId = 0;
                        }
                    }else{
                        if (ifSearch == 99){
                            CategoryId = listImage.get(position).getId();
                        }
                    }
                }
                // Redraws just the two changed cells in place, instead of resetting the strip
                // adapter and rebuilding every cell.
                updateItem(lastIndex);
                updateItem(position);
                // tags 3 replaces list and rebuilds only the product adapter. The search modes
                // have no case here because their strip is never shown.
                if (ifSearch == 0) {
                    doRequestHomeOhterGoods(3);
                } else if (ifSearch == 10) {
                    doRequestBrandGoods(3);
                } else if (ifSearch == 99) {
                    doRequestHomeClassify(3);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores isShop as false in shared preferences before opening the product page,
                // which receives the tapped product's id and OrderFrom (2 in mode 3, 0 otherwise).
                SpUtil.getInstance(ClassifyDetailActivity.this).put("isShop", false);
                Intent intent = new Intent(ClassifyDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                intent.putExtra("ProductId", list.get(position).getId());
                if (ifSearch == 3) {
                    intent.putExtra("OrderFrom", 2);
                } else {
                    intent.putExtra("OrderFrom", 0);
                }
                startActivity(intent);
            }
        });
    }

    private void updateItem(int lastIndex) {
        //得到第一个可显示控件的位置，
        int visiblePosition = gridViewTop.getFirstVisiblePosition();
        // getChildAt takes an index among the children currently attached, so the adapter position
        // is offset by the first visible one. For example, position 6 with first visible 4 is
        // child 2. Positions outside first..last have no child view.
        int lastPosition= gridViewTop.getLastVisiblePosition();
        //只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
        if (lastIndex >= visiblePosition&&lastIndex<=lastPosition) {
            //得到要更新的item的view
            View view = gridViewTop.getChildAt(lastIndex - visiblePosition);
            //调用Adapter.getView方法来更新
            homeOtherGridviewTopAdapter.getView(lastIndex, view, gridViewTop);
        }
    }

    public void initData() {
        // The search extra picks the mode and defaults to 0. keyWord is used by the search modes
        // and brandId by brand mode; both are read for every mode.
        keyWord = getIntent().getStringExtra("keyWord");
        ifSearch = getIntent().getIntExtra("search", 0);
        brandId = getIntent().getIntExtra("brandId", 0);
        if (ifSearch == 0 || ifSearch == 10) {
            // Modes 0 and 10 read a CategoriesBean extra. Category mode takes its title from the
            // separate categoriesName extra and its filter from the bean's id, while brand mode
            // takes its title from the bean's name.
            categoriesBeans = (CategoriesBean) getIntent().getSerializableExtra("CategoriesBean");
            if (ifSearch == 0) {
                setTvTitle(getIntent().getStringExtra("categoriesName"));
            } else {
                setTvTitle(categoriesBeans.getCategoryName());
            }
            if (ifSearch == 10) {
                // Brand mode starts with category 0, the whole brand, and lets the strip narrow
                // it. Category mode filters by the category that was passed in.
                CategoryId = 0;
            } else {
                CategoryId = categoriesBeans.getId();
            }
            // Only the bean named 全部 turns the strip on. The synthetic first entry takes the
            // current CategoryId (0 in brand mode, the bean's id in category mode), so selecting
            // it later returns to the starting listing.
            if (categoriesBeans.getCategoryName().equals("全部")) {
                categoriesBean = new HomeOhterGridviewGoodsBean.CategoriesBean();
                categoriesBean.setTag(1);
                categoriesBean.setPicUrl("");
                categoriesBean.setId(CategoryId);
                categoriesBean.setCategoryName("全部");
                isAll = true;
                gridViewTop.setVisibility(View.VISIBLE);
            } else {
                //其他分类则不显示顶部分类
                isAll = false;
                gridViewTop.setVisibility(View.GONE);
            }
            // The first load uses tags 0, which rebuilds listImage and binds both grids through
            // handlers.
            if (ifSearch == 0) {
                doRequestHomeOhterGoods(0);
            } else if (ifSearch == 10) {
                doRequestBrandGoods(0);
            }
        } else {
            // Both search modes title the page with keyWord, never show the strip, and start with
            // a tags 0 search request.
            if (ifSearch == 2) {
                setTvTitle(keyWord);
                gridViewTop.setVisibility(View.GONE);
                doRequestSearchGoods(0);
            } else {
                if (ifSearch == 3) {
                    setTvTitle(keyWord);
                    gridViewTop.setVisibility(View.GONE);
                    doRequestSearchGoods(0);
                } else {
                    if (ifSearch == 99) {
                        // Mode 99 builds its own synthetic first entry and shows the strip,
                        // although the first response hides it again when the server returns no
                        // categories. HomeType 0 titles the page as a brand listing with entry id
                        // 0; any other HomeType uses HomeId as both the entry id and the starting
                        // CategoryId. Any mode not handled here sends no request and leaves the
                        // page empty.
                        categoriesBean = new HomeOhterGridviewGoodsBean.CategoriesBean();
                        categoriesBean.setTag(1);
                        categoriesBean.setPicUrl("");
                        if (getIntent().getIntExtra("HomeType", 0) == 0) {
                            setTvTitle("品牌");
                            categoriesBean.setId(0);
                        } else {
                            setTvTitle("分类");
                            categoriesBean.setId(getIntent().getIntExtra("HomeId", 0));
                            CategoryId = getIntent().getIntExtra("HomeId", 0);
                        }
                        categoriesBean.setCategoryName("全部");
                        gridViewTop.setVisibility(View.VISIBLE);
                        doRequestHomeClassify(0);
                    }
                }
            }
        }
    }

    public void doRequestHomeOhterGoods(final int tags) {
        JSONObject map = new JSONObject();
        try {
            // choseTag picks the column and tag its step. Column 1 steps through sellcount under
            // OrderBy, then sellcount under OrderByDesc, then the display order under OrderByDesc.
            // Column 2 does the same with Price. Column 3 has two steps: DisplayTime under
            // OrderByDesc, then the display order. With no column chosen, the display order goes
            // under OrderBy.
            switch (choseTag) {
                case 1:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "sellcount");
                            break;
                        case 2:
                            map.put("OrderByDesc", "sellcount");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 2:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "Price");
                            break;
                        case 2:
                            map.put("OrderByDesc", "Price");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 3:
                    switch (tag) {
                        case 1:
                            map.put("OrderByDesc", "DisplayTime");
                            break;
                        case 2:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                default:
                    map.put("OrderBy", "displayorder,displaytime");
                    break;
            }
            // CategoryId 0 is sent as is when the synthetic first entry holds 0.
            map.put("CategoryId", CategoryId);
            map.put("Cates", cates);
            // skip counts pages and is turned into an item offset here, so skip 3 sends skip 30
            // and take 10, which is items 30 to 39.
            map.put("skip", skip * 10);
            map.put("take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All four request methods post to this same list endpoint and differ only in the body
        // they send.
        DaVinci.with(this).getHttpRequest().doPost("http://www.mall.example/wap/product/list/index", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String response) {
                try {
                    // Parsing and binding happen inside the try, so a malformed body, or one
                    // without products, ends in requestFailed instead of an uncaught exception.
                    HomeOhterGridviewGoodsBean bean = GsonImpl.get().toObject(response, HomeOhterGridviewGoodsBean.class);
                    switch (tags) {
                        case 0:
                            // A first load turns Cates off for later requests and, when isAll,
                            // rebuilds the strip from the synthetic entry plus the server's
                            // categories, with index 0 selected.
                            cates = false;
                            list.clear();
                            listImage.clear();
                            if (isAll) {
                                listImage.add(categoriesBean);
                                listImage.addAll(bean.getCategories());
                                for (int i = 0; i < listImage.size(); i++) {
                                    HomeOhterGridviewGoodsBean.CategoriesBean categoriesBeans = listImage.get(i);
                                    if (i == 0) {
                                        categoriesBeans.setTag(1);
                                    } else {
                                        categoriesBeans.setTag(0);
                                    }
                                }
                            }
                            // list becomes the parsed result object itself rather than being
                            // filled, which is why handlers has to build a new product adapter for
                            // message 1.
                            list = bean.getProducts().getResults();
                            // Empty results show the no-goods panel in place of the grid, and
                            // results that are not empty restore the grid; every branch below
                            // repeats this check.
                            if (list.size() == 0) {
                                rlNoGoods.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                            } else {
                                rlNoGoods.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);
                            }
                            // Binding is posted to handlers. Message 1 builds the product adapter,
                            // and the strip adapter only when isAll.
                            handlers.sendEmptyMessage(1);
                            break;
                        case 1:
                            // clear() empties the old list object, which the bound adapter still
                            // holds until message 2 rebinds to the new results and ends the
                            // refresh spinner.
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
                            // An empty page only raises a toast and still counts as success, so
                            // skip stays advanced. For example, if page 4 comes back empty, the
                            // next load-more asks for page 5.
                            if (bean.getProducts().getResults().size() == 0) {
                                ToastUtil.showToast("暂无更多商品信息...");
                            }
                            // Appending keeps the same list object, so message 3 can notify the
                            // existing adapter.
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
                            // A strip or sort change replaces list the way a refresh does, but
                            // message 4 rebinds without touching the refresh spinner, since none
                            // was started.
                            list.clear();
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
                    e.printStackTrace();
                    requestFailed(tags);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // A network failure ends the spinners and, for a load-more, rewinds skip through
                // requestFailed.
                requestFailed(tags);
            }
        });
    }

    /**
     * Built with the default constructor while the activity is created on the main thread, so
     * handleMessage runs on the main looper. The category and brand requests share it: message 1
     * is the first load, 2 a refresh, 3 a load-more and 4 a filter change.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 2 also rebuilds the strip adapter when isAll. A refresh does not
                    // change listImage, so the strip is redrawn with its current selection.
                    if (isAll) {
                        homeOtherGridviewTopAdapter = new HomeOtherGridviewTopAdapter(listImage, ClassifyDetailActivity.this);
                        gridViewTop.setAdapter(homeOtherGridviewTopAdapter);
                    }
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
                case 2:
                    if (isAll) {
                        homeOtherGridviewTopAdapter = new HomeOtherGridviewTopAdapter(listImage, ClassifyDetailActivity.this);
                        gridViewTop.setAdapter(homeOtherGridviewTopAdapter);
                    }
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    refresh.finishRefresh();
                    break;
                case 3:
                    // Load-more appends into the same list object the adapter already holds, so a
                    // notify is enough here once an adapter exists. Every other message follows a
                    // reassignment of list and therefore needs a new adapter.
                    if (homeOtherGridviewAdapter == null) {
                        homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                        gridView.setAdapter(homeOtherGridviewAdapter);
                    } else {
                        homeOtherGridviewAdapter.notifyDataSetChanged();
                    }
                    refresh.finishLoadmore();
                    break;
                case 4:
                    // Message 4 leaves the strip adapter alone; updateItem has already redrawn the
                    // two cells whose selection changed.
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
            }
        }
    };

    //分类
    public void doRequestHomeClassify(final int tags) {
        // Builds the mode 99 body. The sort table matches the category request except for the
        // default branch below.
        JSONObject map = new JSONObject();
        try {
            switch (choseTag) {
                case 1:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "sellcount");
                            break;
                        case 2:
                            map.put("OrderByDesc", "sellcount");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 2:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "Price");
                            break;
                        case 2:
                            map.put("OrderByDesc", "Price");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 3:
                    switch (tag) {
                        case 1:
                            map.put("OrderByDesc", "DisplayTime");
                            break;
                        case 2:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                default:
                    // The default order is descending on every page.
                    map.put("OrderByDesc", "displayorder,displaytime");
                    break;
            }

            // Mode 99 filters by HomeType: 0 by brand (HomeId) plus the chosen category, 1 by
            // category, 2 by the coupon ids from the intent plus the chosen category. Other
            // types send no filter.
            if (ifSearch==99) {
                if (getIntent().getIntExtra("HomeType", 0) == 0) {
                    map.put("BrandId", getIntent().getIntExtra("HomeId", 0));
                    map.put("CategoryId", CategoryId);
                } else {
                    if (getIntent().getIntExtra("HomeType", 0) == 1) {
                        map.put("CategoryId", CategoryId);
                    } else {
                        if (getIntent().getIntExtra("HomeType", 0) == 2) {
                            map.put("HomeCouponId", getIntent().getIntExtra("HomeCouponId", 0));
                            map.put("MemberCouponId", getIntent().getIntExtra("MemberCouponId", 0));
                            map.put("CategoryId", CategoryId);
                        }
                    }
                }
            }
               // Cates, skip and take are added the same way as in the category request.
               map.put("Cates", cates);
            map.put("skip", skip * 10);
            map.put("take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same endpoint as the other requests; only the body differs.
        String url = "http://www.mall.example/wap/product/list/index";
        DaVinci.with(this).getHttpRequest().doPost(url, map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String response) {
                try {
                    // Any body containing the text ErrorCode is treated as a server error. Its
                    // Message field is shown as a toast, and the request unwinds through
                    // requestFailed without touching list.
                    if (response.contains("ErrorCode")) {
                        JSONObject jsonObject = new JSONObject(response);
                        ToastUtil.showToast(jsonObject.getString("Message"));
                        requestFailed(tags);
                    } else {
                        HomeOhterGridviewGoodsBean bean = GsonImpl.get().toObject(response, HomeOhterGridviewGoodsBean.class);
                        switch (tags) {
                            case 0:
                                // Unlike the category and brand first loads, listImage is not
                                // cleared here. The synthetic entry and the server's categories
                                // are only added when some categories come back; otherwise the
                                // strip is hidden and listImage keeps what it had, which is empty
                                // on the first call.
                                cates = false;
                                list.clear();
                                if (bean.getCategories() != null && bean.getCategories().size() != 0) {
                                    gridViewTop.setVisibility(View.VISIBLE);
                                    listImage.add(categoriesBean);
                                    listImage.addAll(bean.getCategories());
                                } else {
                                    gridViewTop.setVisibility(View.GONE);
                                }

                                // Selects index 0 of whatever listImage now holds; the loop does
                                // nothing when the list is empty.
                                for (int i = 0; i < listImage.size(); i++) {
                                    HomeOhterGridviewGoodsBean.CategoriesBean categoriesBeans = listImage.get(i);
                                    if (i == 0) {
                                        categoriesBeans.setTag(1);
                                    } else {
                                        categoriesBeans.setTag(0);
                                    }
                                }
                                list = bean.getProducts().getResults();
                                if (list.size() == 0) {
                                    if (ifSearch == 3) {
                                        tvTip.setText("专区内暂未添加产品");
                                    }
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }

                                // handler2's message 1 builds the strip adapter every time, even
                                // when the strip was just hidden.
                                handler2.sendEmptyMessage(1);

                                break;
                            case 1:
                                list.clear();
                                // Refresh and sort clicks in mode 99 arrive here as tags 1, so
                                // they end the refresh spinner through message 2.
                                list = bean.getProducts().getResults();
                                if (list.size() == 0) {
                                    if (ifSearch == 3) {
                                        tvTip.setText("专区内暂未添加产品");
                                    }
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                handler2.sendEmptyMessage(2);
                                break;
                            case 2:
                                if (bean.getProducts().getResults().size() == 0) {
                                    ToastUtil.showToast("暂无更多商品信息...");
                                }
                                list.addAll(bean.getProducts().getResults());
                                if (list.size() == 0) {
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                handler2.sendEmptyMessage(3);
                                break;
                            case 3:
                                list.clear();
                                // A strip selection in mode 99 arrives as tags 3 and rebinds only
                                // the product grid through message 4.
                                list = bean.getProducts().getResults();
                                if (list.size() == 0) {
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                handler2.sendEmptyMessage(4);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed(tags);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                requestFailed(tags);
            }
        });
    }

    /**
     * Main-looper handler for mode 99. Unlike handlers, it builds the strip adapter on message 1
     * without checking isAll, and does not rebuild the strip on a refresh.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    homeOtherGridviewTopAdapter = new HomeOtherGridviewTopAdapter(listImage, ClassifyDetailActivity.this);
                    gridViewTop.setAdapter(homeOtherGridviewTopAdapter);
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
                case 2:
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    refresh.finishRefresh();
                    break;
                case 3:
                    if (homeOtherGridviewAdapter == null) {
                        homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                        gridView.setAdapter(homeOtherGridviewAdapter);
                    } else {
                        homeOtherGridviewAdapter.notifyDataSetChanged();
                    }
                    refresh.finishLoadmore();
                    break;
                case 4:
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
            }
        }
    };

    //搜索
    public void doRequestSearchGoods(final int tags) {
        // Builds the search body for modes 2 and 3, with the same column steps as the other
        // requests.
        JSONObject map = new JSONObject();
        try {
            switch (choseTag) {
                case 1:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "sellcount");
                            break;
                        case 2:
                            map.put("OrderByDesc", "sellcount");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 2:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "Price");
                            break;
                        case 2:
                            map.put("OrderByDesc", "Price");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 3:
                    switch (tag) {
                        case 1:
                            map.put("OrderByDesc", "DisplayTime");
                            break;
                        case 2:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                default:
                    // With no column chosen, mode 2 sorts by the display order and mode 3 by id,
                    // both under OrderByDesc; any other mode adds no order key.
                    switch (ifSearch) {
                        case 2:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                        case 3:
                            map.put("OrderByDesc", "id");
                            break;
                    }

                    break;
            }
            // Spaces are removed from the keyword before it is sent, so a two-word entry goes out
            // as one joined word.
            keyWord = keyWord.replace(" ", "");
            // Filters this page does not use are sent as empty strings.
            map.put("ProductIdIn", "");
            // Mode 2 sends the keyword with Cates false. Mode 3 sends an empty keyword, the
            // current Cates flag and OrderFrom "2".
            if (ifSearch == 2) {
                map.put("Cates", false);
                map.put("Keywords", keyWord);
            } else {
                map.put("Cates", cates);
                map.put("Keywords", "");
                map.put("OrderFrom", "2");
            }

            map.put("CateIds", "");
            map.put("MemberCouponId", "");
            map.put("Brands", "");
            map.put("skip", skip * 10);
            map.put("take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://www.mall.example/wap/product/list/index";
        DaVinci.with(this).getHttpRequest().doPost(url, map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String response) {
                try {
                    // In mode 3 an error reply hides the sort bar and shows the no-goods panel
                    // with a tip. In mode 2 it hides the panel, shows the sort bar and toasts the
                    // server message. Both then unwind through requestFailed.
                    if (response.contains("ErrorCode")) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (ifSearch == 3) {
                            llTop.setVisibility(View.GONE);
                            rlNoGoods.setVisibility(View.VISIBLE);
                            tvTip.setText("平台暂未开放新人专区");
                        }else{
                            rlNoGoods.setVisibility(View.GONE);
                            llTop.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(jsonObject.getString("Message"));
                        }
                        requestFailed(tags);
                    } else {
                        HomeOhterGridviewGoodsBean bean = GsonImpl.get().toObject(response, HomeOhterGridviewGoodsBean.class);
                        // Search is only called with tags 0, 1 and 2 (sort clicks here use 1), so
                        // this switch has no filter-change case.
                        switch (tags) {
                            case 0:
                                cates = false;
                                list.clear();
                                list = bean.getProducts().getResults();
                                if (list.size() == 0) {
                                    if (ifSearch == 3) {
                                        tvTip.setText("专区内暂未添加产品");
                                    }
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                // Message 1 of handler binds only the product grid, since the
                                // search modes never show a strip.
                                handler.sendEmptyMessage(1);
                                break;
                            case 1:
                                list.clear();
                                list = bean.getProducts().getResults();
                                if (list.size() == 0) {
                                    if (ifSearch == 3) {
                                        tvTip.setText("专区内暂未添加产品");
                                    }
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                handler.sendEmptyMessage(2);
                                break;
                            case 2:
                                if (bean.getProducts().getResults().size() == 0) {
                                    ToastUtil.showToast("暂无更多商品信息...");
                                }
                                list.addAll(bean.getProducts().getResults());
                                if (list.size() == 0) {
                                    rlNoGoods.setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                } else {
                                    rlNoGoods.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                }
                                handler.sendEmptyMessage(3);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed(tags);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                requestFailed(tags);
            }
        });
    }

    /**
     * Main-looper handler for the search requests. Messages 1 and 2 rebuild the product adapter,
     * message 2 also ends the refresh spinner, and message 3 notifies after a load-more.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
                case 2:
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    refresh.finishRefresh();
                    break;
                case 3:
                    if (homeOtherGridviewAdapter == null) {
                        homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list, ClassifyDetailActivity.this);
                        gridView.setAdapter(homeOtherGridviewAdapter);
                    } else {
                        homeOtherGridviewAdapter.notifyDataSetChanged();
                    }
                    refresh.finishLoadmore();
                    break;
            }
        }
    };

    //品牌
    public void doRequestBrandGoods(final int tags) {
        // Builds the brand body. The sort table matches the others; only the default branch
        // depends on the selected category.
        JSONObject map = new JSONObject();
        try {
            switch (choseTag) {
                case 1:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "sellcount");
                            break;
                        case 2:
                            map.put("OrderByDesc", "sellcount");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 2:
                    switch (tag) {
                        case 1:
                            map.put("OrderBy", "Price");
                            break;
                        case 2:
                            map.put("OrderByDesc", "Price");
                            break;
                        case 3:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                case 3:
                    switch (tag) {
                        case 1:
                            map.put("OrderByDesc", "DisplayTime");
                            break;
                        case 2:
                            map.put("OrderByDesc", "displayorder,displaytime");
                            break;
                    }
                    break;
                default:
                    // With no column chosen, the whole brand (CategoryId 0) is sent under
                    // OrderByDesc and a single chosen category under OrderBy.
                    if (CategoryId == 0) {
                        map.put("OrderByDesc", "displayorder,displaytime");
                    } else {
                        map.put("OrderBy", "displayorder,displaytime");
                    }
                    break;
            }
            // BrandId is always sent with the category filter, so the strip narrows a single
            // brand's products.
            map.put("BrandId", brandId);
            map.put("CategoryId", CategoryId);
            map.put("Cates", cates);
            map.put("skip", skip * 10);
            map.put("take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.mall.example/wap/product/list/index", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String response) {
                try {
                    // This body is parsed without the ErrorCode check used by the classify and
                    // search requests. Any exception while parsing or binding is printed and
                    // handled as a failed request.
                    HomeOhterGridviewGoodsBean bean = GsonImpl.get().toObject(response, HomeOhterGridviewGoodsBean.class);
                    switch (tags) {
                        case 0:
                            // A brand first load mirrors the category one: Cates goes off, and
                            // when isAll the strip is rebuilt with the synthetic entry selected.
                            cates = false;
                            list.clear();
                            listImage.clear();
                            if (isAll) {
                                listImage.add(categoriesBean);
                                listImage.addAll(bean.getCategories());
                                for (int i = 0; i < listImage.size(); i++) {
                                    HomeOhterGridviewGoodsBean.CategoriesBean categoriesBeans = listImage.get(i);
                                    if (i == 0) {
                                        categoriesBeans.setTag(1);
                                    } else {
                                        categoriesBeans.setTag(0);
                                    }
                                }
                            }
                            list = bean.getProducts().getResults();
                            if (list.size() == 0) {
                                rlNoGoods.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                            } else {
                                rlNoGoods.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);
                            }
                            // Brand responses bind through handlers with the same four messages as
                            // the category request.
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
                            if (bean.getProducts().getResults().size() == 0) {
                                ToastUtil.showToast("暂无更多商品信息...");
                            }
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
                    e.printStackTrace();
                    requestFailed(tags);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                requestFailed(tags);
            }
        });
    }

    /**
     * A request that brought no goods (failed, or an ErrorCode reply) still ends the spinners, and
     * a failed load-more keeps its page to ask again.
     */
    private void requestFailed(int tags) {
        // Both spinners are told to finish whichever action started the request.
        refresh.finishRefresh();
        refresh.finishLoadmore();
        // Only a load-more moved skip forward. For example, if a load-more raised skip from 2 to 3
        // and failed, it goes back to 2, so the next pull asks again for items 20 to 29.
        if (tags == 2) {
            skip--;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_desc1:
                // The first header sorts by sellcount. Any header click restarts paging at 0
                // before the request is sent.
                choseTag = 1;
                skip = 0;
                //choseTag与centerTag相等时进行递增，否则归0
                if (centerTag != choseTag) {
                    centerTag = choseTag;
                    tag = 0;
                }
                // tag cycles 1, 2, 3, 1. For example, the first click on a fresh column gives 1
                // (sellcount under OrderBy), the second 2 (under OrderByDesc), the third 3 (the
                // display order), and the fourth wraps back to 1.
                if (tag < 3) {
                    tag++;
                } else {
                    tag = 1;
                }
                // Modes 0 and 10 send tags 3, which rebinds without a spinner. The other modes
                // send tags 1, whose message also finishes the refresh spinner.
                if (ifSearch == 0) {
                    doRequestHomeOhterGoods(3);
                } else if (ifSearch == 2) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 10) {
                    doRequestBrandGoods(3);
                } else if (ifSearch == 3) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 99) {
                    doRequestHomeClassify(1);
                }
                // The arrow follows the step: red up for 1, red down for 2, and a gray down arrow
                // with gray text for 3, the display-order step.
                Drawable rightDrawable = null;
                switch (tag) {
                    case 1:
                        rightDrawable = getResources().getDrawable(R.mipmap.arrow_drop_top_red);
                        tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 2:
                        rightDrawable = getResources().getDrawable(R.mipmap.arrow_drop_down_red);
                        tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 3:
                        rightDrawable = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                        tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                        break;
                }
                // After the cycle above tag is always 1 to 3, so a drawable has been picked.
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvDesc1.setCompoundDrawables(null, null, rightDrawable, null);

                // The other two headers return to gray so only the clicked column looks active;
                // the third header has no arrow to reset.
                Drawable grayDrawableTv2 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                grayDrawableTv2.setBounds(0, 0, grayDrawableTv2.getMinimumWidth(), grayDrawableTv2.getMinimumHeight());
                tvDesc2.setCompoundDrawables(null, null, grayDrawableTv2, null);
                tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                break;
            case R.id.tv_select_desc2:
                // The second header sorts by Price with the same three-step cycle and arrows as
                // the first.
                choseTag = 2;
                skip = 0;
                if (centerTag != choseTag) {
                    centerTag = choseTag;
                    tag = 0;
                }
                if (tag < 3) {
                    tag++;
                } else {
                    tag = 1;
                }
                if (ifSearch == 0) {
                    doRequestHomeOhterGoods(3);
                } else if (ifSearch == 2) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 10) {
                    doRequestBrandGoods(3);
                } else if (ifSearch == 3) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 99) {
                    doRequestHomeClassify(1);
                }
                Drawable rightDrawable2 = null;
                switch (tag) {
                    case 1:
                        rightDrawable2 = getResources().getDrawable(R.mipmap.arrow_drop_top_red);
                        tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 2:
                        rightDrawable2 = getResources().getDrawable(R.mipmap.arrow_drop_down_red);
                        tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 3:
                        rightDrawable2 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                        tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                        break;
                }
                rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(), rightDrawable2.getMinimumHeight());
                tvDesc2.setCompoundDrawables(null, null, rightDrawable2, null);

                // Header one goes back to a gray arrow and gray text, and header three to gray
                // text.
                Drawable grayDrawableTv1 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                grayDrawableTv1.setBounds(0, 0, grayDrawableTv1.getMinimumWidth(), grayDrawableTv1.getMinimumHeight());
                tvDesc1.setCompoundDrawables(null, null, grayDrawableTv1, null);
                tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                break;
            case R.id.tv_select_desc3:
                choseTag = 3;
                skip = 0;
                if (centerTag != choseTag) {
                    centerTag = choseTag;
                    tag = 0;
                }
                // The third column has only two steps: 1 sends DisplayTime under OrderByDesc and
                // turns the text red, and 2 returns to the display order in gray. Its own arrow is
                // not changed.
                if (tag < 2) {
                    tag++;
                } else {
                    tag = 1;
                }
                if (ifSearch == 0) {
                    doRequestHomeOhterGoods(3);
                } else if (ifSearch == 2) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 10) {
                    doRequestBrandGoods(3);
                } else if (ifSearch == 3) {
                    doRequestSearchGoods(1);
                } else if (ifSearch == 99) {
                    doRequestHomeClassify(1);
                }
                switch (tag) {
                    case 1:
                        tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 2:
                        tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                        break;
                }
                // Both other headers get a fresh gray arrow and gray text, so the newest-first
                // column is the only one marked.
                Drawable grayDrawableTv3 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                grayDrawableTv3.setBounds(0, 0, grayDrawableTv3.getMinimumWidth(), grayDrawableTv3.getMinimumHeight());
                tvDesc1.setCompoundDrawables(null, null, grayDrawableTv3, null);

                Drawable grayDrawableTv21 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                grayDrawableTv21.setBounds(0, 0, grayDrawableTv21.getMinimumWidth(), grayDrawableTv21.getMinimumHeight());
                tvDesc2.setCompoundDrawables(null, null, grayDrawableTv21, null);
                tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                break;
        }
    }
}
