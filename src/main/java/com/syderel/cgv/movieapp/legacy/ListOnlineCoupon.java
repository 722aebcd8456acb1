/*
 * Calls the ListOnlineCoupon_PRIMEZONE payment web service for a showing and seat and turns its
 * reply into OnlineCoupon objects. load runs in two phases. First it reads RESULT_CD and
 * BM_RESULT_CD and stores either the list type and count, when both are "00000", or one error
 * message. Then it builds one OnlineCoupon per COUPON_LIST node, but only when the count parses to
 * a number above zero. Callers read getList, getListType and isErr after load returns.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.payment.dto.OnlineCoupon;

import java.util.ArrayList;

/**
 * <pre>
 * 
 *     Input Args:
 *         theatercd
 *         moviecd
 *         playymd
 *         playcd
 *         playnum
 *         seatcd
 *         isPrimezone
 *         
 *     Result:
 *         ListOnlineCoupon[0].resCd
 *         ListOnlineCoupon[0].resMsg
 *         ListOnlineCoupon[0].xmlString
 *         ListOnlineCoupon[0].listType
 * 
 *         (Detections by ListOnlineCoupon[0].resCd)
 *         00000 : Success
 *         그외  : Fail
 * </pre>
 *
 **/
public class ListOnlineCoupon extends DefaultMapper {

	private String theaterCd;
	private String movieCd;
	private String playYmd;
	private String playCd;
	private String playNum;
	private String seatCd;
	/**
	 * Sent to the service as it was set; null is passed on unchanged.
	 */
	private String isPrimezone; //primezone 여부
	
	private String resCd;		//00000 : 성공
	private String resMsg;
	private String listType;
	/**
	 * Text of LIST_COUNT, set only on the success branch; it decides whether coupons are read.
	 */
	private String listCount;
	private ArrayList<OnlineCoupon> list;
	private String xmlString;
	/**
	 * Purchase result code; it must be "00000" along with resCd for the list to be read.
	 */
	private String bmResCd;
	
