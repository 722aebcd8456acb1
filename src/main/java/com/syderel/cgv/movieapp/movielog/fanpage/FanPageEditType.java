/*
 * Lists the four comment edit kinds, each with an action code and an image upload code, and finds
 * a kind by its action code.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

public enum FanPageEditType {
	REAL_VIEW_COMMENTS("REAL_EDIT", "03"), REAL_VIEW_COMMENTS_REPLY("01", "04"), MOVIE_NEWS_REPLY("CI", "05"), MOVIE_NEWS_REPLY_REPLY(
			"RI", "06");

	public final String actionType;
	public final String imageUploadType;

	private FanPageEditType(String actionType, String imageUploadType) {
		this.actionType = actionType;
		this.imageUploadType = imageUploadType;
	}

	/**
	 * Searches linearly by action code; an unknown or null code throws IllegalArgumentException
	 * instead of returning null.
	 */
	public static FanPageEditType from(String actionType) {
		FanPageEditType[] ops = values();
		FanPageEditType result = null;
		for (FanPageEditType op : ops) {
			if (op.actionType.equals(actionType)) {
				result = op;
				break;
			}
		}
		if (result == null) {
			throw new IllegalArgumentException(actionType + " not found!!!");
		}
		return result;
	}

}
