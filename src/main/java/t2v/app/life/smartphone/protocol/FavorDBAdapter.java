/*
 * Wraps the app's local SQLite database, which has three tables: saved scraps, a generated hidden
 * id, and an ad-point row holding a user id, remaining points and dates. The constructor only
 * builds the open helper. open() must run before any other method, because every query goes
 * through the db field it sets, and close() releases that handle. The helper creates all tables on
 * a fresh install and adds missing ones on upgrade. Scrap reads return a cursor whose column order
 * matches the IDX constants, which DataListAdapter and getFavorDetail use to build ScrapItem
 * objects.
 */
package t2v.app.life.smartphone.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.sql.Date;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.ScrapItem;

public class FavorDBAdapter {

	private static final String DATABASE_NAME  = LinkApp.FAVOR_DB_NAME ;   
	/**
	 * Raising this makes onUpgrade run on existing installs with the older version number.
	 */
	private static final int DATABASE_VERSION = 3 ;  
	
	private static final int POINT_VALIDATE_TERM = 24;  // 만료기간
	private static final int MINUS_POINT = 3;  // 차감 포인트
	
	private Context context     = null ;
	private SQLiteDatabase db   = null ;   
	private FavorDBOpenHelper dbHelper  = null;  

	// For Local DB 
	private static final String SCRAP_TABLE = "tbl_scrap" ; 
	private static final String HIDDEN_ID_TABLE = "tbl_hidden_id" ;
	private static final String AD_POINT_TABLE = "tbl_ad_point" ;

	public static final String KEY_FAVOR_ID = "favor_id" ;
	public static final String KEY_FAVOR_NAME = "favor_name" ;
	public static final String KEY_FAVOR_CATID= "favor_catid" ;	
	public static final String KEY_CREADATE = "cre_date" ;
	
	public static final String KEY_HIDDEN_ID = "hidden_id" ;
	
	public static final String KEY_USER_ID = "user_id" ;
	public static final String KEY_REST_POINT = "rest_point" ;
	public static final String KEY_START_DATE = "start_date" ;
	public static final String KEY_VALID_DATE = "valid_date" ;

	/**
	 * Column positions in the projection built by getAllFavorCursor; reordering that array without
	 * changing these breaks every ScrapItem built from the cursor.
	 */
	public static final int IDX_FAVOR_ID = 0 ;
	public static final int IDX_FAVOR_NAME = 1 ;  
	public static final int IDX_FAVOR_CATID = 2 ;  
	public static final int IDX_CREADATE = 3 ;
	
	/**
	 * favor_id is an autoincrement primary key, yet insertFavorite supplies the id itself, so
	 * inserting an id that already exists fails.
	 */
	private static final String DATABASE_CREATE_SCRAP = 
			" create table " + SCRAP_TABLE + " ( "
		  + KEY_FAVOR_ID     + " integer primary key autoincrement , "
          + KEY_FAVOR_NAME   + " text not null , "
          + KEY_FAVOR_CATID+ " int , "
          + KEY_CREADATE   + " long "
          + " )  ";
	
	/**
	 * This table has no key or unique constraint; only the count check in checkHiddenId keeps it
	 * to one row.
	 */
	private static final String DATABASE_HIDDEN_ID = 
			" create table " + HIDDEN_ID_TABLE + " ( "
          + KEY_HIDDEN_ID   + " long "
          + " )  ";	
	
	// 광고 포인트 테이블
	private static final String DATABASE_AD_USE_TABLE = 
			" create table " + AD_POINT_TABLE + " ( "
          + KEY_USER_ID   + " text, "
		  + KEY_REST_POINT   + " int , "
          + KEY_START_DATE   + " long, "
          + KEY_VALID_DATE   + " long "
          + "  )  ";
	

	
	public FavorDBAdapter(Context context){
		this.context = context ;
		dbHelper  = new FavorDBOpenHelper(this.context, DATABASE_NAME,
				null , DATABASE_VERSION);    
	}

	public void close(){
		if (db != null)db.close();
	}
	public void open()  {      
		try {               
			// If the writable handle cannot be opened, this falls back to a read-only one, and
			// inserts and updates are then not possible.
			db = dbHelper.getWritableDatabase();    
		} catch (SQLiteException ex) {    		      
			Log.d("msg", "DB Open Error ==> " + ex.getMessage());
			db = dbHelper.getReadableDatabase();    
		}  		
	}
	
	// Hidden ID 존재 여부 확인 (없으면 저장)
	public void checkHiddenId() 
	{
		// Run this after open so that getHiddenId has a row to read; calling it again leaves the
		// stored id unchanged.
		if(!getExistHiddenId())
		{
			insertHiddenId();
		}
	}
	
	// Hidden ID 존재 여부
	public boolean getExistHiddenId()
	{		
		boolean result = false;
		int cnt = 0;
		
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) ");
		sb.append("from ").append(HIDDEN_ID_TABLE);
		
		Cursor cur = db.rawQuery(sb.toString(), null);
		// count(*) returns exactly one row, so moving to it without a check is enough.
		cur.moveToNext();
		
