/*
 * Binds each recommended product of a group detail to an item_recommend_goods row, the same layout
 * ShopRecommendGoodsAdapter uses. A ViewHolder cached in the row's tag keeps the four views, and
 * each bind writes the name, the 已售…件 count, the ￥ price and a 100 by 100 dp picture.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.GroupDetailBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

/**
 * The products recommended on a group's detail: image, name, price and sold count.
 */
public class GroupRecommendGoodsAdapter extends BaseAdapter {
    /**
     * Kept by reference; the adapter never edits it, and changes to it show only after
     * notifyDataSetChanged.
     */
    private List<GroupDetailBean.RecommandsBean> list;
    private Context context;

    public GroupRecommendGoodsAdapter(List<GroupDetailBean.RecommandsBean> list, Context context) {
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
        // Views are looked up only on inflation; a reused row already carries its holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_goods, parent, false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvSaleCount = (TextView) convertView.findViewById(R.id.tv_sale_count);
            viewHolder.tvSalePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.imageGoods = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupDetailBean.RecommandsBean bean = list.get(position);
        viewHolder.tvTitle.setText(bean.getName());
        viewHolder.tvSaleCount.setText("已售" + bean.getSellCount() + "件");
        viewHolder.tvSalePrice.setText("￥" + bean.getPrice());
        // The image path is joined onto a fixed host; displayImage turns the dp size into pixels,
        // so 100 dp at a density of 2 decodes to 200 by 200.
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + bean.getImgUrl(), viewHolder.imageGoods, 100, 100);
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvSaleCount, tvSalePrice;
        SimpleDraweeView imageGoods;
    }
}
