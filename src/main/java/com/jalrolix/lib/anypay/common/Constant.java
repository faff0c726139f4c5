package com.jalrolix.lib.anypay.common;

public class Constant {

    //1. Phuc vu ban hang
    //1.1. truong TRANS_STATUS
    public static Long TRANS_NEW = 0L;
    public static Long TRANS_PENDING = 1L;
    public static Long TRANS_INPROGRESS = 2L;
    public static Long TRANS_COMPLETE = 3L;
    public static Long TRANS_DESTROY = 5L;
    public static Long TRANS_UNDEFINE = 6L;
    /**
     * Status codes are not contiguous: 4, 7 and 8 are not defined here.
     */
    public static Long TRANS_REJECT = 9L;
    
    //1.2. truong CHANNEL_TYPE_ID
    public static Long CHANNEL_WEB = 1L;
    public static Long CHANNEL_SM = 5L;
    public static Long CHANNEL_SMS = 2L;
    public static Long CHANNEL_ROAM = 3L;
    /**
     * CHANNEL_ROAM and CHANNEL_USSD share the value 3, so a comparison cannot tell these two
     * channels apart.
     */
    public static Long CHANNEL_USSD = 3L;
    
    //2. bang PAYMENT_STK
    public static Long STATUS_WORKING = 1L;
    public static Long STATUS_LOST = 8L;
    public static Long STATUS_SUSPENDED = 3L;
    public static Long STATUS_DELETED = 0L;
    
    /**
     * The retail limits are kept as strings, so callers must parse them before comparing amounts.
     */
    public static String Max_Anypay_To_Retail = "10000";
    public static String Min_Anypay_To_Retail = "1";
    public static String STOCK_MODEL_CODE_TCDT = "ANYPAY";
    
    public static Long OWNER_TYPE_STAFF = 2L;
    
    /**Trang thai mo moi*/
    public static Long STATE_NEW = 1L;

     //GIAO DỊCH BÁN HÀNG: MUA TỪ VIETTEL, XUẤT KHO TT CHO ĐL
    public static Long SALE_TRANS_TYPE_RELOAD_ANYPAY_STK = 24L;
    
    //GIAO DỊCH BÁN HÀNG: BÁN CHO ĐIỂM LẺ
    public static Long SALE_TRANS_TYPE_TRANSFER_ANYPAY_STK = 25L;
    
    /**
     * Ty le quy doi tu mat hang tra truoc sang so tien can nap
     */
    public static Double AMOUNT_ANYPAY_RATE = 10000.0;
    
    
}
