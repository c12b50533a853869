/*
 * Receives a request's outcome: the final body, or the exception with its message.
 */
package com.weltetia.lib.light_http_toolkit.http;

public interface Callback {

    void onSuccess(String body);

    void onError(Throwable e, String error);

}
