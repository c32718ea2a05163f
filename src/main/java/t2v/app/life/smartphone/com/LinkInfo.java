/*
 * Holds one link record as a getter-only value object: an id, category, type, name, image and
 * target URLs, a description, sixty numbered string slots, ten display numbers, a display flag,
 * fourteen numbered rank values and six score values. Six constructors each fill a different
 * subset of these fields. Any field a constructor skips keeps Java's default, null for strings and
 * 0 for ints. The class has no setters, so the constructor a caller picks fixes what every getter
 * later returns. Reading a field that constructor did not cover gives null or 0, not an error.
 */
package t2v.app.life.smartphone.com;

public class LinkInfo {

	/**
	 * linkId, linkName and imgUrl are the only fields that all six constructors assign, so they
	 * are the only ones a reader can count on whatever constructor built the object.
	 */
	private int linkId;
	/**
	 * Assigned only by the two sixty-slot constructors and the thirty-slot one; the three short
	 * constructors leave it 0.
	 */
	private int catId;
	/**
	 * linkType, toUrl and linkDesc follow the same rule as catId: set only by the three long
	 * constructors, otherwise null.
	 */
	private String linkType;
	private String linkName;
	/**
	 * Exposed through getImageUrl, not a getter spelled after the field, so a search for getImgUrl
	 * finds nothing.
	 */
	private String imgUrl;
	private String toUrl;
	private String linkDesc;
	/**
	 * Slots 1, 4 and 5 are filled by every constructor; which of the other numbered slots hold a
	 * value depends on the constructor used.
	 */
	private String linkInfo1;
	private String linkInfo2;
	private String linkInfo3;
	private String linkInfo4;
	private String linkInfo5;
	private String linkInfo6;
	private String linkInfo7;
	private String linkInfo8;
	private String linkInfo9;
	private String linkInfo10;
	private String linkInfo11;
	private String linkInfo12;
	private String linkInfo13;
	private String linkInfo14;
	private String linkInfo15;
	private String linkInfo16;
	private String linkInfo17;
	private String linkInfo18;
	private String linkInfo19;
	private String linkInfo20;
	private String linkInfo21;
	private String linkInfo22;
	private String linkInfo23;
	private String linkInfo24;
	private String linkInfo25;
	private String linkInfo26;
	private String linkInfo27;
	private String linkInfo28;
	private String linkInfo29;
	private String linkInfo30;
	/**
	 * Slots 31 through 60 are assigned only by the two sixty-slot constructors; the thirty-slot
	 * and short constructors leave all of them null.
	 */
	private String linkInfo31;
	private String linkInfo32;
	private String linkInfo33;
	private String linkInfo34;
	private String linkInfo35;
	private String linkInfo36;
	private String linkInfo37;
	private String linkInfo38;
	private String linkInfo39;
	private String linkInfo40;
	private String linkInfo41;
	private String linkInfo42;
	private String linkInfo43;
	private String linkInfo44;
	private String linkInfo45;
	private String linkInfo46;
	private String linkInfo47;
	private String linkInfo48;
	private String linkInfo49;
	private String linkInfo50;
	private String linkInfo51;
	private String linkInfo52;
	private String linkInfo53;
	private String linkInfo54;
	private String linkInfo55;
	private String linkInfo56;
	private String linkInfo57;
	private String linkInfo58;
	private String linkInfo59;
	private String linkInfo60;

	/**
	 * The ten display numbers and dispYn are always set together, by the two sixty-slot
	 * constructors and the thirty-slot one; the short constructors leave all eleven at 0.
	 */
	private int dispNo;
	private int dispNo2;
	private int dispNo3;
	private int dispNo4;
	private int dispNo5;
	private int dispNo6;
	private int dispNo7;
	private int dispNo8;
	private int dispNo9;
	private int dispNo10;
	/**
	 * Stored as an int, not a boolean, and no constructor checks its range, so whatever value the
	 * caller passes is kept as is.
	 */
	private int dispYn;

	/**
	 * Each rank field carries the number of the string slot it follows in the constructor
	 * parameter lists. No constructor sets all fourteen, so a 0 here cannot tell a real zero rank
	 * from a rank the chosen constructor does not take.
	 */
	private int rank4;
	private int rank5;
	private int rank6;
	private int rank8;
	private int rank9;
	private int rank10;
	private int rank12;
	private int rank15;
	private int rank16;
	private int rank18;
	private int rank24;
	private int rank31;
	private int rank32;
	private int rank33;

