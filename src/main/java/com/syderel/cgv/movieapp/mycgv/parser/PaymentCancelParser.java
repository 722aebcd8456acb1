/*
 * Sends a payment cancellation request for one booking number and stores the status codes from the
 * reply. Callers set the booking number, run load(), and then read the overall, purchase and SMS
 * codes and messages.
 */
package com.syderel.cgv.movieapp.mycgv.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class PaymentCancelParser extends DefaultMapper {
	
	private String TAG = getClass().getSimpleName();
	
	private String mResCd;
	private String mResMsg;

	/**
	 * Filled from BM_RESULT_CD and BM_RESULT_MSG under BUYMOVIE_RESULT.
	 */
	private String hm_rescd;
	private String hm_resmsg;
	
	/**
	 * Status of the SMS step, reported inside BUYMOVIE_RESULT.
	 */
	private String sms_rescd;
	private String sms_resmsg;
	
	/**
	 * Booking to cancel. It must be set before load(), because load() puts it in the bookingNo
	 * parameter.
	 */
	private String booking_no;

	@Override
	public void load() throws Exception {
		setUrl(
				UrlHelper.Builder
						.path("/ws3/payment.asmx/CancelPayment")
						.id(getId()).ssn(getSsn())
						.param("cancelDoc", "")
						.param("bookingNo", getBooking_no()).build());
		
		XMLNode node = getNode();

		// Failures are logged and swallowed: fields read before the failure hold new values, and
		// the rest keep their earlier ones.
		try{
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			
			setHm_rescd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
			setHm_resmsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
			
			setSms_rescd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
			setSms_resmsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
			
		}catch(Exception e){
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	public String getResCd() {
		return mResCd;
	}

	public void setResCd(String resCd) {
		mResCd = resCd;
	}

	public String getResMsg() {
		return mResMsg;
	}

	public void setResMsg(String resMsg) {
		mResMsg = resMsg;
	}

	public String getHm_rescd() {
		return hm_rescd;
	}

	public void setHm_rescd(String hm_rescd) {
		this.hm_rescd = hm_rescd;
	}

	public String getHm_resmsg() {
		return hm_resmsg;
	}

	public void setHm_resmsg(String hm_resmsg) {
		this.hm_resmsg = hm_resmsg;
	}



	public String getBooking_no() {
		return booking_no;
	}



	public void setBooking_no(String booking_no) {
		this.booking_no = booking_no;
	}



	public String getSms_rescd() {
		return sms_rescd;
	}



	public void setSms_rescd(String sms_rescd) {
		this.sms_rescd = sms_rescd;
	}



	public String getSms_resmsg() {
		return sms_resmsg;
	}



	public void setSms_resmsg(String sms_resmsg) {
		this.sms_resmsg = sms_resmsg;
	}
	
	

}
