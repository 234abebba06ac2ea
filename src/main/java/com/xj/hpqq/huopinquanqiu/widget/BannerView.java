/*
 * An image carousel: a ViewPager fills the frame, with a row of round dots over its bottom centre,
 * one dot per page. setViewList installs an adapter over the given views and rebuilds the dots,
 * and page changes repaint the dots through updatePoints. Auto-advance is a Runnable that reposts
 * itself on the view's message queue. startLoop starts and stops it, it pauses while the view is
 * off the window, and mLoop remembers whether to resume.
 */
package com.xj.hpqq.huopinquanqiu.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xj.hpqq.huopinquanqiu.R;

import java.util.ArrayList;
import java.util.List;

/*轮播图：ViewPager + 指示点，可自动循环*/
public class BannerView extends FrameLayout {
    private static final long LOOP_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private List<View> mViewList = new ArrayList<>();
    private boolean mLoop;
    /**
     * Moves one page forward and wraps, so with 3 pages, page 2 goes to 0. It reposts itself even
     * with one page or none, so the timer keeps running until it is removed.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewList.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewList.size());
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mPointLayout, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public void setViewList(List<View> viewList) {
        // The adapter reads this field on every call, so the list given here is the one shown. No
        // view in it may have another parent, because instantiateItem adds it directly.
        mViewList = viewList;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The dots are rebuilt from scratch, and the first one is marked as current.
        mPointLayout.removeAllViews();
        for (int i = 0; i < mViewList.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mPointLayout.addView(point, lp);
        }
        updatePoints(0);
    }

    /**
     * 隐藏指示点
     */
    public void setPointGone() {
        mPointLayout.setVisibility(GONE);
    }

    /**
     * 开始或停止自动轮播
     */
    public void startLoop(boolean loop) {
        mLoop = loop;
        // Any pending step is removed first, so repeated calls never leave more than one step
        // queued.
        removeCallbacks(mLoopRunnable);
        if (loop) {
            postDelayed(mLoopRunnable, LOOP_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After reattaching, auto-advance restarts if it was on, because detaching removed the
        // pending step.
        startLoop(mLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    // The current page's dot is red, the others white.
    private void updatePoints(int position) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            // Each dot gets a fresh drawable on every call, so no two dots share one coloured
            // instance.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(getResources().getColor(i == position ? R.color.main_red : R.color.white));
            mPointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest pixel; for example, 3 dp at density 1.5
        // is 4.5 + 0.5, truncated to 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
