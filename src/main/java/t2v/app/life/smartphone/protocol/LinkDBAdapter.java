/*
 * Reads and updates a prebuilt SQLite database that holds link records in tbl_link_info and a rank
 * lookup table, tbl_phone_rank, and turns rows into LinkInfo, LinkGroupInfo and BuildDBVersionItem
 * objects. A caller builds the adapter, calls open() to set the shared db handle that every query
 * and update uses, and calls close() when done. The nested helper creates no schema, so the tables
 * must already be in the database file; getSuccessInstall() checks for this. Many queries select
 * link_infoN columns either as stored or through a correlated subquery that maps the stored number
 * to a name, rank or score row in tbl_phone_rank by rank_no. Each subquery gets an alias so the
 * cursor can find it by name. getEarPhoneInfo and getPhoneInfo take a type string that picks the
 * filter and the sort column, and thin wrappers feed them; most list queries return null instead
 * of an empty list when nothing matches.
 */
package t2v.app.life.smartphone.protocol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.BuildDBVersionItem;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkGroupInfo;
import t2v.app.life.smartphone.com.LinkInfo;

public class LinkDBAdapter {
	
	/**
	 * Alias names given to correlated subquery results, not stored columns. rank_N holds the
	 * item_rank and score_N the item_score of the tbl_phone_rank row whose rank_no equals
	 * link_infoN. Cursor lookups and ORDER BY clauses refer to these aliases, so a value here must
	 * match the alias used when the column list is built.
	 */
	public static final String KEY_RANK_5 = "rank_5";
	public static final String KEY_RANK_6 = "rank_6";
	public static final String KEY_SCORE_6 = "score_6";
	public static final String KEY_RANK_7 = "rank_7";
	public static final String KEY_RANK_8 = "rank_8";
	public static final String KEY_SCORE_8 = "score_8";
	public static final String KEY_RANK_9 = "rank_9";
	public static final String KEY_SCORE_9 = "score_9";
	public static final String KEY_RANK_10 = "rank_10";
	public static final String KEY_RANK_12 = "rank_12";
	public static final String KEY_RANK_15 = "rank_15";
	public static final String KEY_SCORE_15 = "score_15";
	public static final String KEY_RANK_16 = "rank_16";
	public static final String KEY_SCORE_16 = "score_16";
	public static final String KEY_RANK_18 = "rank_18";
	public static final String KEY_RANK_24 = "rank_24";
	public static final String KEY_SCORE_24 = "score_24";
	
	/**
	 * rank_no, item_rank and item_name_kr are columns of tbl_phone_rank. rank_no is the join key
	 * that link_infoN values are compared with. The rank_nameN constants are aliases for the
	 * looked-up item_name_kr.
	 */
	public static final String KEY_RANK_NO = "rank_no";
	public static final String KEY_ITEM_RANK = "item_rank";
	public static final String KEY_RANK_NAME5 = "rank_name5";
	public static final String KEY_RANK_NAME6 = "rank_name6";
	public static final String KEY_RANK_NAME7 = "rank_name7";
	public static final String KEY_RANK_NAME8 = "rank_name8";
	public static final String KEY_RANK_NAME9 = "rank_name9";
	public static final String KEY_RANK_NAME10 = "rank_name10";
	public static final String KEY_RANK_NAME12 = "rank_name12";
	public static final String KEY_RANK_NAME15 = "rank_name15";
	public static final String KEY_RANK_NAME16 = "rank_name16";
	public static final String KEY_RANK_NAME18 = "rank_name18";
	public static final String KEY_RANK_NAME24 = "rank_name24";
	/**
	 * disp_no2 to disp_no10 are stored integer columns of tbl_link_info. They are read after
	 * disp_no in both full row mappings. getTotalRank sorts on disp_no2.
	 */
	public static final String KEY_L_DISP_NO2 = "disp_no2";
	public static final String KEY_L_DISP_NO3 = "disp_no3";
	public static final String KEY_L_DISP_NO4 = "disp_no4";
	public static final String KEY_L_DISP_NO5 = "disp_no5";
	public static final String KEY_L_DISP_NO6 = "disp_no6";
	public static final String KEY_L_DISP_NO7 = "disp_no7";
	public static final String KEY_L_DISP_NO8 = "disp_no8";
	public static final String KEY_L_DISP_NO9 = "disp_no9";
	public static final String KEY_L_DISP_NO10 = "disp_no10";
	
	/**
	 * Column of tbl_phone_rank that the join queries filter on, so that only the rank rows for one
	 * weight number (taken from LinkApp) pair with each link.
	 */
	public static final String KEY_WEIGHT_NO = "weight_no";

	/**
	 * Table read by getBuildDBVersion. Only its first row is used.
	 */
	private static final String BUILD_VERSION_TABLE = "tbl_db_version";
	public static final String KEY_APP_TYPE_ID = "app_type_id";
	public static final String KEY_BUILD_VERSION = "version_code";
	
	private static final String PHONE_RANK_TABLE = "tbl_phone_rank";
	private static final String LINK_INFO_TABLE = "tbl_link_info";
	
	public static final String KEY_LINK_ID = "link_id";
	public static final String KEY_LINK_TYPE = "link_type";
	public static final String KEY_LINK_NAME = "link_name";
	public static final String KEY_LINK_DESC = "description";
	public static final String KEY_TO_URL = "to_url";
	public static final String KEY_LINK_INFO1 = "link_info1";

	/**
	 * The helper opens this file name at version 1. Its create and upgrade hooks are empty, so
	 * changing this number runs no schema code.
	 */
	private static final String DATABASE_NAME = LinkApp.LINK_DB_NAME;
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Positions of the favor columns in a cursor that selects favor_id, favor_name, favor_desc and
	 * favor_url in that order. They are exposed through the getIdxFavor getters.
	 */
	public static final int IDX_FAVOR_ID = 0;
	public static final int IDX_FAVOR_NAME = 1;
	public static final int IDX_FAVOR_DESC = 2;
	public static final int IDX_FAVOR_URL = 3;

	/**
	 * Positions that match the column order built in getLinkCatCursor: cat_id 0, app_name 1,
	 * cat_name 2, cat_description 3, img_url 4, cat_info1 to cat_info3 at 5 to 7, disp_no 8 and
	 * dis_yn 9.
	 */
	public static final int IDX_C_CAT_ID = 0; 
	public static final int IDX_C_IMG_URL = 4;
	public static final int IDX_C_DISP_NO = 8;
	public static final int IDX_C_DIS_YN = 9;

	public static final int IDX_APP_NAME = 1;
	public static final int IDX_CAT_NAME = 2;
	public static final int IDX_CAT_DESC = 3;
	public static final int IDX_CAT_INFO1 = 5;
	public static final int IDX_CAT_INFO2 = 6;
	public static final int IDX_CAT_INFO3 = 7;
	public static final int IDX_CREADATE = 4; 
	
	public static final String KEY_FAVOR_ID = "favor_id";
	public static final String KEY_FAVOR_NAME = "favor_name";
	public static final String KEY_FAVOR_DESC = "favor_desc";
	public static final String KEY_FAVOR_URL = "favor_url";

	/**
	 * KEY_L_CAT_ID and KEY_C_CAT_ID hold the same string, "cat_id". The same is true of the L_ and
	 * C_ variants of img_url, disp_no and dis_yn. Code can select a column under one constant and
	 * read it back under the other.
	 */
	public static final String KEY_L_CAT_ID = "cat_id";
	public static final String KEY_L_IMG_URL = "img_url";
	public static final String KEY_L_DISP_NO = "disp_no";
	public static final String KEY_L_DIS_YN = "dis_yn";
	
	public static final String KEY_C_CAT_ID = "cat_id";

	public static final String KEY_APP_NAME = "app_name";
	public static final String KEY_CAT_NAME = "cat_name";
	public static final String KEY_CAT_DESC = "cat_description";
	public static final String KEY_CAT_INFO1 = "cat_info1";
	public static final String KEY_CAT_INFO2 = "cat_info2";
	public static final String KEY_CAT_INFO3 = "cat_info3";
	public static final String KEY_CREADATE = "cre_date"; 
	
	public static final String KEY_C_IMG_URL = "img_url";
	public static final String KEY_C_DISP_NO = "disp_no";
	public static final String KEY_C_DIS_YN = "dis_yn";
	
