package com.renbevel.dangjianapp.database.bean;

/**
 * Log-in / register / change-user reply: status and the user.
 */
public class User {

    private ResultBean result;
    private UserBean user;

    public ResultBean getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }
}
