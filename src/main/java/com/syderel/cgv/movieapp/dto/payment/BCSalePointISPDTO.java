/*
 * Parses a RESULT XML response into strings: top-level RESULT_CD and RESULT_MSG, BM_ result fields
 * under BUYMOVIE_RESULT, and RES_ fields plus DISK_TCOUNT under BUYMOVIE_RESULT/SMS_RESULT. The
 * element layout matches BCSalePointDTO, except that the last SMS_RESULT child is DISK_TCOUNT
 * instead of BCSALE. All elements are optional and default to null. The root is strict, so an
 * element this class does not map aborts parsing.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class BCSalePointISPDTO implements Serializable {

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;
	
	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;
	
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;
	
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;
	
	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * DISK_TCOUNT arrives as text and is stored unparsed. Any numeric conversion, and handling of
	 * null when the element is missing, falls to the caller.
	 */
	@Element(name = "DISK_TCOUNT", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String diskTCount;

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	public String getDiskTCount() {
		return diskTCount;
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

	public void setDiskTCount(String diskTCount) {
		this.diskTCount = diskTCount;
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
