/*
 * Holds the editable personal profile. It keeps the current sex, card and job as int codes
 * together with the card number and job name, plus the lists of card types and jobs to choose
 * from. The outer class and both nested types are Serializable, so the whole object can be passed
 * between screens.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人资料(my_info)：当前的证件、职业，以及可选的证件、职业列表
 */
public class UserInfo implements Serializable {
    private String avatar;
    private String user_nicename;
    private int sex;
    private String signature;
    /**
     * An int code of the same kind as Card.card_type in card_list.
     */
    private int card_type;
    private String card_num;
    /**
     * An int code of the same kind as Work.work_type in work_list.
     */
    private int work_type;
    private String work_name;
    /**
     * Neither list gets an empty default, so either can be null when it was never filled.
     */
    private List<Card> card_list;
    private List<Work> work_list;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getCard_type() {
        return card_type;
    }

    public String getCard_num() {
        return card_num;
    }

    public int getWork_type() {
        return work_type;
    }

    public String getWork_name() {
        return work_name;
    }

    public List<Card> getCard_list() {
        return card_list;
    }

    public List<Work> getWork_list() {
        return work_list;
    }

    /** 证件类型 */
    public static class Card implements Serializable {
        private String card_name;
        private int card_type;

        public String getCard_name() {
            return card_name;
        }

        public int getCard_type() {
            return card_type;
        }
    }

    /** 职业 */
    public static class Work implements Serializable {
        private String work_name;
        private int work_type;

        public String getWork_name() {
            return work_name;
        }

        public int getWork_type() {
            return work_type;
        }
    }
}
