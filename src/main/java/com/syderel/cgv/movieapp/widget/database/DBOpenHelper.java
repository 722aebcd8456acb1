/*
 * Caches widget data in a local SQLite database: a showtime table and an event table per theater,
 * plus a movie chart table whose rows carry a downloaded poster image and up to three comments.
 * open() builds the helper, which creates or rebuilds the three tables. It stores the writable
 * database in the static mDB that every other method uses, so open() must come before them and
 * close() ends their use. Insert methods write whole lists in one transaction, query methods
 * return cursors, and delete methods clear whole tables.
 */
package com.syderel.cgv.movieapp.widget.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.live.parser.CommentData;
import com.syderel.cgv.movieapp.widget.live.parser.MovieData;
import com.syderel.cgv.movieapp.widget.today.parser.EventData;
import com.syderel.cgv.movieapp.widget.today.parser.ListTimeData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;

public class DBOpenHelper {
	/**
	 * Static, so every instance shares whichever database was opened last; each open() call
	 * replaces it.
	 */
	public static SQLiteDatabase mDB;
	private DatabaseHelper mDBHelper;
	/**
	 * Also the lock object: every public method synchronizes on it, so calls through instances
	 * built with the same Context object run one at a time, while instances with different Context
	 * objects do not exclude each other.
	 */
	private Context mContext;

	private static final String DATABASE_NAME = "Widget.db";
	/**
	 * Raising this number makes DatabaseHelper.onUpgrade drop and recreate all three tables on
	 * existing installs, discarding any cached rows.
	 */
	private static final int DATABASE_VERSION = 4;

	private static final String TAG = "DBOpenHelper";
	
	public DBOpenHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * Builds a new helper on each call and opens the file for writing. This runs onCreate on first
	 * use, or onUpgrade when the stored version is older. Returns this so that calls can chain.
	 */
	public DBOpenHelper open() throws SQLException{
		synchronized (mContext) {
			CJLog.d(TAG, "--------------------DBOpenHelper open()--------------------");
			
			mDBHelper = new DatabaseHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
			mDB = mDBHelper.getWritableDatabase();
			return this;
		}
	}
	
	/**
	 * Closes the shared mDB; later calls through any instance act on the closed database until
	 * open() runs again.
	 */
	public void close(){
		synchronized (mContext) {
			mDB.close();
		}
	}
	
	
	/**
	 * Writes the whole list in one transaction. If any step throws, the exception is printed and
	 * endTransaction rolls back every row of this batch, since setTransactionSuccessful was not
	 * reached. A row that breaks a not-null column does not throw here, because
	 * SQLiteDatabase.insert returns -1 instead, so only that row is lost.
	 */
	public void InsertColumnsTodayTheaterListTime(ArrayList<ListTimeData> List){
		synchronized (mContext) {
			try{
				mDB.beginTransaction();
				ListTimeData sItemListTimeData;
				ContentValues values;
	
				for(int i = 0; i < List.size(); i++){
					values = new ContentValues();
					sItemListTimeData = List.get(i);
					
					// A null entry leaves values empty, yet insert is still called for it below.
					if (sItemListTimeData != null) {
						values.put(ListTimeDatabases.CreateDB.RECORD_ID,	sItemListTimeData.getRecordId());
						values.put(ListTimeDatabases.CreateDB.THEATER_CD,	sItemListTimeData.getTheaterCd());
						values.put(ListTimeDatabases.CreateDB.THEATER_NM,	sItemListTimeData.getTheaterNm());
						values.put(ListTimeDatabases.CreateDB.MOVIE_CD,	sItemListTimeData.getMovieCd());
						values.put(ListTimeDatabases.CreateDB.MOVIE_NM_KOR,	sItemListTimeData.getMovieNmKor());
						values.put(ListTimeDatabases.CreateDB.MOVIE_RATING_CD,	sItemListTimeData.getMovieRatingCd());
						values.put(ListTimeDatabases.CreateDB.MOVIE_RATING_NM,	sItemListTimeData.getMovieRatingNm());
						values.put(ListTimeDatabases.CreateDB.SCREEN_CD,	sItemListTimeData.getScreenCd());
						values.put(ListTimeDatabases.CreateDB.SCREEN_NM,	sItemListTimeData.getScreenNm());
						values.put(ListTimeDatabases.CreateDB.PLAY_YMD,	sItemListTimeData.getPlayYmd());
						values.put(ListTimeDatabases.CreateDB.PLAY_START_TM,	sItemListTimeData.getPlayStartTm());
						values.put(ListTimeDatabases.CreateDB.PLAY_END_TM,	sItemListTimeData.getPlayEndTm());
						values.put(ListTimeDatabases.CreateDB.PLAY_NUM,	sItemListTimeData.getPlayNum());
					}
					mDB.insert(ListTimeDatabases.CreateDB._TABLENAME, null, values);
				}
				mDB.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();
			}finally {
				mDB.endTransaction();
			}
		}
	}
	
