/*
 * Wraps the list of ticket-screen units sent by the server and serves typed values from them. Each
 * unit is a GetTicketMainUnitDTO found by its unitKey. Almost every getter first calls isValid for
 * its unit, which looks the unit up through getMainUnit and checks the fields that getter needs.
 * When that check fails, the getter returns a default such as "", false, 0, "N", 2000 or null.
 * Callers fill unitList, updateTimestamp and notCancelTime through the setters, then call
 * setFormattedTime to turn the show start and end into millisecond milestones, which
 * updateNewPlayTimerStatus passes on. getMobileTicket builds a MobileTicket summary with its seats
 * the first time it is asked for.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.data;

import android.location.Location;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.GetTicketMainUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitContentItemDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitInnerListDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitTheaterMapUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketCouponUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketEventUnitDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ReservationDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ReservationSeatInfoDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitHTicketDetailContentsV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitHTicketInfoV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitPushInfoV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitReservationSendInfoDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitSnackOrderInfoDTO;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketData.MobileTicketUnit;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data.MobileTicketAllianceNoticeListItem;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.data.NewPlayTimerStatus;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seat;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import static com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketData.MobileTicketUnit.*;

/**
 * Holds the raw server units plus time values derived from them. Being Serializable, every
 * non-transient field here is serialized with it, including the emptyItem placeholder and the
 * cached mobileTicket.
 */
public class MobileTicketDataManager implements Serializable {
    /**
     * Placeholder returned by getMainUnit when no unit matches, so lookups never return null.
     * isValid detects a missing unit by comparing the result with this same instance through
     * equals.
     */
    private GetTicketMainUnitDTO emptyItem = new GetTicketMainUnitDTO();

    private String coCp;
    /**
     * Server update time as a "yyyyMMddHHmmss" string. setFormattedTime parses it into
     * currentFormattedTime, and updateNewPlayTimerStatus passes it on unchanged.
     */
    private String updateTimestamp;
    /**
     * setFormattedTime subtracts this from a millisecond timestamp and also adds it to one, so it
     * acts as a millisecond offset. For example, 900000 places before15FormattedTime 15 minutes
     * before the start.
     */
    private int notCancelTime;
    /**
     * Built once by updateMobileTicket, or set from outside. getMobileTicket only builds it while
     * it is still null.
     */
    private MobileTicket mobileTicket;
    /**
     * Units from the server. getMainUnit scans this list from the start on every call and returns
     * the first entry whose unitKey matches.
     */
    private List<GetTicketMainUnitDTO> unitList;
    private String cancel_alert1;
    private String cancel_alert2;
    private String cancel_alert3;
    private String cancel_alert4;
    private String cancel_alert5;
    private String cancel_alert6;
    private String cancel_alert7;
    private String cancel_alert8;
    private String cancel_alert9;
    private String cancel_alert10;

    /**
     * Epoch milliseconds parsed from updateTimestamp by setFormattedTime. It stays 0 until
     * setFormattedTime or setCurrentFormattedTime runs.
     */
    private long currentFormattedTime;
    /**
     * This field and the five after it are millisecond milestones around the show start, all
     * computed together in setFormattedTime from startedFormattedTime.
     */
    private long before60FormattedTime;
    private long before20FormattedTime;
    private long before15FormattedTime;
    private long before10FormattedTime;
    private long startedFormattedTime;
    private long after15FormattedTime;
    private long finishedFormattedTime;
    /**
     * Only stored and returned here. No method in this class reads it for its own decisions.
     */
    private int currentStatus;

    /**
     * Returns the server-given display order for a unit.
     */
    public int getOrder(MobileTicketData.MobileTicketUnit unitKey) {
        // getMainUnit falls back to emptyItem rather than null, so a missing key returns the order
        // held by that placeholder.
        GetTicketMainUnitDTO mainUnitDTO = getMainUnit(unitKey.mUnitKey);
        if(mainUnitDTO != null){
            return mainUnitDTO.getOrder();
        }else{
            return 0;
        }
    }

    /**
     * Finds the unit whose unitKey equals the argument, or returns emptyItem. A null key or a null
     * unitList also gives emptyItem. Duplicate keys resolve to the first match in list order.
     */
    public GetTicketMainUnitDTO getMainUnit(String unitKey) {
        GetTicketMainUnitDTO ret = emptyItem;
        if (unitKey != null && unitList != null) {
            for (GetTicketMainUnitDTO aUnitList : unitList) {
                // The equals call is made on the argument, so a unit whose own key is null never
                // matches and never throws.
                if (unitKey.equals(aUnitList.getUnitKey())) {
                    ret = aUnitList;
                    break;
                }
            }
        }

        // Logs each failed lookup. Because every getter calls isValid first, a missing unit is
        // logged once per getter call, and often more than once.
        if (ret.equals(emptyItem)) {
            CJLog.error("Fail to read GetTicketMainUnitDTO data : " + unitKey);
        }
        return ret;
    }

