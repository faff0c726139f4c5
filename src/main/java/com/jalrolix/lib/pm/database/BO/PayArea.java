/*
 * Carries one payment area: its code, the code of the area above it, province, district, precinct
 * and street-block text, names, the user and date that created it, and size figures. Rows come
 * either from the Hibernate mapping or from aliasToBean, so property names must keep matching both
 * the mapping file and the SQL aliases.
 */
package com.jalrolix.lib.pm.database.BO;

import java.io.Serializable;
import java.util.Date;

/**
 * One PAY_AREA row, keyed by payAreaCode; mapped by PayArea.hbm.xml and also filled by aliasToBean
 * in PayAreaDAO.getPayAreaByParentCode.
 */
@SuppressWarnings("serial")
public class PayArea implements Serializable {

    private String payAreaCode;
    /**
     * parentCode holds a code only, not a PayArea reference, so finding related areas needs a
     * separate query such as getPayAreaByParentCode.
     */
    private String parentCode;
    private String province;
    private String district;
    private String precinct;
    private String streetBlock;
    private String name;
    private String fullName;
    private String userName;
    /**
     * createDate is stored by reference: the setter keeps the caller's Date object, so changing
     * that object later changes this area too.
     */
    private Date createDate;
    /**
     * square, population and household are boxed Longs, null when unknown or unselected; sum or
     * compare them only after null checks, or unboxing throws NullPointerException.
     */
    private Long square;
    private Long population;
    private Long household;
    private String payAreaType;

    public String getPayAreaCode() {
        return payAreaCode;
    }

    public void setPayAreaCode(String payAreaCode) {
        this.payAreaCode = payAreaCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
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

    public String getStreetBlock() {
        return streetBlock;
    }

    public void setStreetBlock(String streetBlock) {
        this.streetBlock = streetBlock;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Long getSquare() {
        return square;
    }

    public void setSquare(Long square) {
        this.square = square;
    }

    public Long getPopulation() {
        return population;
    }

    public void setPopulation(Long population) {
        this.population = population;
    }

    public Long getHousehold() {
        return household;
    }

    public void setHousehold(Long household) {
        this.household = household;
    }

    public String getPayAreaType() {
        return payAreaType;
    }

    public void setPayAreaType(String payAreaType) {
        this.payAreaType = payAreaType;
    }
}
