/*
 * Opens the "url" extra in a WebView inside this activity. initViews resolves the address and
 * configures the WebView, and loadData loads the url that initViews set. The lifecycle callbacks
 * pause, resume and destroy the WebView along with the activity, and back steps through the page
 * history before leaving.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;

/**
 * Shows a video that is not a local file (videoType != 1) through its page, passed in the "url"
 * extra.
 */
public class WebVideoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.webview)
    protected WebView webView;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_no_margin;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        textView_title.setText("视频");
        url = getIntent().getStringExtra("url");
        // A value not starting with "http" (which also covers "https") is taken as a path on the
        // file server and prefixed with its base address; a missing extra stays null and loadData
        // then loads nothing.
        if (url != null && !url.startsWith("http")) {
            url = ServerURLProvider.CHANNELNEWS_FILE_SERVER + url;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start video playback without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a secure page may still load some insecure content, such as media,
            // instead of having it blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void loadData() {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
