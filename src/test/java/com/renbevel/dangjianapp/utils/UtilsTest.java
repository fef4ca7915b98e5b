/*
 * Checks the helpers of this package under Robolectric: img sources rewritten in article HTML, the
 * mobile and password rules, MD5, typed preference reads, # placeholders filled in URL templates,
 * relative time labels and minute totals as text. The last test goes through the UI instead. It
 * gives a JSON fixture to TestSupport.server and stores a log-in before MainActivity is built. It
 * then waits for the meeting list and the type menu to load, picks a type and checks that the list
 * is filtered.
 */
package com.renbevel.dangjianapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.ui.common.activity.MainActivity;

import com.renbevel.dangjianapp.network.api.ServerURLProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void articleImagesGetTheFileServer() {
        // The text holds a dollar group reference, a backslash and non-ASCII characters, so any of
        // them being read as regex replacement syntax would show. The second tag is upper-case,
        // uses single quotes and carries a data-src decoy, and the link must stay as it is.
        String body = "<p>价 $1 \\d</p><img alt=\"a\" src=\"up/a.jpg\"><IMG data-src=\"x\" SRC='b.png'/><a href=\"up/c.doc\">c</a>";
        // The arguments WebContentActivity, MsgContentActivity and FileStudyActivity pass.
        String html = IOUtils.replaceHtmlTag(body, "img", "src", "src=\\\"" + ServerURLProvider.CHANNELNEWS_FILE_SERVER, "\"");
        String f = ServerURLProvider.CHANNELNEWS_FILE_SERVER;
        // Only the src attributes of img tags gain the file-server prefix, whatever their case or
        // quotes, and they come out lower-case with double quotes; data-src and the anchor's href
        // are left alone.
        assertEquals("<p>价 $1 \\d</p><img alt=\"a\" src=\"" + f + "up/a.jpg\"><IMG data-src=\"x\" src=\"" + f + "b.png\"/>"
                + "<a href=\"up/c.doc\">c</a>", html);
    }

    @Test
    public void mobileAndPasswordRules() {
        // Accepted here: eleven digits starting with 1, with 3 or 9 second; rejected: 2 second,
        // ten or twelve digits, a letter, the empty string and null.
        for (String ok : new String[]{"13800138000", "19912345678"}) assertTrue(ok, IOUtils.isMobile(ok));
        for (String bad : new String[]{"12800138000", "1380013800", "138001380000", "1380013800a", "", null})
            assertFalse(bad, IOUtils.isMobile(bad));
        // Accepted: 6 to 18 characters mixing two kinds among letters, digits and symbols;
        // rejected: a single kind, 5 or 19 characters, a space, Chinese characters and null.
        for (String ok : new String[]{"abc123", "ABC!@#", "123-45", "a1b2c3d4e5f6g7h8i9"})
            assertTrue(ok, IOUtils.validatePasswd(ok));
        for (String bad : new String[]{"ab123", "123456", "abcdefg", "!@#$%^", "a1b2c3d4e5f6g7h8i9j", "abc 123", "密码abc123", null})
            assertFalse(bad, IOUtils.validatePasswd(bad));
    }

    @Test
    public void md5AsTheServerStoresIt() {
        // The digest comes back as 32 lower-case hex digits; the second case pins how non-ASCII
        // text is turned into bytes before hashing.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", DesEncryptUtils.MD5("123456"));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", DesEncryptUtils.MD5("密码"));
    }

    @Test
    public void prefsKeepTheDefaultsType() {
        Context c = RuntimeEnvironment.getApplication();
        // get answers in the type of its default: a stored boolean, int and String come back as
        // such, and a missing key gives the default itself.
        SharePrefrenceUtils.put(c, "islogin", true);
        SharePrefrenceUtils.put(c, "txtSize", 3);
        // The user id is kept as text and is read back with a String default below.
        SharePrefrenceUtils.put(c, "userid", "" + 12);
        assertEquals(true, SharePrefrenceUtils.get(c, "islogin", false));
        assertEquals(3, (int) SharePrefrenceUtils.get(c, "txtSize", 1));
        assertEquals("12", SharePrefrenceUtils.get(c, "userid", ""));
        assertEquals("", SharePrefrenceUtils.get(c, "meetType", ""));
        assertEquals(1, SharePrefrenceUtils.get(c, "none", 1));
    }

    @Test
    public void combinaStrFillsPlaceholdersInOrder() {
        // Each # takes the next value in order; once the values run out the remaining # become
        // empty, a null array blanks them all, and a null template throws.
        String t = "http://h/a.do?userId=#&start=#&size=#";
        assertEquals("http://h/a.do?userId=7&start=0&size=20", UrlUtils.combinaStr(t, Arrays.asList("7", "0", "20")));
        assertEquals("http://h/a.do?userId=7&start=0&size=20", UrlUtils.combinaStr(t, new String[]{"7", "0", "20"}));
        assertEquals("http://h/a.do?userId=7&start=&size=", UrlUtils.combinaStr(t, Arrays.asList("7")));
        // The cast picks the array overload; a bare null would match both the List and the array
        // version.
        assertEquals("a?x=&y=", UrlUtils.combinaStr("a?x=#&y=#", (String[]) null));
        try {
            UrlUtils.combinaStr(null, new String[]{"1"});
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void friendlyAndFutureTimeLabels() {
        // Inputs are built from the current clock with offsets kept away from unit edges: 2 h 5
        // min ago reads as 2 hours, 3 d 1 h as 3 days, 40 days as one month and 400 days as one
        // year.
        SimpleDateFormat sec = new SimpleDateFormat(TimeUtils.DF_YYYY_MM_DD_HH_MM_SS), min = new SimpleDateFormat(TimeUtils.DF_YYYY_MM_DD_HH_MM);
        long now = System.currentTimeMillis(), h = TimeUtils.ONE_HOUR_MILLIONS, d = TimeUtils.ONE_DAY_MILLIONS;
        assertEquals("刚刚", TimeUtils.formatFriendly(sec.format(new Date(now - 20000))));
        assertEquals("2个小时前", TimeUtils.formatFriendly(sec.format(new Date(now - 2 * h - 300000))));
        assertEquals("3天前", TimeUtils.formatFriendly(sec.format(new Date(now - 3 * d - h))));
        assertEquals("1个月前", TimeUtils.formatFriendly(sec.format(new Date(now - 40 * d))));
        assertEquals("1年前", TimeUtils.formatFriendly(sec.format(new Date(now - 400 * d))));
        // Text that doesn't parse as a date gives null.
        assertNull(TimeUtils.formatFriendly("昨天"));
        // The start is compared with now: 3 h 30 min ahead reads as 3 hours and 2 d 3 h as 2 days.
        // A past start with an end still ahead is in progress, a past end is finished, and an
        // empty start gives null.
        assertEquals("3个小时后", TimeUtils.formatFeture(min.format(new Date(now + 3 * h + 1800000)), min.format(new Date(now + 5 * h))));
        assertEquals("2天后", TimeUtils.formatFeture(min.format(new Date(now + 2 * d + 3 * h)), min.format(new Date(now + 3 * d))));
        assertEquals("进行中", TimeUtils.formatFeture(min.format(new Date(now - h)), min.format(new Date(now + h))));
        assertEquals("已结束", TimeUtils.formatFeture(min.format(new Date(now - 2 * h)), min.format(new Date(now - h))));
        assertNull(TimeUtils.formatFeture("", min.format(new Date(now))));
    }

    @Test
    public void studyMinutesAsText() {
        // The argument counts minutes: below 60 there is no hour part, 125 gives 2 h 5 min, and
        // the text stops at 99 h 59 min, so 6000 reads the same as 5999.
        assertEquals("0 分钟", TimeUtils.secToTime(0));
        assertEquals("45 分钟", TimeUtils.secToTime(45));
        assertEquals("1 小时0 分钟", TimeUtils.secToTime(60));
        assertEquals("2 小时5 分钟", TimeUtils.secToTime(125));
        assertEquals("99 小时59 分钟", TimeUtils.secToTime(5999));
        assertEquals("99 小时59 分钟", TimeUtils.secToTime(6000));
    }

    /** J21: the type menu (TopRightMenu rows from MenuItems) opened twice still has one row a type; a row filters by its id. */
    @Test
    public void meetingTypeMenuFiltersTheList() throws Exception {
        // Two meetings, ids 1 and 2 of types 5 and 9, both with user 1 as a member.
        String m = "{\"id\":%d,\"meetingType\":\"%d\",\"beginTime\":\"now+1d\",\"endTime\":\"now+2d\",\"members\":[1]}";
        TestSupport.server("{\"users\":[{\"id\":1,\"realName\":\"张明\",\"telNo\":\"13800000001\",\"password\":\"1\"}],"
                + "\"meetingTypes\":[{\"id\":5,\"name\":\"支委会\"},{\"id\":9,\"name\":\"党课\"}],\"meetings\":["
                + String.format(m, 1, 5) + "," + String.format(m, 2, 9) + "]}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A saved log-in for user 1 lets MainActivity open on its content and load that user's
        // meetings.
        SharePrefrenceUtils.put(app, "islogin", true);
        SharePrefrenceUtils.put(app, "userid", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_act)).performClick();
        // Both rows in the list mean the meeting request has returned.
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView_meet) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView_meet)).getAdapter().getItemCount() == 2);
        RecyclerView list = main.findViewById(R.id.recyclerView_meet);
        TextView more = main.findViewById(R.id.tv_meeting_more);
        TestSupport.waitFor(() -> {
            more.performClick(); // does nothing until the types have arrived
            return shadowOf(app).getLatestPopupWindow() != null;
        });
        // Closing and reopening proves the second opening rebuilds the rows rather than adding to
        // them.
        shadowOf(app).getLatestPopupWindow().dismiss();
        more.performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) ((ScrollView) menu.getContentView()).getChildAt(0);
        // Three rows for two types, with the second type at index 2, so one row comes before the
        // types.
        assertEquals(3, rows.getChildCount());
        assertEquals("党课", ((TextView) rows.getChildAt(2)).getText().toString());
        // Choosing a row closes the menu and reloads the list with type 9 only, which leaves
        // meeting 2.
        rows.getChildAt(2).performClick();
        assertFalse(menu.isShowing());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so it has a child row to read the title from.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("党课", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title_meet)).getText().toString());
    }
}
