package com.weltetia.wireless.libs.jdperformancesdk2.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Passes reads on to in and counts the bytes read, as OutputStreamWrapper counts writes.
 * Listeners get one success at the end of the stream or on close, or the first failure. An error
 * stream (isErrorStream) is counted the same way.
 */
public class InputStreamWrapper extends InputStream implements StreamObservable {

    private final InputStream in;
    private final boolean errorStream;
    private long bytesRead = 0;
    private final StreamListenerDispatcher listeners = new StreamListenerDispatcher();

    public InputStreamWrapper(InputStream in) {
        this(in, false);
    }

    public InputStreamWrapper(InputStream in, boolean errorStream) {
        if (in == null) {
            throw new IllegalArgumentException("no stream to wrap");
        }
        this.in = in;
        this.errorStream = errorStream;
    }

    public boolean isErrorStream() {
        return errorStream;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void addListener(StreamListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeListener(StreamListener listener) {
        listeners.removeListener(listener);
    }

    private void notifySuccess() {
        if (!listeners.isCompleted()) {
            listeners.dispatchSuccess(new StreamEvent(this, bytesRead));
        }
    }

    private void notifyFailure(Exception e) {
        if (!listeners.isCompleted()) {
            listeners.dispatchFailure(new StreamEvent(this, bytesRead, e));
        }
    }

    @Override
    public int read() throws IOException {
        try {
            int b = in.read();
            if (b < 0) {
                notifySuccess();
            } else {
                bytesRead += 1;
            }
            return b;
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int n = in.read(b, off, len);
            if (n < 0) {
                notifySuccess();
            } else {
                bytesRead += n;
            }
            return n;
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        try {
            long skipped = in.skip(n);
            bytesRead += skipped;
            return skipped;
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return in.available();
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
            notifySuccess();
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
