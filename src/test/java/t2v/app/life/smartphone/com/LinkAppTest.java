/*
 * Tests LinkApp's static helpers: label parsing, the hashed string from setEncrypt, closing of
 * asset streams in getAssetImage, and parsing of the ad image list. The stream test swaps in a
 * BitmapFactory shadow that keeps the stream it was given, so the test can read from it after
 * getAssetImage returns. The other tests call the helpers with fixed input and compare the
 * results.
 */
package t2v.app.life.smartphone.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class LinkAppTest {

    /** BitmapFactory that keeps the stream it was given. */
    @Implements(BitmapFactory.class)
    public static class ShadowKeepStream {
        /**
         * The last stream handed to decodeStream, kept so the test can check it was closed.
         */
        static InputStream given;

        @Implementation
        protected static Bitmap decodeStream(InputStream is) {
            // Stores the stream and returns null without decoding, so no image is needed in the
            // asset.
            given = is;
            return null;
        }
    }

    @Test
    public void parseLabelSplitsLabelAndName() {
        // The text inside the label brackets is the label and the rest after them is the name;
        // with nothing after the bracket the name is empty.
        assertArrayEquals(new String[]{"New", "Galaxy"}, LinkApp.parseLabel("[LABEL:New]Galaxy"));
        assertArrayEquals(new String[]{"New", ""}, LinkApp.parseLabel("[LABEL:New]"));
        // A lone closing bracket gives an empty label and an empty name rather than null.
        assertArrayEquals(new String[]{"", ""}, LinkApp.parseLabel("]"));
        assertNull(LinkApp.parseLabel(null));
        // Null and blank input both give null instead of an array.
        assertNull(LinkApp.parseLabel("  "));
    }

    @Test
    public void setEncryptHashesMessageAndKey() throws Exception {
        // The expected value is the SHA-512 of message and key joined, as 128 hex digits after a
        // fixed prefix.
        byte[] digest = MessageDigest.getInstance("SHA-512").digest("abckey".getBytes());
        // The format pads to 128 digits because BigInteger drops leading zeros, which would
        // shorten a digest that starts with a zero nibble.
        assertEquals(".0x." + String.format("%0128x", new BigInteger(1, digest)), LinkApp.setEncrypt("abc", "key"));
        byte[] zeroLed = MessageDigest.getInstance("SHA-512").digest("msg228key".getBytes());
        assertEquals(".0x." + String.format("%0128x", new BigInteger(1, zeroLed)), LinkApp.setEncrypt("msg228", "key"));
        // An empty message gives an empty string instead of a hash.
        assertEquals("", LinkApp.setEncrypt("", "key"));
        assertEquals("", LinkApp.setEncrypt("a", "b"));
    }

    @Test(expected = NullPointerException.class)
    public void setEncryptRefusesNullMessage() {
        LinkApp.setEncrypt(null, "key");
    }

    @Test
    @Config(shadows = ShadowKeepStream.class)
    public void getAssetImageClosesTheAsset() throws Exception {
        // The activity is created but not set up; getAssetImage needs only its assets and a view
        // to fill.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The database name is used as the asset to open, a file the app ships.
        LinkApp.getAssetImage(activity, LinkApp.LINK_DB_NAME, new ImageView(activity));
        try {
            // A read after getAssetImage returns must throw; a byte back would mean the stream was
            // left open.
            ShadowKeepStream.given.read();
            fail("asset stream left open");
        } catch (IllegalStateException closed) {
            // the platform's asset stream refuses reads once closed
        }
    }

    @Test
    public void parseAdImageReadsListOrGivesNull() {
        String item = "{\"AD_ID\":1,\"AD_TITLE\":\"t\",\"IMG_NAME\":\"a.png\",\"IMG_URL\":\"http://x/a.png\",\"TO_URL\":\"http://x\"}";
        // Each item carries all five fields, so two items give a list of two.
        assertEquals(2, LinkApp.parseAdImage("{\"adimg\":[" + item + "," + item + "]}").size());
        // An empty array gives an empty list, not null.
        assertEquals(0, LinkApp.parseAdImage("{\"adimg\":[]}").size());
        // One item missing fields makes the whole result null, even though the first item is
        // complete.
        assertNull(LinkApp.parseAdImage("{\"adimg\":[" + item + ",{\"AD_ID\":2}]}"));
        assertNull(LinkApp.parseAdImage("not json"));
    }
}
