/*
 * A form dialog that collects a subject, a comment and, for scraps, a URL, checks them, and posts
 * them to the board server through ServerInterface. onCreate reads the intent extras and the
 * hidden id from FavorDBAdapter, which stays open until onDestroy closes it. setInit then shapes
 * the form by write type "N" or "S". onClick checks the input and sends it, and the server's reply
 * string picks the toast; every reply path sets RESULT_OK and finishes. Cancel and back return
 * RESULT_CANCELED.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.ServerInterface;
import t2v.app.life.smartphone.var.SendParameter;

/*
 * 즐겨찾기 등록
 */
public class ShareActivity extends Activity implements View.OnClickListener
{
	TextView txBoardTitle;
	EditText edBoardSubject;
	TextView txBoardUrl;
	EditText edBoardComment;
	
	LinearLayout btnSave, btnCancel;
	
	/**
	 * These extras start as "" but onCreate replaces them with getStringExtra results; only
	 * paramSubject is turned back to "" when the extra is absent.
	 */
	String paramSubject = "";
	String paramUrl = "";
	String paramLinkName = "";
	String paramWriteType = "";
	String paramBoardType = "";
	/**
	 * Read from the local favorites database in onCreate and sent as the hidden-id parameter with
	 * every write request.
	 */
	String mHiddenId = "";
	FavorDBAdapter mFavorDBAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// A ColorDrawable of 0 is fully transparent, so only the dialog layout itself is drawn
		// over the previous screen.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android requires window features to be requested before setContentView, which is why
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    
        setContentView(R.layout.share_save_dialog);
        
        // Intent에서 Parameter 받기
        Intent intent = getIntent();
        paramWriteType = intent.getStringExtra("paramWriteType");
        paramBoardType = intent.getStringExtra("paramBoardType");
        paramSubject = intent.getStringExtra("paramSubject");
        paramUrl = intent.getStringExtra("paramUrl");
        if(paramSubject == null)
        	paramSubject = "";
        paramUrl = intent.getStringExtra("paramUrl");
        paramLinkName =  intent.getStringExtra("paramLinkName");
        mFavorDBAdapter = new FavorDBAdapter(this);
        // Opened here and held for the activity's lifetime; onDestroy closes it.
        mFavorDBAdapter.open();
        mHiddenId = mFavorDBAdapter.getHiddenId();
        
