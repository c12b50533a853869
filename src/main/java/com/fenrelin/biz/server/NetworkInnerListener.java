package com.fenrelin.biz.server;

/**
 * The raw answer of one POST of NetworkImpl: the body text, or an error reported on the network
 * thread or, for bad parameters, at once on the caller's thread.
 */
public interface NetworkInnerListener {
    void onSuccess(String result);

    void onFailInNetThread(int error, String msg);

    void onFailInCurrentThread(int error, String msg);
}
