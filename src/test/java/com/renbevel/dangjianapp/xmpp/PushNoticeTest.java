/*
 * Drives the push path end to end. A saved log-in makes MainActivity start NotificationService
 * with the user id, and the test runs that service itself and waits for its XMPP connection to
 * authenticate. PushNotice then sends two notices to that user. The test expects the unread badge
 * to read 2 with two system notifications and the message screen to list both. It also expects the
 * badge to hide once the main screen resumes.
 */
package com.renbevel.dangjianapp.xmpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.ui.activities.activity.MessageActivity;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.PushNotice;

/** Needs the local prosody of stubs/xmpp (started by .ci/run). */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

    @Test
    public void pushedNoticesRaiseTheBadgeAndAreListed() throws Exception {
        TestSupport.server("{}");
        // A user id unique to each run keeps notices from other runs out of the counts.
        String userId = "push" + System.currentTimeMillis();
        // the app starts with a saved log-in: no log-in screen, the start itself starts the push service
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "islogin", true);
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "userid", userId);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_act).performClick();
        final TextView badge = main.findViewById(R.id.tv_count);

        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and started by hand.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(userId, started.getStringExtra(NotificationService.EXTRA_USER_ID));
        final NotificationService service = Robolectric.buildService(NotificationService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        // The test reads connection directly, so it has to stay visible to this package.
        TestSupport.waitFor(() -> service.connection != null && service.connection.isAuthenticated());

        PushNotice.send(userId, "支部会议", "明天九点开会");
        PushNotice.send(userId, "党课", "周五下午党课");
        // Notices arrive asynchronously, so the badge is polled instead of checked at once.
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        assertEquals(2, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        main.findViewById(R.id.fl_comment_icon).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        assertEquals(2, ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Pausing and resuming the main screen, as when coming back from the message list, clears
        // the badge.
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
        // Stops the service so its connection doesn't outlive the test.
        service.onDestroy();
    }
}
