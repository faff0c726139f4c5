/*
 * Stand-in for the outside utility com.jalrolix.common.util.DateTimeUtils: only the members this
 * library calls, parsing text into dates with SimpleDateFormat.
 */
package com.jalrolix.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    public static Date convertStringToTime(String date, String pattern) throws Exception {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setLenient(false);
        return dateFormat.parse(date);
    }

    public static Date convertStringToDate(String date) throws Exception {
        return convertStringToTime(date, "dd/MM/yyyy");
    }
}
