/*
 * Shows coupons as colored cards in one of two modes, fixed by the constructor that is used. The
 * one-list constructor shows the user's own coupons (MineCouponBean). The second shows
 * order-confirmation coupons (OrderConfirm.CouponsBean) with a radio button and a preselected row.
 * The isShowCheck flag picks which list getCount, getItem and getView read, so the other list is
 * never read. Each row is styled from the coupon's color string and then labeled from its present,
 * mall and amount fields, with the same labeling rules in both modes.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineCouponBean;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCouponActivity;

import java.util.List;

public class MineCouponAdapter extends BaseAdapter {
    private MineCouponActivity context;
    private List<MineCouponBean.ResultsBean> resultsBeanList;
    /**
     * Coupons for selection mode; stays null when the one-list constructor is used.
     */
    private List<OrderConfirm.CouponsBean> couponsBeanList;
    /**
     * True only through the second constructor; it sends every read to couponsBeanList and lets
     * colored cards show the radio button.
     */
    private boolean isShowCheck = false;
    /**
     * Position of the row whose radio button is checked; -1 means no row.
     */
    private int index = -1;
    public MineCouponAdapter(MineCouponActivity context, List<MineCouponBean.ResultsBean> resultsBeanList) {
        this.context = context;
        this.resultsBeanList = resultsBeanList;
    }

    public MineCouponAdapter(MineCouponActivity context, List<OrderConfirm.CouponsBean> couponsBeanList,boolean isShowCheck,int index) {
        this.context = context;
        this.couponsBeanList = couponsBeanList;
        this.isShowCheck = isShowCheck;
        this.index = index;
    }

    /**
     * Changes what is shown only while isShowCheck is false, because selection mode reads
     * couponsBeanList.
     */
    public void setResultsBeanList(List<MineCouponBean.ResultsBean> resultsBeanList) {

        this.resultsBeanList = resultsBeanList;
    }

    @Override
    public int getCount() {
        return isShowCheck?couponsBeanList.size():resultsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return isShowCheck?couponsBeanList.get(position):resultsBeanList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvTypeDesc = (TextView) convertView.findViewById(R.id.tv_type_desc);
            viewHolder.tvPriceDesc = (TextView) convertView.findViewById(R.id.tv_price_desc);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.llBack = (LinearLayout) convertView.findViewById(R.id.ll_back);
            viewHolder.tvRMB = (TextView) convertView.findViewById(R.id.tv_rmb);
            viewHolder.cb_default = (RadioButton) convertView.findViewById(R.id.cb_default);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets the checked state explicitly, so a recycled row never keeps another
        // row's check. With index 2, only row 2 is checked and rows 0, 1 and 3 are cleared.
        if(index!=-1){
            if(index==position){
                viewHolder.cb_default.setChecked(true);
            }else{
                viewHolder.cb_default.setChecked(false);
            }
        }else{
            viewHolder.cb_default.setChecked(false);
        }
        String color ;
        if(isShowCheck){
            color = couponsBeanList.get(position).getColor();
        }else{
            color = resultsBeanList.get(position).getColor();
        }
        // The color string picks the card background and one text color for the type, price
        // description, currency sign and price; a string that matches no case leaves the styling
        // the reused view already had.
        switch (color) {
            case "red":
                viewHolder.llBack.setBackgroundResource(R.mipmap.ic_coupon_red);
                viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.main_red));
                viewHolder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.main_red));
                viewHolder.tvRMB.setTextColor(context.getResources().getColor(R.color.main_red));
                viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.main_red));
                // Red and blue cards show the radio button in selection mode.
                if (isShowCheck)
                    viewHolder.cb_default.setVisibility(View.VISIBLE);
                break;
            case "blue":
                viewHolder.llBack.setBackgroundResource(R.mipmap.ic_coupon_blue);
                viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.blue));
                viewHolder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.blue));
                viewHolder.tvRMB.setTextColor(context.getResources().getColor(R.color.blue));
                viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.blue));
                if (isShowCheck)
                    viewHolder.cb_default.setVisibility(View.VISIBLE);
                break;
            case "hui":
                viewHolder.llBack.setBackgroundResource(R.mipmap.ic_coupon_gray);
                viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.c_666666));
                viewHolder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.c_666666));
                viewHolder.tvRMB.setTextColor(context.getResources().getColor(R.color.c_666666));
                viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.c_666666));
                // Gray cards hide the radio button in both modes, and INVISIBLE keeps its space in
                // the row.
                viewHolder.cb_default.setVisibility(View.INVISIBLE);
                break;
            case "purple":
                viewHolder.llBack.setBackgroundResource(R.mipmap.ic_coupon_purple);
                viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.purple));
                viewHolder.tvPriceDesc.setTextColor(context.getResources().getColor(R.color.purple));
                viewHolder.tvRMB.setTextColor(context.getResources().getColor(R.color.purple));
                viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.purple));
                // Purple hides the button first and shows it again only in selection mode, so
                // outside that mode a recycled purple row has no visible button.
                viewHolder.cb_default.setVisibility(View.INVISIBLE);
                if (isShowCheck)
                    viewHolder.cb_default.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (isShowCheck) {
            OrderConfirm.CouponsBean resultsBean = couponsBeanList.get(position);
            // A nonzero present id marks an activity coupon, shown with its coupon name. Otherwise
            // a positive mall id gives a shop coupon limited to that mall's name, and a mall id of
            // 0 gives a store-wide coupon. A negative mall id sets neither label and leaves the
            // view's earlier text.
            if (resultsBean.getPresentId() != 0) {
                viewHolder.tvType.setText("活动券");
                viewHolder.tvTypeDesc.setText(resultsBean.getCouponName());
            }
            else{
                if (resultsBean.getMallId() > 0) {
                    viewHolder.tvTypeDesc.setText("仅"+resultsBean.getMallName());
                    viewHolder.tvType.setText("店铺券");
                } else if (resultsBean.getMallId() == 0) {
                    viewHolder.tvTypeDesc.setText("全场通用");
                    viewHolder.tvType.setText("通用券");
                }
            }
            // Only the bare amount goes here; the currency sign is the separate tvRMB view, which
            // this method only colors.
            viewHolder.tvPrice.setText(String.valueOf(resultsBean.getCouponMoney()));
            // A threshold of 0 shows the no-minimum label. Otherwise the text puts the threshold
            // before the discount, so fullMoney 100 and couponMoney 20 give 满100减20.
            if (resultsBean.getFullMoney() == 0) {
                viewHolder.tvPriceDesc.setText("无门槛优惠券");
            } else {
                viewHolder.tvPriceDesc.setText("满" + resultsBean.getFullMoney() + "减" + resultsBean.getCouponMoney());
            }
            // Validity shown as the start and end values joined by a hyphen.
            viewHolder.tvTime.setText(resultsBean.getS() + "-" + resultsBean.getE());
        } else {
            // Produces the same card text as the selection branch, here from the user's own
            // coupon; only the order in which the labels are set differs.
            MineCouponBean.ResultsBean resultsBean = resultsBeanList.get(position);
            viewHolder.tvPrice.setText(String.valueOf(resultsBean.getCouponMoney()));
            if (resultsBean.getFullMoney() == 0) {
                viewHolder.tvPriceDesc.setText("无门槛优惠券");
            } else {
                viewHolder.tvPriceDesc.setText("满" + resultsBean.getFullMoney() + "减" + resultsBean.getCouponMoney());
            }
            viewHolder.tvTime.setText(resultsBean.getS() + "-" + resultsBean.getE());

            if (resultsBean.getPresentId() != 0) {
                viewHolder.tvType.setText("活动券");
                viewHolder.tvTypeDesc.setText(resultsBean.getCouponName());
            }
            else{
                if (resultsBean.getMallId() > 0) {
                    viewHolder.tvTypeDesc.setText("仅"+resultsBean.getMallName());
                    viewHolder.tvType.setText("店铺券");
                } else if (resultsBean.getMallId() == 0) {
                    viewHolder.tvTypeDesc.setText("全场通用");
                    viewHolder.tvType.setText("通用券");
                }
            }

        }

        return convertView;
    }

    /**
     * Cached in the row's tag so that rebinding a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tvType;
        TextView tvPrice;
        TextView tvTypeDesc;
        TextView tvPriceDesc;
        TextView tvTime;
        TextView tvRMB;
        LinearLayout llBack;
        RadioButton cb_default;
    }
}
