/*
 * Base for requests that send a string body as UTF-8 JSON and deliver a parsed result of type T to
 * a listener. Subclasses supply only the parsing in a(j). The content type is "application/json;
 * charset=utf-8", and the body is the stored string's bytes in that charset. p() and q() return
 * the same values as b() and s().
 */
package com.kakao.adfit.common.c.a;

import com.kakao.adfit.common.c.u;

import java.io.UnsupportedEncodingException;

public abstract class n<T> extends com.kakao.adfit.common.c.m<T> {
    protected static final String a = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", a);
    private final com.kakao.adfit.common.c.o.b<T> mListener;
    private final String mRequestBody;

    @Override // com.kakao.adfit.common.c.m
    protected abstract com.kakao.adfit.common.c.o<T> a(com.kakao.adfit.common.c.j response);

    public n(String url, String requestBody, com.kakao.adfit.common.c.o.b<T> listener, com.kakao.adfit.common.c.o.a errorListener) {
        // With no method given, -1 is passed through to the superclass.
        this(-1, url, requestBody, listener, errorListener);
    }

    public n(int method, String url, String requestBody, com.kakao.adfit.common.c.o.b<T> listener, com.kakao.adfit.common.c.o.a errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.mRequestBody = requestBody;
    }

    @Override // com.kakao.adfit.common.c.m
    protected void a(T t) {
        this.mListener.onResponse(t);
    }

    @Override // com.kakao.adfit.common.c.m
    public String p() {
        // Delegating keeps p()/b() and q()/s() identical, so overriding b() or s() changes both.
        return b();
    }

    @Override // com.kakao.adfit.common.c.m
    public byte[] q() {
        return s();
    }

    @Override // com.kakao.adfit.common.c.m
    public String b() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override // com.kakao.adfit.common.c.m
    public byte[] s() {
        // A null request body yields a null body. Every Java platform must support UTF-8, so the
        // catch branch is not expected to run; if it did, it would log and return null.
        byte[] body = null;
        try {
            if (this.mRequestBody != null) {
                body = this.mRequestBody.getBytes(a);
            }
            return body;
        } catch (UnsupportedEncodingException unused) {
            u.d("Unsupported Encoding while trying to get the bytes of %s using %s", this.mRequestBody, a);
            return null;
        }
    }
}
