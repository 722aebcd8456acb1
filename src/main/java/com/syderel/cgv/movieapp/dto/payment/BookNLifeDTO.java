/*
 * Reads a RESULT XML response with Simple XML into string fields, using the same nesting as the
 * other payment DTOs: root results, BUYMOVIE_RESULT results, and SMS_RESULT details ending in
 * BALANCE_POINT. The root is non-strict, so unknown elements are ignored rather than causing a
 * failure.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

	@Root(name = "RESULT", strict = false)
	public class BookNLifeDTO implements Serializable {
		/**
		 * RESULT_CD and RESULT_MSG, unlike every other element here, keep Simple's default of
		 * required. A response missing either one fails to deserialize instead of yielding null,
		 * while the nested elements may still be absent.
		 */
		@Element(name = "RESULT_CD")
		private String resultCode;
		
		@Element(name = "RESULT_MSG")
		private String resultMessage;
		
		@Element(name = "BM_RESULT_CD", required = false)
		@Path("BUYMOVIE_RESULT")
		private String buymovieResultCode;
		
		@Element(name = "BM_RESULT_MSG", required = false)
		@Path("BUYMOVIE_RESULT")
		private String buymovieResultMessage;
		
		@Element(name = "RES_CD", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String smsResultCode;
	
		@Element(name = "RES_MSG", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String smsResultMessage;
	
		/**
		 * BALANCE_POINT is read from RESULT/BUYMOVIE_RESULT/SMS_RESULT/BALANCE_POINT and kept as
		 * raw text. It stays null when that element, or any parent on its path, is missing.
		 */
		@Element(name = "BALANCE_POINT", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String balancePoint;

		public String getBalancePoint() {
			return balancePoint;
		}

		public String getBuymovieResultCode() {
			return buymovieResultCode;
		}

		public String getBuymovieResultMessage() {
			return buymovieResultMessage;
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

		public void setBalancePoint(String balancePoint) {
			this.balancePoint = balancePoint;
		}

		public void setBuymovieResultCode(String buymovieResultCode) {
			this.buymovieResultCode = buymovieResultCode;
		}

		public void setBuymovieResultMessage(String buymovieResultMessage) {
			this.buymovieResultMessage = buymovieResultMessage;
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
