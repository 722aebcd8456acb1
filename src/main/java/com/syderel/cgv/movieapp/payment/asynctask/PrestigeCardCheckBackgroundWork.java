/*
 * Asks the server how many tickets a membership card may use for this showing and records that
 * number on the card's payment way. getUrl combines the user's id and ssn, the ticket's theater,
 * date, screen, start time and time code, the total ticket count and the card number. call sends
 * this as an XML request with headers enabled and writes the parsed AvailableQuantity into the
 * MembershipCardPaymentway passed to the constructor. Callers read the result from that object
 * after call returns.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.CGVPrestigeDTO;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;

import java.util.concurrent.Callable;

public class PrestigeCardCheckBackgroundWork implements Callable<Void> {

    private UserInfo userInfo;

    private Ticket ticket;

    /**
     * Supplies the card number for the query and receives the resulting quantity.
     */
    private MembershipCardPaymentway membershipCardPaymentway;

    /**
     * 생성자
     *
     * @param userInfo
     * @param ticket
     * @param membershipCardPaymentway
     */
    public PrestigeCardCheckBackgroundWork(UserInfo userInfo, Ticket ticket, MembershipCardPaymentway membershipCardPaymentway) {
        this.userInfo = userInfo;
        this.ticket = ticket;
        this.membershipCardPaymentway = membershipCardPaymentway;
    }

    /**
     * An exception from the request leaves the card's ticket quantity unchanged and reaches the
     * caller.
     */
    @Override
    public Void call() throws Exception {
        HttpTransactionExecutor txExecutor = new HttpTransactionExecutor(this.getUrl(), HttpTransactionRequest.ContentType.XML);
        txExecutor.setExistHttpHeader(true);
        HttpResponseData<CGVPrestigeDTO> responseData = txExecutor.execute(CGVPrestigeDTO.class);
        CGVPrestigeDTO responseDTO = responseData.getResponseData();
        // AvailableQuantity arrives as a string and is turned into an int by CommonUtil.parseInt
        // before it is stored as the owned ticket quantity.
        this.membershipCardPaymentway.setOwnTicketQuantity(CommonUtil.parseInt(responseDTO.getAvailableQuantity()));
        return null;
    }

    /**
     * 프레스티지 보유 가능 매수 조회 url
     *
     * @return
     */
    private String getUrl() {
        // Built when call runs, so it uses the current ticket count and card number.
        StringBuilder strUrl = new StringBuilder();
        // id and ssn go through addValue and the rest through addEncodingValue. ticketQuantity is
        // the total head count from the ticket's prices, so a booking of three people sends "3".
        strUrl.append(new HttpUrlBuilder.Builder("/ws3/payment.asmx/GetCGVPrestige")
                .addValue("id", this.userInfo.getId())
                .addValue("ssn", this.userInfo.getSsn())
                .addEncodingValue("TheaterCD", this.ticket.getTheater().getCode())
                .addEncodingValue("playYMD", this.ticket.getScreenTime().getPlayDate())
                .addEncodingValue("screenCd", this.ticket.getScreen().getCode())
                .addEncodingValue("playHM", this.ticket.getScreenTime().getPlayStartTime())
                .addEncodingValue("playNum", this.ticket.getScreenTime().getTimeCode())
                .addEncodingValue("ticketQuantity", String.valueOf(this.ticket.getPrices().getTotalCount()))
                .addEncodingValue("cardNo", this.membershipCardPaymentway.getCardNum()).build());
        return new String(strUrl);
    }

}
