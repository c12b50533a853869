// Generated-style protobuf-lite (3.0) code for the workbench's long-lived connection messages that the
// tree lacked: only the messages (and fields) that its callers name. Field numbers are this build's own.
package com.jd.jm.workbench.data.protocolbuf;

public final class WorkstationUserConfigBuf {
  private WorkstationUserConfigBuf() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface FloorRedPointCleanReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasModuleId();
    java.lang.String getModuleId();
    com.google.protobuf.ByteString getModuleIdBytes();
  }
  /** Clears the red point of a workbench floor (cmd 3000059): the floor module id. */
  public static final class FloorRedPointCleanReq extends
      com.google.protobuf.GeneratedMessageLite<
          FloorRedPointCleanReq, FloorRedPointCleanReq.Builder> implements
      FloorRedPointCleanReqOrBuilder {
    private FloorRedPointCleanReq() {
    }
    private int bitField0_;
    public static final int MODULE_ID_FIELD_NUMBER = 1;
    private java.lang.String moduleId_ = "";
    public boolean hasModuleId() {
      return ((bitField0_ & 0x1) == 0x1);
    }
    public java.lang.String getModuleId() {
      return moduleId_;
    }
    public com.google.protobuf.ByteString getModuleIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(moduleId_);
    }
    private void setModuleId(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      moduleId_ = value;
    }
    private void setModuleIdBytes(com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x1;
      moduleId_ = value.toStringUtf8();
    }
    private void clearModuleId() {
      bitField0_ = (bitField0_ & ~0x1);
      moduleId_ = getDefaultInstance().getModuleId();
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x1) == 0x1)) {
        output.writeString(1, moduleId_);
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x1) == 0x1)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, moduleId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static FloorRedPointCleanReq parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FloorRedPointCleanReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FloorRedPointCleanReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FloorRedPointCleanReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FloorRedPointCleanReq, Builder> implements
        FloorRedPointCleanReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasModuleId() {
        return instance.hasModuleId();
      }
      public java.lang.String getModuleId() {
        return instance.getModuleId();
      }
      public Builder setModuleId(java.lang.String value) {
        copyOnWrite();
        instance.setModuleId(value);
        return this;
      }
      public com.google.protobuf.ByteString getModuleIdBytes() {
        return instance.getModuleIdBytes();
      }
      public Builder clearModuleId() {
        copyOnWrite();
        instance.clearModuleId();
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FloorRedPointCleanReq();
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
          FloorRedPointCleanReq other = (FloorRedPointCleanReq) arg1;
          moduleId_ = visitor.visitString(
              hasModuleId(), moduleId_,
              other.hasModuleId(), other.moduleId_);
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
                  moduleId_ = input.readString();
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
          if (PARSER == null) {    synchronized (FloorRedPointCleanReq.class) {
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

    private static final FloorRedPointCleanReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FloorRedPointCleanReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FloorRedPointCleanReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FloorRedPointCleanReq> PARSER;

    public static com.google.protobuf.Parser<FloorRedPointCleanReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface FloorRedPointCleanRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean hasCode();
    int getCode();
    boolean hasDesc();
    java.lang.String getDesc();
    com.google.protobuf.ByteString getDescBytes();
  }
  /** Answer to FloorRedPointCleanReq: code 1 when cleared, desc says why not. */
  public static final class FloorRedPointCleanResp extends
      com.google.protobuf.GeneratedMessageLite<
          FloorRedPointCleanResp, FloorRedPointCleanResp.Builder> implements
      FloorRedPointCleanRespOrBuilder {
    private FloorRedPointCleanResp() {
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
    public static FloorRedPointCleanResp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FloorRedPointCleanResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FloorRedPointCleanResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FloorRedPointCleanResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FloorRedPointCleanResp, Builder> implements
        FloorRedPointCleanRespOrBuilder {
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
          return new FloorRedPointCleanResp();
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
          FloorRedPointCleanResp other = (FloorRedPointCleanResp) arg1;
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
          if (PARSER == null) {    synchronized (FloorRedPointCleanResp.class) {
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

    private static final FloorRedPointCleanResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FloorRedPointCleanResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FloorRedPointCleanResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FloorRedPointCleanResp> PARSER;

    public static com.google.protobuf.Parser<FloorRedPointCleanResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
