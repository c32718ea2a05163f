// Stand-in for Kakao AdFit's retry policy: timeout, retry count and backoff multiplier.
package com.kakao.adfit.common.c;

public class e {
    private final int mTimeoutMs;
    private final int mMaxRetries;
    private final float mBackoffMultiplier;

    public e(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.mTimeoutMs = timeoutMs;
        this.mMaxRetries = maxRetries;
        this.mBackoffMultiplier = backoffMultiplier;
    }
}
