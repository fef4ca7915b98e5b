// Stand-in for NoHttp's Binary (com.yanzhenjie.nohttp): one file part of a multipart request.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.InputStream;

public abstract class Binary {
    abstract String fileName();

    abstract InputStream open() throws IOException;
}
