/*
 * Binds a list of collected items into rows that show a name, a price, one image and, in edit
 * mode, a checkbox. The hosting MineCollectionActivity supplies the list, turns edit mode on or
 * off through setShow, and may hand in its own selection array through setIsCheck. Each checkbox
 * toggle writes into that array by position and hands the whole array back through setCheckData.
 * Rows index the selection array directly by position, so it has to be at least as long as the
 * list.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineCollectionBean;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCollectionActivity;

import java.util.List;

public class MineCollectionAdapter extends BaseAdapter {
    private MineCollectionActivity context;
    private List<MineCollectionBean.ResultsBean> resultsBeanList;
    /**
     * One checked flag per row, indexed by list position; the row listeners change this same array
     * object and pass it back to the activity.
     */
    private boolean[] isCheck;
    /**
     * When false, every bound row hides its checkbox.
     */
    private boolean isShow;
    private boolean isRefresh = true;

    public MineCollectionAdapter(MineCollectionActivity context, List<MineCollectionBean.ResultsBean> resultsBeanList) {
        this.context = context;
        this.resultsBeanList = resultsBeanList;
        // A new boolean array is all false, so every row starts unchecked.
        isCheck = new boolean[resultsBeanList.size()];
    }

    /**
     * Replaces the rows only; the selection array keeps its length and its contents.
     */
    public void setResultsBeanList(List<MineCollectionBean.ResultsBean> resultsBeanList) {
        this.resultsBeanList = resultsBeanList;
        isRefresh = true;
    }

    /**
     * The adapter keeps the caller's array itself, so later checkbox toggles change that array in
     * place.
     */
    public void setIsCheck(boolean[] isCheck){
        this.isCheck = isCheck;
        isRefresh = false;
    }

    public void setShow(boolean isShow){
        this.isShow = isShow;
        isRefresh = false;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.ivImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list returns the view without binding it.
        if (position < resultsBeanList.size()) {
            holder.tvName.setText(resultsBeanList.get(position).getName());

            if (!TextUtils.isEmpty(resultsBeanList.get(position).getPrice())) {
                holder.tvPrice.setText("￥" + resultsBeanList.get(position).getPrice());
            } else {
                holder.tvPrice.setText("");
            }

            // The item image is set first, a mall logo then overrides it, and the image is cleared
            // only when both are empty; with both present the row shows the logo.
            if (!TextUtils.isEmpty(resultsBeanList.get(position).getImgUrl())) {
                holder.ivImage.setImageURI("http://img.shop.example/dpp" + resultsBeanList.get(position).getImgUrl());
            }
            if (TextUtils.isEmpty(resultsBeanList.get(position).getImgUrl())
                    && TextUtils.isEmpty(resultsBeanList.get(position).getMallLogo())) {
                holder.ivImage.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(resultsBeanList.get(position).getMallLogo())) {
                holder.ivImage.setImageURI("http://img.shop.example/dpp" + resultsBeanList.get(position).getMallLogo());
            }

            if (isShow) {
                holder.checkBox.setVisibility(View.VISIBLE);

                    // drop the recycled row's listener so it does not overwrite another position's state
                    holder.checkBox.setOnCheckedChangeListener(null);
                    holder.checkBox.setChecked(isCheck[position]);

                // Captures this row's position, so each toggle updates that slot and reports the
                // full array to the activity.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheck[position] = isChecked;
                        context.setCheckData(isCheck);
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so outside edit mode the row gives up the checkbox's
                // space.
                holder.checkBox.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        SimpleDraweeView ivImage;
        CheckBox checkBox;
    }
}
