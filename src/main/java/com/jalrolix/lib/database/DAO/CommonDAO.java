package com.jalrolix.lib.database.DAO;

import com.jalrolix.lib.sm.common.Constant;

public class CommonDAO {

    /**
     * The prefix followed by the id left-padded with zeros to TRANS_ID_LENGTH digits: 123 gives
     * "GD0000000000123".
     */
    public static String formatTransCode(Long transId) {
        return Constant.TRANS_CODE_PREFIX
                + String.format("%0" + Constant.TRANS_ID_LENGTH + "d", transId);
    }

    /**
     * The serial table of a stock type; an unknown stock type gives null. tableType names the kind
     * of table, and "normal" (goods held in stock) is the only kind this library has.
     */
    public static String getTableNameByStockType(Long stockTypeId, String tableType) {
        String tableName = null;
        if (Constant.STOCK_ISDN_MOBILE.equals(stockTypeId)) {
            tableName = "STOCK_ISDN_MOBILE";
        } else if (Constant.STOCK_ISDN_HOMEPHONE.equals(stockTypeId)) {
            tableName = "STOCK_ISDN_HOMEPHONE";
        } else if (Constant.STOCK_ISDN_PSTN.equals(stockTypeId)) {
            tableName = "STOCK_ISDN_PSTN";
        } else if (Constant.STOCK_SIM_PRE_PAID.equals(stockTypeId) || Constant.STOCK_SIM_POST_PAID.equals(stockTypeId)) {
            tableName = "STOCK_SIM";
        } else if (Constant.STOCK_CARD.equals(stockTypeId)) {
            tableName = "STOCK_CARD";
        } else if (Constant.STOCK_HANDSET.equals(stockTypeId)) {
            tableName = "STOCK_HANDSET";
        } else if (Constant.STOCK_KIT.equals(stockTypeId)) {
            tableName = "STOCK_KIT";
        }
        return tableName;
    }
}
