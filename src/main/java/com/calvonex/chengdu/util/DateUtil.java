/*
 * Two static formatting helpers: the current local time as a fixed-pattern string, and a value
 * split into two uppercase two-digit hex bytes.
 */
package com.calvonex.chengdu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与进制转换
 */
public class DateUtil {

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getNowDate() {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** 16位数拆成高、低两个字节的两位十六进制，如 258 -> {"01","02"} */
    public static String[] get256HEX(int value) {
        // Bits above the lowest 16 are dropped, so 65536 gives {"00","00"} and -1 gives
        // {"FF","FF"}.
        return new String[]{String.format(Locale.US, "%02X", (value >> 8) & 0xFF),
                String.format(Locale.US, "%02X", value & 0xFF)};
    }
}
