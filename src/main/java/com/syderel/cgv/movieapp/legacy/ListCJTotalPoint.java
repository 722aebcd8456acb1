/*
 * Calls the listCJTotalPoint payment web service and maps its XML reply. Callers set the request
 * fields, call load, and then read the results through the getters or isErr. load reads three
 * result codes. It stores the member data only when all three equal "00000". Otherwise it picks
 * one error message, checking the SMS code first, then the purchase code, then the overall code.
 * getCjPoint parses the stored point text, so it works only after a load that took the success
 * branch.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;

/**
 * <pre>
 * 
 *     Input Args:
 *     	   theaterCd
 *     	   screenCd
 *     	   playYMD
 *     	   PlayNum
 *     	   movieCd
 *     	   totalPayAmount
 *     	   totalTicketQuantity
 *     	   reserveNo
 *     	   CJTotalPointMemberFlg (CJ TOTAL POINT MEMBER / CJ TOTAL POINT NONE MEMBER )
 *     	   residentNumber 
 *         
 *     Result:
 *         ListCJTotalPoint[0].resCd
 * 		   ListCJTotalPoint[0].resMsg
 * 		   ListCJTotalPoint[0].cjpMemberYn
 * 		   ListCJTotalPoint[0].cjpMemberNo
 * 		   ListCJTotalPoint[0].cjPoint
 * 		   ListCJTotalPoint[0].bmResCd
 *         ListCJTotalPoint[0].smsResCd
 * 
 *         (Detections by resCd, bmResCd, smsResCd)
 *         00000 : Success
 *         그외  : Fail with ListCJTotalPoint[0].resMsg
 * </pre>
 *
 */
public class ListCJTotalPoint extends DefaultMapper {
	
	private String theaterCd;
	private String screenCd;
	private String playYmd;
	private String playNum;
	private String movieCd;
	private String totalPayAmount;
	private String totalTicketQuantity;
	/**
	 * Set and returned by its accessors but not sent; load sends reserveId from the
	 * ReservationBean singleton instead.
	 */
	private String mReserveNo;
	private String mCJTotalPointMemberFlg;
	private String residentNumber;
	
	private String resCd;
	private String resMsg;
	
	/**
	 * <pre>
	 * 
	 * CJP_MEMBER_YN   CJ TOTAL POINT  멤버 여부(Y-OK or N-NO)
  	 * CJP_MEMBER_NO   CJ TOTAL POINT  멤버 Number
     * CJPOINT         CJ TOTAL POINT  포인트
	 * </pre>
	 */
	private String cjpMemberYn;
	private String cjpMemberNo;
	private String cjPoint;

	/**
	 * Purchase result code from BUYMOVIE_RESULT; it must also be "00000" for the member data to be
	 * read.
	 */
	private String bmResCd;
	/**
	 * SMS result code; load checks it first when choosing the error message.
	 */
	private String smsResCd;
	
	
	
	@Override
	public void load() throws Exception{
		
		// id and ssn come from the DefaultMapper getters; residentNumber and CJTotalPointMemberFlg
		// are sent as they were set, null included.
		setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/listCJTotalPoint").id(getId()).ssn(getSsn())
				.param("theaterCd", theaterCd)
				.param("screenCd", screenCd)
				.param("playYMD", playYmd)
				.param("PlayNum", playNum)
				.param("movieCd", movieCd)
				.param("totalPayAmount", totalPayAmount)
				.param("totalTicketQuantity", totalTicketQuantity)
				.param("reserveNo", ReservationBean.getInstance().reserveId)
				.param("CJTotalPointMemberFlg", mCJTotalPointMemberFlg)
				.param("residentNumber", residentNumber)
				.build());
		
