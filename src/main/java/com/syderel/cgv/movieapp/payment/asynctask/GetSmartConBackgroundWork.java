/*
 * Calls the GetSmartCon payment endpoint for a coupon number and maps the reply to
 * GetAuctionDiscountCouponDTO. preHttpTransaction adds the user's name and id, the ticket's
 * showing, seat-rating and order details, and the coupon's applied amount and quantity.
 * executeHttpTransaction wraps the base call: on success it writes the coupon number into the
 * response header map, so the caller can tell which coupon the result belongs to. On failure it
 * rethrows the error.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.GetAuctionDiscountCouponDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/GetSmartCon")
public class GetSmartConBackgroundWork extends HttpBackgroundWork<GetAuctionDiscountCouponDTO> {

    private Ticket ticket;
    private String couponNumber;

    /**
     * These two fields hold the portion of the order that the coupon covers; they are sent as
     * SmartConAppliedQuantity and SmartConAppliedAmount.
     */
    private int appliedTicketCount;
    private int appliedTicketPrice;

    /**
     * The price comes before the count in the parameter list, so callers must pass the arguments
     * in that order.
     */
    public GetSmartConBackgroundWork(Ticket ticket, String couponNumber, int appliedTicketPrice, int appliedTicketCount) {
        super(GetAuctionDiscountCouponDTO.class);
        this.ticket = ticket;
        this.couponNumber = couponNumber;
        this.appliedTicketCount = appliedTicketCount;
        this.appliedTicketPrice = appliedTicketPrice;
    }

    @Override
    protected HttpResponseData<GetAuctionDiscountCouponDTO> executeHttpTransaction() throws Exception {
        try {
            HttpResponseData<GetAuctionDiscountCouponDTO> result = super.executeHttpTransaction();
            // The coupon number is stored under the key "couponNumber" in the same map that holds
            // the response headers.
            result.getResponseHeaderMap().put("couponNumber", couponNumber);

            return result;
        } catch (Exception e) {
            // A ServerMessageException is rebuilt from its code and message only, so the new
            // exception does not carry the original as its cause. Any other exception is rethrown
            // unchanged.
            if (e instanceof ServerMessageException) {
                throw new ServerMessageException(((ServerMessageException) e).getCode(), e.getMessage());
            } else {
                throw e;
            }
        }
    }

    @Override
    protected void preHttpTransaction() {
        super.preHttpTransaction();

        addMemberParam();
        addEncodingParam("userNm", CommonDatas.getInstance().getUserName());
        addEncodingParam("userId", CommonDatas.getInstance().getId());
        addEncodingParam("theaterCd", ticket.getTheater().getCode());
        addEncodingParam("screenCd", ticket.getScreen().getCode());
        addEncodingParam("playYmd", ticket.getScreenTime().getPlayDate());
        addEncodingParam("playNum", ticket.getScreenTime().getTimeCode());
        addEncodingParam("movieCd", ticket.getMovie().getCode());
        // The seat-rating value comes from the ticket's seat selection as text.
        addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());
        // The total and the quantity both come from the ticket's orders. The quantity is the
        // number of orders, not the price-breakdown count that the other works use.
        addEncodingParam("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice()));
        addEncodingParam("totalTicketQuantity", String.valueOf(ticket.getOrders().count()));
        addEncodingParam("ReserveNo", ticket.getReservNo());
        addEncodingParam("SmartConNumber", couponNumber);
        // productCode is always sent empty.
        addEncodingParam("productCode", "");
        addEncodingParam("SmartConAppliedAmount", String.valueOf(appliedTicketPrice));
        addEncodingParam("SmartConAppliedQuantity", String.valueOf(appliedTicketCount));
    }
}
