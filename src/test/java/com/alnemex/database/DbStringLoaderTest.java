/*
 * Robolectric tests of the string loader and database creation: one reads an Image row by key and
 * type after loading type 3, the other checks that a database that cannot be opened leaves the
 * created flag false.
 */
package com.alnemex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import com.alnemex.util.MClientUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbStringLoaderTest {

	@Test
	public void readsRowOfTypeByKey() {
		Application app = RuntimeEnvironment.getApplication();
		// createRMSAndSession sets CreateDatabase.DATABASE_NAME from the package name when unset,
		// and the direct open below needs that name.
		MClientUtils.createRMSAndSession(app);
		assertNull(DbStringLoader.getString(app, "logo", 3));
		DbStringLoader.loadData(app, 3);
		SQLiteDatabase db = app.openOrCreateDatabase(CreateDatabase.DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("INSERT INTO Image (imgId, imgValues) VALUES (?, ?)", new Object[] { "logo", "8950" });
		db.close();
		assertEquals("8950", DbStringLoader.getString(app, "logo", 3));
		// The same key under type 0 and an unknown key under type 3 both give null, so the lookup
		// matches on key and type together.
		assertNull(DbStringLoader.getString(app, "logo", 0));
		assertNull(DbStringLoader.getString(app, "other", 3));
	}

	@Test
	public void createDatabaseReturnsWhenOpeningFails() {
		Context failing = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
				throw new SQLiteCantOpenDatabaseException("unable to open database file");
			}
		};
		new CreateDatabase(failing).createDatabase();
		assertFalse(CreateDatabase.bDatabaseCreated);
	}
}
