/*
 * Defines the showtime table: its name, its column names, and the CREATE statement that
 * DBOpenHelper runs on a fresh or upgraded database. Every column except the autoincrement _ID
 * inherited from BaseColumns is text and not null, so dates and times are kept as strings. Rows
 * are inserted in batches from ListTimeData values and looked up by theater_cd.
 */
package com.syderel.cgv.movieapp.widget.database;

import android.provider.BaseColumns;

public class ListTimeDatabases {
	/**
	 * The same constants serve as ContentValues keys in DBOpenHelper, so a renamed column changes
	 * both the inserts and the CREATE text at once.
	 */
	public static final class CreateDB implements BaseColumns{
		public static final String RECORD_ID = "record_id";
		public static final String THEATER_CD = "theater_cd";
		public static final String THEATER_NM = "theater_nm";
		public static final String MOVIE_CD = "movie_cd";
		public static final String MOVIE_NM_KOR = "movie_nm_kor";
		public static final String MOVIE_RATING_CD = "movie_rating_cd";
		public static final String MOVIE_RATING_NM = "movie_rating_nm";
		public static final String SCREEN_CD = "screen_cd";
		public static final String SCREEN_NM = "screen_nm";
		public static final String PLAY_YMD = "play_ymd";
		public static final String PLAY_START_TM = "play_start_tm";
		public static final String PLAY_END_TM = "play_end_tm";
		public static final String PLAY_NUM = "play_num";
		public static final String _TABLENAME = "ListTimeDatabases";
		   
		public static final String _CREATE =
		    "create table "+_TABLENAME+"("
		    +_ID+" integer primary key autoincrement, "
		    +RECORD_ID+" text not null , "
		    +THEATER_CD+" text not null , "
		    +THEATER_NM+" text not null , "
		    +MOVIE_CD+" text not null , "
		    +MOVIE_NM_KOR+" text not null , "
		    +MOVIE_RATING_CD+" text not null , "
		    +MOVIE_RATING_NM+" text not null , "
		    +SCREEN_CD+" text not null , "
		    +SCREEN_NM+" text not null , "
		    +PLAY_YMD+" text not null , "
		    +PLAY_START_TM+" text not null , "
		    +PLAY_END_TM+" text not null , "
		    +PLAY_NUM+" text not null "
		    +");";
		    }
}
