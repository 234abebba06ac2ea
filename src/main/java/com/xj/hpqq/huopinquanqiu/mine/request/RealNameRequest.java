/*
 * Wraps the server calls for the identity-certificate records: listing them, creating or updating
 * one, soft-deleting one and marking one as the default. Each instance is bound to one screen by
 * whichever constructor is used, and the other screen field stays null. Listing, deleting and
 * setting the default report to the list screen; both add overloads report to the add screen.
 * Creating and updating both post a body of the form {"Cert": {...}} to the same update endpoint.
 * A delete sends the full record with Delstatus set to true and then re-runs the list request.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.CertsBean;
import com.xj.hpqq.huopinquanqiu.mine.view.AddRealNameActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.RealNameActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameRequest {

    /**
     * Set only by the list-screen constructor; doRequestGetList, doRequestDelete and
     * doRequestSetDefault use it.
     */
    private RealNameActivity activity;
    /**
     * Set only by the add-screen constructor; both doRequestAdd overloads use it.
     */
    private AddRealNameActivity addActivity;

    public RealNameRequest(RealNameActivity activity) {
        this.activity = activity;
    }

    public RealNameRequest(AddRealNameActivity addRealNameActivity) {
        this.addActivity = addRealNameActivity;
    }

    public void doRequestGetList() {

        // The body is empty because listing takes no parameters.
        JSONObject jsonObject = new JSONObject();

        DaVinci.with(this.activity).getHttpRequest().doPost("http://www.shop.example/wap/customer/cert/getlist",
                jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String json) {
                L.e(json);
                // Parses the whole response into CertsBean and hands its certificate list to the
                // list screen for display.
                CertsBean certsBean = GsonImpl.get().toObject(json, CertsBean.class);
                activity.setData(certsBean.getCerts());
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                // A failure text containing "401" opens the login screen first. On any failure the
                // list screen is then closed.
                if (error != null && error.contains("401")) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
        });
    }

    public void doRequestAdd(CertsBean.CertsB certsB) {
        // Final so both callbacks can dismiss the dialog, whichever way the request ends.
        final LoadingDialog dialog = new LoadingDialog(addActivity);
        dialog.show();
        JSONObject jsonObject = new JSONObject();

        // The server expects the record nested under "Cert": jsonObject holds the fields and
        // jsonObjectBig is the wrapper that gets posted.
        JSONObject jsonObjectBig = new JSONObject();
        try {
            // Sends every field of the edited record, including Id, so the server can match it to
            // an existing entry.
            jsonObject.put("Id", certsB.getId());
            jsonObject.put("CardId", certsB.getCardId());
            jsonObject.put("CardId2", certsB.getCardId2());
            jsonObject.put("Delstatus", certsB.isDelstatus());
            jsonObject.put("Name", certsB.getName());
            jsonObject.put("Pic1", certsB.getPic1());
            jsonObject.put("Pic2", certsB.getPic2());
            jsonObject.put("CustomerId", certsB.getCustomerId());
            jsonObject.put("IsDefault", certsB.isIsDefault());
            jsonObject.put("AddTime", certsB.getAddTime());
            jsonObjectBig.put("Cert", jsonObject);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still posted with whatever was
            // built so far.
            e.printStackTrace();
        }
        DaVinci.with(this.addActivity).getHttpRequest().doPost("https://www.shop.example/wap/customer/cert/update",
                jsonObjectBig, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String json) {
                L.e(json);
                dialog.dismiss();
                ToastUtil.showToast("提交成功！");
                // On success the add screen closes and returns to whatever opened it.
                addActivity.finish();
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                L.e(error);
                dialog.dismiss();
                // On failure the screen stays open with its inputs, so the user can submit again.
                ToastUtil.showToast("提交失败，请稍后再试！");
            }
        });
    }

    /**
     * Creates a new record. Only the name, the card number and the two uploaded image paths are
     * sent, with no Id, to the same endpoint as the update overload.
     */
    public void doRequestAdd(String name, String cardNumber, String photo1, String photo2) {
        final LoadingDialog dialog = new LoadingDialog(addActivity);
        dialog.show();
        JSONObject jsonObject = new JSONObject();

        JSONObject jsonObjectBig = new JSONObject();
        try {
            jsonObject.put("Name", name);
            jsonObject.put("CardId", cardNumber);
            jsonObject.put("Pic1", photo1);
            jsonObject.put("Pic2", photo2);
            jsonObjectBig.put("Cert", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this.addActivity).getHttpRequest().doPost("https://www.shop.example/wap/customer/cert/update",
                jsonObjectBig, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String json) {
                L.e(json);
                dialog.dismiss();
                ToastUtil.showToast("提交成功！");
                addActivity.finish();
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                L.e(error);
                dialog.dismiss();
                ToastUtil.showToast("提交失败，请稍后再试！");
            }
        });
    }

    public void doRequestDelete(CertsBean.CertsB certsB) {
        JSONObject jsonObject = new JSONObject();

        JSONObject object = new JSONObject();
        try {
            object.put("Id", certsB.getId());
            object.put("CardId", certsB.getCardId());
            object.put("CardId2", certsB.getCardId2());
            // Deletion is a soft delete: the full record is resent with Delstatus forced to true.
            object.put("Delstatus", true);
            object.put("Name", certsB.getName());
            object.put("Pic1", certsB.getPic1());
            object.put("Pic2", certsB.getPic2());
            object.put("CustomerId", certsB.getCustomerId());
            object.put("IsDefault", certsB.isIsDefault());
            object.put("AddTime", certsB.getAddTime());
            jsonObject.put("Cert", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DaVinci.with(this.activity).getHttpRequest().doPost("https://www.shop.example/wap/customer/cert/update",
                jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String json) {
                L.e("----删除-->>>" + json);
                ToastUtil.showToast("删除成功！");
                // Fetches the list again so the deleted record drops off the screen.
                doRequestGetList();
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                // Failures are only logged; the user sees no message.
                L.e("-----Failed-->>>" + error);
            }
        });
    }

    /**
     * Posts only the record id. Success shows a toast, but the list is not reloaded.
     */
    public void doRequestSetDefault(int id) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DaVinci.with(this.activity).getHttpRequest().doPost("http://www.shop.example/wap/customer/cert/setdefault",
                jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String json) {
                ToastUtil.showToast("修改成功！");
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                L.e("-----Failed-->>>" + error);
            }
        });
    }
}
