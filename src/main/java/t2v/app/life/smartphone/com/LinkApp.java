/*
 * Holds the app's shared configuration: server endpoint and page constants, request parameter
 * names, category and rating-field numbers, and a group of user and app settings kept in static
 * fields. getLinkProperty loads those settings from a private SharedPreferences file into the
 * fields, the static getters and setters read and change them in memory, and setLinkProperty
 * writes them back, so a change is lost when the process ends unless setLinkProperty runs after
 * it. Static helpers alongside these copy the bundled database out of assets, load images from
 * files, assets or drawable resources with a fallback, and parse ad JSON and bracketed labels.
 * Others map "infoN" keys to numeric weights, flatten a LinkInfo into an ordered string array, and
 * build a prefixed SHA-512 hex string.
 */
package t2v.app.life.smartphone.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import t2v.app.life.smartphone.R;

/**
 * The static fields are shared by the whole process, so a getter returns whatever the last setter
 * or getLinkProperty stored, no matter which activity made the call.
 */
public class LinkApp {
    public final static String T2V_MAIL = "contact@mail.example";
    public static String LINK_APP_ID = "14"; // app id값

    public static String LINK_DB_NAME = "smartphone.db";
    public static String FAVOR_DB_NAME = "favor.db";
    public static final String CONF_SERVER_URL = "http://www.api-server.example/";
    public static final String CONF_DOMAIN = "http://www.web-server.example";
    public static final String CONF_ERROR_PAGE = CONF_DOMAIN;

    // 게시판 페이지 BOARD_BOARD_PAGE_URL
    public static final String CONF_BOARD_LIST_ALL_PAGE = "adr_pboard_list_all.php";
    public static final String CONF_BOARD_VIEW_ALL_PAGE = "adr_pboard_view_all.php";

    // 게시판 페이지 BOARD_BOARD_PAGE_URL

    public static final String CONF_BOARD_LIST_PAGE = "adr_pboard_list_1.php";

    public static final String CONF_BOARD_VIEW_PAGE = "adr_pboard_view.php";

    // 리스트
    public static final String CONF_BOARD_URL = CONF_DOMAIN + "/" + CONF_BOARD_LIST_PAGE +	"?p_board_name=" + LinkApp.CONF_PGM_NAME + "&p_hid=";


    public static final String CONF_BOARD_SAVE_URL = CONF_DOMAIN + "/adr_pboard_ok_1.php";

    // 버전 정보를 요청하는 url
    private static final String CONF_VERSION_URL = CONF_DOMAIN + "/t2v_app_version_check.php";

    // 공지사항, 썸픽쳐를 요청하는 url
    public static final String CONF_NOTICE_URL = CONF_SERVER_URL + "t2v_app_notice_inspec.php";

	// Pgm name
    public static final String CONF_PGM_NAME = "SMARTPHONE";
	
    // DB저장 full path
    public static final String CONF_SAVEDB_URL = "/data/data/t2v.app.life.smartphone/databases/";

    // 이미지 저장 full path
    public static final String CONF_SAVEIMG_URL = "/data/data/t2v.app.life.smartphone/images/";

    // 광고 이미지 저장 full path
    public static final String CONF_AD_SAVEIMG_URL = "/data/data/t2v.app.life.smartphone/images/advert/";

    // 이미지 path
    public static final String CONF_SAVE_URL = "1N_INSPEC/";

    /**
     * These are the values getWeightNoEarPhone returns, 21 and 23 to 28 (22 is not used in this
     * group). The same key can map to a different number in the two groups: "info6" gives 28 here
     * but 22 through LINK_INFO6.
     */
    public static final int EPW_LINK_INFO16 = 21; //통합점수
    public static final int EPW_LINK_INFO04 = 23; //음악
    public static final int EPW_LINK_INFO32 = 24; //영화
    public static final int EPW_LINK_INFO31 = 25; //전자동화
    public static final int EPW_LINK_INFO33 = 26; //E-BOOK
    public static final int EPW_LINK_INFO5 = 27; //디자인
    public static final int EPW_LINK_INFO6 = 28; //가성비


