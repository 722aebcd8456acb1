/*
 * Simple XML binding for a GOOD_REVIEWER_UNIT element that wraps one optional GOOD_REVIEWER entry
 * bound as MainUnitGoodReviewerDTO; unmapped children are skipped.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "GOOD_REVIEWER_UNIT", strict = false)
public class GoodReviewerDTO implements Serializable {

	@Element( 
		name = "GOOD_REVIEWER",
		type = MainUnitGoodReviewerDTO.class,
		required = false
	)
	private MainUnitGoodReviewerDTO mainUnitGoodReviewerDTO;

	public MainUnitGoodReviewerDTO getMainUnitGoodReviewerDTO() {
		return mainUnitGoodReviewerDTO;
	}

	public void setMainUnitGoodReviewerDTO(
			MainUnitGoodReviewerDTO mainUnitGoodReviewerDTO) {
		this.mainUnitGoodReviewerDTO = mainUnitGoodReviewerDTO;
	}

	@Override
	public String toString() {
		// Prints "null" for the nested part when GOOD_REVIEWER was absent, otherwise that object's
		// own toString text.
		return "GoodReviewerDTO [mainUnitGoodReviewerDTO="
				+ mainUnitGoodReviewerDTO + "]";
	}

}
