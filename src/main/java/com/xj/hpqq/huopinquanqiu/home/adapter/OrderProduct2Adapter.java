/*
 * Binds an order's product lines to cells showing the name, the price, the quantity after an X,
 * the specification and an image. The promotion label appears only when the line has an activity
 * whose type equals 满赠. A missing activity, or any other type, hides that label.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class OrderProduct2Adapter extends BaseAdapter{

    private Context context;
    /**
     * Refreshed from the list's size on each getCount call.
     */
    private int size;
    private List<OrderDetailBean.OrderDetailsBean> detailsBeanList;

    public OrderProduct2Adapter(Context context, List<OrderDetailBean.OrderDetailsBean> list) {
        this.context = context;
        detailsBeanList = list;
    }

    @Override
    public int getCount() {
        size = detailsBeanList.size();
        return detailsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against the parent with attachToRoot false, so the item's layout parameters
            // apply and the list attaches the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
            viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.tvProPrice = (TextView) convertView.findViewById(R.id.tv_pro_price);
            viewHolder.tvProStyle = (TextView) convertView.findViewById(R.id.tv_pro_style);
            viewHolder.tvProNumber = (TextView) convertView.findViewById(R.id.tv_pro_number);
            viewHolder.ivProImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_pro_icon);
            viewHolder.ivCanCgange = (ImageView) convertView.findViewById(R.id.iv_can_change);
            viewHolder.tvFullType = (TextView) convertView.findViewById(R.id.tv_full_type);
            viewHolder.tvExpPrice = (TextView) convertView.findViewById(R.id.tv_exp_price);
            viewHolder.llChangePost = (LinearLayout) convertView.findViewById(R.id.ll_change_post);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every text is set on each bind, so a recycled cell never shows an earlier line's values.
        OrderDetailBean.OrderDetailsBean resultsBean = detailsBeanList.get(position);
        viewHolder.tvProName.setText(resultsBean.getProductName());
        viewHolder.tvProPrice.setText("￥" + resultsBean.getProductPrice());
        viewHolder.tvProNumber.setText("X" + resultsBean.getProductCount());
        viewHolder.tvProStyle.setText("规格：" + resultsBean.getProductDesc());
        // The image is requested on each bind with the size arguments 100, 100 and no tag check.
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + resultsBean.getImgUrl(), viewHolder.ivProImage, 100, 100);

        // The null check must come first because getType is read from the activity. Equals is
        // called on the type, so a present activity needs a non-null type.
        if (resultsBean.getActivity() == null) {
            viewHolder.tvFullType.setVisibility(View.GONE);
        } else if(resultsBean.getActivity().getType().equals("满赠")){
            viewHolder.tvFullType.setVisibility(View.VISIBLE);
            viewHolder.tvFullType.setText("【" + resultsBean.getActivity().getType() + "】");
        } else {
            // Any other type hides the label explicitly, since a recycled cell may have shown one.
            viewHolder.tvFullType.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvProName, tvProPrice, tvProStyle, tvProNumber, tvFullType, tvExpPrice;
        LinearLayout llChangePost;
        SimpleDraweeView ivProImage;
        ImageView ivCanCgange;

    }
}