	// 순위관련
	private int linkInfo6Score;
	/**
	 * The six score fields are set only by the seventeen-argument score constructor and stay 0
	 * otherwise. They are separate from the string slots with the same numbers; that constructor
	 * fills the scores but leaves slots 6, 8, 9, 15, 16 and 24 null.
	 */
	private int linkInfo8Score;
	private int linkInfo9Score;
	private int linkInfo15Score;
	private int linkInfo16Score;
	private int linkInfo24Score;

	/**
	 * Ten-rank constructor, 88 arguments: the seven header values, all sixty slots with ranks 5,
	 * 6, 8, 9, 10, 12, 15, 16, 18 and 24 each passed right after its slot, then the ten display
	 * numbers and dispYn. rank4 and ranks 31 to 33 stay 0, as do all scores. Java tells it apart
	 * from the seven-rank constructor by arity, 88 against 85. Because ranks and slots interleave,
	 * every int must sit exactly where the signature puts it.
	 */
	public LinkInfo(int linkId, int catId, String linkType, String linkName,
			String imgUrl, String toUrl, String linkDesc, String linkInfo1,
			String linkInfo2, String linkInfo3, String linkInfo4,
			String linkInfo5, int rank5, String linkInfo6, int rank6,
			String linkInfo7, String linkInfo8, int rank8, String linkInfo9,
			int rank9, String linkInfo10, int rank10, String linkInfo11,
			String linkInfo12, int rank12, String linkInfo13,
			String linkInfo14, String linkInfo15, int rank15,
			String linkInfo16, int rank16, String linkInfo17,
			String linkInfo18, int rank18, String linkInfo19,
			String linkInfo20, String linkInfo21, String linkInfo22,
			String linkInfo23, String linkInfo24, int rank24,
			String linkInfo25, String linkInfo26, String linkInfo27,
			String linkInfo28, String linkInfo29, String linkInfo30,
			String linkInfo31, String linkInfo32, String linkInfo33,
			String linkInfo34, String linkInfo35, String linkInfo36,
			String linkInfo37, String linkInfo38, String linkInfo39,
			String linkInfo40, String linkInfo41, String linkInfo42,
			String linkInfo43, String linkInfo44, String linkInfo45,
			String linkInfo46, String linkInfo47, String linkInfo48,
			String linkInfo49, String linkInfo50, String linkInfo51,
			String linkInfo52, String linkInfo53, String linkInfo54,
			String linkInfo55, String linkInfo56, String linkInfo57,
			String linkInfo58, String linkInfo59, String linkInfo60,
			int dispNo, int dispNo2, int dispNo3, int dispNo4, int dispNo5,
			int dispNo6, int dispNo7, int dispNo8, int dispNo9, int dispNo10,
			int dispYn) {
		super();
		this.linkId = linkId;
		this.catId = catId;
		this.linkType = linkType;
		this.linkName = linkName;
		this.imgUrl = imgUrl;
		this.toUrl = toUrl;
		this.linkDesc = linkDesc;
		this.linkInfo1 = linkInfo1;
		this.linkInfo2 = linkInfo2;
		this.linkInfo3 = linkInfo3;
		this.linkInfo4 = linkInfo4;
		this.linkInfo5 = linkInfo5;
		this.linkInfo6 = linkInfo6;
		this.linkInfo7 = linkInfo7;
		this.linkInfo8 = linkInfo8;
		this.linkInfo9 = linkInfo9;
		this.linkInfo10 = linkInfo10;
		this.linkInfo11 = linkInfo11;
		this.linkInfo12 = linkInfo12;
		this.linkInfo13 = linkInfo13;
		this.linkInfo14 = linkInfo14;
		this.linkInfo15 = linkInfo15;
		this.linkInfo16 = linkInfo16;
		this.linkInfo17 = linkInfo17;
		this.linkInfo18 = linkInfo18;
		this.linkInfo19 = linkInfo19;
		this.linkInfo20 = linkInfo20;
		this.linkInfo21 = linkInfo21;
		this.linkInfo22 = linkInfo22;
		this.linkInfo23 = linkInfo23;
		this.linkInfo24 = linkInfo24;
		this.linkInfo25 = linkInfo25;
		this.linkInfo26 = linkInfo26;
		this.linkInfo27 = linkInfo27;
		this.linkInfo28 = linkInfo28;
		this.linkInfo29 = linkInfo29;
		this.linkInfo30 = linkInfo30;
		this.linkInfo31 = linkInfo31;
		this.linkInfo32 = linkInfo32;
		this.linkInfo33 = linkInfo33;
		this.linkInfo34 = linkInfo34;
		this.linkInfo35 = linkInfo35;
		this.linkInfo36 = linkInfo36;
		this.linkInfo37 = linkInfo37;
		this.linkInfo38 = linkInfo38;
		this.linkInfo39 = linkInfo39;
		this.linkInfo40 = linkInfo40;
		this.linkInfo41 = linkInfo41;
		this.linkInfo42 = linkInfo42;
		this.linkInfo43 = linkInfo43;
		this.linkInfo44 = linkInfo44;
		this.linkInfo45 = linkInfo45;
		this.linkInfo46 = linkInfo46;
		this.linkInfo47 = linkInfo47;
		this.linkInfo48 = linkInfo48;
		this.linkInfo49 = linkInfo49;
		this.linkInfo50 = linkInfo50;
		this.linkInfo51 = linkInfo51;
		this.linkInfo52 = linkInfo52;
		this.linkInfo53 = linkInfo53;
		this.linkInfo54 = linkInfo54;
		this.linkInfo55 = linkInfo55;
		this.linkInfo56 = linkInfo56;
		this.linkInfo57 = linkInfo57;
		this.linkInfo58 = linkInfo58;
		this.linkInfo59 = linkInfo59;
		this.linkInfo60 = linkInfo60;

		// Display fields are stored after the slots; the order of these plain field stores has no
		// effect on the result.
		this.dispNo = dispNo;
		this.dispNo2 = dispNo2;
		this.dispNo3 = dispNo3;
		this.dispNo4 = dispNo4;
		this.dispNo5 = dispNo5;
		this.dispNo6 = dispNo6;
		this.dispNo7 = dispNo7;
		this.dispNo8 = dispNo8;
		this.dispNo9 = dispNo9;
		this.dispNo10 = dispNo10;
		this.dispYn = dispYn;

		// Ranks are stored in a different order from the parameter list, rank15 before rank8 and
		// rank10 after rank24. Each is an independent store, so the order changes nothing. Only
		// these ten ranks are kept.
		this.rank5 = rank5;
		this.rank6 = rank6;
		this.rank15 = rank15;
		this.rank8 = rank8;
		this.rank9 = rank9;
		this.rank12 = rank12;
		this.rank18 = rank18;
		this.rank24 = rank24;
		this.rank10 = rank10;

		this.rank16 = rank16;

	}

