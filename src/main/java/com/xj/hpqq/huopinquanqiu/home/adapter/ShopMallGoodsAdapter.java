/*
 * Binds mall product entries into list rows showing name, units sold, price and a main image, with
 * a sold-out badge over the image when the entry reports it is sold out. getView caches row
 * widgets in a ViewHolder. It stores the last loaded relative image path as the image view's tag,
 * so rebinding with the same path skips a new Fresco request. displayImage loads images
 * downsampled to a 100dp square and reuses the view's controller.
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
import com.xj.hpqq.huopinquanqiu.bean.MallInfoBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.ArrayList;

public class ShopMallGoodsAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, and all reads go straight to that
     * list.
     */
    private ArrayList<MallInfoBean.ResultsBean> list = new ArrayList<>();
    Context context;

    public ShopMallGoodsAdapter(ArrayList<MallInfoBean.ResultsBean> list, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_mall, parent, false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvSaleCount = (TextView) convertView.findViewById(R.id.tv_sale_count);
            viewHolder.tvSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.imageGoods = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvTitle.setText(list.get(position).getName());
        // Places the sell count inside the fixed sold-label text, so 12 gives 已售12件.
        viewHolder.tvSaleCount.setText("已售"+list.get(position).getSellCount()+"件");
        viewHolder.tvSalePrice.setText(""+list.get(position).getPrice());
        // FIT_XY stretches the picture to fill the view exactly, ignoring its aspect ratio.
        viewHolder.imageGoods.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // The overlay is set or cleared on each bind because a recycled row may still carry the
        // badge from a sold-out item.
        if (list.get(position).isSaleOut()) {
            viewHolder.imageGoods.getHierarchy().setOverlayImage(context.getResources().getDrawable(R.mipmap.over_sell));
        } else {
            viewHolder.imageGoods.getHierarchy().setOverlayImage(null);
        }
        //加载商品主图
        if (!list.get(position).getImgUrl().equals(viewHolder.imageGoods.getTag())) {
            // Reached only when the view's tag differs from this item's path; getImgUrl() must be
            // non-null for that equals check, and the tag is updated after loading so a later bind
            // of the same path skips the request.
            displayImage(Uri.parse("http://img.shop.example/dpp"+list.get(position).getImgUrl()), viewHolder.imageGoods);
            viewHolder.imageGoods.setTag(list.get(position).getImgUrl());
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvSaleCount, tvSalePrice;
        SimpleDraweeView imageGoods, ivCountry;
    }

    public void displayImage(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(DimensionConversionUtil.dip2px(context,100), DimensionConversionUtil.dip2px(context,100)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
