/*
 * Runs the home screen: a row of category tabs over a content area (fl_content1) that shows one
 * fragment at a time, plus a search entry and a share sheet. onViewCreated shows a loading dialog,
 * and setHomeLayout wires the views and starts the tab request. setTabText, when given the
 * category list, closes that dialog. It then builds one tab view and one fragment per entry after
 * a fixed first home tab, and hooks each tab to setFragmentSelected. These methods share the
 * fragments array, tabList and mIndex: positions in tabList and fragments match, and mIndex names
 * the fragment now attached.
 */
package com.xj.hpqq.huopinquanqiu.home.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.bean.CatesBean;
import com.xj.hpqq.huopinquanqiu.home.request.HomeFragmentRequest;
import com.xj.hpqq.huopinquanqiu.home.view.SearchActivity;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;
import com.xj.hpqq.huopinquanqiu.util.WechatShareManager;
import com.xj.hpqq.huopinquanqiu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private HomeOtherFragment homeOtherFragment;
    private HomeSmallFragment homeSmallFragment;
    private View inSearch;
    private ImageView ivShare;
    private LoadingDialog dialog;
    private List<String> titleList = new ArrayList<>();
    private List<View> tabList = new ArrayList<>();
    private LinearLayout llTab;
    private HomeFragmentRequest request;
    /**
     * Slot 0 holds homeSmallFragment and slot i + 1 the fragment for the i-th category; it stays
     * null until setTabText runs.
     */
    private Fragment[] fragments;
    /**
     * Index into fragments of the one currently added to fl_content1; it starts at 0 because
     * setTabText adds slot 0 first.
     */
    private int mIndex = 0;
    private WechatShareManager mShareManager;

    @Override
    public void onResume() {
        super.onResume();
        // The application-wide isHome flag asks for a return to the first tab, and clearing it
        // below makes the reset happen once per request. When mIndex is already 0,
        // setFragmentSelected does nothing, so this cannot touch fragments before the tabs exist.
        if (MyApplication.getApp().isHome){
            setFragmentSelected(0);
            // Only the first tab's underline (v_tab) stays visible, matching the fragment just
            // selected.
            for (int i = 0; i < tabList.size(); i++) {
                tabList.get(i).findViewById(R.id.v_tab).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            }
            MyApplication.getApp().isHome = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog stays up until setTabText dismisses it.
        dialog = new LoadingDialog(getActivity());
        dialog.show();
        setHomeLayout(view);
    }

    private void setHomeLayout(View v) {
        mShareManager = WechatShareManager.getInstance(getActivity());
        llTab = v.findViewById(R.id.ll_tab);
        inSearch = v.findViewById(R.id.in_search);
        ivShare  = v.findViewById(R.id.iv_share);
        homeSmallFragment = new HomeSmallFragment();
        request = new HomeFragmentRequest(this);
        request.doRequestForTab();
        inSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before its window is filled: AlertDialog installs its own
                // content when first shown, so setting contentView afterwards keeps layout_share
                // in place. The transparent background, bottom gravity and full-width layout make
                // it sit as a sheet at the bottom of the screen.
                AlertDialog dialogs = new AlertDialog.Builder(getActivity()).create();
                dialogs.show();
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
                Window window = dialogs.getWindow();
                window.setContentView(contentView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_style);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                contentView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both share buttons check for an installed WeChat first and dismiss the
                        // sheet only when sharing can go ahead; otherwise the sheet stays open
                        // behind the toast.
                        if(!MyApplication.api.isWXAppInstalled()){
                            ToastUtil.showToast("请先安装微信");
                        }else{
                            dialogs.dismiss();
                            WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("好物商城",
                                    "好物商城-全球好物优选，产地直供，一起分享快乐拼", "http://www.mall.example/#/shop", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
                            // The two share handlers build the same web page content and differ
                            // only in the second argument passed here: 0 for ll_wx and 1 for
                            // ll_quan.
                            mShareManager.shareByWebchat(contentWebpage, 0);
                        }

                    }
                });

                contentView.findViewById(R.id.ll_quan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!MyApplication.api.isWXAppInstalled()){
                            ToastUtil.showToast("请先安装微信");
                        }else{
                            dialogs.dismiss();
                            WechatShareManager.ShareContentWebpage contentWebpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("好物商城",
                                    "好物商城-全球好物优选，产地直供，一起分享快乐拼", "http://www.mall.example/#/shop", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
                            mShareManager.shareByWebchat(contentWebpage, 1);
                        }
                    }
                });

                // Tapping rl_all closes the sheet without sharing.
                contentView.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogs.dismiss();
                    }
                });
            }
     });
    }

    /**
     * Expects a non-null list; an empty list still gives one tab and a one-slot fragments array
     * holding only the home fragment. It must run after setHomeLayout, which creates
     * homeSmallFragment and finds llTab. Example: three categories give four tabs and a fragments
     * array of length 4, and fragments[3] is built from catesBList.get(2) with its id as a string.
     */
    public void setTabText(List<CatesBean.CatesB> catesBList) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        tabList.clear();
        int size = catesBList.size();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        tabList.add(view);
        llTab.addView(view);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        View vTab = view.findViewById(R.id.v_tab);
        // The fixed first tab starts with its underline shown because fragments[0] is attached
        // right away below.
        vTab.setVisibility(View.VISIBLE);
        tvTab.setText("首页");

        fragments = new Fragment[catesBList.size() + 1];
        fragments[0] = homeSmallFragment;
        // Uses the activity's fragment manager, so the fragments are placed in the activity's
        // fl_content1 rather than as children of this fragment.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.fl_content1, fragments[0]).show(fragments[0]).commit();
        for (int i = 0; i < size; i++) {
            // Only the category fragments are created here; none is attached until its tab is
            // clicked.
            fragments[i + 1] = HomeOtherFragment.newInstance("" + catesBList.get(i).getId(), "");
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
            tabList.add(view1);
            llTab.addView(view1);
            TextView tvTab1 = view1.findViewById(R.id.tv_tab);
            tvTab1.setText(catesBList.get(i).getCategoryName());
        }
        for (int i = 0; i < tabList.size(); i++) {
            // Copied into a final local so each listener keeps its own tab index rather than the
            // loop counter.
            final int tabIndex = i;
            tabList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the fragment first, then shows the underline only on the clicked tab.
                    setFragmentSelected(tabIndex);
                    for (int i = 0; i < tabList.size(); i++) {
                        View vTab = tabList.get(i).findViewById(R.id.v_tab);
                        if (i == tabIndex) {
                            vTab.setVisibility(View.VISIBLE);
                        } else {
                            vTab.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing when index equals mIndex. Otherwise the old fragment is removed, not hidden, so
     * its view is torn down and built again the next time its tab is chosen. Example: with mIndex
     * 0, index 2 removes fragments[0], adds fragments[2] and sets mIndex to 2. Requires fragments
     * to have been filled by setTabText.
     */
    private void setFragmentSelected(int index) {
        if (mIndex != index) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragments[mIndex]);
            ft.add(R.id.fl_content1, fragments[index]).show(fragments[index]);
            ft.commit();
            mIndex = index;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*
    *
    * fragment切换
    * */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 gets a new HomeSmallFragment. Any other position gets a HomeOtherFragment
         * whose second argument is (position + 1) * 4 as text; for example, position 2 gives "12".
         * Each call creates a new instance.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = new HomeSmallFragment();
            } else {
                fragment = HomeOtherFragment.newInstance("size", "" + (position + 1) * 4);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count and titles both come from titleList, and a null list counts as zero
            // pages.
            return titleList != null ? titleList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList == null ? null : titleList.get(position);
        }
    }
}
