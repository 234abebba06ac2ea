/*
 * Asks the server to grab a coupon for the activity id passed in the Intent, then shows one of
 * several result layouts. onCreate binds the views and then calls doRequestCoupon. On success, the
 * response is parsed into homeCouponBeans and setCoupon reads that shared field to pick a branch.
 * setCoupon must therefore only run after the field has been assigned. A failed request only shows
 * a toast.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.HomeCouponBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeCouponAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCouponActivity extends BaseActivity{
    private int id;
    private int memberId;
    private ScrollView scrollView;
    private SimpleDraweeView ivHead;
    private MyListView listView;
    private RelativeLayout rlUse;
    private RelativeLayout rl_coupon_detail;
    private TextView tvGoUse;

    private HomeCouponBean homeCouponBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_coupon);
        setTvTitle("优惠券");

        // The "id" extra falls back to 0 when the Intent does not carry it.
        id = getIntent().getIntExtra("id",0);
        scrollView = (ScrollView) findViewById(R.id.sc_scroll);
        rlUse = (RelativeLayout) findViewById(R.id.rl_use);
        rl_coupon_detail = (RelativeLayout) findViewById(R.id.rl_coupon_detail);
        ivHead = (SimpleDraweeView) findViewById(R.id.iv_head);
        listView = (MyListView) findViewById(R.id.lv_list);
        tvGoUse = (TextView) findViewById(R.id.tv_use_now);

        // The request is sent only after every view is bound, because the success callback reaches
        // into these fields through setCoupon.
        doRequestCoupon();
    }

    private void setCoupon() {
        // The branches are tested in order and only the first match applies. If none match, no
        // visibility changes. This first case is a coupon list with no message, error code 0 and
        // no single coupon. It shows the scroll view with the activity's header image and the
        // list.
        if(TextUtils.isEmpty(homeCouponBeans.getMessage()) && homeCouponBeans.getErrorCode() == 0 && homeCouponBeans.getCoupons()!=null && homeCouponBeans.getCoupon()==null){
            scrollView.setVisibility(View.VISIBLE);
            rlUse.setVisibility(View.GONE);

            // The header picture path from the response is appended to a fixed image host prefix
            // before loading.
            DimensionConversionUtil.displayImage(this, "http://img.media.example/dpp"+homeCouponBeans.getActivity().getHeadPicUrl(),ivHead,500,300);
            HomeCouponAdapter adapter = new HomeCouponAdapter(this,homeCouponBeans.getCoupons());
            listView.setAdapter(adapter);

        } else if(!TextUtils.isEmpty(homeCouponBeans.getMessage()) && homeCouponBeans.getCoupons()==null && homeCouponBeans.getCoupon()==null && homeCouponBeans.getActivity()!=null &&(homeCouponBeans.getActivity().getEnds()==0 ||homeCouponBeans.getActivity().getActivityState().contains("未开始"))){
            scrollView.setVisibility(View.GONE);
            rl_coupon_detail.setVisibility(View.GONE);
            rlUse.setVisibility(View.VISIBLE);
            tvGoUse.setVisibility(View.GONE);

            TextView tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
            tv_coupon_price.setText(homeCouponBeans.getMessage());

        } else if(!TextUtils.isEmpty(homeCouponBeans.getMessage()) && homeCouponBeans.getErrorCode()!=0){
            scrollView.setVisibility(View.GONE);
            rl_coupon_detail.setVisibility(View.GONE);
            rlUse.setVisibility(View.VISIBLE);
            tvGoUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeCouponActivity.this, MineCouponActivity.class));
                }
            });

        } else if(homeCouponBeans.getCoupon()!=null && TextUtils.isEmpty(homeCouponBeans.getMessage()) && homeCouponBeans.getErrorCode()==0){
            scrollView.setVisibility(View.GONE);
            rlUse.setVisibility(View.VISIBLE);
            rl_coupon_detail.setVisibility(View.VISIBLE);

            TextView tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
            TextView tv_full_money = (TextView) findViewById(R.id.tv_full_money);
            TextView tv_money = (TextView) findViewById(R.id.tv_money);

            // For example, fullMoney 100 and couponMoney 10 give the threshold text with 100 and
            // the currency-prefixed amount 10.
            tv_full_money.setText("满" + homeCouponBeans.getCoupon().getFullMoney() + "可用");
            tv_coupon_price.setText("恭喜你获得"+homeCouponBeans.getCoupon().getCouponMoney() + "元优惠券");
            tv_money.setText("￥"+homeCouponBeans.getCoupon().getCouponMoney());
            tvGoUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeCouponActivity.this, MineCouponActivity.class));
                }
            });
        }
    }

    private void doRequestCoupon() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id",id);
            jsonObject.put("MemberId",memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/homePageCouponActivity/grab", jsonObject, new OnDaVinciRequestListener() {

            @Override
            public void onDaVinciRequestSuccess(String s) {
                // Any exception from parsing or from setCoupon is caught and printed, so the
                // screen keeps its current state.
                try {
                    HomeCouponBean homeCouponBean = GsonImpl.get().toObject(s,HomeCouponBean.class);
                    homeCouponBeans = homeCouponBean;
                    setCoupon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                ToastUtil.showToast("请检查网络或登录");
            }
        });
    }

}
