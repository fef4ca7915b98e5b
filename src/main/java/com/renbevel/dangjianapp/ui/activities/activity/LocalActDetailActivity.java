/*
 * Shows a detail page by loading a server-relative address into a WebView, with a share button and
 * optional word and pdf document buttons. The Intent extras url, title, content, word and pdf
 * supply every value. initViews reads them, hides the parts that don't apply and configures the
 * WebView, and loadData performs the actual load. Every relative address, whether page, share link
 * or document, gets the prefix ServerURLProvider.CHANNELNEWS_FILE_SERVER.
 */
package com.renbevel.dangjianapp.ui.activities.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.tbs.FileDisplayActivity;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

public class LocalActDetailActivity extends BaseActivity {
    private static final String TAG = "LocalActDetailActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.webview)
    protected WebView webView;
    @BindView(R.id.iv_share)
    protected LinearLayout iv_share;
    @BindView(R.id.ll_btn_bottom)
    protected LinearLayout ll_btn_bottom;
    @BindView(R.id.btn_word)
    protected Button btn_word;
    @BindView(R.id.btn_pdf)
    protected Button btn_pdf;
    @BindView(R.id.view_div)
    protected View view_div;
    /**
     * Relative paths and texts from the Intent extras. Each is null if the extra was not supplied.
     */
    private String url;
    private String title;
    private String content;
    private String word;
    private String pdf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_act;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_share.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        word = getIntent().getStringExtra("word");
        pdf = getIntent().getStringExtra("pdf");
        textView_title.setText(title);
        // The bottom bar with the word and pdf buttons stays hidden here, whatever the extras
        // hold.
        ll_btn_bottom.setVisibility(View.GONE);
//当没有pdf的时候不显示它
        if(pdf == null) {
            // The divider is hidden together with the pdf button.
            view_div.setVisibility(View.GONE);
            btn_pdf.setVisibility(View.GONE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        // Reads the saved text-size index and defaults to 1 (NORMAL) when nothing is stored. For
        // example, a stored 2 selects LARGER. Any value outside 0–3 matches no case and leaves the
        // WebView default size. The cast requires that the stored value is an Integer.
        int textSizeChange = (Integer) SharePrefrenceUtils.get(this, "txtSize", 1);
        WebSettings webSetting = webView.getSettings();
        switch (textSizeChange) {
            case 0:
                webSetting.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                webSetting.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                webSetting.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 3:
                webSetting.setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }
        // All three file-access switches are off, so pages cannot read local files through file
        // URLs, even though JavaScript is enabled next.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits the page to the screen width when it loads, and
        // SINGLE_COLUMN reflows text into one column.
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        // Pinch zoom works through the built-in controls, while their on-screen buttons stay
        // hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setNeedInitialFocus(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even when it has expired, so changed server
        // content may not appear while a cached copy exists.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists from API 21. NEVER_ALLOW blocks http resources on https
        // pages, and older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());


    }

    @Override
    protected void loadData() {
        webView.loadUrl(ServerURLProvider.CHANNELNEWS_FILE_SERVER + url);
    }


    @OnClick({ R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The full page address is built the same way as in loadData and passed to
                // showShare twice, with the title and the content text.
                String shareUrl =  ServerURLProvider.CHANNELNEWS_FILE_SERVER + url;
                showShare(title, shareUrl, content, null, shareUrl);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_word:
                // A document opens in FileDisplayActivity only when its relative path was
                // supplied, again with the server prefix.
                if(word != null) {
                    FileDisplayActivity.show(LocalActDetailActivity.this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + word);
                }
                break;
            case R.id.btn_pdf:
                if(pdf != null) {
                    FileDisplayActivity.show(LocalActDetailActivity.this, ServerURLProvider.CHANNELNEWS_FILE_SERVER + pdf);
                }
                break;
        }
    }

}
