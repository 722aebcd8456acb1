/*
 * Runs one HTTP transaction through the inherited RestTemplate and turns the reply into an
 * HttpResponseData, checking it along the way. execute registers message converters, logs the URL
 * and method, then sends the request with default service headers unless existHttpHeader is false.
 * When the reply comes back as a ResponseEntity, a non-200 status or a failing result code in the
 * body raises ServerMessageException. Result codes registered through setResultCode are passed to
 * that check as codes not to treat as errors. Connect and read timeouts are applied to supported
 * request factories in modifyRequestFactory.
 */
package com.syderel.cgv.movieapp.common.protocol;

import android.os.Build;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.env.Constants;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.core.Persister;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.HttpMessageConverterExtractor;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestTemplate;

public class HttpTransactionExecutor extends HttpTransactionRequest implements HttpTransactionValidator {
	
	private static final String TRANSACTION = "Transaction";
	/**
	 * Sent as User-Agent on header-enabled requests: OS release, manufacturer and model, then a
	 * fixed app version number.
	 */
	private final String userAgent = "CGV Android " + Build.VERSION.RELEASE
			+ "/" + Build.MANUFACTURER + " " + Build.MODEL + "/APP VERSION "
			+ 561;

	/**
	 * Replaced on each validate call with one built over the latest response body.
	 */
	private CGVTransactionDataValidator<?> validator;
	/**
	 * 기본트랜젝션 헤더를 추가할건지 유무. <br>
	 * default true.
	 */
	private boolean existHttpHeader = true;
	/**
	 * Each validate hands this same list to the validator as its ignore list. Nothing here clears
	 * it, so registered codes stay in effect for later executes on this instance.
	 */
	private List<ResultCodes> resultCodes = new ArrayList<ResultCodes>();
	
	/**
	 * Milliseconds, so modifyRequestFactory sets 30-second connect and read timeouts.
	 */
	private final int TIMEOUT = 30000;
	
	public HttpTransactionExecutor( Method method, String url){
		super(method, url);
	}
	
	public HttpTransactionExecutor( Method method, String url, ContentType contentType ){
		super(method, url);
		setContentType(contentType);
	}
	
	public HttpTransactionExecutor( Method method, String url, RestTemplate restTemplate ){
		super(method, url, restTemplate);
	}

	public HttpTransactionExecutor( String url, ContentType contentType ){
		super(url);
		setContentType(contentType);
	}
	
	public HttpTransactionExecutor( String url ){
		super(url);
	}
	
	public HttpTransactionExecutor(){
		this("");
	}

	@Override
	public <T> HttpResponseData<T> execute( Class<?> responseClassType ) throws Exception {
		// No request entity is sent; with headers on, only the default headers go out.
		return execute( responseClassType, null );
	}
		
	@Override
	public <T, V> HttpResponseData<T> execute( Class<?> responseClassType,  V requestEntity ) throws Exception {
		// Converters must be registered before the request runs so the RestTemplate can read the
		// reply in the configured content type.
		setMessageConverter();
		
		logTransaction();
		
		HttpResponseData<T> responseData = new HttpResponseData<T>();
		
		// isDebugging returns false here, so executeService runs unless a subclass overrides it.
		return isDebugging() ? 
				executeLoggingRawData( responseClassType, requestEntity ) : 
					executeService(responseClassType, requestEntity  );
	}
	
	private <T,V> HttpResponseData<T> executeService( Class<?> responseClassType, V entity ) throws Exception {
		
		// When headers are off, getHttpEntity returns null, so getRequestCallback falls back to
		// the accept-header callback and the entity is not included.
		Object responseData = getRestTemplate().execute( 
				new URI(getUrl()), getMethod().method,
				getRequestCallback( responseClassType, getHttpEntity(responseClassType, entity ) ),
				getResponseExtractor(responseClassType) );
		
		HttpResponseData<T> responseResult = new HttpResponseData<T>();
		// The extractor chosen by existHttpHeader decides this shape. A ResponseEntity is
		// validated and copied with its status and headers, while a bare body is stored as is,
		// with no status or result-code check.
		if( responseData instanceof ResponseEntity){
			convertResultData( (ResponseEntity<T>)responseData, responseResult );
		}else{
			responseResult.setResponseData((T)responseData);
		}
		
		return responseResult;
	}

	private <T,V> HttpResponseData<T> executeLoggingRawData( Class<?> responseClassType, V entity ) throws Exception {
		
		// The body is fetched as a String whatever responseClassType is, and convert parses it
		// afterwards.
		Object responseData = getRestTemplate().execute( 
				new URI(getUrl()), getMethod().method,
				getRequestCallback(String.class, getHttpEntity(String.class, entity)),
				getResponseExtractor(String.class) );

		HttpResponseData<T> responseResult = new HttpResponseData<T>();
		if( responseData instanceof ResponseEntity){
			convert( (ResponseEntity<String>)responseData, responseResult, responseClassType);
		}else{
			convert( (String)responseData, responseResult, responseClassType );
		}
		
		return responseResult;
	}