	/**
	 * Returns the showtimes for one theater, with the code bound as a parameter; String.valueOf
	 * turns a null code into the text "null". A non-empty cursor is already on its first row, an
	 * empty one stays before it, and the caller must close it.
	 */
	public Cursor getColumnsTodayListTime(String TheaterCd){
		synchronized (mContext) {
			Cursor c = mDB.rawQuery("select * from "+ListTimeDatabases.CreateDB._TABLENAME +" where theater_cd=?", new String[] { String.valueOf(TheaterCd) });
			
			if(null != c && c.getCount() != 0) {
				c.moveToFirst();
			}
			
			return c;
		}
	}
	
	/**
	 * Clears the event table as well, so both today tables are emptied together before being
	 * refilled.
	 */
	public void deleteAllTodayListTime(){
		synchronized (mContext) {
			mDB.delete(ListTimeDatabases.CreateDB._TABLENAME, null, null);
			mDB.delete(EventDatabases.CreateDB._TABLENAME, null, null);
		}
	}
	
	/**
	 * Unlike getColumnsTodayListTime, this cursor is returned unpositioned, before its first row.
	 */
	public Cursor getAllColumnsTodayListTime(){
		synchronized (mContext) {
			return mDB.query(ListTimeDatabases.CreateDB._TABLENAME, null, null, null, null, null, null);
		}
	}
	
	/**
	 * Same batching and rollback rules as InsertColumnsTodayTheaterListTime, except that
	 * beginTransaction sits outside the try.
	 */
	public void insertColumnsTodayEventList(ArrayList<EventData> List){
		synchronized (mContext) {
			mDB.beginTransaction();
			try{
				EventData sItemEventData;
				ContentValues values;
	
				for(int i = 0; i < List.size(); i++){
					values = new ContentValues();
					sItemEventData = List.get(i);
					
					if (sItemEventData != null) {
						values.put(EventDatabases.CreateDB.THEATER_CD,	sItemEventData.getTheaterCd());
						values.put(EventDatabases.CreateDB.EVENT_SEQ,	sItemEventData.getEventSeq());
						values.put(EventDatabases.CreateDB.TITLE,	sItemEventData.getTitle());
						values.put(EventDatabases.CreateDB.LINK_URL,	sItemEventData.getLinkUrl());
					}
					mDB.insert(EventDatabases.CreateDB._TABLENAME, null, values);
				}
				mDB.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();
			}finally {
				mDB.endTransaction();
			}
		}
	}
	
	public Cursor getAllColumnsTodayEvent(){
		synchronized (mContext) {
			return mDB.query(EventDatabases.CreateDB._TABLENAME, null, null, null, null, null, null);
		}
	}
	
