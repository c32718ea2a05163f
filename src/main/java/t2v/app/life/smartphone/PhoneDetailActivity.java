/*
 * Shows the detail screen for one phone record, looked up by the link ID passed in the launching
 * Intent. The screen fills spec text views from that record, hides numbered spec rows that have no
 * value, and decides whether to show a banner ad. onCreate opens both database adapters before
 * setInit, initAdvert and phoneDetail run, because those steps read through them. onDestroy closes
 * the adapters. The record loaded by phoneDetail is kept in g_info and reused by onClick to open
 * web pages, add or remove a scrap entry, or open the device board.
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

import java.util.ArrayList;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.Advert;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.com.ScrapItem;
import t2v.app.life.smartphone.protocol.DataListAdapter;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;

public class PhoneDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Used both as the number of values requested from LinkApp.setInfoValue and as the upper bound
	 * of the row loop in phoneDetail. The layout must define matching ids numbered 1 to this
	 * value; a missing id only skips that row.
	 */
	static final int PHONE_INFO_COUNT = 60;
	/**
	 * Largest number of scrap entries; the scrap click refuses to add once the stored list size
	 * equals this.
	 */
	static final int PHONE_SCRAP_COUNT = 40;
	/**
	 * Joined with an index j from 1 to PHONE_INFO_COUNT to find row views by resource name, for
	 * example product_spec_name_7 and layout_detail_info_7.
	 */
	static final String PREFIX_PHONE_INFO = "product_spec_name_";
	static final String PREFIX_LAYOUT_PHONE_INFO = "layout_detail_info_";

	LinearLayout layoutHead;
	TextView txDetailTitle;

	LinearLayout layoutAdvert;
	TextView txPhoneTitle;
	ImageView imgPhone;

	LinearLayout layoutBtnSearch;
	ImageView btnSearch;

	LinearLayout layoutBtnPhoneHome;
	LinearLayout layoutBtnPhoneScrap;
	ImageView btnPhoneScrap;

	LinearLayout layoutBtnBoard;

	/**
	 * Each txCopyInfoN shows sInfo[N-1], so txCopyInfo24 shows sInfo[23]. Unlike the numbered spec
	 * rows, these are blanked rather than hidden when the value is missing.
	 */
	TextView txCopyInfo6 ;
	TextView txCopyInfo8 ;
	TextView txCopyInfo9 ;
	TextView txCopyInfo24;
	TextView txCopyInfo12; 
	TextView txCopyInfo15; 
	TextView txCopyInfo10; 
	TextView txCopyInfo5 ; 
	TextView txCopyInfo4 ; 
	TextView txCopyInfo34;
	TextView txCopyInfo11;
	TextView txCopyInfo41;
	TextView txCopyInfo16;
	TextView txCopyInfo18;

	AdView adMob;

	LinkDBAdapter  mLinkDBAdapter;
	FavorDBAdapter mFavorDBAdapter;

	int paramCatID   = 0;
	int paramLinkID  = 0;
	String paramPhoneType = "";
	String paramBoardType = "";

	/**
	 * Set once by phoneDetail. It stays null when the database has no record for paramLinkID.
	 */
	LinkInfo g_info = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_product_detail);

		Intent intent = getIntent();
		// A missing extra gives 0 for both IDs.
		paramLinkID = intent.getIntExtra("paramLinkID",0);
		paramCatID  = intent.getIntExtra("paramCatID",0);

		mLinkDBAdapter = new LinkDBAdapter(this);
		mLinkDBAdapter.open();

		mFavorDBAdapter = new FavorDBAdapter(this);
		mFavorDBAdapter.open();

		// Order matters: setInit finds layoutAdvert, which initAdvert changes, and the views that
		// phoneDetail fills.
		setInit();
		initAdvert();
		phoneDetail();		
	}
	
	private void setInit(){
		// The interstitial is requested on every creation of this screen, before any view is
		// looked up.
		Advert.showInterstitial(); 

		layoutAdvert = (LinearLayout)findViewById(R.id.layout_advert);
		layoutHead = (LinearLayout)findViewById(R.id.layout_head);
		txDetailTitle= (TextView)findViewById(R.id.detail_title);			

		txPhoneTitle= (TextView)findViewById(R.id.phone_title);
		imgPhone = (ImageView)findViewById(R.id.phone_img);

		layoutBtnSearch = (LinearLayout)findViewById(R.id.layout_btn_search);
		btnSearch = (ImageView)findViewById(R.id.btn_search);

		layoutBtnPhoneHome  = (LinearLayout)findViewById(R.id.layout_btn_phone_home);
		layoutBtnPhoneScrap = (LinearLayout)findViewById(R.id.layout_btn_phone_scrap);
		btnPhoneScrap  = (ImageView)findViewById(R.id.btn_phone_scrap);

		// Both the containers and their inner views get this listener, so a tap on either reaches
		// the same branch of onClick.
		layoutHead.setOnClickListener(this);
		txDetailTitle.setOnClickListener(this);

		btnSearch.setOnClickListener(this);
		layoutBtnSearch.setOnClickListener(this);
		layoutBtnPhoneHome.setOnClickListener(this);

		btnPhoneScrap.setOnClickListener(this);
		layoutBtnPhoneScrap.setOnClickListener(this);

		layoutBtnBoard = (LinearLayout)findViewById(R.id.layout_btn_phone_board);
		layoutBtnBoard.setOnClickListener(this);

		txCopyInfo6  = (TextView)findViewById(R.id.copy_info_6) ;
		txCopyInfo8  = (TextView)findViewById(R.id.copy_info_8) ;
		txCopyInfo9  = (TextView)findViewById(R.id.copy_info_9) ;
		txCopyInfo24 = (TextView)findViewById(R.id.copy_info_24);
		txCopyInfo12 = (TextView)findViewById(R.id.copy_info_12); 
		txCopyInfo15 = (TextView)findViewById(R.id.copy_info_15); 
		txCopyInfo10 = (TextView)findViewById(R.id.copy_info_10); 
		txCopyInfo5  = (TextView)findViewById(R.id.copy_info_5) ; 
		txCopyInfo4  = (TextView)findViewById(R.id.copy_info_4) ; 
		txCopyInfo34 = (TextView)findViewById(R.id.copy_info_34);
		txCopyInfo11 = (TextView)findViewById(R.id.copy_info_11);
		
		txCopyInfo41 = (TextView)findViewById(R.id.copy_info_41);
		txCopyInfo16 = (TextView)findViewById(R.id.copy_info_16);
		txCopyInfo18 = (TextView)findViewById(R.id.copy_info_18);
	}

	private void initAdvert(){
		adMob=(AdView) this.findViewById(R.id.ADMobAD);
		// A null result means the user has no point record, and the banner is loaded.
		AdPointItem pitem=mFavorDBAdapter.getUserPointInfo();
		AdRequest adRequest;

		if(pitem==null){
			layoutAdvert.setVisibility(View.VISIBLE);
			adRequest = new AdRequest.Builder().build();
			adMob.loadAd(adRequest);
		}else{
			// With a point record, the banner loads only when isValidDate accepts the stored date.
			// Otherwise the AdView is destroyed and nulled, so onDestroy skips it, and the
			// container is collapsed with GONE.
			if(LinkApp.isValidDate(pitem.getValidDate())){						
				layoutAdvert.setVisibility(View.VISIBLE);
				adRequest = new AdRequest.Builder().build();
				adMob.loadAd(adRequest);
			}else{
				try{
					if(adMob!=null){
						adMob.destroy();
						adMob = null;
					}
				}catch(Exception ignored){
				}

				layoutAdvert.setVisibility(View.GONE);
			}
		}		
	}

	private void phoneDetail(){
		g_info =mLinkDBAdapter.getPhoneDetailInfo(paramLinkID);
		// Returning here leaves every view with its layout defaults.
		if (g_info == null) return;

		String[] sInfo = null;
		int j = 1;

		// For the language code "ko" the title is the link name; every other language uses
		// getLinkInfo1.
		if (CommUtil.getLanguageInfo(this).equals("ko")){
			txPhoneTitle.setText(g_info.getLinkName());
		} else {
			txPhoneTitle.setText(g_info.getLinkInfo1());
		}		

		LinkApp.getImage(this,LinkApp.getImageUrl(g_info.getImageUrl()),imgPhone,"F");		

		if(g_info !=null){
			// Index i of the returned array holds spec i+1. The reads below go up to index 40 and
			// the loop up to PHONE_INFO_COUNT-1, so the array needs that many entries.
			sInfo = LinkApp.setInfoValue(this, g_info, PHONE_INFO_COUNT);

			// The scrapped icon is set only when a scrap exists; otherwise the button keeps its
			// layout image.
			boolean isExistScrap = mFavorDBAdapter.getExistScrap(g_info.getLinkId());
			if(isExistScrap)	setScrapImage(btnPhoneScrap,true);

			// A null value is written as an empty string, so the view never keeps its layout text.
			if (sInfo[5]!=null) txCopyInfo6.setText(sInfo[5]); else txCopyInfo6.setText("");
			if (sInfo[7]!=null) txCopyInfo8.setText(sInfo[7]); else txCopyInfo8.setText("");
			if (sInfo[8]!=null) txCopyInfo9.setText(sInfo[8]); else txCopyInfo9.setText("");
			if (sInfo[23]!=null)txCopyInfo24.setText(sInfo[23]); else txCopyInfo24.setText("");

			if (sInfo[11]!=null) txCopyInfo12.setText(sInfo[11]); else txCopyInfo12.setText("");

			if (sInfo[14]!=null) txCopyInfo15.setText(sInfo[14]); else txCopyInfo15.setText("");

			if (sInfo[9]!=null) txCopyInfo10.setText(sInfo[9]); else txCopyInfo10.setText("");	

			if (sInfo[4]!=null) txCopyInfo5.setText(sInfo[4]);  else txCopyInfo5.setText("");	
			if (sInfo[3]!=null) txCopyInfo4.setText(sInfo[3]);  else txCopyInfo4.setText("");
			if (sInfo[33]!=null)txCopyInfo34.setText(sInfo[33]); else txCopyInfo34.setText("");	

			if (sInfo[10]!=null) txCopyInfo11.setText(sInfo[10]); else txCopyInfo11.setText("");	
			
			if (sInfo[40]!=null) txCopyInfo41.setText(sInfo[40]);  else txCopyInfo41.setText("");
			if (sInfo[15]!=null) txCopyInfo16.setText(sInfo[15]); else txCopyInfo16.setText("");
			if (sInfo[17]!=null) txCopyInfo18.setText(sInfo[17]); else txCopyInfo18.setText("");
			
			// For j = 7, the loop looks up product_spec_name_7 and layout_detail_info_7 and uses
			// sInfo[6]. A null or whitespace-only value hides the whole row instead of showing
			// blank text.
			for(j=1; j<=PHONE_INFO_COUNT; j++){
				// getIdentifier returns 0 for an unknown name, and findViewById(0) gives null. The
				// exception that follows is caught, so only that row is skipped.
				try{
					int nameResID = getResources().getIdentifier(PREFIX_PHONE_INFO + j, "id", getPackageName());
					int layoutResID = getResources().getIdentifier(PREFIX_LAYOUT_PHONE_INFO + j, "id", getPackageName());

					TextView tx     = (TextView) findViewById(nameResID);
					View layoutInfo = (View)findViewById(layoutResID);
					if (sInfo[j - 1] != null && !sInfo[j-1].trim().equals("")){
						tx.setText(sInfo[j - 1]);
					} else {
						layoutInfo.setVisibility(View.GONE);
					}
				}catch(Exception ignored){
				}
			}
		}
	}

	/**
	 * Sets btnPhoneScrap to the scrapped drawable when the flag is true, and to the other drawable
	 * when it is false.
	 */
	private void setScrapImage(ImageView imgScrap, boolean isScrapped){
		if (isScrapped){
			btnPhoneScrap.setImageResource(R.drawable.mc064);
		} else {
			btnPhoneScrap.setImageResource(R.drawable.mc065);
		}

	}

	@Override
	public void onBackPressed() {
		// Reports RESULT_OK with an empty Intent to the caller, then closes.
		Intent i = new Intent();
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public void onClick(View view) {
		// Tapping the header or the title behaves like the back button.
		if (view == layoutHead) {
			onBackPressed();
		}
		if (view == txDetailTitle) {
			onBackPressed();
		}

		else if (view == btnSearch || view == layoutBtnSearch) {
			// Search opens the getLinkInfo30 URL in LinkViewActivity. A blank URL does nothing,
			// and no network shows a toast. finish() replaces this screen instead of stacking it.
			if (g_info.getLinkInfo30() != null && !g_info.getLinkInfo30().trim().equals("")) {
				if(CommUtil.isNetwork(this)){
					Intent intent = new Intent(this, LinkViewActivity.class);
					intent.putExtra("paramToUrl", g_info.getLinkInfo30());
					intent.putExtra("paramLinkID", paramLinkID);
					intent.putExtra("paramCatID", paramCatID);
					intent.putExtra("paramPageType", LinkApp.LINK_MOVE_DETAIL);
					intent.putExtra("paramBoardType", "NEWS");
					startActivity(intent);
					finish();
				}else{
					CommUtil.setToastPosition(this, getString(R.string.err_conn_error));				
				}
			}
		}

		else if (view == layoutBtnPhoneHome) {
			// Same flow as search, but it opens the record's getToUrl address.
			if (g_info.getToUrl() != null && !g_info.getToUrl().trim().equals("")) {
				if(CommUtil.isNetwork(this)){
					Intent intent = new Intent(this, LinkViewActivity.class);
					intent.putExtra("paramToUrl", g_info.getToUrl());
					intent.putExtra("paramBoardType", "NEWS");
					intent.putExtra("paramPageType", LinkApp.LINK_MOVE_DETAIL);
					intent.putExtra("paramLinkID", paramLinkID);
					intent.putExtra("paramCatID", paramCatID);
					startActivity(intent);
					finish();
				}else{
					CommUtil.setToastPosition(this, getString(R.string.err_conn_error));				
				}
			}
		}

else if (view == btnPhoneScrap || view == layoutBtnPhoneScrap) {
			// Works as a toggle. For an existing scrap, the icon is reset before the row is
			// deleted.
			if(mFavorDBAdapter.getExistScrap(g_info.getLinkId())){
				setScrapImage(btnPhoneScrap,false);
				mFavorDBAdapter.deleteFavorite(g_info.getLinkId());
				CommUtil.setToastPosition(this, getString(R.string.msg_scrap_delete));
			}else{		
				// A null list skips the limit check. The check matches only a size equal to
				// PHONE_SCRAP_COUNT; for example, 40 stored entries block the add.
				ArrayList<ScrapItem> datalist = DataListAdapter.getFavoriteList(mFavorDBAdapter);
				if(datalist !=null ){
					if(datalist.size() == PHONE_SCRAP_COUNT){
						CommUtil.setToastPosition(this, getString(R.string.msg_scrap_count_limit, PHONE_SCRAP_COUNT));
						return;
					}
				}

				setScrapImage(btnPhoneScrap,true);
				// The entry stores the link id, name and category, with null as the fourth field.
				ScrapItem item = new ScrapItem(g_info.getLinkId(),g_info.getLinkName(), g_info.getCatId(),null);
				mFavorDBAdapter.insertFavorite(item);
				CommUtil.setToastPosition(this, getString(R.string.msg_scrap_ok));
			}

		}

		else if ( view == layoutBtnBoard) {
			// Opens the device board with the shown title as subject. finish() is not called, so
			// back returns here.
			if(CommUtil.isNetwork(this)){
				Intent intent = new Intent(this, ShareLinkDeviceViewActivity.class);
				intent.putExtra("paramSubject", txPhoneTitle.getText());
				intent.putExtra("paramSubjectId", paramLinkID);
				intent.putExtra("paramBoardType", "DEVICE");
				startActivity(intent);
			}else{
				CommUtil.setToastPosition(this, getString(R.string.err_conn_error));				
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only delegates to the superclass; views are not rebuilt here.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// All cleanup shares one try block, so an exception from an earlier close skips the later
		// steps. adMob is already null here if initAdvert destroyed it.
		try {
			if(mLinkDBAdapter !=null){
				mLinkDBAdapter.close();
			}

			if(mFavorDBAdapter !=null){
				mFavorDBAdapter.close();
			}			

			if(adMob!=null){
				adMob.destroy();
				adMob = null;
			}
		} catch (Exception ignored) {
		}
	}
}
