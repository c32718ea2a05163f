/*
 * Tests the board screen that shows board pages in a web view. Its tests open it from the main
 * screen's free board button or from a phone detail's board button, check the list address it
 * loads, and drive its web view client and back button. The client decides on tapped links: post
 * pages hide the write button, list pages show it, and store links leave the web view for an
 * outside view intent. A certificate error shows a dialog that never lets the page go on.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkDeviceViewActivityTest {

	/**
	 * Start of every board list address; the board type and subject follow as query values each
	 * ended by an ampersand.
	 */
	static final String LIST = "http://www.share-board.example/adr_pboard_list_1.php?";

	Activity main;

	@Before
	public void setUp() {
		Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		main = Robolectric.buildActivity(PhoneInfoActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
	}

	/** The board screen that from has just started. */
	private static ShareLinkDeviceViewActivity board(Activity from) {
		// Builds the board screen from the next intent that from started, failing with a null
		// intent if none was started.
		return Robolectric.buildActivity(ShareLinkDeviceViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static WebView web(Activity board) {
		return (WebView) board.findViewById(R.id.myWebview);
	}

	@Test
	public void deviceBoardLoadsTheListOfThatDevice() {
		// The first-ranked phone on the main screen opens its detail, and that detail's board
		// button opens the device board.
		main.findViewById(R.id.layout_phone).findViewById(R.id.layout_rank_1).performClick();
		PhoneDetailActivity detail = Robolectric.buildActivity(PhoneDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.layout_btn_phone_board).performClick();
		String url = shadowOf(web(board(detail))).getLastLoadedUrl();
		assertTrue(url.startsWith(LIST));
		assertTrue(url.contains("p_board_type=DEVICE&"));
		// Matching the id with its trailing ampersand keeps an id of 1 from passing on an address
		// carrying 12.
		assertTrue(url.contains("p_board_subject_id=" + detail.paramLinkID + "&"));
	}

	@Test
	public void freeBoardLoadsItsListAndWriteOpensTheForm() {
		main.findViewById(R.id.btn_all_board).performClick();
		ShareLinkDeviceViewActivity free = board(main);
		String url = shadowOf(web(free)).getLastLoadedUrl();
		assertTrue(url.startsWith(LIST));
		assertTrue(url.contains("p_board_type=FREE&"));
		free.findViewById(R.id.btn_write).performClick();
		Intent write = shadowOf(free).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), write.getComponent().getClassName());
		// The write button asks for a new post on the free board, passing the board type it shows.
		assertEquals("N", write.getStringExtra("paramWriteType"));
		assertEquals("FREE", write.getStringExtra("paramBoardType"));
	}

	@Test
	public void backFromAPostReturnsToTheListThenLeaves() {
		main.findViewById(R.id.btn_all_board).performClick();
		ShareLinkDeviceViewActivity free = board(main);
		WebView web = web(free);
		// The post page used below carries post number 1, and this list address keeps that query.
		String list = shadowOf(web).getLastLoadedUrl() + "&p_no=1";
		// The user opens a post from the list page (a real WebView keeps the shown page on clearHistory).
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// The history now ends on the post page, which is the view page for the same query.
		shadowOf(web).pushEntryToHistory(list.replace("adr_pboard_list_1.php", "adr_pboard_view.php"));
		// Fires the page-loaded callbacks so the screen sees the post page as shown.
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		free.findViewById(R.id.btn_pre).performClick();
		// The back press may post its load, so the main looper is run before checking the loaded
		// address.
		shadowOf(Looper.getMainLooper()).idle();
		// From a post, back loads the list with the post's query kept, and the screen stays open.
		assertEquals(list, shadowOf(web).getLastLoadedUrl());
		assertFalse(free.isFinishing());
		free.findViewById(R.id.btn_pre).performClick();
		// From the list page, back closes the screen.
		assertTrue(free.isFinishing());
	}

	@Test
	public void linksTappedAfterAPageSetTheHeadButtonsAndStoreLinksOpenTheStore() {
		main.findViewById(R.id.btn_all_board).performClick();
		ShareLinkDeviceViewActivity free = board(main);
		WebView web = web(free);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String list = shadowOf(web).getLastLoadedUrl();
		String post = list.replace("adr_pboard_list_1.php", "adr_pboard_view.php") + "&p_no=1";
		// The user opens a post from the list page; the post page hides the write button.
		client.shouldOverrideUrlLoading(web, post);
		// Opening a post page through the client hides the write button.
		assertEquals(View.GONE, free.findViewById(R.id.btn_write).getVisibility());
		shadowOf(web).pushEntryToHistory(list);
		shadowOf(web).pushEntryToHistory(post);
		// A link on the post page back to the list shows the write button again.
		client.shouldOverrideUrlLoading(web, list);
		// Going back to a list address shows the write button again.
		assertEquals(View.VISIBLE, free.findViewById(R.id.btn_write).getVisibility());
		// A store link returns true, so the web view does not load it; the screen starts a view
		// intent with the same address instead.
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=t2v.app.life.smartphone"));
		Intent store = shadowOf(free).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=t2v.app.life.smartphone", store.getDataString());
	}

	@Test
	public void untrustedCertificateIsNeverProceededPast() {
		main.findViewById(R.id.btn_all_board).performClick();
		WebView web = web(board(main));
		final StringBuilder answers = new StringBuilder();
		// Records each call the client makes on the handler, so the test sees whether the page was
		// let through.
		SslErrorHandler handler = new SslErrorHandler() {
			@Override
			public void proceed() {
				answers.append("proceed ");
			}

			@Override
			public void cancel() {
				answers.append("cancel ");
			}
		};
		// The error object is null; the test only needs the dialog the client shows.
		shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Both buttons are tapped in turn, so a proceed from either would show in the record.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Whichever button the user taps, the page is never loaded past the certificate error.
		assertEquals("cancel ", answers.toString());
	}
}
