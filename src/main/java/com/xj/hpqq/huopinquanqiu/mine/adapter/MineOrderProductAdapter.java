/*
 * Renders the nested product list inside each order row, filling item_order_product rows with one
 * line item's name, price, count, specification, a promotion tag and its image. MineOrderAdapter
 * creates one instance per order row and swaps its list on every bind through setResultsBeanList.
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
import com.xj.hpqq.huopinquanqiu.bean.MineOrderBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

public class MineOrderProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Line items of one order; must be non-null, since getCount reads its size.
     */
    private List<MineOrderBean.ResultsBean.DetailsBean> resultsBeanList;

    public MineOrderProductAdapter(Context context, List<MineOrderBean.ResultsBean.DetailsBean> resultsBeanList){
        this.context=context;
        this.resultsBeanList=resultsBeanList;
    }
    /**
     * 设置数据
     * @param resultsBeanList
     */
    public void setResultsBeanList(List<MineOrderBean.ResultsBean.DetailsBean> resultsBeanList) {
        // Replaces the reference only; MineOrderAdapter follows this with setAdapter so the list
        // redraws.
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
        ViewHolder viewHolder = null;
        // Views are looked up once per inflated row and cached in the tag for recycled rows.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
            viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.tvProPrice = (TextView) convertView.findViewById(R.id.tv_pro_price);
            viewHolder.tvProStyle = (TextView) convertView.findViewById(R.id.tv_pro_style);
            viewHolder.tvProNumber = (TextView) convertView.findViewById(R.id.tv_pro_number);
            viewHolder.tvFullType = (TextView) convertView.findViewById(R.id.tv_full_type);
            viewHolder.ivProImage=(SimpleDraweeView)convertView.findViewById(R.id.iv_pro_icon);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineOrderBean.ResultsBean.DetailsBean resultsBean=resultsBeanList.get(position);
        viewHolder.tvProName.setText(resultsBean.getProductName());
        viewHolder.tvProPrice.setText("￥"+resultsBean.getProductPrice());
        // The count shows as X plus productCount, so 3 gives X3; price and specification get the ￥
        // and 规格： prefixes.
        viewHolder.tvProNumber.setText("X"+resultsBean.getProductCount());
        viewHolder.tvProStyle.setText("规格："+resultsBean.getProductDesc());

        // Every branch sets tvFullType visibility, so a recycled row never shows a stale tag. No
        // activity hides it, and a type containing 满赠 shows it in brackets (type 满赠 shows 【满赠】).
        // Any other type hides it.
        if(resultsBean.getActivity()==null){
            viewHolder.tvFullType.setVisibility(View.GONE);
        }else if(resultsBean.getActivity().getType().contains("满赠")){//满赠
            viewHolder.tvFullType.setVisibility(View.VISIBLE);
            viewHolder.tvFullType.setText("【"+resultsBean.getActivity().getType()+"】");
        }else {
            viewHolder.tvFullType.setVisibility(View.GONE);
        }
        // The image address is a fixed prefix followed by imgUrl, loaded into the drawee by
        // DimensionConversionUtil.displayImage with 100 and 100 passed as the size arguments.
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp"+resultsBean.getImgUrl(), viewHolder.ivProImage, 100, 100);
        return convertView;
    }
    class ViewHolder {
        TextView tvProName;
        TextView tvProPrice;
        TextView tvProStyle;
        TextView tvProNumber;
        TextView tvFullType;
        SimpleDraweeView ivProImage;
    }
}
