/*
 * Shows a paged grid of goods tied to a coupon link, with three sortable header labels. initData
 * pulls product ids and coupon ids out of the "url" extra and sends the first request. After that,
 * the header labels, pull-to-refresh and load-more each call doRequestHomeOhterGoods with a mode
 * of 0, 1 or 2. That method builds a JSON body from the sort fields choseTag and tag, the page
 * counter skip and the flags isFirst and cates, posts it, and in the callback fills or extends
 * list. The handlers Handler then builds or notifies the grid adapter and ends the refresh
 * spinners.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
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
import com.xj.hpqq.huopinquanqiu.bean.HomeOhterGridviewGoodsBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeOtherGridviewAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponGoodsActivity extends BaseActivity implements View.OnClickListener {

    private MyGridView gridView;
    private HomeOtherGridviewAdapter homeOtherGridviewAdapter;
    private SmartRefreshLayout refresh;
    /**
     * Backing data for the grid. A mode 0 or mode 1 response points this field at the parsed
     * results list; a mode 2 response appends to it.
     */
    private ArrayList<HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean> list = new ArrayList<>();
    private TextView tvDesc1;
    private TextView tvDesc2;
    private TextView tvDesc3;
    /**
     * Page counter. Each request asks for 10 items starting at skip * 10, so skip 2 starts at
     * offset 20. Refresh and every sort click reset it to 0, and load-more raises it.
     */
    private int skip = 0;
    /**
     * Sort step within the current column. The first two labels use steps 1 to 3 (ascending,
     * descending, default order) and the third label uses 1 to 2; the value is 0 until a label is
     * first clicked. Inside doRequestHomeOhterGoods it is read as this.tag, because that method's
     * parameter has the same name.
     */
    int tag = 0;
    /**
     * Column last clicked: 1, 2 or 3. While it is 0 the request falls to the default order.
     */
    int choseTag = 0;
    /**
     * Column that the current tag belongs to. When a different label is clicked, tag restarts from
     * 0, so the new column begins at step 1.
     */
    int centerTag = 1;
    String ProductIdIn;
    String HomeCouponId;
    String MemberCouponId;
    /**
     * Sent as Cates. It stays true only until the first mode 0 response succeeds.
     */
    boolean cates = true;
    private RelativeLayout rlNoGoods;
    /**
     * Becomes true once the first mode 0 response succeeds. From then on, requests send
     * HomeCouponId as false and MemberCouponId as empty instead of the ids parsed from the url.
     */
    private boolean isFirst = false;
    HomeOhterGridviewGoodsBean.CategoriesBean categoriesBean;
    /**
     * Integer product ids parsed from the skus parameter and sent as ProductIdIn on every request.
     */
    JSONArray idList = new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_goods);
        // Views are looked up before initData, because initData already sends the first request
        // and its response writes to rlNoGoods, gridView and refresh.
        findView();
        initData();
        initViews();
    }

    /**
     * Parses the launch url and starts the first page load. Any runtime failure is caught and
     * printed, and then no request is sent: a missing extra, fewer than three segments, no skus
     * value or a non-numeric id.
     */
    private void initData() {
        setTvTitle("优惠商品");
        try {
            String url = getIntent().getStringExtra("url");
            // split takes a regex, so this cuts at "productlist" optionally followed by "/" and
            // keeps the text after the first match.
            String str1 = url.split("productlist/?")[1];
            // Each key's value is read from the "&" segment it is found in. The url needs at least
            // three segments.
            if (str1.split("&")[0].contains("skus")) {//ProductIdIn
                ProductIdIn = str1.split("&")[0].split("=")[1];

            } else if (str1.split("&")[0].contains("cpid")) {//HomeCouponId
                HomeCouponId = str1.split("&")[0].split("=")[1];
            } else if (str1.split("&")[0].contains("mcid")) {
                MemberCouponId = str1.split("&")[0].split("=")[1];
            }
            if (str1.split("&")[1].contains("skus")) {//ProductIdIn
                ProductIdIn = str1.split("&")[1].split("=")[1];
            } else if (str1.split("&")[1].contains("cpid")) {
                HomeCouponId = str1.split("&")[1].split("=")[1];
            } else if (str1.split("&")[1].contains("mcid")) {
                MemberCouponId = str1.split("&")[1].split("=")[1];
            }
            if (str1.split("&")[2].contains("skus")) {//ProductIdIn
                ProductIdIn = str1.split("&")[2].split("=")[1];
            } else if (str1.split("&")[2].contains("cpid")) {
                HomeCouponId = str1.split("&")[2].split("=")[1];
            } else if (str1.split("&")[2].contains("mcid")) {
                MemberCouponId = str1.split("&")[2].split("=")[1];
            }
            // Drops three characters from each end of the skus value, then parses the
            // comma-separated rest; for example, "abc12,34xyz" becomes ids 12 and 34. If no
            // segment held skus, ProductIdIn is null, this throws, and the catch below takes it.
            String substring = ProductIdIn.substring(3, ProductIdIn.length() - 3);
            String[] split = substring.split(",");
            for (int i = 0; i < split.length; i++) {
                idList.put(Integer.valueOf(split[i]));
            }
            // Mode 0 is the first load, and only a successful mode 0 response flips cates and
            // isFirst.
            doRequestHomeOhterGoods(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the three sort labels, the refresh callbacks and item clicks. It runs after initData,
     * so the first request may already be in flight.
     */
    private void initViews() {
        tvDesc1.setOnClickListener(this);
        tvDesc2.setOnClickListener(this);
        tvDesc3.setOnClickListener(this);
        SmartRefreshLayout refresh = this.refresh;
        // setDefaultRefreshHeaderCreater is a static setter, so this header creator applies
        // app-wide rather than only to this.refresh.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context , RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.main_red , android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
        this.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads from page 0 in mode 1 and keeps the current sort.
                skip = 0;
                doRequestHomeOhterGoods(1);
            }
        });
        this.refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page in mode 2. If that request fails, the failure
                // callback lowers skip again.
                skip++;
                doRequestHomeOhterGoods(2);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
                // Stores isShop as false in preferences before opening the detail screen with the
                // tapped product's id.
                SpUtil.getInstance(CouponGoodsActivity.this).put("isShop" , false);
                Intent intent = new Intent(CouponGoodsActivity.this , OtherFragmentGoodsInfoAcitivty.class);
                intent.putExtra("ProductId" , list.get(position).getId());
                startActivity(intent);
            }
        });

    }

    private void findView() {
        gridView = (MyGridView) findViewById(R.id.home_other_gridview);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        tvDesc1 = (TextView) findViewById(R.id.tv_select_desc1);
        tvDesc2 = (TextView) findViewById(R.id.tv_select_desc2);
        tvDesc3 = (TextView) findViewById(R.id.tv_select_desc3);
        rlNoGoods = (RelativeLayout) findViewById(R.id.rl_no_goods);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_desc1://销量排序
                skip = 0;
                choseTag = 1;
                // Switching columns restarts the step at 0, so the first click on a new label
                // yields step 1.
                if (centerTag != choseTag) {
                    centerTag = choseTag;
                    tag = 0;
                }
                // Steps cycle 1, 2, 3, 1, with the else branch going from 3 back to 1. So tag is
                // always 1 to 3 here, and the switch below always assigns drawable.
                if (tag < 3) {
                    tag++;
                } else {
                    tag = 1;
                }
                // The request reads choseTag and tag, so both must be set before this call.
                doRequestHomeOhterGoods(0);
                Drawable drawable = null;
                switch (tag) {
                    case 1://正序 红色图片
                        drawable = getResources().getDrawable(R.mipmap.arrow_drop_top_red);
                        tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 2://降序
                        drawable = getResources().getDrawable(R.mipmap.arrow_drop_down_red);
                        tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 3://取消
                        drawable = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                        tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                        break;
                }

                // setCompoundDrawables uses the drawable's bounds as given, unlike the
                // WithIntrinsicBounds variant, so the bounds are set to the minimum size first.
                drawable.setBounds(0 ,
                        0 ,
                        drawable.getMinimumWidth() ,
                        drawable.getMinimumHeight()); //设置边界
                tvDesc1.setCompoundDrawables(null , null , drawable , null);
                // The price label is reset to a gray arrow. The third label has no arrow and only
                // gets its color reset.
                Drawable drawable2 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                drawable2.setBounds(0 ,
                        0 ,
                        drawable2.getMinimumWidth() ,
                        drawable2.getMinimumHeight()); //设置边界
                tvDesc2.setCompoundDrawables(null , null , drawable2 , null);
                tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                break;
            case R.id.tv_select_desc2://价格排序
                skip = 0;
                choseTag = 2;
                if (centerTag != choseTag) {
                    centerTag = choseTag;
                    tag = 0;
                }
                if (tag < 3) {
                    tag++;
                } else {
                    tag = 1;
                }
                doRequestHomeOhterGoods(0);
                Drawable drawable1 = null;
                switch (tag) {
                    case 1://正序 红色图片
                        drawable1 = getResources().getDrawable(R.mipmap.arrow_drop_top_red);
                        tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 2://降序
                        drawable1 = getResources().getDrawable(R.mipmap.arrow_drop_down_red);
                        tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 3://取消
                        drawable1 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                        tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                        break;
                }
                drawable1.setBounds(0 ,
                        0 ,
                        drawable1.getMinimumWidth() ,
                        drawable1.getMinimumHeight()); //设置边界
                tvDesc2.setCompoundDrawables(null , null , drawable1 , null);
                Drawable drawable4 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                drawable4.setBounds(0 ,
                        0 ,
                        drawable4.getMinimumWidth() ,
                        drawable4.getMinimumHeight()); //设置边界
                tvDesc1.setCompoundDrawables(null , null , drawable4 , null);
                tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                break;
            case R.id.tv_select_desc3://创建时间排序
                skip = 0;
                choseTag = 3;
                if (centerTag != choseTag) {
                    centerTag = choseTag;
                    tag = 0;
                }
                // The time label has two steps: 1 sorts by DisplayTime descending and 2 returns to
                // the default order, cycling 1, 2, 1.
                if (tag < 2) {
                    tag++;
                } else {
                    tag = 1;
                }
                doRequestHomeOhterGoods(0);

                switch (tag) {
                    case 1://正序
                        tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_red));
                        break;
                    case 2://取消
                        tvDesc3.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                        break;
                }
                Drawable drawable5 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                drawable5.setBounds(0 ,
                        0 ,
                        drawable5.getMinimumWidth() ,
                        drawable5.getMinimumHeight()); //设置边界
                tvDesc1.setCompoundDrawables(null , null , drawable5 , null);
                Drawable drawable7 = getResources().getDrawable(R.mipmap.arrow_drop_down_gray);
                drawable7.setBounds(0 ,
                        0 ,
                        drawable7.getMinimumWidth() ,
                        drawable7.getMinimumHeight()); //设置边界
                tvDesc2.setCompoundDrawables(null , null , drawable7 , null);
                tvDesc1.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                tvDesc2.setTextColor(getResources().getColor(R.color.gridview_text_gray));
                break;
        }
    }

    /**
     * Builds the list query from the current sort and paging state and posts it. The parameter tag
     * is the request mode (0 first load or re-sort, 1 refresh, 2 load-more) and only steers how
     * the response is applied. The sort step is this.tag.
     */
    public void doRequestHomeOhterGoods(final int tag) {
        final JSONObject map = new JSONObject();
        try {
            // Before any label is clicked, choseTag is 0 and the default branch asks for
            // displayorder,displaytime in OrderByDesc.
            switch (choseTag) {//排序控制变量
                case 1:
                    switch (this.tag) {
                        case 1://正序
                            map.put("OrderBy" , "sellcount");
                            break;
                        case 2://降序
                            map.put("OrderByDesc" , "sellcount");
                            break;
                        case 3://取消
                            // Step 3 cancels the column sort and uses the same default order as an
                            // unsorted request.
                            map.put("OrderByDesc" , "displayorder,displaytime");
                            break;
                    }
                    break;
                case 2:
                    switch (this.tag) {
                        case 1://正序
                            map.put("OrderBy" , "Price");
                            break;
                        case 2://降序
                            map.put("OrderByDesc" , "Price");
                            break;
                        case 3://取消
                            map.put("OrderByDesc" , "displayorder,displaytime");
                            break;
                    }
                    break;
                case 3:
                    switch (this.tag) {
                        case 1://正序
                            map.put("OrderByDesc" , "DisplayTime");
                            break;
                        case 2://取消
                            map.put("OrderByDesc" , "displayorder,displaytime");
                            break;
                    }
                    break;
                default:
                    map.put("OrderByDesc" , "displayorder,displaytime");
                    break;
            }
            map.put("Brands" , "");
            map.put("CateIds" , "");
            map.put("Keywords" , "");
            // The value is a JSONArray, so the ids go out as a JSON array of numbers.
            map.put("ProductIdIn" ,idList);
            // Before the first mode 0 success, the parsed coupon ids are sent; after it,
            // HomeCouponId goes out as boolean false and MemberCouponId as empty. A refresh or
            // load-more before that success still sends the ids.
            if (isFirst) {
                map.put("HomeCouponId" , false);
                map.put("MemberCouponId" , "");
            } else {
                map.put("HomeCouponId" , HomeCouponId);
                map.put("MemberCouponId" , MemberCouponId);
            }
            map.put("Cates" , cates);
            // Offset in items at 10 per page, so skip 3 asks for items 30 to 39.
            map.put("skip" , skip * 10);
            map.put("take" , 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DaVinci.with(this).getHttpRequest().doPost("http://www.mall.example/wap/product/list/index" , map ,
                                                   new OnDaVinciRequestListener() {
                                                       @Override
                                                       public void onDaVinciRequestSuccess(String result) {
                                                           try {
                                                               // A parse error or a missing products block lands in
                                                               // the catch below, which routes to the failure
                                                               // handler.
                                                               HomeOhterGridviewGoodsBean bean = GsonImpl.get()
                                                                       .toObject(result ,
                                                                                 HomeOhterGridviewGoodsBean.class);
                                                               switch (tag) {
                                                                   case 0:
                                                                       // Only a mode 0 success flips these flags, so later
                                                                       // requests drop the coupon ids and send Cates false.
                                                                       cates = false;
                                                                       isFirst = true;
                                                                       // The old list object is cleared before the field is
                                                                       // pointed at the new results. Message 1 then builds
                                                                       // a fresh adapter around the new list.
                                                                       list.clear();
                                                                       list = bean.getProducts().getResults();
                                                                       // An empty result hides the grid and shows the
                                                                       // no-goods view. Each mode repeats the same check.
                                                                       if (list.size() == 0) {// 无商品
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
                                                                       // Refresh replaces the list as mode 0 does but
                                                                       // leaves cates and isFirst alone. Message 2 also
                                                                       // ends the refresh spinner.
                                                                       list = bean.getProducts().getResults();
                                                                       if (list.size() == 0) {// 无商品
                                                                           rlNoGoods.setVisibility(View.VISIBLE);
                                                                           gridView.setVisibility(View.GONE);
                                                                       } else {
                                                                           rlNoGoods.setVisibility(View.GONE);
                                                                           gridView.setVisibility(View.VISIBLE);
                                                                       }
                                                                       handlers.sendEmptyMessage(2);
                                                                       break;
                                                                   case 2:
                                                                       // An empty page only shows a toast. skip stays
                                                                       // raised, so the next load-more asks for the page
                                                                       // after it.
                                                                       if (bean.getProducts().getResults().size() == 0) {
                                                                           ToastUtil.showToast("暂无更多商品信息...");
                                                                       }
                                                                       // Appends to the list field; message 3 then notifies
                                                                       // the existing adapter, building one only if none
                                                                       // exists yet.
                                                                       list.addAll(bean.getProducts().getResults());
                                                                       if (list.size() == 0) {// 无商品
                                                                           rlNoGoods.setVisibility(View.VISIBLE);
                                                                           gridView.setVisibility(View.GONE);
                                                                       } else {
                                                                           rlNoGoods.setVisibility(View.GONE);
                                                                           gridView.setVisibility(View.VISIBLE);
                                                                       }
                                                                       handlers.sendEmptyMessage(3);
                                                                       break;
                                                               }
                                                           } catch (Exception e) {
                                                               e.printStackTrace();
                                                               // Calling the failure handler here also stops the
                                                               // spinners and rolls back a load-more page when the
                                                               // response arrived but could not be applied.
                                                               onDaVinciRequestFailed(e.toString());
                                                           }


                                                       }

                                                       @Override
                                                       public void onDaVinciRequestFailed(String errorMsg) {
                                                           // The spinners end, and a failed load-more
                                                           // keeps its page to ask again.
                                                           refresh.finishRefresh();
                                                           refresh.finishLoadmore();
                                                           // Only mode 2 raised skip, so only mode 2 undoes it;
                                                           // skip 3 goes back to 2.
                                                           if (tag == 2) {
                                                               skip--;
                                                           }
                                                       }
                                                   });
    }

    /**
     * Applies each response to the UI: message 1 for the first load, 2 for refresh, 3 for
     * load-more. It is created without a Looper argument, so it uses the looper of the thread that
     * builds the activity.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setLoadingAnimationEnd();
            switch (msg.what) {
                case 1:
                    // A new adapter is built because the list field now points at a different
                    // object from the one any earlier adapter was given.
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list , CouponGoodsActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    break;
                case 2:
                    homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list , CouponGoodsActivity.this);
                    gridView.setAdapter(homeOtherGridviewAdapter);
                    // The refresh spinner ends only after the grid has its new adapter.
                    refresh.finishRefresh();
                    break;
                case 3:
                    // Builds the adapter if no earlier message 1 or 2 made one.
                    if (homeOtherGridviewAdapter == null) {
                        homeOtherGridviewAdapter = new HomeOtherGridviewAdapter(list , CouponGoodsActivity.this);
                        gridView.setAdapter(homeOtherGridviewAdapter);
                    }
                    homeOtherGridviewAdapter.notifyDataSetChanged();
                    refresh.finishLoadmore();
                    break;

            }
        }
    };
}
