/*
 * Receives text shared from another app, lets the user edit a subject and add a comment, and posts
 * both as a board entry to a server. onCreate splits the shared text when no subject was sent,
 * opens the favorites database to read a hidden id, and then setInit fills the dialog. On save,
 * onClick checks the fields, builds the request parameters and runs a ServerInterface task. Its
 * finish callback shows a toast chosen by the returned code and closes with RESULT_OK in every
 * case.
 */
package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import t2v.app.life.smartphone.com.CommUtil;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;
import t2v.app.life.smartphone.protocol.ServerInterface;
import t2v.app.life.smartphone.var.SendParameter;

public class ExShareActivity extends Activity implements View.OnClickListener {

	FavorDBAdapter mFavorDBAdapter;

	LinearLayout btnSave;
	LinearLayout btnCancel;
	TextView txBoardTitle;
	EditText edBoardSubject;
	TextView txBoardUrl;
	EditText edBoardComment;

	String paramSubject = "";
	String paramUrl = "";
	String paramLinkName = "";
	/**
	 * Fixed at "S" in this code, so the URL check on save always applies.
	 */
	String paramWriteType = "S";
	String paramBoardType = "";
	/**
	 * Read once from the favorites database and sent with every post as the hidden-id parameter.
	 */
	String mHiddenId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_save_dialog);

		Intent _intent = getIntent();
		
		// The board type is always NEWS for shared content, whatever the sender supplies.
		paramBoardType = "NEWS";
		paramSubject = _intent.getStringExtra(Intent.EXTRA_SUBJECT);
		paramUrl = _intent.getStringExtra(Intent.EXTRA_TEXT);

		// 제목이 없으면 공유 텍스트를 제목과 URL로 나눔
		if(paramSubject == null && paramUrl != null) {
			// Everything before the first "http" becomes the subject and the rest becomes the URL.
			// For example, "Review http…" gives the subject "Review " (trimmed later) and a URL
			// starting at "http"; text without "http" is all subject, with an empty URL.
			int httpAt = paramUrl.indexOf("http") < 0 ? paramUrl.length() : paramUrl.indexOf("http");
			paramSubject = paramUrl.substring(0, httpAt);
			
			paramUrl = paramUrl.substring(httpAt);
		}
		
		mFavorDBAdapter = new FavorDBAdapter(this);
		mFavorDBAdapter.open();
		
		mHiddenId = mFavorDBAdapter.getHiddenId();
		setInit();
	}

	private void setInit() {
		txBoardTitle = (TextView)findViewById(R.id.board_title);
		
		edBoardSubject = (EditText)findViewById(R.id.board_subject);
		txBoardUrl = (TextView)findViewById(R.id.board_url);
		edBoardSubject.setText(paramSubject.trim());
					
		txBoardTitle.setText(getString(R.string.lbl_tit_board_add));
		txBoardUrl.setText(paramUrl);

		edBoardComment = (EditText)findViewById(R.id.board_comment);

		btnSave = (LinearLayout)findViewById(R.id.btn_save);
		btnCancel = (LinearLayout)findViewById(R.id.btn_cancel);

		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View argView) {

		// Declared final so the server callback below can return it as the result.
		final Intent _intent = new Intent();

		if (argView == btnSave) {
					
			String subject = edBoardSubject.getText().toString().trim();
			String comment = edBoardComment.getText().toString().trim();
			
			// The comment is checked before the subject, so when both are empty only the comment
			// prompt appears and gets focus.
			if (comment == null || comment.equals("")) { // 파라미터 확인
				CommUtil.setToastPosition(this, getString(R.string.msg_board_comment));
				edBoardComment.requestFocus();
				return;
			}
			
			if (subject == null || subject.equals("")) { // 파라미터 확인
				CommUtil.setToastPosition(this, getString(R.string.msg_board_subject));
				edBoardSubject.requestFocus();
				return;
			}
			
			// The URL is read back from the dialog's text view, which setInit filled from the
			// split shared text.
			String url = txBoardUrl.getText().toString().trim();

			if (paramWriteType.equals("S") && (url == null || url.equals(""))) { // 파라미터 확인
				CommUtil.setToastPosition(this, getString(R.string.msg_board_url));
				return;
			}
	

					
			ArrayList<SendParameter> parameterList = new ArrayList<SendParameter>();

			parameterList.add(new SendParameter(LinkApp.PARAM_MODE, LinkApp.PARAM_MODE_WRITE));
			parameterList.add(new SendParameter(LinkApp.PARAM_BOARD_TYPE, paramBoardType));
			parameterList.add(new SendParameter(LinkApp.PARAM_BOARD_NAME, "SMARTPHONE"));
			parameterList.add(new SendParameter(LinkApp.PARAM_BOARD_SUBJECT, subject));
			parameterList.add(new SendParameter(LinkApp.PARAM_BOARD_CONTENTS, comment));
			// The URL parameter is sent only when non-empty.
			if (url!=null && !url.equals("")) {
				parameterList.add(new SendParameter(LinkApp.PARAM_BOARD_URL, url));
			}
			parameterList.add(new SendParameter(LinkApp.PARAM_HIDDEN_ID, mHiddenId));

			try {
                
                ServerInterface sInterface = new ServerInterface(parameterList);
                // The task receives the endpoint and the euc-kr charset name; the result is
                // handled in the listener registered next.
                sInterface.execute(new String[] {"http://www.appserver.example/adr_pboard_ok_1.php", "euc-kr"});
                
                sInterface.setOnTaskFinishedEvent(
                		new ServerInterface.OnTaskExecutionFinished() {

							@Override
							public void OnTaskFinishedEvent(String result) {
								
								
								// "D" means a duplicate share and "Y" success; SVR_ERROR and any
								// other reply count as failure, and every branch closes the dialog
								// with RESULT_OK.
								if (result.equals("SVR_ERROR")) {
									CommUtil.setToastPosition(ExShareActivity.this, getString(R.string.err_shared_fail));
									setResult(RESULT_OK, _intent);		// RESULT_OK -> 동일하게 처리
									finish();
								} else if (result.equals("D")) {
									CommUtil.setToastPosition(ExShareActivity.this, getString(R.string.msg_dup_share_info));
									setResult(RESULT_OK, _intent);		// RESULT_OK -> 동일하게 처리
									finish();
								} else if (result.equals("Y")) {
									CommUtil.setToastPosition(ExShareActivity.this, getString(R.string.msg_shared_ok));
									setResult(RESULT_OK, _intent);
									finish();
								} else {
									CommUtil.setToastPosition(ExShareActivity.this, getString(R.string.err_shared_fail));
									setResult(RESULT_OK, _intent);
									finish();
								}
							
							}                			
                });

            } catch(Exception e) {
            	// When setting up the request throws, a failure toast is shown and the result set,
            	// but the dialog stays open so the user can try again.
            	CommUtil.setToastPosition(this, getString(R.string.err_shared_fail));
                Log.d("msg", "Error ==>" + e.getMessage());
                setResult(RESULT_OK, _intent);
            }		
			
			
		} else if (argView == btnCancel) {
			onBackPressed();
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onDestroy() {
		
		// The database is closed before the superclass teardown, and any failure while closing is
		// ignored.
		try {
			if (mFavorDBAdapter!=null) {
				mFavorDBAdapter.close();
			}
		} catch (Exception ex) {
			
		}
		
		super.onDestroy();
	}
}
