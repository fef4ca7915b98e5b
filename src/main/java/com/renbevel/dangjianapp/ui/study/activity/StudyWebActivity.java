/*
 * Shows an exam page for one study item inside a WebView. initViews reads the studyId extra and
 * sets up the WebView for JavaScript, DOM storage and cache-first loading, with a JavaScript
 * bridge named "demo". loadData then builds the exam URL from the stored user id and that studyId,
 * and loads it. The back key first walks the WebView's history and leaves the activity only when
 * there is no earlier page.
 */
package com.renbevel.dangjianapp.ui.study.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyWebActivity extends BaseActivity {
    private static final String TAG = "StudyWebActivity";

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;

    @BindView(R.id.webview)
    protected WebView webView;

    /**
     * Holds the last URL built in loadData.
     */
    private String url;
    private int studyId;

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initViews(Bundle savedInstanceState) {

        textView_title.setText("答题");

        // Defaults to 0 when the launching intent has no "studyId" extra; loadData puts this value
        // into the URL, so it must run after this line.
        studyId = getIntent().getIntExtra("studyId",0);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);//允许使用js

        /**
         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
         */

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAllowFileAccess(false);//启用或禁用WebView访问文件数据
        webSettings.setPluginState(WebSettings.PluginState.ON);//设置是否应使用插件

        webView.setHorizontalScrollBarEnabled(false);//去除滚动条
        webView.setVerticalScrollBarEnabled(false);//去除滚动条

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);//支持viewport

        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        //Android 5.0以上允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version check around it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置WebViewClient
        webView.setWebViewClient(new WebViewClient());

        //设置可返回到JS
        webView.addJavascriptInterface(new WebViewAddJavaScript(this), "demo");

    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_no_margin;
    }
    @Override
    protected void onDestroy() {

        // Releases the WebView after the base class teardown; the null check skips this when the
        // field holds no view.
        super.onDestroy();
        if(webView != null){
            webView.destroy();
        }
    }

    @Override
    protected void loadData() {

        // Falls back to an empty string when no "userid" is stored.
        String userid = (String) SharePrefrenceUtils.get(this,"userid","");

        // The user id goes first and the study id second; combinaStr receives them in this order
        // together with the exam endpoint.
        List<String> parameterList = new ArrayList<>();
        parameterList.add(userid);
        parameterList.add(""+studyId);

        url = UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.STUDYEXAM,parameterList);
        LogUtils.d(TAG,url);

        //加载网络
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open; otherwise the default back
        // handling finishes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
