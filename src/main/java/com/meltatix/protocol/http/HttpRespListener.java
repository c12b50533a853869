/*
 * Optional success, failure and finish hooks for an HttpResponse2; each one does nothing by
 * default.
 */
package com.meltatix.protocol.http;

public interface HttpRespListener {
    default void onSuccess(HttpResponse2 resp) {
    }

    default void onFailure(HttpResponse2 resp) {
    }

    default void onFinish(HttpResponse2 resp) {
    }
}
