/*
 * Robolectric tests of the notices tab, which MainActivity shows as fragment "4" after a tap on
 * rb_msg. Each test sets up the server from a JSON string through TestSupport.server and opens the
 * tab. It then polls with TestSupport.waitFor until the RecyclerView's adapter holds the expected
 * count before reading rows. The first test covers the logged-out list, the reload on event 4,
 * opening a notice and its local record. The others cover paging on pull-up and a pull-up after a
 * first load against a stopped server.
 */
package com.renbevel.dangjianapp.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.dao.NoticleBeanDao;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.message.activity.MsgContentActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** J37: the 通知公告 tab lists the notices the server gives this user and opens one with its HTML. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {
    /**
     * Written with single quotes and turned into JSON by the two replaces. First each
     * backslash-quote becomes backslash-double-quote, so src=\'img/red.png\' becomes
     * src=\"img/red.png\" and stays escaped inside the content string; then every other single
     * quote becomes a double quote. Notice 1 has groupId 0, notice 2 belongs to user 1's group 4,
     * notice 3 to group 5.
     */
    private static final String DATA = ("{'users':[{'id':1,'realName':'张明','telNo':'13800000001','password':'1','groupId':4}],"
            + "'groups':[{'id':4,'parentId':0,'name':'第一党支部'},{'id':5,'parentId':0,'name':'第二党支部'}],'notices':["
            + "{'id':1,'groupId':0,'title':'全体通知','content':'<p>请按时参加。</p><p><img src=\\'img/red.png\\'></p>','createTime':'now-1d','sharePath':'s.html'},"
            + "{'id':2,'groupId':4,'title':'支部通知','content':'<p>缴纳党费</p>','createTime':'now-1h'},"
            + "{'id':3,'groupId':5,'title':'别的支部','content':'<p>x</p>','createTime':'now-2h'}]}").replace("\\'", "\\\"").replace('\'', '"');

    /**
     * Robolectric runs no layout pass here, so the list is measured and laid out by hand on a 1000
     * by 4000 box; only then do view holders exist for the positions that fit.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String title(RecyclerView rv, int pos) {
        return ((TextView) row(rv, pos).findViewById(R.id.tv_msg_title)).getText().toString();
    }

    @Test
    public void noticesTabListsTheUsersNoticesAndOpensOne() throws Exception {
        TestSupport.server(DATA);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) c.get().findViewById(R.id.rb_msg)).performClick();
        View tab = c.get().getSupportFragmentManager().findFragmentByTag("4").getView();
        assertEquals("通知公告", ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rv = tab.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1); // logged out: the notices for everyone
        assertEquals("全体通知", title(rv, 0));

        SharePrefrenceUtils.put(app, "islogin", true); // a log-in saves the user and posts event 4
        SharePrefrenceUtils.put(app, "userid", "1");
        // The event is posted right after the preferences are written, as a log-in does. The tab
        // then reloads for user 1, so notice 2 (group 4) joins notice 1, and notice 3 (group 5)
        // stays out.
        MessageEvent loggedIn = new MessageEvent();
        loggedIn.setWhat(4);
        EventBus.getDefault().post(loggedIn);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Newest first: notice 2 is an hour old, notice 1 a day old.
        assertEquals("支部通知", title(rv, 0));
        assertEquals("全体通知", title(rv, 1));

        // Robolectric only records the started intent, so the detail activity is built from it.
        // The test then checks the HTML handed to its WebView: the title as h2, the content, and
        // the relative image path joined to the server's base address.
        row(rv, 1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgContentActivity.class.getName(), next.getComponent().getClassName());
        MsgContentActivity page = Robolectric.buildActivity(MsgContentActivity.class, next).setup().get();
        String html = shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>全体通知</h2>") && html.contains("<p>请按时参加。</p>")
                && html.contains("src=\"http://dj.server.example:20012/img/red.png\""));
        // Once the notice has been shown, exactly one row of the local notice table has id 1 and
        // IsMeet false.
        assertEquals(1, GlobalApplication.getDaoSession().getNoticleBeanDao().queryBuilder()
                .where(NoticleBeanDao.Properties.IsMeet.eq(false), NoticleBeanDao.Properties.Id.eq(1)).count());
        c.pause().stop().destroy();
    }

    // J37 paging: 更多 asks for the next page, not the first one again.
    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        StringBuilder notices = new StringBuilder();
        // 21 notices, notice k created k hours ago, so a newest-first list puts notice k at
        // position k - 1.
        for (int k = 1; k <= 21; k++) {
            notices.append(k > 1 ? "," : "").append("{\"id\":").append(k).append(",\"title\":\"通知").append(k)
                    .append("\",\"content\":\"<p>x</p>\",\"createTime\":\"now-").append(k).append("h\"}");
        }
        TestSupport.server("{\"notices\":[" + notices + "]}");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) c.get().findViewById(R.id.rb_msg)).performClick();
        View tab = c.get().getSupportFragmentManager().findFragmentByTag("4").getView();
        RecyclerView rv = tab.findViewById(R.id.recyclerView);
        // The first load stops at 20 rows, one page; the 21st only comes with the next page.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollBy(0, 100000);
        TestSupport.pullUp(tab.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // Position 20 holds notice 21, so the next page was appended rather than the first page
        // loaded again.
        assertEquals("通知21", title(rv, 20));
        c.pause().stop().destroy();
    }

    // J37: when the first load failed (server unreachable), pulling up later lists the notices.
    @Test
    public void loadMoreAfterAFailedFirstLoadListsTheNotices() throws Exception {
        TestSupport.server(DATA);
        // The server is stopped before the activity starts, so the tab's first load fails.
        StubServer.stop();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) c.get().findViewById(R.id.rb_msg)).performClick();
        View tab = c.get().getSupportFragmentManager().findFragmentByTag("4").getView();
        ViewGroup layout = tab.findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idle(); // the refresh starts: its header (the layout's first child) shows
        // The header hidden again marks the failed refresh as finished; the server is then started
        // again with the same data.
        TestSupport.waitFor(() -> layout.getChildAt(0).getVisibility() == View.GONE);
        TestSupport.server(DATA);
        RecyclerView rv = tab.findViewById(R.id.recyclerView);
        // A pull-up, not a pull-down, must now list notice 1 for the logged-out user.
        TestSupport.pullUp(layout);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("全体通知", title(rv, 0));
        c.pause().stop().destroy();
    }
}
