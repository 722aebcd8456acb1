/*
 * Maps an XML document whose root element is RESULT onto a serializable object, using the Simple
 * XML framework's annotations. Two fields are read directly under the root. The other five are
 * read from nested elements, which the @Path annotations name, and each of those may be missing.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Simple XML checks this name against the document's root element when it reads the document.
 */
@Root(name = "RESULT")
public class ListDiscountNHCultureCard implements Serializable{



	/**
	 * This value is fixed, so instances serialized earlier can still be read after the class
	 * changes; editing the value breaks that.
	 */
	private static final long serialVersionUID = -4328218413173729047L;

	/**
	 * required is left at its default of true, so reading a document that lacks RESULT_CD or
	 * RESULT_MSG fails instead of leaving the field null.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	
	/**
	 * Read from RESULT/BUYMOVIE_RESULT/BM_RESULT_CD; because required is false, the field stays
	 * null when that element is missing.
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;
	
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;
	
	/**
	 * This field and the two below share the path BUYMOVIE_RESULT/SMS_RESULT, so all three come
	 * from a single nested element two levels below the root.
	 */
	@Element(name = "RES_CD" , required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;
	
	@Element(name = "RES_MSG" , required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;
	
	@Element(name = "NHCULTURE_DISC" , required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String nhCultureDisc;

	
	/**
	 * Prints all seven fields, and absent optional ones appear as null, which makes it usable for
	 * logging a whole response.
	 */
	@Override
	public String toString() {
		return "ListDiscountNHCultureCard [resultCode=" + resultCode
				+ ", resultMessage=" + resultMessage + ", buymovieResultCode="
				+ buymovieResultCode + ", buymovieResultMessage="
				+ buymovieResultMessage + ", smsResultCode=" + smsResultCode
				+ ", smsResultMessage=" + smsResultMessage + ", nhCultureDisc="
				+ nhCultureDisc + "]";
	}
	/**
	 * This is a static accessor for the serialization constant and is unrelated to the XML
	 * content.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}
	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}
	public String getNhCultureDisc() {
		return nhCultureDisc;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public String getSmsResultCode() {
		return smsResultCode;
	}
	public String getSmsResultMessage() {
		return smsResultMessage;
	}
	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}
	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}
	public void setNhCultureDisc(String nhCultureDisc) {
		this.nhCultureDisc = nhCultureDisc;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}
	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}
	
	
	
}
