/*
 * Shows the product lines of one order as list rows: name, price, count, spec, an optional
 * activity tag and an image that opens the product page. The rows come from the bean given to the
 * constructor and can be swapped with setResultsBeanList. getCount, getItem and getView all read
 * that same list. Each row's child views are cached in a ViewHolder stored in the row's tag.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class OrderDetailProductAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.OrderDetailsBean> resultsBeanList;
    private OrderDetailBean orderDetailBean;

    public OrderDetailProductAdapter(Context context, OrderDetailBean orderDetailBean) {
        this.context = context;
        this.orderDetailBean = orderDetailBean;
        // The list is read from the bean once, here; if the bean returned null, getCount throws on
        // the first layout pass.
        this.resultsBeanList = orderDetailBean.getOrderDetails();
    }

    /**
     * Replaces the rows without redrawing; the new list shows after notifyDataSetChanged or the
     * next getView pass.
     */
    public void setResultsBeanList(List<OrderDetailBean.OrderDetailsBean> resultsBeanList) {
        this.resultsBeanList = resultsBeanList;
    }

    @Override
    public int getCount() {
        return resultsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, the layout is inflated and its views are cached in a ViewHolder
        // kept as the tag. A reused row gets the cached views back from the tag instead of calling
        // findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
            viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.tvProPrice = (TextView) convertView.findViewById(R.id.tv_pro_price);
            viewHolder.tvProStyle = (TextView) convertView.findViewById(R.id.tv_pro_style);
            viewHolder.tvProNumber = (TextView) convertView.findViewById(R.id.tv_pro_number);
            viewHolder.tvFullType = (TextView) convertView.findViewById(R.id.tv_full_type);
            viewHolder.ivProImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_pro_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetailBean.OrderDetailsBean resultsBean = resultsBeanList.get(position);
        viewHolder.tvProName.setText(resultsBean.getProductName());
        viewHolder.tvProPrice.setText("￥" + resultsBean.getProductPrice());
        viewHolder.tvProNumber.setText("X" + resultsBean.getProductCount());
        viewHolder.tvProStyle.setText("规格：" + resultsBean.getProductDesc());

        // The tag shows only for an activity whose type contains 满赠, wrapped in 【】; a null
        // activity or any other type hides it. Every branch sets visibility, because a recycled
        // row may still show the tag from its previous item.
        if (resultsBean.getActivity() == null) {
            viewHolder.tvFullType.setVisibility(View.GONE);
        } else if (resultsBean.getActivity().getType().contains("满赠")) {
            viewHolder.tvFullType.setVisibility(View.VISIBLE);
            viewHolder.tvFullType.setText("【" + resultsBean.getActivity().getType() + "】");
        } else {
            viewHolder.tvFullType.setVisibility(View.GONE);
        }

        // The stored image path is appended to a fixed host prefix and loaded at 100 by 100.
        DimensionConversionUtil.displayImage(context, "http://img.shop-images.example/dpp" + resultsBean.getImgUrl(), viewHolder.ivProImage, 100, 100);

        // The click handler reads the row index back from this tag.
        viewHolder.ivProImage.setTag(position);
        viewHolder.ivProImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gift items of a "满赠" activity do not open the product page
                if (resultsBeanList.get((Integer) v.getTag()).getActivity() !=null && resultsBeanList.get((Integer) v.getTag()).getActivity().getType().contains("满赠")){

                }else {
                    // Reached for a null activity or a type without 满赠; the product id travels as
                    // the ProductId extra.
                    Intent intent = new Intent(context, OtherFragmentGoodsInfoAcitivty.class);
                    intent.putExtra("ProductId", resultsBeanList.get((Integer) v.getTag()).getProductId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's child views, filled once when the row is inflated.
     */
    class ViewHolder {
        SimpleDraweeView ivProImage;
        TextView tvProName, tvProPrice, tvProStyle, tvProNumber, tvFullType;
    }


}
