/*
 * Maps the XML reply of the customer movie pass card lookup, read with Simple XML, into result
 * codes, card and ticket counts and a list of cards. RESULT_CD and RESULT_MSG under the RESULT
 * root are required; all other values live under BUYMOVIE_RESULT or BUYMOVIE_RESULT/SMS_RESULT and
 * are optional. Each MOVIEPASSCARD element under SMS_RESULT becomes one MoviePassCardDto in the
 * list.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * <pre>
 * 고객 무비패스 카드 정보 조회  DTO Class
 */

@Root(name = "RESULT")
public class GetMoviePassCardTotal implements Serializable {
	/**
	 * A fixed ID keeps serialized instances compatible across builds; change it only when the
	 * serialized form must break.
	 */
	private static final long serialVersionUID = -5896674519858194851L;
	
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
	 * Inline list: the MOVIEPASSCARD elements sit directly inside SMS_RESULT with no wrapper
	 * element. The field starts as an empty ArrayList, so the getter returns a non-null list
	 * unless the setter is given null.
	 */
	@ElementList(inline = true, name = "MOVIEPASSCARD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private List<MoviePassCardDto> moviePassCardList = new ArrayList<MoviePassCardDto>();

	@Override
	public String toString() {
		// The card list prints through each MoviePassCardDto's own toString, so the detail shown
		// per card depends on that class.
		return "GetMoviePassCardTotal [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode=" + buymovieResultCode + ", \n buymovieResultMessage="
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
	 * CNT and TOTAL_CNT are separate strings from the server; nothing here checks CNT against the
	 * number of parsed list entries.
	 */
	public String getCardCount() {
		return cardCount;
	}

	/**
	 * Returns the field itself, not a copy, so a caller that adds or removes entries changes this
	 * object.
	 */
	public List<MoviePassCardDto> getMoviePassCardList() {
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

	/**
	 * The TOTAL_CNT value as sent; null when the element is absent, so parse with that in mind.
	 */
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
	 * Replaces the list reference outright; passing null makes getMoviePassCardList return null
	 * afterwards.
	 */
	public void setMoviePassCardList(List<MoviePassCardDto> moviePassCardList) {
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
