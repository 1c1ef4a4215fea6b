/*
 * Holds one record like ChineseBean's, but with an extra temporary_id and with three shared field
 * names stored under different types. Values enter through the seventeen-argument constructor or
 * through setters after the empty constructor, and every getter returns exactly what was stored.
 * No field is validated or converted.
 */
package com.calvonex.chengdu.db.bean;

public class TemporaryChineseBean {
    private int autonum;
    private String fileno;
    private String filename;
    private String filetype;
    private String byname;
    /**
     * unittype is an int here, whereas ChineseBean stores it as a String. Moving a value between
     * the two classes needs an explicit conversion such as Integer.parseInt or String.valueOf.
     */
    private int unittype;
    /**
     * temporary_id is the field this class adds. TemporaryListBean and TemporaryMapBean declare a
     * field with the same name and type.
     */
    private int temporary_id;
    private String distance;
    private String subname;
    /**
     * isfastroad is an int here but a String in ChineseBean.
     */
    private int isfastroad;
    private int photonum;
    private int isread;
    /**
     * rssi goes the other way: it is a String here but an int in ChineseBean, so a stored value is
     * never parsed or range-checked.
     */
    private String rssi;
    private int floor;
    private int x;
    private int y;
    private String neighbor;

    public String getNeighbor() {
        return neighbor;
    }

    public void setNeighbor(String neighbor) {
        this.neighbor = neighbor;
    }


    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }



    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public int getPhotonum() {
        return photonum;
    }

    public void setPhotonum(int photonum) {
        this.photonum = photonum;
    }

    public int getIsfastroad() {
        return isfastroad;
    }

    public void setIsfastroad(int isfastroad) {
        this.isfastroad = isfastroad;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getByname() {
        return byname;
    }

    public void setByname(String byname) {
        this.byname = byname;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileno() {
        return fileno;
    }

    public void setFileno(String fileno) {
        this.fileno = fileno;
    }

    public int getAutonum() {
        return autonum;
    }

    public void setAutonum(int autonum) {
        this.autonum = autonum;
    }

    /**
     * Parameter types follow the field types above, so unittype and isfastroad are passed as ints
     * and rssi as a String. temporary_id comes right after unittype, so the argument order differs
     * from ChineseBean's even where names match, and there is no mp4 parameter.
     */
    public TemporaryChineseBean(int autonum, String fileno, String filename, String filetype, String byname, int unittype, int temporary_id, String distance, String subname, int isfastroad, int photonum, int isread, String rssi, int floor, int x, int y, String neighbor) {
        this.autonum = autonum;
        this.fileno = fileno;
        this.filename = filename;
        this.filetype = filetype;
        this.byname = byname;
        this.unittype = unittype;
        this.temporary_id = temporary_id;
        this.distance = distance;
        this.subname = subname;
        this.isfastroad = isfastroad;
        this.photonum = photonum;
        this.isread = isread;
        this.rssi = rssi;
        this.floor = floor;
        this.x = x;
        this.y = y;
        this.neighbor = neighbor;
    }

    /**
     * Leaves the ints at 0 and the Strings at null until setters run.
     */
    public TemporaryChineseBean() {
    }
}
