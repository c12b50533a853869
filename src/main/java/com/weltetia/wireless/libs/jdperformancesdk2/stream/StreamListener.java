/*
 * Receives the outcome of an observed stream. A dispatcher calls at most one of these methods on
 * each listener.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.stream;

public interface StreamListener {
    void onFailure(StreamEvent event);

    void onSuccess(StreamEvent event);
}
