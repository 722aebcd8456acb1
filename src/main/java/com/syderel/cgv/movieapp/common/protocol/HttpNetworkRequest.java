package com.syderel.cgv.movieapp.common.protocol;

import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Collects name/value pairs in insertion order and posts them synchronously to baseUrl through
 * NetworkManager.
 */
public class HttpNetworkRequest {

	private String baseUrl;
	private BasicMarshaller paramMarshaller;

	private NetworkManager networkManager;
	private List<BasicNameValuePair> params;// 이렇게 해야 들어온 순서대로 들어가서 hash는 위험
	
	/**
	 * 주어진 주소를 base 주소로 설정하여 네트워크 전문처리 객체를 생성한다.
	 * @param baseUrl : 기본 주소
	 * 
	 */
	public HttpNetworkRequest(String baseUrl) {
		this.baseUrl = baseUrl;
		this.paramMarshaller = new HttpParamMashaller();
		networkManager = new NetworkManager();
		this.params = new ArrayList<BasicNameValuePair>();
	}

	/**
	 * 전문 데이터에 질의 정보을 추가한다.
	 * @param key:질의 데이터의 name
	 * @param value:질의 데이터의 값
	 * @return HttpNetworkRequest:전문 요청 객체
	 */
	public HttpNetworkRequest addParam(String key, String value) {
		addNameValuePair(key, value);
		return this;
	}

	/**
	 * 전문 데이터에 질의 정보를 추가한다.
	 * @param obj : 질의 정보의 대상 객체
	 * @return HttpNetworkRequest:전문 요청 객체
	 * @throws IOException:전문 형식 변환중 발생가능한 예외사항
	 */
	public HttpNetworkRequest addParam(Object obj) throws IOException {
		// A null obj throws NullPointerException. A single String value has to go through
		// addParam(key, value).
		if(obj.getClass().isPrimitive() || obj instanceof String)
			throw new RuntimeException("queryParam not allow primitive Type");

		// Marshalled pairs are appended after the existing ones, and duplicate names are kept.
		addNameValuePairs(marshalQueryParams(obj));
		return this;
	}
	
	/**
	 * 전문 데이터의 질의 정보를 설정한다.
	 * @param key : 질의 데이터의 name
	 * @param value : 질의 데이터의 값
	 * @return HttpNetworkRequest:전문 요청 객체
	 * @throws IOException:전문 형식 변환중 발생가능한 예외사항
	 */
	public HttpNetworkRequest setParam(String key, String value) throws IOException {
		setNameValuePair(key, value);
		return this;
	}

	/**
	 * 전문 데이터에 질의 정보을 데이터 포멧에 맞게 전문객체를 생성한다
	 * @param obj : 질의 정보의 대상 객체
	 * @return List<BasicNameValuePair> : 이름-값 쌍 목록의 전문 데이터
	 * @throws IOException:전문 형식 변환중 발생가능한 예외사항
	 */
	private List<BasicNameValuePair> marshalQueryParams( Object obj ) throws IOException {
		List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
		paramMarshaller.marshal(obj, queryParams);
		return queryParams;
	}
	
	/**
	 * 전문 요청 키벨류쌍을 추가한다. 
	 * @param name : 이름
	 * @param value : 값
	 */
	private void addNameValuePair( String name, String value ){
		// Pairs with a null name are dropped without error; null values are kept.
		if( name != null ){
			params.add(new BasicNameValuePair(name, value));
		}
	}
	
	/**
	 * 전문 요청 키벨류쌍을 설정한다. 같은 이름이 없으면 추가한다.
	 * @param name : 이름
	 * @param value : 값
	 */
	private void setNameValuePair( String name, String value ){
		// Only the first pair with this name is replaced, and any later duplicates stay. If the
		// name is absent, the pair is appended at the end.
		if( name != null ){
			int i=0;
			for(i=0; i<params.size(); i++){
				if(params.get(i).getName().equals(name)){
					break;
				}
			}
			if( i < params.size() ){
				params.set(i, new BasicNameValuePair(name, value));
			}else{
				params.add(new BasicNameValuePair(name, value));
			}
		}
	}

	/**
	 * 전문 요청 데이터에 질의 정보를 추가한다.
	 * @param pairs : 추가할 키벨류쌍 목록
	 */
	private void addNameValuePairs( List<BasicNameValuePair> pairs ) throws IOException {
		if( params != null ){
			// params is only assigned in the constructor, so this check always passes.
			params.addAll(params.size(), pairs );
		}
	}

	/**
	 * 전문요청 데이터정보를 초기화한다.
	 * @return HttpNetworkRequest 전문 요청 객체. 자기 객체를 반환하여 다시 전문 설정 데이터 추가법위하여 설정
	 */
	public HttpNetworkRequest clearQueryParams() {
		params.clear();
		return this;
	}
	
	/**
	 * 지정된 네트워크 전문통신 post방식을 실행한다.
	 * @return NetworkResultData
	 * 지정된 url정보를 이용하여 실행한다.
	 */
	public NetworkResultData post(){
		validateBaseUrl();
		NetworkResultData result = new NetworkResultData();
		// Posting does not clear params. Call clearQueryParams before reusing this object for
		// another request.
		networkManager.startUploadSync(getBaseUrl(), params, result);
		return result;
	}
	
	/**
	 * 지정된 네트워크 전문통신 post방식을 실행한다.
	 * @return NetworkResultData
	 * 지정된 url정보를 이용하여 실행한다.
	 */
	public NetworkResultData postForISP( String ispKey, String ispValue ){
		validateBaseUrl();
		NetworkResultData result = new NetworkResultData();
		networkManager.startUploadSyncForISP(getBaseUrl(), params, result, ispKey, ispValue);
		return result;
	}
	
	private void validateBaseUrl(){
		// An empty URL is rejected the same way as null, with NullPointerException.
		if( baseUrl == null || baseUrl.length() == 0){
			throw new NullPointerException("baseUrl is null!!");
		}
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public BasicMarshaller getParamMarshaller() {
		return paramMarshaller;
	}

	/**
	 * The new marshaller only affects later addParam(Object) calls; pairs added earlier stay as
	 * they are.
	 */
	public void setParamMarshaller(BasicMarshaller paramMarshaller) {
		this.paramMarshaller = paramMarshaller;
	}

	
}
