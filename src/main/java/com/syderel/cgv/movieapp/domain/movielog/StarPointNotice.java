package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * Notice shown around a rating. A SELECT notice offers to open its redirect URL; a GENERAL one is
 * only read.
 */
public class StarPointNotice extends CGVMovieAppModel {

	private static final long serialVersionUID = -5032335004772416418L;

	private StarPointNoticeType type = StarPointNoticeType.GENERAL;
	private String redirectUrl;
	private String message;

	public StarPointNoticeType getType() {
		return type;
	}

	public void setType(StarPointNoticeType type) {
		this.type = type;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The codes are the server's POPUP_TYPE values.
	 */
	public enum StarPointNoticeType {
		GENERAL("01"),
		SELECT("02");

		private final String type;

		StarPointNoticeType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}
}
