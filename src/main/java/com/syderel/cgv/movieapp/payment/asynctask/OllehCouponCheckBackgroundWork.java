/*
 * Checks one coupon against the current reservation and fills that coupon with the discount terms
 * the server returns. call copies showing, price and reservation details from the Ticket and the
 * customer id from UserInfo into the loader's ListParameter, then marks the loader as a check
 * request. After loading and validating the relay, BM and SMS result codes, it copies the single
 * check element onto the same coupon object it was given and returns it.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class OllehCouponCheckBackgroundWork implements Callable<OllehCoupon> {

    private Ticket ticket;
    /**
     * Shared with the caller: call mutates and returns this same instance rather than a new
     * coupon.
     */
    private OllehCoupon coupon;
    private UserInfo userInfo;

    public OllehCouponCheckBackgroundWork(Ticket ticket, OllehCoupon coupon, UserInfo userInfo, int ticketCount) {
        this.ticket = ticket;
        this.coupon = coupon;
        this.userInfo = userInfo;
    }

    @Override
    public OllehCoupon call() throws Exception {
        final ListGetXmlData getOllehCoupon = new ListGetXmlData(UrlHelper.GetCheckOllehInternetCouponAddress());
        ListParameter listParameter = getOllehCoupon.getListParameter();
        listParameter.setTheaterCd(ticket.getTheater().getCode());
        listParameter.setScreenCd(ticket.getScreen().getCode());
        listParameter.setPlayYmd(ticket.getScreenTime().getPlayDate());
        listParameter.setPlayNum(ticket.getScreenTime().getTimeCode());
        listParameter.setMovieCd(ticket.getMovie().getCode());
        listParameter.setStartHHMM(ticket.getScreenTime().getPlayStartTime());
        // Count and amount are sent as decimal strings, so a total count of 2 becomes "2".
        listParameter.setTotalTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
        listParameter.setTotalPayAmount(String.valueOf(ticket.getOrders().getTotalPrice()));
        listParameter.setReserveNo(ticket.getReservNo());
        listParameter.setCustomerID(userInfo.getId());
        // Hyphens are stripped from the coupon number before sending, so "1234-5678" becomes
        // "12345678". A null number throws NullPointerException here, before any request is made.
        listParameter.setCouponNo(coupon.getNo().replace("-", ""));
        // The slashed amount, slashed quantity and resident number are sent as empty strings for a
        // check.
        listParameter.setSlashedAmount("");
        listParameter.setSlashedQuantity("");
        listParameter.setResisdentNumber("");

        // true selects check mode, whose reply is read through getListGetCheck below; the list
        // tasks pass false and read getListGetData instead.
        getOllehCoupon.setCheck(true);

        try {
            getOllehCoupon.load();
        } catch (Exception e) {
            throw new ServerMessageException(getOllehCoupon.getErrorMsg(), e);
        }

        final DefaultMapperResult result = new DefaultMapperResult(getOllehCoupon.getErrorMsg());
        result.setResultCode(Type.RELAY, getOllehCoupon.getResCd());
        result.setResultMessage(Type.RELAY, getOllehCoupon.getResMsg());
        result.setResultCode(Type.BM, getOllehCoupon.getBMResCd());
        result.setResultMessage(Type.BM, getOllehCoupon.getResMsg());
        result.setResultCode(Type.SMS, getOllehCoupon.getSMSResCd());
        result.setResultMessage(Type.SMS, getOllehCoupon.getResMsg());
        // Result codes are checked before any discount field is copied onto the coupon.
        result.validate();

        ListXmlElement listGetData = getOllehCoupon.getListGetCheck();
        coupon.setDiscoTy(listGetData.getDiscoTy());
        coupon.setDiscMoney(listGetData.getDiscMoney());
        coupon.setDiscTotal(listGetData.getDiscTotal());
        coupon.setDiscTotalaMt(listGetData.getDiscTotalaMt());
        coupon.setDiscType(listGetData.getDiscType());
        coupon.setItemCd(listGetData.getItemCd());

        return coupon;
    }

}
