/*
 * Binds each category to a recycled row: getView inflates item_red_top only when no view is handed
 * in, keeps the text and icon views in a ViewHolder stored as the row's tag, and restyles and
 * refills them on every call. The list is read on each call, so a change to a tag or an entry
 * shows only after notifyDataSetChanged.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.RedTopBean;

import java.util.List;

/**
 * Category strip of the red-packet screen, as HomeOtherGridviewTopAdapter draws its own: tag 1 is
 * the selected category (white on red), tag 0 the others. Position 0 is the "全部" entry.
 */
public class RedTopGridviewAdapter extends BaseAdapter {
    /**
     * Kept by reference as passed in; getCount and getView read it directly.
     */
    private List<RedTopBean.CategoriesBean> list;
    private Context context;

    public RedTopGridviewAdapter(List<RedTopBean.CategoriesBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // A null convertView means no row can be reused, so the layout is inflated with
        // attachToRoot false and the views are looked up only here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_top, parent, false);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_item_name);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the colour and the background, because a reused row may still carry
        // the other style; any tag other than 1, not just 0, gets the unselected look.
        if (list.get(position).getTag() == 1) {
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv.setBackgroundResource(R.drawable.gridview_text_bg_shape);
        } else {
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tv.setBackgroundResource(R.drawable.gridview_text_bg_shape_white);
        }
        // The categories carry no picture: "全部" gets its own icon, the others the default one.
        viewHolder.ivIcon.setImageResource(position == 0 ? R.mipmap.cateall : R.mipmap.cateicon);
        viewHolder.tv.setText(list.get(position).getCategoryName());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
        ImageView ivIcon;
    }
}
