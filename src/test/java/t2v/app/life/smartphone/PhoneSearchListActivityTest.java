/*
 * Tests the name search from the main screen's search box through the result list, where a second
 * search replaces the rows in place. setUp types a term on the main screen, checks which screen
 * its intent names, and builds the list screen from that intent. Each test then drives the list's
 * own search box and reads the shown rows through names(). Row taps are checked by looking at the
 * next intent the list screen starts.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowToast;

/** Name search: from the main screen's search box, then again in place. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSearchListActivityTest {

    /**
     * The result screen built in setUp from the intent the main screen sent; every test reads and
     * drives only this instance.
     */
    PhoneSearchListActivity search;

    @Before
    public void setUp() {
        // Builds and sets up the intro screen before any other screen, the same first step the
        // other screen tests here take.
        Robolectric.buildActivity(IntroActivity.class).setup();
        PhoneInfoActivity main = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        // The search starts from the keyboard's search action on the main screen's box, not from a
        // button.
        imeSearch((EditText) main.findViewById(R.id.search_name), "Pixel");
        Intent i = shadowOf(main).getNextStartedActivity();
        // Fails early if the main screen's search opened anything other than the result list.
        assertEquals(PhoneSearchListActivity.class.getName(), i.getComponent().getClassName());
        search = Robolectric.buildActivity(PhoneSearchListActivity.class, i).setup().get();
    }

    /**
     * Puts the text in the box and fires the editor's search action, the way a software keyboard's
     * search key would.
     */
    private void imeSearch(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The names of the result rows, read off the rows the list shows. */
    private List<String> names() {
        // The list carries an ad header and a footer, so its adapter is a HeaderViewListAdapter
        // wrapping the rows.
        ListView list = (ListView) search.findViewById(R.id.link_list);
        // Unwrapping the adapter leaves the header and footer out, so the returned names hold
        // result rows only.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        // Each row is made fresh with a null recycled view and its first spec text is read as the
        // row's name.
        for (int n = 0; n < rows.getCount(); n++)
            names.add(((TextView) rows.getView(n, null, list).findViewById(R.id.phone_spec_1)).getText().toString());
        return names;
    }

    @Test
    public void listsMatchesAndSearchesAgainInPlace() {
        // The first search gives two rows, the larger model before the smaller one; a second term
        // typed on this screen then replaces them with its single match.
        assertEquals(Arrays.asList("Pixel 8 Pro", "Pixel 8"), names());
        imeSearch((EditText) search.findViewById(R.id.search_name), "Fold");
        assertEquals(Arrays.asList("Galaxy Z Fold5"), names());
    }

    @Test
    public void blankInputAndNoMatchToast() {
        EditText box = (EditText) search.findViewById(R.id.search_name);
        // Whitespace alone counts as blank: the required-name toast shows and the two earlier rows
        // stay listed.
        imeSearch(box, "  ");
        assertEquals(search.getString(R.string.msg_mandatory_search_name), ShadowToast.getTextOfLatestToast());
        assertEquals(2, names().size());
        // A term with no match shows the not-found toast and empties the list rather than keeping
        // the old rows.
        imeSearch(box, "zzz");
        assertEquals(search.getString(R.string.msg_search_notfound), ShadowToast.getTextOfLatestToast());
        assertEquals(0, names().size());
    }

    @Test
    public void tapOpensEarphoneOrPhoneDetail() {
        imeSearch((EditText) search.findViewById(R.id.search_name), "Galaxy");
        ListView list = (ListView) search.findViewById(R.id.link_list);
        // Position 0 is the ad header; then Galaxy Buds3 Pro (kind 5) and Galaxy S24 Ultra.
        list.performItemClick(null, 1, 0);
        // Position 1 is an earphone row, so it opens the earphone detail with link id 26.
        Intent i = shadowOf(search).getNextStartedActivity();
        assertEquals(EarPhoneDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(26, i.getIntExtra("paramLinkID", 0));
        list.performItemClick(null, 2, 0);
        i = shadowOf(search).getNextStartedActivity();
        // A phone row opens the phone detail and sends a category id along with the link id.
        assertEquals(PhoneDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("paramLinkID", 0));
        assertEquals(111, i.getIntExtra("paramCatID", 0));
    }

    @Test
    public void footerTapAndHeaderTapWithNoMatchOpenNothing() {
        ListView list = (ListView) search.findViewById(R.id.link_list);
        // Clears any started intent left from setup so the null checks below see only what these
        // taps start.
        shadowOf(search).clearNextStartedActivities();
        // Position 0 is the ad header and positions 1 and 2 the two rows, so position 3 is the
        // footer; a real touch is used so the list's own click path runs.
        SearchCondTest.tap(list, 3);	// the footer below Pixel 8 Pro and Pixel 8
        assertNull(shadowOf(search).getNextStartedActivity());
        imeSearch((EditText) search.findViewById(R.id.search_name), "zzz");
        // With no matches the header is the only row left, and tapping it must start nothing.
        list.performItemClick(null, 0, 0);	// the ad header
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
