/*
 * Fetches and parses the seat map for one screening. The caller fills in the theater, screen, play
 * date, play number, movie and rating fields; getBody turns them into request parameters, and load
 * sets the seat-listing URL and reads the XML response. Seats, per-rating prices and exit gates
 * are filled only when both the general and the booking result codes equal "00000"; otherwise a
 * result message is stored instead. After load, isErr reports whether either code failed, and the
 * getters expose the parsed data. load also writes the chosen rating code into the shared
 * ReservationBean singleton.
 */
package com.syderel.cgv.movieapp.reservation.common.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.reservation.common.data.ReservationListSeatData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class ReservationListSeatList extends DefaultMapper {
	private final String TAG = "ReservationListSeatList";
	/**
	 * Row and column counts stay as the raw strings read from Y_CNT and X_CNT, not numbers.
	 */
	String numOfRows;
	String numOfColumns;
	/**
	 * One entry per SEAT_INFO node, in response order; left empty when either result code is not
	 * "00000".
	 */
	ArrayList<ReservationListSeatData> arrayData;
	private String PlayYMD;
	private String PlayNum;
	/**
	 * Three gate strings, assigned only when seats were parsed and both codes succeeded; otherwise
	 * it stays null or keeps an earlier value.
	 */
	String[] exitGate;
	String notice;
	/**
	 * seatQty, jojoCode and movieGroupCd are only stored and returned here; getBody does not send
	 * them.
	 */
	private String seatQty;
	private String screenCd;
	private String theaterCd;
	private String mBMResCd;
	private String mResCd;
	private String mResMsg;
	private String movieAttrCd;
	private String movieAttrNm;
	private String jojoCode;
	private String movieGroupCd;
	private String screenRatingCd;
	private String movieCd;
	HashMap<String, String> priceData;	// ratingCd + kindCd, price
	/**
	 * Set from arrayData.size() in load, so it is zero whenever the success branch added no seats.
	 */
	int totalSeatCount;
	
	@Override
	public List<BasicNameValuePair> getBody() {
		// id and ssn come from the base mapper. Each other field passes through
		// NullOrEmptyToString with an empty default, so the list always holds ten parameters in
		// this fixed order.
		List<BasicNameValuePair> nameParis = new ArrayList<BasicNameValuePair>();
		nameParis.add(new BasicNameValuePair("id", getId()));
		nameParis.add(new BasicNameValuePair("ssn", getSsn()));
		nameParis.add(new BasicNameValuePair("theaterCd", StringUtil.NullOrEmptyToString(getTheaterCd(), "")));
		nameParis.add(new BasicNameValuePair("screenCd", StringUtil.NullOrEmptyToString(getScreenCd(), "")));
		nameParis.add(new BasicNameValuePair("PlayYMD", StringUtil.NullOrEmptyToString(getPlayYMD(), "")));
		nameParis.add(new BasicNameValuePair("PlayNum", StringUtil.NullOrEmptyToString(getPlayNum(), "")));
		nameParis.add(new BasicNameValuePair("MovieAttrCD", StringUtil.NullOrEmptyToString(getMovieAttrCd(), "")));
		nameParis.add(new BasicNameValuePair("MovieAttrNM", StringUtil.NullOrEmptyToString(getMovieAttrNm(), "")));
		nameParis.add(new BasicNameValuePair("movieCd", StringUtil.NullOrEmptyToString(getMovieCd(), "")));
		nameParis.add(new BasicNameValuePair("ScreenRatingCD", StringUtil.NullOrEmptyToString(getScreenRatingCd(), "")));
		return nameParis;
	}

	@Override
	public void load() throws Exception {
		try {
			UrlHelper.Builder builder = new UrlHelper.Builder();
			builder = UrlHelper.Builder.path("/ws3/reserve.asmx/ListSeatNoti");
			builder.type(4);
			setUrl(builder.build());			
			// Both collections are recreated on every call, so a reused instance does not carry
			// seats or prices over from an earlier load.
			arrayData = new ArrayList<ReservationListSeatData>();
			priceData = new HashMap<String, String>();

			XMLNode xml = getNode();
			setResCd(StringUtil.NullOrEmptyToString(getValue(xml, "RESULT/RESULT_CD/"), ""));
			setBMResCd(StringUtil.NullOrEmptyToString(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"), ""));
			notice = StringUtil.NullOrEmptyToString(getValue(xml, "RESULT/NOTICE/"), "");
			numOfRows = StringUtil.NullOrEmptyToString(getValue(xml, "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/SCREEN_INFO/Y_CNT/"), "");
			numOfColumns = StringUtil.NullOrEmptyToString(getValue(xml, "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/SCREEN_INFO/X_CNT/"), "");

			// Collects the distinct rating codes seen among the seats; only the keys matter, and
			// the values are empty placeholders.
			Map<String, String> ratingMap = new HashMap<String, String>();

			// Seats are parsed only when both codes are exactly "00000"; a null or empty code
			// fails this test.
			if ((mResCd != null && mResCd.length() > 0 && mResCd.equals("00000"))	&&
				(mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000"))) {

				String nodeName = "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/SEAT_INFO";
				List<XMLNode> nodes = getSubNodes(xml, nodeName);
				for (XMLNode node : nodes) {
					String xmlData = node.generateXML();
					// Each SEAT_INFO node is serialized and parsed again on its own, so the
					// relative paths below start at SEAT_INFO rather than at the whole response.
					XMLNode newNode = this.xmlparser.parse(xmlData);
					ReservationListSeatData data = new ReservationListSeatData();
					data.setRow(getValue(newNode, "SEAT_INFO/LOC_Y/"));
					data.setColumn(getValue(newNode, "SEAT_INFO/LOC_X/"));
					data.setSeatCd(getValue(newNode, "SEAT_INFO/SEAT_LOC_NO/"));
					data.setSeatNo(getValue(newNode, "SEAT_INFO/SEAT_NO/"));
					data.setSeatNm(getValue(newNode, "SEAT_INFO/LOC_Y_NM/").trim());
					data.setKindCd(getValue(newNode, "SEAT_INFO/KIND_CD/"));
					data.setRatingCd(getValue(newNode, "SEAT_INFO/RATING_CD/"));
					data.setAvailable(getValue(newNode, "SEAT_INFO/SEAT_STATE/"));
					data.setSeatAreaCd(getValue(newNode, "SEAT_INFO/SEAT_AREA_CD/"));
					ratingMap.put(data.getRatingCd(), "");

					arrayData.add(data);
				}
				
			} else if ((mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000"))) {
				setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
			} else if ((this.mResCd != null && this.mResCd.length() > 0 && !this.mResCd.equals("00000"))) {
				setResMsg(getValue(xml, "RESULT/RESULT_MSG/"));
			}else {
				setResMsg("");
			}

			this.totalSeatCount = arrayData.size();
			CJLog.d(TAG, "seat count(arrayData.size())=[" + arrayData.size() + "]");

			// Seats are only added in the success branch, so a positive count means both codes
			// were "00000".
			if ((totalSeatCount) > 0) {
				// Rating "01" is preferred. If no seat has it, the first key of the HashMap is
				// taken, and HashMap order is unspecified. For example, ratings "02" and "03" can
				// yield either one.
				String rating = "01";
				if (!ratingMap.containsKey("01")) {
					String key = (String) ratingMap.keySet().toArray()[0];
					rating = key;
				}

				// Writes the chosen rating into the app-wide ReservationBean singleton, a side
				// effect seen by any other code using that instance.
				ReservationBean.getInstance().ratingCd = rating;		
				
				if ((mResCd != null && mResCd.length() > 0 && mResCd.equals("00000"))	&&
					(mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000"))) {
					String nodeName = "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/PRICE_INFO";
					List<XMLNode> nodes = getSubNodes(xml, nodeName);
					for (XMLNode node : nodes) {
						String xmlData = node.generateXML();
						XMLNode newNode = this.xmlparser.parse(xmlData);
						String ratingCd = getValue(newNode, "PRICE_INFO/RATING_CD/");
						String price = getValue(newNode, "PRICE_INFO/PRICE/");
						String kindCd = getValue(newNode, "PRICE_INFO/TICKET_TYPE/");
						// Prices are keyed by rating code followed by ticket type, so rating "01"
						// with type "02" gives key "0102". A later PRICE_INFO with the same pair
						// overwrites the earlier price.
						priceData.put(ratingCd + kindCd, price);
					}

					// Always three slots, one per GATE_INFO element, whatever values they hold.
					exitGate = new String[3];
					exitGate[0] = getValue(xml, "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/SCREEN_GATE_INFO/GATE_INFO1/");
					exitGate[1] = getValue(xml, "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/SCREEN_GATE_INFO/GATE_INFO2/");
					exitGate[2] = getValue(xml, "RESULT/BUYMOVIE_RESULT/SEAT_INFOS/SCREEN_GATE_INFO/GATE_INFO3/");
				}
			}  else if ((mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000"))) {
				setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
			} else if ((mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000"))) {
				setResMsg(getValue(xml, "RESULT/RESULT_MSG/"));
			} else {
				setResMsg("");
			}			

		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown, so the caller still
			// sees the failure.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns null when both codes are "00000" and the stored message otherwise. If either code is
	 * null, as before any load, equals throws and the catch returns getErrorMsg() instead.
	 */
	public String isErr() {
		try {			
			if (!getBMResCd().equals("00000") || !getResCd().equals("00000")){
				return getResMsg();
			}else {
				return null;
			}  
		} catch (Exception e) {
			e.printStackTrace();
			return getErrorMsg();
		}
	}
	
	/**
	 * Returns the live list rather than a copy, so caller changes affect this mapper.
	 */
	public ArrayList<ReservationListSeatData> getArrayData() {
		return arrayData;
	}
	public String getBMResCd() {
		return mBMResCd;
	}
	public String[] getExitGate() {
		return exitGate;
	}
	public String getJojoCode() {
		return jojoCode;
	}
	public String getMovieAttrCd() {
		return movieAttrCd;
	}
	public String getMovieAttrNm() {
		return movieAttrNm;
	}
	public String getMovieCd() {
		return movieCd;
	}
	public String getMovieGroupCd() {
		return movieGroupCd;
	}
	public String getNotice() {
		return notice;
	}
	public String getNumOfColumns() {
		return numOfColumns;
	}
	public String getNumOfRows() {
		return numOfRows;
	}
	public String getPlayNum() {
		return PlayNum;
	}
	public String getPlayYMD() {
		return PlayYMD;
	}
	/**
	 * Live map keyed by rating code plus ticket type, as built in load.
	 */
	public HashMap<String, String> getPriceData() {
		return priceData;
	}
	public String getResCd() {
		return mResCd;
	}
	public String getResMsg() {
		return mResMsg;
	}
	public String getScreenCd() {
		return screenCd;	
	}
	public String getScreenRatingCd() {
		return screenRatingCd;
	}
	public String getSeatQty(){
		return seatQty;	
	}
	public String getTheaterCd() {
		return theaterCd;	
	}
	public int getTotalSeatCount() {
		return totalSeatCount;
	}
	public void setArrayData(ArrayList<ReservationListSeatData> arrayData) {
		this.arrayData = arrayData;
	}
	public void setBMResCd(String BMResCd) {
		mBMResCd = BMResCd;
	}
	public void setExitGate(String[] exitGate) {
		this.exitGate = exitGate;
	}
	public void setJojoCode(String jojoCode) {
		this.jojoCode = jojoCode;
	}
	public void setMovieAttrCd(String movieAttrCd) {
		this.movieAttrCd = movieAttrCd;
	}
	public void setMovieAttrNm(String movieAttrNm) {
		this.movieAttrNm = movieAttrNm;
	}
	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}
	public void setMovieGroupCd(String movieGroupCd) {
		this.movieGroupCd = movieGroupCd;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setNumOfColumns(String numOfColumns) {
		this.numOfColumns = numOfColumns;
	}
	public void setNumOfRows(String numOfRows) {
		this.numOfRows = numOfRows;
	}
	public void setPlayNum(String playNum) {
		PlayNum = playNum;
	}
	public void setPlayYMD(String playYMD) {
		PlayYMD = playYMD;
	}
	public void setPriceData(HashMap<String, String> priceData) {
		this.priceData = priceData;
	}
	public void setResCd(String resCd) {
		mResCd = resCd;
	}
	public void setResMsg(String resMsg) {
		this.mResMsg = resMsg;
	}
	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}
	public void setScreenRatingCd(String screenRatingCd) {
		this.screenRatingCd = screenRatingCd;
	}
	public void setSeatQty(String seatQty) {
		this.seatQty = seatQty;
	}
	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}
}
