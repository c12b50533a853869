/*
 * Wraps a caller's ResponseHandler so the transaction is filled from the response before the
 * caller's handler sees it.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.httpclient;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

public class ResponseHandlerWrapper<T> implements ResponseHandler<T> {
    private final ResponseHandler<T> handler;
    private final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction;

    private ResponseHandlerWrapper(final ResponseHandler<T> handler, final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction) {
        this.handler = handler;
        this.transaction = transaction;
    }

    static public <T> ResponseHandler<? extends T> wrap(final ResponseHandler<? extends T> handler, final com.weltetia.wireless.libs.jdperformancesdk2.transaction.Transaction transaction) {
        // The cast only changes the static type; the given handler is what gets wrapped.
        return new ResponseHandlerWrapper<T>((ResponseHandler<T>) handler, transaction);
    }

    @Override
    public T handleResponse(final HttpResponse response) throws ClientProtocolException, IOException {

        // This must run first. It swaps in the counting entity, so when the handler reads the
        // body, that read records the bytes and triggers the report.
        HttpTransactionUtil.updateTransactionWithResponse(transaction, response);
        return handler.handleResponse(response);
    }
}
