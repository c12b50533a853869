package com.jd.jm.workbench.data.protocolbuf;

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
  public static final class MobileJztPromotionData extends
      com.google.protobuf.GeneratedMessageLite<
          MobileJztPromotionData, MobileJztPromotionData.Builder> implements
      MobileJztPromotionDataOrBuilder {
    private static volatile Parser<MobileJztPromotionData> PARSER;
    private static final MobileJztPromotionData DEFAULT_INSTANCE = new MobileJztPromotionData();
    /**
     * The presence bits are 0x1 name, 0x2 helpUrl, 0x4 protocolId, 0x8 indicator and 0x10
     * indicatorValue. An empty string with its bit set is still written; one with its bit clear is
     * not.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    private java.lang.String name_ = "";
    private java.lang.String helpUrl_ = "";
    private java.lang.String protocolId_ = "";
    private java.lang.String indicator_ = "";
    private java.lang.String indicatorValue_ = "";
    private Internal.ProtobufList<MobileJztPromotionItem> item_ = emptyProtobufList();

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
  }
  /**
   * Read access to an item's offName, offValue, name and value. Each has* reports whether that
   * field was set, since an unset field reads as "".
   */
  public interface MobileJztPromotionItemOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasOffName();
    java.lang.String getOffName();
    com.google.protobuf.ByteString
        getOffNameBytes();

    boolean hasOffValue();
    java.lang.String getOffValue();
    com.google.protobuf.ByteString
        getOffValueBytes();

    boolean hasName();
    java.lang.String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    boolean hasValue();
    java.lang.String getValue();
    com.google.protobuf.ByteString
        getValueBytes();
  }
  /**
   * Read access shared by the message and its builder. getItemList, getItem and getItemCount all
   * view the same repeated field 6.
   */
  public interface MobileJztPromotionDataOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasName();
    java.lang.String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    boolean hasHelpUrl();
    java.lang.String getHelpUrl();
    com.google.protobuf.ByteString
        getHelpUrlBytes();

    boolean hasProtocolId();
    java.lang.String getProtocolId();
    com.google.protobuf.ByteString
        getProtocolIdBytes();

    boolean hasIndicator();
    java.lang.String getIndicator();
    com.google.protobuf.ByteString
        getIndicatorBytes();

    boolean hasIndicatorValue();
    java.lang.String getIndicatorValue();
    com.google.protobuf.ByteString
        getIndicatorValueBytes();

    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    java.util.List<com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItem> 
        getItemList();
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf.MobileJztPromotionItem getItem(int index);
    /**
     * <code>repeated .MobileJztPromotionItem item = 6;</code>
     */
    int getItemCount();
  }
}
