/*
 * Parses a RESULT XML response with Simple XML into strings: the root result code and message, the
 * buy-movie result under BUYMOVIE_RESULT, and the SMS result plus AVL_QTY and CARD_NO under
 * BUYMOVIE_RESULT/SMS_RESULT. All elements are optional, and missing ones stay null. The root
 * keeps default strict mode, so an unmapped element makes parsing fail. toString renders all eight
 * fields on separate lines.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

	@Root(name = "RESULT")
	public class CGVPrestigeDTO implements Serializable {
		/**
		 * A fixed serialVersionUID keeps Java serialization compatible across recompiles. Changing
		 * it makes previously serialized instances fail to deserialize with InvalidClassException.
		 */
		private static final long serialVersionUID = -3337852448210732987L;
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
		
		@Element(name = "RES_CD", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String smsResultCode;
	
		@Element(name = "RES_MSG", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String smsResultMessage;
	
		@Element(name = "AVL_QTY", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String availableQuantity;

		/**
		 * CARD_NO is copied verbatim into cardNumber, and toString prints it in full.
		 */
		@Element(name = "CARD_NO", required = false)
		@Path("BUYMOVIE_RESULT/SMS_RESULT")
		private String cardNumber;

		public String getAvailableQuantity() {
			return availableQuantity;
		}

		public String getBuymovieResultCode() {
			return buymovieResultCode;
		}

		public String getBuymovieResultMessage() {
			return buymovieResultMessage;
		}

		public String getCardNumber() {
			return cardNumber;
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

		public void setAvailableQuantity(String availableQuantity) {
			this.availableQuantity = availableQuantity;
		}

		public void setBuymovieResultCode(String buymovieResultCode) {
			this.buymovieResultCode = buymovieResultCode;
		}

		public void setBuymovieResultMessage(String buymovieResultMessage) {
			this.buymovieResultMessage = buymovieResultMessage;
		}

		public void setCardNumber(String cardNumber) {
			this.cardNumber = cardNumber;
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

		@Override
		public String toString() {
			// Each field after the first is preceded by a comma and a newline, so the output spans
			// eight lines. Null fields print as the text "null". For example, a response with only
			// RESULT_CD filled shows its value for resultCode and "null" for the other seven
			// fields.
			return "CGVPrestigeDTO [resultCode=" + resultCode + ", \n resultMessage="
					+ resultMessage + ", \n buymovieResultCode=" + buymovieResultCode
					+ ", \n buymovieResultMessage=" + buymovieResultMessage + ", \n smsResultCode="
					+ smsResultCode + ", \n smsResultMessage=" + smsResultMessage
					+ ", \n availableQuantity=" + availableQuantity + ", \n cardNumber="
					+ cardNumber + "]";
		}
}
