/*
 * Loads the registered coupons for the current showing as a list of new coupon objects, built
 * through the CouponLoadListBackgroundWork hooks getUrlAddress, createCoupon and
 * convertLegacyToCoupon. call fills the loader's ListParameter from the ticket, the user id and
 * the type held by the base class, then loads in list mode. It validates the relay, BM and SMS
 * codes and maps each returned element to a coupon. Its one difference from the all-list task in
 * this package is that validation receives the result code for empty coupon data.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.ArrayList;
import java.util.List;

public class OllehCouponLoadListBackgroundWork extends CouponLoadListBackgroundWork<OllehCoupon> {

    /**
     * Source of the customer id placed in the request.
     */
    private UserInfo userInfo;

    public OllehCouponLoadListBackgroundWork(Ticket ticket, UsableOrAllType usableOrAllType, UserInfo userInfo) {
        super(ticket, usableOrAllType);
        this.userInfo = userInfo;
    }

    @Override
    public List<OllehCoupon> call() throws Exception {
        // The loader is built around the address from getUrlAddress, so a subclass overriding that
        // hook changes where the request goes.
        final ListGetXmlData getOllehListGetXmlData = new ListGetXmlData(getUrlAddress());
        ListParameter listParameter = getOllehListGetXmlData.getListParameter();
        listParameter.setTheaterCd(getTicket().getTheater().getCode());
        listParameter.setScreenCd(getTicket().getScreen().getCode());
        listParameter.setPlayYmd(getTicket().getScreenTime().getPlayDate());
        listParameter.setPlayNum(getTicket().getScreenTime().getTimeCode());
        listParameter.setStartHHMM(getTicket().getScreenTime().getPlayStartTime());
        listParameter.setMovieCd(getTicket().getMovie().getCode());
        // Counts and totals are converted with String.valueOf, so a total price of 24000 is sent
        // as "24000".
        listParameter.setTotalTicketQuantity(String.valueOf(getTicket().getPrices().getTotalCount()));
        listParameter.setTotalPayAmount(String.valueOf(getTicket().getOrders().getTotalPrice()));
        listParameter.setReserveNo(getTicket().getReservNo());
        listParameter.setCustomerID(userInfo.getId());
        listParameter.setCouponNo("");
        listParameter.setIfRegistered("R");
        listParameter.setSlashedAmount("");
        listParameter.setSlashedQuantity("");
        listParameter.setPayMethodCd("");
        // The type code comes from the constructor argument kept by the base class.
        listParameter.setType(getType().code);
        listParameter.setResisdentNumber("");
        // false selects list mode; the rows are then read through getListGetData.
        getOllehListGetXmlData.setCheck(false);

        try {
            getOllehListGetXmlData.load();
        } catch (Exception e) {
            // Load failures are rethrown as ServerMessageException carrying the loader's error
            // message, with the cause attached.
            throw new ServerMessageException(getOllehListGetXmlData.getErrorMsg(), e);
        }

        final DefaultMapperResult result = new DefaultMapperResult(getOllehListGetXmlData.getErrorMsg());
        result.setResultCode(DefaultMapperResult.Type.RELAY, getOllehListGetXmlData.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.RELAY, getOllehListGetXmlData.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.BM, getOllehListGetXmlData.getBMResCd());
        result.setResultMessage(DefaultMapperResult.Type.BM, getOllehListGetXmlData.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.SMS, getOllehListGetXmlData.getSMSResCd());
        result.setResultMessage(DefaultMapperResult.Type.SMS, getOllehListGetXmlData.getResMsg());
        // validate receives ResultCodes.EMPTY_DATA_OLLEH_INTERNET_COUPON as an argument, which the
        // all-list task omits.
        result.validate(ResultCodes.EMPTY_DATA_OLLEH_INTERNET_COUPON);

        List<OllehCoupon> coupons = new ArrayList<>();
        OllehCoupon couponDTO;

        // Each element becomes its own coupon in the order received; no elements means an empty
        // list.
        for (ListXmlElement listGetData : getOllehListGetXmlData.getListGetData()) {
            couponDTO = createCoupon();
            convertLegacyToCoupon(listGetData, couponDTO);
            coupons.add(couponDTO);
        }

        return coupons;
    }

    @Override
    protected String getUrlAddress() {
        return UrlHelper.GetOllehInternetCouponAddress();
    }

    @Override
    protected OllehCoupon createCoupon() {
        return new OllehCoupon();
    }

    @Override
    protected void convertLegacyToCoupon(ListXmlElement listGetData, OllehCoupon coupon) {
        // Copies only the booking end and start, the number and the use flag; the discount terms
        // are set by the check task.
        coupon.setBookEdt(listGetData.getBookEdt());
        coupon.setBookSdt(listGetData.getBookSdt());
        coupon.setNo(listGetData.getNo());
        coupon.setIsUse(listGetData.getIsUse());
    }
}
