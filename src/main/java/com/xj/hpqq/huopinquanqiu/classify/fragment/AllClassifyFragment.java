/*
 * Hosts two child pages, categories and brands, in the fl_class container and switches between
 * them with two tab labels that recolour their text and underline. The category page is added and
 * shown when the view is created. The brand page is added on the first switch to it; after that,
 * pages are only hidden and shown, not recreated. mIndex records the page currently shown, and
 * that is the page hidden on the next switch.
 */
package com.xj.hpqq.huopinquanqiu.classify.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;

/**
 *
 * 所有分类.
 */
@SuppressWarnings("all")
public class AllClassifyFragment extends Fragment implements View.OnClickListener {
	/**
	 * Index 0 is the category page and index 1 the brand page; these are the numbers the tab
	 * clicks pass to setFragmentSelected.
	 */
	private Fragment[] fragments = new Fragment[2];
	private TextView tvClass1;
	private TextView tvClass2;
	private View line1;
	private View line2;
	/**
	 * Starts at 0 because initData shows fragments[0] first.
	 */
	private int mIndex = 0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_classify,container,false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData(view);
	}

	private void initData(View v) {
		fragments[0] = new ClassifyFragment();
		fragments[1] = new BrandFragment();
		// Uses the activity's fragment manager, so both pages are attached to the activity rather
		// than nested under this fragment.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		//add：向Activity中添加一个Fragment
		ft.add(R.id.fl_class,fragments[0]).show(fragments[0]).commit();
		tvClass1 = (TextView) v.findViewById(R.id.tv_class1);
		tvClass2 = (TextView) v.findViewById(R.id.tv_class2);
		line1 = v.findViewById(R.id.v_line1);
		line2 = v.findViewById(R.id.v_line2);
		tvClass1.setOnClickListener(this);
		tvClass2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_class1:
				tvClass1.setTextColor(getResources().getColor(R.color.gridview_text_red));
				tvClass2.setTextColor(getResources().getColor(R.color.c_666666));
				line1.setBackgroundResource(R.color.main_red);
				line2.setBackgroundResource(R.color.white);
				setFragmentSelected(0);
				break;
			case R.id.tv_class2:
				tvClass1.setTextColor(getResources().getColor(R.color.c_666666));
				tvClass2.setTextColor(getResources().getColor(R.color.gridview_text_red));
				line1.setBackgroundResource(R.color.white);
				line2.setBackgroundResource(R.color.main_red);
				setFragmentSelected(1);
				break;
		}
	}

	//fragment之间切换
	private void setFragmentSelected(int index) {
		// Tapping the tab that is already shown does nothing; otherwise the current page is hidden
		// before the target is shown.
		if(mIndex != index){
			FragmentManager manager = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			//hide：隐藏一个Fragment
			ft.hide(fragments[mIndex]);

			// Going from 0 to 1 the first time adds the brand page; 1 to 0 shows the category
			// page; 0 to 1 again only shows the brand page, keeping its loaded list and search
			// text.
			if(!fragments[index].isAdded()){
				ft.add(R.id.fl_class,fragments[index]).show(fragments[index]);
			}
			else {
				ft.show(fragments[index]);
			}
			ft.commit();
			// Updated only after a real switch, so the next call hides the page just shown.
			mIndex = index;
		}
	}
}
