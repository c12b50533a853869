package jd.fenlevo_sdk.telecom.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.util.listener.ErrorListener;
import jd.fenlevo_sdk.util.listener.SuccessListener;

/**
 * One form POST to the operator's number service; run on HttpExecutor's thread, its answer told to
 * the listeners on the main thread.
 */
public class TelecomHttpRequest implements Runnable {
    private final Context context;
    private final String url;
    private final String body;
    private int timeout = 3000;
    private SuccessListener successListener;
    private ErrorListener errorListener;

    public TelecomHttpRequest(Context context, String url, String body) {
        this.context = context;
        this.url = url;
        this.body = body;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setSuccessListener(SuccessListener listener) {
        this.successListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            final int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                main.post(() -> {
                    if (errorListener != null) {
                        errorListener.onError(new ErrorResult(code, "http " + code));
                    }
                });
                return;
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    data.write(buf, 0, n);
                }
            }
            final String response = data.toString("UTF-8");
            main.post(() -> {
                if (successListener != null) {
                    successListener.onSuccess(response);
                }
            });
        } catch (final Exception e) {
            main.post(() -> {
                if (errorListener != null) {
                    errorListener.onError(new ErrorResult(-1, String.valueOf(e.getMessage())));
                }
            });
        }
    }
}
