/*
 * Robolectric tests of the Mine page and the screens it leads to: log-in, registration with
 * organisation and role choice, password recovery and change, text size, update check and leave
 * approval. Before each test the server is set up from DATA and the test registers itself on the
 * default EventBus, so every MessageEvent lands in events. After each test it unregisters and
 * destroys every activity opened through open. Robolectric only records a started activity, so
 * follow reads the recorded intent, checks its target and builds that activity itself. Preferences
 * written through SharePrefrenceUtils make the app treat a user as logged in.
 */
package com.renbevel.dangjianapp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.MessageEvent;
import com.renbevel.dangjianapp.database.bean.NoticleBean;
import com.renbevel.dangjianapp.service.DownApkService;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.message.activity.MsgContentActivity;
import com.renbevel.dangjianapp.ui.mine.activity.AudDetailActivity;
import com.renbevel.dangjianapp.ui.mine.activity.AuditingActivity;
import com.renbevel.dangjianapp.ui.mine.activity.ChangePasswdActivity;
import com.renbevel.dangjianapp.ui.mine.activity.ChooseGroupActivity;
import com.renbevel.dangjianapp.ui.mine.activity.ChooseRoleActivity;
import com.renbevel.dangjianapp.ui.mine.activity.FindPasswdActivity;
import com.renbevel.dangjianapp.ui.mine.activity.LoginContainerActivity;
import com.renbevel.dangjianapp.ui.mine.fragment.LoginFragment;
import com.renbevel.dangjianapp.ui.mine.fragment.RegisterFragment;
import com.renbevel.dangjianapp.ui.news.activity.MineContainerActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.renbevel.dangjianapp.xmpp.NotificationService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** J02–J08, J35, J36: the Mine page and what it opens, log-in and register, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The replace turns every single quote into a double quote. User 1 has userType 1 and role 1;
     * users 2 and 3 have type 2 and role 3. The groups form one chain: 1, its child 2, and 2's
     * child 4, so 4 is the lowest. Meeting 1 names user 1 as leave approver, and users 3 and 2
     * each have a leave request with status 4, one and two hours old.
     */
    private static final String DATA = ("{'users':[{'id':1,'realName':'张明','telNo':'13800000001','password':'abc123','groupId':4,'userType':1,'userRole':1},"
            + "{'id':2,'realName':'李华','telNo':'13800000002','password':'abc123','groupId':4,'userType':2,'userRole':3},"
            + "{'id':3,'realName':'王芳','telNo':'13800000003','password':'abc123','groupId':4,'userType':2,'userRole':3}],"
            + "'groups':[{'id':1,'parentId':0,'name':'市委'},{'id':2,'parentId':1,'name':'机关党委'},{'id':4,'parentId':2,'name':'第一党支部'}],"
            + "'roles':[{'id':1,'name':'书记','type':1},{'id':3,'name':'党员','type':2}],"
            + "'versions':[{'type':1,'version':3,'content':'修复已知问题','path':'apk/dangjian-3.apk'}],"
            + "'meetingTypes':[{'id':1,'name':'支部党员大会'}],'meetings':[{'id':1,'meetingType':1,'beginTime':'now+1d',"
            + "'endTime':'now+1d+2h','leaveApproveId':1,'members':[1,{'userId':3,'leaveStatus':4,'leaveReason':'出差','leaveTime':'now-1h'},"
            + "{'userId':2,'leaveStatus':4,'leaveReason':'生病','leaveTime':'now-2h'}]}]}").replace('\'', '"');

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open, so close can end the activities a test left running.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();
    /**
     * The what value of each MessageEvent received while registered, in order of arrival.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        TestSupport.server(DATA);
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // Activities already destroyed during the test are skipped, so destroy is not driven on
        // them a second time.
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getWhat());
    }

    /**
     * Builds the activity through its full setup and keeps the controller for close.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        open.add(c);
        return c.get();
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife ignores taps until it has). */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a view and starts the activity the click asked for, as the system would. */
    private <T extends Activity> T follow(View clicked, Class<T> cls) {
        click(clicked);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private MineContainerActivity mine() {
        return open(MineContainerActivity.class, new Intent(app, MineContainerActivity.class));
    }

    private LoginContainerActivity loginScreen() {
        return open(LoginContainerActivity.class, new Intent(app, LoginContainerActivity.class));
    }

    /** The view of tab 登录 (LoginFragment) or 注册 (RegisterFragment). */
    private static View tab(LoginContainerActivity screen, Class<? extends Fragment> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Writes the preferences a log-in of user 1 leaves behind, without sending any request.
     */
    private void logIn() {
        SharePrefrenceUtils.put(app, "islogin", true);
        SharePrefrenceUtils.put(app, "userid", "1");
        SharePrefrenceUtils.put(app, "tel", "13800000001");
        SharePrefrenceUtils.put(app, "realname", "张明");
        SharePrefrenceUtils.put(app, "groupName", "第一党支部");
        SharePrefrenceUtils.put(app, "userRoleName", "书记");
    }

    /**
     * islogin gets a Boolean default so the (boolean) casts in the tests have a Boolean to unbox;
     * every other key defaults to the empty string.
     */
    private Object pref(String key) {
        return SharePrefrenceUtils.get(app, key, key.equals("islogin") ? (Object) false : "");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * A list with no adapter yet counts as empty, so waitFor conditions can be polled before the
     * first load attaches one.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Robolectric runs no layout pass here, so the list is laid out by hand on a 1000 by 4000 box
     * to make the holder for pos exist.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Asks for an SMS code and types the one the server sent. */
    private void smsCode(View root, String tel) throws Exception {
        click(root.findViewById(R.id.get_code));
        TestSupport.waitFor(() -> StubServer.lastSmsCode(tel) != null);
        type(root, R.id.et_code, StubServer.lastSmsCode(tel));
    }

    // J03: the right password saves the user, tells the pages (event 4), starts the push service and closes.
    @Test
    public void logInSavesTheUserAndStartsPush() throws Exception {
        // The head of a logged-out Mine page leads to the log-in screen.
        LoginContainerActivity screen = follow(mine().findViewById(R.id.ll_mine_head), LoginContainerActivity.class);
        View login = tab(screen, LoginFragment.class);
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_passwd, "abc123");
        click(login.findViewById(R.id.btn_login));
        // The log-in answer arrives later, so the test polls for islogin rather than checking
        // once.
        TestSupport.waitFor(() -> (boolean) pref("islogin"));
        // groupid "4" is user 1's groupId, and the role name is that of role 1.
        assertEquals(Arrays.asList("1", "13800000001", "张明", "第一党支部", "书记", "4"), Arrays.asList(pref("userid"),
                pref("tel"), pref("realname"), pref("groupName"), pref("userRoleName"), pref("groupid")));
        // Exactly one event, what 4, reached the subscriber; MsgTest shows it is what makes the
        // notices tab reload for the user.
        assertEquals(Arrays.asList(4), events);
        // The push service must be started with the user's id under EXTRA_USER_ID.
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), push.getComponent().getClassName());
        assertEquals("1", push.getStringExtra(NotificationService.EXTRA_USER_ID));
        // The log-in screen closes itself after a successful log-in.
        assertTrue(screen.isFinishing());
    }

    // J03: empty fields are refused before any request; a wrong password shows the server's message.
    @Test
    public void logInRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        View login = tab(loginScreen(), LoginFragment.class);
        // With nothing typed, the phone check fires first; once a phone is typed, the password
        // check fires.
        click(login.findViewById(R.id.btn_login));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, "13800000001");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Gives any request time to show its dialog before the check below.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog()); // a sent request would have shown the loading dialog

        // A wrong password does reach the server, whose message appears as a toast; nothing is
        // saved and no event is posted.
        type(login, R.id.et_passwd, "wrong1");
        click(login.findViewById(R.id.btn_login));
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse((boolean) pref("islogin"));
        assertTrue(events.isEmpty());
    }

    // J04: organisation tree -> role -> SMS code -> register -> logged in as the new user.
    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() throws Exception {
        LoginContainerActivity screen = loginScreen();
        View reg = tab(screen, RegisterFragment.class);
        ChooseGroupActivity groups = follow(reg.findViewById(R.id.btn_choose), ChooseGroupActivity.class);
        RecyclerView tree = groups.findViewById(R.id.recyclerView);
        // The tree fills from the server's groups after the activity starts.
        TestSupport.waitFor(() -> count(tree) > 0);
        assertEquals(1, count(tree)); // the tree opens folded
        // Each tap on a row's tree icon unfolds it: group 1 at row 0 shows group 2 at row 1, whose
        // icon then shows group 4 at row 2.
        click(row(tree, 0).findViewById(R.id.iv_tree_icon));
        click(row(tree, 1).findViewById(R.id.iv_tree_icon));
        assertEquals("第一党支部", text(row(tree, 2), R.id.tv_tree_name));
        // Tapping the lowest group moves on to the role list.
        ChooseRoleActivity roles = follow(row(tree, 2), ChooseRoleActivity.class);
        RecyclerView list = roles.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(list) > 0);
        assertEquals(1, count(list)); // an ordinary user gets the ordinary roles only
        click(row(list, 0));
        // Choosing a role closes both pickers and writes "group - role" into the register form.
        assertTrue(roles.isFinishing() && groups.isFinishing());
        assertEquals("第一党支部 - 党员", text(reg, R.id.tv_comm));

        type(reg, R.id.et_name, "周新");
        type(reg, R.id.et_tel, "13900000009");
        type(reg, R.id.et_passwd, "abc123");
        // The code is read from the server's record for this number, so the register request
        // carries the code that was sent.
        smsCode(reg, "13900000009");
        click(reg.findViewById(R.id.btn_register));
        TestSupport.waitFor(() -> (boolean) pref("islogin"));
        // The new user gets id "4", after the three users in DATA.
        assertEquals(Arrays.asList("4", "周新", "第一党支部", "党员"),
                Arrays.asList(pref("userid"), pref("realname"), pref("groupName"), pref("userRoleName")));
        assertTrue(screen.isFinishing());
    }

    // J04 rules for an institution user: only a lowest-level organisation, institution roles, ID card required.
    @Test
    public void institutionUserNeedsALowestGroupAndAnIdCard() throws Exception {
        // group_2 switches the form to the institution user type before the group picker opens.
        View reg = tab(loginScreen(), RegisterFragment.class);
        ((RadioButton) reg.findViewById(R.id.group_2)).performClick();
        ChooseGroupActivity groups = follow(reg.findViewById(R.id.btn_choose), ChooseGroupActivity.class);
        RecyclerView tree = groups.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(tree) > 0);
        // Row 0 is group 1, which has children; the tap is refused with a toast and starts no role
        // picker.
        click(row(tree, 0));
        assertEquals("您好，请选择最基层党组织\n（如第一党小组、XX党支部）进行注册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Row 1 exists afterwards, so the tap on row 0 also unfolded it; row 1's icon then shows
        // group 4 at row 2.
        click(row(tree, 1).findViewById(R.id.iv_tree_icon));
        ChooseRoleActivity roles = follow(row(tree, 2), ChooseRoleActivity.class);
        RecyclerView list = roles.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(list) > 0);
        // Only the role of type 1 is offered to an institution user.
        assertEquals("书记", text(row(list, 0), R.id.tv_role_name));
        assertEquals(1, count(list));
        click(row(list, 0));

        type(reg, R.id.et_name, "周新");
        type(reg, R.id.et_tel, "13900000009");
        type(reg, R.id.et_passwd, "abc123");
        // A typed code is enough here: the toast is read at once, so the missing ID card is
        // refused before any request is awaited.
        type(reg, R.id.et_code, "123456");
        click(reg.findViewById(R.id.btn_register));
        assertEquals("身份证号码不能为空", ShadowToast.getTextOfLatestToast());
    }

    // J05: from the log-in page, recover the password with the SMS code; the app then logs in with the new one.
    @Test
    public void recoverPasswordLogsInWithTheNewOne() throws Exception {
        LoginContainerActivity screen = loginScreen();
        // The find-password link sits on the log-in tab.
        FindPasswdActivity find = follow(tab(screen, LoginFragment.class).findViewById(R.id.tv_find_passwd), FindPasswdActivity.class);
        View v = find.getWindow().getDecorView();
        type(v, R.id.et_tel, "13800000003");
        smsCode(v, "13800000003");
        type(v, R.id.et_passwd, "new456");
        type(v, R.id.et_repasswd, "new456");
        click(v.findViewById(R.id.btn_change));
        // Recovery logs user 3 in with the new password, posts event 4, and closes both the
        // recovery page and the log-in screen.
        TestSupport.waitFor(() -> (boolean) pref("islogin"));
        assertEquals("3", pref("userid"));
        assertEquals(Arrays.asList(4), events);
        assertTrue(find.isFinishing() && screen.isFinishing());
    }

    // J06: change the password from the Mine page; the old one is then refused and the new one logs in.
    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        logIn();
        ChangePasswdActivity change = follow(mine().findViewById(R.id.tv_change_passwd), ChangePasswdActivity.class);
        View v = change.getWindow().getDecorView();
        // The phone field is filled from the tel preference that logIn wrote.
        assertEquals("13800000001", text(v, R.id.et_tel));
        smsCode(v, "13800000001");
        type(v, R.id.et_passwd, "new456");
        type(v, R.id.et_repasswd, "new456");
        click(v.findViewById(R.id.btn_change));
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Marks the app logged out so the log-in screen can be used for the same user; the server
        // keeps the changed password.
        SharePrefrenceUtils.put(app, "islogin", false);
        View login = tab(loginScreen(), LoginFragment.class);
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_passwd, "abc123");
        click(login.findViewById(R.id.btn_login));
        // The old password is now refused by the server, and the new one then logs in.
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_passwd, "new456");
        click(login.findViewById(R.id.btn_login));
        TestSupport.waitFor(() -> (boolean) pref("islogin"));
    }

    // J07: the home page avatar opens the Mine page: the saved user and the entries, or a log-in entry.
    @Test
    public void minePageShowsTheUserOrTheLogInEntry() throws Exception {
        // MainActivity is opened first, so open holds it at index 0 and the Mine page at index 1.
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        MineContainerActivity mine = follow(main.findViewById(R.id.iv_to_mine), MineContainerActivity.class);
        assertEquals("张明", text(mine, R.id.tv_mine_name));
        assertEquals("第一党支部 - 书记", text(mine, R.id.tv_mine_group));
        // Logged in, the auditing entry opens the auditing list itself.
        click(mine.findViewById(R.id.tv_auditing));
        assertEquals(AuditingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SharePrefrenceUtils.put(app, "islogin", false);
        // Pausing and resuming the Mine page shows it again with islogin now false.
        open.get(1).pause().resume();
        assertEquals("未登录", text(mine, R.id.tv_mine_name));
        // Logged out, the head, change-password and auditing entries each lead to the log-in
        // screen instead.
        for (int id : new int[]{R.id.ll_mine_head, R.id.tv_change_passwd, R.id.tv_auditing}) {
            click(mine.findViewById(id));
            assertEquals(LoginContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // J08: the text size dialog stores txtSize, and a notice page then uses it.
    @Test
    public void textSizeIsStoredAndUsedByThePages() {
        click(mine().findViewById(R.id.tv_txt_size));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // radio2 is checked before any choice is made.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio2)).isChecked());
        click(dialog.findViewById(R.id.radio4));
        click(dialog.findViewById(R.id.tv_ok));
        // Choosing radio4 stores 3 under txtSize; 1 is only the fallback the read uses when
        // nothing is stored.
        assertEquals(3, SharePrefrenceUtils.get(app, "txtSize", 1));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        NoticleBean notice = new NoticleBean();
        notice.setTitle("通知");
        notice.setContent("<p>正文</p>");
        // A notice handed over in the content extra is enough to check the text zoom the page
        // applies; no server request is needed.
        MsgContentActivity page = open(MsgContentActivity.class, new Intent(app, MsgContentActivity.class).putExtra("content", notice));
        assertEquals(200, ((WebView) page.findViewById(R.id.wb_content)).getSettings().getTextZoom()); // LARGEST
    }

    // J02: the update check offers the newer version of the data; 下载 starts DownApkService with its path.
    @Test
    public void updateCheckOffersTheNewVersionAndDownloadStartsTheService() throws Exception {
        click(mine().findViewById(R.id.tv_check_update));
        // The answer comes later, so the test polls for the dialog; version 3 in DATA is offered
        // as new with its content text.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(dialog.getWindow().getDecorView(), R.id.title_text));
        assertEquals("修复已知问题", text(dialog.getWindow().getDecorView(), R.id.content_text));
        click(dialog.findViewById(R.id.confirm_button));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownApkService.class.getName(), service.getComponent().getClassName());
        // The service receives the version's path under updateUrl, as written in DATA, and the
        // dialog closes.
        assertEquals("apk/dangjian-3.apk", service.getStringExtra("updateUrl"));
        assertFalse(dialog.isShowing());
    }

    // J35 J36: the approver sees the leave requests, approves one and refuses the other; the list then shows both states.
    @Test
    public void approverDecidesLeaveRequestsAndTheListShowsTheState() throws Exception {
        logIn();
        // User 1 is meeting 1's leave approver, so both requests are listed.
        AuditingActivity list = follow(mine().findViewById(R.id.tv_auditing), AuditingActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(rv) == 2);
        View first = row(rv, 0);
        // Row 0 is user 3's request, the more recent one. It shows the meeting type name, the
        // reason and a pending status, and its unread mark is visible.
        assertEquals(Arrays.asList("支部党员大会", "请假理由：出差", "待审批"), Arrays.asList(text(first, R.id.tv_aud_title),
                text(first, R.id.tv_aud_leave_reason), text(first, R.id.tv_aud_status)));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_aud_unread).getVisibility());

        // Approves row 0 and refuses row 1, each from its own detail page.
        decide(follow(first, AudDetailActivity.class), "王芳 党员 向您请假", R.id.confirm_button, "你同意了王芳的请假");
        decide(follow(row(rv, 1), AudDetailActivity.class), "李华 党员 向您请假", R.id.cancel_button, "你拒绝了李华的请假");
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh(); // pull to refresh
        // After the refresh the decided requests show their new states, and row 0 is no longer
        // marked unread.
        TestSupport.waitFor(() -> "已同意".equals(text(row(rv, 0), R.id.tv_aud_status)));
        assertEquals("已拒绝", text(row(rv, 1), R.id.tv_aud_status));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_aud_unread).getVisibility());
    }

    // J35: the first load fails; once the server answers again, pulling up shows the requests.
    @Test
    public void pullingUpAfterAFailedFirstLoadShowsTheRequests() throws Exception {
        logIn();
        StubServer.stop();
        // The first load meets a stopped server and shows the network failure toast.
        AuditingActivity list = open(AuditingActivity.class, new Intent(app, AuditingActivity.class));
        TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.server(DATA);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // With the server started again, a pull-up loads both requests.
        TestSupport.pullUp(list.findViewById(R.id.refreshLayout));
        TestSupport.waitFor(() -> count(rv) == 2);
        assertEquals("请假理由：出差", text(row(rv, 0), R.id.tv_aud_leave_reason));
    }

    /**
     * Waits for the detail page to show its request, presses one of its two buttons and waits for
     * the result line. The success toast must then show and the button bar must be hidden.
     */
    private static void decide(AudDetailActivity detail, String tip, int button, String result) throws Exception {
        TestSupport.waitFor(() -> tip.equals(text(detail, R.id.tv_aud_tip)));
        click(detail.findViewById(button));
        TestSupport.waitFor(() -> result.equals(text(detail, R.id.tv_aud_result)));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_btn_bottom).getVisibility());
    }
}
