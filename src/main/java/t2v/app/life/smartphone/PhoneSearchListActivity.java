/*
 * Shows phone search results in a list. onCreate reads the search name and type from the intent,
 * opens the favorites database, binds the views, loads a banner and possibly a native-ad list
 * header, then opens the link database and runs the first search. Each later search from the
 * keyboard or the search icon rebuilds the adapter from the link database using only the name.
 * When the native header is present, mIsNative is true and list positions are one ahead of the
 * result indexes, which onItemClick corrects for.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.kakao.adfit.ads.ba.BannerAdView;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.Advert;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;
import t2v.app.life.smartphone.protocol.LinkListForImgAdapter;

public class PhoneSearchListActivity extends Activity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    static final int PHONE_INFO_COUNT = 29;

    // Image RESOUCE ID PREFIX
    static final String PREFIX_LAYOUT_PHONE_INFO = "layout_detail_info_";
    static final String PREFIX_PHONE_INFO = "detail_info_";

    String paramSearchName = "";
    String paramSearchType = "";
    int paramCatID = 0;
    int paramLinkID = 0;
    String paramPhoneType = "9";

    boolean mIsNative = false;

    ListView searchList;
    LinearLayout layoutHead;
    LinearLayout layoutSearch;
    EditText edSearch;

    FavorDBAdapter mFavorDBAdapter;
    LinkDBAdapter mLinkDBAdapter;							// DATABASE APAPTER
    LinkListForImgAdapter mListAdapter;

    TextView txDetailTitle;

    ImageView btnSearch;

    LinearLayout layoutAdvert;
    LinearLayout layoutNative;

    InputMethodManager imm;

    private BannerAdView adView = null;

    AdView adMob;

    ArrayList<LinkInfo> mInfo= new ArrayList<LinkInfo>();	// SEARCH LIST INFO

    boolean isExit = false;					// EXIT EVENT FLAG

    View header;
    View footer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_search_list);

        Intent i = getIntent();
        // The paramSearchName extra is expected to be non-null, because setInit calls length() on
        // it.
        paramSearchName = i.getStringExtra("paramSearchName");
        paramSearchType = i.getStringExtra("paramSearchType");

        // database -> open
        mFavorDBAdapter = new FavorDBAdapter(this);
        mFavorDBAdapter.open();

        // setInit must run before initAdNative, since the native header is added to searchList,
        // which setInit assigns.
        setInit();

        initAdvert();
        initAdNative();

        // database -> open
        mLinkDBAdapter = new LinkDBAdapter(this);
        // The link database is opened only after the views and ads are set up, but it must be open
        // before searchQuery runs just below.
        mLinkDBAdapter.open();

        LinkApp.getLinkProperty(this);
        paramPhoneType = LinkApp.getPhoneType();

        searchQuery(paramSearchName, paramSearchType, paramPhoneType);

    }

    private void setInit(){


        layoutAdvert = (LinearLayout) findViewById(R.id.layout_advert);

        layoutHead = (LinearLayout) findViewById(R.id.layout_head);
        layoutSearch = (LinearLayout) findViewById(R.id.layout_search);

        txDetailTitle = (TextView) findViewById(R.id.detail_title);

        edSearch = (EditText) findViewById(R.id.search_name);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String paramSearchName = edSearch.getText().toString().trim();
                    if (paramSearchName == null || paramSearchName.equals("")) {
                        CommUtil.setToastPosition(PhoneSearchListActivity.this, getString(R.string.msg_mandatory_search_name));
                    } else {
                        searchQuery(paramSearchName, null, paramPhoneType);
                        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
                        return true;
                    }
                }

                return false;
            }
        });
        edSearch.setText(paramSearchName);
        // Puts the cursor at the end of the prefilled search text.
        edSearch.setSelection(paramSearchName.length());

        searchList = (ListView) findViewById(R.id.link_list);

        btnSearch = (ImageView) findViewById(R.id.btn_search);

        searchList.setOnItemClickListener(this);
        layoutSearch.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated once and reused. searchQuery removes it before adding it again,
        // so the list never holds more than one copy.
        footer = inflater.inflate(R.layout.screen_search_list_footer, null, false);
    }

    private void initAdNative() {

        AdPointItem adPoint = mFavorDBAdapter.getUserPointInfo();

        // With no point record, the native-ad header is always added. With a record, it is added
        // only when LinkApp.isValidDate accepts that record's date, and otherwise mIsNative stays
        // false and no header is added.
        if (adPoint == null)
        {
            mIsNative = true;

            header = getLayoutInflater().inflate(R.layout.screen_searchlist_header, null, false);
            // The header is added here, before searchQuery calls setAdapter. Older ListView
            // versions accept header views only before an adapter is set.
            searchList.addHeaderView(header);

            layoutNative = (LinearLayout) header.findViewById(R.id.layout_native);

            NativeExpressAdView nativeAdView = (NativeExpressAdView) findViewById(R.id.nativeAdView);
            layoutNative.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            nativeAdView.loadAd(adRequest);
        }
        else
        {
            if (LinkApp.isValidDate(adPoint.getValidDate()))
            {
                mIsNative = true;

                header = getLayoutInflater().inflate(R.layout.screen_searchlist_header, null, false);
                searchList.addHeaderView(header);

                layoutNative = (LinearLayout) header.findViewById(R.id.layout_native);

                NativeExpressAdView nativeAdView = (NativeExpressAdView) findViewById(R.id.nativeAdView);
                layoutNative.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                nativeAdView.loadAd(adRequest);
            }
            else
                mIsNative = false;
        }

    }

    private void initAdvert() {

        adView = (BannerAdView) findViewById(R.id.adview);
        Advert.setAdvert(adView);

    }

    /**
     * SEARCH LIST QUERY
     * @param paramSearchName			search name
     * @param paramSearchType			search type
     * @param paramPhoneType			phone type
     */
    private void searchQuery(String paramSearchName, String paramSearchType, String paramPhoneType) {

        // SELECT -> SEARCH PHONE INFORMATION
        mInfo = mLinkDBAdapter.getSearchPhoneInfo(paramSearchName);

        // A new adapter is built for every search, replacing the previous results.
        mListAdapter = new LinkListForImgAdapter(this, R.layout.screen_search_list_item, mInfo, mLinkDBAdapter, false);

        searchList.removeFooterView(footer);

        // A null result shows a not-found toast and leaves the footer off. An empty but non-null
        // list shows no toast and gets the footer.
        if (mInfo == null)
            CommUtil.setToastPosition(PhoneSearchListActivity.this, getString(R.string.msg_search_notfound));
        else
            searchList.addFooterView(footer, null, false);

        searchList.setAdapter(mListAdapter);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The superclass is called first, then each database and the banner are released in one
        // try, so an exception stops the remaining steps.
        super.onDestroy();

        try {
            if (mLinkDBAdapter != null)
                mLinkDBAdapter.close();
            if (mFavorDBAdapter != null)
                mFavorDBAdapter.close();

            if (adView != null)
            {
                adView.destroy();
                adView = null;
            }

        } catch (Exception e) {}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        if (mInfo == null || mInfo.size() == 0)
            return;

        if (mIsNative) {
            // position 0 is the native ad header
            if (position > 0) {
                Intent i;
                // Position 0 is the header, so each item is read one index lower. Position 3 maps
                // to mInfo index 2, and category "5" picks the earphone detail screen.
                if (mInfo.get(position -1).getLinkInfo29().equals("5"))
                    i = new Intent(this, EarPhoneDetailActivity.class);
                else
                    i = new Intent(this, PhoneDetailActivity.class);
                i.putExtra("paramLinkID", mInfo.get(position -1).getLinkId());
                i.putExtra("paramCatID", mInfo.get(position -1).getCatId());
                startActivity(i);
            }
        } else {
            Intent i;
            // Without a header, the list position maps directly to the mInfo index.
            if (mInfo.get(position).getLinkInfo29().equals("5"))
                i = new Intent(this, EarPhoneDetailActivity.class);
            else
                i = new Intent(this, PhoneDetailActivity.class);
            i.putExtra("paramLinkID", mInfo.get(position).getLinkId());
            i.putExtra("paramCatID", mInfo.get(position).getCatId());
            startActivity(i);
        }

    }

    @Override
    public void onClick(View v) {

        if (v == layoutHead){
            onBackPressed();
        }else if (v == layoutSearch){
            onBackPressed();
        }else if (v == txDetailTitle){
            onBackPressed();
        }else if (v == btnSearch){
            // Switches the field to search input and forces the keyboard up. If the field has
            // text, the search runs and the keyboard is hidden again.
            edSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            edSearch.setInputType(InputType.TYPE_CLASS_TEXT);

            imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(edSearch, InputMethodManager.SHOW_FORCED);

            String paramSearchName = edSearch.getText().toString().trim();
            // Empty text shows a toast and leaves the keyboard open for typing.
            if (paramSearchName == null || paramSearchName.equals("")) {
                CommUtil.setToastPosition(PhoneSearchListActivity.this, getString(R.string.msg_mandatory_search_name));
            } else {
                searchQuery(paramSearchName, null, paramPhoneType);
                imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

}
