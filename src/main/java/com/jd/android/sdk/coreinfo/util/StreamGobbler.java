/*
 * A background thread that reads one input stream to its end and collects every line, optionally
 * followed by the platform line separator. getOutput lets another thread block until reading is
 * done. run sets the volatile finished flag and then notifies under the object's lock, so a waiter
 * that checks the flag inside that lock cannot miss the signal.
 */
package com.jd.android.sdk.coreinfo.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 在后台线程中读取进程输出
 */
public final class StreamGobbler extends Thread {
    public final InputStream stream;
    public final StringBuilder output;
    /**
     * Must be set before start(), because run reads it once to choose the separator.
     */
    public boolean appendLineSeparator = false;
    public volatile boolean finished = false;

    public StreamGobbler(InputStream stream, boolean appendLineSeparator) {
        this.stream = stream;
        this.output = new StringBuilder();
        this.finished = false;
        this.appendLineSeparator = appendLineSeparator;
    }

    public final String getOutput() {
        // The flag is checked again inside the lock. If run finished between the two checks,
        // waiting would block with no notify left to come.
        if (!this.finished) {
            synchronized (this) {
                try {
                    if (!this.finished) {
                        this.wait();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return output.toString();
    }

    @Override
    public final void run() {
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        try {
            streamReader = new InputStreamReader(this.stream);
            bufferedReader = new BufferedReader(streamReader);
            String lineSeparator = "";
            if (appendLineSeparator) {
                lineSeparator = System.getProperty("line.separator");
            }
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                output.append(line + lineSeparator);
            }
        } catch (IOException ioe) {
            // ignore
        } finally {
            closeQuietly(bufferedReader);
            closeQuietly(stream);
            this.finished = true;
            synchronized (this) {
                notify();
            }
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        try {
            // A null argument throws NullPointerException here, and the catch absorbs that as
            // well.
            closeable.close();
        } catch (final Exception ignored) {
        }
    }
}
