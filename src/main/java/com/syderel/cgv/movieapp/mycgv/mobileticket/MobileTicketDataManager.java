/*
 * Wraps the list of main-unit DTOs for a mobile ticket screen and turns it into the strings, flags
 * and view-model objects that the view classes consume. Units are found by key through
 * getMainUnit, which scans the list and falls back to a shared empty DTO. isValid builds on that
 * lookup to decide whether a unit carries usable content, and most getters check isValid first,
 * returning "" or null when it fails. setUnitList must be called before any lookup, because the
 * list is iterated directly. A MobileTicket summary is built lazily from the reservation unit and
 * kept until it is replaced through setMobileTicket.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.GetTicketMainUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitContentItemDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitInnerListDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitTheaterDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitTheaterMapUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitWeatherDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ReservationDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ReservationSeatInfoDTO;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketAllianceNoticeListItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketMainItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketMapItem;
import com.syderel.cgv.movieapp.mycgv.mobileticket.view.MobileTicketWeatherItem;
import com.nhn.android.maps.maplib.NGeoPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MobileTicketDataManager implements Serializable {

	/**
	 * Source for every lookup. It is held by reference, so changes the caller later makes to the
	 * same list show up here.
	 */
	private List<GetTicketMainUnitDTO> unitList;
	/**
	 * Kept only so updatePlayTimerStatus can pass it to the timer status together with the play
	 * start and end strings.
	 */
	private String updateTimestamp;
	/**
	 * Stands in for any missing unit, so callers can chain getters without a null check. Its
	 * default field values become the answers for absent units, and isValid compares against it to
	 * detect a miss.
	 */
	private GetTicketMainUnitDTO emptyItem = new GetTicketMainUnitDTO();

	public void setUpdateTimestamp(String timestamp) {
		updateTimestamp = timestamp;
	}

	public void setUnitList(List<GetTicketMainUnitDTO> list) {
		unitList = list;
	}

	/**
	 * getMainUnit falls back to the empty item rather than null, so a missing key yields whatever
	 * order the empty item holds.
	 */
	public int getOrder(MobileTicketData.MobileTicketUnit unitName) {
		GetTicketMainUnitDTO unitDto = getMainUnit(unitName.mUnitKey);
		
		return unitDto != null ? unitDto.getOrder() : 0;
	}
	
	// Returns the unit with the given key, or the shared empty item when none matches
	public GetTicketMainUnitDTO getMainUnit(String strUnitKey) {
		GetTicketMainUnitDTO result = emptyItem;
		if (strUnitKey != null) {
			for (GetTicketMainUnitDTO unit : unitList) {
				if (strUnitKey.equals(unit.getUnitKey())) {
					result = unit;
					break;
				}
			}
		}
		// Each miss logs an error. isValid and the getters call this several times per request, so
		// one absent unit can log repeatedly.
		if (result.equals(emptyItem)) {
			CJLog.error("Fail to read GetTicketMainUnitDTO data : " + strUnitKey);
		}
		return result;
	}

	/**
	 * A unit must first be found by key. Some units also need their payload present: reservation
	 * info non-null, admission text non-empty, a non-empty banner list, or alliance and notice
	 * lists with non-null contents.
	 */
	public boolean isValid(MobileTicketData.MobileTicketUnit unitName) {
		boolean bRet = false;
		if (!getMainUnit(unitName.mUnitKey).equals(emptyItem)) {
			switch (unitName) {
				case RESERVATION_INFO:
					bRet = getMainUnit(unitName.mUnitKey).getReservationInfo() != null;
					break;
				case NOTE:
					bRet = !StringUtil.isNullOrEmpty(getMainUnit(unitName.mUnitKey).getAdmissionInfo());
					break;
				case BANNER:
					bRet = getMainUnit(unitName.mUnitKey).getBannerList() != null
							&& getMainUnit(unitName.mUnitKey).getBannerList().size() != 0;
					break;
				// For these units presence alone is enough; their contents are not inspected here.
				case THEATER_INFO:
					bRet = true;
					break;
				case WEATHER:
					bRet = true;
					break;
				case ALLIANCE:
					GetTicketMainUnitDTO dto = getMainUnit(unitName.mUnitKey);
					bRet = dto.getAllianceList() != null && dto.getAllianceList().getContents() != null;
					break;
				case NOTICE:
					dto = getMainUnit(unitName.mUnitKey);
					bRet = dto.getNoticeList() != null && dto.getNoticeList().getContents() != null;
					break;
				case TOP:
				case RESERVATION_NUMBER:
				default:
					bRet = true;
					break;
			}
		}
		return bRet;
	}

	/**
	 * The reservation getters below share one pattern: when the reservation unit fails isValid
	 * they return "" instead of reading from the reservation object.
	 */
	public String getBookingNo() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getBookingNo();
	}

	public String getUpdateTimestamp() {
		return updateTimestamp;
	}

	/**
	 * Unlike its neighbours this has no isValid gate, so the reservation unit must be present. The
	 * result is the play date string followed directly by the start time string, with no separator
	 * between them.
	 */
	public String getStartDate() {
		String strRet = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate();
		strRet += getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM();
		return strRet;
	}

	/**
	 * Same precondition and layout as getStartDate, but with the end time appended to the play
	 * date.
	 */
	public String getEndDateTime() {
		String strRet = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate();
		strRet += getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayEndTM();
		return strRet;
	}

	public String getSaleNo() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getSaleNo();
	}

	public String getCustomerBookingNo() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getCustBookingNo();
	}

	/**
	 * For TOP, isValid only confirms that the unit is present; the photo ticket info itself is not
	 * checked.
	 */
	public String getPhotoTicketActionCode() {
		if(!isValid(MobileTicketData.MobileTicketUnit.TOP)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.TOP.mUnitKey).getPhotoTicketInfoDTO().getPhotoActionCd();
	}

	/**
	 * No gate here: a missing unit returns the empty item's value for this field.
	 */
	public String getReservationNumber() {
		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_NUMBER.mUnitKey).getReservationNumber();
	}

	public String getReservationText() {
		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_NUMBER.mUnitKey).getReservationText();
	}

	/**
	 * The QR data sits on the unit itself rather than inside the reservation object, but it is
	 * still gated on reservation validity.
	 */
	public String getQrCode() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getQrCode().getImageData();
	}

	public String getMovieName() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getMovieNameKor();
	}

	public String getMovieNameEng() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getMovieNameEng();
	}

	public String getTheaterCode() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getTheaterCode();
	}

	public String getTheaterName() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getTheaterName();
	}

	public String getScreenName() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getScreenName();
	}

	public String getStartTime() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM();
	}

	public String getEndTime() {
		if(!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			return "";
		}

		return getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayEndTM();
	}

	public String getDisplayDate() {
		String strRet = "";
		if (!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
		} else {
			ReservationDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo();
			strRet = dto.getDisplayPlayYMD();
		}
		return strRet;
	}

	/**
	 * A leading space is added so the text can be appended directly after the display date. Null
	 * text, or an invalid unit, gives "".
	 */
	public String getDisplayDateText() {
		String strRet = "";
		if (!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
		} else {
			ReservationDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo();
			if (dto.getDisplayPlayYMDText() != null) {
				strRet = " " + dto.getDisplayPlayYMDText();
			}
		}
		return strRet;
	}

	/**
	 * Fills the caller's timer status object in place: first its dates, then its status array from
	 * the reservation's status string.
	 */
	public void updatePlayTimerStatus(MobileTicketMainItem.PlayTimerStatus data) {
		if (!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
		} else {
			ReservationDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo();
			String statusStr = dto.getPlayTimerStatus();
			// A null status string becomes empty, yielding no tokens and leaving the array
			// untouched. StringTokenizer skips empty fields, so "1||2" yields two values, not
			// three.
			StringTokenizer tokenizer = new StringTokenizer(statusStr != null ? statusStr : "", "|");
			try {
				String strHHmm = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate();
				String strHHmmEndTM = strHHmm;
				strHHmm = strHHmm + getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM();
				strHHmmEndTM = strHHmmEndTM + getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayEndTM();
				// setDate runs before any parsing, so it takes effect even if a later token fails
				// to parse.
				data.setDate(updateTimestamp, strHHmm, strHHmmEndTM);
				// Status values are '|'-separated integers
				for (int i = 0; i < data.status.length && tokenizer.hasMoreTokens(); i++) {
					// Example: with a status array of length 2 and "1|0|2", status becomes [1, 0]
					// and the third token is ignored. With "1" alone, only status[0] changes.
					data.status[i] = Integer.valueOf(tokenizer.nextToken());
				}
			} catch (NumberFormatException e) {
				CJLog.error("PlayTimerStatus read fail");
			}
		}
	}

	public boolean getTicketPrinted() {
		boolean bRet = false;
		if (!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
		} else {
			ReservationDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo();
			// Only the exact string "Y" counts as printed; "y", "N" or an empty value give false.
			bRet = !StringUtil.isNullOrEmpty(dto.getTicketPrintYN()) && dto.getTicketPrintYN().equals("Y");
		}
		return bRet;
	}

	/**
	 * Appends to the caller's Seats without clearing it. The gate checks the reservation unit, but
	 * the seat list is read from the TOP unit.
	 */
	public void updateSeatList(Seats dataList) {
		Seat data;
		if (!isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
		} else {
			List<ReservationSeatInfoDTO> dtoList = getMainUnit(MobileTicketData.MobileTicketUnit.TOP.mUnitKey).getSeatInfoList();
			for (ReservationSeatInfoDTO seatDTO : dtoList) {
				data = new Seat(seatDTO.getLocationYName(), seatDTO.getSeatName(), seatDTO.getSeatLocationNo(),
				                seatDTO.getTicketKindCode(), seatDTO.getTicketKindName(), seatDTO.getSeatRatingCode(),
				                seatDTO.getSeatRatingName(), seatDTO.getTicketPrice());
				dataList.addSeat(data);
			}
		}
	}

	public String getWeatherNotice() {
		String strRet = "";
		if (!isValid(MobileTicketData.MobileTicketUnit.WEATHER)) {
		} else {
			strRet = getMainUnit(MobileTicketData.MobileTicketUnit.WEATHER.mUnitKey).getWeatherInfo().getNotice();
		}
		return strRet;
	}

	public void updateWeatherData(MobileTicketWeatherItem item, ArrayList<MobileTicketWeatherItem.WeatherInfo> data) {
		if (!isValid(MobileTicketData.MobileTicketUnit.WEATHER)) {
		} else {
			MainUnitWeatherDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.WEATHER.mUnitKey).getWeatherInfo();
			// WeatherInfo is an inner class of the view item, so an item instance is needed to
			// create it. The start entry is always added before the end entry.
			MobileTicketWeatherItem.WeatherInfo info = item.new WeatherInfo(dto.getStartIconCd(), dto.getStartIconImgUrl(), dto.getStartTimeText(), dto.getStartText());
			data.add(info);
			info = item.new WeatherInfo(dto.getEndIconCd(), dto.getEndIconImgUrl(), dto.getEndTimeText(), dto.getEndText());
			data.add(info);
		}
	}

	public String getAdmissionInfo() {
		return getMainUnit(MobileTicketData.MobileTicketUnit.NOTE.mUnitKey).getAdmissionInfo();
	}

	public String getBannerColor() {
		String strRet = "";
		if (isValid(MobileTicketData.MobileTicketUnit.BANNER)) {
			// Only the first banner is used. The BANNER check guarantees the list has at least one
			// element, so get(0) has something to return.
			strRet = getMainUnit(MobileTicketData.MobileTicketUnit.BANNER.mUnitKey).getBannerList().get(0).getBgColor();
		}
		return strRet;
	}

	public String getBannerImageUrl() {
		String strRet = "";
		if (isValid(MobileTicketData.MobileTicketUnit.BANNER)) {
			strRet = getMainUnit(MobileTicketData.MobileTicketUnit.BANNER.mUnitKey).getBannerList().get(0).getImageUrl();
		}
		return strRet;
	}

	public String getBannerLinkUrl() {
		String strRet = "";
		if (isValid(MobileTicketData.MobileTicketUnit.BANNER)) {
			strRet = getMainUnit(MobileTicketData.MobileTicketUnit.BANNER.mUnitKey).getBannerList().get(0).getLinkUrl();
		}
		return strRet;
	}

	public String getBannerBlankYN() {
		String strRet = "";
		if (isValid(MobileTicketData.MobileTicketUnit.BANNER)) {
			strRet = getMainUnit(MobileTicketData.MobileTicketUnit.BANNER.mUnitKey).getBannerList().get(0).getBlankYN();
		}
		return strRet;
	}

	/**
	 * Returns null rather than an empty object when the theater unit is missing, so callers must
	 * check for null.
	 */
	public MobileTicketMapItem.NaverMapData getNaverMapData(MobileTicketMapItem item) {
		MobileTicketMapItem.NaverMapData data = null;
		if (!isValid(MobileTicketData.MobileTicketUnit.THEATER_INFO)) {
		} else {
			data = item.new NaverMapData();
			MainUnitTheaterMapUnitDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.THEATER_INFO.mUnitKey).getTheaterInfo().getTheaterMapDTO();
			try {
				double lo = Double.valueOf(dto.getLongitude());
				double la = Double.valueOf(dto.getLatitude());
				// The point is built with longitude first and latitude second.
				data.locationPoint = new NGeoPoint(lo, la);
			} catch (NumberFormatException e) {
				CJLog.error("Fail to read Map location");
				// A coordinate that fails to parse clears only the point; the link, addresses and
				// title below are still filled.
				data.locationPoint = null;
			}
			data.mapLinkUrl = dto.getMapLinkUrl();
			data.address = dto.getAddress();
			data.addressRoad = dto.getAddressRoad();
			data.title = dto.getTitle();
		}
		return data;
	}

	// Map data types: 0 = bus, 1 = subway, 2 = car
	public ArrayList<MobileTicketMapItem.MapData> getMapData(MobileTicketMapItem item) {
		// Null when the theater unit is missing. Otherwise the list is grouped in bus, subway, car
		// order, and any group whose list is null is skipped.
		ArrayList<MobileTicketMapItem.MapData> dataList = null;
		if (!isValid(MobileTicketData.MobileTicketUnit.THEATER_INFO)) {
		} else {
			dataList = new ArrayList<MobileTicketMapItem.MapData>();
			MobileTicketMapItem.MapData data;
			MainUnitTheaterDTO dto = getMainUnit(MobileTicketData.MobileTicketUnit.THEATER_INFO.mUnitKey).getTheaterInfo();
			List<MainUnitTheaterMapUnitDTO> subDtoList = dto.getTheaterBusDTOList();
			if (subDtoList != null) {
				for (MainUnitTheaterMapUnitDTO unit : subDtoList) {
					data = item.new MapData();
					data.type = 0;
					data.imageUrl = unit.getImageUrl();
					data.linkUrl = unit.getLinkUrl();
					data.text = unit.getText();
					data.title = unit.getTitle();
					dataList.add(data);
				}
			}
			subDtoList = dto.getTheaterSubwayDTOList();
			if (subDtoList != null) {
				for (MainUnitTheaterMapUnitDTO unit : subDtoList) {
					data = item.new MapData();
					data.type = 1;
					data.imageUrl = unit.getImageUrl();
					data.linkUrl = unit.getLinkUrl();
					data.text = unit.getText();
					data.title = unit.getTitle();
					dataList.add(data);
				}
			}
			subDtoList = dto.getTheaterCarDTOList();
			if (subDtoList != null) {
				for (MainUnitTheaterMapUnitDTO unit : subDtoList) {
					data = item.new MapData();
					data.type = 2;
					data.imageUrl = unit.getImageUrl();
					data.linkUrl = unit.getLinkUrl();
					data.text = unit.getText();
					data.title = unit.getTitle();
					dataList.add(data);
				}
			}
		}
		return dataList;
	}

	public String getListInfoTitle(String unitName) {
		String strRet = "";
		// The lookup runs before the key is checked, so a key that is neither alliance nor notice
		// logs a miss and then returns "".
		GetTicketMainUnitDTO dto = getMainUnit(unitName);

		if (MobileTicketData.MobileTicketUnit.ALLIANCE.mUnitKey.equals(unitName)) {
			if (isValid(MobileTicketData.MobileTicketUnit.ALLIANCE)) {
				// Alliance uses the sub title, while notice uses the main title.
				strRet = dto.getAllianceList().getTitleSub();
			}
		} else if (MobileTicketData.MobileTicketUnit.NOTICE.mUnitKey.equals(unitName)) {
			if (isValid(MobileTicketData.MobileTicketUnit.NOTICE)) {
				strRet = dto.getNoticeList().getTitle();
			}
		}
		return strRet;
	}

	public ArrayList<MobileTicketAllianceNoticeListItem> getListInfoList(String unitName) {
		MobileTicketAllianceNoticeListItem data;
		// Never returns null: an unknown key, an invalid unit or null contents all give an empty
		// list.
		ArrayList<MobileTicketAllianceNoticeListItem> list = new ArrayList<MobileTicketAllianceNoticeListItem>();
		MainUnitInnerListDTO dtoList = null;

		if (MobileTicketData.MobileTicketUnit.ALLIANCE.mUnitKey.equals(unitName)) {
			if (isValid(MobileTicketData.MobileTicketUnit.ALLIANCE)) {
				dtoList = getMainUnit(unitName).getAllianceList();
			}
		} else if (MobileTicketData.MobileTicketUnit.NOTICE.mUnitKey.equals(unitName)) {
			if (isValid(MobileTicketData.MobileTicketUnit.NOTICE)) {
				dtoList = getMainUnit(unitName).getNoticeList();
			}
		}
		if (dtoList != null && dtoList.getContents() != null) {
			for (MainUnitContentItemDTO item : dtoList.getContents()) {
				// Each content entry becomes one list row built from its image URL and text, in
				// source order.
				data = new MobileTicketAllianceNoticeListItem(item.getImageUrl(), item.getContentText());
				list.add(data);
			}
		}
		return list;
	}

	/**
	 * Cached summary built from the reservation unit. It is not rebuilt when the unit list changes
	 * unless it is first cleared through setMobileTicket(null).
	 */
	private MobileTicket mobileTicket = null;
	/**
	 * These five alert strings are only stored and returned; nothing else in this class reads
	 * them.
	 */
	private String cancel_alert1;
	private String cancel_alert2;
	private String cancel_alert3;
	private String cancel_alert4;
	private String cancel_alert5;

	public void setMobileTicket(MobileTicket mobileTicket) {
		this.mobileTicket = mobileTicket;
	}

	/**
	 * Builds the summary on first use. If the reservation unit is invalid it stays null, and every
	 * later call tries again.
	 */
	public MobileTicket getMobileTicket() {
		if (mobileTicket == null) {
			updateMobileTicket();
		}
		return mobileTicket;
	}

	private void updateMobileTicket() {
		// Without a valid reservation unit nothing is created, and the cached value keeps whatever
		// it held.
		if (isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {
			if (mobileTicket == null) {
				mobileTicket = new MobileTicket();
			}
			mobileTicket.setTheaterCode(getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getTheaterCode());
			mobileTicket.setScreenCode(getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getScreenCode());
			mobileTicket.setPlayDate(getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate());
			mobileTicket.setPlayNumber(getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayNum());
			mobileTicket.setStartPlayTime(getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM());
			mobileTicket.setRatingCode(getMainUnit(MobileTicketData.MobileTicketUnit.RESERVATION_INFO.mUnitKey).getReservationInfo().getRatingCode());
			// A fresh Seats is filled on each build, so seats from an earlier build are not
			// carried over.
			Seats seats = new Seats();
			updateSeatList(seats);
			mobileTicket.setSeats(seats);
		}
	}

	public String getCancel_alert1() {
		return cancel_alert1;
	}

	public void setCancel_alert1(String cancel_alert1) {
		this.cancel_alert1 = cancel_alert1;
	}

	public String getCancel_alert2() {
		return cancel_alert2;
	}

	public void setCancel_alert2(String cancel_alert2) {
		this.cancel_alert2 = cancel_alert2;
	}

	public String getCancel_alert3() {
		return cancel_alert3;
	}

	public void setCancel_alert3(String cancel_alert3) {
		this.cancel_alert3 = cancel_alert3;
	}

	public String getCancel_alert4() {
		return cancel_alert4;
	}

	public void setCancel_alert4(String cancel_alert4) {
		this.cancel_alert4 = cancel_alert4;
	}

	public String getCancel_alert5() {
		return cancel_alert5;
	}

	public void setCancel_alert5(String cancel_alert5) {
		this.cancel_alert5 = cancel_alert5;
	}

	/**
	 * Returns fixed text that does not depend on this object's contents.
	 */
	@Override
	public String toString() {
		return "MobileTicket{}";
	}
}
