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
    private void setRichText(RichText value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; richText_ = value; }
    private TopicText topicText_;
    public boolean hasTopicText() { return (bitField0_ & 0x40) == 0x40; }
    public TopicText getTopicText() { return topicText_ == null ? TopicText.getDefaultInstance() : topicText_; }
    private void setTopicText(TopicText value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; topicText_ = value; }
    private LiveVideo liveVideo_;
    public boolean hasLiveVideo() { return (bitField0_ & 0x80) == 0x80; }
    public LiveVideo getLiveVideo() { return liveVideo_ == null ? LiveVideo.getDefaultInstance() : liveVideo_; }
    private void setLiveVideo(LiveVideo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80; liveVideo_ = value; }
    private java.lang.String servicenoId_ = "";
    public boolean hasServicenoId() { return (bitField0_ & 0x100) == 0x100; }
    public java.lang.String getServicenoId() { return servicenoId_; }
    private void setServicenoId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; servicenoId_ = value; }
    private java.lang.String servicenoHeaderUrl_ = "";
    public boolean hasServicenoHeaderUrl() { return (bitField0_ & 0x200) == 0x200; }
    public java.lang.String getServicenoHeaderUrl() { return servicenoHeaderUrl_; }
    private void setServicenoHeaderUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x200; servicenoHeaderUrl_ = value; }
    private java.lang.String publishTime_ = "";
    public boolean hasPublishTime() { return (bitField0_ & 0x400) == 0x400; }
    public java.lang.String getPublishTime() { return publishTime_; }
    private void setPublishTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x400; publishTime_ = value; }
    private boolean collect_ = false;
    public boolean hasCollect() { return (bitField0_ & 0x800) == 0x800; }
    public boolean getCollect() { return collect_; }
    private void setCollect(boolean value) { bitField0_ |= 0x800; collect_ = value; }
    private boolean isServicenoFollowed_ = false;
    public boolean hasIsServicenoFollowed() { return (bitField0_ & 0x1000) == 0x1000; }
    public boolean getIsServicenoFollowed() { return isServicenoFollowed_; }
    private void setIsServicenoFollowed(boolean value) { bitField0_ |= 0x1000; isServicenoFollowed_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> pictures_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    public java.util.List<java.lang.String> getPicturesList() { return pictures_; }
    public int getPicturesCount() { return pictures_.size(); }
    public java.lang.String getPictures(int index) { return pictures_.get(index); }
    private void addPictures(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(value); }
    private MttIdentitySign mttIdentitySign_;
    public boolean hasMttIdentitySign() { return (bitField0_ & 0x2000) == 0x2000; }
    public MttIdentitySign getMttIdentitySign() { return mttIdentitySign_ == null ? MttIdentitySign.getDefaultInstance() : mttIdentitySign_; }
    private void setMttIdentitySign(MttIdentitySign value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2000; mttIdentitySign_ = value; }
    private Question question_;
    public boolean hasQuestion() { return (bitField0_ & 0x4000) == 0x4000; }
    public Question getQuestion() { return question_ == null ? Question.getDefaultInstance() : question_; }
    private void setQuestion(Question value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4000; question_ = value; }
    private RichServiceno richServiceno_;
    public boolean hasRichServiceno() { return (bitField0_ & 0x8000) == 0x8000; }
    public RichServiceno getRichServiceno() { return richServiceno_ == null ? RichServiceno.getDefaultInstance() : richServiceno_; }
    private void setRichServiceno(RichServiceno value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8000; richServiceno_ = value; }
    private RichVideo richVideo_;
    public boolean hasRichVideo() { return (bitField0_ & 0x10000) == 0x10000; }
    public RichVideo getRichVideo() { return richVideo_ == null ? RichVideo.getDefaultInstance() : richVideo_; }
    private void setRichVideo(RichVideo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10000; richVideo_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, title_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, label_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, servicenoName_);
      if ((bitField0_ & 0x20) == 0x20) output.writeMessage(6, getRichText());
      if ((bitField0_ & 0x40) == 0x40) output.writeMessage(7, getTopicText());
      if ((bitField0_ & 0x80) == 0x80) output.writeMessage(8, getLiveVideo());
      if ((bitField0_ & 0x100) == 0x100) output.writeString(9, servicenoId_);
      if ((bitField0_ & 0x200) == 0x200) output.writeString(10, servicenoHeaderUrl_);
      if ((bitField0_ & 0x400) == 0x400) output.writeString(11, publishTime_);
      if ((bitField0_ & 0x800) == 0x800) output.writeBool(12, collect_);
      if ((bitField0_ & 0x1000) == 0x1000) output.writeBool(13, isServicenoFollowed_);
      for (int i = 0; i < pictures_.size(); i++) output.writeString(14, pictures_.get(i));
      if ((bitField0_ & 0x2000) == 0x2000) output.writeMessage(15, getMttIdentitySign());
      if ((bitField0_ & 0x4000) == 0x4000) output.writeMessage(16, getQuestion());
      if ((bitField0_ & 0x8000) == 0x8000) output.writeMessage(17, getRichServiceno());
      if ((bitField0_ & 0x10000) == 0x10000) output.writeMessage(18, getRichVideo());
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
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, servicenoId_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeStringSize(10, servicenoHeaderUrl_);
      if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeStringSize(11, publishTime_);
      if ((bitField0_ & 0x800) == 0x800) size += com.google.protobuf.CodedOutputStream.computeBoolSize(12, collect_);
      if ((bitField0_ & 0x1000) == 0x1000) size += com.google.protobuf.CodedOutputStream.computeBoolSize(13, isServicenoFollowed_);
      for (int i = 0; i < pictures_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(14, pictures_.get(i));
      if ((bitField0_ & 0x2000) == 0x2000) size += com.google.protobuf.CodedOutputStream.computeMessageSize(15, getMttIdentitySign());
      if ((bitField0_ & 0x4000) == 0x4000) size += com.google.protobuf.CodedOutputStream.computeMessageSize(16, getQuestion());
      if ((bitField0_ & 0x8000) == 0x8000) size += com.google.protobuf.CodedOutputStream.computeMessageSize(17, getRichServiceno());
      if ((bitField0_ & 0x10000) == 0x10000) size += com.google.protobuf.CodedOutputStream.computeMessageSize(18, getRichVideo());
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
      public Builder setServicenoId(java.lang.String value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setServicenoHeaderUrl(java.lang.String value) { copyOnWrite(); instance.setServicenoHeaderUrl(value); return this; }
      public Builder setPublishTime(java.lang.String value) { copyOnWrite(); instance.setPublishTime(value); return this; }
      public Builder setCollect(boolean value) { copyOnWrite(); instance.setCollect(value); return this; }
      public Builder setIsServicenoFollowed(boolean value) { copyOnWrite(); instance.setIsServicenoFollowed(value); return this; }
      public Builder addPictures(java.lang.String value) { copyOnWrite(); instance.addPictures(value); return this; }
      public Builder setMttIdentitySign(MttIdentitySign value) { copyOnWrite(); instance.setMttIdentitySign(value); return this; }
      public Builder setQuestion(Question value) { copyOnWrite(); instance.setQuestion(value); return this; }
      public Builder setRichServiceno(RichServiceno value) { copyOnWrite(); instance.setRichServiceno(value); return this; }
      public Builder setRichVideo(RichVideo value) { copyOnWrite(); instance.setRichVideo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Resource();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        pictures_.makeImmutable();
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
          servicenoId_ = visitor.visitString(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
          servicenoHeaderUrl_ = visitor.visitString(hasServicenoHeaderUrl(), servicenoHeaderUrl_, other.hasServicenoHeaderUrl(), other.servicenoHeaderUrl_);
          publishTime_ = visitor.visitString(hasPublishTime(), publishTime_, other.hasPublishTime(), other.publishTime_);
          collect_ = visitor.visitBoolean(hasCollect(), collect_, other.hasCollect(), other.collect_);
          isServicenoFollowed_ = visitor.visitBoolean(hasIsServicenoFollowed(), isServicenoFollowed_, other.hasIsServicenoFollowed(), other.isServicenoFollowed_);
          pictures_ = visitor.visitList(pictures_, other.pictures_);
          mttIdentitySign_ = visitor.visitMessage(mttIdentitySign_, other.mttIdentitySign_);
          question_ = visitor.visitMessage(question_, other.question_);
          richServiceno_ = visitor.visitMessage(richServiceno_, other.richServiceno_);
          richVideo_ = visitor.visitMessage(richVideo_, other.richVideo_);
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
                  case 74: { bitField0_ |= 0x100; servicenoId_ = input.readString(); break; }
                  case 82: { bitField0_ |= 0x200; servicenoHeaderUrl_ = input.readString(); break; }
                  case 90: { bitField0_ |= 0x400; publishTime_ = input.readString(); break; }
                  case 96: { bitField0_ |= 0x800; collect_ = input.readBool(); break; }
                  case 104: { bitField0_ |= 0x1000; isServicenoFollowed_ = input.readBool(); break; }
                  case 114: { if (!pictures_.isModifiable()) pictures_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_); pictures_.add(input.readString()); break; }
                  case 122: { MttIdentitySign.Builder sub = (bitField0_ & 0x2000) == 0x2000 ? mttIdentitySign_.toBuilder() : null; mttIdentitySign_ = input.readMessage(MttIdentitySign.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(mttIdentitySign_); mttIdentitySign_ = sub.buildPartial(); } bitField0_ |= 0x2000; break; }
                  case 130: { Question.Builder sub = (bitField0_ & 0x4000) == 0x4000 ? question_.toBuilder() : null; question_ = input.readMessage(Question.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(question_); question_ = sub.buildPartial(); } bitField0_ |= 0x4000; break; }
                  case 138: { RichServiceno.Builder sub = (bitField0_ & 0x8000) == 0x8000 ? richServiceno_.toBuilder() : null; richServiceno_ = input.readMessage(RichServiceno.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(richServiceno_); richServiceno_ = sub.buildPartial(); } bitField0_ |= 0x8000; break; }
                  case 146: { RichVideo.Builder sub = (bitField0_ & 0x10000) == 0x10000 ? richVideo_.toBuilder() : null; richVideo_ = input.readMessage(RichVideo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(richVideo_); richVideo_ = sub.buildPartial(); } bitField0_ |= 0x10000; break; }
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
    private int commentCount_ = 0;
    public boolean hasCommentCount() { return (bitField0_ & 0x4) == 0x4; }
    public int getCommentCount() { return commentCount_; }
    private void setCommentCount(int value) { bitField0_ |= 0x4; commentCount_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, hrefUrl_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt64(2, viewCount_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, commentCount_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, hrefUrl_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, viewCount_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, commentCount_);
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
      public Builder setCommentCount(int value) { copyOnWrite(); instance.setCommentCount(value); return this; }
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
          commentCount_ = visitor.visitInt(hasCommentCount(), commentCount_, other.hasCommentCount(), other.commentCount_);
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
                  case 24: { bitField0_ |= 0x4; commentCount_ = input.readInt32(); break; }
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
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private java.lang.String msg_ = "";
    public boolean hasMsg() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getMsg() { return msg_; }
    private void setMsg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; msg_ = value; }
    private int topicType_ = 0;
    public boolean hasTopicType() { return (bitField0_ & 0x8) == 0x8; }
    public int getTopicType() { return topicType_; }
    private void setTopicType(int value) { bitField0_ |= 0x8; topicType_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, url_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, msg_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, topicType_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, url_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, msg_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, topicType_);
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
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setMsg(java.lang.String value) { copyOnWrite(); instance.setMsg(value); return this; }
      public Builder setTopicType(int value) { copyOnWrite(); instance.setTopicType(value); return this; }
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
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          msg_ = visitor.visitString(hasMsg(), msg_, other.hasMsg(), other.msg_);
          topicType_ = visitor.visitInt(hasTopicType(), topicType_, other.hasTopicType(), other.topicType_);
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
                  case 18: { bitField0_ |= 0x2; desc_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; msg_ = input.readString(); break; }
                  case 32: { bitField0_ |= 0x8; topicType_ = input.readInt32(); break; }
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
    private int currentView_ = 0;
    public boolean hasCurrentView() { return (bitField0_ & 0x40) == 0x40; }
    public int getCurrentView() { return currentView_; }
    private void setCurrentView(int value) { bitField0_ |= 0x40; currentView_ = value; }
    private boolean exclusive_ = false;
    public boolean hasExclusive() { return (bitField0_ & 0x80) == 0x80; }
    public boolean getExclusive() { return exclusive_; }
    private void setExclusive(boolean value) { bitField0_ |= 0x80; exclusive_ = value; }
    private java.lang.String status_ = "";
    public boolean hasStatus() { return (bitField0_ & 0x100) == 0x100; }
    public java.lang.String getStatus() { return status_; }
    private void setStatus(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; status_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x200) == 0x200; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x200; title_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, screen_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, anchorPin_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, startTime_);
      if ((bitField0_ & 0x10) == 0x10) output.writeBool(5, reservation_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, appointmentCount_);
      if ((bitField0_ & 0x40) == 0x40) output.writeInt32(7, currentView_);
      if ((bitField0_ & 0x80) == 0x80) output.writeBool(8, exclusive_);
      if ((bitField0_ & 0x100) == 0x100) output.writeString(9, status_);
      if ((bitField0_ & 0x200) == 0x200) output.writeString(10, title_);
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
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, currentView_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeBoolSize(8, exclusive_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, status_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeStringSize(10, title_);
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
      public Builder setCurrentView(int value) { copyOnWrite(); instance.setCurrentView(value); return this; }
      public Builder setExclusive(boolean value) { copyOnWrite(); instance.setExclusive(value); return this; }
      public Builder setStatus(java.lang.String value) { copyOnWrite(); instance.setStatus(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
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
          currentView_ = visitor.visitInt(hasCurrentView(), currentView_, other.hasCurrentView(), other.currentView_);
          exclusive_ = visitor.visitBoolean(hasExclusive(), exclusive_, other.hasExclusive(), other.exclusive_);
          status_ = visitor.visitString(hasStatus(), status_, other.hasStatus(), other.status_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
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
                  case 56: { bitField0_ |= 0x40; currentView_ = input.readInt32(); break; }
                  case 64: { bitField0_ |= 0x80; exclusive_ = input.readBool(); break; }
                  case 74: { bitField0_ |= 0x100; status_ = input.readString(); break; }
                  case 82: { bitField0_ |= 0x200; title_ = input.readString(); break; }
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

  /** A video: its id, kind (LIVE: a recorded live show), address, share address, digest, length (seconds), size, the collection it belongs to, how often it was seen and commented, and how far the user watched it. */
  public static final class RichVideo extends com.google.protobuf.GeneratedMessageLite<RichVideo, RichVideo.Builder> {
    private RichVideo() {}
    private int bitField0_;
    private long vid_ = 0L;
    public boolean hasVid() { return (bitField0_ & 0x1) == 0x1; }
    public long getVid() { return vid_; }
    private void setVid(long value) { bitField0_ |= 0x1; vid_ = value; }
    private java.lang.String videoType_ = "";
    public boolean hasVideoType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getVideoType() { return videoType_; }
    private void setVideoType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; videoType_ = value; }
    private java.lang.String playUrl_ = "";
    public boolean hasPlayUrl() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getPlayUrl() { return playUrl_; }
    private void setPlayUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; playUrl_ = value; }
    private java.lang.String shareAddr_ = "";
    public boolean hasShareAddr() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getShareAddr() { return shareAddr_; }
    private void setShareAddr(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; shareAddr_ = value; }
    private java.lang.String digest_ = "";
    public boolean hasDigest() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getDigest() { return digest_; }
    private void setDigest(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; digest_ = value; }
    private long duration_ = 0L;
    public boolean hasDuration() { return (bitField0_ & 0x20) == 0x20; }
    public long getDuration() { return duration_; }
    private void setDuration(long value) { bitField0_ |= 0x20; duration_ = value; }
    private long size_ = 0L;
    public boolean hasSize() { return (bitField0_ & 0x40) == 0x40; }
    public long getSize() { return size_; }
    private void setSize(long value) { bitField0_ |= 0x40; size_ = value; }
    private long collectionId_ = 0L;
    public boolean hasCollectionId() { return (bitField0_ & 0x80) == 0x80; }
    public long getCollectionId() { return collectionId_; }
    private void setCollectionId(long value) { bitField0_ |= 0x80; collectionId_ = value; }
    private java.lang.String collectionTitle_ = "";
    public boolean hasCollectionTitle() { return (bitField0_ & 0x100) == 0x100; }
    public java.lang.String getCollectionTitle() { return collectionTitle_; }
    private void setCollectionTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; collectionTitle_ = value; }
    private int viewCount_ = 0;
    public boolean hasViewCount() { return (bitField0_ & 0x200) == 0x200; }
    public int getViewCount() { return viewCount_; }
    private void setViewCount(int value) { bitField0_ |= 0x200; viewCount_ = value; }
    private int commentCount_ = 0;
    public boolean hasCommentCount() { return (bitField0_ & 0x400) == 0x400; }
    public int getCommentCount() { return commentCount_; }
    private void setCommentCount(int value) { bitField0_ |= 0x400; commentCount_ = value; }
    private long alreadyWatched_ = 0L;
    public boolean hasAlreadyWatched() { return (bitField0_ & 0x800) == 0x800; }
    public long getAlreadyWatched() { return alreadyWatched_; }
    private void setAlreadyWatched(long value) { bitField0_ |= 0x800; alreadyWatched_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, vid_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, videoType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, playUrl_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, shareAddr_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, digest_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt64(6, duration_);
      if ((bitField0_ & 0x40) == 0x40) output.writeInt64(7, size_);
      if ((bitField0_ & 0x80) == 0x80) output.writeInt64(8, collectionId_);
      if ((bitField0_ & 0x100) == 0x100) output.writeString(9, collectionTitle_);
      if ((bitField0_ & 0x200) == 0x200) output.writeInt32(10, viewCount_);
      if ((bitField0_ & 0x400) == 0x400) output.writeInt32(11, commentCount_);
      if ((bitField0_ & 0x800) == 0x800) output.writeInt64(12, alreadyWatched_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, vid_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, videoType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, playUrl_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, shareAddr_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, digest_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, duration_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, size_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeInt64Size(8, collectionId_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, collectionTitle_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeInt32Size(10, viewCount_);
      if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeInt32Size(11, commentCount_);
      if ((bitField0_ & 0x800) == 0x800) size += com.google.protobuf.CodedOutputStream.computeInt64Size(12, alreadyWatched_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static RichVideo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RichVideo, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setVid(long value) { copyOnWrite(); instance.setVid(value); return this; }
      public Builder setVideoType(java.lang.String value) { copyOnWrite(); instance.setVideoType(value); return this; }
      public Builder setPlayUrl(java.lang.String value) { copyOnWrite(); instance.setPlayUrl(value); return this; }
      public Builder setShareAddr(java.lang.String value) { copyOnWrite(); instance.setShareAddr(value); return this; }
      public Builder setDigest(java.lang.String value) { copyOnWrite(); instance.setDigest(value); return this; }
      public Builder setDuration(long value) { copyOnWrite(); instance.setDuration(value); return this; }
      public Builder setSize(long value) { copyOnWrite(); instance.setSize(value); return this; }
      public Builder setCollectionId(long value) { copyOnWrite(); instance.setCollectionId(value); return this; }
      public Builder setCollectionTitle(java.lang.String value) { copyOnWrite(); instance.setCollectionTitle(value); return this; }
      public Builder setViewCount(int value) { copyOnWrite(); instance.setViewCount(value); return this; }
      public Builder setCommentCount(int value) { copyOnWrite(); instance.setCommentCount(value); return this; }
      public Builder setAlreadyWatched(long value) { copyOnWrite(); instance.setAlreadyWatched(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new RichVideo();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RichVideo other = (RichVideo) arg1;
          vid_ = visitor.visitLong(hasVid(), vid_, other.hasVid(), other.vid_);
          videoType_ = visitor.visitString(hasVideoType(), videoType_, other.hasVideoType(), other.videoType_);
          playUrl_ = visitor.visitString(hasPlayUrl(), playUrl_, other.hasPlayUrl(), other.playUrl_);
          shareAddr_ = visitor.visitString(hasShareAddr(), shareAddr_, other.hasShareAddr(), other.shareAddr_);
          digest_ = visitor.visitString(hasDigest(), digest_, other.hasDigest(), other.digest_);
          duration_ = visitor.visitLong(hasDuration(), duration_, other.hasDuration(), other.duration_);
          size_ = visitor.visitLong(hasSize(), size_, other.hasSize(), other.size_);
          collectionId_ = visitor.visitLong(hasCollectionId(), collectionId_, other.hasCollectionId(), other.collectionId_);
          collectionTitle_ = visitor.visitString(hasCollectionTitle(), collectionTitle_, other.hasCollectionTitle(), other.collectionTitle_);
          viewCount_ = visitor.visitInt(hasViewCount(), viewCount_, other.hasViewCount(), other.viewCount_);
          commentCount_ = visitor.visitInt(hasCommentCount(), commentCount_, other.hasCommentCount(), other.commentCount_);
          alreadyWatched_ = visitor.visitLong(hasAlreadyWatched(), alreadyWatched_, other.hasAlreadyWatched(), other.alreadyWatched_);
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
                  case 8: { bitField0_ |= 0x1; vid_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; videoType_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; playUrl_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; shareAddr_ = input.readString(); break; }
                  case 42: { bitField0_ |= 0x10; digest_ = input.readString(); break; }
                  case 48: { bitField0_ |= 0x20; duration_ = input.readInt64(); break; }
                  case 56: { bitField0_ |= 0x40; size_ = input.readInt64(); break; }
                  case 64: { bitField0_ |= 0x80; collectionId_ = input.readInt64(); break; }
                  case 74: { bitField0_ |= 0x100; collectionTitle_ = input.readString(); break; }
                  case 80: { bitField0_ |= 0x200; viewCount_ = input.readInt32(); break; }
                  case 88: { bitField0_ |= 0x400; commentCount_ = input.readInt32(); break; }
                  case 96: { bitField0_ |= 0x800; alreadyWatched_ = input.readInt64(); break; }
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
            synchronized (RichVideo.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<RichVideo>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RichVideo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RichVideo();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RichVideo getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RichVideo> PARSER;
    public static com.google.protobuf.Parser<RichVideo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A resource's service number with its follower count and whether the user follows it (1). */
  public static final class RichServiceno extends com.google.protobuf.GeneratedMessageLite<RichServiceno, RichServiceno.Builder> {
    private RichServiceno() {}
    private int bitField0_;
    private int funs_ = 0;
    public boolean hasFuns() { return (bitField0_ & 0x1) == 0x1; }
    public int getFuns() { return funs_; }
    private void setFuns(int value) { bitField0_ |= 0x1; funs_ = value; }
    private int followed_ = 0;
    public boolean hasFollowed() { return (bitField0_ & 0x2) == 0x2; }
    public int getFollowed() { return followed_; }
    private void setFollowed(int value) { bitField0_ |= 0x2; followed_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, funs_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, followed_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, funs_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, followed_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static RichServiceno parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RichServiceno, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFuns(int value) { copyOnWrite(); instance.setFuns(value); return this; }
      public Builder setFollowed(int value) { copyOnWrite(); instance.setFollowed(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new RichServiceno();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RichServiceno other = (RichServiceno) arg1;
          funs_ = visitor.visitInt(hasFuns(), funs_, other.hasFuns(), other.funs_);
          followed_ = visitor.visitInt(hasFollowed(), followed_, other.hasFollowed(), other.followed_);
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
                  case 8: { bitField0_ |= 0x1; funs_ = input.readInt32(); break; }
                  case 16: { bitField0_ |= 0x2; followed_ = input.readInt32(); break; }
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
            synchronized (RichServiceno.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<RichServiceno>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RichServiceno DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RichServiceno();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RichServiceno getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RichServiceno> PARSER;
    public static com.google.protobuf.Parser<RichServiceno> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** An author's identity mark: account type (0 official, 1 ISV, 2 shop), its sign text, whether it shows, the author's pin. */
  public static final class MttIdentitySign extends com.google.protobuf.GeneratedMessageLite<MttIdentitySign, MttIdentitySign.Builder> {
    private MttIdentitySign() {}
    private int bitField0_;
    private int accountType_ = 0;
    public boolean hasAccountType() { return (bitField0_ & 0x1) == 0x1; }
    public int getAccountType() { return accountType_; }
    private void setAccountType(int value) { bitField0_ |= 0x1; accountType_ = value; }
    private java.lang.String identitySign_ = "";
    public boolean hasIdentitySign() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getIdentitySign() { return identitySign_; }
    private void setIdentitySign(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; identitySign_ = value; }
    private int showIdentity_ = 0;
    public boolean hasShowIdentity() { return (bitField0_ & 0x4) == 0x4; }
    public int getShowIdentity() { return showIdentity_; }
    private void setShowIdentity(int value) { bitField0_ |= 0x4; showIdentity_ = value; }
    private java.lang.String userPin_ = "";
    public boolean hasUserPin() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getUserPin() { return userPin_; }
    private void setUserPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; userPin_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, accountType_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, identitySign_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, showIdentity_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, userPin_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, accountType_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, identitySign_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, showIdentity_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, userPin_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MttIdentitySign parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MttIdentitySign, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAccountType(int value) { copyOnWrite(); instance.setAccountType(value); return this; }
      public Builder setIdentitySign(java.lang.String value) { copyOnWrite(); instance.setIdentitySign(value); return this; }
      public Builder setShowIdentity(int value) { copyOnWrite(); instance.setShowIdentity(value); return this; }
      public Builder setUserPin(java.lang.String value) { copyOnWrite(); instance.setUserPin(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MttIdentitySign();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MttIdentitySign other = (MttIdentitySign) arg1;
          accountType_ = visitor.visitInt(hasAccountType(), accountType_, other.hasAccountType(), other.accountType_);
          identitySign_ = visitor.visitString(hasIdentitySign(), identitySign_, other.hasIdentitySign(), other.identitySign_);
          showIdentity_ = visitor.visitInt(hasShowIdentity(), showIdentity_, other.hasShowIdentity(), other.showIdentity_);
          userPin_ = visitor.visitString(hasUserPin(), userPin_, other.hasUserPin(), other.userPin_);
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
                  case 8: { bitField0_ |= 0x1; accountType_ = input.readInt32(); break; }
                  case 18: { bitField0_ |= 0x2; identitySign_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; showIdentity_ = input.readInt32(); break; }
                  case 34: { bitField0_ |= 0x8; userPin_ = input.readString(); break; }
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
            synchronized (MttIdentitySign.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MttIdentitySign>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MttIdentitySign DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MttIdentitySign();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MttIdentitySign getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MttIdentitySign> PARSER;
    public static com.google.protobuf.Parser<MttIdentitySign> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A question resource: its best answer, status (2 recommended, 3 accepted), views and answer count. */
  public static final class Question extends com.google.protobuf.GeneratedMessageLite<Question, Question.Builder> {
    private Question() {}
    private int bitField0_;
    private java.lang.String answerContent_ = "";
    public boolean hasAnswerContent() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getAnswerContent() { return answerContent_; }
    private void setAnswerContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; answerContent_ = value; }
    private int status_ = 0;
    public boolean hasStatus() { return (bitField0_ & 0x2) == 0x2; }
    public int getStatus() { return status_; }
    private void setStatus(int value) { bitField0_ |= 0x2; status_ = value; }
    private int views_ = 0;
    public boolean hasViews() { return (bitField0_ & 0x4) == 0x4; }
    public int getViews() { return views_; }
    private void setViews(int value) { bitField0_ |= 0x4; views_ = value; }
    private int answers_ = 0;
    public boolean hasAnswers() { return (bitField0_ & 0x8) == 0x8; }
    public int getAnswers() { return answers_; }
    private void setAnswers(int value) { bitField0_ |= 0x8; answers_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, answerContent_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, status_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, views_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, answers_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, answerContent_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, status_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, views_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, answers_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static Question parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Question, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAnswerContent(java.lang.String value) { copyOnWrite(); instance.setAnswerContent(value); return this; }
      public Builder setStatus(int value) { copyOnWrite(); instance.setStatus(value); return this; }
      public Builder setViews(int value) { copyOnWrite(); instance.setViews(value); return this; }
      public Builder setAnswers(int value) { copyOnWrite(); instance.setAnswers(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Question();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Question other = (Question) arg1;
          answerContent_ = visitor.visitString(hasAnswerContent(), answerContent_, other.hasAnswerContent(), other.answerContent_);
          status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
          views_ = visitor.visitInt(hasViews(), views_, other.hasViews(), other.views_);
          answers_ = visitor.visitInt(hasAnswers(), answers_, other.hasAnswers(), other.answers_);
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
                  case 10: { bitField0_ |= 0x1; answerContent_ = input.readString(); break; }
                  case 16: { bitField0_ |= 0x2; status_ = input.readInt32(); break; }
                  case 24: { bitField0_ |= 0x4; views_ = input.readInt32(); break; }
                  case 32: { bitField0_ |= 0x8; answers_ = input.readInt32(); break; }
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
            synchronized (Question.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Question>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Question DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Question();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Question getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<Question> PARSER;
    public static com.google.protobuf.Parser<Question> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A block of resources laid out by template type, whether it is pinned on top, and what its more action opens. */
  public static final class ResourceTemplate extends com.google.protobuf.GeneratedMessageLite<ResourceTemplate, ResourceTemplate.Builder> {
    private ResourceTemplate() {}
    private int bitField0_;
    private int templateType_ = 0;
    public boolean hasTemplateType() { return (bitField0_ & 0x1) == 0x1; }
    public int getTemplateType() { return templateType_; }
    private void setTemplateType(int value) { bitField0_ |= 0x1; templateType_ = value; }
    private boolean top_ = false;
    public boolean hasTop() { return (bitField0_ & 0x2) == 0x2; }
    public boolean getTop() { return top_; }
    private void setTop(boolean value) { bitField0_ |= 0x2; top_ = value; }
    private int moreActionType_ = 0;
    public boolean hasMoreActionType() { return (bitField0_ & 0x4) == 0x4; }
    public int getMoreActionType() { return moreActionType_; }
    private void setMoreActionType(int value) { bitField0_ |= 0x4; moreActionType_ = value; }
    private java.lang.String moreActionData_ = "";
    public boolean hasMoreActionData() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getMoreActionData() { return moreActionData_; }
    private void setMoreActionData(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; moreActionData_ = value; }
    private com.google.protobuf.Internal.ProtobufList<Resource> resources_ = emptyProtobufList();
    public java.util.List<Resource> getResourcesList() { return resources_; }
    public int getResourcesCount() { return resources_.size(); }
    public Resource getResources(int index) { return resources_.get(index); }
    private void addResources(Resource value) { if (value == null) throw new NullPointerException(); if (!resources_.isModifiable()) resources_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resources_); resources_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, templateType_);
      if ((bitField0_ & 0x2) == 0x2) output.writeBool(2, top_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, moreActionType_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, moreActionData_);
      for (int i = 0; i < resources_.size(); i++) output.writeMessage(5, resources_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, templateType_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, top_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, moreActionType_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, moreActionData_);
      for (int i = 0; i < resources_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, resources_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceTemplate, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTemplateType(int value) { copyOnWrite(); instance.setTemplateType(value); return this; }
      public Builder setTop(boolean value) { copyOnWrite(); instance.setTop(value); return this; }
      public Builder setMoreActionType(int value) { copyOnWrite(); instance.setMoreActionType(value); return this; }
      public Builder setMoreActionData(java.lang.String value) { copyOnWrite(); instance.setMoreActionData(value); return this; }
      public Builder addResources(Resource value) { copyOnWrite(); instance.addResources(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceTemplate();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        resources_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceTemplate other = (ResourceTemplate) arg1;
          templateType_ = visitor.visitInt(hasTemplateType(), templateType_, other.hasTemplateType(), other.templateType_);
          top_ = visitor.visitBoolean(hasTop(), top_, other.hasTop(), other.top_);
          moreActionType_ = visitor.visitInt(hasMoreActionType(), moreActionType_, other.hasMoreActionType(), other.moreActionType_);
          moreActionData_ = visitor.visitString(hasMoreActionData(), moreActionData_, other.hasMoreActionData(), other.moreActionData_);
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
                  case 8: { bitField0_ |= 0x1; templateType_ = input.readInt32(); break; }
                  case 16: { bitField0_ |= 0x2; top_ = input.readBool(); break; }
                  case 24: { bitField0_ |= 0x4; moreActionType_ = input.readInt32(); break; }
                  case 34: { bitField0_ |= 0x8; moreActionData_ = input.readString(); break; }
                  case 42: { if (!resources_.isModifiable()) resources_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resources_); resources_.add(input.readMessage(Resource.parser(), extensionRegistry)); break; }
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
            synchronized (ResourceTemplate.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceTemplate>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceTemplate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceTemplate();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceTemplate getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceTemplate> PARSER;
    public static com.google.protobuf.Parser<ResourceTemplate> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of a menu's resource blocks for the vendor. */
  public static final class TemplateListReq extends com.google.protobuf.GeneratedMessageLite<TemplateListReq, TemplateListReq.Builder> {
    private TemplateListReq() {}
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
    private java.lang.String venderId_ = "";
    public boolean hasVenderId() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getVenderId() { return venderId_; }
    private void setVenderId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; venderId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, pageSize_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, venderId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, pageSize_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, venderId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TemplateListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TemplateListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMenuId(int value) { copyOnWrite(); instance.setMenuId(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
      public Builder setVenderId(java.lang.String value) { copyOnWrite(); instance.setVenderId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TemplateListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TemplateListReq other = (TemplateListReq) arg1;
          menuId_ = visitor.visitInt(hasMenuId(), menuId_, other.hasMenuId(), other.menuId_);
          pageNo_ = visitor.visitInt(hasPageNo(), pageNo_, other.hasPageNo(), other.pageNo_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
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
                  case 34: { bitField0_ |= 0x8; venderId_ = input.readString(); break; }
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
            synchronized (TemplateListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TemplateListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TemplateListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TemplateListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TemplateListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TemplateListReq> PARSER;
    public static com.google.protobuf.Parser<TemplateListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of resource blocks: code 1 done, else desc tells why not. */
  public static final class TemplateListResp extends com.google.protobuf.GeneratedMessageLite<TemplateListResp, TemplateListResp.Builder> {
    private TemplateListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<ResourceTemplate> resourceTemplate_ = emptyProtobufList();
    public java.util.List<ResourceTemplate> getResourceTemplateList() { return resourceTemplate_; }
    public int getResourceTemplateCount() { return resourceTemplate_.size(); }
    public ResourceTemplate getResourceTemplate(int index) { return resourceTemplate_.get(index); }
    private void addResourceTemplate(ResourceTemplate value) { if (value == null) throw new NullPointerException(); if (!resourceTemplate_.isModifiable()) resourceTemplate_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceTemplate_); resourceTemplate_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < resourceTemplate_.size(); i++) output.writeMessage(3, resourceTemplate_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < resourceTemplate_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, resourceTemplate_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TemplateListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TemplateListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addResourceTemplate(ResourceTemplate value) { copyOnWrite(); instance.addResourceTemplate(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TemplateListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        resourceTemplate_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TemplateListResp other = (TemplateListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          resourceTemplate_ = visitor.visitList(resourceTemplate_, other.resourceTemplate_);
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
                  case 26: { if (!resourceTemplate_.isModifiable()) resourceTemplate_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceTemplate_); resourceTemplate_.add(input.readMessage(ResourceTemplate.parser(), extensionRegistry)); break; }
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
            synchronized (TemplateListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TemplateListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TemplateListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TemplateListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TemplateListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TemplateListResp> PARSER;
    public static com.google.protobuf.Parser<TemplateListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a live show's summary, with the asking device's details. */
  public static final class LiveSummaryReq extends com.google.protobuf.GeneratedMessageLite<LiveSummaryReq, LiveSummaryReq.Builder> {
    private LiveSummaryReq() {}
    private int bitField0_;
    private java.lang.String liveId_ = "";
    public boolean hasLiveId() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getLiveId() { return liveId_; }
    private void setLiveId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; liveId_ = value; }
    private java.lang.String pin_ = "";
    public boolean hasPin() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getPin() { return pin_; }
    private void setPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; pin_ = value; }
    private java.lang.String uuid_ = "";
    public boolean hasUuid() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getUuid() { return uuid_; }
    private void setUuid(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; uuid_ = value; }
    private java.lang.String location_ = "";
    public boolean hasLocation() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getLocation() { return location_; }
    private void setLocation(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; location_ = value; }
    private java.lang.String clientVersion_ = "";
    public boolean hasClientVersion() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getClientVersion() { return clientVersion_; }
    private void setClientVersion(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; clientVersion_ = value; }
    private java.lang.String buildv_ = "";
    public boolean hasBuildv() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getBuildv() { return buildv_; }
    private void setBuildv(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; buildv_ = value; }
    private java.lang.String osVersion_ = "";
    public boolean hasOsVersion() { return (bitField0_ & 0x40) == 0x40; }
    public java.lang.String getOsVersion() { return osVersion_; }
    private void setOsVersion(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; osVersion_ = value; }
    private java.lang.String forcebot_ = "";
    public boolean hasForcebot() { return (bitField0_ & 0x80) == 0x80; }
    public java.lang.String getForcebot() { return forcebot_; }
    private void setForcebot(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80; forcebot_ = value; }
    private java.lang.String umg_ = "";
    public boolean hasUmg() { return (bitField0_ & 0x100) == 0x100; }
    public java.lang.String getUmg() { return umg_; }
    private void setUmg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; umg_ = value; }
    private java.lang.String urg_ = "";
    public boolean hasUrg() { return (bitField0_ & 0x200) == 0x200; }
    public java.lang.String getUrg() { return urg_; }
    private void setUrg(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x200; urg_ = value; }
    private java.lang.String lang_ = "";
    public boolean hasLang() { return (bitField0_ & 0x400) == 0x400; }
    public java.lang.String getLang() { return lang_; }
    private void setLang(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x400; lang_ = value; }
    private java.lang.String venderId_ = "";
    public boolean hasVenderId() { return (bitField0_ & 0x800) == 0x800; }
    public java.lang.String getVenderId() { return venderId_; }
    private void setVenderId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x800; venderId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, pin_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, uuid_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, location_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, clientVersion_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, buildv_);
      if ((bitField0_ & 0x40) == 0x40) output.writeString(7, osVersion_);
      if ((bitField0_ & 0x80) == 0x80) output.writeString(8, forcebot_);
      if ((bitField0_ & 0x100) == 0x100) output.writeString(9, umg_);
      if ((bitField0_ & 0x200) == 0x200) output.writeString(10, urg_);
      if ((bitField0_ & 0x400) == 0x400) output.writeString(11, lang_);
      if ((bitField0_ & 0x800) == 0x800) output.writeString(12, venderId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, liveId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, pin_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, uuid_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, location_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, clientVersion_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, buildv_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, osVersion_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, forcebot_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, umg_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeStringSize(10, urg_);
      if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeStringSize(11, lang_);
      if ((bitField0_ & 0x800) == 0x800) size += com.google.protobuf.CodedOutputStream.computeStringSize(12, venderId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LiveSummaryReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LiveSummaryReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setLiveId(java.lang.String value) { copyOnWrite(); instance.setLiveId(value); return this; }
      public Builder setPin(java.lang.String value) { copyOnWrite(); instance.setPin(value); return this; }
      public Builder setUuid(java.lang.String value) { copyOnWrite(); instance.setUuid(value); return this; }
      public Builder setLocation(java.lang.String value) { copyOnWrite(); instance.setLocation(value); return this; }
      public Builder setClientVersion(java.lang.String value) { copyOnWrite(); instance.setClientVersion(value); return this; }
      public Builder setBuildv(java.lang.String value) { copyOnWrite(); instance.setBuildv(value); return this; }
      public Builder setOsVersion(java.lang.String value) { copyOnWrite(); instance.setOsVersion(value); return this; }
      public Builder setForcebot(java.lang.String value) { copyOnWrite(); instance.setForcebot(value); return this; }
      public Builder setUmg(java.lang.String value) { copyOnWrite(); instance.setUmg(value); return this; }
      public Builder setUrg(java.lang.String value) { copyOnWrite(); instance.setUrg(value); return this; }
      public Builder setLang(java.lang.String value) { copyOnWrite(); instance.setLang(value); return this; }
      public Builder setVenderId(java.lang.String value) { copyOnWrite(); instance.setVenderId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new LiveSummaryReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LiveSummaryReq other = (LiveSummaryReq) arg1;
          liveId_ = visitor.visitString(hasLiveId(), liveId_, other.hasLiveId(), other.liveId_);
          pin_ = visitor.visitString(hasPin(), pin_, other.hasPin(), other.pin_);
          uuid_ = visitor.visitString(hasUuid(), uuid_, other.hasUuid(), other.uuid_);
          location_ = visitor.visitString(hasLocation(), location_, other.hasLocation(), other.location_);
          clientVersion_ = visitor.visitString(hasClientVersion(), clientVersion_, other.hasClientVersion(), other.clientVersion_);
          buildv_ = visitor.visitString(hasBuildv(), buildv_, other.hasBuildv(), other.buildv_);
          osVersion_ = visitor.visitString(hasOsVersion(), osVersion_, other.hasOsVersion(), other.osVersion_);
          forcebot_ = visitor.visitString(hasForcebot(), forcebot_, other.hasForcebot(), other.forcebot_);
          umg_ = visitor.visitString(hasUmg(), umg_, other.hasUmg(), other.umg_);
          urg_ = visitor.visitString(hasUrg(), urg_, other.hasUrg(), other.urg_);
          lang_ = visitor.visitString(hasLang(), lang_, other.hasLang(), other.lang_);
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
                  case 10: { bitField0_ |= 0x1; liveId_ = input.readString(); break; }
                  case 18: { bitField0_ |= 0x2; pin_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; uuid_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; location_ = input.readString(); break; }
                  case 42: { bitField0_ |= 0x10; clientVersion_ = input.readString(); break; }
                  case 50: { bitField0_ |= 0x20; buildv_ = input.readString(); break; }
                  case 58: { bitField0_ |= 0x40; osVersion_ = input.readString(); break; }
                  case 66: { bitField0_ |= 0x80; forcebot_ = input.readString(); break; }
                  case 74: { bitField0_ |= 0x100; umg_ = input.readString(); break; }
                  case 82: { bitField0_ |= 0x200; urg_ = input.readString(); break; }
                  case 90: { bitField0_ |= 0x400; lang_ = input.readString(); break; }
                  case 98: { bitField0_ |= 0x800; venderId_ = input.readString(); break; }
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
            synchronized (LiveSummaryReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<LiveSummaryReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final LiveSummaryReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LiveSummaryReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static LiveSummaryReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<LiveSummaryReq> PARSER;
    public static com.google.protobuf.Parser<LiveSummaryReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A live show's summary: title, cover, anchor, status, screen (0 portrait, 1 landscape), start, the user's reservation and its service number; code 1 done, else desc tells why not. */
  public static final class LiveSummaryResp extends com.google.protobuf.GeneratedMessageLite<LiveSummaryResp, LiveSummaryResp.Builder> {
    private LiveSummaryResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; title_ = value; }
    private java.lang.String pic_ = "";
    public boolean hasPic() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getPic() { return pic_; }
    private void setPic(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; pic_ = value; }
    private java.lang.String anchorPin_ = "";
    public boolean hasAnchorPin() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getAnchorPin() { return anchorPin_; }
    private void setAnchorPin(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; anchorPin_ = value; }
    private java.lang.String anchorImgUrl_ = "";
    public boolean hasAnchorImgUrl() { return (bitField0_ & 0x20) == 0x20; }
    public java.lang.String getAnchorImgUrl() { return anchorImgUrl_; }
    private void setAnchorImgUrl(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; anchorImgUrl_ = value; }
    private int livestatus_ = 0;
    public boolean hasLivestatus() { return (bitField0_ & 0x40) == 0x40; }
    public int getLivestatus() { return livestatus_; }
    private void setLivestatus(int value) { bitField0_ |= 0x40; livestatus_ = value; }
    private int screen_ = 0;
    public boolean hasScreen() { return (bitField0_ & 0x80) == 0x80; }
    public int getScreen() { return screen_; }
    private void setScreen(int value) { bitField0_ |= 0x80; screen_ = value; }
    private java.lang.String startTime_ = "";
    public boolean hasStartTime() { return (bitField0_ & 0x100) == 0x100; }
    public java.lang.String getStartTime() { return startTime_; }
    private void setStartTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; startTime_ = value; }
    private boolean reservation_ = false;
    public boolean hasReservation() { return (bitField0_ & 0x200) == 0x200; }
    public boolean getReservation() { return reservation_; }
    private void setReservation(boolean value) { bitField0_ |= 0x200; reservation_ = value; }
    private long servicenoId_ = 0L;
    public boolean hasServicenoId() { return (bitField0_ & 0x400) == 0x400; }
    public long getServicenoId() { return servicenoId_; }
    private void setServicenoId(long value) { bitField0_ |= 0x400; servicenoId_ = value; }
    private java.lang.String servicenoName_ = "";
    public boolean hasServicenoName() { return (bitField0_ & 0x800) == 0x800; }
    public java.lang.String getServicenoName() { return servicenoName_; }
    private void setServicenoName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x800; servicenoName_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, title_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, pic_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, anchorPin_);
      if ((bitField0_ & 0x20) == 0x20) output.writeString(6, anchorImgUrl_);
      if ((bitField0_ & 0x40) == 0x40) output.writeInt32(7, livestatus_);
      if ((bitField0_ & 0x80) == 0x80) output.writeInt32(8, screen_);
      if ((bitField0_ & 0x100) == 0x100) output.writeString(9, startTime_);
      if ((bitField0_ & 0x200) == 0x200) output.writeBool(10, reservation_);
      if ((bitField0_ & 0x400) == 0x400) output.writeInt64(11, servicenoId_);
      if ((bitField0_ & 0x800) == 0x800) output.writeString(12, servicenoName_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, title_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, pic_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, anchorPin_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, anchorImgUrl_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, livestatus_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, screen_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, startTime_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeBoolSize(10, reservation_);
      if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeInt64Size(11, servicenoId_);
      if ((bitField0_ & 0x800) == 0x800) size += com.google.protobuf.CodedOutputStream.computeStringSize(12, servicenoName_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LiveSummaryResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LiveSummaryResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setPic(java.lang.String value) { copyOnWrite(); instance.setPic(value); return this; }
      public Builder setAnchorPin(java.lang.String value) { copyOnWrite(); instance.setAnchorPin(value); return this; }
      public Builder setAnchorImgUrl(java.lang.String value) { copyOnWrite(); instance.setAnchorImgUrl(value); return this; }
      public Builder setLivestatus(int value) { copyOnWrite(); instance.setLivestatus(value); return this; }
      public Builder setScreen(int value) { copyOnWrite(); instance.setScreen(value); return this; }
      public Builder setStartTime(java.lang.String value) { copyOnWrite(); instance.setStartTime(value); return this; }
      public Builder setReservation(boolean value) { copyOnWrite(); instance.setReservation(value); return this; }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setServicenoName(java.lang.String value) { copyOnWrite(); instance.setServicenoName(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new LiveSummaryResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          LiveSummaryResp other = (LiveSummaryResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          pic_ = visitor.visitString(hasPic(), pic_, other.hasPic(), other.pic_);
          anchorPin_ = visitor.visitString(hasAnchorPin(), anchorPin_, other.hasAnchorPin(), other.anchorPin_);
          anchorImgUrl_ = visitor.visitString(hasAnchorImgUrl(), anchorImgUrl_, other.hasAnchorImgUrl(), other.anchorImgUrl_);
          livestatus_ = visitor.visitInt(hasLivestatus(), livestatus_, other.hasLivestatus(), other.livestatus_);
          screen_ = visitor.visitInt(hasScreen(), screen_, other.hasScreen(), other.screen_);
          startTime_ = visitor.visitString(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
          reservation_ = visitor.visitBoolean(hasReservation(), reservation_, other.hasReservation(), other.reservation_);
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
          servicenoName_ = visitor.visitString(hasServicenoName(), servicenoName_, other.hasServicenoName(), other.servicenoName_);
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
                  case 26: { bitField0_ |= 0x4; title_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; pic_ = input.readString(); break; }
                  case 42: { bitField0_ |= 0x10; anchorPin_ = input.readString(); break; }
                  case 50: { bitField0_ |= 0x20; anchorImgUrl_ = input.readString(); break; }
                  case 56: { bitField0_ |= 0x40; livestatus_ = input.readInt32(); break; }
                  case 64: { bitField0_ |= 0x80; screen_ = input.readInt32(); break; }
                  case 74: { bitField0_ |= 0x100; startTime_ = input.readString(); break; }
                  case 80: { bitField0_ |= 0x200; reservation_ = input.readBool(); break; }
                  case 88: { bitField0_ |= 0x400; servicenoId_ = input.readInt64(); break; }
                  case 98: { bitField0_ |= 0x800; servicenoName_ = input.readString(); break; }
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
            synchronized (LiveSummaryResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<LiveSummaryResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final LiveSummaryResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LiveSummaryResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static LiveSummaryResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<LiveSummaryResp> PARSER;
    public static com.google.protobuf.Parser<LiveSummaryResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for resources recommended beside one (size of them). */
  public static final class RecommendResourcesReq extends com.google.protobuf.GeneratedMessageLite<RecommendResourcesReq, RecommendResourcesReq.Builder> {
    private RecommendResourcesReq() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sourceType_ = value; }
    private int size_ = 0;
    public boolean hasSize() { return (bitField0_ & 0x4) == 0x4; }
    public int getSize() { return size_; }
    private void setSize(int value) { bitField0_ |= 0x4; size_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, size_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, size_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static RecommendResourcesReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RecommendResourcesReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setSize(int value) { copyOnWrite(); instance.setSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new RecommendResourcesReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RecommendResourcesReq other = (RecommendResourcesReq) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          size_ = visitor.visitInt(hasSize(), size_, other.hasSize(), other.size_);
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
                  case 24: { bitField0_ |= 0x4; size_ = input.readInt32(); break; }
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
            synchronized (RecommendResourcesReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<RecommendResourcesReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final RecommendResourcesReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RecommendResourcesReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static RecommendResourcesReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<RecommendResourcesReq> PARSER;
    public static com.google.protobuf.Parser<RecommendResourcesReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Collects (action true) or drops a resource from the user's collection. */
  public static final class CollectReq extends com.google.protobuf.GeneratedMessageLite<CollectReq, CollectReq.Builder> {
    private CollectReq() {}
    private int bitField0_;
    private long sourceId_ = 0L;
    public boolean hasSourceId() { return (bitField0_ & 0x1) == 0x1; }
    public long getSourceId() { return sourceId_; }
    private void setSourceId(long value) { bitField0_ |= 0x1; sourceId_ = value; }
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sourceType_ = value; }
    private boolean action_ = false;
    public boolean hasAction() { return (bitField0_ & 0x4) == 0x4; }
    public boolean getAction() { return action_; }
    private void setAction(boolean value) { bitField0_ |= 0x4; action_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) output.writeBool(3, action_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, sourceId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sourceType_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, action_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static CollectReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CollectReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceId(long value) { copyOnWrite(); instance.setSourceId(value); return this; }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder setAction(boolean value) { copyOnWrite(); instance.setAction(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new CollectReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CollectReq other = (CollectReq) arg1;
          sourceId_ = visitor.visitLong(hasSourceId(), sourceId_, other.hasSourceId(), other.sourceId_);
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          action_ = visitor.visitBoolean(hasAction(), action_, other.hasAction(), other.action_);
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
                  case 24: { bitField0_ |= 0x4; action_ = input.readBool(); break; }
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
            synchronized (CollectReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<CollectReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final CollectReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CollectReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static CollectReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<CollectReq> PARSER;
    public static com.google.protobuf.Parser<CollectReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for resources of one kind by their ids. */
  public static final class ResourceReq extends com.google.protobuf.GeneratedMessageLite<ResourceReq, ResourceReq.Builder> {
    private ResourceReq() {}
    private int bitField0_;
    private java.lang.String sourceType_ = "";
    public boolean hasSourceType() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getSourceType() { return sourceType_; }
    private void setSourceType(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; sourceType_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.Long> sourceId_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    public java.util.List<java.lang.Long> getSourceIdList() { return sourceId_; }
    public int getSourceIdCount() { return sourceId_.size(); }
    public long getSourceId(int index) { return sourceId_.get(index); }
    private void addSourceId(long value) { if (!sourceId_.isModifiable()) sourceId_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(sourceId_); sourceId_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, sourceType_);
      for (int i = 0; i < sourceId_.size(); i++) output.writeInt64(2, sourceId_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, sourceType_);
      for (int i = 0; i < sourceId_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, sourceId_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSourceType(java.lang.String value) { copyOnWrite(); instance.setSourceType(value); return this; }
      public Builder addSourceId(long value) { copyOnWrite(); instance.addSourceId(value); return this; }
      public Builder addAllSourceId(java.lang.Iterable<? extends java.lang.Long> values) { copyOnWrite(); for (java.lang.Long v : values) instance.addSourceId(v); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        sourceId_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceReq other = (ResourceReq) arg1;
          sourceType_ = visitor.visitString(hasSourceType(), sourceType_, other.hasSourceType(), other.sourceType_);
          sourceId_ = visitor.visitList(sourceId_, other.sourceId_);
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
                  case 10: { bitField0_ |= 0x1; sourceType_ = input.readString(); break; }
                  case 16: { if (!sourceId_.isModifiable()) sourceId_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(sourceId_); sourceId_.add(input.readInt64()); break; }
                  case 18: { int limit = input.pushLimit(input.readRawVarint32()); if (!sourceId_.isModifiable()) sourceId_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(sourceId_); while (input.getBytesUntilLimit() > 0) sourceId_.add(input.readInt64()); input.popLimit(limit); break; }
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
            synchronized (ResourceReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceReq> PARSER;
    public static com.google.protobuf.Parser<ResourceReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
