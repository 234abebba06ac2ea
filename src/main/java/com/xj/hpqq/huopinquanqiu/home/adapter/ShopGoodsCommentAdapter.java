/*
 * Binds product review entries into list rows that show the reviewer's name, avatar, comment text,
 * a star rating and up to four review photos. getView inflates a row once and caches its widgets
 * in a ViewHolder. On every bind it resets each widget from the entry at that position, because
 * recycled rows still hold the previous entry's images and colours. Remote images go through
 * displayImage, which asks Fresco for a copy downsampled to a 70dp square and reuses the view's
 * existing controller.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.ShopGoodsCommentBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.ArrayList;

public class ShopGoodsCommentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, and getCount and getView read that
     * list directly.
     */
    private ArrayList<ShopGoodsCommentBean.ResultsBean> list = new ArrayList<>();
    Context context;

    public ShopGoodsCommentAdapter(ArrayList<ShopGoodsCommentBean.ResultsBean> list, Context context) {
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
            // Inflating with parent and false gives the row its layout params from the parent
            // without attaching it, since the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_comment, parent, false);
            viewHolder.tvUseName = (TextView) convertView.findViewById(R.id.tv_use_name);
            viewHolder.tvUseComment = (TextView) convertView.findViewById(R.id.tv_use_comment);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            viewHolder.iv1 = (SimpleDraweeView) convertView.findViewById(R.id.iv1);
            viewHolder.iv2 = (SimpleDraweeView) convertView.findViewById(R.id.iv2);
            viewHolder.iv3 = (SimpleDraweeView) convertView.findViewById(R.id.iv3);
            viewHolder.iv4 = (SimpleDraweeView) convertView.findViewById(R.id.iv4);
            viewHolder.imageHeader = (SimpleDraweeView) convertView.findViewById(R.id.use_header);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvUseName.setText(list.get(position).getNikName());
        // A null or empty comment shows a fixed placeholder message instead of a blank line.
        viewHolder.tvUseComment.setText(TextUtils.isEmpty(list.get(position).getDPContent()) ? "此用户没有填写评论!" : list.get(position).getDPContent());
        LayerDrawable layerDrawable = (LayerDrawable) viewHolder.ratingBar.getProgressDrawable();
        if (TextUtils.isEmpty(list.get(position).getHeadUrl())) {
            // Clearing the controller drops any avatar a recycled row was showing so the default
            // background shows through.
            viewHolder.imageHeader.setController(null);
            viewHolder.imageHeader.setBackground(context.getResources().getDrawable(R.mipmap.use_header_default));
        } else {
            displayImage(Uri.parse(list.get(position).getHeadUrl()), viewHolder.imageHeader);
        }
        // Ratings up to 4 tint layer 2 of the bar's progress drawable with viewfinder_laser and
        // higher ones with gridview_text_red, so 4.0 gets the first colour and 5.0 the second; the
        // tint is set on every bind because rows are reused.
        if (list.get(position).getDPStar() <= 4) {
            layerDrawable.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.viewfinder_laser),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            layerDrawable.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.gridview_text_red),
                    PorterDuff.Mode.SRC_ATOP);
        }
        viewHolder.ratingBar.setRating(list.get(position).getDPStar());
        if (list.get(position).getImgUrls() != null && list.get(position).getImgUrls().size() > 0) {
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            // All four slots are cleared first so a recycled row never keeps photos from an
            // earlier review.
            viewHolder.iv1.setController(null);
            viewHolder.iv2.setController(null);
            viewHolder.iv3.setController(null);
            viewHolder.iv4.setController(null);
            // Only the first four URLs map to iv1 to iv4; with two URLs, iv3 and iv4 stay empty,
            // and a fifth or later URL is ignored.
            for (int i = 0; i < list.get(position).getImgUrls().size(); i++) {
                if (i == 0) {
                    // Review photo paths are relative and get the image host prefix.
                    displayImage(Uri.parse("http://img.shop.example/dpp" + list.get(position).getImgUrls().get(i)), viewHolder.iv1);
                } else if (i == 1) {
                    displayImage(Uri.parse("http://img.shop.example/dpp" + list.get(position).getImgUrls().get(i)), viewHolder.iv2);
                } else if (i == 2) {
                    displayImage(Uri.parse("http://img.shop.example/dpp" + list.get(position).getImgUrls().get(i)), viewHolder.iv3);
                } else if (i == 3) {
                    displayImage(Uri.parse("http://img.shop.example/dpp" + list.get(position).getImgUrls().get(i)), viewHolder.iv4);
                }
            }
        } else {
            // A review whose photo list is null or empty hides the whole photo row.
            viewHolder.linearLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvUseName, tvUseComment;
        SimpleDraweeView iv1, iv2, iv3, iv4;
        SimpleDraweeView imageHeader;
        LinearLayout linearLayout;
        RatingBar ratingBar;
    }

    public void displayImage(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(DimensionConversionUtil.dip2px(context,70), DimensionConversionUtil.dip2px(context,70)))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
