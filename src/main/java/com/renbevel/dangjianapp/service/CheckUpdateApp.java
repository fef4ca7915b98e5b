/*
 * Asks the update server whether a newer app build exists and, if it does, offers to download it.
 * checkVersion stores the caller's context, builds a GET request and sends it through CallServer
 * with this object as the listener. onSucceed parses the reply, keeps its first entry in bean and
 * shows a CommonDialog whose confirm button starts DownApkService with that entry's path. The
 * context, bean and dialog fields are shared between the request and its callback, so checkVersion
 * must run before any response is handled.
 */
package com.renbevel.dangjianapp.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.Constants;
import com.renbevel.dangjianapp.database.bean.Update;
import com.renbevel.dangjianapp.database.bean.UpdateBean;
import com.renbevel.dangjianapp.network.CallServer;
import com.renbevel.dangjianapp.network.HttpListener;
import com.renbevel.dangjianapp.network.api.RequestURLProvider;
import com.renbevel.dangjianapp.network.api.ServerURLProvider;
import com.renbevel.dangjianapp.ui.widgets.dialog.CommonDialog;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.UrlUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance serves every caller, so the dialog always uses the context and bean from the
 * most recent checkVersion call and reply.
 */
public class CheckUpdateApp implements HttpListener<String> {
    public static final String TAG = "DownloadApk";
    private CommonDialog dialog;
    private Context context;
    private UpdateBean bean;
    private Boolean canshow;
    private int versionCode;
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static CheckUpdateApp checkUpdateApp;

    public static CheckUpdateApp getInstance() {
        if (checkUpdateApp == null) {
            checkUpdateApp = new CheckUpdateApp();
        }
        return checkUpdateApp;
    }

    /**
     * The context is kept because onSucceed builds the dialog and starts the service with it after
     * the reply arrives.
     */
    public void checkVersion(Context context, Boolean canshow) {
        versionCode = 2;
        this.context = context;
        this.canshow = canshow;
        List<String> params = new ArrayList<>();
        // The two values go to UrlUtils.combinaStr in this order, first "1" and then the version
        // number, together with the update endpoint.
        params.add("1");
        params.add(versionCode + "");
        Request<String> request = NoHttp.createStringRequest(UrlUtils.combinaStr(ServerURLProvider.CHANNELNEWS_SERVER + RequestURLProvider.APPUPDATE, params), RequestMethod.GET);
        // Constants.APPUPDATEWHAT tags the request so that onSucceed can recognise this reply
        // among others sent to the listener.
        CallServer.getInstance().request(Constants.APPUPDATEWHAT, request, context, this, false, false);

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == Constants.APPUPDATEWHAT) {
            LogUtils.d(TAG, response.get());
            // The null check covers an empty body, for which Gson returns null instead of an
            // object.
            Update update = new Gson().fromJson(response.get(), Update.class);
            if (update != null) {
                // Only the first entry is used; a missing or empty list means no update and no
                // dialog.
                if (update.getResultObj() != null && update.getResultObj().size() > 0) {
                    bean = update.getResultObj().get(0);
                    if (bean != null) {
                        // A dialog that is still visible is left as it is, so repeated checks
                        // never stack dialogs; otherwise a new one is built on the current
                        // context.
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = new CommonDialog(context);
                            dialog.setButtonText("下载", "取消")
                                    .setTitle("发现新版本")
                                    .setContent(update.getResultObj().get(0).getContent())
                                    .setConfirmClickListener(new CommonDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog) {
                                            // bean is read when the button is pressed, not when
                                            // the dialog was built, and the "updateUrl" key must
                                            // match what DownApkService reads.
                                            Intent intent = new Intent(context, DownApkService.class);
                                            intent.putExtra("updateUrl", bean.getPath());
                                            context.startService(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelClickListener(new CommonDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }


                }


            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
    }
}
