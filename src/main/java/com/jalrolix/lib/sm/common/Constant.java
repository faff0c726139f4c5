/*
 * Shared code values and defaults, gathered in an interface so that implementing classes can use
 * them without qualification. The codes come in two Java types, String and boxed Long, and a
 * caller must compare with the matching type: "1" is never equal to 1L. Several groups reuse the
 * same number for different meanings, so a code only makes sense alongside its group. The int,
 * boolean and String constants are compile-time constants that the compiler copies into the
 * classes that use them, so changing one requires recompiling those classes. The Long, Double and
 * Locale constants are read at run time instead.
 */
package com.jalrolix.lib.sm.common;

import java.util.Locale;

public interface Constant {
	/**
	 * A fixed Locale, so any formatting done with it does not change with the host's default
	 * locale.
	 */
	public static final Locale LOCALE_DEFAULT = Locale.JAPAN;
	public static final int NUMBER_DIGITS_AFTER_DECIMAL_DEFAULT = 2;
	/**
	 * The database scale of 8 is finer than the display scale of 2. For example, 1.23456789 would
	 * be kept to 8 places and shown as 1.23; the rounding mode is not fixed here.
	 */
	public static final int NUMBER_DIGITS_AFTER_DECIMAL_DB = 8;
	public static final int NUMBER_DIGITS_AFTER_DECIMAL_AMOUNT = 2;
	/**
	 * Zero decimal places, so quantities formatted with this value appear as whole numbers.
	 */
	public static final int NUMBER_DIGITS_AFTER_DECIMAL_QUANTITY = 0;
	/**
	 * These are boxed Longs, so compare them with equals or DataUtil.safeEqual; == compares
	 * references.
	 */
	public static final Long STATUS_ACTIVE = 1L;
	public static final Long STATUS_INACTIVE = 0L;
	public static final Long STATUS_LOCK = 2L;
	//Ma loai kho anypay
	public static final String STOCK_MODEL_CODE_ANYPAY = "ANYPAY";
	/**
	 * Holds a parenthesised, comma-separated pair of codes rather than a single model code, so an
	 * equals test against one stock model code never matches it.
	 */
	public static final String STOCK_MODEL_CODE_KIT_MFS = "(KITCTV,KIT_MFS)";
	//Ten schema procedure ghi log
	public static final String ANYPAY_SCHEMA_PROCEDURE = "ANYPAY";
	public static final boolean PRICE_AFTER_VAT = true;
	//Loai chiet khau
	public static final String DISCOUNT_TYPE_RATE = "1";
	/**
	 * Discount types are String codes, while the discount methods below are Long codes with the
	 * same numbers 1 and 2, so the two groups cannot be compared with each other directly.
	 */
	public static final String DISCOUNT_TYPE_AMOUNT = "2";
	public static final Long DISCOUNT_METHOD_AMOUNT = 1L;
	public static final Long DISCOUNT_METHOD_QUANTITY = 2L;
	//Loai giao dich ban hang
	public static final String SALE_TRANS_TYPE_RETAIL = "1";
	public static final String SALE_TRANS_TYPE_AGENT = "2";
	public static final String SALE_TRANS_TYPE_COLLABORATOR = "3";
	public static final String SALE_TRANS_TYPE_SERVICE = "4";
	public static final String SALE_TRANS_TYPE_PROMOTION = "5";
	public static final String SALE_TRANS_TYPE_INTERNAL = "6";
	public static final String SALE_TRANS_TYPE_COL_RETAIL = "7";
	/**
	 * Shares the value "3" with SALE_TRANS_TYPE_COLLABORATOR, so a comparison on the stored code
	 * cannot tell these two apart.
	 */
	public static final String SALE_TRANS_TYPE_ANYPAY = "3";
	public static final String SALE_TRANS_TYPE_RETAIL_FOR_COL = "9";
	public static final String SALE_TRANS_TYPE_PUNISH = "10";
 	/**
 	 * From here the sale transaction types are Long values 20 to 26, not Strings like "1" to "10"
 	 * above, so the two ranges must be checked with different types.
 	 */
 	public static final Long SALE_TRANS_TYPE_STK_MANAGER_SALE_RETAIL = 20L;
	public static final Long SALE_TRANS_TYPE_STK_MANAGER_SALE_CHANNEL = 21L;
	public static final Long SALE_TRANS_TYPE_STK_MANAGER_SALE_ANYPAY = 22L;
	public static final Long SALE_TRANS_TYPE_RETAIL_ANYPAY = 23L;
	public static final Long SALE_TRANS_TYPE_RELOAD_ANYPAY_STK = 24L;
	public static final Long SALE_TRANS_TYPE_TRANSFER_ANYPAY_STK = 25L;
	public static final Long SALE_TRANS_TYPE_EPAY_ANYPAY_STK = 26L;
	//Loai phan ban
	public static final String PRICE_TYPE_AGENT = "1";
	public static final String PRICE_TYPE_DEPOSIT = "5";
	public static final String PRICE_TYPE_WITH_SERVICE = "4";
	public static final String PRICE_TYPE_PROMOTION = "3";
	public static final String PRICE_TYPE_SERVICE = "2";
	public static final String PRICE_TYPE_COLLABOR = "9";
	/**
	 * Has the same value "1" as PRICE_TYPE_AGENT, so retail and agent prices share one code.
	 */
	public static final String PRICE_TYPE_RETAIL = "1";
	public static final String PRICE_TYPE_INTERNAL = "11";
	public static final String PRICE_TYPE_PUNISH = "18";
	
