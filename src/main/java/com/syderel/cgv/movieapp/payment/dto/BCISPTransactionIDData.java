/*
 * Holds a transaction ID for ISP user authentication together with the payment method and
 * pre-discount values. Every field is a plain string with a getter and setter and no validation,
 * and each stays null until it is set.
 */
package com.syderel.cgv.movieapp.payment.dto;

/**
 * <pre>
 * ISP 사용자인증 TransactionID 데이터
 */
public class BCISPTransactionIDData {

	private String tId;
	private String payMthd;
	private String preDscnWorkCd;
	private String preDisMid;
	private String preDscnRealMid;
	/**
	 * The ticket count is kept as a string, so any caller doing arithmetic must parse it and
	 * handle null or non-numeric text.
	 */
	private String preDscnTcktCnt;

	public String getPayMthd() {
		return payMthd;
	}

	public String getPreDisMid() {
		return preDisMid;
	}

	public String getPreDscnRealMid() {
		return preDscnRealMid;
	}

	public String getPreDscnTcktCnt() {
		return preDscnTcktCnt;
	}

	public String getPreDscnWorkCd() {
		return preDscnWorkCd;
	}

	public String gettId() {
		return tId;
	}

	public void setPayMthd(String payMthd) {
		this.payMthd = payMthd;
	}

	public void setPreDisMid(String preDisMid) {
		this.preDisMid = preDisMid;
	}

	public void setPreDscnRealMid(String preDscnRealMid) {
		this.preDscnRealMid = preDscnRealMid;
	}

	public void setPreDscnTcktCnt(String preDscnTcktCnt) {
		this.preDscnTcktCnt = preDscnTcktCnt;
	}

	public void setPreDscnWorkCd(String preDscnWorkCd) {
		this.preDscnWorkCd = preDscnWorkCd;
	}

	public void settId(String tId) {
		this.tId = tId;
	}

}