	@Override
	protected <T> void addMessageConverters( HttpMessageConverter<T>... converters ){
		for(HttpMessageConverter<T> converter : converters){ addMessageConverter(converter); }
	}
	
	private void setMessageConverter(){
		addMessageConverter(new FormHttpMessageConverter());
		addMessageConverter(new StringHttpMessageConverter());
		
		// XML adds the Simple XML converter and JSON adds Jackson; any other type adds a second
		// String converter.
		switch( getContentType() ){
			case XML : addMessageConverter(new SimpleXmlHttpMessageConverter()); break;
			case JSON : addMessageConverter(new MappingJackson2HttpMessageConverter()); break;
			default : addMessageConverter(new StringHttpMessageConverter()); break;
		}
	}

	@Override
	protected <T> RequestCallback getRequestCallback( Class<T> responseClassType, HttpEntity<?> entity ) {
		// A non-null entity carries headers and possibly a body; null only occurs when headers are
		// turned off.
		return entity != null ?
				new HttpEntityRequestCallback(entity, responseClassType) :
				new AcceptHeaderRequestCallback(responseClassType);
	}
	
	@Override
	protected <T> ResponseExtractor<?> getResponseExtractor( Class<T> responseClassType ) {
		// With headers on, the extractor keeps status and headers so convertResultData can
		// validate them; otherwise only the converted body comes back.
		return isExistHttpHeader() ?
				new ResponseEntityResponseExtractor<T>(responseClassType) :
				new HttpMessageConverterExtractor<T>( responseClassType, getRestTemplate().getMessageConverters());
	}
	
	public HttpEntity<?> getHttpEntity( Class<?> responseClassType ){
		return getHttpEntity(responseClassType, null);
	}
	
	public <T> HttpEntity<?> getHttpEntity( Class<?> responseClassType, T entity ){
		if( !isExistHttpHeader() ){
			return null;
		}else{
			// create header
			HttpHeaders headers = createHttpHeaders(createHttpHeaderValuePair());
			headers.setUserAgent(userAgent);
			// With a caller entity the request carries headers plus body; without one it carries
			// headers alone.
			return entity != null ? getHttpEntity( headers, entity ) : getHttpEntity(headers);
		}
	}


