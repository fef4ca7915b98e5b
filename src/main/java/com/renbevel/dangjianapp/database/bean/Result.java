package com.renbevel.dangjianapp.database.bean;

/**
 * Reply that carries only the status.
 */
public class Result {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }
}
