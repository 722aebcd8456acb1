/*
 * Builds the form body for the theater list with special-theater data, passing
 * ListTheaterWithSpecialDTO.class to the superclass. Only the session id and the ssn value read
 * from CommonDatas at build time are sent.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterWithSpecialDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path="/ws3/theater.asmx/ListTheaterWithSpecial")
public class ListTheaterWithSpecialLoadBackgroundWork extends HttpBackgroundWork<ListTheaterWithSpecialDTO> {

	public ListTheaterWithSpecialLoadBackgroundWork() {
		// Delegates with a null tag.
		this(null);
	}
	
	public ListTheaterWithSpecialLoadBackgroundWork(Object tag) {
		super(ListTheaterWithSpecialDTO.class, tag);
	}
	
	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> requestBody = new LinkedMultiValueMap<String, String>();
		// This request has no filter parameters, so the body holds only these two entries.
		requestBody.add(
				"id",
				CommonDatas.getInstance().getId());
		// The ssn value goes through getURLDecodingString and then an empty-string fallback, the
		// same way as in the reservation requests.
		requestBody.add (
				"ssn",
				StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(
						CommonDatas.getInstance().getUserSsnIpin()), ""));
		return requestBody;
	}

}
