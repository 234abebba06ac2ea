/*
 * Lists the user's real-name certificates, each with a name, a card number, a default radio button
 * and a delete action. A boolean array parallel to the list records which row shows as default.
 * The array is filled from each item's isIsDefault in the constructor and in setCertsBList, and it
 * changes locally when the user picks a new default. Server calls go through one RealNameRequest
 * built with the activity. Deletions are confirmed through one AlertDialog builder shared by all
 * rows.
 */
package com.xj.hpqq.huopinquanqiu.mine.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.CertsBean;
import com.xj.hpqq.huopinquanqiu.mine.request.RealNameRequest;
import com.xj.hpqq.huopinquanqiu.mine.view.RealNameActivity;

import java.util.List;

/**
 * 实名认证列表适配器
 */
public class RealNameAdapter extends BaseAdapter {
    private RealNameActivity context;
    private List<CertsBean.CertsB> certsBList;
    /**
     * One flag per list index; its length must match the list size or the lookup at position in
     * getView goes out of range.
     */
    private boolean[] isDefault;
    private AlertDialog.Builder alertDialog;
    private RealNameRequest request;

    public RealNameAdapter(RealNameActivity context, List<CertsBean.CertsB> certsBList) {
        this.context = context;
        this.certsBList = certsBList;
        // The array is sized from the list here, so a null list fails at construction.
        isDefault = new boolean[certsBList.size()];
        for (int i = 0; i < certsBList.size(); i++) {
            isDefault[i] = certsBList.get(i).isIsDefault();
        }
        request = new RealNameRequest(context);
        // The builder gets its title, message and cancel button once; each delete click only sets
        // the positive button before showing the dialog.
        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要删除这条信息吗？");
        alertDialog.setNegativeButton("取消", null);
    }

    public void setCertsBList(List<CertsBean.CertsB> certsBList) {
        this.certsBList = certsBList;
        // Keep the default flags in step with the new list
        if (certsBList != null) {
            isDefault = new boolean[certsBList.size()];
            for (int i = 0; i < certsBList.size(); i++) {
                isDefault[i] = certsBList.get(i).isIsDefault();
            }
        }
    }

    @Override
    public int getCount() {
        return certsBList.size();
    }

    @Override
    public Object getItem(int position) {
        return certsBList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_real_name, null);
            viewHolder.tvCardNumber = (TextView) convertView.findViewById(R.id.tv_card_number);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.cbDefault = (RadioButton) convertView.findViewById(R.id.cb_default);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CertsBean.CertsB certsB = certsBList.get(position);
        viewHolder.tvName.setText(certsB.getName());
        viewHolder.tvCardNumber.setText(certsB.getCardId2());
        // The checked state comes from the local flags rather than the bean, so a newly picked
        // default shows at once without reloading.
        viewHolder.cbDefault.setChecked(isDefault[position]);
        viewHolder.cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a RadioButton leaves it checked, so a click sends the set-default
                // request for this row. It then sets this row's flag, clears every other flag and
                // redraws, which unchecks the other rows' buttons.
                if (viewHolder.cbDefault.isChecked()) {
                    request.doRequestSetDefault(certsBList.get(position).getId());
                    isDefault[position] = viewHolder.cbDefault.isChecked();
                    for (int i = 0; i < isDefault.length; i++) {
                        if (i != position) {
                            isDefault[i] = false;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });

        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button is rebound on each click, so confirming deletes the item at
                // this row's position; the adapter's own list is left unchanged here.
                alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.doRequestDelete(certsBList.get(position));
                    }
                });
                alertDialog.show();
            }
        });

        return convertView;
    }

    /**
     * Holds one row's child views, filled once when the row is inflated.
     */
    class ViewHolder {
        TextView tvName, tvCardNumber, tvDelete;
        RadioButton cbDefault;
    }
}
