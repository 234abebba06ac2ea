/*
 * Loads orders for MineGroupActivity page by page, sending fixed OrderType 1 and PayState 1 with
 * OrderByDesc id and an optional OrderStateIn filter. Each reply's Results array is parsed one
 * element at a time into ResultsBean objects. These are appended to a list held by this object,
 * which is then passed whole to setData. A failure with error text closes the activity, routing to
 * the login screen first when the text contains 401.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;
import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.MineGroupBean;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineGroupActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineGroupRequest {

    private MineGroupActivity activity;
    /**
     * Pages accumulated since the last reply for skip 0; the same list object goes to setData
     * every time.
     */
    private List<MineGroupBean.ResultsBean> resultsBeanList = new ArrayList<>();

    public MineGroupRequest(MineGroupActivity activity) {
        this.activity = activity;
    }

    public void doRequest(JSONArray jsonArray, int take, final int skip) {

        JSONObject json = new JSONObject();
        try {
            json.put("OrderByDesc", "id");
            json.put("OrderType", 1);
            json.put("PayState", 1);
            json.put("Take", take);
            json.put("skip", skip);
            // A null array leaves the OrderStateIn key out of the request entirely, so no state
            // filter is sent.
            if (jsonArray != null) {
                json.put("OrderStateIn", jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                L.e(data);

                // The reset happens in the callback rather than before sending, so old entries
                // stay in the list until the first page's reply arrives. A failed refresh keeps
                // them.
                if (skip == 0) {
                    resultsBeanList.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws when Results is missing. The catch keeps whatever was
                    // added so far, and setData below still runs, so a bad reply at skip 0 shows
                    // an empty or partial list.
                    JSONArray jsonArray = jsonObject.getJSONArray("Results");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Each element is turned back into a string and parsed on its own with
                        // Gson into a ResultsBean.
                        MineGroupBean.ResultsBean bean = GsonImpl.get().toObject(jsonObject1.toString(), MineGroupBean.ResultsBean.class);
                        resultsBeanList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.setData(resultsBeanList);

            }

            @Override
            public void onDaVinciRequestFailed(String error) {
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

}
