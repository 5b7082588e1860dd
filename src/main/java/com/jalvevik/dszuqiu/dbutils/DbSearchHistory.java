/*
 * Keeps search history entries per user and search type in its own SQLite database file.
 * insertHistoryInfoBySql stores each user, type and text triple only once. selectContactsByKey
 * returns the ten most recently inserted entries for a user and type, newest first. The inner open
 * helper creates the table on first open and recreates it empty on a version change; all methods
 * share the connection opened in the constructor until closeDb.
 */
package com.jalvevik.dszuqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.jalvevik.dszuqiu.model.SearchHistoryInfo;

import java.util.Iterator;
import java.util.Vector;

public class DbSearchHistory
{
	private DbSearchHistory instance = null;
	private SqlLitesHelper helper;
	private SQLiteDatabase db;


	public DbSearchHistory(Context context)
	{
		helper = new SqlLitesHelper(context);
		db = helper.getWritableDatabase();

	}
	
	public void closeDb()
	{
		db.close();
		helper.close();
	}

	public DbSearchHistory getInstance(Context context)
	{
		if (instance == null)
		{
			// Stores this object itself on the first call and returns it, so no second database is
			// opened.
			instance = this;
		}

		return instance;
	}

	private class SqlLitesHelper extends SQLiteOpenHelper
	{
		private static final String DB_NAME = "com_jalvevik_dszuqiu_searchhistory_db";
		private static final int DB_VERSION = 1;

		public SqlLitesHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String sql;
			// Column 0 is _id, so the readers below fetch user_id, type and content at indexes 1
			// to 3.
			sql = "CREATE TABLE IF NOT EXISTS searchhistory_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT,user_id INTEGER,type INTEGER,content text)";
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
			sql = "DROP TABLE IF EXISTS searchhistory_info";
			db.execSQL(sql);
		}

	}
	
	public boolean insertHistoryInfoBySql(int user_id, int type, String content)
	{
		SQLiteStatement stat = null;
		String sql = null;
		Cursor cus = null;
		boolean isreturn = false;

		try
		{
			Vector<SearchHistoryInfo> venote = new Vector<SearchHistoryInfo>();

			/*********************** 查 ********************/
			sql = "select * from searchhistory_info where (user_id = ? and type = ? and content = ?)";
			// The duplicate test needs user, type and exact content to match; a repeated search is
			// not added again, so it keeps its old _id and does not move to the front of the
			// newest-first list. A null content fails the binding and returns false.
			cus = db.rawQuery(sql, new String[]
			{ String.valueOf(user_id), String.valueOf(type), content });
			while (cus.moveToNext())
			{
				SearchHistoryInfo cmodel = new SearchHistoryInfo();
				cmodel.user_id = cus.getInt(1);
				cmodel.type = cus.getInt(2);
				cmodel.content = cus.getString(3);
				venote.add(cmodel);
			}

			/*********************** 增 ********************/
			if (venote.size() > 0)
			{
				isreturn = true;
				return isreturn; // 不插入同样的对象
			}

			Vector<SearchHistoryInfo> vanote = new Vector<SearchHistoryInfo>();
			SearchHistoryInfo shi = new SearchHistoryInfo();
			shi.user_id = user_id;
			shi.type = type;
			shi.content = content;
			vanote.add(shi);

			sql = "insert into searchhistory_info (user_id,type,content) values(?,?,?)";
			stat = db.compileStatement(sql);
			// A -1 row id returns before setTransactionSuccessful, so endTransaction in the
			// finally rolls the insert back and false is returned.
			db.beginTransaction();
			for (Iterator<SearchHistoryInfo> iterator3 = vanote.iterator(); iterator3.hasNext();)
			{
				SearchHistoryInfo mfor = iterator3.next();
				stat.bindLong(1, mfor.user_id);
				stat.bindLong(2, mfor.type);
				stat.bindString(3, mfor.content);

				long rowid = stat.executeInsert();
				if (rowid < 0)
				{
					isreturn = false;
					return isreturn;
				}
			}
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			isreturn = false;
			return isreturn;
		}
		finally
		{
			// endTransaction sits in its own try so a failure there cannot stop the cursor and
			// statement from being closed.
			try
			{
				if (db != null)
				{
					db.endTransaction();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (cus != null)
			{
				cus.close();
			}

			if (stat != null)
			{
				stat.close();
			}
		}
		isreturn = true;
		return isreturn;
	}
	
	public Vector<SearchHistoryInfo> selectContactsByKey(int user_id, int type)
	{
		String sql = null;
		Cursor cus = null;
		Vector<SearchHistoryInfo> ve = new Vector<SearchHistoryInfo>();

		try
		{
			/*********************** 查询 ********************/
			sql = "select * from searchhistory_info where (user_id = ? and type = ?) order by _id DESC limit 10";
			// Ordering by the autoincrement _id descending gives newest inserts first, and limit
			// 10 caps the list: with 12 stored entries, the 2 oldest are left out.
			cus = db.rawQuery(sql, new String[]
			{ String.valueOf(user_id), String.valueOf(type) });

			while (cus.moveToNext())
			{
				SearchHistoryInfo cmodel = new SearchHistoryInfo();
				cmodel.user_id = cus.getInt(1);
				cmodel.type = cus.getInt(2);
				cmodel.content = cus.getString(3);
				ve.add(cmodel);
			}
		}
		catch (Exception e)
		{
			e.getMessage();
			// Errors return the rows read so far, possibly none.
			return ve;
		}
		finally
		{
			if (cus != null)
				cus.close();
		}

		return ve;
	}


}
