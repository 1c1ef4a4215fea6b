/*
 * Holds one record of seventeen plain values and has no behaviour beyond storing and returning
 * them. Values go in all at once through the full constructor, or one at a time through the
 * setters after the empty constructor, and come back out through the matching getters. No method
 * checks, converts or copies anything, so whatever a caller stores, including null, is exactly
 * what the next getter returns.
 */
package com.calvonex.chengdu.db.bean;

public class ChineseBean {
    private int autonum;
    private String fileno;
    private String filename;
    private String filetype;
    private String byname;
    private String unittype;
    /**
     * distance is kept as a String, so a number stored here is never parsed or range-checked, and
     * any comparison or arithmetic on it must convert it first.
     */
    private String distance;
    private String subname;
    /**
     * isfastroad is also a String rather than an int, unlike isread and the other int fields
     * below.
     */
    private String isfastroad;
    private int photonum;
    private int isread;
    private int rssi;
    private int floor;
    private int x;
    private int y;
    private String neighbor;
    /**
     * mp4 is the one field this class has that EnglishBean lacks, and it is the last constructor
     * argument.
     */
    private String mp4;
    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }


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

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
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

    public String getIsfastroad() {
        return isfastroad;
    }

    public void setIsfastroad(String isfastroad) {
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

    public String getUnittype() {
        return unittype;
    }

    public void setUnittype(String unittype) {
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
     * Arguments map one to one onto fields in declaration order. Many neighbouring parameters
     * share a type, for example fileno, filename, filetype and byname, so swapping two of them
     * still compiles and silently stores values in the wrong fields.
     */
    public ChineseBean(int autonum, String fileno, String filename, String filetype, String byname, String unittype, String distance, String subname, String isfastroad, int photonum, int isread, int rssi, int floor, int x, int y, String neighbor, String mp4) {
        this.autonum = autonum;
        this.fileno = fileno;
        this.filename = filename;
        this.filetype = filetype;
        this.byname = byname;
        this.unittype = unittype;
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
        this.mp4 = mp4;
    }

    /**
     * Leaves every int field at 0 and every String field at null until the setters fill them, so a
     * getter called too early returns those defaults rather than failing.
     */
    public ChineseBean() {
    }
}
