/*
 * Maps an XML response whose root element is RESULT into flat string fields, one per child
 * element, through Simple XML annotations. Every field is optional, so an absent element leaves
 * its field null. BCISPTransactionIDDTOConverter reads the transaction and discount fields from
 * this class. The root keeps Simple's default strict mode, so a child element with no matching
 * field makes deserialization fail.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class BCISPTransactionIDDTO implements Serializable {
	/**
	 * RESULT_CD/RESULT_MSG and the ResultCode/Message pair below use separate element names. A
	 * response carrying one pair fills only those two fields and leaves the other pair null, so
	 * callers must check whichever pair the responding service sends.
	 */
	@Element(name = "RESULT_CD", required = false)
	private String resultCode;
	
	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;
	
	@Element(name = "ResultCode", required = false)
	private String result_Code;
	
	@Element(name = "Message", required = false)
	private String message;
	
	@Element(name = "TID", required = false)
	private String tId;	
	
	/**
	 * The element name KVPWAPUrl maps to the field KVPWAPurl, and its accessors getKVPWAPurl and
	 * setKVPWAPurl follow the field's casing, not the XML tag's.
	 */
	@Element(name = "KVPWAPUrl", required = false)
	private String KVPWAPurl;	

	@Element(name = "payMthd", required = false)
	private String payMthd;	
	
	@Element(name = "preDscnWorkCd", required = false)
	private String preDscnWorkCd;

	@Element(name = "preDisMid", required = false)
	private String preDisMid;
	
	@Element(name = "preDscnTcktCnt", required = false)
	private String preDscnTcktCnt;
	
	@Element(name = "preDscnRealMid", required = false)
	private String preDscnRealMid;	

	public String getKVPWAPurl() {
		return KVPWAPurl;
	}

	public String getMessage() {
		return message;
	}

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

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getResult_Code() {
		return result_Code;
	}

	public String gettId() {
		return tId;
	}

	public void setKVPWAPurl(String kVPWAPurl) {
		KVPWAPurl = kVPWAPurl;
	}

	public void setMessage(String message) {
		this.message = message;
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

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setResult_Code(String result_Code) {
		this.result_Code = result_Code;
	}

	public void settId(String tId) {
		this.tId = tId;
	}

}
