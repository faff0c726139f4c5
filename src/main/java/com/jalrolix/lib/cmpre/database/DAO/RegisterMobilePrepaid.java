/*
 * Registers a customer's identity document against a prepaid mobile subscription and records the
 * change in audit tables. registerInfo is the entry point: it resolves the acting staff and shop,
 * validates the four-digit serial suffix, then loads and locks the subscriber row through
 * getSubMbByISDN. It then checks activation status, serial match, existing registration,
 * per-product and per-document quotas, and finds or creates the customer with checkIdNoExist.
 * After these checks it writes sub_mb and sub_id_no, logging action_detail rows, and finally
 * writes one action_audit header that shares the sequence id drawn before those writes. No method
 * here calls commit or rollback, so every statement stays in the transactions of the sessions
 * passed in.
 */
package com.jalrolix.lib.cmpre.database.DAO;

import com.jalrolix.common.ViettelService;
import com.jalrolix.common.util.DateTimeUtils;
import com.jalrolix.lib.database.DAO.BaseDAO;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.common.util.ResourceBundleUtils;
import com.jalrolix.lib.sm.common.util.StringUtils;
import com.jalrolix.lib.sm.database.BO.Shop;
import com.jalrolix.lib.sm.database.BO.Staff;
import com.jalrolix.lib.sm.database.DAO.ShopDAO;
import com.jalrolix.lib.sm.database.DAO.StaffDAO;
import com.jalrolix.lib.sm.database.client.bean.Result;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;

/**
 * DAO built on BaseDAO's getSequence, getSysdate and close helpers. Every field is a static final
 * constant, so instances carry no per-call state.
 */
public class RegisterMobilePrepaid extends BaseDAO {

    /**
     * Key used in the request and response maps and, for several keys (CUST_ID, NAME, BIRTH_DATE,
     * ID_NO), also as the JDBC column label read from result sets.
     */
    public static final String ID_NO = "ID_NO";

    public static final String BIRTHDAY = "BIRTHDAY";

    public static final String BIRTH_DATE = "BIRTH_DATE";

    public static final String NAME = "NAME";

    public static final String RESPONSE_CODE = "RESPONSE_CODE";

    public static final String DESCRIPTION = "DESCRIPTION";

    /**
     * Not a key but the marker value: methods store this literal under RESPONSE_CODE on success,
     * and callers compare it with equals.
     */
    public static final String RESPONSE_CODE_SUCCESS = "RESPONSE_CODE_SUCCESS";

    public static final String CUST_ID = "CUST_ID";

    /**
     * Failure marker stored under RESPONSE_CODE when updateSubMb, checkIdNo, insertSubIdNo or
     * insertSubMbActiveSubfile catch an exception.
     */
    public static final String RESPONSE_CODE_FAILT = "RESPONSE_CODE_FAILT";

    public static final Long STATUS_SUB_DEFAULT = 2L;

    /**
     * Status written for customers copied in by checkIdNoExist, and the sub_id_no status counted
     * by checkIdNo.
     */
    public static final Long STATUS_USE = 1L;

    /**
     * SUBStatus = "Bình thường"
     */
    public static final Long SUB_STATUS_NORMAL_ACTIVED = 2L;

    /**
     * so luong toi da thue bao dang ky voi 1 so CMT
     */
    public static final String MAX_NUMBER_ISDN_PER_IDNO = "MAX_NUMBER_ISDN_PER_IDNO";


    /**
     * Request and response keys; SHOP_CODE and STAFF_CODE are also the column aliases in
     * getSubMbByISDN's select, so the labels must stay in step with that SQL.
     */
    public static final String ISDN = "ISDN";
    public static final String ACT_STATUS = "ACT_STATUS";
    public static final String SUB_ID = "SUB_ID";
    public static final String SERIAL = "SERIAL";
    public static final String OFFER_ID = "OFFER_ID";
    public static final String IMSI = "IMSI";
    public static final String PRODUCT_CODE = "PRODUCT_CODE";
    public static final String SHOP_CODE = "SHOP_CODE";
    public static final String STAFF_CODE = "STAFF_CODE";
    public static final String OWNER_ID = "OWNER_ID";
    public static final String OWNER_TYPE = "OWNER_TYPE";

    /**
     * Sequence name handed to getSequence to obtain the id shared by the audit header and its
     * detail rows.
     */
    public static final String SEQ_ACTION_AUDIT = "SEQ_ACTION_AUDIT";

    public static final String RESPONSE_CODE_ISDN_NOT_IN_DATABASE = "6";
    public static final String RESPONSE_CODE_SERIAL_NOT_IN_DATABASE = "7";

    /**
     * checkActStatus compares against this value to choose between its two rejection codes.
     */
    public static final String ACT_STATUS_PRE_DEFAULT = "03";
    public static final String ID_ISSUE_DATE = "ID_ISSUE_DATE";
    public static final String QUOTA_BUS_TYPE_PERSONAL_M = "QUOTA_BUS_TYPE_PERSONAL_M";
    public static final String USER_MANUAL_CONFIG = "USER_MANUAL_CONFIG";

    /**
     * Fallback reason id used by registerInfo when the reason lookup returns null or a value of
     * zero or less.
     */
    public static final Long REASON_ID_DEFAULT = 146L;

