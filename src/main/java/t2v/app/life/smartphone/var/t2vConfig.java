/*
 * Keeps app-wide settings in static fields shared by every caller: setters store the version name,
 * package name and version code, and getters return them. getDBpath builds the database directory
 * from the stored package name each time it is called, so setPackageName must run before it.
 */
package t2v.app.life.smartphone.var;

public class t2vConfig {
	
	static String CONF_VERSION_NAME 		= ""; 
	static String CONF_PACKAGE_NAME 		= ""; 
	static String CONF_DB_PATH 				= "";		//save Database Path
	/**
	 * Stays 0 until setVersionCode is called.
	 */
	static int 	  CONF_VERSION_CODE 		= 0;
	
	//url encoding type
	static String CONF_URL_ENCODE_EUCKR 	= "EUC-KR";
	static String CONF_URL_ENCODE_UTF8 		= "UTF-8";
	
	
	/**
	 * Final keys, returned by getPkgType1 to getPkgType3.
	 */
	final static String CONF_PKG_TYPE1 		= "PKG_VCODE";
	final static String CONF_PKG_TYPE2 		= "PKG_VNAME";
	final static String CONF_PKG_TYPE3 		= "PKG_NAME";
	
	public final static void setVersionName(String vName) 
	{
		
		CONF_VERSION_NAME 	= vName;
	}
	
	public final static String getVersionName() 
	{
		return CONF_VERSION_NAME;			
	}
	
	public final static void setPackageName(String pName) 
	{
		CONF_PACKAGE_NAME 	= pName;
	}
	
	public final static String getPackageName() 
	{
		return CONF_PACKAGE_NAME;			
	}

	public final static void setVersionCode(int vCode) 
	{
		CONF_VERSION_CODE = vCode;
	}
	
	public final static int getVersionCode() 
	{
		return CONF_VERSION_CODE;			
	}
	
	public final static String getDBpath() 
	{
		// For package t2v.app.life.smartphone the result is
		// /data/data/t2v.app.life.smartphone/databases, with no trailing slash.
		StringBuffer sb = new StringBuffer();
		sb.append("/data/data/");
		sb.append(t2vConfig.getPackageName());
		sb.append("/databases");
		return sb.toString();			
	}
	
	public final static String getEncodeEUCKR()
	{
		return CONF_URL_ENCODE_EUCKR;
	}
	
	public final static String getEncodeUTF8()
	{
		return CONF_URL_ENCODE_UTF8;
	}


	public final static String getPkgType1()
	{
		return CONF_PKG_TYPE1;
	}
	public final static String getPkgType2()
	{
		return CONF_PKG_TYPE2;
	}
	public final static String getPkgType3()
	{
		return CONF_PKG_TYPE3;
	}
}
