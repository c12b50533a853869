/*
 * Sync callback identified by the int b. It logs each outcome together with that id and reports it
 * to the stored callback, doing nothing when that callback is null.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u_2;

final class j_2 implements com.vivo.push.restructure.request.c {
    final IPushRequestCallback a;
    final d_2 c;
    final int b;

    j_2(d_2 owner, IPushRequestCallback callback, int syncId) {
        this.c = owner;
        this.a = callback;
        this.b = syncId;
    }

    @Override
    public final void a(int errorCode) {
        if (this.a != null) {
            u_2.b(this.b + " sync err : " + errorCode);
            this.a.onError(errorCode);
        }
    }

    @Override
    public final void a(com.vivo.push.restructure.request.a.a.b_2 result) {
        if (this.a != null) {
            u_2.b(this.b + " sync success");
            // Success always reports the fixed value 0; the contents of result are not read.
            this.a.onSuccess(0);
        }
    }
}
