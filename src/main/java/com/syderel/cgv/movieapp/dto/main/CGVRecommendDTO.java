/*
 * Simple XML binding for a CGV_RECOMMEND element: a load URL, unit title, user group and the
 * recommendation entries. All fields are optional, and strict = false skips unmapped children.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(
	name = "CGV_RECOMMEND", strict = false
)
public class CGVRecommendDTO implements Serializable {

	@Element(
		name = "LOAD_URL", required = false
	)
	private String loadUrl;

	// <UNIT_TITLE>맞춤형추천</UNIT_TITLE>
	@Element(
		name = "UNIT_TITLE", required = false
	)
	private String unitTitle;

	// <UserGroup>비회원</UserGroup>
	@Element(
		name = "UserGroup", required = false
	)
	private String userGroup;

	/**
	 * inline = true means each RECOMMEND_INFO element sits directly under CGV_RECOMMEND with no
	 * wrapper; the list starts empty.
	 */
	@ElementList(
		name = "RECOMMEND_INFO", inline = true, required = false
	)
	private List<RecommendInfoDTO> recommendList = new ArrayList<RecommendInfoDTO>();

	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	public String getUnitTitle() {
		return unitTitle;
	}

	public void setUnitTitle(String unitTitle) {
		this.unitTitle = unitTitle;
	}

	public List<RecommendInfoDTO> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<RecommendInfoDTO> recommendList) {
		this.recommendList = recommendList;
	}

	/**
	 * Bound from an element named UserGroup in mixed case; XML names are case-sensitive, so
	 * USERGROUP would not fill it.
	 */
	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

}
