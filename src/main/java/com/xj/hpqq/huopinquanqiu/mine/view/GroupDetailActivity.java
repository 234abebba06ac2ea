/*
 * Shows the state of one group-buy order. onCreate reads the "Id", "isHome" and "OrderState"
 * extras, and init sends one detail request through GroupDetailRequest. The detail comes back
 * through setDetailData, which either asks for the user's own order or makes one of four included
 * panels visible (join, success, failure, in progress), starts the share thumbnail download and
 * fills the recommended goods grid. The join panel opens a spec dialog that sends an order info
 * request. The in-progress panel opens a WeChat share dialog and a QR code. The fields detailBean,
 * desc1/desc2, goodsCount, bitShare and shareType are shared by these steps, and onDestroy closes
 * every countdown and stops the image queue.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.hadcn.davinci.volley.RequestQueue;
import cn.hadcn.davinci.volley.Response;
import cn.hadcn.davinci.volley.VolleyError;
import cn.hadcn.davinci.volley.toolbox.ImageRequest;
import cn.hadcn.davinci.volley.toolbox.Volley;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.GroupDetailBean;
import com.xj.hpqq.huopinquanqiu.bean.TagBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.TagAdapter;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.mine.adapter.GroupRecommendGoodsAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.GroupDetailRequest;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.WechatShareManager;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;
import com.xj.hpqq.huopinquanqiu.widget.flowtaglayout.FlowTagLayout;
import com.xj.hpqq.huopinquanqiu.widget.flowtaglayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as its own click listener only for the scan text in the in-progress panel; every other view
 * gets its own anonymous class or lambda listener.
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {
    private MyGridView myGridView;
    /**
     * Group order id from the "Id" extra, 0 when absent; init passes it to whichever request it
     * sends.
     */
    private int id;
    /**
     * From the "isHome" extra; when true, back also starts HomeActivity with CLEAR_TOP before the
     * usual back handling.
     */
    private boolean isBackHome;
    /**
     * Only chooses the request in init; the panel drawn later follows the order state inside the
     * returned detail, not this value.
     */
    private int orderState;
    private GroupRecommendGoodsAdapter recommendGoodsAdapter;
    private GroupDetailRequest request;
    /**
     * Set by setDetailData before any panel is filled. Panels, dialogs and click listeners read it
     * when they run, so they always see the latest detail.
     */
    private GroupDetailBean detailBean;
    /**
     * Most recent countdown; each one is also kept in countDownArrayList so onDestroy can close
     * all of them, not just the last.
     */
    private CountDown countDown;
    private ScrollView scrollView;
    private View vGroupFail, vGroupSuccess, vGroupIng, vGroupJoin;
    boolean isG = false;
    boolean isLeader = false;
    private WechatShareManager mShareManager;
    /**
     * desc1 and desc2 hold the chosen first- and second-level spec values, with the empty string
     * meaning nothing is chosen yet.
     */
    private String desc1 = "";
    private String desc2 = "";
    /**
     * Copy of desc2 taken when a first-level value is tapped, used to re-check the same
     * second-level value in the new list.
     */
    private String defaultDesc = "";
    private PopupWindow popupWindow;
    /**
     * Quantity in the spec dialog. The minus button never takes it below 1, and it is reset to 1
     * after an order request or when the close icon is tapped.
     */
    int goodsCount = 1;
    /**
     * Spec id sent with the order request. It keeps its previous value when no spec matches the
     * chosen values.
     */
    int specId = 0;
    /**
     * Distinct first-level spec values in order of first appearance. Index i here, in listDesc1
     * and in spceList all refer to the same value.
     */
    List<String> data1 = new ArrayList<>();
    List<String> data2 = new ArrayList<>();
    private TagAdapter<TagBean> mSizeTagAdapter1;
    private TagAdapter<TagBean> mSizeTagAdapter2;
    /**
     * One list of second-level tags for each entry of data1, at the same index. It is built only
     * when the product has a second spec title, so an empty list means one spec level.
     */
    private ArrayList<ArrayList<TagBean>> spceList = new ArrayList<>();
    private ArrayList<TagBean> listDesc1 = new ArrayList<>();
    private ArrayList<TagBean> listDesc2 = new ArrayList<>();
    private LinearLayout llSize1;
    private LinearLayout llSize2;
    /**
     * Every countdown started by a panel, so onDestroy can close each of their threads.
     */
    private ArrayList<CountDown> countDownArrayList = new ArrayList<>();
    private AlertDialog dialog;
    /**
     * Set once a detail carries a non-zero order id. After that, state 9 shows the in-progress
     * panel even when "from" is 3.
     */
    boolean isMineGroup = false;
    private ImageView iv_scan;
    private LinearLayout ll_scan;
    /**
     * Created lazily by getBitmap on first use and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Share thumbnail. It stays null until getBitmap's request answers, and while it is null the
     * share buttons close the dialog without sharing.
     */
    private Bitmap bitShare;
    /**
     * 0 until a share button is used, then 1 or 2 for the button pressed; onResume repeats the
     * share to the same target.
     */
    private int shareType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // The loading animation runs until setDetailData, the default branch of init or the
        // thumbnail response ends it.
        setLoadingAnimationStart();
        setTvTitle("火拼全球");
        id = getIntent().getIntExtra("Id", 0);
        isBackHome = getIntent().getBooleanExtra("isHome", false);
        orderState = getIntent().getIntExtra("OrderState", 0);
        L.e("--------id------" + id + "-------state-----" + orderState);
        // Nothing in this activity calls setDetailData; the detail reaches that public method from
        // outside the activity.
        request = new GroupDetailRequest(this);
        mShareManager = WechatShareManager.getInstance(this);
        // init must run after request is created, because it sends the first request through it.
        init();
    }

    private void init() {
        scrollView = (ScrollView) findViewById(R.id.activity_group_detail);
        myGridView = (MyGridView) findViewById(R.id.gv_product);
        switch (orderState) {
            case 1:
            case 9:
                // With from 3, states 1 and 9 use the join request, and states 1–5 and 9 otherwise
                // load the result. State 8 loads the failure detail. Any other state requests
                // nothing and ends the loading animation.
                if (getIntent().getIntExtra("from", 0) == 3) {
                    request.doRequestJoin(id);
                } else
                    request.doRequestResult(id);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                request.doRequestResult(id);
                break;
            case 8:
                request.doRequestFail(id);
                break;
            default:
                // No request is sent for an unknown state, so the animation is stopped here;
                // otherwise it would keep running.
                setLoadingAnimationEnd();
                break;
        }
    }

    /**
     * Receives a loaded detail and takes one of three paths. A null detail only stops the loading
     * animation. A detail with a non-zero order id is not drawn: it triggers a result request for
     * that order. Any other detail is drawn as one panel, followed by the recommended goods.
     */
    public void setDetailData(GroupDetailBean detailBeans) {
        if (detailBeans == null) {
            setLoadingAnimationEnd();
            return;
        }
        detailBean = detailBeans;
        L.e("---detailBean---" + GsonImpl.get().toJson(detailBeans).toString());
        // Example: a detail with orderId 57 calls doRequestResult(57) and sets isMineGroup.
        // Nothing is drawn and the loading animation keeps running.
        if (detailBeans.getOrderId() != 0) {
            request.doRequestResult(detailBeans.getOrderId());
            isMineGroup = true;
        } else {
            setLoadingAnimationEnd();
            // The thumbnail download starts as soon as a drawable detail arrives, so it is usually
            // ready before the user opens the share dialog.
            getBitmap();
            // Any exception thrown while filling a panel, such as an empty order list, is printed
            // and swallowed. The recommended goods below are still set up.
            try {
                // Example: state 3 with "from" 3 shows the failure panel, while state 3 from
                // anywhere else shows the success panel. State 9 with "from" 3 shows the join
                // panel unless the group is the user's own. Other states make no panel visible.
                switch (detailBean.getOrder().getOrderState()) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (getIntent().getIntExtra("from", 0) == 3) {
                            vGroupFail = findViewById(R.id.in_group_fail);
                            setvGroupFail();
                        } else {
                            vGroupSuccess = findViewById(R.id.in_group_success);
                            setvGroupSuccess();
                        }
                        break;
                    case 8:
                        vGroupFail = findViewById(R.id.in_group_fail);
                        setvGroupFail();
                        break;
                    case 9:
                        if (getIntent().getIntExtra("from", 0) == 3 && !isMineGroup) {
                            vGroupJoin = findViewById(R.id.in_group_join);
                            setvGroupJoin();
                        } else {
                            vGroupIng = findViewById(R.id.in_group_ing);
                            setvGroupIng();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no recommendations the method returns before any adapter or item click listener
            // is set on the grid.
            if (detailBean.getRecommands() == null || detailBean.getRecommands().size() == 0)
                return;
            //给商品添加适配器
            recommendGoodsAdapter = new GroupRecommendGoodsAdapter(detailBean.getRecommands(), this);
            myGridView.setAdapter(recommendGoodsAdapter);
            // The clicked position indexes the recommendation list of detailBean as it is at click
            // time, and that item's id is passed as "ProductId".
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(GroupDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                    intent.putExtra("ProductId", detailBean.getRecommands().get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 参与拼团
     */
    private void setvGroupJoin() {
        // Fills the join panel: product name and image, service tags, saving, remaining places,
        // countdown and member avatars. It then wires the product, service and join taps. Each
        // call adds avatars and a countdown without removing earlier ones.
        vGroupJoin.setVisibility(View.VISIBLE);
        View timeView = vGroupJoin.findViewById(R.id.in_time);
        SimpleDraweeView iv_group_head = (SimpleDraweeView) vGroupJoin.findViewById(R.id.iv_group_head);
        SimpleDraweeView iv_image = (SimpleDraweeView) vGroupJoin.findViewById(R.id.iv_image);
        LinearLayout ll_add_head = (LinearLayout) vGroupJoin.findViewById(R.id.ll_add_head);//头像组
        LinearLayout ll_service = (LinearLayout) vGroupJoin.findViewById(R.id.ll_service);//服务条框
        TextView tv_name = (TextView) vGroupJoin.findViewById(R.id.tv_name);//商品名
        TextView tv_join = (TextView) vGroupJoin.findViewById(R.id.tv_join);//参与拼团
        TextView tv_service1 = (TextView) vGroupJoin.findViewById(R.id.tv_service1);
        TextView tv_service2 = (TextView) vGroupJoin.findViewById(R.id.tv_service2);
        TextView tv_service3 = (TextView) vGroupJoin.findViewById(R.id.tv_service3);
        TextView tv_service4 = (TextView) vGroupJoin.findViewById(R.id.tv_service4);
        TextView tv_group_count = (TextView) vGroupJoin.findViewById(R.id.tv_group_count);//几人团
        TextView tv_group_count1 = (TextView) vGroupJoin.findViewById(R.id.tv_group_count_1);//还差
        TextView tv_sale_count = (TextView) vGroupJoin.findViewById(R.id.tv_sale_count);//已售
        TextView tv_pro_price = (TextView) vGroupJoin.findViewById(R.id.tv_pro_price);//团购价
        RelativeLayout rl_pro = (RelativeLayout) vGroupJoin.findViewById(R.id.rl_pro);
        TextView tv_group_reduce = (TextView) vGroupJoin.findViewById(R.id.tv_group_reduce);//拼团省xx元

        L.e("---11--->>" + detailBean.getProduct().getProductId());
        tv_name.setText(detailBean.getProduct().getName());
        // A null category hides the whole service strip. Otherwise each of the four service texts
        // is shown only when it is non-empty and hidden when it is empty.
        if (detailBean.getCategory() == null) {
            //分类为空
            ll_service.setVisibility(View.GONE);
        } else {
            ll_service.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo1())) {
                tv_service1.setVisibility(View.GONE);
            } else {
                tv_service1.setVisibility(View.VISIBLE);
                tv_service1.setText(detailBean.getCategory().getServiceInfo1());
            }
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo2())) {
                tv_service2.setVisibility(View.GONE);
            } else {
                tv_service2.setVisibility(View.VISIBLE);
                tv_service2.setText(detailBean.getCategory().getServiceInfo2());
            }
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo3())) {
                tv_service3.setVisibility(View.GONE);
            } else {
                tv_service3.setVisibility(View.VISIBLE);
                tv_service3.setText(detailBean.getCategory().getServiceInfo3());
            }
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo4())) {
                tv_service4.setVisibility(View.GONE);
            } else {
                tv_service4.setVisibility(View.VISIBLE);
                tv_service4.setText(detailBean.getCategory().getServiceInfo4());
            }
        }
        // Example: market price 99 and group price 59 show "拼团省40元". When the difference is zero
        // or less, the label is hidden.
        if (detailBean.getProduct().getMarketPrice() - detailBean.getProduct().getPrice() <= 0) {
            tv_group_reduce.setVisibility(View.GONE);
        } else {
            tv_group_reduce.setText("拼团省" + (detailBean.getProduct().getMarketPrice() - detailBean.getProduct().getPrice()) + "元");
        }
        // The group size label comes from the product, while the remaining count below comes from
        // the order. Example: an order with groupCount 3 and joinCount 1 shows 2.
        tv_group_count.setText(detailBean.getProduct().getGroupCount() + "人团");
        tv_group_count1.setText((detailBean.getOrder().getGroupCount() - detailBean.getOrder().getJoinCount()) + "");
        tv_sale_count.setText("已售" + detailBean.getProduct().getSellCount() + "件");
        tv_pro_price.setText("￥" + detailBean.getProduct().getPrice());
        iv_image.setImageURI("http://img.shop.example/dpp" + detailBean.getProduct().getImgUrl());
        // The first entry of the order list fills the fixed avatar, so the list needs at least one
        // entry. An empty list throws, and setDetailData's catch absorbs it.
        iv_group_head.setImageURI(detailBean.getOrderList().get(0).getHeadimgUrl());
        countDown = new CountDown(GroupDetailActivity.this, timeView);
        countDownArrayList.add(countDown);
        // Example: 90061 seconds gives second 1, minute 90061/60=1501, 1501%60=1, hour
        // 90061/3600=25, 25%24=1, and day 25/24=1. That is 1 day 1 hour 1 minute 1 second.
        int time = detailBean.getOrder().getTimeLeft();// 剩余时间/秒
        int second = time % 60;
        int minuet = time / 60 % 60;
        int hour = time / 3600 % 24;
        int day = time / 3600 / 24;
        countDown.beginTime(day, hour, minuet, second);
        // Members after the first each get an inflated round avatar appended to ll_add_head.
        // Example: three entries add two views.
        if (detailBean.getOrderList().size() > 1) {
            for (int i = 1; i < detailBean.getOrderList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_round_head, null);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_group_head);
                simpleDraweeView.setImageURI(detailBean.getOrderList().get(i).getHeadimgUrl());
                ll_add_head.addView(view);
            }
        }

        rl_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                intent.putExtra("ProductId", detailBean.getProduct().getId());
                startActivity(intent);
            }
        });
        // This can only be tapped when the category is non-null, because the strip is hidden
        // otherwise; showTipPopupWindow reads the category without a check.
        ll_service.setOnClickListener((view) -> {
            showTipPopupWindow(view);
        });
        // Opens the spec dialog. Its OK button sends the order info request for this group.
        tv_join.setOnClickListener((view -> {
            showCatePopupWindow(view);
        }));
    }

    /**
     * 拼团成功
     */
    private void setvGroupSuccess() {
        // Shows the success panel: join time from the user's own order, receiver name and phone,
        // receiver address, product name and member avatars. It needs getMyOrder to be non-null.
        vGroupSuccess.setVisibility(View.VISIBLE);
        SimpleDraweeView iv_group_head = (SimpleDraweeView) vGroupSuccess.findViewById(R.id.iv_group_head);
        LinearLayout ll_add_head = (LinearLayout) vGroupSuccess.findViewById(R.id.ll_add_head);//头像组
        TextView tv_go_home = (TextView) vGroupSuccess.findViewById(R.id.tv_go_home);//更多拼团
        TextView tv_product_name = (TextView) vGroupSuccess.findViewById(R.id.tv_product_name);
        TextView tv_receive_name_phone = (TextView) vGroupSuccess.findViewById(R.id.tv_receive_name_phone);
        TextView tv_receive_address = (TextView) vGroupSuccess.findViewById(R.id.tv_receive_address);
        TextView tv_group_time = (TextView) vGroupSuccess.findViewById(R.id.tv_group_time);//参团时间
        tv_group_time.setText(detailBean.getMyOrder().getPayTime());
        tv_product_name.setText(detailBean.getProduct().getName());
        tv_receive_name_phone.setText(detailBean.getOrder().getReceiveName() + "  " + detailBean.getOrder().getReceivePhone());
        // The address is built by joining province, city, area and street with no separator
        // between them.
        tv_receive_address.setText(detailBean.getOrder().getReceiveProvince() + detailBean.getOrder().getReceiveCity() + detailBean.getOrder().getReceiveArea() + detailBean.getOrder().getReceiveAddress());
        L.e("---11--->>" + detailBean.getProduct().getProductId());
        tv_product_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                // An id of 0 falls back to productId, so the goods page still gets a usable id.
                // Example: id 0 and productId 12 send 12.
                if (detailBean.getProduct().getId() == 0) {
                    intent.putExtra("ProductId", detailBean.getProduct().getProductId());
                } else {
                    intent.putExtra("ProductId", detailBean.getProduct().getId());
                }
                L.e("------>>" + detailBean.getProduct().getProductId());
                startActivity(intent);
            }
        });
        tv_go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupDetailActivity.this, HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // are finished instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        iv_group_head.setImageURI(detailBean.getOrderList().get(0).getHeadimgUrl());
        if (detailBean.getOrderList().size() > 1) {
            for (int i = 1; i < detailBean.getOrderList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_round_head, null);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_group_head);
                simpleDraweeView.setImageURI(detailBean.getOrderList().get(i).getHeadimgUrl());
                ll_add_head.addView(view);
            }
        }
    }

    /**
     * 拼团失败
     */
    private void setvGroupFail() {
        // Shows the failure panel. When opened with "from" 3, it tells a full group from an
        // expired one and picks the button's text and target to match. The service strip, price
        // and avatars are filled the same way as in the join panel.
        vGroupFail.setVisibility(View.VISIBLE);
        SimpleDraweeView iv_group_head = (SimpleDraweeView) vGroupFail.findViewById(R.id.iv_group_head);
        SimpleDraweeView iv_image = (SimpleDraweeView) vGroupFail.findViewById(R.id.iv_image);//商品图片
        LinearLayout ll_add_head = (LinearLayout) vGroupFail.findViewById(R.id.ll_add_head);//头像组
        TextView tv_go_home = (TextView) vGroupFail.findViewById(R.id.tv_go_home);//回到首页
        LinearLayout ll_service = (LinearLayout) vGroupFail.findViewById(R.id.ll_service);//服务条框
        TextView tv_service1 = (TextView) vGroupFail.findViewById(R.id.tv_service1);
        TextView tv_service2 = (TextView) vGroupFail.findViewById(R.id.tv_service2);
        TextView tv_service3 = (TextView) vGroupFail.findViewById(R.id.tv_service3);
        TextView tv_service4 = (TextView) vGroupFail.findViewById(R.id.tv_service4);
        TextView tv_name = (TextView) vGroupFail.findViewById(R.id.tv_name);//商品名字
        TextView tv_fail = (TextView) vGroupFail.findViewById(R.id.tv_fail);//拼团失败
        TextView tv_group_count = (TextView) vGroupFail.findViewById(R.id.tv_group_count);//几人团
        TextView tv_sale_count = (TextView) vGroupFail.findViewById(R.id.tv_sale_count);//已售
        TextView tv_pro_price = (TextView) vGroupFail.findViewById(R.id.tv_pro_price);//团购价
        TextView tv_group_reduce = (TextView) vGroupFail.findViewById(R.id.tv_group_reduce);//拼团省xx元
        RelativeLayout rl_pro = (RelativeLayout) vGroupFail.findViewById(R.id.rl_pro);

        if (getIntent().getIntExtra("from", 0) == 3) {
            //如果是拼团跳过来的就判断下
            //该团已满员 ,该团已失效
            if (detailBean.getOrder().getGroupCount() == detailBean.getOrder().getJoinCount()) {
                tv_fail.setText("该团已满员");
                tv_go_home.setText("一键开团");
                tv_go_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                        intent.putExtra("ProductId", detailBean.getProduct().getId());
                        startActivity(intent);
                    }
                });
            } else {
                tv_fail.setText("该团已失效");
                tv_go_home.setText("回到首页");
                tv_go_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GroupDetailActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // Outside "from" 3 the button text stays as the layout defines it, and a tap always
            // goes home.
            tv_go_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GroupDetailActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
        tv_name.setText(detailBean.getProduct().getName());
        if (detailBean.getCategory() == null) {
            //分类为空
            ll_service.setVisibility(View.GONE);
        } else {
            // Each empty service text is hidden; non-empty ones keep the visibility they have in
            // the layout.
            ll_service.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo1())) {
                tv_service1.setVisibility(View.GONE);
            } else
                tv_service1.setText(detailBean.getCategory().getServiceInfo1());
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo2())) {
                tv_service2.setVisibility(View.GONE);
            } else
                tv_service2.setText(detailBean.getCategory().getServiceInfo2());
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo3())) {
                tv_service3.setVisibility(View.GONE);
            } else
                tv_service3.setText(detailBean.getCategory().getServiceInfo3());
            if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo4())) {
                tv_service4.setVisibility(View.GONE);
            } else
                tv_service4.setText(detailBean.getCategory().getServiceInfo4());
        }
        tv_group_count.setText(detailBean.getProduct().getGroupCount() + "人团");
        tv_sale_count.setText("已售" + detailBean.getProduct().getSellCount() + "件");
        tv_pro_price.setText("￥" + detailBean.getProduct().getPrice());
        if (detailBean.getProduct().getMarketPrice() - detailBean.getProduct().getPrice() <= 0) {
            tv_group_reduce.setVisibility(View.GONE);
        } else
            tv_group_reduce.setText("拼团省" + (detailBean.getProduct().getMarketPrice() - detailBean.getProduct().getPrice()) + "元");
        iv_image.setImageURI("http://img.shop.example/dpp" + detailBean.getProduct().getImgUrl());
        // Only reachable when the category is non-null, because the strip is hidden otherwise.
        ll_service.setOnClickListener(view -> {
            showTipPopupWindow(view);
        });
        // As in the other panels, an empty order list throws here. setDetailData catches it, and
        // the product tap below is then never wired.
        iv_group_head.setImageURI(detailBean.getOrderList().get(0).getHeadimgUrl());
        if (detailBean.getOrderList().size() > 1) {
            for (int i = 1; i < detailBean.getOrderList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_round_head, null);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_group_head);
                simpleDraweeView.setImageURI(detailBean.getOrderList().get(i).getHeadimgUrl());
                ll_add_head.addView(view);
            }
        }
        rl_pro.setOnClickListener(view -> {
            Intent intent = new Intent(GroupDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
            intent.putExtra("ProductId", detailBean.getProduct().getId());
            startActivity(intent);
        });
    }

    /**
     * 正在拼团
     */
    private void setvGroupIng() {
        // Shows the in-progress panel: places still open, product name, countdown, member avatars,
        // plus the QR code button and the invite button that opens the share dialog.
        vGroupIng.setVisibility(View.VISIBLE);
        View timeView = vGroupIng.findViewById(R.id.in_time);
        TextView tv_group_count = (TextView) vGroupIng.findViewById(R.id.tv_group_count);//还差xxx人
        TextView tv_invitation = (TextView) vGroupIng.findViewById(R.id.tv_invitation);//邀请好友
        TextView tv_scan = (TextView) vGroupIng.findViewById(R.id.tv_scan);//扫码
        SimpleDraweeView iv_group_head = (SimpleDraweeView) vGroupIng.findViewById(R.id.iv_group_head);
        LinearLayout ll_add_head = (LinearLayout) vGroupIng.findViewById(R.id.ll_add_head);
        TextView tv_product_name = (TextView) vGroupIng.findViewById(R.id.tv_product_name);
        // Example: groupCount 4 and joinCount 1 show 3 places left.
        tv_group_count.setText((detailBean.getOrder().getGroupCount() - detailBean.getOrder().getJoinCount()) + "");
        tv_product_name.setText(detailBean.getProduct().getName());
        countDown = new CountDown(GroupDetailActivity.this, timeView);
        countDownArrayList.add(countDown);
        int time = detailBean.getOrder().getTimeLeft();// 剩余时间/秒
        int second = time % 60;
        int minuet = time / 60 % 60;
        int hour = time / 3600 % 24;
        int day = time / 3600 / 24;
        countDown.beginTime(day, hour, minuet, second);
        // The scan tap is handled by this activity's onClick, which shows the QR code for this
        // order.
        tv_scan.setOnClickListener(this);
        tv_product_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                L.e("--44--->>" + detailBean.getProduct().getProductId());
                if (detailBean.getProduct().getId() == 0) {
                    intent.putExtra("ProductId", detailBean.getProduct().getProductId());
                } else {
                    intent.putExtra("ProductId", detailBean.getProduct().getId());
                }
                startActivity(intent);
            }
        });
        iv_group_head.setImageURI(detailBean.getOrderList().get(0).getHeadimgUrl());
        if (detailBean.getOrderList().size() > 1) {
            for (int i = 1; i < detailBean.getOrderList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_round_head, null);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_group_head);
                simpleDraweeView.setImageURI(detailBean.getOrderList().get(i).getHeadimgUrl());
                ll_add_head.addView(view);
            }
        }
        // Each tap builds a new bottom share dialog and stores it in the field dialog, so the
        // inner share listeners can dismiss it.
        tv_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show() runs before the custom layout is put on the window because AlertDialog
                // installs its own content when first shown, which would replace a layout set
                // earlier.
                dialog = new AlertDialog.Builder(GroupDetailActivity.this).create();
                dialog.show();
                View contentView = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.layout_share, null);
                Window window = dialog.getWindow();
                //将自定义布局加载到dialog上
                window.setContentView(contentView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_style);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Example: 2 places left, product price 59 and name N give "【仅剩2个名额】 我花了59元拼了N".
                // The description is the product's own description text.
                final String shareTitle = "【仅剩" + (detailBean.getOrder().getGroupCount() - detailBean.getOrder().getJoinCount()) + "个名额】 我花了" + detailBean.getProduct().getProductPrice() + "元拼了" + detailBean.getProduct().getName();
                final String shareDesc = detailBean.getProduct().getDescription();
                contentView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without WeChat installed, only a toast is shown and the dialog stays
                        // open.
                        if (!MyApplication.api.isWXAppInstalled())
                            ToastUtil.showToast("请先安装微信");
                        else {
                            //点击分享就关闭dialog
                            dialog.dismiss();
                            // If the thumbnail has not arrived yet, the dialog closes and nothing
                            // is shared or flagged.
                            if (bitShare != null) {
                                // The flag is set before leaving for WeChat so onResume shows the
                                // share result dialog on return; shareType records which button to
                                // repeat.
                                MyApplication.getApp().isShare = true;
                                shareType = 1;
                                WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(shareTitle, shareDesc, "http://www.groupshop.example/#/shop/groupjoin/?id=" + detailBean.getOrder().getId(), bitShare);
                                mShareManager.shareByWebchat(webpage, 0);
                            }
                        }
                    }
                });
                contentView.findViewById(R.id.ll_quan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same as the other share button, but it records shareType 2 and passes 1
                        // as the share target.
                        if (!MyApplication.api.isWXAppInstalled())
                            ToastUtil.showToast("请先安装微信");
                        else {
                            //点击分享就关闭dialog
                            dialog.dismiss();
                            if (bitShare != null) {
                                MyApplication.getApp().isShare = true;
                                shareType = 2;
                                WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(shareTitle, shareDesc, "http://www.groupshop.example/#/shop/groupjoin/?id=" + detailBean.getOrder().getId(), bitShare);
                                mShareManager.shareByWebchat(webpage, 1);
                            }
                        }
                    }
                });
                // Tapping the dialog's outer layout closes it without sharing.
                contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 点击服务弹出
     */
    private void showTipPopupWindow(View view) {
//      弹出框架
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_categary, null);
        // Bottom popup that lists the four service names with their descriptions. It reads the
        // category without a null check, so it is only called from service strips, which are
        // visible only when a category exists.
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_serviceinfo1);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv_serviceinfo2);
        TextView tv3 = (TextView) contentView.findViewById(R.id.tv_serviceinfo3);
        TextView tv4 = (TextView) contentView.findViewById(R.id.tv_serviceinfo4);
        TextView tv5 = (TextView) contentView.findViewById(R.id.tv_servicedescription1);
        TextView tv6 = (TextView) contentView.findViewById(R.id.tv_servicedescription2);
        TextView tv7 = (TextView) contentView.findViewById(R.id.tv_servicedescription3);
        TextView tv8 = (TextView) contentView.findViewById(R.id.tv_servicedescription4);
        LinearLayout ll5 = (LinearLayout) contentView.findViewById(R.id.ll_tip1);
        LinearLayout ll6 = (LinearLayout) contentView.findViewById(R.id.ll_tip2);
        LinearLayout ll7 = (LinearLayout) contentView.findViewById(R.id.ll_tip3);
        LinearLayout ll8 = (LinearLayout) contentView.findViewById(R.id.ll_tip4);
        tv1.setText(detailBean.getCategory().getServiceInfo1());
        tv2.setText(detailBean.getCategory().getServiceInfo2());
        tv3.setText(detailBean.getCategory().getServiceInfo3());
        tv4.setText(detailBean.getCategory().getServiceInfo4());
        tv5.setText(detailBean.getCategory().getServiceDescription1());
        tv6.setText(detailBean.getCategory().getServiceDescription2());
        tv7.setText(detailBean.getCategory().getServiceDescription3());
        tv8.setText(detailBean.getCategory().getServiceDescription4());
        // A row is hidden when its service name is empty, even if its description has text.
        if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo4())) {
            ll8.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo3())) {
            ll7.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo1())) {
            ll5.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(detailBean.getCategory().getServiceInfo2())) {
            ll6.setVisibility(View.GONE);
        }
