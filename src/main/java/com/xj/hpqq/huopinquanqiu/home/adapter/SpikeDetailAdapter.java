/*
 * Binds the products of one timed sale activity to list rows, each with an image, an optional
 * country flag and name, the current price, the market price struck through, and an action button.
 * The activity's begin time, compared with the clock on every bind, picks the button. Before the
 * start it toggles a reminder through a JSON POST, and the reply updates both the label and the
 * item's noticed flag. After the start it opens the goods detail screen with the product and
 * activity-item ids. The activity bean and its item list are shared by every row and are replaced
 * together by setList.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hadcn.davinci.DaVinci;
import cn.hadcn.davinci.http.OnDaVinciRequestListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.SpikeDetailBean;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.util.DateUtil;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpikeDetailAdapter extends BaseAdapter {
    /**
     * Current activity; its begin time decides each row's button mode and its id goes into every
     * reminder request.
     */
    private SpikeDetailBean.ActivitiesBean activitiesBeen;
    /**
     * Starts empty so getCount returns 0 when the activity carries no item list.
     */
    private List<SpikeDetailBean.ActivitiesBean.ObjectBean> list = new ArrayList<>();
    private Context context;

    public SpikeDetailAdapter(SpikeDetailBean.ActivitiesBean activitiesBeen, Context context) {
        this.activitiesBeen = activitiesBeen;
        // A null item list leaves the empty list in place instead of storing null.
        if (activitiesBeen.getObject() != null)
            list = activitiesBeen.getObject();
        this.context = context;
    }

    public void setList(SpikeDetailBean.ActivitiesBean activitiesBeen) {
        this.activitiesBeen = activitiesBeen;
        // A null item list keeps the items already shown, while the activity (begin time and id)
        // is still replaced.
        if (activitiesBeen.getObject() != null)
            list = activitiesBeen.getObject();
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
        final ViewHolder holder;
        // Each row is inflated once and its views are cached in a ViewHolder tag; recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spike_detail, null);
            holder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            holder.ivFlag = (SimpleDraweeView) convertView.findViewById(R.id.iv_flag);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPriceNow = (TextView) convertView.findViewById(R.id.tv_price_now);
            holder.tvPriceOld = (TextView) convertView.findViewById(R.id.tv_price_old);
            holder.tvBuy = (TextView) convertView.findViewById(R.id.tv_buy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SpikeDetailBean.ActivitiesBean.ObjectBean objectBean = list.get(position);
        // The flag shows only when sea info exists with a non-empty image path; otherwise GONE, so
        // a recycled row does not keep an earlier item's flag.
        if (objectBean.getSeaInfo() != null && !TextUtils.isEmpty(objectBean.getSeaInfo().getCountryImg())) {
            holder.ivFlag.setVisibility(View.VISIBLE);
            DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + objectBean.getSeaInfo().getCountryImg(), holder.ivFlag, 10, 10);
        } else {
            holder.ivFlag.setVisibility(View.GONE);
        }
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + objectBean.getProductImgUrl(), holder.ivImage, 50, 50);
        // With no country name the text starts with the two spaces, e.g. "Japan" and "Tea" give
        // "Japan  Tea", and none gives "  Tea".
        String con = "";
        if (objectBean.getSeaInfo() != null && !TextUtils.isEmpty(objectBean.getSeaInfo().getCountryName())) {
            con = objectBean.getSeaInfo().getCountryName();
        }

        holder.tvName.setText(con + "  " + objectBean.getProductName());
        // Appending "" turns the price into a string, so the CharSequence form of setText is used.
        holder.tvPriceNow.setText(objectBean.getPrice() + "");
        holder.tvPriceOld.setText("￥" + objectBean.getMarketPrice());
        // ORing keeps the paint's other flags, and setting the strike flag again on a recycled row
        // changes nothing.
        holder.tvPriceOld.getPaint().setFlags(holder.tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Begin time in seconds against current epoch seconds; e.g. begin 1000 and now 999999 ms
        // (999 s) gives 1000 > 999, so reminder mode.
        if (DateUtil.getSecondsFromDate(activitiesBeen.getBeginTime()) > System.currentTimeMillis() / 1000) {
            if (objectBean.isNoticed()) {
                holder.tvBuy.setText("取消提醒");
            } else
                holder.tvBuy.setText("提醒我");
            // The listener is set on every bind so a recycled button acts on this row's item, not
            // the one it showed before.
            holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LoadingDialog dialog = new LoadingDialog(context);
                    dialog.show();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ActivityId", activitiesBeen.getId());
                        // The item is read again from the list at click time using the captured
                        // position.
                        jsonObject.put("ProductId", list.get(position).getProductId());
                        // The same request is sent whichever label is showing; the reply's Success
                        // flag decides the new state.
                        DaVinci.with(context).getHttpRequest().doPost("http://www.shop.example/wap/commonnotice/spike", jsonObject, new OnDaVinciRequestListener() {
                            @Override
                            public void onDaVinciRequestSuccess(String s) {
                                dialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A reply without Success leaves the label and flag as they
                                    // were; the loading dialog is already gone.
                                    if (jsonObject.has("Success")) {
                                        if (jsonObject.getBoolean("Success")) {
                                            // Label and item flag are updated together so a later
                                            // rebind of this item shows the same label.
                                            holder.tvBuy.setText("取消提醒");
                                            objectBean.setNoticed(true);
                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                            alertDialog.setTitle("提示");
                                            alertDialog.setMessage("微信登录用户可在微信公众号中关注“优品商城”，您心仪的商品开始抢购前三分钟将会通知您。");
                                            alertDialog.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                        } else {
                                            holder.tvBuy.setText("提醒我");
                                            objectBean.setNoticed(false);
                                            ToastUtil.showToast("取消提醒成功");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onDaVinciRequestFailed(String s) {
                                // On failure the label and noticed flag stay unchanged; only the
                                // dialog is closed and a toast shown.
                                dialog.dismiss();
                                ToastUtil.showToast("操作失败，请稍后再试");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Once the sale has started the button reads "buy now" and opens the detail screen
            // with the product id and, as SpikeId, the item's activity-full id.
            holder.tvBuy.setText("立即抢购");
            holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherFragmentGoodsInfoAcitivty.class);
                    intent.putExtra("ProductId", list.get(position).getProductId());
                    intent.putExtra("SpikeId", list.get(position).getActivityFullId());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivImage, ivFlag;
        TextView tvName, tvPriceNow, tvPriceOld, tvBuy;
    }
}
