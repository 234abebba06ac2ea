/*
 * Drives a product detail screen: onCreate posts a product-info request and a comment request, and
 * the info response fills the views, builds the image banner, the open-group list and the HTML
 * detail, fetches a share bitmap and starts a background thread that polls group-activity tips
 * once a minute for the handler to rotate through. Most actions read shopGoodsInfoDetailBean,
 * which stays null until the first successful info response, so most click branches check it
 * first. When a product has several specs, buying goes through showCatePopupWindow: the chosen
 * values in desc1 and desc2 resolve to specId, and doRequestOrderInfo posts it with isG, isLeader
 * and the quantity before opening SubmitOrderActivity. Sharing builds a card with a QR code that
 * can be sent to WeChat or saved to storage and the media library. A failure whose text contains
 * 401 opens LoginActivity with request code 1, and onActivityResult then reloads the product.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;
import cn.hadcn.davinci.volley.RequestQueue;
import cn.hadcn.davinci.volley.Response;
import cn.hadcn.davinci.volley.VolleyError;
import cn.hadcn.davinci.volley.toolbox.ImageRequest;
import cn.hadcn.davinci.volley.toolbox.Volley;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.GroupTipsBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.bean.ShopGoodsCommentBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopGoodsInfoDetailBean;
import com.xj.hpqq.huopinquanqiu.bean.TagBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.ShopGoodsCommentAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.ShopRecommendGoodsAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.SkuAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.TagAdapter;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeAdWebDefaultActivity;
import com.xj.hpqq.huopinquanqiu.home.view.MallActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.util.AppManager;
import com.xj.hpqq.huopinquanqiu.util.BitmapUtil;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.WechatShareManager;
import com.xj.hpqq.huopinquanqiu.widget.BannerView;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;
import com.xj.hpqq.huopinquanqiu.widget.HtmlFormat;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;
import com.xj.hpqq.huopinquanqiu.widget.flowtaglayout.FlowTagLayout;
import com.xj.hpqq.huopinquanqiu.widget.flowtaglayout.OnTagSelectListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick switch handles every view registered in
 * initViews and findView; each registered id needs a matching case there or its taps do nothing.
 */
public class OtherFragmentGoodsInfoAcitivty extends Activity implements View.OnClickListener {
    /**
     * Avatar inside the rotating tip banner; the handler either loads the tip's head image into it
     * or puts a default overlay on it.
     */
    private SimpleDraweeView ivProTips;

    /**
     * Included banner layout holding tvProTips and ivProTips; setTips hides it when a fresh
     * response arrives, and the handler shows and hides it for each tip in turn.
     */
    private View inProTips;
    private TextView tvProTips;
    /**
     * Latest parsed tips response; handler messages index into its getGroups() list with iTips, so
     * it must keep its list while a rotation is running.
     */
    private GroupTipsBean groupTipsBean;

    /**
     * Bottom-bar buttons: 1 and 4 toggle the favorite, 2 buys alone (isG false), and 3 and 5 buy
     * as group leader; 4 and 5 sit in llOrderBottom2 and the others in llOrderBottom1.
     */
    private LinearLayout llBottom1;
    private LinearLayout llBottom2;
    private LinearLayout llBottom3;
    LinearLayout llBottom4;
    LinearLayout llBottom5;
    private LinearLayout ll_home;
    private LinearLayout ll_home1;
    private LinearLayout ll_kefu;
    private LinearLayout ll_kefu1;
    private LinearLayout llCategary;

    /**
     * Bound to the same view ids as tvBottom2 and tvBottom3 in findView, so both pairs of fields
     * refer to the same two TextViews.
     */
    private TextView tvMoney1;
    private TextView tvMoney2;
    private TextView tvTip1;
    private TextView tvTip2;
    private TextView tvTip3;
    private TextView tvTip4;

    /**
     * Exactly one of these two bars is visible, chosen by intoFrom in initViews: llOrderBottom1
     * when intoFrom is 0, llOrderBottom2 otherwise.
     */
    LinearLayout llOrderBottom1;
    LinearLayout llOrderBottom2;
    LinearLayout llSmallTip1;
    LinearLayout llSmallTip2;
    LinearLayout llSmallTip3;
    LinearLayout llSmallTip4;
    private TextView tvIntoShop;
    private TextView tvSalePrice;
    private TextView tvMarkPrice;
    private TextView tvGoodsTitle;
    private TextView tvGoodsDetail;
    private TextView tvPostWay;
    private TextView tvPostMoney;
    private TextView tvPostAddress;
    private SimpleDraweeView ivCountry;
    private TextView tvSaleCount;
    private TextView tvTuanCount;
    private TextView tvSpikeCount;
    /**
     * Favorite icons for the two bottom bars; the info and favorite responses update ivFavorite2
     * when intoFrom is non-zero and ivFavorite otherwise, matching the bar that is shown.
     */
    ImageView ivFavorite;
    ImageView ivFavorite2;
    private RadioGroup radioGroup;
    private ScrollView scrollView;
    /**
     * Holds the service-info popup built by showTipPopupWindow; each call replaces it with a new
     * window.
     */
    private PopupWindow popupWindow;
    private TextView tvBottom2;
    private TextView tvCounty;
    private TextView tvBottom3;
    private TextView tvBottom5;

    private TextView tvLimit;

    /**
     * Shows the product's HTML detail under the first tab; its WebViewClient also dismisses the
     * loading dialog once the page finishes or fails.
     */
    private WebView webview;
    private RadioButton rb1;
    private RadioButton rb2;
    private MyGridView myGridView;
    private ShopGoodsCommentAdapter shopGoodsCommentAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Volley queue for the share bitmap, created lazily by getBitmap and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    private TextView tvShopName;
    private TextView tvShopGoodsCount;
    private TextView tvShopSaleCount;
    private LinearLayout llTips;
    private TextView tvTips;
    private LinearLayout llContent;
    private LinearLayout llErrorTip;
    private TextView tvErrorInfo;
    private MyListView listView;
    ImageView icBack;
    ImageView icShare;
    ImageView iv_erweima;
    LinearLayout llBack;
    LinearLayout llShareParent;

    /**
     * Spec-selection dialog; showCatePopupWindow replaces it on each call, and the confirm and
     * close handlers dismiss this field.
     */
    private AlertDialog dialog;
    private WechatShareManager mShareManager;
    private SimpleDraweeView ivShopIcon;
    SimpleDraweeView ivGoodsImage;

    private LinearLayout llWaitGroup;
    /**
     * Last parsed comment response; its total is shown on the comment tab label.
     */
    ShopGoodsCommentBean shopGoodsCommentBean;
    /**
     * Product image fetched by getBitmap, decoded no larger than 400 by 400, or the default icon
     * if the request fails. It is null until one of the two callbacks runs, and the share actions
     * skip sending while it is null.
     */
    private Bitmap bitShare;
    private ImageView toTopBtn;
    /**
     * First child of the scroll view, whose measured height tells doOnBorderListener whether the
     * bottom of the page has been reached.
     */
    private View contentView;

    private int skip = 0;
    /**
     * Copied from the mall in the info response and passed to MallActivity by the shop entry.
     */
    private int MallId = 0;//商家id
    private TagAdapter<TagBean> sizeTagAdapter1;
    private TagAdapter<TagBean> sizeTagAdapter2;
    int index = 0;
    /**
     * Quantity chosen in the spec dialog; it starts at 1, the minus button keeps it at 1 or more,
     * and it returns to 1 after an order request or when the dialog is closed.
     */
    int goodsCount = 1;
    /**
     * Id of the spec sent as SpecId with the order; set from the dialog's chosen values or, for
     * single-spec products, from the first spec.
     */
    int specId = 0;
    /**
     * Chosen level-one and level-two spec values in the dialog; both are reset to the empty string
     * each time showCatePopupWindow opens.
     */
    private String desc1 = "";
    private String desc2 = "";
    /**
     * Holds the previous level-two value while the level-one choice changes, so the same level-two
     * option can be checked again in the new list.
     */
    private String defaultDesc = "";
    private int realStock = 0;
    /**
     * Set by the bottom buttons before the dialog or order request: isG selects group prices in
     * the dialog and is sent as G, and isLeader is sent as Leader.
     */
    boolean isG = false;//是否成团
    boolean isLeader = false;
    private int tabTag = 1;
    /**
     * Parsed product detail; null until the first successful info response, after which it is
     * replaced only by a later reload.
     */
    ShopGoodsInfoDetailBean shopGoodsInfoDetailBean;
    /**
     * list holds comments as received; list2 holds them in reverse order and is the list the
     * comment adapter shows.
     */
    private ArrayList<ShopGoodsCommentBean.ResultsBean> list = new ArrayList<>();
    private ArrayList<ShopGoodsCommentBean.ResultsBean> list2 = new ArrayList<>();
    /**
     * Set to the product's spec list when the response has at least one spec.
     */
    private ArrayList<ShopGoodsInfoDetailBean.ProductBean.SpecsBean> spcesList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private List<CountDown> countDownList = new ArrayList<>();

    /**
     * Distinct level-one values in order of first appearance; index i here is the same index in
     * listDesc1 and in spceList, which the tag listeners rely on.
     */
    List<String> data1 = new ArrayList<>();
    List<String> data2 = new ArrayList<>();
    /**
     * For each level-one value, the level-two tags of every spec carrying that value; filled only
     * when the product has a second spec title.
     */
    private ArrayList<ArrayList<TagBean>> spceList = new ArrayList<>();
    /**
     * Tag lists backing the dialog: listDesc1 for level-one values and listDesc2 for the level-two
     * options of the current level-one choice.
     */
    private ArrayList<TagBean> listDesc1 = new ArrayList<>();
    private ArrayList<TagBean> listDesc2 = new ArrayList<>();
    private ArrayList<TagBean> listDesc3 = new ArrayList<>();
    private SkuAdapter skuAdapter1;
    private SkuAdapter skuAdapter2;
    /**
     * Read from the launching intent, defaulting to 0; a non-zero value switches to the second
     * bottom bar and favorite icon and adds FreeId to the order request.
     */
    private int intoFrom = 0;
    /**
     * When true, the buy-alone and group-buy buttons (2 and 3) show the presale toast instead of
     * ordering.
     */
    private boolean isPreSell = false;
    private int scrollY = 0;
    /**
     * Screen size in pixels from initData: height is the scroll distance after which the to-top
     * button appears, and width sizes the share card's image.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Tip poller created in initViews and started once, after the first successful info load;
     * onDestroy ends it by clearing isRun and interrupting it.
     */
    private Thread thread;
    /**
     * Request body reused by every tip poll; setTips overwrites ProductId on each call.
     */
    private JSONObject jsonObject = new JSONObject();
    /**
     * Volatile because the poller thread reads it while onDestroy writes it on the main thread;
     * the handler also stops scheduling tips once it is false.
     */
    private volatile boolean isRun = true;
    /**
     * Index of the tip being shown; reset to 0 by each tips response and after the last tip has
     * been shown.
     */
    private int iTips = 0;
    /**
     * Stock of the spec currently shown in the dialog; a value of 0 blocks the order when a
     * two-level choice is confirmed.
     */
    private int stokes = 0;

