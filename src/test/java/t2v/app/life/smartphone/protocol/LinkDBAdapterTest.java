/*
 * Checks LinkDBAdapter's ranking and search results against the database it opens. Each test sets
 * up IntroActivity first, then opens a fresh adapter on the application context and closes it
 * afterwards. Ordered results are compared as one space-separated string of link ids.
 */
package t2v.app.life.smartphone.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import t2v.app.life.smartphone.IntroActivity;
import t2v.app.life.smartphone.com.LinkGroupInfo;
import t2v.app.life.smartphone.com.LinkInfo;

/** Ranking and search rules of LinkDBAdapter on the shipped smartphone.db. */
@RunWith(RobolectricTestRunner.class)
public class LinkDBAdapterTest {

	LinkDBAdapter db;

	@Before
	public void setUp() {
		// The activity is fully set up before the adapter is created, so its startup work has run
		// before open().
		Robolectric.buildActivity(IntroActivity.class).setup();
		db = new LinkDBAdapter(RuntimeEnvironment.getApplication());
		db.open();
	}

	@After
	public void tearDown() {
		db.close();
	}

	/**
	 * Joins link ids with single spaces and trims the trailing one. For example, links 8 and 9
	 * give "8 9", and an empty list gives "".
	 */
	private static String ids(ArrayList<LinkInfo> links) {
		StringBuilder sb = new StringBuilder();
		for (LinkInfo li : links) sb.append(li.getLinkId()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void totalRankKeepsTheKindAndOrdersByScore() {
		// The whole sequence is compared, so any change in the order or membership of a kind's
		// rows fails.
		assertEquals("1 5 12 8 3 2 6 9 13 4 14 11 7 10", ids(db.getTotalRank("9")));
		assertEquals("1 3 2 13 4 11 10", ids(db.getTotalRank("")));
		assertEquals("19 15 16 20 24 17 23 22 21 18", ids(db.getTotalRank("3")));
	}

	@Test
	public void infoGroupRowsComeInRankOrderWithTiesTogether() {
		// The two empty arguments return all 14 rows for info16, and the row with link id 12 comes
		// first.
		ArrayList<LinkGroupInfo> g = db.getInfoGroup("info16", "", "");
		assertEquals(14, g.size());
		assertEquals(12, g.get(0).getLinkId());
		assertEquals(g.get(1).getRank(), g.get(2).getRank());	// Galaxy S24 and S24 Ultra share a rank
		assertEquals(2, g.get(1).getLinkId());
		assertEquals(3, db.getInfoGroup("info5", "5", "5").size());
	}

	@Test
	public void nameSearchIgnoresSpacesAndFindsRankNames() {
		assertEquals("8 9", ids(db.getSearchPhoneInfo("pixel 8")));
		assertEquals("12 1 8 3 15 16", ids(db.getSearchPhoneInfo("12GB")));
		// A query with no match returns null, not an empty list.
		assertNull(db.getSearchPhoneInfo("zzz"));
	}
}
