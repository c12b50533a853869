package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.List;
import java.util.Collections;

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


    public static final class OperatePosition extends GeneratedMessageLite<OperatePosition, OperatePosition.Builder>
            implements OperatePositionOrBuilder {
        public static final int API_FIELD_NUMBER = 5;
        public static final int ICONURL_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int LABELURL_FIELD_NUMBER = 4;
        public static final int PARAM_FIELD_NUMBER = 6;
        /**
         * Created lazily in GET_PARSER and volatile, so the double-checked lock publishes it
         * safely.
         */
        private static volatile Parser<OperatePosition> PARSER;
        public static final int TITLE_FIELD_NUMBER = 2;
        /**
         * The shared template for parsing and building. It is frozen in the static block and must
         * never be mutated.
         */
        private static final OperatePosition DEFAULT_INSTANCE = new OperatePosition();
        /**
         * These are presence bits: 0x1 id, 0x2 title, 0x4 iconUrl, 0x8 labelUrl, 0x10 api, 0x20
         * param. Presence is judged by these bits, never by whether the string is empty.
         */
        private int bitField0_;
        /**
         * Initialization state cache: -1 unknown, 0 id missing, 1 complete.
         */
        private byte memoizedIsInitialized = -1;
        private String id_ = "";
        private String title_ = "";
        private String iconUrl_ = "";
        private String labelUrl_ = "";
        private String api_ = "";
        private String param_ = "";

        static {
            // Freezing the template means builders copy it before changing anything.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private OperatePosition() {}

        /**
         * Clearing drops the presence bit and restores the default instance's value, which is ""
         * here, so the field is omitted on write.
         */
        private void clearApi() {
            bitField0_ &= ~0x10;
            api_ = getDefaultInstance().getApi();
        }

        private void clearIconUrl() {
            bitField0_ &= ~4;
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void clearId() {
            bitField0_ &= ~1;
            id_ = getDefaultInstance().getId();
        }

        private void clearLabelUrl() {
            bitField0_ &= ~8;
            labelUrl_ = getDefaultInstance().getLabelUrl();
        }

        private void clearParam() {
            bitField0_ &= ~0x20;
            param_ = getDefaultInstance().getParam();
        }

        private void clearTitle() {
            bitField0_ &= ~2;
            title_ = getDefaultInstance().getTitle();
        }

        public static OperatePosition getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static OperatePosition.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static OperatePosition parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static OperatePosition parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string);
        }

        public static Parser<OperatePosition> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * A null argument throws NullPointerException before the bit is set, so a failed call
         * leaves the message unchanged. An empty string still marks the field present.
         */
        private void setApi(String api_) {
            Objects.requireNonNull(api_);
            bitField0_ |= 0x10;
            this.api_ = api_;
        }

        /**
         * The bytes are decoded as UTF-8 into the stored String. The field keeps only the decoded
         * text, not the original bytes.
         */
        private void setApiBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 0x10;
            api_ = string.toStringUtf8();
        }

        private void setIconUrl(String iconUrl_) {
            Objects.requireNonNull(iconUrl_);
            bitField0_ |= 4;
            this.iconUrl_ = iconUrl_;
        }

        private void setIconUrlBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 4;
            iconUrl_ = string.toStringUtf8();
        }

        private void setId(String id_) {
            Objects.requireNonNull(id_);
            bitField0_ |= 1;
            this.id_ = id_;
        }

        private void setIdBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 1;
            id_ = string.toStringUtf8();
        }

        private void setLabelUrl(String labelUrl_) {
            Objects.requireNonNull(labelUrl_);
            bitField0_ |= 8;
            this.labelUrl_ = labelUrl_;
        }

        private void setLabelUrlBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 8;
            labelUrl_ = string.toStringUtf8();
        }

        private void setParam(String param_) {
            Objects.requireNonNull(param_);
            bitField0_ |= 0x20;
            this.param_ = param_;
        }

        private void setParamBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 0x20;
            param_ = string.toStringUtf8();
        }

        private void setTitle(String title_) {
            Objects.requireNonNull(title_);
            bitField0_ |= 2;
            this.title_ = title_;
        }

        private void setTitleBytes(ByteString string) {
            Objects.requireNonNull(string);
            bitField0_ |= 2;
            title_ = string.toStringUtf8();
        }

        /**
         * This single dispatch entry serves the runtime for creation, the initialization check,
         * merging, stream parsing and parser lookup. Any operation not listed throws
         * UnsupportedOperationException.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object o, Object o1) {
            int i = 0;
            switch (invoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new OperatePosition();
                case IS_INITIALIZED:
                    {
                        // The cache holds -1 for not yet checked, 0 for missing id and 1 for
                        // complete. Any non-null return means initialized and null means not.
                        byte memoizedIsInitialized = this.memoizedIsInitialized;
                        if (memoizedIsInitialized == 1) {
                            return DEFAULT_INSTANCE;
                        }
                        if (memoizedIsInitialized == 0) {
                            return null;
                        }
                        // The cache is written only when the caller passes TRUE, so a check asked
                        // for with FALSE never fixes the result.
                        boolean booleanValue = (Boolean) o;
                        // id is a required field
                        if (!hasId()) {
                            if (booleanValue) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                        if (booleanValue) {
                            this.memoizedIsInitialized = 1;
                        }
                        return DEFAULT_INSTANCE;
                    }
                // There are no repeated or nested fields to freeze, so nothing needs to be done.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new OperatePosition.Builder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) o;
                        OperatePosition position = (OperatePosition) o1;
                        // For each field the visitor gets both sides' presence and value, so
                        // merging takes only the fields the source actually has.
                        id_ = visitor.visitString(hasId(), id_, position.hasId(), position.id_);
                        title_ = visitor.visitString(hasTitle(), title_, position.hasTitle(), position.title_);
                        iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_, position.hasIconUrl(), position.iconUrl_);
                        labelUrl_ = visitor.visitString(hasLabelUrl(), labelUrl_, position.hasLabelUrl(),
                                position.labelUrl_);
                        api_ = visitor.visitString(hasApi(), api_, position.hasApi(), position.api_);
                        param_ = visitor.visitString(hasParam(), param_, position.hasParam(), position.param_);
                        // Only a merge ORs the source's presence bits in. Other visitors leave
                        // bitField0_ alone, so a field set in the source still counts as set after
                        // merging.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= position.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream stream = (CodedInputStream) o;
                        ExtensionRegistryLite lite = (ExtensionRegistryLite) o1;
                        // i is the stop flag. Each recognised field continues the loop, and only
                        // end of input or a false parseUnknownField sets i to 1.
                        while (i == 0) {
                            try {
                                try {
                                    int readTag = stream.readTag();
                                    // A tag of 0 means the input is used up, which falls through
                                    // to end the loop.
                                    if (readTag != 0) {
                                        // Tag = (field number << 3) | wire type 2
                                        // (length-delimited), so 10 = 1<<3|2 for id, 18 for title,
                                        // 26 for iconUrl, 34 for labelUrl, 42 = 5<<3|2 for api and
                                        // 50 for param. Renumbering a field means changing both
                                        // its tag here and its number in writeTo and
                                        // getSerializedSize.
                                        if (readTag == 10) {
                                            // A repeated tag simply overwrites the earlier value,
                                            // so the last occurrence in the stream wins. Its
                                            // presence bit is set even when the string is empty.
                                            String s = stream.readString();
                                            bitField0_ |= 1;
                                            id_ = s;
                                            continue;
                                        }
                                        if (readTag == 18) {
                                            String s = stream.readString();
                                            bitField0_ |= 2;
                                            title_ = s;
                                            continue;
                                        }
                                        if (readTag == 26) {
                                            String s = stream.readString();
                                            bitField0_ |= 4;
                                            iconUrl_ = s;
                                            continue;
                                        }
                                        if (readTag == 34) {
                                            String s = stream.readString();
                                            bitField0_ |= 8;
                                            labelUrl_ = s;
                                            continue;
                                        }
                                        if (readTag == 42) {
                                            String s = stream.readString();
                                            bitField0_ |= 0x10;
                                            api_ = s;
                                            continue;
                                        }
                                        if (readTag == 50) {
                                            String s = stream.readString();
                                            bitField0_ |= 0x20;
                                            param_ = s;
                                            continue;
                                        }
                                        // Fields this message doesn't know are kept in
                                        // unknownFields, so they are written back out unchanged. A
                                        // false result (an end-group tag) stops parsing the same
                                        // way end of input does.
                                        if (parseUnknownField(readTag, stream)) {
                                            continue;
                                        }
                                    }
                                    i = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // Parse errors leave the checked-exception path here, wrapped
                                    // in RuntimeException with the partly filled message attached.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // Plain I/O failures are converted to
                                    // InvalidProtocolBufferException first, so callers see one
                                    // exception type.
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // This is double-checked locking on the volatile PARSER, so at most one parser
                    // is published and later calls skip the lock.
                    if (PARSER == null) {
                        synchronized (OperatePosition.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached after a stream merge or GET_DEFAULT_INSTANCE. The return value of a merge is
            // not the parsed message, which has been filled in place.
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getApi() {
            return api_;
        }

        /**
         * A new ByteString is encoded from the String on every call, so callers in a loop pay for
         * the conversion each time.
         */
        @Override
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        @Override
        public String getIconUrl() {
            return iconUrl_;
        }

        @Override
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(iconUrl_);
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        @Override
        public String getLabelUrl() {
            return labelUrl_;
        }

        @Override
        public ByteString getLabelUrlBytes() {
            return ByteString.copyFromUtf8(labelUrl_);
        }

        @Override
        public String getParam() {
            return param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached because writeTo and delimited writes ask for it repeatedly. -1
            // means not yet computed. A cached size would go stale if a field changed afterwards,
            // which is why mutation happens only through the Builder's copy.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            // Only fields whose presence bit is set add to the size, matching exactly what writeTo
            // emits. An unset field costs 0 bytes even if its value is non-empty.
            int i = 0;
            if ((bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeStringSize(1, getId());
            }
            if ((bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeStringSize(2, getTitle());
            }
            if ((bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeStringSize(3, getIconUrl());
            }
            if ((bitField0_ & 8) == 8) {
                i += CodedOutputStream.computeStringSize(4, getLabelUrl());
            }
            if ((bitField0_ & 0x10) == 16) {
                i += CodedOutputStream.computeStringSize(5, getApi());
            }
            // The last field and the retained unknown fields are added in the same expression as
            // the cache store.
            return this.memoizedSerializedSize = ((bitField0_ & 0x20) == 32
                    ? i + CodedOutputStream.computeStringSize(6, getParam()) : i) + unknownFields.getSerializedSize();
        }

        @Override
        public String getTitle() {
            return title_;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        @Override
        public boolean hasApi() {
            // The 0x10 bit is compared with 16, the same value, and likewise 0x20 with 32 in
            // hasParam.
            return (bitField0_ & 0x10) == 16;
        }

        @Override
        public boolean hasIconUrl() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasId() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasLabelUrl() {
            return (bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasParam() {
            return (bitField0_ & 0x20) == 32;
        }

        @Override
        public boolean hasTitle() {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Fields are written in field-number order, each only if its bit is set, followed by the
         * unknown fields kept from parsing. A set but empty string is still written as a tag plus
         * a zero length.
         */
        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) == 1) {
                stream.writeString(1, getId());
            }
            if ((bitField0_ & 2) == 2) {
                stream.writeString(2, getTitle());
            }
            if ((bitField0_ & 4) == 4) {
                stream.writeString(3, getIconUrl());
            }
            if ((bitField0_ & 8) == 8) {
                stream.writeString(4, getLabelUrl());
            }
            if ((bitField0_ & 0x10) == 16) {
                stream.writeString(5, getApi());
            }
            if ((bitField0_ & 0x20) == 32) {
                stream.writeString(6, getParam());
            }
            unknownFields.writeTo(stream);
        }

        /**
         * The result starts as a copy of the default and then takes every field set in the given
         * position.
         */
        public static OperatePosition.Builder newBuilder(OperatePosition position) {
            return ((OperatePosition.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(position);
        }

        public static OperatePosition parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static OperatePosition parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, string, lite);
        }

        public static OperatePosition parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs);
        }

        public static OperatePosition parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bs, lite);
        }

        public static OperatePosition parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static OperatePosition parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        public static OperatePosition parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static OperatePosition parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, lite);
        }

        // Static accessors through which the Builder reaches the private mutators of its instance.
        static void clearApiOf(OperatePosition position) {
            position.clearApi();
        }

        static void clearIconUrlOf(OperatePosition position) {
            position.clearIconUrl();
        }

        static void clearIdOf(OperatePosition position) {
            position.clearId();
        }

        static void clearLabelUrlOf(OperatePosition position) {
            position.clearLabelUrl();
        }

        static void clearParamOf(OperatePosition position) {
            position.clearParam();
        }

        static void clearTitleOf(OperatePosition position) {
            position.clearTitle();
        }

        static void setApiOf(OperatePosition position, String s) {
            position.setApi(s);
        }

        static void setApiBytesOf(OperatePosition position, ByteString string) {
            position.setApiBytes(string);
        }

        static void setIconUrlOf(OperatePosition position, String s) {
            position.setIconUrl(s);
        }

        static void setIconUrlBytesOf(OperatePosition position, ByteString string) {
            position.setIconUrlBytes(string);
        }

        static void setIdOf(OperatePosition position, String s) {
            position.setId(s);
        }

        static void setIdBytesOf(OperatePosition position, ByteString string) {
            position.setIdBytes(string);
        }

        static void setLabelUrlOf(OperatePosition position, String s) {
            position.setLabelUrl(s);
        }

        static void setLabelUrlBytesOf(OperatePosition position, ByteString string) {
            position.setLabelUrlBytes(string);
        }

        static void setParamOf(OperatePosition position, String s) {
            position.setParam(s);
        }

        static void setParamBytesOf(OperatePosition position, ByteString string) {
            position.setParamBytes(string);
        }

        static void setTitleOf(OperatePosition position, String s) {
            position.setTitle(s);
        }

        static void setTitleBytesOf(OperatePosition position, ByteString string) {
            position.setTitleBytes(string);
        }

        static OperatePosition defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each mutator calls copyOnWrite first, so a message already handed out by build() is
         * never changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<OperatePosition, OperatePosition.Builder>
                implements OperatePositionOrBuilder {
            /**
             * Every builder starts from the frozen default instance and copies it on its first
             * write.
             */
            private Builder() {
                super(OperatePosition.defaultInstance());
            }

            public OperatePosition.Builder clearApi() {
                // The copy must happen before the static accessor runs. Otherwise the write would
                // land on a shared or already-built instance.
                copyOnWrite();
                OperatePosition.clearApiOf(instance);
                return this;
            }

            public OperatePosition.Builder clearIconUrl() {
                copyOnWrite();
                OperatePosition.clearIconUrlOf(instance);
                return this;
            }

            public OperatePosition.Builder clearId() {
                copyOnWrite();
                OperatePosition.clearIdOf(instance);
                return this;
            }

            public OperatePosition.Builder clearLabelUrl() {
                copyOnWrite();
                OperatePosition.clearLabelUrlOf(instance);
                return this;
            }

            public OperatePosition.Builder clearParam() {
                copyOnWrite();
                OperatePosition.clearParamOf(instance);
                return this;
            }

            public OperatePosition.Builder clearTitle() {
                copyOnWrite();
                OperatePosition.clearTitleOf(instance);
                return this;
            }

            @Override
            public String getApi() {
                return instance.getApi();
            }

            @Override
            public ByteString getApiBytes() {
                return instance.getApiBytes();
            }

            @Override
            public String getIconUrl() {
                return instance.getIconUrl();
            }

            @Override
            public ByteString getIconUrlBytes() {
                return instance.getIconUrlBytes();
            }

            @Override
            public String getId() {
                return instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return instance.getIdBytes();
            }

            @Override
            public String getLabelUrl() {
                return instance.getLabelUrl();
            }

            @Override
            public ByteString getLabelUrlBytes() {
                return instance.getLabelUrlBytes();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString getParamBytes() {
                return instance.getParamBytes();
            }

            @Override
            public String getTitle() {
                return instance.getTitle();
            }

            @Override
            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public boolean hasIconUrl() {
                return instance.hasIconUrl();
            }

            @Override
            public boolean hasId() {
                return instance.hasId();
            }

            @Override
            public boolean hasLabelUrl() {
                return instance.hasLabelUrl();
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public boolean hasTitle() {
                return instance.hasTitle();
            }

            public OperatePosition.Builder setApi(String s) {
                copyOnWrite();
                OperatePosition.setApiOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setApiBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setApiBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setIconUrl(String s) {
                copyOnWrite();
                OperatePosition.setIconUrlOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setIconUrlBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setIconUrlBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setId(String s) {
                copyOnWrite();
                OperatePosition.setIdOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setIdBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setIdBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setLabelUrl(String s) {
                copyOnWrite();
                OperatePosition.setLabelUrlOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setLabelUrlBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setLabelUrlBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setParam(String s) {
                copyOnWrite();
                OperatePosition.setParamOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setParamBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setParamBytesOf(instance, string);
                return this;
            }

            public OperatePosition.Builder setTitle(String s) {
                copyOnWrite();
                OperatePosition.setTitleOf(instance, s);
                return this;
            }

            public OperatePosition.Builder setTitleBytes(ByteString string) {
                copyOnWrite();
                OperatePosition.setTitleBytesOf(instance, string);
                return this;
            }
        }
    }

    /**
     * 如名所示，赛马数据的封装类
     */
    public static final class MobileHorseraceData extends GeneratedMessageLite<MobileHorseraceData, MobileHorseraceData.Builder> implements MobileHorseraceDataOrBuilder {
        /**
         * Presence bits, one per field: 0x01 name, 0x02 indicatorValue, 0x04 protocol, 0x08 api,
         * 0x10 param. A field counts as set only by its bit, so a field holding "" with its bit on
         * is still written and still reports has.
         */
        private int bitField0_;
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        public static final int INDICATORVALUE_FIELD_NUMBER = 2;
        private String indicatorValue_;
        public static final int PROTOCOL_FIELD_NUMBER = 3;
        private String protocol_;
        public static final int API_FIELD_NUMBER = 4;
        private String api_;
        public static final int PARAM_FIELD_NUMBER = 5;
        private String param_;

        /**
         * Cached result of the required-field check: -1 not yet computed, 0 missing a required
         * field, 1 complete.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * <code>required string name = 1;</code>
         */
        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public ByteString getNameBytes() {
            // Encodes a fresh UTF-8 ByteString on every call, so callers that need the bytes
            // repeatedly should keep the result.
            return ByteString.copyFromUtf8(name_);
        }

        private void setName(String name_) {
            // Rejects null with NullPointerException before the presence bit is touched, so a
            // failed call leaves the message unchanged.
            Objects.requireNonNull(name_);
            bitField0_ |= 0x00000001;
            this.name_ = name_;
        }

        private void clearName() {
            bitField0_ &= ~0x00000001;
            // Takes the value from the default instance, which the private constructor fills, so a
            // cleared field reads the same as one never set.
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000001;
            name_ = value.toStringUtf8();
        }

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        @Override
        public boolean hasIndicatorValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getIndicatorValue() {
            return indicatorValue_;
        }

        @Override
        public ByteString getIndicatorValueBytes() {
            return ByteString.copyFromUtf8(indicatorValue_);
        }

        private void setIndicatorValue(String indicatorValue_) {
            Objects.requireNonNull(indicatorValue_);
            bitField0_ |= 0x00000002;
            this.indicatorValue_ = indicatorValue_;
        }

        private void clearIndicatorValue() {
            bitField0_ &= ~0x00000002;
            indicatorValue_ = getDefaultInstance().getIndicatorValue();
        }

        private void setIndicatorValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            indicatorValue_ = value.toStringUtf8();
        }

        /**
         * <code>required string protocol = 3;</code>
         */
        @Override
        public boolean hasProtocol() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public String getProtocol() {
            return protocol_;
        }

        @Override
        public ByteString getProtocolBytes() {
            return ByteString.copyFromUtf8(protocol_);
        }

        private void setProtocol(String protocol_) {
            Objects.requireNonNull(protocol_);
            bitField0_ |= 0x00000004;
            this.protocol_ = protocol_;
        }

        private void clearProtocol() {
            bitField0_ &= ~0x00000004;
            protocol_ = getDefaultInstance().getProtocol();
        }

        private void setProtocolBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            protocol_ = value.toStringUtf8();
        }

        /**
         * <code>optional string api = 4;</code>
         */
        @Override
        public boolean hasApi() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getApi() {
            return api_;
        }

        @Override
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        private void setApi(String api_) {
            Objects.requireNonNull(api_);
            bitField0_ |= 0x00000008;
            this.api_ = api_;
        }

        private void clearApi() {
            bitField0_ &= ~0x00000008;
            api_ = getDefaultInstance().getApi();
        }

        private void setApiBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            api_ = value.toStringUtf8();
        }

        /**
         * <code>optional string param = 5;</code>
         */
        @Override
        public boolean hasParam() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public String getParam() {
            return param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        private void setParam(String param_) {
            Objects.requireNonNull(param_);
            bitField0_ |= 0x00000010;
            this.param_ = param_;
        }

        private void clearParam() {
            bitField0_ &= ~0x00000010;
            param_ = getDefaultInstance().getParam();
        }

        private void setParamBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            param_ = value.toStringUtf8();
        }

        /**
         * Every string starts non-null, so getters never return null even when the presence bit is
         * off.
         */
        private MobileHorseraceData() {
            name_ = "";
            indicatorValue_ = "";
            protocol_ = "";
            api_ = "";
            param_ = "";
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in ascending field number and only when their presence bit is on.
            // getSerializedSize must test the same bits, or the computed size and the written
            // bytes will differ.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getIndicatorValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getProtocol());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getParam());
            }
            // Fields read by parseUnknownField are written back after the known ones, so data from
            // unknown field numbers survives a parse and re-serialize.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cached size is only valid because mutation goes
            // through the Builder's copyOnWrite, which leaves already-measured messages untouched.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getIndicatorValue());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeStringSize(3, getProtocol());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getApi());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeStringSize(5, getParam());
            }
            size += unknownFields.getSerializedSize();
            // Cached after the first call. Any new field must be added both here and in writeTo.
            memoizedSerializedSize = size;
            return size;
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileWorkbenchBuf.MobileHorseraceData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // The builder starts from the shared default instance; its first copyOnWrite gives it
            // a private copy before any change.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(MobileWorkbenchBuf.MobileHorseraceData prototype) {
            // Copies only the fields whose presence bits are set in prototype, and carries its
            // bits over through the merge visitor.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        // Static accessors used by the Builder to reach the private mutators.
        static void resetApi(MobileHorseraceData data) {
            data.clearApi();
        }

        static void resetIndicatorValue(MobileHorseraceData data) {
            data.clearIndicatorValue();
        }

        static void resetName(MobileHorseraceData data) {
            data.clearName();
        }

        static void resetParam(MobileHorseraceData data) {
            data.clearParam();
        }

        static void resetProtocol(MobileHorseraceData data) {
            data.clearProtocol();
        }

        static void assignApi(MobileHorseraceData data, String value) {
            data.setApi(value);
        }

        static void assignApiBytes(MobileHorseraceData data, ByteString value) {
            data.setApiBytes(value);
        }

        static void assignIndicatorValue(MobileHorseraceData data, String value) {
            data.setIndicatorValue(value);
        }

        static void assignIndicatorValueBytes(MobileHorseraceData data, ByteString value) {
            data.setIndicatorValueBytes(value);
        }

        static void assignName(MobileHorseraceData data, String value) {
            data.setName(value);
        }

        static void assignNameBytes(MobileHorseraceData data, ByteString value) {
            data.setNameBytes(value);
        }

        static void assignParam(MobileHorseraceData data, String value) {
            data.setParam(value);
        }

        static void assignParamBytes(MobileHorseraceData data, ByteString value) {
            data.setParamBytes(value);
        }

        static void assignProtocol(MobileHorseraceData data, String value) {
            data.setProtocol(value);
        }

        static void assignProtocolBytes(MobileHorseraceData data, ByteString value) {
            data.setProtocolBytes(value);
        }

        static MobileHorseraceData defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * 如名所示，赛马数据的封装类
         * Protobuf type {@code MobileHorseraceData}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MobileWorkbenchBuf.MobileHorseraceData, Builder> implements
                MobileWorkbenchBuf.MobileHorseraceDataOrBuilder {
            /**
             * Wraps the default instance until the first mutation; the base builder's copyOnWrite
             * then swaps in a mutable copy.
             */
            private Builder() {
                super(MobileHorseraceData.defaultInstance());
            }

            /**
             * <code>required string name = 1;</code>
             */
            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            public Builder setName(
                    String value) {
                // Must run before the mutation so a message already returned by build(), or the
                // shared default instance, is never changed.
                copyOnWrite();
                MobileHorseraceData.assignName(instance, value);
                return this;
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder clearName() {
                copyOnWrite();
                MobileHorseraceData.resetName(instance);
                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignNameBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string indicatorValue = 2;</code>
             */
            @Override
            public boolean hasIndicatorValue() {
                return instance.hasIndicatorValue();
            }

            @Override
            public String getIndicatorValue() {
                return instance.getIndicatorValue();
            }

            @Override
            public ByteString
            getIndicatorValueBytes() {
                return instance.getIndicatorValueBytes();
            }

            public Builder setIndicatorValue(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignIndicatorValue(instance, value);
                return this;
            }

            public Builder clearIndicatorValue() {
                copyOnWrite();
                MobileHorseraceData.resetIndicatorValue(instance);
                return this;
            }

            public Builder setIndicatorValueBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignIndicatorValueBytes(instance, value);
                return this;
            }

            /**
             * <code>required string protocol = 3;</code>
             */
            @Override
            public boolean hasProtocol() {
                return instance.hasProtocol();
            }

            @Override
            public String getProtocol() {
                return instance.getProtocol();
            }

            @Override
            public ByteString
            getProtocolBytes() {
                return instance.getProtocolBytes();
            }

            public Builder setProtocol(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignProtocol(instance, value);
                return this;
            }

            public Builder clearProtocol() {
                copyOnWrite();
                MobileHorseraceData.resetProtocol(instance);
                return this;
            }

            public Builder setProtocolBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignProtocolBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string api = 4;</code>
             */
            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public String getApi() {
                return instance.getApi();
            }

            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignApi(instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                MobileHorseraceData.resetApi(instance);
                return this;
            }

            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignApiBytes(instance, value);
                return this;
            }

            /**
             * <code>optional string param = 5;</code>
             */
            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                MobileHorseraceData.assignParam(instance, value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                MobileHorseraceData.resetParam(instance);
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                MobileHorseraceData.assignParamBytes(instance, value);
                return this;
            }
        }

        /**
         * Single dispatch point the lite runtime calls for construction, validation, merging,
         * parsing and parser lookup. The fallthrough warning is suppressed because
         * MERGE_FROM_STREAM deliberately falls into GET_DEFAULT_INSTANCE.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MobileWorkbenchBuf.MobileHorseraceData();
                }
                case IS_INITIALIZED: {
                    // Non-null (DEFAULT_INSTANCE) means initialized and null means not. The cached
                    // answer is reused before any field is checked.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the result may be cached. Only name and protocol are
                    // required; the other three fields never affect the result.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasProtocol()) {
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
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: all fields are immutable Strings and there are no
                    // repeated or map fields.
                    return null;
                }
                case NEW_BUILDER: {
                    return new MobileWorkbenchBuf.MobileHorseraceData.Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileWorkbenchBuf.MobileHorseraceData other = (MobileWorkbenchBuf.MobileHorseraceData) arg1;
                    name_ = visitor.visitString(hasName(), name_,
                            other.hasName(), other.name_);
                    indicatorValue_ = visitor.visitString(hasIndicatorValue(), indicatorValue_,
                            other.hasIndicatorValue(), other.indicatorValue_);
                    protocol_ = visitor.visitString(hasProtocol(), protocol_,
                            other.hasProtocol(), other.protocol_);
                    api_ = visitor.visitString(hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_,
                            other.hasParam(), other.param_);
                    // Presence bits are combined only when merging, so a field set in either
                    // message stays set. Other visitors compare or hash values and must leave the
                    // bits alone.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag is the field number shifted left by 3, OR'd with the wire
                            // type. Strings use wire type 2, so field 1 is (1<<3)|2 = 10, field 2
                            // is 18, field 3 is 26, field 4 is 34 and field 5 is 42.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 marks the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                // Reached for any tag not listed below, wherever it sits in the
                                // switch. parseUnknownField stores the field for re-serialization
                                // and returns false on an end-group tag, which also stops the
                                // loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // A repeated field number overwrites the earlier value, so the
                                // last occurrence wins.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    indicatorValue_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    protocol_ = s;
                                    break;
                                }
                                // These two cases have no braces, so their locals share the switch
                                // block's scope. That is why the next case names its variable s0.
                                case 34:
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    api_ = s;
                                    break;
                                case 42:
                                    String s0 = input.readString();
                                    bitField0_ |= 0x00000010;
                                    param_ = s0;
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped because dynamicMethod cannot throw it.
                        // The partly filled message is attached so callers can see what was read
                        // before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are converted to InvalidProtocolBufferException so
                        // callers receive one exception type carrying the unfinished message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Also reached by fallthrough after a successful stream merge. The returned value
                // is not the merged message; the merge has already updated this instance in place.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the parser is built at most once, and the volatile
                    // PARSER makes the fully built object visible to other threads.
                    if (PARSER == null) {
                        synchronized (MobileWorkbenchBuf.MobileHorseraceData.class) {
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

        private static final MobileWorkbenchBuf.MobileHorseraceData DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MobileWorkbenchBuf.MobileHorseraceData();
            // Frozen so the shared instance cannot be changed through the runtime's mutation
            // paths. Builders and clear* methods read defaults from it, so it must stay unchanged.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MobileWorkbenchBuf.MobileHorseraceData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily on the first GET_PARSER request. It must be volatile for the
         * double-checked lock above to be correct.
         */
        private static volatile Parser<MobileWorkbenchBuf.MobileHorseraceData> PARSER;

        /**
         * Goes through GET_PARSER, so the first call builds and caches the shared parser.
         */
        public static Parser<MobileWorkbenchBuf.MobileHorseraceData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface MobileHorseraceDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string name = 1;</code>
         */
        boolean hasName();

        /**
         * <code>required string name = 1;</code>
         */
        String getName();

        /**
         * <code>required string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        boolean hasIndicatorValue();

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        String getIndicatorValue();

        /**
         * <code>optional string indicatorValue = 2;</code>
         */
        ByteString
        getIndicatorValueBytes();

        /**
         * <code>required string protocol = 3;</code>
         */
        boolean hasProtocol();
        /**
         * <code>required string protocol = 3;</code>
         */
        String getProtocol();
        /**
         * <code>required string protocol = 3;</code>
         */
        ByteString
        getProtocolBytes();

        /**
         * <code>optional string api = 4;</code>
         */
        boolean hasApi();
        /**
         * <code>optional string api = 4;</code>
         */
        String getApi();
        /**
         * <code>optional string api = 4;</code>
         */
        ByteString
        getApiBytes();

        /**
         * <code>optional string param = 5;</code>
         */
        boolean hasParam();
        /**
         * <code>optional string param = 5;</code>
         */
        String getParam();
        /**
         * <code>optional string param = 5;</code>
         */
        ByteString
        getParamBytes();
    }

    /**
     * A response with a required code and display flag, an optional desc and moduleName, and a
     * repeated list of MobileHorseraceData.
     */
    public static final class MobileHorseraceResp extends
            GeneratedMessageLite<MobileHorseraceResp, MobileHorseraceResp.Builder> implements
            MobileHorseraceRespOrBuilder {

        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int DISPLAY_FIELD_NUMBER = 3;
        public static final int MODULENAME_FIELD_NUMBER = 4;
        public static final int DATA_FIELD_NUMBER = 5;
        private static final MobileHorseraceResp DEFAULT_INSTANCE;
        private static volatile Parser<MobileHorseraceResp> PARSER;
        /**
         * Presence bits: 0x1 code, 0x2 desc, 0x4 display, 0x8 moduleName. The data list has no
         * bit; an empty list means absent. Every set and clear must update the matching bit,
         * because serialization and the has methods read only these bits.
         */
        private int bitField0_;
        private int code_;
        /**
         * Defaults to "" so getDesc never returns null, even when hasDesc is false.
         */
        private String desc_ = "";
        private boolean display_;
        private String moduleName_ = "";
        /**
         * Cache for the IS_INITIALIZED check: -1 means not yet computed, 0 means a required field
         * is missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Starts as the shared empty list, which is copied on first write.
         */
        private Internal.ProtobufList<MobileHorseraceData> data_ =
                emptyProtobufList();

        private MobileHorseraceResp() {
        }

        public static MobileHorseraceResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MobileHorseraceResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static MobileHorseraceResp parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileHorseraceResp parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void setDesc(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        /**
         * Stores the bytes decoded as UTF-8. getDescBytes encodes again on each call and returns a
         * new ByteString each time.
         */
        private void setDescBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        private void setDisplay(boolean value) {
            bitField0_ |= 0x00000004;
            display_ = value;
        }

        private void setModuleName(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            moduleName_ = value;
        }

        private void setModuleNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000008;
            moduleName_ = value.toStringUtf8();
        }

        /**
         * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. It is copied
         * before the first write so neither is altered in place.
         */
        private void ensureDataIsMutable() {
            if (!data_.isModifiable()) {
                data_ =
                        GeneratedMessageLite.mutableCopy(data_);
            }
        }

        /**
         * index must be within 0 and size-1, and within 0 and size for add(index, ...). Otherwise
         * the list throws IndexOutOfBoundsException. A null value throws NullPointerException
         * before the list is touched.
         */
        private void setData(int index, MobileHorseraceData value) {
            Objects.requireNonNull(value);
            ensureDataIsMutable();
            data_.set(index, value);
        }

        /**
         * The builder is built on each call, so later changes to builderForValue do not reach this
         * list.
         */
        private void setData(int index, MobileHorseraceData.Builder builderForValue) {
            ensureDataIsMutable();
            data_.set(index, builderForValue.build());
        }

        private void addData(MobileHorseraceData value) {
            Objects.requireNonNull(value);
            ensureDataIsMutable();
            data_.add(value);
        }

        private void addData(int index, MobileHorseraceData value) {
            Objects.requireNonNull(value);
            ensureDataIsMutable();
            data_.add(index, value);
        }

        private void addData(MobileHorseraceData.Builder builderForValue) {
            ensureDataIsMutable();
            data_.add(builderForValue.build());
        }

        private void addData(int index, MobileHorseraceData.Builder builderForValue) {
            ensureDataIsMutable();
            data_.add(index, builderForValue.build());
        }

        private void addAllData(
                Iterable<? extends MobileHorseraceData> values) {
            ensureDataIsMutable();
            AbstractMessageLite.addAll(values, data_);
        }

        public int getDataCount() {
            return data_.size();
        }

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            return code_;
        }

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        @Override
        public boolean hasDisplay() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public boolean getDisplay() {
            return display_;
        }

        @Override
        public boolean hasModuleName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public String getModuleName() {
            return moduleName_;
        }

        @Override
        public ByteString getModuleNameBytes() {
            return ByteString.copyFromUtf8(moduleName_);
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        @Override
        public List<MobileHorseraceData> getDataList() {
            // Returned directly. It is frozen once the message is built.
            return data_;
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        public List<? extends MobileHorseraceDataOrBuilder> getDataOrBuilderList() {
            return data_;
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        @Override
        public MobileHorseraceData getData(int index) {
            return data_.get(index);
        }

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        public MobileHorseraceDataOrBuilder getDataOrBuilder(int index) {
            return data_.get(index);
        }

        /**
         * The size is cached in memoizedSerializedSize (-1 means not computed). This is only
         * correct while the message is not changed afterwards, which is why the builder copies
         * before every change. Example: code 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in
         * all. display always costs 2 bytes. desc "abc" costs 1 tag byte, 1 length byte and 3 data
         * bytes, 5 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // A uint32 held in a Java int can read as negative. Such a value still encodes as
                // an unsigned varint of 5 bytes.
                size += CodedOutputStream.computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBoolSize(3, display_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeStringSize(4, getModuleName());
            }
            for (int i = 0; i < data_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, data_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Must write exactly the fields counted in getSerializedSize and in ascending field order.
         * A field whose bit is clear is skipped even if its value is non-default.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, display_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getModuleName());
            }
            for (int i = 0; i < data_.size(); i++) {
                output.writeMessage(5, data_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the empty default and merges prototype into it. Fields unset in prototype
         * stay unset.
         */
        public static Builder newBuilder(MobileHorseraceResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static MobileHorseraceResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileHorseraceResp parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
                    extensionRegistry);
        }

        public static MobileHorseraceResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileHorseraceResp parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileHorseraceResp parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileHorseraceResp parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileHorseraceResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileHorseraceResp parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void clearCode() {
            bitField0_ &= ~0x00000001;
            code_ = 0;
        }

        /**
         * Resets to the default instance's value, "", and clears the presence bit, so hasDesc
         * becomes false.
         */
        private void clearDesc() {
            bitField0_ &= ~0x00000002;
            desc_ = getDefaultInstance().getDesc();
        }

        private void clearDisplay() {
            bitField0_ &= ~0x00000004;
            display_ = false;
        }

        private void clearModuleName() {
            bitField0_ &= ~0x00000008;
            moduleName_ = getDefaultInstance().getModuleName();
        }

        /**
         * Replaces the list instead of clearing it, so a frozen list that another message may
         * still hold is left unchanged.
         */
        private void clearData() {
            data_ = emptyProtobufList();
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            data_.remove(index);
        }

        /**
         * A single dispatch point through which the protobuf runtime asks this message to create,
         * check, freeze, merge, parse and describe itself.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MobileHorseraceResp();
                }
                // The answer is non-null (DEFAULT_INSTANCE) when initialized and null when not.
                // Required means code and display must have their presence bits set, and every
                // data entry must itself be initialized. The result is cached only when arg0 asks
                // for it.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }

                    boolean shouldMemoize = ((Boolean) arg0);
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDisplay()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int i = 0; i < getDataCount(); i++) {
                        if (!getData(i).isInitialized()) {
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
                // Freezes the data list so a built message cannot be changed through it. Scalar
                // fields need no freezing since only private setters touch them.
                case MAKE_IMMUTABLE: {
                    data_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // With the merge visitor, values set in other replace those here, and other's
                // presence bits are OR'd in so merged fields count as set. Other visitors leave
                // bitField0_ untouched.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MobileHorseraceResp other = (MobileHorseraceResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    display_ =
                            visitor.visitBoolean(
                                    hasDisplay(), display_, other.hasDisplay(), other.display_);
                    moduleName_ =
                            visitor.visitString(
                                    hasModuleName(), moduleName_, other.hasModuleName(),
                                    other.moduleName_);
                    data_ = visitor.visitList(data_, other.data_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tag/value pairs until tag 0, which marks the end of the input. A tag is
                // the field number shifted left three bits OR'd with the wire type, so 8 is field
                // 1 varint (1<<3|0), 18 is field 2 length-delimited (2<<3|2), 24 is field 3
                // varint, 34 is field 4 and 42 is field 5, both length-delimited. A field that
                // appears twice keeps the last scalar value, while each data entry is appended.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // The position of this default among the case labels does not
                                // affect matching. Field numbers other than 1 to 5 are kept in
                                // unknownFields and written back by writeTo. parseUnknownField
                                // returning false, as at an end-group tag, stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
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
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    display_ = input.readBool();
                                    break;
                                }
                                case 34: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    moduleName_ = s;
                                    break;
                                }
                                // Same copy-before-write rule as ensureDataIsMutable, applied
                                // while parsing.
                                case 42: {
                                    if (!data_.isModifiable()) {
                                        data_ =
                                                GeneratedMessageLite.mutableCopy(data_);
                                    }
                                    data_.add(
                                            input.readMessage(MobileHorseraceData.parser(),
                                                    extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER, so only one parser is created
                // even with concurrent first calls.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MobileHorseraceResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        static {
            DEFAULT_INSTANCE = new MobileHorseraceResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Wraps a message instance. Each mutator calls copyOnWrite first so that a message already
         * returned by build() is never changed through this builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<
                MobileHorseraceResp, Builder>
                implements MobileHorseraceRespOrBuilder {
            // Construct using MobileWorkbenchBuf.MobileHorseraceResp.newBuilder()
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

            /**
             * <code>required uint32 code = 1;</code>
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>required uint32 code = 1;</code>
             */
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
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDesc(String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder setDescBytes(ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }

            /**
             * <code>optional string desc = 2;</code>
             */
            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            @Override
            public boolean hasDisplay() {
                return instance.hasDisplay();
            }

            @Override
            public boolean getDisplay() {
                return instance.getDisplay();
            }

            /**
             * <code>required bool display = 3;</code>
             */
            public Builder setDisplay(boolean value) {
                copyOnWrite();
                instance.setDisplay(value);
                return this;
            }

            /**
             * <code>required bool display = 3;</code>
             */
            public Builder clearDisplay() {
                copyOnWrite();
                instance.clearDisplay();
                return this;
            }

            @Override
            public boolean hasModuleName() {
                return instance.hasModuleName();
            }

            @Override
            public String getModuleName() {
                return instance.getModuleName();
            }

            @Override
            public ByteString getModuleNameBytes() {
                return instance.getModuleNameBytes();
            }

            /**
             * <code>optional string moduleName = 4;</code>
             */
            public Builder setModuleName(String value) {
                copyOnWrite();
                instance.setModuleName(value);
                return this;
            }

            /**
             * <code>optional string moduleName = 4;</code>
             */
            public Builder setModuleNameBytes(ByteString value) {
                copyOnWrite();
                instance.setModuleNameBytes(value);
                return this;
            }

            /**
             * <code>optional string moduleName = 4;</code>
             */
            public Builder clearModuleName() {
                copyOnWrite();
                instance.clearModuleName();
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            @Override
            public List<MobileHorseraceData> getDataList() {
                // Wrapped unmodifiable so callers cannot edit the list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getDataList());
            }

            @Override
            public int getDataCount() {
                return instance.getDataCount();
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            @Override
            public MobileHorseraceData getData(int index) {
                return instance.getData(index);
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder setData(
                    int index, MobileHorseraceData value) {
                copyOnWrite();
                instance.setData(index, value);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder setData(
                    int index, MobileHorseraceData.Builder builderForValue) {
                copyOnWrite();
                instance.setData(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(MobileHorseraceData value) {
                copyOnWrite();
                instance.addData(value);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(
                    int index, MobileHorseraceData value) {
                copyOnWrite();
                instance.addData(index, value);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(
                    MobileHorseraceData.Builder builderForValue) {
                copyOnWrite();
                instance.addData(builderForValue);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addData(
                    int index, MobileHorseraceData.Builder builderForValue) {
                copyOnWrite();
                instance.addData(index, builderForValue);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder addAllData(
                    Iterable<? extends MobileHorseraceData> values) {
                copyOnWrite();
                instance.addAllData(values);
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            /**
             * <code>repeated .MobileHorseraceData data = 5;</code>
             */
            public Builder removeData(int index) {
                copyOnWrite();
                instance.removeData(index);
                return this;
            }
        }
    }

    /**
     * Read access shared by the message and its builder. The builder answers from its current
     * instance.
     */
    public interface MobileHorseraceRespOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>required uint32 code = 1;</code>
         */
        boolean hasCode();

        /**
         * <code>required uint32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>optional string desc = 2;</code>
         */
        boolean hasDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        String getDesc();

        /**
         * <code>optional string desc = 2;</code>
         */
        ByteString getDescBytes();

        /**
         * <code>required bool display = 3;</code>
         */
        boolean hasDisplay();

        /**
         * <code>required bool display = 3;</code>
         */
        boolean getDisplay();

        /**
         * <code>optional string moduleName = 4;</code>
         */
        boolean hasModuleName();

        /**
         * <code>optional string moduleName = 4;</code>
         */
        String getModuleName();

        /**
         * <code>optional string moduleName = 4;</code>
         */
        ByteString getModuleNameBytes();

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        List<MobileHorseraceData> getDataList();

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        MobileHorseraceData getData(int index);

        /**
         * <code>repeated .MobileHorseraceData data = 5;</code>
         */
        int getDataCount();
    }

    /**
     * Read-only view of MobileActivityMessage. showPoint is an int and showTap a boolean, while
     * every other field is a string with a UTF-8 byte form.
     */
    public interface MobileActivityMessageOrBuilder extends MessageLiteOrBuilder {
        String getActivityName();

        ByteString getActivityNameBytes();

        String getApi();

        ByteString getApiBytes();

        String getFirstIndex();

        ByteString getFirstIndexBytes();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        String getSecondIndex();

        ByteString getSecondIndexBytes();

        int getShowPoint();

        boolean getShowTap();

        boolean hasActivityName();

        boolean hasApi();

        boolean hasFirstIndex();

        boolean hasParam();

        boolean hasProtocolId();

        boolean hasSecondIndex();

        boolean hasShowPoint();

        boolean hasShowTap();
    }

    /**
     * Field numbers here are independent of OperatePosition's. For example, api is 7 here but 5
     * there.
     */
    public static final class MobileActivityMessage
            extends GeneratedMessageLite<MobileActivityMessage, MobileActivityMessage.Builder>
            implements MobileActivityMessageOrBuilder {
        /**
         * These numbers form the wire contract, so changing one breaks reading data written with
         * the old number.
         */
        public static final int ACTIVITYNAME_FIELD_NUMBER = 1;
        public static final int API_FIELD_NUMBER = 7;
        public static final int FIRSTINDEX_FIELD_NUMBER = 2;
        public static final int PARAM_FIELD_NUMBER = 8;
        private static volatile Parser<MobileActivityMessage> PARSER;
        public static final int PROTOCOLID_FIELD_NUMBER = 4;
        public static final int SECONDINDEX_FIELD_NUMBER = 3;
        public static final int SHOWPOINT_FIELD_NUMBER = 6;
        /**
         * Every string field starts non-null, so the getters never return null, even before
         * anything is set or parsed.
         */
        private MobileActivityMessage() {
            activityName_ = "";
            firstIndex_ = "";
            secondIndex_ = "";
            protocolId_ = "";
            api_ = "";
            param_ = "";
        }

        /**
         * Presence bits, one per field: 0x01 for activityName up to 0x80 for param. A new field
         * needs the next free bit, 0x100, and must use it the same way in has*, the setter,
         * clear*, writeTo, getSerializedSize and the parser.
         */
        private int bitField0_;
        /**
         * Cache for IS_INITIALIZED: -1 means not yet checked, 0 means a required field is missing,
         * 1 means all required fields are present.
         */
        private byte memoizedIsInitialized = -1;
        private java.lang.String activityName_;

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return Whether the activityName field is set.
         */
        @Override
        public boolean hasActivityName() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return The activityName.
         */
        @Override
        public java.lang.String getActivityName() {
            return activityName_;
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @return The bytes for activityName.
         */
        @Override
        public com.google.protobuf.ByteString
        getActivityNameBytes() {
            // Encodes the String to UTF-8 again on every call and returns a new ByteString each
            // time. Cache the result if a hot path needs it.
            return com.google.protobuf.ByteString.copyFromUtf8(activityName_);
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @param value The activityName to set.
         */
        private void setActivityName(
                java.lang.String value) {
            // Null is rejected before the presence bit is set, so a failed call leaves the field
            // and its bit unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            activityName_ = value;
        }

        /**
         * <code>required string activityName = 1;</code>
         */
        private void clearActivityName() {
            // Clears the presence bit and restores the default instance's value. Both steps are
            // needed, because writeTo and the IS_INITIALIZED check read the bit, not the value.
            bitField0_ = (bitField0_ & ~0x00000001);
            activityName_ = getDefaultInstance().getActivityName();
        }

        /**
         * <code>required string activityName = 1;</code>
         *
         * @param value The bytes for activityName to set.
         */
        private void setActivityNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // The bytes are decoded as UTF-8. Invalid sequences are not rejected here.
            activityName_ = value.toStringUtf8();
        }

        private java.lang.String firstIndex_;

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return Whether the firstIndex field is set.
         */
        @Override
        public boolean hasFirstIndex() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return The firstIndex.
         */
        @Override
        public java.lang.String getFirstIndex() {
            return firstIndex_;
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @return The bytes for firstIndex.
         */
        @Override
        public com.google.protobuf.ByteString
        getFirstIndexBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(firstIndex_);
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @param value The firstIndex to set.
         */
        private void setFirstIndex(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            firstIndex_ = value;
        }

        /**
         * <code>required string firstIndex = 2;</code>
         */
        private void clearFirstIndex() {
            bitField0_ = (bitField0_ & ~0x00000002);
            firstIndex_ = getDefaultInstance().getFirstIndex();
        }

        /**
         * <code>required string firstIndex = 2;</code>
         *
         * @param value The bytes for firstIndex to set.
         */
        private void setFirstIndexBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            firstIndex_ = value.toStringUtf8();
        }

        private java.lang.String secondIndex_;

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return Whether the secondIndex field is set.
         */
        @Override
        public boolean hasSecondIndex() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return The secondIndex.
         */
        @Override
        public java.lang.String getSecondIndex() {
            return secondIndex_;
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @return The bytes for secondIndex.
         */
        @Override
        public com.google.protobuf.ByteString
        getSecondIndexBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(secondIndex_);
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @param value The secondIndex to set.
         */
        private void setSecondIndex(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            secondIndex_ = value;
        }

        /**
         * <code>required string secondIndex = 3;</code>
         */
        private void clearSecondIndex() {
            bitField0_ = (bitField0_ & ~0x00000004);
            secondIndex_ = getDefaultInstance().getSecondIndex();
        }

        /**
         * <code>required string secondIndex = 3;</code>
         *
         * @param value The bytes for secondIndex to set.
         */
        private void setSecondIndexBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            secondIndex_ = value.toStringUtf8();
        }

        private java.lang.String protocolId_;

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return Whether the protocolId field is set.
         */
        @Override
        public boolean hasProtocolId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return The protocolId.
         */
        @Override
        public java.lang.String getProtocolId() {
            return protocolId_;
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @return The bytes for protocolId.
         */
        @Override
        public com.google.protobuf.ByteString
        getProtocolIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(protocolId_);
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @param value The protocolId to set.
         */
        private void setProtocolId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            protocolId_ = value;
        }

        /**
         * <code>required string protocolId = 4;</code>
         */
        private void clearProtocolId() {
            bitField0_ = (bitField0_ & ~0x00000008);
            protocolId_ = getDefaultInstance().getProtocolId();
        }

        /**
         * <code>required string protocolId = 4;</code>
         *
         * @param value The bytes for protocolId to set.
         */
        private void setProtocolIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            protocolId_ = value.toStringUtf8();
        }

        /**
         * Wire field number of showTap. It must match the tag case 40 in MERGE_FROM_STREAM, which
         * is 5 << 3 | 0.
         */
        public static final int SHOWTAP_FIELD_NUMBER = 5;
        private boolean showTap_;

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @return Whether the showTap field is set.
         */
        @Override
        public boolean hasShowTap() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @return The showTap.
         */
        @Override
        public boolean getShowTap() {
            return showTap_;
        }

        /**
         * <code>required bool showTap = 5;</code>
         *
         * @param value The showTap to set.
         */
        private void setShowTap(boolean value) {
            bitField0_ |= 0x00000010;
            showTap_ = value;
        }

        /**
         * <code>required bool showTap = 5;</code>
         */
        private void clearShowTap() {
            bitField0_ = (bitField0_ & ~0x00000010);
            // Setting the value to false alone would not clear the field. The bit must go too, or
            // hasShowTap() stays true and the field is still written.
            showTap_ = false;
        }

        /**
         * uint32 held in a Java int. Values above 2147483647 read back as negative: 4294967295
         * becomes -1. writeUInt32 still writes the unsigned value.
         */
        private int showPoint_;

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @return Whether the showPoint field is set.
         */
        @Override
        public boolean hasShowPoint() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @return The showPoint.
         */
        @Override
        public int getShowPoint() {
            return showPoint_;
        }

        /**
         * <code>required uint32 showPoint = 6;</code>
         *
         * @param value The showPoint to set.
         */
        private void setShowPoint(int value) {
            bitField0_ |= 0x00000020;
            showPoint_ = value;
        }

        /**
         * <code>required uint32 showPoint = 6;</code>
         */
        private void clearShowPoint() {
            bitField0_ = (bitField0_ & ~0x00000020);
            // Resets the value to 0 and clears the bit. Without the bit, hasShowPoint() is false
            // and IS_INITIALIZED reports the message incomplete.
            showPoint_ = 0;
        }

        private java.lang.String api_;

        /**
         * <code>optional string api = 7;</code>
         *
         * @return Whether the api field is set.
         */
        @Override
        public boolean hasApi() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @return The api.
         */
        @Override
        public java.lang.String getApi() {
            return api_;
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @return The bytes for api.
         */
        @Override
        public com.google.protobuf.ByteString
        getApiBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(api_);
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @param value The api to set.
         */
        private void setApi(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            api_ = value;
        }

        /**
         * <code>optional string api = 7;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000040);
            api_ = getDefaultInstance().getApi();
        }

        /**
         * <code>optional string api = 7;</code>
         *
         * @param value The bytes for api to set.
         */
        private void setApiBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            api_ = value.toStringUtf8();
        }

        private java.lang.String param_;

        /**
         * <code>optional string param = 8;</code>
         *
         * @return Whether the param field is set.
         */
        @Override
        public boolean hasParam() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @return The param.
         */
        @Override
        public java.lang.String getParam() {
            return param_;
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @return The bytes for param.
         */
        @Override
        public com.google.protobuf.ByteString
        getParamBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(param_);
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @param value The param to set.
         */
        private void setParam(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            param_ = value;
        }

        /**
         * <code>optional string param = 8;</code>
         */
        private void clearParam() {
            bitField0_ = (bitField0_ & ~0x00000080);
            param_ = getDefaultInstance().getParam();
        }

        /**
         * <code>optional string param = 8;</code>
         *
         * @param value The bytes for param to set.
         */
        private void setParamBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000080;
            param_ = value.toStringUtf8();
        }

        /**
         * Writes only the fields whose presence bit is set, in field-number order, then any
         * unknown fields kept from parsing. This set of fields must match getSerializedSize, or
         * the size reported for a buffer will be wrong.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // A required field with its bit clear is skipped silently. Completeness is checked
            // only by IS_INITIALIZED, not here.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getActivityName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getFirstIndex());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getSecondIndex());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(4, getProtocolId());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(5, showTap_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, showPoint_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeString(8, getParam());
            }
            // Unknown fields come last, so data from newer senders passes through unchanged.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until first computed. After that the cached value is
            // returned without recomputing.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getActivityName());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getFirstIndex());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getSecondIndex());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getProtocolId());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(5, showTap_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, showPoint_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(8, getParam());
            }
            // Unknown fields count toward the size because writeTo also emits them.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage
        parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads until the stream ends, so the stream must hold exactly one message. For several
         * messages in one stream, use parseDelimitedFrom.
         */
        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message.
         */
        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from a copy of the empty default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage prototype) {
            // Copies the fields that are set in the prototype onto a builder that starts empty.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // The lite runtime routes its generic operations through this switch instead of
            // reflection. Each case answers one MethodToInvoke request.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null return means all required fields are present and null means one
                    // is missing. DEFAULT_INSTANCE serves only as a non-null marker.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // The result is cached only when the caller asks for it, through arg0.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Only fields 1 to 6 are checked. api and param are optional, so leaving them
                    // unset never makes the message incomplete.
                    if (!hasActivityName()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasFirstIndex()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasSecondIndex()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasProtocolId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasShowTap()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasShowPoint()) {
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
                // All fields are strings and scalars, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Walks every field with the given visitor. The same code serves merging and other
                // field-by-field operations, chosen by the visitor passed in.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage other = (com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage) arg1;
                    activityName_ = visitor.visitString(
                            hasActivityName(), activityName_,
                            other.hasActivityName(), other.activityName_);
                    firstIndex_ = visitor.visitString(
                            hasFirstIndex(), firstIndex_,
                            other.hasFirstIndex(), other.firstIndex_);
                    secondIndex_ = visitor.visitString(
                            hasSecondIndex(), secondIndex_,
                            other.hasSecondIndex(), other.secondIndex_);
                    protocolId_ = visitor.visitString(
                            hasProtocolId(), protocolId_,
                            other.hasProtocolId(), other.protocolId_);
                    showTap_ = visitor.visitBoolean(
                            hasShowTap(), showTap_,
                            other.hasShowTap(), other.showTap_);
                    showPoint_ = visitor.visitInt(
                            hasShowPoint(), showPoint_,
                            other.hasShowPoint(), other.showPoint_);
                    api_ = visitor.visitString(
                            hasApi(), api_,
                            other.hasApi(), other.api_);
                    param_ = visitor.visitString(
                            hasParam(), param_,
                            other.hasParam(), other.param_);
                    // Presence bits are combined only when merging. Other visitors must leave this
                    // message's bits unchanged.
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
                            // A tag is the field number shifted left 3, OR'd with the wire type.
                            // For activityName: 1 << 3 | 2 = 10. For showPoint: 6 << 3 | 0 = 48.
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the end of the input has been reached.
                                case 0:
                                    done = true;
                                    break;
                                // Any tag without a matching case is kept as an unknown field. The
                                // loop stops when parseUnknownField returns false. In Java, the
                                // position of this label among the cases has no effect.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    java.lang.String s = input.readString();
                                    // If a field appears more than once, the last value read wins,
                                    // and its bit stays set.
                                    bitField0_ |= 0x00000001;
                                    activityName_ = s;
                                    break;
                                }
                                case 18: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    firstIndex_ = s;
                                    break;
                                }
                                case 26: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    secondIndex_ = s;
                                    break;
                                }
                                case 34: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000008;
                                    protocolId_ = s;
                                    break;
                                }
                                case 40: {
                                    // Setting the bit before readBool means a read failure can
                                    // leave the bit set on the partial message attached to the
                                    // exception.
                                    bitField0_ |= 0x00000010;
                                    showTap_ = input.readBool();
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    showPoint_ = input.readUInt32();
                                    break;
                                }
                                case 58: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000040;
                                    api_ = s;
                                    break;
                                }
                                case 66: {
                                    java.lang.String s = input.readString();
                                    bitField0_ |= 0x00000080;
                                    param_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partial message is attached to the exception before it is wrapped,
                        // so callers can unwrap it and inspect the fields read so far.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException so
                        // callers see a single exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. A normal end of parsing falls
                // through to this case and returns DEFAULT_INSTANCE, which is why "fallthrough" is
                // suppressed.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so every thread sees a fully
                    // constructed parser. At most one parser is created, even under concurrent
                    // first calls.
                    if (PARSER == null) {
                        synchronized (com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any operation not listed above is unsupported for this message.
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        // Static accessors for the private mutators.
        static void accessClearActivityName(MobileActivityMessage message) {
            message.clearActivityName();
        }

        static void accessClearApi(MobileActivityMessage message) {
            message.clearApi();
        }

        static void accessClearFirstIndex(MobileActivityMessage message) {
            message.clearFirstIndex();
        }

        static void accessClearParam(MobileActivityMessage message) {
            message.clearParam();
        }

        static void accessClearProtocolId(MobileActivityMessage message) {
            message.clearProtocolId();
        }

        static void accessClearSecondIndex(MobileActivityMessage message) {
            message.clearSecondIndex();
        }

        static void accessClearShowPoint(MobileActivityMessage message) {
            message.clearShowPoint();
        }

        static void accessClearShowTap(MobileActivityMessage message) {
            message.clearShowTap();
        }

        static void accessSetActivityName(MobileActivityMessage message, java.lang.String value) {
            message.setActivityName(value);
        }

        static void accessSetActivityNameBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setActivityNameBytes(value);
        }

        static void accessSetApi(MobileActivityMessage message, java.lang.String value) {
            message.setApi(value);
        }

        static void accessSetApiBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setApiBytes(value);
        }

        static void accessSetFirstIndex(MobileActivityMessage message, java.lang.String value) {
            message.setFirstIndex(value);
        }

        static void accessSetFirstIndexBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setFirstIndexBytes(value);
        }

        static void accessSetParam(MobileActivityMessage message, java.lang.String value) {
            message.setParam(value);
        }

        static void accessSetParamBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setParamBytes(value);
        }

        static void accessSetProtocolId(MobileActivityMessage message, java.lang.String value) {
            message.setProtocolId(value);
        }

        static void accessSetProtocolIdBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setProtocolIdBytes(value);
        }

        static void accessSetSecondIndex(MobileActivityMessage message, java.lang.String value) {
            message.setSecondIndex(value);
        }

        static void accessSetSecondIndexBytes(MobileActivityMessage message, com.google.protobuf.ByteString value) {
            message.setSecondIndexBytes(value);
        }

        static void accessSetShowPoint(MobileActivityMessage message, int value) {
            message.setShowPoint(value);
        }

        static void accessSetShowTap(MobileActivityMessage message, boolean value) {
            message.setShowTap(value);
        }

        static MobileActivityMessage accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared immutable empty instance. The clear* methods take their default values from it,
         * and every builder and parser starts from it.
         */
        private static final com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage DEFAULT_INSTANCE;

        static {
            MobileActivityMessage defaultInstance = new MobileActivityMessage();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the shared instance. After this, any change must go through a copy made by
            // toBuilder.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileActivityMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<MobileActivityMessage> parser() {
            // Returns the same shared parser that GET_PARSER creates on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MobileActivityMessage, Builder> implements
        MobileActivityMessageOrBuilder {
      /**
       * The builder starts from the shared default. copyOnWrite copies it before the first change,
       * so the default is never modified.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasActivityName() {
        return instance.hasActivityName();
      }
      @Override
      public String getActivityName() {
        return instance.getActivityName();
      }
      @Override
      public ByteString
          getActivityNameBytes() {
        return instance.getActivityNameBytes();
      }
      public Builder setActivityName(
          String value) {
        // copyOnWrite detaches the builder's instance first, so messages already built from this
        // builder keep their values.
        copyOnWrite();
        instance.setActivityName(value);
        return this;
      }
      public Builder clearActivityName() {
        copyOnWrite();
        instance.clearActivityName();
        return this;
      }
      public Builder setActivityNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setActivityNameBytes(value);
        return this;
      }

      @Override
      public boolean hasFirstIndex() {
        return instance.hasFirstIndex();
      }
      @Override
      public String getFirstIndex() {
        return instance.getFirstIndex();
      }
      @Override
      public ByteString
          getFirstIndexBytes() {
        return instance.getFirstIndexBytes();
      }
      public Builder setFirstIndex(
          String value) {
        copyOnWrite();
        instance.setFirstIndex(value);
        return this;
      }
      public Builder clearFirstIndex() {
        copyOnWrite();
        instance.clearFirstIndex();
        return this;
      }
      public Builder setFirstIndexBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFirstIndexBytes(value);
        return this;
      }

      @Override
      public boolean hasSecondIndex() {
        return instance.hasSecondIndex();
      }
      @Override
      public String getSecondIndex() {
        return instance.getSecondIndex();
      }
      @Override
      public ByteString
          getSecondIndexBytes() {
        return instance.getSecondIndexBytes();
      }
      public Builder setSecondIndex(
          String value) {
        copyOnWrite();
        instance.setSecondIndex(value);
        return this;
      }
      public Builder clearSecondIndex() {
        copyOnWrite();
        instance.clearSecondIndex();
        return this;
      }
      public Builder setSecondIndexBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSecondIndexBytes(value);
        return this;
      }

      @Override
      public boolean hasShowPoint() {
        return instance.hasShowPoint();
      }
      @Override
      public int getShowPoint() {
        return instance.getShowPoint();
      }
      public Builder setShowPoint(int value) {
        copyOnWrite();
        instance.setShowPoint(value);
        return this;
      }
      public Builder clearShowPoint() {
        copyOnWrite();
        instance.clearShowPoint();
        return this;
      }

      @Override
      public boolean hasProtocolId() {
        return instance.hasProtocolId();
      }
      @Override
      public String getProtocolId() {
        return instance.getProtocolId();
      }
      @Override
      public ByteString
          getProtocolIdBytes() {
        return instance.getProtocolIdBytes();
      }
      public Builder setProtocolId(
          String value) {
        copyOnWrite();
        instance.setProtocolId(value);
        return this;
      }
      public Builder clearProtocolId() {
        copyOnWrite();
        instance.clearProtocolId();
        return this;
      }
      public Builder setProtocolIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setProtocolIdBytes(value);
        return this;
      }

      @Override
      public boolean hasShowTap() {
        return instance.hasShowTap();
      }
      @Override
      public boolean getShowTap() {
        return instance.getShowTap();
      }
      public Builder setShowTap(boolean value) {
        copyOnWrite();
        instance.setShowTap(value);
        return this;
      }
      public Builder clearShowTap() {
        copyOnWrite();
        instance.clearShowTap();
        return this;
      }

      @Override
      public boolean hasApi() {
        return instance.hasApi();
      }
      @Override
      public String getApi() {
        return instance.getApi();
      }
      @Override
      public ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      public Builder setApi(
          String value) {
        copyOnWrite();
        instance.setApi(value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
        return this;
      }
      public Builder setApiBytes(
          ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      @Override
      public boolean hasParam() {
        return instance.hasParam();
      }
      @Override
      public String getParam() {
        return instance.getParam();
      }
      @Override
      public ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      public Builder setParam(
          String value) {
        copyOnWrite();
        instance.setParam(value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      public Builder setParamBytes(
          ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }
    }
    }

  /**
   * Read-only view of one activity item. dateTime and showMore must be present for the item to
   * count as initialized.
   */
  public interface MobileActivityItemOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasDateTime();
    String getDateTime();
    ByteString
        getDateTimeBytes();

    boolean hasWeekTime();
    String getWeekTime();
    ByteString
        getWeekTimeBytes();

    List<MobileActivityMessage> 
        getMessageList();
    MobileActivityMessage getMessage(int index);
    int getMessageCount();

    boolean hasShowMore();
    boolean getShowMore();

    boolean hasDescMessage();
    String getDescMessage();
    ByteString
        getDescMessageBytes();

    boolean hasProtocolId();
    String getProtocolId();
    ByteString
        getProtocolIdBytes();

    boolean hasDay();
    String getDay();
    ByteString
        getDayBytes();

    boolean hasApi();
    String getApi();
    ByteString
        getApiBytes();

    boolean hasParam();
    String getParam();
    ByteString
        getParamBytes();
  }

  /**
   * Immutable once built. All changes go through the builder, which copies before writing.
   */
  public  static final class MobileActivityItem extends
      GeneratedMessageLite<
          MobileActivityItem, MobileActivityItem.Builder> implements
      MobileActivityItemOrBuilder {
    /**
     * Every string starts as "" and the list starts empty, so getters never return null and unset
     * fields read as their defaults.
     */
    private MobileActivityItem() {
      dateTime_ = "";
      weekTime_ = "";
      message_ = emptyProtobufList();
      descMessage_ = "";
      protocolId_ = "";
      day_ = "";
      api_ = "";
      param_ = "";
    }
    /**
     * Has-bits, one per optional field: 0x01 dateTime, 0x02 weekTime, 0x04 showMore, 0x08
     * descMessage, 0x10 protocolId, 0x20 day, 0x40 api, 0x80 param. The repeated message field has
     * no bit.
     */
    private int bitField0_;
    /**
     * This starts as -1, meaning initialization has not been checked yet.
     */
    private byte memoizedIsInitialized = -1;
    public static final int DATETIME_FIELD_NUMBER = 1;
    private String dateTime_;
    @Override
    public String getDateTime() {
      return dateTime_;
    }
    @Override
    public ByteString
        getDateTimeBytes() {
      // A new byte string is encoded from the stored text on every call.
      return ByteString.copyFromUtf8(dateTime_);
    }
    private void setDateTime(
        String value) {
      // Nulls are rejected because a field with its bit set must hold a real value, and the byte
      // getters cannot encode null.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      dateTime_ = value;
    }
    private void clearDateTime() {
      // Clearing drops the has-bit and restores the empty default. Both steps are needed for
      // hasDateTime and serialization to agree.
      bitField0_ = (bitField0_ & ~0x00000001);
      dateTime_ = getDefaultInstance().getDateTime();
    }
    private void setDateTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8. Malformed sequences are replaced rather than rejected.
      dateTime_ = value.toStringUtf8();
    }

    public static final int WEEKTIME_FIELD_NUMBER = 2;
    private String weekTime_;
    private void setWeekTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      weekTime_ = value;
    }
    private void clearWeekTime() {
      bitField0_ = (bitField0_ & ~0x00000002);
      weekTime_ = getDefaultInstance().getWeekTime();
    }
    private void setWeekTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      weekTime_ = value.toStringUtf8();
    }

    public static final int MESSAGE_FIELD_NUMBER = 3;
    private Internal.ProtobufList<MobileActivityMessage> message_;
    @Override
    public List<MobileActivityMessage> getMessageList() {
      return message_;
    }
    /**
     * This returns the same list as getMessageList, viewed through the read-only interface.
     */
    public List<? extends MobileActivityMessageOrBuilder> 
        getMessageOrBuilderList() {
      return message_;
    }
    @Override
    public int getMessageCount() {
      return message_.size();
    }
    @Override
    public MobileActivityMessage getMessage(int index) {
      return message_.get(index);
    }
    public MobileActivityMessageOrBuilder getMessageOrBuilder(
        int index) {
      return message_.get(index);
    }
    /**
     * The list is copied on first write, so the shared empty list or a frozen list is never
     * changed in place.
     */
    private void ensureMessageIsMutable() {
      if (!message_.isModifiable()) {
        message_ =
            GeneratedMessageLite.mutableCopy(message_);
       }
    }

    private void setMessage(
        int index, MobileActivityMessage value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureMessageIsMutable();
    // An index outside 0 to size - 1 throws from the list.
    message_.set(index, value);
  }
    private void addMessage(MobileActivityMessage value) {
      if (value == null) {
      throw new NullPointerException();
    }
    ensureMessageIsMutable();
    message_.add(value);
  }
    private void addAllMessage(
        Iterable<? extends MobileActivityMessage> values) {
      ensureMessageIsMutable();
      AbstractMessageLite.addAll(
          values, message_);
    }
    private void clearMessage() {
      // This swaps in the shared empty list instead of clearing in place. The next add copies it
      // again.
      message_ = emptyProtobufList();
    }
    private void removeMessage(int index) {
      ensureMessageIsMutable();
      // An index outside 0 to size - 1 throws from the list.
      message_.remove(index);
    }

    public static final int SHOWMORE_FIELD_NUMBER = 4;
    private boolean showMore_;
    private void setShowMore(boolean value) {
      bitField0_ |= 0x00000004;
      showMore_ = value;
    }
    private void clearShowMore() {
      bitField0_ = (bitField0_ & ~0x00000004);
      showMore_ = false;
    }

    public static final int DESCMESSAGE_FIELD_NUMBER = 5;
    private String descMessage_;
    @Override
    public String getDescMessage() {
      return descMessage_;
    }
    @Override
    public ByteString
        getDescMessageBytes() {
      return ByteString.copyFromUtf8(descMessage_);
    }
    private void setDescMessage(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      descMessage_ = value;
    }
    private void clearDescMessage() {
      bitField0_ = (bitField0_ & ~0x00000008);
      descMessage_ = getDefaultInstance().getDescMessage();
    }
    private void setDescMessageBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      descMessage_ = value.toStringUtf8();
    }

    public static final int PROTOCOLID_FIELD_NUMBER = 6;
    private String protocolId_;
    @Override
    public String getProtocolId() {
      return protocolId_;
    }
    @Override
    public ByteString
        getProtocolIdBytes() {
      return ByteString.copyFromUtf8(protocolId_);
    }
    private void setProtocolId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      protocolId_ = value;
    }
    private void clearProtocolId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      protocolId_ = getDefaultInstance().getProtocolId();
    }
    private void setProtocolIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      protocolId_ = value.toStringUtf8();
    }

    public static final int DAY_FIELD_NUMBER = 7;
    private String day_;
    @Override
    public String getDay() {
      return day_;
    }
    @Override
    public ByteString
        getDayBytes() {
      return ByteString.copyFromUtf8(day_);
    }
    private void setDay(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      day_ = value;
    }
    private void clearDay() {
      bitField0_ = (bitField0_ & ~0x00000020);
      day_ = getDefaultInstance().getDay();
    }
    private void setDayBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      day_ = value.toStringUtf8();
    }

    public static final int API_FIELD_NUMBER = 8;
    private String api_;
    @Override
    public String getApi() {
      return api_;
    }
    @Override
    public ByteString
        getApiBytes() {
      return ByteString.copyFromUtf8(api_);
    }
    private void setApi(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      api_ = value;
    }
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000040);
      api_ = getDefaultInstance().getApi();
    }
    private void setApiBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      api_ = value.toStringUtf8();
    }

    public static final int PARAM_FIELD_NUMBER = 9;
    private String param_;
    @Override
    public String getParam() {
      return param_;
    }
    @Override
    public ByteString
        getParamBytes() {
      return ByteString.copyFromUtf8(param_);
    }
    private void setParam(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      param_ = value;
    }
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000080);
      param_ = getDefaultInstance().getParam();
    }
    private void setParamBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
      param_ = value.toStringUtf8();
    }

    public static MobileActivityItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // This throws InvalidProtocolBufferException on malformed bytes, and also when dateTime or
      // showMore is absent, because the parsed result must be initialized.
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * This reads a varint length prefix and then exactly that many bytes. It returns null when the
     * stream is already at its end.
     */
    public static MobileActivityItem parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      // The builder starts as a copy of the empty default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }

    // Performs the generated-message operations requested by GeneratedMessageLite.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MobileActivityItem();
        }
        // The memo is -1 while unknown, 0 when known missing, and 1 when known complete. A
        // non-null result means initialized and null means not.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) {
            return DEFAULT_INSTANCE;
          }
          if (isInitialized == 0) {
            return null;
          }

          // The caller decides whether the answer may be cached. Only caching calls write
          // memoizedIsInitialized.
          boolean shouldMemoize = (Boolean) arg0;
          // dateTime and showMore must be set
          if (!hasDateTime()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasShowMore()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Every nested message must also be initialized, so one incomplete element fails the
          // whole item. An empty list passes.
          for (int i = 0; i < getMessageCount(); i++) {
            if (!getMessage(i).isInitialized()) {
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
        // Only the list needs freezing, because the string and boolean fields are already
        // immutable values.
        case MAKE_IMMUTABLE: {
          message_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          MobileActivityItem other = (MobileActivityItem) arg1;
          // Each field is combined according to both sides' has-bits. For a merge, a field set in
          // other replaces this side's value.
          dateTime_ = visitor.visitString(hasDateTime(), dateTime_,
              other.hasDateTime(), other.dateTime_);
          weekTime_ = visitor.visitString(hasWeekTime(), weekTime_,
              other.hasWeekTime(), other.weekTime_);
          // A merge appends other's elements to this list rather than replacing it.
          message_ = visitor.visitList(message_, other.message_);
          showMore_ = visitor.visitBoolean(hasShowMore(), showMore_,
              other.hasShowMore(), other.showMore_);
          descMessage_ = visitor.visitString(hasDescMessage(), descMessage_,
              other.hasDescMessage(), other.descMessage_);
          protocolId_ = visitor.visitString(hasProtocolId(), protocolId_,
              other.hasProtocolId(), other.protocolId_);
          day_ = visitor.visitString(hasDay(), day_,
              other.hasDay(), other.day_);
          api_ = visitor.visitString(hasApi(), api_,
              other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
              other.hasParam(), other.param_);
          // Has-bits change only on a merge. Other visitors compare or hash and must leave this
          // message untouched.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // Each tag is (field number << 3) | wire type. For example, field 1 as a
              // length-delimited string is 1 << 3 | 2 = 10, field 4 as a varint is 4 << 3 | 0 =
              // 32, and field 9 is 9 << 3 | 2 = 74.
              switch (tag) {
                // readTag returns 0 only at the end of the input, so this is the normal exit from
                // the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // parseUnknownField returns false for an end-group tag, which ends this message.
                  // Any other unrecognised field is skipped or kept, and parsing goes on.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  dateTime_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  weekTime_ = s;
                  break;
                }
                case 26: {
                  // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so it
                  // is copied before the first add.
                  if (!message_.isModifiable()) {
                    message_ =
                        GeneratedMessageLite.mutableCopy(message_);
                  }
                  message_.add(
                      input.readMessage(MobileActivityMessage.parser(), extensionRegistry));
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000004;
                  showMore_ = input.readBool();
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  descMessage_ = s;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  protocolId_ = s;
                  break;
                }
                case 58: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  day_ = s;
                  break;
                }
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  api_ = s;
                  break;
                }
                case 74: {
                  String s = input.readString();
                  bitField0_ |= 0x00000080;
                  param_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can inspect
            // whatever fields were read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are rewrapped as protocol errors so callers only have to handle
            // one exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // A successful stream merge falls through to here. The merged data lives in this object,
          // and the returned default instance only signals completion.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking on the volatile PARSER. At most one parser is
          // published, and later calls skip the lock.
          Parser<MobileActivityItem> parser = PARSER;
          if (parser == null) {
            synchronized (MobileActivityItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MobileActivityItem>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
    }
      }
      // Any method kind not handled above is rejected.
      throw new UnsupportedOperationException();
    }


    /**
     * There is one shared, frozen instance. The clear methods copy their defaults from it, and
     * builders start from it.
     */
    private static final MobileActivityItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileActivityItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileActivityItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MobileActivityItem> PARSER;

    public static Parser<MobileActivityItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize starts at -1, meaning not yet computed. Once a size is stored
            // it is returned unchanged, so the bit checks below must agree exactly with what
            // writeTo emits. For example, weekTime "Mon" costs 1 tag byte, 1 length byte and 3
            // data bytes, which is 5; showMore costs 1 tag byte and 1 value byte, which is 2.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Presence bits follow the scalar fields, not the field numbers. dateTime is 0x01,
            // weekTime 0x02, showMore 0x04, descMessage 0x08, protocolId 0x10, day 0x20, api 0x40
            // and param 0x80. The repeated field 3 has no bit, so bitField0_ = 0x05 means only
            // dateTime and showMore are present.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getDateTime());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getWeekTime());
            }
            // The repeated field is sized once per element under tag 3. An empty list adds
            // nothing, and there is no presence bit to check.
            for (int i = 0; i < message_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, message_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBoolSize(4, showMore_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeStringSize(5, getDescMessage());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(6, getProtocolId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(7, getDay());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(8, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeStringSize(9, getParam());
            }
            // Unknown fields kept from parsing are counted and written back, so a round trip keeps
            // fields this class does not declare.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public boolean getShowMore() {
            return showMore_;
        }

        @Override
        public String getWeekTime() {
            return weekTime_;
        }

        @Override
        public ByteString
        getWeekTimeBytes() {
            // This encodes weekTime_ to UTF-8 on every call, so each call yields a new ByteString.
            return ByteString.copyFromUtf8(weekTime_);
        }

        @Override
        public boolean hasApi() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        @Override
        public boolean hasDateTime() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public boolean hasDay() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        @Override
        public boolean hasDescMessage() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public boolean hasParam() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        @Override
        public boolean hasProtocolId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        @Override
        public boolean hasShowMore() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public boolean hasWeekTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in ascending field-number order, and each guard mirrors the one
            // in getSerializedSize. A field added here must be added there with the same bit and
            // tag.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getDateTime());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getWeekTime());
            }
            for (int i = 0; i < message_.size(); i++) {
                output.writeMessage(3, message_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // showMore is written whenever its bit is set, even when the value is false. A
                // bool that was explicitly set to false therefore still survives a round trip.
                output.writeBool(4, showMore_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeString(5, getDescMessage());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(6, getProtocolId());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(7, getDay());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(8, getApi());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeString(9, getParam());
            }
            // Unknown fields go last, after every declared field.
            unknownFields.writeTo(output);
        }

        public static Builder newBuilder(MobileActivityItem prototype) {
            // This starts from a fresh builder over the default instance and merges in the
            // prototype's fields, so later builder changes leave the prototype untouched.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static MobileActivityItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // This reads a varint length prefix and then exactly that many bytes, so several
            // messages can sit back to back on one stream.
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileActivityItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Malformed bytes raise InvalidProtocolBufferException, not a partly filled message.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MobileActivityItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        private void addMessage(
                int index, MobileActivityMessage value) {
            // Null elements are refused here, so the repeated field never holds null and writeTo
            // never meets one.
            if (value == null) {
                throw new NullPointerException();
            }
            // message_ may still be the shared empty list or a list frozen by a built message. It
            // must be made mutable before any add or set, or the change would hit shared state or
            // be rejected.
            ensureMessageIsMutable();
            // Inserting at index shifts later elements up by one. An index outside 0..size raises
            // IndexOutOfBoundsException.
            message_.add(index, value);
        }

        public static MobileActivityItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setMessage(
                int index, MobileActivityMessage.Builder builderForValue) {
            ensureMessageIsMutable();
            // build() takes a snapshot of the builder, so editing builderForValue afterwards does
            // not change the stored element.
            message_.set(index, builderForValue.build());
        }

        public static MobileActivityItem parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MobileActivityItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void addMessage(MobileActivityMessage.Builder builderForValue) {
            ensureMessageIsMutable();
            message_.add(builderForValue.build());
        }

        public static MobileActivityItem parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MobileActivityItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void addMessage(
                int index, MobileActivityMessage.Builder builderForValue) {
            ensureMessageIsMutable();
            message_.add(index, builderForValue.build());
        }

        // Static accessors through which the Builder reaches the private mutators.
        static void accessSetParamBytes(MobileActivityItem item, ByteString value) {
            item.setParamBytes(value);
        }

        static void accessSetProtocolId(MobileActivityItem item, String value) {
            item.setProtocolId(value);
        }

        static void accessSetProtocolIdBytes(MobileActivityItem item, ByteString value) {
            item.setProtocolIdBytes(value);
        }

        static void accessSetShowMore(MobileActivityItem item, boolean value) {
            item.setShowMore(value);
        }

        static void accessSetWeekTime(MobileActivityItem item, String value) {
            item.setWeekTime(value);
        }

        static void accessSetWeekTimeBytes(MobileActivityItem item, ByteString value) {
            item.setWeekTimeBytes(value);
        }

        /**
         * The Builder's constructor needs the shared default instance, which is private.
         */
        static MobileActivityItem accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static void accessAddAllMessage(MobileActivityItem item, Iterable<? extends MobileActivityMessage> values) {
            item.addAllMessage(values);
        }

        static void accessAddMessage(MobileActivityItem item, int index, MobileActivityMessage.Builder builderForValue) {
            item.addMessage(index, builderForValue);
        }

        static void accessAddMessage(MobileActivityItem item, int index, MobileActivityMessage value) {
            item.addMessage(index, value);
        }

        static void accessAddMessage(MobileActivityItem item, MobileActivityMessage.Builder builderForValue) {
            item.addMessage(builderForValue);
        }

        static void accessAddMessage(MobileActivityItem item, MobileActivityMessage value) {
            item.addMessage(value);
        }

        static void accessClearApi(MobileActivityItem item) {
            item.clearApi();
        }

        static void accessClearDateTime(MobileActivityItem item) {
            item.clearDateTime();
        }

        static void accessClearDay(MobileActivityItem item) {
            item.clearDay();
        }

        static void accessClearDescMessage(MobileActivityItem item) {
            item.clearDescMessage();
        }

        static void accessClearMessage(MobileActivityItem item) {
            item.clearMessage();
        }

        static void accessClearParam(MobileActivityItem item) {
            item.clearParam();
        }

        static void accessClearProtocolId(MobileActivityItem item) {
            item.clearProtocolId();
        }

        static void accessClearShowMore(MobileActivityItem item) {
            item.clearShowMore();
        }

        static void accessClearWeekTime(MobileActivityItem item) {
            item.clearWeekTime();
        }

        static void accessRemoveMessage(MobileActivityItem item, int index) {
            item.removeMessage(index);
        }

        static void accessSetApi(MobileActivityItem item, String value) {
            item.setApi(value);
        }

        static void accessSetApiBytes(MobileActivityItem item, ByteString value) {
            item.setApiBytes(value);
        }

        static void accessSetDateTime(MobileActivityItem item, String value) {
            item.setDateTime(value);
        }

        static void accessSetDateTimeBytes(MobileActivityItem item, ByteString value) {
            item.setDateTimeBytes(value);
        }

        static void accessSetDay(MobileActivityItem item, String value) {
            item.setDay(value);
        }

        static void accessSetDayBytes(MobileActivityItem item, ByteString value) {
            item.setDayBytes(value);
        }

        static void accessSetDescMessage(MobileActivityItem item, String value) {
            item.setDescMessage(value);
        }

        static void accessSetDescMessageBytes(MobileActivityItem item, ByteString value) {
            item.setDescMessageBytes(value);
        }

        static void accessSetMessage(MobileActivityItem item, int index, MobileActivityMessage.Builder builderForValue) {
            item.setMessage(index, builderForValue);
        }

        static void accessSetMessage(MobileActivityItem item, int index, MobileActivityMessage value) {
            item.setMessage(index, value);
        }

        static void accessSetParam(MobileActivityItem item, String value) {
            item.setParam(value);
        }

        /**
         * Every mutator calls copyOnWrite first and only then touches instance. Dropping that call
         * would let a later set change a message that build() has already returned.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MobileActivityItem, Builder> implements
                MobileActivityItemOrBuilder {
            /**
             * A builder always begins from the shared default instance, with every field unset and
             * an empty message list.
             */
            private Builder() {
                super(MobileActivityItem.accessDefaultInstance());
            }

            @Override
            public String getDateTime() {
                return instance.getDateTime();
            }

            @Override
            public ByteString
            getDateTimeBytes() {
                return instance.getDateTimeBytes();
            }

            public Builder setDateTime(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetDateTime(instance, value);
                return this;
            }

            public Builder setDateTimeBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetDateTimeBytes(instance, value);
                return this;
            }

            public Builder clearDateTime() {
                copyOnWrite();
                MobileActivityItem.accessClearDateTime(instance);
                return this;
            }

            @Override
            public boolean hasDateTime() {
                return instance.hasDateTime();
            }

            @Override
            public String getWeekTime() {
                return instance.getWeekTime();
            }

            @Override
            public ByteString
            getWeekTimeBytes() {
                return instance.getWeekTimeBytes();
            }

            public Builder setWeekTime(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetWeekTime(instance, value);
                return this;
            }

            public Builder setWeekTimeBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetWeekTimeBytes(instance, value);
                return this;
            }

            public Builder clearWeekTime() {
                copyOnWrite();
                MobileActivityItem.accessClearWeekTime(instance);
                return this;
            }

            @Override
            public boolean hasWeekTime() {
                return instance.hasWeekTime();
            }

            @Override
            public List<MobileActivityMessage> getMessageList() {
                // The list is wrapped as read-only so callers cannot change the builder's elements
                // without going through copyOnWrite.
                return Collections.unmodifiableList(
                        instance.getMessageList());
            }

            @Override
            public int getMessageCount() {
                return instance.getMessageCount();
            }

            @Override
            public MobileActivityMessage getMessage(int index) {
                return instance.getMessage(index);
            }

            public Builder setMessage(
                    int index, MobileActivityMessage value) {
                copyOnWrite();
                MobileActivityItem.accessSetMessage(instance, index, value);
                return this;
            }

            public Builder setMessage(
                    int index, MobileActivityMessage.Builder builderForValue) {
                copyOnWrite();
                MobileActivityItem.accessSetMessage(instance, index, builderForValue);
                return this;
            }

            public Builder addMessage(MobileActivityMessage value) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, value);
                return this;
            }

            public Builder addMessage(
                    int index, MobileActivityMessage value) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, index, value);
                return this;
            }

            public Builder addMessage(
                    MobileActivityMessage.Builder builderForValue) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, builderForValue);
                return this;
            }

            public Builder addMessage(
                    int index, MobileActivityMessage.Builder builderForValue) {
                copyOnWrite();
                MobileActivityItem.accessAddMessage(instance, index, builderForValue);
                return this;
            }

            public Builder addAllMessage(
                    Iterable<? extends MobileActivityMessage> values) {
                copyOnWrite();
                MobileActivityItem.accessAddAllMessage(instance, values);
                return this;
            }

            public Builder clearMessage() {
                copyOnWrite();
                MobileActivityItem.accessClearMessage(instance);
                return this;
            }

            public Builder removeMessage(int index) {
                copyOnWrite();
                // Removing shifts later elements down by one. An index outside 0..size-1 raises
                // IndexOutOfBoundsException.
                MobileActivityItem.accessRemoveMessage(instance, index);
                return this;
            }

            @Override
            public boolean getShowMore() {
                return instance.getShowMore();
            }

            public Builder setShowMore(boolean value) {
                copyOnWrite();
                MobileActivityItem.accessSetShowMore(instance, value);
                return this;
            }

            public Builder clearShowMore() {
                copyOnWrite();
                MobileActivityItem.accessClearShowMore(instance);
                return this;
            }

            @Override
            public boolean hasShowMore() {
                return instance.hasShowMore();
            }

            @Override
            public String getDescMessage() {
                return instance.getDescMessage();
            }

            @Override
            public ByteString
            getDescMessageBytes() {
                return instance.getDescMessageBytes();
            }

            public Builder setDescMessage(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetDescMessage(instance, value);
                return this;
            }

            public Builder setDescMessageBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetDescMessageBytes(instance, value);
                return this;
            }

            public Builder clearDescMessage() {
                copyOnWrite();
                MobileActivityItem.accessClearDescMessage(instance);
                return this;
            }

            @Override
            public boolean hasDescMessage() {
                return instance.hasDescMessage();
            }

            @Override
            public String getProtocolId() {
                return instance.getProtocolId();
            }

            @Override
            public ByteString
            getProtocolIdBytes() {
                return instance.getProtocolIdBytes();
            }

            public Builder setProtocolId(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetProtocolId(instance, value);
                return this;
            }

            public Builder setProtocolIdBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetProtocolIdBytes(instance, value);
                return this;
            }

            public Builder clearProtocolId() {
                copyOnWrite();
                MobileActivityItem.accessClearProtocolId(instance);
                return this;
            }

            @Override
            public boolean hasProtocolId() {
                return instance.hasProtocolId();
            }

            @Override
            public String getDay() {
                return instance.getDay();
            }

            @Override
            public ByteString
            getDayBytes() {
                return instance.getDayBytes();
            }

            public Builder setDay(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetDay(instance, value);
                return this;
            }

            public Builder setDayBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetDayBytes(instance, value);
                return this;
            }

            public Builder clearDay() {
                copyOnWrite();
                MobileActivityItem.accessClearDay(instance);
                return this;
            }

            @Override
            public boolean hasDay() {
                return instance.hasDay();
            }

            @Override
            public String getApi() {
                return instance.getApi();
            }

            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetApi(instance, value);
                return this;
            }

            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetApiBytes(instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                MobileActivityItem.accessClearApi(instance);
                return this;
            }

            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                MobileActivityItem.accessSetParam(instance, value);
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                MobileActivityItem.accessSetParamBytes(instance, value);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                MobileActivityItem.accessClearParam(instance);
                return this;
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }
        }
  }

    /**
     * This is the read-only view shared by MobileCalendarResp and its builder. Each has/get pair
     * reports presence separately from value.
     */
    public interface MobileCalendarRespOrBuilder extends MessageLiteOrBuilder {
        String getApi();

        ByteString getApiBytes();

        int getCode();

        String getDesc();

        ByteString getDescBytes();

        boolean getDisplay();

        MobileActivityItem getItems(int index);

        int getItemsCount();

        List<MobileActivityItem> getItemsList();

        String getModuleName();

        ByteString getModuleNameBytes();

        String getMonth();

        ByteString getMonthBytes();

        String getParam();

        ByteString getParamBytes();

        String getProtocolId();

        ByteString getProtocolIdBytes();

        boolean hasApi();

        boolean hasCode();

        boolean hasDesc();

        boolean hasDisplay();

        boolean hasModuleName();

        boolean hasMonth();

        boolean hasParam();

        boolean hasProtocolId();
    }

    /**
     * This is the calendar response: a code, a description, flags, module data and a repeated list
     * of MobileActivityItem under tag 6.
     */
    public static final class MobileCalendarResp extends
            GeneratedMessageLite<
                    MobileCalendarResp, MobileCalendarResp.Builder> implements
            MobileCalendarRespOrBuilder {
        /**
         * These numbers are the wire tags. Changing one would make existing serialized data decode
         * into the wrong field.
         */
        public static final int API_FIELD_NUMBER = 8;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        public static final int DISPLAY_FIELD_NUMBER = 3;
        public static final int ITEMS_FIELD_NUMBER = 6;
        public static final int MODULENAME_FIELD_NUMBER = 4;
        public static final int MONTH_FIELD_NUMBER = 7;
        public static final int PARAM_FIELD_NUMBER = 9;
        /**
         * The field is volatile so a parser assigned on one thread is visible to readers on other
         * threads.
         */
        private static volatile Parser<MobileCalendarResp> PARSER;
        public static final int PROTOCOLID_FIELD_NUMBER = 5;
        /**
         * This is shared by every caller and is frozen by the static block below.
         */
        private static final MobileCalendarResp DEFAULT_INSTANCE = new MobileCalendarResp();
        private int bitField0_;
        private int code_;
        private boolean display_;
        /**
         * -1 marks a result not yet computed, in the same way memoizedSerializedSize does.
         */
        private byte memoizedIsInitialized = -1;
        private String desc_ = "";
        private String moduleName_ = "";
        private String protocolId_ = "";
        private Internal.ProtobufList<MobileActivityItem> items_ = GeneratedMessageLite.emptyProtobufList();
        private String month_ = "";
        private String api_ = "";
        private String param_ = "";

        static {
            // Freezing the default instance makes its lists immutable, so any attempt to change
            // shared state fails instead of leaking into other messages.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Instances come only from the default instance, parsing or a builder, never from outside
         * code calling new.
         */
        private MobileCalendarResp() {
        }

        private void addAllItems(
                Iterable<? extends MobileActivityItem> values) {
            // items_ may be the shared empty list, so it is replaced by a mutable copy before the
            // bulk add.
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(values, items_);
        }

        private void addItems(MobileActivityItem value) {
            // Null is refused here so the repeated field never holds null.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(value);
        }

        private void clearApi() {
            // Clearing drops the presence bit and restores the default value from the default
            // instance, so hasApi turns false and api is left out of the output.
            bitField0_ = (bitField0_ & ~0x00000040);
            api_ = getDefaultInstance().getApi();
        }

        private void clearCode() {
            // code uses bit 0x01. Clearing sets it back to 0 and marks it absent, so a cleared
            // code differs from an explicit 0 only in hasCode.
            bitField0_ = (bitField0_ & ~0x00000001);
            code_ = 0;
        }

        private void clearDesc() {
            // desc uses bit 0x02.
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void clearDisplay() {
            // display uses bit 0x04. A cleared display reads false and is not serialized.
            bitField0_ = (bitField0_ & ~0x00000004);
            display_ = false;
        }

        private void clearItems() {
            // The list is replaced rather than cleared in place because the current one may be
            // shared or frozen. Repeated fields have no presence bit to reset.
            items_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearModuleName() {
            // moduleName uses bit 0x08.
            bitField0_ = (bitField0_ & ~0x00000008);
            moduleName_ = getDefaultInstance().getModuleName();
        }

        private void clearMonth() {
            // month uses bit 0x20. Bit 0x10 belongs to protocolId, and items under tag 6 has no
            // bit.
            bitField0_ = (bitField0_ & ~0x00000020);
            month_ = getDefaultInstance().getMonth();
        }

        private void clearParam() {
            // param uses bit 0x80, the last bit in bitField0_.
            bitField0_ = (bitField0_ & ~0x00000080);
            param_ = getDefaultInstance().getParam();
        }

        /**
         * Setting any value, including 0, marks code as present; only a clear removes the bit.
         */
        private void setCode(int value) {
            bitField0_ |= 1;
            code_ = value;
        }

        private void setDesc(String value) {
            // A null argument throws before the bit is set, so the field keeps its previous value
            // and presence.
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            desc_ = value;
        }

        private void setDescBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 2;
            // The text is stored decoded; getDescBytes encodes it again on every call.
            desc_ = bytes.toStringUtf8();
        }

        private void setDisplay(boolean value) {
            bitField0_ |= 4;
            display_ = value;
        }

        private void setModuleName(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 8;
            moduleName_ = value;
        }

        private void setModuleNameBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 8;
            moduleName_ = bytes.toStringUtf8();
        }

        private void clearProtocolId() {
            // -17 is ~16 (0xFFFFFFEF), so only the protocolId bit is cleared and the other seven
            // presence bits keep their state.
            bitField0_ &= -17;
            // The default instance holds "", so after clearing, getProtocolId returns "" and
            // hasProtocolId returns false.
            protocolId_ = getDefaultInstance().getProtocolId();
        }

        private void setProtocolId(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 16;
            protocolId_ = value;
        }

        private void setProtocolIdBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 16;
            protocolId_ = bytes.toStringUtf8();
        }

        /**
         * items_ may be the shared empty list or a list frozen by MAKE_IMMUTABLE, and neither may
         * be written in place. Every item mutator therefore calls this first.
         */
        private void ensureItemsIsMutable() {
            Internal.ProtobufList<MobileActivityItem> protobufList = this.items_;
            if (!protobufList.isModifiable()) {
                this.items_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        /**
         * index must be below the current size; List.set throws otherwise.
         */
        private void setItems(int index, MobileActivityItem item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items_.set(index, item);
        }

        /**
         * index may equal the current size, in which case the item is appended.
         */
        private void addItems(int index, MobileActivityItem item) {
            Objects.requireNonNull(item);
            ensureItemsIsMutable();
            this.items_.add(index, item);
        }

        private void removeItems(int index) {
            ensureItemsIsMutable();
            this.items_.remove(index);
        }

        /**
         * The item stored is whatever builder.build() returns at this call.
         */
        private void setItems(int index, MobileActivityItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.set(index, builder.build());
        }

        /**
         * Appends at the end, so the new item has index getItemsCount() - 1.
         */
        private void addItems(MobileActivityItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(builder.build());
        }

        private void addItems(int index, MobileActivityItem.Builder builder) {
            ensureItemsIsMutable();
            this.items_.add(index, builder.build());
        }

        private void setMonth(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 32;
            month_ = value;
        }

        private void setMonthBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 32;
            month_ = bytes.toStringUtf8();
        }

        private void setApi(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 64;
            api_ = value;
        }

        private void setApiBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 64;
            api_ = bytes.toStringUtf8();
        }

        private void setParam(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 128;
            param_ = value;
        }

        private void setParamBytes(ByteString bytes) {
            Objects.requireNonNull(bytes);
            bitField0_ |= 128;
            param_ = bytes.toStringUtf8();
        }

        @Override
        public boolean hasCode() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        public int getCode() {
            return code_;
        }

        @Override
        public boolean hasDesc() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // A new ByteString is built on each call rather than cached.
            return ByteString.copyFromUtf8(desc_);
        }

        @Override
        public boolean hasDisplay() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        public boolean getDisplay() {
            return display_;
        }

        @Override
        public boolean hasModuleName() {
            return (bitField0_ & 8) == 8;
        }

        @Override
        public String getModuleName() {
            return moduleName_;
        }

        @Override
        public ByteString getModuleNameBytes() {
            return ByteString.copyFromUtf8(moduleName_);
        }

        @Override
        public boolean hasProtocolId() {
            return (bitField0_ & 16) == 16;
        }

        @Override
        public String getProtocolId() {
            return protocolId_;
        }

        @Override
        public ByteString getProtocolIdBytes() {
            return ByteString.copyFromUtf8(protocolId_);
        }

        /**
         * This returns the internal list itself, not a copy. Once the message is made immutable,
         * the list rejects changes.
         */
        @Override
        public List<MobileActivityItem> getItemsList() {
            return items_;
        }

        public List<? extends MobileActivityItemOrBuilder> getItemsOrBuilderList() {
            return items_;
        }

        @Override
        public int getItemsCount() {
            return items_.size();
        }

        @Override
        public MobileActivityItem getItems(int index) {
            return items_.get(index);
        }

        public MobileActivityItemOrBuilder getItemsOrBuilder(int index) {
            return items_.get(index);
        }

        @Override
        public boolean hasMonth() {
            return (bitField0_ & 32) == 32;
        }

        @Override
        public String getMonth() {
            return month_;
        }

        @Override
        public ByteString getMonthBytes() {
            return ByteString.copyFromUtf8(month_);
        }

        @Override
        public boolean hasApi() {
            return (bitField0_ & 64) == 64;
        }

        @Override
        public String getApi() {
            return api_;
        }

        @Override
        public ByteString getApiBytes() {
            return ByteString.copyFromUtf8(api_);
        }

        @Override
        public boolean hasParam() {
            return (bitField0_ & 128) == 128;
        }

        @Override
        public String getParam() {
            return param_;
        }

        @Override
        public ByteString getParamBytes() {
            return ByteString.copyFromUtf8(param_);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in ascending field number, with the repeated items (6) between
            // protocolId (5) and month (7). An unset field produces no bytes at all, unlike a
            // field explicitly set to an empty string.
            if ((bitField0_ & 1) == 1) {
                // The value is written as unsigned, so a negative code such as -1 goes out as
                // 4294967295 and takes a five-byte varint.
                codedOutputStream.writeUInt32(1, this.code_);
            }
            if ((bitField0_ & 2) == 2) {
                codedOutputStream.writeString(2, getDesc());
            }
            if ((bitField0_ & 4) == 4) {
                codedOutputStream.writeBool(3, this.display_);
            }
            if ((bitField0_ & 8) == 8) {
                codedOutputStream.writeString(4, getModuleName());
            }
            if ((bitField0_ & 16) == 16) {
                codedOutputStream.writeString(5, getProtocolId());
            }
            for (int index = 0; index < this.items_.size(); index++) {
                codedOutputStream.writeMessage(6, this.items_.get(index));
            }
            if ((bitField0_ & 32) == 32) {
                codedOutputStream.writeString(7, getMonth());
            }
            if ((bitField0_ & 64) == 64) {
                codedOutputStream.writeString(8, getApi());
            }
            if ((bitField0_ & 128) == 128) {
                codedOutputStream.writeString(9, getParam());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call. Every condition here must match writeTo
            // exactly, or the length prefix written before this message would disagree with its
            // body.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((bitField0_ & 1) == 1) {
                // For example, code 5 costs 2 bytes (one tag byte and one value byte), while code
                // -1 costs 6.
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((bitField0_ & 4) == 4) {
                // This is always 2 bytes: one tag byte and one value byte.
                size += CodedOutputStream.computeBoolSize(3, this.display_);
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeStringSize(4, getModuleName());
            }
            if ((bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, getProtocolId());
            }
            for (int index = 0; index < this.items_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(6, this.items_.get(index));
            }
            if ((bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeStringSize(7, getMonth());
            }
            if ((bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeStringSize(8, getApi());
            }
            if ((bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeStringSize(9, getParam());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        public static MobileCalendarResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static MobileCalendarResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static MobileCalendarResp parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static MobileCalendarResp parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static MobileCalendarResp parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MobileCalendarResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * A varint length prefix is read first, so several messages can be read back to back from
         * one stream.
         */
        public static MobileCalendarResp parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static MobileCalendarResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static MobileCalendarResp parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static MobileCalendarResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The builder starts empty and merges the given message in, so it takes that message's set
         * fields and items.
         */
        public static Builder newBuilder(MobileCalendarResp mobileCalendarResp) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(mobileCalendarResp);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            boolean done = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileCalendarResp();
                case IS_INITIALIZED: {
                    // Returns the default instance when initialized, null otherwise
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // arg0 decides whether the verdict is cached; when it is false, the check runs
                    // again on every call.
                    boolean shouldMemoize = (Boolean) arg0;
                    // code and display are the only scalars that must be present. The message also
                    // counts as incomplete if any nested item is incomplete.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDisplay()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    for (int index = 0; index < getItemsCount(); index++) {
                        if (!getItems(index).isInitialized()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE:
                    // Only the item list needs freezing. After this, every mutator must copy it
                    // first through ensureItemsIsMutable.
                    items_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MobileCalendarResp other = (MobileCalendarResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    display_ = visitor.visitBoolean(hasDisplay(), display_, other.hasDisplay(), other.display_);
                    moduleName_ = visitor.visitString(hasModuleName(), moduleName_, other.hasModuleName(),
                            other.moduleName_);
                    protocolId_ = visitor.visitString(hasProtocolId(), protocolId_, other.hasProtocolId(),
                            other.protocolId_);
                    // Repeated items have no presence bit; the visitor combines the two lists.
                    items_ = visitor.visitList(items_, other.items_);
                    month_ = visitor.visitString(hasMonth(), month_, other.hasMonth(), other.month_);
                    api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
                    param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
                    // Only a merge ORs in the other message's presence bits, so a field set in
                    // either message stays set. Other visitors leave bitField0_ as it was.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream stream = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            try {
                                // A tag packs the field number and the wire type as (number << 3)
                                // | type. So 8 is field 1 as a varint, 18 is field 2
                                // length-delimited, 24 is field 3 varint and 50 is field 6
                                // length-delimited. A tag of 0 means the input is exhausted.
                                int tag = stream.readTag();
                                if (tag != 0) {
                                    if (tag == 8) {
                                        bitField0_ |= 1;
                                        code_ = stream.readUInt32();
                                        continue;
                                    }
                                    // The presence bit is set only after readString returns, so a
                                    // truncated or failing string leaves desc unset.
                                    if (tag == 18) {
                                        String value = stream.readString();
                                        bitField0_ |= 2;
                                        desc_ = value;
                                        continue;
                                    }
                                    if (tag == 24) {
                                        bitField0_ |= 4;
                                        display_ = stream.readBool();
                                        continue;
                                    }
                                    if (tag == 34) {
                                        String value = stream.readString();
                                        bitField0_ |= 8;
                                        moduleName_ = value;
                                        continue;
                                    }
                                    if (tag == 42) {
                                        String value = stream.readString();
                                        bitField0_ |= 16;
                                        protocolId_ = value;
                                        continue;
                                    }
                                    // Each occurrence of field 6 appends one item, so repeated
                                    // tags accumulate rather than replace earlier ones. The list
                                    // is copied first if it is the shared empty list or has been
                                    // frozen.
                                    if (tag == 50) {
                                        if (!items_.isModifiable()) {
                                            items_ = GeneratedMessageLite.mutableCopy(items_);
                                        }
                                        items_.add(stream.readMessage(MobileActivityItem.parser(), extensionRegistryLite));
                                        continue;
                                    }
                                    if (tag == 58) {
                                        String value = stream.readString();
                                        bitField0_ |= 32;
                                        month_ = value;
                                        continue;
                                    }
                                    if (tag == 66) {
                                        String value = stream.readString();
                                        bitField0_ |= 64;
                                        api_ = value;
                                        continue;
                                    }
                                    if (tag == 74) {
                                        String value = stream.readString();
                                        bitField0_ |= 128;
                                        param_ = value;
                                        continue;
                                    }
                                    // Fields this type does not know are kept in unknownFields, so
                                    // writeTo can emit them again. A false return stops the loop
                                    // just as tag 0 does.
                                    if (parseUnknownField(tag, stream)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // The partly parsed message is attached to the exception so
                                // callers can see what was read before the failure. A plain
                                // IOException is first converted into
                                // InvalidProtocolBufferException so it carries the same data.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // PARSER is volatile, so a thread that sees it non-null also sees a fully
                    // built parser. The second check under the lock means only one parser is ever
                    // stored.
                    if (PARSER == null) {
                        synchronized (MobileCalendarResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // GET_DEFAULT_INSTANCE and a completed stream merge both end here.
            return DEFAULT_INSTANCE;
        }

        // Static accessors through which the Builder reaches this message's private mutators.
        static void accessSetMonthBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setMonthBytes(byteString);
        }

        static void accessSetParam(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setParam(value);
        }

        static void accessSetParamBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setParamBytes(byteString);
        }

        static void accessSetProtocolId(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setProtocolId(value);
        }

        static void accessSetProtocolIdBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setProtocolIdBytes(byteString);
        }

        static MobileCalendarResp accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static void accessAddAllItems(MobileCalendarResp mobileCalendarResp, Iterable iterable) {
            mobileCalendarResp.addAllItems(iterable);
        }

        static void accessAddBuiltItemAt(MobileCalendarResp mobileCalendarResp, int index, MobileActivityItem.Builder builder) {
            mobileCalendarResp.addItems(index, builder);
        }

        static void accessAddItemAt(MobileCalendarResp mobileCalendarResp, int index, MobileActivityItem mobileActivityItem) {
            mobileCalendarResp.addItems(index, mobileActivityItem);
        }

        static void accessAddBuiltItem(MobileCalendarResp mobileCalendarResp, MobileActivityItem.Builder builder) {
            mobileCalendarResp.addItems(builder);
        }

        static void accessAddItem(MobileCalendarResp mobileCalendarResp, MobileActivityItem mobileActivityItem) {
            mobileCalendarResp.addItems(mobileActivityItem);
        }

        static void accessClearApi(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearApi();
        }

        static void accessClearCode(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearCode();
        }

        static void accessClearDesc(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearDesc();
        }

        static void accessClearDisplay(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearDisplay();
        }

        static void accessClearItems(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearItems();
        }

        static void accessClearModuleName(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearModuleName();
        }

        static void accessClearMonth(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearMonth();
        }

        static void accessClearParam(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearParam();
        }

        static void accessClearProtocolId(MobileCalendarResp mobileCalendarResp) {
            mobileCalendarResp.clearProtocolId();
        }

        static void accessRemoveItems(MobileCalendarResp mobileCalendarResp, int index) {
            mobileCalendarResp.removeItems(index);
        }

        static void accessSetApi(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setApi(value);
        }

        static void accessSetApiBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setApiBytes(byteString);
        }

        static void accessSetCode(MobileCalendarResp mobileCalendarResp, int value) {
            mobileCalendarResp.setCode(value);
        }

        static void accessSetDesc(MobileCalendarResp mobileCalendarResp, String value) {
            mobileCalendarResp.setDesc(value);
        }

        static void accessSetDescBytes(MobileCalendarResp mobileCalendarResp, ByteString byteString) {
            mobileCalendarResp.setDescBytes(byteString);
        }

        static void accessSetDisplay(MobileCalendarResp mobileCalendarResp, boolean value) {
            mobileCalendarResp.setDisplay(value);
        }

        static void accessSetBuiltItem(MobileCalendarResp mobileCalendarResp, int index, MobileActivityItem.Builder builder) {
            mobileCalendarResp.setItems(index, builder);
        }

        public static MobileCalendarResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MobileCalendarResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Static accessors through which the builder mutates its instance
        static void putItem(
                MobileCalendarResp instance,
                int index, MobileActivityItem value) {
            // Reached from Builder.setItems after copyOnWrite has run, so the instance written
            // here is not one already returned from build().
            instance.setItems(index, value);
        }

        static void putModuleName(
                MobileCalendarResp instance,
                String value) {
            instance.setModuleName(value);
        }

        static void putModuleNameBytes(
                MobileCalendarResp instance,
                ByteString value) {
            instance.setModuleNameBytes(value);
        }

        static void putMonth(
                MobileCalendarResp instance,
                String value) {
            instance.setMonth(value);
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<
                MobileCalendarResp, Builder>
                implements
                MobileCalendarRespOrBuilder{
            private Builder() {
                // Each builder starts from a fresh instance. The constructor is private, so
                // builders are created only by code inside MobileWorkbenchBuf.
                super(MobileCalendarResp.accessDefaultInstance());
            }
            /**
             * Every mutator returns this so that calls can be chained.
             */
            public Builder addAllItems(
                    Iterable<? extends MobileActivityItem> value) {
                // copyOnWrite has to run before every change. Once build() has handed out the
                // current instance, it swaps in a private copy so that message never changes
                // afterwards. A setter without it would let later edits show up in messages
                // already returned.
                copyOnWrite();
                MobileCalendarResp.accessAddAllItems(instance, value);
                return this;
            }

            public Builder addItems(
                    MobileActivityItem value) {
                copyOnWrite();
                MobileCalendarResp.accessAddItem(instance, value);
                return this;
            }

            public Builder clearApi() {
                copyOnWrite();
                MobileCalendarResp.accessClearApi(instance);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                MobileCalendarResp.accessClearCode(instance);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                MobileCalendarResp.accessClearDesc(instance);
                return this;
            }

            public Builder clearDisplay() {
                copyOnWrite();
                MobileCalendarResp.accessClearDisplay(instance);
                return this;
            }

            public Builder clearItems() {
                copyOnWrite();
                MobileCalendarResp.accessClearItems(instance);
                return this;
            }

            public Builder clearModuleName() {
                copyOnWrite();
                MobileCalendarResp.accessClearModuleName(instance);
                return this;
            }

            public Builder clearMonth() {
                copyOnWrite();
                MobileCalendarResp.accessClearMonth(instance);
                return this;
            }

            public Builder clearParam() {
                copyOnWrite();
                MobileCalendarResp.accessClearParam(instance);
                return this;
            }

            public Builder clearProtocolId() {
                copyOnWrite();
                MobileCalendarResp.accessClearProtocolId(instance);
                return this;
            }

            @Override
            public String getApi() {
                // Getters read the current instance without calling copyOnWrite. They see every
                // change made so far and copy nothing.
                return instance.getApi();
            }

            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public ByteString
            getDescBytes() {
                return instance.getDescBytes();
            }

            @Override
            public boolean getDisplay() {
                return instance.getDisplay();
            }

            @Override
            public MobileActivityItem getItems(int index) {
                return instance.getItems(index);
            }

            @Override
            public int getItemsCount() {
                return instance.getItemsCount();
            }
            @Override
            public List<MobileActivityItem> getItemsList() {
                // The wrapper stops callers from editing the builder's list directly. Such an edit
                // would skip copyOnWrite and could alter a message that was already built.
                return Collections.unmodifiableList(
                        instance.getItemsList());
            }

            @Override
            public String getModuleName() {
                return instance.getModuleName();
            }

            @Override
            public ByteString
            getModuleNameBytes() {
                return instance.getModuleNameBytes();
            }

            @Override
            public String getMonth() {
                return instance.getMonth();
            }

            @Override
            public ByteString
            getMonthBytes() {
                return instance.getMonthBytes();
            }

            @Override
            public String getParam() {
                return instance.getParam();
            }

            @Override
            public ByteString
            getParamBytes() {
                return instance.getParamBytes();
            }

            @Override
            public String getProtocolId() {
                return instance.getProtocolId();
            }

            @Override
            public ByteString
            getProtocolIdBytes() {
                return instance.getProtocolIdBytes();
            }

            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public boolean hasDisplay() {
                return instance.hasDisplay();
            }

            @Override
            public boolean hasModuleName() {
                return instance.hasModuleName();
            }

            @Override
            public boolean hasMonth() {
                return instance.hasMonth();
            }

            @Override
            public boolean hasParam() {
                return instance.hasParam();
            }

            @Override
            public boolean hasProtocolId() {
                return instance.hasProtocolId();
            }

            /**
             * As in every index-taking method here, index names a position in the current items
             * list.
             */
            public Builder removeItems(int index) {
                copyOnWrite();
                MobileCalendarResp.accessRemoveItems(instance, index);
                return this;
            }

            public Builder setApi(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.accessSetApi(instance, value);
                return this;
            }

            /**
             * The *Bytes setters take the field as raw bytes instead of a String. The matching
             * get*Bytes getter returns the same form.
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.accessSetApiBytes(instance, value);
                return this;
            }

            public Builder setCode(int value) {
                copyOnWrite();
                MobileCalendarResp.accessSetCode(instance, value);
                return this;
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.accessSetDesc(instance, value);
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.accessSetDescBytes(instance, value);
                return this;
            }

            public Builder setDisplay(boolean value) {
                copyOnWrite();
                MobileCalendarResp.accessSetDisplay(instance, value);
                return this;
            }

            public Builder setItems(
                    int index, MobileActivityItem value) {
                copyOnWrite();
                MobileCalendarResp.putItem(instance, index, value);
                return this;
            }

            public Builder setModuleName(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.putModuleName(instance, value);
                return this;
            }

            public Builder setModuleNameBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.putModuleNameBytes(instance, value);
                return this;
            }

            public Builder setMonth(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.putMonth(instance, value);
                return this;
            }

            public Builder setMonthBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.accessSetMonthBytes(instance, value);
                return this;
            }

            public Builder setParam(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.accessSetParam(instance, value);
                return this;
            }

            public Builder setParamBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.accessSetParamBytes(instance, value);
                return this;
            }

            public Builder setProtocolId(
                    String value) {
                copyOnWrite();
                MobileCalendarResp.accessSetProtocolId(instance, value);
                return this;
            }

            public Builder setProtocolIdBytes(
                    ByteString value) {
                copyOnWrite();
                MobileCalendarResp.accessSetProtocolIdBytes(instance, value);
                return this;
            }

            public Builder addItems(
                    int index, MobileActivityItem value) {
                copyOnWrite();
                MobileCalendarResp.accessAddItemAt(instance, index, value);
                return this;
            }
            /**
             * Overloads taking a MobileActivityItem.Builder go through their own helpers, but they
             * still call copyOnWrite first like every other mutator.
             */
            public Builder setItems(
                    int index,
                    MobileActivityItem.Builder builderForValue) {
                copyOnWrite();
                MobileCalendarResp.accessSetBuiltItem(instance, index, builderForValue);
                return this;
            }
            public Builder addItems(MobileActivityItem.Builder builderForValue) {
                copyOnWrite();
                MobileCalendarResp.accessAddBuiltItem(instance, builderForValue);
                return this;
            }
            public Builder addItems(
                    int index,
                    MobileActivityItem.Builder builderForValue) {
                copyOnWrite();
                MobileCalendarResp.accessAddBuiltItemAt(instance, index, builderForValue);
                return this;
            }
        }
    }

    public interface MobileCalendarReqOrBuilder extends MessageLiteOrBuilder {
        String getBelongType();

        ByteString getBelongTypeBytes();

        String getIp();

        ByteString getIpBytes();

        boolean getIsNewAppCalendar();

        String getPort();

        ByteString getPortBytes();

        boolean hasBelongType();

        boolean hasIp();

        boolean hasIsNewAppCalendar();

        boolean hasPort();
    }

    /**
     * Request message with four optional-by-presence fields, of which port and ip must be set
     * before the message counts as initialized.
     */
    public static final class MobileCalendarReq extends GeneratedMessageLite<MobileCalendarReq, MobileCalendarReq.Builder> implements MobileCalendarReqOrBuilder {
        /**
         * This is the shared, immutable empty message. It is the starting point for every Builder,
         * every parse and every clear, so it must never be mutated.
         */
        private static final MobileCalendarReq DEFAULT_INSTANCE = new MobileCalendarReq();
        public static final int BELONGTYPE_FIELD_NUMBER = 3;
        public static final int IP_FIELD_NUMBER = 2;
        public static final int ISNEWAPPCALENDAR_FIELD_NUMBER = 4;
        private static volatile Parser<MobileCalendarReq> PARSER = null;
        public static final int PORT_FIELD_NUMBER = 1;
        /**
         * Presence bits: 1 = port, 2 = ip, 4 = belongType, 8 = isNewAppCalendar. Presence is
         * tracked apart from the value, so an explicitly set "" or false is still serialized and
         * still counts for the required-field check.
         */
        private int bitField0_;
        private boolean isNewAppCalendar_;
        private byte memoizedIsInitialized = -1;
        private String port_ = "";
        private String ip_ = "";
        private String belongType_ = "";

        static {
            // This runs at class load, before DEFAULT_INSTANCE can escape to a Builder or parser.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MobileCalendarReq() {
        }

        public String getPort() {
            return port_;
        }

        public ByteString getPortBytes() {
            // This builds a new ByteString from the String on every call. Nothing is cached.
            return ByteString.copyFromUtf8(port_);
        }

        private void setPort(String value) {
            // A null argument throws here, before the presence bit is set, so the message is left
            // unchanged.
            Objects.requireNonNull(value);
            bitField0_ |= 1;
            port_ = value;
        }

        private void setPortBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 1;
            // toStringUtf8 replaces malformed UTF-8 sequences. Bytes that are not valid UTF-8
            // therefore do not survive a round trip through getPortBytes.
            port_ = value.toStringUtf8();
        }

        private void clearPort() {
            // -2 is ~1. It clears only the port bit; -3, -5 and -9 below do the same for bits 2, 4
            // and 8.
            bitField0_ &= -2;
            // Clearing restores the default instance's value, "", along with clearing the presence
            // bit.
            port_ = getDefaultInstance().getPort();
        }

        public boolean hasPort() {
            return (bitField0_ & 1) == 1;
        }

        public String getIp() {
            return ip_;
        }

        public ByteString getIpBytes() {
            return ByteString.copyFromUtf8(ip_);
        }

        private void setIp(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            ip_ = value;
        }

        private void setIpBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 2;
            ip_ = value.toStringUtf8();
        }

        private void clearIp() {
            bitField0_ &= -3;
            ip_ = getDefaultInstance().getIp();
        }

        public boolean hasIp() {
            return (bitField0_ & 2) == 2;
        }

        public String getBelongType() {
            return belongType_;
        }

        public ByteString getBelongTypeBytes() {
            return ByteString.copyFromUtf8(belongType_);
        }

        private void setBelongType(String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 4;
            belongType_ = value;
        }

        private void setBelongTypeBytes(ByteString value) {
            Objects.requireNonNull(value);
            bitField0_ |= 4;
            belongType_ = value.toStringUtf8();
        }

        private void clearBelongType() {
            bitField0_ &= -5;
            belongType_ = getDefaultInstance().getBelongType();
        }

        public boolean hasBelongType() {
            return (bitField0_ & 4) == 4;
        }

        public boolean getIsNewAppCalendar() {
            return isNewAppCalendar_;
        }

        private void setIsNewAppCalendar(boolean value) {
            bitField0_ |= 8;
            isNewAppCalendar_ = value;
        }

        private void clearIsNewAppCalendar() {
            bitField0_ &= -9;
            // Cleared, the flag reads false and is not serialized, which is distinct from an
            // explicit false.
            isNewAppCalendar_ = false;
        }

        public boolean hasIsNewAppCalendar() {
            return (bitField0_ & 8) == 8;
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order, 1 to 4, not in the order the fields are
            // declared.
            if ((bitField0_ & 1) == 1) {
                output.writeString(1, getPort());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeString(2, getIp());
            }
            if ((bitField0_ & 4) == 4) {
                output.writeString(3, getBelongType());
            }
            if ((bitField0_ & 8) == 8) {
                output.writeBool(4, isNewAppCalendar_);
            }
            // Unknown fields read during parsing are appended after the known ones, so they
            // round-trip unchanged.
            unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value stays valid only
            // because the setters are private and reached through Builder, which mutates a copy
            // instead of a message that may already have been measured. Example: port "8080" alone
            // costs 1 tag byte + 1 length byte + 4 bytes = 6.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((bitField0_ & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getPort());
            }
            if ((bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getIp());
            }
            if ((bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeStringSize(3, getBelongType());
            }
            if ((bitField0_ & 8) == 8) {
                // A bool always costs 2 bytes here: 1 tag byte plus 1 varint byte.
                size2 += CodedOutputStream.computeBoolSize(4, isNewAppCalendar_);
            }
            int size3 = size2 + unknownFields.getSerializedSize();
            memoizedSerializedSize = size3;
            return size3;
        }

        public static MobileCalendarReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Builder's constructor starts from this instance, since DEFAULT_INSTANCE itself is
         * private.
         */
        static MobileCalendarReq sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // set to 1 once the end of the input or an unparsable field is reached
            int i = 0;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileCalendarReq();
                case IS_INITIALIZED:
                    // -1 = not yet checked, 0 = missing a required field, 1 = complete. A non-null
                    // return means initialized, null means not.
                    byte b = memoizedIsInitialized;
                    if (b == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (b == 0) {
                        return null;
                    }
                    // The result is cached only when the caller asks for it. A check made without
                    // that request is recomputed next time.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // port and ip are required fields
                    if (!hasPort()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasIp()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MobileCalendarReq other = (MobileCalendarReq) arg1;
                    port_ = visitor.visitString(hasPort(), port_, other.hasPort(), other.port_);
                    ip_ = visitor.visitString(hasIp(), ip_, other.hasIp(), other.ip_);
                    belongType_ = visitor.visitString(hasBelongType(), belongType_, other.hasBelongType(), other.belongType_);
                    isNewAppCalendar_ = visitor.visitBoolean(hasIsNewAppCalendar(), isNewAppCalendar_, other.hasIsNewAppCalendar(), other.isNewAppCalendar_);
                    // Each visitString call takes the other message's value when the other has
                    // that field set. The presence bits are OR'd only for a merge: after merging,
                    // a field is present if either side had it.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    while (i == 0) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at the end of the input. That falls through to
                            // stop the loop, so a message with no bytes parses to all-absent
                            // fields.
                            if (tag != 0) {
                                // Each tag is (field number << 3) | wire type. 10 = 1<<3|2 (port,
                                // length-delimited), 18 = 2<<3|2 (ip), 26 = 3<<3|2 (belongType),
                                // 32 = 4<<3|0 (isNewAppCalendar, varint). A known field number
                                // sent with another wire type, such as tag 8, does not match and
                                // is kept as an unknown field.
                                if (tag == 10) {
                                    String s = input.readString();
                                    this.bitField0_ |= 1;
                                    this.port_ = s;
                                    continue;
                                } else if (tag == 18) {
                                    String s2 = input.readString();
                                    this.bitField0_ |= 2;
                                    this.ip_ = s2;
                                    continue;
                                } else if (tag == 26) {
                                    String s3 = input.readString();
                                    this.bitField0_ |= 4;
                                    this.belongType_ = s3;
                                    continue;
                                } else if (tag != 32) {
                                    if (parseUnknownField(tag, input)) {
                                        continue;
                                    }
                                } else {
                                    this.bitField0_ |= 8;
                                    this.isNewAppCalendar_ = input.readBool();
                                    continue;
                                }
                            }
                            i = 1;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave this method as an unchecked RuntimeException. The
                            // message filled in so far is attached, so partially read fields are
                            // still reachable from the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER builds at most one parser,
                    // even when several threads ask at once.
                    if (PARSER == null) {
                        synchronized (MobileCalendarReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                default:
                    throw new UnsupportedOperationException();
            }
            // Only the stream-merge case reaches this point, once its loop has stopped.
            return DEFAULT_INSTANCE;
        }

        /**
         * Builder holds a working copy of the message. copyOnWrite runs before every mutation so
         * the shared default instance, or a message already built, is never changed in place.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MobileCalendarReq, Builder> implements MobileCalendarReqOrBuilder {
            private Builder() {
                super(MobileCalendarReq.sharedDefaultInstance());
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public String getPort() {
                return instance.getPort();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public ByteString getPortBytes() {
                return instance.getPortBytes();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasPort() {
                return instance.hasPort();
            }

            public Builder setPort(String value) {
                copyOnWrite();
                MobileCalendarReq.setPortOf(this.instance, value);
                return this;
            }

            public Builder setPortBytes(ByteString value) {
                copyOnWrite();
                MobileCalendarReq.setPortBytesOf(this.instance, value);
                return this;
            }

            public Builder clearPort() {
                copyOnWrite();
                MobileCalendarReq.clearPortOf(this.instance);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public String getIp() {
                return instance.getIp();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public ByteString getIpBytes() {
                return instance.getIpBytes();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasIp() {
                return instance.hasIp();
            }

            public Builder setIp(String value) {
                copyOnWrite();
                MobileCalendarReq.setIpOf(this.instance, value);
                return this;
            }

            public Builder setIpBytes(ByteString value) {
                copyOnWrite();
                MobileCalendarReq.setIpBytesOf(this.instance, value);
                return this;
            }

            public Builder clearIp() {
                copyOnWrite();
                MobileCalendarReq.clearIpOf(this.instance);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public String getBelongType() {
                return instance.getBelongType();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public ByteString getBelongTypeBytes() {
                return instance.getBelongTypeBytes();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasBelongType() {
                return instance.hasBelongType();
            }

            public Builder setBelongType(String value) {
                copyOnWrite();
                MobileCalendarReq.setBelongTypeOf(this.instance, value);
                return this;
            }

            public Builder setBelongTypeBytes(ByteString value) {
                copyOnWrite();
                MobileCalendarReq.setBelongTypeBytesOf(this.instance, value);
                return this;
            }

            public Builder clearBelongType() {
                copyOnWrite();
                MobileCalendarReq.clearBelongTypeOf(this.instance);
                return this;
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean getIsNewAppCalendar() {
                return instance.getIsNewAppCalendar();
            }

            @Override // com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileCalendarReqOrBuilder
            public boolean hasIsNewAppCalendar() {
                return instance.hasIsNewAppCalendar();
            }

            public Builder setIsNewAppCalendar(boolean value) {
                copyOnWrite();
                MobileCalendarReq.setIsNewAppCalendarOf(this.instance, value);
                return this;
            }

            public Builder clearIsNewAppCalendar() {
                copyOnWrite();
                MobileCalendarReq.clearIsNewAppCalendarOf(this.instance);
                return this;
            }
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MobileCalendarReq prototype) {
            // This starts from an empty builder and merges the prototype in, so only fields set on
            // the prototype carry over.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static MobileCalendarReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MobileCalendarReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static MobileCalendarReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MobileCalendarReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static MobileCalendarReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileCalendarReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        public static MobileCalendarReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileCalendarReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        public static MobileCalendarReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileCalendarReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        public static Parser<MobileCalendarReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * These static relays let Builder reach the private setters on its working copy; each one
         * only forwards the call.
         */
        static void setPortOf(MobileCalendarReq instance, String value) {
            instance.setPort(value);
        }

        static void setPortBytesOf(MobileCalendarReq instance, ByteString value) {
            instance.setPortBytes(value);
        }

        static void clearPortOf(MobileCalendarReq instance) {
            instance.clearPort();
        }

        static void setIpOf(MobileCalendarReq instance, String value) {
            instance.setIp(value);
        }

        static void setIpBytesOf(MobileCalendarReq instance, ByteString value) {
            instance.setIpBytes(value);
        }

        static void clearIpOf(MobileCalendarReq instance) {
            instance.clearIp();
        }

        static void setBelongTypeOf(MobileCalendarReq instance, String value) {
            instance.setBelongType(value);
        }

        static void setBelongTypeBytesOf(MobileCalendarReq instance, ByteString value) {
            instance.setBelongTypeBytes(value);
        }

        static void clearBelongTypeOf(MobileCalendarReq instance) {
            instance.clearBelongType();
        }

        static void setIsNewAppCalendarOf(MobileCalendarReq instance, boolean value) {
            instance.setIsNewAppCalendar(value);
        }

        static void clearIsNewAppCalendarOf(MobileCalendarReq instance) {
            instance.clearIsNewAppCalendar();
        }
    }

  /**
   * The read-only view shared by MobileJztPromotionData and its builder. String fields come with
   * has/get/getBytes accessors; item is a repeated list with no presence check.
   */
  public interface MobileJztPromotionDataOrBuilder extends
      MessageLiteOrBuilder {

    String getHelpUrl();

    ByteString
        getHelpUrlBytes();

    String getIndicator();

    ByteString
        getIndicatorBytes();

    String getIndicatorValue();

    ByteString
        getIndicatorValueBytes();

    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    MobileJztPromotionItem getItem(int index);
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    int getItemCount();
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    List<MobileJztPromotionItem>
        getItemList();

    String getName();

    ByteString
        getNameBytes();

    String getProtocolId();

    ByteString
        getProtocolIdBytes();

    boolean hasHelpUrl();

    boolean hasIndicator();

    boolean hasIndicatorValue();

    boolean hasName();

    boolean hasProtocolId();
  }

  /**
   *
   * Protobuf type {@code MobileJztPromotionItem}
   */
  public static final class MobileJztPromotionItem extends
      GeneratedMessageLite<MobileJztPromotionItem,
          MobileJztPromotionItem.Builder> implements
      MobileJztPromotionItemOrBuilder {
    /**
     * All strings start as "" rather than null, so the getters never return null, even for fields
     * that were never set.
     */
    private MobileJztPromotionItem() {
      name_ = "";
      value_ = "";
      offName_ = "";
      offValue_ = "";
    }
    /**
     * Presence bits for this message: 0x1 name, 0x2 value, 0x4 offName, 0x8 offValue. For example,
     * with only name and offName set, bitField0_ is 0x5.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * <code>required string name = 1;</code>
     */
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string name = 1;</code>
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <code>required string name = 1;</code>
     */
    @Override
    public ByteString
        getNameBytes() {
      // This builds a new UTF-8 ByteString on every call. Callers needing the bytes repeatedly
      // should keep the result.
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>required string name = 1;</code>
     */
    private void setName(
        String value) {
      // Null is refused; use clearName to unset the field. Any non-null string, including "",
      // marks the field present.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      name_ = value;
    }
    /**
     * <code>required string name = 1;</code>
     */
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // The field is reset to the default instance's value, which is "", so getName still returns
      // non-null after a clear.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>required string name = 1;</code>
     */
    private void setNameBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 when they are set. getNameBytes later re-encodes from the
      // String, not from these bytes.
      name_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    /**
     * <code>required string value = 2;</code>
     */
    @Override
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string value = 2;</code>
     */
    @Override
    public String getValue() {
      return value_;
    }
    /**
     * <code>required string value = 2;</code>
     */
    @Override
    public ByteString
        getValueBytes() {
      return ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>required string value = 2;</code>
     */
    private void setValue(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      value_ = value;
    }
    /**
     * <code>required string value = 2;</code>
     */
    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000002);
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>required string value = 2;</code>
     */
    private void setValueBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      value_ = value.toStringUtf8();
    }

    public static final int OFFNAME_FIELD_NUMBER = 3;
    private String offName_;
    /**
     * <code>optional string offName = 3;</code>
     */
    @Override
    public boolean hasOffName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string offName = 3;</code>
     */
    @Override
    public String getOffName() {
      return offName_;
    }
    /**
     * <code>optional string offName = 3;</code>
     */
    @Override
    public ByteString
        getOffNameBytes() {
      return ByteString.copyFromUtf8(offName_);
    }
    /**
     * <code>optional string offName = 3;</code>
     */
    private void setOffName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      offName_ = value;
    }
    /**
     * <code>optional string offName = 3;</code>
     */
    private void clearOffName() {
      bitField0_ = (bitField0_ & ~0x00000004);
      offName_ = getDefaultInstance().getOffName();
    }
    /**
     * <code>optional string offName = 3;</code>
     */
    private void setOffNameBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      offName_ = value.toStringUtf8();
    }

    public static final int OFFVALUE_FIELD_NUMBER = 4;
    private String offValue_;
    /**
     * <code>optional string offValue = 4;</code>
     */
    @Override
    public boolean hasOffValue() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string offValue = 4;</code>
     */
    @Override
    public String getOffValue() {
      return offValue_;
    }
    /**
     * <code>optional string offValue = 4;</code>
     */
    @Override
    public ByteString
        getOffValueBytes() {
      return ByteString.copyFromUtf8(offValue_);
    }
    /**
     * <code>optional string offValue = 4;</code>
     */
    private void setOffValue(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      offValue_ = value;
    }
    /**
     * <code>optional string offValue = 4;</code>
     */
    private void clearOffValue() {
      bitField0_ = (bitField0_ & ~0x00000008);
      offValue_ = getDefaultInstance().getOffValue();
    }
    /**
     * <code>optional string offValue = 4;</code>
     */
    private void setOffValueBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      offValue_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order and only when their presence bit is
      // set. A field left at "" without being set is omitted from the output.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getValue());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getOffName());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getOffValue());
      }
      // Unrecognized fields seen while parsing are written back after the known ones, so data from
      // a newer schema survives a round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. The memoized size is only valid because a message is not
      // changed after it is built, since builders copy before writing. A mutation that skipped
      // copyOnWrite would leave a stale size here.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getValue());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeStringSize(3, getOffName());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, getOffValue());
      }
      // Unknown fields kept from parsing count toward the size, matching what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static MobileJztPromotionItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileJztPromotionItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileJztPromotionItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileJztPromotionItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileJztPromotionItem parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileJztPromotionItem parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix, then exactly that many bytes, so several messages can be
      // read one after another from a single stream.
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileJztPromotionItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MobileJztPromotionItem prototype) {
      // This starts from the empty default and merges prototype in, so only the fields set on
      // prototype carry over.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite before changing instance, so a message already returned from
     * build() is not changed by later builder calls.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MobileJztPromotionItem, Builder> implements
        MobileJztPromotionItemOrBuilder {
      // Construct using MobileWorkbenchBuf.MobileJztPromotionItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>required string name = 1;</code>
       */
      @Override
      public boolean hasName() {
        return instance.hasName();
      }
      /**
       * <code>required string name = 1;</code>
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <code>required string name = 1;</code>
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>required string name = 1;</code>
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>required string name = 1;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>required string name = 1;</code>
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>required string value = 2;</code>
       */
      @Override
      public boolean hasValue() {
        return instance.hasValue();
      }
      /**
       * <code>required string value = 2;</code>
       */
      @Override
      public String getValue() {
        return instance.getValue();
      }
      /**
       * <code>required string value = 2;</code>
       */
      @Override
      public ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>required string value = 2;</code>
       */
      public Builder setValue(
          String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>required string value = 2;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>required string value = 2;</code>
       */
      public Builder setValueBytes(
          ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      /**
       * <code>optional string offName = 3;</code>
       */
      @Override
      public boolean hasOffName() {
        return instance.hasOffName();
      }
      /**
       * <code>optional string offName = 3;</code>
       */
      @Override
      public String getOffName() {
        return instance.getOffName();
      }
      /**
       * <code>optional string offName = 3;</code>
       */
      @Override
      public ByteString
          getOffNameBytes() {
        return instance.getOffNameBytes();
      }
      /**
       * <code>optional string offName = 3;</code>
       */
      public Builder setOffName(
          String value) {
        copyOnWrite();
        instance.setOffName(value);
        return this;
      }
      /**
       * <code>optional string offName = 3;</code>
       */
      public Builder clearOffName() {
        copyOnWrite();
        instance.clearOffName();
        return this;
      }
      /**
       * <code>optional string offName = 3;</code>
       */
      public Builder setOffNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOffNameBytes(value);
        return this;
      }

      /**
       * <code>optional string offValue = 4;</code>
       */
      @Override
      public boolean hasOffValue() {
        return instance.hasOffValue();
      }
      /**
       * <code>optional string offValue = 4;</code>
       */
      @Override
      public String getOffValue() {
        return instance.getOffValue();
      }
      /**
       * <code>optional string offValue = 4;</code>
       */
      @Override
      public ByteString
          getOffValueBytes() {
        return instance.getOffValueBytes();
      }
      /**
       * <code>optional string offValue = 4;</code>
       */
      public Builder setOffValue(
          String value) {
        copyOnWrite();
        instance.setOffValue(value);
        return this;
      }
      /**
       * <code>optional string offValue = 4;</code>
       */
      public Builder clearOffValue() {
        copyOnWrite();
        instance.clearOffValue();
        return this;
      }
      /**
       * <code>optional string offValue = 4;</code>
       */
      public Builder setOffValueBytes(
          ByteString value) {
        copyOnWrite();
        instance.setOffValueBytes(value);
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
          return new MobileJztPromotionItem();
        }
        case IS_INITIALIZED: {
          // memoizedIsInitialized is -1 when not yet checked, 0 when a required field is missing
          // and 1 when both are present. A non-null return means initialized and null means not.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 decides whether the result is cached. A check on a message that may still change
          // must pass false, or a stale answer would stick.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only name and value are required. offName and offValue may be absent without making
          // the message uninitialized.
          if (!hasName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasValue()) {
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
        case MAKE_IMMUTABLE: {
          // This message holds only strings and no list or message fields, so there is nothing to
          // freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileJztPromotionItem other = (MobileJztPromotionItem) arg1;
          name_ = visitor.visitString(
              hasName(), name_,
              other.hasName(), other.name_);
          value_ = visitor.visitString(
              hasValue(), value_,
              other.hasValue(), other.value_);
          offName_ = visitor.visitString(
              hasOffName(), offName_,
              other.hasOffName(), other.offName_);
          offValue_ = visitor.visitString(
              hasOffValue(), offValue_,
              other.hasOffValue(), other.offValue_);
          // Presence bits are OR'd in only on a merge. A merge keeps a field set in either
          // message, with other's value winning where it has one. Other visitors leave this
          // message's bits unchanged.
          if (visitor == MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag is the field number shifted left by three, OR'd with the wire type. All four
              // fields are strings, which use wire type 2, so field 1 reads as 10 (1<<3|2), 2 as
              // 18, 3 as 26 and 4 as 34.
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input is used up, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // A tag that matches no case, including a known field number sent with the wrong
                  // wire type, is kept in unknownFields and written back out by writeTo. A false
                  // return here, as on an end-group tag, also ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // A repeated tag overwrites the earlier value, so the last occurrence in the input
                // wins. Each case sets the presence bit, so even an empty string read from the
                // wire makes hasX() true.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  name_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  value_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  offName_ = s;
                  break;
                }
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  offValue_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // A parse error is rethrown unchecked with the partly filled message attached, so
              // the caller can still see the fields read before the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // A plain IOException is first wrapped as an InvalidProtocolBufferException so that
              // every failure reaches the caller in the same form, with the same unfinished
              // message attached.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own and falls through to here once the loop ends.
        // This is why fallthrough warnings are suppressed, and the stream merge returns
        // DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: PARSER is volatile, so a thread that sees it non-null also
          // sees a fully built parser, and only one parser is ever stored.
          if (PARSER == null) {    synchronized (MobileJztPromotionItem.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<MobileJztPromotionItem>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final MobileJztPromotionItem DEFAULT_INSTANCE;
    static {
      // The default instance is frozen at class load. clearX methods and parseFrom rely on it, and
      // it must never be handed out for mutation.
      DEFAULT_INSTANCE = new MobileJztPromotionItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileJztPromotionItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MobileJztPromotionItem> PARSER;

    public static Parser<MobileJztPromotionItem> parser() {
      // The parser comes from the default instance through GET_PARSER, so it is created lazily and
      // shared by all callers.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The read-only view shared by MobileJztPromotionItem and its builder, so code can read either
   * one without building.
   */
  public interface MobileJztPromotionItemOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>required string name = 1;</code>
     */
    boolean hasName();
    /**
     * <code>required string name = 1;</code>
     */
    String getName();
    /**
     * <code>required string name = 1;</code>
     */
    ByteString
        getNameBytes();

    /**
     * <code>required string value = 2;</code>
     */
    boolean hasValue();
    /**
     * <code>required string value = 2;</code>
     */
    String getValue();
    /**
     * <code>required string value = 2;</code>
     */
    ByteString
        getValueBytes();

    /**
     * <code>optional string offName = 3;</code>
     */
    boolean hasOffName();
    /**
     * <code>optional string offName = 3;</code>
     */
    String getOffName();
    /**
     * <code>optional string offName = 3;</code>
     */
    ByteString
        getOffNameBytes();

    /**
     * <code>optional string offValue = 4;</code>
     */
    boolean hasOffValue();
    /**
     * <code>optional string offValue = 4;</code>
     */
    String getOffValue();
    /**
     * <code>optional string offValue = 4;</code>
     */
    ByteString
        getOffValueBytes();
  }

  /**
   *
   * Protobuf type {@code MobileJztPromotionData}
   */
  public static final class MobileJztPromotionData extends
      GeneratedMessageLite<MobileJztPromotionData,
          MobileJztPromotionData.Builder> implements
      MobileJztPromotionDataOrBuilder {
    private MobileJztPromotionData() {
      name_ = "";
      helpUrl_ = "";
      protocolId_ = "";
      indicator_ = "";
      indicatorValue_ = "";
      // The list starts as the shared empty, unmodifiable protobuf list. It is copied only on the
      // first mutation.
      item_ = emptyProtobufList();
    }
    /**
     * Presence bits here: 0x1 name, 0x2 helpUrl, 0x4 protocolId, 0x8 indicator, 0x10
     * indicatorValue. The repeated item field has no bit; an empty list counts as absent.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      name_ = getDefaultInstance().getName();
    }

    public static final int HELPURL_FIELD_NUMBER = 2;
    private String helpUrl_;
    private void setHelpUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      helpUrl_ = value;
    }
    private void clearHelpUrl() {
      bitField0_ = (bitField0_ & ~0x00000002);
      helpUrl_ = getDefaultInstance().getHelpUrl();
    }
    private void setHelpUrlBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      helpUrl_ = value.toStringUtf8();
    }

    public static final int PROTOCOLID_FIELD_NUMBER = 3;
    private String protocolId_;
    private void clearProtocolId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      protocolId_ = getDefaultInstance().getProtocolId();
    }

    public static final int INDICATOR_FIELD_NUMBER = 4;
    private String indicator_;
    private void setIndicator(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      indicator_ = value;
    }
    private void clearIndicator() {
      bitField0_ = (bitField0_ & ~0x00000008);
      indicator_ = getDefaultInstance().getIndicator();
    }
    private void setIndicatorBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      indicator_ = value.toStringUtf8();
    }

    public static final int INDICATORVALUE_FIELD_NUMBER = 5;
    private String indicatorValue_;
    private void setIndicatorValue(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      indicatorValue_ = value;
    }
    private void clearIndicatorValue() {
      bitField0_ = (bitField0_ & ~0x00000010);
      indicatorValue_ = getDefaultInstance().getIndicatorValue();
    }
    private void setIndicatorValueBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      indicatorValue_ = value.toStringUtf8();
    }

    public static final int ITEM_FIELD_NUMBER = 6;
    private Internal.ProtobufList<MobileJztPromotionItem> item_;
    /**
     * item_ may be the shared empty list or a list frozen with an immutable message. Every add or
     * remove must go through here first, so that no shared list is changed.
     */
    private void ensureItemIsMutable() {
      if (!item_.isModifiable()) {
        item_ =
            GeneratedMessageLite.mutableCopy(item_);
      }
    }

    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    private void addItem(MobileJztPromotionItem value) {
      // Null elements are refused, so getItem never returns null.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemIsMutable();
      item_.add(value);
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    private void addAllItem(
        Iterable<? extends MobileJztPromotionItem> values) {
      // The mutable copy is made before any element is added.
      ensureItemIsMutable();
      AbstractMessageLite.addAll(
          values, item_);
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    private void clearItem() {
      // Clearing swaps in the shared empty list instead of emptying the current one, because the
      // current list may be shared with a built message.
      item_ = emptyProtobufList();
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    private void removeItem(int index) {
      ensureItemIsMutable();
      // An index outside 0..getItemCount()-1 throws from the list's remove. Later items shift down
      // by one.
      item_.remove(index);
    }

    public static MobileJztPromotionData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileJztPromotionData parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    private static final MobileJztPromotionData DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MobileJztPromotionData();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static MobileJztPromotionData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MobileJztPromotionData> PARSER;

    public static Parser<MobileJztPromotionData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private void setItem(
        int index, com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItem value) {
      // getClass() is a null check. A null value throws NullPointerException before the list is
      // touched.
      value.getClass();
      ensureItemIsMutable();
      item_.set(index, value);
    }
    private void setName(
        java.lang.String value) {
      // A null value throws, so name_ is never null. Clearing the field means resetting the bit,
      // not storing null.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      name_ = value;
    }
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 into name_. Invalid sequences are replaced during decoding
      // rather than rejected.
      name_ = value.toStringUtf8();
    }
    private void setProtocolId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      protocolId_ = value;
    }
    private void setProtocolIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      protocolId_ = value.toStringUtf8();
    }
    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MobileJztPromotionData();
        }
        case IS_INITIALIZED: {
          // The memo is -1 when not yet checked, 0 when known incomplete and 1 when known
          // complete. A non-null result means initialized and null means not.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) {
            return DEFAULT_INSTANCE;
          }
          if (isInitialized == 0) {
            return null;
          }
          boolean shouldMemoize = (Boolean) arg0;
          // Name and protocolId are required. A message missing either is reported as not
          // initialized even if every other field is set.
          if (!hasName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasProtocolId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each nested item must itself be initialized, so one incomplete item makes the whole
          // message incomplete.
          for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).isInitialized()) {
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
          item_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          MobileJztPromotionData other = (MobileJztPromotionData) arg1;
          name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
          helpUrl_ = visitor.visitString(hasHelpUrl(), helpUrl_, other.hasHelpUrl(), other.helpUrl_);
          protocolId_ = visitor.visitString(hasProtocolId(), protocolId_, other.hasProtocolId(),
              other.protocolId_);
          indicator_ = visitor.visitString(hasIndicator(), indicator_, other.hasIndicator(),
              other.indicator_);
          indicatorValue_ = visitor.visitString(hasIndicatorValue(), indicatorValue_,
              other.hasIndicatorValue(), other.indicatorValue_);
          item_ = visitor.visitList(item_, other.item_);
          // Only a real merge ORs in the other message's presence bits. Other visitors leave this
          // message's bits alone. The item lists are combined by visitList, since repeated fields
          // have no presence bit.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // Tags are (field number << 3) | 2 for the length-delimited fields 1 to 6
              switch (tag) {
                // readTag returns 0 at the end of the input, which ends the loop without error.
                // Any other tag is the field number shifted left by three, or-ed with the wire
                // type.
                case 0:
                  done = true;
                  break;
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  name_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  helpUrl_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  protocolId_ = s;
                  break;
                }
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  indicator_ = s;
                  break;
                }
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  indicatorValue_ = s;
                  break;
                }
                case 50: {
                  // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE. Adding
                  // to it directly would throw, so it is copied first.
                  if (!item_.isModifiable()) {
                    item_ = GeneratedMessageLite.mutableCopy(item_);
                  }
                  item_.add(input.readMessage(MobileJztPromotionItem.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // parseUnknownField returns false when it meets an end-group tag, so parsing
                  // stops there. Other unknown tags are kept in unknownFields and written back out
                  // by writeTo.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped. The
            // partly filled message is attached for callers that want what was read before the
            // failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // This is double-checked locking on the volatile PARSER. It ensures at most one parser
          // instance is published to all threads.
          if (PARSER == null) {
            synchronized (MobileJztPromotionData.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break out of the switch to here, so they
      // return the shared default instance.
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public java.lang.String getHelpUrl() {
      return helpUrl_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getHelpUrlBytes() {
      // A new UTF-8 ByteString is built on every call, so cache the result if it is needed
      // repeatedly.
      return com.google.protobuf.ByteString.copyFromUtf8(helpUrl_);
    }
    @java.lang.Override
    public java.lang.String getIndicator() {
      return indicator_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIndicatorBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(indicator_);
    }
    @java.lang.Override
    public java.lang.String getIndicatorValue() {
      return indicatorValue_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIndicatorValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(indicatorValue_);
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    @java.lang.Override
    public com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItem getItem(int index) {
      // An index outside 0 to getItemCount()-1 throws IndexOutOfBoundsException.
      return item_.get(index);
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    @java.lang.Override
    public int getItemCount() {
      return item_.size();
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    @java.lang.Override
    public java.util.List<com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItem> getItemList() {
      // The backing list itself is returned, not a copy.
      return item_;
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    public com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItemOrBuilder getItemOrBuilder(
        int index) {
      return item_.get(index);
    }
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    public List<? extends MobileJztPromotionItemOrBuilder>
        getItemOrBuilderList() {
      return item_;
    }
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    @java.lang.Override
    public java.lang.String getProtocolId() {
      return protocolId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getProtocolIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(protocolId_);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The size is computed once and memoized, with -1 meaning not yet computed. For example,
      // name "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, which is 4 bytes.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // The conditions here must match writeTo field for field. Otherwise the announced length of
      // a nested message would differ from the bytes actually written.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeStringSize(1, getName());
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeStringSize(2, getHelpUrl());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeStringSize(3, getProtocolId());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeStringSize(4, getIndicator());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += CodedOutputStream.computeStringSize(5, getIndicatorValue());
      }
      // Each item costs its tag, a length varint and its own serialized size. An empty list adds
      // nothing.
      for (int i = 0; i < item_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(6, item_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean hasHelpUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @java.lang.Override
    public boolean hasIndicator() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @java.lang.Override
    public boolean hasIndicatorValue() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @java.lang.Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @java.lang.Override
    public boolean hasProtocolId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in ascending field number, followed by any unknown fields kept from
      // parsing.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeString(1, getName());
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeString(2, getHelpUrl());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeString(3, getProtocolId());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeString(4, getIndicator());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeString(5, getIndicatorValue());
      }
      for (int i = 0; i < item_.size(); i++) {
        output.writeMessage(6, item_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * This starts from the default instance and merges the prototype in, so only fields set on the
     * prototype are carried over.
     */
    public static Builder newBuilder(MobileJztPromotionData prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads one varint length prefix and then exactly that many bytes as a message. This allows
     * several messages to be stored back to back in one stream.
     */
    public static MobileJztPromotionData parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MobileJztPromotionData parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MobileJztPromotionData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void addItem(
        int index, com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItem value) {
      value.getClass();
      ensureItemIsMutable();
      item_.add(index, value);
    }

    public static MobileJztPromotionData parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setItem(
        int index, MobileJztPromotionItem.Builder builderForValue) {
      ensureItemIsMutable();
      // The builder is built at the time of this call. Later changes to the builder do not affect
      // the stored item.
      item_.set(index, builderForValue.build());
    }

    public static MobileJztPromotionData parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MobileJztPromotionData parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void addItem(MobileJztPromotionItem.Builder builderForValue) {
      ensureItemIsMutable();
      item_.add(builderForValue.build());
    }

    public static MobileJztPromotionData parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MobileJztPromotionData parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void addItem(
        int index, MobileJztPromotionItem.Builder builderForValue) {
      ensureItemIsMutable();
      item_.add(index, builderForValue.build());
    }

        public static final class Builder extends GeneratedMessageLite.Builder<MobileJztPromotionData, MobileJztPromotionData.Builder> implements MobileJztPromotionDataOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasProtocolId() {
                return instance.hasProtocolId();
            }

            @Override
            public String getProtocolId() {
                return instance.getProtocolId();
            }

            @Override
            public ByteString getProtocolIdBytes() {
                return instance.getProtocolIdBytes();
            }

            @Override
            public boolean hasName() {
                return instance.hasName();
            }

            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            @Override
            public List<MobileJztPromotionItem> getItemList() {
                // Wrapped so callers cannot change the builder's list without going through
                // copyOnWrite.
                return Collections.unmodifiableList(instance.getItemList());
            }

            @Override
            public int getItemCount() {
                return instance.getItemCount();
            }

            @Override
            public MobileJztPromotionItem getItem(int i) {
                return instance.getItem(i);
            }

            @Override
            public boolean hasHelpUrl() {
                return instance.hasHelpUrl();
            }

            @Override
            public String getHelpUrl() {
                return instance.getHelpUrl();
            }

            @Override
            public ByteString getHelpUrlBytes() {
                return instance.getHelpUrlBytes();
            }

            @Override
            public boolean hasIndicator() {
                return instance.hasIndicator();
            }

            @Override
            public String getIndicator() {
                return instance.getIndicator();
            }

            @Override
            public ByteString getIndicatorBytes() {
                return instance.getIndicatorBytes();
            }

            @Override
            public boolean hasIndicatorValue() {
                return instance.hasIndicatorValue();
            }

            @Override
            public String getIndicatorValue() {
                return instance.getIndicatorValue();
            }

            @Override
            public ByteString getIndicatorValueBytes() {
                return instance.getIndicatorValueBytes();
            }

            public MobileJztPromotionData.Builder setProtocolId(String str) {
                // If a message was already built from this builder, copyOnWrite gives the builder
                // its own copy first, so that message stays unchanged.
                copyOnWrite();
                instance.setProtocolId(str);
                return this;
            }

            public MobileJztPromotionData.Builder setProtocolIdBytes(ByteString byteString) {
                copyOnWrite();
                instance.setProtocolIdBytes(byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearProtocolId() {
                copyOnWrite();
                instance.clearProtocolId();
                return this;
            }

            public MobileJztPromotionData.Builder setName(String str) {
                copyOnWrite();
                instance.setName(str);
                return this;
            }

            public MobileJztPromotionData.Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                instance.setNameBytes(byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            /**
             * index must already exist in the list; this replaces an entry and does not grow the
             * list.
             */
            public MobileJztPromotionData.Builder setItem(int index, MobileJztPromotionItem value) {
                copyOnWrite();
                instance.setItem(index, value);
                return this;
            }

            public MobileJztPromotionData.Builder setItem(int index, MobileJztPromotionItem.Builder builderForValue) {
                copyOnWrite();
                instance.setItem(index, builderForValue);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(MobileJztPromotionItem value) {
                copyOnWrite();
                instance.addItem(value);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(int index, MobileJztPromotionItem value) {
                copyOnWrite();
                instance.addItem(index, value);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(MobileJztPromotionItem.Builder builderForValue) {
                copyOnWrite();
                instance.addItem(builderForValue);
                return this;
            }

            public MobileJztPromotionData.Builder addItem(int index, MobileJztPromotionItem.Builder builderForValue) {
                copyOnWrite();
                instance.addItem(index, builderForValue);
                return this;
            }

            public MobileJztPromotionData.Builder addAllItem(Iterable<? extends MobileJztPromotionItem> values) {
                copyOnWrite();
                instance.addAllItem(values);
                return this;
            }

            public MobileJztPromotionData.Builder clearItem() {
                copyOnWrite();
                instance.clearItem();
                return this;
            }

            public MobileJztPromotionData.Builder removeItem(int index) {
                copyOnWrite();
                instance.removeItem(index);
                return this;
            }

            public MobileJztPromotionData.Builder setHelpUrl(String str) {
                copyOnWrite();
                instance.setHelpUrl(str);
                return this;
            }

            public MobileJztPromotionData.Builder setHelpUrlBytes(ByteString byteString) {
                copyOnWrite();
                instance.setHelpUrlBytes(byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearHelpUrl() {
                copyOnWrite();
                instance.clearHelpUrl();
                return this;
            }

            public MobileJztPromotionData.Builder setIndicator(String str) {
                copyOnWrite();
                instance.setIndicator(str);
                return this;
            }

            public MobileJztPromotionData.Builder setIndicatorBytes(ByteString byteString) {
                copyOnWrite();
                instance.setIndicatorBytes(byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearIndicator() {
                copyOnWrite();
                instance.clearIndicator();
                return this;
            }

            public MobileJztPromotionData.Builder setIndicatorValue(String str) {
                copyOnWrite();
                instance.setIndicatorValue(str);
                return this;
            }

            public MobileJztPromotionData.Builder setIndicatorValueBytes(ByteString byteString) {
                copyOnWrite();
                instance.setIndicatorValueBytes(byteString);
                return this;
            }

            public MobileJztPromotionData.Builder clearIndicatorValue() {
                copyOnWrite();
                instance.clearIndicatorValue();
                return this;
            }
        }
  }

    public interface MobileJztPromotionRespOrBuilder extends MessageLiteOrBuilder{
        boolean hasCode();
        int getCode();

        boolean hasDesc();
        String getDesc();
        ByteString getDescBytes();

        boolean hasDisplayJzt();
        boolean getDisplayJzt();

        boolean hasModuleName();
        String getModuleName();
        ByteString getModuleNameBytes();

        boolean hasModuleDesc();
        String getModuleDesc();
        ByteString getModuleDescBytes();

        List<MobileJztPromotionData> getDataList();
        MobileJztPromotionData getData(int i);
        int getDataCount();
    }

    public static final class MobileJztPromotionResp extends GeneratedMessageLite<MobileJztPromotionResp, MobileJztPromotionResp.Builder> implements MobileJztPromotionRespOrBuilder {
        private MobileJztPromotionResp() {
        }

        private static final MobileJztPromotionResp DEFAULT_INSTANCE = new MobileJztPromotionResp();
        /**
         * Presence bits: 1 code, 2 desc, 4 displayJzt, 8 moduleName, 16 moduleDesc. The data list
         * has no bit; its size stands for presence.
         */
        private int bitField0_;
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int DESC_FIELD_NUMBER = 2;
        private String desc_ = "";
        public static final int DISPLAYJZT_FIELD_NUMBER = 3;
        private boolean displayJzt_;
        public static final int MODULENAME_FIELD_NUMBER = 4;
        private String moduleName_ = "";
        public static final int MODULEDESC_FIELD_NUMBER = 5;
        private String moduleDesc_ = "";
        public static final int DATA_FIELD_NUMBER = 6;
        /**
         * Starts as the shared empty list and is copied on the first write (see
         * ensureDataIsMutable).
         */
        private Internal.ProtobufList<MobileJztPromotionData> data_ = GeneratedMessageLite.emptyProtobufList();
        private static volatile Parser<MobileJztPromotionResp> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private void addAllData(Iterable<? extends MobileJztPromotionData> values) {
            ensureDataIsMutable();
            // AbstractMessageLite.addAll appends in iteration order.
            AbstractMessageLite.addAll(values, this.data_);
        }

        private void addData(MobileJztPromotionData data) {
            Objects.requireNonNull(data);
            ensureDataIsMutable();
            this.data_.add(data);
        }

        private void clearCode() {
            // Clearing the bit makes hasCode false and keeps the field out of writeTo and
            // getSerializedSize.
            this.bitField0_ &= ~1;
            this.code_ = 0;
        }

        private void clearData() {
            // Replaced rather than cleared in place, so a list shared with another instance is
            // left untouched.
            this.data_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDesc() {
            this.bitField0_ &= ~2;
            // Resets to the default instance's value, so a cleared field reads the same as one
            // that was never set.
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void clearDisplayJzt() {
            this.bitField0_ &= ~4;
            this.displayJzt_ = false;
        }

        private void clearModuleDesc() {
            this.bitField0_ &= ~16;
            this.moduleDesc_ = getDefaultInstance().getModuleDesc();
        }

        private void clearModuleName() {
            this.bitField0_ &= ~8;
            this.moduleName_ = getDefaultInstance().getModuleName();
        }

        /**
         * Copy the list when it is frozen or shared, before any add, set or remove.
         */
        private void ensureDataIsMutable() {
            if (!this.data_.isModifiable()) {
                this.data_ = GeneratedMessageLite.mutableCopy(this.data_);
            }
        }

        public static MobileJztPromotionResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void removeData(int index) {
            ensureDataIsMutable();
            this.data_.remove(index);
        }

        private void setCode(int value) {
            this.bitField0_ |= 1;
            this.code_ = value;
        }

        private void setData(int index, MobileJztPromotionData data) {
            Objects.requireNonNull(data);
            ensureDataIsMutable();
            this.data_.set(index, data);
        }

        private void setDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.desc_ = value;
        }

        private void setDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 2;
            // Bytes are decoded as UTF-8 once at set time. Malformed sequences are replaced rather
            // than rejected.
            this.desc_ = byteString.toStringUtf8();
        }

        private void setDisplayJzt(boolean value) {
            this.bitField0_ |= 4;
            this.displayJzt_ = value;
        }

        private void setModuleDesc(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 16;
            this.moduleDesc_ = value;
        }

        private void setModuleDescBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 16;
            this.moduleDesc_ = byteString.toStringUtf8();
        }

        private void setModuleName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 8;
            this.moduleName_ = value;
        }

        private void setModuleNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.bitField0_ |= 8;
            this.moduleName_ = byteString.toStringUtf8();
        }

        @Override
        public List<MobileJztPromotionData> getDataList() {
            // Returns the backing list itself, not a copy.
            return this.data_;
        }

        public List<? extends MobileJztPromotionDataOrBuilder> getDataOrBuilderList() {
            return this.data_;
        }

        @Override
        public int getDataCount() {
            return this.data_.size();
        }

        @Override
        public MobileJztPromotionData getData(int index) {
            return this.data_.get(index);
        }

        public MobileJztPromotionDataOrBuilder getDataOrBuilder(int index) {
            return this.data_.get(index);
        }

        /**
         * Single entry point the protobuf-lite runtime calls for creation, validation, merging,
         * parsing and parser lookup. The meaning of arg0 and arg1 depends on the requested method.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MobileJztPromotionResp();
                case IS_INITIALIZED:
                    // memoizedIsInitialized is -1 while unknown, 0 once found incomplete and 1
                    // once found complete. A non-null return means initialized; null means not.
                    byte isInitialized = this.memoizedIsInitialized;
                    if (isInitialized == 1) {
                        return DEFAULT_INSTANCE;
                    }
                    if (isInitialized == 0) {
                        return null;
                    }
                    // Only cache the answer when the runtime asks for it, so a later check sees
                    // the same result without walking the data list again.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // code, displayJzt and moduleName must be present. desc and moduleDesc may be
                    // absent.
                    if (!hasCode()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDisplayJzt()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasModuleName()) {
                        if (shouldMemoize) {
                            this.memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Every nested data entry must also pass its own check; one incomplete entry
                    // makes the whole response incomplete.
                    for (int i = 0; i < getDataCount(); i++) {
                        if (!getData(i).isInitialized()) {
                            if (shouldMemoize) {
                                this.memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        this.memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the repeated field needs freezing; the scalar and string fields are not
                    // collections.
                    this.data_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new MobileJztPromotionResp.Builder();
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    MobileJztPromotionResp other = (MobileJztPromotionResp) arg1;
                    // With the merge visitor, fields set on other overwrite ours and its data
                    // entries are appended to our list.
                    this.code_ = visitor.visitInt(hasCode(), this.code_, other.hasCode(), other.code_);
                    this.desc_ = visitor.visitString(hasDesc(), this.desc_, other.hasDesc(), other.desc_);
                    this.displayJzt_ = visitor.visitBoolean(hasDisplayJzt(), this.displayJzt_, other.hasDisplayJzt(), other.displayJzt_);
                    this.moduleName_ = visitor.visitString(hasModuleName(), this.moduleName_, other.hasModuleName(), other.moduleName_);
                    this.moduleDesc_ = visitor.visitString(hasModuleDesc(), this.moduleDesc_, other.hasModuleDesc(), other.moduleDesc_);
                    this.data_ = visitor.visitList(this.data_, other.data_);
                    // Presence bits are combined only when merging, so a field set on either side
                    // counts as set afterwards.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ = this.bitField0_ | other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // z turns true on tag 0 (end of input) or when parseUnknownField reports the
                    // end of a group. It then ends the loop.
                    while (!z) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // A tag is field number << 3 | wire type. For example 8 = 1 << 3 |
                                // 0 (varint code), 18 = 2 << 3 | 2 (length-delimited desc), 24 = 3
                                // << 3 | 0, and 50 = 6 << 3 | 2 (one data entry).
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    // An unsigned 32-bit value above 2147483647 lands here as a
                                    // negative int. For example 4294967295 reads as -1, and
                                    // writeUInt32 writes it back unchanged.
                                    this.code_ = input.readUInt32();
                                } else if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.desc_ = s;
                                } else if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    this.displayJzt_ = input.readBool();
                                } else if (tag == 34) {
                                    String s2 = input.readString();
                                    this.bitField0_ = 8 | this.bitField0_;
                                    this.moduleName_ = s2;
                                } else if (tag == 42) {
                                    String s3 = input.readString();
                                    this.bitField0_ |= 16;
                                    this.moduleDesc_ = s3;
                                } else if (tag == 50) {
                                    // The list may be the shared empty list or a frozen one, so
                                    // copy it before the first add.
                                    if (!this.data_.isModifiable()) {
                                        this.data_ = GeneratedMessageLite.mutableCopy(this.data_);
                                    }
                                    // Each tag-50 record adds one entry, so entries keep the order
                                    // they appear on the wire.
                                    this.data_.add(input.readMessage(MobileJztPromotionData.parser(), extensionRegistry));
                                } else if (!parseUnknownField(tag, input)) {
                                    z = true;
                                }
                            } else {
                                z = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so the caller can see what was
                            // read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O errors are rewrapped as a protocol-buffer error so both
                            // failure kinds surface the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // When the stream loop ends, control falls into this case, and the stream merge
                // returns the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER creates at most one parser and
                    // publishes it safely to other threads.
                    if (PARSER == null) {
                        synchronized (MobileJztPromotionResp.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Reads a length prefix first, so several messages can be read one after another from the
         * same stream.
         */
        public static MobileJztPromotionResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MobileJztPromotionResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MobileJztPromotionResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<MobileJztPromotionResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        @Override
        public ByteString getDescBytes() {
            // Re-encodes on every call and returns a new ByteString each time.
            return ByteString.copyFromUtf8(this.desc_);
        }

        @Override
        public boolean getDisplayJzt() {
            return this.displayJzt_;
        }

        @Override
        public String getModuleName() {
            return this.moduleName_;
        }

        @Override
        public ByteString getModuleNameBytes() {
            return ByteString.copyFromUtf8(this.moduleName_);
        }

        @Override
        public String getModuleDesc() {
            return this.moduleDesc_;
        }

        @Override
        public ByteString getModuleDescBytes() {
            return ByteString.copyFromUtf8(this.moduleDesc_);
        }

        /**
         * Builders start from the shared default instance and copy it before the first change.
         */
        public static MobileJztPromotionResp.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public boolean hasDesc() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public boolean hasDisplayJzt() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public boolean hasModuleName() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public boolean hasModuleDesc() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, and only when their presence bit
            // is set. Unknown fields go last.
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBool(3, this.displayJzt_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeString(4, getModuleName());
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getModuleDesc());
            }
            // Entries are written as separate field-6 records in list order; an empty list writes
            // nothing.
            for (int i = 0; i < this.data_.size(); i++) {
                output.writeMessage(6, this.data_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Any other value is reused as-is on
            // every later call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Plain assignment is enough here because size2 is still 0.
                size2 = CodedOutputStream.computeUInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size2 += CodedOutputStream.computeStringSize(2, getDesc());
            }
            if ((this.bitField0_ & 4) == 4) {
                size2 += CodedOutputStream.computeBoolSize(3, this.displayJzt_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size2 += CodedOutputStream.computeStringSize(4, getModuleName());
            }
            if ((this.bitField0_ & 16) == 16) {
                size2 += CodedOutputStream.computeStringSize(5, getModuleDesc());
            }
            // The sum must match writeTo field by field, since the result sizes length prefixes of
            // enclosing messages.
            for (int i = 0; i < this.data_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(6, this.data_.get(i));
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size3;
            return size3;
        }

        /**
         * Returns a builder holding a copy of sourceResp's set fields and data entries. sourceResp
         * itself is not changed.
         */
        public static MobileJztPromotionResp.Builder newBuilder(MobileJztPromotionResp sourceResp) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(sourceResp);
        }

    public static MobileJztPromotionResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Every parse overload throws InvalidProtocolBufferException on malformed input. The
      // registry is what lets extension fields be recognised while parsing.
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileJztPromotionResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    private void addData(
            int index, MobileJztPromotionData value) {
      // Dereferencing value makes a null element fail here with a NullPointerException, before the
      // list is touched, so data_ never holds null.
      value.getClass();
      // data_ may still be the shared immutable empty list from its initializer, so it must be
      // made mutable before the insert. Swapping these two lines would make the add throw on that
      // shared list.
      ensureDataIsMutable();
      // The index must lie in 0..size. Inserting at size appends, and any other index throws
      // IndexOutOfBoundsException.
      data_.add(index, value);
    }

    public static MobileJztPromotionResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setData(
            int index, MobileJztPromotionData.Builder builderForValue) {
      ensureDataIsMutable();
      // The builder is built at this point, so later changes to builderForValue never reach the
      // stored element. set needs an existing index in 0..size-1.
      data_.set(index, builderForValue.build());
    }

    /**
     * Reads the stream to its end as a single message. The input is not length-delimited, so
     * several messages cannot be split out of one stream this way.
     */
    public static MobileJztPromotionResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionResp parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void addData(
            MobileJztPromotionData.Builder builderForValue) {
      ensureDataIsMutable();
      // This appends a snapshot built from builderForValue. A null builder fails with a
      // NullPointerException on build(), before anything is added.
      data_.add(builderForValue.build());
    }

    public static MobileJztPromotionResp parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void addData(
            int index, MobileJztPromotionData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.add(index, builderForValue.build());
    }

    // Static accessors through which the Builder reaches the private mutators.
    static void accessAddAllData(MobileJztPromotionResp resp, Iterable<? extends MobileJztPromotionData> values) {
      resp.addAllData(values);
    }

    static void accessAddDataBuilderAt(MobileJztPromotionResp resp, int index, MobileJztPromotionData.Builder builderForValue) {
      resp.addData(index, builderForValue);
    }

    static void accessAddDataAt(MobileJztPromotionResp resp, int index, MobileJztPromotionData value) {
      resp.addData(index, value);
    }

    static void accessAddDataBuilder(MobileJztPromotionResp resp, MobileJztPromotionData.Builder builderForValue) {
      resp.addData(builderForValue);
    }

    static void accessAddData(MobileJztPromotionResp resp, MobileJztPromotionData value) {
      resp.addData(value);
    }

    static void accessClearCode(MobileJztPromotionResp resp) {
      resp.clearCode();
    }

    static void accessClearData(MobileJztPromotionResp resp) {
      resp.clearData();
    }

    static void accessClearDesc(MobileJztPromotionResp resp) {
      resp.clearDesc();
    }

    static void accessClearDisplayJzt(MobileJztPromotionResp resp) {
      resp.clearDisplayJzt();
    }

    static void accessClearModuleDesc(MobileJztPromotionResp resp) {
      resp.clearModuleDesc();
    }

    static void accessClearModuleName(MobileJztPromotionResp resp) {
      resp.clearModuleName();
    }

    static void accessRemoveData(MobileJztPromotionResp resp, int index) {
      resp.removeData(index);
    }

    static void accessSetCode(MobileJztPromotionResp resp, int value) {
      resp.setCode(value);
    }

    static void accessSetDataBuilder(MobileJztPromotionResp resp, int index, MobileJztPromotionData.Builder builderForValue) {
      resp.setData(index, builderForValue);
    }

    static void accessSetData(MobileJztPromotionResp resp, int index, MobileJztPromotionData value) {
      resp.setData(index, value);
    }

    static void accessSetDesc(MobileJztPromotionResp resp, java.lang.String value) {
      resp.setDesc(value);
    }

    static void accessSetDescBytes(MobileJztPromotionResp resp, ByteString value) {
      resp.setDescBytes(value);
    }

    static void accessSetDisplayJzt(MobileJztPromotionResp resp, boolean value) {
      resp.setDisplayJzt(value);
    }

    static void accessSetModuleDesc(MobileJztPromotionResp resp, java.lang.String value) {
      resp.setModuleDesc(value);
    }

    static void accessSetModuleDescBytes(MobileJztPromotionResp resp, ByteString value) {
      resp.setModuleDescBytes(value);
    }

    static void accessSetModuleName(MobileJztPromotionResp resp, java.lang.String value) {
      resp.setModuleName(value);
    }

    static void accessSetModuleNameBytes(MobileJztPromotionResp resp, ByteString value) {
      resp.setModuleNameBytes(value);
    }

    /**
     * Lets the Builder reach the private prototype it is seeded with.
     */
    static MobileJztPromotionResp accessDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code MobileJztPromotionResp}
     */
    public  static final class Builder extends
            GeneratedMessageLite.Builder<
                    MobileJztPromotionResp, Builder> implements
            MobileJztPromotionRespOrBuilder {
      /**
       * A new builder starts from the default instance and copies it on its first write.
       */
      private Builder() {
        super(MobileJztPromotionResp.accessDefaultInstance());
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
        // copyOnWrite runs before every write so that a message already returned by build() and
        // the shared default instance stay unchanged. Every setter, adder, remover and clearer in
        // this Builder keeps this order.
        copyOnWrite();
        MobileJztPromotionResp.accessSetCode(instance, value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearCode(instance);
        return this;
      }

      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      @Override
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      @Override
      public ByteString
      getDescBytes() {
        return instance.getDescBytes();
      }
      public Builder setDesc(
              java.lang.String value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDesc(instance, value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearDesc(instance);
        return this;
      }
      public Builder setDescBytes(
              ByteString value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDescBytes(instance, value);
        return this;
      }

      @Override
      public boolean hasDisplayJzt() {
        return instance.hasDisplayJzt();
      }
      @Override
      public boolean getDisplayJzt() {
        return instance.getDisplayJzt();
      }
      public Builder setDisplayJzt(boolean value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDisplayJzt(instance, value);
        return this;
      }
      public Builder clearDisplayJzt() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearDisplayJzt(instance);
        return this;
      }

      @Override
      public boolean hasModuleName() {
        return instance.hasModuleName();
      }
      @Override
      public java.lang.String getModuleName() {
        return instance.getModuleName();
      }
      @Override
      public ByteString
      getModuleNameBytes() {
        return instance.getModuleNameBytes();
      }
      public Builder setModuleName(
              java.lang.String value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleName(instance, value);
        return this;
      }
      public Builder clearModuleName() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearModuleName(instance);
        return this;
      }
      public Builder setModuleNameBytes(
              ByteString value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleNameBytes(instance, value);
        return this;
      }

      @Override
      public boolean hasModuleDesc() {
        return instance.hasModuleDesc();
      }
      @Override
      public java.lang.String getModuleDesc() {
        return instance.getModuleDesc();
      }
      @Override
      public ByteString
      getModuleDescBytes() {
        return instance.getModuleDescBytes();
      }
      public Builder setModuleDesc(
              java.lang.String value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleDesc(instance, value);
        return this;
      }
      public Builder clearModuleDesc() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearModuleDesc(instance);
        return this;
      }
      public Builder setModuleDescBytes(
              ByteString value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleDescBytes(instance, value);
        return this;
      }

      @Override
      public java.util.List<MobileJztPromotionData> getDataList() {
        // Returns a read-only view, so callers cannot change data_ without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
                instance.getDataList());
      }
      @Override
      public int getDataCount() {
        return instance.getDataCount();
      }
      @Override
      public MobileJztPromotionData getData(int index) {
        return instance.getData(index);
      }
      public Builder setData(
              int index, MobileJztPromotionData value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetData(instance, index, value);
        return this;
      }
      public Builder setData(
              int index, MobileJztPromotionData.Builder builderForValue) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDataBuilder(instance, index, builderForValue);
        return this;
      }
      public Builder addData(MobileJztPromotionData value) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddData(instance, value);
        return this;
      }
      public Builder addData(
              int index, MobileJztPromotionData value) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddDataAt(instance, index, value);
        return this;
      }
      public Builder addData(
              MobileJztPromotionData.Builder builderForValue) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddDataBuilder(instance, builderForValue);
        return this;
      }
      public Builder addData(
              int index, MobileJztPromotionData.Builder builderForValue) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddDataBuilderAt(instance, index, builderForValue);
        return this;
      }
      public Builder addAllData(
              Iterable<? extends MobileJztPromotionData> values) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddAllData(instance, values);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearData(instance);
        return this;
      }
      public Builder removeData(int index) {
        copyOnWrite();
        MobileJztPromotionResp.accessRemoveData(instance, index);
        return this;
      }
    }
    }
}
