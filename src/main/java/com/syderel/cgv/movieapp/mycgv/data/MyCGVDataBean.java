/*
 * Collects what the My CGV main screen shows: two point balances, the current reservation count,
 * the favorite theater and a personal banner image URL. It also keeps the result code and message
 * from each of the two domain calls, booking and main. All nine fields are Strings with plain
 * getters and setters and stay null until set. Counts and balances are stored as text, so a caller
 * needing a number must parse it.
 */
package com.syderel.cgv.movieapp.mycgv.data;

/**
 * 마이 씨지브이 메인에서 사용하는  데이터 객체.
 */
public class MyCGVDataBean {
    private String user_creditcard;  //사용자 사용가능 포인트(포인트카드)
    private String buy_result_cd;    //예매도메인 통신 성공 실패 여부
    private String buy_result_msg;   //예매도메인 통신 성공 실패 메시지
    private String reservcount;      //현재 예매 건수
    private String home_result_cd;   //main 도메인 통신 성공 실패 여부
    private String home_result_msg;	 //main 도메인 통신 성공 실패 메시지
    private String cjonepoint;       //사용자 사용가능 포인트(CJ포인트)
    private String favoriteTheater ; //찜한 극장
    private String personalBannerUrl;//고객별 개인 광고 배너 이미지 Url.(MyCGV main)
    
	public String getUser_creditcard() {
		return user_creditcard;
	}

	public void setUser_creditcard(String user_creditcard) {
		this.user_creditcard = user_creditcard;
	}

	public String getBuy_result_cd() {
		return buy_result_cd;
	}

	public void setBuy_result_cd(String buy_result_cd) {
		this.buy_result_cd = buy_result_cd;
	}

	public String getBuy_result_msg() {
		return buy_result_msg;
	}

	public void setBuy_result_msg(String buy_result_msg) {
		this.buy_result_msg = buy_result_msg;
	}

	public String getReservcount() {
		return reservcount;
	}

	/**
	 * Stores the count exactly as given; nothing here checks that it is numeric.
	 */
	public void setReservcount(String reservcount) {
		this.reservcount = reservcount;
	}

	public String getHome_result_cd() {
		return home_result_cd;
	}

	public void setHome_result_cd(String home_result_cd) {
		this.home_result_cd = home_result_cd;
	}

	public String getHome_result_msg() {
		return home_result_msg;
	}

	public void setHome_result_msg(String home_result_msg) {
		this.home_result_msg = home_result_msg;
	}

	public String getCjonepoint() {
		return cjonepoint;
	}

	public void setCjonepoint(String cjonepoint) {
		this.cjonepoint = cjonepoint;
	}
	

	public String getFavoriteTheater() {
		return favoriteTheater;
	}

	public void setFavoriteTheater(String favoriteTheater) {
		this.favoriteTheater = favoriteTheater;
	}

	public String getPersonalBannerUrl() {
		return personalBannerUrl;
	}

	public void setPersonalBannerUrl(String personalBannerUrl) {
		this.personalBannerUrl = personalBannerUrl;
	}

	/**
	 * Prints all nine fields on one line, with unset ones shown as null. Note that the theater
	 * field is labelled favoritetheater in lowercase, unlike the field name, so search output by
	 * that spelling.
	 */
	@Override
	public String toString() {
		return "MyCGVDataBean [user_creditcard=" + user_creditcard
				+ ", buy_result_cd=" + buy_result_cd + ", buy_result_msg="
				+ buy_result_msg + ", reservcount=" + reservcount
				+ ", home_result_cd=" + home_result_cd + ", home_result_msg="
				+ home_result_msg + ", cjonepoint=" + cjonepoint
				+ ", favoritetheater=" + favoriteTheater
				+ ", personalBannerUrl=" + personalBannerUrl + "]";
	}
}
