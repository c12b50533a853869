/*
 * Contract behind HttpDns lookups: prefetch hosts, resolve one host with an optional forced
 * refresh, refresh, and invalidate one host.
 */
package com.weltetia.sdk.jdhttpdns.core;

import callback.DnsTarget;

import com.weltetia.sdk.jdhttpdns.pojo.IpModel;

public interface IpProvider {

    /**
     * 预取ip接口
     *
     * @param callback 完成预取的回调
     * @param hosts    传入的主机列表
     */
    void prefetch(DnsTarget callback, String... hosts);

    /**
     * 解析host对应的ip
     */
    IpModel resolve(String host, boolean refresh);

    void refresh();

    void invalidate(String host);
}
