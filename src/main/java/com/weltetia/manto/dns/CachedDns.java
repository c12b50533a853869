/*
 * Supplies OkHttp with host lookups that first ask the shared DnsCache for one preferred address
 * string and fall back to the platform resolver when that gives nothing or throws. The string
 * becomes an InetAddress that keeps the requested host name, so the connection still reports the
 * original host.
 */
package com.weltetia.manto.dns;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

import org.apache.http.conn.util.InetAddressUtils;

public class CachedDns implements Dns {
    public CachedDns() {

    }

    public static Dns create() {
        return new CachedDns();
    }

    /**
     *
     * @param host 原始域名
     * @param address 解析的ip
     * @return ip地址
     */
    InetAddress resolveAddress(String host, String address) {
        // Dotted IPv4 strings are packed byte by byte; any other string is resolved and its first
        // 16 bytes are used, the length of an IPv6 address. Failures are printed and give null.
        InetAddress addr = null;
        if (TextUtils.isEmpty(address)) {
            return null;
        }

        if (InetAddressUtils.isIPv4Address(address)) { //返回的是ipv4
            String[] ip = address.split("\\.");//正则
            byte[] addrs = new byte[4];
            for (int j = 0; j < 4; j++ ) {
                // Each octet is parsed and kept to its low byte, e.g. "200" becomes 200 & 0xFF =
                // 200, stored as (byte) -56.
                int k = Integer.parseInt(ip[j]);
                addrs[j] = (byte) (k & 0xFF);
            }
            try {
                addr = InetAddress.getByAddress(host, addrs);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return addr;
        }


        byte[] addrs = new byte[0];
        try {
            addrs = InetAddress.getByName(address).getAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        byte[] temp = new byte[16];
        System.arraycopy(addrs, 0, temp, 0, 16);
        try {
            addr = InetAddress.getByAddress(host, temp);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }


        return addr;
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        try {
            // Exceptions from the cache or from resolveAddress are swallowed here so the system
            // lookup below still runs.
            String address = DnsCache.getInstance().resolveHost(host);
            if (!TextUtils.isEmpty(address)) {
                List<InetAddress> list = new ArrayList<>();
                list.add(resolveAddress(host, address));
                return list;
            }
        } catch (Throwable ignored) {}
        return SYSTEM.lookup(host);
    }
}
