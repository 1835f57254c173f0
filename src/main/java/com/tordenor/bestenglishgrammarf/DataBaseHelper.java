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
 * onUpgrade are empty. Write-ahead logging stays off because the file is copied over an
 * existing database.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "grammar.db";
	private final Context myContext;
	private final File dbFile;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		this.dbFile = context.getDatabasePath(DB_NAME);
		setWriteAheadLoggingEnabled(false);
	}

	// Copies the shipped database only when there is none yet, so data written by the app stays.
	public void createDataBase() throws IOException {
		if (!dbFile.exists()) {
			copyDataBase();
		}
	}

	// Replaces the database file with the shipped one. The copy goes to a temporary file that is
	// then renamed, so a handle still open on the old file never sees a half-written one.
	public void copyDataBase() throws IOException {
		close();
		File dir = dbFile.getParentFile();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Unable to create " + dir);
		}
		File tmp = new File(dir, DB_NAME + ".tmp");
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(tmp);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		} finally {
			myInput.close();
			myOutput.close();
		}
		// A journal left beside the old file would be replayed into the new one.
		String[] suffixes = { "-journal", "-wal", "-shm" };
		for (String suffix : suffixes) {
			new File(dbFile.getPath() + suffix).delete();
		}
		if (!tmp.renameTo(dbFile)) {
			tmp.delete();
			throw new IOException("Unable to write " + dbFile);
		}
	}

	// Opens the copied database and checks that it is the shipped one.
	public void openDataBase() throws SQLException {
		if (!dbFile.exists()) {
			throw new SQLException("Database " + DB_NAME + " has not been copied");
		}
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = db.rawQuery("select name from sqlite_master where type=? and name=?",
				new String[] { "table", "questiontable" });
		int found = c.getCount();
		c.close();
		if (found == 0) {
			throw new SQLException("Database " + DB_NAME + " has no questiontable");
		}
	}

	public Cursor getQry(String qry) {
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
		getWritableDatabase().insert("GCM_Data", null, cv);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
