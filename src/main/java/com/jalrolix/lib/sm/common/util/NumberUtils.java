/*
 * Rounds doubles half up and formats numbers with thousands grouping; the quantity and amount
 * forms take their number of decimals from Constant.
 */
package com.jalrolix.lib.sm.common.util;

import com.jalrolix.lib.sm.common.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Rounds half up to the given number of decimals; null stays null.
     */
    public static Double roundNumber(Double value, int digits) {
        if (value == null) {
            return null;
        }
        // Going through toString keeps the decimal as printed: 2.675 to 2 digits gives 2.68,
        // whereas the exact binary value would round to 2.67.
        return new BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Groups thousands, no decimals: 1234567 gives "1,234,567".
     */
    public static String formatNumber(Long value) {
        if (value == null) {
            return "";
        }
        return new DecimalFormat("#,##0").format(value);
    }

    public static String roundAndFormatNumber(Double value) {
        return format(value, Constant.NUMBER_DIGITS_AFTER_DECIMAL_QUANTITY);
    }

    public static String roundAndFormatAmount(Double value) {
        return format(value, Constant.NUMBER_DIGITS_AFTER_DECIMAL_AMOUNT);
    }

    private static String format(Double value, int digits) {
        if (value == null) {
            return "";
        }
        // digits must be 0 to 10, as the zeros come from a ten-character string; with 2, 1234.5
        // formats as "1,234.50".
        DecimalFormat format = new DecimalFormat(digits > 0 ? "#,##0." + "0000000000".substring(0, digits) : "#,##0");
        return format.format(roundNumber(value, digits));
    }
}
