package com.jd.lib.armakeup.jack;

/** Stand-in for the AR make-up SDK's cookie callback (see AmApp): the host answers with its cookie, or null. */
public interface OnCookieListener {
    void onCompleted(String cookie);
}
