/*
 * Tests the scrap list: devices saved from their detail screens appear in numbered slots, a slot
 * opens its detail, and choosing two scraps opens a compare screen. listWith scraps each id by
 * pressing the scrap button on its detail screen, then builds a fresh list so it shows them.
 * Choosing goes through slot lookup by shown name, so tests do not depend on slot order. The tests
 * cover which pairs of kinds may be compared, toggling a choice off, and a choice dropped when its
 * scrap is removed elsewhere.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static t2v.app.life.smartphone.DetailActivityTest.open;
import static t2v.app.life.smartphone.DetailActivityTest.text;
import static t2v.app.life.smartphone.DetailActivityTest.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scrap list, choosing two scraps to compare, and back from the compare screen. */
@RunWith(RobolectricTestRunner.class)
public class ScrapListActivityTest {

	@Before
	public void install() {
		// Builds and sets up the intro screen before each test, as the other screen tests here do
		// first.
		Robolectric.buildActivity(IntroActivity.class).setup();
	}

	/** Scraps the devices through their detail screens, then opens the scrap list. */
	private static ScrapListActivity listWith(int... linkIds) {
		for (int id : linkIds) {
			// The helper treats link ids of 26 and up as earphones and the rest as phones, so each
			// id goes through the detail screen of its kind.
			Class<? extends Activity> detail = id >= 26 ? EarPhoneDetailActivity.class : PhoneDetailActivity.class;
			// Pressing the detail's scrap button adds the device to the scraps; pressing it again
			// on a scrapped device removes it, as the last test relies on.
			open(detail, id).findViewById(R.id.btn_phone_scrap).performClick();
		}
		// The list is built after all scraps are added so it reads them when set up.
		return Robolectric.buildActivity(ScrapListActivity.class).setup().get();
	}

	/** The slot number of the scrap showing this name. */
	private static int slot(Activity list, String name) {
		// Checks the views named scrap_0 to scrap_39 in order and returns the first whose name
		// text matches; no match throws an AssertionError so a missing scrap fails the test.
		for (int i = 0; i < 40; i++)
			if (((TextView) view(list, "scrap_" + i).findViewById(R.id.phone_spec_1)).getText().toString().equals(name))
				return i;
		throw new AssertionError("not listed: " + name);
	}

	private static void choose(Activity list, String name) {
		// Choosing a scrap taps its compare area, not the whole slot; the whole slot opens the
		// detail instead.
		view(list, "scrap_" + slot(list, name)).findViewById(R.id.layout_comp).performClick();
	}

	@Test
	public void listShowsScrapsAndOpensTheDetail() {
		ScrapListActivity list = listWith(1, 26);
		// Only checks that the phone is listed; the AssertionError from slot fails the test if it
		// is not.
		slot(list, "Galaxy S24 Ultra");
		int ear = slot(list, "Galaxy Buds3 Pro");
		// With two scraps, slots 0 and 1 are used and slot 2's layout is hidden.
		assertEquals(View.GONE, view(list, "layout_scrap_2").getVisibility());

		view(list, "layout_scrap_" + ear).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(EarPhoneDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(26, detail.getIntExtra("paramLinkID", 0));
	}

	@Test
	public void twoPhonesOpenTheCompareAndBackReturnsToTheList() {
		ScrapListActivity list = listWith(2, 1);
		// Two phones chosen in a row open the phone compare and finish the list screen.
		choose(list, "Galaxy S24");
		choose(list, "Galaxy S24 Ultra");
		assertTrue(list.isFinishing());
		Intent compare = shadowOf(list).getNextStartedActivity();
		assertEquals(ScrapCompareActivity.class.getName(), compare.getComponent().getClassName());

		// Galaxy S24 Ultra (b) has the higher disp_no2 and wears the badge.
		ScrapCompareActivity screen = Robolectric.buildActivity(ScrapCompareActivity.class, compare).setup().get();
		assertEquals("Galaxy S24 Ultra", text(screen, "phone_name_b"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.phone_img_b_win).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.phone_img_a_win).getVisibility());
		assertEquals("Samsung Electronics", text(screen, "product_spec_name_a2"));
		// Seventh detail row of side a is hidden for these two phones.
		assertEquals(View.GONE, view(screen, "layout_detail_info_a7").getVisibility());

		// Back from the compare starts the list again and closes the compare, so the list is
		// rebuilt instead of resumed.
		screen.onBackPressed();
		assertEquals(ScrapListActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void phoneWithEarphoneIsRefusedAndTwoEarphonesOpenTheirCompare() {
		ScrapListActivity list = listWith(1, 26, 27);
		// A phone and an earphone may not be compared: the error toast shows and the list stays
		// open.
		choose(list, "Galaxy S24 Ultra");
		choose(list, "Galaxy Buds3 Pro");
		assertEquals(list.getString(R.string.msg_comp_error), ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());

		// Tapping the phone again takes it out of the choice while the earphone stays chosen, so
		// the next earphone makes an earphone pair.
		choose(list, "Galaxy S24 Ultra");
		choose(list, "AirPods Pro 2");
		Intent compare = shadowOf(list).getNextStartedActivity();
		assertEquals(ScrapEarphoneCompareActivity.class.getName(), compare.getComponent().getClassName());
		ScrapEarphoneCompareActivity screen =
				Robolectric.buildActivity(ScrapEarphoneCompareActivity.class, compare).setup().get();
		// In the earphone compare side a wears the badge, the reverse of the phone pair above.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.phone_img_a_win).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.phone_img_b_win).getVisibility());
	}

	@Test
	public void deselectingAnIdThatEndsAnotherKeepsTheOther() {
		// Ids 5, 15 and 16 are used because "15" ends with "5": choosing 5 and 15 and then
		// dropping 5 must leave 15 chosen.
		ScrapListActivity list = listWith(5, 15, 16);
		choose(list, "iPhone 15 Pro Max");
		choose(list, "Galaxy Tab S9 Ultra");
		choose(list, "iPhone 15 Pro Max");
		choose(list, "Galaxy Tab S9");
		// After dropping the first choice, the ids sent to the compare start with the two still
		// chosen, each followed by a comma.
		assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("paramCompID").startsWith("15,16,"));
	}

	@Test
	public void aChosenScrapRemovedOnItsDetailNoLongerCountsForTheKind() {
		ScrapListActivity list = listWith(1, 2, 26);
		// An earphone is chosen first, so a phone chosen after it would be refused while it
		// counts.
		choose(list, "Galaxy Buds3 Pro");
		// The chosen earphone is unscrapped on its own detail screen while the list is still open.
		open(EarPhoneDetailActivity.class, 26).findViewById(R.id.btn_phone_scrap).performClick();
		// The list reloads on an OK result; after that the earphone no longer counts, so two
		// phones open the compare.
		list.onActivityResult(1, Activity.RESULT_OK, null);
		choose(list, "Galaxy S24");
		choose(list, "Galaxy S24 Ultra");
		assertTrue(list.isFinishing());
	}
}
