package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkDeviceViewActivityTest {

	static final String LIST = "http://www.share-board.example/adr_pboard_list_1.php?";

	Activity main;

	@Before
	public void setUp() {
		Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		main = Robolectric.buildActivity(PhoneInfoActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
	}

	/** The board screen that from has just started. */
	private static ShareLinkDeviceViewActivity board(Activity from) {
		return Robolectric.buildActivity(ShareLinkDeviceViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static WebView web(Activity board) {
		return (WebView) board.findViewById(R.id.myWebview);
	}

	@Test
	public void deviceBoardLoadsTheListOfThatDevice() {
		main.findViewById(R.id.layout_phone).findViewById(R.id.layout_rank_1).performClick();
		PhoneDetailActivity detail = Robolectric.buildActivity(PhoneDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.layout_btn_phone_board).performClick();
		String url = shadowOf(web(board(detail))).getLastLoadedUrl();
		assertTrue(url.startsWith(LIST));
		assertTrue(url.contains("p_board_type=DEVICE&"));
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
		assertEquals("N", write.getStringExtra("paramWriteType"));
		assertEquals("FREE", write.getStringExtra("paramBoardType"));
	}

	@Test
	public void backFromAPostReturnsToTheListThenLeaves() {
		main.findViewById(R.id.btn_all_board).performClick();
		ShareLinkDeviceViewActivity free = board(main);
		WebView web = web(free);
		String list = shadowOf(web).getLastLoadedUrl() + "&p_no=1";
		// The user opens a post from the list page (a real WebView keeps the shown page on clearHistory).
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(list.replace("adr_pboard_list_1.php", "adr_pboard_view.php"));
		shadowOf(web).performSuccessfulPageLoadClientCallbacks();
		free.findViewById(R.id.btn_pre).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(list, shadowOf(web).getLastLoadedUrl());
		assertFalse(free.isFinishing());
		free.findViewById(R.id.btn_pre).performClick();
		assertTrue(free.isFinishing());
	}
}
