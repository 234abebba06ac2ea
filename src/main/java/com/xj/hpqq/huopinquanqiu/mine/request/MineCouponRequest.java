/*
 * Pages through the user's coupons, filtered by State and sent with the OrderBy value
 * -CouponMoney. Each reply is parsed with Gson into MineCouponBean, its results are appended to a
 * list held here, and the full list is passed to MineCouponActivity. Skip 0 resets the list before
 * sending. A failed request with error text closes the activity, opening the login screen first
 * when the text contains 401.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;
import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.MineCouponBean;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineCouponRequest {

    private MineCouponActivity activity;
    /**
     * Accumulated coupon pages; the same list instance is handed to setData after every reply.
     */
    private List<MineCouponBean.ResultsBean> resultsBeanList = new ArrayList<>();

    public MineCouponRequest(MineCouponActivity activity) {
        this.activity = activity;
    }

    public void doRequest(String state, int Take, final int skip) {

        // Clearing happens before sending, so skip 0 always starts from an empty list, even when
        // the request then fails.
        if (skip == 0) {
            resultsBeanList.clear();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("OrderBy", "-CouponMoney");
            json.put("State", state);
            json.put("Take", Take);
            json.put("skip", skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                L.e(data);
                MineCouponBean mineCouponBean = GsonImpl.get().toObject(data, MineCouponBean.class);
                // A reply without Results leaves both the list and the screen unchanged.
                if (mineCouponBean.getResults() != null) {
                    resultsBeanList.addAll(mineCouponBean.getResults());
                    activity.setData(resultsBeanList);
                }

            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                // A null or empty error is ignored and the activity stays open. Otherwise the
                // activity closes, and the login screen opens first when the text contains 401.
                if (!TextUtils.isEmpty(error)){
                    L.e("----SSS--->>" + error);
                    if (error.contains("401")){
                        Intent intent = new Intent(activity,LoginActivity.class);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }
            }
        };
        DaVinci.with(activity).getHttpRequest().doPost("http://www.shop.example/wap/customercoupon/mycoupon", json, listener);
    }
}
