/*
 * Stores one name/value pair to be sent to the server, and supplies shared string constants:
 * PARAM_ names for request parameters and PARAM_MODE_ values naming operations.
 */
package t2v.app.life.smartphone.var;

/**
 * 서버로 전송하는 파라미터를 담아두는 그릇.
 *
 */
public class SendParameter {
	
	/**
	 * Public fields, read and written directly by callers.
	 */
	public String paramName;
	public String paramValue;
	
	
	/**
	 * These constants are static but not final, so any code can reassign them at runtime.
	 */
	public static String PARAM_MODE = "p_mode";			//실행모드
	public static String PARAM_VERSION_CODE = "p_version_code";	//app version code
	public static String PARAM_USER_ID = "p_userid";		//사용자 ID
	public static String PARAM_USER_NO = "p_userno";		//사용자 Number
	public static String PARAM_PASSWD = "p_passwd";			//사용자 비밀번호
	public static String PARAM_ERROR_MSG = "p_error_msg";	//에러메시지
	public static String PARAM_PHONE = "p_phone";			//전화번호
	public static String PARAM_NICKNAME = "p_nickname";		//닉네임
	public static String PARAM_WORD_ID = "p_word_id";
	public static String PARAM_ENCRYPT = "p_encrypt";
	
	
	public static String PARAM_MODE_LOGIN = "login";
	public static String PARAM_MODE_NICKNAME = "nickname";
	public static String PARAM_MODE_GETINFO = "getuserinfo";
	public static String PARAM_MODE_LOGINCNT = "phone_logincnt";
	public static String PARAM_MODE_CHG_NICKNAME = "chg_nickname";
	public static String PARAM_MODE_CHGPWD = "chg_pwd";
	public static String PARAM_MODE_WRITE = "write_101";
	
	
	/**
	 * Stores both strings as given; no null or empty check is made.
	 */
	public SendParameter(String paramName, String paramValue){
		this.paramName = paramName;
		this.paramValue = paramValue;
	}
}
