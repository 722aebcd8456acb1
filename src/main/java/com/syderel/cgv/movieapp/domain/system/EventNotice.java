/*
 * Adds link and booking fields to a Notice typed by EventNoticeType; every value, counts included,
 * is kept as an unparsed String.
 */
package com.syderel.cgv.movieapp.domain.system;

/**
 * 모바일쿠폰 이동관련 데이터
 */
public class EventNotice extends Notice<EventNoticeType> {

	private static final long serialVersionUID = 7145047635229211362L;

	private String url;  //메세지클릭시 상세화면의 이동URL
	private String eventUrl;  //상세화면의 이동URL
	private String reserveYN;  //예약여부
	private String storeYN;  //매점여부
	/**
	 * Held as text, so a caller that needs a number has to parse it.
	 */
	private String reserveCnt;  //예약건수
	private String seatCnt;  //좌석지정좌석
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEventUrl() {
		return eventUrl;
	}
	
	public void setEventUrl(String eventUrl) {
		this.eventUrl = eventUrl;
	}
	
	public String getReserveYN() {
		return reserveYN;
	}
	
	public void setReserveYN(String reserveYN) {
		this.reserveYN = reserveYN;
	}
	
	public String getStoreYN() {
		return storeYN;
	}
	
	public void setStoreYN(String storeYN) {
		this.storeYN = storeYN;
	}
	
	public String getReserveCnt() {
		return reserveCnt;
	}
	
	public void setReserveCnt(String reserveCnt) {
		this.reserveCnt = reserveCnt;
	}
	
	public String getSeatCnt() {
		return seatCnt;
	}

	public void setSeatCnt(String seatCnt) {
		this.seatCnt = seatCnt;
	}

	/**
	 * After getType() the labels and values run together with no separator, so reserveYN "Y" and
	 * storeYN "N" print as "reserveYNYstoreYNN".
	 */
	@Override
	public String toString() {
		return "EventNotice [url=" + url + ", \n eventUrl=" + eventUrl +  ", \n getType()=" + this.getType() + "reserveYN" + reserveYN + "storeYN" + storeYN + "reserveCnt" + reserveCnt + "seatCnt" + seatCnt + "]";
	}
}
