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
import java.util.List;

public final class MobileWorkbenchBuf {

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
  }
}
