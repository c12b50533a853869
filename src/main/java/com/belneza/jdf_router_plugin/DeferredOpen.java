package com.belneza.jdf_router_plugin;

import android.content.Context;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * An open that came before the Flutter side was ready, repeated on the main thread once it is; the
 * caller's consumer, if any, gets the repeated open's answer. When the wait timed out the open is
 * dropped and the consumer gets false.
 */
class DeferredOpen implements Consumer<Boolean> {
    private final JDFRouter router;
    private final Context context;
    private final String url;
    private final Map params;
    private final int requestCode;
    private final Consumer<Boolean> initFuture;

    DeferredOpen(JDFRouter router, Context context, String url, Map params, int requestCode, Consumer<Boolean> initFuture) {
        this.router = router;
        this.context = context;
        this.url = url;
        this.params = params;
        this.requestCode = requestCode;
        this.initFuture = initFuture;
    }

    @Override
    public void accept(Boolean ready) throws Exception {
        boolean opened = ready && router.openInternal(context, url, params, requestCode, null);
        if (initFuture != null) {
            initFuture.accept(opened);
        }
    }
}
