package com.alnemex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The string tables of DatabaseSchema in database CreateDatabase.DATABASE_NAME, by type:
 * 0 = Screen, 1 = Message, 2 = Theme, 3 = Image. Each row is (id TEXT PRIMARY KEY, values TEXT).
 */
public class DbStringLoader {

	/** {table, id column, values column} of a type. */
	public static String[] getTable(int type) {
		// Any type other than 0, 1 or 2 falls through to the Image table, so an out-of-range type
		// reads and writes images.
		switch (type) {
		case 0:
			return new String[] { DatabaseSchema.screenTable, DatabaseSchema.screenIdColumn, DatabaseSchema.screenValuesColumn };
		case 1:
			return new String[] { DatabaseSchema.messageTable, DatabaseSchema.messageIdColumn, DatabaseSchema.messageValuesColumn };
		case 2:
			return new String[] { DatabaseSchema.themeTable, DatabaseSchema.themeIdColumn, DatabaseSchema.themeValuesColumn };
		default:
			return new String[] { DatabaseSchema.imageTable, DatabaseSchema.imageIdColumn, DatabaseSchema.imageValuesColumn };
		}
	}

	/** Makes the table of type ready to take rows (creates it when missing). */
	public static void loadData(Context context, int type) {
		SQLiteDatabase db = null;
		try {
			String[] table = getTable(type);
			db = context.openOrCreateDatabase(CreateDatabase.DATABASE_NAME, Context.MODE_PRIVATE, null);
			// Table and column names come from DatabaseSchema and are joined into the SQL text.
			// Only row values are ever bound as parameters.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table[0] + " (" + table[1] + " TEXT PRIMARY KEY, " + table[2] + " TEXT)");
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	/** The stored value of key in the table of type; null when there is none. */
	public static String getString(Context context, String key, int type) {
		String value = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			String[] table = getTable(type);
			db = context.openOrCreateDatabase(CreateDatabase.DATABASE_NAME, Context.MODE_PRIVATE, null);
			cursor = db.rawQuery("SELECT " + table[2] + " FROM " + table[0] + " WHERE " + table[1] + " = ?", new String[] { key });
			// The id is the primary key, so at most one row matches.
			if (cursor.moveToFirst())
				value = cursor.getString(0);
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		// Any failure, including a table that does not exist yet, is swallowed and gives null, the
		// same result as a missing key.
		return value;
	}
}
