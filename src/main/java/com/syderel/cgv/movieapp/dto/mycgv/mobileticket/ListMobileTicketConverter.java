/*
 * Copies a ListMobileTicket response into the app's ticket list models. The constructor keeps the
 * source, and the first getMobileTickets walks its reservation list. It turns each entry into a
 * MobileTicket with a Seats collection through convertLegcyToMobileTicket and appends it to the
 * caller's MobileTicketDataList. The overload taking MobileTickets runs that same conversion into
 * a scratch list, then copies part of each ticket's fields and seats into the mycgv.mobileticket
 * types. isEmpty inspects the same held list, so every method reads the one dto given at
 * construction.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataList;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seat;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;

import java.util.List;

/**
 * Holds no state beyond the source dto, and each call converts the held list again from scratch
 * rather than reusing earlier results.
 */
public class ListMobileTicketConverter {
    /**
     * Must be non-null before getMobileTickets is called, because it is dereferenced there without
     * a check; isEmpty alone tolerates null.
     */
    private ListMobileTicket dto;

    public ListMobileTicketConverter(ListMobileTicket dto) {
        this.dto = dto;
    }

    /**
     * Fills out with the update timestamp and one converted MobileTicket per reservation, in list
     * order. The timestamp is copied even when the list is null, and in that case no tickets are
     * added.
     */
    public void getMobileTickets(MobileTicketDataList out) {
        out.setUpdateTimestamp(dto.getUpdateTimestamp());
        if (dto.getMobileTicketList() != null) {
            for (TicketReservationDTO ticketReservationDTO : this.dto.getMobileTicketList()) {
                // Each reservation converts on its own. One without reservation info still adds a
                // MobileTicket with no fields set, so the number of tickets added always equals
                // the size of the input list.
                out.addMobileTicket(convertLegcyToMobileTicket(ticketReservationDTO));
            }
        }
    }