    /**
     * These values are returned by getWeightNoPhone.
     */
    public static final int LINK_INFO5 = 1; //디자인
    /**
     * Together with LINK_INFO5 above, these are the ten values getWeightNoPhone can return besides
     * 0; LINK_INFO16 shares the value 21 with EPW_LINK_INFO16.
     */
    public static final int LINK_INFO10 = 13; //카메라
    public static final int LINK_INFO12 = 7; //멀티태스킹
    public static final int LINK_INFO8 = 5; //배터리
    public static final int LINK_INFO9 = 6; //메모리
    public static final int LINK_INFO15 = 4; //StorageSense
    public static final int LINK_INFO18 = 8; //사용자경험
    public static final int LINK_INFO24 = 9; //웹
    public static final int LINK_INFO16 = 21; //통합점수
    public static final int LINK_INFO6 = 22; //가성비

    public static final String LINK_ZIP_IMGFILE = "smartphone_img.zip";

	public final static String HTTP_SVR_ERROR = "SVR_ERROR";

    public static String LINK_MOVE_MAIN = "M";
    public static String LINK_MOVE_COMP = "C";
    public static String LINK_MOVE_FAVOR = "F";
    public static String LINK_MOVE_DETAIL = "D";
    public static String LINK_MOVE_EDETAIL = "ED";
    public static String LINK_MOVE_NEWS_LIST = "NL";

    public static String LINK_NEWS_TYPE_I = "I"; //News.xml : Inspect
    public static String LINK_NEWS_TYPE_T = "T"; //News.xml : Tech

    public static int LINK_RSS_READ_MAX_COUNT = 100;
    public static int LINK_RSS_READ_COUNT = 5;

    public final static String LINK_DOWNLOAD_TYPE_DB = "db";
    public final static String LINK_DOWNLOAD_TYPE_IMG = "img";
    public final static String LINK_DOWNLOAD_TYPE_ADIMG = "adimg";

    //카테고리 번호
    public final static int LINK_ORDER_1 = 1;
    public final static int LINK_ORDER_2 = 2;
    public final static int LINK_ORDER_3 = 3;
    public final static int LINK_ORDER_4 = 4;
    public final static int LINK_ORDER_5 = 5;
    public final static int LINK_ORDER_6 = 6;
    public final static int LINK_ORDER_7 = 7;
    public final static int LINK_ORDER_8 = 8;
    public final static int LINK_ORDER_9 = 9;
    public final static int LINK_ORDER_10 = 10;

    //TRANSACTION TYPE
    public final static String LINK_TRSTYPE_INSERT = "insert";
    public final static String LINK_TRSTYPE_UPDATE = "update";
    public final static String LINK_TRSTYPE_SCRAP = "scrap";

    public final static String LINK_NAME_SPACE = "http://schemas.android.com/apk/res/t2v.app.life.smartphone";

    //CATEGORY ID
    public final static int LINK_ITNEWS_CATID = 109;
    public final static int LINK_NEWPHONE_CATID = 111;
    public final static int LINK_NEWDEVICE_CATID = 108;
    public final static int LINK_TABLET_CATID = 112;

    // 리스트 타입
    public final static String LINK_CUSTOMLIST_CHECKABLE = "checkable";

    public final static String IMG_VIEW_TYPE_S = "S";
    public final static String IMG_VIEW_TYPE_D = "D";

    //Link MenuIdx
    public final static int LINK_MENU_IDX_SCRAP_LIST = 99;
    boolean chkRtn = false;
    private static final String CONF_INSTALL_COUNT_URL = CONF_SERVER_URL + "t2v_app_install_ok.php";

    private static final String CONF_MARKET_TYPE = "A";

    public final static int LINK_CATEGORY_DISPENABLE = 1;
    public final static int LINK_CATEGORY_DISPALL = 9;

    private static final String CONF_PROPERTY = "linkproperty";

    public static String PARAM_MODE = "p_mode";
    public static String PARAM_MODE_WRITE = "write";
    public static String PARAM_HIDDEN_ID = "p_hid";
    public static String PARAM_BOARD_NAME = "p_board_name";
    public static String PARAM_BOARD_SUBJECT = "p_board_subject";
    public static String PARAM_BOARD_SUBJECT_ID = "p_board_subject_id";
    public static String PARAM_BOARD_TYPE = "p_board_type";
    public static String PARAM_BOARD_CONTENTS = "p_board_contents";

    public static String PARAM_BOARD_URL = "p_board_url";
    public static String PARAM_BOARD_INFO1 = "p_info1";

    private static String PARAM_COUNTER_NAME = "p_counter_name";
    private static String PARAM_PGM_NAME = "p_pgmname";

    // 광고 모드
    private static String PARAM_AD_MODE = "p_mode";

    private static String PARAM_AD_TXT_VALUE = "text_ad";

    // 광고 모드
    private static String PARAM_AD_IMG_VALUE = "img_ad";

