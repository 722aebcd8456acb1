/*
 * Posts the logged-in user's id, user name, URL-decoded ssn value and an order total to the
 * payment endpoint named in the annotation, and lets HttpBackgroundWork map the response into a
 * WeebeeDTO.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.WeebeeDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetWiBeeMembers_v2")
public class WeeBeePointLoadBackgroundWork extends HttpBackgroundWork<WeebeeDTO> {

	private String totalPrice;
	
	public WeeBeePointLoadBackgroundWork(String totalPrice) {
		// WeebeeDTO.class tells the base class the response type to map into.
		super(WeebeeDTO.class, null);
		this.totalPrice = totalPrice;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		// LinkedMultiValueMap keeps insertion order, so the body fields go out as id, userName,
		// ssn, totalAmount.
		MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
		params.add("id", CommonDatas.getInstance().getId());
		params.add("userName", CommonDatas.getInstance().getUserName());
		// The stored value is URL-decoded through StringUtil before it is added to the body.
		params.add("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()));
		// The total is sent exactly as the string passed to the constructor.
		params.add("totalAmount", totalPrice);

		return params;
	}
}
