/*
 * Wraps an OutputStream to count the bytes that pass through it and to keep a copy of array writes
 * for reading back as UTF-8 text. The outcome is reported once to registered StreamListeners
 * through a StreamListenerDispatcher. A successful close reports success. An exception from write,
 * flush or close reports failure and is then rethrown. Whichever outcome comes first is the only
 * one delivered; later events are dropped.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.stream;

import com.jd.sentry.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class OutputStreamWrapper extends OutputStream implements StreamObservable {

    private final OutputStream out;

    /**
     * Counts only bytes the underlying stream accepted, because the count is updated after each
     * write call returns. Events carry the value it has at that moment.
     */
    private long bytesWritten = 0;

    /**
     * Grows with every array write and is never cleared, so it holds everything written through
     * the array overloads.
     */
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    private final StreamListenerDispatcher listeners = new StreamListenerDispatcher();

    public OutputStreamWrapper(OutputStream out) {
        if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
            Log.d("new CountingOutputStream");
        }
        this.out = out;
    }

    /**
     * The completion check here is repeated inside the dispatcher, which makes the final decision
     * atomically.
     */
    private void notifySuccess() {
        if (!listeners.isCompleted()) {
            listeners.dispatchSuccess(new StreamEvent(this, bytesWritten));
        }
    }

    private void notifyFailure(Exception e) {
        if (!listeners.isCompleted()) {
            listeners.dispatchFailure(new StreamEvent(this, bytesWritten, e));
        }
    }

    @Override
    public void removeListener(StreamListener listener) {
        listeners.removeListener(listener);
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    public void addListener(StreamListener listener) {
        listeners.addListener(listener);
    }

    /**
     * Decodes the whole buffer as UTF-8. It returns null only if that charset is unsupported.
     */
    public String getBufferedString() {
        try {
            if (buffer != null){
                return buffer.toString("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
            notifySuccess();
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }catch (Exception e){
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }catch (Exception e){
            notifyFailure(e);
            throw e;
        }

    }

    @Override
    public void write(int b) throws IOException {
        try {
            out.write(b);
            bytesWritten += 1;
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }catch (Exception e){
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        try {
            out.write(b);
            bytesWritten += b.length;
            buffer.write(b,0,b.length);
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }catch (Exception e){
            notifyFailure(e);
            throw e;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            // The count and the buffer are updated only after the underlying write succeeds. For
            // example, writing 4 bytes at offset 2 adds 4 to bytesWritten and copies bytes 2
            // through 5.
            out.write(b, off, len);
            bytesWritten += len;
            buffer.write(b,off,len);
        } catch (IOException e) {
            notifyFailure(e);
            throw e;
        }catch (Exception e){
            notifyFailure(e);
            throw e;
        }
    }
}
