// Generated-style protobuf-lite (3.0) code for the search service over the long-lived connection (cmd 5100001
// completions, 5100002/5100006 recommended and hot words, 5100005 result tabs, 5100007 a page of hits, 5100008 the
// default search), which the tree lacked: only the messages and fields that its callers name. A hit's body is the
// message of its template (SearchTemplate.templateId). Field numbers are this build's own.
package com.obdanor.search;

public final class NewGlobalSearchBuf {
  private NewGlobalSearchBuf() {}

  /** A hit's way in: the mutual-link api and its parameter (JSON). */
  public static final class RounterMessage extends com.google.protobuf.GeneratedMessageLite<RounterMessage, RounterMessage.Builder> {
    private RounterMessage() {}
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
    public static RounterMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RounterMessage parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RounterMessage, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setApi(java.lang.String value) { copyOnWrite(); instance.setApi(value); return this; }
      public Builder setParam(java.lang.String value) { copyOnWrite(); instance.setParam(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new RounterMessage();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RounterMessage other = (RounterMessage) arg1;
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
            synchronized (RounterMessage.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<RounterMessage>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RounterMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RounterMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RounterMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RounterMessage> PARSER;
    public static com.google.protobuf.Parser<RounterMessage> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for the result tabs of a keyword (cmd 5100005); searchType is the search edition, "2" for all. */
  public static final class GetTabReq extends com.google.protobuf.GeneratedMessageLite<GetTabReq, GetTabReq.Builder> {
    private GetTabReq() {}
    private int bitField0_;
    private java.lang.String keyWord_ = "";
    public boolean hasKeyWord() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getKeyWord() { return keyWord_; }
    private void setKeyWord(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; keyWord_ = value; }
    private java.lang.String searchType_ = "";
    public boolean hasSearchType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSearchType() { return searchType_; }
    private void setSearchType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; searchType_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, keyWord_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, searchType_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, keyWord_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, searchType_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetTabReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetTabReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetTabReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setKeyWord(java.lang.String value) { copyOnWrite(); instance.setKeyWord(value); return this; }
      public Builder setSearchType(java.lang.String value) { copyOnWrite(); instance.setSearchType(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetTabReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetTabReq other = (GetTabReq) arg1;
          keyWord_ = visitor.visitString(hasKeyWord(), keyWord_, other.hasKeyWord(), other.keyWord_);
          searchType_ = visitor.visitString(hasSearchType(), searchType_, other.hasSearchType(), other.searchType_);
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
                case 18: { bitField0_ |= 0x2; searchType_ = input.readString(); break; }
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
            synchronized (GetTabReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetTabReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetTabReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetTabReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetTabReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetTabReq> PARSER;
    public static com.google.protobuf.Parser<GetTabReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A sub-label of a tab: its id and name. */
  public static final class SubLabelBody extends com.google.protobuf.GeneratedMessageLite<SubLabelBody, SubLabelBody.Builder> {
    private SubLabelBody() {}
    private int bitField0_;
    private int subLabelId_ = 0;
    public boolean hasSubLabelId() { return (bitField0_ & 0x1) == 0x1; }
    public int getSubLabelId() { return subLabelId_; }
    private void setSubLabelId(int value) { bitField0_ |= 0x1; subLabelId_ = value; }
    private java.lang.String subLabelName_ = "";
    public boolean hasSubLabelName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSubLabelName() { return subLabelName_; }
    private void setSubLabelName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; subLabelName_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, subLabelId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, subLabelName_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, subLabelId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, subLabelName_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SubLabelBody parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SubLabelBody parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubLabelBody, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSubLabelId(int value) { copyOnWrite(); instance.setSubLabelId(value); return this; }
      public Builder setSubLabelName(java.lang.String value) { copyOnWrite(); instance.setSubLabelName(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubLabelBody();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubLabelBody other = (SubLabelBody) arg1;
          subLabelId_ = visitor.visitInt(hasSubLabelId(), subLabelId_, other.hasSubLabelId(), other.subLabelId_);
          subLabelName_ = visitor.visitString(hasSubLabelName(), subLabelName_, other.hasSubLabelName(), other.subLabelName_);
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
                case 8: { bitField0_ |= 0x1; subLabelId_ = input.readInt32(); break; }
                case 18: { bitField0_ |= 0x2; subLabelName_ = input.readString(); break; }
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
            synchronized (SubLabelBody.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubLabelBody>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubLabelBody DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubLabelBody();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubLabelBody getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubLabelBody> PARSER;
    public static com.google.protobuf.Parser<SubLabelBody> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One result tab: its id (0 all, 13 in-time chats, others a kind of content), word and sub-labels. */
  public static final class GetTabInfoResp extends com.google.protobuf.GeneratedMessageLite<GetTabInfoResp, GetTabInfoResp.Builder> {
    private GetTabInfoResp() {}
    private int bitField0_;
    private int tabId_ = 0;
    public boolean hasTabId() { return (bitField0_ & 0x1) == 0x1; }
    public int getTabId() { return tabId_; }
    private void setTabId(int value) { bitField0_ |= 0x1; tabId_ = value; }
    private java.lang.String tabWord_ = "";
    public boolean hasTabWord() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTabWord() { return tabWord_; }
    private void setTabWord(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; tabWord_ = value; }
    private com.google.protobuf.Internal.ProtobufList<SubLabelBody> subLabelBody_ = emptyProtobufList();
    public java.util.List<SubLabelBody> getSubLabelBodyList() { return subLabelBody_; }
    public int getSubLabelBodyCount() { return subLabelBody_.size(); }
    public SubLabelBody getSubLabelBody(int index) { return subLabelBody_.get(index); }
    private void addSubLabelBody(SubLabelBody value) { if (value == null) throw new NullPointerException(); if (!subLabelBody_.isModifiable()) subLabelBody_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(subLabelBody_); subLabelBody_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, tabId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, tabWord_);
      for (int i = 0; i < subLabelBody_.size(); i++) output.writeMessage(3, subLabelBody_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, tabId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, tabWord_);
      for (int i = 0; i < subLabelBody_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, subLabelBody_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetTabInfoResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetTabInfoResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetTabInfoResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTabId(int value) { copyOnWrite(); instance.setTabId(value); return this; }
      public Builder setTabWord(java.lang.String value) { copyOnWrite(); instance.setTabWord(value); return this; }
      public Builder addSubLabelBody(SubLabelBody value) { copyOnWrite(); instance.addSubLabelBody(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetTabInfoResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          subLabelBody_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetTabInfoResp other = (GetTabInfoResp) arg1;
          tabId_ = visitor.visitInt(hasTabId(), tabId_, other.hasTabId(), other.tabId_);
          tabWord_ = visitor.visitString(hasTabWord(), tabWord_, other.hasTabWord(), other.tabWord_);
          subLabelBody_ = visitor.visitList(subLabelBody_, other.subLabelBody_);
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
                case 8: { bitField0_ |= 0x1; tabId_ = input.readInt32(); break; }
                case 18: { bitField0_ |= 0x2; tabWord_ = input.readString(); break; }
                case 26: { if (!subLabelBody_.isModifiable()) subLabelBody_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(subLabelBody_); subLabelBody_.add(input.readMessage(SubLabelBody.parser(), extensionRegistry)); break; }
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
            synchronized (GetTabInfoResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetTabInfoResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetTabInfoResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetTabInfoResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetTabInfoResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetTabInfoResp> PARSER;
    public static com.google.protobuf.Parser<GetTabInfoResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The result tabs of a keyword: code 1 done, else desc tells why not. */
  public static final class GetTabResp extends com.google.protobuf.GeneratedMessageLite<GetTabResp, GetTabResp.Builder> {
    private GetTabResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<GetTabInfoResp> tabInfo_ = emptyProtobufList();
    public java.util.List<GetTabInfoResp> getTabInfoList() { return tabInfo_; }
    public int getTabInfoCount() { return tabInfo_.size(); }
    public GetTabInfoResp getTabInfo(int index) { return tabInfo_.get(index); }
    private void addTabInfo(GetTabInfoResp value) { if (value == null) throw new NullPointerException(); if (!tabInfo_.isModifiable()) tabInfo_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tabInfo_); tabInfo_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < tabInfo_.size(); i++) output.writeMessage(3, tabInfo_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < tabInfo_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, tabInfo_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetTabResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetTabResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetTabResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addTabInfo(GetTabInfoResp value) { copyOnWrite(); instance.addTabInfo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetTabResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          tabInfo_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetTabResp other = (GetTabResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          tabInfo_ = visitor.visitList(tabInfo_, other.tabInfo_);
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
                case 26: { if (!tabInfo_.isModifiable()) tabInfo_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tabInfo_); tabInfo_.add(input.readMessage(GetTabInfoResp.parser(), extensionRegistry)); break; }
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
            synchronized (GetTabResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetTabResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetTabResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetTabResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetTabResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetTabResp> PARSER;
    public static com.google.protobuf.Parser<GetTabResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of hits of a keyword (cmd 5100007): the tab (label) and its sub-label, page, size, edition, source and sort. */
  public static final class GlobalSearchReq extends com.google.protobuf.GeneratedMessageLite<GlobalSearchReq, GlobalSearchReq.Builder> {
    private GlobalSearchReq() {}
    private int bitField0_;
    private int label_ = 0;
    public boolean hasLabel() { return (bitField0_ & 0x1) == 0x1; }
    public int getLabel() { return label_; }
    private void setLabel(int value) { bitField0_ |= 0x1; label_ = value; }
    private java.lang.String keywords_ = "";
    public boolean hasKeywords() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getKeywords() { return keywords_; }
    private void setKeywords(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; keywords_ = value; }
    private int page_ = 0;
    public boolean hasPage() { return (bitField0_ & 0x4) == 0x4; }
    public int getPage() { return page_; }
    private void setPage(int value) { bitField0_ |= 0x4; page_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x8) == 0x8; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x8; pageSize_ = value; }
    private java.lang.String searchType_ = "";
    public boolean hasSearchType() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getSearchType() { return searchType_; }
    private void setSearchType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; searchType_ = value; }
    private java.lang.String source_ = "";
    public boolean hasSource() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getSource() { return source_; }
    private void setSource(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; source_ = value; }
    private java.lang.String sort_ = "";
    public boolean hasSort() { return (bitField0_ & 0x40) == 0x40; }
    public java.lang.String getSort() { return sort_; }
    private void setSort(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; sort_ = value; }
    private int subLabelId_ = 0;
    public boolean hasSubLabelId() { return (bitField0_ & 0x80) == 0x80; }
    public int getSubLabelId() { return subLabelId_; }
    private void setSubLabelId(int value) { bitField0_ |= 0x80; subLabelId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, label_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, keywords_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, page_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, pageSize_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, searchType_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, source_);
      if ((bitField0_ & 0x40) == 0x40) output.writeString(7, sort_);
      if ((bitField0_ & 0x80) == 0x80) output.writeInt32(8, subLabelId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, label_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, keywords_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, page_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, pageSize_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, searchType_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, source_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, sort_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, subLabelId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GlobalSearchReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GlobalSearchReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setLabel(int value) { copyOnWrite(); instance.setLabel(value); return this; }
      public Builder setKeywords(java.lang.String value) { copyOnWrite(); instance.setKeywords(value); return this; }
      public Builder setPage(int value) { copyOnWrite(); instance.setPage(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
      public Builder setSearchType(java.lang.String value) { copyOnWrite(); instance.setSearchType(value); return this; }
      public Builder setSource(java.lang.String value) { copyOnWrite(); instance.setSource(value); return this; }
      public Builder setSort(java.lang.String value) { copyOnWrite(); instance.setSort(value); return this; }
      public Builder setSubLabelId(int value) { copyOnWrite(); instance.setSubLabelId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GlobalSearchReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GlobalSearchReq other = (GlobalSearchReq) arg1;
          label_ = visitor.visitInt(hasLabel(), label_, other.hasLabel(), other.label_);
          keywords_ = visitor.visitString(hasKeywords(), keywords_, other.hasKeywords(), other.keywords_);
          page_ = visitor.visitInt(hasPage(), page_, other.hasPage(), other.page_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
          searchType_ = visitor.visitString(hasSearchType(), searchType_, other.hasSearchType(), other.searchType_);
          source_ = visitor.visitString(hasSource(), source_, other.hasSource(), other.source_);
          sort_ = visitor.visitString(hasSort(), sort_, other.hasSort(), other.sort_);
          subLabelId_ = visitor.visitInt(hasSubLabelId(), subLabelId_, other.hasSubLabelId(), other.subLabelId_);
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
                case 8: { bitField0_ |= 0x1; label_ = input.readInt32(); break; }
                case 18: { bitField0_ |= 0x2; keywords_ = input.readString(); break; }
                case 24: { bitField0_ |= 0x4; page_ = input.readInt32(); break; }
                case 32: { bitField0_ |= 0x8; pageSize_ = input.readInt32(); break; }
                case 42: { bitField0_ |= 0x10; searchType_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; source_ = input.readString(); break; }
                case 58: { bitField0_ |= 0x40; sort_ = input.readString(); break; }
                case 64: { bitField0_ |= 0x80; subLabelId_ = input.readInt32(); break; }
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
            synchronized (GlobalSearchReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GlobalSearchReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GlobalSearchReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GlobalSearchReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GlobalSearchReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GlobalSearchReq> PARSER;
    public static com.google.protobuf.Parser<GlobalSearchReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The kind of a group of hits (its number and shown name). */
  public static final class SearchTypeInfo extends com.google.protobuf.GeneratedMessageLite<SearchTypeInfo, SearchTypeInfo.Builder> {
    private SearchTypeInfo() {}
    private int bitField0_;
    private int type_ = 0;
    public boolean hasType() { return (bitField0_ & 0x1) == 0x1; }
    public int getType() { return type_; }
    private void setType(int value) { bitField0_ |= 0x1; type_ = value; }
    private java.lang.String typeName_ = "";
    public boolean hasTypeName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTypeName() { return typeName_; }
    private void setTypeName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; typeName_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, type_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, typeName_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, type_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, typeName_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SearchTypeInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SearchTypeInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SearchTypeInfo, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setType(int value) { copyOnWrite(); instance.setType(value); return this; }
      public Builder setTypeName(java.lang.String value) { copyOnWrite(); instance.setTypeName(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SearchTypeInfo();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SearchTypeInfo other = (SearchTypeInfo) arg1;
          type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
          typeName_ = visitor.visitString(hasTypeName(), typeName_, other.hasTypeName(), other.typeName_);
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
                case 8: { bitField0_ |= 0x1; type_ = input.readInt32(); break; }
                case 18: { bitField0_ |= 0x2; typeName_ = input.readString(); break; }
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
            synchronized (SearchTypeInfo.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SearchTypeInfo>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SearchTypeInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SearchTypeInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SearchTypeInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SearchTypeInfo> PARSER;
    public static com.google.protobuf.Parser<SearchTypeInfo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One hit: the template it is shown with (1 to 13) and its body, the template's message. */
  public static final class SearchTemplate extends com.google.protobuf.GeneratedMessageLite<SearchTemplate, SearchTemplate.Builder> {
    private SearchTemplate() {}
    private int bitField0_;
    private int templateId_ = 0;
    public boolean hasTemplateId() { return (bitField0_ & 0x1) == 0x1; }
    public int getTemplateId() { return templateId_; }
    private void setTemplateId(int value) { bitField0_ |= 0x1; templateId_ = value; }
    private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
    public boolean hasBody() { return (bitField0_ & 0x2) == 0x2; }
    public com.google.protobuf.ByteString getBody() { return body_; }
    private void setBody(com.google.protobuf.ByteString value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; body_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, templateId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeBytes(2, body_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, templateId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, body_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SearchTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SearchTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SearchTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTemplateId(int value) { copyOnWrite(); instance.setTemplateId(value); return this; }
      public Builder setBody(com.google.protobuf.ByteString value) { copyOnWrite(); instance.setBody(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SearchTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SearchTemplate other = (SearchTemplate) arg1;
          templateId_ = visitor.visitInt(hasTemplateId(), templateId_, other.hasTemplateId(), other.templateId_);
          body_ = visitor.visitByteString(hasBody(), body_, other.hasBody(), other.body_);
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
                case 8: { bitField0_ |= 0x1; templateId_ = input.readInt32(); break; }
                case 18: { bitField0_ |= 0x2; body_ = input.readBytes(); break; }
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
            synchronized (SearchTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SearchTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SearchTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SearchTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SearchTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SearchTemplate> PARSER;
    public static com.google.protobuf.Parser<SearchTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A group of hits of one kind. */
  public static final class GlobalSearchInfo extends com.google.protobuf.GeneratedMessageLite<GlobalSearchInfo, GlobalSearchInfo.Builder> {
    private GlobalSearchInfo() {}
    private int bitField0_;
    private SearchTypeInfo typeInfo_;
    public boolean hasTypeInfo() { return (bitField0_ & 0x1) == 0x1; }
    public SearchTypeInfo getTypeInfo() { return typeInfo_ == null ? SearchTypeInfo.getDefaultInstance() : typeInfo_; }
    private void setTypeInfo(SearchTypeInfo value) { if (value == null) throw new NullPointerException(); typeInfo_ = value; bitField0_ |= 0x1; }
    private com.google.protobuf.Internal.ProtobufList<SearchTemplate> template_ = emptyProtobufList();
    public java.util.List<SearchTemplate> getTemplateList() { return template_; }
    public int getTemplateCount() { return template_.size(); }
    public SearchTemplate getTemplate(int index) { return template_.get(index); }
    private void addTemplate(SearchTemplate value) { if (value == null) throw new NullPointerException(); if (!template_.isModifiable()) template_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(template_); template_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeMessage(1, getTypeInfo());
      for (int i = 0; i < template_.size(); i++) output.writeMessage(2, template_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getTypeInfo());
      for (int i = 0; i < template_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, template_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GlobalSearchInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchInfo parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GlobalSearchInfo, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTypeInfo(SearchTypeInfo value) { copyOnWrite(); instance.setTypeInfo(value); return this; }
      public Builder addTemplate(SearchTemplate value) { copyOnWrite(); instance.addTemplate(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GlobalSearchInfo();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          template_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GlobalSearchInfo other = (GlobalSearchInfo) arg1;
          typeInfo_ = visitor.visitMessage(typeInfo_, other.typeInfo_);
          template_ = visitor.visitList(template_, other.template_);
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
                case 10: { bitField0_ |= 0x1; typeInfo_ = input.readMessage(SearchTypeInfo.parser(), extensionRegistry); break; }
                case 18: { if (!template_.isModifiable()) template_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(template_); template_.add(input.readMessage(SearchTemplate.parser(), extensionRegistry)); break; }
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
            synchronized (GlobalSearchInfo.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GlobalSearchInfo>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GlobalSearchInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GlobalSearchInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GlobalSearchInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GlobalSearchInfo> PARSER;
    public static com.google.protobuf.Parser<GlobalSearchInfo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of hits grouped by kind: code 1 done, else desc tells why not. */
  public static final class GlobalSearchResp extends com.google.protobuf.GeneratedMessageLite<GlobalSearchResp, GlobalSearchResp.Builder> {
    private GlobalSearchResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<GlobalSearchInfo> infos_ = emptyProtobufList();
    public java.util.List<GlobalSearchInfo> getInfosList() { return infos_; }
    public int getInfosCount() { return infos_.size(); }
    public GlobalSearchInfo getInfos(int index) { return infos_.get(index); }
    private void addInfos(GlobalSearchInfo value) { if (value == null) throw new NullPointerException(); if (!infos_.isModifiable()) infos_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(infos_); infos_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < infos_.size(); i++) output.writeMessage(3, infos_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < infos_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, infos_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GlobalSearchResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GlobalSearchResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GlobalSearchResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addInfos(GlobalSearchInfo value) { copyOnWrite(); instance.addInfos(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GlobalSearchResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          infos_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GlobalSearchResp other = (GlobalSearchResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          infos_ = visitor.visitList(infos_, other.infos_);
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
                case 26: { if (!infos_.isModifiable()) infos_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(infos_); infos_.add(input.readMessage(GlobalSearchInfo.parser(), extensionRegistry)); break; }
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
            synchronized (GlobalSearchResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GlobalSearchResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GlobalSearchResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GlobalSearchResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GlobalSearchResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GlobalSearchResp> PARSER;
    public static com.google.protobuf.Parser<GlobalSearchResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for the words that complete what was typed (cmd 5100001). */
  public static final class GetSearchThinkReq extends com.google.protobuf.GeneratedMessageLite<GetSearchThinkReq, GetSearchThinkReq.Builder> {
    private GetSearchThinkReq() {}
    private int bitField0_;
    private java.lang.String keywords_ = "";
    public boolean hasKeywords() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getKeywords() { return keywords_; }
    private void setKeywords(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; keywords_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, keywords_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, keywords_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetSearchThinkReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetSearchThinkReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetSearchThinkReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setKeywords(java.lang.String value) { copyOnWrite(); instance.setKeywords(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetSearchThinkReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetSearchThinkReq other = (GetSearchThinkReq) arg1;
          keywords_ = visitor.visitString(hasKeywords(), keywords_, other.hasKeywords(), other.keywords_);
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
                case 10: { bitField0_ |= 0x1; keywords_ = input.readString(); break; }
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
            synchronized (GetSearchThinkReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetSearchThinkReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetSearchThinkReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetSearchThinkReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetSearchThinkReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetSearchThinkReq> PARSER;
    public static com.google.protobuf.Parser<GetSearchThinkReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One completed word. */
  public static final class SearchThinkContext extends com.google.protobuf.GeneratedMessageLite<SearchThinkContext, SearchThinkContext.Builder> {
    private SearchThinkContext() {}
    private int bitField0_;
    private java.lang.String keywords_ = "";
    public boolean hasKeywords() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getKeywords() { return keywords_; }
    private void setKeywords(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; keywords_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, keywords_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, keywords_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SearchThinkContext parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SearchThinkContext parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SearchThinkContext, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setKeywords(java.lang.String value) { copyOnWrite(); instance.setKeywords(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SearchThinkContext();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SearchThinkContext other = (SearchThinkContext) arg1;
          keywords_ = visitor.visitString(hasKeywords(), keywords_, other.hasKeywords(), other.keywords_);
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
                case 10: { bitField0_ |= 0x1; keywords_ = input.readString(); break; }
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
            synchronized (SearchThinkContext.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SearchThinkContext>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SearchThinkContext DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SearchThinkContext();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SearchThinkContext getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SearchThinkContext> PARSER;
    public static com.google.protobuf.Parser<SearchThinkContext> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The completed words: code 1 done, else desc tells why not. */
  public static final class GetSearchThinkRsp extends com.google.protobuf.GeneratedMessageLite<GetSearchThinkRsp, GetSearchThinkRsp.Builder> {
    private GetSearchThinkRsp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<SearchThinkContext> keyword_ = emptyProtobufList();
    public java.util.List<SearchThinkContext> getKeywordList() { return keyword_; }
    public int getKeywordCount() { return keyword_.size(); }
    public SearchThinkContext getKeyword(int index) { return keyword_.get(index); }
    private void addKeyword(SearchThinkContext value) { if (value == null) throw new NullPointerException(); if (!keyword_.isModifiable()) keyword_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(keyword_); keyword_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < keyword_.size(); i++) output.writeMessage(3, keyword_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < keyword_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, keyword_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetSearchThinkRsp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetSearchThinkRsp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetSearchThinkRsp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addKeyword(SearchThinkContext value) { copyOnWrite(); instance.addKeyword(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetSearchThinkRsp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          keyword_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetSearchThinkRsp other = (GetSearchThinkRsp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          keyword_ = visitor.visitList(keyword_, other.keyword_);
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
                case 26: { if (!keyword_.isModifiable()) keyword_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(keyword_); keyword_.add(input.readMessage(SearchThinkContext.parser(), extensionRegistry)); break; }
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
            synchronized (GetSearchThinkRsp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetSearchThinkRsp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetSearchThinkRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetSearchThinkRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetSearchThinkRsp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetSearchThinkRsp> PARSER;
    public static com.google.protobuf.Parser<GetSearchThinkRsp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for the hot words (cmd 5100006) or the recommended ones (cmd 5100002). */
  public static final class GetNewHotWordSearchReq extends com.google.protobuf.GeneratedMessageLite<GetNewHotWordSearchReq, GetNewHotWordSearchReq.Builder> {
    private GetNewHotWordSearchReq() {}
    private int bitField0_;
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetNewHotWordSearchReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetNewHotWordSearchReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetNewHotWordSearchReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetNewHotWordSearchReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetNewHotWordSearchReq other = (GetNewHotWordSearchReq) arg1;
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
            synchronized (GetNewHotWordSearchReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetNewHotWordSearchReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetNewHotWordSearchReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetNewHotWordSearchReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetNewHotWordSearchReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetNewHotWordSearchReq> PARSER;
    public static com.google.protobuf.Parser<GetNewHotWordSearchReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A hot word: its text, type (2 opens its router instead of searching), word type and config (hot or new). */
  public static final class NewHotWordSearch extends com.google.protobuf.GeneratedMessageLite<NewHotWordSearch, NewHotWordSearch.Builder> {
    private NewHotWordSearch() {}
    private int bitField0_;
    private java.lang.String text_ = "";
    public boolean hasText() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getText() { return text_; }
    private void setText(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; text_ = value; }
    private java.lang.String config_ = "";
    public boolean hasConfig() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getConfig() { return config_; }
    private void setConfig(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; config_ = value; }
    private int type_ = 0;
    public boolean hasType() { return (bitField0_ & 0x4) == 0x4; }
    public int getType() { return type_; }
    private void setType(int value) { bitField0_ |= 0x4; type_ = value; }
    private int wordType_ = 0;
    public boolean hasWordType() { return (bitField0_ & 0x8) == 0x8; }
    public int getWordType() { return wordType_; }
    private void setWordType(int value) { bitField0_ |= 0x8; wordType_ = value; }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x10) == 0x10; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x10; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, text_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, config_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, type_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, wordType_);
      if ((bitField0_ & 0x10) == 0x10) output.writeMessage(5, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, text_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, config_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, type_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, wordType_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static NewHotWordSearch parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NewHotWordSearch parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NewHotWordSearch, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setText(java.lang.String value) { copyOnWrite(); instance.setText(value); return this; }
      public Builder setConfig(java.lang.String value) { copyOnWrite(); instance.setConfig(value); return this; }
      public Builder setType(int value) { copyOnWrite(); instance.setType(value); return this; }
      public Builder setWordType(int value) { copyOnWrite(); instance.setWordType(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new NewHotWordSearch();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          NewHotWordSearch other = (NewHotWordSearch) arg1;
          text_ = visitor.visitString(hasText(), text_, other.hasText(), other.text_);
          config_ = visitor.visitString(hasConfig(), config_, other.hasConfig(), other.config_);
          type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
          wordType_ = visitor.visitInt(hasWordType(), wordType_, other.hasWordType(), other.wordType_);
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
                case 10: { bitField0_ |= 0x1; text_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; config_ = input.readString(); break; }
                case 24: { bitField0_ |= 0x4; type_ = input.readInt32(); break; }
                case 32: { bitField0_ |= 0x8; wordType_ = input.readInt32(); break; }
                case 42: { bitField0_ |= 0x10; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (NewHotWordSearch.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<NewHotWordSearch>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final NewHotWordSearch DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NewHotWordSearch();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static NewHotWordSearch getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<NewHotWordSearch> PARSER;
    public static com.google.protobuf.Parser<NewHotWordSearch> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The hot words: code 1 done, else desc tells why not. */
  public static final class GetNewHotWordSearchRsp extends com.google.protobuf.GeneratedMessageLite<GetNewHotWordSearchRsp, GetNewHotWordSearchRsp.Builder> {
    private GetNewHotWordSearchRsp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<NewHotWordSearch> item_ = emptyProtobufList();
    public java.util.List<NewHotWordSearch> getItemList() { return item_; }
    public int getItemCount() { return item_.size(); }
    public NewHotWordSearch getItem(int index) { return item_.get(index); }
    private void addItem(NewHotWordSearch value) { if (value == null) throw new NullPointerException(); if (!item_.isModifiable()) item_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(item_); item_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < item_.size(); i++) output.writeMessage(3, item_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < item_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, item_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetNewHotWordSearchRsp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetNewHotWordSearchRsp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetNewHotWordSearchRsp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addItem(NewHotWordSearch value) { copyOnWrite(); instance.addItem(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetNewHotWordSearchRsp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          item_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetNewHotWordSearchRsp other = (GetNewHotWordSearchRsp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          item_ = visitor.visitList(item_, other.item_);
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
                case 26: { if (!item_.isModifiable()) item_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(item_); item_.add(input.readMessage(NewHotWordSearch.parser(), extensionRegistry)); break; }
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
            synchronized (GetNewHotWordSearchRsp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetNewHotWordSearchRsp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetNewHotWordSearchRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetNewHotWordSearchRsp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetNewHotWordSearchRsp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetNewHotWordSearchRsp> PARSER;
    public static com.google.protobuf.Parser<GetNewHotWordSearchRsp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 1, a text: title, author, counts, the kind's own msg, source id and router. */
  public static final class SingleTextTemplate extends com.google.protobuf.GeneratedMessageLite<SingleTextTemplate, SingleTextTemplate.Builder> {
    private SingleTextTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String author_ = "";
    public boolean hasAuthor() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAuthor() { return author_; }
    private void setAuthor(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; author_ = value; }
    private java.lang.String commentCount_ = "";
    public boolean hasCommentCount() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getCommentCount() { return commentCount_; }
    private void setCommentCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; commentCount_ = value; }
    private java.lang.String viewCount_ = "";
    public boolean hasViewCount() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getViewCount() { return viewCount_; }
    private void setViewCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; viewCount_ = value; }
    private java.lang.String msg_ = "";
    public boolean hasMsg() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getMsg() { return msg_; }
    private void setMsg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; msg_ = value; }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, author_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, commentCount_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, viewCount_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, msg_);
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(7, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, author_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, commentCount_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, viewCount_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, msg_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SingleTextTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SingleTextTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SingleTextTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setAuthor(java.lang.String value) { copyOnWrite(); instance.setAuthor(value); return this; }
      public Builder setCommentCount(java.lang.String value) { copyOnWrite(); instance.setCommentCount(value); return this; }
      public Builder setViewCount(java.lang.String value) { copyOnWrite(); instance.setViewCount(value); return this; }
      public Builder setMsg(java.lang.String value) { copyOnWrite(); instance.setMsg(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SingleTextTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SingleTextTemplate other = (SingleTextTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          author_ = visitor.visitString(hasAuthor(), author_, other.hasAuthor(), other.author_);
          commentCount_ = visitor.visitString(hasCommentCount(), commentCount_, other.hasCommentCount(), other.commentCount_);
          viewCount_ = visitor.visitString(hasViewCount(), viewCount_, other.hasViewCount(), other.viewCount_);
          msg_ = visitor.visitString(hasMsg(), msg_, other.hasMsg(), other.msg_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; author_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; commentCount_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; viewCount_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; msg_ = input.readString(); break; }
                case 58: { bitField0_ |= 0x40; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (SingleTextTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SingleTextTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SingleTextTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SingleTextTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SingleTextTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SingleTextTemplate> PARSER;
    public static com.google.protobuf.Parser<SingleTextTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 2, a text with one picture. */
  public static final class TextImageTemplate extends com.google.protobuf.GeneratedMessageLite<TextImageTemplate, TextImageTemplate.Builder> {
    private TextImageTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String author_ = "";
    public boolean hasAuthor() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAuthor() { return author_; }
    private void setAuthor(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; author_ = value; }
    private java.lang.String commentCount_ = "";
    public boolean hasCommentCount() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getCommentCount() { return commentCount_; }
    private void setCommentCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; commentCount_ = value; }
    private java.lang.String viewCount_ = "";
    public boolean hasViewCount() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getViewCount() { return viewCount_; }
    private void setViewCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; viewCount_ = value; }
    private java.lang.String msg_ = "";
    public boolean hasMsg() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getMsg() { return msg_; }
    private void setMsg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; msg_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, author_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, commentCount_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, viewCount_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, msg_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(7, pictures_.get(i));
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(8, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, author_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, commentCount_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, viewCount_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, msg_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, pictures_.get(i));
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TextImageTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TextImageTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TextImageTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setAuthor(java.lang.String value) { copyOnWrite(); instance.setAuthor(value); return this; }
      public Builder setCommentCount(java.lang.String value) { copyOnWrite(); instance.setCommentCount(value); return this; }
      public Builder setViewCount(java.lang.String value) { copyOnWrite(); instance.setViewCount(value); return this; }
      public Builder setMsg(java.lang.String value) { copyOnWrite(); instance.setMsg(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TextImageTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TextImageTemplate other = (TextImageTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          author_ = visitor.visitString(hasAuthor(), author_, other.hasAuthor(), other.author_);
          commentCount_ = visitor.visitString(hasCommentCount(), commentCount_, other.hasCommentCount(), other.commentCount_);
          viewCount_ = visitor.visitString(hasViewCount(), viewCount_, other.hasViewCount(), other.viewCount_);
          msg_ = visitor.visitString(hasMsg(), msg_, other.hasMsg(), other.msg_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; author_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; commentCount_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; viewCount_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; msg_ = input.readString(); break; }
                case 58: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                case 66: { bitField0_ |= 0x40; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (TextImageTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TextImageTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TextImageTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TextImageTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TextImageTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TextImageTemplate> PARSER;
    public static com.google.protobuf.Parser<TextImageTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 3, a text with up to three pictures. */
  public static final class MultiplePicturesTemplate extends com.google.protobuf.GeneratedMessageLite<MultiplePicturesTemplate, MultiplePicturesTemplate.Builder> {
    private MultiplePicturesTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String author_ = "";
    public boolean hasAuthor() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAuthor() { return author_; }
    private void setAuthor(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; author_ = value; }
    private java.lang.String commentCount_ = "";
    public boolean hasCommentCount() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getCommentCount() { return commentCount_; }
    private void setCommentCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; commentCount_ = value; }
    private java.lang.String viewCount_ = "";
    public boolean hasViewCount() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getViewCount() { return viewCount_; }
    private void setViewCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; viewCount_ = value; }
    private java.lang.String msg_ = "";
    public boolean hasMsg() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getMsg() { return msg_; }
    private void setMsg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; msg_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, author_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, commentCount_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, viewCount_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, msg_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(7, pictures_.get(i));
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(8, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, author_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, commentCount_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, viewCount_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, msg_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, pictures_.get(i));
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MultiplePicturesTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MultiplePicturesTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MultiplePicturesTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setAuthor(java.lang.String value) { copyOnWrite(); instance.setAuthor(value); return this; }
      public Builder setCommentCount(java.lang.String value) { copyOnWrite(); instance.setCommentCount(value); return this; }
      public Builder setViewCount(java.lang.String value) { copyOnWrite(); instance.setViewCount(value); return this; }
      public Builder setMsg(java.lang.String value) { copyOnWrite(); instance.setMsg(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MultiplePicturesTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MultiplePicturesTemplate other = (MultiplePicturesTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          author_ = visitor.visitString(hasAuthor(), author_, other.hasAuthor(), other.author_);
          commentCount_ = visitor.visitString(hasCommentCount(), commentCount_, other.hasCommentCount(), other.commentCount_);
          viewCount_ = visitor.visitString(hasViewCount(), viewCount_, other.hasViewCount(), other.viewCount_);
          msg_ = visitor.visitString(hasMsg(), msg_, other.hasMsg(), other.msg_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; author_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; commentCount_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; viewCount_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; msg_ = input.readString(); break; }
                case 58: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                case 66: { bitField0_ |= 0x40; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (MultiplePicturesTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MultiplePicturesTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MultiplePicturesTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MultiplePicturesTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MultiplePicturesTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MultiplePicturesTemplate> PARSER;
    public static com.google.protobuf.Parser<MultiplePicturesTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 4, a topic with a big picture. */
  public static final class SingleImageTemplate extends com.google.protobuf.GeneratedMessageLite<SingleImageTemplate, SingleImageTemplate.Builder> {
    private SingleImageTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String des_ = "";
    public boolean hasDes() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getDes() { return des_; }
    private void setDes(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; des_ = value; }
    private java.lang.String topicType_ = "";
    public boolean hasTopicType() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getTopicType() { return topicType_; }
    private void setTopicType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; topicType_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x10) == 0x10; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x10; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, des_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, topicType_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(5, pictures_.get(i));
      if ((bitField0_ & 0x10) == 0x10) output.writeMessage(6, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, des_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, topicType_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, pictures_.get(i));
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SingleImageTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SingleImageTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SingleImageTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setDes(java.lang.String value) { copyOnWrite(); instance.setDes(value); return this; }
      public Builder setTopicType(java.lang.String value) { copyOnWrite(); instance.setTopicType(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SingleImageTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SingleImageTemplate other = (SingleImageTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          des_ = visitor.visitString(hasDes(), des_, other.hasDes(), other.des_);
          topicType_ = visitor.visitString(hasTopicType(), topicType_, other.hasTopicType(), other.topicType_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; des_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; topicType_ = input.readString(); break; }
                case 42: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                case 50: { bitField0_ |= 0x10; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (SingleImageTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SingleImageTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SingleImageTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SingleImageTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SingleImageTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SingleImageTemplate> PARSER;
    public static com.google.protobuf.Parser<SingleImageTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 5, a service account: name, description, subscribers, whether followed. */
  public static final class AccountTemplate extends com.google.protobuf.GeneratedMessageLite<AccountTemplate, AccountTemplate.Builder> {
    private AccountTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String accountName_ = "";
    public boolean hasAccountName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getAccountName() { return accountName_; }
    private void setAccountName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; accountName_ = value; }
    private java.lang.String accountDesc_ = "";
    public boolean hasAccountDesc() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAccountDesc() { return accountDesc_; }
    private void setAccountDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; accountDesc_ = value; }
    private int subCount_ = 0;
    public boolean hasSubCount() { return (bitField0_ & 0x8) == 0x8; }
    public int getSubCount() { return subCount_; }
    private void setSubCount(int value) { bitField0_ |= 0x8; subCount_ = value; }
    private boolean isFollow_ = false;
    public boolean hasIsFollow() { return (bitField0_ & 0x10) == 0x10; }
    public boolean getIsFollow() { return isFollow_; }
    private void setIsFollow(boolean value) { bitField0_ |= 0x10; isFollow_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x20) == 0x20; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x20; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, accountName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, accountDesc_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, subCount_);
      if ((bitField0_ & 0x10) == 0x10) output.writeBool(5, isFollow_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(6, pictures_.get(i));
      if ((bitField0_ & 0x20) == 0x20) output.writeMessage(7, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, accountName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, accountDesc_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, subCount_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeBoolSize(5, isFollow_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, pictures_.get(i));
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AccountTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AccountTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AccountTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setAccountName(java.lang.String value) { copyOnWrite(); instance.setAccountName(value); return this; }
      public Builder setAccountDesc(java.lang.String value) { copyOnWrite(); instance.setAccountDesc(value); return this; }
      public Builder setSubCount(int value) { copyOnWrite(); instance.setSubCount(value); return this; }
      public Builder setIsFollow(boolean value) { copyOnWrite(); instance.setIsFollow(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AccountTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AccountTemplate other = (AccountTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          accountName_ = visitor.visitString(hasAccountName(), accountName_, other.hasAccountName(), other.accountName_);
          accountDesc_ = visitor.visitString(hasAccountDesc(), accountDesc_, other.hasAccountDesc(), other.accountDesc_);
          subCount_ = visitor.visitInt(hasSubCount(), subCount_, other.hasSubCount(), other.subCount_);
          isFollow_ = visitor.visitBoolean(hasIsFollow(), isFollow_, other.hasIsFollow(), other.isFollow_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; accountName_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; accountDesc_ = input.readString(); break; }
                case 32: { bitField0_ |= 0x8; subCount_ = input.readInt32(); break; }
                case 40: { bitField0_ |= 0x10; isFollow_ = input.readBool(); break; }
                case 50: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                case 58: { bitField0_ |= 0x20; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (AccountTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AccountTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AccountTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AccountTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AccountTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AccountTemplate> PARSER;
    public static com.google.protobuf.Parser<AccountTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 6, a video. */
  public static final class SingleImageVideoTemplate extends com.google.protobuf.GeneratedMessageLite<SingleImageVideoTemplate, SingleImageVideoTemplate.Builder> {
    private SingleImageVideoTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String author_ = "";
    public boolean hasAuthor() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAuthor() { return author_; }
    private void setAuthor(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; author_ = value; }
    private java.lang.String viewCount_ = "";
    public boolean hasViewCount() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getViewCount() { return viewCount_; }
    private void setViewCount(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; viewCount_ = value; }
    private java.lang.String videoType_ = "";
    public boolean hasVideoType() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getVideoType() { return videoType_; }
    private void setVideoType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; videoType_ = value; }
    private long duration_ = 0L;
    public boolean hasDuration() { return (bitField0_ & 0x20) == 0x20; }
    public long getDuration() { return duration_; }
    private void setDuration(long value) { bitField0_ |= 0x20; duration_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, author_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, viewCount_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, videoType_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt64(6, duration_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(7, pictures_.get(i));
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(8, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, author_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, viewCount_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, videoType_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, duration_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, pictures_.get(i));
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SingleImageVideoTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SingleImageVideoTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SingleImageVideoTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setAuthor(java.lang.String value) { copyOnWrite(); instance.setAuthor(value); return this; }
      public Builder setViewCount(java.lang.String value) { copyOnWrite(); instance.setViewCount(value); return this; }
      public Builder setVideoType(java.lang.String value) { copyOnWrite(); instance.setVideoType(value); return this; }
      public Builder setDuration(long value) { copyOnWrite(); instance.setDuration(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SingleImageVideoTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SingleImageVideoTemplate other = (SingleImageVideoTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          author_ = visitor.visitString(hasAuthor(), author_, other.hasAuthor(), other.author_);
          viewCount_ = visitor.visitString(hasViewCount(), viewCount_, other.hasViewCount(), other.viewCount_);
          videoType_ = visitor.visitString(hasVideoType(), videoType_, other.hasVideoType(), other.videoType_);
          duration_ = visitor.visitLong(hasDuration(), duration_, other.hasDuration(), other.duration_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; author_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; viewCount_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; videoType_ = input.readString(); break; }
                case 48: { bitField0_ |= 0x20; duration_ = input.readInt64(); break; }
                case 58: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                case 66: { bitField0_ |= 0x40; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (SingleImageVideoTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SingleImageVideoTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SingleImageVideoTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SingleImageVideoTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SingleImageVideoTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SingleImageVideoTemplate> PARSER;
    public static com.google.protobuf.Parser<SingleImageVideoTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 7, a live show. */
  public static final class SingleImageLiveTemplate extends com.google.protobuf.GeneratedMessageLite<SingleImageLiveTemplate, SingleImageLiveTemplate.Builder> {
    private SingleImageLiveTemplate() {}
    private int bitField0_;
    private java.lang.String liveId_ = "";
    public boolean hasLiveId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getLiveId() { return liveId_; }
    private void setLiveId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; liveId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String status_ = "";
    public boolean hasStatus() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getStatus() { return status_; }
    private void setStatus(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; status_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x8) == 0x8; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x8; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, status_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(4, pictures_.get(i));
      if ((bitField0_ & 0x8) == 0x8) output.writeMessage(5, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, status_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, pictures_.get(i));
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SingleImageLiveTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SingleImageLiveTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SingleImageLiveTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setLiveId(java.lang.String value) { copyOnWrite(); instance.setLiveId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setStatus(java.lang.String value) { copyOnWrite(); instance.setStatus(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SingleImageLiveTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SingleImageLiveTemplate other = (SingleImageLiveTemplate) arg1;
          liveId_ = visitor.visitString(hasLiveId(), liveId_, other.hasLiveId(), other.liveId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          status_ = visitor.visitString(hasStatus(), status_, other.hasStatus(), other.status_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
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
                case 10: { bitField0_ |= 0x1; liveId_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; status_ = input.readString(); break; }
                case 34: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                case 42: { bitField0_ |= 0x8; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (SingleImageLiveTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SingleImageLiveTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SingleImageLiveTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SingleImageLiveTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SingleImageLiveTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SingleImageLiveTemplate> PARSER;
    public static com.google.protobuf.Parser<SingleImageLiveTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 9, a plug-in of the service market. */
  public static final class PluginTemplate extends com.google.protobuf.GeneratedMessageLite<PluginTemplate, PluginTemplate.Builder> {
    private PluginTemplate() {}
    private int bitField0_;
    private java.lang.String serviceCode_ = "";
    public boolean hasServiceCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getServiceCode() { return serviceCode_; }
    private void setServiceCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; serviceCode_ = value; }
    private java.lang.String serviceName_ = "";
    public boolean hasServiceName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getServiceName() { return serviceName_; }
    private void setServiceName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; serviceName_ = value; }
    private java.lang.String serviceLogo_ = "";
    public boolean hasServiceLogo() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getServiceLogo() { return serviceLogo_; }
    private void setServiceLogo(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; serviceLogo_ = value; }
    private float avgScore_ = 0F;
    public boolean hasAvgScore() { return (bitField0_ & 0x8) == 0x8; }
    public float getAvgScore() { return avgScore_; }
    private void setAvgScore(float value) { bitField0_ |= 0x8; avgScore_ = value; }
    private java.lang.String price_ = "";
    public boolean hasPrice() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getPrice() { return price_; }
    private void setPrice(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; price_ = value; }
    private int userCount_ = 0;
    public boolean hasUserCount() { return (bitField0_ & 0x20) == 0x20; }
    public int getUserCount() { return userCount_; }
    private void setUserCount(int value) { bitField0_ |= 0x20; userCount_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> iconList_ = emptyProtobufList();
    public java.util.List<java.lang.String> getIconListList() { return iconList_; }
    public int getIconListCount() { return iconList_.size(); }
    public java.lang.String getIconList(int index) { return iconList_.get(index); }
    private void addIconList(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!iconList_.isModifiable()) iconList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(iconList_); iconList_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, serviceCode_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, serviceName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, serviceLogo_);
      if ((bitField0_ & 0x8) == 0x8) output.writeFloat(4, avgScore_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, price_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, userCount_);
      for (int i = 0; i < iconList_.size(); i++) output.writeString(7, iconList_.get(i));
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(8, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, serviceCode_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, serviceName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, serviceLogo_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeFloatSize(4, avgScore_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, price_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, userCount_);
      for (int i = 0; i < iconList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, iconList_.get(i));
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static PluginTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PluginTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PluginTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServiceCode(java.lang.String value) { copyOnWrite(); instance.setServiceCode(value); return this; }
      public Builder setServiceName(java.lang.String value) { copyOnWrite(); instance.setServiceName(value); return this; }
      public Builder setServiceLogo(java.lang.String value) { copyOnWrite(); instance.setServiceLogo(value); return this; }
      public Builder setAvgScore(float value) { copyOnWrite(); instance.setAvgScore(value); return this; }
      public Builder setPrice(java.lang.String value) { copyOnWrite(); instance.setPrice(value); return this; }
      public Builder setUserCount(int value) { copyOnWrite(); instance.setUserCount(value); return this; }
      public Builder addIconList(java.lang.String value) { copyOnWrite(); instance.addIconList(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new PluginTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          iconList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PluginTemplate other = (PluginTemplate) arg1;
          serviceCode_ = visitor.visitString(hasServiceCode(), serviceCode_, other.hasServiceCode(), other.serviceCode_);
          serviceName_ = visitor.visitString(hasServiceName(), serviceName_, other.hasServiceName(), other.serviceName_);
          serviceLogo_ = visitor.visitString(hasServiceLogo(), serviceLogo_, other.hasServiceLogo(), other.serviceLogo_);
          avgScore_ = visitor.visitFloat(hasAvgScore(), avgScore_, other.hasAvgScore(), other.avgScore_);
          price_ = visitor.visitString(hasPrice(), price_, other.hasPrice(), other.price_);
          userCount_ = visitor.visitInt(hasUserCount(), userCount_, other.hasUserCount(), other.userCount_);
          iconList_ = visitor.visitList(iconList_, other.iconList_);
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
                case 10: { bitField0_ |= 0x1; serviceCode_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; serviceName_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; serviceLogo_ = input.readString(); break; }
                case 37: { bitField0_ |= 0x8; avgScore_ = input.readFloat(); break; }
                case 42: { bitField0_ |= 0x10; price_ = input.readString(); break; }
                case 48: { bitField0_ |= 0x20; userCount_ = input.readInt32(); break; }
                case 58: { if (!iconList_.isModifiable()) iconList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(iconList_); iconList_.add(input.readString()); break; }
                case 66: { bitField0_ |= 0x40; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (PluginTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<PluginTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final PluginTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PluginTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static PluginTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<PluginTemplate> PARSER;
    public static com.google.protobuf.Parser<PluginTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 10, a question and its answers. */
  public static final class QuestionAndAnswerTemplate extends com.google.protobuf.GeneratedMessageLite<QuestionAndAnswerTemplate, QuestionAndAnswerTemplate.Builder> {
    private QuestionAndAnswerTemplate() {}
    private int bitField0_;
    private long questionId_ = 0L;
    public boolean hasQuestionId() { return (bitField0_ & 0x1) == 0x1; }
    public long getQuestionId() { return questionId_; }
    private void setQuestionId(long value) { bitField0_ |= 0x1; questionId_ = value; }
    private java.lang.String questionName_ = "";
    public boolean hasQuestionName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getQuestionName() { return questionName_; }
    private void setQuestionName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; questionName_ = value; }
    private java.lang.String content_ = "";
    public boolean hasContent() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getContent() { return content_; }
    private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; content_ = value; }
    private java.lang.String publishDate_ = "";
    public boolean hasPublishDate() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getPublishDate() { return publishDate_; }
    private void setPublishDate(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; publishDate_ = value; }
    private int respNum_ = 0;
    public boolean hasRespNum() { return (bitField0_ & 0x10) == 0x10; }
    public int getRespNum() { return respNum_; }
    private void setRespNum(int value) { bitField0_ |= 0x10; respNum_ = value; }
    private long views_ = 0L;
    public boolean hasViews() { return (bitField0_ & 0x20) == 0x20; }
    public long getViews() { return views_; }
    private void setViews(long value) { bitField0_ |= 0x20; views_ = value; }
    private int status_ = 0;
    public boolean hasStatus() { return (bitField0_ & 0x40) == 0x40; }
    public int getStatus() { return status_; }
    private void setStatus(int value) { bitField0_ |= 0x40; status_ = value; }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x80) == 0x80; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x80; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, questionId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, questionName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, content_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, publishDate_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, respNum_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt64(6, views_);
      if ((bitField0_ & 0x40) == 0x40) output.writeInt32(7, status_);
      if ((bitField0_ & 0x80) == 0x80) output.writeMessage(8, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, questionId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, questionName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, content_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, publishDate_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, respNum_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, views_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, status_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static QuestionAndAnswerTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static QuestionAndAnswerTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<QuestionAndAnswerTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setQuestionId(long value) { copyOnWrite(); instance.setQuestionId(value); return this; }
      public Builder setQuestionName(java.lang.String value) { copyOnWrite(); instance.setQuestionName(value); return this; }
      public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
      public Builder setPublishDate(java.lang.String value) { copyOnWrite(); instance.setPublishDate(value); return this; }
      public Builder setRespNum(int value) { copyOnWrite(); instance.setRespNum(value); return this; }
      public Builder setViews(long value) { copyOnWrite(); instance.setViews(value); return this; }
      public Builder setStatus(int value) { copyOnWrite(); instance.setStatus(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new QuestionAndAnswerTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          QuestionAndAnswerTemplate other = (QuestionAndAnswerTemplate) arg1;
          questionId_ = visitor.visitLong(hasQuestionId(), questionId_, other.hasQuestionId(), other.questionId_);
          questionName_ = visitor.visitString(hasQuestionName(), questionName_, other.hasQuestionName(), other.questionName_);
          content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
          publishDate_ = visitor.visitString(hasPublishDate(), publishDate_, other.hasPublishDate(), other.publishDate_);
          respNum_ = visitor.visitInt(hasRespNum(), respNum_, other.hasRespNum(), other.respNum_);
          views_ = visitor.visitLong(hasViews(), views_, other.hasViews(), other.views_);
          status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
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
                case 8: { bitField0_ |= 0x1; questionId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; questionName_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; content_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; publishDate_ = input.readString(); break; }
                case 40: { bitField0_ |= 0x10; respNum_ = input.readInt32(); break; }
                case 48: { bitField0_ |= 0x20; views_ = input.readInt64(); break; }
                case 56: { bitField0_ |= 0x40; status_ = input.readInt32(); break; }
                case 66: { bitField0_ |= 0x80; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (QuestionAndAnswerTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<QuestionAndAnswerTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final QuestionAndAnswerTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QuestionAndAnswerTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static QuestionAndAnswerTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<QuestionAndAnswerTemplate> PARSER;
    public static com.google.protobuf.Parser<QuestionAndAnswerTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 11, a ware: name, picture, price, stock and status. */
  public static final class FunctionTemplate extends com.google.protobuf.GeneratedMessageLite<FunctionTemplate, FunctionTemplate.Builder> {
    private FunctionTemplate() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String sourceName_ = "";
    public boolean hasSourceName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSourceName() { return sourceName_; }
    private void setSourceName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sourceName_ = value; }
    private int sourceStatus_ = 0;
    public boolean hasSourceStatus() { return (bitField0_ & 0x4) == 0x4; }
    public int getSourceStatus() { return sourceStatus_; }
    private void setSourceStatus(int value) { bitField0_ |= 0x4; sourceStatus_ = value; }
    private java.lang.String sourceStatusName_ = "";
    public boolean hasSourceStatusName() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getSourceStatusName() { return sourceStatusName_; }
    private void setSourceStatusName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; sourceStatusName_ = value; }
    private java.lang.String imageUrl_ = "";
    public boolean hasImageUrl() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getImageUrl() { return imageUrl_; }
    private void setImageUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; imageUrl_ = value; }
    private java.lang.String jdPrice_ = "";
    public boolean hasJdPrice() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getJdPrice() { return jdPrice_; }
    private void setJdPrice(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; jdPrice_ = value; }
    private java.lang.String onlineDate_ = "";
    public boolean hasOnlineDate() { return (bitField0_ & 0x40) == 0x40; }
    public java.lang.String getOnlineDate() { return onlineDate_; }
    private void setOnlineDate(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; onlineDate_ = value; }
    private int stockNum_ = 0;
    public boolean hasStockNum() { return (bitField0_ & 0x80) == 0x80; }
    public int getStockNum() { return stockNum_; }
    private void setStockNum(int value) { bitField0_ |= 0x80; stockNum_ = value; }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x100) == 0x100; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x100; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, sourceStatus_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, sourceStatusName_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, imageUrl_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, jdPrice_);
      if ((bitField0_ & 0x40) == 0x40) output.writeString(7, onlineDate_);
      if ((bitField0_ & 0x80) == 0x80) output.writeInt32(8, stockNum_);
      if ((bitField0_ & 0x100) == 0x100) output.writeMessage(9, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sourceName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, sourceStatus_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, sourceStatusName_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, imageUrl_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, jdPrice_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, onlineDate_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, stockNum_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static FunctionTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FunctionTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FunctionTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceName(java.lang.String value) { copyOnWrite(); instance.setSourceName(value); return this; }
      public Builder setSourceStatus(int value) { copyOnWrite(); instance.setSourceStatus(value); return this; }
      public Builder setSourceStatusName(java.lang.String value) { copyOnWrite(); instance.setSourceStatusName(value); return this; }
      public Builder setImageUrl(java.lang.String value) { copyOnWrite(); instance.setImageUrl(value); return this; }
      public Builder setJdPrice(java.lang.String value) { copyOnWrite(); instance.setJdPrice(value); return this; }
      public Builder setOnlineDate(java.lang.String value) { copyOnWrite(); instance.setOnlineDate(value); return this; }
      public Builder setStockNum(int value) { copyOnWrite(); instance.setStockNum(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new FunctionTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionTemplate other = (FunctionTemplate) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceName_ = visitor.visitString(hasSourceName(), sourceName_, other.hasSourceName(), other.sourceName_);
          sourceStatus_ = visitor.visitInt(hasSourceStatus(), sourceStatus_, other.hasSourceStatus(), other.sourceStatus_);
          sourceStatusName_ = visitor.visitString(hasSourceStatusName(), sourceStatusName_, other.hasSourceStatusName(), other.sourceStatusName_);
          imageUrl_ = visitor.visitString(hasImageUrl(), imageUrl_, other.hasImageUrl(), other.imageUrl_);
          jdPrice_ = visitor.visitString(hasJdPrice(), jdPrice_, other.hasJdPrice(), other.jdPrice_);
          onlineDate_ = visitor.visitString(hasOnlineDate(), onlineDate_, other.hasOnlineDate(), other.onlineDate_);
          stockNum_ = visitor.visitInt(hasStockNum(), stockNum_, other.hasStockNum(), other.stockNum_);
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
                case 8: { bitField0_ |= 0x1; sourceId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; sourceName_ = input.readString(); break; }
                case 24: { bitField0_ |= 0x4; sourceStatus_ = input.readInt32(); break; }
                case 34: { bitField0_ |= 0x8; sourceStatusName_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; imageUrl_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; jdPrice_ = input.readString(); break; }
                case 58: { bitField0_ |= 0x40; onlineDate_ = input.readString(); break; }
                case 64: { bitField0_ |= 0x80; stockNum_ = input.readInt32(); break; }
                case 74: { bitField0_ |= 0x100; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (FunctionTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<FunctionTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final FunctionTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FunctionTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static FunctionTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<FunctionTemplate> PARSER;
    public static com.google.protobuf.Parser<FunctionTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** An after-sale kind of an order: how many and where they open. */
  public static final class AfterSale extends com.google.protobuf.GeneratedMessageLite<AfterSale, AfterSale.Builder> {
    private AfterSale() {}
    private int bitField0_;
    private long afterSaleSum_ = 0L;
    public boolean hasAfterSaleSum() { return (bitField0_ & 0x1) == 0x1; }
    public long getAfterSaleSum() { return afterSaleSum_; }
    private void setAfterSaleSum(long value) { bitField0_ |= 0x1; afterSaleSum_ = value; }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x2) == 0x2; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x2; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, afterSaleSum_);
      if ((bitField0_ & 0x2) == 0x2) output.writeMessage(2, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, afterSaleSum_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AfterSale parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AfterSale parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AfterSale, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAfterSaleSum(long value) { copyOnWrite(); instance.setAfterSaleSum(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AfterSale();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AfterSale other = (AfterSale) arg1;
          afterSaleSum_ = visitor.visitLong(hasAfterSaleSum(), afterSaleSum_, other.hasAfterSaleSum(), other.afterSaleSum_);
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
                case 8: { bitField0_ |= 0x1; afterSaleSum_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (AfterSale.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AfterSale>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AfterSale DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AfterSale();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AfterSale getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AfterSale> PARSER;
    public static com.google.protobuf.Parser<AfterSale> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 12, an order. */
  public static final class OrderTemplate extends com.google.protobuf.GeneratedMessageLite<OrderTemplate, OrderTemplate.Builder> {
    private OrderTemplate() {}
    private int bitField0_;
    private long orderId_ = 0L;
    public boolean hasOrderId() { return (bitField0_ & 0x1) == 0x1; }
    public long getOrderId() { return orderId_; }
    private void setOrderId(long value) { bitField0_ |= 0x1; orderId_ = value; }
    private java.lang.String consignee_ = "";
    public boolean hasConsignee() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getConsignee() { return consignee_; }
    private void setConsignee(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; consignee_ = value; }
    private java.lang.String deliveryAddress_ = "";
    public boolean hasDeliveryAddress() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getDeliveryAddress() { return deliveryAddress_; }
    private void setDeliveryAddress(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; deliveryAddress_ = value; }
    private java.lang.String orderCreateTime_ = "";
    public boolean hasOrderCreateTime() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getOrderCreateTime() { return orderCreateTime_; }
    private void setOrderCreateTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; orderCreateTime_ = value; }
    private java.lang.String actualPayment_ = "";
    public boolean hasActualPayment() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getActualPayment() { return actualPayment_; }
    private void setActualPayment(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; actualPayment_ = value; }
    private java.lang.String freight_ = "";
    public boolean hasFreight() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getFreight() { return freight_; }
    private void setFreight(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; freight_ = value; }
    private com.google.protobuf.Internal.ProtobufList<AfterSale> afterSale_ = emptyProtobufList();
    public java.util.List<AfterSale> getAfterSaleList() { return afterSale_; }
    public int getAfterSaleCount() { return afterSale_.size(); }
    public AfterSale getAfterSale(int index) { return afterSale_.get(index); }
    private void addAfterSale(AfterSale value) { if (value == null) throw new NullPointerException(); if (!afterSale_.isModifiable()) afterSale_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(afterSale_); afterSale_.add(value); }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x40) == 0x40; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x40; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, orderId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, consignee_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, deliveryAddress_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, orderCreateTime_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, actualPayment_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, freight_);
      for (int i = 0; i < afterSale_.size(); i++) output.writeMessage(7, afterSale_.get(i));
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(8, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, orderId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, consignee_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, deliveryAddress_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, orderCreateTime_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, actualPayment_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, freight_);
      for (int i = 0; i < afterSale_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, afterSale_.get(i));
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static OrderTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OrderTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OrderTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setOrderId(long value) { copyOnWrite(); instance.setOrderId(value); return this; }
      public Builder setConsignee(java.lang.String value) { copyOnWrite(); instance.setConsignee(value); return this; }
      public Builder setDeliveryAddress(java.lang.String value) { copyOnWrite(); instance.setDeliveryAddress(value); return this; }
      public Builder setOrderCreateTime(java.lang.String value) { copyOnWrite(); instance.setOrderCreateTime(value); return this; }
      public Builder setActualPayment(java.lang.String value) { copyOnWrite(); instance.setActualPayment(value); return this; }
      public Builder setFreight(java.lang.String value) { copyOnWrite(); instance.setFreight(value); return this; }
      public Builder addAfterSale(AfterSale value) { copyOnWrite(); instance.addAfterSale(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new OrderTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          afterSale_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OrderTemplate other = (OrderTemplate) arg1;
          orderId_ = visitor.visitLong(hasOrderId(), orderId_, other.hasOrderId(), other.orderId_);
          consignee_ = visitor.visitString(hasConsignee(), consignee_, other.hasConsignee(), other.consignee_);
          deliveryAddress_ = visitor.visitString(hasDeliveryAddress(), deliveryAddress_, other.hasDeliveryAddress(), other.deliveryAddress_);
          orderCreateTime_ = visitor.visitString(hasOrderCreateTime(), orderCreateTime_, other.hasOrderCreateTime(), other.orderCreateTime_);
          actualPayment_ = visitor.visitString(hasActualPayment(), actualPayment_, other.hasActualPayment(), other.actualPayment_);
          freight_ = visitor.visitString(hasFreight(), freight_, other.hasFreight(), other.freight_);
          afterSale_ = visitor.visitList(afterSale_, other.afterSale_);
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
                case 8: { bitField0_ |= 0x1; orderId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; consignee_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; deliveryAddress_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; orderCreateTime_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; actualPayment_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; freight_ = input.readString(); break; }
                case 58: { if (!afterSale_.isModifiable()) afterSale_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(afterSale_); afterSale_.add(input.readMessage(AfterSale.parser(), extensionRegistry)); break; }
                case 66: { bitField0_ |= 0x40; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (OrderTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<OrderTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final OrderTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OrderTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static OrderTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<OrderTemplate> PARSER;
    public static com.google.protobuf.Parser<OrderTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Template 13, the official answer to what was asked. */
  public static final class OfficialAnswerTemplate extends com.google.protobuf.GeneratedMessageLite<OfficialAnswerTemplate, OfficialAnswerTemplate.Builder> {
    private OfficialAnswerTemplate() {}
    private int bitField0_;
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; title_ = value; }
    private java.lang.String content_ = "";
    public boolean hasContent() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getContent() { return content_; }
    private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; content_ = value; }
    private java.lang.String author_ = "";
    public boolean hasAuthor() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAuthor() { return author_; }
    private void setAuthor(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; author_ = value; }
    private java.lang.String iconUrl_ = "";
    public boolean hasIconUrl() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getIconUrl() { return iconUrl_; }
    private void setIconUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; iconUrl_ = value; }
    private java.lang.String explanationWord_ = "";
    public boolean hasExplanationWord() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getExplanationWord() { return explanationWord_; }
    private void setExplanationWord(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; explanationWord_ = value; }
    private RounterMessage router_;
    public boolean hasRouter() { return (bitField0_ & 0x20) == 0x20; }
    public RounterMessage getRouter() { return router_ == null ? RounterMessage.getDefaultInstance() : router_; }
    private void setRouter(RounterMessage value) { if (value == null) throw new NullPointerException(); router_ = value; bitField0_ |= 0x20; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, title_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, content_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, author_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, iconUrl_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, explanationWord_);
      if ((bitField0_ & 0x20) == 0x20) output.writeMessage(6, getRouter());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, title_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, content_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, author_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, iconUrl_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, explanationWord_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, getRouter());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static OfficialAnswerTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OfficialAnswerTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OfficialAnswerTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
      public Builder setAuthor(java.lang.String value) { copyOnWrite(); instance.setAuthor(value); return this; }
      public Builder setIconUrl(java.lang.String value) { copyOnWrite(); instance.setIconUrl(value); return this; }
      public Builder setExplanationWord(java.lang.String value) { copyOnWrite(); instance.setExplanationWord(value); return this; }
      public Builder setRouter(RounterMessage value) { copyOnWrite(); instance.setRouter(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new OfficialAnswerTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OfficialAnswerTemplate other = (OfficialAnswerTemplate) arg1;
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
          author_ = visitor.visitString(hasAuthor(), author_, other.hasAuthor(), other.author_);
          iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_, other.hasIconUrl(), other.iconUrl_);
          explanationWord_ = visitor.visitString(hasExplanationWord(), explanationWord_, other.hasExplanationWord(), other.explanationWord_);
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
                case 10: { bitField0_ |= 0x1; title_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; content_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; author_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; iconUrl_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; explanationWord_ = input.readString(); break; }
                case 50: { bitField0_ |= 0x20; router_ = input.readMessage(RounterMessage.parser(), extensionRegistry); break; }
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
            synchronized (OfficialAnswerTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<OfficialAnswerTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final OfficialAnswerTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OfficialAnswerTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static OfficialAnswerTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<OfficialAnswerTemplate> PARSER;
    public static com.google.protobuf.Parser<OfficialAnswerTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
