// Stand-in for Kakao AdFit's raw network response: the body bytes and the headers.
package com.kakao.adfit.common.c;

import java.util.Map;

public class j {
    public final byte[] b;
    public final Map<String, String> c;

    public j(byte[] data, Map<String, String> headers) {
        this.b = data;
        this.c = headers;
    }
}