    // 유닛 데이터가 있는지 여부를 체크한다.
    public boolean isValid(MobileTicketData.MobileTicketUnit unit) {
        // 해당 키에 해당하는 유닛 데이터가 없는 경우
        if(getMainUnit(unit.mUnitKey).equals(emptyItem)) return false;

        // Each case checks only the parts its getters dereference. Units not listed here, such as
        // TOP and RESERVATION_NUMBER, count as valid as soon as their unit exists.
        switch(unit){
            case RESERVATION_INFO:
                // Every reservation getter relies on this check before calling
                // getReservationInfo() without a null test.
                if(getMainUnit(unit.mUnitKey).getReservationInfo() == null) return false;
                break;
            case BANNER:
                // Requires a non-empty banner list, so the banner getters can read get(0) without
                // a bounds check.
                if(getMainUnit(unit.mUnitKey) == null
                        || getMainUnit(unit.mUnitKey).getBannerList() == null
                        || getMainUnit(unit.mUnitKey).getBannerList().size() == 0) return false;
                break;
            case NOTE:
                // The note is valid only when its admission text is neither null nor empty.
                if(StringUtil.isNullOrEmpty(getMainUnit(unit.mUnitKey).getAdmissionInfo())) return false;
                break;
            case THEATER:
                if(getMainUnit(unit.mUnitKey).getTheaterInfo() == null) return false;
                break;
            case PUSH_INFO:
                MainUnitPushInfoV2DTO pushInfoDTO = getMainUnit(MobileTicketData.MobileTicketUnit.PUSH_INFO.mUnitKey).getPushInfo();
                // Requires a non-empty push status string. getPushStsNotify still catches
                // NumberFormatException, because a non-empty value can still be non-numeric.
                if(pushInfoDTO == null
                        || StringUtil.isNullOrEmpty(pushInfoDTO.getPushStsNotify())) return false;
                break;
            case ALLIANCE:
                MainUnitInnerListDTO allianceUnitInfo = getMainUnit(unit.mUnitKey).getAllianceList();
                // Only null contents are rejected. An empty contents list passes, and
                // getListInfoList then returns an empty list.
                if(allianceUnitInfo == null
                        || allianceUnitInfo.getContents() == null) return false;
                break;
            case NOTICE:
                MainUnitInnerListDTO noticeUnitInfo = getMainUnit(unit.mUnitKey).getNoticeList();
                if(noticeUnitInfo == null
                        || noticeUnitInfo.getContents() == null) return false;
                break;
            case NOTICE_CANCEL_INFO:
                if(getMainUnit(unit.mUnitKey).getNoticeCancelInfo() == null) return false;
                break;
            case SEND_LINK:
                if(getMainUnit(unit.mUnitKey).getReservationSendInfo() == null) return false;
                break;
            case SNACK_ORDER_INFO:
                MainUnitSnackOrderInfoDTO orderInfoDTO = getMainUnit(MobileTicketData.MobileTicketUnit.SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo();
                // A snack order counts only when it carries an order status. Every snack getter
                // below depends on this check.
                if(orderInfoDTO == null
                        || orderInfoDTO.getOrderStatus() == null) return false;
                break;
            case MTICKET_COUPON:
                MobileTicketCouponUnitDTO couponUnitDTO = getMainUnit(MobileTicketData.MobileTicketUnit.MTICKET_COUPON.mUnitKey).getMobileTicketCouponUnitDTO();
                // The coupon unit needs both the now and next movie parts. If either is missing,
                // getMTicketCouponData returns null.
                if(couponUnitDTO == null
                        || couponUnitDTO.getNowMovieDTO() == null
                        || couponUnitDTO.getNextMovieDTO() == null) return false;
                break;
            case MTICKET_EVENT:
                MobileTicketEventUnitDTO eventDTO = getMainUnit(MobileTicketData.MobileTicketUnit.MTICKET_EVENT.mUnitKey).getMobileTicketEventUnitDTO();
                if(eventDTO == null) return false;
                break;
            case HTICKET_INFO:
                MainUnitHTicketInfoV2DTO hTicketInfoV2DTO = getMainUnit(MobileTicketData.MobileTicketUnit.HTICKET_INFO.mUnitKey).gethTicketInfo();
                // The detail list must be non-null and non-empty. Otherwise getHTicketDetailList
                // returns a fresh empty list.
                if(hTicketInfoV2DTO == null
                        || hTicketInfoV2DTO.getDetailContentsList() == null
                        || hTicketInfoV2DTO.getDetailContentsList().size() == 0) return false;
                break;
            default:
                // Unlisted units return here directly, skipping the shared return true below.
                return true;
        }
        return true;
    }

    public String getBookingNo() {
        // Returns the booking number, or "" when the reservation unit is missing or incomplete.
        return isValid(RESERVATION_INFO) ? getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getBookingNo() : "";
    }

    public String getScreenRatingCode() {
        return isValid(RESERVATION_INFO) ? StringUtil.NullOrEmptyToString(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getScreenRatingCode(), "") : "";
    }

    public String getPlayDate() {
        return isValid(RESERVATION_INFO) ? StringUtil.NullOrEmptyToString(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate(), "") : "";
    }

    /**
     * Joins playDate and playHM into one string. For example, playHM "1930" adds "1930" after the
     * date digits, and setFormattedTime then appends "00" seconds to fit its "yyyyMMddHHmmss"
     * pattern.
     */
    public String getStartDate() {
        return isValid(RESERVATION_INFO) ? getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate()
                + getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM() : "";
    }

    public String getStartDay() {
        return isValid(RESERVATION_INFO) ? getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate() : "";
    }

    /**
     * Same joining as getStartDate, but uses playEndTM, so setFormattedTime can parse the show
     * end.
     */
    public String getEndDateTime() {
        return isValid(RESERVATION_INFO) ? getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate()
                + getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayEndTM() : "";
    }

    public String getYearMonthDayTime() {
        return isValid(RESERVATION_INFO) ? getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate() : "";
    }

    /**
     * Treats hot-deal state "01" or "03" as ongoing. Any other value, including an empty one from
     * a missing reservation, gives false.
     */
    public boolean getIsHotDealOnGoing() {
        String strHotDealState = getHotDealState();
        if (StringUtil.isNullOrEmpty(strHotDealState)) {
            return false;
        }

        if ("01".equals(strHotDealState)
                || "03".equals(strHotDealState)) {
            return true;
        }

        return false;
    }

    /**
     * Only hot-deal state "02" counts as succeeded. The match is exact and case-sensitive, like
     * getIsHotDealOnGoing.
     */
    public boolean getIsHotDealSuccessed() {
        String strHotDealState = getHotDealState();
        if (StringUtil.isNullOrEmpty(strHotDealState)) {
            return false;
        }

        if ("02".equals(strHotDealState)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the raw code that both hot-deal checks above compare against. It is "" when the
     * reservation unit is not valid.
     */
    public String getHotDealState() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getHotDealSt();
    }

    public String getHotDealBgUrl() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getHotDealBg();
    }

    public String getMovieExpsrNm() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getMovieExpsrNm();
    }

