/*
 * Sends blocking HTTP GET and POST requests with Apache HttpClient and turns each outcome into an
 * integer code. That code is stored, with the response text, in a caller-supplied
 * NetworkResultData. Every public request method builds its own client with 30-second timeouts,
 * attaches the shared device and app headers, and logs the exchange under one tag through its own
 * NetworkLogger methods. It shuts the client down in a finally block. A 200 reply returns 200; any
 * other HTTP status is raised as an IOException and so ends as 5, while network exceptions map to
 * 1, 404, 408 or 504.
 */
package com.syderel.cgv.movieapp.common.network;

import android.os.Build;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.env.Constants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Keeps no per-request state: each call creates and disposes of its own client, so the only
 * instance data is the user-agent string.
 */
@SuppressWarnings("deprecation")
public class NetworkManager implements NetworkLogger {
	/**
	 * Log tag shared by every CJLog call here, so a whole exchange can be filtered under one name.
	 */
	private final static String TRANSACTION = "Transaction";
	/**
	 * Built once per instance in the form "CGV Android <release>/<manufacturer> <model>/APP
	 * VERSION 561"; the version text here is fixed, unlike the version header in getHeaders, which
	 * is read from the package.
	 */
	private final String userAgent = new StringBuilder().append("CGV Android ").append(Build.VERSION.RELEASE).append("/").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("/").append("APP VERSION 561").toString();

	// =========================== 다운로드 ===========================//

