/*
 * Loads a URL from the starting intent into a JavaScript-enabled WebView and offers a share button
 * and a home button. onCreate copies the intent extras into fields, then setInit wires the views
 * and starts the load. Share sends the page's current title and URL to ShareActivity with write
 * type "S" and the board type. Home and back both build an intent to the earphone or phone detail
 * screen, chosen by paramPageType, pass on the link and category ids, and finish this screen.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import t2v.app.life.smartphone.com.LinkApp;

/*
 * Shows a device's link (paramToUrl). Share posts the shown page to the board; back reopens the
 * detail screen that paramPageType names.
 */
public class LinkViewActivity extends Activity implements View.OnClickListener
{
	WebView mWebView;
	TextView btnHome;
	LinearLayout btnShare;

	/**
	 * These defaults hold only until onCreate runs; after that the string fields are null whenever
	 * the starting intent lacks the extra, because getStringExtra returns null for a missing key.
	 */
	String paramToUrl = "";
	int paramLinkID = 0;
	int paramCatID = 0;
	String paramPageType = "";
	String paramBoardType = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_link_web);

		Intent intent = getIntent();
		paramToUrl = intent.getStringExtra("paramToUrl");
		paramLinkID = intent.getIntExtra("paramLinkID", 0);
		paramCatID = intent.getIntExtra("paramCatID", 0);
		paramPageType = intent.getStringExtra("paramPageType");
		paramBoardType = intent.getStringExtra("paramBoardType");

		setInit();
	}

	private void setInit()
	{
		btnHome = (TextView)findViewById(R.id.btn_home);
		btnShare = (LinearLayout)findViewById(R.id.btn_share);
		mWebView = (WebView)findViewById(R.id.myWebview);

		btnHome.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		// Links open in this view, not in a browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(paramToUrl);
	}

	@Override
	public void onClick(View v)
	{
		if(v == btnHome)
		{
			// Home goes through onBackPressed, so both ways out open the same detail screen with
			// the same ids.
			onBackPressed();
		}
		else if(v == btnShare)
		{
			// Posts the shown page to the board.
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("paramWriteType", "S");
			intent.putExtra("paramBoardType", paramBoardType);
			// Title and URL are read when share is tapped, so they describe the page on screen,
			// which can differ from paramToUrl after the user follows links inside the view.
			intent.putExtra("paramSubject", mWebView.getTitle());
			intent.putExtra("paramUrl", mWebView.getUrl());
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Reopens the detail screen this page came from.
		Intent intent;
		// The constant is on the left, so a missing paramPageType (null) does not throw and falls
		// through to PhoneDetailActivity.
		if(LinkApp.LINK_MOVE_EDETAIL.equals(paramPageType))
			intent = new Intent(this, EarPhoneDetailActivity.class);
		else
			intent = new Intent(this, PhoneDetailActivity.class);
		intent.putExtra("paramLinkID", paramLinkID);
		intent.putExtra("paramCatID", paramCatID);
		startActivity(intent);
		// Finishing keeps the link view off the back stack under the detail screen it has just
		// started.
		finish();
	}
}
