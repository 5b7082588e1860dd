/*
 * Keeps a local SQLite table of chosen leagues, one row per league id, in its own database file
 * opened writable when the object is built. The inner open helper creates the table on first open
 * and drops and recreates it on a version change, so stored leagues are lost on upgrade.
 * insertLeagueInfoBySql checks for the league id before adding a row, selectContacts lists rows by
 * name, and the two delete methods clear one league or all of them. All of these share the one
 * connection opened in the constructor until closeDb.
 */
package com.jalvevik.dszuqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.jalvevik.dszuqiu.model.LeaguesInfo;

import java.util.Iterator;
import java.util.Vector;

public class DbChoiseLeague
{
	private DbChoiseLeague instance = null;
	private SqlLitesHelper helper;
	private SQLiteDatabase db;


	public DbChoiseLeague(Context context)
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
	public DbChoiseLeague getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new DbChoiseLeague(context);
		}

		return instance;
	}

	private class SqlLitesHelper extends SQLiteOpenHelper
	{
		private static final String DB_NAME = "com_jalvevik_dszuqiu_choiseleague_db";
		private static final int DB_VERSION = 1;

		public SqlLitesHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String sql;
			// Column 0 is _id, so the readers below fetch league_id, standard_name, name and
			// sb_name at indexes 1 to 4.
			sql = "CREATE TABLE IF NOT EXISTS choiseleague_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT,league_id INTEGER,standard_name text,name text,sb_name text)";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{

			// Dropping before recreating means a version bump discards every saved row instead of
			// migrating it.
			dropTable(db);
			onCreate(db);

		}

		private void dropTable(SQLiteDatabase db)
		{
			String sql;
			sql = "DROP TABLE IF EXISTS choiseleague_info";
			db.execSQL(sql);
		}

	}
	/**
	 * Removes every row but keeps the table, unlike the helper's drop.
	 */
	public void emptyFollowUser()
	{
		String sql;
		sql = "delete from choiseleague_info";
		db.execSQL(sql);
	}
	
	public boolean insertLeagueInfoBySql(LeaguesInfo lei)
	{
		SQLiteStatement stat = null;
		String sql = null;
		Cursor cus = null;
		boolean isreturn = false;

		try
		{
			Vector<LeaguesInfo> venote = new Vector<LeaguesInfo>();

			/*********************** 查 ********************/
			sql = "select * from choiseleague_info where (league_id = ?)";
			// Any existing row for this league id makes the call return true without inserting, so
			// repeated calls keep one row per league.
			cus = db.rawQuery(sql, new String[]
			{ String.valueOf(lei.id) });
			while (cus.moveToNext())
			{
				LeaguesInfo cmodel = new LeaguesInfo();
				cmodel.id = cus.getInt(1);
				cmodel.standard_name = cus.getString(2);
				cmodel.name = cus.getString(3);
				cmodel.sb_name = cus.getString(4);
				venote.add(cmodel);
			}

			/*********************** 增 ********************/
			if (venote.size() > 0)
			{
				isreturn = true;
				return isreturn; // 不插入同样的对象
			}

			Vector<LeaguesInfo> vanote = new Vector<LeaguesInfo>();
			vanote.add(lei);

			sql = "insert into choiseleague_info (league_id,standard_name,name,sb_name) values(?,?,?,?)";
			stat = db.compileStatement(sql);
			// The insert runs inside a transaction; leaving the loop on a -1 row id skips
			// setTransactionSuccessful, so endTransaction in the finally rolls the insert back and
			// false is returned.
			db.beginTransaction();
			for (Iterator<LeaguesInfo> iterator3 = vanote.iterator(); iterator3.hasNext();)
			{
				LeaguesInfo mfor = iterator3.next();
				stat.bindLong(1, mfor.id);
				// bindString throws on a null field, and the catch then turns that into a false
				// result.
				stat.bindString(2, mfor.standard_name);
				stat.bindString(3, mfor.name);
				stat.bindString(4, mfor.sb_name);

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
		// Reached only after setTransactionSuccessful, meaning the row was committed.
		isreturn = true;
		return isreturn;
	}

	public Vector<LeaguesInfo> selectContacts()
	{

		String sql = null;
		Cursor cus = null;
		Vector<LeaguesInfo> ve = new Vector<LeaguesInfo>();

		try
		{
			/*********************** 查询 ********************/
			sql = "select * from choiseleague_info order by name ASC";
			// Rows come back sorted by name ascending; any query error returns whatever rows were
			// read so far, possibly none.
			cus = db.rawQuery(sql, null);

			while (cus.moveToNext())
			{
				LeaguesInfo cmodel = new LeaguesInfo();
				cmodel.id = cus.getInt(1);
				cmodel.standard_name = cus.getString(2);
				cmodel.name = cus.getString(3);
				cmodel.sb_name = cus.getString(4);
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

	public void delContacts(int league_id)
	{

		String sql;
		/**********************删 ********************/
		sql = "delete from choiseleague_info where (league_id = ?)";
		// Removes every row with this league id.
		db.execSQL(sql, new String[]
		{ String.valueOf(league_id) });
	}
}
