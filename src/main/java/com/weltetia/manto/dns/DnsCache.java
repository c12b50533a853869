/*
 * Resolves a host to one chosen IP string and remembers it per host for later requests. A lookup
 * first asks an optional external parser for a single fixed host, then the in-memory map, then a
 * system lookup bounded to 250 ms; when that returns two or more addresses, each is probed
 * concurrently and the fastest one is cached. shouldClearCache lets callers decide from a request
 * exception whether cached entries should be dropped. All map access goes through methods
 * synchronized on the one instance.
 */
package com.weltetia.manto.dns;

import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.pkg.PkgCacheManager;
import com.weltetia.manto.sdk.api.IDnsParser;
import com.weltetia.manto.utils.MantoConfigUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class DnsCache {
    /**
     * Substrings matched against "ClassName:message" of a failed request; any match means cached
     * addresses should be cleared.
     */
    public static String[] failKeywords = new String[]{"java.net.UnknownHostException", "java.net.ConnectException", "java.net.NoRouteToHostException", "failed to connect"};

    public static boolean shouldClearCache(Exception e) {
        if (!MantoConfigUtils.isConfigOpen("requestFailClearCache", true)) {
            return false;
        }
        // For example, a ConnectException with message "timeout" gives
        // "java.net.ConnectException:timeout", which matches the second keyword.
        String routeKey = e.getClass().getName() + ":" + e.getMessage();
        for (String keyword : failKeywords) {
            if (routeKey.contains(keyword)) {
                return true;
            }
        }
        // Extra keywords come from config as one string separated by "#"; an empty value adds
        // none.
        String keywords = MantoConfigUtils.getConfig("requestFailPattern", "");
        if (!TextUtils.isEmpty(keywords)) {
            String[] childWords = keywords.split("#");
            for (String keyword : childWords) {
                if (routeKey.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The nested holder creates the instance the first time getInstance reads it.
     */
    public static class Holder {
        public static DnsCache instance = new DnsCache();
    }

    public static DnsCache getInstance() {
        return Holder.instance;
    }

    /**
     * Keys are host names, values the chosen IP strings; only the probe path stores entries, so
     * hosts with a single address are looked up again each time.
     */
    private HashMap<String, String> hostCache = new HashMap<>(2);

    private DnsCache() {
    }

    public void clearCache() {
        clearAll();
    }

    public synchronized void clearAll() {
        hostCache.clear();
    }

    public synchronized void evict(String host) {
        hostCache.remove(host);
    }

    /**
     * Runs the system lookup on the shared network executor and waits at most 250 ms; a timeout,
     * interruption or lookup error gives null while the task itself keeps running.
     */
    List<InetAddress> lookupWithTimeout(final String host) {
        Future<List<InetAddress>> future = ((ExecutorService) PkgCacheManager.getInstance().networkIO()).submit(new Callable<List<InetAddress>>() {
            @Override
            public List<InetAddress> call() {
                try {
                    return Dns.SYSTEM.lookup(host);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return null;
            }
        });
        List<InetAddress> list = null;
        try {
            list = future.get(250, TimeUnit.MILLISECONDS);
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Returns null whenever nothing suits this path, which makes CachedDns use the system
     * resolver. Being synchronized, a probe taking up to two seconds also blocks evict and
     * clearAll.
     */
    public synchronized String resolveHost(String host) {
        // For one fixed host, a non-empty address from the registered IDnsParser service bypasses
        // the map and is not stored.
        if (MantoConfigUtils.isConfigOpen("requestUseHostDns", true) && TextUtils.equals(host, "api.m.jd.com")) {
            IDnsParser dnsParser = Manto.getService(IDnsParser.class);
            if (dnsParser != null) {
                String domainUrl = dnsParser.parseDomainVip(host);
                if (!TextUtils.isEmpty(domainUrl)) {
                    return domainUrl;
                }
            }
        }
        if (hostCache.containsKey(host)) {
            return hostCache.get(host);
        }
        long netDnsTime = System.currentTimeMillis();
        List<InetAddress> ipList = lookupWithTimeout(host);
        long ipConsumeTime = System.currentTimeMillis() - netDnsTime;
        if (ipList == null) {
            return null;
        }
        // Results with one address are neither probed nor cached.
        if (ipList.size() >= 2) {
            ArrayList<IpEntity> list = new ArrayList<>();
            if (ipList.size() > 0) {
                for (InetAddress address : ipList) {
                    IpEntity entity = new IpEntity();
                    entity.ip = address.getHostAddress();
                    if (address instanceof Inet4Address) {
                        entity.isV6 = false;
                    } else if (address instanceof Inet6Address) {
                        entity.isV6 = true;
                    }
                    list.add(entity);
                }
            }
            long select = System.currentTimeMillis();
            // 2 * 1000 is the connect timeout in milliseconds for each probe.
            IpEntity entry = LatencyProbe.selectFastest(list, 2 * 1000);
            if (entry == null) {
                return null;
            }
            String ip = entry.ip;
            long selectConsumeTime = System.currentTimeMillis() - select;
            hostCache.put(host, ip);
            return ip;
        }
        return null;
    }
}
