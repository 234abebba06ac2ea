/*
 * Grid adapter for the quick-entrance icons, where each cell shows one entry's name and icon. The
 * screen width is read once in the constructor, and each newly inflated cell is sized to an equal
 * share of it so all entries fit across one screen width. Recycled cells reuse their ViewHolder
 * and only get new text and a new image.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.ShopDecorateEntranceBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class FastEnterGridAdapter extends BaseAdapter {
    private List<ShopDecorateEntranceBean.ShopDecorateEntranceBeans> entranceBeansList;
    private Context context;
    /**
     * Screen width in pixels, taken from the default display when the adapter is built and not
     * updated afterwards.
     */
    private int width;
    /**
     * Reassigned on each inflation, so each cell gets its own LayoutParams object rather than
     * sharing one.
     */
    private LinearLayout.LayoutParams layoutParams;

    public FastEnterGridAdapter(List<ShopDecorateEntranceBean.ShopDecorateEntranceBeans> entranceBeansList, Context context) {
        this.entranceBeansList = entranceBeansList;
        this.context = context;
        /**获取屏幕宽度*/
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return entranceBeansList.size();
    }

    @Override
    public Object getItem(int position) {
        return entranceBeansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fast_enter, parent, false);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Splits the screen evenly across all entries. For example, a 1080 px screen with 4
            // entries gives 270 px per cell, and integer division drops any remainder. For an
            // empty list getCount is zero, so this division is never reached. The width is set
            // only when a cell is inflated, so a recycled cell keeps the width it got then.
            layoutParams.width = width / entranceBeansList.size() ;
            viewHolder.linearLayout.setLayoutParams(layoutParams);
            viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(entranceBeansList.get(position).getName());
        // Entry image paths are relative and get the image host prefix before loading.
        DimensionConversionUtil.displayImage(context, "http://img.mall.example/dpp" + entranceBeansList.get(position).getImgUrl(), viewHolder.imageView, 20,20);
        return convertView;
    }

    class ViewHolder {
        LinearLayout linearLayout;
        SimpleDraweeView imageView;
        TextView textView;
    }
}
