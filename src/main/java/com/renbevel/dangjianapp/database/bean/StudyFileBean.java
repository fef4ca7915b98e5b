package com.renbevel.dangjianapp.database.bean;

/**
 * Time spent on one study item, in minutes.
 */
public class StudyFileBean {

    private String studyName;
    private int studyTimes;

    public String getStudyName() {
        return studyName;
    }

    public int getStudyTimes() {
        return studyTimes;
    }
}
