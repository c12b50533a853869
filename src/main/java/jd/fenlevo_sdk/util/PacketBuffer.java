package jd.fenlevo_sdk.util;

/**
 * Holds values as text in a StringBuffer; writes append the decimal form of numbers, not their raw
 * bytes.
 */
public class PacketBuffer {
    private StringBuffer buffer;
    private int readPos;

    public PacketBuffer() {
        this.readPos = 0;
        this.buffer = new StringBuffer();
    }

    public void writeByte(byte number) {
        this.buffer.append(number);
    }

    /**
     * Reads always start at index 0 and ignore readPos, and readPos is not advanced, so repeated
     * calls return the same value.
     */
    public int readInt() {
        char[] resultChar = new char[4];
        this.buffer.getChars(0, 4, resultChar, 0);
        return ByteUtil.byteToInt(new String(resultChar).getBytes());
    }

    public long readLong() {
        char[] resultChar = new char[8];
        this.buffer.getChars(0, 8, resultChar, 0);
        return ByteUtil.byteToLong(new String(resultChar).getBytes());
    }

    public short readShort() {
        char[] resultChar = new char[2];
        // Copies into the result array at offset readPos, so once readPos reaches 1 or more the
        // copy overruns the two-char array.
        this.buffer.getChars(0, 2, resultChar, this.readPos);
        this.readPos += 2;
        return ByteUtil.byteToShort(new String(resultChar).getBytes());
    }

    public String readString() {
        // The length prefix is read as a short, so a negative value makes the array allocation
        // fail.
        short datalength = this.readShort();
        char[] resultChar = new char[datalength];
        this.buffer.getChars(0, datalength, resultChar, 0);
        this.readPos += datalength;
        return new String(resultChar);
    }

    public void writeShort(short number) {
        this.buffer.append(number);
    }

    public void writeInt(int number) {
        this.buffer.append(number);
    }

    public void writeLong(long number) {
        this.buffer.append(number);
    }

    public void writeString(String string) {
        // The prefix counts encoded bytes, while readString reads that many chars; for non-ASCII
        // text the two differ.
        this.writeShort((short) string.getBytes().length);
        this.buffer.append(string);
    }

    public byte readByte() {
        char[] resultChar = new char[1];
        this.buffer.getChars(0, 1, resultChar, 0);
        return new String(resultChar).getBytes()[0];
    }
}
