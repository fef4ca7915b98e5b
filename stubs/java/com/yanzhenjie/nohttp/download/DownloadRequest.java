// Stand-in for NoHttp's download.DownloadRequest: saves the URL's file into a folder (resuming a partial ".nohttp" file).
package com.yanzhenjie.nohttp.download;

import android.net.Uri;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Runs one download on a queue worker: an existing complete file is kept, else the body streams
 * into a ".nohttp" part file, resumed from its length when the server answers 206, and is then
 * renamed; each listener callback goes through post and each error through map.
 */
public class DownloadRequest extends BasicRequest {
    private final String folder;
    private final boolean range, deleteOld;
    private volatile boolean started, finished, canceled;

    public DownloadRequest(String url, RequestMethod method, String folder, boolean isRange, boolean isDeleteOld) {
        super(url, method);
        this.folder = folder;
        range = isRange;
        deleteOld = isDeleteOld;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        canceled = true;
    }

    void run(int what, DownloadListener l) {
        started = true;
        try {
            String name = Uri.parse(url).getLastPathSegment();
            File dir = new File(folder), file = new File(dir, name == null ? "download" : name);
            File part = new File(dir, file.getName() + ".nohttp");
            if (deleteOld) {
                file.delete();
                part.delete();
            }
            if (!file.exists()) {
                dir.mkdirs();
                HttpURLConnection c = connect(range && part.exists() ? part.length() : 0);
                long from = c.getResponseCode() == 206 ? part.length() : 0;
                long length = c.getContentLength(), all = length < 0 ? 0 : from + length;
                Headers headers = new Headers(c.getHeaderFields());
                post(() -> l.onStart(what, from > 0, from, headers, all));
                InputStream in = c.getInputStream();
                OutputStream out = new FileOutputStream(part, from > 0);
                byte[] buf = new byte[8192];
                long done = from, t0 = System.currentTimeMillis();
                int last = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (canceled) {
                        in.close();
                        out.close();
                        c.disconnect();
                        post(() -> l.onCancel(what));
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    int progress = all > 0 ? (int) (done * 100 / all) : 0;
                    if (progress != last) {
                        last = progress;
                        long speed = (done - from) * 1000 / Math.max(1, System.currentTimeMillis() - t0);
                        post(() -> l.onProgress(what, progress, all, speed));
                    }
                }
                out.close();
                in.close();
                c.disconnect();
                if (!part.renameTo(file)) throw new java.io.IOException("cannot rename " + part);
            }
            post(() -> l.onFinish(what, file.getAbsolutePath()));
        } catch (Exception e) {
            Exception x = map(e);
            post(() -> l.onDownloadError(what, x));
        } finally {
            finished = true;
        }
    }
}
