// Stand-in for Kakao AdFit's request error: carries a cause or the response that failed.
package com.kakao.adfit.common.c;

public class l extends Exception {
    public final j response;

    public l(j response) {
        this.response = response;
    }

    public l(Throwable cause) {
        super(cause);
        this.response = null;
    }
}
