/*
 * Holds one LIST_RESERVATION element parsed by Simple XML: an optional RESERVATION block and the
 * SEAT_INFO entries that sit directly under the root, with no wrapper element.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "LIST_RESERVATION", strict = false)
public class TicketReservationDTO implements Serializable {
    //예매정보
    @Element(name = "RESERVATION", type = ReservationDTO.class, required = false)
    private ReservationDTO reservationInfo;

    //좌석정보
    @ElementList(entry = "SEAT_INFO", inline = true, required = false)
    private List<ReservationSeatInfoDTO> seatInfoList;

    /**
     * Prints only the reservation block; the seat list is not included.
     */
    @Override
    public String toString() {
        return "TicketReservationDTO{" +
                "reservationInfo=" + reservationInfo +
                '}';
    }

    public ReservationDTO getReservationInfo() {
        return reservationInfo;
    }

    /**
     * Null, not empty, when no SEAT_INFO element is present.
     */
    public List<ReservationSeatInfoDTO> getSeatInfoList() {
        return seatInfoList;
    }
}
