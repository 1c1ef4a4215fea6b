/*
 * One friend-circle post, also reused for comment entries. Counters and the like flag are ints.
 * The image list starts as an empty ArrayList, so an object whose imgs is never assigned returns
 * an empty list instead of null.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈帖子(index)，评论列表(commentlist)也用它；imgs 没有时为空列表
 */
public class FriendCircleBean implements Serializable {
    private int pid;
    private String avatar;
    private String user_nicename;
    private String addtime;
    private String content;
    /**
     * The getter returns this same list object, so changes a caller makes to it show up in the
     * bean.
     */
    private List<String> imgs = new ArrayList<>();
    private int likes;
    private int comments;
    private int is_like;

    public int getPid() {
        return pid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
        return comments;
    }

    public int getIs_like() {
        return is_like;
    }
}