    /**
     * Builds a new MobileTicket from one reservation, taking every value from its reservation info
     * block. When that block is null, the ticket is returned with no fields or seats set, and the
     * seat list is never read.
     */
    private MobileTicket convertLegcyToMobileTicket(TicketReservationDTO reservation) {
        MobileTicket mobileTicket = new MobileTicket();
        if (reservation.getReservationInfo() != null) {
            mobileTicket.setOnOffType(reservation.getReservationInfo().getOnOffType());
            mobileTicket.setCoCp(reservation.getReservationInfo().getCoCp());
            mobileTicket.setBookingNo(reservation.getReservationInfo().getBookingNo());
            mobileTicket.setCustomerBookingNo(reservation.getReservationInfo().getCustBookingNo());
            mobileTicket.setPlayStateCode(reservation.getReservationInfo().getPlayStateCode());
            mobileTicket.setPlayStateName(reservation.getReservationInfo().getPlayStateName());
            mobileTicket.setTheaterCode(reservation.getReservationInfo().getTheaterCode());
            mobileTicket.setTheaterName(reservation.getReservationInfo().getTheaterName());
            mobileTicket.setScreenCode(reservation.getReservationInfo().getScreenCode());
            mobileTicket.setScreenName(reservation.getReservationInfo().getScreenName());
            mobileTicket.setScreenRatingCode(reservation.getReservationInfo().getScreenRatingCode());
            mobileTicket.setMovieCode(reservation.getReservationInfo().getMovieCode());
            // getMovieNameKor feeds movieTitle and getMovieNameEng feeds movieTitleEng, so the two
            // models use different names for the same pair.
            mobileTicket.setMovieTitle(reservation.getReservationInfo().getMovieNameKor());
            mobileTicket.setMovieTitleEng(reservation.getReservationInfo().getMovieNameEng());
            mobileTicket.setPlayDate(reservation.getReservationInfo().getPlayDate());
            mobileTicket.setPlayNumber(reservation.getReservationInfo().getPlayNum());
            mobileTicket.setReserveDate(reservation.getReservationInfo().getReserveDate());
            mobileTicket.setReserveCount(reservation.getReservationInfo().getReservCount());
            mobileTicket.setMemberId(reservation.getReservationInfo().getMemberId());
            mobileTicket.setMemberName(reservation.getReservationInfo().getMemberName());
            mobileTicket.setSocialNo(reservation.getReservationInfo().getSocialNo());
            mobileTicket.setBookingStateCode(reservation.getReservationInfo().getBookingStateCode());
            mobileTicket.setBookingState(reservation.getReservationInfo().getBookingState());
            // Start and end times come from getPlayHM and getPlayEndTM and are passed through as
            // received.
            mobileTicket.setStartPlayTime(reservation.getReservationInfo().getPlayHM());
            mobileTicket.setEndPlayTime(reservation.getReservationInfo().getPlayEndTM());
            mobileTicket.setSaleNo(reservation.getReservationInfo().getSaleNo());
            mobileTicket.setPayAmountTotal(reservation.getReservationInfo().getPayAmountTotal());
            mobileTicket.setPayAmountType(reservation.getReservationInfo().getPayAmountType());
            mobileTicket.setPayTypeCode(reservation.getReservationInfo().getPayTypeCode());
            mobileTicket.setRatingCode(reservation.getReservationInfo().getRatingCode());
            mobileTicket.setRatingName(reservation.getReservationInfo().getRatingName());
            mobileTicket.setDisplayPlayYMD(reservation.getReservationInfo().getDisplayPlayYMD());
            mobileTicket.setWeatherIconCode(reservation.getReservationInfo().getWeatherIconCd());
            mobileTicket.setWeatherIconImgUrl(reservation.getReservationInfo().getWeatherIconImgUrl());
            mobileTicket.setTicketPrintYN(reservation.getReservationInfo().getTicketPrintYN());
            // pkgYN is the only value converted on the way, through
            // StringUtil.getBooleanFromString; the other YN values, such as ticketPrintYN and
            // noshowYN, keep their received form.
            mobileTicket.setPkgYN(StringUtil.getBooleanFromString(reservation.getReservationInfo().getPkgYN()));
            mobileTicket.setNoshowYN(reservation.getReservationInfo().getNoshowYN());
            mobileTicket.setHotDealSt(reservation.getReservationInfo().getHotDealSt());
            mobileTicket.setHotDealBg(reservation.getReservationInfo().getHotDealBg());
            mobileTicket.setHotDealSaleEndTime(reservation.getReservationInfo().getSaleEndTime());
            mobileTicket.setMovieExpsrNm(reservation.getReservationInfo().getMovieExpsrNm());
            mobileTicket.setListPosterImg(reservation.getReservationInfo().getListPosterImg());
            mobileTicket.setListColor(reservation.getReservationInfo().getListColor());

            // The seat list is iterated without a null check, so any reservation that has info
            // must also carry a seat list.
            List<ReservationSeatInfoDTO> reservationSeatInfoDTOList = reservation.getSeatInfoList();
            Seats seats = new Seats();
            for (ReservationSeatInfoDTO seat : reservationSeatInfoDTOList) {
                // The Seat arguments are positional, so their order must match the Seat
                // constructor exactly.
                seats.addSeat(new Seat(seat.getLocationYName(), seat.getSeatName(), seat.getSeatLocationNo(), seat.getTicketKindCode(), seat
                        .getTicketKindName(), seat
                        .getSeatRatingCode(), seat.getSeatRatingName(), seat.getTicketPrice(), seat.getSeatLocationNo()));
            }
            // Seats is attached even when it is empty, so whenever reservation info exists callers
            // get an empty collection rather than null.
            mobileTicket.setSeats(seats);
        }

        return mobileTicket;
    }

