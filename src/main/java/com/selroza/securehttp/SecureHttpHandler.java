package com.selroza.securehttp;

import android.content.Context;

import com.selroza.dns.RealTimeThreadPool;

/**
 * Sends data of the HTTP DNS SDK (another version of SecureHttp) off the calling thread and hands the
 * answer to a callback.
 */
public class SecureHttpHandler {

    public SecureHttpHandler(Context context) {
    }

    public void secureSendDataToServer(final String data, final String url, final secureHttpRetCallback callback) {
        RealTimeThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SecureData answer = new RequestProcessor().process(data, url, 2);
                if (callback != null) {
                    callback.getResultMessage(new JDJRResultMessage(answer.getTag(), answer.asString()));
                }
            }
        });
    }

    public interface secureHttpRetCallback {
        void getResultMessage(JDJRResultMessage retJdjrResultMsg);
    }
}
