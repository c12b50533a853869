package com.melredor.protocolbuf;
import java.util.Objects;

public final class ShopInfoBuf {
  public static final class ExperienceScorePc extends
      com.google.protobuf.GeneratedMessageLite<
          ExperienceScorePc, ExperienceScorePc.Builder> implements
      // @@protoc_insertion_point(message_implements:ExperienceScorePc)
      ExperienceScorePcOrBuilder {
    /**
     * Every string starts as "" rather than null, so the getters never return null even when the
     * field is unset; hasX() is the only way to tell an unset field from an empty one.
     */
    private ExperienceScorePc() {
      name_ = "";
      value_ = "";
      rate_ = "";
      rateFormat_ = "";
      url_ = "";
    }
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private java.lang.String name_;
    /**
     * <code>required string name = 1;</code>
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
      // Presence is tracked in bitField0_, not by checking for an empty string: bit 0x01 is name,
      // 0x02 value, 0x04 rate, 0x08 rateFormat and 0x10 url.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>required string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      // A new ByteString is encoded from the String on every call; nothing is cached between
      // calls.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>required string name = 1;</code>
     * @param value The name to set.
     */
    private void setName(
        java.lang.String value) {
      // A null argument throws NullPointerException before the bit is set, so a rejected call
      // leaves both the presence bit and the field unchanged.
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      name_ = value;
    }
    /**
     * <code>required string name = 1;</code>
     */
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing resets the field to the default instance's value, which is "", and drops its
      // presence bit, so the field is no longer serialized.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>required string name = 1;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 when set. Malformed input is not rejected here; it is
      // decoded as-is by ByteString.toStringUtf8.
      name_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private java.lang.String value_;
    /**
     * <code>optional string value = 2;</code>
     * @return Whether the value field is set.
     */
    @java.lang.Override
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string value = 2;</code>
     * @return The value.
     */
    @java.lang.Override
    public java.lang.String getValue() {
      return value_;
    }
    /**
     * <code>optional string value = 2;</code>
     * @return The bytes for value.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>optional string value = 2;</code>
     * @param value The value to set.
     */
    private void setValue(
        java.lang.String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      value_ = value;
    }
    /**
     * <code>optional string value = 2;</code>
     */
    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000002);
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>optional string value = 2;</code>
     * @param value The bytes for value to set.
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      value_ = value.toStringUtf8();
    }

    public static final int RATE_FIELD_NUMBER = 3;
    private java.lang.String rate_;
    /**
     * <code>optional string rate = 3;</code>
     * @return Whether the rate field is set.
     */
    @java.lang.Override
    public boolean hasRate() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string rate = 3;</code>
     * @return The rate.
     */
    @java.lang.Override
    public java.lang.String getRate() {
      return rate_;
    }
    /**
     * <code>optional string rate = 3;</code>
     * @return The bytes for rate.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(rate_);
    }
    /**
     * <code>optional string rate = 3;</code>
     * @param value The rate to set.
     */
    private void setRate(
        java.lang.String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      rate_ = value;
    }
    /**
     * <code>optional string rate = 3;</code>
     */
    private void clearRate() {
      bitField0_ = (bitField0_ & ~0x00000004);
      rate_ = getDefaultInstance().getRate();
    }
    /**
     * <code>optional string rate = 3;</code>
     * @param value The bytes for rate to set.
     */
    private void setRateBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      rate_ = value.toStringUtf8();
    }

    public static final int RATEFORMAT_FIELD_NUMBER = 4;
    private java.lang.String rateFormat_;
    /**
     * <code>optional string rateFormat = 4;</code>
     * @return Whether the rateFormat field is set.
     */
    @java.lang.Override
    public boolean hasRateFormat() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     * @return The rateFormat.
     */
    @java.lang.Override
    public java.lang.String getRateFormat() {
      return rateFormat_;
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     * @return The bytes for rateFormat.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRateFormatBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(rateFormat_);
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     * @param value The rateFormat to set.
     */
    private void setRateFormat(
        java.lang.String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      rateFormat_ = value;
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    private void clearRateFormat() {
      bitField0_ = (bitField0_ & ~0x00000008);
      rateFormat_ = getDefaultInstance().getRateFormat();
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     * @param value The bytes for rateFormat to set.
     */
    private void setRateFormatBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      rateFormat_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 5;
    private java.lang.String url_;
    /**
     * <code>optional string url = 5;</code>
     * @return Whether the url field is set.
     */
    @java.lang.Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string url = 5;</code>
     * @return The url.
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return url_;
    }
    /**
     * <code>optional string url = 5;</code>
     * @return The bytes for url.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <code>optional string url = 5;</code>
     * @param value The url to set.
     */
    private void setUrl(
        java.lang.String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      url_ = value;
    }
    /**
     * <code>optional string url = 5;</code>
     */
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000010);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <code>optional string url = 5;</code>
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      url_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order, 1 through 5, with unknown fields last. A field
      // is written only when its bit is set, so a field explicitly set to "" is still written,
      // while a cleared field is left out.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getValue());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getRate());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getRateFormat());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getUrl());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The size is computed once and cached, with -1 meaning not yet computed. A message whose
      // fields can still change after this call would report a stale size.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // A field contributes to the size only when its presence bit is set. This mirrors writeTo
      // exactly, so the two must be changed together.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getValue());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getRate());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getRateFormat());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getUrl());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a length prefix and then exactly that many bytes, so several messages can be read
      // one after another from the same stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builders start from the immutable default instance; the builder base class copies it on
      // first write through copyOnWrite.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc prototype) {
      // The prototype's set fields are merged onto an empty builder, so only the fields present in
      // the prototype are carried over.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code ExperienceScorePc}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc, Builder> implements
        // @@protoc_insertion_point(builder_implements:ExperienceScorePc)
        com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePcOrBuilder {
      // Construct using com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>required string name = 1;</code>
       * @return Whether the name field is set.
       */
      @java.lang.Override
      public boolean hasName() {
        return instance.hasName();
      }
      /**
       * <code>required string name = 1;</code>
       * @return The name.
       */
      @java.lang.Override
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>required string name = 1;</code>
       * @return The bytes for name.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>required string name = 1;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          java.lang.String value) {
        // copyOnWrite must run before the private setter so that a shared or already built
        // instance is never changed in place.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>required string name = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>required string name = 1;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>optional string value = 2;</code>
       * @return Whether the value field is set.
       */
      @java.lang.Override
      public boolean hasValue() {
        return instance.hasValue();
      }
      /**
       * <code>optional string value = 2;</code>
       * @return The value.
       */
      @java.lang.Override
      public java.lang.String getValue() {
        return instance.getValue();
      }
      /**
       * <code>optional string value = 2;</code>
       * @return The bytes for value.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>optional string value = 2;</code>
       * @param value The value to set.
       * @return This builder for chaining.
       */
      public Builder setValue(
          java.lang.String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>optional string value = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>optional string value = 2;</code>
       * @param value The bytes for value to set.
       * @return This builder for chaining.
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      /**
       * <code>optional string rate = 3;</code>
       * @return Whether the rate field is set.
       */
      @java.lang.Override
      public boolean hasRate() {
        return instance.hasRate();
      }
      /**
       * <code>optional string rate = 3;</code>
       * @return The rate.
       */
      @java.lang.Override
      public java.lang.String getRate() {
        return instance.getRate();
      }
      /**
       * <code>optional string rate = 3;</code>
       * @return The bytes for rate.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRateBytes() {
        return instance.getRateBytes();
      }
      /**
       * <code>optional string rate = 3;</code>
       * @param value The rate to set.
       * @return This builder for chaining.
       */
      public Builder setRate(
          java.lang.String value) {
        copyOnWrite();
        instance.setRate(value);
        return this;
      }
      /**
       * <code>optional string rate = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearRate() {
        copyOnWrite();
        instance.clearRate();
        return this;
      }
      /**
       * <code>optional string rate = 3;</code>
       * @param value The bytes for rate to set.
       * @return This builder for chaining.
       */
      public Builder setRateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRateBytes(value);
        return this;
      }

      /**
       * <code>optional string rateFormat = 4;</code>
       * @return Whether the rateFormat field is set.
       */
      @java.lang.Override
      public boolean hasRateFormat() {
        return instance.hasRateFormat();
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       * @return The rateFormat.
       */
      @java.lang.Override
      public java.lang.String getRateFormat() {
        return instance.getRateFormat();
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       * @return The bytes for rateFormat.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRateFormatBytes() {
        return instance.getRateFormatBytes();
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       * @param value The rateFormat to set.
       * @return This builder for chaining.
       */
      public Builder setRateFormat(
          java.lang.String value) {
        copyOnWrite();
        instance.setRateFormat(value);
        return this;
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearRateFormat() {
        copyOnWrite();
        instance.clearRateFormat();
        return this;
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       * @param value The bytes for rateFormat to set.
       * @return This builder for chaining.
       */
      public Builder setRateFormatBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRateFormatBytes(value);
        return this;
      }

      /**
       * <code>optional string url = 5;</code>
       * @return Whether the url field is set.
       */
      @java.lang.Override
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <code>optional string url = 5;</code>
       * @return The url.
       */
      @java.lang.Override
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <code>optional string url = 5;</code>
       * @return The bytes for url.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <code>optional string url = 5;</code>
       * @param value The url to set.
       * @return This builder for chaining.
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>optional string url = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <code>optional string url = 5;</code>
       * @param value The bytes for url to set.
       * @return This builder for chaining.
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ExperienceScorePc)
    }
    /**
     * Cache for the required-field check: -1 means not yet checked, 1 means initialized and 0
     * means the required name is missing.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached 1 means the required name was present when last checked, and a cached 0 means
          // it was absent. The cache is never cleared in the shown code, so a memoized answer
          // stays fixed even if the fields later change.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 must be a Boolean here; a null or other type fails the cast. When it is false the
          // result is computed but not cached, so a later call checks again.
          boolean shouldMemoize = ((java.lang.Boolean) arg0).booleanValue();
          // name is a required field
          if (!hasName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze: every field is an immutable String or an int bit mask.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc other =
              (com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc) arg1;
          // Each visitString call receives both presence flags, so the visitor can tell a field
          // that was never set from one explicitly set to an empty string.
          name_ = visitor.visitString(
              hasName(), name_,
              other.hasName(), other.name_);
          value_ = visitor.visitString(
              hasValue(), value_,
              other.hasValue(), other.value_);
          rate_ = visitor.visitString(
              hasRate(), rate_,
              other.hasRate(), other.rate_);
          rateFormat_ = visitor.visitString(
              hasRateFormat(), rateFormat_,
              other.hasRateFormat(), other.rateFormat_);
          url_ = visitor.visitString(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          // Only the merge visitor ORs in the other message's presence bits. Any other visitor
          // replaces the strings but leaves this message's bit mask unchanged.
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
              // A tag is the field number shifted left by 3, OR'd with wire type 2 for
              // length-delimited data. For example, field 1 gives 1<<3|2 = 10 and field 5 gives
              // 5<<3|2 = 42. A tag of 0 means end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Tags that match none of the five fields are kept in unknownFields, which is
                  // why writeTo and getSerializedSize include them. Parsing stops when
                  // parseUnknownField returns false, as it does for an end-group tag.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // When a field number appears more than once in the input, the last value read
                // wins, because each case simply overwrites the field and sets its bit again.
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  name_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  value_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  rate_ = s;
                  break;
                }
                case 34: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000008;
                  rateFormat_ = s;
                  break;
                }
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  url_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // A protocol error during the stream merge is wrapped in an unchecked exception with
            // this partly filled message attached, so the caller can still inspect whatever fields
            // were read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain I/O failure is first turned into an InvalidProtocolBufferException carrying
            // the same message, so callers see one exception type whether the bytes were malformed
            // or the stream broke.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation; it relies on PARSER being volatile so other threads see
          // a fully built parser.
          if (PARSER == null) {
            synchronized (com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          // Any method kind not listed here is rejected at runtime.
          throw new UnsupportedOperationException();
      }
    }

    // @@protoc_insertion_point(class_scope:ExperienceScorePc)
    private static final com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc DEFAULT_INSTANCE;
    static {
      // The default instance has every field "" with no bits set, so it fails the required-field
      // check because name is unset.
      DEFAULT_INSTANCE = new ExperienceScorePc();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.melredor.protocolbuf.ShopInfoBuf.ExperienceScorePc getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ExperienceScorePc> PARSER;

    public static com.google.protobuf.Parser<ExperienceScorePc> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the message and its Builder, so code can read the fields without
   * knowing which of the two it holds.
   */
  public interface ExperienceScorePcOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ExperienceScorePc)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string name = 1;</code>
     * @return Whether the name field is set.
     */
    boolean hasName();
    /**
     * <code>required string name = 1;</code>
     * @return The name.
     */
    java.lang.String getName();
    /**
     * <code>required string name = 1;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional string value = 2;</code>
     * @return Whether the value field is set.
     */
    boolean hasValue();
    /**
     * <code>optional string value = 2;</code>
     * @return The value.
     */
    java.lang.String getValue();
    /**
     * <code>optional string value = 2;</code>
     * @return The bytes for value.
     */
    com.google.protobuf.ByteString
        getValueBytes();

    /**
     * <code>optional string rate = 3;</code>
     * @return Whether the rate field is set.
     */
    boolean hasRate();
    /**
     * <code>optional string rate = 3;</code>
     * @return The rate.
     */
    java.lang.String getRate();
    /**
     * <code>optional string rate = 3;</code>
     * @return The bytes for rate.
     */
    com.google.protobuf.ByteString
        getRateBytes();

    /**
     * <code>optional string rateFormat = 4;</code>
     * @return Whether the rateFormat field is set.
     */
    boolean hasRateFormat();
    /**
     * <code>optional string rateFormat = 4;</code>
     * @return The rateFormat.
     */
    java.lang.String getRateFormat();
    /**
     * <code>optional string rateFormat = 4;</code>
     * @return The bytes for rateFormat.
     */
    com.google.protobuf.ByteString
        getRateFormatBytes();

    /**
     * <code>optional string url = 5;</code>
     * @return Whether the url field is set.
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 5;</code>
     * @return The url.
     */
    java.lang.String getUrl();
    /**
     * <code>optional string url = 5;</code>
     * @return The bytes for url.
     */
    com.google.protobuf.ByteString
        getUrlBytes();
  }
  }
