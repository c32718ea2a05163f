// Stand-in for Kakao AdFit's network log: formats a message and writes it to the Android log.
package com.kakao.adfit.common.c;

import android.util.Log;

import java.util.Locale;

public class u {
    private static final String TAG = "AdFit";

    // Logs an error.
    public static void c(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }

    // Logs a failure that should never happen.
    public static void d(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
