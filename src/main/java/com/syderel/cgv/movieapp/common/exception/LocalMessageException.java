/*
 * Checked exception whose only payload is the message string handed to Exception.
 */
package com.syderel.cgv.movieapp.common.exception;

/**
 * 에러 메시지를 전달하는 Exception
 *
 */
public class LocalMessageException extends Exception{

	private static final long serialVersionUID = 1L;
	
	public LocalMessageException(String message){
		super(message);
	}
}
