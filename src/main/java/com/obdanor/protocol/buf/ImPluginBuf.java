// Generated-style protobuf-lite (3.0) code for the chat plug-ins over the long-lived connection (cmd 20003 sets a
// plug-in category's default for an account), which the tree lacked: only the messages and fields that its callers
// name. Field numbers are this build's own.
package com.obdanor.protocol.buf;

public final class ImPluginBuf {
  private ImPluginBuf() {}

  /** Asks for an account's chat plug-ins. */
  public static final class GetImPluginReq extends com.google.protobuf.GeneratedMessageLite<GetImPluginReq, GetImPluginReq.Builder> {
    private GetImPluginReq() {}
    private int bitField0_;
    private java.lang.String subPin_ = "";
    public boolean hasSubPin() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getSubPin() { return subPin_; }
    private void setSubPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; subPin_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, subPin_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, subPin_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetImPluginReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetImPluginReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetImPluginReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public java.lang.String getSubPin() { return instance.getSubPin(); }
      public Builder setSubPin(java.lang.String value) { copyOnWrite(); instance.setSubPin(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetImPluginReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetImPluginReq other = (GetImPluginReq) arg1;
          subPin_ = visitor.visitString(hasSubPin(), subPin_, other.hasSubPin(), other.subPin_);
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
                case 10: { bitField0_ |= 0x1; subPin_ = input.readString(); break; }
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
            synchronized (GetImPluginReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetImPluginReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetImPluginReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetImPluginReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetImPluginReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetImPluginReq> PARSER;
    public static com.google.protobuf.Parser<GetImPluginReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Sets a plug-in category's default plug-in for an account (cmd 20003). */
  public static final class SetDefaultImPluginReq extends com.google.protobuf.GeneratedMessageLite<SetDefaultImPluginReq, SetDefaultImPluginReq.Builder> {
    private SetDefaultImPluginReq() {}
    private int bitField0_;
    private java.lang.String categoryCode_ = "";
    public boolean hasCategoryCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getCategoryCode() { return categoryCode_; }
    private void setCategoryCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; categoryCode_ = value; }
    private java.lang.String pluginCode_ = "";
    public boolean hasPluginCode() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getPluginCode() { return pluginCode_; }
    private void setPluginCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; pluginCode_ = value; }
    private java.lang.String subPin_ = "";
    public boolean hasSubPin() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getSubPin() { return subPin_; }
    private void setSubPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; subPin_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, categoryCode_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, pluginCode_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, subPin_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, categoryCode_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, pluginCode_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, subPin_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SetDefaultImPluginReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetDefaultImPluginReq parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SetDefaultImPluginReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public java.lang.String getCategoryCode() { return instance.getCategoryCode(); }
      public Builder setCategoryCode(java.lang.String value) { copyOnWrite(); instance.setCategoryCode(value); return this; }
      public java.lang.String getPluginCode() { return instance.getPluginCode(); }
      public Builder setPluginCode(java.lang.String value) { copyOnWrite(); instance.setPluginCode(value); return this; }
      public java.lang.String getSubPin() { return instance.getSubPin(); }
      public Builder setSubPin(java.lang.String value) { copyOnWrite(); instance.setSubPin(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SetDefaultImPluginReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SetDefaultImPluginReq other = (SetDefaultImPluginReq) arg1;
          categoryCode_ = visitor.visitString(hasCategoryCode(), categoryCode_, other.hasCategoryCode(), other.categoryCode_);
          pluginCode_ = visitor.visitString(hasPluginCode(), pluginCode_, other.hasPluginCode(), other.pluginCode_);
          subPin_ = visitor.visitString(hasSubPin(), subPin_, other.hasSubPin(), other.subPin_);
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
                case 10: { bitField0_ |= 0x1; categoryCode_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; pluginCode_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; subPin_ = input.readString(); break; }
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
            synchronized (SetDefaultImPluginReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SetDefaultImPluginReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SetDefaultImPluginReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SetDefaultImPluginReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SetDefaultImPluginReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SetDefaultImPluginReq> PARSER;
    public static com.google.protobuf.Parser<SetDefaultImPluginReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The answer of cmd 20003: code 1 kept, another code refused, with its desc. */
  public static final class SetDefaultImPluginResp extends com.google.protobuf.GeneratedMessageLite<SetDefaultImPluginResp, SetDefaultImPluginResp.Builder> {
    private SetDefaultImPluginResp() {}
    private int bitField0_;
    private int code_;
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
    public static SetDefaultImPluginResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetDefaultImPluginResp parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SetDefaultImPluginResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public int getCode() { return instance.getCode(); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public java.lang.String getDesc() { return instance.getDesc(); }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SetDefaultImPluginResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SetDefaultImPluginResp other = (SetDefaultImPluginResp) arg1;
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
            synchronized (SetDefaultImPluginResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SetDefaultImPluginResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SetDefaultImPluginResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SetDefaultImPluginResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SetDefaultImPluginResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SetDefaultImPluginResp> PARSER;
    public static com.google.protobuf.Parser<SetDefaultImPluginResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
