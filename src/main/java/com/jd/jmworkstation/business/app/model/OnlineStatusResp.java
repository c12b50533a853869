package com.jd.jmworkstation.business.app.model;

import com.meltatix.protocol.http.HttpPacket;

/**
 * The answer of the older app's online status (net event 227; absent from the tree, written with
 * what the setting screen reads): whether it succeeded (success) and whether a newer version of the
 * app is out.
 */
public class OnlineStatusResp extends HttpPacket {
    private boolean newVersion;

    public boolean hasNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