    /**
     * Returns a Result whose code is a message key; every rejection returns early with isSuccess
     * left unset, and only the full path sets it true. Owner lookups run before serial validation,
     * so a bad serial still costs two SM queries. OWNER_ID and OWNER_TYPE must parse as longs, or
     * NumberFormatException propagates before any CM query.
     */
    public Result registerInfo(Session cmPreSession, Session cmPosSession, Session smSession, ViettelService request) throws Exception {
        Result result = new Result();

        // Kiem tra cac tham so truyen vao tu WS
        String isdn = request.get(ISDN).toString().trim();
        String idNo = request.get(ID_NO).toString().trim();
        String last4DigitSerial = request.get(SERIAL).toString().trim();
        Long ownerId = Long.parseLong(request.get(OWNER_ID).toString().trim());
        Long ownerType = Long.parseLong(request.get(OWNER_TYPE).toString().trim());

        // Lay staff code va shop code de ghi log
        String auditStaffCode = "";
        String auditShopCode = "";
        // A shop owner supplies its own code in the staff-code slot and its parent's code as shop
        // code; a staff owner supplies its staff code and its shop's code. Only the shop codes are
        // upper-cased.
        if (ownerType.equals(Constant.OWNER_TYPE_SHOP)) {
            ShopDAO shopDAO = new ShopDAO();
            Shop shop = shopDAO.findById(smSession, ownerId);
            auditStaffCode = shop.getShopCode();
            Long parentShopId = shop.getParentShopId();
            Shop parentShop = shopDAO.findById(smSession, parentShopId);
            auditShopCode = parentShop.getShopCode().toUpperCase();
        } else {
            StaffDAO staffDAO = new StaffDAO();
            Staff staff = staffDAO.findById(smSession, ownerId);
            auditStaffCode = staff.getStaffCode();
            Long shopId = staff.getShopId();
            ShopDAO shopDAO = new ShopDAO();
            Shop shop = shopDAO.findById(smSession, shopId);
            auditShopCode = shop.getShopCode().toUpperCase();
        }
        // Stored back on the request so later readers of the request, such as
        // insertSubMbActiveSubfile's SHOP_CODE column, see the resolved codes.
        request.set(STAFF_CODE, auditStaffCode);
        request.set(SHOP_CODE, auditShopCode);
        // parseLong rejects non-digits first, then the length check runs inside the same try so
        // its return is not caught. Examples: "0123" passes, "12345" gets the 4-digit code, "12a4"
        // gets the positive-number code.
        try {
            Long.parseLong(last4DigitSerial);
            if (last4DigitSerial.length() != 4) {
                result.setCode("register.serial.must.have.4.digits");
                result.setDescription("serial must have 4 digits");
                return result;
            }
        } catch (Exception ex) {
            result.setCode("register.serial.must.be.positive.number");
            result.setDescription("Serial must be positive number");
            return result;
        }

        // 1. Kiem tra thong tin ISDN
        ViettelService subMb = getSubMbByISDN(cmPreSession, isdn);
        String responseCodeGetSubMb = subMb.get(RESPONSE_CODE).toString();
        if (!RESPONSE_CODE_SUCCESS.equals(responseCodeGetSubMb)) {
            result.setCode(responseCodeGetSubMb);
            return result;
        }

        //2. check trang thai active
        String actStatus = "";
        if ((subMb.get(ACT_STATUS) != null) && !"".equals(subMb.get(ACT_STATUS).toString().trim())) {
            actStatus = subMb.get(ACT_STATUS).toString();
        } else {
            result.setCode("register.cm.err");
            result.setDescription("Khong tim thay trang thai cua thue bao");
        }

        // checkActStatus returns null when the status is allowed. A CUS_REG value equal to the
        // String "1" skips the status rule entirely.
        String msgActStatus = checkActStatus(actStatus);
        if ("1".equals(request.get("CUS_REG")) || msgActStatus == null) {
            // 3.Kiem tra 4 so cuoi serial cua thong tin da ban
            try {
                // The request suffix must equal the last four characters of the stored serial; for
                // a stored "8904000012345678" only "5678" matches. A stored serial shorter than
                // four characters makes substring throw, which the catch turns into
                // "register.serial.wrong".
                if ((subMb.get(SERIAL) != null) && !"".equals(subMb.get(SERIAL).toString().trim())) {
                    String serial = subMb.get(SERIAL).toString().trim();
                    String reqSerial = request.get(SERIAL).toString().trim();

                    if (!reqSerial.equals(serial.substring(serial.length() - 4))) {
                        result.setCode("register.serial.wrong");
                        result.setDescription("4 so cuoi serial khong bang nhau");
                        return result;
                    }
                } else {
                    result.setCode("register.serial.not.found");
                    result.setDescription("Khong tim thay serial cua thue bao");
                    return result;
                }
            } catch (Exception exp) {
                exp.printStackTrace();
                result.setCode("register.serial.wrong");
                result.setDescription("4 so cuoi khong dung");
                return result;
            }

            //4. Kiem tra thong tin thue bao va khach hang
            Long custId = null;
            // A CUST_ID that parses as a long means the subscriber already has an owner and yields
            // "register.exits" with the ISDN as parameter. An unparsable value is treated the same
            // as no customer.
            if (subMb.get(CUST_ID) != null && !"".equals(subMb.get(CUST_ID).toString().trim())) {
                String strCustId = subMb.get(CUST_ID).toString();
                try {
                    custId = Long.parseLong(strCustId);
                } catch (Exception ex) {
                    custId = null;
                }
            }

            if (custId != null) {
                result.setCode("register.exits");
                List<String> lstParam = new ArrayList<String>();
                lstParam.add(isdn);
                result.setLstParams(lstParam);
                result.setDescription("Da DKTT roi");
                return result;
            }
            //5. Kiem tra so luong cho phep dang ky
            if ((subMb.get(PRODUCT_CODE) != null) && !"".equals(subMb.get(PRODUCT_CODE).toString().trim())) {
                String productIdnos = "";
                try {
                    // cau hinh dang: product code, numOfUse, ...
                    productIdnos = ResourceBundleUtils.getResource(Constant.CONFIG_LIST_FILE, "product.idno.reuse");
                    if (productIdnos.equals("product.idno.reuse")) {
                        productIdnos = "";
                    }
                    String separator = ResourceBundleUtils.getResource(Constant.CONFIG_LIST_FILE, "cus.reg.separator");
                    if (separator.equals("cus.reg.separator")) {
                        // Escaped dot, so the default separator means a literal period rather than
                        // any character.
                        separator = "\\.";
                    }
                    String[] arrMsg = StringUtils.splitString(productIdnos, separator);
                    int counter = 0;
                    // Steps two entries per pass; the length-1 bound drops a trailing code with no
                    // count instead of reading past the array.
                    while (counter < arrMsg.length - 1) {
                        String productCode = arrMsg[counter] != null ? arrMsg[counter].trim() : "";
                        String numOfUseStr = arrMsg[++counter] != null ? arrMsg[counter].trim() : "";
                        int numOfUse = Integer.parseInt(numOfUseStr);
                        counter++;
                        String currProductCode = subMb.get(PRODUCT_CODE).toString().trim();
                        if (productCode != null && productCode.equals(currProductCode)) {
                            // True means the document already holds the limit for this product, so
                            // registration stops with the ID number as parameter.
                            if (checkIdNoRegisteredProduct(cmPreSession, request.get(ID_NO).toString(), productCode, numOfUse)) {
                                result.setCode("register.productcode.over.count");
                                List<String> lstParam = new ArrayList<String>();
                                lstParam.add(request.get(ID_NO).toString());
                                result.setLstParams(lstParam);
                                result.setDescription("Loi thue bao da dang ky qua so lan cho phep");
                                return result;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //6. Kiem tra so IDNo trong he thong
            ViettelService customer = checkIdNoExist(cmPosSession, idNo);
            String resultCode = customer.get("RESULT_CODE").toString();
            if (resultCode.equals("1")) {
                //6.1, kiem tra dieu kien so
                ViettelService idNoCheck = checkIdNo(cmPosSession, cmPreSession, isdn, idNo);
                String responseCodeCheckIdNo = idNoCheck.get(RESPONSE_CODE).toString();
                if ("1".equals(responseCodeCheckIdNo)) {
                    result.setCode("register.cm.err");
                    return result;
                } else if ("3".equals(responseCodeCheckIdNo)) {
                    result.setCode("register.over.three");
                    List<String> lstParam = new ArrayList<String>();
                    lstParam.add(idNo);
                    result.setLstParams(lstParam);
                    return result;
                }

                // 7. Cap nhap thong tin khac hang moi len Sub_mb (thong tin isdn) va sau do ghi log chinh sua
                //update cust id moi
                custId = (Long) customer.get(CUST_ID);
                //Cap nhap bang SUB_MB
                Long actionAuditId = getSequence(cmPreSession, SEQ_ACTION_AUDIT);
                Long subId = Long.parseLong(subMb.get(SUB_ID).toString());

                // Set thong tin khach hang vao Request
                request.set(NAME, customer.get(NAME));
                request.set(BIRTH_DATE, customer.get(BIRTH_DATE));
                request.set(ID_NO, customer.get(ID_NO));
                request.set(ID_ISSUE_DATE, customer.get(ID_ISSUE_DATE));

                // One database timestamp is used for the sub_id_no row and for every audit row of
                // this registration.
                Date nowDate = getSysdate(cmPreSession);
                // Cap nhap cust_id moi cho SUB_MB
                ViettelService updateSubMb = updateSubMb(cmPreSession, custId, subId, actionAuditId, request, nowDate);
                if ((updateSubMb != null) && !RESPONSE_CODE_SUCCESS.equals(updateSubMb.get(RESPONSE_CODE).toString())) {
                    result.setCode("register.cm.err");
                    return result;
                }

                ViettelService insertSubIdNo = insertSubIdNo(cmPreSession, subId, actionAuditId, request, nowDate);
                if ((insertSubIdNo != null) && !RESPONSE_CODE_SUCCESS.equals(insertSubIdNo.get(RESPONSE_CODE).toString())) {
                    result.setCode("register.cm.err");
                    return result;
                }

                // Example: "Agent S01 registered information subscriber 51900011122, sub_id = 77
                // for customer cust_id = 900".
                String logDescription = "Agent " + auditStaffCode
                        + " registered information subscriber " + request.get(ISDN).toString() + ", sub_id = " + subId;

                logDescription += " for customer cust_id = " + custId;

                // Single-argument lookup; a null or blank value falls back to REG_BY_SDN.
                String reasonCode = ResourceBundleUtils.getResource("REASON_CODE_REG_SDN");

                if (reasonCode == null || "".equals(reasonCode.trim())) {
                    reasonCode = "REG_BY_SDN";
                }
                Long reasonId = getReasonIdByCode(cmPreSession.connection(), reasonCode);
                if (reasonId == null || reasonId <= 0) {
                    reasonId = REASON_ID_DEFAULT;
                }


                //Ghi log action audit
                System.out.println("insert action audit");
                // The header row is written last, after the rows that reference its id; any
                // exception from it propagates out of registerInfo.
                logActionAudit(cmPreSession, auditStaffCode, auditShopCode, actionAuditId, subId,
                        Constant.ACTION_AUDIT_PK_TYPE_SUBSCRIBER, reasonId,
                        Constant.ACTION_SUBSCRIBER_CHANGE_INFO_SDN, logDescription, nowDate);
                System.out.println("insert action audit");

                // Success parameters are the subscriber id followed by the ID number as sent in
                // the request.
                result.setIsSuccess(true);
                result.setCode("register.success");
                List<String> lstParam = new ArrayList<String>();
                lstParam.add(subId.toString());
                lstParam.add(idNo);

                result.setLstParams(lstParam);
                return result;

            } else {
                // Reached when neither the customer table nor customer_peru has the document.
                result.setCode("register.idno.confirm.notfound.cust");
                List<String> lstParam = new ArrayList<String>();
                lstParam.add(idNo);
                result.setLstParams(lstParam);
                result.setDescription("Khong tim thay thong tin khach hang");
                return result;
            }

        } else {
            // The code is the one returned by checkActStatus, with the ISDN as parameter.
            result.setCode(msgActStatus);
            List<String> lstParam = new ArrayList<String>();
            lstParam.add(isdn);
            result.setLstParams(lstParam);
            result.setDescription("Loi trang thai thue bao");
            return result;
        }
    }

    /**
     * check id no
     *
     * @param session
     * @param sIdNo
     * @return
     * @throws Exception
     */
    public ViettelService checkIdNoExist(Session session, String sIdNo) throws Exception {
        ResultSet rs = null;
        ResultSet rsPeru = null;
        PreparedStatement stmt = null;
        PreparedStatement stmtPeru = null;
        PreparedStatement stmtInsert = null;
        try {

            ViettelService result = new ViettelService();
            result.set("RESULT_CODE", "0");
            // Only status-1 rows qualify; when several match, the first row returned is used.
            String query = "SELECT * FROM  customer WHERE id_no =? AND status = 1";

            stmt = session.connection().prepareStatement(query);
            stmt.setString(1, sIdNo);
            rs = stmt.executeQuery();
            if (rs.next()) {
                result.set("RESULT_CODE", "1");
                result.set(CUST_ID, rs.getLong(CUST_ID));
                result.set(NAME, rs.getString(NAME));
                result.set(BIRTH_DATE, rs.getDate(BIRTH_DATE));
                result.set(ID_NO, rs.getString(ID_NO));
                result.set(ID_ISSUE_DATE, rs.getDate(ID_ISSUE_DATE));
            } else {
                // Aliases give the Spanish-named source columns stable labels that the insert
                // below reads by name.
                String strQuery = "SELECT DNI idNo, APPATERNO lastNameFather, APMATERNO lastNameMother,"
                        + " NOMBRE name,  F_NACIMIENTO birthDate, GENERO sex, DEPARTAMENTO province,"
                        + " PROVINCIA district, DISTRITO precinct,  PATH pathName, BUS_TYPE busType,"
                        + " CUST_TYPE_ID custTypeId, IMAGE_NAME imageName, IMAGE_SIGNATURE_NAME imageSignatureName "
                        + " FROM cm_pos.customer_peru  WHERE dni = ? ";

                stmtPeru = session.connection().prepareStatement(strQuery);
                stmtPeru.setString(1, sIdNo);
                rsPeru = stmtPeru.executeQuery();
                if (rsPeru.next()) {
                    String strInsertCust = "Insert into Customer (cust_id,status, id_no, last_name_father, last_name_mother, "
                            + "name, birth_date, sex, province, district, precinct,"
                            + "pathName, busType, cust_type_id, image_name,image_Signature_Name) "
                            + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    stmtInsert = session.connection().prepareStatement(strInsertCust);
                    // The sequence is consumed only when a copy is actually inserted.
                    Long custId = BaseDAO.getSequence(session, "ADD_CUST_SEQ");
                    stmtInsert.setLong(1, custId);
                    stmtInsert.setLong(2, STATUS_USE); // status

                    //idNo
                    stmtInsert.setString(3, rsPeru.getString("idNo"));
                    //last_name_father
                    if (rsPeru.getString("lastNameFather") != null) {
                        stmtInsert.setString(4, rsPeru.getString("lastNameFather"));
                    } else {
                        stmtInsert.setNull(4, Types.VARCHAR);
                    }
                    //last_name_mother
                    if (rsPeru.getString("lastNameMother") != null) {
                        stmtInsert.setString(5, rsPeru.getString("lastNameMother"));
                    } else {
                        stmtInsert.setNull(5, Types.VARCHAR);
                    }
                    //name
                    if (rsPeru.getString("name") != null) {
                        stmtInsert.setString(6, rsPeru.getString("name"));
                    } else {
                        stmtInsert.setNull(6, Types.VARCHAR);
                    }
                    //birth_date
                    if (rsPeru.getString("birthDate") != null) {
                        stmtInsert.setString(7, rsPeru.getString("birthDate"));
                    } else {
                        stmtInsert.setNull(7, Types.TIMESTAMP);
                    }
                    //sex
                    if (rsPeru.getString("sex") != null) {
                        stmtInsert.setString(8, rsPeru.getString("sex"));
                    } else {
                        stmtInsert.setNull(8, Types.VARCHAR);
                    }
                    //province
                    if (rsPeru.getString("province") != null) {
                        stmtInsert.setString(9, rsPeru.getString("province"));
                    } else {
                        stmtInsert.setNull(9, Types.VARCHAR);
                    }
                    //district
                    if (rsPeru.getString("district") != null) {
                        stmtInsert.setString(10, rsPeru.getString("district"));
                    } else {
                        stmtInsert.setNull(10, Types.VARCHAR);
                    }
                    //precinct
                    if (rsPeru.getString("precinct") != null) {
                        stmtInsert.setString(11, rsPeru.getString("precinct"));
                    } else {
                        stmtInsert.setNull(11, Types.VARCHAR);
                    }
                    //pathname
                    if (rsPeru.getString("pathName") != null) {
                        stmtInsert.setString(12, rsPeru.getString("pathName"));
                    } else {
                        stmtInsert.setNull(12, Types.VARCHAR);
                    }
                    //busType 
                    if (rsPeru.getString("busType") != null) {
                        stmtInsert.setString(13, rsPeru.getString("busType"));
                    } else {
                        stmtInsert.setNull(13, Types.VARCHAR);
                    }
                    //cust_type_id
                    if (rsPeru.getString("custTypeId") != null) {
                        stmtInsert.setString(14, rsPeru.getString("custTypeId"));
                    } else {
                        stmtInsert.setNull(14, Types.NUMERIC);
                    }
                    //imageName
                    if (rsPeru.getString("imageName") != null) {
                        stmtInsert.setString(15, rsPeru.getString("imageName"));
                    } else {
                        stmtInsert.setNull(15, Types.VARCHAR);
                    }
                    //imageSignatureName
                    if (rsPeru.getString("imageSignatureName") != null) {
                        stmtInsert.setString(16, rsPeru.getString("imageSignatureName"));
                    } else {
                        stmtInsert.setNull(16, Types.VARCHAR);
                    }
                    stmtInsert.executeUpdate();
                    // The map mirrors the inserted row, but this path sets no ID_ISSUE_DATE entry,
                    // unlike the existing-customer path.
                    result.set("RESULT_CODE", "1");
                    result.set(CUST_ID, custId);
                    result.set(NAME, rsPeru.getString("name"));
                    result.set(BIRTH_DATE, rsPeru.getDate("birthDate"));
                    result.set(ID_NO, rsPeru.getString("idNo"));
                }
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            BaseDAO.close(rs);
            BaseDAO.close(rsPeru);
            BaseDAO.close(stmt);
            BaseDAO.close(stmtPeru);
            BaseDAO.close(stmtInsert);
        }

    }


    /**
     * Function update submb
     */
    public ViettelService updateSubMb(Session session, Long newCustId, Long subId, Long actionAuditId, ViettelService request, Date nowDate) throws Exception {
        ViettelService response = new ViettelService();
        java.sql.Date javaSqlBirthDay = null;

        Date birthDay = null;
        PreparedStatement stmt = null;
        try {
            if (request.get(BIRTHDAY) != null && !request.get(BIRTHDAY).toString().equals("")) {
                birthDay = DateTimeUtils.convertStringToDate(request.get(BIRTHDAY).toString());
                javaSqlBirthDay = new java.sql.Date(birthDay.getTime());
            }

            // Taken from the JVM clock, unlike nowDate, which registerInfo reads from the
            // database.
            java.sql.Date changeDate = new java.sql.Date(new Date().getTime());
            String updateSubMb = "update  sub_mb set cust_id = ?, sub_name = ?, birth_date = ?, CHANGE_DATETIME = ? where sub_id = ?";
            stmt = session.connection().prepareStatement(updateSubMb);
            stmt.setLong(1, newCustId);
            stmt.setString(2, request.get(NAME).toString());
            stmt.setDate(3, javaSqlBirthDay);
            stmt.setDate(4, changeDate);
            stmt.setLong(5, subId);
            stmt.executeUpdate();
            stmt.close();
            // Detail rows record only new values; the previous column values are not read, so
            // old_value is always null here.
            logAuditDetail(session, subId, actionAuditId, "SUB_MB", "CUST_ID", null, newCustId.toString(), nowDate);
            logAuditDetail(session, subId, actionAuditId, "SUB_MB", "SUB_NAME", null, request.get(NAME).toString(), nowDate);
            logAuditDetail(session, subId, actionAuditId, "SUB_MB", "BIRTH_DAY", null, (String) request.get(BIRTHDAY), nowDate);
            logAuditDetail(session, subId, actionAuditId, "SUB_MB", "CHANGE_DATETIME", null, changeDate.toString(), nowDate);
            response.set(RESPONSE_CODE, RESPONSE_CODE_SUCCESS);
            response.set(DESCRIPTION, "");
        } catch (Exception ex) {
            response.set(RESPONSE_CODE, RESPONSE_CODE_FAILT);
            response.set(DESCRIPTION, "Loi");
            ex.printStackTrace();
        } finally {
            BaseDAO.close(stmt);
        }
        return response;

    }

    /**
     * Ghi log chi tiet
     *
     * @param session
     * @param rowId
     * @param actionAuditId
     * @param tableName
     * @param colName
     * @param oldValue
     * @param newValue
     * @throws Exception
     */
    public static void logAuditDetail(Session session, Long rowId, Long actionAuditId, String tableName, String colName,
                                      String oldValue, String newValue, Date nowDate)
            throws Exception {

        PreparedStatement stmtState = null;
        try {

            Long actionDetailId = BaseDAO.getSequence(session, "SEQ_ACTION_DETAIL");

            String sqlQuery = "INSERT INTO action_detail (ACTION_DETAIL_ID,ACTION_AUDIT_ID,ROW_ID, TABLE_NAME,"
                    + "COL_NAME,OLD_VALUE,NEW_VALUE,ISSUE_DATETIME) "
                    + " VALUES(?, ?, ?, ?, ?, ?, ?, ?)";
            stmtState = session.connection().prepareStatement(sqlQuery);
            stmtState.setLong(1, actionDetailId);
            stmtState.setLong(2, actionAuditId);
            stmtState.setLong(3, rowId);
            stmtState.setString(4, tableName);
            stmtState.setString(5, colName);
            stmtState.setString(6, oldValue);
            stmtState.setString(7, newValue);
            Timestamp javaSqlStaDatetime = new Timestamp(nowDate.getTime());
            stmtState.setTimestamp(8, javaSqlStaDatetime);
            stmtState.execute();
        } catch (Exception e) {
            throw e;
        } finally {
            BaseDAO.close(stmtState);
        }
    }

    /**
     * Ham kiem tra so luong thue bao dang ky theo 1 CMT trong DB cm pre, cm pos
     *
     * @param cmPosSession
     * @param cmPreSession
     * @param isdn
     * @param idNo
     * @return
     * @throws Exception
     */
    public ViettelService checkIdNo(Session cmPosSession, Session cmPreSession, String isdn, String idNo) throws Exception {
        ViettelService response = new ViettelService();
        ResultSet rs = null;
        PreparedStatement stmt = null;
        Long maxNumISDN = 10000L;

        try {
            maxNumISDN = Long.valueOf(ResourceBundleUtils.getResource(Constant.CONFIG_LIST_FILE, "viettel.register.maxNumISDN").trim());
        } catch (Exception e) {
            maxNumISDN = 10000L;
        }

        String query = "";
        try {
            int totalISDN = 0;
            //  cho pre paid
            query = " select count(*) from sub_id_no where id_No = ? and status = ?";
            stmt = cmPreSession.connection().prepareStatement(query);
            stmt.setString(1, idNo);
            stmt.setLong(2, STATUS_USE);
            rs = stmt.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    // count(*) returns a single row, so the loop assigns once.
                    totalISDN = Integer.parseInt(rs.getString(1));

                }

            }
            // Closed before the variables are reused for the postpaid query; finally closes only
            // the second pair.
            BaseDAO.close(rs);
            BaseDAO.close(stmt);

            // cho post pay
            query = " select count(*) from sub_mb sub, contract con, customer cust"
                    + " WHERE sub.contract_id = con.contract_id and con.cust_id = cust.cust_id and cust.id_No = ?"
                    + " and sub.status = ? and con.status in (1,2)";
            stmt = cmPosSession.connection().prepareStatement(query);
            stmt.setString(1, idNo);
            stmt.setLong(2, SUB_STATUS_NORMAL_ACTIVED);
            rs = stmt.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    totalISDN += Integer.parseInt(rs.getString(1));
                }
            }

            if (totalISDN == 0) {
                response.set(RESPONSE_CODE, "0");
                response.set(DESCRIPTION, "");
            } else if (totalISDN >= maxNumISDN) {
                response.set(RESPONSE_CODE, "3");
                response.set(MAX_NUMBER_ISDN_PER_IDNO, maxNumISDN);
            } else if (maxNumISDN > totalISDN && totalISDN > 0) {
                response.set(RESPONSE_CODE, "2");
            } else {
                response.set(RESPONSE_CODE, "1");
                response.set(DESCRIPTION, "Loi");
            }

        } catch (Exception ex) {
            response.set(RESPONSE_CODE, RESPONSE_CODE_FAILT);
            response.set(DESCRIPTION, "Loi");
            ex.printStackTrace();
        } finally {
            BaseDAO.close(stmt);
            BaseDAO.close(rs);
        }
        return response;
    }

    /**
     * Check subMB
     *
     * @param session
     * @param isdn
     * @return
     * @throws Exception
     */
    public ViettelService getSubMbByISDN(Session session, String isdn) throws Exception {
        ViettelService response = new ViettelService();
        ResultSet rs = null;
        PreparedStatement stmt = null;

        try {
            //check thue bao co ton tai hay khong.
            String query = "select cust_id, act_status, sub_id,serial, OFFER_ID,imsi, product_code,  shop_code as SHOP_CODE,"
                    + " user_created as STAFF_CODE from   sub_mb where isdn = ? and status = 2 FOR UPDATE";

            stmt = session.connection().prepareStatement(query);
            stmt.setString(1, isdn);
            rs = stmt.executeQuery();
            response.set(RESPONSE_CODE, "register.isdn.notfound");
            if (rs != null) {
                Long subId = null;
                while (rs.next()) {
                    // Read by label while the other fields use positions matching the select
                    // order; a SQL NULL sub_id reads as 0 through getLong.
                    subId = rs.getLong(SUB_ID);
                    response.set(CUST_ID, rs.getString(1));
                    response.set(ACT_STATUS, rs.getString(2));
                    response.set(SUB_ID, rs.getString(3));
                    response.set(SERIAL, rs.getString(4));
                    response.set(OFFER_ID, rs.getString(5));
                    response.set(IMSI, rs.getString(6));
                    response.set(PRODUCT_CODE, rs.getString(PRODUCT_CODE));
                    response.set(SHOP_CODE, rs.getString(SHOP_CODE));
                    response.set(STAFF_CODE, rs.getString(STAFF_CODE));
                    response.set(RESPONSE_CODE, RESPONSE_CODE_SUCCESS);
                }

                //check thue bao nay da ban kit hay chua
                ResultSet rsStockKit = null;
                PreparedStatement prestStockKit = null;
                try {
                    String sqlStockKit = "SELECT * FROM  stock_kit WHERE sub_id = ? AND status = 1";
                    System.out.println(sqlStockKit);
                    prestStockKit = session.connection().prepareStatement(sqlStockKit);
                    // With no subscriber row, NULL is bound; NULL never equals sub_id in SQL, so
                    // the kit query finds nothing and the not-found code stands.
                    if (subId != null) {
                        prestStockKit.setLong(1, subId);
                    } else {
                        prestStockKit.setNull(1, Types.NUMERIC);
                    }
                    rsStockKit = prestStockKit.executeQuery();
                    if (rsStockKit.next()) {
                        response.set(RESPONSE_CODE, "register.kit.not.sell");
                    }
                } catch (Exception exStockKit) {
                    // A failing kit query is treated as a kit sale problem, not as a general
                    // error.
                    exStockKit.printStackTrace();
                    response.set(RESPONSE_CODE, "register.kit.not.sell");
                } finally {
                    BaseDAO.close(prestStockKit);
                    BaseDAO.close(rsStockKit);
                }

            } else {
                response.set(RESPONSE_CODE, "register.cm.err");
            }
        } catch (Exception ex) {
            response.set(RESPONSE_CODE, "register.cm.err");
            ex.printStackTrace();
        } finally {
            BaseDAO.close(stmt);
            BaseDAO.close(rs);
        }
        return response;
    }

    /**
     * @param actStatus
     * @return ham kiem tra da duoc active hay chua 03: chua active >= 3:da
     * active
     */
    public String checkActStatus(String actStatus) {
        String configActStatus = "";

        try {

            configActStatus = ResourceBundleUtils.getResource(Constant.CONFIG_LIST_FILE, "regcus.actstatus.notAllow");

        } catch (Exception e) {
            e.printStackTrace();
            configActStatus = "";
        }

        if (ACT_STATUS_PRE_DEFAULT.equals(actStatus)) {
            if (configActStatus.indexOf(actStatus) >= 0) {
                return "register.not.active.status.not.allow";
            }

        } else {
            if (configActStatus.indexOf(actStatus) >= 0) {
                return "register.active.status.not.allow";
            }
        }
        return null;
    }

    /**
     * Counts sub_mb rows linked through sub_id_no to the document whose product_code equals the
     * trimmed productCode. It returns true as soon as the count reaches maxNumofUse, so a limit of
     * 2 stops at the second match. With a limit of zero or less, any single match returns true,
     * while no match returns false. sub_id_no status is not filtered, and exceptions are printed
     * and rethrown.
     */
    boolean checkIdNoRegisteredProduct(Session session, String idNo, String productCode, int maxNumofUse) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            //get cac isdn ma thue bao da dang ky (thue ca so mobile)
            String sql = "select product_code from  sub_mb s where exists (SELECT 1 FROM  sub_id_no WHERE id_no = ? and sub_id = s.sub_id)";

            stmt = session.connection().prepareStatement(sql);
            stmt.setString(1, idNo);
            rs = stmt.executeQuery();
            int count = 0;
            String currProductCode;
            if (rs != null) {
                while (rs.next()) {
                    currProductCode = rs.getString(1);
                    if (currProductCode != null && currProductCode.equals(productCode.trim())) {
                        count++;
                        if (count >= maxNumofUse) {
                            return true;
                        }

                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            BaseDAO.close(stmt);
            BaseDAO.close(rs);
        }
        return false;
    }


    /**
     * Insert vao bang SUB_ID_NO
     */
    public ViettelService insertSubIdNo(Session session, Long subId, Long actionAuditId, ViettelService request, Date nowDate) throws Exception {
        ViettelService response = new ViettelService();
        PreparedStatement stmt = null;
        try {
            Timestamp javaSqlStaDatetime = new Timestamp(nowDate.getTime());
            String insert = "insert into sub_id_no(SUB_ID, ISDN, ID_NO, APP, STA_DATETIME, STATUS ) values (?, ?, ?, ?, ?, ?)";
            stmt = session.connection().prepareStatement(insert);
            stmt.setLong(1, subId);
            stmt.setString(2, request.get(ISDN).toString());
            stmt.setString(3, request.get(ID_NO).toString());
            stmt.setString(4, "USSD");
            stmt.setTimestamp(5, javaSqlStaDatetime);
            stmt.setLong(6, Constant.STATUS_DEFAULT);
            stmt.execute();
            stmt.close();
            logAuditDetail(session, subId, actionAuditId, "SUB_ID_NO", "SUB_ID", null, subId.toString(), nowDate);
            response.set(RESPONSE_CODE, RESPONSE_CODE_SUCCESS);
            response.set(DESCRIPTION, "");
        } catch (Exception ex) {
            response.set(RESPONSE_CODE, RESPONSE_CODE_FAILT);
            response.set(DESCRIPTION, "Loi");
            ex.printStackTrace();
        } finally {
            BaseDAO.close(stmt);
        }
        return response;

    }

    /**
     * Insert vao bang SUB_MB_ACTIVE_SUBFILE_CTV
     *
     * @param session
     * @param subId
     * @param actionAuditId
     * @param request
     * @param nowDate
     * @param channel
     * @return
     * @throws Exception
     */
    public ViettelService insertSubMbActiveSubfile(Session session, Long subId, Long actionAuditId, ViettelService request, Date nowDate, String channel) throws Exception {

        ViettelService response = new ViettelService();
        PreparedStatement stmt = null;
        try {
            Timestamp javaSqlStaDatetime = new Timestamp(nowDate.getTime());
            String insert = "INSERT INTO sub_mb_active_subfile_ctv(sub_id, isdn, create_date, process_status, shop_code, user_name, channel, bonus_status) VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";
            stmt = session.connection().prepareStatement(insert);
            stmt.setLong(1, subId);
            stmt.setString(2, request.get(ISDN).toString());
            stmt.setTimestamp(3, javaSqlStaDatetime);
            stmt.setLong(4, Constant.SUBMB_PROCESS_STATUS);
            stmt.setString(5, request.get(SHOP_CODE) != null ? request.get(SHOP_CODE).toString() : "");
            stmt.setString(6, request.get("SENDER").toString());
            stmt.setString(7, channel);
            if (channel != null && channel.equals(Constant.SUB_MB_ACTIVE_CHANNEL_SMS)) {
                stmt.setLong(8, Constant.BONUS_STATUS_BL_FINISH);
            } else {
                stmt.setLong(8, Constant.BONUS_STATUS_BL);
            }
            stmt.execute();
            stmt.close();
            logAuditDetail(session, subId, actionAuditId, "SUB_MB_ACTIVE_SUBFILE_CTV", "SUB_ID", null, subId.toString(), nowDate);
            response.set(RESPONSE_CODE, RESPONSE_CODE_SUCCESS);
            response.set(DESCRIPTION, "");
        } catch (Exception ex) {
            response.set(RESPONSE_CODE, RESPONSE_CODE_FAILT);
            response.set(DESCRIPTION, "Loi");
            return response;
        } finally {
            BaseDAO.close(stmt);
        }
        return response;
    }

    /**
     * Lay reason id tu reason code
     *
     * @param session
     * @param reasonCode
     * @param reasonType
     * @return
     * @throws Exception
     */
    public static Long getReasonIdByTypeAndCode(Session session, String reasonCode, String reasonType) throws Exception {
        Long reasonId = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        //lay reason id
        try {
            String sqlReason = "select reason_id from Reason r where r.type = ? and r.code = ? and r.status = 1 ";
            stmt = session.connection().prepareStatement(sqlReason);
            stmt.setString(1, reasonType.trim());
            stmt.setString(2, reasonCode.trim());
            rs = stmt.executeQuery();
            if (rs.next()) {
                reasonId = rs.getLong("REASON_ID");
            }
            rs.close();
            stmt.close();
            return reasonId;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            BaseDAO.close(stmt);
            BaseDAO.close(rs);
        }

    }

    /**
     * Write log action audit for transactions
     *
     * @param session
     * @param userName
     * @param shopCode
     * @param actionAuditId
     * @param pkId
     * @param pkType
     * @param reasonId
     * @param actionCode
     * @param logDescription
     * @throws Exception
     */
    public static void logActionAudit(Session session, String userName, String shopCode, Long actionAuditId, Long pkId, String pkType, Long reasonId, String actionCode, String logDescription, Date nowDate)
            throws Exception {
        //insert action_audit
        PreparedStatement stmtState = null;
        try {

            String insertActionLogQuery = "INSERT INTO ACTION_AUDIT(action_audit_id,issue_datetime,action_code,reason_id,shop_code,"
                    + "user_name,pk_type,pk_id,ip,description,valid) "
                    + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            stmtState = session.connection().prepareStatement(insertActionLogQuery);
            stmtState.setLong(1, actionAuditId);
            Timestamp javaSqlStaDatetime = new Timestamp(nowDate.getTime());
            stmtState.setTimestamp(2, javaSqlStaDatetime);
            stmtState.setString(3, actionCode);
            stmtState.setLong(4, reasonId);
            stmtState.setString(5, shopCode);
            stmtState.setString(6, userName);
            stmtState.setString(7, pkType);
            stmtState.setLong(8, pkId);
            stmtState.setString(9, Constant.IP_CTV_SYSTEM);
            stmtState.setString(10, logDescription);
            stmtState.setLong(11, 1L);
            stmtState.execute();
            stmtState.close();
        } catch (Exception e) {
            throw e;
        } finally {
            BaseDAO.close(stmtState);
        }
    }

    // Lay reason id tu reason code
    public static Long getReasonIdByCode(Connection connection, String reasonCode) throws Exception {
        Long reasonId = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        //lay reason id
        try {
            String sqlReason = "select reason_id from Reason r where r.code = ? and r.status = 1 ";
            stmt = connection.prepareStatement(sqlReason);
            stmt.setString(1, reasonCode.trim());
            rs = stmt.executeQuery();
            if (rs.next()) {
                reasonId = rs.getLong("REASON_ID");
            }
            rs.close();
            stmt.close();
            return reasonId;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            BaseDAO.close(stmt);
            BaseDAO.close(rs);
        }

    }

}
