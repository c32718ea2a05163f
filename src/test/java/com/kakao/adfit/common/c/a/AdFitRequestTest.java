/*
 * Robolectric tests for the ad library's request classes, fed byte arrays and header maps instead
 * of network responses. The image tests expect a PNG to be resized into 100x100 bounds according
 * to the ImageView scale type. They also expect bytes that are not an image to give no bitmap and
 * an error that keeps the same response object. The body tests expect a JSON string to become its
 * UTF-8 bytes, or null, and text bytes to be read with the charset named in Content-Type.
 */
package com.kakao.adfit.common.c.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.widget.ImageView.ScaleType;

import com.kakao.adfit.common.c.j;
import com.kakao.adfit.common.c.o;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Native graphics decode real image bytes; the default legacy mode makes a bitmap of any bytes.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AdFitRequestTest {
    /**
     * One empty, immutable map shared by every response in these tests that carries no headers.
     */
    private static final Map<String, String> NO_HEADERS = Collections.emptyMap();

    /**
     * Every image check uses the same URL, 100x100 bounds and ARGB_8888, and varies only the scale
     * type; returning the result field alone means a failed decode shows up as null.
     */
    private static Bitmap decode(byte[] png, ScaleType scaleType) {
        k request = new k("http://ad.example/img.png", null, 100, 100, scaleType, Bitmap.Config.ARGB_8888, null);
        return request.a(new j(png, NO_HEADERS)).result;
    }

    @Test
    public void imageFitsBoundsByScaleType() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 400x200 bitmap saved as PNG, which ignores the quality value. The 2:1 ratio
        // makes each scale type give a different size.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] png = out.toByteArray();

        // Center-inside must fit within both bounds: the scale 100/400 turns 400x200 into 100x50.
        Bitmap inside = decode(png, ScaleType.CENTER_INSIDE);
        assertEquals(100, inside.getWidth());
        assertEquals(50, inside.getHeight());
        // Center-crop must cover both bounds: the scale 100/200 turns 400x200 into 200x100, and
        // the test expects that size without cropping.
        Bitmap crop = decode(png, ScaleType.CENTER_CROP);
        assertEquals(200, crop.getWidth());
        assertEquals(100, crop.getHeight());
        // Fit-xy ignores the ratio, so the expected size is exactly 100x100.
        Bitmap fit = decode(png, ScaleType.FIT_XY);
        assertEquals(100, fit.getWidth());
        assertEquals(100, fit.getHeight());
    }

    @Test
    public void bytesThatAreNoImageGiveAnError() {
        // Plain ASCII text, which no image decoder accepts.
        j response = new j("not an image".getBytes(StandardCharsets.US_ASCII), NO_HEADERS);
        o<Bitmap> result = new k("http://ad.example/img.png", null, 100, 100, ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null).a(response);
        assertNull(result.result);
        // assertSame, not assertEquals: the error must hold the very response object passed in.
        assertSame(response, result.error.response);
    }

    private static n<String> jsonRequest(String body) {
        // The parse override returns null because these tests never parse a response; only the
        // request body is checked.
        return new n<String>("http://ad.example/api", body, null, null) {
            @Override
            protected o<String> a(j response) {
                return null;
            }
        };
    }

    @Test
    public void jsonBodyIsUtf8OrNull() {
        // Hangul characters have no one-byte encoding, so matching the UTF-8 bytes shows that
        // UTF-8 was used.
        String json = "{\"name\":\"갤럭시\"}";
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), jsonRequest(json).q());
        assertNull(jsonRequest(null).q());
    }

    @Test
    public void stringBodyUsesCharsetOfHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/html; charset=EUC-KR");
        // These EUC-KR bytes read back as the same Hangul only if the charset from the header is
        // used.
        byte[] euckr = "갤럭시".getBytes(Charset.forName("EUC-KR"));
        assertEquals("갤럭시", new s("http://ad.example/t", null, null).a(new j(euckr, headers)).result);
        // No Content-Type: ISO-8859-1.
        assertEquals("é", new s("http://ad.example/t", null, null).a(new j(new byte[] {(byte) 0xE9}, NO_HEADERS)).result);
    }
}
