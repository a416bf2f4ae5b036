/*
 * Records question ids in the four SQLite tables DBOpenHelper creates: noright, yizuoti, norightSi
 * and yizuotisi. Each insert method first calls its matching select method and adds a row only
 * when that lookup finds nothing. Every call builds its own DBOpenHelper, opens the database and
 * closes it before returning. The Context for that is a static field set by the constructor, so a
 * CuoTiService must be created before any static method runs.
 */
package com.raldeno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 错题存储到数据库的业务类
 * */
public class CuoTiService {     

    /**
     * Static, so the last constructor call decides which Context every instance and static method
     * uses.
     */
    private static Context context;
    
    public CuoTiService(Context context) {
    	CuoTiService.context = context;
	}

    @SuppressWarnings("unused")
	public boolean insertData(String cuoti_id) {
    	// 生成ContentValues对象 //key:列名，value:想插入的值
    	DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();            
        boolean bo = false;
        ContentValues cv = new ContentValues();
        String select_id = selectData(cuoti_id);
        // A lookup hit returns the stored id, which equals the argument, so nothing is inserted
        // and false comes back; for example, a second insertData call with "12" after a successful
        // first one returns false.
        if(select_id!=null&&!select_id.equals("")){
        	if(cuoti_id.equals(select_id)){
        		bo =  false;
        	}else{
        		 
        		long temp = db.insert("noright", null, cv);
        		bo = (temp > 0) ? true : false;
        	} 
        }else{
        	// Only this path fills the column; insert returns the new row id, starting at 1, or -1
        	// on failure, so a value above 0 means the row was added.
        	cv.put("cuoti_id", cuoti_id);
       		long temp = db.insert("noright", null, cv);
       		bo = (temp > 0) ? true : false;
        }
		db.close();
		return bo;
    }
    
	/**
	 * 根据错题id查询已保存的错题id
	 */
	public static String selectData(String cuoid) {
    	// Returns the cuoti_id of the first matching row, or null when none matches; the cursor
    	// starts before the first row, so moveToNext reads the first match.
    	DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();      
		Cursor cursor = db.query("noright", null, "cuoti_id=?", new String[]{cuoid}, null, null, null);
		String s=null;
		if(cursor.moveToNext()){
			s=cursor.getString(cursor.getColumnIndex("cuoti_id"));
		}  
		cursor.close();
		db.close();
		return s;
	}
	
	/**
	 * 已做题
	 */
	public static boolean insertYiZuoData(String yizuoid) {
		// 生成ContentValues对象 //key:列名，value:想插入的值
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		boolean bo = false;
		ContentValues cv = new ContentValues();
		// Same check-then-insert as insertData, against yizuoti and its yizuoti_id column; being
		// static, it still needs the Context set by a constructor.
		String select_id = selectYiZuoId(yizuoid);
		if (select_id != null && !select_id.equals("")) {
			if (yizuoid.equals(select_id)) {
				bo = false;
			} else {
				long temp = db.insert("yizuoti", null, cv);
				bo = (temp > 0) ? true : false;
			}
		} else {
			cv.put("yizuoti_id", yizuoid);
			long temp = db.insert("yizuoti", null, cv);
			bo = (temp > 0) ? true : false;
		}
		db.close();
		return bo;
	}

	/**
	 * 已做题
	 */
	public static String selectYiZuoId(String yizuoid) {
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = db.query("yizuoti", null, "yizuoti_id=?",
				new String[] { yizuoid }, null, null, null);
		String s = null;
		if (cursor.moveToNext()) {
			s = cursor.getString(cursor.getColumnIndex("yizuoti_id"));
		}
		cursor.close();
		db.close();
		return s;
	}

	/**
	 * 专项错题判断
	 */
	@SuppressWarnings("unused")
	public boolean insertDataSi(String cuoti_id){
		// 生成ContentValues对象 //key:列名，value:想插入的值
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		boolean bo = false;
		ContentValues cv = new ContentValues();
		// Same flow as insertData but on norightSi, which reuses the cuoti_id column name from
		// noright.
		String select_id = selectDataSi(cuoti_id);
		if (select_id != null && !select_id.equals("")) {
			if (cuoti_id.equals(select_id)) {
				bo = false;
			} else {

				long temp = db.insert("norightSi", null, cv);
				bo = (temp > 0) ? true : false;
			}
		} else {
			cv.put("cuoti_id", cuoti_id);
			long temp = db.insert("norightSi", null, cv);
			bo = (temp > 0) ? true : false;
		}
		db.close();
		return bo;
	}

	/**
	 * 专项错题判断
	 */
	public static String selectDataSi(String cuoid) {
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = db.query("norightSi", null, "cuoti_id=?",
				new String[] { cuoid }, null, null, null);
		String s = null;
		if (cursor.moveToNext()) {
			s = cursor.getString(cursor.getColumnIndex("cuoti_id"));
		}
		cursor.close();
		db.close();
		return s;
	}

	/**
	 * 专项已做
	 */
	public static boolean insertYiZuoDataSi(String yizuoidSi) {
		// 生成ContentValues对象 //key:列名，value:想插入的值
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		boolean bo = false;
		ContentValues cv = new ContentValues();
		// Looks up yizuotisi, whose column is yizuotisi_id rather than yizuoti_id, matching the
		// table DBOpenHelper creates.
		String select_idw = selectYiZuoIdSi(yizuoidSi);
		if (select_idw != null && !select_idw.equals("")) {
			if (yizuoidSi.equals(select_idw)) {
				bo = false;
			} else {
				long temp = db.insert("yizuotisi", null, cv);
				bo = (temp > 0) ? true : false;
			}
		} else {
			cv.put("yizuotisi_id", yizuoidSi);
			long temp = db.insert("yizuotisi", null, cv);
			bo = (temp > 0) ? true : false;
		}
		db.close();
		return bo;
	}

	/**
	 * 专项已做
	 */
	public static String selectYiZuoIdSi(String yizuoidSi) {
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor cursor = db.query("yizuotisi", null, "yizuotisi_id=?",
				new String[] { yizuoidSi }, null, null, null);
		String s = null;
		if (cursor.moveToNext()) {
			s = cursor.getString(cursor.getColumnIndex("yizuotisi_id"));
		}
		cursor.close();
		db.close();
		return s;
	}
    
}
