package com.jd.sdk.imcore.config;

/**
 * Each accessor returns one gateway connection setting as a String.
 */
public interface ColorGateway {

    String host();

    String appId();

    String secretKey();

}
