/*
 * Does the same job as ResponseEntityImpl, but extends HttpEntityWrapper. It is chosen when the
 * response's original entity already is an HttpEntityWrapper, so the replacement keeps that type.
 * Reading through getContent reports from the stream callbacks. writeTo counts through an
 * OutputStreamWrapper and reports when the write ends. The other methods delegate to the original
 * entity held in the field.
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

public class ResponseEntityWrapper extends HttpEntityWrapper implements StreamListener {
    private static final String TAG = ResponseEntityWrapper.class.getSimpleName();
    private final HttpEntity entity;
    private final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction;
    /**
     * Either the parsed Content-Length or -1; it is compared with >= 0 in both onSuccess and
     * writeTo.
     */
    private final long declaredLength;
    private HttpResponse response;
    private InputStreamWrapper cachedStream;

    public ResponseEntityWrapper(final HttpResponse response, final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction, final long declaredLength) {
        // The superclass and this class's field both hold the original entity, and every override
        // here uses the field.
        super(response.getEntity());
        this.response = response;
        this.entity = response.getEntity();
        this.transaction = transaction;
        this.declaredLength = declaredLength;
    }

    @Override
    public void onFailure(final StreamEvent event) {
        ((StreamObservable) event.getSource()).addListener(this);
        // Stores the bytes read before the failure, then reports with the stream's exception.
        transaction.setResponseBytes(event.getBytes());
        HttpTransactionUtil.reportTransaction(transaction, event.getException());
    }

    @Override
    public void onSuccess(final StreamEvent event) {
        ((StreamObservable) event.getSource()).addListener(this);

        if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
            Log.d(TAG,"streamComplete");

        if (!transaction.isComplete()) {

            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.d(TAG,"transaction not complete");


            // A declared length of 0 or more wins, so Content-Length 0 records 0. With -1, the
            // byte count from the stream event is used.
            if (declaredLength >= 0) {
                transaction.setResponseBytes(declaredLength);
            } else {
                transaction.setResponseBytes(event.getBytes());
            }

            HttpTransactionUtil.reportTransaction(transaction, null);
        }
    }

    @Override
    public void consumeContent() throws IOException {
        try {
            // An IOException is reported and rethrown. Any other exception is printed and rethrown
            // without a report, unlike ResponseEntityImpl, which swallows it.
            entity.consumeContent();
        } catch (IOException e) {
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        final InputStreamWrapper wrapper = cachedStream;
        // A cached stream is returned as is, so later calls neither rewrap nor re-register.
        if (wrapper != null) {
            return wrapper;
        }
        try {
            boolean countingDisabled = true;
            // Chunked transfer is detected only through HttpEntityWrapper.isChunked. Any other
            // entity type leaves the flag true.
            if (entity instanceof HttpEntityWrapper) {
                countingDisabled = !((HttpEntityWrapper) entity).isChunked();
            }

            cachedStream = new InputStreamWrapper(entity.getContent(), countingDisabled);
            cachedStream.registerListener(this);

            if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK)
                Log.d(TAG,"替换InputStrean 为 CountingInputStream");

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
    public void writeTo(final OutputStream stream) throws IOException {
        // Once the transaction is complete, the body is written straight through without counting.
        if (transaction.isComplete()) {
            entity.writeTo(stream);
            return;
        }
        final OutputStreamWrapper wrapper = new OutputStreamWrapper(stream);
        try {
            entity.writeTo(wrapper);
            if (!transaction.isComplete()) {
                // Example: with declaredLength -1 and 2048 bytes written, 2048 is recorded. With
                // Content-Length 300, 300 is recorded.
                transaction.setResponseBytes((declaredLength >= 0 ? declaredLength : wrapper.getBytesWritten()));

                if (Log.LOGSWITCH && Log.LOGSWICTH_NETWORK) {
                    Log.d(TAG,"writeTo : " + transaction.getUri());
                    Log.d(TAG,"替换 OutputStream 为 CountingOutputStream");
                }

                HttpTransactionUtil.reportTransaction(transaction, null);
            }
        } catch (IOException e) {
            // The partial count is stored even when the transaction is already complete.
            // reportTransaction still skips the report in that case.
            transaction.setResponseBytes(wrapper.getBytesWritten());
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            // Non-IO exceptions are reported and rethrown.
            transaction.setResponseBytes(wrapper.getBytesWritten());
            HttpTransactionUtil.reportTransaction(transaction, e);
            e.printStackTrace();
            throw e;
        }
    }
}
