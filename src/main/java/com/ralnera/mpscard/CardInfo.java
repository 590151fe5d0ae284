/*
 * Plain data holder for one card: card id, balance, online and offline transaction sequence
 * numbers, and mobile number. MpsCard's read methods take an instance alongside the exchange
 * object.
 */
package com.ralnera.mpscard;

public class CardInfo {
	//卡片编号
	private String cardid;
	//卡余额
	private int cardmoney;
	//联机交易序号
	private int onlinetradeno;
	//脱机交易序号
	private int offlinetradeno;
	//手机号
	private String mobileno;

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public int getCardmoney() {
		return cardmoney;
	}

	/**
	 * Stores any int as given, negative included; nothing here checks the balance.
	 */
	public void setCardmoney(int cardmoney) {
		this.cardmoney = cardmoney;
	}

	public int getOnlinetradeno() {
		return onlinetradeno;
	}

	public void setOnlinetradeno(int onlinetradeno) {
		this.onlinetradeno = onlinetradeno;
	}

	public int getOfflinetradeno() {
		return offlinetradeno;
	}

	public void setOfflinetradeno(int offlinetradeno) {
		this.offlinetradeno = offlinetradeno;
	}

	public String getMobileno() {
		return mobileno;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}

}
