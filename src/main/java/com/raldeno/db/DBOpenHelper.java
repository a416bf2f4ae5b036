/*
 * Opens the local database cuoti_db at version 1; onCreate runs only when the database is first
 * created and builds four tables, each with an autoincrement id and one varchar(20) column.
 */
package com.raldeno.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 负责创建数据库
 * */
public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String NAME = "cuoti_db";
	private static final int VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	/**
	 * 数据库创建后的回调方法
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {  
		// These column names must match the ones CuoTiService queries: cuoti_id, yizuoti_id and
		// yizuotisi_id.
		String sql = "create table noright(id integer primary key autoincrement, cuoti_id varchar(20));";
		String sql1 = "create table yizuoti(id integer primary key autoincrement, yizuoti_id varchar(20));";
		//专项
		String sql4 = "create table norightSi(id integer primary key autoincrement, cuoti_id varchar(20));";
		String sql5 = "create table yizuotisi(id integer primary key autoincrement, yizuotisi_id varchar(20));";
		db.execSQL(sql);
		db.execSQL(sql1);
		db.execSQL(sql4);    
		db.execSQL(sql5);
	}
	/**
	 * The body is empty, so raising VERSION runs no migration and existing tables stay as they
	 * are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		   
	}

}
