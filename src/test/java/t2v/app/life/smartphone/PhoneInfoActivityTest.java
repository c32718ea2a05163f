/*
 * Robolectric tests for the main screen over the installed database. setUp runs the launcher and
 * builds a fresh main screen; text finds a view by name under a root, and click returns the intent
 * a tap started. The tests cover the new-device strip and both top-10 lists, a tablet list
 * shortened by deleting rows, which detail screen and link id each kind of tap opens, the menu
 * buttons' targets and extras, and back finishing the screen.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import t2v.app.life.smartphone.com.LinkApp;

/** Main screen: new-device strip, phone and tablet top 10, taps, menu buttons and back. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

	/**
	 * Shared by the helpers: text resolves ids against its resources, and click reads the intents
	 * it started.
	 */
	PhoneInfoActivity main;

	@Before
	public void setUp() {
		// The launcher's setup installs the database; the main screen it starts is replaced by the
		// one built next.
		Robolectric.buildActivity(IntroActivity.class).setup();
		main = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
	}

	private TextView text(View root, String idName) {
		// Searching under a root matters because the phone and tablet blocks reuse names such as
		// phone_name_1.
		return (TextView) root.findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName()));
	}

	/** Clicks the view and returns the screen it started. */
	private Intent click(View v) {
		v.performClick();
		// Popping the next started intent keeps one tap's intent from being read by a later check.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void showsNewDevicesAndBothTopTen() {
		View screen = main.getWindow().getDecorView();
		// Strip ids read as entry index then column: new_phone_txt_01 is entry 0's first text,
		// new_phone_txt_12 entry 1's second, and new_phone_txt_91 entry 9's first.
		assertEquals("Galaxy Buds3 Pro", text(screen, "new_phone_txt_01").getText().toString());
		assertEquals("Xiaomi Corp.", text(screen, "new_phone_txt_12").getText().toString());
		assertEquals("Galaxy Tab S9 FE+", text(screen, "new_phone_txt_91").getText().toString());

		// The top-10 rows show the Korean name (link_name) in every locale.
		View phones = main.findViewById(R.id.layout_phone);
		assertEquals(main.getString(R.string.lbl_tit_rank_phone_topn), text(phones, "rank_header").getText().toString());
		assertEquals("갤럭시 S24 울트라", text(phones, "phone_name_1").getText().toString());
		assertEquals("Samsung", text(phones, "company_1").getText().toString());
		assertEquals("갤럭시 A54", text(phones, "phone_name_10").getText().toString());
		View tablets = main.findViewById(R.id.layout_tablet);
		assertEquals("아이패드 프로 12.9", text(tablets, "phone_name_1").getText().toString());
		assertEquals("갤럭시 탭 A9+", text(tablets, "phone_name_10").getText().toString());
	}

	@Test
	public void fewerThanTenTabletsLeaveTheOtherRowsBlank() {
		// The installed file is opened read-write directly, outside the app's adapters, to change
		// what a new main screen will read.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath(LinkApp.LINK_DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Deletes every row with link_info29 = '3' except link 15, leaving one device where the
		// tablet block had ten.
		db.execSQL("delete from tbl_link_info where link_info29 = '3' and link_id <> 15");
		db.close();
		// A new main screen is built because the one from setUp has already read the full list.
		View tablets = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get().findViewById(R.id.layout_tablet);
		// The one remaining tablet fills row 1, and row 2 is left with empty text.
		assertEquals("갤럭시 탭 S9 울트라", text(tablets, "phone_name_1").getText().toString());
		assertEquals("", text(tablets, "phone_name_2").getText().toString());
	}

	@Test
	public void tapsOpenTheDetailOfTheirKind() {
		View screen = main.getWindow().getDecorView();
		// The strip's images lose their layout ids; each sits first beside its name.
		View earphone = ((ViewGroup) text(screen, "new_phone_txt_01").getParent()).getChildAt(0);
		// The strip's first entry is an earphone, so its tap opens EarPhoneDetailActivity with
		// link id 26.
		Intent it = click(earphone);
		assertEquals(EarPhoneDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(26, it.getIntExtra("paramLinkID", 0));

		View phone = ((ViewGroup) text(screen, "new_phone_txt_11").getParent()).getChildAt(0);
		it = click(phone);
		assertEquals(PhoneDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(12, it.getIntExtra("paramLinkID", 0));

		View tablets = main.findViewById(R.id.layout_tablet);
		// Tablet row 2 is link 15 and opens PhoneDetailActivity; tablets use the phone detail
		// screen too.
		it = click(tablets.findViewById(main.getResources().getIdentifier("layout_rank_2", "id", main.getPackageName())));
		assertEquals(PhoneDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(15, it.getIntExtra("paramLinkID", 0));
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		assertEquals(ScrapListActivity.class.getName(), click(main.findViewById(R.id.btn_favo)).getComponent().getClassName());
		assertEquals(SearchCondActivity.class.getName(), click(main.findViewById(R.id.btn_search)).getComponent().getClassName());
		assertEquals(AppGuideActivity.class.getName(), click(main.findViewById(R.id.app_guide)).getComponent().getClassName());

		Intent rank = click(main.findViewById(R.id.btn_rank));
		assertEquals(PhonePriorListActivity.class.getName(), rank.getComponent().getClassName());
		// The ranking button passes info16 as the first criterion of the ranking screen.
		assertEquals("info16", rank.getStringExtra("paramInfoType"));

		Intent board = click(main.findViewById(R.id.btn_all_board));
		assertEquals(ShareLinkDeviceViewActivity.class.getName(), board.getComponent().getClassName());
		// The board button opens the shared board with board type FREE.
		assertEquals("FREE", board.getStringExtra("paramBoardType"));
	}

	@Test
	public void backFinishesWhenTheExitAdFails() {
		// With no exit ad shown in the test, back must still finish the screen.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
