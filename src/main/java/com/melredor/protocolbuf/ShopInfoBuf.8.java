/*
 * Defines a protocol buffer lite message, WindVaneInfoPc, with six optional UTF-8 string fields
 * numbered 1 to 6, together with a read-only view interface and a builder. One bit per field in a
 * shared int records whether that field is present, and the setters, the stream merge, writeTo and
 * getSerializedSize all consult that same bit. Callers build values through Builder, which copies
 * its backing instance before each change and forwards reads to it. They read bytes back through
 * the static parseFrom methods, which use the frozen default instance as a template. The library
 * drives the rest through dynamicMethod: creating instances and builders, checking initialization,
 * merging and supplying the parser.
 */
package com.melredor.protocolbuf;

/**
 * Serves as the outer holder for the interface and message class below and declares no members of
 * its own.
 */
public final class ShopInfoBuf {
  /**
   * Read accessors shared by the message and its Builder, so code that only reads fields can
   * accept either; for each field, hasX reports presence, getX returns the string and getXBytes
   * returns its UTF-8 encoding.
   */
  public interface WindVaneInfoPcOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string name = 1;</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 1;</code>
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 1;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional string value = 2;</code>
     */
    boolean hasValue();
    /**
     * <code>optional string value = 2;</code>
     */
    java.lang.String getValue();
    /**
     * <code>optional string value = 2;</code>
     */
    com.google.protobuf.ByteString
        getValueBytes();

    /**
     * <code>optional string rate = 3;</code>
     */
    boolean hasRate();
    /**
     * <code>optional string rate = 3;</code>
     */
    java.lang.String getRate();
    /**
     * <code>optional string rate = 3;</code>
     */
    com.google.protobuf.ByteString
        getRateBytes();

    /**
     * <code>optional string rateFormat = 4;</code>
     */
    boolean hasRateFormat();
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    java.lang.String getRateFormat();
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    com.google.protobuf.ByteString
        getRateFormatBytes();

