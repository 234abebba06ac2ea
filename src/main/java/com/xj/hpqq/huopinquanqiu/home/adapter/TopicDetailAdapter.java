/*
 * Binds a list of topic products to rows showing name, sold count, sale price, market price and a
 * product image. Images are built from a fixed host prefix plus each item's relative path. They
 * load through Fresco with a request resized to dip2px(context, 100) on both sides. setList only
 * swaps the backing list, and getCount, getItem and getView all read from whichever list is
 * current.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.TopicProductBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends BaseAdapter{
    /**
     * The empty initial list is replaced by the constructor's argument.
     */
    private List<TopicProductBean.MouduleContentB.WordTopicsB.TopicProductsB> list = new ArrayList<>();
    Context context;
    public TopicDetailAdapter(List<TopicProductBean.MouduleContentB.WordTopicsB.TopicProductsB> list, Context context) {
        this.list = list;
        this.context = context;
    }
    public void setList(List<TopicProductBean.MouduleContentB.WordTopicsB.TopicProductsB> list) {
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
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it to parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_detail, parent,false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvSaleCount = (TextView) convertView.findViewById(R.id.tv_sale_count);
            viewHolder.tvSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.imageGoods = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_image);
            viewHolder.tv_price_old = (TextView) convertView.findViewById(R.id.tv_price_old);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(list.get(position).getProductName());
        // Sold count wrapped in text, e.g. 12 becomes "已售12件" ("12 sold").
        viewHolder.tvSaleCount.setText("已售" + list.get(position).getSellCount() + "件");
        viewHolder.tvSalePrice.setText("￥" + list.get(position).getPrice());
        viewHolder.tv_price_old.setText("￥" + list.get(position).getMarketPrice());
        // FIT_XY stretches the image to fill the view whatever its aspect ratio; set on every
        // bind, including recycled rows.
        viewHolder.imageGoods.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        displayImage(Uri.parse("http://img.shop.example/dpp"+ list.get(position).getImgUrl()), viewHolder.imageGoods);
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvSalePrice, tvSaleCount,tv_price_old;
        SimpleDraweeView imageGoods;
    }

    /**
     * Builds a Fresco request decoded at the size dip2px(context, 100) on each side. Passing the
     * view's current controller as the old one lets Fresco reuse it instead of allocating a new
     * one when rows are recycled.
     */
    public void displayImage(Uri uri,SimpleDraweeView draweeView) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(DimensionConversionUtil.dip2px(context, 100), DimensionConversionUtil.dip2px(context, 100)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
