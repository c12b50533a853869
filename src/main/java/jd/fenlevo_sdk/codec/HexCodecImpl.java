package jd.fenlevo_sdk.codec;

class HexCodecImpl implements HexCodec {
    @Override
    public byte[] fromHex(String value) {
        byte[] result = new byte[value.length() / 2];
        for (int i = 0; i < result.length; ++i)
            result[i] = Integer.valueOf(value.substring(i * 2, 2 + i * 2), 16).byteValue();
        return result;
    }

    @Override
    public String toHex(byte[] values) {
        if (null == values)
            return "";
        StringBuffer buffer = new StringBuffer(2 * values.length);
        for (int i = 0; i < values.length; i++) {
            this.appendHexByte(buffer, values[i]);
        }
        return buffer.toString();
    }

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    private void appendHexByte(StringBuffer buffer, byte toAppend) {
        buffer.append(HEX_DIGITS.charAt((toAppend >> 4) & 0x0F));
        buffer.append(HEX_DIGITS.charAt(toAppend & 0x0F));
    }
}
