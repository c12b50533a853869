/*
 * Defines three lite protocol buffer message types. GetMaterialReq carries three strings:
 * deviceType, width and height. MaterialResp carries a numeric code, an optional description, an
 * isOpen number, start and end strings and an ordered list of MaterialItem values. MaterialItem
 * carries a key, two image strings, an optional font size and two optional colour strings. Each
 * message keeps its values in private fields plus a bit mask recording which fields were set, and
 * only its Builder can change it; the Builder calls copyOnWrite and then the private setters. The
 * library drives parsing, initialization checks, merging and parser creation through each
 * message's dynamicMethod, while writeTo and getSerializedSize handle output.
 */
package com.meltatix.login.protocolbuf;

/**
 * Has no state of its own and is only a namespace, so callers reach the types as
 * PromotionMaterial.GetMaterialReq, PromotionMaterial.MaterialResp and
 * PromotionMaterial.MaterialItem.
 */
public final class PromotionMaterial {
  /**
   * The private constructor means the holder is never instantiated; only its nested static types
   * are used.
   */
  private PromotionMaterial() {}
  /**
   * The body is empty, so the registry passed in is returned to the caller unchanged; calling this
   * is harmless and has no effect on parsing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code GetMaterialReq}
   */
  public  static final class GetMaterialReq extends
      com.google.protobuf.GeneratedMessageLite<
          GetMaterialReq, GetMaterialReq.Builder> implements
      // @@protoc_insertion_point(message_implements:GetMaterialReq)
      GetMaterialReqOrBuilder {
    /**
     * Starting every string at "" means the getters never return null, even on the shared default
     * instance or on a freshly parsed message that lacked a field.
     */
    private GetMaterialReq() {
      deviceType_ = "";
      width_ = "";
      height_ = "";
    }
    /**
     * Presence mask, one bit per field in declaration order: 0x1 deviceType, 0x2 width, 0x4
     * height. Setters and the stream parser set bits, the clear methods remove them, and has*,
     * writeTo, getSerializedSize and the IS_INITIALIZED check all read it.
     */
    private int bitField0_;
    /**
     * Tri-state cache for the required-field check: -1 means not yet checked, 1 means every
     * required field was present, 0 means at least one was missing. Only the IS_INITIALIZED branch
     * of dynamicMethod writes it, and only when the caller asks for memoizing.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The field number goes on the wire as part of the tag; for a string field the tag byte is 1
     * << 3 | 2 = 10, which is the value the stream parser switches on.
     */
    public static final int DEVICETYPE_FIELD_NUMBER = 1;
    private java.lang.String deviceType_;
    /**
     * <code>required string deviceType = 1;</code>
     */
    public boolean hasDeviceType() {
      // Lets callers tell "never set" apart from "set to the empty string", since getDeviceType
      // returns "" in both cases.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string deviceType = 1;</code>
     */
    public java.lang.String getDeviceType() {
      return deviceType_;
    }
    /**
     * <code>required string deviceType = 1;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceTypeBytes() {
      // Encodes the stored String as UTF-8 into a new ByteString on every call rather than caching
      // bytes; a value of "ios" yields 3 bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(deviceType_);
    }
    /**
     * <code>required string deviceType = 1;</code>
     * @param value The deviceType to set.
     */
    private void setDeviceType(
        java.lang.String value) {
      // Null is rejected before the presence bit or the value changes, so a failed call leaves the
      // message exactly as it was.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      deviceType_ = value;
    }
    /**
     * <code>required string deviceType = 1;</code>
     */
    private void clearDeviceType() {
      // Dropping the bit stops writeTo from emitting field 1, and the value goes back to the
      // default instance's "", so a cleared field reads the same as one never set.
      bitField0_ = (bitField0_ & ~0x00000001);
      deviceType_ = getDefaultInstance().getDeviceType();
    }
    /**
     * <code>required string deviceType = 1;</code>
     * @param value The bytes for deviceType to set.
     */
    private void setDeviceTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 into a String and stored; the getters then re-encode from
      // that String.
      deviceType_ = value.toStringUtf8();
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    private java.lang.String width_;
    /**
     * <code>required string width = 2;</code>
     */
    public boolean hasWidth() {
      // Same presence pattern as deviceType, using bit 0x2; tag 18 on the wire (2 << 3 | 2).
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string width = 2;</code>
     */
    public java.lang.String getWidth() {
      return width_;
    }
    /**
     * <code>required string width = 2;</code>
     */
    public com.google.protobuf.ByteString
        getWidthBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(width_);
    }
    /**
     * <code>required string width = 2;</code>
     * @param value The width to set.
     */
    private void setWidth(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      width_ = value;
    }
    /**
     * <code>required string width = 2;</code>
     */
    private void clearWidth() {
      // Clearing width removes bit 0x2, which makes the message fail the required-field check
      // until width is set again.
      bitField0_ = (bitField0_ & ~0x00000002);
      width_ = getDefaultInstance().getWidth();
    }
    /**
     * <code>required string width = 2;</code>
     * @param value The bytes for width to set.
     */
    private void setWidthBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      width_ = value.toStringUtf8();
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;
    private java.lang.String height_;
    /**
     * <code>required string height = 3;</code>
     */
    public boolean hasHeight() {
      // Bit 0x4 tracks height; its wire tag is 26 (3 << 3 | 2).
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string height = 3;</code>
     */
    public java.lang.String getHeight() {
      return height_;
    }
    /**
     * <code>required string height = 3;</code>
     */
    public com.google.protobuf.ByteString
        getHeightBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(height_);
    }
    /**
     * <code>required string height = 3;</code>
     * @param value The height to set.
     */
    private void setHeight(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // After this line all three bits may be set, giving bitField0_ == 0x7, the only mask for which
  // IS_INITIALIZED reports success.
  bitField0_ |= 0x00000004;
      height_ = value;
    }
    /**
     * <code>required string height = 3;</code>
     */
    private void clearHeight() {
      bitField0_ = (bitField0_ & ~0x00000004);
      height_ = getDefaultInstance().getHeight();
    }
    /**
     * <code>required string height = 3;</code>
     * @param value The bytes for height to set.
     */
    private void setHeightBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      height_ = value.toStringUtf8();
    }


    /**
     * Emits only fields whose presence bit is set, in field-number order 1, 2, 3, and then any
     * unknown fields kept from parsing. It does not check required fields, so a message built with
     * only width set writes just field 2.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getDeviceType());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getWidth());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getHeight());
      }
      // unknownFields holds tags the parser did not recognise, so a message read from a newer peer
      // and written back keeps that extra data.
      unknownFields.writeTo(output);
    }

    /**
     * The size is cached in the inherited memoizedSerializedSize, where -1 means it has not been
     * computed yet; after the first call the cached value is returned directly.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Worked size: deviceType "ios", width "720" and height "1280" give (1 tag + 1 length + 3) +
      // (1 + 1 + 3) + (1 + 1 + 4) = 16 bytes, plus whatever unknownFields adds.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getDeviceType());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getWidth());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getHeight());
      }
      size += unknownFields.getSerializedSize();
      // Caching the total means a later writeTo of this message, or a parent sizing it as a nested
      // field, does not walk the fields again.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Delegates to the library with DEFAULT_INSTANCE as the prototype: the library makes a fresh
     * instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM, and rejects the
     * result with InvalidProtocolBufferException if IS_INITIALIZED finds a required field missing.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is only passed through; this message declares no extension fields, so an empty
     * registry gives the same result.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Same parse path as the ByteString overload, reading the whole array as one message.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends and treats everything read as one message, so the stream must
     * contain nothing after it.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * sit back to back on one stream; per the library it returns null when the stream is already
     * at its end.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Lets the caller supply a configured CodedInputStream, for example one positioned inside a
     * larger buffer.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, so every field is unset and the builder fails
     * the required-field check until all three strings are given.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq prototype) {
      // Starts empty and then merges the prototype, copying each field whose presence bit is set
      // there; unset fields stay unset.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code GetMaterialReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:GetMaterialReq)
        com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReqOrBuilder {
      // Construct using com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq.newBuilder()
      private Builder() {
        // The library builder creates its own mutable instance from DEFAULT_INSTANCE through
        // NEW_MUTABLE_INSTANCE, so the shared default is never written to.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string deviceType = 1;</code>
       */
      public boolean hasDeviceType() {
        // Read accessors forward to the instance being built without copying it, so they see every
        // change made so far.
        return instance.hasDeviceType();
      }
      /**
       * <code>required string deviceType = 1;</code>
       */
      public java.lang.String getDeviceType() {
        return instance.getDeviceType();
      }
      /**
       * <code>required string deviceType = 1;</code>
       */
      public com.google.protobuf.ByteString
          getDeviceTypeBytes() {
        return instance.getDeviceTypeBytes();
      }
      /**
       * <code>required string deviceType = 1;</code>
       * @param value The deviceType to set.
       */
      public Builder setDeviceType(
          java.lang.String value) {
        // copyOnWrite must run before every mutation: if build() has already handed this instance
        // out, the builder first switches to a private copy so the built message does not change
        // afterwards.
        copyOnWrite();
        // Forwarding to the message's private setter keeps the null check and the bit update in
        // one place for both the builder and direct use.
        instance.setDeviceType(value);
        return this;
      }
      /**
       * <code>required string deviceType = 1;</code>
       */
      public Builder clearDeviceType() {
        copyOnWrite();
        // Same copy-then-mutate order as the setters, so clearing on a builder never changes a
        // message already built from it.
        instance.clearDeviceType();
        return this;
      }
      /**
       * <code>required string deviceType = 1;</code>
       * @param value The bytes for deviceType to set.
       */
      public Builder setDeviceTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // A null ByteString throws inside the private setter after the copy is made; the builder's
        // fields stay as they were.
        instance.setDeviceTypeBytes(value);
        return this;
      }

