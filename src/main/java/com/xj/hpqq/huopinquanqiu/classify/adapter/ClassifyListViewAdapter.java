/*
 * Supplies the rows of the first-level category list and tracks which one row is selected in a
 * boolean array that runs parallel to the category list, with the first row selected at the start.
 * Tapping a row that is not selected makes it the only selected row and redraws the list. It then
 * calls setGridViewClassify on the owning ClassifyFragment so the grid shows that category's
 * subcategories. getView paints the selected row with the highlight colours and all other rows
 * plain.
 */
package com.xj.hpqq.huopinquanqiu.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.classify.fragment.ClassifyFragment;

import java.util.List;

@SuppressWarnings("all")
public class ClassifyListViewAdapter extends BaseAdapter {
	private List<CategoriesBean> textList;
	private ClassifyFragment context;
	/**
	 * Sized once in the constructor, so the category list must not change length afterwards;
	 * checks[i] belongs to textList.get(i).
	 */
	private boolean[] checks;
	public ClassifyListViewAdapter(List<CategoriesBean> textList, ClassifyFragment context) {
		this.textList = textList;
		this.context = context;
		checks = new boolean[textList.size()]; //创建一个长度为textList的数组，存放checks
		// The guard keeps an empty list from throwing; otherwise row 0 starts selected, matching
		// the grid, which first shows group 0.
		if(textList.size()>0){
			checks[0] = true;
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.item_classify_list, parent,false);
		final TextView tvName = (TextView) view.findViewById(R.id.tv_class_name);
		LinearLayout llText = (LinearLayout) view.findViewById(R.id.ll_text);
		tvName.setText(textList.get(position).getCategoryName());
		//点击事件
		llText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row that is already selected does nothing, so there is no redraw and
				// no callback.
				if(!checks[position]){ //如果未被选中
					// Leaves exactly one true entry: with three rows and a tap on row 2, checks
					// becomes {false, false, true}.
					for (int i = 0; i < checks.length; i++) {
						if (i != position) {
							checks[i] = false;
						}else {
							checks[position] = true;
						}
					}
					// Redraws every visible row so it reads the new checks values before the
					// fragment swaps the grid.
					notifyDataSetChanged();
					context.setGridViewClassify(position);
				}
			}
		});


		if (checks[position]){
			tvName.setBackgroundColor(context.getResources().getColor(R.color.gridview_bg));
			tvName.setTextColor(context.getResources().getColor(R.color.gridview_text_red));
		}else {
			tvName.setBackgroundColor(context.getResources().getColor(R.color.white));
			tvName.setTextColor(context.getResources().getColor(R.color.c_666666));
		}
		return view;
	}
}
