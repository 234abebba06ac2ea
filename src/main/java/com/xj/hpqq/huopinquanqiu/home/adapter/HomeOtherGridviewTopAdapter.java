/*
 * Binds category entries to grid cells, each made of an icon and a name. Each item's tag value
 * picks the text color and the background. Position 0 always shows the fixed cateall drawable.
 * Other rows with a picture path load it through DimensionConversionUtil.displayImage, and rows
 * without one show the cateicon drawable. The icon view's tag stores the last requested path, so
 * an image is requested again only when the path changes.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import com.xj.hpqq.huopinquanqiu.bean.HomeOhterGridviewGoodsBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.ArrayList;


public class HomeOtherGridviewTopAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly.
     */
    private ArrayList<HomeOhterGridviewGoodsBean.CategoriesBean> list = new ArrayList<>();
    Context context;

    public HomeOtherGridviewTopAdapter(ArrayList<HomeOhterGridviewGoodsBean.CategoriesBean> list, Context context) {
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
        ViewHolder viewHolder = null;
        // A new cell is inflated and its views are looked up once; a recycled cell gets its holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.homefragment_gridview_top_item, parent, false);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_item_name);
            viewHolder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Tag 0 gives black text on the white shape and 1 gives white text on the other shape. Any
        // other value sets neither, so the cell keeps whatever colors a recycled view had.
        switch (list.get(position).getTag()) {
            case 0:
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.gridview_text_bg_shape_white));
                break;
            case 1:
                viewHolder.tv.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.gridview_text_bg_shape));
                break;
            default:
                break;
        }
        // Clearing the controller and the tag means that if this cell is later reused for a row
        // with a picture, the tag check below fails and that picture is loaded.
        if (position == 0) {
            viewHolder.ivIcon.setController(null);
            viewHolder.ivIcon.setTag(null);
            viewHolder.ivIcon.setBackground(context.getResources().getDrawable(R.mipmap.cateall));
        } else if (!TextUtils.isEmpty(list.get(position).getPicUrl())) {
            // An equal tag means this view already requested the same path, so no new request is
            // made.
            if (!list.get(position).getPicUrl().equals(viewHolder.ivIcon.getTag())) {
                DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + list.get(position).getPicUrl(), viewHolder.ivIcon, 30, 30);
                viewHolder.ivIcon.setTag(list.get(position).getPicUrl());
            }
        } else {
            viewHolder.ivIcon.setController(null);
            viewHolder.ivIcon.setTag(null);
            viewHolder.ivIcon.setBackground(context.getResources().getDrawable(R.mipmap.cateicon));
        }
        // The name is set on every bind, so a recycled cell never shows an earlier category's
        // text.
        viewHolder.tv.setText(list.get(position).getCategoryName());

        return convertView;
    }

    class ViewHolder {
        TextView tv;
        SimpleDraweeView ivIcon;
    }

    /**
     * Builds a Fresco request decoded at about 100dp square and passes the view's current
     * controller so Fresco can reuse it. getView loads icons through
     * DimensionConversionUtil.displayImage instead.
     */
    public void displayImage(Uri uri, final SimpleDraweeView draweeView) {
        final DraweeController controller;
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request = requestBuilder.setResizeOptions(new ResizeOptions(DimensionConversionUtil.dip2px(context, 100), DimensionConversionUtil.dip2px(context, 100))).build();
        controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
