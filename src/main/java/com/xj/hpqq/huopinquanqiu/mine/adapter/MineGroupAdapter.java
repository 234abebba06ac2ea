/*
 * Lists the user's group-buy orders, one row per order, showing the order's first product, the
 * group size, a status label and two links. Tapping the order link opens OrderDetailActivity with
 * the order number. Tapping the group link opens GroupDetailActivity with the order's id and
 * state. Both click handlers find their order from the position stored in the tapped view's tag,
 * read against the adapter's current list at the moment of the click.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineGroupBean;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineGroupActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderDetailActivity;
import com.xj.hpqq.huopinquanqiu.util.L;

import java.util.List;

public class MineGroupAdapter extends BaseAdapter {
    private MineGroupActivity context;
    private List<MineGroupBean.ResultsBean> resultsBeanList;

    public MineGroupAdapter(MineGroupActivity context, List<MineGroupBean.ResultsBean> resultsBeanList) {
        this.context = context;
        this.resultsBeanList = resultsBeanList;
    }

    /**
     * Later binds and taps read the new list, because the click handlers look orders up only when
     * tapped.
     */
    public void setResultsBeanList(List<MineGroupBean.ResultsBean> resultsBeanList) {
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

    /**
     * Builds the row's views once for each new view and reuses them through the tag when a row is
     * recycled; every bind rewrites all text and both listeners.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_group, parent, false);
            viewHolder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tvGroupDetail = (TextView) convertView.findViewById(R.id.tv_group_detail);
            viewHolder.tvOrderDetail = (TextView) convertView.findViewById(R.id.tv_order_detail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Image, name and price all come from the first entry of the order's details, so each
        // order needs at least one detail.
        MineGroupBean.ResultsBean resultsBean = resultsBeanList.get(position);

        viewHolder.ivImage.setImageURI("http://img.shop.example/dpp" + resultsBean.getDetails().get(0).getImgUrl());
        viewHolder.tvName.setText(resultsBean.getDetails().get(0).getProductName());
        // Group size followed by the suffix, so a count of 3 shows 3人成团.
        viewHolder.tvNumber.setText(resultsBean.getGroupCount() + "人成团");
        viewHolder.tvPrice.setText("￥" + resultsBean.getDetails().get(0).getProductPrice());

        // States 2 to 5 all count as a completed group, 1 shows blank, 8 is failed and 9 is still
        // forming. Other values show blank.
        switch (resultsBean.getOrderState()) {
            case 1:
                viewHolder.tvType.setText("");
                break;
            case 2:
                viewHolder.tvType.setText("已成团");
                break;
            case 3:
                viewHolder.tvType.setText("已成团");
                break;
            case 4:
                viewHolder.tvType.setText("已成团");
                break;
            case 5:
                viewHolder.tvType.setText("已成团");
                break;
            case 8:
                viewHolder.tvType.setText("组团失败");
                break;
            case 9:
                viewHolder.tvType.setText("组团中");
                break;
            default:
                viewHolder.tvType.setText("");
                break;
        }

        // Each bind rewrites the tag, so a recycled row opens the order it currently shows.
        viewHolder.tvOrderDetail.setTag(position);
        viewHolder.tvOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Finds the tapped order in the current list and passes its order number under the
                // "orderNo" key.
                intent.putExtra("orderNo", resultsBeanList.get((Integer) v.getTag()).getOrderNo());
                context.startActivity(intent);
            }
        });
        viewHolder.tvGroupDetail.setTag(position);
        viewHolder.tvGroupDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupDetailActivity.class);
                // Passes both the order's id and its state to the group screen; the id is also
                // logged.
                intent.putExtra("Id", resultsBeanList.get((Integer) v.getTag()).getId());
                intent.putExtra("OrderState",resultsBeanList.get((Integer) v.getTag()).getOrderState());
                L.e("---ID--->>>" + resultsBeanList.get((Integer) v.getTag()).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views in its tag so a recycled row skips the lookups.
     */
    class ViewHolder {
        SimpleDraweeView ivImage;
        TextView tvName;
        TextView tvPrice;
        TextView tvType;
        TextView tvNumber;
        TextView tvGroupDetail;
        TextView tvOrderDetail;
    }
}
