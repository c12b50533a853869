/*
 * Declares two waiter operations: an HTTP query answered through a callback, and a TCP request
 * whose sent packet is returned.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;

public interface WaiterInfoApi {

    /**
     * 获取VendorOperator
     */
    void getVenderOperator(String mMyKey, HttpStringCallback callback);

    /**
     * 获取店小二信息
     */
    Packet sendGetWaiterInfo(String myKey);
}
