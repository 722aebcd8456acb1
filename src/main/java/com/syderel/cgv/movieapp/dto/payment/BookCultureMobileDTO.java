/*
 * Binds a RESULT XML response to string fields through Simple XML: the result code and message at
 * the root, the buy-movie result under BUYMOVIE_RESULT, and RES_CD, RES_MSG, DIRECT_THEATER and
 * PIN_AMT under BUYMOVIE_RESULT/SMS_RESULT. Unlike the strict sale-point DTOs, the root sets
 * strict to false, so extra elements in the response are skipped rather than rejected. Every field
 * is optional and stays null when its element is missing.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

	@Root(name = "RESULT", strict = false)
	public class BookCultureMobileDTO implements Serializable {
		@Element(name = "RESULT_CD", required = false)
		private String resultCode;
		
		@Element(name = "RESULT_MSG", required = false)
		private String resultMessage;
		
		@Element(name = "BM_RESULT_CD", required = false)
		@Path("BUYMOVIE_RESULT")
		private String buymovieResultCode;
		
		@Element(name = "BM_RESULT_MSG", required = false)
		@Path("BUYMOVIE_RESULT")
		private String buymovieResultMessage;
		
		/**
		 * The SMS_RESULT elements are reached only through BUYMOVIE_RESULT. A response with
		 * SMS_RESULT placed directly under RESULT would leave these four fields null.
		 */
		@Element(name = "RES_CD", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String smsResultCode;
	
		@Element(name = "RES_MSG", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String smsResultMessage;
	
		@Element(name = "DIRECT_THEATER", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String directTheater;

		/**
		 * PIN_AMT stays a string as received. Callers converting it to a number must handle both
		 * null and non-numeric text.
		 */
		@Element(name = "PIN_AMT", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String pinAmount;

		public String getBuymovieResultCode() {
			return buymovieResultCode;
		}

		public String getBuymovieResultMessage() {
			return buymovieResultMessage;
		}

		public String getDirectTheater() {
			return directTheater;
		}

		public String getPinAmount() {
			return pinAmount;
		}

		public String getResultCode() {
			return resultCode;
		}

		public String getResultMessage() {
			return resultMessage;
		}

		public String getSmsResultCode() {
			return smsResultCode;
		}

		public String getSmsResultMessage() {
			return smsResultMessage;
		}

		public void setBuymovieResultCode(String buymovieResultCode) {
			this.buymovieResultCode = buymovieResultCode;
		}

		public void setBuymovieResultMessage(String buymovieResultMessage) {
			this.buymovieResultMessage = buymovieResultMessage;
		}

		public void setDirectTheater(String directTheater) {
			this.directTheater = directTheater;
		}

		public void setPinAmount(String pinAmount) {
			this.pinAmount = pinAmount;
		}

		public void setResultCode(String resultCode) {
			this.resultCode = resultCode;
		}

		public void setResultMessage(String resultMessage) {
			this.resultMessage = resultMessage;
		}

		public void setSmsResultCode(String smsResultCode) {
			this.smsResultCode = smsResultCode;
		}

		public void setSmsResultMessage(String smsResultMessage) {
			this.smsResultMessage = smsResultMessage;
		}
}
