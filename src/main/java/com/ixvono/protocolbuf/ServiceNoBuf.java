// Generated-style protobuf-lite (3.0) code for the service numbers' messages over the long-lived connection
// (3019: the service-number notice switch, which the notice switch page reads and sets; 3005: sending to a
// service number; its chat messages, own menus (3006) and unread count), which the tree lacked: only the
// messages and fields that their callers name. Field numbers are this build's own.
package com.ixvono.protocolbuf;

public final class ServiceNoBuf {
  private ServiceNoBuf() {}

  /** Sets the account's service-number notice switch to noticeDetailSet ("1" on, "0" off); unset, only asks for it. */
  public static final class ServicenoNoticeDetailReq extends com.google.protobuf.GeneratedMessageLite<ServicenoNoticeDetailReq, ServicenoNoticeDetailReq.Builder> {
    private ServicenoNoticeDetailReq() {}
    private int bitField0_;
    private java.lang.String noticeDetailSet_ = "";
    public boolean hasNoticeDetailSet() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getNoticeDetailSet() { return noticeDetailSet_; }
    private void setNoticeDetailSet(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; noticeDetailSet_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, noticeDetailSet_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, noticeDetailSet_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServicenoNoticeDetailReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServicenoNoticeDetailReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setNoticeDetailSet(java.lang.String value) { copyOnWrite(); instance.setNoticeDetailSet(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServicenoNoticeDetailReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServicenoNoticeDetailReq other = (ServicenoNoticeDetailReq) arg1;
          noticeDetailSet_ = visitor.visitString(hasNoticeDetailSet(), noticeDetailSet_, other.hasNoticeDetailSet(), other.noticeDetailSet_);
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
                case 10: { bitField0_ |= 0x1; noticeDetailSet_ = input.readString(); break; }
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
            synchronized (ServicenoNoticeDetailReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServicenoNoticeDetailReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServicenoNoticeDetailReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServicenoNoticeDetailReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServicenoNoticeDetailReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServicenoNoticeDetailReq> PARSER;
    public static com.google.protobuf.Parser<ServicenoNoticeDetailReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The account's notice switch after the request (noticeDetail true: on): code 1 done, else desc tells why not. */
  public static final class ServicenoNoticeDetailResp extends com.google.protobuf.GeneratedMessageLite<ServicenoNoticeDetailResp, ServicenoNoticeDetailResp.Builder> {
    private ServicenoNoticeDetailResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private boolean noticeDetail_ = false;
    public boolean hasNoticeDetail() { return (bitField0_ & 0x4) == 0x4; }
    public boolean getNoticeDetail() { return noticeDetail_; }
    private void setNoticeDetail(boolean value) { bitField0_ |= 0x4; noticeDetail_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeBool(3, noticeDetail_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, noticeDetail_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServicenoNoticeDetailResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServicenoNoticeDetailResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setNoticeDetail(boolean value) { copyOnWrite(); instance.setNoticeDetail(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServicenoNoticeDetailResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServicenoNoticeDetailResp other = (ServicenoNoticeDetailResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          noticeDetail_ = visitor.visitBoolean(hasNoticeDetail(), noticeDetail_, other.hasNoticeDetail(), other.noticeDetail_);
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
                case 24: { bitField0_ |= 0x4; noticeDetail_ = input.readBool(); break; }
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
            synchronized (ServicenoNoticeDetailResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServicenoNoticeDetailResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServicenoNoticeDetailResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServicenoNoticeDetailResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServicenoNoticeDetailResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServicenoNoticeDetailResp> PARSER;
    public static com.google.protobuf.Parser<ServicenoNoticeDetailResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service number's own menu entry that is not a content (CMS) menu: its id and name. */
  public static final class Menu extends com.google.protobuf.GeneratedMessageLite<Menu, Menu.Builder> {
    private Menu() {}
    private int bitField0_;
    private long menuId_ = 0L;
    public boolean hasMenuId() { return (bitField0_ & 0x1) == 0x1; }
    public long getMenuId() { return menuId_; }
    private void setMenuId(long value) { bitField0_ |= 0x1; menuId_ = value; }
    private java.lang.String menuName_ = "";
    public boolean hasMenuName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getMenuName() { return menuName_; }
    private void setMenuName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; menuName_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, menuName_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, menuName_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static Menu parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Menu, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMenuId(long value) { copyOnWrite(); instance.setMenuId(value); return this; }
      public Builder setMenuName(java.lang.String value) { copyOnWrite(); instance.setMenuName(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Menu();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Menu other = (Menu) arg1;
          menuId_ = visitor.visitLong(hasMenuId(), menuId_, other.hasMenuId(), other.menuId_);
          menuName_ = visitor.visitString(hasMenuName(), menuName_, other.hasMenuName(), other.menuName_);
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
                case 8: { bitField0_ |= 0x1; menuId_ = input.readInt64(); break; }
                case 18: { bitField0_ |= 0x2; menuName_ = input.readString(); break; }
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
            synchronized (Menu.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Menu>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Menu DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Menu();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Menu getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<Menu> PARSER;
    public static com.google.protobuf.Parser<Menu> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks a service number's own menus (3006). */
  public static final class GetServiceNoMenuListReq extends com.google.protobuf.GeneratedMessageLite<GetServiceNoMenuListReq, GetServiceNoMenuListReq.Builder> {
    private GetServiceNoMenuListReq() {}
    private int bitField0_;
    private long serviceNoId_ = 0L;
    public boolean hasServiceNoId() { return (bitField0_ & 0x1) == 0x1; }
    public long getServiceNoId() { return serviceNoId_; }
    private void setServiceNoId(long value) { bitField0_ |= 0x1; serviceNoId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, serviceNoId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, serviceNoId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetServiceNoMenuListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetServiceNoMenuListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServiceNoId(long value) { copyOnWrite(); instance.setServiceNoId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetServiceNoMenuListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetServiceNoMenuListReq other = (GetServiceNoMenuListReq) arg1;
          serviceNoId_ = visitor.visitLong(hasServiceNoId(), serviceNoId_, other.hasServiceNoId(), other.serviceNoId_);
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
                case 8: { bitField0_ |= 0x1; serviceNoId_ = input.readInt64(); break; }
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
            synchronized (GetServiceNoMenuListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetServiceNoMenuListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetServiceNoMenuListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetServiceNoMenuListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetServiceNoMenuListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetServiceNoMenuListReq> PARSER;
    public static com.google.protobuf.Parser<GetServiceNoMenuListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service number's own menus: code 1 done, else desc tells why not. */
  public static final class GetServiceNoMenuListResp extends com.google.protobuf.GeneratedMessageLite<GetServiceNoMenuListResp, GetServiceNoMenuListResp.Builder> {
    private GetServiceNoMenuListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<Menu> menus_ = emptyProtobufList();
    public java.util.List<Menu> getMenusList() { return menus_; }
    public int getMenusCount() { return menus_.size(); }
    public Menu getMenus(int index) { return menus_.get(index); }
    private void addMenus(Menu value) { if (value == null) throw new NullPointerException(); if (!menus_.isModifiable()) menus_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(menus_); menus_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < menus_.size(); i++) output.writeMessage(3, menus_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < menus_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, menus_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetServiceNoMenuListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetServiceNoMenuListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addMenus(Menu value) { copyOnWrite(); instance.addMenus(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetServiceNoMenuListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          menus_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetServiceNoMenuListResp other = (GetServiceNoMenuListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          menus_ = visitor.visitList(menus_, other.menus_);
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
                case 26: { if (!menus_.isModifiable()) menus_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(menus_); menus_.add(input.readMessage(Menu.parser(), extensionRegistry)); break; }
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
            synchronized (GetServiceNoMenuListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetServiceNoMenuListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetServiceNoMenuListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetServiceNoMenuListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetServiceNoMenuListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetServiceNoMenuListResp> PARSER;
    public static com.google.protobuf.Parser<GetServiceNoMenuListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service number as the unread count sees it: its id and how many of its messages are unread. */
  public static final class ServiceNo extends com.google.protobuf.GeneratedMessageLite<ServiceNo, ServiceNo.Builder> {
    private ServiceNo() {}
    private int bitField0_;
    private long servicenoId_ = 0L;
    public boolean hasServicenoId() { return (bitField0_ & 0x1) == 0x1; }
    public long getServicenoId() { return servicenoId_; }
    private void setServicenoId(long value) { bitField0_ |= 0x1; servicenoId_ = value; }
    private int unread_ = 0;
    public boolean hasUnread() { return (bitField0_ & 0x2) == 0x2; }
    public int getUnread() { return unread_; }
    private void setUnread(int value) { bitField0_ |= 0x2; unread_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, servicenoId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, unread_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, servicenoId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, unread_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNo, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setUnread(int value) { copyOnWrite(); instance.setUnread(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNo();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNo other = (ServiceNo) arg1;
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
          unread_ = visitor.visitInt(hasUnread(), unread_, other.hasUnread(), other.unread_);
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
                case 8: { bitField0_ |= 0x1; servicenoId_ = input.readInt64(); break; }
                case 16: { bitField0_ |= 0x2; unread_ = input.readInt32(); break; }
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
            synchronized (ServiceNo.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNo>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNo();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNo getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNo> PARSER;
    public static com.google.protobuf.Parser<ServiceNo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks one service number's unread count by its id. */
  public static final class GetServicenoByIdReq extends com.google.protobuf.GeneratedMessageLite<GetServicenoByIdReq, GetServicenoByIdReq.Builder> {
    private GetServicenoByIdReq() {}
    private int bitField0_;
    private long servicenoId_ = 0L;
    public boolean hasServicenoId() { return (bitField0_ & 0x1) == 0x1; }
    public long getServicenoId() { return servicenoId_; }
    private void setServicenoId(long value) { bitField0_ |= 0x1; servicenoId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, servicenoId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, servicenoId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetServicenoByIdReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetServicenoByIdReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetServicenoByIdReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetServicenoByIdReq other = (GetServicenoByIdReq) arg1;
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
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
                case 8: { bitField0_ |= 0x1; servicenoId_ = input.readInt64(); break; }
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
            synchronized (GetServicenoByIdReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetServicenoByIdReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetServicenoByIdReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetServicenoByIdReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetServicenoByIdReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetServicenoByIdReq> PARSER;
    public static com.google.protobuf.Parser<GetServicenoByIdReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One service number's unread count: code 1 done, else desc tells why not. */
  public static final class GetServicenoByIdResp extends com.google.protobuf.GeneratedMessageLite<GetServicenoByIdResp, GetServicenoByIdResp.Builder> {
    private GetServicenoByIdResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private ServiceNo serviceNo_;
    public boolean hasServiceNo() { return (bitField0_ & 0x4) == 0x4; }
    public ServiceNo getServiceNo() { return serviceNo_ == null ? ServiceNo.getDefaultInstance() : serviceNo_; }
    private void setServiceNo(ServiceNo value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; serviceNo_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeMessage(3, getServiceNo());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getServiceNo());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static GetServicenoByIdResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetServicenoByIdResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setServiceNo(ServiceNo value) { copyOnWrite(); instance.setServiceNo(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new GetServicenoByIdResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          GetServicenoByIdResp other = (GetServicenoByIdResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          serviceNo_ = visitor.visitMessage(serviceNo_, other.serviceNo_);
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
                case 26: { ServiceNo.Builder sub = (bitField0_ & 0x4) == 0x4 ? serviceNo_.toBuilder() : null; serviceNo_ = input.readMessage(ServiceNo.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(serviceNo_); serviceNo_ = sub.buildPartial(); } bitField0_ |= 0x4; break; }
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
            synchronized (GetServicenoByIdResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<GetServicenoByIdResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final GetServicenoByIdResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetServicenoByIdResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static GetServicenoByIdResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<GetServicenoByIdResp> PARSER;
    public static com.google.protobuf.Parser<GetServicenoByIdResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of a service number's chat messages and how many there are: code 1 done, else desc tells why not. */
  public static final class ServiceNoMsgListResp extends com.google.protobuf.GeneratedMessageLite<ServiceNoMsgListResp, ServiceNoMsgListResp.Builder> {
    private ServiceNoMsgListResp() {}
    /** One message of the chat: its id, time, content and direction (1 sent by the account, 3 sent by the service number). */
    public static final class MessageData extends com.google.protobuf.GeneratedMessageLite<MessageData, MessageData.Builder> {
      private MessageData() {}
      private int bitField0_;
      private long msgId_ = 0L;
      public boolean hasMsgId() { return (bitField0_ & 0x1) == 0x1; }
      public long getMsgId() { return msgId_; }
      private void setMsgId(long value) { bitField0_ |= 0x1; msgId_ = value; }
      private java.lang.String time_ = "";
      public boolean hasTime() { return (bitField0_ & 0x2) == 0x2; }
      public java.lang.String getTime() { return time_; }
      private void setTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; time_ = value; }
      private java.lang.String content_ = "";
      public boolean hasContent() { return (bitField0_ & 0x4) == 0x4; }
      public java.lang.String getContent() { return content_; }
      private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; content_ = value; }
      private int transferDirection_ = 0;
      public boolean hasTransferDirection() { return (bitField0_ & 0x8) == 0x8; }
      public int getTransferDirection() { return transferDirection_; }
      private void setTransferDirection(int value) { bitField0_ |= 0x8; transferDirection_ = value; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, msgId_);
        if ((bitField0_ & 0x2) == 0x2) output.writeString(2, time_);
        if ((bitField0_ & 0x4) == 0x4) output.writeString(3, content_);
        if ((bitField0_ & 0x8) == 0x8) output.writeInt32(4, transferDirection_);
        unknownFields.writeTo(output);
      }
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, msgId_);
        if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, time_);
        if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, content_);
        if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, transferDirection_);
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      public static MessageData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MessageData, Builder> {
        private Builder() { super(DEFAULT_INSTANCE); }
        public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
        public Builder setTime(java.lang.String value) { copyOnWrite(); instance.setTime(value); return this; }
        public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
        public Builder setTransferDirection(int value) { copyOnWrite(); instance.setTransferDirection(value); return this; }
      }
      protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: return new MessageData();
          case IS_INITIALIZED: return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE: return null;
          case NEW_BUILDER: return new Builder();
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            MessageData other = (MessageData) arg1;
            msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
            time_ = visitor.visitString(hasTime(), time_, other.hasTime(), other.time_);
            content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
            transferDirection_ = visitor.visitInt(hasTransferDirection(), transferDirection_, other.hasTransferDirection(), other.transferDirection_);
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
                  case 8: { bitField0_ |= 0x1; msgId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; time_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; content_ = input.readString(); break; }
                  case 32: { bitField0_ |= 0x8; transferDirection_ = input.readInt32(); break; }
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
              synchronized (MessageData.class) {
                if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MessageData>(DEFAULT_INSTANCE);
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }
      private static final MessageData DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new MessageData();
        DEFAULT_INSTANCE.makeImmutable();
      }
      public static MessageData getDefaultInstance() { return DEFAULT_INSTANCE; }
      private static volatile com.google.protobuf.Parser<MessageData> PARSER;
      public static com.google.protobuf.Parser<MessageData> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    }
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<MessageData> messageData_ = emptyProtobufList();
    public java.util.List<MessageData> getMessageDataList() { return messageData_; }
    public int getMessageDataCount() { return messageData_.size(); }
    public MessageData getMessageData(int index) { return messageData_.get(index); }
    private void addMessageData(MessageData value) { if (value == null) throw new NullPointerException(); if (!messageData_.isModifiable()) messageData_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(messageData_); messageData_.add(value); }
    private long total_ = 0L;
    public boolean hasTotal() { return (bitField0_ & 0x4) == 0x4; }
    public long getTotal() { return total_; }
    private void setTotal(long value) { bitField0_ |= 0x4; total_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < messageData_.size(); i++) output.writeMessage(3, messageData_.get(i));
      if ((bitField0_ & 0x4) == 0x4) output.writeInt64(4, total_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < messageData_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, messageData_.get(i));
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(4, total_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoMsgListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoMsgListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addMessageData(MessageData value) { copyOnWrite(); instance.addMessageData(value); return this; }
      public Builder setTotal(long value) { copyOnWrite(); instance.setTotal(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoMsgListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          messageData_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoMsgListResp other = (ServiceNoMsgListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          messageData_ = visitor.visitList(messageData_, other.messageData_);
          total_ = visitor.visitLong(hasTotal(), total_, other.hasTotal(), other.total_);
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
                case 26: { if (!messageData_.isModifiable()) messageData_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(messageData_); messageData_.add(input.readMessage(MessageData.parser(), extensionRegistry)); break; }
                case 32: { bitField0_ |= 0x4; total_ = input.readInt64(); break; }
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
            synchronized (ServiceNoMsgListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoMsgListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoMsgListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoMsgListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoMsgListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoMsgListResp> PARSER;
    public static com.google.protobuf.Parser<ServiceNoMsgListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks a page of a service number's chat messages before (previous) or after the message msgId (-1: the newest page). */
  public static final class ServiceNoMsgListReq extends com.google.protobuf.GeneratedMessageLite<ServiceNoMsgListReq, ServiceNoMsgListReq.Builder> {
    private ServiceNoMsgListReq() {}
    private int bitField0_;
    private java.lang.String serviceNoCode_ = "";
    public boolean hasServiceNoCode() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getServiceNoCode() { return serviceNoCode_; }
    private void setServiceNoCode(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; serviceNoCode_ = value; }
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
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, serviceNoCode_);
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
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, serviceNoCode_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, previous_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, msgId_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, page_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoMsgListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoMsgListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServiceNoCode(java.lang.String value) { copyOnWrite(); instance.setServiceNoCode(value); return this; }
      public Builder setPrevious(boolean value) { copyOnWrite(); instance.setPrevious(value); return this; }
      public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
      public Builder setPage(int value) { copyOnWrite(); instance.setPage(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoMsgListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoMsgListReq other = (ServiceNoMsgListReq) arg1;
          serviceNoCode_ = visitor.visitString(hasServiceNoCode(), serviceNoCode_, other.hasServiceNoCode(), other.serviceNoCode_);
          previous_ = visitor.visitBoolean(hasPrevious(), previous_, other.hasPrevious(), other.previous_);
          msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
          page_ = visitor.visitInt(hasPage(), page_, other.hasPage(), other.page_);
          pageSize_ = visitor.visitInt(hasPageSize(), pageSize_, other.hasPageSize(), other.pageSize_);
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
                case 10: { bitField0_ |= 0x1; serviceNoCode_ = input.readString(); break; }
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
            synchronized (ServiceNoMsgListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoMsgListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoMsgListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoMsgListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoMsgListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoMsgListReq> PARSER;
    public static com.google.protobuf.Parser<ServiceNoMsgListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Sends a message to a service number (3005). */
  public static final class ServiceNoSendReq extends com.google.protobuf.GeneratedMessageLite<ServiceNoSendReq, ServiceNoSendReq.Builder> {
    private ServiceNoSendReq() {}
    /** The message to send: its time, type (1 text, 2 picture), content, direction and the service number it goes to. */
    public static final class MessageData extends com.google.protobuf.GeneratedMessageLite<MessageData, MessageData.Builder> {
      private MessageData() {}
      private int bitField0_;
      private long msgId_ = 0L;
      public boolean hasMsgId() { return (bitField0_ & 0x1) == 0x1; }
      public long getMsgId() { return msgId_; }
      private void setMsgId(long value) { bitField0_ |= 0x1; msgId_ = value; }
      private java.lang.String time_ = "";
      public boolean hasTime() { return (bitField0_ & 0x2) == 0x2; }
      public java.lang.String getTime() { return time_; }
      private void setTime(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; time_ = value; }
      private int textType_ = 0;
      public boolean hasTextType() { return (bitField0_ & 0x4) == 0x4; }
      public int getTextType() { return textType_; }
      private void setTextType(int value) { bitField0_ |= 0x4; textType_ = value; }
      private java.lang.String content_ = "";
      public boolean hasContent() { return (bitField0_ & 0x8) == 0x8; }
      public java.lang.String getContent() { return content_; }
      private void setContent(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; content_ = value; }
      private int transferDirection_ = 0;
      public boolean hasTransferDirection() { return (bitField0_ & 0x10) == 0x10; }
      public int getTransferDirection() { return transferDirection_; }
      private void setTransferDirection(int value) { bitField0_ |= 0x10; transferDirection_ = value; }
      private java.lang.String targetId_ = "";
      public boolean hasTargetId() { return (bitField0_ & 0x20) == 0x20; }
      public java.lang.String getTargetId() { return targetId_; }
      private void setTargetId(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; targetId_ = value; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, msgId_);
        if ((bitField0_ & 0x2) == 0x2) output.writeString(2, time_);
        if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, textType_);
        if ((bitField0_ & 0x8) == 0x8) output.writeString(4, content_);
        if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, transferDirection_);
        if ((bitField0_ & 0x20) == 0x20) output.writeString(6, targetId_);
        unknownFields.writeTo(output);
      }
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, msgId_);
        if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, time_);
        if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, textType_);
        if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, content_);
        if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, transferDirection_);
        if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, targetId_);
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      public static MessageData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MessageData, Builder> {
        private Builder() { super(DEFAULT_INSTANCE); }
        public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
        public Builder setTime(java.lang.String value) { copyOnWrite(); instance.setTime(value); return this; }
        public Builder setTextType(int value) { copyOnWrite(); instance.setTextType(value); return this; }
        public Builder setContent(java.lang.String value) { copyOnWrite(); instance.setContent(value); return this; }
        public Builder setTransferDirection(int value) { copyOnWrite(); instance.setTransferDirection(value); return this; }
        public Builder setTargetId(java.lang.String value) { copyOnWrite(); instance.setTargetId(value); return this; }
      }
      protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: return new MessageData();
          case IS_INITIALIZED: return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE: return null;
          case NEW_BUILDER: return new Builder();
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            MessageData other = (MessageData) arg1;
            msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
            time_ = visitor.visitString(hasTime(), time_, other.hasTime(), other.time_);
            textType_ = visitor.visitInt(hasTextType(), textType_, other.hasTextType(), other.textType_);
            content_ = visitor.visitString(hasContent(), content_, other.hasContent(), other.content_);
            transferDirection_ = visitor.visitInt(hasTransferDirection(), transferDirection_, other.hasTransferDirection(), other.transferDirection_);
            targetId_ = visitor.visitString(hasTargetId(), targetId_, other.hasTargetId(), other.targetId_);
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
                  case 8: { bitField0_ |= 0x1; msgId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; time_ = input.readString(); break; }
                  case 24: { bitField0_ |= 0x4; textType_ = input.readInt32(); break; }
                  case 34: { bitField0_ |= 0x8; content_ = input.readString(); break; }
                  case 40: { bitField0_ |= 0x10; transferDirection_ = input.readInt32(); break; }
                  case 50: { bitField0_ |= 0x20; targetId_ = input.readString(); break; }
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
              synchronized (MessageData.class) {
                if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MessageData>(DEFAULT_INSTANCE);
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }
      private static final MessageData DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new MessageData();
        DEFAULT_INSTANCE.makeImmutable();
      }
      public static MessageData getDefaultInstance() { return DEFAULT_INSTANCE; }
      private static volatile com.google.protobuf.Parser<MessageData> PARSER;
      public static com.google.protobuf.Parser<MessageData> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    }
    private int bitField0_;
    private MessageData messageData_;
    public boolean hasMessageData() { return (bitField0_ & 0x1) == 0x1; }
    public MessageData getMessageData() { return messageData_ == null ? MessageData.getDefaultInstance() : messageData_; }
    private void setMessageData(MessageData value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; messageData_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeMessage(1, getMessageData());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getMessageData());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoSendReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoSendReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMessageData(MessageData value) { copyOnWrite(); instance.setMessageData(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoSendReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoSendReq other = (ServiceNoSendReq) arg1;
          messageData_ = visitor.visitMessage(messageData_, other.messageData_);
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
                case 10: { MessageData.Builder sub = (bitField0_ & 0x1) == 0x1 ? messageData_.toBuilder() : null; messageData_ = input.readMessage(MessageData.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(messageData_); messageData_ = sub.buildPartial(); } bitField0_ |= 0x1; break; }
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
            synchronized (ServiceNoSendReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoSendReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoSendReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoSendReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoSendReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoSendReq> PARSER;
    public static com.google.protobuf.Parser<ServiceNoSendReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The sent message's id: code 1 done, else desc tells why not. */
  public static final class ServiceNoSendResp extends com.google.protobuf.GeneratedMessageLite<ServiceNoSendResp, ServiceNoSendResp.Builder> {
    private ServiceNoSendResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private long msgId_ = 0L;
    public boolean hasMsgId() { return (bitField0_ & 0x4) == 0x4; }
    public long getMsgId() { return msgId_; }
    private void setMsgId(long value) { bitField0_ |= 0x4; msgId_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt64(3, msgId_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt64Size(3, msgId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceNoSendResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoSendResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setMsgId(long value) { copyOnWrite(); instance.setMsgId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoSendResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoSendResp other = (ServiceNoSendResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          msgId_ = visitor.visitLong(hasMsgId(), msgId_, other.hasMsgId(), other.msgId_);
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
                case 24: { bitField0_ |= 0x4; msgId_ = input.readInt64(); break; }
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
            synchronized (ServiceNoSendResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoSendResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoSendResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoSendResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoSendResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoSendResp> PARSER;
    public static com.google.protobuf.Parser<ServiceNoSendResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service number's pushed notice (a new message), handed on to the open chat as it is. */
  public static final class ServiceNoNotice extends com.google.protobuf.GeneratedMessageLite<ServiceNoNotice, ServiceNoNotice.Builder> {
    private ServiceNoNotice() {}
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
    public static ServiceNoNotice parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceNoNotice, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceNoNotice();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceNoNotice other = (ServiceNoNotice) arg1;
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
            synchronized (ServiceNoNotice.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceNoNotice>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceNoNotice DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceNoNotice();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceNoNotice getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceNoNotice> PARSER;
    public static com.google.protobuf.Parser<ServiceNoNotice> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

}
