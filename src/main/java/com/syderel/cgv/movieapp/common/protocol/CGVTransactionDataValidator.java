package com.syderel.cgv.movieapp.common.protocol;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;

/**
 * Collects result code and message pairs from the response bean, one per Type, and throws
 * ServerMessageException when a Type holds a non-success code that is not on the ignore list.
 */
public class CGVTransactionDataValidator<T> {
	
	private T responseData;
	private Map<Type,Result> results;
	private List<ResultCodes> notErrorCodes;
	
	/**
	 * Transaction API 응답시 데이터구조에 대해 응답데이터와 에러데이터 여부를 확인하여 처리하는 생성자
	 * @param reponseData 응답 Entity Bean
	 */
	public CGVTransactionDataValidator( T reponseData )
			throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		this.responseData = reponseData;
		this.results = new HashMap<Type, Result>();
		this.notErrorCodes = new ArrayList<ResultCodes>();
		// Reflection runs in the constructor. If an @Element name matches a key but there is no
		// matching getter, construction fails with NoSuchMethodException.
		addResultData();
	}

	/**
	 * 서비스 영역에서 에러 메시지 검증시 별도로 처리할 부분이 없을때 호출하는 메소드.
	 * UNKNOWN 코드는 에러로 처리하지 않는다.
	 */
	public void validate(){
		validate( ResultCodes.UNKNOWN, null );
	}
	
	/**
	 * 서비스 영역에서 응답시 객체가 존재하고 메시지 검증시 별도로 처리할 부분이 없을때 호출하는 메소드.
	 * UNKNOWN 코드는 에러로 처리하지 않는다.
	 */
	public void validate( Object data ){
		validate( ResultCodes.UNKNOWN, data );
	}
	
	/**
	 * 서비스 영역에서 응답시 별도로 에러로 처리하지 않을 특정 에러코드를 지정하여 호출하는 메소드.(반환객체 없는 경우)
	 * @param codes:별도로 에러로 처리하지 않을 특정 에러코드
	 */
	public void validate( ResultCodes codes ){
		validate( codes, null );
	}
	/**
	 * 서비스 영역에서 응답시 별도로 에러로 처리하지 않을 특정 에러코드들을 지정하여 호출하는 메소드.(반환객체 없는 경우)
	 * @param List<ResultCodes> notErrorCodes:별도로 에러로 처리하지 않을 특정 에러코드들
	 */
	public void validate( List<ResultCodes> notErrorCodes ){
		// This replaces the list rather than appending to it, so codes added earlier are dropped.
		// The caller's list is kept as is, and later addNotErrorCode calls add to it.
		this.notErrorCodes = notErrorCodes;
		validate( null, true );
	}
	
	/**
	 * 서비스 영역에서 응답시 별도로 에러로 처리하지 않을 특정 에러코드를 제거하여 메시지를 처리하는 메소드.
	 * 에러가 발생하면 실제 에러가 발생한 Type의 err_code, err_msg로 예외를 발생시킨다.
	 * @param codes:별도로 에러로 처리하지 않을 특정 에러코드
	 * @param data:응답객체.
	 */
	public void validate( ResultCodes codes, Object data ){
		// Codes pile up across calls, because every overload adds to the same list.
		notErrorCodes.add(codes);
		validate( data, true );
	}
	
	/**
	 * 서비스 영역에서 응답시 별도로 에러로 처리하지 않을 특정 에러코드를 제거하여 메시지를 처리하는 메소드.
	 * @param data:응답객체
	 * @param isError:예외에 전달할 에러 여부
	 */
	public void validate( Object data, boolean isError ){
		// Every failing Type's code is compared against the ignore list. The first failing Type
		// whose code is not ignored is reported.
		for( Type type : results.keySet()){
			if( !results.get(type).isFail() ){
				continue;
			}
			boolean ignored = false;
			for( ResultCodes codes : notErrorCodes ){
				if( codes.equalCode( getResultCode(type))){
					ignored = true;
					break;
				}
			}
			if( !ignored ){
				throw new ServerMessageException(getResultCode(type), getResultMessage(type), isError, data);
			}
		}
	}
	/**
	 * 실제 데이터에 값이 존재하는 field에 대해 CGV TRANSACTION결과처리 유형을 추가한다.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void addResultData()
			throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		List list = new ArrayList();
		for(Field f:  responseData.getClass().getDeclaredFields()){
			Element e = f.getAnnotation(Element.class);
			if( e != null){
				for( Type type : Type.values()){
					// Data must be non-null. A getter that returns something other than a String
					// throws ClassCastException here.
					if( e.name().equals(type.getCodeKey())){
						list.add(f);
						setResultCode(type, (String)getData(f));
					}else if(e.name().equals(type.getMessageKey())){
						list.add(f);
						setResultMessage(type, (String)getData(f));
					}
				}
			}
		}
	}
	private Object getData( Field field )
			throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// The getter name comes from the field name, e.g. field "resultCd" becomes "getResultCd".
		// getDeclaredMethod finds only methods declared on the response class itself, not
		// inherited ones.
		String methodName = "get"+field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
		Method m = responseData.getClass().getDeclaredMethod(methodName);
		return m.invoke(responseData);
	}

	public void setResultCode( Type type, String code){
		// Null or empty codes are never stored. A Type that has only a message gets a Result with
		// a null code, and whether that counts as failure is up to ResultCodes.equalCode(null).
		if( code == null || code.length() <= 0) return;
		Result result = results.get(type);
		if( result == null ){
			result = new Result();
			results.put(type, result);
		}
		result.setCode(code);
	}
	
	public void setResultMessage( Type type, String message ){
		if( message == null || message.length() <= 0 ) return;
		Result result = results.get(type);
		if( result == null ){
			result = new Result();
			results.put(type, result);
		}
		result.setMessage(message);
	}
	
	public boolean isFail(){
		return !isSuccess();
	}
	
	public boolean isSuccess(){
		return getFailResultType() == null;
	}
	
	public String getFailResultCode(){
		return getResultCode( getFailResultType() );
	}
	
	public String getFailResultMessage(){
		return getResultMessage( getFailResultType());
	}

	public String getResultCode( Type type ){
		// Returns "" for a Type with no result. A null Type, as passed when nothing failed, also
		// gives "".
		return results.containsKey(type) ? results.get(type).code : "";
	}
	
	public String getResultMessage( Type type ){
		return results.containsKey(type) ? results.get(type).message : "";
	}

	/**
	 * HashMap order is unspecified, so when several Types fail, which one gets reported is not
	 * fixed. Null means no failure, which includes the case where no result fields were found.
	 */
	public Type getFailResultType() {
		for( Type type : results.keySet()){
			if( results.get(type).isFail() ){
				return type;
			}
		}
		return null;
	}
	
	public void addNotErrorCode( ResultCodes code ){
		notErrorCodes.add(code);
	}
	
	public static enum Type {
		RELAY("RESULT_CD","RESULT_MSG"),
		HOME("HM_RESULT_CD","HM_RESULT_MSG"),
		BM("BM_RESULT_CD","BM_RESULT_MSG"),
		SMS("RES_CD","RES_MSG");
		
		private String codeKey;
		private String messageKey; 
		
		private Type( String codeKey,  String messageKey ){
			this.codeKey = codeKey;
			this.messageKey = messageKey;
		}
		
		public String getCodeKey(){
			return this.codeKey;
		}
		
		public String getMessageKey(){
			return this.messageKey;
		}
	}
	
	
	/**
	 * Success depends only on the code; the message is only carried along into the exception.
	 */
	private class Result { 
		private  String code;
		private String message;
		
		protected boolean isSuccess(){
			return ResultCodes.SUCESS.equalCode(code);
		}
		
		protected boolean isFail(){
			return !isSuccess();
		}

		protected void setCode( String code ){
			this.code = code;
		}

		protected void setMessage( String message ){
			this.message = message;
		}
	}

}
