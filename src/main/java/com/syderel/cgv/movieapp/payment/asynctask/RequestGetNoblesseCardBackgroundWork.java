/*
 * Builds the POST body for the GetNoblessCard request. The path comes from @HttpUrlPath, and the
 * reply is typed as GetNoblesseCardDTO. The body carries only the signed-in user's id and ssn,
 * both read from the CommonDatas singleton when buildBodyParams runs.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.GetNoblesseCardDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetNoblessCard")
public class RequestGetNoblesseCardBackgroundWork extends HttpBackgroundWork<GetNoblesseCardDTO> {

	public RequestGetNoblesseCardBackgroundWork() {
		super(GetNoblesseCardDTO.class, null);
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		CommonDatas commonDatas = CommonDatas.getInstance();
		params.add("id", commonDatas.getUserId());
		// The stored ssn is URL-decoded first, and the result then goes through
		// NullOrEmptyToString with an empty default.
		params.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(commonDatas.getUserSsnIpin()), ""));
		return params;
	}
}
