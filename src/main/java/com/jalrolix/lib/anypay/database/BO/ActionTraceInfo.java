package com.jalrolix.lib.anypay.database.BO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * bo trace log.
 */
public class ActionTraceInfo {
    /**
     * Primitive fields here (prepaid, the time stamps, processCount) start as false or 0 and never
     * return null; the boxed, BigDecimal, String and Date fields start as null.
     */
    private boolean prepaid;
    private Long amount;
    private Long contractId;
    private    String actionId;
    /**
     * BigDecimal here but Long in TransReload, so copying between the two needs a conversion.
     */
    private BigDecimal transId;
    //time in for execute run execute action-group
    private long timeInGroupExec;
    //time out for execute run execute action-group
    private long timeOutGroupExec;
    //time in for execute get data from view dic_action
    private long timeInDb;
    // time in for execute process action from db
    private long timeInDbExchg;
    //time out for execute process action from db
    private long timeOutDbExchg;
    //time in for execute process call exchange
    private long timeInExchgDb;
    //time out for execute process call exchange
    private long timeOutExchgDb;
    //time for eccnd truc tiep
    private long timeCompleted;
    // so isdn A
    private String sourceMsisdn;
    // so isdn B
    private String targetMsisdn;
    // tong amount cua transdetail
    private BigDecimal transAmount;
    // number of process for anypay
    private int processCount;
    // cbmid agent has source msisdn
    private BigDecimal sourceAccountId;
    private BigDecimal inTransId;
    /**
     * code responese from exchng -> luong msg 300.
     */
    private String inResponeCode;
    /**
     * code responese from exchng (code tra ve cho usser).
     */
    private String inDescription;
    private String inBalances;
    private String inAccounts;
    private String inDays;
    private Long isHomenume;
    private Long inStatus;

