/*
 * Hosts a single WebView that loads the page named in the intent and runs its JavaScript. It calls
 * setLoadingAnimationStart when a page starts and setLoadingAnimationEnd when it finishes, and it
 * passes each page title to setTvTitle as soon as the page reports one.
 */
package com.xj.hpqq.huopinquanqiu.home.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.base.BaseActivity;

/**
 * -  网页（广告、售后、客服）：打开 extra "URL_KEY"，标题取网页标题
 */
public class HomeAdWebDefaultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ad_web);
        WebView webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link navigation stays inside this WebView instead of going to
        // another app, and each newly loaded page calls the start hook again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                setLoadingAnimationStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoadingAnimationEnd();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTvTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("URL_KEY"));
    }
}
