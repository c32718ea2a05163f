// Stand-in for Kakao AdFit's network response: a parsed result with its cache entry, or an error.
package com.kakao.adfit.common.c;

import com.kakao.adfit.common.c.a.g;

public class o<T> {
    public final T result;
    public final g.Entry cacheEntry;
    public final l error;

    private o(T result, g.Entry cacheEntry, l error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    // A successful response.
    public static <T> o<T> a(T result, g.Entry cacheEntry) {
        return new o<T>(result, cacheEntry, null);
    }

    // A failed response.
    public static <T> o<T> a(l error) {
        return new o<T>(null, null, error);
    }

    // Listener for errors.
    public interface a {
        void onErrorResponse(l error);
    }

    // Listener for results.
    public interface b<T> {
        void onResponse(T response);
    }
}
