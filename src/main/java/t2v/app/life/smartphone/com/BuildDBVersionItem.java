package t2v.app.life.smartphone.com;

/**
 * One row of tbl_db_version: the app type id and the version code of the prepared database.
 */
public class BuildDBVersionItem {

	int appTypeId;
	int versionCode;

	public BuildDBVersionItem(int appTypeId, int versionCode) {
		this.appTypeId = appTypeId;
		this.versionCode = versionCode;
	}
}
