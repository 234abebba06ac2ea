/*
 * Shows the items of an order being confirmed in SubmitOrderActivity and lets the user pick a
 * shipping option for each freight template. The constructor sorts the items by template id so
 * that items sharing a template sit next to each other. It also sorts each template's shipping
 * options by price and sizes the activity's postIds array to one slot per template. getView draws
 * each item and, on the last row of each template group, a footer with that template's freight
 * total. When the template has more than one option, the footer opens showPostDialog, which
 * records the chosen option id in postIds and calls context.changePost.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.OrderConfirm;
import com.xj.hpqq.huopinquanqiu.home.view.SubmitOrderActivity;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Describe:订单详情
 */

public class OrderProductAdapter extends BaseAdapter{
    /**
     * Typed as SubmitOrderActivity rather than Context because the adapter reads and writes its
     * postIds array and calls its changePost method.
     */
    private SubmitOrderActivity context;
    /**
     * Sorted in place by the constructor; getView's footer placement compares neighbouring entries
     * and depends on that order.
     */
    private List<OrderConfirm.OrderDetailsBean> detailsBeanList;
    private OrderConfirm orderConfirmBean;
    /**
     * Freight templates; an index into this list is also the index into context.postIds for the
     * same template.
     */
    private List<OrderConfirm.FTsBean> fTsBeanList;
    /**
     * Written by getCount and read by the freight loops in getView, so it reflects the item count
     * from the most recent getCount call.
     */
    private int size;

    public OrderProductAdapter(SubmitOrderActivity mContext, OrderConfirm resultsBean) {
        context = mContext;
        orderConfirmBean=resultsBean;
        detailsBeanList = resultsBean.getOrderDetails();
        fTsBeanList = resultsBean.getFTs();
        // When the bean has no templates, postIds is left as it was and the template branches of
        // getView are not entered.
        if (fTsBeanList!=null)
            context.postIds=new int[fTsBeanList.size()];

        //重新排序
        Collections.sort(detailsBeanList,new DataComparator());

        if (resultsBean.getFTs()!=null){
            // Each template's shipping options are sorted by money ascending, so the dialog lists
            // the cheapest first.
            for (int i = 0; i <resultsBean.getFTs().size(); i++) {
                Collections.sort(resultsBean.getFTs().get(i).getSTs(),new PostComparator());
            }
        }

    }

