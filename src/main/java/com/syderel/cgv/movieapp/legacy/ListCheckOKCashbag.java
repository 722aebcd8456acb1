/*
 * Checks a point card against the payment service. load() sends the card number, password,
 * customer id and name along with the inherited id and ssn. It then copies the three levels of
 * result codes and messages and the CASHBAGMONEY value from the response. Every response field is
 * read whether or not the codes report success, and parse failures are printed and rethrown to the
 * caller.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class ListCheckOKCashbag extends DefaultMapper {
	/**
	 * Only resCd is consulted by isErr(); bmCd, smsCd and their messages are kept for callers to
	 * inspect.
	 */
	private String resCd;
	private String resMsg;
	private String bmCd;
	private String bmMsg;
	private String smsCd;
	private String smsMsg;
	/**
	 * Request inputs sent by load(); the remaining fields are filled from the response.
	 */
	private String cardNumber;
	private String password;
	private String customerID;
	private String customerName;
	private String cashBagMoney;

	/**
	 * endsWith accepts any code whose last five characters are "00000". A null resCd, as before
	 * load() sets it, makes this throw NullPointerException.
	 */
	public String isErr() {
		if (getResCd().endsWith("00000"))
			return null;
		else
			return getResMsg();
	}
	
	public String getBmCd() {
		return bmCd;
	}

	public String getBmMsg() {
		return bmMsg;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCashBagMoney() {
		return cashBagMoney;
	}

	public String getCustomerID() {
		return customerID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getPassword() {
		return password;
	}

	public String getResCd() {
		return resCd;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getSmsCd() {
		return smsCd;
	}

	public String getSmsMsg() {
		return smsMsg;
	}

	public void setBmCd(String bmCd) {
		this.bmCd = bmCd;
	}

	public void setBmMsg(String bmMsg) {
		this.bmMsg = bmMsg;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCashBagMoney(String cashBagMoney) {
		this.cashBagMoney = cashBagMoney;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setResCd(String resCd) {
		this.resCd = resCd;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setSmsCd(String smsCd) {
		this.smsCd = smsCd;
	}

	public void setSmsMsg(String smsMsg) {
		this.smsMsg = smsMsg;
	}

	@Override
	public void load() throws Exception {
		UrlHelper.Builder builder = UrlHelper.Builder
				.path("/ws3/payment.asmx/checkOKCashbag")
				.id(getId())
				.ssn(getSsn())
				.param("cardNumber", cardNumber)
				.param("password", password)
				.param("customerID", customerID)
				.param("customerName", customerName)
				;
		setUrl(builder.build());
		try {
			XMLNode xmlParseNode = getNode();

			// A null node makes this throw, and the catch below rethrows it from load().
			xmlParseNode.generateXML();

			setResCd(getValue(xmlParseNode, "RESULT/RESULT_CD/"));

			setResMsg(getValue(xmlParseNode, "RESULT/RESULT_MSG/"));

			setBmCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));

			setBmMsg(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));

			setSmsCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));

			setSmsMsg(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

			// Read even when the codes report failure, so callers should check isErr() before
			// using it.
			setCashBagMoney(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CASHBAGMONEY/"));			
		} catch (Exception ex) {
			// Parse errors are printed and then passed on to the caller.
			ex.printStackTrace();
			throw ex;
		}
	}

}