		cnt = cur.getInt(0);
		cur.close();
		
		if(cnt > 0)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		
		return result;
	}
	
	// Hidden ID 저장
	public void insertHiddenId()
	{
		
		StringBuffer sb = new StringBuffer();

 		long cTime = 0;
 		// The id is the nanoTime value at the moment of insertion, written straight into the SQL
 		// as a number.
 		cTime = System.nanoTime();  
 		
		sb.append("insert into ").append(HIDDEN_ID_TABLE)
		.append(" values (").append(cTime).append(")");
		
		db.execSQL(sb.toString());
	}	
	
	// Hidden ID 가져오기
	public String getHiddenId()
	{
		String result = "";
		
		StringBuffer sb = new StringBuffer();
		sb.append("select ").append(KEY_HIDDEN_ID);
		sb.append(" from ").append(HIDDEN_ID_TABLE);
		
		Cursor cur = db.rawQuery(sb.toString(), null);
		// Assumes a row exists; on an empty table the cursor has no row and getLong throws, so
		// checkHiddenId must run first.
		cur.moveToNext();
		
		result = Long.toString(cur.getLong(0));
		cur.close();
		return result;
	}	
	
	// Favorite Scrap 저장하기
	public long insertFavorite(ScrapItem item) 
	{	
        ContentValues initialValues = new ContentValues();
        
        // The caller's id is stored as the primary key instead of letting SQLite assign one.
        initialValues.put(KEY_FAVOR_ID, item.getFavorId());
        initialValues.put(KEY_FAVOR_NAME, item.getFavorName());
        initialValues.put(KEY_FAVOR_CATID, item.getFavorCatId());
        // The item's own creDate is not used; the current time in milliseconds is stored, and the
        // newest-first ordering sorts on it.
        initialValues.put(KEY_CREADATE, new Date(System.currentTimeMillis()).getTime());
                
        // Returns the new rowid, or -1 when the insert fails, for example on a duplicate favor_id.
        return db.insert(SCRAP_TABLE, null, initialValues);
	}
	
	// 스크랩 삭제하기
	public boolean deleteFavorite(long id) 
	{		
		String whereClause = KEY_FAVOR_ID + '=' +id ;
		// True only if at least one row with that id was removed.
		return db.delete(SCRAP_TABLE, whereClause, null) > 0 ;
	}
	
	// 스크랩 존재여부 알아내기
	public boolean getExistScrap(int id)
	{
		boolean result = false; 
		
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) ");
		sb.append("from ").append(SCRAP_TABLE);
		sb.append(" where ").append(KEY_FAVOR_ID);
		// For id 7 this builds a count query filtered on favor_id = 7; a count above zero returns
		// true.
		sb.append(" =  ").append(id);
			
		Cursor cur = db.rawQuery(sb.toString(), null);		
		cur.moveToNext();
		
		int cnt = cur.getInt(0);
		
		cur.close();
		
		if(cnt > 0){
			result = true;
		}else{
			result = false;
		}

		return result;
	}
	
	// 즐겨찾기 모두 가져오기
	public Cursor getAllFavorCursor()
	{
		// An id of 0 turns off the filter, so every scrap is returned.
		return getAllFavorCursor(0);
	}
	
	// 즐겨찾기 가져오기 (0보다 크면 해당 favor_id만)
	public Cursor getAllFavorCursor(int favorId) {
		
		String whereClause = null;
		
		// Define a projection that specifies which columns from the database     
		// you will actually use after this query.
		if(favorId > 0)
		{
			// Any id of 0 or less leaves whereClause null, which selects all rows.
			whereClause = KEY_FAVOR_ID +"="+ favorId ;
		}
		
        
		return db.query(SCRAP_TABLE, new String[] {
        		KEY_FAVOR_ID,
        		KEY_FAVOR_NAME,
        		KEY_FAVOR_CATID,
        		KEY_CREADATE
        		},
        		whereClause,
				null, 
				null,  
				null, 
				KEY_CREADATE +" DESC "
				);
	}	

	// Row 선택하여 Detail 정보 보기
	public ScrapItem getFavorDetail(int rowId) throws SQLException 
	{
		ScrapItem item = null;
		
		Cursor mCursor = getAllFavorCursor(rowId);
		
		// A missing id closes the cursor and throws the unchecked android SQLException; a rowId of
		// 0 or less matches every row and returns the newest one.
		if(mCursor.getCount() == 0 || !mCursor.moveToFirst())
		{
    		mCursor.close();
    		throw new SQLException("Not Found for Row (favorId) :" + rowId);
    	}
		
    	item = new ScrapItem(
				mCursor.getInt(IDX_FAVOR_ID),
				mCursor.getString(IDX_FAVOR_NAME),
				mCursor.getInt(IDX_FAVOR_CATID),
				mCursor.getLong(IDX_CREADATE));
		
		mCursor.close();
		return item;
	}
	 
    // For DB Helper
    private static class FavorDBOpenHelper extends SQLiteOpenHelper {        
		// 생성자
    	public FavorDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    		super(context, name, factory, version);
        }
		/**
		 * Runs only when no database file exists yet, and creates all three tables at the current
		 * version.
		 */
		@Override
    	public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE_SCRAP);
            db.execSQL(DATABASE_HIDDEN_ID);
            
            // 광고 관련 테이블 추가
            db.execSQL(DATABASE_AD_USE_TABLE);
		}
		/**
		 * Upgrading from 1 also creates the hidden-id table; every upgrade creates the ad-point
		 * table, so a version-2 database gains just that table.
		 */
		@Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	// 맨 마지막에 적용된  DB 버전이랑 신규로 생성된 DB 버전을 비교해서 
			// 테이블이 추가되거나, 스키마가 변경되면  java 쪽에서는 위에 create 해당 쿼리를 생성해 주고
			// 여기서는 신구 버전이 몇 번을 받았는지에 따라서 쿼리들을 전부 적용시켜 주시면 됩니다.
        	if(oldVersion == 1)
        	{
        	    db.execSQL(DATABASE_HIDDEN_ID);
        	}
        	
        	db.execSQL(DATABASE_AD_USE_TABLE);
        }
        
    }

    /**
     * These accessors return the same positions as the IDX constants, so DataListAdapter can read
     * columns through an adapter instance.
     */
    public int getIdxFavorId() {
    	return IDX_FAVOR_ID;
    }
    
    public int getIdxFavorName() {
    	return IDX_FAVOR_NAME;
    }
    
    public int getIdxFavorCatId() {
    	return IDX_FAVOR_CATID;
    }
    
    public int getIdxCreDate() {
    	return IDX_CREADATE;
    }

    // 포인트 사용기능(Ad)
	public int getPointValidateTerm() {
		return POINT_VALIDATE_TERM;
	}
	
	public int getMinusPoint() {
		return MINUS_POINT;
	}
    
	/**
	 * Reads only the first row of the ad-point table and returns null when the table is empty.
	 */
	public AdPointItem getUserPointInfo()
	{
		AdPointItem apItem = null;
		StringBuffer sb = new StringBuffer();
		
		sb.append(" select ").append(KEY_USER_ID)
			.append(",").append(KEY_REST_POINT)
			.append(",").append(KEY_START_DATE)
			.append(",").append(KEY_VALID_DATE)
			.append(" from ").append(AD_POINT_TABLE);
		
		Cursor cur = db.rawQuery(sb.toString(), null);
		// On an empty result this move fails, but the count check below keeps any column from
		// being read.
		cur.moveToNext();
		
		if(cur.getCount() == 0)
		{
			apItem = null;	
		}
		else
		{
			// Columns are looked up by name here, so this does not depend on the order of the
			// select list.
			apItem = new AdPointItem(
					cur.getString(cur.getColumnIndex(KEY_USER_ID)), 
					cur.getInt(cur.getColumnIndex(KEY_REST_POINT)),
					cur.getLong(cur.getColumnIndex(KEY_START_DATE)),
					cur.getLong(cur.getColumnIndex(KEY_VALID_DATE)));
		}
		
		cur.close();
		
		return apItem;
	}
	
	// 사용자 존재여부 확인
	public boolean isExistUser()
	{
		// True when the ad-point table has any row at all; the user id is not compared.
		boolean result = false; 
		
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) ");
		sb.append("from ").append(AD_POINT_TABLE);
			
		Cursor cur = db.rawQuery(sb.toString(), null);		
		cur.moveToNext();
		
		int cnt = cur.getInt(0);
		
		cur.close();
		
		if(cnt > 0){
			result = true;
		}else{
			result = false;
		}

		return result;		
	}
	
	// 사용자 정보 insert
	public void insertUser(String hiddenId)
	{
		// Creates the user's row with zero points and zero start and valid dates; a second row is
		// added if isExistUser was not checked first.
		ContentValues values = new ContentValues();  
		values.put(KEY_USER_ID, hiddenId);
		values.put(KEY_REST_POINT, 0);
		values.put(KEY_START_DATE, 0);
		values.put(KEY_VALID_DATE, 0);
        
		db.insert(AD_POINT_TABLE, null, values);
	}
	
	// 포인트 갱신
	public void setPoint(int point)
	{
		// There is no where clause, so rest_point is overwritten on every row of the ad-point
		// table; the new value replaces the old one instead of adding to it.
		StringBuffer sb = new StringBuffer();
		sb.append("update ").append(AD_POINT_TABLE);
		sb.append("   set ").append(KEY_REST_POINT).append("=").append(point);
		
		db.execSQL(sb.toString());
	}
	
	public void setFreeDate(int point, long svDate)
	{
		// Like setPoint, this updates every row, setting the remaining points and valid_date in
		// one statement.
		StringBuffer sb = new StringBuffer();
		sb.append("update ").append(AD_POINT_TABLE);
		sb.append("   set ").append(KEY_REST_POINT).append("=").append(point);
		sb.append("      ,").append(KEY_VALID_DATE).append("=").append(svDate);
		
		db.execSQL(sb.toString());
	}
}
