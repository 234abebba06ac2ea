/*
 * Shows the products of the first topic in the given list. Each cell holds an image, the product
 * name, the current price and the struck-through market price. The constructor takes that first
 * topic's product list once, and getCount, getItem and getView all read from it. Images are
 * requested through displayImage on every bind, at about 50dp square.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.ShopProductTopicBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class HomeTopicAdapter extends BaseAdapter{
    private List<ShopProductTopicBean.MouduleContentB.WordTopicsB.TopicProductsB> productsBList;
    private List<ShopProductTopicBean.MouduleContentB.WordTopicsB> topicsBList;
    private Context context;

    /**
     * The list must hold at least one topic, because get(0) throws on an empty list. Only the
     * first topic's products are shown.
     */
    public HomeTopicAdapter(Context context, List<ShopProductTopicBean.MouduleContentB.WordTopicsB> list) {
        this.context = context;
        topicsBList = list;
        productsBList = topicsBList.get(0).getTopicProducts();
    }

    @Override
    public int getCount() {
        return productsBList.size();
    }

    @Override
    public Object getItem(int position) {
        return productsBList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the view lookups happen only for new cells; recycled cells reuse the
        // holder stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_topic, parent, false);
            holder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            holder.tvName =(TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPriceNow = (TextView) convertView.findViewById(R.id.tv_price_now);
            holder.tvPriceOld = (TextView) convertView.findViewById(R.id.tv_price_old);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopProductTopicBean.MouduleContentB.WordTopicsB.TopicProductsB productsB = productsBList.get(position);
        // No tag check guards this call, so every bind, including a rebind of the same product,
        // issues a request. displayImage hands over the old controller for reuse.
        displayImage(Uri.parse("http://img.shop.example/dpp" + productsB.getImgUrl()), holder.ivImage);
        holder.tvName.setText(productsB.getProductName());
        holder.tvPriceNow.setText("￥" + productsB.getPrice());
        holder.tvPriceOld.setText("￥" + productsB.getMarketPrice());
        // OR-ing the flag keeps the paint's existing flags, and repeating it on a recycled cell is
        // harmless.
        holder.tvPriceOld.getPaint().setFlags(holder.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivImage;
        TextView tvName;
        TextView tvPriceNow;
        TextView tvPriceOld;
    }

    /**
     * Resizes the decode to about 50dp square. setOldController lets Fresco reuse the controller
     * already attached to the view.
     */
    public void displayImage(Uri uri, final SimpleDraweeView draweeView) {
        final DraweeController controller;
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request = requestBuilder.setResizeOptions(new ResizeOptions(DimensionConversionUtil.dip2px(context, 50), DimensionConversionUtil.dip2px(context, 50))).build();
        controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
