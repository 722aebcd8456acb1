package com.syderel.cgv.movieapp.dto.phototicket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * ListPhotoTicketTheaters response. THEATERS holds one theater a line, "code|name|area"; the lines
 * are split by PhotoTicketTheaterLoadBackgroundWork.
 */
@Root(name = "RESULT", strict = false)
public class ListPhotoTicketTheaters implements Serializable {

	private static final long serialVersionUID = 4473290651528760373L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	@Element(name = "THEATERS", required = false, data = true)
	private String result;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getResult() {
		return result;
	}
}
