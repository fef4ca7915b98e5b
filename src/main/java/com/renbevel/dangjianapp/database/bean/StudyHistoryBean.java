/*
 * Read-only record of one item's name and its two scores, all kept as Strings.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * Exam score of one study item.
 */
public class StudyHistoryBean {

    private String studyName;
    private String memberScore;
    private String totalScore;

    public String getStudyName() {
        return studyName;
    }

    public String getMemberScore() {
        return memberScore;
    }

    public String getTotalScore() {
        return totalScore;
    }
}
