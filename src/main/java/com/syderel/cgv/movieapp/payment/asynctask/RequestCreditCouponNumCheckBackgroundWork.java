/*
 * Validates one credit discount coupon against the reservation before it is applied.
 * preHttpTransaction sends the member parameters, the ticket's showing details, the coupon's codes
 * and amounts, the seats the coupon is tied to and totals for coupons already selected. The seat
 * list comes from the coupon's regular and fake coupon lists, and the remaining count subtracts
 * the selected coupons from the total head count.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponNumCheckDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CreditDiscountCoupons;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCouponNumCheck")
public class RequestCreditCouponNumCheckBackgroundWork extends HttpBackgroundWork<CreditCouponNumCheckDTO> {

    private Ticket ticket;
    /**
     * The coupon being checked; its discount fields and its child coupon lists are all read here.
     */
    private CreditDiscountCoupon creditDiscountCoupon;
    /**
     * Coupons the user has already chosen; it may be null.
     */
    private CreditDiscountCoupons selectedCoupons;

    public RequestCreditCouponNumCheckBackgroundWork(Ticket ticket, CreditDiscountCoupon creditDiscountCoupon, CreditDiscountCoupons selectedCoupons) {
        super(CreditCouponNumCheckDTO.class);

        this.ticket = ticket;
        this.creditDiscountCoupon = creditDiscountCoupon;
        this.selectedCoupons = selectedCoupons;
    }

    @Override
    protected void preHttpTransaction() {
        // Base preparation first, then member parameters, then the rest.
        super.preHttpTransaction();
        addMemberParam();

        addEncodingParam("theatercd", ticket.getTheater().getCode());
        addEncodingParam("moviecd", ticket.getMovie().getCode());
        addEncodingParam("playymd", ticket.getScreenTime().getPlayDate());
        addEncodingParam("screenCd", ticket.getScreen().getCode());
        addEncodingParam("playnum", ticket.getScreenTime().getTimeCode());
        addEncodingParam("couponNo", creditDiscountCoupon.getCouponNo());
        addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());

        // The seatNM parameter is added only inside this block.
        if (creditDiscountCoupon != null) {

            // Seat codes are joined with ";" after each one, so seats A1 and B2 build "A1;B2;".
            String seats = "";

            if (!creditDiscountCoupon.getCreditDiscountCouponList().isEmpty()) {

                for (int i = 0; i < creditDiscountCoupon.getCreditDiscountCouponList().size(); i++) {
                    CreditDiscountCoupon coupon = creditDiscountCoupon.getCreditDiscountCouponList().get(i);
                    // A null child coupon or one whose seat code is null or empty adds nothing.
                    if (coupon != null && !StringUtil.isNullOrEmpty(coupon.getReferencedOrder().getSeat().getCode())) {
                        seats += (coupon.getReferencedOrder().getSeat().getCode() + ";");
                    }
                }

            }
            // Seats from the fake coupon list are appended after those from the regular list, so
            // their order follows the two lists.
            if (!creditDiscountCoupon.getFakeCouponList().isEmpty()) {
                for (int i = 0; i < creditDiscountCoupon.getFakeCouponList().size(); i++) {
                    CreditDiscountCoupon coupon = creditDiscountCoupon.getFakeCouponList().get(i);
                    if (coupon != null && !StringUtil.isNullOrEmpty(coupon.getReferencedOrder().getSeat().getCode())) {
                        seats += (coupon.getReferencedOrder().getSeat().getCode() + ";");
                    }
                }
            }
            // A non-empty list goes through removeLastSemiColon; an empty one is sent as "".
            addEncodingParam("seatNM", !StringUtil.isNullOrEmpty(seats) ? StringUtil.removeLastSemiColon(seats) : seats);
        }

        // With no selected coupons both totals are sent as "0" rather than left out.
        if (selectedCoupons == null || selectedCoupons.isEmpty()) {
            addEncodingParam("couponDisTotalAmt", "0");
            addEncodingParam("couponDisTotal", "0");
        } else {
            // Discount total from convertToPrice and the number of selected coupons.
            addEncodingParam("couponDisTotalAmt", String.valueOf(selectedCoupons.convertToPrice()));
            addEncodingParam("couponDisTotal", String.valueOf(selectedCoupons.count()));
        }
        // Order total as a decimal string.
        addEncodingParam("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice()));

        addEncodingParam("reserveCNT", String.valueOf(ticket.getPrices().getTotalCount()));
        addEncodingParam("reserveNo", ticket.getReservNo());

        addEncodingParam("discountCouponCd", creditDiscountCoupon.getDiscountCouponCD());
        addEncodingParam("discountCd", creditDiscountCoupon.getDiscountCD());
        addEncodingParam("discountKindCd", creditDiscountCoupon.getDiscountKindCD());
        addEncodingParam("discountPayValue", creditDiscountCoupon.getDiscountPayValue());
        addEncodingParam("changeKindCd", creditDiscountCoupon.getChangeKindCD());
        // The int coupon values are converted with Integer.toString.
        addEncodingParam("changePayValue", Integer.toString(creditDiscountCoupon.getChangePayValue()));
        addEncodingParam("discountAmount", Integer.toString(creditDiscountCoupon.getDiscountAmount()));
        addEncodingParam("discountMinimumAmount", Integer.toString(creditDiscountCoupon.getDiscountMinimumAmount()));
        // Total head count minus the selected coupons, with null counting as zero; 4 tickets and 1
        // selected coupon send "3", and 4 tickets with null send "4".
        addEncodingParam("couponRestTotal", String.valueOf(ticket.getPrices().getTotalCount() - (selectedCoupons == null ? 0 : selectedCoupons.count())));
    }

}
