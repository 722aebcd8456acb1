/*
 * Prepares the CGVPreGiftCardList request through preHttpTransaction. It adds the member
 * parameters, a theater code, the user's name and membership number, an empty cardNo and the IISCd
 * value given at construction.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardListDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/CGVPreGiftCardList")
public class RequestPrePayCardListBackgroundWork extends HttpBackgroundWork<PrePayCardListDTO> {

	private String theaterCd;
	private String iisCd;

	public RequestPrePayCardListBackgroundWork(final String theaterCd, final String iisCd) {
		super(PrePayCardListDTO.class);
		this.theaterCd = theaterCd;
		this.iisCd = iisCd;
	}

	@Override
	protected void preHttpTransaction() {
		super.preHttpTransaction();
		CommonDatas commonDatas = CommonDatas.getInstance();
		addMemberParam();
		addParam("theaterCd", StringUtil.NullOrEmptyToString(theaterCd, ""));
		// As in the add request, only userName goes through addEncodingParam.
		addEncodingParam("userName", commonDatas.getUserName());
		addParam("membershipNo", commonDatas.getUserICode());
		// The list request sends cardNo blank, while the add request sends the number the caller
		// supplied.
		addParam("cardNo", "");
		addParam("IISCd", iisCd);
	}
}
