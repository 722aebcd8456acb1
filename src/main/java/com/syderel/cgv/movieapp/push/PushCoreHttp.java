/*
 * Sends a form-style POST to a push server on a background thread and parses the JSON reply into a
 * status, a message and push data. HttpPostConnect starts an HttpPoster thread. In sync mode it
 * joins that thread and reports whether the status is "000". In async mode it returns at once, and
 * the poster later reports through the PushEventListener. The poster writes its results into the
 * enclosing instance's fields, which the getters read once it has finished. The base URL and the
 * auth header value are static and shared by all instances: every constructor resets the base URL,
 * but the auth value is set only once.
 */
package com.syderel.cgv.movieapp.push;

import android.content.Context;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.push.util.SystemUtil;
import com.veltania.pushlib.PushInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//서버에 수신확인 전송, MDN번호 요청 등 처리
public class PushCoreHttp implements PushConst{
	private static final String   TAG             = "PushCoreHttp";
	private static final String RES_STATUS        = "status";
	private static final String RES_MESSAGE       = "message";
	/**
	 * Set by the first constructor from the client auth token, then reused by every later instance
	 * even if it is built with another context.
	 */
	private static String SPAN_AUTHORIZATION = null;

	/**
	 * When true, HttpPostConnect blocks until the post ends and no listener callbacks fire; when
	 * false, results reach the caller only through the listener.
	 */
	private boolean               mIsSync         = false;
	private PushEventListener     mEventHandler   = null;
	/**
	 * Overwritten by each construction; every HttpPoster built afterwards prefixes its sub-URL
	 * with the latest value.
	 */
	private static String baseURL = "";

	// control parameters
	private String mStatus = "";
	private String mResMessage = "";
	/**
	 * Refilled only by a successful reply that carries a "lastList" array; otherwise it keeps its
	 * earlier contents.
	 */
	private List<PushInfo> lastPushList = new LinkedList<PushInfo>();

	/**
	 * A successful reply without "lastList" fills this object's navigation fields; setPushInfo
	 * lets the caller choose which object gets filled.
	 */
	private PushInfo mPushInfo = new PushInfo();

	// constructors
	// app에서 값 받음.
	public PushCoreHttp(Context context) {
		baseURL = SystemUtil.getBaseURL(context);
		
		if(SPAN_AUTHORIZATION==null) {
			SPAN_AUTHORIZATION = "auth=" + SystemUtil.getClientAuthToken(context);
		}
	}

	public String getStatus() {
		return mStatus;
	}

	public PushInfo getPushInfo() {
		return mPushInfo;
	}

	public List<PushInfo> getLastPushList() {
		return lastPushList;
	}

	public void setPushInfo(PushInfo pushInfo) {
		this.mPushInfo = pushInfo;
	}

	public String getResponseMessage() {
		return mResMessage;
	}

	public void setPushEventHandler(PushEventListener handler) {
		mEventHandler = handler;
	}

	// sync/async control
	public boolean isSync() {
		return mIsSync;
	}

	public void setSync(boolean isSync) {
		mIsSync = isSync;
	}


	/**
	 * Clears the status, then runs the post on a new thread. In async mode it always returns true.
	 * In sync mode a network error, a non-200 code or an empty body leaves the status "", so the
	 * result is false.
	 */
	public boolean HttpPostConnect(String uid, String suburl, StringBuffer params) {
		mStatus = "";
		Thread httpPoster = new Thread(new HttpPoster(uid, suburl, params));
		httpPoster.start();

		// execute synchronous transaction
		boolean isSucc = true;
		if (isSync()) {
			try {
				httpPoster.join();
				// Only a parsed 200 reply sets a status, so an interrupted wait or a failed post
				// both yield false.
				isSucc = mStatus.equals("000");
			} catch (InterruptedException e) {
				CJLog.d(TAG, e.getMessage());
				isSucc = false;
			}
		}

		return isSucc;
	}

	public class HttpPoster implements Runnable {
		String mUid = "";
		String mUrl = "";
		/**
		 * If encoding fails this stays null, the write in run then throws, and the catch there
		 * reports the error.
		 */
		byte[] mParams = null;
		public HttpPoster(String uid, String suburl, StringBuffer params) {
			mUid = uid;
			// Plain concatenation with no separator added, so the sub-URL is appended to the base
			// exactly as given.
			mUrl = baseURL + suburl;
			try {
				CJLog.d(TAG, "HttpPoster mUrl:"+ mUrl);
				mParams = params.toString().getBytes("UTF8");
				CJLog.d(TAG, "=============== TRANSACTION PUSH ===================");
				CJLog.d(TAG, "HTTP METHOD=[POST]");
				CJLog.d(TAG, "HTTP Connection URL =[" + mUrl+ "]");
				CJLog.d(TAG, "HTTP BODY=[" + params.toString() + "]");
				CJLog.d(TAG, "=====================================================");
			} catch (UnsupportedEncodingException e) {
				CJLog.d(TAG, e.getMessage());
			}
		}

		/**
		 * Returns "" for a missing key, so each setter gets an empty string instead of the JSON
		 * call throwing.
		 */
		private String getString(JSONObject pushInfo, String kind) throws JSONException {
			String ret = "";
			if (pushInfo.has(kind)) {
				ret = pushInfo.getString(kind);
				CJLog.d(TAG, kind +":"+ ret);
			} else {
				CJLog.d(TAG, kind +" dose not exist.");
			}

			return ret;
		}

