/*
 * Serializable holder for one ticket's data. It covers the sale and booking numbers, movie and
 * rating, theater and screen, play date and times, poster and QR code, payment, seats,
 * photo-ticket action, play state, and a TrafficGuidance. Every field except seats and
 * trafficGuidance is a String, amounts and counts included, so any parsing is left to callers.
 * trafficGuidance starts as a default-constructed instance so hasTrafficGuidance works on a
 * freshly built object. toString prints only part of the fields.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import com.syderel.cgv.movieapp.domain.mycgv.mobileticket.TrafficGuidance;

import java.io.Serializable;

/**
 * 휴대폰 상영권 정보
 */
public class BeforeMobileTicket implements Serializable {

	/**
	 * Fixed version id. Changing it makes Java serialization reject instances written under the
	 * old value. Changing fields while keeping it means the new class must stay compatible with
	 * what was already written.
	 */
	private static final long serialVersionUID = 1L;

	private String saleNo;					// 판매번호
	private String bookingNo;				// 예약번호
	private String customerBookingNo;		// 고객예약번호
	private String movieCode;              // 영화코드
	private String movieTitle;              // 영화 타이틀
	private String movieTitleEng;			// 영화 영문명

	private String ratingCode;				// 심의등급 코드
	private String ratingName;				// 심의등급 이름
	private String theaterCode;             // 극장 코드
	private String theaterName;             // 극장 이름
	private String screenCode;				// 스크린 코드
	private String screenName;              // 스크린 명 (예: 1관)
	private String playNumber;              // 상영회차번호
	private String playDate;                // 상영 날짜
	private String startPlayTime;           // 상영 시작 시간
	private String endPlayTime;             // 상영 종료 시간
	private String posterUrl;               // 영화 포스터 주소
	private String qrCode;                  // QRCode
	private String notice;                  // 노티스
	private String bookingState;           // 상영권 상태
	private String bookingStateCode;		// 상영권 상태 코드
	/**
	 * Held as text, not as a number. Callers that do arithmetic must parse it and handle null or
	 * non-numeric values themselves.
	 */
	private String payAmountTotal;          // 결제 금액 total
	private String payAmountType;           // 결제 유형
	/**
	 * Apart from trafficGuidance, the only non-String field. It stays null until setSeats is
	 * called, and toString prints it through its own toString, or as "null".
	 */
	private Seats seats;   					// 좌석 정보 리스트 
	private String photoTicketActionCode;	// 포토상영권 액션 코드
	private String ticketPrintYN;  			// 티켓 출력 여부
	private String playStateCode; 			// 상영 상태 코드
	private String playStateName; 			// 상영 상태 명
	/**
	 * This field and the four after it are left out of toString, so they never show up in its
	 * output.
	 */
	private String socialNo;
	private String reserveDate;
	private String reserveCount;
	private String memberId;
	private String memberName;
	private String photoTicketActionMessage;		// 포토상영권 액션 메세지
	private String playTimeDisplayMessage;			// 상영 시간 표시 메세지
	private String phototicketBannerImgUrl;				// 포토상영권 배너 이미지 주소
	/**
	 * Starts as a new TrafficGuidance rather than null, so hasTrafficGuidance can be called on a
	 * freshly built ticket without a NullPointerException.
	 */
	private TrafficGuidance trafficGuidance = new TrafficGuidance();
	
	public String getMovieTitleEng() {
		return movieTitleEng;
	}

	public void setMovieTitleEng(String movieTitleEng) {
		this.movieTitleEng = movieTitleEng;
	}
	
	public String getMovieCode() {
		return movieCode;
	}

	public void setMovieCode(String movieCode) {
		this.movieCode = movieCode;
	}
	
