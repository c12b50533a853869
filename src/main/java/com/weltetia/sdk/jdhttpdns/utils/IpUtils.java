/*
 * Decides whether a cached DNS answer is stale, and whether a host string is already a literal IP
 * address.
 */
package com.weltetia.sdk.jdhttpdns.utils;

import android.text.TextUtils;

import com.weltetia.sdk.jdhttpdns.pojo.IpModel;

import org.apache.http.conn.util.InetAddressUtils;

public class IpUtils {
    public IpUtils() {
    }


    public static boolean isCacheExpired(IpModel ipModel) {
        if (ipModel == null) {
            DnsLog.debug("ipModel is null, It isn't expire.");
            return false;
        } else {
            // timeDiffSeconds returns the absolute gap, or -1 if either timestamp fails to parse.
            // The check below treats -1 as not expired.
            long diffTime = TimeUtils.timeDiffSeconds(ipModel.getUpdateTime(), TimeUtils.currentTime());
            // expired once more than three quarters of the TTL have passed
            if (diffTime >= 0L && !TextUtils.isEmpty(ipModel.ttl) && diffTime > Integer.parseInt(ipModel.ttl) * 0.75F) {
                DnsLog.debug("cache is expire:" + ipModel.host + ":" + ipModel.master);
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isIpAddress(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        } else {
            // Uses Apache's InetAddressUtils pattern checks, so no DNS lookup takes place.
            return InetAddressUtils.isIPv4Address(host) || InetAddressUtils.isIPv6Address(host);
        }
    }
}
