/*
 * Draws spec options as item_tag cells and reports taps. getView styles each cell from the
 * option's tag, then attaches a new click listener that passes the option at that position to the
 * listener set through setItemClickListener. The adapter never changes a tag itself. Selection
 * lives only in the beans, so the list must be updated and notifyDataSetChanged called before a
 * new choice shows.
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

/**
 * Spec options for a grid. tag 0 is the chosen option, 1 a free one, 2 sold out (grey, not
 * enabled). A tap hands the option and its position to the listener.
 */
public class SkuAdapter extends BaseAdapter {
    private ArrayList<TagBean> list;
    private Context context;
    /**
     * Stays null until setItemClickListener is called; the null check in onClick ignores taps
     * before then.
     */
    private onItemClickListener itemClickListener;

    public SkuAdapter(ArrayList<TagBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
            viewHolder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TagBean bean = list.get(position);
        viewHolder.tvTag.setText(bean.getDesc());
        // Tag values other than 0 and 2 fall to the default branch, so an unknown tag draws like a
        // free option.
        switch (bean.getTag()) {
            case 0:
                viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvTag.setBackgroundResource(R.drawable.gridview_text_bg_shape);
                break;
            case 2:
                viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.gray));
                viewHolder.tvTag.setBackgroundResource(R.drawable.order_button_gray);
                break;
            default:
                viewHolder.tvTag.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.tvTag.setBackgroundResource(R.drawable.gridview_text_bg_shape_white);
                break;
        }
        // A disabled TextView does not fire its click listener, so sold-out cells never reach
        // itemClickListener even though one is attached below.
        viewHolder.tvTag.setEnabled(bean.getTag() != 2);
        // A new listener on each bind captures this call's position, so a reused cell never
        // reports the position it showed before.
        viewHolder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The bean is read from the list at tap time, so it reflects any replacement
                    // made to the list after the cell was drawn.
                    itemClickListener.onItemClick(list.get(position), position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvTag;
    }

    public interface onItemClickListener {
        void onItemClick(TagBean bean, int position);
    }
}
