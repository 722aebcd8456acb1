package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

/**
 * <pre>
 * @file : TicketPrice.java
 * @desc : 관람권 클래스
 * </pre>
 */
public class TicketPrice extends CGVMovieAppModel {
	
	private static final long serialVersionUID = 5865399705315253847L;
	
	private TicketGrade grade;
	private int price;
	private int count;
	private SeatRating seatRating;
	
	/**
	 * Defaults to grade ALL, price 0 and count 0.
	 */
	public TicketPrice() {
		this(TicketGrade.ALL);
	}
	
	public TicketPrice(TicketGrade grade) {
		this(grade, 0);
	}

	public TicketPrice(TicketGrade grade, int price) {
		this(grade, price, 0);
	}
	
	public TicketPrice(TicketGrade grade, int price, int count) {
		this.grade = grade;
		this.price = price;
		this.count = count;
	}
	
	/**
	 * grade must not be null here or in the other grade checks, yet setGrade accepts null.
	 */
	public boolean isAdult() {
		return grade.equals(TicketGrade.ADULT);
	}
	
	public boolean isSoldier() {
		return this.grade.equals(TicketGrade.SOLDIER);
	}
	
	public boolean isPreference() {
		return this.grade.equals(TicketGrade.PREFERENCE);
	}
	
	public boolean isSilver() {
		return this.grade.equals(TicketGrade.SILVER);
	}

	/**
	 * Compares grade code, price and count. seatRating is not compared.
	 */
	public boolean isSameInfo(TicketPrice other) {
		if (this == other) {
			return true;
		}
		
		if (other == null) {
			return false;
		}
		
		if (!this.grade.code.equals(other.grade.code)) {
			return false;
		}
		
		if (this.price != other.price) {
			return false;
		}
		
		if (this.count != other.count) {
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() {
		return "TicketPrice [grade=" + grade + ", price=" + price + ", count=" + count + "]";
	}

	/**
	 * 티켓 수량을 1 감소시킨다. 수량이 0이면 변경하지 않는다.
	 */
	public void decreamentCount() {
		if (this.count > 0) {
			this.count--;
		}
	}

	/**
	 * 티켓 개수를 반환한다.
	 * 
	 * @return	티켓개수
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 티켓 등급을 반환한다.
	 * 
	 * @return	티켓등급
	 */
	public TicketGrade getGrade() {
		return grade;
	}

	/**
	 * 티켓 가격을 반환한다.
	 * 
	 * @return	티켓가격
	 */
	public int getPrice() {
		return price;
	}

	/**
	 * 좌석 등급을 반환한다.
	 * 
	 * @return
	 */
	public SeatRating getSeatRating() {
		return seatRating;
	}

	/**
	 * 티켓 총금액(가격 x 수량)을 반환한다.
	 * 
	 * @return	티켓총금액
	 */
	public int getTotalPrice() {
		// Price times count in int arithmetic, e.g. 12000 x 3 = 36000.
		return this.price * this.count;
	}

	/**
	 * 티켓 수량을 1증가시킨다.
	 */
	public void increamentCount() {
		// No upper bound is applied.
		this.count++;
	}

	/**
	 * 티켓 수량이 0인지 아닌지 판단한다.
	 * 
	 * @return	수량이 0이면 true, 0이 아니면 false
	 */
	public boolean isZeroCount() {
		return count == 0 ? true : false;
	}

	/**
	 * 티켓 수량을 설정한다.
	 * 
	 * @param count	수량
	 */
	public void setCount(int count) {
		// No range check. A negative count is stored as given, and isZeroCount then returns false.
		this.count = count;
	}

	/**
	 * 티켓 등급을 설정한다.
	 * 
	 * @param grade	티켓 등급
	 */
	public void setGrade(TicketGrade grade) {
		this.grade = grade;
	}

	/**
	 * 티켓 가격을 설정한다.
	 * 
	 * @param price	티켓 가격
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * 좌석 등급을 설정한다.
	 * 
	 * @param seatRating
	 */
	public void setSeatRating(SeatRating seatRating) {
		this.seatRating = seatRating;
	}
}
