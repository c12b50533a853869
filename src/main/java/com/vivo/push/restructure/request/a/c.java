/*
 * Holds the package name, a caller-given version code, the constant 341 and flags. It writes them
 * to a data stream in the field order b, c, d, e, and the protected constructor reads them back in
 * that same order. The static field a supplies a d_2, which builds instances from a stream.
 */
package com.vivo.push.restructure.request.a;

import org.json.JSONException;

public final class c implements com.vivo.push.restructure.request.a.a.b_2 {

    public static final com.vivo.push.restructure.request.a.a.b_2.a_2<c> a
            = new d_2();
    private String b;
    private int c;
    private long d;
    private int e;

    public c(int versionCode, int flags) {
        this.b = com.vivo.push.restructure.a_2.a().b().getPackageName();
        this.c = versionCode;
        this.d = 341L;
        this.e = flags;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.a_2 dataStream) {
        dataStream.a(this.b);
        dataStream.a(this.c);
        dataStream.a(this.d);
        dataStream.a(this.e);
    }

    protected c(com.vivo.push.restructure.request.a.a.a_2 dataStream) {
        // A JSONException is only printed, so every field from the failing read onward keeps its
        // default of null or zero.
        try {
            this.b = dataStream.c();
            this.c = dataStream.a();
            this.d = dataStream.b();
            this.e = dataStream.a();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
