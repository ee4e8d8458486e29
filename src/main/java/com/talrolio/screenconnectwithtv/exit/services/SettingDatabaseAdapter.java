/*
 * Wraps the app-local "Setting.db" SQLite file that holds the CommonAllAppsMaster table. Each
 * method opens the database, runs one statement or query, and closes it in a finally block, so no
 * handle stays open between calls. createDatabase must run before the other methods because it
 * creates the table; SettingService calls it first, then clears the table, then refills it. The
 * static database field is shared by every adapter instance.
 */
package com.talrolio.screenconnectwithtv.exit.services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public class SettingDatabaseAdapter {
	private Context context;
	public static String DATABASE_NAME = "Setting.db";
	public String TAG = "SettingDatabaseAdapter";
	static SQLiteDatabase database;

	public SettingDatabaseAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The table has no primary key or unique constraint, so the same Id can appear twice, for
	 * example once from WithBanner and once from AllApp.
	 */
	private static final String CREATE_CommonAllApps = "CREATE TABLE IF NOT EXISTS CommonAllAppsMaster(Id INTEGER,AppName Text,PackageName Text,PromoBanner Text,Logo Text, Icon Text, ShortDesc Text);";

	public void DeleteAllRecordByCategory() {
		try {
			database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			// Removes every row of the table; no category filter is applied.
			database.execSQL("DELETE FROM " + "CommonAllAppsMaster");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public void createDatabase() {
		try {
			database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Log.e(TAG, "Step 1");

			database.execSQL(CREATE_CommonAllApps);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public Collection<? extends CommonAllApp> getAllData() {
		ArrayList<CommonAllApp> allData = new ArrayList<CommonAllApp>();
		try {
			database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor cursor = database.rawQuery("SELECT * FROM CommonAllAppsMaster", null);
			while (cursor.moveToNext()) {
				// Columns are read by position, so this depends on the column order in
				// CREATE_CommonAllApps and on the CommonAllApp constructor order.
				allData.add(new CommonAllApp(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		// If the query fails, for example because the table was never created, the exception is
		// printed and an empty list is returned.
		return allData;
	}

}
