/*
 * Carries one chat message. It is either parsed with a sender id and nickname, or built locally
 * through the four-argument constructor. It is Serializable so it can be passed whole.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

/**
 * 同伴聊天消息；type 只在聊天列表里用：0 = 收到的，1 = 自己发的
 */
public class ChatMessageBean implements Serializable {
    /**
     * Stays 0 (received) when the object comes from the no-argument constructor.
     */
    private int type;
    private String mess_from;
    private String user_nicename;
    private String content;
    private String datetime;
    private String avatar;

    /**
     * Leaves mess_from and user_nicename null; type is set by the caller.
     */
    public ChatMessageBean(int type, String content, String datetime, String avatar) {
        this.type = type;
        this.content = content;
        this.datetime = datetime;
        this.avatar = avatar;
    }

    public ChatMessageBean() {
    }

    public int getType() {
        return type;
    }

    public String getMess_from() {
        return mess_from;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getAvatar() {
        return avatar;
    }
}
