/*
 * Defines a protobuf-lite message, WaiterAuthorityReq, with one optional string field subPin
 * numbered 1. The value lives in subPin_, and bit 0 of bitField0_ records whether it was set, so a
 * set empty string is still written while an unset field is skipped. Builders share the frozen
 * default instance until their first setter copies it, then change that copy through the private
 * setters. The static parse methods pass DEFAULT_INSTANCE to the library, which calls back into
 * dynamicMethod to create, fill and freeze instances. No extensions are declared, so
 * registerAllExtensions has nothing to register.
 */
package com.obdanor.login.usercenter.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public  final class WaiterAuthorityReqBuf {
  private WaiterAuthorityReqBuf() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface WaiterAuthorityReqOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>optional string subPin = 1;</code>
     */
    boolean hasSubPin();
    /**
     * <code>optional string subPin = 1;</code>
     */
    String getSubPin();
    /**
     * <code>optional string subPin = 1;</code>
     */
    ByteString
        getSubPinBytes();
  }

  public  static final class WaiterAuthorityReq extends
      GeneratedMessageLite<
          WaiterAuthorityReq, WaiterAuthorityReq.Builder> implements
      WaiterAuthorityReqOrBuilder {
    /**
     * Starts subPin_ as the empty string; the default instance returns this value, and clearSubPin
     * restores it.
     */
    private WaiterAuthorityReq() {
      subPin_ = "";
    }
    private int bitField0_;
    public static final int SUBPIN_FIELD_NUMBER = 1;
    private String subPin_;
    /**
     * <code>optional string subPin = 1;</code>
     */
    public boolean hasSubPin() {
      // Presence comes from the bit, not the value: after setSubPin("") this returns true while
      // getSubPin() still returns "".
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string subPin = 1;</code>
     */
    public String getSubPin() {
      return subPin_;
    }
    /**
     * <code>optional string subPin = 1;</code>
     */
    public ByteString
        getSubPinBytes() {
      return ByteString.copyFromUtf8(subPin_);
    }
    /**
     * <code>optional string subPin = 1;</code>
     */
    private void setSubPin(
        String value) {
      // A null value throws NullPointerException before the presence bit is set, so the message
      // stays unchanged.
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      subPin_ = value;
    }
    /**
     * <code>optional string subPin = 1;</code>
     */
    private void clearSubPin() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clears the bit, then restores the default's empty string, leaving the field both absent
      // and empty.
      subPin_ = getDefaultInstance().getSubPin();
    }
    /**
     * <code>optional string subPin = 1;</code>
     */
    private void setSubPinBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // Only the decoded UTF-8 string is kept, so getSubPinBytes re-encodes it on every call.
      subPin_ = value.toStringUtf8();
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
                    // Writes field 1 only when its presence bit is set, then appends the unknown
                    // fields kept from parsing so they survive a parse-and-write round trip.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getSubPin());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // A value of -1 means the size has not been computed yet; after the first call the result is
      // cached, which relies on the message not changing once built.
      int size = memoizedSerializedSize;
      if (size != -1) {
          return size;
      }
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts the tag byte, the length prefix and the UTF-8 bytes; for example subPin "ab"
        // costs 1 + 1 + 2 = 4 bytes.
        size += CodedOutputStream
          .computeStringSize(1, getSubPin());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WaiterAuthorityReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WaiterAuthorityReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WaiterAuthorityReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WaiterAuthorityReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WaiterAuthorityReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WaiterAuthorityReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then that many bytes as one message, so several messages
     * can follow each other in one stream.
     */
    public static WaiterAuthorityReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WaiterAuthorityReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WaiterAuthorityReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WaiterAuthorityReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WaiterAuthorityReq prototype) {
      // Copies each present field of prototype into the new builder; if subPin is absent in
      // prototype, the builder's field stays unset.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          WaiterAuthorityReq, Builder> implements
        WaiterAuthorityReqOrBuilder {
      // Construct using com.obdanor.login.usercenter.pb.WaiterAuthorityReqBuf.WaiterAuthorityReq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional string subPin = 1;</code>
       */
      public boolean hasSubPin() {
        return instance.hasSubPin();
      }
      /**
       * <code>optional string subPin = 1;</code>
       */
      public String getSubPin() {
        return instance.getSubPin();
      }
      /**
       * <code>optional string subPin = 1;</code>
       */
      public ByteString
          getSubPinBytes() {
        return instance.getSubPinBytes();
      }
      /**
       * <code>optional string subPin = 1;</code>
       */
      public Builder setSubPin(
          String value) {
        // copyOnWrite gives the builder a private copy before the change, so messages already
        // built from it keep their values.
        copyOnWrite();
        instance.setSubPin(value);
        return this;
      }
      /**
       * <code>optional string subPin = 1;</code>
       */
      public Builder clearSubPin() {
        copyOnWrite();
        instance.clearSubPin();
        return this;
      }
      /**
       * <code>optional string subPin = 1;</code>
       */
      public Builder setSubPinBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSubPinBytes(value);
        return this;
      }
    }
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // The library routes every generic operation through this single hook, and each case returns
      // the object that operation expects.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WaiterAuthorityReq();
        }
        // The message has no required fields, so it reports itself initialized by returning a
        // non-null value.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WaiterAuthorityReq other = (WaiterAuthorityReq) arg1;
          // During a merge, a present field in other overwrites this one. Presence bits are OR-ed
          // only for the merge visitor, so other visitors leave them as they are.
          subPin_ = visitor.visitString(
              hasSubPin(), subPin_,
              other.hasSubPin(), other.subPin_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 marks the end of input. Tag 10 is field 1 with the length-delimited wire
              // type (1 << 3 | 2). Any other tag is kept by parseUnknownField, which returns false
              // on an end-group tag and ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(
                      tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  subPin_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // This hook cannot throw checked exceptions, so parse errors leave as RuntimeException
            // with the partly filled message attached to the cause.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop control falls through to
        // here and DEFAULT_INSTANCE is returned.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates the parser only once, even when
          // several threads ask for it at the same time.
          if (PARSER == null) {
            synchronized (WaiterAuthorityReq.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<WaiterAuthorityReq>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final WaiterAuthorityReq DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new WaiterAuthorityReq();
      // Frozen once at class load, this instance is then shared by every builder and parse call.
      DEFAULT_INSTANCE.makeImmutable();
    }
    private static volatile Parser<WaiterAuthorityReq> PARSER;
    public static WaiterAuthorityReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    public static Parser<WaiterAuthorityReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
