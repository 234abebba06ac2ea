/*
 * Adapts the address list for AddressAdminActivity: each row shows name, phone and full address, a
 * default radio button, an edit link and a delete link. When isChose is 1, tapping the radio hands
 * that address back to the activity with result code 2 and finishes it. Otherwise, tapping it asks
 * AddressAdminRequest to set that address as default and updates the local isDefault flags so only
 * that row stays checked. Deleting goes through a confirm dialog, and editing opens
 * NewAddressActivity with the address.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.AddressAdminBean;
import com.xj.hpqq.huopinquanqiu.mine.request.AddressAdminRequest;
import com.xj.hpqq.huopinquanqiu.mine.view.AddressAdminActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.NewAddressActivity;

import java.io.Serializable;
import java.util.List;

public class AddressAdminAdapter extends BaseAdapter {
    private AddressAdminActivity context;
    private List<AddressAdminBean.AddressBean> addressBeanList;
    /**
     * 1 means choose mode, where a tap returns an address; any other value means management mode.
     */
    private int isChose;
    /**
     * Per-row default flags, sized and copied once here from the beans, so their indexes match
     * addressBeanList only while that list keeps its length.
     */
    private boolean isDefault[];
    private AddressAdminRequest request;
    private AlertDialog.Builder alertDialog;

    public AddressAdminAdapter(AddressAdminActivity context, List<AddressAdminBean.AddressBean> addressBeanList, int isChose) {
        this.context = context;
        this.addressBeanList = addressBeanList;
        this.isChose = isChose;
        isDefault = new boolean[addressBeanList.size()];
        request = new AddressAdminRequest(context);
        for (int i = 0; i < addressBeanList.size(); i++) {
            isDefault[i] = addressBeanList.get(i).isDefault();
        }

        // One builder is shared by all rows; its title, message and cancel button are fixed, and
        // each delete tap sets the confirm action.
        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要删除这个地址吗？");
        alertDialog.setNegativeButton("取消", null);


    }

    @Override
    public int getCount() {
        return addressBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_admin, null);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.cbDefault = (RadioButton) convertView.findViewById(R.id.cb_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AddressAdminBean.AddressBean addressBean = addressBeanList.get(position);
        // The four parts are joined with no separator, so the row reads as a single run of text.
        holder.tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
        holder.tvPhone.setText(addressBean.getPhone());
        holder.tvName.setText(addressBean.getName());
        holder.cbDefault.setChecked(isDefault[position]);
        if (isDefault[position]) {
            holder.cbDefault.setText("默认地址");
        } else {
            holder.cbDefault.setText("设为默认");
        }

        holder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the button is checked after the tap; tapping an already checked
                // radio leaves it checked, so it still counts as a choice.
                if (holder.cbDefault.isChecked()) {
                    // In choose mode the picked address is returned to the caller
                    if (isChose == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("AddressBean", (Serializable) addressBeanList.get(position));
                        context.setResult(2, intent);
                        context.finish();
                    } else {
                        // The local flags change at once, without waiting for the reply to the
                        // set-default request.
                        request.doRequestSetDefault(addressBeanList.get(position).getId());
                        isDefault[position] = holder.cbDefault.isChecked();
                        // Clears every other row so that only one flag is true, then redraws so
                        // the labels switch between default and set-default.
                        for (int i = 0; i < isDefault.length; i++) {
                            if (i != position) {
                                isDefault[i] = false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewAddressActivity.class);
                intent.putExtra("address", (Serializable) addressBeanList.get(position));
                context.startActivity(intent);
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds the confirm action to this row's id on each tap before show() builds a
                // dialog, so the shared builder deletes the row last tapped.
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only sends the delete request; this adapter does not remove the row from
                        // addressBeanList itself.
                        request.doRequestDelete(addressBeanList.get(position).getId());

                    }
                });
                alertDialog.show();

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvDelete;
        TextView tvEdit;
        RadioButton cbDefault;
    }

}
