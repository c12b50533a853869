package com.selroza.securehttp;

import android.content.Context;

import com.selroza.tools.ThreadPoolManager;

/**
 * Posts a report of the security SDK off the calling thread and hands its answer to a callback.
 */
public class SecureHttp {

    private final Context context;

    public SecureHttp(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void post(final String json, final String url, final ResultCallback callback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SecureData answer = new RequestProcessor().process(json, url, 2);
                if (callback != null) {
                    callback.getResultMessage(answer);
                }
            }
        });
    }

    public interface ResultCallback {
        void getResultMessage(SecureData secureData);
    }
}
