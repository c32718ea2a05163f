/*
 * Robolectric tests for the phone and earphone detail screens. Before each test the launcher
 * installs the database; each screen is then built from an intent that carries only paramLinkID,
 * and its views are read by resource name. The tests cover filled and hidden spec rows, empty text
 * for an unknown link id, the scrap button adding and removing a scrap with its toast and icon,
 * and the refusal once 40 scraps exist.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import t2v.app.life.smartphone.com.ScrapItem;
import t2v.app.life.smartphone.protocol.FavorDBAdapter;

/** Phone and earphone detail screens, their spec rows and the scrap toggle. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Before
	public void install() {
		// Only the launcher runs, to install the database; the main screen it starts is never
		// built.
		Robolectric.buildActivity(IntroActivity.class).setup();
	}

	/**
	 * Only paramLinkID is set, so the screens see their own default for paramCatID.
	 */
	static <T extends Activity> T open(Class<T> screen, int linkId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("paramLinkID", linkId);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Names such as copy_info_4 are built as strings and resolved with getIdentifier; an unknown
	 * name gives id 0 and therefore no view.
	 */
	static View view(Activity a, String idName) {
		return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
	}

	static String text(Activity a, String idName) {
		return ((TextView) view(a, idName)).getText().toString();
	}

	/**
	 * Opens and closes its own adapter each time, so the check reads what the screen wrote without
	 * keeping a connection open between checks.
	 */
	private static boolean scrapped(int linkId) {
		FavorDBAdapter favor = new FavorDBAdapter(RuntimeEnvironment.getApplication());
		favor.open();
		boolean exists = favor.getExistScrap(linkId);
		favor.close();
		return exists;
	}

	@Test
	public void phoneAndEarphoneDetailFillRowsAndHideBlankOnes() {
		PhoneDetailActivity phone = open(PhoneDetailActivity.class, 1);
		assertEquals("Galaxy S24 Ultra", text(phone, "phone_title"));
		assertEquals("Android 14", text(phone, "copy_info_4"));
		assertEquals("Samsung Electronics", text(phone, "product_spec_name_2"));
		// A row with a value stays visible, while row 7, which the test name says is blank for
		// this device, must be gone rather than shown empty.
		assertEquals(View.VISIBLE, view(phone, "layout_detail_info_2").getVisibility());
		assertEquals(View.GONE, view(phone, "layout_detail_info_7").getVisibility());

		// Link id 26 is an earphone; its screen uses the same title and maker view ids as the
		// phone screen.
		EarPhoneDetailActivity ear = open(EarPhoneDetailActivity.class, 26);
		assertEquals("Galaxy Buds3 Pro", text(ear, "phone_title"));
		assertEquals("ANC, 6h battery", text(ear, "copy_info_20"));
		assertEquals("Samsung Electronics", text(ear, "product_spec_name_2"));
		assertEquals(View.GONE, view(ear, "layout_detail_info_7").getVisibility());
	}

	@Test
	public void noRecordForTheLinkIdOpensBlankScreens() {
		// Link id 0 has no record, so the title stays an empty string instead of the screen
		// failing.
		assertEquals("", text(open(PhoneDetailActivity.class, 0), "phone_title"));
		assertEquals("", text(open(EarPhoneDetailActivity.class, 0), "phone_title"));
	}

	@Test
	public void scrapToggleAddsAndRemoves() {
		PhoneDetailActivity phone = open(PhoneDetailActivity.class, 8);
		// Here the layout around the scrap icon is clicked; later the icon view itself is clicked,
		// so both must toggle the scrap.
		phone.findViewById(R.id.layout_btn_phone_scrap).performClick();
		assertEquals(phone.getString(R.string.msg_scrap_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(scrapped(8));

		// Opened again, the screen shows the scrapped icon and a tap removes the scrap.
		phone = open(PhoneDetailActivity.class, 8);
		ImageView icon = phone.findViewById(R.id.btn_phone_scrap);
		// getCreatedFromResId tells which drawable resource the icon was set from, here the
		// scrapped icon.
		assertEquals(R.drawable.mc064, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals(phone.getString(R.string.msg_scrap_delete), ShadowToast.getTextOfLatestToast());
		assertFalse(scrapped(8));

		// The earphone detail screen writes to the same scrap store, under its own link id 27.
		open(EarPhoneDetailActivity.class, 27).findViewById(R.id.btn_phone_scrap).performClick();
		assertTrue(scrapped(27));
	}

	@Test
	public void fortyScrapsRefuseTheNext() {
		FavorDBAdapter favor = new FavorDBAdapter(RuntimeEnvironment.getApplication());
		favor.open();
		// Ids 1001 to 1040 fill the limit of 40 without touching link id 1, which is tried next.
		for (int id = 1; id <= 40; id++)
			favor.insertFavorite(new ScrapItem(1000 + id, "scrap", 111, 0L));
		favor.close();

		PhoneDetailActivity phone = open(PhoneDetailActivity.class, 1);
		phone.findViewById(R.id.layout_btn_phone_scrap).performClick();
		// The limit message is formatted with the count 40, so the expected toast is built the
		// same way.
		assertEquals(phone.getString(R.string.msg_scrap_count_limit, 40), ShadowToast.getTextOfLatestToast());
		assertFalse(scrapped(1));
	}
}
