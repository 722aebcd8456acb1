package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;

/**
 * Reads the current user's Ipin once, URL-decoded, when constructed. Later changes to the shared
 * value are not seen.
 */
public class IpinValidationChecker {

	private String userIpin;
	
	public IpinValidationChecker() {
		this.userIpin = StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserIpin());
	}
	
	/**
	 * 전달받은 Ipin값과 현재 사용자의 Ipin값이 일치하는지 확인한다.
	 * 
	 * @param userIpin	비교할 Ipin 값 (null이면 false)
	 * @return	전달받은 Ipin값과 현재 사용자의 Ipin값이 일치하면 true / 그렇지 않으면 false
	 */
	public boolean equalsIpin(String userIpin) {
		if (this.userIpin != null && userIpin != null) {
			return userIpin.equals(this.userIpin);
		}
		return false;
	}
	
}
