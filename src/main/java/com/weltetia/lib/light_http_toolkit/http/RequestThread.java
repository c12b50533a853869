/*
 * One named HandlerThread, created and started when its holder class first loads. Dispatcher posts
 * requests to its looper, so dispatched requests run one after another.
 */
package com.weltetia.lib.light_http_toolkit.http;

import android.os.HandlerThread;

public class RequestThread extends HandlerThread {


    public static RequestThread getInstance() {
        return Holder.instance;
    }

    private RequestThread() {
        super("light-http-request-Thread");
        start(); // 启动线程
    }

    public static final class Holder {
        static final RequestThread instance = new RequestThread();

        private Holder() {
        }
    }
}
