/*
 * Shows one news article in a WebView, built from a NewsChannelItem passed in the launching
 * intent. initViews stores that item in data, applies the saved text-size preference and the
 * WebView settings, and sets a plain WebViewClient. loadData reads data, so it relies on initViews
 * having run first. It wraps the item's content in an HTML page with a title/time/source header,
 * passes the page through IOUtils.replaceHtmlTag and loads the result. The share button builds its
 * links from the file server base and the item's paths, and the back key steps back through
 * WebView history before leaving the screen.
 */
package com.renbevel.dangjianapp.ui.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.NewsChannelItem;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.IOUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

/**
 * 文章详细内容展示页面
 * <p>
 * 字体大小设置
 */
public class WebContentActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;

    @BindView(R.id.wb_content)
    protected WebView webView;

    @BindView(R.id.iv_share)
    protected LinearLayout iv_share;

    /*分享数据 */
    private NewsChannelItem data;

    private String content;
    private static final String TAG = "WebContentActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_share.setVisibility(View.VISIBLE);
        //初始化数据
        data = getIntent().getParcelableExtra("content");
        textView_title.setText("");
        webView.setHorizontalScrollBarEnabled(false);
        // 字体大小：0 最小，1 正常（默认），2 较大，3 最大
        int type = (int)SharePrefrenceUtils.get(this, "txtSize", 1);
        WebSettings settings = webView.getSettings();

        switch (type)
        {
            case 0:
                settings.setTextSize(WebSettings.TextSize.SMALLER);break;
            case 1:
                settings.setTextSize(WebSettings.TextSize.NORMAL);break;
            case 2:
                settings.setTextSize(WebSettings.TextSize.LARGER);break;
            case 3:
                settings.setTextSize(WebSettings.TextSize.LARGEST);break;
            default:break;
        }

        // Pages may use file URLs, but a page loaded from a file URL may not read other file URLs
        // through script.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadWithOverviewMode(true);

        // Pinch zoom stays on through the two calls below, while the on-screen zoom buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setNeedInitialFocus(false);
        //下面两个方法可解决用户手动缩放的问题。
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setAppCacheEnabled(true);//设置缓存
        settings.setDomStorageEnabled(true);//设置DOM storage API的使用状态

        // Cached copies are used whenever they exist, even if expired; the network is used only on
        // a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setSupportMultipleWindows(true);    //允许多窗口
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content settings exist only from API 21; on older devices this call is
            // skipped.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置WebViewClient类
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        //规划图片适应屏幕宽度
        if(data.getContentPath() != null) {
            // Title, time and source go through htmlText, but the content path string is appended
            // as raw markup. If source is null or empty, the header has only a time row, e.g.
            // title "A", time "T" gives <h2>A</h2> and one "时间：T" row.
            content = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\">" +
                    "<body>" + "<style>\n" +
                    ".header{ width:95%; margin:0 auto; margin-bottom:10px;}\n" +
                    ".header h2{ text-align:center; font-size:22px; line-height:28px; margin-bottom:15px;}\n" +
                    ".header table{ width:95%; margin:0 auto; margin-bottom:5px; text-align:center; border-radius:5px;font-size:14px;line-height:35px;}\n" +
                    "img{max-width: 100%;}" + "</style>" +
                    ((data.getSource() != null && data.getSource().length() > 0) ? (String.format("<div class=\"header\"><h2>%s</h2>" + "<table><tr><td>时间：%s</td></tr>" + "<tr><td>来源：%s</td></tr>" + "</table></div>\n",
                            htmlText(data.getTitle()), htmlText(data.getCreateTime()), htmlText(data.getSource()))) : (String.format("<div class=\"header\"><h2>%s</h2>" +
                            "<table><tr><td>时间：%s</td></tr>" + "</table></div>\n", htmlText(data.getTitle()), htmlText(data.getCreateTime())))) +
                    data.getContentPath() + "</body></html>";
            // Passes the img tag, its src attribute and a prefix made of src=\" plus the file
            // server base to IOUtils.replaceHtmlTag; the returned string, not content, is what
            // gets logged and loaded.
            String html = IOUtils.replaceHtmlTag(content, "img", "src", "src=\\\"" + ServerURLProvider.CHANNELNEWS_FILE_SERVER , "\"");

            LogUtils.d(TAG, html);
        // With a null base URL the page is treated as about:blank, so only absolute resource URLs
        // can load.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
        }
    }

    /**
     * htmlEncode escapes characters such as <, > and &, so header text cannot inject tags.
     * String.valueOf turns a null value into the text "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share link is the file server base followed by sharePath. The same URL is
                // passed as both the first and last link arguments, and the thumbnail gets the
                // same prefix.
                String url = ServerURLProvider.CHANNELNEWS_FILE_SERVER + data.getSharePath();
                showShare(data.getTitle(), url, data.getAbstr(), ServerURLProvider.CHANNELNEWS_FILE_SERVER + data.getThumbnail(), url);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is finished with it.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity stays open while the WebView has
        // history; otherwise the default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
