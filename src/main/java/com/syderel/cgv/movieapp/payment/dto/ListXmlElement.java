/*
 * Mutable holder for a single entry of a list built from XML. It keeps many private fields, with
 * getters and setters, plus two public fields for selection state and position. It also declares
 * public string constants naming XML elements, each ending in a slash. The class itself never
 * reads those constants and has no logic apart from one string conversion, so filling the fields
 * is left entirely to the caller.
 */
package com.syderel.cgv.movieapp.payment.dto;

/**
 * There is no explicit constructor: ints start at 0, the Integer and String fields start at null,
 * and booleans start at false.
 */
public class ListXmlElement {
	/**
	 * applyCost and applyTotalCost are primitive ints, so an unset value reads as 0 and cannot be
	 * told apart from a real zero.
	 */
	private int applyCost;
	private int applyTotalCost;
	private String approvalNo;
	private String bookAmount;
	private String bookCertNo;
	private String bookEdt;
	private String bookName;
	private String bookNo;
	private String bookSdt;
	private String bookType;
	private String cnt;
	private String couponNumber;
	private String cpn;
	private String discMoney;
	private String discTotal;
	private String discTotalaMt;
	private String discType;
	private String discoTy;
	private String eXpiryYmd;
	private String expiryDate;
	/**
	 * isChecked is public, so direct field access and getIsChecked/setIsChecked read and write the
	 * same value.
	 */
	public boolean isChecked;
	private String isUse;
	private String itemCd;
	private String mMoneyNo;
	private String mvmName;
	private String no;
	private String resCD;
	private String resMsg;
	private String reserveNo;
	private String stateNm;
	/**
	 * tPosition is public and is also reachable through getTposition/setTposition.
	 */
	public int tPosition;
	/**
	 * This field is an Integer rather than an int, so it stays null until it is set, which matters
	 * for getTotalTicketAmountToString.
	 */
	private Integer totalTicketAmount;
	private String totalTicketCount;
	private String usable;
	private String useableYn;
	private String viewDt;
	private String viewTheater;
	private String xmlKind;
	
	/**
	 * These element names are public and non-final, so any holder can reassign them per instance,
	 * and a reassigned value affects only that instance.
	 */
	public String noElement = "NO/";
	public String bookNameElement = "BOOKNAME/";
	public String bookNoElement = "BOOKNO/";
	public String bookCertNoElement = "BOOKCERTNO/";
	public String bookTypeElement = "BOOKTYPE/";
	public String bookSdtElement = "BOOKSDT/";
	public String bookEdtElement = "BOOKEDT/";
	public String usableElement = "USABLE/";
	public String isUseElement = "ISUSE/";
	public String viewTheaterElement = "VIEWTHEATER/";
	public String viewDtElement = "VIEWDT/";
	/**
	 * The text is DISCQTY/, while the value field it pairs with by name is discoTy.
	 */
	public String discoTyElement = "DISCQTY/";
	public String discMoneyElement = "DISCMONEY/";
	public String discTotalElement = "DISCTOTAL/";
	public String discTotalaMtElement = "DISCTOTALAMT/";
	public String discTypeElement = "DISCTYPE/";
	public String itemCdElement = "ITEM_CD/";
	public String cntElement = "CNT/";
	public String cpnElement = "CPN/";
	/**
	 * This constant holds the tag text RESERVENO/ and is separate from the reserveNo value field.
	 */
	public String reservationNo = "RESERVENO/";
	public String approvalNoElement = "APPROVAL_NO/";
	public String mvmNameElement = "MVMNAME/";
	public String eXpiryYmdElement = "EXPIRY_YMD/";
	public String mMoneyNoElement = "MMONEY_NO/";
	
	/**
	 * Only these three constants also have getter/setter pairs below; the others are reached as
	 * public fields.
	 */
	public String experyDateStartElement = "EXPERY_DATE_START/";
	public String experyDateEndElement = "EXPERY_DATE_END/";
	public String couponStateElement = "COUPON_STATE/";
	public String giftconNoElement = "GIFT_CON_NO/";
	public String expiryDateElement = "EXPIRY_DATE/";
	public String useableYnElement = "USEABLE_YN/";
	
	
	/**
	 * This flag is private and defaults to false; it is exposed through isFirst() and setFirst.
	 */
	private boolean isFirst = false;
	
	
	
	public String getCouponStateElement() {
		return couponStateElement;
	}

	public void setCouponStateElement(String couponStateElement) {
		this.couponStateElement = couponStateElement;
	}

	public String getExperyDateStartElement() {
		return experyDateStartElement;
	}

	public void setExperyDateStartElement(String experyDateStartElement) {
		this.experyDateStartElement = experyDateStartElement;
	}

	public String getExperyDateEndElement() {
		return experyDateEndElement;
	}

	public void setExperyDateEndElement(String experyDateEndElement) {
		this.experyDateEndElement = experyDateEndElement;
	}

	/* Setter - Getter */
	public int getApplyCost() {
		return applyCost;
	}

	public int getApplyTotalCost() {
		return applyTotalCost;
	}

	public String getApprovalNo() {
		return approvalNo;
	}

	public String getBookAmount() {
		return bookAmount;
	}

	public String getBookCertNo() {
		return bookCertNo;
	}

	
	public String getBookEdt() {
		return bookEdt;
	}

	public String getBookName() {
		return bookName;
	}

