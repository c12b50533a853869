/*
 * Stand-in for the maker's network helpers (com.weltetia.common.network, not in the tree and not
 * served): the shared asynchronous request group.
 */
package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public final class HttpGroupUtils {

    private static final HttpGroup ASYNC = new HttpGroup();

    private HttpGroupUtils() {
    }

    public static HttpGroup getHttpGroupaAsynPool() {
        return ASYNC;
    }
}
