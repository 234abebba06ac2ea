/*
 * Sends the free-help screen's three requests and reports the results back to HelpFreeActivity.
 * doRequestGetAddress loads the initial data as a HelpFreeAddressBean. doRequestExist checks
 * whether a help record already exists for a product and passes its share image URL, or the marker
 * "error" when there is none, to setSaveImage. doRequestCommit creates a record, shows a loading
 * dialog until the reply arrives, and passes the new share image URL the same way. A failure body
 * containing 401 opens LoginActivity; only the address request also finishes the activity.
 */
package com.xj.hpqq.huopinquanqiu.home.request;

import android.content.Intent;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.HelpFreeAddressBean;
import com.xj.hpqq.huopinquanqiu.home.view.HelpFreeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费助力专用request
 */

public class HelpFreeRequest {
    /**
     * Receives every result and supplies the context for DaVinci, the loading dialog and the login
     * intent.
     */
    private HelpFreeActivity activity;

    public HelpFreeRequest(HelpFreeActivity activity) {
        this.activity = activity;
    }

    public void doRequestGetAddress(){
        JSONObject jsonObject = new JSONObject();
        // Posts an empty JSON body.
        DaVinci.with(activity).getHttpRequest()
                .doPost("https://www.shop.example/wap/ActivityHelpIndexInit", jsonObject,
                        new OnDaVinciRequestListener() {
                            @Override
                            public void onDaVinciRequestSuccess(String result) {
                                L.e(result);
                                   // The whole body is mapped by GsonImpl with no error check, and
                                   // the bean goes to getAddressData as produced.
                                   HelpFreeAddressBean helpFreeAddressBean = GsonImpl.get().toObject(result, HelpFreeAddressBean.class);
                                activity.getAddressData(helpFreeAddressBean);
                            }

                            @Override
                            public void onDaVinciRequestFailed(String errorResult) {
                                // The check is a substring match on the whole error text. Here the
                                // activity is also finished, which the other two requests do not
                                // do.
                                if (errorResult != null && errorResult.contains("401")) {
                                    Intent intent = new Intent(activity,LoginActivity.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            }
                        });
    }

    /*
     * 与服务器交互
     * */
    public void doRequestCommit(int addressId, int productId, int specId) {
        // Shown before the post and dismissed first in both callbacks, so it closes on success and
        // on failure.
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        L.e("------创建助力-----------");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AddressId", addressId);
            jsonObject.put("ProductId", productId);
            jsonObject.put("SpecId", specId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(activity).getHttpRequest()
                .doPost("https://www.shop.example/wap/activityhelpcreate", jsonObject,
                        new OnDaVinciRequestListener() {
                            @Override
                            public void onDaVinciRequestSuccess(String result) {
                                dialog.dismiss();
                                L.e(result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // ShareImgUrl takes precedence and counts as success. A body
                                    // with only Message shows a fixed product-error toast and asks
                                    // the activity to refresh its list. A body with neither key
                                    // does nothing.
                                    if(jsonObject.has("ShareImgUrl")){
                                        activity.setSaveImage(jsonObject.getString("ShareImgUrl"));
                                    }else if(jsonObject.has("Message")){
                                        ToastUtil.showToast("商品信息有误");
                                        activity.setUpdateList();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDaVinciRequestFailed(String errorResult) {
                                dialog.dismiss();
                                if (errorResult != null) {
                                    // Login is opened on 401, but unlike the address request, this
                                    // activity stays open.
                                    if(errorResult.contains("401")){
                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    L.e("-----XXX--" + errorResult);
                                }
                            }
                        });
    }
    /*
     * 与服务器交互
     * */
    public void doRequestExist(final int productId) {
        JSONObject jsonObject3 = new JSONObject();
        try {
            jsonObject3.put("ProductId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(activity).getHttpRequest()
                .doPost("https://www.shop.example/wap/activityhelpexists", jsonObject3,
                        new OnDaVinciRequestListener() {
                            @Override
                            public void onDaVinciRequestSuccess(String result) {
                                L.e(result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // When Exists is true, ShareImgUrl is forwarded, and getString
                                    // throws into the catch if it is missing. When Exists is
                                    // false, the marker "error" is sent. When there is no Exists
                                    // key, nothing is sent.
                                    if(jsonObject.has("Exists")){
                                        if(jsonObject.getBoolean("Exists")){
                                            activity.setSaveImage(jsonObject.getString("ShareImgUrl"));
                                        }else {
                                            //这里就说明是第一次
                                            activity.setSaveImage("error");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after the try/catch, so the loading animation ends even
                                // when the body fails to parse.
                                activity.setLoadingAnimationEnd();
                            }

                            @Override
                            public void onDaVinciRequestFailed(String errorResult) {
                                // With a null error result nothing here runs, including
                                // setLoadingAnimationEnd.
                                if (errorResult != null) {
                                    if(errorResult.contains("401")){
                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    activity.setLoadingAnimationEnd();
                                    L.e("-----XXX--" + errorResult);
                                }
                            }
                        });
    }
}
