/*
 * Binds a RESULT XML reply, through Simple XML annotations, to a Serializable holder of an outer
 * result code and message plus an optional code and message nested in HOME_RESULT. The root keeps
 * Simple XML's default strict mode, so any element in the reply that is not mapped here makes
 * reading it fail.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class DeleteWatchMovie implements Serializable {
	private static final long serialVersionUID = 2768869978733996165L;
	@Path("HOME_RESULT")
	@Element(name = "HM_RESULT_CD", required = false)
	private String homeResultCode;
	/**
	 * Required, so a reply lacking RESULT_CD fails to deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Path("HOME_RESULT")
	@Element(name = "HM_RESULT_MSG", required = false)
	private String homeResultMessage;
	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Override
	public String toString() {
		return "DeleteWatchMovie [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + "]";
	}

	public String getHomeResultCode() {
		return homeResultCode;
	}

	public String getHomeResultMessage() {
		return homeResultMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}

	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
