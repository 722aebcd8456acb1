/*
 * Deserializes an ad banner RESULT document into a result code, an optional message and an
 * optional nested ad record. With strict = false, extra elements are ignored.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 광고 영역
 */
@Root(name = "RESULT", strict = false)
public class GetAdBannerDTO implements Serializable {

	/**
	 * RESULT_CD is the only required element, so a response without it fails to deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	/**
	 * AD_INFO is optional, so adinfoDTO stays null when the response carries no ad.
	 */
	@Element(name = "AD_INFO", required = false)
	private AdinfoDTO adinfoDTO;

	@Override
	public String toString() {
		return "GetAdBannerDTO{" +
				"resultCode='" + resultCode + '\'' +
				", resultMessage='" + resultMessage + '\'' +
				", adinfoDTO=" + adinfoDTO +
				'}';
	}

	public AdinfoDTO getAdinfoDTO() {
		return adinfoDTO;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setAdinfoDTO(AdinfoDTO adinfoDTO) {
		this.adinfoDTO = adinfoDTO;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
