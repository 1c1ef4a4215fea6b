/*
 * Carries the same sixteen field names and types as EnglishBean, but declares every field public
 * and defines no constructor, so the compiler-supplied no-argument constructor is the only way to
 * create one. Values can be set through the setters or by assigning the fields directly. Both
 * paths write the same storage and neither checks anything. Until set, ints read as 0 and Strings
 * as null.
 */
package com.calvonex.chengdu.db.bean;

public class LanguageBean {
    /**
     * Because the fields are public, a direct assignment bypasses the setter, so any logic later
     * added to a setter would not run for code that writes the field itself.
     */
    public int autonum;
    public String fileno;
    public String filename;
    public String filetype;
    public String byname;
    public String unittype;
    public String distance;
    public String subname;
    public String isfastroad;
    public int photonum;
    public int isread;
    public int rssi;
    public int floor;
    public int x;
    public int y;
    public String neighbor;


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

    /**
     * Like the other accessors here, these only read and write the public field, so
     * obj.getAutonum() and obj.autonum always agree.
     */
    public int getAutonum() {
        return autonum;
    }

    public void setAutonum(int autonum) {
        this.autonum = autonum;
    }
}
