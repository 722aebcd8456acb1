/*
 * Names the XML result elements. COMMON_RES_ELEMENTS lists the code and message tags that
 * DefaultSaxParser records from every response, on top of any tags a subclass registers.
 */
package com.syderel.cgv.movieapp.common.basexmlparser;

import java.util.ArrayList;
import java.util.Arrays;

public interface BaseXmlElements {

	String RESULT = "result";
	String RESULT_CD = "RESULT_CD";
	String RESULT_MSG = "RESULT_MSG";

	String BM_RESULT_CD = "BM_RESULT_CD";
	String BM_RESULT_MSG = "BM_RESULT_MSG";
	
	String HOME_RESULT_CD = "HM_RESULT_CD";
	String HOME_RESULT_MSG = "HM_RESULT_MSG";

	String RES_CD = "RES_CD";
	String RES_MSG = "RES_MSG";

	/**
	 * This is a shared mutable ArrayList, so adding to it changes what every parser records.
	 */
	ArrayList<String> COMMON_RES_ELEMENTS = new ArrayList<String>(
			Arrays.asList(RESULT_CD, RESULT_MSG, BM_RESULT_CD, BM_RESULT_MSG,HOME_RESULT_CD, HOME_RESULT_MSG, RES_CD, RES_MSG));

	String SMS_RESULT = "SMS_RESULT";

}