	/**
	 * Seven-rank constructor, 85 arguments: header values, all sixty slots with ranks 4, 5, 6, 16,
	 * 31, 32 and 33 each right after its slot, then the display fields. Slots 8, 9, 10, 12, 15, 18
	 * and 24 are filled, but their ranks are not taken here and stay 0, as do all scores.
	 */
	public LinkInfo(int linkId, int catId, String linkType, String linkName,
			String imgUrl, String toUrl, String linkDesc, String linkInfo1,
			String linkInfo2, String linkInfo3, String linkInfo4, int rank4,
			String linkInfo5, int rank5, String linkInfo6, int rank6,
			String linkInfo7, String linkInfo8, String linkInfo9,
			String linkInfo10, String linkInfo11, String linkInfo12,
			String linkInfo13, String linkInfo14, String linkInfo15,
			String linkInfo16, int rank16, String linkInfo17,
			String linkInfo18, String linkInfo19, String linkInfo20,
			String linkInfo21, String linkInfo22, String linkInfo23,
			String linkInfo24, String linkInfo25, String linkInfo26,
			String linkInfo27, String linkInfo28, String linkInfo29,
			String linkInfo30, String linkInfo31, int rank31,
			String linkInfo32, int rank32, String linkInfo33, int rank33,
			String linkInfo34, String linkInfo35, String linkInfo36,
			String linkInfo37, String linkInfo38, String linkInfo39,
			String linkInfo40, String linkInfo41, String linkInfo42,
			String linkInfo43, String linkInfo44, String linkInfo45,
			String linkInfo46, String linkInfo47, String linkInfo48,
			String linkInfo49, String linkInfo50, String linkInfo51,
			String linkInfo52, String linkInfo53, String linkInfo54,
			String linkInfo55, String linkInfo56, String linkInfo57,
			String linkInfo58, String linkInfo59, String linkInfo60,
			int dispNo, int dispNo2, int dispNo3, int dispNo4, int dispNo5,
			int dispNo6, int dispNo7, int dispNo8, int dispNo9, int dispNo10,
			int dispYn) {
		super();
		this.linkId = linkId;
		this.catId = catId;
		this.linkType = linkType;
		this.linkName = linkName;
		this.imgUrl = imgUrl;
		this.toUrl = toUrl;
		this.linkDesc = linkDesc;
		this.linkInfo1 = linkInfo1;
		this.linkInfo2 = linkInfo2;
		this.linkInfo3 = linkInfo3;
		this.linkInfo4 = linkInfo4;
		this.linkInfo5 = linkInfo5;
		this.linkInfo6 = linkInfo6;
		this.linkInfo7 = linkInfo7;
		this.linkInfo8 = linkInfo8;
		this.linkInfo9 = linkInfo9;
		this.linkInfo10 = linkInfo10;
		this.linkInfo11 = linkInfo11;
		this.linkInfo12 = linkInfo12;
		this.linkInfo13 = linkInfo13;
		this.linkInfo14 = linkInfo14;
		this.linkInfo15 = linkInfo15;
		this.linkInfo16 = linkInfo16;
		this.linkInfo17 = linkInfo17;
		this.linkInfo18 = linkInfo18;
		this.linkInfo19 = linkInfo19;
		this.linkInfo20 = linkInfo20;
		this.linkInfo21 = linkInfo21;
		this.linkInfo22 = linkInfo22;
		this.linkInfo23 = linkInfo23;
		this.linkInfo24 = linkInfo24;
		this.linkInfo25 = linkInfo25;
		this.linkInfo26 = linkInfo26;
		this.linkInfo27 = linkInfo27;
		this.linkInfo28 = linkInfo28;
		this.linkInfo29 = linkInfo29;
		this.linkInfo30 = linkInfo30;
		this.linkInfo31 = linkInfo31;
		this.linkInfo32 = linkInfo32;
		this.linkInfo33 = linkInfo33;
		this.linkInfo34 = linkInfo34;
		this.linkInfo35 = linkInfo35;
		this.linkInfo36 = linkInfo36;
		this.linkInfo37 = linkInfo37;
		this.linkInfo38 = linkInfo38;
		this.linkInfo39 = linkInfo39;
		this.linkInfo40 = linkInfo40;
		this.linkInfo41 = linkInfo41;
		this.linkInfo42 = linkInfo42;
		this.linkInfo43 = linkInfo43;
		this.linkInfo44 = linkInfo44;
		this.linkInfo45 = linkInfo45;
		this.linkInfo46 = linkInfo46;
		this.linkInfo47 = linkInfo47;
		this.linkInfo48 = linkInfo48;
		this.linkInfo49 = linkInfo49;
		this.linkInfo50 = linkInfo50;
		this.linkInfo51 = linkInfo51;
		this.linkInfo52 = linkInfo52;
		this.linkInfo53 = linkInfo53;
		this.linkInfo54 = linkInfo54;
		this.linkInfo55 = linkInfo55;
		this.linkInfo56 = linkInfo56;
		this.linkInfo57 = linkInfo57;
		this.linkInfo58 = linkInfo58;
		this.linkInfo59 = linkInfo59;
		this.linkInfo60 = linkInfo60;

		// Display numbers and dispYn are copied unchanged, in the same order as the ten-rank
		// constructor.
		this.dispNo = dispNo;
		this.dispNo2 = dispNo2;
		this.dispNo3 = dispNo3;
		this.dispNo4 = dispNo4;
		this.dispNo5 = dispNo5;
		this.dispNo6 = dispNo6;
		this.dispNo7 = dispNo7;
		this.dispNo8 = dispNo8;
		this.dispNo9 = dispNo9;
		this.dispNo10 = dispNo10;
		this.dispYn = dispYn;

		// Only these seven ranks are set; reading rank8 or rank24 from an object built here
		// returns 0.
		this.rank4 = rank4;
		this.rank5 = rank5;
		this.rank6 = rank6;

		this.rank16 = rank16;
		this.rank31 = rank31;
		this.rank32 = rank32;
		this.rank33 = rank33;

	}

