package com.veltefen.idocr.device;

import java.security.MessageDigest;

/** The request id's digest: MD5 as 32 lower-case hex characters. */
public class CryptoUtils {

    public static String digestHex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils2.logException(e);
            return "";
        }
    }
}
