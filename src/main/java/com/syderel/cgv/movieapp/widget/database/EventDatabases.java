/*
 * Holds the event table's name, column names and CREATE statement, which DBOpenHelper uses to
 * create, fill, read and clear event rows keyed by theater; every column except _ID is declared
 * not null.
 */
package com.syderel.cgv.movieapp.widget.database;

import android.provider.BaseColumns;

public class EventDatabases {
	public static final class CreateDB implements BaseColumns{
		public static final String THEATER_CD = "theater_cd";
		public static final String EVENT_SEQ = "event_seq";
		public static final String TITLE = "title";
		public static final String LINK_URL = "link_url";
		public static final String _TABLENAME = "EventDatabases";

		public static final String _CREATE =
		    "create table "+_TABLENAME+"("
		    +_ID+" integer primary key autoincrement, "
		    +THEATER_CD+" text not null , "
		    +EVENT_SEQ+" text not null , "
		    +TITLE+" text not null , "
		    +LINK_URL+" text not null "
		    +");";
		    }
}
