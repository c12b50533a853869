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

  /** One brand indicator of the brand card/floor: name 1, value 2, preRateName 3, preRate 4, trendStatus 5 (1 up, 2 down), protocolId 6, suffixName 7, api 8, param 9. */
  public static final class MobileBrandInfo extends com.google.protobuf.GeneratedMessageLite<MobileBrandInfo, MobileBrandInfo.Builder> {
    private static final MobileBrandInfo DEFAULT_INSTANCE = new MobileBrandInfo();
    private static volatile com.google.protobuf.Parser<MobileBrandInfo> PARSER;
    private String name_ = "";
    private String value_ = "";
    private String preRateName_ = "";
    private String preRate_ = "";
    private int trendStatus_;
    private String protocolId_ = "";
    private String suffixName_ = "";
    private String api_ = "";
    private String param_ = "";
    private MobileBrandInfo() {}
    public String getName() { return name_; }
    public String getValue() { return value_; }
    public String getPreRateName() { return preRateName_; }
    public String getPreRate() { return preRate_; }
    public int getTrendStatus() { return trendStatus_; }
    public String getProtocolId() { return protocolId_; }
    public String getSuffixName() { return suffixName_; }
    public String getApi() { return api_; }
    public String getParam() { return param_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!name_.isEmpty()) output.writeString(1, name_);
      if (!value_.isEmpty()) output.writeString(2, value_);
      if (!preRateName_.isEmpty()) output.writeString(3, preRateName_);
      if (!preRate_.isEmpty()) output.writeString(4, preRate_);
      if (trendStatus_ != 0) output.writeInt32(5, trendStatus_);
      if (!protocolId_.isEmpty()) output.writeString(6, protocolId_);
      if (!suffixName_.isEmpty()) output.writeString(7, suffixName_);
      if (!api_.isEmpty()) output.writeString(8, api_);
      if (!param_.isEmpty()) output.writeString(9, param_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!name_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, name_);
      if (!value_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, value_);
      if (!preRateName_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, preRateName_);
      if (!preRate_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, preRate_);
      if (trendStatus_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, trendStatus_);
      if (!protocolId_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, protocolId_);
      if (!suffixName_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, suffixName_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, param_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MobileBrandInfo parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<MobileBrandInfo> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static MobileBrandInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MobileBrandInfo, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.name_ = value; return this; }
      public Builder setValue(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.value_ = value; return this; }
      public Builder setPreRateName(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.preRateName_ = value; return this; }
      public Builder setPreRate(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.preRate_ = value; return this; }
      public Builder setTrendStatus(int value) { copyOnWrite(); instance.trendStatus_ = value; return this; }
      public Builder setProtocolId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.protocolId_ = value; return this; }
      public Builder setSuffixName(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.suffixName_ = value; return this; }
      public Builder setApi(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.api_ = value; return this; }
      public Builder setParam(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.param_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MobileBrandInfo();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileBrandInfo other = (MobileBrandInfo) arg1;
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
          preRateName_ = visitor.visitString(!preRateName_.isEmpty(), preRateName_, !other.preRateName_.isEmpty(), other.preRateName_);
          preRate_ = visitor.visitString(!preRate_.isEmpty(), preRate_, !other.preRate_.isEmpty(), other.preRate_);
          trendStatus_ = visitor.visitInt(trendStatus_ != 0, trendStatus_, other.trendStatus_ != 0, other.trendStatus_);
          protocolId_ = visitor.visitString(!protocolId_.isEmpty(), protocolId_, !other.protocolId_.isEmpty(), other.protocolId_);
          suffixName_ = visitor.visitString(!suffixName_.isEmpty(), suffixName_, !other.suffixName_.isEmpty(), other.suffixName_);
          api_ = visitor.visitString(!api_.isEmpty(), api_, !other.api_.isEmpty(), other.api_);
          param_ = visitor.visitString(!param_.isEmpty(), param_, !other.param_.isEmpty(), other.param_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                name_ = input.readStringRequireUtf8();
              } else if (tag == 18) {
                value_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                preRateName_ = input.readStringRequireUtf8();
              } else if (tag == 34) {
                preRate_ = input.readStringRequireUtf8();
              } else if (tag == 40) {
                trendStatus_ = input.readInt32();
              } else if (tag == 50) {
                protocolId_ = input.readStringRequireUtf8();
              } else if (tag == 58) {
                suffixName_ = input.readStringRequireUtf8();
              } else if (tag == 66) {
                api_ = input.readStringRequireUtf8();
              } else if (tag == 74) {
                param_ = input.readStringRequireUtf8();
              } else if (!parseUnknownField(tag, input)) {
                done = true;
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (MobileBrandInfo.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        default: throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }
    static { DEFAULT_INSTANCE.makeImmutable(); }
  }

  /** The brand indicators (cmd 3000030, BrandCache): displayBrands 1, protocolId 2 (help), api 3, param 4, infos 5. */
  public static final class MobileBrandsResp extends com.google.protobuf.GeneratedMessageLite<MobileBrandsResp, MobileBrandsResp.Builder> {
    private static final MobileBrandsResp DEFAULT_INSTANCE = new MobileBrandsResp();
    private static volatile com.google.protobuf.Parser<MobileBrandsResp> PARSER;
    private boolean displayBrands_;
    private String protocolId_ = "";
    private String api_ = "";
    private String param_ = "";
    private com.google.protobuf.Internal.ProtobufList<MobileBrandInfo> infos_ = emptyProtobufList();
    private MobileBrandsResp() {}
    public boolean getDisplayBrands() { return displayBrands_; }
    public String getProtocolId() { return protocolId_; }
    public String getApi() { return api_; }
    public String getParam() { return param_; }
    public java.util.List<MobileBrandInfo> getInfosList() { return infos_; }
    public int getInfosCount() { return infos_.size(); }
    public MobileBrandInfo getInfos(int index) { return infos_.get(index); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (displayBrands_) output.writeBool(1, displayBrands_);
      if (!protocolId_.isEmpty()) output.writeString(2, protocolId_);
      if (!api_.isEmpty()) output.writeString(3, api_);
      if (!param_.isEmpty()) output.writeString(4, param_);
      for (MobileBrandInfo item : infos_) output.writeMessage(5, item);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (displayBrands_) size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, displayBrands_);
      if (!protocolId_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, protocolId_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, param_);
      for (MobileBrandInfo item : infos_) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, item);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MobileBrandsResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<MobileBrandsResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static MobileBrandsResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MobileBrandsResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setDisplayBrands(boolean value) { copyOnWrite(); instance.displayBrands_ = value; return this; }
      public Builder setProtocolId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.protocolId_ = value; return this; }
      public Builder setApi(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.api_ = value; return this; }
      public Builder setParam(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.param_ = value; return this; }
      public Builder addInfos(MobileBrandInfo value) {
        if (value == null) throw new NullPointerException();
        copyOnWrite();
        if (!instance.infos_.isModifiable()) instance.infos_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.infos_);
        instance.infos_.add(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MobileBrandsResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          infos_.makeImmutable();
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileBrandsResp other = (MobileBrandsResp) arg1;
          displayBrands_ = visitor.visitBoolean(displayBrands_, displayBrands_, other.displayBrands_, other.displayBrands_);
          protocolId_ = visitor.visitString(!protocolId_.isEmpty(), protocolId_, !other.protocolId_.isEmpty(), other.protocolId_);
          api_ = visitor.visitString(!api_.isEmpty(), api_, !other.api_.isEmpty(), other.api_);
          param_ = visitor.visitString(!param_.isEmpty(), param_, !other.param_.isEmpty(), other.param_);
          infos_ = visitor.visitList(infos_, other.infos_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 8) {
                displayBrands_ = input.readBool();
              } else if (tag == 18) {
                protocolId_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                api_ = input.readStringRequireUtf8();
              } else if (tag == 34) {
                param_ = input.readStringRequireUtf8();
              } else if (tag == 42) {
                if (!infos_.isModifiable()) infos_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(infos_);
                infos_.add(input.readMessage(MobileBrandInfo.parser(), registry));
              } else if (!parseUnknownField(tag, input)) {
                done = true;
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (MobileBrandsResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        default: throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }
    static { DEFAULT_INSTANCE.makeImmutable(); }
  }
}
