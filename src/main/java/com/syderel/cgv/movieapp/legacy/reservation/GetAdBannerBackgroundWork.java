/*
 * Posts a request type and an ad URL to the GetAdBanner path and has HttpBackgroundWork parse the
 * reply into GetAdBannerDTO.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.GetAdBannerDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/external.asmx/GetAdBanner")
public class GetAdBannerBackgroundWork extends HttpBackgroundWork<GetAdBannerDTO> {

	private String requestType;
	private String adUrl;

	/**
	 * The varargs params reach the superclass as an Object[]; with no extra arguments this is an
	 * empty array, not null.
	 */
	public GetAdBannerBackgroundWork(String requestType, String adUrl, Object... params) {
		super(GetAdBannerDTO.class, params);
		this.requestType = requestType;
		this.adUrl = adUrl;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
		// Null or empty inputs are sent as empty strings, so both keys are always present in the
		// body.
		map.add("RequestType", StringUtil.NullOrEmptyToString(this.requestType, ""));
		map.add("AdUrl", StringUtil.NullOrEmptyToString(this.adUrl, ""));
		return map;
	}

}
