/*
 * Converts bytes to lowercase hexadecimal digits written to an OutputStream, and hex text back to
 * bytes. Encoding uses a 16-entry digit table. Decoding uses a 128-entry reverse table that the
 * constructor fills before any decode call. Both decode overloads skip whitespace around digits,
 * join each pair of looked-up nibbles into one byte and count the bytes written.
 */
package jd.dd.utils.security;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder {
    private final byte[] encodingTable = { 0x30, 0x31, 0x32, 0x33, 0x34,
        0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66 };

    private final byte[] decodingTable = new byte[128];

    private void initialiseDecodingTable() {
        for (int i = 0; i < decodingTable.length; i++) {
            // Every slot starts as 0xff, so characters that are not hex digits look up to that
            // value.
            decodingTable[i] = (byte) 0xff;
        }

        for (int i = 0; i < encodingTable.length; i++) {
            // Reverse mapping indexed by character code: for example '7' (0x37) gives 7 and 'c'
            // gives 12.
            decodingTable[encodingTable[i]] = (byte) i;
        }

        // Uppercase letters reuse the lowercase values, so 'A' and 'a' both decode to 10.
        decodingTable['A'] = decodingTable['a'];
        decodingTable['B'] = decodingTable['b'];
        decodingTable['C'] = decodingTable['c'];
        decodingTable['D'] = decodingTable['d'];
        decodingTable['E'] = decodingTable['e'];
        decodingTable['F'] = decodingTable['f'];
    }

    /**
     * Create a hex encoder.
     */
    public HexEncoder() {
        this.initialiseDecodingTable();
    }

    /**
     * encode the input data from off up to (not including) end, producing a Hex output stream.
     *
     * @return the number of bytes produced.
     */
    public int encode(byte[] data, int off, int end, OutputStream out)
        throws IOException {
        for (int i = off; i < end; i++) {
            // The mask turns a signed byte into 0..255, so -1 becomes 255 and encodes as "ff".
            int v = data[i] & 0xff;

            // High nibble first: 0xAB writes 'a' then 'b'.
            out.write(encodingTable[v >>> 4]);
            out.write(encodingTable[v & 0xf]);
        }

        // Each input byte yields exactly two output characters.
        return (end - off) * 2;
    }

    private static boolean isEmpty(char v) {
        return v == '\n' || v == '\r' || v == '\t' || v == ' ';
    }

    /**
     * decode the Hex encoded input data from off up to end. It is assumed the input data is valid,
     * (ignoring white space).
     *
     * @return the number of bytes produced.
     */
    public int decode(byte[] data, int off, int end, OutputStream out)
        throws IOException {
        byte b1, b2;
        int outLen = 0;

        int i = off;
        // The loop only runs while at least two bytes remain, so a lone trailing byte ends
        // decoding.
        while (end - 1 > i) { //-1 只有一个字符结束
            while (i < end && isEmpty((char) data[i])) {
                i++;
            }
            if (i >= end) {
                break;
            }

            b1 = decodingTable[data[i++]];

            while (i < end && isEmpty((char) data[i])) {
                i++;
            }

            b2 = decodingTable[data[i++]];


            // For example, '4' and 'f' give (4 << 4) | 15 = 0x4f; write keeps the low 8 bits.
            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }

    public int decode(String data, OutputStream out) throws IOException {
        byte b1, b2;
        int outLen = 0;

        // The loop's own i++ steps past the second digit, because the read at the second digit
        // does not advance i.
        for (int i = 0; i < data.length(); i++) {
            while (i < data.length() && isEmpty(data.charAt(i))) {
                i++;
            }
            if (i >= data.length()) {
                break;
            }

            b1 = decodingTable[data.charAt(i++)];

            while (i < data.length() && isEmpty(data.charAt(i))) {
                i++;
            }

            b2 = decodingTable[data.charAt(i)];


            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }
}
