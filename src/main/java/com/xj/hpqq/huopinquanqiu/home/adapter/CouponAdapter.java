/*
 * Adapter that shows one image row for each coupon activity entry of a shop decoration coupon
 * module. The list is pulled once from the nested bean in the constructor. Each row loads only
 * that entry's image, with the image host path prefixed, into the row's SimpleDraweeView.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateCouponBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<ShopDecorateCouponBean.MouduleContentBean.ShopDecorateCouponBeans.ActivityInfoBean> activityInfoBeanList;

    public CouponAdapter(Context context, ShopDecorateCouponBean shopDecorateCouponBean) {
        this.context = context;
        // Unwraps the module content in one chain, so every level of the bean must be non-null
        // when the adapter is built.
        this.activityInfoBeanList = shopDecorateCouponBean.getMouduleContent().getShopDecorateCoupon().getActivityInfo();
    }

    @Override
    public int getCount() {
        return activityInfoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return activityInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new item_navigation row and looks up
        // its image view again.
        View view = LayoutInflater.from(context).inflate(R.layout.item_navigation, parent, false);
        SimpleDraweeView ivImage = (SimpleDraweeView) view.findViewById(R.id.iv_image);
        DimensionConversionUtil.displayImage(context, "http://img.mall.example/dpp" + activityInfoBeanList.get(position).getImgUrl(), ivImage, 150, 100);
        return view;
    }
}
