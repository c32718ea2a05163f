/*
 * Holds one record of link, display and ranking values, read back only through getters since no
 * setters exist. Each of the four constructors fills a different subset of fields, so any field a
 * constructor skips stays 0 or null.
 */
package t2v.app.life.smartphone.com;

public class LinkGroupInfo {
	private int linkId;
	private int catId;
	private String linkName;
	private String linkInfo1;
	private String dispNo;
	private String dispName;
	private String imgUrl;
	private int    rank;
	private int    rankNo;
	
	
	public LinkGroupInfo(int linkId, int catId,  String linkName, String linkInfo1,  String dispNo, String dispName, String imgUrl){
		this.linkId   = linkId;
		this.catId    = catId;
		this.linkName = linkName;
		this.linkInfo1 = linkInfo1;
		this.dispNo   = dispNo;
		this.dispName = dispName;
		this.imgUrl   = imgUrl;
	}
	
	/**
	 * Only the display pair is set, so getLinkId and getCatId return 0 and the other strings
	 * return null.
	 */
	public LinkGroupInfo(String dispNo, String dispName){
		this.dispNo   = dispNo;
		this.dispName = dispName;
	}
	
	//랭킹 정보 구조체
	public LinkGroupInfo(int rankNo, int rank, String dispName){
		this.rankNo   = rankNo;
		this.rank     = rank;
		this.dispName = dispName;
	}
	
	//상세 설정값 구조체
	public LinkGroupInfo(int rank, String rankNm, int linkId, String linkName, String linkInfo1,  String imgUrl){
		this.rank  = rank;
		this.dispName = rankNm;
		this.linkId   = linkId;
		this.linkName = linkName;
		this.linkInfo1 = linkInfo1;
		this.imgUrl   = imgUrl;
	}
	
	public int getLinkId(){
		return linkId;
	}
	
	public int getCatId(){
		return catId;
	}
	
	public String getLinkName(){
		return linkName;
	}
	
	public String getLinkInfo1(){
		return linkInfo1;
	}
	
	public String getDispNo(){
		return dispNo;
	}
	
	public String getDispName(){
		return dispName;
	}
	
	public String getImgUrl(){
		return imgUrl;
	}

	public int getRank(){
		return rank;
	}

	public int getRankNo(){
		return rankNo;
	}

}
