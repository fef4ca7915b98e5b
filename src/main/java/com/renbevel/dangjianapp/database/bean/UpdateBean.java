package com.renbevel.dangjianapp.database.bean;

/**
 * New app version: notes and the APK path on the file server.
 */
public class UpdateBean {

    private String content;
    private String path;

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }
}
