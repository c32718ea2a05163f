/*
 * Shows the server-hosted board list for one board type and subject in a WebView, with home,
 * board-home, back and write buttons and an ad banner. onCreate opens FavorDBAdapter for the
 * hidden id and point info; setInit builds and loads the list URL, and initAdvert decides whether
 * the ad stays. Navigation runs through boardWebViewClient, onKeyDown and setHeadButton, which
 * toggle btnShareHome and btnWrite by pattern-matching the current URL. onPageFinished clears
 * history on list pages, so back from a list leaves the activity. Write opens ShareActivity with
 * type "N" under request code 1, and an OK result reloads the page.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import t2v.app.life.smartphone.com.AdPointItem;
import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;

/*
 *  Share Service Management
 */
public class ShareLinkDeviceViewActivity extends Activity implements View.OnClickListener
{
	public static final int MENU_PRE = Menu.FIRST;
	public static final int MENU_SHARE	= Menu.FIRST + 1;
	
	WebView mWebView;
	ProgressBar pb;
	
	TextView btnHome;
	LinearLayout btnShareHome;
	LinearLayout btnPre, btnShare, btnWrite;
	
	AdView adMob;
	LinearLayout layoutAd, layoutAdvert;
	
	String paramSubject = "";
	int paramSubjectId = 0; 
	String paramBoardType = "";
	String mBoardUrl = "";
	FavorDBAdapter mFavorDBAdapter;
	String mHiddenId = "";
	
	/**
	 * Snapshot of the page taken when write is pressed; the URL must be non-empty before the form
	 * opens.
	 */
	String g_favorUrl = "";
	String g_favorTitle = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
        // The progress feature must be requested before setContentView, as Android requires for
        // window features.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.screen_share_device_web);
        
        // Intent에서 Parameter 받기
        Intent intent = getIntent();
        paramSubject = intent.getStringExtra("paramSubject");
        paramSubjectId = intent.getIntExtra("paramSubjectId", 0);
        paramBoardType = intent.getStringExtra("paramBoardType");
        
        mFavorDBAdapter = new FavorDBAdapter(this);
        mFavorDBAdapter.open();
        // Read before setInit runs, because the list URL embeds this id.
        mHiddenId = mFavorDBAdapter.getHiddenId();

        Log.d("msg", "paramSubjectId:" + paramSubjectId);
        
        adMob = (AdView) findViewById(R.id.ADMobAD);
		AdRequest adRequest = new AdRequest.Builder().build(); 
		adMob.loadAd(adRequest);

		setInit();
		
