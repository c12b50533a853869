/*
 * Reads the device's Wi-Fi MAC address. It first asks WifiManager and, from API 23 on or when the
 * value equals SDK_23_WIFI_MAC, reads the hardware address of the "wlan0" network interface
 * instead. Failures give an empty string, or null through the listener.
 */
package com.jd.push.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class TelephoneUtils {

    static final String SDK_23_WIFI_MAC = "02:00:00:00:00:00";
    private static final String TAG = "TelephoneUtils";

    /**
     * Synchronized on the class, and the result is delivered through the listener. If that throws,
     * the listener is called again with null.
     */
    public static synchronized void getLocalMacAddress(MacAddressListener listener, Context context) {
        try {
            listener.setMacAddress(getMacAddressStr(context));
        } catch (Exception e) {
            listener.setMacAddress(null);
        }
    }

    /**
     * A null context or missing WifiManager throws inside the try and yields "". The value is
     * otherwise whatever WifiInfo or the interface lookup returns.
     */
    public static String getMacAddressStr(Context context) {
        String mac = "";
        try {
            if (context == null) {
                throw new NullPointerException("getMacAddressStr(), context is null");
            } else {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi == null) {
                    throw new IllegalStateException("Can't get WifiManager.");
                } else {
                    WifiInfo info = wifi.getConnectionInfo();
                    mac = info.getMacAddress();
                    if (Build.VERSION.SDK_INT >= 23 || SDK_23_WIFI_MAC.equals(mac)) {
                        mac = getWifiMacAddressOver23();
                    }
                }
            }
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * Returns "" when no interface is named "wlan0" (case ignored), its address is null, or lookup
     * throws.
     */
    public static String getWifiMacAddressOver23() {
        String mac = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] addr = intf.getHardwareAddress();
                if (addr == null) {
                    return "";
                }

                StringBuilder buf = new StringBuilder();

                // Each byte becomes two lowercase hex digits and a colon, and negative bytes print
                // unsigned (-1 gives "ff"). The bytes {0x1a, 0x2b} give "1a:2b:", trimmed below to
                // "1a:2b".
                for (byte b : addr) {
                    buf.append(String.format("%02x:", new Object[]{Byte.valueOf(b)}));
                }

                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }

                return buf.toString();
            }
        } catch (Exception e) {
            return "";
        }

        return mac;
    }

}
