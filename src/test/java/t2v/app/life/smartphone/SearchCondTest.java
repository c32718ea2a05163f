/*
 * Tests the condition search: boxes and a company dialog on the condition screen send an intent,
 * and the list screen built from it shows the matching device ids. check finds a box by its
 * resource name and clicks it; search clicks the search button and builds the list from the intent
 * it sent. ids reads the row ids in list order, footer left out, so each test compares one string
 * of ids. tap is shared with the name search test to hit a row with a real touch.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Condition search: SearchCondActivity's boxes and companies to SearchCondListActivity's list. */
@RunWith(RobolectricTestRunner.class)
public class SearchCondTest {

	/**
	 * The condition screen, built fresh before each test so no boxes stay checked from an earlier
	 * one.
	 */
	SearchCondActivity cond;

	@Before
	public void setUp() {
		Robolectric.buildActivity(IntroActivity.class).setup();
		cond = Robolectric.buildActivity(SearchCondActivity.class).setup().get();
	}

	/**
	 * Looks the box up by its resource name at run time, so tests name boxes as strings such as
	 * cpu_type_1.
	 */
	private void check(String name) {
		((CheckBox) cond.findViewById(cond.getResources().getIdentifier(name, "id", cond.getPackageName()))).performClick();
	}

	/** Clicks search and opens the list screen with the intent it sent. */
	private SearchCondListActivity search() {
		cond.findViewById(R.id.btn_search).performClick();
		Intent sent = shadowOf(cond).getNextStartedActivity();
		// The search button must open the list screen; any other target fails here before the list
		// is built.
		assertEquals(SearchCondListActivity.class.getName(), sent.getComponent().getClassName());
		return Robolectric.buildActivity(SearchCondListActivity.class, sent).setup().get();
	}

	private String ids(SearchCondListActivity list) {
		ListView lv = list.findViewById(R.id.link_list);
		StringBuilder sb = new StringBuilder();
		// Counts only data rows: the footer rows sit after them and are subtracted from the
		// adapter count.
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++)
			sb.append(lv.getItemIdAtPosition(i)).append(' ');
		return sb.toString().trim();
	}

	/** A finger tap on the row shown at that list position, as a user gives it. */
	static void tap(ListView lv, int position) {
		// Child views are numbered from the first visible row, so the list position is shifted by
		// it to find the view on screen.
		View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
		// Touches the middle of the row: half its width across and its top plus half its height
		// down.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so the list sees a quick tap and not a long press.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		// The list posts its click after the touch, so the main looper is run a second ahead for
		// that click to happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void boxesAndCompaniesListMatchesAndTapOpensDetail() {
		check("gpu_type_2");	// Mali
		cond.findViewById(R.id.layout_company).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's items are picked by position and take effect on the positive button.
		shadowOf(dialog).clickOnItem(2);	// Google
		shadowOf(dialog).clickOnItem(4);	// Xiaomi
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs pending main-thread work so the picked companies are applied before searching.
		shadowOf(Looper.getMainLooper()).idle();

		SearchCondListActivity list = search();
		// One GPU box and two companies give three devices, ordered by age and not by id.
		assertEquals("9 8 14", ids(list));	// oldest first: Pixel 8, Pixel 8 Pro, Redmi Note 13 Pro

		ListView lv = list.findViewById(R.id.link_list);
		// The first row is at position 0, so position 1 is the second row, link id 8.
		shadowOf(lv).performItemClick(1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(PhoneDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(8, detail.getIntExtra("paramLinkID", 0));

		shadowOf(list).clearNextStartedActivities();
		// Three rows fill positions 0 to 2, so position 3 is the footer, which opens nothing.
		tap(lv, 3);	// the footer below the last row
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void cpuGroupsAndPhoneTypesCombine() {
		check("cpu_type_1");	// Snapdragon
		check("phone_type_1");
		check("phone_type_2");
		// The CPU group and the two phone types together give these five ids in list order.
		assertEquals("10 11 3 1 12", ids(search()));
	}

	@Test
	public void priceRangeReadsPricesWithCommas() {
		check("pri_type_2");	// 300,000 to under 500,000
		// Only works if prices with thousands separators are read as numbers, so a value like
		// 300,000 falls in the range.
		assertEquals("23 25 18 14", ids(search()));
	}

	@Test
	public void nothingMatchingShowsNoDataText() {
		check("cpu_type_6");	// Dimensity: no device has one
		SearchCondListActivity list = search();
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_data).getVisibility());
		// With no match the no-data text takes the list's place instead of an empty list being
		// shown.
		assertEquals(View.GONE, list.findViewById(R.id.link_list).getVisibility());
	}

	@Test
	public void clearRestartsTheScreen() {
		check("cpu_type_1");
		cond.findViewById(R.id.btn_clear).performClick();
		// Clearing restarts the condition screen: this one finishes and a new one is started,
		// which unchecks every box.
		assertTrue(cond.isFinishing());
		assertEquals(SearchCondActivity.class.getName(), shadowOf(cond).getNextStartedActivity().getComponent().getClassName());
	}
}
