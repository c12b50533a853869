/*
 * Declares the identity and credential accessors a TCP client supplies, on top of Timestamped.
 */
package com.meltatix.net.tcp;

import com.meltatix.protocol.Timestamped;

public interface TcpClientInfo extends Timestamped {
    String getDeviceId();
    String getAuthToken();
    byte[] getSecretKey();
    String getA2();
    String getLang();
    String getVersionName();
}
