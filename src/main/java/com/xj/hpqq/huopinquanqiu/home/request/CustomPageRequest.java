/*
 * Loads a configurable page's modules from the server and hands each one to CustomPageActivity as
 * a typed bean. doRequestForHome posts the page Id. On success it sorts the PageContent array by
 * MouduleOrder, switches on MouduleType, parses each module with GsonImpl and calls the matching
 * setter on the activity. Group modules (type 17) that have products trigger a second request,
 * doRequestIndexGroup, which sends the stored pageId and a running group index; its reply goes to
 * setGroup together with the group bean. Error bodies containing ErrorCode are shown as a toast
 * with their Message.
 */
package com.xj.hpqq.huopinquanqiu.home.request;

import android.text.TextUtils;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.bean.GroupIndexBean;
import com.xj.hpqq.huopinquanqiu.bean.HomeVideoBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateEntranceBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateGroupBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateHotBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecoratePictureBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSlickBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSpikeBeans;
import com.xj.hpqq.huopinquanqiu.bean.ShopProductTopicBean;
import com.xj.hpqq.huopinquanqiu.home.view.CustomPageActivity;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPageRequest {
    /**
     * Supplies the context for DaVinci and receives every parsed module through its setters.
     */
    private CustomPageActivity context;
    /**
     * Counts the group modules with products seen so far in the current response. It is reset to 0
     * at the start of each successful page load and is sent as the MouduleIndex of the next group
     * request.
     */
    private int index=0;
    /** The page's Id, sent as PageId with each group request. */
    private String pageId;
    public CustomPageRequest(CustomPageActivity context) {
        this.context = context;
    }

    /**
     * 与服务器交互
     */
    public void doRequestForHome(String id) {
        JSONObject jsonObject = new JSONObject();
        // Stored before the post so that group requests fired from the response send the same
        // PageId; a later call replaces it for any group requests still to come.
        pageId = id;

        try {
            // An empty or null id leaves the body as {}, so the post carries no Id field.
            if(!TextUtils.isEmpty(id)){
                jsonObject.put("Id",id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page is built only in the success callback; the failure callback only shows an error
        // message.
        DaVinci.with(context).getHttpRequest()
                .doPost("https://www.shop.example/OtherPageLookOverPage/lookover", jsonObject,
                        new OnDaVinciRequestListener() {
                            @Override
                            public void onDaVinciRequestSuccess(String result) {
                                // Any success body that mentions ErrorCode is treated as an error:
                                // only its Message, if present, is shown, and no module is
                                // processed.
                                if(result!=null&&result.contains("ErrorCode")){
                                    try {
                                        JSONObject jsonObject=new JSONObject(result);
                                        if(jsonObject.has("Message")){
                                            ToastUtil.showToast(jsonObject.getString("Message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    // Reset before the loop so that group numbering starts at 0
                                    // for this page, even when an earlier load already advanced
                                    // it.
                                    index=0;
                                    L.e(result);
                                    try {
                                        JSONObject jsonObjectPageTitle = new JSONObject(result);

                                        // getJSONObject and getJSONArray throw JSONException when
                                        // MsdList or PageContent is missing. The catch below then
                                        // ends processing, and any modules already handed to the
                                        // activity stay set.
                                        JSONObject  jsonObjectMsd = jsonObjectPageTitle.getJSONObject("MsdList");
                                        // 获取json数组
                                        JSONArray  jsonArray = jsonObjectMsd.getJSONArray("PageContent");
                                        // Modules are handled in MouduleOrder order, not array
                                        // order, so the setter calls and the group indices follow
                                        // that order.
                                        List<JSONObject> jsonObjects=sortJsonArrayByDate(jsonArray);
                                        for(int i=0;i<jsonObjects.size();i++) {
                                            JSONObject object = jsonObjects.get(i);
                                            // getInt throws if MouduleType is absent, which ends
                                            // the loop at that module; types not listed here are
                                            // skipped.
                                            switch (object.getInt("MouduleType")){
                                                case 4://单页入口
                                                    // Each module is re-serialized with toString and
                                                    // mapped by GsonImpl into its bean type, and the
                                                    // bean is passed straight to the activity setter.
                                                    ShopDecorateEntranceBean entranceBean = GsonImpl.get().toObject(object.toString(), ShopDecorateEntranceBean.class);
                                                    context.setFastEnter(entranceBean);
                                                    break;
                                                case 3://单页幻灯
                                                    ShopDecorateSlickBean shopDecorateSlickBean = GsonImpl.get().toObject(object.toString(), ShopDecorateSlickBean.class);
                                                    context.setSlick(shopDecorateSlickBean);
                                                    break;
                                                case 13://单页图文
                                                    ShopDecoratePictureBean shopDecoratePictureBean = GsonImpl.get().toObject(object.toString(), ShopDecoratePictureBean.class);
                                                    context.setPicture(shopDecoratePictureBean);
                                                    break;
                                                case 9://单页产品专题
                                                    ShopProductTopicBean shopProductTopicBean = GsonImpl.get().toObject(object.toString(), ShopProductTopicBean.class);
                                                    context.setTopic(shopProductTopicBean);
                                                    break;
                                                case 17://分组
                                                    ShopDecorateGroupBean shopDecorateGroupBean = GsonImpl.get().toObject(object.toString(), ShopDecorateGroupBean.class);
                                                    // A group is skipped, without using an index, when
                                                    // any level down to its product list is null or the
                                                    // list is empty.
                                                    if (shopDecorateGroupBean == null ||
                                                            shopDecorateGroupBean.getMouduleContent() == null ||
                                                            shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup() == null ||
                                                            shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getProducts() == null ||
                                                            shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getProducts().size() == 0) {
                                                    } else {
                                                        // For example, sorted modules group A (3 products),
                                                        // slick, group B (no products), group C give A index
                                                        // 0, B no request, and C index 1.
                                                        doRequestIndexGroup(index,shopDecorateGroupBean);
                                                        index++;
                                                    }
                                                    break;
                                                case 7://秒杀专场
                                                    ShopDecorateSpikeBeans shopDecorateSpikeBeans = GsonImpl.get().toObject(object.toString(), ShopDecorateSpikeBeans.class);
                                                    context.setSpike(shopDecorateSpikeBeans);
                                                    break;
                                                case 20://单页热销商品
                                                    ShopDecorateHotBean shopDecorateHotBean = GsonImpl.get().toObject(object.toString(), ShopDecorateHotBean.class);
                                                    context.setHot(shopDecorateHotBean);
                                                    break;
                                                case 18://Home 视频
                                                    HomeVideoBean homeVideoBean = GsonImpl.get().toObject(object.toString(), HomeVideoBean.class);
                                                    context.setVideo(homeVideoBean);
                                                    break;
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onDaVinciRequestFailed(String errorResult) {
                                // A failure is shown only when the error body contains ErrorCode
                                // and parses as JSON with a Message; otherwise nothing is shown.
                                if(errorResult!=null&&errorResult.contains("ErrorCode")){
                                    try {
                                        JSONObject jsonObject=new JSONObject(errorResult);
                                        if(jsonObject.has("Message")){
                                            ToastUtil.showToast(jsonObject.getString("Message"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
    }

    /*
   * 与服务器交互
   * */
    public void doRequestIndexGroup(final int index, final ShopDecorateGroupBean shopDecorateGroupBeanShow) {
        JSONObject jsonObject = new JSONObject();

        try {
            // The index parameter shadows the field, so the value passed in at call time is the
            // one sent.
            jsonObject.put("MouduleIndex", index);
            jsonObject.put("PageId", pageId);
            // Requests the first batch of the group's items: skip none, take 10.
            jsonObject.put("Skip", 0);
            jsonObject.put("Take", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(context).getHttpRequest()
                .doPost("https://www.shop.example/wap/shop/IndexGroupList", jsonObject,
                        new OnDaVinciRequestListener() {
                            @Override
                            public void onDaVinciRequestSuccess(String result) {
                                // The raw result is mapped without an ErrorCode check. The group
                                // bean from the page response is passed along so that the activity
                                // receives both together.
                                GroupIndexBean ss = GsonImpl.get().toObject(result, GroupIndexBean.class);

                                context.setGroup(shopDecorateGroupBeanShow,ss);
                            }

                            // Failures are ignored, so that group never reaches setGroup.
                            @Override
                            public void onDaVinciRequestFailed(String errorResult) {
                            }
                        });
    }

    /**
     * 用来进行对象排序的类。
     */
    public class JsonComparator implements Comparator<JSONObject> {
        /**
         * Key read from both objects; modules sort in ascending order of its integer value.
         */
        String dateName="MouduleOrder";
        @Override
        public int compare(JSONObject json1, JSONObject json2) {
            // 设置排序规则

            //返回值小于0的话就放到左边。
            int date1 = 0,date2 = 0;
            // If a getInt throws, any value not yet read stays 0. When json1 lacks the key, both
            // values are 0 and the pair compares equal. When only json2 lacks it, json2 counts as
            // order 0.
            try {
                date1 = json1.getInt(dateName);
                date2 = json2.getInt(dateName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns -1, 0 or 1 by comparison rather than by subtraction. For example, orders 2
            // and 5 give -1, so order 2 comes first.
            return date1 > date2 ? 1 : (date1<date2)?-1:0;
        }
    }

    /**
     * 把数组对象根据MouduleOrder的先后顺序排列,然后返回这个List。
     *
     * @param mJSONArray 要排序的数组
     */
    protected List<JSONObject> sortJsonArrayByDate(JSONArray mJSONArray) {
        List<JSONObject> list=new ArrayList<JSONObject>();
        for(int i=0;i<mJSONArray.length();i++){
            // optJSONObject yields null for an element that is not an object, and that null is
            // added to the list as it is.
            JSONObject jsonObj = mJSONArray.optJSONObject(i);
            list.add(jsonObj);
        }

        JsonComparator pComparator=new JsonComparator();
        // Collections.sort is stable, so modules with equal MouduleOrder keep their array order.
        Collections.sort(list, pComparator);

        return list;
    }
}
