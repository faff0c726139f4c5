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
}
