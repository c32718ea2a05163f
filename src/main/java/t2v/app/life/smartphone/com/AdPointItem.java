package t2v.app.life.smartphone.com;

/**
 * One row of the ad point table: the user, the points left, and the start and valid dates.
 */
public class AdPointItem {

	String userId;
	int restPoint;
	long startDate;
	long validDate;

	public AdPointItem(String userId, int restPoint, long startDate, long validDate) {
		this.userId = userId;
		this.restPoint = restPoint;
		this.startDate = startDate;
		this.validDate = validDate;
	}

	public long getValidDate() {
		return validDate;
	}
}
