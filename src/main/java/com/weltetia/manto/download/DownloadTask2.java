/*
 * Downloads one URL with OkHttp into a file beside filePath, taking its extension from the
 * Content-Disposition header or the URL. It reports start, progress, response headers, success or
 * failure through a DownloadGroup.DownloadCallback. run does all work on the calling thread: it
 * builds a client whose network interceptor wraps the body to report whole-percent progress,
 * executes the call, collects headers, resolves the target path, streams the body to disk and
 * removes itself from the TaskManager group named by groupKey. cancel may come from another
 * thread; the volatile call and cancelled fields let it stop the request whether it comes before
 * or after the call exists.
 */
package com.weltetia.manto.download;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.manto.network.RequestHelper;
import com.weltetia.manto.utils.MantoConfigUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

public class DownloadTask2 implements Runnable {

    public volatile boolean running = false;
    public volatile int state;
    /**
     * Starts at -1 so the first read is reported even at 0 percent.
     */
    private volatile int lastProgress = -1;//刷新进度
    public String sourceUrl;
    public String filePath;

    public DownloadGroup.DownloadCallback callback;
    /**
     * Used for both the connect and read timeouts of the client built in run.
     */
    public int timeoutMillis = 60 * 1000;
    private long startTime;
    private String userAgent;
    private int maxRetries = 15;


    private String groupKey;
    public String url;
    public String taskId;
    public ArrayList<String> keys;
    public Map<String, String> headers;
    public SSLContext sslContext;

    public DownloadTask2(String key,
                         String sourceUrl, String filePath,
                         String userAgent, DownloadGroup.DownloadCallback downloadCallback) {
        this.groupKey = key;
        this.sourceUrl = sourceUrl;
        this.filePath = filePath;
        this.callback = downloadCallback;

        this.startTime = System.currentTimeMillis();
        this.userAgent = userAgent;
    }


