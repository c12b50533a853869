/*
 * Builds an outgoing packet by appending values to one ByteBuffer2 and returning its bytes from
 * toBytes. A header is written first, either by the MessageHeader constructor or by setHeader on a
 * writer made with the no-argument constructor. The body is then appended through the write
 * methods, which forward to the buffer in call order. The header field order matches
 * TlvReader.parseHeader, so both lists must be changed together to stay in step.
 */
package jd.fenlevo_sdk.packet;

import jd.fenlevo_sdk.util.ByteBuffer2;

public class PacketWriter2 {
    private ByteBuffer2 buffer;
    /**
     * Set only by setHeader. The constructor that takes a MessageHeader writes its fields but
     * leaves this null, so getHeader then returns null.
     */
    private MessageHeader header;

    public byte[] toBytes() {
        return buffer.toByteArray();
    }

    public MessageHeader getHeader() {
        return header;
    }

    public PacketWriter2() {
        buffer = new ByteBuffer2();
    }

    public void writeSizedString(String val) {
        buffer.writeString(val);
    }

    public short getStringLength(String val) {
        return buffer.stringLength(val);
    }

    /**
     * Writes the 31-byte header at once, so every body write that follows lands after it.
     */
    public PacketWriter2(MessageHeader header) {
        buffer = new ByteBuffer2();
        buffer.writeShort(header.getLength());
        buffer.writeLong(header.getUid());
        buffer.writeInt(header.getPartition());
        buffer.writeInt(header.getSeq());
        buffer.writeInt(header.getClientIp());
        buffer.writeShort(header.getCmd());
        buffer.writeShort(header.getSubCmd());
        buffer.writeShort(header.getShortAppId());
        buffer.writeShort(header.getVersion());
        buffer.writeByte(header.getStatus());
    }

    /**
     * Appends the header at the current end of the buffer, so it must come before any body write.
     * Calling it on a writer built with a header writes a second header.
     */
    public void setHeader(MessageHeader header) {
        this.header = header;
        buffer.writeShort(header.getLength());
        buffer.writeLong(header.getUid());
        buffer.writeInt(header.getPartition());
        buffer.writeInt(header.getSeq());
        buffer.writeInt(header.getClientIp());
        buffer.writeShort(header.getCmd());
        buffer.writeShort(header.getSubCmd());
        buffer.writeShort(header.getShortAppId());
        buffer.writeShort(header.getVersion());
        buffer.writeByte(header.getStatus());
    }

    public void writeShort(short val) {
        buffer.writeShort(val);
    }

    public void writeLength(int val) {
        buffer.writeLength(val);
    }

    public void writeByte(byte val) {
        buffer.writeByte(val);
    }

    public void writeInt(int val) {
        buffer.writeInt(val);
    }

    public void writeLong(long val) {
        buffer.writeLong(val);
    }

    public void writeUtf8(String val) {
        buffer.writeUtf8(val);
    }

    public void writeBytes(byte[] val) {
        buffer.writeBytes(val);
    }

    public void writeKey(short key) {
        buffer.writeShort(key);
    }

    /**
     * Writes the tag and then the length, each as a short. This mirrors the type and size shorts
     * that TlvReader reads before a fixed-layout value, so the caller must then write exactly len
     * value bytes.
     */
    public void writeKeyLength(short key, short len) {
        buffer.writeShort(key);
        buffer.writeShort(len);
    }

    public void writeString(String val) {
        buffer.writeString(val);
    }

    public void  writeText(String val) {
        buffer.writeText(val);
    }

    public void writeHexString(String val) {
        buffer.writeHexString(val);
    }
}
