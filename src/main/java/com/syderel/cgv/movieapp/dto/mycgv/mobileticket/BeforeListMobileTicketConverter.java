/*
 * Turns a parsed BeforeListMobileTicket reply into domain tickets. getMobileTickets walks the
 * reply's reservation list and converts each entry with convertLegcyToMobileTicket, which builds
 * seats with convertLegcyToSeats and, when the shortcut flag is set, transit links with
 * convertLegacyToTrafficGuidance; each ticket is then appended to the caller's collection. The
 * reply given to the constructor is the only shared state: every ticket also takes the reply-wide
 * photo banner URL, and the event image and link become the collection's banner.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.mycgv.mobileticket.TrafficGuidance;
import com.syderel.cgv.movieapp.mycgv.mobileticket.BeforeMobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticket.BeforeMobileTickets;
import com.syderel.cgv.movieapp.mycgv.mobileticket.Seat;
import com.syderel.cgv.movieapp.mycgv.mobileticket.Seats;

import java.util.List;

public class BeforeListMobileTicketConverter {

    /**
     * The reply being converted; it is read on each call and never changed here.
     */
    private BeforeListMobileTicket dto;

    public BeforeListMobileTicketConverter(BeforeListMobileTicket dto) {
        this.dto = dto;
    }


    /**
     * Fills the given collection rather than returning one. A null reservation list adds no
     * tickets, but the banner is still set, so a reply with an event and no reservations still
     * passes on its image and link, which may themselves be null.
     */
    public void getMobileTickets(BeforeMobileTickets mobileTickets) {
        if (dto.getMobileTicketList() != null) {
            for (BeforeTicketReservationDTO ticketReservationDTO : dto.getMobileTicketList()) {
                BeforeMobileTicket mobileTicket = convertLegcyToMobileTicket(ticketReservationDTO);
                mobileTickets.addMobileTicket(mobileTicket);
            }
        }
        mobileTickets.setBanner(dto.getEventImageUrl(), dto.getEventLinkUrl());
    }

    /**
     * Builds one ticket from one reservation entry. Fields are copied only when the entry's
     * reservation info exists; without it the ticket keeps its defaults and gets no seats or QR
     * code, though traffic guidance may still be added.
     */
    private BeforeMobileTicket convertLegcyToMobileTicket(BeforeTicketReservationDTO ticketReservationDTO) {

        BeforeMobileTicket mobileTicket = new BeforeMobileTicket();

        if (ticketReservationDTO.getReservationInfo() != null) {

            mobileTicket.setSaleNo(ticketReservationDTO.getReservationInfo().getSaleNo());
            mobileTicket.setBookingNo(ticketReservationDTO.getReservationInfo().getBookingNo());
            mobileTicket.setCustomerBookingNo(ticketReservationDTO.getReservationInfo().getCustBookingNo());
            mobileTicket.setMovieTitle(ticketReservationDTO.getReservationInfo().getMovieNameKor());
            mobileTicket.setRatingCode(ticketReservationDTO.getReservationInfo().getRatingCode());
            mobileTicket.setRatingName(ticketReservationDTO.getReservationInfo().getRatingName());
            mobileTicket.setTheaterCode(ticketReservationDTO.getReservationInfo().getTheaterCode());
            mobileTicket.setTheaterName(ticketReservationDTO.getReservationInfo().getTheaterName());
            mobileTicket.setScreenCode(ticketReservationDTO.getReservationInfo().getScreenCode());
            mobileTicket.setScreenName(ticketReservationDTO.getReservationInfo().getScreenName());
            mobileTicket.setPlayNumber(ticketReservationDTO.getReservationInfo().getPlayNum());
            mobileTicket.setPlayDate(ticketReservationDTO.getReservationInfo().getPlayDate());
            // getPlayHM supplies the start time and getPlayEndTM the end time.
            mobileTicket.setStartPlayTime(ticketReservationDTO.getReservationInfo().getPlayHM());
            mobileTicket.setEndPlayTime(ticketReservationDTO.getReservationInfo().getPlayEndTM());
            mobileTicket.setPosterUrl(ticketReservationDTO.getReservationInfo().getPosterUrl());
            // The QR image comes from the entry's QR info, not its reservation info, and is read
            // whenever reservation info is present.
            mobileTicket.setQrCode(ticketReservationDTO.getQrCodeInfo().getImageData());
            mobileTicket.setNotice(ticketReservationDTO.getReservationInfo().getNotice());
            mobileTicket.setPlayStateCode(ticketReservationDTO.getReservationInfo().getPlayStateCode());
            mobileTicket.setPlayStateName(ticketReservationDTO.getReservationInfo().getPlayStateName());
            mobileTicket.setSeats(convertLegcyToSeats(ticketReservationDTO.getSeatInfos()));
            mobileTicket.setPhotoTicketActionCode(ticketReservationDTO.getReservationInfo().getPhotoActionCode());
            // The photo ticket result name becomes the action message, paired with the action code
            // set just above.
            mobileTicket.setPhotoTicketActionMessage(ticketReservationDTO.getReservationInfo().getPhotoTicketResultName());
            // Taken from the reply, not the entry, so every ticket in one reply carries the same
            // photo banner URL.
            mobileTicket.setPhototicketBannerImgUrl(dto.getPhotoBannerImgUrl());
            mobileTicket.setMovieTitleEng(ticketReservationDTO.getReservationInfo().getMovieNameEng());
            mobileTicket.setMovieCode(ticketReservationDTO.getReservationInfo().getMovieCode());
            mobileTicket.setReserveDate(ticketReservationDTO.getReservationInfo().getReserveDate());
            mobileTicket.setReserveCount(ticketReservationDTO.getReservationInfo().getReservCount());
            mobileTicket.setMemberId(ticketReservationDTO.getReservationInfo().getMemberId());
            mobileTicket.setMemberName(ticketReservationDTO.getReservationInfo().getMemberName());
            mobileTicket.setSocialNo(ticketReservationDTO.getReservationInfo().getSocialNo());
            mobileTicket.setBookingStateCode(ticketReservationDTO.getReservationInfo().getBookingStateCode());
            mobileTicket.setBookingState(ticketReservationDTO.getReservationInfo().getBookingState());
            mobileTicket.setPayAmountTotal(ticketReservationDTO.getReservationInfo().getPayAmountTotal());
            mobileTicket.setPayAmountType(ticketReservationDTO.getReservationInfo().getPayAmountType());
            mobileTicket.setTicketPrintYN(ticketReservationDTO.getReservationInfo().getTicketPrintYN());

        }

        if (ticketReservationDTO.getShortcutInfo() != null) {
            // Guidance is attached only when shortcut info exists and its flag converts to true
            // through StringUtil; otherwise the ticket's traffic guidance is left unset.
            if (StringUtil.getBooleanFromString(ticketReservationDTO.getShortcutInfo().getShortcutYn())) {
                mobileTicket.setTrafficGuidance(convertLegacyToTrafficGuidance(ticketReservationDTO.getShortcutInfo()));
            }
        }

        return mobileTicket;
    }

    /**
     * Converts each seat entry into a Seat in list order; a null list yields an empty Seats, never
     * null.
     */
    private Seats convertLegcyToSeats(List<ReservationSeatInfoDTO> reservationSeatInfoDTO) {

        Seats seats = new Seats();

        if (reservationSeatInfoDTO != null) {
            for (ReservationSeatInfoDTO seatDTO : reservationSeatInfoDTO) {
                // Seat takes its values by position, so this order must match its constructor: row
                // name, seat name, location number, ticket kind code and name, seat rating code
                // and name, then price.
                Seat seat = new Seat(seatDTO.getLocationYName(),
                        seatDTO.getSeatName(),
                        seatDTO.getSeatLocationNo(),
                        seatDTO.getTicketKindCode(),
                        seatDTO.getTicketKindName(),
                        seatDTO.getSeatRatingCode(),
                        seatDTO.getSeatRatingName(),
                        seatDTO.getTicketPrice());
                seats.addSeat(seat);
            }
        }
        return seats;
    }

    /**
     * Adds one entry per transport type whose URL is neither null nor empty, in the order bus,
     * subway, car; a shortcut with only a subway URL yields guidance holding just SUBWAY. With no
     * URLs the guidance is empty but still returned.
     */
    private TrafficGuidance convertLegacyToTrafficGuidance(ReservationShortcutInfoDTO reservationShortcutInfoDTO) {

        TrafficGuidance trafficGuidance = new TrafficGuidance();

        if (!StringUtil.isNullOrEmpty(reservationShortcutInfoDTO.getBusUrl()))
            trafficGuidance.add(TrafficGuidance.TrafficType.BUS, reservationShortcutInfoDTO.getBusUrl());
        if (!StringUtil.isNullOrEmpty(reservationShortcutInfoDTO.getSubwayUrl()))
            trafficGuidance.add(TrafficGuidance.TrafficType.SUBWAY, reservationShortcutInfoDTO.getSubwayUrl());
        if (!StringUtil.isNullOrEmpty(reservationShortcutInfoDTO.getCarUrl()))
            trafficGuidance.add(TrafficGuidance.TrafficType.CAR, reservationShortcutInfoDTO.getCarUrl());

        return trafficGuidance;
    }


}
