/*
 * Checks one movie-money item against the ticket's showing and records the Mvm code and price that
 * the server returns. call() runs the inner CheckValidate mapper, which builds the request from
 * the outer ticket and model, fetches the XML and keeps four values. call() then validates the
 * RELAY result and copies the Mvm code and price onto the model. The model passed in is updated in
 * place and returned, so the caller's object changes.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class CGVMovieMoneyCheckBackgroundWork implements Callable<CGVMovieMoney> {
	private Ticket ticket;
	/**
	 * Serves as both input (its number and approval number go into the request) and output (it
	 * receives the Mvm code and price).
	 */
	private CGVMovieMoney movieMoney;
	
	public CGVMovieMoneyCheckBackgroundWork(Ticket ticket, CGVMovieMoney model) {
		this.ticket = ticket;
		this.movieMoney = model;
	}
	
	@Override
	public CGVMovieMoney call() throws Exception {
		// CheckValidate is an inner class that reads this instance's ticket and movieMoney, so it
		// must be created from here.
		CheckValidate check = new CheckValidate();
		
		try {
			check.load();
		} catch (Exception e) {
			ServerMessageException exception = new ServerMessageException(check.getErrorMsg(), e);
			throw exception;
		}
		
		// validate 한다.
		DefaultMapperResult mapperResult = new DefaultMapperResult(check.getErrorMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, check.getResCd());
		mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, check.getResMsg());
		mapperResult.validate();		
		
		movieMoney.setMvmCd(check.getMvmCd());
		// A missing price becomes 0; otherwise the string is parsed, so "7000" gives 7000. A
		// non-numeric value makes Integer.valueOf throw NumberFormatException out of call().
		movieMoney.setMvmPrice(check.getMvmPrice()==null ? 0 : Integer.valueOf(check.getMvmPrice()));

		return movieMoney;
	}
	
	// 구매서버로 접속하기 위한 클래스
	public class CheckValidate extends DefaultMapper {
		
		/**
		 * These four fields are filled by load() and stay null until it has run.
		 */
		private String resCd;
		private String resMsg;
		private String mvmCd;
		private String mvmPrice;
		
		@Override
		public void load() throws Exception {

			// id and ssn come from the DefaultMapper base. ifRegistered and residentNumber are
			// sent as empty strings.
			UrlHelper.Builder urlBuilder = UrlHelper.Builder.path("/ws3/payment.asmx/CheckMovieMoney")
					.id(getId())
					.ssn(getSsn())
					.param("theaterCd", ticket.getTheater().getCode())
					.param("movieCd", ticket.getMovie().getCode())
					.param("playYMD", ticket.getScreenTime().getPlayDate())
					.param("screenCd", ticket.getScreen().getCode())
					.param("PlayNum", ticket.getScreenTime().getTimeCode())
					.param("seatRateCode", ticket.getSeatRatingCd())
					.param("movieMoneyNumber", movieMoney.getNumber())
					.param("movieMoneyVerifyNumber", movieMoney.getApprovalNo())
					.param("ifRegistered", "")
					.param("residentNumber", "");
			
			// The URL must be set before getNode() fetches the response.
			setUrl(urlBuilder.build());
			
			XMLNode node = null;

			// An exception from getNode() is printed and rethrown. Otherwise the outcome is
			// judged by the code checked in call().
			try {
				node = getNode();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			// All four values come from the SMS_RESULT element under RESULT/BUYMOVIE_RESULT, so
			// the code that call() checks as RELAY is this SMS_RESULT code.
			resCd = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/");
			resMsg = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/");
			mvmCd = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/MVM_CD/");
			mvmPrice = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/MVM_PRICE/");
			
		}

		public String getMvmCd() {
			return mvmCd;
		}
		
		public String getMvmPrice() {
			return mvmPrice;
		}
		
		public String getResCd() {
			return resCd;
		}
		
		public String getResMsg() {
			return resMsg;
		}
	}
}
