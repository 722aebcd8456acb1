/*
 * Checks whether one CGV discount coupon can be applied to the current reservation.
 * preHttpTransaction adds the member parameters, screening details from the ticket, this coupon's
 * discount fields and the totals of coupons already selected. executeHttpTransaction wraps the
 * base call so a server-message failure names the coupon it concerns.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CheckOnlineCouponDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupons;

@HttpUrlPath(path = "/ws3/payment.asmx/CheckOnlineCoupon_PRIMEZONE")
public class CGVDiscountCouponCheckBackgroundWork extends HttpBackgroundWork<CheckOnlineCouponDTO> {
    
    /**
     * Source of theater, movie, screen, time, price totals, prime-zone and union-seat flags, and
     * the reservation number.
     */
    private Ticket ticket;
    /**
     * The coupon under check. Its referenced order must have a seat, since the seat rating and
     * location code are read from it.
     */
    private CGVDiscountCoupon coupon;
    /**
     * Coupons already chosen; only their total value and count are sent.
     */
    private CGVDiscountCoupons selectedCoupons;
    
    public CGVDiscountCouponCheckBackgroundWork(Ticket ticket, CGVDiscountCoupon coupon, CGVDiscountCoupons selectedCoupons) {
        super(CheckOnlineCouponDTO.class);
        this.ticket = ticket;
        this.coupon = coupon;
        this.selectedCoupons = selectedCoupons;
    }
    
    @Override
    protected HttpResponseData<CheckOnlineCouponDTO> executeHttpTransaction() throws Exception {
        try {
            return super.executeHttpTransaction();
        } catch(Exception e) {
            if(e instanceof ServerMessageException) {
                ServerMessageException serverMessageException = (ServerMessageException)e;
                throw new ServerMessageException(serverMessageException.getCode(), e.getMessage(), serverMessageException.isShowAlertMessage(), coupon);
            } else {
                throw e;
            }
        }
    }

	@Override
	protected void preHttpTransaction() {
		// Base setup runs first, then the member parameters, then the coupon-specific values.
		super.preHttpTransaction();
		
        addMemberParam();
        addEncodingParam("theaterCd", ticket.getTheater().getCode());
        addEncodingParam("movieCd", ticket.getMovie().getCode());
        addEncodingParam("playymd", ticket.getScreenTime().getPlayDate());
        addEncodingParam("playcd", ticket.getScreen().getCode());
        addEncodingParam("playnum", ticket.getScreenTime().getTimeCode());
        addEncodingParam("seatcd", coupon.getReferencedOrder().getSeat().getRating().code);
        addEncodingParam("couponnum", coupon.getCouponCertNo());
        // The ticket totals are sent together with the value and count of coupons already
        // selected, so each check carries the current selection. For example, two selected coupons
        // send coupon_cnt "2".
        addEncodingParam("totalpayment", String.valueOf(ticket.getOrders().getTotalPrice()));
        addEncodingParam("totalcouponcnt", String.valueOf(ticket.getPrices().getTotalCount()));
        addEncodingParam("coupon_pay", String.valueOf(selectedCoupons.convertToPrice()));
        addEncodingParam("coupon_cnt", String.valueOf(selectedCoupons.count()));
        addEncodingParam("tmpreservenum", ticket.getReservNo());
        addEncodingParam("discountcd", coupon.getDiscountCd());
        addEncodingParam("discount_kindcd", coupon.getDiscountKindCd());
        addEncodingParam("discount_pay_value", coupon.getDiscountPayValue());
        addEncodingParam("chanke_kind_cd", coupon.getChangeKindCd());
        addEncodingParam("change_pay_value", coupon.getChangePayValue());
        // The two flags use different encodings: isPrimezone is "1" or "0", while isPSE is "Y" or
        // "N".
        addEncodingParam("isPrimezone", ticket.isSelectedPrimeZone() ? "1" : "0");
        addEncodingParam("isPSE", ticket.getSeats().isUnionSeats() ? "Y" : "N");
        // Seat location is the code of the seat on the order the coupon refers to.
        addEncodingParam("seatLocationNum", coupon.getReferencedOrder().getSeat().getCode());
	}

}