	public int startDownloadSync(String redirUrl, NetworkResultData networkResultData) {
		int statusCode;
		URL url;
		HttpResponse response;
		HttpClient httpClient = null;

		// Performs a GET on redirUrl and, on 200, stores the body in
		// networkResultData.responseString; resultCode always receives the returned code. Example:
		// a 503 reply throws the IOException below, falls to the generic catch and returns 5, not
		// 503.
		try {
			logType("GET", redirUrl);
			url = new URL(redirUrl);
			// Parsing through URL first means a malformed address fails with
			// MalformedURLException, which as an IOException reaches the generic catch and yields
			// 5.
			HttpGet request = new HttpGet(url.toURI());
			request.setHeaders(getHeaders());
			logHeader("Request", request.getAllHeaders());

			HttpParams httpParameters = new BasicHttpParams();
			// Both limits are in milliseconds: 30 s to connect, mapped to 408 on expiry, and 30 s
			// of silence while reading, which raises SocketTimeoutException and maps to 504.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);

			// The timeout params are given to the client here, whereas the upload methods attach
			// them to the request instead.
			httpClient = new DefaultHttpClient(httpParameters);

			response = httpClient.execute(request);
			StatusLine statusLine = response.getStatusLine();
			statusCode = statusLine.getStatusCode();
			// Non-200 replies are turned into an exception so they share the error path; the body
			// of such a reply is never read into responseString.
			if (statusCode != 200) {
				CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
				CJLog.d(TRANSACTION, "Transaction Status Error Code : [" + statusCode + "]");
				CJLog.d(TRANSACTION, "=====================================================");
				throw new IOException("HTTP error: " + statusLine.getReasonPhrase());
			} else {
				CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
				CJLog.d(TRANSACTION, "Transaction Status Error Code : [" + statusCode + "]");
				CJLog.d(TRANSACTION, "=====================================================");
			}

			logHeader("Response", response.getAllHeaders());
			HttpEntity entity = response.getEntity();
			// BufferedHttpEntity reads the whole body into memory before conversion; EntityUtils
			// takes the charset from the response Content-Type and falls back to ISO-8859-1 when
			// none is given.
			networkResultData.responseString = EntityUtils.toString(new BufferedHttpEntity(entity));
			logBody("Response", networkResultData.responseString);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			statusCode = 1;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 404;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			statusCode = 504;
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 5;
		} finally {
			// The client is null here only when the failure came before it was built; otherwise
			// shutting down its connection manager releases the connection of this one-off client.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		networkResultData.resultCode = statusCode;

		return statusCode;
	}

	/**
	 * POSTs the pairs as a UTF-8 form and fills networkResultData the same way as
	 * startDownloadSync. A null list returns 5 at once without sending anything and without
	 * updating resultCode.
	 */
	public int startDownloadSyncToPost(String redirUrl, List<BasicNameValuePair> nameValuePairList, NetworkResultData networkResultData) {
		int statusCode;
		URL url;
		HttpClient httpClient = null;

		try {
			url = new URL(redirUrl);
			HttpResponse response;
			HttpPost request = new HttpPost(url.toURI());
			request.setHeaders(getHeaders());

			if (nameValuePairList != null) {
				// These two pairs are appended to the caller's own list, so passing the same list
				// twice sends them twice; they also appear in the request log below.
				nameValuePairList.add(new BasicNameValuePair("regsite", "APP_ANDROID"));
				nameValuePairList.add(new BasicNameValuePair("appType", "0"));

				logType("POST", redirUrl);
				logHeader("Request", request.getAllHeaders());

				// UrlEncodedFormEntity percent-encodes names and values and sets a form-encoded
				// Content-Type with UTF-8.
				request.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));

				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
				HttpConnectionParams.setSoTimeout(httpParameters, 30000);

				httpClient = new DefaultHttpClient(httpParameters);
				response = httpClient.execute(request);
				StatusLine status = response.getStatusLine();
				statusCode = status.getStatusCode();
				if (statusCode != 200) {
					CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
					CJLog.d(TRANSACTION, "Transaction Status Error Code : [" + statusCode + "]");
					CJLog.d(TRANSACTION, "=====================================================");
					throw new IOException("HTTP error: " + status.getReasonPhrase());
				} else {
					CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
					CJLog.d(TRANSACTION, "Transaction Status Error Code : [" + statusCode + "]");
					CJLog.d(TRANSACTION, "=====================================================");
				}

				// The request pairs are logged only after a 200 reply, because a non-200 status
				// throws before this point.
				CJLog.d(TRANSACTION, "============== HTTP Request Entity INFO =============");
				CJLog.d(TRANSACTION, nameValuePairList.toString());
				CJLog.d(TRANSACTION, "=====================================================");

				logHeader("Response", response.getAllHeaders());
				HttpEntity responseEntity = response.getEntity();
				networkResultData.responseString = EntityUtils.toString(new BufferedHttpEntity(responseEntity));
				logBody("Response", networkResultData.responseString);
			} else {
				// Returns directly, so the finally block runs with a null client and resultCode
				// keeps its earlier value.
				return 5;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			statusCode = 1;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 404;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			statusCode = 504;
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 5;
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

		networkResultData.resultCode = statusCode;

		return statusCode;
	}

	// =========================== 업로드, 리스트 형태로 정보를 넘겨주어야 함 ===========================//

	public int startUploadSyncForISP(String redirUrl, List<BasicNameValuePair> nameValuePairList, NetworkResultData networkResultData, String sessionKey, String EncStr) {
		// Returns 4 for a null list and otherwise the same codes as the other methods; the reply's
		// Content-Type is copied to networkResultData.contentType, and image bodies are left
		// unread.
		int statusCode;
		HttpClient client = null;

		try {
			logType("POST", redirUrl);

			// The client exists before the null-list check, so the early return still passes
			// through finally and is shut down.
			client = new DefaultHttpClient();

			if (nameValuePairList == null) {
				networkResultData.resultCode = 4;
				return 4;
			}

			HttpPost request = new HttpPost(redirUrl);

			// set timeout
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			// Timeouts ride on the request's own params, which the client combines with its
			// defaults for this execution.
			request.setParams(httpParameters);

			// The pairs are encoded into text first so extra fields can be concatenated; e.g.
			// pairs [a=1, b=x y] with sessionKey "k" give "a=1&b=x+y&SessionKey=k". SessionKey and
			// EncData are appended as given, without encoding, and with an empty list the body
			// begins with '&'.
			String strForm = EntityUtils.toString(new UrlEncodedFormEntity(nameValuePairList, HTTP.UTF_8), HTTP.UTF_8);

			if (!StringUtil.isNullOrEmpty(sessionKey)) {
				strForm = strForm + "&SessionKey=" + sessionKey;
			}

			if (!StringUtil.isNullOrEmpty(EncStr)) {
				strForm = strForm + "&EncData=" + EncStr;
			}

			// StringEntity labels itself text/plain, so getHeadersForISP supplies the form-encoded
			// Content-Type header that describes this body.
			request.setEntity(new StringEntity(strForm, HTTP.UTF_8));
			request.setHeaders(getHeadersForISP());

			logHeader("Request", request.getAllHeaders());
			// Logs the pairs only; the appended SessionKey and EncData values do not appear in
			// this log.
			logBody("Request", nameValuePairList);

			// 200이면 성공 (timout일때는 이부분이 안탐)
			HttpResponse response = client.execute(request);
			// The code is read before the header scan, but a non-200 value still ends as 5 once
			// the exception below is thrown.
			statusCode = response.getStatusLine().getStatusCode();

			boolean imageChk = false;

			// The header name match is exact and case-sensitive; if several Content-Type headers
			// arrive, contentType keeps the last one and imageChk is set if any contains "image".
			// contentType is recorded even for non-200 replies.
			Header[] headerList = response.getAllHeaders();
			if (headerList != null) {
				for (int i = 0; i < headerList.length; i++) {
					if (headerList[i].getName().equals("Content-Type")) {
						networkResultData.contentType = headerList[i].getValue();
						if (headerList[i].getValue().contains("image")) {
							imageChk = true;
						}
					}
				}
			}

			StatusLine status = response.getStatusLine();

			if (statusCode != 200) {
				CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
				CJLog.d(TRANSACTION, "Transaction Status Error Code : " + statusCode);
				CJLog.d(TRANSACTION, "=====================================================");

				throw new IOException("HTTP error: " + status.getReasonPhrase());
			} else {
				CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
				CJLog.d(TRANSACTION, "Transaction Status Code : " + status.getStatusCode());
				CJLog.d(TRANSACTION, "=====================================================");
			}

			logHeader("Response", response.getAllHeaders());

			HttpEntity resgisterEntity = response.getEntity();

			// 이미지 응답은 문자열로 읽지 않음
			if (resgisterEntity != null && !imageChk) {
				// For an image type or a missing entity, responseString keeps whatever value the
				// caller's object already held, and that value is what gets logged next.
				networkResultData.responseString = EntityUtils.toString(resgisterEntity);
			}

			logBody("Response", networkResultData.responseString);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			statusCode = 1;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 404;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			statusCode = 504;
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 5;
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		networkResultData.resultCode = statusCode;
		return statusCode;
	}


	/**
	 * Same flow as startUploadSyncForISP, but the pairs go straight into a UrlEncodedFormEntity
	 * and the standard headers are used, with no session or extra encrypted fields.
	 */
	public int startUploadSync(String redirUrl, List<BasicNameValuePair> nameValuePairList, NetworkResultData networkResultData) {
		int statusCode;
		HttpClient client = null;

		try {
			logType("POST", redirUrl);

			client = new DefaultHttpClient();

			if (nameValuePairList == null) {
				networkResultData.resultCode = 4;
				return 4;
			}

			HttpPost request = new HttpPost(redirUrl);

			// set timeout
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			request.setParams(httpParameters);

			// Here the entity itself carries the form Content-Type, so getHeaders does not need to
			// add one.
			request.setEntity(new UrlEncodedFormEntity(nameValuePairList, HTTP.UTF_8));

			request.setHeaders(getHeaders());

			logHeader("Request", request.getAllHeaders());
			logBody("Request", nameValuePairList);

			// 200이면 성공 (timout일때는 이부분이 안탐)
			HttpResponse response = client.execute(request);
			statusCode = response.getStatusLine().getStatusCode();

			boolean imageChk = false;

			Header[] headerList = response.getAllHeaders();
			if (headerList != null) {
				for (int i = 0; i < headerList.length; i++) {
					// Same Content-Type scan as the other upload method; a reply typed image/png,
					// for instance, sets imageChk and skips reading the body as text.
					if (headerList[i].getName().equals("Content-Type")) {
						networkResultData.contentType = headerList[i].getValue();
						if (headerList[i].getValue().contains("image")) {
							imageChk = true;
						}
					}
				}
			}

			StatusLine status = response.getStatusLine();

			if (statusCode != 200) {
				CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
				CJLog.d(TRANSACTION, "Transaction Status Error Code : " + statusCode);
				CJLog.d(TRANSACTION, "=====================================================");

				throw new IOException("HTTP error: " + status.getReasonPhrase());
			} else {
				CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
				CJLog.d(TRANSACTION, "Transaction Status Code : " + status.getStatusCode());
				CJLog.d(TRANSACTION, "=====================================================");
			}

			logHeader("Response", response.getAllHeaders());

			HttpEntity resgisterEntity = response.getEntity();

			// 이미지 응답은 문자열로 읽지 않음
			if (resgisterEntity != null && !imageChk) {
				// Reads straight from the response stream, without the BufferedHttpEntity wrapper
				// used in the download methods.
				networkResultData.responseString = EntityUtils.toString(resgisterEntity);
			}

			logBody("Response", networkResultData.responseString);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			statusCode = 1;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 404;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			statusCode = 408;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			statusCode = 504;
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 5;
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}

		// Reached after success and after every caught failure; only the null-list return skips
		// it, having already set resultCode to 4.
		networkResultData.resultCode = statusCode;
		return statusCode;
	}

	/**
	 * Builds a new array on each call with nine headers: the user agent, fixed service and app
	 * constants, and per-device values. The device identifier and program version are fetched on
	 * every call, and the version lookup uses the application context from CGVApplication.
	 */
	private Header[] getHeaders() {
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("User-Agent", userAgent));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID()));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext())));
		return headers.toArray(new Header[headers.size()]);
	}


	/**
	 * Same as getHeaders except for a leading form Content-Type header, giving ten headers.
	 */
	private Header[] getHeadersForISP() {
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type","application/x-www-form-urlencoded; charset=UTF-8"));
		headers.add(new BasicHeader("User-Agent", userAgent));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID()));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE));
		headers.add(new BasicHeader(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext())));
		return headers.toArray(new Header[headers.size()]);
	}

	/**
	 * Prints each header as [name]:[value] between banner lines, or a single line when the array
	 * is empty; headersData must not be null, since its length is read directly.
	 */
	@Override
	public void logHeader(String header, Header[] headersData) {
		if (headersData.length > 0) {
			CJLog.d(TRANSACTION, "============== HTTP " + header + " Header INFO =============");
			for (int i = 0; i < headersData.length; i++) {
				CJLog.d(TRANSACTION, "["+headersData[i].getName()+"]:["+headersData[i].getValue()+"]");
			}
			CJLog.d(TRANSACTION, "=====================================================");
		} else {
			CJLog.d(TRANSACTION, "HTTP Header Data is empty.");
		}
	}

	/**
	 * Logs the text between banners with no null or length check, so a long or absent body is
	 * handed to CJLog as it is.
	 */
	@Override
	public void logBody(String header, String data) {
		CJLog.d(TRANSACTION, "============ HTTP " + header + " Entity INFO ============");
		CJLog.d(TRANSACTION, data);
		CJLog.d(TRANSACTION, "=====================================================");
	}

	/**
	 * Prints only BasicNameValuePair elements, as [name] = [value], and skips elements of other
	 * types; an empty list logs nothing, not even the banners.
	 */
	@Override
	public void logBody(String header, List<?> data) throws IOException {
		if (!data.isEmpty()) {
			CJLog.d(TRANSACTION, "=============== HTTP " + header + " Body Start ===============");
			for (final Object item : data) {
				if (item instanceof BasicNameValuePair) {
					BasicNameValuePair itemText = (BasicNameValuePair) item;
					CJLog.d(TRANSACTION, "[" + itemText.getName() + "] = [" + itemText.getValue() +"]");
				}
			}
			CJLog.d(TRANSACTION, "=============== HTTP " + header + " Body End ===============");
		}
	}

	/**
	 * Opens each exchange in the log with the URL and method; the GET calls it before parsing the
	 * URL, while the form POST calls it only after the pair list is known to be non-null.
	 */
	@Override
	public void logType(String methodType, String redirUrl) {
		CJLog.d(TRANSACTION, "=============== TRANSACTION HTTP URL ================");
		CJLog.d(TRANSACTION, "URL : " + redirUrl);
		CJLog.d(TRANSACTION, "HTTP METHOD :: " + methodType);
		CJLog.d(TRANSACTION, "=====================================================");
	}

}
