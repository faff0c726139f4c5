package com.jalrolix.lib.provisioning.database.client.bean;

import java.util.Date;
import java.util.List;

/**
 * Sub infomation
 */
public class SubInfo {
	/** msisdn */
	String msisdn;
	/** List of balance info */
	List<BalanceInfo> lstBalance;
	/** Expiry date */
	Date expiryDate;
	/**
	 * Holds the main-account balance after division. It is set only when a balance description
	 * equals "2000", and stays null in sample mode or when no such entry comes back.
	 */
	Double balance;

	/**
	 * @return the balance
	 */
	public Double getBalance() {
		return balance;
	}

	/**
	 * @param balance
	 *            the balance to set
	 */
	public void setBalance(Double balance) {
		this.balance = balance;
	}

	/**
	 * @return the expiry date
	 */
	public Date getExpiryDate() {
		return expiryDate;
	}

	/**
	 * @param expiryDate
	 *            the expiry date to set
	 */
	public void setExpiryDate(Date expiryDate) {
		// Parsed from ACTIVE_STOP, or set to the current time in sample mode.
		this.expiryDate = expiryDate;
	}

	/**
	 * @return the lstBalance
	 */
	public List<BalanceInfo> getLstBalance() {
		return lstBalance;
	}

	/**
	 * @param lstBalance
	 *            the lstBalance to set
	 */
	public void setLstBalance(List<BalanceInfo> lstBalance) {
		this.lstBalance = lstBalance;
	}

	
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
