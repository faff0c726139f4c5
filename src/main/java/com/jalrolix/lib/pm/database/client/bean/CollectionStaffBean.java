/*
 * Carries the staff fields the collection-staff screens show: identity and contract details,
 * location, contact and device data, payment limit, deposit, group ancestry and display labels. It
 * has no behaviour of its own; each property is a String, Long or Date, all Serializable, so the
 * bean serializes whole. aliasToBean fills it by calling setters with whatever value the query
 * yields for each alias, so that value must already be of the property's type.
 */
package com.jalrolix.lib.pm.database.client.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Staff row for the screens of CollectionStaffDAO, filled by aliasToBean: each finder sets only
 * the properties it selects, the rest stay null. chargeBoard and tradeBranch are ids of the groups
 * above the staff's group (findCollectionStaffForViewDetail puts the staff's own group in
 * chargeBoard); staffTypeName, depositTypeName and collectionGroupName are looked-up labels.
 */
@SuppressWarnings("serial")
public class CollectionStaffBean implements Serializable {

    private Long collectionStaffId;
    private Long collectionGroupId;
    /**
     * collectionGroupName is a label beside collectionGroupId; setting the id does not refresh the
     * name, so a bean altered after loading can show the name of another group.
     */
    private String collectionGroupName;
    private String collectionStaffCode;
    private String name;
    private String status;
    private String username;
    private String idNo;
    private String idIssuePlace;
    /**
     * The three dates are stored by reference, so a caller that changes a Date it passed in also
     * changes this bean.
     */
    private Date idIssueDate;
    private Date birthday;
    private Date startDate;
    private String contractNo;
    private String address;
    private String sex;
    private String knowledge;
    private String contractType;
    private String titles;
    private String staffType;
    /**
     * staffTypeName pairs with staffType and is present only when the finder looks up the label; a
     * screen reading it from a finder that does not select it gets null.
     */
    private String staffTypeName;
    private String telFax;
    private String description;
    /**
     * imsi and imei are kept as text, so leading zeros survive; no format or length is checked
     * here.
     */
    private String imsi;
    private String imei;
    /**
     * paymentLimit is a boxed Long; a finder that does not select it leaves null, so comparisons
     * against it need a null check first.
     */
    private Long paymentLimit;
    /**
     * id is a String property of its own, distinct from the Long collectionStaffId, and nothing
     * here keeps the two in step; which finders fill it depends on their aliases.
     */
    private String id;
    private String depositType;
    /**
     * depositTypeName is the label for depositType and, like the other names, changes only when
     * set directly.
     */
    private String depositTypeName;
    private Long depositValue;
    /**
     * Because one finder stores the staff's own group here, the meaning of chargeBoard depends on
     * which finder built the bean; code reading it must know its source before treating it as a
     * higher group.
     */
    private Long chargeBoard;
    /**
     * tradeBranch is, like chargeBoard, a Long group id left null by finders that do not select
     * it.
     */
    private Long tradeBranch;
    /**
     * province, district and precinct are text as the query returns them; nothing here checks that
     * they agree with one another.
     */
    private String province;
    private String district;
    private String precinct;
    private String collaborator;
    /**
     * userCode, email and ipAddress are independent text fields; no format is checked when they
     * are set.
     */
    private String userCode;
    private String email;
    private String ipAddress;
    /**
     * note, like every property, has no default; a bean built with new starts with all fields
     * null.
     */
    private String note;

    public Long getCollectionStaffId() {
        return collectionStaffId;
    }

    public void setCollectionStaffId(Long collectionStaffId) {
        this.collectionStaffId = collectionStaffId;
    }

    public Long getCollectionGroupId() {
        return collectionGroupId;
    }

    public void setCollectionGroupId(Long collectionGroupId) {
        this.collectionGroupId = collectionGroupId;
    }

    public String getCollectionGroupName() {
        return collectionGroupName;
    }

    public void setCollectionGroupName(String collectionGroupName) {
        this.collectionGroupName = collectionGroupName;
    }

    public String getCollectionStaffCode() {
        return collectionStaffCode;
    }

    public void setCollectionStaffCode(String collectionStaffCode) {
        this.collectionStaffCode = collectionStaffCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdIssuePlace() {
        return idIssuePlace;
    }

    public void setIdIssuePlace(String idIssuePlace) {
        this.idIssuePlace = idIssuePlace;
    }

    public Date getIdIssueDate() {
        return idIssueDate;
    }

    public void setIdIssueDate(Date idIssueDate) {
        this.idIssueDate = idIssueDate;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getStaffTypeName() {
        return staffTypeName;
    }

    public void setStaffTypeName(String staffTypeName) {
        this.staffTypeName = staffTypeName;
    }

    public String getTelFax() {
        return telFax;
    }

    public void setTelFax(String telFax) {
        this.telFax = telFax;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Long getPaymentLimit() {
        return paymentLimit;
    }

    public void setPaymentLimit(Long paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public String getDepositTypeName() {
        return depositTypeName;
    }

    public void setDepositTypeName(String depositTypeName) {
        this.depositTypeName = depositTypeName;
    }

    public Long getDepositValue() {
        return depositValue;
    }

    public void setDepositValue(Long depositValue) {
        this.depositValue = depositValue;
    }

    public Long getChargeBoard() {
        return chargeBoard;
    }

    public void setChargeBoard(Long chargeBoard) {
        this.chargeBoard = chargeBoard;
    }

    public Long getTradeBranch() {
        return tradeBranch;
    }

    public void setTradeBranch(Long tradeBranch) {
        this.tradeBranch = tradeBranch;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPrecinct() {
        return precinct;
    }

    public void setPrecinct(String precinct) {
        this.precinct = precinct;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