	/**
	 * A HashMap, so header order follows hashing, not the put order below.
	 */
	private Map<String,String> createHttpHeaderValuePair(){
		Map<String,String> httpHeaders = new HashMap<String, String>();
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_TYPE_VALUE);
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME, Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_VALUE);
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_DEVICE_OS_TYPE_VALUE);
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_DEVICE_OS_VER_NAME, Build.VERSION.RELEASE);
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_DEVICE_NAME_NAME, Build.MODEL);
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_DEVICE_ID, CommonUtil.getIdentifierID());
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_APP_TYPE_NAME, Constants.HTTP_HEADER_X_CGV_APP_TYPE_VALUE);
		httpHeaders.put(Constants.HTTP_HEADER_X_CGV_APP_NAME_ver, CommonUtil.getProgramVer(CGVApplication.getContext()));
		
		return httpHeaders;
	}

	private <T> void convertResultData( ResponseEntity<T> responseEntity, HttpResponseData<T> responseData ) throws Exception {
		// Validation runs before anything is copied, so a failing status or result code throws and
		// leaves responseData empty.
		validate(responseEntity.getStatusCode().value(), responseEntity.getBody() );
		responseData.setStatusCode(responseEntity.getStatusCode().value());
		responseData.setResponseHeaderMap(responseEntity.getHeaders().toSingleValueMap());
		responseData.setResponseData( responseEntity.getBody());
	}

	@SuppressWarnings("unchecked")
	private <T> void convert( ResponseEntity<String> responseEntity, HttpResponseData<T> responseData, Class<?> responseClassType ) throws Exception {
		if (getContentType().equals(ContentType.XML)) {
			
			responseData.setResponseData((T)new Persister().read(responseClassType, responseEntity.getBody()));
			responseData.setStatusCode(responseEntity.getStatusCode().value());
			responseData.setResponseHeaderMap(responseEntity.getHeaders().toSingleValueMap());
		}else if( getContentType().equals(ContentType.DEFAULT)){
			responseData.setResponseData((T)responseEntity.getBody());
			responseData.setStatusCode(responseEntity.getStatusCode().value());
			responseData.setResponseHeaderMap(responseEntity.getHeaders().toSingleValueMap());
		}else if( getContentType().equals(ContentType.JSON)){
			responseData.setResponseData((T)new Persister().read(responseClassType, responseEntity.getBody()));
			responseData.setStatusCode(responseEntity.getStatusCode().value());
			responseData.setResponseHeaderMap(responseEntity.getHeaders().toSingleValueMap());
		}
		// Runs after parsing so the validator reads result fields from the bean. For DEFAULT
		// content the raw String is passed, which has no Element-annotated fields, so only the
		// status check can fail.
		validate(responseEntity.getStatusCode().value(), responseData.getResponseData() );
	}

	@SuppressWarnings("unchecked")
	private <T> void convert( String responseData, HttpResponseData<T> responseResult, Class<?> responseClassType ) throws Exception {
		if (getContentType().equals(ContentType.XML)) {
			responseResult.setResponseData((T)new Persister().read(responseClassType, responseData));
		}else if( getContentType().equals(ContentType.DEFAULT) ){
			responseResult.setResponseData((T)responseData);
		}
	}
	
	private void logTransaction(){
		CJLog.d(TRANSACTION, "=============== TRANSACTION HTTP URL ================");
		CJLog.d(TRANSACTION, "URL : " + getUrl());
		CJLog.d(TRANSACTION, "HTTP METHOD :: " + getMethod().name());
		CJLog.d(TRANSACTION, "=====================================================");
	}
	
	@Override
	public <T> void logRequest(HttpHeaders requestHeader, T entity) {
		// Each header name is printed once; get returns that name's value list, so all its values
		// appear together in the brackets.
		if (!requestHeader.isEmpty()) {
			CJLog.d(TRANSACTION, "============== HTTP Request Header INFO =============");
			for (String headerKey : requestHeader.toSingleValueMap().keySet()) {
				CJLog.d(TRANSACTION, "["+headerKey+"]"+":["+requestHeader.get(headerKey)+"]");
			}
			CJLog.d(TRANSACTION, "=====================================================");
		} else {
			CJLog.d(TRANSACTION, "HTTP Header Data is empty.");
		}
		if (entity != null) {
			CJLog.d(TRANSACTION, "============== HTTP Request Entity INFO =============");
			CJLog.d(TRANSACTION, entity.toString());
			CJLog.d(TRANSACTION, "=====================================================");
		}
	}

	@Override
	public <T> void logResponse(int statusCode, HttpHeaders responseHeader,
			T data) {
		// Logs the status first, then headers and body in the same format as logRequest.
		CJLog.d(TRANSACTION, "=============== HTTP StatusCode =====================");
		CJLog.d(TRANSACTION, "Transaction Status Error Code : [" + statusCode + "]");
		CJLog.d(TRANSACTION, "=====================================================");
		if (!responseHeader.isEmpty()) {
			CJLog.d(TRANSACTION, "============== HTTP Response Header INFO =============");
			for (String headerKey : responseHeader.toSingleValueMap().keySet()) {
				CJLog.d(TRANSACTION, "["+headerKey+"]"+":["+responseHeader.get(headerKey)+"]");
			}
			CJLog.d(TRANSACTION, "=====================================================");
		} else {
			CJLog.d(TRANSACTION, "HTTP Header Data is empty.");
		}
		if (data != null) {
			CJLog.d(TRANSACTION, "============== HTTP Response Entity INFO =============");
			CJLog.d(TRANSACTION, data.toString());
			CJLog.d(TRANSACTION, "=====================================================");
		}
		
	}
	
	/**
	 * Adds rather than replaces; for example, two calls before execute make validate ignore both
	 * codes.
	 */
	public void setResultCode( ResultCodes code ){
		resultCodes.add(code);
	}

	@Override
	public <T> void validate( int statusCode, T data ) throws Exception {
		// Any status other than 200, including other 2xx codes such as 201 or 204, throws with a
		// fixed user-facing message before the body is examined.
		if( statusCode != 200 ){
			throw new ServerMessageException("\ub124\ud2b8\uc6cc\ud06c\u00a0\uc624\ub958\uc785\ub2c8\ub2e4.\u00a0\uc7a0\uc2dc \ud6c4\u00a0\ub2e4\uc2dc \uc2e4\ud589\ud558\uc5ec \uc8fc\uc2ed\uc2dc\uc624.");
		}
		
		// The validator reads result codes and messages through getters of the body's
		// Element-annotated fields. It then throws for the first failing result type, in its map's
		// iteration order, whose code is not in resultCodes.
		validator = new CGVTransactionDataValidator<T>(data);
		validator.validate(resultCodes);
	}
	
	@Override
	protected void modifyRequestFactory( ClientHttpRequestFactory factory ) {
		// Only these two Spring factories get the timeouts; any other factory keeps its own
		// settings.
		if (factory instanceof HttpComponentsClientHttpRequestFactory) {
			HttpComponentsClientHttpRequestFactory httpFactory = (HttpComponentsClientHttpRequestFactory)factory;
			httpFactory.setConnectTimeout( TIMEOUT );
			httpFactory.setReadTimeout( TIMEOUT );
		}else if (factory instanceof SimpleClientHttpRequestFactory) {
			SimpleClientHttpRequestFactory httpFactory = (SimpleClientHttpRequestFactory )factory;
			httpFactory.setConnectTimeout( TIMEOUT );
			httpFactory.setReadTimeout( TIMEOUT );
		}
		
	}

	public boolean isDebugging(){
		return false;
	}

	public boolean isExistHttpHeader() {
		return existHttpHeader;
	}

	/**
	 * Turning headers off also changes the response path: execute then returns the body without
	 * status or result-code validation.
	 */
	public void setExistHttpHeader(boolean existHttpHeader) {
		this.existHttpHeader = existHttpHeader;
	}

}
