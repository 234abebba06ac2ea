/*
 * Binds group-buy entries from a caller-supplied list into list rows, each showing the product
 * image, organiser avatar, title, prices, slots left and a running countdown. getView inflates a
 * row once and caches its widgets and a new CountDown in a ViewHolder, then on every bind refills
 * the row from the entry at its position. Each CountDown is also kept in a shared list so
 * closeThread can stop them all. The join button opens GroupDetailActivity only while that row's
 * countdown has not expired.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.RedPacketBean;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.CountDown;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
    /**
     * Holds the caller's own list object, not a copy, so getCount and getView read whatever the
     * caller has put in it.
     */
    ArrayList<RedPacketBean.GroupsBean> packetList = new ArrayList<>();
    Context context;
    /**
     * Holds one CountDown per inflated row; getView adds entries and nothing removes them, so its
     * size matches the number of row views created, not the number of items.
     */
    private List<CountDown> countDownList = new ArrayList<>();
    public RedPacketAdapter(ArrayList<RedPacketBean.GroupsBean> packetList, Context context) {
        this.packetList = packetList;
        this.context = context;

    }

    /**
     * Stops every CountDown created so far by calling setThreadClose on each one, skipping null
     * entries.
     */
    public void closeThread() {
        for (int i = 0; i < countDownList.size(); i++) {
            if (countDownList.get(i) != null) {
                countDownList.get(i).setThreadClose();
            }

        }
    }

    @Override
    public int getCount() {
        return packetList.size();
    }

    @Override
    public Object getItem(int position) {
        return packetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_redpacket, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.tvMarketPrice = (TextView) convertView.findViewById(R.id.tv_macket_price);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_left_count);
            viewHolder.ivGoodsImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_image);
            viewHolder.ivCountryImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_country);
            viewHolder.ivHeader = (SimpleDraweeView) convertView.findViewById(R.id.iv_header_red);
            viewHolder.ivBtn = (ImageView) convertView.findViewById(R.id.iv_join_group);
            viewHolder.llCountDown = (LinearLayout) convertView.findViewById(R.id.ll_red_count_down);
            viewHolder.countDown = new CountDown(context, viewHolder.llCountDown, 1);
            // Registering the timer here lets closeThread reach timers of rows that are off screen
            // or recycled.
            countDownList.add(viewHolder.countDown);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // The stored image path is relative, so it is appended to the fixed image host prefix.
        displayImage(Uri.parse("http://img.shop.example/dpp" + packetList.get(position).getImgUrl()), viewHolder.ivGoodsImage);
        if(!TextUtils.isEmpty(packetList.get(position).getHeadimgUrl())){
            // Avatar URLs that already start with "http" are used as they are; others get the same
            // host prefix as the product image.
            displayImage(Uri.parse(packetList.get(position).getHeadimgUrl().startsWith("http") ?
                    packetList.get(position).getHeadimgUrl() : "http://img.shop.example/dpp" + packetList.get(position).getHeadimgUrl()), viewHolder.ivHeader);
            viewHolder.ivHeader.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivHeader.setBackground(context.getResources().getDrawable(R.mipmap.ic_head_default));
        }

        if (!TextUtils.isEmpty(packetList.get(position).getHeadimgUrl())) {
            displayImage(Uri.parse(packetList.get(position).getHeadimgUrl().startsWith("http") ?
                    packetList.get(position).getHeadimgUrl() : "http://img.shop.example/dpp" + packetList.get(position).getHeadimgUrl()), viewHolder.ivHeader);
            viewHolder.ivHeader.setVisibility(View.VISIBLE);
        } else {
            // A null avatar URL hides the header view, while an empty non-null one leaves it
            // visible.
            viewHolder.ivHeader.setVisibility(packetList.get(position).getHeadimgUrl() == null ? View.GONE : View.VISIBLE);
        }
        viewHolder.tvTitle.setText(packetList.get(position).getSeaInfo().getCountryName()+" "+packetList.get(position).getProductName());
        viewHolder.tvSalePrice.setText(""+packetList.get(position).getPrice());
        viewHolder.tvMarketPrice.setText("￥"+packetList.get(position).getMaxPrice());
        // OR-ing in the strike-through flag keeps the other paint flags and changes nothing when a
        // recycled view already has it.
        viewHolder.tvMarketPrice.getPaint().setFlags(viewHolder.tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Slots left is group size minus members joined, so 5 and 2 show 3.
        viewHolder.tvCount.setText(""+(packetList.get(position).getGroupCount()-packetList.get(position).getJoinCount()));

        int time = packetList.get(position).getTimeLeft();

        // Splits the remaining seconds into days, hours, minutes and seconds; for example 90061
        // gives d=1, h=1, m=1, s=1.
        int s = time % 60;
        int m = (time / 60) % 60;
        int h = ((time / 60) / 60) % 24;
        int d = ((time / 60) / 60) / 24;

        //开始倒计时
        viewHolder.countDown.beginTime(d, h, m, s);
        //参团
        viewHolder.ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on each bind so it captures this bind's position; an
                // expired countdown shows a toast instead of opening the detail screen.
                if (viewHolder.countDown.isTimeOut()){
                    ToastUtil.showToast("该团已满员或失效,请选择其他活动");
                }else {
                    Intent intent = new Intent(context, GroupDetailActivity.class);
                    // The detail screen receives the entry's order id along with fixed from and
                    // OrderState values.
                    intent.putExtra("Id", packetList.get(position).getOrderMainId());
                    intent.putExtra("from",3);
                    intent.putExtra("OrderState",9);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    class ViewHolder{
        private TextView tvTitle, tvSalePrice, tvMarketPrice;
        private ImageView ivBtn;
        private SimpleDraweeView ivGoodsImage;//商品主图
        private SimpleDraweeView ivCountryImage;
        private SimpleDraweeView ivHeader;
        private TextView tvCount;
        private LinearLayout llCountDown;
        private CountDown countDown;
    }
    /**
     * Loads the URI through Fresco, downsized to a 100dp square, and passes the view's current
     * controller as the old one so a recycled view swaps its image on the existing controller.
     */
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
