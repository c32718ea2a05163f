// Stand-in for Kakao AdFit's header parser: the charset of a response and its cache entry.
package com.kakao.adfit.common.c.a;

import com.kakao.adfit.common.c.j;

import java.util.Map;

public class g {

    // Cache entry of a response: its body and headers.
    public static class Entry {
        public final byte[] data;
        public final Map<String, String> headers;

        Entry(byte[] data, Map<String, String> headers) {
            this.data = data;
            this.headers = headers;
        }
    }

    // Makes the cache entry from a response.
    public static Entry a(j response) {
        return new Entry(response.b, response.c);
    }

    // Charset named in the Content-Type header, ISO-8859-1 when none.
    public static String a(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }
}
