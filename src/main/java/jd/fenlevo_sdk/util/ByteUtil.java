package jd.fenlevo_sdk.util;

/**
 * Byte helpers of the sign-in packets.
 */
public class ByteUtil {

    /** Upper-case hex of the bytes, two digits each; "" for null. */
    public static String parseByte2HexStr(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