    /**
     * Example: a header `attachment; filename="report.pdf"` splits on "; " into
     * `filename="report.pdf"`, is stripped to report.pdf and gives "pdf"; a name without a dot is
     * returned whole because lastIndexOf gives -1 and substring starts at 0; no header or a single
     * part gives "".
     */
    private static String parseExtension(Response response) {
        String content = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(content)) {
            content.replace("attachment;filename=", "");
            content.replace("filename*=utf-8", "");
            String[] prop = content.split("; ");
            if (prop.length > 1) {
                String filename = prop[1].replace("filename=", "").replace("\"", "");
                return filename.substring(filename.lastIndexOf(".") + 1);
            }
        }
        return "";
    }

    /**
     * Canonical paths resolve ".." and links before comparing; appending the separator keeps a
     * base of /data/dl from accepting /data/dlx/file.
     */
    private static boolean isInside(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private volatile Call call;
    private volatile boolean cancelled = false;


    private Request request;

    /**
     * Wraps the body so every read through source() passes through a byte counter that drives the
     * progress callback.
     */
    private class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource bufferedSource;
        private final DownloadGroup.DownloadCallback callback;

        ProgressResponseBody(ResponseBody body, DownloadGroup.DownloadCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long bytesRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytes = super.read(sink, byteCount);

                    // A read of -1 marks end of stream and adds nothing to the count.
                    bytesRead += bytes != -1 ? bytes : 0;

                    // Whole percent of bytes read over declared length, e.g. 2,500 of 10,000 bytes
                    // gives 25.
                    int progress = (int) (bytesRead * 100.0 / body.contentLength());

                    // Reads that leave the percent unchanged report nothing, so a large file gives
                    // at most one callback per percent step instead of one per chunk.
                    if (lastProgress == progress) {
                        return bytes;
                    }
                    lastProgress = progress;
                    callback.onProgress(progress, bytesRead, body.contentLength());
                    return bytes;
                }
            };
        }
        
        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached so repeated source() calls share one buffer and one counter.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(body.source()));
            }
            return bufferedSource;
        }
    }

    /**
     * May run before run() has created the call; the cancelled flag then makes run cancel the call
     * just after creating it. Exceptions from Call.cancel are ignored.
     */
    public final void cancel() {
        running = false;
        cancelled = true;

        try {
            if(call != null) {
                call.cancel();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void run() {
        callback.onStart(filePath, sourceUrl);
        // Added as a network interceptor so progress counts bytes as they arrive from the network
        // response.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(),
                                callback
                        ))
                        .build();
            }
        };
        
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)

                .addNetworkInterceptor(interceptor).build();

        // An empty string keeps addHeader from receiving a null value.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }

        Request.Builder requestBuilder = new Request.Builder()
                .get()
                .url(this.sourceUrl)
                .addHeader("User-Agent", userAgent)
                .addHeader("mimeType", "application/octet-stream");


        RequestHelper.addHeaders(requestBuilder, headers);
        request = requestBuilder.build();

        call = client.newCall(request);
        // Covers a cancel that came before the call field was set; executing a cancelled call
        // throws IOException, which the catch turns into a failure.
        if (cancelled) {
            call.cancel();
        }
        try {
            Response response = call.execute();
            // When MantoConfigUtils reports the "downResp" switch as not open, a non-success
            // status ends the task with the body text as reason; otherwise the body is saved
            // whatever the status.
            if (!MantoConfigUtils.isConfigOpen("downResp", true)) {
                if (!response.isSuccessful()) {
                    callback.onFailure(filePath, sourceUrl, response.body().string());
                    return;
                }
            }
            JSONObject headers = new JSONObject();
            // Headers come only from the network response, which OkHttp leaves null for a reply
            // served from cache.
            if (response.networkResponse() != null && response.networkResponse().request() != null) {
                Headers netHeader = response.networkResponse().headers();

                if (netHeader != null) {
                    for (int i = 0; i < netHeader.size(); i++) {
                        String name = netHeader.name(i);
                        // Repeated names are joined with commas, e.g. values "a" and "b" become
                        // "a,b"; a header that fails to store is skipped and the rest still read.
                        try {
                            String o = headers.optString(name);
                            if (!TextUtils.isEmpty(o)) {
                                o = o + "," + netHeader.value(i);
                            } else {
                                o = netHeader.value(i);
                            }
                            headers.put(name, o);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            }
            callback.onHeaders(headers);

            String extension = parseExtension(response);
            // Fallback is the text after the last dot of sourceUrl, or "unknown" when it has no
            // dot.
            if (TextUtils.isEmpty(extension)) {
                int index = sourceUrl.lastIndexOf(".");
                if (index > -1) {
                    extension = sourceUrl.substring(index+1);
                } else {
                    extension = "unknown";
                }
            }
            try {
                // Keeps only the path of the parsed text, so "zip?x=1" becomes "zip".
                Uri uri = Uri.parse(extension);
                extension = uri.getPath();
                if (extension.length() > 15) {
                    extension = extension.substring(14);
                }

            } catch (Exception ex) {

            }
            // The file goes beside filePath with the extension appended; an extension whose
            // separators lead outside filePath's parent directory raises IOException and takes the
            // failure path.
            String targetPath = filePath + "." + extension;
            File baseDir = new File(filePath).getAbsoluteFile().getParentFile();
            if (baseDir != null && !isInside(baseDir, new File(targetPath))) {
                throw new IOException("invalid file extension: " + extension);
            }
            // From here filePath names the final file, so the catch deletes that file and
            // onSuccess receives it.
            filePath = targetPath;
            BufferedSource source = response.body().source();
            File out = new File(filePath);
            // Deleting first keeps an older file of that name from surviving; mkdirs creates
            // missing parent directories.
            out.delete();
            out.getParentFile().mkdirs();
            out.createNewFile();
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            // The nested finally closes the sink even if readAll throws, and the source even if
            // closing the sink throws.
            try {
                source.readAll(sink);
                sink.flush();
            } finally {
                try {
                    sink.close();
                } finally {
                    source.close();
                }
            }
            callback.onSuccess(filePath, extension, sourceUrl, response.code(), headers);

            // Removes this exact object from the group; the callback has already removed it by
            // task id.
            TaskManager.getInstance().removeTask(groupKey, this);
        } catch (Throwable t) {

            //失败删除
            new File(filePath).delete();
            // The file at filePath was deleted first, so a failure leaves no partial download; the
            // reason may be null when the throwable has no message.
            callback.onFailure(filePath, sourceUrl, t.getMessage());

            TaskManager.getInstance().removeTask(groupKey, this);
            t.printStackTrace();
        }
    }
}