	/**
	 * Generic text columns link_info2 to link_info60. Some of them (for example 5, 6 and 16) hold
	 * numbers that are used as rank_no keys into tbl_phone_rank instead of being shown directly.
	 */
	public static final String KEY_LINK_INFO2 = "link_info2";
	public static final String KEY_LINK_INFO3 = "link_info3";
	public static final String KEY_LINK_INFO4 = "link_info4";
	public static final String KEY_LINK_INFO5 = "link_info5";
	public static final String KEY_LINK_INFO6 = "link_info6";
	public static final String KEY_LINK_INFO7 = "link_info7";
	public static final String KEY_LINK_INFO8 = "link_info8";
	public static final String KEY_LINK_INFO9 = "link_info9";
	public static final String KEY_LINK_INFO10 = "link_info10";
	public static final String KEY_LINK_INFO11 = "link_info11";
	public static final String KEY_LINK_INFO12 = "link_info12";
	public static final String KEY_LINK_INFO13 = "link_info13";
	public static final String KEY_LINK_INFO14 = "link_info14";
	public static final String KEY_LINK_INFO15 = "link_info15";
	public static final String KEY_LINK_INFO16 = "link_info16";
	public static final String KEY_LINK_INFO17 = "link_info17";
	public static final String KEY_LINK_INFO18 = "link_info18";
	public static final String KEY_LINK_INFO19 = "link_info19";
	public static final String KEY_LINK_INFO20 = "link_info20";
	public static final String KEY_LINK_INFO21 = "link_info21";
	public static final String KEY_LINK_INFO22 = "link_info22";
	public static final String KEY_LINK_INFO23 = "link_info23";
	public static final String KEY_LINK_INFO24 = "link_info24";
	public static final String KEY_LINK_INFO25 = "link_info25";
	public static final String KEY_LINK_INFO26 = "link_info26";
	public static final String KEY_LINK_INFO27 = "link_info27";
	public static final String KEY_LINK_INFO28 = "link_info28";
	public static final String KEY_LINK_INFO29 = "link_info29";
	public static final String KEY_LINK_INFO30 = "link_info30";
	public static final String KEY_LINK_INFO31 = "link_info31";
	public static final String KEY_LINK_INFO32 = "link_info32";
	public static final String KEY_LINK_INFO33 = "link_info33";
	public static final String KEY_LINK_INFO34 = "link_info34";
	public static final String KEY_LINK_INFO35 = "link_info35";
	public static final String KEY_LINK_INFO36 = "link_info36";
	public static final String KEY_LINK_INFO37 = "link_info37";
	public static final String KEY_LINK_INFO38 = "link_info38";
	public static final String KEY_LINK_INFO39 = "link_info39";
	public static final String KEY_LINK_INFO40 = "link_info40";
	public static final String KEY_LINK_INFO41 = "link_info41";
	public static final String KEY_LINK_INFO42 = "link_info42";
	public static final String KEY_LINK_INFO43 = "link_info43";
	public static final String KEY_LINK_INFO44 = "link_info44";
	public static final String KEY_LINK_INFO45 = "link_info45";
	public static final String KEY_LINK_INFO46 = "link_info46";
	public static final String KEY_LINK_INFO47 = "link_info47";
	public static final String KEY_LINK_INFO48 = "link_info48";
	public static final String KEY_LINK_INFO49 = "link_info49";
	public static final String KEY_LINK_INFO50 = "link_info50";
	public static final String KEY_LINK_INFO51 = "link_info51";
	public static final String KEY_LINK_INFO52 = "link_info52";
	public static final String KEY_LINK_INFO53 = "link_info53";
	public static final String KEY_LINK_INFO54 = "link_info54";
	public static final String KEY_LINK_INFO55 = "link_info55";
	public static final String KEY_LINK_INFO56 = "link_info56";
	public static final String KEY_LINK_INFO57 = "link_info57";
	public static final String KEY_LINK_INFO58 = "link_info58";
	public static final String KEY_LINK_INFO59 = "link_info59";
	public static final String KEY_LINK_INFO60 = "link_info60";
	
	/**
	 * item_score is read for the score_N aliases in getCondPhoneInfo. rank_name4 and rank_4 are
	 * aliases for the lookup on link_info4, which only the earphone query uses.
	 */
	public static final String KEY_ITEM_SCORE = "item_score";
	public static final String KEY_ITEM_NAME_KR = "item_name_kr";
	public static final String KEY_ITEM_NAME_EN = "item_name_en";
	public static final String KEY_ERANK_NAME4 = "rank_name4";
	public static final String KEY_ERANK_4 = "rank_4";

	public static final String KEY_REG_USER = "reg_user";
	public static final String KEY_REG_DATE = "reg_date";
	public static final String KEY_UPD_USER = "upd_user";
	public static final String KEY_UPD_DATE = "upd_date";

	/**
	 * These ERANK constants repeat the strings of the matching RANK constants: rank_5, rank_6,
	 * rank_16, rank_name5 and so on. Either name resolves to the same cursor column. rank_31 to
	 * rank_33 and their names exist only here.
	 */
	public static final String KEY_ERANK_5 = "rank_5";
	public static final String KEY_ERANK_6 = "rank_6";
	public static final String KEY_ERANK_31 = "rank_31";
	public static final String KEY_ERANK_32 = "rank_32";
	public static final String KEY_ERANK_33 = "rank_33";
	public static final String KEY_ERANK_16 = "rank_16";
	public static final String KEY_ERANK_NAME5 = "rank_name5";
	public static final String KEY_ERANK_NAME6 = "rank_name6";
	public static final String KEY_ERANK_NAME7 = "rank_name7";
	public static final String KEY_ERANK_NAME8 = "rank_name8";
	public static final String KEY_ERANK_NAME16 = "rank_name16";
	public static final String KEY_ERANK_NAME31 = "rank_name31";
	public static final String KEY_ERANK_NAME32 = "rank_name32";
	public static final String KEY_ERANK_NAME33 = "rank_name33";
	
	/**
	 * db stays null until open() runs. Every query and update uses it directly, so open() must
	 * come before them.
	 */
	private LinkDBOpenHelper dbHelper;
	private SQLiteDatabase db;
	private Context context;


	/**
	 * Only builds the helper. No file is opened and no database access happens until open().
	 */
	public LinkDBAdapter(Context context) {
		this.context = context;
		
		dbHelper = new LinkDBOpenHelper(this.context, DATABASE_NAME,
				null, DATABASE_VERSION);
	}
	
	/**
	 * Closes only the database handle and keeps the helper, so open() can be called again on the
	 * same adapter. The null check makes a call before open() do nothing.
	 */
	public void close() {
		if (db != null){
			db.close(); 
		}
	}

	/**
	 * A writable handle is tried first. On SQLiteException a read-only handle is used, and the
	 * update methods cannot write through it. If the read-only open also fails, its exception
	 * reaches the caller.
	 */
	public void open() {
		try{
			db = dbHelper.getWritableDatabase();
		}catch(SQLiteException sex){
			Log.d("msg","DB Open Error ==> " + sex.getMessage());
			db = dbHelper.getReadableDatabase();
		}
	}
	/**
	 * Stores viewDate in link_info11 of the row whose link_id is _id. The id goes into the WHERE
	 * text, so _id 42 gives "link_id=42". Returns true when at least one row changed and false
	 * when no row has that id.
	 */
	public boolean updateLinkViewDate(long _id, String viewDate) {
	    String where = KEY_LINK_ID + "=" + _id;
	    ContentValues args = new ContentValues();
	    
	    args.put(KEY_LINK_INFO11, viewDate);
	    
	    int rst = db.update(LINK_INFO_TABLE, args, where, null);
	    return (rst > 0);
	}
	/**
	 * With a null WHERE clause the update hits every row and sets dis_yn to 0 on all links. It
	 * returns false only when the table has no rows.
	 */
	public boolean updateLinkDispInfo() {
	    ContentValues args = new ContentValues();
	    args.put(KEY_L_DIS_YN, 0);
	    
	    int rst = db.update(LINK_INFO_TABLE, args, null, null);
	    return (rst > 0);
	}	
	/**
	 * Sets dis_yn on the single row whose link_id is _id, for example 42 and 1 gives "link_id=42"
	 * with dis_yn 1. Returns false when the id is absent.
	 */
	public boolean updateLinkDispInfo( long _id, int disYn) {
	    String where = KEY_LINK_ID + "=" + _id;
	    ContentValues args = new ContentValues();
	    
	    args.put(KEY_L_DIS_YN, disYn);
	    
	    int rst = db.update(LINK_INFO_TABLE, args, where, null);
	    return (rst > 0);
	}
	/**
	 * Returns the open cursor to the caller, who must close it. condition and sort go into the
	 * query unchanged, and null means no filter or no order. The column order here is what the
	 * IDX_C_ and IDX_CAT_ positions refer to.
	 */
	public Cursor getLinkCatCursor(String condition, String sort) {
		String[] columns = new String[] { KEY_L_CAT_ID, KEY_APP_NAME,
				KEY_CAT_NAME, KEY_CAT_DESC, KEY_C_IMG_URL, KEY_CAT_INFO1,
				KEY_CAT_INFO2, KEY_CAT_INFO3, KEY_C_DISP_NO, KEY_C_DIS_YN };

		String table = LINK_INFO_TABLE;
		return db.query(table, columns, condition, null, null, null, sort);
	}
	
