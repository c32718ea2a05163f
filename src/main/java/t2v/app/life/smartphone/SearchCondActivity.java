/*
 * Collects phone search filters from a screen of checkboxes and a company picker, turns each
 * filter group into an SQL condition fragment, and sends the fragments as string extras to
 * SearchCondListActivity. Each checkbox is found by building a resource id name from a prefix and
 * a 1-based index. Its tag supplies the value written into the condition. Every non-empty fragment
 * begins with " and ", so it reads as a continuation of another condition, and a group with
 * nothing checked yields an empty string. onCreate opens both database adapters, then setInit
 * binds views before initAdvert uses layoutAdvert, and onDestroy closes the adapters.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;

/**
 * Handles clicks for the header, clear, search and company views itself, and onClick tells them
 * apart by object identity.
 */
public class SearchCondActivity extends Activity implements View.OnClickListener {
	// AD 배너 또는 Native Advanced 영역
	LinearLayout layoutAdvert;
	LinearLayout layoutNative;
	LinearLayout layoutHeader;
	LinearLayout btnClear;
	LinearLayout btnSearch;
	LinearLayout btnCompany;
	TextView txCompanyName;
	
	/**
	 * Filled from the company_array resource each time the picker opens; the multi-choice listener
	 * indexes into it by the clicked position.
	 */
	String[] mCompanyArrString = null;
	/**
	 * Company names ticked in the current picker session, kept in the order they were ticked;
	 * replaced by an empty list whenever the picker opens.
	 */
	ArrayList<String> mSelectedItems;
	ArrayList<LinkInfo> mFavorinfo_arr;
		
	LinkDBAdapter mLinkDBAdapter;
	FavorDBAdapter mFavorDBAdapter;
	
	// AD Mob 광고
	AdView adMob;
	
	 /**
	  * Each prefix joined with a 1-based index names a checkbox id in the layout, for example
	  * "ram_type_" with 3 gives ram_type_3.
	  */
	 static final String PREFIX_PTYPE = "phone_type_";	// 폰 타입
	 static final String PREFIX_CPU = "cpu_type_";	// CPU 타입
	 static final String PREFIX_GPU = "gpu_type_";	// GPU 타입
	 static final String PREFIX_RAM = "ram_type_";	// RAM 타입
	 static final String PREFIX_RES = "res_type_";	// 해상도
	 static final String PREFIX_WEI = "wei_type_";	// 폰 무게
	 static final String PREFIX_DSIZE = "dsize_type_";	// 디스플레이 사이즈
	 static final String PREFIX_LAUNCH = "launch_type_";	// 릴리즈 시기
	 static final String PREFIX_MCAMERA = "mcamera_type_";	// 후면 카메라
	 static final String PREFIX_FCAMERA = "fcamera_type_";	// 전면 카메라
	 static final String PREFIX_PRICE = "pri_type_";	// 가격대
	 
