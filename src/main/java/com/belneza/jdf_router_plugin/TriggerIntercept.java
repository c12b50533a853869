package com.belneza.jdf_router_plugin;

import java.util.concurrent.Callable;

/**
 * Waits, on a background thread, until the Flutter side is ready or the router's init timeout has
 * passed; answers whether it is ready, and tells the router's ready listener when it is.
 */
class TriggerIntercept implements Callable<Boolean> {
    private static final long POLL_MS = 20;

    private final JDFRouter router;

    TriggerIntercept(JDFRouter router) {
        this.router = router;
    }

    @Override
    public Boolean call() throws Exception {
        long deadline = System.currentTimeMillis() + router.getConfig().getInitTimeout();
        while (!FlutterReadyState.getInstance().isReady() && System.currentTimeMillis() < deadline) {
            Thread.sleep(POLL_MS);
        }
        boolean ready = FlutterReadyState.getInstance().isReady();
        if (ready) {
            router.notifyReady();
        }
        return ready;
    }
}
