// Generated-style protobuf-lite (3.0) code for the message box's category messages that the tree lacked:
// only what the built callers name (the category request type, the message lists of cmds 23201/23202). Numbers are this build's own.
package com.jm.message.entity;

public final class SysMsgNewBuf {
  private SysMsgNewBuf() {}

  /** What a category request asks for: CATEGORY_AND_UNREAD is the categories with their unread counts. */
  public enum CategoryRequestType implements com.google.protobuf.Internal.EnumLite {
    CATEGORY_AND_UNREAD(1);

    private final int value;

    CategoryRequestType(int value) {
      this.value = value;
    }

    @Override
    public int getNumber() {
      return value;
    }

    public static CategoryRequestType forNumber(int value) {
      for (CategoryRequestType t : values()) {
        if (t.value == value) return t;
      }
      return null;
    }
  }

  /** One system message of a category: id, title, content, time (ms), message type, content type (0/1 text, 2/4 formatted: formatContent lines), and where a tap leads (the protocol id, the routed api/param or mutual link, the flutter protocol). */
  public static final class SysMessage extends com.google.protobuf.GeneratedMessageLite<SysMessage, SysMessage.Builder> {
    private SysMessage() {}
    private int bitField0_;
    private long msgId_ = 0L;
    public boolean hasMsgId() { return (bitField0_ & 0x1) == 0x1; }
    public long getMsgId() { return msgId_; }
    private void setMsgId(long value) { bitField0_ |= 0x1; msgId_ = value; }
    private java.lang.String title_ = "";
    public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getTitle() { return title_; }
    private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
    private java.lang.String content_ = "";
    public boolean hasContent() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getContent() { return content_; }
    private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; content_ = value; }
    private long time_ = 0L;
    public boolean hasTime() { return (bitField0_ & 0x8) == 0x8; }
    public long getTime() { return time_; }
    private void setTime(long value) { bitField0_ |= 0x8; time_ = value; }
    private java.lang.String msgtype_ = "";
    public boolean hasMsgtype() { return (bitField0_ & 0x10) == 0x10; }
    public java.lang.String getMsgtype() { return msgtype_; }
    private void setMsgtype(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; msgtype_ = value; }
    private int contenttype_ = 0;
    public boolean hasContenttype() { return (bitField0_ & 0x20) == 0x20; }
    public int getContenttype() { return contenttype_; }
    private void setContenttype(int value) { bitField0_ |= 0x20; contenttype_ = value; }
    private java.lang.String protocolid_ = "";
    public boolean hasProtocolid() { return (bitField0_ & 0x40) == 0x40; }
    public java.lang.String getProtocolid() { return protocolid_; }
    private void setProtocolid(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; protocolid_ = value; }
    private java.lang.String pcProtocolid_ = "";
    public boolean hasPcProtocolid() { return (bitField0_ & 0x80) == 0x80; }
    public java.lang.String getPcProtocolid() { return pcProtocolid_; }
    private void setPcProtocolid(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80; pcProtocolid_ = value; }
    private java.lang.String flutterProtocal_ = "";
    public boolean hasFlutterProtocal() { return (bitField0_ & 0x100) == 0x100; }
    public java.lang.String getFlutterProtocal() { return flutterProtocal_; }
    private void setFlutterProtocal(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; flutterProtocal_ = value; }
    private java.lang.String api_ = "";
    public boolean hasApi() { return (bitField0_ & 0x200) == 0x200; }
    public java.lang.String getApi() { return api_; }
    private void setApi(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x200; api_ = value; }
    private java.lang.String param_ = "";
    public boolean hasParam() { return (bitField0_ & 0x400) == 0x400; }
    public java.lang.String getParam() { return param_; }
    private void setParam(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x400; param_ = value; }
    private java.lang.String mutualLinkId_ = "";
    public boolean hasMutualLinkId() { return (bitField0_ & 0x800) == 0x800; }
    public java.lang.String getMutualLinkId() { return mutualLinkId_; }
    private void setMutualLinkId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x800; mutualLinkId_ = value; }
    private java.lang.String mutualLinkAppParam_ = "";
    public boolean hasMutualLinkAppParam() { return (bitField0_ & 0x1000) == 0x1000; }
    public java.lang.String getMutualLinkAppParam() { return mutualLinkAppParam_; }
    private void setMutualLinkAppParam(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1000; mutualLinkAppParam_ = value; }
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> formatContent_ = emptyProtobufList();
    public java.util.List<java.lang.String> getFormatContentList() { return formatContent_; }
    public int getFormatContentCount() { return formatContent_.size(); }
    private void addFormatContent(java.lang.String value) { if (value == null) throw new NullPointerException(); if (!formatContent_.isModifiable()) formatContent_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(formatContent_); formatContent_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, msgId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, content_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt64(4, time_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, msgtype_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, contenttype_);
      if ((bitField0_ & 0x40) == 0x40) output.writeString(7, protocolid_);
      if ((bitField0_ & 0x80) == 0x80) output.writeString(8, pcProtocolid_);
      if ((bitField0_ & 0x100) == 0x100) output.writeString(9, flutterProtocal_);
      if ((bitField0_ & 0x200) == 0x200) output.writeString(10, api_);
      if ((bitField0_ & 0x400) == 0x400) output.writeString(11, param_);
      if ((bitField0_ & 0x800) == 0x800) output.writeString(12, mutualLinkId_);
      if ((bitField0_ & 0x1000) == 0x1000) output.writeString(13, mutualLinkAppParam_);
      for (int i = 0; i < formatContent_.size(); i++) output.writeString(14, formatContent_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, msgId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, content_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, time_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, msgtype_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, contenttype_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, protocolid_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, pcProtocolid_);
      if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, flutterProtocal_);
      if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeStringSize(10, api_);
      if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeStringSize(11, param_);
      if ((bitField0_ & 0x800) == 0x800) size += com.google.protobuf.CodedOutputStream.computeStringSize(12, mutualLinkId_);
      if ((bitField0_ & 0x1000) == 0x1000) size += com.google.protobuf.CodedOutputStream.computeStringSize(13, mutualLinkAppParam_);
      for (int i = 0; i < formatContent_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeStringSize(14, formatContent_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SysMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SysMessage, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
      public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
      public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
      public Builder setTime(long value) { copyOnWrite(); instance.setTime(value); return this; }
      public Builder setMsgtype(java.lang.String value) { copyOnWrite(); instance.setMsgtype(value); return this; }
      public Builder setContenttype(int value) { copyOnWrite(); instance.setContenttype(value); return this; }
      public Builder setProtocolid(java.lang.String value) { copyOnWrite(); instance.setProtocolid(value); return this; }
      public Builder setPcProtocolid(java.lang.String value) { copyOnWrite(); instance.setPcProtocolid(value); return this; }
      public Builder setFlutterProtocal(java.lang.String value) { copyOnWrite(); instance.setFlutterProtocal(value); return this; }
      public Builder setApi(java.lang.String value) { copyOnWrite(); instance.setApi(value); return this; }
      public Builder setParam(java.lang.String value) { copyOnWrite(); instance.setParam(value); return this; }
      public Builder setMutualLinkId(java.lang.String value) { copyOnWrite(); instance.setMutualLinkId(value); return this; }
      public Builder setMutualLinkAppParam(java.lang.String value) { copyOnWrite(); instance.setMutualLinkAppParam(value); return this; }
      public Builder addFormatContent(java.lang.String value) { copyOnWrite(); instance.addFormatContent(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SysMessage();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          formatContent_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SysMessage other = (SysMessage) arg1;
          msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
          title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
          content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
          time_ = visitor.visitLong(hasTime(), time_, other.hasTime(), other.time_);
          msgtype_ = visitor.visitString(hasMsgtype(), msgtype_, other.hasMsgtype(), other.msgtype_);
          contenttype_ = visitor.visitInt(hasContenttype(), contenttype_, other.hasContenttype(), other.contenttype_);
          protocolid_ = visitor.visitString(hasProtocolid(), protocolid_, other.hasProtocolid(), other.protocolid_);
          pcProtocolid_ = visitor.visitString(hasPcProtocolid(), pcProtocolid_, other.hasPcProtocolid(), other.pcProtocolid_);
          flutterProtocal_ = visitor.visitString(hasFlutterProtocal(), flutterProtocal_, other.hasFlutterProtocal(), other.flutterProtocal_);
          api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
          mutualLinkId_ = visitor.visitString(hasMutualLinkId(), mutualLinkId_, other.hasMutualLinkId(), other.mutualLinkId_);
          mutualLinkAppParam_ = visitor.visitString(hasMutualLinkAppParam(), mutualLinkAppParam_, other.hasMutualLinkAppParam(), other.mutualLinkAppParam_);
          formatContent_ = visitor.visitList(formatContent_, other.formatContent_);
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
                case 8: { bitField0_ |= 0x1; msgId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; content_ = input.readString(); break; }
                case 32: { bitField0_ |= 0x8; time_ = input.readInt64(); break; }
                case 42: { bitField0_ |= 0x10; msgtype_ = input.readString(); break; }
                case 48: { bitField0_ |= 0x20; contenttype_ = input.readInt32(); break; }
                case 58: { bitField0_ |= 0x40; protocolid_ = input.readString(); break; }
                case 66: { bitField0_ |= 0x80; pcProtocolid_ = input.readString(); break; }
                case 74: { bitField0_ |= 0x100; flutterProtocal_ = input.readString(); break; }
                case 82: { bitField0_ |= 0x200; api_ = input.readString(); break; }
                case 90: { bitField0_ |= 0x400; param_ = input.readString(); break; }
                case 98: { bitField0_ |= 0x800; mutualLinkId_ = input.readString(); break; }
                case 106: { bitField0_ |= 0x1000; mutualLinkAppParam_ = input.readString(); break; }
                case 114: { if (!formatContent_.isModifiable()) formatContent_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(formatContent_); formatContent_.add(input.readString()); break; }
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
            synchronized (SysMessage.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SysMessage>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SysMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SysMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SysMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SysMessage> PARSER;
    public static com.google.protobuf.Parser<SysMessage> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a category's messages (cmd 23201): those before msgId (-1: the newest), pageSize of them. */
  public static final class GetSysMessageReq extends com.google.protobuf.GeneratedMessageLite<GetSysMessageReq, GetSysMessageReq.Builder> {
    private GetSysMessageReq() {}
    private int bitField0_;
    private java.lang.String categoryCode_ = "";
    public boolean hasCategoryCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getCategoryCode() { return categoryCode_; }
    private void setCategoryCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; categoryCode_ = value; }
    private boolean previous_ = false;
    public boolean hasPrevious() { return (bitField0_ & 0x2) == 0x2; }
    public boolean getPrevious() { return previous_; }
    private void setPrevious(boolean value) { bitField0_ |= 0x2; previous_ = value; }
    private long msgId_ = 0L;
    public boolean hasMsgId() { return (bitField0_ & 0x4) == 0x4; }
    public long getMsgId() { return msgId_; }
    private void setMsgId(long value) { bitField0_ |= 0x4; msgId_ = value; }
    private int page_ = 0;
    public boolean hasPage() { return (bitField0_ & 0x8) == 0x8; }
    public int getPage() { return page_; }
    private void setPage(int value) { bitField0_ |= 0x8; page_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x10) == 0x10; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x10; pageSize_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, categoryCode_);
      if ((bitField0_ & 0x2) == 0x2) output.writeBool(2, previous_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt64(3, msgId_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, page_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, pageSize_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, categoryCode_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, previous_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, msgId_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, page_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetSysMessageReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetSysMessageReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCategoryCode(java.lang.String value) { copyOnWrite(); instance.setCategoryCode(value); return this; }
      public Builder setPrevious(boolean value) { copyOnWrite(); instance.setPrevious(value); return this; }
      public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
      public Builder setPage(int value) { copyOnWrite(); instance.setPage(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetSysMessageReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetSysMessageReq other = (GetSysMessageReq) arg1;
          categoryCode_ = visitor.visitString(hasCategoryCode(), categoryCode_, other.hasCategoryCode(), other.categoryCode_);
          previous_ = visitor.visitBoolean(hasPrevious(), previous_, other.hasPrevious(), other.previous_);
          msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
          page_ = visitor.visitInt(hasPage(), page_, other.hasPage(), other.page_);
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
                case 10: { bitField0_ |= 0x1; categoryCode_ = input.readString(); break; }
                case 16: { bitField0_ |= 0x2; previous_ = input.readBool(); break; }
                case 24: { bitField0_ |= 0x4; msgId_ = input.readInt64(); break; }
                case 32: { bitField0_ |= 0x8; page_ = input.readInt32(); break; }
                case 40: { bitField0_ |= 0x10; pageSize_ = input.readInt32(); break; }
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
            synchronized (GetSysMessageReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetSysMessageReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetSysMessageReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetSysMessageReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetSysMessageReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetSysMessageReq> PARSER;
    public static com.google.protobuf.Parser<GetSysMessageReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The messages of a category (cmd 23201): the list's name, how many there are in all, this page of them. */
  public static final class GetSysMessageResp extends com.google.protobuf.GeneratedMessageLite<GetSysMessageResp, GetSysMessageResp.Builder> {
    private GetSysMessageResp() {}
    private int bitField0_;
    private java.lang.String messageDataName_ = "";
    public boolean hasMessageDataName() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getMessageDataName() { return messageDataName_; }
    private void setMessageDataName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; messageDataName_ = value; }
    private int total_ = 0;
    public boolean hasTotal() { return (bitField0_ & 0x2) == 0x2; }
    public int getTotal() { return total_; }
    private void setTotal(int value) { bitField0_ |= 0x2; total_ = value; }
    private com.google.protobuf.Internal.ProtobufList<SysMessage> sysMessage_ = emptyProtobufList();
    public java.util.List<SysMessage> getSysMessageList() { return sysMessage_; }
    public int getSysMessageCount() { return sysMessage_.size(); }
    private void addSysMessage(SysMessage value) { if (value == null) throw new NullPointerException(); if (!sysMessage_.isModifiable()) sysMessage_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(sysMessage_); sysMessage_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, messageDataName_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, total_);
      for (int i = 0; i < sysMessage_.size(); i++) output.writeMessage(3, sysMessage_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, messageDataName_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, total_);
      for (int i = 0; i < sysMessage_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, sysMessage_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetSysMessageResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetSysMessageResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMessageDataName(java.lang.String value) { copyOnWrite(); instance.setMessageDataName(value); return this; }
      public Builder setTotal(int value) { copyOnWrite(); instance.setTotal(value); return this; }
      public Builder addSysMessage(SysMessage value) { copyOnWrite(); instance.addSysMessage(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetSysMessageResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          sysMessage_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetSysMessageResp other = (GetSysMessageResp) arg1;
          messageDataName_ = visitor.visitString(hasMessageDataName(), messageDataName_, other.hasMessageDataName(), other.messageDataName_);
          total_ = visitor.visitInt(hasTotal(), total_, other.hasTotal(), other.total_);
          sysMessage_ = visitor.visitList(sysMessage_, other.sysMessage_);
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
                case 10: { bitField0_ |= 0x1; messageDataName_ = input.readString(); break; }
                case 16: { bitField0_ |= 0x2; total_ = input.readInt32(); break; }
                case 26: { if (!sysMessage_.isModifiable()) sysMessage_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(sysMessage_); sysMessage_.add(input.readMessage(SysMessage.parser(), extensionRegistry)); break; }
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
            synchronized (GetSysMessageResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetSysMessageResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetSysMessageResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetSysMessageResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetSysMessageResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetSysMessageResp> PARSER;
    public static com.google.protobuf.Parser<GetSysMessageResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for the messages of one message type of a category (cmd 23202), before msgId (-1: the newest). */
  public static final class SecondarymessageListReq extends com.google.protobuf.GeneratedMessageLite<SecondarymessageListReq, SecondarymessageListReq.Builder> {
    private SecondarymessageListReq() {}
    private int bitField0_;
    private java.lang.String categoryCode_ = "";
    public boolean hasCategoryCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getCategoryCode() { return categoryCode_; }
    private void setCategoryCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; categoryCode_ = value; }
    private boolean previous_ = false;
    public boolean hasPrevious() { return (bitField0_ & 0x2) == 0x2; }
    public boolean getPrevious() { return previous_; }
    private void setPrevious(boolean value) { bitField0_ |= 0x2; previous_ = value; }
    private long msgId_ = 0L;
    public boolean hasMsgId() { return (bitField0_ & 0x4) == 0x4; }
    public long getMsgId() { return msgId_; }
    private void setMsgId(long value) { bitField0_ |= 0x4; msgId_ = value; }
    private int page_ = 0;
    public boolean hasPage() { return (bitField0_ & 0x8) == 0x8; }
    public int getPage() { return page_; }
    private void setPage(int value) { bitField0_ |= 0x8; page_ = value; }
    private int msgType_ = 0;
    public boolean hasMsgType() { return (bitField0_ & 0x10) == 0x10; }
    public int getMsgType() { return msgType_; }
    private void setMsgType(int value) { bitField0_ |= 0x10; msgType_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x20) == 0x20; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x20; pageSize_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, categoryCode_);
      if ((bitField0_ & 0x2) == 0x2) output.writeBool(2, previous_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt64(3, msgId_);
      if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, page_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, msgType_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, pageSize_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, categoryCode_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, previous_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, msgId_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, page_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, msgType_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SecondarymessageListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SecondarymessageListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCategoryCode(java.lang.String value) { copyOnWrite(); instance.setCategoryCode(value); return this; }
      public Builder setPrevious(boolean value) { copyOnWrite(); instance.setPrevious(value); return this; }
      public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
      public Builder setPage(int value) { copyOnWrite(); instance.setPage(value); return this; }
      public Builder setMsgType(int value) { copyOnWrite(); instance.setMsgType(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SecondarymessageListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SecondarymessageListReq other = (SecondarymessageListReq) arg1;
          categoryCode_ = visitor.visitString(hasCategoryCode(), categoryCode_, other.hasCategoryCode(), other.categoryCode_);
          previous_ = visitor.visitBoolean(hasPrevious(), previous_, other.hasPrevious(), other.previous_);
          msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
          page_ = visitor.visitInt(hasPage(), page_, other.hasPage(), other.page_);
          msgType_ = visitor.visitInt(hasMsgType(), msgType_, other.hasMsgType(), other.msgType_);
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
                case 10: { bitField0_ |= 0x1; categoryCode_ = input.readString(); break; }
                case 16: { bitField0_ |= 0x2; previous_ = input.readBool(); break; }
                case 24: { bitField0_ |= 0x4; msgId_ = input.readInt64(); break; }
                case 32: { bitField0_ |= 0x8; page_ = input.readInt32(); break; }
                case 40: { bitField0_ |= 0x10; msgType_ = input.readInt32(); break; }
                case 48: { bitField0_ |= 0x20; pageSize_ = input.readInt32(); break; }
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
            synchronized (SecondarymessageListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SecondarymessageListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SecondarymessageListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SecondarymessageListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SecondarymessageListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SecondarymessageListReq> PARSER;
    public static com.google.protobuf.Parser<SecondarymessageListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The messages of one message type (cmd 23202): how many there are in all, this page of them. */
  public static final class SecondarymessageListResp extends com.google.protobuf.GeneratedMessageLite<SecondarymessageListResp, SecondarymessageListResp.Builder> {
    private SecondarymessageListResp() {}
    private int bitField0_;
    private int total_ = 0;
    public boolean hasTotal() { return (bitField0_ & 0x1) == 0x1; }
    public int getTotal() { return total_; }
    private void setTotal(int value) { bitField0_ |= 0x1; total_ = value; }
    private com.google.protobuf.Internal.ProtobufList<SysMessage> message_ = emptyProtobufList();
    public java.util.List<SysMessage> getMessageList() { return message_; }
    public int getMessageCount() { return message_.size(); }
    private void addMessage(SysMessage value) { if (value == null) throw new NullPointerException(); if (!message_.isModifiable()) message_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(message_); message_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, total_);
      for (int i = 0; i < message_.size(); i++) output.writeMessage(2, message_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, total_);
      for (int i = 0; i < message_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, message_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SecondarymessageListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SecondarymessageListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTotal(int value) { copyOnWrite(); instance.setTotal(value); return this; }
      public Builder addMessage(SysMessage value) { copyOnWrite(); instance.addMessage(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SecondarymessageListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          message_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SecondarymessageListResp other = (SecondarymessageListResp) arg1;
          total_ = visitor.visitInt(hasTotal(), total_, other.hasTotal(), other.total_);
          message_ = visitor.visitList(message_, other.message_);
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
                case 8: { bitField0_ |= 0x1; total_ = input.readInt32(); break; }
                case 18: { if (!message_.isModifiable()) message_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(message_); message_.add(input.readMessage(SysMessage.parser(), extensionRegistry)); break; }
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
            synchronized (SecondarymessageListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<SecondarymessageListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final SecondarymessageListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SecondarymessageListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static SecondarymessageListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<SecondarymessageListResp> PARSER;
    public static com.google.protobuf.Parser<SecondarymessageListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
