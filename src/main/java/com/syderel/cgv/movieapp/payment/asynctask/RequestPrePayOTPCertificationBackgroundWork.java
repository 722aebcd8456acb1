/*
 * Builds the POST body for the CGVPreGiftCardOTPCheck request. It uses the user's id, ssn, name
 * and membership number from CommonDatas, plus three constructor values: a theater code, an amount
 * and an IISCd value.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardOTPCheckDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/CGVPreGiftCardOTPCheck")
public class RequestPrePayOTPCertificationBackgroundWork extends HttpBackgroundWork<PrePayCardOTPCheckDTO> {

	private String theaterCd;
	/**
	 * Holds the amount as text; it is sent under the key preGiftCardPayAmount.
	 */
	private String usingPrice;
	private String iisCd;

	public RequestPrePayOTPCertificationBackgroundWork(final String theaterCd, final String usingPrice, final String iisCd) {
		super(PrePayCardOTPCheckDTO.class);
		this.theaterCd = theaterCd;
		this.usingPrice = usingPrice;
		this.iisCd = iisCd;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		CommonDatas commonDatas = CommonDatas.getInstance();
		params.add("id", commonDatas.getUserId());
		params.add("ssn", commonDatas.getUserSsnIpin());
		params.add("userName", commonDatas.getUserName());
		params.add("theaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
		params.add("membershipNo", commonDatas.getUserICode());
		// The amount goes through NullOrEmptyToString with an empty default, as theaterCd does,
		// while iisCd is added as given.
		params.add("preGiftCardPayAmount", StringUtil.NullOrEmptyToString(usingPrice, ""));
		params.add("IISCd", iisCd);
		return params;
	}
}
