package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Outer holder for the workbench message types. It is never instantiated.
 */
public final class MobileWorkbenchBuf {

  /**
   * Read-only view shared by the message and its builder. Every has method reports whether that
   * field was explicitly set.
   */
  public interface MobileActivityMessageOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasActivityName();
    String getActivityName();
    ByteString
        getActivityNameBytes();

    boolean hasFirstIndex();
    String getFirstIndex();
    ByteString
        getFirstIndexBytes();

    boolean hasSecondIndex();
    String getSecondIndex();
    ByteString
        getSecondIndexBytes();

    boolean hasShowPoint();
    int getShowPoint();

    boolean hasProtocolId();
    String getProtocolId();
    ByteString
        getProtocolIdBytes();

    boolean hasShowTap();
    boolean getShowTap();

    boolean hasApi();
    String getApi();
    ByteString
        getApiBytes();

    boolean hasParam();
    String getParam();
    ByteString
        getParamBytes();
  }

  public  static final class MobileActivityMessage extends
      GeneratedMessageLite<
          MobileActivityMessage, MobileActivityMessage.Builder> implements
      MobileActivityMessageOrBuilder {

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MobileActivityMessage, Builder> implements
        MobileActivityMessageOrBuilder {
      /**
       * The builder starts from the shared default. copyOnWrite copies it before the first change,
       * so the default is never modified.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasActivityName() {
        return instance.hasActivityName();
      }
      @Override
      public String getActivityName() {
        return instance.getActivityName();
      }
      @Override
      public ByteString
          getActivityNameBytes() {
        return instance.getActivityNameBytes();
      }
      public Builder setActivityName(
          String value) {
        // copyOnWrite detaches the builder's instance first, so messages already built from this
        // builder keep their values.
        copyOnWrite();
        instance.setActivityName(value);
        return this;
      }
      public Builder clearActivityName() {
        copyOnWrite();
        instance.clearActivityName();
        return this;
      }
      public Builder setActivityNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setActivityNameBytes(value);
        return this;
      }

      @Override
      public boolean hasFirstIndex() {
        return instance.hasFirstIndex();
      }
      @Override
      public String getFirstIndex() {
        return instance.getFirstIndex();
      }
      @Override
      public ByteString
          getFirstIndexBytes() {
        return instance.getFirstIndexBytes();
      }
      public Builder setFirstIndex(
          String value) {
        copyOnWrite();
        instance.setFirstIndex(value);
        return this;
      }
      public Builder clearFirstIndex() {
        copyOnWrite();
        instance.clearFirstIndex();
        return this;
      }
      public Builder setFirstIndexBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFirstIndexBytes(value);
        return this;
      }

      @Override
      public boolean hasSecondIndex() {
        return instance.hasSecondIndex();
      }
      @Override
      public String getSecondIndex() {
        return instance.getSecondIndex();
      }
      @Override
      public ByteString
          getSecondIndexBytes() {
        return instance.getSecondIndexBytes();
      }
      public Builder setSecondIndex(
          String value) {
        copyOnWrite();
        instance.setSecondIndex(value);
        return this;
      }
      public Builder clearSecondIndex() {
        copyOnWrite();
        instance.clearSecondIndex();
        return this;
      }
      public Builder setSecondIndexBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSecondIndexBytes(value);
        return this;
      }

      @Override
      public boolean hasShowPoint() {
        return instance.hasShowPoint();
      }
      @Override
      public int getShowPoint() {
        return instance.getShowPoint();
      }
      public Builder setShowPoint(int value) {
        copyOnWrite();
        instance.setShowPoint(value);
        return this;
      }
      public Builder clearShowPoint() {
        copyOnWrite();
        instance.clearShowPoint();
        return this;
      }

      @Override
      public boolean hasProtocolId() {
        return instance.hasProtocolId();
      }
      @Override
      public String getProtocolId() {
        return instance.getProtocolId();
      }
      @Override
      public ByteString
          getProtocolIdBytes() {
        return instance.getProtocolIdBytes();
      }
      public Builder setProtocolId(
          String value) {
        copyOnWrite();
        instance.setProtocolId(value);
        return this;
      }
      public Builder clearProtocolId() {
        copyOnWrite();
        instance.clearProtocolId();
        return this;
      }
      public Builder setProtocolIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setProtocolIdBytes(value);
        return this;
      }

      @Override
      public boolean hasShowTap() {
        return instance.hasShowTap();
      }
      @Override
      public boolean getShowTap() {
        return instance.getShowTap();
      }
      public Builder setShowTap(boolean value) {
        copyOnWrite();
        instance.setShowTap(value);
        return this;
      }
      public Builder clearShowTap() {
        copyOnWrite();
        instance.clearShowTap();
        return this;
      }

      @Override
      public boolean hasApi() {
        return instance.hasApi();
      }
      @Override
      public String getApi() {
        return instance.getApi();
      }
      @Override
      public ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      public Builder setApi(
          String value) {
        copyOnWrite();
        instance.setApi(value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
        return this;
      }
      public Builder setApiBytes(
          ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      @Override
      public boolean hasParam() {
        return instance.hasParam();
      }
      @Override
      public String getParam() {
        return instance.getParam();
      }
      @Override
      public ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      public Builder setParam(
          String value) {
        copyOnWrite();
        instance.setParam(value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      public Builder setParamBytes(
          ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }
    }
  }

  /**
   * Read-only view of one activity item. dateTime and showMore must be present for the item to
   * count as initialized.
   */
  public interface MobileActivityItemOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasDateTime();
    String getDateTime();
    ByteString
        getDateTimeBytes();

    boolean hasWeekTime();
    String getWeekTime();
    ByteString
        getWeekTimeBytes();

    List<MobileActivityMessage> 
        getMessageList();
    MobileActivityMessage getMessage(int index);
    int getMessageCount();

    boolean hasShowMore();
    boolean getShowMore();

    boolean hasDescMessage();
    String getDescMessage();
    ByteString
        getDescMessageBytes();

    boolean hasProtocolId();
    String getProtocolId();
    ByteString
        getProtocolIdBytes();

    boolean hasDay();
    String getDay();
    ByteString
        getDayBytes();

    boolean hasApi();
    String getApi();
    ByteString
        getApiBytes();

    boolean hasParam();
    String getParam();
    ByteString
        getParamBytes();
  }

  /**
   * Immutable once built. All changes go through the builder, which copies before writing.
   */
  public  static final class MobileActivityItem extends
      GeneratedMessageLite<
          MobileActivityItem, MobileActivityItem.Builder> implements
      MobileActivityItemOrBuilder {
    /**
     * Every string starts as "" and the list starts empty, so getters never return null and unset
     * fields read as their defaults.
     */
    private MobileActivityItem() {
      dateTime_ = "";
      weekTime_ = "";
      message_ = emptyProtobufList();
      descMessage_ = "";
      protocolId_ = "";
      day_ = "";
      api_ = "";
      param_ = "";
    }
    /**
     * Has-bits, one per optional field: 0x01 dateTime, 0x02 weekTime, 0x04 showMore, 0x08
     * descMessage, 0x10 protocolId, 0x20 day, 0x40 api, 0x80 param. The repeated message field has
     * no bit.
     */
    private int bitField0_;
    /**
     * This starts as -1, meaning initialization has not been checked yet.
     */
    private byte memoizedIsInitialized = -1;
    public static final int DATETIME_FIELD_NUMBER = 1;
    private String dateTime_;
    @Override
    public String getDateTime() {
      return dateTime_;
    }
    @Override
    public ByteString
        getDateTimeBytes() {
      // A new byte string is encoded from the stored text on every call.
      return ByteString.copyFromUtf8(dateTime_);
    }
    private void setDateTime(
        String value) {
      // Nulls are rejected because a field with its bit set must hold a real value, and the byte
      // getters cannot encode null.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      dateTime_ = value;
    }
    private void clearDateTime() {
      // Clearing drops the has-bit and restores the empty default. Both steps are needed for
      // hasDateTime and serialization to agree.
      bitField0_ = (bitField0_ & ~0x00000001);
      dateTime_ = getDefaultInstance().getDateTime();
    }
    private void setDateTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8. Malformed sequences are replaced rather than rejected.
      dateTime_ = value.toStringUtf8();
    }

    public static final int WEEKTIME_FIELD_NUMBER = 2;
    private String weekTime_;
    private void setWeekTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      weekTime_ = value;
    }
    private void clearWeekTime() {
      bitField0_ = (bitField0_ & ~0x00000002);
      weekTime_ = getDefaultInstance().getWeekTime();
    }
    private void setWeekTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      weekTime_ = value.toStringUtf8();
    }

    public static final int MESSAGE_FIELD_NUMBER = 3;
    private Internal.ProtobufList<MobileActivityMessage> message_;
    @Override
    public List<MobileActivityMessage> getMessageList() {
      return message_;
    }
    /**
     * This returns the same list as getMessageList, viewed through the read-only interface.
     */
    public List<? extends MobileActivityMessageOrBuilder> 
        getMessageOrBuilderList() {
      return message_;
    }
    @Override
    public int getMessageCount() {
      return message_.size();
    }
    @Override
    public MobileActivityMessage getMessage(int index) {
      return message_.get(index);
    }
    public MobileActivityMessageOrBuilder getMessageOrBuilder(
        int index) {
      return message_.get(index);
    }
    /**
     * The list is copied on first write, so the shared empty list or a frozen list is never
     * changed in place.
     */
    private void ensureMessageIsMutable() {
      if (!message_.isModifiable()) {
        message_ =
            GeneratedMessageLite.mutableCopy(message_);
       }
    }

    private void setMessage(
        int index, MobileActivityMessage value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureMessageIsMutable();
    // An index outside 0 to size - 1 throws from the list.
    message_.set(index, value);
  }
    private void addMessage(MobileActivityMessage value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureMessageIsMutable();
    message_.add(value);
  }
    private void addAllMessage(
        Iterable<? extends MobileActivityMessage> values) {
      ensureMessageIsMutable();
      AbstractMessageLite.addAll(
          values, message_);
    }
    private void clearMessage() {
      // This swaps in the shared empty list instead of clearing in place. The next add copies it
      // again.
      message_ = emptyProtobufList();
    }
    private void removeMessage(int index) {
      ensureMessageIsMutable();
      // An index outside 0 to size - 1 throws from the list.
      message_.remove(index);
    }

    public static final int SHOWMORE_FIELD_NUMBER = 4;
    private boolean showMore_;
    private void setShowMore(boolean value) {
      bitField0_ |= 0x00000004;
      showMore_ = value;
    }
    private void clearShowMore() {
      bitField0_ = (bitField0_ & ~0x00000004);
      showMore_ = false;
    }

    public static final int DESCMESSAGE_FIELD_NUMBER = 5;
    private String descMessage_;
    @Override
    public String getDescMessage() {
      return descMessage_;
    }
    @Override
    public ByteString
        getDescMessageBytes() {
      return ByteString.copyFromUtf8(descMessage_);
    }
    private void setDescMessage(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      descMessage_ = value;
    }
    private void clearDescMessage() {
      bitField0_ = (bitField0_ & ~0x00000008);
      descMessage_ = getDefaultInstance().getDescMessage();
    }
    private void setDescMessageBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      descMessage_ = value.toStringUtf8();
    }

    public static final int PROTOCOLID_FIELD_NUMBER = 6;
    private String protocolId_;
    @Override
    public String getProtocolId() {
      return protocolId_;
    }
    @Override
    public ByteString
        getProtocolIdBytes() {
      return ByteString.copyFromUtf8(protocolId_);
    }
    private void setProtocolId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      protocolId_ = value;
    }
    private void clearProtocolId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      protocolId_ = getDefaultInstance().getProtocolId();
    }
    private void setProtocolIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      protocolId_ = value.toStringUtf8();
    }

    public static final int DAY_FIELD_NUMBER = 7;
    private String day_;
    @Override
    public String getDay() {
      return day_;
    }
    @Override
    public ByteString
        getDayBytes() {
      return ByteString.copyFromUtf8(day_);
    }
    private void setDay(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      day_ = value;
    }
    private void clearDay() {
      bitField0_ = (bitField0_ & ~0x00000020);
      day_ = getDefaultInstance().getDay();
    }
    private void setDayBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      day_ = value.toStringUtf8();
    }

    public static final int API_FIELD_NUMBER = 8;
    private String api_;
    @Override
    public String getApi() {
      return api_;
    }
    @Override
    public ByteString
        getApiBytes() {
      return ByteString.copyFromUtf8(api_);
    }
    private void setApi(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      api_ = value;
    }
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000040);
      api_ = getDefaultInstance().getApi();
    }
    private void setApiBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      api_ = value.toStringUtf8();
    }

    public static final int PARAM_FIELD_NUMBER = 9;
    private String param_;
    @Override
    public String getParam() {
      return param_;
    }
    @Override
    public ByteString
        getParamBytes() {
      return ByteString.copyFromUtf8(param_);
    }
    private void setParam(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      param_ = value;
    }
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000080);
      param_ = getDefaultInstance().getParam();
    }
    private void setParamBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      param_ = value.toStringUtf8();
    }

    public static MobileActivityItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // This throws InvalidProtocolBufferException on malformed bytes, and also when dateTime or
      // showMore is absent, because the parsed result must be initialized.
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * This reads a varint length prefix and then exactly that many bytes. It returns null when the
     * stream is already at its end.
     */
    public static MobileActivityItem parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      // The builder starts as a copy of the empty default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }

    // Performs the generated-message operations requested by GeneratedMessageLite.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MobileActivityItem();
        }
        // The memo is -1 while unknown, 0 when known missing, and 1 when known complete. A
        // non-null result means initialized and null means not.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) {
            return DEFAULT_INSTANCE;
          }
          if (isInitialized == 0) {
            return null;
          }

          // The caller decides whether the answer may be cached. Only caching calls write
          // memoizedIsInitialized.
          boolean shouldMemoize = (Boolean) arg0;
          // dateTime and showMore must be set
          if (!hasDateTime()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasShowMore()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Every nested message must also be initialized, so one incomplete element fails the
          // whole item. An empty list passes.
          for (int i = 0; i < getMessageCount(); i++) {
            if (!getMessage(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Only the list needs freezing, because the string and boolean fields are already
        // immutable values.
        case MAKE_IMMUTABLE: {
          message_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          MobileActivityItem other = (MobileActivityItem) arg1;
          // Each field is combined according to both sides' has-bits. For a merge, a field set in
          // other replaces this side's value.
          dateTime_ = visitor.visitString(hasDateTime(), dateTime_,
              other.hasDateTime(), other.dateTime_);
          weekTime_ = visitor.visitString(hasWeekTime(), weekTime_,
              other.hasWeekTime(), other.weekTime_);
          // A merge appends other's elements to this list rather than replacing it.
          message_ = visitor.visitList(message_, other.message_);
          showMore_ = visitor.visitBoolean(hasShowMore(), showMore_,
              other.hasShowMore(), other.showMore_);
          descMessage_ = visitor.visitString(hasDescMessage(), descMessage_,
              other.hasDescMessage(), other.descMessage_);
          protocolId_ = visitor.visitString(hasProtocolId(), protocolId_,
              other.hasProtocolId(), other.protocolId_);
          day_ = visitor.visitString(hasDay(), day_,
              other.hasDay(), other.day_);
          api_ = visitor.visitString(hasApi(), api_,
              other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
              other.hasParam(), other.param_);
          // Has-bits change only on a merge. Other visitors compare or hash and must leave this
          // message untouched.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
              int tag = input.readTag();
              // Each tag is (field number << 3) | wire type. For example, field 1 as a
              // length-delimited string is 1 << 3 | 2 = 10, field 4 as a varint is 4 << 3 | 0 =
              // 32, and field 9 is 9 << 3 | 2 = 74.
              switch (tag) {
                // readTag returns 0 only at the end of the input, so this is the normal exit from
                // the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // parseUnknownField returns false for an end-group tag, which ends this message.
                  // Any other unrecognised field is skipped or kept, and parsing goes on.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  dateTime_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  weekTime_ = s;
                  break;
                }
                case 26: {
                  // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so it
                  // is copied before the first add.
                  if (!message_.isModifiable()) {
                    message_ =
                        GeneratedMessageLite.mutableCopy(message_);
                  }
                  message_.add(
                      input.readMessage(MobileActivityMessage.parser(), extensionRegistry));
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000004;
                  showMore_ = input.readBool();
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  descMessage_ = s;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  protocolId_ = s;
                  break;
                }
                case 58: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  day_ = s;
                  break;
                }
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  api_ = s;
                  break;
                }
                case 74: {
                  String s = input.readString();
                  bitField0_ |= 0x00000080;
                  param_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can inspect
            // whatever fields were read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are rewrapped as protocol errors so callers only have to handle
            // one exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // A successful stream merge falls through to here. The merged data lives in this object,
          // and the returned default instance only signals completion.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking on the volatile PARSER. At most one parser is
          // published, and later calls skip the lock.
          Parser<MobileActivityItem> parser = PARSER;
          if (parser == null) {
            synchronized (MobileActivityItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MobileActivityItem>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
    }
      }
      // Any method kind not handled above is rejected.
      throw new UnsupportedOperationException();
    }


    /**
     * There is one shared, frozen instance. The clear methods copy their defaults from it, and
     * builders start from it.
     */
    private static final MobileActivityItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileActivityItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileActivityItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MobileActivityItem> PARSER;

    public static Parser<MobileActivityItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
