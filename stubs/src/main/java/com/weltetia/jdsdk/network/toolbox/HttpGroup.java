/*
 * Stand-in for the maker's network toolbox (com.weltetia.jdsdk.network.toolbox, not in the tree
 * and not served): runs calls on its threads as POST HOST/client.action?functionId=ID with the form
 * body=JSON, where HOST is the setting jm.api.host (this machine's stand-in server) or else
 * https://HOST/ of the call; the listener gets the answer's text or the error.
 */
package com.weltetia.jdsdk.network.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpGroup {

    public interface OnAllListener {
        void onStart();

        void onProgress(int downloadSizeTotal, int total);

        void onEnd2(HttpResponse response);

        void onError(HttpError error);
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public void add(final HttpSetting setting) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(setting);
            }
        });
    }

    private static void execute(HttpSetting setting) {
        OnAllListener listener = setting.listener;
        if (listener != null) listener.onStart();
        HttpURLConnection conn = null;
        try {
            String base = System.getProperty("jm.api.host");
            if (base == null) {
                base = "https://" + setting.host + "/";
            }
            URL url = new URL(base + "client.action?functionId=" + URLEncoder.encode(setting.functionId, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("body=" + URLEncoder.encode(setting.body.toString(), "UTF-8")).getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                if (listener != null) listener.onError(new HttpError("http " + code));
                return;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    text.write(buf, 0, n);
                }
            }
            if (listener != null) listener.onEnd2(new HttpResponse(text.toString("UTF-8")));
        } catch (Exception e) {
            if (listener != null) listener.onError(new HttpError(String.valueOf(e.getMessage())));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
