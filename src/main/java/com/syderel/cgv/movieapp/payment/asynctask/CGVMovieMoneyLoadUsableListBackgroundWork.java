/*
 * Loads the movie-money items usable for the ticket's showing. call() fills the loader's parameter
 * object from the ticket, fixes the type to "SC", loads it and wraps any load failure with the
 * loader's error message. It then checks the RELAY, BM and SMS results and converts each usable
 * item through convertLegacyToCGVMovieMoney.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListMovieMoney;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.MovieMoney;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CGVMovieMoneyLoadUsableListBackgroundWork implements Callable<List<CGVMovieMoney>> {
	private Ticket ticket;

	public CGVMovieMoneyLoadUsableListBackgroundWork(Ticket ticket) {
		this.ticket = ticket;
	}

	@Override
	public List<CGVMovieMoney> call() throws Exception {
		List<CGVMovieMoney> result = new ArrayList<CGVMovieMoney>();

		// The address comes from UrlHelper and is given to the loader at construction, before any
		// parameter is set.
		ListMovieMoney list = new ListMovieMoney(UrlHelper.GetListMovieMoney());
		ListParameter param = list.getListParameter();
		param.setTheaterCd(ticket.getTheater().getCode());
		param.setPlayYmd(ticket.getScreenTime().getPlayDate());
		param.setMovieCd(ticket.getMovie().getCode());
		param.setScreenCd(ticket.getScreen().getCode());
		param.setPlayNum(ticket.getScreenTime().getTimeCode());
		param.setSeatRatingCd(ticket.getSeatRatingCd());
		param.setType("SC");

		try {
			// 특별한 오류처리 하비 않기때문에 쓰로우 처리해서 호출한 Task에서 오류메시지 처리한다.
			list.load();
		} catch (Exception e) {
			ServerMessageException exception = new ServerMessageException(list.getErrorMsg(), e);
			throw exception;
		}
		
		// Validate 한다.
		DefaultMapperResult mapperResult = new DefaultMapperResult(list.getErrorMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, list.getResCd());
		mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, list.getResMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.BM, list.getBMResCd());
		mapperResult.setResultMessage(DefaultMapperResult.Type.BM, list.getResMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.SMS, list.getSMSResCd());
		mapperResult.setResultMessage(DefaultMapperResult.Type.SMS, list.getResMsg());
		// ResultCodes.EMPTY_DATA is passed to validate(), unlike the all-list class, which calls
		// validate() with no argument. How that code is treated is decided inside
		// DefaultMapperResult.
		mapperResult.validate(ResultCodes.EMPTY_DATA);

		// Rows are read from getListMovieMoneyForUse() rather than a general list. An empty list
		// gives an empty result.
		List<MovieMoney> moneyList = list.getListMovieMoneyForUse();
		for (MovieMoney legacyMovieMoney : moneyList) {
			result.add(convertLegacyToCGVMovieMoney(legacyMovieMoney));
		}

		return result;
	}
	
	/**
	 * Copies the same five fields as the all-list class, without parsing or checking them.
	 */
	private CGVMovieMoney convertLegacyToCGVMovieMoney(MovieMoney legacyMovieMoney) {
		CGVMovieMoney moviemoney = new CGVMovieMoney();
		moviemoney.setNumber(legacyMovieMoney.getMvmno());
		moviemoney.setApprovalNo(legacyMovieMoney.getMvmApprovalNo());
		moviemoney.setName(legacyMovieMoney.getMvmname());
		moviemoney.setExpireDate(legacyMovieMoney.getExpireDate());
		moviemoney.setState(legacyMovieMoney.getMvnState());
		
		return moviemoney;
	}
}
