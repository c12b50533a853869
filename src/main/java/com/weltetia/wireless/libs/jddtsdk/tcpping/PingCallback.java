package com.weltetia.wireless.libs.jddtsdk.tcpping;

/**
 * 探测请求回调
 */
public interface PingCallback {

    /**
     * 请求回调
     *
     * @param result 探测的结果
     */
    void onResult(String result);
}
