/*
 * Requests the booking confirmation for one booking number and maps the XML reply into result
 * codes and a MyCGVMobileTicketList. Callers set the booking number, call load, and then read the
 * result codes and getTicketList. load builds the URL from the id, the ssn, the booking number and
 * the call type fixed at construction. It then reads the overall, purchase, QR and event result
 * codes, followed by the reservation fields with one seat entry per SEAT_INFO node, the QR image
 * data and the event fields. Read errors inside load are logged and swallowed, so the object keeps
 * whatever was set before the failure.
 */
package com.syderel.cgv.movieapp.mycgv.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.mycgv.data.MyCGVMobileTicketList;

/**
 * 스마트폰 모바일 예매 확정 후 모바일 예매 쿠폰을 발급 하기 위한 정보들이 나옴
 */
public class MyCGVListConFirmReservation extends DefaultMapper {
	/**
	 * Log tag taken from the runtime class, so a subclass logs under its own name.
	 */
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Starts as an empty object, so getTicketList returns non-null even before the first load.
	 */
	private MyCGVMobileTicketList mTicketData = new MyCGVMobileTicketList();
	/**
	 * This result code and the message fields below are filled by load from the reply and stay
	 * null until then.
	 */
	private String mResCd;
	private String mResMsg;
	private String mBuyMovieResCd;
	private String mBuyMovieResMsg;
	/* QR Bitmap 정보*/
	private String mQrResCd;
	private String mQrResMsg;
	/* 이벤트영역 */
	private String mEventResCd;
	private String mEventResMsg;
	private String bookingno;
	/**
	 * Sent as the callType request parameter. It is set only by a constructor and never changed
	 * afterwards.
	 */
	private String callType;

	public MyCGVListConFirmReservation() {
		// The no-argument form sends "App" as the call type.
		this("App");
	}

	public MyCGVListConFirmReservation(String viewGubun) {
		this.callType = viewGubun;
	}

	@Override
	public void load() throws Exception {
		// Each load rebuilds the URL from the current booking number and call type.
		setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/ListconfirmReservation").id(getId()).ssn(getSsn())
				.param("bookingNo", getBookingno()).param("callType", this.callType).build());

