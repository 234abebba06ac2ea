/*
 * Adapts a list of group-buy products for a list view, one row per ProductsBean with a country
 * flag, product image, name and group price. Image paths from the beans are relative and get a
 * fixed image-host prefix here. setBeanList swaps in a new list, and the caller must then call
 * notifyDataSetChanged for the view to redraw.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.FreeDetailBean;

import java.util.List;

public class FreeDetailAdapter extends BaseAdapter {
    private List<FreeDetailBean.ProductsBean> beanList ;
    private Context context;

    public FreeDetailAdapter(List<FreeDetailBean.ProductsBean> beanList, Context context) {
        this.beanList = beanList;
        this.context = context;
    }
    /**
     * Only swaps the reference; the list view keeps its old rows until notifyDataSetChanged is
     * called.
     */
    public void setBeanList(List<FreeDetailBean.ProductsBean> beanList){
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_free_detail,parent,false);
            viewHolder.ivFlag = (SimpleDraweeView) convertView.findViewById(R.id.iv_flag);
            viewHolder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.tvPriceOld = (TextView) convertView.findViewById(R.id.tv_pro_price_old);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each bean must have non-null sea info; an empty country image hides the flag instead of
        // loading a bare prefix.
        if (TextUtils.isEmpty(beanList.get(position).getSeaInfo().getCountryImg())) {
            viewHolder.ivFlag.setVisibility(View.GONE);
        } else {
            viewHolder.ivFlag.setVisibility(View.VISIBLE);
            viewHolder.ivFlag.setImageURI("http://img.images.example/dpp" + beanList.get(position).getSeaInfo().getCountryImg());
        }
        viewHolder.ivImage.setImageURI("http://img.images.example/dpp" + beanList.get(position).getImgUrl());
        // Joins the country name and the product name with a single space, each optional: for
        // country "A" and name "B" it shows "A B"; for an empty country it shows " B"; for an
        // empty name it shows "A".
        viewHolder.tvName.setText((TextUtils.isEmpty(beanList.get(position).getSeaInfo().getCountryName()) ? "" : beanList.get(position).getSeaInfo().getCountryName()) +
                (TextUtils.isEmpty(beanList.get(position).getName()) ? "" : " " + beanList.get(position).getName()));
        // Shows the maximum group price after a fixed label and currency sign.
        viewHolder.tvPriceOld.setText("拼团价￥" + beanList.get(position).getMaxGroupPrice());

        return convertView;
    }

    class ViewHolder{
        SimpleDraweeView ivFlag , ivImage ;
        TextView tvName , tvPriceOld ;
    }
}