    //request
    private String inRequest;
    //response
    private String inResponse;
    /*
     * short request nhu luong A
     * short response nhu co su tham gia cua exchng
     */
    private String inShortRequest;
    private String inShortRespone;
    /**
     * Stored values, not derived from the time stamps; no method in this class fills them from
     * getMinusSpec.
     */
    private BigDecimal inDuration;
    private Date createDate;
    private BigDecimal durationAnypay;
    private String anypayError;
    /**
     * msg in.
     */
    private String smsIn;
    /**
     * msg notify cho customer.
     */
    private String smsCust;
    /**
     * msg cho agent.
     */
    private String smsAgent;
    private String language;

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getContractId() {
        return contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    /**
     * Non-negative difference timeOut - timeIn, floored at 0. Returns 0 when either stamp is
     * negative or timeOut is earlier than timeIn; e.g. (1500, 1200) gives 300 and (1200, 1500)
     * gives 0. An unset stamp is 0, which is not negative, so an unset timeIn with timeOut 1500
     * gives 1500.
     */
    public static long getMinusSpec(final long timeOut, final long timeIn) {
        if (timeOut < 0L || timeIn < 0L) {
            return 0L;
        }
        else if (timeOut - timeIn < 0L) {
            return 0L;
        }
        else {
            return timeOut - timeIn;
        }
    }

    /**
     * Time for dicItem process.
     */
    public long getCompleteTime() {
        // Reads the same group-exec pair as getGroupExcTime and so returns the same value;
        // timeCompleted is read only by getTotalTime.
        return getMinusSpec(getTimeOutGroupExec(), getTimeInGroupExec());
    }

    /**
     * get time for group execute = end group execute - start group execute.
     * @return timeEnd - timeStart group execute
     */
    public long getGroupExcTime() {
        return getMinusSpec(getTimeOutGroupExec(), getTimeInGroupExec());
    }

    /**
     * get time for init process = endInit(db) - start group execute.
     * @return time init
     */
    public long getInitTime() {
        // Group start to timeInDb; 0 while timeInDb is unset and the group start is set.
        return getMinusSpec(getTimeInDb(), getTimeInGroupExec());
    }

    /**
     * get time group db exchange = end db - start db exchange.
     * @return time db exchange
     */
    public long getGroupDbExchg() {
        // 0 until timeOutDbExchg is stamped at or after timeInDbExchg.
        return getMinusSpec(getTimeOutDbExchg(), getTimeInDbExchg());
    }

    /**
     * get time exchg = endexchg - db.
     * @return time exchange
     */
    public long getExchgTime() {
        // Starts at timeOutDbExchg, where getGroupDbExchg ends, and ends at timeInExchgDb, so the
        // exchange stamp must be set after the db exchange ends or this gives 0.
        return getMinusSpec(getTimeInExchgDb(), getTimeOutDbExchg());
    }

    /**
     * get total time = timeEnd - timeStart.
     * @return total time send to exchange
     */
    public long getTotalTime() {
        // Group start to timeCompleted; 0 if timeCompleted is unset while the group start is set.
        return getMinusSpec(getTimeCompleted(), getTimeInGroupExec());
    }

    public String getSmsAgent() {
        return smsAgent;
    }

    public void setSmsAgent(String smsAgent) {
        this.smsAgent = smsAgent;
    }

    public String getSmsCust() {
        return smsCust;
    }

    public void setSmsCust(String smsCust) {
        this.smsCust = smsCust;
    }

    public String getSmsIn() {
        return smsIn;
    }

    public void setSmsIn(String smsIn) {
        this.smsIn = smsIn;
    }

    public String getInShortRequest() {
        return inShortRequest;
    }

    public void setInShortRequest(String inShortRequest) {
        this.inShortRequest = inShortRequest;
    }

    public String getInShortRespone() {
        return inShortRespone;
    }

    public void setInShortRespone(String inShortRespone) {
        this.inShortRespone = inShortRespone;
    }

    public String getAnypayError() {
        return anypayError;
    }

    public void setAnypayError(String anypayError) {
        this.anypayError = anypayError;
    }

    public BigDecimal getDurationAnypay() {
        return durationAnypay;
    }

    public void setDurationAnypay(BigDecimal durationAnypay) {
        this.durationAnypay = durationAnypay;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Keeps the caller's Date instance, so later changes to it show through getCreateDate.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public BigDecimal getInDuration() {
        return inDuration;
    }

    public void setInDuration(BigDecimal inDuration) {
        this.inDuration = inDuration;
    }

    public String getInRequest() {
        return inRequest;
    }

    public void setInRequest(String inRequest) {
        this.inRequest = inRequest;
    }

    public String getInResponse() {
        return inResponse;
    }

    public void setInResponse(String inResponse) {
        this.inResponse = inResponse;
    }

    public String getInAccounts() {
        return inAccounts;
    }

    public void setInAccounts(String inAccounts) {
        this.inAccounts = inAccounts;
    }

    public String getInBalances() {
        return inBalances;
    }

    public void setInBalances(String inBalances) {
        this.inBalances = inBalances;
    }

    public String getInDays() {
        return inDays;
    }

    public void setInDays(String inDays) {
        this.inDays = inDays;
    }

    public String getInDescription() {
        return inDescription;
    }

    public void setInDescription(String inDescription) {
        this.inDescription = inDescription;
    }

    public String getInResponeCode() {
        return inResponeCode;
    }

    public void setInResponeCode(String inResponeCode) {
        this.inResponeCode = inResponeCode;
    }

    public Long getInStatus() {
        return inStatus;
    }

    public void setInStatus(Long inStatus) {
        this.inStatus = inStatus;
    }

    public BigDecimal getInTransId() {
        return inTransId;
    }

    public void setInTransId(BigDecimal inTransId) {
        this.inTransId = inTransId;
    }

    public Long getIsHomenume() {
        return isHomenume;
    }

    public void setIsHomenume(Long isHomenume) {
        this.isHomenume = isHomenume;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public BigDecimal getTransId() {
        return transId;
    }

    public void setTransId(BigDecimal transId) {
        this.transId = transId;
    }

    public int getProcessCount() {
        return processCount;
    }

    public void setProcessCount(int processCount) {
        this.processCount = processCount;
    }

    public BigDecimal getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(BigDecimal sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public String getSourceMsisdn() {
        return sourceMsisdn;
    }

    public void setSourceMsisdn(String sourceMsisdn) {
        this.sourceMsisdn = sourceMsisdn;
    }

    public String getTargetMsisdn() {
        return targetMsisdn;
    }

    public void setTargetMsisdn(String targetMsisdn) {
        this.targetMsisdn = targetMsisdn;
    }

    public BigDecimal getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(BigDecimal transAmount) {
        this.transAmount = transAmount;
    }

    public long getTimeCompleted() {
        return timeCompleted;
    }

    public void setTimeCompleted(long timeCompleted) {
        this.timeCompleted = timeCompleted;
    }

    public long getTimeInDb() {
        return timeInDb;
    }

    public void setTimeInDb(long timeInDb) {
        this.timeInDb = timeInDb;
    }

    public long getTimeInDbExchg() {
        return timeInDbExchg;
    }

    public void setTimeInDbExchg(long timeInDbExchg) {
        this.timeInDbExchg = timeInDbExchg;
    }

    public long getTimeInExchgDb() {
        return timeInExchgDb;
    }

    public void setTimeInExchgDb(long timeInExchgDb) {
        this.timeInExchgDb = timeInExchgDb;
    }

    public long getTimeInGroupExec() {
        return timeInGroupExec;
    }

    public void setTimeInGroupExec(long timeInGroupExec) {
        this.timeInGroupExec = timeInGroupExec;
    }

    public long getTimeOutDbExchg() {
        return timeOutDbExchg;
    }

    public void setTimeOutDbExchg(long timeOutDbExchg) {
        this.timeOutDbExchg = timeOutDbExchg;
    }

    public long getTimeOutExchgDb() {
        return timeOutExchgDb;
    }

    public void setTimeOutExchgDb(long timeOutExchgDb) {
        this.timeOutExchgDb = timeOutExchgDb;
    }

    public long getTimeOutGroupExec() {
        return timeOutGroupExec;
    }

    public void setTimeOutGroupExec(long timeOutGroupExec) {
        this.timeOutGroupExec = timeOutGroupExec;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }       
}
