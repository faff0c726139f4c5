package com.jalrolix.lib.database.config;

public class ConfigParam {

    public static final Long CHANNEL = 2L;

    // Neu gia VAT thi ban VAT bang true
    public static boolean PRICE_AFTER_VAT = true;

    public static boolean CHECK_PROVISIONING = true;
    
    /**
     * Entries are key:value pairs joined by '&'; keep that shape when adding or editing entries.
     */
    public static String ACCOUNT_MINUS = "2000:100&2001:100&2002:100&2114:100&2506:100&4000:1&4200:1&4500:1024&5002:1024&5005:1";
}