	//Loai so huu kho
	public static final Long OWNER_TYPE_SHOP = 1L; 
	public static final Long OWNER_TYPE_STAFF = 2L;
	/**
	 * PAY_METHOD_MONNEY further down uses the same value "1".
	 */
	public static final String PAY_METHOD_CASH = "1";
	public static final String SALE_TRANS_STATUS_NOT_BILLED = "2";
	public static final String SALE_TRANS_STATUS_BILLED = "3";
	public static final String SALE_TRANS_STATUS_CANCELLED = "4";
	public static final String TRANS_CODE_PREFIX = "GD0000";
	/**
	 * Kept as the String "9", so callers have to parse it before using it as a length.
	 */
	public static final String TRANS_ID_LENGTH = "9";
	//Cac loai kho
	public static final Long STOCK_TYPE_EXP = 1L;
	public static final Long STOCK_TYPE_NON_EXP = 0L;
	public static final Long STOCK_ISDN_MOBILE = 1L;
	public static final Long STOCK_ISDN_HOMEPHONE = 2L;
	public static final Long STOCK_ISDN_PSTN = 3L;
	public static final Long STOCK_SIM_PRE_PAID = 4L;
	public static final Long STOCK_SIM_POST_PAID = 5L;
	public static final Long STOCK_CARD = 6L;
	public static final Long STOCK_HANDSET = 7L;
	public static final Long STOCK_KIT = 8L;
	public static final Long STOCK_SUMO = 9L;
	public static final Long STOCK_ACCESSORIES = 10L;
	public static final Long STOCK_LAPTOP = 13L;
	/**
	 * Negative values keep these pseudo stock types apart from the positive stock type codes above
	 * them.
	 */
	public static final Long STOCK_SALE_SERVICES = -1L;
	
	public static final Long STOCK_GOOD_PACKAGE = -2L;
	//Kenh ban hang
	public static final Long SALE_TRANS_CHANNEL_DEFAULT = 2L;
	public static final Long SALE_TRANS_CHANNEL_WEB = 1L;
	public static final Long SALE_TRANS_CHANNEL_STK = 2L;
	//Trang thai cua hang hoa trong kho
	public static final Long STATE_NEW = 1L;
	public static final Long STATE_OLD = 2L;
	public static final Long STATE_DAMAGE = 3L;
	//Trang thai hang hoa
	public static final Long GOODS_STATUS_IN_STOCK = 1L;
	public static final Long GOODS_STATUS_CONFIRMING = 3L;
	/**
	 * In this group, sold goods use 0, goods in stock use 1 and goods being confirmed use 3; no 2
	 * is defined.
	 */
	public static final Long GOODS_STATUS_SALED = 0L;
	//các loại miễn VAT
	public static final String OBJECT_TYPE_SHOP = "1";
	public static final String OBJECT_TYPE_STAFF = "2";
	public static final String IS_VT_UNIT = "1";
	public static final String IS_NOT_VT_UNIT = "2";
	public static final Long CHANNEL_TYPE_IS_PRIVATE = 1L;
	public static final Long CHANNEL_TYPE_IS_NOT_PRIVATE = 0L;
	
