/*
 * Robolectric tests drive the study screens against a stub HTTP server seeded with JSON. They
 * cover the main activity's study tab, the paged 更多 list, the reading page with its dialogs,
 * timers and posted minutes, and the exam web page with its JavaScript bridge. Each test builds
 * server data from BASE plus study objects, and opens screens through follow so the intent the app
 * fired is the one launched. Every controller goes into open so close can tear it down. Reading
 * time is driven by cancelling the page's real Timers and sending their handler messages by hand,
 * and reads of server tables happen under the server's lock.
 */
package com.renbevel.dangjianapp.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.StudyBean;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.study.activity.FileStudyActivity;
import com.renbevel.dangjianapp.ui.study.activity.LearnContentMoreActivity;
import com.renbevel.dangjianapp.ui.study.activity.StudyWebActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.Timer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    /**
     * BASE is unfinished JSON: one user and his group 4, then the opening of the studies array;
     * whatever is appended must end so that a closing "]}" makes the document whole.
     */
    private static final String BASE = "{\"users\":[{\"id\":1,\"realName\":\"张明\",\"telNo\":\"13800000001\",\"password\":\"1\",\"groupId\":4}],"
            + "\"groups\":[{\"id\":4,\"parentId\":0,\"name\":\"第一党支部\"}],\"studies\":[";
    /**
     * One required study with an exam. The two questions are worth 60 and 40, so the total is 100.
     * Tests rewrite the relative "now+7d" exam time and the id with replace.
     */
    private static final String EXAM = "{\"id\":1,\"type\":1,\"title\":\"学习党章\",\"createTime\":\"now\",\"contentPath\":\"<p>党章</p>\","
            + "\"groupId\":4,\"typeName\":\"必学\",\"isExam\":1,\"examTime\":\"now+7d\",\"questions\":[{\"title\":\"宗旨？\","
            + "\"options\":[\"为人民服务\",\"别的\"],\"answer\":0,\"score\":60},{\"title\":\"是否？\",\"options\":[\"是\",\"否\"],\"answer\":0,\"score\":40}]}";

    /**
     * Slots: 0 main activity, 1 first page pushed, 2 exam page, 3 the reopened reading page.
     */
    private final ActivityController<?>[] open = new ActivityController<?>[4];
    private StubServer server;

    @Before
    public void logIn() {
        // Key/value pairs laid flat; the loop reads k and k+1, so the array length must stay even.
        String[] prefs = {"userid", "1", "groupName", "第一党支部", "userRoleName", "党员", "realname", "张明"};
        for (int k = 0; k < prefs.length; k += 2) SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), prefs[k], prefs[k + 1]);
        // Stored apart from the loop because this value is a boolean, not a string.
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "islogin", true);
    }

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife re-enable clicks (its flag is static)
        for (ActivityController<?> c : open) {
            // Controllers a test already destroyed itself, such as open[1] in the minutes tests,
            // are skipped.
            if (c != null && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Starts the app on the 学习提升 tab, with these studies (and what follows them) on the server, and waits for the content page. */
    private View studyTab(String studies) throws Exception {
        // The caller's text plus "]}" closes BASE, so studies may be followed by further arrays.
        server = TestSupport.server(BASE + studies + "]}");
        open[0] = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) open[0].get();
        ((RadioButton) main.findViewById(R.id.rb_study)).performClick();
        // The study fragment is looked up by tag "1", which is only present after the radio click
        // above.
        View tab = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        // The required list fills from the server asynchronously, so the page is only returned
        // once it has rows.
        TestSupport.waitFor(() -> rows(tab, R.id.recyclerView_learn_must) > 0);
        return tab;
    }

    private static int rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Gives 0 while the list or its adapter is not there yet, so waitFor polls can start
        // before layout.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String item(String title, int type, int hoursAgo) {
        // The id is 100 + hoursAgo + 50 × type, e.g. 必修5 (type 1, 5 h) gets 155 and 推荐2 gets 202.
        // These stay distinct while hoursAgo is below 50. A larger hoursAgo means an older
        // createTime.
        return "{\"id\":" + (100 + hoursAgo + type * 50) + ",\"type\":" + type + ",\"title\":\"" + title + "\",\"createTime\":\"now-"
                + hoursAgo + "h\",\"contentPath\":\"<p>x</p>\",\"groupId\":4,\"typeName\":\"必学\",\"isExam\":0,\"examTime\":\"\"}";
    }

    /** Clicks a view and starts the activity the click asked for, as the system would. */
    private <T extends Activity> T follow(View clicked, Class<T> cls, int slot) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a second click within one frame
        clicked.performClick();
        // The click only records the intent; the test launches it itself so the extras the app put
        // in reach the new activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        open[slot] = Robolectric.buildActivity(cls, next).setup();
        return cls.cast(open[slot].get());
    }

    private View row(View root, int listId, int pos) {
        RecyclerView rv = root.findViewById(listId);
        // A holder exists only for laid-out positions, so the row is scrolled into view and layout
        // is run before the lookup.
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    // J50 J51 J52: two of each kind on the tab, 更多 pages through all required items.
    @Test
    public void contentShowsTwoOfEachAndMorePagesThroughTheRest() throws Exception {
        StringBuilder s = new StringBuilder();
        // 23 required items, 必修1 the newest and 必修23 the oldest; then exactly two recommended
        // ones.
        for (int k = 1; k <= 23; k++) s.append(item("必修" + k, 1, k)).append(',');
        s.append(item("推荐1", 2, 1)).append(',').append(item("推荐2", 2, 2));
        View tab = studyTab(s.toString());
        assertEquals("学习提升", text(tab, R.id.toolbar_title));
        // Only two of the 23 required items appear on the tab.
        assertEquals(2, rows(tab, R.id.recyclerView_learn_must));
        TestSupport.waitFor(() -> rows(tab, R.id.recyclerView_learn_rec) == 2);
        assertEquals("必修1", text(row(tab, R.id.recyclerView_learn_must, 0), R.id.tv_title));
        assertEquals("发布者：第一党支部", text(row(tab, R.id.recyclerView_learn_must, 0), R.id.tv_tip));

        tab.findViewById(R.id.tv_learn_rec_more).performClick(); // exactly two recommended: nothing more
        assertEquals("暂无更多学习内容", ShadowToast.getTextOfLatestToast());
        LearnContentMoreActivity more = follow(tab.findViewById(R.id.tv_learn_must_more), LearnContentMoreActivity.class, 1);
        View page = more.getWindow().getDecorView();
        // The first page of 更多 holds 20 rows; the remaining 3 need a second page.
        TestSupport.waitFor(() -> rows(page, R.id.recyclerView) == 20);
        RecyclerView rv = more.findViewById(R.id.recyclerView);
        // Scrolling to the end lets the pull up count as loading more rather than a refresh.
        rv.scrollBy(0, 100000);
        TestSupport.pullUp(more.findViewById(R.id.refreshLayout)); // pulled up at the end: next page
        TestSupport.waitFor(() -> rows(page, R.id.recyclerView) == 23);
        assertEquals("必修23", text(row(page, R.id.recyclerView, 22), R.id.tv_title));
    }

    // The first page of 更多 came back empty; a pull up then loads the rows added since.
    @Test
    public void moreLoadsRowsAfterAnEmptyFirstPage() throws Exception {
        server = TestSupport.server(BASE + "]}");
        // Opened directly with type 1, with no main activity behind it.
        open[1] = Robolectric.buildActivity(LearnContentMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LearnContentMoreActivity.class).putExtra("type", 1)).setup();
        Activity more = open[1].get();
        ViewGroup refresh = more.findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idle(); // the first refresh starts
        TestSupport.waitFor(() -> refresh.getChildAt(0).getVisibility() == View.GONE); // and ends: its header is hidden
        // The stub server's own thread reads its tables, so edits and reads here take the same
        // lock.
        synchronized (server) {
            // Added only after the first page came back empty, so the rows must come from the pull
            // up.
            server.table("studies").add(new JsonParser().parse(item("必修1", 1, 1)));
        }
        TestSupport.pullUp(refresh);
        View page = more.getWindow().getDecorView();
        TestSupport.waitFor(() -> rows(page, R.id.recyclerView) == 1);
        assertEquals("必修1", text(row(page, R.id.recyclerView, 0), R.id.tv_title));
    }

    /** The activity's java.util.Timers run on wall time, which Robolectric cannot advance: stop them, the test ticks instead. */
    private static void ownClock(Activity a) throws Exception {
        // Both fields are looked up by name and hold Timers; renaming them in the activity breaks
        // this helper.
        for (String name : new String[]{"timer", "post"}) {
            Field f = FileStudyActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Timer) f.get(a)).cancel();
        }
    }

    /** Sends what the activity's timers send: 101 each second, 100 each minute. */
    private static void timer(Activity a, int what, int times) throws Exception {
        Field f = FileStudyActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        // The messages are only queued here; the idle below runs them all in order on the main
        // looper.
        for (int k = 0; k < times; k++) ((Handler) f.get(a)).sendEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void historyTab(View tab) {
        ((ViewGroup) tab.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J53 J55: facts dialog, minutes counted only while scrolling, idle tip, minutes posted on leaving and shown in history.
    @Test
    public void readingPostsMinutesThatHistoryShows() throws Exception {
        // An img with a relative src checks how the page's base URL is applied. The type-2 study
        // closes the studies array, then a 70-minute record for study 2 from ten days ago follows,
        // closed by studyTab's "]}".
        View tab = studyTab(EXAM.replace("<p>党章</p>", "<p>党章</p><img src=\\\"img/red.png\\\">")
                + ",{\"id\":2,\"type\":2,\"title\":\"旧材料\",\"createTime\":\"now-30d\"}]"
                + ",\"studyRecords\":[{\"userId\":1,\"studyId\":2,\"minutes\":70,\"time\":\"now-10d\"}");
        FileStudyActivity read = follow(row(tab, R.id.recyclerView_learn_must, 0), FileStudyActivity.class, 1);
        String html = shadowOf((WebView) read.findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
        // The relative image path has been made absolute against the server's host and port.
        assertTrue(html, html.contains("<h2>学习党章</h2>") && html.contains("src=\"http://dj.server.example:20012/img/red.png\""));
        assertEquals(View.VISIBLE, read.findViewById(R.id.btn_to_exam).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.btn_to_score).getVisibility());

        read.findViewById(R.id.tv_kao).performClick();
        Dialog facts = ShadowDialog.getLatestDialog();
        assertEquals("第一党支部", text(facts.getWindow().getDecorView(), R.id.tv_file_publish));
        assertEquals("是", text(facts.getWindow().getDecorView(), R.id.tv_kao_rule));
        facts.findViewById(R.id.iv_cancel).performClick();
        assertFalse(facts.isShowing());

        // The real timers are cancelled first so only the messages sent below count.
        ownClock(read);
        read.findViewById(R.id.wb_content).scrollTo(0, 200);
        timer(read, 101, 61);   // 61 s of reading
        timer(read, 100, 1);    // minute check: scrolled, so no tip
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        timer(read, 101, 60);   // no scrolling: not counted
        timer(read, 100, 1);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您已经很久没有滑动啦\n学习时间暂停", text(tip.getWindow().getDecorView(), R.id.content_text));
        tip.findViewById(R.id.cancel_button).performClick();
        assertFalse(tip.isShowing());

        // Leaving the page posts the counted time. 61 counted seconds give 1 minute, and the
        // server then holds that record plus the seeded one.
        read.findViewById(R.id.iv_back).performClick();
        assertTrue(read.isFinishing());
        open[1].pause().stop().destroy();
        TestSupport.waitFor(() -> { synchronized (server) { return server.table("studyRecords").size() == 2; } });
        historyTab(tab);
        assertEquals("第一党支部 - 党员", text(tab, R.id.tv_groupname));
        LinearLayout times = tab.findViewById(R.id.ll_study_time);
        // The seven-day total shows only the new minute. The ten-day-old record still appears in
        // the list, as 70 minutes written "1 小时10 分钟".
        TestSupport.waitFor(() -> times.getChildCount() == 2 && text(tab, R.id.tv_seven_num).equals("1 分钟"));
        // The new record comes first and the older seeded one second.
        assertEquals("学习党章", text(times.getChildAt(0), R.id.tv_study_file));
        assertEquals("1 分钟", text(times.getChildAt(0), R.id.tv_study_time));
        assertEquals("1 小时10 分钟", text(times.getChildAt(1), R.id.tv_study_time));
    }

    // J54 J55: the exam page, answers sent as its form sends them, the bridge closes it, the list and history show the score.
    @Test
    public void examBridgeClosesPageAndListShowsScore() throws Exception {
        View tab = studyTab(EXAM);
        FileStudyActivity read = follow(row(tab, R.id.recyclerView_learn_must, 0), FileStudyActivity.class, 1);
        StudyWebActivity exam = follow(read.findViewById(R.id.btn_to_exam), StudyWebActivity.class, 2);
        WebView web = exam.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // memberId comes from the stored userid and studyId from the study opened.
        assertEquals("http://dj.server.example:20013//manage/queryQuestionList.do?memberId=1&studyId=1", url);
        // Robolectric's WebView only records loads, so the page and the form post are fetched here
        // with plain HTTP.
        assertTrue(http(url, null).contains("宗旨？"));
        // q0=0 is right (60) and q1=1 is wrong (0), giving 60 of 100.
        assertTrue(http("http://dj.server.example:20013/manage/submitExam.do", "memberId=1&studyId=1&q0=0&q1=1").contains("得分：60/100"));

        // The page registered its bridge object under the name "demo"; its method is called
        // reflectively.
        Object demo = shadowOf(web).getJavascriptInterface("demo");
        Method click = demo.getClass().getMethod("clickOnAndroid");
        click.setAccessible(true);
        // The call runs on a separate thread, as a WebView calls JavaScript interfaces off the
        // main thread; join waits until it returns.
        Thread bridge = new Thread(() -> {
            try {
                click.invoke(demo);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        // One bridge call finishes both the exam page and the reading page beneath it.
        assertTrue(exam.isFinishing() && read.isFinishing());
        TestSupport.waitFor(() -> text(row(tab, R.id.recyclerView_learn_must, 0), R.id.tv_des_score).equals("得分/总分:60/100"));
        assertEquals(View.VISIBLE, row(tab, R.id.recyclerView_learn_must, 0).findViewById(R.id.tv_des_kaoed).getVisibility());

        // Slot 3 is used because slots 1 and 2 still hold the finished pages.
        FileStudyActivity again = follow(row(tab, R.id.recyclerView_learn_must, 0), FileStudyActivity.class, 3);
        assertEquals(View.GONE, again.findViewById(R.id.btn_to_exam).getVisibility());
        // After the exam, the score button replaces the exam button. It finishes the page and,
        // once the looper runs, moves the main pager to item 1, the history.
        again.findViewById(R.id.btn_to_score).performClick();
        assertTrue(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        LinearLayout scores = tab.findViewById(R.id.ll_study_kao);
        TestSupport.waitFor(() -> scores.getChildCount() == 1);
        assertEquals("60", text(scores.getChildAt(0), R.id.tv_study_member_score));
        assertEquals("100", text(scores.getChildAt(0), R.id.tv_study_total_score));
    }

    private static String http(String url, String form) throws Exception {
        // Sends a GET when form is null; otherwise it posts the form URL-encoded in UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            // The "\A" delimiter makes the whole body one token; an empty body would make next()
            // throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    // Exam branches of the list row and the reading page: time left, and past the exam time.
    @Test
    public void examTimeDecidesCountdownOrExpired() throws Exception {
        // Study 1's exam time is an hour past. Study 2 is created an hour ago with its exam 3 days
        // 12 hours away, so it sorts second.
        View tab = studyTab(EXAM.replace("now+7d", "now-1h") + "," + EXAM.replace("\"id\":1", "\"id\":2").replace("now+7d", "now+3d+12h")
                .replace("\"createTime\":\"now\"", "\"createTime\":\"now-1h\""));
        View expired = row(tab, R.id.recyclerView_learn_must, 0), coming = row(tab, R.id.recyclerView_learn_must, 1);
        assertEquals("已过考核时间", text(expired, R.id.tv_des_count));
        assertFalse(expired.findViewById(R.id.tv_kao).isShown());
        // 3 days 12 hours left reads as 3天内考核.
        assertEquals("3天内考核", text(coming, R.id.tv_des_count));
        assertEquals("待考", text(coming, R.id.tv_kao));
        FileStudyActivity read = follow(expired, FileStudyActivity.class, 1);
        // Past the exam time the reading page hides its bottom buttons.
        assertEquals(View.GONE, read.findViewById(R.id.ll_btn_bottom).getVisibility());
    }

    // Minutes are rounded half up when the page stops, and the rest carries over to the next stop.
    @Test
    public void minutesRoundHalfUpAcrossStops() throws Exception {
        server = TestSupport.server(BASE + EXAM + "]}");
        // Only the id is set on the bean passed in the "StudyBean" extra.
        StudyBean bean = new StudyBean();
        bean.setId(1);
        open[1] = Robolectric.buildActivity(FileStudyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileStudyActivity.class).putExtra("StudyBean", bean)).setup();
        Activity read = open[1].get();
        ownClock(read);
        read.findViewById(R.id.wb_content).scrollTo(0, 200);
        timer(read, 101, 29);
        // 29 s round to 0 minutes, so nothing is posted at this stop and the 29 s carry over.
        open[1].pause().stop().restart().resume(); // 29 s: 0 minutes, 29 s kept
        timer(read, 101, 1);
        // 29 + 1 = 30 s, which rounds half up to 1 minute at this stop, giving the single record
        // checked below.
        open[1].pause().stop();
        TestSupport.waitFor(() -> { synchronized (server) { return server.table("studyRecords").size() == 1; } });
        synchronized (server) {
            assertEquals(1, server.table("studyRecords").get(0).getAsJsonObject().get("minutes").getAsInt());
        }
    }
}
