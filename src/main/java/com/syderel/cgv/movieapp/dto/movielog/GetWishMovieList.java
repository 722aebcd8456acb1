/*
 * Holds a wish-list XML result, filled by the Simple XML framework from a RESULT root. The
 * top-level code and message are required. The home-level code, message, counters and list entries
 * sit under a nested HOME_RESULT element and may be absent. Every value is a plain String, so
 * callers must parse the counts.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 영화 위시리스트 DTO
 * 
 *
 */
@Root(name="RESULT")
public class GetWishMovieList implements Serializable {

	/**
	 * Kept fixed so that earlier serialized instances still load; changing it makes them fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4872422137374094653L;
	
	/**
	 * Required, so a response without RESULT_CD fails to read. The root is strict, so a response
	 * with any element this class does not map also fails.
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
	 * Starts as an empty string, so a missing element yields "" rather than null; totalCount and
	 * pageCount below behave the same way.
	 */
	@Element(name="reqSeq", required=false)
	@Path("HOME_RESULT")
	private String requestSeq="";
	@Element(name="totalItemCnt", required=false)
	@Path("HOME_RESULT")
	private String totalCount="";
	@Element(name="WishListCnt", required=false)
	@Path("HOME_RESULT")
	private String pageCount="";
	
	/**
	 * Inline, so entries appear as repeated elements directly inside HOME_RESULT with no wrapper;
	 * when none appear, the empty ArrayList remains.
	 */
	@ElementList(name="WishList", inline=true, required=false)
	@Path("HOME_RESULT")
	private List<WishMovieList> wishList = new ArrayList<>();

	@Override
	public String toString() {
		return "GetWishMovieList [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + ", requestSeq=" + requestSeq
				+ ", totalCount=" + totalCount + ", pageCount=" + pageCount + ", wishList=" + wishList + "]";
	}

	public String getHomeResultCode() {
		return homeResultCode;
	}

	public String getHomeResultMessage() {
		return homeResultMessage;
	}

	public String getPageCount() {
		return pageCount;
	}

	public String getRequestSeq() {
		return requestSeq;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getTotalCount() {
		return totalCount;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's edits change this object.
	 */
	public List<WishMovieList> getWishList() {
		return wishList;
	}

	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}

	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setRequestSeq(String requestSeq) {
		this.requestSeq = requestSeq;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setWishList(List<WishMovieList> wishList) {
		this.wishList = wishList;
	}


	
		
}
