/*
 * Declares a final class that cannot be instantiated: its constructor is private and it has no
 * members.
 */
package com.jd.xbridge;

public final class XBridgeHelper {
    private XBridgeHelper(){}
}
