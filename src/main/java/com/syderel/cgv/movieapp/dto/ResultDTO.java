/*
 * Holds only the root result of a RESULT response. Both RESULT_CD and RESULT_MSG are required, so
 * parsing fails if either is missing, while other elements are ignored.
 */
package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class ResultDTO  implements Serializable {

    private static final long serialVersionUID = -4491075202376196022L;
    
    @Element(name = "RESULT_CD")
    private String resultCode;
    
    @Element(name = "RESULT_MSG")
    private String resultMessage;

}
