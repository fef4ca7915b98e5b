/*
 * Drives the 活动 tab's meeting screens against the stub server, each test seeding it through
 * `TestSupport.server`, mostly with `DATA`. Each test writes login preferences with `login`, then
 * builds a new MainActivity in `openTab`, which replaces `main`. That is why `tab()` and `page()`
 * always read the most recently built main screen. Screens started from there are built by `open`
 * and listed in `opened`, and `closeScreens` tears them down after each test. The helpers `click`,
 * `row` and `settle` advance the main looper 100 ms per step, so posted UI work runs before each
 * assertion. Every read or write of the server's tables is done while holding the server's
 * monitor.
 */
package com.renbevel.dangjianapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.database.dao.MeetingBeanDao;
import com.renbevel.dangjianapp.database.dao.NoticleBeanDao;
import com.renbevel.dangjianapp.ui.activities.activity.AttendMeetDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.LocalMeetDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.MeetingAttenceActivity;
import com.renbevel.dangjianapp.ui.activities.activity.MeetingMoreActivity;
import com.renbevel.dangjianapp.ui.activities.activity.MessageActivity;
import com.renbevel.dangjianapp.ui.activities.activity.SquareMeetDetailActivity;
import com.renbevel.dangjianapp.ui.activities.adapter.AttendMeetingAdapter;
import com.renbevel.dangjianapp.ui.activities.adapter.ChatRecyclerAdapter;
import com.renbevel.dangjianapp.ui.activities.adapter.LocalMeetingAdapter;
import com.renbevel.dangjianapp.ui.activities.fragment.ActFragment;
import com.renbevel.dangjianapp.ui.activities.fragment.MeetingFragment;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.im.bean.ChatMessageBean;
import com.renbevel.dangjianapp.ui.mine.activity.LoginContainerActivity;
import com.renbevel.dangjianapp.ui.widgets.dialog.LeaveDialog;
import com.renbevel.dangjianapp.ui.widgets.dialog.VoteDialog;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.xmpp.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import stubserver.StubServer;

