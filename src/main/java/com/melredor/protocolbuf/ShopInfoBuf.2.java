/*
 * Defines the protocol-buffer message WindVaneNewResp, which has ten optional fields: a uint32
 * code, seven strings and two nested messages. Each field's presence is a bit in bitField0_, and
 * writeTo emits only the fields whose bit is set, in field-number order, followed by any unknown
 * fields. Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype
 * to parse into. The Builder wraps one instance: reads go straight to it, and every set, clear or
 * merge calls copyOnWrite first. Both the message and its Builder implement
 * WindVaneNewRespOrBuilder, so callers can read either through one interface.
 */
package com.melredor.protocolbuf;

import java.io.InputStream;

/**
 * Outer holder class; WindVaneNewResp, its Builder and the read interface are all nested in it.
 */
public  final class ShopInfoBuf {
  /**
   * Protobuf type {@code WindVaneNewResp}
   */
  public static final class WindVaneNewResp extends
      com.google.protobuf.GeneratedMessageLite<
          WindVaneNewResp, WindVaneNewResp.Builder> implements
      WindVaneNewRespOrBuilder {
    /**
     * Empty prototype with every presence bit clear, shared by the parseFrom overloads, the
     * Builder constructor and newBuilder; nothing in this file writes to it directly.
     */
    private static final com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp DEFAULT_INSTANCE = new WindVaneNewResp();
    /**
     * Presence mask with one bit per field: field n uses 1 << (n - 1), so code (1) is 0x1,
     * windVaneNewInfo (8) is 0x80 and goodShopPassTime (10) is 0x200; a cleared bit means writeTo
     * skips the field even if its value is non-default.
     */
    private int bitField0_;
    /**
     * Holds the uint32 code in a Java int, so wire values above Integer.MAX_VALUE read back as
     * negative numbers; the unsigned meaning comes back only when writeTo emits it with
     * writeUInt32.
     */
    private int code_;

    /**
     * Nested message for field 8; hasWindVaneNewInfo depends on bit 0x80, not on whether this
     * reference is non-null.
     */
    private com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo windVaneNewInfo_;
  /**
   * Builder overload used by Builder.setWindVaneNewInfo(Builder): stores the message built from
   * builderForValue at call time, then sets bit 0x80 so that the getters and writeTo treat field 8
   * as present.
   */
  private void setWindVaneNewInfo(
        com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo.Builder builderForValue) {
      windVaneNewInfo_ = builderForValue.build();
      // Setting the bit after the assignment is what makes writeTo emit field 8; assigning
      // windVaneNewInfo_ without it would leave the field unwritten.
      bitField0_ |= 0x00000080;
    }

    /**
     * Nested message for field 9, with presence tracked by bit 0x100.
     */
    private com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore experienceNewScore_;
  /**
   * Same pattern as setWindVaneNewInfo: builds the message now and marks field 9 present by
   * setting bit 0x100.
   */
  private void setExperienceNewScore(
        com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore.Builder builderForValue) {
      experienceNewScore_ = builderForValue.build();
      bitField0_ |= 0x00000100;
    }

    /**
     * Serializes fields in ascending field-number order, each guarded by its presence bit, so an
     * empty message writes only its unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes tag (1 << 3) | 0 = 8 and then a varint; for example, code 300 becomes the bytes
        // 0x08 0xAC 0x02.
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // String fields go through their getters and are written as length-delimited UTF-8 with
        // wire type 2, so desc has tag (2 << 3) | 2 = 18.
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getIsPassGoodShop());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getUrl());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getActivityHold());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getWindRank());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(7, getTransactionRank());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // writeMessage writes tag 66, which is (8 << 3) | 2, then the nested message's byte
        // length, then its fields.
        output.writeMessage(8, getWindVaneNewInfo());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // Field 9 uses tag (9 << 3) | 2 = 74, with the same length-prefixed layout as field 8.
        output.writeMessage(9, getExperienceNewScore());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        // goodShopPassTime is the last known field written, with tag (10 << 3) | 2 = 82.
        output.writeString(10, getGoodShopPassTime());
      }
      // Writing unknownFields last re-emits any fields read from input that this message does not
      // declare, so they survive a parse-and-write round trip.
      unknownFields.writeTo(output);
    }

    /**
     * Parses one whole message from a ByteString; malformed bytes throw
     * InvalidProtocolBufferException, and the registry is passed on for resolving extensions.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Treats the entire array as a single message with no length prefix; use parseDelimitedFrom
     * for streams that hold several messages.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream as one message until its end, so trailing bytes belonging to another
     * message would be parsed into this one.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint byte count first and then exactly that many bytes; for example, a prefix of 5
     * means the next five bytes form the message. This lets several messages share one stream. The
     * unqualified call resolves to the inherited static helper that takes a prototype.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the CodedInputStream's current position, so the caller's limits and position
     * settings apply.
     */
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from a builder over the empty default and merges prototype into it, so the result
     * begins as a copy of prototype's set fields and unknown fields.
     */
    public static Builder newBuilder(com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code WindVaneNewResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp, Builder>
        implements
        com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewRespOrBuilder {
      /**
       * The builder begins by wrapping DEFAULT_INSTANCE; the copyOnWrite call made by every
       * mutator gives it a private instance before the first change, so the shared default is not
       * altered.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 code = 1;</code>
       */
      public boolean hasCode() {
        // Read accessors delegate to instance without copying, so they reflect every change made
        // so far on this builder.
        return instance.hasCode();
      }
      /**
       * <code>optional uint32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>optional uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // copyOnWrite has to run before the write; otherwise setCode could modify an instance that
        // is shared with DEFAULT_INSTANCE or with a message already returned from build().
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>optional uint32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clearing removes field 1's presence bit, so hasCode becomes false and writeTo omits
        // field 1.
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
        // Returns the desc value as bytes, the same form writeTo sends for field 2.
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          java.lang.String value) {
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
        // Stores the given bytes as desc directly, instead of converting from a Java String as
        // setDesc does.
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>optional string isPassGoodShop = 3;</code>
       */
      public boolean hasIsPassGoodShop() {
        return instance.hasIsPassGoodShop();
      }
      /**
       * <code>optional string isPassGoodShop = 3;</code>
       */
      public java.lang.String getIsPassGoodShop() {
        return instance.getIsPassGoodShop();
      }
      /**
       * <code>optional string isPassGoodShop = 3;</code>
       */
      public com.google.protobuf.ByteString
          getIsPassGoodShopBytes() {
        return instance.getIsPassGoodShopBytes();
      }
      /**
       * <code>optional string isPassGoodShop = 3;</code>
       */
      public Builder setIsPassGoodShop(
          java.lang.String value) {
        // Like every string setter here, this copies on write and then stores the value as field
        // 3, which writeTo guards with bit 0x4.
        copyOnWrite();
        instance.setIsPassGoodShop(value);
        return this;
      }
      /**
       * <code>optional string isPassGoodShop = 3;</code>
       */
      public Builder clearIsPassGoodShop() {
        copyOnWrite();
        instance.clearIsPassGoodShop();
        return this;
      }
      /**
       * <code>optional string isPassGoodShop = 3;</code>
       */
      public Builder setIsPassGoodShopBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIsPassGoodShopBytes(value);
        return this;
      }

      /**
       * <code>optional string url = 4;</code>
       */
      public boolean hasUrl() {
        // Presence for url corresponds to bit 0x8, the bit writeTo tests before writing field 4.
        return instance.hasUrl();
      }
      /**
       * <code>optional string url = 4;</code>
       */
      public java.lang.String getUrl() {
        return instance.getUrl();
      }
      /**
       * <code>optional string url = 4;</code>
       */
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <code>optional string url = 4;</code>
       */
      public Builder setUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>optional string url = 4;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <code>optional string url = 4;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        // Bytes setter for field 4; it follows the same copy-then-delegate sequence as setUrl.
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <code>optional string activityHold = 5;</code>
       */
      public boolean hasActivityHold() {
        return instance.hasActivityHold();
      }
      /**
       * <code>optional string activityHold = 5;</code>
       */
      public java.lang.String getActivityHold() {
        return instance.getActivityHold();
      }
      /**
       * <code>optional string activityHold = 5;</code>
       */
      public com.google.protobuf.ByteString
          getActivityHoldBytes() {
        return instance.getActivityHoldBytes();
      }
      /**
       * <code>optional string activityHold = 5;</code>
       */
      public Builder setActivityHold(
          java.lang.String value) {
        // Stores field 5, which writeTo guards with bit 0x10.
        copyOnWrite();
        instance.setActivityHold(value);
        return this;
      }
      /**
       * <code>optional string activityHold = 5;</code>
       */
      public Builder clearActivityHold() {
        copyOnWrite();
        instance.clearActivityHold();
        return this;
      }
      /**
       * <code>optional string activityHold = 5;</code>
       */
      public Builder setActivityHoldBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setActivityHoldBytes(value);
        return this;
      }

      /**
       * <code>optional string windRank = 6;</code>
       */
      public boolean hasWindRank() {
        return instance.hasWindRank();
      }
      /**
       * <code>optional string windRank = 6;</code>
       */
      public java.lang.String getWindRank() {
        return instance.getWindRank();
      }
      /**
       * <code>optional string windRank = 6;</code>
       */
      public com.google.protobuf.ByteString
          getWindRankBytes() {
        return instance.getWindRankBytes();
      }
      /**
       * <code>optional string windRank = 6;</code>
       */
      public Builder setWindRank(
          java.lang.String value) {
        // Stores field 6, which writeTo guards with bit 0x20.
        copyOnWrite();
        instance.setWindRank(value);
        return this;
      }
      /**
       * <code>optional string windRank = 6;</code>
       */
      public Builder clearWindRank() {
        copyOnWrite();
        instance.clearWindRank();
        return this;
      }
      /**
       * <code>optional string windRank = 6;</code>
       */
      public Builder setWindRankBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWindRankBytes(value);
        return this;
      }

