/*
 * Reports each request passing through an OkHttp chain to registered listeners: its start, the
 * full response body as a string, or the exception that ended it. Listeners are held as weak
 * references in a list that serves as its own lock; add, remove, clear and every notification
 * synchronize on it. Each notification is wrapped in a Runnable and passed to
 * ThreadUtils2.runAsync.
 */
package com.jd.sdk.libbase.http.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HttpMonitorInterceptor implements Interceptor {
    private final String TAG = "HttpMonitorInterceptor";
    /**
     * Weak references let a listener be collected once nothing else holds it, so callers must keep
     * their own reference for as long as they want events.
     */
    private final List<WeakReference<HttpMonitorListener>> mListeners = new ArrayList<>();

    public HttpMonitorInterceptor() {
    }

    public void addMonitorListener(HttpMonitorListener listener) {
        synchronized (mListeners) {
            for (WeakReference<HttpMonitorListener> ref : mListeners) {
                // Duplicates are matched by identity, not by equals.
                if (ref != null && ref.get() == listener) {
                    // 避免重复添加
                    return;
                }
            }
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void removeMonitorListener(HttpMonitorListener listener) {
        synchronized (mListeners) {
            for (int i = 0; i < mListeners.size(); i++) {
                WeakReference<HttpMonitorListener> ref = mListeners.get(i);
                // Cleared references met before the match are dropped during the scan; the scan
                // stops at the first match, so cleared entries after it stay.
                if (ref != null && ref.get() != null) {
                    if (ref.get() == listener) {
                        mListeners.remove(i);
                        return;
                    }
                } else {
                    mListeners.remove(i);
                    // 避免跳过未处理
                    i--;
                }
            }
        }
    }

    public void clearMonitorListener() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    private void async(Runnable runnable) {
        ThreadUtils2.runAsync(runnable);
    }

    private void requestStart(Request request) {
        async(() -> {
            try {
                // The lock is held while listeners run, so add or remove calls wait until the
                // dispatch ends; a listener exception ends this dispatch and is only logged.
                synchronized (mListeners) {
                    for (WeakReference<HttpMonitorListener> ref : mListeners) {
                        if (ref != null && ref.get() != null) {
                            ref.get().onRequestStart(request);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils2.error(TAG, e.getMessage());
            }
        });
    }

    private void responseString(Request request, String str) {
        async(() -> {
            try {
                synchronized (mListeners) {
                    for (WeakReference<HttpMonitorListener> ref : mListeners) {
                        if (ref != null && ref.get() != null) {
                            ref.get().onResponseString(request, str);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils2.error(TAG, e.getMessage());
            }
        });
    }

    private void dealException(Request request, Exception e) {
        async(() -> {
            try {
                synchronized (mListeners) {
                    for (WeakReference<HttpMonitorListener> ref : mListeners) {
                        if (ref != null && ref.get() != null) {
                            ref.get().onException(request, e);
                        }
                    }
                }
            } catch (Exception e1) {
                LogUtils2.error(TAG, e1.getMessage());
            }
        });
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests carrying the Custom-Skip-Print-Log header skip all listener notifications.
        if (request.headers() != null &&
                request.headers().get("Custom-Skip-Print-Log") != null) {
            // 跳过打印日志
            return chain.proceed(request);
        }
        // 复制一份Request
        Request newRequest = request.newBuilder().build();
        // Listeners receive a separate Request built from the original, while the chain proceeds
        // with the original.
        requestStart(newRequest);
        try {
            Response response = chain.proceed(request);
            // peekBody buffers the whole body into a separate copy, so the caller can still read
            // the response body afterwards; if buffering fails, the response is closed before
            // rethrowing, and the outer catch reports that failure too.
            try {
                // 通过peekBody，将BodyString限制在Long.MAX_VALUE以内，复制一份ResponseBody
                responseString(newRequest, response.peekBody(Long.MAX_VALUE).string());
            } catch (IOException e1) {
                response.close();
                throw e1;
            }

            return response;
        } catch (Exception e) {
            dealException(newRequest, e);
            throw e;
        }
    }
}
