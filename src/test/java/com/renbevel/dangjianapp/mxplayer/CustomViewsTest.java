/*
 * Exercises three JZVideoPlayerStandard subclasses and SystemUtils.isAPPALive inside a Robolectric
 * activity. The player test checks that the title shows only in fullscreen, that onPrepared sets
 * volume 1 in fullscreen and 0 otherwise, and that auto-completion hides the thumbnail so the last
 * frame stays visible. The process test checks that only an exact process-name match counts as
 * alive.
 */
package com.renbevel.dangjianapp.mxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.renbevel.dangjianapp.mxplayer.CustomView.JZVideoPlayerStandardShowTextureViewAfterAutoComplete;
import com.renbevel.dangjianapp.mxplayer.CustomView.JZVideoPlayerStandardShowTitleAfterFullscreen;
import com.renbevel.dangjianapp.mxplayer.CustomView.JZVideoPlayerStandardVolumeAfterFullscreen;
import com.renbevel.dangjianapp.utils.SystemUtils;

import java.util.Arrays;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J60: the first commit's player views and SystemUtils, as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * A plain Activity is enough as the views' context. JUnit builds a new one for each test
     * method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void playersShowTitleVolumeAndLastFrameAsNamed() {
        JZVideoPlayerStandardShowTitleAfterFullscreen titled = new JZVideoPlayerStandardShowTitleAfterFullscreen(activity);
        titled.setUp("http://dj.server.example:20012/video/v1.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL, "标题");
        // In normal window mode the title stays hidden.
        assertEquals(View.INVISIBLE, titled.titleTextView.getVisibility());
        titled = new JZVideoPlayerStandardShowTitleAfterFullscreen(activity);
        titled.setUp("http://dj.server.example:20012/video/v1.mp4", JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "标题");
        assertEquals(View.VISIBLE, titled.titleTextView.getVisibility());

        final float[] volume = new float[1];
        // Replacing the shared media engine captures the volume the player sets, without driving a
        // real MediaPlayer. The replacement stays on that shared instance for any later code in
        // this JVM.
        JZMediaManager.instance().jzMediaInterface = new JZMediaSystem() {
            @Override
            public void setVolume(float left, float right) {
                volume[0] = left;
            }
        };
        JZVideoPlayerStandardVolumeAfterFullscreen muted = new JZVideoPlayerStandardVolumeAfterFullscreen(activity);
        muted.setUp("http://dj.server.example:20012/video/v1.mp4", JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
        // -1 marks "not set", so the assertion proves that onPrepared itself called setVolume.
        volume[0] = -1;
        muted.onPrepared();
        assertEquals(1f, volume[0], 0f);
        // Changing currentScreen directly is enough, because onPrepared reads it each time; normal
        // mode gives volume 0.
        muted.currentScreen = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
        muted.onPrepared();
        assertEquals(0f, volume[0], 0f);

        JZVideoPlayerStandardShowTextureViewAfterAutoComplete lastFrame = new JZVideoPlayerStandardShowTextureViewAfterAutoComplete(activity);
        lastFrame.setUp("http://dj.server.example:20012/video/v1.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        lastFrame.onAutoCompletion();
        // After completion the thumbnail is GONE rather than covering the video surface.
        assertEquals(View.GONE, lastFrame.thumbImageView.getVisibility());
    }

    @Test
    public void appAliveOnlyForItsExactProcessName() {
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo();
        // A sub-process name that only starts with the package name.
        remote.processName = "com.renbevel.dangjianapp:remote";
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(remote));
        // A prefix match is not enough: with only the remote process running, the app counts as
        // not alive.
        assertFalse(SystemUtils.isAPPALive(activity, "com.renbevel.dangjianapp"));

        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo();
        main.processName = "com.renbevel.dangjianapp";
        shadowOf(manager).setProcesses(Arrays.asList(remote, main));
        // With the exact name in the list the check passes, even though another entry comes before
        // it.
        assertTrue(SystemUtils.isAPPALive(activity, "com.renbevel.dangjianapp"));
    }
}
