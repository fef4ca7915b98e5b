/*
 * Shows one notice in a WebView. initViews reads the NoticleBean passed under the "content" extra
 * and configures the WebView. loadData then wraps the notice's HTML in a page with a styled title
 * header and loads it, using the bean that initViews stored in data. The share button builds a
 * link from the bean's share path. The back key walks the WebView's history before closing the
 * activity.
 */
package com.renbevel.dangjianapp.ui.message.activity;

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
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.utils.IOUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

public class MsgContentActivity extends BaseActivity {

    private final static String TAG = "MsgContentActivity";

    @BindView(R.id.wb_content)
    protected WebView webView;


    @BindView(R.id.iv_share)
    protected LinearLayout iv_share;

    @BindView(R.id.toolbar_title)
    protected TextView textView_title;

    /**
     * Full HTML page assembled by loadData; it is only written there.
     */
    private String content;

    /**
     * Notice received from the list screen. loadData and the share click both dereference it, so
     * it must be non-null by then.
     */
    private NoticleBean data;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_share.setVisibility(View.VISIBLE);
        data = getIntent().getParcelableExtra("content");

        // The toolbar stays blank; the notice title, when present, appears in the page header that
        // loadData builds.
        textView_title.setText("");

        webView.setHorizontalScrollBarEnabled(false);
        // Stored text-size preference, 1 (normal) when unset. Values 0 to 3 map to smaller through
        // largest; any other value leaves the WebView's own default size.
        int txtSize = (Integer) SharePrefrenceUtils.get(this, "txtSize", 1);
        WebSettings web=webView.getSettings();
        switch (txtSize){
            case 0:
                web.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                web.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                web.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 3:
                web.setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }

        web.setAllowFileAccessFromFileURLs(false);
        web.setAllowFileAccess(true);
        web.setJavaScriptEnabled(true);
        web.setUseWideViewPort(true);
        web.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        web.setJavaScriptCanOpenWindowsAutomatically(true);

        web.setLoadWithOverviewMode(true);
        web.setDisplayZoomControls(false);
        web.setNeedInitialFocus(false);
        web.setBuiltInZoomControls(true);
        web.setSupportZoom(true);
        web.setAppCacheEnabled(true);
        web.setDomStorageEnabled(true);
        // Cached copies are used whenever present, even if expired; the network is used only on a
        // cache miss.
        web.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.setSupportMultipleWindows(true);
        web.setPluginState(WebSettings.PluginState.ON);

        // setMixedContentMode exists from API 21 onward, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // a browser, which gives onKeyDown a history to go back through.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        // With null content nothing is loaded and the WebView stays empty.
        if (data.getContent() != null){
            content = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\">" +
                    "<body><style>\n" +
                    ".header{ width:95%; margin:0 auto; margin-bottom:10px;}\n" +
                    ".header h2{ text-align:center; font-size:18px; line-height:28px; margin-bottom:15px;}\n" +
                    ".header table{ width:95%; margin:0 auto; margin-bottom:5px; text-align:center; border-radius:5px;font-size:14px;line-height:35px;}\n" +
                    "img{max-width: 100%;}" +
                    "</style>";

            // The header is added only for a non-empty title. Title and creation time are
            // HTML-escaped, but the body content below is appended as raw markup.
            if(data.getTitle()!=null){
                if (data.getTitle().length()>0){
                    content+=String.format("<div class=\"header\"><h2>%s</h2><table><tr><td>时间:%s</td></tr></table></div>\n",TextUtils.htmlEncode(data.getTitle()),TextUtils.htmlEncode(String.valueOf(data.getCreateTime())));
                }
            }
            content += data.getContent();


            content+="</body></html>";

            // The finished page goes to IOUtils.replaceHtmlTag with the img tag, its src attribute
            // and a src= prefix built from the file server address. The result is logged and
            // loaded with a null base URL.
            String replace = IOUtils.replaceHtmlTag(content, "img", "src", "src=\\\"" + ServerURLProvider.CHANNELNEWS_FILE_SERVER, "\"");
            LogUtils.d(TAG,replace);
            webView.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        }

    }

    @OnClick({R.id.iv_back,R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share link is the file server address followed by the notice's share path.
                // The title and this url are each passed twice to showShare.
                String url = ServerURLProvider.CHANNELNEWS_FILE_SERVER + data.getSharePath();
                showShare(data.getTitle(), url, data.getTitle(), null, url);
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown has run.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through pages opened inside the WebView. Only when no history is left
        // does it fall through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

}
