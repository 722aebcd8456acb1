/*
 * Holds the parsed XML reply for a card check, read by the Simple XML framework from a RESULT root
 * in its default strict mode. Every element is optional, so absent tags become null fields. The
 * outer status pair sits under RESULT, a second pair sits under BUYMOVIE_RESULT, and the card's
 * NAME, NO, NUMBER and TYPE sit with a third status pair under BUYMOVIE_RESULT/SMS_RESULT. All
 * values are kept as plain strings.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name= "RESULT")
public class GetNoblesseCardDTO implements Serializable {
	/**
	 * Fixes the serialization version id, so the serialized form's id does not depend on one
	 * computed from the class layout.
	 */
	private static final long serialVersionUID = -8581959364092268246L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;
	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_CD", required = false)
	private String buymovieResultCode;
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_MSG", required = false)
	private String buymovieResultMessage;
	/**
	 * NAME, NO, NUMBER and TYPE all come from SMS_RESULT as raw strings. NO and NUMBER are
	 * distinct tags, mapped to separate fields.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "NAME", required = false)
	private String name;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "NO", required = false)
	private String no;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "NUMBER", required = false)
	private String number;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_CD", required = false)
	private String smsResultCode;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_MSG", required = false)
	private String smsResultMessage;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "TYPE", required = false)
	private String type;

	/**
	 * The framework needs this no-argument constructor to create the reply before it fills the
	 * fields by reflection.
	 */
	public GetNoblesseCardDTO() {

	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	public String getName() {
		return name;
	}

	public String getNo() {
		return no;
	}

	public String getNumber() {
		return number;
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

	public String getType() {
		return type;
	}

	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setNumber(String number) {
		this.number = number;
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

	public void setType(String type) {
		this.type = type;
	}

}
