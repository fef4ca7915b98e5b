/*
 * Robolectric tests of the moments tab (fragment tag "3") and its three pages: the post feed
 * (EnergyFragment), open meetings (MeetOpenFragment) and open activities (ActOpenFragment). They
 * also cover the picture viewer, praise and the publish page MomPubActivity. Each test sets up the
 * server from a JSON string and opens a fresh MainActivity through openTab. Views are driven as a
 * user would: click and pull send input, then settle runs 100 ms of the main looper so the work
 * they post happens. Lists are polled with TestSupport.waitFor until they hold the expected rows,
 * and the server's tables are read under its lock.
 */
package com.renbevel.dangjianapp.ui.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.MeetingBean;
import com.renbevel.dangjianapp.database.bean.TrifleListBean;
import com.renbevel.dangjianapp.ui.activities.activity.LocalActDetailActivity;
import com.renbevel.dangjianapp.ui.activities.activity.LocalMeetDetailActivity;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;
import com.renbevel.dangjianapp.ui.mine.activity.LoginContainerActivity;
import com.renbevel.dangjianapp.ui.mine.fragment.LoginFragment;
import com.renbevel.dangjianapp.ui.moments.activity.MomPubActivity;
import com.renbevel.dangjianapp.ui.moments.adapter.MomentAdapter;
import com.renbevel.dangjianapp.ui.moments.fragment.ActOpenFragment;
import com.renbevel.dangjianapp.ui.moments.fragment.EnergyFragment;
import com.renbevel.dangjianapp.ui.moments.fragment.MeetOpenFragment;
import com.renbevel.dangjianapp.ui.moments.fragment.MomentFragment;
import com.renbevel.dangjianapp.ui.moments.imagewatcher.ImageWatcher;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** 支部生活 (J40–J44): the tab's three pages, pictures, praise and publishing, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * Used as written, with unquoted keys and single-quoted strings. User 1 has an ID card number,
     * user 2 none. Post 1 has two pictures and a praise from user 1, post 2 one picture, post 3
     * none. Only meeting 1 has publishStatus 1 and only activity 1 has isOpen 1, the rows the open
     * lists show.
     */
    private static final String DATA = "{users:[{id:1,realName:'张明',telNo:'13800000001',password:'1',groupId:1,userRole:1,"
            + "identificatialNumber:'110101198001011234'},{id:2,realName:'李华',telNo:'13800000002',password:'1',groupId:1,userRole:1}],"
            + "groups:[{id:1,parentId:0,name:'第一党支部'}],roles:[{id:1,groupId:0,name:'党员'}],meetingTypes:[{id:1,name:'党员大会'}],"
            + "posts:[{id:1,memberId:2,content:'义务清扫',thumbnail:'img/red.png,img/blue.png',createTime:'now-3h',praises:[1]},"
            + "{id:2,memberId:1,content:'读书会',thumbnail:'img/red.png',createTime:'now-2h'},"
            + "{id:3,memberId:2,content:'好人好事',thumbnail:'',createTime:'now-1h'}],"
            + "meetings:[{id:1,groupId:1,meetingType:'1',title:'三月党员大会',publishStatus:1,meetingAddress:'活动室',"
            + "beginTime:'now-2d',endTime:'now-2d+2h',createTime:'now-2d'},{id:2,groupId:1,meetingType:'1',title:'内部会议',createTime:'now-1d'}],"
            + "activities:[{id:1,groupId:1,title:'社区义务清扫',content:'清扫社区',isOpen:1,sharePath:'pages/share.html',"
            + "wordPath:'docs/activity-guide.txt',createTime:'now-1d'},{id:2,groupId:1,title:'内部活动',createTime:'now-1d'}]}";

    /**
     * Set by openTab and read by openPublish, the viewer lookup and the started-activity checks,
     * so openTab must run first in any test that uses them.
     */
    private MainActivity main;

    @Test
    public void feedShowsPostsWithTheirPictures() throws Exception {
        TestSupport.server(DATA);
        RecyclerView feed = feed(openTab());
        // Newest first: post 3, post 2, then post 1, with 0, 1 and 2 pictures.
        String[] texts = {"好人好事", "读书会", "义务清扫"};
        int[] pictures = {0, 1, 2};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], text(row(feed, i), R.id.t_content));
            assertEquals(pictures[i], pictures(row(feed, i)));
        }
        // The nickname line joins the poster's name and role name.
        assertEquals("李华 - 党员", text(row(feed, 0), R.id.t_nickname));
    }

    @Test
    public void pictureTapOpensViewerThatSavesAndBackCloses() throws Exception {
        TestSupport.server(DATA);
        RecyclerView feed = feed(openTab());
        // Row 2 is post 1; tapping its second picture opens the viewer on page 1 of 2.
        click(((ViewGroup) row(feed, 2).findViewById(R.id.l_pictures)).getChildAt(1));
        // The viewer is added as a direct child of the activity's content view.
        ImageWatcher watcher = watcher((ViewGroup) main.findViewById(android.R.id.content));
        assertEquals(View.VISIBLE, watcher.getVisibility());
        ViewPager pager = (ViewPager) watcher.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A long press on a page offers saving; the save ends later, so its toast is polled.
        pager.getChildAt(0).performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机");
        TestSupport.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // A full back key press closes only the viewer; the activity keeps running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, watcher.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void praiseRaisesTheCountOnceAndIsThenRefused() throws Exception {
        StubServer server = TestSupport.server(DATA);
        login("");
        RecyclerView feed = feed(openTab());
        // Row 0 is post 3, which nobody has praised.
        assertEquals("0", text(row(feed, 0), R.id.t_zan_num));
        click(row(feed, 0).findViewById(R.id.iv_zan));
        TestSupport.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row(feed, 0), R.id.t_zan_num));
        // A second praise is refused at once, with no wait, and the count stays 1.
        click(row(feed, 0).findViewById(R.id.iv_zan));
        assertEquals("您已点赞，请勿重复点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(feed, 0), R.id.t_zan_num));
        // the post praised in the data is refused at once too
        click(row(feed, 2).findViewById(R.id.iv_zan));
        assertEquals("您已点赞，请勿重复点赞", ShadowToast.getTextOfLatestToast());
        // Holds the server's lock while reading its tables: post 3 gained exactly one praise, and
        // post 1 still has only the one from DATA.
        synchronized (server) {
            assertEquals(1, post(server, 3).getAsJsonArray("praises").size());
            assertEquals(1, post(server, 1).getAsJsonArray("praises").size());
        }
    }

    /** Logging in from the tab's publish button reloads its pages, so a praise then counts for that user. */
    @Test
    public void praiseCountsForTheUserWhoLogsInFromTheTab() throws Exception {
        StubServer server = TestSupport.server(DATA);
        MomentFragment tab = openTab();
        feed(tab);
        // Logged out, the publish button starts the log-in screen, which the test builds from the
        // recorded intent.
        click(tab.getView().findViewById(R.id.fl_comment_icon));
        LoginContainerActivity login = Robolectric.buildActivity(LoginContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View form = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) if (f instanceof LoginFragment) form = f.getView();
        ((EditText) form.findViewById(R.id.et_tel)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_passwd)).setText("1");
        click(form.findViewById(R.id.btn_login));
        TestSupport.waitFor(login::isFinishing);
        // feed waits again for the three rows of the reload that the log-in caused.
        RecyclerView feed = feed(tab);
        click(row(feed, 0).findViewById(R.id.iv_zan));
        TestSupport.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // The praise stored on post 3 is from member 1, the user who just logged in.
            assertEquals(1, post(server, 3).getAsJsonArray("praises").get(0).getAsInt());
        }
    }

    @Test
    public void publishesTextWithTwoPicturesThatTheFeedThenShows() throws Exception {
        StubServer server = TestSupport.server(DATA);
        // With an ID card stored, the publish button goes straight to the publish page.
        login("110101198001011234");
        MomentFragment tab = openTab();
        RecyclerView feed = feed(tab);
        MomPubActivity pub = openPublish(tab);
        ((EditText) pub.findViewById(R.id.publish_input)).setText("植树活动");
        pick(pub, image(), image());
        // Three cells: the two picked pictures plus the add cell.
        TestSupport.waitFor(() -> ((RecyclerView) pub.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        click(pub.findViewById(R.id.btn_publish));
        TestSupport.waitFor(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // The new post gets id 4, after the three in DATA; thumbnail holds the uploaded
            // pictures separated by commas.
            JsonObject post = post(server, 4);
            assertEquals("植树活动", post.get("content").getAsString());
            assertEquals(1, post.get("memberId").getAsInt());
            assertEquals(2, post.get("thumbnail").getAsString().split(",").length);
        }
        // A pull-down refresh brings the new post to the top with both pictures.
        pull(feed, true);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() == 4);
        assertEquals("植树活动", text(row(feed, 0), R.id.t_content));
        assertEquals(2, pictures(row(feed, 0)));
    }

    @Test
    public void openMeetingsListAndOpenTheirPage() throws Exception {
        TestSupport.server(DATA);
        MomentFragment tab = openTab();
        // Switches the tab's pager to the open meetings page by its tab label.
        clickText(tab.getView().findViewById(R.id.tablayout), "会议公开");
        // One row: meeting 2 has no publishStatus and is left out.
        RecyclerView list = list(page(tab, MeetOpenFragment.class), 1);
        assertEquals("三月党员大会", text(row(list, 0), R.id.tv_abstr));
        assertEquals("第一党支部", text(row(list, 0), R.id.tv_groupname));
        click(row(list, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalMeetDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row's meeting reaches the detail page as a parcelable under "meet".
        assertEquals(1, ((MeetingBean) intent.getParcelableExtra("meet")).getId());
        Activity detail = Robolectric.buildActivity(LocalMeetDetailActivity.class, intent).setup().get();
        // The place is filled in after the detail page loads, so it is polled.
        TestSupport.waitFor(() -> "活动室".equals(text(detail.getWindow().getDecorView(), R.id.tv_meet_where)));
        assertEquals("三月党员大会", text(detail.getWindow().getDecorView(), R.id.tv_meet_theme));
    }

    @Test
    public void openActivitiesListAndOpenTheirPage() throws Exception {
        TestSupport.server(DATA);
        MomentFragment tab = openTab();
        clickText(tab.getView().findViewById(R.id.tablayout), "志愿者活动");
        RecyclerView list = list(page(tab, ActOpenFragment.class), 1);
        assertEquals("社区义务清扫", text(row(list, 0), R.id.tv_abstr));
        click(row(list, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalActDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(LocalActDetailActivity.class, intent).setup().get();
        assertEquals("社区义务清扫", text(detail.getWindow().getDecorView(), R.id.toolbar_title));
        // The WebView loads the activity's sharePath joined to the server's base address.
        assertEquals("http://dj.server.example:20012/pages/share.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The publish button: logged out → log-in page; without an ID card → prompt, a bad number refused, a good one stored. */
    @Test
    public void publishButtonAsksForLogInAndIdCard() throws Exception {
        StubServer server = TestSupport.server(DATA);
        MomentFragment tab = openTab();
        click(tab.getView().findViewById(R.id.fl_comment_icon));
        // Logged out, the button only starts the log-in screen.
        assertEquals(LoginContainerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logged in without an ID card, the button opens a prompt for the number instead.
        login("");
        click(tab.getView().findViewById(R.id.fl_comment_icon));
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.ed_input_reason)).setText("123");
        click(prompt.findViewById(R.id.confirm_button));
        // A three-digit number is refused, and no activity starts.
        TestSupport.waitFor(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(tab.getView().findViewById(R.id.fl_comment_icon));
        prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.ed_input_reason)).setText("11010119900101123X");
        click(prompt.findViewById(R.id.confirm_button));
        // A valid 18-character number ending in X is saved on the server and in the IDCard
        // preference, and the publish page then opens.
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MomPubActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("11010119900101123X", SharePrefrenceUtils.get(main, "IDCard", ""));
        synchronized (server) {
            // users[0] is user 1, the logged-in user.
            assertEquals("11010119900101123X", server.table("users").get(0).getAsJsonObject().get("identificatialNumber").getAsString());
        }
    }

    /** The publish grid: a camera photo joins the picked ones, a tap previews from that picture, a removed one is not sent. */
    @Test
    public void publishGridTakesPhotoPreviewsAndRemoves() throws Exception {
        StubServer server = TestSupport.server(DATA);
        login("110101198001011234");
        MomPubActivity pub = openPublish(openTab());
        ((EditText) pub.findViewById(R.id.publish_input)).setText("两张图");
        pick(pub, image(), image());
        RecyclerView grid = pub.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 3);

        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs(); // present on a device
        // Row 2 is the add cell, after two pictures.
        click(row(grid, 2));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "照相机");
        Intent camera = shadowOf(pub).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera never runs, so a picture is copied into the first file found in Pictures,
        // which must exist by then; the result then adds it as a fourth cell.
        Files.copy(image().toPath(), pictures.listFiles()[0].toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(pub).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 4);

        // Tapping picture 1 opens the preview at that position with all three pictures selected.
        click(row(grid, 1));
        Bundle preview = shadowOf(pub).getNextStartedActivity().getBundleExtra(SelectedPreviewActivity.EXTRA_DEFAULT_BUNDLE);
        assertEquals(1, preview.getInt("mPreviousPos"));
        assertEquals(3, preview.getParcelableArrayList("state_selection").size());

        // Removing picture 0 leaves two pictures and the add cell, and only those two are
        // uploaded.
        click(row(grid, 0).findViewById(R.id.tv_publish_del));
        assertEquals(3, grid.getAdapter().getItemCount());
        click(pub.findViewById(R.id.btn_publish));
        TestSupport.waitFor(pub::isFinishing);
        synchronized (server) {
            assertEquals(2, post(server, 4).get("thumbnail").getAsString().split(",").length);
        }
    }

    /** The feed loads its next page when pulled up at its end. */
    @Test
    public void feedLoadsTheNextPageAtTheEnd() throws Exception {
        StringBuilder posts = new StringBuilder();
        // Every post is prefixed with a comma, which substring(1) drops. Post i is i hours old, so
        // position i - 1 holds post i.
        for (int i = 1; i <= 21; i++) posts.append(",{id:").append(i).append(",memberId:1,content:'帖子").append(i).append("',createTime:'now-").append(i).append("h'}");
        TestSupport.server("{users:[{id:1,realName:'张明'}],posts:[" + posts.substring(1) + "]}");
        // The first page holds 20 posts.
        RecyclerView feed = list(page(openTab(), EnergyFragment.class), 20);
        // A pull-up from the last row asks for page two, which adds post 21.
        pull(feed, false);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() == 21);
        assertEquals("帖子21", text(row(feed, 20), R.id.t_content));
    }

    /** Pulling an open list again drops rows the server no longer lists. */
    @Test
    public void openListsDropRowsGoneFromTheServer() throws Exception {
        TestSupport.server(DATA);
        MomentFragment tab = openTab();
        clickText(tab.getView().findViewById(R.id.tablayout), "会议公开");
        RecyclerView meetings = list(page(tab, MeetOpenFragment.class), 1);
        clickText(tab.getView().findViewById(R.id.tablayout), "志愿者活动");
        RecyclerView activities = list(page(tab, ActOpenFragment.class), 1);
        // The server now has no open meeting or activity.
        TestSupport.server(DATA.replace("publishStatus:1", "publishStatus:0").replace("isOpen:1", "isOpen:0"));
        // A pull-down on each list must empty it rather than keep the old row.
        pull(activities, true);
        TestSupport.waitFor(() -> activities.getAdapter().getItemCount() == 0);
        // The meetings page is brought back to the front before its list is pulled.
        clickText(tab.getView().findViewById(R.id.tablayout), "会议公开");
        pull(meetings, true);
        TestSupport.waitFor(() -> meetings.getAdapter().getItemCount() == 0);
    }

    /** When the first load failed (server unreachable), pulling up later loads the pages. */
    @Test
    public void pagesLoadByPullingUpAfterAFailedFirstLoad() throws Exception {
        TestSupport.server(DATA);
        // All three pages start their first load against a stopped server.
        StubServer.stop();
        MomentFragment tab = openTab();
        String[] tabs = {"会议公开", "志愿者活动", "身边正能量"};
        // Visiting every tab makes sure all three pages exist and have tried to load.
        for (String t : tabs) clickText(tab.getView().findViewById(R.id.tablayout), t);
        // The order here differs from tabs: page i is shown by tabs[(i + 2) % 3]. So i = 0 picks
        // 身边正能量 for the feed, i = 1 picks 会议公开, and i = 2 picks 志愿者活动.
        Fragment[] pages = {page(tab, EnergyFragment.class), page(tab, MeetOpenFragment.class), page(tab, ActOpenFragment.class)};
        // each page's refresh has failed once its header (the refresh layout's first child) is hidden again
        TestSupport.waitFor(() -> Arrays.stream(pages).allMatch(f ->
                ((ViewGroup) f.getView().findViewById(R.id.refreshLayout)).getChildAt(0).getVisibility() == View.GONE));
        TestSupport.server(DATA);
        // Rows expected once loaded: three posts, one open meeting, one open activity.
        int[] counts = {3, 1, 1};
        for (int i = 0; i < 3; i++) {
            clickText(tab.getView().findViewById(R.id.tablayout), tabs[(i + 2) % 3]);
            RecyclerView list = pages[i].getView().findViewById(R.id.recyclerView);
            // Still empty before the pull: the server coming back loads nothing by itself.
            assertEquals(0, list.getAdapter().getItemCount());
            pull(list, false);
            int count = counts[i];
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        }
    }

    /** The feed adapter's set shows the rows it is given, also the list it already shows or after a null one. */
    @Test
    public void feedAdapterSetShowsTheRowsGiven() {
        // set is called with the list already shown, then again after setNewData(null); both times
        // the adapter must hold the two rows.
        MomentAdapter adapter = new MomentAdapter(RuntimeEnvironment.getApplication());
        List<TrifleListBean> rows = new ArrayList<>(Arrays.asList(new TrifleListBean(), new TrifleListBean()));
        adapter.setNewData(rows);
        adapter.set(rows);
        assertEquals(2, adapter.getItemCount());
        adapter.setNewData(null);
        adapter.set(rows);
        assertEquals(2, adapter.getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    private static void login(String idCard) {
        // Writes the preferences of a logged-in user 1 with the given ID card number; an empty one
        // makes the publish button prompt for it.
        Context c = RuntimeEnvironment.getApplication();
        SharePrefrenceUtils.put(c, "islogin", true);
        SharePrefrenceUtils.put(c, "userid", "1");
        SharePrefrenceUtils.put(c, "tel", "13800000001");
        SharePrefrenceUtils.put(c, "IDCard", idCard);
    }

    /**
     * Builds a fresh MainActivity, keeps it in main and taps the moments tab, whose fragment
     * carries tag "3".
     */
    private MomentFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_moment));
        return (MomentFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    /**
     * Expects the publish button to start the publish page at once, so the user must already be
     * logged in with an ID card.
     */
    private MomPubActivity openPublish(MomentFragment tab) {
        click(tab.getView().findViewById(R.id.fl_comment_icon));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MomPubActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MomPubActivity.class, intent).setup().get();
    }

    /** Taps the add cell, chooses 相册 and returns these files from the picker. */
    private static void pick(MomPubActivity pub, File... files) {
        RecyclerView grid = pub.findViewById(R.id.recyclerView);
        // The add cell is the last cell of the grid.
        click(row(grid, grid.getAdapter().getItemCount() - 1));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent request = shadowOf(pub).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Intent data = new Intent();
        // The picker's answer is a ClipData with one item per file; the first file creates the
        // clip and the rest are added.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        data.setClipData(clip);
        // Hands the answer to the activity as the result of the request it sent.
        shadowOf(pub).receiveResult(request, Activity.RESULT_OK, data);
    }

    /**
     * A 16 by 16 JPEG in a temporary file that is removed when the JVM exits.
     */
    private static File image() throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * The feed page, once its three posts are in.
     */
    private static RecyclerView feed(MomentFragment tab) throws Exception {
        return list(page(tab, EnergyFragment.class), 3);
    }

    /**
     * Finds the page among the tab's child fragments by class, and fails with the class name when
     * none matches.
     */
    private static <T extends Fragment> T page(MomentFragment tab, Class<T> cls) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Polls until the page's list holds exactly count rows.
     */
    private static RecyclerView list(Fragment page, int count) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Pulls the list down from its top (refresh), or up from its end (next page), as a user does. */
    private static void pull(RecyclerView list, boolean down) {
        // The list is first brought to the edge the pull starts from.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        // The touches go to the list's parent, the refresh layout.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up at x 50, all with the same time. A pull-down runs y 50, 100, 600,
        // 600 and a pull-up y 600, 550, 50, 50, a 500 pixel drag either way.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {0, 50, 550, 550};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, down ? 50 + ys[i] : 600 - ys[i], 0));
    }

    private static View row(RecyclerView list, int i) {
        // Scrolls the row into view and lets layout run so its holder exists; a missing holder
        // fails with the row number.
        list.scrollToPosition(i);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    private static int pictures(View row) {
        ViewGroup grid = row.findViewById(R.id.l_pictures);
        int n = 0;
        // A hidden grid counts as no pictures; otherwise only its visible cells count.
        for (int k = 0; grid.getVisibility() == View.VISIBLE && k < grid.getChildCount(); k++) {
            if (grid.getChildAt(k).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        View v = byText(root, text);
        assertNotNull(text, v);
        click(v);
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given one, or null.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Looks only at the direct children of the content view.
     */
    private static ImageWatcher watcher(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageWatcher) return (ImageWatcher) content.getChildAt(i);
        }
        throw new AssertionError("no picture viewer");
    }

    /**
     * Finds a post by id in the server's posts table; callers hold the server's lock while using
     * the result.
     */
    private static JsonObject post(StubServer server, int id) {
        for (com.google.gson.JsonElement e : server.table("posts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no post " + id);
    }

    /** Clicks as a user does, then lets the click's work run (ButterKnife ignores a second click in the same frame). */
    private static void click(View v) {
        v.performClick();
        settle();
    }

    /**
     * Advances the main looper's clock by 100 ms and runs the posted and delayed work that falls
     * due in that time.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
