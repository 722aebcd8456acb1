/*
 * Asks the payment service for a card discount on a ticket purchase. Callers set the theater, play
 * date, amounts, card number and expiry, customer id and name, and ticket quantity, then call
 * load(), which sends them with the inherited id and ssn. Only the SMS_RESULT code, message and
 * BCVIPSALE value are read back, and isErr() judges success by that SMS-level code. Parse failures
 * are printed and rethrown.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

// BC·KEB 신용카드 할인 조회
public class ListDiscountBcKebCreditCard extends DefaultMapper {
	/**
	 * Filled from RESULT/BUYMOVIE_RESULT/SMS_RESULT, not from RESULT/RESULT_CD, so the top-level
	 * and BM result codes are never stored.
	 */
	private String	resCd;
	private String	resMsg;
	/**
	 * Request inputs that load() sends as parameters; the date goes out under the name playYMD.
	 */
	private String	theaterCd;
	private String	playYmd;
	private String	totalTopPayAmount;
	private String	creditCardNumber;
	private String	creditCardExpireDate;
	private String	customerID;
	private String	customerNM;
	private String	ticketQuantity;
	private String	totalPayAmount;
	/**
	 * The only response value stored besides the code and message.
	 */
	private String	bcVIPSale;
	private String  creditCardPayAmount;

	/**
	 * Passes when resCd ends in "00000". The top-level and BM codes are not read at all, and a
	 * null resCd, as before load() sets it, makes this throw.
	 */
	public String isErr() {
		if (getResCd().endsWith("00000"))
			return null;
		else
			return getResMsg();
	}
	
	
	public String getBcVIPSale() {
		return bcVIPSale;
	}

	public String getCreditCardExpireDate() {
		return creditCardExpireDate;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

    public String getCreditCardPayAmount() {
        return creditCardPayAmount;
    }

    public String getCustomerID() {
		return customerID;
	}

	public String getCustomerNM() {
		return customerNM;
	}

	public String getPlayYmd() {
		return playYmd;
	}

	public String getResCd() {
		return resCd;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getTheaterCd() {
		return theaterCd;
	}

	public String getTicketQuantity() {
		return ticketQuantity;
	}

	public String getTotalPayAmount() {
		return totalPayAmount;
	}

	public String getTotalTopPayAmount() {
		return totalTopPayAmount;
	}

	public void setBcVIPSale(String bcVIPSale) {
		this.bcVIPSale = bcVIPSale;
	}

	public void setCreditCardExpireDate(String creditCardExpireDate) {
		this.creditCardExpireDate = creditCardExpireDate;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

    public void setCreditCardPayAmount(String creditCardPayAmount) {
        this.creditCardPayAmount = creditCardPayAmount;
    }

    public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public void setCustomerNM(String customerNM) {
		this.customerNM = customerNM;
	}

	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}

	public void setResCd(String resCd) {
		this.resCd = resCd;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}

	public void setTicketQuantity(String ticketQuantity) {
		this.ticketQuantity = ticketQuantity;
	}

	public void setTotalPayAmount(String totalPayAmount) {
		this.totalPayAmount = totalPayAmount;
	}

	public void setTotalTopPayAmount(String totalTopPayAmount) {
		this.totalTopPayAmount = totalTopPayAmount;
	}

	@Override
	public void load() throws Exception {
		UrlHelper.Builder builder = UrlHelper.Builder
				.path("/ws3/payment.asmx/listDiscountBCKEBCreditCard")
				.id(getId())
				.ssn(getSsn())
				.param("theaterCd", getTheaterCd())
				.param("playYMD", getPlayYmd())
				.param("totalTopPayAmount", getTotalTopPayAmount())
				.param("creditCardNumber", getCreditCardNumber())
				.param("creditCardExpireDate", getCreditCardExpireDate())
				.param("customerID", getCustomerID())
				.param("customerNM", getCustomerNM())
				.param("ticketQuantity", getTicketQuantity())
				.param("totalPayAmount", getTotalPayAmount())
				;

		// Built outside the try block, so a failure while building the URL propagates without
		// being printed.
		setUrl(builder.build());
		try {
			XMLNode xmlParseNode = getNode();

			// A null node makes this throw, and the catch prints and rethrows it.
			xmlParseNode.generateXML();

			// The SMS-level code and message become resCd and resMsg, the values isErr() works
			// from.
			setResCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));

			setResMsg(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

			setBcVIPSale(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/BCVIPSALE/"));
		} catch (Exception ex) {
			// Parse errors are printed and then propagate from load().
			ex.printStackTrace();
			throw ex;
		}
	}

}
