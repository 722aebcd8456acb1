/*
 * Parses a RESULT response that carries an optional LOCATION_AGR_YN flag alongside the required
 * result code and message. strict = false lets extra elements be ignored. The setters let the
 * object be filled or changed in code as well as by the parser.
 */
package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class LocationAgrCheck implements Serializable {

    private static final long serialVersionUID = -4491075202376196022L;

    
    @Element(name = "RESULT_CD")
    private String resultCode;
    
    @Element(name = "RESULT_MSG")
    private String resultMessage;
    
    /**
     * Optional, so it is null when the server omits it; the value is exposed as locationAgrYn
     * through its getter and setter.
     */
    @Element(name = "LOCATION_AGR_YN", required = false)
    private String LOCATION_AGR_YN;

	/**
	 * Quotes each value; a null field prints as the text null inside the quotes.
	 */
	@Override
	public String toString() {
		return "VersionCheck{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", LOCATION_AGR_YN='" + LOCATION_AGR_YN + '\'' +
                '}';
	}

	public String getLocationAgrYn() {
		return LOCATION_AGR_YN;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setLocationAgrYn(String locationAgrYn) {
		LOCATION_AGR_YN = locationAgrYn;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
    
    
}