	/**
	 * Eight-argument constructor: id, name, image URL and slots 1, 4, 17, 29 and 5. Slot 29 comes
	 * before slot 5 in the signature, and both are strings, so swapping those two arguments still
	 * compiles and stores each value in the other's field. Everything not listed stays null or 0.
	 */
	public LinkInfo(int linkId, String linkName, String imgUrl,
			String linkInfo1, String linkInfo4, String linkInfo17, String linkInfo29, String linkInfo5) {
		super();
		this.linkId = linkId;
		this.linkName = linkName;
		this.imgUrl = imgUrl;

		this.linkInfo1 = linkInfo1;
		this.linkInfo4 = linkInfo4;
		this.linkInfo17 = linkInfo17;
		this.linkInfo29 = linkInfo29;
		this.linkInfo5 = linkInfo5;

	}

	/**
	 * Score constructor, 17 arguments. The ints at positions 8 to 10 are the scores for 6, 8 and
	 * 9. Positions 13 to 15 are the scores for 15 and 16, then rank16. Position 17 is the score
	 * for 24. Neighbouring ints can be swapped without a compile error. It also fills slots 1, 4,
	 * 17, 5, 10, 12 and 18; no other constructor sets any score field.
	 */
	public LinkInfo(int linkId, String linkName, String imgUrl,
			String linkInfo1, String linkInfo4, String linkInfo17,
			String linkInfo5, int linkInfo6Score, int linkInfo8Score,
			int linkInfo9Score, String linkInfo10, String linkInfo12,
			int linkInfo15Score, int linkInfo16Score, int rank16,
			String linkInfo18, int linkInfo24Score) {
		super();
		this.linkId = linkId;
		this.linkName = linkName;
		this.imgUrl = imgUrl;

		this.linkInfo1 = linkInfo1;
		this.linkInfo4 = linkInfo4;
		this.linkInfo17 = linkInfo17;
		this.linkInfo5 = linkInfo5;
		this.linkInfo6Score = linkInfo6Score;
		this.linkInfo8Score = linkInfo8Score;
		this.linkInfo9Score = linkInfo9Score;
		this.linkInfo10 = linkInfo10;
		this.linkInfo12 = linkInfo12;
		this.linkInfo15Score = linkInfo15Score;
		this.linkInfo16Score = linkInfo16Score;
		this.rank16 = rank16;
		this.linkInfo18 = linkInfo18;
		this.linkInfo24Score = linkInfo24Score;

	}

