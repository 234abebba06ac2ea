/*
 * Lists group-buying products on the home page. Each row shows an image, name, group price,
 * struck-through original price, sold count, an optional country flag and up to two buyer head
 * images. Rows are recycled through a ViewHolder, and each optional view is explicitly shown or
 * hidden on every bind so a recycled row does not keep another product's flag or heads. Product
 * and flag image paths get the image host prefix, while head image entries are passed as they are.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.GroupIndexBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class HomeGroupAdapter extends BaseAdapter {

    private Context context;
    private List<GroupIndexBean.ResultsBean> resultsBeanList;


    public HomeGroupAdapter(Context context, List<GroupIndexBean.ResultsBean> resultsBeanList) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_detail, parent, false);
            holder.ivHead1 = (SimpleDraweeView) convertView.findViewById(R.id.iv_head1);
            holder.ivHead2 = (SimpleDraweeView) convertView.findViewById(R.id.iv_head2);
            holder.ivPro = (SimpleDraweeView) convertView.findViewById(R.id.iv_pro);
            holder.ivFlag = (SimpleDraweeView) convertView.findViewById(R.id.iv_flag);

            holder.tvPriceNow = (TextView) convertView.findViewById(R.id.tv_price_now);
            holder.tvPriceOld = (TextView) convertView.findViewById(R.id.tv_price_old);
            holder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            holder.tvPriceSale = (TextView) convertView.findViewById(R.id.tv_pro_sale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupIndexBean.ResultsBean resultsBean = resultsBeanList.get(position);
        // The fields below are read from the product data without a null check, so each result
        // must carry it.
        GroupIndexBean.ResultsBean.ProductdataBean productsB = resultsBean.getProductdata();

        DimensionConversionUtil.displayImage(context, "http://img.mall.example/dpp" + productsB.getImgUrl(), holder.ivPro, 180, 120);
        holder.tvProName.setText(productsB.getName());
        // The current price is the minimum group-buying price, and the old price is the maximum
        // product price.
        holder.tvPriceNow.setText("￥" + productsB.getMinGroupBuyingPrice());
        holder.tvPriceOld.setText("￥" + productsB.getMaxProductPrice());
        // ORs the strike-through bit into the existing paint flags. Earlier flags stay, and
        // repeating this on a recycled row changes nothing.
        holder.tvPriceOld.getPaint().setFlags(holder.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // With 12 joined buyers, this shows 已售12件.
        holder.tvPriceSale.setText("已售" + productsB.getJoined() + "件");

        // The flag shows only when both seaInfo and its country image are present; otherwise it is
        // hidden.
        if (resultsBeanList.get(position).getSeaInfo() != null && resultsBeanList.get(position).getSeaInfo().getCountryImg() != null) {
            holder.ivFlag.setVisibility(View.VISIBLE);
            DimensionConversionUtil.displayImage(context, "http://img.mall.example/dpp" + resultsBeanList.get(position).getSeaInfo().getCountryImg(), holder.ivFlag, 5, 5);
        } else {
            holder.ivFlag.setVisibility(View.GONE);
        }

        // The first head slot shows only for a non-null, non-empty list whose first entry is a
        // non-empty string; a null or empty entry hides it.
        if (productsB.getHeadImgs() != null) {
            if (productsB.getHeadImgs().size() !=0 &&  !TextUtils.isEmpty(productsB.getHeadImgs().get(0))) {
                holder.ivHead1.setVisibility(View.VISIBLE);
                // Head image entries are loaded as given, without the image host prefix.
                DimensionConversionUtil.displayImage(context, productsB.getHeadImgs().get(0), holder.ivHead1, 30, 30);
            } else{
                holder.ivHead1.setVisibility(View.GONE);
            }
        } else {
            holder.ivHead1.setVisibility(View.GONE);
        }

        if (productsB.getHeadImgs() != null) {
            // The second slot needs at least two entries. For example, a list with one image shows
            // head 1 and hides head 2.
            if (productsB.getHeadImgs().size() >= 2 && !TextUtils.isEmpty(productsB.getHeadImgs().get(1))) {
                holder.ivHead2.setVisibility(View.VISIBLE);
                DimensionConversionUtil.displayImage(context, productsB.getHeadImgs().get(1), holder.ivHead2, 30, 30);
            } else{
                holder.ivHead2.setVisibility(View.GONE);
            }
        } else {
            holder.ivHead2.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivHead1;
        SimpleDraweeView ivHead2;
        SimpleDraweeView ivPro;
        SimpleDraweeView ivFlag;

        TextView tvPriceNow;
        TextView tvPriceOld;
        TextView tvProName;
        TextView tvPriceSale;
    }
}
