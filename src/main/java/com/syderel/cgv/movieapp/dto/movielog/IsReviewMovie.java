/*
 * Holds an XML result carrying a POINT_YN flag and a message, read by Simple XML from a RESULT
 * root. RESULT_CD and RESULT_MSG must be present, while the home-level code and message, POINT_YN
 * and MESSAGE are optional and read from inside HOME_RESULT.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 영화 관람 후 추천 여부 DTO
 * 
 *
 */
@Root(name="RESULT")
public class IsReviewMovie implements Serializable {

	/**
	 * Kept fixed so that previously serialized copies stay loadable across compatible changes.
	 */
	private static final long serialVersionUID = 2768869978733996165L;

	/**
	 * Required, and the root is strict, so reading fails if RESULT_CD is missing or if any element
	 * is left unmapped.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	@Element(name="RESULT_MSG")
	private String resultMessage;
	@Element(name="HM_RESULT_CD", required=false)
	@Path("HOME_RESULT")
	private String homeResultCode;
	@Element(name="HM_RESULT_MSG", required=false)
	@Path("HOME_RESULT")
	private String homeResultMessage;
	/**
	 * Has no initializer, so it is null rather than empty when the element is absent; comparisons
	 * must allow for that.
	 */
	@Element(name="POINT_YN", required=false)
	@Path("HOME_RESULT")
	private String pointYn;
	@Element(name="MESSAGE", required=false)
	@Path("HOME_RESULT")
	private String message;
	@Override
	public String toString() {
		return "IsReviewMovie [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + ", pointYn=" + pointYn + ", message="
				+ message + "]";
	}
	public String getHomeResultCode() {
		return homeResultCode;
	}
	public String getHomeResultMessage() {
		return homeResultMessage;
	}
	public String getMessage() {
		return message;
	}
	public String getPointYn() {
		return pointYn;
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
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPointYn(String pointYn) {
		this.pointYn = pointYn;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	
}
