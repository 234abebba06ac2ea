/*
 * Builds a two-level category screen from one flat category list delivered to getClassifyData.
 * Entries with parentId 0 become rows of the left list. Each row gets a grid group that begins
 * with a synthetic "全部" entry followed by the row's direct children. ClassifyListViewAdapter calls
 * setGridViewClassify when a row is chosen, which stores index and swaps the grid contents; grid
 * taps read index to open ClassifyDetailActivity with the chosen subcategory and its parent's
 * name. The search button records the keyword in a shared history under "search_history" and opens
 * the same activity in search mode.
 */
package com.xj.hpqq.huopinquanqiu.classify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.bean.GvClassifyBean;
import com.xj.hpqq.huopinquanqiu.classify.adapter.ClassifyGridViewAdapter;
import com.xj.hpqq.huopinquanqiu.classify.adapter.ClassifyListViewAdapter;
import com.xj.hpqq.huopinquanqiu.classify.request.ClassifyRequest;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类界面.
 */
@SuppressWarnings("all")
public class ClassifyFragment extends Fragment implements View.OnClickListener {
	private ListView listViewClassify;
	private ClassifyRequest classifyRequest;
	private GridView gridViewClassify;
	List<GvClassifyBean> gvClassifyBeanList;
	GvClassifyBean gvClassifyBean;
	private List<CategoriesBean> lvList;
	/**
	 * Position of the selected top-level row; grid clicks read both gvClassifyBeanList and lvList
	 * at this position, so it must follow the list adapter's selection.
	 */
	private int index = 0;
	private ClassifyGridViewAdapter gridViewAdapter;
	private EditText etSearch;
	private ArrayList<String> listHistory;
	private TextView tvSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_classify,container,false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		etSearch = (EditText) view.findViewById(R.id.et_search);
		tvSearch = (TextView) view.findViewById(R.id.tv_search);
		listViewClassify = (ListView) view.findViewById(R.id.lv_classify);
		gridViewClassify = (GridView) view.findViewById(R.id.gv_classify);
		tvSearch.setOnClickListener(this);
		classifyRequest = new ClassifyRequest(this);
		classifyRequest.doRequest();

	}

	public void getClassifyData(List<CategoriesBean> categoriesBeanList){
		// On null or empty input no adapters are created and the views stay as they were.
		if(categoriesBeanList == null || categoriesBeanList.size() == 0){
			return;
		}
		lvList = new ArrayList<>();
		CategoriesBean categoriesBean1 = null;
		int size = categoriesBeanList.size();
		for (int i = 0; i < size; i++) {
			categoriesBean1 = categoriesBeanList.get(i);
			// Only parentId 0 counts as top level; an entry whose parent is not top level appears
			// in no grid.
			if(categoriesBean1.getParentId() == 0){
				lvList.add(categoriesBean1);
			}
		}
		gvClassifyBeanList = new ArrayList<>();
		for (int i = 0; i < lvList.size(); i++) {
			List<CategoriesBean> gvList = new ArrayList<>();
			gvClassifyBean = new GvClassifyBean();
			// The "全部" entry carries the parent's id, so choosing it opens the whole top category.
			// For top id 5 with children 11 and 12, the grid becomes [全部(5), 11, 12].
			CategoriesBean categoriesBeanAll = new CategoriesBean();
			categoriesBeanAll.setCategoryName("全部");
			categoriesBeanAll.setId(lvList.get(i).getId());
			gvList.add(categoriesBeanAll);
			CategoriesBean categoriesBean2 = null;
			// Scans the full input again for each top-level row, so the work is the number of top
			// rows times the total size.
			for (int j = 0; j < size; j++) {
				categoriesBean2 = categoriesBeanList.get(j);
				if(lvList.get(i).getId() == categoriesBean2.getParentId()){
					gvList.add(categoriesBean2);
				}
			}
			gvClassifyBean.gvList = gvList;
			gvClassifyBeanList.add(gvClassifyBean);
		}
		//设置adapter
		ClassifyListViewAdapter adapter = new ClassifyListViewAdapter(lvList, this);
		listViewClassify.setAdapter(adapter);
		//二级分类
		gridViewAdapter = new ClassifyGridViewAdapter(gvClassifyBeanList.get(0).gvList, getActivity());
		gridViewClassify.setAdapter(gridViewAdapter);
		//gridView点击事件
		gridViewClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ClassifyDetailActivity.class);
				intent.putExtra("CategoriesBean",gvClassifyBeanList.get(index).gvList.get(position));
				intent.putExtra("categoriesName",lvList.get(index).getCategoryName());
				startActivity(intent);
			}
		});
	}

	public void setGridViewClassify(int position) {
		this.index = position;
		// The position is valid for gvClassifyBeanList because both lists were built in the same
		// order, one group per top-level row.
		gridViewAdapter.setTextList(gvClassifyBeanList.get(position).gvList );
		gridViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_search: //搜索商品
				// A blank or whitespace-only keyword is ignored.
				if(etSearch.getText().toString().trim().length() != 0){
					//获取搜索历史记录 (read again: the home search shares it)
					listHistory = (ArrayList<String>) SpUtil.getObject(getActivity(),"search_history");
					if(listHistory == null || listHistory.size() == 0){
						listHistory = new ArrayList<>();
					}
					//保存搜索历史记录，无重复并且最新的搜索放在第一个位置
					for (int i = 0; i < listHistory.size(); i++) {
						if(etSearch.getText().toString().equals(listHistory.get(i))){
							if(i != 0){
								i = i-1;
							}
							listHistory.remove(etSearch.getText().toString());
						}
					}
					listHistory.add(0,etSearch.getText().toString());
					// Caps the history at ten: adding to a full list of ten drops the oldest
					// entry, now at index 10.
					if(listHistory.size() == 11){
						listHistory.remove(10);
					}

					SpUtil.saveObject(getActivity(),"search_history",listHistory);
					Intent intent = new Intent(getActivity(), ClassifyDetailActivity.class);
					intent.putExtra("keyWord",etSearch.getText().toString());
					intent.putExtra("search",2);
					startActivity(intent);
				}
				break;
		}
	}
}
