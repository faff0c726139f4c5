/*
 * Turns dates into text through a pattern, with null giving an empty string, and into SQL
 * Timestamps, with null kept null.
 */
package com.jalrolix.lib.sm.common.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * dd/MM/yyyy, the mask the SQL to_date calls use.
     */
    public static String convertDateTimeToString(Date date) {
        return convertDateTimeToString(date, "dd/MM/yyyy");
    }

    public static String convertDateTimeToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter per call, since one SimpleDateFormat must not be shared by concurrent
        // threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Timestamp date2Timestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    public static String getSysDateTime(String pattern) {
        return convertDateTimeToString(new Date(), pattern);
    }
}
