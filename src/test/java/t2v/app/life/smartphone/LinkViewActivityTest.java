/*
 * Robolectric tests that reach the link view the way a user does: tap a device on the main screen,
 * build the detail screen from the intent that tap started, press its home button and build
 * LinkViewActivity from the resulting intent. For the first phone they check the loaded URL, the
 * share intent and share form, and that home reopens the phone detail with its category id. For
 * the strip's earphone they check that back reopens the earphone detail with link id 26.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Link view: opened by a detail screen's home button, shares the page, goes back to the detail. */
@RunWith(RobolectricTestRunner.class)
public class LinkViewActivityTest {

    /**
     * Built fresh in setUp and shared by the helpers: ids resolve against its resources and the
     * first started intent is read from it.
     */
    PhoneInfoActivity main;

    @Before
    public void setUp() {
        // The launcher runs first so the database exists before the main screen reads it.
        Robolectric.buildActivity(IntroActivity.class).setup();
        main = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
    }

    private View mainView(View root, String idName) {
        // The search starts at the given root, because the phone and tablet blocks reuse the same
        // row names.
        return root.findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName()));
    }

    /** Taps a device on the main screen, then its detail's home button; opens the link view it starts. */
    private LinkViewActivity openHome(View device, Class<? extends Activity> detailClass) {
        device.performClick();
        Activity detail = Robolectric.buildActivity(detailClass, shadowOf(main).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.layout_btn_phone_home).performClick();
        // The detail screen must close itself when it opens the link view.
        assertTrue(detail.isFinishing());
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(LinkViewActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(LinkViewActivity.class, i).setup().get();
    }

    @Test
    public void showsItemUrlSharesItAndGoesBackToPhoneDetail() {
        LinkViewActivity view = openHome(mainView(main.findViewById(R.id.layout_phone), "layout_rank_1"), PhoneDetailActivity.class);
        WebView web = (WebView) view.findViewById(R.id.myWebview);
        // getLastLoadedUrl gives the URL passed to loadUrl, which is the paramToUrl the detail
        // screen sent.
        assertEquals("https://www.samsung.com/", shadowOf(web).getLastLoadedUrl());

        view.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(view).getNextStartedActivity();
        assertEquals("S", share.getStringExtra("paramWriteType"));
        // The share form is built from the real share intent, so its URL field shows the paramUrl
        // the link view sent.
        ShareActivity form = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals("https://www.samsung.com/", ((TextView) form.findViewById(R.id.board_url)).getText().toString());

        view.findViewById(R.id.btn_home).performClick();
        assertTrue(view.isFinishing());
        Intent back = shadowOf(view).getNextStartedActivity();
        assertEquals(PhoneDetailActivity.class.getName(), back.getComponent().getClassName());
        // 111 is the category id the detail screen passed in, carried through the link view and
        // back unchanged.
        assertEquals(111, back.getIntExtra("paramCatID", 0));
        PhoneDetailActivity detail = Robolectric.buildActivity(PhoneDetailActivity.class, back).setup().get();
        assertEquals("Galaxy S24 Ultra", ((TextView) detail.findViewById(R.id.phone_title)).getText().toString());
    }

    @Test
    public void backFromEarphoneLinkReopensEarphoneDetail() {
        // The strip's earphone image has no layout id, so it is reached as the first child of its
        // name's parent.
        LinkViewActivity view = openHome(((ViewGroup) mainView(main.getWindow().getDecorView(), "new_phone_txt_01").getParent()).getChildAt(0),
                EarPhoneDetailActivity.class);
        // onBackPressed is called directly; it takes the same path as the home button.
        view.onBackPressed();
        Intent back = shadowOf(view).getNextStartedActivity();
        assertEquals(EarPhoneDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(26, back.getIntExtra("paramLinkID", 0));
    }
}
