package com.syderel.cgv.movieapp.common.analytics;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.google.android.gms.analytics.ecommerce.Product;

/**
 * Fluent builder over an Analytics ecommerce Product. Each setter writes one field or custom
 * dimension and returns this for chaining.
 */
public class EcommerceProductBuilder {

	/**
	 * Each builder instance holds its own Product, so several builders may be filled in
	 * overlapping steps without affecting one another.
	 */
	private Product product;

	public EcommerceProductBuilder() {
		product = new Product();
	}

	/**
	 * Continues filling an existing Product; only this builder writes onto it.
	 */
	public EcommerceProductBuilder(Product product) {
		this.product = product;
	}

	/* ============================================ Common ============================================ */
	// GA 상품 ID - 영화 그룹 코드
	public EcommerceProductBuilder setMovieGroupCd(String movieGroupCd) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setMovieGroupCd / movieGroupCd : " + movieGroupCd);
		// String setters skip null or empty input, leaving the field unset instead of sending an
		// empty string. A non-empty value overwrites any earlier one on the same Product.
		if(!StringUtil.isNullOrEmpty(movieGroupCd)) product.setId(movieGroupCd);
		return this;
	}
	// GA 상품명 - 영화명 (한국)
	public EcommerceProductBuilder setMovieNameKor(String movieNmKor) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setMovieNameKor / movieNmKor : " + movieNmKor);
		if(!StringUtil.isNullOrEmpty(movieNmKor)) product.setName(movieNmKor);
		return this;
	}
	// GA 카테고리 - 영화 특별관 정보 : 2D/3D/4DX
	public EcommerceProductBuilder setMovieAttrNm(String movieAttrNm) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setMovieAttrNm / movieAttrNm : " + movieAttrNm);
		if(!StringUtil.isNullOrEmpty(movieAttrNm)) product.setCategory(movieAttrNm);
		return this;
	}
	// GA 브랜드 - 극장명
	public EcommerceProductBuilder setTheaterName(String theaterNm) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setTheaterName / theaterNm : " + theaterNm);
		if(!StringUtil.isNullOrEmpty(theaterNm)) product.setBrand(theaterNm);
		return this;
	}
	// GA 변형 - 상영관명
	public EcommerceProductBuilder setScreenName(String screenNm) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setScreenName / screenNm : " + screenNm);
		if(!StringUtil.isNullOrEmpty(screenNm)) product.setVariant(screenNm);
		return this;
	}
	// price
	public EcommerceProductBuilder setPrice(int price) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPrice / price : " + price);
		// Price and quantity are written unconditionally, including zero or negative values.
		product.setPrice(price);
		return this;
	}
	// 상품 개수
	public EcommerceProductBuilder setQuantity(int count) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setQuantity / count : " + count);
		product.setQuantity(count);
		return this;
	}
	// GA Custom Dimension 10 예매 유형
	public EcommerceProductBuilder setReservationType(String reservationType) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setMovieRatingName / 10 reservationType : " + reservationType);
		// The number is the custom dimension index in the Analytics property. Changing it reports
		// the value under a different dimension, so the index and the comment above must stay in
		// step.
		if(!StringUtil.isNullOrEmpty(reservationType)) product.setCustomDimension(10, reservationType);
		return this;
	}
	// GA Custom Dimension 11 영화 등급명
	public EcommerceProductBuilder setMovieRatingName(String movieRatingName) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setMovieRatingName / 11 movieRatingName : " + movieRatingName);
		if(!StringUtil.isNullOrEmpty(movieRatingName)) product.setCustomDimension(11, movieRatingName);
		return this;
	}
	// GA Custom Dimension 12 상영관 등급명
	public EcommerceProductBuilder setScreenRatingName(String screenRatingName) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setScreenRatingName / 12 screenRatingName : " + screenRatingName);
		if(!StringUtil.isNullOrEmpty(screenRatingName)) product.setCustomDimension(12, screenRatingName);
		return this;
	}
	// GA Custom Dimension 13 상영 시작시간
	public EcommerceProductBuilder setPlayStartTime(String playStartTime) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPlayStartTime / 13 playStartTime : " + playStartTime);
		if(!StringUtil.isNullOrEmpty(playStartTime)) product.setCustomDimension(13, playStartTime);
		return this;
	}
	// GA Custom Dimension 14 상영 종료시간
	public EcommerceProductBuilder setPlayEndTime(String playEndTime) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPlayEndTime / 14 playEndTime : " + playEndTime);
		if(!StringUtil.isNullOrEmpty(playEndTime)) product.setCustomDimension(14, playEndTime);
		return this;
	}
	// GA Custom Dimension 15 상영 회차명
	public EcommerceProductBuilder setPlayTimeName(String playTimeName) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPlayTimeName / 15 playTimeName : " + playTimeName);
		if(!StringUtil.isNullOrEmpty(playTimeName)) product.setCustomDimension(15, playTimeName);
		return this;
	}
	// GA Custom Dimension 16 입장권등급
	public EcommerceProductBuilder setTicketGrade(String ticketGradeName) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setTicketGrade / 16 ticketGradeName : " + ticketGradeName);
		if(!StringUtil.isNullOrEmpty(ticketGradeName)) product.setCustomDimension(16, ticketGradeName);
		return this;
	}
	// GA Custom Dimension 17 좌석 Row
	public EcommerceProductBuilder setSeatRow(String seatRow) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setSeatRow / 17 seatRow : " + seatRow);
		if(!StringUtil.isNullOrEmpty(seatRow)) product.setCustomDimension(17, seatRow);
		return this;
	}
	// GA Custom Dimension 18 좌석 Column
	public EcommerceProductBuilder setSeatColumn(String seatColumn) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setSeatColumn / 18 seatColumn : " + seatColumn);
		if(!StringUtil.isNullOrEmpty(seatColumn)) product.setCustomDimension(18, seatColumn);
		return this;
	}
	// GA Custom Dimension 19 좌석 번호
	public EcommerceProductBuilder setSeatNo(String seatNo) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setSeatNo / 19 seatNo : " + seatNo);
		if(!StringUtil.isNullOrEmpty(seatNo)) product.setCustomDimension(19, seatNo);
		return this;
	}
	// GA Custom Dimension 20 좌석 종류
	public EcommerceProductBuilder setSeatKindName(String kindNm) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setSeatKindName / 20 kindNm : " + kindNm);
		if(!StringUtil.isNullOrEmpty(kindNm)) product.setCustomDimension(20, kindNm);
		return this;
	}
	// GA Custom Dimension 21 좌석 구분 명
	public EcommerceProductBuilder setSeatRatingName(String seatRatingName) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setSeatRatingName / 21 seatRatingName : " + seatRatingName);
		if(!StringUtil.isNullOrEmpty(seatRatingName)) product.setCustomDimension(21, seatRatingName);
		return this;
	}
	// GA Custom Dimension 22 상영 일자
	public EcommerceProductBuilder setPlayDate(String playDate) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPlayDate / 22 playDate : " + playDate);
		if(!StringUtil.isNullOrEmpty(playDate)) product.setCustomDimension(22, playDate);
		return this;
	}
	// GA Custom Dimension 23 할인 결제 수단(콤마 구분)
	public EcommerceProductBuilder setDiscountPayment(String discountPayment) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setDiscountPayment / 23 discountPayment : " + discountPayment);
		// Expects the comma-joined list built by EcommerceInfo.addDiscountPayments, passed through
		// unchanged.
		if(!StringUtil.isNullOrEmpty(discountPayment)) product.setCustomDimension(23, discountPayment);
		return this;
	}
	// GA Custom Dimension 24 결제 수단
	public EcommerceProductBuilder setPayment(String payment) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPayment / 24 payment : " + payment);
		if(!StringUtil.isNullOrEmpty(payment)) product.setCustomDimension(24, payment);
		return this;
	}
	// GA Custom Dimension 25 카드명
	public EcommerceProductBuilder setPaymentCardName(String cardName) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / EcommerceProductBuilder / setPaymentCardName / 25 cardName : " + cardName);
		if(!StringUtil.isNullOrEmpty(cardName)) product.setCustomDimension(25, cardName);
		return this;
	}
	/* ============================================ Common ============================================ */

	public Product build() {
		// Returns this builder's Product itself, not a copy. Setter calls made on this builder
		// after build() still change the returned object.
		return product;
	}

}
