/*
 * Builds a scrollable page out of decoration modules. onCreate reads a page id from the launching
 * intent and passes it to a CustomPageRequest. The public set methods (spike, picture, fast
 * entrance, slider, group, topic, hot zone, video) each inflate one module layout and append it to
 * the llAll column, so the order in which they are called fixes the order on screen. Picture and
 * hot-zone modules fetch their bitmaps through this activity's own Volley queue and stretch them
 * to the screen width stored in onCreate. Most taps on module items go through setPageGoto, which
 * maps a link's type, id and names to the activity to open, including a new instance of this
 * activity for a nested page, and onDestroy stops the queue and the countdowns started by
 * setSpike.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.davinci.volley.RequestQueue;
import cn.hadcn.davinci.volley.Response;
import cn.hadcn.davinci.volley.VolleyError;
import cn.hadcn.davinci.volley.toolbox.ImageRequest;
import cn.hadcn.davinci.volley.toolbox.Volley;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.GroupIndexBean;
import com.xj.hpqq.huopinquanqiu.bean.HomeVideoBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateEntranceBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateGroupBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateHotBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecoratePictureBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSlickBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSpikeBeans;
import com.xj.hpqq.huopinquanqiu.bean.ShopProductTopicBean;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.adapter.FastEnterGridAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeGroupAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeTopicAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.SpikeAdapter;
import com.xj.hpqq.huopinquanqiu.home.request.CustomPageRequest;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.DateUtil;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.widget.BannerView;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;
import com.xj.hpqq.huopinquanqiu.widget.HorizontalListView;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CustomPageActivity extends BaseActivity {

    /**
     * Created in onCreate with this activity; doRequestForHome is the only call made on it here.
     */
    private CustomPageRequest request;
    /**
     * Column that every set method appends its module view to; addView puts each new module at the
     * bottom.
     */
    private LinearLayout llAll;
    /**
     * Volley queue used for the bitmap requests in setPicture and setHot; it is stopped in
     * onDestroy.
     */
    private RequestQueue mQueue;
    private WindowManager wm;
    /**
     * Screen width in pixels, read once in onCreate; picture and hot-zone bitmaps are scaled so
     * their width equals this, and hot-zone x offsets and widths are fractions of it.
     */
    private int width;
    /**
     * Every CountDown made by setSpike is kept here so onDestroy can call setThreadClose on each
     * one.
     */
    private List<CountDown> countDownList = new ArrayList<>();
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page);
        // The "name" extra becomes the title when it is non-empty; otherwise a fixed default title
        // is shown.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            setTvTitle(getIntent().getStringExtra("name"));
        }
        else {
            setTvTitle("火拼全球");
        }

        request = new CustomPageRequest(this);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        // The queue must exist before any set method runs, since setPicture and setHot add
        // requests to it.
        mQueue = Volley.newRequestQueue(this);
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Width of the WindowManager's default display, in pixels.
        width = wm.getDefaultDisplay().getWidth();
        // A missing "Id" extra defaults to 0, so the request then gets "0". setPageGoto's
        // nested-page branch puts this extra as an int, which matches the getIntExtra read here.
        final String id = String.valueOf(getIntent().getIntExtra("Id", 0));
        request.doRequestForHome(id);
    }

    //秒杀
    public void setSpike(final ShopDecorateSpikeBeans shopDecorateSpikeBeans) {
        // The whole module, countdown included, is skipped when the spike list is null or empty,
        // so get(0) below always finds an element.
        if (shopDecorateSpikeBeans.getMouduleContent().getSpikes() != null && shopDecorateSpikeBeans.getMouduleContent().getSpikes().size() != 0) {
            View vSpike = getLayout(R.layout.layout_spike);
            View v = vSpike.findViewById(R.id.in_time);
            HorizontalListView hlvList = (HorizontalListView) vSpike.findViewById(R.id.hlv_list);
            TextView tvMore = (TextView) vSpike.findViewById(R.id.tv_more);
            // Registered in countDownList right away so that onDestroy can close it.
            CountDown countDown = new CountDown(this, v, 9);
            countDownList.add(countDown);
            // The countdown runs to the first spike's end time only; the other spikes in the list
            // share it.
            long getTime = DateUtil.getSecondsFromDate(shopDecorateSpikeBeans.getMouduleContent().getSpikes().get(0).getEndTime());
            // Seconds left: the end time in seconds minus the current time converted from
            // milliseconds to seconds.
            int time = (int) (getTime - System.currentTimeMillis() / 1000);
            // Splits the remaining seconds. For example, 93784 gives second 4, minute 1563 % 60 =
            // 3, hour 26 % 24 = 2 and day 1. If the end time has passed, time is negative and each
            // part comes out zero or negative.
            int second = time % 60; //秒
            int minuet = time / 60 % 60; //分钟
            int hour = time / 3600 % 24;
            int day = (time / 3600) / 24;
            countDown.beginTime(day, hour, minuet, second);
            SpikeAdapter adapter = new SpikeAdapter(this, shopDecorateSpikeBeans.getMouduleContent().getSpikes());
            hlvList.setAdapter(adapter);
            // Position indexes the same spike list that was given to the adapter, and both the
            // product id and the activity id go to the product page.
            hlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(CustomPageActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                    intent.putExtra("ProductId", shopDecorateSpikeBeans.getMouduleContent().getSpikes().get(position).getProductId());
                    intent.putExtra("SpikeId", shopDecorateSpikeBeans.getMouduleContent().getSpikes().get(position).getActivityFullId());
                    startActivity(intent);
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CustomPageActivity.this, SpikeDetailActivity.class));
                }
            });
            llAll.addView(vSpike);
        }
    }

    //图片
    public void setPicture(final ShopDecoratePictureBean shopDecoratePictureBean) {
        // Only the first picture of the module is shown and linked.
        View vPicture = getLayout(R.layout.layout_picture);
        final ImageView ivPicture = (ImageView) vPicture.findViewById(R.id.iv_picture);
        final ShopDecoratePictureBean.ShopDecoratePictureBeans.PicturesBean picturesBean = shopDecoratePictureBean.getMouduleContent().getShopDecoratePicture().getPictures().get(0);
        // The request is asynchronous. The view is appended below at once, and the bitmap, height
        // and click handler arrive later in onResponse. On error the default image is set and no
        // click handler is attached.
        ImageRequest imageRequest = new ImageRequest("http://img.shop.example/dpp" + shopDecoratePictureBean.getMouduleContent().getShopDecoratePicture().getPictures().get(0).getImg(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        ivPicture.setImageBitmap(response);
                        ViewGroup.LayoutParams para;
                        para = ivPicture.getLayoutParams();
                        // Height is scaled by the same ratio that stretches the bitmap to the
                        // screen width. For example, width 1080 and a 540x300 bitmap give a ratio
                        // of 2.0 and a height of 600.
                        float bili = (float) width / response.getWidth();

                        float fHeight = response.getHeight();
                        float imageHeight = fHeight * bili;

                        para.height = (int) imageHeight;
                        ivPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ivPicture.setLayoutParams(para);
                        ivPicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A single space is passed as name; name is read only by the
                                // branches that test it for text.
                                setPageGoto(picturesBean.getServerLinkType(), picturesBean.getServerLinkId(), picturesBean.getLinkType(), picturesBean.getServerLinkName(), " ", picturesBean.getLink());
                            }
                        });
                    }
                }, 0, 0, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ivPicture.setImageResource(R.mipmap.ic_default);
                    }
                });
        mQueue.add(imageRequest);
        llAll.addView(vPicture);
    }

    //快捷入口
    public void setFastEnter(final ShopDecorateEntranceBean entranceBean) {
        View vFastEnter = getLayout(R.layout.layout_fast_enter);
        // Added before the null check, so an empty entrance layout still appears when the bean is
        // null.
        llAll.addView(vFastEnter);
        if (entranceBean != null) {
            // The same list feeds the adapter, and the click handler reads the tapped entry again
            // by position.
            final List<ShopDecorateEntranceBean.ShopDecorateEntranceBeans> entranceBeansList = entranceBean.getMouduleContent().getShopDecorateEntrance();
            HorizontalListView hlvFastEnter = (HorizontalListView) vFastEnter.findViewById(R.id.hlv_fast_enter);
            FastEnterGridAdapter fastEnterGridAdapter = new FastEnterGridAdapter(entranceBeansList, this);
            hlvFastEnter.setAdapter(fastEnterGridAdapter);
            hlvFastEnter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShopDecorateEntranceBean.ShopDecorateEntranceBeans shopDecorateEntranceBean = entranceBean.getMouduleContent().getShopDecorateEntrance().get(position);
                    // Entrance ids are turned into strings here because setPageGoto parses strings
                    // back into ints.
                    setPageGoto(String.valueOf(shopDecorateEntranceBean.getServerLinkType()), String.valueOf(shopDecorateEntranceBean.getServerLinkId()), shopDecorateEntranceBean.getLinkType(), shopDecorateEntranceBean.getServerLinkName(), shopDecorateEntranceBean.getName(), shopDecorateEntranceBean.getLink());
                }
            });
        }
    }

    //跳转方法
    private void setPageGoto(String serverLinkType1, String serverLinkId1, int linkType, String serverLinkName, String name, String link) {

        // Empty link fields count as 0. Any other non-numeric text makes Integer.valueOf throw
        // NumberFormatException out of the click handler.
        String s = serverLinkType1.equals("") ? "0" : serverLinkType1;
        String s1 = serverLinkId1.equals("") ? "0" : serverLinkId1;

        int serverLinkType = Integer.valueOf(s);
        int serverLinkId = Integer.valueOf(s1);

        // Branches are tested in order and the first match wins. This one handles type 4 with id 8
        // and acts only when serverLinkName contains the given text; users who are not logged in
        // are sent to the login page instead.
        if (serverLinkId == 8 && serverLinkType == 4 && linkType == 0) {

            if (serverLinkName.contains("助力活动")) {
                if (MyApplication.getApp().isLogin()) {
                    Intent intent2 = new Intent(CustomPageActivity.this, HelpFreeActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(CustomPageActivity.this, LoginActivity.class));
                }
            }
        } else if (serverLinkType == 0 && serverLinkId == 0 && serverLinkName.equals("")) {
            if (!TextUtils.isEmpty(link)) {
                Intent intent5 = new Intent(CustomPageActivity.this, HomeAdWebDefaultActivity.class);
                intent5.putExtra("URL_KEY", link);
                startActivity(intent5);
            }
        } else if (serverLinkType == 8 && linkType == 0) {
            Intent intent3 = new Intent(CustomPageActivity.this, CustomPageActivity.class);
            intent3.putExtra("Id", serverLinkId);
            startActivity(intent3);
        } else if (serverLinkType == 8 && linkType == 1) {
            if (link.contains("/#/shop/productlist")) {
                Intent intent4 = new Intent(CustomPageActivity.this, CouponGoodsActivity.class);
                intent4.putExtra("url", link);
                startActivity(intent4);
            } else {
                if (!TextUtils.isEmpty(link)) {
                    Intent intent5 = new Intent(CustomPageActivity.this, HomeAdWebDefaultActivity.class);
                    intent5.putExtra("URL_KEY", link);
                    startActivity(intent5);
                }
            }
        } else if (serverLinkType == 2 && linkType == 0) {
            Intent intent2 = new Intent(CustomPageActivity.this, OtherFragmentGoodsInfoAcitivty.class);
            intent2.putExtra("ProductId", serverLinkId);
            startActivity(intent2);
        } else if (serverLinkType == 1 && linkType == 0) {
            // no page to open for this link type
        } else if (serverLinkType == 4 && serverLinkId == 6 && linkType == 0) {
            if (name.contains("参团领红包") || serverLinkName.contains("参团领红包")) {
                Intent intent2 = new Intent(CustomPageActivity.this, RedPacketActivity.class);
                intent2.putExtra("title", "参团领红包");
                startActivity(intent2);
            }
        } else if (serverLinkType == 4 && serverLinkId == 7 && linkType == 0) {
            if (name.contains("新人专区") || serverLinkName.contains("新人专区")) {
                Intent intent2 = new Intent(CustomPageActivity.this, ClassifyDetailActivity.class);
                intent2.putExtra("keyWord", "新人专区");
                intent2.putExtra("search", 3);
                startActivity(intent2);
            }
        }
    }

    //轮播图
    public void setSlick(final ShopDecorateSlickBean shopDecorateSlickBean) {
        // Runs before the early returns, so it happens even when no slider is added.
        setLoadingAnimationEnd();
        View vBanner1 = getLayout(R.layout.layout_active_slide);

        // A null bean, a null list or an empty list adds nothing to the page.
        if (shopDecorateSlickBean != null) {
            final List<ShopDecorateSlickBean.ShopDecorateSlickBeans> slickBeansList = shopDecorateSlickBean.getMouduleContent().getShopDecorateSlick();
            if (slickBeansList == null) {
                return;
            }
            if (slickBeansList.size() == 0) {
                return;
            }
            List<View> imageViewList = new ArrayList<>();
            for (int i = 0; i < slickBeansList.size(); i++) {
                SimpleDraweeView ivBanner = new SimpleDraweeView(this);
                LinearLayout.LayoutParams lpBanner;
                lpBanner = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                ivBanner.setLayoutParams(lpBanner);
                DimensionConversionUtil.displayImage(this, "http://img.shop.example/dpp" + slickBeansList.get(i).getImg(), ivBanner, 200, 150);
                imageViewList.add(ivBanner);
                ivBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Copied into a final local so each listener keeps its own index.
                final int finalI = i;
                ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDecorateSlickBean.ShopDecorateSlickBeans shopDecorateSlickBeans = slickBeansList.get(finalI);
                        setPageGoto(shopDecorateSlickBeans.getServerLinkType(), shopDecorateSlickBeans.getServerLinkId(), shopDecorateSlickBeans.getLinkType(), shopDecorateSlickBeans.getServerLinkName(), "", shopDecorateSlickBeans.getLink());
                    }
                });
            }

            BannerView bvActive = (BannerView) vBanner1.findViewById(R.id.bv_active);
            bvActive.setViewList(imageViewList);
            // With one image the position dots are hidden and there is no looping; with more
            // images automatic looping starts.
            if (imageViewList.size() == 1) {
                bvActive.setPointGone();
            } else {
                bvActive.startLoop(true);
            }
            llAll.addView(vBanner1);
        }
    }

    //商品分组
    public void setGroup(final ShopDecorateGroupBean shopDecorateGroupBean, GroupIndexBean groupIndexBean) {
        // Called before anything else in the method, whatever the module content is.
        setLoadingAnimationEnd();
        View vGroup = getLayout(R.layout.layout_group);
        MyListView lvGroup = (MyListView) vGroup.findViewById(R.id.lv_group);
        HomeGroupAdapter adapter;
        // Rows come from groupIndexBean, while taps below read product ids from
        // shopDecorateGroupBean, so the two lists are expected to line up by index.
        adapter = new HomeGroupAdapter(this, groupIndexBean.getResults());
        lvGroup.setAdapter(adapter);
        // When getIsShowTitle() returns 0, a header with the main and sub titles is added as the
        // list's first row, which shifts item positions by one.
        if (shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getIsShowTitle() == 0) {
            View vHead = LayoutInflater.from(this).inflate(R.layout.item_group_head, null);
            TextView tvTitle1 = (TextView) vHead.findViewById(R.id.tv_title1);
            TextView tvTitle2 = (TextView) vHead.findViewById(R.id.tv_title2);
            tvTitle1.setText(shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getMainTitle());
            tvTitle2.setText(shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getSubTitle());
            lvGroup.addHeaderView(vHead);
        }
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The same check as above keeps the offset in step with the header. With the
                    // header, tapping the first product gives position 1 and index 0. Tapping the
                    // header itself gives index -1, and the catch prints and swallows the
                    // resulting exception.
                    if (shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getIsShowTitle() == 0) {
                        Intent intent = new Intent(CustomPageActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                        intent.putExtra("ProductId", shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getProducts().get(position - 1).getProductdata().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CustomPageActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                        intent.putExtra("ProductId", shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getProducts().get(position).getProductdata().getId());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llAll.addView(vGroup);
    }

    //热门主题
    public void setTopic(final ShopProductTopicBean shopProductTopicBean) {
        setLoadingAnimationEnd();
        View vTopic = getLayout(R.layout.layout_topic);
        TextView tvTis = (TextView) vTopic.findViewById(R.id.tv_tis);
        TextView tvDetail = (TextView) vTopic.findViewById(R.id.tv_detail);
        HorizontalListView lvTopic = (HorizontalListView) vTopic.findViewById(R.id.lv_topic);
        // The adapter gets all word topics, but the tips check, item taps and the detail link all
        // use the first topic only.
        HomeTopicAdapter adapter = new HomeTopicAdapter(this, shopProductTopicBean.getMouduleContent().getWordTopics());
        lvTopic.setAdapter(adapter);

        // The tips text is set only when the first topic has a non-empty name.
        if (!TextUtils.isEmpty(shopProductTopicBean.getMouduleContent().getWordTopics().get(0).getName())) {
            tvTis.setText(shopProductTopicBean.getMouduleContent().getTips());
        }
        lvTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CustomPageActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                // Stores "isShop" = false through SpUtil before the product page opens.
                SpUtil.getInstance(CustomPageActivity.this).put("isShop", false);
                // Position indexes the first topic's product list.
                intent.putExtra("ProductId", shopProductTopicBean.getMouduleContent().getWordTopics().get(0).getTopicProducts().get(position).getProductId());
                startActivity(intent);
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPageActivity.this, TopicDetailActivity.class);
                // The detail page receives the first topic's id.
                intent.putExtra("id", shopProductTopicBean.getMouduleContent().getWordTopics().get(0).getId());
                startActivity(intent);
            }
        });
        llAll.addView(vTopic);
    }

    //热区链接
    public void setHot(final ShopDecorateHotBean shopDecorateHotBean) {
        // Runs before the null checks, so it happens even when the module is dropped.
        setLoadingAnimationEnd();
        // Without content or an image object, the module is skipped entirely.
        if (shopDecorateHotBean == null || shopDecorateHotBean.getMouduleContent() == null || shopDecorateHotBean.getMouduleContent().getImg() == null) {
            return;
        }
        View vHot = getLayout(R.layout.layout_hot_link);
        final AbsoluteLayout alHotLink = (AbsoluteLayout) vHot.findViewById(R.id.al_hot_link);
        final ImageView ivHotDrw = (ImageView) vHot.findViewById(R.id.iv_hot_drw);
        ImageRequest imageRequest = new ImageRequest(shopDecorateHotBean.getMouduleContent().getImg().getUrl(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(final Bitmap response) {
                ivHotDrw.setImageBitmap(response);
                ViewGroup.LayoutParams para;
                para = ivHotDrw.getLayoutParams();
                float bili = (float) width / response.getWidth();
                float fHeight = response.getHeight();
                float imageHeight = fHeight * bili;
                para.height = (int) imageHeight;
                // Buttons use the displayed height, not the bitmap's height, so the zones stay
                // aligned with the scaled picture.
                float scaledHeight = para.height;
                ivHotDrw.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivHotDrw.setLayoutParams(para);

                // Zone buttons are created only after the bitmap loads. If loading fails, the
                // default image shows with no zones.
                for (int i = 0; i < shopDecorateHotBean.getMouduleContent().getShopDecorateHot().size(); i++) {

                    double marLeft = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getLeft();
                    double marTop = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getTop();
                    double btnWid = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getWidth();
                    double btnHei = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getHeight();
                    Button button = new Button(CustomPageActivity.this);
                    // Style values are fractions of the displayed image. For example, left 0.25,
                    // top 0.5, width 0.5 and height 0.2 on a 1080-wide, 600-high image give x 270,
                    // y 300 and a 540x120 button.
                    marLeft = marLeft * width;
                    marTop = marTop * scaledHeight;
                    btnWid = btnWid * width;
                    btnHei = btnHei * scaledHeight;
                    ViewGroup.LayoutParams para1 = new ViewGroup.LayoutParams(
                            (int) btnWid, (int) btnHei);
                    button.setLayoutParams(para1);
                    button.setX((int) marLeft);
                    button.setY((int) marTop);
                    // Transparent, so the image shows through and only a tap area is added.
                    button.setBackgroundResource(android.R.color.transparent);
                    alHotLink.addView(button);
                    final int finalI = i;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShopDecorateHotBean.MouduleContentB.ShopDecorateHotB hotB = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(finalI);
                            setPageGoto(hotB.getServerLinkType(), hotB.getServerLinkId(), hotB.getLinkType(), hotB.getServerLinkName(), " ", hotB.getLink());
                        }
                    });
                }
            }
        }, 0, 0, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ivHotDrw.setImageResource(R.mipmap.ic_default);
                    }
                });
        mQueue.add(imageRequest);
        // Appended now, before the bitmap arrives, so the module keeps its place among the other
        // modules.
        llAll.addView(vHot);
    }

    //视频
    public void setVideo(final HomeVideoBean homeVideoBean) {
        // A one-element array lets the anonymous click listener change the count. Only the first
        // product's video is used in this module.
        final int[] playTimes = {homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getPlayTimes()};
        View vVideo = getLayout(R.layout.layout_video);
        SimpleDraweeView ivImage = (SimpleDraweeView) vVideo.findViewById(R.id.iv_video);
        TextView tv_video_title = (TextView) vVideo.findViewById(R.id.tv_video_title);
        TextView tv_time = (TextView) vVideo.findViewById(R.id.tv_time);
        final TextView tv_play_times = (TextView) vVideo.findViewById(R.id.tv_play_times);
        tv_play_times.setText("" + playTimes[0]);
        DimensionConversionUtil.displayImage(this, "http://img.shop.example/dpp" + homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getImgUrl(), ivImage, 70, 40);
        tv_video_title.setText(homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getDescribe());
        // Duration text is shown only when getMS has exactly two values; for example, [3, 25] is
        // shown as 3'25 ”.
        if (homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getMS().size() == 2)
            tv_time.setText(String.valueOf(homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getMS().get(0)) + "'"
                    + String.valueOf(homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getMS().get(1)) + " \u201d");

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPageActivity.this, HomeVideoActivity.class);
                // The video page receives the first product's video id under "Id".
                intent.putExtra("Id", homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getId());
                startActivity(intent);
                // The count is raised locally after each tap and shown again; this method does
                // nothing else with it.
                playTimes[0]++;
                tv_play_times.setText("" + playTimes[0]);
            }
        });
        llAll.addView(vVideo);
    }

    //布局初始化加载
    private View getLayout(int id) {
        // Inflated with no parent, so the layout root's own layout params are not applied until
        // addView. If inflation throws, the trace is printed and null is returned.
        View view = null;
        try {
            view = LayoutInflater.from(this).inflate(id, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bitmap queue, so pending picture and hot-zone requests are no longer
        // processed.
        mQueue.stop();
        // Closes the countdown of every spike module added during this activity's life.
        for (int i = 0; i < countDownList.size(); i++) {
            if (countDownList != null) {
                countDownList.get(i).setThreadClose();
            }
        }
    }
}
