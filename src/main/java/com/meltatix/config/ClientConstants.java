/*
 * Interface constants holding a platform name and integer outcome codes: success is positive,
 * every failure kind is negative.
 */
package com.meltatix.config;

public interface ClientConstants {

    String platformName = "mobile-android";
    int successCode = 1;
    int errorCode = -1;
    int timeoutCode = -2;
    int cancelCode = -3;
}
