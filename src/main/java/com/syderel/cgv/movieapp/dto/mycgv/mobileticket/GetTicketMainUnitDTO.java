/*
 * Maps one MAIN_UNIT element of the reservation response, a block whose children vary from unit to
 * unit. Only UNIT_ORDER, UNIT_KEY, UNIT_NAME and UNIT_TYPE are required; every other child is
 * optional and stays null when absent, and strict=false makes unknown children get skipped instead
 * of failing the parse. Besides plain getters, the class offers shortcuts into the RESERVATION_NO
 * block, a numeric order and a newline-joined seat text. ListConfirmReservation collects these
 * units into its list.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitHTicketInfoV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitNoticeCancelInfoV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitPushInfoV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitReservationSendInfoDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitSnackOrderInfoDTO;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "MAIN_UNIT", strict = false)
public class GetTicketMainUnitDTO implements Serializable {

	/**
	 * Kept as text and turned into a number only by getOrder.
	 */
	@Element(name = "UNIT_ORDER")
	private String unitOrder;

	@Element(name = "UNIT_KEY")
	private String unitKey;

	@Element(name = "UNIT_NAME")
	private String unitName;

	@Element(name = "UNIT_TYPE")
	private String unitType;

	@Element(name = "BUTTON_TEXT", required = false, type = MainUnitButtonTextDTO.class)
	private MainUnitButtonTextDTO buttonTextDTO;

	/**
	 * Inline list: the seat entries sit directly inside MAIN_UNIT with no wrapper element, and the
	 * field is null rather than empty when none are present.
	 */
	@ElementList(name = "SEAT_INFO", inline = true, required = false)
	private List<ReservationSeatInfoDTO> seatInfoList;

	@Element(name = "PHOTO_TICKET_INFO", required = false, type = MainUnitPhotoTicketInfoDTO.class)
	private MainUnitPhotoTicketInfoDTO photoTicketInfoDTO;

	/**
	 * Three different child elements are all read as ReservationDTO, but only RESERVATION_NO backs
	 * the reservation shortcuts below.
	 */
	@Element(name = "RESERV_CANCEL_INFO", required = false, type = ReservationDTO.class)
	private ReservationDTO cancelInfoDTO;

	@Element(name = "RESERVATION_NO", required = false, type = ReservationDTO.class)
	private ReservationDTO reservationNo;

	@Element(name = "RESERVATION_INFO", required = false, type = ReservationDTO.class)
	private ReservationDTO reservationInfo;

	@Element(name = "QRCODE", required = false, type = ReservationQRCodeDTO.class)
	private ReservationQRCodeDTO qrCode;

	@Element(name = "WEATHER", required = false, type = MainUnitWeatherDTO.class)
	private MainUnitWeatherDTO weatherDTO;

	/**
	 * TEXT is read from inside a NOTE child, and getAdmissionInfo returns it.
	 */
	@Path("NOTE")
	@Element(name = "TEXT", required = false)
	private String text;

	/**
	 * title, cacaoTitle and smsTitle all come from the same RESERVATION_INFO_SEND child, which is
	 * a different element from RESERVATION_SEND_INFO mapped below.
	 */
	@Path("RESERVATION_INFO_SEND")
	@Element(name = "TITLE", required = false)
	private String title;

	@Path("RESERVATION_INFO_SEND")
	@Element(name = "CACAO_TITLE", required = false)
	private String cacaoTitle;

	@Path("RESERVATION_INFO_SEND")
	@Element(name = "SMS_TITLE", required = false)
	private String smsTitle;

	@Element(name = "RESERVATION_SEND_INFO", required = false, type = MainUnitReservationSendInfoDTO.class)
	private MainUnitReservationSendInfoDTO reservationSendInfo;

	/**
	 * Inline list of BANNER entries directly inside MAIN_UNIT; null rather than empty when there
	 * are none.
	 */
	@ElementList(entry = "BANNER", inline = true, required = false)
	private List<MainUnitBannerInfoDTO> bannerInfoList;

	@Element(name = "THEATER", required = false, type = MainUnitTheaterDTO.class)
	private MainUnitTheaterDTO theaterDTO;

	/**
	 * ALLIANCE and NOTICE share the MainUnitInnerListDTO shape.
	 */
	@Element(name = "ALLIANCE", required = false, type = MainUnitInnerListDTO.class)
	private MainUnitInnerListDTO allianceList;

	@Element(name = "NOTICE", required = false, type = MainUnitInnerListDTO.class)
	private MainUnitInnerListDTO noticeList;

	@Element(name = "MTICKET_COUPON", required = false, type = MobileTicketCouponUnitDTO.class)
	private MobileTicketCouponUnitDTO mobileTicketCouponUnitDTO;

	@Element(name = "MTICKET_EVENT", required = false, type = MobileTicketEventUnitDTO.class)
	private MobileTicketEventUnitDTO mobileTicketEventUnitDTO;

	@Element(name = "PUSH_INFO", required = false, type = MainUnitPushInfoV2DTO.class)
	private MainUnitPushInfoV2DTO pushInfo;
	
	@Element(name = "HTICKET_INFO", required = false, type = MainUnitHTicketInfoV2DTO.class)
	private MainUnitHTicketInfoV2DTO hTicketInfo;
	
	@Element(name = "NOTICE_CANCEL_INFO", required = false, type = MainUnitNoticeCancelInfoV2DTO.class)
	private MainUnitNoticeCancelInfoV2DTO noticeCancelInfo;
	
	@Element(name = "SNACK_ORDER_INFO", required = false, type = MainUnitSnackOrderInfoDTO.class)
	private MainUnitSnackOrderInfoDTO snackOrderInfo;

	
	public int getOrder() {
		// falls back to 0 when the order is missing or not a number
		try {
			// Integer.parseInt doesn't trim whitespace: "12" gives 12, but " 12" throws and so
			// gives 0.
			return Integer.parseInt(unitOrder);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Requires a RESERVATION_NO element. Without it, reservationNo is null and this call and the
	 * two below throw NullPointerException.
	 */
	public String getReservationNumber() {
		return reservationNo.getCustBookingNo();
	}

	public String getReservationText() {
		return reservationNo.getText();
	}

	public String getOnOffType() {
		return reservationNo.getOnOffType();
	}

	/**
	 * Requires a non-null seatInfoList, i.e. at least one seat entry in the unit. Each seat's
	 * toString is followed by a newline, so seats A and B give "A\nB\n".
	 */
	public String getStrSeatInfoList() {
		String result = "";
		Iterator<ReservationSeatInfoDTO> seatItr = seatInfoList.iterator();
		while (seatItr.hasNext()) {
			result += seatItr.next() + "\n";
		}
		return result;
	}

	/**
	 * ListConfirmReservation.toString embeds this text once per unit, so its length grows with
	 * every field listed here.
	 */
	@Override
	public String toString() {
		return "GetTicketMainUnitDTO{" +
			"unitOrder='" + unitOrder + '\'' +
			", unitKey='" + unitKey + '\'' +
			", unitName='" + unitName + '\'' +
			", unitType='" + unitType + '\'' +
			", buttonTextDTO=" + buttonTextDTO +
			", seatInfoList=" + seatInfoList +
			", photoTicketInfoDTO=" + photoTicketInfoDTO +
			", cancelInfoDTO=" + cancelInfoDTO +
			", reservationNo=" + reservationNo +
			", reservationInfo=" + reservationInfo +
			", qrCode=" + qrCode +
			", weatherDTO=" + weatherDTO +
			", text='" + text + '\'' +
			", title='" + title + '\'' +
			", cacaoTitle='" + cacaoTitle + '\'' +
			", smsTitle='" + smsTitle + '\'' +
			", bannerInfoList=" + bannerInfoList +
			", theaterDTO=" + theaterDTO +
			", allianceList=" + allianceList +
			", noticeList=" + noticeList +
			", mobileTicketCouponUnitDTO=" + mobileTicketCouponUnitDTO +
			", mobileTicketEventUnitDTO=" + mobileTicketEventUnitDTO +
			", pushInfo=" + pushInfo +
			", hTicketInfo=" + hTicketInfo +
			", noticCancelInfo=" + noticeCancelInfo+
			'}';
	}

	public String getAdmissionInfo() {
		return text;
	}

	public MainUnitInnerListDTO getAllianceList() {
		return allianceList;
	}

	public List<MainUnitBannerInfoDTO> getBannerList() {
		return bannerInfoList;
	}

	public MobileTicketCouponUnitDTO getMobileTicketCouponUnitDTO() {
		return mobileTicketCouponUnitDTO;
	}

	public MobileTicketEventUnitDTO getMobileTicketEventUnitDTO() {
		return mobileTicketEventUnitDTO;
	}

	public MainUnitNoticeCancelInfoV2DTO getNoticeCancelInfo() {
		return noticeCancelInfo;
	}

	public MainUnitInnerListDTO getNoticeList() {
		return noticeList;
	}

	public MainUnitPhotoTicketInfoDTO getPhotoTicketInfoDTO() {
		return photoTicketInfoDTO;
	}

	public MainUnitPushInfoV2DTO getPushInfo() {
		return pushInfo;
	}

	public ReservationQRCodeDTO getQrCode() {
		return qrCode;
	}

	public ReservationDTO getReservationInfo() {
		return reservationInfo;
	}

	public MainUnitReservationSendInfoDTO getReservationSendInfo() {
			return reservationSendInfo;
	}

	public List<ReservationSeatInfoDTO> getSeatInfoList() {
		return seatInfoList;
	}

	public MainUnitSnackOrderInfoDTO getSnackOrderInfo() {return snackOrderInfo;}

	public MainUnitTheaterDTO getTheaterInfo() {
		return theaterDTO;
	}

	public String getUnitKey() {
		return unitKey;
	}

	public MainUnitWeatherDTO getWeatherInfo() {
		return weatherDTO;
	}

	public MainUnitHTicketInfoV2DTO gethTicketInfo() {
		return hTicketInfo;
	}

	/**
	 * The coupon and event units are the only fields with setters, so callers can replace them
	 * after parsing.
	 */
	public void setMobileTicketCouponUnitDTO(MobileTicketCouponUnitDTO mobileTicketCouponUnitDTO) {
		this.mobileTicketCouponUnitDTO = mobileTicketCouponUnitDTO;
	}

	public void setMobileTicketEventUnitDTO(MobileTicketEventUnitDTO mobileTicketEventUnitDTO) {
		this.mobileTicketEventUnitDTO = mobileTicketEventUnitDTO;
	}
}
