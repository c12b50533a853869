/*
 * Stand-in for the QUIC SDK's event listener (com.jd.QPRawEventListener, from the native QUIC library libquicpro,
 * absent from the tree and not served): the events of one connection.
 */
package com.jd;

import java.nio.ByteBuffer;

public interface QPRawEventListener {

    void onRecvData(ByteBuffer recvBuffer);

    void onClosed(int errorId);

    void onSucceeded();

    void onFailure(int errorCode);

    void onError(int errorId);
}
