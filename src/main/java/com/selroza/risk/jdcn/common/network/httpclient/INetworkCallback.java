package com.selroza.risk.jdcn.common.network.httpclient;

/**
 * The answer of one request of a JDCNHttpClient, on its network thread; type is the client's.
 */
public interface INetworkCallback {
    void networkError(int type, int code, String msg);

    void networkResponse(int type, Object response);
}
