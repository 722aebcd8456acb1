/*
 * Loads every movie-money item for the ticket's showing and turns each into a CGVMovieMoney.
 * call() sets six showing fields on the loader, loads it and wraps any load failure with the
 * loader's error message. It then validates the RELAY and SMS results and copies each item's
 * approval number, name, number, expiry date and state into a new model.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListMovieMoneyTotal;
import com.syderel.cgv.movieapp.payment.dto.MovieMoney;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CGVMovieMoneyLoadAllListBackgroundWork implements Callable<List<CGVMovieMoney>> {
	private Ticket ticket;

	public CGVMovieMoneyLoadAllListBackgroundWork(Ticket ticket) {
		this.ticket = ticket;
	}

	@Override
	public List<CGVMovieMoney> call() throws Exception {
		List<CGVMovieMoney> result = new ArrayList<CGVMovieMoney>();

		// Unlike the usable-list class, no type is set here and the loader is built without a URL
		// argument.
		ListMovieMoneyTotal list = new ListMovieMoneyTotal();
		list.setTheaterCd(ticket.getTheater().getCode());
		list.setMovieCd(ticket.getMovie().getCode());
		list.setPlayYmd(ticket.getScreenTime().getPlayDate());
		list.setScreenCd(ticket.getScreen().getCode());
		list.setPlayNum(ticket.getScreenTime().getTimeCode());
		list.setSeatCd(ticket.getSeatRatingCd());

		try {
			list.load();
		} catch (Exception e) {
			ServerMessageException exception = new ServerMessageException(list.getErrorMsg(), e);
			throw exception;
		}
		
		// Validate 한다.
		DefaultMapperResult mapperResult = new DefaultMapperResult(list.getErrorMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, list.getResCd());
		mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, list.getResMsg());
		mapperResult.setResultCode(DefaultMapperResult.Type.SMS, list.getSmsResCd());
		mapperResult.setResultMessage(DefaultMapperResult.Type.SMS, list.getSmsResMsg());
		mapperResult.validate();

		// Each item becomes a new model, in server order. An empty list gives an empty result.
		List<MovieMoney> moneyList = list.getList();
		for (MovieMoney legacyMovieMoney : moneyList) {
			CGVMovieMoney moviemoney = new CGVMovieMoney();
			moviemoney.setApprovalNo(legacyMovieMoney.getMvmApprovalNo());
			moviemoney.setName(legacyMovieMoney.getMvmname());
			moviemoney.setNumber(legacyMovieMoney.getMvmno());
			moviemoney.setExpireDate(legacyMovieMoney.getExpireDate());
			moviemoney.setState(legacyMovieMoney.getMvnState());
			result.add(moviemoney);
		}
		
		return result;
	}
}
