/*
 * Reads paragraphs from the SQLite file dbKural.sqlite and can build that file from assets.
 * fnCopyDatabase joins every file in the assets "db" folder into one database file in the app's
 * database directory. Each query method opens the database through getReadableDatabase, copies
 * cursor columns into Paragraph objects with title and description passed through
 * Converter.fnUnicode2Bamini, and closes the database in a finally block, so no connection stays
 * open between calls.
 */
package com.allania.thirukkurallite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteAdapter {
	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	private Context context;
	private static String DB_NAME = "dbKural.sqlite";
	public static final int MYDATABASE_VERSION = 1;
	public static final String TBL_CHAPTERS = "tbl_chapters";
	public static final String TBL_PARAGRAPHS = "tbl_paragraphs";
	public static final String ASSETS_DB_FOLDER = "db";
	public static final int DB_VERSION = 1;
	String sContent = null;

	/**
	 * With empty onCreate and onUpgrade the helper never creates or migrates tables, so they must
	 * already exist in the copied file.
	 */
	public class SQLiteHelper extends SQLiteOpenHelper {
		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
	public SQLiteAdapter(Context c) {
		context = c;
	}
	
	public void fnCopyDatabase(Context context) throws IOException {
		String destPath = context.getDatabasePath(DB_NAME).getParent()
				+ "/";
		// This is the folder where all your DB files are kept
		String[] files = context.getAssets().list(ASSETS_DB_FOLDER);
		OutputStream output = new FileOutputStream(destPath
				+ DB_NAME);
		try {
			for (int q = 0; q < files.length; q++) {
				// This opens a stream where the data is read from the DB files
				InputStream input = context.getAssets().open(
						ASSETS_DB_FOLDER + "/" + files[q]);
				try {
					// Copies in 1024-byte chunks; read returns -1 at end of stream, and the loop
					// stops on any count that is not positive.
					byte[] buffer = new byte[1024];
					int length;
					// This while writes the DB file to your application
					while ((length = input.read(buffer)) > 0) {
						output.write(buffer, 0, length);
					}
				} finally {
					input.close();
				}
			}
		} catch (IOException ex) {
			// A read or write failure deletes the partial file and is passed on to the caller; the
			// stream is still flushed and closed.
			Log.v("Exception fnCopyDatabase", ex.getMessage());
			new File(destPath + DB_NAME).delete();
			throw ex;
		} finally {
			output.flush();
			output.close();
		}
	}
	
	/**
	 * Each open builds a new helper that replaces the previous one, so close() closes only the
	 * latest.
	 */
	public SQLiteAdapter openToRead() throws android.database.SQLException {
		sqLiteHelper = new SQLiteHelper(context, DB_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}
	
	public SQLiteAdapter openToWrite() throws android.database.SQLException {
		sqLiteHelper = new SQLiteHelper(context, DB_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Must follow an open; before any open sqLiteHelper is null and this call throws.
	 */
	public void close() {
		sqLiteHelper.close();
		sqLiteDatabase.close();
	}
	
	public ArrayList<Paragraph> fnGetParaByChapter(String sChapter_id) {
		ArrayList<Paragraph> alParagraphs = new ArrayList<Paragraph>();
		Cursor cursor = null;
		try {
			openToRead();
			String[] columns = new String[] { "para_id", "chapter_id",
					"para_title", "para_description", "para_position",
					"bookmark" };
			// The chapter id is passed as a bound argument rather than joined into the SQL text.
			String sWhere = "Chapter_id= ?";

			cursor = sqLiteDatabase.query(TBL_PARAGRAPHS, columns, sWhere,
					new String[] { sChapter_id }, null, null, null);
			// With no matching rows, moveToFirst leaves the cursor after the last row, so the loop
			// is skipped and the list is empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Paragraph objParagraphs = new Paragraph();
				objParagraphs.sPara_id = cursor.getString(0);
				objParagraphs.sChapter_id = cursor.getString(1);
				objParagraphs.sPara_title = Converter.fnUnicode2Bamini(cursor
						.getString(2));
				objParagraphs.sPara_description = Converter
						.fnUnicode2Bamini(cursor.getString(3));
				objParagraphs.sPara_position = cursor.getString(4);
				objParagraphs.sBookmark = cursor.getString(5);
				alParagraphs.add(objParagraphs);
				cursor.moveToNext();
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception ex) {
			// Any failure is logged, and the list returned holds whatever rows were read before
			// it.
			Log.v("Exception fnGetParaByChapter", ex.getMessage());
		} finally {
			close();
		}
		Log.v("Array List Count", "" + alParagraphs.size());
		return alParagraphs;
	}
	
	public Paragraph fnGetParaById(int iId) {
		Paragraph objParagraphs = new Paragraph();
		Cursor cursor = null;
		try {
			openToRead();
			String[] columns = new String[] {
					"para_id",
					"chapter_id",
					"para_title",
					"para_description",
					"para_position",
					"bookmark",
					"(SELECT para_title " + TBL_PARAGRAPHS
							+ " WHERE para_id = p.para_id) parent_name" };
			// The int id is joined into the SQL text, and rows are ordered by para_position.
			String sWhere = "para_id" + "=" + iId;

			cursor = sqLiteDatabase.query(TBL_PARAGRAPHS + " p", columns,
					sWhere, null, null, null, "para_position");
			cursor.moveToFirst();
			// If several rows share the id, each one overwrites the same Paragraph, so the last
			// row in para_position order wins; with no match every field stays null.
			while (!cursor.isAfterLast()) {
				objParagraphs.sPara_id = cursor.getString(0);
				objParagraphs.sChapter_id = cursor.getString(1);
				objParagraphs.sPara_title = Converter.fnUnicode2Bamini(cursor
						.getString(2));
				objParagraphs.sPara_description = Converter
						.fnUnicode2Bamini(cursor.getString(3));
				objParagraphs.sPara_position = cursor.getString(4);
				objParagraphs.sBookmark = cursor.getString(5);
				cursor.moveToNext();
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception ex) {
			// On failure, whatever Paragraph has been filled so far is returned, possibly with
			// every field still null.
			Log.v("Exception fnGetParaById", ex.getMessage());
		} finally {
			close();
		}
		return objParagraphs;
	}

}