    /**
     * <code>optional string url = 5;</code>
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 5;</code>
     */
    java.lang.String getUrl();
    /**
     * <code>optional string url = 5;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * <code>optional string tabLimit = 6;</code>
     */
    boolean hasTabLimit();
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    java.lang.String getTabLimit();
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    com.google.protobuf.ByteString
        getTabLimitBytes();
  }
  /**
   * A message that is frozen once built; instances come from the builder, from parsing or from
   * NEW_MUTABLE_INSTANCE, and only the builder and the parse path reach the private mutators
   * below.
   */
  public  static final class WindVaneInfoPc extends
      com.google.protobuf.GeneratedMessageLite<
          WindVaneInfoPc, WindVaneInfoPc.Builder> implements
      WindVaneInfoPcOrBuilder {
    /**
     * Starts every string field at a non-null default, so getters return a string even when the
     * presence bit is clear; the default instance made by this constructor is also what each clear
     * method copies its value from.
     */
    private WindVaneInfoPc() {
      name_ = "";
      value_ = "";
      rate_ = "";
      rateFormat_ = "";
      url_ = "";
      tabLimit_ = "";
    }
    /**
     * One presence bit per field: 0x01 name, 0x02 value, 0x04 rate, 0x08 rateFormat, 0x10 url and
     * 0x20 tabLimit. For example, a message with only name and url set holds 0x11, so hasName and
     * hasUrl are true and writeTo emits only fields 1 and 5.
     */
    private int bitField0_;
    /**
     * Cached result of the initialization check: -1 means not yet computed, 0 means it failed
     * because name is absent and 1 means it passed; see IS_INITIALIZED in dynamicMethod.
     */
    private byte memoizedIsInitialized = -1;
    public static final int NAME_FIELD_NUMBER = 1;
    private java.lang.String name_;
    /**
     * <code>optional string name = 1;</code>
     */
    public boolean hasName() {
      // Tests only the presence bit and never the string, so a field explicitly set to an empty
      // string still reports true, while a field that was never set reports false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string name = 1;</code>
     */
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>optional string name = 1;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      // Encodes the stored string to UTF-8 on every call and builds a new ByteString each time;
      // nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>optional string name = 1;</code>
     */
    private void setName(
        java.lang.String value) {
      // Null is rejected before any state changes, so a failed call leaves both the bit and the
      // old value as they were.
      if (value == null) {
    throw new NullPointerException();
  }
  // Setting the bit marks the field present, which makes hasName true and makes writeTo and
  // getSerializedSize include field 1.
  bitField0_ |= 0x00000001;
      name_ = value;
    }
    /**
     * <code>optional string name = 1;</code>
     */
    private void clearName() {
      // Clearing the bit drops the field from output and from hasName; the value is reset from the
      // default instance so a later getName does not return the old text.
      bitField0_ = (bitField0_ & ~0x00000001);
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>optional string name = 1;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // Decodes the bytes as UTF-8 and keeps only the resulting string; serialization later
      // re-encodes that string rather than reusing these bytes.
      name_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private java.lang.String value_;
    /**
     * <code>optional string value = 2;</code>
     */
    public boolean hasValue() {
      // Field 2 uses mask 0x02; each later field shifts the mask left by one, ending at 0x20 for
      // field 6.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public java.lang.String getValue() {
      return value_;
    }
    /**
     * <code>optional string value = 2;</code>
     */
    public com.google.protobuf.ByteString
        getValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>optional string value = 2;</code>
     */
    private void setValue(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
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
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      value_ = value.toStringUtf8();
    }

    public static final int RATE_FIELD_NUMBER = 3;
    private java.lang.String rate_;
    /**
     * <code>optional string rate = 3;</code>
     */
    public boolean hasRate() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string rate = 3;</code>
     */
    public java.lang.String getRate() {
      return rate_;
    }
    /**
     * <code>optional string rate = 3;</code>
     */
    public com.google.protobuf.ByteString
        getRateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(rate_);
    }
    /**
     * <code>optional string rate = 3;</code>
     */
    private void setRate(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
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
     */
    private void setRateBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      rate_ = value.toStringUtf8();
    }

    public static final int RATEFORMAT_FIELD_NUMBER = 4;
    private java.lang.String rateFormat_;
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    public boolean hasRateFormat() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    public java.lang.String getRateFormat() {
      return rateFormat_;
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    public com.google.protobuf.ByteString
        getRateFormatBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(rateFormat_);
    }
    /**
     * <code>optional string rateFormat = 4;</code>
     */
    private void setRateFormat(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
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
     */
    private void setRateFormatBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      rateFormat_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 5;
    private java.lang.String url_;
    /**
     * <code>optional string url = 5;</code>
     */
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string url = 5;</code>
     */
    public java.lang.String getUrl() {
      return url_;
    }
    /**
     * <code>optional string url = 5;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <code>optional string url = 5;</code>
     */
    private void setUrl(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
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
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      url_ = value.toStringUtf8();
    }

    /**
     * tabLimit takes the last bit in use, 0x20; another field would need the next free bit, 0x40,
     * in every place that tests or sets bits, including writeTo, getSerializedSize, VISIT and the
     * parse loop.
     */
    public static final int TABLIMIT_FIELD_NUMBER = 6;
    private java.lang.String tabLimit_;
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    public boolean hasTabLimit() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    public java.lang.String getTabLimit() {
      return tabLimit_;
    }
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    public com.google.protobuf.ByteString
        getTabLimitBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(tabLimit_);
    }
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    private void setTabLimit(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      tabLimit_ = value;
    }
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    private void clearTabLimit() {
      bitField0_ = (bitField0_ & ~0x00000020);
      tabLimit_ = getDefaultInstance().getTabLimit();
    }
    /**
     * <code>optional string tabLimit = 6;</code>
     */
    private void setTabLimitBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      tabLimit_ = value.toStringUtf8();
    }

    /**
     * Writes each present field in ascending field-number order as a length-delimited string, then
     * appends unrecognized fields kept from parsing so that they survive a parse-and-write round
     * trip. The fields written here must match the ones counted in getSerializedSize, since
     * callers size buffers from that value.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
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
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getTabLimit());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // memoizedSerializedSize uses -1 for not yet computed; once set, later calls return it
      // directly, so the cached figure stays correct only if the fields do not change after the
      // first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each string costs its tag, a varint length and its UTF-8 bytes; for field 1 holding "ab"
        // that is 1 + 1 + 2 = 4 bytes.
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
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getTabLimit());
      }
      // Unknown fields kept from parsing are counted too, matching the final step of writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the template for a fresh instance, which
     * the library fills through MERGE_FROM_STREAM in dynamicMethod; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The extension registry is passed on to the library; this message's own parse loop has no
     * extension cases and keeps any unrecognized tag as an unknown field.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The stream is read to its end, so it must hold exactly one message; parseDelimitedFrom suits
     * streams that carry several.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint byte-length prefix before the message bytes, so messages can be read one
     * after another from a single stream; it returns null when the stream is already at its end.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the current position of an existing CodedInputStream; parsing stops at a zero
     * tag, which readTag returns at the end of input.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder over the empty default instance; the first setter triggers copyOnWrite, so
     * the shared default itself is never changed.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges prototype into a copy of the default, so each field present in prototype is copied
     * and its bit set, while fields absent from prototype stay unset.
     */
    public static Builder newBuilder(com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front end for the message, wrapping an instance held by the library's builder base.
     * Reads go straight to that instance, and each write first calls copyOnWrite so that a message
     * already returned by build, or the default instance, is not altered.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc, Builder> implements
        com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPcOrBuilder {
      // Construct using com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc.newBuilder()
      private Builder() {
        // Begins by sharing the default instance; nothing is copied until the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string name = 1;</code>
       */
      public boolean hasName() {
        // Reads need no copy because they do not change the wrapped instance.
        return instance.hasName();
      }
      /**
       * <code>optional string name = 1;</code>
       */
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>optional string name = 1;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>optional string name = 1;</code>
       */
      public Builder setName(
          java.lang.String value) {
        // copyOnWrite must run before the change, or the setter would modify whatever instance the
        // builder currently shares. A null value then throws NullPointerException from the
        // instance setter before the bit or the value is touched.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>optional string name = 1;</code>
       */
      public Builder clearName() {
        // Clearing also goes through copyOnWrite, because it changes both the presence bit and the
        // stored string.
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>optional string name = 1;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>optional string value = 2;</code>
       */
      public boolean hasValue() {
        return instance.hasValue();
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public java.lang.String getValue() {
        return instance.getValue();
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public Builder setValue(
          java.lang.String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>optional string value = 2;</code>
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      /**
       * <code>optional string rate = 3;</code>
       */
      public boolean hasRate() {
        return instance.hasRate();
      }
      /**
       * <code>optional string rate = 3;</code>
       */
      public java.lang.String getRate() {
        return instance.getRate();
      }
      /**
       * <code>optional string rate = 3;</code>
       */
      public com.google.protobuf.ByteString
          getRateBytes() {
        return instance.getRateBytes();
      }
      /**
       * <code>optional string rate = 3;</code>
       */
      public Builder setRate(
          java.lang.String value) {
        copyOnWrite();
        instance.setRate(value);
        return this;
      }
      /**
       * <code>optional string rate = 3;</code>
       */
      public Builder clearRate() {
        copyOnWrite();
        instance.clearRate();
        return this;
      }
      /**
       * <code>optional string rate = 3;</code>
       */
      public Builder setRateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRateBytes(value);
        return this;
      }

      /**
       * <code>optional string rateFormat = 4;</code>
       */
      public boolean hasRateFormat() {
        return instance.hasRateFormat();
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       */
      public java.lang.String getRateFormat() {
        return instance.getRateFormat();
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       */
      public com.google.protobuf.ByteString
          getRateFormatBytes() {
        return instance.getRateFormatBytes();
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       */
      public Builder setRateFormat(
          java.lang.String value) {
        copyOnWrite();
        instance.setRateFormat(value);
        return this;
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       */
      public Builder clearRateFormat() {
        copyOnWrite();
        instance.clearRateFormat();
        return this;
      }
      /**
       * <code>optional string rateFormat = 4;</code>
       */
      public Builder setRateFormatBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRateFormatBytes(value);
        return this;
      }

      /**
       * <code>optional string url = 5;</code>
       */
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <code>optional string url = 5;</code>
       */
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <code>optional string url = 5;</code>
       */
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <code>optional string url = 5;</code>
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>optional string url = 5;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <code>optional string url = 5;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <code>optional string tabLimit = 6;</code>
       */
      public boolean hasTabLimit() {
        return instance.hasTabLimit();
      }
      /**
       * <code>optional string tabLimit = 6;</code>
       */
      public java.lang.String getTabLimit() {
        return instance.getTabLimit();
      }
      /**
       * <code>optional string tabLimit = 6;</code>
       */
      public com.google.protobuf.ByteString
          getTabLimitBytes() {
        return instance.getTabLimitBytes();
      }
      /**
       * <code>optional string tabLimit = 6;</code>
       */
      public Builder setTabLimit(
          java.lang.String value) {
        // Like every setter here, it returns this so that calls can be chained before building.
        copyOnWrite();
        instance.setTabLimit(value);
        return this;
      }
      /**
       * <code>optional string tabLimit = 6;</code>
       */
      public Builder clearTabLimit() {
        copyOnWrite();
        instance.clearTabLimit();
        return this;
      }
      /**
       * <code>optional string tabLimit = 6;</code>
       */
      public Builder setTabLimitBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTabLimitBytes(value);
        return this;
      }
    }
    /**
     * Single entry point the library calls for each message operation, selected by method; arg0
     * and arg1 carry inputs specific to each operation, and the type of the result varies by case.
     * An operation not handled below throws UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a blank instance with every bit clear, which the library uses as a target when
          // parsing or when a builder copies before writing.
          return new com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc();
        }
        case IS_INITIALIZED: {
          // A cached answer skips the check: 1 returns DEFAULT_INSTANCE and 0 returns null. A
          // non-null result means initialized, so DEFAULT_INSTANCE here serves only as a success
          // marker.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether this result may be cached; memoizedIsInitialized is written only
          // when it is true.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // The only condition checked is that name is present, so a message lacking field 1
          // reports as not initialized whatever the other five fields hold.
          if (!hasName()) {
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
          // Nothing needs freezing, because every field is a String and cannot be changed in
          // place.
          return null;
        }
        case NEW_BUILDER: {
          return new com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc.Builder();
        }
        case VISIT: {
          // arg0 is the visitor and arg1 the other message; each field is passed with both
          // presence flags and the visitor picks the result, and under the merge visitor a field
          // present in other replaces this one's value.
          Visitor visitor = (Visitor) arg0;
          com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc other = (com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc) arg1;
          name_ = visitor.visitString(hasName(), name_,
              other.hasName(), other.name_);
          value_ = visitor.visitString(hasValue(), value_,
              other.hasValue(), other.value_);
          rate_ = visitor.visitString(hasRate(), rate_,
              other.hasRate(), other.rate_);
          rateFormat_ = visitor.visitString(hasRateFormat(), rateFormat_,
              other.hasRateFormat(), other.rateFormat_);
          url_ = visitor.visitString(hasUrl(), url_,
              other.hasUrl(), other.url_);
          tabLimit_ = visitor.visitString(hasTabLimit(), tabLimit_,
              other.hasTabLimit(), other.tabLimit_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            // Only merging updates the presence bits, by OR; for example, this holding 0x01 merged
            // with other holding 0x04 ends with 0x05. Other visitors leave the bits unchanged.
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
              // Each tag packs field number and wire type as (field << 3) | type; strings use type
              // 2, so field 1 is 10, field 2 is 18 and field 6 is 50, and a tag of 0 ends the
              // loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tags for other field numbers, or for these numbers with a different wire type,
                // are kept as unknown fields; parseUnknownField returns false on an end-group tag,
                // which also stops the loop. Its place before the numbered cases does not affect
                // matching.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  java.lang.String s = input.readString();
                  // A later occurrence of the same tag replaces the earlier value, so the last one
                  // read wins.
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
                case 50: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000020;
                  tabLimit_ = s;

                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse failures are wrapped in
            // RuntimeException; setUnfinishedMessage attaches this partly filled message so the
            // caller can see what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are first turned into InvalidProtocolBufferException carrying the
            // same message, so both kinds of failure reach the caller in one form.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // When the parse loop ends normally, control falls through from MERGE_FROM_STREAM into
        // this case, so a completed merge also returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER lets the unlocked first read see a fully
          // built parser, and the second check inside the lock ensures that only one is created
          // when threads race.
          if (PARSER == null) {    synchronized (com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WindVaneInfoPc>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and then frozen; parse templates, newBuilder and the
      // clear methods all start from it.
      DEFAULT_INSTANCE = new WindVaneInfoPc();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the shared instance with every field unset; builders copy it before writing so that
     * it stays unchanged.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneInfoPc getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by GET_PARSER rather than when the class loads.
     */
    private static volatile com.google.protobuf.Parser<WindVaneInfoPc> PARSER;

    /**
     * Reaches the same lazily created parser through getParserForType, which dispatches to
     * GET_PARSER.
     */
    public static com.google.protobuf.Parser<WindVaneInfoPc> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
