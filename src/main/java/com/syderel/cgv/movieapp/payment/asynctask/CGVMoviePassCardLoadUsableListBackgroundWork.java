package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.dto.GetMoviePassCardUseable;
import com.syderel.cgv.movieapp.payment.dto.PaymentModelConverter;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMoviePassCards;

import java.util.concurrent.Callable;

/**
 * 무비패스 쿠폰 조회.
 * 
 * 호출하는 측에서 쿠폰이 없을 시 무비패스 카드 ( CGVMoviePassCards ) 가 업데이트 되지 않기때문에
 * 이전에 조회한 리스트가 남아있을수 있음으로 clear() 한 후에 호출해야 한다.
 */
public class CGVMoviePassCardLoadUsableListBackgroundWork implements Callable<CGVMoviePassCards> {
	private UserInfo userInfo;
	private Ticket ticket;
	/**
	 * The caller's object, which is cleared and refilled in place and then returned.
	 */
	private CGVMoviePassCards cgvMoviePassCards;

	public CGVMoviePassCardLoadUsableListBackgroundWork(UserInfo userInfo, Ticket ticket, CGVMoviePassCards cgvMoviePassCards) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.cgvMoviePassCards = cgvMoviePassCards;
	}
	
	@Override
	public CGVMoviePassCards call() throws Exception {
		// Set up the same way as the total-list class: an XML response with an HTTP header and
		// EMPTY_DATA_MOVIEPASSCARD_LIST as the result code.
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		executor.setResultCode(ResultCodes.EMPTY_DATA_MOVIEPASSCARD_LIST);
		
		HttpResponseData responseData = executor.execute(GetMoviePassCardUseable.class);
		
		// clear() runs only after execute() returns, so an exception from execute() leaves the
		// earlier list untouched.
		cgvMoviePassCards.clear();
		PaymentModelConverter.convert((GetMoviePassCardUseable)responseData.getResponseData(), cgvMoviePassCards);

		return cgvMoviePassCards;
	}

	/**
	 * Adds the ticket's theater, screen, play date, time code, movie, seat rating and reservation
	 * number to id and ssn, so the result depends on this particular showing.
	 */
	private String getUrl() {
		HttpUrlBuilder.Builder urlBuilder = new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetMoviePassCardUseable")
			.addValue("id", userInfo.getId())
			.addValue("ssn", userInfo.getSsn())
			.addValue("theaterCd", ticket.getTheater().getCode())
			.addValue("screenCd", ticket.getScreen().getCode())
			.addValue("playYMD", ticket.getScreenTime().getPlayDate())
			.addValue("playNum", ticket.getScreenTime().getTimeCode())
			.addValue("movieCd", ticket.getMovie().getCode())
			.addValue("seatRatingCd", ticket.getSeatRatingCd())
			.addValue("reserveNo", ticket.getReservNo());
		return urlBuilder.build();
	}
}
