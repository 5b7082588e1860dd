/*
 * Stores a local copy of followed users, each with id, name, initial letter and photo url, in its
 * own SQLite database file. insertContactsVecBySql writes a whole list in one transaction with no
 * duplicate check, so writing the same list again without emptyFollowUser first leaves duplicate
 * rows. The two select methods list rows sorted by initial, one of them filtered by a substring of
 * the name, and delContacts removes one user. All share the connection opened in the constructor
 * until closeDb.
 */
package com.jalvevik.dszuqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.jalvevik.dszuqiu.model.FollowerInfo;

import java.util.Iterator;
import java.util.Vector;

public class DbFollowUser
{
	private DbFollowUser instance = null;
	private SqlLitesHelper helper;
	private SQLiteDatabase db;


	public DbFollowUser(Context context)
	{
		helper = new SqlLitesHelper(context);
		db = helper.getWritableDatabase();

	}
	
	public void closeDb()
	{
		db.close();
		helper.close();
	}

	/**
	 * Returns the object held in this object's own field, building a separate one on the first
	 * call and returning that same one afterwards.
	 */
	public DbFollowUser getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new DbFollowUser(context);
		}

		return instance;
	}

	private class SqlLitesHelper extends SQLiteOpenHelper
	{
		private static final String DB_NAME = "com_jalvevik_dszuqiu_followuser_db";
		private static final int DB_VERSION = 1;

		public SqlLitesHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String sql;
			// Column 0 is _id, so the readers below fetch userid, username, initial and photourl
			// at indexes 1 to 4.
			sql = "CREATE TABLE IF NOT EXISTS followuser_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT,userid INTEGER,username text,initial text,photourl text)";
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
			sql = "DROP TABLE IF EXISTS followuser_info";
			db.execSQL(sql);
		}

	}
	public void emptyFollowUser()
	{
		String sql;
		sql = "delete from followuser_info";
		db.execSQL(sql);
	}
	
	public boolean insertContactsVecBySql(Vector<FollowerInfo> vecot)
	{
		SQLiteStatement stat = null;
		String sql = null;
		boolean isreturn = false;

		try
		{

			sql = "insert into followuser_info (userid,username,initial,photourl) values(?,?,?,?)";
			stat = db.compileStatement(sql);
			// All rows go in one transaction: a -1 row id or any exception returns false before
			// setTransactionSuccessful, so endTransaction rolls back the whole list, not just the
			// failing row. An empty list commits nothing and returns true; a null list throws
			// inside the try and returns false.
			db.beginTransaction();
			for (Iterator<FollowerInfo> iterator3 = vecot.iterator(); iterator3.hasNext();)
			{
				FollowerInfo mfor = iterator3.next();
				stat.bindLong(1, mfor.user_id);
				stat.bindString(2, mfor.username);
				stat.bindString(3, mfor.initial);
				// A null username, initial or photo url makes bindString throw, which fails the
				// whole batch.
				stat.bindString(4, mfor.photo_url);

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
			// endTransaction sits in its own try so a failure there cannot stop the statement from
			// being closed.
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
			if (stat != null)
			{
				stat.close();
			}
		}
		isreturn = true;
		return isreturn;
	}

	public Vector<FollowerInfo> selectContacts()
	{

		String sql = null;
		Cursor cus = null;
		Vector<FollowerInfo> ve = new Vector<FollowerInfo>();

		try
		{
			/*********************** 查询 ********************/
			sql = "select * from followuser_info order by initial ASC";
			// Sorted by initial letter ascending; errors return the rows read so far.
			cus = db.rawQuery(sql, null);

			while (cus.moveToNext())
			{
				FollowerInfo cmodel = new FollowerInfo();
				cmodel.user_id = cus.getInt(1);
				cmodel.username = cus.getString(2);
				cmodel.initial = cus.getString(3);
				cmodel.photo_url = cus.getString(4);
				ve.add(cmodel);
			}
		}
		catch (Exception e)
		{
			return ve;
		}
		finally
		{
			if (cus != null)
				cus.close();
		}

		return ve;
	}
	
	public Vector<FollowerInfo> selectContactsByKey(String key)
	{

		String sql = null;
		Cursor cus = null;
		Vector<FollowerInfo> ve = new Vector<FollowerInfo>();

		try
		{
			/*********************** 查询 ********************/
			sql = "select * from followuser_info where username like ? order by initial ASC";
			// The key is wrapped in % so it matches anywhere in the name, e.g. abc finds xabcy; a
			// % or _ inside the key also acts as a wildcard, and a null key becomes the text null.
			cus = db.rawQuery(sql, new String[]
			{ "%" + key + "%" });

			while (cus.moveToNext())
			{
				FollowerInfo cmodel = new FollowerInfo();
				cmodel.user_id = cus.getInt(1);
				cmodel.username = cus.getString(2);
				cmodel.initial = cus.getString(3);
				cmodel.photo_url = cus.getString(4);
				ve.add(cmodel);
			}
		}
		catch (Exception e)
		{
			return ve;
		}
		finally
		{
			if (cus != null)
				cus.close();
		}

		return ve;
	}

	public void delContacts(int userid)
	{

		String sql;
		/**********************删 ********************/
		sql = "delete from followuser_info where (userid = ?)";
		// Deletes every row for this user id.
		db.execSQL(sql, new String[]
		{ String.valueOf(userid) });
	}

}
