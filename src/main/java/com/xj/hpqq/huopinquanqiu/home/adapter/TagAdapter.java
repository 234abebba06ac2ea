/*
 * Holds its own list of options, filled only through onlyAddAll, and draws each one as an item_tag
 * cell styled from two fields of the bean. The tag check runs before checkTag, so an option that
 * is both sold out and checked shows grey and disabled. This adapter registers no click listener,
 * so taps are handled by whatever holds the cells.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Spec options for a FlowTagLayout. tag 1 is sold out: grey and not enabled; checkTag 1 is the
 * chosen option: white on red.
 */
public class TagAdapter<T extends TagBean> extends BaseAdapter {
    private Context context;
    /**
     * Starts empty and is never replaced, only cleared and refilled, so getCount is 0 until
     * onlyAddAll runs.
     */
    private List<T> list = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown options with the given ones and redraws.
     */
    public void onlyAddAll(List<T> datas) {
        list.clear();
        // addAll copies the elements, so later changes to the caller's list show only after
        // onlyAddAll is called again; a null datas throws after the old items are already cleared.
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
            viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        T bean = list.get(position);
        viewHolder.tvTag.setText(bean.getDesc());
        // Example: tag 1 with checkTag 1 takes this grey branch, tag 0 with checkTag 1 takes the
        // white-on-red branch, and anything else is black on white.
        if (bean.getTag() == 1) {
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.tvTag.setBackgroundResource(R.drawable.order_button_gray);
        } else if (bean.getCheckTag() == 1) {
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tvTag.setBackgroundResource(R.drawable.gridview_text_bg_shape);
        } else {
            viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tvTag.setBackgroundResource(R.drawable.gridview_text_bg_shape_white);
        }
        // Only tag 1 disables the cell; a checked option stays enabled.
        viewHolder.tvTag.setEnabled(bean.getTag() != 1);
        return convertView;
    }

    class ViewHolder {
        TextView tvTag;
    }
}
