/*
 * Defines five protobuf-lite message types used as wire payloads: SettledModuleResp holds a
 * numeric code, a description and an ordered list of ModuleData entries, while MobileWorkFlowResp
 * holds a code, description, display flag, module name, api, param and an ordered list of
 * WorkFlowData, each of which holds its own ordered list of NodeInfo. Every message keeps its
 * values in private fields plus a presence bit mask. The MERGE_FROM_STREAM branch of dynamicMethod
 * reads a message from bytes, and writeTo writes it back; getSerializedSize must count exactly
 * what writeTo emits. Instances are changed only through a nested Builder, which copies its
 * message before each change and then calls the private setters, so a message returned by build()
 * is not altered afterwards. Each type owns one frozen default instance, created in a static
 * block, which backs newBuilder, the lazily created parser and the values that clear methods
 * restore.
 */
package com.jd.jm.workbench.data.protocolbuf;

/**
 * Holder for the nested message types; it carries no state of its own.
 */
public final class MobileMerChantsSettled {
  /**
   * Private so the holder is never instantiated; only its static nested types are used.
   */
  private MobileMerChantsSettled() {
  }
  /**
   * Does nothing because no message here declares extensions; callers may still pass any registry
   * to the parse overloads, which hand it down to embedded-message parsing.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by SettledModuleResp and its Builder, so code that only reads fields can
   * accept either one without caring whether it is still being built.
   */
  public interface SettledModuleRespOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    int getCode();

    ModuleData getData(int index);

    int getDataCount();

    java.util.List<ModuleData> getDataList();

    String getDesc();

    com.google.protobuf.ByteString
    getDescBytes();

    /**
     * Reports whether code was set or parsed; getCode returns 0 both when the field is absent and
     * when it was sent as 0, so this is the only way to tell the two apart.
     */
    boolean hasCode();

