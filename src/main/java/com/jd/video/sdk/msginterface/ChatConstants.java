/*
 * Holds the string names of client platforms and network types as static fields in two nested
 * holder classes; the fields are not final, so any caller can reassign them.
 */
package com.jd.video.sdk.msginterface;

/**
 * 常量
 *
 */
public class ChatConstants {

    /**
     * 平台类型
     */
    public static class ClientPlatform {

        public static String PC = "pc";
        public static String IOS = "ios";
        public static String ANDROID = "android";
    }

    /**
     * 网络类型
     */
    public static class NetworkType {

        public static String NET_2G = "2G";
        public static String NET_3G = "3G";
        public static String NET_4G = "4G";
        public static String WIFI = "WIFI";
        public static String INTERNET = "Internet";

    }
}
