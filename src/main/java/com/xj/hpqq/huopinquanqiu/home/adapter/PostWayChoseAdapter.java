/*
 * Lists PostWayBean shipping choices. Each row shows a description with its price, an optional
 * second description line, and a selection mark that depends on the bean's tag value.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.PostWayBean;

import java.util.ArrayList;

public class PostWayChoseAdapter extends BaseAdapter{

    Context context;

    /**
     * The default empty list is replaced by the constructor argument, which is kept by reference.
     */
    private ArrayList<PostWayBean> list=new ArrayList<>();

    public PostWayChoseAdapter( ArrayList<PostWayBean>  list,Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Only swaps the reference; BaseAdapter does not redraw until the caller calls
     * notifyDataSetChanged.
     */
    public void setList(ArrayList<PostWayBean>  list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_postway_chose, parent, false);
            viewHolder.tvPostDesc = (TextView) convertView.findViewById(R.id.tv_post_desc);
            viewHolder.tvPostDesc2 = (TextView) convertView.findViewById(R.id.tv_post_desc2);
            viewHolder.ivSelcet= (ImageView) convertView.findViewById(R.id.iv_selcet);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Tag 1 shows the post_remark mark and tag 0 clears it; any other value leaves the
        // recycled view's background as it was.
        switch (list.get(position).getTag()) {

            case 0:
                viewHolder.ivSelcet.setBackground(null);
                break;
            case 1:
                viewHolder.ivSelcet.setBackground(context.getResources().getDrawable(R.mipmap.post_remark));
                break;

            default:
                break;
        }

        // Renders as description, "：￥", then the money value.
        viewHolder.tvPostDesc.setText(list.get(position).getPostDesc()+"：￥"+list.get(position).getMoney());

        // TextUtils.isEmpty treats null and "" alike, so either hides the second line.
        if (TextUtils.isEmpty(list.get(position).getDesc())){
            viewHolder.tvPostDesc2.setVisibility(View.GONE);
        }else{
            viewHolder.tvPostDesc2.setVisibility(View.VISIBLE);
            viewHolder.tvPostDesc2.setText(list.get(position).getDesc());
        }

        return convertView;
    }

    /**
     * Cached child views for one row, stored on the row through setTag.
     */
    class ViewHolder {
        TextView tvPostDesc,tvPostDesc2;
        ImageView ivSelcet;
    }
}