	 /**
	  * Number of checkboxes in each group; ids 1 through the count are looked up and dereferenced
	  * without a check, so each one must exist as a CheckBox in the layout.
	  */
	 static final int CPU_TYPE1_COUNT = 7;
	 static final int CPU_TYPE2_COUNT = 8;
	 static final int GPU_COUNT = 5;
	 static final int RAM_TYPE1_COUNT = 15;	// RAM 15개
	 static final int RES_COUNT = 6;	// 해상도 6개
	 static final int WEI_COUNT = 11;	// 무게 11개
	 static final int DSIZE_COUNT = 11;	// 디스플레이크기 11개
	 static final int LAUNCH_COUNT = 15;	// 릴리즈시기 15개
	 static final int MCAMERA_COUNT = 6;	// 카메라 6개
	 static final int FCAMERA_COUNT = 6;	// 카메라 6개
	 static final int PRICE_COUNT = 7;	// 가격 7개
	 
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.screen_search_check);
        
		// Both adapters are opened before initAdvert, which reads the point record through
		// mFavorDBAdapter.
		mLinkDBAdapter = new LinkDBAdapter(this);
		mLinkDBAdapter.open();
		
		mFavorDBAdapter = new FavorDBAdapter(this);
		mFavorDBAdapter.open();
		     
		// setInit must come first because initAdvert shows or hides layoutAdvert, which setInit
		// assigns.
		setInit();
		initAdvert();
		
    }
    
	private void setInit() {
		layoutAdvert = (LinearLayout)findViewById(R.id.layout_advert);
		
		layoutHeader = (LinearLayout)findViewById(R.id.layout_header);
		layoutHeader.setOnClickListener(this);
		
		btnClear = (LinearLayout)findViewById(R.id.btn_clear);
		btnClear.setOnClickListener(this);
 
		btnSearch = (LinearLayout)findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);
		
		btnCompany = (LinearLayout)findViewById(R.id.layout_company);
		btnCompany.setOnClickListener(this);
		
		txCompanyName = (TextView)findViewById(R.id.company_name);
		// The company label starts empty, and the search treats an empty label as no company
		// filter.
		txCompanyName.setText("");
	}
	
	/**
	 * Loads the banner when no point record exists or when its valid date passes
	 * LinkApp.isValidDate; otherwise it destroys the AdView and hides the ad area. Setting adMob
	 * to null after destroy lets onDestroy skip it.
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
    
    @Override
    public void onClick(View v) {
    	// Restarts this activity with its own intent, so every checkbox and the company label
    	// return to their layout defaults.
    	if(v == btnClear) {
			Intent intent = getIntent();
			finish();
			startActivity(intent);
    	}
    	else if(v == layoutHeader) {
    		onBackPressed();
    	}
    	else if(v == btnCompany) {
    		Resources res = getResources();
			mCompanyArrString = res.getStringArray(R.array.company_array);
    		// A null checked array makes every box start unticked on each open, so the selection
    		// is rebuilt from scratch; Cancel leaves the previous label unchanged.
    		mSelectedItems = new ArrayList<String>();
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle(res.getString(R.string.lbl_tit_company)).setMultiChoiceItems(mCompanyArrString, null, new DialogInterface.OnMultiChoiceClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		        	if (isChecked) {
		        		mSelectedItems.add(mCompanyArrString[which]);
		        	}
		        	else if (mSelectedItems.contains(mCompanyArrString[which])) {
		        		mSelectedItems.remove(mSelectedItems.indexOf(mCompanyArrString[which]));
		        	}
		        }
		    }).setPositiveButton(res.getString(R.string.btn_app_ok), new DialogInterface.OnClickListener() {
		          @Override
		          public void onClick(DialogInterface dialog, int which) {
		                // Joins the names with a trailing comma, for example picks A and B give
		                // "A,B,", while OK with no picks empties the label and so drops the
		                // company filter.
		                String selected_str = "";
		                for(int i=0; i<mSelectedItems.size(); i++) {
		                      selected_str += mSelectedItems.get(i) + ",";
		                }
		                txCompanyName.setText(selected_str);
		          }
			}).setNegativeButton(res.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
			      @Override
			      public void onClick(DialogInterface dialog, int which) {}
			}).show();
    	}
    	else if(v == btnSearch) {
    		StringBuffer querysearch27 = new StringBuffer();
    		StringBuffer querysearch5 = new StringBuffer();
    		StringBuffer querysearch18 = new StringBuffer();
    		StringBuffer querysearch10 = new StringBuffer();
    		StringBuffer querysearch8 = new StringBuffer();
    		StringBuffer querysearch15 = new StringBuffer();
    		StringBuffer querysearch6 = new StringBuffer();
    		StringBuffer querysearch16 = new StringBuffer();
    		StringBuffer querysearch9 = new StringBuffer();
    		StringBuffer querysearch24 = new StringBuffer();
    		StringBuffer querysearch17 = new StringBuffer();
    		StringBuffer querysearch20 = new StringBuffer();
    		
			int i = 1;
    	    String field_str = "";
    	    String text_str = "";
    	    CheckBox chkbox_tmp;
    		// 폰 타입 ---------------------------------
    		boolean isFirst = true;
    		// Phone type boxes 1 to 5 build one in-list on link_info29, for example two checked
    		// boxes give " and link_info29 in ('t1','t2')" from their tags. A tag of "1" is
    		// written as an empty string, so that box matches rows whose value is ''.
    		for(i=1; i<=5; i++) {			
    	        field_str = PREFIX_PTYPE + i;
				int id = getResources().getIdentifier(field_str, "id", getPackageName()); 
				chkbox_tmp = (CheckBox) findViewById(id);			// 체크된 필드정보 가져오기
    			if(chkbox_tmp.isChecked()) {
    				if(isFirst) {
    					querysearch27.append(" and link_info29 in (");
    					isFirst = false;
    				} else querysearch27.append(",");
    				
    				text_str = chkbox_tmp.getTag().toString();
    				if(text_str.equals("1")) text_str = "";
    				querysearch27.append( "'" + text_str + "'");
    			}
    		}
    		// The closing parenthesis is added only when at least one box opened the list.
    		if(!isFirst)
    			querysearch27.append(")");

    		// CPU ---------------------------------
    		querysearch5.append(setSearchStr("NAME", PREFIX_CPU, "rank_name5", CPU_TYPE1_COUNT));
    		querysearch5.append(setSearchStr("NAME", PREFIX_CPU + "1", "rank_name5", CPU_TYPE2_COUNT));
    		// GPU ---------------------------------
    		querysearch18.append(setSearchStr("NAME", PREFIX_GPU, "rank_name18", GPU_COUNT));
    		// RAM ---------------------------------
    		querysearch10.append(setSearchStr("INVALUE", PREFIX_RAM, "link_info10", RAM_TYPE1_COUNT));
    		// 해상도 ---------------------------------
    		querysearch8.append(setSearchStr("VALUE", PREFIX_RES, "score_8", RES_COUNT));
    		// 폰 무게 ---------------------------------
    		querysearch15.append(setSearchStr("VALUE", PREFIX_WEI, "score_15", WEI_COUNT));
    		// 폰 사이즈(디스플레이크기) ---------------------------------
    		querysearch6.append(setSearchStr("VALUE", PREFIX_DSIZE, "score_6", DSIZE_COUNT));
    		// 릴리즈 시기 ---------------------------------
    		querysearch6.append(setSearchStr("VALUE", PREFIX_LAUNCH, "score_16", LAUNCH_COUNT));
    		
    		// 메인 카메라(후면) ---------------------------------
    		querysearch9.append(setSearchStr("VALUE", PREFIX_MCAMERA, "score_9", MCAMERA_COUNT));
    		// 서브카메라(전면) ---------------------------------
    		querysearch24.append(setSearchStr("VALUE", PREFIX_FCAMERA, "score_24", FCAMERA_COUNT));
    		
    		// 가격 필터---------------------------------
    		querysearch20.append(setSearchStr("PRICE", PREFIX_PRICE, "link_info20", PRICE_COUNT));
    		
    		// 회사 입력값 조회
    		String company_str = "";
    		// The label's trailing comma leaves no empty element because String.split drops
    		// trailing empty strings, so "A,B," yields two names. These are ORed as lowercase
    		// substring matches against link_info17 with its spaces removed.
    		company_str = txCompanyName.getText().toString().trim();
    		if((company_str != null) && (company_str.length() > 0)) {
    			String[] companyArr = company_str.split(",");
        		for(i=0; i<companyArr.length; i++) {
        			if(i==0)
        				querysearch17.append(" and ( ");
        			else
        				querysearch17.append(" or ");
        			
        			querysearch17.append(" lower(replace(link_info17, ' ', '')) like '%" + companyArr[i].toLowerCase() + "%'");	
        		}
        		querysearch17.append(")");
    		}	
    		
    		// Every fragment is sent, empty or not, under a key matching its buffer's number, and
    		// the list screen reads each one back by that key.
    		Intent intent = new Intent(this, SearchCondListActivity.class);
    		intent.putExtra("paramSearch27", querysearch27.toString());
    		intent.putExtra("paramSearch5", querysearch5.toString());
    		intent.putExtra("paramSearch18", querysearch18.toString());
    		intent.putExtra("paramSearch10", querysearch10.toString());
    		intent.putExtra("paramSearch8", querysearch8.toString());
    		intent.putExtra("paramSearch15", querysearch15.toString());
    		intent.putExtra("paramSearch6", querysearch6.toString());
    		intent.putExtra("paramSearch16", querysearch16.toString());
    		intent.putExtra("paramSearch9", querysearch9.toString());
    		intent.putExtra("paramSearch24", querysearch24.toString());
    		intent.putExtra("paramSearch17", querysearch17.toString());
    		intent.putExtra("paramSearch20", querysearch20.toString());
    		
    		startActivity(intent);
    	}
    }
    
    /**
     * Builds one condition group for the checkboxes prefixStr1 to prefixStr+loopCnt against column
     * leadColStr. It ORs each checked box inside " and ( ... )" and returns "" when nothing is
     * checked or type matches no branch. NAME does a case- and space-insensitive substring match
     * on the tag. INVALUE uses the tag as an in-list. PRICE and VALUE split the tag on "~" into a
     * lower and an upper bound.
     */
    private String setSearchStr(String type, String prefixStr, String leadColStr, int loopCnt) {
    	StringBuffer querysearch = new StringBuffer();
		String field_str;
	    CheckBox chkbox_tmp;
	    String tag_str = "";
	    
    	if(type.equals("NAME")) {
			boolean isFirst2 = true;
			for(int i=1; i<=loopCnt; i++) {
		        field_str = prefixStr + i;
				int checkboxId = getResources().getIdentifier(field_str, "id", getPackageName()); 
				chkbox_tmp = (CheckBox) findViewById(checkboxId);			// 체크된 필드정보 가져오기
				if(chkbox_tmp.isChecked()) {
					if(isFirst2) {
						querysearch.append(" and ( ");
						isFirst2 = false;
					} else querysearch.append(" or ");
					
			        // The tag is lowercased and stripped of whitespace to match the column side,
			        // which is lowercased with spaces removed; a tag "Ab C" becomes "abc".
			        tag_str = chkbox_tmp.getTag().toString().toLowerCase().replaceAll("\\s+","");
			        
					querysearch.append(" lower(replace(" + leadColStr + ", ' ', '')) like '%" + tag_str + "%'");
				}
			}
			if(!isFirst2)
				querysearch.append(")");
    	}
    	else if(type.equals("INVALUE")) {
			boolean isFirst2 = true;
			for(int i=1; i<=loopCnt; i++) {
		        field_str = prefixStr + i;
				int checkboxId = getResources().getIdentifier(field_str, "id", getPackageName()); 
				chkbox_tmp = (CheckBox) findViewById(checkboxId);			// 체크된 필드정보 가져오기
				if(chkbox_tmp.isChecked()) {
					if(isFirst2) {
						querysearch.append(" and ( ");
						isFirst2 = false;
					} else querysearch.append(" or ");
					
					tag_str = chkbox_tmp.getTag().toString(); 
					// The tag is inserted unchanged, so it must already be a comma-separated list,
					// for example "4,6" gives link_info10 in ( 4,6 ).
					querysearch.append( leadColStr + " in ( " + tag_str + " )");	// 콤마로 분리된 스트링 in 조건 처리
				}
			}
			if(!isFirst2)
				querysearch.append(")");
    	}
    	else if(type.equals("PRICE")) {
			boolean isFirst2 = true;
			for(int i=1; i<=loopCnt; i++) {
		        field_str = prefixStr + i;
				int checkboxId = getResources().getIdentifier(field_str, "id", getPackageName()); 
				chkbox_tmp = (CheckBox) findViewById(checkboxId);			// 체크된 필드정보 가져오기
				if(chkbox_tmp.isChecked()) {
					if(isFirst2) {
						querysearch.append(" and ( ");
						isFirst2 = false;
					} else querysearch.append(" or ");
					
					tag_str = chkbox_tmp.getTag().toString(); 
					// Appending "0000" before parsing scales the bounds, so a tag "30~50" gives >=
					// 300000 and < 500000 against the column with its commas removed and cast to
					// int. A tag without "~" or with non-numeric parts throws.
					String[] rangeAr = tag_str.split("~");
					querysearch.append("cast(replace(" + leadColStr + ", ',' ,'') as int) >= " + Integer.parseInt(rangeAr[0] + "0000")
							+ " and cast(replace(" + leadColStr + ", ',' ,'') as int) < " + Integer.parseInt(rangeAr[1] + "0000"));
				}
			}
			if(!isFirst2)
				querysearch.append(")");
    	}
    	else if(type.equals("VALUE")) {
			boolean isFirst2 = true;
			for(int i=1; i<=loopCnt; i++) {
		        field_str = prefixStr + i;
				int checkboxId = getResources().getIdentifier(field_str, "id", getPackageName()); 
				chkbox_tmp = (CheckBox) findViewById(checkboxId);			// 체크된 필드정보 가져오기
				if(chkbox_tmp.isChecked()) {
					if(isFirst2) {
						querysearch.append(" and ( ");
						isFirst2 = false;
					} else querysearch.append(" or ");
					
					tag_str = chkbox_tmp.getTag().toString(); 
					String[] rangeAr = tag_str.split("~");
					// The range here is inclusive on both ends and the bounds are copied unscaled,
					// for example "5~6" gives leadColStr between 5 and 6.
					querysearch.append(leadColStr + " between " + rangeAr[0] + " and " + rangeAr[1]);
				}
			}
			if(!isFirst2)
				querysearch.append(")");
    	}
    	
    	return querysearch.toString();
    }

	
	@Override
	public void onConfigurationChanged(Configuration config) { 
		super.onConfigurationChanged(config);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// adMob is already null here if initAdvert destroyed it; any exception thrown during
		// teardown is ignored.
		try {
			if(mLinkDBAdapter != null)
				mLinkDBAdapter.close();
			
			if(mFavorDBAdapter != null)
				mFavorDBAdapter.close();
			
			if(adMob != null) {
				adMob.destroy();
				adMob = null;
			}
        }
		catch(Exception e) {}
	}
}
