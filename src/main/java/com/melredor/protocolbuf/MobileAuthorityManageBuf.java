/*
 * Holds the lite protobuf message AuthorityInfoGetResp, with a required uint32 code and optional
 * strings desc and url, plus its Builder and the read-only AuthorityInfoGetRespOrBuilder interface
 * that both implement. The message keeps one presence bit per field in bitField0_, and writeTo,
 * getSerializedSize, the merge visitor and the stream parser all read or set those bits. Instances
 * change only through private setters that the Builder calls after copyOnWrite. dynamicMethod
 * supplies the GeneratedMessageLite runtime with new instances, builders, initialization checks,
 * merging and parsing. A single immutable DEFAULT_INSTANCE backs every parseFrom overload and
 * newBuilder call.
 */
package com.melredor.protocolbuf;

public final class MobileAuthorityManageBuf {
  /**
   * The outer class is never instantiated; it only groups the message types.
   */
  private MobileAuthorityManageBuf() {
  }

  /**
   * Nothing is registered because the message declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code AuthorityInfoGetResp}
   */
  public  static final class AuthorityInfoGetResp extends
      com.google.protobuf.GeneratedMessageLite<
          AuthorityInfoGetResp, AuthorityInfoGetResp.Builder> implements
      // @@protoc_insertion_point(message_implements:AuthorityInfoGetResp)
      AuthorityInfoGetRespOrBuilder {
    /**
     * Strings start empty rather than null, so getDesc and getUrl on an unset field return an
     * empty string; code starts at 0.
     */
    private AuthorityInfoGetResp() {
      desc_ = "";
      url_ = "";
    }
    /**
     * Presence bits: 0x1 for code, 0x2 for desc, 0x4 for url. A field counts as set only when its
     * bit is on, whatever value it holds.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 means not yet computed, 0 means code is
     * missing, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    @java.lang.Override
    public boolean hasCode() {
      // True once code was set or parsed, even when the value is 0; a cleared field returns false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    @java.lang.Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void setCode(int value) {
      // The bit is set alongside the value, so a code of 0 is still written by writeTo.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      // Clearing drops the bit and resets the value, so the field is left out of the output and
      // hasCode turns false.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    @java.lang.Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      // Encodes the stored string to UTF-8 on every call; no bytes are cached.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        java.lang.String value) {
      // Null is rejected here; clearDesc is the way to unset the field.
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
      // The default instance's desc is the empty string set in the constructor.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8 and stored as a String.
      desc_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 3;
    private java.lang.String url_;
    /**
     * <code>optional string url = 3;</code>
     */
    @java.lang.Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string url = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return url_;
    }
    /**
     * <code>optional string url = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <code>optional string url = 3;</code>
     */
    private void setUrl(
        java.lang.String value) {
      // Same null rule as desc: null throws, and clearUrl unsets the field.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      url_ = value;
    }
    /**
     * <code>optional string url = 3;</code>
     */
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // url resets to the default instance's empty string.
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <code>optional string url = 3;</code>
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      url_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order and only when their presence bit is set; unknown
      // fields read during parsing are appended after them unchanged.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getUrl());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize of -1 means not yet computed; after the first call the cached size
      // is returned.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getUrl());
      }
      // Unknown fields count toward the size because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parseFrom overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
      // template. Malformed input raises InvalidProtocolBufferException, and so does input without
      // the required code field.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      // Reads a length prefix first and then that many bytes as one message, so several messages
      // can share one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MobileAuthorityManageBuf.AuthorityInfoGetResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from a builder copy of the empty default instance.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MobileAuthorityManageBuf.AuthorityInfoGetResp prototype) {
      // Copies the fields set in prototype into the new builder; fields prototype lacks keep their
      // defaults.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code AuthorityInfoGetResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MobileAuthorityManageBuf.AuthorityInfoGetResp, Builder> implements
        // @@protoc_insertion_point(builder_implements:AuthorityInfoGetResp)
        MobileAuthorityManageBuf.AuthorityInfoGetRespOrBuilder {
    // Construct using MobileAuthorityManageBuf.AuthorityInfoGetResp.newBuilder()
      private Builder() {
        // The builder wraps a private instance that its getters read directly.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      @java.lang.Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // copyOnWrite runs before every mutation, so a message already returned by build() is not
        // altered by later builder calls.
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
      @java.lang.Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          java.lang.String value) {
        // A null value throws NullPointerException from the message setter, after copyOnWrite has
        // already run.
        copyOnWrite();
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
       */
      public Builder setDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>optional string url = 3;</code>
       */
      @java.lang.Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <code>optional string url = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <code>optional string url = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <code>optional string url = 3;</code>
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>optional string url = 3;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <code>optional string url = 3;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:AuthorityInfoGetResp)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      // Single entry point the lite runtime calls for each operation; a constant not handled here
      // reaches the throw at the end.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MobileAuthorityManageBuf.AuthorityInfoGetResp();
        }
        case IS_INITIALIZED: {
          // A memoized answer short-circuits: 1 returns DEFAULT_INSTANCE to mean initialized, and
          // 0 returns null to mean not.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether to cache the result. Only code is required, so desc and url never
          // affect it.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or nested fields to freeze, so nothing extra is done.
          return null;
        }
        case NEW_BUILDER: {
          return new MobileAuthorityManageBuf.AuthorityInfoGetResp.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileAuthorityManageBuf.AuthorityInfoGetResp other = (MobileAuthorityManageBuf.AuthorityInfoGetResp) arg1;
          // Each visit call chooses between this value and other's using both presence flags. In a
          // merge, a field set in other replaces this one's value.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          url_ = visitor.visitString(hasUrl(), url_,
              other.hasUrl(), other.url_);
          // Only the merge visitor unions the presence bits; any other visitor leaves bitField0_
          // as it is.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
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
              // Tags follow the protobuf wire format: the field number shifted left by 3, plus the
              // wire type. So 8 is field 1 as a varint, and 18 and 26 are fields 2 and 3
              // length-delimited. Tag 0 means end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are kept as unknown fields. parseUnknownField returns false
                  // on an end-group tag, which stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  url_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Errors are wrapped in RuntimeException carrying the partly parsed message; the lite
            // runtime unwraps them back into InvalidProtocolBufferException for callers.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain IOException becomes an InvalidProtocolBufferException with the same message
            // before wrapping.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A finished stream merge falls through into this case and returns DEFAULT_INSTANCE, while
        // the merged data stays in this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER builds the parser at most once across
          // threads.
          if (PARSER == null) {    synchronized (MobileAuthorityManageBuf.AuthorityInfoGetResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MobileAuthorityManageBuf.AuthorityInfoGetResp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
    }
      // Reached only for a method constant not handled above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:AuthorityInfoGetResp)
    private static final MobileAuthorityManageBuf.AuthorityInfoGetResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileAuthorityManageBuf.AuthorityInfoGetResp();
      // Made immutable so the shared template cannot be changed by the builders and parsers that
      // start from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileAuthorityManageBuf.AuthorityInfoGetResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AuthorityInfoGetResp> PARSER;

    public static com.google.protobuf.Parser<MobileAuthorityManageBuf.AuthorityInfoGetResp> parser() {
      // Goes through GET_PARSER, so it returns the lazily created shared PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so callers can read fields from either
   * without building.
   */
  public interface AuthorityInfoGetRespOrBuilder extends
      // @@protoc_insertion_point(interface_extends:AuthorityInfoGetResp)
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
     * <code>optional string url = 3;</code>
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 3;</code>
     */
    java.lang.String getUrl();
    /**
     * <code>optional string url = 3;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();
  }

}
