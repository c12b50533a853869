/*
 * Receives connection lifecycle events by code, and incoming byte chunks.
 */
package jd.dd.network.quic;

import java.nio.ByteBuffer;

public interface IQuicEventListener {
    void onSucceeded();
    void onError(int code);
    void onFailure(int code);
    void onClosed(int code);
    void onRecvData(ByteBuffer data);
}
