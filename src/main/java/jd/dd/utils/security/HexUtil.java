package jd.dd.utils.security;

public class HexUtil {

    private HexUtil() {
    }

    public static String appendParam(String data, String name, final String val) {
        if (!"".equals(data)) {
            if (!"".equals(val)) {
                data = data + "&" + name + "=" + val;
            }
        } else if (!"".equals(val)) {
            data = name + "=" + val;
        }
        return data;
    }

    /**
     * convert a hex-string back to a byte-array
     * @param str The hex-string
     * @return the byte-array represented by the hex-string
     */
    public static byte[] toByteArray(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i=0, j=0; i < bytes.length; ++i, j+=2) {
            bytes[i] = (byte) ((Character.digit(str.charAt(j), 16) << 4)
                    | Character.digit(str.charAt(j+1), 16));
        }
        return bytes;
    }

    private static final String HEX_CHARS = "0123456789abcdef";

    /**
     * convert a byte sequence to a hex-string
     * @param raw the byte-array
     * @return string hex-String
     */
    public static String toHexString(byte[] raw) {
        StringBuilder sb = new StringBuilder();
        for (byte b : raw) {
            sb.append(HEX_CHARS.charAt((b >>> 4) & 0x0f));
            sb.append(HEX_CHARS.charAt(b & 0x0f));
        }
        return sb.toString();
    }

}
