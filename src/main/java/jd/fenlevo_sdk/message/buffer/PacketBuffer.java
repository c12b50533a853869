/*
 * Grows and fills a big-endian byte buffer for outgoing packets, and walks one for incoming
 * packets, with string and byte-array fields prefixed by a short or int count. Every write first
 * calls ensureCapacity, then puts the value at the buffer position, adds its size to length and
 * rewrites the eight bytes at offset 2 with that total. A buffer built from a byte array must be
 * flipped with flip2 before any read. Reads then advance both the ByteBuffer position and readPos,
 * which isAtEnd compares with length.
 */
package jd.fenlevo_sdk.message.buffer;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class PacketBuffer {
   private static final int DEFAULT_CAPACITY = 1024;
   private ByteBuffer buffer;
   /**
    * Set only by the no-argument constructor and by ensureCapacity, which grows it by the old
    * length plus the requested bytes.
    */
   private int capacity;
   /**
    * Bytes written so far, or the size of the array given to the byte-array constructor; it is the
    * value stored at offset 2 and the bound isAtEnd checks.
    */
   private int length;
   /**
    * Bytes consumed by the read methods; it moves in step with the buffer position.
    */
   private int readPos;

   public PacketBuffer() {
      this.buffer = ByteBuffer.allocate(DEFAULT_CAPACITY);
      this.capacity = DEFAULT_CAPACITY;
   }

   public void writeByte(byte number) {
      this.ensureCapacity(1);
      this.buffer.put(number);
      ++this.length;
      this.updateLength();
   }

   public void writeShortString(String string) {
      if(string != null) {
         // getBytes uses the platform default charset, and the byte count, not the char count,
         // goes into the prefix; a null string writes nothing, not even a zero count.
         byte[] bytes = string.getBytes();
         // Counts above 32767 wrap when cast to short, e.g. 40000 bytes becomes -25536.
         short len = (short)bytes.length;
         this.writeShort(len);
         this.ensureCapacity(len);
         this.buffer.put(bytes);
         this.length += len;
         this.updateLength();
      }
   }

   /**
    * Flips so the limit is the written size and reading starts at 0, then copies length bytes out,
    * leaving the position at length.
    */
   public byte[] toByteArray() {
      this.flip2();
      byte[] data = new byte[this.length];

      for(int i = 0; i < this.length; ++i) {
         data[i] = this.buffer.get();
      }

      return data;
   }

   public int getByteLength(String string) {
      return string == null?0:string.getBytes().length;
   }

   public short getShortByteLength(String string) {
      return string == null?(short)0:(short)string.getBytes().length;
   }

   /**
    * checkReadable throws BufferUnderflowException when fewer bytes remain than the count; a
    * negative count gets past that check and throws NegativeArraySizeException when the array is
    * made.
    */
   public byte[] readShortBytes() {
      short len = this.readShort();
      this.checkReadable(len);
      byte[] data = new byte[len];

      for(int i = 0; i < len; ++i) {
         data[i] = this.buffer.get();
      }

      this.readPos += len;
      return data;
   }

   public int readInt() {
      // readPos is bumped before the read, so it has already moved if getInt throws.
      this.readPos += 4;
      return this.buffer.getInt();
   }

   public long readLong() {
      this.readPos += 8;
      return this.buffer.getLong();
   }

   public short readShort() {
      // Advances readPos by the two bytes read, like the other read methods.
      this.readPos += 2;
      return this.buffer.getShort();
   }

   public String readIntString() {
      int len = this.readInt();
      this.checkReadable(len);
      byte[] data = new byte[len];

      for(int i = 0; i < len; ++i) {
         data[i] = this.buffer.get();
      }

      this.readPos += len;
      return new String(data);
   }

   public String readShortString() {
      short len = this.readShort();
      this.checkReadable(len);
      byte[] data = new byte[len];

      for(int i = 0; i < len; ++i) {
         data[i] = this.buffer.get();
      }

      this.readPos += len;
      return new String(data);
   }

   public int getLimit() {
      return this.buffer.limit();
   }

   public int getPosition() {
      return this.buffer.position();
   }

   /**
    * True once the reads have consumed at least length bytes; with the byte-array constructor that
    * is the array size.
    */
   public boolean isAtEnd() {
      return this.readPos >= this.length;
   }

   public byte readByte() {
      ++this.readPos;
      return this.buffer.get();
   }

   public byte[] readIntBytes() {
      int len = this.readInt();
      this.checkReadable(len);
      byte[] data = new byte[len];

      for(int i = 0; i < len; ++i) {
         data[i] = this.buffer.get();
      }

      this.readPos += len;
      return data;
   }

   /**
    * The put leaves the position at data.length, so flip2 must run before reading, as TlvParser's
    * constructor does.
    */
   public PacketBuffer(byte[] data) {
      this.length = data.length;
      this.buffer = ByteBuffer.allocate(this.length);
      this.buffer.put(data);
   }

   public void writeShort(short number) {
      this.ensureCapacity(2);
      this.buffer.putShort(number);
      this.length += 2;
      this.updateLength();
   }

   /**
    * No count prefix is written, so the reader must learn the size elsewhere, as
    * readRawString(len) does.
    */
   public void writeRawString(String string) {
      if(string != null) {
         byte[] bytes = string.getBytes();
         int len = bytes.length;
         this.ensureCapacity(len);
         this.buffer.put(bytes);
         this.length += len;
         this.updateLength();
      }
   }

   public String readRawString(int len) {
      this.checkReadable(len);
      byte[] data = new byte[len];

      for(int i = 0; i < len; ++i) {
         data[i] = this.buffer.get();
      }

      this.readPos += len;
      return new String(data);
   }

   /**
    * remaining() is limit minus position, so this only guards reads made after a flip.
    */
   private void checkReadable(int len) {
      if(len > this.buffer.remaining()) {
         throw new BufferUnderflowException();
      }
   }

   /**
    * Grows by old length plus request rather than doubling: with capacity 1024, length 1020 and a
    * request of 8, newLength 1028 exceeds 1024, so capacity becomes 1024 + 1028 = 2052.
    */
   private void ensureCapacity(int len) {
      int newLength = this.length + len;
      if(newLength > this.capacity) {
         this.capacity += this.length + len;
         ByteBuffer newBuffer = ByteBuffer.allocate(this.capacity);
         // toByteArray flips the old buffer and copies the written bytes; putting them in the new
         // buffer leaves its position at length, so writing continues after them.
         byte[] data = this.toByteArray();
         newBuffer.put(data);
         this.buffer = newBuffer;
      }

   }

   public void writeInt(int number) {
      this.ensureCapacity(4);
      this.buffer.putInt(number);
      this.length += 4;
      this.updateLength();
   }

   public byte[] readRawBytes(int len) {
      this.checkReadable(len);
      byte[] data = new byte[len];

      for(int i = 0; i < len; ++i) {
         data[i] = this.buffer.get();
      }

      this.readPos += len;
      return data;
   }

   public void writeLong(long number) {
      this.ensureCapacity(8);
      this.buffer.putLong(number);
      this.length += 8;
      this.updateLength();
   }

   /**
    * Sets the limit to the current position and the position to 0, switching from writing to
    * reading.
    */
   public void flip2() {
      this.buffer.flip();
   }

   public void writeIntString(String string) {
      if(string != null) {
         byte[] bytes = string.getBytes();
         int len = bytes.length;
         this.writeInt(len);
         this.ensureCapacity(len);
         this.buffer.put(bytes);
         this.length += len;
         this.updateLength();
      }
   }

   public void writeIntBytes(byte[] array) {
      if(array != null) {
         int len = array.length;
         this.writeInt(len);
         this.ensureCapacity(len);
         this.buffer.put(array);
         this.length += len;
         this.updateLength();
      }
   }

   // keeps the length field at offset 2 in step with the bytes written so far
   private void updateLength() {
      // An absolute putLong does not move the position; since it runs after each write, any long
      // written at offset 2 is replaced by the running total, e.g. 31 after a full header.
      this.buffer.putLong(2, this.length);
   }
}
