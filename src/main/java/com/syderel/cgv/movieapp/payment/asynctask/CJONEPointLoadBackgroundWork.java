/*
 * Loads the user's CJONE point balance for the current screening and writes it into a shared
 * CJOnePoint. Unlike the coupon tasks, buildBodyParams() supplies the request body instead of
 * adding parameters in preHttpTransaction(). When the transaction completes,
 * onCompleteHttpTransation() copies the returned point and member number onto the CJOnePoint
 * passed to the constructor, which is how the caller receives the result.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.CJOnePointDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.CJOnePoint;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/listCJTotalPoint")
public class CJONEPointLoadBackgroundWork extends HttpBackgroundWork<CJOnePointDTO> {

	private UserInfo userInfo ;

	private Ticket ticket ;

	private CJOnePoint cjonePoint ;

	public CJONEPointLoadBackgroundWork(final UserInfo userInfo, final Ticket ticket, final CJOnePoint cjonePoint) {
		// Uses the same two-argument super constructor, with a null second argument, as
		// CancelSeatBackgroundWork, which also builds its own body.
		super(CJOnePointDTO.class, null);
		this.userInfo = userInfo ;
		this.ticket = ticket ;
		this.cjonePoint = cjonePoint ;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		// LinkedMultiValueMap keeps the parameters in the order they are added.
		MultiValueMap<String, String> bodyParams = new LinkedMultiValueMap<String, String>();
		bodyParams.add("id",                   CommonDatas.getInstance().getId());
		// The stored ssn/ipin value is URL-decoded before it goes into the body.
		bodyParams.add("ssn",                  StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin())) ;
		bodyParams.add("theaterCd",            ticket.getTheater().getCode()) ;
		bodyParams.add("screenCd",             ticket.getScreen().getCode()) ;
		bodyParams.add("playYMD",              ticket.getScreenTime().getPlayDate()) ;
		bodyParams.add("PlayNum",              ticket.getScreenTime().getTimeCode()) ;
		bodyParams.add("movieCd",              ticket.getMovie().getCode());
		bodyParams.add("totalPayAmount",       String.valueOf(ticket.getOrders().getTotalPrice())) ;
		// The ticket count here comes from getPrices().getTotalCount(), whereas the coupon
		// requests use ticket.getOrders().count().
		bodyParams.add("totalTicketQuantity",  String.valueOf(ticket.getPrices().getTotalCount())) ;
		// reserveNo, CJTotalPointMemberFlg and residentNumber are always sent as empty strings.
		bodyParams.add("reserveNo",            "");
		bodyParams.add("CJTotalPointMemberFlg", "") ;
		bodyParams.add("residentNumber",        "");
		return bodyParams ;
	}

	@Override
	protected void onCompleteHttpTransation(final HttpTransactionExecutor transaction,
											final HttpResponseData<CJOnePointDTO> responseData) {
		// The base handling runs first; a null response body would then throw on the next line.
		super.onCompleteHttpTransation(transaction, responseData);
		this.cjonePoint.setOwnPoint(responseData.getResponseData().getPoint()) ;
		this.cjonePoint.setMemberNo(responseData.getResponseData().getMemberNo()) ;
	}

}
