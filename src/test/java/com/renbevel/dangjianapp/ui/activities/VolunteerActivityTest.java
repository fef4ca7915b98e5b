/*
 * Robolectric tests that drive the volunteer-activity screens against a stub server seeded from
 * the fixture strings below. Each test seeds the server, writes log-in preferences and opens the
 * main screen's activity tab and volunteer page. It then taps rows and buttons, reads the intents
 * the screens start, and launches those screens through Robolectric controllers. Every launched
 * controller is recorded in `started`, and `closeScreens` destroys them after each test. Clicks
 * and row lookups advance the main looper through `settle`, so posted work runs before the
 * assertions.
 */
package com.renbevel.dangjianapp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renbevel.dangjianapp.GlobalApplication;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.dao.ActivityBeanDao;
import com.renbevel.dangjianapp.ui.activities.activity.ActivityMoreActivity;
import com.renbevel.dangjianapp.ui.activities.activity.AttendActDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.ImageBrowserActivity;
import com.renbevel.dangjianapp.ui.activities.activity.LocalActDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.SquareActDetailActivity;
import com.renbevel.dangjianapp.ui.activities.adapter.LocalActivityAdapter;
import com.renbevel.dangjianapp.ui.activities.adapter.MyNoteAdapter;
import com.renbevel.dangjianapp.ui.activities.adapter.SquareActivityAdapter;
import com.renbevel.dangjianapp.ui.activities.fragment.ActFragment;
import com.renbevel.dangjianapp.ui.activities.fragment.ActivityFragment;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import org.greenrobot.eventbus.EventBus;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** 志愿者活动 (J25–J28): list, sign-up, activity room with notes, records, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerActivityTest {
    /**
     * Fixture for most tests, with times given as offsets from now. Activity 1 is running, has all
     * three users and one file. Activity 2 is upcoming, has a single member and a limit of two.
     * Activity 3 has ended, has a share path, and user 1 is recorded as signed in. User 3 has an
     * empty real name and user type 2, which the lists show as a numbered placeholder.
     */
    static final String DATA = "{users:[{id:1,realName:'张明',telNo:'13800000001',userType:1,identificatialNumber:''},"
            + "{id:2,realName:'李华',telNo:'13800000002',userType:1},{id:3,realName:'',telNo:'13800000003',userType:2}],"
            + "activities:[{id:1,title:'植树',content:'去公园植树',sponsor:'团委',actAddress:'公园',beginTime:'now-1h',endTime:'now+3h',"
            + "signBeginTime:'now-2h',maxMember:10,members:[1,2,3],files:[{fileName:'activity-guide.txt',filePath:'docs/activity-guide.txt'}]},"
            + "{id:2,title:'敬老',content:'看望老人',beginTime:'now+1d',endTime:'now+1d+2h',signBeginTime:'now+12h',maxMember:2,members:[2]},"
            + "{id:3,title:'清扫',content:'清扫社区',beginTime:'now-3d',endTime:'now-3d+2h',signBeginTime:'now-3d-1h',maxMember:5,"
            + "sharePath:'pages/share.html',members:[{userId:1,signed:1}]}]}";

    /**
     * Text of the sign-up success dialog; one test also checks that this dialog is absent when the
     * activity is full.
     */
    static final String SIGNED_UP = "您已经成功报名此次活动,\n请在 \"党建活动-参与中\" 查看";
    /**
     * The main screen from the latest `openList` call; intents started from list rows are read
     * from it.
     */
    private MainActivity main;
    /**
     * Controllers for every screen launched through `launch`, kept so `closeScreens` can tear them
     * down in reverse order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** J25: the list shows the activities with their members; a tap opens the activity and clears its unread dot for good. */
    @Test
    public void listShowsActivitiesWithMembersAndKeepsTheirReadMark() throws Exception {
        // The returned stub is not needed here because the test only checks the app's own views
        // and database.
        TestSupport.server(DATA);
        // Logs in as user 1 with an empty ID card; this test never reaches the ID prompt.
        login("");
        RecyclerView list = openList();
        // The expected order puts later begin times first: activity 2 (+1d), then 1 (-1h), then 3
        // (-3d).
        String[] titles = {"敬老", "植树", "清扫"};
        for (int i = 0; i < 3; i++) assertEquals(titles[i], text(row(list, i), R.id.tv_title_activity));
        View tree = row(list, 1);
        assertEquals("张明", text(tree, R.id.tv_iv_logo_user1_name));
        assertEquals("李华", text(tree, R.id.tv_iv_logo_user2_name));
        // User 3 has no real name and is user type 2, so the row shows the placeholder name
        // instead.
        assertEquals("群众1", text(tree, R.id.tv_iv_logo_user3_name));
        assertEquals("李华", text(row(list, 0), R.id.tv_iv_logo_user1_name));
        // Activity 2 has only one member, so the second avatar slot is hidden but still keeps its
        // space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.ll_user2).getVisibility());
        // `iv_Imgs` is the unread marker; it is still showing before the row is tapped.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_Imgs).getVisibility());

        click(row(list, 1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AttendActDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, ((ActivityBean) intent.getParcelableExtra("act")).getId());
        // The tap hides the marker at once and stores the activity in the local ActivityBeanDao,
        // which is how the read state outlives the screen.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_Imgs).getVisibility());
        assertEquals(1, GlobalApplication.getDaoSession().getActivityBeanDao().queryBuilder()
                .where(ActivityBeanDao.Properties.Id.eq(1)).count());

        // A new main screen reloads the list from the server. Row 1 stays marked read from the
        // local database, while the untouched row 0 is still unread.
        list = openList();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_Imgs).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_Imgs).getVisibility());
    }

    /** J27: signing up without an ID card asks for it first, then signs up; the success dialog and the list show it. */
    @Test
    public void signUpAsksForIdCardThenSignsUp() throws Exception {
        // The stub is kept so its activity table can be inspected after the sign-up.
        StubServer server = TestSupport.server(DATA);
        login("");
        RecyclerView list = openList();
        // Recreates the event the log-in path posts, so pages subscribed to EventBus react before
        // the sign-up. `settle` lets the subscribers run.
        MessageEvent loggedIn = new MessageEvent(); // as the log-in save tells the pages
        loggedIn.setWhat(4);
        EventBus.getDefault().post(loggedIn);
        settle();
        // Row 0 is activity 2; user 1 is not a member, so the tap opens the sign-up page.
        SquareActDetailActivity detail = open(SquareActDetailActivity.class, row(list, 0));
        assertEquals("李华", text(detail.getWindow().getDecorView(), R.id.tv_iv_logo_user1_name));
        // With an empty stored ID card, the first tap shows the ID prompt instead of signing up.
        click(detail.findViewById(R.id.btn_partin));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.ed_input_reason)).setText("11010119900101123X");
        // Confirming sends the number to the server; only after its success toast is the number
        // written to the preferences.
        click(prompt.findViewById(R.id.confirm_button));
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11010119900101123X", SharePrefrenceUtils.get(detail, "IDCard", ""));

        // With the ID card now stored, the same button signs up directly.
        click(detail.findViewById(R.id.btn_partin));
        TestSupport.waitFor(() -> byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SIGNED_UP) != null);
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The stub table is read while holding the server's monitor. Activity 2 should now list
        // its original member plus user 1.
        synchronized (server) {
            assertEquals(2, find(server, 2).getAsJsonArray("members").size());
        }
        // Closing the dialog refreshes the list. Two members now equal the limit of two, so the
        // row reports the activity as full.
        click(byText(done, "知道了"));
        RecyclerView again = list();
        TestSupport.waitFor(() -> again.getAdapter().getItemCount() == 3 && "2人已参加".equals(text(row(again, 0), R.id.tv_all_count)));
        assertEquals("人员已满", text(row(again, 0), R.id.tv_time_activity));
        // after the log-in and the sign-up, one leave/confirm broadcast still reaches each of the two lists once
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("com.renbevel.dangjianapp.leave.refresh")).size());
    }

    /** J26: the room signs in, lists members and files, and quits after the confirm dialog. */
    @Test
    public void roomSignsInShowsMembersAndFilesAndQuits() throws Exception {
        // The stub is kept to check the member's signed and quit flags at the end.
        StubServer server = TestSupport.server(DATA);
        login("");
        // Row 1 is activity 1, which is running and includes user 1, so it opens the room.
        AttendActDetailActivity room = open(AttendActDetailActivity.class, row(openList(), 1));
        TextView signIn = room.findViewById(R.id.btn_signin);
        // Members and files load asynchronously. The wait ends when the one type-2 member and the
        // one file have been added.
        TestSupport.waitFor(() -> ((ViewGroup) room.findViewById(R.id.qunz_layout)).getChildCount() == 1
                && ((ViewGroup) room.findViewById(R.id.file_layout)).getChildCount() == 1);
        assertEquals("去公园植树", text(room.getWindow().getDecorView(), R.id.tv_act_manage));
        ViewGroup party = room.findViewById(R.id.dangyuan_layout);
        // The party-member section holds the two type-1 users; the second child is user 2.
        assertEquals(2, party.getChildCount());
        assertEquals("李华", text(party.getChildAt(1), R.id.tv_member_name));
        assertEquals("群众1", text(room.findViewById(R.id.qunz_layout), R.id.tv_member_name));
        assertEquals("activity-guide.txt", text(room.findViewById(R.id.file_layout), R.id.tv_file_name));

        // Signing in is confirmed by the button text changing and by a success toast.
        click(signIn);
        TestSupport.waitFor(() -> "已签到".contentEquals(signIn.getText()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // Quitting first shows a confirm dialog; only its 确定 button performs the quit and finishes
        // the room.
        click(room.findViewById(R.id.btn_quit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(byText(confirm.getWindow().getDecorView(), "您确认退出本次活动，\n退出后将无法进入，请谨慎操作。"));
        click(byText(confirm.getWindow().getDecorView(), "确定"));
        TestSupport.waitFor(room::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The first member entry of activity 1 is user 1; both the sign-in and the quit are
        // recorded there.
        synchronized (server) {
            JsonObject me = find(server, 1).getAsJsonArray("members").get(0).getAsJsonObject();
            assertEquals(1, me.get("signed").getAsInt());
            assertEquals(1, me.get("quit").getAsInt());
        }
    }

    /** J26: a note typed in the room is kept on the phone and shown again when the room is reopened. */
    @Test
    public void noteIsKeptAfterTheRoomIsReopened() throws Exception {
        TestSupport.server(DATA);
        login("");
        RecyclerView list = openList();
        // A controller rather than the activity is kept so the room can be destroyed before it is
        // reopened.
        ActivityController<AttendActDetailActivity> room = controller(AttendActDetailActivity.class, row(list, 1));
        EditText input = room.get().findViewById(R.id.et_msg);
        input.setText("种了三棵树");
        // The Enter key on the input sends the typed note.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.setText("浇了水"); // sent before the first reply arrives
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView notes = room.get().findViewById(R.id.recyclerView);
        // The wait ends only when both notes are in the list, so neither send was dropped.
        TestSupport.waitFor(() -> notes.getAdapter().getItemCount() == 2);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Destroying the room forces the reopened one to get its notes from local storage.
        room.pause().stop().destroy();

        AttendActDetailActivity reopened = open(AttendActDetailActivity.class, row(list, 1));
        RecyclerView again = reopened.findViewById(R.id.recyclerView);
        // No wait is needed here: the kept notes are already in the adapter when the reopened room
        // finishes setup.
        assertEquals(2, again.getAdapter().getItemCount());
        List<String> texts = Arrays.asList(text(row(again, 0), R.id.tv_note_txt), text(row(again, 1), R.id.tv_note_txt));
        // The adapter prefixes each note with two full-width spaces. Both notes are looked for in
        // either order, because the second was sent before the first reply arrived.
        assertTrue(texts.toString(), texts.contains("　　种了三棵树") && texts.contains("　　浇了水"));
        ((MyNoteAdapter) again.getAdapter()).setChatMessageList(new ArrayList<>()); // a list of another size: its rows are shown
        // After the empty list is set, the settled RecyclerView shows no child rows.
        settle();
        assertEquals(0, again.getChildCount());
        // Notes belong to one activity; the room for row 2 (activity 3) shows none of them.
        AttendActDetailActivity other = open(AttendActDetailActivity.class, row(list, 2));
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** J26: a picture note is sent, kept, opens full screen and is saved to the phone. */
    @Test
    public void pictureNoteOpensFullScreen() throws Exception {
        // The stub is kept to check the message it receives.
        StubServer server = TestSupport.server(DATA);
        login("");
        AttendActDetailActivity room = open(AttendActDetailActivity.class, row(openList(), 1));
        // Opens the extra panel, chooses picture, then picks the album option in the dialog that
        // appears.
        click(room.findViewById(R.id.iv_more));
        click(room.findViewById(R.id.tv_chat_picture));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        // The album request is captured and answered with a temporary JPEG, as a picker would
        // return it.
        Intent request = shadowOf(room).getNextStartedActivity();
        File picture = image();
        shadowOf(room).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        RecyclerView notes = room.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> notes.getAdapter().getItemCount() == 1);
        // The note stores the local file path in the ChatMessageBeanDao, and the full-screen view
        // later reuses that path.
        assertEquals(picture.getPath(), GlobalApplication.getDaoSession().getChatMessageBeanDao().loadAll().get(0).getImageLocal());
        synchronized (server) {
            // The server's first message must carry the contentType value 2.
            assertEquals(2, server.table("messages").get(0).getAsJsonObject().get("contentType").getAsInt());
        }
        // Tapping the note's image starts the image browser with the local path as an extra.
        click(row(notes, 0).findViewById(R.id.iv_note_img));
        Intent full = shadowOf(room).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(picture.getPath(), full.getStringExtra("image_local_path"));
        ImageBrowserActivity browser = start(ImageBrowserActivity.class, full);
        TestSupport.waitFor(() -> ((android.widget.ImageView) browser.findViewById(R.id.imageView)).getDrawable() != null);
        // A long press offers to save; choosing it must end in the saved-to-album toast.
        browser.findViewById(R.id.lly_image_browser).performLongClick();
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机"));
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J28: 查看全部活动 lists the ended activities the user joined; a record opens its web page. */
    @Test
    public void recordOpensItsPage() throws Exception {
        TestSupport.server(DATA);
        login("");
        // Called only to set `main` and load the volunteer page that `page()` reads.
        openList();
        // The link under the list starts the records screen, ActivityMoreActivity.
        click(page().getView().findViewById(R.id.tv_activity_result));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityMoreActivity more = start(ActivityMoreActivity.class, intent);
        RecyclerView records = more.findViewById(R.id.recyclerView);
        // Only activity 3 is both ended and joined by user 1, so exactly one record is expected.
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("清扫", text(row(records, 0), R.id.tv_title));
        click(row(records, 0));
        // Tapping a record starts LocalActDetailActivity with the activity's title and page.
        LocalActDetailActivity page = start(LocalActDetailActivity.class, shadowOf(more).getNextStartedActivity());
        assertEquals("清扫", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        String url = "http://dj.server.example:20012/pages/share.html";
        // The loaded address is the server base joined with activity 3's share path.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // the page is plain http, so refusing insecure parts of a secure page leaves it as it is
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        // Sharing starts a chooser; the wrapped intent carries the activity content followed by
        // the page address.
        click(page.findViewById(R.id.iv_share));
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("清扫社区\n" + url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** When the first load failed (server unreachable), pulling up at the end loads the activities and the records. */
    @Test
    public void pullingUpAfterAFailedFirstLoadShowsRows() throws Exception {
        // The server is seeded and then stopped, so both screens' first loads fail.
        TestSupport.server(DATA);
        StubServer.stop();
        login("");
        // These steps match `openList` but do not wait for rows, since none can arrive yet.
        main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rb_act));
        ActFragment tab = (ActFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        click(byText(tab.getView().findViewById(R.id.tablayout), "志愿者活动"));
        // The records screen is started directly with no intent, so it makes its own first load in
        // the same failed state.
        ActivityMoreActivity more = start(ActivityMoreActivity.class, null);
        settle();
        ViewGroup[] layouts = {page().getView().findViewById(R.id.refreshLayout), more.findViewById(R.id.refreshLayout)};
        // each refresh has failed once its header (the refresh layout's first child) is hidden again
        TestSupport.waitFor(() -> layouts[0].getChildAt(0).getVisibility() == View.GONE && layouts[1].getChildAt(0).getVisibility() == View.GONE);
        // Seeding again brings the server back before the pull-up.
        TestSupport.server(DATA);
        RecyclerView[] lists = {list(), more.findViewById(R.id.recyclerView)};
        // Expected counts after the pull: three activities on the page and one record.
        int[] counts = {3, 1};
        for (int i = 0; i < 2; i++) {
            assertEquals(0, lists[i].getAdapter().getItemCount());
            TestSupport.pullUp(layouts[i]);
            settle();
            // A copy of the loop index, because the lambda needs an effectively final variable.
            int n = i;
            TestSupport.waitFor(() -> lists[n].getAdapter().getItemCount() == counts[n]);
        }
        assertEquals("清扫", text(row(lists[1], 0), R.id.tv_title));
    }

    /** A row moved down by rows added above it still opens its own activity, in the list and in the records. */
    @Test
    public void rowMovedByAnInsertOpensItsOwnActivity() throws Exception {
        // A plain seeded server; this test only checks which activity a tapped row opens.
        TestSupport.server(DATA);
        login("");
        RecyclerView list = openList();
        SquareActivityAdapter adapter = (SquareActivityAdapter) list.getAdapter();
        // Inserts a copy of activity 3 at the top, which moves activity 2 from row 0 to row 1. The
        // tap must then open id 2, so the click has to use the row's current position.
        adapter.addData(0, new ArrayList<>(adapter.getData().subList(2, 3)));
        click(row(list, 1));
        assertEquals(2, ((ActivityBean) shadowOf(main).getNextStartedActivity().getParcelableExtra("act")).getId());

        // The records screen is started directly, without going through the main screen.
        ActivityMoreActivity more = start(ActivityMoreActivity.class, null);
        RecyclerView records = more.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 1);
        ActivityBean other = new ActivityBean();
        other.setTitle("义诊");
        ((LocalActivityAdapter) records.getAdapter()).addData(0, new ArrayList<>(Collections.singletonList(other)));
        click(row(records, 1));
        assertEquals("清扫", shadowOf(more).getNextStartedActivity().getStringExtra("title"));
    }

    /**
     * User 1 has an ID card here, so no prompt appears. Activity 1 is running with user 1 as
     * member. Activity 2 is upcoming and full, with one member and a limit of one. Activity 3 has
     * ended with user 1 signed in. Activity 4 has user 1 joined but sign-in not yet begun.
     * Activity 5 records user 1 as having quit.
     */
    static final String STATES = "{users:[{id:1,realName:'张明',identificatialNumber:'110101198001011234'},{id:2,realName:'李华'}],activities:["
            + "{id:1,title:'植树',beginTime:'now-1h',endTime:'now+3h',signBeginTime:'now-2h',maxMember:9,members:[1]},"
            + "{id:2,title:'敬老',beginTime:'now+1d',endTime:'now+1d+2h',signBeginTime:'now+12h',maxMember:1,members:[2]},"
            + "{id:3,title:'清扫',beginTime:'now-3d',endTime:'now-3d+2h',signBeginTime:'now-3d-1h',maxMember:9,members:[{userId:1,signed:1}]},"
            + "{id:4,title:'义诊',beginTime:'now+2d',endTime:'now+2d+2h',signBeginTime:'now+1d',maxMember:9,members:[1]},"
            + "{id:5,title:'讲座',beginTime:'now+3d',endTime:'now+3d+2h',signBeginTime:'now+2d',maxMember:9,members:[{userId:1,quit:1}]}]}";

    /** A row opens the room once the user joined and sign-in began, else the sign-up page (greyed when joined); rows show the time state. */
    @Test
    public void rowOpensRoomOrSignUpPageByState() throws Exception {
        // The STATES fixture is used instead of DATA.
        TestSupport.server(STATES);
        // The stored ID card matches user 1's record, so signing up never asks for it.
        login("110101198001011234");
        RecyclerView list = openList();
        // Rows are again ordered by later begin time first: +3d, +2d, +1d, -1h, -3d.
        String[] titles = {"讲座", "义诊", "敬老", "植树", "清扫"};
        String[] states = {"等待加入...", "等待加入...", "人员已满", "活动进行中", "活动已结束"};
        // Only the running and ended activities user 1 joined open the room; upcoming ones open
        // the sign-up page even when user 1 has joined.
        Class<?>[] screens = {SquareActDetailActivity.class, SquareActDetailActivity.class, SquareActDetailActivity.class,
                AttendActDetailActivity.class, AttendActDetailActivity.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], text(row(list, i), R.id.tv_title_activity));
            assertEquals(titles[i], states[i], text(row(list, i), R.id.tv_time_activity));
            click(row(list, i));
            assertEquals(titles[i], screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 1 is activity 4: already joined, so its sign-up button is not clickable.
        assertFalse(open(SquareActDetailActivity.class, row(list, 1)).findViewById(R.id.btn_partin).isClickable());
        // Row 0 is activity 5: the button stays clickable, but the tap only reports that
        // re-joining after quitting is not allowed.
        SquareActDetailActivity quitted = open(SquareActDetailActivity.class, row(list, 0));
        assertTrue(quitted.findViewById(R.id.btn_partin).isClickable());
        click(quitted.findViewById(R.id.btn_partin));
        TestSupport.waitFor(() -> "您已退出此活动，无法再次报名".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 is activity 2 at its limit; the tap reports it full and shows no success dialog.
        SquareActDetailActivity full = open(SquareActDetailActivity.class, row(list, 2));
        click(full.findViewById(R.id.btn_partin));
        TestSupport.waitFor(() -> "人员已满".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SIGNED_UP));

        // The ended activity's room shows the sign-in from the fixture and hides the quit button.
        AttendActDetailActivity ended = open(AttendActDetailActivity.class, row(list, 4));
        TextView signIn = ended.findViewById(R.id.btn_signin);
        TestSupport.waitFor(() -> "已签到".contentEquals(signIn.getText()));
        assertEquals(View.GONE, ended.findViewById(R.id.btn_quit).getVisibility());
    }

    /** The ID card prompt: blank input keeps it open, a number the server refuses is not stored. */
    @Test
    public void idCardPromptRefusesBlankAndBadNumbers() throws Exception {
        // The stub is kept to confirm that activity 2 gains no member.
        StubServer server = TestSupport.server(DATA);
        login("");
        SquareActDetailActivity detail = open(SquareActDetailActivity.class, row(openList(), 0));
        click(detail.findViewById(R.id.btn_partin));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Confirming a blank field is refused locally with a toast, and the dialog stays open.
        click(prompt.findViewById(R.id.confirm_button));
        assertEquals("身份证号码不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(R.id.ed_input_reason)).setText("12345");
        // A short number is sent and refused with the server's format toast, so nothing is stored.
        click(prompt.findViewById(R.id.confirm_button));
        TestSupport.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharePrefrenceUtils.get(detail, "IDCard", ""));
        // Because no ID card was stored, the next tap opens a new prompt rather than signing up.
        click(detail.findViewById(R.id.btn_partin));
        assertTrue(ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        synchronized (server) {
            // Activity 2 still has only its original member.
            assertEquals(1, find(server, 2).getAsJsonArray("members").size());
        }
    }

    // ---------------------------------------------------------------- helpers

    static void login(String idCard) {
        // Writes the preferences the app reads as a logged-in session for user 1. An empty
        // `idCard` makes sign-up ask for the number first.
        Context c = RuntimeEnvironment.getApplication();
        SharePrefrenceUtils.put(c, "islogin", true);
        SharePrefrenceUtils.put(c, "userid", "1");
        SharePrefrenceUtils.put(c, "tel", "13800000001");
        SharePrefrenceUtils.put(c, "IDCard", idCard);
    }

    /** 活动 tab, page 志愿者活动, once its list has loaded. */
    private RecyclerView openList() throws Exception {
        // Each call starts a new main screen and replaces `main`. The activity tab's fragment is
        // found under the tag "2".
        main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rb_act));
        ActFragment tab = (ActFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        click(byText(tab.getView().findViewById(R.id.tablayout), "志愿者活动"));
        RecyclerView list = list();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Looks through the activity tab's child fragments for the volunteer page and fails the test
     * if it is absent.
     */
    private ActivityFragment page() {
        ActFragment tab = (ActFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment) return (ActivityFragment) f;
        }
        throw new AssertionError("no 志愿者活动 page");
    }

    /**
     * The volunteer page's list; it is looked up again on each call, so it follows the page that
     * is current at the time.
     */
    private RecyclerView list() {
        return page().getView().findViewById(R.id.recyclerView_act);
    }

    /** Taps a list row and starts the screen it asks for. */
    private <T extends Activity> ActivityController<T> controller(Class<T> cls, View row) {
        // Checks that the tap started the expected screen before launching it, so a wrong target
        // fails here rather than later.
        click(row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /**
     * Launches the screen and returns the activity, which is still recorded for teardown.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return launch(cls, intent).get();
    }

    /**
     * `setup()` takes the screen through creation to resumed and visible. Recording the controller
     * lets `closeScreens` destroy it afterwards.
     */
    private <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c;
    }

    /** Closes every screen, so no tab of this test stays subscribed to the app's events in later tests. */
    @After
    public void closeScreens() {
        // Runs newest first and skips screens already destroyed inside a test, such as the room
        // the note test closes itself.
        for (int i = started.size() - 1; i >= 0; i--) if (!started.get(i).get().isDestroyed()) started.get(i).pause().stop().destroy();
    }

    /**
     * Like `controller`, but hands back the activity for tests that do not drive its lifecycle.
     */
    private <T extends Activity> T open(Class<T> cls, View row) {
        return controller(cls, row).get();
    }

    /**
     * Writes a 16×16 bitmap as a JPEG at quality 90 to a temp file, which is removed when the JVM
     * exits.
     */
    static File image() throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Scans the stub's activity table by id; callers hold the server's monitor around the call and
     * the reads that follow.
     */
    static JsonObject find(StubServer server, int id) {
        for (JsonElement e : server.table("activities")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no activity " + id);
    }

    /**
     * Scrolls first so the row is bound and laid out. The assertion fails with the row number if
     * no holder exists at that adapter position.
     */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /**
     * Assumes the view with that id is a TextView; any other view type throws on the cast.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for an exact full-text match. It returns the first match
     * in tree order, or null when none matches.
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A null view fails as an assertion rather than as a NullPointerException. Settling afterwards
     * lets the work posted by the click run.
     */
    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    static void settle() {
        // Advances the main looper by 100 ms and runs every task due within that window. Work
        // scheduled later still needs `TestSupport.waitFor`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
