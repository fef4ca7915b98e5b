/*
 * Reports whether a process whose name equals the given package name appears in the activity
 * manager's list of running app processes.
 */
package com.renbevel.dangjianapp.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {
    // 检测程序是否处于运行状态
    public static boolean isAPPALive(Context context, String packageName) {
        boolean isAPPRunning = false;
        // 获取activity管理者类
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的进程列表
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The match needs the process name to equal the package name exactly, so a process
            // name with any extra suffix does not count.
            if (packageName.equals(appProcess.processName)) {
                isAPPRunning = true;
                break;
            }
        }
        return isAPPRunning;
    }
}
