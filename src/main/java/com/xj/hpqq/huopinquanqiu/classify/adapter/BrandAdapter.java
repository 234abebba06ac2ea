/*
 * Binds brands to a list or grid, one row each, reusing rows through a ViewHolder kept in the
 * view's tag. Each bind sets the logo, the name and the name's visibility again, since a recycled
 * row still shows the last brand's values.
 */
package com.xj.hpqq.huopinquanqiu.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.BrandBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

/**
 * The brands: logo and name, the name hidden when the brand asks for it (DontShowName).
 */
public class BrandAdapter extends BaseAdapter {
	private List<BrandBean> list;
	private Context context;

	public BrandAdapter(List<BrandBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * Only swaps the reference; the caller calls notifyDataSetChanged.
	 */
	public void setList(List<BrandBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, or getCount throws.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
			holder.ivLogo = (SimpleDraweeView) convertView.findViewById(R.id.iv_logo);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BrandBean bean = list.get(position);
		// PicUrl is appended to a fixed prefix, so it must be a path rather than a full address; a
		// null PicUrl turns into the text "null".
		DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + bean.getPicUrl(), holder.ivLogo, 60, 40);
		holder.tvName.setText(bean.getBrandName());
		// Set in both directions because a recycled row may carry a hidden name.
		holder.tvName.setVisibility(bean.isDontShowName() ? View.GONE : View.VISIBLE);
		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView ivLogo;
		TextView tvName;
	}
}
