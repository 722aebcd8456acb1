/*
 * Maps an XML response with root RESULT via Simple XML into read-only fields that the framework
 * fills by reflection. RESULT_CD and RESULT_MSG are required, so parsing fails if either is
 * missing. The other three elements are optional and stay null when absent, and strict = false
 * lets unlisted elements pass without error.
 */
package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetSmartArgCheckDTO implements Serializable {

    private static final long serialVersionUID = -4491075202376196022L;
    
    @Element(name = "RESULT_CD")
    private String resultCode;
    
    @Element(name = "RESULT_MSG")
    private String resultMessage;
    
    /**
     * The XML element START_AGR_YN is stored in smartAgrYn and returned by getSmartAgrYn.
     */
    @Element(name = "START_AGR_YN", required = false)
    private String smartAgrYn;
        
    /**
     * Read from the nested BUYMOVIE_RESULT element rather than the root, and null when that
     * element or its child is absent.
     */
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String bmResultCd;
    
    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String bmResultMsg;

	public String getBmResultCd() {
		return bmResultCd;
	}

	public String getBmResultMsg() {
		return bmResultMsg;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSmartAgrYn() {
		return smartAgrYn;
	}
	
    
}
