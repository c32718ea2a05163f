/*
 * Robolectric tests for the ranking screen, opened in setUp with the exact intent the main
 * screen's ranking button sends. Helpers pick an item from the dialog a menu view opens, read rank
 * groups from layout_group, collect list row names without header and footer rows, and tap a list
 * position to return any started intent. The tests cover the total-score groups and the more
 * button, the earphone type and its persistence, a criterion past the tenth, a company list, the
 * total ranking with its title row, and footer rows that open nothing.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rankings by criterion: rank groups with "more", device type, criteria past the tenth, company, total ranking. */
@RunWith(RobolectricTestRunner.class)
public class PhonePriorListActivityTest {

	/**
	 * Rebuilt for every test, so dialog picks and list state do not carry from one test to the
	 * next.
	 */
	PhonePriorListActivity rank;

	/** Opens the screen with the intent the main screen's ranking button sends. */
	@Before
	public void setUp() {
		Robolectric.buildActivity(IntroActivity.class).setup();
		PhoneInfoActivity main = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
		main.findViewById(R.id.btn_rank).performClick();
		Intent it = shadowOf(main).getNextStartedActivity();
		// Building from the real intent keeps the info16 criterion the main screen sets.
		rank = Robolectric.buildActivity(PhonePriorListActivity.class, it).setup().get();
	}

	/** Clicks the menu view and picks the dialog item. */
	private void pick(int menuId, int item) {
		rank.findViewById(menuId).performClick();
		// The latest dialog is the one this click opened; clickOnItem picks by zero-based
		// position.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private ViewGroup group(int index) {
		// Groups are counted from zero among layout_group's children, so group(1) is rank 2.
		return (ViewGroup) ((ViewGroup) rank.findViewById(R.id.layout_group)).getChildAt(index);
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Names of the list rows, footer left out. */
	private List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// The bounds skip header rows at the top and footer rows at the bottom: with one of each
		// in 4 rows, only positions 1 and 2 are read.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
			names.add(text(list.getAdapter().getView(i, null, list), R.id.phone_spec_1));
		return names;
	}

	private Intent tap(ListView list, int position) {
		// Only the position matters here; the clicked view is null and the id 0.
		list.performItemClick(null, position, 0);
		return shadowOf(rank).getNextStartedActivity();
	}

	@Test
	public void totalScoreGroupsTenAPageAndMoreAddsTheRest() {
		ViewGroup groups = (ViewGroup) rank.findViewById(R.id.layout_group);
		// The first page holds 10 groups, even though a group can hold several tied devices.
		assertEquals(10, groups.getChildCount());
		assertEquals("2", text(group(1), R.id.prior_number));
		assertEquals("2024년 1월", text(group(1), R.id.group_name));
		ViewGroup tie = (ViewGroup) group(1).findViewById(R.id.layout_product);
		// Rank 2 is a tie: two devices sit in one group under one name.
		assertEquals("Galaxy S24", text(tie.getChildAt(0), R.id.phone_name));
		assertEquals("Galaxy S24 Ultra", text(tie.getChildAt(1), R.id.phone_name));

		rank.findViewById(R.id.rank_more).performClick();
		// More appends the remaining 3 groups, ranks 11 to 13, and then hides itself.
		assertEquals(13, groups.getChildCount());
		assertEquals("11", text(group(10), R.id.prior_number));
		assertEquals("LG Velvet", text(group(12), R.id.phone_name));
		assertEquals(View.GONE, rank.findViewById(R.id.rank_more).getVisibility());

		group(0).findViewById(R.id.phone_name).performClick();
		Intent it = shadowOf(rank).getNextStartedActivity();
		assertEquals(PhoneDetailActivity.class.getName(), it.getComponent().getClassName());
		// The device in group 0 is link 12, opened in the phone detail screen.
		assertEquals(12, it.getIntExtra("paramLinkID", 0));
	}

