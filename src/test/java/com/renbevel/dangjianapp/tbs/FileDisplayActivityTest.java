/*
 * Checks that tapping an attachment row opens a file screen that downloads that attachment and
 * shows it, including two attachments with the same name in different folders. The test writes two
 * text files into a temporary folder and seeds the stub server with one activity that lists those
 * two files plus one that does not exist. It opens the activity's detail screen as user 1 and
 * waits for the three attachment rows. Through the helper `open`, it taps each row and checks the
 * downloaded file, the toolbar title and the viewer chooser. The last row must end in a failure
 * toast and no file.
 */
package com.renbevel.dangjianapp.tbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevel.dangjianapp.R;
import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.database.bean.ActivityBean;
import com.renbevel.dangjianapp.network.api.FileDirProvider;
import com.renbevel.dangjianapp.ui.activities.activity.AttendActDetailActivity;
import com.renbevel.dangjianapp.utils.SharePrefrenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** J30: an attachment row opens the file screen, which downloads the file from the file server and shows it. */
@RunWith(RobolectricTestRunner.class)
public class FileDisplayActivityTest {

    /** Two attachments of the same name in different folders each show their own content; a missing one says so. */
    @Test
    public void attachmentIsDownloadedIntoLocalStorageAndShown() throws Exception {
        // Only this folder's own name goes to the server below, as `filesDir`.
        Path files = Files.createTempDirectory(new File(System.getProperty("java.io.tmpdir")).toPath(), "files");
        for (String dir : new String[]{"a", "b"}) {
            Files.createDirectories(files.resolve(dir));
            // Each file's content ends with its folder name, so "安排 a" and "安排 b" show which copy
            // was served, even though both files are named 安排.txt.
            Files.write(files.resolve(dir + "/安排.txt"), ("安排 " + dir).getBytes(StandardCharsets.UTF_8));
        }
        // The third attachment points at a file that is never written, which drives the failure
        // case at the end.
        TestSupport.server("{filesDir:'" + files.getFileName() + "',users:[{id:1,realName:'张明'}],activities:[{id:1,title:'植树',"
                + "beginTime:'now-1h',endTime:'now+1h',signBeginTime:'now-2h',members:[1],files:[{fileName:'安排.txt',filePath:'a/安排.txt'},"
                + "{fileName:'安排.txt',filePath:'b/安排.txt'},{fileName:'缺失.txt',filePath:'a/缺失.txt'}]}]}");
        // User 1 is the only member listed for the server's activity.
        SharePrefrenceUtils.put(RuntimeEnvironment.getApplication(), "userid", "1");
        TestSupport.keepStorageDir();
        // This bean has no files, so the three rows awaited below can only come from the server's
        // activity.
        ActivityBean act = new Gson().fromJson("{id:1,title:'植树',beginTime:'2020-01-01 10:00',endTime:'2099-01-01 10:00',"
                + "signBeginTime:'2020-01-01 09:00',isComfirm:1}", ActivityBean.class);
        AttendActDetailActivity room = Robolectric.buildActivity(AttendActDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendActDetailActivity.class).putExtra("act", act)).setup().get();
        ViewGroup rows = room.findViewById(R.id.file_layout);
        // One row per server attachment, in the server's order: folder a, folder b, then the
        // missing file.
        TestSupport.waitFor(() -> rows.getChildCount() == 3);

        // i = 0 is the copy in folder a and i = 1 the copy in folder b.
        for (int i = 0; i < 2; i++) {
            FileDisplayActivity screen = open(room, rows, i);
            SuperFileView2 view = screen.findViewById(R.id.mSuperFileView);
            TestSupport.waitFor(() -> view.getFile() != null);
            assertTrue(view.getFile().getPath().startsWith(FileDirProvider.DOWNLOAD + "/"));
            // The second pass must read "安排 b", so the screen cannot reuse the first download of
            // the same name.
            assertEquals("安排 " + (i == 0 ? "a" : "b"), new String(Files.readAllBytes(view.getFile().toPath()), StandardCharsets.UTF_8));
            assertEquals("安排.txt", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
            // the reader refuses: a tap on the name offers the file to the phone's viewer apps
            view.getChildAt(0).performClick();
            // Tapping the view's first child must start a chooser that wraps the real viewer
            // intent.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent viewer = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            // The viewer gets a content URI under the app's file-provider authority, not a file
            // path.
            assertTrue(viewer.getData().toString(), viewer.getData().toString().startsWith("content://com.renbevel.dangjianapp.fileprovider/"));
            assertEquals("安排.txt", viewer.getData().getLastPathSegment());
            assertEquals("text/plain", viewer.getType());
            // Without the read grant, the chosen app could not open the content URI.
            assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        FileDisplayActivity missing = open(room, rows, 2);
        TestSupport.waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves the view without a file.
        assertNull(((SuperFileView2) missing.findViewById(R.id.mSuperFileView)).getFile());
    }

    /**
     * Taps row i and idles the main looper 100 ms so the click is handled. It then checks that the
     * room started FileDisplayActivity and builds that screen from the same intent through
     * `setup()`.
     */
    private static FileDisplayActivity open(AttendActDetailActivity room, ViewGroup rows, int i) {
        rows.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FileDisplayActivity.class, intent).setup().get();
    }
}