        setInit();
	}
	
	private void setInit()
	{
		txBoardTitle = (TextView)findViewById(R.id.board_title);
		edBoardSubject = (EditText)findViewById(R.id.board_subject);
		txBoardUrl = (TextView)findViewById(R.id.board_url);
		
		
		// "N" hides the URL row, so onClick reads whatever text that hidden view holds. "S"
		// prefills the subject and shows the passed URL. Any other value keeps the layout's
		// defaults.
		if(paramWriteType.equals("N"))
		{
			txBoardTitle.setText(getString(R.string.lbl_tit_board_write));
			// 문의 글작성은 URL 표시안함
			txBoardUrl.setVisibility(View.GONE);
		}
		else if(paramWriteType.equals("S")) // S : Scrap Info
		{
			// Share로 넘어온 경우는 입력조건 변경
			edBoardSubject.setText(paramSubject);
			txBoardTitle.setText(getString(R.string.lbl_tit_board_add));
			txBoardUrl.setText(paramUrl);
		}
		
		edBoardComment = (EditText)findViewById(R.id.board_comment);
		
		btnSave = (LinearLayout)findViewById(R.id.btn_save);
		btnCancel = (LinearLayout)findViewById(R.id.btn_cancel);
		
		// 리스너 등록
		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		final Intent intent = new Intent();
		if(v == btnSave)
		{
			/* FUNCTIONS
			 * 1. 데이터 검증
			 * 2. 컨텐츠 등록
			 * 3. 종료
			 */
			
			// 데이터 검증
			String subject = edBoardSubject.getText().toString().trim();
			// Both fields are trimmed, so whitespace-only input counts as empty. The comment is
			// checked before the subject, so when both are blank only the comment toast appears
			// and focus goes to the comment field.
			String contents = edBoardComment.getText().toString().trim();
			
			// 등록의견
			if(contents == null || contents.equals(""))
			{
				CommUtil.setToastPosition(this, getString(R.string.msg_board_comment));
				edBoardComment.requestFocus();
				return;
			}
			if(subject == null || subject.equals(""))
			{
				CommUtil.setToastPosition(this, getString(R.string.msg_board_subject));
				edBoardSubject.requestFocus();
				return;
			}
			String url = txBoardUrl.getText().toString().trim();
			// The URL is mandatory only for "S". For "N" an empty URL simply leaves the board-url
			// parameter out of the request.
			if(paramWriteType.equals("S") && (url == null || url.equals(""))) // 즐겨찾기 저장
			{
				CommUtil.setToastPosition(this, getString(R.string.msg_board_url));
				return;
			}
			
			// The request holds write mode, board type, the fixed board name, subject, contents,
			// the URL only when non-empty, and the hidden id.
			ArrayList<SendParameter> param = new ArrayList<SendParameter>();
			param.add(new SendParameter(LinkApp.PARAM_MODE, LinkApp.PARAM_MODE_WRITE));
			param.add(new SendParameter(LinkApp.PARAM_BOARD_TYPE, paramBoardType));
			param.add(new SendParameter(LinkApp.PARAM_BOARD_NAME, "SMARTPHONE"));
			param.add(new SendParameter(LinkApp.PARAM_BOARD_SUBJECT, subject));
			param.add(new SendParameter(LinkApp.PARAM_BOARD_CONTENTS, contents));
			if(url != null && !url.equals(""))
				param.add(new SendParameter(LinkApp.PARAM_BOARD_URL, url));
			param.add(new SendParameter(LinkApp.PARAM_HIDDEN_ID, mHiddenId));
			
			try
			{
				ServerInterface svrInterface = new ServerInterface(param);
				svrInterface.execute("http://www.share-board.example/adr_pboard_ok_1.php", "euc-kr");
				svrInterface.setOnTaskFinishedEvent(new ServerInterface.OnTaskExecutionFinished()
				{
					@Override
					public void OnTaskFinishedEvent(String result)
					{
						// "SVR_ERROR" and any unrecognised reply show the failure toast, "D" shows
						// the duplicate message and "Y" shows success. Every case returns
						// RESULT_OK, so the calling screen reloads whatever the outcome.
						if(result.equals("SVR_ERROR"))
						{
							CommUtil.setToastPosition(ShareActivity.this, getString(R.string.err_shared_fail));
							setResult(RESULT_OK, intent);
							finish();
						}
						else if(result.equals("D")) // 중복데이터
						{
							CommUtil.setToastPosition(ShareActivity.this, getString(R.string.msg_dup_share_info));
							setResult(RESULT_OK, intent);
							finish();
						}
						else if(result.equals("Y")) // 정상 수행된경우
						{
							CommUtil.setToastPosition(ShareActivity.this, getString(R.string.msg_shared_ok));
							setResult(RESULT_OK, intent);
							finish();
						}
						else
						{
							CommUtil.setToastPosition(ShareActivity.this, getString(R.string.err_shared_fail));
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
			}
			catch (Exception e)
			{
				// On an exception the result is set to OK but finish is not called, so the form
				// stays open with the user's input.
				CommUtil.setToastPosition(this, getString(R.string.err_shared_fail));
				Log.d("msg", "Error ==>" + e.getMessage());
				setResult(RESULT_OK, intent);
			}
		}
		else if(v == btnCancel)
		{
			onBackPressed();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		final Intent intent = new Intent();
		// The cancel button routes here too, so both exits return RESULT_CANCELED and the caller
		// skips its reload.
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// Close failures are swallowed so that super.onDestroy still runs.
			if(mFavorDBAdapter != null)
				mFavorDBAdapter.close();
		}
		catch(Exception ex)
		{
			
		}
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
}
