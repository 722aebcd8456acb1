/*
 * Maps the XML reply that lists the theaters open for booking, grouped as special, by area and
 * recommended, together with the server conditions and the current date.
 * GetScheduleTheaterListDTOConverter consumes it and parses the delimited text inside the nested
 * list DTOs into domain theaters.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name="RESULT",strict=false)
public class GetScheduleTheaterList implements Serializable{
	private static final long serialVersionUID = 2977303679063420222L;

	@Element(name="RESULT_CD")
	private String resultCode;
	
	/**
	 * Unlike RESULT_CD, the message is optional here, so a reply without it still parses and
	 * leaves the message null.
	 */
	@Element(name="RESULT_MSG",required=false)
	private String resultMessage;

	@Path("BUYMOVIE_RESULT")
	@Element(name="SERVER_CONDITIONS",required=false)
	private ServerConditionsDTO serverConditions;
	
	@Element(name="TODAY_DATE",required=false)
	private String today;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name="SPECIAL_THEATER_LIST",required=false)
	private ListTheaterSpecialDTO theaterSpecial;
	
	/**
	 * The area list feeds both the area filters and the area theater group in the converter. When
	 * it is absent this field stays null, the areas come out empty and the area group is never
	 * set.
	 */
	@Path("BUYMOVIE_RESULT")
	@Element(name="AREA_THEATER_LIST",required=false)
	private ListTheaterAreaDTO theaterArea;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name="RECOMMEND_THEATER_LIST",required=false)
	private ListRecommendTheaterDTO listRecommendTheaterDTO;

	public ListRecommendTheaterDTO getListRecommendTheaterDTO() {
		return listRecommendTheaterDTO;
	}
	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public ServerConditionsDTO getServerConditions() {
		return serverConditions;
	}
	public ListTheaterAreaDTO getTheaterAreaDTO() {
		return theaterArea;
	}
	public ListTheaterSpecialDTO getTheaterSpecialDTO() {
		return theaterSpecial;
	}
	public String getToday() {
		return today;
	}
	public void setListRecommendTheaterDTO(
			ListRecommendTheaterDTO listRecommendTheaterDTO) {
		this.listRecommendTheaterDTO = listRecommendTheaterDTO;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setServerConditions(ServerConditionsDTO serverConditions) {
		this.serverConditions = serverConditions;
	}

	public void setTheaterAreaDTO(ListTheaterAreaDTO theaterArea) {
		this.theaterArea = theaterArea;
	}

	public void setTheaterSpecialDTO(ListTheaterSpecialDTO  theaterSpecialList) {
		this.theaterSpecial = theaterSpecialList;
	}

	public void setToday(String today) {
		this.today = today;
	}
}
