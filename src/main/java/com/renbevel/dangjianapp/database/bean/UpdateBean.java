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

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
