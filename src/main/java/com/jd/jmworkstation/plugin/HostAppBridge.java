package com.jd.jmworkstation.plugin;

/**
 * The host object ("HostApp") that the local plugin page gets through JsChromeClient (absent from
 * the tree, written from its one caller): nothing in the tree names a member of it, so it offers
 * the page no call.
 */
public final class HostAppBridge {

    private HostAppBridge() {
    }
}
