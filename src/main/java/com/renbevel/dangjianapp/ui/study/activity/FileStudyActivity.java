/*
 * Shows one study item's HTML content in a WebView, measures how long the reader actively scrolls,
 * and reports that time as whole minutes to the server when the screen stops. initViews wraps the
 * item's content in an HTML page, starts two timers and decides which exam buttons to show. The
 * timers post to one main-thread Handler, which shares the isScroll, isShow and secondTime fields
 * with the scroll callback and onStop. A one-second tick adds a second only while isScroll is set,
 * and a one-minute tick clears it, so a second counts only after a scroll in the current minute. A
 * minute with no scroll shows a reminder dialog.
 */
package com.renbevel.dangjianapp.ui.study.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.Result;
import com.renbevel.dangjianapp.database.bean.StudyBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.base.BaseActivity;
import com.renbevel.dangjianapp.ui.widgets.MyWebView;
import com.renbevel.dangjianapp.ui.widgets.OnScrollWebViewChangeListener;
import com.renbevel.dangjianapp.ui.widgets.dialog.StudyDialog;
import com.renbevel.dangjianapp.ui.widgets.dialog.TipDialog;
import com.renbevel.dangjianapp.utils.ActivityCollector;
import com.renbevel.dangjianapp.utils.IOUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class FileStudyActivity extends BaseActivity implements HttpListener<String>, OnScrollWebViewChangeListener {
    private static final String TAG = "FileStudyActivity";
    @BindView(R.id.toolbar_title)
    protected TextView textView_title;
    @BindView(R.id.wb_content)
    protected MyWebView webView;
    @BindView(R.id.ll_btn_bottom)
    protected LinearLayout ll_btn_bottom;
    @BindView(R.id.btn_to_exam)
    protected Button btn_to_exam;
    @BindView(R.id.btn_to_score)
    protected Button btn_to_score;
    @BindView(R.id.view_div)
    protected View view_div;
    /**
     * Item passed in under the "StudyBean" extra; its id, content and exam flags are read
     * throughout.
     */
    private StudyBean bean;
    private String userid;
    /**
     * Seconds of counted reading not yet reported; onStop subtracts the minutes it posts, so after
     * rounding up this can go negative.
     */
    private int secondTime;
    private boolean isScroll;
    /**
     * timer drives the per-second 101 message and post drives the per-minute 100 message;
     * onDestroy cancels both.
     */
    private Timer timer, post;
    /**
     * True when no scroll of more than 50 has happened since the last minute check; the next check
     * then shows tipDialog.
     */
    private boolean isShow;
    private StudyDialog dialog;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100: //每分钟检查一次是否在滚动阅读
                    // The reminder appears only when the whole last minute passed without a
                    // scroll, because a scroll clears isShow.
                    if (isShow && tipDialog != null) {
                        if (tipDialog.isShowing()) return;
                        tipDialog.show();
                    }
                    // Starts a new minute: counting stops until the next scroll, and isShow is
                    // armed for the next check. Example: a scroll at 10 s lets the ticks from 11 s
                    // to 60 s count, about 50 seconds; with no scroll before 120 s, the check at
                    // 120 s shows the dialog.
                    isScroll = false;
                    isShow = true;
                    break;
                case 101:
                    // Counts a second only if a scroll has been seen since the last minute check.
                    if (isScroll) {
                        secondTime++; //开始计时
                    }
                    break;
                default:

                    break;
            }
        }
    };
    private TipDialog tipDialog;

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_study;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The caller must supply this extra, because every later step reads bean.
        bean = getIntent().getParcelableExtra("StudyBean");

        webView.setHorizontalScrollBarEnabled(false);
        // The stored size index 0 to 3 (default 1) maps to SMALLER, NORMAL, LARGER and LARGEST;
        // any other value leaves the WebView's own setting unchanged.
        int textSize = (int) SharePrefrenceUtils.get(FileStudyActivity.this, "txtSize", 1);
        WebSettings webSettings = webView.getSettings();
        switch (textSize) {
            case 0:
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 1:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 2:
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 3:
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
            default:
                break;
        }

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);//设置可以访问本地文件
        webSettings.setJavaScriptEnabled(true);// 是否允许执行js
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setNeedInitialFocus(false);//当WebView调用requestFocus时为WebView设置节点
        webSettings.setBuiltInZoomControls(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setAppCacheEnabled(true); //启用或禁用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setSupportMultipleWindows(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //兼容https和http
        }
        webView.setWebViewClient(new WebViewClient());

        webView.setOnScrollWebChangeListener(this);
        // The page is built only when content exists. The title header is added only for a
        // non-empty title, with the title and creation time HTML-escaped, while the content itself
        // is inserted as is.
        if (bean.getContentPath() != null) {
            String data = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\">" +
                    "<body>" +
                    "<style>\n" +
                    ".header{ width:95%; margin:0 auto; margin-bottom:10px;}\n" +
                    ".header h2{ text-align:center; font-size:18px; line-height:28px; margin-bottom:15px;}\n" +
                    ".header table{ width:95%; margin:0 auto; margin-bottom:5px; text-align:center; border-radius:5px;font-size:14px;line-height:35px;}\n" +
                    "img{max-width: 100%;}" +
                    "</style>" +
                    (bean.getTitle() != null && bean.getTitle().length() > 0 ? String.format("<div class=\"header\"><h2>%s</h2><table><tr><td>时间:%s</td></tr></table></div>\n", TextUtils.htmlEncode(bean.getTitle()), TextUtils.htmlEncode(String.valueOf(bean.getCreateTime()))) : "") +
                    bean.getContentPath() + "</body></html>";
            // Passes the page through IOUtils.replaceHtmlTag for img src attributes, giving it a
            // src= prefix that starts with the file-server address.
            String html = IOUtils.replaceHtmlTag(data, "img", "src", "src=\\\"" + ServerURLProvider.CHANNELNEWS_FILE_SERVER, "\"");
            LogUtils.d(TAG, html);
            // The base URL is null, and the page comes from the string, not from a file.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        secondTime = 0;
        isScroll = false;
        // First tick after one second, repeating every second; the minute check below first runs
        // after sixty seconds.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(101);
            }
        }, 1000, 1000);
        post = new Timer();
        post.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(100);
            }
        }, 60000, 60000);
        initDialog();

        // The button bar is hidden when the item has no exam. If the exam has not been taken, the
        // exam button shows only when formatFeture returns non-empty text, that is, when the exam
        // time parses and is still ahead; both null and "" hide the bar. A taken exam shows the
        // score button instead.
        if (bean.getIsExam() == 0) {
            ll_btn_bottom.setVisibility(View.GONE);
        } else {
            //判断用户是否完成考试
            if (bean.getUserIsExam() == 0) {
                //未完成考试
                //判断是否有效
                String time = formatFeture(bean.getExamTime());
                if (!TextUtils.isEmpty(time)) {
                    btn_to_exam.setVisibility(View.VISIBLE);
                    btn_to_score.setVisibility(View.GONE);
                    view_div.setVisibility(View.GONE);
                } else {
                    ll_btn_bottom.setVisibility(View.GONE);
                }
            } else {
                //完成考试
                btn_to_exam.setVisibility(View.GONE);
                btn_to_score.setVisibility(View.VISIBLE);
                view_div.setVisibility(View.GONE);
            }
        }
    }

    private void initDialog() {
        //初始化dialog
        dialog = new StudyDialog(this);
        dialog.setBean(bean);

        // The reminder's OK button only dismisses it.
        tipDialog = new TipDialog(this).setOkClickListener(new TipDialog.OnOKClickListener() {
            @Override
            public void onClick(TipDialog tipdialog) {
                tipdialog.dismiss();
            }
        });
    }


    @Override
    protected void loadData() {
        // Defaults to an empty string; postTime sends it as userId.
        userid = (String) SharePrefrenceUtils.get(FileStudyActivity.this, "userid", "");
    }

    /**
     * Posts the minutes for this item; onSucceed handles the reply under Constants.POSTTIME, and
     * any failure falls to onFailed's network toast.
     */
    private void postTime(int time) {
        LogUtils.d(TAG, "当前计时" + time + "分钟");
        Request<String> request = NoHttp.createStringRequest(ServerURLProvider.CHANNELNEWS_SERVER
                + RequestURLProvider.ADDSTUDYDETAIL, RequestMethod.POST);
        request.add("userId", userid);
        request.add("studyId", bean.getId());
        request.add("studyTimes", time);
        CallServer.getInstance().request(Constants.POSTTIME, request, this, this, true, false);
    }

    @OnClick({R.id.iv_back, R.id.tv_kao, R.id.btn_to_exam, R.id.btn_to_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the study dialog, which received bean in initDialog; taps while it is already
            // showing are ignored.
            case R.id.tv_kao:
                if (dialog != null) {
                    if(dialog.isShowing()){
                        return;
                    }
                    dialog.show();
                }
                break;
            case R.id.btn_to_exam:
                // A value of 1 blocks a second attempt; otherwise StudyWebActivity opens with the
                // item's id as "studyId".
                if (bean.getUserIsExam() == 1) {
                    ToastUtils.showShort("您已经答过题啦");
                } else {
                    Intent intent = new Intent(FileStudyActivity.this, StudyWebActivity.class);
                    intent.putExtra("studyId", bean.getId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_to_score:
                // Closes the list screen too, if ActivityCollector still holds it, then this
                // screen, and posts a MessageEvent with what 101 on the default EventBus.
                if (ActivityCollector.isActivityExist(LearnContentMoreActivity.class)) {
                    ActivityCollector.getActivity(LearnContentMoreActivity.class).finish();
                }
                finish(); //关闭此页面
                MessageEvent event = new MessageEvent();
                event.setWhat(101);
                EventBus.getDefault().post(event);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case Constants.POSTTIME:
                LogUtils.d(TAG, response.get());
                Result result = new Gson().fromJson(response.get(), Result.class);
                if (result != null) {
                    if (result.getResult() != null) {
                        // Code 0 is silent and any other code shows the server's message; a null
                        // Result or null result part is ignored.
                        if (result.getResult().getResultCode() == 0) {

                        } else {
                            ToastUtils.showShort("" + result.getResult().getResultMsg());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The same message appears for every failed request, whatever what is.
        ToastUtils.showShort("网络错误");
    }

    @Override
    protected void onStop() {
        // Rounds seconds to the nearest minute, half up: 89 s gives 89 % 60 = 29, so 1 minute; 90
        // s gives 30, so 2 minutes.
        int time = secondTime % 60 < 30 ? secondTime / 60 : secondTime / 60 + 1;
        LogUtils.d(TAG, "当前计时" + secondTime + "秒");
        // Sent on every stop, even when rounding gives 0 minutes.
        postTime(time);
        // Keeps the remainder for the next stop: 89 s leaves 29 s, while 90 s leaves -30 s, so the
        // next 30 counted seconds pay back the half minute already reported.
        secondTime -= time * 60;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops all messages to handler.
        timer.cancel();
        post.cancel();
        webView.destroy();
    }

    @Override
    public void onScrollChanged(float l, float t, float oldl, float oldt) {
        // Only a jump of more than 50 in t from oldt counts as a scroll; changes in l are ignored.
        if (Math.abs(t - oldt) > 50) {
            isScroll = true;
            isShow = false;
        }
    }

    /**
     * Fixed-length approximations used only by formatFeture: a month is 31 days and a year is 12
     * such months, or 372 days.
     */
    private static final long YEAR = 12 * 31 * 24 * 60 * 60 * 1000L;
    private static final long MONTH = 31 * 24 * 60 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long MINUTE = 60 * 1000L;

    /**
     * Returns null when examTime does not parse as yyyy-MM-dd HH:mm, "" when that time is now or
     * past, and otherwise a truncated count in the largest unit the gap exceeds. Example: 40 days
     * ahead is over MONTH, and 40 / 31 = 1 gives "1个月内"; exactly 24 hours is not over DAY, so it
     * falls to hours and gives 24.
     */
    public String formatFeture(String examTime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dBegin = null;
        try {
            dBegin = dateFormat.parse(examTime);  //未来时间
        } catch (ParseException e) {
        }
        if (dBegin == null) {
            return null;
        }
        Date dEnd = new Date(); //当前日期
        //得到两个日期相差的毫秒数
        long diff = dBegin.getTime() - dEnd.getTime();
        if (diff > YEAR) {
            return (diff / YEAR) + "年内";
        } else if (diff > MONTH) {
            return (diff / MONTH) + "个月内";
        } else if (diff > DAY) {
            return (diff / DAY) + "天内";
        } else if (diff > HOUR) {
            return (diff / HOUR) + "个小时内";
        } else if (diff > MINUTE) {
            return (diff / MINUTE) + "分钟内";
        } else if (diff > 0) {
            // Less than one minute ahead.
            return "马上开始";
        }
        return "";
    }
}
