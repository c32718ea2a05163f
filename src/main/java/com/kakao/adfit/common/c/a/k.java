/*
 * Decodes a downloaded response body into a Bitmap, optionally shrinking it to fit a maximum width
 * and height under a given ImageView scale type, and hands the result to a listener. The
 * constructor sets a retry object built from a 1000 ms timeout, 2 retries and a 2.0 multiplier,
 * and u() reports LOW. Parsing runs in a() under one static lock, so at most one decode from any
 * instance runs at a time. An OutOfMemoryError is turned into an error result. When bounds are
 * given, decoding is two-pass: bounds first, then a power-of-two sampled decode, then an exact
 * scale if still too large.
 */
package com.kakao.adfit.common.c.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.kakao.adfit.common.c.u;

public class k extends com.kakao.adfit.common.c.m<Bitmap> {
    private static final float BACKOFF_MULTIPLIER = 2.0f;
    private static final int DEFAULT_TIMEOUT_MS = 1000;
    private static final int MAX_RETRIES = 2;
    /**
     * Static, so the lock is shared by every instance and serializes all image decodes.
     */
    private static final Object LOCK = new Object();
    private final com.kakao.adfit.common.c.o.b<Bitmap> mListener;
    private final Bitmap.Config mDecodeConfig;
    private final int mMaxWidth;
    private final int mMaxHeight;
    private ImageView.ScaleType mScaleType;

    public k(String url, com.kakao.adfit.common.c.o.b<Bitmap> listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, com.kakao.adfit.common.c.o.a errorListener) {
        super(0, url, errorListener);
        a(new com.kakao.adfit.common.c.e(DEFAULT_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        this.mListener = listener;
        this.mDecodeConfig = decodeConfig;
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        this.mScaleType = scaleType;
    }

    @Deprecated
    public k(String url, com.kakao.adfit.common.c.o.b<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, com.kakao.adfit.common.c.o.a errorListener) {
        // Same as the main constructor with the scale type fixed to CENTER_INSIDE.
        this(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, decodeConfig, errorListener);
    }

    @Override // com.kakao.adfit.common.c.m
    public com.kakao.adfit.common.c.m.b u() {
        return com.kakao.adfit.common.c.m.b.LOW;
    }

    // Computes the target size of one side so that the image fits the requested bounds for the scale type.
    private static int resolveDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        // If both maxima are 0 the actual size is kept. If only the other side is bounded, this
        // side follows the aspect ratio: actual 400x200 with maxPrimary 0 and maxSecondary 100
        // gives 400*(100/200)=200.
        if (maxPrimary != 0 || maxSecondary != 0) {
            if (scaleType == ImageView.ScaleType.FIT_XY) {
                return maxPrimary == 0 ? actualPrimary : maxPrimary;
            }
            int resized = maxPrimary;
            if (maxPrimary == 0) {
                return (int) (actualPrimary * ((double) maxSecondary / actualSecondary));
            }
            if (maxSecondary == 0) {
                return maxPrimary;
            }
            // Worked example with actual 400x200 and max 100x100: the width call has ratio 0.5.
            // The height call, with sides swapped, has ratio 2. Fitting gives 100x50. CENTER_CROP
            // enlarges the side whose scaled partner falls short, giving 200x100, which covers
            // both bounds.
            double ratio = (double) actualSecondary / actualPrimary;
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                double secondary = maxSecondary;
                double scaled = maxPrimary * ratio;
                if (scaled < secondary) {
                    resized = (int) (secondary / ratio);
                }
            } else {
                double secondary = maxSecondary;
                double scaled = maxPrimary * ratio;
                if (scaled > secondary) {
                    resized = (int) (secondary / ratio);
                }
            }
            return resized;
        }
        return actualPrimary;
    }

    @Override // com.kakao.adfit.common.c.m
    protected com.kakao.adfit.common.c.o<Bitmap> a(com.kakao.adfit.common.c.j response) {
        com.kakao.adfit.common.c.o<Bitmap> result;
        // Holding the shared lock limits peak memory to one decode in flight.
        synchronized (LOCK) {
            try {
                result = doParse(response);
            } catch (OutOfMemoryError e) {
                u.c("Caught OOM for %d byte image, url=%s", response.b.length, i());
                // The OutOfMemoryError is wrapped and returned as an error result, so it does not
                // propagate to the caller.
                return com.kakao.adfit.common.c.o.a(new com.kakao.adfit.common.c.l(e));
            }
        }
        return result;
    }

    private com.kakao.adfit.common.c.o<Bitmap> doParse(com.kakao.adfit.common.c.j response) {
        Bitmap bitmap;
        byte[] data = response.b;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (this.mMaxWidth == 0 && this.mMaxHeight == 0) {
            // Without bounds the full-size image is decoded, with only the requested pixel config
            // applied.
            options.inPreferredConfig = this.mDecodeConfig;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            // The first pass reads only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = resolveDimension(this.mMaxWidth, this.mMaxHeight, actualWidth, actualHeight, this.mScaleType);
            int desiredHeight = resolveDimension(this.mMaxHeight, this.mMaxWidth, actualHeight, actualWidth, this.mScaleType);
            // This must be reset, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            options.inSampleSize = a(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // A power-of-two sample can leave the image larger than the target, such as a sample
            // of 4 for a ratio of 5. It is then scaled exactly, and the intermediate bitmap is
            // recycled to free its memory at once.
            if (decodedBitmap != null && (decodedBitmap.getWidth() > desiredWidth || decodedBitmap.getHeight() > desiredHeight)) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, desiredWidth, desiredHeight, true);
                decodedBitmap.recycle();
                bitmap = scaledBitmap;
            } else {
                bitmap = decodedBitmap;
            }
        }
        // A null result means the bytes could not be decoded. That is reported as an error
        // wrapping the response.
        if (bitmap == null) {
            return com.kakao.adfit.common.c.o.a(new com.kakao.adfit.common.c.l(response));
        }
        return com.kakao.adfit.common.c.o.a(bitmap, g.a(response));
    }

    @Override // com.kakao.adfit.common.c.m
    protected void a(Bitmap bitmap) {
        this.mListener.onResponse(bitmap);
    }

    // Largest power of two that does not exceed the downscale ratio.
    static int a(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double width = desiredWidth;
        double height = desiredHeight;
        double min = Math.min(actualWidth / width, actualHeight / height);
        float sampleSize = 1.0f;
        while (true) {
            float next = sampleSize * 2.0f;
            if (next <= min) {
                sampleSize = next;
            } else {
                return (int) sampleSize;
            }
        }
    }
}
