/*
 * Lets a caller detach a StreamListener from a stream. Adding a listener is not declared here and
 * is left to the implementing classes.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.stream;

public interface StreamObservable {
    void removeListener(StreamListener listener);
}