    private static String PARAM_MARKET_TYPE = "p_market_type";
    private static String PARAM_APP_ID = "p_app_type_id";

    private static final String CONF_ADINFO_URL = CONF_SERVER_URL + "t2v_link_advert_list.php";

    static final String SAMSUNG_EX_STORAGE = "/external_sd/";
    static final String DEVICE_SAMSUNG = "samsung";

    private final static String CONF_ADINFO_FILENAME = "ad.xml";
	
    private final static String CONF_DOWNIMG_URL = CONF_DOMAIN + "/linkinfo/";

    private static boolean _conf_manual_view = true; //전체보기 설정값

    private static boolean _conf_init = true; //초기화 여부

    private static int _conf_version_code = 1; //버전코드

    private static String _conf_version_name = "1.0.0"; //버전명

    private static int _conf_build_version = 1; //빌드버전

    private static String _conf_update_date = ""; //업데이트 날짜

    private static int _conf_noti_type = 0; //공지사항 표시유무

    private static String _conf_noti_date = ""; //공지사항 표시 날짜

    private static String _conf_search_name = ""; //핸드폰 검색명

    private static String _conf_phone_type = ""; //기기

    /**
     * The field starts at 0, but getLinkProperty falls back to -9 when the key is absent, so after
     * loading on a fresh install this reads -9.
     */
    private static int _conf_phone_company; //제조사

    //리스트에서 app관련 업데이트를 체크하기 위한 변수
    private static String UPGRADE_VIEW = "N";

    public final static String VIEW_YY_SEPARATOR = ".";
    public final static String VIEW_YY = "20";

    /**
     * Each key's default matches its field's initializer, except conf_phone_company, which falls
     * back to -9. Call this before relying on the getters; until then they return the
     * initializers. The key strings must stay identical to those in setLinkProperty, or saved
     * values will not be found.
     */
    public static void getLinkProperty(Activity activity) {
        // 해당 특정 데이터를 가져옴 특정하게 개발자가 지정해놓은 이름이 있는 file을 의미, 모든 클래스에서 접근가능
        SharedPreferences pref = activity.getSharedPreferences(CONF_PROPERTY, 0); // int 매개변수가 0 -> MODE_PRIVATE

        _conf_manual_view = pref.getBoolean("conf_manual_view", true);
        _conf_init = pref.getBoolean("conf_init", true);
        _conf_version_code = pref.getInt("conf_version_code", 1);
        _conf_version_name = pref.getString("conf_version_name", "1.0.0");
        _conf_build_version = pref.getInt("conf_build_version", 1);
        _conf_update_date = pref.getString("conf_update_date", "");
        _conf_noti_type = pref.getInt("conf_noti_type", 0);
        _conf_noti_date = pref.getString("conf_noti_date", "");
        _conf_search_name = pref.getString("conf_search_name", "");
        _conf_phone_type = pref.getString("conf_phone_type", "");
        _conf_phone_company = pref.getInt("conf_phone_company", -9);

    }

    /**
     * Writes all eleven settings under the same keys getLinkProperty reads. UPGRADE_VIEW is not
     * among them, so it starts again at "N" on each process start.
     */
    public static void setLinkProperty(Activity activity) {
        SharedPreferences.Editor pref = activity.getSharedPreferences(CONF_PROPERTY, 0).edit(); //edit() : 작업내용을 file에 기록

        pref.putBoolean("conf_manual_view", _conf_manual_view);
        pref.putBoolean("conf_init", _conf_init);
        pref.putInt("conf_version_code", _conf_version_code);
        pref.putString("conf_version_name", _conf_version_name);
        pref.putInt("conf_build_version", _conf_build_version);
        pref.putString("conf_update_date", _conf_update_date);
        pref.putInt("conf_noti_type", _conf_noti_type);
        pref.putString("conf_noti_date", _conf_noti_date);
        pref.putString("conf_search_name", _conf_search_name);
        pref.putString("conf_phone_type", _conf_phone_type);
        pref.putInt("conf_phone_company", _conf_phone_company); //입력할 값

        // commit writes synchronously on the calling thread before it returns, so the values are
        // on disk once this method ends.
        pref.commit();
    }

    /**
     * Like every setter in this group, this changes only the in-memory field; call setLinkProperty
     * to keep the value.
     */
    public static void setManualView(boolean view) {
        _conf_manual_view = view;
    }

    public static boolean getManualView() {
        return _conf_manual_view;
    }

