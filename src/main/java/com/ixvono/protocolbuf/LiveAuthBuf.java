// Generated-style protobuf-lite (3.0) code for the live room's message authorisation over the long-lived
// connection (joining a show's message group under a nickname), which the tree lacked: only the messages and
// fields that its callers name. Field numbers are this build's own.
package com.ixvono.protocolbuf;

public final class LiveAuthBuf {
  private LiveAuthBuf() {}

  /** Asks to join a live show's message group under a nickname. */
  public static final class LiveAuthReq extends com.google.protobuf.GeneratedMessageLite<LiveAuthReq, LiveAuthReq.Builder> {
    private LiveAuthReq() {}
    private int bitField0_;
    private java.lang.String gourpId_ = "";
    public boolean hasGourpId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getGourpId() { return gourpId_; }
    private void setGourpId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; gourpId_ = value; }
    private java.lang.String nickName_ = "";
    public boolean hasNickName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getNickName() { return nickName_; }
    private void setNickName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; nickName_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, gourpId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, nickName_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, gourpId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, nickName_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LiveAuthReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LiveAuthReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setGourpId(java.lang.String value) { copyOnWrite(); instance.setGourpId(value); return this; }
      public Builder setNickName(java.lang.String value) { copyOnWrite(); instance.setNickName(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new LiveAuthReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LiveAuthReq other = (LiveAuthReq) arg1;
          gourpId_ = visitor.visitString(hasGourpId(), gourpId_, other.hasGourpId(), other.gourpId_);
          nickName_ = visitor.visitString(hasNickName(), nickName_, other.hasNickName(), other.nickName_);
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
                  case 10: { bitField0_ |= 0x1; gourpId_ = input.readString(); break; }
                  case 18: { bitField0_ |= 0x2; nickName_ = input.readString(); break; }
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
            synchronized (LiveAuthReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<LiveAuthReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final LiveAuthReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LiveAuthReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static LiveAuthReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<LiveAuthReq> PARSER;
    public static com.google.protobuf.Parser<LiveAuthReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /**
   * The answer to joining: code 1 done, else desc tells why not; once joined, the address of the live
   * message server, the token that the connection is made with, and what the client tells in its auth.
   */
  public static final class LiveAuthResp extends com.google.protobuf.GeneratedMessageLite<LiveAuthResp, LiveAuthResp.Builder> {
    private LiveAuthResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private java.lang.String chatUrl_ = "";
    public boolean hasChatUrl() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getChatUrl() { return chatUrl_; }
    private java.lang.String token_ = "";
    public boolean hasToken() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getToken() { return token_; }
    private java.lang.String bufferInfo_ = "";
    public boolean hasBufferInfo() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getBufferInfo() { return bufferInfo_; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, chatUrl_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, token_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, bufferInfo_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, chatUrl_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, token_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, bufferInfo_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LiveAuthResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LiveAuthResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new LiveAuthResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LiveAuthResp other = (LiveAuthResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          chatUrl_ = visitor.visitString(hasChatUrl(), chatUrl_, other.hasChatUrl(), other.chatUrl_);
          token_ = visitor.visitString(hasToken(), token_, other.hasToken(), other.token_);
          bufferInfo_ = visitor.visitString(hasBufferInfo(), bufferInfo_, other.hasBufferInfo(), other.bufferInfo_);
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
                  case 8: { bitField0_ |= 0x1; code_ = input.readInt32(); break; }
                  case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; chatUrl_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; token_ = input.readString(); break; }
                  case 42: { bitField0_ |= 0x10; bufferInfo_ = input.readString(); break; }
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
            synchronized (LiveAuthResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<LiveAuthResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final LiveAuthResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LiveAuthResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static LiveAuthResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<LiveAuthResp> PARSER;
    public static com.google.protobuf.Parser<LiveAuthResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
