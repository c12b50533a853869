package com.jd.jm.workbench.data.protocolbuf;

/**
 * Holds the RecentUseBizNode message, its builder and its read-only view.
 */
public final class MobileBizNodeBuf {
  
  /**
   * A message with three optional string fields: serviceCode (1), serviceName (2) and iconUrl (3).
   * Instances change only through the private mutators, which the builder and the access* helpers
   * call.
   */
  public static final class RecentUseBizNode extends
      com.google.protobuf.GeneratedMessageLite<
          RecentUseBizNode, RecentUseBizNode.Builder> implements
      RecentUseBizNodeOrBuilder {
    /**
     * Every string field starts non-null, so the getters never return null, even on an empty
     * message.
     */
    private RecentUseBizNode() {
      serviceCode_ = "";
      serviceName_ = "";
      iconUrl_ = "";
    }
    private int bitField0_;
    public static final int SERVICECODE_FIELD_NUMBER = 1;
    private java.lang.String serviceCode_;
    /**
     * @return Whether the serviceCode field is set.
     */
    @java.lang.Override
    public boolean hasServiceCode() {
      // Presence is tracked per field in bitField0_: 0x1 is serviceCode, 0x2 is serviceName and
      // 0x4 is iconUrl. A field is "set" only while its bit is on, even if its value equals the
      // default.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * @return The serviceCode.
     */
    @java.lang.Override
    public java.lang.String getServiceCode() {
      return serviceCode_;
    }
    /**
     * @return The bytes for serviceCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getServiceCodeBytes() {
      // A new ByteString is encoded from the string on every call; nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(serviceCode_);
    }
    /**
     * @param value The serviceCode to set.
     */
    private void setServiceCode(
        java.lang.String value) {
      // The null check comes before the bit is set, so a null argument throws and leaves both the
      // value and the presence bit unchanged.
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      serviceCode_ = value;
    }
    private void clearServiceCode() {
      // Clearing drops the presence bit and restores the default value, so has* returns false and
      // get* still returns a non-null string.
      bitField0_ = (bitField0_ & ~0x00000001);
      serviceCode_ = getDefaultInstance().getServiceCode();
    }
    /**
     * @param value The bytes for serviceCode to set.
     */
    private void setServiceCodeBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 and stored as a String, so the getters see the same value
      // whichever setter was used.
      serviceCode_ = value.toStringUtf8();
    }

    public static final int SERVICENAME_FIELD_NUMBER = 2;
    private java.lang.String serviceName_;
    /**
     * @return Whether the serviceName field is set.
     */
    @java.lang.Override
    public boolean hasServiceName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * @return The serviceName.
     */
    @java.lang.Override
    public java.lang.String getServiceName() {
      return serviceName_;
    }
    /**
     * @return The bytes for serviceName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getServiceNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serviceName_);
    }
    /**
     * @param value The serviceName to set.
     */
    private void setServiceName(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      serviceName_ = value;
    }
    private void clearServiceName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      serviceName_ = getDefaultInstance().getServiceName();
    }
    /**
     * @param value The bytes for serviceName to set.
     */
    private void setServiceNameBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      serviceName_ = value.toStringUtf8();
    }

    public static final int ICONURL_FIELD_NUMBER = 3;
    private java.lang.String iconUrl_;
    /**
     * @return Whether the iconUrl field is set.
     */
    @java.lang.Override
    public boolean hasIconUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * @return The iconUrl.
     */
    @java.lang.Override
    public java.lang.String getIconUrl() {
      return iconUrl_;
    }
    /**
     * @return The bytes for iconUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIconUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * @param value The iconUrl to set.
     */
    private void setIconUrl(
        java.lang.String value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      iconUrl_ = value;
    }
    private void clearIconUrl() {
      bitField0_ = (bitField0_ & ~0x00000004);
      iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * @param value The bytes for iconUrl to set.
     */
    private void setIconUrlBytes(
        com.google.protobuf.ByteString value) {
      java.util.Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      iconUrl_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Only fields whose presence bit is on are written, in field-number order. getSerializedSize
      // must check the same bits, or the reported size will not match the bytes written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getServiceCode());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getServiceName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getIconUrl());
      }
      // Unknown fields go last, so data from newer schemas survives a parse-and-write round trip.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // A value of -1 means the size has not been computed. The cached value is reused on later
      // calls, so fields must not change after the first call on a given instance.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getServiceCode());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getServiceName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getIconUrl());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static RecentUseBizNode parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RecentUseBizNode parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RecentUseBizNode parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RecentUseBizNode parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RecentUseBizNode parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RecentUseBizNode parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RecentUseBizNode parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RecentUseBizNode parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RecentUseBizNode parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static RecentUseBizNode parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RecentUseBizNode prototype) {
      // The builder starts from the default instance and then copies in the fields the prototype
      // has set.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    // Static access to the private mutators and the default instance.
    static void accessClearIconUrl(RecentUseBizNode node) {
      node.clearIconUrl();
    }

    static void accessClearServiceCode(RecentUseBizNode node) {
      node.clearServiceCode();
    }

    static void accessClearServiceName(RecentUseBizNode node) {
      node.clearServiceName();
    }

    static void accessSetIconUrl(RecentUseBizNode node, java.lang.String value) {
      node.setIconUrl(value);
    }

    static void accessSetIconUrlBytes(RecentUseBizNode node, com.google.protobuf.ByteString value) {
      node.setIconUrlBytes(value);
    }

    static void accessSetServiceCode(RecentUseBizNode node, java.lang.String value) {
      node.setServiceCode(value);
    }

    static void accessSetServiceCodeBytes(RecentUseBizNode node, com.google.protobuf.ByteString value) {
      node.setServiceCodeBytes(value);
    }

    static void accessSetServiceName(RecentUseBizNode node, java.lang.String value) {
      node.setServiceName(value);
    }

    static void accessSetServiceNameBytes(RecentUseBizNode node, com.google.protobuf.ByteString value) {
      node.setServiceNameBytes(value);
    }

    static RecentUseBizNode accessDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RecentUseBizNode();
        }
        // No field is required, so every instance counts as initialized. A non-null result signals
        // that.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There are no repeated or map fields, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new RecentUseBizNode.Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          RecentUseBizNode other = (RecentUseBizNode) arg1;
          serviceCode_ = visitor.visitString(
              hasServiceCode(), serviceCode_,
              other.hasServiceCode(), other.serviceCode_);
          serviceName_ = visitor.visitString(
              hasServiceName(), serviceName_,
              other.hasServiceName(), other.serviceName_);
          iconUrl_ = visitor.visitString(
              hasIconUrl(), iconUrl_,
              other.hasIconUrl(), other.iconUrl_);
          // Only a merge ORs the other message's presence bits into this one. Other visitors read
          // the fields without changing which ones count as set.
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
                // A tag of 0 means the input has no more data, so the loop ends.
                case 0:
                  done = true;
                  break;
                // Each tag is (field number << 3) | wire type 2, the length-delimited type. For
                // example, 1 << 3 | 2 = 10, 2 << 3 | 2 = 18 and 3 << 3 | 2 = 26. Renumbering a
                // field without changing its case label here would route its data to the wrong
                // member.
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  serviceCode_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  serviceName_ = s;
                  break;
                }
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  iconUrl_ = s;
                  break;
                }
                default: {
                  // Unrecognized tags are kept as unknown fields so writeTo can emit them again. A
                  // false return ends the loop; an end-group tag is one case that does this.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception carries the partly filled instance, so callers can inspect what was
            // read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is reported as an InvalidProtocolBufferException, so callers
            // see one exception type for bad input.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that sees it non-null also
          // sees a fully built parser. The second null check stops two threads from both creating
          // one.
          if (PARSER == null) {    synchronized (RecentUseBizNode.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<RecentUseBizNode>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
      // Reached only after a stream merge, which breaks out of the switch instead of returning.
      return DEFAULT_INSTANCE;
    }


    /**
     * The shared default instance is made immutable once, at class load. Builders and parsers
     * start from it, so it must never be changed.
     */
    private static final RecentUseBizNode DEFAULT_INSTANCE = new RecentUseBizNode();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static RecentUseBizNode getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RecentUseBizNode> PARSER;

    public static com.google.protobuf.Parser<RecentUseBizNode> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builds RecentUseBizNode instances. Each mutator calls copyOnWrite first, so a message
     * already returned by build() is not changed by later builder calls.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RecentUseBizNode, Builder> implements
        RecentUseBizNodeOrBuilder {
      // Construct using com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf.RecentUseBizNode.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the serviceCode field is set.
       */
      @java.lang.Override
      public boolean hasServiceCode() {
        return instance.hasServiceCode();
      }
      /**
       * @return The serviceCode.
       */
      @java.lang.Override
      public java.lang.String getServiceCode() {
        return instance.getServiceCode();
      }
      /**
       * @return The bytes for serviceCode.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getServiceCodeBytes() {
        return instance.getServiceCodeBytes();
      }
      /**
       * @param value The serviceCode to set.
       * @return This builder for chaining.
       */
      public Builder setServiceCode(
          java.lang.String value) {
        // Must run before the mutation; otherwise a previously built message sharing this instance
        // would change.
        copyOnWrite();
        instance.setServiceCode(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearServiceCode() {
        copyOnWrite();
        instance.clearServiceCode();
        return this;
      }
      /**
       * @param value The bytes for serviceCode to set.
       * @return This builder for chaining.
       */
      public Builder setServiceCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServiceCodeBytes(value);
        return this;
      }

      /**
       * @return Whether the serviceName field is set.
       */
      @java.lang.Override
      public boolean hasServiceName() {
        return instance.hasServiceName();
      }
      /**
       * @return The serviceName.
       */
      @java.lang.Override
      public java.lang.String getServiceName() {
        return instance.getServiceName();
      }
      /**
       * @return The bytes for serviceName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getServiceNameBytes() {
        return instance.getServiceNameBytes();
      }
      /**
       * @param value The serviceName to set.
       * @return This builder for chaining.
       */
      public Builder setServiceName(
          java.lang.String value) {
        copyOnWrite();
        instance.setServiceName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearServiceName() {
        copyOnWrite();
        instance.clearServiceName();
        return this;
      }
      /**
       * @param value The bytes for serviceName to set.
       * @return This builder for chaining.
       */
      public Builder setServiceNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServiceNameBytes(value);
        return this;
      }

      /**
       * @return Whether the iconUrl field is set.
       */
      @java.lang.Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      /**
       * @return The iconUrl.
       */
      @java.lang.Override
      public java.lang.String getIconUrl() {
        return instance.getIconUrl();
      }
      /**
       * @return The bytes for iconUrl.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      /**
       * @param value The iconUrl to set.
       * @return This builder for chaining.
       */
      public Builder setIconUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
        return this;
      }
      /**
       * @param value The bytes for iconUrl to set.
       * @return This builder for chaining.
       */
      public Builder setIconUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIconUrlBytes(value);
        return this;
      }
    }
  }

  /**
   * The read-only view shared by the message and its builder. Code written against it can take
   * either one.
   */
  public interface RecentUseBizNodeOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return Whether the serviceCode field is set.
     */
    boolean hasServiceCode();
    /**
     * @return The serviceCode.
     */
    java.lang.String getServiceCode();
    /**
     * @return The bytes for serviceCode.
     */
    com.google.protobuf.ByteString
        getServiceCodeBytes();

    /**
     * @return Whether the serviceName field is set.
     */
    boolean hasServiceName();
    /**
     * @return The serviceName.
     */
    java.lang.String getServiceName();
    /**
     * @return The bytes for serviceName.
     */
    com.google.protobuf.ByteString
        getServiceNameBytes();

    /**
     * @return Whether the iconUrl field is set.
     */
    boolean hasIconUrl();
    /**
     * @return The iconUrl.
     */
    java.lang.String getIconUrl();
    /**
     * @return The bytes for iconUrl.
     */
    com.google.protobuf.ByteString
        getIconUrlBytes();
  }
}
