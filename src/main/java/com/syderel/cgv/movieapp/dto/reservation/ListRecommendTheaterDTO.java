/*
 * Holds the theater recommendation codes that the Simple XML framework reads from a
 * RECOMMEND_THEATER_LIST element. Each field maps to a child element marked not required, so an
 * absent element leaves that field null. With strict set to false, unknown elements are skipped
 * instead of failing the read. The rest of the class is plain getters, setters and a multi-line
 * toString.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RECOMMEND_THEATER_LIST", strict = false)
public class ListRecommendTheaterDTO implements Serializable   {

    /**
     * A fixed id keeps Java serialization compatible as long as the field layout stays the same.
     */
    private static final long serialVersionUID = -3371400118000191053L;

	@Element(name = "RECENT_VISIT_THEATER_CDS", required = false)
	private String recentVisitTheaterCD; //최근방문영화관코드

	@Element(name = "FREQUENT_THEATER_CDS", required = false)
	private String favoriteTheaterCD; //즐겨찾는 영화관코드

	@Element(name = "EVENT_THEATER_CDS", required = false)
	private String eventTheaterCD; //이벤트 영화관 코드

	/**
	 * Read as a raw string from DISPLAY_ORDER_COUNT. Any splitting or parsing is left to the
	 * caller.
	 */
	@Element(name = "DISPLAY_ORDER_COUNT", required = false)
	private String displayOrderAndCnt;


	/**
	 * Prints all four raw values, each on its own line after the first, for logging.
	 */
	@Override
	public String toString() {
		return "ListRecommendTheater [recentVisitTheaterCD=" + recentVisitTheaterCD + ", \n favoriteTheaterCD=" + favoriteTheaterCD
				+ ", \n eventTheaterCD=" + eventTheaterCD + ", \n displayOrderAndCnt=" + displayOrderAndCnt + "]";
	}
	public String getDisplayOrderAndCnt() {
		return displayOrderAndCnt;
	}


	public String getEventTheaterCD() {
		return eventTheaterCD;
	}


	public String getFavoriteTheaterCD() {
		return favoriteTheaterCD;
	}


	public String getRecentVisitTheaterCD() {
		return recentVisitTheaterCD;
	}


	public void setDisplayOrderAndCnt(String displayOrderAndCnt) {
		this.displayOrderAndCnt = displayOrderAndCnt;
	}


	public void setEventTheaterCD(String eventTheaterCD) {
		this.eventTheaterCD = eventTheaterCD;
	}


	public void setFavoriteTheaterCD(String favoriteTheaterCD) {
		this.favoriteTheaterCD = favoriteTheaterCD;
	}


	public void setRecentVisitTheaterCD(String recentVisitTheaterCD) {
		this.recentVisitTheaterCD = recentVisitTheaterCD;
	}


}
