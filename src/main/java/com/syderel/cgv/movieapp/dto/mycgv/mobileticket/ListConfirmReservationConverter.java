/*
 * Copies a parsed ListConfirmReservation into a ticket data manager, with one overload for each of
 * two manager types; Java picks the overload from the argument's declared type. The dto is fixed
 * at construction and only read, so one converter can fill several managers.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;

public class ListConfirmReservationConverter {

	private ListConfirmReservation dto;

	public ListConfirmReservationConverter(ListConfirmReservation dto) {
		this.dto = dto;
	}

	/**
	 * Fills the mobileticketV3 manager with the timestamp, CO_CP, the parsed NOT_CANCEL_TIME, the
	 * unit list and all ten alerts. A null dto throws NullPointerException on the first line.
	 */
	public void updateMobileTicket(MobileTicketDataManager mobileTicket) {
		mobileTicket.setUpdateTimestamp(dto.getUpdateTimestamp());
		mobileTicket.setCoCp(dto.getCoCP());
		mobileTicket.setNotCancelTime(CommonUtil.parseInt(dto.getNotCancelTime(), 900000));
		mobileTicket.setUnitList(dto.getMainUnitList());
		mobileTicket.setCancel_alert1(dto.getCancelAlert_1());
		mobileTicket.setCancel_alert2(dto.getCancelAlert_2());
		mobileTicket.setCancel_alert3(dto.getCancelAlert_3());
		mobileTicket.setCancel_alert4(dto.getCancelAlert_4());
		mobileTicket.setCancel_alert5(dto.getCancelAlert_5());
		mobileTicket.setCancel_alert6(dto.getCancelAlert_6());
		mobileTicket.setCancel_alert7(dto.getCancelAlert_7());
		mobileTicket.setCancel_alert8(dto.getCancelAlert_8());
		mobileTicket.setCancel_alert9(dto.getCancelAlert_9());
		mobileTicket.setCancel_alert10(dto.getCancelAlert_10());
	}

	/**
	 * The first ticket screen's manager holds the units and the first five cancel alerts.
	 */
	public void updateMobileTicket(com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager mobileTicket) {
		// Unlike the other overload, CO_CP and NOT_CANCEL_TIME aren't copied here.
		mobileTicket.setUpdateTimestamp(dto.getUpdateTimestamp());
		mobileTicket.setUnitList(dto.getMainUnitList());
		mobileTicket.setCancel_alert1(dto.getCancelAlert_1());
		mobileTicket.setCancel_alert2(dto.getCancelAlert_2());
		mobileTicket.setCancel_alert3(dto.getCancelAlert_3());
		mobileTicket.setCancel_alert4(dto.getCancelAlert_4());
		mobileTicket.setCancel_alert5(dto.getCancelAlert_5());
	}
}
