/*
 * Sends balance, top-up and status requests for one MSISDN over a single ObjectClientChannel held
 * in a static field and shared by every instance. Each public method first makes sure the channel
 * exists, either from the ProvisioningPort it receives or, when that port is incomplete, from an
 * encrypted connection file. It then builds a ViettelService message of type 1900 with a process
 * code, sends it and maps the reply into a result bean. Exceptions are caught inside each method,
 * which returns an empty or partly filled bean or one carrying a LIB error code instead.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.common.ObjectClientChannel;
import com.jalrolix.common.ViettelService;
import com.jalrolix.common.util.DateTimeUtils;
import com.jalrolix.common.util.EncryptDecryptUtils;
import com.jalrolix.lib.database.config.ConfigParam;
import com.jalrolix.lib.provisioning.database.client.bean.BalanceInfo;
import com.jalrolix.lib.provisioning.database.client.bean.CommonResult;
import com.jalrolix.lib.provisioning.database.client.bean.ProvisioningPort;
import com.jalrolix.lib.provisioning.database.client.bean.ResultRechargeAnypay;
import com.jalrolix.lib.provisioning.database.client.bean.SubInfo;
import com.jalrolix.lib.sm.common.util.DataUtil;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

public class WebServiceProvisioningDAO {

    /**
     * Created once by the synchronized startConnect and never replaced, so the first host, port
     * and credentials used win and any port passed later is ignored.
     */
    private static ObjectClientChannel channel;
    private static final String PAYMENT_ID = "PAYMENT_ID";
    private static final String SEQUENCE_ID = "SEQUENCEID";
    /**
     * Process code for rechargeAnypay; the balance and status queries send 000003 directly.
     */
    private static final String PROCESS_CODE_CHARGE = "000016";
    private static final String CHARGE_IN_AMOUNT = "AMOUNT";
    private static final String CHARGE_OUT_ACCOUNT_LIST = "ACCOUNT_TYPE_LIST";
    private static final String CHARGE_OUT_AMOUNT_LIST = "BALANCE_LIST";
    private static final String CHARGE_OUT_DAY_LIST = "CHARGE_TIME";
    private static final String ACCOUNT_TYPE_LIST = "ACCOUNT_TYPE_LIST";
    private static final String BALANCE_DESC_LIST = "BALANCE_DESC_LIST";
    private static final String BALANCE_LIST = "BALANCE_LIST";
    private static final String EXPIRE_TIME_LIST = "EXPIRE_TIME_LIST";
    private static final String ACTIVE_STOP = "ACTIVE_STOP";

    /**
     * Returns a SubInfo that is never null; on failure it comes back empty or only partly filled.
     */
    public SubInfo getBalanceInfo(ProvisioningPort port, String msisdn) throws Exception {
        SubInfo subInfo = new SubInfo();
        try {
            // A port is used only when ip, user name and password are non-null and the port number
            // is non-zero; otherwise the connection file supplies the settings.
            if (port != null && port.getIp() != null && port.getUserName() != null && port.getPassword() != null && port.getPort() != 0) {
                startConnect(port.getIp(), port.getPort(), port.getUserName(), port.getPassword(), true, true);
            } else {
                startConnect();
            }
            if (channel == null) {
                //RETURN
                return subInfo;
            }
            List<BalanceInfo> balanceInfoList = new ArrayList<>();
            // With provisioning checks off, no request is sent and fixed balances 50, 100 and 150
            // for accounts 1001, 1002 and 1003 are returned with the current time as expiry; the
            // channel must still exist to reach this point.
            if (!ConfigParam.CHECK_PROVISIONING) {
                String[] accounts = "1001&1002&1003".split("&");
                String[] balances = "50&100&150".split("&");
                Date expiryDate = new Date();
                for (int i = 0; i < accounts.length; i++) {
                    Double balance = Double.parseDouble(balances[i]);
                    balanceInfoList.add(new BalanceInfo(accounts[i], balance, null));
                }
                subInfo.setLstBalance(balanceInfoList);
                subInfo.setMsisdn(msisdn);
                subInfo.setExpiryDate(expiryDate);
                return subInfo;
            }
            //Tao ban tin gui qua provisioning
            ViettelService request = new ViettelService();
            request.setMessageType("1900");
            request.setProcessCode("000003");
            request.set("MSISDN", msisdn);
            ViettelService response = (ViettelService) channel.send(request);
            if (response.get("responseCode") == null || !response.get("responseCode").toString().equals("0")) {
                //RETURN
                return subInfo;
            }
            //Convert
            String[] accountMinus = ConfigParam.ACCOUNT_MINUS.split("&");
            HashMap<String, Double> divisorByAccount = new HashMap<>();
            for (int i = 0; i < accountMinus.length; i++) {
                divisorByAccount.put(accountMinus[i].split(":")[0], Double.valueOf(accountMinus[i].split(":")[1]));
            }
            String listBalanceId = (String) response.get(ACCOUNT_TYPE_LIST);
            String listBalanceTypes = (String) response.get(BALANCE_DESC_LIST);
            String listBalances = (String) response.get(BALANCE_LIST);
            String activeStop = (String) response.get(ACTIVE_STOP);
            String[] balanceIds = listBalanceId.split("&");
            String[] balanceTypes = listBalanceTypes.split("&");
            String[] balances = listBalances.split("&");
            // The id, description and balance lists must have the same number of '&'-separated
            // entries, otherwise subInfo is returned without balances.
            if (listBalanceId == null || balanceTypes == null || balances == null || balanceTypes.length != balances.length || balanceIds.length != balances.length) {
                //RETURN
                return subInfo;
            }
            // Each raw balance is divided by the divisor for the id at the same position, so raw
            // 5000 with divisor 100 gives 50.0; an id with no divisor in ACCOUNT_MINUS throws, and
            // the catch returns subInfo without balances.
            for (int i = 0; i < balanceTypes.length; i++) {
                Double balance = Double.parseDouble(balances[i]);
                balance = balance / divisorByAccount.get(balanceIds[i]);
                balanceInfoList.add(new BalanceInfo(balanceTypes[i], balance, null));
                // The main balance is set from the entry whose description, not account id, equals
                // 2000.
                if (balanceTypes[i].equals("2000")) {
                    subInfo.setBalance(balance);
                }
            }
            subInfo.setLstBalance(balanceInfoList);
            subInfo.setMsisdn(msisdn);
            // ACTIVE_STOP is parsed as a yyyyMMdd date string.
            subInfo.setExpiryDate(DateTimeUtils.convertStringToTime(activeStop, "yyyyMMdd"));
        } catch (Exception ex) {
            ex.printStackTrace();
            //RETURN
            return subInfo;
        }
        //RETURN
        return subInfo;
    }

    /**
     * Returns errorCode "0" with the transaction id on success; LIB.200024 when no channel exists
     * or sending throws, LIB.200025 for a null reply or a non-zero responseCode, and LIB.200023
     * for any other exception, such as a null amount.
     */
    public ResultRechargeAnypay rechargeAnypay(ProvisioningPort port, String msisdn, Double amount) throws Exception {
        ResultRechargeAnypay result = new ResultRechargeAnypay();
        try {
            if (port != null && port.getIp() != null && port.getUserName() != null && port.getPassword() != null && port.getPort() != 0) {
                startConnect(port.getIp(), port.getPort(), port.getUserName(), port.getPassword(), true, true);
            } else {
                startConnect();
            }
            if (channel == null) {
                result.setErrorCode("LIB.200024");
                result.setErrorDesc("Loi. Khong gui lenh nap tien duoc len Provisioning");
                return result;
            }
            //tạo ban tin nạp tiền trả trước
            ViettelService request = new ViettelService();
            request.setMessageType("1900");
            request.setProcessCode(PROCESS_CODE_CHARGE);
            // Unlike the balance and status queries, the MSISDN is normalized with
            // getStardardIsdnToIN before sending.
            request.set("MSISDN", DataUtil.getStardardIsdnToIN(msisdn));
            // The amount is truncated to a whole number, so 12.7 is sent as 12, while the balances
            // array below keeps the full value as the text "12.7".
            request.set("VALUE", amount.longValue());

            ViettelService response = null;
            try {
                System.out.println("start send request");
                response = (ViettelService) channel.send(request);
                System.out.println("response : " + response);
            } catch (Exception ex) {
                ex.printStackTrace();
                result.setErrorCode("LIB.200024");
                result.setErrorDesc("Loi. Khong gui lenh nap tien duoc len Provisioning : " + ex.getMessage());
                return result;
            }
            if (response == null) {
                result.setErrorCode("LIB.200025");
                result.setErrorDesc("Loi. Gui lenh nap tien ket qua tra ve NULL!");
                return result;
            }
            if (response.get("responseCode") == null || !response.get("responseCode").toString().equals("0")) {
                result.setErrorCode("LIB.200025");
                result.setErrorDesc("Loi. Gui lenh nap tien ket qua tra ve NULL!");
                return result;
            }
            // SEQUENCEID from the reply becomes inTransId, or null when absent.
            String inTransId = response.get(SEQUENCE_ID) != null ? response.get(SEQUENCE_ID).toString() : null;
            // The reported result is a single account "1" credited with the requested amount, not
            // values read from the reply.
            String[] accounts = new String[1];
            accounts[0] = "1";
            String[] balances = new String[1];
            balances[0] = amount.toString();
            if (accounts.length != balances.length) {
                result.setErrorCode("LIB.200026");
                result.setErrorDesc("Loi. So luong tai khoan khong hop le!");
                return result;
            }
            result.setInTransId(inTransId);
            result.setAccounts(accounts);
            result.setBalances(balances);
            result.setErrorCode("0");
            result.setErrorDesc("Nap tien tong dai thanh cong!");
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            result.setErrorCode("LIB.200023");
            result.setErrorDesc("Loi. Khong cong duoc tien vao tai khoan tra truoc tren OCS : " + ex.getMessage());
            return result;
        }
    }

    /**
     * getExchangeConnectionConfig always returns one row; a row left with null fields makes
     * parseInt throw, and the calling public method catches it.
     */
    private void startConnect() {
        String[][] lstProConnect = getExchangeConnectionConfig();
        // only the first configured connection is used
        if (lstProConnect.length > 0) {
            String[] connection = lstProConnect[0];
            startConnect(connection[0], Integer.parseInt(connection[1]), connection[2], connection[3], true, true);
        }
    }

    private static synchronized void startConnect(String ip, int port, String userName, String password, boolean isSyn, boolean isRetry) {
        // Only the first call creates the channel, also when several threads start at once; isSyn
        // and isRetry are passed to ObjectClientChannel unchanged.
        if (channel == null) {
            channel = new ObjectClientChannel(ip, port, userName, password,
                    isSyn, isRetry);
        }
    }

    /**
     * Reads the tctlib_config bundle, decrypts the file named by its anypay_exchg_url key and
     * fills one row of host, port, user name and password; on an error, fields not yet read stay
     * null.
     */
    private String[][] getExchangeConnectionConfig() {
        String[][] lstProConnect = new String[1][4];
        try {
            ResourceBundle rscBoundle
                    = ResourceBundle.getBundle("tctlib_config");
            String decryptString = "";
            // With CHANNEL equal to 1 the key names a class-path resource; otherwise it is a
            // URL-encoded file path that is decoded first.
            if (ConfigParam.CHANNEL.equals(1L)) {
                URL file = Thread.currentThread().getContextClassLoader()
                        .getResource(rscBoundle.getString("anypay_exchg_url"));
                decryptString = EncryptDecryptUtils.decryptFile(file.getPath());
            } else {
                decryptString = EncryptDecryptUtils.decryptFile(
                        URLDecoder.decode(rscBoundle.getString("anypay_exchg_url")));
            }

            // Lines are split on CRLF and only a line with exactly one '=' is used, its position
            // giving its meaning: the first holds host:port, the second the user name, the third
            // the password. For example a first line "url=h:9000" gives host h and port "9000".
            String appProperties[] = decryptString.split("\r\n");
            String[] property;
            for (int i = 0; i < appProperties.length; ++i) {
                property = appProperties[i].split("=");
                if (property.length == 2) {
                    System.out.println(property[0]);
                    if (i == 0) {
                        String[] urlPort = property[1].split(":");
                        lstProConnect[0][0] = urlPort[0];
                        lstProConnect[0][1] = urlPort[1];
                    }
                    if (i == 1) {
                        lstProConnect[0][2] = property[1];
                    }
                    if (i == 2) {
                        lstProConnect[0][3] = property[1];
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lstProConnect;
    }

    /**
     * Sends the same query as getBalanceInfo but keeps only SUBSCRIBER_STATUS; on success
     * errorCode stays unset, a non-zero responseCode is copied into errorCode with any
     * description, and no reply or a failure gives LIB.200024.
     */
    public CommonResult getOCSStatusSub(ProvisioningPort port, String msisdn) {
        CommonResult result = new CommonResult();
        try {
            if (port != null && port.getIp() != null && port.getUserName() != null && port.getPassword() != null && port.getPort() != 0) {
                startConnect(port.getIp(), port.getPort(), port.getUserName(), port.getPassword(), true, true);
            } else {
                startConnect();
            }
            if (channel == null) {
                result.setErrorCode("LIB.200024");
                result.setErrorDesc("Loi. Khong gui lenh nap tien duoc len Provisioning");
                return result;
            }
            ViettelService request = new ViettelService();
            ViettelService response = null;
            try {
                request.setMessageType("1900");
                request.setProcessCode("000003");
                request.set("MSISDN", msisdn);
                response = (ViettelService) channel.send(request);
                if (response == null || response.get("responseCode") == null) {
                    result.setErrorCode("LIB.200024");
                    result.setErrorDesc("Loi. Khong gui lenh nap tien duoc len Provisioning : ");
                } else if (response.get("responseCode").toString().equals("0")) {
                    result.setStatus((String) response.get("SUBSCRIBER_STATUS"));
                } else {
                    result.setErrorCode(response.get("responseCode").toString());
                    if (response.get("description") != null) {
                        result.setErrorDesc(response.get("description").toString());
                    }
                }

            } catch (Exception ex) {
                result.setErrorCode("LIB.200024");
                result.setErrorDesc("Loi. Khong gui lenh nap tien duoc len Provisioning : " + ex.getMessage());
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result.setErrorCode("LIB.200024");
            result.setErrorDesc("Loi. Khong gui lenh nap tien duoc len Provisioning");
        }

        return result;
    }

    /**
     * Manual entry point: reads the connection file, then queries the status of one number over
     * the default connection because the port is null.
     */
    public static void main(String[] args) {
        WebServiceProvisioningDAO proDAO = new WebServiceProvisioningDAO();
        proDAO.getExchangeConnectionConfig();
        proDAO.getOCSStatusSub(null, "912345678");
    }
}
