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
  /**
   * One brand figure (cmd 3000030): name, value with its unit, the rate line (preRateName,
   * preRate) with its trend (1 up, 2 down), suffixName, and the link (api, param) it opens.
   */
  public static final class MobileBrandInfo extends
      com.google.protobuf.GeneratedMessageLite<MobileBrandInfo, MobileBrandInfo.Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private MobileBrandInfo() {
    }
    private String name_ = "";
    private String value_ = "";
    private String preRateName_ = "";
    private String preRate_ = "";
    private int trendStatus_;
    private String api_ = "";
    private String param_ = "";
    private String suffixName_ = "";
    public String getName() {
      return name_;
    }
    public String getValue() {
      return value_;
    }
    public String getPreRateName() {
      return preRateName_;
    }
    public String getPreRate() {
      return preRate_;
    }
    public int getTrendStatus() {
      return trendStatus_;
    }
    public String getApi() {
      return api_;
    }
    public String getParam() {
      return param_;
    }
    public String getSuffixName() {
      return suffixName_;
    }
    private String[] strings() {
      return new String[]{name_, value_, preRateName_, preRate_, null, api_, param_, suffixName_};
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      String[] s = strings();
      for (int i = 0; i < s.length; i++) {
        if (i == 4) {
          if (trendStatus_ != 0) output.writeInt32(5, trendStatus_);
        } else if (!s[i].isEmpty()) {
          output.writeString(i + 1, s[i]);
        }
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      String[] s = strings();
      for (int i = 0; i < s.length; i++) {
        if (i == 4) {
          if (trendStatus_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(5, trendStatus_);
        } else if (!s[i].isEmpty()) {
          size += com.google.protobuf.CodedOutputStream.computeStringSize(i + 1, s[i]);
        }
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<MobileBrandInfo, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new MobileBrandInfo();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileBrandInfo other = (MobileBrandInfo) arg1;
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
          preRateName_ = visitor.visitString(!preRateName_.isEmpty(), preRateName_, !other.preRateName_.isEmpty(), other.preRateName_);
          preRate_ = visitor.visitString(!preRate_.isEmpty(), preRate_, !other.preRate_.isEmpty(), other.preRate_);
          trendStatus_ = visitor.visitInt(trendStatus_ != 0, trendStatus_, other.trendStatus_ != 0, other.trendStatus_);
          api_ = visitor.visitString(!api_.isEmpty(), api_, !other.api_.isEmpty(), other.api_);
          param_ = visitor.visitString(!param_.isEmpty(), param_, !other.param_.isEmpty(), other.param_);
          suffixName_ = visitor.visitString(!suffixName_.isEmpty(), suffixName_, !other.suffixName_.isEmpty(), other.suffixName_);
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
                case 10: name_ = input.readString(); break;
                case 18: value_ = input.readString(); break;
                case 26: preRateName_ = input.readString(); break;
                case 34: preRate_ = input.readString(); break;
                case 40: trendStatus_ = input.readInt32(); break;
                case 50: api_ = input.readString(); break;
                case 58: param_ = input.readString(); break;
                case 66: suffixName_ = input.readString(); break;
                default:
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (MobileBrandInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MobileBrandInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final MobileBrandInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileBrandInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileBrandInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MobileBrandInfo> PARSER;

    public static com.google.protobuf.Parser<MobileBrandInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The brand floor's answer (cmd 3000030): code 1, desc, whether the brands show (displayBrands),
   * the floor's link (api, param) and its figures (infos).
   */
  public static final class MobileBrandsResp extends
      com.google.protobuf.GeneratedMessageLite<MobileBrandsResp, MobileBrandsResp.Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private MobileBrandsResp() {
      infos_ = emptyProtobufList();
    }
    private int code_;
    private String desc_ = "";
    private boolean displayBrands_;
    private String api_ = "";
    private String param_ = "";
    private com.google.protobuf.Internal.ProtobufList<MobileBrandInfo> infos_;
    public int getCode() {
      return code_;
    }
    public boolean getDisplayBrands() {
      return displayBrands_;
    }
    public String getApi() {
      return api_;
    }
    public String getParam() {
      return param_;
    }
    public int getInfosCount() {
      return infos_.size();
    }
    public MobileBrandInfo getInfos(int index) {
      return infos_.get(index);
    }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (code_ != 0) output.writeInt32(1, code_);
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      if (displayBrands_) output.writeBool(3, displayBrands_);
      if (!api_.isEmpty()) output.writeString(4, api_);
      if (!param_.isEmpty()) output.writeString(5, param_);
      for (int i = 0; i < infos_.size(); i++) {
        output.writeMessage(6, infos_.get(i));
      }
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if (displayBrands_) size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, displayBrands_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, param_);
      for (int i = 0; i < infos_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, infos_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MobileBrandsResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<MobileBrandsResp, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new MobileBrandsResp();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          infos_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileBrandsResp other = (MobileBrandsResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          displayBrands_ = visitor.visitBoolean(displayBrands_, displayBrands_, other.displayBrands_, other.displayBrands_);
          api_ = visitor.visitString(!api_.isEmpty(), api_, !other.api_.isEmpty(), other.api_);
          param_ = visitor.visitString(!param_.isEmpty(), param_, !other.param_.isEmpty(), other.param_);
          infos_ = visitor.visitList(infos_, other.infos_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: done = true; break;
                case 8: code_ = input.readInt32(); break;
                case 18: desc_ = input.readString(); break;
                case 24: displayBrands_ = input.readBool(); break;
                case 34: api_ = input.readString(); break;
                case 42: param_ = input.readString(); break;
                case 50:
                  if (!infos_.isModifiable()) {
                    infos_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(infos_);
                  }
                  infos_.add(input.readMessage(MobileBrandInfo.parser(), extensionRegistry));
                  break;
                default:
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (MobileBrandsResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MobileBrandsResp>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final MobileBrandsResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileBrandsResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileBrandsResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MobileBrandsResp> PARSER;

    public static com.google.protobuf.Parser<MobileBrandsResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
