package com.melredor.protocolbuf;

public final class HelpFeedback {

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  private HelpFeedback() {}

  public interface HelpFeedbackModuleRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required uint32 code = 1;</code>
     * @return Whether the code field is set.
     */
    boolean hasCode();
    /**
     * <code>required uint32 code = 1;</code>
     * @return The code.
     */
    int getCode();

    /**
     * <code>optional string desc = 2;</code>
     * @return Whether the desc field is set.
     */
    boolean hasDesc();
    /**
     * <code>optional string desc = 2;</code>
     * @return The desc.
     */
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     * @return The bytes for desc.
     */
    com.google.protobuf.ByteString
        getDescBytes();

    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    java.util.List<HelpFeedbackModule>
        getHelpFeedbackModulesList();
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    HelpFeedbackModule getHelpFeedbackModules(int index);
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    int getHelpFeedbackModulesCount();
  }
  /**
   * Protobuf type {@code HelpFeedbackModuleResp}
   */
  public  static final class HelpFeedbackModuleResp extends
      com.google.protobuf.GeneratedMessageLite<
          HelpFeedbackModuleResp, HelpFeedbackModuleResp.Builder> implements
      HelpFeedbackModuleRespOrBuilder {
    /**
     * Strings start as "" and the list starts as the shared empty list. Getters therefore never
     * return null, even when has*() is false.
     */
    private HelpFeedbackModuleResp() {
      desc_ = "";
      helpFeedbackModules_ = emptyProtobufList();
    }
    /**
     * bit 0x1 marks code as set and bit 0x2 marks desc as set. The repeated field has no bit, and
     * it counts as present when it is non-empty.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     * @return Whether the code field is set.
     */
    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     * @return The code.
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     * @return Whether the desc field is set.
     */
    @Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     * @return The desc.
     */
    @Override
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     * @return The bytes for desc.
     */
    @Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      // A new UTF-8 ByteString is built on every call. Repeated calls repeat the encoding work.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     * @param value The desc to set.
     */
    private void setDesc(
        String value) {
      // A null value is rejected. Presence is tracked by the bit and not by null, so desc_ must
      // never be null.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clearing resets to the default instance's value, which is "", and drops the presence bit.
      // After that, hasDesc() is false and writeTo skips the field.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     * @param value The bytes for desc to set.
     */
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8. Invalid sequences are replaced during decoding and no
      // error is raised here.
      desc_ = value.toStringUtf8();
    }

    public static final int HELPFEEDBACKMODULES_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<HelpFeedbackModule> helpFeedbackModules_;
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    @Override
    public java.util.List<HelpFeedbackModule> getHelpFeedbackModulesList() {
      return helpFeedbackModules_;
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    public java.util.List<? extends HelpFeedbackModuleOrBuilder>
        getHelpFeedbackModulesOrBuilderList() {
      return helpFeedbackModules_;
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    @Override
    public int getHelpFeedbackModulesCount() {
      return helpFeedbackModules_.size();
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    @Override
    public HelpFeedbackModule getHelpFeedbackModules(int index) {
      return helpFeedbackModules_.get(index);
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    public HelpFeedbackModuleOrBuilder getHelpFeedbackModulesOrBuilder(
        int index) {
      return helpFeedbackModules_.get(index);
    }
    /**
     * Copies the list only when it is the shared or frozen instance, so later mutations never
     * touch DEFAULT_INSTANCE or an already built message.
     */
    private void ensureHelpFeedbackModulesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<HelpFeedbackModule> tmp = helpFeedbackModules_;
      if (!tmp.isModifiable()) {
        helpFeedbackModules_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void setHelpFeedbackModules(
        int index, HelpFeedbackModule value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.set(index, value);
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void setHelpFeedbackModules(
        int index, HelpFeedbackModule.Builder builderForValue) {
      // builderForValue.build() is called after the mutable check. A null builder fails with a
      // NullPointerException, and a module missing identification makes build() throw.
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void addHelpFeedbackModules(HelpFeedbackModule value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.add(value);
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void addHelpFeedbackModules(
        int index, HelpFeedbackModule value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.add(index, value);
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void addHelpFeedbackModules(
        HelpFeedbackModule.Builder builderForValue) {
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.add(builderForValue.build());
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void addHelpFeedbackModules(
        int index, HelpFeedbackModule.Builder builderForValue) {
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void addAllHelpFeedbackModules(
        Iterable<? extends HelpFeedbackModule> values) {
      ensureHelpFeedbackModulesIsMutable();
      // A null element in values is rejected by the library helper. Elements added before that
      // null may already be in the list.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, helpFeedbackModules_);
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void clearHelpFeedbackModules() {
      // The shared empty list is reused here rather than cleared in place, so no copy is needed
      // until the next add.
      helpFeedbackModules_ = emptyProtobufList();
    }
    /**
     * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
     */
    private void removeHelpFeedbackModules(int index) {
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.remove(index);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only fields whose presence bit is set are written, so an explicitly set 0 or "" is still
      // sent, while a field that was never set is left out.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Each module is written under field number 3 in list order. The receiver rebuilds the list
      // in the same order by appending.
      for (int i = 0; i < helpFeedbackModules_.size(); i++) {
        output.writeMessage(3, helpFeedbackModules_.get(i));
      }
      // Unknown fields read during parsing are appended last, so data from newer schemas is passed
      // through unchanged.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The cached size is -1 until first computed. It stays valid only because the public message
      // cannot change after it is built, since builders copy on write.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      for (int i = 0; i < helpFeedbackModules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, helpFeedbackModules_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static HelpFeedbackModuleResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HelpFeedbackModuleResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HelpFeedbackModuleResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HelpFeedbackModuleResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HelpFeedbackModuleResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HelpFeedbackModuleResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HelpFeedbackModuleResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HelpFeedbackModuleResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HelpFeedbackModuleResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HelpFeedbackModuleResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Every builder starts from the immutable default instance. copyOnWrite in the builder makes a
     * private copy before the first change.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HelpFeedbackModuleResp prototype) {
      // The prototype's set fields and modules are merged onto a fresh default, so the builder
      // does not share mutable state with the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HelpFeedbackModuleResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HelpFeedbackModuleResp, Builder> implements
        HelpFeedbackModuleRespOrBuilder {
      // Construct using com.melredor.protocolbuf.HelpFeedback.HelpFeedbackModuleResp.newBuilder()
      private Builder() {
        // The builder wraps the shared default until it is first written to. After that, instance
        // is its own mutable copy.
        super(sharedDefaultInstance());
      }


      /**
       * <code>required uint32 code = 1;</code>
       * @return Whether the code field is set.
       */
      @Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       * @return The code.
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       * @param value The code to set.
       * @return This builder for chaining.
       */
      public Builder setCode(int value) {
        // copyOnWrite must run before each mutation. Without it, the change could land on the
        // shared default or on a message already returned by build().
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       * @return Whether the desc field is set.
       */
      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       * @return The desc.
       */
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       * @return The bytes for desc.
       */
      @Override
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       * @param value The desc to set.
       * @return This builder for chaining.
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       * @param value The bytes for desc to set.
       * @return This builder for chaining.
       */
      public Builder setDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      @Override
      public java.util.List<HelpFeedbackModule> getHelpFeedbackModulesList() {
        // The builder's list view is wrapped as unmodifiable, so callers can only change the list
        // through the add, set and remove methods.
        return java.util.Collections.unmodifiableList(
            instance.getHelpFeedbackModulesList());
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      @Override
      public int getHelpFeedbackModulesCount() {
        return instance.getHelpFeedbackModulesCount();
      }/**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      @Override
      public HelpFeedbackModule getHelpFeedbackModules(int index) {
        return instance.getHelpFeedbackModules(index);
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder setHelpFeedbackModules(
          int index, HelpFeedbackModule value) {
        copyOnWrite();
        instance.setHelpFeedbackModules(index, value);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder setHelpFeedbackModules(
          int index, HelpFeedbackModule.Builder builderForValue) {
        copyOnWrite();
        instance.setHelpFeedbackModules(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder addHelpFeedbackModules(HelpFeedbackModule value) {
        copyOnWrite();
        instance.addHelpFeedbackModules(value);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder addHelpFeedbackModules(
          int index, HelpFeedbackModule value) {
        copyOnWrite();
        instance.addHelpFeedbackModules(index, value);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder addHelpFeedbackModules(
          HelpFeedbackModule.Builder builderForValue) {
        copyOnWrite();
        instance.addHelpFeedbackModules(builderForValue);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder addHelpFeedbackModules(
          int index, HelpFeedbackModule.Builder builderForValue) {
        copyOnWrite();
        instance.addHelpFeedbackModules(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder addAllHelpFeedbackModules(
          Iterable<? extends HelpFeedbackModule> values) {
        copyOnWrite();
        instance.addAllHelpFeedbackModules(values);
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder clearHelpFeedbackModules() {
        copyOnWrite();
        instance.clearHelpFeedbackModules();
        return this;
      }
      /**
       * <code>repeated HelpFeedbackModule helpFeedbackModules = 3;</code>
       */
      public Builder removeHelpFeedbackModules(int index) {
        copyOnWrite();
        instance.removeHelpFeedbackModules(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HelpFeedbackModuleResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // The result is cached in memoizedIsInitialized as -1 (not yet checked), 0 (missing a
          // required field) or 1 (complete). A non-null return means initialized and null means
          // not.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The caller decides whether a negative result may be cached; it is cached only when
          // shouldMemoize is true.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();

          // code is the only required field here, and the message is also uninitialized if any
          // nested module lacks its own required identification.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          for (int i = 0; i < getHelpFeedbackModulesCount(); i++) {
            if (!getHelpFeedbackModules(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the repeated list. Once this runs, every list mutator has to go through
          // ensureHelpFeedbackModulesIsMutable, or else it throws.
          helpFeedbackModules_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HelpFeedbackModuleResp other = (HelpFeedbackModuleResp) arg1;
          // The visitor gets both presence flags so that a merge copies the other message's value
          // only when that value is set.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          helpFeedbackModules_= visitor.visitList(helpFeedbackModules_,
              other.helpFeedbackModules_);
          // Set-bits are combined only for a merge. Other visitors, such as an equality check,
          // must leave this instance's presence bits as they are.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each tag is (field number << 3) | wire type, so 8 is field 1 as a varint, 18 is
              // field 2 length-delimited and 26 is field 3 length-delimited; a tag of 0 means the
              // input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                case 26: {
                  // A parsed instance may still hold the shared immutable empty list, so the list
                  // is copied into a mutable one before the first element is added.
                  if (!helpFeedbackModules_.isModifiable()) {
                    helpFeedbackModules_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(helpFeedbackModules_);
                  }
                  helpFeedbackModules_.add(
                      input.readMessage(HelpFeedbackModule.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unrecognised fields are kept in unknownFields so they are written out again; a
                  // false result means an end-group tag was read, and that also ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are wrapped in a RuntimeException because this method cannot throw
            // checked exceptions; the partly filled message is attached so callers can inspect
            // what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other IOException is turned into an InvalidProtocolBufferException so that
            // callers see a single exception type whatever the cause.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // When the MERGE_FROM_STREAM loop ends normally it falls through into this case, so a
        // completed merge returns DEFAULT_INSTANCE; the "fallthrough" suppression on the method
        // covers this.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation of the parser. PARSER is volatile, so a thread that finds
          // it non-null always sees a fully built parser.
          if (PARSER == null) {    synchronized (HelpFeedbackModuleResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<HelpFeedbackModuleResp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Created once in class init and frozen right away. It serves as the parse prototype, the
     * builder seed and the result of an initialized check.
     */
    private static final HelpFeedbackModuleResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HelpFeedbackModuleResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HelpFeedbackModuleResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static HelpFeedbackModuleResp sharedDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HelpFeedbackModuleResp> PARSER;

    /**
     * The parser comes from the default instance, which creates it lazily through the GET_PARSER
     * branch.
     */
    public static com.google.protobuf.Parser<HelpFeedbackModuleResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface HelpFeedbackModuleOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string identification = 1;</code>
     * @return Whether the identification field is set.
     */
    boolean hasIdentification();
    /**
     * <code>required string identification = 1;</code>
     * @return The identification.
     */
    String getIdentification();
    /**
     * <code>required string identification = 1;</code>
     * @return The bytes for identification.
     */
    com.google.protobuf.ByteString
        getIdentificationBytes();

    /**
     * <code>optional string title = 2;</code>
     * @return Whether the title field is set.
     */
    boolean hasTitle();
    /**
     * <code>optional string title = 2;</code>
     * @return The title.
     */
    String getTitle();
    /**
     * <code>optional string title = 2;</code>
     * @return The bytes for title.
     */
    com.google.protobuf.ByteString
        getTitleBytes();

    /**
     * <code>optional string subtitle = 3;</code>
     * @return Whether the subtitle field is set.
     */
    boolean hasSubtitle();
    /**
     * <code>optional string subtitle = 3;</code>
     * @return The subtitle.
     */
    String getSubtitle();
    /**
     * <code>optional string subtitle = 3;</code>
     * @return The bytes for subtitle.
     */
    com.google.protobuf.ByteString
        getSubtitleBytes();

    /**
     * <code>optional string iconUrl = 4;</code>
     * @return Whether the iconUrl field is set.
     */
    boolean hasIconUrl();
    /**
     * <code>optional string iconUrl = 4;</code>
     * @return The iconUrl.
     */
    String getIconUrl();
    /**
     * <code>optional string iconUrl = 4;</code>
     * @return The bytes for iconUrl.
     */
    com.google.protobuf.ByteString
        getIconUrlBytes();

    /**
     * <code>optional string api = 5;</code>
     * @return Whether the api field is set.
     */
    boolean hasApi();
    /**
     * <code>optional string api = 5;</code>
     * @return The api.
     */
    String getApi();
    /**
     * <code>optional string api = 5;</code>
     * @return The bytes for api.
     */
    com.google.protobuf.ByteString
        getApiBytes();

    /**
     * <code>optional string param = 6;</code>
     * @return Whether the param field is set.
     */
    boolean hasParam();
    /**
     * <code>optional string param = 6;</code>
     * @return The param.
     */
    String getParam();
    /**
     * <code>optional string param = 6;</code>
     * @return The bytes for param.
     */
    com.google.protobuf.ByteString
        getParamBytes();
  }
  /**
   * Protobuf type {@code HelpFeedbackModule}
   */
  public  static final class HelpFeedbackModule extends
      com.google.protobuf.GeneratedMessageLite<
          HelpFeedbackModule, HelpFeedbackModule.Builder> implements
      HelpFeedbackModuleOrBuilder {
    /**
     * All six strings default to "", so getters never return null whether or not the matching
     * presence bit is set.
     */
    private HelpFeedbackModule() {
      identification_ = "";
      title_ = "";
      subtitle_ = "";
      iconUrl_ = "";
      api_ = "";
      param_ = "";
    }
    /**
     * One bit for each field in field-number order: 0x1 identification, 0x2 title, 0x4 subtitle,
     * 0x8 iconUrl, 0x10 api and 0x20 param.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int IDENTIFICATION_FIELD_NUMBER = 1;
    private String identification_;
    /**
     * <code>required string identification = 1;</code>
     * @return Whether the identification field is set.
     */
    @Override
    public boolean hasIdentification() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string identification = 1;</code>
     * @return The identification.
     */
    @Override
    public String getIdentification() {
      return identification_;
    }
    /**
     * <code>required string identification = 1;</code>
     * @return The bytes for identification.
     */
    @Override
    public com.google.protobuf.ByteString
        getIdentificationBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(identification_);
    }
    /**
     * <code>required string identification = 1;</code>
     * @param value The identification to set.
     */
    private void setIdentification(
        String value) {
      // A null value is rejected because an unset field is marked by the cleared bit and "", not
      // by null.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      identification_ = value;
    }
    /**
     * <code>required string identification = 1;</code>
     */
    private void clearIdentification() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // The field is reset to the default's "" and its bit is cleared, so writeTo leaves it out.
      identification_ = getDefaultInstance().getIdentification();
    }
    /**
     * <code>required string identification = 1;</code>
     * @param value The bytes for identification to set.
     */
    private void setIdentificationBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 with no validation step here, and the field is marked set
      // even when the bytes are empty.
      identification_ = value.toStringUtf8();
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    /**
     * <code>optional string title = 2;</code>
     * @return Whether the title field is set.
     */
    @Override
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string title = 2;</code>
     * @return The title.
     */
    @Override
    public String getTitle() {
      return title_;
    }
    /**
     * <code>optional string title = 2;</code>
     * @return The bytes for title.
     */
    @Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <code>optional string title = 2;</code>
     * @param value The title to set.
     */
    private void setTitle(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      title_ = value;
    }
    /**
     * <code>optional string title = 2;</code>
     */
    private void clearTitle() {
      bitField0_ = (bitField0_ & ~0x00000002);
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * <code>optional string title = 2;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      title_ = value.toStringUtf8();
    }

    public static final int SUBTITLE_FIELD_NUMBER = 3;
    private String subtitle_;
    /**
     * <code>optional string subtitle = 3;</code>
     * @return Whether the subtitle field is set.
     */
    @Override
    public boolean hasSubtitle() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string subtitle = 3;</code>
     * @return The subtitle.
     */
    @Override
    public String getSubtitle() {
      return subtitle_;
    }
    /**
     * <code>optional string subtitle = 3;</code>
     * @return The bytes for subtitle.
     */
    @Override
    public com.google.protobuf.ByteString
        getSubtitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(subtitle_);
    }
    /**
     * <code>optional string subtitle = 3;</code>
     * @param value The subtitle to set.
     */
    private void setSubtitle(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      subtitle_ = value;
    }
    /**
     * <code>optional string subtitle = 3;</code>
     */
    private void clearSubtitle() {
      bitField0_ = (bitField0_ & ~0x00000004);
      subtitle_ = getDefaultInstance().getSubtitle();
    }
    /**
     * <code>optional string subtitle = 3;</code>
     * @param value The bytes for subtitle to set.
     */
    private void setSubtitleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      subtitle_ = value.toStringUtf8();
    }

    public static final int ICONURL_FIELD_NUMBER = 4;
    private String iconUrl_;
    /**
     * <code>optional string iconUrl = 4;</code>
     * @return Whether the iconUrl field is set.
     */
    @Override
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string iconUrl = 4;</code>
     * @return The iconUrl.
     */
    @Override
    public String getIconUrl() {
      return iconUrl_;
    }
    /**
     * <code>optional string iconUrl = 4;</code>
     * @return The bytes for iconUrl.
     */
    @Override
    public com.google.protobuf.ByteString
        getIconUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * <code>optional string iconUrl = 4;</code>
     * @param value The iconUrl to set.
     */
    private void setIconUrl(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      iconUrl_ = value;
    }
    /**
     * <code>optional string iconUrl = 4;</code>
     */
    private void clearIconUrl() {
      bitField0_ = (bitField0_ & ~0x00000008);
      iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * <code>optional string iconUrl = 4;</code>
     * @param value The bytes for iconUrl to set.
     */
    private void setIconUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      iconUrl_ = value.toStringUtf8();
    }

    public static final int API_FIELD_NUMBER = 5;
    private String api_;
    /**
     * <code>optional string api = 5;</code>
     * @return Whether the api field is set.
     */
    @Override
    public boolean hasApi() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string api = 5;</code>
     * @return The api.
     */
    @Override
    public String getApi() {
      return api_;
    }
    /**
     * <code>optional string api = 5;</code>
     * @return The bytes for api.
     */
    @Override
    public com.google.protobuf.ByteString
        getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    /**
     * <code>optional string api = 5;</code>
     * @param value The api to set.
     */
    private void setApi(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      api_ = value;
    }
    /**
     * <code>optional string api = 5;</code>
     */
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000010);
      api_ = getDefaultInstance().getApi();
    }
    /**
     * <code>optional string api = 5;</code>
     * @param value The bytes for api to set.
     */
    private void setApiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      api_ = value.toStringUtf8();
    }

    public static final int PARAM_FIELD_NUMBER = 6;
    private String param_;
    /**
     * <code>optional string param = 6;</code>
     * @return Whether the param field is set.
     */
    @Override
    public boolean hasParam() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string param = 6;</code>
     * @return The param.
     */
    @Override
    public String getParam() {
      return param_;
    }
    /**
     * <code>optional string param = 6;</code>
     * @return The bytes for param.
     */
    @Override
    public com.google.protobuf.ByteString
        getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    /**
     * <code>optional string param = 6;</code>
     * @param value The param to set.
     */
    private void setParam(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      param_ = value;
    }
    /**
     * <code>optional string param = 6;</code>
     */
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000020);
      param_ = getDefaultInstance().getParam();
    }
    /**
     * <code>optional string param = 6;</code>
     * @param value The bytes for param to set.
     */
    private void setParamBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      param_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order and only when their presence bit is set. For
      // example, a module with only identification and api set writes just tags 10 and 42.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getIdentification());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getTitle());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getSubtitle());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getIconUrl());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getApi());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getParam());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // The size is memoized once computed. This is valid because built messages cannot change and
      // builders copy before writing.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getIdentification());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getTitle());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getSubtitle());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getIconUrl());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getApi());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getParam());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static HelpFeedbackModule parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HelpFeedbackModule parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HelpFeedbackModule parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static HelpFeedbackModule parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HelpFeedbackModule parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HelpFeedbackModule parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HelpFeedbackModule parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HelpFeedbackModule parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HelpFeedbackModule parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static HelpFeedbackModule parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HelpFeedbackModule prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code HelpFeedbackModule}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HelpFeedbackModule, Builder> implements
        HelpFeedbackModuleOrBuilder {
      // Construct using com.melredor.protocolbuf.HelpFeedback.HelpFeedbackModule.newBuilder()
      private Builder() {
        super(sharedDefaultInstance());
      }


      /**
       * <code>required string identification = 1;</code>
       * @return Whether the identification field is set.
       */
      @Override
      public boolean hasIdentification() {
        return instance.hasIdentification();
      }
      /**
       * <code>required string identification = 1;</code>
       * @return The identification.
       */
      @Override
      public String getIdentification() {
        return instance.getIdentification();
      }
      /**
       * <code>required string identification = 1;</code>
       * @return The bytes for identification.
       */
      @Override
      public com.google.protobuf.ByteString
          getIdentificationBytes() {
        return instance.getIdentificationBytes();
      }
      /**
       * <code>required string identification = 1;</code>
       * @param value The identification to set.
       * @return This builder for chaining.
       */
      public Builder setIdentification(
          String value) {
        // copyOnWrite comes first so the change cannot reach the shared default or a message
        // already built.
        copyOnWrite();
        instance.setIdentification(value);
        return this;
      }
      /**
       * <code>required string identification = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentification() {
        copyOnWrite();
        instance.clearIdentification();
        return this;
      }
      /**
       * <code>required string identification = 1;</code>
       * @param value The bytes for identification to set.
       * @return This builder for chaining.
       */
      public Builder setIdentificationBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdentificationBytes(value);
        return this;
      }

      /**
       * <code>optional string title = 2;</code>
       * @return Whether the title field is set.
       */
      @Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      /**
       * <code>optional string title = 2;</code>
       * @return The title.
       */
      @Override
      public String getTitle() {
        return instance.getTitle();
      }
      /**
       * <code>optional string title = 2;</code>
       * @return The bytes for title.
       */
      @Override
      public com.google.protobuf.ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * <code>optional string title = 2;</code>
       * @param value The title to set.
       * @return This builder for chaining.
       */
      public Builder setTitle(
          String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * <code>optional string title = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * <code>optional string title = 2;</code>
       * @param value The bytes for title to set.
       * @return This builder for chaining.
       */
      public Builder setTitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * <code>optional string subtitle = 3;</code>
       * @return Whether the subtitle field is set.
       */
      @Override
      public boolean hasSubtitle() {
        return instance.hasSubtitle();
      }
      /**
       * <code>optional string subtitle = 3;</code>
       * @return The subtitle.
       */
      @Override
      public String getSubtitle() {
        return instance.getSubtitle();
      }
      /**
       * <code>optional string subtitle = 3;</code>
       * @return The bytes for subtitle.
       */
      @Override
      public com.google.protobuf.ByteString
          getSubtitleBytes() {
        return instance.getSubtitleBytes();
      }
      /**
       * <code>optional string subtitle = 3;</code>
       * @param value The subtitle to set.
       * @return This builder for chaining.
       */
      public Builder setSubtitle(
          String value) {
        copyOnWrite();
        instance.setSubtitle(value);
        return this;
      }
      /**
       * <code>optional string subtitle = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSubtitle() {
        copyOnWrite();
        instance.clearSubtitle();
        return this;
      }
      /**
       * <code>optional string subtitle = 3;</code>
       * @param value The bytes for subtitle to set.
       * @return This builder for chaining.
       */
      public Builder setSubtitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSubtitleBytes(value);
        return this;
      }

      /**
       * <code>optional string iconUrl = 4;</code>
       * @return Whether the iconUrl field is set.
       */
      @Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      /**
       * <code>optional string iconUrl = 4;</code>
       * @return The iconUrl.
       */
      @Override
      public String getIconUrl() {
        return instance.getIconUrl();
      }
      /**
       * <code>optional string iconUrl = 4;</code>
       * @return The bytes for iconUrl.
       */
      @Override
      public com.google.protobuf.ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      /**
       * <code>optional string iconUrl = 4;</code>
       * @param value The iconUrl to set.
       * @return This builder for chaining.
       */
      public Builder setIconUrl(
          String value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }
      /**
       * <code>optional string iconUrl = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
        return this;
      }
      /**
       * <code>optional string iconUrl = 4;</code>
       * @param value The bytes for iconUrl to set.
       * @return This builder for chaining.
       */
      public Builder setIconUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIconUrlBytes(value);
        return this;
      }

      /**
       * <code>optional string api = 5;</code>
       * @return Whether the api field is set.
       */
      @Override
      public boolean hasApi() {
        return instance.hasApi();
      }
      /**
       * <code>optional string api = 5;</code>
       * @return The api.
       */
      @Override
      public String getApi() {
        return instance.getApi();
      }
      /**
       * <code>optional string api = 5;</code>
       * @return The bytes for api.
       */
      @Override
      public com.google.protobuf.ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      /**
       * <code>optional string api = 5;</code>
       * @param value The api to set.
       * @return This builder for chaining.
       */
      public Builder setApi(
          String value) {
        copyOnWrite();
        instance.setApi(value);
        return this;
      }
      /**
       * <code>optional string api = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
        return this;
      }
      /**
       * <code>optional string api = 5;</code>
       * @param value The bytes for api to set.
       * @return This builder for chaining.
       */
      public Builder setApiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      /**
       * <code>optional string param = 6;</code>
       * @return Whether the param field is set.
       */
      @Override
      public boolean hasParam() {
        return instance.hasParam();
      }
      /**
       * <code>optional string param = 6;</code>
       * @return The param.
       */
      @Override
      public String getParam() {
        return instance.getParam();
      }
      /**
       * <code>optional string param = 6;</code>
       * @return The bytes for param.
       */
      @Override
      public com.google.protobuf.ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      /**
       * <code>optional string param = 6;</code>
       * @param value The param to set.
       * @return This builder for chaining.
       */
      public Builder setParam(
          String value) {
        copyOnWrite();
        instance.setParam(value);
        return this;
      }
      /**
       * <code>optional string param = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      /**
       * <code>optional string param = 6;</code>
       * @param value The bytes for param to set.
       * @return This builder for chaining.
       */
      public Builder setParamBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HelpFeedbackModule();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();

          // identification is the only required field. A module without it fails isInitialized and
          // makes any containing response fail too.
          if (!hasIdentification()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        // Every field of this message is an immutable String, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          HelpFeedbackModule other = (HelpFeedbackModule) arg1;
          identification_ = visitor.visitString(hasIdentification(), identification_,
              other.hasIdentification(), other.identification_);
          title_ = visitor.visitString(hasTitle(), title_,
              other.hasTitle(), other.title_);
          subtitle_ = visitor.visitString(hasSubtitle(), subtitle_,
              other.hasSubtitle(), other.subtitle_);
          iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_,
              other.hasIconUrl(), other.iconUrl_);
          api_ = visitor.visitString(hasApi(), api_,
              other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
              other.hasParam(), other.param_);
          // Presence bits are combined only for a merge, so a field set in either message counts
          // as set afterwards.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // All six fields are length-delimited strings, so tag = field << 3 | 2. For example,
              // field 1 is 10, field 4 is 34 and field 6 is 50.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  identification_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  title_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  subtitle_ = s;
                  break;
                }
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  iconUrl_ = s;
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  api_ = s;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  param_ = s;
                  break;
                }
                default: {
                  // A false result means an end-group tag was reached, which stops the parse of
                  // this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Wrapped so that every I/O failure reaches the caller as
            // InvalidProtocolBufferException carrying the partial message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached directly and also by fall-through from a finished MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the parser under the class lock. The volatile PARSER
          // makes sure the published parser is seen fully built.
          if (PARSER == null) {    synchronized (HelpFeedbackModule.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<HelpFeedbackModule>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Built and frozen during class init, before any builder or parser can use it as a prototype.
     */
    private static final HelpFeedbackModule DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HelpFeedbackModule();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HelpFeedbackModule getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static HelpFeedbackModule sharedDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HelpFeedbackModule> PARSER;

    public static com.google.protobuf.Parser<HelpFeedbackModule> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
