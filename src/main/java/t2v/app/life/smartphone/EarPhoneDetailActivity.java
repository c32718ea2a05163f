/*
 * Shows the detail screen for one earphone product, chosen by the paramLinkID intent extra.
 * onCreate opens the link and favorites databases first, because initAdvert and phoneDetail read
 * them, and setInit must run before both since they write into the views it finds. phoneDetail
 * loads the product record into g_info, and onClick later reuses it. onClick passes the record's
 * URLs to LinkViewActivity, toggles a favorite (scrap) entry capped at PHONE_SCRAP_COUNT, or opens
 * a board screen. Leaving returns RESULT_OK, and onDestroy releases both databases and the ad
 * view.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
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

public class EarPhoneDetailActivity extends Activity implements View.OnClickListener {
	
	/**
	 * These prefixes are joined with a 1-based index to look up view ids by name at run time; for
	 * example, index 3 gives product_spec_name_3 and layout_detail_info_3.
	 */
	static final String PREFIX_PHONE_INFO = "product_spec_name_";
	static final String PREFIX_LAYOUT_PHONE_INFO = "layout_detail_info_";
	/**
	 * Upper bound on stored scraps: adding is refused when the favorites list already holds
	 * exactly this many entries.
	 */
	static final int PHONE_SCRAP_COUNT = 40;
	/**
	 * Number of spec rows scanned. Views product_spec_name_N and layout_detail_info_N pair with
	 * infoValues[N-1] for N from 1 to 60.
	 */
	static final int PHONE_INFO_COUNT = 60;
	
	/**
	 * Both ids come from intent extras and default to 0 when the caller omits them; they are
	 * forwarded unchanged to the activities opened from onClick.
	 */
	int paramCatID = 0;
	int paramLinkID = 0;
	String paramPhoneType = "";
	String paramBoardType = "";
	
	FavorDBAdapter mFavorDBAdapter = null;
	LinkDBAdapter mLinkDBAdapter = null;

	LinearLayout layoutAdvert;
	
	LinearLayout layoutHead;
	TextView txDetailTitle;
	TextView txPhoneTitle;
	ImageView imgPhone;
	LinearLayout layoutBtnBoard;
	
	LinearLayout layoutBtnPhoneScrap;
	ImageView btnPhoneScrap;
	LinearLayout layoutBtnPhoneHome;
	
	ImageView btnSearch;
	LinearLayout layoutBtnSearch;
	
	TextView txCopyInfo4;
	TextView txCopyInfo5;
	TextView txCopyInfo6;
	TextView txCopyInfo7;
	TextView txCopyInfo16;
	TextView txCopyInfo20;
	TextView txCopyInfo31;
	TextView txCopyInfo32;
	TextView txCopyInfo33;
	
	/**
	 * Holds the record loaded in phoneDetail; it stays null when the database has no entry for
	 * paramLinkID, and phoneDetail then leaves the screen unfilled.
	 */
	LinkInfo g_info = null;
	
	AdView adMob;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_earphone_product_detail);
		
		Intent _intent = getIntent();
		paramLinkID = _intent.getIntExtra("paramLinkID", 0);
		paramCatID = _intent.getIntExtra("paramCatID", 0);

		// Both adapters stay open for the activity's lifetime and are closed only in onDestroy.
		mLinkDBAdapter = new LinkDBAdapter(this);
        mLinkDBAdapter.open();  
       
		mFavorDBAdapter = new FavorDBAdapter(this);
		mFavorDBAdapter.open();
		
		setInit();
		initAdvert();
		phoneDetail();
		
	}
	
	private void setInit() {
		// The interstitial is started before any view lookup.
		Advert.showInterstitial(); // 전면광고 시작
		
		layoutAdvert = (LinearLayout)findViewById(R.id.layout_advert);
		
		layoutHead = (LinearLayout)findViewById(R.id.layout_head);
		txDetailTitle = (TextView)findViewById(R.id.detail_title);
		txPhoneTitle = (TextView)findViewById(R.id.phone_title);
		imgPhone = (ImageView)findViewById(R.id.phone_img);
		
		layoutBtnSearch = (LinearLayout)findViewById(R.id.layout_btn_search);
		btnSearch = (ImageView)findViewById(R.id.btn_search);
		
		layoutBtnPhoneHome = (LinearLayout)findViewById(R.id.layout_btn_phone_home);

		layoutBtnPhoneScrap = (LinearLayout)findViewById(R.id.layout_btn_phone_scrap);
		btnPhoneScrap = (ImageView)findViewById(R.id.btn_phone_scrap);

		// Every clickable header, search, home, scrap and board view routes to onClick, which
		// tells them apart by comparing view identity.
		layoutHead.setOnClickListener(this);
		txDetailTitle.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		layoutBtnSearch.setOnClickListener(this);
		layoutBtnPhoneHome.setOnClickListener(this);
		btnPhoneScrap.setOnClickListener(this);
		layoutBtnPhoneScrap.setOnClickListener(this);
		
		layoutBtnBoard = (LinearLayout)findViewById(R.id.layout_btn_phone_board);
		layoutBtnBoard.setOnClickListener(this);

		txCopyInfo20 = (TextView)findViewById(R.id.copy_info_20);
		txCopyInfo16 = (TextView)findViewById(R.id.copy_info_16);
		txCopyInfo5 = (TextView)findViewById(R.id.copy_info_5);
		txCopyInfo4 = (TextView)findViewById(R.id.copy_info_4);
		txCopyInfo31 = (TextView)findViewById(R.id.copy_info_31);
		txCopyInfo7 = (TextView)findViewById(R.id.copy_info_7);
		txCopyInfo6 = (TextView)findViewById(R.id.copy_info_6);
		txCopyInfo32 = (TextView)findViewById(R.id.copy_info_32);
		txCopyInfo33 = (TextView)findViewById(R.id.copy_info_33);
	}
	
	private void initAdvert() {
		// 광고 삽입
		adMob = (AdView) findViewById(R.id.ADMobAD);
		
		// A stored point record decides whether the banner is shown.
		AdPointItem getPN = mFavorDBAdapter.getUserPointInfo();
		
		// With no record, or with a record whose date passes LinkApp.isValidDate, a fresh ad
		// request is loaded into the visible banner; otherwise the banner is hidden.
		if (getPN == null) {
			layoutAdvert.setVisibility(View.VISIBLE);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adMob.loadAd(adRequest);
			
		} else {
			if (LinkApp.isValidDate(getPN.getValidDate())) {
				layoutAdvert.setVisibility(View.VISIBLE);
				
				AdRequest adRequest = new AdRequest.Builder().build();
				adMob.loadAd(adRequest);
			} else {
				try {
					if (adMob != null) {
						// Setting adMob to null after destroy makes the null check in onDestroy
						// skip a second destroy.
						adMob.destroy();
						adMob = null;
					}	
				} catch (Exception ex) {
					
				}

				layoutAdvert.setVisibility(View.GONE);
			}
		}
		
	}

	private void phoneDetail() {

		g_info = mLinkDBAdapter.getEarPhoneDetailInfo(paramLinkID);
		if (g_info == null) return;

		// A Korean device locale shows the link name as the title; any other language shows info
		// field 1 instead.
		if (CommUtil.getLanguageInfo(this).equals("ko")) {
			txPhoneTitle.setText(g_info.getLinkName());
		} else {
			txPhoneTitle.setText(g_info.getLinkInfo1());
		}
		
		if (g_info.getLinkInfo20()!=null) {
			txCopyInfo20.setText(g_info.getLinkInfo20());
		} else {
			txCopyInfo20.setText("");
		}
		
		// The image URL is first normalised by LinkApp.getImageUrl before the image is loaded into
		// imgPhone.
		LinkApp.getImage(this, LinkApp.getImageUrl(g_info.getImageUrl()), imgPhone, "F");
		                           
		if (g_info.getLinkInfo20()!=null) {
			txCopyInfo20.setText(g_info.getLinkInfo20());
		} else {
			txCopyInfo20.setText("");
		}
		
		if (g_info != null) {
			// infoValues is indexed from 0, so copy_info_N reads infoValues[N-1]. For example,
			// copy_info_16 takes infoValues[15].
			String[] infoValues = LinkApp.setInfoValue(this,g_info,PHONE_INFO_COUNT);
			
			// Only the scrapped state changes the icon here; an unscrapped item keeps whatever
			// icon the layout defines.
			boolean existScrap = mFavorDBAdapter.getExistScrap(g_info.getLinkId());
			
			if (existScrap) {
				setScrapImage(btnPhoneScrap, true);
			}
			
			// Each of the nine fixed copy_info views gets its value or, when null, empty text, so
			// no stale layout text remains.
			if (infoValues[15]!=null) {
				txCopyInfo16.setText(infoValues[15]);
			} else {
				txCopyInfo16.setText("");
			}
			
			if (infoValues[3]!=null) {
				txCopyInfo4.setText(infoValues[3]);
			} else {
				txCopyInfo4.setText("");
			}

			if (infoValues[4]!=null) {
				txCopyInfo5.setText(infoValues[4]);
			} else {
				txCopyInfo5.setText("");
			}

			if (infoValues[5]!=null) {
				txCopyInfo6.setText(infoValues[5]);
			} else {
				txCopyInfo6.setText("");
			}

			if (infoValues[6]!=null) {
				txCopyInfo7.setText(infoValues[6]);
			} else {
				txCopyInfo7.setText("");
			}
			
			if (infoValues[30]!=null) {
				txCopyInfo31.setText(infoValues[30]);
			} else {
				txCopyInfo31.setText("");
			}
			
			if (infoValues[31]!=null) {
				txCopyInfo32.setText(infoValues[31]);
			} else {
				txCopyInfo32.setText("");
			}
			
			if (infoValues[32]!=null) {
				txCopyInfo33.setText(infoValues[32]);
			} else {
				txCopyInfo33.setText("");
			}
			
			int resId = 0;
			int layoutId = 0;
			TextView textView;
			View layView;
			
			// A row with a null or blank value is hidden instead of filled. If an id is not found,
			// the lookup yields no view and the exception is caught for that row only, so the
			// remaining rows are still processed. For example, i = 1 pairs product_spec_name_1 and
			// layout_detail_info_1 with infoValues[0].
			for (int i=1; i<=PHONE_INFO_COUNT; i++) {
				try {					
					resId = getResources().getIdentifier(PREFIX_PHONE_INFO + i, "id", getPackageName());
					layoutId = getResources().getIdentifier(PREFIX_LAYOUT_PHONE_INFO + i, "id", getPackageName());
					
					textView = (TextView)findViewById(resId);
					layView = (View)findViewById(layoutId);
					
					if (infoValues[i-1] == null || infoValues[i-1].trim().equals("")) {
						layView.setVisibility(View.GONE);
					} else {
						// Only the text is set for a filled row; its container keeps its layout
						// visibility.
						textView.setText(infoValues[i-1]);
					}

				} 
				catch (Exception e) {
					Log.d("msg", "Error");
				}
			}
			
		}
	}
	
	/**
	 * Shows one drawable when the product is scrapped and the other when it is not, on the
	 * screen's scrap button.
	 */
	private void setScrapImage(ImageView imgView, boolean isAdd) {
		if (isAdd) {
			btnPhoneScrap.setImageResource(R.drawable.mc064);
		} else {
			btnPhoneScrap.setImageResource(R.drawable.mc065);
		}
	}

	@Override
	public void onBackPressed() {
		// An empty result intent with RESULT_OK is returned on every exit through back or the
		// header.
		Intent _intent = new Intent();
		setResult(Activity.RESULT_OK, _intent);
     	finish();
	}
	
	@Override
	public void onClick(View argView) {
		// This check stands apart from the else-if chain below, so a header click also falls
		// through that chain, where it matches nothing.
		if (argView == layoutHead) {
			onBackPressed();
		}
		
		if (argView == txDetailTitle) {
			onBackPressed();
		} else if (argView == btnSearch || argView == layoutBtnSearch) {
			
			// The search action opens info field 30 as a URL; when that is blank nothing happens,
			// when offline a toast is shown, and after launching this activity finishes so back
			// does not return here.
			if (g_info.getLinkInfo30()!=null
					&& !g_info.getLinkInfo30().trim().equals("")) {
				if (CommUtil.isNetwork(this)) {
					Intent _intent = new Intent(this, LinkViewActivity.class);
					_intent.putExtra("paramToUrl", g_info.getLinkInfo30());
					_intent.putExtra("paramLinkID", paramLinkID);
					_intent.putExtra("paramCatID", paramCatID);
					_intent.putExtra("paramPageType", LinkApp.LINK_MOVE_EDETAIL);
					_intent.putExtra("paramBoardType", "NEWS");
					startActivity(_intent);
					
					finish();
				} else {
					CommUtil.setToastPosition(this, getString(R.string.err_conn_error));
				}
			}
			
		} else if (argView == layoutBtnPhoneHome) {
			// The home action follows the same flow as search but opens the record's toUrl.
			if (g_info.getToUrl()!=null
					&& !g_info.getToUrl().trim().equals("")) {
				if (CommUtil.isNetwork(this)) {
					Intent _intent = new Intent(this, LinkViewActivity.class);
					_intent.putExtra("paramToUrl", g_info.getToUrl());
					_intent.putExtra("paramBoardType", "NEWS");
					_intent.putExtra("paramPageType", LinkApp.LINK_MOVE_EDETAIL);
					_intent.putExtra("paramLinkID", paramLinkID);
					_intent.putExtra("paramCatID", paramCatID);
					startActivity(_intent);
					
					finish();
				} else {
					CommUtil.setToastPosition(this, getString(R.string.err_conn_error));
				}
			}
		
		} else if (argView == btnPhoneScrap || argView == layoutBtnPhoneScrap) {
			
			// The scrap state is read from the database on each click rather than from the icon,
			// and the icon is switched before the database write.
			if (mFavorDBAdapter.getExistScrap(g_info.getLinkId())) {
				setScrapImage(btnPhoneScrap, false);
				mFavorDBAdapter.deleteFavorite(g_info.getLinkId());
				CommUtil.setToastPosition(this, getString(R.string.msg_scrap_delete));
			} else {
				
				ArrayList<ScrapItem> favorList = DataListAdapter.getFavoriteList(mFavorDBAdapter);
				
				// A null favorites list is treated as room available; with exactly 40 entries the
				// add stops here and neither the icon nor the database changes.
				if (favorList!=null && favorList.size() == PHONE_SCRAP_COUNT) {
					CommUtil.setToastPosition(this, getString(R.string.msg_scrap_count_limit, PHONE_SCRAP_COUNT));
					return;
				}

				setScrapImage(btnPhoneScrap, true);
				
				// The new entry stores the link id, link name and category id, with null as its
				// fourth value.
				ScrapItem _item = new ScrapItem(g_info.getLinkId(), g_info.getLinkName(), g_info.getCatId(), null);
				mFavorDBAdapter.insertFavorite(_item);
				
				CommUtil.setToastPosition(this, getString(R.string.msg_scrap_ok));
			}
		} else if (argView == layoutBtnBoard) {
			// Unlike search and home, opening the board leaves this activity running; the current
			// title text and the link id identify the product there.
			if (CommUtil.isNetwork(this)) {
				Intent _intent = new Intent(this, ShareLinkDeviceViewActivity.class);
				_intent.putExtra("paramSubject", txPhoneTitle.getText()); // 상품명
				_intent.putExtra("paramSubjectId", paramLinkID);		// 상품 ID
				_intent.putExtra("paramBoardType", "DEVICE");
				startActivity(_intent);
			} else {
				CommUtil.setToastPosition(this, getString(R.string.err_conn_error));
			}
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Any exception raised while releasing the databases or the ad view is ignored.
		try {
			if (mLinkDBAdapter!=null) {
				mLinkDBAdapter.close();
			}

			if (mFavorDBAdapter!=null) {
				mFavorDBAdapter.close();
			}

			if (adMob != null) {
				adMob.destroy();
				adMob = null;
			}
			
		} catch (Exception ex) {
			
		}
		
	}

}
