package com.xj.hpqq.huopinquanqiu.home.adapter;

import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.bean.PostWayBean;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The send types of one freight template in the choose-delivery dialog, in the given order; the
 * one whose id is selectedId carries the marker. Rows are drawn by PostWayChoseAdapter.
 */
public class OrderPostAdapter extends PostWayChoseAdapter {

    public OrderPostAdapter(SubmitOrderActivity context, List<OrderConfirm.FTsBean.STsBean> list, int selectedId) {
        super(new ArrayList<PostWayBean>(), context);
        ArrayList<PostWayBean> postWayList = new ArrayList<>();
        for (OrderConfirm.FTsBean.STsBean sTsBean : list) {
            PostWayBean bean = new PostWayBean();
            bean.setTag(sTsBean.getId() == selectedId ? 1 : 0);
            bean.setPostDesc(sTsBean.getName());
            bean.setMoney(sTsBean.getMoney());
            postWayList.add(bean);
        }
        setList(postWayList);
    }
}
