/*
 * Holds the action strings the app uses to broadcast changes: profile, greeting message, ticket
 * and movie-log counts, a movie list update and app finish. A sender and a receiver must use the
 * same constant for the broadcast to match.
 */
package com.syderel.cgv.movieapp.env;

public class ServiceEnv {
	
	// Broadcasting 설정
	public static final String ACTION_CHANGED_PROFILE = "com.syderel.cgv.movieapp.CHANGED_PROFILE";
	public static final String ACTION_CHANGED_GREETING_MESSAGE = "com.syderel.cgv.movieapp.CHANGED_GREETING_MESSAGE";
	public static final String ACTION_CHANGED_TICKET_COUNT = "com.syderel.cgv.movieapp.TICKET_COUNT";
	public static final String ACTION_CHANGED_MOVIELOG_COUNT = "com.syderel.cgv.movieapp.MOVIELOG_COUNT";
	public static final String ACTION_UPDATE_MOVIE_LIST = "com.syderel.cgv.movieapp.UPDATE_MOVIE_LIST";
	public static final String BROADCAST_MESSAGE_APP_FINISH = "com.syderel.cgv.movieapp.APP_FINISH";
	
}
