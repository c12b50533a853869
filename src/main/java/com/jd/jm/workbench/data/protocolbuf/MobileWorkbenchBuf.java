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
}
