// Generated-style protobuf-lite (3.0) code for the service numbers' messages over the long-lived connection
// (3019: the service-number notice switch, which the notice switch page reads and sets), which the tree lacked:
// only the messages and fields that its callers name. Field numbers are this build's own.
package com.ixvono.protocolbuf;

public final class ServiceNoBuf {
  private ServiceNoBuf() {}

  /** Sets the account's service-number notice switch to noticeDetailSet ("1" on, "0" off); unset, only asks for it. */
  public static final class ServicenoNoticeDetailReq extends com.google.protobuf.GeneratedMessageLite<ServicenoNoticeDetailReq, ServicenoNoticeDetailReq.Builder> {
    private ServicenoNoticeDetailReq() {}
    private int bitField0_;
    private java.lang.String noticeDetailSet_ = "";
    public boolean hasNoticeDetailSet() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getNoticeDetailSet() { return noticeDetailSet_; }
    private void setNoticeDetailSet(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; noticeDetailSet_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, noticeDetailSet_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, noticeDetailSet_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServicenoNoticeDetailReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServicenoNoticeDetailReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setNoticeDetailSet(java.lang.String value) { copyOnWrite(); instance.setNoticeDetailSet(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServicenoNoticeDetailReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServicenoNoticeDetailReq other = (ServicenoNoticeDetailReq) arg1;
          noticeDetailSet_ = visitor.visitString(hasNoticeDetailSet(), noticeDetailSet_, other.hasNoticeDetailSet(), other.noticeDetailSet_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                case 10: { bitField0_ |= 0x1; noticeDetailSet_ = input.readString(); break; }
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
            synchronized (ServicenoNoticeDetailReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServicenoNoticeDetailReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServicenoNoticeDetailReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServicenoNoticeDetailReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServicenoNoticeDetailReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServicenoNoticeDetailReq> PARSER;
    public static com.google.protobuf.Parser<ServicenoNoticeDetailReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The account's notice switch after the request (noticeDetail true: on): code 1 done, else desc tells why not. */
  public static final class ServicenoNoticeDetailResp extends com.google.protobuf.GeneratedMessageLite<ServicenoNoticeDetailResp, ServicenoNoticeDetailResp.Builder> {
    private ServicenoNoticeDetailResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private boolean noticeDetail_ = false;
    public boolean hasNoticeDetail() { return (bitField0_ & 0x4) == 0x4; }
    public boolean getNoticeDetail() { return noticeDetail_; }
    private void setNoticeDetail(boolean value) { bitField0_ |= 0x4; noticeDetail_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeBool(3, noticeDetail_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, noticeDetail_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServicenoNoticeDetailResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServicenoNoticeDetailResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setNoticeDetail(boolean value) { copyOnWrite(); instance.setNoticeDetail(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServicenoNoticeDetailResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServicenoNoticeDetailResp other = (ServicenoNoticeDetailResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          noticeDetail_ = visitor.visitBoolean(hasNoticeDetail(), noticeDetail_, other.hasNoticeDetail(), other.noticeDetail_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) bitField0_ |= other.bitField0_;
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                case 8: { bitField0_ |= 0x1; code_ = input.readInt32(); break; }
                case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                case 24: { bitField0_ |= 0x4; noticeDetail_ = input.readBool(); break; }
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
            synchronized (ServicenoNoticeDetailResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServicenoNoticeDetailResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServicenoNoticeDetailResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServicenoNoticeDetailResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServicenoNoticeDetailResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServicenoNoticeDetailResp> PARSER;
    public static com.google.protobuf.Parser<ServicenoNoticeDetailResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
