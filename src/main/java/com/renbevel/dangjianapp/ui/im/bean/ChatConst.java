/*
 * Integer codes for a chat message's send state (sending, completed, send error), plus an empty
 * source-only marker annotation.
 */
package com.renbevel.dangjianapp.ui.im.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatConst {


    public static final int SENDING = 0;
    public static final int COMPLETED = 1;
    public static final int SENDERROR = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SendState {

    }
}
