/*
 * Calls the CheckMovieMoney payment web service to check movieMoneyNumber and
 * movieMoneyVerifyNumber for a showing, and maps its reply. Callers set the request fields, call
 * load, and then read resCd, resMsg and the map of PRICE_INFO entries, or call isErr. load
 * replaces the map on each call, keeps the raw XML text, and reads the code and message from
 * SMS_RESULT before the entries. playstartm, movieMoneyPeriod and movieMoney are only held for
 * callers; load does not use them.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.payment.dto.MovieMoney;

import java.util.HashMap;

public class ListMovieMoneyForCert extends DefaultMapper {
	private String theaterCd;			//영화관 코드
	private String screenCd;			//상영관 코드
	private String playYmd;				//예매일자
	private String playstartm;			//상영 스케쥴 시작 시간.
	private String playNum;				//상영 회차
	private String movieCd;				//영화 코드
	private String movieMoneyNumber;	//영화 인증 번호
	private String movieMoneyVerifyNumber;	//영화 인증 번호 인증번호
	private String movieMoneyPeriod;
	private String ifRegistered;
	private String userID;
	private String seatRateCode;	
	private String residentNumber;

	private String resCd;					// 성공 00000
	private String resMsg;

	private MovieMoney movieMoney;
	/**
	 * Maps each MVMNO to its entry; a new empty map replaces it at the start of each load.
	 */
	private HashMap<String, MovieMoney> hashMovieMoney; 
	/**
	 * Text that generateXML returned for the last reply, kept so callers can read it.
	 */
	private String xmlString;
	
	@Override
	public void load() throws Exception {
		// A new map on each call, so entries from an earlier load never mix with these; a caller
		// that kept the old map still sees the old entries.
		hashMovieMoney = new HashMap<String, MovieMoney>();
		// The userID and residentNumber parameters come from getId and getSsn, not from the fields
		// of those names, so setting those fields does not change the request.
		setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/CheckMovieMoney").id(getId()).ssn(getSsn())
			.param("theaterCd", theaterCd)
			.param("movieCd", movieCd)
			.param("playYMD", playYmd)
			.param("screenCd", screenCd)
			.param("PlayNum", playNum)
			.param("movieMoneyNumber", movieMoneyNumber)
			.param("movieMoneyVerifyNumber", movieMoneyVerifyNumber)
			.param("userID", getId())
			.param("seatRateCode", getSeatRateCode())
			.param("residentNumber", getSsn())
			.param("ifRegistered", ifRegistered)
			.build());

		// Errors are printed and rethrown, so after a failure the map may be empty
		// or partly filled.
		try {
			
			XMLNode node = getNode();
			xmlString = node.generateXML();
			
			// Both values come from SMS_RESULT, and isErr decides success from resCd alone.
			setResCd(getValue(node, "NewDataSet/SMS_RESULT/RES_CD/")); 
			setResMsg(getValue(node, "NewDataSet/SMS_RESULT/RES_MSG/")); 
			
			// PRICE_INFO entries keyed by MVMNO
			for (XMLNode n : getSubNodes(node,"NewDataSet/PRICE_INFO")) {
				MovieMoney moviemoney = new MovieMoney();
				moviemoney.setNo(getValue(n, "NO/"));
				moviemoney.setMvmno(getValue(n, "MVMNO/"));
				moviemoney.setMvmcertno(getValue(n, "MVMCERTNO/"));
				// Entries with the same MVMNO overwrite one another, so the last one wins. For
				// example, two entries with MVMNO "A1" leave only the second in the map.
				hashMovieMoney.put(moviemoney.getMvmno(),moviemoney);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	public String getXmlString() {
		return xmlString;
	}
	
	public void setXmlString(String xmlString) {
		this.xmlString = xmlString;
	}

	public String getSeatRateCode() {
		return seatRateCode;
	}

	public void setSeatRateCode(String seatRateCode) {
		this.seatRateCode = seatRateCode;
	}

	public void setMovieMoneyPeriod(String movieMoneyPeriod) {
		this.movieMoneyPeriod = movieMoneyPeriod;
	}
	
	public String getResCd() {
		return resCd;
	}
	public void setResCd(String resCd) {
		this.resCd = resCd;
	}
	public String getResMsg() {
		return resMsg;
	}
	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
	public String getTheaterCd() {
		return theaterCd;
	}
	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}
	public String getScreenCd() {
		return screenCd;
	}
	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}
	public String getPlayYmd() {
		return playYmd;
	}
	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}
	public String getPlaystartm() {
		return playstartm;
	}
	public void setPlaystartm(String playstartm) {
		this.playstartm = playstartm;
	}

	public String getPlayNum() {
		return playNum;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public String getMovieCd() {
		return movieCd;
	}
	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}
	public String getMovieMoneyNumber() {
		return movieMoneyNumber;
	}
	public void setMovieMoneyNumber(String movieMoneyNumber) {
		this.movieMoneyNumber = movieMoneyNumber;
	}
	public String getMovieMoneyVerifyNumber() {
		return movieMoneyVerifyNumber;
	}
	public void setMovieMoneyVerifyNumber(String movieMoneyVerifyNumber) {
		this.movieMoneyVerifyNumber = movieMoneyVerifyNumber;
	}
	
	public String getMovieMoneyPeriod() {
		return movieMoneyPeriod;
	}
	
	public String getIfRegistered() {
		return ifRegistered;
	}
	public void setIfRegistered(String ifRegistered) {
		this.ifRegistered = ifRegistered;
	}
	
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getResidentNumber() {
		return residentNumber;
	}

	public MovieMoney getMovieMoney() {
		return movieMoney;
	}
	public void setResidentNumber(String residentNumber) {
		this.residentNumber = residentNumber;
	}
	
	public void setMovieMoney(MovieMoney movieMoney) {
		this.movieMoney = movieMoney;
	}

	public HashMap<String, MovieMoney> getHashMovieMoney() {
		return hashMovieMoney;
	}
	
	public void setHashMovieMoney(HashMap<String, MovieMoney> hashMovieMoney) {
		this.hashMovieMoney = hashMovieMoney;
	}
	
	public String isErr() {
		// Expects load to have set resCd. It returns null for a code ending in "00000"; otherwise
		// it returns resMsg, which may itself be null or empty.
		return getResCd().endsWith("00000") ? null : getResMsg();
	}
}