	/**
	 * Nine-argument constructor: id, name, image URL, slots 1, 4 and 5 with rank5 right after slot
	 * 5, then slot 29 before slot 20. rank5 is the only rank it sets.
	 */
	public LinkInfo(int linkId, String linkName, String imgUrl,
			String linkInfo1, String linkInfo4, String linkInfo5, int rank5,
			String linkInfo29, String linkInfo20) {
		super();
		this.linkId = linkId;
		this.linkName = linkName;
		this.imgUrl = imgUrl;

		this.linkInfo1 = linkInfo1;
		this.linkInfo4 = linkInfo4;
		this.linkInfo5 = linkInfo5;
		this.rank5 = rank5;
		this.linkInfo29 = linkInfo29;
		this.linkInfo20 = linkInfo20;

	}

	/**
	 * Thirty-slot constructor, 48 arguments: the seven header values, slots 1 to 30 and the eleven
	 * display fields, with no ranks or scores. Slots 31 to 60 stay null and every rank and score
	 * stays 0.
	 */
	public LinkInfo(int linkId, int catId, String linkType, String linkName,
			String imgUrl, String toUrl, String linkDesc, String linkInfo1,
			String linkInfo2, String linkInfo3, String linkInfo4,
			String linkInfo5, String linkInfo6, String linkInfo7,
			String linkInfo8, String linkInfo9, String linkInfo10,
			String linkInfo11, String linkInfo12, String linkInfo13,
			String linkInfo14, String linkInfo15, String linkInfo16,
			String linkInfo17, String linkInfo18, String linkInfo19,
			String linkInfo20, String linkInfo21, String linkInfo22,
			String linkInfo23, String linkInfo24, String linkInfo25,
			String linkInfo26, String linkInfo27, String linkInfo28,
			String linkInfo29, String linkInfo30, int dispNo, int dispNo2,
			int dispNo3, int dispNo4, int dispNo5, int dispNo6, int dispNo7,
			int dispNo8, int dispNo9, int dispNo10, int dispYn) {
		super();
		this.linkId = linkId;
		this.catId = catId;
		this.linkType = linkType;
		this.linkName = linkName;
		this.imgUrl = imgUrl;
		this.toUrl = toUrl;
		this.linkDesc = linkDesc;
		this.linkInfo1 = linkInfo1;
		this.linkInfo2 = linkInfo2;
		this.linkInfo3 = linkInfo3;
		this.linkInfo4 = linkInfo4;
		this.linkInfo5 = linkInfo5;
		this.linkInfo6 = linkInfo6;
		this.linkInfo7 = linkInfo7;
		this.linkInfo8 = linkInfo8;
		this.linkInfo9 = linkInfo9;
		this.linkInfo10 = linkInfo10;
		this.linkInfo11 = linkInfo11;
		this.linkInfo12 = linkInfo12;
		this.linkInfo13 = linkInfo13;
		this.linkInfo14 = linkInfo14;
		this.linkInfo15 = linkInfo15;
		this.linkInfo16 = linkInfo16;
		this.linkInfo17 = linkInfo17;
		this.linkInfo18 = linkInfo18;
		this.linkInfo19 = linkInfo19;
		this.linkInfo20 = linkInfo20;
		this.linkInfo21 = linkInfo21;
		this.linkInfo22 = linkInfo22;
		this.linkInfo23 = linkInfo23;
		this.linkInfo24 = linkInfo24;
		this.linkInfo25 = linkInfo25;
		this.linkInfo26 = linkInfo26;
		this.linkInfo27 = linkInfo27;
		this.linkInfo28 = linkInfo28;
		this.linkInfo29 = linkInfo29;
		this.linkInfo30 = linkInfo30;

		// The same eleven display fields the sixty-slot constructors set, so display data is
		// present whenever any of the three long constructors is used.
		this.dispNo = dispNo;
		this.dispNo2 = dispNo2;
		this.dispNo3 = dispNo3;
		this.dispNo4 = dispNo4;
		this.dispNo5 = dispNo5;
		this.dispNo6 = dispNo6;
		this.dispNo7 = dispNo7;
		this.dispNo8 = dispNo8;
		this.dispNo9 = dispNo9;
		this.dispNo10 = dispNo10;
		this.dispYn = dispYn;

	}

