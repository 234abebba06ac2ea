/*
 * Shows one order's details. init reads the order number and a back-to-home flag from the
 * launching intent, binds the views and builds a CountDown on the timer view. doRequestOrderDetail
 * then posts the order number and hands the parsed OrderDetailBean to setData. setData fills the
 * address, price, count, time and payment texts and picks the status title. It starts the
 * countdown for unpaid orders and wires click handlers for the store, goods, customer service,
 * after-sales page and a freight dialog sorted by DataComparator. Returning from the after-sales
 * page with request code 99 reloads the order, and onDestroy closes the countdown.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.OrderDetailPostAdapter;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeAdWebDefaultActivity;
import com.xj.hpqq.huopinquanqiu.home.view.MallActivity;
import com.xj.hpqq.huopinquanqiu.mine.adapter.OrderDetailProductAdapter;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {

    private TextView tv_order_title;
    private TextView tv_order_no;
    private TextView tv_name;
    private TextView tv_kefu;
    private TextView tv_shou_adr;
    private TextView tv_phone;
    private TextView tv_store_name;
    private TextView tv_pro_name;
    private TextView tv_pro_price;
    private TextView tv_pro_count;
    private TextView tv_pro_specs;
    private TextView tv_user_message;
    private TextView tv_exp_way;
    private TextView tv_sale_after;
    private TextView tv_pro_price_all;
    private TextView tv_price_reduce;
    private TextView tv_price_exp;
    private TextView tv_pro_count_all;
    private TextView tv_pro_pri_all;
    private TextView tv_order_time;
    private TextView tv_pay_time;
    private TextView tv_pay_way;
    private RelativeLayout rlGoods;
    private SimpleDraweeView iv_pro_image;
    private MyListView lvProduct;
    /**
     * Order number from the "orderNo" intent extra; doRequestOrderDetail sends nothing when it is
     * empty, so setData never runs.
     */
    private String orderNo;
    /**
     * From the "isHome" extra, false by default; when true, back goes to HomeActivity instead of
     * the previous screen.
     */
    private boolean isBackHome;
    /**
     * Stays hidden unless setData finds an unpaid order with time left; setTimeGone hides it
     * again.
     */
    private LinearLayout ll_time;  //倒计时
    private View in_time;
    /**
     * Drives the in_time view; built in init and closed in onDestroy.
     */
    private CountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTvTitle("订单详情");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        // The spinner started here is stopped by setData on success or by the failure callback.
        setLoadingAnimationStart();
        isBackHome = getIntent().getBooleanExtra("isHome", false);
        orderNo = getIntent().getStringExtra("orderNo");
        tv_order_title = (TextView) findViewById(R.id.tv_order_title);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tv_shou_adr = (TextView) findViewById(R.id.tv_shou_adr);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_pro_name = (TextView) findViewById(R.id.tv_pro_name);
        tv_pro_price = (TextView) findViewById(R.id.tv_pro_price);
        tv_pro_count = (TextView) findViewById(R.id.tv_pro_count);
        tv_pro_specs = (TextView) findViewById(R.id.tv_pro_specs);
        tv_user_message = (TextView) findViewById(R.id.tv_user_message);
        tv_exp_way = (TextView) findViewById(R.id.tv_exp_way);
        tv_sale_after = (TextView) findViewById(R.id.tv_sale_after);
        tv_pro_price_all = (TextView) findViewById(R.id.tv_pro_price_all);
        tv_price_reduce = (TextView) findViewById(R.id.tv_price_reduce);
        tv_price_exp = (TextView) findViewById(R.id.tv_price_exp);
        tv_pro_count_all = (TextView) findViewById(R.id.tv_pro_count_all);
        tv_pro_pri_all = (TextView) findViewById(R.id.tv_pro_pri_all);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_pay_time = (TextView) findViewById(R.id.tv_pay_time);
        tv_pay_way = (TextView) findViewById(R.id.tv_pay_way);
        rlGoods = (RelativeLayout) findViewById(R.id.rl_goods);
        iv_pro_image = (SimpleDraweeView) findViewById(R.id.iv_pro_image);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        in_time = findViewById(R.id.in_time);
        lvProduct = (MyListView) findViewById(R.id.lv_product);

        // Must be built before doRequestOrderDetail, since setData may call beginTime on it.
        countDown = new CountDown(this, in_time);
        doRequestOrderDetail();
    }

    /**
     * Runs on the parsed response; a null bean only stops the spinner. Several lines read the
     * first entry of getOrderDetails(), so an empty list throws partway through, the caller's
     * try/catch prints it, and the views stay filled up to that point.
     */
    private void setData(final OrderDetailBean orderDetailBean) {
        setLoadingAnimationEnd();
        if (orderDetailBean != null) {
            tv_store_name.setText(orderDetailBean.getMall().getName());
            tv_order_no.setText("订单编号：" + orderDetailBean.getOrder().getOrderNo());
            tv_name.setText("收货人：" + orderDetailBean.getOrder().getReceiveName());
            tv_shou_adr.setText("收货地址：" + orderDetailBean.getOrder().getReceiveProvince()
                    + orderDetailBean.getOrder().getReceiveCity() + orderDetailBean.getOrder().getReceiveArea()
                    + orderDetailBean.getOrder().getReceiveAddress());
            tv_phone.setText(orderDetailBean.getOrder().getReceivePhone());

            // Both coupon amounts are added into one reduction, e.g. a leader coupon of 5 and an
            // activity coupon of 3 show as a single reduction of 8.
            tv_price_reduce.setText("-￥" + (orderDetailBean.getOrder().getLeaderCouponMoney() + orderDetailBean.getOrder().getActivityCouponMoney()));
            tv_pro_pri_all.setText("" + orderDetailBean.getOrder().getOrderMoney());

            OrderDetailProductAdapter productAdapter = new OrderDetailProductAdapter(this, orderDetailBean);
            lvProduct.setAdapter(productAdapter);

            // Counts units, not lines: details with counts 2 and 3 give "共5件商品".
            int num = 0;
            for (int i = 0; i < orderDetailBean.getOrderDetails().size(); i++) {
                num += orderDetailBean.getOrderDetails().get(i).getProductCount();
            }
            tv_pro_count_all.setText("共" + num + "件商品");
            // The order time is taken from the first detail's add time, not from the order itself.
            tv_order_time.setText("下单时间：" + orderDetailBean.getOrderDetails().get(0).getAddTime());

            // An order with no pay time has the row removed rather than shown blank.
            if (TextUtils.isEmpty(orderDetailBean.getOrder().getPayTime())) {
                tv_pay_time.setVisibility(View.GONE);
            }else{
                tv_pay_time.setText("支付时间："+orderDetailBean.getOrder().getPayTime());
            }
            tv_price_exp.setText("￥" + orderDetailBean.getOrder().getPostageMoney());

            // Without a remark the layout's own text for this row stays.
            if (!TextUtils.isEmpty(orderDetailBean.getOrder().getRemark())) {
                tv_user_message.setText("买家留言：" + orderDetailBean.getOrder().getRemark());
            }
            // payBy codes 2 and 5 both read as Alipay, 0 shows only the label, and any code not
            // listed falls through to cash.
            switch (orderDetailBean.getOrder().getPayBy()) {
                case 0:
                    tv_pay_way.setText("支付方式");
                    break;
                case 1:
                    tv_pay_way.setText("支付方式：微信支付");
                    break;
                case 2:
                    tv_pay_way.setText("支付方式：支付宝支付");
                    break;
                case 6:
                    tv_pay_way.setText("支付方式：微信APP支付");
                    break;
                case 5:
                    tv_pay_way.setText("支付方式：支付宝支付");
                    break;
                default:
                    tv_pay_way.setText("支付方式：现金支付");
                    break;
            }
            // States 2 and 3 share one title; a state not listed leaves the title as the layout
            // set it.
            switch (orderDetailBean.getOrder().getOrderState()) {
                case 1:
                    tv_order_title.setText("待付款");
                    // The countdown starts only when the server reports time left. The timer is
                    // split as seconds: 93784 gives 93784 % 60 = 4 s, 1563 % 60 = 3 m, 26 % 24 = 2
                    // h and 26 / 24 = 1 d.
                    if (orderDetailBean.getOrder().getTimer() > 0) {
                        int time = orderDetailBean.getOrder().getTimer();
                        int s = time % 60;
                        int m = time / 60 % 60;
                        int h = time / 60 / 60 % 24;
                        int d = time / 60 / 60 / 24;
                        countDown.beginTime(d, h, m, s);
                        ll_time.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                case 3:
                    tv_order_title.setText("待发货");
                    break;
                case 4:
                    tv_order_title.setText("待收货");
                    break;
                case 5:
                    tv_order_title.setText("已完成");
                    break;
                case 6:
                    tv_order_title.setText("申请取消");
                    break;
                case 8:
                    tv_order_title.setText("已取消");
                    break;
                case 9:
                    tv_order_title.setText("待成团");
                    break;
            }

            //申请售后
            if (orderDetailBean.getOrder().getOrderState() == 4) {
                // Only the first detail decides: after-sales is offered while awaiting receipt
                // unless its dealType is 3 or 5. With no support number the link opens the apply
                // page for that detail id; otherwise it opens the existing support record.
                if (orderDetailBean.getOrderDetails().get(0).getDealType() != 3 && orderDetailBean.getOrderDetails().get(0).getDealType() != 5) {
                    tv_sale_after.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(OrderDetailActivity.this, HomeAdWebDefaultActivity.class);
                    if (TextUtils.isEmpty(orderDetailBean.getOrderDetails().get(0).getSupportNo())) {
                        tv_sale_after.setText("申请售后");
                        intent.putExtra("URL_KEY", "http://www.shop.example/#/customer/apply/?detailid=" + orderDetailBean.getOrderDetails().get(0).getId());
                    } else {
                        tv_sale_after.setText("查看售后");
                        intent.putExtra("URL_KEY", "http://www.shop.example/#/customer/support/" + orderDetailBean.getOrderDetails().get(0).getSupportNo());
                    }
                    tv_sale_after.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request code 99 makes onActivityResult reload the order when that
                            // page returns; the extra is set on the same captured intent each tap,
                            // so repeated taps just overwrite it.
                            intent.putExtra("orderDetail", 3);
                            startActivityForResult(intent, 99);
                        }
                    });
                }
            }

            //商铺详情
            tv_store_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailActivity.this, MallActivity.class);
                    // Opens the store using the mall id from the response.
                    intent.putExtra("MallId", orderDetailBean.getMall().getId());
                    startActivity(intent);
                }
            });

            //物流详情
            tv_price_exp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Freight is shown per detail in a bottom dialog; showDialogs sorts a copy of
                    // the list first.
                    showDialogs(orderDetailBean.getOrderDetails());
                }
            });

            //商品详情
            rlGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                    // Clears the shared isShop flag before opening the goods page for the first
                    // detail's product.
                    SpUtil.getInstance(OrderDetailActivity.this).put("isShop", false);
                    intent.putExtra("ProductId", orderDetailBean.getOrderDetails().get(0).getProductId());
                    startActivity(intent);
                }
            });

            //客服
            tv_kefu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent2;
                    // Logged-in users get a chat page whose URL carries the saved user id, name
                    // and avatar URL, each empty when not stored; everyone else is sent to login.
                    if (MyApplication.getApp().isLogin()) {
                        String url = "https://chat.support.example/#/home/chat/38/?userid="
                                + SpUtil.getInstance(OrderDetailActivity.this).getString("user_id", "") +
                                "&username=" + SpUtil.getInstance(OrderDetailActivity.this).getString("username", "")
                                + "&headurl=" + SpUtil.getInstance(OrderDetailActivity.this).getString("head_url", "");
                        intent2 = new Intent(OrderDetailActivity.this, HomeAdWebDefaultActivity.class);
                        intent2.putExtra("URL_KEY", url);
                    } else {
                        intent2 = new Intent(OrderDetailActivity.this, LoginActivity.class);
                    }
                    startActivity(intent2);
                }
            });
        }
    }

    /**
     * Public way to hide the countdown row that setData shows.
     */
    public void setTimeGone() {
        ll_time.setVisibility(View.GONE);
    }

    private void showDialogs(List<OrderDetailBean.OrderDetailsBean> listDetail) {
        // The dialog is shown before its window is edited, so the content set next replaces the
        // dialog's default layout; the window is then pinned to the bottom, full width, with a
        // transparent background.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View view = View.inflate(this, R.layout.layout_express_detail, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);  //设置弹出窗口在屏幕底部显示
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lvPost = (ListView) view.findViewById(R.id.lv_post);
        // Sorts a copy, leaving the bean's own list in server order.
        listDetail = new ArrayList<>(listDetail);
        Collections.sort(listDetail, new DataComparator());
        OrderDetailPostAdapter postAdapter = new OrderDetailPostAdapter(this, listDetail);
        lvPost.setAdapter(postAdapter);
    }

    /**
     * 订单详情
     */
    private void doRequestOrderDetail() {
        if (!TextUtils.isEmpty(orderNo)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("OrderNo", orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DaVinci.with(this).getHttpRequest().doPost("https://www.shop.example/wap/customerorder/myorderdetail", jsonObject, new OnDaVinciRequestListener() {
                @Override
                public void onDaVinciRequestSuccess(String json) {
                    L.e(json);
                    OrderDetailBean orderDetailBean = GsonImpl.get().toObject(json, OrderDetailBean.class);
                    // setData is wrapped so an exception while filling views is printed instead of
                    // ending the activity.
                    try {
                        setData(orderDetailBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDaVinciRequestFailed(String s) {
                    L.e("XXX----" + s);
                    // The spinner must be stopped here because setData is never called on failure.
                    setLoadingAnimationEnd();
                    Toast.makeText(OrderDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the after-sales page uses 99; the result code is not checked, so any return
        // restarts the spinner and reloads the order.
        if (requestCode == 99) {
            setLoadingAnimationStart();
            doRequestOrderDetail();
        }
    }

    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the screens
        // above it are finished; super is not called in this branch.
        if (isBackHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Orders freight entries by template id, then by freight, both ascending. An entry with no
     * extend counts as template 0 and freight 0. So (2, 5) sorts before (2, 8), and (1, 9) before
     * (2, 0).
     */
    private class DataComparator implements Comparator<OrderDetailBean.OrderDetailsBean> {

        @Override
        public int compare(OrderDetailBean.OrderDetailsBean out, OrderDetailBean.OrderDetailsBean target) {
            int outTemplateId = 0, targetTemplateId = 0;
            double outFreight = 0, targetFreight = 0;
            try {
                if (out.getExtend() != null) {
                    outTemplateId = out.getExtend().getTemplateId();
                    outFreight = out.getExtend().getFreight();
                }
                if (target.getExtend() != null) {
                    targetTemplateId = target.getExtend().getTemplateId();
                    targetFreight = target.getExtend().getFreight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 先按运费模板排序，模板相同再按运费排序
            return outTemplateId < targetTemplateId ? -1 :
                    outTemplateId > targetTemplateId ? 1 :
                            outFreight > targetFreight ? 1 :
                                    outFreight < targetFreight ? -1 :
                                            0;
        }
    }

    @Override
    protected void onDestroy() {
        // countDown is created in init, so it is non-null after onCreate; it is closed whether or
        // not a countdown was started.
        if (countDown != null) {
            countDown.setThreadClose();
        }
        super.onDestroy();
    }
}