	public static final Long ACCOUNT_TYPE_ANYPAY =  1L;
	public static final Long ACCOUNT_TYPE_BALANCE =  2L;
	public static final Long ACCOUNT_TYPE_PAYMENT =  5L;
	
	//Transaction type code DEPOSIT_TRANS
	public static final Long DEPOSIT_TRANS_TYPE_CREATE = 0L;//Tạo tài khoản
	public static final Long DEPOSIT_TRANS_TYPE_CHARGE = 1L;//Nạp tiền
	public static final Long DEPOSIT_TRANS_TYPE_MINUS_EXPORT = 2L;//Tất toán khoản tiền đại lý phải nộp
	public static final Long DEPOSIT_TRANS_TYPE_INVOICE = 8L;//Trừ khoản tiền đại lý phải nộp
	public static final Long DEPOSIT_TRANS_TYPE_DESTROY_RECEIPT = 9L; //Phieu xuat diem ban
	public static final Long DEPOSIT_TRANS_TYPE_ADD_PUNISH = 22L; //Cong tien tien phat
	public static final Long DEPOSIT_TRANS_TYPE_MINUS_PUNISH = 23L; //TTru tien tien phat
	public static final Long DEPOSIT_TRANS_TYPE_ADD_COLL_RETAIL = 50L;//CTV ban
	public static final Long DEPOSIT_TRANS_TYPE_MINUS_COLL_RETAIL = 51L;//Khau tru CTV ban
	public static final Long ACTIVE_TYPE_CARD_SALE = 1L; // Ban the
	public static final Long ACTIVE_TYPE_CARD_DESTROY = 2L; // Huy the
	
	//Tien gui thanh toan
	public static final Long CHECK_DIAL = 1L;
	public static final Long UN_CHECK_DIAL = 0L;
	
	public final static Long VT_SHOP_ID = 7282L;
	/**
	 * The numerator and denominator together form the default discount rate: 0 / 100 = 0.0,
	 * meaning no discount. With a denominator of 100, a numerator of 5 gives 5 / 100 = 0.05.
	 */
	public static final Double DISCOUNT_RATE_NUMERATOR_DEFAULT = 0D;
	public static final Double DISCOUNT_RATE_DENOMINATOR_DEFAULT = 100D;
	public static final String PAY_METHOD_MONNEY = "1";
	public static final Long TELECOM_SERVICE_ANYPAY = 1l;
	public static final String CURRENCY_DEFAULT = "PEN";
	
	/**
	 * Relative path, resolved against the process working directory. ResourceBundleUtils reads
	 * this path by default.
	 */
	public static final String CONFIG_LIST_FILE = "../conf/configList.properties";
	/**
	 * Has the same value as STATUS_ACTIVE.
	 */
	public static final Long STATUS_DEFAULT = 1l;
	/**
	 * Bonus statuses use -1, 0 and 2; the -1 value sits outside the non-negative range of the
	 * other two.
	 */
	public static final Long BONUS_STATUS_IGNORE = -1l;
	public static final Long BONUS_STATUS_BL = 0l;
	public static final Long BONUS_STATUS_BL_FINISH = 2l;
	
	public static final Long SUBMB_PROCESS_STATUS_IGNORE = -1l;
	public static final Long SUBMB_PROCESS_STATUS = 0l;
	
	public static final String REASON_CODE_KHYC = "REG_CUSREQ";
	public static final String REASON_TYPE = "29";
	public static final Long REASON_ID_DEFAULT =  146l;
	public static final String IP_CTV_SYSTEM = "SYSTEM";
	public static final String ACTION_AUDIT_PK_TYPE_SUBSCRIBER ="3";
	public static final String SUB_MB_ACTIVE_CHANNEL_SMS = "1";
	public static final String  ACTION_SUBSCRIBER_CHANGE_INFO = "106";
	public static final String  ACTION_SUBSCRIBER_CHANGE_INFO_SMS = "611";
	public static final String  ACTION_SUBSCRIBER_CHANGE_INFO_SDN = "612";
	
	/**
	 * Uses 2, unlike STATUS_ACTIVE, which is 1, so the active value depends on which code set a
	 * status belongs to.
	 */
	public static final Long CM_STATUS_SUB_ACTIVE = 2l;
	public static final String APP_PARAMS_PRICE_POLICY = "PRICE_POLICY";
}
