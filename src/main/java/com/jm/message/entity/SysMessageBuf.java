// Generated-style protobuf-lite (3.0) code for the message module's long-lived connection messages that the
// tree lacked: only the messages (and fields) that its callers name. Field numbers are this build's own.
package com.jm.message.entity;

public final class SysMessageBuf {
  private SysMessageBuf() {}

  /** Asks for the push period of an account (pin). */
  public static final class JdPushGetPushTimeReq extends com.google.protobuf.GeneratedMessageLite<JdPushGetPushTimeReq, JdPushGetPushTimeReq.Builder> {
    private JdPushGetPushTimeReq() {}
    private int bitField0_;
    private java.lang.String pin_ = "";
    public boolean hasPin() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getPin() { return pin_; }
    private void setPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; pin_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, pin_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, pin_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static JdPushGetPushTimeReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JdPushGetPushTimeReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setPin(java.lang.String value) { copyOnWrite(); instance.setPin(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new JdPushGetPushTimeReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JdPushGetPushTimeReq other = (JdPushGetPushTimeReq) arg1;
          pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                case 10: { bitField0_ |= 0x1; pin_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (JdPushGetPushTimeReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<JdPushGetPushTimeReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final JdPushGetPushTimeReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JdPushGetPushTimeReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static JdPushGetPushTimeReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<JdPushGetPushTimeReq> PARSER;
    public static com.google.protobuf.Parser<JdPushGetPushTimeReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Sets the push period ("HH:mm" start and end). */
  public static final class JdPushSetPushTimeReq extends com.google.protobuf.GeneratedMessageLite<JdPushSetPushTimeReq, JdPushSetPushTimeReq.Builder> {
    private JdPushSetPushTimeReq() {}
    private int bitField0_;
    private java.lang.String startTime_ = "";
    public boolean hasStartTime() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getStartTime() { return startTime_; }
    private void setStartTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; startTime_ = value; }
    private java.lang.String endTime_ = "";
    public boolean hasEndTime() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getEndTime() { return endTime_; }
    private void setEndTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; endTime_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, startTime_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, endTime_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, startTime_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, endTime_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static JdPushSetPushTimeReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JdPushSetPushTimeReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setStartTime(java.lang.String value) { copyOnWrite(); instance.setStartTime(value); return this; }
      public Builder setEndTime(java.lang.String value) { copyOnWrite(); instance.setEndTime(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new JdPushSetPushTimeReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JdPushSetPushTimeReq other = (JdPushSetPushTimeReq) arg1;
          startTime_ = visitor.visitString(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
          endTime_ = visitor.visitString(hasEndTime(), endTime_, other.hasEndTime(), other.endTime_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                case 10: { bitField0_ |= 0x1; startTime_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; endTime_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (JdPushSetPushTimeReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<JdPushSetPushTimeReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final JdPushSetPushTimeReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JdPushSetPushTimeReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static JdPushSetPushTimeReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<JdPushSetPushTimeReq> PARSER;
    public static com.google.protobuf.Parser<JdPushSetPushTimeReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Down-going notice of a new system message (type 2001): its category (categoryNew, or the older categoryCode), message type, the category's unread count, time (ms), title and last message. */
  public static final class SmessageNotice extends com.google.protobuf.GeneratedMessageLite<SmessageNotice, SmessageNotice.Builder> {
    private SmessageNotice() {}
    private int bitField0_;
    private java.lang.String categoryNew_ = "";
    public boolean hasCategoryNew() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getCategoryNew() { return categoryNew_; }
    private void setCategoryNew(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; categoryNew_ = value; }
    private java.lang.String categoryCode_ = "";
    public boolean hasCategoryCode() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getCategoryCode() { return categoryCode_; }
    private void setCategoryCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; categoryCode_ = value; }
    private java.lang.String msgType_ = "";
    public boolean hasMsgType() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getMsgType() { return msgType_; }
    private void setMsgType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; msgType_ = value; }
    private int unReadNum_ = 0;
    public boolean hasUnReadNum() { return (bitField0_ & 0x8) == 0x8; }
    public int getUnReadNum() { return unReadNum_; }
    private void setUnReadNum(int value) { bitField0_ |= 0x8; unReadNum_ = value; }
    private long time_ = 0L;
    public boolean hasTime() { return (bitField0_ & 0x10) == 0x10; }
    public long getTime() { return time_; }
    private void setTime(long value) { bitField0_ |= 0x10; time_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; title_ = value; }
    private java.lang.String lastMsg_ = "";
    public boolean hasLastMsg() { return (bitField0_ & 0x40) == 0x40; }
    public java.lang.String getLastMsg() { return lastMsg_; }
    private void setLastMsg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; lastMsg_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, categoryNew_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, categoryCode_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, msgType_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, unReadNum_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt64(5, time_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, title_);
      if ((bitField0_ & 0x40) == 0x40) output.writeString(7, lastMsg_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, categoryNew_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, categoryCode_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, msgType_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, unReadNum_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt64Size(5, time_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, title_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, lastMsg_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SmessageNotice parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SmessageNotice, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCategoryNew(java.lang.String value) { copyOnWrite(); instance.setCategoryNew(value); return this; }
      public Builder setCategoryCode(java.lang.String value) { copyOnWrite(); instance.setCategoryCode(value); return this; }
      public Builder setMsgType(java.lang.String value) { copyOnWrite(); instance.setMsgType(value); return this; }
      public Builder setUnReadNum(int value) { copyOnWrite(); instance.setUnReadNum(value); return this; }
      public Builder setTime(long value) { copyOnWrite(); instance.setTime(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setLastMsg(java.lang.String value) { copyOnWrite(); instance.setLastMsg(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SmessageNotice();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SmessageNotice other = (SmessageNotice) arg1;
          categoryNew_ = visitor.visitString(hasCategoryNew(), categoryNew_, other.hasCategoryNew(), other.categoryNew_);
          categoryCode_ = visitor.visitString(hasCategoryCode(), categoryCode_, other.hasCategoryCode(), other.categoryCode_);
          msgType_ = visitor.visitString(hasMsgType(), msgType_, other.hasMsgType(), other.msgType_);
          unReadNum_ = visitor.visitInt(hasUnReadNum(), unReadNum_, other.hasUnReadNum(), other.unReadNum_);
          time_ = visitor.visitLong(hasTime(), time_, other.hasTime(), other.time_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          lastMsg_ = visitor.visitString(hasLastMsg(), lastMsg_, other.hasLastMsg(), other.lastMsg_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                case 10: { bitField0_ |= 0x1; categoryNew_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; categoryCode_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; msgType_ = input.readString(); break; }
                case 32: { bitField0_ |= 0x8; unReadNum_ = input.readInt32(); break; }
                case 40: { bitField0_ |= 0x10; time_ = input.readInt64(); break; }
                case 50: { bitField0_ |= 0x20; title_ = input.readString(); break; }
                case 58: { bitField0_ |= 0x40; lastMsg_ = input.readString(); break; }
                default: if (!parseUnknownField(tag, input)) done = true; break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
        case GET_PARSER: {
          if (PARSER == null) {
            synchronized (SmessageNotice.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SmessageNotice>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SmessageNotice DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SmessageNotice();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SmessageNotice getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SmessageNotice> PARSER;
    public static com.google.protobuf.Parser<SmessageNotice> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
