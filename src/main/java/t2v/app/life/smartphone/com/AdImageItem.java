package t2v.app.life.smartphone.com;

/**
 * One entry of the "adimg" list that LinkApp.parseAdImage reads.
 */
public class AdImageItem {

	int adId;
	String adTitle;
	String imgName;
	String imgUrl;
	String toUrl;

	public AdImageItem(int adId, String adTitle, String imgName, String imgUrl, String toUrl) {
		this.adId = adId;
		this.adTitle = adTitle;
		this.imgName = imgName;
		this.imgUrl = imgUrl;
		this.toUrl = toUrl;
	}
}
