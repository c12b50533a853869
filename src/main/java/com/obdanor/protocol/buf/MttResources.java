// Generated-style protobuf-lite (3.0) code for the content service's resources over the long-lived connection
// (answer 100010: a page of a menu's resources, which the hot-spot list and the menu pages read), which the tree
// lacked: only the messages and fields that its callers name. Field numbers are this build's own.
package com.obdanor.protocol.buf;

public final class MttResources {
  private MttResources() {}

  /** Asks for a page of a menu's resources, of one service number when servicenoId is set, for the vendor. */
  public static final class ResourceListReq extends com.google.protobuf.GeneratedMessageLite<ResourceListReq, ResourceListReq.Builder> {
    private ResourceListReq() {}
    private int bitField0_;
    private int menuId_ = 0;
    public boolean hasMenuId() { return (bitField0_ & 0x1) == 0x1; }
    public int getMenuId() { return menuId_; }
    private void setMenuId(int value) { bitField0_ |= 0x1; menuId_ = value; }
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x2) == 0x2; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x2; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x4) == 0x4; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x4; pageSize_ = value; }
    private java.lang.String servicenoId_ = "";
    public boolean hasServicenoId() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getServicenoId() { return servicenoId_; }
    private void setServicenoId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; servicenoId_ = value; }
    private java.lang.String venderId_ = "";
    public boolean hasVenderId() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getVenderId() { return venderId_; }
    private void setVenderId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; venderId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, pageSize_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, servicenoId_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, venderId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, pageSize_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, servicenoId_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, venderId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMenuId(int value) { copyOnWrite(); instance.setMenuId(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
      public Builder setServicenoId(java.lang.String value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setVenderId(java.lang.String value) { copyOnWrite(); instance.setVenderId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceListReq other = (ResourceListReq) arg1;
          menuId_ = visitor.visitInt(hasMenuId(), menuId_, other.hasMenuId(), other.menuId_);
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
          servicenoId_ = visitor.visitString(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
          venderId_ = visitor.visitString(hasVenderId(), venderId_, other.hasVenderId(), other.venderId_);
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
                case 8: { bitField0_ |= 0x1; menuId_ = input.readInt32(); break; }
                case 16: { bitField0_ |= 0x2; pageNo_ = input.readInt32(); break; }
                case 24: { bitField0_ |= 0x4; pageSize_ = input.readInt32(); break; }
                case 34: { bitField0_ |= 0x8; servicenoId_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; venderId_ = input.readString(); break; }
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
            synchronized (ResourceListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceListReq> PARSER;
    public static com.google.protobuf.Parser<ResourceListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of resources: code 1 done (an empty list: no more), else desc tells why not. */
  public static final class ResourceResp extends com.google.protobuf.GeneratedMessageLite<ResourceResp, ResourceResp.Builder> {
    private ResourceResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<Resource> resources_ = emptyProtobufList();
    public java.util.List<Resource> getResourcesList() { return resources_; }
    public int getResourcesCount() { return resources_.size(); }
    public Resource getResources(int index) { return resources_.get(index); }
    private void addResources(Resource value) { if (value == null) throw new NullPointerException(); if (!resources_.isModifiable()) resources_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resources_); resources_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < resources_.size(); i++) output.writeMessage(3, resources_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < resources_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, resources_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addResources(Resource value) { copyOnWrite(); instance.addResources(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          resources_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceResp other = (ResourceResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          resources_ = visitor.visitList(resources_, other.resources_);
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
                case 26: { if (!resources_.isModifiable()) resources_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resources_); resources_.add(input.readMessage(Resource.parser(), extensionRegistry)); break; }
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
            synchronized (ResourceResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceResp> PARSER;
    public static com.google.protobuf.Parser<ResourceResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One resource: its id and kind (RICHTEXT, TOPICTEXT, LIVEVIDEO, RICHAUDIO, RICHVIDEO), title, label, service number and the article, topic or live show it is. */
  public static final class Resource extends com.google.protobuf.GeneratedMessageLite<Resource, Resource.Builder> {
    private Resource() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sourceType_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; title_ = value; }
    private java.lang.String label_ = "";
    public boolean hasLabel() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getLabel() { return label_; }
    private void setLabel(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; label_ = value; }
    private java.lang.String servicenoName_ = "";
    public boolean hasServicenoName() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getServicenoName() { return servicenoName_; }
    private void setServicenoName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; servicenoName_ = value; }
    private RichText richText_;
    public boolean hasRichText() { return (bitField0_ & 0x20) == 0x20; }
    public RichText getRichText() { return richText_ == null ? RichText.getDefaultInstance() : richText_; }
    private void setRichText(RichText value) { if (value == null) throw new NullPointerException(); richText_ = value; bitField0_ |= 0x20; }
    private TopicText topicText_;
    public boolean hasTopicText() { return (bitField0_ & 0x40) == 0x40; }
    public TopicText getTopicText() { return topicText_ == null ? TopicText.getDefaultInstance() : topicText_; }
    private void setTopicText(TopicText value) { if (value == null) throw new NullPointerException(); topicText_ = value; bitField0_ |= 0x40; }
    private LiveVideo liveVideo_;
    public boolean hasLiveVideo() { return (bitField0_ & 0x80) == 0x80; }
    public LiveVideo getLiveVideo() { return liveVideo_ == null ? LiveVideo.getDefaultInstance() : liveVideo_; }
    private void setLiveVideo(LiveVideo value) { if (value == null) throw new NullPointerException(); liveVideo_ = value; bitField0_ |= 0x80; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, title_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, label_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, servicenoName_);
      if ((bitField0_ & 0x20) == 0x20) output.writeMessage(6, getRichText());
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(7, getTopicText());
      if ((bitField0_ & 0x80) == 0x80) output.writeMessage(8, getLiveVideo());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, label_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, servicenoName_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, getRichText());
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, getTopicText());
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getLiveVideo());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static Resource parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Resource, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setLabel(java.lang.String value) { copyOnWrite(); instance.setLabel(value); return this; }
      public Builder setServicenoName(java.lang.String value) { copyOnWrite(); instance.setServicenoName(value); return this; }
      public Builder setRichText(RichText value) { copyOnWrite(); instance.setRichText(value); return this; }
      public Builder setTopicText(TopicText value) { copyOnWrite(); instance.setTopicText(value); return this; }
      public Builder setLiveVideo(LiveVideo value) { copyOnWrite(); instance.setLiveVideo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Resource();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Resource other = (Resource) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          label_ = visitor.visitString(hasLabel(), label_, other.hasLabel(), other.label_);
          servicenoName_ = visitor.visitString(hasServicenoName(), servicenoName_, other.hasServicenoName(), other.servicenoName_);
          richText_ = visitor.visitMessage(richText_, other.richText_);
          topicText_ = visitor.visitMessage(topicText_, other.topicText_);
          liveVideo_ = visitor.visitMessage(liveVideo_, other.liveVideo_);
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
                case 18: { bitField0_ |= 0x2; sourceType_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; title_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; label_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; servicenoName_ = input.readString(); break; }
                case 50: { RichText.Builder sub = (bitField0_ & 0x20) == 0x20 ? richText_.toBuilder() : null; richText_ = input.readMessage(RichText.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(richText_); richText_ = sub.buildPartial(); } bitField0_ |= 0x20; break; }
                case 58: { TopicText.Builder sub = (bitField0_ & 0x40) == 0x40 ? topicText_.toBuilder() : null; topicText_ = input.readMessage(TopicText.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(topicText_); topicText_ = sub.buildPartial(); } bitField0_ |= 0x40; break; }
                case 66: { LiveVideo.Builder sub = (bitField0_ & 0x80) == 0x80 ? liveVideo_.toBuilder() : null; liveVideo_ = input.readMessage(LiveVideo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(liveVideo_); liveVideo_ = sub.buildPartial(); } bitField0_ |= 0x80; break; }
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
            synchronized (Resource.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Resource>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Resource DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Resource();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Resource getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<Resource> PARSER;
    public static com.google.protobuf.Parser<Resource> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** An article's page and how often it was read. */
  public static final class RichText extends com.google.protobuf.GeneratedMessageLite<RichText, RichText.Builder> {
    private RichText() {}
    private int bitField0_;
    private java.lang.String hrefUrl_ = "";
    public boolean hasHrefUrl() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getHrefUrl() { return hrefUrl_; }
    private void setHrefUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; hrefUrl_ = value; }
    private long viewCount_ = 0L;
    public boolean hasViewCount() { return (bitField0_ & 0x2) == 0x2; }
    public long getViewCount() { return viewCount_; }
    private void setViewCount(long value) { bitField0_ |= 0x2; viewCount_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, hrefUrl_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt64(2, viewCount_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, hrefUrl_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, viewCount_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static RichText parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RichText, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setHrefUrl(java.lang.String value) { copyOnWrite(); instance.setHrefUrl(value); return this; }
      public Builder setViewCount(long value) { copyOnWrite(); instance.setViewCount(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new RichText();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RichText other = (RichText) arg1;
          hrefUrl_ = visitor.visitString(hasHrefUrl(), hrefUrl_, other.hasHrefUrl(), other.hrefUrl_);
          viewCount_ = visitor.visitLong(hasViewCount(), viewCount_, other.hasViewCount(), other.viewCount_);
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
                case 10: { bitField0_ |= 0x1; hrefUrl_ = input.readString(); break; }
                case 16: { bitField0_ |= 0x2; viewCount_ = input.readInt64(); break; }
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
            synchronized (RichText.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<RichText>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RichText DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RichText();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RichText getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RichText> PARSER;
    public static com.google.protobuf.Parser<RichText> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A topic: the address of its page. */
  public static final class TopicText extends com.google.protobuf.GeneratedMessageLite<TopicText, TopicText.Builder> {
    private TopicText() {}
    private int bitField0_;
    private java.lang.String url_ = "";
    public boolean hasUrl() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getUrl() { return url_; }
    private void setUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; url_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, url_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, url_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TopicText parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TopicText, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setUrl(java.lang.String value) { copyOnWrite(); instance.setUrl(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TopicText();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TopicText other = (TopicText) arg1;
          url_ = visitor.visitString(hasUrl(), url_, other.hasUrl(), other.url_);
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
                case 10: { bitField0_ |= 0x1; url_ = input.readString(); break; }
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
            synchronized (TopicText.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TopicText>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TopicText DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TopicText();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TopicText getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TopicText> PARSER;
    public static com.google.protobuf.Parser<TopicText> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A live show: its id, screen (0 portrait, 1 landscape), anchor, start (yyyy-MM-dd HH:mm:ss), the user's reservation and how many reserved. */
  public static final class LiveVideo extends com.google.protobuf.GeneratedMessageLite<LiveVideo, LiveVideo.Builder> {
    private LiveVideo() {}
    private int bitField0_;
    private java.lang.String liveId_ = "";
    public boolean hasLiveId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getLiveId() { return liveId_; }
    private void setLiveId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; liveId_ = value; }
    private int screen_ = 0;
    public boolean hasScreen() { return (bitField0_ & 0x2) == 0x2; }
    public int getScreen() { return screen_; }
    private void setScreen(int value) { bitField0_ |= 0x2; screen_ = value; }
    private java.lang.String anchorPin_ = "";
    public boolean hasAnchorPin() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getAnchorPin() { return anchorPin_; }
    private void setAnchorPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; anchorPin_ = value; }
    private java.lang.String startTime_ = "";
    public boolean hasStartTime() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getStartTime() { return startTime_; }
    private void setStartTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; startTime_ = value; }
    private boolean reservation_ = false;
    public boolean hasReservation() { return (bitField0_ & 0x10) == 0x10; }
    public boolean getReservation() { return reservation_; }
    private void setReservation(boolean value) { bitField0_ |= 0x10; reservation_ = value; }
    private int appointmentCount_ = 0;
    public boolean hasAppointmentCount() { return (bitField0_ & 0x20) == 0x20; }
    public int getAppointmentCount() { return appointmentCount_; }
    private void setAppointmentCount(int value) { bitField0_ |= 0x20; appointmentCount_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, screen_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, anchorPin_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, startTime_);
      if ((bitField0_ & 0x10) == 0x10) output.writeBool(5, reservation_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, appointmentCount_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, screen_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, anchorPin_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, startTime_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeBoolSize(5, reservation_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, appointmentCount_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LiveVideo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LiveVideo, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setLiveId(java.lang.String value) { copyOnWrite(); instance.setLiveId(value); return this; }
      public Builder setScreen(int value) { copyOnWrite(); instance.setScreen(value); return this; }
      public Builder setAnchorPin(java.lang.String value) { copyOnWrite(); instance.setAnchorPin(value); return this; }
      public Builder setStartTime(java.lang.String value) { copyOnWrite(); instance.setStartTime(value); return this; }
      public Builder setReservation(boolean value) { copyOnWrite(); instance.setReservation(value); return this; }
      public Builder setAppointmentCount(int value) { copyOnWrite(); instance.setAppointmentCount(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new LiveVideo();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LiveVideo other = (LiveVideo) arg1;
          liveId_ = visitor.visitString(hasLiveId(), liveId_, other.hasLiveId(), other.liveId_);
          screen_ = visitor.visitInt(hasScreen(), screen_, other.hasScreen(), other.screen_);
          anchorPin_ = visitor.visitString(hasAnchorPin(), anchorPin_, other.hasAnchorPin(), other.anchorPin_);
          startTime_ = visitor.visitString(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
          reservation_ = visitor.visitBoolean(hasReservation(), reservation_, other.hasReservation(), other.reservation_);
          appointmentCount_ = visitor.visitInt(hasAppointmentCount(), appointmentCount_, other.hasAppointmentCount(), other.appointmentCount_);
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
                case 16: { bitField0_ |= 0x2; screen_ = input.readInt32(); break; }
                case 26: { bitField0_ |= 0x4; anchorPin_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; startTime_ = input.readString(); break; }
                case 40: { bitField0_ |= 0x10; reservation_ = input.readBool(); break; }
                case 48: { bitField0_ |= 0x20; appointmentCount_ = input.readInt32(); break; }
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
            synchronized (LiveVideo.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<LiveVideo>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final LiveVideo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LiveVideo();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static LiveVideo getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<LiveVideo> PARSER;
    public static com.google.protobuf.Parser<LiveVideo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
