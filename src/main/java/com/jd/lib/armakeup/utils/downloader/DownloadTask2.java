/*
 * Runs one blocking download. start() requests the URL, retrying only https URLs. writeResponse
 * then streams the body into a memory-mapped savePath.part file, compares its MD5 with the ETag
 * header and renames it to savePath. Progress, pause, completion and errors reach the listener on
 * the thread that called start(). cancel() sets a flag that the copy loop checks between chunks,
 * so the download ends in onPause instead of onComplete.
 */
package com.jd.lib.armakeup.utils.downloader;

import android.text.TextUtils;

import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.jack.utils.AmSharedPreferences;
import com.jd.lib.armakeup.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 下载任务
 */
public class DownloadTask2 {
    private final int bufferSize = 0x800; //2K

    private DownloadListener2 listener = null;
    private boolean cancelled = false;
    private DownloadRequest2 request = null;

    /**
     * Each task keeps its own wrapper; execute2 still builds a fresh OkHttp client for every
     * request.
     */
    private DownloadHttpClient httpStack = new DownloadHttpClient();

    public DownloadTask2(DownloadRequest2 request, DownloadListener2 listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Fetch the response from the server.
     */
    private Response fetchResponse(DownloadRequest2 request, DownloadHttpClient httpStack)
            throws Exception {
        // Connection: close asks the server not to keep the socket open. For resumable requests,
        // Range asks for the bytes from startPos onward, e.g. startPos 1024 gives bytes=1024-.
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        headers.put("Connection", "close");
        // Disable gzip.
        if (request.isResumable()) {
            headers.put("Range", "bytes=" + request.getStartPos() + "-");
            // Setting Accept-Encoding at all, empty or identity, stops OkHttp from adding gzip on
            // its own, so the body bytes are the file bytes.
            headers.put("Accept-Encoding", "");
        } else {
            headers.put("Accept-Encoding", "identity");
        }

        return httpStack.execute2(request, headers);
    }

    /**
     * 判断一个URL是否是https请求
     *
     * @param url 请求路径
     * @return 判断结果 （是/否）
     */
    public static boolean isHttpsUrl(String url) {
        // Empty or malformed URLs count as not https.
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                URL urlObj = new URL(url);
                result = "https".equals(urlObj.getProtocol());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private boolean isCancelled() {
        return cancelled;
    }

    /**
     * 将响应写入 .part 文件，校验后重命名为目标文件。
     */
    private void writeResponse(DownloadRequest2       request, Response response) {
        byte[] buf = new byte[bufferSize];
        long current = request.getStartPos();    //开始的下载位置
        // For a range response, Content-Length is only the remaining bytes. For example, startPos
        // 1000 with length 4000 maps file bytes 1000–4999 and reports progress against 5000.
        long total = response.body().contentLength(); //“Content-Length”head 标头
        long last = 0L;

        //to {request.getSavePath()}.part
        String etag = response.header("ETag", "");
        // Quotes are stripped, so an ETag sent as "ABC" becomes ABC. An absent ETag becomes empty
        // and later fails the check.
        etag = etag.replace("\"", "");
        String downloadingFileName = request.getSavePath() + ".part";
        // The .part file's folder must exist or be creatable, and free external space must exceed
        // the body length. Otherwise the error is reported and the response is closed without
        // writing anything.
        if (!FileUtils2.createDirIfSpace(AmApp.getApplication(), new File(downloadingFileName).getParent(), total)) {
            if (listener != null) {
                com.jd.lib.armakeup.utils.downloader.VAErrorException errorException =
                        new VAErrorException("external storage is full");
                listener.onError(errorException);
            }
            response.close();
            return;
        }

        FileChannel out = null;
        RandomAccessFile raf = null;
        InputStream in = null;
        MappedByteBuffer out_buf = null;
        try {
            raf = new RandomAccessFile(downloadingFileName, "rw");
            out = raf.getChannel();    //申请通道
            in = response.body().byteStream();
            // Mapping total bytes from current grows the file as needed. A length of -1 makes map
            // throw IllegalArgumentException, which is caught below as an error.
            out_buf = out.map(FileChannel.MapMode.READ_WRITE, current, total);        //放入缓存

            int iread;
            // Cancellation is checked after each read, so a chunk read after cancel() is discarded
            // without being written.
            while (((iread = in.read(buf)) != -1) && !isCancelled()) {
                current += iread;
                out_buf.put(buf, 0, iread);
                if (listener != null) {
                    long tick = System.currentTimeMillis();
                    // Progress is sent at most once per 500 ms. Because last starts at 0, the
                    // first chunk always reports.
                    if (tick - last > 500) {
                        listener.onProgress(total + request.getStartPos(), current);
                        last = tick;
                    }
                }
            }
            if (!isCancelled()) {
                //校验
                String local_md5 = FileMd5Utils.computeMd5(downloadingFileName);
                // The download counts only if both MD5 and ETag are non-empty and equal ignoring
                // case. On failure the .part file stays in place and no rename happens.
                if (TextUtils.isEmpty(local_md5) || TextUtils.isEmpty(etag) || !local_md5.toLowerCase().equals(etag.toLowerCase())) {
                    if (listener != null) {
                        com.jd.lib.armakeup.utils.downloader.VAErrorException vaErrorException =
                                new VAErrorException("download completed but md5 check failed");
                        listener.onError(vaErrorException);
                    }
                    return;
                }
                // The verified hash is stored under MD5_ plus the URL before the rename.
                AmSharedPreferences.putString("MD5_" + request.getUrl(), local_md5);

                //重命名
                boolean ret = FileUtils2.renameFile(downloadingFileName, request.getSavePath());
                if (!ret) {
                    if (listener != null) {
                        com.jd.lib.armakeup.utils.downloader.VAErrorException exception =
                                new VAErrorException("remove suffix .part failed");
                        listener.onError(exception);
                    }
                } else {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            } else {
                //删除文件
                if (!request.isResumable()) {
                    // Resumable downloads keep the partial .part file for a later resumed request.
                    new File(downloadingFileName).delete();
                }
                if (listener != null) {
                    listener.onPause();
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // Only I/O and argument errors are reported here. The finally block closes the body
            // stream, the channel and the file in every case.
            if (listener != null) {
                com.jd.lib.armakeup.utils.downloader.VAErrorException exception =
                        new VAErrorException(e);
                listener.onError(exception);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void start() {
        if (listener != null) {
            listener.onStart();
        }
        Response response = null;
        int errors = 0;
        // For example, getMaxRetries 5 is capped to 2, which gives three requests, and 0 gives a
        // single request.
        int maxRetries = Math.min(2, request.getMaxRetries());
        int maxRequestCount = maxRetries + 1;// 最多三次机会
        while (errors < maxRequestCount) {
            try {
                if (errors < maxRequestCount) {
                    response = fetchResponse(request, httpStack);
                }
            } catch (Exception e) {   // https 请求失败时重试，其他直接报错
                // Only https URLs are retried. For other URLs the first failure is reported as it
                // is, with other exception types wrapped in VAErrorException. After the last https
                // attempt the listener gets a generic http error that carries no cause.
                if (!isHttpsUrl(request.getUrl())) {
                    VAErrorException vaErrorException = e instanceof VAErrorException ? (VAErrorException) e : new VAErrorException(e);
                    if (listener != null) {
                        listener.onError(vaErrorException);
                    }
                    break;
                } else {
                    errors++;
                    if (listener != null && errors >= maxRequestCount) {
                        com.jd.lib.armakeup.utils.downloader.VAErrorException vaErrorException =
                                new VAErrorException("http error");
                        listener.onError(vaErrorException);
                        break;
                    }
                    continue;
                }

            }
            // Reached only after a fetch succeeds; errors while writing are not retried.
            writeResponse(request, response);
            break;
        }
    }

    /**
     * Does not interrupt a request in progress; it only stops the copy loop in writeResponse.
     */
    public void cancel() {
        cancelled = true;
    }
}
