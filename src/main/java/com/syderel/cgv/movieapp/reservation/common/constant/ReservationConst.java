/*
 * Shared string constants for the reservation screens: REQUEST_TYPE parameter values, keys
 * prefixed BUNDLE_KEY, broadcast names prefixed BROADCAST, and one special-theater flag name. It
 * also holds two default time values and a sort-type enum. Each string constant is public static
 * final, so callers compare against these fields rather than retyping the literals.
 */
package com.syderel.cgv.movieapp.reservation.common.constant;

public class ReservationConst {
	// REQUEST_TYPE은 MOVIE,THEATER
	public static final String  API_PARAM_REQUEST_TYPE_MOVIE = "MOVIE";
	public static final String  API_PARAM_REQUEST_TYPE_THEATER = "THEATER";

	public static final String BUNDLE_KEY_WEB_URL = "WEB_URL";
	public static final String BUNDLE_KEY_TITLE = "TITLE";
	public static final String BUNDLE_KEY_PLAY_YMD = "PLAY_YMD";
	/**
	 * The key string is PLAY_END_YMD, the end counterpart of PLAY_START_YMD below, even though the
	 * constant name spells EMD.
	 */
	public static final String BUNDLE_KEY_EMD_YMD = "PLAY_END_YMD";
	public static final String BUNDLE_KEY_START_YMD = "PLAY_START_YMD";
	public static final String BUNDLE_KEY_GROUP_CODE = "GROUP_CODE";
	public static final String BUNDLE_KEY_IS_FROM_OTHERS= "FROM_OTHERS";
	public static final String BUNDLE_KEY_FROM_MAIN= "FROM_MAIN";
	public static final String BUNDLE_KEY_FROM_TYPE= "FROM_TYPE";
	public static final String BUNDLE_KEY_MAX_COUNT = "MAX_COUNT";
	/**
	 * The key string MOVIE_ATTR does not match the constant name, so look up by the constant, not
	 * by its name.
	 */
	public static final String BUNDLE_KEY_SELECTED_ATTR ="MOVIE_ATTR";
	public static final String BUNDLE_KEY_NOTICE_ONE = "NOTICE_ONE";
	public static final String BUNDLE_KEY_NOTICE_TWO= "NOTICE_TWO";
	public static final String BUNDLE_KEY_MOVIE_SCHEDULE_THEATER_CODE = "MOVIE_SCHEDULE_THEATER_CODE";
	public static final String BUNDLE_KEY_THEATER_CODE = "THEATER_CODE";
	public static final String BUNDLE_KEY_SELECT_TAB_POSITION = "TAB_POSITION";
	
	public static final String BROADCAST_TYPE ="BROADCAST_TYPE";
	public static final String BROADCAST_SELECTED_THEATER_COMPLETED ="SELECTED_THEATER_COMPLETED";
	public static final String BROADCAST_SELECTED_SPECIAL_THEATER_COMPLETED ="SELECTED_SPECIAL_THEATER_COMPLETED";
	public static final String BROADCAST_SELECTED_THEATER ="SELECTED_THEATER";
	public static final String BROADCAST_STICKY_VISIBLE = "STICKY_VISIBLE";
	/**
	 * Unlike most constants here, the sticky scroll and favourite constants carry shorter strings
	 * than their names, e.g. SCROLL_UP and FAVOURITE_MOVIE.
	 */
	public static final String BROADCAST_STICKY_SCROLL_UP ="SCROLL_UP";
	public static final String BROADCAST_STICKY_SCROLL_DOWN ="SCROLL_DOWN";
	public static final String BROADCAST_FAVOURITE_THEATER_FROM_THEATER="FAVOURITE_THEATER";
	public static final String BROADCAST_FAVOURITE_THEATER_FROM_MOVIE="FAVOURITE_MOVIE";
	public static final String BROADCAST_FAST_COMPARE_DISMISS="FAST_COMPARE_DISMISS";
	public static final String BROADCAST_SELECTED_SEAT_THEATER_SCHEDULE = "SELECTED_SEAT_THEATER_SCHEDULE";
	public static final String BROADCAST_SELECTED_SEAT_MOVIE_SCHEDULE="SELECTED_SEAT_MOVIE_SCHEDULE";
	public static final String BROADCAST_COMPARATIVE_RESERVATION="COMPARATIVE_RESERVATION";
	public static final String IS_SPECIAL_THEATER_SELECTED = "IS_SPECIAL_THEATER_SELECTED";

	

	/**
	 * These two are not final, so any assignment anywhere changes the value every reader sees; as
	 * set, the span from 6.0 to 30.0 is 24.0.
	 */
	public static double DEFAULT_START_TIME = 6.0d;
	public static double DEFAULT_END_TIME = 30.0d;

	/**
	 * getName returns the short string, not the enum name: SORT_TYPE_TIME.name() gives
	 * SORT_TYPE_TIME, while getName() and the field give TIME.
	 */
	public enum SORT_TYPE {
		SORT_TYPE_TIME("TIME"), SORT_TYPE_THEATER("THEATER"), SORT_TYPE_MOVIE("MOVIE");

		public final String name;

		private SORT_TYPE(String name){
			this.name = name;
		}
		public String getName(){
			return name;
		}
	}
}
