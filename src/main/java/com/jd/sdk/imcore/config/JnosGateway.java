/*
 * Accessors for a gateway's host, app unique code, access key and device id.
 */
package com.jd.sdk.imcore.config;

public interface JnosGateway {
    String host();

    String appUniqueCode();

    String accessKey();

    String deviceId();
}
