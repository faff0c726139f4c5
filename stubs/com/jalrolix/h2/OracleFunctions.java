/*
 * Stand-in side of the H2 database that replaces Oracle here: Java bodies for the Oracle functions
 * that H2 lacks, registered by the schema files with CREATE ALIAS.
 */
package com.jalrolix.h2;

import java.math.BigDecimal;

public class OracleFunctions {

    public static BigDecimal toNumber(String value) {
        return value == null ? null : new BigDecimal(value.trim());
    }

    /** NLSSORT(text, 'NLS_SORT=language'): the text's sort key in that language's collation. */
    public static byte[] nlssort(String value, String nlsParam) {
        if (value == null) {
            return null;
        }
        String language = nlsParam.substring(nlsParam.indexOf('=') + 1).trim();
        java.util.Locale locale = java.util.Locale.ROOT;
        for (java.util.Locale candidate : java.util.Locale.getAvailableLocales()) {
            if (candidate.getDisplayLanguage(java.util.Locale.ENGLISH).equalsIgnoreCase(language)) {
                locale = candidate;
                break;
            }
        }
        return java.text.Collator.getInstance(locale).getCollationKey(value).toByteArray();
    }
}