	public String getReserveDate() {
		return reserveDate;
	}
	public void setReserveDate(String reserveDate) {
		this.reserveDate = reserveDate;
	}
	public String getReserveCount() {
		return reserveCount;
	}
	public void setReserveCount(String reserveCount) {
		this.reserveCount = reserveCount;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getSocialNo() {
		return socialNo;
	}
	public void setSocialNo(String socialNo) {
		this.socialNo = socialNo;
	}
	/**
	 * Code form of the ticket state; bookingState holds the matching text. The two have separate
	 * setters and are not kept in step, so a caller changing one must also update the other.
	 */
	public String getBookingStateCode() {
		return bookingStateCode;
	}
	public void setBookingStateCode(String bookingStateCode) {
		this.bookingStateCode = bookingStateCode;
	}
	public String getBookingState() {
		return bookingState;
	}
	public void setBookingState(String bookingState) {
		this.bookingState = bookingState;
	}
	public String getPayAmountTotal() {
		return payAmountTotal;
	}
	public void setPayAmountTotal(String payAmountTotal) {
		this.payAmountTotal = payAmountTotal;
	}
	public String getPayAmountType() {
		return payAmountType;
	}
	public void setPayAmountType(String payAmountType) {
		this.payAmountType = payAmountType;
	}
	public String getTicketPrintYN() {
		return ticketPrintYN;
	}
	public void setTicketPrintYN(String ticketPrintYN) {
		this.ticketPrintYN = ticketPrintYN;
	}
	/**
	 * saleNo, bookingNo and customerBookingNo are three separate identifiers; this class derives
	 * none of them from another.
	 */
	public String getSaleNo() {
		return saleNo;
	}
	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}
	public String getBookingNo() {
		return bookingNo;
	}
	public void setBookingNo(String bookingNo) {
		this.bookingNo = bookingNo;
	}
	public String getCustomerBookingNo() {
		return customerBookingNo;
	}
	public void setCustomerBookingNo(String customerBookingNo) {
		this.customerBookingNo = customerBookingNo;
	}
	public String getMovieTitle() {
		return movieTitle;
	}
	public void setMovieTitle(String movieTitle) {
		this.movieTitle = movieTitle;
	}
	public String getRatingCode() {
		return ratingCode;
	}
	public void setRatingCode(String ratingCode) {
		this.ratingCode = ratingCode;
	}
	public String getRatingName() {
		return ratingName;
	}
	public void setRatingName(String ratingName) {
		this.ratingName = ratingName;
	}
	public String getTheaterCode() {
		return theaterCode;
	}
	public void setTheaterCode(String theaterCode) {
		this.theaterCode = theaterCode;
	}
	public String getTheaterName() {
		return theaterName;
	}
	public void setTheaterName(String theaterName) {
		this.theaterName = theaterName;
	}
	public String getScreenCode() {
		return screenCode;
	}
	public void setScreenCode(String screenCode) {
		this.screenCode = screenCode;
	}
	public String getScreenName() {
		return screenName;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public String getPlayNumber() {
		return playNumber;
	}
	public void setPlayNumber(String playNumber) {
		this.playNumber = playNumber;
	}
	/**
	 * Dates and times are plain strings with no format checked here, so comparing or sorting them
	 * requires parsing first.
	 */
	public String getPlayDate() {
		return playDate;
	}
	public void setPlayDate(String playDate) {
		this.playDate = playDate;
	}
	public String getStartPlayTime() {
		return startPlayTime;
	}
	public void setStartPlayTime(String startPlayTime) {
		this.startPlayTime = startPlayTime;
	}
	public String getEndPlayTime() {
		return endPlayTime;
	}
	public void setEndPlayTime(String endPlayTime) {
		this.endPlayTime = endPlayTime;
	}
	public String getPosterUrl() {
		return posterUrl;
	}
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}
	/**
	 * The QR code content is stored exactly as given; nothing here encodes or validates it.
	 */
	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Same pairing as the booking state: playStateCode and playStateName are set independently and
	 * never checked against each other.
	 */
	public String getPlayStateCode() {
		return playStateCode;
	}

	public void setPlayStateCode(String playStateCode) {
		this.playStateCode = playStateCode;
	}

	public String getPlayStateName() {
		return playStateName;
	}

