package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.GetHelloMobile;
import com.syderel.cgv.movieapp.payment.model.discountway.HelloMobileCoupon;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

/**
 * Checks a coupon for a mobile number against the GetHelloMobile payment endpoint and returns it
 * as a HelloMobileCoupon, as a Callable that runs on the caller's executor. call() builds a GET
 * URL from the user's details and the ticket's details, downloads it synchronously and creates the
 * coupon with its payment method code and number. It then has the legacy GetHelloMobile parser
 * read the response text. Three separate result code and message pairs from the parser are checked
 * through DefaultMapperResult before the coupon is returned.
 */
public class HelloMobileCGVCheckBackgroundWork implements Callable<HelloMobileCoupon> {

    private UserInfo userInfo;
    private Ticket ticket;
    private String mobileNumber;

    /**
     * These fields hold the portion of the order the coupon covers; they are sent as
     * HMobileAppliedQuantity and HMobileAppliedAmount.
     */
    private int appliedTicketCount;
    private int appliedTicketPrice;

    /**
     * The price comes before the count in the parameter list, so callers must pass the arguments
     * in that order.
     */
    public HelloMobileCGVCheckBackgroundWork(UserInfo userInfo, Ticket ticket, String mobileNumber, int appliedTicketPrice, int appliedTicketCount) {
        this.userInfo = userInfo;
        this.ticket = ticket;
        this.mobileNumber = mobileNumber;
        this.appliedTicketCount = appliedTicketCount;
        this.appliedTicketPrice = appliedTicketPrice;
    }

    @Override
    public HelloMobileCoupon call() throws Exception {

        NetworkManager mgr = new NetworkManager();
        NetworkResultData result = new NetworkResultData();
        // The download blocks the calling thread, so this should run on a background thread; its
        // response text ends up in result.responseString.
        mgr.startDownloadSync(getUrl(), result);

        // The coupon is created before parsing and handed to the parser, and this same instance is
        // the one call() returns.
        HelloMobileCoupon coupon = new HelloMobileCoupon(PaymentMethodCode.HELLO_MOBILE_CGV);
        coupon.setNumber(mobileNumber);

        GetHelloMobile getHelloMobile = new GetHelloMobile(coupon);
        getHelloMobile.parse(result.responseString);

        // Unlike the GS point work, each result type gets its own code and message from the
        // parser.
        DefaultMapperResult defaultMapperResult = new DefaultMapperResult(getHelloMobile.getErrorMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, getHelloMobile.getRelayResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, getHelloMobile.getRelayResMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, getHelloMobile.getBMResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, getHelloMobile.getBMResMsg());
        defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, getHelloMobile.getSMSResCd());
        defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, getHelloMobile.getSMSResMsg());
        // validate() runs before the coupon is returned, so the caller only gets a coupon once
        // this check has returned.
        defaultMapperResult.validate();

        return coupon;
    }

    private String getUrl() {

        // The id and identity value come from UserInfo rather than CommonDatas. The amount and
        // quantity are the order total and the price-breakdown count, and productCode is always
        // empty.
        String url = UrlHelper.Builder
                .path("/ws3/payment.asmx/GetHelloMobile")
                .id(userInfo.getId())
                .ssn(userInfo.getSsn())
                .param("customerName", userInfo.getName())
                .param("theaterCd", ticket.getTheater().getCode())
                .param("screenCd", ticket.getScreen().getCode())
                .param("playYmd", ticket.getScreenTime().getPlayDate())
                .param("playNum", ticket.getScreenTime().getTimeCode())
                .param("movieCd", ticket.getMovie().getCode())
                .param("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice()))
                .param("totalTicketQuantity", String.valueOf(ticket.getPrices().getTotalCount()))
                .param("ReserveNo", ticket.getReservNo())
                .param("HMobileNumber", mobileNumber)
                .param("productCode", "")
                .param("HMobileAppliedAmount", String.valueOf(appliedTicketPrice))
                .param("HMobileAppliedQuantity", String.valueOf(appliedTicketCount))
                .build();

        return url;
    }

}
