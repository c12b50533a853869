// Generated-style protobuf-lite (3.0) code for the follow tab over the long-lived connection (subscribed
// service numbers and topics, a topic's detail and resources), which the tree lacked: only the messages and
// fields that its callers name. Field numbers are this build's own.
package com.ixvono.protocolbuf;

public final class FollowTab {
  private FollowTab() {}

  /** A resource of a kind, its message in body. */
  public static final class ResourceBody extends com.google.protobuf.GeneratedMessageLite<ResourceBody, ResourceBody.Builder> {
    private ResourceBody() {}
    private int bitField0_;
    private java.lang.String resourceType_ = "";
    public boolean hasResourceType() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getResourceType() { return resourceType_; }
    private void setResourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; resourceType_ = value; }
    private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
    public boolean hasBody() { return (bitField0_ & 0x2) == 0x2; }
    public com.google.protobuf.ByteString getBody() { return body_; }
    private void setBody(com.google.protobuf.ByteString value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; body_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, resourceType_);
      if ((bitField0_ & 0x2) == 0x2) output.writeBytes(2, body_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, resourceType_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, body_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceBody parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceBody, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setResourceType(java.lang.String value) { copyOnWrite(); instance.setResourceType(value); return this; }
      public Builder setBody(com.google.protobuf.ByteString value) { copyOnWrite(); instance.setBody(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceBody();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceBody other = (ResourceBody) arg1;
          resourceType_ = visitor.visitString(hasResourceType(), resourceType_, other.hasResourceType(), other.resourceType_);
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
                  case 10: { bitField0_ |= 0x1; resourceType_ = input.readString(); break; }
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
            synchronized (ResourceBody.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceBody>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceBody DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceBody();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceBody getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceBody> PARSER;
    public static com.google.protobuf.Parser<ResourceBody> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** An item of the follow feed: the service number or topic it comes from and the resource. */
  public static final class SubscribeListItem extends com.google.protobuf.GeneratedMessageLite<SubscribeListItem, SubscribeListItem.Builder> {
    private SubscribeListItem() {}
    private int bitField0_;
    private MttResourceByProto3.ServiceNoInfo info_;
    public boolean hasInfo() { return (bitField0_ & 0x1) == 0x1; }
    public MttResourceByProto3.ServiceNoInfo getInfo() { return info_ == null ? MttResourceByProto3.ServiceNoInfo.getDefaultInstance() : info_; }
    private void setInfo(MttResourceByProto3.ServiceNoInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; info_ = value; }
    private MttResourceByProto3.TopicInfo topicInfo_;
    public boolean hasTopicInfo() { return (bitField0_ & 0x2) == 0x2; }
    public MttResourceByProto3.TopicInfo getTopicInfo() { return topicInfo_ == null ? MttResourceByProto3.TopicInfo.getDefaultInstance() : topicInfo_; }
    private void setTopicInfo(MttResourceByProto3.TopicInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; topicInfo_ = value; }
    private boolean isShowTopic_ = false;
    public boolean hasIsShowTopic() { return (bitField0_ & 0x4) == 0x4; }
    public boolean getIsShowTopic() { return isShowTopic_; }
    private void setIsShowTopic(boolean value) { bitField0_ |= 0x4; isShowTopic_ = value; }
    private ResourceBody mttResourceBody_;
    public boolean hasMttResourceBody() { return (bitField0_ & 0x8) == 0x8; }
    public ResourceBody getMttResourceBody() { return mttResourceBody_ == null ? ResourceBody.getDefaultInstance() : mttResourceBody_; }
    private void setMttResourceBody(ResourceBody value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; mttResourceBody_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeMessage(1, getInfo());
      if ((bitField0_ & 0x2) == 0x2) output.writeMessage(2, getTopicInfo());
      if ((bitField0_ & 0x4) == 0x4) output.writeBool(3, isShowTopic_);
      if ((bitField0_ & 0x8) == 0x8) output.writeMessage(4, getMttResourceBody());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getInfo());
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getTopicInfo());
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, isShowTopic_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getMttResourceBody());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SubscribeListItem parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscribeListItem, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setInfo(MttResourceByProto3.ServiceNoInfo value) { copyOnWrite(); instance.setInfo(value); return this; }
      public Builder setTopicInfo(MttResourceByProto3.TopicInfo value) { copyOnWrite(); instance.setTopicInfo(value); return this; }
      public Builder setIsShowTopic(boolean value) { copyOnWrite(); instance.setIsShowTopic(value); return this; }
      public Builder setMttResourceBody(ResourceBody value) { copyOnWrite(); instance.setMttResourceBody(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubscribeListItem();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubscribeListItem other = (SubscribeListItem) arg1;
          info_ = visitor.visitMessage(info_, other.info_);
          topicInfo_ = visitor.visitMessage(topicInfo_, other.topicInfo_);
          isShowTopic_ = visitor.visitBoolean(hasIsShowTopic(), isShowTopic_, other.hasIsShowTopic(), other.isShowTopic_);
          mttResourceBody_ = visitor.visitMessage(mttResourceBody_, other.mttResourceBody_);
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
                  case 10: { MttResourceByProto3.ServiceNoInfo.Builder sub = (bitField0_ & 0x1) == 0x1 ? info_.toBuilder() : null; info_ = input.readMessage(MttResourceByProto3.ServiceNoInfo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(info_); info_ = sub.buildPartial(); } bitField0_ |= 0x1; break; }
                  case 18: { MttResourceByProto3.TopicInfo.Builder sub = (bitField0_ & 0x2) == 0x2 ? topicInfo_.toBuilder() : null; topicInfo_ = input.readMessage(MttResourceByProto3.TopicInfo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(topicInfo_); topicInfo_ = sub.buildPartial(); } bitField0_ |= 0x2; break; }
                  case 24: { bitField0_ |= 0x4; isShowTopic_ = input.readBool(); break; }
                  case 34: { ResourceBody.Builder sub = (bitField0_ & 0x8) == 0x8 ? mttResourceBody_.toBuilder() : null; mttResourceBody_ = input.readMessage(ResourceBody.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(mttResourceBody_); mttResourceBody_ = sub.buildPartial(); } bitField0_ |= 0x8; break; }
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
            synchronized (SubscribeListItem.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubscribeListItem>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubscribeListItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubscribeListItem();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubscribeListItem getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubscribeListItem> PARSER;
    public static com.google.protobuf.Parser<SubscribeListItem> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A topic's resource with its service number. */
  public static final class ResourceListItem extends com.google.protobuf.GeneratedMessageLite<ResourceListItem, ResourceListItem.Builder> {
    private ResourceListItem() {}
    private int bitField0_;
    private MttResourceByProto3.ServiceNoInfo info_;
    public boolean hasInfo() { return (bitField0_ & 0x1) == 0x1; }
    public MttResourceByProto3.ServiceNoInfo getInfo() { return info_ == null ? MttResourceByProto3.ServiceNoInfo.getDefaultInstance() : info_; }
    private void setInfo(MttResourceByProto3.ServiceNoInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; info_ = value; }
    private ResourceBody mttResourceBody_;
    public boolean hasMttResourceBody() { return (bitField0_ & 0x2) == 0x2; }
    public ResourceBody getMttResourceBody() { return mttResourceBody_ == null ? ResourceBody.getDefaultInstance() : mttResourceBody_; }
    private void setMttResourceBody(ResourceBody value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; mttResourceBody_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeMessage(1, getInfo());
      if ((bitField0_ & 0x2) == 0x2) output.writeMessage(2, getMttResourceBody());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getInfo());
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getMttResourceBody());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceListItem parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceListItem, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setInfo(MttResourceByProto3.ServiceNoInfo value) { copyOnWrite(); instance.setInfo(value); return this; }
      public Builder setMttResourceBody(ResourceBody value) { copyOnWrite(); instance.setMttResourceBody(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceListItem();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceListItem other = (ResourceListItem) arg1;
          info_ = visitor.visitMessage(info_, other.info_);
          mttResourceBody_ = visitor.visitMessage(mttResourceBody_, other.mttResourceBody_);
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
                  case 10: { MttResourceByProto3.ServiceNoInfo.Builder sub = (bitField0_ & 0x1) == 0x1 ? info_.toBuilder() : null; info_ = input.readMessage(MttResourceByProto3.ServiceNoInfo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(info_); info_ = sub.buildPartial(); } bitField0_ |= 0x1; break; }
                  case 18: { ResourceBody.Builder sub = (bitField0_ & 0x2) == 0x2 ? mttResourceBody_.toBuilder() : null; mttResourceBody_ = input.readMessage(ResourceBody.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(mttResourceBody_); mttResourceBody_ = sub.buildPartial(); } bitField0_ |= 0x2; break; }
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
            synchronized (ResourceListItem.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceListItem>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceListItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceListItem();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceListItem getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceListItem> PARSER;
    public static com.google.protobuf.Parser<ResourceListItem> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of the follow feed. */
  public static final class SubscribeListReq extends com.google.protobuf.GeneratedMessageLite<SubscribeListReq, SubscribeListReq.Builder> {
    private SubscribeListReq() {}
    private int bitField0_;
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x1) == 0x1; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x1; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x2) == 0x2; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x2; pageSize_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, pageNo_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageSize_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, pageNo_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SubscribeListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscribeListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubscribeListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubscribeListReq other = (SubscribeListReq) arg1;
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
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
                  case 8: { bitField0_ |= 0x1; pageNo_ = input.readInt32(); break; }
                  case 16: { bitField0_ |= 0x2; pageSize_ = input.readInt32(); break; }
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
            synchronized (SubscribeListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubscribeListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubscribeListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubscribeListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubscribeListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubscribeListReq> PARSER;
    public static com.google.protobuf.Parser<SubscribeListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of the follow feed: code 1 done, else desc tells why not. */
  public static final class SubscribeListResp extends com.google.protobuf.GeneratedMessageLite<SubscribeListResp, SubscribeListResp.Builder> {
    private SubscribeListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<SubscribeListItem> subscribeListItem_ = emptyProtobufList();
    public java.util.List<SubscribeListItem> getSubscribeListItemList() { return subscribeListItem_; }
    public int getSubscribeListItemCount() { return subscribeListItem_.size(); }
    public SubscribeListItem getSubscribeListItem(int index) { return subscribeListItem_.get(index); }
    private void addSubscribeListItem(SubscribeListItem value) { if (value == null) throw new NullPointerException(); if (!subscribeListItem_.isModifiable()) subscribeListItem_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(subscribeListItem_); subscribeListItem_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < subscribeListItem_.size(); i++) output.writeMessage(3, subscribeListItem_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < subscribeListItem_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, subscribeListItem_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SubscribeListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscribeListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addSubscribeListItem(SubscribeListItem value) { copyOnWrite(); instance.addSubscribeListItem(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubscribeListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        subscribeListItem_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubscribeListResp other = (SubscribeListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          subscribeListItem_ = visitor.visitList(subscribeListItem_, other.subscribeListItem_);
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
                  case 26: { if (!subscribeListItem_.isModifiable()) subscribeListItem_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(subscribeListItem_); subscribeListItem_.add(input.readMessage(SubscribeListItem.parser(), extensionRegistry)); break; }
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
            synchronized (SubscribeListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubscribeListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubscribeListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubscribeListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubscribeListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubscribeListResp> PARSER;
    public static com.google.protobuf.Parser<SubscribeListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The service numbers the user follows, of a type: code 1 done, else desc tells why not. */
  public static final class SubscribeServiceListResp extends com.google.protobuf.GeneratedMessageLite<SubscribeServiceListResp, SubscribeServiceListResp.Builder> {
    private SubscribeServiceListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private java.lang.String type_ = "";
    public boolean hasType() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getType() { return type_; }
    private void setType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; type_ = value; }
    private com.google.protobuf.Internal.ProtobufList<MttResourceByProto3.ServiceNoInfo> info_ = emptyProtobufList();
    public java.util.List<MttResourceByProto3.ServiceNoInfo> getInfoList() { return info_; }
    public int getInfoCount() { return info_.size(); }
    public MttResourceByProto3.ServiceNoInfo getInfo(int index) { return info_.get(index); }
    private void addInfo(MttResourceByProto3.ServiceNoInfo value) { if (value == null) throw new NullPointerException(); if (!info_.isModifiable()) info_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(info_); info_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, type_);
      for (int i = 0; i < info_.size(); i++) output.writeMessage(4, info_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, type_);
      for (int i = 0; i < info_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, info_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SubscribeServiceListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscribeServiceListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setType(java.lang.String value) { copyOnWrite(); instance.setType(value); return this; }
      public Builder addInfo(MttResourceByProto3.ServiceNoInfo value) { copyOnWrite(); instance.addInfo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubscribeServiceListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        info_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubscribeServiceListResp other = (SubscribeServiceListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          type_ = visitor.visitString(hasType(), type_, other.hasType(), other.type_);
          info_ = visitor.visitList(info_, other.info_);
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
                  case 26: { bitField0_ |= 0x4; type_ = input.readString(); break; }
                  case 34: { if (!info_.isModifiable()) info_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(info_); info_.add(input.readMessage(MttResourceByProto3.ServiceNoInfo.parser(), extensionRegistry)); break; }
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
            synchronized (SubscribeServiceListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubscribeServiceListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubscribeServiceListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubscribeServiceListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubscribeServiceListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubscribeServiceListResp> PARSER;
    public static com.google.protobuf.Parser<SubscribeServiceListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of the user's subscriptions of a type, in an order. */
  public static final class MySubscribeListReq extends com.google.protobuf.GeneratedMessageLite<MySubscribeListReq, MySubscribeListReq.Builder> {
    private MySubscribeListReq() {}
    private int bitField0_;
    private int type_ = 0;
    public boolean hasType() { return (bitField0_ & 0x1) == 0x1; }
    public int getType() { return type_; }
    private void setType(int value) { bitField0_ |= 0x1; type_ = value; }
    private java.lang.String sort_ = "";
    public boolean hasSort() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSort() { return sort_; }
    private void setSort(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sort_ = value; }
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x4) == 0x4; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x4; pageNo_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, type_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sort_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, pageNo_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, type_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sort_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, pageNo_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MySubscribeListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MySubscribeListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setType(int value) { copyOnWrite(); instance.setType(value); return this; }
      public Builder setSort(java.lang.String value) { copyOnWrite(); instance.setSort(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MySubscribeListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MySubscribeListReq other = (MySubscribeListReq) arg1;
          type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
          sort_ = visitor.visitString(hasSort(), sort_, other.hasSort(), other.sort_);
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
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
                  case 18: { bitField0_ |= 0x2; sort_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; pageNo_ = input.readInt32(); break; }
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
            synchronized (MySubscribeListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MySubscribeListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MySubscribeListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MySubscribeListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MySubscribeListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MySubscribeListReq> PARSER;
    public static com.google.protobuf.Parser<MySubscribeListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of the user's subscribed topics of total: code 1 done. */
  public static final class MySubscribeListResp extends com.google.protobuf.GeneratedMessageLite<MySubscribeListResp, MySubscribeListResp.Builder> {
    private MySubscribeListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private int total_ = 0;
    public boolean hasTotal() { return (bitField0_ & 0x4) == 0x4; }
    public int getTotal() { return total_; }
    private void setTotal(int value) { bitField0_ |= 0x4; total_ = value; }
    private com.google.protobuf.Internal.ProtobufList<MttResourceByProto3.TopicInfo> info_ = emptyProtobufList();
    public java.util.List<MttResourceByProto3.TopicInfo> getInfoList() { return info_; }
    public int getInfoCount() { return info_.size(); }
    public MttResourceByProto3.TopicInfo getInfo(int index) { return info_.get(index); }
    private void addInfo(MttResourceByProto3.TopicInfo value) { if (value == null) throw new NullPointerException(); if (!info_.isModifiable()) info_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(info_); info_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, total_);
      for (int i = 0; i < info_.size(); i++) output.writeMessage(4, info_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, total_);
      for (int i = 0; i < info_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, info_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MySubscribeListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MySubscribeListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setTotal(int value) { copyOnWrite(); instance.setTotal(value); return this; }
      public Builder addInfo(MttResourceByProto3.TopicInfo value) { copyOnWrite(); instance.addInfo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MySubscribeListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        info_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MySubscribeListResp other = (MySubscribeListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          total_ = visitor.visitInt(hasTotal(), total_, other.hasTotal(), other.total_);
          info_ = visitor.visitList(info_, other.info_);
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
                  case 24: { bitField0_ |= 0x4; total_ = input.readInt32(); break; }
                  case 34: { if (!info_.isModifiable()) info_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(info_); info_.add(input.readMessage(MttResourceByProto3.TopicInfo.parser(), extensionRegistry)); break; }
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
            synchronized (MySubscribeListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MySubscribeListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MySubscribeListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MySubscribeListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MySubscribeListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MySubscribeListResp> PARSER;
    public static com.google.protobuf.Parser<MySubscribeListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a topic. */
  public static final class TopicDetailReq extends com.google.protobuf.GeneratedMessageLite<TopicDetailReq, TopicDetailReq.Builder> {
    private TopicDetailReq() {}
    private int bitField0_;
    private long topicId_ = 0L;
    public boolean hasTopicId() { return (bitField0_ & 0x1) == 0x1; }
    public long getTopicId() { return topicId_; }
    private void setTopicId(long value) { bitField0_ |= 0x1; topicId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, topicId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, topicId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TopicDetailReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TopicDetailReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTopicId(long value) { copyOnWrite(); instance.setTopicId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TopicDetailReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TopicDetailReq other = (TopicDetailReq) arg1;
          topicId_ = visitor.visitLong(hasTopicId(), topicId_, other.hasTopicId(), other.topicId_);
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
                  case 8: { bitField0_ |= 0x1; topicId_ = input.readInt64(); break; }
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
            synchronized (TopicDetailReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TopicDetailReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TopicDetailReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TopicDetailReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TopicDetailReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TopicDetailReq> PARSER;
    public static com.google.protobuf.Parser<TopicDetailReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A topic: code 1 done. */
  public static final class TopicDetailResp extends com.google.protobuf.GeneratedMessageLite<TopicDetailResp, TopicDetailResp.Builder> {
    private TopicDetailResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private MttResourceByProto3.TopicInfo info_;
    public boolean hasInfo() { return (bitField0_ & 0x4) == 0x4; }
    public MttResourceByProto3.TopicInfo getInfo() { return info_ == null ? MttResourceByProto3.TopicInfo.getDefaultInstance() : info_; }
    private void setInfo(MttResourceByProto3.TopicInfo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; info_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeMessage(3, getInfo());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getInfo());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TopicDetailResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TopicDetailResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setInfo(MttResourceByProto3.TopicInfo value) { copyOnWrite(); instance.setInfo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TopicDetailResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TopicDetailResp other = (TopicDetailResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          info_ = visitor.visitMessage(info_, other.info_);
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
                  case 26: { MttResourceByProto3.TopicInfo.Builder sub = (bitField0_ & 0x4) == 0x4 ? info_.toBuilder() : null; info_ = input.readMessage(MttResourceByProto3.TopicInfo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(info_); info_ = sub.buildPartial(); } bitField0_ |= 0x4; break; }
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
            synchronized (TopicDetailResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TopicDetailResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TopicDetailResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TopicDetailResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TopicDetailResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TopicDetailResp> PARSER;
    public static com.google.protobuf.Parser<TopicDetailResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of a topic's resources. */
  public static final class TopicDetailListReq extends com.google.protobuf.GeneratedMessageLite<TopicDetailListReq, TopicDetailListReq.Builder> {
    private TopicDetailListReq() {}
    private int bitField0_;
    private long topicId_ = 0L;
    public boolean hasTopicId() { return (bitField0_ & 0x1) == 0x1; }
    public long getTopicId() { return topicId_; }
    private void setTopicId(long value) { bitField0_ |= 0x1; topicId_ = value; }
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x2) == 0x2; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x2; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x4) == 0x4; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x4; pageSize_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, topicId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, pageSize_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, topicId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TopicDetailListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TopicDetailListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTopicId(long value) { copyOnWrite(); instance.setTopicId(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TopicDetailListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TopicDetailListReq other = (TopicDetailListReq) arg1;
          topicId_ = visitor.visitLong(hasTopicId(), topicId_, other.hasTopicId(), other.topicId_);
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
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
                  case 8: { bitField0_ |= 0x1; topicId_ = input.readInt64(); break; }
                  case 16: { bitField0_ |= 0x2; pageNo_ = input.readInt32(); break; }
                  case 24: { bitField0_ |= 0x4; pageSize_ = input.readInt32(); break; }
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
            synchronized (TopicDetailListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TopicDetailListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TopicDetailListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TopicDetailListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TopicDetailListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TopicDetailListReq> PARSER;
    public static com.google.protobuf.Parser<TopicDetailListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of a topic's resources: code 1 done, else desc tells why not. */
  public static final class TopicDetailListResp extends com.google.protobuf.GeneratedMessageLite<TopicDetailListResp, TopicDetailListResp.Builder> {
    private TopicDetailListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<ResourceListItem> resourceListItem_ = emptyProtobufList();
    public java.util.List<ResourceListItem> getResourceListItemList() { return resourceListItem_; }
    public int getResourceListItemCount() { return resourceListItem_.size(); }
    public ResourceListItem getResourceListItem(int index) { return resourceListItem_.get(index); }
    private void addResourceListItem(ResourceListItem value) { if (value == null) throw new NullPointerException(); if (!resourceListItem_.isModifiable()) resourceListItem_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceListItem_); resourceListItem_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < resourceListItem_.size(); i++) output.writeMessage(3, resourceListItem_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < resourceListItem_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, resourceListItem_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TopicDetailListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TopicDetailListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addResourceListItem(ResourceListItem value) { copyOnWrite(); instance.addResourceListItem(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TopicDetailListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        resourceListItem_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TopicDetailListResp other = (TopicDetailListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          resourceListItem_ = visitor.visitList(resourceListItem_, other.resourceListItem_);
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
                  case 26: { if (!resourceListItem_.isModifiable()) resourceListItem_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceListItem_); resourceListItem_.add(input.readMessage(ResourceListItem.parser(), extensionRegistry)); break; }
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
            synchronized (TopicDetailListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TopicDetailListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TopicDetailListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TopicDetailListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TopicDetailListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TopicDetailListResp> PARSER;
    public static com.google.protobuf.Parser<TopicDetailListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Subscribes to a topic (action) or leaves it. */
  public static final class SubscribeTopicReq extends com.google.protobuf.GeneratedMessageLite<SubscribeTopicReq, SubscribeTopicReq.Builder> {
    private SubscribeTopicReq() {}
    private int bitField0_;
    private long topicId_ = 0L;
    public boolean hasTopicId() { return (bitField0_ & 0x1) == 0x1; }
    public long getTopicId() { return topicId_; }
    private void setTopicId(long value) { bitField0_ |= 0x1; topicId_ = value; }
    private int action_ = 0;
    public boolean hasAction() { return (bitField0_ & 0x2) == 0x2; }
    public int getAction() { return action_; }
    private void setAction(int value) { bitField0_ |= 0x2; action_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, topicId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, action_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, topicId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, action_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SubscribeTopicReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscribeTopicReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTopicId(long value) { copyOnWrite(); instance.setTopicId(value); return this; }
      public Builder setAction(int value) { copyOnWrite(); instance.setAction(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubscribeTopicReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubscribeTopicReq other = (SubscribeTopicReq) arg1;
          topicId_ = visitor.visitLong(hasTopicId(), topicId_, other.hasTopicId(), other.topicId_);
          action_ = visitor.visitInt(hasAction(), action_, other.hasAction(), other.action_);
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
                  case 8: { bitField0_ |= 0x1; topicId_ = input.readInt64(); break; }
                  case 16: { bitField0_ |= 0x2; action_ = input.readInt32(); break; }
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
            synchronized (SubscribeTopicReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubscribeTopicReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubscribeTopicReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubscribeTopicReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubscribeTopicReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubscribeTopicReq> PARSER;
    public static com.google.protobuf.Parser<SubscribeTopicReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The answer to a subscription: code 1 done. */
  public static final class SubscribeTopicResp extends com.google.protobuf.GeneratedMessageLite<SubscribeTopicResp, SubscribeTopicResp.Builder> {
    private SubscribeTopicResp() {}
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
    public static SubscribeTopicResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscribeTopicResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SubscribeTopicResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SubscribeTopicResp other = (SubscribeTopicResp) arg1;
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
            synchronized (SubscribeTopicResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SubscribeTopicResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SubscribeTopicResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SubscribeTopicResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SubscribeTopicResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SubscribeTopicResp> PARSER;
    public static com.google.protobuf.Parser<SubscribeTopicResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The subscription tab's read mark: idMark is true while the tab holds content not yet read. */
  public static final class readMarkResp extends com.google.protobuf.GeneratedMessageLite<readMarkResp, readMarkResp.Builder> {
    private readMarkResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private boolean idMark_ = false;
    public boolean hasIdMark() { return (bitField0_ & 0x4) == 0x4; }
    public boolean getIdMark() { return idMark_; }
    private void setIdMark(boolean value) { bitField0_ |= 0x4; idMark_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeBool(3, idMark_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, idMark_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static readMarkResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<readMarkResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setIdMark(boolean value) { copyOnWrite(); instance.setIdMark(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new readMarkResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          readMarkResp other = (readMarkResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          idMark_ = visitor.visitBoolean(hasIdMark(), idMark_, other.hasIdMark(), other.idMark_);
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
                  case 24: { bitField0_ |= 0x4; idMark_ = input.readBool(); break; }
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
            synchronized (readMarkResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<readMarkResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final readMarkResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new readMarkResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static readMarkResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<readMarkResp> PARSER;
    public static com.google.protobuf.Parser<readMarkResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