		// Parse and network errors are printed here and then passed on to the caller.
		try {
			// The reply is fetched and parsed before any value is read. If this throws, every
			// result field keeps whatever value it had before.
			XMLNode node = getNode();
			node.generateXML();
			
			//RESULT > RESULT_CD : 에러코드
			setResCd(getValue(node, "RESULT/RESULT_CD/"));

			//RESULT > BUYMOVIE_RESULT> BM_RESULT_CD : 에러코드
			setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
			setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
			
			// Example: resCd "00000", bmResCd "00000" and smsResCd "E1" fail this test, and the
			// next branch takes the SMS message.
			if(			resCd!=null && resCd.length() > 0 && resCd.equals("00000") &&
						bmResCd!=null && bmResCd.length() > 0 && bmResCd.equals("00000") &&
						smsResCd!=null && smsResCd.length() > 0 && smsResCd.equals("00000")){//성공
				
				setCjpMemberYn(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CJP_MEMBER_YN/"));
				setCjpMemberNo(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CJP_MEMBER_NO/"));
				setCjPoint(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CJPOINT/"));
				
			}else if(smsResCd!=null && smsResCd.length() > 0 && !smsResCd.equals("00000")) {//에러메시지 SMS결과 
				
				// The SMS message wins even if resCd or bmResCd also failed, so the order of these
				// branches decides which message the caller sees.
				setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
				
			}else if(bmResCd!=null && bmResCd.length() > 0 && !bmResCd.equals("00000")) {//에러메시지 BMRES 
				setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));	
				
			}else if(resCd!=null && resCd.length() > 0 && !resCd.equals("00000")) {	//에러메시지 resCd		
				setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
				
			}else{
				// Reached only when every code that is present is "00000" but at least one code is
				// null or empty. isErr then returns this empty string.
				setResMsg("");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing, so the caller still sees the failure; fields set before it
			// stay set.
			throw e;
		}
	}

	public String getTheaterCd() {
		return theaterCd;
	}

	public String getScreenCd() {
		return screenCd;
	}

	public String getPlayYmd() {
		return playYmd;
	}

	public String getPlayNum() {
		return playNum;
	}

	public String getMovieCd() {
		return movieCd;
	}

	public String getTotalPayAmount() {
		return totalPayAmount;
	}

	public String getTotalTicketQuantity() {
		return totalTicketQuantity;
	}

	public String getReserveNo() {
		return mReserveNo;
	}

	public String getCJTotalPointMemberFlg() {
		return mCJTotalPointMemberFlg;
	}

	public String getResidentNumber() {
		return residentNumber;
	}

	public String getResCd() {
		return resCd;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getCjpMemberYn() {
		return cjpMemberYn;
	}

	public String getCjpMemberNo() {
		return cjpMemberNo;
	}

	public String getCjPoint() {
		// Parsing drops leading zeros, e.g. "000150" becomes "150". Integer.parseInt throws
		// NumberFormatException when cjPoint is null or not an integer, so a load must have
		// reached the success branch first.
		Integer tmpCJPoint = Integer.parseInt(cjPoint);
		
		return String.valueOf(tmpCJPoint);
	}

	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}

	public void setScreenCd(String screenCd) {
		this.screenCd = screenCd;
	}

	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}

	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}

	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}

	public void setTotalPayAmount(String totalPayAmount) {
		this.totalPayAmount = totalPayAmount;
	}

	public void setTotalTicketQuantity(String totalTicketQuantity) {
		this.totalTicketQuantity = totalTicketQuantity;
	}

	public void setReserveNo(String reserveNo) {
		this.mReserveNo = reserveNo;
	}

	public void setCJTotalPointMemberFlg(String cJTotalPointMemberFlg) {
		this.mCJTotalPointMemberFlg = cJTotalPointMemberFlg;
	}

	public void setResidentNumber(String residentNumber) {
		this.residentNumber = residentNumber;
	}

	public void setResCd(String resCd) {
		this.resCd = resCd;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setCjpMemberYn(String cjpMemberYn) {
		this.cjpMemberYn = cjpMemberYn;
	}

	public void setCjpMemberNo(String cjpMemberNo) {
		this.cjpMemberNo = cjpMemberNo;
	}

	public void setCjPoint(String cjPoint) {
		this.cjPoint = cjPoint;
	}

	public String getBMResCd() {
		return bmResCd;
	}

	public void setBMResCd(String bmResCd) {
		this.bmResCd = bmResCd;
	}

	public String getSMSResCd() {
		return smsResCd;
	}

	public void setSMSResCd(String smsResCd) {
		this.smsResCd = smsResCd;
	}


	/**
	 * Returns null when all three codes end in "00000", and resMsg otherwise. That message is an
	 * empty string if load failed before it was set.
	 */
	public String isErr() {
		// A null code takes the else branch, so a reply that lacks any of the three codes is
		// reported as an error.
		if( getSMSResCd()!=null && getSMSResCd().endsWith("00000") &&
			getBMResCd()!=null && getBMResCd().endsWith("00000") &&
			getResCd()!=null && getResCd().endsWith("00000"))
			return null;
		else
			return StringUtil.NullOrEmptyToString(getResMsg(), "");
	}
}
