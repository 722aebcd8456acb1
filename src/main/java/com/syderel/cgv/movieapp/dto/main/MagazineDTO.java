/*
 * Simple XML binding for a MAGAZINE element: a load URL, a list link and the magazine entries, all
 * optional, with unmapped children skipped.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(
	name = "MAGAZINE", strict = false
)
public class MagazineDTO implements Serializable {

	@Element(
		name = "LOAD_URL", required = false
	)
	private String loadUrl;

	@Element(
		name = "LIST_LINK", required = false
	)
	private String listLink;

	/**
	 * Each MAGAZINE_INFO element sits directly under MAGAZINE, and the list starts as an empty
	 * ArrayList.
	 */
	@ElementList(
		name = "MAGAZINE_INFO", inline = true, required = false
	)
	private List<MagazineInfoDTO> magazineList = new ArrayList<MagazineInfoDTO>();

	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	public String getListLink() {
		return listLink;
	}

	public void setListLink(String listLink) {
		this.listLink = listLink;
	}

	/**
	 * Returns the stored list itself rather than a copy.
	 */
	public List<MagazineInfoDTO> getMagazineList() {
		return magazineList;
	}

	public void setMagazineList(List<MagazineInfoDTO> magazineList) {
		this.magazineList = magazineList;
	}

}
