/*
 * Supplies the gift-con hooks for CouponLoadListBackgroundWork: the list address, a new model per
 * row and the field mapping. Unlike the all-list class beside it, it does not override call(), so
 * the inherited call() decides how these hooks are used.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;

public class CGVGiftconLoadListBackgroundWork extends CouponLoadListBackgroundWork<CGVGiftcon> {

	public CGVGiftconLoadListBackgroundWork(Ticket ticket, UsableOrAllType type) {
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
