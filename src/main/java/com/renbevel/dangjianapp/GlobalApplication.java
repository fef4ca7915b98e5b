/*
 * Holds process-wide state in static fields. onCreate stores the application context and
 * initialises NoHttp, and getDaoSession later opens the local database from that stored context.
 * getDaoSession therefore depends on onCreate having run first in the same process.
 */
package com.renbevel.dangjianapp;

import android.app.Application;
import android.content.Context;

import com.renbevel.dangjianapp.database.dao.DaoMaster;
import com.renbevel.dangjianapp.database.dao.DaoSession;
import com.yanzhenjie.nohttp.NoHttp;

public class GlobalApplication extends Application {

    private static Context appContext;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        NoHttp.initialize(this);
        daoSession = null; // 新进程重新打开数据库
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** 本地数据库会话，第一次使用时打开 */
    public static synchronized DaoSession getDaoSession() {
        // The method is synchronized, so concurrent first callers cannot both see null and open
        // two helpers. Every later call returns the same cached session.
        if (daoSession == null) {
            // This opens a writable database file named dangjian.db through the generated helper,
            // using the context saved in onCreate. If that context is still null, the helper gets
            // null.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "dangjian.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
