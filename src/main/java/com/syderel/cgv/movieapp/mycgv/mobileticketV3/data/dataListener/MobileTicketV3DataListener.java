package com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.dataListener;

import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;

/**
 * Receives results of mobile ticket requests. Flag-like values such as isIssuance, isReservation
 * and isAllowed arrive as Strings, not booleans. The type ints are passed through as plain codes.
 */
public interface MobileTicketV3DataListener
{
	/**
	 * 모바일 티켓 처리 완료
	 * 모바일 티켓 여부 / 발행여부 / 메세지전달
	 * @param isMobileTicket
	 * @param isIssuance
	 * @param message
	 */
	public void cancelTicket(boolean isMobileTicket, String isIssuance, String message);
	/**
	 * 다음 데이터를 받아오기 위해 티켓의 정보를 받음
	 * @param type
	 * @param ticket
	 */
	public void responseTicketListToTicketData(int type, MobileTicket ticket);
	
	/**
	 * 다음 액션을 하기 위해 티켓의 정보를 받음
	 * @param type
	 * @param isNext
	 */
	public void responseTicketData(int type, boolean isNext);
	
	/**
	 * 쿠폰사용
	 * @param url
	 */
	public void responseCouponData(String url);
	
	/**
	 * 매점주문 가능 체크
	 * @param isMobileTicket 모바일 티켓 여부
	 * @param isReservation 매점예약 가능 여부
	 * @param msg 상태 구분 메세지(매점예약, 주문 결제, 매점결제, 주문예약)
	 */
	public void checkSnackOrder(boolean isMobileTicket, String isReservation, String msg);
	
	/**
	 * 매점주문 성공
	 */
	public void snackOrderSuccess();
	
	/**
	 * 주문 예약시 알림설정 변경 성공
	 * @param isAllowed 설정여부
	 * @param message
	 */
	public void changeSnackOrderPushAllowSuccess(String isAllowed, String message);
	
	/**
	 * 네트웍 오류
	 * @param type
	 * @param msg
	 */
	public void responseError(int type, String msg);
}