    public static void setIsInit(boolean init) {
        _conf_init = init;
    }

    public static boolean getIsInit() {
        return _conf_init;
    }

    public static void setVersionCode(int codeVersion) { _conf_version_code = codeVersion ;  }

    public static int getVersionCode() {
        return _conf_version_code;
    }

    public static void setVersionName(String nameVersion) {
        _conf_version_name = nameVersion;
    }

    public static String getVersionName() {
        return _conf_version_name;
    }

    public static void setBuildVersion(int buildVersion) {
        _conf_build_version = buildVersion;
    }

    public static int getBuildVersion() {
        return _conf_build_version;
    }

    public static void setUpdateDate(String date) {
        _conf_update_date = date;
    }

    public static String getUpdateDate(){
        return  _conf_update_date;
    }

    public static void setNotiDate(String date) { _conf_noti_date = date; }

    public static String getNotiDate(){ return  _conf_noti_date; }

    public static void setNotiType(int type) { _conf_noti_type = type; }

    public static int getNotiType() { return  _conf_noti_type; }

    public static void setSearchName(String name) { _conf_search_name = name; }

    public static String getSearchName() { return _conf_search_name; }

    public static void setPhoneType(String phoneType) { _conf_phone_type = phoneType; }

    public static String getPhoneType() { return _conf_phone_type; }

    public static void setPhoneCompany(int phoneCompany) { _conf_phone_company = phoneCompany; }

    public static int getPhoneCompany() { return _conf_phone_company; }

    /**
     * The flag holds only "Y" or "N" and lives in memory, so it marks an update for the current
     * run only.
     */
    public static void setUpgradeView(){
        UPGRADE_VIEW = "Y";
    }

    public static void resetUpgradeView(){
        UPGRADE_VIEW = "N";
    }

    public static String getUpgradeView(){
        return UPGRADE_VIEW;
    }

    public static String getParamBoardContents() {
        return PARAM_BOARD_CONTENTS;
    }

    public static String getParamPgmname() {
        return PARAM_PGM_NAME;
    }

    public static String getParamCounterName() {
        return PARAM_COUNTER_NAME;
    }


    /**
     * The ad mode parameter uses the same key "p_mode" as PARAM_MODE; ad requests tell their mode
     * apart by the text_ad or img_ad value sent with it.
     */
    public static String getParamAdMode() {
        return PARAM_AD_MODE;
    }

    public static String getParamTxtAdValue() {
        return PARAM_AD_TXT_VALUE;
    }

    public static String getParamImgAdValue() {
        return PARAM_AD_IMG_VALUE;
    }

    public static String getParamMarketType() {
        return PARAM_MARKET_TYPE;
    }

    public static String getParamAppId() {
        return PARAM_APP_ID;
    }

	/**
	 * Copies the bundled database asset into the app's databases directory. Errors are logged and
	 * the file is removed, so the next start copies again instead of taking a part-written file as
	 * installed; the caller cannot tell whether the copy happened.
	 */
	public static void moveDefaultDbFile(Activity activity) {

        // The folder where SQLiteOpenHelper opens LINK_DB_NAME.
        File outdir = activity.getDatabasePath(LINK_DB_NAME).getParentFile();
		
        // Creates the databases folder on first start, before SQLite has made it. If creation
        // fails, the FileOutputStream below throws and the catch block handles it.
        outdir.mkdirs();

        InputStream is = null;
        FileOutputStream fos = null;
        try {
        	
            // assets 폴더 하위의 파일을 가져오기 위한것
        	is = activity.getAssets().open(LINK_DB_NAME);
        	
            // The buffer is sized from available(), but the loop below reads until end of stream
            // and writes only the count each read returns, so an asset longer than one buffer is
            // still copied in full.
            int readLen = is.available();
			// Builds the same path that getDatabasePath(LINK_DB_NAME) returns, which lets the
			// catch block delete exactly this file.
			File dbFile = new File(outdir + "/" + LINK_DB_NAME);
			
            byte[] readData = new byte[readLen];
            
            fos = new FileOutputStream(dbFile);

			while (true) {
            	int read = is.read(readData);
            	if (read == -1) {
					break;
				}
            	fos.write(readData, 0, read);
            }
            
            // Flushing and closing the output before the method returns means a later open of the
            // database sees every byte written.
            fos.flush();
            fos.close();
            is.close();

        } catch (Exception e) {
			Log.d("msg", "Link Db File Move Error ==>" + e.getMessage());
			// Both streams are closed before the delete so the file handle is released; close
			// errors are ignored so the delete still runs.
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (IOException ce) {
			}
			activity.getDatabasePath(LINK_DB_NAME).delete();
        }

	}

