/*
 * Null-safe string comparison, plus a helper that puts an https scheme on URLs that arrive without
 * one.
 */
package com.jd.jm.workbench.utils;

import android.text.TextUtils;

public class StringUtils2 {

    public static boolean isSameString(String a, String b) {

        // 两者值都是null
        if (a == null && b == null) {
            return true;
        }

        // 有一个为null
        if (a == null || b == null) {
            return false;
        }

        return a.equals(b);
    }

    /**
     * 将字符串添加前缀https ：
     * 主要用于处理下发的url没有前缀的问题
     * @param url
     * @return 处理后的url
     */
    public static String addHttpsPrefix(String url){
        if (TextUtils.isEmpty(url)){
            return url;
        }
        if (!url.startsWith("http:") && !url.startsWith("https:")){
            return "https:"+url;
        }
        return url;
    }
}
