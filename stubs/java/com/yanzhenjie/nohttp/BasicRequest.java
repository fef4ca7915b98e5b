// Stand-in for NoHttp's request base (com.yanzhenjie.nohttp): parameters, the HTTP exchange and the error mapping.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasicRequest {
    protected final String url;
    private final RequestMethod method;
    private final Map<String, Object> params = new LinkedHashMap<>();

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, List<Binary> binaries) {
        params.put(key, binaries);
    }

    /** Sends the request (GET: query in the URL; POST: form fields, or multipart when binaries were added). */
    protected HttpURLConnection connect(long rangeStart) throws Exception {
        StringBuilder query = new StringBuilder();
        boolean multipart = false;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof List) multipart = true;
            else query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
        }
        boolean post = method == RequestMethod.POST;
        String u = post || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestMethod(method.name());
        if (rangeStart > 0) c.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        if (post) {
            c.setDoOutput(true);
            String boundary = "----NoHttp" + System.nanoTime();
            c.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            if (!multipart) out.write(query.toString().getBytes("UTF-8"));
            else {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
                    if (e.getValue() instanceof String) {
                        out.write((head + "\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                        continue;
                    }
                    for (Object o : (List<?>) e.getValue()) {
                        Binary b = (Binary) o;
                        // Every file goes as application/octet-stream; the library sends each
                        // Binary's own MIME type.
                        out.write((head + "; filename=\"" + b.fileName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                        InputStream in = b.open();
                        copy(in, out);
                        in.close();
                        out.write("\r\n".getBytes());
                    }
                }
                out.write(("--" + boundary + "--\r\n").getBytes());
            }
            out.close();
        }
        // A code of 400 or more throws ServerError here; the library's plain requests hand such
        // responses to the caller with their code.
        if (c.getResponseCode() >= 400) throw new ServerError("HTTP " + c.getResponseCode() + " " + u);
        return c;
    }

    protected static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buf)) > 0; total += n) out.write(buf, 0, n);
        return total;
    }

    /** Maps a low-level failure onto the error classes the callers test for. */
    protected static Exception map(Exception e) {
        Exception x = e instanceof SocketTimeoutException ? new TimeoutError(e.getMessage())
                : e instanceof UnknownHostException ? new UnKnownHostError(e.getMessage())
                : e instanceof MalformedURLException ? new URLError(e.getMessage())
                : e instanceof SocketException ? new NetworkError(e.getMessage())
                : e instanceof FileNotFoundException ? new StorageReadWriteError(e.getMessage())
                : String.valueOf(e.getMessage()).contains("ENOSPC") ? new StorageSpaceNotEnoughError(e.getMessage()) : e;
        if (x != e) x.initCause(e);
        return x;
    }

    protected static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
