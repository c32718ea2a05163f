/*
 * Robolectric tests for the guide screen and the exit screen. Each guide row tap must start a VIEW
 * intent aimed at the YouTube app with an embed URL for that row's video. With no active network,
 * a tap must start nothing and show the connection error toast. On the end screen, exit must
 * finish with RESULT_OK and stay with RESULT_CANCELED.
 */
package t2v.app.life.smartphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppGuideAndEndTest {

    @Test
    public void eachGuideRowOpensItsYoutubeVideo() {
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class).setup().get();
        // The two arrays pair by index: the n-th row must open the n-th video id.
        int[] rows = {R.id.video_compaer, R.id.video_news, R.id.video_ranking};
        String[] videos = {"qDbpSD8hcsU", "Y8yDzmhihHc", "iwNdLpXelM4"};
        for (int n = 0; n < rows.length; n++) {
            guide.findViewById(rows[n]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent from its own click.
            Intent i = shadowOf(guide).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("com.google.android.youtube", i.getPackage());
            assertEquals("https://www.youtube.com/embed/" + videos[n], i.getDataString());
        }
    }

    @Test
    public void guideOfflineToastsConnectionError() {
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) guide.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityManager reports when the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        guide.findViewById(R.id.video_news).performClick();
        // Null here means the offline tap started no screen.
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertEquals(guide.getString(R.string.err_conn_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitGivesOkAndStayGivesCanceled() {
        AppEndActivity end = Robolectric.buildActivity(AppEndActivity.class).setup().get();
        end.findViewById(R.id.btn_exit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(end).getResultCode());
        assertTrue(end.isFinishing());

        // A new end screen is needed because the first one has already finished with its result
        // set.
        end = Robolectric.buildActivity(AppEndActivity.class).setup().get();
        end.findViewById(R.id.btn_no).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(end).getResultCode());
        assertTrue(end.isFinishing());
    }
}
