package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
*  DTO Object to parse the xml data of the actual response data.
*/
@Root(name = "RESULT")
public class CreditCouponRegistDTO implements Serializable{

	/** serialVersionUID  */
	private static final long serialVersionUID = -8581959364092268279L;
	
	/**
	 * [XML] Element RESULT_CD
	 * [string] 결과 코드
	 */	
	@Element (name = "RESULT_CD", required = false)
	private String resultCode;

	/**
	 *  [string] 결과 메시지
	 */
	@Element (name = "RESULT_MSG", required = false)
	private String resultMessage;
	
	/**
	 * [XML] Element BM_RESULT_CD
	 * [string] 결과 코드
	 */
	@Element (name = "BM_RESULT_CD" , required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	/**
	 * [XML] Element BM_RESULT_MSG
	 * [string] 결과 메시지
	 */
	@Element (name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * [XML] Element RES_CD
	 * [string] 결과 코드
	 */
	@Element (name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	/**
	 * [XML] Element RES_MSG
	 * [string] 결과 메시지
	 */
	@Element (name = "RES_MSG", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * buymovieResultCode을 가져옵니다.
	 * @return buymovieResultCode
	 */
	public String getBuymovieResultCode() {
		// Read from RESULT > BUYMOVIE_RESULT > BM_RESULT_CD. The value is null when either tag is
		// absent, since the field is optional.
		return buymovieResultCode;
	}
	/**
	 * buymovieResultMessage을 가져옵니다.
	 * @return buymovieResultMessage
	 */
	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}
	/**
	 * resultCode을 가져옵니다.
	 * @return resultCode
	 */
	public String getResultCode() {
		// Top-level RESULT_CD. No element in this DTO is required, but the root is strict, so an
		// unmapped element under RESULT makes parsing throw.
		return resultCode;
	}
	/**
	 * resultMessage을 가져옵니다.
	 * @return resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	/**
	 * smsResultCode을 가져옵니다.
	 * @return smsResultCode
	 */
	public String getSmsResultCode() {
		// Read from two levels down, RESULT > BUYMOVIE_RESULT > SMS_RESULT > RES_CD. It is null
		// when any part of that path is missing.
		return smsResultCode;
	}
	/**
	 * smsResultMessage을 가져옵니다.
	 * @return smsResultMessage
	 */
	public String getSmsResultMessage() {
		return smsResultMessage;
	}
	/**
	 * buymovieResultCode을 설정합니다.
	 * @param buymovieResultCode
	 */
	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}
	/**
	 * buymovieResultMessage을 설정합니다.
	 * @param buymovieResultMessage
	 */
	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}
	/**
	 * resultCode을 설정합니다.
	 * @param resultCode
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * resultMessage을 설정합니다.
	 * @param resultMessage
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	/**
	 * smsResultCode을 설정합니다.
	 * @param smsResultCode
	 */
	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}
	/**
	 * smsResultMessage을 설정합니다.
	 * @param smsResultMessage
	 */
	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}
}
