/*
 * Factory reached through c.a: each call to a reads a new c from the given stream.
 */
package com.vivo.push.restructure.request.a;

final class d_2 implements com.vivo.push.restructure.request.a.a.b_2.a_2 {
    d_2() {
    }

    @Override
    public final Object a(com.vivo.push.restructure.request.a.a.a_2 dataStream) {
        return new c(dataStream);
    }
}
