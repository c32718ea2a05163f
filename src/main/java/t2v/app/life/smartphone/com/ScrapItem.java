/*
 * Holds one saved scrap row (its id, name, category id and creation time) as it passes between the
 * scrap table and list code.
 */
package t2v.app.life.smartphone.com;

public class ScrapItem {

	int favorId;
	String favorName;
	int favorCatId;	
	/**
	 * Boxed, so it may be null; FavorDBAdapter.insertFavorite ignores it and stores the current
	 * time instead.
	 */
	Long creDate;
	
	public ScrapItem(int favorId, String favorName, int favorCatId, Long creDate) {
		this.favorId = favorId;
		this.favorName = favorName;
		this.favorCatId= favorCatId;	
		this.creDate = creDate;
	}
    
	public int getFavorId() {
		return favorId;
	}
    
	public String getFavorName() {
		return favorName;
	}
    
	public int getFavorCatId() {
		return favorCatId;
	}
	
	public Long getCreDate() {
		return creDate;
	}
}
