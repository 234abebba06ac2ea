/*
 * Binds a list of product results to grid cells, each showing the name, a struck-through market
 * price, the sold count, a sale price and an image. getView reuses inflated cells through a
 * ViewHolder kept in the view's tag. It calls displayImage only when the cell's stored image path
 * differs from the item's. A total stock of zero lays the over_sell drawable over the image, and
 * any other stock clears that overlay.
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
import com.xj.hpqq.huopinquanqiu.bean.HomeOhterGridviewGoodsBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.ArrayList;

public class HomeOtherGridviewAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * same list; edits to it appear after notifyDataSetChanged.
     */
    private ArrayList<HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean> list = new ArrayList<>();


    public HomeOtherGridviewAdapter(ArrayList<HomeOhterGridviewGoodsBean.ProductsBean.ResultsBean> list, Context context) {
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
        // Inflation and findViewById run only for a new cell; a recycled cell gets its holder back
        // from the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.homefragment_gridview_item, parent, false);
            viewHolder.tvFirstPrice = convertView.findViewById(R.id.tv_first_price);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.tvSaleCount = convertView.findViewById(R.id.tv_sale_count);
            viewHolder.tvSalePrice = convertView.findViewById(R.id.tv_sale_price);
            viewHolder.imageGoods = convertView.findViewById(R.id.iv_goods_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // OR-ing the flag keeps the paint's other flags, and repeating it on a recycled cell
        // changes nothing.
        viewHolder.tvFirstPrice.getPaint().setFlags(viewHolder.tvFirstPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvTitle.setText(list.get(position).getName());

        viewHolder.tvFirstPrice.setText("￥" + list.get(position).getMarketPrice());

        viewHolder.tvSaleCount.setText("已售" + list.get(position).getSellCount());
        // -1 marks an item with no newborn price, so the regular product price is shown instead: a
        // newborn price of 9.9 shows ￥9.9, while -1 with a product price of 19.9 shows ￥19.9.
        if (list.get(position).getNewbornPrice() != -1) {
            viewHolder.tvSalePrice.setText("￥" + list.get(position).getNewbornPrice());
        } else {
            viewHolder.tvSalePrice.setText("￥" + list.get(position).getProductPrice());
        }
        // The tag holds the path last requested for this view, so rebinding the same item skips a
        // new load; a different or null tag starts one. getImgUrl must not be null here.
        if (!list.get(position).getImgUrl().equals(viewHolder.imageGoods.getTag())) {
            displayImage(Uri.parse("http://img.shop.example/dpp" + list.get(position).getImgUrl()), viewHolder.imageGoods);
            viewHolder.imageGoods.setTag(list.get(position).getImgUrl());
        }
        // Both branches are needed because a recycled cell may still carry the overlay set for an
        // earlier item.
        if(list.get(position).getTotalStock()==0){
            viewHolder.imageGoods.getHierarchy().setOverlayImage(context.getResources().getDrawable(R.mipmap.over_sell));
        }
        else {
            viewHolder.imageGoods.getHierarchy().setOverlayImage(null);
        }
        return convertView;
    }

    /**
     * The resize options make Fresco decode the image at about 120dp square instead of full size.
     * Passing the old controller lets Fresco reuse it on each rebind.
     */
    public void displayImage(Uri uri, final SimpleDraweeView draweeView) {
        final DraweeController controller;
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request = requestBuilder.setResizeOptions(new ResizeOptions(DimensionConversionUtil.dip2px(context, 120), DimensionConversionUtil.dip2px(context, 120))).build();
        controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }


    /**
     * Caches the cell's child views so getView can skip the lookups when a cell is recycled.
     */
    class ViewHolder {
        TextView tvFirstPrice, tvTitle, tvSaleCount, tvSalePrice;
        SimpleDraweeView imageGoods;
    }
}
