/*
 * Main screen. On create it opens the link database and fills up to ten new-phone slots from the
 * "main" query. It then loads the ranking lists for type codes "9" and "3", opens the favorites
 * database, draws both rankings, prepares an exit interstitial and loads a banner. Clicks on the
 * menu rows, ranking rows and phone images start other activities, passing a link id and the fixed
 * category 111. Each new-phone image view is given an id from a static counter that starts at
 * 1000, and onDestroy walks that id range to recycle bitmaps.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.Advert;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;
import t2v.app.life.smartphone.protocol.LinkListForImgAdapter;

public class PhoneInfoActivity extends Activity implements View.OnClickListener {

    final static String RESULT_SUCCESS = "OK";		// RESULT SUCCESS

    final static int IT_NEWS_COUNT = 10;			// IT NEWS COUNTS
    final static int NEW_PHONE_COUNT = 10;			// NEW PHONE COUNTS
    static final int NEW_DEVICE_COUNT = 2;			// NEW DEVICE COUNTS
    static final int FIRST_IMG_ID = 1000;
    /**
     * Static, so it is shared by every instance and is not reset in onCreate. Each new-phone image
     * takes the current value and then increments it. With ten images, the first instance uses
     * 1000 to 1009 and leaves the counter at 1010.
     */
    static int IMG_RES_ID = FIRST_IMG_ID;			// NEW PHONE IMAGE ids

    // Image RESOUCE ID PREFIX
    String PREFIX_NEW_PHONE_IMG = "new_phone_";
    /**
     * New-phone text ids are this prefix, then the 0-based slot index, then "1" for the name or
     * "2" for the maker. Slot 3 gives new_phone_txt_31 and new_phone_txt_32.
     */
    String PREFIX_NEW_PHONE_TXT = "new_phone_txt_";
    String PREFIX_NEW_DEVICE_IMG = "new_device_";
    String PREFIX_NEW_DEVICE_TXT = "new_device_txt_";
    String PREFIX_IT_NEWS = "log_item_";
    String PREFIX_IT_NEWS_LINE = "line_log_item_";
    /**
     * Ranking ids use a 1-based row index, so the rows run from layout_rank_1 and num_1 up to the
     * RANK_COUNT row.
     */
    String PREFIX_RK_LAYOUT = "layout_rank_";
    String PREFIX_RK_NO = "num_";
    String PREFIX_RK_PHONE_NAME = "phone_name_";
    String PREFIX_RK_COMPANY = "company_";

    String SMART_PHONE = "9";				// SMART PHONE
    String TABLET_PHONE = "3";				// TABLET

    /**
     * Caps how many ranking rows makeRankingInfo fills, even when the query returns more.
     */
    int RANK_COUNT = 10;								// PHONE RANKING COUNTS

    // main contents
    ListView myListView;
    LinkDBAdapter mlinkDBAdapter;					// DATABASE APAPTER
    FavorDBAdapter mFavorDBAdapter;					// DATABASE APAPTER
    TextView txPoint;

    // menu items
    LinearLayout appGuide;							// APP GUIDE
    LinearLayout btnFavo;							// FAVORITES
    LinearLayout btnRank;							// RANKING
    LinearLayout btnAllboard;						// EVERYBODY BOARD
    LinearLayout btnSearch;							// SEARCH ARTICLE

    EditText edSearch;								// SEARCHING NAME

    public static final int MENU_SCRAP_LIST = Menu.FIRST;	// MENU - SCRAP LIST

    int paramMenuIndex = 1;
    String paramPhoneType = SMART_PHONE;		// SMART PHONE

    InputMethodManager imm;

    AdView adMob;

    boolean isExit = false;									// EXIT FLAG

    boolean mAdview = true;									// AD VIEW FLAG

    ProgressDialog pd;

    ArrayList<LinkInfo> mPinfo = new ArrayList<LinkInfo>();					// PHONE RANKING
    ArrayList<LinkInfo> mTinfo = new ArrayList<LinkInfo>();					// TABLET RANKING

    LinkListForImgAdapter mListAdapter;

    HorizontalScrollView hsView;
    LinearLayout layoutAdvert;
    LinearLayout layoutNative;

    LinearLayout layoutPointDsc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // database -> open
        mlinkDBAdapter = new LinkDBAdapter(this);
        mlinkDBAdapter.open();

        // new phone
        // get link infomation
        setDataInfo();

        LinkApp.getLinkProperty(this);

        // The lists are kept in fields because setInit draws them later. makeRankingInfo tolerates
        // a null list and simply fills no rows.
        mPinfo = mlinkDBAdapter.getTotalRank(SMART_PHONE);
        mTinfo = mlinkDBAdapter.getTotalRank(TABLET_PHONE);

        // database -> open
        mFavorDBAdapter = new FavorDBAdapter(this);
        mFavorDBAdapter.open();
        mFavorDBAdapter.checkHiddenId();

        // This runs after mPinfo and mTinfo are loaded, because getRankingInfo renders them.
        setInit();

        // The placement name must match the one onBackPressed shows.
        TnkSession.prepareInterstitialAd(this, "inSpec_exit");

        initAdvert();

    }

    private void setInit() {

        txPoint = (TextView) findViewById(R.id.point_score);
        txPoint.setTag(1);

        // app guide
        appGuide = (LinearLayout) findViewById(R.id.app_guide);
        btnFavo = (LinearLayout) findViewById(R.id.btn_favo);
        btnRank = (LinearLayout) findViewById(R.id.btn_rank);
        btnAllboard = (LinearLayout)findViewById(R.id.btn_all_board);
        btnAllboard.setOnClickListener(this);

        layoutAdvert = (LinearLayout) findViewById(R.id.layout_advert);

        layoutPointDsc = (LinearLayout) findViewById(R.id.layout_point_dsc);

        // search
        btnSearch = (LinearLayout) findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(this);

        edSearch = (EditText) findViewById(R.id.search_name);
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled. Other actions fall through to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String paramSearchName = edSearch.getText().toString().trim();
                    // Empty text after trimming shows a toast and returns false, so the editor
                    // keeps its default handling and nothing starts.
                    if (paramSearchName == null || paramSearchName.equals("")) {
                        CommUtil.setToastPosition(PhoneInfoActivity.this, getString(R.string.msg_mandatory_search_name));
                    } else {
                        // The keyboard is hidden before the search list opens so it does not stay
                        // over the next screen.
                        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);

                        Intent i = new Intent(PhoneInfoActivity.this, PhoneSearchListActivity.class);
                        i.putExtra("paramSearchName", paramSearchName);
                        isExit = false;
                        startActivity(i);

                        return true;
                    }
                }

                return false;
            }
        });

        appGuide.setOnClickListener(this);
        btnFavo.setOnClickListener(this);
        btnRank.setOnClickListener(this);

        getRankingInfo();
    }

    private void initAdvert() {

        adMob = (AdView) findViewById(R.id.ADMobAD);

        // onRestart calls this method again, so each return to this screen requests a new banner.
        layoutAdvert.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        adMob.loadAd(adRequest);

    }


    /**
     * Get new phone info
     */
    private void setDataInfo() {

        // get new phone info
        getNewPhoneInfo();
    }



    /**
     * Get phone/tablet ranking info
     */
    private void getRankingInfo() {

        // Lookups go through each section's container, so the same row ids resolve separately
        // inside the phone section and the tablet section.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_phone);
        makeRankingInfo(layout, mPinfo, getString(R.string.lbl_tit_rank_phone_topn));
        layout = (LinearLayout) findViewById(R.id.layout_tablet);
        makeRankingInfo(layout, mTinfo, getString(R.string.lbl_tit_rank_tablet_topn));

    }

    /**
     * Make PHONE/TABLET ranking list
     * @param layout						root screen layout
     * @param rank							ranking info
     * @param name							screen category name
     */
    private void makeRankingInfo(LinearLayout layout, ArrayList<LinkInfo> rank, String name) {

        TextView textView = (TextView) layout.findViewById(R.id.rank_header);
        textView.setText(name);

        LinearLayout rank_layout;
        TextView rankNo;
        TextView phoneName;
        TextView phoneCompany;

        int phoneNo = 0;
        String rankIndex;

        // SHOW -> UP TO 10 RANK; rows past the ranked devices stay blank
        for (int i = 0; i < RANK_COUNT && rank != null && i < rank.size(); i++) {

            rankIndex = Integer.toString(i + 1);

            // Each row's view ids are resolved by name at run time. For i = 0 the names are
            // layout_rank_1, num_1, phone_name_1 and company_1.
            int rank_layout_id = layout.getResources().getIdentifier(PREFIX_RK_LAYOUT + rankIndex, "id", getPackageName());
            int rankNo_id = layout.getResources().getIdentifier(PREFIX_RK_NO + rankIndex, "id", getPackageName());
            int phoneName_id = layout.getResources().getIdentifier(PREFIX_RK_PHONE_NAME + rankIndex, "id", getPackageName());
            int phoneCompany_id = layout.getResources().getIdentifier(PREFIX_RK_COMPANY + rankIndex, "id", getPackageName());

            rank_layout = (LinearLayout) layout.findViewById(rank_layout_id);
            rankNo = (TextView) layout.findViewById(rankNo_id);
            phoneName = (TextView) layout.findViewById(phoneName_id);
            phoneCompany = (TextView) layout.findViewById(phoneCompany_id);

            // The link id is stored as the row's tag, and the click handler parses it back with
            // toString and parseInt. phoneNo always equals i here.
            rank_layout.setTag(rank.get(phoneNo).getLinkId());
            rank_layout.setClickable(true);
            rank_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent i = new Intent(PhoneInfoActivity.this, PhoneDetailActivity.class);
                    i.putExtra("paramLinkID", Integer.parseInt(v.getTag().toString()));
                    i.putExtra("paramCatID", 111);
                    startActivity(i);
                    isExit = false;
                }
            });

            rankNo.setText(Integer.toString(i + 1));
            phoneName.setText(rank.get(phoneNo).getLinkName());
            phoneCompany.setText(rank.get(phoneNo).getLinkInfo17());

            phoneNo++;

        }
    }

    /**
     * Get new phone list
     */
    private void getNewPhoneInfo() {

        // SELECT -> NEW PHONE 10
        ArrayList<LinkInfo> phoneList = mlinkDBAdapter.getPhoneInfo("main", NEW_PHONE_COUNT);
        // With no rows, nothing is filled and every slot keeps its layout content.
        if (phoneList == null)
            return;
        if (phoneList.size() <= 0)
            return;

        ImageView phoneImg;
        TextView phoneName;
        TextView phoneCompany;

        String imgType;

        int toCount;
        // Takes the smaller of the row count and NEW_PHONE_COUNT, so 14 rows give 10 slots and 6
        // rows give 6.
        if (phoneList.size() > NEW_PHONE_COUNT) {
            toCount = NEW_PHONE_COUNT;
        } else {
            toCount = phoneList.size();
        }

        // PUT -> NEW PHONE LIST
        for (int i = 0; i < toCount; i++) {

            // Slot ids are 0-based, for example new_phone_0, unlike the 1-based ranking ids.
            int img_id = getResources().getIdentifier(PREFIX_NEW_PHONE_IMG + i, "id", getPackageName());
            int txName_id = getResources().getIdentifier(PREFIX_NEW_PHONE_TXT + i + "1", "id", getPackageName());
            int txCompany_id = getResources().getIdentifier(PREFIX_NEW_PHONE_TXT + i + "2", "id", getPackageName());

            phoneImg = (ImageView) findViewById(img_id);
            phoneName = (TextView) findViewById(txName_id);
            phoneCompany = (TextView) findViewById(txCompany_id);

            // The name comes from getLinkName for the "ko" language and from getLinkInfo1 for any
            // other language.
            if (CommUtil.getLanguageInfo(this).equals("ko"))
                phoneName.setText(phoneList.get(i).getLinkName());	// name
            else
                phoneName.setText(phoneList.get(i).getLinkInfo1());

            // The category kept in this tag later chooses which detail screen the image opens.
            phoneName.setTag(phoneList.get(i).getLinkInfo29());	// category

            phoneCompany.setText(phoneList.get(i).getLinkInfo2());	// manufacturers

            // The returned image type string is used only as the first character of the image tag.
            imgType = LinkApp.getImage(this,					// application content 
                    LinkApp.getImageUrl(phoneList.get(i).getImageUrl()),	// image url
                    phoneImg,											// image view
                    "F");// image order

            // This replaces the layout id, so findViewById(img_id) no longer finds this view.
            // onDestroy finds it by the new id instead.
            phoneImg.setId(IMG_RES_ID);
            setImgResId();
            // The tag is imgType followed by the link id. The click handlers drop the first
            // character with substring(1) and parse the rest, so imgType is taken to be one
            // character. For example, "S" and id 42 give "S42", which parses to 42. onDestroy
            // checks that same first character for "S".
            phoneImg.setTag(imgType + Integer.toString(phoneList.get(i).getLinkId()));	// image type + LINK ID

            // Category "5" opens EarPhoneDetailActivity. Every other category opens
            // PhoneDetailActivity.
            if (phoneName.getTag().toString().equals("5")) {
                phoneImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(PhoneInfoActivity.this, EarPhoneDetailActivity.class);
                        i.putExtra("paramLinkID", Integer.parseInt(v.getTag().toString().substring(1)));
                        i.putExtra("paramCatID", 111);
                        startActivity(i);
                        isExit = false;

                    }
                });
            } else {
                phoneImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(PhoneInfoActivity.this, PhoneDetailActivity.class);
                        i.putExtra("paramLinkID", Integer.parseInt(v.getTag().toString().substring(1)));
                        i.putExtra("paramCatID", 111);
                        startActivity(i);
                        isExit = false;

                    }
                });
            }

        }

    }

    /**
     * IMAGE RESOURCE ID INCREASE
     */
    private void setImgResId() {
        IMG_RES_ID++;
    }

    @Override
    public void onDestroy() {

        // The progress dialog opened by the ranking button is dismissed here if it is still
        // showing when the activity is destroyed.
        if (pd != null)
            if (pd.isShowing())
                pd.dismiss();

        // Each release step has its own try, so a failure in one step does not skip the steps
        // after it.
        try {
            if (mlinkDBAdapter != null)
                mlinkDBAdapter.close();
        } catch (Exception e) {}
        try {
            if (mFavorDBAdapter != null)
                mFavorDBAdapter.close();
        } catch (Exception e) {}

        try {
            if (adMob != null)
            {
                adMob.destroy();
                adMob = null;
            }
        } catch (Exception e) {}

        try {

            ImageView thumb;

            // The range is inclusive and covers every id the static counter has issued.
            // findViewById returns null for ids that no view in this activity holds, and the null
            // check skips those.
            for (int i=FIRST_IMG_ID; i<=IMG_RES_ID; i++ )
            {
                thumb = (ImageView) findViewById(i);

                // Only views whose tag starts with LinkApp.IMG_VIEW_TYPE_S have their bitmap
                // recycled.
                if (thumb != null && thumb.getTag().toString().substring(0, 1).equals(LinkApp.IMG_VIEW_TYPE_S))
                    LinkApp.recycleBitmap(thumb);
            }

        } catch (Exception e) {}

        try {
            CommUtil.clearApplicationCache(null, this);
        } catch (Exception e) {}

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        if (v == btnFavo){
            startActivity(new Intent(this, ScrapListActivity.class));
            isExit = false;
        }else if (v == btnSearch){
            startActivity(new Intent(this, SearchCondActivity.class));
            isExit = false;
        }else if (v == appGuide){
            startActivity(new Intent(this, AppGuideActivity.class));
            isExit = false;
        }else if (v == btnAllboard){

            // The board opens only when CommUtil.isNetwork reports a connection. Otherwise a
            // connection-error toast is shown.
            if (CommUtil.isNetwork(this)) {
                Intent i = new Intent(PhoneInfoActivity.this, ShareLinkDeviceViewActivity.class);
                i.putExtra("paramBoardType", "FREE");
                startActivity(i);
            } else {
                CommUtil.setToastPosition(PhoneInfoActivity.this, getString(R.string.err_conn_error));
            }
        }else if (v == btnRank){
            // The loading dialog stays up while the ranking screen starts. onRestart or onDestroy
            // dismisses it.
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.msg_loading));
            pd.show();
            Intent i = new Intent(PhoneInfoActivity.this, PhonePriorListActivity.class);
            i.putExtra("paramInfoType", "info16");
            i.putExtra("paramCatID", 111);
            startActivity(i);
            isExit = false;
        }

    }

    @Override
    protected void onRestart() {

        super.onRestart();

        // Coming back to this screen reloads the banner and the interstitial and clears any
        // loading dialog left from the ranking button.
        initAdvert();

        Advert.loadInterstitial();

        if (pd != null)
            if (pd.isShowing())
                pd.dismiss();
    }

    @Override
    public void onBackPressed() {

        // Back does not finish directly. The activity ends only when the ad closes with type 2 or
        // fails to show, and any other close type leaves this screen open.
        TnkSession.showInterstitialAd(PhoneInfoActivity.this, "inSpec_exit", new TnkAdListener() {

            @Override
            public void onShow() {}

            @Override
            public void onClose(int type) {

                // close type 2 -> leave the app
                if (type == 2)
                    finish();
            }

            @Override
            public void onFailure(int code) {
                finish();
            }

            @Override
            public void onLoad() {}

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {

        // Finishes this screen when a result with request code 3 comes back as RESULT_OK.
        if(resultCode == RESULT_OK && requestCode == 3) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

}
