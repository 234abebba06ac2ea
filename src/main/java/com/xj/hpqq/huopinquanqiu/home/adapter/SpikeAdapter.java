/*
 * Binds each flash-sale entry to a cached item_spike row. The product picture is loaded at 90 by
 * 90 dp through DimensionConversionUtil.displayImage. The name and both prices are written, each
 * price with a ￥ prefix, and the old price gets a strike-through. Apart from the list passed in,
 * the adapter keeps no state, and it reads that list on every call.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateSpikeBeans;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

/**
 * The flash-sale strip of a home or custom page: image, name, sale price and the struck-through
 * market price.
 */
public class SpikeAdapter extends BaseAdapter {
    private Context context;
    private List<ShopDecorateSpikeBeans.MouduleContentBean.SpikesBean> list;

    public SpikeAdapter(Context context, List<ShopDecorateSpikeBeans.MouduleContentBean.SpikesBean> list) {
        this.context = context;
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
        ViewHolder holder;
        // Inflation and the view lookups happen once per row; reused rows take the holder from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spike, parent, false);
            holder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPriceNow = (TextView) convertView.findViewById(R.id.tv_price_now);
            holder.tvPriceOld = (TextView) convertView.findViewById(R.id.tv_price_old);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopDecorateSpikeBeans.MouduleContentBean.SpikesBean bean = list.get(position);
        // The product path is appended to a fixed image host; 90 dp becomes 270 pixels at a
        // density of 3.
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + bean.getProductImgUrl(), holder.ivImage, 90, 90);
        holder.tvName.setText(bean.getProductName());
        holder.tvPriceNow.setText("￥" + bean.getPrice());
        holder.tvPriceOld.setText("￥" + bean.getMarketPrice());
        // The strike bit is OR-ed into the current paint flags, so any flags already set are kept,
        // and setting it again on a reused row changes nothing.
        holder.tvPriceOld.getPaint().setFlags(holder.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivImage;
        TextView tvName, tvPriceNow, tvPriceOld;
    }
}
