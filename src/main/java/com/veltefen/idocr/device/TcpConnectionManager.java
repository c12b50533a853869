package com.veltefen.idocr.device;

import java.nio.charset.StandardCharsets;

/** The request id's text helpers: the device part's padding and decrypted bytes as text. */
public class TcpConnectionManager {

    public static String buildPadding(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    public static String decodeBytes(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
    }
}