	public void setPlayStateName(String playStateName) {
		this.playStateName = playStateName;
	}

	/**
	 * Returns null when setSeats was never called.
	 */
	public Seats getSeats() {
		return seats;
	}

	public void setSeats(Seats seats) {
		this.seats = seats;
	}

	/**
	 * The action code and its message have separate setters; nothing here checks that a message
	 * exists for a given code.
	 */
	public String getPhotoTicketActionCode() {
		return photoTicketActionCode;
	}

	public void setPhotoTicketActionCode(String photoTicketActionCode) {
		this.photoTicketActionCode = photoTicketActionCode;
	}

	public String getPhotoTicketActionMessage() {
		return photoTicketActionMessage;
	}

	public void setPhotoTicketActionMessage(String photoTicketActionMessage) {
		this.photoTicketActionMessage = photoTicketActionMessage;
	}


	public String getPlayTimeDisplayMessage() {
		return playTimeDisplayMessage;
	}

	public void setPlayTimeDisplayMessage(String playTimeDisplayMessage) {
		this.playTimeDisplayMessage = playTimeDisplayMessage;
	}

	/**
	 * True when the held TrafficGuidance reports it is not empty. After setTrafficGuidance(null)
	 * this throws NullPointerException, so a null must not be stored.
	 */
	public boolean hasTrafficGuidance() {
		return !trafficGuidance.isEmpty();
	}

	/**
	 * Returns the held instance itself, not a copy made here, so changes the caller makes to it
	 * are visible in this ticket and in hasTrafficGuidance.
	 */
	public TrafficGuidance getTrafficGuidance() {
		return trafficGuidance;
	}

	/**
	 * Replaces the default instance; see hasTrafficGuidance for why null must not be passed.
	 */
	public void setTrafficGuidance(TrafficGuidance trafficGuidance) {
		this.trafficGuidance = trafficGuidance;
	}

	public String getPhototicketBannerImgUrl() {
		return phototicketBannerImgUrl;
	}

	public void setPhototicketBannerImgUrl(String phototicketBannerImgUrl) {
		this.phototicketBannerImgUrl = phototicketBannerImgUrl;
	}

	@Override
	public String toString() {
		// Prints 25 of the 37 fields. movieCode, movieTitleEng, bookingState, bookingStateCode,
		// payAmountTotal, payAmountType, ticketPrintYN, socialNo, reserveDate, reserveCount,
		// memberId and memberName are omitted, so they never appear in its output.
		return "BeforeMobileTicket{" +
				"saleNo='" + saleNo + '\'' +
				", bookingNo='" + bookingNo + '\'' +
				", customerBookingNo='" + customerBookingNo + '\'' +
				", movieTitle='" + movieTitle + '\'' +
				", ratingCode='" + ratingCode + '\'' +
				", ratingName='" + ratingName + '\'' +
				", theaterCode='" + theaterCode + '\'' +
				", theaterName='" + theaterName + '\'' +
				", screenCode='" + screenCode + '\'' +
				", screenName='" + screenName + '\'' +
				", playNumber='" + playNumber + '\'' +
				", playDate='" + playDate + '\'' +
				", startPlayTime='" + startPlayTime + '\'' +
				", endPlayTime='" + endPlayTime + '\'' +
				", posterUrl='" + posterUrl + '\'' +
				", qrCode='" + qrCode + '\'' +
				", notice='" + notice + '\'' +
				", playStateCode='" + playStateCode + '\'' +
				", playStateName='" + playStateName + '\'' +
				", seats=" + seats +
				", photoTicketActionCode='" + photoTicketActionCode + '\'' +
				", photoTicketActionMessage='" + photoTicketActionMessage + '\'' +
				", playTimeDisplayMessage='" + playTimeDisplayMessage + '\'' +
				", phototicketBannerImgUrl='" + phototicketBannerImgUrl + '\'' +
				", trafficGuidance=" + trafficGuidance +
				'}';
	}
}