      /**
       * <code>optional string transactionRank = 7;</code>
       */
      public boolean hasTransactionRank() {
        return instance.hasTransactionRank();
      }
      /**
       * <code>optional string transactionRank = 7;</code>
       */
      public java.lang.String getTransactionRank() {
        return instance.getTransactionRank();
      }
      /**
       * <code>optional string transactionRank = 7;</code>
       */
      public com.google.protobuf.ByteString
          getTransactionRankBytes() {
        return instance.getTransactionRankBytes();
      }
      /**
       * <code>optional string transactionRank = 7;</code>
       */
      public Builder setTransactionRank(
          java.lang.String value) {
        // Stores field 7, which writeTo guards with bit 0x40.
        copyOnWrite();
        instance.setTransactionRank(value);
        return this;
      }
      /**
       * <code>optional string transactionRank = 7;</code>
       */
      public Builder clearTransactionRank() {
        copyOnWrite();
        instance.clearTransactionRank();
        return this;
      }
      /**
       * <code>optional string transactionRank = 7;</code>
       */
      public Builder setTransactionRankBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTransactionRankBytes(value);
        return this;
      }

      /**
       * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
       */
      public boolean hasWindVaneNewInfo() {
        // True only while bit 0x80 is set on the wrapped instance, which happens after
        // setWindVaneNewInfo or a merge.
        return instance.hasWindVaneNewInfo();
      }
      /**
       * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
       */
      public com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo getWindVaneNewInfo() {
        return instance.getWindVaneNewInfo();
      }
      /**
       * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
       */
      public Builder setWindVaneNewInfo(com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo value) {
        // Replaces the whole nested message for field 8, discarding any fields the previous value
        // had.
        copyOnWrite();
        instance.setWindVaneNewInfo(value);
        return this;
        }
      /**
       * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
       */
      public Builder setWindVaneNewInfo(
          com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo.Builder builderForValue) {
        copyOnWrite();
        // Delegates to the private setWindVaneNewInfo(Builder) shown above, which builds
        // builderForValue and sets bit 0x80.
        instance.setWindVaneNewInfo(builderForValue);
        return this;
      }
      /**
       * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
       */
      public Builder mergeWindVaneNewInfo(com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo value) {
        // Unlike setWindVaneNewInfo, merges value into the existing nested message under protobuf
        // merge rules, so fields unset in value keep their current contents.
        copyOnWrite();
        instance.mergeWindVaneNewInfo(value);
        return this;
      }
      /**
       * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
       */
      public Builder clearWindVaneNewInfo() {
        // Drops field 8, after which hasWindVaneNewInfo reports false and writeTo skips tag 66.
        copyOnWrite();
        instance.clearWindVaneNewInfo();
        return this;
      }

      /**
       * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
       */
      public boolean hasExperienceNewScore() {
        // True only while bit 0x100 is set on the wrapped instance.
        return instance.hasExperienceNewScore();
      }
      /**
       * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
       */
      public com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore getExperienceNewScore() {
        return instance.getExperienceNewScore();
      }
      /**
       * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
       */
      public Builder setExperienceNewScore(com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore value) {
        copyOnWrite();
        instance.setExperienceNewScore(value);
        return this;
        }
      /**
       * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
       */
      public Builder setExperienceNewScore(
          com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore.Builder builderForValue) {
        copyOnWrite();
        // Delegates to the private setExperienceNewScore(Builder), which builds the message and
        // sets bit 0x100.
        instance.setExperienceNewScore(builderForValue);
        return this;
      }
      /**
       * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
       */
      public Builder mergeExperienceNewScore(com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore value) {
        // Merges into the current field-9 message instead of replacing it, so previously set
        // subfields remain unless value sets them.
        copyOnWrite();
        instance.mergeExperienceNewScore(value);
        return this;
      }
      /**
       * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
       */
      public Builder clearExperienceNewScore() {
        // Drops field 9, so writeTo no longer emits tag 74.
        copyOnWrite();
        instance.clearExperienceNewScore();
        return this;
      }

      /**
       * <code>optional string goodShopPassTime = 10;</code>
       */
      public boolean hasGoodShopPassTime() {
        // Reports field 10, guarded by bit 0x200, the highest bit this message uses.
        return instance.hasGoodShopPassTime();
      }
      /**
       * <code>optional string goodShopPassTime = 10;</code>
       */
      public java.lang.String getGoodShopPassTime() {
        return instance.getGoodShopPassTime();
      }
      /**
       * <code>optional string goodShopPassTime = 10;</code>
       */
      public com.google.protobuf.ByteString
          getGoodShopPassTimeBytes() {
        return instance.getGoodShopPassTimeBytes();
      }
      /**
       * <code>optional string goodShopPassTime = 10;</code>
       */
      public Builder setGoodShopPassTime(
          java.lang.String value) {
        copyOnWrite();
        instance.setGoodShopPassTime(value);
        return this;
      }
      /**
       * <code>optional string goodShopPassTime = 10;</code>
       */
      public Builder clearGoodShopPassTime() {
        copyOnWrite();
        instance.clearGoodShopPassTime();
        return this;
      }
      /**
       * <code>optional string goodShopPassTime = 10;</code>
       */
      public Builder setGoodShopPassTimeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGoodShopPassTimeBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view of the ten fields, implemented by both WindVaneNewResp and its Builder, so code
   * that only reads can accept either one; each field has a has method and a getter, and each
   * string field also has a Bytes getter.
   */
  public interface WindVaneNewRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>optional uint32 code = 1;</code>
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
     * <code>optional string isPassGoodShop = 3;</code>
     */
    boolean hasIsPassGoodShop();
    /**
     * <code>optional string isPassGoodShop = 3;</code>
     */
    java.lang.String getIsPassGoodShop();
    /**
     * <code>optional string isPassGoodShop = 3;</code>
     */
    com.google.protobuf.ByteString
        getIsPassGoodShopBytes();

    /**
     * <code>optional string url = 4;</code>
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 4;</code>
     */
    java.lang.String getUrl();
    /**
     * <code>optional string url = 4;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * <code>optional string activityHold = 5;</code>
     */
    boolean hasActivityHold();
    /**
     * <code>optional string activityHold = 5;</code>
     */
    java.lang.String getActivityHold();
    /**
     * <code>optional string activityHold = 5;</code>
     */
    com.google.protobuf.ByteString
        getActivityHoldBytes();

    /**
     * <code>optional string windRank = 6;</code>
     */
    boolean hasWindRank();
    /**
     * <code>optional string windRank = 6;</code>
     */
    java.lang.String getWindRank();
    /**
     * <code>optional string windRank = 6;</code>
     */
    com.google.protobuf.ByteString
        getWindRankBytes();

    /**
     * <code>optional string transactionRank = 7;</code>
     */
    boolean hasTransactionRank();
    /**
     * <code>optional string transactionRank = 7;</code>
     */
    java.lang.String getTransactionRank();
    /**
     * <code>optional string transactionRank = 7;</code>
     */
    com.google.protobuf.ByteString
        getTransactionRankBytes();

    /**
     * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
     */
    boolean hasWindVaneNewInfo();
    /**
     * <code>optional .WindVaneNewResp.WindVaneNewInfo windVaneNewInfo = 8;</code>
     */
    com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.WindVaneNewInfo getWindVaneNewInfo();

    /**
     * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
     */
    boolean hasExperienceNewScore();
    /**
     * <code>optional .WindVaneNewResp.ExperienceNewScore experienceNewScore = 9;</code>
     */
    com.melredor.protocolbuf.ShopInfoBuf.WindVaneNewResp.ExperienceNewScore getExperienceNewScore();

    /**
     * <code>optional string goodShopPassTime = 10;</code>
     */
    boolean hasGoodShopPassTime();
    /**
     * <code>optional string goodShopPassTime = 10;</code>
     */
    java.lang.String getGoodShopPassTime();
    /**
     * <code>optional string goodShopPassTime = 10;</code>
     */
    com.google.protobuf.ByteString
        getGoodShopPassTimeBytes();
  }
}
