/*
 * Holds twelve plain values: unittype, temporary_id and several other ints, plus a name, two URL
 * strings, a description and a time string. All are stored and returned unchanged. toString
 * renders every field into one string.
 */
package com.calvonex.chengdu.db.bean;

public class TemporaryListBean {
    private int unittype;
    private int temporary_id;
    /**
     * is_like, is_show and is_map are ints, not booleans, so nothing limits them to 0 and 1. Any
     * int set here is kept as is.
     */
    private int is_like;
    private String temporary_name;
    private int is_show;
    private int is_map;
    private int position_x;
    private int position_y;
    private String pic_url;
    private String web_url;
    private String description;
    /**
     * time is kept as a String, so no date parsing or format check happens when it is set.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }


    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getPosition_y() {
        return position_y;
    }

    public void setPosition_y(int position_y) {
        this.position_y = position_y;
    }

    public int getPosition_x() {
        return position_x;
    }

    public void setPosition_x(int position_x) {
        this.position_x = position_x;
    }

    public int getIs_map() {
        return is_map;
    }

    public void setIs_map(int is_map) {
        this.is_map = is_map;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getTemporary_name() {
        return temporary_name;
    }

    public void setTemporary_name(String temporary_name) {
        this.temporary_name = temporary_name;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getTemporary_id() {
        return temporary_id;
    }

    public void setTemporary_id(int temporary_id) {
        this.temporary_id = temporary_id;
    }

    public int getUnittype() {
        return unittype;
    }

    public void setUnittype(int unittype) {
        this.unittype = unittype;
    }

    /**
     * Arguments arrive in field declaration order, with position_x before position_y. The three
     * neighbouring String parameters pic_url, web_url and description can be swapped without a
     * compile error.
     */
    public TemporaryListBean(int unittype, int temporary_id, int is_like, String temporary_name, int is_show, int is_map, int position_x, int position_y, String pic_url, String web_url, String description, String time) {
        this.unittype = unittype;
        this.temporary_id = temporary_id;
        this.is_like = is_like;
        this.temporary_name = temporary_name;
        this.is_show = is_show;
        this.is_map = is_map;
        this.position_x = position_x;
        this.position_y = position_y;
        this.pic_url = pic_url;
        this.web_url = web_url;
        this.description = description;
        this.time = time;

    }

    /**
     * Leaves the seven ints at 0 and the five Strings at null.
     */
    public TemporaryListBean() {
    }

    @Override
    public String toString() {
        // Int fields print bare and String fields print inside single quotes. A null String prints
        // as 'null' because Java string concatenation turns null into the text null. For example,
        // a fresh empty instance gives TemporaryListBean{unittype=0, temporary_id=0, is_like=0,
        // temporary_name='null', ... and continues the same pattern through time='null'}.
        return "TemporaryListBean{" +
                "unittype=" + unittype +
                ", temporary_id=" + temporary_id +
                ", is_like=" + is_like +
                ", temporary_name='" + temporary_name + '\'' +
                ", is_show=" + is_show +
                ", is_map=" + is_map +
                ", position_x=" + position_x +
                ", position_y=" + position_y +
                ", pic_url='" + pic_url + '\'' +
                ", web_url='" + web_url + '\'' +
                ", description='" + description + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