		initAdvert(); 
	}
	
	private void setInit()
	{
		layoutAdvert = (LinearLayout)findViewById(R.id.layout_advert);
		pb = (ProgressBar)findViewById(R.id.progressBar);
		pb.setProgress(0);
		btnHome = (TextView)findViewById(R.id.btn_home);
		btnShareHome = (LinearLayout)findViewById(R.id.btn_share_home);
		btnPre = (LinearLayout)findViewById(R.id.btn_pre);
		btnShare = (LinearLayout)findViewById(R.id.btn_share);
		btnWrite = (LinearLayout)findViewById(R.id.btn_write);
		
		mWebView = (WebView)findViewById(R.id.myWebview);
		
		btnHome.setOnClickListener(this);
		btnShareHome.setOnClickListener(this);
		btnPre.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnWrite.setOnClickListener(this);
		
		// The first page is the board itself, so board-home starts hidden. setHeadButton and
		// onPageFinished show it once the view leaves the board host.
		btnShareHome.setVisibility(View.GONE); // 처음에는 보이지 않게
		
		// Cache is cleared and LOAD_NO_CACHE is set below, so each load of the list comes from the
		// server. Multiple windows plus JavaScript window opening make popups go through
		// MyWebChromeClient.onCreateWindow.
		mWebView.clearCache(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setSupportMultipleWindows(true);
		mWebView.getSettings().setDefaultTextEncodingName("euc-kr");
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new boardWebViewClient());
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDomStorageEnabled(true);

		// Only the subject is passed through Uri.encode, since it may hold spaces or non-ASCII
		// text: "a b" becomes "a%20b". Board type, subject id and hidden id are inserted as they
		// are.
		mBoardUrl = "http://www.share-board.example/adr_pboard_list_1.php?p_board_name=SMARTPHONE&p_hid=&" +
				LinkApp.PARAM_BOARD_TYPE + "=" + paramBoardType + "&" +
				LinkApp.PARAM_BOARD_SUBJECT +"=" + Uri.encode(paramSubject) + "&" +
				LinkApp.PARAM_BOARD_SUBJECT_ID +"=" + paramSubjectId + "&" +
				LinkApp.PARAM_HIDDEN_ID +"=" + mHiddenId;
		mWebView.loadUrl(mBoardUrl);
		
		mWebView.setWebChromeClient(new MyWebChromeClient());

		mWebView.clearHistory();
	}

	private void initAdvert()
	{
		adMob = (AdView) findViewById(R.id.ADMobAD);
		
		// With no point record, the banner is shown and loaded. With a record, LinkApp.isValidDate
		// on its valid date decides: true shows and loads the ad, false destroys the AdView and
		// hides the banner area.
		AdPointItem item = mFavorDBAdapter.getUserPointInfo();
		if(item == null)
		{
			layoutAdvert.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build(); 
			adMob.loadAd(adRequest);
		}
		else
		{
			boolean isBuyState = LinkApp.isValidDate(item.getValidDate());
			
			if(isBuyState)
			{
				layoutAdvert.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build(); 
				adMob.loadAd(adRequest);
			}
			else
			{
				try
				{
					if(adMob != null)
					{
						adMob.destroy();
						// Nulling the field makes onDestroy skip its own destroy call for this
						// view.
						adMob = null;
					}
				}
				catch(Exception e)
				{
					
				}
				layoutAdvert.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onClick(View v)
	{
		if(v == btnHome)
		{
			onBackPressed();
		}
		else if(v == btnShareHome)
		{
			mWebView.loadUrl(mBoardUrl);
		}
		else if(v == btnPre)
		{
			// A synthetic back key lets the on-screen back button share the web-history handling
			// in onKeyDown.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		else if(v == btnWrite)
		{
			setBoard();
		}
	}
	
	private void setBoard()
	{
		// getUrl can be null before any page has loaded, so the check below covers both null and
		// blank.
		g_favorUrl = mWebView.getUrl();
		g_favorTitle = mWebView.getTitle();

		if(g_favorUrl == null || g_favorUrl.trim().equals(""))
		{
			CommUtil.setToastPosition(this, getString(R.string.msg_nodata_scrapinfo));
			return;
		}

		// 게시판
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("paramBoardType", paramBoardType);
		
		intent.putExtra("paramSubject", paramSubject);
		// "N" makes ShareActivity hide its URL row and post without a URL. Request code 1 is the
		// one onActivityResult handles.
		intent.putExtra("paramWriteType", "N");

		startActivityForResult(intent, 1);
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When the WebView has history, detail pages are swapped for their list page instead of
        // stepping back, keeping the query string. For example, "…/adr_pboard_view.php?no=5" loads
        // "…/adr_pboard_list_1.php?no=5". Other pages use normal history. With no history, back
        // finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())
        {
            String url = "";

        	if(mWebView.getUrl().matches("(.*)adr_pboard_view.php(.*)")) // 뒤로가는 URL이 게시물상세 경우,
        	{
        		url = mWebView.getUrl().replace("adr_pboard_view.php", "adr_pboard_list_1.php");
        		mWebView.loadUrl(url);
        		
        		setHeadButton(url);
        	}
        	else if(mWebView.getUrl().matches("(.*)adr_pboard_view_all.php(.*)")) // 뒤로가는 URL이 게시물상세 경우,
        	{
        		url = mWebView.getUrl().replace("adr_pboard_view_all.php", "adr_pboard_list_all.php");
        		mWebView.loadUrl(url);
        		
        		setHeadButton(url);
        	}
        	else
        	{
        		mWebView.goBack();
        		setHeadButton(mWebView.getUrl());
        	}
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK)
        {
        	onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * The order of checks matters. A detail URL, even on the board host, matches the first rule
     * and hides both buttons. Other board-host pages show write only. Any other page shows
     * board-home only.
     */
    private void setHeadButton(String url)
    {
    	// 설치, 구매, 다운로드 링크가 아닌 경우만
    	// 외부페이지로 나갈경우는 '홈버튼 보이면서 글쓰기 버튼 안보이게'
    	if(url.matches("(.*)adr_pboard_view.php(.*)"))
    	{
    		btnShareHome.setVisibility(View.GONE);
    		btnWrite.setVisibility(View.GONE);
    	}
    	else if(url.matches("http://www.share-board.example(.*)"))
    	{
    		btnShareHome.setVisibility(View.GONE);
    		btnWrite.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		btnShareHome.setVisibility(View.VISIBLE);
    		btnWrite.setVisibility(View.GONE);
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	switch (requestCode)
		{
			case 1: // 즐겨찾기
				if(resultCode == RESULT_OK)
				{
					// ShareActivity returns RESULT_OK for every server reply, so the page reloads
					// after any completed post attempt.
					mWebView.reload();
				}
				break;
		}
    }
    
    @Override
    public void onBackPressed()
    {
    	finish();
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		try
		{
			if(adMob != null)
			{
				adMob.destroy();
				adMob = null;
			}
		}
		catch(Exception ex)
		{
			
		}

		try
		{
			if(mFavorDBAdapter != null)
				mFavorDBAdapter.close();
		}
		catch(Exception ex)
		{
			
		}
		mWebView.stopLoading();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	// WebView handling
	private class boardWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if (view.canGoBack() && !url.matches("market://details?.*") && !url.matches("tstore://?.*"))
			{
				setHeadButton(url);
				view.loadUrl(url);
			}
			else
			{
				setHeadButton(url);
				
				if (url.matches("market://details?.*") || url.matches("tstore://?.*"))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				}
				else if (url.matches("about:blank"))
				{

				}
				return false;
			}
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
		{
			// SSL Authentication 처리를 위한 부분
			final AlertDialog.Builder builder = new AlertDialog.Builder(ShareLinkDeviceViewActivity.this);
			
			builder.setMessage(getString(R.string.message_untrusted_certificate));
			// An untrusted certificate is never proceeded past: the only answer cancels the load.
			builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					handler.cancel();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// Host lookup, connect and bad-URL failures show the not-found toast; every other
			// error code shows the server-connection toast.
			if(errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT ||
					errorCode == WebViewClient.ERROR_BAD_URL)
			{
				Toast.makeText(ShareLinkDeviceViewActivity.this, getString(R.string.msg_url_notfound), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(ShareLinkDeviceViewActivity.this, getString(R.string.err_svr_connect), Toast.LENGTH_SHORT).show();
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		};
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			// The leading ".*" means any URL that contains the board host anywhere, including in
			// its query string, keeps board-home hidden.
			if(url.matches(".*http://www.share-board.example.*"))
				btnShareHome.setVisibility(View.GONE);
			else
				btnShareHome.setVisibility(View.VISIBLE);
			
			// Clearing history on either list page makes canGoBack false there, so the next back
			// press finishes the activity.
			if(url.matches(".*adr_pboard_list_1.php.*"))
			{
	    		mWebView.clearHistory();
			}
			else if(url.matches(".*adr_pboard_list_all.php.*"))
			{
	    		mWebView.clearHistory();
			}
			
			super.onPageFinished(view, url);
		}
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
		{
			super.doUpdateVisitedHistory(view, url, isReload);
		}
		
		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend)
		{
			super.onFormResubmission(view, dontResend, resend);
		}
		
		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
		{
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
		
		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale)
		{
			super.onScaleChanged(view, oldScale, newScale);
		}
		
		@Override
		public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
		{
			super.onTooManyRedirects(view, cancelMsg, continueMsg);
		}
		
		@Override
		public void onUnhandledKeyEvent(WebView view, KeyEvent event)
		{
			super.onUnhandledKeyEvent(view, event);
		}
		
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
		{
			return super.shouldOverrideKeyEvent(view, event);
		}
	}

	private class MyWebChromeClient extends WebChromeClient
	{
	    @Override
	    public void onProgressChanged(WebView view, int newProgress)
	    {
	    	// At 100 the bar is hidden and reset to 0 so the next load starts empty; any lower
	    	// value keeps it visible.
	    	pb.setProgress(newProgress);
            if (newProgress == 100)
            {
            	pb.setVisibility(View.GONE);
            	pb.setProgress(0);
            } 
            else 
            {
            	pb.setVisibility(View.VISIBLE);
            }
	    }
	    
	    @Override
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
	    {
			WebView newWebView = new WebView(ShareLinkDeviceViewActivity.this);
			WebSettings webSettings = newWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			newWebView.setWebChromeClient(this);
			
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setPluginState(WebSettings.PluginState.ON);
			webSettings.setAllowFileAccess(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSupportMultipleWindows(true);	        
			newWebView.setWebChromeClient(this);
			newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

			// The WebView waits on resultMsg. setWebView must come before sendToTarget so the
			// popup content is delivered into newWebView.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

	        // Set new WebView as a transport object
	        // This will be the new WebView that displays the redirected page
	        transport.setWebView(newWebView);

	        // We've set the new WebView 
	        // Send the reply message to the waiting thread
	        resultMsg.sendToTarget();

		    return true;
		}
    	
    	@Override
    	public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    	{
    		// The alert is a non-cancelable native dialog, so the page's alert call only resolves
    		// when OK calls result.confirm. Returning true tells the WebView the alert was handled
    		// here.
    		new AlertDialog.Builder(view.getContext())
    			.setMessage(message)
    			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
    			{
    				@Override
    				public void onClick(DialogInterface dialog, int which)
    				{
    					result.confirm();
    				}
    			})
    			.setCancelable(false)
    			.create()
    			.show();
    		return true;
    	}
   }
}
