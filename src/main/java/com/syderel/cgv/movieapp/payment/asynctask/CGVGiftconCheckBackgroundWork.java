/*
 * Checks a CGV giftcon by extending CouponCheckBackgroundWork. It supplies the check URL, takes
 * the coupon number from getNo, and copies the response fields back into the giftcon. The ticket,
 * giftcon and index go straight to the base class.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;

public class CGVGiftconCheckBackgroundWork extends CouponCheckBackgroundWork<CGVGiftcon> {

	public CGVGiftconCheckBackgroundWork(Ticket ticket, CGVGiftcon cgvGiftcon, int index) {
		super(ticket, cgvGiftcon, index);
	}

	@Override
	protected String getUrlAddress() {
		// The check address comes from UrlHelper rather than an annotation path.
		return UrlHelper.GetCheckGiftConAddress();
	}

	@Override
	protected String getCouponNumber(CGVGiftcon coupon) {
		return coupon.getNo();
	}

	@Override
	protected void setResponse(ListXmlElement elements, CGVGiftcon coupon) {
		// Six discount and item fields are copied from the parsed response into the same giftcon
		// object that was checked.
		coupon.setDiscoTy(elements.getDiscoTy());
        coupon.setDiscMoney(elements.getDiscMoney());
        coupon.setDiscTotal(elements.getDiscTotal());
        coupon.setDiscTotalaMt(elements.getDiscTotalaMt());
        coupon.setDiscType(elements.getDiscType());
        coupon.setItemCd(elements.getItemCd());
	}
}
