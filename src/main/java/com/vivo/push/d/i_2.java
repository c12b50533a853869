/*
 * Query callback. On success it casts the result to d.a.b_2 and gives the response's non-empty
 * item values to the owner's callback field a. On error it passes the code on. Both paths do
 * nothing while the owner's a is null.
 */
package com.vivo.push.d;

import com.vivo.push.util.u_2;

final class i_2 implements com.vivo.push.restructure.request.c {
    final h_2 a;

    i_2(h_2 owner) {
        this.a = owner;
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.b_2 result) {
        com.vivo.push.d.a.b_2 response = (com.vivo.push.d.a.b_2) result;
        if (this.a.a != null) {
            u_2.b("query success");
            this.a.a.onSuccess(response.a());
        }
    }

    @Override
    public final void a(int errorCode) {
        if (this.a.a != null) {
            u_2.b("query err : ".concat(String.valueOf(errorCode)));
            this.a.a.onError(errorCode);
        }
    }
}
