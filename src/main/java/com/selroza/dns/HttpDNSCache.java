/*
 * Writes the result of a DNS lookup to storage through CryptoUtils, stamped with the device's
 * local IP and location. saveIPPacks picks the route. Addresses for the DNS server's own domain go
 * to updateServerIp as a ranked server list. Any other domain goes through saveToLocal as a cached
 * answer with its TTL, timings and strategy string.
 */
package com.selroza.dns;

import android.content.Context;
import android.location.Location;

import com.selroza.tools.JDJRLog;
import com.talrinor.platform.CryptoUtils;

import java.util.List;

public class HttpDNSCache {
    private Context context;
    private CryptoUtils cryptoUtils;
    private HttpDNSUtils mUtil;

    private static final String TAGTEST = "HTTPDNS_TEST";
    private static final String DNS_SERVER = "httpdns.pay.example";


    public HttpDNSCache(Context context) {
        this.cryptoUtils = CryptoUtils.newInstance(context);
        this.context = context;
        mUtil = new HttpDNSUtils(this.context);
    }


    //缓存到本地
    private void saveToLocal(String host, List<String> hostIps, List<Integer> speedTestList, String ttl, String cacheString) {
        JDJRLog.i(TAGTEST, "saveToLocal: host =  " + host
                + ", ip = " + hostIps.get(0));
        // Callers reach this only through saveIPPacks, which has already rejected a null or empty
        // hostIps.
        if (host == null || hostIps.size() == 0 || ttl == null) {
            JDJRLog.e(TAGTEST, "saveToLocal:parameters error");
            return;
        }
        Location location = mUtil.getLocation();
        int expireTime;
        try {
            // A TTL that is not an integer, such as "60s", is stored as an expiry of 0.
            expireTime = Integer.parseInt(ttl);
        } catch (Exception e) {
            e.printStackTrace();
            expireTime = 0;
        }
        // The first address is the selected one because FetchThread passes the list in ascending
        // speed-test time; speedTestList must be at least as long as hostIps.
        String selectedIp = hostIps.get(0);
        String[] allIps = new String[hostIps.size()];
        int[] allRtts = new int[hostIps.size()];
        for (int i = 0; i < hostIps.size(); i++) {
            allIps[i] = hostIps.get(i);
            allRtts[i] = speedTestList.get(i);
        }
        if (location != null) {
            cryptoUtils.saveCachedIp(selectedIp, mUtil.getCacheURLAddress(host, mUtil.getURLProtocal(host), mUtil.getURLPort(host)), mUtil.getLocalAddress(), expireTime, location.getLatitude(), location.getLongitude(), allIps, allRtts, cacheString);
        } else {
            cryptoUtils.saveCachedIp(selectedIp, mUtil.getCacheURLAddress(host, mUtil.getURLProtocal(host), mUtil.getURLPort(host)), mUtil.getLocalAddress(), expireTime, 0.0, 0.0, allIps, allRtts, cacheString);
        }
    }

    public void saveIPPacks(String host, List<String> hostIps, List<Integer> speedTestList, String ttl, String cacheString) {
        JDJRLog.i(TAGTEST, "saveIPPacks: ");
        if (hostIps == null || hostIps.size() == 0) {
            return;
        }
        if (host != null && host.contains(DNS_SERVER)) {
            JDJRLog.i(TAGTEST, "saveIPPacks: server IP");
            int[] seqs = new int[hostIps.size()];
            String[] urls = new String[hostIps.size()];
            for (int i = 0; i < hostIps.size(); i++) {
                urls[i] = hostIps.get(i);
                // The sequence number is each server address's rank in the given order, 0 for the
                // first.
                seqs[i] = i;
            }
            Location location = mUtil.getLocation();
            if (location != null) {
                // Latitude and longitude are cut to whole degrees here, e.g. 39.9 becomes 39,
                // while saveToLocal keeps the full values.
                cryptoUtils.updateServerIp(urls, seqs, mUtil.getLocalAddress(), (int) location.getLatitude(), (int) location.getLongitude());
            } else {
                cryptoUtils.updateServerIp(urls, seqs, mUtil.getLocalAddress(), 0L, 0L);
            }
        } else {
            JDJRLog.i(TAGTEST, "saveIPPacks: domain IP");
            saveToLocal(host, hostIps, speedTestList, ttl, cacheString);
        }

    }
}
