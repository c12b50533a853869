/*
 * Wraps an outgoing request body so that the bytes sent are stored on its transaction and failures
 * are reported. writeTo sends the data through a counting OutputStreamWrapper and stores the count
 * once the write returns. getContent instead returns an InputStreamWrapper that calls back
 * onSuccess or onFailure with its byte count. When the transaction has wrapping disabled, both
 * paths go straight to the wrapped entity. Every other HttpEntity method simply delegates.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.httpclient;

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

public final class RequestEntityWrapper implements StreamListener, HttpEntity {
    private static final String TAG = RequestEntityWrapper.class.getSimpleName();

    private final HttpEntity entity;
    private final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction;

    public RequestEntityWrapper(final HttpEntity entity, final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction) {
        this.entity = entity;
        this.transaction = transaction;
    }

    /**
     * Stores the bytes read before the stream failed, then reports the transaction with the
     * stream's exception.
     */
    @Override
    public void onFailure(final StreamEvent event) {
        ((StreamObservable) event.getSource()).addListener(this);
        transaction.setRequestBytes(event.getBytes());
        HttpTransactionUtil.reportTransaction(transaction, event.getException());
    }

    /**
     * Only records the byte count. Reporting is left to the response-side code.
     */
    @Override
    public void onSuccess(final StreamEvent event) {
        ((StreamObservable) event.getSource()).addListener(this);
        transaction.setRequestBytes(event.getBytes());
    }

    @Override
    public void consumeContent() throws IOException {
        try {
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
        try {
            if (transaction.isWrappingDisabled()) {
                return entity.getContent();
            }
            // A new counting stream is created on every call; nothing is cached here.
            final InputStream stream = new InputStreamWrapper(entity.getContent());
            ((InputStreamWrapper) stream).registerListener(this);
            return stream;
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
    public void writeTo(final OutputStream stream) throws IOException {
        try {
            if (transaction.isWrappingDisabled()) {
                entity.writeTo(stream);
                return;
            }
            // The count is read only after writeTo returns normally. If the write throws,
            // IOException included, the partial count is not stored.
            final OutputStream wrapper = new OutputStreamWrapper(stream);
            entity.writeTo(wrapper);
            transaction.setRequestBytes(((OutputStreamWrapper) wrapper).getBytesWritten());
        } catch (IOException e) {
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            // Non-IO exceptions are reported and rethrown, so no byte count is stored for this
            // write.
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        }
    }

}
