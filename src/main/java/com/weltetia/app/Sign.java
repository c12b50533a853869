package com.weltetia.app;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名: 取参与签名的参数(按给出的顺序)与时间戳, 算出 MD5 签名.
 * 返回的表为 st(毫秒时间戳), sign(签名), sv(签名版本), 按键名排序
 */
public class Sign {

    public static final String SIGN_VERSION = "100";

    public static Map<String, String> getSignMap(Map<String, String> params, List<String> keys) {
        String st = String.valueOf(System.currentTimeMillis());
        StringBuilder text = new StringBuilder();
        if (params != null && keys != null) {
            for (String key : keys) {
                String value = params.get(key);
                text.append(key).append('=').append(value == null ? "" : value).append('&');
            }
        }
        text.append("st=").append(st).append("&sv=").append(SIGN_VERSION);
        Map<String, String> result = new TreeMap<>();
        result.put("st", st);
        result.put("sign", md5(text.toString()));
        result.put("sv", SIGN_VERSION);
        return result;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
