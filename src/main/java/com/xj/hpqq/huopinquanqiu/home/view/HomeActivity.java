/*
 * Hosts three tab fragments in R.id.fl_content and switches between them from a footer of three
 * clickable layouts. Only the first fragment is added at start. The others are added on first
 * selection and afterwards only hidden and shown, so each keeps its views. mIndex tracks the
 * visible tab, setFooterIcon keeps the footer icons in step with it, and a back press exits only
 * when repeated within two seconds.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.MyApplication;
import com.xj.hpqq.huopinquanqiu.classify.fragment.AllClassifyFragment;
import com.xj.hpqq.huopinquanqiu.home.fragment.HomeFragment;
import com.xj.hpqq.huopinquanqiu.mine.MineFragment;
import com.xj.hpqq.huopinquanqiu.util.ToastUtil;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private Fragment[] fragments = new Fragment[3];
    private LinearLayout llFooter;
    public static int index = 0;
    private Drawable[] iconYes;
    private Drawable[] iconNo;
    private ImageView[] imageViews = new ImageView[3];
    private LinearLayout[] linearLayouts = new LinearLayout[3];
    private int mIndex = 0;
    private long time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setStatusBarColor exists from API 21, so it is only called there. Any failure is
            // printed and the screen still loads.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.title_bg_color));
            }
        } catch (Exception exec) {
            exec.printStackTrace();
        }
        setContentView(R.layout.activity_home);
        // Index i of iconYes and iconNo matches fragment i and footer image i, and setFooterIcon
        // relies on that order.
        iconYes = new Drawable[]{getMyDrawable(R.mipmap.ic_h_home) , getMyDrawable(R.mipmap.ic_h_classify) ,
                getMyDrawable(R.mipmap.ic_h_mine)};
        iconNo = new Drawable[]{getMyDrawable(R.mipmap.ic_h_home_un) , getMyDrawable(R.mipmap.ic_h_classify_un) ,
                getMyDrawable(R.mipmap.ic_h_mine_un)};
        initView();
    }

    public Drawable getMyDrawable(int id) {
        return getResources().getDrawable(id);
    }

    private void initView() {
        llFooter = ((LinearLayout) findViewById(R.id.ll_footer));
        fragments[0] = new HomeFragment();
        fragments[1] = new AllClassifyFragment();
        fragments[2] = new MineFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only tab 0 is added now, matching the starting mIndex of 0.
        ft.add(R.id.fl_content , fragments[0]).show(fragments[0]).commit();
        imageViews[0] = ((ImageView) findViewById(R.id.iv_f_image1));
        imageViews[1] = ((ImageView) findViewById(R.id.iv_f_image2));
        imageViews[2] = ((ImageView) findViewById(R.id.iv_f_image3));
        linearLayouts[0] = ((LinearLayout) findViewById(R.id.ll_f_1));
        linearLayouts[1] = ((LinearLayout) findViewById(R.id.ll_f_2));
        linearLayouts[2] = ((LinearLayout) findViewById(R.id.ll_f_3));
        linearLayouts[0].setOnClickListener(this);
        linearLayouts[1].setOnClickListener(this);
        linearLayouts[2].setOnClickListener(this);
        setFooterIcon(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the app-wide isHome flag is set, returning to this screen jumps back to the first
        // tab. The flag is read but not cleared here.
        if(MyApplication.getApp().isHome){
            setFragmentSelected(0);
        }
    }

    public void setFragmentSelected(int currentIndex) {

        // Selecting the tab already shown does nothing, so repeated taps commit no transaction.
        if (mIndex != currentIndex) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (fragments == null || fragments.length != 3) {
                return;
            }
            ft.hide(fragments[mIndex]);
            // Hide-and-show keeps each fragment's views, and a fragment is added only the first
            // time its tab is picked.
            if (!fragments[currentIndex].isAdded()) {
                ft.add(R.id.fl_content , fragments[currentIndex]).show(fragments[currentIndex]);
            } else {
                ft.show(fragments[currentIndex]);
            }
            ft.commit();
            // mIndex is updated after the commit, so the next switch hides the tab now shown.
            mIndex = currentIndex;
            setFooterIcon(currentIndex);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately saves no state
    }

    /**
     * Gives the selected slot its iconYes drawable and every other slot iconNo. For index 1, the
     * second icon shows active and the other two inactive.
     */
    private void setFooterIcon(int index) {
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                imageViews[i].setImageDrawable(iconYes[i]);
                continue;
            }
            imageViews[i].setImageDrawable(iconNo[i]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_f_1:
                setFragmentSelected(0);
                break;
            case R.id.ll_f_2:
                setFragmentSelected(1);
                break;
            case R.id.ll_f_3:

                setFragmentSelected(2);
                break;
        }
    }

    @Override
    public void onBackPressed() {//退出
        // A first press, or one more than 2000 ms after the recorded time, only shows the hint and
        // records the time. Presses 1500 ms apart exit; presses 2500 ms apart show the hint again.
        if (System.currentTimeMillis() - time > 2000) {
            ToastUtil.showToast("再按一次退出程序");
            time = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
