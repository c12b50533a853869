/*
 * Defines protocol buffer lite messages for a response that carries a required numeric code, an
 * optional description, a repeated list of BizNode entries and an optional redShow flag. Callers
 * only read the messages; changes go through BizNodeResp.Builder, which calls copyOnWrite and then
 * reaches the private setters through the package-level static helpers. Bytes come in through the
 * static parseFrom methods, which hand DEFAULT_INSTANCE to the library, and dynamicMethod's
 * MERGE_FROM_STREAM branch decodes the tags into fields. writeTo and getSerializedSize turn the
 * fields back into bytes. Both message types record which optional and required fields were set in
 * a bitField0_ mask.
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

/**
 * Holds no state of its own. It only groups the response interface, the BizNodeResp message and
 * its Builder, and the BizNode message under one outer name.
 */
public final class MobileBizNodeBuf {
  /**
   * Read-only view shared by the message and its Builder, so code that only reads the fields can
   * accept either one. Each has/get pair follows the presence bits kept in bitField0_.
   */
  public interface BizNodeRespOrBuilder extends
      MessageLiteOrBuilder {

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
    ByteString
        getDescBytes();

    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    List<BizNode> 
        getBizNodeList();
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    BizNode getBizNode(int index);
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    int getBizNodeCount();

    /**
     * <code>optional bool redShow = 4;</code>
     */
    boolean hasRedShow();
    /**
     * <code>optional bool redShow = 4;</code>
     */
    boolean getRedShow();
  }
  /**
   * Protobuf type {@code BizNodeResp}
   */
  public static final class BizNodeResp extends
      GeneratedMessageLite<
          BizNodeResp, BizNodeResp.Builder> implements
      BizNodeRespOrBuilder {
    /**
     * Starts desc_ at the empty string and bizNode_ at an empty list so that getters, writeTo and
     * getDescBytes never see null before a field is set.
     */
    private BizNodeResp() {
      desc_ = "";
      bizNode_ = emptyProtobufList();
    }
    /**
     * Presence mask with 0x1 for code, 0x2 for desc and 0x4 for redShow. The repeated bizNode
     * field has no bit, because an empty list means it is absent.
     */
    private int bitField0_;
    /**
     * Tri-state cache for IS_INITIALIZED: -1 not yet checked, 0 known incomplete, 1 known
     * complete.
     */
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * The uint32 value is kept in a signed Java int, so wire values of 2^31 or more read back as
     * negative numbers.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    public int getCode() {
      return code_;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void setCode(int value) {
      // The bit is set even when the value is 0, so an explicit 0 is written to the wire and
      // counts as present for IS_INITIALIZED.
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      // Clearing the bit drops code from output and makes IS_INITIALIZED fail until code is set
      // again.
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public String getDesc() {
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public ByteString
        getDescBytes() {
      // Encodes desc_ to UTF-8 anew on every call, so each call allocates a new ByteString.
      return ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // The null check runs before the presence bit changes, so a rejected call leaves the message
      // as it was.
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's value, which is the empty string set in the constructor.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      bitField0_ |= 0x00000002;
      desc_ = value.toStringUtf8();
    }

    public static final int BIZNODE_FIELD_NUMBER = 3;
    /**
     * Presence is given by the list size rather than a bit. The list may be unmodifiable, either
     * the shared empty list or one frozen by MAKE_IMMUTABLE.
     */
    private Internal.ProtobufList<BizNode> bizNode_;
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    public List<BizNode> getBizNodeList() {
      // Returns the internal list itself, not a copy. Once the message is made immutable, callers
      // cannot change it through this reference.
      return bizNode_;
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    public List<? extends BizNodeOrBuilder>
        getBizNodeOrBuilderList() {
      return bizNode_;
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    public int getBizNodeCount() {
      return bizNode_.size();
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    public BizNode getBizNode(int index) {
      return bizNode_.get(index);
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    public BizNodeOrBuilder getBizNodeOrBuilder(
        int index) {
      return bizNode_.get(index);
    }
    /**
     * Copies the list before any in-place change when it is not modifiable, so a frozen list
     * shared with the default instance or another message is never changed. Every mutator below
     * except clearBizNode calls this first.
     */
    private void ensureBizNodeIsMutable() {
      if (!bizNode_.isModifiable()) {
        bizNode_ =
            GeneratedMessageLite.mutableCopy(bizNode_);
       }
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void setBizNode(
        int index, BizNode value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBizNodeIsMutable();
      bizNode_.set(index, value);
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void setBizNode(
        int index, BizNode.Builder builderForValue) {
      // Builds the element from the builder at call time and stores the built message, not the
      // builder.
      ensureBizNodeIsMutable();
      bizNode_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void addBizNode(BizNode value) {
      // The null check runs before ensureBizNodeIsMutable, so a rejected element causes no list
      // copy.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBizNodeIsMutable();
      bizNode_.add(value);
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void addBizNode(
        int index, BizNode value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBizNodeIsMutable();
      bizNode_.add(index, value);
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void addBizNode(
        BizNode.Builder builderForValue) {
      ensureBizNodeIsMutable();
      bizNode_.add(builderForValue.build());
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void addBizNode(
        int index, BizNode.Builder builderForValue) {
      ensureBizNodeIsMutable();
      bizNode_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void addAllBizNode(
        Iterable<? extends BizNode> values) {
      ensureBizNodeIsMutable();
      // Appends the values in iteration order after making the list mutable.
      AbstractMessageLite.addAll(
          values, bizNode_);
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void clearBizNode() {
      // Replaces the list instead of emptying it in place, so a list reference obtained earlier
      // from getBizNodeList keeps its elements.
      bizNode_ = emptyProtobufList();
    }
    /**
     * <code>repeated BizNode bizNode = 3;</code>
     */
    private void removeBizNode(int index) {
      ensureBizNodeIsMutable();
      // Shifts later elements down by one. An index outside 0 to size-1 throws from the list.
      bizNode_.remove(index);
    }

    public static final int REDSHOW_FIELD_NUMBER = 4;
    /**
     * Only written when bit 0x4 is set, so an explicit false is still sent and can be told apart
     * from an absent value.
     */
    private boolean redShow_;
    /**
     * <code>optional bool redShow = 4;</code>
     */
    public boolean hasRedShow() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool redShow = 4;</code>
     */
    public boolean getRedShow() {
      return redShow_;
    }
    /**
     * <code>optional bool redShow = 4;</code>
     */
    private void setRedShow(boolean value) {
      bitField0_ |= 0x00000004;
      redShow_ = value;
    }
    /**
     * <code>optional bool redShow = 4;</code>
     */
    private void clearRedShow() {
      bitField0_ = (bitField0_ & ~0x00000004);
      redShow_ = false;
    }

    /**
     * Writes fields in ascending field-number order. Fields whose presence bit is clear are
     * skipped, and each bizNode element becomes its own field-3 entry. The checks here must match
     * getSerializedSize, or the length written by an enclosing writer would not match the bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      for (int i = 0; i < bizNode_.size(); i++) {
        output.writeMessage(3, bizNode_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(4, redShow_);
      }
      // Unknown fields kept during parsing are written back after the known ones, so a
      // parse-then-write round trip keeps them.
      unknownFields.writeTo(output);
    }

    /**
     * Example: with code=5, desc="ok", redShow=true, no bizNode and no unknown fields, the size is
     * 2 (tag+varint) + 4 (tag+length+2 bytes) + 2 (tag+bool) = 8.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed. Once cached, the value is returned unchanged, so the fields
      // must not change after the first call.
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
      for (int i = 0; i < bizNode_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, bizNode_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBoolSize(4, redShow_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static BizNodeResp parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Each parseFrom variant passes DEFAULT_INSTANCE to the library as the prototype. The
      // library parses into a fresh mutable instance and rejects a result whose required code is
      // missing.
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BizNodeResp parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizNodeResp parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BizNodeResp parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizNodeResp parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BizNodeResp parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can be read one after another from the same stream.
     */
    public static BizNodeResp parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BizNodeResp parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BizNodeResp parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BizNodeResp parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable default instance; the builder copies it on its first write.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BizNodeResp prototype) {
      // Merges the prototype into a fresh builder, so fields that are set in the prototype become
      // set in the builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code BizNodeResp}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BizNodeResp, Builder> implements
        BizNodeRespOrBuilder {
      // Construct using BizNodeResp.newBuilder()
      private Builder() {
        // Wraps the default instance; copyOnWrite replaces it with a private mutable copy before
        // the first change.
        super(BizNodeResp.staticDefaultInstance());
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      public boolean hasCode() {
        return instance.hasCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // copyOnWrite must come before the setter, so an instance that was already built and
        // handed out is never changed.
        copyOnWrite();
        BizNodeResp.staticSetCode(instance, value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        BizNodeResp.staticClearCode(instance);
        return this;
      }

      /**
       * <code>optional string desc = 2;</code>
       */
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
        BizNodeResp.staticSetDesc(instance, value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        copyOnWrite();
        BizNodeResp.staticClearDesc(instance);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          ByteString value) {
        copyOnWrite();
        BizNodeResp.staticSetDescBytes(instance, value);
        return this;
      }

      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public List<BizNode> getBizNodeList() {
        // Wrapped so callers cannot change the builder's list without going through copyOnWrite.
        return Collections.unmodifiableList(
            instance.getBizNodeList());
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public int getBizNodeCount() {
        return instance.getBizNodeCount();
      }/**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public BizNode getBizNode(int index) {
        return instance.getBizNode(index);
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder setBizNode(
          int index, BizNode value) {
        copyOnWrite();
        BizNodeResp.staticSetBizNode(instance, index, value);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder setBizNode(
          int index, BizNode.Builder builderForValue) {
        copyOnWrite();
        BizNodeResp.staticSetBizNodeBuilder(instance, index, builderForValue);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder addBizNode(BizNode value) {
        copyOnWrite();
        BizNodeResp.staticAddBizNode(instance, value);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder addBizNode(
          int index, BizNode value) {
        copyOnWrite();
        BizNodeResp.staticAddBizNodeAt(instance, index, value);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder addBizNode(
          BizNode.Builder builderForValue) {
        copyOnWrite();
        BizNodeResp.staticAddBizNodeBuilder(instance, builderForValue);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder addBizNode(
          int index, BizNode.Builder builderForValue) {
        copyOnWrite();
        BizNodeResp.staticAddBizNodeBuilderAt(instance, index, builderForValue);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder addAllBizNode(
          Iterable<? extends BizNode> values) {
        copyOnWrite();
        BizNodeResp.staticAddAllBizNode(instance, values);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder clearBizNode() {
        copyOnWrite();
        BizNodeResp.staticClearBizNode(instance);
        return this;
      }
      /**
       * <code>repeated BizNode bizNode = 3;</code>
       */
      public Builder removeBizNode(int index) {
        copyOnWrite();
        BizNodeResp.staticRemoveBizNode(instance, index);
        return this;
      }

      /**
       * <code>optional bool redShow = 4;</code>
       */
      public boolean hasRedShow() {
        return instance.hasRedShow();
      }
      /**
       * <code>optional bool redShow = 4;</code>
       */
      public boolean getRedShow() {
        return instance.getRedShow();
      }
      /**
       * <code>optional bool redShow = 4;</code>
       */
      public Builder setRedShow(boolean value) {
        copyOnWrite();
        BizNodeResp.staticSetRedShow(instance, value);
        return this;
      }
      /**
       * <code>optional bool redShow = 4;</code>
       */
      public Builder clearRedShow() {
        copyOnWrite();
        BizNodeResp.staticClearRedShow(instance);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatches the library's requests for construction, validation, freezing, merging, parsing
      // and the parser. Any request not listed ends in the exception at the bottom.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BizNodeResp();
        }
        case IS_INITIALIZED: {
          // A non-null return (DEFAULT_INSTANCE) means initialized and null means not, so the
          // cached byte can answer without repeating the check.
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether this check may update memoizedIsInitialized; when it is false, the
          // result is returned but not cached.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code is the only required field here. Example: a message with desc and redShow set but
          // no code returns null.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each nested BizNode must also be initialized. An empty list passes this loop.
          for (int i = 0; i < getBizNodeCount(); i++) {
            if (!getBizNode(i).isInitialized()) {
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
        // Freezes the list so it reports not modifiable; later mutators then copy it through
        // ensureBizNodeIsMutable.
        case MAKE_IMMUTABLE: {
          bizNode_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Lets the visitor combine each field of other with this one, passing both presence flags
        // so the visitor can decide which value wins.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          BizNodeResp other = (BizNodeResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          bizNode_= visitor.visitList(bizNode_, other.bizNode_);
          redShow_ = visitor.visitBoolean(hasRedShow(), redShow_,
              other.hasRedShow(), other.redShow_);
          // Only a merge ORs in the other message's presence bits, so fields set only in other
          // become present here too.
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
              // Each tag is (field number << 3) | wire type: 8 = field 1 varint, 18 = field 2
              // length-delimited, 26 = field 3 length-delimited, 32 = field 4 varint.
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input has ended, which stops the loop.
                case 0:
                  done = true;
                  break;
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // The string is read before the bit is set, so a failed read leaves desc marked
                  // absent.
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Copies a frozen list before adding, then parses one nested BizNode from its
                // length-delimited bytes. Repeated tags append in wire order.
                case 26: {
                  if (!bizNode_.isModifiable()) {
                    bizNode_ =
                        GeneratedMessageLite.mutableCopy(bizNode_);
                  }
                  bizNode_.add(
                      input.readMessage(BizNode.parser(), extensionRegistry));
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000004;
                  redShow_ = input.readBool();
                  break;
                }
                // Unknown tags are kept through parseUnknownField; a false return, as for an
                // end-group tag, ends the loop.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception and rethrows it unchecked,
            // since dynamicMethod cannot declare checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain IOExceptions are first wrapped as InvalidProtocolBufferException, so both
            // failure paths leave the same way.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // MERGE_FROM_STREAM has no return of its own and falls through to here, so a finished
        // parse returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile field creates the parser at most once, even
          // when several threads race.
          if (PARSER == null) {
            synchronized (BizNodeResp.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a request that no case above handles.
      throw new UnsupportedOperationException();
    }


    private static final BizNodeResp DEFAULT_INSTANCE;
    static {
      // Built through the private constructor, so the default desc is "" and the default list is
      // empty.
      BizNodeResp defaultInstance = new BizNodeResp();
      DEFAULT_INSTANCE = defaultInstance;
      // Freezes the shared default so that builders and mutators copy it before any change.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static BizNodeResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BizNodeResp> PARSER;

    public static Parser<BizNodeResp> parser() {
      // Goes through the default instance so every caller shares the single lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Package-level helpers through which Builder reaches the private mutators. Each one forwards
     * its arguments unchanged to the matching private method on self.
     */
    static void staticAddAllBizNode(BizNodeResp self, Iterable i) {
        self.addAllBizNode(i);
    }

    static void staticAddBizNodeBuilderAt(BizNodeResp self, int i, BizNode.Builder b) {
        self.addBizNode(i, b);
    }

    static void staticAddBizNodeAt(BizNodeResp self, int i, BizNode b) {
        self.addBizNode(i, b);
    }

    static void staticAddBizNodeBuilder(BizNodeResp self, BizNode.Builder b) {
        self.addBizNode(b);
    }

    static void staticAddBizNode(BizNodeResp self, BizNode b) {
        self.addBizNode(b);
    }

    static void staticClearBizNode(BizNodeResp self) {
        self.clearBizNode();
    }

    static void staticClearCode(BizNodeResp self) {
        self.clearCode();
    }

    static void staticClearDesc(BizNodeResp self) {
        self.clearDesc();
    }

    static void staticClearRedShow(BizNodeResp self) {
        self.clearRedShow();
    }

    static void staticRemoveBizNode(BizNodeResp self, int i) {
        self.removeBizNode(i);
    }

    static void staticSetBizNodeBuilder(BizNodeResp self, int i, BizNode.Builder b) {
        self.setBizNode(i, b);
    }

    static void staticSetBizNode(BizNodeResp self, int i, BizNode b) {
        self.setBizNode(i, b);
    }

    static void staticSetCode(BizNodeResp self, int i) {
        self.setCode(i);
    }

    static void staticSetDesc(BizNodeResp self, String v) {
        self.setDesc(v);
    }

    static void staticSetDescBytes(BizNodeResp self, ByteString b) {
        self.setDescBytes(b);
    }

    static void staticSetRedShow(BizNodeResp self, boolean z) {
        self.setRedShow(z);
    }

    /**
     * Lets the Builder constructor get the frozen default instance as its starting point.
     */
    static BizNodeResp staticDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}

/**
 * Nested entry of the response, carrying string, int and bool fields. As in BizNodeResp, field
 * presence is tracked as bits in bitField0_.
 */
public static final class BizNode extends GeneratedMessageLite<BizNode, BizNode.Builder> implements BizNodeOrBuilder {
    public static final int API_FIELD_NUMBER = 5;
    public static final int CATEGORYCODE_FIELD_NUMBER = 8;
    public static final int CATEGORYINDEX_FIELD_NUMBER = 10;
    public static final int CATEGORYNAME_FIELD_NUMBER = 9;
    public static final int DISPLAYNEWLOGO_FIELD_NUMBER = 12;
    public static final int DISPLAY_FIELD_NUMBER = 11;
    public static final int EXPIRESTATUS_FIELD_NUMBER = 13;
    public static final int ICONURL_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 2;
    public static final int ISAUTHORITY_FIELD_NUMBER = 16;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int PARAM_FIELD_NUMBER = 6;
    /**
     * Declared before DEFAULT_INSTANCE but only read through methods; it stays null until first
     * needed.
     */
    private static volatile Parser<BizNode> PARSER = null;
    public static final int PLUGINLABEL_FIELD_NUMBER = 15;
    public static final int REMAININGDAYS_FIELD_NUMBER = 14;
    public static final int SERVICEAPI_FIELD_NUMBER = 17;
    public static final int SERVICENAME_FIELD_NUMBER = 7;
    public static final int SERVICEPARAM_FIELD_NUMBER = 18;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Created during class initialization, before the static block below freezes it.
     */
    private static final BizNode DEFAULT_INSTANCE = new BizNode();
    private String api_ = "";
    private int bitField0_;
    private String categoryCode_ = "";
    private int categoryIndex_;
    private String categoryName_ = "";
    private boolean display_;
    private boolean displayNewLogo_;
    private int expireStatus_;
    private String iconUrl_ = "";
    private String id_ = "";
    private boolean isAuthority_;
    /**
     * Same tri-state cache as in BizNodeResp: -1 unknown, 0 incomplete, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    private String name_ = "";
    private String param_ = "";
    private int pluginLabel_;
    private int remainingDays_;
    private String serviceApi_ = "";
    private String serviceName_ = "";
    private String serviceParam_ = "";
    private int type_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE and the library's factory paths. Every
     * string field already starts as "".
     */
    private BizNode() {
    }

    private void clearApi() {
        // -17 is ~16, clearing bit 0x10. For every clear method shown here, the cleared bit is 1
        // << (field number - 1); for api, field 5 gives 16.
        this.bitField0_ &= -17;
        this.api_ = getDefaultInstance().getApi();
    }

    private void clearCategoryCode() {
        // -129 is ~128, clearing bit 0x80 for field 8 before resetting to the default's string.
        this.bitField0_ &= -129;
        this.categoryCode_ = getDefaultInstance().getCategoryCode();
    }

    private void clearCategoryIndex() {
        // -513 is ~512, clearing bit 0x200 for field 10 and resetting the value to 0.
        this.bitField0_ &= -513;
        this.categoryIndex_ = 0;
    }

    private void clearCategoryName() {
        // -257 is ~256, clearing bit 0x100 for field 9.
        this.bitField0_ &= -257;
        this.categoryName_ = getDefaultInstance().getCategoryName();
    }

    private void clearDisplay() {
        // -1025 is ~1024, clearing bit 0x400 for field 11 and resetting display to false.
        this.bitField0_ &= -1025;
        this.display_ = false;
    }

    private void clearDisplayNewLogo() {
        // -2049 is ~2048, clearing bit 0x800 for field 12.
        this.bitField0_ &= -2049;
        this.displayNewLogo_ = false;
    }

    private void clearExpireStatus() {
        // -4097 is ~4096, clearing bit 0x1000 for field 13 and resetting the status to 0.
        this.bitField0_ &= -4097;
        this.expireStatus_ = 0;
    }

    private void clearIconUrl() {
        // -9 is ~8, clearing bit 0x8 for field 4.
        this.bitField0_ &= -9;
        this.iconUrl_ = getDefaultInstance().getIconUrl();
    }

    private void clearId() {
        // -3 is ~2, clearing bit 0x2 for field 2; bit 0x1, for field 1 type, is left as it was.
        this.bitField0_ &= -3;
        this.id_ = getDefaultInstance().getId();
    }

    private void clearIsAuthority() {
        // -32769 is ~32768, clearing bit 0x8000 for field 16 and resetting the flag to false.
        this.bitField0_ &= -32769;
        this.isAuthority_ = false;
    }

}

}
