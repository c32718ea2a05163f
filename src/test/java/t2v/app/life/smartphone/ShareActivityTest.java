/*
 * Tests posting to the shared board through a local board server. setUp walks from the intro to
 * the main screen to the free board, then starts the server; each write form opens from the
 * board's write button. post fills the form, saves, and waits for the toast that reports the
 * server's answer, and page reads back what the server serves. The tests cover a good post, a
 * duplicate, empty fields, a server that is down, and text shared in from another app.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import board.BoardServer;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/**
	 * Set to null by the test that stops it early, so tearDown does not stop it twice.
	 */
	BoardServer board;
	ShareLinkDeviceViewActivity freeBoard;

	@Before
	public void setUp() throws IOException {
		Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// The main screen is built from the intent the intro started, not on its own.
		Activity main = Robolectric.buildActivity(PhoneInfoActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
		main.findViewById(R.id.btn_all_board).performClick();
		freeBoard = Robolectric.buildActivity(ShareLinkDeviceViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The server starts on port 80 after the screens are built; the board pages and posts are
		// served from it.
		board = BoardServer.start(80);
	}

	@After
	public void tearDown() {
		if (board != null)
			board.stop();
	}

	/** The write form that the free board's write button opens. */
	private ShareActivity openWrite() {
		freeBoard.findViewById(R.id.btn_write).performClick();
		return Robolectric.buildActivity(ShareActivity.class, shadowOf(freeBoard).getNextStartedActivity()).setup().get();
	}

	/** Fills the form, taps save and waits for the server's answer; returns the toast. */
	private String post(Activity form, String subject, String comment) throws InterruptedException {
		// Clears the last toast so the wait below sees only the toast from this save.
		ShadowToast.reset();
		((EditText) form.findViewById(R.id.board_subject)).setText(subject);
		((EditText) form.findViewById(R.id.board_comment)).setText(comment);
		form.findViewById(R.id.btn_save).performClick();
		// Waits up to 250 rounds of 20 ms, five seconds in all, idling the main looper each round
		// so the toast posted after the server's reply is shown; if none comes the method returns
		// null.
		for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** The board page at url, as the server sends it. */
	private static String page(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			// The board pages are decoded as EUC-KR.
			return new String(in.readAllBytes(), "EUC-KR");
		}
	}

	private String boardPage() throws IOException {
		// Reads the page the board's web view last loaded, so the check sees the same list the
		// user would.
		return page(shadowOf((WebView) freeBoard.findViewById(R.id.myWebview)).getLastLoadedUrl());
	}

	@Test
	public void postsCommentThenRefusesTheSamePostAgain() throws Exception {
		ShareActivity form = openWrite();
		// The write button opens the form for a new post, type N.
		assertEquals("N", form.paramWriteType);
		assertEquals(form.getString(R.string.msg_shared_ok), post(form, "Battery", "Lasts two days"));
		assertTrue(boardPage().contains("Battery"));
		// A second form posting the same subject and comment is refused with the duplicate
		// message.
		assertEquals(form.getString(R.string.msg_dup_share_info), post(openWrite(), "Battery", "Lasts two days"));
	}

	@Test
	public void emptyCommentOrSubjectIsRefusedAndNothingIsPosted() throws Exception {
		ShareActivity form = openWrite();
		// Comment and subject are checked apart: an empty comment gives its own message, and so
		// does an empty subject.
		assertEquals(form.getString(R.string.msg_board_comment), post(form, "Battery", ""));
		assertEquals(form.getString(R.string.msg_board_subject), post(form, "", "Lasts two days"));
		assertFalse(form.isFinishing());
		// No list item on the board page means neither refused post reached the server.
		assertFalse(boardPage().contains("<li>"));
	}

	@Test
	public void failureToastWhenTheServerIsDown() throws Exception {
		// Stopping the server before saving makes the save fail, and the failure toast is the one
		// returned.
		board.stop();
		board = null;
		ShareActivity form = openWrite();
		assertEquals(form.getString(R.string.err_shared_fail), post(form, "Battery", "Lasts two days"));
	}

	@Test
	public void sharedTextIsSplitIntoSubjectAndUrlAndPosted() throws Exception {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "Great review http://example.com/r1");
		ExShareActivity form = Robolectric.buildActivity(ExShareActivity.class, send).setup().get();
		// The shared text is split at the address: the words before it become the subject.
		assertEquals("Great review", ((TextView) form.findViewById(R.id.board_subject)).getText().toString());
		assertEquals("http://example.com/r1", ((TextView) form.findViewById(R.id.board_url)).getText().toString());
		assertEquals(form.getString(R.string.msg_shared_ok), post(form, "Great review", "Worth reading"));
		// Posts shared from outside land on the news board, whose list page is read here.
		String news = page("http://www.share-board.example/adr_pboard_list_1.php?p_board_type=NEWS");
		assertTrue(news.contains("Great review"));
		// Follows the first post link on the news list, with its escaped ampersands undone, and
		// checks the post page carries the shared address.
		assertTrue(page("http://www.share-board.example/" + news.split("href=\"")[1].split("\"")[0].replace("&amp;", "&"))
				.contains("http://example.com/r1"));
	}

	@Test
	public void sharedTextWithoutAnAddressBecomesTheSubject() throws Exception {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "Great review");
		ExShareActivity form = Robolectric.buildActivity(ExShareActivity.class, send).setup().get();
		assertEquals("Great review", ((TextView) form.findViewById(R.id.board_subject)).getText().toString());
		// Text with no address leaves the address field empty.
		assertEquals("", ((TextView) form.findViewById(R.id.board_url)).getText().toString());
		// Saving without an address is refused with the address-needed message, so nothing is
		// posted.
		assertEquals(form.getString(R.string.msg_board_url), post(form, "Great review", "Worth reading"));
	}
}
