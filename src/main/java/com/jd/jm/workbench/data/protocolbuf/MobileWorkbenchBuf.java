package com.jd.jm.workbench.data.protocolbuf;

/**
 * This holds the lite messages and their accessor interfaces. There are no extensions, so
 * registerAllExtensions has nothing to add.
 */
public final class MobileWorkbenchBuf {
  private MobileWorkbenchBuf() {
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Each of the six string fields has a presence check, a String getter and a UTF-8 ByteString
   * getter.
   */
  public interface OperatePositionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasId();
    String getId();
    com.google.protobuf.ByteString
        getIdBytes();

    boolean hasTitle();
    String getTitle();
    com.google.protobuf.ByteString
        getTitleBytes();

    boolean hasIconUrl();
    String getIconUrl();
    com.google.protobuf.ByteString
        getIconUrlBytes();

    boolean hasLabelUrl();
    String getLabelUrl();
    com.google.protobuf.ByteString
        getLabelUrlBytes();

    boolean hasApi();
    String getApi();
    com.google.protobuf.ByteString
        getApiBytes();

    boolean hasParam();
    String getParam();
    com.google.protobuf.ByteString
        getParamBytes();
  }

  /**
   * Field 1 is code (uint32), field 2 is desc (string) and field 3 is a repeated list of
   * OperatePosition. Presence of code and desc is tracked in bitField0_ as bits 0x1 and 0x2.
   */
  public static final class OperatePositionResp extends
      com.google.protobuf.GeneratedMessageLite<
          OperatePositionResp, OperatePositionResp.Builder> implements
      OperatePositionRespOrBuilder {
    private OperatePositionResp() {
      desc_ = "";
      position_ = emptyProtobufList();
    }
    /**
     * Bit 0x1 marks code as set and bit 0x2 marks desc as set. The list has no bit; its size
     * serves instead.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    @Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * Zero is a valid code, and it still sets the presence bit, so hasCode tells an explicit 0
     * apart from unset.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    @Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getDesc() {
      return desc_;
    }
    @Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      // A new UTF-8 ByteString is made on every call; nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    private void setDesc(
        String value) {
      //noinspection ConstantConditions
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // This restores the default instance's value, which the constructor sets to "", and clears
      // the presence bit.
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      //noinspection ConstantConditions
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8 when they are stored. After that, only the String form is
      // kept.
      desc_ = value.toStringUtf8();
    }

    public static final int POSITION_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<OperatePosition> position_;
    @Override
    public java.util.List<OperatePosition> getPositionList() {
      // The internal list is returned without a copy. After MAKE_IMMUTABLE it cannot be changed
      // through this reference.
      return position_;
    }
    public java.util.List<? extends OperatePositionOrBuilder>
        getPositionOrBuilderList() {
      return position_;
    }
    @Override
    public int getPositionCount() {
      return position_.size();
    }
    @Override
    public OperatePosition getPosition(int index) {
      return position_.get(index);
    }
    public OperatePositionOrBuilder getPositionOrBuilder(
        int index) {
      return position_.get(index);
    }
    private void ensurePositionIsMutable() {
      com.google.protobuf.Internal.ProtobufList<OperatePosition> tmp = position_;
      // Writes must never touch an immutable list, so every mutator calls this first. A list that
      // is already modifiable is kept as it is.
      if (!tmp.isModifiable()) {
        position_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setPosition(
        int index, OperatePosition value) {
      // This throws NullPointerException on a null value before the list is changed.
      value.getClass();
    ensurePositionIsMutable();
      position_.set(index, value);
    }
    private void setPosition(
        int index, OperatePosition.Builder builderForValue) {
      // No explicit null check is made here; a null builder fails only when build() is called on
      // it.
      ensurePositionIsMutable();
      position_.set(index, builderForValue.build());
    }
    private void addPosition(OperatePosition value) {
      value.getClass();
    ensurePositionIsMutable();
      position_.add(value);
    }
    private void addPosition(
        int index, OperatePosition value) {
      value.getClass();
    ensurePositionIsMutable();
      position_.add(index, value);
    }
    private void addPosition(
        OperatePosition.Builder builderForValue) {
      ensurePositionIsMutable();
      position_.add(builderForValue.build());
    }
    private void addPosition(
        int index, OperatePosition.Builder builderForValue) {
      ensurePositionIsMutable();
      position_.add(index, builderForValue.build());
    }
    private void addAllPosition(
        Iterable<? extends OperatePosition> values) {
      ensurePositionIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, position_);
    }
    private void clearPosition() {
      // The shared empty list replaces the old one instead of being cleared in place, so a later
      // write copies it first.
      position_ = emptyProtobufList();
    }
    private void removePosition(int index) {
      ensurePositionIsMutable();
      // An out-of-range index throws, as the underlying list does.
      position_.remove(index);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field number and only when their presence bit is set. An
      // empty position list writes nothing.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The int is written as an unsigned 32-bit varint, so a negative code such as -1 takes 5
        // bytes.
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      for (int i = 0; i < position_.size(); i++) {
        output.writeMessage(3, position_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed. The cached size is returned unchecked, so it must
      // count the same fields under the same presence checks that writeTo uses.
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
      for (int i = 0; i < position_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, position_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static OperatePositionResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OperatePositionResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OperatePositionResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static OperatePositionResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OperatePositionResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OperatePositionResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OperatePositionResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OperatePositionResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OperatePositionResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static OperatePositionResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builders start from the frozen default instance and depend on copyOnWrite to get their own
      // copy.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(OperatePositionResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          OperatePositionResp, Builder> implements
        OperatePositionRespOrBuilder {
      // Construct using MobileWorkbenchBuf.OperatePositionResp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      @Override
      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        // copyOnWrite runs before each change, so messages already built from this builder keep
        // their earlier state.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      @Override
      public String getDesc() {
        return instance.getDesc();
      }
      @Override
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      public Builder setDesc(
          String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public Builder setDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      @Override
      public java.util.List<OperatePosition> getPositionList() {
        // The list is wrapped as unmodifiable so that callers cannot change the instance without
        // going through copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getPositionList());
      }
      @Override
      public int getPositionCount() {
        return instance.getPositionCount();
      }
      @Override
      public OperatePosition getPosition(int index) {
        return instance.getPosition(index);
      }
      public Builder setPosition(
          int index, OperatePosition value) {
        copyOnWrite();
        instance.setPosition(index, value);
        return this;
      }
      public Builder setPosition(
          int index, OperatePosition.Builder builderForValue) {
        copyOnWrite();
        instance.setPosition(index, builderForValue);
        return this;
      }
      public Builder addPosition(OperatePosition value) {
        copyOnWrite();
        instance.addPosition(value);
        return this;
      }
      public Builder addPosition(
          int index, OperatePosition value) {
        copyOnWrite();
        instance.addPosition(index, value);
        return this;
      }
      public Builder addPosition(
          OperatePosition.Builder builderForValue) {
        copyOnWrite();
        instance.addPosition(builderForValue);
        return this;
      }
      public Builder addPosition(
          int index, OperatePosition.Builder builderForValue) {
        copyOnWrite();
        instance.addPosition(index, builderForValue);
        return this;
      }
      public Builder addAllPosition(
          Iterable<? extends OperatePosition> values) {
        copyOnWrite();
        instance.addAllPosition(values);
        return this;
      }
      public Builder clearPosition() {
        copyOnWrite();
        instance.clearPosition();
        return this;
      }
      public Builder removePosition(int index) {
        copyOnWrite();
        instance.removePosition(index);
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
          return new OperatePositionResp();
        }
        case IS_INITIALIZED: {
          // Only code is required; every position must be initialized as well.
          byte isInitialized = memoizedIsInitialized;
          // memoizedIsInitialized is -1 while unknown, 0 once found incomplete and 1 once found
          // complete. A non-null result means initialized and null means not.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The result is cached only when the caller asks for it, since a caller may test a
          // message that can still change.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          for (int i = 0; i < getPositionCount(); i++) {
            if (!getPosition(i).isInitialized()) {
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
          // Only the repeated field needs freezing; the scalar and string fields are changed only
          // through the private setters.
          position_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          OperatePositionResp other = (OperatePositionResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          position_= visitor.visitList(position_, other.position_);
          // Presence bits are combined only when merging, so a field set on either side stays
          // marked as set. The field values themselves come from the visitor.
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
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input has ended, which stops the loop.
                case 0:
                  done = true;
                  break;
                // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint (1 << 3 |
                // 0), 18 is field 2 length-delimited (2 << 3 | 2), and 26 is field 3
                // length-delimited (3 << 3 | 2).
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
                  // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so it
                  // is copied before the first add.
                  if (!position_.isModifiable()) {
                    position_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(position_);
                  }
                  position_.add(
                      input.readMessage(OperatePosition.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // A false result means an end-group tag, so parsing stops there rather than
                  // reading past it.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked and carry this partly filled message, so the
            // fields read before the failure stay reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop ends control falls into
        // this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates at most one parser, even when
          // several threads ask at once.
          if (PARSER == null) {    synchronized (OperatePositionResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<OperatePositionResp>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
    }


    private static final OperatePositionResp DEFAULT_INSTANCE = new OperatePositionResp();
    static {
      // The default instance is frozen here, so every builder and parser that starts from it must
      // copy before writing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static OperatePositionResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OperatePositionResp> PARSER;

    public static com.google.protobuf.Parser<OperatePositionResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OperatePositionRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasCode();
    int getCode();

    boolean hasDesc();
    String getDesc();
    com.google.protobuf.ByteString
        getDescBytes();

    java.util.List<OperatePosition>
        getPositionList();
    OperatePosition getPosition(int index);
    int getPositionCount();
  }

}
