package com.renbevel.dangjianapp.utils;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder dir if it is missing and returns its path.
     */
    public static String getPath(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
