/*
 * Checks one gift coupon number against the server for a reservation and user, and returns a
 * GiftCoupon of type YES_COUPON holding the discount amount and item code the server reports.
 * call() fills a ListGetXmlData with the showing, price, quantity, reservation and user fields and
 * loads it. It validates the three result channels through DefaultMapperResult, and only after
 * that does it read the check result. The constructor arguments are stored once and read only in
 * call().
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class YesCouponCheckBackgroundWork implements Callable<GiftCoupon> {


    /**
     * User, reservation and entered coupon number for the check; the user's id, name and mobile
     * number come from this object.
     */
    private UserInfo userInfo;
    private Ticket ticket;
    private String couponNumber;

    public YesCouponCheckBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber) {
        this.userInfo = userInfo;
        this.ticket = ticket;
        this.couponNumber = couponNumber;
    }


    @Override
    public GiftCoupon call() throws Exception {
        // The endpoint path is fixed here, unlike the VIP coupon list, which takes its address
        // from an overridable hook.
        ListGetXmlData yesCounpCheckGetXmlData = new ListGetXmlData("/ws3/payment.asmx/GetYesCoupon");
        ListParameter listParameter = yesCounpCheckGetXmlData.getListParameter();
        listParameter.setTheaterCd(ticket.getTheater().getCode());
        listParameter.setScreenCd(ticket.getScreen().getCode());
        listParameter.setPlayYmd(ticket.getScreenTime().getPlayDate());
        listParameter.setPlayNum(ticket.getScreenTime().getTimeCode());
        listParameter.setMovieCd(ticket.getMovie().getCode());
        // The order total and ticket count are stringified, because the parameters are strings.
        listParameter.setTotalPayAmount(String.valueOf(ticket.getOrders().getTotalPrice()));
        listParameter.setTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
        listParameter.setReserveNo(ticket.getReservNo());
        // Only the coupon number is filled; item code, amount and quantity are sent empty, and the
        // item code and discount amount read below come from the server's reply.
        listParameter.setYesCouponNumber(couponNumber);
        listParameter.setYesCouponItemCode("");
        listParameter.setYesCouponAmount("");
        listParameter.setYesCouponQuantity("");
        listParameter.setUserId(userInfo.getId());
        listParameter.setUserNm(userInfo.getName());
        listParameter.setMobileNo(userInfo.getMobileNumber());

        // A load failure is rethrown as ServerMessageException with the recorded error message and
        // the original exception as its cause.
        try {
            yesCounpCheckGetXmlData.load();
        } catch (Exception e) {
            throw new ServerMessageException(yesCounpCheckGetXmlData.getErrorMsg(), e);
        }

        // Result codes are set per channel, while all three messages come from getResMsg(); the
        // coupon below is built only once validate() returns.
        DefaultMapperResult defaultMapperResult = new DefaultMapperResult(yesCounpCheckGetXmlData.getErrorMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, yesCounpCheckGetXmlData.getResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, yesCounpCheckGetXmlData.getResMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, yesCounpCheckGetXmlData.getBMResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, yesCounpCheckGetXmlData.getResMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, yesCounpCheckGetXmlData.getSMSResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, yesCounpCheckGetXmlData.getResMsg());
        defaultMapperResult.validate();
        // The returned number is the one the caller entered, not a value from the response; amount
        // and type come from getListGetCheck().
        GiftCoupon yesCoupon = new GiftCoupon(PaymentMethodCode.YES_COUPON);
        yesCoupon.setAmount(yesCounpCheckGetXmlData.getListGetCheck().getDiscMoney());
        yesCoupon.setType(yesCounpCheckGetXmlData.getListGetCheck().getItemCd());
        yesCoupon.setNumber(couponNumber);

        return yesCoupon;
    }
}
