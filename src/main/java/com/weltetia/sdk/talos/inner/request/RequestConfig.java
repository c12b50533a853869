package com.weltetia.sdk.talos.inner.request;

/**
 * 请求配置接口
 *
 */
public  interface RequestConfig extends BaseInterface {
    /**
     * 设置请求地址
     */
    void setBaseUrl(String baseUrl);


}
