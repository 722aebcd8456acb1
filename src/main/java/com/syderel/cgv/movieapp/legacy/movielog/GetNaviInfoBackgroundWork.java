/*
 * Requests navigation info for the stored user from the GetNaviInfo path and parses the response
 * into GetNaviInfo.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.movielog.GetNaviInfo;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/mycgv.asmx/GetNaviInfo")
public class GetNaviInfoBackgroundWork extends HttpBackgroundWork<GetNaviInfo>{

	public GetNaviInfoBackgroundWork() {
		super(GetNaviInfo.class, null);
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();

		// Uses CommonDatas.getId(), not getUserId() as the egg point works do.
		parmas.add("id", CommonDatas.getInstance().getId());
		// The stored ssn/ipin value is URL-decoded before sending. A null or empty result is sent
		// as "".
		parmas.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));


		return parmas;
	}

}
