/*
 * Shows a ranking screen of devices for a chosen criterion, and lets the user switch the
 * criterion, device type or maker, or open an overall rank view. onCreate reads the criterion from
 * the intent and the stored device type and maker from LinkApp. It then opens the favorites and
 * link databases and draws rank groups through priorSearchQuery, dispGroupData, calcIndex and
 * makePriorView, ten groups per page, with a more button that appends the next page. Picks in the
 * dialogs opened from onClick either rebuild the grouped screen through getPrior, or replace the
 * layout with a ListView filled by searchQuery, getSearchForCompany or rankSearchQuery. Each path
 * sets a new layout, so setInit and initAdvert run again after every setContentView.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkGroupInfo;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;
import t2v.app.life.smartphone.protocol.LinkListForImgAdapter;

/**
 * Tracks the current criterion (paramOrderId, paramInfoType), the device type code and the maker
 * index; these fields outlive each setContentView and decide which query and labels the rebuilt
 * screen uses.
 */
public class PhonePriorListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	Resources		mRes;	
	LinkDBAdapter 	g_linkDBAdapter;
	ListView 		searchList;
	/**
	 * mListTotCount counts groups already paged in, in steps of LIST_COUNT; mStartIndex to
	 * mEndIndex is the half-open range of groups that makePriorView draws next; mTotalCount is the
	 * number of rank groups.
	 */
	int 			mListTotCount = 0;
	int 			mStartIndex = 0;
	int 			mEndIndex 	= 0;
	int 			mTotalCount = 0;
	/**
	 * Number of rank groups drawn per page.
	 */
	static final int LIST_COUNT = 10; 
	
	InputMethodManager imm;
	View footer;
	LinkListForImgAdapter mListAdapter;
	FavorDBAdapter mFavorDBAdapter;	
	
	// 광고 
	AdView adMob;
	LinearLayout layoutAdvert;

	// 단말 Count
	static final int PHONE_INFO_COUNT=29;
	static final String PREFIX_PHONE_INFO="detail_info_";
	static final String PREFIX_LAYOUT_PHONE_INFO="layout_detail_info_";
	
	/**
	 * True only while the overall rank list with its header row is shown; onItemClick uses it to
	 * shift positions by one.
	 */
	boolean mIsRanking = false;
	
	/**
	 * Image views get ids counting up from FIRST_IMG_ID; IMG_RES_ID is static, so the counter is
	 * shared by all instances of this activity, and clearImageMem resets it.
	 */
	final static int FIRST_IMG_ID = 1000;
	static int IMG_RES_ID = FIRST_IMG_ID;

	/**
	 * Column names queried for each criterion, indexed by paramOrderId - 1; the first ten pair
	 * with mSearchVal, and the last four entries, all info2, are reached only through getSearch,
	 * where the chosen label text becomes the search value.
	 */
	String[] mQueryStr = {"info16", "info5", "info8", "info15", 
			"info12", "info24", "info9", "info6", "info10", "info18", 
			"info2", "info2", "info2", "info2"};
	
	int[] mSearchVal = {LinkApp.LINK_INFO16, LinkApp.LINK_INFO5, LinkApp.LINK_INFO8, LinkApp.LINK_INFO15,
			LinkApp.LINK_INFO12, LinkApp.LINK_INFO24, LinkApp.LINK_INFO9, LinkApp.LINK_INFO6, LinkApp.LINK_INFO10, LinkApp.LINK_INFO18};
	
	/**
	 * Earphone counterparts of mQueryStr and mSearchVal, seven entries each, used when the device
	 * type is "5".
	 */
	String[] mQueryStrEarphone = {"info16", "info5", "info6",
			"info31", "info33", "info4", "info32"};
	
	int[] mSearchValEarphone = {LinkApp.EPW_LINK_INFO16, LinkApp.EPW_LINK_INFO5, LinkApp.EPW_LINK_INFO6,
			LinkApp.EPW_LINK_INFO31, LinkApp.EPW_LINK_INFO33, LinkApp.EPW_LINK_INFO04, LinkApp.EPW_LINK_INFO32};
	
    LinearLayout layoutPrior, layoutRank;
    LinearLayout layoutPhoneType;
	TextView txPriorTitle, txPriorName, txPhoneType;
	LinearLayout layoutGroup, layoutRankMore;
	ScrollView layoutSv;
	LinearLayout layoutPhoneCompany;
	TextView txPhoneCompany;
	LinearLayout backRanking;
	/**
	 * Label arrays loaded from resources in setInit; dialog picks are indices into them, and
	 * priorArrString switches between the phone and the earphone criterion labels.
	 */
	String[] companyArrString = null;
	String[] priorArrString = null;
	String[] phoneTypeArrString = null;
	String[] rankTypeArrString = null;
	String paramSearchName = "";
	
    
    /**
     * mGroupDataSet holds one list per rank group built by dispGroupData; mGroupData is the group
     * being filled.
     */
    ArrayList<LinkGroupInfo> mGroupData = new ArrayList<LinkGroupInfo>();
    ArrayList<ArrayList<LinkGroupInfo>> mGroupDataSet = new ArrayList<ArrayList<LinkGroupInfo>>();
    
	int paramCatID		= 0;
	int paramLinkID		= 0;
    int paramWeightNo  	= LinkApp.LINK_INFO16;	// 한번만 재설정. 그 이후는 paramOrderId 값만 쓰임.
	int paramOrderId 	= 1;
	String paramInfoType= "info16";
	String paramPhoneType = "";
	/**
	 * Index into companyArrString of the last chosen maker, which is stored back through LinkApp.
	 */
	int paramPhoneCompany = 0;

	/**
	 * g_info holds the rows of whichever list view is shown; g_groupinfo holds the raw rows for
	 * the grouped ranking, ordered by rank.
	 */
	ArrayList<LinkInfo> g_info = new ArrayList<LinkInfo>();
	ArrayList<LinkGroupInfo> g_groupinfo = new ArrayList<LinkGroupInfo>();
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_ranking);
		
		// Missing extras fall back to criterion info16, category 111 and order 1; paramOrderId is
		// 1-based and picks the label in setInit.
		Intent it = getIntent();
		
		paramInfoType = it.getStringExtra("paramInfoType");
		if (paramInfoType == null || paramInfoType.equals("")) {
			paramInfoType = "info16";
		}
		paramCatID = it.getIntExtra("paramCatID", 111);
		paramWeightNo = it.getIntExtra("paramWeightNo", LinkApp.LINK_INFO16);
		paramOrderId  = it.getIntExtra("paramOrderId", 1);

        // Device type and maker come from stored properties rather than the intent, so the last
        // choice made on this screen carries over.
        LinkApp.getLinkProperty(this);
        paramPhoneType = LinkApp.getPhoneType();
        paramPhoneCompany = LinkApp.getPhoneCompany();

        // The favorites database must be open before initAdvert, which reads the user's point
        // record from it.
        mFavorDBAdapter = new FavorDBAdapter(this);
        mFavorDBAdapter.open();
        
        // setInit must follow the phone type lookup, since it picks labels by paramPhoneType, and
        // must precede initAdvert, which uses layoutAdvert.
        setInit(false);
        initAdvert();

        // Link 디비 오픈 
		g_linkDBAdapter = new LinkDBAdapter(this);
		g_linkDBAdapter.open();

        // The link database is opened before this first query; layoutGroup and layoutRankMore,
        // bound in setInit, receive the result.
        priorSearchQuery(paramPhoneType, paramInfoType, paramWeightNo);
	}
	
	/**
	 * Binds the views of whichever layout was just set and refreshes the labels from current
	 * state; it is called after every setContentView because old references point to the replaced
	 * layout. With isSearchList true the rank_more lookup is skipped, and layoutRankMore keeps its
	 * previous reference.
	 */
	private void setInit(boolean isSearchList) {
		layoutAdvert   = (LinearLayout)findViewById(R.id.layout_advert);
		
		mRes = getResources();
		companyArrString = mRes.getStringArray(R.array.company_array);		
		if(paramPhoneType.equals("5")){
			priorArrString = mRes.getStringArray(R.array.prior_array_earphone);
		} else {
			priorArrString = mRes.getStringArray(R.array.prior_array);	
		}
		phoneTypeArrString = mRes.getStringArray(R.array.phone_type_array);	
		rankTypeArrString = mRes.getStringArray(R.array.rank_type_array);	
		
		layoutPrior     = (LinearLayout)findViewById(R.id.layout_ranking_menu);	
		backRanking     = (LinearLayout)findViewById(R.id.back_ranking);
		txPriorTitle	= (TextView)findViewById(R.id.prior_tit);
		if(paramCatID == LinkApp.LINK_TABLET_CATID) {
			txPriorTitle.setText(getString(R.string.pop_menu_tit_tablet));
		} else {
			txPriorTitle.setText(getString(R.string.pop_menu_tit_prior));
		}
		
		txPriorName		= (TextView)findViewById(R.id.prior_name);
		// paramOrderId is 1-based, so order 1 shows priorArrString[0].
		txPriorName.setText(priorArrString[paramOrderId-1]);
		backRanking.setOnClickListener(this);
		
		txPriorTitle.setOnClickListener(this);
		layoutPrior.setOnClickListener(this);
		
		layoutSv = (ScrollView)findViewById(R.id.sv_group);
		layoutGroup = (LinearLayout)findViewById(R.id.layout_group);
		layoutPhoneType  = (LinearLayout)findViewById(R.id.layout_phone_type);

		txPhoneType  = (TextView)findViewById(R.id.phone_type);
		// Maps the stored type code to its label index: empty to 0, "3" to 1, "4" to 2, "5" to 4,
		// and "9" to 3 only for Korean, else 0; any other code leaves the layout's own text.
		if(paramPhoneType.equals("")){
			txPhoneType.setText(phoneTypeArrString[0]);			
		} else if(paramPhoneType.equals("9")){
			if(CommUtil.getLanguageInfo(this).equals("ko")) {
				txPhoneType.setText(phoneTypeArrString[3]);
			} else {
				txPhoneType.setText(phoneTypeArrString[0]);				
			}
		} else if(paramPhoneType.equals("3")){
			txPhoneType.setText(phoneTypeArrString[1]);			
		} else if(paramPhoneType.equals("4")){
			txPhoneType.setText(phoneTypeArrString[2]);						
		} else if(paramPhoneType.equals("5")){
			txPhoneType.setText(phoneTypeArrString[4]);			
		}
		
		layoutPhoneType.setOnClickListener(this);
		layoutPhoneCompany = (LinearLayout)findViewById(R.id.layout_phone_company);
		txPhoneCompany = (TextView)findViewById(R.id.phone_company);
		layoutPhoneCompany.setOnClickListener(this);
		if(!isSearchList){
			layoutRankMore  = (LinearLayout)findViewById(R.id.rank_more);
			layoutRankMore.setOnClickListener(this);
		}

		layoutRank  = (LinearLayout)findViewById(R.id.layout_rank);
		layoutRank.setOnClickListener(this);
	}
	
	/**
	 * Loads the rank-grouped rows for one criterion column and device type, passing the type as
	 * both filter arguments of getInfoGroup. A null result clears the groups, shows a not-found
	 * toast and hides the more button; otherwise dispGroupData builds the pages.
	 */
	private void priorSearchQuery(String phoneType, String infoType, int priorValue) {
        mIsRanking = false;
        g_groupinfo = g_linkDBAdapter.getInfoGroup(infoType, phoneType, phoneType);
        if(g_groupinfo == null) {
            layoutGroup.removeAllViews();
	        CommUtil.setToastPosition(this, getString(R.string.msg_search_notfound));
	        layoutRankMore.setVisibility(View.GONE);
        } else {
        	dispGroupData(infoType);
        }
	}
	
	/**
	 * Splits g_groupinfo into consecutive runs of equal rank, so the rows must arrive ordered by
	 * rank. Example: ranks 1,1,2,3,3 give groups [r1,r1], [r2], [r3,r3] and mTotalCount 3. A new
	 * group starts on each rank change, and the open group is stored at the last row; an empty
	 * g_groupinfo leaves mGroupDataSet empty.
	 */
	private void dispGroupData(String infoType) {
		mGroupDataSet = new ArrayList<ArrayList<LinkGroupInfo>>();
		//아래 그룹별 정렬에서 1배열 부터 저장하기 위해 사용하였음
		mGroupData = new ArrayList<LinkGroupInfo>();
		
	    int rankTmp = 0;
	    for(int i = 0; i < g_groupinfo.size(); i++) {
	    	//g_groupinfo 가 rank 별로 그룹핑 되어 있어서 가능
	    	LinkGroupInfo al = g_groupinfo.get(i);
	    	if(i == 0) {
	    		rankTmp = al.getRank();
	    		mGroupData = new ArrayList<LinkGroupInfo>();
	    	} else {
	    		if(rankTmp != al.getRank()) {	    			
	    			mGroupDataSet.add(mGroupData);
	    			rankTmp = al.getRank();
	    			mGroupData = new ArrayList<LinkGroupInfo>();
	    		}
	    	}
	    	if(rankTmp == al.getRank()) {		    	
		    	// Each row is copied into a new LinkGroupInfo that holds only the fields used for
		    	// display.
		    	LinkGroupInfo glinkinfo = new LinkGroupInfo(al.getLinkId(), al.getCatId(), al.getLinkName(), al.getLinkInfo1(), al.getDispNo(), al.getDispName(), al.getImgUrl());
		    	mGroupData.add(glinkinfo);
	    	}
	    	//마지막 배열 저장
	    	if((g_groupinfo.size() - 1) == i) {
	    		mGroupDataSet.add(mGroupData);
	    	}
	    }
	    if(mGroupDataSet != null) {
	    	mTotalCount = mGroupDataSet.size();
	    } else {
	    	mTotalCount = 0;
	    }
	    
		// calcIndex below sets the final visibility of the more button from the paging state.
		if(mTotalCount > LIST_COUNT) {
			layoutRankMore.setVisibility(View.GONE);
		} else {
			layoutRankMore.setVisibility(View.VISIBLE);
		}
		// Resetting the paging state restarts from the first page. calcIndex draws that page and
		// ends by calling makePriorView; the call after it redraws the same range, which first
		// clears layoutGroup because mStartIndex is 0.
		mStartIndex = 0;
		mEndIndex = 0;
		mListTotCount = 0;
		calcIndex();
	    makePriorView();
	}
	
	/**
	 * Draws groups mStartIndex to mEndIndex - 1, with one frame per group holding one product item
	 * per phone. Starting at 0 clears layoutGroup, so a fresh list replaces the old one; later
	 * pages are appended under the earlier ones.
	 */
	private void makePriorView() {
		clearImageMem();
		LinearLayout lv;
		LayoutInflater vi = (LayoutInflater)getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
		if(mStartIndex == 0) {
			try {
				layoutGroup.removeAllViews();
			} catch(Exception e) {}
		}
		String groupName = "";
	    for(int idx = mStartIndex; idx < mEndIndex; idx++) {   	
	    	lv = (LinearLayout)vi.inflate(R.layout.screen_ranking_frame, null);
			ArrayList<LinkGroupInfo> glist = mGroupDataSet.get(idx);			
    		layoutGroup.addView(lv);

			for(int j = 0; j < glist.size(); j++) {
				if(j == 0) {
					// The group caption comes from the first member's display name.
					groupName    = glist.get(j).getDispName();
				}
				LinearLayout layoutProduct = (LinearLayout)lv.findViewById(R.id.layout_product);
				
				LinearLayout layoutProductitem = (LinearLayout)vi.inflate(R.layout.screen_ranking_product, null);
				layoutProduct.addView(layoutProductitem);
								
				TextView phoneName = (TextView)layoutProductitem.findViewById(R.id.phone_name);

				ImageView phoneImg = (ImageView)layoutProductitem.findViewById(R.id.phone_img);
				
				// getImage returns a type code that prefixes the tag. The click handlers drop its
				// first character to read the link id, so type X with link id 512 gives tag X512
				// and id 512; clearImageMem checks that first character.
				String imgType = LinkApp.getImage(this, LinkApp.getImageUrl(glist.get(j).getImgUrl()), phoneImg, "T");
				// Numbered ids let clearImageMem find these views later; the counter advances once
				// per image.
				phoneImg.setId(IMG_RES_ID);
				setImgResId();
				phoneImg.setTag(imgType+glist.get(j).getLinkId());
				phoneImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Device type "5" opens the earphone detail screen and all other types
						// open the phone detail screen; both receive the link id and this screen's
						// category id.
						if(paramPhoneType.equals("5")){
							Intent it = new Intent(PhonePriorListActivity.this, EarPhoneDetailActivity.class);
							int linkid = Integer.parseInt(v.getTag().toString().substring(1));
							it.putExtra("paramLinkID", linkid);
							it.putExtra("paramCatID", paramCatID);
							startActivity(it);
						} else {
							Intent it = new Intent(PhonePriorListActivity.this, PhoneDetailActivity.class);
							int linkid = Integer.parseInt(v.getTag().toString().substring(1));
							it.putExtra("paramLinkID", linkid);
							it.putExtra("paramCatID", paramCatID);
							startActivity(it);					
						}
					}
				});
				
				phoneName.setTag(imgType+glist.get(j).getLinkId());
				phoneName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(paramPhoneType.equals("5")) {
							Intent it = new Intent(PhonePriorListActivity.this, EarPhoneDetailActivity.class);
							int linkid = Integer.parseInt(v.getTag().toString().substring(1));
							it.putExtra("paramLinkID", linkid);
							it.putExtra("paramCatID", paramCatID);
							startActivity(it);
						} else {						
							Intent it = new Intent(PhonePriorListActivity.this, PhoneDetailActivity.class);
							int linkid = Integer.parseInt(v.getTag().toString().substring(1));
							it.putExtra("paramLinkID", linkid);
							it.putExtra("paramCatID", paramCatID);
							startActivity(it);					
						}
					}
				});
				// Korean shows the link name; other languages show the linkInfo1 field.
				if(CommUtil.getLanguageInfo(this).equals("ko")) {
					phoneName.setText(glist.get(j).getLinkName());
				} else {						
					phoneName.setText(glist.get(j).getLinkInfo1());
				}
			}

			TextView no = (TextView)lv.findViewById(R.id.prior_number);
	    	// The rank number is idx + 1, counted across pages, so the first group of the second
	    	// page shows 11.
	    	no.setText(Integer.toString(idx+1));
	    	TextView gName = (TextView)lv.findViewById(R.id.group_name);
	    	gName.setText(groupName);
	    	
	    }
	}

	private void setImgResId() {
		IMG_RES_ID++;
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**
	 * For each counter value from FIRST_IMG_ID to IMG_RES_ID, it resolves an id resource named by
	 * that number. The bitmap is recycled only when such a resource exists and its view's tag
	 * starts with LinkApp.IMG_VIEW_TYPE_S. The counter is then reset, so the next images start
	 * from FIRST_IMG_ID again.
	 */
	private void clearImageMem() {
		int tmpId = 0;
		for(int i = FIRST_IMG_ID; i <= IMG_RES_ID; i++) {
			tmpId = getResources().getIdentifier(i + "", "id", getPackageName());
			ImageView iv = (ImageView) findViewById(tmpId);
			if(tmpId > 0) {
				if(iv != null && iv.getTag().toString().substring(0, 1).equals(LinkApp.IMG_VIEW_TYPE_S)) {
					LinkApp.recycleBitmap(iv);
				}
			}
		}
		
		IMG_RES_ID = FIRST_IMG_ID;
	}
	
	@Override
	public void onDestroy() {
		// Each release step has its own try block, so a failure in one still lets the others and
		// super.onDestroy run.
		try {
			if(g_linkDBAdapter != null) {
				g_linkDBAdapter.close();
			}
		} catch(Exception e) {}

		try {
			if(mFavorDBAdapter != null) {
				mFavorDBAdapter.close();
			}
		} catch(Exception e) {}
		
		/** 서비스 종료 시 호출 */
		try {
			if (adMob != null) {
				adMob.destroy();
				adMob = null;
			}
		} catch(Exception e) {}
		
		try {
			clearImageMem();
		} catch(Exception e) {}
		
		super.onDestroy();
	}
	
	/**
	 * Advances the page window by LIST_COUNT and draws it. Example with 23 groups: the first call
	 * draws 0-9 and keeps the more button, the second draws 10-19, and the third draws 20-22 and
	 * hides it, leaving mListTotCount at 30. Once mListTotCount reaches mTotalCount, the button is
	 * hidden before makePriorView runs.
	 */
	private void calcIndex() {
		if(mListTotCount < mTotalCount){
			if(mListTotCount == 0) {
				mStartIndex = 0;
			} else {
				mStartIndex = mListTotCount;
			}
			if(mTotalCount - mListTotCount > LIST_COUNT){
				mEndIndex = mListTotCount + LIST_COUNT;
				layoutRankMore.setVisibility(View.VISIBLE);
			} else {
				mEndIndex = mTotalCount;
				layoutRankMore.setVisibility(View.GONE);
			}
			mListTotCount = mListTotCount + LIST_COUNT;
		} else {
			layoutRankMore.setVisibility(View.GONE);
		}
		makePriorView();
	}

	@Override
	public void onClick(View v) {
		if(v == layoutRankMore){
			calcIndex();
		} else if(v == backRanking){
			onBackPressed();
		} else if(v == layoutPhoneCompany){
			new AlertDialog.Builder(this).setItems(companyArrString, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The chosen index is saved through LinkApp before searching, and the company name
				// text, not the index, is the search value.
				paramPhoneCompany  = which;
				LinkApp.setPhoneCompany(paramPhoneCompany);
		        LinkApp.setLinkProperty(PhonePriorListActivity.this);

		        getSearchForCompany(companyArrString[paramPhoneCompany]);
			}
		}).show();
		} 
		else if(v == layoutPhoneType){
			// Both resets happen before the dialog opens, so they stand even if it is dismissed
			// without a pick.
			paramOrderId = 1;
            priorArrString = mRes.getStringArray(R.array.prior_array);
			new AlertDialog.Builder(this).setItems(phoneTypeArrString, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case 0:
						paramPhoneType = "";
						txPhoneType.setText(phoneTypeArrString[0]);
						break;
					case 1:
						paramPhoneType = "3";
						txPhoneType.setText(phoneTypeArrString[1]);
						break;
					case 2:
						paramPhoneType = "4";
						txPhoneType.setText(phoneTypeArrString[2]);
						break;
						
					case 3:
						paramPhoneType = "9";
						txPhoneType.setText(phoneTypeArrString[3]);
						break;
					case 4:
						paramPhoneType = "5";
						priorArrString = mRes.getStringArray(R.array.prior_array_earphone);
						txPhoneType.setText(phoneTypeArrString[4]);
						break;
					}
					// The new type is persisted, so setInit, the earphone checks and later visits
					// read it.
					LinkApp.setPhoneType(paramPhoneType);
			        LinkApp.setLinkProperty(PhonePriorListActivity.this);

					try {
						if (adMob != null) {
							adMob.destroy();
							adMob = null;
						}
					} catch(Exception e) {}
			        // With paramOrderId reset to 1 above, the first criterion of the matching
			        // array set is queried for the new type.
			        if(paramPhoneType.equals("5")) {
			        	if(paramOrderId <= 7) {
					        getPrior(paramPhoneType, mQueryStrEarphone[paramOrderId-1], priorArrString[paramOrderId-1], mSearchValEarphone[paramOrderId-1]);			        		
			        	} else {
			        		getSearch(mQueryStrEarphone[paramOrderId-1], priorArrString[paramOrderId-1]);
			        	}
			        } else {
			        	if(paramOrderId <= 10) {
					        getPrior(paramPhoneType, mQueryStr[paramOrderId-1], priorArrString[paramOrderId-1], mSearchVal[paramOrderId-1]);			        		
			        	} else {
			        		getSearch(mQueryStr[paramOrderId-1], priorArrString[paramOrderId-1]);
			        	}
			        }
				}
			}).show();
		}
		else if(v == layoutPrior){
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			// The type is reread from stored properties and the label array is reloaded for it, so
			// the dialog lists the criteria of the current type.
			paramPhoneType = LinkApp.getPhoneType();
			if(paramPhoneType.equals("5")) {
				priorArrString = mRes.getStringArray(R.array.prior_array_earphone);
				ad.setItems(priorArrString, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 캐시 초기화
				        CommUtil.clearApplicationCache(null, PhonePriorListActivity.this);
				        // The 0-based dialog index becomes the 1-based order id used as
				        // paramOrderId.
				        which++;
						switch (which) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
								// The old AdView is destroyed before getPrior inflates a new
								// layout and initAdvert binds a fresh one.
								try {
									if (adMob != null) {
										adMob.destroy();
										adMob = null;
									}
								} catch(Exception e) {}
								paramOrderId = which;
						        getPrior(paramPhoneType, mQueryStrEarphone[which-1], priorArrString[which-1], mSearchValEarphone[which-1]);
								dialog.dismiss(); 
								break;
						// Picks beyond the grouped criteria run a plain list search with the label
						// as the value.
						default:
								paramOrderId = which;
						        getSearch(mQueryStrEarphone[which-1], priorArrString[which-1]);
								dialog.dismiss();
						}
					}
				}).show();
			} else {
                priorArrString = mRes.getStringArray(R.array.prior_array);
				ad.setItems(priorArrString, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 캐시 초기화
				        CommUtil.clearApplicationCache(null, PhonePriorListActivity.this);
				        which++;
						switch (which) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
								try {
									if (adMob != null) {
										adMob.destroy();
										adMob = null;
									}
								} catch(Exception e) {}
								paramOrderId = which;
						        getPrior(paramPhoneType, mQueryStr[which-1], priorArrString[which-1], mSearchVal[which-1]);
								dialog.dismiss(); 
								break;
						// Picks 11 to 14 map to the info2 entries of mQueryStr, so the twelfth
						// pick searches info2 for priorArrString[11].
						default:
								paramOrderId = which;
						        getSearch(mQueryStr[which-1], priorArrString[which-1]);
								dialog.dismiss();
						}
					}
				}).show();
			}
		}
		else if(v == layoutRank){
			// Offers the overall rank lists; the pick sets a type code that is passed to
			// getTotalRank.
			new AlertDialog.Builder(this).setItems(rankTypeArrString, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					CommUtil.clearApplicationCache(null, PhonePriorListActivity.this);
					String typeString = "";
					// Indices 0, 1, 2 and 4 map to codes 9, 3, 4 and 2; any other index keeps the
					// empty code.
					switch (which) {
					case 0:
				    	typeString = "9";
						break;
					case 1:
				    	typeString = "3";
				    	break;
					case 2:
				    	typeString = "4";
						break;
					case 4:
				    	typeString = "2";
						break;
					}
					// The chosen label becomes the header title of the rank list.
					rankSearchQuery(rankTypeArrString[which], typeString);
					dialog.dismiss();
				}
			}).show();
		}
	}
	
	/**
	 * Reinflates the grouped ranking layout, rebinds views and ads, shows the chosen label, then
	 * reruns priorSearchQuery for the criterion.
	 */
	private void getPrior(String phoneType, String queryStr, String prior, int priorValue) {
		setContentView(R.layout.screen_ranking);
		setInit(false);
		initAdvert();
		txPriorName.setText(prior);
        priorSearchQuery(phoneType, queryStr, priorValue);	
	}

	/**
	 * Runs the list search for a criterion column and label through searchQuery.
	 */
	private void getSearch(String queryStr, String prior) {
		searchQuery(queryStr, prior);	// 검색 데이터 뽑기
	}

	/**
	 * Swaps in the list layout and fills it with rows whose info17 column matches the company name
	 * for the current type; unlike searchQuery, it adds no footer. Image memory and the old AdView
	 * are released before the layout is replaced.
	 */
	private void getSearchForCompany(String company) {
		mIsRanking = false;
    	// 이미지 메모리 초기화
		clearImageMem();
		
		try {
			if (adMob != null) {
				adMob.destroy();
				adMob = null;
			}
		} catch(Exception e) {}
		
		setContentView(R.layout.screen_ranking_search_list);
		setInit(true);
		initAdvert();
		
        searchList = (ListView)findViewById(R.id.link_list);
        searchList.setOnItemClickListener(this);	// 리스트 항목 상세보기 연결

		txPhoneCompany.setText(company);
		g_info = g_linkDBAdapter.getInfoSearch(paramPhoneType, "info17", company);	// 검색 데이터 뽑기
		
		mListAdapter = new LinkListForImgAdapter(this, R.layout.screen_ranking_search_list_item, g_info, g_linkDBAdapter, false);
		searchList.clearChoices();
	
		searchList.setAdapter(mListAdapter);

		// When the search finds nothing, only this toast reports it.
		if(g_info == null) {
			CommUtil.setToastPosition(this, getString(R.string.msg_search_notfound));
		} 
	}
	
	/**
	 * Follows the same flow as getSearchForCompany, but matches the given column against the
	 * criterion label and shows that label in txPriorName. A footer row is added only when results
	 * exist, which is why onItemClick ignores positions at or past g_info.size().
	 */
	private void searchQuery(String infoType, String prior) {
		mIsRanking = false;
    	// 이미지 메모리 초기화
		clearImageMem();
		
		try {
			if (adMob != null) {
				adMob.destroy();
				adMob = null;
			}
		} catch(Exception e) {}
		
		setContentView(R.layout.screen_ranking_search_list);
		setInit(true);
		initAdvert();
		
        searchList = (ListView)findViewById(R.id.link_list);
        searchList.setOnItemClickListener(this);	// 리스트 항목 상세보기 연결

		txPriorName.setText(prior);
		g_info = g_linkDBAdapter.getInfoSearch(paramPhoneType, infoType, prior);	// 검색 데이터 뽑기
		mListAdapter = new LinkListForImgAdapter(this, R.layout.screen_ranking_search_list_item, g_info, g_linkDBAdapter, false);
		searchList.clearChoices();
	
		searchList.setAdapter(mListAdapter);

		LayoutInflater vi = (LayoutInflater)getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
		footer = vi.inflate(R.layout.screen_search_list_footer, null, false);
		searchList.removeFooterView(footer);   

		if(g_info == null) {
			CommUtil.setToastPosition(this, getString(R.string.msg_search_notfound));
		} else {
			searchList.addFooterView(footer);
		}
	}

	/**
	 * Shows the overall ranking for a type code as a list with a title header; mIsRanking makes
	 * onItemClick skip that header row.
	 */
	private void rankSearchQuery(String title, String type) {
        mIsRanking = true;
    	// 이미지 메모리 초기화
		clearImageMem();
		
		try {
			if (adMob != null) {
				adMob.destroy();
				adMob = null;
			}
		} catch(Exception e) {}
		
		setContentView(R.layout.screen_ranking_search_list);
		setInit(true);
		initAdvert();
		
        searchList = (ListView)findViewById(R.id.link_list);
        // The header is added before setAdapter, which older platform versions require, and it
        // takes list position 0.
        View header = getLayoutInflater().inflate(R.layout.screen_total_list_header, null, false);
    	TextView rankTitle = (TextView)header.findViewById(R.id.t_ranking_title);
    	rankTitle.setText(title);
        searchList.addHeaderView(header);
        searchList.setOnItemClickListener(this);	// 리스트 항목 상세보기 연결

		g_info = g_linkDBAdapter.getTotalRank(type);	// 검색 데이터 뽑기
		mListAdapter = new LinkListForImgAdapter(this, R.layout.screen_total_ranking_list_item, g_info, g_linkDBAdapter, true);
		searchList.clearChoices();
	
		searchList.setAdapter(mListAdapter);

		LayoutInflater vi = (LayoutInflater)getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
		footer = vi.inflate(R.layout.screen_search_list_footer, null, false);
		searchList.removeFooterView(footer);   

		if(g_info == null) {
			CommUtil.setToastPosition(this, getString(R.string.msg_search_notfound));
		} else {
			searchList.addFooterView(footer);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		if(mIsRanking) {
			if ( pos > 0 && pos <= g_info.size()) {
				Intent it = new Intent(this, PhoneDetailActivity.class);
				it.putExtra("paramLinkID", g_info.get(pos-1).getLinkId());
				it.putExtra("paramCatID", g_info.get(pos-1).getCatId());
				startActivity(it);	
			}
		} else if(pos < g_info.size()) {
			if(paramPhoneType.equals("5")){
				Intent it = new Intent(this, EarPhoneDetailActivity.class);
				it.putExtra("paramLinkID", g_info.get(pos).getLinkId());
				it.putExtra("paramCatID", g_info.get(pos).getCatId());
				startActivity(it);				
			} else {
				Intent it = new Intent(this, PhoneDetailActivity.class);
				it.putExtra("paramLinkID", g_info.get(pos).getLinkId());
				it.putExtra("paramCatID", g_info.get(pos).getCatId());
				startActivity(it);				
			}
		}
	}
	
	/**
	 * Binds the AdView of the current layout and decides on ads from the user's point record. With
	 * no record, an ad loads without changing layoutAdvert's visibility. A record whose valid date
	 * passes LinkApp.isValidDate shows the area and loads an ad; any other record destroys the
	 * view and hides the area. setInit must have bound layoutAdvert first.
	 */
	private void initAdvert() {
		adMob = (AdView)this.findViewById(R.id.ADMobAD);
        
        AdPointItem userInfo = mFavorDBAdapter.getUserPointInfo();

        if(userInfo == null) {
        	AdRequest adRequest = new AdRequest.Builder().build();
    	    adMob.loadAd(adRequest);   
        } else if(LinkApp.isValidDate(userInfo.getValidDate())) {
        	layoutAdvert.setVisibility(View.VISIBLE);
        	AdRequest adRequest = new AdRequest.Builder().build();
    	    adMob.loadAd(adRequest);            	
        } else {
        	try {
    			if (adMob != null) {
    				adMob.destroy();
    				adMob = null;
    			}
    		} catch(Exception e) {}
            layoutAdvert.setVisibility(View.GONE);            	
        }

	}
	
	
	/** 환경설정이 변경되었을 때의 처리 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig); // 반드시 호출해야 함
	}
}
