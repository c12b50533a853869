/*
 * Gathers the URL and device helpers the DNS code needs. They pull host, port and scheme out of an
 * address, build the DNS server query URL and the cache key, find the device's local IPv4 address
 * and read its location. The URL helpers work by plain string splitting on "://", ":" and "/"
 * rather than a URL parser, so input without a scheme is treated as "host:port" or "host/path".
 * getLocalAddress remembers its first non-null answer in locationAddress, and parseURLAddress
 * calls it each time to fill the client address. The status constants are the strings FetchThread
 * passes to its handler.
 */
package com.selroza.dns;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.selroza.tools.LocationUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HttpDNSUtils {
    private static final String TAGTEST = "HTTPDNS_TEST";
    /**
     * Placeholders in order: DNS server host, domain to resolve, client IP, cache-hit flag,
     * version.
     */
    private static String urlFormat = "http://%s/dns?host=%s&cip=%s&cachehit=%s&version=%s";
    private String cacheUrlFormat = "%s://%s:%s";
    /**
     * Set on the first successful lookup in getLocalAddress and never cleared in this class, so
     * later calls return it even if the network changes.
     */
    private String locationAddress = null;

    //定义常量
    static final String HTTPCODE_ERROR = "httpcode_error";
    static final String HTTP_EXCEPTION = "http_exception";
    static final String HTTP_FAILEDS = "http_failed";
    static final String HTTP_SUCCESS = "http_success";
    static final String HTTP_SPEEDTEST_FAILED = "http_speedTester_failed";


    Context context;
    LocationUtils locationutil;


    public HttpDNSUtils(Context context) {
        this.context = context;
        locationutil = LocationUtils.newInstance(context);
    }

    //获取设备属性
    private String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // Reads an Android system property by reflection; if the class or method cannot be
            // reached the result is null, not defaultValue.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            value = null;
        }
        return value;
    }

    public static String getURLHost(String urlAddress) {
        String host = urlAddress;
        if (urlAddress != null && urlAddress.contains("https://")) {
            String[] s = urlAddress.split("https://");
            if (s != null && s.length > 1) {
                host = s[1].split("[:/?#]", -1)[0];
            }
        } else if (urlAddress != null && urlAddress.contains("http://")) {
            String[] s = urlAddress.split("http://");
            if (s != null && s.length > 1) {
                host = s[1].split("[:/?#]", -1)[0];
            }
        }
        return host;
    }

    private String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    private boolean isFlyMe() {
        boolean isFly = false;
        try {
            // True only when Build declares a public hasSmartBar method; a missing method throws
            // and leaves false.
            Method hasSmartBar = Build.class.getMethod("hasSmartBar");
            if (hasSmartBar != null) {
                isFly = true;
            }
        } catch (Exception e) {
        }
        return isFly;
    }

    private boolean isMeizuFlymeOS() {
        // Checks the build display id for the marker text, ignoring case; an empty or unreadable
        // id means false.
        String adVersion = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(adVersion)) {
            return false;
        }
        return adVersion.contains("flyme") || adVersion.toLowerCase().contains("flyme");

    }

    public String getCacheURLAddress(String urlAddress, String urlProtocal, String urlPort) {
        //http cache
        String url = null;
        if (urlAddress.contains(urlProtocal + "://")) {
            String s[] = urlAddress.split(urlProtocal + "://");
            if (s != null && s.length > 1) {
                if (s[1] != null && s[1].contains(":")) {
                    String ss[] = s[1].split(":");
                    url = String.format(cacheUrlFormat, urlProtocal, ss[0], urlPort);
                } else if (s[1] != null && s[1].contains("/")) {
                    String ss[] = s[1].split("/");
                    url = String.format(cacheUrlFormat, urlProtocal, ss[0], urlPort);
                } else {
                    url = String.format(cacheUrlFormat, urlProtocal, s[1], urlPort);
                }
            } else {
                url = String.format(cacheUrlFormat, urlProtocal, "", urlPort);
            }

        } else if (urlAddress.contains(":")) {
            // Without the scheme prefix, the host is the text before the first ':' or, failing
            // that, the first '/'.
            String s[] = urlAddress.split(":");
            url = String.format(cacheUrlFormat, urlProtocal, s[0], urlPort);
        } else if (urlAddress.contains("/")) {
            String s[] = urlAddress.split("/");
            url = String.format(cacheUrlFormat, urlProtocal, s[0], urlPort);
        } else {
            url = String.format(cacheUrlFormat, urlProtocal, urlAddress, urlPort);
        }
        return url;
    }

    public String getLocalAddress() {
        //获取本地ip
        if (locationAddress != null) {
            return locationAddress;
        }
        if (context == null) {
            return null;
        }
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        // No active or connected network means no address, and nothing is remembered, so the next
        // call tries again.
        if (netInfo == null || !netInfo.isConnected()) {
            return null;
        }
        //移动网络下遍历网卡取IPv4地址（Flyme系统及A680Q机型除外）
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE && !isFlyMe() && !isMeizuFlymeOS()) {
            if (Build.MODEL != null && !Build.MODEL.equals("A680Q")) {
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface intf = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // The first non-loopback IPv4 address of any interface wins; the
                            // interfaces' enumeration order decides when several exist.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                locationAddress = inetAddress.getHostAddress();
                                return inetAddress.getHostAddress();
                            }
                        }
                    }

                } catch (SocketException e) {
                    e.printStackTrace();
                }


            }
        }

        // On mobile networks where the interface scan found nothing or was skipped for the
        // excluded devices, this Wi-Fi check does not match and the method returns null.
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI && context != null) {
            try {
                WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                // A null WifiInfo leaves null remembered, so the next call checks again.
                locationAddress = wifiinfo != null ? intToIp(wifiinfo.getIpAddress()) : null;
                return locationAddress;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The location can be null; HttpDNSCache then stores zero coordinates.
     */
    public Location getLocation() {
        return locationutil.getLocation();
    }

    public String getURLPort(String urlAddress) {
        String port = "80";
        if (urlAddress != null && urlAddress.contains("https://")) {
            port = "443";
            String[] s = urlAddress.split("https://");
            if (s != null && s.length > 1 && s[1] != null && s[1].contains(":")) {
                String[] ss = s[1].split(":");
                if (ss != null && ss.length > 1) {
                    port = ss[1].split("[/?#]", -1)[0];
                }
            }
        } else if (urlAddress != null && urlAddress.contains("http://")) {

            String[] s = urlAddress.split("http://");
            if (s != null && s.length > 1 && s[1].contains(":")) {
                String[] ss = s[1].split(":");
                if (ss != null && ss.length > 1) {
                    port = ss[1].split("[/?#]", -1)[0];
                }
            }
        } else if (urlAddress != null && urlAddress.contains(":")) {

            // Without a scheme the text after the first ':' is taken whole: "a.example:81" gives
            // "81".
            String[] s = urlAddress.split(":");
            if (s != null && s.length > 1) {
                port = s[1];
            }
        }
        return port;
    }

    public String getURLProtocal(String urlAddress) {
        String http = "http";
        if (urlAddress != null && urlAddress.contains("https://")) {
            http = "https";
        }
        return http;
    }

    public String parseURLAddress(String urlAddress, String host, int isCacheHit, String version) {
        String url = null;
        if (urlAddress.contains("http://")) {
            String s[] = urlAddress.split("http://");
            if (s != null && s.length > 1) {
                if (s[1] != null && s[1].contains(":")) {
                    String ss[] = s[1].split(":");
                    url = String.format(urlFormat, host, ss[0], getLocalAddress(), isCacheHit, version);
                } else if (s[1] != null && s[1].contains("/")) {
                    String ss[] = s[1].split("/");
                    url = String.format(urlFormat, host, ss[0], getLocalAddress(), isCacheHit, version);
                } else {
                    url = String.format(urlFormat, host, s[1], getLocalAddress(), isCacheHit, version);
                }
            } else {
                url = String.format(urlFormat, host, "", getLocalAddress(), isCacheHit, version);
            }

        } else if (urlAddress.contains("https://")) {
            String s[] = urlAddress.split("https://");
            if (s != null && s.length > 1) {
                if (s[1] != null && s[1].contains(":")) {
                    String ss[] = s[1].split(":");
                    url = String.format(urlFormat, host, ss[0], getLocalAddress(), isCacheHit, version);
                } else if (s[1] != null && s[1].contains("/")) {
                    String ss[] = s[1].split("/");
                    url = String.format(urlFormat, host, ss[0], getLocalAddress(), isCacheHit, version);
                } else {
                    url = String.format(urlFormat, host, s[1], getLocalAddress(), isCacheHit, version);
                }
            } else {
                url = String.format(urlFormat, host, "", getLocalAddress(), isCacheHit, version);
            }
        } else if (urlAddress.contains(":")) {
            // Without a scheme, the domain is the text before the first ':' or, failing that, the
            // first '/'.
            String s[] = urlAddress.split(":");
            url = String.format(urlFormat, host, s[0], getLocalAddress(), isCacheHit, version);
        } else if (urlAddress.contains("/")) {
            String s[] = urlAddress.split("/");
            url = String.format(urlFormat, host, s[0], getLocalAddress(), isCacheHit, version);
        } else {
            url = String.format(urlFormat, host, urlAddress, getLocalAddress(), isCacheHit, version);
        }
        return url;
    }

    /**
     * Returns the refreshed location from LocationUtils, or null when it has none.
     */
    public Location updateLocation() {
        Location l = locationutil.updateLocation();
        if (l != null) {
            return l;
        }
        return null;
    }

}