    public String getHotDealSaleEndTime() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getSaleEndTime();
    }

    public String getMovieRatingName() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getRatingName();
    }

    public String getSaleNo() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getSaleNo();
    }

    public String getCustomerBookingNo() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getCustBookingNo();
    }

    /**
     * isValid(TOP) only proves that the TOP unit exists, because TOP falls to the default case.
     * The photo ticket part is then read without a separate check.
     */
    public String getPhotoTicketActionCode() {
        if(!isValid(TOP)) return "";
        return getMainUnit(TOP.mUnitKey).getPhotoTicketInfoDTO().getPhotoActionCd();
    }

    /**
     * Prefers the reservation's own display date. When that is empty, it falls back to the value
     * held in the mobileTicket field.
     */
    public String getDisplayPlayYMD() {
        if(!isValid(RESERVATION_INFO)) return "";

        // DisplayPlayYMD 값이 없을 수 있음.
        String strDisplayPlayYMD = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getDisplayPlayYMD();
        if(StringUtil.isNullOrEmpty(strDisplayPlayYMD))
        {
            // Reads the mobileTicket field as it is, without getMobileTicket's lazy build.
            // NullOrEmptyToString turns a null or empty value into "".
            strDisplayPlayYMD = StringUtil.NullOrEmptyToString(mobileTicket.getDisplayPlayYMD(), "");    // mobileTicket 델리게이터를 예비용으로 이용.
        }

        return strDisplayPlayYMD;
    }

    public String getDisplayPlayYMDText() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getDisplayPlayYMDText();
    }

    public String getReserveCnt() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getReservCount();
    }

    public String getReservationNumber() {
        if(!isValid(RESERVATION_NUMBER)) return "";
        return getMainUnit(RESERVATION_NUMBER.mUnitKey).getReservationNumber();
    }

    public String getReservationText() {
        if(!isValid(RESERVATION_NUMBER)) return "";
        return getMainUnit(RESERVATION_NUMBER.mUnitKey).getReservationText();
    }

    /**
     * Offline means onOffType equals "OFF" in any letter case. A missing or empty type defaults to
     * "ON", so it counts as online.
     */
    public boolean isOffLineTicket() {
        if(!isValid(RESERVATION_NUMBER)) return false;

        String strOnOffType = StringUtil.NullOrEmptyToString(
                getMainUnit(RESERVATION_NUMBER.mUnitKey).getOnOffType(), "ON");
        // toUpperCase lets "off" and "Off" match as well.
        if (strOnOffType.toUpperCase().equals("OFF")) {
            return true;
        }

        return false;
    }

    /**
     * isValid(RESERVATION_INFO) checks only getReservationInfo(), so getQrCode() here is not
     * covered by that check.
     */
    public String getQrCode() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getQrCode().getImageData();
    }

    public String getMovieName() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getMovieNameKor();
    }

    public String getMovieNameEng() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getMovieNameEng();
    }

    public String getTheaterCode() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getTheaterCode();
    }

    public String getTheaterName() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getTheaterName();
    }

    public String getScreenName() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getScreenName();
    }

    public String getStartTime() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM();
    }

    public String getEndTime() {
        if(!isValid(RESERVATION_INFO)) return "";
        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayEndTM();
    }

    public String getDisplayDate() {
        if(!isValid(RESERVATION_INFO)) return "";

        return getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getDisplayPlayYMD();
    }

    /**
     * Returns the display date text with one leading space, e.g. " Sat" for "Sat". It returns ""
     * when the text is null or the reservation is missing.
     */
    public String getDisplayDateText() {
        if(!isValid(RESERVATION_INFO)) return "";
        String playDate = "";

        // isValid(RESERVATION_INFO) has already ruled out a null reservation, so this branch
        // repeats that condition.
        if(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo() == null) return "";
        else {
            playDate = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getDisplayPlayYMDText() != null ?
                    " " + getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getDisplayPlayYMDText() : "";
        }
        return playDate;
    }

    /**
     * Fills a NewPlayTimerStatus from the reservation. setDate receives the raw timestamp, the
     * joined start and end strings, and currentFormattedTime. That last value is 0 unless
     * setFormattedTime or setCurrentFormattedTime ran first.
     */
    public void updateNewPlayTimerStatus(NewPlayTimerStatus status) {
        if(!isValid(RESERVATION_INFO)) return;

        String playTimerStatus = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayTimerStatus();
        // Splits the server's play-timer string on "|". A null or empty value gives no tokens,
        // which leaves status.status unchanged.
        StringTokenizer st = new StringTokenizer(StringUtil.NullOrEmptyToString(playTimerStatus, ""), "|");

        try {

            String playDate = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate();
            String playTime = playDate + getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM();
            String endTime = playDate + getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayEndTM();

            status.setDate(this.updateTimestamp, playTime, endTime, getCurrentFormattedTime());

            // Copies tokens into status.status in order until either the array or the tokens run
            // out. For example, "1|0|2" sets entries 0, 1 and 2 to 1, 0 and 2. Extra tokens are
            // ignored, and entries beyond the last token keep their old values.
            for (int index = 0; index < status.status.length && st.hasMoreTokens(); index++) {
                String strResult = st.nextToken();
                status.status[index] = Integer.valueOf(strResult);
            }

        } catch (NumberFormatException e) {
            CJLog.error("NewPlayTimerStatus read fail");
        }
    }

    /**
     * True only when ticketPrintYN is exactly "Y". The match is case-sensitive, and null or empty
     * values give false.
     */
    public boolean getTicketPrinted() {
        if(!isValid(RESERVATION_INFO)) return false;

        final ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        if (!StringUtil.isNullOrEmpty(reservationInfo.getTicketPrintYN())
                && reservationInfo.getTicketPrintYN().equals("Y"))
            return true;
        else
            return false;
    }

    /**
     * Photo-ticket printing counts as enabled only for code "01". That code has no letters, so
     * equalsIgnoreCase behaves like equals here.
     */
    public boolean getPhotoTicketPrinted() {
        if(!isValid(RESERVATION_INFO)) return false;
        ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        if (StringUtil.isNullOrEmpty(reservationInfo.getPhotoTicketPrintCd()))
            return false;
        String enablePhotoTicketPrint = reservationInfo.getPhotoTicketPrintCd();
        if (enablePhotoTicketPrint.equalsIgnoreCase("01"))
            return true;
        else
            return false;
    }

    /**
     * No-show is true only for an exact "Y" flag. A missing reservation or an empty flag gives
     * false.
     */
    public boolean getIsTicketNoShow() {
        if(!isValid(RESERVATION_INFO)) return false;
        final ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        if (!StringUtil.isNullOrEmpty(reservationInfo.getNoshowYN())
                && reservationInfo.getNoshowYN().equals("Y"))
            return true;
        else
            return false;
    }

    /**
     * Compares today's device date with the play date, both as yyyyMMdd integers. Digit order
     * makes the numeric order match the calendar order, and a later year, month or day always
     * gives a larger number. The result is true on the play date and on every day after it.
     */
    public boolean getTodayIsMovieStartDay() {
        if(!isValid(RESERVATION_INFO)) return false;

        String strMobileTicketPleyDate = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate();
        String strDeviceFormatTime = getDeviceTodayFormattedTime();

        // playdate 체크
        int mTicketPlayDate = 0;
        // An empty play date stays 0, so any parsed device date compares as greater or equal and
        // the method returns true.
        if (!StringUtil.isNullOrEmpty(strMobileTicketPleyDate)) {
            mTicketPlayDate = Integer.parseInt(strMobileTicketPleyDate);
        }
        int todayFormattedTime = 0;
        if (!StringUtil.isNullOrEmpty(strDeviceFormatTime)) {
            todayFormattedTime = Integer.parseInt(strDeviceFormatTime);
        }

        if (todayFormattedTime >= mTicketPlayDate) {
            return true;
        }

        return false;
    }

    /**
     * 기기 시간에 맞춰서 셋팅(기기 시간 변경 가능 -> 바뀐시간 적용)
     */
    public String getDeviceTodayFormattedTime()
    {
        // 기본 데이터 가져오기.
        Calendar curCalendar = Calendar.getInstance();
        // Uses the device's current clock and default time zone. Changing the device time
        // therefore changes the result. Locale.KOREA only selects formatting symbols; this
        // all-digit pattern does not use them.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        String formattedTime =  formatter.format(curCalendar.getTime());

        return formattedTime;
    }

    /**
     * Appends one Seat per entry in the TOP unit's seat list to the caller's Seats. The guard
     * checks the reservation unit, not TOP, and existing entries in seats are kept.
     */
    public void updateSeatList(Seats seats) {
        if(!isValid(RESERVATION_INFO)) return;

        for (ReservationSeatInfoDTO sit : getMainUnit(TOP.mUnitKey).getSeatInfoList()) {
            // The seat location number is passed both as the third argument and as the last one.
            seats.addSeat(new Seat(
                    sit.getLocationYName(),
                    sit.getSeatName(),
                    sit.getSeatLocationNo(),
                    sit.getTicketKindCode(),
                    sit.getTicketKindName(),
                    sit.getSeatRatingCode(),
                    sit.getSeatRatingName(),
                    sit.getTicketPrice(),
                    sit.getSeatLocationNo()
            ));
        }
    }

    /**
     * The null checks below turn missing poster, colour, attribute and play number values into "".
     * Empty strings are returned as they are.
     */
    public String getMoviePosterUrl() {
        if(!isValid(RESERVATION_INFO)) return "";
        final ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        return reservationInfo.getBackgroundPoster() != null ? reservationInfo.getBackgroundPoster() : "";
    }

    public String getMoviePosterBackgroundColor() {
        if(!isValid(RESERVATION_INFO)) return "";
        final ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        return reservationInfo.getBackgroundColor() != null ? reservationInfo.getBackgroundColor() : "";
    }

    public String getMovieAttribute(){
        if(!isValid(RESERVATION_INFO)) return "";
        final ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        return reservationInfo.getMovieRCdText() != null ? reservationInfo.getMovieRCdText() : "";
    }

    public String getPlayNumber(){
        if(!isValid(RESERVATION_INFO)) return "";
        final ReservationDTO reservationInfo = getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo();
        return reservationInfo.getPlayNum() != null ? reservationInfo.getPlayNum() : "";
    }

    // 상영시 주의 사항


    public String getAdmissionInfo() {
        // Returns "" when the admission text is missing or empty, because isValid(NOTE) fails in
        // that case.
        if(!isValid(NOTE)) return "";
        return getMainUnit(NOTE.mUnitKey).getAdmissionInfo();
    }

    // Push Notification Status
    public boolean emptyPushInfo() {
        // True when the push unit is missing, has no push info, or has an empty status string.
        return !isValid(PUSH_INFO);
    }

    /**
     * Parses the push status string into an int. A missing unit or a non-numeric value returns 0,
     * so 0 also stands in for "unknown".
     */
    public int getPushStsNotify(){
        if(!isValid(PUSH_INFO)) return 0;
        MainUnitPushInfoV2DTO pushInfoDTO = getMainUnit(MobileTicketData.MobileTicketUnit.PUSH_INFO.mUnitKey).getPushInfo();
        try {
            return Integer.parseInt(pushInfoDTO.getPushStsNotify());
        } catch (NumberFormatException ne) {
            return 0;
        }
    }

    /**
     * Writes the new status into the push info object held inside unitList. Later calls to
     * getPushStsNotify then return this value. If the unit is not valid, nothing is written.
     */
    public void setPushStsNotify(int pushStsNotify) {
        if(!isValid(PUSH_INFO)) return;
        getMainUnit(MobileTicketData.MobileTicketUnit.PUSH_INFO.mUnitKey).getPushInfo().setPushStsNotify(String.valueOf(pushStsNotify));
    }

    /**
     * All three push text getters return "" when the push unit is not valid or when their text is
     * null or empty.
     */
    public String getPushDisplay(){
        if(!isValid(PUSH_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(MobileTicketData.MobileTicketUnit.PUSH_INFO.mUnitKey).getPushInfo().getDisplayMsg(), "");
    }
    public String getPushPopupMessage(){
        if(!isValid(PUSH_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(MobileTicketData.MobileTicketUnit.PUSH_INFO.mUnitKey).getPushInfo().getPushPopupMsg(), "");
    }
    public String getPushConfirmMessage(){
        if(!isValid(PUSH_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(MobileTicketData.MobileTicketUnit.PUSH_INFO.mUnitKey).getPushInfo().getPushConfirmMsg(), "");
    }

    // Banner Information
    public String getBannerColor() {
        // Only the first banner is used. isValid(BANNER) guarantees the list is non-empty.
        return isValid(BANNER) ? getMainUnit(BANNER.mUnitKey).getBannerList().get(0).getBgColor() : "";
    }

    public String getBannerImageUrl() {
        return isValid(BANNER) ? getMainUnit(BANNER.mUnitKey).getBannerList().get(0).getImageUrl() : "";
    }

    public String getBannerLinkUrl() {
        return isValid(BANNER) ? getMainUnit(BANNER.mUnitKey).getBannerList().get(0).getLinkUrl() : "";
    }

    public String getBannerBlankYN() {
        return isValid(BANNER) ? getMainUnit(BANNER.mUnitKey).getBannerList().get(0).getBlankYN() : "";
    }

    /**
     * Looks up the unit first for any key, so keys other than the alliance and notice keys log a
     * lookup failure and then return "". The alliance title comes from getTitleSub and the notice
     * title from getTitle.
     */
    public String getListInfoTitle(String unitKey) {
        GetTicketMainUnitDTO unitDTO = getMainUnit(unitKey);

        if(MobileTicketUnit.ALLIANCE.mUnitKey.equals(unitKey)) {
            if(!isValid(MobileTicketUnit.ALLIANCE)) return "";
            return unitDTO.getAllianceList().getTitleSub();
        } else if(MobileTicketUnit.NOTICE.mUnitKey.equals(unitKey)) {
            if(!isValid(MobileTicketUnit.NOTICE)) return "";
            return unitDTO.getNoticeList().getTitle();
        }

        return "";
    }

    /**
     * Converts alliance or notice contents into list items of image URL and text, in the server's
     * order. It returns a new list, never null, which is empty for other keys, invalid units or
     * null contents.
     */
    public ArrayList<MobileTicketAllianceNoticeListItem> getListInfoList(String unitKey) {
        MainUnitInnerListDTO unitDTO = null;
        ArrayList<MobileTicketAllianceNoticeListItem> listItem = new ArrayList<>();

        if(MobileTicketUnit.ALLIANCE.mUnitKey.equals(unitKey)) {
            if(isValid(MobileTicketUnit.ALLIANCE)) {
                unitDTO = getMainUnit(unitKey).getAllianceList();
            }
        } else if(MobileTicketUnit.NOTICE.mUnitKey.equals(unitKey)) {
            if(isValid(MobileTicketUnit.NOTICE)) {
                unitDTO = getMainUnit(unitKey).getNoticeList();
            }
        }

        if(unitDTO == null) return listItem;
        if(unitDTO.getContents() == null) return listItem;

        for(MainUnitContentItemDTO item : unitDTO.getContents()) {
            listItem.add(new MobileTicketAllianceNoticeListItem(item.getImageUrl(), item.getContentText()));
        }

        return listItem;
    }

    /**
     * Has no isValid guard. A missing unit returns whatever getAllianceList gives on the emptyItem
     * placeholder.
     */
    public MainUnitInnerListDTO getAllianceData() {
        return getMainUnit(MobileTicketUnit.ALLIANCE.mUnitKey).getAllianceList();
    }

    /**
     * Builds the MobileTicket on the first call. If the reservation unit is not valid, nothing is
     * built and null is returned. Once built, it is not refreshed when unitList changes later.
     */
    public MobileTicket getMobileTicket() {
        if(mobileTicket == null) updateMobileTicket();
        return mobileTicket;
    }

    /**
     * Copies reservation fields and a fresh seat list into mobileTicket. An existing instance is
     * reused, so its fields are overwritten in place.
     */
    private void updateMobileTicket() {
        if(!isValid(RESERVATION_INFO)) return;
        if(mobileTicket == null) mobileTicket = new MobileTicket();

        mobileTicket.setTheaterCode(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getTheaterCode());
        mobileTicket.setScreenCode(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getScreenCode());
        mobileTicket.setPlayDate(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayDate());
        mobileTicket.setPlayNumber(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayNum());
        mobileTicket.setStartPlayTime(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getPlayHM());
        mobileTicket.setRatingCode(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getRatingCode());
        mobileTicket.setHotDealSt(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getHotDealSt());
        mobileTicket.setHotDealSaleEndTime(getMainUnit(RESERVATION_INFO.mUnitKey).getReservationInfo().getSaleEndTime());

        // Seats come from the TOP unit through updateSeatList, and that call is skipped when the
        // reservation unit is not valid.
        Seats seats = new Seats();
        updateSeatList(seats);

        mobileTicket.setSeats(seats);
    }

    /**
     * Parses the server time and the show start and end into epoch milliseconds. It then stores
     * the fixed offsets from the start: 60, 20 and 10 minutes before it, and notCancelTime before
     * and after it. It needs updateTimestamp, notCancelTime and a valid reservation unit to be set
     * first.
     */
    public void setFormattedTime() {
        long currentFormattedTime = 0;
        long before60FormattedTime = 0;
        long before20FormattedTime = 0;
        long before15FormattedTime = 0;
        long before10FormattedTime = 0;
        long startedFormattedTime = 0;
        long after15FormattedTime = 0;
        long finishedFormattedTime = 0;

        // Current time format to millisecond.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);

        // All three parses share one try. A failure in an earlier one leaves the later values at
        // 0. For example, an unparseable updateTimestamp leaves startedFormattedTime at 0, so
        // before60FormattedTime becomes -3600000.
        try {
            // Server updated date&time
            currentFormattedTime = formatter.parse(this.getUpdateTimestamp()).getTime();

            // Start show date+time
            startedFormattedTime = formatter.parse(this.getStartDate() + "00").getTime();
            finishedFormattedTime = formatter.parse(this.getEndDateTime() + "00").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.setCurrentFormattedTime(currentFormattedTime);

        // 상영 시작 일시 - 1시간
        before60FormattedTime = startedFormattedTime - 3600000L;
        this.setBefore60FormattedTime(before60FormattedTime);

        // 상영 시작 일시 - 20분
        before20FormattedTime = startedFormattedTime - 1200000L;
        this.setBefore20FormattedTime(before20FormattedTime);

        // 상영 시작 일시 - 취소 불가 시간
        before15FormattedTime = startedFormattedTime - this.notCancelTime;
        this.setBefore15FormattedTime(before15FormattedTime);

        // 상영 시작 일시 - 10분
        before10FormattedTime = startedFormattedTime - 600000L;
        this.setBefore10FormattedTime(before10FormattedTime);

        // 상영 시작 일시
        this.setStartedFormattedTime(startedFormattedTime);

        // 상영 시작 일시 + 취소 불가 시간
        after15FormattedTime = startedFormattedTime + this.notCancelTime;
        this.setAfter15FormattedTime(after15FormattedTime);

        // 상영 종료 일시
        this.setFinishedFormattedTime(finishedFormattedTime);
    }

    /**
     * Returns null, not an empty DTO, unless the coupon unit has both its now and next movie
     * parts.
     */
    public MobileTicketCouponUnitDTO getMTicketCouponData() {
        if(!isValid(MobileTicketUnit.MTICKET_COUPON)) return null;

        return getMainUnit(MobileTicketUnit.MTICKET_COUPON.mUnitKey).getMobileTicketCouponUnitDTO();
    }

    public MobileTicketEventUnitDTO getMTicketEventData() {
        if(!isValid(MobileTicketUnit.MTICKET_EVENT)) return null;

        return getMainUnit(MobileTicketUnit.MTICKET_EVENT.mUnitKey).getMobileTicketEventUnitDTO();
    }

    /**
     * Returns a new empty list when the detail unit is missing or its list is empty. Otherwise it
     * returns the list held by the detail unit.
     */
    public List<MainUnitHTicketDetailContentsV2DTO> getHTicketDetailList() {
        if(!isValid(MobileTicketUnit.HTICKET_INFO)) return new ArrayList<MainUnitHTicketDetailContentsV2DTO>();
        return getMainUnit(HTICKET_INFO.mUnitKey).gethTicketInfo().getDetailContentsList();
    }

    public String getNoticeCancelTitle() {
        if(!isValid(MobileTicketUnit.NOTICE_CANCEL_INFO)) return "";
        return getMainUnit(NOTICE_CANCEL_INFO.mUnitKey).getNoticeCancelInfo().getTitle();
    }

    public String getNoticeCancelContent() {
        if(!isValid(MobileTicketUnit.NOTICE_CANCEL_INFO)) return "";
        return getMainUnit(NOTICE_CANCEL_INFO.mUnitKey).getNoticeCancelInfo().getContent();
    }

    /**
     * Returns null when the send-link unit or its send info is missing.
     */
    public MainUnitReservationSendInfoDTO getReservationSendInfo() {
        if(!isValid(SEND_LINK)) return null;
        return getMainUnit(SEND_LINK.mUnitKey).getReservationSendInfo();
    }

    /**
     * Each snack getter below returns "" when the snack unit is not valid, or when its field is
     * null or empty. The exceptions are getPushAgreeYn, getOrderCancelPossibleYn,
     * getSnackExpirationYn, getCdcOrderYn and getOrderLocationLimit, which have their own
     * defaults.
     */
    public String getSnackName() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getRepresentSnackName(), "");
    }

    public String getSnackImage() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getRepresentSnackImage(), "");
    }

    public String getSnackOrderCount() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderCount(), "");
    }

    public String getSnackOrderStatus() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderStatus(), "");
    }

    /**
     * An invalid unit returns "" but a valid unit with an empty flag returns "N". Callers
     * comparing with "N" must handle both.
     */
    public String getPushAgreeYn() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getPushAgreeYn(), "N");
    }

    public String getSnackOrderConfirmationUrl() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderConfirmationUrl(), "");
    }

    public String getSnackOrderListUrl() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderListUrl(), "");
    }

    public String getSnackOrderUrl() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderUrl(), "");
    }

    /**
     * Defaults to "N" both when the unit is not valid and when the flag is empty.
     */
    public String getOrderCancelPossibleYn() {
        if(!isValid(SNACK_ORDER_INFO)) return "N";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderCancelPossibleYn(), "N");
    }

    /**
     * Defaults to "N" in both cases as well, like getOrderCancelPossibleYn.
     */
    public String getSnackExpirationYn() {
        if(!isValid(SNACK_ORDER_INFO)) return "N";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderExpirationYn(), "N");
    }

    public String getPushMessage() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getPushMessage(), "");
    }

    public String getLocationAgreeMessage() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getLocationAgreeMessage(), "");
    }

    public String getOrderConfirmMessage() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderConfirmMessage(), "");
    }

    public String getLocationAlertMessage() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getLocationAlertMessage(), "");
    }

    public String getShareOrdeText() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getShareOrderList(), "");
    }

    /**
     * Defaults to "N" in both cases. isCDC relies on this to compare against "Y" without a null
     * check.
     */
    public String getCdcOrderYn() {
        if(!isValid(SNACK_ORDER_INFO)) return "N";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getCdcOrderYn(), "N");
    }

    /**
     * Returns the server limit as an int. A missing unit, an empty value or a non-numeric value
     * all fall back to 2000, e.g. "abc" gives 2000 and "1500" gives 1500.
     */
    public int getOrderLocationLimit() {
        if(!isValid(SNACK_ORDER_INFO)) return 2000;
        String limit = StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderLocationLimit(), "2000");
        int intLocationLimit = 2000;
        try {
            intLocationLimit = Integer.parseInt(limit);
        } catch(NumberFormatException nfe) {
            intLocationLimit = 2000;
        }
        return intLocationLimit;
    }

    public String getOrderButtonMessage() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderButtonMessage(), "");
    }

    public String getOrderButtonGuide() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderButtonGuide(), "");
    }

    public String getOrderClsCode() {
        if(!isValid(SNACK_ORDER_INFO)) return "";
        return StringUtil.NullOrEmptyToString(getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getOrderClsCode(), "");
    }

    /**
     * Compares the flag with "Y" case-sensitively. Unlike isOrderPushAgree, a lowercase "y" here
     * gives false.
     */
    public boolean isCDC() {
        if("Y".equals(getCdcOrderYn())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Upper-cases the flag before comparing, so "y" and "Y" both count as agreement. An empty flag
     * defaults to "N".
     */
    public boolean isOrderPushAgree() {
        if(!isValid(SNACK_ORDER_INFO)) return false;
        if("Y".equals(
                StringUtil.NullOrEmptyToString(
                        getMainUnit(SNACK_ORDER_INFO.mUnitKey).getSnackOrderInfo().getPushAgreeYn(), "N").toUpperCase()))
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds an android Location with an empty provider name from the theater map's latitude and
     * longitude strings. It returns null when the unit or map is missing, when either coordinate
     * is empty, or when either one fails to parse as a double.
     */
    public Location getTheaterLocation() {
        if(!isValid(THEATER)) return null;

        MainUnitTheaterMapUnitDTO mapDTO = getMainUnit(MobileTicketUnit.THEATER.mUnitKey).getTheaterInfo().getTheaterMapDTO();
        if(mapDTO == null) return null;

        if(StringUtil.isNullOrEmpty(mapDTO.getLatitude()) || StringUtil.isNullOrEmpty(mapDTO.getLongitude()))
            return null;

        try {
            double lat = Double.parseDouble(mapDTO.getLatitude());
            double lng = Double.parseDouble(mapDTO.getLongitude());
            Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lng);
            return location;
        } catch (NumberFormatException ne) {
            return null;
        }
    }

    public MobileTicketDataManager() {
    }

    /**
     * Builds a one-line dump of fields for logging. Time values show whatever setFormattedTime or
     * the setters last stored.
     */
    @Override
    public String toString() {
        return "MobileTicketDataManager{" +
                "emptyItem=" + emptyItem +
                ", coCp='" + coCp + '\'' +
                ", updateTimestamp='" + updateTimestamp + '\'' +
                ", notCancelTime=" + notCancelTime +
                ", mobileTicket=" + mobileTicket +
                ", unitList=" + unitList +
                ", cancel_alert1='" + cancel_alert1 + '\'' +
                ", cancel_alert2='" + cancel_alert2 + '\'' +
                ", cancel_alert3='" + cancel_alert3 + '\'' +
                ", cancel_alert4='" + cancel_alert4 + '\'' +
                ", cancel_alert5='" + cancel_alert5 + '\'' +
                ", cancel_alert6='" + cancel_alert6 + '\'' +
                ", cancel_alert7='" + cancel_alert7 + '\'' +
                ", cancel_alert8='" + cancel_alert8 + '\'' +
                ", cancel_alert9='" + cancel_alert9 + '\'' +
                ", currentFormattedTime=" + currentFormattedTime +
                ", before15FormattedTime=" + before15FormattedTime +
                ", before10FormattedTime=" + before10FormattedTime +
                ", startedFormattedTime=" + startedFormattedTime +
                ", after15FormattedTime=" + after15FormattedTime +
                ", finishedFormattedTime=" + finishedFormattedTime +
                ", currentStatus=" + currentStatus +
                '}';
    }

    public long getAfter15FormattedTime() {
        return after15FormattedTime;
    }

    public long getBefore10FormattedTime() {
        return before10FormattedTime;
    }

    public long getBefore15FormattedTime() {
        return before15FormattedTime;
    }

    public long getBefore20FormattedTime() {
        return before20FormattedTime;
    }

    public long getBefore60FormattedTime() {
        return before60FormattedTime;
    }

    public String getCancel_alert1() {
        return cancel_alert1;
    }

    public String getCancel_alert10() {
        return cancel_alert10;
    }

    public String getCancel_alert2() {
        return cancel_alert2;
    }

    public String getCancel_alert3() {
        return cancel_alert3;
    }

    public String getCancel_alert4() {
        return cancel_alert4;
    }

    public String getCancel_alert5() {
        return cancel_alert5;
    }

    public String getCancel_alert6() {
        return cancel_alert6;
    }

    public String getCancel_alert7() {
        return cancel_alert7;
    }

    public String getCancel_alert8() {
        return cancel_alert8;
    }

    public String getCancel_alert9() {
        return cancel_alert9;
    }

    public String getCoCp() {
        return coCp;
    }

    /**
     * Returns 0 until setFormattedTime or setCurrentFormattedTime has run.
     * updateNewPlayTimerStatus passes this value on to setDate.
     */
    public long getCurrentFormattedTime() {
        return currentFormattedTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public long getFinishedFormattedTime() {
        return finishedFormattedTime;
    }

    public int getNotCancelTime() {
        return notCancelTime;
    }

    public long getStartedFormattedTime() {
        return startedFormattedTime;
    }

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setAfter15FormattedTime(long after15FormattedTime) {
        this.after15FormattedTime = after15FormattedTime;
    }

    public void setBefore10FormattedTime(long before10FormattedTime) {
        this.before10FormattedTime = before10FormattedTime;
    }

    public void setBefore15FormattedTime(long before15FormattedTime) {
        this.before15FormattedTime = before15FormattedTime;
    }

    public void setBefore20FormattedTime(long before20FormattedTime) {
        this.before20FormattedTime = before20FormattedTime;
    }

    public void setBefore60FormattedTime(long before60FormattedTime) {
        this.before60FormattedTime = before60FormattedTime;
    }

    public void setCancel_alert1(String cancel_alert1) {
        this.cancel_alert1 = cancel_alert1;
    }

    public void setCancel_alert10(String cancel_alert10) {
        this.cancel_alert10 = cancel_alert10;
    }

    public void setCancel_alert2(String cancel_alert2) {
        this.cancel_alert2 = cancel_alert2;
    }

    public void setCancel_alert3(String cancel_alert3) {
        this.cancel_alert3 = cancel_alert3;
    }

    public void setCancel_alert4(String cancel_alert4) {
        this.cancel_alert4 = cancel_alert4;
    }

    public void setCancel_alert5(String cancel_alert5) {
        this.cancel_alert5 = cancel_alert5;
    }

    public void setCancel_alert6(String cancel_alert6) {
        this.cancel_alert6 = cancel_alert6;
    }

    public void setCancel_alert7(String cancel_alert7) {
        this.cancel_alert7 = cancel_alert7;
    }

    public void setCancel_alert8(String cancel_alert8) {
        this.cancel_alert8 = cancel_alert8;
    }

    public void setCancel_alert9(String cancel_alert9) {
        this.cancel_alert9 = cancel_alert9;
    }

    public void setCoCp(String coCp) {
        this.coCp = coCp;
    }

    public void setCurrentFormattedTime(long currentFormattedTime) {
        this.currentFormattedTime = currentFormattedTime;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setFinishedFormattedTime(long finishedFormattedTime) {
        this.finishedFormattedTime = finishedFormattedTime;
    }

    public void setMobileTicket(MobileTicket mobileTicket) {
        this.mobileTicket = mobileTicket;
    }

    /**
     * Must be set before setFormattedTime, which reads it as a millisecond offset. Setting it
     * afterwards does not update the stored milestones.
     */
    public void setNotCancelTime(int notCancelTime) {
        this.notCancelTime = notCancelTime;
    }

    public void setStartedFormattedTime(long startedFormattedTime) {
        this.startedFormattedTime = startedFormattedTime;
    }

    /**
     * Replaces the list that every lookup scans. A mobileTicket that has already been built keeps
     * its old values.
     */
    public void setUnitList(List<GetTicketMainUnitDTO> unitList) {
        this.unitList = unitList;
    }

    /**
     * Should hold "yyyyMMddHHmmss" text for setFormattedTime to parse. Any other format leaves the
     * current time and the later values at 0.
     */
    public void setUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
