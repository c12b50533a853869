package com.jd.jm.workbench.data.protocolbuf;

/**
 * The scene page's protobuf-lite messages (the scene dialog's notice, figures, shortcuts, provider tools and shop
 * card; socket cmds 3001001-3001005). Absent from the tree: written with the fields their callers read; the field
 * numbers are this build's own.
 */
public final class ScenePageBuf {
  private ScenePageBuf() {}

  /** The scene figures' request (cmd 3001002): sceneId 1. */
  public static final class SceneDataReq extends com.google.protobuf.GeneratedMessageLite<SceneDataReq, SceneDataReq.Builder> {
    private static final SceneDataReq DEFAULT_INSTANCE = new SceneDataReq();
    private static volatile com.google.protobuf.Parser<SceneDataReq> PARSER;
    private String sceneId_ = "";
    private SceneDataReq() {}
    public String getSceneId() { return sceneId_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!sceneId_.isEmpty()) output.writeString(1, sceneId_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!sceneId_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, sceneId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneDataReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneDataReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneDataReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneDataReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSceneId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.sceneId_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneDataReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneDataReq other = (SceneDataReq) arg1;
          sceneId_ = visitor.visitString(!sceneId_.isEmpty(), sceneId_, !other.sceneId_.isEmpty(), other.sceneId_);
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
                sceneId_ = input.readStringRequireUtf8();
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
            synchronized (SceneDataReq.class) {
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

  /** One figure of a scene: id 1, name 2, value 3, redType 4 (1: red point), api 5, param 6. */
  public static final class SceneData extends com.google.protobuf.GeneratedMessageLite<SceneData, SceneData.Builder> {
    private static final SceneData DEFAULT_INSTANCE = new SceneData();
    private static volatile com.google.protobuf.Parser<SceneData> PARSER;
    private String id_ = "";
    private String name_ = "";
    private String value_ = "";
    private int redType_;
    private String api_ = "";
    private String param_ = "";
    private SceneData() {}
    public String getId() { return id_; }
    public String getName() { return name_; }
    public String getValue() { return value_; }
    public int getRedType() { return redType_; }
    public String getApi() { return api_; }
    public String getParam() { return param_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!id_.isEmpty()) output.writeString(1, id_);
      if (!name_.isEmpty()) output.writeString(2, name_);
      if (!value_.isEmpty()) output.writeString(3, value_);
      if (redType_ != 0) output.writeInt32(4, redType_);
      if (!api_.isEmpty()) output.writeString(5, api_);
      if (!param_.isEmpty()) output.writeString(6, param_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!id_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, id_);
      if (!name_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, name_);
      if (!value_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, value_);
      if (redType_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, redType_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, param_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneData parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneData> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneData getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneData, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.id_ = value; return this; }
      public Builder setName(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.name_ = value; return this; }
      public Builder setValue(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.value_ = value; return this; }
      public Builder setRedType(int value) { copyOnWrite(); instance.redType_ = value; return this; }
      public Builder setApi(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.api_ = value; return this; }
      public Builder setParam(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.param_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneData();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneData other = (SceneData) arg1;
          id_ = visitor.visitString(!id_.isEmpty(), id_, !other.id_.isEmpty(), other.id_);
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
          redType_ = visitor.visitInt(redType_ != 0, redType_, other.redType_ != 0, other.redType_);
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
                id_ = input.readStringRequireUtf8();
              } else if (tag == 18) {
                name_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                value_ = input.readStringRequireUtf8();
              } else if (tag == 32) {
                redType_ = input.readInt32();
              } else if (tag == 42) {
                api_ = input.readStringRequireUtf8();
              } else if (tag == 50) {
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
            synchronized (SceneData.class) {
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

  /** The scene figures (cmd 3001002, SceneDataCache): code 1 (1 success), desc 2, data 3. */
  public static final class SceneDataResp extends com.google.protobuf.GeneratedMessageLite<SceneDataResp, SceneDataResp.Builder> {
    private static final SceneDataResp DEFAULT_INSTANCE = new SceneDataResp();
    private static volatile com.google.protobuf.Parser<SceneDataResp> PARSER;
    private int code_;
    private String desc_ = "";
    private com.google.protobuf.Internal.ProtobufList<SceneData> data_ = emptyProtobufList();
    private SceneDataResp() {}
    public int getCode() { return code_; }
    public String getDesc() { return desc_; }
    public java.util.List<SceneData> getDataList() { return data_; }
    public int getDataCount() { return data_.size(); }
    public SceneData getData(int index) { return data_.get(index); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (code_ != 0) output.writeInt32(1, code_);
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      for (SceneData item : data_) output.writeMessage(3, item);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (SceneData item : data_) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, item);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneDataResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneDataResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneDataResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneDataResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.code_ = value; return this; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      public Builder addData(SceneData value) {
        if (value == null) throw new NullPointerException();
        copyOnWrite();
        if (!instance.data_.isModifiable()) instance.data_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.data_);
        instance.data_.add(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneDataResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          data_.makeImmutable();
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneDataResp other = (SceneDataResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          data_ = visitor.visitList(data_, other.data_);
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
                code_ = input.readInt32();
              } else if (tag == 18) {
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                if (!data_.isModifiable()) data_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
                data_.add(input.readMessage(SceneData.parser(), registry));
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
            synchronized (SceneDataResp.class) {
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

  /** The scene's service-provider tools' request (cmd 3001004): sceneId 1. */
  public static final class SceneIsvReq extends com.google.protobuf.GeneratedMessageLite<SceneIsvReq, SceneIsvReq.Builder> {
    private static final SceneIsvReq DEFAULT_INSTANCE = new SceneIsvReq();
    private static volatile com.google.protobuf.Parser<SceneIsvReq> PARSER;
    private String sceneId_ = "";
    private SceneIsvReq() {}
    public String getSceneId() { return sceneId_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!sceneId_.isEmpty()) output.writeString(1, sceneId_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!sceneId_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, sceneId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneIsvReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneIsvReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneIsvReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneIsvReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSceneId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.sceneId_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneIsvReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneIsvReq other = (SceneIsvReq) arg1;
          sceneId_ = visitor.visitString(!sceneId_.isEmpty(), sceneId_, !other.sceneId_.isEmpty(), other.sceneId_);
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
                sceneId_ = input.readStringRequireUtf8();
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
            synchronized (SceneIsvReq.class) {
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

  /** One tool of a provider module: id 1, title 2, iconUrl 3, redType 4, api 5, param 6. */
  public static final class IsvItem extends com.google.protobuf.GeneratedMessageLite<IsvItem, IsvItem.Builder> {
    private static final IsvItem DEFAULT_INSTANCE = new IsvItem();
    private static volatile com.google.protobuf.Parser<IsvItem> PARSER;
    private String id_ = "";
    private String title_ = "";
    private String iconUrl_ = "";
    private int redType_;
    private String api_ = "";
    private String param_ = "";
    private IsvItem() {}
    public String getId() { return id_; }
    public String getTitle() { return title_; }
    public String getIconUrl() { return iconUrl_; }
    public int getRedType() { return redType_; }
    public String getApi() { return api_; }
    public String getParam() { return param_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!id_.isEmpty()) output.writeString(1, id_);
      if (!title_.isEmpty()) output.writeString(2, title_);
      if (!iconUrl_.isEmpty()) output.writeString(3, iconUrl_);
      if (redType_ != 0) output.writeInt32(4, redType_);
      if (!api_.isEmpty()) output.writeString(5, api_);
      if (!param_.isEmpty()) output.writeString(6, param_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!id_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, id_);
      if (!title_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if (!iconUrl_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, iconUrl_);
      if (redType_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, redType_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, param_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static IsvItem parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<IsvItem> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static IsvItem getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IsvItem, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.id_ = value; return this; }
      public Builder setTitle(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.title_ = value; return this; }
      public Builder setIconUrl(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.iconUrl_ = value; return this; }
      public Builder setRedType(int value) { copyOnWrite(); instance.redType_ = value; return this; }
      public Builder setApi(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.api_ = value; return this; }
      public Builder setParam(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.param_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new IsvItem();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          IsvItem other = (IsvItem) arg1;
          id_ = visitor.visitString(!id_.isEmpty(), id_, !other.id_.isEmpty(), other.id_);
          title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
          iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_, !other.iconUrl_.isEmpty(), other.iconUrl_);
          redType_ = visitor.visitInt(redType_ != 0, redType_, other.redType_ != 0, other.redType_);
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
                id_ = input.readStringRequireUtf8();
              } else if (tag == 18) {
                title_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                iconUrl_ = input.readStringRequireUtf8();
              } else if (tag == 32) {
                redType_ = input.readInt32();
              } else if (tag == 42) {
                api_ = input.readStringRequireUtf8();
              } else if (tag == 50) {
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
            synchronized (IsvItem.class) {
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

  /** A group of provider tools: title 1, item 2. */
  public static final class IsvModule extends com.google.protobuf.GeneratedMessageLite<IsvModule, IsvModule.Builder> {
    private static final IsvModule DEFAULT_INSTANCE = new IsvModule();
    private static volatile com.google.protobuf.Parser<IsvModule> PARSER;
    private String title_ = "";
    private com.google.protobuf.Internal.ProtobufList<IsvItem> item_ = emptyProtobufList();
    private IsvModule() {}
    public String getTitle() { return title_; }
    public java.util.List<IsvItem> getItemList() { return item_; }
    public int getItemCount() { return item_.size(); }
    public IsvItem getItem(int index) { return item_.get(index); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!title_.isEmpty()) output.writeString(1, title_);
      for (IsvItem item : item_) output.writeMessage(2, item);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!title_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, title_);
      for (IsvItem item : item_) size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, item);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static IsvModule parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<IsvModule> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static IsvModule getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IsvModule, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setTitle(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.title_ = value; return this; }
      public Builder addItem(IsvItem value) {
        if (value == null) throw new NullPointerException();
        copyOnWrite();
        if (!instance.item_.isModifiable()) instance.item_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.item_);
        instance.item_.add(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new IsvModule();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          item_.makeImmutable();
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          IsvModule other = (IsvModule) arg1;
          title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
          item_ = visitor.visitList(item_, other.item_);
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
                title_ = input.readStringRequireUtf8();
              } else if (tag == 18) {
                if (!item_.isModifiable()) item_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(item_);
                item_.add(input.readMessage(IsvItem.parser(), registry));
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
            synchronized (IsvModule.class) {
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

  /** The scene's provider tools (cmd 3001004, SceneIsvCache): code 1, desc 2, content 3 (title), showNew 4, module 5. */
  public static final class SceneIsvResp extends com.google.protobuf.GeneratedMessageLite<SceneIsvResp, SceneIsvResp.Builder> {
    private static final SceneIsvResp DEFAULT_INSTANCE = new SceneIsvResp();
    private static volatile com.google.protobuf.Parser<SceneIsvResp> PARSER;
    private int code_;
    private String desc_ = "";
    private String content_ = "";
    private boolean showNew_;
    private com.google.protobuf.Internal.ProtobufList<IsvModule> module_ = emptyProtobufList();
    private SceneIsvResp() {}
    public int getCode() { return code_; }
    public String getDesc() { return desc_; }
    public String getContent() { return content_; }
    public boolean getShowNew() { return showNew_; }
    public java.util.List<IsvModule> getModuleList() { return module_; }
    public int getModuleCount() { return module_.size(); }
    public IsvModule getModule(int index) { return module_.get(index); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (code_ != 0) output.writeInt32(1, code_);
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      if (!content_.isEmpty()) output.writeString(3, content_);
      if (showNew_) output.writeBool(4, showNew_);
      for (IsvModule item : module_) output.writeMessage(5, item);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if (!content_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, content_);
      if (showNew_) size += com.google.protobuf.CodedOutputStream.computeBoolSize(4, showNew_);
      for (IsvModule item : module_) size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, item);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneIsvResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneIsvResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneIsvResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneIsvResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.code_ = value; return this; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      public Builder setContent(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.content_ = value; return this; }
      public Builder setShowNew(boolean value) { copyOnWrite(); instance.showNew_ = value; return this; }
      public Builder addModule(IsvModule value) {
        if (value == null) throw new NullPointerException();
        copyOnWrite();
        if (!instance.module_.isModifiable()) instance.module_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.module_);
        instance.module_.add(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneIsvResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          module_.makeImmutable();
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneIsvResp other = (SceneIsvResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          content_ = visitor.visitString(!content_.isEmpty(), content_, !other.content_.isEmpty(), other.content_);
          showNew_ = visitor.visitBoolean(showNew_, showNew_, other.showNew_, other.showNew_);
          module_ = visitor.visitList(module_, other.module_);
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
                code_ = input.readInt32();
              } else if (tag == 18) {
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                content_ = input.readStringRequireUtf8();
              } else if (tag == 32) {
                showNew_ = input.readBool();
              } else if (tag == 42) {
                if (!module_.isModifiable()) module_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(module_);
                module_.add(input.readMessage(IsvModule.parser(), registry));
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
            synchronized (SceneIsvResp.class) {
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

  /** The scene notice's request (cmd 3001001): sceneId 1. */
  public static final class SceneNoticeReq extends com.google.protobuf.GeneratedMessageLite<SceneNoticeReq, SceneNoticeReq.Builder> {
    private static final SceneNoticeReq DEFAULT_INSTANCE = new SceneNoticeReq();
    private static volatile com.google.protobuf.Parser<SceneNoticeReq> PARSER;
    private String sceneId_ = "";
    private SceneNoticeReq() {}
    public String getSceneId() { return sceneId_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!sceneId_.isEmpty()) output.writeString(1, sceneId_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!sceneId_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, sceneId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneNoticeReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneNoticeReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneNoticeReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneNoticeReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSceneId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.sceneId_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneNoticeReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneNoticeReq other = (SceneNoticeReq) arg1;
          sceneId_ = visitor.visitString(!sceneId_.isEmpty(), sceneId_, !other.sceneId_.isEmpty(), other.sceneId_);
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
                sceneId_ = input.readStringRequireUtf8();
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
            synchronized (SceneNoticeReq.class) {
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

  /** One scene notice: id 1, content 2, api 3, param 4. */
  public static final class SceneNotice extends com.google.protobuf.GeneratedMessageLite<SceneNotice, SceneNotice.Builder> {
    private static final SceneNotice DEFAULT_INSTANCE = new SceneNotice();
    private static volatile com.google.protobuf.Parser<SceneNotice> PARSER;
    private String id_ = "";
    private String content_ = "";
    private String api_ = "";
    private String param_ = "";
    private SceneNotice() {}
    public String getId() { return id_; }
    public String getContent() { return content_; }
    public String getApi() { return api_; }
    public String getParam() { return param_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!id_.isEmpty()) output.writeString(1, id_);
      if (!content_.isEmpty()) output.writeString(2, content_);
      if (!api_.isEmpty()) output.writeString(3, api_);
      if (!param_.isEmpty()) output.writeString(4, param_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!id_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, id_);
      if (!content_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, content_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, param_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneNotice parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneNotice> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneNotice getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneNotice, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.id_ = value; return this; }
      public Builder setContent(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.content_ = value; return this; }
      public Builder setApi(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.api_ = value; return this; }
      public Builder setParam(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.param_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneNotice();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneNotice other = (SceneNotice) arg1;
          id_ = visitor.visitString(!id_.isEmpty(), id_, !other.id_.isEmpty(), other.id_);
          content_ = visitor.visitString(!content_.isEmpty(), content_, !other.content_.isEmpty(), other.content_);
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
                id_ = input.readStringRequireUtf8();
              } else if (tag == 18) {
                content_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                api_ = input.readStringRequireUtf8();
              } else if (tag == 34) {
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
            synchronized (SceneNotice.class) {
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

  /** The scene notices (cmd 3001001, SceneNoticeCache): code 1, desc 2, notice 3. */
  public static final class SceneNoticeResp extends com.google.protobuf.GeneratedMessageLite<SceneNoticeResp, SceneNoticeResp.Builder> {
    private static final SceneNoticeResp DEFAULT_INSTANCE = new SceneNoticeResp();
    private static volatile com.google.protobuf.Parser<SceneNoticeResp> PARSER;
    private int code_;
    private String desc_ = "";
    private com.google.protobuf.Internal.ProtobufList<SceneNotice> notice_ = emptyProtobufList();
    private SceneNoticeResp() {}
    public int getCode() { return code_; }
    public String getDesc() { return desc_; }
    public java.util.List<SceneNotice> getNoticeList() { return notice_; }
    public int getNoticeCount() { return notice_.size(); }
    public SceneNotice getNotice(int index) { return notice_.get(index); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (code_ != 0) output.writeInt32(1, code_);
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      for (SceneNotice item : notice_) output.writeMessage(3, item);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (SceneNotice item : notice_) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, item);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneNoticeResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneNoticeResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneNoticeResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneNoticeResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.code_ = value; return this; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      public Builder addNotice(SceneNotice value) {
        if (value == null) throw new NullPointerException();
        copyOnWrite();
        if (!instance.notice_.isModifiable()) instance.notice_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.notice_);
        instance.notice_.add(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneNoticeResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          notice_.makeImmutable();
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneNoticeResp other = (SceneNoticeResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          notice_ = visitor.visitList(notice_, other.notice_);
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
                code_ = input.readInt32();
              } else if (tag == 18) {
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                if (!notice_.isModifiable()) notice_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(notice_);
                notice_.add(input.readMessage(SceneNotice.parser(), registry));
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
            synchronized (SceneNoticeResp.class) {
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

  /** The scene shortcuts' request (cmd 3001003): sceneId 1. */
  public static final class SceneShortcutReq extends com.google.protobuf.GeneratedMessageLite<SceneShortcutReq, SceneShortcutReq.Builder> {
    private static final SceneShortcutReq DEFAULT_INSTANCE = new SceneShortcutReq();
    private static volatile com.google.protobuf.Parser<SceneShortcutReq> PARSER;
    private String sceneId_ = "";
    private SceneShortcutReq() {}
    public String getSceneId() { return sceneId_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!sceneId_.isEmpty()) output.writeString(1, sceneId_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!sceneId_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, sceneId_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneShortcutReq parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneShortcutReq> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneShortcutReq getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneShortcutReq, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setSceneId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.sceneId_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneShortcutReq();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneShortcutReq other = (SceneShortcutReq) arg1;
          sceneId_ = visitor.visitString(!sceneId_.isEmpty(), sceneId_, !other.sceneId_.isEmpty(), other.sceneId_);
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
                sceneId_ = input.readStringRequireUtf8();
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
            synchronized (SceneShortcutReq.class) {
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

  /** One scene shortcut: id 1, title 2, desc 3, redType 4, api 5, param 6, iconUrl 7. */
  public static final class SceneShortcut extends com.google.protobuf.GeneratedMessageLite<SceneShortcut, SceneShortcut.Builder> {
    private static final SceneShortcut DEFAULT_INSTANCE = new SceneShortcut();
    private static volatile com.google.protobuf.Parser<SceneShortcut> PARSER;
    private String id_ = "";
    private String title_ = "";
    private String desc_ = "";
    private int redType_;
    private String api_ = "";
    private String param_ = "";
    private String iconUrl_ = "";
    private SceneShortcut() {}
    public String getId() { return id_; }
    public String getTitle() { return title_; }
    public String getDesc() { return desc_; }
    public int getRedType() { return redType_; }
    public String getApi() { return api_; }
    public String getParam() { return param_; }
    public String getIconUrl() { return iconUrl_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (!id_.isEmpty()) output.writeString(1, id_);
      if (!title_.isEmpty()) output.writeString(2, title_);
      if (!desc_.isEmpty()) output.writeString(3, desc_);
      if (redType_ != 0) output.writeInt32(4, redType_);
      if (!api_.isEmpty()) output.writeString(5, api_);
      if (!param_.isEmpty()) output.writeString(6, param_);
      if (!iconUrl_.isEmpty()) output.writeString(7, iconUrl_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (!id_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(1, id_);
      if (!title_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, title_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, desc_);
      if (redType_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, redType_);
      if (!api_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, api_);
      if (!param_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, param_);
      if (!iconUrl_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(7, iconUrl_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneShortcut parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneShortcut> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneShortcut getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneShortcut, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setId(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.id_ = value; return this; }
      public Builder setTitle(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.title_ = value; return this; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      public Builder setRedType(int value) { copyOnWrite(); instance.redType_ = value; return this; }
      public Builder setApi(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.api_ = value; return this; }
      public Builder setParam(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.param_ = value; return this; }
      public Builder setIconUrl(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.iconUrl_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneShortcut();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneShortcut other = (SceneShortcut) arg1;
          id_ = visitor.visitString(!id_.isEmpty(), id_, !other.id_.isEmpty(), other.id_);
          title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          redType_ = visitor.visitInt(redType_ != 0, redType_, other.redType_ != 0, other.redType_);
          api_ = visitor.visitString(!api_.isEmpty(), api_, !other.api_.isEmpty(), other.api_);
          param_ = visitor.visitString(!param_.isEmpty(), param_, !other.param_.isEmpty(), other.param_);
          iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_, !other.iconUrl_.isEmpty(), other.iconUrl_);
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
                id_ = input.readStringRequireUtf8();
              } else if (tag == 18) {
                title_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 32) {
                redType_ = input.readInt32();
              } else if (tag == 42) {
                api_ = input.readStringRequireUtf8();
              } else if (tag == 50) {
                param_ = input.readStringRequireUtf8();
              } else if (tag == 58) {
                iconUrl_ = input.readStringRequireUtf8();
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
            synchronized (SceneShortcut.class) {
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

  /** The scene shortcuts (cmd 3001003, SceneShortcutCache): code 1, desc 2, shortcut 3. */
  public static final class SceneShortcutResp extends com.google.protobuf.GeneratedMessageLite<SceneShortcutResp, SceneShortcutResp.Builder> {
    private static final SceneShortcutResp DEFAULT_INSTANCE = new SceneShortcutResp();
    private static volatile com.google.protobuf.Parser<SceneShortcutResp> PARSER;
    private int code_;
    private String desc_ = "";
    private com.google.protobuf.Internal.ProtobufList<SceneShortcut> shortcut_ = emptyProtobufList();
    private SceneShortcutResp() {}
    public int getCode() { return code_; }
    public String getDesc() { return desc_; }
    public java.util.List<SceneShortcut> getShortcutList() { return shortcut_; }
    public int getShortcutCount() { return shortcut_.size(); }
    public SceneShortcut getShortcut(int index) { return shortcut_.get(index); }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (code_ != 0) output.writeInt32(1, code_);
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      for (SceneShortcut item : shortcut_) output.writeMessage(3, item);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      for (SceneShortcut item : shortcut_) size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, item);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneShortcutResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneShortcutResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneShortcutResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneShortcutResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.code_ = value; return this; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      public Builder addShortcut(SceneShortcut value) {
        if (value == null) throw new NullPointerException();
        copyOnWrite();
        if (!instance.shortcut_.isModifiable()) instance.shortcut_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(instance.shortcut_);
        instance.shortcut_.add(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneShortcutResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          shortcut_.makeImmutable();
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneShortcutResp other = (SceneShortcutResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          shortcut_ = visitor.visitList(shortcut_, other.shortcut_);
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
                code_ = input.readInt32();
              } else if (tag == 18) {
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                if (!shortcut_.isModifiable()) shortcut_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(shortcut_);
                shortcut_.add(input.readMessage(SceneShortcut.parser(), registry));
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
            synchronized (SceneShortcutResp.class) {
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

  /** The shop's card on the scene page (cmd 3001005, SceneShopInfoCache): code 1, desc 2, shopName 3, star 4 (a decimal), shopUrl 5, starUrl 6. */
  public static final class SceneShopInfoResp extends com.google.protobuf.GeneratedMessageLite<SceneShopInfoResp, SceneShopInfoResp.Builder> {
    private static final SceneShopInfoResp DEFAULT_INSTANCE = new SceneShopInfoResp();
    private static volatile com.google.protobuf.Parser<SceneShopInfoResp> PARSER;
    private int code_;
    private String desc_ = "";
    private String shopName_ = "";
    private String star_ = "";
    private String shopUrl_ = "";
    private String starUrl_ = "";
    private SceneShopInfoResp() {}
    public int getCode() { return code_; }
    public String getDesc() { return desc_; }
    public String getShopName() { return shopName_; }
    public String getStar() { return star_; }
    public String getShopUrl() { return shopUrl_; }
    public String getStarUrl() { return starUrl_; }
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      if (code_ != 0) output.writeInt32(1, code_);
      if (!desc_.isEmpty()) output.writeString(2, desc_);
      if (!shopName_.isEmpty()) output.writeString(3, shopName_);
      if (!star_.isEmpty()) output.writeString(4, star_);
      if (!shopUrl_.isEmpty()) output.writeString(5, shopUrl_);
      if (!starUrl_.isEmpty()) output.writeString(6, starUrl_);
      unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if (code_ != 0) size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, code_);
      if (!desc_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(2, desc_);
      if (!shopName_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(3, shopName_);
      if (!star_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(4, star_);
      if (!shopUrl_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(5, shopUrl_);
      if (!starUrl_.isEmpty()) size += com.google.protobuf.CodedOutputStream.computeStringSize(6, starUrl_);
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    public static SceneShopInfoResp parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static com.google.protobuf.Parser<SceneShopInfoResp> parser() { return DEFAULT_INSTANCE.getParserForType(); }
    public static SceneShopInfoResp getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SceneShopInfoResp, Builder> {
      private Builder() { super(DEFAULT_INSTANCE); }
      public Builder setCode(int value) { copyOnWrite(); instance.code_ = value; return this; }
      public Builder setDesc(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.desc_ = value; return this; }
      public Builder setShopName(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.shopName_ = value; return this; }
      public Builder setStar(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.star_ = value; return this; }
      public Builder setShopUrl(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.shopUrl_ = value; return this; }
      public Builder setStarUrl(String value) { if (value == null) throw new NullPointerException(); copyOnWrite(); instance.starUrl_ = value; return this; }
    }
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: return new SceneShopInfoResp();
        case IS_INITIALIZED: return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER: return new Builder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SceneShopInfoResp other = (SceneShopInfoResp) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          desc_ = visitor.visitString(!desc_.isEmpty(), desc_, !other.desc_.isEmpty(), other.desc_);
          shopName_ = visitor.visitString(!shopName_.isEmpty(), shopName_, !other.shopName_.isEmpty(), other.shopName_);
          star_ = visitor.visitString(!star_.isEmpty(), star_, !other.star_.isEmpty(), other.star_);
          shopUrl_ = visitor.visitString(!shopUrl_.isEmpty(), shopUrl_, !other.shopUrl_.isEmpty(), other.shopUrl_);
          starUrl_ = visitor.visitString(!starUrl_.isEmpty(), starUrl_, !other.starUrl_.isEmpty(), other.starUrl_);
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
                code_ = input.readInt32();
              } else if (tag == 18) {
                desc_ = input.readStringRequireUtf8();
              } else if (tag == 26) {
                shopName_ = input.readStringRequireUtf8();
              } else if (tag == 34) {
                star_ = input.readStringRequireUtf8();
              } else if (tag == 42) {
                shopUrl_ = input.readStringRequireUtf8();
              } else if (tag == 50) {
                starUrl_ = input.readStringRequireUtf8();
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
            synchronized (SceneShopInfoResp.class) {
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
