/*
 * Binds stored addresses to rows for choosing where a help-for-free product goes, reusing rows
 * through a ViewHolder in the tag. Each row shows the name, the phone and the joined address, and
 * shows a default mark for the default address only. The list must not be null.
 */
package com.xj.hpqq.huopinquanqiu.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.HelpFreeAddressBean;

import java.util.List;

/**
 * The addresses to send a help-for-free product to: name, phone, full address, default mark.
 */
public class HelpFreeAddressAdapter extends BaseAdapter {
    private Context context;
    private List<HelpFreeAddressBean.AddressesBean> list;

    public HelpFreeAddressAdapter(Context context, List<HelpFreeAddressBean.AddressesBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the reference; the caller calls notifyDataSetChanged.
     */
    public void setList(List<HelpFreeAddressBean.AddressesBean> list) {
        this.list = list;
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
        // The id is the position, not the address's Id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_free_address, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvDefault = (TextView) convertView.findViewById(R.id.tv_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HelpFreeAddressBean.AddressesBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getPhone());
        // The four parts are joined with no separator, and a null part prints as the text "null".
        holder.tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
        // Set in both directions because a recycled row may still show the mark from another
        // address.
        holder.tvDefault.setVisibility(bean.isDefault() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvDefault;
    }
}