	/**
	 * @return the linkId
	 */
	public int getLinkId() {
		// Never left at a default by construction, since every constructor takes the id as its
		// first argument.
		return linkId;
	}

	/**
	 * @return the catId
	 */
	public int getCatId() {
		// Returns 0 for objects built by the eight-argument, nine-argument or score constructor,
		// which take no category.
		return catId;
	}

	/**
	 * @return the linkType
	 */
	public String getLinkType() {
		// null unless one of the three long constructors built the object.
		return linkType;
	}

	/**
	 * @return the linkName
	 */
	public String getLinkName() {
		return linkName;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		// Reads the imgUrl field, which every constructor sets.
		return imgUrl;
	}

	/**
	 * @return the toUrl
	 */
	public String getToUrl() {
		// null for objects from the three short constructors.
		return toUrl;
	}

	/**
	 * @return the linkDesc
	 */
	public String getLinkDesc() {
		// Same rule as toUrl: null unless a long constructor was used.
		return linkDesc;
	}

	/**
	 * @return the linkInfo1
	 */
	public String getLinkInfo1() {
		// Set by all six constructors.
		return linkInfo1;
	}

	/**
	 * @return the linkInfo2
	 */
	public String getLinkInfo2() {
		// Only the three long constructors set this slot.
		return linkInfo2;
	}

	/**
	 * @return the linkInfo3
	 */
	public String getLinkInfo3() {
		return linkInfo3;
	}

	/**
	 * @return the linkInfo4
	 */
	public String getLinkInfo4() {
		// Set by every constructor.
		return linkInfo4;
	}

	/**
	 * @return the linkInfo5
	 */
	public String getLinkInfo5() {
		// Set by every constructor; in the nine-argument one its rank follows it directly.
		return linkInfo5;
	}

	/**
	 * @return the linkInfo6
	 */
	public String getLinkInfo6() {
		// Set only by the long constructors; the score constructor fills linkInfo6Score instead
		// and leaves this null.
		return linkInfo6;
	}

	/**
	 * @return the linkInfo7
	 */
	public String getLinkInfo7() {
		return linkInfo7;
	}

	/**
	 * @return the linkInfo8
	 */
	public String getLinkInfo8() {
		return linkInfo8;
	}

	/**
	 * @return the linkInfo9
	 */
	public String getLinkInfo9() {
		return linkInfo9;
	}

	/**
	 * @return the linkInfo10
	 */
	public String getLinkInfo10() {
		// Besides the three long constructors, the score constructor also sets this slot.
		return linkInfo10;
	}

	/**
	 * @return the linkInfo11
	 */
	public String getLinkInfo11() {
		return linkInfo11;
	}

	/**
	 * @return the linkInfo12
	 */
	public String getLinkInfo12() {
		// Set by the three long constructors and by the score constructor.
		return linkInfo12;
	}

	/**
	 * @return the linkInfo13
	 */
	public String getLinkInfo13() {
		return linkInfo13;
	}

	/**
	 * @return the linkInfo14
	 */
	public String getLinkInfo14() {
		return linkInfo14;
	}

	/**
	 * @return the linkInfo15
	 */
	public String getLinkInfo15() {
		return linkInfo15;
	}

	/**
	 * @return the linkInfo16
	 */
	public String getLinkInfo16() {
		return linkInfo16;
	}

	/**
	 * @return the linkInfo17
	 */
	public String getLinkInfo17() {
		// Set by every constructor except the nine-argument one.
		return linkInfo17;
	}

