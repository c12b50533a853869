package com.weltetia.wireless.libs.jddtsdk.tcptest;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a host for the dialing tests: "remoteInet" holds the addresses and "time" the lookup's
 * duration in milliseconds; null when the host cannot be resolved.
 */
public class DnsResolver2 {

    public static Map<String, Object> lookup(String host) {
        long start = System.currentTimeMillis();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            Map<String, Object> map = new HashMap<>();
            map.put("time", String.valueOf(System.currentTimeMillis() - start));
            map.put("remoteInet", addresses);
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** The first IPv4 address, else the first address; "" when there is none. */
    public static String getHostIp(InetAddress[] addresses) {
        if (addresses == null || addresses.length == 0) {
            return "";
        }
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        return addresses[0].getHostAddress();
    }
}
