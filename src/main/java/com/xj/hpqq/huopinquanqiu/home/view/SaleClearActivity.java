/*
 * Renders a decorated promotion page whose Id comes from the launching intent. The page JSON is
 * fetched, its PageContent modules are sorted by MouduleOrder, and each one is handled by
 * MouduleType. Type 13 sets the top picture, and type 20 appends an image with clickable hotspots
 * to ll_image. Hotspot images load through a Volley queue owned by this activity and stopped in
 * onDestroy. When a bitmap arrives, it is scaled to screen width and transparent buttons are laid
 * over it at positions given as fractions in each module's style.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;
import cn.hadcn.davinci.volley.RequestQueue;
import cn.hadcn.davinci.volley.Response;
import cn.hadcn.davinci.volley.VolleyError;
import cn.hadcn.davinci.volley.toolbox.ImageRequest;
import cn.hadcn.davinci.volley.toolbox.Volley;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateHotBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecoratePictureBean;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleClearActivity extends BaseActivity {
    private LinearLayout llImage;
    private SimpleDraweeView ivImage;
    /**
     * Used only for hotspot image requests and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    private WindowManager wm;
    /**
     * Screen width in pixels; it is the display width of each hotspot image and the base for
     * horizontal hotspot coordinates.
     */
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_clear);
        setTvTitle("清仓大甩卖");
        llImage = (LinearLayout) findViewById(R.id.ll_image);
        ivImage = (SimpleDraweeView) findViewById(R.id.iv_image);
        mQueue = Volley.newRequestQueue(SaleClearActivity.this);
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        String id = getIntent().getStringExtra("Id");
        // Without an Id nothing is requested, so the page stays empty and the loading animation is
        // never started, since doRequest starts it.
        if (!TextUtils.isEmpty(id)) {
            doRequest(id);
        }
    }

    @Override
    protected void onDestroy() {
        mQueue.stop();
        super.onDestroy();
    }

    private void doRequest(String id) {
        setLoadingAnimationStart();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(SaleClearActivity.this).getHttpRequest().doPost("http://www.shop.example/OtherPageLookOverPage/lookover", jsonObject, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String msg) {
                L.e(msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Expects MsdList.PageContent; a missing key throws JSONException, which is
                    // caught below and ends the animation.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("MsdList");
                    JSONArray jsonArray = jsonObject1.getJSONArray("PageContent");
                    // Sorting puts modules in page order, so type 20 views are appended to
                    // ll_image in that order.
                    List<JSONObject> jsonList = sortJsonArrayByDate(jsonArray);
                    for (int i = 0; i < jsonList.size(); i++) {
                        JSONObject jsonObject2 = jsonList.get(i);
                        switch (jsonObject2.getInt("MouduleType")) {
                            // The first picture's Img path is appended to the image host prefix; a
                            // later type 13 module overwrites the same view.
                            case 13:
                                ShopDecoratePictureBean shopDecoratePictureBean = GsonImpl.get().toObject(jsonObject2.toString(), ShopDecoratePictureBean.class);
                                ivImage.setImageURI("http://img.pictures.example/dpp" + shopDecoratePictureBean.getMouduleContent().getShopDecoratePicture().getPictures().get(0).getImg());
                                break;
                            // Any MouduleType other than 13 and 20 is ignored.
                            case 20:
                                ShopDecorateHotBean shopDecorateHotBean = GsonImpl.get().toObject(jsonObject2.toString(), ShopDecorateHotBean.class);
                                setHotData(shopDecorateHotBean);
                                break;
                        }
                    }
                    // Ends the animation as soon as the modules are dispatched, while hotspot
                    // bitmaps may still be loading.
                    setLoadingAnimationEnd();
                } catch (JSONException e) {
                    e.printStackTrace();
                    setLoadingAnimationEnd();
                }
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                setLoadingAnimationEnd();

            }
        });
    }

    /**
     * Inflates one hotspot block and adds it to ll_image right away, then requests its image. Only
     * when the bitmap arrives are the view's height set and its transparent buttons placed. A
     * module with no image URL adds nothing.
     */
    private void setHotData(final ShopDecorateHotBean shopDecorateHotBean) {
        View viewHot = LayoutInflater.from(SaleClearActivity.this).inflate(R.layout.layout_hot_link, null);
        final AbsoluteLayout absoluteLayout = (AbsoluteLayout) viewHot.findViewById(R.id.al_hot_link);
        final ImageView imageView = (ImageView) viewHot.findViewById(R.id.iv_hot_drw);
        if (shopDecorateHotBean.getMouduleContent().getImg() != null && !TextUtils.isEmpty(shopDecorateHotBean.getMouduleContent().getImg().getUrl())) {
            // A max width and height of 0 make Volley decode the bitmap at full size; RGB_565
            // halves memory per pixel compared with ARGB_8888.
            ImageRequest imageRequest = new ImageRequest(
                    shopDecorateHotBean.getMouduleContent().getImg().getUrl(),
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            imageView.setImageBitmap(response);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Scale factor to screen width. Example: screen 1080 and bitmap
                            // 750x1500 give bili 1.44, so the view height becomes 2160.
                            float bili = (float) width / response.getWidth();
                            float fHeight = response.getHeight();
                            params.height = (int) (fHeight * bili);
                            float imageHeight = params.height;
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setLayoutParams(params);
                            final List<ShopDecorateHotBean.MouduleContentB.ShopDecorateHotB> hotBeanList = shopDecorateHotBean.getMouduleContent().getShopDecorateHot();
                            for (int i = 0; i < hotBeanList.size(); i++) {
                                double left = hotBeanList.get(i).getStyle().getLeft();
                                double top = hotBeanList.get(i).getStyle().getTop();
                                double widths = hotBeanList.get(i).getStyle().getWidth();
                                double heights = hotBeanList.get(i).getStyle().getHeight();
                                Button button = new Button(SaleClearActivity.this);
                                // Style values are fractions of the shown image. With width 1080
                                // and imageHeight 2160, left 0.1, top 0.25, width 0.5 and height
                                // 0.1 give x 108, y 540 and a 540x216 button.
                                final double marLeft = left * width;
                                final double marTop = top * imageHeight;
                                final double btnWid = widths * width;
                                final double btnHei = heights * imageHeight;
                                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams((int) btnWid, (int) btnHei);
                                button.setLayoutParams(params1);
                                button.setX((int) marLeft);
                                button.setY((int) marTop);
                                // The button is transparent so the image shows through; only the
                                // tap area matters.
                                button.setBackgroundResource(android.R.color.transparent);
                                absoluteLayout.addView(button);
                                // Copies the loop index into a final variable so the click
                                // listener can read it.
                                final int finalI = i;
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String type = hotBeanList.get(finalI).getServerLinkType();
                                        // Only link type "2" does anything: it opens the product
                                        // detail with ServerLinkId parsed as an Integer
                                        // "ProductId". Other types ignore the tap.
                                        switch (type) {
                                            case "2":
                                                Intent intent = new Intent(SaleClearActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                                                intent.putExtra("ProductId", Integer.valueOf(hotBeanList.get(finalI).getServerLinkId()));
                                                L.e(hotBeanList.get(finalI).getServerLinkId());
                                                startActivity(intent);
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    },
                    0,
                    0,
                    Bitmap.Config.RGB_565,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure a default image is shown and no hotspot buttons are
                            // added.
                            imageView.setImageResource(R.mipmap.ic_default);
                        }
                    });
            mQueue.add(imageRequest);
            // Added before the bitmap loads, so the block takes its place in module order and its
            // buttons appear later.
            llImage.addView(viewHot);
        }
    }

    /**
     * Copies the array entries into a list and sorts them ascending by MouduleOrder.
     * Collections.sort is stable, so modules with equal order keep their array order.
     */
    protected List<JSONObject> sortJsonArrayByDate(JSONArray mJSONArray) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < mJSONArray.length(); i++) {
            JSONObject jsonObj1 = mJSONArray.optJSONObject(i);
            list.add(jsonObj1);
        }
        JsonComparator pComparator = new JsonComparator();
        Collections.sort(list, pComparator);
        return list;
    }

    /**
     * Compares modules by their integer MouduleOrder. If a read throws, any value not yet read
     * stays 0; for example, if json1 lacks the key, both stay 0 and the two count as equal.
     */
    public class JsonComparator implements Comparator<JSONObject> {
        String dateName = "MouduleOrder";

        @Override
        public int compare(JSONObject json1, JSONObject json2) {
            int date1 = 0;
            int date2 = 0;
            try {
                date1 = json1.getInt(dateName);
                date2 = json2.getInt(dateName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Ascending order: orders 3 and 1 return 1, so json2 sorts first.
            return date1 > date2 ? 1 : (date1 < date2 ? -1 : 0);
        }
    }
}