	@Test
	public void earphoneTypeListsEarphoneGroupsAndIsKept() {
		// Item 4 of the type dialog is the earphone type, as the Earphone label checked below
		// shows.
		pick(R.id.layout_phone_type, 4);
		assertEquals(3, ((ViewGroup) rank.findViewById(R.id.layout_group)).getChildCount());
		assertEquals("Galaxy Buds3 Pro", text(group(0), R.id.phone_name));

		group(0).findViewById(R.id.phone_name).performClick();
		Intent it = shadowOf(rank).getNextStartedActivity();
		assertEquals(EarPhoneDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(26, it.getIntExtra("paramLinkID", 0));

		// A new screen started without an intent still shows Earphone, so the chosen type is
		// stored outside the activity.
		PhonePriorListActivity again = Robolectric.buildActivity(PhonePriorListActivity.class).setup().get();
		assertEquals("Earphone", text(again.getWindow().getDecorView(), R.id.phone_type));
	}

	@Test
	public void earphoneCriteriaStayAfterTheTypeDialogIsCancelled() {
		pick(R.id.layout_phone_type, 4);
		rank.findViewById(R.id.layout_phone_type).performClick();
		// Cancelling the type dialog must leave the earphone criteria in place, so criterion item
		// 6 is still an earphone one, Movies.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		pick(R.id.layout_ranking_menu, 6);
		assertEquals("Movies", text(rank.getWindow().getDecorView(), R.id.prior_name));
	}

	@Test
	public void criterionPastTheTenthListsThatMakersDevices() {
		// Item 12 lies past the tenth criterion; picking it names a maker, LG, and lists only that
		// maker's devices.
		pick(R.id.layout_ranking_menu, 12);
		assertEquals("LG", text(rank.getWindow().getDecorView(), R.id.prior_name));
		ListView list = (ListView) rank.findViewById(R.id.link_list);
		assertEquals(Arrays.asList("LG Wing", "LG Velvet"), names(list));
		// Tapping position 1 must open link 10.
		assertEquals(10, tap(list, 1).getIntExtra("paramLinkID", 0));
	}

	@Test
	public void footerRowOfASearchListOpensNothing() {
		pick(R.id.layout_ranking_menu, 12);
		ListView list = (ListView) rank.findViewById(R.id.link_list);
		// Intents started while opening and picking are cleared, so a null result means the footer
		// tap itself started nothing.
		shadowOf(rank).clearNextStartedActivities();
		assertNull(tap(list, list.getCount() - 1));
	}

	@Test
	public void pickedCompanyListsThatCompanysDevices() {
		pick(R.id.layout_phone_company, 2);
		assertEquals("Google", text(rank.getWindow().getDecorView(), R.id.phone_company));
		ListView list = (ListView) rank.findViewById(R.id.link_list);
		assertEquals(Arrays.asList("Pixel 8 Pro", "Pixel 8"), names(list));
		assertEquals(9, tap(list, 1).getIntExtra("paramLinkID", 0));
	}

	@Test
	public void totalRankingSkipsItsHeaderRow() {
		pick(R.id.layout_rank, 1);
		ListView list = (ListView) rank.findViewById(R.id.link_list);
		// Adapter row 0 is the title row, and tapping position 1 opens the first device, link 19.
		assertEquals("Tablet ranking", text(list.getAdapter().getView(0, null, list), R.id.t_ranking_title));
		assertEquals("iPad Pro 12.9", names(list).get(0));
		Intent it = tap(list, 1);
		assertEquals(PhoneDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(19, it.getIntExtra("paramLinkID", 0));
	}

	@Test
	public void footerRowOfTheTotalRankingOpensNothing() {
		pick(R.id.layout_rank, 1);
		ListView list = (ListView) rank.findViewById(R.id.link_list);
		// As with the search list, earlier intents are cleared before the footer tap.
		shadowOf(rank).clearNextStartedActivities();
		assertNull(tap(list, list.getCount() - 1));
	}
}