    @Override
    public int getCount() {
         // Caches the count for getView's loops.
         size = detailsBeanList.size();
        return detailsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
            viewHolder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            viewHolder.tvProPrice = (TextView) convertView.findViewById(R.id.tv_pro_price);
            viewHolder.tvProStyle = (TextView) convertView.findViewById(R.id.tv_pro_style);
            viewHolder.tvProNumber = (TextView) convertView.findViewById(R.id.tv_pro_number);
            viewHolder.ivProImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_pro_icon);
            viewHolder.ivCanCgange= (ImageView) convertView.findViewById(R.id.iv_can_change);
            viewHolder.tvFullType= (TextView) convertView.findViewById(R.id.tv_full_type);
            viewHolder.tvExpPrice= (TextView) convertView.findViewById(R.id.tv_exp_price);
            viewHolder.llChangePost= (LinearLayout) convertView.findViewById(R.id.ll_change_post);
             convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderConfirm.OrderDetailsBean resultsBean = detailsBeanList.get(position);
        viewHolder.tvProName.setText(resultsBean.getProductName());
        viewHolder.tvProPrice.setText("￥" + resultsBean.getProductPrice());
        viewHolder.tvProNumber.setText("X"+resultsBean.getProductCount());
        viewHolder.tvProStyle.setText("规格："+resultsBean.getSpec());
        DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + resultsBean.getImgUrl(), viewHolder.ivProImage, 100, 100);

        // The tag is shown only for the "满赠" activity type; other types or no activity hide it.
        if (resultsBean.getActivity()==null){
            viewHolder.tvFullType.setVisibility(View.GONE);
        }else {
            if (resultsBean.getActivity().getType().equals("满赠")){
                viewHolder.tvFullType.setVisibility(View.VISIBLE);
                viewHolder.tvFullType.setText("【"+resultsBean.getActivity().getType()+"】");
            }else {
                viewHolder.tvFullType.setVisibility(View.GONE);
            }
        }

        // Without templates, the change icon is always hidden and only the last row gets a footer,
        // totalling freight only for items with that row's template id.
        if (orderConfirmBean.getFTs()==null||orderConfirmBean.getFTs().size()==0){

            viewHolder.ivCanCgange.setVisibility(View.GONE);
            if (position==detailsBeanList.size()-1){
                viewHolder.llChangePost.setVisibility(View.VISIBLE);
            }else {
                viewHolder.llChangePost.setVisibility(View.GONE);
            }
            //计算总邮费
            double allPrice=0.00;
            // Sums the freight of every item sharing this row's template id, skipping items
            // flagged free; e.g. same-template freights 5 (free) and 7 give 7.
            for (int i = 0; i < size; i++) {
                if (detailsBeanList.get(i).getExtend().getTemplateId() == resultsBean.getExtend().getTemplateId()){
                    if (!detailsBeanList.get(i).getExtend().isIsFree())
                        allPrice+=detailsBeanList.get(i).getExtend().getFreight();
                }
            }
            // An exact 0.0 total shows the "全场包邮" text; otherwise the template's STName, or a
            // default label when it is empty, is followed by the total.
            if (allPrice==0.0){
                viewHolder.tvExpPrice.setText("全场包邮");
            }else {
                if (TextUtils.isEmpty( resultsBean.getExtend().getSTName()))
                    viewHolder.tvExpPrice.setText("快递 全国 : "+allPrice);
                else
                    viewHolder.tvExpPrice.setText(resultsBean.getExtend().getSTName()+" : "+allPrice);
            }

        }else {


            // With templates, a row gets the footer when the next row's template differs, i.e. it
            // closes its group; e.g. templates [1,1,2] put a footer on position 1 but not position
            // 0.
            if (position<detailsBeanList.size()-1){

                if (detailsBeanList.get(position).getExtend().getTemplateId()!=detailsBeanList.get(position+1).getExtend().getTemplateId()){
                    viewHolder.llChangePost.setVisibility(View.VISIBLE);
                    //计算总邮费
                    double allPrice=0.00;
                    for (int i = 0; i < size; i++) {
                        if (detailsBeanList.get(i).getExtend().getTemplateId() == resultsBean.getExtend().getTemplateId()){
                            if (!detailsBeanList.get(i).getExtend().isIsFree())
                                allPrice+=detailsBeanList.get(i).getExtend().getFreight();
                        }
                    }
                    if (allPrice==0.0){
                        viewHolder.tvExpPrice.setText("全场包邮");
                    }else {
                        if (TextUtils.isEmpty( resultsBean.getExtend().getSTName()))
                            viewHolder.tvExpPrice.setText("快递 全国 : "+allPrice);
                        else
                            viewHolder.tvExpPrice.setText(resultsBean.getExtend().getSTName()+" : "+allPrice);
                    }

                    //选择配送方式
                    for (int i = 0; i <fTsBeanList.size(); i++) {
 
                        if (fTsBeanList.get(i).getFTId() == resultsBean.getExtend().getTemplateId()) {
                            // Only a template with more than one shipping option gets the change
                            // icon and a clickable footer.
                            if (fTsBeanList.get(i).getSTs().size()>1){
                                viewHolder.ivCanCgange.setVisibility(View.VISIBLE);
                                viewHolder.ivCanCgange.setTag(i);
                                // Stores {templateIndex, position} on the view; the listener reads
                                // them back from the view's tag at click time.
                                viewHolder.llChangePost.setTag(new int[]{i,position});
                                // Seeds the template's slot with this row's current send type id
                                // so the dialog can mark the active option.
                                context.postIds[i]=resultsBean.getSendTypeId();
                                viewHolder.llChangePost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
    
                                        L.e(((int[])v.getTag())[0]+"-------------"+((int[])v.getTag())[1]);
                                        showPostDialog(((int[])v.getTag())[0],
                                                fTsBeanList.get(((int[])v.getTag())[0]).getSTs(),
                                                fTsBeanList.get(((int[])v.getTag())[0]).getFTId(),((int[])v.getTag())[1]);
                                    }
                                });
                                // Stops after the match so later, non-matching templates do not
                                // hide the icon again.
                                break;
                            }else {
                                viewHolder.ivCanCgange.setVisibility(View.GONE);
                                viewHolder.llChangePost.setOnClickListener(null);
                            }

                        }else {
                            viewHolder.ivCanCgange.setVisibility(View.GONE);
                            viewHolder.llChangePost.setOnClickListener(null);
                        }
                    }

                }else {
                    // A row followed by a row with the same template has no footer.
                    viewHolder.llChangePost.setVisibility(View.GONE);
                }
            }else if (position==detailsBeanList.size()-1 && position>0){
                        viewHolder.llChangePost.setVisibility(View.VISIBLE);
                        //计算总邮费
                        double allPrice=0.00;
                        // Same per-template sum as above, over all items sharing this row's
                        // template id.
                        for (int i = 0; i < size; i++) {
                            if (detailsBeanList.get(i).getExtend().getTemplateId() == resultsBean.getExtend().getTemplateId()){
                                if (!detailsBeanList.get(i).getExtend().isIsFree())
                                    allPrice+=detailsBeanList.get(i).getExtend().getFreight();
                            }
                        }
                        if (allPrice==0.0){
                            viewHolder.tvExpPrice.setText("全场包邮");
                        }else {
                            if (TextUtils.isEmpty( resultsBean.getExtend().getSTName()))
                                viewHolder.tvExpPrice.setText("快递 全国 : "+allPrice);
                            else
                                viewHolder.tvExpPrice.setText(resultsBean.getExtend().getSTName()+" : "+allPrice);
                        }

                        // Same template matching and option setup as for the inner group ends.
                        for (int i = 0; i <fTsBeanList.size(); i++) {
 
                            if (fTsBeanList.get(i).getFTId() == resultsBean.getExtend().getTemplateId()) {
                                if (fTsBeanList.get(i).getSTs().size()>1){
                                    viewHolder.ivCanCgange.setVisibility(View.VISIBLE);
                                    viewHolder.ivCanCgange.setTag(i);
 
                                    viewHolder.llChangePost.setTag(new int[]{i,position});
                                    context.postIds[i]=resultsBean.getSendTypeId();
                                    viewHolder.llChangePost.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
    
                                            L.e(((int[])v.getTag())[0]+"-------------"+((int[])v.getTag())[1]);
                                            showPostDialog(((int[])v.getTag())[0],
                                                    fTsBeanList.get(((int[])v.getTag())[0]).getSTs(),
                                                    fTsBeanList.get(((int[])v.getTag())[0]).getFTId(),((int[])v.getTag())[1]);
                                        }
                                    });
                                    break;
                                }else {
                                    viewHolder.ivCanCgange.setVisibility(View.GONE);
                                    viewHolder.llChangePost.setOnClickListener(null);
                                }

                            }else {
                                viewHolder.ivCanCgange.setVisibility(View.GONE);
                                viewHolder.llChangePost.setOnClickListener(null);
                            }
 
                        }

            }else if (detailsBeanList.size()==1){
                viewHolder.llChangePost.setVisibility(View.VISIBLE);
                double allPrice=0.00;
                // With a single item, this item's freight, unless it is free, is the whole total.
                if (!detailsBeanList.get(0).getExtend().isIsFree())
                    allPrice=detailsBeanList.get(0).getExtend().getFreight();
                if (allPrice==0.0){
                    viewHolder.tvExpPrice.setText("全场包邮");
                }else {
                    if (TextUtils.isEmpty( resultsBean.getExtend().getSTName()))
                        viewHolder.tvExpPrice.setText("快递 全国 : "+allPrice);
                    else
                        viewHolder.tvExpPrice.setText(resultsBean.getExtend().getSTName()+" : "+allPrice);
                }

                // Same template matching as above, for the only row.
                for (int i = 0; i <fTsBeanList.size(); i++) {
 
                    if (fTsBeanList.get(i).getFTId() == resultsBean.getExtend().getTemplateId()) {
                        if (fTsBeanList.get(i).getSTs().size()>1){
                            viewHolder.ivCanCgange.setVisibility(View.VISIBLE);
                            viewHolder.ivCanCgange.setTag(i);
 
                            viewHolder.llChangePost.setTag(new int[]{i,position});
                            context.postIds[i]=resultsBean.getSendTypeId();
                            viewHolder.llChangePost.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    L.e(((int[])v.getTag())[0]+"-------------"+((int[])v.getTag())[1]);
                                    showPostDialog(((int[])v.getTag())[0],
                                            fTsBeanList.get(((int[])v.getTag())[0]).getSTs(),
                                            fTsBeanList.get(((int[])v.getTag())[0]).getFTId(),((int[])v.getTag())[1]);
                                }
                            });
                            break;
                        }else {
                            viewHolder.ivCanCgange.setVisibility(View.GONE);
                            viewHolder.llChangePost.setOnClickListener(null);
                        }

                    }else {
                        viewHolder.ivCanCgange.setVisibility(View.GONE);
                        viewHolder.llChangePost.setOnClickListener(null);
                    }

                }
            }

        }


        // The returned row is the recycled view when one was passed in.
        return convertView;
    }

    /**配送方式选择框*/
    private void showPostDialog(final int tag,final List<OrderConfirm.FTsBean.STsBean> sTsBeanList, final int fid, final int position){

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The custom layout is installed after show(), because AlertDialog sets up its own content
        // when first shown and would otherwise replace it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_chose_post_way, null);//获取自定义布局
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        // A transparent background, bottom gravity and full width make the dialog a bottom panel
        // styled by the layout itself.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ListView lvPost= (ListView) contentView.findViewById(R.id.lv_chose_post);
        // Hands the currently chosen option id for this template to the option list so it can mark
        // it.
        OrderPostAdapter adapter=new OrderPostAdapter(context,sTsBeanList,context.postIds[tag]);
        lvPost.setAdapter(adapter);
        lvPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {

                // position2 indexes the price-sorted option list the dialog was given.
                OrderConfirm.FTsBean.STsBean sTsBean= sTsBeanList.get(position2);

                // The activity is told first, then the slot is updated, so the next dialog for
                // this template marks the new choice.
                context.changePost(fid,sTsBean.getId());
                context.postIds[tag]=sTsBean.getId();
                dialog.dismiss();

            }
        });
    }

    /**排序的类*/
    private class DataComparator implements Comparator<OrderConfirm.OrderDetailsBean> {

        @Override
        public int compare(OrderConfirm.OrderDetailsBean objFrom, OrderConfirm.OrderDetailsBean objTo) {
            int value1 = 0, value2 = 0;
            try {
                value1 = objFrom.getExtend().getTemplateId();
                value2 = objTo.getExtend().getTemplateId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Compares with explicit branches instead of subtracting the two ids.
            return value1 > value2 ? 1 : (value1 < value2 ? -1 : 0);
        }

    }
    /**
     * Orders shipping options by money ascending; equal prices return 0, and Collections.sort is
     * stable, so such options keep their received order.
     */
    private class PostComparator implements Comparator<OrderConfirm.FTsBean.STsBean> {

        @Override
        public int compare(OrderConfirm.FTsBean.STsBean objFrom, OrderConfirm.FTsBean.STsBean objTo) {
            double value1 = 0, value2 = 0;
            try {
                value1 = objFrom.getMoney();
                value2 = objTo.getMoney();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value1 > value2 ? 1 : (value1 < value2 ? -1 : 0);
        }

    }

    /**
     * Holds the row's child views, attached with setTag, so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        ImageView ivCanCgange;
        TextView tvProName;
        TextView tvProPrice;
        TextView tvProStyle,tvProNumber,tvFullType,tvExpPrice;
        SimpleDraweeView ivProImage;
        LinearLayout llChangePost;
    }
}