	public String getBookNo() {
		return bookNo;
	}

	public String getBookSdt() {
		return bookSdt;
	}

	public String getBookType() {
		return bookType;
	}

	public String getCnt() {
		return cnt;
	}

	public String getCouponNumber() {
		return couponNumber;
	}

	public String getCpn() {
		return cpn;
	}

	public String getDiscMoney() {
		return discMoney;
	}

	public String getDiscTotal() {
		return discTotal;
	}

	public String getDiscTotalaMt() {
		return discTotalaMt;
	}

	public String getDiscType() {
		return discType;
	}

	public String getDiscoTy() {
		return discoTy;
	}

	public String getExpiryDate() {
		return expiryDate;
	}
	
	/**
	 * The getter is named getExpiryYmd but returns the eXpiryYmd field, which is a different field
	 * from expiryDate.
	 */
	public String getExpiryYmd() {
		return eXpiryYmd;
	}

	public boolean getIsChecked() {
		return isChecked;
	}

	public String getIsUse() {
		return isUse;
	}

	public String getItemCd() {
		return itemCd;
	}

	/**
	 * The getter (getMmoneyNo) and the setter (setmMoneyNo) differ in case, so bean-property tools
	 * treat them as two separate properties even though both use mMoneyNo.
	 */
	public String getMmoneyNo() {
		return mMoneyNo;
	}

	public String getMvmName() {
		return mvmName;
	}

	public String getNo() {
		return no;
	}
	
	/**
	 * This getter returns the resCD field, despite the different capitalization in its name.
	 */
	public String getResCd() {
		return resCD;
	}
	
	public String getResMsg() {
		return resMsg;
	}

	public String getReserveNo() {
		return reserveNo;
	}

	public String getStateNm() {
		return stateNm;
	}

	public Integer getTotalTicketAmount() {
		return totalTicketAmount;
	}
	

	/**
	 * The method calls toString on the Integer, so it throws NullPointerException when the amount
	 * was never set; after setTotalTicketAmount(1500) it returns "1500".
	 */
	public String getTotalTicketAmountToString() {
		return totalTicketAmount.toString();
	}
	

	public String getTotalTicketCount() {
		return totalTicketCount;
	}

	public int getTposition() {
		return tPosition;
	}

	public String getUsable() {
		return usable;
	}

	public String getUseableYn() {
		return useableYn;
	}

	public String getViewDt() {
		return viewDt;
	}

	public String getViewTheater() {
		return viewTheater;
	}

	public String getXmlKind() {
		return xmlKind;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setApplyCost(int applyCost) {
		this.applyCost = applyCost;
	}

	public void setApplyTotalCost(int applyTotalCost) {
		this.applyTotalCost = applyTotalCost;
	}

	public void setApprovalNo(String approvalNo) {
		this.approvalNo = approvalNo;
	}

	public void setBookAmount(String bookAmount) {
		this.bookAmount = bookAmount;
	}

	public void setBookCertNo(String bookCertNo) {
		this.bookCertNo = bookCertNo;
	}


	public void setBookEdt(String bookEdt) {
		this.bookEdt = bookEdt;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setBookNo(String bookNo) {
		this.bookNo = bookNo;
	}

	public void setBookSdt(String bookSdt) {
		this.bookSdt = bookSdt;
	}

	public void setBookType(String bookType) {
		this.bookType = bookType;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public void setCouponNumber(String couponNumber) {
		this.couponNumber = couponNumber;
	}

	public void setCpn(String cpn) {
		this.cpn = cpn;
	}

	public void setDiscMoney(String discMoney) {
		this.discMoney = discMoney;
	}

	public void setDiscTotal(String discTotal) {
		this.discTotal = discTotal;
	}

	public void setDiscTotalaMt(String discTotalaMt) {
		this.discTotalaMt = discTotalaMt;
	}

	public void setDiscType(String discType) {
		this.discType = discType;
	}

	public void setDiscoTy(String discoTy) {
		this.discoTy = discoTy;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	
	public void setExpiryYmd(String eXpiryYmd) {
		this.eXpiryYmd = eXpiryYmd;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
	}

	public void setmMoneyNo(String mMoneyNo) {
		this.mMoneyNo = mMoneyNo;
	}

	public void setMvmName(String mvmName) {
		this.mvmName = mvmName;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setResCd(String resCD) {
		this.resCD = resCD;
	}
	
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setReserveNo(String reserveNo) {
		this.reserveNo = reserveNo;
	}

	public void setStateNm(String stateNm) {
		this.stateNm = stateNm;
	}

	/**
	 * Accepts null, and after a null is set getTotalTicketAmountToString throws again.
	 */
	public void setTotalTicketAmount(Integer totalTicketAmount) {
		this.totalTicketAmount = totalTicketAmount;
	}

	public void setTotalTicketCount(String totalTicketCount) {
		this.totalTicketCount = totalTicketCount;
	}

	public void setTposition(int tPosition) {
		this.tPosition = tPosition;
	}

	public void setUsable(String usable) {
		this.usable = usable;
	}

	public void setUseableYn(String useableYn) {
		this.useableYn = useableYn;
	}

	public void setViewDt(String viewDt) {
		this.viewDt = viewDt;
	}

	public void setViewTheater(String viewTheater) {
		this.viewTheater = viewTheater;
	}

	public void setXmlKind(String xmlKind) {
		this.xmlKind = xmlKind;
	}
}
