/*
 * Lists home page coupons and lets the user claim one or go use one already claimed. Each row is
 * styled from the coupon's colour and its grab flag. The action button either opens
 * ClassifyDetailActivity for a claimed coupon or posts a claim request for an unclaimed one. A
 * successful claim flips the coupon's grab flag in the list this adapter holds and refreshes the
 * view, so the same row redraws with the use button. setList swaps in a new list.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.HomeCouponBean;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCouponAdapter extends BaseAdapter {

    private Context context;
    private List<HomeCouponBean.CouponsBean> couponsBeanList;


    public HomeCouponAdapter(Context context, List<HomeCouponBean.CouponsBean> couponsBeanList) {
        this.context = context;
        this.couponsBeanList = couponsBeanList;

    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged for the list view to
     * show the new data.
     */
    public void setList(List<HomeCouponBean.CouponsBean> couponsBeanList) {
        this.couponsBeanList = couponsBeanList;
    }

    @Override
    public int getCount() {
        return couponsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_coupon, parent, false);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvTypeDesc = (TextView) convertView.findViewById(R.id.tv_type_desc);
            holder.tvPriceDesc = (TextView) convertView.findViewById(R.id.tv_price_desc);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.llBack = (LinearLayout) convertView.findViewById(R.id.ll_back);
            holder.tvRMB = (TextView) convertView.findViewById(R.id.tv_rmb);
            holder.tvGet = (TextView) convertView.findViewById(R.id.tv_get);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeCouponBean.CouponsBean resultsBean = couponsBeanList.get(position);

        String color = resultsBean.getColor();

        // Switching on a String throws NullPointerException for null, so every coupon needs a
        // colour. red and green share the red style, and hui and gray share the gray style. Any
        // other value matches no case and leaves the row's previous colours, which on a recycled
        // row belong to another coupon.
        switch (color) {
            case "red":
            case "green":
                holder.llBack.setBackgroundResource(R.mipmap.ic_coupon_red);
                holder.tvType.setTextColor(context.getResources().getColor(R.color.main_red));
                holder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.main_red));
                holder.tvRMB.setTextColor(context.getResources().getColor(R.color.main_red));
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.main_red));
                break;
            case "blue":
                holder.llBack.setBackgroundResource(R.mipmap.ic_coupon_blue);
                holder.tvType.setTextColor(context.getResources().getColor(R.color.c_blue));
                holder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.c_blue));
                holder.tvRMB.setTextColor(context.getResources().getColor(R.color.c_blue));
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.c_blue));
                break;
            case "hui":
            case "gray":
                holder.llBack.setBackgroundResource(R.mipmap.ic_coupon_gray);
                holder.tvType.setTextColor(context.getResources().getColor(R.color.c_666666));
                holder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.c_666666));
                holder.tvRMB.setTextColor(context.getResources().getColor(R.color.c_666666));
                holder.tvPrice.setTextColor(context.getResources().getColor(R.color.c_666666));
                break;
        }

        // A grabbed coupon shows 去使用 in red; an unclaimed one shows 领取 in dark gray.
        if (resultsBean.isGrab()) {
            holder.tvGet.setText("去使用");
            holder.tvGet.setTextColor(context.getResources().getColor(R.color.main_red));
        } else {
            holder.tvGet.setText("领取");
            holder.tvGet.setTextColor(context.getResources().getColor(R.color.c_4E4E4E));
        }

        // The position rides on the button's tag. At click time the handler reads it back and
        // looks the coupon up again in the current list, so the grab check uses the flag as it is
        // then.
        holder.tvGet.setTag(position);
        holder.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponsBeanList.get((int)v.getTag()).isGrab()) {
                    //跳转到使用
                    Intent intent = new Intent(context, ClassifyDetailActivity.class);
                    // Opens the detail screen with HomeType 2, search 99 and the coupon Id as
                    // extras.
                    intent.putExtra("HomeType", 2);
                    intent.putExtra("search", 99);
                    intent.putExtra("HomeCouponId", couponsBeanList.get((int) v.getTag()).getId());
                    context.startActivity(intent);
                } else {
                    //领券
                    doRequestGetCoupon((int) v.getTag());
                }
            }
        });

        holder.tvTypeDesc.setText(resultsBean.getCouponName());
        // Money values are cast to int, so fractions are cut off. For example, a full money of
        // 99.9 shows as 满99元可使用.
        holder.tvPriceDesc.setText("满" + (int) resultsBean.getFullMoney() + "元可使用");
        holder.tvPrice.setText(String.valueOf((int) resultsBean.getCouponMoney()));
        // The validity period is shown as the start and end values joined by a hyphen.
        holder.tvTime.setText(resultsBean.getS() + "-" + resultsBean.getE());

        // Only types 1, 2 and 4 set a label. Any other type leaves the text of the last coupon
        // bound to this recycled row.
        switch (resultsBean.getCouponType()) {
            case 1:
                holder.tvType.setText("通用券");
                break;
            case 2:
                holder.tvType.setText("商品券");
                break;
            case 4:
                holder.tvType.setText("品类券");
                break;
        }

        return convertView;
    }

    /**
     * Sends the coupon's ActivityId and Id to the claim endpoint. Any success callback counts as a
     * claim: the body is not examined, the coupon at position is marked grabbed, and
     * notifyDataSetChanged redraws the rows. A failure only shows a toast and leaves the flag
     * unchanged, so the button still offers 领取.
     */
    private void doRequestGetCoupon(final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ActivityId", couponsBeanList.get(position).getActivityId());
            jsonObject.put("Id", couponsBeanList.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DaVinci.with(context).getHttpRequest()
                .doPost("http://www.mall.example/homePageCouponActivity/grabnew", jsonObject, new OnDaVinciRequestListener() {
                    @Override
                    public void onDaVinciRequestSuccess(String s) {
                        ToastUtil.showToast("领取成功！");
                        couponsBeanList.get(position).setGrab(true);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDaVinciRequestFailed(String s) {
                        ToastUtil.showToast("领取失败！");
                    }
                });
    }

    class ViewHolder {
        TextView tvType;
        TextView tvTypeDesc;
        TextView tvPrice;
        TextView tvPriceDesc;
        TextView tvTime;
        LinearLayout llBack;
        TextView tvRMB;
        TextView tvGet;
    }
}
