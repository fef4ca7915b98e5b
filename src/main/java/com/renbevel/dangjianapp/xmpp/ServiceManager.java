/*
 * Bundles a user id and a notification icon into an intent and starts NotificationService with it,
 * which logs that user into the push server. setNotificationIcon must be called before
 * startService to take effect. Each startService call makes the service reconnect.
 */
package com.renbevel.dangjianapp.xmpp;

import android.content.Context;
import android.content.Intent;

/**
 * 启动推送服务：以当前用户登录推送服务器，接收会议通知
 */
public class ServiceManager {

    private Context context;
    private String userId;
    private int notificationIcon;

    public ServiceManager(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public void startService() {
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra(NotificationService.EXTRA_USER_ID, userId);
        intent.putExtra(NotificationService.EXTRA_ICON, notificationIcon);
        context.startService(intent);
    }
}
