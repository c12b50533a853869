/*
 * Sends upload requests through one shared OkHttp client and reports each outcome to an
 * UploadCallback. The callback gets onSuccess only for a successful HTTP response whose JSON body
 * parses to null or to a ButtonColorOverride reporting success. Every other outcome gets onError.
 * Requests run on a small pool of its own, with 10-second connect, read and write timeouts.
 */
package ellaria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

public class HttpUploader {
    private static final long TIMEOUT_SECONDS = 10L;

    private final OkHttpClient client;

    private final ExecutorService executor;

    private HttpUploader() {
        // Three threads, idle ones ending after 60 seconds, and a queue of 256. When all threads
        // are busy and the queue is full, DiscardPolicy drops the task without an exception.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue(256), Util.threadFactory("OkHttp Dispatcher", false), new ThreadPoolExecutor.DiscardPolicy());
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        // Passing the executor in a Dispatcher makes OkHttp run asynchronous calls, and their
        // callbacks, on this pool.
        this.client = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder()).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).dispatcher(new Dispatcher(this.executor)).build();
    }

    public static HttpUploader getInstance() {
        return HttpUploader.UploaderHolder.instance;
    }

    public void enqueue(@NonNull Request request, @NonNull HttpUploader.UploadCallback callback) {
        try {
            ShooterOkhttp3Instrumentation.newCall(this.client, request).enqueue(new HttpUploader.ResponseCallback(callback));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    public interface UploadCallback {
        void onError();

        void onSuccess(@Nullable ButtonColorOverride.Data data);
    }

    public static final class ResponseCallback implements Callback {

        private final HttpUploader.UploadCallback callback;

        public ResponseCallback(HttpUploader.UploadCallback callback) {
            this.callback = callback;
        }

        /**
         * Network failures, timeouts and cancellations all end up here and become onError.
         */
        public void onFailure(Call call, IOException e) {
            this.callback.onError();
        }

        public void onResponse(Call call, Response response) throws IOException {
            if (response != null && response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // string() reads the whole body and closes it, which is why this path
                        // needs no explicit close.
                        String text = body.string();
                        ButtonColorOverride result = (ButtonColorOverride) JsonHelper.getGson().fromJson(text, ButtonColorOverride.class);
                        // Gson returns null for an empty body, and that case counts as success
                        // with no data.
                        if (result == null) {
                            this.callback.onSuccess(null);
                            return;
                        }

                        if (result.isSuccess()) {
                            this.callback.onSuccess(result.getData());
                        } else {
                            this.callback.onError();
                        }
                    } catch (Throwable e) {
                        // A parse failure or an exception thrown by onSuccess itself both land
                        // here, so onError can follow an onSuccess call.
                        this.callback.onError();
                        e.printStackTrace();
                    }

                    return;
                }
            }

            // Reached for a non-2xx status or a missing body. Closing releases the connection
            // before the error is reported.
            if (response != null) {
                response.close();
            }
            this.callback.onError();
        }
    }

    public static final class UploaderHolder {
        public static final HttpUploader instance = new HttpUploader();

        private UploaderHolder() {
        }
    }
}
