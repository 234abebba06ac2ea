/*
 * Shows a fixed list of sort choices, one title per row, reusing rows through a ViewHolder in the
 * tag. The list is given once in the constructor and there is no setter, so a caller changes the
 * rows by changing that list and calling notifyDataSetChanged.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.DescPopupwindowBean;

import java.util.ArrayList;

/**
 * The sort choices of a mall's goods, one title per row.
 */
public class DescPopupwindowListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DescPopupwindowBean> list;

    public DescPopupwindowListAdapter(Context context, ArrayList<DescPopupwindowBean> list) {
        this.context = context;
        // The adapter keeps this reference, so the caller's later edits show up after the next
        // notifyDataSetChanged.
        this.list = list;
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
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_desc_popup, parent, false);
            viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only getDescTitle is read from each bean.
        viewHolder.tvDesc.setText(list.get(position).getDescTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tvDesc;
    }
}
