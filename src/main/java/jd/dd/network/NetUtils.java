package jd.dd.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

/**
 * The chat SDK's view of the device's network.
 */
public class NetUtils {
    /** How long a screen waits for the chat server's answer to its request (ms). */
    public static final int tcpRequestTimeout = 15 * 1000;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The kind of network as the chat core names it: ACCESS_TYPE_WIFI, ACCESS_TYPE_2G/3G/4G, or
     * ACCESS_TYPE_OTHER (also when there is none).
     */
    public static String getNetworkClass(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "ACCESS_TYPE_OTHER";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "ACCESS_TYPE_WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "ACCESS_TYPE_OTHER";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "ACCESS_TYPE_2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return "ACCESS_TYPE_4G";
            default:
                return "ACCESS_TYPE_3G";
        }
    }

    /**
     * The active network's type name (WIFI, MOBILE, ...), or "" without one.
     */
    public static String getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    /**
     * The Wi-Fi signal in five levels, 0 (weakest) to 4.
     */
    public static int getWifiSignalLevel(Context context) {
        if (context == null) {
            return 0;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return 0;
        }
        return WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 5);
    }

    /**
     * The device's first IPv4 address that is not a loopback, or "".
     */
    public static String getIPAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * "ip:port" of a socket address (the host name when it is not resolved).
     */
    public static String getAddressIndo(InetSocketAddress address) {
        if (address == null) {
            return "";
        }
        InetAddress ip = address.getAddress();
        String host = ip != null ? ip.getHostAddress() : address.getHostString();
        return host + ":" + address.getPort();
    }

    /**
     * A connection to the URL, or null when it can't be opened.
     */
    public static HttpURLConnection getConncetion(Context context, String url) {
        try {
            return (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
