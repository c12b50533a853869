// Generated-style protobuf-lite (3.0) code for the QR scan sign-in and web auto sign-in messages
// of the long-lived connection. The tree lacked this file; field numbers are this build's own
// (the server stand-in, stubs/server/jm_server.py, uses the same ones).
package com.obdanor.protocol.buf;

public final class ScanLoginBuf {
  private ScanLoginBuf() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface LoginScanQrinfoReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasQrid();
    java.lang.String getQrid();
    com.google.protobuf.ByteString getQridBytes();
    boolean hasShopName();
    java.lang.String getShopName();
    com.google.protobuf.ByteString getShopNameBytes();
    boolean hasAssistId();
    java.lang.String getAssistId();
    com.google.protobuf.ByteString getAssistIdBytes();
  }
  /** The phone asks what a scanned QR code is for: the code id, and the shop and assistant fields that the app fills with the signed-in pin and the device id. */
  public static final class LoginScanQrinfoReq extends
      com.google.protobuf.GeneratedMessageLite<
          LoginScanQrinfoReq, LoginScanQrinfoReq.Builder> implements
      LoginScanQrinfoReqOrBuilder {
    private LoginScanQrinfoReq() {
    }
    private int bitField0_;
    public static final int QRID_FIELD_NUMBER = 1;
    private java.lang.String qrid_ = "";
    public boolean hasQrid() {
      return ((bitField0_ & 0x1) == 0x1);
    }
    public java.lang.String getQrid() {
      return qrid_;
    }
    public com.google.protobuf.ByteString getQridBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(qrid_);
    }
    private void setQrid(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      qrid_ = value;
    }
    private void setQridBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      qrid_ = value.toStringUtf8();
    }
    private void clearQrid() {
      bitField0_ = (bitField0_ & ~0x1);
      qrid_ = getDefaultInstance().getQrid();
    }
    public static final int SHOPNAME_FIELD_NUMBER = 2;
    private java.lang.String shopName_ = "";
    public boolean hasShopName() {
      return ((bitField0_ & 0x2) == 0x2);
    }
    public java.lang.String getShopName() {
      return shopName_;
    }
    public com.google.protobuf.ByteString getShopNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(shopName_);
    }
    private void setShopName(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x2;
      shopName_ = value;
    }
    private void setShopNameBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x2;
      shopName_ = value.toStringUtf8();
    }
    private void clearShopName() {
      bitField0_ = (bitField0_ & ~0x2);
      shopName_ = getDefaultInstance().getShopName();
    }
    public static final int ASSISTID_FIELD_NUMBER = 3;
    private java.lang.String assistId_ = "";
    public boolean hasAssistId() {
      return ((bitField0_ & 0x4) == 0x4);
    }
    public java.lang.String getAssistId() {
      return assistId_;
    }
    public com.google.protobuf.ByteString getAssistIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(assistId_);
    }
    private void setAssistId(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      assistId_ = value;
    }
    private void setAssistIdBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      assistId_ = value.toStringUtf8();
    }
    private void clearAssistId() {
      bitField0_ = (bitField0_ & ~0x4);
      assistId_ = getDefaultInstance().getAssistId();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeString(1, qrid_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, shopName_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        output.writeString(3, assistId_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, qrid_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, shopName_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, assistId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LoginScanQrinfoReq parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrinfoReq parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrinfoReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrinfoReq parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrinfoReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginScanQrinfoReq parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LoginScanQrinfoReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginScanQrinfoReq, Builder> implements
        LoginScanQrinfoReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasQrid() {
        return instance.hasQrid();
      }
      public java.lang.String getQrid() {
        return instance.getQrid();
      }
      public Builder setQrid(java.lang.String value) {
        copyOnWrite();
        instance.setQrid(value);
        return this;
      }
      public com.google.protobuf.ByteString getQridBytes() {
        return instance.getQridBytes();
      }
      public Builder setQridBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setQridBytes(value);
        return this;
      }
      public Builder clearQrid() {
        copyOnWrite();
        instance.clearQrid();
        return this;
      }
      public boolean hasShopName() {
        return instance.hasShopName();
      }
      public java.lang.String getShopName() {
        return instance.getShopName();
      }
      public Builder setShopName(java.lang.String value) {
        copyOnWrite();
        instance.setShopName(value);
        return this;
      }
      public com.google.protobuf.ByteString getShopNameBytes() {
        return instance.getShopNameBytes();
      }
      public Builder setShopNameBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setShopNameBytes(value);
        return this;
      }
      public Builder clearShopName() {
        copyOnWrite();
        instance.clearShopName();
        return this;
      }
      public boolean hasAssistId() {
        return instance.hasAssistId();
      }
      public java.lang.String getAssistId() {
        return instance.getAssistId();
      }
      public Builder setAssistId(java.lang.String value) {
        copyOnWrite();
        instance.setAssistId(value);
        return this;
      }
      public com.google.protobuf.ByteString getAssistIdBytes() {
        return instance.getAssistIdBytes();
      }
      public Builder setAssistIdBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAssistIdBytes(value);
        return this;
      }
      public Builder clearAssistId() {
        copyOnWrite();
        instance.clearAssistId();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginScanQrinfoReq();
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
          LoginScanQrinfoReq other = (LoginScanQrinfoReq) arg1;
          qrid_ = visitor.visitString(
              hasQrid(), qrid_,
              other.hasQrid(), other.qrid_);
          shopName_ = visitor.visitString(
              hasShopName(), shopName_,
              other.hasShopName(), other.shopName_);
          assistId_ = visitor.visitString(
              hasAssistId(), assistId_,
              other.hasAssistId(), other.assistId_);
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
                case 10: {
                  bitField0_ |= 0x1;
                  qrid_ = input.readString();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  shopName_ = input.readString();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x4;
                  assistId_ = input.readString();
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
          if (PARSER == null) {    synchronized (LoginScanQrinfoReq.class) {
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

    private static final LoginScanQrinfoReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LoginScanQrinfoReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LoginScanQrinfoReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginScanQrinfoReq> PARSER;

    public static com.google.protobuf.Parser<LoginScanQrinfoReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LoginScanQrinfoRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasDesc();
    java.lang.String getDesc();
    com.google.protobuf.ByteString getDescBytes();
    boolean hasPlatform();
    java.lang.String getPlatform();
    com.google.protobuf.ByteString getPlatformBytes();
    boolean hasState();
    java.lang.String getState();
    com.google.protobuf.ByteString getStateBytes();
  }
  /** Answer to LoginScanQrinfoReq (cmd 5100): the platform that shows the code and its state ("0" waiting for the phone to confirm). */
  public static final class LoginScanQrinfoResp extends
      com.google.protobuf.GeneratedMessageLite<
          LoginScanQrinfoResp, LoginScanQrinfoResp.Builder> implements
      LoginScanQrinfoRespOrBuilder {
    private LoginScanQrinfoResp() {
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
    public static final int PLATFORM_FIELD_NUMBER = 3;
    private java.lang.String platform_ = "";
    public boolean hasPlatform() {
      return ((bitField0_ & 0x4) == 0x4);
    }
    public java.lang.String getPlatform() {
      return platform_;
    }
    public com.google.protobuf.ByteString getPlatformBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platform_);
    }
    private void setPlatform(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      platform_ = value;
    }
    private void setPlatformBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      platform_ = value.toStringUtf8();
    }
    private void clearPlatform() {
      bitField0_ = (bitField0_ & ~0x4);
      platform_ = getDefaultInstance().getPlatform();
    }
    public static final int STATE_FIELD_NUMBER = 4;
    private java.lang.String state_ = "";
    public boolean hasState() {
      return ((bitField0_ & 0x8) == 0x8);
    }
    public java.lang.String getState() {
      return state_;
    }
    public com.google.protobuf.ByteString getStateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(state_);
    }
    private void setState(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x8;
      state_ = value;
    }
    private void setStateBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x8;
      state_ = value.toStringUtf8();
    }
    private void clearState() {
      bitField0_ = (bitField0_ & ~0x8);
      state_ = getDefaultInstance().getState();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        output.writeString(3, platform_);
      }
      if (((bitField0_ & 0x8) == 0x8)) {
        output.writeString(4, state_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, platform_);
      }
      if (((bitField0_ & 0x8) == 0x8)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, state_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LoginScanQrinfoResp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrinfoResp parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrinfoResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrinfoResp parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrinfoResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginScanQrinfoResp parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LoginScanQrinfoResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginScanQrinfoResp, Builder> implements
        LoginScanQrinfoRespOrBuilder {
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
      public Builder setDescBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public boolean hasPlatform() {
        return instance.hasPlatform();
      }
      public java.lang.String getPlatform() {
        return instance.getPlatform();
      }
      public Builder setPlatform(java.lang.String value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      public com.google.protobuf.ByteString getPlatformBytes() {
        return instance.getPlatformBytes();
      }
      public Builder setPlatformBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformBytes(value);
        return this;
      }
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }
      public boolean hasState() {
        return instance.hasState();
      }
      public java.lang.String getState() {
        return instance.getState();
      }
      public Builder setState(java.lang.String value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      public com.google.protobuf.ByteString getStateBytes() {
        return instance.getStateBytes();
      }
      public Builder setStateBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStateBytes(value);
        return this;
      }
      public Builder clearState() {
        copyOnWrite();
        instance.clearState();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginScanQrinfoResp();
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
          LoginScanQrinfoResp other = (LoginScanQrinfoResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          platform_ = visitor.visitString(
              hasPlatform(), platform_,
              other.hasPlatform(), other.platform_);
          state_ = visitor.visitString(
              hasState(), state_,
              other.hasState(), other.state_);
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
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  desc_ = input.readString();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x4;
                  platform_ = input.readString();
                  break;
                }
                case 34: {
                  bitField0_ |= 0x8;
                  state_ = input.readString();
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
          if (PARSER == null) {    synchronized (LoginScanQrinfoResp.class) {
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

    private static final LoginScanQrinfoResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LoginScanQrinfoResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LoginScanQrinfoResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginScanQrinfoResp> PARSER;

    public static com.google.protobuf.Parser<LoginScanQrinfoResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LoginScanQrstateReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasQrid();
    java.lang.String getQrid();
    com.google.protobuf.ByteString getQridBytes();
  }
  /** Polls the state of a scanned QR code (cmd 5102). */
  public static final class LoginScanQrstateReq extends
      com.google.protobuf.GeneratedMessageLite<
          LoginScanQrstateReq, LoginScanQrstateReq.Builder> implements
      LoginScanQrstateReqOrBuilder {
    private LoginScanQrstateReq() {
    }
    private int bitField0_;
    public static final int QRID_FIELD_NUMBER = 1;
    private java.lang.String qrid_ = "";
    public boolean hasQrid() {
      return ((bitField0_ & 0x1) == 0x1);
    }
    public java.lang.String getQrid() {
      return qrid_;
    }
    public com.google.protobuf.ByteString getQridBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(qrid_);
    }
    private void setQrid(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      qrid_ = value;
    }
    private void setQridBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      qrid_ = value.toStringUtf8();
    }
    private void clearQrid() {
      bitField0_ = (bitField0_ & ~0x1);
      qrid_ = getDefaultInstance().getQrid();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeString(1, qrid_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, qrid_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LoginScanQrstateReq parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrstateReq parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrstateReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrstateReq parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrstateReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginScanQrstateReq parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LoginScanQrstateReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginScanQrstateReq, Builder> implements
        LoginScanQrstateReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasQrid() {
        return instance.hasQrid();
      }
      public java.lang.String getQrid() {
        return instance.getQrid();
      }
      public Builder setQrid(java.lang.String value) {
        copyOnWrite();
        instance.setQrid(value);
        return this;
      }
      public com.google.protobuf.ByteString getQridBytes() {
        return instance.getQridBytes();
      }
      public Builder setQridBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setQridBytes(value);
        return this;
      }
      public Builder clearQrid() {
        copyOnWrite();
        instance.clearQrid();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginScanQrstateReq();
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
          LoginScanQrstateReq other = (LoginScanQrstateReq) arg1;
          qrid_ = visitor.visitString(
              hasQrid(), qrid_,
              other.hasQrid(), other.qrid_);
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
                case 10: {
                  bitField0_ |= 0x1;
                  qrid_ = input.readString();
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
          if (PARSER == null) {    synchronized (LoginScanQrstateReq.class) {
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

    private static final LoginScanQrstateReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LoginScanQrstateReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LoginScanQrstateReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginScanQrstateReq> PARSER;

    public static com.google.protobuf.Parser<LoginScanQrstateReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LoginScanQrstateRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasDesc();
    java.lang.String getDesc();
    com.google.protobuf.ByteString getDescBytes();
    boolean hasState();
    java.lang.String getState();
    com.google.protobuf.ByteString getStateBytes();
  }
  /** Answer to LoginScanQrstateReq: state "0" while the code still waits, any other state ends the wait (desc says why). */
  public static final class LoginScanQrstateResp extends
      com.google.protobuf.GeneratedMessageLite<
          LoginScanQrstateResp, LoginScanQrstateResp.Builder> implements
      LoginScanQrstateRespOrBuilder {
    private LoginScanQrstateResp() {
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
    public static final int STATE_FIELD_NUMBER = 3;
    private java.lang.String state_ = "";
    public boolean hasState() {
      return ((bitField0_ & 0x4) == 0x4);
    }
    public java.lang.String getState() {
      return state_;
    }
    public com.google.protobuf.ByteString getStateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(state_);
    }
    private void setState(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      state_ = value;
    }
    private void setStateBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      state_ = value.toStringUtf8();
    }
    private void clearState() {
      bitField0_ = (bitField0_ & ~0x4);
      state_ = getDefaultInstance().getState();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        output.writeString(3, state_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, state_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LoginScanQrstateResp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrstateResp parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrstateResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrstateResp parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrstateResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginScanQrstateResp parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LoginScanQrstateResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginScanQrstateResp, Builder> implements
        LoginScanQrstateRespOrBuilder {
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
      public Builder setDescBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public boolean hasState() {
        return instance.hasState();
      }
      public java.lang.String getState() {
        return instance.getState();
      }
      public Builder setState(java.lang.String value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      public com.google.protobuf.ByteString getStateBytes() {
        return instance.getStateBytes();
      }
      public Builder setStateBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStateBytes(value);
        return this;
      }
      public Builder clearState() {
        copyOnWrite();
        instance.clearState();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginScanQrstateResp();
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
          LoginScanQrstateResp other = (LoginScanQrstateResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          state_ = visitor.visitString(
              hasState(), state_,
              other.hasState(), other.state_);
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
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  desc_ = input.readString();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x4;
                  state_ = input.readString();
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
          if (PARSER == null) {    synchronized (LoginScanQrstateResp.class) {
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

    private static final LoginScanQrstateResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LoginScanQrstateResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LoginScanQrstateResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginScanQrstateResp> PARSER;

    public static com.google.protobuf.Parser<LoginScanQrstateResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LoginScanQrconfirmReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasQrid();
    java.lang.String getQrid();
    com.google.protobuf.ByteString getQridBytes();
    boolean hasConfirm();
    boolean getConfirm();
  }
  /** The phone confirms (true) or refuses (false) the sign-in of a scanned QR code (cmd 5101). */
  public static final class LoginScanQrconfirmReq extends
      com.google.protobuf.GeneratedMessageLite<
          LoginScanQrconfirmReq, LoginScanQrconfirmReq.Builder> implements
      LoginScanQrconfirmReqOrBuilder {
    private LoginScanQrconfirmReq() {
    }
    private int bitField0_;
    public static final int QRID_FIELD_NUMBER = 1;
    private java.lang.String qrid_ = "";
    public boolean hasQrid() {
      return ((bitField0_ & 0x1) == 0x1);
    }
    public java.lang.String getQrid() {
      return qrid_;
    }
    public com.google.protobuf.ByteString getQridBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(qrid_);
    }
    private void setQrid(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      qrid_ = value;
    }
    private void setQridBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      qrid_ = value.toStringUtf8();
    }
    private void clearQrid() {
      bitField0_ = (bitField0_ & ~0x1);
      qrid_ = getDefaultInstance().getQrid();
    }
    public static final int CONFIRM_FIELD_NUMBER = 2;
    private boolean confirm_ = false;
    public boolean hasConfirm() {
      return ((bitField0_ & 0x2) == 0x2);
    }
    public boolean getConfirm() {
      return confirm_;
    }
    private void setConfirm(boolean value) {
      bitField0_ |= 0x2;
      confirm_ = value;
    }
    private void clearConfirm() {
      bitField0_ = (bitField0_ & ~0x2);
      confirm_ = false;
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeString(1, qrid_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeBool(2, confirm_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, qrid_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, confirm_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LoginScanQrconfirmReq parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrconfirmReq parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrconfirmReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrconfirmReq parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrconfirmReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginScanQrconfirmReq parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LoginScanQrconfirmReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginScanQrconfirmReq, Builder> implements
        LoginScanQrconfirmReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasQrid() {
        return instance.hasQrid();
      }
      public java.lang.String getQrid() {
        return instance.getQrid();
      }
      public Builder setQrid(java.lang.String value) {
        copyOnWrite();
        instance.setQrid(value);
        return this;
      }
      public com.google.protobuf.ByteString getQridBytes() {
        return instance.getQridBytes();
      }
      public Builder setQridBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setQridBytes(value);
        return this;
      }
      public Builder clearQrid() {
        copyOnWrite();
        instance.clearQrid();
        return this;
      }
      public boolean hasConfirm() {
        return instance.hasConfirm();
      }
      public boolean getConfirm() {
        return instance.getConfirm();
      }
      public Builder setConfirm(boolean value) {
        copyOnWrite();
        instance.setConfirm(value);
        return this;
      }
      public Builder clearConfirm() {
        copyOnWrite();
        instance.clearConfirm();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginScanQrconfirmReq();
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
          LoginScanQrconfirmReq other = (LoginScanQrconfirmReq) arg1;
          qrid_ = visitor.visitString(
              hasQrid(), qrid_,
              other.hasQrid(), other.qrid_);
          confirm_ = visitor.visitBoolean(
              hasConfirm(), confirm_,
              other.hasConfirm(), other.confirm_);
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
                case 10: {
                  bitField0_ |= 0x1;
                  qrid_ = input.readString();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x2;
                  confirm_ = input.readBool();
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
          if (PARSER == null) {    synchronized (LoginScanQrconfirmReq.class) {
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

    private static final LoginScanQrconfirmReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LoginScanQrconfirmReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LoginScanQrconfirmReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginScanQrconfirmReq> PARSER;

    public static com.google.protobuf.Parser<LoginScanQrconfirmReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LoginScanQrconfirmRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasDesc();
    java.lang.String getDesc();
    com.google.protobuf.ByteString getDescBytes();
    boolean hasState();
    java.lang.String getState();
    com.google.protobuf.ByteString getStateBytes();
  }
  /** Answer to LoginScanQrconfirmReq: state "1" signed in, "213" the code expired, else desc says why not. */
  public static final class LoginScanQrconfirmResp extends
      com.google.protobuf.GeneratedMessageLite<
          LoginScanQrconfirmResp, LoginScanQrconfirmResp.Builder> implements
      LoginScanQrconfirmRespOrBuilder {
    private LoginScanQrconfirmResp() {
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
    public static final int STATE_FIELD_NUMBER = 3;
    private java.lang.String state_ = "";
    public boolean hasState() {
      return ((bitField0_ & 0x4) == 0x4);
    }
    public java.lang.String getState() {
      return state_;
    }
    public com.google.protobuf.ByteString getStateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(state_);
    }
    private void setState(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      state_ = value;
    }
    private void setStateBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      state_ = value.toStringUtf8();
    }
    private void clearState() {
      bitField0_ = (bitField0_ & ~0x4);
      state_ = getDefaultInstance().getState();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        output.writeString(3, state_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, state_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static LoginScanQrconfirmResp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrconfirmResp parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrconfirmResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginScanQrconfirmResp parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginScanQrconfirmResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginScanQrconfirmResp parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(LoginScanQrconfirmResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginScanQrconfirmResp, Builder> implements
        LoginScanQrconfirmRespOrBuilder {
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
      public Builder setDescBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public boolean hasState() {
        return instance.hasState();
      }
      public java.lang.String getState() {
        return instance.getState();
      }
      public Builder setState(java.lang.String value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      public com.google.protobuf.ByteString getStateBytes() {
        return instance.getStateBytes();
      }
      public Builder setStateBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStateBytes(value);
        return this;
      }
      public Builder clearState() {
        copyOnWrite();
        instance.clearState();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LoginScanQrconfirmResp();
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
          LoginScanQrconfirmResp other = (LoginScanQrconfirmResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          state_ = visitor.visitString(
              hasState(), state_,
              other.hasState(), other.state_);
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
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  desc_ = input.readString();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x4;
                  state_ = input.readString();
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
          if (PARSER == null) {    synchronized (LoginScanQrconfirmResp.class) {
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

    private static final LoginScanQrconfirmResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new LoginScanQrconfirmResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static LoginScanQrconfirmResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginScanQrconfirmResp> PARSER;

    public static com.google.protobuf.Parser<LoginScanQrconfirmResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AutoLoginReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasSubPin();
    java.lang.String getSubPin();
    com.google.protobuf.ByteString getSubPinBytes();
    boolean hasOpenUrl();
    java.lang.String getOpenUrl();
    com.google.protobuf.ByteString getOpenUrlBytes();
  }
  /** Asks for a link that signs the given sub-account in on a web page (cmd 5300). */
  public static final class AutoLoginReq extends
      com.google.protobuf.GeneratedMessageLite<
          AutoLoginReq, AutoLoginReq.Builder> implements
      AutoLoginReqOrBuilder {
    private AutoLoginReq() {
    }
    private int bitField0_;
    public static final int SUBPIN_FIELD_NUMBER = 1;
    private java.lang.String subPin_ = "";
    public boolean hasSubPin() {
      return ((bitField0_ & 0x1) == 0x1);
    }
    public java.lang.String getSubPin() {
      return subPin_;
    }
    public com.google.protobuf.ByteString getSubPinBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(subPin_);
    }
    private void setSubPin(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      subPin_ = value;
    }
    private void setSubPinBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      subPin_ = value.toStringUtf8();
    }
    private void clearSubPin() {
      bitField0_ = (bitField0_ & ~0x1);
      subPin_ = getDefaultInstance().getSubPin();
    }
    public static final int OPENURL_FIELD_NUMBER = 2;
    private java.lang.String openUrl_ = "";
    public boolean hasOpenUrl() {
      return ((bitField0_ & 0x2) == 0x2);
    }
    public java.lang.String getOpenUrl() {
      return openUrl_;
    }
    public com.google.protobuf.ByteString getOpenUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(openUrl_);
    }
    private void setOpenUrl(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x2;
      openUrl_ = value;
    }
    private void setOpenUrlBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x2;
      openUrl_ = value.toStringUtf8();
    }
    private void clearOpenUrl() {
      bitField0_ = (bitField0_ & ~0x2);
      openUrl_ = getDefaultInstance().getOpenUrl();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeString(1, subPin_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, openUrl_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, subPin_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, openUrl_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AutoLoginReq parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AutoLoginReq parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AutoLoginReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AutoLoginReq parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AutoLoginReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AutoLoginReq parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AutoLoginReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AutoLoginReq, Builder> implements
        AutoLoginReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasSubPin() {
        return instance.hasSubPin();
      }
      public java.lang.String getSubPin() {
        return instance.getSubPin();
      }
      public Builder setSubPin(java.lang.String value) {
        copyOnWrite();
        instance.setSubPin(value);
        return this;
      }
      public com.google.protobuf.ByteString getSubPinBytes() {
        return instance.getSubPinBytes();
      }
      public Builder setSubPinBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSubPinBytes(value);
        return this;
      }
      public Builder clearSubPin() {
        copyOnWrite();
        instance.clearSubPin();
        return this;
      }
      public boolean hasOpenUrl() {
        return instance.hasOpenUrl();
      }
      public java.lang.String getOpenUrl() {
        return instance.getOpenUrl();
      }
      public Builder setOpenUrl(java.lang.String value) {
        copyOnWrite();
        instance.setOpenUrl(value);
        return this;
      }
      public com.google.protobuf.ByteString getOpenUrlBytes() {
        return instance.getOpenUrlBytes();
      }
      public Builder setOpenUrlBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOpenUrlBytes(value);
        return this;
      }
      public Builder clearOpenUrl() {
        copyOnWrite();
        instance.clearOpenUrl();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AutoLoginReq();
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
          AutoLoginReq other = (AutoLoginReq) arg1;
          subPin_ = visitor.visitString(
              hasSubPin(), subPin_,
              other.hasSubPin(), other.subPin_);
          openUrl_ = visitor.visitString(
              hasOpenUrl(), openUrl_,
              other.hasOpenUrl(), other.openUrl_);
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
                case 10: {
                  bitField0_ |= 0x1;
                  subPin_ = input.readString();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  openUrl_ = input.readString();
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
          if (PARSER == null) {    synchronized (AutoLoginReq.class) {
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

    private static final AutoLoginReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AutoLoginReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AutoLoginReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AutoLoginReq> PARSER;

    public static com.google.protobuf.Parser<AutoLoginReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AutoLoginRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasDesc();
    java.lang.String getDesc();
    com.google.protobuf.ByteString getDescBytes();
    boolean hasAutoUrl();
    java.lang.String getAutoUrl();
    com.google.protobuf.ByteString getAutoUrlBytes();
    boolean hasValidTimeSpan();
    long getValidTimeSpan();
  }
  /** Answer to AutoLoginReq: the sign-in link and how long (ms) it stays valid. */
  public static final class AutoLoginResp extends
      com.google.protobuf.GeneratedMessageLite<
          AutoLoginResp, AutoLoginResp.Builder> implements
      AutoLoginRespOrBuilder {
    private AutoLoginResp() {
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
    public static final int AUTOURL_FIELD_NUMBER = 3;
    private java.lang.String autoUrl_ = "";
    public boolean hasAutoUrl() {
      return ((bitField0_ & 0x4) == 0x4);
    }
    public java.lang.String getAutoUrl() {
      return autoUrl_;
    }
    public com.google.protobuf.ByteString getAutoUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(autoUrl_);
    }
    private void setAutoUrl(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      autoUrl_ = value;
    }
    private void setAutoUrlBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x4;
      autoUrl_ = value.toStringUtf8();
    }
    private void clearAutoUrl() {
      bitField0_ = (bitField0_ & ~0x4);
      autoUrl_ = getDefaultInstance().getAutoUrl();
    }
    public static final int VALIDTIMESPAN_FIELD_NUMBER = 4;
    private long validTimeSpan_ = 0L;
    public boolean hasValidTimeSpan() {
      return ((bitField0_ & 0x8) == 0x8);
    }
    public long getValidTimeSpan() {
      return validTimeSpan_;
    }
    private void setValidTimeSpan(long value) {
      bitField0_ |= 0x8;
      validTimeSpan_ = value;
    }
    private void clearValidTimeSpan() {
      bitField0_ = (bitField0_ & ~0x8);
      validTimeSpan_ = 0L;
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        output.writeString(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        output.writeString(3, autoUrl_);
      }
      if (((bitField0_ & 0x8) == 0x8)) {
        output.writeInt64(4, validTimeSpan_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x2) == 0x2)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, desc_);
      }
      if (((bitField0_ & 0x4) == 0x4)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, autoUrl_);
      }
      if (((bitField0_ & 0x8) == 0x8)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, validTimeSpan_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AutoLoginResp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AutoLoginResp parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AutoLoginResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AutoLoginResp parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AutoLoginResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AutoLoginResp parseFrom(com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AutoLoginResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AutoLoginResp, Builder> implements
        AutoLoginRespOrBuilder {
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
      public Builder setDescBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public boolean hasAutoUrl() {
        return instance.hasAutoUrl();
      }
      public java.lang.String getAutoUrl() {
        return instance.getAutoUrl();
      }
      public Builder setAutoUrl(java.lang.String value) {
        copyOnWrite();
        instance.setAutoUrl(value);
        return this;
      }
      public com.google.protobuf.ByteString getAutoUrlBytes() {
        return instance.getAutoUrlBytes();
      }
      public Builder setAutoUrlBytes(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAutoUrlBytes(value);
        return this;
      }
      public Builder clearAutoUrl() {
        copyOnWrite();
        instance.clearAutoUrl();
        return this;
      }
      public boolean hasValidTimeSpan() {
        return instance.hasValidTimeSpan();
      }
      public long getValidTimeSpan() {
        return instance.getValidTimeSpan();
      }
      public Builder setValidTimeSpan(long value) {
        copyOnWrite();
        instance.setValidTimeSpan(value);
        return this;
      }
      public Builder clearValidTimeSpan() {
        copyOnWrite();
        instance.clearValidTimeSpan();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AutoLoginResp();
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
          AutoLoginResp other = (AutoLoginResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          autoUrl_ = visitor.visitString(
              hasAutoUrl(), autoUrl_,
              other.hasAutoUrl(), other.autoUrl_);
          validTimeSpan_ = visitor.visitLong(
              hasValidTimeSpan(), validTimeSpan_,
              other.hasValidTimeSpan(), other.validTimeSpan_);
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
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x2;
                  desc_ = input.readString();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x4;
                  autoUrl_ = input.readString();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x8;
                  validTimeSpan_ = input.readInt64();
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
          if (PARSER == null) {    synchronized (AutoLoginResp.class) {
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

    private static final AutoLoginResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AutoLoginResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AutoLoginResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AutoLoginResp> PARSER;

    public static com.google.protobuf.Parser<AutoLoginResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
