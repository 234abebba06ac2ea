/*
 * Issues the group-buy calls for the group detail screen: confirming an order to join a group, and
 * fetching or joining a group's state. The order call ends by opening the order submission screen,
 * with the confirmed order and the group parameters as extras. The three Id calls share one
 * pattern: post the group id as a string and parse the reply as a GroupDetailBean. They pass that
 * bean to setDetailData, or pass null on failure.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;
import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.GroupDetailBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailRequest {
    private GroupDetailActivity activity;

    public GroupDetailRequest(GroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the order-confirm body: G true, Leader false, the quantity, spec and order source
     * from the arguments, and SpikeId as the string 0.
     */
    public void doRequestOrderInfo(int number, int specId, final int groupId, final int orderFrom) {
        JSONObject map = new JSONObject();
        try {
            map.put("G", true);
            map.put("Leader", false);
            map.put("Num", number);
            map.put("OrderFrom", orderFrom);
            map.put("SpecId", specId);
            map.put("SpikeId", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(activity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/OrderConfirm/index", map, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        OrderConfirm orderConfirm = GsonImpl.get().toObject(response, OrderConfirm.class);
                        L.e(response);
                        try {
                            // The confirmed order is forwarded with the request's own values, plus
                            // group set to 3, isG true and the group id as GroupOrderId. Any
                            // exception while building or starting the intent is only printed.
                            Intent intent = new Intent(activity, SubmitOrderActivity.class);
                            intent.putExtra("orderInfo", orderConfirm);
                            intent.putExtra("group", 3);
                            intent.putExtra("Num", number);
                            intent.putExtra("SpecId", specId);
                            intent.putExtra("OrderFrom", orderFrom);
                            intent.putExtra("isG",true);
                            intent.putExtra("GroupOrderId",groupId);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        // Only a message containing 401 acts, by opening the login screen; the
                        // group detail screen stays open.
                        if (errorMsg != null && !TextUtils.isEmpty(errorMsg)) {
                            if (errorMsg.contains("401")) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 查看团购结果
     */
    public void doRequestResult(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent as a string, not a number.
            jsonObject.put("Id", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("---ID---" + id);
        DaVinci.with(activity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/group/result", jsonObject, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        GroupDetailBean detailBean = GsonImpl.get().toObject(response, GroupDetailBean.class);
                        // The activity receives the parsed result, or null on failure, so
                        // setDetailData must accept a null argument.
                        activity.setDetailData(detailBean);
                        L.e("---团---" + response);
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        activity.setDetailData(null);
                    }
                });
    }

    /**
     * 参团
     */
    public void doRequestJoin(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("---ID---" + id);
        DaVinci.with(activity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/group/join", jsonObject, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        // The join reply has the same GroupDetailBean shape, so the screen is
                        // redrawn with the group's state after joining.
                        GroupDetailBean detailBean = GsonImpl.get().toObject(response, GroupDetailBean.class);
                        activity.setDetailData(detailBean);
                        L.e(response);
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        activity.setDetailData(null);
                    }
                });
    }

    /**
     * Posts to the same group/join endpoint as doRequestJoin and handles the reply the same way.
     */
    public void doRequestFail(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("---ID---" + id);
        DaVinci.with(activity).getHttpRequest()
                .doPost("http://www.shop-api.example/wap/group/join", jsonObject, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String response) {
                        GroupDetailBean detailBean = GsonImpl.get().toObject(response, GroupDetailBean.class);
                        activity.setDetailData(detailBean);
                        L.e(response);
                    }

                    @Override
                    public void onDaVinciRequestFailed(String errorMsg) {
                        activity.setDetailData(null);
                    }
                });
    }
}
