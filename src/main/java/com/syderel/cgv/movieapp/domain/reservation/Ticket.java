/*
 * Carries one reservation's state: movie, theater, screen and time, seats, prices, reservation
 * number, special-hall name, promotion, seat grade, orders and payment flags. Movie, theater and
 * the reservation number are marked with KeyAttribute, the last under the name "reserveNo".
 * getBookingType derives a code from the special-hall name, and the other members are plain
 * accessors.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Promotion;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class Ticket extends CGVMovieAppModel {

	@KeyAttribute
	private Movie movie;

	@KeyAttribute
	private Theater theater;

	private Screen screen;
	private ScreenTime screenTime;

	private Seats seats;
	private String posterUrl;
	private TicketPrices ticketPrices;

	@KeyAttribute("reserveNo")
	private String reservNo;

	private String specialName; // 특별관 이름
	private Promotion promotion;

	private String seatRatingCd; // 좌석등급코드

	private boolean isSelectedPrimeZone;

	private Orders orders;

	/**
	 * Kept as a String and returned as-is by isSimplePayUseYn. It starts as null, while
	 * hotDealSaleEndTime and pgCGVSimplePayUseYn start as empty strings.
	 */
	private String isSimplePayUseYn;
	private boolean isHotDealYN = false;
	private String hotDealSaleEndTime = "";
	private String pgCGVSimplePayUseYn = "";

	/**
	 * 예매 구분 정보 (골드클래스, CINE de CHEF : g, 그 외 예매 : t)
	 */
	public String getBookingType() {
		// Returns "g" only for an exact, case-sensitive match with either of the two names. Null,
		// empty or any other name, including a differently cased one, gives "t".
		return (StringUtil.isNullOrEmpty(specialName) || (!"골드클래스".equals(specialName) && !"CINE de CHEF"
				.equals(specialName))) ? "t" : "g";
	}

	/**
	 * Empties the existing Orders in place and keeps the reference; does nothing when orders is
	 * null.
	 */
	public void clearOrders() {
		if (orders != null) {
			orders.clear();
		}
	}

	/**
	 * Seats, orders, hot-deal and simple-pay fields are left out of this text.
	 */
	@Override
	public String toString() {
		return "Ticket [ticketPrices=" + ticketPrices + ", \n movie=" + movie
				+ ", \n theater=" + theater + ", \n screen=" + screen
				+ ", \n screenTime=" + screenTime + ", \n posterUrl="
				+ posterUrl + ", \n reservNo=" + reservNo + ", \n specialName="
				+ specialName + ", \n promotion=" + promotion
				+ ", \n seatRatingCd=" + seatRatingCd
				+ ", \n isSelectedPrimeZone=" + isSelectedPrimeZone + "]";
	}

	public String getHotDealSaleEndTime() {
		return hotDealSaleEndTime;
	}

	public Movie getMovie() {
		return movie;
	}

	public Orders getOrders() {
		return orders;
	}

	public String getPgCGVSimplePayUseYn() {
		return pgCGVSimplePayUseYn;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	/**
	 * getPrices and getTicketPrices return the same field, and setPrices and setTicketPrices both
	 * set it.
	 */
	public TicketPrices getPrices() {
		return ticketPrices;
	}

	public Promotion getPromotion() {
		return promotion;
	}

	/**
	 * 예약번호
	 */
	public String getReservNo() {
		return reservNo;
	}

	public Screen getScreen() {
		return screen;
	}

	public ScreenTime getScreenTime() {
		return screenTime;
	}

	public String getSeatRatingCd() {
		return seatRatingCd;
	}

	public Seats getSeats() {
		return seats;
	}

	public String getSpecialName() {
		return specialName;
	}

	public Theater getTheater() {
		return theater;
	}

	public TicketPrices getTicketPrices() {
		return ticketPrices;
	}

	public boolean isHotDealYN() {
		return isHotDealYN;
	}

	public boolean isSelectedPrimeZone() {
		return isSelectedPrimeZone;
	}

	public String isSimplePayUseYn() {
		return isSimplePayUseYn;
	}

	public void setHotDealSaleEndTime(String hotDealSaleEndTime) {
		this.hotDealSaleEndTime = hotDealSaleEndTime;
	}

	public void setHotDealYN(boolean isHotDealYN) {
		this.isHotDealYN = isHotDealYN;
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
	}

	public void setOrders(Orders orders) {
		this.orders = orders;
	}

	public void setPgCGVSimplePayUseYn(String pgCGVSimplePayUseYn) {
		this.pgCGVSimplePayUseYn = pgCGVSimplePayUseYn;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public void setPrices(TicketPrices ticketPrices) {
		this.ticketPrices = ticketPrices;
	}

	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
	}

	public void setReservNo(String reservNo) {
		this.reservNo = reservNo;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public void setScreenTime(ScreenTime screenTime) {
		this.screenTime = screenTime;
	}

	public void setSeatRatingCd(String seatRatingCd) {
		this.seatRatingCd = seatRatingCd;
	}

	public void setSeats(Seats seats) {
		this.seats = seats;
	}

	public void setSelectedPrimeZone(boolean isSelectedPrimeZone) {
		this.isSelectedPrimeZone = isSelectedPrimeZone;
	}

	public void setSimplePayUseYn(String isSimplePayUseYn) {
		this.isSimplePayUseYn = isSimplePayUseYn;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	public void setTheater(Theater theater) {
		this.theater = theater;
	}

	public void setTicketPrices(TicketPrices ticketPrices) {
		this.ticketPrices = ticketPrices;
	}

}
