// Generated-style protobuf-lite (3.0) code for the message module's long-lived connection messages that the
// tree lacked: only the messages (and fields) that its callers name. Field numbers are this build's own.
package com.jm.message.entity;

public final class MobileAliveset {
  private MobileAliveset() {}

  /** The device (brand code, Android release, model, build) whose keep-alive guide is asked for. */
  public static final class MobileAlivesetReq extends com.google.protobuf.GeneratedMessageLite<MobileAlivesetReq, MobileAlivesetReq.Builder> {
    private MobileAlivesetReq() {}
    private int bitField0_;
    private java.lang.String brand_ = "";
    public boolean hasBrand() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getBrand() { return brand_; }
    private void setBrand(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; brand_ = value; }
    private java.lang.String buildSdk_ = "";
    public boolean hasBuildSdk() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getBuildSdk() { return buildSdk_; }
    private void setBuildSdk(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; buildSdk_ = value; }
    private java.lang.String buildModel_ = "";
    public boolean hasBuildModel() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getBuildModel() { return buildModel_; }
    private void setBuildModel(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; buildModel_ = value; }
    private java.lang.String os_ = "";
    public boolean hasOs() { return (bitField0_ & 0x8) == 0x8; }
    public java.lang.String getOs() { return os_; }
    private void setOs(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; os_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, brand_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, buildSdk_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, buildModel_);
      if ((bitField0_ & 0x8) == 0x8) output.writeString(4, os_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, brand_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, buildSdk_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, buildModel_);
      if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, os_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static MobileAlivesetReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MobileAlivesetReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setBrand(java.lang.String value) { copyOnWrite(); instance.setBrand(value); return this; }
      public Builder setBuildSdk(java.lang.String value) { copyOnWrite(); instance.setBuildSdk(value); return this; }
      public Builder setBuildModel(java.lang.String value) { copyOnWrite(); instance.setBuildModel(value); return this; }
      public Builder setOs(java.lang.String value) { copyOnWrite(); instance.setOs(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new MobileAlivesetReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileAlivesetReq other = (MobileAlivesetReq) arg1;
          brand_ = visitor.visitString(hasBrand(), brand_, other.hasBrand(), other.brand_);
          buildSdk_ = visitor.visitString(hasBuildSdk(), buildSdk_, other.hasBuildSdk(), other.buildSdk_);
          buildModel_ = visitor.visitString(hasBuildModel(), buildModel_, other.hasBuildModel(), other.buildModel_);
          os_ = visitor.visitString(hasOs(), os_, other.hasOs(), other.os_);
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
                case 10: { bitField0_ |= 0x1; brand_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; buildSdk_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; buildModel_ = input.readString(); break; }
                case 34: { bitField0_ |= 0x8; os_ = input.readString(); break; }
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
            synchronized (MobileAlivesetReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<MobileAlivesetReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final MobileAlivesetReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileAlivesetReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static MobileAlivesetReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<MobileAlivesetReq> PARSER;
    public static com.google.protobuf.Parser<MobileAlivesetReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** Asks for the system settings guide of a device (cmd 4000009): its brand code, Android release and model. */
  public static final class AliveSetReq extends com.google.protobuf.GeneratedMessageLite<AliveSetReq, AliveSetReq.Builder> {
    private AliveSetReq() {}
    private int bitField0_;
    private java.lang.String brand_ = "";
    public boolean hasBrand() { return (bitField0_ & 0x1) == 0x1; }
    public java.lang.String getBrand() { return brand_; }
    private void setBrand(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; brand_ = value; }
    private java.lang.String sysOsVersion_ = "";
    public boolean hasSysOsVersion() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getSysOsVersion() { return sysOsVersion_; }
    private void setSysOsVersion(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; sysOsVersion_ = value; }
    private java.lang.String buildModel_ = "";
    public boolean hasBuildModel() { return (bitField0_ & 0x4) == 0x4; }
    public java.lang.String getBuildModel() { return buildModel_; }
    private void setBuildModel(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; buildModel_ = value; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeString(1, brand_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, sysOsVersion_);
      if ((bitField0_ & 0x4) == 0x4) output.writeString(3, buildModel_);
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, brand_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, sysOsVersion_);
      if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, buildModel_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AliveSetReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AliveSetReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setBrand(java.lang.String value) { copyOnWrite(); instance.setBrand(value); return this; }
      public Builder setSysOsVersion(java.lang.String value) { copyOnWrite(); instance.setSysOsVersion(value); return this; }
      public Builder setBuildModel(java.lang.String value) { copyOnWrite(); instance.setBuildModel(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AliveSetReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AliveSetReq other = (AliveSetReq) arg1;
          brand_ = visitor.visitString(hasBrand(), brand_, other.hasBrand(), other.brand_);
          sysOsVersion_ = visitor.visitString(hasSysOsVersion(), sysOsVersion_, other.hasSysOsVersion(), other.sysOsVersion_);
          buildModel_ = visitor.visitString(hasBuildModel(), buildModel_, other.hasBuildModel(), other.buildModel_);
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
                case 10: { bitField0_ |= 0x1; brand_ = input.readString(); break; }
                case 18: { bitField0_ |= 0x2; sysOsVersion_ = input.readString(); break; }
                case 26: { bitField0_ |= 0x4; buildModel_ = input.readString(); break; }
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
            synchronized (AliveSetReq.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AliveSetReq>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AliveSetReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AliveSetReq();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AliveSetReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AliveSetReq> PARSER;
    public static com.google.protobuf.Parser<AliveSetReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }

  /** The guide's settings (code 1: success, desc: the reason otherwise). */
  public static final class AliveSetResp extends com.google.protobuf.GeneratedMessageLite<AliveSetResp, AliveSetResp.Builder> {
    private AliveSetResp() {}
    private int bitField0_;
    /** One system setting that the guide leads to: its key, texts and how to open it (intent action, component, uri, params). */
    public static final class JmSystemSetOption extends com.google.protobuf.GeneratedMessageLite<JmSystemSetOption, JmSystemSetOption.Builder> {
      private JmSystemSetOption() {}
      private int bitField0_;
      private java.lang.String key_ = "";
      public boolean hasKey() { return (bitField0_ & 0x1) == 0x1; }
      public java.lang.String getKey() { return key_; }
      private void setKey(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x1; key_ = value; }
      private java.lang.String title_ = "";
      public boolean hasTitle() { return (bitField0_ & 0x2) == 0x2; }
      public java.lang.String getTitle() { return title_; }
      private void setTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; title_ = value; }
      private java.lang.String subTitle_ = "";
      public boolean hasSubTitle() { return (bitField0_ & 0x4) == 0x4; }
      public java.lang.String getSubTitle() { return subTitle_; }
      private void setSubTitle(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x4; subTitle_ = value; }
      private java.lang.String desc_ = "";
      public boolean hasDesc() { return (bitField0_ & 0x8) == 0x8; }
      public java.lang.String getDesc() { return desc_; }
      private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x8; desc_ = value; }
      private java.lang.String buttonName_ = "";
      public boolean hasButtonName() { return (bitField0_ & 0x10) == 0x10; }
      public java.lang.String getButtonName() { return buttonName_; }
      private void setButtonName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x10; buttonName_ = value; }
      private java.lang.String packageName_ = "";
      public boolean hasPackageName() { return (bitField0_ & 0x20) == 0x20; }
      public java.lang.String getPackageName() { return packageName_; }
      private void setPackageName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x20; packageName_ = value; }
      private java.lang.String className_ = "";
      public boolean hasClassName() { return (bitField0_ & 0x40) == 0x40; }
      public java.lang.String getClassName() { return className_; }
      private void setClassName(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x40; className_ = value; }
      private java.lang.String action_ = "";
      public boolean hasAction() { return (bitField0_ & 0x80) == 0x80; }
      public java.lang.String getAction() { return action_; }
      private void setAction(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x80; action_ = value; }
      private java.lang.String params_ = "";
      public boolean hasParams() { return (bitField0_ & 0x100) == 0x100; }
      public java.lang.String getParams() { return params_; }
      private void setParams(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x100; params_ = value; }
      private java.lang.String uri_ = "";
      public boolean hasUri() { return (bitField0_ & 0x200) == 0x200; }
      public java.lang.String getUri() { return uri_; }
      private void setUri(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x200; uri_ = value; }
      private java.lang.String gifPath_ = "";
      public boolean hasGifPath() { return (bitField0_ & 0x400) == 0x400; }
      public java.lang.String getGifPath() { return gifPath_; }
      private void setGifPath(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x400; gifPath_ = value; }
      public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if ((bitField0_ & 0x1) == 0x1) output.writeString(1, key_);
        if ((bitField0_ & 0x2) == 0x2) output.writeString(2, title_);
        if ((bitField0_ & 0x4) == 0x4) output.writeString(3, subTitle_);
        if ((bitField0_ & 0x8) == 0x8) output.writeString(4, desc_);
        if ((bitField0_ & 0x10) == 0x10) output.writeString(5, buttonName_);
        if ((bitField0_ & 0x20) == 0x20) output.writeString(6, packageName_);
        if ((bitField0_ & 0x40) == 0x40) output.writeString(7, className_);
        if ((bitField0_ & 0x80) == 0x80) output.writeString(8, action_);
        if ((bitField0_ & 0x100) == 0x100) output.writeString(9, params_);
        if ((bitField0_ & 0x200) == 0x200) output.writeString(10, uri_);
        if ((bitField0_ & 0x400) == 0x400) output.writeString(11, gifPath_);
        unknownFields.writeTo(output);
      }
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, key_);
        if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
        if ((bitField0_ & 0x4) == 0x4) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, subTitle_);
        if ((bitField0_ & 0x8) == 0x8) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, desc_);
        if ((bitField0_ & 0x10) == 0x10) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, buttonName_);
        if ((bitField0_ & 0x20) == 0x20) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, packageName_);
        if ((bitField0_ & 0x40) == 0x40) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, className_);
        if ((bitField0_ & 0x80) == 0x80) size += com.google.protobuf.CodedOutputStream.computeStringSize(8, action_);
        if ((bitField0_ & 0x100) == 0x100) size += com.google.protobuf.CodedOutputStream.computeStringSize(9, params_);
        if ((bitField0_ & 0x200) == 0x200) size += com.google.protobuf.CodedOutputStream.computeStringSize(10, uri_);
        if ((bitField0_ & 0x400) == 0x400) size += com.google.protobuf.CodedOutputStream.computeStringSize(11, gifPath_);
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      public static JmSystemSetOption parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }
      public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
      public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<JmSystemSetOption, Builder> {
        private Builder() { super(DEFAULT_INSTANCE); }
        public Builder setKey(java.lang.String value) { copyOnWrite(); instance.setKey(value); return this; }
        public Builder setTitle(java.lang.String value) { copyOnWrite(); instance.setTitle(value); return this; }
        public Builder setSubTitle(java.lang.String value) { copyOnWrite(); instance.setSubTitle(value); return this; }
        public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
        public Builder setButtonName(java.lang.String value) { copyOnWrite(); instance.setButtonName(value); return this; }
        public Builder setPackageName(java.lang.String value) { copyOnWrite(); instance.setPackageName(value); return this; }
        public Builder setClassName(java.lang.String value) { copyOnWrite(); instance.setClassName(value); return this; }
        public Builder setAction(java.lang.String value) { copyOnWrite(); instance.setAction(value); return this; }
        public Builder setParams(java.lang.String value) { copyOnWrite(); instance.setParams(value); return this; }
        public Builder setUri(java.lang.String value) { copyOnWrite(); instance.setUri(value); return this; }
        public Builder setGifPath(java.lang.String value) { copyOnWrite(); instance.setGifPath(value); return this; }
      }
      protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: return new JmSystemSetOption();
          case IS_INITIALIZED: return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: return new Builder();
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            JmSystemSetOption other = (JmSystemSetOption) arg1;
            key_ = visitor.visitString(hasKey(), key_, other.hasKey(), other.key_);
            title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
            subTitle_ = visitor.visitString(hasSubTitle(), subTitle_, other.hasSubTitle(), other.subTitle_);
            desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
            buttonName_ = visitor.visitString(hasButtonName(), buttonName_, other.hasButtonName(), other.buttonName_);
            packageName_ = visitor.visitString(hasPackageName(), packageName_, other.hasPackageName(), other.packageName_);
            className_ = visitor.visitString(hasClassName(), className_, other.hasClassName(), other.className_);
            action_ = visitor.visitString(hasAction(), action_, other.hasAction(), other.action_);
            params_ = visitor.visitString(hasParams(), params_, other.hasParams(), other.params_);
            uri_ = visitor.visitString(hasUri(), uri_, other.hasUri(), other.uri_);
            gifPath_ = visitor.visitString(hasGifPath(), gifPath_, other.hasGifPath(), other.gifPath_);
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
                  case 10: { bitField0_ |= 0x1; key_ = input.readString(); break; }
                  case 18: { bitField0_ |= 0x2; title_ = input.readString(); break; }
                  case 26: { bitField0_ |= 0x4; subTitle_ = input.readString(); break; }
                  case 34: { bitField0_ |= 0x8; desc_ = input.readString(); break; }
                  case 42: { bitField0_ |= 0x10; buttonName_ = input.readString(); break; }
                  case 50: { bitField0_ |= 0x20; packageName_ = input.readString(); break; }
                  case 58: { bitField0_ |= 0x40; className_ = input.readString(); break; }
                  case 66: { bitField0_ |= 0x80; action_ = input.readString(); break; }
                  case 74: { bitField0_ |= 0x100; params_ = input.readString(); break; }
                  case 82: { bitField0_ |= 0x200; uri_ = input.readString(); break; }
                  case 90: { bitField0_ |= 0x400; gifPath_ = input.readString(); break; }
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
              synchronized (JmSystemSetOption.class) {
                if (PARSER == null) PARSER = new DefaultInstanceBasedParser<JmSystemSetOption>(DEFAULT_INSTANCE);
              }
            }
            return PARSER;
          }
        }
        throw new UnsupportedOperationException();
      }
      private static final JmSystemSetOption DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new JmSystemSetOption();
        DEFAULT_INSTANCE.makeImmutable();
      }
      public static JmSystemSetOption getDefaultInstance() { return DEFAULT_INSTANCE; }
      private static volatile com.google.protobuf.Parser<JmSystemSetOption> PARSER;
      public static com.google.protobuf.Parser<JmSystemSetOption> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    }
    private int code_ = 0;
    public boolean hasCode() { return (bitField0_ & 0x1) == 0x1; }
    public int getCode() { return code_; }
    private void setCode(int value) { bitField0_ |= 0x1; code_ = value; }
    private java.lang.String desc_ = "";
    public boolean hasDesc() { return (bitField0_ & 0x2) == 0x2; }
    public java.lang.String getDesc() { return desc_; }
    private void setDesc(java.lang.String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x2; desc_ = value; }
    private com.google.protobuf.Internal.ProtobufList<JmSystemSetOption> setOption_ = emptyProtobufList();
    public java.util.List<JmSystemSetOption> getSetOptionList() { return setOption_; }
    public int getSetOptionCount() { return setOption_.size(); }
    private void addSetOption(JmSystemSetOption value) { if (value == null) throw new NullPointerException(); if (!setOption_.isModifiable()) setOption_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(setOption_); setOption_.add(value); }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) output.writeInt32(1, code_);
      if ((bitField0_ & 0x2) == 0x2) output.writeString(2, desc_);
      for (int i = 0; i < setOption_.size(); i++) output.writeMessage(3, setOption_.get(i));
      unknownFields.writeTo(output);
    }
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if ((bitField0_ & 0x2) == 0x2) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (int i = 0; i < setOption_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, setOption_.get(i));
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static AliveSetResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AliveSetResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.setCode(value); return this; }
      public Builder setDesc(java.lang.String value) { copyOnWrite(); instance.setDesc(value); return this; }
      public Builder addSetOption(JmSystemSetOption value) { copyOnWrite(); instance.addSetOption(value); return this; }
    }
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new AliveSetResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE: {
          setOption_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          AliveSetResp other = (AliveSetResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          setOption_ = visitor.visitList(setOption_, other.setOption_);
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
                case 26: { if (!setOption_.isModifiable()) setOption_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(setOption_); setOption_.add(input.readMessage(JmSystemSetOption.parser(), extensionRegistry)); break; }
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
            synchronized (AliveSetResp.class) {
              if (PARSER == null) PARSER = new DefaultInstanceBasedParser<AliveSetResp>(DEFAULT_INSTANCE);
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final AliveSetResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AliveSetResp();
      DEFAULT_INSTANCE.makeImmutable();
    }
    public static AliveSetResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    private static volatile com.google.protobuf.Parser<AliveSetResp> PARSER;
    public static com.google.protobuf.Parser<AliveSetResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
  }
}
