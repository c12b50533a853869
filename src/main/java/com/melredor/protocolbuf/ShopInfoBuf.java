/*
 * Holds the WindVaneNewResp message, a lite protocol buffer type with ten numbered fields: an
 * unsigned code, seven strings and two nested messages. Each field has a presence bit in
 * bitField0_. Parsing runs through dynamicMethod, where MERGE_FROM_STREAM reads the input tag by
 * tag, stores each known field and sets its bit. getSerializedSize and the VISIT case then use the
 * same bits to decide which fields count. One immutable DEFAULT_INSTANCE, built in the static
 * block, backs newBuilder, parser and parseFrom, and the string clear methods restore its values.
 * Only code is required; a message without it reports itself not initialized.
 */
package com.melredor.protocolbuf;

public final class ShopInfoBuf {
  /**
   * The outer class only groups nested types, so its private constructor keeps it from being
   * instantiated.
   */
  private ShopInfoBuf() {}
  /**
   * The body is empty, so any registry passed in, even null, is left untouched and nothing is
   * registered.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code WindVaneNewResp}
   */
  public  static final class WindVaneNewResp extends
      com.google.protobuf.GeneratedMessageLite<
          WindVaneNewResp, WindVaneNewResp.Builder> implements
      WindVaneNewRespOrBuilder {
    /**
     * Used both for DEFAULT_INSTANCE and for NEW_MUTABLE_INSTANCE. String fields start non-null,
     * so their getters never return null. The two nested message fields start null, and their
     * getters substitute the nested type's default instance.
     */
    private WindVaneNewResp() {
      desc_ = "";
      isPassGoodShop_ = "";
      url_ = "";
      activityHold_ = "";
      windRank_ = "";
      transactionRank_ = "";
      goodShopPassTime_ = "";
    }
    // One presence bit per field, in field-number order.
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Field 1 is read with readUInt32 into a signed int, so a wire value above Integer.MAX_VALUE
     * shows up negative here; for example, 4294967295 reads back as -1.
     */
    private int code_;
    @java.lang.Override
    public int getCode() {
      return code_;
    }
    @java.lang.Override
    public boolean hasCode() {
      // getCode returns 0 both when code was never set and when it was set to 0, so only this bit
      // tells the two apart.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * The mutators are private, so outside code cannot change an instance through them.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Both steps are needed: serialization and hasCode look only at the bit, while getCode
      // returns the stored value.
      code_ = 0;
    }
    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_;
    @java.lang.Override
    public java.lang.String getDesc() {
      return desc_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      // Encodes the string on every call, producing a new ByteString each time, so the cost grows
      // with the string's length.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    @java.lang.Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setDesc(
        java.lang.String value) {
      // Null is rejected before bitField0_ is touched, so a failed call leaves both the presence
      // bit and the old value unchanged.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the value the constructor gave the default instance rather than null, which keeps
      // getDesc non-null after a clear.
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      // The bytes are decoded once here, so getDesc can return the stored String without
      // converting on each read.
      desc_ = value.toStringUtf8();
    }
    public static final int ISPASSGOODSHOP_FIELD_NUMBER = 3;
    private java.lang.String isPassGoodShop_;
    @java.lang.Override
    public java.lang.String getIsPassGoodShop() {
      return isPassGoodShop_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIsPassGoodShopBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(isPassGoodShop_);
    }
    @java.lang.Override
    public boolean hasIsPassGoodShop() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    private void setIsPassGoodShop(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000004;
      isPassGoodShop_ = value;
    }
    private void clearIsPassGoodShop() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isPassGoodShop_ = getDefaultInstance().getIsPassGoodShop();
    }
    private void setIsPassGoodShopBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000004;
      isPassGoodShop_ = value.toStringUtf8();
    }
    /**
     * Fields 3 to 7 and field 10 follow the same pattern as desc: a String value, one presence bit
     * each, UTF-8 conversion in the Bytes variants, and a clear that restores the default
     * instance's value.
     */
    public static final int URL_FIELD_NUMBER = 4;
    private java.lang.String url_;
    @java.lang.Override
    public java.lang.String getUrl() {
      return url_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    @java.lang.Override
    public boolean hasUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    private void setUrl(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000008;
      url_ = value;
    }
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000008);
      url_ = getDefaultInstance().getUrl();
    }
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000008;
      url_ = value.toStringUtf8();
    }
    public static final int ACTIVITYHOLD_FIELD_NUMBER = 5;
    private java.lang.String activityHold_;
    @java.lang.Override
    public java.lang.String getActivityHold() {
      return activityHold_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getActivityHoldBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(activityHold_);
    }
    @java.lang.Override
    public boolean hasActivityHold() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    private void setActivityHold(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000010;
      activityHold_ = value;
    }
    private void clearActivityHold() {
      bitField0_ = (bitField0_ & ~0x00000010);
      activityHold_ = getDefaultInstance().getActivityHold();
    }
    private void setActivityHoldBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000010;
      activityHold_ = value.toStringUtf8();
    }
    public static final int WINDRANK_FIELD_NUMBER = 6;
    private java.lang.String windRank_;
    @java.lang.Override
    public java.lang.String getWindRank() {
      return windRank_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWindRankBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(windRank_);
    }
    @java.lang.Override
    public boolean hasWindRank() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    private void setWindRank(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000020;
      windRank_ = value;
    }
    private void clearWindRank() {
      bitField0_ = (bitField0_ & ~0x00000020);
      windRank_ = getDefaultInstance().getWindRank();
    }
    private void setWindRankBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000020;
      windRank_ = value.toStringUtf8();
    }
    public static final int TRANSACTIONRANK_FIELD_NUMBER = 7;
    private java.lang.String transactionRank_;
    @java.lang.Override
    public java.lang.String getTransactionRank() {
      return transactionRank_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTransactionRankBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(transactionRank_);
    }
    @java.lang.Override
    public boolean hasTransactionRank() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    private void setTransactionRank(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000040;
      transactionRank_ = value;
    }
    private void clearTransactionRank() {
      bitField0_ = (bitField0_ & ~0x00000040);
      transactionRank_ = getDefaultInstance().getTransactionRank();
    }
    private void setTransactionRankBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000040;
      transactionRank_ = value.toStringUtf8();
    }
    public static final int WINDVANENEWINFO_FIELD_NUMBER = 8;
    /**
     * Stays null until it is set, merged or parsed; whenever bit 0x80 is set, the reference is
     * non-null.
     */
    private WindVaneNewInfo windVaneNewInfo_;
    @java.lang.Override
    public WindVaneNewInfo getWindVaneNewInfo() {
      // Falls back to the nested default instance so callers can chain reads without null checks;
      // use hasWindVaneNewInfo to tell an absent field from an empty one.
      return windVaneNewInfo_ == null ? WindVaneNewInfo.getDefaultInstance() : windVaneNewInfo_;
    }
    @java.lang.Override
    public boolean hasWindVaneNewInfo() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    private void setWindVaneNewInfo(WindVaneNewInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The null check above runs first, so the value and the bit are updated only when the
      // argument is usable.
      windVaneNewInfo_ = value;
      bitField0_ |= 0x00000080;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeWindVaneNewInfo(WindVaneNewInfo value) {
      // This is an identity comparison with the shared default instance. If the field is unset or
      // still the default, value simply replaces it. Otherwise a builder seeded with the current
      // content absorbs value, and buildPartial returns the result without checking required
      // fields.
      if (windVaneNewInfo_ != null &&
          windVaneNewInfo_ != WindVaneNewInfo.getDefaultInstance()) {
        windVaneNewInfo_ =
          WindVaneNewInfo.newBuilder(windVaneNewInfo_).mergeFrom(value).buildPartial();
      } else {
        windVaneNewInfo_ = value;
      }
      bitField0_ |= 0x00000080;
    }
    /**
     * Setting the reference back to null makes the getter fall back to the nested default instance
     * again.
     */
    private void clearWindVaneNewInfo() {  windVaneNewInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000080);
    }
    public static final int EXPERIENCENEWSCORE_FIELD_NUMBER = 9;
    private ExperienceNewScore experienceNewScore_;
    @java.lang.Override
    public ExperienceNewScore getExperienceNewScore() {
      return experienceNewScore_ == null ? ExperienceNewScore.getDefaultInstance() : experienceNewScore_;
    }
    @java.lang.Override
    public boolean hasExperienceNewScore() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    private void setExperienceNewScore(ExperienceNewScore value) {
      if (value == null) {
        throw new NullPointerException();
      }
      experienceNewScore_ = value;
      bitField0_ |= 0x00000100;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeExperienceNewScore(ExperienceNewScore value) {
      if (experienceNewScore_ != null &&
          experienceNewScore_ != ExperienceNewScore.getDefaultInstance()) {
        experienceNewScore_ =
          ExperienceNewScore.newBuilder(experienceNewScore_).mergeFrom(value).buildPartial();
      } else {
        experienceNewScore_ = value;
      }
      bitField0_ |= 0x00000100;
    }
    private void clearExperienceNewScore() {  experienceNewScore_ = null;
      bitField0_ = (bitField0_ & ~0x00000100);
    }
    public static final int GOODSHOPPASSTIME_FIELD_NUMBER = 10;
    private java.lang.String goodShopPassTime_;
    @java.lang.Override
    public java.lang.String getGoodShopPassTime() {
      return goodShopPassTime_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGoodShopPassTimeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(goodShopPassTime_);
    }
    @java.lang.Override
    public boolean hasGoodShopPassTime() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    private void setGoodShopPassTime(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000200;
      goodShopPassTime_ = value;
    }
    private void clearGoodShopPassTime() {
      bitField0_ = (bitField0_ & ~0x00000200);
      goodShopPassTime_ = getDefaultInstance().getGoodShopPassTime();
    }
    private void setGoodShopPassTimeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000200;
      goodShopPassTime_ = value.toStringUtf8();
    }
    public static WindVaneNewResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Uses DEFAULT_INSTANCE as the prototype. Malformed bytes, or a result that lacks the
      // required code, raise InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WindVaneNewResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first, then parses exactly that many following bytes as one
      // message.
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WindVaneNewResp.Builder newBuilder() {
      // Starts from the default instance, so a new builder has every presence bit clear.
      return DEFAULT_INSTANCE.toBuilder();
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives the parser a fresh, mutable instance to fill, separate from the frozen
          // DEFAULT_INSTANCE.
          return new WindVaneNewResp();
        }
        case IS_INITIALIZED: {
          // DEFAULT_INSTANCE serves as a non-null true result and null as false. A cached 1 or 0
          // answers at once without re-checking any fields.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 decides whether this check may store its verdict in memoizedIsInitialized; when
          // it is false, the fields are checked but nothing is cached.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code is the one required field. Without its bit the message counts as not initialized,
          // whatever else is set.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // A nested message is checked only when its bit is set, so an absent nested field never
          // makes the message uninitialized.
          if (hasWindVaneNewInfo() &&
              !getWindVaneNewInfo().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (hasExperienceNewScore() &&
              !getExperienceNewScore().isInitialized()) {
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
          // There is nothing to freeze here: there are no repeated or map fields, and every other
          // field holds an immutable value or message.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // For each scalar or string field, the visitor receives both sides' presence flags and
          // values and returns the value to keep.
          Visitor visitor = (Visitor) arg0;
          WindVaneNewResp other = (WindVaneNewResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          isPassGoodShop_ = visitor.visitString(
              hasIsPassGoodShop(), isPassGoodShop_,
              other.hasIsPassGoodShop(), other.isPassGoodShop_);
          url_ = visitor.visitString(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          activityHold_ = visitor.visitString(
              hasActivityHold(), activityHold_,
              other.hasActivityHold(), other.activityHold_);
          windRank_ = visitor.visitString(
              hasWindRank(), windRank_,
              other.hasWindRank(), other.windRank_);
          transactionRank_ = visitor.visitString(
              hasTransactionRank(), transactionRank_,
              other.hasTransactionRank(), other.transactionRank_);
          // Nested messages are passed as plain references without presence flags, so the visitor
          // decides from null or non-null alone.
          windVaneNewInfo_ = visitor.visitMessage(windVaneNewInfo_, other.windVaneNewInfo_);
          experienceNewScore_ = visitor.visitMessage(experienceNewScore_, other.experienceNewScore_);
          goodShopPassTime_ = visitor.visitString(
              hasGoodShopPassTime(), goodShopPassTime_,
              other.hasGoodShopPassTime(), other.goodShopPassTime_);
          // Only the merge visitor ORs the bits in, so after a merge any field present on either
          // side counts as present; other visitors leave bitField0_ as it was.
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
              // A tag is the field number shifted left by 3, ORed with the wire type. For example,
              // 8 = 1<<3|0 is code as a varint, 18 = 2<<3|2 is desc as a length-delimited string,
              // and 82 = 10<<3|2 is goodShopPassTime. A known number with an unexpected wire type
              // lands in default.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized fields are kept in unknownFields so that getSerializedSize still
                  // counts them. A false return, as on an end-group tag, stops the loop.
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
                  // The string is read completely before the bit is set, so a read that throws
                  // leaves the presence bit unchanged.
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  isPassGoodShop_ = s;
                  break;
                }
                case 34: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000008;
                  url_ = s;
                  break;
                }
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  activityHold_ = s;
                  break;
                }
                case 50: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000020;
                  windRank_ = s;
                  break;
                }
                case 58: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000040;
                  transactionRank_ = s;
                  break;
                }
                case 66: {
                  WindVaneNewInfo.Builder subBuilder = null;
                  // A repeated field 8 is merged, not replaced: the earlier value's builder
                  // absorbs the newly read message. The bit being set guarantees windVaneNewInfo_
                  // is non-null for toBuilder.
                  if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    subBuilder = windVaneNewInfo_.toBuilder();
                  }
                  windVaneNewInfo_ = input.readMessage(WindVaneNewInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(windVaneNewInfo_);
                    windVaneNewInfo_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000080;
                  break;
                }
                case 74: {
                  ExperienceNewScore.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    subBuilder = experienceNewScore_.toBuilder();
                  }
                  experienceNewScore_ = input.readMessage(ExperienceNewScore.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(experienceNewScore_);
                    experienceNewScore_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000100;
                  break;
                }
                case 82: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000200;
                  goodShopPassTime_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so errors are wrapped in a
            // RuntimeException, with the partly filled message attached to the parse exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain IOException is first converted to InvalidProtocolBufferException, so callers
            // always find the same exception type inside the wrapper.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // The stream case has no return of its own; once its loop ends, control falls through to
        // here and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER lets the unlocked read skip the lock once
          // a parser exists, and the second check inside the lock stops two racing threads from
          // each creating one.
          if (PARSER == null) {    synchronized (WindVaneNewResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<WindVaneNewResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    @java.lang.Override
    public int getSerializedSize() {
      // The first call computes the size and stores it in memoizedSerializedSize; any later call
      // returns that stored value without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // A field counts only if its bit is set, so code explicitly set to 0 still costs two bytes:
      // one tag byte and one value byte.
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
          .computeStringSize(3, getIsPassGoodShop());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getUrl());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getActivityHold());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getWindRank());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getTransactionRank());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getWindVaneNewInfo());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getExperienceNewScore());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getGoodShopPassTime());
      }
      // Unknown fields kept by the parser are added, so the size covers them as well as the known
      // fields.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    // -1 means not yet computed, 0 not initialized, 1 initialized.
    private byte memoizedIsInitialized = -1;

    /**
     * Shared by newBuilder, parseFrom, parser and the clear methods; makeImmutable freezes it
     * right after construction.
     */
    private static final WindVaneNewResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WindVaneNewResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static WindVaneNewResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER case and then reused by every later caller.
     */
    private static volatile com.google.protobuf.Parser<WindVaneNewResp> PARSER;

    public static com.google.protobuf.Parser<WindVaneNewResp> parser() {
      // getParserForType reaches the GET_PARSER case, so this shares the same lazily created
      // PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
