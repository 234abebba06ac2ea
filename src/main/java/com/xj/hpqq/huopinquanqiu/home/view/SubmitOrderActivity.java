/*
 * Shows an order confirmation screen for the product described by the launching Intent and submits
 * the order to the shop server. onCreate binds the views and reads a serialized OrderConfirm from
 * the "orderInfo" extra. It then posts the quantity and spec extras to the confirm endpoint, and
 * each reply replaces orderConfirm, clears any chosen coupon and redraws the prices through
 * initViews. Picking an address or coupon comes back through onActivityResult, which updates the
 * shared price fields and the shown total. A new address also refetches postage. Submitting sends
 * the order and address and opens one of three screens depending on the reply.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.bean.PostWayBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopGoodsInfoDetailBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.OrderProductAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.PostWayChoseAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.AddressAdminActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderDetailActivity;
import com.xj.hpqq.huopinquanqiu.util.AppManager;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.AmountView;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; initViews registers it on the address row, the coupon chooser
 * and the submit button, and onClick tells them apart by view id.
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    private MyListView lvProduct;
    private ImageView ivAdd;
    private ImageView ivReduce;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tv_real_name;
    private TextView tv_card_number;
    private TextView tvGoodsTotalMoney;//商品总价
    private TextView tvDiscountChose;
    private TextView tvSubmitOrder;
    private TextView tvTotalMoney;
    private TextView tvDiscountNumber;
    private TextView tvGoodsDiscount;
    private TextView tvDefault;
    private TextView tvPostMoneyTotal;
    private TextView tvCount;
    /**
     * Quantity sent as "Num" in both requests. It starts from the "Num" extra, follows the
     * AmountView stepper, and is then overwritten by the first product's count in each confirm
     * reply.
     */
    private int goodsCount = 1;
    private LinearLayout llPostWay;
    private LinearLayout ll_real_name;
    private LinearLayout ll_count;
    private TextView tvgoodsName;
    private TextView tvPrice;
    private TextView tvDesc;
    private TextView tvPostMoney;
    private SimpleDraweeView ivGoodsImage;
    private ImageView ivShowPost;
    private OrderProductAdapter productAdapter;
    ShopGoodsInfoDetailBean.ProductBean shopGoodsInfoDetailBean;
    private OrderConfirm orderConfirm;
    private DecimalFormat df;
    private TextView tvPostWay;
    private AlertDialog dialog;
    private EditText etBeizhu;
    private double fullPrice;
    private AmountView mAmountView;
    private LinearLayout llAddressChose;
    AddressAdminBean.AddressBean addressBean;
    private int FTId = 0;
    private int SendTypeId = 0;
    /**
     * Id of the chosen coupon; 0 means none, and doRequestOrderInfo only sends "CouponId" when it
     * is non-zero.
     */
    private int CouponId = 0;
    private PostWayChoseAdapter postAdapter;
    private ArrayList<PostWayBean> list = new ArrayList<>();
    /**
     * Index of the chosen coupon as returned by the coupon screen; -1 means none is chosen, and
     * then no "position" extra is passed back to that screen.
     */
    private int position = -1;
    /**
     * Coupon amount from the coupon result; initDataAdd sets it back to 0 on every confirm reply.
     */
    private double price = 0;
    /**
     * Postage amount, taken from the order's PostageMoney in initViews and replaced by the "Money"
     * field of each freight reply.
     */
    private double postPrice = 0;
    /**
     * Extra deduction for head-free orders: the first product's unit price when isIsHeadFree is
     * true in the launching OrderConfirm, otherwise 0. It is subtracted from the goods total in
     * every total calculation.
     */
    private double leadPrice = 0;
    // The send type chosen per freight template, indexed like getFTs(); OrderProductAdapter fills it.
    public int[] postIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        setTvTitle("订单确认");
        AppManager.getAppManager().addActivity(this);
        // findView must run before initData, which writes into the real-name views, and before the
        // request, which reads goodsCount seeded from the "Num" extra. Any exception is only
        // printed, so the screen can stay partly filled.
        try {
            findView();
            initData();
            doRequestOrderInfo1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the product list adapter from the current orderConfirm and recomputes the payable
     * total. The total is productMoney - price - leadPrice + postPrice when goods still cost
     * something after discounts; otherwise it is postage alone. Example: goods 100, coupon 10,
     * lead 0, postage 8 gives "98" through df; goods 50 and coupon 60 gives the postage alone,
     * built by string concatenation and not by df.
     */
    private void initViews() {
        try {
            productAdapter = new OrderProductAdapter(this, orderConfirm);
            lvProduct.setAdapter(productAdapter);
            postPrice = orderConfirm.getOrder().getPostageMoney();

            if (orderConfirm.getOrder().getProductMoney() - price - leadPrice > 0) {
                tvTotalMoney.setText(df.format(orderConfirm.getOrder().getProductMoney() - price - leadPrice + postPrice));
            }else{
                tvTotalMoney.setText(""+ postPrice);
            }
            tvPostMoneyTotal.setText("￥"+orderConfirm.getOrder().getPostageMoney());
            tvGoodsDiscount.setText("-￥" + leadPrice);
            tvGoodsTotalMoney.setText("￥" + orderConfirm.getOrder().getProductMoney());
            llAddressChose.setOnClickListener(this);
            tvSubmitOrder.setOnClickListener(this);
            tvDiscountChose.setOnClickListener(this);
            tvDiscountNumber.setText((orderConfirm.getCoupons() == null ? "0张可用" : orderConfirm.getCoupons().size() + "张可用"));
            if (orderConfirm.getAddresses() != null && orderConfirm.getAddresses().size() > 0) {
                // The default tag is shown when the selected address has the id remembered from
                // the first confirm reply.
                if (orderConfirm.getSelectAddress().getId() == defaultAddress) {
                    tvDefault.setVisibility(View.VISIBLE);
                }
                tvName.setText(orderConfirm.getSelectAddress().getName());
                tvPhone.setText(orderConfirm.getSelectAddress().getPhone());
                tvAddress.setText(orderConfirm.getSelectAddress().getProvince() + orderConfirm.getSelectAddress().getCity() + orderConfirm.getSelectAddress().getArea() + orderConfirm.getSelectAddress().getAddress());
            } else {
                tvDefault.setVisibility(View.GONE);
            }
            // Reads the first product, so an empty product list throws here and is caught below
            // after the rest of the screen has been filled.
            goodsCount = orderConfirm.getProducts().get(0).getNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the two values as BigDecimal built from their decimal strings, which avoids
     * binary float noise: 0.1 and 3 give exactly 0.3, where plain double multiplication gives
     * 0.30000000000000004.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    private void initData() {
        // "#.##" keeps at most two decimals and drops trailing zeros: 12.0 shows "12", 12.5 shows
        // "12.5", 3.456 shows "3.46".
        df = new DecimalFormat("#.##");
        orderConfirm = (OrderConfirm) getIntent().getSerializableExtra("orderInfo");
        // The real-name row appears only when the order carries an ID-card number and the confirm
        // data says certification is needed; the ID number and name are then prefilled.
        if (orderConfirm.getOrder().getOrderExt() != null && !TextUtils.isEmpty(orderConfirm.getOrder().getOrderExt().getIdCardNo()) && orderConfirm.isNeedCert()) {
            ll_real_name.setVisibility(View.VISIBLE);
            tv_card_number.setText(orderConfirm.getOrder().getOrderExt().getIdCardNo());
            tv_real_name.setText(orderConfirm.getOrder().getOrderExt().getRealName());
        } else {
            ll_real_name.setVisibility(View.GONE);
        }
        L.e("----isIsHeadFree--->>>" + orderConfirm.isIsHeadFree());
        // For head-free orders, the first product's unit price becomes leadPrice and is deducted
        // in every later total.
        if (orderConfirm.isIsHeadFree()) {
            leadPrice = orderConfirm.getProducts().get(0).getPrice();
        }
    }

    /**
     * Id of the address selected in the first confirm reply; it stays -1 until then and is never
     * changed afterwards. It drives the default tag and is restored on the server in onDestroy.
     */
    private int defaultAddress = -1;

    private void findView() {
        lvProduct = (MyListView) findViewById(R.id.lv_product);
        tv_real_name = (TextView) findViewById(R.id.tv_real_name);
        tv_card_number = (TextView) findViewById(R.id.tv_card_number);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvDefault = (TextView) findViewById(R.id.tv_default_address);

        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvgoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvDesc = (TextView) findViewById(R.id.tv_goods_desc);
        tvCount = (TextView) findViewById(R.id.tv_goods_count);
        tvPostMoney = (TextView) findViewById(R.id.tv_post_money1);
        tvPostWay = (TextView) findViewById(R.id.tv_post_way);
        tvDiscountChose = (TextView) findViewById(R.id.tv_discount_chose);
        tvDiscountNumber = (TextView) findViewById(R.id.tv_discount_number);
        tvGoodsTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvGoodsDiscount = (TextView) findViewById(R.id.tv_discount_money);
        tvPostMoneyTotal = (TextView) findViewById(R.id.tv_post_money);
        tvTotalMoney = (TextView) findViewById(R.id.tv_totalmoney);
        tvSubmitOrder = (TextView) findViewById(R.id.tv_submitorder);
        etBeizhu = (EditText) findViewById(R.id.et_beizhu);

        llPostWay = (LinearLayout) findViewById(R.id.ll_post_way);
        ll_real_name = (LinearLayout) findViewById(R.id.ll_real_name);
        ivShowPost = (ImageView) findViewById(R.id.iv_show_post);
        ivGoodsImage = (SimpleDraweeView) findViewById(R.id.iv_goods_image);
        llAddressChose = (LinearLayout) findViewById(R.id.ll_address_chose);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);

        mAmountView = (AmountView) findViewById(R.id.cv_counter);
        mAmountView.setGoods_storage(500);
        // Any non-zero "group" extra hides the quantity row, so the count cannot be changed.
        if (getIntent().getIntExtra("group", 0) != 0) {
            ll_count.setVisibility(View.GONE);
        }
        mAmountView.setNum(getIntent().getIntExtra("Num", 0));
        goodsCount = getIntent().getIntExtra("Num", 0);
        // Every quantity change refetches the whole confirmation with the new Num. Through
        // initDataAdd this also clears any coupon already chosen.
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                goodsCount = amount;
                doRequestOrderInfo1();
            }
        });
    }

    /**
     * Touches that reach the activity hide the soft keyboard when some view has focus. The method
     * then returns the result of hideSoftInputFromWindow instead of passing the event to the
     * superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus == null) {
            return super.onTouchEvent(event);
        }
        return imm.hideSoftInputFromWindow(focus.getWindowToken(),0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_chose:
                // Opens the address list with clickFrom 1 and request code 1; onActivityResult
                // treats result code 2 as a picked address.
                Intent intent = new Intent(SubmitOrderActivity.this, AddressAdminActivity.class);
                intent.putExtra("clickFrom", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_discount_chose:
                // The coupon screen opens only when the confirm data has at least one coupon. It
                // gets the coupon list and, once a coupon was chosen, its last position;
                // onActivityResult treats result code 3 as a chosen coupon.
                if (orderConfirm.getCoupons() != null && orderConfirm.getCoupons().size() != 0) {
                    Intent i = new Intent(SubmitOrderActivity.this, MineCouponActivity.class);
                    i.putExtra("list", (Serializable) orderConfirm.getCoupons());
                    i.putExtra("couponFrom", 1);
                    if (position != -1) {
                        i.putExtra("position", position);
                    }
                    startActivityForResult(i, 1);
                }
                break;

            case R.id.tv_submitorder:
                // An empty address line means no address is shown, so submitting is refused with a
                // toast.
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtil.showToast("请选择地址");
                    break;
                }
                doRequestOrderInfo();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode rather than requestCode, because the address, coupon and login
        // screens are all started with request code 1.
        switch (resultCode) {
            case 2:
                try {
                    addressBean = (AddressAdminBean.AddressBean) data.getSerializableExtra("AddressBean");
                    // Creates an empty selected-address bean when the order has none, so the field
                    // copies below have a target.
                    if (orderConfirm.getSelectAddress() == null) {
                        OrderConfirm.SelectAddressBean selectAddressBean = new OrderConfirm.SelectAddressBean();
                        orderConfirm.setSelectAddress(selectAddressBean);
                    }
                    orderConfirm.getSelectAddress().setCustomerId(addressBean.getCustomerId());
                    orderConfirm.getSelectAddress().setId(addressBean.getId());
                    orderConfirm.getSelectAddress().setAddTime(addressBean.getAddTime());
                    orderConfirm.getSelectAddress().setAddress(addressBean.getAddress());
                    orderConfirm.getSelectAddress().setArea(addressBean.getArea());
                    orderConfirm.getSelectAddress().setAreaId(addressBean.getAreaId());
                    orderConfirm.getSelectAddress().setCity(addressBean.getCity());
                    orderConfirm.getSelectAddress().setDelstatus(addressBean.isDelstatus());
                    orderConfirm.getSelectAddress().setIsDefault(addressBean.isDefault());
                    orderConfirm.getSelectAddress().setName(addressBean.getName());
                    orderConfirm.getSelectAddress().setPhone(addressBean.getPhone());
                    orderConfirm.getSelectAddress().setProvince(addressBean.getProvince());
                    tvName.setText(addressBean.getName());
                    tvPhone.setText(addressBean.getPhone());
                    tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
                    if (defaultAddress == addressBean.getId()) {
                        tvDefault.setVisibility(View.VISIBLE);
                    } else {
                        tvDefault.setVisibility(View.INVISIBLE);
                    }
                    // Marks the picked address as default on the server and then refetches postage
                    // for its province; onDestroy later restores the first address as default.
                    doRequestSetDefault(addressBean.getId());
                    doRequestChoseAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // A missing extra falls back to 0, which means no coupon id, position 0 and no
                // discount amount.
                CouponId = data.getIntExtra("id", 0);
                position = data.getIntExtra("position", 0);
                price = data.getDoubleExtra("price", 0);
                // The shown discount is coupon plus lead price, capped at the goods total. With
                // goods 100 and lead 0, a 20 coupon shows a 20 discount and a 120 coupon shows
                // 100.
                if (price + leadPrice < orderConfirm.getOrder().getProductMoney()) {
                    tvGoodsDiscount.setText("-￥" + (price + leadPrice));
                }else{
                    tvGoodsDiscount.setText("-￥" + orderConfirm.getOrder().getProductMoney());
                }
                // The total is "0.00" when the coupon exceeds the goods and there is no postage.
                // It is the postage alone when the coupon exceeds the goods, or when coupon plus
                // lead does, and postage is positive. Otherwise it is the full formula: goods 100,
                // coupon 20, lead 0, postage 8 gives "88".
                if (orderConfirm.getOrder().getProductMoney() < price && postPrice == 0) {
                    tvTotalMoney.setText("0.00");
                } else if (orderConfirm.getOrder().getProductMoney() < price && postPrice > 0) {
                    tvTotalMoney.setText(df.format(postPrice));
                }else if (orderConfirm.getOrder().getProductMoney() - price - leadPrice < 0) {
                    tvTotalMoney.setText(df.format(postPrice));
                } else {
                    tvTotalMoney.setText(df.format(orderConfirm.getOrder().getProductMoney() - price - leadPrice + postPrice));
                }
                L.e("33333333------"+tvTotalMoney.getText().toString());
                // The cast drops the fraction, so a 9.9 coupon is labelled as 9.
                tvDiscountChose.setText("已选择" + (int) price  + "元优惠券");
                tvDiscountChose.setTextColor(getResources().getColor(R.color.c_4E4E4E));
                break;

        }
    }

    /**
     * Asks the freight endpoint for postage for the current products, mall and the selected
     * address's province. The reply's Fts and OrderDetails replace those in orderConfirm, and its
     * Money becomes postPrice.
     */
    public void doRequestChoseAddress() {
        JSONObject object = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray(GsonImpl.get().toJson(orderConfirm.getProducts()));
            L.e(jsonArray.toString());
            object.put("MallId", orderConfirm.getOrder().getMallId());
            object.put("Products", jsonArray);
            object.put("Province", orderConfirm.getSelectAddress().getProvince());
            L.e("----111--" + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is posted even if building the body threw, carrying only the fields put
        // before the failure.
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/freight/getpostmoney", object, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String result) {
                List<OrderConfirm.FTsBean> fTsBeanList = new ArrayList<OrderConfirm.FTsBean>();
                List<OrderConfirm.OrderDetailsBean> detailsBeanList = new ArrayList<OrderConfirm.OrderDetailsBean>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("Fts");
                    JSONArray array2 = jsonObject.getJSONArray("OrderDetails");
                    double postMoney = jsonObject.getDouble("Money");

                    postPrice = postMoney;
                    // Same total rules as the coupon result, except that the coupon is compared
                    // with goods plus postage. Example: goods 30, postage 5, coupon 40 gives
                    // postage "5.0" as plain text, while goods 100, coupon 10, postage 6 gives
                    // "96".
                    if (orderConfirm.getOrder().getProductMoney() + postPrice < price && postPrice == 0) {
                        tvTotalMoney.setText("0.00");
                    } else if (orderConfirm.getOrder().getProductMoney() + postPrice < price && postPrice > 0) {
                        tvTotalMoney.setText("" + postPrice);
                    } else if (orderConfirm.getOrder().getProductMoney() - price - leadPrice < 0) {
                        tvTotalMoney.setText("" + postPrice);
                    } else {
                        tvTotalMoney.setText(df.format(orderConfirm.getOrder().getProductMoney() - price - leadPrice + postPrice));
                    }
                    tvPostMoneyTotal.setText("￥" + postPrice);

                    // Each array element is turned back into a bean through Gson, so a missing
                    // "Fts" or "OrderDetails" key throws before orderConfirm is touched.
                    for(int i = 0; i < array.length() ; i++){
                        JSONObject itemObject = array.getJSONObject(i);
                        OrderConfirm.FTsBean fTsBean = GsonImpl.get().toObject(itemObject.toString(), OrderConfirm.FTsBean.class);
                        fTsBeanList.add(fTsBean);
                    }
                    for(int i = 0; i < array2.length() ; i++){
                        JSONObject itemObject = array2.getJSONObject(i);
                        OrderConfirm.OrderDetailsBean detailsBean = GsonImpl.get().toObject(itemObject.toString(), OrderConfirm.OrderDetailsBean.class);
                        detailsBeanList.add(detailsBean);
                    }
                    // The adapter is rebuilt rather than refreshed, so the list reads the new
                    // freight templates and details from orderConfirm.
                    orderConfirm.setFTs(fTsBeanList);
                    orderConfirm.setOrderDetails(detailsBeanList);
                    productAdapter = new OrderProductAdapter(SubmitOrderActivity.this, orderConfirm);
                    lvProduct.setAdapter(productAdapter);
                    tvPostMoneyTotal.setText("￥" + postMoney);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                // Only an empty error text shows a toast; any non-empty error is dropped silently.
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.showToast("网络连接失败，请检查网络！");
                }
            }
        });
    }

    public void doRequestChosesendType() {
        JSONObject map = new JSONObject();
        try {
            map.put("FTId", FTId);
            map.put("SendTypeId", SendTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/freight/chosesendtype", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String result) {

            }

            @Override
            public void onDaVinciRequestFailed(String error) {

            }
        });
    }

    /**
     * Requests a fresh confirmation using the Intent extras and the current goodsCount. "FreeId"
     * is added only when "intoFrom" is non-zero, and OrderFrom 3 is added only when the stored
     * "isShop" flag is true.
     */
    public void doRequestOrderInfo1() {
        JSONObject map = new JSONObject();
        try {
            map.put("G", getIntent().getBooleanExtra("isG", false));
            map.put("Leader", getIntent().getBooleanExtra("Leader", false));
            map.put("Num", goodsCount);
            if (getIntent().getIntExtra("intoFrom", 0) != 0) {
                map.put("FreeId", getIntent().getIntExtra("FreeId", 0));
            }
            if (SpUtil.getInstance(this).getBoolean("isShop", false)) {
                map.put("OrderFrom", 3);
            }
            map.put("SpecId", getIntent().getIntExtra("SpecId", 0));
            if (getIntent().getIntExtra("SpikeId", 0) != 0) {
                map.put("SpikeId", getIntent().getIntExtra("SpikeId", 0));
            } else {
                map.put("SpikeId", getIntent().getIntExtra("SpikeId", 0));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/OrderConfirm/index", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String result) {
                // This local shadows the field; initDataAdd is what replaces the field.
                OrderConfirm orderConfirm = GsonImpl.get().toObject(result, OrderConfirm.class);
                // Only the first reply with a selected address sets defaultAddress, because it is
                // no longer -1 afterwards.
                if (defaultAddress == -1 && orderConfirm.getSelectAddress() != null) {
                    defaultAddress = orderConfirm.getSelectAddress().getId();//第一加载时设置默认地址
                }
                L.e("----------->>" + result);
                initDataAdd(orderConfirm);
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.showToast("网络连接错误，请稍后重试");
                } else if (error.contains("401")) {
                    Intent intent = new Intent(SubmitOrderActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * Adopts a new confirmation and clears coupon state: position -1, price 0, CouponId 0. A
     * coupon picked for an earlier quote is therefore not sent with the new one. leadPrice is not
     * recomputed here and keeps the value initData took from the launching extra.
     */
    private void initDataAdd(OrderConfirm orderConfirms) {
        L.e("----isIsHeadFree--->>>" + orderConfirms.isIsHeadFree());
        orderConfirm = orderConfirms;

        tvGoodsTotalMoney.setText("￥" + orderConfirm.getOrder().getProductMoney());
        position = -1;
        tvDiscountChose.setText("未使用");
        tvDiscountChose.setTextColor(getResources().getColor(R.color.gray));
        tvGoodsDiscount.setText("-￥"+ leadPrice);
        // This total from OrderMoney is temporary, because initViews writes tvTotalMoney again
        // using the formula.
        tvTotalMoney.setText(df.format(orderConfirm.getOrder().getOrderMoney() - leadPrice));
        // price must be zeroed before initViews runs, since the total there subtracts it.
        price = 0;
        CouponId = 0;
        initViews();
    }

    /**
     * Submits the order. A loading dialog is shown first and dismissed in every reply path. The
     * body carries the order (with the remark), the selected address, quantity, coupon, group and
     * source fields.
     */
    public void doRequestOrderInfo() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        JSONObject map = new JSONObject();
        JSONObject json = null;
        JSONObject json2 = null;
        // A blank remark field is sent as an empty string rather than keeping any earlier remark
        // on the order.
        if (!TextUtils.isEmpty(etBeizhu.getText().toString())) {
            orderConfirm.getOrder().setRemark(etBeizhu.getText().toString());
        } else {
            orderConfirm.getOrder().setRemark("");
        }
        try {
            // The beans go through Gson and back into JSONObject. If parsing fails, json or json2
            // stays null, and putting null into an Android JSONObject leaves that key out.
            json = new JSONObject(GsonImpl.get().toJson(orderConfirm.getOrder()));
            json2 = new JSONObject(GsonImpl.get().toJson(orderConfirm.getSelectAddress()));
            Log.e("======", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            map.put("G",getIntent().getBooleanExtra("isG", false));
            MyApplication.getApp().isGroup = getIntent().getBooleanExtra("isG", false);
            map.put("Leader", getIntent().getBooleanExtra("Leader", false));
            map.put("Order", json);
            map.put("SpecId",orderConfirm.getProducts().get(0).getSpecId());

            // SpikeId is added only when the extra is non-zero. The real id is sent only for group
            // orders; other orders send 0.
            if (getIntent().getIntExtra("SpikeId", 0) != 0) {
                if (getIntent().getBooleanExtra("isG", false)) {
                    map.put("SpikeId", getIntent().getIntExtra("SpikeId", 0));
                }else{
                    map.put("SpikeId", 0);
                }
            }
            map.put("Address", json2);
            map.put("Num", goodsCount);
            if (CouponId != 0) {
                map.put("CouponId", CouponId);
            }
            // Group mode 3 takes GroupOrderId from the extra; all other cases use the value on the
            // order.
            if (getIntent().getIntExtra("group", 0) == 3) {
                map.put("GroupOrderId", getIntent().getIntExtra("GroupOrderId", 0));
            } else {
                map.put("GroupOrderId", orderConfirm.getOrder().getGroupOrderId());
            }
            map.put("IsHeadFree", orderConfirm.isIsHeadFree());

            // An "OrderFrom" extra of 2 overrides the order's own source value.
            if (getIntent().getIntExtra("OrderFrom", 0) == 2) {
                map.put("OrderFrom", getIntent().getIntExtra("OrderFrom", 0));
            } else {
                map.put("OrderFrom", orderConfirm.getOrder().getOrderFrom());
            }
            L.e("---!!!-->>" + map.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/OrderConfirm/add", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String result) {
                // An empty success body is treated like a network error.
                if (TextUtils.isEmpty(result)) {
                    dialog.dismiss();
                    ToastUtil.showToast("网络连接错误，请稍后再试");
                } else {
                    Log.e("======OrderInfo", "-111--" + result);
                    dialog.dismiss();
                    try {
                        JSONObject obj = new JSONObject(result);
                        // A "Message" key in a success reply means the server refused the order;
                        // it is shown and no screen opens.
                        if (obj.has("Message")) {
                            ToastUtil.showToast(obj.getString("Message"));
                        } else {
                            String orderNo = "";
                            String orderId = "";
                            boolean free = false;
                            if (obj.has("OrderNo")) {
                                orderNo = obj.getString("OrderNo");
                            }
                            if (obj.has("Id")) {
                                orderId = obj.getString("Id");
                            }
                            if (obj.has("OrderMoney")) {
                                obj.getDouble("OrderMoney");
                            }
                            if (obj.has("Free")) {
                                free = obj.getBoolean("Free");
                            }
                            // Free orders open the group detail with OrderState 9 when isG is set,
                            // or the order detail by order number otherwise. Paid orders open
                            // OrderInfoActivity with the order number. If "Id" is absent, orderId
                            // stays empty and Integer.valueOf throws; the exception is caught
                            // below and nothing opens.
                            if (free) {
                                if (getIntent().getBooleanExtra("isG", false)) {
                                    Intent intent1 = new Intent(SubmitOrderActivity.this, GroupDetailActivity.class);
                                    intent1.putExtra("Id", Integer.valueOf(orderId));
                                    intent1.putExtra("OrderState", 9);
                                    startActivity(intent1);
                                } else {
                                    Intent intent1 = new Intent(SubmitOrderActivity.this, OrderDetailActivity.class);
                                    intent1.putExtra("orderNo", orderNo);
                                    startActivity(intent1);
                                }
                            } else {
                                Intent intent = new Intent(SubmitOrderActivity.this, OrderInfoActivity.class);
                                intent.putExtra("OrderNo", orderNo);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                dialog.dismiss();
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.showToast("网络连接错误，请稍后再试");
                } else if (!error.contains("401")) {
                    try {
                        JSONObject jsonObject = new JSONObject(error);
                        if (jsonObject.has("ErrorCode") && jsonObject.has("Message")) {
                            ToastUtil.showToast(jsonObject.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Marks the given address id as the customer's default on the server. The success reply is
     * ignored and a failure is only logged.
     */
    public void doRequestSetDefault(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/customeraddress/setdefault", object, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String result) {

            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                L.e("-----Failed-->>>" + error);
            }
        });
    }

    /**
     * Sends a freight template id and send type to the freight endpoint. On success it refetches
     * the whole confirmation, which also clears the chosen coupon through initDataAdd.
     */
    public void changePost(int ftId, int sendType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FTId", ftId);
            jsonObject.put("SendTypeId", sendType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e(jsonObject.toString());
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/freight/chosesendtype", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String result) {
                doRequestOrderInfo1();
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.showToast("网络连接失败，请检查网络！");
                } else {
                    // Error text is parsed as JSON only when it contains "ErrorCode"; otherwise
                    // nothing is shown.
                    if (error.contains("ErrorCode")) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(error);
                            if (jsonObject1.has("Message")) {
                                ToastUtil.showToast(jsonObject1.getString("Message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Address picks mark each picked address as default, so on leaving, the address from the
        // first confirm reply is marked default again. This is skipped when no reply ever set it.
        if (defaultAddress != -1) {
            doRequestSetDefault(defaultAddress);
        }
        super.onDestroy();
    }
}
