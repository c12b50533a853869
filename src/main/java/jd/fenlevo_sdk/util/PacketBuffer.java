/*
 * Builds and parses a text-backed packet: writes append to a StringBuffer and reads consume it
 * from a shared cursor, so values must be read in the order written. Writes append each number's
 * decimal text, while reads take a fixed count of chars (1, 2, 4 or 8) and hand their bytes to
 * ByteUtil to decode.
 */
package jd.fenlevo_sdk.util;

public class PacketBuffer {
    private StringBuffer buffer;
    /**
     * Index of the next char to read; only reads move it.
     */
    private int readPos;

    public PacketBuffer() {
        this.readPos = 0;
        this.buffer = new StringBuffer();
    }

    public void writeByte(byte number) {
        // StringBuffer.append(byte) adds the decimal text, e.g. (byte) -3 adds the two chars "-3".
        this.buffer.append(number);
    }

    /**
     * Reads start at readPos, and readPos is advanced past the value that was read.
     */
    public int readInt() {
        char[] resultChar = new char[4];
        // Throws if fewer than 4 chars remain; readPos is bumped only afterwards, so a failed read
        // leaves the cursor where it was.
        this.buffer.getChars(this.readPos, this.readPos + 4, resultChar, 0);
        this.readPos += 4;
        // getBytes uses the platform default charset, so a char above 0x7F can become more than
        // one byte.
        return ByteUtil.byteToInt(new String(resultChar).getBytes());
    }

    public long readLong() {
        char[] resultChar = new char[8];
        this.buffer.getChars(this.readPos, this.readPos + 8, resultChar, 0);
        this.readPos += 8;
        return ByteUtil.byteToLong(new String(resultChar).getBytes());
    }

    public short readShort() {
        char[] resultChar = new char[2];
        // Copies the two chars at readPos into the start of the result array.
        this.buffer.getChars(this.readPos, this.readPos + 2, resultChar, 0);
        this.readPos += 2;
        return ByteUtil.byteToShort(new String(resultChar).getBytes());
    }

    public String readString() {
        short datalength = this.readShort();
        // A negative length throws NegativeArraySizeException; zero yields an empty string.
        char[] resultChar = new char[datalength];
        this.buffer.getChars(this.readPos, this.readPos + datalength, resultChar, 0);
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
        // The prefix counts chars, matching the number of chars readString reads.
        this.writeShort((short) string.length());
        this.buffer.append(string);
    }

    public byte readByte() {
        char[] resultChar = new char[1];
        this.buffer.getChars(this.readPos, this.readPos + 1, resultChar, 0);
        this.readPos += 1;
        return new String(resultChar).getBytes()[0];
    }
}
