/*
 * Read-only holder for one public activity's display fields and document paths. It has no setters
 * and no constructor arguments, so every field stays null unless something sets it reflectively,
 * for example a JSON parser.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * Opened (public) activity.
 */
public class ActOpenBean {

    private String title;
    private String content;
    private String thumbnail;
    private String groupName;
    private String createTime;
    private String sharePath;
    private String wordPath;
    private String pdfPath;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSharePath() {
        return sharePath;
    }

    public String getWordPath() {
        return wordPath;
    }

    public String getPdfPath() {
        return pdfPath;
    }
}
