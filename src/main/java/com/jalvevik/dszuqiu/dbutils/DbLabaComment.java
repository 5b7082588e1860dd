/*
 * Keeps, per race id, the last comment id saved, in its own SQLite database file reached through
 * one static instance. selectContactsBySql compares an incoming comment id with the stored one to
 * tell whether it is newer. operateContactsBySql then saves the id, updating the race's row or
 * inserting a first one. Calling the check before the save gives a has-new test across calls.
 */
package com.jalvevik.dszuqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbLabaComment
{
	/**
	 * Static, so getInstance returns the same object and open database across calls.
	 */
	private static DbLabaComment instance = null;
	private SqlLitesHelper helper;
	private SQLiteDatabase db;


	public DbLabaComment(Context context)
	{
		helper = new SqlLitesHelper(context);
		db = helper.getWritableDatabase();

	}
	
	public void closeDb()
	{
		db.close();
		helper.close();
	}

	public static DbLabaComment getInstance(Context context)
	{
		if (instance == null)
		{
			// The application context is kept rather than the caller's, so the shared instance
			// does not hold on to a short-lived context such as an activity.
			instance = new DbLabaComment(context.getApplicationContext());
		}

		return instance;
	}

	private class SqlLitesHelper extends SQLiteOpenHelper
	{
		private static final String DB_NAME = "com_jalvevik_dszuqiu_labacomment_db";
		private static final int DB_VERSION = 1;

		public SqlLitesHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String sql;
			sql = "CREATE TABLE IF NOT EXISTS labacomment_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT,race_id INTEGER,comment_id INTEGER)";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

			dropTable(db);
			onCreate(db);

		}

		private void dropTable(SQLiteDatabase db)
		{
			String sql;
			sql = "DROP TABLE IF EXISTS labacomment_info";
			db.execSQL(sql);
		}

	}
	
	public void emptyLabaComment()
	{
		String sql;
		sql = "delete from labacomment_info";
		db.execSQL(sql);
	}
	
	public boolean selectContactsBySql(int race_id, int comment_id)
	{
		String sql = null;
		Cursor cus = null;
		boolean isreturn = false;

		try
		{
			int temp_id = 0;

			/*********************** 查 ********************/
			sql = "select * from labacomment_info where (race_id = ?)";
			cus = db.rawQuery(sql, new String[]
			{ String.valueOf(race_id) });
			while (cus.moveToNext())
			{
				// Column 2 is comment_id; if several rows match, the last one read wins, and no
				// matching row leaves temp_id at 0.
				temp_id = cus.getInt(2);
			}

			/*********************** 查询结果 ************************/
			if (comment_id > temp_id)
			{
				// Newer only when strictly greater: with 5 stored, 7 gives true and 5 gives false;
				// with no row, any positive id gives true. Errors also give false.
				isreturn = true;
				return isreturn;
			}
			else
			{
				isreturn = false;
				return isreturn;
			}
		}
		catch (Exception e)
		{
			isreturn = false;
			return isreturn;
		}
		finally
		{
			if (cus != null)
			{
				cus.close();
			}
		}
	}
	
	public void operateContactsBySql(int race_id, int comment_id)
	{
		String sql = null;
		Cursor cus = null;

		try
		{
			int temp_id = 0;

			/*********************** 查 ********************/
			sql = "select * from labacomment_info where (race_id = ?)";
			cus = db.rawQuery(sql, new String[]
			{ String.valueOf(race_id) });
			while (cus.moveToNext())
			{
				temp_id = cus.getInt(2);
			}

			// A stored id above 0 means the race already has a row, which is updated in place;
			// otherwise a new row is inserted.
			if (temp_id > 0)
			{
				/*********************** 改 ********************/
				sql = "update labacomment_info set comment_id=? where race_id=?";
				db.execSQL(sql, new String[]
				{ String.valueOf(comment_id), String.valueOf(race_id) });
			}
			else
			{
				/*********************** 增 ********************/
				sql = "insert into labacomment_info(race_id,comment_id) values(?,?)";
				db.execSQL(sql, new String[]
				{ String.valueOf(race_id), String.valueOf(comment_id) });
			}

		}
		catch (Exception e)
		{
			// Failures end the call without notice; the cursor is still closed in finally.
			return;
		}
		finally
		{
			if (cus != null)
			{
				cus.close();
			}
		}
	}


}
