/*
 * Holds one record of sixteen plain values that are stored and returned unchanged, with no
 * validation or conversion in any accessor. It has the same field names and types as ChineseBean
 * except that it has no mp4 field, so code that fills either class can share everything but that
 * one value. A record is built either through the full constructor or through the empty
 * constructor followed by setters.
 */
package com.calvonex.chengdu.db.bean;

public class EnglishBean {
    private int autonum;
    private String fileno;
    private String filename;
    private String filetype;
    private String byname;
    private String unittype;
    /**
     * As in ChineseBean, distance and isfastroad are Strings, so the shared fields can be copied
     * between the two classes without any type conversion.
     */
    private String distance;
    private String subname;
    private String isfastroad;
    private int photonum;
    private int isread;
    /**
     * rssi, floor, x and y are ints, so after the empty constructor an unset value reads as 0,
     * which cannot be told apart from a stored 0.
     */
    private int rssi;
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
     * Takes the same sixteen arguments in the same order as the first sixteen of ChineseBean's
     * constructor. A call written for that class must drop its final mp4 argument to compile here.
     */
    public EnglishBean(int autonum, String fileno, String filename, String filetype, String byname, String unittype, String distance, String subname, String isfastroad, int photonum, int isread, int rssi, int floor, int x, int y, String neighbor) {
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

    }

    /**
     * Leaves the ints at 0 and the Strings at null until setters run.
     */
    public EnglishBean() {
    }
}
