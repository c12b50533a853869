/*
 * Builds an outgoing message: a fixed header written field by field, then tags, lengths, counted
 * strings and byte arrays appended to one PacketBuffer, and toBytes returns the bytes. Every write
 * goes through PacketBuffer, so after any write the eight bytes at offset 2 hold the total length,
 * whatever flLen the header carried. The one-letter methods forward to the named writers.
 */
package jd.fenlevo_sdk.message.buffer;

import jd.fenlevo_sdk.packet.MessageHeader;

public class PacketWriter2 {
   /**
    * Owned by this writer and only appended to.
    */
   private PacketBuffer buffer = new PacketBuffer();
   /**
    * Set only by writeHeader; the header-taking constructor writes the same fields without storing
    * them, so getHeader then returns null.
    */
   private MessageHeader header;

   public PacketWriter2() {
   }

   /**
    * Layout: 2-byte flUid, 8-byte flLen, three 4-byte ints, four 2-byte shorts and a 1-byte
    * status, 31 bytes in all, in the order TlvParser.parseHeader reads them.
    */
   public PacketWriter2(MessageHeader header) {
      this.buffer.writeShort(header.getFlUid());
      this.buffer.writeLong(header.getFlLen());
      this.buffer.writeInt(header.getPartition());
      this.buffer.writeInt(header.getSeq());
      this.buffer.writeInt(header.getClientIp());
      this.buffer.writeShort(header.getCmd());
      this.buffer.writeShort(header.getSubCmd());
      this.buffer.writeShort(header.getShortAppId());
      this.buffer.writeShort(header.getVersion());
      this.buffer.writeByte(header.getStatus());
   }

   /**
    * Writes only the two-byte tag; its length and body must follow with separate calls.
    */
   public void writeTag(short tag) {
      this.buffer.writeShort(tag);
   }

   public void writeShort(short number) {
      this.buffer.writeShort(number);
   }

   public void writeString(String string) {
      this.buffer.writeIntString(string);
   }

   public void writeShortString(String string) {
      this.buffer.writeShortString(string);
   }

   /**
    * Same encoding as writeString: an int byte count, then the bytes.
    */
   public void writeItem(String string) {
      this.buffer.writeIntString(string);
   }

   public void writeBytes(byte[] array) {
      this.buffer.writeIntBytes(array);
   }

   public void writeRawString(String string) {
      this.buffer.writeRawString(string);
   }

   public void writeLong(long number) {
      this.buffer.writeLong(number);
   }

   public void writeByte(byte number) {
      this.buffer.writeByte(number);
   }

   public void writeInt(int number) {
      this.buffer.writeInt(number);
   }

   public int getByteLength(String string) {
      return this.buffer.getByteLength(string);
   }

   public short getShortByteLength(String string) {
      return this.buffer.getShortByteLength(string);
   }

   /**
    * A two-byte tag followed by a four-byte length, the record layout parseNewTlvs reads.
    */
   public void writeTagHeader(short tag, int bodyLen) {
      this.buffer.writeShort(tag);
      this.buffer.writeInt(bodyLen);
   }

   /**
    * Same 31-byte layout as the header constructor; on a writer built with no arguments it must be
    * the first write so the header leads the packet.
    */
   public void writeHeader(MessageHeader messageHeader) {
      this.header = messageHeader;
      this.buffer.writeShort(messageHeader.getFlUid());
      this.buffer.writeLong(messageHeader.getFlLen());
      this.buffer.writeInt(messageHeader.getPartition());
      this.buffer.writeInt(messageHeader.getSeq());
      this.buffer.writeInt(messageHeader.getClientIp());
      this.buffer.writeShort(messageHeader.getCmd());
      this.buffer.writeShort(messageHeader.getSubCmd());
      this.buffer.writeShort(messageHeader.getShortAppId());
      this.buffer.writeShort(messageHeader.getVersion());
      this.buffer.writeByte(messageHeader.getStatus());
   }

   /**
    * Returns exactly the bytes written, through PacketBuffer.toByteArray, which flips the buffer.
    */
   public byte[] toBytes() {
      return this.buffer.toByteArray();
   }

   public MessageHeader getHeader() {
      return this.header;
   }

   // The request builder's names for the writes above (RequestBuilder).

   /** A tag, or a short value. */
   public void a(short value) {
      writeShort(value);
   }

   /** A tag and the length of its body. */
   public void a(short tag, int bodyLen) {
      writeTagHeader(tag, bodyLen);
   }

   /** An int value. */
   public void a(int value) {
      writeInt(value);
   }

   /** Bytes as they are, without a length. */
   public void a(byte[] bytes) {
      // Each byte goes through writeByte, so capacity is checked and the length at offset 2
      // rewritten once per byte; null writes nothing.
      if (bytes != null) {
         for (byte b : bytes) {
            writeByte(b);
         }
      }
   }

   /** A string after an int length. */
   public void b(String string) {
      writeString(string);
   }

   /**
    * Same as a(short).
    */
   public void b(short value) {
      writeShort(value);
   }

   /**
    * Same as a(int).
    */
   public void b(int value) {
      writeInt(value);
   }

   /** A string after a short length. */
   public void c(String string) {
      writeShortString(string);
   }

   /** A string's UTF-8 byte count, without its length field. */
   public int e(String string) {
      // A null string counts as 0.
      return getByteLength(string);
   }

   /**
    * The byte count cast to short, so counts above 32767 wrap; null gives 0.
    */
   public short f(String string) {
      return getShortByteLength(string);
   }
}
