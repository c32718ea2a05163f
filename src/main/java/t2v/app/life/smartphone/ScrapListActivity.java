/*
 * Shows up to 40 saved favorites as tiles, lets the user open a detail screen for any of them or
 * pick two to compare, and shows or hides an ad banner. onCreate binds the header views, opens the
 * link and favorites database adapters, then builds the tiles and the ad state; both of those
 * steps read from the open adapters, so the order matters. The compare selection is held in three
 * fields that the tile click handlers and favoriteQuery keep in step. Returning from a detail
 * screen with RESULT_OK rebuilds the tiles.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.com.ScrapItem;
import t2v.app.life.smartphone.protocol.DataListAdapter;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;

public class ScrapListActivity extends Activity implements View.OnClickListener{

	/**
	 * Joined with a slot index 0..39 to look up the tile view IDs by name, so the layout must
	 * define layout_scrap_0 through layout_scrap_39 and scrap_0 through scrap_39.
	 */
	static final String PREFIX_LAYOUT_SCRAP = "layout_scrap_";
	static final String PREFIX_SCRAP = "scrap_";
	/**
	 * Number of tile slots in the layout; the list shows at most this many favorites.
	 */
	static final int PHONE_SCRAP_COUNT = 40;
	/**
	 * Largest compare selection; comparison starts once this many tiles are picked.
	 */
	static final int PHONE_COMP_COUNT = 2;
	LinkDBAdapter		mLinkDBAdapter;
	FavorDBAdapter		mFavorDBAdapter;
	ArrayList<ScrapItem> g_favorinfo_arr;
	LinearLayout layoutAdvert;
	LinearLayout layoutHead;
	TextView txTitle;
	ImageView btnCompare;
	com.google.android.gms.ads.AdView adMob;
	Cursor g_favorinfo_cursor;
	/**
	 * Count of entries in g_compId, kept between 0 and PHONE_COMP_COUNT by the compare handler.
	 */
	int g_compCount=0;
	/**
	 * Selected favorite IDs, each followed by a comma, e.g. "12,7,".
	 */
	String g_compId = "";
	/**
	 * Category and link ID of each selected tile, comma-terminated in selection order, e.g.
	 * "P:12,P:7,".
	 */
	String g_deviceType="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_scrap);

		setInit();

		// Both adapters stay open until onDestroy closes them; favoriteQuery and initAdvert read
		// from them.
		mLinkDBAdapter	= new LinkDBAdapter(this);
		mLinkDBAdapter.open();
		mFavorDBAdapter	= new FavorDBAdapter(this);
		mFavorDBAdapter.open();
		favoriteQuery();

		initAdvert();
		
	}
	

	/**
	 * Method Name : setInit
	 * Method Contents : Controll 정보 InitData
	 * @return void
	 */
	private void setInit() {
		layoutAdvert = (LinearLayout) findViewById(R.id.layout_advert);
		layoutHead = (LinearLayout) findViewById(R.id.layout_head);
		txTitle = (TextView) findViewById(R.id.detail_title);
		txTitle.setText(getString(R.string.lbl_tit_scrap));
		layoutHead.setOnClickListener(this);
		
		g_compCount = 0;
	}
	
	
	/**
	 * @name : initAdvert
	 * @description : 광고 설정
	 */
	private void initAdvert() {
		adMob = (com.google.android.gms.ads.AdView)findViewById(R.id.ADMobAD);
		
		// With no stored point info the banner is shown. Otherwise LinkApp.isValidDate on the
		// stored date decides: true shows the banner, false destroys the ad view and hides its
		// container.
		AdPointItem pointItem = mFavorDBAdapter.getUserPointInfo();
		if(pointItem == null){		//광고포인트없음, 광고 표시
			layoutAdvert.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adMob.loadAd(adRequest);
		}else{
			long validDate = pointItem.getValidDate();
			boolean isValid = LinkApp.isValidDate(validDate);
			if(isValid){	//광고 표시
				layoutAdvert.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build();
				adMob.loadAd(adRequest);
			}else{	//광고 차단
				try {
					if (adMob != null) {
						adMob.destroy();
						adMob = null;
					}
				} catch (Exception ex) { }
				
				layoutAdvert.setVisibility(View.GONE);
			}
		}
	}

	
	/**
	 * Method Name : favoriteQuery
	 * Method Contents : 즐겨찾기 정보 연결
	 * @return void
	 */
	private void favoriteQuery() {
		g_favorinfo_arr = DataListAdapter.getFavoriteList(mFavorDBAdapter);  //즐겨찾기 정보 가져오기.. DB
		// A null or empty result hides every slot in the else branch below.
		if(g_favorinfo_arr != null && g_favorinfo_arr.size() > 0) {
			//즐겨가기 정보에서 호출할 갯수 지정
			int listSize = 0;
			if(g_favorinfo_arr.size() < PHONE_SCRAP_COUNT) {
				listSize = g_favorinfo_arr.size();
			} else {
				listSize = PHONE_SCRAP_COUNT;
			}
			
			//비교 대상 ID가 즐겨찾기 목록에 남아 있는지 확인
			if (!g_compId.trim().equals("")){
				String[] compArr = g_compId.split(",");
				boolean chkTarget1 = false, chkTarget2 = false;
				for(int i=0; i<listSize; i++){
					if(g_favorinfo_arr.get(i).getFavorId() == Integer.parseInt(compArr[0]))
						chkTarget1 = true;
					if(compArr.length == PHONE_COMP_COUNT && g_favorinfo_arr.get(i).getFavorId() == Integer.parseInt(compArr[1]))
							chkTarget2 = true;
				}
				if(!chkTarget1){	//찾을수 없음.
					// Removing the whole entry "id," (with its trailing comma) keeps the remaining
					// string in the same comma-terminated form; its "kind:id," entry goes too.
					g_compId = g_compId.replaceAll("(^|,)" + compArr[0]+",", "$1");
					g_deviceType = g_deviceType.replaceAll("[^,]*:" + compArr[0]+",", "");
					g_compCount--;
				}
				if(compArr.length == PHONE_COMP_COUNT && !chkTarget2){	//찾을수 없음.
					g_compId = g_compId.replaceAll("(^|,)" + compArr[1]+",", "$1");
					g_deviceType = g_deviceType.replaceAll("[^,]*:" + compArr[1]+",", "");
					g_compCount--;
				}
			}

			//최대 40개 표시
			for(int i=0; i<listSize; i++){
				// Looks the slot views up by resource name at run time, because each slot's ID is
				// built from a prefix and the index.
				int layoutid = getResources().getIdentifier(PREFIX_LAYOUT_SCRAP + i, "id", getPackageName());
				int id = getResources().getIdentifier(PREFIX_SCRAP + i, "id", getPackageName());
				View layout;
				layout = (View) findViewById(layoutid);
				View scrapView = findViewById(id);
				
				ImageView imgThumbnail = (ImageView)scrapView.findViewById(R.id.phone_img);
				// The thumbnail and the whole tile carry "favoriteId,categoryId"; their click
				// handlers split this tag to fill the detail intent.
				imgThumbnail.setTag(g_favorinfo_arr.get(i).getFavorId()+","+g_favorinfo_arr.get(i).getFavorCatId());
				layout.setTag(g_favorinfo_arr.get(i).getFavorId()+","+g_favorinfo_arr.get(i).getFavorCatId());
				final TextView phoneName = (TextView)scrapView.findViewById(R.id.phone_spec_1);
				// The name view's tag holds the favorite ID, which the compare handler appends to
				// g_compId.
				phoneName.setTag(g_favorinfo_arr.get(i).getFavorId());
				final TextView deviceType = (TextView)scrapView.findViewById(R.id.phone_spec_2);
				final TextView preInstallApp = (TextView)scrapView.findViewById(R.id.phone_spec_3);
				preInstallApp.setSelected(true);
				final ImageView btnComp = (ImageView)scrapView.findViewById(R.id.btn_comp);
				final LinearLayout layoutComp = (LinearLayout) scrapView.findViewById(R.id.layout_comp);
				
				//해당단말과 비교 대상이면.. 비교버튼을 설정한다.
				if(isCompareTarget(g_favorinfo_arr.get(i).getFavorId())){	//있다면
					layoutComp.setTag(phoneName.getTag().toString());
					btnComp.setImageResource(R.drawable.mc012);
				} else{	//없다면
					layoutComp.setTag(0);		//설정 안됨. 0값 할당.
					btnComp.setImageResource(R.drawable.mc012_1);
				}
				
				layoutComp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Selecting adds to both strings only while fewer than two are picked.
						// Deselecting removes this ID from g_compId with the same anchored pattern
						// used in favoriteQuery.
						if(Integer.parseInt(v.getTag().toString())==0){
							if(g_compCount<PHONE_COMP_COUNT){
								g_compCount++;
								v.setTag(phoneName.getTag().toString());
								btnComp.setImageResource(R.drawable.mc012);
								g_compId = g_compId + phoneName.getTag().toString() +","; 
								g_deviceType = g_deviceType + deviceType.getTag().toString() + ",";
							}
						} else{
							if(g_compCount>0){
								btnComp.setImageResource(R.drawable.mc012_1);
								g_compCount--;
								g_compId= g_compId.replaceAll("(^|,)" + phoneName.getTag().toString() +",", "$1");
								g_deviceType = g_deviceType.replaceAll(deviceType.getTag().toString() + ",", "");
							}
							v.setTag(0);
						}
						
						// With two picks, only the category prefixes are compared, e.g. "P:12" and
						// "E:7" give "P" and "E". A mismatch shows an error toast and opens
						// nothing. P, P1 and P2 count as different categories.
						if(g_compCount == PHONE_COMP_COUNT){
							//쉼표로 분리
							String[] deviceArr = g_deviceType.split(",");		// P:1,P:2,E:11 => "P:1"  "P:2"  "E:11"
							String[] devType1 = deviceArr[0].split(":");	// "P":1
							String[] devType2 = deviceArr[1].split(":");	// "P":2

							if(devType1[0].equals(devType2[0])){ 			//분류가 같아야함 (휴대폰: P / 이어폰: E)
								v.setTag(phoneName.getTag().toString());
								btnComp.setImageResource(R.drawable.mc012);
								g_compId = g_compId + phoneName.getTag().toString() +",";	
								// Closes this list, then opens the earphone comparison for
								// category E or the phone comparison for any other category,
								// passing g_compId as paramCompID.
								finish();
								if(devType1[0].equals("E")){
									Intent earCompareIntent = new Intent(ScrapListActivity.this, ScrapEarphoneCompareActivity.class);
									earCompareIntent.putExtra("paramCompID", g_compId);
									startActivity(earCompareIntent);
								} else{
									Intent compareIntent = new Intent(ScrapListActivity.this, ScrapCompareActivity.class);
									compareIntent.putExtra("paramCompID", g_compId);
									startActivity(compareIntent);
								}
							}
							else{
								CommUtil.setToastPosition(ScrapListActivity.this, getString(R.string.msg_comp_error));
							}
						}
					}
				});
				
				LinkInfo phoneInfo=null;
				// Each favorite's display data comes from the link database, keyed by its favorite
				// ID.
				phoneInfo = mLinkDBAdapter.getPhoneLiteDetailInfo(g_favorinfo_arr.get(i).getFavorId());
				String imgCode = LinkApp.getImageUrl(phoneInfo.getImageUrl());
				LinkApp.getImage(this, imgCode, imgThumbnail ,"F");
				
				String curLangSetting = CommUtil.getLanguageInfo(this);
				// For the Korean language setting the tile shows getLinkName, and for any other
				// language getLinkInfo1.
				if(curLangSetting.equals("ko")){
					phoneName.setText(phoneInfo.getLinkName());
				}else{
					phoneName.setText(phoneInfo.getLinkInfo1());
				}
				
				//기기 분류 태그 설정 (분류:ID)
				if(phoneInfo.getLinkInfo29().equals("") || phoneInfo.getLinkInfo29().equals("2"))
					deviceType.setTag("P" + ":" + phoneInfo.getLinkId());
				else if(phoneInfo.getLinkInfo29().equals("3"))
					deviceType.setTag("P1" + ":" + phoneInfo.getLinkId());
				else if(phoneInfo.getLinkInfo29().equals("4"))
					deviceType.setTag("P2" + ":" + phoneInfo.getLinkId());
				else if(phoneInfo.getLinkInfo29().equals("5"))
					deviceType.setTag("E" + ":" + phoneInfo.getLinkId());

				// Earphones show getLinkInfo20 and leave the third line blank; every other
				// category shows getLinkInfo4 and getLinkInfo5.
				if(phoneInfo.getLinkInfo29().equals("5")){			//이어폰이면
					deviceType.setText(phoneInfo.getLinkInfo20());
					preInstallApp.setText("");
				} else {
					deviceType.setText(phoneInfo.getLinkInfo4());
					preInstallApp.setText(phoneInfo.getLinkInfo5());	
				}
				phoneName.setTag(g_favorinfo_arr.get(i).getFavorId());
				
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] vTag = v.getTag().toString().split(",");
						String[] deviceTypeArr = null;
						deviceTypeArr = deviceType.getTag().toString().split(":");
						Log.d("msg", "deviceType-layout:"+deviceTypeArr[0]);
						
						Intent intent;
						// Category E opens the earphone detail screen and every other category
						// opens the phone detail screen. Request code 1 lets onActivityResult
						// refresh the list afterwards.
						if(deviceTypeArr[0].equals("E")){		//이어폰
							intent = new Intent(ScrapListActivity.this, EarPhoneDetailActivity.class);
						} else{		//휴대폰
							intent = new Intent(ScrapListActivity.this, PhoneDetailActivity.class);
						}
						intent.putExtra("paramLinkID", Integer.parseInt(vTag[0]));
						intent.putExtra("paramCatID",Integer.parseInt(vTag[1]));
						ScrapListActivity.this.startActivityForResult(intent, 1);
					}
				});
				
				// Same behaviour as the tile click, so tapping the thumbnail or the rest of the
				// tile opens the same screen.
				imgThumbnail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] vTag = v.getTag().toString().split(",");
						String[] deviceTypeArr = null;
						deviceTypeArr = deviceType.getTag().toString().split(":");
						Log.d("msg", "deviceType-image:"+deviceTypeArr[0]);
						Intent intent;
						if(deviceTypeArr[0].equals("E")){		//이어폰
							intent = new Intent(ScrapListActivity.this, EarPhoneDetailActivity.class);
						} else{		//휴대폰
							intent = new Intent(ScrapListActivity.this, PhoneDetailActivity.class);
						}
						intent.putExtra("paramLinkID", Integer.parseInt(vTag[0]));
						intent.putExtra("paramCatID", Integer.parseInt(vTag[1]));
						ScrapListActivity.this.startActivityForResult(intent, 1);
					}
				});
				
			}
			// Hides the slots past the last favorite, e.g. with 5 favorites, slots 5 to 39.
			for(int i = listSize; i< PHONE_SCRAP_COUNT; i++){
				int lid = getResources().getIdentifier(PREFIX_LAYOUT_SCRAP + i, "id", getPackageName());
				View l = findViewById(lid);
				l.setVisibility(View.GONE);
			}
		} else {
			for(int i = 0; i< PHONE_SCRAP_COUNT; i++){
				int lid = getResources().getIdentifier(PREFIX_LAYOUT_SCRAP + i, "id", getPackageName());
				View l = findViewById(lid);
				l.setVisibility(View.GONE);
			}
		}
		

	}
	
	
	/**
	 * @name : isCompareTarget
	 * @description : 비교버튼 대상 설정
	 * @param favorId
	 * @return 비교 대상이면 true
	 */
	private boolean isCompareTarget(int favorId){
		// Checks at most the first two comma-separated entries, matching the two-item compare
		// limit.
		if(g_compId != null && !g_compId.equals("")){
			String[] compId = g_compId.split(",");
			if(Integer.parseInt(compId[0]) == favorId)		//찾았어요
				return true;
			if(compId.length == PHONE_COMP_COUNT){
				if(Integer.parseInt(compId[1]) == favorId)
					return true;
			}
		}
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			case 1:
			if(resultCode == RESULT_OK){
				// Re-runs the whole tile build so that removed favorites disappear and their
				// compare selections are pruned.
				favoriteQuery();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Tapping the header acts as the back button.
		if(view == layoutHead){
			onBackPressed();
		}
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Closes both database adapters and releases the ad view if it still exists; any exception
		// here is ignored.
		try {
			if(mLinkDBAdapter != null)
				mLinkDBAdapter.close();
			
			if(mFavorDBAdapter != null)
				mFavorDBAdapter.close();
			
			if (adMob != null) {
				adMob.destroy();
				adMob = null;
			}
		} catch (Exception ex) {

		}
	}


}
