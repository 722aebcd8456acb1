/*
 * Fetches the full gift-con list for a ticket's showing and turns each returned XML element into a
 * CGVGiftcon. It extends CouponLoadListBackgroundWork, supplying the list address, a fresh model
 * per row and the field mapping. It also overrides call(), which fills the request from the ticket
 * and the constructor's type, loads it, checks the RELAY, BM and SMS results and then converts the
 * rows. A load failure leaves call() as a ServerMessageException, so the calling task shows the
 * message.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CGVGiftconLoadAllListBackgroundWork extends CouponLoadListBackgroundWork<CGVGiftcon> {

	public CGVGiftconLoadAllListBackgroundWork(Ticket ticket, UsableOrAllType type) {
		super(ticket, type);
	}

	@Override
	protected String getUrlAddress() {
		return UrlHelper.GetListGiftConAddress();
	}

	@Override
	protected CGVGiftcon createCoupon() {
		return new CGVGiftcon();
	}
	
	@Override
	public List<CGVGiftcon> call() throws Exception {
		List<CGVGiftcon> result = new ArrayList<CGVGiftcon>();

		// 구매서버 접속하기 위한 변수 설정
		ListGetXmlData list = new ListGetXmlData(getUrlAddress());
		// Every request field is set on the loader's parameter object before load() runs. Numbers
		// are sent as strings: for example, a ticket count of 2 and a total price of 18000 become
		// "2" and "18000".
		ListParameter param = list.getListParameter();
		param.setTheaterCd(getTicket().getTheater().getCode());
		param.setScreenCd(getTicket().getScreen().getCode());
		param.setPlayYmd(getTicket().getScreenTime().getPlayDate());
		param.setPlayNum(getTicket().getScreenTime().getTimeCode());
		param.setMovieCd(getTicket().getMovie().getCode());
		param.setTotalTicketQuantity(String.valueOf(getTicket().getPrices().getTotalCount()));
		param.setTotalPayAmount(String.valueOf(getTicket().getOrders().getTotalPrice()));
		param.setReserveNo(getTicket().getReservNo());
		// The fields for a single gift-con and the customer name are sent as empty strings rather
		// than left unset.
		param.setGifticonNumber("");
		param.setProductCode("");
		param.setGifticonAppliedAmount("");
		param.setGifticonAppliedQuantity("");
		param.setCustomerName("");
		// The type given to the constructor is sent as its code.
		param.setType(getType().code);

		try {
			// 특별한 오류처리 하비 않기때문에 쓰로우 처리해서 호출한 Task에서 오류메시지 처리한다.
			list.load();
		} catch (Exception e) {
			// The original exception is kept as the cause, and the loader's error message is
			// attached for the caller to display.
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
		mapperResult.validate();

		// Rows are converted in the order the server returned them, each into a new model from
		// createCoupon(). An empty list gives an empty result.
		List<ListXmlElement> list2 = list.getListGetData();

		Iterator<ListXmlElement> iter = list2.iterator();
		while (iter.hasNext()) {
			ListXmlElement xml = iter.next();

			CGVGiftcon gift = createCoupon();
			convertLegacyToCoupon(xml, gift);
			result.add(gift);
		}

		return result;
	}

	@Override
	protected void convertLegacyToCoupon(ListXmlElement xml, CGVGiftcon model) {
		model.setNo(xml.getNo());
		model.setBookNo(xml.getBookNo());
		model.setReserveNo(xml.getReserveNo());
		model.setBookName(xml.getBookName());
		model.setBookCertNo(xml.getBookCertNo());
		model.setBookType(xml.getBookType());
		model.setBookSdt(xml.getBookSdt());
		model.setBookEdt(xml.getBookEdt());
		model.setUsable(xml.getUsable());
		model.setIsUse(xml.getIsUse());
		model.setBookAmount(xml.getBookAmount());
		model.setViewTheater(xml.getViewTheater());
		model.setViewDt(xml.getViewDt());
		model.setCpn(xml.getCpn());
		model.setUseableYn(xml.getUseableYn());
		model.setExpiryDate(xml.getExpiryDate());
	}
}
