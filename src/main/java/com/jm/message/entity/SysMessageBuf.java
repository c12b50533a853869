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
}
