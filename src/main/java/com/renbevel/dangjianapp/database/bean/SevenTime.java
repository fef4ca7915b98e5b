package com.renbevel.dangjianapp.database.bean;

/**
 * Study time of the last seven days, in minutes.
 */
public class SevenTime {

    private ResultBean result;
    private int time;

    public ResultBean getResult() {
        return result;
    }

    public int getTime() {
        return time;
    }
}
