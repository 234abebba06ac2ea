/*
 * Shows one mall's storefront: a header with name, sales, goods count, description and logo, a
 * paged grid of its goods, a sort menu, a favorite toggle and WeChat sharing. onCreate binds
 * views, fills the sort options and issues the first goods request with tag 0. doRequestMallGoods
 * posts the mall id, sort order and a skip/take window, parses the reply into mallinfobean and, by
 * tag, replaces or appends the goods list before the Handler rebuilds or refreshes the grid
 * adapter. Each successful reply also starts a Volley fetch of the mall logo into bitShare, which
 * the share dialog uses as its thumbnail.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;
import cn.hadcn.davinci.volley.RequestQueue;
import cn.hadcn.davinci.volley.Response;
import cn.hadcn.davinci.volley.VolleyError;
import cn.hadcn.davinci.volley.toolbox.ImageRequest;
import cn.hadcn.davinci.volley.toolbox.Volley;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.DescPopupwindowBean;
import com.xj.hpqq.huopinquanqiu.bean.MallInfoBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.DescPopupwindowListAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.ShopMallGoodsAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.WechatShareManager;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView mallGridview;
    private SmartRefreshLayout mallfresh;
    private ShopMallGoodsAdapter shopMallGoodsAdapter;
    /**
     * Page index, not an item offset: the request sends skip * 10 with take 10, so skip 2 asks for
     * items 21 to 30.
     */
    private int skip = 0;
    private TextView tvShopName, tvSaleCount, tvAllCount, tvFav, tvDesc, tvShopDesc;
    private SimpleDraweeView shopImage;
    /**
     * For tags 0 and 3 this field is re-pointed at the response's list, and the adapter built for
     * message 1 is given that same object. Later appends therefore land in the list the adapter
     * already holds.
     */
    private ArrayList<MallInfoBean.ResultsBean> mallInfoList = new ArrayList<>();
    private ArrayList<DescPopupwindowBean> descList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * OrderBy value for every goods request; a pick from the sort popup replaces it with that
     * entry's type string.
     */
    private String destType = "-DisplayOrder,-Id";
    /**
     * Created lazily by getBitmap and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    // 分享管理
    private WechatShareManager mShareManager;
    /**
     * Share thumbnail, replaced each time a logo request finishes; the error path stores the
     * default icon instead.
     */
    private Bitmap bitShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        // The animation is ended by either goods-request callback or by a successful logo load.
        setLoadingAnimationStart();
        findView();
        initData();
        initViews();
        // Tag 0 is the only request that also fills the header views.
        doRequestMallGoods(0);
        mShareManager = WechatShareManager.getInstance(this);
        setIvTitleRightShow(View.VISIBLE);
        setIvTitleRightIcon(R.mipmap.ic_share_gray);
        setIvTitleRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void showShareDialog() {
        // Sharing needs the mall's id, name and description from a successful reply, so a tap
        // before the first reply arrives does nothing.
        if (mallinfobean == null || mallinfobean.getMall() == null) {
            return;
        }
        final AlertDialog dialogs = new AlertDialog.Builder(this).create();
        // The window is set up after show(); bottom gravity with full width and wrapped height
        // makes the dialog sit at the screen's bottom edge.
        dialogs.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share, null, false);
        Window window = dialogs.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share targets first check MyApplication.api for an installed WeChat and
                // only show a toast when it is missing.
                if (!MyApplication.api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信");
                } else {
                    dialogs.dismiss();
                    // The friend share uses the mall's own name and description, with a page link
                    // built from the mall id and the latest bitShare as the thumbnail.
                    WechatShareManager.ShareContentWebpage content = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(mallinfobean.getMall()
                                            .getName(),
                                    mallinfobean.getMall().getMallDescription(),
                                    "http://www.mall-shop.example/#/shop/mallindex?id=" + mallinfobean.getMall()
                                            .getId(),
                                    bitShare);
                    // 0: 分享给微信好友
                    mShareManager.shareByWebchat(content, 0);
                }
            }
        });
        contentView.findViewById(R.id.ll_quan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信");
                } else {
                    dialogs.dismiss();
                    // The moments share uses a fixed title and slogan rather than the mall's name,
                    // but the same mall link.
                    WechatShareManager.ShareContentWebpage content = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(
                            "优品汇",
                            "优品汇-全球好物优选，产地直供，一起分享快乐拼",
                            "http://www.mall-shop.example/#/shop/mallindex?id=" + mallinfobean.getMall().getId(),
                            bitShare);
                    // 1: 分享到朋友圈
                    mShareManager.shareByWebchat(content, 1);
                }
            }
        });
        // Tapping the dialog's outer area closes it without sharing.
        contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
    }

    private void initViews() {
        mallfresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // skip is raised before the request; the failure callback lowers it again so the
                // next attempt asks for the same page.
                skip++;
                doRequestMallGoods(1);
            }
        });
        // Static setter on the layout class, so it sets the default header beyond this screen's
        // own refresh layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //更改主题颜色的写法
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header
            }
        });
        tvDesc.setOnClickListener(this);
        mallGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MallActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                // The "isShop" flag is saved to preferences and OrderFrom 3 is passed before the
                // detail screen opens.
                SpUtil.getInstance(MallActivity.this).put("isShop", true);
                // position indexes mallInfoList, which must stay the list backing the grid's
                // adapter for the product id to match the tapped cell.
                intent.putExtra("ProductId", mallInfoList.get(position).getId());
                intent.putExtra("OrderFrom", 3);
                startActivity(intent);
            }
        });
        tvFav.setOnClickListener(this);
    }


    private void initData() {
        // Each entry pairs a label for tvDesc with an OrderBy string; going by the two price
        // labels, a leading minus orders descending, and Id breaks ties.
        descList.add(new DescPopupwindowBean("销量排序", "-SellCount,-Id"));
        descList.add(new DescPopupwindowBean("最新上架", "-DisplayTime"));
        descList.add(new DescPopupwindowBean("价格从高到低", "-Price,-Id"));
        descList.add(new DescPopupwindowBean("价格从低到高", "Price,-Id"));

    }

    private void findView() {
        mallGridview = (MyGridView) findViewById(R.id.mall_gridview);
        mallfresh = (SmartRefreshLayout) findViewById(R.id.mall_refresh);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvSaleCount = (TextView) findViewById(R.id.tv_shop_sale_count);
        tvAllCount = (TextView) findViewById(R.id.tv_all_goods);
        tvFav = (TextView) findViewById(R.id.tv_fav_shop);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        shopImage = (SimpleDraweeView) findViewById(R.id.iv_shop_icon);
        tvShopDesc = (TextView) findViewById(R.id.tv_shop_desc);
    }

    /**
     * Latest parsed reply, overwritten by each successful goods request and read by the share
     * dialog and getBitmap.
     */
    MallInfoBean mallinfobean = null;

    /**
     * tag selects how the reply is used: 0 is the first load with header, 1 appends a load-more
     * page, 3 replaces the list after a sort change. Other values still parse and update the
     * favorite icon but leave the list alone.
     */
    public void doRequestMallGoods(final int tag) {
        JSONObject map = new JSONObject();
        try {
            // A missing MallId extra is sent as 0.
            map.put("MallId", getIntent().getIntExtra("MallId", 0));
            map.put("OrderBy", destType);
            map.put("skip", skip * 10);
            map.put("take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.mall-shop.example/wap/mall/index", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                setLoadingAnimationEnd();
                try {
                    // Any exception here, such as a reply without a mall, falls to the catch,
                    // which still finishes the load-more spinner.
                    mallinfobean = GsonImpl.get().toObject(s, MallInfoBean.class);
                    // The logo is requested again on every successful reply, load-more pages
                    // included.
                    getBitmap();
                    // Only the first load writes the header; a sort change leaves it as it was.
                    if (tag == 0) {
                        setTvTitle(mallinfobean.getMall().getName());
                        tvShopName.setText(TextUtils.isEmpty(mallinfobean.getMall().getName()) ? "" : mallinfobean
                                .getMall().getName());
                        tvSaleCount.setText("" + mallinfobean.getMall().getSellCount());
                        tvAllCount.setText("全部商品(" + mallinfobean.getTotal() + ")");
                        tvShopDesc.setText(mallinfobean.getMall().getMallDescription());
                        shopImage.setImageURI(Uri.parse("http://img.mall-image.example/dpp" + mallinfobean.getMall().getMallLogo()));
                    }

                    // Only the collected icon is set here; an unfavorited mall keeps whatever icon
                    // the layout or the favorite request last set.
                    if (mallinfobean.isFavorited()) {
                        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_collect);
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        tvFav.setCompoundDrawables(null, rightDrawable, null, null);
                    }
                    switch (tag) {
                        case 0:
                            mallInfoList.clear();
                            // clear() empties the old list still held by the current adapter, then
                            // the field takes the new list and message 1 builds a fresh adapter
                            // around it.
                            mallInfoList = mallinfobean.getResults();
                            handlers.sendEmptyMessage(1);
                            break;
                        case 1:
                            // Appending to the list the adapter already holds is why message 2
                            // only needs notifyDataSetChanged.
                            mallInfoList.addAll(mallinfobean.getResults());
                            handlers.sendEmptyMessage(2);
                            break;
                        // The caller has already reset skip to 0, so this page starts from the
                        // first item in the new order.
                        case 3:
                            // 页面重新请求
                            mallInfoList.clear();
                            mallInfoList = mallinfobean.getResults();
                            handlers.sendEmptyMessage(1);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mallfresh.finishLoadmore();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                setLoadingAnimationEnd();
                mallfresh.finishLoadmore();
                // Undoes the load-more increment: with skip 3 the failed request asked for offset
                // 30, and skip drops back to 2.
                if (tag == 1 && skip > 0) {
                    skip--;
                }
            }
        });
    }

    /**
     * Built with the default constructor on the main thread, so messages run on the UI thread.
     * Message 1 installs a new adapter, message 2 refreshes the existing one and ends the
     * load-more spinner.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shopMallGoodsAdapter = new ShopMallGoodsAdapter(mallInfoList, MallActivity.this);
                    mallGridview.setAdapter(shopMallGoodsAdapter);
                    break;
                case 2:
                    // Relies on the adapter made by an earlier message 1, since appends only
                    // follow a first load.
                    shopMallGoodsAdapter.notifyDataSetChanged();
                    mallfresh.finishLoadmore();
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("InflateParams")
    private void showDescPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_desc, null);
        ListView lvDesc;
        lvDesc = (ListView) contentView.findViewById(R.id.lv_desc);
        DescPopupwindowListAdapter descPopupwindowListAdapter = new DescPopupwindowListAdapter(this, descList);
        lvDesc.setAdapter(descPopupwindowListAdapter);
        // 获取屏幕的高度和宽度
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int mHeight = dm.heightPixels;
        int mWidth = dm.widthPixels;
        // Popup width is a quarter of the screen width plus 20 px, e.g. 1080 px wide gives 290 px;
        // the height wraps the list.
        popupWindow = new PopupWindow(contentView, mWidth * 1 / 4 + 20, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false passes touches on, so the popup still handles outside taps and
                // closes.
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        lvDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen type becomes the new OrderBy and its label is shown. skip returns to
                // 0, and tag 3 replaces the grid's list rather than appending to it.
                destType = descList.get(position).getDescType();
                tvDesc.setText(descList.get(position).getDescTitle());
                popupWindow.dismiss();
                skip = 0;
                doRequestMallGoods(3);
            }
        });
        // 设置背景图片
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void onClick(View v) {
        // Both views were registered with this listener in initViews.
        switch (v.getId()) {
            case R.id.tv_fav_shop:
                doRequestFavorite();
                break;
            case R.id.tv_desc:
                showDescPopupWindow(v);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the favorite on the server. The reply's "Favorited" boolean, not the current icon,
     * decides which icon and toast appear.
     */
    public void doRequestFavorite() {
        JSONObject map = new JSONObject();
        try {
            map.put("MallId", getIntent().getIntExtra("MallId", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.mall-shop.example/wap/favorite", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    boolean favorited = object.getBoolean("Favorited");
                    if (favorited) {
                        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_collect);
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        tvFav.setCompoundDrawables(null, rightDrawable, null, null);
                        ToastUtil.showToast("收藏成功");
                    } else {
                        ToastUtil.showToast("取消收藏");
                        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_collect_un);
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        tvFav.setCompoundDrawables(null, rightDrawable, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // A failure text containing "401" is treated as not logged in and opens the login
                // screen with request code 1; any other failure is silent.
                if (!TextUtils.isEmpty(s) && s.contains("401")) {// 未登录时跳转登录
                    Intent intent = new Intent(MallActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void getBitmap() {
        try {
            // With no mall or no logo path, the earlier bitShare is kept.
            if (mallinfobean.getMall() == null ||
                    TextUtils.isEmpty(mallinfobean.getMall().getMallLogo()))
                return;
            if (mQueue == null) {
                mQueue = Volley.newRequestQueue(this);
            }
            // Asks for the logo scaled to at most 120 by 120 in RGB_565. On success a copy is
            // stored as bitShare and the loading animation is ended.
            ImageRequest imageRequest = new ImageRequest(
                    "http://img.mall-image.example/dpp" + mallinfobean.getMall().getMallLogo(),
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            bitShare = Bitmap.createBitmap(response);
                            setLoadingAnimationEnd();
                        }
                    }, 120, 120, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed logo fetch falls back to the bundled default icon so sharing still
                    // has a thumbnail.
                    bitShare = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default);
                }
            });
            mQueue.add(imageRequest);
        } catch (Exception e) {
            e.printStackTrace();
            setLoadingAnimationEnd();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the image queue, if one was made, so its queued logo requests are no longer
        // dispatched once the screen is destroyed.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
