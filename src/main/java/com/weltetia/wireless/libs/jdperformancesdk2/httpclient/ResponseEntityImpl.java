/*
 * Stands in for a response entity that is not an HttpEntityWrapper, so the transaction gets its
 * response byte count and is reported once the body is read or written. getContent caches one
 * InputStreamWrapper whose callbacks set the byte count and report. writeTo counts through an
 * OutputStreamWrapper instead. declaredLength comes from Content-Length, or -1 when that header is
 * absent. The other HttpEntity methods delegate to the original entity.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.httpclient;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.InputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.OutputStreamWrapper;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamEvent;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamListener;
import com.weltetia.wireless.libs.jdperformancesdk2.stream.StreamObservable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.message.AbstractHttpMessage;

public class ResponseEntityImpl implements StreamListener, HttpEntity {
    private static final String TAG = ResponseEntityImpl.class.getSimpleName();
    private final HttpEntity entity;
    private final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction;
    /**
     * Either the parsed Content-Length or -1; it is preferred over counted bytes as described at
     * each use.
     */
    private final long declaredLength;
    private HttpResponse response;
    /**
     * Caching lets repeated getContent calls share one counter and one listener registration.
     */
    private InputStreamWrapper cachedStream;

    public ResponseEntityImpl(HttpResponse response, com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction, long declaredLength) {
        this.response = response;
        // This is read at construction, before the caller's setEntity puts this object on the
        // response. The field therefore holds the original entity, and delegation never loops back
        // into this wrapper.
        this.entity = response.getEntity();
        this.transaction = transaction;
        this.declaredLength = declaredLength;
    }

    @Override
    public void onFailure(StreamEvent event) {
        ((StreamObservable) event.getSource()).addListener(this);
        // Stores the bytes read so far, then reports with the stream's exception.
        transaction.setResponseBytes(event.getBytes());
        HttpTransactionUtil.reportTransaction(transaction, event.getException());
    }

    @Override
    public void onSuccess(StreamEvent event) {
        ((StreamObservable) event.getSource()).addListener(this);

        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
            Log.d(TAG, "streamComplete");


        // This guard means a transaction already reported by writeTo or onFailure is not reported
        // again here.
        if (!transaction.isComplete()) {

            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.d(TAG, "transaction not complete");


            // A positive declared length wins: with Content-Length 1024 the transaction records
            // 1024, whatever was counted. A declared 0 or -1 falls back to the counted bytes.
            if (this.declaredLength > 0) {
                transaction.setResponseBytes(this.declaredLength);
            } else {
                transaction.setResponseBytes(event.getBytes());
            }
            HttpTransactionUtil.reportTransaction(transaction, null);
        }
    }

    @Override
    public void consumeContent() throws IOException {
        try {
            // An IOException is reported and rethrown; any other exception is printed and
            // swallowed.
            entity.consumeContent();
        } catch (IOException e) {
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        // A cached stream is returned as is, so later calls neither rewrap nor re-register.
        final InputStreamWrapper wrapper = cachedStream;
        if (wrapper != null) {
            return wrapper;
        }
        try {
            // The flag given to InputStreamWrapper is true unless the entity shows chunked
            // transfer. That is checked through the last Transfer-Encoding header when the entity
            // is also an AbstractHttpMessage, or through isChunked for an HttpEntityWrapper. Any
            // other entity keeps true.
            boolean countingDisabled = true;
            if (entity instanceof AbstractHttpMessage) {
                Header header = ((AbstractHttpMessage) entity).getLastHeader("Transfer-Encoding");
                countingDisabled = (header == null || !"chunked".equalsIgnoreCase(header.getValue()));
            } else if (entity instanceof HttpEntityWrapper) {
                countingDisabled = !((HttpEntityWrapper) entity).isChunked();
            }

            cachedStream = new InputStreamWrapper(entity.getContent(), countingDisabled);
            cachedStream.registerListener(this);
            return cachedStream;
        } catch (IOException e) {
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();

            throw e;
        } catch (IllegalStateException e) {
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();

            throw e;
        } catch (Exception e) {
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();

            throw e;
        }
    }


    @Override
    public Header getContentEncoding() {
        return entity.getContentEncoding();
    }

    @Override
    public long getContentLength() {
        return entity.getContentLength();
    }

    @Override
    public Header getContentType() {
        return entity.getContentType();
    }

    @Override
    public boolean isChunked() {
        return entity.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        return entity.isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return entity.isStreaming();
    }

    @Override
    public void writeTo(OutputStream stream) throws IOException {
        // Once the transaction is complete, the body is written straight through without counting.
        if (transaction.isComplete()) {
            entity.writeTo(stream);
            return;
        }

        final OutputStreamWrapper wrapper = new OutputStreamWrapper(stream);
        try {
            this.entity.writeTo(wrapper);
            if (!transaction.isComplete()) {
                // Here a declared length of 0 or more is used, so Content-Length 0 records 0. This
                // differs from onSuccess, which falls back to the counted bytes for 0. With -1 and
                // 512 bytes written, 512 is recorded.
                transaction.setResponseBytes((this.declaredLength >= 0 ? this.declaredLength : wrapper.getBytesWritten()));
                HttpTransactionUtil.reportTransaction(transaction, null);
            }
        } catch (IOException e) {
            // The partial count is stored only while the transaction is still open. The report
            // call below is itself a no-op once the transaction is complete.
            if (!transaction.isComplete()) {
                transaction.setResponseBytes(wrapper.getBytesWritten());
            }
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            // Non-IO exceptions are reported, printed and rethrown.
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        }
    }
}
