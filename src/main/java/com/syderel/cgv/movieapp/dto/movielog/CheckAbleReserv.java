package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict defaults to true, so an unmapped element under RESULT makes reading fail.
 */
@Root(name = "RESULT")
public class CheckAbleReserv implements Serializable {

	private static final long serialVersionUID = -4491075202376196022L;
	/**
	 * RESULT_CD and RESULT_MSG are required and must always be present.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode; // 응답코드
	@Element(name = "RESULT_MSG")
	private String resultMessage;	// 응답메세지
	
	/**
	 * These element names are lower case and optional. When they are absent, reserveYn and message
	 * stay null.
	 */
	@Element(name = "can_reserve_yn", required=false)
	private String reserveYn;	// 예약가능 여부
	@Element(name = "msg", required=false)
	private String message;	// 처리결과 메시지
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "CheckAbleReserv [resultCode=" + resultCode
				+ ", resultMessage=" + resultMessage + ", reserveYn="
				+ reserveYn + ", message=" + message + "]";
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @return the reserveYn
	 */
	public String getReserveYn() {
		return reserveYn;
	}
	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}
	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @param reserveYn the reserveYn to set
	 */
	public void setReserveYn(String reserveYn) {
		this.reserveYn = reserveYn;
	}
	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * @param resultMessage the resultMessage to set
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
