/*
 * Defines a protocol buffer lite message for a response that carries a required unsigned code,
 * three optional strings and two optional nested messages. A bit in bitField0_ tracks whether each
 * field is present. Setters raise that bit and clearers drop it and reset the value, while
 * writeTo, getSerializedSize and the IS_INITIALIZED check all read the bits. The static parseFrom
 * overloads pass the frozen default instance to GeneratedMessageLite, which calls dynamicMethod to
 * create a mutable instance and fill it tag by tag. Mutation is reached only through package-level
 * static helpers that forward to private mutators, and the two interfaces expose getters and
 * presence checks.
 */
package com.melredor.protocolbuf;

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

/**
 * Acts only as a namespace: it holds no state of its own, and the response message and both read
 * interfaces are nested inside it.
 */
public final class ShopInfoBuf {
  /**
   * Read-only view of the response. Each has method reports whether a field was set, while an
   * unset field's getter returns its default, so callers must check has before treating 0 or an
   * empty string as sent.
   */
  public
  interface WindVaneRespOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * <code>required uint32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string protocolId = 6;</code>
     */
    boolean hasProtocolId();
    /**
     * <code>optional string protocolId = 6;</code>
     */
    String getProtocolId();
    /**
     * <code>optional string protocolId = 6;</code>
     */
    ByteString
        getProtocolIdBytes();

    /**
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    ByteString
        getDescBytes();

    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    boolean hasWindVaneInfo();
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    ShopInfoBuf.WindVaneInfo getWindVaneInfo();

    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    boolean hasExperienceScore();
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    ShopInfoBuf.ExperienceScore getExperienceScore();

    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    boolean hasIsPassGoodShop();
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    String getIsPassGoodShop();
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    ByteString
        getIsPassGoodShopBytes();
  }

  /**
   * Read-only view of a message with six string fields, each offered as a String, as UTF-8 bytes
   * and with a presence check.
   */
  public
  interface WindVaneInfoPcOrBuilder extends
      MessageLiteOrBuilder {

    String getName();

    ByteString getNameBytes();

    String getRate();

    ByteString getRateBytes();

    String getRateFormat();

    ByteString getRateFormatBytes();

    String getTabLimit();

    ByteString getTabLimitBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getValue();

    ByteString getValueBytes();

    boolean hasName();

    boolean hasRate();

    boolean hasRateFormat();

    boolean hasTabLimit();

    boolean hasUrl();

    boolean hasValue();
  }

  /**
   * Protobuf type {@code WindVaneResp}
   */
  public static final class WindVaneResp extends
      GeneratedMessageLite<
          WindVaneResp, WindVaneResp.Builder> implements
      WindVaneRespOrBuilder {
    /**
     * Starts all three strings as the empty string rather than null, so the getters and byte views
     * never see null even when a field is absent. code stays 0 and both nested fields stay null
     * until set.
     */
    private WindVaneResp() {
      desc_ = "";
      isPassGoodShop_ = "";
      protocolId_ = "";
    }
    /**
     * Presence mask with one bit per field: 0x01 code, 0x02 desc, 0x04 windVaneInfo, 0x08
     * experienceScore, 0x10 isPassGoodShop and 0x20 protocolId. The bits follow field numbers, not
     * the order in which fields appear in this class.
     */
    private int bitField0_;
    /**
     * Cached result of the required-field check: -1 means not yet computed, 0 means failed and 1
     * means passed. Only the IS_INITIALIZED case reads or writes it.
     */
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
      // code is a primitive, so this bit is the only way to tell a sent 0 from an absent code.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void setCode(int value) {
      // Marks the field present as well as storing it, so a value of 0 is still written by
      // writeTo.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Drops the bit and zeroes the value together, so a cleared field matches the default
      // instance.
      code_ = 0;
    }

