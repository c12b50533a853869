/*
 * A singleton Handler bound to RequestThread's looper; dispatch posts an HttpRequest there, so
 * dispatched requests run one at a time, in posting order, off the calling thread.
 */
package com.weltetia.lib.light_http_toolkit.http;

import android.os.Handler;

public class Dispatcher extends Handler {


    public static Dispatcher getInstance() {
        return Holder.instance;
    }

    public void dispatch(HttpRequest request) {
        post(request);
    }

    // 单例模式（Holder方式）
    private Dispatcher() {
        super(RequestThread.getInstance().getLooper());
    }

    public static final class Holder {
        static final Dispatcher instance = new Dispatcher();

        private Holder() {
        }
    }

}
