/*
 * Wraps one string value. It serializes itself by writing that string into a new stream and
 * returning the stream's text form. The stream constructor reads the string back, and the static
 * factory a calls that constructor.
 */
package com.vivo.push.d;

import org.json.JSONException;

public final class b_2 implements com.vivo.push.restructure.request.a.a.c {
    public static com.vivo.push.restructure.request.a.a.c.a_2<b_2> a = new c();
    private String b;

    @Override
    public final String a() {
        com.vivo.push.restructure.request.a.a.a_2 stream = new com.vivo.push.restructure.request.a.a.a_2();
        stream.a(this.b);
        return stream.d();
    }

    public b_2(String value) {
        this.b = value;
    }

    public final String b() {
        return this.b;
    }

    protected b_2(com.vivo.push.restructure.request.a.a.a_2 stream) throws JSONException {
        this.b = stream.c();
    }
}
