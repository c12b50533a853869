/*
 * Stand-in for the live SDK's viewer status (the SDK is not in the tree).
 */
package com.jd.live.chat.client.core.status;

public enum ChatStatus {
    ONLINE,
    OFFLINE;

    public static final String VIEWER_ID = "viewer";
}
