/*
 * Registers the user's selected seats with the reservation web service and copies the reply back
 * into the ticket and promotion objects it was given. The constructor reads the seats from the
 * ticket's orders and flattens the seats and orders into semicolon-joined strings once. call()
 * then posts those strings as a form, together with user data from CommonDatas, to the regSeat
 * endpoint. It reads the reply as RegSeatDTO and writes it into the ticket and promotion before
 * returning it. As a Callable it can be submitted to an executor, and both objects are changed on
 * whichever thread runs it.
 */
package com.syderel.cgv.movieapp.legacy.seatselection;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.PromotionType;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatArea;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.dto.reservation.RegSeatDTO;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class SeatRegListBackgroundWork implements Callable<RegSeatDTO> {

    private Ticket ticket;
    private Movie movie;
    private Theater theater;
    private Screen screen;
    private ScreenTime screenTime;
    private Promotion promotion;
    private Seats selectedSeats;
    private TicketPrices ticketPrices;

    /**
     * Filled once by updateRequestData with one entry per selected seat, in seat order, joined by
     * ";" with no trailing separator; seat codes A and B give "A;B".
     */
    private String seatCodes = "";
    private String seatRatingCodes = "";
    private String seatXNames = "";
    private String seatYNames = "";
    /**
     * Becomes true when any selected seat lies in SeatArea.PRIME; it is sent as isPrimeZone and
     * later stored on the ticket.
     */
    private boolean isPrimeZoneReserved = false;

    /**
     * One entry per order, in order index; the order loop runs separately from the seat loop, so
     * these counts need not match the seat strings.
     */
    private String ticketTypeParams = "";
    private String priceParams = "";

    public SeatRegListBackgroundWork(Ticket ticket, Movie movie, Theater theater, Screen screen, ScreenTime screenTime, Promotion promotion,
                                     Seats newSeats, TicketPrices ticketPrices) {
        this.ticket = ticket;
        this.movie = movie;
        this.theater = theater;
        this.screen = screen;
        this.screenTime = screenTime;
        this.promotion = promotion;
        // The seats come from the ticket's orders, and this field must be set before
        // updateRequestData reads it.
        this.selectedSeats = ticket.getOrders().getSeatsList();
        this.ticketPrices = ticketPrices;

        // This runs once, while the strings are still empty; a second call would append a second
        // copy of every entry.
        updateRequestData();
    }

    @Override
    public RegSeatDTO call() throws Exception {
        HttpTransactionExecutor executor = new HttpTransactionExecutor(
                HttpTransactionRequest.Method.POST,
                getUrl(),
                HttpTransactionRequest.ContentType.XML);
        executor.setExistHttpHeader(true);

        // The response is cast to RegSeatDTO and applied to ticket and promotion, so both reflect
        // the server reply once call() returns.
        RegSeatDTO data = (RegSeatDTO) executor.execute(RegSeatDTO.class, getBody()).getResponseData();
        resultSetReservationBean(data);

        return data;
    }

    private String getUrl() {
        return new HttpUrlBuilder.Builder("/ws3/reserve.asmx/regSeat").build();
    }

    public MultiValueMap<String, String> getBody() {
        MultiValueMap<String, String> formData = new LinkedMultiValueMap<>();

        // A null or empty user id is sent as "guest".
        formData.add("id", StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserId()) ? "guest" : CommonDatas.getInstance().getUserId());
        formData.add("ssn", CommonDatas.getInstance().getUserSsnIpin());
        formData.add("customerName", CommonDatas.getInstance().getUserName());
        formData.add("theaterCd", theater.getCode());
        formData.add("PlayYMD", screenTime.getPlayDate());
        formData.add("screenCd", screen.getCode());
        formData.add("PlayNum", screenTime.getTimeCode());
        formData.add("playTimeCd", screenTime.getPlayTimeCode());
        // The count comes from ticketPrices, not from the number of seats or orders joined below.
        formData.add("ReseveCnt", String.valueOf(ticketPrices.getTotalCount()));
        formData.add("SeatInfo", seatCodes);
        formData.add("SeatRatingInfo", seatRatingCodes);
        formData.add("TicketTypeInfo", ticketTypeParams);
        formData.add("SeatPriceInfo", priceParams);
        formData.add("locYnm", seatYNames);
        formData.add("locXnm", seatXNames);
        // A non-member's getUserSsn() is "phone,birth,password", as the non-member login stores it.
        // Index 0 is sent as the mobile number.
        formData.add("mobileNo", CommonDatas.getInstance().isMemberLogin()
            ? CommonDatas.getInstance().getUserMobile() : CommonDatas.getInstance().getUserSsn().split(",")[0]);
        // Index 1 of the same split, the birth date, is sent as the social number. Members send the
        // whole value unsplit.
        formData.add("socialNo", CommonDatas.getInstance().isMemberLogin()
            ? CommonDatas.getInstance().getUserSsn() : CommonDatas.getInstance().getUserSsn().split(",")[1]);
        formData.add("movieGroupCd", movie.getGroupCode());
        formData.add("MovieCd", movie.getCode());
        // Boolean.toString sends the literal "true" or "false".
        formData.add("isPrimeZone", Boolean.toString(isPrimeZoneReserved));
        formData.add("HOT_DEAL_ST", (ticket.isHotDealYN()) ? "Y" : "N");

        return formData;
    }

    private void updateRequestData() {
        for(int i = 0; i < selectedSeats.count() ; i ++) {
            Seat seat = selectedSeats.get(i);

            seatCodes += seat.getCode();
            seatRatingCodes += seat.getRating().code;
            seatXNames += seat.getNo();
            seatYNames += seat.getLocationYName();
            // The trim covers the whole accumulated string before the separator is added, so only
            // the leading whitespace and the current Y name's trailing whitespace go; spaces
            // inside earlier entries stay.
            seatYNames = seatYNames.trim();

            // The separator goes only between entries, so one seat yields "A" and no seats leave
            // every string "".
            if((i+1) < selectedSeats.count()) {
                seatCodes += ";";
                seatRatingCodes += ";";
                seatXNames += ";";
                seatYNames += ";";
            }

            // 한 좌석이라도 속한 Area가 Prime Zone이라면 Prime zone 예약으로 표시
            if(seat.getArea().equals(SeatArea.PRIME))
                isPrimeZoneReserved = true;
        }

        // 티켓타입, 가격 설정
        Orders orders = ticket.getOrders();
        // The bound calls ticket.getOrders() on each pass, while the body uses the local orders
        // taken from the same call.
        for(int i = 0; i < ticket.getOrders().count() ; i ++) {
            Order ord = orders.get(i);
            ticketTypeParams += ord.getTicketGrade().code;
            // The price is appended as text; two orders priced 10000 and 8000 give "10000;8000".
            priceParams += ord.getPrice();

            if((i+1) < orders.count()) {
                ticketTypeParams += ";";
                priceParams += ";";
            }
        }
    }

    private void resultSetReservationBean(RegSeatDTO data) {
        ticket.setReservNo(data.getReservNo());
        // The ticket's seat rating comes from ticketPrices, not from the per-seat ratings sent in
        // SeatRatingInfo.
        ticket.setSeatRatingCd(ticketPrices.getSeatRating().code);
        ticket.setSelectedPrimeZone(isPrimeZoneReserved);

        // The reply's promotion type is mapped through PromotionType.from, and the other promotion
        // fields are copied as received.
        promotion.setType(PromotionType.from(data.getPromotionType()));
        promotion.setCode(data.getPromotionCode());
        promotion.setDiscountRate(data.getDiscountPricePercent());
        promotion.setTotalDiscAmount(data.getTotalDiscAmount());
        promotion.setIsDeductionYn(data.getIsDeductionYn());
        promotion.setName(data.getPromotionName());
        // The three notice messages are kept in reply order, first to third.
        String[] noticeMsg = {data.getNoticeMsg1(), data.getNoticeMsg2(), data.getNoticeMsg3()};
        promotion.setNoticeMessage(noticeMsg);
        // PlayTimeCode 값도 프로모션에 같이 보관한다.
        promotion.setPlayTimeCd(screenTime.getPlayTimeCode());

    }

}