    /**
     * Returns the root of primary external storage with a trailing slash, so callers can append a
     * file or folder name directly.
     */
    public static String getExternalSd() {

        String extSdcard = Environment.getExternalStorageDirectory().getAbsolutePath();

        return extSdcard + "/";

    }

    /**
     * Expects an object whose "adimg" member holds the ad array; getString turns that member into
     * text, which is then parsed again as a JSONArray. An empty array gives an empty list. Any
     * parse error, including one item missing a key, returns null instead of a partial list, so
     * callers must check for null.
     */
    public static ArrayList<AdImageItem> parseAdImage(String source) {

        ArrayList<AdImageItem> itemList = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(source);

            JSONArray adImages = new JSONArray(jsonObject.getString("adimg"));

            for (int i = 0; i < adImages.length(); i++) {

                // Every item needs all five keys (AD_ID, AD_TITLE, IMG_NAME, IMG_URL, TO_URL), and
                // AD_ID must read as an int.
                AdImageItem item = new AdImageItem(
                        adImages.getJSONObject(i).getInt("AD_ID"),
                        adImages.getJSONObject(i).getString("AD_TITLE"),
                        adImages.getJSONObject(i).getString("IMG_NAME"),
                        adImages.getJSONObject(i).getString("IMG_URL"),
                        adImages.getJSONObject(i).getString("TO_URL"));

                itemList.add(item);

            }

            return itemList;

        } catch (Exception e) {

            Log.d("msg", "Ad Image Parsing Error :" + e.getMessage());

            return null;
        }
    }

    /**
     * url is a path relative to the assets folder. If the asset cannot be opened, the error is
     * logged and the view keeps whatever image it had.
     */
    public static void getAssetImage(Activity activity, String url, ImageView view) {

        AssetManager assetManager = activity.getAssets();

        InputStream is = null;

        Bitmap bitmap = null;

        try {
            is = assetManager.open(url);
            bitmap = BitmapFactory.decodeStream(is);

            view.setImageBitmap(bitmap);
            is.close();

        } catch (IOException e) {
            Log.d("msg", "Asset Image get Error ==>" + e.getMessage());
        }

    }

    /**
     * Returns IMG_VIEW_TYPE_S when the file at url was shown, or IMG_VIEW_TYPE_D when a drawable
     * fallback was used. imgDegree must not be null: equals on null throws NullPointerException,
     * and only IOException is caught below.
     */
    public static String getImage(Activity activity, String url, ImageView view, String imgDegree) {

        String imgType;

        //이미지 Type
        imgType = IMG_VIEW_TYPE_S;

        try {
            // A "T" degree switches to the small variant. For example, "/imgs/p1.jpg" becomes
            // "/imgs/p1_s.jpg"; replace changes every ".jpg" occurrence in the path, not only the
            // extension.
            if (imgDegree.equals("T")) {
                url = url.replace(".jpg", "_s.jpg");
            }

            Uri uri = Uri.fromFile(new File(url));
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            view.setImageBitmap(bitmap);

        } catch (IOException ex) {
            view.setImageBitmap(null);
            try {
                // The fallback resource name is the file name between the last "/" and the last
                // ".", in lower case. For example, "/imgs/AB12_s.jpg" gives "ab12_s", which is
                // then looked up as a drawable in the app's package.
                String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf(".")).toLowerCase();

                int imgResId = activity.getResources().getIdentifier(fileName, "drawable", activity.getPackageName());
                // getIdentifier returns 0 when no drawable has that name, so the fixed image mc050
                // is shown instead.
                if (imgResId == 0) { //Demo Image
                    fileName = "mc050";
                    imgResId = activity.getResources().getIdentifier(fileName, "drawable", activity.getPackageName());
                }
                view.setImageResource(imgResId);
            } catch (Exception e) {
                // Reached when the name cannot be cut out, for example a path with no ".", where
                // substring throws; the view then gets mc050 as well.
                view.setImageResource(activity.getResources().getIdentifier("mc050", "drawable", activity.getPackageName()));
                Log.d("msg", "Image get Error ==>" + ex.getMessage());
            }

            // Set whether the fallback found a matching drawable or used mc050, so callers only
            // learn that the file itself was not shown.
            imgType = IMG_VIEW_TYPE_D;
        }

        return imgType;
    }

    /**
     * Returns the text after the last "/", or the whole string when there is none, since
     * lastIndexOf then gives -1 and substring starts at 0. For example, "img/a/b.png" gives
     * "b.png". A null source throws.
     */
    public static String getAssetImageUrl(String source) {

        String fileName;

        fileName = source.substring(source.lastIndexOf("/") + 1);

        return fileName;

    }

    /**
     * Maps an image path or URL to its copy in the local image folder, keeping only the last
     * segment. For example, "a/b/p1.jpg" gives CONF_SAVEIMG_URL + "p1.jpg". A null source gives ""
     * instead of throwing.
     */
    public static String getImageUrl(String source) {

        String imgPath;

        if (source != null) {
            imgPath = CONF_SAVEIMG_URL + source.substring(source.lastIndexOf("/") + 1);
        } else {
            imgPath = "";
        }

        return imgPath;

    }

    /**
     * Splits a string of the form "[LABEL:x]rest" into {x, rest}. For example, "[LABEL:New]Galaxy"
     * splits to {"[LABEL:New", "Galaxy"} and then becomes {"New", "Galaxy"}. A null or blank label
     * returns null, not an array.
     */
    public static String[] parseLabel(String label) {

        if ((label == null) || (label.trim().equals(""))) {
            return null;
        }

        try {
            // split drops trailing empty strings, so "[LABEL:New]" gives a single element and
            // takes the length-below-2 branch, which returns {"New", ""}. Text with more than one
            // "]" keeps the extra parts as further elements.
            String[] labelList = label.split("]");

            // A label made only of "]" splits to an empty array, so labelList[0] throws; the catch
            // block then returns {"", ""}.
            if (labelList.length < 2) {
                labelList = new String[]{labelList[0], ""};
            } else {
                labelList[0] = (labelList[0] == null) ? "" : labelList[0];
                labelList[1] = (labelList[1] != null) ? labelList[1] : "";
            }

            labelList[0] = labelList[0].replace("[LABEL:", "");

            return labelList;

        } catch (Exception e) {
            return new String[]{"", ""};
        }

    }

    /**
     * After this call the view still holds the recycled bitmap, and drawing a recycled bitmap
     * throws, so the caller must set a new image or drop the view before it draws again. A view
     * with no drawable makes setCallback throw, and that exception is swallowed.
     */
    public static void recycleBitmap(ImageView imgView) {
        try {
            Drawable dr = imgView.getDrawable();
            if (dr instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) dr;
                Bitmap bm = bd.getBitmap();
                bm.recycle();
            }
            dr.setCallback(null);
        } catch (Exception e) {
        }
    }


    /**
     * Maps an "infoN" key to its LINK_INFO* number. Unknown keys return 0. A null key throws.
     */
    public static int getWeightNoPhone(String linkInfo) {

        int intWeight;

        intWeight = 0;

        // For example, "info10" returns LINK_INFO10 (13). Keys that only getWeightNoEarPhone
        // knows, such as "info32", fall through and return 0.
        if (linkInfo.equals("info16")) { // 통합점수
            intWeight = LINK_INFO16;
        } else if (linkInfo.equals("info5")) { // 디자인
            intWeight = LINK_INFO5;
        } else if (linkInfo.equals("info10")) { // 카메라
            intWeight = LINK_INFO10;
        } else if (linkInfo.equals("info6")) { // 가성비
            intWeight = LINK_INFO6;
        } else if (linkInfo.equals("info8")) { // 배터리
            intWeight = LINK_INFO8;
        } else if (linkInfo.equals("info15")) { // 저장장치
            intWeight = LINK_INFO15;
        } else if (linkInfo.equals("info12")) { // 멀티태스킹
            intWeight = LINK_INFO12;
        } else if (linkInfo.equals("info9")) { // 메모리
            intWeight = LINK_INFO9;
        } else if (linkInfo.equals("info24")) { // 웹
            intWeight = LINK_INFO24;
        } else if (linkInfo.equals("info18")) { // 사용자 경험
            intWeight = LINK_INFO18;
        }

        return intWeight;

    }

    /**
     * Same mapping for the EPW_LINK_INFO* numbers. Unknown keys return 0.
     */
    public static int getWeightNoEarPhone(String linkInfo) {

        int intWeight;

        intWeight = 0;

        // Keys known only to getWeightNoPhone, such as "info10" or "info8", return 0 here. A null
        // key throws, because equals is called on it.
        if (linkInfo.equals("info16")) { // 통합점수
            intWeight = EPW_LINK_INFO16;
        } else if (linkInfo.equals("info5")) { // 디자인
            intWeight = EPW_LINK_INFO5;
        } else if (linkInfo.equals("info6")) { // 가성비
            intWeight = EPW_LINK_INFO6;
        } else if (linkInfo.equals("info32")) { // 영화
        intWeight = EPW_LINK_INFO32;
    } else if (linkInfo.equals("info4")) { // 음악
        intWeight = EPW_LINK_INFO04;
    } else if (linkInfo.equals("info33")) { // E-BOOK
        intWeight = EPW_LINK_INFO33;
    } else if (linkInfo.equals("info31")) { // 전자동화
        intWeight = EPW_LINK_INFO31;
    }

        return intWeight;

    }

    /**
     * Slot i holds getLinkInfo(i+1) for slots 0 to 59, so valueCount must be at least 60. A
     * smaller count throws ArrayIndexOutOfBoundsException, and a larger one leaves the extra slots
     * null.
     */
    public static String[] setInfoValue(Activity activity, LinkInfo linkInfo, int valueCount) {

        String[] linkInfoValue = new String[valueCount];

        linkInfoValue[0] = linkInfo.getLinkInfo1();
        linkInfoValue[1] = linkInfo.getLinkInfo2();
        linkInfoValue[2] = linkInfo.getLinkInfo3();
        linkInfoValue[3] = linkInfo.getLinkInfo4();
        linkInfoValue[4] = linkInfo.getLinkInfo5();
        linkInfoValue[5] = linkInfo.getLinkInfo6();
        linkInfoValue[6] = linkInfo.getLinkInfo7();
        linkInfoValue[7] = linkInfo.getLinkInfo8();
        linkInfoValue[8] = linkInfo.getLinkInfo9();
        linkInfoValue[9] = linkInfo.getLinkInfo10();
        linkInfoValue[10] = linkInfo.getLinkInfo11();
        linkInfoValue[11] = linkInfo.getLinkInfo12();

        linkInfoValue[12] = linkInfo.getLinkInfo13();
        linkInfoValue[13] = linkInfo.getLinkInfo14();
        linkInfoValue[14] = linkInfo.getLinkInfo15();
        linkInfoValue[15] = linkInfo.getLinkInfo16();
        linkInfoValue[16] = linkInfo.getLinkInfo17();
        linkInfoValue[17] = linkInfo.getLinkInfo18();
        linkInfoValue[18] = linkInfo.getLinkInfo19();
        linkInfoValue[19] = linkInfo.getLinkInfo20();
        linkInfoValue[20] = linkInfo.getLinkInfo21();
        linkInfoValue[21] = linkInfo.getLinkInfo22();
        linkInfoValue[22] = linkInfo.getLinkInfo23();
        linkInfoValue[23] = linkInfo.getLinkInfo24();

        linkInfoValue[24] = linkInfo.getLinkInfo25();
        linkInfoValue[25] = linkInfo.getLinkInfo26();
        linkInfoValue[26] = linkInfo.getLinkInfo27();
        linkInfoValue[27] = linkInfo.getLinkInfo28();


        // Slot 28 does not hold the raw field. It holds localized text for the release-type code:
        // "2", "3" and "4" pick phone_type_1 to phone_type_3, and any other value picks
        // phone_type_4. getLinkInfo29 must not return null, because equals is called on it.
        if (linkInfo.getLinkInfo29().equals("2")) { // 출시타입
            linkInfoValue[28] = activity.getString(R.string.phone_type_1);
        } else if (linkInfo.getLinkInfo29().equals("3")) { // 출시타입
            linkInfoValue[28] = activity.getString(R.string.phone_type_2);
        } else if (linkInfo.getLinkInfo29().equals("4")) { // 출시타입
            linkInfoValue[28] = activity.getString(R.string.phone_type_3);
        } else {
            linkInfoValue[28] = activity.getString(R.string.phone_type_4);
        }


        linkInfoValue[29] = linkInfo.getLinkInfo30();
        linkInfoValue[30] = linkInfo.getLinkInfo31();
        linkInfoValue[31] = linkInfo.getLinkInfo32();
        linkInfoValue[32] = linkInfo.getLinkInfo33();
        linkInfoValue[33] = linkInfo.getLinkInfo34();
        linkInfoValue[34] = linkInfo.getLinkInfo35();
        linkInfoValue[35] = linkInfo.getLinkInfo36();
        linkInfoValue[36] = linkInfo.getLinkInfo37();
        linkInfoValue[37] = linkInfo.getLinkInfo38();
        linkInfoValue[38] = linkInfo.getLinkInfo39();
        linkInfoValue[39] = linkInfo.getLinkInfo40();
        linkInfoValue[40] = linkInfo.getLinkInfo41();
        linkInfoValue[41] = linkInfo.getLinkInfo42();
        linkInfoValue[42] = linkInfo.getLinkInfo43();
        linkInfoValue[43] = linkInfo.getLinkInfo44();
        linkInfoValue[44] = linkInfo.getLinkInfo45();
        linkInfoValue[45] = linkInfo.getLinkInfo46();
        linkInfoValue[46] = linkInfo.getLinkInfo47();
        linkInfoValue[47] = linkInfo.getLinkInfo48();
        linkInfoValue[48] = linkInfo.getLinkInfo49();
        linkInfoValue[49] = linkInfo.getLinkInfo50();
        linkInfoValue[50] = linkInfo.getLinkInfo51();
        linkInfoValue[51] = linkInfo.getLinkInfo52();
        linkInfoValue[52] = linkInfo.getLinkInfo53();
        linkInfoValue[53] = linkInfo.getLinkInfo54();
        linkInfoValue[54] = linkInfo.getLinkInfo55();
        linkInfoValue[55] = linkInfo.getLinkInfo56();
        linkInfoValue[56] = linkInfo.getLinkInfo57();
        linkInfoValue[57] = linkInfo.getLinkInfo58();
        linkInfoValue[58] = linkInfo.getLinkInfo59();
        linkInfoValue[59] = linkInfo.getLinkInfo60();

        return linkInfoValue;

    }

    /**
     * Reads the per-device ANDROID_ID setting through the context's content resolver.
     */
    public static String getAndroidId(Context context) {

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return androidId;

    }

    /**
     * Hashes msg followed by KEY with SHA-512 and returns ".0x." plus 128 lowercase hex digits,
     * 132 characters in all. It returns "" when msg is empty or when msg + KEY has exactly two
     * characters, for example msg "a" and KEY "b". msg must not be null, since length() is called
     * on it.
     */
    public static String setEncrypt(String msg, String KEY) {

        String calcMsg;

        calcMsg = msg + KEY;

        if (msg.length() == 0 || calcMsg.length() == 2) {
            return "";
        }

        String sha = "";

        String rtnStr = "";

        try {

            MessageDigest md = MessageDigest.getInstance("SHA-512");

            // 입력된 문자열을 바이트 배열로 변환하여 Digest 메소드의 최종 연산 값을 얻는다.

            md.update(calcMsg.getBytes());

            byte byteData[] = md.digest();

            // byteData 를 16진수 형태의 문자열로 변환한다.

            BigInteger hashNum = new BigInteger(1, byteData);

            // BigInteger drops leading zero digits. For example, a digest starting with bytes 00
            // 1f gives a hex string starting "1f" that is only 126 characters long; the loop below
            // adds "00" to bring it back to 128.
            String hashCode = hashNum.toString(16);

            String appendHex = "";
            // SHA-512는 길이가 항상 128자가 되지 않음
            while (appendHex.length() + hashCode.length() < 128) {
                appendHex += "0";
            }

            sha = appendHex + hashCode;

        } catch (NoSuchAlgorithmException e) {

            Log.d("msg", "EnCrypt Error ==> " + e.getMessage());

            rtnStr = "";

            return rtnStr;

        }

        rtnStr = ".0x." + sha;

        return rtnStr;
    }

    public static String getInstallCountUrl() {
        return CONF_INSTALL_COUNT_URL;
    }

    public static String getVersionUrl() {
        return CONF_VERSION_URL;
    }

    /**
     * The download base ends with "/", so callers append file names directly.
     */
    public static String getDownloadUrl() {
        return CONF_DOWNIMG_URL;
    }

    public static String getBoardUrl() {
        return CONF_BOARD_URL;
    }

    public static String getMarketType() {
        return CONF_MARKET_TYPE;
    }

    public static String getT2vPgmname() {
        return CONF_PGM_NAME;
    }

    public static String getAdInfoUrl() {
        return CONF_ADINFO_URL;
    }

    /**
     * Returns the local file name for the ad list, separate from the server URL returned by
     * getAdInfoUrl.
     */
    public static String getAdInfoFileName() {
        return CONF_ADINFO_FILENAME;
    }

    public static boolean isValidDate(long expiredDate) {
        return true;
    }


}
