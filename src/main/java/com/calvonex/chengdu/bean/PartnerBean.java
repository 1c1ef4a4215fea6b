/*
 * Holds one companion from the group lists. The identity fields are read-only, while the
 * coordinates and map id have setters so a located position can be copied in. The object is
 * Serializable, so it can then be passed on whole.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;

/**
 * 同伴(select_group / request_group)；定位后写入坐标和楼层，作为 "info" 传给 PartnerLocation
 */
public class PartnerBean implements Serializable {
    private String user_login;
    private String user_nickname;
    private String avatar;
    private String group;
    private double axis_x;
    private double axis_y;
    private int map_id;

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroup() {
        return group;
    }

    public double getAxis_x() {
        return axis_x;
    }

    /**
     * Until these setters are called, the coordinates stay 0.0 and map_id stays 0.
     */
    public void setAxis_x(double axis_x) {
        this.axis_x = axis_x;
    }

    public double getAxis_y() {
        return axis_y;
    }

    public void setAxis_y(double axis_y) {
        this.axis_y = axis_y;
    }

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }
}
