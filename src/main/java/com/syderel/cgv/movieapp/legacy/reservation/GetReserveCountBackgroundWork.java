/*
 * Posts the user's id and URL-decoded ssn to GetReserveCnt and has HttpBackgroundWork parse the
 * reply into GetReserveCntDTO.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.GetReserveCntDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetReserveCnt")
public class GetReserveCountBackgroundWork extends HttpBackgroundWork<GetReserveCntDTO> {

	public GetReserveCountBackgroundWork() {
		// The no-argument form passes null params to the superclass.
		this(null);
	}

	public  GetReserveCountBackgroundWork(Object params) {
		super(GetReserveCntDTO.class, params);
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

		map.add("id", CommonDatas.getInstance().getId());
		// A null or empty decoded ssn is sent as an empty string.
		map.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()),""));
		return map;
	}

}
