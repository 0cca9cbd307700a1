/*
 * Keeps download tasks as rows of a SQLite table, each tied to a URL and a file path. loadAll
 * turns every row into a TaskRecord by reading columns by position, while insert, update and
 * delete each write a single record through the shared values mapping. Update and delete find rows
 * by the pair of URL and file path.
 */
package com.zentafen.chaping.SeptemberOne.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The store of download tasks, one row per task (its URL and file). */
final class TaskDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "tasks";
	/**
	 * Update and delete both match on this pair, so every row that shares a URL and a file path is
	 * changed or removed together.
	 */
	private static final String WHERE = "url = ? AND file_path = ?";

	TaskDatabase(Context context) {
		// Version 1 with an empty onUpgrade, so raising this number would leave an existing table
		// as it is.
		super(context, "download_tasks.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// loadAll reads these columns by index 0 to 9 in this order, so a new column belongs at
		// the end, and any reordering must be matched there.
		db.execSQL("CREATE TABLE " + TABLE + " (url TEXT, file_path TEXT, state INTEGER, total_length INTEGER,"
				+ " downloaded INTEGER, etag TEXT, referrer TEXT, flags INTEGER, mime_type TEXT, create_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	final List loadAll() {
		List<TaskRecord> records = new ArrayList<TaskRecord>();
		// All null arguments select every column of every row; with no rows the loop never runs
		// and an empty list comes back.
		Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			TaskRecord record = new TaskRecord();
			record.url = cursor.getString(0);
			record.filePath = cursor.getString(1);
			record.state = cursor.getInt(2);
			// The length and progress columns are read as int to fit TaskRecord's fields; only
			// create_time is read as a long.
			record.totalLength = cursor.getInt(3);
			record.downloaded = cursor.getInt(4);
			record.etag = cursor.getString(5);
			record.referrer = cursor.getString(6);
			record.flags = cursor.getInt(7);
			record.mimeType = cursor.getString(8);
			record.createTime = cursor.getLong(9);
			records.add(record);
		}
		cursor.close();
		return records;
	}

	final void insert(TaskRecord record) {
		// The row is added without checking for one with the same URL and file path, so inserting
		// a record twice leaves two rows.
		getWritableDatabase().insert(TABLE, null, values(record));
	}

	final void update(TaskRecord record) {
		getWritableDatabase().update(TABLE, values(record), WHERE, new String[] {record.url, record.filePath});
	}

	final void delete(TaskRecord record) {
		getWritableDatabase().delete(TABLE, WHERE, new String[] {record.url, record.filePath});
	}

	/**
	 * Each of the ten fields goes to its own column, so insert and update always write the whole
	 * record.
	 */
	private static ContentValues values(TaskRecord record) {
		ContentValues values = new ContentValues();
		values.put("url", record.url);
		values.put("file_path", record.filePath);
		values.put("state", record.state);
		values.put("total_length", record.totalLength);
		values.put("downloaded", record.downloaded);
		values.put("etag", record.etag);
		values.put("referrer", record.referrer);
		values.put("flags", record.flags);
		values.put("mime_type", record.mimeType);
		values.put("create_time", record.createTime);
		return values;
	}
}
