/*
 * Read-only album record with id, title and logoPath, and no setters.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * Picture album.
 */
public class PictureBean {

    private int id;
    private String title;
    private String logoPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoPath() {
        return logoPath;
    }
}