	/**
	 * For each movie, downloads its poster before building the row, so network time is spent while
	 * holding the lock and the open transaction. Comments are flattened into three fixed column
	 * groups. A thrown exception rolls back the batch, as in the showtime insert.
	 */
	public void insertColumnsLiveMovieChart(ArrayList<MovieData> List){
		synchronized (mContext) {
			try{
				mDB.beginTransaction();
				MovieData sItemLiveMovieData;
				ContentValues values;
	
				for(int i = 0; i < List.size(); i++){
					values = new ContentValues();
					sItemLiveMovieData = List.get(i);
					
					if (sItemLiveMovieData != null) {
						ByteArrayBuffer Baf = getPosterImageFromWeb(sItemLiveMovieData.getPoster());
						
						// When the URL is empty or the download fails, Poster_Img stays unset,
						// which the nullable blob column accepts.
						if (Baf != null) {
							values.put(LiveDatabases.CreateDB.POSTER_IMG,	Baf.toByteArray());
							Baf.clear();
						} 
						
						int nCommentListSize = sItemLiveMovieData.getCommentListSize();
						
						ArrayList<CommentData> CommentList = new ArrayList<CommentData>();
						
						for ( int j = 0 ; j < nCommentListSize ; j++ ) {
							CommentList.add( sItemLiveMovieData.getCommentData(j) );
						}
					
						// 댓글 3개로 갯수 맞추기
						if ( CommentList.size() < 3 ) {
							// Pads the list with empty CommentData so that indexes 0 to 2 below
							// exist. For example, with one comment k runs 0, 1, 2 and adds three
							// entries, giving four, of which only the first three are stored.
							for ( int k = CommentList.size() - 1 ; k < 3 ; k++ ) {
								CommentList.add( new CommentData() );
							}
						}
							
						values.put(LiveDatabases.CreateDB.RECORD_ID,	sItemLiveMovieData.getRECORD_ID());
						values.put(LiveDatabases.CreateDB.PART,	sItemLiveMovieData.getPart());
						values.put(LiveDatabases.CreateDB.MOVIE_IDX,	sItemLiveMovieData.getMovieIdx());
						values.put(LiveDatabases.CreateDB.NAME,	sItemLiveMovieData.getName());
						values.put(LiveDatabases.CreateDB.OPENDATE,	sItemLiveMovieData.getOpenDate());
						values.put(LiveDatabases.CreateDB.PER,	sItemLiveMovieData.getPer());
						values.put(LiveDatabases.CreateDB.STARPOINT,	sItemLiveMovieData.getStarPoint());
						values.put(LiveDatabases.CreateDB.RATING_CD,	sItemLiveMovieData.getRatingCd());
						values.put(LiveDatabases.CreateDB.POSTER,	sItemLiveMovieData.getPoster());
						values.put(LiveDatabases.CreateDB.MOVIEDETAIL_URL,	sItemLiveMovieData.getMovieDetailUrl());
						values.put(LiveDatabases.CreateDB.VIEWDATE,	sItemLiveMovieData.getViewDate());
						
						// Each slot's five fields go to its numbered columns; a slot with no real
						// comment is filled from an empty CommentData.
						values.put(LiveDatabases.CreateDB.COMMENT_IDX1,	CommentList.get(0).getCommentIdx());
						values.put(LiveDatabases.CreateDB.COMMENT_TYPECODE1,	CommentList.get(0).getCommentTypeCode());
						values.put(LiveDatabases.CreateDB.STARTPOINT1,	CommentList.get(0).getStarPoint());
						values.put(LiveDatabases.CreateDB.COMMENTTEXT1,	CommentList.get(0).getCommentText());
						values.put(LiveDatabases.CreateDB.USERID1,	CommentList.get(0).getUserID());
						
						values.put(LiveDatabases.CreateDB.COMMENT_IDX2,	CommentList.get(1).getCommentIdx());
						values.put(LiveDatabases.CreateDB.COMMENT_TYPECODE2,	CommentList.get(1).getCommentTypeCode());
						values.put(LiveDatabases.CreateDB.STARTPOINT2,	CommentList.get(1).getStarPoint());
						values.put(LiveDatabases.CreateDB.COMMENTTEXT2,	CommentList.get(1).getCommentText());
						values.put(LiveDatabases.CreateDB.USERID2,	CommentList.get(1).getUserID());
						
						values.put(LiveDatabases.CreateDB.COMMENT_IDX3,	CommentList.get(2).getCommentIdx());
						values.put(LiveDatabases.CreateDB.COMMENT_TYPECODE3,	CommentList.get(2).getCommentTypeCode());
						values.put(LiveDatabases.CreateDB.STARTPOINT3,	CommentList.get(2).getStarPoint());
						values.put(LiveDatabases.CreateDB.COMMENTTEXT3,	CommentList.get(2).getCommentText());
						values.put(LiveDatabases.CreateDB.USERID3,	CommentList.get(2).getUserID());
					}
					mDB.insert(LiveDatabases.CreateDB._TABLENAME, null, values);
				}
				mDB.setTransactionSuccessful();
			}catch(Exception e) {
				e.printStackTrace();
			}finally {
				mDB.endTransaction();
			}
		}
	}
	
