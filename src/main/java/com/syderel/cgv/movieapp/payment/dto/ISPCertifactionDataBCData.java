/*
 * Mutable holder for the result of a card certification and pre-deduction step. Every value is
 * kept as text, and the only non-text field is the discount flag. There is no logic beyond getters
 * and setters, so whatever fills this object is responsible for keeping its fields consistent with
 * each other.
 */
package com.syderel.cgv.movieapp.payment.dto;

/**
 * Only the default constructor exists, so every String field stays null until its setter is
 * called.
 */
public class ISPCertifactionDataBCData {
	/**
	 * The class only stores encData and sessionKey and never uses them together; any decoding
	 * happens outside this object.
	 */
	private String encData;            //암호화데이터
	private String kvpCardCode;        //할인카드코드
	private String message;            //결과 메세지
	private String reg_Date;           //등록 날짜
	private String seq;                //등록 일련번호
	private String sessionKey;         //복호화키
	private String tid;        //거래번호
	/**
	 * Amounts and counts from here down are stored as Strings, so callers must parse them before
	 * doing any arithmetic and must handle null when a field was never set.
	 */
	private String vpPredisAmount;     //vp카드 선차감금액
	private String vpPredisCamCode;    //vp카드 선차감코드
	/**
	 * The three per-code discount amounts and vpPredisDisamountTot are set separately, and no
	 * total is computed here, so a caller that changes one of them must also update the others.
	 */
	private String vpPredisDisamountM001;        //vp카드 선차감 할인금액 M001 
	private String vpPredisDisamountM901;        //vp카드 선차감 할인금액 M901 
	private String vpPredisDisamountM902;        //vp카드 선차감 할인금액 M902 
	private String vpPredisDisamountTot;         //vp카드 선차감 할인금액
	private String vpPredisMamount;              //vp카드 선차감 금액
	private String vpPredisMemCode;              //vp카드 선차감 멤버십코드
	private String vpPredisRcount;               //vp카드 선차감 결과갯수
	private String vpPredisRetAmount;            //vp카드 선차감 결과금액(할인금액)
	private String vpPredisRetCode;              //vp카드 선차감 결과코드
	/**
	 * This is the only field with a non-null default: it starts false and changes only through
	 * setDiscount.
	 */
	private boolean isDiscount = false ;
	
	
	
	
	
	public String getEncData() {
		return encData;
	}
	public String getKvpCardCode() {
		return kvpCardCode;
	}
	public String getMessage() {
		return message;
	}
	/**
	 * The getter keeps the underscore, so the bean property derived from it is named reg_Date
	 * rather than regDate.
	 */
	public String getReg_Date() {
		return reg_Date;
	}
	public String getSeq() {
		return seq;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public String getTid() {
		return tid;
	}
	public String getVpPredisAmount() {
		return vpPredisAmount;
	}
	public String getVpPredisCamCode() {
		return vpPredisCamCode;
	}
	public String getVpPredisDisamountM001() {
		return vpPredisDisamountM001;
	}
	public String getVpPredisDisamountM901() {
		return vpPredisDisamountM901;
	}
	public String getVpPredisDisamountM902() {
		return vpPredisDisamountM902;
	}
	public String getVpPredisDisamountTot() {
		return vpPredisDisamountTot;
	}
	public String getVpPredisMamount() {
		return vpPredisMamount;
	}
	public String getVpPredisMemCode() {
		return vpPredisMemCode;
	}
	public String getVpPredisRcount() {
		return vpPredisRcount;
	}
	public String getVpPredisRetAmount() {
		return vpPredisRetAmount;
	}
	public String getVpPredisRetCode() {
		return vpPredisRetCode;
	}
	/**
	 * The isDiscount/setDiscount pair forms a boolean bean property named discount, not
	 * isDiscount.
	 */
	public boolean isDiscount() {
		return isDiscount;
	}
	public void setDiscount(boolean isDiscount) {
		this.isDiscount = isDiscount;
	}
	public void setEncData(String encData) {
		this.encData = encData;
	}
	public void setKvpCardCode(String kvpCardCode) {
		this.kvpCardCode = kvpCardCode;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setReg_Date(String reg_Date) {
		this.reg_Date = reg_Date;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setVpPredisAmount(String vpPredisAmount) {
		this.vpPredisAmount = vpPredisAmount;
	}
	public void setVpPredisCamCode(String vpPredisCamCode) {
		this.vpPredisCamCode = vpPredisCamCode;
	}
	public void setVpPredisDisamountM001(String vpPredisDisamountM001) {
		this.vpPredisDisamountM001 = vpPredisDisamountM001;
	}
	public void setVpPredisDisamountM901(String vpPredisDisamountM901) {
		this.vpPredisDisamountM901 = vpPredisDisamountM901;
	}
	public void setVpPredisDisamountM902(String vpPredisDisamountM902) {
		this.vpPredisDisamountM902 = vpPredisDisamountM902;
	}
	public void setVpPredisDisamountTot(String vpPredisDisamountTot) {
		this.vpPredisDisamountTot = vpPredisDisamountTot;
	}
	public void setVpPredisMamount(String vpPredisMamount) {
		this.vpPredisMamount = vpPredisMamount;
	}
	public void setVpPredisMemCode(String vpPredisMemCode) {
		this.vpPredisMemCode = vpPredisMemCode;
	}
	public void setVpPredisRcount(String vpPredisRcount) {
		this.vpPredisRcount = vpPredisRcount;
	}
	public void setVpPredisRetAmount(String vpPredisRetAmount) {
		this.vpPredisRetAmount = vpPredisRetAmount;
	}
	public void setVpPredisRetCode(String vpPredisRetCode) {
		this.vpPredisRetCode = vpPredisRetCode;
	}
	
	
	
}