/** 活动 tab, meetings (J20–J24) and meeting notices (J29), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
    /**
     * There are three users, and only user 3 has userRole 2, which roles maps to 书记. Meeting 1 is
     * under way, meeting 2 is tomorrow, meeting 3 was three days ago, and meeting 4 is under way
     * with user 1 on leave. A member entry is either a plain user id or an object with signed or
     * leaveStatus. Vote 1 waits unlaunched for meeting 1. Vote 2 for meeting 3 has user 1 voting 1
     * and user 3 voting 2.
     */
    private static final String DATA = "{users:[{id:1,realName:'张明',telNo:'13800000001',password:'1',userType:1,userRole:1},"
            + "{id:2,realName:'李华',telNo:'13800000002',password:'1',userType:2,userRole:1},"
            + "{id:3,realName:'王芳',telNo:'13800000003',password:'1',userType:1,userRole:2}],"
            + "roles:[{id:1,groupId:0,name:'党员'},{id:2,groupId:0,name:'书记'}],"
            + "meetingTypes:[{id:1,name:'支部大会'},{id:2,name:'党小组会'}],"
            + "meetings:[{id:1,meetingType:'1',title:'学习会',meetingAddress:'会议室',beginTime:'now-30m',endTime:'now+2h',"
            + "signBeginTime:'now-1h',hostId:1,recordId:2,voteLaunchId:1,leaveApproveId:3,remark:'带笔记本',members:[1,2],"
            + "files:[{fileName:'议程.txt',filePath:'doc/agenda.txt'}]},"
            + "{id:2,meetingType:'2',title:'党小组学习',meetingAddress:'活动室',beginTime:'now+1d',endTime:'now+1d+2h',"
            + "signBeginTime:'now+1d-1h',hostId:1,leaveApproveId:3,members:[1,2],"
            + "files:[{fileName:'学习材料.txt',filePath:'doc/study.txt'}]},"
            + "{id:3,meetingType:'1',title:'三月党员大会',beginTime:'now-3d',endTime:'now-3d+2h',signBeginTime:'now-3d-1h',"
            + "hostId:1,publishContent:'<p>通过了年度计划</p>',members:[{userId:1,signed:1},{userId:2,leaveStatus:3},3]},"
            + "{id:4,meetingType:'1',title:'已请假的会',beginTime:'now-10m',endTime:'now+1h',signBeginTime:'now-1h',"
            + "members:[{userId:1,leaveStatus:4}]}],"
            + "votes:[{id:1,meetingId:1,name:'表决：发展对象',isLaunch:0},{id:2,meetingId:3,name:'表决：年度计划',isLaunch:1,ballots:{'1':1,'3':2}}],"
            + "messages:[{id:1,kind:1,actId:1,memberId:2,contentType:1,content:'大家好'}]}";

    /**
     * Controllers created by `open`, so `closeScreens` can destroy them; the MainActivity
     * controllers from `openTab` are not added here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Points at the MainActivity built by the latest `openTab` call.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeScreens() {
        // Only screens recorded by `open` are closed here.
        for (ActivityController<?> c : opened) c.pause().stop().destroy(); // stops the chat room's timers
    }

    /** J20/J21: the tab's first page lists the user's meetings; the type menu narrows the list. */
    @Test
    public void listShowsMeetingsAndTypeMenuNarrowsIt() throws Exception {
        TestSupport.server(DATA);
        login("1");
        // User 1 is a member of all four meetings, so the first page holds 4 rows.
        RecyclerView list = list(openTab(), 4);
        // Expected order: tomorrow's meeting 2, then meetings 4 and 1 (both under way), then past
        // meeting 3.
        assertEquals("党小组学习|已请假的会|学习会|三月党员大会|", titles(list));
        assertEquals("党小组会", text(row(list, 0), R.id.tv_title_meet));
        click(page().getView().findViewById(R.id.tv_meeting_more));
        View menu = menu();
        // "全部" first, then one entry per row of `meetingTypes`.
        assertEquals("全部|支部大会|党小组会|", texts(menu));
        // Only meeting 2 has type 2 (党小组会).
        click(byText(menu, "党小组会"));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("党小组学习|", titles(list));
        // The arrow reopens the same menu, which shows a new popup, hence the fresh `menu()` call.
        click(page().getView().findViewById(R.id.meeting_more_arrow));
        click(byText(menu(), "全部"));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    /** J21 rule: pulled up at its end, the list loads the next page of the chosen type. */
    @Test
    public void nextPageKeepsTheChosenType() throws Exception {
        // Builds 22 meetings: meeting 22 is type 1 and began an hour ago, and meetings 1 to 21 are
        // type 2 and began i days ago.
        StringBuilder meetings = new StringBuilder("{id:22,meetingType:'1',title:'大会',beginTime:'now-1h',endTime:'now+1h',members:[1]}");
        for (int i = 1; i <= 21; i++) meetings.append(",{id:").append(i).append(",meetingType:'2',title:'小组会").append(i)
                .append("',beginTime:'now-").append(i).append("d',endTime:'now-").append(i).append("d+1h',members:[1]}");
        TestSupport.server("{users:[{id:1,realName:'张明'}],meetingTypes:[{id:1,name:'支部大会'},{id:2,name:'党小组会'}],meetings:[" + meetings + "]}");
        login("1");
        // Unfiltered, the first page holds 20 of the 22 meetings.
        RecyclerView list = list(openTab(), 20);
        click(page().getView().findViewById(R.id.tv_meeting_more));
        click(byText(menu(), "党小组会"));
        // Row 0 reading 小组会1 shows that the filtered list has replaced the unfiltered one, whose
        // top row would be meeting 22, 大会.
        TestSupport.waitFor(() -> "小组会1".equals(text(row(list, 0), R.id.tv_time_tip)));
        pullUp(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 21);
        // 21 type-2 meetings with 20 on the first page leave one for the second page. That it is
        // 小组会21 and not 大会 shows the type filter was kept.
        assertEquals("小组会21", text(row(list, 20), R.id.tv_time_tip));
    }

    /** J21: opening a meeting stores it in MeetingBeanDao, so its unread dot stays hidden when the list is opened again. */
    @Test
    public void openedMeetingIsMarkedRead() throws Exception {
        TestSupport.server(DATA);
        login("1");
        RecyclerView list = list(openTab(), 4);
        // Row 2 is 学习会 (meeting 1), still unread, so its dot shows.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_Imgs).getVisibility());
        click(row(list, 2));
        // The tap alone, with no detail screen built, has already stored meeting 1 locally.
        assertNotNull(GlobalApplication.getDaoSession().getMeetingBeanDao().queryBuilder().where(MeetingBeanDao.Properties.Id.eq(1)).unique());
        // A new MainActivity rebuilds the list, and the dot now reflects the stored meeting.
        RecyclerView again = list(openTab(), 4);
        assertEquals(View.GONE, row(again, 2).findViewById(R.id.iv_Imgs).getVisibility());
        // Row 0 (meeting 2) was never opened, so its dot stays.
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.iv_Imgs).getVisibility());
    }

    /** J21 rule: the room opens once sign-in has begun, unless the user is on leave; otherwise the pre-sign-in page. */
    @Test
    public void meetingOpensRoomOrPreSignInPageByStateAndTime() throws Exception {
        TestSupport.server(DATA);
        login("1");
        RecyclerView list = list(openTab(), 4);
        // By row: meeting 2's sign-in has not begun, and user 1 is on leave for meeting 4, so both
        // open the pre-sign-in page. Meeting 1 (under way) and meeting 3 (past) open the room.
        Class<?>[] expected = {SquareMeetDetailActivity.class, SquareMeetDetailActivity.class, AttendMeetDetailActivity.class,
                AttendMeetDetailActivity.class};
        for (int i = 0; i < 4; i++) {
            click(row(list, i));
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals("row " + i, expected[i].getName(), intent.getComponent().getClassName());
            // The started intent carries the meeting of the tapped row.
            assertEquals(((MeetingBean) intent.getParcelableExtra("meet")).getTitle(), text(row(list, i), R.id.tv_time_tip));
        }
    }

    /** J22: sign in, members, notice panel with files, chat history, a sent text and a large picture another member then sees. */
    @Test
    public void roomSignsInShowsMembersNoticeAndChat() throws Exception {
        StubServer server = TestSupport.server(DATA);
        login("1");
        // Four rows for user 1, with 学习会 at row 2.
        AttendMeetDetailActivity room = openRoom(4, 2);
        TextView signin = room.findViewById(R.id.btn_signin);
        // The button reads 签到 only once the room has loaded the meeting.
        TestSupport.waitFor(() -> "签到".contentEquals(signin.getText()));
        click(signin);
        TestSupport.waitFor(() -> "已签到".contentEquals(signin.getText()));
        synchronized (server) {
            // Members[0] of meetings[0] is user 1 in meeting 1.
            assertEquals(1, server.table("meetings").get(0).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject().get("signed").getAsInt());
        }
        click(room.findViewById(R.id.iv_member));
        DrawerLayout drawer = room.findViewById(R.id.drawer_layout);
        View decor = room.getWindow().getDecorView();
        // Each round draws the window into an offscreen bitmap and idles 100 ms, so the drawer's
        // slide can advance. It stops as soon as the drawer is open, or after 10 rounds.
        for (int i = 0; i < 10 && !drawer.isDrawerOpen(Gravity.LEFT); i++) { // frames for the slide-in
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            settle();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // Meeting 1's two members, users 1 and 2, appear in different lists.
        assertEquals("张明|", texts(room.findViewById(R.id.dangyuan_layout)));
        assertEquals("李华|", texts(room.findViewById(R.id.qunz_layout)));
        click(room.findViewById(R.id.btn_not));
        View notice = room.findViewById(R.id.noticle_content);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice shows the type name for meetingType '1', not the meeting title.
        assertEquals("支部大会", text(notice, R.id.tv_meet_title));
        assertEquals("会议室", text(notice, R.id.tv_meet_where));
        assertEquals("议程.txt|", texts(room.findViewById(R.id.file_layout)));
        click(room.findViewById(R.id.notice_display));
        assertEquals(View.GONE, notice.getVisibility());

        RecyclerView chat = room.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        // The seeded message, sent by member 2 (李华).
        assertEquals("李华|大家好|", texts(row(chat, 0)));
        assertTrue(onLeft(row(chat, 0)));
        // The message is sent by the Enter key, not a button.
        send(room, "收到，准时参加");
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("张明|收到，准时参加|", texts(row(chat, 1)));
        // One's own message is laid out on the right.
        assertFalse(onLeft(row(chat, 1)));
        // a picture over 2 MB from the album is compressed, sent and shown
        click(room.findViewById(R.id.iv_more));
        click(room.findViewById(R.id.tv_chat_picture));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        File picture = File.createTempFile("big", ".jpg");
        picture.deleteOnExit();
        // Random noise from a fixed seed barely compresses, so a 1600×1200 JPEG at quality 100
        // ends up larger than the limit checked next.
        int[] noise = new Random(1).ints(1600 * 1200).toArray();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(noise, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // 2048 × 1024 bytes is 2 MB.
        assertTrue(picture.length() > 2048 * 1024);
        // Answers the album request the room started with the picture's file URI.
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 3);
        synchronized (server) {
            // The third stored message (index 2) has contentType 2, while the seeded text message
            // has contentType 1.
            assertEquals(2, server.table("messages").get(2).getAsJsonObject().get("contentType").getAsInt());
        }

        login("2");
        // User 2 is not a member of meeting 4, so they see 3 rows, with 学习会 at row 1.
        RecyclerView other = openRoom(3, 1).findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> other.getAdapter().getItemCount() == 3);
        assertEquals("张明|收到，准时参加|", texts(row(other, 1)));
        // Seen by 李华, 张明's message is now someone else's and sits on the left.
        assertTrue(onLeft(row(other, 1)));
    }

    /** J22: the vote launcher launches a waiting vote, it shows in the chat, and a member's ballot is recorded. */
    @Test
    public void launchedVoteShowsAndBallotIsRecorded() throws Exception {
        StubServer server = TestSupport.server(DATA);
        login("1");
        AttendMeetDetailActivity room = openRoom(4, 2);
        RecyclerView chat = room.findViewById(R.id.recyclerView);
        // The meeting's details (its address) must have arrived before the vote icon is tried.
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 1 && ((TextView) room.findViewById(R.id.tv_meet_where)).length() > 0);
        click(room.findViewById(R.id.iv_more));
        click(room.findViewById(R.id.tv_chat_vote));
        // The dialog is awaited rather than asserted, since it appears only after a reply.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VoteDialog);
        RecyclerView votes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // Only meeting 1's vote, which is still unlaunched.
        assertEquals("表决：发展对象|", texts(row(votes, 0)));
        click(row(votes, 0));
        // If the first wait times out, the second one extends the time allowed to cover the
        // 10-second reload.
        try { // the launch reply is not acted on: the vote appears with the chat's 10 s (real time) reload
            TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 2);
        } catch (AssertionError e) {
            TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 2);
        }
        View vote = row(chat, 1);
        assertEquals("表决：发展对象", text(vote, R.id.tv_vote_title));
        click(vote.findViewById(R.id.btn_agree));
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 3);
        // Voting adds a chat row from the voter.
        assertEquals("张明|已完成投票|", texts(row(chat, 2)));
        synchronized (server) {
            JsonObject v = server.table("votes").get(0).getAsJsonObject();
            assertEquals(1, v.get("isLaunch").getAsInt());
            // Ballots are keyed by user id; user 1's value 1 is the one the minutes count as 同意.
            assertEquals(1, v.getAsJsonObject("ballots").get("1").getAsInt());
        }

        login("2"); // not the launcher: the vote icon is refused
        AttendMeetDetailActivity other = openRoom(3, 1);
        TestSupport.waitFor(() -> ((TextView) other.findViewById(R.id.tv_meet_where)).length() > 0);
        // Kept so the test can show that the refused tap opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(other.findViewById(R.id.iv_more));
        click(other.findViewById(R.id.tv_chat_vote));
        assertEquals("您无投票权限", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** J23: before sign-in, confirm attendance, then ask for leave with a reason; the approval state shows. */
    @Test
    public void preSignInConfirmsAttendanceAndAsksForLeave() throws Exception {
        StubServer server = TestSupport.server(DATA);
        login("1");
        RecyclerView list = list(openTab(), 4);
        // Row 0 is meeting 2, whose sign-in has not begun.
        click(row(list, 0));
        SquareMeetDetailActivity page = open(SquareMeetDetailActivity.class, shadowOf(main.get()).getNextStartedActivity());
        TestSupport.waitFor(() -> page.findViewById(R.id.ll_aud_sign_in).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.meeting_signin));
        // Confirming attendance swaps the sign-in panel for the signed panel.
        TestSupport.waitFor(() -> page.findViewById(R.id.ll_aud_signed).getVisibility() == View.VISIBLE);

        click(page.findViewById(R.id.meeting_leavn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LeaveDialog);
        // leaveApproveId 3 names 王芳, whose role 2 is 书记.
        assertEquals("您的请假对象为: 王芳 - 书记", text(dialog.getWindow().getDecorView(), R.id.title_text));
        ((EditText) dialog.findViewById(R.id.ed_input_reason)).setText("出差 外地");
        click(dialog.findViewById(R.id.confirm_button));
        // After the request, the panel for a pending approval shows.
        TestSupport.waitFor(() -> page.findViewById(R.id.ll_aud_loading).getVisibility() == View.VISIBLE);
        assertEquals("审批人：王芳 书记", text(page.findViewById(R.id.ll_aud_loading), R.id.tv_aud_loading));
        assertEquals(View.GONE, page.findViewById(R.id.ll_aud_signed).getVisibility());
        assertEquals("学习材料.txt|", texts(page.findViewById(R.id.file_layout))); // reloaded, not repeated
        synchronized (server) {
            // Members[0] of meetings[1] is user 1 in meeting 2.
            JsonObject me = server.table("meetings").get(1).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject();
            assertEquals("出差 外地", me.get("leaveReason").getAsString());
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents(); // the lists reload
        assertEquals("com.renbevel.dangjianapp.leave.refresh", sent.get(sent.size() - 1).getAction());
        // The refresh broadcast must have a registered receiver, or no list would reload.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(sent.get(sent.size() - 1)));

        synchronized (server) { // the approver agrees
            // Sets leaveStatus to 3, the same value that meeting 3's user 2 has and the minutes
            // count as 请假.
            server.table("meetings").get(1).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject().addProperty("leaveStatus", 3);
        }
        // The first MainActivity's list is still in place, so this tap opens a new page for
        // meeting 2.
        click(row(list, 0));
        SquareMeetDetailActivity again = open(SquareMeetDetailActivity.class, shadowOf(main.get()).getNextStartedActivity());
        TestSupport.waitFor(() -> again.findViewById(R.id.ll_aud_result).getVisibility() == View.VISIBLE);
        assertEquals("审批人：王芳 书记 同意你的请假", text(again.findViewById(R.id.ll_aud_result), R.id.tv_aud_result));
        // The sign-in button now reports the leave.
        assertEquals("已请假", text(again.getWindow().getDecorView(), R.id.meeting_signin));
    }

    /** J24: 会议纪要 lists past meetings; a meeting's minutes show content and vote results, then the attendance counts. */
    @Test
    public void minutesShowVoteResultsAndAttendance() throws Exception {
        TestSupport.server(DATA);
        login("1");
        // Waits for the list so the tab is fully loaded before its buttons are used.
        list(openTab(), 4);
        click(page().getView().findViewById(R.id.tv_meet_result));
        MeetingMoreActivity more = open(MeetingMoreActivity.class, shadowOf(main.get()).getNextStartedActivity());
        RecyclerView past = more.findViewById(R.id.recyclerView);
        // Only meeting 3 has ended.
        TestSupport.waitFor(() -> past.getAdapter().getItemCount() == 1);
        click(row(past, 0));
        LocalMeetDetailActivity minutes = open(LocalMeetDetailActivity.class, shadowOf(more).getNextStartedActivity());
        TextView votes = minutes.findViewById(R.id.tv_meet_vote);
        TestSupport.waitFor(() -> votes.length() > 0);
        assertEquals("三月党员大会", text(minutes.getWindow().getDecorView(), R.id.tv_meet_theme));
        // The HTML paragraph is rendered, and trim drops the whitespace around it.
        assertEquals("通过了年度计划", text(minutes.getWindow().getDecorView(), R.id.tv_meet_content).trim());
        // Ballots {'1':1,'3':2} count as one 同意, one 反对 and no 弃权.
        assertEquals("表决：年度计划\n同意 1  反对 1  弃权 0", votes.getText().toString());
        click(minutes.findViewById(R.id.tv_meet_attence));
        MeetingAttenceActivity attendance = open(MeetingAttenceActivity.class, shadowOf(minutes).getNextStartedActivity());
        View root = attendance.getWindow().getDecorView();
        // Meeting 3 members: user 1 signed, user 2 on leave (status 3), user 3 with nothing set.
        // That gives 3 expected, 1 present, 1 on leave and 1 absent.
        assertEquals("应到：3人|实到：1人|请假：1人|缺席：1人", text(root, R.id.tv_real_num) + "|" + text(root, R.id.tv_attence_num)
                + "|" + text(root, R.id.tv_leave_num) + "|" + text(root, R.id.tv_approve_num));
        // Each name is followed by two spaces.
        assertEquals("张明  |李华  |王芳  ", text(root, R.id.tv_attence) + "|" + text(root, R.id.tv_leave) + "|" + text(root, R.id.tv_approve));
    }

    /** A first refresh that fails leaves the lists empty; pulled up, each list then loads its first page. */
    @Test
    public void loadMoreAfterAFailedFirstRefreshShowsTheRows() throws Exception {
        TestSupport.server(DATA);
        login("1");
        // With the server stopped, the tab's first refresh fails.
        StubServer.stop();
        // There is no wait here, since the list must stay empty.
        RecyclerView list = openTab().getView().findViewById(R.id.recyclerView_meet);
        click(page().getView().findViewById(R.id.tv_meet_result));
        // The past-meetings page also opens while the server is down.
        RecyclerView past = open(MeetingMoreActivity.class, shadowOf(main.get()).getNextStartedActivity()).findViewById(R.id.recyclerView);
        // The server is back, with the same data, before either list is pulled.
        TestSupport.server(DATA);
        pullUp(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The pull-up loads the first page in the same order a normal refresh gives.
        assertEquals("党小组学习|已请假的会|学习会|三月党员大会|", titles(list));
        pullUp(past);
        TestSupport.waitFor(() -> past.getAdapter().getItemCount() == 1);
        assertEquals("三月党员大会", text(row(past, 0), R.id.tv_time_tip));
    }

    /** Rows inserted above bound rows (addData): a tap on a bound row opens that row's meeting, in both meeting lists. */
    @Test
    public void tapAfterRowsInsertedAboveOpensTheTappedMeeting() throws Exception {
        TestSupport.server(DATA);
        login("1");
        RecyclerView list = list(openTab(), 4);
        ((AttendMeetingAdapter) list.getAdapter()).addData(0, added());
        // After the insert at 0, row 1 holds the row that was bound at 0.
        View bound = row(list, 1);
        assertEquals("党小组学习", text(bound, R.id.tv_time_tip));
        click(bound);
        // The opened meeting is the tapped row's, not the inserted 新会议 now at position 0.
        assertEquals("党小组学习", ((MeetingBean) shadowOf(main.get()).getNextStartedActivity().getParcelableExtra("meet")).getTitle());

        click(page().getView().findViewById(R.id.tv_meet_result));
        MeetingMoreActivity more = open(MeetingMoreActivity.class, shadowOf(main.get()).getNextStartedActivity());
        RecyclerView past = more.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> past.getAdapter().getItemCount() == 1);
        // Binds row 0 before the insert, so the tapped row below was bound at its old position.
        row(past, 0);
        ((LocalMeetingAdapter) past.getAdapter()).addData(0, added());
        click(row(past, 1));
        assertEquals("三月党员大会", ((MeetingBean) shadowOf(more).getNextStartedActivity().getParcelableExtra("meet")).getTitle());
    }

    /** The chat adapter: a message of another kind and a null entry get rows, and a shorter list replaces the rows. */
    @Test
    public void chatShowsOtherKindsAndAShorterList() throws Exception {
        TestSupport.server(DATA);
        login("1");
        AttendMeetDetailActivity room = openRoom(4, 2);
        RecyclerView chat = room.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        ChatRecyclerAdapter adapter = (ChatRecyclerAdapter) chat.getAdapter();
        // A received message with messagetype 4, not one of the kinds used elsewhere in these
        // tests.
        ChatMessageBean other = new ChatMessageBean();
        other.setUserName("王芳");
        other.setType(1);
        other.setMessagetype(4);
        adapter.addMessage(other);
        adapter.addMessage(null);
        // Only the sender's name is shown for this kind.
        assertEquals("王芳|", texts(row(chat, 1)));
        // Fails unless the null entry also got a bound row.
        row(chat, 2);
        // Copies the room's first message into a new list, so the adapter does not share the
        // room's own list.
        adapter.setChatMessageList(new ArrayList<>(room.messageList.subList(0, 1)));
        settle();
        // The two extra rows are gone, not just hidden.
        assertEquals(1, chat.getChildCount());
        assertEquals("李华|大家好|", texts(row(chat, 0)));
    }

    /** The room's camera: a missing Pictures folder is made and the photo sent; where no file can be made, no camera starts. */
    @Test
    public void cameraMakesThePicturesFolderOrDoesNotStart() throws Exception {
        TestSupport.server(DATA);
        TestSupport.forgetFileRoots(); // this test's storage dir, and the next camera test's after it
        login("1");
        AttendMeetDetailActivity room = openRoom(4, 2);
        RecyclerView chat = room.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 1);
        // The folder the camera's photo file is made in.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        assertTrue(pictures.createNewFile()); // a file in the folder's place: nothing can be made in it
        try {
            camera(room);
            // No file could be made, so no activity is started.
            assertNull(shadowOf(room).getNextStartedActivity());
        } finally {
            // Removed even on failure, so the second attempt and later tests find no blocker.
            pictures.delete();
        }
        camera(room);
        Intent camera = shadowOf(room).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera attempt created the photo file in Pictures; the test fills it with a small
        // JPEG in place of a camera.
        try (FileOutputStream out = new FileOutputStream(pictures.listFiles()[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty; the photo exists only as the file written above.
        shadowOf(room).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> chat.getAdapter().getItemCount() == 2);
        TestSupport.forgetFileRoots();
    }

    /** J20/J29: the badge counts unread pushed meeting notices; the notices page (log-in gated) lists them and clears it. */
    @Test
    public void noticesPageListsPushedNoticesAndClearsBadge() throws Exception {
        TestSupport.server(DATA);
        openTab();
        // The badge is on the tab's own fragment, not on the meeting page.
        TextView badge = tab().getView().findViewById(R.id.tv_count);
        // Not yet logged in, and no notices are stored yet.
        assertEquals(View.GONE, badge.getVisibility());
        NoticleBeanDao dao = GlobalApplication.getDaoSession().getNoticleBeanDao(); // as the push stores them
        dao.insert(new NoticleBean(null, 1, "学习会将于明天召开", "", "", "", true, false));
        dao.insert(new NoticleBean(null, 2, "党小组学习改期", "", "", "", true, false));
        dao.insert(new NoticleBean(null, 3, "通知公告", "", "", "", false, false));
        // The broadcast makes the tab recount its stored notices.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NotificationService.ACTION_SHOW_NOTIFICATION));
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Only the first two inserted notices count toward the badge.
        assertEquals("2", badge.getText().toString());
        click(tab().getView().findViewById(R.id.fl_comment_icon));
        // While logged out, the notices icon leads to the login screen.
        assertEquals(LoginContainerActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        login("1");
        click(tab().getView().findViewById(R.id.fl_comment_icon));
        // Paused so that resuming it later makes the tab refresh the badge after the notices page
        // has been viewed.
        main.pause();
        MessageActivity notices = open(MessageActivity.class, shadowOf(main.get()).getNextStartedActivity());
        RecyclerView rows = notices.findViewById(R.id.recyclerView);
        // Newest first: notice 2, then notice 1; the third entry is not listed.
        assertEquals("党小组学习改期|学习会将于明天召开|", texts(row(rows, 0)) + texts(row(rows, 1)));
        main.resume();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
        // One stored notice still has Remind false after the page has been viewed.
        assertEquals(1, dao.queryBuilder().where(NoticleBeanDao.Properties.Remind.eq(false)).count());
    }

    // ---------------------------------------------------------------- helpers

    private static void login(String id) {
        // Writes the preferences read as logged-in state and current user id; call it before
        // `openTab` so the new main screen sees them.
        Context c = RuntimeEnvironment.getApplication();
        SharePrefrenceUtils.put(c, "islogin", true);
        SharePrefrenceUtils.put(c, "userid", id);
    }

    private MeetingFragment openTab() {
        // `setup()` takes the new main screen through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The rb_act tab shows the ActFragment, whose pages include the meeting list.
        click(main.get().findViewById(R.id.rb_act));
        return page();
    }

    private ActFragment tab() {
        // Finds the tab's fragment by tag "2".
        return (ActFragment) main.get().getSupportFragmentManager().findFragmentByTag("2");
    }

    private MeetingFragment page() {
        // Returns the first MeetingFragment among the tab's child fragments, or fails the test if
        // there is none.
        for (android.support.v4.app.Fragment f : tab().getChildFragmentManager().getFragments()) {
            if (f instanceof MeetingFragment) return (MeetingFragment) f;
        }
        throw new AssertionError("no MeetingFragment");
    }

    private static RecyclerView list(MeetingFragment page, int count) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_meet);
        // Waits until exactly `count` rows are loaded, which is also how tests wait for a page to
        // arrive.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The in-progress meeting 学习会 (at this row of the user's list), opened from the list as the app does. */
    private AttendMeetDetailActivity openRoom(int rows, int row) throws Exception {
        RecyclerView list = list(openTab(), rows);
        // Fails early if another meeting sits at the given row.
        assertEquals("学习会", text(row(list, row), R.id.tv_time_tip));
        click(row(list, row));
        return open(AttendMeetDetailActivity.class, shadowOf(main.get()).getNextStartedActivity());
    }

    private static List<MeetingBean> added() {
        // Dates in the year 2000 make this an ended meeting.
        MeetingBean m = new MeetingBean();
        m.setTitle("新会议");
        m.setBeginTime("2000-01-01 09:00");
        m.setEndTime("2000-01-01 10:00");
        m.setSignBeginTime("2000-01-01 08:00");
        return new ArrayList<>(Collections.singletonList(m));
    }

    private static void camera(Activity room) {
        click(room.findViewById(R.id.iv_more));
        click(room.findViewById(R.id.tv_chat_picture));
        // 照相机 is the camera choice in the picture dialog, next to 相册.
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "照相机"));
    }

    /** Pulls the list up at its end until it loads more (its footer shows): a refresh still under way lets no pull start. */
    private static void pullUp(RecyclerView list) throws Exception {
        // The touches go to the list's parent, whose last child is the footer that shows while
        // more rows load.
        ViewGroup layout = (ViewGroup) list.getParent();
        TestSupport.waitFor(() -> {
            // Scrolls to the last row (or row 0 if the list is empty) so the gesture comes at the
            // list's end.
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            settle();
            long t = SystemClock.uptimeMillis();
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            // From y = 600 to y = 50 at x = 50 is a 550-pixel upward drag, ending with ACTION_UP
            // at 50.
            int[] ys = {600, 550, 50, 50};
            for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, ys[i], 0));
            // A visible footer means loading has started; otherwise `waitFor` repeats the whole
            // pull.
            return layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.VISIBLE;
        });
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails if the intent targets another screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so `closeScreens` destroys it after the test.
        opened.add(c);
        settle();
        return c.get();
    }

    private static void send(Activity room, String text) {
        EditText input = room.findViewById(R.id.et_msg);
        input.setText(text);
        // Both key halves are sent, so a listener that acts on either one sees the Enter press.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Others' messages are on the left (avatar first), one's own on the right. */
    private static boolean onLeft(View chatRow) {
        // The check rests only on the row's first child being the avatar view.
        return ((ViewGroup) chatRow).getChildAt(0).getId() == R.id.iv_chat_head;
    }

    private static String titles(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // Each row is fetched through `row`, which scrolls to it, so off-screen rows are read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) b.append(text(row(list, i), R.id.tv_time_tip)).append('|');
        return b.toString();
    }

    private static View row(RecyclerView list, int i) {
        // Scrolls first and idles 100 ms, so the holder is laid out before it is looked up.
        list.scrollToPosition(i);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // A row that never got a view holder fails here, naming its position.
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, each followed by "|". */
    private static String texts(View v) {
        // Hidden views and their children add nothing, and neither do empty TextViews.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).length() > 0 ? ((TextView) v).getText() + "|" : "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static View byText(View v, String text) {
        // Depth-first: it returns the first TextView whose whole text equals `text`, or null if
        // there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View v) {
        // The `byText` lookups return null when nothing matches, so a missing target fails here,
        // not with a NullPointerException.
        assertFalse("not clickable", v == null);
        v.performClick();
        // Idles 100 ms so the click's posted work runs before the next assertion.
        settle();
    }

    private static void settle() {
        // Moves the main looper's clock 100 ms ahead and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The type menu (TopRightMenu) last opened. */
    private static View menu() {
        // Reads the popup most recently shown in the app, so call it right after opening the menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", menu);
        return menu.getContentView();
    }
}