      /**
       * <code>required string width = 2;</code>
       */
      public boolean hasWidth() {
        return instance.hasWidth();
      }
      /**
       * <code>required string width = 2;</code>
       */
      public java.lang.String getWidth() {
        return instance.getWidth();
      }
      /**
       * <code>required string width = 2;</code>
       */
      public com.google.protobuf.ByteString
          getWidthBytes() {
        return instance.getWidthBytes();
      }
      /**
       * <code>required string width = 2;</code>
       * @param value The width to set.
       */
      public Builder setWidth(
          java.lang.String value) {
        copyOnWrite();
        // The returned builder allows chained calls such as
        // setDeviceType(a).setWidth(b).setHeight(c).
        instance.setWidth(value);
        return this;
      }
      /**
       * <code>required string width = 2;</code>
       */
      public Builder clearWidth() {
        copyOnWrite();
        instance.clearWidth();
        return this;
      }
      /**
       * <code>required string width = 2;</code>
       * @param value The bytes for width to set.
       */
      public Builder setWidthBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWidthBytes(value);
        return this;
      }

      /**
       * <code>required string height = 3;</code>
       */
      public boolean hasHeight() {
        return instance.hasHeight();
      }
      /**
       * <code>required string height = 3;</code>
       */
      public java.lang.String getHeight() {
        return instance.getHeight();
      }
      /**
       * <code>required string height = 3;</code>
       */
      public com.google.protobuf.ByteString
          getHeightBytes() {
        return instance.getHeightBytes();
      }
      /**
       * <code>required string height = 3;</code>
       * @param value The height to set.
       */
      public Builder setHeight(
          java.lang.String value) {
        copyOnWrite();
        // Setting height after the other two completes the three required fields, so build() can
        // succeed from here on.
        instance.setHeight(value);
        return this;
      }
      /**
       * <code>required string height = 3;</code>
       */
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }
      /**
       * <code>required string height = 3;</code>
       * @param value The bytes for height to set.
       */
      public Builder setHeightBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setHeightBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:GetMaterialReq)
    }
    /**
     * The single entry point through which the library asks this type for per-type behaviour; each
     * MethodToInvoke value maps to one case, and any value not listed reaches the exception at the
     * end.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A new blank instance with "" strings and no presence bits, used by the builder and by
          // the parser before merging data in.
          return new com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq();
        }
        case IS_INITIALIZED: {
          // A cached answer from an earlier check is returned at once without re-checking the
          // fields.
          byte isInitialized = memoizedIsInitialized;
          // The library treats a non-null return as "initialized" and null as "not initialized";
          // the default instance is just a convenient non-null marker.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 carries a Boolean telling whether the result may be cached in
          // memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Required fields are checked in field order and the first missing one ends the check;
          // for example with width and height set but deviceType unset, null is returned here
          // without looking further.
          if (!hasDeviceType()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasWidth()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasHeight()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is no repeated or nested field to freeze, so nothing needs doing to make this
          // message immutable.
          return null;
        }
        case NEW_BUILDER: {
          // Each call yields a new builder over a new mutable instance.
          return new Builder();
        }
        // arg0 is the visitor and arg1 the other message; the visitor combines the two field by
        // field and may replace this message's values.
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq other = (com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq) arg1;

          // Each visitString call gets this message's presence and value followed by the other's;
          // with the merge visitor a value present in other replaces the current one.
          deviceType_ = visitor.visitString(
              hasDeviceType(), deviceType_,
              other.hasDeviceType(), other.deviceType_);
          width_ = visitor.visitString(
              hasWidth(), width_,
              other.hasWidth(), other.width_);
          height_ = visitor.visitString(
              hasHeight(), height_,
              other.hasHeight(), other.height_);
          // Only a merge unions the presence masks; for example this mask 0x1 merged with other
          // mask 0x6 gives 0x7. Other visitors leave the mask untouched.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // arg0 is the input and arg1 the extension registry; the loop reads tag after tag and
        // assigns fields until the input is exhausted.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 when no bytes remain, which is the normal end of the message.
              int tag = input.readTag();
              // In Java a switch matches by value, so the default branch written before the
              // numbered cases still runs only for tags those cases do not list.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognised tags are kept in unknownFields; a false return from
                  // parseUnknownField ends the loop early.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
                case 10: {
                  // The string is read before the bit is set, so a read that throws leaves
                  // deviceType marked absent.
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  // If field 1 appears twice, the later value overwrites the earlier one.
                  deviceType_ = s;
                  break;
                }
                // Tag 18 is field 2, length-delimited: 2 << 3 | 2.
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  width_ = s;
                  break;
                }
                // Tag 26 is field 3, length-delimited: 3 << 3 | 2.
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  height_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can inspect what
            // was read, and the checked exception is wrapped because dynamicMethod declares no
            // checked throws.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is turned into InvalidProtocolBufferException carrying the
            // same message text, with the partial message attached the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM when its loop ends normally,
        // since that case has no return of its own; the parse branch therefore returns
        // DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the unsynchronised check skips the lock once the parser
          // exists, and the second check inside the lock stops two threads from both creating one.
          if (PARSER == null) {    synchronized (com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq.class) {
              if (PARSER == null) {
                // The parser creates new messages from the default instance and fills them through
                // this same dynamicMethod.
                PARSER = new DefaultInstanceBasedParser<GetMaterialReq>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke that has no case above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:GetMaterialReq)
    private static final com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq DEFAULT_INSTANCE;
    static {
      // Created once when the class loads; the result has "" strings and no presence bits.
      DEFAULT_INSTANCE = new GetMaterialReq();
      // makeImmutable runs the MAKE_IMMUTABLE case, freezing the shared instance so it can be
      // handed to any thread.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every has* method returns false on this instance and every string getter returns "".
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.GetMaterialReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile makes a parser written inside the lock visible to threads that read it without
     * taking the lock.
     */
    private static volatile com.google.protobuf.Parser<GetMaterialReq> PARSER;

    public static com.google.protobuf.Parser<GetMaterialReq> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER case and so creates the parser
      // lazily on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code that only reads the three
   * strings can accept either.
   */
  public interface GetMaterialReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GetMaterialReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string deviceType = 1;</code>
     */
    boolean hasDeviceType();
    /**
     * <code>required string deviceType = 1;</code>
     */
    java.lang.String getDeviceType();
    /**
     * <code>required string deviceType = 1;</code>
     */
    com.google.protobuf.ByteString
        getDeviceTypeBytes();

    /**
     * <code>required string width = 2;</code>
     */
    boolean hasWidth();
    /**
     * <code>required string width = 2;</code>
     */
    java.lang.String getWidth();
    /**
     * <code>required string width = 2;</code>
     */
    com.google.protobuf.ByteString
        getWidthBytes();

    /**
     * <code>required string height = 3;</code>
     */
    boolean hasHeight();
    /**
     * <code>required string height = 3;</code>
     */
    java.lang.String getHeight();
    /**
     * <code>required string height = 3;</code>
     */
    com.google.protobuf.ByteString
        getHeightBytes();
  }
  /**
   * Protobuf type {@code MaterialResp}
   */
  public  static final class MaterialResp extends
      com.google.protobuf.GeneratedMessageLite<
          MaterialResp, MaterialResp.Builder> implements
      // @@protoc_insertion_point(message_implements:MaterialResp)
      MaterialRespOrBuilder {
    /**
     * Strings start at "" and items at the library's shared empty list, which is not modifiable;
     * the first add makes a private mutable copy.
     */
    private MaterialResp() {
      desc_ = "";
      startTime_ = "";
      endTime_ = "";
      items_ = emptyProtobufList();
    }
    /**
     * Presence mask: 0x1 code, 0x2 desc, 0x4 isOpen, 0x8 startTime, 0x10 endTime. items has no
     * bit; for the list, presence is just a non-zero size.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Holds a uint32 in a Java int, so values above 2147483647 read back negative; for example
     * 4294967295 on the wire becomes -1 here.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    public int getCode() {
      // Returns 0 when code was never set; hasCode tells that apart from an explicit 0.
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(int value) {
      // No null check is needed for a primitive; any int is accepted and written as unsigned.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resets both the bit and the value, so writeTo then omits field 1.
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    public boolean hasDesc() {
      // desc is the only string in this message that IS_INITIALIZED does not require, so its bit
      // may stay clear on a valid response.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public java.lang.String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public com.google.protobuf.ByteString
        getDescBytes() {
      // A new UTF-8 ByteString is built on every call from the stored String.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     * @param value The desc to set.
     */
    private void setDesc(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // The default instance's desc is "", so a cleared desc reads as empty.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     * @param value The bytes for desc to set.
     */
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    public static final int ISOPEN_FIELD_NUMBER = 3;
    /**
     * Another uint32 stored as int, with the same negative read-back for values above 2147483647.
     */
    private int isOpen_;
    /**
     * <code>required uint32 isOpen = 3;</code>
     */
    public boolean hasIsOpen() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 isOpen = 3;</code>
     */
    public int getIsOpen() {
      return isOpen_;
    }
    /**
     * <code>required uint32 isOpen = 3;</code>
     * @param value The isOpen to set.
     */
    private void setIsOpen(int value) {
      bitField0_ |= 0x00000004;
      // Bit 0x4 marks isOpen present, which the required-field check needs.
      isOpen_ = value;
    }
    /**
     * <code>required uint32 isOpen = 3;</code>
     */
    private void clearIsOpen() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Returns isOpen to 0 and unset; a response then fails the required-field check until it is
      // set again.
      isOpen_ = 0;
    }

    public static final int STARTTIME_FIELD_NUMBER = 4;
    private java.lang.String startTime_;
    /**
     * <code>required string startTime = 4;</code>
     */
    public boolean hasStartTime() {
      // startTime uses bit 0x8; its wire tag is 34 (4 << 3 | 2).
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string startTime = 4;</code>
     */
    public java.lang.String getStartTime() {
      return startTime_;
    }
    /**
     * <code>required string startTime = 4;</code>
     */
    public com.google.protobuf.ByteString
        getStartTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(startTime_);
    }
    /**
     * <code>required string startTime = 4;</code>
     * @param value The startTime to set.
     */
    private void setStartTime(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The value is stored as given, with no check of its contents or format.
  bitField0_ |= 0x00000008;
      startTime_ = value;
    }
    /**
     * <code>required string startTime = 4;</code>
     */
    private void clearStartTime() {
      bitField0_ = (bitField0_ & ~0x00000008);
      startTime_ = getDefaultInstance().getStartTime();
    }
    /**
     * <code>required string startTime = 4;</code>
     * @param value The bytes for startTime to set.
     */
    private void setStartTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      startTime_ = value.toStringUtf8();
    }

    public static final int ENDTIME_FIELD_NUMBER = 5;
    private java.lang.String endTime_;
    /**
     * <code>required string endTime = 5;</code>
     */
    public boolean hasEndTime() {
      // endTime uses bit 0x10; its wire tag is 42 (5 << 3 | 2).
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required string endTime = 5;</code>
     */
    public java.lang.String getEndTime() {
      return endTime_;
    }
    /**
     * <code>required string endTime = 5;</code>
     */
    public com.google.protobuf.ByteString
        getEndTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(endTime_);
    }
    /**
     * <code>required string endTime = 5;</code>
     * @param value The endTime to set.
     */
    private void setEndTime(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      endTime_ = value;
    }
    /**
     * <code>required string endTime = 5;</code>
     */
    private void clearEndTime() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Clearing endTime drops bit 0x10 and restores "".
      endTime_ = getDefaultInstance().getEndTime();
    }
    /**
     * <code>required string endTime = 5;</code>
     * @param value The bytes for endTime to set.
     */
    private void setEndTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      endTime_ = value.toStringUtf8();
    }

    public static final int ITEMS_FIELD_NUMBER = 6;
    /**
     * Ordered list of nested items; order is kept through building, serialising and parsing.
     */
    private com.google.protobuf.Internal.ProtobufList<com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem> items_;
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    public java.util.List<com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem> getItemsList() {
      // Returns the backing list itself rather than a copy; after MAKE_IMMUTABLE has frozen it,
      // the list rejects changes made through this reference.
      return items_;
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    public java.util.List<? extends com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItemOrBuilder>
        getItemsOrBuilderList() {
      // The same list under the read-only item interface, so callers needing only accessors do not
      // depend on the concrete item type.
      return items_;
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    public int getItemsCount() {
      // 0 for a response with no items; writeTo then emits nothing for field 6.
      return items_.size();
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    public com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem getItems(int index) {
      // An index outside 0..size-1 throws from the list's own bounds check.
      return items_.get(index);
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    public com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItemOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }
    /**
     * Swaps in a mutable copy only when the current list is frozen or shared; for example the
     * first add after construction copies the shared empty list, and later adds reuse that copy.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
       }
    }

    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void setItems(
        int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem value) {
      // Null is rejected before the list is copied or changed.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
      items_.set(index, value);
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void setItems(
        int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.Builder builderForValue) {
      ensureItemsIsMutable();
      // The builder is built at this moment; as the library's build() works, an item builder
      // missing a required field throws here, and later changes to that builder do not reach the
      // stored item.
      items_.set(index, builderForValue.build());
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void addItems(com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
      // Appends at the end, so the item gets index getItemsCount() - 1.
      items_.add(value);
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void addItems(
        int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureItemsIsMutable();
      // Inserts at index and moves later items up by one; index may equal the current size, which
      // appends.
      items_.add(index, value);
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void addItems(
        com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(builderForValue.build());
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void addItems(
        int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.Builder builderForValue) {
      ensureItemsIsMutable();
      // Builds the item first, then inserts it at index, moving later items up.
      items_.add(index, builderForValue.build());
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void addAllItems(
        java.lang.Iterable<? extends com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem> values) {
      ensureItemsIsMutable();
      // Appends the values in iteration order after the existing items.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void clearItems() {
      // Replaces the list with the shared empty one instead of clearing in place, so a list that
      // other messages may still share is left intact.
      items_ = emptyProtobufList();
    }
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    private void removeItems(int index) {
      ensureItemsIsMutable();
      // Later items move down by one; an out-of-range index throws.
      items_.remove(index);
    }


    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeUInt32 writes the int as an unsigned varint: 1 byte for 0 to 127, and up to 5 bytes
        // for values read back as negative.
        output.writeUInt32(1, getCode());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, getIsOpen());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getStartTime());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getEndTime());
      }
      // Each item is written as its own length-delimited field 6 in list order; an empty list
      // contributes no bytes.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(6, items_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Worked size: code 200 needs a 1-byte tag plus a 2-byte varint, since 200 is above 127,
        // giving 3; code 5 gives 2.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, getCode());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, getIsOpen());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getStartTime());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getEndTime());
      }
      // Each item adds 1 tag byte plus a varint length plus the item's own size; an item of 20
      // bytes adds 22.
      for (int i = 0; i < items_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, items_.get(i));
      }
      size += unknownFields.getSerializedSize();
      // The total is cached like in the request type; nested items cache their own sizes too, so a
      // second call costs nothing.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses via the library with DEFAULT_INSTANCE as prototype; the result must pass the
     * required-field check, including the check on every item.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end as a single response.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then one response of that length.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder with no fields set and an empty item list.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp prototype) {
      // Merging the prototype copies its set fields and appends its items to the empty list.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code MaterialResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp, Builder> implements
        // @@protoc_insertion_point(builder_implements:MaterialResp)
        com.meltatix.login.protocolbuf.PromotionMaterial.MaterialRespOrBuilder {
      // Construct using com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp.newBuilder()
      private Builder() {
        // The builder works on its own instance made from the default, never on the shared
        // default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public int getCode() {
        // Reads the value from the instance under construction; 0 if never set.
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       * @param value The code to set.
       */
      public Builder setCode(int value) {
        // copyOnWrite protects any message already returned by build() from this change.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       * @param value The desc to set.
       */
      public Builder setDesc(
          java.lang.String value) {
        copyOnWrite();
        // A null desc throws NullPointerException from the private setter.
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       * @param value The bytes for desc to set.
       */
      public Builder setDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>required uint32 isOpen = 3;</code>
       */
      public boolean hasIsOpen() {
        return instance.hasIsOpen();
      }
      /**
       * <code>required uint32 isOpen = 3;</code>
       */
      public int getIsOpen() {
        return instance.getIsOpen();
      }
      /**
       * <code>required uint32 isOpen = 3;</code>
       * @param value The isOpen to set.
       */
      public Builder setIsOpen(int value) {
        copyOnWrite();
        // Like setCode, any int is accepted and written as unsigned.
        instance.setIsOpen(value);
        return this;
      }
      /**
       * <code>required uint32 isOpen = 3;</code>
       */
      public Builder clearIsOpen() {
        copyOnWrite();
        instance.clearIsOpen();
        return this;
      }

      /**
       * <code>required string startTime = 4;</code>
       */
      public boolean hasStartTime() {
        return instance.hasStartTime();
      }
      /**
       * <code>required string startTime = 4;</code>
       */
      public java.lang.String getStartTime() {
        return instance.getStartTime();
      }
      /**
       * <code>required string startTime = 4;</code>
       */
      public com.google.protobuf.ByteString
          getStartTimeBytes() {
        return instance.getStartTimeBytes();
      }
      /**
       * <code>required string startTime = 4;</code>
       * @param value The startTime to set.
       */
      public Builder setStartTime(
          java.lang.String value) {
        copyOnWrite();
        // Setting startTime brings the response one step closer to passing the required-field
        // check, which also needs code, isOpen and endTime.
        instance.setStartTime(value);
        return this;
      }
      /**
       * <code>required string startTime = 4;</code>
       */
      public Builder clearStartTime() {
        copyOnWrite();
        instance.clearStartTime();
        return this;
      }
      /**
       * <code>required string startTime = 4;</code>
       * @param value The bytes for startTime to set.
       */
      public Builder setStartTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStartTimeBytes(value);
        return this;
      }

      /**
       * <code>required string endTime = 5;</code>
       */
      public boolean hasEndTime() {
        return instance.hasEndTime();
      }
      /**
       * <code>required string endTime = 5;</code>
       */
      public java.lang.String getEndTime() {
        return instance.getEndTime();
      }
      /**
       * <code>required string endTime = 5;</code>
       */
      public com.google.protobuf.ByteString
          getEndTimeBytes() {
        return instance.getEndTimeBytes();
      }
      /**
       * <code>required string endTime = 5;</code>
       * @param value The endTime to set.
       */
      public Builder setEndTime(
          java.lang.String value) {
        copyOnWrite();
        // endTime is stored with no comparison against startTime.
        instance.setEndTime(value);
        return this;
      }
      /**
       * <code>required string endTime = 5;</code>
       */
      public Builder clearEndTime() {
        copyOnWrite();
        instance.clearEndTime();
        return this;
      }
      /**
       * <code>required string endTime = 5;</code>
       * @param value The bytes for endTime to set.
       */
      public Builder setEndTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEndTimeBytes(value);
        return this;
      }

      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public java.util.List<com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem> getItemsList() {
        // Wrapped as unmodifiable so callers cannot change items except through the add, set and
        // remove methods, which copy on write first.
        return java.util.Collections.unmodifiableList(
            instance.getItemsList());
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public int getItemsCount() {
        // Counts the items in the instance under construction.
        return instance.getItemsCount();
      }/**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem getItems(int index) {
        // Returns the stored item itself; items are immutable messages, so this is safe to keep.
        return instance.getItems(index);
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder setItems(
          int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem value) {
        copyOnWrite();
        // Replaces the item at index; a null value throws, and so does an index outside the list.
        instance.setItems(index, value);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder setItems(
          int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.Builder builderForValue) {
        copyOnWrite();
        // The item builder is built now, so its later edits do not reach this response.
        instance.setItems(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder addItems(com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem value) {
        copyOnWrite();
        // Appends after copyOnWrite, so a response already built from this builder keeps its old
        // list.
        instance.addItems(value);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder addItems(
          int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem value) {
        copyOnWrite();
        // Inserts at index and moves later items up.
        instance.addItems(index, value);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder addItems(
          com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.Builder builderForValue) {
        copyOnWrite();
        // Builds the item and appends it.
        instance.addItems(builderForValue);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder addItems(
          int index, com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.Builder builderForValue) {
        copyOnWrite();
        // Builds the item and inserts it at index.
        instance.addItems(index, builderForValue);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder addAllItems(
          java.lang.Iterable<? extends com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem> values) {
        copyOnWrite();
        // Adds each value in iteration order, after the existing items.
        instance.addAllItems(values);
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder clearItems() {
        copyOnWrite();
        // Leaves the builder with the shared empty list; the next add copies it again.
        instance.clearItems();
        return this;
      }
      /**
       * <pre>
       *items可以为空
       * </pre>
       *
       * <code>repeated .MaterialItem items = 6;</code>
       */
      public Builder removeItems(int index) {
        copyOnWrite();
        // Removes one item and moves later ones down; an invalid index throws.
        instance.removeItems(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:MaterialResp)
    }
    /**
     * Per-type hooks the library calls for this response; same structure as the request type, with
     * list handling added.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A blank response with "" strings, zero numbers, no bits and the shared empty list.
          return new com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached result skips both the field checks and the walk over items.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Required fields are code, isOpen, startTime and endTime, checked in that order; desc
          // is optional and not checked.
          if (!hasCode()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasIsOpen()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasStartTime()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasEndTime()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          // Every item must pass its own required-field check; one item lacking itemKey makes the
          // whole response uninitialized, even when all top-level fields are set.
          for (int i = 0; i < getItemsCount(); i++) {
            // Each item answers from its own cache when it has one, so repeated checks on a large
            // list stay cheap.
            if (!getItems(i).isInitialized()) {
              if (shouldMemoize) memoizedIsInitialized = 0;
              return null;
            }
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the item list so the shared default, and any finished response, rejects later
          // changes through getItemsList.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // Each call gives a new builder.
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp other = (com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp) arg1;

          // visitInt takes presence and value from both messages; with the merge visitor the
          // other's code wins when it is set.
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          isOpen_ = visitor.visitInt(
              hasIsOpen(), isOpen_,
              other.hasIsOpen(), other.isOpen_);
          startTime_ = visitor.visitString(
              hasStartTime(), startTime_,
              other.hasStartTime(), other.startTime_);
          endTime_ = visitor.visitString(
              hasEndTime(), endTime_,
              other.hasEndTime(), other.endTime_);
          // With the merge visitor the other message's items are appended after this one's; the
          // list may be replaced, so the result is stored back.
          items_= visitor.visitList(items_, other.items_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Only merging unions the presence bits; for example 0x1 merged with 0x18 gives 0x19.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag of 0 means the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2, length-delimited.
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24 is field 3 as a varint: 3 << 3 | 0.
                case 24: {
                  bitField0_ |= 0x00000004;
                  isOpen_ = input.readUInt32();
                  break;
                }
                // Tag 34 is field 4, length-delimited.
                case 34: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000008;
                  startTime_ = s;
                  break;
                }
                // Tag 42 is field 5, length-delimited.
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  endTime_ = s;
                  break;
                }
                // Tag 50 is field 6, length-delimited; each occurrence adds one item, so the item
                // order on the wire is kept.
                case 50: {
                  // The list may still be the shared empty list or a frozen one, so it is copied
                  // before the first add.
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  // readMessage reads a length prefix and parses exactly that many bytes as an
                  // item through the item parser; the item's required fields are checked later,
                  // when the response's own IS_INITIALIZED walks the list.
                  items_.add(
                      input.readMessage(com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly read response, including the items read so far, is attached to the
            // exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors are turned into InvalidProtocolBufferException with the partial
            // message attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the landing point when MERGE_FROM_STREAM finishes, as that case falls through to
        // here and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation guarded by the class lock and the volatile PARSER field.
          if (PARSER == null) {    synchronized (com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MaterialResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:MaterialResp)
    private static final com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp DEFAULT_INSTANCE;
    static {
      // The shared empty response is built once at class load.
      DEFAULT_INSTANCE = new MaterialResp();
      // Freezing runs MAKE_IMMUTABLE, which also freezes the default's empty item list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * All has* methods return false here and getItemsCount returns 0.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so that a parser created under the lock is seen by threads reading without it.
     */
    private static volatile com.google.protobuf.Parser<MaterialResp> PARSER;

    public static com.google.protobuf.Parser<MaterialResp> parser() {
      // Reaches GET_PARSER through getParserForType.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only contract shared by the response and its builder; it exposes items only as
   * MaterialItem, not through the OrBuilder list view.
   */
  public interface MaterialRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:MaterialResp)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required uint32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    java.lang.String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    com.google.protobuf.ByteString
        getDescBytes();

    /**
     * <code>required uint32 isOpen = 3;</code>
     */
    boolean hasIsOpen();
    /**
     * <code>required uint32 isOpen = 3;</code>
     */
    int getIsOpen();

    /**
     * <code>required string startTime = 4;</code>
     */
    boolean hasStartTime();
    /**
     * <code>required string startTime = 4;</code>
     */
    java.lang.String getStartTime();
    /**
     * <code>required string startTime = 4;</code>
     */
    com.google.protobuf.ByteString
        getStartTimeBytes();

    /**
     * <code>required string endTime = 5;</code>
     */
    boolean hasEndTime();
    /**
     * <code>required string endTime = 5;</code>
     */
    java.lang.String getEndTime();
    /**
     * <code>required string endTime = 5;</code>
     */
    com.google.protobuf.ByteString
        getEndTimeBytes();

    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    java.util.List<com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem> 
        getItemsList();
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem getItems(int index);
    /**
     * <pre>
     *items可以为空
     * </pre>
     *
     * <code>repeated .MaterialItem items = 6;</code>
     */
    int getItemsCount();
  }
  /**
   * Protobuf type {@code MaterialItem}
   */
  public  static final class MaterialItem extends
      com.google.protobuf.GeneratedMessageLite<
          MaterialItem, MaterialItem.Builder> implements
      // @@protoc_insertion_point(message_implements:MaterialItem)
      MaterialItemOrBuilder {
    /**
     * All five strings start at ""; fontSize_ keeps Java's default of 0.
     */
    private MaterialItem() {
      itemKey_ = "";
      selectedImg_ = "";
      unselectedImg_ = "";
      selectedfontColor_ = "";
      unselectedfontColor_ = "";
    }
    /**
     * Presence mask: 0x1 itemKey, 0x2 selectedImg, 0x4 unselectedImg, 0x8 fontSize, 0x10
     * selectedfontColor, 0x20 unselectedfontColor.
     */
    private int bitField0_;
    /**
     * Same tri-state cache as the other types: -1 unknown, 1 passed, 0 failed.
     */
    private byte memoizedIsInitialized = -1;
    public static final int ITEMKEY_FIELD_NUMBER = 1;
    private java.lang.String itemKey_;
    /**
     * <code>required string itemKey = 1;</code>
     */
    public boolean hasItemKey() {
      // itemKey is the first field IS_INITIALIZED checks for an item.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string itemKey = 1;</code>
     */
    public java.lang.String getItemKey() {
      return itemKey_;
    }
    /**
     * <code>required string itemKey = 1;</code>
     */
    public com.google.protobuf.ByteString
        getItemKeyBytes() {
      // Encodes itemKey as UTF-8 into a new ByteString on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(itemKey_);
    }
    /**
     * <code>required string itemKey = 1;</code>
     * @param value The itemKey to set.
     */
    private void setItemKey(
        java.lang.String value) {
      // Null is rejected before any state changes.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      itemKey_ = value;
    }
    /**
     * <code>required string itemKey = 1;</code>
     */
    private void clearItemKey() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores "" and drops bit 0x1, so the item fails the required-field check until a key is
      // set again.
      itemKey_ = getDefaultInstance().getItemKey();
    }
    /**
     * <code>required string itemKey = 1;</code>
     * @param value The bytes for itemKey to set.
     */
    private void setItemKeyBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // Decodes the given bytes as UTF-8 and stores the String.
      itemKey_ = value.toStringUtf8();
    }

    public static final int SELECTEDIMG_FIELD_NUMBER = 2;
    private java.lang.String selectedImg_;
    /**
     * <code>required string selectedImg = 2;</code>
     */
    public boolean hasSelectedImg() {
      // Bit 0x2, wire tag 18 (2 << 3 | 2).
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string selectedImg = 2;</code>
     */
    public java.lang.String getSelectedImg() {
      return selectedImg_;
    }
    /**
     * <code>required string selectedImg = 2;</code>
     */
    public com.google.protobuf.ByteString
        getSelectedImgBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(selectedImg_);
    }
    /**
     * <code>required string selectedImg = 2;</code>
     * @param value The selectedImg to set.
     */
    private void setSelectedImg(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // The value is stored as given, with no check of its contents.
      selectedImg_ = value;
    }
    /**
     * <code>required string selectedImg = 2;</code>
     */
    private void clearSelectedImg() {
      bitField0_ = (bitField0_ & ~0x00000002);
      selectedImg_ = getDefaultInstance().getSelectedImg();
    }
    /**
     * <pre>
     *选中的图片链接
     * </pre>
     *
     * <code>required string selectedImg = 2;</code>
     * @param value The bytes for selectedImg to set.
     */
    private void setSelectedImgBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      selectedImg_ = value.toStringUtf8();
    }

    public static final int UNSELECTEDIMG_FIELD_NUMBER = 3;
    private java.lang.String unselectedImg_;
    /**
     * <code>required string unselectedImg = 3;</code>
     */
    public boolean hasUnselectedImg() {
      // Bit 0x4, wire tag 26 (3 << 3 | 2); the last of the three required fields.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string unselectedImg = 3;</code>
     */
    public java.lang.String getUnselectedImg() {
      return unselectedImg_;
    }
    /**
     * <code>required string unselectedImg = 3;</code>
     */
    public com.google.protobuf.ByteString
        getUnselectedImgBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unselectedImg_);
    }
    /**
     * <code>required string unselectedImg = 3;</code>
     * @param value The unselectedImg to set.
     */
    private void setUnselectedImg(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      unselectedImg_ = value;
    }
    /**
     * <code>required string unselectedImg = 3;</code>
     */
    private void clearUnselectedImg() {
      bitField0_ = (bitField0_ & ~0x00000004);
      unselectedImg_ = getDefaultInstance().getUnselectedImg();
    }
    /**
     * <pre>
     * 未选中的图片链接
     * </pre>
     *
     * <code>required string unselectedImg = 3;</code>
     * @param value The bytes for unselectedImg to set.
     */
    private void setUnselectedImgBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      unselectedImg_ = value.toStringUtf8();
    }

    public static final int FONTSIZE_FIELD_NUMBER = 4;
    /**
     * A uint32 kept in a Java int; values above 2147483647 read back negative.
     */
    private int fontSize_;
    /**
     * <code>optional uint32 fontSize = 4;</code>
     */
    public boolean hasFontSize() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint32 fontSize = 4;</code>
     */
    public int getFontSize() {
      // Returns 0 when unset; hasFontSize separates that from an explicit 0.
      return fontSize_;
    }
    /**
     * <code>optional uint32 fontSize = 4;</code>
     * @param value The fontSize to set.
     */
    private void setFontSize(int value) {
      // Any int is accepted and written as unsigned.
      bitField0_ |= 0x00000008;
      fontSize_ = value;
    }
    /**
     * <code>optional uint32 fontSize = 4;</code>
     */
    private void clearFontSize() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Resets to 0 and clears bit 0x8, so field 4 is left out of the output.
      fontSize_ = 0;
    }

    public static final int SELECTEDFONTCOLOR_FIELD_NUMBER = 5;
    private java.lang.String selectedfontColor_;
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    public boolean hasSelectedfontColor() {
      // Bit 0x10, wire tag 42 (5 << 3 | 2); optional, so not part of the required-field check.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    public java.lang.String getSelectedfontColor() {
      return selectedfontColor_;
    }
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    public com.google.protobuf.ByteString
        getSelectedfontColorBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(selectedfontColor_);
    }
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     * @param value The selectedfontColor to set.
     */
    private void setSelectedfontColor(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      // Stored without any check of its format.
      selectedfontColor_ = value;
    }
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    private void clearSelectedfontColor() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Restores the default "" and clears bit 0x10.
      selectedfontColor_ = getDefaultInstance().getSelectedfontColor();
    }
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     * @param value The bytes for selectedfontColor to set.
     */
    private void setSelectedfontColorBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      selectedfontColor_ = value.toStringUtf8();
    }

    public static final int UNSELECTEDFONTCOLOR_FIELD_NUMBER = 6;
    private java.lang.String unselectedfontColor_;
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    public boolean hasUnselectedfontColor() {
      // Bit 0x20, wire tag 50 (6 << 3 | 2); optional.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    public java.lang.String getUnselectedfontColor() {
      return unselectedfontColor_;
    }
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    public com.google.protobuf.ByteString
        getUnselectedfontColorBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unselectedfontColor_);
    }
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     * @param value The unselectedfontColor to set.
     */
    private void setUnselectedfontColor(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      // The highest bit used in this mask; an item with every field set has bitField0_ == 0x3F.
      unselectedfontColor_ = value;
    }
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    private void clearUnselectedfontColor() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Restores "" and clears bit 0x20.
      unselectedfontColor_ = getDefaultInstance().getUnselectedfontColor();
    }
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     * @param value The bytes for unselectedfontColor to set.
     */
    private void setUnselectedfontColorBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      unselectedfontColor_ = value.toStringUtf8();
    }


    /**
     * Writes only the fields whose bits are set, in field order 1 to 6, then unknown fields;
     * required fields are not checked here.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getItemKey());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getSelectedImg());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getUnselectedImg());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Writes the field directly instead of through getFontSize; both give the same value.
        output.writeUInt32(4, fontSize_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getSelectedfontColor());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getUnselectedfontColor());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Worked size: itemKey "home" gives 1 + 1 + 4 = 6, and fontSize 14 gives 1 + 1 = 2; an item
      // with only these two set totals 8 bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getItemKey());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getSelectedImg());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getUnselectedImg());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A fontSize read back as -1 (4294967295 on the wire) takes a 5-byte varint, 6 bytes with
        // the tag.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, fontSize_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getSelectedfontColor());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getUnselectedfontColor());
      }
      size += unknownFields.getSerializedSize();
      // Cached so the parent response can size and then write this item without computing twice.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone item; the result must have itemKey, selectedImg and unselectedImg, or an
     * exception is thrown.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Treats the whole remaining stream as one item.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed item from the stream.
     */
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A builder with every field unset; build() needs the three required strings first.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem prototype) {
      // Copies every field that is set on the prototype into a new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code MaterialItem}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem, Builder> implements
        // @@protoc_insertion_point(builder_implements:MaterialItem)
        com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItemOrBuilder {
      // Construct using com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.newBuilder()
      private Builder() {
        // Works on its own mutable instance made from the default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string itemKey = 1;</code>
       */
      public boolean hasItemKey() {
        return instance.hasItemKey();
      }
      /**
       * <code>required string itemKey = 1;</code>
       */
      public java.lang.String getItemKey() {
        return instance.getItemKey();
      }
      /**
       * <code>required string itemKey = 1;</code>
       */
      public com.google.protobuf.ByteString
          getItemKeyBytes() {
        return instance.getItemKeyBytes();
      }
      /**
       * <code>required string itemKey = 1;</code>
       * @param value The itemKey to set.
       */
      public Builder setItemKey(
          java.lang.String value) {
        copyOnWrite();
        // copyOnWrite has already run, so an item already built from this builder is not changed.
        instance.setItemKey(value);
        return this;
      }
      /**
       * <code>required string itemKey = 1;</code>
       */
      public Builder clearItemKey() {
        copyOnWrite();
        instance.clearItemKey();
        return this;
      }
      /**
       * <code>required string itemKey = 1;</code>
       * @param value The bytes for itemKey to set.
       */
      public Builder setItemKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setItemKeyBytes(value);
        return this;
      }

      /**
       * <code>required string selectedImg = 2;</code>
       */
      public boolean hasSelectedImg() {
        return instance.hasSelectedImg();
      }
      /**
       * <code>required string selectedImg = 2;</code>
       */
      public java.lang.String getSelectedImg() {
        return instance.getSelectedImg();
      }
      /**
       * <code>required string selectedImg = 2;</code>
       */
      public com.google.protobuf.ByteString
          getSelectedImgBytes() {
        return instance.getSelectedImgBytes();
      }
      /**
       * <code>required string selectedImg = 2;</code>
       * @param value The selectedImg to set.
       */
      public Builder setSelectedImg(
          java.lang.String value) {
        copyOnWrite();
        // A null value throws from the private setter.
        instance.setSelectedImg(value);
        return this;
      }
      /**
       * <code>required string selectedImg = 2;</code>
       */
      public Builder clearSelectedImg() {
        copyOnWrite();
        instance.clearSelectedImg();
        return this;
      }
      /**
       * <pre>
       *选中的图片链接
       * </pre>
       *
       * <code>required string selectedImg = 2;</code>
       * @param value The bytes for selectedImg to set.
       */
      public Builder setSelectedImgBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSelectedImgBytes(value);
        return this;
      }

      /**
       * <code>required string unselectedImg = 3;</code>
       */
      public boolean hasUnselectedImg() {
        return instance.hasUnselectedImg();
      }
      /**
       * <code>required string unselectedImg = 3;</code>
       */
      public java.lang.String getUnselectedImg() {
        return instance.getUnselectedImg();
      }
      /**
       * <code>required string unselectedImg = 3;</code>
       */
      public com.google.protobuf.ByteString
          getUnselectedImgBytes() {
        return instance.getUnselectedImgBytes();
      }
      /**
       * <code>required string unselectedImg = 3;</code>
       * @param value The unselectedImg to set.
       */
      public Builder setUnselectedImg(
          java.lang.String value) {
        copyOnWrite();
        // Setting this last required string lets build() succeed once itemKey and selectedImg are
        // also set.
        instance.setUnselectedImg(value);
        return this;
      }
      /**
       * <code>required string unselectedImg = 3;</code>
       */
      public Builder clearUnselectedImg() {
        copyOnWrite();
        instance.clearUnselectedImg();
        return this;
      }
      /**
       * <pre>
       * 未选中的图片链接
       * </pre>
       *
       * <code>required string unselectedImg = 3;</code>
       * @param value The bytes for unselectedImg to set.
       */
      public Builder setUnselectedImgBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnselectedImgBytes(value);
        return this;
      }

      /**
       * <code>optional uint32 fontSize = 4;</code>
       */
      public boolean hasFontSize() {
        return instance.hasFontSize();
      }
      /**
       * <code>optional uint32 fontSize = 4;</code>
       */
      public int getFontSize() {
        return instance.getFontSize();
      }
      /**
       * <code>optional uint32 fontSize = 4;</code>
       * @param value The fontSize to set.
       */
      public Builder setFontSize(int value) {
        copyOnWrite();
        // Any int is accepted; the value is written as an unsigned varint.
        instance.setFontSize(value);
        return this;
      }
      /**
       * <code>optional uint32 fontSize = 4;</code>
       */
      public Builder clearFontSize() {
        copyOnWrite();
        instance.clearFontSize();
        return this;
      }

      /**
       * <pre>
       *选中的字体颜色
       * </pre>
       *
       * <code>optional string selectedfontColor = 5;</code>
       */
      public boolean hasSelectedfontColor() {
        return instance.hasSelectedfontColor();
      }
      /**
       * <pre>
       *选中的字体颜色
       * </pre>
       *
       * <code>optional string selectedfontColor = 5;</code>
       */
      public java.lang.String getSelectedfontColor() {
        return instance.getSelectedfontColor();
      }
      /**
       * <pre>
       *选中的字体颜色
       * </pre>
       *
       * <code>optional string selectedfontColor = 5;</code>
       */
      public com.google.protobuf.ByteString
          getSelectedfontColorBytes() {
        return instance.getSelectedfontColorBytes();
      }
      /**
       * <pre>
       *选中的字体颜色
       * </pre>
       *
       * <code>optional string selectedfontColor = 5;</code>
       * @param value The selectedfontColor to set.
       */
      public Builder setSelectedfontColor(
          java.lang.String value) {
        copyOnWrite();
        // An optional field, so leaving it unset does not affect build().
        instance.setSelectedfontColor(value);
        return this;
      }
      /**
       * <pre>
       *选中的字体颜色
       * </pre>
       *
       * <code>optional string selectedfontColor = 5;</code>
       */
      public Builder clearSelectedfontColor() {
        copyOnWrite();
        instance.clearSelectedfontColor();
        return this;
      }
      /**
       * <pre>
       *选中的字体颜色
       * </pre>
       *
       * <code>optional string selectedfontColor = 5;</code>
       * @param value The bytes for selectedfontColor to set.
       */
      public Builder setSelectedfontColorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSelectedfontColorBytes(value);
        return this;
      }

      /**
       * <pre>
       * 未选中的颜色
       * </pre>
       *
       * <code>optional string unselectedfontColor = 6;</code>
       */
      public boolean hasUnselectedfontColor() {
        return instance.hasUnselectedfontColor();
      }
      /**
       * <pre>
       * 未选中的颜色
       * </pre>
       *
       * <code>optional string unselectedfontColor = 6;</code>
       */
      public java.lang.String getUnselectedfontColor() {
        return instance.getUnselectedfontColor();
      }
      /**
       * <pre>
       * 未选中的颜色
       * </pre>
       *
       * <code>optional string unselectedfontColor = 6;</code>
       */
      public com.google.protobuf.ByteString
          getUnselectedfontColorBytes() {
        return instance.getUnselectedfontColorBytes();
      }
      /**
       * <pre>
       * 未选中的颜色
       * </pre>
       *
       * <code>optional string unselectedfontColor = 6;</code>
       * @param value The unselectedfontColor to set.
       */
      public Builder setUnselectedfontColor(
          java.lang.String value) {
        copyOnWrite();
        // An optional field; unset values are left out of the output.
        instance.setUnselectedfontColor(value);
        return this;
      }
      /**
       * <pre>
       * 未选中的颜色
       * </pre>
       *
       * <code>optional string unselectedfontColor = 6;</code>
       */
      public Builder clearUnselectedfontColor() {
        copyOnWrite();
        instance.clearUnselectedfontColor();
        return this;
      }
      /**
       * <pre>
       * 未选中的颜色
       * </pre>
       *
       * <code>optional string unselectedfontColor = 6;</code>
       * @param value The bytes for unselectedfontColor to set.
       */
      public Builder setUnselectedfontColorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnselectedfontColorBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:MaterialItem)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Per-type hooks for the item, with the same structure as the request type.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A blank item: "" strings, fontSize 0, no bits.
          return new com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Requires itemKey, selectedImg and unselectedImg, in that order; fontSize and both
          // colours may be absent.
          if (!hasItemKey()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasSelectedImg()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (!hasUnselectedImg()) {
            if (shouldMemoize) memoizedIsInitialized = 0;
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only strings and an int, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          // A fresh builder each call.
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem other = (com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem) arg1;

          // With the merge visitor, each string present in the other item replaces this one's
          // value.
          itemKey_ = visitor.visitString(
              hasItemKey(), itemKey_,
              other.hasItemKey(), other.itemKey_);
          selectedImg_ = visitor.visitString(
              hasSelectedImg(), selectedImg_,
              other.hasSelectedImg(), other.selectedImg_);
          unselectedImg_ = visitor.visitString(
              hasUnselectedImg(), unselectedImg_,
              other.hasUnselectedImg(), other.unselectedImg_);
          // visitInt treats fontSize the same way, keyed on the presence bits.
          fontSize_ = visitor.visitInt(
              hasFontSize(), fontSize_,
              other.hasFontSize(), other.fontSize_);
          selectedfontColor_ = visitor.visitString(
              hasSelectedfontColor(), selectedfontColor_,
              other.hasSelectedfontColor(), other.selectedfontColor_);
          unselectedfontColor_ = visitor.visitString(
              hasUnselectedfontColor(), unselectedfontColor_,
              other.hasUnselectedfontColor(), other.unselectedfontColor_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Only a merge unions the masks; for example 0x7 merged with 0x8 gives 0xF.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag of 0 ends parsing normally.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are saved in unknownFields; a false return stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1, length-delimited.
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  itemKey_ = s;
                  break;
                }
                // Tag 18 is field 2, length-delimited.
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  selectedImg_ = s;
                  break;
                }
                // Tag 26 is field 3, length-delimited.
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  unselectedImg_ = s;
                  break;
                }
                // Tag 32 is field 4 as a varint: 4 << 3 | 0.
                case 32: {
                  bitField0_ |= 0x00000008;
                  fontSize_ = input.readUInt32();
                  break;
                }
                // Tag 42 is field 5, length-delimited.
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  selectedfontColor_ = s;
                  break;
                }
                // Tag 50 is field 6, length-delimited; within this type the number means the
                // unselected colour string, not an item list.
                case 50: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000020;
                  unselectedfontColor_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly read item is attached to the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O errors become InvalidProtocolBufferException with the partial item
            // attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through when MERGE_FROM_STREAM ends its loop normally.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy double-checked creation under the class lock.
          if (PARSER == null) {    synchronized (com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MaterialItem>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:MaterialItem)
    private static final com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem DEFAULT_INSTANCE;
    static {
      // Built once at class load with every field unset.
      DEFAULT_INSTANCE = new MaterialItem();
      // Frozen through MAKE_IMMUTABLE, which has nothing to do for this type beyond marking it
      // immutable.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.meltatix.login.protocolbuf.PromotionMaterial.MaterialItem getDefaultInstance() {
      // Shared by every thread; all has* methods return false.
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile for the double-checked creation in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<MaterialItem> PARSER;

    public static com.google.protobuf.Parser<MaterialItem> parser() {
      // Reaches GET_PARSER through getParserForType; the response's parser passes this parser to
      // readMessage for each nested item.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only contract shared by the item and its builder, exposing each field with its presence
   * check.
   */
  public interface MaterialItemOrBuilder extends
      // @@protoc_insertion_point(interface_extends:MaterialItem)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string itemKey = 1;</code>
     */
    boolean hasItemKey();
    /**
     * <code>required string itemKey = 1;</code>
     */
    java.lang.String getItemKey();
    /**
     * <code>required string itemKey = 1;</code>
     */
    com.google.protobuf.ByteString
        getItemKeyBytes();

    /**
     * <pre>
     *选中的图片链接
     * </pre>
     *
     * <code>required string selectedImg = 2;</code>
     */
    boolean hasSelectedImg();
    /**
     * <pre>
     *选中的图片链接
     * </pre>
     *
     * <code>required string selectedImg = 2;</code>
     */
    java.lang.String getSelectedImg();
    /**
     * <pre>
     *选中的图片链接
     * </pre>
     *
     * <code>required string selectedImg = 2;</code>
     */
    com.google.protobuf.ByteString
        getSelectedImgBytes();

    /**
     * <pre>
     * 未选中的图片链接
     * </pre>
     *
     * <code>required string unselectedImg = 3;</code>
     */
    boolean hasUnselectedImg();
    /**
     * <pre>
     * 未选中的图片链接
     * </pre>
     *
     * <code>required string unselectedImg = 3;</code>
     */
    java.lang.String getUnselectedImg();
    /**
     * <pre>
     * 未选中的图片链接
     * </pre>
     *
     * <code>required string unselectedImg = 3;</code>
     */
    com.google.protobuf.ByteString
        getUnselectedImgBytes();

    /**
     * <code>optional uint32 fontSize = 4;</code>
     */
    boolean hasFontSize();
    /**
     * <code>optional uint32 fontSize = 4;</code>
     */
    int getFontSize();

    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    boolean hasSelectedfontColor();
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    java.lang.String getSelectedfontColor();
    /**
     * <pre>
     *选中的字体颜色
     * </pre>
     *
     * <code>optional string selectedfontColor = 5;</code>
     */
    com.google.protobuf.ByteString
        getSelectedfontColorBytes();

    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    boolean hasUnselectedfontColor();
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    java.lang.String getUnselectedfontColor();
    /**
     * <pre>
     * 未选中的颜色
     * </pre>
     *
     * <code>optional string unselectedfontColor = 6;</code>
     */
    com.google.protobuf.ByteString
        getUnselectedfontColorBytes();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
