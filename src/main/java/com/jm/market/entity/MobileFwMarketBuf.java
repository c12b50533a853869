// Generated-style protobuf-lite (3.0) code for the service market's floor contents over the long-lived
// connection (cmd 1005003 banner, 1005004 activity, 1005005 area, 1005006 popular, 1005008 notes), which the
// tree lacked: only the messages and fields that its callers name. Field numbers are this build's own.
package com.jm.market.entity;

public final class MobileFwMarketBuf {
  private MobileFwMarketBuf() {}

  /** A banner, activity or topic entry of a floor. */
  public static final class TopicFloorContent extends com.google.protobuf.GeneratedMessageLite<TopicFloorContent, TopicFloorContent.Builder> {
    private TopicFloorContent() {}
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
    public static TopicFloorContent parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TopicFloorContent, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TopicFloorContent();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TopicFloorContent other = (TopicFloorContent) arg1;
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
            synchronized (TopicFloorContent.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TopicFloorContent>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TopicFloorContent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TopicFloorContent();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TopicFloorContent getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TopicFloorContent> PARSER;
    public static com.google.protobuf.Parser<TopicFloorContent> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A line of the note floor. */
  public static final class NoteFloorContent extends com.google.protobuf.GeneratedMessageLite<NoteFloorContent, NoteFloorContent.Builder> {
    private NoteFloorContent() {}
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
    public static NoteFloorContent parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NoteFloorContent, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new NoteFloorContent();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          NoteFloorContent other = (NoteFloorContent) arg1;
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
            synchronized (NoteFloorContent.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<NoteFloorContent>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final NoteFloorContent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NoteFloorContent();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static NoteFloorContent getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<NoteFloorContent> PARSER;
    public static com.google.protobuf.Parser<NoteFloorContent> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A tab of the area floor. */
  public static final class AreaFloorContent extends com.google.protobuf.GeneratedMessageLite<AreaFloorContent, AreaFloorContent.Builder> {
    private AreaFloorContent() {}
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
    public static AreaFloorContent parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AreaFloorContent, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AreaFloorContent();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AreaFloorContent other = (AreaFloorContent) arg1;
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
            synchronized (AreaFloorContent.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AreaFloorContent>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AreaFloorContent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AreaFloorContent();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AreaFloorContent getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AreaFloorContent> PARSER;
    public static com.google.protobuf.Parser<AreaFloorContent> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service of the popular floor. */
  public static final class ServiceFloorContent extends com.google.protobuf.GeneratedMessageLite<ServiceFloorContent, ServiceFloorContent.Builder> {
    private ServiceFloorContent() {}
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
    public static ServiceFloorContent parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceFloorContent, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceFloorContent();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceFloorContent other = (ServiceFloorContent) arg1;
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
            synchronized (ServiceFloorContent.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceFloorContent>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceFloorContent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceFloorContent();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceFloorContent getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceFloorContent> PARSER;
    public static com.google.protobuf.Parser<ServiceFloorContent> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks the banner floor's contents by its floor code. */
  public static final class BannerFloorContentReq extends com.google.protobuf.GeneratedMessageLite<BannerFloorContentReq, BannerFloorContentReq.Builder> {
    private BannerFloorContentReq() {}
    private int bitField0_;
    private java.lang.String floorCode_ = "";
    public boolean hasFloorCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getFloorCode() { return floorCode_; }
    private void setFloorCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; floorCode_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, floorCode_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, floorCode_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static BannerFloorContentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BannerFloorContentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFloorCode(java.lang.String value) { copyOnWrite(); instance.setFloorCode(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new BannerFloorContentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          BannerFloorContentReq other = (BannerFloorContentReq) arg1;
          floorCode_ = visitor.visitString(hasFloorCode(), floorCode_, other.hasFloorCode(), other.floorCode_);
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
                  case 10: { bitField0_ |= 0x1; floorCode_ = input.readString(); break; }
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
            synchronized (BannerFloorContentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<BannerFloorContentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final BannerFloorContentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new BannerFloorContentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static BannerFloorContentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<BannerFloorContentReq> PARSER;
    public static com.google.protobuf.Parser<BannerFloorContentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The banner floor's contents. */
  public static final class BannerFloorContentResp extends com.google.protobuf.GeneratedMessageLite<BannerFloorContentResp, BannerFloorContentResp.Builder> {
    private BannerFloorContentResp() {}
    private com.google.protobuf.Internal.ProtobufList<TopicFloorContent> contentList_ = emptyProtobufList();
    public java.util.List<TopicFloorContent> getContentListList() { return contentList_; }
    public int getContentListCount() { return contentList_.size(); }
    private void addContentList(TopicFloorContent value) { if (value == null) throw new NullPointerException(); if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      for (int i = 0; i < contentList_.size(); i++) output.writeMessage(1, contentList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < contentList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, contentList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static BannerFloorContentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<BannerFloorContentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder addContentList(TopicFloorContent value) { copyOnWrite(); instance.addContentList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new BannerFloorContentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        contentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          BannerFloorContentResp other = (BannerFloorContentResp) arg1;
          contentList_ = visitor.visitList(contentList_, other.contentList_);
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
                  case 10: { if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(input.readMessage(TopicFloorContent.parser(), extensionRegistry)); break; }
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
            synchronized (BannerFloorContentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<BannerFloorContentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final BannerFloorContentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new BannerFloorContentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static BannerFloorContentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<BannerFloorContentResp> PARSER;
    public static com.google.protobuf.Parser<BannerFloorContentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks the activity floor's contents by its floor code. */
  public static final class ActivityFloorContentReq extends com.google.protobuf.GeneratedMessageLite<ActivityFloorContentReq, ActivityFloorContentReq.Builder> {
    private ActivityFloorContentReq() {}
    private int bitField0_;
    private java.lang.String floorCode_ = "";
    public boolean hasFloorCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getFloorCode() { return floorCode_; }
    private void setFloorCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; floorCode_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, floorCode_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, floorCode_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ActivityFloorContentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ActivityFloorContentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFloorCode(java.lang.String value) { copyOnWrite(); instance.setFloorCode(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ActivityFloorContentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ActivityFloorContentReq other = (ActivityFloorContentReq) arg1;
          floorCode_ = visitor.visitString(hasFloorCode(), floorCode_, other.hasFloorCode(), other.floorCode_);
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
                  case 10: { bitField0_ |= 0x1; floorCode_ = input.readString(); break; }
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
            synchronized (ActivityFloorContentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ActivityFloorContentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ActivityFloorContentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ActivityFloorContentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ActivityFloorContentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ActivityFloorContentReq> PARSER;
    public static com.google.protobuf.Parser<ActivityFloorContentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The activity floor's contents. */
  public static final class ActivityFloorContentResp extends com.google.protobuf.GeneratedMessageLite<ActivityFloorContentResp, ActivityFloorContentResp.Builder> {
    private ActivityFloorContentResp() {}
    private com.google.protobuf.Internal.ProtobufList<TopicFloorContent> contentList_ = emptyProtobufList();
    public java.util.List<TopicFloorContent> getContentListList() { return contentList_; }
    public int getContentListCount() { return contentList_.size(); }
    private void addContentList(TopicFloorContent value) { if (value == null) throw new NullPointerException(); if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      for (int i = 0; i < contentList_.size(); i++) output.writeMessage(1, contentList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < contentList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, contentList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ActivityFloorContentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ActivityFloorContentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder addContentList(TopicFloorContent value) { copyOnWrite(); instance.addContentList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ActivityFloorContentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        contentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ActivityFloorContentResp other = (ActivityFloorContentResp) arg1;
          contentList_ = visitor.visitList(contentList_, other.contentList_);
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
                  case 10: { if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(input.readMessage(TopicFloorContent.parser(), extensionRegistry)); break; }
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
            synchronized (ActivityFloorContentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ActivityFloorContentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ActivityFloorContentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ActivityFloorContentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ActivityFloorContentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ActivityFloorContentResp> PARSER;
    public static com.google.protobuf.Parser<ActivityFloorContentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks the area floor's contents by its floor code. */
  public static final class AreaFloorContentReq extends com.google.protobuf.GeneratedMessageLite<AreaFloorContentReq, AreaFloorContentReq.Builder> {
    private AreaFloorContentReq() {}
    private int bitField0_;
    private java.lang.String floorCode_ = "";
    public boolean hasFloorCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getFloorCode() { return floorCode_; }
    private void setFloorCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; floorCode_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, floorCode_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, floorCode_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AreaFloorContentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AreaFloorContentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFloorCode(java.lang.String value) { copyOnWrite(); instance.setFloorCode(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AreaFloorContentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AreaFloorContentReq other = (AreaFloorContentReq) arg1;
          floorCode_ = visitor.visitString(hasFloorCode(), floorCode_, other.hasFloorCode(), other.floorCode_);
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
                  case 10: { bitField0_ |= 0x1; floorCode_ = input.readString(); break; }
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
            synchronized (AreaFloorContentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AreaFloorContentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AreaFloorContentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AreaFloorContentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AreaFloorContentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AreaFloorContentReq> PARSER;
    public static com.google.protobuf.Parser<AreaFloorContentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The area floor's contents. */
  public static final class AreaFloorContentResp extends com.google.protobuf.GeneratedMessageLite<AreaFloorContentResp, AreaFloorContentResp.Builder> {
    private AreaFloorContentResp() {}
    private com.google.protobuf.Internal.ProtobufList<AreaFloorContent> contentList_ = emptyProtobufList();
    public java.util.List<AreaFloorContent> getContentListList() { return contentList_; }
    public int getContentListCount() { return contentList_.size(); }
    private void addContentList(AreaFloorContent value) { if (value == null) throw new NullPointerException(); if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      for (int i = 0; i < contentList_.size(); i++) output.writeMessage(1, contentList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < contentList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, contentList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AreaFloorContentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AreaFloorContentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder addContentList(AreaFloorContent value) { copyOnWrite(); instance.addContentList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AreaFloorContentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        contentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AreaFloorContentResp other = (AreaFloorContentResp) arg1;
          contentList_ = visitor.visitList(contentList_, other.contentList_);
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
                  case 10: { if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(input.readMessage(AreaFloorContent.parser(), extensionRegistry)); break; }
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
            synchronized (AreaFloorContentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AreaFloorContentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AreaFloorContentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AreaFloorContentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AreaFloorContentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AreaFloorContentResp> PARSER;
    public static com.google.protobuf.Parser<AreaFloorContentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks the popular floor's contents by its floor code. */
  public static final class PopularFloorContentReq extends com.google.protobuf.GeneratedMessageLite<PopularFloorContentReq, PopularFloorContentReq.Builder> {
    private PopularFloorContentReq() {}
    private int bitField0_;
    private java.lang.String floorCode_ = "";
    public boolean hasFloorCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getFloorCode() { return floorCode_; }
    private void setFloorCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; floorCode_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, floorCode_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, floorCode_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static PopularFloorContentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PopularFloorContentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFloorCode(java.lang.String value) { copyOnWrite(); instance.setFloorCode(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new PopularFloorContentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PopularFloorContentReq other = (PopularFloorContentReq) arg1;
          floorCode_ = visitor.visitString(hasFloorCode(), floorCode_, other.hasFloorCode(), other.floorCode_);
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
                  case 10: { bitField0_ |= 0x1; floorCode_ = input.readString(); break; }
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
            synchronized (PopularFloorContentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<PopularFloorContentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final PopularFloorContentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PopularFloorContentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static PopularFloorContentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<PopularFloorContentReq> PARSER;
    public static com.google.protobuf.Parser<PopularFloorContentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The popular floor's contents. */
  public static final class PopularFloorContentResp extends com.google.protobuf.GeneratedMessageLite<PopularFloorContentResp, PopularFloorContentResp.Builder> {
    private PopularFloorContentResp() {}
    private com.google.protobuf.Internal.ProtobufList<ServiceFloorContent> contentList_ = emptyProtobufList();
    public java.util.List<ServiceFloorContent> getContentListList() { return contentList_; }
    public int getContentListCount() { return contentList_.size(); }
    private void addContentList(ServiceFloorContent value) { if (value == null) throw new NullPointerException(); if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      for (int i = 0; i < contentList_.size(); i++) output.writeMessage(1, contentList_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      for (int i = 0; i < contentList_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, contentList_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static PopularFloorContentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PopularFloorContentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder addContentList(ServiceFloorContent value) { copyOnWrite(); instance.addContentList(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new PopularFloorContentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        contentList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PopularFloorContentResp other = (PopularFloorContentResp) arg1;
          contentList_ = visitor.visitList(contentList_, other.contentList_);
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
                  case 10: { if (!contentList_.isModifiable()) contentList_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(contentList_); contentList_.add(input.readMessage(ServiceFloorContent.parser(), extensionRegistry)); break; }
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
            synchronized (PopularFloorContentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<PopularFloorContentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final PopularFloorContentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PopularFloorContentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static PopularFloorContentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<PopularFloorContentResp> PARSER;
    public static com.google.protobuf.Parser<PopularFloorContentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks the note floor's contents by its floor code. */
  public static final class ActivityNoteFloorContentReq extends com.google.protobuf.GeneratedMessageLite<ActivityNoteFloorContentReq, ActivityNoteFloorContentReq.Builder> {
    private ActivityNoteFloorContentReq() {}
    private int bitField0_;
    private java.lang.String floorCode_ = "";
    public boolean hasFloorCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getFloorCode() { return floorCode_; }
    private void setFloorCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; floorCode_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, floorCode_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, floorCode_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ActivityNoteFloorContentReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ActivityNoteFloorContentReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFloorCode(java.lang.String value) { copyOnWrite(); instance.setFloorCode(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ActivityNoteFloorContentReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ActivityNoteFloorContentReq other = (ActivityNoteFloorContentReq) arg1;
          floorCode_ = visitor.visitString(hasFloorCode(), floorCode_, other.hasFloorCode(), other.floorCode_);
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
                  case 10: { bitField0_ |= 0x1; floorCode_ = input.readString(); break; }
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
            synchronized (ActivityNoteFloorContentReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ActivityNoteFloorContentReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ActivityNoteFloorContentReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ActivityNoteFloorContentReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ActivityNoteFloorContentReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ActivityNoteFloorContentReq> PARSER;
    public static com.google.protobuf.Parser<ActivityNoteFloorContentReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The note floor's contents. */
  public static final class ActivityNoteFloorContentResp extends com.google.protobuf.GeneratedMessageLite<ActivityNoteFloorContentResp, ActivityNoteFloorContentResp.Builder> {
    private ActivityNoteFloorContentResp() {}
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
    public static ActivityNoteFloorContentResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ActivityNoteFloorContentResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ActivityNoteFloorContentResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ActivityNoteFloorContentResp other = (ActivityNoteFloorContentResp) arg1;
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
            synchronized (ActivityNoteFloorContentResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ActivityNoteFloorContentResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ActivityNoteFloorContentResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ActivityNoteFloorContentResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ActivityNoteFloorContentResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ActivityNoteFloorContentResp> PARSER;
    public static com.google.protobuf.Parser<ActivityNoteFloorContentResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

}
