/*
 * Shows a web page inside the app by loading the URL passed as the fragment's name argument into a
 * WebView set up for JavaScript, DOM storage and cached loading. The page is loaded once when the
 * views are set up. The back key steps through the page history before leaving, and the WebView is
 * destroyed along with the fragment.
 */
package com.renbevel.dangjianapp.ui.news.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.ui.base.BaseFragment;

public class WebFragment extends BaseFragment implements View.OnKeyListener{
    private static final String TAG = "WebFragment";
    private String channelId;
    private String channelName;

    public static WebFragment newInstance(String channelId, String name){
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("channelId");
        channelName = getArguments().getString("name");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }
    @BindView(R.id.webview)
    protected WebView webView;

    private String url;

    @Override
    protected void initViews() {
        // The URL is taken from the name argument, not the channel id, so the second parameter of
        // newInstance must be a loadable address.
        url = channelName;
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only when nothing is cached.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        //android高版本中 http/https网络混合解决方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows some http content on https pages in the compatibility manner; the setting
            // exists only on API 21 and later.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient());//防止跳转手机浏览器
        webView.loadUrl(url); //加载网址
        webView.setOnKeyListener(this);
    }

    @Override
    protected void lazyFetchData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose views were never bound.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Back steps one page back while history exists; returning false otherwise leaves the key
        // to default handling, such as closing the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  //表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        }
        return false;
    }
}
