/*
 * Fetches the category list and the brand list by HTTP POST and hands the parsed results back to
 * the fragment that owns this object. Each constructor fills only one of the two fragment fields.
 * So doRequest needs an instance built from a ClassifyFragment, and doRequestBrand needs one built
 * from a BrandFragment. Both calls send the same one-field JSON body and answer asynchronously
 * through a DaVinci listener that calls back into the fragment when the response arrives.
 */
package com.xj.hpqq.huopinquanqiu.classify.request;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.BrandBean;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.bean.ClassifyCategoriesBean;
import com.xj.hpqq.huopinquanqiu.classify.fragment.BrandFragment;
import com.xj.hpqq.huopinquanqiu.classify.fragment.ClassifyFragment;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyRequest {

    /**
     * Set only by the ClassifyFragment constructor and read by doRequest; it stays null on an
     * instance built for brands.
     */
    private ClassifyFragment fragment;
    /**
     * Set only by the BrandFragment constructor and read by doRequestBrand.
     */
    private BrandFragment brandFragment;

    public ClassifyRequest(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public ClassifyRequest(BrandFragment brandFragment) {
        this.brandFragment = brandFragment;
    }

    /**
     * Posts to the category list endpoint. On success Gson parses the whole body into a
     * ClassifyCategoriesBean, and its categories list goes to fragment.getClassifyData. On failure
     * the error is only logged and the fragment gets no call.
     */
    public void doRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Keywords", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(fragment.getActivity()).getHttpRequest().doPost("http://www.mall.example/wap/CategoryBrand/CategoryList", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                L.e(s);
                ClassifyCategoriesBean classifyCategoriesBean = GsonImpl.get().toObject(s, ClassifyCategoriesBean.class);
                List<CategoriesBean> classifyCategoriesBeans = classifyCategoriesBean.getCategories();
                fragment.getClassifyData(classifyCategoriesBeans);
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                L.e("xxxx----" + s);
            }
        });
    }

    public void doRequestBrand() {
        // Final so the anonymous listener can fill it. On a failed request this still-empty list
        // is delivered, so the fragment gets an empty result rather than no call at all.
        final List<BrandBean> brandBeans = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Keywords", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(brandFragment.getActivity()).getHttpRequest().doPost("http://www.mall.example/wap/CategoryBrand/BrandList", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                L.e(s);
                try {
                    // The brand response is a top-level JSON array. Each element is turned back
                    // into a string and parsed by Gson into a BrandBean. If the body is not an
                    // array or an element is not an object, the JSONException is printed and
                    // getBrandList is not called.
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BrandBean brandBean = GsonImpl.get().toObject(jsonObject.toString(), BrandBean.class);
                        brandBeans.add(brandBean);
                    }
                    brandFragment.getBrandList(brandBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                L.e("xxxx----" + s);
                brandFragment.getBrandList(brandBeans);
            }
        });
    }
}