//      get screen size
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
//      create PopupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Also created focusable through the constructor's last argument, so the popup takes key
        // and touch focus while it is shown.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false lets every touch reach the popup's normal handling; nothing is consumed
        // here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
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
        // However the popup is closed, dismissing it restores the window alpha to 1 and clears the
        // dimming.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(GroupDetailActivity.this, 1f);
            }
        });
        // The window is dimmed to 0.3 before showing, and the dismiss listener above undoes it.
        setBackgroundAlpha(GroupDetailActivity.this, 0.3f);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the activity window's alpha and switches dimming to match. Exactly 1 clears
     * FLAG_DIM_BEHIND; any other value, such as 0.3, adds it. The change applies only once the
     * attributes are written back with setAttributes.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The share buttons set this flag before leaving for WeChat. It is cleared at once, so the
        // result dialog appears only once for each return.
        if (MyApplication.getApp().isShare) {
            MyApplication.getApp().isShare = false;
            AlertDialog dialogs = new AlertDialog.Builder(this).create();
            dialogs.show();
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_share_result, null);
            Window window = dialogs.getWindow();
            //将自定义布局加载到dialog上
            window.setContentView(contentView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_style);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.findViewById(R.id.tv_go_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogs.dismiss();
                    // The flag is set again so returning from this repeated share shows the result
                    // dialog once more.
                    MyApplication.getApp().isShare = true;
                    // The repeat uses the title "火拼全球" and the product name as description, not
                    // the invitation title. With shareType 0 the button only closes the dialog.
                    if (shareType == 1) {
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("火拼全球", detailBean.getProduct().getName(), "http://www.groupshop.example/#/shop/groupjoin/?id=" + detailBean.getOrder().getId(), bitShare);
                        mShareManager.shareByWebchat(webpage, 0);
                    } else if (shareType == 2) {
                        WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("火拼全球", detailBean.getProduct().getName(), "http://www.groupshop.example/#/shop/groupjoin/?id=" + detailBean.getOrder().getId(), bitShare);
                        mShareManager.shareByWebchat(webpage, 1);
                    }
                }
            });
            contentView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogs.dismiss();
                    // Goes home with CLEAR_TOP, as the other home buttons do.
                    Intent intent = new Intent(GroupDetailActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * 点击参与拼团弹出框
     */
    private void showCatePopupWindow(View view) {
        //      弹出框架
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Builds the spec dialog fresh on every join tap. The local dialog and the local
        // llSize1/llSize2 hide the fields of the same names, while the spec lists, desc1, desc2
        // and goodsCount are shared fields.
        dialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_categary_chose, null);
        TextView tvDescTip = (TextView) contentView.findViewById(R.id.tv_desc_tip);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.tv_buy_price);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tvStock = (TextView) contentView.findViewById(R.id.tv_stock);
        TextView tvChosedDesc = (TextView) contentView.findViewById(R.id.tv_chosed_desc);
        TextView tvSize1 = (TextView) contentView.findViewById(R.id.tv_size1);
        TextView tvSize2 = (TextView) contentView.findViewById(R.id.tv_size2);
        SimpleDraweeView ivProductImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_product_icon);
        FlowTagLayout flowLayout1 = (FlowTagLayout) contentView.findViewById(R.id.fl_desc1);
        FlowTagLayout flowLayout2 = (FlowTagLayout) contentView.findViewById(R.id.fl_desc2);
        TextView tvReduce = (TextView) contentView.findViewById(R.id.tv_reduce);
        TextView tvNumber = (TextView) contentView.findViewById(R.id.tv_number);
        TextView tvAdd = (TextView) contentView.findViewById(R.id.tv_add);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        LinearLayout llSize1 = (LinearLayout) contentView.findViewById(R.id.ll_size1);
        LinearLayout llSize2 = (LinearLayout) contentView.findViewById(R.id.ll_size2);
        Window window = dialog.getWindow();
        //将自定义布局加载到dialog上
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Clears the lists and choices left from an earlier opening so tags are not duplicated;
        // goodsCount is kept as it was left.
        data1.clear();
        data2.clear();
        listDesc1.clear();
        listDesc2.clear();
        desc1 = "";
        desc2 = "";
        spceList.clear();
        // Example: specs (Red,S,stock 5), (Red,M,stock 0), (Blue,S,stock 0) give data1 [Red,
        // Blue]. Red gets tag 0 and Blue gets tag 1, each judged by its first spec only.
        if (detailBean.getProduct().getSpecTitle() != null) {
            llSize1.setVisibility(View.VISIBLE);
            tvSize1.setText(detailBean.getProduct().getSpecTitle());
            for (int i = 0; i < detailBean.getProduct().getSpecs().size(); i++) {
                if (!data1.contains(detailBean.getProduct().getSpecs().get(i).getSpecValue())) {
                    TagBean tagBean = new TagBean();
                    tagBean.setDesc(detailBean.getProduct().getSpecs().get(i).getSpecValue());
                    // Tag 1 marks zero stock, and the select listeners and the initial price loop
                    // treat only tag 0 as choosable.
                    if (detailBean.getProduct().getSpecs().get(i).getRealStock() == 0)
                        tagBean.setTag(1);
                    else
                        tagBean.setTag(0);
                    listDesc1.add(tagBean);
                    data1.add(detailBean.getProduct().getSpecs().get(i).getSpecValue());
                }
            }
        } else
            llSize1.setVisibility(View.GONE);
        // A second level is built only when the second spec title is non-empty, and it requires a
        // first level in data1 to group under.
        if (!TextUtils.isEmpty(detailBean.getProduct().getSpecTitle2()) && !detailBean.getProduct().getSpecTitle2().equals("")) {
            llSize2.setVisibility(View.VISIBLE);
            tvSize2.setText(detailBean.getProduct().getSpecTitle2());
            // Continuing the example: spceList becomes [[S tag 0, M tag 1], [S tag 1]]. Every
            // entry starts with checkTag 0.
            for (int j = 0; j < data1.size(); j++) {
                ArrayList<TagBean> list = new ArrayList<>();
                for (int k = 0; k < detailBean.getProduct().getSpecs().size(); k++) {
                    if (data1.get(j).equals(detailBean.getProduct().getSpecs().get(k).getSpecValue())) {
                        TagBean tagBean = new TagBean();
                        tagBean.setDesc(detailBean.getProduct().getSpecs().get(k).getSpecValue2());
                        if (detailBean.getProduct().getSpecs().get(k).getRealStock() == 0) {
                            tagBean.setTag(1);
                            tagBean.setCheckTag(0);
                        } else {
                            {
                                tagBean.setTag(0);
                                tagBean.setCheckTag(0);
                            }
                        }
                        list.add(tagBean);
                    }
                }
                spceList.add(list);
            }
        } else
            llSize2.setVisibility(View.GONE);

        mSizeTagAdapter1 = new TagAdapter<TagBean>(this);
        flowLayout1.setTagCheckedMode(1);
        flowLayout1.setAdapter(mSizeTagAdapter1);
        // The first-level tags are always loaded, even when the first-level row is hidden.
        mSizeTagAdapter1.onlyAddAll(listDesc1);

        if (llSize2.getVisibility() == View.VISIBLE) {
            // Before any first-level choice, the second row shows the list for the first value, so
            // data1 must be non-empty here.
            listDesc2.addAll(spceList.get(0));
            mSizeTagAdapter2 = new TagAdapter<TagBean>(this);
            flowLayout2.setTagCheckedMode(1);
            flowLayout2.setAdapter(mSizeTagAdapter2);
            mSizeTagAdapter2.onlyAddAll(listDesc2);
        }

        flowLayout1.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Taps on out-of-stock values do nothing. A tap on an in-stock value checks only
                // that value and clears the check on every other one.
                if (listDesc1.get(selectedList.get(0)).getTag() == 0) {
                    for (int i = 0; i < listDesc1.size(); i++) {
                        if (i == selectedList.get(0))
                            listDesc1.get(i).setCheckTag(1);
                        else listDesc1.get(i).setCheckTag(0);
                    }
                    // The old desc2 is saved before the second-level list is swapped, so the same
                    // value can be re-checked in the new list.
                    defaultDesc = desc2;
                    if (tvDescTip.getText().toString().equals("请选择规格"))
                        tvDescTip.setText("已选规格：");
                    desc1 = listDesc1.get(selectedList.get(0)).getDesc();
                    mSizeTagAdapter1.notifyDataSetChanged();
                    if (llSize2.getVisibility() == View.VISIBLE) {
                        //二级规格
                        listDesc2.clear();
                        // Example: tapping Blue replaces the second row with Blue's list [S tag
                        // 1]. desc2 keeps whatever it held before.
                        listDesc2.addAll(spceList.get(selectedList.get(0)));
                        //保留之前选中的二级规格
                        for (int i = 0; i < listDesc2.size(); i++) {
                            // Out-of-stock entries keep the checkTag they were built with, so only
                            // an in-stock entry equal to the previous choice is re-checked.
                            if (listDesc2.get(i).getTag() != 1) {
                                if (listDesc2.get(i).getDesc().equals(defaultDesc))
                                    listDesc2.get(i).setCheckTag(1);
                                else
                                    listDesc2.get(i).setCheckTag(0);
                            }
                        }
                        mSizeTagAdapter2.onlyAddAll(listDesc2);
                        // Stock and price update only when a second-level value is already chosen
                        // and some spec matches both values; the first match stops the search.
                        if (!TextUtils.isEmpty(desc2)) {
                            for (int i = 0; i < detailBean.getProduct().getSpecs().size(); i++) {
                                if (detailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1) && detailBean.getProduct().getSpecs().get(i).getSpecValue2().equals(desc2)) {
                                    tvStock.setText("库存" + detailBean.getProduct().getSpecs().get(i).getRealStock() + "件");
                                    tvPrice.setText("￥" + detailBean.getProduct().getSpecs().get(i).getGroupPrice());
                                    break;
                                }
                            }
                        }
                    } else {
                        //一级规格
                        for (int i = 0; i < detailBean.getProduct().getSpecs().size(); i++) {
                            if (desc1.equals(detailBean.getProduct().getSpecs().get(i).getSpecValue())) {
                                tvStock.setText("库存" + detailBean.getProduct().getSpecs().get(i).getRealStock() + "件");
                                tvPrice.setText("￥" + detailBean.getProduct().getSpecs().get(i).getGroupPrice());
                            }
                        }
                    }
                    // Example: desc1 Red with desc2 empty shows "Red", while desc2 S shows
                    // "Red,S".
                    if (desc2 == "")
                        tvChosedDesc.setText(desc1);
                    else
                        tvChosedDesc.setText(desc1 + "," + desc2);
                }
            }
        });

        flowLayout2.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Same rules as the first row: out-of-stock taps are ignored, and an in-stock tap
                // becomes the only checked entry.
                if (listDesc2.get(selectedList.get(0)).getTag() == 0) {
                    for (int i = 0; i < listDesc2.size(); i++) {
                        if (i == selectedList.get(0))
                            listDesc2.get(i).setCheckTag(1);
                        else listDesc2.get(i).setCheckTag(0);
                    }
                    mSizeTagAdapter2.notifyDataSetChanged();
                    if (tvDescTip.getText().toString().equals("请选择规格"))
                        tvDescTip.setText("已选规格：");
                    if (selectedList != null && selectedList.size() > 0) {
                        desc2 = listDesc2.get(selectedList.get(0)).getDesc();
                        // The stock and price shown are taken from the first spec matching both
                        // desc1 and desc2.
                        for (int i = 0; i < detailBean.getProduct().getSpecs().size(); i++) {
                            if (detailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1) && detailBean.getProduct().getSpecs().get(i).getSpecValue2().equals(desc2)) {
                                tvStock.setText("库存" + detailBean.getProduct().getSpecs().get(i).getRealStock() + "件");
                                tvPrice.setText("￥" + detailBean.getProduct().getSpecs().get(i).getGroupPrice());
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

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper limit here; the count is not checked against the stock shown.
                goodsCount++;
                tvNumber.setText(goodsCount + "");
            }
        });

        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count stops at 1. Example: at 1 a tap does nothing, and at 3 it becomes 2.
                if (goodsCount > 1) {
                    goodsCount--;
                    tvNumber.setText(goodsCount + "");
                }
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order of checks: a first-level value is always required, and a second-level
                // value is required whenever spceList shows two levels.
                if (TextUtils.isEmpty(desc1)) {
                    ToastUtil.showToast("请选择规格");
                } else {
                    if (spceList.size() != 0) {
                        if (TextUtils.isEmpty(desc2)) {
                            ToastUtil.showToast("请选择规格");
                        } else {
                            // Every spec is visited, so the last one matching both values sets
                            // specId. With no match, specId keeps its earlier value, starting from
                            // 0.
                            for (int i = 0; i < detailBean.getProduct().getSpecs().size(); i++) {
                                if (!desc2.equals("")) {
                                    if (detailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1) && detailBean.getProduct().getSpecs().get(i).getSpecValue2().equals(desc2))
                                        specId = detailBean.getProduct().getSpecs().get(i).getId();
                                } else {
                                    if (detailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1))
                                        specId = detailBean.getProduct().getSpecs().get(i).getId();
                                }
                            }
                            // Sends quantity, spec id, the group's order id and the orderFrom of
                            // the user's own order, so getMyOrder must be non-null. The dialog
                            // closes and the quantity returns to 1.
                            request.doRequestOrderInfo(goodsCount, specId, detailBean.getOrder().getId(), detailBean.getMyOrder().getOrderFrom());
                            dialog.dismiss();
                            goodsCount = 1;
                        }
                    } else {
                        // One level: the last spec whose first value matches sets specId.
                        for (int i = 0; i < detailBean.getProduct().getSpecs().size(); i++) {
                            if (detailBean.getProduct().getSpecs().get(i).getSpecValue().equals(desc1)) {
                                specId = detailBean.getProduct().getSpecs().get(i).getId();
                            }
                        }
                        request.doRequestOrderInfo(goodsCount, specId, detailBean.getOrder().getId(), detailBean.getMyOrder().getOrderFrom());
                        dialog.dismiss();
                        goodsCount = 1;
                    }
                }
            }
        });
