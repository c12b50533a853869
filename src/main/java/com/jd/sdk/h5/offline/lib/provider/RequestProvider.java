/*
 * Declares a request that is executed and receives its response body as a string.
 */
package com.jd.sdk.h5.offline.lib.provider;

public interface RequestProvider {

    void onResponse(String body);


    void execute();
}
