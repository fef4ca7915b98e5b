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

    public void setStudyName(String studyName) {
        this.studyName = studyName;
    }

    public String getMemberScore() {
        return memberScore;
    }

    public void setMemberScore(String memberScore) {
        this.memberScore = memberScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
