/*
 * Drives DownApkService against the stub server with an empty data set and the stub's files
 * directory. A known path must be saved under FileDirProvider.ROOT with the same bytes and opened
 * as an APK install through a FileProvider URI. A missing path must end in a failure toast and
 * notification and start nothing. Both outcomes are read from notification 123.
 */
package com.renbevel.dangjianapp.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renbevel.dangjianapp.TestSupport;
import com.renbevel.dangjianapp.network.api.FileDirProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J02: DownApkService fetches the update from the file server and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownApkServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestSupport.server("{}");
        // The service writes under FileDirProvider.ROOT, which is fixed when first loaded. The
        // storage dir must match it so that this test's FileProvider can resolve the file.
        TestSupport.keepStorageDir();
    }

    /** Starts the service with the intent CheckUpdateApp's 下载 sends. */
    private void download(String path) {
        // Only create and one start command run here. The result arrives later, so each test waits
        // for it with waitFor.
        Robolectric.buildService(DownApkService.class, new Intent(app, DownApkService.class).putExtra("updateUrl", path))
                .create().startCommand(0, 1);
    }

    private String notificationTitle() {
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(123);
        return n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void downloadsTheFileAndStartsTheInstaller() throws Exception {
        download("apk/dangjian-3.apk");
        Intent[] install = new Intent[1];
        // The array lets the lambda keep the activity intent it found. getNextStartedActivity
        // removes what it returns, so it can be read only once.
        TestSupport.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        File apk = new File(FileDirProvider.ROOT, "dangjian-3.apk");
        // Byte-for-byte equality with the stub's file proves the whole response was written, not
        // just part of it.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/apk/dangjian-3.apk").toPath()), Files.readAllBytes(apk.toPath()));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer receives a content URI from the app's file provider, not a file URI.
        assertEquals("com.renbevel.dangjianapp.fileprovider", install[0].getData().getAuthority());
        assertEquals("dangjian-3.apk", install[0].getData().getLastPathSegment());
        assertEquals("下载成功", notificationTitle());
    }

    @Test
    public void aMissingFileShowsTheReason() throws Exception {
        download("apk/none.apk");
        // The toast carries the reason: the stub server answers a missing file with a server
        // error.
        TestSupport.waitFor(() -> "下载失败：服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载失败", notificationTitle());
        // No install intent may follow a failed download.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
