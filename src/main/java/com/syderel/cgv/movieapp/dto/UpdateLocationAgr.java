package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Result of UpdateLocationAgr: the result code and message, and the consent flag as stored.
 */
@Root(name = "RESULT", strict = false)
public class UpdateLocationAgr implements Serializable {

    private static final long serialVersionUID = 3118601925484373506L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "LOCATION_AGR_YN", required = false)
    private String locationAgrYn;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getLocationAgrYn() {
        return locationAgrYn;
    }
}
