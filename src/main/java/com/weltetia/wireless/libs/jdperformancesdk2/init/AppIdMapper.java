/*
 * Translates an app id through a fixed lookup table built once in the static block, falling back
 * to the input when no mapping exists.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.init;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AppIdMapper {
    private static final Map<String, String> appIdMap = new HashMap<>();

    static {
        appIdMap.put("jdmalltest", "36");
        appIdMap.put("m8fxe6gipswtlvxq", "77");
        appIdMap.put("ozwma5fglfust7kb","53");
        appIdMap.put("tzgi9sxwewhrsnza","11");
        appIdMap.put("ap7orhyxpk3tmxyq","18");
        appIdMap.put("fhtmejhxcxl22lpo","30");
        appIdMap.put("qv5najlsx4866yuz","33");
        appIdMap.put("eangxd5zgjqh9s19","20");
        appIdMap.put("b4mb1x7bszifrjzv","21");
        appIdMap.put("fldsdc7rrkqiw2iw","55");
        appIdMap.put("f3twqhadmb01yzam","70");
        appIdMap.put("yypqiyow3xm2oaqs","24");
        appIdMap.put("0ty6f8w8vwz5omrh","16");
        appIdMap.put("yki6jnqczf8ygj4g","68");
        appIdMap.put("89ubsxdxpqfn57ut","62");
    }

    public static String mapAppId(String originalAppId) {
        // For example "jdmalltest" yields "36"; a key absent from the table gives null, which
        // TextUtils treats as empty, so the original id is returned unchanged, and a null input
        // comes back as null.
        String mappedId = appIdMap.get(originalAppId);
        return !TextUtils.isEmpty(mappedId) ? mappedId : originalAppId;
    }
}
