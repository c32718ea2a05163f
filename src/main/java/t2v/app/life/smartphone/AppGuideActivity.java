/*
 * Guide screen with a titled header and three video rows. Tapping the header acts as Back. Tapping
 * a row opens a fixed YouTube URL in the YouTube app when CommUtil.isNetwork reports a connection;
 * otherwise it shows the connection-error message through CommUtil.setToastPosition. The three row
 * branches differ only in the URL they open.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import t2v.app.life.smartphone.com.CommUtil;

public class AppGuideActivity extends Activity implements View.OnClickListener {
    LinearLayout layoutHead;
    TextView txTitle;
    LinearLayout videoCompare;
    LinearLayout videoNews;
    LinearLayout videoRanking;

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.screen_guide);
        setInit();
    }

    private void setInit() {
        this.layoutHead = (LinearLayout) findViewById(R.id.layout_head);
        this.txTitle = (TextView) findViewById(R.id.detail_title);
        // The header title comes from a string resource instead of the layout.
        this.txTitle.setText(getString(R.string.lbl_tit_guide));
        this.layoutHead.setOnClickListener(this);
        this.videoCompare = (LinearLayout) findViewById(R.id.video_compaer);
        this.videoCompare.setOnClickListener(this);
        this.videoNews = (LinearLayout) findViewById(R.id.video_news);
        this.videoNews.setOnClickListener(this);
        this.videoRanking = (LinearLayout) findViewById(R.id.video_ranking);
        this.videoRanking.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        if (view == this.layoutHead) {
            // The header doubles as a back button.
            onBackPressed();
        } else if (view == this.videoCompare) {
            // Network is checked before launching, so offline taps show a message instead of
            // opening the app.
            if (CommUtil.isNetwork(this)) {
                try {
                    intent = new Intent("android.intent.action.VIEW");
                    // setPackage limits the intent to the YouTube app. If that app is absent,
                    // startActivity throws, and the exception is only logged, with no browser
                    // fallback.
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/embed/qDbpSD8hcsU"));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("msg", "youtube Error ==>" + e.getMessage());
                }
            } else {
                CommUtil.setToastPosition(this, getString(R.string.err_conn_error));
            }
        } else if (view == this.videoNews) {
            if (CommUtil.isNetwork(this)) {
                try {
                    // Same flow as the compare video, with a different URL.
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/embed/Y8yDzmhihHc"));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("msg", "youtube Error ==>" + e.getMessage());
                }
            } else {
                CommUtil.setToastPosition(this, getString(R.string.err_conn_error));
            }
        } else if (view == this.videoRanking) {
            if (CommUtil.isNetwork(this)) {
                try {
                    // Same flow as the compare video, with a different URL.
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/embed/iwNdLpXelM4"));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("msg", "youtube Error ==>" + e.getMessage());
                }
            } else {
                CommUtil.setToastPosition(this, getString(R.string.err_conn_error));
            }
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }
}
