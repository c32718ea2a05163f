// Stand-in for Kakao AdFit's network request base class, which k, n and s extend.
package com.kakao.adfit.common.c;

/**
 * A request: method, URL, error listener, retry policy, cache flag and priority. Subclasses parse
 * the response and deliver the result.
 */
public abstract class m<T> {
    private final int mMethod;
    private final String mUrl;
    private final o.a mErrorListener;
    private e mRetryPolicy;
    private boolean mShouldCache = true;

    // Priority of a request.
    public enum b {
        LOW,
        NORMAL
    }

    public m(int method, String url, o.a errorListener) {
        this.mMethod = method;
        this.mUrl = url;
        this.mErrorListener = errorListener;
    }

    // Sets the retry policy.
    public void a(e retryPolicy) {
        this.mRetryPolicy = retryPolicy;
    }

    // Sets whether the response may be cached.
    public void a(boolean shouldCache) {
        this.mShouldCache = shouldCache;
    }

    // The URL.
    public String i() {
        return this.mUrl;
    }

    // The priority.
    public b u() {
        return b.NORMAL;
    }

    // Content type of a POST body.
    public String p() {
        return b();
    }

    // The POST body.
    public byte[] q() {
        return s();
    }

    // Content type of the body.
    public String b() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    // The body; none by default.
    public byte[] s() {
        return null;
    }

    // Parses the network response into a result or an error.
    protected abstract o<T> a(j response);

    // Delivers a parsed result to the listener.
    protected abstract void a(T response);
}
