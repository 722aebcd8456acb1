package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer of VIPZoneLimit.
 */
@Root(name = "RESULT", strict = false)
public class VIPZoneLimitDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	@Override
	public String toString() {
		return "VIPZoneLimitDTO [" + "resultCode=" + resultCode + ", resultMessage=" + resultMessage + "]";
	}
}
