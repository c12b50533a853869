package com.weltetia.sdk.jdhttpdns.utils;

import android.content.Context;

/**
 * Network state as NetworkUtils reads it: type 0 none, 1 wifi, 2 mobile, 3 ethernet, and the
 * active network's extra info.
 */
public class NetworkStatus {

    public int type = 0;
    public String extraInfo = "";

    public NetworkStatus() {
    }

    public NetworkStatus(int type, String extraInfo, Context context) {
        this.type = type;
        this.extraInfo = extraInfo;
    }
}
