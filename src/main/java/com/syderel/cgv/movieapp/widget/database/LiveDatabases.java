/*
 * Defines the movie chart table, named MovieChart rather than after this class, which DBOpenHelper
 * fills and reads. Each row holds one movie's details, a PART label that splits chart and new
 * lists, the poster URL plus the downloaded image bytes, and three numbered groups of comment
 * columns, one group per comment slot. Apart from _ID, Poster_Img is the only column allowed to be
 * null.
 */
package com.syderel.cgv.movieapp.widget.database;

import android.provider.BaseColumns;

public class LiveDatabases {
	public static final class CreateDB implements BaseColumns{
		/**
		 * PART is the filter key for getAllLiveMovieList, where the values chart and new each set
		 * a row limit.
		 */
		public static final String PART = "PART";
		public static final String RECORD_ID = "RECORD_ID";
		public static final String MOVIE_IDX = "Movie_Idx";
		public static final String NAME = "NAME";
		
		public static final String OPENDATE = "OpenDate";
		public static final String PER = "Per";
		public static final String STARPOINT = "StarPoint";
		public static final String RATING_CD = "Rating_Cd";
		public static final String POSTER = "Poster";
		
		public static final String POSTER_IMG = "Poster_Img";
		public static final String MOVIEDETAIL_URL = "MovieDetail_Url";
		public static final String VIEWDATE = "ViewDate";
		
		/**
		 * These three slots must stay in step with the three groups that DBOpenHelper writes and
		 * selects; adding a slot needs a group here, in both of those methods, and a higher
		 * DATABASE_VERSION so existing tables are rebuilt.
		 */
		public static final String COMMENT_IDX1 = "Comment_Idx1";
		public static final String COMMENT_TYPECODE1 = "Comment_TypeCode1";
		public static final String STARTPOINT1 = "StarPoint1";
		public static final String COMMENTTEXT1 = "CommentText1";
		public static final String USERID1 = "UserID1";
		
		public static final String COMMENT_IDX2 = "Comment_Idx2";
		public static final String COMMENT_TYPECODE2 = "Comment_TypeCode2";
		public static final String STARTPOINT2 = "StarPoint2";
		public static final String COMMENTTEXT2 = "CommentText2";
		public static final String USERID2 = "UserID2";

		public static final String COMMENT_IDX3 = "Comment_Idx3";
		public static final String COMMENT_TYPECODE3 = "Comment_TypeCode3";
		public static final String STARTPOINT3 = "StarPoint3";
		public static final String COMMENTTEXT3 = "CommentText3";
		public static final String USERID3 = "UserID3";
		
		public static final String _TABLENAME = "MovieChart";
		/**
		 * Built from the constants above, so a changed constant reaches an existing table only
		 * when an upgrade drops and recreates it.
		 */
		public static final String _CREATE =
		    "create table "+_TABLENAME+"("
		    +_ID+" integer primary key autoincrement, "
		    +PART+" text not null , "
		    +RECORD_ID+" text not null , "
		    +MOVIE_IDX+" text not null , "
		    +NAME+" text not null , "
		    +
		    OPENDATE+" text not null ,"+
		    PER+" text not null ,"+
		    STARPOINT+" text not null ,"+
		    RATING_CD+" ttext not null ,"+
		    POSTER+" text not null ,"+
		    
		    POSTER_IMG+" blob ,"+
		    MOVIEDETAIL_URL+" text not null ,"+
		    VIEWDATE+" text not null ,"+
		    
		    
		    COMMENT_IDX1+" text not null ,"+
		    COMMENT_TYPECODE1+" text not null ,"+
		    STARTPOINT1+" text not null ,"+
		    COMMENTTEXT1+" text not null ,"+
		    USERID1+" text not null ,"+
		    
		    COMMENT_IDX2+" text not null ,"+
		    COMMENT_TYPECODE2+" text not null ,"+
		    STARTPOINT2+" text not null ,"+
		    COMMENTTEXT2+" text not null ,"+
		    USERID2+" text not null ,"+
		    
		    COMMENT_IDX3+" text not null ,"+
		    COMMENT_TYPECODE3+" text not null ,"+
		    STARTPOINT3+" text not null ,"+
		    COMMENTTEXT3+" text not null ,"+
		    USERID3+" text not null "+
		    ");";
		    }
}