	/**
	 * Runs the "detail" variant of the list query, which filters on link_id. It returns the first
	 * element or null when no row matched or the database reported corruption.
	 */
	public LinkInfo getEarPhoneDetailInfo(int _id){
		
		ArrayList<LinkInfo> links = getEarPhoneInfo("detail", _id, 0, null, 0);
		
		if (links != null){
			return links.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * Same lookup as getEarPhoneDetailInfo, but the list is indexed directly. The id must
	 * therefore match a row, or the call fails here instead of returning null.
	 */
	public LinkInfo getEarPhoneInfo(int _id){
		
		ArrayList<LinkInfo> links = getEarPhoneInfo("detail", _id, 0, null, 0);
		return links.get(0);
	}

	/**
	 * type picks both the filter and the order. "detail" filters by link_id = _id. "info16"
	 * filters by link_info16 = rankIdx. "main", "search" and infoN values sort by the matching
	 * rank alias. condition is ANDed onto any filter, and limit above 0 caps the rows. It returns
	 * one LinkInfo per row, or null when no row matches or the database throws
	 * SQLiteDatabaseCorruptException.
	 */
	public ArrayList<LinkInfo> getEarPhoneInfo(String type, int _id, int limit, String condition, int rankIdx){
		ArrayList<LinkInfo> links = new ArrayList<LinkInfo> ();
		
		// Each of these strings is a correlated scalar subquery with an alias. For rank_name5 it
		// reads "(select item_name_kr from tbl_phone_rank where rank_no = link_info5) rank_name5",
		// so every link row gets the name of the rank row that its link_info5 points to, and the
		// result reads back under rank_name5.
		String rankName5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_NAME5).toString();
		String rankValue5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_5).toString();
		String rankName6Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info6").append(") ").append(KEY_RANK_NAME6).toString();
		String rankValue6Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info6").append(") ").append(KEY_RANK_6).toString();
		String rankName7Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info7").append(") ").append(KEY_RANK_NAME7).toString();			
		String rankName8Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info8").append(") ").append(KEY_RANK_NAME8).toString();
		// Lookups for link_info4 and link_info31 to 33 are aliased with the ERANK constants,
		// because only this earphone query selects them. The mapping below reads them back under
		// the same names.
		String rankName4Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info4").append(") ").append(KEY_ERANK_NAME4).toString();
		String rankValue4Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info4").append(") ").append(KEY_ERANK_4).toString();
		String rankName32Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info32").append(") ").append(KEY_ERANK_NAME32).toString();
		String rankValue32Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info32").append(") ").append(KEY_ERANK_32).toString();
		String rankName31Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info31").append(") ").append(KEY_ERANK_NAME31).toString();
		String rankValue31Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info31").append(") ").append(KEY_ERANK_31).toString();
		String rankName33Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info33").append(") ").append(KEY_ERANK_NAME33).toString();
		String rankValue33Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info33").append(") ").append(KEY_ERANK_33).toString();
		
		
		// link_info16 gives both a name and a rank. rank_16 is the default sort column for "main"
		// and "search" and the sort used for "info16".
		String rankName16Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info16").append(") ").append(KEY_RANK_NAME16).toString();
		String rankValue16Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info16").append(") ").append(KEY_ERANK_16).toString();
		
		// link_info4 to 8, 16 and 31 to 33 do not appear as plain columns. Their subqueries take
		// their place. Every alias listed here has to stay in this array, because the mapping
		// below looks each one up by name and needs it in the cursor.
		String[] columns = new String[] { 	
				KEY_LINK_ID,
				KEY_L_CAT_ID, 
				KEY_LINK_TYPE, 
				KEY_LINK_NAME,
				KEY_C_IMG_URL,
				KEY_TO_URL,
				KEY_LINK_DESC,
				
				KEY_LINK_INFO1,
				KEY_LINK_INFO2,
				KEY_LINK_INFO3,
				
				rankName4Column,											
				rankValue4Column,
				
				rankName5Column,
				rankValue5Column,
																	
				rankName6Column,
				rankValue6Column,
				rankName7Column,
				rankName8Column,
				
				KEY_LINK_INFO9, 
				KEY_LINK_INFO10,
				KEY_LINK_INFO11,
				KEY_LINK_INFO12,
				KEY_LINK_INFO13, 
				KEY_LINK_INFO14,
				KEY_LINK_INFO15,
				rankName16Column,
				rankValue16Column,
				KEY_LINK_INFO17, 
				KEY_LINK_INFO18, 
				KEY_LINK_INFO19, 
				KEY_LINK_INFO20,
				KEY_LINK_INFO21, 
				KEY_LINK_INFO22, 
				KEY_LINK_INFO23, 
				KEY_LINK_INFO24,
				KEY_LINK_INFO25, 
				KEY_LINK_INFO26, 
				KEY_LINK_INFO27, 
				KEY_LINK_INFO28,
				KEY_LINK_INFO29, 
				KEY_LINK_INFO30,
				
				
				rankName31Column,
				rankValue31Column,
				
				rankName32Column,
				rankValue32Column,
				rankName33Column,
				rankValue33Column,
				
				KEY_LINK_INFO34, 
				KEY_LINK_INFO35, 
				KEY_LINK_INFO36, 
				KEY_LINK_INFO37,
				KEY_LINK_INFO38, 
				KEY_LINK_INFO39,
				KEY_LINK_INFO40,
				KEY_LINK_INFO41,
				KEY_LINK_INFO42, 
				KEY_LINK_INFO43, 
				KEY_LINK_INFO44, 
				KEY_LINK_INFO45,
				KEY_LINK_INFO46, 
				KEY_LINK_INFO47, 
				KEY_LINK_INFO48, 
				KEY_LINK_INFO49,
				KEY_LINK_INFO50, 
				KEY_LINK_INFO51, 
				KEY_LINK_INFO52, 
				KEY_LINK_INFO53,
				KEY_LINK_INFO54, 
				KEY_LINK_INFO55, 
				KEY_LINK_INFO56, 
				KEY_LINK_INFO57,
				KEY_LINK_INFO58, 
				KEY_LINK_INFO59, 
				KEY_LINK_INFO60,
				KEY_L_DISP_NO, 
				KEY_L_DISP_NO2,
				KEY_L_DISP_NO3, 
				KEY_L_DISP_NO4, 
				KEY_L_DISP_NO5,
				KEY_L_DISP_NO6, 
				KEY_L_DISP_NO7, 
				KEY_L_DISP_NO8, 
				KEY_L_DISP_NO9,
				KEY_L_DISP_NO10,
				KEY_L_DIS_YN};
		
		// The WHERE text starts empty, so a type other than "detail" or "info16" with no condition
		// queries every row. For "detail" with _id 7 it becomes "link_id=7", and for "info16" with
		// rankIdx 3 it becomes "link_info16=3".
		String where = "";
		if (type.equals("detail")){
		    where = KEY_LINK_ID + "=" + _id;
		}else if (type.equals("info16")) {
			where = KEY_LINK_INFO16 + "=" + rankIdx;
		}
		
		// condition is raw SQL. It is joined with " and " only when a filter already exists. With
		// "detail" and id 7 plus condition "dis_yn=1" the result is "link_id=7 and dis_yn=1".
		if (condition  != null){
			if (!where.equals("")){
				where += " and ";
			}
			where +=condition;
		}

		// Maps type to the alias used as ORDER BY. A type not listed here, including "detail",
		// leaves the order empty, so rows come in the order the database returns them.
		String rankIndexCol = "";
		if (type.equals("main") || type.equals("search")) {
			rankIndexCol = KEY_ERANK_16;
		}else if (type.equals("info5")) {
			rankIndexCol = KEY_ERANK_5;
		}else if (type.equals("info6")) {
			rankIndexCol = KEY_ERANK_6;
		}else if (type.equals("info4")) {
			rankIndexCol = KEY_ERANK_4;
		}else if (type.equals("info32")) {
			rankIndexCol = KEY_ERANK_32;
		}else if (type.equals("info31")) {
			rankIndexCol = KEY_ERANK_31;
		}else if (type.equals("info33")) {
			rankIndexCol = KEY_ERANK_33;
		}else if (type.equals("info16")) {
			rankIndexCol = KEY_ERANK_16;
		}
		// The limit is packed into the orderBy argument, because that string is placed after ORDER
		// BY in the generated SQL. For type "main" and limit 10 the clause becomes "ORDER BY
		// rank_16 limit 0, 10", which means the first ten rows.
		if (limit > 0){
			rankIndexCol = rankIndexCol + " limit 0, " + limit;
		}		
		String table = LINK_INFO_TABLE;
			
		// Only SQLiteDatabaseCorruptException is caught. Other SQLite errors, such as a missing
		// table or an unknown column in condition, propagate to the caller.
		try{
			Cursor c = db.query(table, columns, where, null, null, null, rankIndexCol);
			c.getColumnNames();
			
			// A query that matches nothing sets the result to null, not to an empty list. Callers
			// test for null to detect no match.
			if (c != null && c.getCount() > 0) {
				if (c.moveToFirst()) {
					do {
						// Arguments go to the LinkInfo constructor by position. A column added to
						// or removed from the select list must be changed here at the matching
						// place. img_url is selected under KEY_C_IMG_URL and read under
						// KEY_L_IMG_URL, and both hold the same string.
						LinkInfo linkInfo = new LinkInfo(
								c.getInt(c.getColumnIndex(KEY_LINK_ID)),
								c.getInt(c.getColumnIndex(KEY_L_CAT_ID)), 
								c.getString(c.getColumnIndex(KEY_LINK_TYPE)), 
								c.getString(c.getColumnIndex(KEY_LINK_NAME)),
								c.getString(c.getColumnIndex(KEY_L_IMG_URL)), 
								c.getString(c.getColumnIndex(KEY_TO_URL)), 
								c.getString(c.getColumnIndex(KEY_LINK_DESC)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO1)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO2)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO3)),

								c.getString(c.getColumnIndex(KEY_ERANK_NAME4)),
								c.getInt(c.getColumnIndex(KEY_ERANK_4)),

								c.getString(c.getColumnIndex(KEY_ERANK_NAME5)),
								c.getInt(c.getColumnIndex(KEY_ERANK_5)),
								
								c.getString(c.getColumnIndex(KEY_ERANK_NAME6)),
								c.getInt(c.getColumnIndex(KEY_ERANK_6)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME7)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME8)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO9)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO10)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO11)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO12)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO13)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO14)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO15)),
								c.getString(c.getColumnIndex(KEY_ERANK_NAME16)),
								c.getInt(c.getColumnIndex(KEY_ERANK_16)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO17)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO18)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO19)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO20)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO21)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO22)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO23)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO24)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO25)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO26)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO27)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO28)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO29)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO30)),
								
								c.getString(c.getColumnIndex(KEY_ERANK_NAME31)),
								c.getInt(c.getColumnIndex(KEY_ERANK_31)),
								c.getString(c.getColumnIndex(KEY_ERANK_NAME32)),
								c.getInt(c.getColumnIndex(KEY_ERANK_32)),
								c.getString(c.getColumnIndex(KEY_ERANK_NAME33)),
								c.getInt(c.getColumnIndex(KEY_ERANK_33)),

								
								c.getString(c.getColumnIndex(KEY_LINK_INFO34)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO35)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO36)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO37)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO38)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO39)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO40)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO41)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO42)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO43)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO44)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO45)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO46)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO47)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO48)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO49)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO50)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO51)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO52)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO53)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO54)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO55)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO56)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO57)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO58)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO59)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO60)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO2)),																
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO3)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO4)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO5)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO6)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO7)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO8)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO9)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO10)),
								c.getInt(c.getColumnIndex(KEY_L_DIS_YN)));										

						links.add(linkInfo);
						
					}while (c.moveToNext());
				}
			} else{
				links = null;
			}
			c.close();
		}catch(SQLiteDatabaseCorruptException sex){
			links = null;
		}
		
		return links;
	}
	/**
	 * Fetches a reduced projection of one link (name, image, link_info1, 4, 20 and 29, and the
	 * rank name and rank value for link_info5) and builds it through the nine-argument LinkInfo
	 * constructor. It returns null when the id does not exist.
	 */
	public LinkInfo getPhoneLiteDetailInfo(int _id){

		String rankName5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_NAME5).toString();
		String rankValue5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_5).toString();
		
		LinkInfo link = null;
		String[] columns = new String[] { 	
										KEY_LINK_ID,
										KEY_LINK_NAME,
										KEY_C_IMG_URL,
										
										KEY_LINK_INFO1,									
										KEY_LINK_INFO4,								
										rankName5Column,
										rankValue5Column,
										KEY_LINK_INFO29,
										KEY_LINK_INFO20
										};
		
		// The numeric id is inlined into the WHERE text, so _id 15 gives "link_id=15". At most the
		// first matching row is used.
		String where = KEY_LINK_ID + "=" + _id;
		
		String table = LINK_INFO_TABLE;	
		Cursor cursor = db.query(table, columns, where, null, null, null, null);
		// Only the first row is read. If link_id were not unique, any later rows would be ignored.
		if (cursor != null && cursor.getCount() > 0) {		
			cursor.moveToFirst();
				link = new LinkInfo(
												cursor.getInt(cursor.getColumnIndex(KEY_LINK_ID)),
												cursor.getString(cursor.getColumnIndex(KEY_LINK_NAME)), 
												cursor.getString(cursor.getColumnIndex(KEY_L_IMG_URL)), 
												
												cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO1)), 												
												cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO4)), 
												cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME5)),
												cursor.getInt(cursor.getColumnIndex(KEY_RANK_5)),
												cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO29)),
												cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO20))
												);
		}else{
			link = null;
		}
		// The cursor is closed on both branches before the LinkInfo or null is returned, so the
		// caller never holds a cursor.
		cursor.close();
		return link;
	}	
	
	/**
	 * Uses the "detail" branch of getPhoneInfo and returns the first row, or null when nothing
	 * matched or corruption was reported.
	 */
	public LinkInfo getPhoneDetailInfo(int _id){

		ArrayList<LinkInfo> links = getPhoneInfo("detail", _id, 0, null, 0);
		if (links != null){
			return links.get(0);
		}else{
			return null;
		}
	}	
	
	/**
	 * The second argument is forwarded as the row limit, with id 0, no condition and no info16
	 * filter. For example ("main", 5) returns at most five rows sorted by rank_16.
	 */
	public ArrayList<LinkInfo> getPhoneInfo(String type, int rankIdx){
		return getPhoneInfo(type, 0, rankIdx, null, 0);
	}	
	
	/**
	 * The third argument is forwarded as the limit. _id only affects the result when type is
	 * "detail".
	 */
	public ArrayList<LinkInfo> getPhoneInfo(String type, int _id, int rankIdx){
		return getPhoneInfo(type, _id, rankIdx, null, 0);
	}
	
	/**
	 * Builds an OR of LIKE tests over several columns and runs it as the "search" type, so matches
	 * come sorted by rank_16. Whitespace is removed from the input, and single quotes are doubled
	 * so that the value stays one SQL string literal. For example "ab c'd" becomes "abc''d" and is
	 * matched as '%abc''d%'.
	 */
	public ArrayList<LinkInfo>  getSearchPhoneInfo(String text){
		StringBuffer searchText = new StringBuffer();
		String searchWord = text.replaceAll("\\s+", "").replace("'", "''");
		
		// Spaces are stripped from the column values with replace(col, ' ', '') before the
		// comparison, so that they line up with the stripped input. link_info3 is compared as
		// stored.
		searchText  
		.append("replace(").append(KEY_LINK_NAME).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		.append(" or ")
		.append("replace(").append(KEY_LINK_INFO1).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		.append(" or ")
		.append(KEY_LINK_INFO3).append("  like ").append("'%").append(searchWord).append("%'")
		
		.append(" or ")
		.append("replace(").append(KEY_LINK_INFO4).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		.append(" or ")
		.append("replace(").append(KEY_RANK_NAME10).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		.append(" or ")
		.append("replace(").append(KEY_LINK_INFO11).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		
		.append(" or ")
		.append("replace(").append(KEY_LINK_INFO41).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		.append(" or ")
		.append("replace(").append(KEY_LINK_INFO22).append(", ' ', '')").append("  like ").append("'%").append(searchWord).append("%'")
		;
		// The built text is passed as condition. With type "search" there is no other filter, so
		// it becomes the whole WHERE clause.
		return getPhoneInfo("search", 0, 0, searchText.toString(), 0);
	}
	
	
	/**
	 * rankIdx reaches the query only through the "info16" filter, so with type "info16" and 3 the
	 * result holds links whose link_info16 is 3. No limit and no id are passed.
	 */
	public ArrayList<LinkInfo> getPhonePriorInfo(String type, int rankIdx){
		return getPhoneInfo(type, 0, 0, null, rankIdx);
	}
	
	/**
	 * Each argument is a raw SQL fragment appended as it is after " 1 = 1 ". So each must be empty
	 * or begin with " and ". For example makeTypes " and link_info1 = 'x'" gives " 1 = 1  and
	 * link_info1 = 'x'". Pass "" and not null, because StringBuffer appends a null String as the
	 * text "null".
	 */
	public ArrayList<LinkInfo>  getCondPhoneInfo(String makeTypes, String makeLength, String priceOld, String priceNew, String makeSupport
			,String systemVersion, String chipset, String appSupport, String videoFps, String contactsocial, String font, String imageC){
		ArrayList<LinkInfo> links = new ArrayList<LinkInfo> ();
		StringBuffer condSelection = new StringBuffer();
		
		String rankName5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_NAME5).toString();
		// The scoreN aliases read item_score instead of item_rank from the matching tbl_phone_rank
		// row. The rankNameN aliases read item_name_kr.
		String rankValue6Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_SCORE).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info6").append(") ").append(KEY_SCORE_6).toString();
		String rankValue8Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_SCORE).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info8").append(") ").append(KEY_SCORE_8).toString();
		String rankValue9Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_SCORE).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info9").append(") ").append(KEY_SCORE_9).toString();
		String rankName10Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info10").append(") ").append(KEY_RANK_NAME10).toString();
		String rankName12Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info12").append(") ").append(KEY_RANK_NAME12).toString();
		String rankValue15Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_SCORE).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info15").append(") ").append(KEY_SCORE_15).toString();
		String rankValue16Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_SCORE).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info16").append(") ").append(KEY_SCORE_16).toString();
		// Both a score and a rank are taken for link_info16. The rank alias rank_16 is what
		// sortOrder uses below.
		String rankValue16_old_info = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info16").append(") ").append(KEY_ERANK_16).toString();
		String rankName18Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info18").append(") ").append(KEY_RANK_NAME18).toString();
		String rankValue24Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_SCORE).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info24").append(") ").append(KEY_SCORE_24).toString();
		
		// The always-true "1 = 1" start lets every fragment begin with " and " and still form
		// valid SQL when all fragments are empty, which returns every row.
		condSelection .append(" 1 = 1 ");		
		
		condSelection.append(makeTypes).append(makeLength).append(priceOld).append(priceNew).append(makeSupport)
		.append(systemVersion).append(chipset).append(appSupport).append(videoFps).append(contactsocial)
		.append(font).append(imageC);
		
		String[] columns = new String[] {
				 KEY_LINK_ID,
				 KEY_LINK_NAME,
				 KEY_C_IMG_URL,
				 KEY_LINK_INFO1,
				 KEY_LINK_INFO4,
				 KEY_LINK_INFO17,
				 rankName5Column,
				 rankValue6Column,
				 rankValue8Column,
				 rankValue9Column,
				 rankName10Column,
				 rankName12Column,
				 rankValue15Column,
				 rankValue16Column,
				 rankValue16_old_info,
				 rankName18Column,
				 rankValue24Column,
				 };
		
		
		String where = condSelection.toString();
		// Descending order on rank_16, the item_rank looked up through link_info16. The alias is
		// defined only in the columns array, so it must stay selected there.
		String sortOrder = KEY_RANK_16 + " DESC ";
		String table = LINK_INFO_TABLE;	
		Cursor cursor = db.query(table, columns, where, null, null, null, sortOrder);
		
		// No match gives null. Otherwise there is one LinkInfo per row in sort order.
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					// The seventeen-argument LinkInfo constructor receives the values by position:
					// text fields, then score values as ints, then rank_16 and rank_name18, and
					// score_24 last.
					LinkInfo linkInfo = new LinkInfo(
													 cursor.getInt(cursor.getColumnIndex(KEY_LINK_ID)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_NAME)),
													 
													 cursor.getString(cursor.getColumnIndex(KEY_C_IMG_URL)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO1)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO4)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO17)),
												
													cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME5)),
													
													cursor.getInt(cursor.getColumnIndex(KEY_SCORE_6)),							
													cursor.getInt(cursor.getColumnIndex(KEY_SCORE_8)),
													cursor.getInt(cursor.getColumnIndex(KEY_SCORE_9)),
													
													cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME10)),
													cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME12)),
													
													cursor.getInt(cursor.getColumnIndex(KEY_SCORE_15)),
													cursor.getInt(cursor.getColumnIndex(KEY_SCORE_16)), 
													
													cursor.getInt(cursor.getColumnIndex(KEY_ERANK_16)),
													cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME18)),
													
													cursor.getInt(cursor.getColumnIndex(KEY_SCORE_24)) 
													);
				
					links.add(linkInfo);
				}while (cursor.moveToNext());
			}
		} else{
			links = null;
		}
		cursor.close();
		
		return links;
	}
	
	/**
	 * The "detail" result is indexed directly, so the id must exist. Use getPhoneDetailInfo when a
	 * missing id should give null.
	 */
	public LinkInfo getPhoneInfo(int _id){
		
		ArrayList<LinkInfo> links = getPhoneInfo("detail", _id, 0, null, 0);
		return links.get(0);
	}
	
	/**
	 * Phone counterpart of getEarPhoneInfo with the same filter, condition, limit and null-result
	 * rules. It uses its own set of rank lookups (link_info5, 6, 8, 9, 10, 12, 15, 16, 18 and 24,
	 * plus the name for link_info7) and its own set of sort types.
	 */
	public ArrayList<LinkInfo> getPhoneInfo(String type, int _id, int limit, String condition, int rankIdx){
		ArrayList<LinkInfo> links = new ArrayList<LinkInfo> ();
		
		// Each string aliases a correlated lookup on tbl_phone_rank by rank_no. For example
		// rank_15 is the item_rank of the rank row whose rank_no equals the current row's
		// link_info15.
		String rankName5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_NAME5).toString();
		String rankValue5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_5).toString();
		String rankName6Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info6").append(") ").append(KEY_RANK_NAME6).toString();
		String rankValue6Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info6").append(") ").append(KEY_RANK_6).toString();
		String rankName15Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info15").append(") ").append(KEY_RANK_NAME15).toString();
		String rankValue15Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info15").append(") ").append(KEY_RANK_15).toString();
		String rankName8Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info8").append(") ").append(KEY_RANK_NAME8).toString();
		String rankValue8Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info8").append(") ").append(KEY_RANK_8).toString();
		String rankName9Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info9").append(") ").append(KEY_RANK_NAME9).toString();
		String rankValue9Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info9").append(") ").append(KEY_RANK_9).toString();
		String rankName12Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info12").append(") ").append(KEY_RANK_NAME12).toString();
		String rankValue12Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info12").append(") ").append(KEY_RANK_12).toString();
		String rankName18Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info18").append(") ").append(KEY_RANK_NAME18).toString();
		String rankValue18Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info18").append(") ").append(KEY_RANK_18).toString();
		String rankName24Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info24").append(") ").append(KEY_RANK_NAME24).toString();
		String rankValue24Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info24").append(") ").append(KEY_RANK_24).toString();
		
		String rankName10Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info10").append(") ").append(KEY_RANK_NAME10).toString();
		String rankValue10Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info10").append(") ").append(KEY_RANK_10).toString();
		
		String rankName16Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info16").append(") ").append(KEY_RANK_NAME16).toString();
		String rankValue16Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_RANK).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info16").append(") ").append(KEY_RANK_16).toString();
		String rankName7Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info7").append(") ").append(KEY_RANK_NAME7).toString();
	
		// link_info4 is a plain column here, and link_info31 to 33 are selected as stored. Lookups
		// replace link_info5 to 10, 12, 15, 16, 18 and 24. Every alias read in the mapping below
		// must appear in this array.
		String[] columns = new String[] { KEY_LINK_ID, 
										KEY_L_CAT_ID, 
										KEY_LINK_TYPE, 
										KEY_LINK_NAME,
										KEY_C_IMG_URL,
										KEY_TO_URL,
										KEY_LINK_DESC,
										
										KEY_LINK_INFO1,
										KEY_LINK_INFO2,
										KEY_LINK_INFO3,
										KEY_LINK_INFO4,
									
										rankName5Column,
										rankValue5Column,
										rankName6Column,
										rankValue6Column,
										
										rankName7Column,
										
										rankName8Column,
										rankValue8Column,
										rankName9Column,
										rankValue9Column,
										
										rankName10Column,
										rankValue10Column,
										KEY_LINK_INFO11,
										
										rankName12Column,
										rankValue12Column,
										KEY_LINK_INFO13, KEY_LINK_INFO14,
										rankName15Column,
										rankValue15Column,
										rankName16Column,
										rankValue16Column,
										KEY_LINK_INFO17, 
										rankName18Column,
										rankValue18Column,
																														
										KEY_LINK_INFO19, KEY_LINK_INFO20,
										KEY_LINK_INFO21, KEY_LINK_INFO22, KEY_LINK_INFO23, 
										rankName24Column,
										rankValue24Column,
										
										KEY_LINK_INFO25,
										KEY_LINK_INFO26, KEY_LINK_INFO27, KEY_LINK_INFO28,
										KEY_LINK_INFO29, KEY_LINK_INFO30,
										KEY_LINK_INFO31, KEY_LINK_INFO32, KEY_LINK_INFO33,
										KEY_LINK_INFO34, KEY_LINK_INFO35, KEY_LINK_INFO36, KEY_LINK_INFO37,
										KEY_LINK_INFO38, KEY_LINK_INFO39, KEY_LINK_INFO40, KEY_LINK_INFO41,
										KEY_LINK_INFO42, KEY_LINK_INFO43, KEY_LINK_INFO44, KEY_LINK_INFO45,
										KEY_LINK_INFO46, KEY_LINK_INFO47, KEY_LINK_INFO48, KEY_LINK_INFO49,
										KEY_LINK_INFO50, KEY_LINK_INFO51, KEY_LINK_INFO52, KEY_LINK_INFO53,
										KEY_LINK_INFO54, KEY_LINK_INFO55, KEY_LINK_INFO56, KEY_LINK_INFO57,
										KEY_LINK_INFO58, KEY_LINK_INFO59, KEY_LINK_INFO60,
										KEY_L_DISP_NO, KEY_L_DISP_NO2,
										KEY_L_DISP_NO3, KEY_L_DISP_NO4, KEY_L_DISP_NO5,
										KEY_L_DISP_NO6, KEY_L_DISP_NO7, KEY_L_DISP_NO8, KEY_L_DISP_NO9,
										KEY_L_DISP_NO10,
										KEY_L_DIS_YN };
		
		// "detail" filters on link_id and "info16" on link_info16 = rankIdx. Any other type has no
		// base filter, and condition, if given, becomes the whole WHERE clause.
		String where = "";
		if (type.equals("detail")){
		    where = KEY_LINK_ID + "=" + _id;
		}else if (type.equals("info16")) {
			where = KEY_LINK_INFO16 + "=" + rankIdx;
		}
		
		if (condition  != null){
			if (!where.equals("")){
				where += " and ";
			}
			where +=condition;
		}

		// Sort keys for this phone query. "main", "search" and "info16" all sort by rank_16. A
		// type not listed, such as "detail", gets no ORDER BY.
		String rankIndexCol = "";
		if (type.equals("main") || type.equals("search")) {
			rankIndexCol = KEY_RANK_16;
		}else if (type.equals("info5")) {
			rankIndexCol = KEY_RANK_5;
		}else if (type.equals("info6")) {
			rankIndexCol = KEY_RANK_6;
		}else if (type.equals("info15")) {
			rankIndexCol = KEY_RANK_15;
		}else if (type.equals("info8")) {
			rankIndexCol = KEY_RANK_8;
		}else if (type.equals("info9")) {
			rankIndexCol = KEY_RANK_9;
		}else if (type.equals("info12")) {
			rankIndexCol = KEY_RANK_12;
		}else if (type.equals("info18")) {
			rankIndexCol = KEY_RANK_18;
		}else if (type.equals("info24")) {
			rankIndexCol = KEY_RANK_24;
		}else if (type.equals("info10")) {
			rankIndexCol = KEY_RANK_10;
		}else if (type.equals("info16")) {
			rankIndexCol = KEY_RANK_16;
		}
		// Same trick as in the earphone query: with type "info5" and limit 3 the clause becomes
		// "ORDER BY rank_5 limit 0, 3".
		if (limit > 0){
			rankIndexCol = rankIndexCol + " limit 0, " + limit;
		}	
		
		String table = LINK_INFO_TABLE;			
		// Corruption turns the result into null. Any other exception from the query reaches the
		// caller.
		try{
			Cursor c = db.query(table, columns, where, null, null, null, rankIndexCol);
			if (c != null && c.getCount() > 0) {
			   
			    if (c.moveToFirst()) {
					do {
						// Arguments go to the phone LinkInfo constructor by position. The sequence
						// follows the select list: id, category, type, name, image, URL,
						// description, link_info1 to 4, then the name and rank pairs mixed with
						// stored columns, then disp_no to disp_no10 and dis_yn.
						LinkInfo linkInfo = new LinkInfo(
								c.getInt(c.getColumnIndex(KEY_LINK_ID)),
								c.getInt(c.getColumnIndex(KEY_L_CAT_ID)), 
								c.getString(c.getColumnIndex(KEY_LINK_TYPE)), 
								c.getString(c.getColumnIndex(KEY_LINK_NAME)),
								c.getString(c.getColumnIndex(KEY_L_IMG_URL)), 
								c.getString(c.getColumnIndex(KEY_TO_URL)), 
								c.getString(c.getColumnIndex(KEY_LINK_DESC)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO1)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO2)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO3)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO4)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME5)),
								c.getInt(c.getColumnIndex(KEY_RANK_5)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME6)),
								c.getInt(c.getColumnIndex(KEY_RANK_6)),
							
								c.getString(c.getColumnIndex(KEY_RANK_NAME7)),
								
								c.getString(c.getColumnIndex(KEY_RANK_NAME8)),
								c.getInt(c.getColumnIndex(KEY_RANK_8)),	
								c.getString(c.getColumnIndex(KEY_RANK_NAME9)),
								c.getInt(c.getColumnIndex(KEY_RANK_9)),	
								
								c.getString(c.getColumnIndex(KEY_RANK_NAME10)),
								c.getInt(c.getColumnIndex(KEY_RANK_10)),
																	
								c.getString(c.getColumnIndex(KEY_LINK_INFO11)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME12)),
								c.getInt(c.getColumnIndex(KEY_RANK_12)),
								
								c.getString(c.getColumnIndex(KEY_LINK_INFO13)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO14)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME15)),
								c.getInt(c.getColumnIndex(KEY_RANK_15)),
								c.getString(c.getColumnIndex(KEY_RANK_NAME16)),
								c.getInt(c.getColumnIndex(KEY_RANK_16)),
																	
								c.getString(c.getColumnIndex(KEY_LINK_INFO17)), 
																																				
								c.getString(c.getColumnIndex(KEY_RANK_NAME18)),
								c.getInt(c.getColumnIndex(KEY_RANK_18)),
								
								c.getString(c.getColumnIndex(KEY_LINK_INFO19)), 
								c.getString(c.getColumnIndex(KEY_LINK_INFO20)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO21)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO22)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO23)),
								
								c.getString(c.getColumnIndex(KEY_RANK_NAME24)),
								c.getInt(c.getColumnIndex(KEY_RANK_24)),
														
								c.getString(c.getColumnIndex(KEY_LINK_INFO25)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO26)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO27)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO28)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO29)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO30)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO31)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO32)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO33)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO34)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO35)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO36)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO37)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO38)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO39)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO40)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO41)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO42)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO43)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO44)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO45)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO46)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO47)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO48)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO49)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO50)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO51)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO52)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO53)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO54)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO55)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO56)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO57)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO58)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO59)),
								c.getString(c.getColumnIndex(KEY_LINK_INFO60)),								
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO2)),	
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO3)),	
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO4)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO5)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO6)),	
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO7)),	
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO8)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO9)),
								c.getInt(c.getColumnIndex(KEY_L_DISP_NO10)),
								c.getInt(c.getColumnIndex(KEY_L_DIS_YN)));

						links.add(linkInfo);
					}while (c.moveToNext());
				}
			}else{
				links = null;
			}
			
			c.close();
		}catch(SQLiteDatabaseCorruptException sex){
			links = null;
		}
		return links;
	}

	/**
	 * Joins tbl_phone_rank (a) to tbl_link_info (b) on a.rank_no = b.link_info16. Only rank rows
	 * with the phone weight number for "info16" are kept, link_info29 is filtered according to
	 * key, and rows come out by disp_no2 descending. Returns a list of eight-field LinkInfo
	 * objects, or null when nothing matches.
	 */
	public ArrayList<LinkInfo> getTotalRank(String key){
		ArrayList<LinkInfo> links = new ArrayList<LinkInfo> ();
		
		StringBuffer groupInfo = new StringBuffer();
		String rankName5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_NAME5).toString();
		// The weight number comes from LinkApp and is inlined as an integer. It limits the join to
		// one weighting of the rank rows.
		int weightNo = LinkApp.getWeightNoPhone("info16");
		String groupOption = "";
		String[] groupArgs = null;
		
		// key "9" keeps rows whose link_info29 is '' or '2'. An empty key keeps only ''. Any other
		// key is matched exactly through a bound parameter.
		if(key.equals("9")){
			groupOption = "   and link_info29 in('','2')";
		}else if(key.equals("")){
			groupOption = " and link_info29 = '' ";
		}else{
			// Only this branch binds a value. groupArgs stays null in the other two, which is what
			// rawQuery expects when the SQL has no placeholders.
			groupOption = " and link_info29=?";
			groupArgs = new String[] { key };
		}
		
		// The SQL is built by hand for the join. rankName5Column is embedded as an aliased
		// subquery, so rank_name5 is readable by name. The unqualified link_info5 inside it refers
		// to the b row.
		groupInfo  
		.append(" select ").append(KEY_LINK_ID).append(",")
		.append(KEY_LINK_NAME).append(",")
		.append(KEY_C_IMG_URL).append(",")
		.append(KEY_LINK_INFO1).append(",")
		.append(KEY_LINK_INFO4).append(",")
		.append(KEY_LINK_INFO17).append(",")
		.append(KEY_LINK_INFO29).append(",")
		.append(rankName5Column)
		.append(" from ").append(PHONE_RANK_TABLE).append(" a,").append(LINK_INFO_TABLE).append(" b")
		.append(" where ")
		.append(KEY_WEIGHT_NO).append("=").append(weightNo).append("   and ")
		.append("a.").append(KEY_RANK_NO).append(" = ")
		.append("b.").append(KEY_LINK_INFO16)
		.append(groupOption)
		.append(" order by ")
		.append("disp_no2 desc ");
		
		// The query runs with groupArgs, so the key value in the last branch binds to the single
		// "?" of the SQL.
		Cursor cursor = db.rawQuery(groupInfo.toString(), groupArgs);
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					// The eight-argument LinkInfo constructor gets id, name, image, link_info1,
					// link_info4, link_info17, link_info29 and rank_name5 in that order.
					LinkInfo linkInfo = new LinkInfo(
													 cursor.getInt(cursor.getColumnIndex(KEY_LINK_ID)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_NAME)),
													 
													 cursor.getString(cursor.getColumnIndex(KEY_C_IMG_URL)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO1)),	
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO4)),	
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO17)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO29)),
													 cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME5))
													);
				
					links.add(linkInfo);
				}while (cursor.moveToNext());
			}
		} else{
			links = null;
		}
		cursor.close();
		return links;
	}
	
	
	/**
	 * Searches one link column chosen by link_kind, for example "info22" gives "link_info22", and
	 * runs the same join as getTotalRank. phoneType "5" uses the earphone weight number, any other
	 * value the phone weight number. Returns eight-field LinkInfo rows or null.
	 */
	public ArrayList<LinkInfo> getInfoSearch(String phoneType, String link_kind, String search){
		ArrayList<LinkInfo> links = new ArrayList<LinkInfo> ();
		StringBuffer groupInfo = new StringBuffer();
		String rankName5Column = new StringBuilder().append("(").append("select ").append(KEY_ITEM_NAME_KR).append(" from ").append(PHONE_RANK_TABLE).append(" where ").append(KEY_RANK_NO).append(" = ").append("link_info5").append(") ").append(KEY_RANK_NAME5).toString();
		int weightNo2 = 0;
		String groupOption2 = "";
		// Default order is item_rank ascending, with link_id descending to break ties among equal
		// ranks.
		String groupOrderby = "item_rank ASC ,link_id DESC ";
		
		if(phoneType.equals("5")){
			weightNo2 = LinkApp.getWeightNoEarPhone("info16");
			// Only spaces are stripped from search, not other whitespace, and single quotes are
			// doubled. For link_kind "info22" and search "a b" the filter is  and
			// replace("link_info22" ,' ', '') like '%ab%'.
			groupOption2 = " and replace(" + quoteIdentifier("link_" + link_kind) + " ,' ', '') like " + "'%" + search.replaceAll(" ", "").replace("'", "''") + "%'";
		}
		else{
			// Phones use the phone weight number for "info16" whatever link_kind is, so the join
			// always pairs rank rows with link_info16.
			weightNo2 = LinkApp.getWeightNoPhone("info16");
			
			// For phones, "info6" switches from a text filter to sorting by link_info6 descending.
			// search is then ignored entirely. With phoneType "5", info6 is still filtered by
			// text.
			if(!link_kind.equals("info6")){	
				groupOption2 = " and replace(" + quoteIdentifier("link_" + link_kind) + " ,' ', '') like " + "'%" + search.replaceAll(" ", "").replace("'", "''") + "%'";
			}else{
				groupOrderby = quoteIdentifier("link_" + link_kind) + " desc ";
			}
		}
		
		groupInfo  
		.append(" select ").append(KEY_LINK_ID).append(",")
		.append(KEY_LINK_NAME).append(",")
		.append(KEY_C_IMG_URL).append(",")
		.append(KEY_LINK_INFO1).append(",")
		.append(KEY_LINK_INFO4).append(",")
		
		.append(KEY_LINK_INFO17).append(",")
		.append(KEY_LINK_INFO29).append(",")
		.append(rankName5Column)
		.append(" from ").append(PHONE_RANK_TABLE).append(" a,").append(LINK_INFO_TABLE).append(" b")
		.append(" where ")
		.append(KEY_WEIGHT_NO).append("=").append(weightNo2).append("   and ")
		.append("a.").append(KEY_RANK_NO).append(" = ")
		.append("b.").append(KEY_LINK_INFO16)
		.append(groupOption2)
		.append(" order by ").append(groupOrderby);
		
		// No bind arguments are passed, because the search text is placed inside the SQL after its
		// quotes are doubled.
		Cursor cursor = db.rawQuery(groupInfo.toString(), null);
		if (cursor != null && cursor.getCount() > 0) {
			
			if (cursor.moveToFirst()) {
				do {
					LinkInfo linkInfo = new LinkInfo(
													 cursor.getInt(cursor.getColumnIndex(KEY_LINK_ID)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_NAME)),
													 cursor.getString(cursor.getColumnIndex(KEY_C_IMG_URL)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO1)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO4)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO17)),
													 cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO29)),
													 cursor.getString(cursor.getColumnIndex(KEY_RANK_NAME5))
													);
				
					links.add(linkInfo);
				}while (cursor.moveToNext());
			}
		} else{
			links = null;
		}
		cursor.close();
		return links;
	}
	
	
	/**
	 * Lists links with the rank row they point to. key picks both the weight number and the join
	 * column: "info16" joins a.rank_no = b."link_info16" with that key's weight. devel filters on
	 * link_info29. Rows are ordered by item_rank ascending, then link_id descending, and the
	 * result is null when nothing matches.
	 */
	public ArrayList<LinkGroupInfo> getInfoGroup(String key, String phoneType, String devel){
		ArrayList<LinkGroupInfo> links = new ArrayList<LinkGroupInfo> ();
		StringBuffer groupInfo = new StringBuffer();
		int weightNo1 = 0;
		String groupOption = "";
		
		if(phoneType.equals("5")){
			// phoneType "5" takes the weight number from the earphone table in LinkApp, and any
			// other value takes it from the phone table. Both are looked up with the same key.
			weightNo1 = LinkApp.getWeightNoEarPhone(key);
		}
		else{
			weightNo1 = LinkApp.getWeightNoPhone(key);
		}
		
		groupInfo  
		.append(" select ").append(KEY_ITEM_RANK).append(",").append(KEY_ITEM_NAME_KR).append(",").append(KEY_LINK_ID)
		.append(",").append(KEY_LINK_NAME).append(",").append(KEY_LINK_INFO1).append(",").append(KEY_L_IMG_URL).append(" from ").append(PHONE_RANK_TABLE).append(" a,").append(LINK_INFO_TABLE).append(" b")
		.append(" where ")
		.append(KEY_WEIGHT_NO).append("=").append(weightNo1).append("   and ")
		.append("a.").append(KEY_RANK_NO).append(" = ")
		.append("b.").append(quoteIdentifier("link_" + key));
		
		String[] groupArgs = null;
		// An empty devel keeps link_info29 values '' and '2'. "9" keeps only ''. Any other value
		// is compared through a bound parameter.
		if(devel.equals("")){
			groupOption = "   and " + KEY_LINK_INFO29 + " in('','2')";
		}else if(devel.equals("9")){
			groupOption = "   and " + KEY_LINK_INFO29 + " = '' ";
		}else{
			groupOption = "   and " + KEY_LINK_INFO29 + "=?";
			groupArgs = new String[] { devel };
		}
		
		groupInfo.append(groupOption);
		groupInfo.append(" order by ").append(KEY_ITEM_RANK).append(" ASC,").append(KEY_LINK_ID).append(" DESC");

		// groupArgs is null unless the last devel branch added the single placeholder, so the
		// argument count always matches the SQL.
		Cursor cursor = db.rawQuery(groupInfo.toString(), groupArgs);
		if (cursor != null && cursor.getCount() > 0) {
			
			if (cursor.moveToFirst()) {
				do {
					// Each LinkGroupInfo carries the rank value and name from the rank row
					// together with the link's id, name, link_info1 and image.
					LinkGroupInfo linkGroupInfo = new LinkGroupInfo(
													cursor.getInt(cursor.getColumnIndex(KEY_ITEM_RANK)),
													cursor.getString(cursor.getColumnIndex(KEY_ITEM_NAME_KR)),
													cursor.getInt(cursor.getColumnIndex(KEY_LINK_ID)),
													cursor.getString(cursor.getColumnIndex(KEY_LINK_NAME)),
													cursor.getString(cursor.getColumnIndex(KEY_LINK_INFO1)),
													cursor.getString(cursor.getColumnIndex(KEY_L_IMG_URL))
													);
				
					links.add(linkGroupInfo);
				}while (cursor.moveToNext());
			}
		} else{
			links = null;
		}
		cursor.close();
		return links;
	}
	
	/**
	 * Reads only the first row of tbl_db_version and returns its app type id and version code. It
	 * returns null when the table has no rows.
	 */
	public BuildDBVersionItem getBuildDBVersion() {
		String table = BUILD_VERSION_TABLE;
		String[] columns = new String[] { KEY_APP_TYPE_ID, KEY_BUILD_VERSION};

		Cursor rst = db.query(table, columns, null, null, null, null, null);
		BuildDBVersionItem buildDbVersion = null;

		// The row count is checked before moveToFirst, and the cursor is closed on this early
		// return as well.
		if ((rst.getCount() == 0) || !rst.moveToFirst()) {
			rst.close();
			return null;			
		}

		// Read by position: 0 is app_type_id and 1 is version_code, matching the columns array.
		// Reordering that array changes the values read here.
		buildDbVersion = new BuildDBVersionItem(rst.getInt(0),rst.getInt(1));			
		rst.close();
		return buildDbVersion;
	}
	
	/**
	 * Returns true when sqlite_master lists a table named tbl_link_info. Any exception, including
	 * a call before open() when db is still null, is logged and gives false.
	 */
	public boolean getSuccessInstall() {
		StringBuffer tableQuery = new StringBuffer();
		tableQuery.append("select name ")
			.append(" from sqlite_master ")
			.append(" where type='table' ")
			.append("   and name ='").append(LINK_INFO_TABLE).append("'");
		
		boolean isExternalDBInstalled = false;
		try {
			Cursor cursor = db.rawQuery(tableQuery.toString(), null);
			// A count above zero means the table exists. The table's rows are not examined.
			if(cursor != null && cursor.getCount() > 0){
				isExternalDBInstalled = true;
			}
			if(cursor != null) cursor.close();
		} catch (Exception e){
			Log.d("msg","DB Not Exists");
			isExternalDBInstalled = false;
		}
		return isExternalDBInstalled;
	}

	/**
	 * Accessors that return the fixed IDX_ positions. For example getIdxCDispNo() returns 8, the
	 * position of disp_no in the cursor from getLinkCatCursor.
	 */
	public int getIdxAppName() {
		return IDX_APP_NAME;
	}

	public int getIdxCCatId() {
		return IDX_C_CAT_ID;
	}

	public int getIdxCDispNo() {
		return IDX_C_DISP_NO;
	}

	public int getIdxCDispYn() {
		return IDX_C_DIS_YN;
	}

	public int getIdxCImgUrl() {
		return IDX_C_IMG_URL;
	}

	public int getIdxCatDesc() {
		return IDX_CAT_DESC;
	}

	public int getIdxCatInfo1() {
		return IDX_CAT_INFO1;
	}

	public int getIdxCatInfo2() {
		return IDX_CAT_INFO2;
	}

	public int getIdxCatInfo3() {
		return IDX_CAT_INFO3;
	}

	public int getIdxCatName() {
		return IDX_CAT_NAME;
	}

	/**
	 * Returns 4, the same position that getIdxCImgUrl returns.
	 */
	public int getIdxCreDate() {
		return IDX_CREADATE;
	}

	public int getIdxFavorDesc() {
		return IDX_FAVOR_DESC;
	}

	/**
	 * The favor getters return positions 0 to 3, which apply to a cursor that selects favor_id,
	 * favor_name, favor_desc and favor_url in that order.
	 */
	public int getIdxFavorId() {
		return IDX_FAVOR_ID;
	}

	public int getIdxFavorName() {
		return IDX_FAVOR_NAME;
	}

	public int getIdxFavorUrl() {
		return IDX_FAVOR_URL;
	}
	
	/**
	 * Wraps name in double quotes and doubles any embedded double quote, so SQLite reads the whole
	 * value as one identifier. For example link_info6 becomes "link_info6" and a"b becomes "a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
	/**
	 * Opens the named database file through SQLiteOpenHelper. Creation and upgrade do nothing, so
	 * the tables must already exist in the file.
	 */
	private static class LinkDBOpenHelper extends SQLiteOpenHelper {

		public LinkDBOpenHelper(Context context, String dbName,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, dbName, factory, version);
		}

		/**
		 * Runs only when the file has no schema version yet. Nothing is created, so queries on a
		 * fresh file fail until the tables exist, and getSuccessInstall then returns false.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Runs when the stored version is below DATABASE_VERSION. Because it is empty, raising the
		 * version changes only the recorded number and not the tables.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		} 
	}
}
