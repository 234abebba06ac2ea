/*
 * Gives every screen a shared frame with a title bar, a back button and a loading indicator, and
 * puts the subclass's own layout inside it. The overridden setContentView builds that frame and
 * looks up the title and loading views, so it must run before any title setter: until then those
 * fields are null and the setters would throw a NullPointerException. The loading methods check
 * for null and do nothing in that case.
 */
package com.xj.hpqq.huopinquanqiu.base;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.R;

/**
 * 带标题栏和加载动画的基类，子类布局只写内容部分
 */
public class BaseActivity extends AppCompatActivity {

    private TextView tvTitle;
    private TextView tvTitleRight;
    private ImageView ivTitleRight;
    private View loadingView;

    @Override
    public void setContentView(int layoutResID) {
        // The base layout goes in first so that fl_base_content exists before the subclass layout
        // is inflated into it.
        super.setContentView(R.layout.activity_base);
        FrameLayout flContent = (FrameLayout) findViewById(R.id.fl_base_content);
        // Attaching to the frame makes the subclass views part of the activity's tree, so the
        // subclass's own findViewById calls still find them.
        LayoutInflater.from(this).inflate(layoutResID, flContent, true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        ivTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        loadingView = findViewById(R.id.pb_base_loading);
        // The back arrow closes the activity; a subclass that wants something else must set its
        // own listener after calling setContentView.
        findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvTitleRightText(String text) {
        tvTitleRight.setText(text);
        // Setting the text also shows it; nothing in this class hides it again.
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    public void setTvTitleRightClick(View.OnClickListener listener) {
        tvTitleRight.setOnClickListener(listener);
    }

    public void setIvTitleRightShow(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and passes it on
        // unchanged.
        ivTitleRight.setVisibility(visibility);
    }

    public void setIvTitleRightIcon(int resId) {
        ivTitleRight.setImageResource(resId);
    }

    public void setIvTitleRightClick(View.OnClickListener listener) {
        ivTitleRight.setOnClickListener(listener);
    }

    //可重复调用，页面关闭后调用也无妨
    public void setLoadingAnimationStart() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingAnimationEnd() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
