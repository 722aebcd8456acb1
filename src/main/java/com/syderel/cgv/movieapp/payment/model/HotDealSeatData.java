package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * <pre>
 * @file : HotDealSeatData.java
 * @desc : 핫딜좌석 클래스
 * </pre>
 */
public class HotDealSeatData extends CGVMovieAppModel {
	
	private static final long serialVersionUID = 5865399705315253886L;
	
	private boolean isHotDealYN; 	  // 핫딜(보너스포인트) 좌석 설정여부
	private boolean isHotDealDoing;   // 핫딜(보너스포인트) 진행여부
	/**
	 * Kept as the text received. Its format is not parsed or checked in this class.
	 */
	private String hotDealSaleEndTime; // 핫딜(보너스포인트) 판매마감시간
	
	/**
	 * 생성자
	 */
	public HotDealSeatData(boolean isHotDealYN, boolean isHotDealDoing, String hotDealSaleEndTime) {
		// Values are fixed here. There are no setters, so a changed hot deal state needs a new
		// instance.
		this.isHotDealYN = isHotDealYN;
		this.isHotDealDoing = isHotDealDoing;
		this.hotDealSaleEndTime = hotDealSaleEndTime;
	}

	
	/**
	 * 객체의 문자열 표현을 반환한다.
	 * 
	 * @return
	 */
	@Override
	public String toString() {
		return "HotDealSeatData{" +
				"isHotDealYN=" + isHotDealYN +
				", isHotDealDoing=" + isHotDealDoing +
				", hotDealSaleEndTime=" + hotDealSaleEndTime +
				'}';
	}


	/**
	 * 핫딜(보너스포인트) 판매마감시간을 반환한다.
	 * @return String
	 */
	public String getHotDealSaleEndTime() {
		return hotDealSaleEndTime;
	}

	/**
	 * 핫딜(보너스포인트) 진행여부를 반환한다.
	 * @return boolean
	 */
	public boolean isHotDealDoing() {
		return isHotDealDoing;
	}

	/**
	 * 핫딜(보너스포인트) 좌석 설정여부를 반환한다.
	 * @return boolean
	 */
	public boolean isHotDealYN() {
		return isHotDealYN;
	}


}
