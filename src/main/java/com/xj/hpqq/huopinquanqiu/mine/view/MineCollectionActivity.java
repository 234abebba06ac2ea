/*
 * Shows the user's saved products or saved malls, with pull-to-refresh, paged loading and an edit
 * mode for deleting several entries at once. MineCollectionRequest fetches and deletes, and its
 * results come back through setData, which rebuilds the list, the isCheck array and size, and
 * always leaves edit mode. type (0 products, 1 malls) and skip are shared by the refresh,
 * load-more, tab and delete handlers, so each of them must set both consistently. setCheckData
 * receives the current checked array and turns the delete button on or off, and the delete handler
 * relies on isCheck having one entry per item in resultsBeanList. Tapping an item opens either the
 * goods detail page or the mall page according to type.
 */
package com.xj.hpqq.huopinquanqiu.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;
import com.xj.hpqq.huopinquanqiu.bean.MineCollectionBean;
import com.xj.hpqq.huopinquanqiu.home.view.MallActivity;
import com.xj.hpqq.huopinquanqiu.mine.adapter.MineCollectionAdapter;
import com.xj.hpqq.huopinquanqiu.mine.request.MineCollectionRequest;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MineCollectionActivity extends BaseActivity implements View.OnClickListener {
    private RadioButton rbProduct;
    private RadioButton rpStore;
    private RadioGroup radioGroup;
    private MineCollectionAdapter adapter;
    private ListView listView;
    private boolean isEdit = false; //进入编辑状态
    /**
     * Whether the adapter draws per-item checkboxes; true only while in edit mode.
     */
    private boolean isShow;
    private LinearLayout llDelete;
    private CheckBox cbDelete;
    private TextView tvDelete;
    private boolean isCanDelete =true;
    private CheckBox[] checkBoxes;
    private MineCollectionRequest request;
    private List<MineCollectionBean.ResultsBean> resultsBeanList;
    /**
     * Equals the length of the last list passed to setData and bounds every loop over isCheck.
     */
    private int size; //条目数量
    private boolean[] isCheck; //checkBox选择状态
    private View vNoData;
    private SmartRefreshLayout refreshLayout;//下拉刷新
    private int type = 0; //0为商品 1 为商城收藏
    /**
     * take is the page size; skip advances by 10 per load-more, e.g. after two load-mores skip is
     * 20.
     */
    private int take =10;//加载的条目数
    private int skip =0 ;//起始位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);
        setTvTitle("我的收藏");
        setTvTitleRightText("编辑");
        setTvTitleRightClick(this);
        request = new MineCollectionRequest(this);
        rbProduct = (RadioButton) findViewById(R.id.rb_product);
        rpStore = (RadioButton) findViewById(R.id.rb_store);
        radioGroup = (RadioGroup) findViewById(R.id.rg_radio);
        listView = (ListView) findViewById(R.id.lv_collection);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        cbDelete = (CheckBox) findViewById(R.id.cb_all);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        vNoData = findViewById(R.id.in_no_data);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        tvDelete.setOnClickListener(this);
        adapter = new MineCollectionAdapter(this,new ArrayList<MineCollectionBean.ResultsBean>());
        listView.setAdapter(adapter);

        // The initial load is the first 10 products, matching type's starting value of 0.
        setLoadingAnimationStart();
        request.doRequest(0,10,0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting skip keeps a later load-more continuing from offset 10 instead of from
                // an older position.
                skip = 0;
                request.doRequest(type,10,0);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The step is the literal 10, which matches take.
                skip += 10;
                request.doRequest(type,take,skip);
                refreshLayout.finishLoadmore();
            }
        });
        // Sets the process-wide default header creator, using a red and white theme with the
        // classic header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.main_red, android.R.color.white);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId){
                    case R.id.rb_product:
                        // Switching tabs restarts paging and leaves edit mode; the request uses
                        // the literal tab value, so it matches the type assigned just after.
                        skip =0;
                        request.doRequest(0,take,skip);
                        type = 0;
                        setTvTitleRightText("编辑");
                        llDelete.setVisibility(View.GONE);
                        isEdit = false;
                        break;
                    case R.id.rb_store:
                        skip =0;
                        request.doRequest(1,take,skip);
                        type =1;
                        setTvTitleRightText("编辑");
                        llDelete.setVisibility(View.GONE);
                        isEdit = false;
                        break;

                }
            }
        });

        /**
         * 全选/全不选
         */
        cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every flag to the box's state and forces checkboxes visible; before the
                // first setData size is 0, so nothing is set.
                for (int i=0; i < size;i++){
                    isCheck[i] = isChecked;
                }
                adapter.setShow(true);
                adapter.setIsCheck(isCheck);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 填充数据
     * @param list
     */
    public void setData(List<MineCollectionBean.ResultsBean> list){
        setLoadingAnimationEnd();
        // A null list means the load failed; the previous list, size and isCheck are left as they
        // were.
        if (list == null){
            vNoData.setVisibility(View.VISIBLE);
            ToastUtil.showToast("加载失败");
        }else {
            if (list.size() ==0){
                vNoData.setVisibility(View.VISIBLE);
            }else {
                vNoData.setVisibility(View.GONE);
            }
            // Kept so item taps and deletion can map adapter positions back to beans.
            resultsBeanList = list;

            size = list.size();
            // A fresh all-false array sized to the list, e.g. 7 items gives 7 false flags, so
            // stale selections never carry over.
            isCheck = new boolean[size];

            isShow = false;
            isEdit = false;
            adapter.setResultsBeanList(list);
            adapter.setIsCheck(isCheck);
            adapter.setShow(isShow);
            adapter.notifyDataSetChanged();
            setTvTitleRightText("编辑");
            llDelete.setVisibility(View.GONE);
            isCanDelete = false;
            cbDelete.setChecked(false);




            // Reattached on every load; it reads resultsBeanList when tapped, so positions map to
            // the latest list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   if (type ==0){
                        // Stores "isShop" as false in preferences before opening the goods detail
                        // page.
                        SpUtil.getInstance(MineCollectionActivity.this).put("isShop",false);
                       Intent intent = new Intent(MineCollectionActivity.this, OtherFragmentGoodsInfoAcitivty.class);
                       intent.putExtra("ProductId",resultsBeanList.get(position).getProductId());
                       startActivity(intent);
                   }else {
                       Intent intent = new Intent(MineCollectionActivity.this, MallActivity.class);
                       intent.putExtra("MallId",resultsBeanList.get(position).getMallId());
                       startActivity(intent);
                   }
                }
            });
        }

    }

    /**
     * CheckBox 设置
     * @param isCheck
     */
    public void setCheckData(boolean[] isCheck){
        // Kept by reference so the delete handler later reads these same flags.
        this.isCheck = isCheck;
        // The first true flag turns the button red and clickable and stops the loop; if none is
        // true, the last pass leaves it grey and unclickable, e.g. [false, true, false] enables at
        // j = 1. With size 0 the button is not touched.
        for (int j=0;j < size;j++){
            if (isCheck[j]){
                tvDelete.setBackgroundResource(R.color.main_red);
                tvDelete.setTextColor(getResources().getColor(R.color.white));
                tvDelete.setClickable(true);
                break;
            }else {
                tvDelete.setBackgroundResource(R.color.line_bg);
                tvDelete.setTextColor(getResources().getColor(R.color.c_666666));
                tvDelete.setClickable(false);

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //编辑
            case R.id.tv_title_right:
                // Toggles edit mode; leaving it hides the delete bar and the checkboxes.
                if (isEdit) {
                    setTvTitleRightText("编辑");
                    llDelete.setVisibility(View.GONE);
                    isEdit = false;
                    isShow=false;
                }else {
                    setTvTitleRightText("完成");
                    llDelete.setVisibility(View.VISIBLE);
                    // Entering edit mode clears the select-all box.
                    cbDelete.setChecked(false);
                    isEdit= true;
                    isShow=true;
                }
                adapter.setShow(isShow);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                setLoadingAnimationStart();
                // Paging restarts from the first page after a delete.
                skip = 0;
                JSONArray jsonArray = new JSONArray();
                // Collects the ids of the checked items in list order.
                for (int i=0; i < size;i++){
                    if (isCheck[i]){
                        jsonArray.put(resultsBeanList.get(i).getId());
                    }
                }
                // The first argument is true only when every item is checked, e.g. 5 of 5 gives
                // true and 4 of 5 gives false.
                if (jsonArray.length() == size){

                    request.doRequestDelete(true,type,jsonArray);
                }else {
                    request.doRequestDelete(false,type,jsonArray);
                }
                break;

        }
    }

}
