/*
 * Keeps a small SQLite database named push with two tables of text id and date columns: message
 * for received push message ids and gcm for registration ids. A caller creates PushClientDB, calls
 * open before any insert or select, and calls close when done. The database handle is a static
 * field, so the most recently opened instance's database is the one every instance uses.
 */
package com.veltania.pushlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local Database
 */
public class PushClientDB {

	public static final String KEY_ID = "id";
	public static final String KEY_ROWID = "_id";
	public static final String KEY_DATE = "date";
	public static final String KEY_URL = "url";
	public static final String KEY_PERIOD = "period";
	public static final String KEY_EXECUTETIME = "executetime";
	public static final String KEY_FROMTIME = "fromtime";
	public static final String KEY_TOTIME = "totime";
	public static final String KEY_FLAG = "flag";
	public static final String KEY_PACKAGENAME = "packagename";
	public static final String KEY_APPVERSION = "appversion";
	public static final String KEY_OSVERSION = "osversion";

	private static final String DATABASE_CREATE_MESSAGE =
			"create table message (_id integer primary key autoincrement, "
					+ "id text , date text);";

	private static final String DATABASE_CREATE_GCM =
			"create table gcm (_id integer primary key autoincrement, "
					+ "id text , date text);";

	private static final String DATABASE_NAME = "push";
	private static final String DATABASE_MESSAGE_TABLE = "message";
	private static final String DATABASE_GCM_TABLE = "gcm";
	private static final int DATABASE_VERSION = 1;

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private static SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// onCreate runs only when the database file does not exist yet, and it creates both
			// tables in one pass.
			db.execSQL(DATABASE_CREATE_MESSAGE);
			db.execSQL(DATABASE_CREATE_GCM);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db,
				int oldVersion,
				int newVersion) {

			db.execSQL("DROP TABLE IF EXISTS notes");
			onCreate(db);
		}
	}

	public PushClientDB(Context ctx) {
		this.mCtx = ctx;
	}

	public PushClientDB open() throws SQLException {

		mDbHelper = new DatabaseHelper(mCtx);
		// getWritableDatabase creates or opens the file and throws SQLException if it cannot be
		// opened.
		mDb = mDbHelper.getWritableDatabase();

		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * GCM 등록 ID 저장
	 */
	public long insertColumnRegistId(String value, String date) {

		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_ID, value);
		initialValues.put(KEY_DATE, date);

		// insert returns the new row's _id, or -1 if SQLite rejects the row; the same id can be
		// stored in several rows because id has no unique constraint.
		return mDb.insert(DATABASE_GCM_TABLE,
				null,
				initialValues);
	}

	/**
	 * 푸시 메세지 저장
	 */
	public long insertColumnMessage(String value, String date) {

		ContentValues initialValues = new ContentValues();

		initialValues.put(KEY_ID, value);
		initialValues.put(KEY_DATE, date);

		return mDb.insert(DATABASE_MESSAGE_TABLE,
				null,
				initialValues);
	}

	/**
	 * 푸시 메세지가 존재하는지 확인 (단일 푸시 메세지)
	 */
	public boolean selectColumnMessage(String id) {

		String selectQuery = "SELECT id FROM message WHERE id = ?";

		// String.valueOf turns a null id into the text "null", so a null argument searches for
		// that literal.
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { String.valueOf(id) });

		boolean err = false;

		// The loop only sets the flag, so the result is true when at least one row matches and
		// false when none does.
		if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
			do {
				err = true;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return err;
	}

	/**
	 * GCM 등록 ID 확인 (마지막으로 저장된 ID)
	 */
	public String selectColumnRegistId(String id) {

		String selectQuery = "SELECT id FROM gcm";

		Cursor cursor = mDb.rawQuery(selectQuery, null);

		// An empty table returns the empty string, not null.
		String PID = "";

		// keeps the id of the last row
		if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
			do {
				PID = cursor.getString(cursor.getColumnIndex("id"));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return PID;
	}

}