	/**
	 * @return the linkInfo18
	 */
	public String getLinkInfo18() {
		// Set by the three long constructors and the score constructor, where it is the
		// second-to-last argument.
		return linkInfo18;
	}

	/**
	 * @return the linkInfo19
	 */
	public String getLinkInfo19() {
		return linkInfo19;
	}

	/**
	 * @return the linkInfo20
	 */
	public String getLinkInfo20() {
		// Apart from the long constructors, only the nine-argument constructor sets this slot, as
		// its last parameter.
		return linkInfo20;
	}

	/**
	 * @return the linkInfo21
	 */
	public String getLinkInfo21() {
		return linkInfo21;
	}

	/**
	 * @return the linkInfo22
	 */
	public String getLinkInfo22() {
		return linkInfo22;
	}

	/**
	 * @return the linkInfo23
	 */
	public String getLinkInfo23() {
		return linkInfo23;
	}

	/**
	 * @return the linkInfo24
	 */
	public String getLinkInfo24() {
		return linkInfo24;
	}

	/**
	 * @return the linkInfo25
	 */
	public String getLinkInfo25() {
		return linkInfo25;
	}

	/**
	 * @return the linkInfo26
	 */
	public String getLinkInfo26() {
		return linkInfo26;
	}

	/**
	 * @return the linkInfo27
	 */
	public String getLinkInfo27() {
		return linkInfo27;
	}

	/**
	 * @return the linkInfo28
	 */
	public String getLinkInfo28() {
		return linkInfo28;
	}

	/**
	 * @return the linkInfo29
	 */
	public String getLinkInfo29() {
		// Set by the three long constructors and by both the eight- and nine-argument
		// constructors.
		return linkInfo29;
	}

	/**
	 * @return the linkInfo30
	 */
	public String getLinkInfo30() {
		// The highest slot the thirty-slot constructor fills.
		return linkInfo30;
	}

	/**
	 * @return the linkInfo31
	 */
	public String getLinkInfo31() {
		// From this slot through slot 60, the value is null unless one of the two sixty-slot
		// constructors was used.
		return linkInfo31;
	}

	/**
	 * @return the linkInfo32
	 */
	public String getLinkInfo32() {
		return linkInfo32;
	}

	/**
	 * @return the linkInfo33
	 */
	public String getLinkInfo33() {
		return linkInfo33;
	}

	/**
	 * @return the linkInfo34
	 */
	public String getLinkInfo34() {
		return linkInfo34;
	}

	/**
	 * @return the linkInfo35
	 */
	public String getLinkInfo35() {
		return linkInfo35;
	}

	/**
	 * @return the linkInfo36
	 */
	public String getLinkInfo36() {
		return linkInfo36;
	}

	/**
	 * @return the linkInfo37
	 */
	public String getLinkInfo37() {
		return linkInfo37;
	}

	/**
	 * @return the linkInfo38
	 */
	public String getLinkInfo38() {
		return linkInfo38;
	}

	/**
	 * @return the linkInfo39
	 */
	public String getLinkInfo39() {
		return linkInfo39;
	}

	/**
	 * @return the linkInfo40
	 */
	public String getLinkInfo40() {
		// Like every slot above 30, null for objects from the thirty-slot or short constructors.
		return linkInfo40;
	}

	/**
	 * @return the linkInfo41
	 */
	public String getLinkInfo41() {
		return linkInfo41;
	}

	/**
	 * @return the linkInfo42
	 */
	public String getLinkInfo42() {
		return linkInfo42;
	}

	/**
	 * @return the linkInfo43
	 */
	public String getLinkInfo43() {
		return linkInfo43;
	}

	/**
	 * @return the linkInfo44
	 */
	public String getLinkInfo44() {
		return linkInfo44;
	}

	/**
	 * @return the linkInfo45
	 */
	public String getLinkInfo45() {
		return linkInfo45;
	}

	/**
	 * @return the linkInfo46
	 */
	public String getLinkInfo46() {
		return linkInfo46;
	}

	/**
	 * @return the linkInfo47
	 */
	public String getLinkInfo47() {
		return linkInfo47;
	}

	/**
	 * @return the linkInfo48
	 */
	public String getLinkInfo48() {
		return linkInfo48;
	}

	/**
	 * @return the linkInfo49
	 */
	public String getLinkInfo49() {
		return linkInfo49;
	}

	/**
	 * @return the linkInfo50
	 */
	public String getLinkInfo50() {
		// Filled only through the two sixty-slot constructors.
		return linkInfo50;
	}

	/**
	 * @return the linkInfo51
	 */
	public String getLinkInfo51() {
		return linkInfo51;
	}

	/**
	 * @return the linkInfo52
	 */
	public String getLinkInfo52() {
		return linkInfo52;
	}

