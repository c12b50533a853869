/*
 * Defines eight protocol-buffer lite message types, each with a builder and a read-only view. A
 * tab response nests a list of modules, each module holds its own list of items, and the response
 * carries one optional jump agreement. Two request and response pairs cover sorting items by id
 * and setting one item's boolean state. Messages with singular fields record which fields were set
 * in the bits of bitField0_, and writeTo, getSerializedSize, the required-field check and the
 * stream reader all consult those bits. Callers build messages through newBuilder, whose setters
 * call copyOnWrite before changing the wrapped instance, or parse them with the static parseFrom
 * overloads, which hand DEFAULT_INSTANCE to GeneratedMessageLite and end in the MERGE_FROM_STREAM
 * branch of dynamicMethod; each class keeps one frozen default instance and creates its parser
 * lazily.
 */
package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outer holder whose nested static classes are the messages and their read views; it keeps no
 * state of its own, and its private constructor leaves nothing to instantiate.
 */
public final class JztTabBuf {
  private JztTabBuf() {}
  /**
   * Has an empty body, so calling it leaves the registry unchanged; no message in this holder
   * declares extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Tab response with six singular fields (code, desc, display, name, value, moduleDesc), a
   * repeated JztModule list as field 7 and an optional JztJumpAgreement as field 8. Code and
   * display are required, so the IS_INITIALIZED branch fails while either presence bit is clear.
   * The message changes only through its private setters, which callers reach via Builder after
   * copyOnWrite.
   */
  public static final class JztTabResp extends
      GeneratedMessageLite<
          JztTabResp, JztTabResp.Builder> implements
      JztTabRespOrBuilder {
    /**
     * Starts every string at the empty string and the module list at the shared empty list, so
     * getters never return null even on an unset field; presence lives separately in bitField0_,
     * which starts at zero.
     */
    private JztTabResp() {
      desc_ = "";
      name_ = "";
      value_ = "";
      moduleDesc_ = "";
      module_ = emptyProtobufList();
    }
    /**
     * Presence bits for the singular fields: 0x01 code, 0x02 desc, 0x04 display, 0x08 name, 0x10
     * value, 0x20 moduleDesc, 0x40 jumpAgreement. The repeated module field has no bit, so its
     * size is its only sign of presence.
     */
    private int bitField0_;
    /**
     * Cached outcome of the required-field check: -1 not yet computed, 0 failed, 1 passed. It is
     * written only when the caller of IS_INITIALIZED asks for the result to be cached.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Matches the literal 1 passed to writeUInt32 in writeTo and the tag 8 (1 << 3 | 0, varint)
     * matched by the stream reader; all three must change together or messages stop
     * round-tripping.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    @java.lang.Override
    public int getCode() {
      // Returns 0 when nothing was set; only hasCode tells an unset code apart from an explicit 0.
      return code_;
    }
    @java.lang.Override
    public boolean hasCode() {
      // Tests bit 0x01 alone, so an explicitly set 0 still reports true.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setCode(int value) {
      // Sets the bit before storing, so even a value of 0 marks the field present and writeTo will
      // serialize it.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      // Clears the bit and resets the value, so writeTo omits field 1 and the required-field check
      // fails until code is set again.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    /**
     * Field 2; holds the empty string until set and never null, because every setter rejects null.
     */
    private String desc_;
    @java.lang.Override
    public String getDesc() {
      return desc_;
    }
    @java.lang.Override
    public ByteString
        getDescBytes() {
      // Encodes the current String to UTF-8 on each call, so repeated calls do the encoding work
      // again; "ab" yields two bytes.
      return ByteString.copyFromUtf8(desc_);
    }
    @java.lang.Override
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setDesc(
        String value) {
    // Rejects null with a NullPointerException before the bit is touched, so a failed call leaves
    // presence and value unchanged.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default instance's desc, which its constructor set, and clears bit 0x02 so
      // the field is no longer written.
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      // Decodes the bytes as UTF-8 and keeps only the resulting String; getDescBytes later
      // re-encodes from that String rather than returning these bytes.
      desc_ = value.toStringUtf8();
    }

    public static final int DISPLAY_FIELD_NUMBER = 3;
    /**
     * Field 3 and required; false is both the unset default and a legal value, so the
     * required-field check looks at bit 0x04, not at this value.
     */
    private boolean display_;
    @java.lang.Override
    public boolean getDisplay() {
      return display_;
    }
    @java.lang.Override
    public boolean hasDisplay() {
      // True only after setDisplay or parsing field 3, even when the stored value is false.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    private void setDisplay(boolean value) {
      bitField0_ |= 0x00000004;
      display_ = value;
    }
    private void clearDisplay() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets to false and clears the bit; the message then fails the required-field check
      // because display is required.
      display_ = false;
    }

