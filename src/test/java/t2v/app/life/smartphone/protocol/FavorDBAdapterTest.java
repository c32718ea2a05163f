/*
 * Tests FavorDBAdapter's two kinds of rows in favor.db: the hidden id and the user's ad point row.
 * Each test opens an adapter on the application context, works on it and closes it. The hidden id
 * test reopens the database to check the id is kept across adapters.
 */
package t2v.app.life.smartphone.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** favor.db's hidden id and ad point rows. */
@RunWith(RobolectricTestRunner.class)
public class FavorDBAdapterTest {

	private static FavorDBAdapter open() {
		// Uses the application context, so a second adapter opened later reaches the same database
		// file.
		FavorDBAdapter favor = new FavorDBAdapter(RuntimeEnvironment.getApplication());
		favor.open();
		return favor;
	}

	@Test
	public void hiddenIdIsMadeOnceAndKept() {
		FavorDBAdapter favor = open();
		// A fresh database has no hidden id until checkHiddenId makes one.
		assertFalse(favor.getExistHiddenId());
		favor.checkHiddenId();
		String id = favor.getHiddenId();
		favor.close();

		favor = open();
		// Calling checkHiddenId again on a reopened database keeps the stored id instead of making
		// a new one.
		favor.checkHiddenId();
		assertEquals(id, favor.getHiddenId());
		favor.close();
	}

	@Test
	public void adPointRowFollowsTheUser() {
		FavorDBAdapter favor = open();
		// Before insertUser there is no point row, so the info read back is null.
		assertNull(favor.getUserPointInfo());
		assertFalse(favor.isExistUser());

		favor.insertUser("42");
		assertTrue(favor.isExistUser());
		// A new user row starts with a valid date of 0.
		assertEquals(0L, favor.getUserPointInfo().getValidDate());

		favor.setFreeDate(10, 1700000000000L);
		// The valid date read back is the epoch-milliseconds time passed as the second argument.
		assertEquals(1700000000000L, favor.getUserPointInfo().getValidDate());
		favor.close();
	}
}
