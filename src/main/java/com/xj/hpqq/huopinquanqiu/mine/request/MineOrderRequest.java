/*
 * Issues the order screens' requests. These are paged order listing and keyword search for
 * MineOrderActivity, order detail for OrderCommentActivity, and confirm-receipt and cancel actions
 * driven from MineOrderAdapter. Each constructor sets one of the three host fields, and each
 * method uses one host. The instance must therefore be built with the matching host: both
 * doRequestOrder overloads need the activity, doOederDetail the comment activity, and
 * doConfirmOrder and doCancelOrder the adapter. Listing and search share resultsBeanList, which is
 * reset when a reply for skip 0 arrives and then passed whole to setData.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.MineOrderBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.mine.adapter.MineOrderAdapter;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderCommentActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineOrderRequest {

    private MineOrderActivity activity;
    private OrderCommentActivity commentActivity;
    /**
     * Shared by both doRequestOrder overloads; only a reply for skip 0 clears it.
     */
    private List<MineOrderBean.ResultsBean> resultsBeanList = new ArrayList<>();
    private MineOrderAdapter adapter;

    public MineOrderRequest(MineOrderAdapter adapter) {
        this.adapter = adapter;
    }

    public MineOrderRequest(MineOrderActivity activity) {
        this.activity = activity;
    }


    public MineOrderRequest(OrderCommentActivity commentActivity) {
        this.commentActivity = commentActivity;

    }

    //全部订单
    public void doRequestOrder(JSONArray jsonArray, int take, final int skip, final int state) {

        // When jsonArray is non-null, it restricts the listing to the order states it contains.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderBy", "-Id");
            json.put("Take", take);
            json.put("skip", skip);
            if (jsonArray != null) {
                json.put("OrderStateIn", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                // The clear waits for the reply, so the previous entries remain in the list until
                // a successful first page comes back.
                if (skip == 0) {
                    resultsBeanList.clear();
                }
                L.e(data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing Results key throws into the catch, and the entries already added
                    // are kept. setData still runs with the list as it stands.
                    JSONArray jsonArray = jsonObject.getJSONArray("Results");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        MineOrderBean.ResultsBean bean = GsonImpl.get().toObject(jsonObject1.toString(), MineOrderBean.ResultsBean.class);
                        resultsBeanList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.setData(resultsBeanList);

            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                // An empty error leaves the screen open. Any other error closes it, opening the
                // login screen first when the text contains 401.
                if (!TextUtils.isEmpty(error)){
                    if (error.contains("401")){
                        Intent intent = new Intent(activity,LoginActivity.class);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }
            }
        };
        DaVinci.with(activity).getHttpRequest().doPost("http://www.shop.example/wap/customerorder/myorder", json, listener);
    }


    //订单详情
    public void doOederDetail(String orderNo) {

        // Posts only OrderNo. The reply is parsed with Gson into OrderDetailBean and handed to
        // commentActivity, and the failure callback does nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderNo",orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                OrderDetailBean orderDetailBean = GsonImpl.get().toObject(data, OrderDetailBean.class);
                commentActivity.setData(orderDetailBean);
                L.e(data);

            }

            @Override
            public void onDaVinciRequestFailed(String error) {

            }
        };
        DaVinci.with(commentActivity).getHttpRequest().doPost("https://www.shop.example/wap/customerorder/myorderdetail", jsonObject, listener);
    }

    //确认收货
    public void doConfirmOrder(final String orderNo) {
        // The request is sent only after the user taps the positive button. The negative button
        // has a null listener, so it just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.getContext());
        dialog.setTitle("提示");
        dialog.setMessage("请确保货物完好，并且没有任何问题，确认后不可申请售后。");
        dialog.setNegativeButton("取消",null);
        dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("OrderNo",orderNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String data) {
                        ToastUtil.showToast("确认收货成功！");
                        // This dialog is the DialogInterface parameter of onClick, not the builder
                        // declared above.
                        dialog.dismiss();
                        // Asks the adapter to refresh after the server confirms, so the order's
                        // new state can show up.
                        adapter.refreshData();
                    }

                    @Override
                    public void onDaVinciRequestFailed(String error) {

                    }
                };
                DaVinci.with(adapter.getContext()).getHttpRequest().doPost("http://www.shop.example/wap/customerorder/complete", jsonObject, listener);
            }
        });
        dialog.show();

    }

    //取消订单
    public void doCancelOrder(String orderNo,String reason) {

        // Sends OrderNo and Reason. On success, only the adapter is refreshed, with no toast, and
        // the failure callback does nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderNo",orderNo);
            jsonObject.put("Reason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                L.e(data);
                adapter.refreshData();
            }

            @Override
            public void onDaVinciRequestFailed(String error) {

            }
        };
        DaVinci.with(adapter.getContext()).getHttpRequest().doPost("http://www.shop.example/wap/customerorder/cancel", jsonObject, listener);
    }



    //搜索订单
    public void doRequestOrder(int take,final int skip,final String searchkey) {

        JSONObject json = new JSONObject();
        // OrderStateIn is always sent in a search, as this one-element array, next to the Keywords
        // value.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("");
        try {

            json.put("OrderBy", "-Id");
            json.put("Keywords", searchkey);

            json.put("Take", take);
            json.put("skip", skip);
            json.put("OrderStateIn", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {

                L.e(data);
                // Search replies share resultsBeanList with the order listing. Only a skip-0 reply
                // clears the list, so a page fetched at a later skip is appended to whatever
                // either method loaded before.
                if (skip == 0) {
                    resultsBeanList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("Results");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        MineOrderBean.ResultsBean bean = GsonImpl.get().toObject(jsonObject1.toString(), MineOrderBean.ResultsBean.class);
                        resultsBeanList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setData gets the full accumulated list, including entries from earlier pages.
                activity.setData(resultsBeanList);

            }

            @Override
            public void onDaVinciRequestFailed(String error) {

            }
        };
        DaVinci.with(activity).getHttpRequest().doPost("http://www.shop.example/wap/customerorder/myorder", json, listener);
    }


}
