/*
 * Requests the stored user's profile-info agreement state from the GetUserProfileInfoAgree path
 * and parses it into GetUserProfileInfoAgree.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.movielog.GetUserProfileInfoAgree;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movieLog.asmx/GetUserProfileInfoAgree")
public class GetUserProfileInfoAgreeBackgroundWork extends HttpBackgroundWork<GetUserProfileInfoAgree>{

	public GetUserProfileInfoAgreeBackgroundWork() {
		super(GetUserProfileInfoAgree.class, null);
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		// Identity comes from getId(), and the ssn/ipin value is URL-decoded. An empty or null
		// value is sent as "".
		parmas.add("id", CommonDatas.getInstance().getId());
		parmas.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));


		return parmas;
	}

}
