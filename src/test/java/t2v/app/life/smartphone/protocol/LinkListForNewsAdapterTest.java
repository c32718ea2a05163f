/*
 * Checks how LinkListForNewsAdapter.getView fills one news row. row() builds a new Activity and a
 * one-item list titled "News" with image path img/n1.jpg and the given date. It then asks the
 * adapter for row 0 with no recycled view, so the layout is inflated fresh. One test checks the
 * title and date text. The other swaps in a MediaStore shadow that cannot load the image and
 * checks the placeholder drawable and the image area's visibility.
 */
package t2v.app.life.smartphone.protocol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import t2v.app.life.smartphone.R;
import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.com.LinkInfo;

@RunWith(RobolectricTestRunner.class)
public class LinkListForNewsAdapterTest {

    /** MediaStore as the platform answers for an image file that is not there. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMissingFile {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            throw new FileNotFoundException(url.getPath());
        }
    }

    private View row(String newsType, String regDate) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LinkInfo> list = new ArrayList<>();
        list.add(new LinkInfo(1, "News", "img/n1.jpg", regDate, "", "", "", ""));
        return new LinkListForNewsAdapter(activity, R.layout.screen_news_list_item, list, newsType, null)
                .getView(0, null, new LinearLayout(activity));
    }

    /**
     * Assumes the view with this id is a TextView; any other type throws ClassCastException.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void formatsEightDigitDateOnly() {
        // An eight-digit date is shown with dots after the year and the month, so 20240131 becomes
        // 2024.01.31. Any other form, such as 2024-1-31, is shown unchanged.
        View row = row(LinkApp.LINK_NEWS_TYPE_T, "20240131");
        assertEquals("News", text(row, R.id.phone_news));
        assertEquals("2024.01.31", text(row, R.id.reg_date));
        assertEquals("2024-1-31", text(row(LinkApp.LINK_NEWS_TYPE_T, "2024-1-31"), R.id.reg_date));
    }

    @Test
    @Config(shadows = ShadowMissingFile.class)
    public void missingImageShowsNoImagePlaceholder() {
        View row = row(LinkApp.LINK_NEWS_TYPE_I, "");
        ImageView iv = (ImageView) row.findViewById(R.id.news_img);
        // getCreatedFromResId proves the drawable was loaded from the mc050 resource.
        assertEquals(R.drawable.mc050, shadowOf(iv.getDrawable()).getCreatedFromResId());
        // The image area stays visible even when the file is missing.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_news_img).getVisibility());
    }
}