    public static final int NAME_FIELD_NUMBER = 4;
    /**
     * Field 4, optional; presence is bit 0x08.
     */
    private String name_;
    @java.lang.Override
    public String getName() {
      return name_;
    }
    @java.lang.Override
    public ByteString
        getNameBytes() {
      // Builds a fresh UTF-8 ByteString from name_ each time it is called.
      return ByteString.copyFromUtf8(name_);
    }
    @java.lang.Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    private void setName(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      name_ = value;
    }
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Reads the default instance's name, so a cleared field and a never-set field hold the same
      // value.
      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      name_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 5;
    /**
     * Field 5, optional; presence is bit 0x10.
     */
    private String value_;
    @java.lang.Override
    public String getValue() {
      return value_;
    }
    @java.lang.Override
    public ByteString
        getValueBytes() {
      return ByteString.copyFromUtf8(value_);
    }
    @java.lang.Override
    public boolean hasValue() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    private void setValue(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      value_ = value;
    }
    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Clears bit 0x10 and restores the default value, so field 5 disappears from the output.
      value_ = getDefaultInstance().getValue();
    }
    private void setValueBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      value_ = value.toStringUtf8();
    }

    public static final int MODULEDESC_FIELD_NUMBER = 6;
    /**
     * Field 6, optional; presence is bit 0x20.
     */
    private String moduleDesc_;
    @java.lang.Override
    public String getModuleDesc() {
      return moduleDesc_;
    }
    @java.lang.Override
    public ByteString
        getModuleDescBytes() {
      return ByteString.copyFromUtf8(moduleDesc_);
    }
    @java.lang.Override
    public boolean hasModuleDesc() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    private void setModuleDesc(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000020;
      moduleDesc_ = value;
    }
    private void clearModuleDesc() {
      bitField0_ = (bitField0_ & ~0x00000020);
      // Same pattern as the other string clears: bit 0x20 off, value back to the default
      // instance's.
      moduleDesc_ = getDefaultInstance().getModuleDesc();
    }
    private void setModuleDescBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000020;
      moduleDesc_ = value.toStringUtf8();
    }

    /**
     * Repeated field; writeTo emits one length-delimited entry per module under this number.
     */
    public static final int MODULE_FIELD_NUMBER = 7;
    /**
     * Holds either the shared empty list, a list frozen by MAKE_IMMUTABLE, or a modifiable copy
     * made by ensureModuleIsMutable; only the last accepts changes.
     */
    private Internal.ProtobufList<JztModule> module_;
    @java.lang.Override
    public List<JztModule> getModuleList() {
      // Returns the internal list itself rather than a copy; on a built message the list is
      // frozen, so callers cannot alter it through this reference.
      return module_;
    }
    /**
     * The same list as getModuleList, typed as the read view so code can treat modules and their
     * builders alike.
     */
    public List<? extends JztModuleOrBuilder> 
        getModuleOrBuilderList() {
      return module_;
    }
    @java.lang.Override
    public int getModuleCount() {
      // Doubles as the presence test for field 7: zero means nothing is written for it.
      return module_.size();
    }
    @java.lang.Override
    public JztModule getModule(int index) {
      // Throws IndexOutOfBoundsException outside 0 to getModuleCount() - 1.
      return module_.get(index);
    }
    public JztModuleOrBuilder getModuleOrBuilder(
        int index) {
      return module_.get(index);
    }
    /**
     * Swaps in a modifiable copy the first time the list is changed after it was the shared empty
     * list or was frozen. Every list mutator below calls this first, so a list still shared with
     * another message is never changed in place.
     */
    private void ensureModuleIsMutable() {
      if (!module_.isModifiable()) {
        module_ =
            GeneratedMessageLite.mutableCopy(module_);
       }
    }

    private void setModule(
        int index, JztModule value) {
      // Null is refused before any copy is made, so a failed call leaves the list untouched.
      Objects.requireNonNull(value);
      ensureModuleIsMutable();
      // Replaces an existing entry; the index must already exist, so on a list of two only 0 or 1
      // are accepted.
      module_.set(index, value);
    }
    private void setModule(
        int index, JztModule.Builder builderForValue) {
      ensureModuleIsMutable();
      // build() on the nested builder enforces the module's required name, so a nameless builder
      // makes this call throw before the entry is replaced.
      module_.set(index, builderForValue.build());
    }
    private void addModule(JztModule value) {
      Objects.requireNonNull(value);
      ensureModuleIsMutable();
      // Appends at the end; the same module may be added more than once and each copy is written.
      module_.add(value);
    }
    private void addModule(
        int index, JztModule value) {
      Objects.requireNonNull(value);
      ensureModuleIsMutable();
      // Inserts and shifts later entries right; index may equal the size to append, so a list of
      // two accepts 0 to 2.
      module_.add(index, value);
    }
    private void addModule(
        JztModule.Builder builderForValue) {
      ensureModuleIsMutable();
      // Builds the nested module first, so its required-field check runs before the append.
      module_.add(builderForValue.build());
    }
    private void addModule(
        int index, JztModule.Builder builderForValue) {
      ensureModuleIsMutable();
      module_.add(index, builderForValue.build());
    }
    private void addAllModule(
        Iterable<? extends JztModule> values) {
      ensureModuleIsMutable();
      // Appends the values in iteration order after making the list modifiable.
      AbstractMessageLite.addAll(
          values, module_);
    }
    private void clearModule() {
      // Replaces the reference with the shared empty list instead of clearing in place, so a list
      // another message still shares stays intact. No bit is involved because field 7 has none.
      module_ = emptyProtobufList();
    }
    private void removeModule(int index) {
      ensureModuleIsMutable();
      // Removes one entry and shifts later ones left; an out-of-range index throws.
      module_.remove(index);
    }

    public static final int JUMPAGREEMENT_FIELD_NUMBER = 8;
    /**
     * Null until set, merged or parsed, and null again after clearJumpAgreement; the getter hides
     * that null from callers.
     */
    private JztJumpAgreement jumpAgreement_;
    @java.lang.Override
    public JztJumpAgreement getJumpAgreement() {
      // Substitutes the default instance when unset, so chained reads such as
      // getJumpAgreement().getApi() return defaults instead of throwing.
      return jumpAgreement_ == null ? JztJumpAgreement.getDefaultInstance() : jumpAgreement_;
    }
    @java.lang.Override
    public boolean hasJumpAgreement() {
      // Tests bit 0x40 rather than the reference; setters, merges and parsing set the bit together
      // with the field, and the clear resets both.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    private void setJumpAgreement(JztJumpAgreement value) {
      Objects.requireNonNull(value);
      // The bit is set after the reference, in the reverse order of the string setters; both end
      // with the field present.
      jumpAgreement_ = value;
      bitField0_ |= 0x00000040;
    }
    private void setJumpAgreement(
        JztJumpAgreement.Builder builderForValue) {
      // build() throws when the agreement lacks its required api or param, leaving the current
      // value and bit as they were.
      jumpAgreement_ = builderForValue.build();
      bitField0_ |= 0x00000040;
    }
    private void mergeJumpAgreement(JztJumpAgreement value) {
      // Merges field by field only when a real, non-default agreement is held: an old {api=a}
      // merged with {param=p} gives {api=a, param=p}. buildPartial skips the required-field check,
      // so the merged result may still lack api or param.
      if (jumpAgreement_ != null &&
          jumpAgreement_ != JztJumpAgreement.getDefaultInstance()) {
        jumpAgreement_ =
          JztJumpAgreement.newBuilder(jumpAgreement_).mergeFrom(value).buildPartial();
      } else {
        // With nothing held, or only the default instance, the argument simply becomes the field.
        jumpAgreement_ = value;
      }
      bitField0_ |= 0x00000040;
    }
    /**
     * Drops the reference so the getter falls back to the default, then clears bit 0x40 so writeTo
     * omits field 8.
     */
    private void clearJumpAgreement() {  jumpAgreement_ = null;
      bitField0_ = (bitField0_ & ~0x00000040);
    }

    /**
     * Writes set fields in ascending field-number order, then the modules, then the agreement,
     * then retained unknown fields. writeMessage prefixes each nested message with its
     * getSerializedSize, so this method and getSerializedSize must stay in step.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only fields whose bit is set are written; a field never set costs no bytes at all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes tag 18, the UTF-8 length, then the bytes; an explicitly set empty desc still
        // produces the tag and a zero length.
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, display_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getName());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getValue());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getModuleDesc());
      }
      // Field 7 has no bit; an empty list writes nothing and each entry is written under tag 58 in
      // list order.
      for (int i = 0; i < module_.size(); i++) {
        output.writeMessage(7, module_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Goes through the getter, which never returns null while bit 0x40 is set.
        output.writeMessage(8, getJumpAgreement());
      }
      // Unknown fields collected by parseUnknownField are written back, so fields this class does
      // not recognize survive a parse and re-serialize.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the encoded byte length once and caches it in memoizedSerializedSize, where -1
     * means not yet computed. The cache stays valid because builder setters work on their own copy
     * after copyOnWrite, so a built message does not change under it.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A cached size returns immediately without recomputing.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Tag byte plus varint: code 5 costs 1 + 1 = 2 bytes, while code 300 needs two varint
        // bytes and costs 3.
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Tag, length varint and UTF-8 bytes: a desc of "abc" costs 1 + 1 + 3 = 5 bytes.
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Always 2 bytes, one tag byte and one byte for the bool.
        size += CodedOutputStream
          .computeBoolSize(3, display_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, getName());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeStringSize(5, getValue());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeStringSize(6, getModuleDesc());
      }
      for (int i = 0; i < module_.size(); i++) {
        // Each module adds its tag, length prefix and its own cached size; a module of 10 bytes
        // adds 1 + 1 + 10 = 12.
        size += CodedOutputStream
          .computeMessageSize(7, module_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Counted only when bit 0x40 is set, matching the condition in writeTo.
        size += CodedOutputStream
          .computeMessageSize(8, getJumpAgreement());
      }
      // Includes bytes kept from unrecognized fields so the total matches what writeTo emits.
      size += unknownFields.getSerializedSize();
      // Stored only after the full sum, so a later call returns this exact total.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses the whole ByteString into a new message; malformed bytes or a missing required code
     * or display raise InvalidProtocolBufferException.
     */
    public static JztTabResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Same as the overload above, with the registry passed on to nested readMessage calls.
     */
    public static JztTabResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses an entire byte array; trailing bytes are read as further fields rather than ignored.
     */
    public static JztTabResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztTabResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads to the end of the stream, so the stream must hold exactly one message and nothing
     * after it.
     */
    public static JztTabResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztTabResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first and then only that many bytes, so several messages can follow
     * one another on one stream; a clean end of stream before the prefix yields null.
     */
    public static JztTabResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Length-prefixed variant that also passes the registry to nested reads.
     */
    public static JztTabResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the current position until tag 0 or the input's limit; the caller owns the
     * stream's position and limits.
     */
    public static JztTabResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    /**
     * Same, with the registry forwarded to nested message reads.
     */
    public static JztTabResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder seeded from DEFAULT_INSTANCE; its setters call copyOnWrite, so the shared
     * default is never modified.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Seeds a new builder with the prototype's set fields through mergeFrom; the prototype itself
     * stays unchanged.
     */
    public static Builder newBuilder(JztTabResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztTabResp: each setter calls copyOnWrite, then the matching private
     * setter on the wrapped instance, and returns this for chaining. Getters read straight from
     * the wrapped instance.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztTabResp, Builder>
        implements
        JztTabRespOrBuilder {
      // Construct using JztTabResp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getCode() {
        // Reads the wrapped instance directly, so it reflects every setter called so far.
        return instance.getCode();
      }
      @java.lang.Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      public Builder setCode(int value) {
        // Gives this builder a private copy if its message was already handed out by build(), so
        // earlier built messages keep their values.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        // Clearing also goes through copyOnWrite, so a cleared builder never changes a message it
        // built before.
        instance.clearCode();
        return this;
      }

      @java.lang.Override
      public String getDesc() {
        return instance.getDesc();
      }
      @java.lang.Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      @java.lang.Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      public Builder setDesc(
          String value) {
        copyOnWrite();
        // The private setter's null check runs after copyOnWrite, so a null argument may still
        // have caused the copy but leaves every field unchanged.
        instance.setDesc(value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean getDisplay() {
        return instance.getDisplay();
      }
      @java.lang.Override
      public boolean hasDisplay() {
        return instance.hasDisplay();
      }
      public Builder setDisplay(boolean value) {
        copyOnWrite();
        // Marking display present here is what lets build() pass the required-field check for
        // field 3.
        instance.setDisplay(value);
        return this;
      }
      public Builder clearDisplay() {
        copyOnWrite();
        instance.clearDisplay();
        return this;
      }

      @java.lang.Override
      public String getName() {
        return instance.getName();
      }
      @java.lang.Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      @java.lang.Override
      public boolean hasName() {
        return instance.hasName();
      }
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      @java.lang.Override
      public String getValue() {
        return instance.getValue();
      }
      @java.lang.Override
      public ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      @java.lang.Override
      public boolean hasValue() {
        return instance.hasValue();
      }
      public Builder setValue(
          String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      public Builder setValueBytes(
          ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      @java.lang.Override
      public String getModuleDesc() {
        return instance.getModuleDesc();
      }
      @java.lang.Override
      public ByteString
          getModuleDescBytes() {
        return instance.getModuleDescBytes();
      }
      @java.lang.Override
      public boolean hasModuleDesc() {
        return instance.hasModuleDesc();
      }
      public Builder setModuleDesc(
          String value) {
        copyOnWrite();
        instance.setModuleDesc(value);
        return this;
      }
      public Builder clearModuleDesc() {
        copyOnWrite();
        instance.clearModuleDesc();
        return this;
      }
      public Builder setModuleDescBytes(
          ByteString value) {
        copyOnWrite();
        instance.setModuleDescBytes(value);
        return this;
      }

      @java.lang.Override
      public List<JztModule> getModuleList() {
        // Wraps the list in an unmodifiable view, so changes must go through the builder methods
        // that call copyOnWrite first.
        return Collections.unmodifiableList(
            instance.getModuleList());
      }
      @java.lang.Override
      public int getModuleCount() {
        return instance.getModuleCount();
      }
      @java.lang.Override
      public JztModule getModule(int index) {
        // Index rules are those of the underlying list: 0 to getModuleCount() - 1.
        return instance.getModule(index);
      }
      public Builder setModule(
          int index, JztModule value) {
        copyOnWrite();
        instance.setModule(index, value);
        return this;
      }
      public Builder setModule(
          int index, JztModule.Builder builderForValue) {
        copyOnWrite();
        // The nested builder is built inside the private setter, so its required name is checked
        // there.
        instance.setModule(index, builderForValue);
        return this;
      }
      public Builder addModule(JztModule value) {
        copyOnWrite();
        instance.addModule(value);
        return this;
      }
      public Builder addModule(
          int index, JztModule value) {
        copyOnWrite();
        instance.addModule(index, value);
        return this;
      }
      public Builder addModule(
          JztModule.Builder builderForValue) {
        copyOnWrite();
        // Appends a snapshot built from the nested builder; later changes to that builder do not
        // reach this list.
        instance.addModule(builderForValue);
        return this;
      }
      public Builder addModule(
          int index, JztModule.Builder builderForValue) {
        copyOnWrite();
        instance.addModule(index, builderForValue);
        return this;
      }
      public Builder addAllModule(
          Iterable<? extends JztModule> values) {
        copyOnWrite();
        // Copies the values in iteration order into this builder's own list.
        instance.addAllModule(values);
        return this;
      }
      public Builder clearModule() {
        copyOnWrite();
        // Replaces the list with the shared empty list; modules added afterwards go into a fresh
        // copy.
        instance.clearModule();
        return this;
      }
      public Builder removeModule(int index) {
        copyOnWrite();
        instance.removeModule(index);
        return this;
      }

      @java.lang.Override
      public JztJumpAgreement getJumpAgreement() {
        return instance.getJumpAgreement();
      }
      @java.lang.Override
      public boolean hasJumpAgreement() {
        return instance.hasJumpAgreement();
      }
      public Builder setJumpAgreement(JztJumpAgreement value) {
        copyOnWrite();
        // Replaces any held agreement; to combine fields from two agreements use
        // mergeJumpAgreement.
        instance.setJumpAgreement(value);
        return this;
        }
      public Builder setJumpAgreement(
          JztJumpAgreement.Builder builderForValue) {
        copyOnWrite();
        instance.setJumpAgreement(builderForValue);
        return this;
      }
      public Builder mergeJumpAgreement(JztJumpAgreement value) {
        copyOnWrite();
        // Merges into the held agreement only when one is set and not the default; otherwise the
        // argument replaces it.
        instance.mergeJumpAgreement(value);
        return this;
      }
      public Builder clearJumpAgreement() {  copyOnWrite();
        // After this, hasJumpAgreement is false and getJumpAgreement returns the default instance.
        instance.clearJumpAgreement();
        return this;
      }
    }
    /**
     * Single entry point that GeneratedMessageLite calls for per-type work: new instances and
     * builders, the required-field check, freezing, merging from another message or a stream, and
     * handing out the default instance and parser. A method value not handled here ends at the
     * UnsupportedOperationException below.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable message with empty defaults, used as the target for parsing and
          // copying.
          return new JztTabResp();
        }
        case IS_INITIALIZED: {
          // Answers with DEFAULT_INSTANCE as a non-null marker for success and null for failure; a
          // cached 1 or 0 skips the checks below.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 tells whether this outcome may be cached in memoizedIsInitialized.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Code is required: without bit 0x01 the message fails, whatever value code_ holds.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Display is required; an explicitly set false passes, an unset one fails.
          if (!hasDisplay()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Every module must carry its required name; a single nameless module fails the whole
          // tab response.
          for (int i = 0; i < getModuleCount(); i++) {
            if (!getModule(i).isInitialized()) {
              if (shouldMemoize) {
                memoizedIsInitialized = 0;
              }
              return null;
            }
          }
          // An absent agreement passes; a present one needs both api and param.
          if (hasJumpAgreement() && !getJumpAgreement().isInitialized()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Caches success only after every check above has passed.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          // Non-null return means the message is initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the module list so a built message cannot be changed through getModuleList;
          // scalar fields need no freezing because only the private setters write them.
          module_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          // Builders wrap the shared default until their first change.
          return new Builder();
        }
        case VISIT: {
          // Combines this message with other field by field through the visitor. With
          // MergeFromVisitor a field set in other overwrites this one, lists are appended, and a
          // held agreement is merged with other's.
          Visitor visitor = (Visitor) arg0;
          JztTabResp other = (JztTabResp) arg1;
          // Passes both presence flags so the visitor can tell an explicit 0 from an unset field.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          display_ = visitor.visitBoolean(hasDisplay(), display_,
              other.hasDisplay(), other.display_);
          name_ = visitor.visitString(hasName(), name_,
              other.hasName(), other.name_);
          value_ = visitor.visitString(hasValue(), value_,
              other.hasValue(), other.value_);
          moduleDesc_ = visitor.visitString(hasModuleDesc(), moduleDesc_,
              other.hasModuleDesc(), other.moduleDesc_);
          // Under the merge visitor, other's modules are added after this message's, so merging
          // two responses of 2 and 3 modules yields 5.
          module_= visitor.visitList(module_, other.module_);
          // The cast is needed because visitMessage is declared for any lite message.
          jumpAgreement_ = (JztJumpAgreement) visitor.visitMessage(jumpAgreement_, other.jumpAgreement_);
          // Only the merge visitor updates presence; ORing the bits makes any field set in either
          // message count as set, so 0x01 merged with 0x06 gives 0x07.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tag after tag until tag 0 or a tag that parseUnknownField refuses. Singular fields
        // are overwritten, so a field sent twice keeps its last value, while repeated fields
        // append.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          // Stays false until the end of input or an end-group tag stops the loop.
          boolean done = false;
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              // Each case below is a precomputed tag value for one field and its wire type.
              switch (tag) {
                // readTag returns 0 at the end of input, which ends this message.
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 with wire type 0, the varint holding code.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2); the string is read before the
                // bit is set, so a failed read leaves desc unmarked.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24 is field 3 as a varint (3 << 3 | 0), the bool display.
                case 24: {
                  bitField0_ |= 0x00000004;
                  display_ = input.readBool();
                  break;
                }
                // Tag 34 is field 4, length-delimited (4 << 3 | 2), the name.
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  name_ = s;
                  break;
                }
                // Tag 42 is field 5, length-delimited (5 << 3 | 2), the value string.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  value_ = s;
                  break;
                }
                // Tag 50 is field 6, length-delimited (6 << 3 | 2), the moduleDesc.
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  moduleDesc_ = s;
                  break;
                }
                // Tag 58 is field 7 (7 << 3 | 2); the list is copied first if it is still the
                // shared empty or frozen list.
                case 58: {
                  if (!module_.isModifiable()) {
                    module_ =
                        GeneratedMessageLite.mutableCopy(module_);
                  }
                  // Each occurrence appends exactly one module read with JztModule's parser.
                  module_.add(
                      input.readMessage(JztModule.parser(), extensionRegistry));
                  break;
                }
                // Tag 66 is field 8 (8 << 3 | 2). An agreement seen earlier in the same input is
                // merged with the new one instead of being replaced, so fields from both
                // occurrences survive.
                case 66: {
                  JztJumpAgreement.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    // Captures the earlier agreement before the field is overwritten by the next
                    // read.
                    subBuilder = jumpAgreement_.toBuilder();
                  }
                  // Reads the length-prefixed agreement on its own; its required fields are
                  // enforced later by this message's IS_INITIALIZED branch.
                  jumpAgreement_ = input.readMessage(JztJumpAgreement.parser(), extensionRegistry);
                  // Fields from the new occurrence win, fields only in the old one stay;
                  // buildPartial skips the required-field check.
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(jumpAgreement_);
                    jumpAgreement_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000040;
                  break;
                }
                default: {
                  // Keeps unrecognized fields for writeTo; false means an end-group tag was read,
                  // which also ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod cannot throw checked exceptions, so the parse error travels inside a
              // RuntimeException with this partly filled message attached through
              // setUnfinishedMessage.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Other I/O failures become an InvalidProtocolBufferException with the same message,
              // wrapped the same way.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // MERGE_FROM_STREAM has no return after its loop, so a finished stream merge falls into
        // this case and returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation: PARSER is volatile, so a thread seeing it non-null also
          // sees a fully built parser, and the class lock lets only one thread create it.
          if (PARSER == null) {    synchronized (JztTabResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          // Every later call returns this same parser instance.
          return PARSER;
        }
      }
    // Reached only for method values none of the cases above handle.
    throw new UnsupportedOperationException();
    }


    /**
     * Shared empty message that builders, parsers and the clear methods start from.
     */
    private static final JztTabResp DEFAULT_INSTANCE;
    static {
      // Built with the private constructor, so its strings are empty and its list is the shared
      // empty list.
      DEFAULT_INSTANCE = new JztTabResp();
      // Freezes the default's module list so no caller can add modules to the shared instance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the same frozen instance every time; it is never null.
     */
    public static JztTabResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created on first GET_PARSER request; volatile for the double-checked lock above.
     */
    private static volatile Parser<JztTabResp> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER branch and creates the parser on
     * first use.
     */
    public static Parser<JztTabResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztTabResp and its Builder, so code can read either without knowing which
   * one it holds.
   */
  public interface JztTabRespOrBuilder extends
      MessageLiteOrBuilder {

    int getCode();
    /**
     * Required field; false here makes the message fail its required-field check.
     */
    boolean hasCode();

    String getDesc();
    ByteString
        getDescBytes();
    boolean hasDesc();

    boolean getDisplay();
    /**
     * Also required; getDisplay alone cannot show whether the field was set.
     */
    boolean hasDisplay();

    String getName();
    ByteString
        getNameBytes();
    boolean hasName();

    String getValue();
    ByteString
        getValueBytes();
    boolean hasValue();

    String getModuleDesc();
    ByteString
        getModuleDescBytes();
    boolean hasModuleDesc();

    /**
     * Returns the message's own list, frozen on built messages; the Builder returns an
     * unmodifiable view instead.
     */
    List<JztModule> 
        getModuleList();
    JztModule getModule(int index);
    int getModuleCount();

    JztJumpAgreement getJumpAgreement();
    /**
     * Presence of field 8; getJumpAgreement never returns null either way.
     */
    boolean hasJumpAgreement();
  }

  /**
   * Message of two required strings, api (field 1) and param (field 2). As field 8 of JztTabResp
   * it is checked only when present, and a JztModule carries strings of the same names separately.
   */
  public static final class JztJumpAgreement extends
      GeneratedMessageLite<
          JztJumpAgreement, JztJumpAgreement.Builder> implements
      JztJumpAgreementOrBuilder {
    /**
     * Both strings start empty; bitField0_ starts at zero, so neither counts as set.
     */
    private JztJumpAgreement() {
      api_ = "";
      param_ = "";
    }
    /**
     * Presence bits: 0x01 api, 0x02 param.
     */
    private int bitField0_;
    /**
     * -1 not computed, 0 failed, 1 passed; written only when caching is requested.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Written as tag 10 (1 << 3 | 2) and matched by case 10 in the stream reader.
     */
    public static final int API_FIELD_NUMBER = 1;
    private String api_;
    @java.lang.Override
    public String getApi() {
      // Returns "" when unset; hasApi is the only way to detect a missing api.
      return api_;
    }
    @java.lang.Override
    public ByteString
        getApiBytes() {
      return ByteString.copyFromUtf8(api_);
    }
    @java.lang.Override
    public boolean hasApi() {
      // True after setApi, setApiBytes or parsing field 1, even for an empty string.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setApi(
        String value) {
    // Null is rejected before the bit changes, keeping presence and value consistent.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      api_ = value;
    }
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clears bit 0x01 and restores the default value; the message then fails its required-field
      // check until api is set again.
      api_ = getDefaultInstance().getApi();
    }
    private void setApiBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // Stores the decoded String; the original bytes are not kept.
      api_ = value.toStringUtf8();
    }

    /**
     * Written as tag 18 (2 << 3 | 2).
     */
    public static final int PARAM_FIELD_NUMBER = 2;
    private String param_;
    @java.lang.Override
    public String getParam() {
      return param_;
    }
    @java.lang.Override
    public ByteString
        getParamBytes() {
      // Fresh UTF-8 encoding of param_ on each call.
      return ByteString.copyFromUtf8(param_);
    }
    @java.lang.Override
    public boolean hasParam() {
      // Required like api; the check in IS_INITIALIZED uses this bit.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setParam(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      param_ = value;
    }
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Clears presence, so a later build() fails until param is set again.
      param_ = getDefaultInstance().getParam();
    }
    private void setParamBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      // Decodes the bytes as UTF-8 and sets the param bit.
      param_ = value.toStringUtf8();
    }

    /**
     * Writes api and then param, each only when its bit is set; an api explicitly set to an empty
     * string is still written as tag 10 with a zero length.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getApi());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getParam());
      }
      // Writes back any unrecognized fields kept from parsing.
      unknownFields.writeTo(output);
    }

    /**
     * Caches the encoded length in memoizedSerializedSize after the first call. Example: api "go"
     * and param "x" give (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes plus unknown fields.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks the size as not yet computed.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // One tag byte, one length byte for short strings, then the UTF-8 bytes.
        size += CodedOutputStream
          .computeStringSize(1, getApi());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getParam());
      }
      // Unknown fields count toward the size so it matches writeTo's output.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a standalone agreement and fails when api or param is missing.
     */
    public static JztJumpAgreement parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztJumpAgreement parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte array variant; all bytes are read as fields.
     */
    public static JztJumpAgreement parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztJumpAgreement parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end.
     */
    public static JztJumpAgreement parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztJumpAgreement parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed agreement; null at a clean end of stream.
     */
    public static JztJumpAgreement parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztJumpAgreement parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the current position to tag 0 or the input's limit.
     */
    public static JztJumpAgreement parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztJumpAgreement parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the frozen default; the first setter's copyOnWrite keeps that default unchanged.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields into the new builder.
     */
    public static Builder newBuilder(JztJumpAgreement prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztJumpAgreement; setters copy before writing and return this for
     * chaining.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztJumpAgreement, Builder>
        implements
        JztJumpAgreementOrBuilder {
      // Construct using JztJumpAgreement.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public String getApi() {
        return instance.getApi();
      }
      @java.lang.Override
      public ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      @java.lang.Override
      public boolean hasApi() {
        return instance.hasApi();
      }
      public Builder setApi(
          String value) {
        // copyOnWrite first keeps agreements already returned by build() unchanged.
        copyOnWrite();
        instance.setApi(value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        // A builder left without api fails build() because api is required.
        instance.clearApi();
        return this;
      }
      public Builder setApiBytes(
          ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      @java.lang.Override
      public String getParam() {
        return instance.getParam();
      }
      @java.lang.Override
      public ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      @java.lang.Override
      public boolean hasParam() {
        return instance.hasParam();
      }
      public Builder setParam(
          String value) {
        copyOnWrite();
        // Null is refused inside the private setter with a NullPointerException.
        instance.setParam(value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        // Clearing param makes a later build() throw until it is set again.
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
    /**
     * Per-type dispatch for GeneratedMessageLite, with the same branches as the tab response but
     * only two string fields.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // New mutable agreement used as a parse or copy target.
          return new JztJumpAgreement();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // Cached outcome; DEFAULT_INSTANCE means initialized, null means not.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 decides whether the outcome is cached.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Api is required; missing bit 0x01 fails the check.
          if (!hasApi()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Param is required; missing bit 0x02 fails the check.
          if (!hasParam()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under the merge visitor, each string set in other replaces this one, and the bits are
        // then ORed.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztJumpAgreement other = (JztJumpAgreement) arg1;
          api_ = visitor.visitString(hasApi(), api_,
              other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
              other.hasParam(), other.param_);
          // Other visitors leave presence as it was.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Loops until end of input or an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1, length-delimited (1 << 3 | 2), the api.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  api_ = s;
                  break;
                }
                // Tag 18 is field 2, length-delimited (2 << 3 | 2), the param.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  param_ = s;
                  break;
                }
                default: {
                  // Unknown fields are kept; false signals an end-group tag and stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Carries the parse error out of dynamicMethod with the partial agreement attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Converts plain I/O failures to the protocol exception type before wrapping.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also the landing point for MERGE_FROM_STREAM once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked parser creation guarded by the class lock.
          if (PARSER == null) {    synchronized (JztJumpAgreement.class) {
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
     * Shared empty agreement, returned by JztTabResp.getJumpAgreement when that field is unset.
     */
    private static final JztJumpAgreement DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztJumpAgreement();
      // Freezes the shared default.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztJumpAgreement getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztJumpAgreement> PARSER;

    /**
     * Creates the parser on first use through GET_PARSER.
     */
    public static Parser<JztJumpAgreement> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztJumpAgreement and its Builder.
   */
  public interface JztJumpAgreementOrBuilder extends
      MessageLiteOrBuilder {

    String getApi();
    ByteString
        getApiBytes();
    boolean hasApi();

    String getParam();
    ByteString
        getParamBytes();
    boolean hasParam();
  }

  /**
   * Module message: a required name (field 1), optional api, param, helpUrl and describe strings,
   * and a repeated JztItem list as field 5. JztTabResp holds a list of these as its field 7 and
   * checks each one's name.
   */
  public static final class JztModule extends
      GeneratedMessageLite<
          JztModule, JztModule.Builder> implements
      JztModuleOrBuilder {
    /**
     * Every string starts empty and the item list starts as the shared empty list.
     */
    private JztModule() {
      name_ = "";
      api_ = "";
      param_ = "";
      helpUrl_ = "";
      item_ = emptyProtobufList();
      describe_ = "";
    }
    /**
     * Presence bits follow the singular fields only: 0x01 name, 0x02 api, 0x04 param, 0x08
     * helpUrl, 0x10 describe. Describe is field 6 but takes 0x10 because the item field (5) has no
     * bit.
     */
    private int bitField0_;
    /**
     * -1 not computed, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Tag 10 on the wire; the only required field of a module.
     */
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    @java.lang.Override
    public String getName() {
      return name_;
    }
    @java.lang.Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    @java.lang.Override
    public boolean hasName() {
      // The required-field check depends on this bit alone.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setName(
        String value) {
    // Null fails before presence changes.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      name_ = value;
    }
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing name makes the module uninitialized, which also makes any tab response holding it
      // fail.
      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // Stores the decoded String and marks name present.
      name_ = value.toStringUtf8();
    }

    /**
     * Tag 18 on the wire; optional.
     */
    public static final int API_FIELD_NUMBER = 2;
    private String api_;
    @java.lang.Override
    public String getApi() {
      return api_;
    }
    @java.lang.Override
    public ByteString
        getApiBytes() {
      return ByteString.copyFromUtf8(api_);
    }
    @java.lang.Override
    public boolean hasApi() {
      // Bit 0x02 marks api present.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setApi(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      api_ = value;
    }
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default value and clears bit 0x02.
      api_ = getDefaultInstance().getApi();
    }
    private void setApiBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      api_ = value.toStringUtf8();
    }

    /**
     * Tag 26 (3 << 3 | 2); optional.
     */
    public static final int PARAM_FIELD_NUMBER = 3;
    private String param_;
    @java.lang.Override
    public String getParam() {
      return param_;
    }
    @java.lang.Override
    public ByteString
        getParamBytes() {
      return ByteString.copyFromUtf8(param_);
    }
    @java.lang.Override
    public boolean hasParam() {
      // Bit 0x04 marks param present.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    private void setParam(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      param_ = value;
    }
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Restores the default value and clears bit 0x04.
      param_ = getDefaultInstance().getParam();
    }
    private void setParamBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      param_ = value.toStringUtf8();
    }

    /**
     * Tag 34 (4 << 3 | 2); optional.
     */
    public static final int HELPURL_FIELD_NUMBER = 4;
    private String helpUrl_;
    @java.lang.Override
    public String getHelpUrl() {
      return helpUrl_;
    }
    @java.lang.Override
    public ByteString
        getHelpUrlBytes() {
      // UTF-8 encoding of helpUrl_, made fresh on each call.
      return ByteString.copyFromUtf8(helpUrl_);
    }
    @java.lang.Override
    public boolean hasHelpUrl() {
      // Bit 0x08 marks helpUrl present.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    private void setHelpUrl(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      helpUrl_ = value;
    }
    private void clearHelpUrl() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Restores the default value and clears bit 0x08.
      helpUrl_ = getDefaultInstance().getHelpUrl();
    }
    private void setHelpUrlBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      helpUrl_ = value.toStringUtf8();
    }

    /**
     * Repeated field; one tag-42 entry per item.
     */
    public static final int ITEM_FIELD_NUMBER = 5;
    /**
     * Shared empty list, a frozen list, or a modifiable copy; only the copy accepts changes.
     */
    private Internal.ProtobufList<JztItem> item_;
    @java.lang.Override
    public List<JztItem> getItemList() {
      // Returns the internal list; frozen on built modules.
      return item_;
    }
    /**
     * Same list typed as the item read view.
     */
    public List<? extends JztItemOrBuilder> 
        getItemOrBuilderList() {
      return item_;
    }
    @java.lang.Override
    public int getItemCount() {
      return item_.size();
    }
    @java.lang.Override
    public JztItem getItem(int index) {
      // Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
      return item_.get(index);
    }
    public JztItemOrBuilder getItemOrBuilder(
        int index) {
      return item_.get(index);
    }
    /**
     * Makes a modifiable copy on the first change after the list was shared or frozen, so a list
     * another module still holds is never altered.
     */
    private void ensureItemIsMutable() {
      if (!item_.isModifiable()) {
        item_ =
            GeneratedMessageLite.mutableCopy(item_);
       }
    }

    private void setItem(
        int index, JztItem value) {
      // Null is refused before the list is copied.
      Objects.requireNonNull(value);
      ensureItemIsMutable();
      // Replaces an existing entry; the index must be below the current size.
      item_.set(index, value);
    }
    private void setItem(
        int index, JztItem.Builder builderForValue) {
      ensureItemIsMutable();
      // JztItem has no required fields, so build() on its builder does not fail the required-field
      // check.
      item_.set(index, builderForValue.build());
    }
    private void addItem(JztItem value) {
      Objects.requireNonNull(value);
      ensureItemIsMutable();
      // Appends; duplicate items are kept and each is written.
      item_.add(value);
    }
    private void addItem(
        int index, JztItem value) {
      Objects.requireNonNull(value);
      ensureItemIsMutable();
      // Inserts and shifts later items; index may equal the size to append.
      item_.add(index, value);
    }
    private void addItem(
        JztItem.Builder builderForValue) {
      ensureItemIsMutable();
      // Appends a snapshot, so later builder changes do not reach this item.
      item_.add(builderForValue.build());
    }
    private void addItem(
        int index, JztItem.Builder builderForValue) {
      ensureItemIsMutable();
      // Builds first, then inserts at index.
      item_.add(index, builderForValue.build());
    }
    private void addAllItem(
        Iterable<? extends JztItem> values) {
      ensureItemIsMutable();
      // Appends the values in iteration order.
      AbstractMessageLite.addAll(
          values, item_);
    }
    private void clearItem() {
      // Swaps in the shared empty list rather than clearing in place.
      item_ = emptyProtobufList();
    }
    private void removeItem(int index) {
      ensureItemIsMutable();
      // Removes one entry; an out-of-range index throws.
      item_.remove(index);
    }

    /**
     * Tag 50 (6 << 3 | 2); written after the items.
     */
    public static final int DESCRIBE_FIELD_NUMBER = 6;
    /**
     * Optional text; presence is bit 0x10, not 0x20, since the item list takes no bit.
     */
    private String describe_;
    @java.lang.Override
    public String getDescribe() {
      return describe_;
    }
    @java.lang.Override
    public ByteString
        getDescribeBytes() {
      return ByteString.copyFromUtf8(describe_);
    }
    @java.lang.Override
    public boolean hasDescribe() {
      // Bit 0x10 marks describe present.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    private void setDescribe(
        String value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      describe_ = value;
    }
    private void clearDescribe() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Restores the default value and clears bit 0x10.
      describe_ = getDefaultInstance().getDescribe();
    }
    private void setDescribeBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000010;
      // Decodes the bytes and marks describe present.
      describe_ = value.toStringUtf8();
    }

    /**
     * Writes fields 1 to 4, then each item as field 5, then describe as field 6, keeping ascending
     * field order.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getApi());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getParam());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getHelpUrl());
      }
      // Items carry no presence bit; an empty list writes nothing for field 5.
      for (int i = 0; i < item_.size(); i++) {
        output.writeMessage(5, item_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(6, getDescribe());
      }
      // Writes back retained unknown fields.
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; the sum must follow the same conditions as writeTo.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size when it has been computed.
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A name of "home" costs 1 + 1 + 4 = 6 bytes.
        size += CodedOutputStream
          .computeStringSize(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getApi());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeStringSize(3, getParam());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, getHelpUrl());
      }
      // Each item adds tag, length prefix and its own size; an item holding only the name "a" is 1
      // + 1 + 1 = 3 bytes and adds 1 + 1 + 3 = 5 here.
      for (int i = 0; i < item_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, item_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeStringSize(6, getDescribe());
      }
      // Unknown fields count toward the total.
      size += unknownFields.getSerializedSize();
      // Cached so nested writes and later calls reuse it.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one module and fails when name is missing.
     */
    public static JztModule parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztModule parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztModule parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztModule parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztModule parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztModule parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; null at a clean end of stream.
     */
    public static JztModule parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztModule parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JztModule parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztModule parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder seeded from the frozen default module.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * New builder holding the prototype's set fields.
     */
    public static Builder newBuilder(JztModule prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztModule; setters run copyOnWrite, then the private setter, and return
     * this.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztModule, Builder>
        implements
        JztModuleOrBuilder {
      // Construct using JztModule.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public String getName() {
        return instance.getName();
      }
      @java.lang.Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      @java.lang.Override
      public boolean hasName() {
        return instance.hasName();
      }
      public Builder setName(
          String value) {
        // Copy first so modules already built keep their name.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      @java.lang.Override
      public String getApi() {
        return instance.getApi();
      }
      @java.lang.Override
      public ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      @java.lang.Override
      public boolean hasApi() {
        return instance.hasApi();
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

      @java.lang.Override
      public String getParam() {
        return instance.getParam();
      }
      @java.lang.Override
      public ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      @java.lang.Override
      public boolean hasParam() {
        return instance.hasParam();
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

      @java.lang.Override
      public String getHelpUrl() {
        return instance.getHelpUrl();
      }
      @java.lang.Override
      public ByteString
          getHelpUrlBytes() {
        return instance.getHelpUrlBytes();
      }
      @java.lang.Override
      public boolean hasHelpUrl() {
        return instance.hasHelpUrl();
      }
      public Builder setHelpUrl(
          String value) {
        copyOnWrite();
        instance.setHelpUrl(value);
        return this;
      }
      public Builder clearHelpUrl() {
        copyOnWrite();
        instance.clearHelpUrl();
        return this;
      }
      public Builder setHelpUrlBytes(
          ByteString value) {
        copyOnWrite();
        instance.setHelpUrlBytes(value);
        return this;
      }

      @java.lang.Override
      public List<JztItem> getItemList() {
        // Unmodifiable view; item changes must go through addItem, setItem and the like.
        return Collections.unmodifiableList(
            instance.getItemList());
      }
      @java.lang.Override
      public int getItemCount() {
        return instance.getItemCount();
      }
      @java.lang.Override
      public JztItem getItem(int index) {
        return instance.getItem(index);
      }
      public Builder setItem(
          int index, JztItem value) {
        copyOnWrite();
        // The private setter rejects null and needs an existing index.
        instance.setItem(index, value);
        return this;
      }
      public Builder setItem(
          int index, JztItem.Builder builderForValue) {
        copyOnWrite();
        instance.setItem(index, builderForValue);
        return this;
      }
      public Builder addItem(JztItem value) {
        copyOnWrite();
        // Appends after copyOnWrite, so earlier built modules keep their item count.
        instance.addItem(value);
        return this;
      }
      public Builder addItem(
          int index, JztItem value) {
        copyOnWrite();
        instance.addItem(index, value);
        return this;
      }
      public Builder addItem(
          JztItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItem(builderForValue);
        return this;
      }
      public Builder addItem(
          int index, JztItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItem(index, builderForValue);
        return this;
      }
      public Builder addAllItem(
          Iterable<? extends JztItem> values) {
        copyOnWrite();
        // Copies the values into this builder's own list.
        instance.addAllItem(values);
        return this;
      }
      public Builder clearItem() {
        copyOnWrite();
        // Resets the list to the shared empty one.
        instance.clearItem();
        return this;
      }
      public Builder removeItem(int index) {
        copyOnWrite();
        // Copies the list first if it is frozen, then removes.
        instance.removeItem(index);
        return this;
      }

      @java.lang.Override
      public String getDescribe() {
        return instance.getDescribe();
      }
      @java.lang.Override
      public ByteString
          getDescribeBytes() {
        return instance.getDescribeBytes();
      }
      @java.lang.Override
      public boolean hasDescribe() {
        return instance.hasDescribe();
      }
      public Builder setDescribe(
          String value) {
        copyOnWrite();
        // Sets bit 0x10 on the wrapped module.
        instance.setDescribe(value);
        return this;
      }
      public Builder clearDescribe() {
        copyOnWrite();
        instance.clearDescribe();
        return this;
      }
      public Builder setDescribeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescribeBytes(value);
        return this;
      }
    }
    /**
     * Per-type dispatch for GeneratedMessageLite; it follows the tab response's branches with name
     * as the only required field.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable module for parsing and copying.
          return new JztModule();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached result skips the check.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Name is the only required field. Nested items are not checked here, and JztItem's own
          // check would always pass anyway.
          if (!hasName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Caches success when asked.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the item list so a built module cannot be changed through getItemList.
          item_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under the merge visitor, set strings from other overwrite, items from other are
        // appended, and the bits are ORed.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztModule other = (JztModule) arg1;
          name_ = visitor.visitString(hasName(), name_,
              other.hasName(), other.name_);
          api_ = visitor.visitString(hasApi(), api_,
              other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_,
              other.hasParam(), other.param_);
          helpUrl_ = visitor.visitString(hasHelpUrl(), helpUrl_,
              other.hasHelpUrl(), other.helpUrl_);
          // Two items merged with three give five, in that order.
          item_= visitor.visitList(item_, other.item_);
          describe_ = visitor.visitString(hasDescribe(), describe_,
              other.hasDescribe(), other.describe_);
          // Other visitors leave the bits untouched.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Stops at tag 0 or an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10: field 1, length-delimited, the name.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  name_ = s;
                  break;
                }
                // Tag 18: field 2, length-delimited, the api.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  api_ = s;
                  break;
                }
                // Tag 26: field 3 (3 << 3 | 2), the param.
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  param_ = s;
                  break;
                }
                // Tag 34: field 4 (4 << 3 | 2), the helpUrl.
                case 34: {
                  String s = input.readString();
                  bitField0_ |= 0x00000008;
                  helpUrl_ = s;
                  break;
                }
                // Tag 42: field 5 (5 << 3 | 2); copies a frozen list before appending one item.
                case 42: {
                  if (!item_.isModifiable()) {
                    item_ =
                        GeneratedMessageLite.mutableCopy(item_);
                  }
                  // Each occurrence adds one item, so duplicates are kept.
                  item_.add(
                      input.readMessage(JztItem.parser(), extensionRegistry));
                  break;
                }
                // Tag 50: field 6 (6 << 3 | 2), the describe string, stored with bit 0x10.
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  describe_ = s;
                  break;
                }
                default: {
                  // Keeps unrecognized fields; false ends the loop on an end-group tag.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Re-throws the parse error unchecked, with the partial module attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Wraps other I/O errors as protocol errors first.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Reached both directly and by falling out of the stream-merge branch.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation under the class lock, relying on the volatile PARSER.
          if (PARSER == null) {    synchronized (JztModule.class) {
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
     * Shared empty module; its item list is frozen below.
     */
    private static final JztModule DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztModule();
      // Freezes the shared default's item list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztModule getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztModule> PARSER;

    /**
     * Lazily created parser, used by JztTabResp when it reads field 7.
     */
    public static Parser<JztModule> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztModule and its Builder.
   */
  public interface JztModuleOrBuilder extends
      MessageLiteOrBuilder {

    String getName();
    ByteString
        getNameBytes();
    /**
     * Presence of the only required module field.
     */
    boolean hasName();

    String getApi();
    ByteString
        getApiBytes();
    boolean hasApi();

    String getParam();
    ByteString
        getParamBytes();
    boolean hasParam();

    String getHelpUrl();
    ByteString
        getHelpUrlBytes();
    boolean hasHelpUrl();

    List<JztItem> 
        getItemList();
    JztItem getItem(int index);
    int getItemCount();

    String getDescribe();
    ByteString
        getDescribeBytes();
    boolean hasDescribe();
  }

  /**
   * Item message with name (1), value (2) and an unsigned varint moneySymbol (3). No field is
   * required, so its required-field check always passes and it keeps no memoizedIsInitialized
   * field.
   */
  public static final class JztItem extends
      GeneratedMessageLite<
          JztItem, JztItem.Builder> implements
      JztItemOrBuilder {
    /**
     * Both strings start empty; moneySymbol_ starts at 0 with its bit clear.
     */
    private JztItem() {
      name_ = "";
      value_ = "";
    }
    /**
     * Presence bits: 0x01 name, 0x02 value, 0x04 moneySymbol.
     */
    private int bitField0_;
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    @java.lang.Override
    public String getName() {
      return name_;
    }
    @java.lang.Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    @java.lang.Override
    public boolean hasName() {
      // Bit 0x01 marks name present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setName(
        String value) {
    // Null is refused before any state changes.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      name_ = value;
    }
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Restores the default value and clears bit 0x01.
      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // Decodes the bytes and marks name present.
      name_ = value.toStringUtf8();
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    @java.lang.Override
    public String getValue() {
      return value_;
    }
    @java.lang.Override
    public ByteString
        getValueBytes() {
      return ByteString.copyFromUtf8(value_);
    }
    @java.lang.Override
    public boolean hasValue() {
      // Bit 0x02 marks value present.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setValue(
        String value) {
    // Null is refused before any state changes.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      value_ = value;
    }
    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default value and clears bit 0x02.
      value_ = getDefaultInstance().getValue();
    }
    private void setValueBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      // Decodes the bytes and marks value present.
      value_ = value.toStringUtf8();
    }

    /**
     * Tag 24 on the wire: field 3 as a varint.
     */
    public static final int MONEYSYMBOL_FIELD_NUMBER = 3;
    /**
     * Written with writeUInt32, so a negative int is encoded as its unsigned 32-bit value and
     * takes five varint bytes.
     */
    private int moneySymbol_;
    @java.lang.Override
    public int getMoneySymbol() {
      // Returns 0 when unset; hasMoneySymbol tells that apart from an explicit 0.
      return moneySymbol_;
    }
    @java.lang.Override
    public boolean hasMoneySymbol() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    private void setMoneySymbol(int value) {
      // Marks presence, so an explicit 0 is still serialized.
      bitField0_ |= 0x00000004;
      moneySymbol_ = value;
    }
    private void clearMoneySymbol() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Clears the bit so field 3 is omitted from the output.
      moneySymbol_ = 0;
    }

    /**
     * Writes each set field in field-number order, then unknown fields.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getName());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getValue());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Writes tag 24 and the value as an unsigned varint.
        output.writeUInt32(3, moneySymbol_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached after the first call, like the other messages.
     */
    @java.lang.Override
    public int getSerializedSize() {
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
        // moneySymbol 1 costs 1 + 1 = 2 bytes; 128 needs two varint bytes and costs 3.
        size += CodedOutputStream
          .computeUInt32Size(3, moneySymbol_);
      }
      // Includes bytes kept from unrecognized fields.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one item; with no required fields only malformed bytes make it fail.
     */
    public static JztItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItem parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed item; null at a clean end of stream.
     */
    public static JztItem parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JztItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder seeded from the frozen default item.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(JztItem prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztItem, with copy-before-write setters that return this.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztItem, Builder>
        implements
        JztItemOrBuilder {
      // Construct using JztItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public String getName() {
        return instance.getName();
      }
      @java.lang.Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      @java.lang.Override
      public boolean hasName() {
        return instance.hasName();
      }
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      @java.lang.Override
      public String getValue() {
        return instance.getValue();
      }
      @java.lang.Override
      public ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      @java.lang.Override
      public boolean hasValue() {
        return instance.hasValue();
      }
      public Builder setValue(
          String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      public Builder setValueBytes(
          ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      @java.lang.Override
      public int getMoneySymbol() {
        return instance.getMoneySymbol();
      }
      @java.lang.Override
      public boolean hasMoneySymbol() {
        return instance.hasMoneySymbol();
      }
      public Builder setMoneySymbol(int value) {
        // Copy first so items already built keep their value.
        copyOnWrite();
        instance.setMoneySymbol(value);
        return this;
      }
      public Builder clearMoneySymbol() {
        copyOnWrite();
        instance.clearMoneySymbol();
        return this;
      }
    }
    /**
     * Per-type dispatch for GeneratedMessageLite; the required-field check and freezing branches
     * are trivial for this type.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable item for parsing and copying.
          return new JztItem();
        }
        case IS_INITIALIZED: {
          // No required fields, so the check always succeeds and nothing is cached.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under the merge visitor, each field set in other overwrites this one, then the bits are
        // ORed.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztItem other = (JztItem) arg1;
          name_ = visitor.visitString(hasName(), name_,
              other.hasName(), other.name_);
          value_ = visitor.visitString(hasValue(), value_,
              other.hasValue(), other.value_);
          moneySymbol_ = visitor.visitInt(hasMoneySymbol(), moneySymbol_,
              other.hasMoneySymbol(), other.moneySymbol_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Ends at tag 0 or on an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10: field 1, the name.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  name_ = s;
                  break;
                }
                // Tag 18: field 2, the value string.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  value_ = s;
                  break;
                }
                // Tag 24: field 3 as a varint (3 << 3 | 0), the moneySymbol.
                case 24: {
                  bitField0_ |= 0x00000004;
                  moneySymbol_ = input.readUInt32();
                  break;
                }
                default: {
                  // Unrecognized fields are kept; false stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Surfaces the parse error unchecked with the partial item attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached by falling out of the stream-merge branch.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy parser creation.
          if (PARSER == null) {    synchronized (JztItem.class) {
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
     * Shared empty item.
     */
    private static final JztItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztItem> PARSER;

    /**
     * Parser created on first use; JztModule uses it when reading field 5.
     */
    public static Parser<JztItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztItem and its Builder.
   */
  public interface JztItemOrBuilder extends
      MessageLiteOrBuilder {

    String getName();
    ByteString
        getNameBytes();
    boolean hasName();

    String getValue();
    ByteString
        getValueBytes();
    boolean hasValue();

    int getMoneySymbol();
    boolean hasMoneySymbol();
  }

  /**
   * Request holding only a repeated list of item id strings as field 1, written and read in list
   * order. With no singular fields it keeps no presence bits, and its required-field check always
   * passes.
   */
  public static final class JztItemSortReq extends
      GeneratedMessageLite<
          JztItemSortReq, JztItemSortReq.Builder> implements
      JztItemSortReqOrBuilder {
    /**
     * Starts with the shared empty list, so a fresh request sends no ids.
     */
    private JztItemSortReq() {
      itemIds_ = emptyProtobufList();
    }
    /**
     * Tag 10 on the wire for every id.
     */
    public static final int ITEMIDS_FIELD_NUMBER = 1;
    /**
     * Shared empty list, frozen list or modifiable copy, as with the other repeated fields.
     */
    private Internal.ProtobufList<String> itemIds_;
    @java.lang.Override
    public List<String>
        getItemIdsList() {
      // Returns the internal list, frozen on built requests.
      return itemIds_;
    }
    @java.lang.Override
    public int getItemIdsCount() {
      return itemIds_.size();
    }
    @java.lang.Override
    public String getItemIds(int index) {
      // Throws IndexOutOfBoundsException outside 0 to getItemIdsCount() - 1.
      return itemIds_.get(index);
    }
    @java.lang.Override
    public ByteString
        getItemIdsBytes(int index) {
      // Encodes one id to UTF-8 on each call.
      return ByteString.copyFromUtf8(
          itemIds_.get(index));
    }
    /**
     * Copies the list on the first change after it was shared or frozen.
     */
    private void ensureItemIdsIsMutable() {
      if (!itemIds_.isModifiable()) {
        itemIds_ =
            GeneratedMessageLite.mutableCopy(itemIds_);
       }
    }

    private void setItemIds(
        int index, String value) {
    // Null ids are refused before the list is copied.
    Objects.requireNonNull(value);
      ensureItemIdsIsMutable();
      // Replaces an existing id; the index must be below the size.
      itemIds_.set(index, value);
    }
    private void addItemIds(
        String value) {
    Objects.requireNonNull(value);
      ensureItemIdsIsMutable();
      // Appends; duplicate ids are kept and each one is sent.
      itemIds_.add(value);
    }
    private void addAllItemIds(
        Iterable<String> values) {
      ensureItemIdsIsMutable();
      // Appends the values in iteration order.
      AbstractMessageLite.addAll(
          values, itemIds_);
    }
    private void clearItemIds() {
      // Swaps in the shared empty list instead of clearing in place.
      itemIds_ = emptyProtobufList();
    }
    private void addItemIdsBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      ensureItemIdsIsMutable();
      // Stores the decoded String, not the bytes.
      itemIds_.add(value.toStringUtf8());
    }

    /**
     * Writes each id under tag 10 in list order; an empty list writes only unknown fields.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < itemIds_.size(); i++) {
        output.writeString(1, itemIds_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Caches the size like the other messages; there is no bit to consult.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        // Sums the length prefix and UTF-8 bytes of every id, leaving out the tags.
        int dataSize = 0;
        for (int i = 0; i < itemIds_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(itemIds_.get(i));
        }
        size += dataSize;
        // Adds one tag byte per id, since tag 10 fits in a single byte: ids "a" and "bc" give a
        // dataSize of (1 + 1) + (1 + 2) = 5, plus 2 tag bytes, so 7.
        size += 1 * getItemIdsList().size();
      }
      // Adds retained unknown fields.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a sort request; only malformed bytes make it fail.
     */
    public static JztItemSortReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemSortReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemSortReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemSortReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemSortReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemSortReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed request; null at a clean end of stream.
     */
    public static JztItemSortReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztItemSortReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JztItemSortReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemSortReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder seeded from the frozen default request.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(JztItemSortReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztItemSortReq; every list change copies first and returns this.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztItemSortReq, Builder>
        implements
        JztItemSortReqOrBuilder {
      // Construct using JztItemSortReq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public List<String>
          getItemIdsList() {
        // Unmodifiable view; ids must be changed through the builder methods.
        return Collections.unmodifiableList(
            instance.getItemIdsList());
      }
      @java.lang.Override
      public int getItemIdsCount() {
        return instance.getItemIdsCount();
      }
      @java.lang.Override
      public String getItemIds(int index) {
        return instance.getItemIds(index);
      }
      @java.lang.Override
      public ByteString
          getItemIdsBytes(int index) {
        return instance.getItemIdsBytes(index);
      }
      public Builder setItemIds(
          int index, String value) {
        copyOnWrite();
        // The private setter rejects null and needs an existing index.
        instance.setItemIds(index, value);
        return this;
      }
      public Builder addItemIds(
          String value) {
        copyOnWrite();
        // Appends after copyOnWrite, so earlier built requests keep their list.
        instance.addItemIds(value);
        return this;
      }
      public Builder addAllItemIds(
          Iterable<String> values) {
        copyOnWrite();
        // Copies the values into this builder's own list.
        instance.addAllItemIds(values);
        return this;
      }
      public Builder clearItemIds() {
        copyOnWrite();
        // Resets to the shared empty list.
        instance.clearItemIds();
        return this;
      }
      public Builder addItemIdsBytes(
          ByteString value) {
        copyOnWrite();
        // Appends the decoded id.
        instance.addItemIdsBytes(value);
        return this;
      }
    }
    /**
     * Per-type dispatch for GeneratedMessageLite on a message with one repeated string field.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable request for parsing and copying.
          return new JztItemSortReq();
        }
        case IS_INITIALIZED: {
          // No required fields, so the check always succeeds.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the id list so a built request cannot be changed through getItemIdsList.
          itemIds_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Only the list is visited; under the merge visitor other's ids are appended after this
        // one's, and there are no bits to combine.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztItemSortReq other = (JztItemSortReq) arg1;
          itemIds_= visitor.visitList(itemIds_, other.itemIds_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Ends at tag 0 or on an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10: field 1, length-delimited; each occurrence appends one id, and
                // duplicates are kept.
                case 10: {
                  // The string is read before the list is copied, so a failed read leaves the list
                  // as it was.
                  String s = input.readString();
                  if (!itemIds_.isModifiable()) {
                    itemIds_ =
                        GeneratedMessageLite.mutableCopy(itemIds_);
                  }
                  itemIds_.add(s);
                  break;
                }
                default: {
                  // Unknown fields are kept; false stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Surfaces the parse error unchecked with the partial request attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached once the stream-merge loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy parser creation.
          if (PARSER == null) {    synchronized (JztItemSortReq.class) {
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
     * Shared empty request.
     */
    private static final JztItemSortReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztItemSortReq();
      // Freezes the shared default's id list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztItemSortReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztItemSortReq> PARSER;

    /**
     * Parser created on first use.
     */
    public static Parser<JztItemSortReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztItemSortReq and its Builder.
   */
  public interface JztItemSortReqOrBuilder extends
      MessageLiteOrBuilder {

    List<String> getItemIdsList();
    int getItemIdsCount();
    String getItemIds(int index);
    ByteString
        getItemIdsBytes(int index);
  }

  /**
   * Sort response with a required unsigned code (field 1) and an optional desc (field 2).
   */
  public static final class JztItemSortResp extends
      GeneratedMessageLite<
          JztItemSortResp, JztItemSortResp.Builder> implements
      JztItemSortRespOrBuilder {
    /**
     * Desc starts empty; code starts at 0 with its bit clear.
     */
    private JztItemSortResp() {
      desc_ = "";
    }
    /**
     * Presence bits: 0x01 code, 0x02 desc.
     */
    private int bitField0_;
    /**
     * -1 not computed, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    @java.lang.Override
    public int getCode() {
      // Returns 0 when unset; hasCode tells that apart from an explicit 0.
      return code_;
    }
    @java.lang.Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setCode(int value) {
      // Marks presence first, so an explicit 0 still counts as set.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clears the bit, so the response fails its required-field check until code is set.
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    @java.lang.Override
    public String getDesc() {
      return desc_;
    }
    @java.lang.Override
    public ByteString
        getDescBytes() {
      return ByteString.copyFromUtf8(desc_);
    }
    @java.lang.Override
    public boolean hasDesc() {
      // Bit 0x02 marks desc present.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setDesc(
        String value) {
    // Null is refused before any state changes.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default value and clears bit 0x02.
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      // Decodes the bytes and marks desc present.
      desc_ = value.toStringUtf8();
    }

    /**
     * Writes code as an unsigned varint, then desc, each only when its bit is set.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; code 0 with desc "ok" totals (1 + 1) + (1 + 1 + 2) = 6 bytes.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a sort response and fails when code is missing.
     */
    public static JztItemSortResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemSortResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemSortResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemSortResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemSortResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemSortResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed response; null at a clean end of stream.
     */
    public static JztItemSortResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztItemSortResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JztItemSortResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemSortResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder seeded from the frozen default response.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(JztItemSortResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztItemSortResp with copy-before-write setters.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztItemSortResp, Builder>
        implements
        JztItemSortRespOrBuilder {
      // Construct using JztItemSortResp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      @java.lang.Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        // Setting code here is what lets build() pass the required-field check.
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @java.lang.Override
      public String getDesc() {
        return instance.getDesc();
      }
      @java.lang.Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      @java.lang.Override
      public boolean hasDesc() {
        return instance.hasDesc();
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
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
    }
    /**
     * Per-type dispatch for GeneratedMessageLite; code is the only required field.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable response for parsing and copying.
          return new JztItemSortResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached result skips the check.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Code is required; desc is not checked.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Caches success when asked.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under the merge visitor, fields set in other overwrite, then the bits are ORed.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztItemSortResp other = (JztItemSortResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Ends at tag 0 or on an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 as a varint, the code.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2, length-delimited, the desc.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                default: {
                  // Unknown fields are kept; false stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Surfaces the parse error unchecked with the partial response attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached once the stream-merge loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy parser creation.
          if (PARSER == null) {    synchronized (JztItemSortResp.class) {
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
     * Shared empty response.
     */
    private static final JztItemSortResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztItemSortResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztItemSortResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztItemSortResp> PARSER;

    /**
     * Parser created on first use.
     */
    public static Parser<JztItemSortResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztItemSortResp and its Builder.
   */
  public interface JztItemSortRespOrBuilder extends
      MessageLiteOrBuilder {

    int getCode();
    boolean hasCode();

    String getDesc();
    ByteString
        getDescBytes();
    boolean hasDesc();
  }

  /**
   * Update request naming one item id (field 1) and a boolean state (field 2); both fields are
   * required.
   */
  public static final class JztItemUpdateReq extends
      GeneratedMessageLite<
          JztItemUpdateReq, JztItemUpdateReq.Builder> implements
      JztItemUpdateReqOrBuilder {
    /**
     * The id starts empty and the state false, with both bits clear.
     */
    private JztItemUpdateReq() {
      itemId_ = "";
    }
    /**
     * Presence bits: 0x01 itemId, 0x02 state.
     */
    private int bitField0_;
    /**
     * -1 not computed, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    public static final int ITEMID_FIELD_NUMBER = 1;
    private String itemId_;
    @java.lang.Override
    public String getItemId() {
      // Returns "" when unset; only hasItemId shows whether an id was given.
      return itemId_;
    }
    @java.lang.Override
    public ByteString
        getItemIdBytes() {
      return ByteString.copyFromUtf8(itemId_);
    }
    @java.lang.Override
    public boolean hasItemId() {
      // Bit 0x01 marks the id present.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setItemId(
        String value) {
    // Null is refused before any state changes.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      itemId_ = value;
    }
    private void clearItemId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing the id makes the request fail its required-field check.
      itemId_ = getDefaultInstance().getItemId();
    }
    private void setItemIdBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // Decodes the bytes and marks the id present.
      itemId_ = value.toStringUtf8();
    }

    public static final int STATE_FIELD_NUMBER = 2;
    /**
     * False is both the unset default and a legal value; only bit 0x02 tells them apart, and the
     * required-field check uses the bit.
     */
    private boolean state_;
    @java.lang.Override
    public boolean getState() {
      return state_;
    }
    @java.lang.Override
    public boolean hasState() {
      // True after setState or parsing field 2, even when the state is false.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setState(boolean value) {
      // Marks presence, so an explicit false is still written and passes the check.
      bitField0_ |= 0x00000002;
      state_ = value;
    }
    private void clearState() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to false and clears the bit, so the request fails its check until state is set
      // again.
      state_ = false;
    }

    /**
     * Writes the id, then the state, each only when its bit is set.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getItemId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes tag 16 and a single byte for the bool.
        output.writeBool(2, state_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; id "42" with state true totals (1 + 1 + 2) + (1 + 1) = 6 bytes.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, getItemId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Always 2 bytes: tag 16 and the bool byte.
        size += CodedOutputStream
          .computeBoolSize(2, state_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses an update request and fails when the id or state is missing.
     */
    public static JztItemUpdateReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemUpdateReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemUpdateReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemUpdateReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemUpdateReq parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemUpdateReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed request; null at a clean end of stream.
     */
    public static JztItemUpdateReq parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztItemUpdateReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JztItemUpdateReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemUpdateReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder seeded from the frozen default request.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(JztItemUpdateReq prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztItemUpdateReq with copy-before-write setters.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztItemUpdateReq, Builder>
        implements
        JztItemUpdateReqOrBuilder {
      // Construct using JztItemUpdateReq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public String getItemId() {
        return instance.getItemId();
      }
      @java.lang.Override
      public ByteString
          getItemIdBytes() {
        return instance.getItemIdBytes();
      }
      @java.lang.Override
      public boolean hasItemId() {
        return instance.hasItemId();
      }
      public Builder setItemId(
          String value) {
        copyOnWrite();
        instance.setItemId(value);
        return this;
      }
      public Builder clearItemId() {
        copyOnWrite();
        instance.clearItemId();
        return this;
      }
      public Builder setItemIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setItemIdBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean getState() {
        return instance.getState();
      }
      @java.lang.Override
      public boolean hasState() {
        return instance.hasState();
      }
      public Builder setState(boolean value) {
        copyOnWrite();
        // Marks state present even for false, which build() requires.
        instance.setState(value);
        return this;
      }
      public Builder clearState() {
        copyOnWrite();
        instance.clearState();
        return this;
      }
    }
    /**
     * Per-type dispatch for GeneratedMessageLite; both fields are required here.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable request for parsing and copying.
          return new JztItemUpdateReq();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached result skips the checks.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // The item id is required.
          if (!hasItemId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // State is required; an explicit false passes.
          if (!hasState()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Caches success only after both checks pass.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under the merge visitor, fields set in other overwrite, then the bits are ORed.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztItemUpdateReq other = (JztItemUpdateReq) arg1;
          itemId_ = visitor.visitString(hasItemId(), itemId_,
              other.hasItemId(), other.itemId_);
          state_ = visitor.visitBoolean(hasState(), state_,
              other.hasState(), other.state_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Ends at tag 0 or on an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10: field 1, length-delimited, the item id.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  itemId_ = s;
                  break;
                }
                // Tag 16: field 2 as a varint (2 << 3 | 0), the state.
                case 16: {
                  bitField0_ |= 0x00000002;
                  state_ = input.readBool();
                  break;
                }
                default: {
                  // Unknown fields are kept; false stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Surfaces the parse error unchecked with the partial request attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached once the stream-merge loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy parser creation.
          if (PARSER == null) {    synchronized (JztItemUpdateReq.class) {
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
     * Shared empty request; it fails its own required-field check because neither bit is set.
     */
    private static final JztItemUpdateReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztItemUpdateReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztItemUpdateReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztItemUpdateReq> PARSER;

    /**
     * Parser created on first use.
     */
    public static Parser<JztItemUpdateReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztItemUpdateReq and its Builder.
   */
  public interface JztItemUpdateReqOrBuilder extends
      MessageLiteOrBuilder {

    String getItemId();
    ByteString
        getItemIdBytes();
    boolean hasItemId();

    boolean getState();
    boolean hasState();
  }

  /**
   * Update response with a required unsigned code (field 1) and an optional desc (field 2), laid
   * out like the sort response.
   */
  public static final class JztItemUpdateResp extends
      GeneratedMessageLite<
          JztItemUpdateResp, JztItemUpdateResp.Builder> implements
      JztItemUpdateRespOrBuilder {
    /**
     * Desc starts empty; code starts at 0 with its bit clear.
     */
    private JztItemUpdateResp() {
      desc_ = "";
    }
    /**
     * Presence bits: 0x01 code, 0x02 desc.
     */
    private int bitField0_;
    /**
     * -1 not computed, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    @java.lang.Override
    public int getCode() {
      return code_;
    }
    @java.lang.Override
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    private void setCode(int value) {
      // Marks presence first, so an explicit 0 counts as set.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clears the bit, so the response fails its required-field check until code is set.
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    @java.lang.Override
    public String getDesc() {
      return desc_;
    }
    @java.lang.Override
    public ByteString
        getDescBytes() {
      return ByteString.copyFromUtf8(desc_);
    }
    @java.lang.Override
    public boolean hasDesc() {
      // Bit 0x02 marks desc present.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    private void setDesc(
        String value) {
    // Null is refused before any state changes.
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Restores the default value and clears bit 0x02.
      desc_ = getDefaultInstance().getDesc();
    }
    private void setDescBytes(
        ByteString value) {
    Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      // Decodes the bytes and marks desc present.
      desc_ = value.toStringUtf8();
    }

    /**
     * Writes code, then desc, each only when set, then unknown fields.
     */
    @java.lang.Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached size; code 200 needs two varint bytes, so it alone costs 1 + 2 = 3 bytes.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses an update response and fails when code is missing.
     */
    public static JztItemUpdateResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemUpdateResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemUpdateResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static JztItemUpdateResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JztItemUpdateResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemUpdateResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed response; null at a clean end of stream.
     */
    public static JztItemUpdateResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JztItemUpdateResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JztItemUpdateResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static JztItemUpdateResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder seeded from the frozen default response.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(JztItemUpdateResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for JztItemUpdateResp with copy-before-write setters.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          JztItemUpdateResp, Builder>
        implements
        JztItemUpdateRespOrBuilder {
      // Construct using JztItemUpdateResp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getCode() {
        return instance.getCode();
      }
      @java.lang.Override
      public boolean hasCode() {
        return instance.hasCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        // Setting code is what lets build() pass the required-field check.
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      @java.lang.Override
      public String getDesc() {
        return instance.getDesc();
      }
      @java.lang.Override
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      @java.lang.Override
      public boolean hasDesc() {
        return instance.hasDesc();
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
          ByteString value) {
        copyOnWrite();
        instance.setDescBytes(value);
        return this;
      }
    }
    /**
     * Per-type dispatch for GeneratedMessageLite; code is the only required field.
     */
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable response for parsing and copying.
          return new JztItemUpdateResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached result skips the check.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Code is required; desc is optional.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0; }
            return null;
          }
          // Caches success when asked.
          if (shouldMemoize) {
            memoizedIsInitialized = 1;
          }
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Under the merge visitor, fields set in other overwrite, then the bits are ORed.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JztItemUpdateResp other = (JztItemUpdateResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Ends at tag 0 or on an end-group tag.
          while (!done) {
            try {
              // tag = (field number << 3) | wire type
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 8: field 1 as a varint, the code.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18: field 2, length-delimited, the desc.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                default: {
                  // Unknown fields are kept; false stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Surfaces the parse error unchecked with the partial response attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        // Also reached once the stream-merge loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy parser creation under the class lock.
          if (PARSER == null) {    synchronized (JztItemUpdateResp.class) {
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
     * Shared empty response.
     */
    private static final JztItemUpdateResp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new JztItemUpdateResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JztItemUpdateResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<JztItemUpdateResp> PARSER;

    /**
     * Parser created on first use.
     */
    public static Parser<JztItemUpdateResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by JztItemUpdateResp and its Builder.
   */
  public interface JztItemUpdateRespOrBuilder extends
      MessageLiteOrBuilder {

    int getCode();
    boolean hasCode();

    String getDesc();
    ByteString
        getDescBytes();
    boolean hasDesc();
  }
}