    public static final int PROTOCOLID_FIELD_NUMBER = 6;
    private String protocolId_;
    /**
     * <code>optional string protocolId = 6;</code>
     */
    @Override
    public boolean hasProtocolId() {
      // protocolId is field 6 and so takes the highest bit, 0x20, even though its accessors sit
      // right after code.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string protocolId = 6;</code>
     */
    @Override
    public String getProtocolId() {
      return protocolId_;
    }
    /**
     * <code>optional string protocolId = 6;</code>
     */
    @Override
    public ByteString
        getProtocolIdBytes() {
      // Encodes the string on every call, producing a new ByteString each time rather than a
      // cached one.
      return ByteString.copyFromUtf8(protocolId_);
    }
    /**
     * <code>optional string protocolId = 6;</code>
     */
    private void setProtocolId(
        String value) {
      // Throws NullPointerException before the presence bit is touched, so a null argument leaves
      // the message unchanged.
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000020;
      protocolId_ = value;
    }
    /**
     * <code>optional string protocolId = 6;</code>
     */
    private void clearProtocolId() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Restores the default instance's value, the empty string set by the constructor, so getters
      // never return null after a clear.
      protocolId_ = getDefaultInstance().getProtocolId();
    }
    /**
     * <code>optional string protocolId = 6;</code>
     */
    private void setProtocolIdBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000020;
      // Stores the UTF-8 decoded String, not the bytes, so later reads of getProtocolIdBytes
      // encode it afresh.
      protocolId_ = value.toStringUtf8();
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    @Override
    public ByteString
        getDescBytes() {
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Like clearProtocolId, this resets to the default instance's empty string rather than to
      // null.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    public static final int WINDVANEINFO_FIELD_NUMBER = 3;
    private ShopInfoBuf.WindVaneInfo windVaneInfo_;
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    @Override
    public boolean hasWindVaneInfo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    @Override
    public ShopInfoBuf.WindVaneInfo getWindVaneInfo() {
      // Returns the shared default WindVaneInfo while the field is null, so callers can chain
      // getters without null checks. Only hasWindVaneInfo, not a null test on the result, tells
      // whether the field was sent.
      return windVaneInfo_ == null ? ShopInfoBuf.WindVaneInfo.getDefaultInstance() : windVaneInfo_;
    }
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    private void setWindVaneInfo(ShopInfoBuf.WindVaneInfo value) {
      // Checks for null before writing the field, so a null argument throws without changing the
      // message.
      Objects.requireNonNull(value);
      windVaneInfo_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    private void setWindVaneInfo(
        ShopInfoBuf.WindVaneInfo.Builder builderForValue) {
      // Stores the message built from the given builder and then sets bit 0x04, reaching the same
      // end state as the message-taking overload.
      windVaneInfo_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeWindVaneInfo(ShopInfoBuf.WindVaneInfo value) {
      // Merges only when a real value exists, meaning one that is neither null nor the shared
      // default instance. The merged result comes from a new builder seeded with the current value
      // and is built with buildPartial, so required fields of the result are not checked here.
      if (windVaneInfo_ != null &&
          windVaneInfo_ != ShopInfoBuf.WindVaneInfo.getDefaultInstance()) {
        windVaneInfo_ =
          ShopInfoBuf.WindVaneInfo.newBuilder(windVaneInfo_).mergeFrom(value).buildPartial();
      } else {
        // With nothing real to merge into, the argument itself becomes the value.
        windVaneInfo_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional .WindVaneInfo windVaneInfo = 3;</code>
     */
    private void clearWindVaneInfo() {  windVaneInfo_ = null;
      // Nulling the field makes getWindVaneInfo fall back to the default instance, which matches
      // an absent field.
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int EXPERIENCESCORE_FIELD_NUMBER = 4;
    private ShopInfoBuf.ExperienceScore experienceScore_;
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    @Override
    public boolean hasExperienceScore() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    @Override
    public ShopInfoBuf.ExperienceScore getExperienceScore() {
      // Same null-to-default rule as getWindVaneInfo, for field 4.
      return experienceScore_ == null ? ShopInfoBuf.ExperienceScore.getDefaultInstance() : experienceScore_;
    }
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    private void setExperienceScore(ShopInfoBuf.ExperienceScore value) {
      Objects.requireNonNull(value);
      experienceScore_ = value;
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    private void setExperienceScore(
        ShopInfoBuf.ExperienceScore.Builder builderForValue) {
      experienceScore_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeExperienceScore(ShopInfoBuf.ExperienceScore value) {
      // Applies the same rule as mergeWindVaneInfo to field 4 and bit 0x08: merge into a real
      // current value, otherwise store the argument as it is.
      if (experienceScore_ != null &&
          experienceScore_ != ShopInfoBuf.ExperienceScore.getDefaultInstance()) {
        experienceScore_ =
          ShopInfoBuf.ExperienceScore.newBuilder(experienceScore_).mergeFrom(value).buildPartial();
      } else {
        experienceScore_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .ExperienceScore experienceScore = 4;</code>
     */
    private void clearExperienceScore() {  experienceScore_ = null;
      // Dropping bit 0x08 after nulling the reference leaves hasExperienceScore false and the
      // getter returning the default.
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int ISPASSGOODSHOP_FIELD_NUMBER = 5;
    private String isPassGoodShop_;
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    @Override
    public boolean hasIsPassGoodShop() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    @Override
    public String getIsPassGoodShop() {
      return isPassGoodShop_;
    }
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    @Override
    public ByteString
        getIsPassGoodShopBytes() {
      return ByteString.copyFromUtf8(isPassGoodShop_);
    }
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    private void setIsPassGoodShop(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      isPassGoodShop_ = value;
    }
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    private void clearIsPassGoodShop() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Resets to the default instance's empty string so the field never holds null.
      isPassGoodShop_ = getDefaultInstance().getIsPassGoodShop();
    }
    /**
     * <code>optional string isPassGoodShop = 5;</code>
     */
    private void setIsPassGoodShopBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      isPassGoodShop_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes the fields in field-number order, 1 to 6, each only when its bit is set. An unset
      // field costs no bytes, but a set field is written even when it holds 0 or the empty string.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, getWindVaneInfo());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getExperienceScore());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getIsPassGoodShop());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getProtocolId());
      }
      // Re-emits fields that parsing did not recognise, so a parse-then-write round trip keeps
      // data this class does not model.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Caches the total in memoizedSerializedSize, inherited from GeneratedMessageLite, where -1
      // means not yet computed.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Sums the same fields under the same bit tests as writeTo, so the size matches the bytes
      // written; each term includes its tag. Example: code 150 alone costs 1 tag byte plus 2
      // varint bytes, giving 3.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, getWindVaneInfo());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, getExperienceScore());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeStringSize(5, getIsPassGoodShop());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeStringSize(6, getProtocolId());
      }
      // Adds the unknown fields that writeTo re-emits, keeping the total equal to the written
      // length.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static WindVaneResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Each parse overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
      // prototype. The library fills a new instance through dynamicMethod and rejects malformed
      // input or a result without code by throwing InvalidProtocolBufferException.
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WindVaneResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WindVaneResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WindVaneResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WindVaneResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WindVaneResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another on one stream.
     */
    public static WindVaneResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WindVaneResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Takes a CodedInputStream that the caller has already set up, so limits or position set on it
     * carry over into this parse.
     */
    public static WindVaneResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WindVaneResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the default instance, so a new builder begins with no field set. The cast
      // holds because the NEW_BUILDER case below returns this class's Builder.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(WindVaneResp prototype) {
      // Copies every field that is set in prototype into a fresh builder, and fields unset in
      // prototype stay unset.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point that the library calls for each operation on this message. arg0 and
      // arg1 mean different things in each case, as each case's casts show.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable instance for parsing and merging to fill; its strings start out empty
          // from the constructor.
          return new WindVaneResp();
        }
        case IS_INITIALIZED: {
          // Answers from the cache once a check has been memoized: DEFAULT_INSTANCE as a non-null
          // result means initialized, and null means not initialized.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether to cache the answer and must be a Boolean, or the cast fails.
          boolean shouldMemoize = (Boolean) arg0;
          // code is the only required field, so its absence alone fails the check. For example, a
          // parsed message holding only desc returns null here.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Nested messages are checked only when present, so an absent windVaneInfo or
          // experienceScore always passes.
          if (hasWindVaneInfo() && !getWindVaneInfo().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (hasExperienceScore() && !getExperienceScore().isInitialized()) {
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
          // No work is needed here, since this message has no list or map fields to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Combines this message with other field by field through the visitor. For code and the
          // strings the visitor receives both presence flags, while nested messages are passed by
          // reference, with null meaning absent.
          Visitor visitor = (Visitor) arg0;
          WindVaneResp other = (WindVaneResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          windVaneInfo_ = visitor.visitMessage(windVaneInfo_, other.windVaneInfo_);
          experienceScore_ = visitor.visitMessage(experienceScore_, other.experienceScore_);
          isPassGoodShop_ = visitor.visitString(hasIsPassGoodShop(), isPassGoodShop_,
              other.hasIsPassGoodShop(), other.isPassGoodShop_);
          protocolId_ = visitor.visitString(hasProtocolId(), protocolId_,
              other.hasProtocolId(), other.protocolId_);
          // Only the merge visitor ORs in the other message's presence bits, so a field set on
          // either side stays marked as set. Other visitors leave bitField0_ unchanged.
          if (visitor == MergeFromVisitor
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
              // Each tag is the field number shifted left by 3 plus the wire type. So 8 is field 1
              // as a varint, 18 and 26 are fields 2 and 3 as length-delimited, and so on up to 50
              // for field 6; 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  // The bit is set before the read, so if readUInt32 throws, the catch below
                  // reports a partial message that already shows code as present.
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // A repeated string field simply overwrites the previous value, so the last
                  // occurrence in the input wins.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                case 26: {
                  // A second occurrence of field 3 is merged into the value already parsed instead
                  // of replacing it, as the protobuf format prescribes for embedded messages.
                  ShopInfoBuf.WindVaneInfo.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    subBuilder = windVaneInfo_.toBuilder();
                  }
                  windVaneInfo_ = input.readMessage(ShopInfoBuf.WindVaneInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(windVaneInfo_);
                    windVaneInfo_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                case 34: {
                  // Same merge-on-repeat handling for field 4, keyed on bit 0x08.
                  ShopInfoBuf.ExperienceScore.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = experienceScore_.toBuilder();
                  }
                  experienceScore_ = input.readMessage(ShopInfoBuf.ExperienceScore.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(experienceScore_);
                    experienceScore_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  isPassGoodShop_ = s;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  protocolId_ = s;
                  break;
                }
                default: {
                  // Unrecognised tags are stored in unknownFields. A false return, which the
                  // library gives for an end-group tag, ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped in RuntimeException because dynamicMethod declares no checked exceptions;
            // setUnfinishedMessage attaches whatever had been parsed so far.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // A plain I/O failure is first turned into InvalidProtocolBufferException, keeping
            // only its message text, so callers unwrap a single exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation: the volatile PARSER lets later callers skip the lock, and the
          // second null test under the class lock stops two threads from each creating a parser.
          if (PARSER == null) {    synchronized (WindVaneResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any operation not handled above is refused for this message.
          throw new UnsupportedOperationException();
        }
      }
      // Reached only from MERGE_FROM_STREAM, the one case that breaks instead of returning; the
      // parsed data lives in this instance, not in the returned value.
      return DEFAULT_INSTANCE;
    }
    private static final WindVaneResp DEFAULT_INSTANCE;

    static {
      // Created once at class load and then frozen. It serves as the parse prototype, the builder
      // seed and the source of default values.
      DEFAULT_INSTANCE = new WindVaneResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WindVaneResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WindVaneResp> PARSER;

    public static Parser<WindVaneResp> parser() {
      // Goes through the default instance, which reaches the GET_PARSER case, so the parser is
      // created lazily and then shared.
      return DEFAULT_INSTANCE.getParserForType();
    }

    // Static accessors through which the builder reaches the private mutators.
    static void accessClearCode(WindVaneResp resp) {
      resp.clearCode();
    }

    static void accessClearDesc(WindVaneResp resp) {
      resp.clearDesc();
    }

    static void accessClearExperienceScore(WindVaneResp resp) {
      // After this call hasExperienceScore is false and getExperienceScore returns the default
      // instance.
      resp.clearExperienceScore();
    }

    static void accessClearIsPassGoodShop(WindVaneResp resp) {
      resp.clearIsPassGoodShop();
    }

    static void accessClearProtocolId(WindVaneResp resp) {
      resp.clearProtocolId();
    }

    static void accessClearWindVaneInfo(WindVaneResp resp) {
      resp.clearWindVaneInfo();
    }

    static void accessMergeExperienceScore(WindVaneResp resp, ShopInfoBuf.ExperienceScore score) {
      // Forwards to the private merge, so when a real value is already set the argument is merged
      // into it rather than replacing it.
      resp.mergeExperienceScore(score);
    }

    static void accessMergeWindVaneInfo(WindVaneResp resp, ShopInfoBuf.WindVaneInfo info) {
      resp.mergeWindVaneInfo(info);
    }

    static void accessSetCode(WindVaneResp resp, int value) {
      // Sets bit 0x01, which is what lets the IS_INITIALIZED check pass.
      resp.setCode(value);
    }

    static void accessSetDesc(WindVaneResp resp, String value) {
      resp.setDesc(value);
    }

    static void accessSetDescBytes(WindVaneResp resp, ByteString value) {
      resp.setDescBytes(value);
    }

    static void accessSetExperienceScoreFromBuilder(WindVaneResp resp, ShopInfoBuf.ExperienceScore.Builder builder) {
      // Its distinct name keeps this builder-taking setter apart from accessSetExperienceScore,
      // which takes a finished message.
      resp.setExperienceScore(builder);
    }

    static void accessSetExperienceScore(WindVaneResp resp, ShopInfoBuf.ExperienceScore score) {
      resp.setExperienceScore(score);
    }

    static void accessSetIsPassGoodShop(WindVaneResp resp, String value) {
      resp.setIsPassGoodShop(value);
    }

    static void accessSetIsPassGoodShopBytes(WindVaneResp resp, ByteString value) {
      resp.setIsPassGoodShopBytes(value);
    }

    static void accessSetProtocolId(WindVaneResp resp, String value) {
      // Throws NullPointerException for a null value, because setProtocolId checks its argument
      // before changing anything.
      resp.setProtocolId(value);
    }

    static void accessSetProtocolIdBytes(WindVaneResp resp, ByteString value) {
      resp.setProtocolIdBytes(value);
    }

    static void accessSetWindVaneInfoFromBuilder(WindVaneResp resp, ShopInfoBuf.WindVaneInfo.Builder builder) {
      // Builder-taking counterpart of accessSetWindVaneInfo; the built result is stored and bit
      // 0x04 is set.
      resp.setWindVaneInfo(builder);
    }

    static void accessSetWindVaneInfo(WindVaneResp resp, ShopInfoBuf.WindVaneInfo info) {
      resp.setWindVaneInfo(info);
    }

    static WindVaneResp accessDefaultInstance() {
      // Gives package code the frozen default instance, the same object that getDefaultInstance
      // returns.
      return DEFAULT_INSTANCE;
    }
  }

}
