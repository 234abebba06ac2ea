/*
 * Binds help-for-free products to rows, reusing each row through a ViewHolder kept in the view's
 * tag. Every bind resets the image and all three texts, so a recycled row shows nothing of its
 * previous item. The list must not be null.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.HelpFreeBean;

import java.util.List;

/**
 * The help-for-free products: image, name, helpers needed and how many were given away.
 */
public class HelpFreeAdapter extends BaseAdapter {
    private Context context;
    private List<HelpFreeBean.ResultsBean> beanList;

    public HelpFreeAdapter(Context context, List<HelpFreeBean.ResultsBean> list) {
        this.context = context;
        beanList = list;
    }

    /**
     * Only swaps the reference; the caller calls notifyDataSetChanged.
     */
    public void setBeanList(List<HelpFreeBean.ResultsBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // A null list makes this throw.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_free, parent, false);
            viewHolder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvNeed = (TextView) convertView.findViewById(R.id.tv_need);
            viewHolder.tvGive = (TextView) convertView.findViewById(R.id.tv_give);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HelpFreeBean.ResultsBean bean = beanList.get(position);
        // Loaded straight into the view from the fixed prefix plus the item's path, without the
        // size numbers the other adapters pass through DimensionConversionUtil.
        viewHolder.ivImage.setImageURI("http://img.shop.example/dpp" + bean.getImgUrl());
        viewHolder.tvName.setText(bean.getName());
        // Example: HelpAmount 5 gives "需5人助力" and GiveAmount 12 gives "已免费送出12件"; the numbers go
        // in as they are, with no formatting.
        viewHolder.tvNeed.setText("需" + bean.getHelpAmount() + "人助力");
        viewHolder.tvGive.setText("已免费送出" + bean.getGiveAmount() + "件");
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivImage;
        TextView tvName, tvNeed, tvGive;
    }
}
