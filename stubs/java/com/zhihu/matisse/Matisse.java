// Stand-in for Matisse (com.zhihu.matisse.Matisse, the variant with forResult(int, List<String>)): opens the platform's
// image picker and turns the picked Uris into readable file paths (copied into the cache folder when needed).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.ui.SelectedPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The builder keeps the mime types and max; forResult opens the platform picker for max minus the
 * already selected count, and obtainPathResult turns each returned Uri into a path, from a file
 * Uri, the _data column or a copy in the cache folder, then runs the static filters.
 */
public final class Matisse {
    private static Context app;
    private static final List<Filter> filters = new ArrayList<>();
    private static int limit;
    private static Intent lastData;
    private static List<String> lastPaths;
    private final Activity activity;
    private String[] mimes = {};
    private int max = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        app = activity.getApplicationContext();
        filters.clear();
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> types) {
        mimes = new String[types.size()];
        int i = 0;
        for (MimeType type : types) mimes[i++] = type.mime;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        max = maxSelectable;
        return this;
    }

    public Matisse addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public Matisse imageEngine(ImageEngine engine) {
        SelectedPreviewActivity.imageEngine = engine;
        return this;
    }

    // The platform picker draws its own grid, theme and camera: these settings have nothing to act on.
    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse theme(int themeId) {
        return this;
    }

    public Matisse capture(boolean enable) {
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public void forResult(int requestCode) {
        forResult(requestCode, Collections.<String>emptyList());
    }

    /** Opens the picker for the images still allowed next to the already selected ones. */
    public void forResult(int requestCode, List<String> alreadySelected) {
        limit = max - alreadySelected.size();
        if (limit < 1) {
            Toast.makeText(activity, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1), requestCode);
    }

    /** The picked files' paths, at most as many as allowed, without those a filter refuses. */
    public static List<String> obtainPathResult(Intent data) {
        // The same Intent object returns the cached list, so the toasts and cache copies happen
        // once per result.
        if (data == lastData) return lastPaths;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Matisse's own grid stops selection at the limit; here extra picks are dropped
            // afterwards, so with limit 2 and four picked only the first two are kept.
            if (limit > 0 && paths.size() == limit) {
                Toast.makeText(app, "最多只能再选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                break;
            }
            String path = path(uri), refused = null;
            for (Filter filter : filters) if (path != null && refused == null) refused = filter.filter(app, path);
            if (refused != null) Toast.makeText(app, refused, Toast.LENGTH_SHORT).show();
            else if (path != null) paths.add(path);
        }
        lastData = data;
        return lastPaths = paths;
    }

    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = app.getContentResolver();
        try (Cursor c = resolver.query(uri, new String[]{"_data"}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead())
                return c.getString(0);
        } catch (Exception ignored) {
            // not a media store row: copy the content below
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(app.getCacheDir(), "pick_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
