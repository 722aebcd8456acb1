/*
 * Prepares the CGVPreGiftCardAdd request by adding parameters in preHttpTransaction rather than
 * building a body map. It sends the user's member details along with the theater code, card
 * number, check number and IISCd given at construction.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardAddDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/CGVPreGiftCardAdd")
public class RequestPrePayCardAddBackgroundWork extends HttpBackgroundWork<PrePayCardAddDTO> {

	private String theaterCd;
	private String cardNo;
	private String checkNum;
	private String iisCd;

	public RequestPrePayCardAddBackgroundWork(final String theaterCd, final String cardNo, final String checkNum, final String iisCd) {
		super(PrePayCardAddDTO.class);
		this.theaterCd = theaterCd;
		this.cardNo = cardNo;
		this.checkNum = checkNum;
		this.iisCd = iisCd;
	}

	@Override
	protected void preHttpTransaction() {
		// The base preparation runs first, then addMemberParam, then the request-specific
		// parameters in the order shown.
		super.preHttpTransaction();
		CommonDatas commonDatas = CommonDatas.getInstance();
		addMemberParam();
		addParam("theaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
		// userName is the only value here that goes through addEncodingParam; every other value
		// uses addParam.
		addEncodingParam("userName", commonDatas.getUserName());
		addParam("membershipNo", commonDatas.getUserICode());
		addParam("cardNo", cardNo);
		addParam("checkNum", checkNum);
		addParam("IISCd", iisCd);
	}
}
