/*
 * Holds a point lookup result read by the Simple XML framework from an XML document with root
 * RESULT. The status codes sit at the root, the BM_ pair under BUYMOVIE_RESULT, and the member and
 * point data under BUYMOVIE_RESULT/SMS_RESULT. Every element is optional, so absent ones leave
 * null fields, and every value stays a String.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * CJOne포인트정보 조회 DTO
 */
@Root(name="RESULT")
public class CJOnePointDTO implements Serializable {
	/**
	 * Fixes the Java serialization identity, so serialized instances stay readable after
	 * compatible edits to the class.
	 */
	private static final long serialVersionUID = -8581959364092268279L;

	@Element(name="RESULT_CD", required=false)
    private String resultCode;
    @Element(name="RESULT_MSG", required=false)
    private String resultMessage;
    @Element(name="BM_RESULT_CD", required=false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;
    @Element(name="BM_RESULT_MSG", required=false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;
    @Element(name="RES_CD", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;
    @Element(name="RES_MSG", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;
    @Element(name="CJP_MEMBER_NO", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String memberNo;
    /**
     * CJP_MEMBER_YN is kept as raw text and is not converted to a boolean, so callers compare the
     * string themselves.
     */
    @Element(name="CJP_MEMBER_YN", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String memberYn;
    /**
     * CJPOINT is a String, so a balance must be parsed before any arithmetic. A null value means
     * the element was missing.
     */
    @Element(name="CJPOINT", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String point;
    
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}
	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}
	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}
	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}
	public String getSmsResultCode() {
		return smsResultCode;
	}
	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}
	public String getSmsResultMessage() {
		return smsResultMessage;
	}
	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}
	public String getMemberNo() {
		return memberNo;
	}
	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}
	public String getMemberYn() {
		return memberYn;
	}
	public void setMemberYn(String memberYn) {
		this.memberYn = memberYn;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
}
