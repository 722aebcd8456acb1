/*
 * Maps the XML reply of the movie pass usable-ticket lookup, read with Simple XML, into result
 * codes, counts and a list of usable cards. RESULT_CD and RESULT_MSG are required; the nested
 * BUYMOVIE_RESULT and BUYMOVIE_RESULT/SMS_RESULT values are optional and stay null when missing.
 * The layout matches the total-card reply, but each MOVIEPASSCARD element becomes a
 * UsableMoviePassCardDto, and the class declares no @Root annotation.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;

/**
 * <pre>
 * 고객 무비패스 결제 가능 티켓 수 조회  DTO Class
 */
public class GetMoviePassCardUseable implements Serializable {
	/**
	 * A fixed ID keeps serialized instances compatible across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -5373356484418767598L;

	/**
	 * 결과 코드
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	/**
	 * 결과 메시지
	 */
	@Element(name = "RESULT_MSG")
	private String resultMessage;

	/**
	 * 시네마서비스 응답 코드
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	/**
	 * 시네마서비스 응답 메시지
	 */
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * 결제서버 응답 코드
	 */
	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	/**
	 * 결제서버 응답 메시지
	 */
	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * 보유한 무비패스 카드 수
	 */
	@Element(name = "CNT", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String cardCount;
	
	/**
	 * 보유한 무비패스 티켓 수
	 */
	@Element(name = "TOTAL_CNT", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String ticketTotalCount;
	
	/**
	 * Inline list of MOVIEPASSCARD elements found directly under SMS_RESULT; it starts as an empty
	 * ArrayList, so the getter returns a non-null list unless null is set.
	 */
	@ElementList(inline = true, name = "MOVIEPASSCARD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private List<UsableMoviePassCardDto> moviePassCardList = new ArrayList<UsableMoviePassCardDto>();

	@Override
	public String toString() {
		// Card entries print through UsableMoviePassCardDto's own toString; null scalar fields
		// print as the text null.
		return "GetMoviePassCardUseable [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode=" + buymovieResultCode + ", \n buymovieResultMessage="
				+ buymovieResultMessage + ", \n smsResultCode=" + smsResultCode + ", \n smsResultMessage=" + smsResultMessage + ", \n cardCount=" + cardCount + ", \n ticketTotalCount=" + ticketTotalCount
				+ ", \n moviePassCardList=" + moviePassCardList + "]";
	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	/**
	 * CNT arrives as text and is not checked against the list size here.
	 */
	public String getCardCount() {
		return cardCount;
	}

	/**
	 * Returns the live list, not a copy, so caller changes alter this object's contents.
	 */
	public List<UsableMoviePassCardDto> getMoviePassCardList() {
		return moviePassCardList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSmsResultCode() {
		return smsResultCode;
	}

	public String getSmsResultMessage() {
		return smsResultMessage;
	}

	public String getTicketTotalCount() {
		return ticketTotalCount;
	}

	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	public void setCardCount(String cardCount) {
		this.cardCount = cardCount;
	}

	/**
	 * Replaces the list reference; a null argument makes the getter return null afterwards.
	 */
	public void setMoviePassCardList(List<UsableMoviePassCardDto> moviePassCardList) {
		this.moviePassCardList = moviePassCardList;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}

	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}

	public void setTicketTotalCount(String ticketTotalCount) {
		this.ticketTotalCount = ticketTotalCount;
	}
}
