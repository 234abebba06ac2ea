/*
 * Lists help entries, each with an image, a name, the number of helpers required, a deadline and a
 * status line. getView picks the button text, the remaining-count text and the button color from
 * the entry's help state. The image is set straight from its URL, with no resize and no tag check.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineHelpFreeBean;

import java.util.List;

public class MineHelpFreeAdapter extends BaseAdapter {
    private List<MineHelpFreeBean.ResultsBean> beanList;
    private Context context;

    public MineHelpFreeAdapter(Context context, List<MineHelpFreeBean.ResultsBean> list) {
        this.context = context;
        beanList = list;
    }

    /**
     * Only swaps the list reference; the grid redraws from the new list once notifyDataSetChanged
     * is called.
     */
    public void setBeanList(List<MineHelpFreeBean.ResultsBean> beanList) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the layout parameters on the item's root element
            // are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_help_free, null);
            viewHolder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            viewHolder.tvGo = (TextView) convertView.findViewById(R.id.tv_go);
            viewHolder.tvNeed = (TextView) convertView.findViewById(R.id.tv_need);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.tvNeedCount = (TextView) convertView.findViewById(R.id.tv_need_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineHelpFreeBean.ResultsBean bean = beanList.get(position);
        // State 0 shows the continue-sharing text and how many helpers are still needed. State 1
        // shows the success text and clears the count, and state 2 shows the failure text in the
        // half-white color. Other values leave the recycled cell's earlier text unchanged.
        switch (bean.getCustomerHelpState()) {
            case 0:
                viewHolder.tvGo.setText("继续分享 >");
                // The remaining count is the required amount minus the helpers so far: an amount
                // of 5 with a count of 3 shows 还差2人.
                viewHolder.tvNeedCount.setText("还差" + (bean.getHelpAmount() - bean.getHelpCount()) + "人");
                viewHolder.tvGo.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 1:
                viewHolder.tvGo.setText("助力成功");
                viewHolder.tvNeedCount.setText("");
                viewHolder.tvGo.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 2:
                viewHolder.tvGo.setText("已失败");
                viewHolder.tvNeedCount.setText("助力失败");
                viewHolder.tvGo.setTextColor(context.getResources().getColor(R.color.white_half));
                break;
        }
        // setImageURI loads from the full URL on every bind, so a recycled cell is always pointed
        // at this entry's image.
        viewHolder.ivImage.setImageURI("http://img.shop.example/dpp" + bean.getImgUrl());
        viewHolder.tvName.setText(bean.getName());

        viewHolder.tvNeed.setText("需" + bean.getHelpAmount() + "人助力");
        viewHolder.tvEndTime.setText("截止时间：" + bean.getCustomerHelpEndTime());
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView ivImage;
        TextView tvGo, tvPrice;
        TextView tvNeedCount, tvName, tvNeed, tvEndTime;
    }
}
