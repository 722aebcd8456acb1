/*
 * A runtime exception that carries an error code, a flag for whether to show an alert, and an
 * arbitrary payload along with the message and cause. Every constructor chains down to the
 * five-argument one. Constructors that do not take the flag set it to true. Constructors that omit
 * the code use an empty string.
 */
package com.syderel.cgv.movieapp.common.exception;

public class ServerMessageException extends RuntimeException {


	private static final long serialVersionUID = 1L;
	private String code;
	private boolean isShowAlertMessage;
	private Object object;
	
	public ServerMessageException(String message) {		
		// The code defaults to an empty string rather than null, so getCode does not return null
		// on this path.
		this("", message);
	}
	
	public ServerMessageException(String code, String message) {
		this(code, message, null);
	}	
	

	public ServerMessageException(Throwable throwable){
		// The message is empty here, so getMessage will fall back to the fixed network-error text.
		this("", "", throwable);
	}

	public ServerMessageException(String message, Throwable throwable){
		this("", message, throwable);
	}
	
	public ServerMessageException(String message, Throwable throwable, Object object){
		this("", message, true, throwable, object);
	}
	
	public ServerMessageException(String code, String message, Throwable throwable){
		this(code, message, true, throwable);
	}
	
	
	public ServerMessageException(String code, String message, boolean isShowAlertMessage) {
		this(code, message, isShowAlertMessage, null);
	}	
	
	public ServerMessageException(String code, String message, boolean isShowAlertMessage, Object object) {
		this(code, message, isShowAlertMessage, null, object);
	}	
	
	public ServerMessageException(String code, String message, boolean isShowAlertMessage, Throwable throwable) {
		this(code, message, isShowAlertMessage, throwable, null);
	}
	
	/**
	 * This is the only constructor that calls super, so the message and cause are stored only
	 * here.
	 */
	public ServerMessageException(String code, String message, boolean isShowAlertMessage, Throwable throwable, Object object) {
		super(message, throwable);
		this.code = code;
		this.isShowAlertMessage = isShowAlertMessage;
		this.object = object;
	}
	
	@Override
	public String getMessage() {
		String message = super.getMessage();
		// Null and empty messages are both replaced. For example, the Throwable-only constructor
		// passes "" and ends up with the fallback text.
		if(message == null || message.length() == 0){
			message = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
		}
		
		return message;
	}

	public String getCode() {
		return code;
	}
	
	public Object getObject(){
		return object;
	}
	
	public boolean isShowAlertMessage(){
		return isShowAlertMessage;
	}
}
