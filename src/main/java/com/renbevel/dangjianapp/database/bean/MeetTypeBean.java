/*
 * Read-only id and name pair for one meeting type, with no setters.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * Meeting type.
 */
public class MeetTypeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
