/*
 * Shows red-packet group deals filtered by a category grid. Startup seeds the category list with a
 * selected "全部" (All) entry whose id is 0, then fetches the category header. On success the server
 * categories are appended, the grid is bound, and the goods list for the current CategoryId is
 * requested. Tapping a grid cell moves the selection tag, redraws the old and new cells, and
 * requests goods again. The loading animation is ended on each request's success, failure and
 * exception path, except the header's success path, which hands that job to the goods request.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.RedPacketBean;
import com.xj.hpqq.huopinquanqiu.bean.RedTopBean;
import com.xj.hpqq.huopinquanqiu.home.adapter.RedPacketAdapter;
import com.xj.hpqq.huopinquanqiu.home.adapter.RedTopGridviewAdapter;
import com.xj.hpqq.huopinquanqiu.util.GsonImpl;
import com.xj.hpqq.huopinquanqiu.widget.MyGridView;
import com.xj.hpqq.huopinquanqiu.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketActivity extends BaseActivity {
    private MyGridView myGridView;
    private MyListView myListView;
    LinearLayout llTop;
    private RelativeLayout rlNoGoods;
    TextView tvRedTip;
    RedPacketAdapter redPacketAdapter;
    RedTopGridviewAdapter redTopGridviewAdapter;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the groups from the latest goods response; each response replaces it and is handed to
     * a new adapter.
     */
    ArrayList<RedPacketBean.GroupsBean> packetList=new ArrayList<>();
    private TextView tvGroupTip;
    /**
     * Sent as "CategoryId" in the goods request; it stays 0 (the All entry) until a grid cell is
     * tapped.
     */
    private int CategoryId=0;
    /**
     * Index 0 is always the locally built All entry, with server categories after it. A tag of 1
     * marks the selected cell and 0 marks the rest; the grid adapter draws from this same list.
     */
    List<RedTopBean.CategoriesBean>catesBList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        setLoadingAnimationStart();
        findView();
        initData();
        initViews();
    }

    private void initViews() {
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // If no other cell held tag 1, for example when the already selected cell is
                // tapped again, lastIndex stays 0 and cell 0 is simply redrawn. Example: selected
                // 3, tap 5, the loop records lastIndex 3, and cells 3 and 5 are redrawn.
                int lastIndex=0;
                CategoryId=catesBList.get(position).getId();
                for (int i=0;i<catesBList.size();i++){
                    RedTopBean.CategoriesBean categories=catesBList.get(i);
                    if (i==position){
                        categories.setTag(1);
                    }else {
                        if (categories.getTag()==1){
                            lastIndex=i;
                        }
                        categories.setTag(0);
                    }
                    catesBList.set(i,categories);
                }
                // Only the two cells whose tag changed are redrawn, rather than rebinding the
                // whole grid.
                updateItem(lastIndex);
                updateItem(position);
                setLoadingAnimationStart();
                doRequestRedGoods();
            }
        });
    }

    /**
     * Rebinds one grid cell in place by passing its current child view to the adapter's getView as
     * the convertView. The child index is relative to the first visible cell: with first visible 4
     * and position 6, child 2 is used. Cells off screen are skipped and take their new tag when
     * the grid next binds them.
     */
    private void updateItem(int position) {
        int firstVisiblePosition=myGridView.getFirstVisiblePosition();
        int lastVisiblePosition=myGridView.getLastVisiblePosition();
        if(position>=firstVisiblePosition&&position<=lastVisiblePosition){
            View view=myGridView.getChildAt(position-firstVisiblePosition);
            redTopGridviewAdapter.getView(position,view,myGridView);
        }

    }


    private void initData() {
        setTvTitle(getIntent().getStringExtra("title"));
        // Added before the header request so that All always sits at index 0, ahead of server
        // categories.
        RedTopBean.CategoriesBean catesB=new RedTopBean.CategoriesBean();
        catesB.setTag(1);
        catesB.setId(CategoryId);
        catesB.setCategoryName("全部");
        catesBList.add(catesB);
        doRequestRedTop();
    }

    private void findView() {
            myGridView=(MyGridView)findViewById(R.id.red_gridview_top);
            myListView=(MyListView)findViewById(R.id.red_list);
            rlNoGoods=(RelativeLayout)findViewById(R.id.rl_no_goods);
            tvGroupTip=(TextView)findViewById(R.id.tv_group_detail);
            llTop=(LinearLayout)findViewById(R.id.ll_packet_top);
            tvRedTip=(TextView)findViewById(R.id.tv_red_tip);
    }
    /**
     * Posts the current CategoryId, swaps in the returned groups, and shows either the list or the
     * empty view. Parsing errors are printed and swallowed, and the animation is ended either way.
     */
    public void doRequestRedGoods() {
        final JSONObject map = new JSONObject();
        try {
            map.put("CategoryId",CategoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DaVinci.with(this).getHttpRequest().doPost("http://www.shop.example/wap/group/redpack", map, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String msg) {
                try {
                    RedPacketBean packetBean=GsonImpl.get().toObject(msg,RedPacketBean.class);
                    packetList.clear();
                    packetList=packetBean.getGroups();
                    // An empty group list hides the list and shows rl_no_goods instead.
                    if (packetList.size()==0){
                        myListView.setVisibility(View.GONE);
                        rlNoGoods.setVisibility(View.VISIBLE);
                    }else {
                        myListView.setVisibility(View.VISIBLE);
                        rlNoGoods.setVisibility(View.GONE);
                    }
                    // A fresh adapter is built for every response; onDestroy only sees the latest
                    // one.
                    redPacketAdapter=new RedPacketAdapter(packetList,RedPacketActivity.this);
                    myListView.setAdapter(redPacketAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setLoadingAnimationEnd();
            }

            @Override
            public void onDaVinciRequestFailed(String error) {
                setLoadingAnimationEnd();
            }
        });
    }

    public void doRequestRedTop() {
        final JSONObject map = new JSONObject();
        try {
            map.put("CategoryId",CategoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The header is fetched by GET with no parameters; the response decides whether the
        // campaign is shown at all.
        DaVinci.with(this).getHttpRequest().doGet("http://www.shop.example/wap/group/redpack", null, new OnDaVinciRequestListener() {
            @Override
            public void onDaVinciRequestSuccess(String msg) {
                try {
                    // Any response text containing "ErrorMessage" is treated as a closed campaign.
                    // The header and grid are hidden, and the empty view shows the server message,
                    // or a fallback saying the red-packet event is not open.
                    if (msg.contains("ErrorMessage")){
                        JSONObject jsonObject=new JSONObject(msg);
                        llTop.setVisibility(View.INVISIBLE);
                        myGridView.setVisibility(View.GONE);
                        rlNoGoods.setVisibility(View.VISIBLE);
                        if (jsonObject.has("ErrorMessage")){
                            tvRedTip.setText(jsonObject.getString("ErrorMessage"));
                        }else {
                            tvRedTip.setText("参团领红包活动暂未开启");
                        }
                        setLoadingAnimationEnd();
                    }else {
                        RedTopBean redTopBean=GsonImpl.get().toObject(msg,RedTopBean.class);
                        // Appended after the All entry so grid positions match list indexes.
                        catesBList.addAll(redTopBean.getCategories());
                        llTop.setVisibility(View.VISIBLE);
                        myGridView.setVisibility(View.VISIBLE);
                        redTopGridviewAdapter=new RedTopGridviewAdapter(catesBList,RedPacketActivity.this);
                        myGridView.setAdapter(redTopGridviewAdapter);
                        // The tip is the fixed prefix "即获" followed by the server's red-packet
                        // range.
                        tvGroupTip.setText("即获"+redTopBean.getRedpackRange());
                        // Goods are only requested after the header succeeds, so the animation
                        // keeps running until the goods arrive.
                        doRequestRedGoods();
                    }
                } catch (Exception e) {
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
    @Override
    protected void onDestroy() {
        // Null when no goods response has arrived yet.
        if(redPacketAdapter!=null){
            redPacketAdapter.closeThread();
        }
        super.onDestroy();
    }

}
