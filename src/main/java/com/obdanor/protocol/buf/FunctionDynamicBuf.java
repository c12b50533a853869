// Generated-style protobuf-lite (3.0) code for the dynamic function configuration over the long-lived
// connection (FunctionDynamicRepository2: request by version, answer per account type with its components),
// which the tree lacked: only the messages and fields that its callers name. Field numbers are this build's own.
package com.obdanor.protocol.buf;

public final class FunctionDynamicBuf {
  private FunctionDynamicBuf() {}

  /** Asks for the configuration newer than version. */
  public static final class FunctionDynamicReq extends com.google.protobuf.GeneratedMessageLite<FunctionDynamicReq, FunctionDynamicReq.Builder> {
    private FunctionDynamicReq() {}
    private int bitField0_;
    private int version_ = 0;
    public boolean hasVersion() { return (bitField0_ & 0x1) == 0x1; }
    public int getVersion() { return version_; }
    private void setVersion(int value) { bitField0_ |= 0x1; version_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, version_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, version_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static FunctionDynamicReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FunctionDynamicReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setVersion(int value) { copyOnWrite(); instance.setVersion(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new FunctionDynamicReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionDynamicReq other = (FunctionDynamicReq) arg1;
          version_ = visitor.visitInt(hasVersion(), version_, other.hasVersion(), other.version_);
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
                case 8: { bitField0_ |= 0x1; version_ = input.readInt32(); break; }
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
            synchronized (FunctionDynamicReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<FunctionDynamicReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final FunctionDynamicReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FunctionDynamicReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static FunctionDynamicReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<FunctionDynamicReq> PARSER;
    public static com.google.protobuf.Parser<FunctionDynamicReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The configuration (code 1: success), its version and the component lists per account type. */
  public static final class FunctionDynamicRoleResp extends com.google.protobuf.GeneratedMessageLite<FunctionDynamicRoleResp, FunctionDynamicRoleResp.Builder> {
    private FunctionDynamicRoleResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private int version_ = 0;
    public boolean hasVersion() { return (bitField0_ & 0x2) == 0x2; }
    public int getVersion() { return version_; }
    private void setVersion(int value) { bitField0_ |= 0x2; version_ = value; }
    private com.google.protobuf.Internal.ProtobufList<FunctionComponentRoleList> functionList_ = emptyProtobufList();
    public java.util.List<FunctionComponentRoleList> getFunctionListList() { return functionList_; }
    public int getFunctionListCount() { return functionList_.size(); }
    private void addFunctionList(FunctionComponentRoleList value) { if (value == null) throw new NullPointerException(); if (!functionList_.isModifiable()) functionList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(functionList_); functionList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, version_);
      for (int i = 0; i < functionList_.size(); i++) output.writeMessage(3, functionList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, version_);
      for (int i = 0; i < functionList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, functionList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static FunctionDynamicRoleResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FunctionDynamicRoleResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setVersion(int value) { copyOnWrite(); instance.setVersion(value); return this; }
      public Builder addFunctionList(FunctionComponentRoleList value) { copyOnWrite(); instance.addFunctionList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new FunctionDynamicRoleResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          functionList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionDynamicRoleResp other = (FunctionDynamicRoleResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          version_ = visitor.visitInt(hasVersion(), version_, other.hasVersion(), other.version_);
          functionList_ = visitor.visitList(functionList_, other.functionList_);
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
                case 16: { bitField0_ |= 0x2; version_ = input.readInt32(); break; }
                case 26: { if (!functionList_.isModifiable()) functionList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(functionList_); functionList_.add(input.readMessage(FunctionComponentRoleList.parser(), extensionRegistry)); break; }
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
            synchronized (FunctionDynamicRoleResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<FunctionDynamicRoleResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final FunctionDynamicRoleResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FunctionDynamicRoleResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static FunctionDynamicRoleResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<FunctionDynamicRoleResp> PARSER;
    public static com.google.protobuf.Parser<FunctionDynamicRoleResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The components of one account type. */
  public static final class FunctionComponentRoleList extends com.google.protobuf.GeneratedMessageLite<FunctionComponentRoleList, FunctionComponentRoleList.Builder> {
    private FunctionComponentRoleList() {}
    private int bitField0_;
    private java.lang.String accountType_ = "";
    public boolean hasAccountType() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getAccountType() { return accountType_; }
    private void setAccountType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; accountType_ = value; }
    private com.google.protobuf.Internal.ProtobufList<FunctionComponent> componentList_ = emptyProtobufList();
    public java.util.List<FunctionComponent> getComponentListList() { return componentList_; }
    public int getComponentListCount() { return componentList_.size(); }
    private void addComponentList(FunctionComponent value) { if (value == null) throw new NullPointerException(); if (!componentList_.isModifiable()) componentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(componentList_); componentList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, accountType_);
      for (int i = 0; i < componentList_.size(); i++) output.writeMessage(2, componentList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, accountType_);
      for (int i = 0; i < componentList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, componentList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static FunctionComponentRoleList parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FunctionComponentRoleList, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAccountType(java.lang.String value) { copyOnWrite(); instance.setAccountType(value); return this; }
      public Builder addComponentList(FunctionComponent value) { copyOnWrite(); instance.addComponentList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new FunctionComponentRoleList();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          componentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionComponentRoleList other = (FunctionComponentRoleList) arg1;
          accountType_ = visitor.visitString(hasAccountType(), accountType_, other.hasAccountType(), other.accountType_);
          componentList_ = visitor.visitList(componentList_, other.componentList_);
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
                case 10: { bitField0_ |= 0x1; accountType_ = input.readString(); break; }
                case 18: { if (!componentList_.isModifiable()) componentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(componentList_); componentList_.add(input.readMessage(FunctionComponent.parser(), extensionRegistry)); break; }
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
            synchronized (FunctionComponentRoleList.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<FunctionComponentRoleList>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final FunctionComponentRoleList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FunctionComponentRoleList();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static FunctionComponentRoleList getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<FunctionComponentRoleList> PARSER;
    public static com.google.protobuf.Parser<FunctionComponentRoleList> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One function component: its id and how it shows (displayType). */
  public static final class FunctionComponent extends com.google.protobuf.GeneratedMessageLite<FunctionComponent, FunctionComponent.Builder> {
    private FunctionComponent() {}
    private int bitField0_;
    private int componentId_ = 0;
    public boolean hasComponentId() { return (bitField0_ & 0x1) == 0x1; }
    public int getComponentId() { return componentId_; }
    private void setComponentId(int value) { bitField0_ |= 0x1; componentId_ = value; }
    private int displayType_ = 0;
    public boolean hasDisplayType() { return (bitField0_ & 0x2) == 0x2; }
    public int getDisplayType() { return displayType_; }
    private void setDisplayType(int value) { bitField0_ |= 0x2; displayType_ = value; }
    /** The text that a greyed component (displayType 3) shows when it is tapped. */
    private java.lang.String tips_ = "";
    public boolean hasTips() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getTips() { return tips_; }
    private void setTips(java.lang.String value) { bitField0_ |= 0x4; tips_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, componentId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, displayType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, tips_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, componentId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, displayType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, tips_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static FunctionComponent parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FunctionComponent, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setComponentId(int value) { copyOnWrite(); instance.setComponentId(value); return this; }
      public Builder setDisplayType(int value) { copyOnWrite(); instance.setDisplayType(value); return this; }
      public Builder setTips(java.lang.String value) { copyOnWrite(); instance.setTips(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new FunctionComponent();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FunctionComponent other = (FunctionComponent) arg1;
          componentId_ = visitor.visitInt(hasComponentId(), componentId_, other.hasComponentId(), other.componentId_);
          displayType_ = visitor.visitInt(hasDisplayType(), displayType_, other.hasDisplayType(), other.displayType_);
          tips_ = visitor.visitString(hasTips(), tips_, other.hasTips(), other.tips_);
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
                case 8: { bitField0_ |= 0x1; componentId_ = input.readInt32(); break; }
                case 16: { bitField0_ |= 0x2; displayType_ = input.readInt32(); break; }
                case 26: { bitField0_ |= 0x4; tips_ = input.readString(); break; }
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
            synchronized (FunctionComponent.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<FunctionComponent>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final FunctionComponent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FunctionComponent();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static FunctionComponent getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<FunctionComponent> PARSER;
    public static com.google.protobuf.Parser<FunctionComponent> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
