/*
 * Asks the GetShortURL path to shorten a URL on behalf of the stored user and parses the reply
 * into a ShortURL object.
 */
package com.syderel.cgv.movieapp.legacy.movielog;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.movielog.ShortURL;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path= "/ws3/mycgv.asmx/GetShortURL")
public class GetShortUrlBackgroundWork extends HttpBackgroundWork<ShortURL>{

	private String url;

	public GetShortUrlBackgroundWork(String url) {
		super(ShortURL.class, null);
		this.url = url;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> parmas = new LinkedMultiValueMap<String, String>();
		parmas.add("id", CommonDatas.getInstance().getId());
		// Same identity fields and ssn decoding as GetNaviInfoBackgroundWork.
		parmas.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));
		// The target URL is URL-encoded here, before the request is sent. A null or empty encoding
		// result is sent as "".
		parmas.add("realUrl", StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(url), ""));

		return parmas;
	}

}
