/*
 * Retrieves ISP certification data for a transaction ID. getUrl() puts only the TID in the query,
 * and call() executes it as XML into ISPGetCertifactionDataResponse, logs the result code and
 * message, and returns the response on success or throws ServerMessageException with RESULT_MSG.
 * Unlike the ISPCertificate request, success here depends on RESULT_CD alone.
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

public class ISPGetCertifactionDataBackgroundWork implements Callable<ISPGetCertifactionDataBackgroundWork.ISPGetCertifactionDataResponse> {
	static final String TAG = ISPGetCertifactionDataBackgroundWork.class.getSimpleName();

	public static class ISPGetCertifactionDataResponse {
		@Element private String RESULT_CD;
		@Element private String RESULT_MSG;
		@Element private String SEQ;
		@Element private String REG_DATE;
		@Element private String TID;
		@Element private String Message;
		@Element private String SessionKey;
		@Element private String EncData;
		@Element private String KvpCardCode;
		
		public boolean isSuccess() {
			// Only RESULT_CD is checked; SEQ, SessionKey, EncData and the other fields are handed
			// to the caller whatever they contain.
			return ResultCodes.SUCESS.equals(this.RESULT_CD);
		}

		@Override
		public String toString() {
			// Includes every field, SessionKey and EncData among them.
			return "ISPGetCertifactionDataResponse [RESULT_CD=" + RESULT_CD + ", RESULT_MSG=" + RESULT_MSG + ", SEQ=" + SEQ + ", REG_DATE=" + REG_DATE + ", TID=" + TID + ", Message=" + Message + ", SessionKey=" + SessionKey + ", EncData=" + EncData + ", KvpCardCode=" + KvpCardCode + "]";
		}

		public String getEncData() {
			return EncData;
		}

		public String getKvpCardCode() {
			return KvpCardCode;
		}

		public String getMessage() {
			return Message;
		}

		public String getREG_DATE() {
			return REG_DATE;
		}

		public String getRESULT_CD() {
			return RESULT_CD;
		}

		public String getRESULT_MSG() {
			return RESULT_MSG;
		}

		public String getSEQ() {
			return SEQ;
		}

		public String getSessionKey() {
			return SessionKey;
		}

		public String getTID() {
			return TID;
		}

		public void setEncData(String encData) {
			EncData = encData;
		}

		public void setKvpCardCode(String kvpCardCode) {
			KvpCardCode = kvpCardCode;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public void setREG_DATE(String rEG_DATE) {
			REG_DATE = rEG_DATE;
		}

		public void setRESULT_CD(String rESULT_CD) {
			RESULT_CD = rESULT_CD;
		}

		public void setRESULT_MSG(String rESULT_MSG) {
			RESULT_MSG = rESULT_MSG;
		}

		public void setSEQ(String sEQ) {
			SEQ = sEQ;
		}

		public void setSessionKey(String sessionKey) {
			SessionKey = sessionKey;
		}

		public void setTID(String tID) {
			TID = tID;
		}
	}

	/**
	 * The transaction ID is sent to the server unchanged and is the only request parameter.
	 */
	private String transactionId;
	
	public ISPGetCertifactionDataBackgroundWork(String transactionId) {
		this.transactionId = transactionId;
	}

	@Override
	public ISPGetCertifactionDataResponse call() throws Exception {
		// 응답결과 수신
		HttpTransactionExecutor executor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		// execute is given the response class so that the parsed data can be cast to it below.
		HttpResponseData httpResponseData = executor.execute(ISPGetCertifactionDataResponse.class);
		// response processing
		ISPGetCertifactionDataResponse response = (ISPGetCertifactionDataResponse)httpResponseData.getResponseData();
		// session key and encrypted data are kept out of the log
		Log.e(TAG, "RESULT_CD=" + response.getRESULT_CD() + ", RESULT_MSG=" + response.getRESULT_MSG());
		if (response.isSuccess()) {
			return response;
		} else {
			// A reply that fails isSuccess() becomes a ServerMessageException whose message is the
			// server's RESULT_MSG.
			throw new ServerMessageException(response.getRESULT_MSG());
		}
	}

	private String getUrl() {
		// The TID goes in through addValue; no user id or other field is sent.
		return new HttpUrlBuilder.Builder("/ws3/payment.asmx/ISPGetCertifactionData")
				.addValue("TID", transactionId)
				.build();
	}
}
