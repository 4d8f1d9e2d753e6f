/*
 * Formats a millisecond epoch timestamp with a caller-given SimpleDateFormat pattern, in the
 * device's default time zone.
 */
package com.belvoro.house.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    //毫秒时间戳转字符串
    public static String getDateToString(long milSecond, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(milSecond));
    }
}
