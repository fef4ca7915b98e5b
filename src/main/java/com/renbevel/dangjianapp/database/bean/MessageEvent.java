/*
 * Mutable single-int message whose what field selects the event.
 */
package com.renbevel.dangjianapp.database.bean;

/**
 * EventBus message; what says what happened (4: 登录状态改变).
 */
public class MessageEvent {

    private int what;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public String toString() {
        return "MessageEvent{what=" + what + "}";
    }
}
