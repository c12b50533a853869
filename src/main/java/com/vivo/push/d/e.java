/*
 * A task that, when run, logs a message and then passes the stored profile id and callback to the
 * owning d_2 through access$7200, always with the extra argument 1.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u_2;

final class e implements Runnable {
    final IPushRequestCallback b;
    final String a;
    final d_2 c;

    e(d_2 owner, String profileId, IPushRequestCallback callback) {
        this.c = owner;
        this.a = profileId;
        this.b = callback;
    }

    @Override
    public final void run() {
        u_2.b("add profileId");
        d_2.access$7200(this.c, this.a, this.b, 1);
    }
}
