/*
 * Pairs an md5 string with a fileno and two int values, language and needUpdate, all stored and
 * returned unchanged. The empty constructor leaves md5 and fileno null and both ints at 0.
 */
package com.calvonex.chengdu.db.bean;

public class Filemd5Bean {
     private String md5;
     private String fileno;
     private int language;
     private int needUpdate;

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getFileno() {
        return fileno;
    }

    public void setFileno(String fileno) {
        this.fileno = fileno;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Argument order is md5 first, then fileno, then the two ints, matching the field
     * declarations.
     */
    public Filemd5Bean(String md5, String fileno, int language, int needUpdate) {
        this.md5 = md5;
        this.fileno = fileno;
        this.language = language;
        this.needUpdate = needUpdate;
    }

    public Filemd5Bean() {
    }
}
