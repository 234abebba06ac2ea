/*
 * Lists the products linked to a video. Each row shows a divider image chosen by the item's tag, a
 * two-digit time value, the name, the price, the market price struck through, and a product image.
 * An image is requested only when the view's tag does not already hold the item's image path, so
 * rebinding a view to the same item skips a reload. Images load through Fresco resized to
 * dip2px(context, 100) on both sides. The list is set once in the constructor; there is no setter.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.VideoListBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument; every row method reads from this list.
     */
    List<VideoListBean.VideoBean.RelationProductBean> list = new ArrayList<>();

    Context context;

    public VideoAdapter(List<VideoListBean.VideoBean.RelationProductBean> list, Context context) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_lv, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.tvMarket = (TextView) convertView.findViewById(R.id.tv_macket_price);
            viewHolder.tvSecond = (TextView) convertView.findViewById(R.id.tv_second);
            viewHolder.ivGoodsImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_image);
            viewHolder.ivLine = (ImageView) convertView.findViewById(R.id.iv_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Tag 0 selects the gray divider; any other value selects the red one.
        if(list.get(position).getTag()==0){
            viewHolder.ivLine.setBackground(context.getResources().getDrawable(R.mipmap.video_line_gray));
        }else{
            viewHolder.ivLine.setBackground(context.getResources().getDrawable(R.mipmap.video_line_red));
        }
        // Pads values up to 9 with a leading zero: 7 gives "07", 9 gives "09", 12 gives "12".
        viewHolder.tvSecond.setText(list.get(position).getTime() > 9 ? "" + list.get(position).getTime() : "0" + list.get(position).getTime());
        viewHolder.tvTitle.setText(list.get(position).getName());
        // Appending to "" makes a string, so the CharSequence form of setText is used.
        viewHolder.tvSalePrice.setText("" + list.get(position).getPrice());
        viewHolder.tvMarket.setText("市场价:￥" + list.get(position).getMarketPrice());
        // ORing keeps the other paint flags; repeating it on recycled rows has no further effect.
        viewHolder.tvMarket.getPaint().setFlags(viewHolder.tvMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //设置图片
        if (!list.get(position).getImgUrl().equals(viewHolder.ivGoodsImage.getTag())) {
            // Skipped when the view's tag already equals this item's image path, so a row rebound
            // to the same item is not requested again.
            displayImage(Uri.parse("http://img.shop.example/dpp" + list.get(position).getImgUrl()), viewHolder.ivGoodsImage);
            // Records the path just requested; the comparison above reads it on the next bind of
            // this view.
            viewHolder.ivGoodsImage.setTag(list.get(position).getImgUrl());
        }
        return convertView;
    }

    /**
     * Caches the row's views once per inflated row, so findViewById is not repeated on recycled
     * rows.
     */
    class ViewHolder {
        TextView tvTitle, tvSalePrice, tvMarket, tvSecond;
        SimpleDraweeView ivGoodsImage;
        ImageView ivLine;
    }

    /**
     * Builds a request decoded to dip2px(context, 100) square and passes the view's current
     * controller as the old one, so Fresco can reuse it instead of allocating a new controller.
     */
    public void displayImage(Uri uri, SimpleDraweeView draweeView) {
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
