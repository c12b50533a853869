package com.jd.jmworkstation.net.core;

/**
 * The older app's net keys (absent from the tree, written with what its screens read): the key of
 * the answer (NetResponse) in the map that handleResponse gets.
 */
public final class NetConstants {
    public static final String RESPONSE_KEY = "response";

    private NetConstants() {
    }
}