    /**
     * Order matters: findView must run before initViews, which attaches listeners to the found
     * views, and initData must run before initViews so that intoFrom picks the right bottom bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsinfo_detail);
        findView();
        initData();
        initViews();
        // The loading dialog is dismissed by whichever comes first: the info response, the HTML
        // page finishing or failing, or the share bitmap arriving.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setDialogText("商品信息载入中...");
        loadingDialog.show();
        // Info and comments are requested at the same time; the comment response does not depend
        // on shopGoodsInfoDetailBean.
        doRequestHomeOhterGoodsInfo();
        doRequestHomeOhterGoodsComment(0);
    }

    /**
     * Wires the WebView, tab switching, scroll-stop detection and click listeners, and creates
     * (without starting) the tip poller thread.
     */
    private void initViews() {
        // Each setTips call posts one request and then sleeps the poller for 60 seconds, so tips
        // refresh about once a minute until isRun turns false.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    setTips();
                }
            }
        });
        // Registers with the app-wide activity manager, which keeps its own record of this screen.
        AppManager.getAppManager().addActivity(this);
        // JavaScript and DOM storage are on for the detail HTML; wide viewport, single-column
        // layout and overview mode fit it to the screen width.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//可用JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        // File access, including from file URLs, is turned off for this WebView.
        webSettings.setAllowFileAccess(false); // 不允许访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(false); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Taken once so that doOnBorderListener can compare its height with the scroll position.
        if (contentView == null) {
            contentView = scrollView.getChildAt(0);
        }
        // Dismisses the loading dialog on both success and error, so a failed detail page does not
        // leave the dialog on screen.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
        // Tab one shows the HTML detail; tab two shows the comment list, or the empty-state tip
        // block when list holds no comments.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:

                        webview.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        llTips.setVisibility(View.GONE);
                        tvTips.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        // Decided from list, the unreversed copy; list2 always holds the same
                        // number of items after a first load.
                        if (list.size() == 0) {
                            llTips.setVisibility(View.VISIBLE);
                            tvTips.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                        } else {
                            llTips.setVisibility(View.GONE);
                            tvTips.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                        }
                        webview.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        // Detects when a fling ends: on finger lift it polls the scroll position every 5 ms and
        // treats two equal readings in a row as stopped. Example: readings 900, 1200, 1350, 1350
        // call handleStop on the fourth check.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Message code that tags these polling messages so handleMessage can recognise them.
            private int touchEventId = -9983761;
            // Handler tied to the main thread, so each poll reads getScrollY on the UI thread.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    // If the position has not changed since the last check the scroll has stopped;
                    // otherwise it posts another check and records the new position.
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Only ACTION_UP starts polling, because the view may keep scrolling after the
                    // finger leaves.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returns false so the ScrollView still receives and handles every touch event
                // itself.
                return false;
            }

            // Records the settled scroll position and updates the to-top button for it.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });

        // Opens a new detail screen for a related product; a tap on the product already shown does
        // nothing.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shopGoodsInfoDetailBean.getProduct().getId() != shopGoodsInfoDetailBean.getRelationProducts().get(position).getId()) {
                    Intent intent = new Intent(OtherFragmentGoodsInfoAcitivty.this, OtherFragmentGoodsInfoAcitivty.class);
                    intent.putExtra("ProductId", shopGoodsInfoDetailBean.getRelationProducts().get(position).getId());
                    startActivity(intent);
                }
            }
        });

        tvIntoShop.setOnClickListener(this);
        llBottom1.setOnClickListener(this);
        llBottom2.setOnClickListener(this);
        llBottom3.setOnClickListener(this);
        ll_home.setOnClickListener(this);
        ll_home1.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        ll_kefu1.setOnClickListener(this);
        llCategary.setOnClickListener(this);
        icBack.setOnClickListener(this);
        icShare.setOnClickListener(this);
        iv_erweima.setOnClickListener(this);
        llBottom4.setOnClickListener(this);
        llBottom5.setOnClickListener(this);
        // intoFrom 0 shows the first bottom bar; any other value shows the second one.
        if (intoFrom == 0) {
            llOrderBottom1.setVisibility(View.VISIBLE);
            llOrderBottom2.setVisibility(View.GONE);
        } else {
            llOrderBottom1.setVisibility(View.GONE);
            llOrderBottom2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the to-top button when the bottom of the content is in view or when the page has
     * scrolled at least one screen height. Example with height 1920: scrollY 1000 hides it unless
     * the bottom is reached; scrollY 2000 shows it.
     */
    private void doOnBorderListener() {
        // Bottom test: content height of 3000 with scrollY 1100 and view height 1900 gives 3000 <=
        // 3000, so the button shows even on a short page.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            toTopBtn.setVisibility(View.VISIBLE);
        } else if (scrollView.getScrollY() < height) {
            toTopBtn.setVisibility(View.GONE);
        } else if (scrollView.getScrollY() >= height) {
            toTopBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads intoFrom and the default display's size in pixels, both needed before initViews runs.
     */
    private void initData() {
        intoFrom = getIntent().getIntExtra("intoFrom", 0);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Full display height in pixels, used as the one-screen scroll threshold for the to-top
        // button.
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Runs on the poller thread. Each pass posts the product id for the tips; the success callback
     * restarts the banner rotation, and the thread then sleeps a minute. It reads
     * shopGoodsInfoDetailBean, which is set before the thread is started.
     */
    private void setTips() {
        try {
            // Reuses the shared body object, replacing its ProductId entry each time.
            jsonObject.put("ProductId", shopGoodsInfoDetailBean.getProduct().getId());
            // Posts the tips request to the shop's group-tips endpoint; a failed request leaves
            // the current banner state unchanged.
            DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/group/tips", jsonObject, new OnDaVinciRequestListener() {
                @Override
                public void onDaVinciRequestSuccess(String s) {
                    // Drops pending show and hide messages from the previous rotation so the old
                    // and new tip lists do not interleave.
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    inProTips.setVisibility(View.GONE);
                    groupTipsBean = GsonImpl.get().toObject(s, GroupTipsBean.class);
                    iTips = 0;
                    // Starts a new rotation only when there is at least one tip: tip 0 shows at
                    // once and is hidden 5 seconds later, and the handler continues from there.
                    if (groupTipsBean != null && groupTipsBean.getGroups() != null && groupTipsBean.getGroups().size() != 0 && handler != null) {
                        Message message = new Message();
                        message.arg1 = iTips;
                        message.what = 1;
                        handler.sendMessage(message);
                        handler.sendEmptyMessageDelayed(2, 5000);

                    }
                }

                @Override
                public void onDaVinciRequestFailed(String s) {
                }
            });
            // Thread.sleep is static, so this pauses the calling poller thread for 60 seconds;
            // onDestroy's interrupt wakes it early.
            thread.sleep(60000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void findView() {
        inProTips = findViewById(R.id.in_tips);
        // Looked up inside the included banner, because the page has another view with the id
        // tv_tips.
        tvProTips = (TextView) inProTips.findViewById(R.id.tv_tips);
        ivProTips = (SimpleDraweeView) inProTips.findViewById(R.id.iv_tips);
        llWaitGroup = (LinearLayout) findViewById(R.id.ll_wait_group);
        tvLimit = (TextView) findViewById(R.id.tv_limit);
        tvSalePrice = (TextView) findViewById(R.id.tv_sale_price);
        tvMarkPrice = (TextView) findViewById(R.id.tv_first_price);
        tvSaleCount = (TextView) findViewById(R.id.tv_sale_count);
        tvTuanCount = (TextView) findViewById(R.id.tv_sale_tuan);
        tvSpikeCount = (TextView) findViewById(R.id.tv_spike_count);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_goods_title);
        tvGoodsDetail = (TextView) findViewById(R.id.tv_goods_detail);
        tvCounty = (TextView) findViewById(R.id.tv_country);
        tvPostWay = (TextView) findViewById(R.id.tv_post_way);
        tvPostAddress = (TextView) findViewById(R.id.tv_post_address);
        tvPostMoney = (TextView) findViewById(R.id.tv_post_money);
        ivCountry = (SimpleDraweeView) findViewById(R.id.iv_country);
        ivShopIcon = (SimpleDraweeView) findViewById(R.id.iv_shop_icon);
        tvTip1 = (TextView) findViewById(R.id.tv_tip1);
        tvTip2 = (TextView) findViewById(R.id.tv_tip2);
        tvTip3 = (TextView) findViewById(R.id.tv_tip3);
        tvTip4 = (TextView) findViewById(R.id.tv_tip4);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        toTopBtn = (ImageView) findViewById(R.id.top_btn);
        llSmallTip1 = (LinearLayout) findViewById(R.id.ll_small_tip1);
        llSmallTip2 = (LinearLayout) findViewById(R.id.ll_small_tip2);
        llSmallTip3 = (LinearLayout) findViewById(R.id.ll_small_tip3);
        llSmallTip4 = (LinearLayout) findViewById(R.id.ll_small_tip4);
        ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
        ivFavorite2 = (ImageView) findViewById(R.id.iv_favorite2);
        tvBottom2 = (TextView) findViewById(R.id.tv_bottom_money1);
        tvBottom3 = (TextView) findViewById(R.id.tv_bottom_money2);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopGoodsCount = (TextView) findViewById(R.id.tv_shop_goods_count);
        tvShopSaleCount = (TextView) findViewById(R.id.tv_shop_sale_count);
        tvIntoShop = (TextView) findViewById(R.id.tv_into_shop);
        webview = (WebView) findViewById(R.id.goods_info_webview);
        myGridView = (MyGridView) findViewById(R.id.shop_recommend);
        listView = (MyListView) findViewById(R.id.lv_content);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        llTips = (LinearLayout) findViewById(R.id.ll_tips);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        llCategary = (LinearLayout) findViewById(R.id.ll_categary);
        llBottom1 = (LinearLayout) findViewById(R.id.ll_bottom1);
        llBottom2 = (LinearLayout) findViewById(R.id.ll_bottom2);
        llBottom3 = (LinearLayout) findViewById(R.id.ll_bottom3);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_home1 = (LinearLayout) findViewById(R.id.ll_home1);
        ll_kefu = (LinearLayout) findViewById(R.id.ll_kefu);
        ll_kefu1 = (LinearLayout) findViewById(R.id.ll_kefu1);
        // Same ids as tvBottom2 and tvBottom3 above, so these fields return the same views.
        tvMoney1 = (TextView) findViewById(R.id.tv_bottom_money1);
        tvMoney2 = (TextView) findViewById(R.id.tv_bottom_money2);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llErrorTip = (LinearLayout) findViewById(R.id.ll_tip);
        tvErrorInfo = (TextView) findViewById(R.id.tv_error_info);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        icBack = (ImageView) findViewById(R.id.iv_back);
        icShare = (ImageView) findViewById(R.id.iv_share);
        iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
        llOrderBottom1 = (LinearLayout) findViewById(R.id.ll_order_bottom1);
        llOrderBottom2 = (LinearLayout) findViewById(R.id.ll_order_bottom2);
        llBottom4 = (LinearLayout) findViewById(R.id.ll_bottom4);
        llBottom5 = (LinearLayout) findViewById(R.id.ll_bottom5);
        tvBottom5 = (TextView) findViewById(R.id.tv_bottom_money5);
        // The to-top button is registered here, while the other click targets are registered in
        // initViews.
        toTopBtn.setOnClickListener(this);
    }

    /**
     * Pops up a bottom panel listing the category's four service entries with their descriptions,
     * dimming the screen while it is open. onClick reaches it only from llCategary, which is
     * hidden when the product has no category.
     */
    private void showTipPopupWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_categary, null);
        LinearLayout llTip1 = (LinearLayout) contentView.findViewById(R.id.ll_tip1);
        LinearLayout llTip2 = (LinearLayout) contentView.findViewById(R.id.ll_tip2);
        LinearLayout llTip3 = (LinearLayout) contentView.findViewById(R.id.ll_tip3);
        LinearLayout llTip4 = (LinearLayout) contentView.findViewById(R.id.ll_tip4);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_serviceinfo1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_serviceinfo2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_serviceinfo3);
        TextView tv4 = (TextView) contentView.findViewById(R.id.tv_serviceinfo4);
        TextView tv5 = (TextView) contentView.findViewById(R.id.tv_servicedescription1);
        TextView tv6 = (TextView) contentView.findViewById(R.id.tv_servicedescription2);
        TextView tv7 = (TextView) contentView.findViewById(R.id.tv_servicedescription3);
        TextView tv8 = (TextView) contentView.findViewById(R.id.tv_servicedescription4);
        // Each row is shown only when its service title is non-empty; descriptions are set
        // regardless of visibility.
        if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo1())) {
            llTip1.setVisibility(View.VISIBLE);
        } else {
            llTip1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo2())) {
            llTip2.setVisibility(View.VISIBLE);
        } else {
            llTip2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo3())) {
            llTip3.setVisibility(View.VISIBLE);
        } else {
            llTip3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo4())) {
            llTip4.setVisibility(View.VISIBLE);
        } else {
            llTip4.setVisibility(View.GONE);
        }
        tv1.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo1());
        tv2.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo2());
        tv3.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo3());
        tv4.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo4());
        tv5.setText(shopGoodsInfoDetailBean.getCategory().getServiceDescription1());
        tv6.setText(shopGoodsInfoDetailBean.getCategory().getServiceDescription2());
        tv7.setText(shopGoodsInfoDetailBean.getCategory().getServiceDescription3());
        tv8.setText(shopGoodsInfoDetailBean.getCategory().getServiceDescription4());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        // Full width, height wrapped to the content; the final true makes the window focusable so
        // it takes key and touch focus.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Restores full opacity on any dismissal, whether by the title tap or otherwise, undoing
        // the 0.3 dim applied just before showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //消失时背景的不透明度改变
                setBackgroundAlpha(OtherFragmentGoodsInfoAcitivty.this, 1f);
            }
        });
        //显示时背景的不透明度改变
        setBackgroundAlpha(this, 0.3f);
        // A non-null background drawable is set before showing; the popup anchors to the bottom
        // edge of the given view's window.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Grid-based variant of the spec dialog, using SkuAdapter tag codes 1 for in stock, 2 for sold
     * out and 0 for the chosen value. Unlike showCatePopupWindow it does not clear data1,
     * listDesc1 or spceList before filling them.
     */
    private void showCatePopupWindowtest(final View v) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_categary_chose2, null);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_buy_price);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tvStock = (TextView) contentView.findViewById(R.id.tv_stock);
        TextView tvChosedDesc = (TextView) contentView.findViewById(R.id.tv_chosed_desc);
        TextView tvSize1 = (TextView) contentView.findViewById(R.id.tv_size1);
        TextView tvSize2 = (TextView) contentView.findViewById(R.id.tv_size2);
        SimpleDraweeView ivProductImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_product_icon);
        MyGridView flowLayout1 = (MyGridView) contentView.findViewById(R.id.fl_desc1);
        MyGridView flowLayout2 = (MyGridView) contentView.findViewById(R.id.fl_desc2);
        TextView tvReduce = (TextView) contentView.findViewById(R.id.tv_reduce);
        TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
        TextView tvAdd = (TextView) contentView.findViewById(R.id.tv_add);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);

        llSize1 = (LinearLayout) contentView.findViewById(R.id.ll_size1);
        llSize2 = (LinearLayout) contentView.findViewById(R.id.ll_size2);

        // Level-one values are collected once each; the tag comes from the first spec carrying the
        // value.
        if (shopGoodsInfoDetailBean.getProduct().getSpecTitle() != null) {
            llSize1.setVisibility(View.VISIBLE);
            tvSize1.setText(shopGoodsInfoDetailBean.getProduct().getSpecTitle());
            for (int j = 0; j < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); j++) {
                if (!data1.contains(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue())) {
                    TagBean test = new TagBean();
                    test.setDesc(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue());
                    // In this variant a zero stock marks the value 2 (sold out) and anything else
                    // 1 (selectable).
                    if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getRealStock() == 0) {
                        test.setTag(2);
                    } else {
                        test.setTag(1);
                    }
                    listDesc1.add(test);
                    data1.add(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue());
                }
            }
        } else {
            llSize1.setVisibility(View.GONE);
        }

        // Groups level-two values under each level-one value, marking sold-out pairs with 2.
        if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getProduct().getSpecTitle2()) && !shopGoodsInfoDetailBean.getProduct().getSpecTitle2().equals("")) {
            llSize2.setVisibility(View.VISIBLE);
            tvSize2.setText(shopGoodsInfoDetailBean.getProduct().getSpecTitle2());
            for (int i = 0; i < data1.size(); i++) {
                ArrayList<TagBean> test = new ArrayList<>();
                for (int j = 0; j < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); j++) {
                    if (data1.get(i).equals(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue())) {
                        TagBean test1 = new TagBean();
                        test1.setDesc(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue2());
                        if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getRealStock() == 0) {
                            test1.setTag(2);
                        } else {
                            test1.setTag(1);
                        }
                        test.add(test1);
                    }
                }
                spceList.add(test);
            }
        } else {
            llSize2.setVisibility(View.GONE);
        }
        skuAdapter1 = new SkuAdapter(listDesc1, this);
        flowLayout1.setAdapter(skuAdapter1);
        // Starts the second list with the first level-one value's options, so spceList must hold
        // at least one entry here.
        listDesc2 = spceList.get(0);
        skuAdapter2 = new SkuAdapter(listDesc2, this);
        flowLayout1.setAdapter(skuAdapter2);
        // Only a tag of 1 can be chosen: it becomes 0, and other values go back to 1 unless they
        // are marked 2 (sold out).
        skuAdapter1.setItemClickListener(new SkuAdapter.onItemClickListener() {
            @Override
            public void onItemClick(TagBean bean, int position) {

                switch (bean.getTag()) {
                    case 1:
                        if (listDesc1.get(position).getTag() == 1) {
                            for (int i = 0; i < listDesc1.size(); i++) {
                                TagBean tagBean = listDesc1.get(i);
                                if (i == position) {
                                    tagBean.setTag(0);
                                } else {
                                    // Keeps sold-out markers while clearing the previous choice.
                                    if (tagBean.getTag() != 2) {
                                        tagBean.setTag(1);
                                    }
                                }
                                listDesc1.set(i, tagBean);
                            }
                            skuAdapter1.notifyDataSetChanged();
                            // Points listDesc2 at the options of the chosen level-one value before
                            // asking the second adapter to refresh.
                            listDesc2 = spceList.get(position);
                            skuAdapter2.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        // Window content is replaced after show(), so the custom layout replaces the dialog's
        // default one; it sits at the bottom at full width.
        Window window = dialog.getWindow();
        window.setContentView(contentView);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setGravity(Gravity.BOTTOM);
        //添加动画
        window.setWindowAnimations(R.style.dialog_style);
        //设置窗口宽度为充满全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Size rows of the current spec dialog; both dialog builders reassign them, and the level-one
     * listener reads llSize2's visibility.
     */
    private LinearLayout llSize1;
    private LinearLayout llSize2;
    /**
     * Runs the tip banner on the main thread. Message 1 shows the tip at index arg1, and message 2
     * hides it and schedules the next one. Timeline from a fresh response: tip 0 shows at 0 s and
     * hides at 5 s, tip 1 shows at 7 s and hides at 12 s, tip 2 shows at 14 s, so each tip is
     * visible 5 seconds with a 2-second gap.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Shows the tip at arg1; when the tip has a head image the default overlay is cleared,
            // otherwise the default head drawable is put over the view.
            if (msg.what == 1) {
                int index = msg.arg1;
                inProTips.setVisibility(View.VISIBLE);
                // Loads the avatar at 20 by 20 through the app's image helper, then removes any
                // overlay left from a previous tip without an image.
                if (!TextUtils.isEmpty(groupTipsBean.getGroups().get(index).getHeadimgUrl())) {
                    DimensionConversionUtil.displayImage(OtherFragmentGoodsInfoAcitivty.this, groupTipsBean.getGroups().get(index).getHeadimgUrl(), ivProTips, 20, 20);
                    ((GenericDraweeHierarchy) ivProTips.getHierarchy()).setOverlayImage(null);
                } else {
                    ((GenericDraweeHierarchy) ivProTips.getHierarchy()).setOverlayImage(getResources().getDrawable(R.mipmap.ic_head_default_fang));
                }
                // A leader value of 0 gives "name, time ago, joined this product"; any other value
                // gives "name is grouping this product". An empty name falls back to the guest
                // label.
                if (groupTipsBean.getGroups().get(index).getLeader() == 0) {
                    if (!TextUtils.isEmpty(groupTipsBean.getGroups().get(index).getName())) {
                        tvProTips.setText(groupTipsBean.getGroups().get(index).getName() + "  " + groupTipsBean.getGroups().get(index).getTime() + "前参团了这个商品");
                    } else {
                        tvProTips.setText("游客" + "  " + groupTipsBean.getGroups().get(index).getTime() + "前参团了这个商品");
                    }
                } else {
                    if (!TextUtils.isEmpty(groupTipsBean.getGroups().get(index).getName())) {
                        tvProTips.setText(groupTipsBean.getGroups().get(index).getName() + " 正在拼团这个商品");
                    } else {
                        tvProTips.setText("游客" + " 正在拼团这个商品");
                    }

                }
            } else if (msg.what == 2) {
                // Hides the current tip and moves to the next; rotation continues only while isRun
                // is true, so it ends after onDestroy.
                inProTips.setVisibility(View.GONE);
                if (handler != null) {
                    // Example with three tips: iTips goes 1 and 2, each scheduling a show 2 s
                    // later and a hide 7 s later; at 3 it equals the size, so it resets to 0 and
                    // waits for the next poll.
                    iTips++;
                    L.e("-----IIII------" + iTips);
                    if (iTips < groupTipsBean.getGroups().size() && isRun) {
                        Message message = new Message();
                        message.arg1 = iTips;
                        message.what = 1;
                        handler.sendMessageDelayed(message, 2000);
                        handler.sendEmptyMessageDelayed(2, 7000);
                    } else {
                        // Leaves the banner hidden until the next tips response starts a new
                        // rotation.
                        iTips = 0;
                    }
                }
            }
        }
    };

    /**
     * Spec-selection dialog used by the buy buttons. It rebuilds the value lists from the
     * product's specs, lets the user choose one or two levels, shows price and stock of the
     * matching spec, and on confirm sets specId and requests the order. Tag 0 marks a selectable
     * value, tag 1 a sold-out one, and checkTag 1 the chosen one.
     */
    private void showCatePopupWindow(final View v) {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Outside taps cancel the dialog without resetting goodsCount; only the close button and a
        // confirmed order reset it.
        dialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_categary_chose, null);
        final TextView tvDescTip = (TextView) contentView.findViewById(R.id.tv_desc_tip);
        final TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_buy_price);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        final TextView tvStock = (TextView) contentView.findViewById(R.id.tv_stock);
        final TextView tvChosedDesc = (TextView) contentView.findViewById(R.id.tv_chosed_desc);
        TextView tvSize1 = (TextView) contentView.findViewById(R.id.tv_size1);
        TextView tvSize2 = (TextView) contentView.findViewById(R.id.tv_size2);
        SimpleDraweeView ivProductImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_product_icon);
        FlowTagLayout flowLayout1 = (FlowTagLayout) contentView.findViewById(R.id.fl_desc1);
        FlowTagLayout flowLayout2 = (FlowTagLayout) contentView.findViewById(R.id.fl_desc2);
        TextView tvReduce = (TextView) contentView.findViewById(R.id.tv_reduce);
        final TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
        TextView tvAdd = (TextView) contentView.findViewById(R.id.tv_add);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);

        llSize1 = (LinearLayout) contentView.findViewById(R.id.ll_size1);

        llSize2 = (LinearLayout) contentView.findViewById(R.id.ll_size2);

        // Window content is replaced after show(): bottom gravity, slide style, full width and
        // wrapped height.
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clears all selection state from an earlier opening, so each dialog starts with nothing
        // chosen.
        data1.clear();
        data2.clear();
        listDesc1.clear();
        listDesc2.clear();
        desc1 = "";
        desc2 = "";
        spceList.clear();

        // The first level is shown whenever the first spec title is non-null; otherwise listDesc1
        // stays empty and no value can be chosen.
        if (shopGoodsInfoDetailBean.getProduct().getSpecTitle() != null) {
            llSize1.setVisibility(View.VISIBLE);
            tvSize1.setText(shopGoodsInfoDetailBean.getProduct().getSpecTitle());
            // Example: specs (Red,S,5), (Red,M,0), (Blue,S,3) give data1 [Red, Blue] and listDesc1
            // [Red tag 0, Blue tag 0]; the tag comes from the first spec with that value, as
            // firstSpec relies on.
            for (int j = 0; j < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); j++) {
                if (!data1.contains(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue())) {
                    TagBean test = new TagBean();
                    test.setDesc(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue());
                    // Stock 0 marks the value 1 (sold out); any other stock marks it 0
                    // (selectable).
                    if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getRealStock() == 0) {
                        test.setTag(1);
                    } else {
                        test.setTag(0);
                    }
                    listDesc1.add(test);
                    data1.add(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue());
                }

            }
        } else {
            llSize1.setVisibility(View.GONE);
        }
        // The second level appears only for a non-empty second title; its options are grouped by
        // level-one value in data1 order.
        if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getProduct().getSpecTitle2()) && !shopGoodsInfoDetailBean.getProduct().getSpecTitle2().equals("")) {
            llSize2.setVisibility(View.VISIBLE);
            tvSize2.setText(shopGoodsInfoDetailBean.getProduct().getSpecTitle2());
            // With the example specs, spceList becomes [[S tag 0, M tag 1], [S tag 0]]: one inner
            // list per level-one value, in spec order.
            for (int i = 0; i < data1.size(); i++) {
                ArrayList<TagBean> test = new ArrayList<>();
                for (int j = 0; j < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); j++) {
                    if (data1.get(i).equals(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue())) {
                        TagBean test1 = new TagBean();
                        test1.setDesc(shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getSpecValue2());
                        // Each level-two option starts unchecked; tag 1 keeps a sold-out pair from
                        // being chosen.
                        if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(j).getRealStock() == 0) {
                            test1.setTag(1);
                            test1.setCheckTag(0);

                        } else {
                            test1.setTag(0);
                            test1.setCheckTag(0);

                        }
                        test.add(test1);
                    }

                }
                spceList.add(test);
            }
        } else {
            llSize2.setVisibility(View.GONE);
        }

        // Single-choice mode makes each tap replace the previous selection, so selectedList holds
        // one index.
        sizeTagAdapter1 = new TagAdapter<>(this);
        flowLayout1.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowLayout1.setAdapter(sizeTagAdapter1);
        // Fills the adapter from listDesc1; later changes to the same TagBean objects show up on
        // notifyDataSetChanged.
        sizeTagAdapter1.onlyAddAll(listDesc1);

        // The second list starts with the first level-one value's options, and spceList always has
        // an entry for every value in data1 at this point.
        if (llSize2.getVisibility() == View.VISIBLE) {
            listDesc2.addAll(spceList.get(0));
            sizeTagAdapter2 = new TagAdapter<>(this);
            flowLayout2.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            flowLayout2.setAdapter(sizeTagAdapter2);
            sizeTagAdapter2.onlyAddAll(listDesc2);
        }

        // Handles a level-one tap: only selectable values react. It records desc1, swaps in that
        // value's level-two options with the previous level-two choice re-checked, and refreshes
        // price and stock when the pair still exists.
        flowLayout1.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // selectedList.get(0) is the tapped index; a sold-out value (tag 1) is ignored and
                // the previous choice stays in effect.
                if (listDesc1.get(selectedList.get(0)).getTag() == 0) {
                    for (int i = 0; i < listDesc1.size(); i++) {
                        if (i == selectedList.get(0)) {
                            listDesc1.get(i).setCheckTag(1);

                        } else {
                            listDesc1.get(i).setCheckTag(0);
                        }
                    }

                    // Saves the previous level-two value before desc2 can be cleared below.
                    defaultDesc = desc2;
                    if (tvDescTip.getText().toString().equals("请选择规格")) {
                        tvDescTip.setText("已选规格：");
                    }

                    // desc1 is the tapped value's text, which is also the spec value it matches.
                    desc1 = listDesc1.get(selectedList.get(0)).getDesc();
                    sizeTagAdapter1.notifyDataSetChanged();
                    if (llSize2.getVisibility() == View.VISIBLE) {
                        // listDesc2 and spceList share the same TagBean objects, so check marks
                        // set here are also kept in spceList for later switches.
                        listDesc2.clear();
                        listDesc2.addAll(spceList.get(selectedList.get(0)));
                        // Re-checks the option equal to the previous level-two value and unchecks
                        // the others; sold-out options are left as they are.
                        for (int i = 0; i < listDesc2.size(); i++) {

                            if (listDesc2.get(i).getTag() != 1) {
                                if (listDesc2.get(i).getDesc().equals(defaultDesc)) {
                                    listDesc2.get(i).setCheckTag(1);
                                } else {
                                    listDesc2.get(i).setCheckTag(0);
                                }
                            }

                        }
                        sizeTagAdapter2.onlyAddAll(listDesc2);
                        // Example: Red+S chosen, then Blue tapped: Blue's options contain S, so
                        // the Blue+S spec supplies stock 3 and its price. Had Blue no S option, no
                        // spec would match and desc2 would be cleared.
                        if (!TextUtils.isEmpty(desc2)) {
                            boolean matched = false;
                            for (int i = 0; i < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); i++) {
                                if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1)
                                        && shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue2().equals(desc2)) {
                                    tvStock.setText("库存" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getRealStock() + "件");
                                    stokes = shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getRealStock();
                                    if (isG) {
                                        tvPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getGroupPrice());
                                    } else {
                                        tvPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getPrice());
                                    }
                                    matched = true;
                                    break;
                                }
                            }
                            // Clearing desc2 makes the confirm button ask for a spec again.
                            if (!matched) {
                                desc2 = "";
                            }
                        }
                    } else {

                        // Single-level products: every spec with this value updates stock and
                        // price, so the last match stays on screen.
                        for (int i = 0; i < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); i++) {
                            if (desc1.equals(shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue())) {
                                tvStock.setText("库存" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getRealStock() + "件");
                                stokes = shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getRealStock();
                                if (isG) {
                                    tvPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getGroupPrice());
                                } else {
                                    tvPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getPrice());
                                }
                            }

                        }
                    }

                    // desc2 holds the empty literal after a reset or clear, which shows only the
                    // first value.
                    if (desc2 == "") {
                        tvChosedDesc.setText(desc1);
                    } else {
                        tvChosedDesc.setText(desc1 + "," + desc2);
                    }
                }

            }
        });

        // Handles a level-two tap: sets desc2 and shows stock and price of the first spec matching
        // desc1 and desc2. With no level-one value chosen yet no spec matches, and the previous
        // price and stock stay.
        flowLayout2.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Sold-out options (tag 1) ignore taps.
                if (listDesc2.get(selectedList.get(0)).getTag() == 0) {
                    for (int i = 0; i < listDesc2.size(); i++) {

                        if (i == selectedList.get(0)) {
                            listDesc2.get(i).setCheckTag(1);

                        } else {
                            listDesc2.get(i).setCheckTag(0);
                        }

                    }
                    sizeTagAdapter2.notifyDataSetChanged();

                    if (tvDescTip.getText().toString().equals("请选择规格")) {
                        tvDescTip.setText("已选规格：");
                    }

                    // Guards against an empty selection, which would clear desc2.
                    if (selectedList != null && selectedList.size() > 0) {
                        desc2 = listDesc2.get(selectedList.get(0)).getDesc();

                        for (int i = 0; i < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); i++) {
                            if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1)
                                    && shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue2().equals(desc2)) {
                                tvStock.setText("库存" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getRealStock() + "件");
                                stokes = shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getRealStock();
                                if (isG) {
                                    tvPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getGroupPrice());
                                } else {
                                    tvPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getPrice());
                                }
                                break;

                            }
                        }
                    } else {
                        desc2 = "";
                    }
                    tvChosedDesc.setText(desc1 + "," + desc2);
                }


            }
        });
        // Raises the quantity one step at a time; the number is sent as Num in the order request.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount++;
                tvNumber.setText("" + goodsCount);
            }
        });
        // Lowers the quantity but never below 1.
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsCount > 1) {
                    goodsCount--;
                    tvNumber.setText("" + goodsCount);
                }
            }
        });
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Confirm: requires a level-one value, and a level-two value too when spceList has entries
        // (it is filled only when the second level exists). It then resolves specId and starts the
        // order request.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing chosen at level one: shows the choose-a-spec toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(desc1)) {
                    ToastUtil.showToast("请选择规格");
                } else {
                    // spceList is filled only in the second-level branch above, so a non-empty
                    // list means both levels are shown.
                    if (spceList.size() != 0) {
                        if (TextUtils.isEmpty(desc2)) {
                            ToastUtil.showToast("请选择规格");
                        } else {
                            // The last spec matching both chosen values supplies specId; desc2 is
                            // non-empty here, so the else branch is not reached.
                            for (int i = 0; i < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); i++) {
                                if (!desc2.equals("")) {
                                    if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1)
                                            && shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue2().equals(desc2)) {
                                        specId = shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getId();
                                    }
                                } else {
                                    if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1)) {
                                        specId = shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getId();
                                    }
                                }
                            }
                            // stokes holds the stock of the pair last shown by the tag listeners;
                            // zero shows the sold-out toast and keeps the dialog open.
                            if (stokes == 0) {
                                ToastUtil.showToast("商品已售罄");
                            } else {
                                // doRequestOrderInfo copies goodsCount at its start, so resetting
                                // it on the next lines does not change the quantity sent.
                                doRequestOrderInfo();
                                dialog.dismiss();
                                goodsCount = 1;

                            }
                        }
                    } else {
                        // Single-level products: the last spec whose value equals desc1 supplies
                        // specId, and the order request follows.
                        for (int i = 0; i < shopGoodsInfoDetailBean.getProduct().getSpecs().size(); i++) {
                            if (shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1)
                                    ) {
                                specId = shopGoodsInfoDetailBean.getProduct().getSpecs().get(i).getId();
                            }
                        }
                        doRequestOrderInfo();
                        dialog.dismiss();
                        goodsCount = 1;
                    }
                }
            }
        });

        // Product image paths are relative and get the image host prefix here, as elsewhere on
        // this screen.
        ivProductImage.setImageURI(Uri.parse("http://img.cdn.example/dpp" + shopGoodsInfoDetailBean.getProduct().getImgUrl()));
        // Initial display: price and stock of the first selectable level-one value, taken from its
        // first spec. Example: [Red tag 1, Blue tag 0] shows Blue's first spec; with no selectable
        // value, price 0.0 and stock 0 are shown.
        double price = 0;
        int stock = 0;
        // isG chooses the group price; otherwise the single-buy price is shown.
        if (isG) {
            for (int i = 0; i < listDesc1.size(); i++) {
                if (listDesc1.get(i).getTag() == 0) {
                    price = firstSpec(listDesc1.get(i).getDesc()).getGroupPrice();
                    stock = firstSpec(listDesc1.get(i).getDesc()).getRealStock();
                    break;
                }
            }

        } else {
            for (int i = 0; i < listDesc1.size(); i++) {
                if (listDesc1.get(i).getTag() == 0) {
                    price = firstSpec(listDesc1.get(i).getDesc()).getPrice();
                    stock = firstSpec(listDesc1.get(i).getDesc()).getRealStock();
                    break;
                }
            }
        }

        tvPrice.setText("￥" + price);
        tvStock.setText("库存" + stock + "件");
        // Seeds stokes with the initial stock, which confirm checks until a tag tap replaces it.
        stokes = stock;
        SimpleDraweeView tvIcon = (SimpleDraweeView) contentView.findViewById(R.id.iv_product_icon);
        // Closing without ordering resets the quantity for the next opening.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsCount = 1;
                dialog.dismiss();
            }
        });
    }

    // The first spec with this level-1 value: the one whose stock the value's tag shows.
    private ShopGoodsInfoDetailBean.ProductBean.SpecsBean firstSpec(String desc) {
        // Callers pass descriptions taken from this same spec list, so a matching spec is found.
        for (ShopGoodsInfoDetailBean.ProductBean.SpecsBean spec : shopGoodsInfoDetailBean.getProduct().getSpecs()) {
            if (spec.getSpecValue().equals(desc)) {
                return spec;
            }
        }
        // Null only when no spec carries the value.
        return null;
    }

    /**
     * Builds the top banner from the product's image paths, one full-width FIT_XY image per path;
     * a null argument does nothing.
     */
    public void setSlick(ShopGoodsInfoDetailBean shopDecorateSlickBean) {
        if (shopDecorateSlickBean != null) {
            List<String> slickBeansList = shopDecorateSlickBean.getProduct().getImgUrls();
            List<View> imageViewList = new ArrayList<>();
            // Two images are doubled to four in the bean's own list, e.g. [a, b] becomes [a, b, a,
            // b]; an empty list uses the main image instead.
            if (slickBeansList.size() == 2) {
                slickBeansList.add(slickBeansList.get(0));
                slickBeansList.add(slickBeansList.get(1));
            } else if (slickBeansList.size() == 0) {
                slickBeansList.add(shopDecorateSlickBean.getProduct().getImgUrl());
            }
            // Each path gets the image host prefix before being handed to the image view.
            for (int i = 0; i < slickBeansList.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(OtherFragmentGoodsInfoAcitivty.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                imageView.setImageURI("http://img.cdn.example/dpp" + slickBeansList.get(i));
                imageViewList.add(imageView);
            }
            BannerView bannerView = (BannerView) findViewById(R.id.bv_active);
            bannerView.setViewList(imageViewList);
            // A single page hides the indicator dots.
            if (imageViewList.size() == 1) {
                bannerView.setPointGone();
            }


        }
    }

    /**
     * Sets the window alpha and the dim-behind flag together: alpha 1 clears the dim, any other
     * value such as 0.3 turns it on.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exact float comparison works here because callers pass the literal 1f to restore.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Posts the product id, order source and, when present, spike id; on success fills the page,
     * and on failure with 401 opens login for request 1. The loading dialog is dismissed on every
     * path.
     */
    public void doRequestHomeOhterGoodsInfo() {
        JSONObject map = new JSONObject();
        try {
            // SpikeId is sent only when the intent carries a non-zero one; ProductId and OrderFrom
            // default to 0.
            if (getIntent().getIntExtra("SpikeId", 0) != 0) {
                map.put("SpikeId", getIntent().getIntExtra("SpikeId", 0));//秒杀id
            }
            map.put("ProductId", getIntent().getIntExtra("ProductId", 0));//商品详情id
            map.put("OrderFrom", getIntent().getIntExtra("OrderFrom", 0));//订单来源
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to the shop's group product endpoint; the callback updates views directly.
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/group/productindex", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                try {
                    // Any response text containing ErrorCode is treated as an error: the content
                    // pane is swapped for the error pane with the server Message, or a generic
                    // product-data error text.
                    if (s.contains("ErrorCode")) {
                        llContent.setVisibility(View.GONE);
                        llErrorTip.setVisibility(View.VISIBLE);
                        JSONObject object = new JSONObject(s);
                        if (object.has("Message")) {
                            tvErrorInfo.setText(object.getString("Message"));
                        } else {
                            tvErrorInfo.setText("商品数据异常");
                        }
                    } else {
                        llContent.setVisibility(View.VISIBLE);
                        llErrorTip.setVisibility(View.GONE);
                        // From here shopGoodsInfoDetailBean is non-null, which the click guards
                        // and the poller rely on.
                        shopGoodsInfoDetailBean = GsonImpl.get().toObject(s, ShopGoodsInfoDetailBean.class);
                        MallId = shopGoodsInfoDetailBean.getMall().getId();
                        setSlick(shopGoodsInfoDetailBean);
                        // An empty buy-limit hides the limit line.
                        if (TextUtils.isEmpty(shopGoodsInfoDetailBean.getBuyLimit())) {
                            tvLimit.setVisibility(View.GONE);
                        } else {
                            tvLimit.setText(shopGoodsInfoDetailBean.getBuyLimit());
                            tvLimit.setVisibility(View.VISIBLE);
                        }
                        // These need the bean: the open-group list, the share bitmap and the tip
                        // poller.
                        setWaitGroup();
                        getBitmap();
                        // Starts the poller only from its NEW state; a reload after login would
                        // otherwise call start twice, which Thread rejects with
                        // IllegalThreadStateException.
                        if (thread.getState() == Thread.State.NEW) {
                            thread.start();
                        }
                        // The spike count line appears only for spike products, identified by a
                        // non-zero SpikeId extra.
                        if (getIntent().getIntExtra("SpikeId", 0) != 0) {
                            tvSpikeCount.setVisibility(View.VISIBLE);
                            tvSpikeCount.setText("已抢" + shopGoodsInfoDetailBean.getSpikeCount() + "件");
                        }
                        // The main price shows the minimum group price; the market price is struck
                        // through.
                        tvSalePrice.setText("￥" + shopGoodsInfoDetailBean.getMinGroupPrice());
                        tvMarkPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getMarketPrice());
                        // ORs the strike-through bit into the existing paint flags so other flags
                        // stay set.
                        tvMarkPrice.getPaint().setFlags(tvMarkPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvSaleCount.setText("已售" + shopGoodsInfoDetailBean.getProduct().getSellCount() + "件");
                        tvTuanCount.setText(shopGoodsInfoDetailBean.getProduct().getGroupCount() + "人团");
                        tvGoodsTitle.setText("" + shopGoodsInfoDetailBean.getProduct().getName());
                        if (TextUtils.isEmpty(shopGoodsInfoDetailBean.getProduct().getDescription())) {
                            tvGoodsDetail.setVisibility(View.GONE);
                        } else {
                            tvGoodsDetail.setText("" + shopGoodsInfoDetailBean.getProduct().getDescription());
                        }
                        // Favorite state lands on the icon of whichever bottom bar intoFrom shows.
                        if (shopGoodsInfoDetailBean.isFavorited()) {
                            (intoFrom != 0 ? ivFavorite2 : ivFavorite).setBackground(getResources().getDrawable(R.mipmap.ic_collect));
                        } else {
                            (intoFrom != 0 ? ivFavorite2 : ivFavorite).setBackground(getResources().getDrawable(R.mipmap.ic_collect_un));
                        }
                        // Keeps the default empty list when the response has no specs.
                        if (shopGoodsInfoDetailBean.getProduct().getSpecs() != null && shopGoodsInfoDetailBean.getProduct().getSpecs().size() > 0) {
                            spcesList = shopGoodsInfoDetailBean.getProduct().getSpecs();
                        }
                        isPreSell = shopGoodsInfoDetailBean.getProduct().isPreSell();
                        tvPostWay.setText("" + shopGoodsInfoDetailBean.getSTName());
                        tvPostMoney.setText("" + shopGoodsInfoDetailBean.getPostMoney());
                        // The origin line hides when there is no sea info or no country name; a
                        // bonded name is appended with "ships from" text and the country flag
                        // image is loaded.
                        if (shopGoodsInfoDetailBean.getSeaInfo() == null) {
                            tvCounty.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(shopGoodsInfoDetailBean.getSeaInfo().getCountryName())) {
                                tvCounty.setVisibility(View.GONE);
                            } else {
                                if (TextUtils.isEmpty(shopGoodsInfoDetailBean.getSeaInfo().getBondedName())) {
                                    tvCounty.setText(shopGoodsInfoDetailBean.getSeaInfo().getCountryName());
                                } else {
                                    tvCounty.setText(shopGoodsInfoDetailBean.getSeaInfo().getCountryName() + "  " + shopGoodsInfoDetailBean.getSeaInfo().getBondedName() + "发货");
                                }
                                ivCountry.setImageURI(Uri.parse("http://img.cdn.example/dpp" + shopGoodsInfoDetailBean.getSeaInfo().getCountryImg()));

                            }
                        }
                        tvPostAddress.setText("寄往" + shopGoodsInfoDetailBean.getPostAddress());
                        // With a category, each non-empty service title fills one small tip row;
                        // without one the whole category row is hidden, which also keeps
                        // showTipPopupWindow from being reached.
                        if (shopGoodsInfoDetailBean.getCategory() != null) {
                            llCategary.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo1())) {
                                tvTip1.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo1());
                                llSmallTip1.setVisibility(View.VISIBLE);
                            } else {
                                llSmallTip1.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo2())) {
                                tvTip2.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo2());
                                llSmallTip2.setVisibility(View.VISIBLE);
                            } else {
                                llSmallTip2.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo3())) {
                                tvTip3.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo3());
                                llSmallTip3.setVisibility(View.VISIBLE);
                            } else {
                                llSmallTip3.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo4())) {
                                tvTip4.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo4());
                                llSmallTip4.setVisibility(View.VISIBLE);
                            } else {
                                llSmallTip4.setVisibility(View.GONE);
                            }
                        } else {
                            llCategary.setVisibility(View.GONE);
                        }
                        if (shopGoodsInfoDetailBean.getProduct().getSpecs() != null && shopGoodsInfoDetailBean.getProduct().getSpecs().size() > 0) {
                        }
                        tvBottom2.setText("￥" + shopGoodsInfoDetailBean.getMinPrice());
                        tvBottom3.setText("￥" + shopGoodsInfoDetailBean.getMinGroupPrice());
                        tvShopName.setText(shopGoodsInfoDetailBean.getMall().getName());
                        tvShopSaleCount.setText("" + shopGoodsInfoDetailBean.getMall().getSellCount());
                        tvShopGoodsCount.setText("" + shopGoodsInfoDetailBean.getProductCount());
                        ivShopIcon.setImageURI(Uri.parse("http://img.cdn.example/dpp" + shopGoodsInfoDetailBean.getMall().getMallLogo()));
                        // Loads the product's HTML detail after HtmlFormat processing, with a null
                        // base URL.
                        webview.loadDataWithBaseURL(null, HtmlFormat.getNewContent(shopGoodsInfoDetailBean.getProduct().getDetail()), "text/html", "utf-8", null);
                        // Related products fill the grid; a tap on one opens a new detail screen.
                        ShopRecommendGoodsAdapter shopRecommendGoodsAdapter = new ShopRecommendGoodsAdapter(shopGoodsInfoDetailBean.getRelationProducts(), OtherFragmentGoodsInfoAcitivty.this);
                        myGridView.setAdapter(shopRecommendGoodsAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();

                        }
                    }
                }
                // Runs after the success or error branch, dismissing the loading dialog if nothing
                // else has.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // Dismisses the loading dialog first, so the error and login paths never leave it
                // showing.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // A failure whose text contains 401 opens login for request 1; the detailFrom
                // extra is passed only on this path.
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("401")) {
                        Intent intent = new Intent(OtherFragmentGoodsInfoAcitivty.this, LoginActivity.class);
                        intent.putExtra("detailFrom", true);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    /**
     * Request code 1 comes from every login launch here (product info, favorite and order). Any
     * result, including a cancel, shows the loading dialog and reloads the product.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                loadingDialog.setDialogText("商品信息载入中...");
                loadingDialog.show();
                doRequestHomeOhterGoodsInfo();
                break;
        }
    }

    /**
     * Rebuilds the open-group list: a header text, then one row per waiting group with avatar,
     * name, people still needed and a countdown. The header is added even when the list is hidden.
     */
    private void setWaitGroup() {
        // Removes rows from an earlier load before adding new ones.
        llWaitGroup.removeAllViews();
        if (shopGoodsInfoDetailBean.getWaitGroups() == null || shopGoodsInfoDetailBean.getWaitGroups().size() == 0) {
            llWaitGroup.setVisibility(View.GONE);
        } else {
            llWaitGroup.setVisibility(View.VISIBLE);
        }
        TextView textView = new TextView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText("已开团");
        textView.setTextColor(getResources().getColor(R.color.c_4E4E4E));
        textView.setTextSize(14);
        llWaitGroup.addView(textView);
        // No wait-group list: the header is added and the container stays hidden.
        if (shopGoodsInfoDetailBean.getWaitGroups() == null) {
            return;
        }
        for (int i = 0; i < shopGoodsInfoDetailBean.getWaitGroups().size(); i++) {
            final ShopGoodsInfoDetailBean.WaitGroupsBean waitGroupsBean = shopGoodsInfoDetailBean.getWaitGroups().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_wait_group, null);
            // Each countdown is kept so onDestroy can close it; the list is not cleared on reload,
            // so earlier countdowns are closed there too.
            CountDown countDown = new CountDown(this, view, 3);
            countDownList.add(countDown);
            SimpleDraweeView ivHead = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            ivHead.setImageURI(waitGroupsBean.getHeadimgUrl());
            TextView tvNeed = (TextView) view.findViewById(R.id.tv_need_people);
            TextView tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
            tv_nick_name.setText(waitGroupsBean.getCustomerName());
            // People still needed is group size minus joined count, e.g. 5 and 3 give 2.
            tvNeed.setText("还差" + (waitGroupsBean.getGroupCount() - waitGroupsBean.getJoinCount()) + "人，");
            // Splits seconds left into days, hours, minutes and seconds. Example: 93784 gives day
            // 1, hour 2, minute 3, second 4.
            int time = waitGroupsBean.getTimeLeft();
            int second = time % 60;
            int minuet = (time / 60) % 60;
            int hour = (time / 3600) % 24;
            int day = (time / 3600) / 24;
            countDown.beginTime(day, hour, minuet, second);
            TextView tvGoGroup = (TextView) view.findViewById(R.id.tv_go_group);
            // Opens the group detail for this order; OrderFrom is passed on only when it is 2.
            tvGoGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitGroupsBean == null) {
                        ToastUtil.showToast("获取数据失败");
                    } else {
                        Intent intent = new Intent(OtherFragmentGoodsInfoAcitivty.this, GroupDetailActivity.class);
                        intent.putExtra("Id", waitGroupsBean.getOrderMainId());
                        // OrderFrom 2 from the launching intent is forwarded; other sources are
                        // not passed to the group screen.
                        if (getIntent().getIntExtra("OrderFrom", 0) == 2) {
                            intent.putExtra("OrderFrom", getIntent().getIntExtra("OrderFrom", 0));
                        }
                        intent.putExtra("Id", waitGroupsBean.getOrderMainId());
                        // A group with free places gets order state 9, a full one gets 2; a joined
                        // count above the group size adds no state.
                        if (waitGroupsBean.getGroupCount() > waitGroupsBean.getJoinCount()) {
                            intent.putExtra("OrderState", 9);
                        } else if (waitGroupsBean.getGroupCount() == waitGroupsBean.getJoinCount()) {
                            intent.putExtra("OrderState", 2);
                        }
                        intent.putExtra("from", 3);
                        startActivity(intent);
                    }
                }
            });
            llWaitGroup.addView(view);
        }
    }

    /**
     * Loads the product's comments. tag 0 replaces list, sets the comment tab label with the total
     * and fills list2 in reverse order; tag 1 appends to list. The adapter update is handed to the
     * handlers handler. Failures are ignored.
     */
    public void doRequestHomeOhterGoodsComment(final int tag) {
        JSONObject map = new JSONObject();
        try {
            map.put("ProductId", getIntent().getIntExtra("ProductId", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/comments", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                try {
                    shopGoodsCommentBean = GsonImpl.get().toObject(s, ShopGoodsCommentBean.class);
                    // Only the first load (tag 0) writes the total onto the second tab.
                    if (tag == 0) {
                        rb2.setText("评论（" + shopGoodsCommentBean.getTotal() + "）");
                    }
                    switch (tag) {
                        case 0:
                            // Clears the previous list object, then list is replaced by the
                            // response's own list.
                            list.clear();
                            list = shopGoodsCommentBean.getResults();
                            // Walks backwards, so results [c1, c2, c3] become list2 [c3, c2, c1].
                            for (int i = list.size() - 1; i >= 0; i--) {
                                list2.add(list.get(i));
                            }
                            handlers.sendEmptyMessage(1);
                            break;
                        // Appends a further page to list and asks for a refresh.
                        case 1:
                            list.addAll(shopGoodsCommentBean.getResults());
                            if (list.size() == 0) {
                            }
                            handlers.sendEmptyMessage(2);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {

            }
        });
    }

    /**
     * Main-thread handler for comment updates: message 1 builds the adapter on list2, and message
     * 2 refreshes it, so message 1 must have run first.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shopGoodsCommentAdapter = new ShopGoodsCommentAdapter(list2, OtherFragmentGoodsInfoAcitivty.this);
                    listView.setAdapter(shopGoodsCommentAdapter);
                    break;
                case 2:
                    shopGoodsCommentAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posts product and mall ids to the favorite endpoint, which returns the new state; the
     * response's Favorited flag picks the icon and toast. The mall id reads the bean, so callers
     * check it for null first.
     */
    public void doRequestFavorite() {
        JSONObject map = new JSONObject();
        try {
            map.put("ProductId", getIntent().getIntExtra("ProductId", 0));
            map.put("MallId", shopGoodsInfoDetailBean.getMall().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/Favorite", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // getBoolean throws if Favorited is absent; the catch below then leaves the
                    // icon unchanged.
                    boolean favorited = object.getBoolean("Favorited");
                    if (favorited) {
                        if (intoFrom != 0) {
                            ivFavorite2.setBackground(getResources().getDrawable(R.mipmap.ic_collect));
                        } else {
                            ivFavorite.setBackground(getResources().getDrawable(R.mipmap.ic_collect));
                        }
                        ToastUtil.showToast("收藏成功");
                    } else {
                        ToastUtil.showToast("取消收藏");
                        if (intoFrom != 0) {
                            ivFavorite2.setBackground(getResources().getDrawable(R.mipmap.ic_collect_un));
                        } else {
                            ivFavorite.setBackground(getResources().getDrawable(R.mipmap.ic_collect_un));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // 401 opens login for request 1, after which onActivityResult reloads the product.
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("401")) {
                        Intent intent = new Intent(OtherFragmentGoodsInfoAcitivty.this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

    }

    /**
     * Posts the purchase choice to the order-confirm endpoint and, on success, opens
     * SubmitOrderActivity with the same values and the parsed OrderConfirm. A loading dialog
     * covers the request and closes on both outcomes.
     */
    public void doRequestOrderInfo() {
        // Copies the quantity before the request, because callers reset goodsCount right after
        // calling this.
        final int goodsCounts = goodsCount;
        final LoadingDialog dialogs = new LoadingDialog(this);
        dialogs.show();
        JSONObject map = new JSONObject();
        try {
            map.put("G", isG);
            map.put("Leader", isLeader);
            map.put("Num", (int) goodsCounts);
            // FreeId is sent only when intoFrom is non-zero.
            if (intoFrom != 0) {
                map.put("FreeId", getIntent().getIntExtra("FreeId", 0));
            }
            // A stored isShop flag sends OrderFrom 3; otherwise the intent's OrderFrom, defaulting
            // to 0, is used.
            if (SpUtil.getInstance(this).getBoolean("isShop", false)) {
                map.put("OrderFrom", 3);
            } else {
                map.put("OrderFrom", getIntent().getIntExtra("OrderFrom", 0));
            }
            map.put("SpecId", specId);
            if (getIntent().getIntExtra("SpikeId", 0) != 0) {
                map.put("SpikeId", getIntent().getIntExtra("SpikeId", 0));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to the order-confirm endpoint; the response body is both parsed into OrderConfirm
        // and passed on.
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/OrderConfirm/index", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                dialogs.dismiss();
                // Parsed before the JSON check; the result goes into the intent as orderInfo.
                OrderConfirm orderConfirm = GsonImpl.get().toObject(s, OrderConfirm.class);
                L.e(s);
                try {
                    // If the body is not a JSON object, the JSONException is caught below and no
                    // screen is opened.
                    JSONObject object = new JSONObject(s);
                    Intent intent = new Intent(OtherFragmentGoodsInfoAcitivty.this, SubmitOrderActivity.class);
                    intent.putExtra("isG", isG);
                    intent.putExtra("Leader", isLeader);
                    intent.putExtra("Num", goodsCounts);
                    intent.putExtra("OrderFrom", getIntent().getIntExtra("OrderFrom", 0));
                    intent.putExtra("FreeId", getIntent().getIntExtra("FreeId", 0));
                    if (getIntent().getIntExtra("SpikeId", 0) != 0) {
                        intent.putExtra("SpikeId", getIntent().getIntExtra("SpikeId", 0));
                    }

                    intent.putExtra("SpecId", specId);
                    intent.putExtra("intoFrom", intoFrom);
                    intent.putExtra("orderInfo", orderConfirm);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                dialogs.dismiss();
                // 401 opens login for request 1; other failures only close the loading dialog.
                if (!TextUtils.isEmpty(s)) {
                    if (s.contains("401")) {
                        Intent intent = new Intent(OtherFragmentGoodsInfoAcitivty.this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }

            }
        });
    }


    /**
     * Dispatches every click registered above by view id. Most branches need the loaded bean and
     * show a data-failure toast while it is null; home, back and to-top work without it.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_erweima:
                // The QR share card needs the loaded product.
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    showShareCodeDialog();
                }

                break;
            case R.id.ll_categary:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    showTipPopupWindow(v);
                }

                break;
            case R.id.tv_into_shop:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    intent = new Intent(this, MallActivity.class);
                    intent.putExtra("MallId", MallId);
                    startActivity(intent);
                }

                break;
            // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
            // screens above it, this one included, are finished.
            case R.id.ll_home:
            case R.id.ll_home1:
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            // Customer service: a logged-in user gets a chat page URL built from the stored user
            // id, name and avatar; otherwise the login screen opens.
            case R.id.ll_kefu:
            case R.id.ll_kefu1:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    if (MyApplication.getApp().isLogin()) {
                        // Stored values default to empty strings when absent and are joined into
                        // the query without encoding.
                        String url = "https://kf.support.example/#/home/chat/38/?userid=" + SpUtil.getInstance(this).getString("user_id", "") + "&username=" + SpUtil.getInstance(this).getString("username", "") + "&headurl=" + SpUtil.getInstance(this).getString("head_url", "");
                        intent = new Intent(this, HomeAdWebDefaultActivity.class);
                        intent.putExtra("URL_KEY", url);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_bottom1:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    doRequestFavorite();
                }

                break;
            // Buy alone: several specs open the dialog; one spec orders directly if in stock; no
            // specs or zero stock shows sold out; presale shows a presale toast.
            case R.id.ll_bottom2:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    isG = false;
                    isLeader = false;
                    if (!isPreSell) {
                        // Example: two specs open the dialog; exactly one spec with stock 4 orders
                        // that spec with quantity goodsCount.
                        if (shopGoodsInfoDetailBean.getProduct().getSpecs() != null && shopGoodsInfoDetailBean.getProduct().getSpecs().size() > 1) {
                            showCatePopupWindow(v);
                        } else {
                            // Null, empty and zero-stock cases all end with the sold-out toast.
                            if (shopGoodsInfoDetailBean.getProduct().getSpecs() == null || shopGoodsInfoDetailBean.getProduct().getSpecs().isEmpty() || shopGoodsInfoDetailBean.getProduct().getSpecs().get(0).getRealStock() == 0) {
                                ToastUtil.showToast("商品已售罄");
                            } else {

                                specId = shopGoodsInfoDetailBean.getProduct().getSpecs().get(0).getId();
                                doRequestOrderInfo();
                            }

                        }
                    } else {
                        ToastUtil.showToast("商品预售中...");
                    }
                }
                break;
            // Group buy as leader: the same flow as buying alone, with isG and isLeader set so the
            // dialog shows group prices and the request sends G and Leader as true.
            case R.id.ll_bottom3:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    isG = true;
                    isLeader = true;
                    if (!isPreSell) {
                        if (shopGoodsInfoDetailBean.getProduct().getSpecs() != null && shopGoodsInfoDetailBean.getProduct().getSpecs().size() > 1) {
                            showCatePopupWindow(v);
                        } else {
                            if (shopGoodsInfoDetailBean.getProduct().getSpecs() == null || shopGoodsInfoDetailBean.getProduct().getSpecs().isEmpty() || shopGoodsInfoDetailBean.getProduct().getSpecs().get(0).getRealStock() == 0) {
                                ToastUtil.showToast("商品已售罄");
                            } else {

                                specId = shopGoodsInfoDetailBean.getProduct().getSpecs().get(0).getId();
                                doRequestOrderInfo();
                            }

                        }
                    } else {
                        ToastUtil.showToast("商品预售中...");
                    }
                }
                break;
            // Favorite toggle on the second bottom bar, the same request as ll_bottom1.
            case R.id.ll_bottom4:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    doRequestFavorite();
                }

                break;
            // Leader group buy from the second bottom bar; unlike ll_bottom3 it goes on without
            // the presale and stock checks and reads the first spec directly.
            case R.id.ll_bottom5:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    isG = true;
                    isLeader = true;
                    // Several specs open the dialog; otherwise the first spec's id is ordered
                    // directly.
                    if (shopGoodsInfoDetailBean.getProduct().getSpecs() != null && shopGoodsInfoDetailBean.getProduct().getSpecs().size() > 1) {
                        showCatePopupWindow(v);
                    } else {
                        specId = shopGoodsInfoDetailBean.getProduct().getSpecs().get(0).getId();
                        doRequestOrderInfo();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (shopGoodsInfoDetailBean == null) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    shareProduct();
                }

                break;
            // Posted so the scroll runs after pending layout; the button hides at once instead of
            // waiting for scroll-stop detection.
            case R.id.top_btn:
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                toTopBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Bottom sheet for a rendered share card: WeChat sends a picture of the card view, and save
     * asks for confirmation before the storage-permission step.
     */
    private void showDialog(final LinearLayout llShare) {
        if (shopGoodsInfoDetailBean == null) {
            ToastUtil.showToast("获取数据失败");
        } else {
            mShareManager = WechatShareManager.getInstance(this);
            final AlertDialog dialogs = new AlertDialog.Builder(this).create();
            dialogs.show();
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_save_share_image, null);
            Window window = dialogs.getWindow();
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_style);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            contentView.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the WeChat app installed; the sheet stays open when it is not.
                    if (!MyApplication.api.isWXAppInstalled()) {
                        ToastUtil.showToast("请先安装微信");
                    } else {
                        dialogs.dismiss();
                        WechatShareManager.ShareContentPicture shareContentPicture = (WechatShareManager.ShareContentPicture) mShareManager.getShareContentPicture(BitmapUtil.createViewBitmap(llShare));
                        // 0: share to a WeChat chat
                        mShareManager.shareByWebchat(shareContentPicture, 0);
                    }
                }
            });
            // Save asks for confirmation; on yes the sheet closes and sendPremission renders and
            // stores the card.
            contentView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(OtherFragmentGoodsInfoAcitivty.this);
                    alertDialog.setMessage("是否保存该图片？");
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialogs.dismiss();
                            // Passes the card view along, so the saved image is whatever the card
                            // shows at that moment.
                            sendPremission(llShare);
                        }
                    });
                    alertDialog.setNegativeButton("取消", null);
                    alertDialog.show();
                }
            });
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });


        }

    }

    /**
     * Order matters: isRun goes false first, so the poller loop and the tip rotation stop
     * scheduling, then the interrupt wakes the poller from its sleep. Messages already queued on
     * handler still run once.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        // Without this the poller would sleep up to 60 seconds more before it checks isRun.
        thread.interrupt();
        if (mQueue != null) {
            mQueue.stop();
        }
        // Stops the countdown timers of every open-group row built on this screen.
        for (int i = 0; i < countDownList.size(); i++) {
            if (countDownList.get(i) != null) {
                countDownList.get(i).setThreadClose();
            }
        }
        super.onDestroy();
    }


    /**
     * Saves the view as an image when both storage permissions are granted; otherwise asks for
     * them with request code 1 and leaves the retry to onRequestPermissionsResult.
     */
    private void sendPremission(View view) {
        try {
            // Missing either permission requests both together.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // The name adds milliseconds since boot, e.g. Hpqq_picture123456789, so repeated
                // saves get different files.
                saveMyBitmap("Hpqq_picture" + SystemClock.elapsedRealtime(), BitmapUtil.createViewBitmap(view));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a grant of both storage permissions, retries the save with the share card kept in
     * llShareParent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted and a card must exist; a partial grant does nothing.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED && llShareParent != null) {
            sendPremission(llShareParent);
        }
    }

    /**
     * Builds the QR share card: product image, title, description, prices, service tips, badges
     * and a QR code for the product page. Long-pressing the card opens the send/save sheet.
     */
    private void showShareCodeDialog() {
        final AlertDialog dialogs = new AlertDialog.Builder(this).create();
        dialogs.show();
        dialogs.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share_goods, null);
        llShareParent = (LinearLayout) contentView.findViewById(R.id.ll_share_parent);
        ivGoodsImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_goods_image);
        SimpleDraweeView ivGoodsCode = (SimpleDraweeView) contentView.findViewById(R.id.iv_goods_code);
        ImageView ivShareClose = (ImageView) contentView.findViewById(R.id.iv_share_close);
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_save_image);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_goods_title);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_goods_content);
        TextView tvSpike = (TextView) contentView.findViewById(R.id.tv_spike);
        TextView tvRedPg = (TextView) contentView.findViewById(R.id.tv_red_pg);
        TextView tvGoodsSalePrice = (TextView) contentView.findViewById(R.id.tv_goods_sale_price);
        TextView tvGoodsMarketPrice = (TextView) contentView.findViewById(R.id.tv_goods_market_price);
        LinearLayout llTip1 = (LinearLayout) contentView.findViewById(R.id.ll_small_tip1);
        LinearLayout llTip2 = (LinearLayout) contentView.findViewById(R.id.ll_small_tip2);
        LinearLayout llTip3 = (LinearLayout) contentView.findViewById(R.id.ll_small_tip3);
        LinearLayout llTip4 = (LinearLayout) contentView.findViewById(R.id.ll_small_tip4);
        LinearLayout llCategarys = (LinearLayout) contentView.findViewById(R.id.ll_categary);
        View line = (View) contentView.findViewById(R.id.line);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_tip1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_tip2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_tip3);
        TextView tv4 = (TextView) contentView.findViewById(R.id.tv_tip4);
        // The image is made as tall as the screen width minus 60 dp.
        ViewGroup.LayoutParams layoutParams = ivGoodsImage.getLayoutParams();
        // Local height shadows the screen-height field. Example: width 1080 px at density 3 gives
        // 1080 - 180 = 900 px.
        int height = width - DimensionConversionUtil.dip2px(this, 60);
        layoutParams.height = height;
        ivGoodsImage.setLayoutParams(layoutParams);
        // Service tip rows follow the category's four titles; without a category the tip block and
        // its divider are hidden.
        if (shopGoodsInfoDetailBean.getCategory() != null) {
            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo1())) {
                llTip1.setVisibility(View.VISIBLE);
            } else {
                llTip1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo2())) {
                llTip2.setVisibility(View.VISIBLE);
            } else {
                llTip2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo3())) {
                llTip3.setVisibility(View.VISIBLE);
            } else {
                llTip3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopGoodsInfoDetailBean.getCategory().getServiceInfo4())) {
                llTip4.setVisibility(View.VISIBLE);
            } else {
                llTip4.setVisibility(View.GONE);
            }
            tv1.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo1());
            tv2.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo2());
            tv3.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo3());
            tv4.setText(shopGoodsInfoDetailBean.getCategory().getServiceInfo4());
        } else {
            llCategarys.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        tvGoodsMarketPrice.setText("￥" + shopGoodsInfoDetailBean.getProduct().getMarketPrice());
        tvGoodsMarketPrice.getPaint().setFlags(tvGoodsMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTitle.setText(shopGoodsInfoDetailBean.getProduct().getName());
        tvContent.setText(shopGoodsInfoDetailBean.getProduct().getDescription());
        // Shows the minimum group price as a plain number.
        tvGoodsSalePrice.setText(shopGoodsInfoDetailBean.getMinGroupPrice() + "");
        // Uses the bitmap from getBitmap, which is still null if neither of its callbacks has run
        // yet.
        ivGoodsImage.setImageBitmap(bitShare);
        if (shopGoodsInfoDetailBean.isRedPc()) {
            tvRedPg.setVisibility(View.VISIBLE);
        }
        if (shopGoodsInfoDetailBean.isSpike()) {
            tvSpike.setVisibility(View.VISIBLE);
        }
        // QR code of 150 by 150 for the product page URL built from the product id.
        ivGoodsCode.setImageBitmap(GroupDetailActivity.create2DCode("http://www.shop.example/?hs=true#/shop/gp/?id=" + shopGoodsInfoDetailBean.getProduct().getId(), 150, 150));

        ivShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        // Long-press closes the card and opens the send/save sheet for it; returning true consumes
        // the press.
        llShareParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialogs.dismiss();
                showDialog(llShareParent);
                return true;
            }
        });
        // Content is replaced after show(), so the card replaces the dialog's default layout and
        // is centred at its wrapped size.
        Window window = dialogs.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes the bitmap as a PNG under DCIM/Camera on external storage, then queues its path to
     * handlera for media-library insertion and shows the saved toast.
     */
    public void saveMyBitmap(String bitName, Bitmap bitmap) throws IOException {
        String filePath = Environment.getExternalStorageDirectory().getPath();
        // Example: name Hpqq_picture123 gives <external storage>/DCIM/Camera/Hpqq_picture123.png.
        File file = new File(filePath + "/DCIM/Camera/" + bitName + ".png");//将要保存图片的路径
        // Creates DCIM/Camera when missing; the result of mkdirs is not acted on.
        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {

            }
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Throws FileNotFoundException (an IOException) if the file cannot be opened, which
        // sendPremission catches.
        FileOutputStream fOut = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        // The message is handled on the main thread after this method returns, so the stream is
        // already flushed and closed when the gallery reads the file.
        android.os.Message msg = android.os.Message.obtain();
        msg.obj = file.getPath();
        handlera.sendMessage(msg);
        ToastUtil.showToast("保存成功");
        // Flush and close each catch their own failure, so a flush error does not skip the close.
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Publishes a saved image: inserts the file into MediaStore under its own name and broadcasts
     * a media-scan request for the path.
     */
    Handler handlera = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String picFile = (String) msg.obj;
            // The last path segment is the file name, e.g. Hpqq_picture123.png.
            String[] split = picFile.split("/");
            String fileName = split[split.length - 1];
            try {
                // insertImage copies the file into the media store with the file name as title.
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                        picFile, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The scanner request uses a file: URI built from the same path.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picFile)));
        }

    };

    /**
     * Description for webpage shares, rebuilt by each shareProduct call.
     */
    private String shareDesc = "";

    /**
     * Opens the share sheet: a WeChat chat or Moments entry sends the product page with the
     * price-and-name title, the service-info description and bitShare as the thumbnail; tapping
     * the backdrop closes it.
     */
    private void shareProduct() {
        mShareManager = WechatShareManager.getInstance(this);
        final AlertDialog dialogs = new AlertDialog.Builder(this).create();
        dialogs.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        Window window = dialogs.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Title is the product price, the yuan unit and the name, e.g. 99.0元  followed by the
        // name.
        final String shareTitle = shopGoodsInfoDetailBean.getProduct().getPrice() + "元  " + shopGoodsInfoDetailBean.getProduct().getName();
        // Joins the four service titles with spaces; without a category the description is empty.
        if (shopGoodsInfoDetailBean.getCategory() != null) {
            shareDesc = shopGoodsInfoDetailBean.getCategory().getServiceInfo1() + " " + shopGoodsInfoDetailBean.getCategory().getServiceInfo2() + " " + shopGoodsInfoDetailBean.getCategory().getServiceInfo3() + " " + shopGoodsInfoDetailBean.getCategory().getServiceInfo4();
        } else {
            shareDesc = "";
        }

        contentView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信");
                } else {
                    dialogs.dismiss();
                    // With no bitmap loaded yet the sheet still closes but nothing is sent.
                    if (bitShare != null) {
                        WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(shareTitle, shareDesc, "http://www.shop.example/?#/shop/gp/?id=" + shopGoodsInfoDetailBean.getProduct().getId(), bitShare);
                        // 0: share to a WeChat chat
                        mShareManager.shareByWebchat(contentWebpage, 0);
                    }
                }

            }
        });
        // Same webpage share as ll_wx but with scene 1.
        contentView.findViewById(R.id.ll_quan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.api.isWXAppInstalled()) {
                    ToastUtil.showToast("请先安装微信");
                } else {
                    dialogs.dismiss();
                    if (bitShare != null) {
                        WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(shareTitle, shareDesc, "http://www.shop.example/?#/shop/gp/?id=" + shopGoodsInfoDetailBean.getProduct().getId(), bitShare);
                        // 1: share to WeChat Moments
                        mShareManager.shareByWebchat(contentWebpage, 1);
                    }
                }
            }
        });

        // rl_all covers the sheet's root, so a tap outside the buttons closes it.
        contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
    }

    /**
     * Requests the product's main image for the share thumbnail and card, storing the result in
     * bitShare. The response also dismisses the loading dialog.
     */
    private void getBitmap() {
        try {
            if (shopGoodsInfoDetailBean.getProduct() != null && !TextUtils.isEmpty(shopGoodsInfoDetailBean.getProduct().getImgUrl())) {
                // One queue per screen, created on the first call and reused on reloads.
                if (mQueue == null) {
                    mQueue = Volley.newRequestQueue(this);
                }
                // Decodes no larger than 400 by 400 in RGB_565, two bytes per pixel, so at most
                // 400 x 400 x 2 = 320,000 bytes.
                ImageRequest imageRequest = new ImageRequest(
                        "http://img.cdn.example/dpp" + shopGoodsInfoDetailBean.getProduct().getImgUrl(),
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                // Stores a bitmap built from the response as the share image.
                                bitShare = Bitmap.createBitmap(response);
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        }, 400, 400, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the app's default icon stands in, so the share actions have a
                        // thumbnail to send.
                        bitShare = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_default);

                    }
                });
                mQueue.add(imageRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();

                }
            }
        }

    }

}
