/*
 * Maps a PERSONAL_BANNER element to two optional strings and a list of PERSONAL entries, each
 * parsed into a PersonalBannerInfoDTO. Unknown children are ignored, and missing strings stay
 * null.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PERSONAL_BANNER", strict = false)
public class PersonalBannerDTO implements Serializable {
	@Element(name = "LOAD_URL", required = false)
	private String loadUrl;	
	
	@Element(name = "BANNER_INTERVAL", required = false)
	private String bannerInterval;					    	   
    
	/**
	 * inline=true means the PERSONAL elements sit directly under PERSONAL_BANNER with no wrapping
	 * list element. The initializer gives a new instance an empty list rather than null.
	 */
	@ElementList(inline = true, name = "PERSONAL", required = false)
	private List<PersonalBannerInfoDTO> bannerList = new ArrayList<PersonalBannerInfoDTO>();	
	
    
	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	public String getBannerInterval() {
		return bannerInterval;
	}

	public void setBannerInterval(String bannerInterval) {
		this.bannerInterval = bannerInterval;
	}

	public List<PersonalBannerInfoDTO> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<PersonalBannerInfoDTO> bannerList) {
		this.bannerList = bannerList;
	}
}
