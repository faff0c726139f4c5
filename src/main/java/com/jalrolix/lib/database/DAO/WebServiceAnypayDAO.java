/*
 * Records a completed AnyPay recharge in the anypay database through plain JDBC on the Hibernate
 * session's connection. saveTransaction drives the flow: it fills defaults on the TransReload,
 * inserts it via saveTransReload (which assigns ids and database timestamps), and copies the
 * resulting trans id onto the result. It then writes one detail row per account returned by the
 * recharge and queues notification rows in send_sms. All inserts share the caller's session and
 * transaction, and nothing in this class commits or rolls back. Any failure in saveTransaction
 * becomes an error code on the result rather than an exception.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.lib.anypay.common.Constant;
import com.jalrolix.lib.anypay.database.BO.SendSms;
import com.jalrolix.lib.anypay.database.BO.TransReload;
import com.jalrolix.lib.anypay.database.BO.TransReloadDetail;
import com.jalrolix.lib.database.config.ConfigParam;
import com.jalrolix.lib.provisioning.database.client.bean.ResultRechargeAnypay;
import com.jalrolix.lib.sm.common.util.DateTimeUtils;
import com.jalrolix.lib.sm.common.util.NumberUtils;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.hibernate.Session;

public class WebServiceAnypayDAO extends BaseDAO {

    /** Vi chính của tổng công ty dành cho goi AnyPay*/
    private static final String IN_HP_MAIN_BALANCE_ID = "2000";
    /** hằng số 10000*/
    private static final String NUMBER_ANYPAY = "10000";

    /**
     * Mutates both tr and resultRechargeAnypay and returns the same result object. On failure it
     * carries error code LIB.200027; otherwise its error fields are left as they came in.
     */
    public ResultRechargeAnypay saveTransaction(Session anypaySession,
            ResultRechargeAnypay resultRechargeAnypay, TransReload tr) throws Exception {
        try {
            if (resultRechargeAnypay.getInTransId() != null) {
                // The recharge system's transaction id, when present, becomes IN_TRANS_ID.
                // Otherwise saveTransReload later reuses TRANS_ID for it.
                tr.setInTransId(Long.valueOf(resultRechargeAnypay.getInTransId()));
            }

            if (tr.getSourceMsisdn() == null || tr.getSourceMsisdn().trim().equals("")) {
                // A blank source number is replaced by "0", which the SMS checks below treat the
                // same as having no source.
                tr.setSourceMsisdn("0");
            }

            // Must run before the loop and the SMS steps. It assigns transId from trans_seq when
            // missing and sets createDate, and both later steps read these values.
            saveTransReload(anypaySession, tr);

            resultRechargeAnypay.setTransId(tr.getTransId().toString());

            TransReloadDetail trd;


            // accounts and balances are parallel arrays: entry i of each forms one detail row, so
            // balances must be at least as long as accounts. Every row shares the header's trans
            // id, IN transaction id and create date.
            for (int i = 0; i < resultRechargeAnypay.getAccounts().length; i++) {
                trd = new TransReloadDetail();
                trd.setTransId(new BigDecimal(resultRechargeAnypay.getTransId()));
                trd.setInTransId(new BigDecimal(tr.getInTransId().longValue()));
                trd.setInBalanceId(new BigDecimal(resultRechargeAnypay.getAccounts()[i]));
                trd.setAmountChange(new BigDecimal(resultRechargeAnypay.getBalances()[i]));
                trd.setTransDate(tr.getCreateDate());

                saveTransReloadDetail(anypaySession, trd);
            }

            // The sending agent is notified only when the source number is set and is neither "0"
            // nor "9000". The param holds, separated by semicolons: formatted amount, target
            // number, create date as dd/MM/yyyy, and trans id.
            if (tr.getSourceMsisdn() != null && !tr.getSourceMsisdn().trim().equals("") && !tr.getSourceMsisdn().trim().equals("0") && !tr.getSourceMsisdn().trim().equals("9000")) {
                SendSms sendSmsToAgent = new SendSms();
                sendSmsToAgent.setTransId(tr.getTransId());
                sendSmsToAgent.setTransDate(tr.getCreateDate());
                sendSmsToAgent.setSourceAddress(NUMBER_ANYPAY);
                sendSmsToAgent.setTargetAddress(tr.getSourceMsisdn().trim());
                sendSmsToAgent.setMessage("10.anypay.200007");
                // The amount shown is tr's trans amount truncated to a whole number, not the
                // rate-scaled value stored in TRANS_RELOAD.
                sendSmsToAgent.setParam(NumberUtils.formatNumber(Long.valueOf(tr.getTransAmount().longValue())) + ";" + tr.getTargetMsisdn().trim() + ";" + DateTimeUtils.convertDateTimeToString(tr.getCreateDate(), "dd/MM/yyyy") + ";" + tr.getTransId().toString());
                saveSendSms(anypaySession, sendSmsToAgent);
            }
            // The target subscriber is always notified. The sender shown is the source number, or
            // a fixed label when the source is blank, "0" or equal to NUMBER_ANYPAY.
            SendSms sendSms = new SendSms();
            sendSms.setTransId(tr.getTransId());
            sendSms.setTransDate(tr.getCreateDate());
            sendSms.setSourceAddress(NUMBER_ANYPAY);
            sendSms.setTargetAddress(tr.getTargetMsisdn().trim());
            sendSms.setMessage("10.anypay.200008");

            // These exclusions differ from the agent check above. A source of "9000" still appears
            // as sender here, while a source of "10000" gets an agent message but is shown to the
            // target as the fixed label.
            if (tr.getSourceMsisdn() != null && !tr.getSourceMsisdn().trim().equals("") && !tr.getSourceMsisdn().trim().equals("0") && !tr.getSourceMsisdn().trim().equals(NUMBER_ANYPAY)) {
                sendSms.setParam(NumberUtils.formatNumber(Long.valueOf(tr.getTransAmount().longValue())) + ";" + tr.getSourceMsisdn().trim() + ";" + DateTimeUtils.convertDateTimeToString(tr.getCreateDate(), "dd/MM/yyyy") + ";" + tr.getTransId().toString());
            } else {
                sendSms.setParam(NumberUtils.formatNumber(Long.valueOf(tr.getTransAmount().longValue())) + ";Bitel;" + DateTimeUtils.convertDateTimeToString(tr.getCreateDate(), "dd/MM/yyyy") + ";" + tr.getTransId().toString());
            }

            saveSendSms(anypaySession, sendSms);
        } catch (Exception ex) {
            // Any failure, including in a single detail or SMS insert, is printed and reported
            // through the result. Rows already inserted stay in the caller's transaction.
            ex.printStackTrace();
            resultRechargeAnypay.setErrorCode("LIB.200027");
            resultRechargeAnypay.setErrorDesc("Loi. Khong luu duoc chi tiet giao dich nap tien!");
        }
        return resultRechargeAnypay;
    }

    /**
     * Completes tr with ids, type, status and dates, then inserts it. tr is updated in place, so
     * saveTransaction can read the assigned values afterwards.
     */
    private void saveTransReload(Session anypaySession, TransReload tr)
            throws Exception {
        PreparedStatement stmt = null;
        try {

            StringBuilder sql = new StringBuilder();

            if (tr.getTransId() == null) {
                tr.setTransId(getSequence(anypaySession, "trans_seq"));
            }

            // With no IN transaction id, the row points at itself: for example, trans id 500 gives
            // IN_TRANS_ID 500.
            if(tr.getInTransId() == null) {
                tr.setInTransId(tr.getTransId());
            }

            tr.setTransType("LOAD");

            // The create, last-modified and load dates all take one database time, so they are
            // equal on insert.
            tr.setCreateDate(getSysdate(anypaySession));
            tr.setLastModified(tr.getCreateDate());
            tr.setLoadDate(tr.getCreateDate());

            // Rows are always written as complete (status 3), and the configured channel is used
            // when none is given.
            tr.setProcessStatus(Constant.TRANS_COMPLETE);
            if (tr.getChannel() == null) {
                tr.setChannel(ConfigParam.CHANNEL);
            }

            // Seventeen placeholders are bound below in column order. ERR_CODE, both agent ids and
            // STOCK_TRANS_ID are written as null, AMOUNT_PROMOTION as 0 and PROCESS_COUNT as 1.
            sql.append("INSERT INTO TRANS_RELOAD ");
            sql.append("            (TRANS_ID, TRANS_TYPE, PROCESS_STATUS, CHANNEL, CREATE_DATE, LAST_MODIFIED, ");
            sql.append("             SOURCE_MSISDN, SOURCE_ACCOUNT_ID, SOURCE_CURR_BALANCE, ");
            sql.append("             TARGET_MSISDN, TARGET_ACCOUNT_ID, TARGET_CURR_BALANCE, ");
            sql.append("             TRANS_AMOUNT, ERR_CODE, ");
            sql.append("             SOURCE_AGENT_ID, DEST_AGENT_ID, ");
            sql.append("             AMOUNT_PROMOTION, ");
            sql.append("             SM_TRANS_ID, STOCK_SM_ID, STOCK_TRANS_ID, ");
            sql.append("             PROCESS_COUNT, IN_TRANS_ID, LOAD_DATE) ");
            sql.append("     VALUES (?, ?, ?, ?, ?, ?,  ");
            sql.append("     ?, ?, ?, ");
            sql.append("     ?, ?, ?, ");
            sql.append("     ?, null, ");
            sql.append("     null, null, ");
            sql.append("     0, ");
            sql.append("     ?, ?, null, ");
            sql.append("     1, ?, ?) ");

            stmt = anypaySession.connection().prepareStatement(sql.toString());

            int idx = 1;

            stmt.setLong(idx++, tr.getTransId());
            stmt.setString(idx++, tr.getTransType());
            stmt.setLong(idx++, tr.getProcessStatus());
            stmt.setLong(idx++, tr.getChannel());
            stmt.setTimestamp(idx++, new Timestamp(tr.getCreateDate().getTime()));
            stmt.setTimestamp(idx++, new Timestamp(tr.getLastModified().getTime()));

            stmt.setString(idx++, tr.getSourceMsisdn());

            // Each optional value advances idx in both branches, so later parameters keep their
            // positions.
            if (tr.getSourceAccountId() != null) {
                stmt.setLong(idx++, tr.getSourceAccountId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }

            if (tr.getSourceCurrBalance() != null) {
                stmt.setDouble(idx++, tr.getSourceCurrBalance());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }
            stmt.setString(idx++, tr.getTargetMsisdn());

            if (tr.getTargetAccountId() != null) {
                stmt.setLong(idx++, tr.getTargetAccountId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }

            if (tr.getTargetCurrBalance() != null) {
                stmt.setDouble(idx++, tr.getTargetCurrBalance());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }

            // The stored amount is the trans amount times AMOUNT_ANYPAY_RATE (10000.0), so an
            // amount of 5 is saved as 50000.0.
            stmt.setDouble(idx++, tr.getTransAmount()*Constant.AMOUNT_ANYPAY_RATE);

            if (tr.getSmTransId() != null) {
                stmt.setLong(idx++, tr.getSmTransId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }

            if (tr.getStockSmId() != null) {
                stmt.setLong(idx++, tr.getStockSmId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }

            stmt.setLong(idx++, tr.getInTransId());

            stmt.setTimestamp(idx++, new Timestamp(tr.getLoadDate().getTime()));

            stmt.execute();
        } catch (Exception ex) {
            // Errors are rethrown unchanged; the finally block still closes the statement.
            throw ex;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Inserts one trans_reload_detail row. trans_detail_id comes from its sequence, and
     * day_using_change is taken from trd as is.
     */
    private void saveTransReloadDetail(Session anypaySession,
            TransReloadDetail trd)
            throws Exception {
        PreparedStatement stmt = null;
        try {

            StringBuilder sql = new StringBuilder();

            sql.append("INSERT INTO trans_reload_detail ");
            sql.append("            (trans_id, in_trans_id, in_balance_id, trans_date, ");
            sql.append("             trans_detail_id, amount_change, day_using_change) ");
            sql.append("     VALUES (?, ?, ?, ?, trans_detail_id.NEXTVAL, ?, ?) ");

            stmt = anypaySession.connection().prepareStatement(sql.toString());

            stmt.setBigDecimal(1, trd.getTransId());
            stmt.setBigDecimal(2, trd.getInTransId());
            stmt.setBigDecimal(3, trd.getInBalanceId());
            stmt.setTimestamp(4, new Timestamp(trd.getTransDate().getTime()));
            stmt.setBigDecimal(5, trd.getAmountChange());
            stmt.setBigDecimal(6, trd.getDayUsingChange());

            stmt.execute();
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    private void saveSendSms(Session anypaySession, SendSms sendSms)
            throws Exception {
        PreparedStatement stmt = null;
        try {

            StringBuilder sql = new StringBuilder();

            sql.append("INSERT INTO send_sms ");
            sql.append("            (ID, trans_id, trans_date, source_address, ");
            sql.append("             target_address, MESSAGE, status, params) ");
            sql.append("     VALUES (send_sms_seq.NEXTVAL, ?, ?, ?, ?, ?, ?, ?) ");

            stmt = anypaySession.connection().prepareStatement(sql.toString());

            // A missing trans id is bound as an empty string instead of a number.
            if(sendSms.getTransId() != null) {
                stmt.setLong(1, sendSms.getTransId());
            }else {
                stmt.setString(1, "");
            }
            
            stmt.setTimestamp(2, new Timestamp(sendSms.getTransDate().getTime()));
            stmt.setString(3, sendSms.getSourceAddress());
            stmt.setString(4, sendSms.getTargetAddress());
            if (sendSms.getMessage() != null && !sendSms.getMessage().trim().equals("")) {
                stmt.setString(5, sendSms.getMessage().trim());
            } else {
                // empty message is stored as the text "null"
                stmt.setString(5, "null");
            }
            stmt.setLong(6, sendSms.getStatus());

            // Blank or missing params are stored as SQL NULL; otherwise the trimmed text is
            // stored.
            if (sendSms.getParam() != null && !sendSms.getParam().trim().equals("")) {
                stmt.setString(7, sendSms.getParam().trim());
            } else {
                stmt.setNull(7, java.sql.Types.NULL);
            }
            stmt.execute();
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }
}
