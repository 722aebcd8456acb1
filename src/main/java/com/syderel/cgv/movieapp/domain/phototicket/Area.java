package com.syderel.cgv.movieapp.domain.phototicket;

import java.util.ArrayList;
import java.util.List;

/**
 * 포토티켓 지역. Holds the theaters of one area; the list starts empty.
 */
public class Area {

	private String code;
	private String name;
	private List<Theater> theaters = new ArrayList<Theater>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Theater> getTheaters() {
		return theaters;
	}
}
