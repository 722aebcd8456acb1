/*
 * Asks the server how much daily-membership card benefit applies to the current ticket. It then
 * stores the available quantities, the applied quantity and the resulting price on the
 * EveryDayAtCGV passed in, and returns that same object. getUrl() describes the screening from the
 * Ticket and takes the card number already stored on everyDayAtCGV. call() downloads and parses
 * the response with CheckEveryDayCardPoint, validates the relay, BM and SMS result codes, and then
 * derives the price. The card number must therefore be set before this work runs, for example by
 * EveryDayAtCGVLoadBackgroundWork.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.CheckEveryDayCardPoint;
import com.syderel.cgv.movieapp.payment.model.discountway.EveryDayAtCGV;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class EveryDayAtCGVPointCheckBackgroundWork implements Callable<EveryDayAtCGV> {
	private UserInfo userInfo;
	private Ticket ticket;
	private EveryDayAtCGV everyDayAtCGV;

	public EveryDayAtCGVPointCheckBackgroundWork(UserInfo userInfo,
                                                 Ticket ticket, EveryDayAtCGV everyDayAtCGV) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.everyDayAtCGV = everyDayAtCGV;
	}

	@Override
	public EveryDayAtCGV call() throws Exception {
		NetworkManager networkManager = new NetworkManager();
		NetworkResultData resultData = new NetworkResultData();
		networkManager.startDownloadSync(getUrl(), resultData);

		CheckEveryDayCardPoint checkEveryDayCardPoint = new CheckEveryDayCardPoint();
		checkEveryDayCardPoint.parse(resultData.getResponseString());

		// The result codes are validated before any quantity or price is written to everyDayAtCGV.
		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(checkEveryDayCardPoint.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, checkEveryDayCardPoint.getRelayResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, checkEveryDayCardPoint.getRelayResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, checkEveryDayCardPoint.getBMResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, checkEveryDayCardPoint.getBMResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, checkEveryDayCardPoint.getSMSResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, checkEveryDayCardPoint.getSMSResMsg());
		defaultMapperResult.validate();

		// DAY_AVL_QTY is parsed twice: once into a local used for the comparison, and once for the
		// setter. Both reads come from the same parsed response.
		int variationAmount = CommonUtil.parseInt(checkEveryDayCardPoint.getValue("VARIATION_AMT"));
		int dailyAvailableQuantity = CommonUtil.parseInt(checkEveryDayCardPoint.getValue("DAY_AVL_QTY"));
		everyDayAtCGV.setAvailableQuantity(CommonUtil.parseInt(checkEveryDayCardPoint.getValue("AVL_QTY")));
		everyDayAtCGV.setDailyAvailableQuantity(CommonUtil.parseInt(checkEveryDayCardPoint.getValue("DAY_AVL_QTY")));

		// The applied quantity is the smaller of the daily allowance and the ticket count, and the
		// price is VARIATION_AMT times that quantity. Example: amount 2000, daily 3, tickets 2
		// takes this branch, giving price 4000 and quantity 2. Daily 2 with tickets 2 falls to the
		// else branch, also giving price 4000 and quantity 2. Daily 0 gives price 0 and quantity
		// 0.
		if (dailyAvailableQuantity > ticket.getPrices().getTotalCount()) {
			everyDayAtCGV.setPrice(variationAmount * ticket.getPrices().getTotalCount());
			everyDayAtCGV.setVariationQuantity(ticket.getPrices().getTotalCount());
		} else {
			everyDayAtCGV.setPrice(variationAmount * dailyAvailableQuantity);
			everyDayAtCGV.setVariationQuantity(dailyAvailableQuantity);
		}

		// The same instance given to the constructor is returned, so the caller's reference and
		// the result are one object.
		return everyDayAtCGV;
	}

	/**
	 * cardNo is read from everyDayAtCGV.getNumber(), so an unset number is sent as whatever that
	 * getter returns. ticketQuantity uses the same total count that call() compares against.
	 */
	private String getUrl() {
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetEverydayAtCgvPoint")
				.addValue("id", userInfo.getId())
				.addValue("ssn", userInfo.getSsn())
				.addValue("TheaterCD", ticket.getTheater().getCode())
				.addValue("playYMD", ticket.getScreenTime().getPlayDate())
				.addValue("screenCd", ticket.getScreen().getCode())
				.addValue("playHM", ticket.getScreenTime().getPlayStartTime())
				.addValue("playNum", ticket.getScreenTime().getTimeCode())
				.addValue("movieCd", ticket.getMovie().getCode())
				.addValue("ticketQuantity", String.valueOf(ticket.getPrices().getTotalCount()))
				.addValue("cardNo", everyDayAtCGV.getNumber())
				.addValue("tmpreservenum", ticket.getReservNo())
				.build();
	}
}
