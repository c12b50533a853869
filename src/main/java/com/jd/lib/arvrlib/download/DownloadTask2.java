/*
 * Downloads one URL to a file through the shared fetcher, streaming the body into a ".part" file
 * that is memory-mapped from the request's start offset, then verifying it, renaming it and
 * clearing the saved record. start() issues the request, with a few quick retries for HTTPS, then
 * hands the response to writeResponse(); failures go through handleError(), which calls start()
 * again until the retry budget is spent. cancel() only sets a flag that the copy loop checks
 * between reads, which leads to onPause and a persisted byte count. After success or final failure
 * the request reference is dropped, so isRequestFor() then returns false.
 */
package com.jd.lib.arvrlib.download;

import android.text.TextUtils;

import com.jd.lib.arvrlib.download.jack.HttpResponse2;
import com.jd.lib.arvrlib.download.jack.ResponseFetcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;

class DownloadTask2 {

    public static String PART_SUFFIX = ".part";

    private DownloadRequest2 request;
    private DownloadListener listener;
    /**
     * Bytes copied per read into the mapped file.
     */
    private final int bufferSize = 4096;
    private boolean cancelled = false;
    /**
     * Byte count last reported to the listener; persistProgress() saves this value on pause, not
     * the live position, so it can trail the real position by up to one 30 ms reporting window.
     */
    private long downloadedBytes = 0;
    /**
     * Failures since the last successful read; writeResponse() resets it to 0 once new bytes
     * arrive, so only consecutive failures count toward maxRetries.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;

    public DownloadTask2(final DownloadRequest2 request, final DownloadListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Stores the byte count against the URL so a later request can resume from it.
     */
    private void persistProgress() {
        DownloadRecords.saveRecord(ArvrEnvironment.getInstance().getContext(), request.getUrl(), downloadedBytes);
    }

    private HttpResponse2 executeRequest(final DownloadRequest2 request) throws Exception {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("Connection", "close");
        // A resumable request asks only for the bytes from the start offset on, e.g. offset 1000
        // sends "bytes=1000-", so the response length is the remainder, not the whole file.
        if (request.isResumable()) {
            headers.put("Range", "bytes=" + request.getStartOffset() + "-");
            headers.put("Accept-Encoding", "");
        } else {
            headers.put("Accept-Encoding", "identity");
        }

        final ArvrEnvironment env = ArvrEnvironment.getInstance();
        final ResponseFetcher fetcher = env.getFetcher();
        // Without a fetcher registered in the environment no request can be made; the exception
        // reaches start()'s catch like any network failure.
        if (fetcher == null) {
            throw new VAErrorException("AmPerformFileRequester not instantiated");
        }
        return fetcher.fetch(request, headers);
    }

