/*
 * Requests ISP card certification for a payment. The caller fills an ISPCertificateRequest, call()
 * turns it into a query URL, executes it as XML into ISPCertificateResponse, logs the parsed
 * response, and then either returns it or throws ServerMessageException carrying RESULT_MSG.
 * Success needs two separate codes to match, so a reply with the expected RESULT_CD but a
 * different ResultCode still fails.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import android.util.Log;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;

import java.util.concurrent.Callable;

import org.simpleframework.xml.Element;

public class ISPCertificateBackgroundWork implements Callable<ISPCertificateBackgroundWork.ISPCertificateResponse> {
	static final String TAG = ISPCertificateBackgroundWork.class.getSimpleName();

	public static class ISPCertificateResponse {
		@Element private String KVPWAPUrl;
		@Element private String Message;
		@Element private String RESULT_CD;
		@Element private String RESULT_MSG;
		@Element private String ResultCode;
		@Element private String TID;
		
		public boolean isSuccess() {
			// Both checks must pass: RESULT_CD must equal ResultCodes.SUCESS and ResultCode must
			// be exactly "10001000". Because the literal is the receiver of equals, a null
			// ResultCode yields false rather than an exception.
			return ResultCodes.SUCESS.equals(this.RESULT_CD) && "10001000".equals(this.ResultCode);
		}

		@Override
		public String toString() {
			return "ISPCertificateResponse [RESULT_CD=" + RESULT_CD + ", RESULT_MSG=" + RESULT_MSG + ", ResultCode=" + ResultCode + ", Message=" + Message + ", KVPWAPUrl=" + KVPWAPUrl + ", TID=" + TID + "]";
		}

		public String getKVPWAPUrl() {
			return KVPWAPUrl;
		}

		public String getMessage() {
			return Message;
		}

		public String getRESULT_CD() {
			return RESULT_CD;
		}

		public String getRESULT_MSG() {
			return RESULT_MSG;
		}

		public String getResultCode() {
			return ResultCode;
		}

		public String getTID() {
			return TID;
		}

		public void setKVPWAPUrl(String kVPWAPUrl) {
			KVPWAPUrl = kVPWAPUrl;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public void setRESULT_CD(String rESULT_CD) {
			RESULT_CD = rESULT_CD;
		}

		public void setRESULT_MSG(String rESULT_MSG) {
			RESULT_MSG = rESULT_MSG;
		}

		public void setResultCode(String resultCode) {
			ResultCode = resultCode;
		}

		public void setTID(String tID) {
			TID = tID;
		}
	}

	/**
	 * Plain input holder; getUrl() reads its values at the start of call(), so they must be set
	 * before the work is submitted.
	 */
	public static class ISPCertificateRequest {
		private String cardCode;
		private int price;
		private String transactionId;
		private String wapUrl;
		private String cancelUrl;

		public String getCancelUrl() {
			return cancelUrl;
		}

		public String getCardCode() {
			return cardCode;
		}

		public int getPrice() {
			return price;
		}

		public String getTransactionId() {
			return transactionId;
		}

		public String getWapUrl() {
			return wapUrl;
		}

		public void setCancelUrl(String cancelUrl) {
			this.cancelUrl = cancelUrl;
		}

		public void setCardCode(String cardCode) {
			this.cardCode = cardCode;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public void setTransactionId(String transactionId) {
			this.transactionId = transactionId;
		}

		public void setWapUrl(String wapUrl) {
			this.wapUrl = wapUrl;
		}
	}

	private ISPCertificateRequest request;

	public ISPCertificateBackgroundWork(ISPCertificateRequest request) {
		this.request = request;
    }

	@Override
	public ISPCertificateResponse call() throws Exception {
		// 응답결과 수신
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		HttpResponseData httpResponseData = executor.execute(ISPCertificateResponse.class);
		// response processing
		ISPCertificateResponse response = (ISPCertificateResponse)httpResponseData.getResponseData();
		// The response is logged before the success check, so failed replies are recorded as well.
		Log.e(TAG, response.toString());
		if (response.isSuccess()) {
			return response;
		} else {
			// Any reply that fails isSuccess() reaches the caller as a ServerMessageException
			// whose message is the server's RESULT_MSG.
			throw new ServerMessageException(((ISPCertificateResponse)httpResponseData.getResponseData()).getRESULT_MSG());
		}
	}

	private String getUrl() {
		// TID is added with addValue and the rest with addEncodingValue. String.valueOf turns a
		// price of 15000 into "15000" and a null card code into the text "null".
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/ISPCertificate")
				.addValue("TID", request.getTransactionId())
				.addEncodingValue("CardCode", String.valueOf(request.getCardCode()))
				.addEncodingValue("Price", String.valueOf(request.getPrice()))
				.addEncodingValue("WAPUrl", request.getWapUrl())
				.addEncodingValue("CancelUrl", request.getCancelUrl())
				.build();
	}
}
