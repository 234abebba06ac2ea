/*
 * Builds a scrolling home page out of modules that the server describes. Each public set* method
 * inflates one module layout, binds its data and tap targets, and appends it to llAll, so modules
 * stack in the order those methods are called. initData shows a loading dialog and starts
 * HomeFragmentRequest, and setSlick, setGroup, setTopic and setHot each dismiss that dialog when
 * they run. Taps on pictures, slides, entrances and hot areas all go through setPageGoto, which
 * maps link codes to a screen. A background thread fetches group tips every minute, and the
 * main-thread handler shows them one at a time; onDestroyView stops the thread, the tip messages,
 * the image queue and the countdowns.
 */
package com.xj.hpqq.huopinquanqiu.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;
import cn.hadcn.davinci.volley.RequestQueue;
import cn.hadcn.davinci.volley.Response;
import cn.hadcn.davinci.volley.VolleyError;
import cn.hadcn.davinci.volley.toolbox.ImageRequest;
import cn.hadcn.davinci.volley.toolbox.Volley;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.GroupIndexBean;
import com.xj.hpqq.huopinquanqiu.bean.GroupTipsBean;
import com.xj.hpqq.huopinquanqiu.bean.HomeVideoBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateCouponBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateEntranceBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateGroupBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateHotBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecoratePictureBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSlickBean;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSpikeBeans;
import com.xj.hpqq.huopinquanqiu.bean.ShopProductTopicBean;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.adapter.CouponAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.FastEnterGridAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeGroupAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.HomeTopicAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.SpikeAdapter;
import com.xj.hpqq.huopinquanqiu.home.request.HomeFragmentRequest;
import com.xj.hpqq.huopinquanqiu.home.view.CouponGoodsActivity;
import com.xj.hpqq.huopinquanqiu.home.view.CustomPageActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HelpFreeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeAdWebDefaultActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeCouponActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeVideoActivity;
import com.xj.hpqq.huopinquanqiu.home.view.RedPacketActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SpikeDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.view.TopicDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.DateUtil;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.widget.BannerView;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;
import com.xj.hpqq.huopinquanqiu.widget.HorizontalListView;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeSmallFragment extends Fragment {

    /**
     * Created in initData and used by setPicture and setHot to load their bitmaps; onDestroyView
     * stops it.
     */
    private RequestQueue mQueue;
    /**
     * Shown in initData before the home request is sent. The first of setSlick, setGroup, setTopic
     * or setHot to run dismisses it; the other set* methods leave it showing.
     */
    private LoadingDialog dialog;
    private ImageView ivTop;
    /**
     * Every module view is appended here, so the page order is the order of the set* calls, and
     * nothing in this class removes a module once it is added.
     */
    private LinearLayout llAll;
    private ScrollView scrollView;
    /**
     * Gets one entry per spike module built, so onDestroyView can call setThreadClose on each
     * countdown.
     */
    private List<CountDown> countDownList = new ArrayList<>();
    /**
     * Used as the target width when setPicture and setHot scale their bitmaps, and as the base for
     * the hot-area x positions and widths.
     */
    private int width;//屏幕宽
    /**
     * Scroll threshold for the back-to-top image: it shows only once the page has been scrolled
     * more than one screen height.
     */
    private int height;//屏幕高
    private WindowManager wm;
    /**
     * Body sent with every tips fetch; nothing in this class adds a field to it, so each poll
     * sends the same empty object.
     */
    private JSONObject jsonObject = new JSONObject();
    private HomeFragmentRequest request;
    private TextView tvTips;
    private SimpleDraweeView ivTips;
    private View inTips;
    /**
     * Holds the latest tips answer. Each successful fetch replaces it, and handler messages 1 and
     * 2 read it on the main thread.
     */
    private GroupTipsBean groupTipsBean;
    /**
     * Cleared by onDestroyView; the polling loop checks it before each fetch.
     */
    private boolean isRun=true;
    /**
     * The polling thread of the current view. Its loop keeps running only while it equals this
     * field, and onDestroyView interrupts it to cut its sleep short.
     */
    private Thread thread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_home_small, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first, so the dialog is up and the home request is sent before the tip
        // views are looked up. The tip views are set before the thread starts, so a handler
        // message can never find them unset.
        initData(view);
        inTips = view.findViewById(R.id.in_tips);
        tvTips = inTips.findViewById(R.id.tv_tips);
        ivTips = inTips.findViewById(R.id.iv_tips);
        // Polls the group tips while this view is shown: onDestroyView clears isRun and wakes the
        // loop from its sleep, and a loop left from an earlier view ends as this one starts.
        isRun=true;
        // The Runnable reads the thread field, which is assigned before start is called, so the
        // first check in the loop already sees its own thread.
        thread= new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sends one fetch and then sleeps 60 s inside setTips. setTips catches
                // the interrupt itself, so the loop can only end through this check.
                while (isRun&&thread==Thread.currentThread()) {
                    setTips();
                }
            }
        });
        thread.start();
    }

    /**
     * Index of the tip being shown. Each fetch answer resets it to 0, and handler message 2
     * advances it on the main thread.
     */
    private int i=0;
    /**
     * Sends one tips request and then blocks its caller for 60 s, so it has to run off the main
     * thread; the polling loop is its only caller.
     */
    private void setTips(){
        try {
            // Every poll posts the same empty body. A failed request is dropped, and the next try
            // comes only after the sleep below.
            DaVinci.with(getActivity()).getHttpRequest().doPost("http://www.appshop.example/wap/grouptip/shopindextips", jsonObject, new OnDaVinciRequestListener() {
                @Override
                public void onDaVinciRequestSuccess(String s) {
                    // An answer that comes after the view is gone shows nothing.
                    if (getView() == null) {
                        return;
                    }
                    groupTipsBean = GsonImpl.get().toObject(s, GroupTipsBean.class);
                    // Removes the tips still pending from the previous answer, so the old and new
                    // rotations do not mix, and index i starts over against the new list.
                    handler.removeCallbacksAndMessages(null);
                    i=0;
                    // Rotation starts only when at least one group came back. Index 0 shows at
                    // once and is hidden after 5 s. With 3 groups the hides fall at 5, 12 and 19
                    // s. With n groups the last hide falls at 5+7(n-1) s. If that passes 60 s, the
                    // next fetch drops the pending messages, resets i and sends its own messages.
                    if (groupTipsBean!=null&&groupTipsBean.getGroups()!=null&&groupTipsBean.getGroups().size()!=0&&handler!=null) {
                        // Message 1 carries the index to show in arg1. Message 2 hides the banner
                        // and schedules the next index.
                        Message message = new Message();
                        message.arg1 = i;
                        message.what = 1;
                        handler.sendMessage(message);
                        handler.sendEmptyMessageDelayed(2, 5000);
                    }
                }

                // A failure leaves whatever rotation is already running as it is; nothing retries
                // before the next poll.
                @Override
                public void onDaVinciRequestFailed(String s) {

                }
            });
            // sleep is static, so this pauses whichever thread calls setTips. Here that is the
            // polling thread. An interrupt ends only this pause, and the loop goes on while isRun
            // is true and no later view has started a loop of its own.
            thread.sleep(60000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the loading dialog, the image queue and the home request, then records the screen
     * size and wires the back-to-top image to the scroll view.
     */
    private void initData(View v) {
        dialog = new LoadingDialog(getActivity());
        dialog.show();
        mQueue = Volley.newRequestQueue(getActivity());
        request = new HomeFragmentRequest(this);
        llAll = v.findViewById(R.id.ll_all);
        ivTop = v.findViewById(R.id.iv_top);
        scrollView = v.findViewById(R.id.sc_scroll);
        // Screen size is read after the request is sent. setPicture and setHot read width only
        // inside their image callbacks.
        request.doRequestForHome();
        wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Size of the default display in pixels; width lets scaled pictures span the whole screen.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // The back-to-top image is only updated when a finger lifts, so a fling that keeps moving
        // after release is judged by where it stood at the lift. With height 1920, lifting at
        // scrollY 2000 shows the image and lifting at 1500 hides it.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {// 手指抬起时
                    if (scrollView.getScrollY() > height) {// scrollView被下拉的距离
                        ivTop.setVisibility(View.VISIBLE);
                    } else {
                        ivTop.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the event to the ScrollView, so normal scrolling still
                // works.
                return false;
            }
        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is hidden here at once, because the touch listener would only hide it
                // after a later finger lift.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                ivTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the flash-sale row only when the spike list is non-empty. The single countdown for
     * the whole row uses the first spike's end time.
     */
    public void setSpike(final ShopDecorateSpikeBeans shopDecorateSpikeBeans) {
        if (shopDecorateSpikeBeans.getMouduleContent().getSpikes()!=null&&shopDecorateSpikeBeans.getMouduleContent().getSpikes().size()!=0) {
            View viewSpike = getLayout(R.layout.layout_spike);
            View vHead = viewSpike.findViewById(R.id.in_title);
            // The header is hidden only when both the main title and the subtitle are empty; if
            // either has text, both text views are set.
            if (TextUtils.isEmpty(shopDecorateSpikeBeans.getMouduleContent().getShopDecorateSpike().getMainTitle()) && TextUtils.isEmpty(shopDecorateSpikeBeans.getMouduleContent().getShopDecorateSpike().getSubTitle())) {
                vHead.setVisibility(View.GONE);
            } else {
                vHead.setVisibility(View.VISIBLE);
                TextView tvTitle1 = vHead.findViewById(R.id.tv_title1);
                TextView tvTitle2 = vHead.findViewById(R.id.tv_title2);
                tvTitle1.setText(shopDecorateSpikeBeans.getMouduleContent().getShopDecorateSpike().getMainTitle());
                tvTitle2.setText(shopDecorateSpikeBeans.getMouduleContent().getShopDecorateSpike().getSubTitle());
            }
            View inTime = viewSpike.findViewById(R.id.in_time);
            HorizontalListView listView = viewSpike.findViewById(R.id.hlv_list);
            TextView tvMore = viewSpike.findViewById(R.id.tv_more);
            // Kept in countDownList so that onDestroyView can close it along with any others.
            CountDown countDown = new CountDown(getActivity(), inTime, 999);
            countDownList.add(countDown);
            //传入结束的时间获取时差
            long getTime = DateUtil.getSecondsFromDate(shopDecorateSpikeBeans.getMouduleContent().getSpikes().get(0).getEndTime());
            // Seconds left is the end time in seconds minus the current time in seconds. For 93784
            // s left this gives day 1, hour 2, minute 3, second 4. Once the end time has passed,
            // the remainders turn negative, so -61 gives minute -1 and second -1.
            int time = (int) (getTime - System.currentTimeMillis() / 1000);
            int second = (time) % 60;//秒
            int minuet = (time) / 60 % 60;//分钟
            int hour = (time) / 3600 % 24;//小时
            int day = (time) / 3600 / 24;//天
            countDown.beginTime(day, hour, minuet, second);
            SpikeAdapter adapter = new SpikeAdapter(getActivity(), shopDecorateSpikeBeans.getMouduleContent().getSpikes());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), OtherFragmentGoodsInfoAcitivty.class);
                    // The row has no header, so position indexes the spike list directly.
                    intent.putExtra("ProductId", shopDecorateSpikeBeans.getMouduleContent().getSpikes().get(position).getProductId());
                    intent.putExtra("SpikeId", shopDecorateSpikeBeans.getMouduleContent().getSpikes().get(position).getActivityFullId());
                    startActivity(intent);
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SpikeDetailActivity.class));
                }
            });
            llAll.addView(viewSpike);
        }
    }

    /**
     * Appends the coupon list with no empty check. A tap opens the coupon screen with the
     * activityId of the entry at the tapped position.
     */
    public void setViewCoupon(final ShopDecorateCouponBean couponBean) {

        View viewCoupon = getLayout(R.layout.layout_coupon);
        MyListView listView = viewCoupon.findViewById(R.id.lv_coupon);
        CouponAdapter couponAdapter = new CouponAdapter(getActivity(), couponBean);
        listView.setAdapter(couponAdapter);
        llAll.addView(viewCoupon);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HomeCouponActivity.class);
                intent.putExtra("id", couponBean.getMouduleContent().getShopDecorateCoupon().getActivityInfo().get(position).getActivityId());
                startActivity(intent);
            }
        });
    }

    /**
     * Shows only the first picture. The view height is set from the bitmap's aspect ratio once it
     * loads, and the tap target is attached only on success, so after a failed load the default
     * image does nothing when tapped.
     */
    public void setPicture(ShopDecoratePictureBean shopDecoratePictureBean) {
        View viewPicture = getLayout(R.layout.layout_picture);
        final ImageView imageView = viewPicture.findViewById(R.id.iv_picture);
        final ShopDecoratePictureBean.ShopDecoratePictureBeans.PicturesBean picturesBean = shopDecoratePictureBean.getMouduleContent().getShopDecoratePicture().getPictures().get(0);
        // The image path is appended to a fixed host prefix. Max sizes of 0 and 0 tell Volley to
        // decode at full size, and RGB_565 keeps two bytes per pixel.
        ImageRequest imageRequest = new ImageRequest("http://img.appimages.example/dpp" + shopDecoratePictureBean.getMouduleContent().getShopDecoratePicture().getPictures().get(0).getImg(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                imageView.setImageBitmap(response);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Scale is the screen width over the bitmap width. With width 1080 and a 540x300
                // bitmap, bili is 2.0 and the view height becomes 600.
                float bili = (float) width / response.getWidth();
                float fHeight = response.getHeight();
                params.height = (int) (fHeight * bili);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(params);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Name_top is a single space, which is not empty, so a type 8 custom page
                        // opened from here gets " " as its title instead of the default.
                        setPageGoto(picturesBean.getServerLinkType(), picturesBean.getServerLinkId(), picturesBean.getLinkType(), picturesBean.getServerLinkName(), " ", picturesBean.getLink());
                    }
                });
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                imageView.setImageResource(R.mipmap.ic_default);
            }
        });
        mQueue.add(imageRequest);
        llAll.addView(viewPicture);
    }

    /**
     * The entrance row is added even when entranceBean is null; it then stays empty, with no
     * adapter set.
     */
    public void setFastEnter(final ShopDecorateEntranceBean entranceBean) {
        View viewFastEnter = getLayout(R.layout.layout_fast_enter);
        llAll.addView(viewFastEnter);
        if (entranceBean != null) {
            //获取全部的功能标签
            List<ShopDecorateEntranceBean.ShopDecorateEntranceBeans> entranceBeansList = entranceBean.getMouduleContent().getShopDecorateEntrance();
            HorizontalListView hlvFastEnter = viewFastEnter.findViewById(R.id.hlv_fast_enter);
            FastEnterGridAdapter fastEnterGridAdapter = new FastEnterGridAdapter(entranceBeansList, getActivity());
            hlvFastEnter.setAdapter(fastEnterGridAdapter);
            hlvFastEnter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShopDecorateEntranceBean.ShopDecorateEntranceBeans shopDecorateEntranceBean = entranceBean.getMouduleContent().getShopDecorateEntrance().get(position);
                    // The entrance link codes are numbers here, so they are turned into strings,
                    // which setPageGoto parses back. The entrance name goes in as Name_top and
                    // becomes the custom page title.
                    setPageGoto(String.valueOf(shopDecorateEntranceBean.getServerLinkType()), String.valueOf(shopDecorateEntranceBean.getServerLinkId()), shopDecorateEntranceBean.getLinkType(), shopDecorateEntranceBean.getServerLinkName(), shopDecorateEntranceBean.getName(), shopDecorateEntranceBean.getLink());
                }
            });
        }
    }

    /**
     * Picks the target screen from the type, id, link kind and name; the first matching branch
     * wins, and any other combination opens nothing. An empty type or id counts as 0, a null one
     * throws on equals, and other non-numeric text throws NumberFormatException from
     * Integer.valueOf.
     */
    private void setPageGoto(String s, String s1, int linkType, String serverLinkName, String Name_top, final String url) {//s服务器跳转类型 s1服务器跳转ID
        s = s.equals("") ? "0" : s;
        s1 = s1.equals("") ? "0" : s1;
        int serverLinkType = Integer.valueOf(s);
        int serverLinkId = Integer.valueOf(s1);
        //助力活动
        if (serverLinkId == 8 && serverLinkType == 4) {
            if (linkType == 0) {
                if (serverLinkName.contains("助力活动")) {//要登陆后进入
                    if (MyApplication.getApp().isLogin()) {
                        Intent intent2 = new Intent(getActivity(), HelpFreeActivity.class);
                        startActivity(intent2);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            } else if (linkType == 1) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(getActivity(), HomeAdWebDefaultActivity.class);
                    intent1.putExtra("URL_KEY", url);
                    startActivity(intent1);
                }
            }
        }else if (serverLinkType == 0 && serverLinkId == 0 && serverLinkName.equals("")){//当未绑定跳转页面时
            if (!TextUtils.isEmpty(url)) {//H5
                Intent intent1 = new Intent(getActivity(), HomeAdWebDefaultActivity.class);
                intent1.putExtra("URL_KEY", url);
                startActivity(intent1);
            }
        }else if (serverLinkType == 8 && linkType == 0) {
            Intent intent1 = new Intent(getActivity(), CustomPageActivity.class);
            if (!TextUtils.isEmpty(Name_top)) {
                intent1.putExtra("name", Name_top);
            } else {
                intent1.putExtra("name", "优选商城");
            }
            intent1.putExtra("Id", serverLinkId);
            startActivity(intent1);
        }else if (serverLinkType == 8 && linkType == 1) {//0商城自定义，1H5跳转
            // Product-list URLs open CouponGoodsActivity with the full url; any other non-empty
            // url opens in the web page screen.
            if (url.contains("/#/shop/productlist")){
                Intent intent=new Intent(getActivity(), CouponGoodsActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }else{
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(getActivity(), HomeAdWebDefaultActivity.class);
                    intent1.putExtra("URL_KEY", url);
                    startActivity(intent1);
                }
            }
        }else if (serverLinkType == 2 && linkType == 0) {//当跳转的是商品详情页
            Intent intent = new Intent(getActivity(), OtherFragmentGoodsInfoAcitivty.class);
            intent.putExtra("ProductId", serverLinkId);
            startActivity(intent);
        } else if (serverLinkType == 3 && linkType == 0) {//当跳转的是限时抢购或优惠券页
            if (MyApplication.getApp().isLogin()) {
                if ((serverLinkName.contains("限时抢购"))) {
                    startActivity(new Intent(getActivity(), SpikeDetailActivity.class));
                } else if ((serverLinkName.contains("领取优惠券"))) {
                    Intent intent = new Intent(getActivity(), HomeCouponActivity.class);
                    intent.putExtra("id", serverLinkId);
                    startActivity(intent);
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (serverLinkType == 4 && serverLinkId == 6 && linkType == 0) {//跳转红包页面
            if ((Name_top.contains("参团领红包") || serverLinkName.contains("参团领红包"))) {
                Intent intent = new Intent(getActivity(), RedPacketActivity.class);
                intent.putExtra("title", "参团领红包");
                startActivity(intent);
            }
        } else if (serverLinkType == 4 && serverLinkId == 7 && linkType == 0) {//跳转新人专区页面
            if ((Name_top.contains("新人专区") || serverLinkName.contains("新人专区"))) {
                Intent intent = new Intent(getActivity(), ClassifyDetailActivity.class);
                intent.putExtra("keyWord", "新人专区");
                intent.putExtra("search",3);
                startActivity(intent);
            }
        }
    }

    /**
     * Dismisses the dialog, then builds one image view per slide. The banner is added only when
     * the list has at least one slide: a single slide hides the page dots, and two or more start
     * the auto loop.
     */
    public void setSlick(ShopDecorateSlickBean shopDecorateSlickBean) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        View viewBanner1 = getLayout(R.layout.layout_active_slide);
        if (shopDecorateSlickBean != null) {
            final List<ShopDecorateSlickBean.ShopDecorateSlickBeans> slickBeansList = shopDecorateSlickBean.getMouduleContent().getShopDecorateSlick();
            if (slickBeansList != null&&slickBeansList.size()!=0) {
                List<View> imageViewList = new ArrayList<>();
                for (int i = 0; i < slickBeansList.size(); i++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
                    // -1 and -1 are MATCH_PARENT for both width and height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    imageView.setLayoutParams(params);
                    DimensionConversionUtil.displayImage(getActivity(),"http://img.appimages.example/dpp" + slickBeansList.get(i).getImg(),imageView,180,120);
                    imageViewList.add(imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Copies the loop index into a final local so the click listener can read the
                    // slide at tap time.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ShopDecorateSlickBean.ShopDecorateSlickBeans shopDecorateSlickBeans = slickBeansList.get(finalI);
                            // Passes a single space as Name_top, the same as setPicture does.
                            setPageGoto(shopDecorateSlickBeans.getServerLinkType(), shopDecorateSlickBeans.getServerLinkId(), shopDecorateSlickBeans.getLinkType(), shopDecorateSlickBeans.getServerLinkName(), " ", shopDecorateSlickBeans.getLink());
                        }
                    });
                }
                BannerView bannerView = viewBanner1.findViewById(R.id.bv_active);
                bannerView.setViewList(imageViewList);
                if (imageViewList.size() == 1) {
                    bannerView.setPointGone();
                } else {
                    bannerView.startLoop(true);
                }
                llAll.addView(viewBanner1);
            }
        }
    }

    /**
     * The adapter shows groupIndexBean results, and taps read the same results.
     */
    public void setGroup(final ShopDecorateGroupBean shopDecorateGroupBean, final GroupIndexBean groupIndexBean) {
        // Dismisses the dialog before building the list; the adapter and the taps both read
        // groupIndexBean results.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        View viewGroup = getLayout(R.layout.layout_group);
        MyListView lvGroup = viewGroup.findViewById(R.id.lv_group);
        HomeGroupAdapter adapter = new HomeGroupAdapter(getActivity(), groupIndexBean.getResults());
        lvGroup.setAdapter(adapter);
        // An isShowTitle of 0 adds the title header row, which shifts every list position by one.
        if (shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getIsShowTitle() == 0) {
            final View vHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_group_head, null);
            TextView tvTitle1 = vHead.findViewById(R.id.tv_title1);
            TextView tvTitle2 = vHead.findViewById(R.id.tv_title2);
            tvTitle1.setText(shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getMainTitle());
            tvTitle2.setText(shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getSubTitle());
            lvGroup.addHeaderView(vHead);
        }
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // With the header, position 0 is the header and result k sits at position k+1,
                    // so the index is position-1. A tap on the header itself asks for index -1;
                    // that throws and is caught below, so nothing opens.
                    if (shopDecorateGroupBean.getMouduleContent().getShopDecorateGroup().getIsShowTitle() == 0) {
                        Intent intent = new Intent(getActivity(), OtherFragmentGoodsInfoAcitivty.class);
                        intent.putExtra("ProductId", groupIndexBean.getResults().get(position - 1).getProductdata().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OtherFragmentGoodsInfoAcitivty.class);
                        intent.putExtra("ProductId", groupIndexBean.getResults().get(position).getProductdata().getId());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        llAll.addView(viewGroup);
    }

    /**
     * Dismisses the dialog, then uses only the first word topic for the tips text, the product row
     * and the detail link; the adapter still receives the full list.
     */
    public void setTopic(final ShopProductTopicBean shopProductTopicBean) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        View viewTopic = getLayout(R.layout.layout_topic);
        TextView tvTis=viewTopic.findViewById(R.id.tv_tis);
        TextView tvDetail=viewTopic.findViewById(R.id.tv_detail);
        HorizontalListView listView = viewTopic.findViewById(R.id.lv_topic);
        HomeTopicAdapter adapter = new HomeTopicAdapter(getActivity(), shopProductTopicBean.getMouduleContent().getWordTopics());
        listView.setAdapter(adapter);
        // The tips text is set only when the first topic has a non-empty name; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(shopProductTopicBean.getMouduleContent().getWordTopics().get(0).getName())) {
            tvTis.setText(shopProductTopicBean.getMouduleContent().getTips());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OtherFragmentGoodsInfoAcitivty.class);
                // Writes false under isShop in SpUtil before the product screen opens.
                SpUtil.getInstance(getActivity()).put("isShop", false);
                // Position indexes the first topic's products, matching what the row shows.
                intent.putExtra("ProductId", shopProductTopicBean.getMouduleContent().getWordTopics().get(0).getTopicProducts().get(position).getProductId());
                startActivity(intent);
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("id", shopProductTopicBean.getMouduleContent().getWordTopics().get(0).getId());
                getActivity().startActivity(intent);
            }
        });
        llAll.addView(viewTopic);
    }

    /**
     * Builds a picture with transparent buttons laid over it as tap areas. It dismisses the
     * dialog, and adds the module only when the content and its image are present.
     */
    public void setHot(final ShopDecorateHotBean shopDecorateHotBean) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (shopDecorateHotBean!=null&&shopDecorateHotBean.getMouduleContent()!=null&&shopDecorateHotBean.getMouduleContent().getImg()!=null) {
            View viewHot = getLayout(R.layout.layout_hot_link);
            final AbsoluteLayout absoluteLayout = viewHot.findViewById(R.id.al_hot_link);
            final ImageView imageView = viewHot.findViewById(R.id.iv_hot_drw);
            ImageRequest imageRequest = new ImageRequest(shopDecorateHotBean.getMouduleContent().getImg().getUrl(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    // The page was left before the picture came: there is nothing to place buttons on.
                    if (getActivity() == null) {
                        return;
                    }
                    imageView.setImageBitmap(response);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // The same width-based scale as setPicture; imageHeight is the drawn height
                    // the buttons are measured against.
                    float bili = (float) width / response.getWidth();
                    float fHeight = response.getHeight();
                    params.height = (int) (fHeight * bili);
                    float imageHeight = (float) params.height;
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setLayoutParams(params);
                    for (int i = 0; i < shopDecorateHotBean.getMouduleContent().getShopDecorateHot().size(); i++) {
                        double left = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getLeft();
                        double top = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getTop();
                        double widths = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getWidth();
                        double heights = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(i).getStyle().getHeight();
                        Button button=new Button(getActivity());
                        // Style values act as fractions: left and width scale by the screen width,
                        // while top and height scale by the drawn image height. With width 1080,
                        // image height 600, left 0.25, top 0.5, width 0.5 and height 0.2, the
                        // button sits at x 270, y 300 and is 540 by 120.
                        double marLeft=left*width;
                        double marTop=top*imageHeight;
                        double btnWid=widths*width;
                        double btnHei=heights*imageHeight;
                        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams((int)btnWid, (int)btnHei);
                        button.setLayoutParams(params1);
                        button.setX((int)marLeft);
                        button.setY((int)marTop);
                        // Transparent so that the picture shows through; each button works only as
                        // a tap area.
                        button.setBackgroundResource(android.R.color.transparent);

                        // Buttons are added only after the bitmap loads, so a failed load shows
                        // the default image with no tap areas.
                        absoluteLayout.addView(button);
                        final int finalI = i;
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final ShopDecorateHotBean.MouduleContentB.ShopDecorateHotB hotB = shopDecorateHotBean.getMouduleContent().getShopDecorateHot().get(finalI);
                                // Passes an empty Name_top, so for a type 8 custom page the
                                // default title is used.
                                setPageGoto(hotB.getServerLinkType(), hotB.getServerLinkId(), hotB.getLinkType(), hotB.getServerLinkName(), "", hotB.getLink());
                            }
                        });
                    }
                }
            }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    imageView.setImageResource(R.mipmap.ic_default);
                }
            });
            mQueue.add(imageRequest);
            llAll.addView(viewHot);
        }
    }

    /**
     * Shows only the first product's video. playTimes is a one-element array so the click listener
     * can raise the shown count; the count changes only on screen.
     */
    public void setVideo(HomeVideoBean homeVideoBean) {
        final int[] playTimes = {homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getPlayTimes()};
        View viewVideo = getLayout(R.layout.layout_video);
        SimpleDraweeView ivImage = viewVideo.findViewById(R.id.iv_video);
        TextView tv_video_title=viewVideo.findViewById(R.id.tv_video_title);
        TextView tv_time=viewVideo.findViewById(R.id.tv_time);
        TextView tv_play_times=viewVideo.findViewById(R.id.tv_play_times);
        tv_play_times.setText(playTimes[0]+"");
        DimensionConversionUtil.displayImage(getActivity(), "http://img.appimages.example/dpp" + homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getImgUrl(), ivImage,90,60);
        tv_video_title.setText(homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getDescribe());
        if (homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getMS().size()==2){
            // The time label appears only when MS has exactly two parts, which are joined with a
            // prime mark and followed by a closing quote.
            tv_time.setText(String.valueOf(homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getMS().get(0)+"'"+homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getMS().get(1))+" ”");
        }
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeVideoActivity.class);
                intent.putExtra("Id", homeVideoBean.getMouduleContent().getShopDecorateVideo().getProducts().get(0).getVideo().getId());
                startActivity(intent);
                // The count goes up after the video screen is started, so the new number is
                // already shown on return.
                playTimes[0]++;
                tv_play_times.setText(playTimes[0]+"");
            }
        });
        llAll.addView(viewVideo);
    }

    /**
     * Stops the tips loop and drops the tips still to show, and stops every countdown thread
     * created by setSpike.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is cleared before the interrupt, so the woken loop sees false at its next check
        // and ends.
        isRun=false;
        thread.interrupt();
        // Removes both message kinds, so no tip is shown or hidden on views that are gone.
        handler.removeCallbacksAndMessages(null);
        mQueue.stop();
        // Closes every countdown made by setSpike during this view.
        for (int i = 0; i < countDownList.size(); i++) {
            if (countDownList != null) {
                countDownList.get(i).setThreadClose();
            }
        }
    }

    /**
     * Returns null if inflation throws, and callers use the result with no null check. With a null
     * parent, the root layout_ attributes of the XML are not applied, so llAll.addView gives each
     * module default LinearLayout params.
     */
    private View getLayout(int layoutId) {
        View view = null;
        try {
            view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * 轮流显示开团提示
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 shows the tip at arg1. The click listener captures that same index, so a
            // tap opens the group that was shown.
            if (msg.what == 1) {
                final int index = msg.arg1;
                inTips.setVisibility(View.VISIBLE);
                DimensionConversionUtil.displayImage(getActivity(), "http://img.appimages.example/dpp" + groupTipsBean.getGroups().get(index).getImgUrl(), ivTips,30,30);
                if (!TextUtils.isEmpty(groupTipsBean.getGroups().get(index).getName())) {
                    tvTips.setText(groupTipsBean.getGroups().get(index).getName() + " " + groupTipsBean.getGroups().get(index).getTime() + "前开团了");

                } else {
                    // A group with no name shows a fixed guest label before the time.
                    tvTips.setText("游客" + " " + groupTipsBean.getGroups().get(index).getTime() + "前开团了");
                }

                inTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                        intent.putExtra("from", 3);
                        intent.putExtra("Id", groupTipsBean.getGroups().get(index).getOrderMainId());
                        intent.putExtra("OrderState", 9);
                        getActivity().startActivity(intent);
                    }
                });
            } else if (msg.what == 2) {
                inTips.setVisibility(View.GONE);
                if (handler != null) {
                    i++;
                    // Each answer clears pending messages and resets i before it posts, so i is
                    // always measured against the list that started this rotation.
                    if (i < groupTipsBean.getGroups().size()) {
                        Message message = new Message();
                        message.arg1 = i;
                        message.what = 1;
                        handler.sendMessageDelayed(message, 2000);
                        handler.sendEmptyMessageDelayed(2, 7000);
                    } else {
                        i = 0;
                    }
                }
            }
        }
    };

}
