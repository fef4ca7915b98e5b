/*
 * Exposes clickOnAndroid to the exam page's JavaScript through the "demo" bridge set up in
 * StudyWebActivity. When called, it closes an open FileStudyActivity and the hosting activity. It
 * then posts a MessageEvent with what 111, which LearnConentFragment answers by refreshing its
 * lists.
 */
package com.renbevel.dangjianapp.ui.study.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.utils.ActivityCollector;

import org.greenrobot.eventbus.EventBus;

class WebViewAddJavaScript {
    private static final String TAG = "WebViewAddJavaScript";

    private Activity context;

    public WebViewAddJavaScript(Activity context) {
        this.context = context;
    }

    /**
     * Runs on the WebView's JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void clickOnAndroid() {

        if (context != null) {
            if (ActivityCollector.isActivityExist(FileStudyActivity.class)) {
                Activity activity = ActivityCollector.getActivity(FileStudyActivity.class);
                activity.finish();
            }
            context.finish();

            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setWhat(111);
            EventBus.getDefault().post(messageEvent);

        }
    }
}
