/*
 * Runs the condition search built by SearchCondActivity and lists the matching phones. onCreate
 * copies the twelve condition fragments from the intent, opens both database adapters and passes
 * the fragments to LinkDBAdapter.getCondPhoneInfo. Only after that does setInit bind the list to
 * the result, and initAdvert then decides whether to show the banner. Tapping a row opens
 * PhoneDetailActivity for that phone, and tapping the search area returns to the filter screen.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;
import t2v.app.life.smartphone.protocol.LinkListForSearchCondAdapter;

public class SearchCondListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	// AD 배너 또는 Native Advanced 영역
	LinearLayout layoutAdvert;
	
    ListView searchList;
    View footer;	// 상세찾기 메뉴
    LinkListForSearchCondAdapter mListAdapter;
    TextView txNoData;
    
    LinkDBAdapter mlinkDBAdapter;
    FavorDBAdapter mFavorDBAdapter;
    
    // 검색 조건 (SQL 조건절)
    String paramSearch27 = "";
    String paramSearch5 =  "";
    String paramSearch18 =  "";
    String paramSearch10 =  "";
    String paramSearch8 =  "";
    String paramSearch15 =  "";
    String paramSearch6 =  "";
    String paramSearch16 =  "";
    String paramSearch9 =  "";
    String paramSearch24 =  "";
    String paramSearch17 =  "";
    String paramSearch20 =  "";
    
    // 상세찾기 항목
    LinearLayout layoutSearch;
    
    /**
     * Starts as an empty list, but searchQuery replaces it with the query result before setInit
     * hands it to the list adapter.
     */
    ArrayList<LinkInfo> mLinkInfo = new ArrayList<LinkInfo>(); 
	
	// AD Mob 광고
    AdView adMob;
	
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.screen_searchcond_list);
        
        Intent intent = getIntent();
        // Overwrites the empty defaults; getStringExtra returns null for any key the intent lacks.
        paramSearch27 = intent.getStringExtra("paramSearch27");
        paramSearch5 = intent.getStringExtra("paramSearch5");
        paramSearch18 = intent.getStringExtra("paramSearch18");
        paramSearch10 = intent.getStringExtra("paramSearch10");
        paramSearch8 = intent.getStringExtra("paramSearch8");
        paramSearch15 = intent.getStringExtra("paramSearch15");
        paramSearch6 = intent.getStringExtra("paramSearch6");
        paramSearch16 = intent.getStringExtra("paramSearch16");
        paramSearch9 = intent.getStringExtra("paramSearch9");
        paramSearch24 = intent.getStringExtra("paramSearch24");
        paramSearch17 = intent.getStringExtra("paramSearch17");
        paramSearch20 = intent.getStringExtra("paramSearch20");
        
		mlinkDBAdapter = new LinkDBAdapter(this);
		mlinkDBAdapter.open();
		
		mFavorDBAdapter = new FavorDBAdapter(this);
		mFavorDBAdapter.open();
		
		// Must run after both adapters open and before setInit, which builds the list adapter from
		// mLinkInfo.
		searchQuery();  
        
		setInit();
		initAdvert();
         
    }
    
	/**
	 * Same rule as the filter screen: the banner shows when there is no point record or its date
	 * is valid, otherwise the AdView is destroyed and the area hidden.
	 */
	private void initAdvert() {
        adMob = (AdView)findViewById(R.id.ADMobAD);
		AdPointItem adtmp = null;
		adtmp = mFavorDBAdapter.getUserPointInfo();
		
		if(adtmp == null) {
			layoutAdvert.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adMob.loadAd(adRequest);
		}
		else {	// 기간검증
			if(LinkApp.isValidDate(adtmp.getValidDate())) {
				layoutAdvert.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build();
				adMob.loadAd(adRequest);
			}
			else {
				try {
					if(adMob != null) {
						adMob.destroy();
						adMob = null;
					}
				}
				catch(Exception e) {}
		        
		        layoutAdvert.setVisibility(View.GONE);
			}
		}
		
	}
	    
	private void setInit() {
		layoutAdvert = (LinearLayout)findViewById(R.id.layout_advert);
		
		searchList = (ListView)findViewById(R.id.link_list);
		
		txNoData = (TextView)findViewById(R.id.no_data);
		
		LayoutInflater inflater = getLayoutInflater();
	    View footerView = inflater.inflate(R.layout.screen_search_list_footer, null, false);

        layoutSearch = (LinearLayout)findViewById(R.id.layout_search);
        layoutSearch.setOnClickListener(this);
		
	    // Only a null result shows the no-data text; an empty list still shows the list, now
	    // holding only its footer.
	    if(mLinkInfo == null) {
	    	txNoData.setVisibility(View.VISIBLE);
	    	searchList.setVisibility(View.GONE);
	    	
	    }
	    else {
	    	txNoData.setVisibility(View.GONE);
	    	searchList.setVisibility(View.VISIBLE);
	    }
	    
	    mListAdapter = new LinkListForSearchCondAdapter(this, R.layout.screen_searchcond_list_item, mLinkInfo);
	
	    // The footer sits after the rows and is not selectable, so a row's position still indexes
	    // mLinkInfo directly in onItemClick.
	    searchList.addFooterView(footerView, null, false);
	    searchList.clearChoices();   
	    searchList.setAdapter(mListAdapter);
	    searchList.setOnItemClickListener(this);
	}
	

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		Intent intent = new Intent(this, PhoneDetailActivity.class);
		// Passes the tapped phone's link and category ids for the detail screen.
		intent.putExtra("paramLinkID", mLinkInfo.get(position).getLinkId());
		intent.putExtra("paramCatID", mLinkInfo.get(position).getCatId());
        startActivity(intent);
	}
    
    // 조건 검색 데이터 조회
    private void searchQuery() {
    	// 링크정보를 조회(검색)한다.
    	mLinkInfo = mlinkDBAdapter.getCondPhoneInfo(paramSearch27, paramSearch5, paramSearch18, paramSearch10,
    			paramSearch8, paramSearch15, paramSearch6, paramSearch16, 
    			paramSearch9, paramSearch24, paramSearch17, paramSearch20);   	
    }
    
    @Override
    public void onClick(View v) {
    	if(v == layoutSearch) {
    		onBackPressed();
    	}
    	 
    }
    
	@Override
	public void onConfigurationChanged(Configuration config) { 
		super.onConfigurationChanged(config);
	}
	
	@Override
	public void onDestroy() {
		// Closes both adapters and releases the AdView before the superclass teardown.
		if(mlinkDBAdapter != null) mlinkDBAdapter.close();
		if(mFavorDBAdapter != null) mFavorDBAdapter.close();
		if(adMob != null) {
			adMob.destroy();
			adMob = null;
		}
        super.onDestroy();
	}
}
