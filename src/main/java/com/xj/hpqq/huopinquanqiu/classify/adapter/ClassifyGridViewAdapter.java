/*
 * Binds categories to grid cells, each showing an icon and a name, with cells recycled through a
 * ViewHolder in the tag. A category with an empty picture path gets a local icon: the
 * all-categories one at cell 0 and a general one elsewhere. Any other category loads its picture
 * from the fixed prefix plus its path. The list must not be null.
 */
package com.xj.hpqq.huopinquanqiu.classify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.util.DimensionConversionUtil;

import java.util.List;

/**
 * The sub-categories of the selected top category: icon and name. Cell 0 is the "全部" entry.
 */
public class ClassifyGridViewAdapter extends BaseAdapter {
	private List<CategoriesBean> textList;
	private Context context;

	public ClassifyGridViewAdapter(List<CategoriesBean> textList, Context context) {
		this.textList = textList;
		this.context = context;
	}

	/**
	 * Only swaps the reference; the caller calls notifyDataSetChanged.
	 */
	public void setTextList(List<CategoriesBean> textList) {
		this.textList = textList;
	}

	@Override
	public int getCount() {
		return textList.size();
	}

	@Override
	public Object getItem(int position) {
		return textList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_grid, parent, false);
			holder.ivIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CategoriesBean bean = textList.get(position);
		// A category without a picture (the "全部" entry has none) shows a local icon.
		if (TextUtils.isEmpty(bean.getPicUrl())) {
			// Example: cell 0 with no picture shows cateall and cell 3 with no picture shows
			// cateicon; a cell 0 that does have a picture loads it like the rest. Both branches
			// set the image, so a recycled cell never keeps the last icon.
			holder.ivIcon.setActualImageResource(position == 0 ? R.mipmap.cateall : R.mipmap.cateicon);
		} else {
			// TextUtils.isEmpty also catches a null path, so only non-empty paths reach the
			// prefix.
			DimensionConversionUtil.displayImage(context, "http://img.shop.example/dpp" + bean.getPicUrl(), holder.ivIcon, 60, 60);
		}
		holder.tvName.setText(bean.getCategoryName());
		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView ivIcon;
		TextView tvName;
	}
}
