/*
 * Loads the shop home page layout and hands each of its modules, in display order, to a
 * HomeSmallFragment; it also loads tab categories for a HomeFragment. doRequestForHome posts to
 * the index endpoint, sorts the DecorateContent modules by MouduleOrder, converts each known
 * module type with GsonImpl and passes it to the matching setter. Each non-empty group module
 * starts a second request through doRequestIndexGroup, numbered by the shared index counter. Each
 * constructor fills only one fragment field, so an instance must call only the methods that read
 * that field.
 */
package com.xj.hpqq.huopinquanqiu.home.request;

import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.CatesBean;
import com.xj.hpqq.huopinquanqiu.bean.GroupIndexBean;
import com.xj.hpqq.huopinquanqiu.bean.HomeVideoBean;
import com.xj.hpqq.huopinquanqiu.bean.LeverBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateCouponBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateEntranceBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateGroupBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateHotBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecoratePictureBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSlickBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSpikeBeans;
import com.xj.hpqq.huopinquanqiu.bean.ShopProductTopicBean;
import com.xj.hpqq.huopinquanqiu.home.fragment.HomeFragment;
import com.xj.hpqq.huopinquanqiu.home.fragment.HomeSmallFragment;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentRequest {
    /**
     * Set only by the HomeFragment constructor and read only by doRequestForTab.
     */
    private HomeFragment fragment;
    /**
     * Set only by the HomeSmallFragment constructor; doRequestForHome, doRequestIndexGroup and
     * their callbacks all read it.
     */
    private HomeSmallFragment context;
    /**
     * Counts the group modules that have products, in sorted order, and is sent as MouduleIndex.
     * For modules sorted as group-with-products, slide, empty group, group-with-products, the
     * values sent are 0 and 1.
     */
    private int index = 0;
    public HomeFragmentRequest(HomeFragment fragment){
        this.fragment = fragment;
    }

    public HomeFragmentRequest(HomeSmallFragment context) {
        this.context = context;
    }

    /**
     * Posts to the index endpoint and, on success, rebuilds the home modules and saves the
     * hot-search labels.
     */
    public void doRequestForHome() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(context.getActivity()).getHttpRequest().doPost("http://www.shop.example/wap/shop/index", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                // A page left before its answer came builds nothing: it asks again when shown.
                if (context.getActivity() == null) {
                    return;
                }
                // Resetting here keeps a repeated request from carrying over the group count and
                // sort entries of an earlier response.
                index =0;
                typeList.clear();
                L.e(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject object1 = jsonObject.getJSONObject("MsdList");
                    JSONArray jsonArray =object1.getJSONArray("DecorateContent");
                    // The first pass records order and type for every module; below, only the size
                    // of typeList is used, which equals the array length.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        int type = object.getInt("MouduleType");
                        HomeSort homeSort = new HomeSort();
                        homeSort.setOrder(object.getInt("MouduleOrder"));
                        homeSort.setType(object.getInt("MouduleType"));
                        typeList.add(homeSort);
                    }
                    // Collections.sort is stable, so modules with the same MouduleOrder keep the
                    // order the server sent.
                    List<JSONObject> jsonList = sortJsonArrayByDate(jsonArray);
                    for (int z = 0; z < typeList.size(); z++) {
                        JSONObject object = jsonList.get(z);
                        int type = object.getInt("MouduleType");
                        // Module types without a case fall to default and produce nothing.
                        switch (type) {
                            case 3:
                                ShopDecorateSlickBean shopDecorateSlickBean = GsonImpl.get().toObject(object.toString(), ShopDecorateSlickBean.class);
                                context.setSlick(shopDecorateSlickBean);
                                break;
                            case 4:
                                ShopDecorateEntranceBean entranceBean = GsonImpl.get().toObject(object.toString(), ShopDecorateEntranceBean.class);
                                context.setFastEnter(entranceBean);
                                break;
                            case 7:
                                ShopDecorateSpikeBeans shopDecorateSpikeBeans = GsonImpl.get().toObject(object.toString(), ShopDecorateSpikeBeans.class);
                                context.setSpike(shopDecorateSpikeBeans);
                                break;
                            case 9:
                                ShopProductTopicBean shopProductTopicBean = GsonImpl.get().toObject(object.toString(), ShopProductTopicBean.class);
                                context.setTopic(shopProductTopicBean);
                                break;
                            case 13:
                                ShopDecoratePictureBean shopDecoratePictureBean = GsonImpl.get().toObject(object.toString(), ShopDecoratePictureBean.class);
                                context.setPicture(shopDecoratePictureBean);
                                break;
                            case 14:
                                ShopDecorateCouponBean couponBean = GsonImpl.get().toObject(object.toString(), ShopDecorateCouponBean.class);
                                context.setViewCoupon(couponBean);
                                break;
                            case 17:
                                //拼团

                                ShopDecorateGroupBean shopDecorateGroupBean = GsonImpl.get().toObject(object.toString(), ShopDecorateGroupBean.class);
                                // A group module with no products is skipped before index is
                                // incremented, so it uses up no index number.
                                if (shopDecorateGroupBean == null || shopDecorateGroupBean.getMouduleContent()==null || shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup() == null || shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getProducts() == null || shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getProducts().size() == 0) {
                                    break;
                                }
                                // The current value is passed before the increment, so the first
                                // qualifying group gets 0.
                                doRequestIndexGroup(index, shopDecorateGroupBean);
                                index++;
                                break;
                            case 18:
                                HomeVideoBean homeVideoBean = GsonImpl.get().toObject(object.toString(), HomeVideoBean.class);
                                context.setVideo(homeVideoBean);
                                break;
                            case 20:
                                ShopDecorateHotBean shopDecorateHotBean = GsonImpl.get().toObject(object.toString(), ShopDecorateHotBean.class);
                                context.setHot(shopDecorateHotBean);
                                break;
                            default:
                                break;


                        }
                    }
                    // Runs only after every module is handled; a JSONException anywhere above
                    // skips the remaining modules and this label save.
                    JSONArray jsonArrayLever = jsonObject.getJSONArray("Levels");
                    List<String> lable_names = new ArrayList<>();
                    for (int i = 0; i < jsonArrayLever.length(); i++) {
                        // Each element is converted to LeverBean.LevelsBean and only its label
                        // text is kept, in array order.
                        lable_names.add(GsonImpl.get().toObject(jsonArrayLever.get(i).toString(), LeverBean.LevelsBean.class).getLabeles());
                    }
                    //保存搜索条目
                    SpUtil.saveObject(context.getActivity(), "search_hot", lable_names);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String s) {
                // A toast appears only when the failure text is empty; failures with a message
                // give no feedback.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToast("网络连接错误，请稍后再试");
                }
            }
        });
    }
    /**
     * Fetches the first page, ten entries with Skip 0, of the group list for one module index. The
     * final parameters are captured so that each response is paired with the module bean that
     * started it, even if several group requests finish out of order.
     */
    public void doRequestIndexGroup(final int index, final ShopDecorateGroupBean shopDecorateGroupBean){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MouduleIndex", index);
            jsonObject.put("PageId", 0);
            jsonObject.put("Skip", 0);
            jsonObject.put("Take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(context.getActivity()).getHttpRequest().doPost("http://www.shop.example/wap/shop/IndexGroupList", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                // Same guard as the home request: if the fragment has lost its activity, the
                // response is dropped.
                if (context.getActivity() == null) {
                    return;
                }
                GroupIndexBean groupIndexBean = GsonImpl.get().toObject(s, GroupIndexBean.class);
                // The decorate bean supplies the module settings and the fetched bean supplies the
                // listed groups.
                context.setGroup(shopDecorateGroupBean,groupIndexBean);
            }

            @Override
            public void onDaVinciRequestFailed(String s) {

            }
        });
    }
    /**
     * Holds order and type per module of the latest response; cleared at the start of each success
     * callback.
     */
    private List<HomeSort> typeList = new ArrayList<>();

    /**
     * Pairs a module's order with its type; only the count of these entries is read.
     */
    class HomeSort {
        private int order;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * Orders modules ascending by MouduleOrder. If a read fails, a value not read yet stays 0; for
     * example, a missing order on json1 leaves both at 0, so the pair compares equal.
     */
    public class JsonComparator implements Comparator<JSONObject> {
        String dateName = "MouduleOrder";

        @Override
        public int compare(JSONObject json1, JSONObject json2) {
            int date1 = 0,date2 = 0;
            try {
                date1 = json1.getInt(dateName);
                date2 = json2.getInt(dateName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For orders 2 and 5 this returns -1, so the module with order 2 is shown first.
            if (date1 > date2) {
                return 1;
            } else if (date1 < date2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Copies the array into a list so that Collections.sort can reorder it; the JSONArray itself
     * keeps its original order.
     */
    protected List<JSONObject> sortJsonArrayByDate(JSONArray mJSONArray) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < mJSONArray.length(); i++) {
            JSONObject jsonObj1 = mJSONArray.optJSONObject(i);
            list.add(jsonObj1);
        }
        JsonComparator pComparator = new JsonComparator();
        Collections.sort(list, pComparator);
        return list;
    }

    /**
     * Sends a GET to the same index endpoint with a single placeholder parameter and reads only
     * the category list from the reply.
     */
    public void doRequestForTab() {
        Map<String,Object> map = new HashMap<>();
        map.put("","");
        DaVinci.with(fragment.getActivity()).getHttpRequest().doGet("http://www.shop.example/wap/shop/index", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String s) {
                CatesBean catesBean = GsonImpl.get().toObject(s,CatesBean.class);
                try {
                    // Any exception from the parsed bean or from setTabText is caught and printed,
                    // so the tabs simply stay unchanged.
                    fragment.setTabText(catesBean.getCates());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored here, so no toast is shown.
            @Override
            public void onDaVinciRequestFailed(String s) {

            }
        });
    }
}
