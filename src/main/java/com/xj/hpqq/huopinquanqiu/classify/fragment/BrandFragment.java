/*
 * Shows a list of brands with a header row and filters it by name as the user types. getBrandList
 * is where the loaded brands arrive; the request is started from initData. Non-blank search text
 * removes the header, fills listTemp with the brands whose name contains the text, and shows the
 * llBottom panel instead of the list when nothing matches. Tapping a brand opens
 * ClassifyDetailActivity with a CategoriesBean built from that brand's id and picture. hasHead
 * records whether the header is attached, and the click handler uses it to choose which list to
 * read and whether to shift the position by one.
 */
package com.xj.hpqq.huopinquanqiu.classify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.BrandBean;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.classify.adapter.BrandAdapter;
import com.xj.hpqq.huopinquanqiu.classify.request.ClassifyRequest;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌界面
 *
 */
@SuppressWarnings("all")
public class BrandFragment extends Fragment {
	private BrandAdapter adapter;
	private EditText etSearch;
	private ListView lvBrand;
	private ClassifyRequest request;
	/**
	 * The full brand list, empty until getBrandList replaces it.
	 */
	private List<BrandBean> list = new ArrayList<>();
	LinearLayout llBottom;
	/**
	 * The filtered subset, rebuilt on every text change and read by clicks while the header is
	 * off.
	 */
	private List<BrandBean> listTemp = new ArrayList<>();
	private View headView;
	/**
	 * True at the start because initData attaches the header.
	 */
	private boolean hasHead = true;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_brand, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData(view);
	}

	private void initData(View v) {
		request = new ClassifyRequest(this);
		etSearch = (EditText) v.findViewById(R.id.et_search);
		lvBrand = (ListView) v.findViewById(R.id.lv_list);
		llBottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_brand_head, null);
		// Added before setAdapter, which older Android versions require for header views.
		lvBrand.addHeaderView(headView);
		adapter = new BrandAdapter(new ArrayList<BrandBean>(), getActivity());
		lvBrand.setAdapter(adapter);
		request.doRequestBrand();
		etSearch.addTextChangedListener(new MyTextWather());
		lvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CategoriesBean categoriesBean = new CategoriesBean();
				BrandBean brandBean;
				// With the header attached, position 0 is the header and the rest are shifted by
				// one, so a tap at position 3 reads list.get(2); without it, positions index
				// listTemp directly.
				if(hasHead){
					if(position == 0){
						return;
					}
					brandBean = list.get(position-1);
				}else {
					brandBean = listTemp.get(position);
				}

				categoriesBean.setCategoryName("全部");
				categoriesBean.setId(brandBean.getId());
				categoriesBean.setPicUrl(brandBean.getPicUrl());
				Intent intent = new Intent(getActivity(), ClassifyDetailActivity.class);
				intent.putExtra("CategoriesBean",categoriesBean);
				intent.putExtra("search",10);
				intent.putExtra("brandId",brandBean.getId());
				startActivity(intent);
			}
		});

	}

	public void getBrandList(List<BrandBean> list){
		// Kept so that filtering and clicks use the same list the adapter shows.
		this.list = list;
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	class MyTextWather implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Cleared first so matches from the previous keystroke do not pile up.
			listTemp.clear();
			// Whitespace-only text counts as empty and restores the full list. Matching uses the
			// untrimmed text and is case-sensitive, so "Ni" matches "Nike" but not "nike".
			if(s.toString().trim().length() != 0){
				lvBrand.removeHeaderView(headView);
				hasHead = false;
				for (int i = 0; i < list.size(); i++) {
					if(list.get(i).getBrandName().contains(s)){
						listTemp.add(list.get(i));
					}
				}
				adapter.setList(listTemp);
				// With no matches, the list is hidden and the llBottom panel is shown in its
				// place.
				if(listTemp.size() == 0){
					llBottom.setVisibility(View.VISIBLE);
					lvBrand.setVisibility(View.GONE);
				}else {
					llBottom.setVisibility(View.GONE);
					lvBrand.setVisibility(View.VISIBLE);
				}
			}else {
				//头部只添加一次
				if(!hasHead){
					lvBrand.addHeaderView(headView);
				}
				hasHead = true;
				adapter.setList(list);
				llBottom.setVisibility(View.GONE);
				lvBrand.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