    boolean hasDesc();
  }
  /**
   * Response carrying a code (field 1), a description (field 2) and a repeated ModuleData list
   * (field 3); once built it is read-only, and all changes go through its Builder.
   */
  public static final class SettledModuleResp extends
          com.google.protobuf.GeneratedMessageLite<
                  SettledModuleResp, SettledModuleResp.Builder> implements
          SettledModuleRespOrBuilder {
    /**
     * Fields start as the empty string and the shared empty list instead of null, so getters never
     * return null; whether a field was set is tracked separately in bitField0_.
     */
    private SettledModuleResp() {
      desc_ = "";
      data_ = emptyProtobufList();
    }

    /**
     * Single entry point the GeneratedMessageLite base class calls for its reflective operations;
     * each MethodToInvoke value picks one branch, and a value with no branch ends in
     * UnsupportedOperationException after the switch.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SettledModuleResp();
        }
        // No field here is required, so nothing is checked; returning a non-null value reports
        // every instance as initialized.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the repeated list so later add or set calls on it fail; the other fields need
          // no freezing because they are only written through private setters.
          data_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new SettledModuleResp.Builder();
        }
        // Shared by merging and comparison: the visitor receives both presence flags and both
        // values for each field and returns the value this instance should keep.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SettledModuleResp other = (SettledModuleResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
                  other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
                  other.hasDesc(), other.desc_);
          // The list has no presence bit, so the visitor works on both lists directly; for a merge
          // the other message's entries end up after this one's.
          data_= visitor.visitList(data_, other.data_);
          // Only a merge ORs in the other message's presence bits, so a field set on either side
          // counts as set afterwards; for example this 0x1 and other 0x2 give 0x3. Other visitors
          // leave the bits untouched.
          if (visitor == MergeFromVisitor
                  .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads one tag at a time and stores each field into this instance until the input ends or
        // an end-group tag appears; a scalar seen twice keeps its last value, while list entries
        // accumulate.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag is the field number shifted left three bits OR'ed with the wire type, so 8
              // is field 1 as a varint, while 18 and 26 are fields 2 and 3, both length-delimited.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop normally rather than
                // as an error.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unlisted tags are kept in unknownFields so writeTo can emit them again; a
                  // false result marks an end-group tag and stops reading.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  bitField0_ |= 0x00000001;
                  // The uint32 value lands in a signed Java int, so a sent value of 4294967295
                  // reads back as -1.
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // The string is read into a local before the bit is set, so a failed read leaves
                  // desc_ and its presence bit as they were.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                case 26: {
                  // The list may still be the shared empty list or one frozen by MAKE_IMMUTABLE,
                  // so it is replaced by a mutable copy before the first add.
                  if (!data_.isModifiable()) {
                    data_ =
                            com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
                  }
                  // Each occurrence of tag 26 is one embedded ModuleData, parsed with that type's
                  // parser and the same registry and appended in stream order.
                  data_.add(
                          input.readMessage(ModuleData.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so parse errors are wrapped
              // unchecked; setUnfinishedMessage attaches this partly filled message for whoever
              // unwraps the exception.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Plain I/O failures are first turned into InvalidProtocolBufferException, so
              // callers see one exception type carrying the partial message.
              throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                              e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached by fall-through once the parse loop above ends, because that branch has no
        // return; the parsed values stay in this instance, not in the default instance returned
        // here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the volatile field lets threads skip the lock once a
          // parser exists, and the second null check inside the lock stops two racing threads from
          // creating two parsers.
          if (PARSER == null) {    synchronized (SettledModuleResp.class) {
              if (PARSER == null) {
                // The parser makes new messages from the default instance and fills them through
                // the MERGE_FROM_STREAM branch.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    /**
     * Presence mask: bit 0x1 marks code and 0x2 marks desc; the data list has no bit and is
     * written only for the entries it holds.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Held as a signed int although it travels as uint32; a negative value is written as its
     * unsigned 32-bit equivalent and reads back as the same int.
     */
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
     * Private and reached only through Builder.setCode after copyOnWrite, so messages already
     * built are not touched.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * Clearing drops the presence bit as well as zeroing the value, so writeTo then omits field 1
     * entirely; setting 0 would still emit it.
     */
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
      // Encodes desc_ to UTF-8 on every call and returns a new ByteString; the result is not
      // cached, so repeated calls each allocate.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * Rejects null before touching any state, which keeps the rule that desc_ is never null.
     */
    private void setDesc(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }

    /**
     * Stores the bytes decoded as UTF-8, so a later getDescBytes returns a fresh encoding of that
     * String rather than the ByteString passed in.
     */
    private void setDescBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default instance's value, the empty string set in the constructor, instead of
      // writing a literal.
      desc_ = getDefaultInstance().getDesc();
    }

    public static final int DATA_FIELD_NUMBER = 3;
    /**
     * Starts as the shared empty list; every mutator goes through ensureDataIsMutable, so that
     * shared or frozen list is copied before it is changed.
     */
    private com.google.protobuf.Internal.ProtobufList<ModuleData> data_;
    @Override
    public java.util.List<ModuleData> getDataList() {
      // Returns the internal list itself, not a copy; on a built or parsed message it has been
      // frozen by MAKE_IMMUTABLE, so changes through it fail.
      return data_;
    }
    /**
     * The same list typed through the read-only interface; no conversion is needed because each
     * ModuleData implements ModuleDataOrBuilder.
     */
    public java.util.List<? extends ModuleDataOrBuilder>
    getDataOrBuilderList() {
      return data_;
    }
    @Override
    public int getDataCount() {
      return data_.size();
    }
    @Override
    public ModuleData getData(int index) {
      // An index outside 0 to getDataCount() minus 1 throws IndexOutOfBoundsException.
      return data_.get(index);
    }
    public ModuleDataOrBuilder getDataOrBuilder(
            int index) {
      return data_.get(index);
    }
    /**
     * Copies only when the list is not modifiable, so a run of edits on one instance copies at
     * most once until the list is frozen again.
     */
    private void ensureDataIsMutable() {
      if (!data_.isModifiable()) {
        data_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
      }
    }
    /**
     * Replaces the entry at index; null is refused before the list is copied, so a failed call
     * changes nothing.
     */
    private void setData(
            int index, ModuleData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.set(index, value);
    }
    /**
     * Calls build() on the given builder now; later changes to that builder do not reach the
     * stored entry.
     */
    private void setData(
            int index, ModuleData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.set(index, builderForValue.build());
    }
    /**
     * Appends at the end; null is refused, so the list never holds null, which writeTo and
     * getSerializedSize depend on when they walk it.
     */
    private void addData(ModuleData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.add(value);
    }
    /**
     * Inserts at index and shifts later entries right; an index equal to getDataCount() appends.
     */
    private void addData(
            int index, ModuleData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.add(index, value);
    }
    private void addData(
            ModuleData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.add(builderForValue.build());
    }
    private void addData(
            int index, ModuleData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.add(index, builderForValue.build());
    }
    /**
     * Ensures a mutable list, then lets the library helper add the values in iteration order.
     */
    private void addAllData(
            Iterable<? extends ModuleData> values) {
      ensureDataIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, data_);
    }
    /**
     * Swaps in the shared empty list rather than emptying the current one, so a list already
     * handed out by a getter is not altered.
     */
    private void clearData() {
      data_ = emptyProtobufList();
    }
    /**
     * Removes the entry at index and shifts later entries left; an index out of range throws after
     * the list has been copied.
     */
    private void removeData(int index) {
      ensureDataIsMutable();
      data_.remove(index);
    }

    /**
     * Writes fields in field-number order, each scalar only when its presence bit is set, then
     * each list entry as a length-delimited message under field 3, then any unknown fields kept
     * from parsing.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Written even when code_ is 0 as long as the bit is set; only clearing removes field 1
        // from the output.
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Each entry becomes its own tag 26 record, so three entries produce three records and an
      // empty list produces none.
      for (int i = 0; i < data_.size(); i++) {
        output.writeMessage(3, data_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo produces, because a parent message writes this number
     * as the length prefix of an embedded message; for example code 1 and desc "ok" give 2 bytes
     * for field 1 (tag, value) plus 4 for field 2 (tag, length, two bytes), so 6.
     */
    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until computed; once stored, later calls return it without
      // recounting.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getDesc());
      }
      for (int i = 0; i < data_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(3, data_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses the whole array as one SettledModuleResp starting from the default instance;
     * malformed input throws InvalidProtocolBufferException.
     */
    public static SettledModuleResp parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    /**
     * Same as the plain array overload, but the registry is passed down to the parsing of each
     * embedded ModuleData.
     */
    public static SettledModuleResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SettledModuleResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static SettledModuleResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message, so nothing after it in the stream can be read as
     * a separate message.
     */
    public static SettledModuleResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static SettledModuleResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages be read one after another from one stream.
     */
    public static SettledModuleResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SettledModuleResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream the caller already holds, consuming bytes until readTag
     * returns 0 inside MERGE_FROM_STREAM.
     */
    public static SettledModuleResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static SettledModuleResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, so every field begins unset and the list
     * empty.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a fresh builder: its set fields are taken over and its list
     * entries placed after the empty list.
     */
    public static Builder newBuilder(SettledModuleResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for SettledModuleResp: reads go straight to the wrapped instance, and each
     * change first calls copyOnWrite so a message earlier returned by build() is not changed.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SettledModuleResp, Builder> implements
            SettledModuleRespOrBuilder {
      private Builder() {
        // Wraps the default instance; the first changing call replaces it with a private copy
        // before writing.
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
       * Returns this so calls can be chained; the presence bit is set too, so a 0 passed here is
       * still written on the wire.
       */
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * Unlike setCode(0), this also drops the presence bit, so hasCode() turns false.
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
      public com.google.protobuf.ByteString
      getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * A null value throws NullPointerException from the message's setter, after copyOnWrite has
       * already made its copy.
       */
      public Builder setDesc(java.lang.String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }

      public Builder setDescBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      @Override
      public java.util.List<ModuleData> getDataList() {
        // Wrapped unmodifiable so callers cannot change the list without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
                instance.getDataList());
      }
      @Override
      public int getDataCount() {
        return instance.getDataCount();
      }
      @Override
      public ModuleData getData(int index) {
        return instance.getData(index);
      }
      public Builder setData(
              int index, ModuleData value) {
        copyOnWrite();
        instance.setData(index, value);
        return this;
      }
      public Builder setData(
              int index, ModuleData.Builder builderForValue) {
        copyOnWrite();
        instance.setData(index, builderForValue);
        return this;
      }
      /**
       * Null is refused by the message's own addData, after the copy has been made.
       */
      public Builder addData(ModuleData value) {
        copyOnWrite();
        instance.addData(value);
        return this;
      }
      public Builder addData(
              int index, ModuleData value) {
        copyOnWrite();
        instance.addData(index, value);
        return this;
      }
      public Builder addData(
              ModuleData.Builder builderForValue) {
        copyOnWrite();
        instance.addData(builderForValue);
        return this;
      }
      public Builder addData(
              int index, ModuleData.Builder builderForValue) {
        copyOnWrite();
        instance.addData(index, builderForValue);
        return this;
      }
      /**
       * Copies the instance once, then appends every value through the message's addAllData.
       */
      public Builder addAllData(
              Iterable<? extends ModuleData> values) {
        copyOnWrite();
        instance.addAllData(values);
        return this;
      }
      /**
       * Leaves the builder with the shared empty list; earlier built messages keep their own
       * lists.
       */
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }
      public Builder removeData(int index) {
        copyOnWrite();
        instance.removeData(index);
        return this;
      }
    }

    /**
     * Shared empty message, created and frozen once when the class loads; builders, the parser and
     * the clear methods read from it, so it must never be changed.
     */
    private static final SettledModuleResp DEFAULT_INSTANCE;
    static {
      // Built and frozen in a local before the static field is assigned, so the field never holds
      // an unfrozen instance.
      SettledModuleResp defaultInstance = new SettledModuleResp();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static SettledModuleResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by the GET_PARSER branch; volatile so a parser published by one thread is
     * fully visible to others.
     */
    private static volatile com.google.protobuf.Parser<SettledModuleResp> PARSER;

    /**
     * Goes through getParserForType, which ends in the GET_PARSER branch of dynamicMethod.
     */
    public static com.google.protobuf.Parser<SettledModuleResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of the five text fields of one ModuleData, shared by the message and its Builder;
   * each field offers a presence check, a String getter and a UTF-8 bytes getter.
   */
  public interface ModuleDataOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * Needed to tell a field set to the empty string from one never set, because the getter
     * returns the empty string in both cases.
     */
    boolean hasMainTitle();
    String getMainTitle();
    com.google.protobuf.ByteString
    getMainTitleBytes();

    boolean hasSubTitle();
    String getSubTitle();
    com.google.protobuf.ByteString
    getSubTitleBytes();

    boolean hasIconUrl();
    String getIconUrl();
    com.google.protobuf.ByteString
    getIconUrlBytes();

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
   * One entry of SettledModuleResp's list: five optional strings numbered 1 to 5 with no nested
   * messages.
   */
  public static final class ModuleData extends
          com.google.protobuf.GeneratedMessageLite<
                  ModuleData, ModuleData.Builder> implements
          ModuleDataOrBuilder {
    /**
     * All five fields start as empty strings, so getters never return null.
     */
    private ModuleData() {
      mainTitle_ = "";
      subTitle_ = "";
      iconUrl_ = "";
      api_ = "";
      param_ = "";
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ModuleData();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: the message has no list field and its strings are immutable Java
        // objects.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new ModuleData.Builder();
        }
        // For a merge, each string set in other replaces this one's, and a string set only here is
        // kept.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ModuleData other = (ModuleData) arg1;
          mainTitle_ = visitor.visitString(hasMainTitle(), mainTitle_,
                  other.hasMainTitle(), other.mainTitle_);
          subTitle_ = visitor.visitString(hasSubTitle(), subTitle_,
                  other.hasSubTitle(), other.subTitle_);
          iconUrl_ = visitor.visitString(hasIconUrl(), iconUrl_,
                  other.hasIconUrl(), other.iconUrl_);
          api_ = visitor.visitString(hasApi(), api_,
                  other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
                  other.hasParam(), other.param_);
          // Bits are combined only for merges; for example this with mainTitle (0x1) and other
          // with api (0x8) end at 0x9.
          if (visitor == MergeFromVisitor
                  .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
          boolean done = false;
          while (!done) {
            try {
              // All five fields are length-delimited, so the tags are 10, 18, 26, 34 and 42 for
              // fields 1 to 5 (field number times 8 plus wire type 2).
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags go into unknownFields and are written back by writeTo, so passing
                  // a message through does not drop them.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // A repeated tag 10 overwrites mainTitle_; only the last occurrence in the
                  // stream remains.
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  mainTitle_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  subTitle_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  iconUrl_ = s;
                  break;
                }
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  api_ = s;
                  break;
                }
                case 42: {
                  String s = input.readString();
                  // Bit 0x10 is the fifth presence bit and belongs to field 5.
                  bitField0_ |= 0x00000010;
                  param_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wrapped unchecked because dynamicMethod cannot throw checked exceptions; the
              // partly filled ModuleData travels with the exception.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                              e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also where the stream branch ends up after its loop, since that branch has no return of
        // its own.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locks on ModuleData.class rather than an instance, so all threads share one lock and
          // end up with one parser.
          if (PARSER == null) {    synchronized (ModuleData.class) {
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

    /**
     * Presence mask: 0x1 mainTitle, 0x2 subTitle, 0x4 iconUrl, 0x8 api, 0x10 param; writeTo and
     * getSerializedSize test the same bits.
     */
    private int bitField0_;
    public static final int MAINTITLE_FIELD_NUMBER = 1;
    private String mainTitle_;
    @Override
    public boolean hasMainTitle() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getMainTitle() {
      return mainTitle_;
    }
    @Override
    public com.google.protobuf.ByteString
    getMainTitleBytes() {
      // Converts on every call; the bytes are not stored back, so repeated calls each allocate a
      // new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(mainTitle_);
    }
    /**
     * Private and reached only through Builder.setMainTitle after the builder has copied its
     * instance.
     */
    private void setMainTitle(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      mainTitle_ = value;
    }

    private void setMainTitleBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      mainTitle_ = value.toStringUtf8();
    }

    private void clearMainTitle() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Takes the default instance's empty string instead of a literal, so it stays in step with
      // the constructor.
      mainTitle_ = getDefaultInstance().getMainTitle();
    }

    public static final int SUBTITLE_FIELD_NUMBER = 2;
    private String subTitle_;
    @Override
    public boolean hasSubTitle() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getSubTitle() {
      return subTitle_;
    }
    @Override
    public com.google.protobuf.ByteString
    getSubTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(subTitle_);
    }
    /**
     * Null is rejected before any state changes, so subTitle_ never becomes null.
     */
    private void setSubTitle(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      subTitle_ = value;
    }

    private void setSubTitleBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      subTitle_ = value.toStringUtf8();
    }

    /**
     * Drops bit 0x2 so writeTo skips field 2, even though the value itself becomes the empty
     * string.
     */
    private void clearSubTitle() {
      bitField0_ = (bitField0_ & ~0x00000002);
      subTitle_ = getDefaultInstance().getSubTitle();
    }

    public static final int ICONURL_FIELD_NUMBER = 3;
    private String iconUrl_;
    @Override
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public String getIconUrl() {
      return iconUrl_;
    }
    @Override
    public com.google.protobuf.ByteString
    getIconUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * The value is stored as given; nothing here checks its format.
     */
    private void setIconUrl(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      iconUrl_ = value;
    }

    private void setIconUrlBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      iconUrl_ = value.toStringUtf8();
    }

    private void clearIconUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      iconUrl_ = getDefaultInstance().getIconUrl();
    }

    /**
     * Field number 4 appears on the wire as tag 34.
     */
    public static final int API_FIELD_NUMBER = 4;
    private String api_;
    @Override
    public boolean hasApi() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public String getApi() {
      return api_;
    }
    @Override
    public com.google.protobuf.ByteString
    getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    /**
     * Sets bit 0x8 together with the value, so an empty string passed here is still written.
     */
    private void setApi(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      api_ = value;
    }

    private void setApiBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      api_ = value.toStringUtf8();
    }

    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000008);
      api_ = getDefaultInstance().getApi();
    }

    /**
     * Field number 5 appears on the wire as tag 42.
     */
    public static final int PARAM_FIELD_NUMBER = 5;
    private String param_;
    @Override
    public boolean hasParam() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public String getParam() {
      return param_;
    }
    @Override
    public com.google.protobuf.ByteString
    getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    private void setParam(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      param_ = value;
    }

    private void setParamBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      param_ = value.toStringUtf8();
    }

    /**
     * Clears bit 0x10 and restores the empty string from the default instance.
     */
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000010);
      param_ = getDefaultInstance().getParam();
    }

    /**
     * Emits only the strings whose bits are set, in field order 1 to 5, so an empty ModuleData
     * writes nothing but its unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A string set explicitly to empty is still written, as tag 10 followed by length 0.
        output.writeString(1, getMainTitle());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getSubTitle());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getIconUrl());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getApi());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getParam());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must agree byte for byte with writeTo; for example only mainTitle "ab" set gives tag 1 +
     * length 1 + 2 bytes = 4, and each further set string adds its own tag and length bytes.
     */
    @Override
    public int getSerializedSize() {
      // Returns the stored count when it is not -1, skipping the recount.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(1, getMainTitle());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getSubTitle());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getIconUrl());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getApi());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(5, getParam());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one ModuleData on its own, outside any SettledModuleResp.
     */
    public static ModuleData parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static ModuleData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModuleData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static ModuleData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static ModuleData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix, then one ModuleData of exactly that length from the stream.
     */
    public static ModuleData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ModuleData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModuleData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static ModuleData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder with all five fields unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields into a fresh builder; fields unset in the prototype stay
     * unset.
     */
    public static Builder newBuilder(ModuleData prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for ModuleData; each setter copies the wrapped instance first, so one builder can
     * produce several messages that differ only in later changes.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ModuleData, Builder> implements
            ModuleDataOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public boolean hasMainTitle() {
        return instance.hasMainTitle();
      }
      @Override
      public String getMainTitle() {
        return instance.getMainTitle();
      }
      @Override
      public com.google.protobuf.ByteString
      getMainTitleBytes() {
        return instance.getMainTitleBytes();
      }
      /**
       * Null throws NullPointerException from the message setter, after copyOnWrite has already
       * run.
       */
      public Builder setMainTitle(java.lang.String value) {
        copyOnWrite();
        instance.setMainTitle(value);
        return this;
      }

      /**
       * Takes UTF-8 bytes; the message keeps the decoded String, not the ByteString.
       */
      public Builder setMainTitleBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMainTitleBytes(value);
        return this;
      }
      /**
       * Drops the presence bit as well as the value, so the built message omits field 1.
       */
      public Builder clearMainTitle() {
        copyOnWrite();
        instance.clearMainTitle();
        return this;
      }
      @Override
      public boolean hasSubTitle() {
        return instance.hasSubTitle();
      }
      @Override
      public String getSubTitle() {
        return instance.getSubTitle();
      }
      @Override
      public com.google.protobuf.ByteString
      getSubTitleBytes() {
        return instance.getSubTitleBytes();
      }
      public Builder setSubTitle(java.lang.String value) {
        copyOnWrite();
        instance.setSubTitle(value);
        return this;
      }

      public Builder setSubTitleBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSubTitleBytes(value);
        return this;
      }
      public Builder clearSubTitle() {
        copyOnWrite();
        instance.clearSubTitle();
        return this;
      }
      @Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      @Override
      public String getIconUrl() {
        return instance.getIconUrl();
      }
      @Override
      public com.google.protobuf.ByteString
      getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      public Builder setIconUrl(java.lang.String value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }

      public Builder setIconUrlBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIconUrlBytes(value);
        return this;
      }
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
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
      public com.google.protobuf.ByteString
      getApiBytes() {
        return instance.getApiBytes();
      }
      public Builder setApi(java.lang.String value) {
        copyOnWrite();
        instance.setApi(value);
        return this;
      }

      public Builder setApiBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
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
      public com.google.protobuf.ByteString
      getParamBytes() {
        return instance.getParamBytes();
      }
      public Builder setParam(java.lang.String value) {
        copyOnWrite();
        instance.setParam(value);
        return this;
      }

      public Builder setParamBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
    }

    /**
     * Frozen empty ModuleData used as the start point for builders and parsing, and as the source
     * of cleared values.
     */
    private static final ModuleData DEFAULT_INSTANCE;
    static {
      ModuleData defaultInstance = new ModuleData();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static ModuleData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ModuleData> PARSER;

    /**
     * Returns the parser the GET_PARSER branch creates on first use.
     */
    public static com.google.protobuf.Parser<ModuleData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of MobileWorkFlowResp shared by the message and its Builder, covering six singular
   * fields and the WorkFlowData list.
   */
  public interface MobileWorkFlowRespOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    boolean hasCode();
    int getCode();

    boolean hasDesc();
    String getDesc();
    com.google.protobuf.ByteString
    getDescBytes();

    /**
     * Separates an explicit false from an absent flag, since getDisplay returns false in both
     * cases.
     */
    boolean hasDisplay();
    boolean getDisplay();

    boolean hasModuleName();
    String getModuleName();
    com.google.protobuf.ByteString
    getModuleNameBytes();

    /**
     * The list has no presence check; an empty list means no entries were sent.
     */
    java.util.List<WorkFlowData>
    getDataList();
    WorkFlowData getData(int index);
    int getDataCount();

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
   * Response with a code, description, display flag, module name, api, param and an ordered list
   * of WorkFlowData; fields are numbered 1 to 7 with the list at 5.
   */
  public static final class MobileWorkFlowResp extends
          com.google.protobuf.GeneratedMessageLite<
                  MobileWorkFlowResp, MobileWorkFlowResp.Builder> implements
          MobileWorkFlowRespOrBuilder {
    /**
     * The strings start empty and the list starts as the shared empty list; code_ and display_
     * rely on Java's 0 and false.
     */
    private MobileWorkFlowResp() {
      desc_ = "";
      moduleName_ = "";
      data_ = emptyProtobufList();
      api_ = "";
      param_ = "";
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MobileWorkFlowResp();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only data_ needs freezing here; the remaining fields are strings, an int and a
          // boolean.
          data_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new MobileWorkFlowResp.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          MobileWorkFlowResp other = (MobileWorkFlowResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
                  other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
                  other.hasDesc(), other.desc_);
          // A boolean merges like the other scalars: a false that is set in other still replaces a
          // true here.
          display_ = visitor.visitBoolean(hasDisplay(), display_,
                  other.hasDisplay(), other.display_);
          moduleName_ = visitor.visitString(hasModuleName(), moduleName_,
                  other.hasModuleName(), other.moduleName_);
          // Merging places the other message's WorkFlowData entries after this one's.
          data_= visitor.visitList(data_, other.data_);
          api_ = visitor.visitString(hasApi(), api_,
                  other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
                  other.hasParam(), other.param_);
          // Combines presence bits for merges only; for example this with code (0x1) and other
          // with param (0x20) end at 0x21.
          if (visitor == MergeFromVisitor
                  .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
          boolean done = false;
          while (!done) {
            try {
              // Tags: 8 code, 18 desc, 24 display, 34 moduleName, 42 one list entry, 50 api, 58
              // param; 24 is field 3 with wire type 0 (varint).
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
                  bitField0_ |= 0x00000001;
                  // Same signed reading as in SettledModuleResp: unsigned values above 2147483647
                  // come out negative.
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
                  // readBool reads a varint and treats any non-zero value as true.
                  display_ = input.readBool();
                  break;
                }
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  moduleName_ = s;
                  break;
                }
                case 42: {
                  // Copies the shared or frozen list into a mutable one before the first entry is
                  // added.
                  if (!data_.isModifiable()) {
                    data_ =
                            com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
                  }
                  // Each tag 42 is one embedded WorkFlowData, which in turn parses its own
                  // NodeInfo list through the same registry.
                  data_.add(
                          input.readMessage(WorkFlowData.parser(), extensionRegistry));
                  break;
                }
                case 50: {
                  String s = input.readString();
                  // api takes bit 0x10 although it is field 6, because the list at field 5 uses no
                  // presence bit.
                  bitField0_ |= 0x00000010;
                  api_ = s;
                  break;
                }
                case 58: {
                  String s = input.readString();
                  // param is field 7 but bit 0x20, one bit after api.
                  bitField0_ |= 0x00000020;
                  param_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wrapped unchecked because dynamicMethod declares no checked exceptions; the partly
              // filled response travels with it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                              e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached when the stream loop finishes, by fall-through from the branch above.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation guarded by a class-wide lock and a second null check.
          if (PARSER == null) {    synchronized (MobileWorkFlowResp.class) {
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

    /**
     * Presence mask: 0x1 code, 0x2 desc, 0x4 display, 0x8 moduleName, 0x10 api, 0x20 param; bits
     * follow the order of the singular fields, not their field numbers.
     */
    private int bitField0_;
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
     * Private and reached only via Builder.setCode, after the builder has copied its instance.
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
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    private void setDesc(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }

    private void setDescBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      desc_ = getDefaultInstance().getDesc();
    }

    public static final int DISPLAY_FIELD_NUMBER = 3;
    /**
     * Plain boolean whose presence is kept in bit 0x4 rather than in the value.
     */
    private boolean display_;
    @Override
    public boolean hasDisplay() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public boolean getDisplay() {
      return display_;
    }
    /**
     * Setting false still sets bit 0x4, so writeTo emits tag 24 with value 0.
     */
    private void setDisplay(boolean value) {
      bitField0_ |= 0x00000004;
      display_ = value;
    }
    /**
     * Drops bit 0x4, so field 3 disappears from the output and hasDisplay turns false.
     */
    private void clearDisplay() {
      bitField0_ = (bitField0_ & ~0x00000004);
      display_ = false;
    }

    /**
     * Field number 4 appears on the wire as tag 34.
     */
    public static final int MODULENAME_FIELD_NUMBER = 4;
    private String moduleName_;
    @Override
    public boolean hasModuleName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public String getModuleName() {
      return moduleName_;
    }
    @Override
    public com.google.protobuf.ByteString
    getModuleNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(moduleName_);
    }
    private void setModuleName(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      moduleName_ = value;
    }

    private void setModuleNameBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      moduleName_ = value.toStringUtf8();
    }

    private void clearModuleName() {
      bitField0_ = (bitField0_ & ~0x00000008);
      moduleName_ = getDefaultInstance().getModuleName();
    }

    public static final int DATA_FIELD_NUMBER = 5;
    /**
     * Starts as the shared empty list; ensureDataIsMutable copies it before any change.
     */
    private com.google.protobuf.Internal.ProtobufList<WorkFlowData> data_;
    @Override
    public java.util.List<WorkFlowData> getDataList() {
      // Returns the internal list; on a built or parsed message it is frozen, so changes through
      // it fail.
      return data_;
    }
    public java.util.List<? extends WorkFlowDataOrBuilder>
    getDataOrBuilderList() {
      return data_;
    }
    @Override
    public int getDataCount() {
      return data_.size();
    }
    @Override
    public WorkFlowData getData(int index) {
      return data_.get(index);
    }
    public WorkFlowDataOrBuilder getDataOrBuilder(
            int index) {
      return data_.get(index);
    }
    /**
     * Copies the list only when it is not modifiable, so a run of edits copies once.
     */
    private void ensureDataIsMutable() {
      if (!data_.isModifiable()) {
        data_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(data_);
      }
    }
    private void setData(
            int index, WorkFlowData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.set(index, value);
    }
    /**
     * Stores the result of builderForValue.build() taken now; later changes to that builder do not
     * reach this list.
     */
    private void setData(
            int index, WorkFlowData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.set(index, builderForValue.build());
    }
    /**
     * Refuses null so the list never holds one, which the writeTo and size loops rely on.
     */
    private void addData(WorkFlowData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.add(value);
    }
    private void addData(
            int index, WorkFlowData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.add(index, value);
    }
    private void addData(
            WorkFlowData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.add(builderForValue.build());
    }
    private void addData(
            int index, WorkFlowData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.add(index, builderForValue.build());
    }
    private void addAllData(
            Iterable<? extends WorkFlowData> values) {
      ensureDataIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, data_);
    }
    /**
     * Puts back the shared empty list instead of emptying the current one, leaving any list
     * already handed out unchanged.
     */
    private void clearData() {
      data_ = emptyProtobufList();
    }
    /**
     * Removes the entry at index and shifts later entries left; an out-of-range index throws.
     */
    private void removeData(int index) {
      ensureDataIsMutable();
      data_.remove(index);
    }

    /**
     * Field number 6 appears on the wire as tag 50, but its presence bit is 0x10.
     */
    public static final int API_FIELD_NUMBER = 6;
    private String api_;
    @Override
    public boolean hasApi() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public String getApi() {
      return api_;
    }
    @Override
    public com.google.protobuf.ByteString
    getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    private void setApi(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      api_ = value;
    }

    private void setApiBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      api_ = value.toStringUtf8();
    }

    /**
     * Clears bit 0x10, so field 6 is no longer written.
     */
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000010);
      api_ = getDefaultInstance().getApi();
    }

    /**
     * Field number 7 appears on the wire as tag 58, with presence bit 0x20.
     */
    public static final int PARAM_FIELD_NUMBER = 7;
    private String param_;
    @Override
    public boolean hasParam() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public String getParam() {
      return param_;
    }
    @Override
    public com.google.protobuf.ByteString
    getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    private void setParam(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      param_ = value;
    }

    private void setParamBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      param_ = value.toStringUtf8();
    }

    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000020);
      param_ = getDefaultInstance().getParam();
    }

    /**
     * Writes in field-number order 1 to 7 with the list between moduleName and api, the same order
     * getSerializedSize counts; readers accept fields in any order.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Written whenever the bit is set, so an explicit false costs two bytes on the wire.
        output.writeBool(3, display_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getModuleName());
      }
      // Each WorkFlowData becomes its own tag 42 record, prefixed by its length.
      for (int i = 0; i < data_.size(); i++) {
        output.writeMessage(5, data_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(6, getApi());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(7, getParam());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must match writeTo byte for byte; for example display set to true costs 2 bytes (tag 24,
     * value 1), and a list entry costs 1 tag byte, a length varint and the entry's own
     * getSerializedSize.
     */
    @Override
    public int getSerializedSize() {
      // Returns the stored count when it is not -1.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
                .computeBoolSize(3, display_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(4, getModuleName());
      }
      for (int i = 0; i < data_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(5, data_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(6, getApi());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(7, getParam());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses the whole array as one MobileWorkFlowResp, including the nested WorkFlowData and
     * NodeInfo lists.
     */
    public static MobileWorkFlowResp parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static MobileWorkFlowResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileWorkFlowResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static MobileWorkFlowResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MobileWorkFlowResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static MobileWorkFlowResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length, then exactly one response of that length, so several can share one
     * stream.
     */
    public static MobileWorkFlowResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MobileWorkFlowResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileWorkFlowResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static MobileWorkFlowResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder with every field unset and an empty list.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields and appends its list entries into a fresh builder.
     */
    public static Builder newBuilder(MobileWorkFlowResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for MobileWorkFlowResp; reads go to the wrapped instance and every change calls
     * copyOnWrite first.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    MobileWorkFlowResp, Builder> implements
            MobileWorkFlowRespOrBuilder {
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
      public Builder setDesc(java.lang.String value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }

      public Builder setDescBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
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
       * Sets the presence bit even for false, so the built message writes field 3.
       */
      public Builder setDisplay(boolean value) {
        copyOnWrite();
        instance.setDisplay(value);
        return this;
      }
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
      public com.google.protobuf.ByteString
      getModuleNameBytes() {
        return instance.getModuleNameBytes();
      }
      public Builder setModuleName(java.lang.String value) {
        copyOnWrite();
        instance.setModuleName(value);
        return this;
      }

      public Builder setModuleNameBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setModuleNameBytes(value);
        return this;
      }
      public Builder clearModuleName() {
        copyOnWrite();
        instance.clearModuleName();
        return this;
      }
      @Override
      public java.util.List<WorkFlowData> getDataList() {
        // Wrapped unmodifiable so callers cannot change the list past copyOnWrite.
        return java.util.Collections.unmodifiableList(
                instance.getDataList());
      }
      @Override
      public int getDataCount() {
        return instance.getDataCount();
      }
      @Override
      public WorkFlowData getData(int index) {
        return instance.getData(index);
      }
      public Builder setData(
              int index, WorkFlowData value) {
        copyOnWrite();
        instance.setData(index, value);
        return this;
      }
      public Builder setData(
              int index, WorkFlowData.Builder builderForValue) {
        copyOnWrite();
        instance.setData(index, builderForValue);
        return this;
      }
      public Builder addData(WorkFlowData value) {
        copyOnWrite();
        instance.addData(value);
        return this;
      }
      public Builder addData(
              int index, WorkFlowData value) {
        copyOnWrite();
        instance.addData(index, value);
        return this;
      }
      public Builder addData(
              WorkFlowData.Builder builderForValue) {
        copyOnWrite();
        instance.addData(builderForValue);
        return this;
      }
      public Builder addData(
              int index, WorkFlowData.Builder builderForValue) {
        copyOnWrite();
        instance.addData(index, builderForValue);
        return this;
      }
      /**
       * Copies once, then appends every value in iteration order.
       */
      public Builder addAllData(
              Iterable<? extends WorkFlowData> values) {
        copyOnWrite();
        instance.addAllData(values);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }
      public Builder removeData(int index) {
        copyOnWrite();
        instance.removeData(index);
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
      public com.google.protobuf.ByteString
      getApiBytes() {
        return instance.getApiBytes();
      }
      public Builder setApi(java.lang.String value) {
        copyOnWrite();
        instance.setApi(value);
        return this;
      }

      public Builder setApiBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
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
      public com.google.protobuf.ByteString
      getParamBytes() {
        return instance.getParamBytes();
      }
      public Builder setParam(java.lang.String value) {
        copyOnWrite();
        instance.setParam(value);
        return this;
      }

      public Builder setParamBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
    }

    /**
     * Frozen empty response that backs builders, parsing and cleared values.
     */
    private static final MobileWorkFlowResp DEFAULT_INSTANCE;
    static {
      // Built and frozen in a local before being assigned, so the field never holds an unfrozen
      // instance.
      MobileWorkFlowResp defaultInstance = new MobileWorkFlowResp();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static MobileWorkFlowResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by GET_PARSER; volatile so every thread sees the fully built parser.
     */
    private static volatile com.google.protobuf.Parser<MobileWorkFlowResp> PARSER;

    /**
     * Returns the parser through getParserForType and the GET_PARSER branch.
     */
    public static com.google.protobuf.Parser<MobileWorkFlowResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of one WorkFlowData shared by the message and its Builder: four strings plus the
   * NodeInfo list.
   */
  public interface WorkFlowDataOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    boolean hasProcessName();
    String getProcessName();
    com.google.protobuf.ByteString
    getProcessNameBytes();

    boolean hasApi();
    String getApi();
    com.google.protobuf.ByteString
    getApiBytes();

    boolean hasParam();
    String getParam();
    com.google.protobuf.ByteString
    getParamBytes();

    /**
     * The getter is named getNodeListList because the field is called nodeList; it returns the
     * NodeInfo entries in stream order.
     */
    java.util.List<NodeInfo>
    getNodeListList();
    NodeInfo getNodeList(int index);
    int getNodeListCount();

    boolean hasProcessId();
    String getProcessId();
    com.google.protobuf.ByteString
    getProcessIdBytes();
  }
  /**
   * One entry of MobileWorkFlowResp's list: process name, api, param and process id as strings,
   * plus an ordered NodeInfo list under field 4.
   */
  public static final class WorkFlowData extends
          com.google.protobuf.GeneratedMessageLite<
                  WorkFlowData, WorkFlowData.Builder> implements
          WorkFlowDataOrBuilder {
    /**
     * Strings start empty and the node list starts as the shared empty list, so getters never
     * return null.
     */
    private WorkFlowData() {
      processName_ = "";
      api_ = "";
      param_ = "";
      nodeList_ = emptyProtobufList();
      processId_ = "";
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WorkFlowData();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the node list; the four strings need nothing.
          nodeList_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new WorkFlowData.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          WorkFlowData other = (WorkFlowData) arg1;
          processName_ = visitor.visitString(hasProcessName(), processName_,
                  other.hasProcessName(), other.processName_);
          api_ = visitor.visitString(hasApi(), api_,
                  other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
                  other.hasParam(), other.param_);
          // Merging places the other message's NodeInfo entries after this one's.
          nodeList_= visitor.visitList(nodeList_, other.nodeList_);
          processId_ = visitor.visitString(hasProcessId(), processId_,
                  other.hasProcessId(), other.processId_);
          if (visitor == MergeFromVisitor
                  .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
          boolean done = false;
          while (!done) {
            try {
              // Tags: 10 processName, 18 api, 26 param, 34 one NodeInfo entry, 42 processId; all
              // are length-delimited.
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
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  processName_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  api_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  param_ = s;
                  break;
                }
                case 34: {
                  // Copies the shared or frozen node list before the first entry is added.
                  if (!nodeList_.isModifiable()) {
                    nodeList_ =
                            com.google.protobuf.GeneratedMessageLite.mutableCopy(nodeList_);
                  }
                  // Each tag 34 is one embedded NodeInfo, parsed with its own parser and appended
                  // in order.
                  nodeList_.add(
                          input.readMessage(NodeInfo.parser(), extensionRegistry));
                  break;
                }
                case 42: {
                  String s = input.readString();
                  // processId is field 5 but bit 0x8, since the list at field 4 takes no bit.
                  bitField0_ |= 0x00000008;
                  processId_ = s;
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wrapped unchecked because dynamicMethod cannot throw checked exceptions; the
              // partial WorkFlowData goes along.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                              e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached after the stream loop ends, by fall-through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation with a class-wide lock and a re-check inside it.
          if (PARSER == null) {    synchronized (WorkFlowData.class) {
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

    /**
     * Presence mask: 0x1 processName, 0x2 api, 0x4 param, 0x8 processId; the node list has no bit.
     */
    private int bitField0_;
    public static final int PROCESSNAME_FIELD_NUMBER = 1;
    private String processName_;
    @Override
    public boolean hasProcessName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getProcessName() {
      return processName_;
    }
    @Override
    public com.google.protobuf.ByteString
    getProcessNameBytes() {
      // Encodes processName_ to UTF-8 on each call without caching.
      return com.google.protobuf.ByteString.copyFromUtf8(processName_);
    }
    /**
     * Private; reached through Builder.setProcessName after copyOnWrite, and null is refused
     * first.
     */
    private void setProcessName(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      processName_ = value;
    }

    private void setProcessNameBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      processName_ = value.toStringUtf8();
    }

    private void clearProcessName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores the empty string from the default instance and drops bit 0x1.
      processName_ = getDefaultInstance().getProcessName();
    }

    /**
     * Field 2 in this message, unlike api in ModuleData, which is field 4, so tags differ between
     * the types.
     */
    public static final int API_FIELD_NUMBER = 2;
    private String api_;
    @Override
    public boolean hasApi() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getApi() {
      return api_;
    }
    @Override
    public com.google.protobuf.ByteString
    getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    private void setApi(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      api_ = value;
    }

    private void setApiBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      api_ = value.toStringUtf8();
    }

    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000002);
      api_ = getDefaultInstance().getApi();
    }

    /**
     * Field 3 here, tag 26, bit 0x4.
     */
    public static final int PARAM_FIELD_NUMBER = 3;
    private String param_;
    @Override
    public boolean hasParam() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public String getParam() {
      return param_;
    }
    @Override
    public com.google.protobuf.ByteString
    getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    private void setParam(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      param_ = value;
    }

    private void setParamBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      param_ = value.toStringUtf8();
    }

    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000004);
      param_ = getDefaultInstance().getParam();
    }

    public static final int NODELIST_FIELD_NUMBER = 4;
    /**
     * Starts as the shared empty list; ensureNodeListIsMutable copies it before any change.
     */
    private com.google.protobuf.Internal.ProtobufList<NodeInfo> nodeList_;
    @Override
    public java.util.List<NodeInfo> getNodeListList() {
      // Returns the internal list; on a built or parsed message it is frozen.
      return nodeList_;
    }
    public java.util.List<? extends NodeInfoOrBuilder>
    getNodeListOrBuilderList() {
      return nodeList_;
    }
    @Override
    public int getNodeListCount() {
      return nodeList_.size();
    }
    @Override
    public NodeInfo getNodeList(int index) {
      return nodeList_.get(index);
    }
    public NodeInfoOrBuilder getNodeListOrBuilder(
            int index) {
      return nodeList_.get(index);
    }
    /**
     * Copies only when the list is not modifiable, so several edits copy once.
     */
    private void ensureNodeListIsMutable() {
      if (!nodeList_.isModifiable()) {
        nodeList_ =
                com.google.protobuf.GeneratedMessageLite.mutableCopy(nodeList_);
      }
    }
    /**
     * Replaces the entry at index; null is refused before any copy.
     */
    private void setNodeList(
            int index, NodeInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodeListIsMutable();
      nodeList_.set(index, value);
    }
    /**
     * Stores the result of building the given builder now; later builder changes are not seen.
     */
    private void setNodeList(
            int index, NodeInfo.Builder builderForValue) {
      ensureNodeListIsMutable();
      nodeList_.set(index, builderForValue.build());
    }
    /**
     * Appends; null is refused so the list never holds one.
     */
    private void addNodeList(NodeInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodeListIsMutable();
      nodeList_.add(value);
    }
    /**
     * Inserts at index, shifting later entries right; index equal to the count appends.
     */
    private void addNodeList(
            int index, NodeInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodeListIsMutable();
      nodeList_.add(index, value);
    }
    private void addNodeList(
            NodeInfo.Builder builderForValue) {
      ensureNodeListIsMutable();
      nodeList_.add(builderForValue.build());
    }
    private void addNodeList(
            int index, NodeInfo.Builder builderForValue) {
      ensureNodeListIsMutable();
      nodeList_.add(index, builderForValue.build());
    }
    /**
     * Ensures a mutable list, then appends every value in iteration order.
     */
    private void addAllNodeList(
            Iterable<? extends NodeInfo> values) {
      ensureNodeListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
              values, nodeList_);
    }
    /**
     * Swaps in the shared empty list instead of emptying the current one.
     */
    private void clearNodeList() {
      nodeList_ = emptyProtobufList();
    }
    /**
     * Removes the entry at index; an out-of-range index throws after the copy.
     */
    private void removeNodeList(int index) {
      ensureNodeListIsMutable();
      nodeList_.remove(index);
    }

    /**
     * Field number 5 appears on the wire as tag 42, presence bit 0x8.
     */
    public static final int PROCESSID_FIELD_NUMBER = 5;
    private String processId_;
    @Override
    public boolean hasProcessId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public String getProcessId() {
      return processId_;
    }
    @Override
    public com.google.protobuf.ByteString
    getProcessIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(processId_);
    }
    private void setProcessId(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      processId_ = value;
    }

    private void setProcessIdBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      processId_ = value.toStringUtf8();
    }

    private void clearProcessId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      processId_ = getDefaultInstance().getProcessId();
    }

    /**
     * Writes fields 1 to 3, then each NodeInfo under field 4, then processId as field 5, then
     * unknown fields; the order matches getSerializedSize.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getProcessName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getApi());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getParam());
      }
      // Each NodeInfo becomes its own tag 34 record with a length prefix.
      for (int i = 0; i < nodeList_.size(); i++) {
        output.writeMessage(4, nodeList_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(5, getProcessId());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must match writeTo; for example processName "ab" costs 4 bytes, and each NodeInfo adds a tag
     * byte, a length varint and its own getSerializedSize.
     */
    @Override
    public int getSerializedSize() {
      // Returns the stored count when it is not -1.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(1, getProcessName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getApi());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(3, getParam());
      }
      for (int i = 0; i < nodeList_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
                .computeMessageSize(4, nodeList_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(5, getProcessId());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one WorkFlowData on its own, including its node list.
     */
    public static WorkFlowData parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static WorkFlowData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WorkFlowData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static WorkFlowData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WorkFlowData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static WorkFlowData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then one WorkFlowData of that length.
     */
    public static WorkFlowData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WorkFlowData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WorkFlowData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static WorkFlowData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder with all strings unset and an empty node list.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields and appends its nodes into a fresh builder.
     */
    public static Builder newBuilder(WorkFlowData prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for WorkFlowData; every change calls copyOnWrite first, so built messages keep their
     * values.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    WorkFlowData, Builder> implements
            WorkFlowDataOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public boolean hasProcessName() {
        return instance.hasProcessName();
      }
      @Override
      public String getProcessName() {
        return instance.getProcessName();
      }
      @Override
      public com.google.protobuf.ByteString
      getProcessNameBytes() {
        return instance.getProcessNameBytes();
      }
      public Builder setProcessName(java.lang.String value) {
        copyOnWrite();
        instance.setProcessName(value);
        return this;
      }

      public Builder setProcessNameBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProcessNameBytes(value);
        return this;
      }
      public Builder clearProcessName() {
        copyOnWrite();
        instance.clearProcessName();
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
      public com.google.protobuf.ByteString
      getApiBytes() {
        return instance.getApiBytes();
      }
      public Builder setApi(java.lang.String value) {
        copyOnWrite();
        instance.setApi(value);
        return this;
      }

      public Builder setApiBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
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
      public com.google.protobuf.ByteString
      getParamBytes() {
        return instance.getParamBytes();
      }
      public Builder setParam(java.lang.String value) {
        copyOnWrite();
        instance.setParam(value);
        return this;
      }

      public Builder setParamBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      @Override
      public java.util.List<NodeInfo> getNodeListList() {
        // Wrapped unmodifiable so the node list cannot be changed past copyOnWrite.
        return java.util.Collections.unmodifiableList(
                instance.getNodeListList());
      }
      @Override
      public int getNodeListCount() {
        return instance.getNodeListCount();
      }
      @Override
      public NodeInfo getNodeList(int index) {
        return instance.getNodeList(index);
      }
      /**
       * Copies the instance, then replaces the node at index; null or a bad index throws after the
       * copy.
       */
      public Builder setNodeList(
              int index, NodeInfo value) {
        copyOnWrite();
        instance.setNodeList(index, value);
        return this;
      }
      public Builder setNodeList(
              int index, NodeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setNodeList(index, builderForValue);
        return this;
      }
      public Builder addNodeList(NodeInfo value) {
        copyOnWrite();
        instance.addNodeList(value);
        return this;
      }
      public Builder addNodeList(
              int index, NodeInfo value) {
        copyOnWrite();
        instance.addNodeList(index, value);
        return this;
      }
      public Builder addNodeList(
              NodeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addNodeList(builderForValue);
        return this;
      }
      public Builder addNodeList(
              int index, NodeInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addNodeList(index, builderForValue);
        return this;
      }
      /**
       * Copies once, then appends every given node in order.
       */
      public Builder addAllNodeList(
              Iterable<? extends NodeInfo> values) {
        copyOnWrite();
        instance.addAllNodeList(values);
        return this;
      }
      /**
       * Leaves this builder with the shared empty list; messages built earlier keep their nodes.
       */
      public Builder clearNodeList() {
        copyOnWrite();
        instance.clearNodeList();
        return this;
      }
      public Builder removeNodeList(int index) {
        copyOnWrite();
        instance.removeNodeList(index);
        return this;
      }
      @Override
      public boolean hasProcessId() {
        return instance.hasProcessId();
      }
      @Override
      public String getProcessId() {
        return instance.getProcessId();
      }
      @Override
      public com.google.protobuf.ByteString
      getProcessIdBytes() {
        return instance.getProcessIdBytes();
      }
      public Builder setProcessId(java.lang.String value) {
        copyOnWrite();
        instance.setProcessId(value);
        return this;
      }

      public Builder setProcessIdBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProcessIdBytes(value);
        return this;
      }
      public Builder clearProcessId() {
        copyOnWrite();
        instance.clearProcessId();
        return this;
      }
    }

    /**
     * Frozen empty WorkFlowData that backs builders, parsing and cleared values.
     */
    private static final WorkFlowData DEFAULT_INSTANCE;
    static {
      WorkFlowData defaultInstance = new WorkFlowData();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static WorkFlowData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WorkFlowData> PARSER;

    /**
     * Returns the lazily created parser via getParserForType.
     */
    public static com.google.protobuf.Parser<WorkFlowData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view of one NodeInfo shared by the message and its Builder: a name, a numeric status and
   * a boolean.
   */
  public interface NodeInfoOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    boolean hasNodeName();
    String getNodeName();
    com.google.protobuf.ByteString
    getNodeNameBytes();

    /**
     * Separates a status sent as 0 from no status, since getNodeStatus returns 0 for both.
     */
    boolean hasNodeStatus();
    int getNodeStatus();

    boolean hasIsCurrent();
    boolean getIsCurrent();
  }
  /**
   * Leaf message in the workflow tree: a node name, a numeric status and an is-current flag, with
   * no nested messages.
   */
  public static final class NodeInfo extends
          com.google.protobuf.GeneratedMessageLite<
                  NodeInfo, NodeInfo.Builder> implements
          NodeInfoOrBuilder {
    /**
     * Only nodeName needs an initial value; nodeStatus_ and isCurrent_ start at Java's 0 and
     * false.
     */
    private NodeInfo() {
      nodeName_ = "";
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NodeInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Nothing to freeze: there is no list field.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new NodeInfo.Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          NodeInfo other = (NodeInfo) arg1;
          nodeName_ = visitor.visitString(hasNodeName(), nodeName_,
                  other.hasNodeName(), other.nodeName_);
          // For a merge, a status set in other replaces this one's, even when it is 0.
          nodeStatus_ = visitor.visitInt(hasNodeStatus(), nodeStatus_,
                  other.hasNodeStatus(), other.nodeStatus_);
          isCurrent_ = visitor.visitBoolean(hasIsCurrent(), isCurrent_,
                  other.hasIsCurrent(), other.isCurrent_);
          // Combines presence bits only for merges; for example name (0x1) here and isCurrent
          // (0x4) in other end at 0x5.
          if (visitor == MergeFromVisitor
                  .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              // Tags: 10 nodeName (length-delimited), 16 nodeStatus (field 2, varint), 24
              // isCurrent (field 3, varint).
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
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  nodeName_ = s;
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  // The uint32 value lands in a signed int, so 3000000000 on the wire reads back
                  // as -1294967296.
                  nodeStatus_ = input.readUInt32();
                  break;
                }
                case 24: {
                  bitField0_ |= 0x00000004;
                  // Any non-zero varint reads as true.
                  isCurrent_ = input.readBool();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Wrapped unchecked because dynamicMethod declares no checked exceptions; the
              // partial NodeInfo goes along.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                      new com.google.protobuf.InvalidProtocolBufferException(
                              e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached after the stream loop ends, by fall-through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation with a class-wide lock and a re-check inside it.
          if (PARSER == null) {    synchronized (NodeInfo.class) {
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

    /**
     * Presence mask: 0x1 nodeName, 0x2 nodeStatus, 0x4 isCurrent, matching field numbers 1 to 3.
     */
    private int bitField0_;
    public static final int NODENAME_FIELD_NUMBER = 1;
    private String nodeName_;
    @Override
    public boolean hasNodeName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public String getNodeName() {
      return nodeName_;
    }
    @Override
    public com.google.protobuf.ByteString
    getNodeNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(nodeName_);
    }
    private void setNodeName(
            String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      nodeName_ = value;
    }

    private void setNodeNameBytes(
            com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      nodeName_ = value.toStringUtf8();
    }

    private void clearNodeName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      nodeName_ = getDefaultInstance().getNodeName();
    }

    public static final int NODESTATUS_FIELD_NUMBER = 2;
    /**
     * Held as a signed int although it travels as uint32.
     */
    private int nodeStatus_;
    @Override
    public boolean hasNodeStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getNodeStatus() {
      return nodeStatus_;
    }
    /**
     * Private; sets bit 0x2 so even a 0 is written.
     */
    private void setNodeStatus(int value) {
      bitField0_ |= 0x00000002;
      nodeStatus_ = value;
    }
    /**
     * Drops bit 0x2 and zeroes the value, so field 2 is left out of the output.
     */
    private void clearNodeStatus() {
      bitField0_ = (bitField0_ & ~0x00000002);
      nodeStatus_ = 0;
    }

    public static final int ISCURRENT_FIELD_NUMBER = 3;
    /**
     * Plain boolean; whether it was sent is kept in bit 0x4.
     */
    private boolean isCurrent_;
    @Override
    public boolean hasIsCurrent() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public boolean getIsCurrent() {
      return isCurrent_;
    }
    /**
     * Setting false still sets bit 0x4, so tag 24 with value 0 is written.
     */
    private void setIsCurrent(boolean value) {
      bitField0_ |= 0x00000004;
      isCurrent_ = value;
    }
    private void clearIsCurrent() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isCurrent_ = false;
    }

    /**
     * Writes the three fields in number order when their bits are set, then unknown fields.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getNodeName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A negative nodeStatus_ goes out as its unsigned 32-bit value in five varint bytes and
        // reads back as the same int.
        output.writeUInt32(2, nodeStatus_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, isCurrent_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must agree with writeTo; for example nodeName "n1", status 2 and isCurrent true give 4 + 2 +
     * 2 = 8 bytes.
     */
    @Override
    public int getSerializedSize() {
      // Returns the stored count when it is not -1.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(1, getNodeName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt32Size(2, nodeStatus_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
                .computeBoolSize(3, isCurrent_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one NodeInfo on its own, outside any WorkFlowData.
     */
    public static NodeInfo parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static NodeInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NodeInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static NodeInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NodeInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static NodeInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then one NodeInfo of exactly that length.
     */
    public static NodeInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NodeInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NodeInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static NodeInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder with all three fields unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields into a fresh builder.
     */
    public static Builder newBuilder(NodeInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for NodeInfo; every change calls copyOnWrite first so earlier built messages stay as
     * they were.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    NodeInfo, Builder> implements
            NodeInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
      @Override
      public boolean hasNodeName() {
        return instance.hasNodeName();
      }
      @Override
      public String getNodeName() {
        return instance.getNodeName();
      }
      @Override
      public com.google.protobuf.ByteString
      getNodeNameBytes() {
        return instance.getNodeNameBytes();
      }
      public Builder setNodeName(java.lang.String value) {
        copyOnWrite();
        instance.setNodeName(value);
        return this;
      }

      public Builder setNodeNameBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNodeNameBytes(value);
        return this;
      }
      public Builder clearNodeName() {
        copyOnWrite();
        instance.clearNodeName();
        return this;
      }
      @Override
      public boolean hasNodeStatus() {
        return instance.hasNodeStatus();
      }
      @Override
      public int getNodeStatus() {
        return instance.getNodeStatus();
      }
      /**
       * Sets the value and its presence bit; a 0 passed here is still written.
       */
      public Builder setNodeStatus(int value) {
        copyOnWrite();
        instance.setNodeStatus(value);
        return this;
      }
      public Builder clearNodeStatus() {
        copyOnWrite();
        instance.clearNodeStatus();
        return this;
      }
      @Override
      public boolean hasIsCurrent() {
        return instance.hasIsCurrent();
      }
      @Override
      public boolean getIsCurrent() {
        return instance.getIsCurrent();
      }
      /**
       * Sets the flag and its presence bit; false passed here is still written.
       */
      public Builder setIsCurrent(boolean value) {
        copyOnWrite();
        instance.setIsCurrent(value);
        return this;
      }
      public Builder clearIsCurrent() {
        copyOnWrite();
        instance.clearIsCurrent();
        return this;
      }
    }

    /**
     * Frozen empty NodeInfo that backs builders, parsing and cleared values.
     */
    private static final NodeInfo DEFAULT_INSTANCE;
    static {
      // Created and frozen in a local before being assigned, so the static field never holds an
      // unfrozen instance.
      NodeInfo defaultInstance = new NodeInfo();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static NodeInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily by GET_PARSER; volatile so the parser is fully visible to every thread.
     */
    private static volatile com.google.protobuf.Parser<NodeInfo> PARSER;

    /**
     * Returns the parser through getParserForType and the GET_PARSER branch.
     */
    public static com.google.protobuf.Parser<NodeInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
