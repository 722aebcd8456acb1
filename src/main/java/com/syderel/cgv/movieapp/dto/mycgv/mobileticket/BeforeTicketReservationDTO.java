/*
 * Maps a LIST_RESERVATION XML element, through Simple XML annotations, onto one reservation's
 * details, its seat entries, a QR code block and a shortcut block, each held in its own nested DTO
 * with plain getters and setters.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "LIST_RESERVATION", strict = false)
public class BeforeTicketReservationDTO implements Serializable {

	private static final long serialVersionUID = -4240170935871902988L;

	/**
	 * Every child element is optional and the root is non-strict, so a partial or extended
	 * response still deserializes, leaving absent parts null.
	 */
	@Element(name = "RESERVATION", type = BeforeReservationDTO.class, required = false)
	private BeforeReservationDTO reservationInfo;

	/**
	 * Inline means SEAT_INFO elements repeat directly under LIST_RESERVATION with no wrapper
	 * element, and each occurrence becomes one list entry.
	 */
	@ElementList(name = "SEAT_INFO", inline = true, required = false)
	private List<ReservationSeatInfoDTO> seatInfos;

	@Element(name = "QRCODE", type = ReservationQRCodeDTO.class, required = false)
	private ReservationQRCodeDTO qrCodeInfo;
    
	@Element(name = "SHORTCUT_INFO", type = ReservationShortcutInfoDTO.class, required = false)
	private ReservationShortcutInfoDTO shortcutInfo;
	
	public BeforeReservationDTO getReservationInfo() {
		return reservationInfo;
	}

	public void setReservationInfo(BeforeReservationDTO reservationInfo) {
		this.reservationInfo = reservationInfo;
	}

	public List<ReservationSeatInfoDTO> getSeatInfos() {
		return seatInfos;
	}

	public void setSeatInfos(List<ReservationSeatInfoDTO> seatInfos) {
		this.seatInfos = seatInfos;
	}

	public ReservationQRCodeDTO getQrCodeInfo() {
		return qrCodeInfo;
	}

	public void setQrCodeInfo(ReservationQRCodeDTO qrCodeInfo) {
		this.qrCodeInfo = qrCodeInfo;
	}

	public ReservationShortcutInfoDTO getShortcutInfo() {
		return shortcutInfo;
	}

	public void setShortcutInfo(ReservationShortcutInfoDTO shortcutInfo) {
		this.shortcutInfo = shortcutInfo;
	}

	
}
