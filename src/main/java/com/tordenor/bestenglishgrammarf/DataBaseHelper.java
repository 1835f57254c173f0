/*
 * Gives the app access to a prepackaged SQLite file. createDataBase copies it from assets to the
 * database path once, and the inherited SQLiteOpenHelper then opens that copy for raw queries and
 * for inserting notification rows. createDataBase must run before the first getReadableDatabase or
 * getWritableDatabase call. SQLiteOpenHelper creates an empty file at that path when none exists;
 * after that exists() is true and the shipped tables are never copied.
 */
package com.tordenor.bestenglishgrammarf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper over the database shipped in assets/grammar.db (lessons, question topics, questions,
 * notifications and the daily/random test tables). The asset is copied to the app's
 * databases/ folder and used from there; nothing is created in code, so onCreate and
 * onUpgrade are empty.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "grammar.db";
	private final Context myContext;
	private final File dbFile;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// This is the same path SQLiteOpenHelper opens for DB_NAME, so the copy and later
		// connections use one file.
		this.dbFile = context.getDatabasePath(DB_NAME);
	}

	// Copies the shipped database only when there is none yet, so data written by the app stays.
	public void createDataBase() throws IOException {
		if (!dbFile.exists()) {
			copyDataBase();
		}
	}

	// Replaces the database file with the shipped one.
	public void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; the last read may fill only part
		// of the buffer, which is why only length bytes are written.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException {
		// Opening the file with onCreate and onUpgrade empty only stamps the helper's version on
		// it and leaves the copied tables as shipped.
		getWritableDatabase();
	}

	public Cursor getQry(String qry) {
		// The query string is run as given with no bound arguments, so any values must already be
		// part of it.
		return getReadableDatabase().rawQuery(qry, null);
	}

	public void insertGCM_Message(String title, String msg, String date,
			String show, String read, int nott) {
		ContentValues cv = new ContentValues();
		cv.put("gcm_title", title);
		cv.put("gcm_message", msg);
		cv.put("gcm_date", date);
		cv.put("gcm_type", show);
		cv.put("gcm_isread", read);
		cv.put("nott", nott);
		// Columns not set here take the table's defaults; insert returns -1 on a constraint
		// failure instead of throwing.
		getWritableDatabase().insert("GCM_Data", null, cv);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
