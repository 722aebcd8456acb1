/*
 * Copies a star-point popup's type, URL and message onto a notice, turning the popup's type string
 * into the matching notice-type constant.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.domain.movielog.StarPointNotice.StarPointNoticeType;
import com.syderel.cgv.movieapp.dto.movielog.StarPointPopUp;

public class StarPointNoticeConverter {
	
	public static void convert(StarPointPopUp source, StarPointNotice target) {
		target.setType(getNoticeType(source.getPopupType()));
		target.setRedirectUrl(source.getPopupUrl());
		target.setMessage(source.getPopupMessage());
	}
	
	private static StarPointNoticeType getNoticeType(String popupType) {
		for (StarPointNoticeType type : StarPointNoticeType.values()) {
			if (type.getType().equals(popupType))
				return type;
		}
		
		// A popupType that matches no constant's type string, such as an unknown or null value,
		// falls back to GENERAL.
		return StarPointNoticeType.GENERAL;
	}
	
}
