// Generated-style protobuf-lite (3.0) code for the service numbers over the long-lived connection (their lists,
// detail, follow and content menus), which the tree lacked: only the messages and fields that its callers name. Field numbers
// are this build's own.
package com.ixvono.protocolbuf;

public final class MqService {
  private MqService() {}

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

  /** A service number (an account that publishes content): followed 1 when the asking account follows it. */
  public static final class Serviceno extends com.google.protobuf.GeneratedMessageLite<Serviceno, Serviceno.Builder> {
    private Serviceno() {}
    private int bitField0_;
    private long servicenoId_ = 0L;
    public boolean hasServicenoId() { return (bitField0_ & 0x1) == 0x1; }
    public long getServicenoId() { return servicenoId_; }
    private void setServicenoId(long value) { bitField0_ |= 0x1; servicenoId_ = value; }
    private java.lang.String servicenoName_ = "";
    public boolean hasServicenoName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getServicenoName() { return servicenoName_; }
    private void setServicenoName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; servicenoName_ = value; }
    private java.lang.String servicenoDesc_ = "";
    public boolean hasServicenoDesc() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getServicenoDesc() { return servicenoDesc_; }
    private void setServicenoDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; servicenoDesc_ = value; }
    private java.lang.String servicenoHeader_ = "";
    public boolean hasServicenoHeader() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getServicenoHeader() { return servicenoHeader_; }
    private void setServicenoHeader(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; servicenoHeader_ = value; }
    private int followed_ = 0;
    public boolean hasFollowed() { return (bitField0_ & 0x10) == 0x10; }
    public int getFollowed() { return followed_; }
    private void setFollowed(int value) { bitField0_ |= 0x10; followed_ = value; }
    private int funs_ = 0;
    public boolean hasFuns() { return (bitField0_ & 0x20) == 0x20; }
    public int getFuns() { return funs_; }
    private void setFuns(int value) { bitField0_ |= 0x20; funs_ = value; }
    private int articlcount_ = 0;
    public boolean hasArticlcount() { return (bitField0_ & 0x40) == 0x40; }
    public int getArticlcount() { return articlcount_; }
    private void setArticlcount(int value) { bitField0_ |= 0x40; articlcount_ = value; }
    private MttIdentitySign mttIdentitySign_;
    public boolean hasMttIdentitySign() { return (bitField0_ & 0x80) == 0x80; }
    public MttIdentitySign getMttIdentitySign() { return mttIdentitySign_ == null ? MttIdentitySign.getDefaultInstance() : mttIdentitySign_; }
    private void setMttIdentitySign(MttIdentitySign value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80; mttIdentitySign_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, servicenoId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, servicenoName_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, servicenoDesc_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, servicenoHeader_);
      if ((bitField0_ & 0x10) == 0x10) output.writeInt32(5, followed_);
      if ((bitField0_ & 0x20) == 0x20) output.writeInt32(6, funs_);
      if ((bitField0_ & 0x40) == 0x40) output.writeInt32(7, articlcount_);
      if ((bitField0_ & 0x80) == 0x80) output.writeMessage(8, getMttIdentitySign());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, servicenoId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, servicenoName_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, servicenoDesc_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, servicenoHeader_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, followed_);
      if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, funs_);
      if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, articlcount_);
      if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getMttIdentitySign());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static Serviceno parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Serviceno, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setServicenoName(java.lang.String value) { copyOnWrite(); instance.setServicenoName(value); return this; }
      public Builder setServicenoDesc(java.lang.String value) { copyOnWrite(); instance.setServicenoDesc(value); return this; }
      public Builder setServicenoHeader(java.lang.String value) { copyOnWrite(); instance.setServicenoHeader(value); return this; }
      public Builder setFollowed(int value) { copyOnWrite(); instance.setFollowed(value); return this; }
      public Builder setFuns(int value) { copyOnWrite(); instance.setFuns(value); return this; }
      public Builder setArticlcount(int value) { copyOnWrite(); instance.setArticlcount(value); return this; }
      public Builder setMttIdentitySign(MttIdentitySign value) { copyOnWrite(); instance.setMttIdentitySign(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new Serviceno();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Serviceno other = (Serviceno) arg1;
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
          servicenoName_ = visitor.visitString(hasServicenoName(), servicenoName_, other.hasServicenoName(), other.servicenoName_);
          servicenoDesc_ = visitor.visitString(hasServicenoDesc(), servicenoDesc_, other.hasServicenoDesc(), other.servicenoDesc_);
          servicenoHeader_ = visitor.visitString(hasServicenoHeader(), servicenoHeader_, other.hasServicenoHeader(), other.servicenoHeader_);
          followed_ = visitor.visitInt(hasFollowed(), followed_, other.hasFollowed(), other.followed_);
          funs_ = visitor.visitInt(hasFuns(), funs_, other.hasFuns(), other.funs_);
          articlcount_ = visitor.visitInt(hasArticlcount(), articlcount_, other.hasArticlcount(), other.articlcount_);
          mttIdentitySign_ = visitor.visitMessage(mttIdentitySign_, other.mttIdentitySign_);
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
                  case 8: { bitField0_ |= 0x1; servicenoId_ = input.readInt64(); break; }
                  case 18: { bitField0_ |= 0x2; servicenoName_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; servicenoDesc_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; servicenoHeader_ = input.readString(); break; }
                  case 40: { bitField0_ |= 0x10; followed_ = input.readInt32(); break; }
                  case 48: { bitField0_ |= 0x20; funs_ = input.readInt32(); break; }
                  case 56: { bitField0_ |= 0x40; articlcount_ = input.readInt32(); break; }
                  case 66: { MttIdentitySign.Builder sub = (bitField0_ & 0x80) == 0x80 ? mttIdentitySign_.toBuilder() : null; mttIdentitySign_ = input.readMessage(MttIdentitySign.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(mttIdentitySign_); mttIdentitySign_ = sub.buildPartial(); } bitField0_ |= 0x80; break; }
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
            synchronized (Serviceno.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Serviceno>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Serviceno DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Serviceno();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static Serviceno getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<Serviceno> PARSER;
    public static com.google.protobuf.Parser<Serviceno> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for a page of service numbers of a kind (followType) for the signed-in account. */
  public static final class ServicenoListReq extends com.google.protobuf.GeneratedMessageLite<ServicenoListReq, ServicenoListReq.Builder> {
    private ServicenoListReq() {}
    private int bitField0_;
    private int followType_ = 0;
    public boolean hasFollowType() { return (bitField0_ & 0x1) == 0x1; }
    public int getFollowType() { return followType_; }
    private void setFollowType(int value) { bitField0_ |= 0x1; followType_ = value; }
    private int pageNo_ = 0;
    public boolean hasPageNo() { return (bitField0_ & 0x2) == 0x2; }
    public int getPageNo() { return pageNo_; }
    private void setPageNo(int value) { bitField0_ |= 0x2; pageNo_ = value; }
    private int pageSize_ = 0;
    public boolean hasPageSize() { return (bitField0_ & 0x4) == 0x4; }
    public int getPageSize() { return pageSize_; }
    private void setPageSize(int value) { bitField0_ |= 0x4; pageSize_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, followType_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) output.writeInt32(3, pageSize_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, followType_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, pageNo_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, pageSize_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServicenoListReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServicenoListReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setFollowType(int value) { copyOnWrite(); instance.setFollowType(value); return this; }
      public Builder setPageNo(int value) { copyOnWrite(); instance.setPageNo(value); return this; }
      public Builder setPageSize(int value) { copyOnWrite(); instance.setPageSize(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServicenoListReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServicenoListReq other = (ServicenoListReq) arg1;
          followType_ = visitor.visitInt(hasFollowType(), followType_, other.hasFollowType(), other.followType_);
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
                  case 8: { bitField0_ |= 0x1; followType_ = input.readInt32(); break; }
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
            synchronized (ServicenoListReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServicenoListReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServicenoListReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServicenoListReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServicenoListReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServicenoListReq> PARSER;
    public static com.google.protobuf.Parser<ServicenoListReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A page of service numbers: code 1 done, else desc tells why not. */
  public static final class ServicenoListResp extends com.google.protobuf.GeneratedMessageLite<ServicenoListResp, ServicenoListResp.Builder> {
    private ServicenoListResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<Serviceno> serviceno_ = emptyProtobufList();
    public java.util.List<Serviceno> getServicenoList() { return serviceno_; }
    public int getServicenoCount() { return serviceno_.size(); }
    public Serviceno getServiceno(int index) { return serviceno_.get(index); }
    private void addServiceno(Serviceno value) { if (value == null) throw new NullPointerException(); if (!serviceno_.isModifiable()) serviceno_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(serviceno_); serviceno_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < serviceno_.size(); i++) output.writeMessage(3, serviceno_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < serviceno_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, serviceno_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServicenoListResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServicenoListResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addServiceno(Serviceno value) { copyOnWrite(); instance.addServiceno(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServicenoListResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
        serviceno_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServicenoListResp other = (ServicenoListResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          serviceno_ = visitor.visitList(serviceno_, other.serviceno_);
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
                  case 26: { if (!serviceno_.isModifiable()) serviceno_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(serviceno_); serviceno_.add(input.readMessage(Serviceno.parser(), extensionRegistry)); break; }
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
            synchronized (ServicenoListResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServicenoListResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServicenoListResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServicenoListResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServicenoListResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServicenoListResp> PARSER;
    public static com.google.protobuf.Parser<ServicenoListResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Follows (action 0) or stops following (action 1) a service number. */
  public static final class ServiceFollowReq extends com.google.protobuf.GeneratedMessageLite<ServiceFollowReq, ServiceFollowReq.Builder> {
    private ServiceFollowReq() {}
    private int bitField0_;
    private long servicenoId_ = 0L;
    public boolean hasServicenoId() { return (bitField0_ & 0x1) == 0x1; }
    public long getServicenoId() { return servicenoId_; }
    private void setServicenoId(long value) { bitField0_ |= 0x1; servicenoId_ = value; }
    private int action_ = 0;
    public boolean hasAction() { return (bitField0_ & 0x2) == 0x2; }
    public int getAction() { return action_; }
    private void setAction(int value) { bitField0_ |= 0x2; action_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt64(1, servicenoId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt32(2, action_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, servicenoId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, action_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceFollowReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceFollowReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
      public Builder setAction(int value) { copyOnWrite(); instance.setAction(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceFollowReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceFollowReq other = (ServiceFollowReq) arg1;
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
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
                  case 8: { bitField0_ |= 0x1; servicenoId_ = input.readInt64(); break; }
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
            synchronized (ServiceFollowReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceFollowReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceFollowReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceFollowReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceFollowReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceFollowReq> PARSER;
    public static com.google.protobuf.Parser<ServiceFollowReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The answer to a follow: code 1 done, else desc tells why not. */
  public static final class ServiceFollowResp extends com.google.protobuf.GeneratedMessageLite<ServiceFollowResp, ServiceFollowResp.Builder> {
    private ServiceFollowResp() {}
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
    public static ServiceFollowResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ServiceFollowResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ServiceFollowResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ServiceFollowResp other = (ServiceFollowResp) arg1;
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
            synchronized (ServiceFollowResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ServiceFollowResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ServiceFollowResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ServiceFollowResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ServiceFollowResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ServiceFollowResp> PARSER;
    public static com.google.protobuf.Parser<ServiceFollowResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for one service number. */
  public static final class MqServiceDetail extends com.google.protobuf.GeneratedMessageLite<MqServiceDetail, MqServiceDetail.Builder> {
    private MqServiceDetail() {}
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
    public static MqServiceDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MqServiceDetail, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MqServiceDetail();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MqServiceDetail other = (MqServiceDetail) arg1;
          servicenoId_ = visitor.visitLong(hasServicenoId(), servicenoId_, other.hasServicenoId(), other.servicenoId_);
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
            synchronized (MqServiceDetail.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MqServiceDetail>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MqServiceDetail DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MqServiceDetail();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MqServiceDetail getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MqServiceDetail> PARSER;
    public static com.google.protobuf.Parser<MqServiceDetail> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** One service number: code 1 done, else desc tells why not. */
  public static final class MqServiceDetailResp extends com.google.protobuf.GeneratedMessageLite<MqServiceDetailResp, MqServiceDetailResp.Builder> {
    private MqServiceDetailResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private Serviceno serviceno_;
    public boolean hasServiceno() { return (bitField0_ & 0x4) == 0x4; }
    public Serviceno getServiceno() { return serviceno_ == null ? Serviceno.getDefaultInstance() : serviceno_; }
    private void setServiceno(Serviceno value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; serviceno_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeMessage(3, getServiceno());
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getServiceno());
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MqServiceDetailResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MqServiceDetailResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setServiceno(Serviceno value) { copyOnWrite(); instance.setServiceno(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MqServiceDetailResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MqServiceDetailResp other = (MqServiceDetailResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          serviceno_ = visitor.visitMessage(serviceno_, other.serviceno_);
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
                  case 26: { Serviceno.Builder sub = (bitField0_ & 0x4) == 0x4 ? serviceno_.toBuilder() : null; serviceno_ = input.readMessage(Serviceno.parser(), extensionRegistry); if (sub != null) { sub.mergeFrom(serviceno_); serviceno_ = sub.buildPartial(); } bitField0_ |= 0x4; break; }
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
            synchronized (MqServiceDetailResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MqServiceDetailResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MqServiceDetailResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MqServiceDetailResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MqServiceDetailResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MqServiceDetailResp> PARSER;
    public static com.google.protobuf.Parser<MqServiceDetailResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks a service number's content menus (100016), which its home shows as tabs. */
  public static final class MqServiceMenuReq extends com.google.protobuf.GeneratedMessageLite<MqServiceMenuReq, MqServiceMenuReq.Builder> {
    private MqServiceMenuReq() {}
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
    public static MqServiceMenuReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MqServiceMenuReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setServicenoId(long value) { copyOnWrite(); instance.setServicenoId(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MqServiceMenuReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MqServiceMenuReq other = (MqServiceMenuReq) arg1;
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
            synchronized (MqServiceMenuReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MqServiceMenuReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MqServiceMenuReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MqServiceMenuReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MqServiceMenuReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MqServiceMenuReq> PARSER;
    public static com.google.protobuf.Parser<MqServiceMenuReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A content menu of a service number: its id (the menu its resources are asked by) and name. */
  public static final class ResourceMenu extends com.google.protobuf.GeneratedMessageLite<ResourceMenu, ResourceMenu.Builder> {
    private ResourceMenu() {}
    private int bitField0_;
    private int menuId_ = 0;
    public boolean hasMenuId() { return (bitField0_ & 0x1) == 0x1; }
    public int getMenuId() { return menuId_; }
    private void setMenuId(int value) { bitField0_ |= 0x1; menuId_ = value; }
    private java.lang.String menuName_ = "";
    public boolean hasMenuName() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getMenuName() { return menuName_; }
    private void setMenuName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; menuName_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, menuName_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, menuId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, menuName_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceMenu parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceMenu, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setMenuId(int value) { copyOnWrite(); instance.setMenuId(value); return this; }
      public Builder setMenuName(java.lang.String value) { copyOnWrite(); instance.setMenuName(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceMenu();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceMenu other = (ResourceMenu) arg1;
          menuId_ = visitor.visitInt(hasMenuId(), menuId_, other.hasMenuId(), other.menuId_);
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
                case 8: { bitField0_ |= 0x1; menuId_ = input.readInt32(); break; }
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
            synchronized (ResourceMenu.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceMenu>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceMenu DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceMenu();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceMenu getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceMenu> PARSER;
    public static com.google.protobuf.Parser<ResourceMenu> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** A service number's content menus: code 1 done, else desc tells why not. */
  public static final class ResourceMenuResp extends com.google.protobuf.GeneratedMessageLite<ResourceMenuResp, ResourceMenuResp.Builder> {
    private ResourceMenuResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<ResourceMenu> resourceMenu_ = emptyProtobufList();
    public java.util.List<ResourceMenu> getResourceMenuList() { return resourceMenu_; }
    public int getResourceMenuCount() { return resourceMenu_.size(); }
    public ResourceMenu getResourceMenu(int index) { return resourceMenu_.get(index); }
    private void addResourceMenu(ResourceMenu value) { if (value == null) throw new NullPointerException(); if (!resourceMenu_.isModifiable()) resourceMenu_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceMenu_); resourceMenu_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < resourceMenu_.size(); i++) output.writeMessage(3, resourceMenu_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < resourceMenu_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, resourceMenu_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static ResourceMenuResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResourceMenuResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addResourceMenu(ResourceMenu value) { copyOnWrite(); instance.addResourceMenu(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new ResourceMenuResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          resourceMenu_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ResourceMenuResp other = (ResourceMenuResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          resourceMenu_ = visitor.visitList(resourceMenu_, other.resourceMenu_);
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
                case 26: { if (!resourceMenu_.isModifiable()) resourceMenu_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(resourceMenu_); resourceMenu_.add(input.readMessage(ResourceMenu.parser(), extensionRegistry)); break; }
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
            synchronized (ResourceMenuResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<ResourceMenuResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final ResourceMenuResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResourceMenuResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static ResourceMenuResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<ResourceMenuResp> PARSER;
    public static com.google.protobuf.Parser<ResourceMenuResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

}
