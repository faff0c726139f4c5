package com.jalrolix.lib.sm.common.util;

public class StringUtils {

    /**
     * True for a non-null string that is not blank.
     */
    public static boolean validString(String value) {
        return value != null && !value.trim().equals("");
    }

    /**
     * Splits by the separator regex; null or blank text gives an empty array.
     */
    public static String[] splitString(String value, String separator) {
        if (!validString(value)) {
            return new String[0];
        }
        return value.split(separator);
    }
}
