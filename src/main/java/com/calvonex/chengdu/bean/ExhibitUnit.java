/*
 * Reads an exhibit area's header from a database cursor into title, theme and series. Only the
 * static factory sets these fields, and it closes the cursor it is given.
 */
package com.calvonex.chengdu.bean;

import android.database.Cursor;

/**
 * 展区头信息(CHINESE_UNIT_BEAN / ENGLISH_UNIT_BEAN 的一行)
 */
public class ExhibitUnit {
    private String title;
    private String theme;
    private String series;

    /** 读第一行(列：0 TITLE，1 TYPES，2 THEME，3 SERIES)并关闭游标；没有数据时各项为 null */
    public static ExhibitUnit cursor2Eu(Cursor cursor) {
        ExhibitUnit eu = new ExhibitUnit();
        // Only the first row is read, and column 1 (TYPES) is skipped.
        if (cursor.moveToFirst()) {
            eu.title = cursor.getString(0);
            eu.theme = cursor.getString(2);
            eu.series = cursor.getString(3);
        }
        // Closed on both the empty and the non-empty path, so callers must not use the cursor
        // afterwards.
        cursor.close();
        return eu;
    }

    public String getTitle() {
        return title;
    }

    public String getTheme() {
        return theme;
    }

    public String getSeries() {
        return series;
    }
}
