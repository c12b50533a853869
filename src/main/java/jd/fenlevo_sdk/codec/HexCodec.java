package jd.fenlevo_sdk.codec;

/**
 * Converts between byte arrays and upper-case hex strings.
 */
interface HexCodec {
    byte[] fromHex(String value);

    String toHex(byte[] values);
}
