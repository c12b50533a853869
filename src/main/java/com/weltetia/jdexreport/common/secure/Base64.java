package com.weltetia.jdexreport.common.secure;

/**
 * Base64 编码(标准字母表, 带填充, 不换行)
 */
public class Base64 {

    public static String encodeBytes(byte[] data) {
        return data == null ? "" : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
