package com.meltatix.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    /**
     * Buffer size used by copy.
     */
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024; // 32 KiB
    /**
     * Size assumed for progress when the stream reports nothing available. Progress can then go
     * past the estimate.
     */
    public static final int DEFAULT_ESTIMATED_SIZE = 500 * 1024; // 500 KiB;
    public static final int CANCEL_THRESHOLD_PERCENT = 75;

    private IoUtils() {
    }


    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing
     * if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // Ignore exceptions
            }
        }
    }

    /**
     * Copies all bytes from the input stream to the output stream.
     * Returns false if the copy was cancelled by the listener.
     */
    public static boolean copy(InputStream in, OutputStream out, ProgressListener listener) throws IOException {
        return copyWithProgress(in, out, listener, DEFAULT_BUFFER_SIZE);
    }

    public static boolean copyWithProgress(InputStream is, OutputStream os, ProgressListener listener, int bufferSize) throws IOException {
        int progress = 0;
        int thresholdEstimation;
        int available = is.available();
        // available() is only a hint. When it reports 0, the 500 KiB default stands in as the
        // estimate.
        if (available > 0) {
            thresholdEstimation = available;
        } else {
            thresholdEstimation = DEFAULT_ESTIMATED_SIZE;
        }
        byte[] buffer = new byte[bufferSize];
        // The listener is called once at progress 0, so it can cancel before any bytes are read.
        if (shouldCancel(listener, progress, thresholdEstimation)) {
            return false;
        }
        int readBytes;
        while ((readBytes = is.read(buffer, 0, bufferSize)) != -1) {
            os.write(buffer, 0, readBytes);
            progress += readBytes;
            if (shouldCancel(listener, progress, thresholdEstimation)) {
                return false;
            }
        }
        os.flush();
        return true;
    }

    private static boolean shouldCancel(ProgressListener listener, int progress, int estimation) {
        if (listener == null) {
            return false;
        }
        // A cancel request counts only below 75% of the estimate. Past that point the copy always
        // finishes. Example: 400 KiB copied of a 500 KiB estimate is 80%, so the copy goes on. long
        // math keeps progress * 100 from overflowing.
        return !listener.onProgress(progress, estimation) && ((long) progress * 100 / estimation < CANCEL_THRESHOLD_PERCENT);
    }


    /**
     * Receives copy progress; returning false cancels the copy while it is below the threshold.
     */
    public interface ProgressListener {
        boolean onProgress(int progress, int estimation);
    }
}
