// Stand-in for NoHttp's FileBinary (com.yanzhenjie.nohttp): a file sent as a multipart part.
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBinary extends Binary {
    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    String fileName() {
        return file.getName();
    }

    InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
