/*
 * Builds the POST body for the CGVPreGiftCardBalance_Regist request. It combines the user's
 * details from CommonDatas with a theater code and an IISCd value given to the constructor, and it
 * always sends cardNo empty.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardBalanceDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/CGVPreGiftCardBalance_Regist")
public class RequestPrePayBalanceBackgroundWork extends HttpBackgroundWork<PrePayCardBalanceDTO> {

	private String theaterCd;
	private String iisCd;

	public RequestPrePayBalanceBackgroundWork(final String theaterCd, final String iisCd) {
		super(PrePayCardBalanceDTO.class);
		this.theaterCd = theaterCd;
		this.iisCd = iisCd;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		CommonDatas commonDatas = CommonDatas.getInstance();
		params.add("id", commonDatas.getUserId());
		// Unlike the noblesse requests, the ssn is added as stored, with no URL decoding and no
		// default.
		params.add("ssn", commonDatas.getUserSsnIpin());
		params.add("theaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
		params.add("userName", commonDatas.getUserName());
		params.add("membershipNo", commonDatas.getUserICode());
		params.add("cardNo", "");
		// Only theaterCd is defaulted here. The iisCd, userName and membershipNo values are added
		// exactly as given or returned.
		params.add("IISCd", iisCd);
		return params;
	}
}
