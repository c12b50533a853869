/*
 * Response holding an identifier string, a count and a list of d.b_2 items. It writes them to a
 * stream field by field and is rebuilt by the stream constructor, which the static factory a
 * calls. The write order in a(stream), which is b, then d, then c, must match the read order in
 * that constructor.
 */
package com.vivo.push.d.a;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class b_2 implements com.vivo.push.restructure.request.a.a.b_2 {
    public static final com.vivo.push.restructure.request.a.a.b_2.a_2<b_2> a = new c();
    private int d;
    private String b;
    /**
     * Starts out as an empty list so that the stream constructor can fill it in place.
     */
    private List<com.vivo.push.d.b_2> c = new ArrayList<>();

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.a_2 stream) {
        stream.a(this.b);
        stream.a(this.d);
        stream.a(this.c);
    }

    public b_2(String identifier, List<com.vivo.push.d.b_2> items, int count) {
        this.b = identifier;
        this.d = count;
        this.c = items;
    }

    public final List<String> a() {
        // Collects each item's value and skips null or empty ones, so items "x", "", "y" give
        // ["x", "y"].
        List<String> list = new ArrayList<>();
        for (com.vivo.push.d.b_2 item : this.c) {
            String value = item.b();
            if (!TextUtils.isEmpty(value)) {
                list.add(value);
            }
        }
        return list;
    }

    protected b_2(com.vivo.push.restructure.request.a.a.a_2 stream) throws JSONException {
        this.b = stream.c();
        this.d = stream.a();
        stream.a(com.vivo.push.d.b_2.a, this.c);
    }
}
