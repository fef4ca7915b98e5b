/*
 * Keeps an XMPP connection open for one user id and turns each incoming normal or chat message
 * that has a body into a stored unread notice, a system notification and a broadcast.
 * onStartCommand reads the user id and icon from the intent and connects on a new thread. connect
 * loads host, port and domain from a raw properties resource and logs in with the MD5 of the user
 * id as the password. If that login fails, it registers the account and logs in again. Messages
 * arrive on Smack's listener thread and are handed to onNotice.
 */
package com.renbevel.dangjianapp.xmpp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.utils.DesEncryptUtils;
import com.renbevel.dangjianapp.utils.LogUtils;
import com.renbevel.dangjianapp.utils.TimeUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import java.io.InputStream;
import java.util.Properties;

/**
 * 推送服务：登录 XMPP 服务器（第一次先注册账号），收到的每条会议通知存为未读的 NoticleBean，
 * 弹出系统通知并发出 SHOW_NOTIFICATION 广播
 */
public class NotificationService extends Service {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_ICON = "icon";
    public static final String ACTION_SHOW_NOTIFICATION = "org.androidpn.client.SHOW_NOTIFICATION.dangjian";
    private static final String CHANNEL_ID = "10013";

    /**
     * Replaced on each connect and closed in onDestroy.
     */
    XMPPTCPConnection connection;
    private int icon;
    /**
     * Counts up per notice, so each notification from this service instance gets its own id and
     * none replaces another.
     */
    private int notifyId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String userId = intent.getStringExtra(EXTRA_USER_ID);
        // The launcher icon is the default when the extra is absent.
        icon = intent.getIntExtra(EXTRA_ICON, R.mipmap.ic_launcher);
        // Network work must not run on the main thread, which is where onStartCommand is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect(userId);
            }
        }).start();
        // If the process is killed, the system restarts the service with the same intent, so the
        // user id is available again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Synchronized so that two quick starts connect one after the other, each closing the
     * connection the previous one opened.
     */
    private synchronized void connect(String userId) {
        try {
            if (connection != null) {
                connection.disconnect();
            }
            Properties settings = new Properties();
            InputStream in = getResources().openRawResource(R.raw.xmpp);
            settings.load(in);
            in.close();
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setHost(settings.getProperty("host"))
                    .setPort(Integer.parseInt(settings.getProperty("port")))
                    .setXmppDomain(settings.getProperty("domain"))
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build());
            // The listener is added before connect, so messages delivered as soon as the session
            // starts already reach it.
            connection.addAsyncStanzaListener(new StanzaListener() {
                @Override
                public void processStanza(Stanza stanza) {
                    Message message = (Message) stanza;
                    // Bodiless messages are dropped. The subject may be null and is passed on as
                    // the title.
                    if (message.getBody() != null) {
                        onNotice(message.getSubject(), message.getBody());
                    }
                }
            }, MessageTypeFilter.NORMAL_OR_CHAT);
            connection.connect();
            // The password is derived from the user id alone, so the same id always logs in with
            // the same password, and the account can be created here without asking the user.
            String password = DesEncryptUtils.MD5(userId);
            try {
                connection.login(userId, password);
            } catch (XMPPException e) {
                // 第一次登录：注册账号后重新连接登录
                AccountManager accountManager = AccountManager.getInstance(connection);
                // Smack refuses registration on a connection without TLS unless this is allowed,
                // and this configuration disables security.
                accountManager.sensitiveOperationOverInsecureConnection(true);
                accountManager.createAccount(Localpart.from(userId), password);
                connection.disconnect();
                connection.connect().login(userId, password);
            }
        } catch (Exception e) {
            // Any failure ends in this one log line with no retry here, so a new start command is
            // needed to connect again. Examples are a missing port property (parseInt throws), a
            // refused registration, or a second failed login.
            LogUtils.e("推送服务连接失败：" + e);
        }
    }

    private void onNotice(String title, String content) {
        // Saved as a meeting notice (isMeet true) that is still unread (remind false). These are
        // the two columns that DaoTest's badge and list queries filter on.
        NoticleBean bean = new NoticleBean(null, 0, title, content, TimeUtils.formatDateTime(System.currentTimeMillis()), null, true, false);
        GlobalApplication.getDaoSession().getNoticleBeanDao().insert(bean);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel id again does not add a
        // second one, so it is done on every notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "会议通知", NotificationManager.IMPORTANCE_HIGH));
        }
        // Pre-increment gives successive notices the ids 1, 2, 3 and so on.
        manager.notify(++notifyId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .build());
        // Sent after the row is inserted, so receivers that query the database again see the new
        // notice.
        sendBroadcast(new Intent(ACTION_SHOW_NOTIFICATION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connection != null) {
            connection.disconnect();
        }
    }
}
