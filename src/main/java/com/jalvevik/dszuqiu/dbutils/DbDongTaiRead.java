/*
 * Records which dongtai items have been read, storing an item id with a read time in its own
 * SQLite database file. The inner open helper creates the table on first open and drops and
 * recreates it on a version change. insertDongTaiInfoBySql adds a row only for an id not yet
 * stored, selectContacts lists rows oldest read first, and delContacts prunes rows older than a
 * cutoff time. All of them share the connection opened in the constructor until closeDb.
 */
package com.jalvevik.dszuqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.jalvevik.dszuqiu.model.DongTaiInfo;

import java.util.Iterator;
import java.util.Vector;

public class DbDongTaiRead
{
	private DbDongTaiRead instance = null;
	private SqlLitesHelper helper;
	private SQLiteDatabase db;


	public DbDongTaiRead(Context context)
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
	public DbDongTaiRead getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new DbDongTaiRead(context);
		}

		return instance;
	}

	private class SqlLitesHelper extends SQLiteOpenHelper
	{
		private static final String DB_NAME = "com_jalvevik_dszuqiu_dongtairead_db";
		private static final int DB_VERSION = 1;

		public SqlLitesHelper(Context context)
		{
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String sql;
			// Column 1 holds the item id and column 2 the read time, matching the getInt(1) and
			// getLong(2) reads below.
			sql = "CREATE TABLE IF NOT EXISTS dongtairead_info ( _id INTEGER PRIMARY KEY AUTOINCREMENT,dongtai_id INTEGER,readtime Long)";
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
			sql = "DROP TABLE IF EXISTS dongtairead_info";
			db.execSQL(sql);
		}

	}
	
	public boolean insertDongTaiInfoBySql(int dongtai_id, long readtime)
	{
		SQLiteStatement stat = null;
		String sql = null;
		Cursor cus = null;
		boolean isreturn = false;

		try
		{
			Vector<DongTaiInfo> venote = new Vector<DongTaiInfo>();

			/*********************** 查 ********************/
			sql = "select * from dongtairead_info where (dongtai_id = ?)";
			// An id already present returns true and leaves its stored read time unchanged, so the
			// time kept is the one from the first recorded read.
			cus = db.rawQuery(sql, new String[]
			{ String.valueOf(dongtai_id) });
			while (cus.moveToNext())
			{
				DongTaiInfo cmodel = new DongTaiInfo();
				cmodel.id = cus.getInt(1);
				cmodel.readtime = cus.getLong(2);
				venote.add(cmodel);
			}

			/*********************** 增 ********************/
			if (venote.size() > 0)
			{
				isreturn = true;
				return isreturn; // 不插入同样的对象
			}

			Vector<DongTaiInfo> vanote = new Vector<DongTaiInfo>();
			DongTaiInfo dtr = new DongTaiInfo();
			dtr.id = dongtai_id;
			dtr.readtime = readtime;
			vanote.add(dtr);

			sql = "insert into dongtairead_info (dongtai_id,readtime) values(?,?)";
			stat = db.compileStatement(sql);
			// A -1 row id returns before setTransactionSuccessful, so endTransaction in the
			// finally rolls the insert back and false is returned.
			db.beginTransaction();
			for (Iterator<DongTaiInfo> iterator3 = vanote.iterator(); iterator3.hasNext();)
			{
				DongTaiInfo mfor = iterator3.next();
				stat.bindLong(1, mfor.id);
				// The read time is stored as given; no unit or range is checked here.
				stat.bindLong(2, mfor.readtime);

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

	public Vector<DongTaiInfo> selectContacts()
	{

		String sql = null;
		Cursor cus = null;
		Vector<DongTaiInfo> ve = new Vector<DongTaiInfo>();

		try
		{
			/*********************** 查询 ********************/
			sql = "select * from dongtairead_info order by readtime ASC";
			// Ordering by read time lists the oldest reads first; errors return the rows read so
			// far.
			cus = db.rawQuery(sql, null);

			while (cus.moveToNext())
			{
				DongTaiInfo cmodel = new DongTaiInfo();
				cmodel.id = cus.getInt(1);
				cmodel.readtime = cus.getLong(2);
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

	public void delContacts(long readtime)
	{

		String sql;
		/**********************删 ********************/
		sql = "delete from dongtairead_info where (readtime < ?)";
		// Deletes only rows read strictly before the cutoff: with 1000 passed, a row at 999 goes
		// and a row at 1000 stays.
		db.execSQL(sql, new String[]
		{ String.valueOf(readtime) });
	}
}
