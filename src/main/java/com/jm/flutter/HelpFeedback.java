/*
 * Defines two protocol buffer lite messages. The first is a response holding a required unsigned
 * code, an optional description and a repeated list of modules. The second is the module, holding
 * a required identification and five optional strings. Each message records which fields are set
 * in bitField0_, and writeTo, getSerializedSize and the IS_INITIALIZED check all read those bits,
 * so a field counts as present only when its bit is on. Parsing goes through the library into
 * dynamicMethod's MERGE_FROM_STREAM case, which fills a new instance tag by tag and hands each
 * nested module to the module's own parser. Public changes go through Builder, whose setters call
 * copyOnWrite and then the message's private setter. A response is initialized only when code is
 * set and every listed module has its identification.
 */
package com.jm.flutter;

/**
 * Holder for the two message types and their read-only interfaces; the private constructor keeps
 * it from being instantiated.
 */
public final class HelpFeedback {
  private HelpFeedback() {
  }
  /**
   * The body is empty because neither message declares extensions, so any registry passed in is
   * left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Response message with a required code (field 1), an optional desc (field 2) and repeated
   * modules (field 3). Its setters are private and reached only through Builder.
   */
  public static final class HelpFeedbackModuleResp extends
      com.google.protobuf.GeneratedMessageLite<
          HelpFeedbackModuleResp, HelpFeedbackModuleResp.Builder> implements
      HelpFeedbackModuleRespOrBuilder {
    /**
     * Starting desc_ as an empty string and the list as the shared empty list means getters never
     * return null for unset fields; code_ keeps the Java default of 0.
     */
    private HelpFeedbackModuleResp() {
      desc_ = "";
      helpFeedbackModules_ = emptyProtobufList();
    }
    /**
     * Presence bits: 0x1 marks code as set and 0x2 marks desc. The repeated field has no bit,
     * because an empty list already means nothing to write.
     */
    private int bitField0_;
    /**
     * Cache for the required-field check: -1 not yet checked, 0 known incomplete, 1 known
     * complete. Only IS_INITIALIZED reads and writes it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Field numbers here must match the numbers passed to writeTo and the tags matched in
     * MERGE_FROM_STREAM (code 1 gives tag 8).
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * required uint32 code = 1;
     */
    @java.lang.Override
    public boolean hasCode() {
      // Needed because getCode returns 0 both when code was never set and when it was set to 0;
      // only this bit tells them apart.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * required uint32 code = 1;
     */
    @java.lang.Override
    public int getCode() {
      return code_;
    }
    /**
     * required uint32 code = 1;
     */
    private void setCode(int value) {
      // The bit is set before storing, so setCode(0) still makes code present: writeTo emits it
      // and IS_INITIALIZED accepts it.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * required uint32 code = 1;
     */
    private void clearCode() {
      // Clearing the bit drops code from the output and makes IS_INITIALIZED fail, since code is
      // required; the value is reset to 0 to match getCode's unset result.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_;
    /**
     * optional string desc = 2;
     */
    @java.lang.Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * optional string desc = 2;
     */
    @java.lang.Override
    public java.lang.String getDesc() {
      return desc_;
    }
    /**
     * optional string desc = 2;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      // Encodes desc_ to UTF-8 on every call and builds a new ByteString each time; nothing is
      // cached.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * optional string desc = 2;
     */
    private void setDesc(
        java.lang.String value) {
      // requireNonNull throws NullPointerException before the presence bit changes, so passing
      // null leaves the message as it was.
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * optional string desc = 2;
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's desc, which the constructor made the empty string, and
      // clears bit 0x2 so the field is no longer written.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * optional string desc = 2;
     */
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000002;
      // Stores the decoded String rather than the bytes, so getDesc returns it directly and
      // getDescBytes re-encodes it when asked.
      desc_ = value.toStringUtf8();
    }

    public static final int HELPFEEDBACKMODULES_FIELD_NUMBER = 3;
    /**
     * Holds either an unmodifiable list (the shared empty list, or one frozen by MAKE_IMMUTABLE)
     * or a mutable copy. Every mutator must call ensureHelpFeedbackModulesIsMutable first.
     */
    private com.google.protobuf.Internal.ProtobufList<HelpFeedbackModule> helpFeedbackModules_;
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    @java.lang.Override
    public java.util.List<HelpFeedbackModule> getHelpFeedbackModulesList() {
      // Returns the backing list itself, not a copy. Builder wraps it in an unmodifiable view
      // before exposing it.
      return helpFeedbackModules_;
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    public java.util.List<? extends HelpFeedbackModuleOrBuilder>
        getHelpFeedbackModulesOrBuilderList() {
      return helpFeedbackModules_;
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    @java.lang.Override
    public int getHelpFeedbackModulesCount() {
      // An empty list gives 0, which is also how writeTo and IS_INITIALIZED see an absent repeated
      // field.
      return helpFeedbackModules_.size();
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    @java.lang.Override
    public HelpFeedbackModule getHelpFeedbackModules(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count minus one, as List.get
      // does.
      return helpFeedbackModules_.get(index);
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    public HelpFeedbackModuleOrBuilder getHelpFeedbackModulesOrBuilder(
        int index) {
      return helpFeedbackModules_.get(index);
    }
    /**
     * Copies only when the current list cannot be changed. Once a mutable copy is in place, later
     * adds reuse it, so a run of adds copies at most once.
     */
    private void ensureHelpFeedbackModulesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<HelpFeedbackModule> tmp = helpFeedbackModules_;
      if (!tmp.isModifiable()) {
        helpFeedbackModules_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void setHelpFeedbackModules(
        int index, HelpFeedbackModule value) {
      // The null check comes before the copy, so a null value neither copies the list nor changes
      // it.
      java.util.Objects.requireNonNull(value);
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.set(index, value);
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void setHelpFeedbackModules(
        int index, HelpFeedbackModule.Builder builderForValue) {
      ensureHelpFeedbackModulesIsMutable();
      // Stores the message built from builderForValue at this moment; later edits to that builder
      // do not reach the stored element.
      helpFeedbackModules_.set(index, builderForValue.build());
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void addHelpFeedbackModules(HelpFeedbackModule value) {
      java.util.Objects.requireNonNull(value);
      ensureHelpFeedbackModulesIsMutable();
      // Appends at the end, so modules keep the order in which they were added; writeTo emits them
      // in that order.
      helpFeedbackModules_.add(value);
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void addHelpFeedbackModules(
        int index, HelpFeedbackModule value) {
      java.util.Objects.requireNonNull(value);
      ensureHelpFeedbackModulesIsMutable();
      // Inserts at index and shifts later modules up by one. An index equal to the count appends;
      // a larger one throws IndexOutOfBoundsException.
      helpFeedbackModules_.add(index, value);
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void addHelpFeedbackModules(
        HelpFeedbackModule.Builder builderForValue) {
      ensureHelpFeedbackModulesIsMutable();
      // Builds the module first, then appends it, as in the indexed overload above.
      helpFeedbackModules_.add(builderForValue.build());
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void addHelpFeedbackModules(
        int index, HelpFeedbackModule.Builder builderForValue) {
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.add(index, builderForValue.build());
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void addAllHelpFeedbackModules(
        java.lang.Iterable<? extends HelpFeedbackModule> values) {
      ensureHelpFeedbackModulesIsMutable();
      // Appends each element of values in iteration order after the existing modules; it does not
      // replace them.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, helpFeedbackModules_);
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void clearHelpFeedbackModules() {
      // Replaces the list with the shared empty list instead of clearing in place, so no mutable
      // copy is made just to empty it.
      helpFeedbackModules_ = emptyProtobufList();
    }
    /**
     * repeated HelpFeedbackModule helpFeedbackModules = 3;
     */
    private void removeHelpFeedbackModules(int index) {
      // Removes one module and shifts later ones down; for example, removing index 0 from three
      // modules leaves the other two at indexes 0 and 1.
      ensureHelpFeedbackModulesIsMutable();
      helpFeedbackModules_.remove(index);
    }

    /**
     * Writes set fields in ascending field-number order, then every module as field 3, then any
     * unknown fields kept from parsing, so unrecognized data survives a parse-and-write round
     * trip.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        // Writes tag 8 (field 1, varint) and the value as an unsigned varint.
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Writes desc as a length-prefixed UTF-8 string under tag 18.
        output.writeString(2, getDesc());
      }
      for (int i = 0; i < helpFeedbackModules_.size(); i++) {
        // Each module is written as its own length-delimited entry with field number 3; there is
        // no single wrapper around the list.
        output.writeMessage(3, helpFeedbackModules_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // The size is computed once per instance and cached in memoizedSerializedSize; -1 means not
      // yet computed.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Counts the tag plus the varint value. For example, code 300 takes 1 tag byte and 2
        // varint bytes, 3 in total.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Counts tag, length prefix and the UTF-8 bytes of desc, so non-ASCII text takes more than
        // one byte per character.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      for (int i = 0; i < helpFeedbackModules_.size(); i++) {
        // Each module adds its tag, its length prefix and its own serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, helpFeedbackModules_.get(i));
      }
      // Unknown fields are counted so the total matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parseFrom overloads pass DEFAULT_INSTANCE as the prototype to the library, which builds
     * a new instance through dynamicMethod. Because code is required, input without it is rejected
     * with InvalidProtocolBufferException.
     */
    public static HelpFeedbackModuleResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed on to nested module parsing; no extensions are declared here.
     */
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
    /**
     * Reads the stream to its end and treats all of it as one message.
     */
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
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another in one stream. It returns null when the stream is already at its end.
     */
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
    /**
     * Takes an already positioned CodedInputStream and reads from where it stands.
     */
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
     * Starts from the empty default instance, so every field starts unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HelpFeedbackModuleResp prototype) {
      // Copies every set field of prototype into a new builder; its modules are appended to the
      // initially empty list.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for building a response. Each setter calls copyOnWrite, forwards to the
     * message's private setter on instance and returns this for chaining; read methods read
     * instance directly.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HelpFeedbackModuleResp, Builder> implements
        HelpFeedbackModuleRespOrBuilder {
      // Construct using com.jm.flutter.HelpFeedback.HelpFeedbackModuleResp.newBuilder()
      private Builder() {
        // The builder starts from the shared default instance; copyOnWrite makes a private copy
        // before the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * required uint32 code = 1;
       */
      @java.lang.Override
      public boolean hasCode() {
        // Read methods do not copy; they answer from the builder's current instance.
        return instance.hasCode();
      }
      /**
       * required uint32 code = 1;
       */
      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * required uint32 code = 1;
       */
      public Builder setCode(int value) {
        // copyOnWrite must come before the private setter so that a message already returned by
        // build() is not altered by later builder calls.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * required uint32 code = 1;
       */
      public Builder clearCode() {
        copyOnWrite();
        // After clearing, build() will reject this builder because code is required.
        instance.clearCode();
        return this;
      }

      /**
       * optional string desc = 2;
       */
      @java.lang.Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * optional string desc = 2;
       */
      @java.lang.Override
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      /**
       * optional string desc = 2;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * optional string desc = 2;
       */
      public Builder setDesc(
          java.lang.String value) {
        copyOnWrite();
        // A null value throws NullPointerException inside the private setter after the copy was
        // made; the copy's fields stay unchanged.
        instance.setDesc(value);
        return this;
      }
      /**
       * optional string desc = 2;
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * optional string desc = 2;
       */
      public Builder setDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      @java.lang.Override
      public java.util.List<HelpFeedbackModule> getHelpFeedbackModulesList() {
        // The unmodifiable view keeps callers from changing the instance's list directly, which
        // would bypass copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getHelpFeedbackModulesList());
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      @java.lang.Override
      public int getHelpFeedbackModulesCount() {
        return instance.getHelpFeedbackModulesCount();
      }/**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      @java.lang.Override
      public HelpFeedbackModule getHelpFeedbackModules(int index) {
        return instance.getHelpFeedbackModules(index);
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder setHelpFeedbackModules(
          int index, HelpFeedbackModule value) {
        copyOnWrite();
        // Replaces the module at index; index must already exist, or IndexOutOfBoundsException is
        // thrown.
        instance.setHelpFeedbackModules(index, value);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder setHelpFeedbackModules(
          int index, HelpFeedbackModule.Builder builderForValue) {
        copyOnWrite();
        instance.setHelpFeedbackModules(index,
            builderForValue);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder addHelpFeedbackModules(HelpFeedbackModule value) {
        copyOnWrite();
        // Appends one module; the list is made mutable inside the message's private method.
        instance.addHelpFeedbackModules(value);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder addHelpFeedbackModules(
          int index, HelpFeedbackModule value) {
        copyOnWrite();
        instance.addHelpFeedbackModules(index, value);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder addHelpFeedbackModules(
          HelpFeedbackModule.Builder builderForValue) {
        copyOnWrite();
        instance.addHelpFeedbackModules(builderForValue);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder addHelpFeedbackModules(
          int index, HelpFeedbackModule.Builder builderForValue) {
        copyOnWrite();
        instance.addHelpFeedbackModules(index,
            builderForValue);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder addAllHelpFeedbackModules(
          java.lang.Iterable<? extends HelpFeedbackModule> values) {
        copyOnWrite();
        // Appends every module from values after the current ones.
        instance.addAllHelpFeedbackModules(values);
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder clearHelpFeedbackModules() {
        copyOnWrite();
        // Empties the list back to the shared empty list.
        instance.clearHelpFeedbackModules();
        return this;
      }
      /**
       * repeated HelpFeedbackModule helpFeedbackModules = 3;
       */
      public Builder removeHelpFeedbackModules(int index) {
        copyOnWrite();
        // Removes the module at index; later modules shift down.
        instance.removeHelpFeedbackModules(index);
        return this;
      }
    }
    /**
     * Single entry point the library calls for every lifecycle step: new instance, initialization
     * check, freezing, new builder, field-by-field merge, stream parsing, default instance and
     * parser.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh empty instance used as the target for parsing and for builder copies.
          return new HelpFeedbackModuleResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // The answer is encoded as an object: DEFAULT_INSTANCE for complete and null for
          // incomplete. A cached 1 or 0 answers at once without checking fields again.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the result may be cached; when false, the check runs but
          // memoizedIsInitialized stays unchanged.
          boolean shouldMemoize = ((java.lang.Boolean) arg0).booleanValue();
          // The required code must be present; a set code of 0 passes because only the bit is
          // tested.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each module's own check is run in order and the first incomplete one ends the loop.
          // For example, with three modules where the second lacks identification, the check
          // returns null after looking at two.
          for (int i = 0; i < getHelpFeedbackModulesCount(); i++) {
            if (!getHelpFeedbackModules(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only the list needs freezing; the int and String fields cannot be changed in place.
          helpFeedbackModules_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Merges other into this field by field. With the merge visitor, a field set in other
          // replaces this one's value and other's modules are appended after this one's.
          Visitor visitor = (Visitor) arg0;
          HelpFeedbackModuleResp other = (HelpFeedbackModuleResp) arg1;
          code_ = visitor.visitInt(
              hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(
              hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          helpFeedbackModules_ = visitor.visitList(helpFeedbackModules_, other.helpFeedbackModules_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            // Presence bits are combined only for a merge. For example, this with only code set
            // (0x1) merged with other having only desc set (0x2) ends with 0x3.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // Reads tag after tag until tag 0 (end of input) or until parseUnknownField reports an
          // end-group tag.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 shifted left three bits with wire type 0, the varint form of a
                // uint32.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2 with wire type 2 (length-delimited). The string is read before
                // the bit is set, so a failed read leaves desc marked absent.
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 26 is field 3 with wire type 2. Each occurrence adds one module, so repeated
                // entries build up in wire order.
                case 26: {
                  // A new instance starts with the unmodifiable shared empty list, so the first
                  // module triggers a mutable copy.
                  if (!helpFeedbackModules_.isModifiable()) {
                    helpFeedbackModules_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(helpFeedbackModules_);
                  }
                  // Each module is parsed by HelpFeedbackModule's own parser from a length-limited
                  // part of the input, with the same extension registry.
                  helpFeedbackModules_.add(
                      input.readMessage(HelpFeedbackModule.parser(), extensionRegistry));
                  break;
                }
                default: {
                  // Unrecognized tags are stored in unknownFields for writeTo to re-emit; a false
                  // result, given for an end-group tag, ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Parse errors are wrapped in RuntimeException with this partly filled message
              // attached; the library's parse entry points unwrap them.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Other I/O errors are converted to InvalidProtocolBufferException with the same
              // message, so callers see one exception type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Reached both for GET_DEFAULT_INSTANCE and after a stream merge finishes; in the merge
          // case the parsed data lives in this instance, not in the returned value.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: the volatile read avoids locking once PARSER exists, and
          // the second read under the class lock makes sure only one parser is created.
          com.google.protobuf.Parser<HelpFeedbackModuleResp> parser = PARSER;
          if (parser == null) {
            synchronized (HelpFeedbackModuleResp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HelpFeedbackModuleResp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Any other method value is rejected.
      throw new UnsupportedOperationException();
    }


    /**
     * Shared empty prototype. It is frozen in the static block, and the clear methods read their
     * defaults from it.
     */
    private static final HelpFeedbackModuleResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HelpFeedbackModuleResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HelpFeedbackModuleResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HelpFeedbackModuleResp> PARSER;

    public static com.google.protobuf.Parser<HelpFeedbackModuleResp> parser() {
      // Goes through getParserForType, which reaches GET_PARSER and returns the lazily created
      // PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the response and its Builder, so callers can read either one the same
   * way.
   */
  public interface HelpFeedbackModuleRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getCode();

    java.lang.String getDesc();

    com.google.protobuf.ByteString getDescBytes();

    HelpFeedbackModule getHelpFeedbackModules(int index);

    int getHelpFeedbackModulesCount();

    java.util.List<HelpFeedbackModule> getHelpFeedbackModulesList();

    boolean hasCode();

    boolean hasDesc();
  }

  /**
   * Module message with a required identification (field 1) and optional title, subtitle, iconUrl,
   * api and param (fields 2 to 6), all strings.
   */
  public static final class HelpFeedbackModule extends
      com.google.protobuf.GeneratedMessageLite<
          HelpFeedbackModule, HelpFeedbackModule.Builder> implements
      HelpFeedbackModuleOrBuilder {
    /**
     * All six strings start empty, so getters never return null for unset fields.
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
     * Presence bits in field order: 0x1 identification, 0x2 title, 0x4 subtitle, 0x8 iconUrl, 0x10
     * api, 0x20 param.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int IDENTIFICATION_FIELD_NUMBER = 1;
    private java.lang.String identification_;
    /**
     * required string identification = 1;
     */
    @java.lang.Override
    public boolean hasIdentification() {
      // The only required field; IS_INITIALIZED tests this bit alone.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * required string identification = 1;
     */
    @java.lang.Override
    public java.lang.String getIdentification() {
      return identification_;
    }
    /**
     * required string identification = 1;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdentificationBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(identification_);
    }
    /**
     * required string identification = 1;
     */
    private void setIdentification(
        java.lang.String value) {
      // A null throws NullPointerException before the bit is set. An empty string is accepted and
      // counts as present.
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000001;
      identification_ = value;
    }
    /**
     * required string identification = 1;
     */
    private void clearIdentification() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing makes the module incomplete, and so any response that contains it.
      identification_ = getDefaultInstance().getIdentification();
    }
    /**
     * required string identification = 1;
     */
    private void setIdentificationBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000001;
      identification_ = value.toStringUtf8();
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private java.lang.String title_;
    /**
     * optional string title = 2;
     */
    @java.lang.Override
    public boolean hasTitle() {
      // As with every optional field here, an empty getTitle result does not mean the bit is
      // clear; only hasTitle tells.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * optional string title = 2;
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return title_;
    }
    /**
     * optional string title = 2;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * optional string title = 2;
     */
    private void setTitle(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000002;
      title_ = value;
    }
    /**
     * optional string title = 2;
     */
    private void clearTitle() {
      bitField0_ = (bitField0_ & ~0x00000002);
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * optional string title = 2;
     */
    private void setTitleBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000002;
      // Decodes the bytes as UTF-8 once; getTitleBytes re-encodes on each call.
      title_ = value.toStringUtf8();
    }

    public static final int SUBTITLE_FIELD_NUMBER = 3;
    private java.lang.String subtitle_;
    /**
     * optional string subtitle = 3;
     */
    @java.lang.Override
    public boolean hasSubtitle() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * optional string subtitle = 3;
     */
    @java.lang.Override
    public java.lang.String getSubtitle() {
      return subtitle_;
    }
    /**
     * optional string subtitle = 3;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSubtitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(subtitle_);
    }
    /**
     * optional string subtitle = 3;
     */
    private void setSubtitle(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000004;
      subtitle_ = value;
    }
    /**
     * optional string subtitle = 3;
     */
    private void clearSubtitle() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets to the empty default and clears bit 0x4 so subtitle is no longer written.
      subtitle_ = getDefaultInstance().getSubtitle();
    }
    /**
     * optional string subtitle = 3;
     */
    private void setSubtitleBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000004;
      subtitle_ = value.toStringUtf8();
    }

    public static final int ICONURL_FIELD_NUMBER = 4;
    private java.lang.String iconUrl_;
    /**
     * optional string iconUrl = 4;
     */
    @java.lang.Override
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * optional string iconUrl = 4;
     */
    @java.lang.Override
    public java.lang.String getIconUrl() {
      return iconUrl_;
    }
    /**
     * optional string iconUrl = 4;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIconUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * optional string iconUrl = 4;
     */
    private void setIconUrl(
        java.lang.String value) {
      // Same null rule as the other setters: NullPointerException, and the bit stays as it was.
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000008;
      iconUrl_ = value;
    }
    /**
     * optional string iconUrl = 4;
     */
    private void clearIconUrl() {
      bitField0_ = (bitField0_ & ~0x00000008);
      iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * optional string iconUrl = 4;
     */
    private void setIconUrlBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000008;
      iconUrl_ = value.toStringUtf8();
    }

    public static final int API_FIELD_NUMBER = 5;
    private java.lang.String api_;
    /**
     * optional string api = 5;
     */
    @java.lang.Override
    public boolean hasApi() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * optional string api = 5;
     */
    @java.lang.Override
    public java.lang.String getApi() {
      return api_;
    }
    /**
     * optional string api = 5;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    /**
     * optional string api = 5;
     */
    private void setApi(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000010;
      // api_ is stored as given; nothing here checks its content.
      api_ = value;
    }
    /**
     * optional string api = 5;
     */
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000010);
      api_ = getDefaultInstance().getApi();
    }
    /**
     * optional string api = 5;
     */
    private void setApiBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000010;
      api_ = value.toStringUtf8();
    }

    public static final int PARAM_FIELD_NUMBER = 6;
    private java.lang.String param_;
    /**
     * optional string param = 6;
     */
    @java.lang.Override
    public boolean hasParam() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * optional string param = 6;
     */
    @java.lang.Override
    public java.lang.String getParam() {
      return param_;
    }
    /**
     * optional string param = 6;
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    /**
     * optional string param = 6;
     */
    private void setParam(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000020;
      // param_ is stored as given, and an empty string still sets bit 0x20.
      param_ = value;
    }
    /**
     * optional string param = 6;
     */
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000020);
      param_ = getDefaultInstance().getParam();
    }
    /**
     * optional string param = 6;
     */
    private void setParamBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value); bitField0_ |= 0x00000020;
      param_ = value.toStringUtf8();
    }

    /**
     * Writes each set string in field-number order, then unknown fields; an empty string whose bit
     * is set is still written.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeString(1, getIdentification());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeString(2, getTitle());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeString(3, getSubtitle());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeString(4, getIconUrl());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeString(5, getApi());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeString(6, getParam());
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // Cached like the response's size; -1 means not yet computed.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Each string costs tag, length prefix and UTF-8 bytes. For example, identification "ab"
        // takes 1 + 1 + 2 = 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getIdentification());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getTitle());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getSubtitle());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getIconUrl());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getApi());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getParam());
      }
      // Unknown fields are counted so the total matches writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each overload parses through DEFAULT_INSTANCE; input without identification is rejected
     * because that field is required.
     */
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
    /**
     * Reads a length prefix and then one module; it returns null when the stream is already at its
     * end.
     */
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

    /**
     * Starts with all six fields unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(HelpFeedbackModule prototype) {
      // Copies the set fields of prototype; unset ones stay unset.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for a module, working like the response's Builder: copyOnWrite, then the private
     * setter, then return this.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          HelpFeedbackModule, Builder> implements
        HelpFeedbackModuleOrBuilder {
      // Construct using com.jm.flutter.HelpFeedback.HelpFeedbackModule.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * required string identification = 1;
       */
      @java.lang.Override
      public boolean hasIdentification() {
        return instance.hasIdentification();
      }
      /**
       * required string identification = 1;
       */
      @java.lang.Override
      public java.lang.String getIdentification() {
        return instance.getIdentification();
      }
      /**
       * required string identification = 1;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdentificationBytes() {
        return instance.getIdentificationBytes();
      }
      /**
       * required string identification = 1;
       */
      public Builder setIdentification(
          java.lang.String value) {
        // The copy is made before the null check in the private setter runs.
        copyOnWrite();
        instance.setIdentification(value);
        return this;
      }
      /**
       * required string identification = 1;
       */
      public Builder clearIdentification() {
        copyOnWrite();
        // build() will reject this builder until identification is set again.
        instance.clearIdentification();
        return this;
      }
      /**
       * required string identification = 1;
       */
      public Builder setIdentificationBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdentificationBytes(value);
        return this;
      }

      /**
       * optional string title = 2;
       */
      @java.lang.Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      /**
       * optional string title = 2;
       */
      @java.lang.Override
      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      /**
       * optional string title = 2;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * optional string title = 2;
       */
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        // Marks title present, even for an empty string.
        instance.setTitle(value);
        return this;
      }
      /**
       * optional string title = 2;
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * optional string title = 2;
       */
      public Builder setTitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * optional string subtitle = 3;
       */
      @java.lang.Override
      public boolean hasSubtitle() {
        return instance.hasSubtitle();
      }
      /**
       * optional string subtitle = 3;
       */
      @java.lang.Override
      public java.lang.String getSubtitle() {
        return instance.getSubtitle();
      }
      /**
       * optional string subtitle = 3;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSubtitleBytes() {
        return instance.getSubtitleBytes();
      }
      /**
       * optional string subtitle = 3;
       */
      public Builder setSubtitle(
          java.lang.String value) {
        copyOnWrite();
        // Marks subtitle present, even for an empty string.
        instance.setSubtitle(value);
        return this;
      }
      /**
       * optional string subtitle = 3;
       */
      public Builder clearSubtitle() {
        copyOnWrite();
        instance.clearSubtitle();
        return this;
      }
      /**
       * optional string subtitle = 3;
       */
      public Builder setSubtitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSubtitleBytes(value);
        return this;
      }

      /**
       * optional string iconUrl = 4;
       */
      @java.lang.Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      /**
       * optional string iconUrl = 4;
       */
      @java.lang.Override
      public java.lang.String getIconUrl() {
        return instance.getIconUrl();
      }
      /**
       * optional string iconUrl = 4;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      /**
       * optional string iconUrl = 4;
       */
      public Builder setIconUrl(
          java.lang.String value) {
        copyOnWrite();
        // Marks iconUrl present, even for an empty string.
        instance.setIconUrl(value);
        return this;
      }
      /**
       * optional string iconUrl = 4;
       */
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
        return this;
      }
      /**
       * optional string iconUrl = 4;
       */
      public Builder setIconUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIconUrlBytes(value);
        return this;
      }

      /**
       * optional string api = 5;
       */
      @java.lang.Override
      public boolean hasApi() {
        return instance.hasApi();
      }
      /**
       * optional string api = 5;
       */
      @java.lang.Override
      public java.lang.String getApi() {
        return instance.getApi();
      }
      /**
       * optional string api = 5;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      /**
       * optional string api = 5;
       */
      public Builder setApi(
          java.lang.String value) {
        copyOnWrite();
        // Marks api present, even for an empty string.
        instance.setApi(value);
        return this;
      }
      /**
       * optional string api = 5;
       */
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
        return this;
      }
      /**
       * optional string api = 5;
       */
      public Builder setApiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      /**
       * optional string param = 6;
       */
      @java.lang.Override
      public boolean hasParam() {
        return instance.hasParam();
      }
      /**
       * optional string param = 6;
       */
      @java.lang.Override
      public java.lang.String getParam() {
        return instance.getParam();
      }
      /**
       * optional string param = 6;
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      /**
       * optional string param = 6;
       */
      public Builder setParam(
          java.lang.String value) {
        copyOnWrite();
        // Marks param present, even for an empty string.
        instance.setParam(value);
        return this;
      }
      /**
       * optional string param = 6;
       */
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      /**
       * optional string param = 6;
       */
      public Builder setParamBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The bytes are decoded as UTF-8 and stored as a String in the builder's copy.
        instance.setParamBytes(value);
        return this;
      }
    }
    /**
     * Same dispatch as the response's dynamicMethod, but with only string fields and no nested
     * messages.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new HelpFeedbackModule();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((java.lang.Boolean) arg0).booleanValue();
          // identification is the only required field, so this is the whole check.
          if (!hasIdentification()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (shouldMemoize) memoizedIsInitialized = 1;
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: all six fields are immutable Strings and there is no list.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          // Merges string by string: a field set in other replaces this one's value.
          HelpFeedbackModule other = (HelpFeedbackModule) arg1;
          identification_ = visitor.visitString(
              hasIdentification(), identification_,
              other.hasIdentification(), other.identification_);
          title_ = visitor.visitString(
              hasTitle(), title_,
              other.hasTitle(), other.title_);
          subtitle_ = visitor.visitString(
              hasSubtitle(), subtitle_,
              other.hasSubtitle(), other.subtitle_);
          iconUrl_ = visitor.visitString(
              hasIconUrl(), iconUrl_,
              other.hasIconUrl(), other.iconUrl_);
          api_ = visitor.visitString(
              hasApi(), api_,
              other.hasApi(), other.api_);
          param_ = visitor.visitString(
              hasParam(), param_,
              other.hasParam(), other.param_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            // For a merge, presence bits are combined so a field set in either message stays set.
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          // The extension registry in arg1 is not read, because this message has no nested
          // messages to pass it to.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2; each string field N uses tag N times 8 plus
                // 2.
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  identification_ = s;
                  break;
                }
                case 18: {
                  // Reading before setting the bit means a failed read leaves title marked absent.
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  title_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  subtitle_ = s;
                  break;
                }
                // Tag 34 is field 4 with wire type 2. A repeated occurrence overwrites the earlier
                // value, so the last one wins.
                case 34: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000008;
                  iconUrl_ = s;
                  break;
                }
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  api_ = s;
                  break;
                }
                // Tag 50 is field 6 with wire type 2.
                case 50: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000020;
                  param_ = s;
                  break;
                }
                default: {
                  // Unrecognized tags are kept in unknownFields; an end-group tag ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // Parse errors are wrapped with this partly filled module attached, as in the
              // response.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Reached for GET_DEFAULT_INSTANCE and after parsing finishes; the parsed values are in
          // this instance.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy double-checked creation of the shared parser under the class lock.
          com.google.protobuf.Parser<HelpFeedbackModule> parser = PARSER;
          if (parser == null) {
            synchronized (HelpFeedbackModule.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<HelpFeedbackModule>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      // Any other method value is rejected.
      throw new UnsupportedOperationException();
    }


    /**
     * Frozen empty prototype; the clear methods read their empty defaults from it.
     */
    private static final HelpFeedbackModule DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HelpFeedbackModule();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static HelpFeedbackModule getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HelpFeedbackModule> PARSER;

    public static com.google.protobuf.Parser<HelpFeedbackModule> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by the module and its Builder.
   */
  public interface HelpFeedbackModuleOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    java.lang.String getApi();

    com.google.protobuf.ByteString getApiBytes();

    java.lang.String getIconUrl();

    com.google.protobuf.ByteString getIconUrlBytes();

    java.lang.String getIdentification();

    com.google.protobuf.ByteString getIdentificationBytes();

    java.lang.String getParam();

    com.google.protobuf.ByteString getParamBytes();

    java.lang.String getSubtitle();

    com.google.protobuf.ByteString getSubtitleBytes();

    java.lang.String getTitle();

    com.google.protobuf.ByteString getTitleBytes();

    boolean hasApi();

    boolean hasIconUrl();

    boolean hasIdentification();

    boolean hasParam();

    boolean hasSubtitle();

    boolean hasTitle();
  }
}