	/**
	 * Reads the whole response one byte at a time through a buffered stream into a growing buffer
	 * that starts at 500 bytes. Returns null without any network call for a null or empty URL, and
	 * returns null on any failure. Both streams are closed in finally either way.
	 */
	private ByteArrayBuffer getPosterImageFromWeb(String PosterUrl) {
		InputStream in = null;
		BufferedInputStream buf = null;
		ByteArrayBuffer baf = null;
		
		if ( null != PosterUrl && PosterUrl.length() > 0) {
			try {
				URL url = new URL(PosterUrl);
				URLConnection conn = url.openConnection();
				
				in = conn.getInputStream();
				buf = new BufferedInputStream(in);
				baf = new ByteArrayBuffer(500);
	
				int current = 0;
				while ((current = buf.read()) != -1) {
					baf.append((byte) current);
				}
			} catch (Exception e) {
				// Any failure discards the bytes read so far and returns null.
				baf = null;
				CJLog.d(TAG, "=======================   = error "+e.toString());
			} finally {
				try {
					if (in != null)
						in.close();
					if (buf != null)
						buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return baf;
	}
	

	/**
	 * Deletes every chart row whatever its PART, since no where clause is given.
	 */
	public void deleteAllLiveMovieDataList(){
		synchronized (mContext) {
			mDB.delete(LiveDatabases.CreateDB._TABLENAME, null, null);
		}
	}
	
	/**
	 * Returns the rows whose PART equals Part, with the columns in the order listed. A non-empty
	 * cursor is placed on its first row, and the caller must close it.
	 */
	public Cursor getAllLiveMovieList(String Part){
		synchronized (mContext) {
		
			String sQuery = " select " +
				LiveDatabases.CreateDB.MOVIE_IDX + " , " +
				LiveDatabases.CreateDB.NAME + " , " +
				LiveDatabases.CreateDB.OPENDATE + " , " +
				LiveDatabases.CreateDB.PER + " , " +
				LiveDatabases.CreateDB.STARPOINT + " , " +
				LiveDatabases.CreateDB.POSTER + " , " +
				LiveDatabases.CreateDB.POSTER_IMG + " , " +
				LiveDatabases.CreateDB.MOVIEDETAIL_URL + ",  " + 
				LiveDatabases.CreateDB.VIEWDATE + " , " + 
				LiveDatabases.CreateDB.RATING_CD + ",   "+  
				
				LiveDatabases.CreateDB.COMMENT_IDX1 + " , " +
				LiveDatabases.CreateDB.COMMENT_TYPECODE1 + " , " +
				LiveDatabases.CreateDB.STARTPOINT1 + " ,  " + 
				LiveDatabases.CreateDB.COMMENTTEXT1 + " , " +
				LiveDatabases.CreateDB.USERID1 + " ,   "+  
				
				LiveDatabases.CreateDB.COMMENT_IDX2 + " , " +
				LiveDatabases.CreateDB.COMMENT_TYPECODE2 + " , " +
				LiveDatabases.CreateDB.STARTPOINT2 + " ,  " + 
				LiveDatabases.CreateDB.COMMENTTEXT2 + " , " +
				LiveDatabases.CreateDB.USERID2 + " ,  "+ 
				
				LiveDatabases.CreateDB.COMMENT_IDX3 + " , " +
				LiveDatabases.CreateDB.COMMENT_TYPECODE3 + " , " +
				LiveDatabases.CreateDB.STARTPOINT3 + " ,  " + 
				LiveDatabases.CreateDB.COMMENTTEXT3 + " , " +
				LiveDatabases.CreateDB.USERID3 +
				
			" from "+LiveDatabases.CreateDB._TABLENAME+" where "+ LiveDatabases.CreateDB.PART +" =?";
			// The limit is appended after the where clause: "chart" keeps at most 8 rows, "new" at
			// most 5, and any other Part gets every match.
			if ("chart".equals(Part)) {
				sQuery += " limit 8 ";
			} else if ("new".equals(Part)) {
				sQuery += " limit 5 ";
			}
			
			Cursor c = mDB.rawQuery(sQuery, new String[] { String.valueOf(Part) });
			
			if(null != c && c.getCount() != 0) {
				c.moveToFirst();
			}
			
			return c;
		}
		
	}

	/**
	 * Creates the three tables on a fresh file. On upgrade it drops and recreates them, so cached
	 * data is never migrated across versions.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			CJLog.d(TAG, "--------------------onCreate--------------------");
			db.execSQL(ListTimeDatabases.CreateDB._CREATE);
			db.execSQL(EventDatabases.CreateDB._CREATE);
			db.execSQL(LiveDatabases.CreateDB._CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			CJLog.d(TAG, "--------------------onUpgrade--------------------");
			db.execSQL("DROP TABLE IF EXISTS "+ListTimeDatabases.CreateDB._TABLENAME);
			db.execSQL("DROP TABLE IF EXISTS "+EventDatabases.CreateDB._TABLENAME);
			db.execSQL("DROP TABLE IF EXISTS "+LiveDatabases.CreateDB._TABLENAME);
			onCreate(db);
		}
	}
}
