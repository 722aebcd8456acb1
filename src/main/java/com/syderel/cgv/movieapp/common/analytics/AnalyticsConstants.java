package com.syderel.cgv.movieapp.common.analytics;

/**
 * Custom dimension indices for setCustomDimension. They must match the slots defined in the
 * Analytics property. Indices 1 to 9 describe the user and device, and 10 onward describe a
 * booking. No constant uses index 5.
 */
public class AnalyticsConstants {

	public static final int GA_USERNO = 1; // 사용자 고유 번호
	public static final int GA_SEX = 2; // 사용자 성별
	public static final int GA_AGE = 3; // 사용자 연령대
	public static final int GA_USERGRADE = 4; // 회원 등급
	public static final int GA_USERAGENT = 6; // 유저 에이전트
	public static final int GA_LOGIN = 7; // 비회원/회원 구분
	public static final int GA_USERDEVICE = 8; // 접속 기기명
	public static final int GA_GAID = 9; // 광고 식별자 (GAID)

	public static final int GA_ECOMMERCE_RESERVATIONTYPE = 10; // 예매 유형
	public static final int GA_ECOMMERCE_MOVIERATING = 11; // 작품 심의등급명
	public static final int GA_ECOMMERCE_SCREENRATING = 12; // 상영관 심의등급명
	public static final int GA_ECOMMERCE_PLAYSTART_TIME = 13; // 상영 시작 시간
	public static final int GA_ECOMMERCE_PLAYEND_TIME = 14; // 상영 종료 시간
	public static final int GA_ECOMMERCE_PLAYTIME_NAME = 15; // 상영 스케줄 기능 명
	public static final int GA_ECOMMERCE_TICKETGRADE = 16; // 티켓구성 구분
	public static final int GA_ECOMMERCE_SEAT_ROW = 17; // 좌석 행
	public static final int GA_ECOMMERCE_SEAT_COLUMN = 18; // 좌석 열
	public static final int GA_ECOMMERCE_SEAT_NO = 19; // 좌석 번호
	public static final int GA_ECOMMERCE_SEAT_KIND = 20; // 좌석 유형
	public static final int GA_ECOMMERCE_SEAT_RATING = 21; // 좌석 심의등급명
	public static final int GA_ECOMMERCE_PLAYDATE = 22; // 상영일
	public static final int GA_ECOMMERCE_DISCOUNTMETHOD = 23; // 할인 수단자
	public static final int GA_ECOMMERCE_PAYMENTMETHOD = 24; // 결제 수단자
	public static final int GA_ECOMMERCE_PAYMENTMETHOD_CARD = 25; // 결제 상세수단자
	

    public AnalyticsConstants() {}
}