    /**
     * The same copy for the first ticket screens, which keep their own ticket and seat types.
     */
    public void getMobileTickets(com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTickets out) {
        // Reuses the main conversion so both outputs come from the same mapping of the response;
        // the scratch list is dropped once the copy ends.
        MobileTicketDataList tickets = new MobileTicketDataList();
        getMobileTickets(tickets);
        out.setUpdateTimestamp(tickets.getUpdateTimestamp());
        // Only the fields set below are copied. Values the main conversion also fills are not
        // copied, such as onOffType, coCp, screenRatingCode, payTypeCode, pkgYN, noshowYN, the hot
        // deal values, movieExpsrNm and the list poster and color.
        for (MobileTicket ticket : tickets) {
            com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket target = new com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicket();
            target.setBookingNo(ticket.getBookingNo());
            target.setCustomerBookingNo(ticket.getCustomerBookingNo());
            target.setSaleNo(ticket.getSaleNo());
            target.setPlayStateCode(ticket.getPlayStateCode());
            target.setPlayStateName(ticket.getPlayStateName());
            target.setTheaterCode(ticket.getTheaterCode());
            target.setTheaterName(ticket.getTheaterName());
            target.setScreenCode(ticket.getScreenCode());
            target.setScreenName(ticket.getScreenName());
            target.setMovieCode(ticket.getMovieCode());
            target.setMovieTitle(ticket.getMovieTitle());
            target.setMovieTitleEng(ticket.getMovieTitleEng());
            target.setPlayDate(ticket.getPlayDate());
            target.setPlayNumber(ticket.getPlayNumber());
            target.setReserveDate(ticket.getReserveDate());
            target.setReserveCount(ticket.getReserveCount());
            target.setMemberId(ticket.getMemberId());
            target.setMemberName(ticket.getMemberName());
            target.setSocialNo(ticket.getSocialNo());
            target.setBookingStateCode(ticket.getBookingStateCode());
            target.setBookingState(ticket.getBookingState());
            target.setStartPlayTime(ticket.getStartPlayTime());
            target.setEndPlayTime(ticket.getEndPlayTime());
            target.setPayAmountTotal(ticket.getPayAmountTotal());
            target.setPayAmountType(ticket.getPayAmountType());
            target.setRatingCode(ticket.getRatingCode());
            target.setRatingName(ticket.getRatingName());
            target.setDisplayPlayYMD(ticket.getDisplayPlayYMD());
            // The weather icon code is handed to the target as text through String.valueOf.
            target.setWeatherIconCode(String.valueOf(ticket.getWeatherIconCode()));
            target.setWeatherIconImgUrl(ticket.getWeatherIconImgUrl());
            target.setTicketPrintYN(ticket.getTicketPrintYN());
            // A ticket built without reservation info has no seats, so its target gets no Seats
            // either.
            if (ticket.getSeats() != null) {
                com.syderel.cgv.movieapp.mycgv.mobileticket.Seats seats = new com.syderel.cgv.movieapp.mycgv.mobileticket.Seats();
                // Seats is read by index through getCount and getSeat, and each seat is rebuilt
                // from eight positional values whose order must match the target Seat constructor.
                for (int i = 0; i < ticket.getSeats().getCount(); i++) {
                    Seat seat = ticket.getSeats().getSeat(i);
                    seats.addSeat(new com.syderel.cgv.movieapp.mycgv.mobileticket.Seat(seat.getRowName(), seat.getSeatName(), seat.getRowCode(),
                            seat.getKindCode(), seat.getKindName(), seat.getRatingCode(), seat.getRatingName(), seat.getTicketPrice()));
                }
                target.setSeats(seats);
            }
            // Targets are appended in the order the main conversion produced them, which is the
            // order of the response list.
            out.addMobileTicket(target);
        }
    }

    /**
     * Returns true only when the held list is non-null, non-empty and holds an entry that equals a
     * newly constructed TicketReservationDTO, as judged by that class's equals. A null dto, a null
     * list or an empty list all give false.
     */
    public boolean isEmpty() {
        if (dto != null && dto.getMobileTicketList() != null) {
            if (dto.getMobileTicketList().size() == 0) {
                return false;
            }
            // Built once before the loop and used as the comparison value for every entry.
            TicketReservationDTO ticketReservationDTO = new TicketReservationDTO();
            for (TicketReservationDTO ticket : dto.getMobileTicketList()) {
                if (ticketReservationDTO.equals(ticket)) {
                    return true;
                }
            }
        }

        return false;
    }
}
