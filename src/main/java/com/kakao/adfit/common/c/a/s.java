/*
 * Decodes a response body as a String, using the charset that g.a derives from response.c, and
 * passes it to the listener. The shorter constructor uses method 0.
 */
package com.kakao.adfit.common.c.a;

import java.io.UnsupportedEncodingException;

public class s extends com.kakao.adfit.common.c.m<String> {
    private final com.kakao.adfit.common.c.o.b<String> mListener;

    public s(int method, String url, com.kakao.adfit.common.c.o.b<String> listener, com.kakao.adfit.common.c.o.a errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        a(false);
    }

    public s(String url, com.kakao.adfit.common.c.o.b<String> listener, com.kakao.adfit.common.c.o.a errorListener) {
        this(0, url, listener, errorListener);
    }

    @Override // com.kakao.adfit.common.c.m
    protected void a(String response) {
        // A null listener is allowed, and the parsed string is then dropped.
        if (this.mListener != null) {
            this.mListener.onResponse(response);
        }
    }

    @Override // com.kakao.adfit.common.c.m
    protected com.kakao.adfit.common.c.o<String> a(com.kakao.adfit.common.c.j response) {
        String parsed;
        try {
            parsed = new String(response.b, g.a(response.c));
        } catch (UnsupportedEncodingException unused) {
            // If the charset name is unsupported, this falls back to the platform default charset.
            parsed = new String(response.b);
        }
        return com.kakao.adfit.common.c.o.a(parsed, g.a(response));
    }
}
