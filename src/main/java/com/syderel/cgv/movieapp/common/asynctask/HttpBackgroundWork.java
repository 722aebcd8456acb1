/*
 * Runs one HTTP request as a Callable and returns the caller's param paired with the parsed
 * response. call() runs a fixed sequence: a pre hook, initHttpTransaction (resolves the URL and
 * configures the executor), two empty hooks, executeHttpTransaction, a completion hook, then wraps
 * the result. A subclass supplies the URL in one of two ways. It can pass the URL to the
 * constructor, or it can rely on an @HttpUrlPath annotation plus query params added through
 * addParam, or override buildUrl. A subclass overrides buildBodyParams to send a POST body. Query
 * params collect in a lazily created list that buildUrl appends.
 */
package com.syderel.cgv.movieapp.common.asynctask;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest.ContentType;
import com.syderel.cgv.movieapp.common.util.BasicNameValuePair;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.springframework.util.MultiValueMap;

public class HttpBackgroundWork<RESPONSE_DTO> implements Callable<HttpBackgroundWorkResult> {
	private String url;
	private Class<RESPONSE_DTO> responseDtoClass;
	private HttpTransactionExecutor httpTransactionExecutor;
	private List<BasicNameValuePair> queryParams;
	private ContentType contentType;
	private Object param;


	/**
	 * Both short constructors leave url null and use XML, so initHttpTransaction must derive the
	 * URL from buildUrl.
	 */
	public HttpBackgroundWork(Class<RESPONSE_DTO> responseDtoClass) {
		this(null, responseDtoClass, ContentType.XML,null);
	}

	public HttpBackgroundWork(Class<RESPONSE_DTO> responseDtoClass,Object param) {
		this(null, responseDtoClass, ContentType.XML,param);
	}

	public HttpBackgroundWork(String url, Class<RESPONSE_DTO> responseDtoClass,ContentType contentType,Object param) {
		if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(),"pjcLog / HttpBackgroundWork / url : " + url);
		this.url = url;
		this.responseDtoClass = responseDtoClass;
		// Each instance owns its own executor and mutable URL and param state, so one instance
		// serves one request.
		httpTransactionExecutor = new HttpTransactionExecutor();
		this.contentType = contentType;
		this.param = param;
	}

	@Override
	public HttpBackgroundWorkResult call() throws Exception {

		// Hooks run after initHttpTransaction, so onInit and onBegin see an executor that already
		// has its URL, headers and method set.
		preHttpTransaction();

		initHttpTransaction();

		onInitHttpTransaction(httpTransactionExecutor);

		onBeginHttpTransaction(httpTransactionExecutor);

		HttpResponseData<RESPONSE_DTO> response = executeHttpTransaction();

		onCompleteHttpTransation(httpTransactionExecutor, response);

		return new HttpBackgroundWorkResult(param, response);

	}

	protected void preHttpTransaction() {

	}

	protected void initHttpTransaction() {
		if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(),"pjcLog / HttpBackgroundWork / initHttpTransaction / url : " + url);

		// A URL from the constructor wins, and buildUrl runs only when url is null or empty.
		// Params added after this point are never appended, because the query string is built
		// here.
		url = isEmptyUrl() ? buildUrl() : url;

		// buildUrl returns null when the class has no @HttpUrlPath annotation or has an empty
		// path, which ends the call here.
		if (isEmptyUrl()) {
			throw new IllegalArgumentException("URL is not allow empty.Construct injection url or override buildUrl() method");
		}
		httpTransactionExecutor.setUrl(url);
		httpTransactionExecutor.setExistHttpHeader(true);
		httpTransactionExecutor.setContentType(contentType);
		// POST is chosen only when buildBodyParams returns a non-empty map; otherwise the executor
		// keeps its own default method.
		if (!isEmptyBody()) {
			httpTransactionExecutor.setMethod(HttpTransactionRequest.Method.POST);
		}
	}

	protected void onInitHttpTransaction(HttpTransactionExecutor executor) {

	}

	protected void onBeginHttpTransaction(HttpTransactionExecutor executor) {

	}

	protected HttpResponseData<RESPONSE_DTO> executeHttpTransaction() throws Exception {
		if (responseDtoClass == null) {
			throw new IllegalArgumentException("RESPONSE_DTO is not define!!!");
		} else {
			// buildBodyParams is called again here, so an override must return the same body each
			// time for the method choice above to match what is sent.
			return httpTransactionExecutor.execute(responseDtoClass, buildBodyParams());
		}
	}

	protected void onCompleteHttpTransation(HttpTransactionExecutor executor, HttpResponseData<RESPONSE_DTO> response) {

	}

	protected String buildUrl() {
		HttpUrlPath httpUrl = getClass().getAnnotation(HttpUrlPath.class);
		if (httpUrl != null && httpUrl.path() != null && httpUrl.path().length() > 0) {
			// Example: a path "/movie/list" with params (a,1) and (b,2) gives default domain +
			// "/movie/list?a=1&b=2".
			return UrlHelper.getDefaultDomain() + httpUrl.path() + buildParams();
		} else {
			return null;
		}
	}

	private String buildParams() {
		StringBuffer params = new StringBuffer();
		if (queryParams != null) {
			for (int i = 0; i < queryParams.size(); i++) {
				// The first pair gets "?" and later pairs get "&". Names and values are appended
				// as given, so values that need encoding should go through addEncodingParam.
				params.append(i > 0 ? "&" : "?").append(queryParams.get(i).getName()).append("=")
						.append(StringUtil.NullOrEmptyToString(queryParams.get(i).getValue(),""));
			}
		}
		return params.toString();
	}

	protected void addEncodingParam(String name, String value) {
		// Only the value is URL-encoded; the name is appended raw.
		addParam(name, StringUtil.getURLEncodingString(value));
	}

	protected void addMemberParam() {
		// The id is encoded but the ssn value is added without encoding.
		addEncodingParam("id", CommonDatas.getInstance().getId());
		addParam("ssn", CommonDatas.getInstance().getUserSsnIpin());
	}

	protected void addParam(String name, String value) {
		if (queryParams == null) {
			queryParams = new ArrayList<BasicNameValuePair>();
		}
		queryParams.add(new BasicNameValuePair(name, value));
	}

	protected boolean isEmptyUrl() {
		return this.url == null || url.length() == 0;
	}

	protected boolean isEmptyBody() {
		// buildBodyParams may be called twice here, so overrides should be cheap and side-effect
		// free.
		return buildBodyParams() == null || buildBodyParams().isEmpty();
	}

	/**
	 * The default null means no body, so the request keeps the executor's default method.
	 */
	protected MultiValueMap<String, String> buildBodyParams() {
		return null;
	}

	protected Object getParam(){
		return this.param;
	}

}
