/*
 * Fetches the VIP coupon books available for one reservation and turns each returned XML row into
 * a VIPCoupon. call() copies the ticket's showing, seat rating, ticket count, order total and
 * reservation number into the ListParameter owned by a ListGetXmlData, loads it, and feeds the
 * relay, BM and SMS result codes to DefaultMapperResult. Rows are converted only after validate()
 * returns. The endpoint, the coupon instance and the per-row mapping are protected hooks, so a
 * subclass can reuse the same request and validation flow with another address or coupon subtype.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VIPCouponLoadListBackgroundWork implements Callable<List<VIPCoupon>> {

    /**
     * Reservation that supplies every request value; it is read only inside call(), so theater,
     * screen, screen time, movie, prices and orders must all be non-null by then or call() throws
     * a NullPointerException.
     */
    private Ticket mTicket;

    public VIPCouponLoadListBackgroundWork(Ticket ticket) {
        mTicket = ticket;
    }

    @Override
    public List<VIPCoupon> call() throws Exception {
        // The data object owns the ListParameter that load() sends, so every setter below has to
        // run before load().
        ListGetXmlData vipCouponListData = new ListGetXmlData(getUrlAddress());
        ListParameter listParameter = vipCouponListData.getListParameter();
        listParameter.setTheaterCd(mTicket.getTheater().getCode());
        listParameter.setScreenCd(mTicket.getScreen().getCode());
        listParameter.setPlayYmd(mTicket.getScreenTime().getPlayDate());
        listParameter.setPlayNum(mTicket.getScreenTime().getTimeCode());
        listParameter.setMovieCd(mTicket.getMovie().getCode());
        listParameter.setSeatRatingCd(mTicket.getSeatRatingCd());
        // For this lookup the resident number, coupon book number and slashed amount and quantity
        // are sent as empty strings; only the ticket-derived fields carry values.
        listParameter.setResisdentNumber("");
        listParameter.setIfRegistered("M");
        // ListParameter takes strings, so counts and totals are stringified; for example, 2
        // tickets and a 24000 total become "2" and "24000".
        listParameter.setTotalTicketQuantity(String.valueOf(mTicket.getPrices().getTotalCount()));
        listParameter.setTotalPayAmount(String.valueOf(mTicket.getOrders().getTotalPrice()));
        listParameter.setReserveNo(mTicket.getReservNo());
        listParameter.setVipCouponBookNo("");
        listParameter.setSlashedAmount("");
        listParameter.setSlashedQuantity("");
        listParameter.setReserveNo(mTicket.getReservNo());

        // Any failure while loading is rethrown as ServerMessageException, carrying the error
        // message the data object recorded and the original exception as its cause.
        try {
            vipCouponListData.load();
        } catch (Exception e) {
            throw new ServerMessageException(vipCouponListData.getErrorMsg(), e);
        }

        // Each channel gets its own result code, while all three messages are taken from
        // getResMsg().
        DefaultMapperResult defaultMapperResult = new DefaultMapperResult(vipCouponListData.getErrorMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, vipCouponListData.getResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, vipCouponListData.getResMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, vipCouponListData.getBMResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, vipCouponListData.getResMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, vipCouponListData.getSMSResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, vipCouponListData.getResMsg());
        defaultMapperResult.validate();

        // Coupons keep the order of the server rows; a response with no rows gives an empty list,
        // not null.
        List<VIPCoupon> couponList = new ArrayList<>();

        for (ListXmlElement listGetXmlData : vipCouponListData.getListGetData()) {
            VIPCoupon coupon = createCoupon();
            convertLegacyToCoupon(listGetXmlData, coupon);

            couponList.add(coupon);
        }

        return couponList;
    }

    /**
     * Hook for the endpoint; by default it is the VIP coupon book address from UrlHelper.
     */
    protected String getUrlAddress() {
        return UrlHelper.GetVIPCouponBookAddress();
    }

    /**
     * Factory hook, so a subclass can supply a VIPCoupon subtype that convertLegacyToCoupon then
     * fills.
     */
    protected VIPCoupon createCoupon() {
        return new VIPCoupon();
    }

    /**
     * Copies each row field onto the coupon as returned: book name to name, book type to type, and
     * the book start and end values to the start and end dates.
     */
    protected void convertLegacyToCoupon(ListXmlElement legacy, VIPCoupon coupon) {
        coupon.setNo(legacy.getNo());
        coupon.setName(legacy.getBookName());
        coupon.setUsable(legacy.getUsable());
        coupon.setType(legacy.getBookType());
        coupon.setCertNo(legacy.getBookCertNo());
        coupon.setIsUse(legacy.getIsUse());
        coupon.setStartDate(legacy.getBookSdt());
        coupon.setEndDate(legacy.getBookEdt());
        coupon.setViewTheater(legacy.getViewTheater());
        coupon.setViewDate(legacy.getViewDt());
    }
}
