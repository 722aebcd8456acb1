/*
 * Collects the movie, theater, screen, showtime, seat and payment details of one booking and turns
 * them into Google Analytics ecommerce Product objects. Values come in through the setData,
 * setScreen and setScreenTime copiers or the single-field setters, and getProduct or getProducts
 * read them back through an EcommerceProductBuilder. Every field is static, so all instances read
 * and write one shared set of values, and a value stays until something overwrites it. The copiers
 * only overwrite the fields they cover, so values from an earlier booking remain unless replaced.
 */
package com.syderel.cgv.movieapp.common.analytics;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.google.android.gms.analytics.ecommerce.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EcommerceInfo implements Serializable{

	/**
	 * Every field below is static even though the setters assign through this, so the values
	 * belong to the class and not to any one instance.
	 */
	static String saleNo; 			// 예매번호 / 매출번호
	static String bookingNo; 		// 부킹번호
	static String movieCd; 			// 영화 그룹 코드
	static String movieTitle; 		// 영화명 (제목)
	static String theaterName; 		// 극장명
	static String screenName; 		// 상영관명 - Screen Name
	static int ticketTotalCount; 	// 입장권 총 매수
	static int price; 		// 입장권 결제금액 - Price
	static String discountPayments; 	// 할인결제 수단
	static String payment; 			// 결제수단
	static String cardName; 		// 카드명 Payment Name
	static String movieAttrName; 	// 영화 특별관 정보 - 2D / 3D / 4DX
	static String movieRatingName; 	// 영화 등급명 - IMAX / All / 12세 / 15세 / 청불
	static String screenRatingCode; // 상영관 등급 코드
	static String screenRatingName; // 상영관 등급 명
	static String seatRatingName; 	// 좌석 구분 명 - CineLounge / CGV SWEETBOX / Premium / P-LOUNGE / Scene X
	static String playStartTime; 	// 상영 시작 시간
	static String playEndTime; 		// 상영 종료 시간
	static String playDate; 		// 상영 일자
	static String playTimeName; 	// 상영 회차 명 - 조조 / 조간 / 조중 / 조후 / 심야
	
	/**
	 * Read by getProducts to make one Product per order; stored by setOrders or setData(Ticket).
	 */
	static Orders orders;
	
	/**
	 * Creates no state of its own; a new instance immediately sees whatever values earlier callers
	 * stored.
	 */
	public EcommerceInfo() {
		
	}
	
	// 기존 할인결제 수단이 있으면 콤마로 이어 붙인다
	public void addDiscountPayments(String discountPayment) {
		// Joins with a comma when a non-empty value is stored; a null or empty value is replaced
		// instead. Example: "ABC" then "D" gives "ABC,D", and "A" then "D" gives "A,D".
		if(discountPayments != null && discountPayments.length() > 0) {
			discountPayments += "," + discountPayment;
		} else {
			discountPayments = discountPayment;
		}
	}
	
	/**
	 * Copies only the movie code, title, attribute name and rating name; the theater, screen and
	 * time fields keep their current values.
	 */
	public void setData(Movie movie) {
		setMovieCd(movie.getCode());
		setMovieTitle(movie.getTitle());
		setMovieAttrName(movie.getAttributeName());
		setMovieRatingName(movie.getRatingName());
	}
	
	public void setData(Theater theater) {
		setTheaterName(theater.getName());
	}

	/**
	 * Sets the screen name, screen rating code and screen rating name from one Screen.
	 */
	public void setScreen(Screen screen) {
		setScreenName(screen.getName());
		setScreenRatingCode(screen.getCode());
		setScreenRatingName(screen.getRatingName());
	}

	/**
	 * Copies all four showtime values from one ScreenTime; seat and payment fields are untouched.
	 */
	public void setScreenTime(ScreenTime screenTime) {
		setPlayStartTime(screenTime.getPlayStartTime());
		setPlayEndTime(screenTime.getPlayEndTime());
		setPlayTimeName(screenTime.getPlayTimeName());
		setPlayDate(screenTime.getPlayDate());
	}

	/**
	 * Fills most booking fields from one Ticket in a single call; the sale and booking numbers,
	 * ticket count, screen rating code and the three payment fields are not set here and must be
	 * set separately.
	 */
	public void setData(Ticket ticket) {

		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceInfo / setData / ticket : " + (ticket==null? "null" : ticket));

		setMovieCd(ticket.getMovie().getCode());
		setMovieTitle(ticket.getMovie().getTitle());
		setMovieAttrName(ticket.getMovie().getAttributeName());
		setTheaterName(ticket.getTheater().getName());
		setScreenName(ticket.getScreen().getName());
		setMovieRatingName(ticket.getMovie().getRatingName());
		setScreenRatingName(ticket.getScreen().getRatingName());
		setSeatRatingName(ticket.getSeats().getSeatRatingName());
		setPlayStartTime(ticket.getScreenTime().getPlayStartTime());
		setPlayEndTime(ticket.getScreenTime().getPlayEndTime());
		setPlayTimeName(ticket.getScreenTime().getPlayTimeName());
		setPlayDate(ticket.getScreenTime().getPlayDate());
		setOrders(ticket.getOrders());
		// price holds the total of all orders, while each per-order Product built by
		// getProduct(Order) carries that order's own price.
		setPrice(ticket.getOrders().getTotalPrice());
	}

	/**
	 * Builds one summary Product for the whole booking, with no price, quantity, reservation type
	 * or per-seat values. The builder skips any null or empty value, so a field never set leaves
	 * the matching Product field or custom dimension empty.
	 */
	public Product getProduct() {

		Product pduct = new EcommerceProductBuilder()
				.setMovieGroupCd(getMovieCd())
				.setMovieNameKor(getMovieTitle())
				.setMovieAttrNm(getMovieAttrName())
				.setTheaterName(getTheaterName())
				.setScreenName(getScreenName())
				.setMovieRatingName(getMovieRatingName())
				.setScreenRatingName(getScreenRatingName())
				.setPlayStartTime(getPlayStartTime())
				.setPlayEndTime(getPlayEndTime())
				.setPlayTimeName(getPlayTimeName())
				.setSeatRatingName(getSeatRatingName())
				.setPlayDate(getPlayDate())
				.setDiscountPayment(getDiscountPayments())
				.setPayment(getPayment())
				.setPaymentCardName(getCardName())
				.build();

		return pduct;

	}

	/**
	 * Builds the Product for a single order: shared booking values come from the static fields,
	 * ticket grade and seat values come from the order, and quantity is fixed at 1 with the
	 * order's own price. The reservation type is read from the CommonDatas singleton at call time.
	 */
	public Product getProduct(Order order) {

		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceInfo / getProducts / return EcommerceProductBuilder");

		// A missing seat or ticket grade is passed as an empty string, which the builder ignores.
		// Example: row name "F " and column "7" give row "F", column "7" and seat number "F-7".
		Product pduct = new EcommerceProductBuilder()
				.setMovieGroupCd(getMovieCd())
				.setMovieNameKor(getMovieTitle())
				.setMovieAttrNm(getMovieAttrName())
				.setTheaterName(getTheaterName())
				.setScreenName(getScreenName())
				.setReservationType(CommonDatas.getInstance().getReservationType())
				.setMovieRatingName(getMovieRatingName())
				.setScreenRatingName(getScreenRatingName())
				.setPlayStartTime(getPlayStartTime())
				.setPlayEndTime(getPlayEndTime())
				.setPlayTimeName(getPlayTimeName())
				.setPlayDate(getPlayDate())
				.setTicketGrade(order.getTicketGrade() != null? order.getTicketGrade().getGradeName() : "")
				.setSeatRow(order.getSeat() != null? order.getSeat().getLocationYName().trim() : "")
				.setSeatColumn(order.getSeat() != null? order.getSeat().getLocationXNo() : "")
				.setSeatNo(order.getSeat() != null? (order.getSeat().getLocationYName().trim() + "-" + order.getSeat().getLocationXNo()) : "")
				.setSeatKindName(order.getSeat() != null? order.getSeat().getAttributeString(SeatKind.class.getName()) : "")
				.setSeatRatingName(order.getSeat() != null? order.getSeat().getRatingName() : "")
				.setDiscountPayment(getDiscountPayments())
				.setPayment(getPayment())
				.setPaymentCardName(getCardName())
				.setPrice(order.getPrice())
				.setQuantity(1)
				.build();

		return pduct;

	}
	
	/**
	 * Returns one Product per order in iteration order, or an empty list, never null, when orders
	 * is null or has no entries.
	 */
	public List<Product> getProducts() {
		List<Product> products = new ArrayList<Product>();


		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceInfo / getProducts / orders : " + (orders==null? "null" : orders));
		if(orders != null && !orders.isEmpty()) {
			for(Order order : orders) {
				products.add(getProduct(order));
			}

			CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceInfo / getProducts / products : " + products);
		}
		
		return products;
	}

	/**
	 * Each getter returns the shared static value, which is null for strings and 0 for numbers
	 * until something sets it.
	 */
	public String getBookingNo() {
		return bookingNo;
	}

	public String getCardName() {
		return cardName;
	}

	public String getDiscountPayments() {
		return discountPayments;
	}

	public String getMovieAttrName() {
		return movieAttrName;
	}

	public String getMovieCd() {
		return movieCd;
	}

	public String getMovieRatingName() {
		return movieRatingName;
	}

	public String getMovieTitle() {
		return movieTitle;
	}

	public Orders getOrders() {
		return orders;
	}

	public String getPayment() {
		return payment;
	}

	public String getPlayDate() {
		return playDate;
	}

	public String getPlayEndTime() {
		return playEndTime;
	}

	public String getPlayStartTime() {
		return playStartTime;
	}

	public String getPlayTimeName() {
		return playTimeName;
	}

	/**
	 * Set by setData(Ticket) or setPrice; neither getProduct method reads it.
	 */
	public int getPrice() {
		return price;
	}

	public String getSaleNo() {
		return saleNo;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getScreenRatingCode() {
		return screenRatingCode;
	}

	public String getScreenRatingName() {
		return screenRatingName;
	}

	public String getSeatRatingName() {
		return seatRatingName;
	}

	public String getTheaterName() {
		return theaterName;
	}

	/**
	 * Only setTicketTotalCount sets this value, and no Product built here includes it.
	 */
	public int getTicketTotalCount() {
		return ticketTotalCount;
	}

	/**
	 * Like every setter here, this replaces the shared static value seen by all instances.
	 */
	public void setBookingNo(String bookingNo) {
		this.bookingNo = bookingNo;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setDiscountPayments(String discountPayments) {
		this.discountPayments = discountPayments;
	}

	public void setMovieAttrName(String movieAttrName) {
		this.movieAttrName = movieAttrName;
	}

	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}

	public void setMovieRatingName(String movieRatingName) {
		this.movieRatingName = movieRatingName;
	}

	public void setMovieTitle(String movieTitle) {
		this.movieTitle = movieTitle;
	}

	/**
	 * Stores the reference as given, so later changes to that Orders object show up in
	 * getProducts.
	 */
	public void setOrders(Orders orders) {
		this.orders = orders;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPlayDate(String playDate) {
		this.playDate = playDate;
	}

	public void setPlayEndTime(String playEndTime) {
		this.playEndTime = playEndTime;
	}

	public void setPlayStartTime(String playStartTime) {
		this.playStartTime = playStartTime;
	}

	public void setPlayTimeName(String playTimeName) {
		this.playTimeName = playTimeName;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setScreenRatingCode(String screenRatingCode) {
		this.screenRatingCode = screenRatingCode;
	}

	public void setScreenRatingName(String screenRatingName) {
		this.screenRatingName = screenRatingName;
	}

	public void setSeatRatingName(String seatRatingName) {
		this.seatRatingName = seatRatingName;
	}

	public void setTheaterName(String theaterName) {
		this.theaterName = theaterName;
	}

	public void setTicketTotalCount(int ticketTotalCount) {
		this.ticketTotalCount = ticketTotalCount;
	}
	
	
}
