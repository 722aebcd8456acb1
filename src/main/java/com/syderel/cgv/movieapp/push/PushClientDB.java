/*
 * Keeps a small SQLite database named push with two tables, message and gcm, each holding an id
 * text and a date text per row. Call open() before any insert or select, because it creates the
 * helper and the writable handle those methods use, and call close() when done. Message ids are
 * added with insertColumnMessage and checked with selectColumnMessage, while registration ids are
 * added with insertColumnRegistId and read back with selectColumnRegistId.
 */
package com.syderel.cgv.movieapp.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PushClientDB {
	
 	/**
 	 * Neither table has a unique constraint on id, so inserting the same id twice stores two rows.
 	 */
 	private static final String DATABASE_CREATE_MESSAGE =
        "create table message (_id integer primary key autoincrement, "
            + "id text , date text);";

    private static final String DATABASE_CREATE_GCM =
            "create table gcm (_id integer primary key autoincrement, "
                + "id text , date text);";

	private static final String DATABASE_NAME = "push";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on a database created under the older
	 * number.
	 */
	private static final int DATABASE_VERSION = 1; 
	private static final String DATABASE_MESSAGE_TABLE = "message";
	private static final String DATABASE_GCM_TABLE = "gcm";

	public static final String KEY_ROWID = "_id";
	public static final String KEY_ID = "id";
	public static final String KEY_DATE = "date";
	public static final String KEY_APPVERSION = "appversion";
	public static final String KEY_PACKAGENAME = "packagename";
	public static final String KEY_OSVERSION = "osversion";
	public static final String KEY_URL = "url";
	public static final String KEY_FLAG = "flag";
	public static final String KEY_FROMTIME = "fromtime";
	public static final String KEY_TOTIME = "totime";
	public static final String KEY_EXECUTETIME = "executetime";
	public static final String KEY_PERIOD = "period";
	
	
	private final Context mCtx;
	/**
	 * Belongs to this instance; set by this instance's open() and used until its close().
	 */
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	public PushClientDB(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Returns this so construction and opening can be chained. getWritableDatabase throws if the
	 * database cannot be opened or created.
	 */
	public PushClientDB open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Requires a prior open(); otherwise mDbHelper is still null.
	 */
	public void close() {
		mDbHelper.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper runs this only when the database file does not exist yet.
			db.execSQL(PushClientDB.DATABASE_CREATE_MESSAGE);
			db.execSQL(PushClientDB.DATABASE_CREATE_GCM);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS notes");
			onCreate(db);
		}
	}
	
	public long insertColumnRegistId(String regId, String date){
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", regId);
		initialValues.put("date", date);
		
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return mDb.insert(DATABASE_GCM_TABLE, null, initialValues);
		
	}
	
	public long insertColumnMessage(String messageId, String messageDate) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", messageId);
		initialValues.put("date", messageDate);
		
		return mDb.insert(DATABASE_MESSAGE_TABLE, null, initialValues);
	}
	
	
	public boolean selectColumnMessage(String messageId) {
		
		// The id is bound as a parameter rather than joined into the SQL text.
		Cursor c = mDb.rawQuery("SELECT id FROM message WHERE id = ?", new String[] { messageId });
		boolean check = false;
		
		// check becomes true as soon as one row matches, so the result equals "at least one row
		// with this id".
		if ((c != null) && (c.getCount() > 0) && c.moveToFirst())
		{
			do{
				check = true;
			}while(c.moveToNext());
		}
		
		c.close();
		
		return check;
	}
	
	
	public String selectColumnRegistId(String messageId) {
		
		String regId = "";
		// Reads every gcm row and keeps overwriting regId, so the result is the id of the last row
		// the cursor visits. With an empty table it stays "".
		Cursor c = mDb.rawQuery("SELECT id FROM gcm", null);
		
		if ((c != null) && (c.getCount() > 0) && c.moveToFirst())
		{
			do{
				regId = c.getString(c.getColumnIndex("id"));
				
			}while(c.moveToNext());
		}
		
		c.close();
		
		return regId;
	}

}
