// Generated-style protobuf-lite (3.0) code for the pop-up message of the long-lived connection that the
// tree lacked: only what its callers name. Field numbers are this build's own.
package com.obdanor.protocol.buf;

public final class Advertising {
  private Advertising() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface NewPopupRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasDesc();
    java.lang.String getDesc();
    com.google.protobuf.ByteString getDescBytes();
  }
  /** Answer to the new pop-up query (cmd 3000081): code 1 when answered, desc says why not. */
  public static final class NewPopupResp extends
      com.google.protobuf.GeneratedMessageLite<
          NewPopupResp, NewPopupResp.Builder> implements
      NewPopupRespOrBuilder {
    private NewPopupResp() {
    }
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_ = 0;
    public boolean hasCode() {
      return ((bitField0_ & 0x1) == 0x1);
    }
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      bitField0_ |= 0x1;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x1);
      code_ = 0;
    }
    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_ = "";
    public boolean hasDesc() {
      return ((bitField0_ & 0x2) == 0x2);
    }
    public java.lang.String getDesc() {
      return desc_;
    }
    public com.google.protobuf.ByteString getDescBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    private void setDesc(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x2;
      desc_ = value;
    }
    private void setDescBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x2;
      desc_ = value.toStringUtf8();
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x2);
      desc_ = getDefaultInstance().getDesc();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeInt32(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, desc_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, desc_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static NewPopupResp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewPopupResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewPopupResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NewPopupResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NewPopupResp, Builder> implements
        NewPopupRespOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasCode() {
        return instance.hasCode();
      }
      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      public Builder setDesc(java.lang.String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      public com.google.protobuf.ByteString getDescBytes() {
        return instance.getDescBytes();
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NewPopupResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          NewPopupResp other = (NewPopupResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  bitField0_ |= 0x1;
                  code_ = input.readInt32();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  desc_ = input.readString();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (NewPopupResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final NewPopupResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new NewPopupResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static NewPopupResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NewPopupResp> PARSER;

    public static com.google.protobuf.Parser<NewPopupResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** Asks for the text advert (blue bar) of a type, newer than version. */
  public static final class TextAdvertReq extends com.google.protobuf.GeneratedMessageLite<TextAdvertReq, TextAdvertReq.Builder> {
    private TextAdvertReq() {}
    private int bitField0_;
    private int advertTypeId_ = 0;
    public boolean hasAdvertTypeId() { return (bitField0_ & 0x1) == 0x1; }
    public int getAdvertTypeId() { return advertTypeId_; }
    private void setAdvertTypeId(int value) { bitField0_ |= 0x1; advertTypeId_ = value; }
    private long version_ = 0L;
    public boolean hasVersion() { return (bitField0_ & 0x2) == 0x2; }
    public long getVersion() { return version_; }
    private void setVersion(long value) { bitField0_ |= 0x2; version_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, advertTypeId_);
      if ((bitField0_ & 0x2) == 0x2) output.writeInt64(2, version_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, advertTypeId_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeInt64Size(2, version_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static TextAdvertReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TextAdvertReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setAdvertTypeId(int value) { copyOnWrite(); instance.setAdvertTypeId(value); return this; }
      public Builder setVersion(long value) { copyOnWrite(); instance.setVersion(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new TextAdvertReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          TextAdvertReq other = (TextAdvertReq) arg1;
          advertTypeId_ = visitor.visitInt(hasAdvertTypeId(), advertTypeId_, other.hasAdvertTypeId(), other.advertTypeId_);
          version_ = visitor.visitLong(hasVersion(), version_, other.hasVersion(), other.version_);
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
                case 8: { bitField0_ |= 0x1; advertTypeId_ = input.readInt32(); break; }
                case 16: { bitField0_ |= 0x2; version_ = input.readInt64(); break; }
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
            synchronized (TextAdvertReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<TextAdvertReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final TextAdvertReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TextAdvertReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static TextAdvertReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<TextAdvertReq> PARSER;
    public static com.google.protobuf.Parser<TextAdvertReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The home popup advert's image (cmd 18001): code 1 when there is one, its image URL purl. */
  public static final class AdvertisingPopupResp extends com.google.protobuf.GeneratedMessageLite<AdvertisingPopupResp, AdvertisingPopupResp.Builder> {
    private AdvertisingPopupResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { bitField0_ |= 0x2; desc_ = value; }
    private java.lang.String purl_ = "";
    public boolean hasPurl() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getPurl() { return purl_; }
    private void setPurl(java.lang.String value) { bitField0_ |= 0x4; purl_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, purl_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, purl_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AdvertisingPopupResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AdvertisingPopupResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setPurl(java.lang.String value) { copyOnWrite(); instance.setPurl(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AdvertisingPopupResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AdvertisingPopupResp other = (AdvertisingPopupResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          purl_ = visitor.visitString(hasPurl(), purl_, other.hasPurl(), other.purl_);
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
                case 26: { bitField0_ |= 0x4; purl_ = input.readString(); break; }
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
            synchronized (AdvertisingPopupResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AdvertisingPopupResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AdvertisingPopupResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AdvertisingPopupResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AdvertisingPopupResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AdvertisingPopupResp> PARSER;
    public static com.google.protobuf.Parser<AdvertisingPopupResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Whether the home popup advert shows now (cmd 18004), where a tap on it leads (protocol) and its image (purl). */
  public static final class AdvertisingIsShowPopupResp extends com.google.protobuf.GeneratedMessageLite<AdvertisingIsShowPopupResp, AdvertisingIsShowPopupResp.Builder> {
    private AdvertisingIsShowPopupResp() {}
    private int bitField0_;
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { bitField0_ |= 0x2; desc_ = value; }
    private boolean show_ = false;
    public boolean hasShow() { return (bitField0_ & 0x4) == 0x4; }
    public boolean getShow() { return show_; }
    private void setShow(boolean value) { bitField0_ |= 0x4; show_ = value; }
    private java.lang.String protocol_ = "";
    public boolean hasProtocol() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getProtocol() { return protocol_; }
    private void setProtocol(java.lang.String value) { bitField0_ |= 0x8; protocol_ = value; }
    private java.lang.String purl_ = "";
    public boolean hasPurl() { return (bitField0_ & 0x10) == 0x10; }
    /** The advert's image (the older tab host shows it from this answer). */
    public java.lang.String getPurl() { return purl_; }
    private void setPurl(java.lang.String value) { bitField0_ |= 0x10; purl_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) output.writeBool(3, show_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, protocol_);
      if ((bitField0_ & 0x10) == 0x10) output.writeString(5, purl_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, show_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, protocol_);
      if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, purl_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AdvertisingIsShowPopupResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AdvertisingIsShowPopupResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder setShow(boolean value) { copyOnWrite(); instance.setShow(value); return this; }
      public Builder setProtocol(java.lang.String value) { copyOnWrite(); instance.setProtocol(value); return this; }
      public Builder setPurl(java.lang.String value) { copyOnWrite(); instance.setPurl(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AdvertisingIsShowPopupResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AdvertisingIsShowPopupResp other = (AdvertisingIsShowPopupResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          show_ = visitor.visitBoolean(hasShow(), show_, other.hasShow(), other.show_);
          protocol_ = visitor.visitString(hasProtocol(), protocol_, other.hasProtocol(), other.protocol_);
          purl_ = visitor.visitString(hasPurl(), purl_, other.hasPurl(), other.purl_);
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
                case 24: { bitField0_ |= 0x4; show_ = input.readBool(); break; }
                case 34: { bitField0_ |= 0x8; protocol_ = input.readString(); break; }
                case 42: { bitField0_ |= 0x10; purl_ = input.readString(); break; }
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
            synchronized (AdvertisingIsShowPopupResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AdvertisingIsShowPopupResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AdvertisingIsShowPopupResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AdvertisingIsShowPopupResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AdvertisingIsShowPopupResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AdvertisingIsShowPopupResp> PARSER;
    public static com.google.protobuf.Parser<AdvertisingIsShowPopupResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