		// A fresh object on each load keeps the seat counts and the seat list from piling up
		// across repeated load calls.
		mTicketData = new MyCGVMobileTicketList();
		// getNode is outside the try, so a failure there propagates out of load, while failures in
		// the reads below are only logged.
		XMLNode xn = getNode();
		try {
			// The result codes are read first, so they are still set if a later reservation or
			// seat read throws.
			setResCd(getValue(xn, "RESULT/RESULT_CD/"));
			setResMsg(getValue(xn, "RESULT/RESULT_MSG/"));
			setBuyMovieResCd(getValue(xn, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
			setBuyMovieResMsg(getValue(xn, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
			setQrResCd(getValue(xn, "RESULT/BUYMOVIE_RESULT/QRCODE/RESULT_CD/"));
			setQrResMsg(getValue(xn, "RESULT/BUYMOVIE_RESULT/QRCODE/RESULT_MSG/"));
			setEventResCd(getValue(xn, "RESULT/EVENTLIST/RES_CD/"));
			setEventResMsg(getValue(xn, "RESULT/EVENTLIST/RES_MSG/"));

			this.mTicketData = new MyCGVMobileTicketList();
			/* 예매 정보 */
			mTicketData.setBooking_no(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/BOOKING_NO/")); // 예매IDX
			mTicketData.setCust_booking_no(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/CUST_BOOKING_NO/")); // 예매NO
			mTicketData.setTheater_cd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/THEATER_CD/")); // 지점코드
			mTicketData.setTheater_nm(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/THEATER_NM/")); // 지점이름
			mTicketData.setScreen_cd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/SCREEN_CD/")); // 관 코드
			mTicketData.setScreen_nm(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/SCREEN_NM/")); // 관 이름
			mTicketData.setMovie_cd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/MOVIE_CD/")); // 영화코드
			mTicketData.setMovie_nm_kor(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/MOVIE_NM_KOR/")); // 영화 한글이름
			mTicketData.setMovie_nm_eng(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/MOVIE_NM_ENG/")); // 영화 영문이름
			mTicketData.setPlay_ymd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PLAY_YMD/")); // 상영일자
			mTicketData.setPlay_num(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PLAY_NUM/")); // 상영회차
			mTicketData.setReserve_ymd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/RESERVE_YMD/")); // 예매일자
			mTicketData.setReserve_cnt(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/RESERVE_CNT/")); // 예매좌석수
			mTicketData.setMember_id(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/MEMBER_ID/")); // 회원 로그인 id
			mTicketData.setMember_nm(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/MEMBER_NM/")); // 회원 이름
			mTicketData.setSocial_no(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/SOCIAL_NO/"));
			mTicketData.setBooking_state_cd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/BOOKING_STATE_CD/")); // 현재 예매상태 코드
			mTicketData.setBooking_state(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/BOOKING_STATE/")); // 현재 예매상태 명
			mTicketData.setPlay_hm(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PLAY_HM/")); // 예매관람시간
			mTicketData.setPlay_end_hm(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PLAY_END_TM/")); // 예매종료시간
			mTicketData.setSale_no(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/SALE_NO/")); // POS판매번호
			mTicketData.setTicket_no(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/TicketNo/")); // 인쇄용티켓번호
			mTicketData.setPay_amt_total(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PAY_AMT_TOTAL/")); // 예매금액
			mTicketData.setPay_amt_type(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PAY_AMT_TYPE/")); // 결제금액타입
			mTicketData.setRating_cd(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/RATING_CD/")); // 등급코드
			mTicketData.setRating_nm(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/RATING_NM/")); // 등급이름
			mTicketData.setPoster_url(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/POSTER_URL/")); // 포스터URL
			mTicketData.setNotice(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/NOTICE/")); // 유의사항
			mTicketData.setPhotoTicketActionCode(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PHOTO_ACTION_CD/")); // 포토티켓
																														// 액션정보
																														// 코드
			mTicketData.setPhotoTicketActionMessage(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PHOTO_TICKET_RESULT_MSG/")); // 포토티켓
																															// 액션정보
																															// 메시지
			mTicketData.setPlayTimeDisplayMessage(getValue(xn, "RESULT/BUYMOVIE_RESULT/RESERVATION/PLAY_TM_DISP/")); // 상영시간표시메시지

			/* 좌석정보 */
			for (XMLNode seat_n : getSubNodes(xn, "RESULT/BUYMOVIE_RESULT/SEAT_INFO")) {
				// 특수 문자를 XML 엔티티로 치환한 뒤 다시 파싱함
				String seat_str = seat_n.generateXML().replace("&", "&amp;").replace("'", "&apos;").replace("\"", "&quot;");
				// The string built above escapes ampersands before quotes and apostrophes, so the
				// entities just inserted are not escaped again. For example, A&B "x" becomes
				// A&amp;B &quot;x&quot; before it is parsed again.
				XMLNode seat = xmlparser.parse(seat_str);
				MyCGVMobileTicketList.SeatInfo mSeatInfo = mTicketData.getSeatinfo();
				mSeatInfo.setLoc_y_nm(getValue(seat, "SEAT_INFO/LOC_Y_NM/")); // 층
				mSeatInfo.setSeat_nm(getValue(seat, "SEAT_INFO/SEAT_NM/")); // 좌석명
				mSeatInfo.setSeat_loc_no(getValue(seat, "SEAT_INFO/SEAT_LOC_NO/")); // 상영관 좌석 No
				mSeatInfo.setTicket_kind_cd(getValue(seat, "SEAT_INFO/TICKET_KIND_CD/")); // 티켓종류코드(01:일반,02:우대)
				mSeatInfo.setTicket_kind_nm(getValue(seat, "SEAT_INFO/TICKET_KIND_NM/")); // 티켓종류명(일반,우대)
				mSeatInfo.setSeat_rating_cd(getValue(seat, "SEAT_INFO/SEAT_RATING_CD/")); // 관람등급
				mSeatInfo.setSeat_rating_nm(getValue(seat, "SEAT_INFO/SEAT_RATING_NM/")); // 관람등급명
				mSeatInfo.setTicket_price(getValue(seat, "SEAT_INFO/TICKET_PRICE/")); // 전체가격중 각 티켓별 가격

				// Only kind codes "01" and "02" are counted. Seats with codes 01, 01 and 02 give 2
				// normal seats and 1 kids seat, and a seat with any other code is added to the
				// list but counted in neither.
				if ("01".equals(mSeatInfo.getTicket_kind_cd())) {
					mTicketData.setNomalseat(mTicketData.getNomalseat() + 1);
				} else if ("02".equals(mSeatInfo.getTicket_kind_cd())) {
					mTicketData.setKidsseat(mTicketData.getKidsseat() + 1);
				}

				mTicketData.getSeatinfolist().add(mSeatInfo);
			}

			/* QR Bitmap정보 */
			mTicketData.setQrcode(getValue(xn, "RESULT/BUYMOVIE_RESULT/QRCODE/RIMAGE_DATA/"));

			/* 이벤트 영역 */
			mTicketData.setEvent_image_url(getValue(xn, "RESULT/EVENTLIST/EVENT/IMG_URL/"));
			// The event fields are read as single paths rather than looped over like the seats.
			mTicketData.setEvent_link_url(getValue(xn, "RESULT/EVENTLIST/EVENT/LINK_URL/"));
			mTicketData.setEvent_seq(getValue(xn, "RESULT/EVENTLIST/EVENT/EVENT_SEQ/"));
			mTicketData.setEvent_title(getValue(xn, "RESULT/EVENTLIST/EVENT/TITLE/"));

		} catch (Exception ex) {
			// After logging, load returns normally, so callers see only the fields set before the
			// failure.
			CJLog.d(TAG, ex.getMessage());
			ex.printStackTrace();
		}
	}

	public String getResCd() {
		return mResCd;
	}

	public void setResCd(String resCd) {
		this.mResCd = resCd;
	}

	public String getResMsg() {
		return mResMsg;
	}

	public void setResMsg(String resMsg) {
		this.mResMsg = resMsg;
	}

	public String getBuyMovieResCd() {
		return mBuyMovieResCd;
	}

	public void setBuyMovieResCd(String mBuyMovieResCd) {
		this.mBuyMovieResCd = mBuyMovieResCd;
	}

	public String getBuyMovieResMsg() {
		return mBuyMovieResMsg;
	}

	public void setBuyMovieResMsg(String mBuyMovieResMsg) {
		this.mBuyMovieResMsg = mBuyMovieResMsg;
	}

	public String getQrResCd() {
		return mQrResCd;
	}

	public void setQrResCd(String mQrResCd) {
		this.mQrResCd = mQrResCd;
	}

	public String getQrResMsg() {
		return mQrResMsg;
	}

	public void setQrResMsg(String mQrResMsg) {
		this.mQrResMsg = mQrResMsg;
	}

	public String getEventResCd() {
		return mEventResCd;
	}

	public void setEventResCd(String mEventResCd) {
		this.mEventResCd = mEventResCd;
	}

	public String getEventResMsg() {
		return mEventResMsg;
	}

	public void setEventResMsg(String mEventResMsg) {
		this.mEventResMsg = mEventResMsg;
	}

	/**
	 * Returns the object built by the latest load, or the initial empty one before any load.
	 */
	public MyCGVMobileTicketList getTicketList() {
		return mTicketData;
	}

	/**
	 * A replacement set here is discarded by the next load, which creates a new object.
	 */
	public void setTicketList(MyCGVMobileTicketList mTicketList) {
		this.mTicketData = mTicketList;
	}

	public String getBookingno() {
		return bookingno;
	}

	/**
	 * Must be called before load, because the request URL reads this value.
	 */
	public void setBookingno(String bookingno) {
		this.bookingno = bookingno;
	}
}
