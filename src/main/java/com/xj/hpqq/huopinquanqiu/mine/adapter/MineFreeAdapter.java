/*
 * Lists coupon rows from a list that the owner can swap through setBeanList. getView caches the
 * three text views of item_mine_free in a ViewHolder and fills them straight from the bean with
 * the name, a validity range and the state text.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineFreeBean;

import java.util.List;

/**
 * The user's free-order coupons: name, validity and state.
 */
public class MineFreeAdapter extends BaseAdapter {
    /**
     * Read on every getCount and getView call, so after setBeanList the new list shows at the next
     * redraw.
     */
    private List<MineFreeBean.ResultsBean> beanList;
    private Context context;

    public MineFreeAdapter(List<MineFreeBean.ResultsBean> beanList, Context context) {
        this.beanList = beanList;
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller calls notifyDataSetChanged.
     */
    public void setBeanList(List<MineFreeBean.ResultsBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_free, parent, false);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineFreeBean.ResultsBean bean = beanList.get(position);
        viewHolder.tvName.setText(bean.getCouponName());
        // The values of getS and getE are joined by a hyphen exactly as returned, with no
        // formatting; a null value shows as the text null.
        viewHolder.tvTime.setText(bean.getS() + "-" + bean.getE());
        // The state is shown as delivered, with no mapping to other wording or colours.
        viewHolder.tvState.setText(bean.getUseState());
        return convertView;
    }

    class ViewHolder {
        TextView tvName, tvTime, tvState;
    }
}
