/*
 * Exit-confirmation screen. On creation it opens a FavorDBAdapter and reads the user point info,
 * wires the exit and cancel buttons, then shows the ad area and loads an AdMob banner. Exit
 * returns RESULT_OK with the launching intent after clearing the app cache; cancel returns
 * RESULT_CANCELED. onDestroy closes the adapter and destroys the ad view.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;

public class AppEndActivity extends Activity implements View.OnClickListener {
    AdView adMob;
    LinearLayout btnCancel;
    LinearLayout btnExit;
    LinearLayout layoutAdvert;
    AdPointItem mAdInfo;
    FavorDBAdapter mFavorDBAdapter;
    boolean mAdview = true;

    @Override // android.app.Activity, android.view.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.screen_exit);
        // setInit must run first, because initAdvert uses layoutAdvert, which setInit assigns.
        setInit();
        initAdvert();
    }

    private void setInit() {
        this.mFavorDBAdapter = new FavorDBAdapter(this);
        // The adapter stays open for the activity's lifetime and is closed in onDestroy.
        this.mFavorDBAdapter.open();
        this.mAdInfo = this.mFavorDBAdapter.getUserPointInfo();
        AdPointItem adPointItem = this.mAdInfo;
        if (adPointItem != null) {
            LinkApp.isValidDate(adPointItem.getValidDate());
        }
        this.btnExit = (LinearLayout) findViewById(R.id.btn_exit);
        this.btnCancel = (LinearLayout) findViewById(R.id.btn_no);
        this.layoutAdvert = (LinearLayout) findViewById(R.id.layout_advert);
        this.btnExit.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
    }

    private void initAdvert() {
        this.adMob = (AdView) findViewById(R.id.ADMobAD);
        this.layoutAdvert.setVisibility(View.VISIBLE);
        this.adMob.loadAd(new AdRequest.Builder().build());
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == this.btnExit) {
            // The activity's own starting intent is passed back as result data, so the caller sees
            // its original extras.
            setResult(RESULT_OK, getIntent());
            // The cache is cleared only on exit, not on cancel.
            CommUtil.clearApplicationCache(null, this);
            finish();
        } else if (view == this.btnCancel) {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        try {
            // Null checks cover a destroy that follows a failed onCreate.
            if (this.mFavorDBAdapter != null) {
                this.mFavorDBAdapter.close();
            }
            if (this.adMob != null) {
                this.adMob.destroy();
                // Clearing the field prevents a second destroy call on the same view.
                this.adMob = null;
            }
        } catch (Exception unused) {
        }
    }
}
