/*
 * Sends theater, screen, showing time, ticket quantity, card number and rating to GetJobWorld,
 * parses the XML reply, and keeps three result codes, a message and an available quantity. The
 * expected order is the setters, then load, then isErr. load chooses the message to keep, and
 * isErr returns it unless every code is "00000".
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class GetJobWorld extends DefaultMapper {

	private String mTheaterCd;
	private String mPlayYmd;
	private String mScreenCd;
	private String mPlayHM;
	private String mPlayNum;
	private String mTicketQuantity;
	private String mCardNumber;
	private String mRatingCd;
	private String mResMsg;
	private String mBMResCd;
	private String mSMSResCd;
	private String mResCd;
	private String mAvlQty;

	@Override
	public void load() throws Exception {
		// Failures anywhere in the request or parse are printed and not rethrown. Fields not yet
		// reached keep their earlier values.
		try {
			String urlHelper = UrlHelper.Builder.path("/ws3/payment.asmx/GetJobWorld")
					.id(getId())
					.ssn(getSsn())
					.param("theaterCd", getTheaterCd())
					.param("PlayYMD", getPlayYmd())
					.param("ScreenCd", getScreenCd())
					.param("PlayHM", getPlayHM())
					.param("PlayNum", getPlayNum())
					.param("ticketQuantity", getTicketQuantity())
					.param("cardNo", getCardNumber())
					.param("ratingCd", getRatingCd())
					.build();

			setUrl(urlHelper);
			XMLNode node = getNode();
			node.generateXML();

	        // The three codes are stored first because both the nested all-"00000" test and the
	        // message chain read all of them.
	        setResCd(getValue(node, "RESULT/RESULT_CD/"));
	        setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
	        setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
	        // AVL_QTY and the SMS RES_MSG are taken only when all three codes are exactly "00000".
	        // The early return means mAvlQty is written on no other path.
	        if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
	            if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
	                if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
	                	setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
	                	setAvlQty(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/AVL_QTY/"));
	                	return;
	                }
	            }
	        }

	        // Precedence runs SMS, then BM, then top-level: the first code that is non-empty and
	        // not "00000" picks its message path. For example, RESULT_CD other than "00000" with
	        // empty BM and SMS codes reads RESULT_MSG. All codes null or empty leaves "".
	        if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000"))
	        	setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
	        else if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000"))
	        	setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
	        else if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000"))
	        	setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
	        else 
	        	setResMsg("");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Returns null when every code equals "00000"; otherwise it returns the kept message, which is
	 * "" when all codes were empty. A null code throws inside equals, and getErrorMsg() is
	 * returned instead.
	 */
	public String isErr() {
		try {
			if (!getSMSResCd().equals("00000") || !getBMResCd().equals("00000") || !getResCd().equals("00000")) {
	            return getResMsg();
	        }
	        return null;

		} catch (Exception ex) {
			ex.printStackTrace();
			return getErrorMsg();
		}
		
	}

	public String getAvlQty() {
		return mAvlQty;
	}

	public String getBMResCd() {
		return mBMResCd;
	}

	public String getCardNumber() {
		return mCardNumber;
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

	public String getRatingCd() {
		return mRatingCd;
	}

	public String getResCd() {
		return mResCd;
	}

	public String getResMsg() {
		return mResMsg;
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

	public String getTicketQuantity() {		
		return mTicketQuantity;
	}

	public void setAvlQty(String str) {
		mAvlQty = str;
	}

	public void setBMResCd(String str) {
		mBMResCd = str;
	}

	public void setCardNumber(String str) {
		mCardNumber = str; 
	}

	public void setPlayHM(String str) {
		mPlayHM = str; 
	}

	public void setPlayNum(String str) {
		mPlayNum = str;
	}

	public void setPlayYmd(String str) {
		mPlayYmd = str; 
	}

	public void setRatingCd(String str) {
		mRatingCd = str;
	}

	public void setResCd(String str) {
		mResCd = str;
	}

	public void setResMsg(String str) {
		mResMsg = str;
	}

	public void setSMSResCd(String str) {
		mSMSResCd = str;
	}

	public void setScreenCd(String str) {
		mScreenCd = str;
	}

	public void setTheaterCd(String str) {
		mTheaterCd = str;
	}

	public void setTicketQuantity(String str) {
		mTicketQuantity = str;
	}

}
