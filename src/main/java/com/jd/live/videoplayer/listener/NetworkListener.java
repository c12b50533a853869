package com.jd.live.videoplayer.listener;

/** Told of network changes: state 0 none, 1 wifi, 2 mobile. */
public interface NetworkListener {
    void onNetworkStateChanged(int state, String description);
}
