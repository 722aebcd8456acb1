/*
 * Posts the user's id and URL-decoded ssn to the checkAbleReserve path named by HttpUrlPath, and
 * HttpBackgroundWork parses the reply into CheckAbleReserveDTO.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleReserveDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/checkAbleReserve")
public class CheckAbleReserveBackgroundWork extends HttpBackgroundWork<CheckAbleReserveDTO> {

	public CheckAbleReserveBackgroundWork() {
		// The no-argument form passes null params to the superclass.
		this(null);
	}

	public CheckAbleReserveBackgroundWork(Object params) {
		super(CheckAbleReserveDTO.class, params);
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
		map.add("id", CommonDatas.getInstance().getId());
		// The stored ssn is URL-decoded first, and a null or empty result is sent as an empty
		// string so the key is always present.
		map.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()),""));

		return map;
	}

}