	/**
	 * @return the linkInfo53
	 */
	public String getLinkInfo53() {
		return linkInfo53;
	}

	/**
	 * @return the linkInfo54
	 */
	public String getLinkInfo54() {
		return linkInfo54;
	}

	/**
	 * @return the linkInfo55
	 */
	public String getLinkInfo55() {
		return linkInfo55;
	}

	/**
	 * @return the linkInfo56
	 */
	public String getLinkInfo56() {
		return linkInfo56;
	}

	/**
	 * @return the linkInfo57
	 */
	public String getLinkInfo57() {
		return linkInfo57;
	}

	/**
	 * @return the linkInfo58
	 */
	public String getLinkInfo58() {
		return linkInfo58;
	}

	/**
	 * @return the linkInfo59
	 */
	public String getLinkInfo59() {
		return linkInfo59;
	}

	/**
	 * @return the linkInfo60
	 */
	public String getLinkInfo60() {
		// Last slot; like slots 31 to 59, only the two sixty-slot constructors set it.
		return linkInfo60;
	}

	/**
	 * @return the dispNo
	 */
	public int getDispNo() {
		// Returns 0 for objects from the three short constructors.
		return dispNo;
	}

	/**
	 * @return the dispNo2
	 */
	public int getDispNo2() {
		return dispNo2;
	}

	/**
	 * @return the dispNo3
	 */
	public int getDispNo3() {
		return dispNo3;
	}

	/**
	 * @return the dispNo4
	 */
	public int getDispNo4() {
		return dispNo4;
	}

	/**
	 * @return the dispNo5
	 */
	public int getDispNo5() {
		return dispNo5;
	}

	/**
	 * @return the dispNo6
	 */
	public int getDispNo6() {
		return dispNo6;
	}

	/**
	 * @return the dispNo7
	 */
	public int getDispNo7() {
		return dispNo7;
	}

	/**
	 * @return the dispNo8
	 */
	public int getDispNo8() {
		return dispNo8;
	}

	/**
	 * @return the dispNo9
	 */
	public int getDispNo9() {
		return dispNo9;
	}

	/**
	 * @return the dispNo10
	 */
	public int getDispNo10() {
		// Last of the ten display numbers, set only alongside the other nine.
		return dispNo10;
	}

	/**
	 * @return the dispYn
	 */
	public int getDispYn() {
		// Returns the raw int passed in; it is also 0 whenever a short constructor built the
		// object.
		return dispYn;
	}

	/**
	 * @return the rank4
	 */
	public int getRank4() {
		// Set only by the seven-rank constructor; every other constructor leaves it 0.
		return rank4;
	}

	/**
	 * @return the rank5
	 */
	public int getRank5() {
		// Set by both sixty-slot constructors and by the nine-argument one.
		return rank5;
	}

	/**
	 * @return the rank6
	 */
	public int getRank6() {
		// Set by both sixty-slot constructors only.
		return rank6;
	}

	/**
	 * @return the rank8
	 */
	public int getRank8() {
		// Set only by the ten-rank constructor; 0 from every other constructor.
		return rank8;
	}

	/**
	 * @return the rank9
	 */
	public int getRank9() {
		// Set only by the ten-rank constructor.
		return rank9;
	}

	/**
	 * @return the rank15
	 */
	public int getRank15() {
		// Set only by the ten-rank constructor.
		return rank15;
	}

	/**
	 * @return the rank12
	 */
	public int getRank12() {
		// Set only by the ten-rank constructor.
		return rank12;
	}

	/**
	 * @return the rank18
	 */
	public int getRank18() {
		// Set only by the ten-rank constructor.
		return rank18;
	}

	/**
	 * @return the rank24
	 */
	public int getRank24() {
		// Set only by the ten-rank constructor.
		return rank24;
	}

	/**
	 * @return the rank10
	 */
	public int getRank10() {
		// Set only by the ten-rank constructor, where it is stored after rank24.
		return rank10;
	}

	/**
	 * @return the rank16
	 */
	public int getRank16() {
		// The only rank set by three constructors: both sixty-slot ones and the score constructor.
		return rank16;
	}

	/**
	 * @return the rank31
	 */
	public int getRank31() {
		// Set only by the seven-rank constructor, as are rank32 and rank33.
		return rank31;
	}

	/**
	 * @return the rank32
	 */
	public int getRank32() {
		// Set only by the seven-rank constructor.
		return rank32;
	}

	/**
	 * @return the rank33
	 */
	public int getRank33() {
		// Set only by the seven-rank constructor; 0 from every other constructor.
		return rank33;
	}

}
