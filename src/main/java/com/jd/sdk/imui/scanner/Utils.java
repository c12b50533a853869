package com.jd.sdk.imui.scanner;

final class Utils {

    /**
     * 判断二维码是否合法
     */
    public static boolean checkQRCodeLegal(String url) {
        // Only the two group-join api markers are accepted. Matching is by substring, anywhere in
        // the URL.
        if (!(url.contains("api=requestJoinGroup") || url.contains("api=qrcodeGroupIn"))) {
            return false;
        }
        String param = getParamValue(url);
        // An empty param, when no "param" pair exists, fails this check.
        return param.contains("gid");
    }

    /**
     * 获取param中的数据
     */
    public static String getParamValue(String url) {
        // Takes the text after the first "?", or the whole string if there is none, and returns
        // the first pair containing "param" with "param=" removed. For example
        // "a?x=1&param=gid%3D9" gives "gid%3D9".
        String[] strings = url.substring(url.indexOf("?") + 1).split("&");
        for (String string : strings) {
            if (string.contains("param")) {
                return string.replace("param=", "");
            }
        }
        return "";
    }
}
