/*
 * Sends the showing, movie, card and payment values to GetHyundaiMpoint, parses the XML reply, and
 * stores three result codes with either point, card and discount details or a message. Callers set
 * the inputs, call load, then read isErr or getCheckError. These share the isErrCheck flag: load
 * sets it on a failing code, and isErr recomputes it from the stored codes.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class GetHyundaiMPoint extends DefaultMapper {

	private String mTheaterCd;
	private String mScreenCd;
	private String mPlayYmd;
	private String mPlayHM;
	private String mPlayNum;
	private String mMovieCd;
	private String mCardNumber;
	private String mCardPw;
	private String mExpireDate;
	private String mTotalPayAmount;
	private String mTicketQuantity;
	private String mReserveNo;
	private String mResMsg;
	private String mBMResCd;
	private String mSMSResCd;
	private String mResCd;
	private String mHDMPoint;
	private String mTicketPoint;
	private String mCardCode;
	private String mCardName;
	private String mDiscCnt;
	
	/**
	 * load only ever sets this to true and never clears it, so a true left by an earlier failed
	 * load stays until isErr runs and sets it from the current codes.
	 */
	private boolean isErrCheck;

	@Override
	public void load() throws Exception {
		// Exceptions are printed and swallowed, leaving the fields and the flag exactly as they
		// stood when the failure happened.
		try {
			new UrlHelper.Builder();
			UrlHelper.Builder builder = UrlHelper.Builder.path("/ws3/payment.asmx/GetHyundaiMpoint");
			// The builder is held in a variable so the type is set on it before id, ssn and the
			// parameters are chained.
			builder.type(3);
			// userNm is read from the inherited commonDatas rather than from a setter on this
			// class, unlike every other parameter here.
			String urlHelper = builder.id(getId())
					.ssn(getSsn())
					.param("userNm", commonDatas.getUserName())
					.param("theaterCd", getTheaterCd())
					.param("ScreenCd", getScreenCd())
					.param("PlayYMD", getPlayYmd())
					.param("PlayHM", getPlayHM())
					.param("PlayNum", getPlayNum())
					.param("movieCd", getMovieCd())
					.param("cardNumber", getCardNumber())
					.param("cardPw", getCardPw())
					.param("expireDate", getExpireDate())
					.param("totalPayAmount", getTotalPayAmount())
					.param("ticketQuantity", getTicketQuantity())
					.param("reserveNo", getReserveNo())
					.build();

			setUrl(urlHelper);
			XMLNode node = getNode();
			node.generateXML();

	        setResCd(getValue(node, "RESULT/RESULT_CD/"));
	        setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
	        setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
	        // HDMPOINT, TICKET_POINT, COM_CODE, CARD_NAME, DISC_CNT and the SMS message are stored
	        // only when all three codes equal "00000". The return skips the chain below, so
	        // isErrCheck is left untouched on this path.
	        if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
	            if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
	                if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {

	                	setHDMPoint(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/HDMPOINT/"));
	                	setTicketPoint(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/TICKET_POINT/"));
	                	setCardCode(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/COM_CODE/"));
	                	setCardName(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CARD_NAME/"));
	                	setDiscCnt(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/DISC_CNT/"));
	                	setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
	                	return;
	                }
	            }
	        }

	        // The message comes from the first code that is present and not "00000", checked in
	        // the order SMS, BM, top-level, and the flag is set to true. For example, a RESULT_CD
	        // other than "00000" with both other codes "00000" reaches the third branch and reads
	        // RESULT_MSG. When every code is null or empty, the message becomes "" and the flag
	        // keeps its old value.
	        if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
	        	setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
	        	setCheckError(true);
	        } else if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
	        	setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
	        	setCheckError(true);
	        } else if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
	        	setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
	        	setCheckError(true);
	        } else {
	        	setResMsg("");
	        }	

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Recomputes the flag from the stored codes. Any code other than "00000" sets it true and
	 * returns the message; all three equal to "00000" sets it false and returns null. If a code is
	 * null, equals throws, the flag is left as it was, and the catch returns getErrorMsg().
	 */
	public String isErr() {
		try {
			if (!getSMSResCd().equals("00000") || !getBMResCd().equals("00000") || !getResCd().equals("00000")) {
	            setCheckError(true);
	            return getResMsg();
	        } else {
	            setCheckError(false);
	            return null;
	        }
		} catch (Exception ex) {
			ex.printStackTrace();
			return getErrorMsg();
		}

	}

	public String getBMResCd() {
		return mBMResCd;
	}

	public String getCardCode() {
		return mCardCode;
	}

	public String getCardName() {
		return mCardName;
	}

	public String getCardNumber() {
		return mCardNumber;
	}

	public String getCardPw() {
		return mCardPw;
	}

	/**
	 * Holds whatever load or isErr wrote last; read it after isErr to get a value that matches the
	 * current codes.
	 */
	public boolean getCheckError() {
		return isErrCheck;
	}

	public String getDiscCnt() {
		return mDiscCnt;
	}

	public String getExpireDate() {
		return mExpireDate;
	}

	public String getHDMPoint() {
		return mHDMPoint;
	}

	public String getMovieCd() {
		return mMovieCd;
	}

	public String getPlayHM() {
		return mPlayHM;
	}

	public String getPlayNum() {
		return mPlayNum;
	}

	public String getPlayYmd() {
		return mPlayYmd;
	}

	public String getResCd() {
		return mResCd;
	}

	public String getResMsg() {
		return mResMsg;
	}

	public String getReserveNo() {
		return mReserveNo;
	}

	public String getSMSResCd() {
		return mSMSResCd;
	}

	public String getScreenCd() {
		return mScreenCd;
	}

	public String getTheaterCd() {
		return mTheaterCd;
	}

	public String getTicketPoint() {
		return mTicketPoint;
	}

	public String getTicketQuantity() {
		return mTicketQuantity;
	}

	public String getTotalPayAmount() {
		return mTotalPayAmount;
	}

	public void setBMResCd(String value) {
		mBMResCd = value;
	}

	public void setCardCode(String value) {
		mCardCode = value;
	}

	public void setCardName(String value) {
		mCardName = value;
	}

	public void setCardNumber(String value) {
		mCardNumber = value;
	}

	public void setCardPw(String value) {
		mCardPw = value;
	}

	public void setCheckError(boolean checkError) {
		isErrCheck = checkError;
	}

	public void setDiscCnt(String value) {
		mDiscCnt = value;
	}

	public void setExpireDate(String value) {
		mExpireDate = value;
	}

	public void setHDMPoint(String value) {
		mHDMPoint = value;
	}

	public void setMovieCd(String value) {
		mMovieCd = value;
	}

	public void setPlayHM(String value) {
		mPlayHM = value;
	}

	public void setPlayNum(String value) {
		mPlayNum = value;
	}

	public void setPlayYmd(String value) {
		mPlayYmd = value;
	}

	public void setResCd(String value) {
		mResCd = value;
	}

	public void setResMsg(String value) {
		mResMsg = value;
	}

	public void setReserveNo(String value) {
		mReserveNo = value;
	}

	public void setSMSResCd(String value) {
		mSMSResCd = value;
	}

	public void setScreenCd(String value) {
		mScreenCd = value;
	}

	public void setTheaterCd(String value) {
		mTheaterCd = value;
	}

	public void setTicketPoint(String value) {
		mTicketPoint = value;
	}

	public void setTicketQuantity(String value) {
		mTicketQuantity = value;
	}

	public void setTotalPayAmount(String value) {
		mTotalPayAmount = value;
	}

}