		public void run() {
			HttpURLConnection conn = null;
			int httpResCode = 0;
			String httpResData = null;
			String data = null;
			StringBuffer buf = new StringBuffer();

			try {
				// open HTTP connection
				java.net.URL url = new URL(mUrl);

				// HttpsURLConnection extends HttpURLConnection, so both branches give conn the
				// same type for the settings below.
				if( url.getProtocol().toLowerCase(Locale.getDefault()).equals("https") ){
					HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
					conn = https;
				}
				else{
					conn = (HttpURLConnection) url.openConnection();
				}

				// set connection parameters
				conn.setReadTimeout(10000);
				// Each timeout is 10000 ms; a timeout throws into the catch below.
				conn.setConnectTimeout(10000);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Spns-Authorization", SPAN_AUTHORIZATION);

				conn.setRequestProperty("Spns-Udid", mUid);
				conn.setRequestProperty("Connection", "close");

				// write params to output stream
				OutputStream os = conn.getOutputStream();
				os.write(mParams);
				os.close();

				// wait for completion with response
				BufferedReader br = null;
				// Sends the request. For an error status this call throws IOException, so such
				// replies end in the catch rather than in the code check below.
				conn.getInputStream();

				// get response
				httpResCode = conn.getResponseCode();

				CJLog.d(TAG, "=============== TRANSACTION PUSH ====================");
				CJLog.d(TAG, "HTTP Response Code =[" + httpResCode + "]");
				CJLog.d(TAG, "=====================================================");

				// success
				if (httpResCode == HttpURLConnection.HTTP_OK) {
					// Lines are joined without line breaks before parsing.
					br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					while (null != (data = br.readLine())) {
						buf.append(data);
					}

					if (buf.length() > 0) {
						httpResData = buf.toString().trim();
						CJLog.d(TAG, "=============== TRANSACTION PUSH ===================");
						CJLog.d(TAG, "HTTP Response Data =[" + httpResData + "]");
						CJLog.d(TAG, "=====================================================");
					}
				}

				// disconnect HTTP connection
				if (conn != null)
					conn.disconnect();

				// A 200 reply with an empty body leaves mStatus "" and fires no callback.
				if (httpResCode == HttpURLConnection.HTTP_OK
						&& httpResData != null
						&& httpResData.length() > 0) {
					JSONObject pushInfo = new JSONObject(httpResData);
					// If the "status" key is missing this throws, and the catch reports an error
					// with the status still "".
					mStatus = pushInfo.getString(RES_STATUS);
					if (pushInfo.has(RES_MESSAGE)) {
						mResMessage = pushInfo.getString(RES_MESSAGE);
					} else {
						mResMessage = "";
					}

					CJLog.d(TAG, "Response status:"+ mStatus);
					if ("000".equals(mStatus)) {
						// Two reply shapes are handled: a "lastList" array rebuilds the list, and
						// anything else copies fields into mPushInfo, leaving its title and
						// message unchanged.
						if (pushInfo.has("lastList")) {
							JSONArray list = pushInfo.getJSONArray("lastList");
							// The list is refilled in place, so a list taken earlier from
							// getLastPushList, as an async caller takes it, gets the new entries.
							lastPushList.clear();
							for (int i = 0; i < list.length(); i++) {
								JSONObject el = list.getJSONObject(i);
								PushInfo p = new PushInfo();
								p.setMessageId(getString(el, "messageId"));
								p.setType(getString(el, "type"));
								p.setTitle(getString(el, "title"));
								p.setMessage(getString(el, "alert"));
								p.setEventUrl(getString(el, "eventUrl"));
								p.setMenuId(getString(el, "menuId"));
								p.setMovieGroupCode(getString(el, "movieGroupCode"));
								p.setMovieIndex(getString(el, "movieIndex"));
								p.setMenuUrl(getString(el, "menuUrl"));
								// The reservation number is read from the "ibktNo" key.
								p.setReservationNo(getString(el, "ibktNo"));
								lastPushList.add(p);
							}
						} else {
							mPushInfo.setEventUrl(getString(pushInfo, "eventUrl"));
							mPushInfo.setMenuId(getString(pushInfo, "menuId"));
							mPushInfo.setMovieGroupCode(getString(pushInfo, "movieGroupCode"));
							mPushInfo.setMovieIndex(getString(pushInfo, "movieIndex"));
							mPushInfo.setMenuUrl(getString(pushInfo, "menuUrl"));
							mPushInfo.setReservationNo(getString(pushInfo, "ibktNo"));
						}

						// Callbacks run on the poster thread, not on the caller's thread.
						if (!isSync() && mEventHandler != null) mEventHandler.OnTransComplete();
					} else {
						CJLog.d(TAG, "Response error message:"+ mResMessage);
						if (!isSync() && mEventHandler != null) mEventHandler.OnPushError(mStatus, mResMessage);
					}
				}
			} catch (Exception e) {
				CJLog.d(TAG, e.getMessage());
				if (!isSync() && mEventHandler != null) mEventHandler.OnPushError(mStatus, e.getMessage());
			} finally {
				// Covers the exception paths, where the disconnect above was skipped.
				if (conn != null)
					conn.disconnect();
			}
		}
	}
}
