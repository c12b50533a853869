package com.jd.live.videoplayer.net;

/** Told of network changes: status 0 none, 1 wifi, 2 mobile. */
public interface NetworkListener {
    void onNetworkChanged(int status, String headerString);
}
