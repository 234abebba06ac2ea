/*
 * Loads and deletes the user's favourites of one FavoriteType. Results are paged into a list kept
 * in this object, and the whole accumulated list goes to MineCollectionActivity after each reply.
 * A call with skip 0 empties the list before sending, so a first page replaces earlier results and
 * later pages append. A failed load with non-empty error text closes the activity, opening the
 * login screen first when that text contains 401. A successful delete reloads the first page of
 * ten.
 */
package com.xj.hpqq.huopinquanqiu.mine.request;

import android.content.Intent;
import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.MineCollectionBean;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCollectionActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineCollectionRequest {

    private MineCollectionActivity activity;
    /**
     * Holds every page loaded since the last skip-0 call. The same list instance is passed to
     * setData each time.
     */
    private List<MineCollectionBean.ResultsBean> resultsBeanList = new ArrayList<>();

    public MineCollectionRequest(MineCollectionActivity activity) {
        this.activity = activity;
    }

    ///货品，供应商，采购信息
    public void doRequest(final int type, int take, final int skip) {

        // The list is cleared here, before the request goes out, so a refresh empties it even if
        // the reply then fails. For example, take 10 at skip 0 and then at skip 10 leaves 20
        // entries after both replies.
        if (skip == 0) {
            resultsBeanList.clear();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("FavoriteType", type);
            json.put("Take", take);
            json.put("skip", skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                L.e(data);
                MineCollectionBean mineCollectionBean = GsonImpl.get().toObject(data, MineCollectionBean.class);
                // If Results is null, both the list and the view are left unchanged.
                if (mineCollectionBean.getResults() != null) {
                    resultsBeanList.addAll(mineCollectionBean.getResults());
                    activity.setData(resultsBeanList);
                }
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                if (!TextUtils.isEmpty(error)){
                    L.e("----SSS--->>" + error);
                    // A 401 is detected only as a substring of the error text. In every non-empty
                    // case the current screen still finishes.
                    if (error.contains("401")){
                        Intent intent = new Intent(activity,LoginActivity.class);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                }

            }
        };
        DaVinci.with(activity).getHttpRequest().doPost("http://www.shop.example/wap/Favorite/index", json, listener);
    }

    ///删除货品，供应商，采购信息
    public void doRequestDelete(boolean delAll,final int type,JSONArray jsonArray) {
        JSONObject json = new JSONObject();
        try {
            // DelAll is put only when true, while Ids is put in both cases, so a delete-all call
            // still passes an array.
            if (delAll){
                json.put("DelAll", delAll);///全部删除
            }
            json.put("FavoriteType", type);
            json.put("Ids", jsonArray);///删除id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnDaVinciRequestListener listener = new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String data) {
                L.e(data);
                ToastUtil.showToast("删除成功！");
                // Reloads from skip 0 with take 10, which clears the list and shows the first page
                // again without the deleted entries.
                doRequest(type,10,0);

            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                // Stops the activity's loading animation and reports the failure; the list is left
                // as it was.
                activity.setLoadingAnimationEnd();
                ToastUtil.showToast("删除失败！");
            }
        };
        DaVinci.with(activity).getHttpRequest().doPost("http://www.shop.example/wap/Favorite/del", json, listener);
    }
}
