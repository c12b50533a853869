// Generated-style protobuf-lite (3.0) code for the allowances matched in a search over the long-lived connection
// (cmd 5100041 match a keyword, 5100042 an allowance's state, 5100043 claim one), which the tree lacked: only the messages and fields
// that its callers name. Field numbers are this build's own.
package com.jm.jmsearch.protocolbuf;

public final class AllowancesBuf {
  private AllowancesBuf() {}

  /** Where an allowance opens: the mutual-link api and its parameter (JSON). */
  public static final class RouterMessage extends com.google.protobuf.GeneratedMessageLite<RouterMessage, RouterMessage.Builder> {
    private RouterMessage() {}
    private int bitField0_;
    private java.lang.String api_ = "";
    public boolean hasApi() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getApi() { return api_; }
    private void setApi(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; api_ = value; }
    private java.lang.String param_ = "";
    public boolean hasParam() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getParam() { return param_; }
    private void setParam(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; param_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, api_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, param_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, api_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, param_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static RouterMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RouterMessage parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RouterMessage, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setApi(java.lang.String value) { copyOnWrite(); instance.setApi(value); return this; }
      public Builder setParam(java.lang.String value) { copyOnWrite(); instance.setParam(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new RouterMessage();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RouterMessage other = (RouterMessage) arg1;
          api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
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
                case 10: { bitField0_ |= 0x1; api_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; param_ = input.readString(); break; }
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
            synchronized (RouterMessage.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<RouterMessage>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RouterMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RouterMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RouterMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RouterMessage> PARSER;
    public static com.google.protobuf.Parser<RouterMessage> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for the allowances that match a search keyword (cmd 5100041). */
  public static final class MatchAllowancesReq extends com.google.protobuf.GeneratedMessageLite<MatchAllowancesReq, MatchAllowancesReq.Builder> {
    private MatchAllowancesReq() {}
    private int bitField0_;
    private java.lang.String keyWord_ = "";
    public boolean hasKeyWord() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getKeyWord() { return keyWord_; }
    private void setKeyWord(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; keyWord_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, keyWord_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, keyWord_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MatchAllowancesReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MatchAllowancesReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MatchAllowancesReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setKeyWord(java.lang.String value) { copyOnWrite(); instance.setKeyWord(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MatchAllowancesReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MatchAllowancesReq other = (MatchAllowancesReq) arg1;
          keyWord_ = visitor.visitString(hasKeyWord(), keyWord_, other.hasKeyWord(), other.keyWord_);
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
                case 10: { bitField0_ |= 0x1; keyWord_ = input.readString(); break; }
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
            synchronized (MatchAllowancesReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MatchAllowancesReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MatchAllowancesReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MatchAllowancesReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MatchAllowancesReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MatchAllowancesReq> PARSER;
    public static com.google.protobuf.Parser<MatchAllowancesReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A matched allowance: its ids, title, icon, description, message, state and router. */
  public static final class AllowancesData extends com.google.protobuf.GeneratedMessageLite<AllowancesData, AllowancesData.Builder> {
    private AllowancesData() {}
    private int bitField0_;
    private java.lang.String allowancesId_ = "";
    public boolean hasAllowancesId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getAllowancesId() { return allowancesId_; }
    private void setAllowancesId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; allowancesId_ = value; }
    private java.lang.String businessId_ = "";
    public boolean hasBusinessId() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getBusinessId() { return businessId_; }
    private void setBusinessId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; businessId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; title_ = value; }
    private java.lang.String icon_ = "";
    public boolean hasIcon() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getIcon() { return icon_; }
    private void setIcon(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; icon_ = value; }
    private java.lang.String des_ = "";
    public boolean hasDes() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getDes() { return des_; }
    private void setDes(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; des_ = value; }
    private java.lang.String msg_ = "";
    public boolean hasMsg() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getMsg() { return msg_; }
    private void setMsg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; msg_ = value; }
    private java.lang.String stateStr_ = "";
    public boolean hasStateStr() { return (bitField0_ & 0x40) == 0x40; }
    public java.lang.String getStateStr() { return stateStr_; }
    private void setStateStr(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; stateStr_ = value; }
    private int stateCode_ = 0;
    public boolean hasStateCode() { return (bitField0_ & 0x80) == 0x80; }
    public int getStateCode() { return stateCode_; }
    private void setStateCode(int value) { bitField0_ |= 0x80; stateCode_ = value; }
    private RouterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x100) == 0x100; }
    public RouterMessage getRouter() { return router_ == null ? RouterMessage.getDefaultInstance() : router_; }
    private void setRouter(RouterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x100; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, allowancesId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, businessId_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, title_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, icon_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, des_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, msg_);
      if ((bitField0_ & 0x40) == 0x40) output.writeString(7, stateStr_);
      if ((bitField0_ & 0x80) == 0x80) output.writeInt32(8, stateCode_);
      if ((bitField0_ & 0x100) == 0x100) output.writeMessage(9, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, allowancesId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, businessId_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, icon_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, des_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, msg_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, stateStr_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, stateCode_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AllowancesData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AllowancesData parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AllowancesData, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAllowancesId(java.lang.String value) { copyOnWrite(); instance.setAllowancesId(value); return this; }
      public Builder setBusinessId(java.lang.String value) { copyOnWrite(); instance.setBusinessId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setIcon(java.lang.String value) { copyOnWrite(); instance.setIcon(value); return this; }
      public Builder setDes(java.lang.String value) { copyOnWrite(); instance.setDes(value); return this; }
      public Builder setMsg(java.lang.String value) { copyOnWrite(); instance.setMsg(value); return this; }
      public Builder setStateStr(java.lang.String value) { copyOnWrite(); instance.setStateStr(value); return this; }
      public Builder setStateCode(int value) { copyOnWrite(); instance.setStateCode(value); return this; }
      public Builder setRouter(RouterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AllowancesData();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AllowancesData other = (AllowancesData) arg1;
          allowancesId_ = visitor.visitString(hasAllowancesId(), allowancesId_, other.hasAllowancesId(), other.allowancesId_);
          businessId_ = visitor.visitString(hasBusinessId(), businessId_, other.hasBusinessId(), other.businessId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          icon_ = visitor.visitString(hasIcon(), icon_, other.hasIcon(), other.icon_);
          des_ = visitor.visitString(hasDes(), des_, other.hasDes(), other.des_);
          msg_ = visitor.visitString(hasMsg(), msg_, other.hasMsg(), other.msg_);
          stateStr_ = visitor.visitString(hasStateStr(), stateStr_, other.hasStateStr(), other.stateStr_);
          stateCode_ = visitor.visitInt(hasStateCode(), stateCode_, other.hasStateCode(), other.stateCode_);
          router_ = visitor.visitMessage(router_, other.router_);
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
                case 10: { bitField0_ |= 0x1; allowancesId_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; businessId_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; title_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; icon_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; des_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; msg_ = input.readString(); break; }
                case 58: { bitField0_ |= 0x40; stateStr_ = input.readString(); break; }
                case 64: { bitField0_ |= 0x80; stateCode_ = input.readInt32(); break; }
                case 74: { bitField0_ |= 0x100; router_ = input.readMessage(RouterMessage.parser(), extensionRegistry); break; }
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
            synchronized (AllowancesData.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AllowancesData>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AllowancesData DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AllowancesData();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AllowancesData getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AllowancesData> PARSER;
    public static com.google.protobuf.Parser<AllowancesData> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The matched allowances: code 1 done, else desc tells why not. */
  public static final class MatchAllowancesResp extends com.google.protobuf.GeneratedMessageLite<MatchAllowancesResp, MatchAllowancesResp.Builder> {
    private MatchAllowancesResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<AllowancesData> allowancesDataList_ = emptyProtobufList();
    public java.util.List<AllowancesData> getAllowancesDataListList() { return allowancesDataList_; }
    public int getAllowancesDataListCount() { return allowancesDataList_.size(); }
    public AllowancesData getAllowancesDataList(int index) { return allowancesDataList_.get(index); }
    private void addAllowancesDataList(AllowancesData value) { if (value == null) throw new NullPointerException(); if (!allowancesDataList_.isModifiable()) allowancesDataList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(allowancesDataList_); allowancesDataList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < allowancesDataList_.size(); i++) output.writeMessage(3, allowancesDataList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < allowancesDataList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, allowancesDataList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MatchAllowancesResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MatchAllowancesResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MatchAllowancesResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addAllowancesDataList(AllowancesData value) { copyOnWrite(); instance.addAllowancesDataList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MatchAllowancesResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          allowancesDataList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MatchAllowancesResp other = (MatchAllowancesResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          allowancesDataList_ = visitor.visitList(allowancesDataList_, other.allowancesDataList_);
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
                case 26: { if (!allowancesDataList_.isModifiable()) allowancesDataList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(allowancesDataList_); allowancesDataList_.add(input.readMessage(AllowancesData.parser(), extensionRegistry)); break; }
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
            synchronized (MatchAllowancesResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MatchAllowancesResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MatchAllowancesResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MatchAllowancesResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MatchAllowancesResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MatchAllowancesResp> PARSER;
    public static com.google.protobuf.Parser<MatchAllowancesResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for an allowance's state for the account (cmd 5100042). */
  public static final class AllowancesStateReq extends com.google.protobuf.GeneratedMessageLite<AllowancesStateReq, AllowancesStateReq.Builder> {
    private AllowancesStateReq() {}
    private int bitField0_;
    private java.lang.String allowancesId_ = "";
    public boolean hasAllowancesId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getAllowancesId() { return allowancesId_; }
    private void setAllowancesId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; allowancesId_ = value; }
    private java.lang.String businessId_ = "";
    public boolean hasBusinessId() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getBusinessId() { return businessId_; }
    private void setBusinessId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; businessId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, allowancesId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, businessId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, allowancesId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, businessId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AllowancesStateReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AllowancesStateReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AllowancesStateReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAllowancesId(java.lang.String value) { copyOnWrite(); instance.setAllowancesId(value); return this; }
      public Builder setBusinessId(java.lang.String value) { copyOnWrite(); instance.setBusinessId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AllowancesStateReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AllowancesStateReq other = (AllowancesStateReq) arg1;
          allowancesId_ = visitor.visitString(hasAllowancesId(), allowancesId_, other.hasAllowancesId(), other.allowancesId_);
          businessId_ = visitor.visitString(hasBusinessId(), businessId_, other.hasBusinessId(), other.businessId_);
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
                case 10: { bitField0_ |= 0x1; allowancesId_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; businessId_ = input.readString(); break; }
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
            synchronized (AllowancesStateReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AllowancesStateReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AllowancesStateReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AllowancesStateReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AllowancesStateReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AllowancesStateReq> PARSER;
    public static com.google.protobuf.Parser<AllowancesStateReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** An allowance's state: code 1 done (state, its description, whether it can be ordered, a toast and where it opens), else desc tells why not. */
  public static final class AllowancesStateResp extends com.google.protobuf.GeneratedMessageLite<AllowancesStateResp, AllowancesStateResp.Builder> {
    private AllowancesStateResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private int allowancesState_ = 0;
    public boolean hasAllowancesState() { return (bitField0_ & 0x4) == 0x4; }
    public int getAllowancesState() { return allowancesState_; }
    private void setAllowancesState(int value) { bitField0_ |= 0x4; allowancesState_ = value; }
    private java.lang.String allowancesDesc_ = "";
    public boolean hasAllowancesDesc() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getAllowancesDesc() { return allowancesDesc_; }
    private void setAllowancesDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; allowancesDesc_ = value; }
    private boolean canOrder_ = false;
    public boolean hasCanOrder() { return (bitField0_ & 0x10) == 0x10; }
    public boolean getCanOrder() { return canOrder_; }
    private void setCanOrder(boolean value) { bitField0_ |= 0x10; canOrder_ = value; }
    private java.lang.String toast_ = "";
    public boolean hasToast() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getToast() { return toast_; }
    private void setToast(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; toast_ = value; }
    private RouterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RouterMessage getRouter() { return router_ == null ? RouterMessage.getDefaultInstance() : router_; }
    private void setRouter(RouterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, allowancesState_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, allowancesDesc_);
      if ((bitField0_ & 0x10) == 0x10) output.writeBool(5, canOrder_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, toast_);
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(7, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, allowancesState_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, allowancesDesc_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeBoolSize(5, canOrder_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, toast_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AllowancesStateResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AllowancesStateResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AllowancesStateResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setAllowancesState(int value) { copyOnWrite(); instance.setAllowancesState(value); return this; }
      public Builder setAllowancesDesc(java.lang.String value) { copyOnWrite(); instance.setAllowancesDesc(value); return this; }
      public Builder setCanOrder(boolean value) { copyOnWrite(); instance.setCanOrder(value); return this; }
      public Builder setToast(java.lang.String value) { copyOnWrite(); instance.setToast(value); return this; }
      public Builder setRouter(RouterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AllowancesStateResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AllowancesStateResp other = (AllowancesStateResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          allowancesState_ = visitor.visitInt(hasAllowancesState(), allowancesState_, other.hasAllowancesState(), other.allowancesState_);
          allowancesDesc_ = visitor.visitString(hasAllowancesDesc(), allowancesDesc_, other.hasAllowancesDesc(), other.allowancesDesc_);
          canOrder_ = visitor.visitBoolean(hasCanOrder(), canOrder_, other.hasCanOrder(), other.canOrder_);
          toast_ = visitor.visitString(hasToast(), toast_, other.hasToast(), other.toast_);
          router_ = visitor.visitMessage(router_, other.router_);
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
                case 24: { bitField0_ |= 0x4; allowancesState_ = input.readInt32(); break; }
                case 34: { bitField0_ |= 0x8; allowancesDesc_ = input.readString(); break; }
                case 40: { bitField0_ |= 0x10; canOrder_ = input.readBool(); break; }
                case 50: { bitField0_ |= 0x20; toast_ = input.readString(); break; }
                case 58: { bitField0_ |= 0x40; router_ = input.readMessage(RouterMessage.parser(), extensionRegistry); break; }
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
            synchronized (AllowancesStateResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AllowancesStateResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AllowancesStateResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AllowancesStateResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AllowancesStateResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AllowancesStateResp> PARSER;
    public static com.google.protobuf.Parser<AllowancesStateResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Claims an allowance for the account (cmd 5100043), with what it needs (content and its type). */
  public static final class GetAllowancesReq extends com.google.protobuf.GeneratedMessageLite<GetAllowancesReq, GetAllowancesReq.Builder> {
    private GetAllowancesReq() {}
    private int bitField0_;
    private java.lang.String allowancesId_ = "";
    public boolean hasAllowancesId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getAllowancesId() { return allowancesId_; }
    private void setAllowancesId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; allowancesId_ = value; }
    private java.lang.String businessId_ = "";
    public boolean hasBusinessId() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getBusinessId() { return businessId_; }
    private void setBusinessId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; businessId_ = value; }
    private java.lang.String allowancesNeedContent_ = "";
    public boolean hasAllowancesNeedContent() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAllowancesNeedContent() { return allowancesNeedContent_; }
    private void setAllowancesNeedContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; allowancesNeedContent_ = value; }
    private java.lang.String allowancesNeedContentType_ = "";
    public boolean hasAllowancesNeedContentType() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getAllowancesNeedContentType() { return allowancesNeedContentType_; }
    private void setAllowancesNeedContentType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; allowancesNeedContentType_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, allowancesId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, businessId_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, allowancesNeedContent_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, allowancesNeedContentType_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, allowancesId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, businessId_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, allowancesNeedContent_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, allowancesNeedContentType_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetAllowancesReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAllowancesReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetAllowancesReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAllowancesId(java.lang.String value) { copyOnWrite(); instance.setAllowancesId(value); return this; }
      public Builder setBusinessId(java.lang.String value) { copyOnWrite(); instance.setBusinessId(value); return this; }
      public Builder setAllowancesNeedContent(java.lang.String value) { copyOnWrite(); instance.setAllowancesNeedContent(value); return this; }
      public Builder setAllowancesNeedContentType(java.lang.String value) { copyOnWrite(); instance.setAllowancesNeedContentType(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetAllowancesReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetAllowancesReq other = (GetAllowancesReq) arg1;
          allowancesId_ = visitor.visitString(hasAllowancesId(), allowancesId_, other.hasAllowancesId(), other.allowancesId_);
          businessId_ = visitor.visitString(hasBusinessId(), businessId_, other.hasBusinessId(), other.businessId_);
          allowancesNeedContent_ = visitor.visitString(hasAllowancesNeedContent(), allowancesNeedContent_, other.hasAllowancesNeedContent(), other.allowancesNeedContent_);
          allowancesNeedContentType_ = visitor.visitString(hasAllowancesNeedContentType(), allowancesNeedContentType_, other.hasAllowancesNeedContentType(), other.allowancesNeedContentType_);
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
                case 10: { bitField0_ |= 0x1; allowancesId_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; businessId_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; allowancesNeedContent_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; allowancesNeedContentType_ = input.readString(); break; }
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
            synchronized (GetAllowancesReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetAllowancesReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetAllowancesReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetAllowancesReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetAllowancesReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetAllowancesReq> PARSER;
    public static com.google.protobuf.Parser<GetAllowancesReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A claim's answer: code 1 claimed, else desc tells why not. */
  public static final class GetAllowancesResp extends com.google.protobuf.GeneratedMessageLite<GetAllowancesResp, GetAllowancesResp.Builder> {
    private GetAllowancesResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetAllowancesResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetAllowancesResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetAllowancesResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetAllowancesResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetAllowancesResp other = (GetAllowancesResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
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
            synchronized (GetAllowancesResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetAllowancesResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetAllowancesResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetAllowancesResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetAllowancesResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetAllowancesResp> PARSER;
    public static com.google.protobuf.Parser<GetAllowancesResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The resource query (command 5100044) of a dialog of the given type tied to an allowance. */
  public static final class DialogResourceBit extends com.google.protobuf.GeneratedMessageLite<DialogResourceBit, DialogResourceBit.Builder> {
    private DialogResourceBit() {}
    private int bitField0_;
    private java.lang.String dialogType_ = "";
    public boolean hasDialogType() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getDialogType() { return dialogType_; }
    private void setDialogType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; dialogType_ = value; }
    private java.lang.String allowancesId_ = "";
    public boolean hasAllowancesId() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getAllowancesId() { return allowancesId_; }
    private void setAllowancesId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; allowancesId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, dialogType_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, allowancesId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, dialogType_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, allowancesId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static DialogResourceBit parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DialogResourceBit parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DialogResourceBit, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setDialogType(java.lang.String value) { copyOnWrite(); instance.setDialogType(value); return this; }
      public Builder setAllowancesId(java.lang.String value) { copyOnWrite(); instance.setAllowancesId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new DialogResourceBit();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DialogResourceBit other = (DialogResourceBit) arg1;
          dialogType_ = visitor.visitString(hasDialogType(), dialogType_, other.hasDialogType(), other.dialogType_);
          allowancesId_ = visitor.visitString(hasAllowancesId(), allowancesId_, other.hasAllowancesId(), other.allowancesId_);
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
                case 10: { bitField0_ |= 0x1; dialogType_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; allowancesId_ = input.readString(); break; }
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
            synchronized (DialogResourceBit.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<DialogResourceBit>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final DialogResourceBit DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DialogResourceBit();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static DialogResourceBit getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<DialogResourceBit> PARSER;
    public static com.google.protobuf.Parser<DialogResourceBit> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The dialog resource's answer: code 1 found, else desc tells why not. */
  public static final class DialogResourceBitResp extends com.google.protobuf.GeneratedMessageLite<DialogResourceBitResp, DialogResourceBitResp.Builder> {
    private DialogResourceBitResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static DialogResourceBitResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DialogResourceBitResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DialogResourceBitResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new DialogResourceBitResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DialogResourceBitResp other = (DialogResourceBitResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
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
            synchronized (DialogResourceBitResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<DialogResourceBitResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final DialogResourceBitResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DialogResourceBitResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static DialogResourceBitResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<DialogResourceBitResp> PARSER;
    public static com.google.protobuf.Parser<DialogResourceBitResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
