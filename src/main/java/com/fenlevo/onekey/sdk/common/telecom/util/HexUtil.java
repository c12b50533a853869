package com.fenlevo.onekey.sdk.common.telecom.util;

public class HexUtil {

    private static final char[] HEX_CHARS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final int RADIX = 16;
    private static final int SPACE_AFTER_3 = 3;
    private static final int SPACE_AFTER_7 = 7;
    private static final int SPACE_AFTER_11 = 11;

    /**
     * byte[] to hex string, the result is uppercase, e.g. 0A1B2C3D
     *
     * @param bArray byte[]
     * @return uppercase hex string
     */
    public static final String bytesToHex(byte[] bArray) {
        StringBuffer result = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                result.append(0);
            result.append(sTemp.toUpperCase());
        }
        return result.toString();
    }

    /**
     * dumps the whole <code>data</code> to a hex string.
     */
    public static String hexDump(byte[] data) {
        if (null == data) {
            return "";
        }
        return hexDumpRange(data, 0, data.length);
    }

    /**
     * Convert byte[] to hex string.
     *
     * @param src byte[] data
     * @return hex string
     */
    public static String bytesToHexString(byte[] src) {
        if (null == src || 0 == src.length) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < src.length; i++) {
            stringBuilder.append(HEX_CHARS[(src[i] >> 4) & 0x0F]);
            stringBuilder.append(HEX_CHARS[(src[i]) & 0x0F]);
        }
        return stringBuilder.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }

        char[] hexChar = hex.toCharArray();
        byte[] bytes = new byte[hexChar.length / 2];//如果hex中的字符不是偶数个, 则忽略最后一个
        int m = 0;
        int k = 0;
        int i = 0;
        while (i < bytes.length) {
            m = Character.digit(hexChar[k], RADIX) << 4;
            k++;
            m |= Character.digit(hexChar[k], RADIX);
            k++;
            m = m > 127 ? m - 256 : m;
            bytes[i] = (byte) m;
            i++;
        }
        return bytes;
    }

    /**
     * dumps a range of <code>data</code> to a hex string.
     *
     * @param data   byte array.
     * @param offset offset to start from.
     * @param length length to dump.
     * @return the dump
     *
     * Looks like the following:
     *      0000: 12 43 67 12  43 67 12 43  67 12 43 67  12 43 67 12  ; .Cg.Cg.Cg.Cg.Cg.
     *      0010: 43 65 12 43                                         ; Ce.C
     */
    public static String hexDumpRange(byte[] data, int offset, int length) {
        if (null == data || 0 == data.length) {
            return "";
        }

        if (offset >= data.length) {
            offset = data.length - 1;
        }

        if (length > (data.length - offset)) {
            length = data.length - offset;
        }

        StringBuffer stringBuffer = new StringBuffer();
        byte[] line = new byte[16 + 2];
        char[] chars = new char[2 + 2];
        char[] addresses = new char[8];
        int i = 0;
        int count = 0;
        int numLine = length >> 4;
        int left = length & 0x0F;
        for (i = 0; i < numLine; ++i) {
            count = i << 4;
            addresses[0] = HEX_CHARS[(count >> 12) & 0x0F];
            addresses[1] = HEX_CHARS[(count >> 8) & 0x0F];
            addresses[2] = HEX_CHARS[(count >> 4) & 0x0F];
            addresses[3] = HEX_CHARS[(count) & 0x0F];
            stringBuffer.append(new String(addresses, 0, 4) + ": ");

            for (int j = 0; j < 16; ++j) {
                line[j] = data[offset + count + j];
                chars[0] = HEX_CHARS[(line[j] >> 4) & 0x0F];
                chars[1] = HEX_CHARS[(line[j]) & 0x0F];
                stringBuffer.append(chars[0]);
                stringBuffer.append(chars[1]);
                stringBuffer.append(' ');

                // 这里对行内数据进行分隔，方便查看
                if (j == SPACE_AFTER_3 || j == SPACE_AFTER_7 || j == SPACE_AFTER_11) {
                    stringBuffer.append(' ');
                }
                if (line[j] < 0x20 || line[j] > 0x7e) { // dislplay char
                    line[j] = (byte) '.';
                }
            } // for j

            stringBuffer.append(" ; " + new String(line, 0, 16) + "\n");
        } // for i

        if (0 < left) {
            count = i << 4;
            addresses[0] = HEX_CHARS[(count >> 12) & 0x0F];
            addresses[1] = HEX_CHARS[(count >> 8) & 0x0F];
            addresses[2] = HEX_CHARS[(count >> 4) & 0x0F];
            addresses[3] = HEX_CHARS[(count) & 0x0F];
            stringBuffer.append(new String(addresses, 0, 4) + ": ");

            int j = 0;

            for (j = 0; j < left; ++j) {
                line[j] = data[offset + count + j];

                chars[0] = HEX_CHARS[(line[j] >> 4) & 0x0F];
                chars[1] = HEX_CHARS[(line[j]) & 0x0F];
                stringBuffer.append(chars[0]);
                stringBuffer.append(chars[1]);
                stringBuffer.append(' ');
                // 这里对行内数据进行分隔，方便查看
                if (j == SPACE_AFTER_3 || j == SPACE_AFTER_7 || j == SPACE_AFTER_11) {
                    stringBuffer.append(' ');
                }
                if (line[j] < 0x20 || line[j] > 0x7e) { // dislplay char
                    line[j] = (byte) '.';
                }
            } // for j

            for (/* j */; j < 16; ++j) {
                line[j] = ' ';
                stringBuffer.append("   ");
                // 这里对行内数据进行分隔，方便查看
                if (j == SPACE_AFTER_3 || j == SPACE_AFTER_7 || j == SPACE_AFTER_11) {
                    stringBuffer.append(" ");
                }
            } // for/* j */

            stringBuffer.append(" ; " + new String(line, 0, 16) + "\n");
        }

        return stringBuffer.toString();
    }

    /**
     * fills a table with all 0x10000 byte values; the table is not used afterwards
     *
     * @param args unused
     */
    public static void buildByteTable(String[] args) {
        byte[] bytes = new byte[0x10000];

        for (int i = 0; i < bytes.length; ++i) {
            bytes[i] = (byte) i;
        }
    }
}