	@Override
	public void load() throws Exception{
		XMLNode node = null;
		
		try {
			// The list is created before the request is built, so each call starts from an empty
			// list even if a later step throws.
			list = new ArrayList<OnlineCoupon>();
			setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/ListOnlineCoupon_PRIMEZONE").id(getId()).ssn(getSsn())
				.param("theatercd", theaterCd)
				.param("moviecd", movieCd)
				.param("playymd", playYmd)
				.param("playcd", playCd)
				.param("playnum", playNum)
				.param("seatcd", seatCd)
				.param("isPrimezone", isPrimezone)
				.build());
	
			node = getNode();
			xmlString = node.generateXML();
			
			//RESULT > RESULT_CD : 에러코드
			String strResultCd = getValue(node, "RESULT/RESULT_CD/");
			setResCd(strResultCd);
			
			String strBMResultCd = getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/");
			setBMResCd(strBMResultCd);
			
			if(			resCd!=null && resCd.length() > 0 && resCd.equals("00000") &&
						bmResCd!=null && bmResCd.length() > 0 && bmResCd.equals("00000") ){
				setListType(getValue(node, "RESULT/BUYMOVIE_RESULT/LIST_TYPE/"));
				listCount = getValue(node, "RESULT/BUYMOVIE_RESULT/LIST_COUNT/");
			}else if(bmResCd!=null && bmResCd.length() > 0 && !bmResCd.equals("00000")) {
				// When both codes failed, the purchase message is chosen over the overall one.
				setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
			}else if(resCd!=null && resCd.length() > 0 && !resCd.equals("00000")) {
				setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			}else{
				// Reached when no code differs from "00000" but one is missing or empty; listCount
				// is not set in this case.
				setResMsg("");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

//		<RESULT>
//		 <RESULT_CD/>
//		 <RESULT_MSG/>
//		 <BUYMOVIE_RESULT>
//		  <BM_RESULT_CD/>
//		  <BM_RESULT_MSG/>
//          <LIST_TYPE/>
//          <LIST_COUNT/>
//		  <COUPON_LIST>
//			  <NO/>
//			  <CONTRACT_NO/>
//			  <CONTRACT_NM/>
//			  <DISCOUNT_CD/>
//			  <COUPON_NAME/>
//			  <COUPON_NO/>
//			  <COUPONCERT_NO/>
//			  <COUPON_SDT/>
//			  <COUPON_EDT/>
//			  <USABLE/>
//			  <IS_USE/>
//			  <DISCOUNT_KIND_CD/>
//			  <DISCOUNT_PAY_VALUE/>
//			  <VIEW_THEATER/>
//			  <VIEW_DT/>
//			  <COUPON_DESC/>
//			  <CHANGE_KIND_CD/>
//			  <CHANGE_PAY_VALUE/>
//		  </COUPON_LIST>
//		  <COUPON_LIST>
//		  [...]
//		  </COUPON_LIST>
//		 [...]
//		</BUYMOVIE_RESULT>
//		</RESULT>

		int iCount = 0;
		try {
			// A missing or non-numeric count leaves iCount at 0, so no coupons are read. With "3",
			// every COUPON_LIST node is read, however many there are.
			try {iCount = Integer.parseInt(listCount);} catch (Exception e) {}
			
			if(iCount > 0){
				for(XMLNode tmp : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/COUPON_LIST")){
					OnlineCoupon onlineCoupon = new OnlineCoupon();
					
					onlineCoupon.setNo(getValue(tmp, "NO/"));
					onlineCoupon.setContractNo(getValue(tmp, "CONTRACT_NO/"));
					onlineCoupon.setContraceNm(getValue(tmp, "CONTRACT_NM/"));
					onlineCoupon.setDiscountCd(getValue(tmp, "DISCOUNT_CD/"));
					onlineCoupon.setCouponName(getValue(tmp, "COUPON_NAME/"));
					onlineCoupon.setCouponNo(getValue(tmp, "COUPON_NO/"));
					onlineCoupon.setCouponCertNo(getValue(tmp, "COUPONCERT_NO/"));
					onlineCoupon.setCouponSDt(getValue(tmp, "COUPON_SDT/"));
					onlineCoupon.setCouponEDt(getValue(tmp, "COUPON_EDT/"));
					onlineCoupon.setUsable(getValue(tmp, "USABLE/"));
					onlineCoupon.setIsUse(getValue(tmp, "IS_USE/"));
					
					onlineCoupon.setDiscountKindCd(getValue(tmp, "DISCOUNT_KIND_CD/"));
					onlineCoupon.setDiscountPayValue(getValue(tmp, "DISCOUNT_PAY_VALUE/"));
					onlineCoupon.setViewTheater(getValue(tmp, "VIEW_THEATER/"));
					onlineCoupon.setViewDt(getValue(tmp, "VIEW_DT/"));
					onlineCoupon.setCouponDesc(getValue(tmp, "COUPON_DESC/"));
					onlineCoupon.setChangeKindCd(getValue(tmp, "CHANGE_KIND_CD/"));
					onlineCoupon.setChangePayValue(getValue(tmp, "CHANGE_PAY_VALUE/"));
					
					list.add(onlineCoupon);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing; coupons added before the failure stay in the list.
			throw e;
		}
	}
	
	public String isErr() {
		// Returns null only when both codes end in "00000"; otherwise it returns resMsg, which
		// stays null if load threw before setting it.
		return getBMResCd() != null && getBMResCd().endsWith("00000") && getResCd() != null && getResCd().endsWith("00000") ? null : getResMsg();
	}
	
	public String getXmlString() {
		return xmlString;
	}
	public void setXmlString(String xmlString) {
		this.xmlString = xmlString;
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
	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}
	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
	}
	public void setPlayYmd(String playYmd) {
		this.playYmd = playYmd;
	}
	public void setPlayCd(String playCd) {
		this.playCd = playCd;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public void setSeatCd(String seatCd) {
		this.seatCd = seatCd;
	}
	public ArrayList<OnlineCoupon> getList() {
		return list;
	}

	public String getListType() {
		return listType;
	}
	
	public void setListType(String listType) {
		this.listType = listType;
	}
	
	public String getBMResCd() {
		return bmResCd;
	}

	public void setBMResCd(String bmResCd) {
		this.bmResCd = bmResCd;
	}
	
	public void setIsPrimezone(String isPrimezone){
		this.isPrimezone = isPrimezone;
	}
}
