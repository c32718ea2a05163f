/*
 * Runs the app's real start path under Robolectric: the launcher is built, must start
 * PhoneInfoActivity and finish, and its started intent then builds the main screen. The first test
 * checks that no database file exists before start and a non-empty one after, then reads the
 * new-device strip and both top-10 blocks by resource name. The second adds a scrap after one
 * start and checks that it is still there after a second start.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.ScrapItem;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;

/**
 * The start: the launcher installs smartphone.db and opens the main screen, which it
 * prints (README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * The main screen is built from the intent the launcher actually sent, so any extras on it
	 * reach PhoneInfoActivity as in the app.
	 */
	private PhoneInfoActivity start() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(PhoneInfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		return Robolectric.buildActivity(PhoneInfoActivity.class, next).setup().get();
	}

	private static String text(View root, String idName) {
		// Ids are looked up by name because row ids are numbered strings; an unknown name gives 0,
		// findViewById then returns null, and the cast text read fails.
		int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void startInstallsTheDatabaseAndShowsTheMainScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test an empty app data folder, so the file must be absent before
		// the launcher runs.
		assertFalse(app.getDatabasePath(LinkApp.LINK_DB_NAME).exists());

		PhoneInfoActivity main = start();
		// A non-zero length shows that the prepared file was copied in, not just an empty database
		// created.
		assertTrue(app.getDatabasePath(LinkApp.LINK_DB_NAME).length() > 0);

		View screen = main.getWindow().getDecorView();
		System.out.println("New devices:");
		for (int i = 0; i < 10; i++) {
			// Strip ids join the entry index and a column digit: for i = 3, new_phone_txt_31 is
			// the name and new_phone_txt_32 the text printed after it.
			String name = text(screen, "new_phone_txt_" + i + "1");
			assertFalse(name.isEmpty());
			System.out.println("  " + name + " / " + text(screen, "new_phone_txt_" + i + "2"));
		}
		// Both blocks reuse the same inner ids, so every lookup searches only within one block's
		// view.
		for (int block : new int[] {R.id.layout_phone, R.id.layout_tablet}) {
			View list = main.findViewById(block);
			System.out.println(text(list, "rank_header") + ":");
			for (int n = 1; n <= 10; n++) {
				String name = text(list, "phone_name_" + n);
				assertFalse(name.isEmpty());
				System.out.println("  " + text(list, "num_" + n) + ". " + name + " (" + text(list, "company_" + n) + ")");
			}
		}
	}

	@Test
	public void laterStartKeepsTheScraps() {
		start();
		FavorDBAdapter favor = new FavorDBAdapter(RuntimeEnvironment.getApplication());
		favor.open();
		favor.insertFavorite(new ScrapItem(1, "scrap", 111, 0L));
		favor.close();

		// The scrap must survive the launcher running a second time over existing data.
		start();
		favor.open();
		assertTrue(favor.getExistScrap(1));
		favor.close();
	}
}