//        初始化选中规格
        ivProductImage.setImageURI(Uri.parse("http://img.shop.example/dpp" + detailBean.getProduct().getImgUrl()));
        //默认显示第一个有库存规格的价格和库存
        double price = 0;
        // The price and stock first shown come from the first in-stock first-level value's first
        // spec. Example: with Red first and in stock, the dialog shows (Red,S)'s group price and
        // 5.
        int stock = 0;
        for (int i = 0; i < listDesc1.size(); i++) {
            if (listDesc1.get(i).getTag() == 0) {
                price = firstSpec(listDesc1.get(i).getDesc()).getGroupPrice();
                stock = firstSpec(listDesc1.get(i).getDesc()).getRealStock();
                break;
            }
        }

        // When every first-level value is out of stock, the defaults remain, showing "￥0.0" and
        // "库存0件".
        tvPrice.setText("￥" + price);
        tvStock.setText("库存" + stock + "件");
        SimpleDraweeView view1 = (SimpleDraweeView) contentView.findViewById(R.id.iv_product_icon);

        // Closing clears both choices and the quantity, so the next opening starts from nothing.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                desc1 = "";
                desc2 = "";
                goodsCount = 1;
                dialog.dismiss();

            }
        });
    }

    // The first spec with this first-level value: the one whose stock the value's tag shows.
    private GroupDetailBean.ProductBean.SpecsBean firstSpec(String desc) {
        for (GroupDetailBean.ProductBean.SpecsBean spec : detailBean.getProduct().getSpecs()) {
            if (spec.getSpecValue().equals(desc)) {
                return spec;
            }
        }
        // Callers pass values taken from the specs themselves, so a match is found; null comes
        // back only for a value no spec has.
        return null;
    }

    /**
     * Starts an async download of the product image, limited to 120 by 120 in RGB_565, for use as
     * the share thumbnail. Nothing is requested when the product or its image path is missing, and
     * bitShare then stays null.
     */
    private void getBitmap(){
        try {
            if (detailBean.getProduct() != null && !TextUtils.isEmpty(detailBean.getProduct().getImgUrl())) {
                // The queue is made once and reused by later details; onDestroy stops it.
                if (mQueue == null)
                    mQueue = Volley.newRequestQueue(this);
                //加载分享用的缩略图
                ImageRequest imageRequest = new ImageRequest("http://img.shop.example/dpp" + detailBean.getProduct().getImgUrl(), new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // The detail has ended the loading animation already; this only repeats it.
                        setLoadingAnimationEnd();
                        // The result is stored through Bitmap.createBitmap; onDestroy recycles
                        // whatever ends up here.
                        bitShare = Bitmap.createBitmap(response);
                        L.e("----->>" + String.valueOf(bitShare));
                        L.e("----->>>>" + bitShare.isRecycled());
                    }
                }, 120, 120, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed download a bundled default icon is used, so sharing still
                        // works without the product image.
                        bitShare = BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_default);
                    }
                });
                // Adding the request to the queue starts it; the listeners above run when it
                // answers.
                mQueue.add(imageRequest);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles only the scan text. It shows a centred dialog with a QR code of the group-join page
     * for this order.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                final AlertDialog dialogs = new AlertDialog.Builder(this).create();
                dialogs.show();
                View contentView = LayoutInflater.from(this).inflate(R.layout.layout_scan, null);
                Window window = dialogs.getWindow();
                //将自定义布局加载到dialog上
                window.setContentView(contentView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_style);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Kept in a field so back can hide the QR layout while it is showing.
                ll_scan = (LinearLayout) contentView.findViewById(R.id.ll_scan);
                iv_scan = (ImageView) contentView.findViewById(R.id.iv_scan);
                // 150 by 150 is requested, but the trimmed result can be smaller. A null bitmap
                // from a failed encode leaves the image empty.
                iv_scan.setImageBitmap(create2DCode("http://www.groupshop.example/#/shop/groupjoin/?id=" + detailBean.getOrder().getId(), 150, 150));
                ll_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogs.dismiss();
                    }
                });
                break;
        }
    }

    // 生成二维码并把周围的空白区域切割掉
    public static Bitmap create2DCode(String str, int width, int height) {
        // Encodes text as a QR code and then trims the quiet zone, so the returned bitmap may be
        // smaller than the requested width and height. It returns null if encoding or drawing
        // throws.
        Bitmap bitmap;//生成的二维码图片
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // UTF-8 allows non-ASCII text, level H gives the highest error correction, and a
            // margin of 1 keeps the quiet zone narrow before trimming.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 空白边距
            hst.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height, hst);
            matrix = deleteWhite(matrix);//删除白边
            int width1 = matrix.getWidth();
            int height1 = matrix.getHeight();
            int[] pixels = new int[width1 * height1];
            for (int y = 0; y < height1; y++) {
                for (int x = 0; x < width1; x++) {
                    // Pixels are stored row by row. Example: x 3, y 2 in a 40-wide matrix lands at
                    // index 2*40+3=83, black when the module is set and white otherwise.
                    if (matrix.get(x, y)) {
                        pixels[y * width1 + x] = 0xff000000;
                    } else {
                        pixels[y * width1 + x] = 0xffffffff;//白色背景
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);
        } catch (Exception e) {
            // Any encoding or bitmap failure turns into a null result instead of an exception.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 删除白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The enclosing rectangle is {left, top, width, height} of the set modules. The copy is
        // one column and one row larger than that rectangle and is shifted so its top-left is the
        // rectangle's corner.
        int[] rec = matrix.getEnclosingRectangle();
        // Example: a rectangle {10, 10, 130, 130} gives a 131 by 131 matrix. Its point (0,0) is
        // read from source (10,10).
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 回退功能
     */
    @Override
    public void onBackPressed() {
        // The home start and the check below are independent, so with "isHome" both HomeActivity
        // starts and the back press is still handled below.
        if (isBackHome) {
            Intent intent = new Intent(GroupDetailActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // While the QR layout stored by onClick is visible, back only hides it and the activity
        // stays open.
        if (ll_scan != null && ll_scan.getVisibility() == View.VISIBLE)
            ll_scan.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each countdown started by a panel has its thread closed, not just the last one held in
        // countDown.
        for (int i = 0; i < countDownArrayList.size(); i++) {
            if (countDownArrayList.get(i) != null) {
                countDownArrayList.get(i).setThreadClose();
            }
        }
        if (bitShare != null) {
            // The thumbnail is recycled unless it already was, and the field is cleared so nothing
            // uses it after destroy.
            if (!bitShare.isRecycled()) {
                // 回收并且置为null
                bitShare.recycle();
            }
            bitShare = null;
        }
        // Stops the queue so the thumbnail request does not keep running after the activity is
        // gone; it is null when getBitmap never created it.
        if (mQueue != null) {
            mQueue.stop();
        }
    }
}