    /**
     * 判断url地址协议是不是https
     *
     * @param url
     * @return
     */
    public static boolean isHttps(String url) {
        // An empty or malformed URL counts as not HTTPS, so start() skips its in-loop retries for
        // it.
        if (!TextUtils.isEmpty(url)) {
            URL uri = null;
            try {
                uri = new URL(url);
                return "https".equals(uri.getProtocol());

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 检测md5
     *
     * @param etagWrapped
     * @param computedMd5
     * @return
     */
    private boolean md5Matches(String etagWrapped, String computedMd5) {
        // An absent ETag leaves nothing to check against, so the file passes; the caller strips
        // quotes, and the comparison ignores case.
        if (TextUtils.isEmpty(etagWrapped)) {
            return true;
        }
        if (TextUtils.isEmpty(computedMd5)) {
            return false;
        }
        return computedMd5.toLowerCase().equals(etagWrapped.toLowerCase());
    }

    private void handleError(final VAErrorException exception) {
        // retryCount is compared before it is incremented: failures at counts 0, 1 and 2 call
        // start() again, and the fourth consecutive failure (count 3) reports onError and drops
        // the record. Each retry runs recursively on the same thread.
        if (retryCount++ == maxRetries) {
            if (listener != null) {
                listener.onError(exception);
            }
            clearRecord();
        } else {
            start();
        }
    }

    /**
     * Nulls the request after deleting the record, so this task must not be started again
     * afterward.
     */
    private void clearRecord() {
        DownloadRecords.deleteRecord(ArvrEnvironment.getInstance().getContext(), request.getUrl());
        request = null;
    }

    private void writeResponse(DownloadRequest2 request, final HttpResponse2 response) {

        byte[] buffer = new byte[bufferSize];
        // Content length is required because it sizes the mapped region; an unknown length (-1)
        // closes the body and goes through the retry path.
        long contentLength = response.body().contentLength();

        if (contentLength < 0) {
            try {
                response.body().byteStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handleError(new VAErrorException("response.body().contentLength() is -1"));
            return;
        }

        // Progress counts from the resume offset, so total is the full file size; e.g. offset 1000
        // plus 5000 remaining bytes gives a total of 6000.
        long progress = request.getStartOffset();
        long total = contentLength + progress;

        final boolean verifyMd5 = request.isEtagEnabled();
        final String etagWrapped = verifyMd5 ? response.header("ETag", "").replace("\"", "") : "";
        //第二部判断content-disposition,如果有那么就需要根据里面的信息设置文件路径
        String disposition = response.header("Content-Disposition", "");
        String suffix = "";//文件后缀名
        // Takes the text from the last dot to the last quote, e.g. attachment;
        // filename="model.zip" yields ".zip".
        if (!TextUtils.isEmpty(disposition)) {
            int suffixStart = disposition.lastIndexOf(".");
            int suffixEnd = disposition.lastIndexOf("\"");
            if (suffixStart != -1 && suffixEnd != -1) {
                suffix = disposition.substring(suffixStart, suffixEnd);
            }
        }

        if (!TextUtils.isEmpty(suffix)) {//需要重新设置下载地址
            String path = request.getPath();
            //如果之前地址里边没有带后缀，那么添加后缀名
            int index = path.lastIndexOf(suffix);
            // Replaces an extension that follows the last slash, e.g. "/a/model.bin" becomes
            // "/a/model.zip"; otherwise appends the suffix, e.g. "/a/model" becomes
            // "/a/model.zip". A path that already contains the suffix is left as it is.
            if (index == -1) {//没有找到后缀名
                int suffixStart = path.lastIndexOf(".");
                int suffixEnd = path.lastIndexOf("/");
                if (suffixStart != -1 && suffixStart > suffixEnd) {
                    String name = path.substring(0, suffixStart) + suffix;//新的名称
                    request.setPath(name);
                } else {//没有找到后缀名
                    request.setPath(path + suffix);
                }
            }
        }

        // Bytes go to a temporary ".part" file, which is renamed to the final path only after a
        // complete, verified download.
        String path = request.getPath() + PART_SUFFIX;

        final String directory = new File(path).getParent();
        // Checks free space against the remaining length only, and creates the parent directory;
        // on failure it closes the body and retries like any other error.
        boolean hasSpace = FileUtils2.ensureDirectory(ArvrEnvironment.getInstance().getContext(), directory, contentLength);
        if (!hasSpace) {
            try {
                response.body().byteStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handleError(new VAErrorException("external storage is full"));
            return;
        }

        InputStream rawStream = null;
        FileChannel channel = null;
        MappedByteBuffer out;
        int result;
        final String computedMd5;
        long lastProgressReportTimeMs = 0;
        final long PROGRESS_REPORT_INTERVAL_MS = 30L;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(path, "rw");
            channel = randomAccessFile.getChannel();
            // Maps exactly the remaining region, starting at the resume offset, so each put()
            // lands at the right place in the file without seeking.
            out = channel.map(FileChannel.MapMode.READ_WRITE, progress, contentLength);
            rawStream = response.body().byteStream();

            do {
                result = rawStream.read(buffer);
                // Cancellation is seen only between reads; bytes already written stay in the .part
                // file.
                if (result == -1 || isCancelled()) {
                    break;
                }

                progress += result;
                out.put(buffer, 0, result);

                // Any byte beyond the start offset shows this attempt is working, so earlier
                // failures stop counting toward the retry limit.
                if (retryCount != 0 && progress > request.getStartOffset()) {
                    retryCount = 0;
                }

                // The position is updated on every read, unlike the throttled listener count
                // below.
                request.setPosition(progress);

                if (listener == null) {
                    continue;
                }

                long currentTimeMs = System.currentTimeMillis();
                // Reports at most about once every 30 ms to limit callback traffic; the last bytes
                // of a run may go unreported here, since onComplete follows directly.
                if (currentTimeMs - lastProgressReportTimeMs > PROGRESS_REPORT_INTERVAL_MS) {
                    downloadedBytes = progress;
                    listener.onProgress(total, progress);
                    lastProgressReportTimeMs = currentTimeMs;
                }
            } while (true);
            if (!isCancelled()) {
                if (verifyMd5) {
                    computedMd5 = FileHashUtil.computeMd5(path);
                } else {
                    computedMd5 = "";
                }
                // The whole .part file is hashed, so for a resumed download the ETag must be the
                // MD5 of the full file.
                if (verifyMd5 && !md5Matches(etagWrapped, computedMd5)) {
                    handleError(new VAErrorException("download completed but md5 check failed"));
                } else {
                    if (FileUtils2.renameFile(path, request.getPath())) {
                        clearRecord();
                        if (listener != null) {
                            listener.onComplete();
                        }
                    } else {
                        handleError(new VAErrorException("remove suffix .part failed"));
                    }
                }

            } else {
                // A non-resumable download cannot continue from partial bytes, so its .part file
                // is discarded on pause; the progress record is saved either way.
                if (!request.isResumable()) {
                    new File(path).delete();
                }
                if (listener != null) {
                    listener.onPause();
                }
                persistProgress();
            }
        } catch (IOException ex) {
            handleError(new VAErrorException(ex));
        } catch (Exception exception) {
            handleError(new VAErrorException(exception));
        } finally {
            if (rawStream != null) {
                try {
                    rawStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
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

        // Allows at most three request attempts, and fewer when the request's own retry limit is
        // below 2; e.g. a limit of 0 gives one attempt.
        final int requestMaxAttempt = Math.min(2, request.getRetryLimit()) + 1;

        HttpResponse2 response = null;

        for (int i = 0; ; i++) {
            try {
                if (i < requestMaxAttempt) {
                    response = executeRequest(request);
                }
                break;
            } catch (Exception exception) {
                boolean isHttps = isHttps(request.getUrl());
                // A plain HTTP failure goes straight to handleError(); HTTPS failures are retried
                // here first, and only the last one is passed on.
                if (!isHttps) {
                    handleError(exception instanceof VAErrorException ? (VAErrorException) exception : new VAErrorException(exception));
                    return;
                } else {
                    if (i + 1 < requestMaxAttempt) {
                        continue;
                    }
                    handleError(new VAErrorException(exception.getMessage()));
                    return;
                }
            }
        }

        writeResponse(request, response);

    }

    /**
     * Matches only a live task: not cancelled, not yet cleared, and for the same non-empty URL.
     */
    public boolean isRequestFor(final String url) {
        return !(TextUtils.isEmpty(url)) && !cancelled && request != null && url.equals(request.getUrl());
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
