package com.renbevel.dangjianapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.renbevel.dangjianapp.network.api.FileDirProvider;

import stubserver.StubServer;

/** Test helpers: the replacement server with a test's own data, and waiting for the app's network answers. */
public final class TestSupport {

    private static Object lastApp;

    private TestSupport() {
    }

    /** Starts (or reloads) the replacement server with the given JSON data; call it first in each test. */
    public static StubServer server(String json) throws Exception {
        // ButterKnife ignores clicks until a runnable it posts has run; a test that ended right after a click leaves it off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        if (RuntimeEnvironment.getApplication() != lastApp) {
            // a new test: pages left open by an earlier test must not answer its events
            lastApp = RuntimeEnvironment.getApplication();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        }
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return StubServer.start(data);
    }

    /** Runs the main looper, as the app's requests answer on worker threads, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A finger dragging up across the view, as a user pulls a list up to load more. */
    public static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int k = 1; k <= 10; k++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + k, MotionEvent.ACTION_MOVE, 50, y - k * 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 50, y - 300, 0));
    }

    /**
     * FileDirProvider.ROOT is fixed when first loaded, maybe in an earlier test with another temporary storage dir:
     * use that dir here and let FileProvider read its roots again, as on a device where the dir never changes.
     */
    public static void keepStorageDir() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(FileDirProvider.ROOT).getParentFile().toPath());
        forgetFileRoots();
    }

    /** Lets FileProvider read its roots again, from the storage dir that the test now has. */
    public static void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
