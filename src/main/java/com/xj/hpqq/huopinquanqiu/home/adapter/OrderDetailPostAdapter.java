/*
 * Lists an order's products, each with its image and name. A shipping-fee line shows only on the
 * last row of each run of consecutive products that share a template ID. The label is the item's
 * extended shipping name, or 快递 when that name is empty, followed by the item's freight in 元.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.OrderDetailBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class OrderDetailPostAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.OrderDetailsBean> listDetail;

    public OrderDetailPostAdapter(Context context, List<OrderDetailBean.OrderDetailsBean> list) {
        this.context = context;
        listDetail = list;
    }

    @Override
    public int getCount() {
        return listDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return listDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root element's layout parameters are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_post_detail, null);
            holder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            holder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            holder.tvExpressPrice = (TextView) convertView.findViewById(R.id.tv_express_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailBean.OrderDetailsBean bean = listDetail.get(position);
        holder.tvProName.setText(bean.getProductName());
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + bean.getImgUrl(), holder.ivImage, 100, 100);
        // Each row builds its label from its own item, so the fee line shows the name and freight
        // of the run's last product.
        String name = "快递";
        if (!TextUtils.isEmpty(bean.getExtend().getSTName())) {
            name = bean.getExtend().getSTName();
        }

        // A single product is the end of the only run, so its fee always shows.
        if (listDetail.size() == 1) {
            holder.tvExpressPrice.setVisibility(View.VISIBLE);
            holder.tvExpressPrice.setText(name + " ： " + bean.getExtend().getFreight() + "元");
        } else {
            // A non-last row shows the fee only if the next row's template differs. So [A, A, B]
            // hides row 0 and shows row 1 with A's fee.
            if (position < listDetail.size() - 1) {
                if (listDetail.get(position).getExtend().getTemplateId() != listDetail.get(position + 1).getExtend().getTemplateId()) {
                    holder.tvExpressPrice.setVisibility(View.VISIBLE);
                    holder.tvExpressPrice.setText(name + " ： " + bean.getExtend().getFreight() + "元");
                } else {
                    // GONE is set explicitly because a recycled cell may still be visible from an
                    // earlier row.
                    holder.tvExpressPrice.setVisibility(View.GONE);
                }
            } else {
                // The last row always shows the fee, as it ends the final run. With [A, A, B], row 2
                // shows B's fee; with [A, B, B], row 2 shows the second run's fee.
                if (position == listDetail.size() - 1 && position > 0) {
                    holder.tvExpressPrice.setVisibility(View.VISIBLE);
                    holder.tvExpressPrice.setText(name + " ： " + bean.getExtend().getFreight() + "元");
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivImage;
        TextView tvProName, tvExpressPrice;
    }
}
