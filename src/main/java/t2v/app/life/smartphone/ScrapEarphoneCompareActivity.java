/*
 * Compares two earphone records side by side, following the same flow as the phone comparison
 * screen. The "paramCompID" extra is split into two IDs, both database adapters are opened, and
 * setInit binds the header and image views. favoriteQuery fetches each record with getEarPhoneInfo
 * and fills the images, win badges and spec rows, and initAdvert then shows or removes ads based
 * on the stored point info. No item names are written on this screen. The adapters live until
 * onDestroy, and back navigation reopens ScrapListActivity.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.Advert;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;

public class ScrapEarphoneCompareActivity extends Activity implements View.OnClickListener {

	static final String PREFIX_PHONE_INFO		= "product_spec_name_";		// 각 항목
	static final String PREFIX_LAYOUT_PHONE_INFO= "layout_detail_info_";	// 각 항목외각 LinearLayout 
	/**
	 * Sixty spec rows per side; the earphone layout must carry matching a1..a60 and b1..b60 ids.
	 */
	static final int PHONE_INFO_COUNT			= 60;						// 항목 수
	
	String paramCompID = "";

	/** Class Members **/
	AdView adMob;
	TextView txTitle;
	LinearLayout layoutHead, layoutAdvert;
	
	LinkInfo g_comp1_info = null;
	LinkInfo g_comp2_info = null;

	ImageView imgPhone1, imgPhone1Win, imgPhone2, imgPhone2Win;
	
	FavorDBAdapter mFavorDBAdapter;
	LinkDBAdapter mLinkDBAdapter;

	/* 비교할 단말 ID */    
	String[] g_compID = null;

    boolean mAdview = true;	// 광고 표시 여부


	/** Called when the activity is first created. **/
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_scrap_earphone_compare);

		// Requires the extra to hold at least two comma-separated integers, e.g. "5,9"; nothing
		// here or in favoriteQuery checks it.
		paramCompID = getIntent().getStringExtra("paramCompID");
		g_compID = paramCompID.split(",");

		mLinkDBAdapter = new LinkDBAdapter(this);
		mLinkDBAdapter.open();
		
		mFavorDBAdapter= new FavorDBAdapter(this);
		mFavorDBAdapter.open();

    	// Order matters: views must be bound before favoriteQuery writes to them, and initAdvert
    	// needs the favorite adapter opened above.
    	setInit( );
		favoriteQuery();

    	initAdvert( );							// 광고 설정
	}
	
	/** Initialize Method **/
	private void setInit( ) {

		// 타이틀
		layoutHead= (LinearLayout) findViewById(R.id.layout_head);
		txTitle = (TextView) findViewById(R.id.detail_title);
		txTitle.setText(getString(R.string.lbl_tit_compare));		// 타이틀

		layoutHead.setOnClickListener(this);
		
		layoutAdvert= (LinearLayout) findViewById(R.id.layout_advert);
        
        imgPhone1= (ImageView) findViewById(R.id.phone_img_a);
        imgPhone1Win= (ImageView) findViewById(R.id.phone_img_a_win);
        imgPhone2= (ImageView) findViewById(R.id.phone_img_b);
        imgPhone2Win= (ImageView) findViewById(R.id.phone_img_b_win);
        
        layoutHead.setOnClickListener(this);
	}

    /** 광고 관련 설정 - 포인트/레벨에 따른 광고 표시 */ 
    private void initAdvert( ) {

    	this.adMob= (AdView) findViewById(R.id.ADMobAD);

    	// 광고 권한 레벨 받기
    	AdPointItem mPointInfo= mFavorDBAdapter.getUserPointInfo( );

    	// 광고 권한이 없으면 - 광고 표시 
    	if (mPointInfo == null) {
		    // Without a point record, ads are shown: the interstitial first, then the banner
		    // request.
		    Advert.showInterstitial();		// 전면광고 표시

		    layoutAdvert.setVisibility(View.VISIBLE);
	        AdRequest adRequest= new AdRequest.Builder().build();
	        adMob.loadAd(adRequest);
		}
    	else if (LinkApp.isValidDate(mPointInfo.getValidDate( ))) {
		    Advert.showInterstitial();		// 전면광고 표시

    		// 광고유효일자가 광고 유효일자 범위 안이면 - 광고 표시  
			layoutAdvert.setVisibility(View.VISIBLE);

	        AdRequest adRequest= new AdRequest.Builder().build();
	        adMob.loadAd(adRequest);
		}
		else {
	        // Destroying and nulling the banner here means onDestroy finds it null and skips it.
	        try {
	        	if (adMob != null) {
	    			adMob.destroy();
	    			adMob= null;
	        	}
			} catch (Exception e) {
			}

			layoutAdvert.setVisibility(View.GONE);
		}
    }
    
    /* 기준 및 스크랩 선택한 단말을 비교한다.
     * 각각의 해당 하는 값을 표시할 View 의 id 를 가져오기 위해 getIdentifier() 를 이용한다.
     *  - 주의사항
     *    검색하고자 변수 명을 R.id 에서 검색하므로 변수명은 R.id 에 선언되어 있어야 한다.
     */
    private void favoriteQuery( ) {

    	// Earphone lookup by the first two IDs; any further IDs in the extra are ignored.
    	g_comp1_info= mLinkDBAdapter.getEarPhoneInfo(Integer.parseInt(g_compID[0]));
    	g_comp2_info= mLinkDBAdapter.getEarPhoneInfo(Integer.parseInt(g_compID[1]));

    	LinkApp.getImage(this, LinkApp.getImageUrl(g_comp1_info.getImageUrl( )), imgPhone1, "F");
    	LinkApp.getImage(this, LinkApp.getImageUrl(g_comp2_info.getImageUrl( )), imgPhone2, "F");
    	
    	// Badge rule by getDispNo2: the higher value shows its own badge, and equal values show
    	// both, e.g. 3 and 3 light A and B.
    	if (g_comp1_info.getDispNo2( ) > g_comp2_info.getDispNo2( ))
    		imgPhone1Win.setVisibility(View.VISIBLE);
    	else if (g_comp1_info.getDispNo2( ) == g_comp2_info.getDispNo2( )) {
    		imgPhone1Win.setVisibility(View.VISIBLE);
    		imgPhone2Win.setVisibility(View.VISIBLE);
    	}
    	else
    		imgPhone2Win.setVisibility(View.VISIBLE);

    	if (g_comp1_info != null && g_comp2_info != null) {
			boolean HAVE_A= true, HAVE_B= true;

			String[] compInfo_A= LinkApp.setInfoValue(this, g_comp1_info, PHONE_INFO_COUNT);
			String[] compInfo_B= LinkApp.setInfoValue(this, g_comp2_info, PHONE_INFO_COUNT);

			// 항목 리스트
			for (int i=1; i<=PHONE_INFO_COUNT; i++) {
				// Each pass handles row i using index i-1, and ids are built as strings, so i=10
				// looks up layout_detail_info_a10 and product_spec_name_a10. layoutInfo1 lives
				// outside the try so the B block can hide it.
				View layoutInfo1= null;
				// Any exception here, such as a null view from an unknown id, is swallowed, and
				// only the A half of the row is skipped.
				try {
					// (1) 단말 1(A)
		    		int resId1= getResources().getIdentifier(PREFIX_LAYOUT_PHONE_INFO+"a"+i, "id", getPackageName());		// 항목외각 LinearLayout id
		    		int resId3= getResources().getIdentifier(PREFIX_PHONE_INFO+"a"+i, "id", getPackageName());	//TextView:항목값 id
		    		layoutInfo1= this.findViewById(resId1);
		    		TextView txView1 = (TextView)this.findViewById(resId3);

		    		if (compInfo_A[i-1] == null || compInfo_A[i-1].trim().equals("")) {
		    			HAVE_A= false;
		    			txView1.setText("");
		    		}
		    		else {
		    			HAVE_A= true;
			    		try {
			    			txView1.setText(compInfo_A[i-1]);
						} catch (Exception e) {
						}
		    		}
				} catch (Exception e) {
				}

				// (2) 단말 2(B)
				try {
		    		int resId2= getResources().getIdentifier(PREFIX_LAYOUT_PHONE_INFO+"b"+i, "id", getPackageName());		// 항목외각 LinearLayout id
		    		int resId4= getResources().getIdentifier(PREFIX_PHONE_INFO+"b"+i, "id", getPackageName());	//TextView:항목값 id
		    		View layoutInfo2= this.findViewById(resId2);
		    		TextView txView2 = (TextView)this.findViewById(resId4);

		    		if (compInfo_B[i-1] == null || compInfo_B[i-1].trim().equals("")) {
		    			HAVE_B= false;
		    			txView2.setText("");
		    		}
		    		else {
		    			HAVE_B= true;
		        		txView2.setText(compInfo_B[i-1]);
		    		}

		    		// A value blank on both sides hides the whole row; blank on one side keeps the
		    		// row with an empty cell.
		    		if (HAVE_A == false && HAVE_B == false) {
		    			layoutInfo1.setVisibility(View.GONE);
		    			layoutInfo2.setVisibility(View.GONE);
		    		}
				} catch (Exception e) {
				}
			}
    	}
    }
    
	@Override
	public void onClick(View v) {
		
		// The header doubles as a back button.
		if (v == layoutHead) onBackPressed( );
	}

	//back key
    @Override
    public void onBackPressed( ) {
    	// Explicitly restarts the list screen and finishes this activity, instead of returning to
    	// whatever was below it.
    	startActivity(new Intent(this, ScrapListActivity.class));
    	finish( );
    }

	// 단말 회전시 - 변경없이 자동 회전
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Delegates to the superclass only; the screen is not rebuilt here.
		super.onConfigurationChanged(newConfig);

    	return;
    }

	//==============================================================================
	// System 
	//==============================================================================

	@Override
	public void onDestroy( ) {
		
    	super.onDestroy( );

    	// Releases both adapters and the banner; any exception ends the sequence without notice.
    	try {
            if (mLinkDBAdapter != null)
            	mLinkDBAdapter.close( );

            if (mFavorDBAdapter != null)
            	mFavorDBAdapter.close( );
            
            if (adMob != null) {
            	adMob.destroy( );
            	adMob= null;
            }
		} catch (Exception e) {
		}
    }
}
