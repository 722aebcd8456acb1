package com.syderel.cgv.movieapp.payment.util;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result codes and messages read by a legacy mapper, one pair per Type. Each code set must be
 * "00000"; validate() throws ServerMessageException for the first one that is not. A failure
 * without a message of its own carries the mapper's error message.
 */
public class DefaultMapperResult {

	private String errorMessage;
	private Map<Type, String[]> results = new LinkedHashMap<Type, String[]>();

	public DefaultMapperResult(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setResultCode(Type type, String code) {
		getResult(type)[0] = code;
	}

	public void setResultMessage(Type type, String message) {
		getResult(type)[1] = message;
	}

	private String[] getResult(Type type) {
		String[] result = results.get(type);
		if (result == null) {
			result = new String[2];
			results.put(type, result);
		}
		return result;
	}

	public void validate() {
		validate(null, null);
	}

	public void validate(ResultCodes notErrorCode) {
		validate(notErrorCode, null);
	}

	public void validate(Object data) {
		validate(null, data);
	}

	/**
	 * A failing code equal to notErrorCode is let through.
	 */
	public void validate(ResultCodes notErrorCode, Object data) {
		Type type = getFailResultType();
		if (type == null || (notErrorCode != null && notErrorCode.equalCode(results.get(type)[0])))
			return;
		throw new ServerMessageException(getFailResultCode(), getFailResultMessage(), true, data);
	}

	public boolean isFail() {
		return getFailResultType() != null;
	}

	public Type getFailResultType() {
		for (Map.Entry<Type, String[]> entry : results.entrySet()) {
			if (!ResultCodes.SUCESS.equalCode(entry.getValue()[0]))
				return entry.getKey();
		}
		return null;
	}

	public String getFailResultCode() {
		Type type = getFailResultType();
		return type == null || results.get(type)[0] == null ? "" : results.get(type)[0];
	}

	public String getFailResultMessage() {
		Type type = getFailResultType();
		if (type == null)
			return "";
		String message = results.get(type)[1];
		return message == null || message.length() == 0 ? errorMessage : message;
	}

	public enum Type {
		RELAY, BM, SMS, HOME
	}
}
