package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reservation availability: reserveYn is Y when the user may book, otherwise msg tells why.
 */
@Root(name = "RESULT", strict = false)
public class CheckAbleReserveDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	@Element(name = "can_reserve_yn", required = false)
	private String reserveYn;

	@Element(name = "msg", required = false)
	private String message;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getReserveYn() {
		return reserveYn;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "CheckAbleReserveDTO [" + "resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", reserveYn=" + reserveYn + ", message=" + message + "]";
	}
}
