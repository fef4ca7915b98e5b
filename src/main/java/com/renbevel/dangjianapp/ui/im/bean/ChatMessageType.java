package com.renbevel.dangjianapp.ui.im.bean;

/**
 * Kind of a chat message; the value is stored in the messagetype column and matches the server's
 * contentType / messageType (1 文本  2 图片  3 投票).
 */
public enum ChatMessageType {

    TextMessageType(1),
    ImageMessageType(2),
    VoteeMessageType(3);

    private final int type;

    ChatMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
