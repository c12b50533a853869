package jd.dd.v3.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Holder class for the Packet message types. It has no instances and declares no extensions.
 */
public final class PacketProto {
  private PacketProto() {}
  /**
   * Nothing is added to the registry, because this file defines no extensions.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by Packet and Packet.Builder. Every hasX reports whether the field was
   * set, apart from its value. A string field that was never set reads as "", and a number field
   * reads as 0.
   */
  public interface PacketOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    boolean hasId();
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    java.lang.String getId();
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    boolean hasUpid();
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    java.lang.String getUpid();
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    com.google.protobuf.ByteString
        getUpidBytes();

    /**
     * <code>optional string aid = 3;</code>
     */
    boolean hasAid();
    /**
     * <code>optional string aid = 3;</code>
     */
    java.lang.String getAid();
    /**
     * <code>optional string aid = 3;</code>
     */
    com.google.protobuf.ByteString
        getAidBytes();

    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    boolean hasFrom();
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    jd.dd.v3.proto.PacketProto.Packet.Uid getFrom();

    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    boolean hasTo();
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    jd.dd.v3.proto.PacketProto.Packet.Uid getTo();

    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    boolean hasType();
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    java.lang.String getType();
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    com.google.protobuf.ByteString
        getTypeBytes();

    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    boolean hasBodySeType();
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    java.lang.String getBodySeType();
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    com.google.protobuf.ByteString
        getBodySeTypeBytes();

    /**
     * <pre>
     * 消息体
     * </pre>
     *
     * <code>optional bytes body = 8;</code>
     */
    boolean hasBody();
    /**
     * <pre>
     * 消息体
     * </pre>
     *
     * <code>optional bytes body = 8;</code>
     */
    com.google.protobuf.ByteString getBody();

    /**
     * <pre>
     * 消息顺序
     * </pre>
     *
     * <code>optional int64 mid = 9;</code>
     */
    boolean hasMid();
    /**
     * <pre>
     * 消息顺序
     * </pre>
     *
     * <code>optional int64 mid = 9;</code>
     */
    long getMid();

    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    boolean hasGid();
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    java.lang.String getGid();
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    com.google.protobuf.ByteString
        getGidBytes();

    /**
     * <code>optional string ver = 11;</code>
     */
    boolean hasVer();
    /**
     * <code>optional string ver = 11;</code>
     */
    java.lang.String getVer();
    /**
     * <code>optional string ver = 11;</code>
     */
    com.google.protobuf.ByteString
        getVerBytes();

    /**
     * <pre>
     * 消息时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 12;</code>
     */
    boolean hasTimestamp();
    /**
     * <pre>
     * 消息时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 12;</code>
     */
    long getTimestamp();

    /**
     * <pre>
     * 客户端时间戳
     * </pre>
     *
     * <code>optional int64 clientTime = 13;</code>
     */
    boolean hasClientTime();
    /**
     * <pre>
     * 客户端时间戳
     * </pre>
     *
     * <code>optional int64 clientTime = 13;</code>
     */
    long getClientTime();

    /**
     * <code>optional string lang = 14;</code>
     */
    boolean hasLang();
    /**
     * <code>optional string lang = 14;</code>
     */
    java.lang.String getLang();
    /**
     * <code>optional string lang = 14;</code>
     */
    com.google.protobuf.ByteString
        getLangBytes();

    /**
     * <code>optional string subType = 15;</code>
     */
    boolean hasSubType();
    /**
     * <code>optional string subType = 15;</code>
     */
    java.lang.String getSubType();
    /**
     * <code>optional string subType = 15;</code>
     */
    com.google.protobuf.ByteString
        getSubTypeBytes();

    /**
     * <code>optional string chatKind = 16;</code>
     */
    boolean hasChatKind();
    /**
     * <code>optional string chatKind = 16;</code>
     */
    java.lang.String getChatKind();
    /**
     * <code>optional string chatKind = 16;</code>
     */
    com.google.protobuf.ByteString
        getChatKindBytes();

    /**
     * <code>optional int32 offline = 17;</code>
     */
    boolean hasOffline();
    /**
     * <code>optional int32 offline = 17;</code>
     */
    int getOffline();

    /**
     * <code>optional int32 readFlag = 18;</code>
     */
    boolean hasReadFlag();
    /**
     * <code>optional int32 readFlag = 18;</code>
     */
    int getReadFlag();

    /**
     * <code>optional int64 datetime = 19;</code>
     */
    boolean hasDatetime();
    /**
     * <code>optional int64 datetime = 19;</code>
     */
    long getDatetime();
  }
  /**
   * Protobuf type {@code jd.dd.v3.proto.Packet}
   */
  public static final class Packet extends
      com.google.protobuf.GeneratedMessageLite<
          Packet, Packet.Builder> implements
      PacketOrBuilder {
    /**
     * Every string field starts as "" and body starts as EMPTY. As a result, the getters never
     * return null, even for fields that were never set. The from_ and to_ fields stay null until
     * set.
     */
    private Packet() {
      id_ = "";
      upid_ = "";
      aid_ = "";
      type_ = "";
      bodySeType_ = "";
      body_ = com.google.protobuf.ByteString.EMPTY;
      gid_ = "";
      ver_ = "";
      lang_ = "";
      subType_ = "";
      chatKind_ = "";
    }
    /**
     * Protobuf type {@code jd.dd.v3.proto.Packet.Uid}
     */
    public static final class Uid extends
        com.google.protobuf.GeneratedMessageLite<
            Uid, Uid.Builder> implements
        UidOrBuilder {
      /**
       * Every string field starts as "", so the getters never return null on a fresh or default
       * instance.
       */
      private Uid() {
        app_ = "";
        pin_ = "";
        clientType_ = "";
        art_ = "";
        dvc_ = "";
      }
      /**
       * Presence bits for this message, one per field in declaration order: app uses 0x01, pin
       * 0x02, clientType 0x04, art 0x08 and dvc 0x10. These bits decide what writeTo emits. The
       * field values alone do not.
       */
      private int bitField0_;
      public static final int APP_FIELD_NUMBER = 1;
      private java.lang.String app_;
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      public boolean hasApp() {
        // A set field holding "" still reports true here. Presence comes only from the bit, not
        // from the value.
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      public java.lang.String getApp() {
        return app_;
      }
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      public com.google.protobuf.ByteString
          getAppBytes() {
        // This encodes the string into a new UTF-8 ByteString on every call, so callers that need
        // the bytes repeatedly should keep the result.
        return com.google.protobuf.ByteString.copyFromUtf8(app_);
      }
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      private void setApp(
          java.lang.String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves both the bit
        // and the value unchanged.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        app_ = value;
      }
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      private void clearApp() {
        // The bit is cleared first, and then the value goes back to the default instance's "".
        // After this, hasApp() is false and getApp() returns "".
        bitField0_ = (bitField0_ & ~0x00000001);
        app_ = getDefaultInstance().getApp();
      }
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      private void setAppBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        // This decodes the bytes as UTF-8. Input that is not valid UTF-8 is not rejected here.
        app_ = value.toStringUtf8();
      }

      public static final int PIN_FIELD_NUMBER = 2;
      private java.lang.String pin_;
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      public boolean hasPin() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      public java.lang.String getPin() {
        return pin_;
      }
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      public com.google.protobuf.ByteString
          getPinBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(pin_);
      }
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      private void setPin(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pin_ = value;
      }
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      private void clearPin() {
        bitField0_ = (bitField0_ & ~0x00000002);
        pin_ = getDefaultInstance().getPin();
      }
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      private void setPinBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pin_ = value.toStringUtf8();
      }

      public static final int CLIENTTYPE_FIELD_NUMBER = 3;
      private java.lang.String clientType_;
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      public boolean hasClientType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      public java.lang.String getClientType() {
        return clientType_;
      }
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      public com.google.protobuf.ByteString
          getClientTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clientType_);
      }
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      private void setClientType(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        clientType_ = value;
      }
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      private void clearClientType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        clientType_ = getDefaultInstance().getClientType();
      }
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      private void setClientTypeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        clientType_ = value.toStringUtf8();
      }

      public static final int ART_FIELD_NUMBER = 4;
      private java.lang.String art_;
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      public boolean hasArt() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      public java.lang.String getArt() {
        return art_;
      }
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      public com.google.protobuf.ByteString
          getArtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(art_);
      }
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      private void setArt(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        art_ = value;
      }
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      private void clearArt() {
        bitField0_ = (bitField0_ & ~0x00000008);
        art_ = getDefaultInstance().getArt();
      }
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      private void setArtBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        art_ = value.toStringUtf8();
      }

      public static final int DVC_FIELD_NUMBER = 5;
      private java.lang.String dvc_;
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      public boolean hasDvc() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      public java.lang.String getDvc() {
        return dvc_;
      }
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      public com.google.protobuf.ByteString
          getDvcBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dvc_);
      }
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      private void setDvc(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        dvc_ = value;
      }
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      private void clearDvc() {
        bitField0_ = (bitField0_ & ~0x00000010);
        dvc_ = getDefaultInstance().getDvc();
      }
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      private void setDvcBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        dvc_ = value.toStringUtf8();
      }

      /**
       * Only fields whose presence bit is set are written, in field-number order, and unknown
       * fields read earlier are appended after them. A field that was explicitly set to "" is
       * still written.
       */
      public void writeTo(com.google.protobuf.CodedOutputStream output)
          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeString(1, getApp());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeString(2, getPin());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeString(3, getClientType());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeString(4, getArt());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeString(5, getDvc());
        }
        unknownFields.writeTo(output);
      }

      /**
       * The size is cached in memoizedSerializedSize, where -1 means not yet computed. This is
       * sound only because built messages are not mutated afterwards; the builders copy before
       * every change.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, getApp());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(2, getPin());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(3, getClientType());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(4, getArt());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(5, getDvc());
        }
        // Unknown fields kept from parsing count toward the size, which matches what writeTo
        // emits.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * All parseFrom overloads parse by merging into a fresh instance based on DEFAULT_INSTANCE.
       * Malformed input surfaces as InvalidProtocolBufferException.
       */
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * This reads a varint length prefix and then that many bytes. It does not consume the whole
       * stream.
       */
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static jd.dd.v3.proto.PacketProto.Packet.Uid parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        // The builder starts from the immutable default instance and copies it before its first
        // change.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(jd.dd.v3.proto.PacketProto.Packet.Uid prototype) {
        // The result is the default instance merged with prototype, so prototype's set fields and
        // their presence bits carry over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Protobuf type {@code jd.dd.v3.proto.Packet.Uid}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            jd.dd.v3.proto.PacketProto.Packet.Uid, Builder> implements
          jd.dd.v3.proto.PacketProto.Packet.UidOrBuilder {
        // Construct using jd.dd.v3.proto.PacketProto.Packet.Uid.newBuilder()
        private Builder() {
          // A builder wraps a message instance. Each mutator calls copyOnWrite first, so a message
          // that has already been built never changes.
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 应用标识
         * </pre>
         *
         * <code>optional string app = 1;</code>
         */
        public boolean hasApp() {
          return instance.hasApp();
        }
        /**
         * <pre>
         * 应用标识
         * </pre>
         *
         * <code>optional string app = 1;</code>
         */
        public java.lang.String getApp() {
          return instance.getApp();
        }
        /**
         * <pre>
         * 应用标识
         * </pre>
         *
         * <code>optional string app = 1;</code>
         */
        public com.google.protobuf.ByteString
            getAppBytes() {
          return instance.getAppBytes();
        }
        /**
         * <pre>
         * 应用标识
         * </pre>
         *
         * <code>optional string app = 1;</code>
         */
        public Builder setApp(
            java.lang.String value) {
          // This copy must come before the change. Otherwise a Uid already returned by build()
          // would be modified along with the builder.
          copyOnWrite();
          instance.setApp(value);
          return this;
        }
        /**
         * <pre>
         * 应用标识
         * </pre>
         *
         * <code>optional string app = 1;</code>
         */
        public Builder clearApp() {
          copyOnWrite();
          instance.clearApp();
          return this;
        }
        /**
         * <pre>
         * 应用标识
         * </pre>
         *
         * <code>optional string app = 1;</code>
         */
        public Builder setAppBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAppBytes(value);
          return this;
        }

        /**
         * <pre>
         * 用户账号
         * </pre>
         *
         * <code>optional string pin = 2;</code>
         */
        public boolean hasPin() {
          return instance.hasPin();
        }
        /**
         * <pre>
         * 用户账号
         * </pre>
         *
         * <code>optional string pin = 2;</code>
         */
        public java.lang.String getPin() {
          return instance.getPin();
        }
        /**
         * <pre>
         * 用户账号
         * </pre>
         *
         * <code>optional string pin = 2;</code>
         */
        public com.google.protobuf.ByteString
            getPinBytes() {
          return instance.getPinBytes();
        }
        /**
         * <pre>
         * 用户账号
         * </pre>
         *
         * <code>optional string pin = 2;</code>
         */
        public Builder setPin(
            java.lang.String value) {
          copyOnWrite();
          instance.setPin(value);
          return this;
        }
        /**
         * <pre>
         * 用户账号
         * </pre>
         *
         * <code>optional string pin = 2;</code>
         */
        public Builder clearPin() {
          copyOnWrite();
          instance.clearPin();
          return this;
        }
        /**
         * <pre>
         * 用户账号
         * </pre>
         *
         * <code>optional string pin = 2;</code>
         */
        public Builder setPinBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setPinBytes(value);
          return this;
        }

        /**
         * <pre>
         * 用户端类型
         * </pre>
         *
         * <code>optional string clientType = 3;</code>
         */
        public boolean hasClientType() {
          return instance.hasClientType();
        }
        /**
         * <pre>
         * 用户端类型
         * </pre>
         *
         * <code>optional string clientType = 3;</code>
         */
        public java.lang.String getClientType() {
          return instance.getClientType();
        }
        /**
         * <pre>
         * 用户端类型
         * </pre>
         *
         * <code>optional string clientType = 3;</code>
         */
        public com.google.protobuf.ByteString
            getClientTypeBytes() {
          return instance.getClientTypeBytes();
        }
        /**
         * <pre>
         * 用户端类型
         * </pre>
         *
         * <code>optional string clientType = 3;</code>
         */
        public Builder setClientType(
            java.lang.String value) {
          copyOnWrite();
          instance.setClientType(value);
          return this;
        }
        /**
         * <pre>
         * 用户端类型
         * </pre>
         *
         * <code>optional string clientType = 3;</code>
         */
        public Builder clearClientType() {
          copyOnWrite();
          instance.clearClientType();
          return this;
        }
        /**
         * <pre>
         * 用户端类型
         * </pre>
         *
         * <code>optional string clientType = 3;</code>
         */
        public Builder setClientTypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setClientTypeBytes(value);
          return this;
        }

        /**
         * <pre>
         * 用户端通信标识
         * </pre>
         *
         * <code>optional string art = 4;</code>
         */
        public boolean hasArt() {
          return instance.hasArt();
        }
        /**
         * <pre>
         * 用户端通信标识
         * </pre>
         *
         * <code>optional string art = 4;</code>
         */
        public java.lang.String getArt() {
          return instance.getArt();
        }
        /**
         * <pre>
         * 用户端通信标识
         * </pre>
         *
         * <code>optional string art = 4;</code>
         */
        public com.google.protobuf.ByteString
            getArtBytes() {
          return instance.getArtBytes();
        }
        /**
         * <pre>
         * 用户端通信标识
         * </pre>
         *
         * <code>optional string art = 4;</code>
         */
        public Builder setArt(
            java.lang.String value) {
          copyOnWrite();
          instance.setArt(value);
          return this;
        }
        /**
         * <pre>
         * 用户端通信标识
         * </pre>
         *
         * <code>optional string art = 4;</code>
         */
        public Builder clearArt() {
          copyOnWrite();
          instance.clearArt();
          return this;
        }
        /**
         * <pre>
         * 用户端通信标识
         * </pre>
         *
         * <code>optional string art = 4;</code>
         */
        public Builder setArtBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setArtBytes(value);
          return this;
        }

        /**
         * <pre>
         * 设备号
         * </pre>
         *
         * <code>optional string dvc = 5;</code>
         */
        public boolean hasDvc() {
          return instance.hasDvc();
        }
        /**
         * <pre>
         * 设备号
         * </pre>
         *
         * <code>optional string dvc = 5;</code>
         */
        public java.lang.String getDvc() {
          return instance.getDvc();
        }
        /**
         * <pre>
         * 设备号
         * </pre>
         *
         * <code>optional string dvc = 5;</code>
         */
        public com.google.protobuf.ByteString
            getDvcBytes() {
          return instance.getDvcBytes();
        }
        /**
         * <pre>
         * 设备号
         * </pre>
         *
         * <code>optional string dvc = 5;</code>
         */
        public Builder setDvc(
            java.lang.String value) {
          copyOnWrite();
          instance.setDvc(value);
          return this;
        }
        /**
         * <pre>
         * 设备号
         * </pre>
         *
         * <code>optional string dvc = 5;</code>
         */
        public Builder clearDvc() {
          copyOnWrite();
          instance.clearDvc();
          return this;
        }
        /**
         * <pre>
         * 设备号
         * </pre>
         *
         * <code>optional string dvc = 5;</code>
         */
        public Builder setDvcBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setDvcBytes(value);
          return this;
        }
      }
      /**
       * This single dispatch point serves the runtime for creation, merging, parsing and parser
       * lookup. Any MethodToInvoke not listed here throws UnsupportedOperationException.
       */
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new jd.dd.v3.proto.PacketProto.Packet.Uid();
          }
          case IS_INITIALIZED: {
            // Returning any non-null value means "initialized". This message has no required
            // fields, so it is always initialized.
            return DEFAULT_INSTANCE;
          }
          case MAKE_IMMUTABLE: {
            // Nothing needs freezing, because all fields are immutable strings.
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          // This case is used both for merging and for equality or hashing. Each visitString call
          // receives the presence flags, so a merge copies only the fields that other has set.
          case VISIT: {
            Visitor visitor = (Visitor) arg0;
            jd.dd.v3.proto.PacketProto.Packet.Uid other = (jd.dd.v3.proto.PacketProto.Packet.Uid) arg1;
            app_ = visitor.visitString(
                hasApp(), app_,
                other.hasApp(), other.app_);
            pin_ = visitor.visitString(
                hasPin(), pin_,
                other.hasPin(), other.pin_);
            clientType_ = visitor.visitString(
                hasClientType(), clientType_,
                other.hasClientType(), other.clientType_);
            art_ = visitor.visitString(
                hasArt(), art_,
                other.hasArt(), other.art_);
            dvc_ = visitor.visitString(
                hasDvc(), dvc_,
                other.hasDvc(), other.dvc_);
            // Presence bits are OR-ed only for a merge. Other visitors, such as an equality check,
            // must leave the bits as they are.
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
              // This reads tags until end of input (tag 0), or until parseUnknownField reports an
              // end-group tag.
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  // Unknown fields are kept so that writeTo can emit them again. The default
                  // branch sits first in the switch, but that does not affect matching.
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // The tag is the field number shifted left by 3, OR-ed with the wire type. Here
                  // that is 1<<3 | 2 = 10, a length-delimited field 1. The later cases follow the
                  // same rule: 18 is field 2, 26 is field 3, 34 is field 4 and 42 is field 5.
                  case 10: {
                    String s = input.readString();
                    bitField0_ |= 0x00000001;
                    // When a field repeats in the stream, the last value wins.
                    app_ = s;
                    break;
                  }
                  case 18: {
                    String s = input.readString();
                    bitField0_ |= 0x00000002;
                    pin_ = s;
                    break;
                  }
                  case 26: {
                    String s = input.readString();
                    bitField0_ |= 0x00000004;
                    clientType_ = s;
                    break;
                  }
                  case 34: {
                    String s = input.readString();
                    bitField0_ |= 0x00000008;
                    art_ = s;
                    break;
                  }
                  case 42: {
                    String s = input.readString();
                    bitField0_ |= 0x00000010;
                    dvc_ = s;
                    break;
                  }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // The exception is wrapped in RuntimeException so it can pass through dynamicMethod.
              // The partly filled message is attached for callers that want it.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // A plain IOException is turned into InvalidProtocolBufferException, so callers see
              // one exception type for read failures.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            // This is double-checked locking on the class. PARSER is volatile, so a thread that
            // sees it as non-null also sees it fully constructed.
            if (PARSER == null) {
              synchronized (jd.dd.v3.proto.PacketProto.Packet.Uid.class) {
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
       * This is the shared immutable empty message. The clearX methods reset values from it, and
       * every parser and builder starts from it.
       */
      private static final jd.dd.v3.proto.PacketProto.Packet.Uid DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Uid();
        // This freezes the default instance so that no builder can modify the shared copy in
        // place.
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static jd.dd.v3.proto.PacketProto.Packet.Uid getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Uid> PARSER;

      public static com.google.protobuf.Parser<Uid> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
    /**
     * Read-only view shared by Uid and Uid.Builder. As with Packet, hasX is the only way to tell
     * an unset string from one explicitly set to "".
     */
    public interface UidOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      boolean hasApp();
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      java.lang.String getApp();
      /**
       * <pre>
       * 应用标识
       * </pre>
       *
       * <code>optional string app = 1;</code>
       */
      com.google.protobuf.ByteString
          getAppBytes();

      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      boolean hasPin();
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      java.lang.String getPin();
      /**
       * <pre>
       * 用户账号
       * </pre>
       *
       * <code>optional string pin = 2;</code>
       */
      com.google.protobuf.ByteString
          getPinBytes();

      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      boolean hasClientType();
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      java.lang.String getClientType();
      /**
       * <pre>
       * 用户端类型
       * </pre>
       *
       * <code>optional string clientType = 3;</code>
       */
      com.google.protobuf.ByteString
          getClientTypeBytes();

      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      boolean hasArt();
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      java.lang.String getArt();
      /**
       * <pre>
       * 用户端通信标识
       * </pre>
       *
       * <code>optional string art = 4;</code>
       */
      com.google.protobuf.ByteString
          getArtBytes();

      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      boolean hasDvc();
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      java.lang.String getDvc();
      /**
       * <pre>
       * 设备号
       * </pre>
       *
       * <code>optional string dvc = 5;</code>
       */
      com.google.protobuf.ByteString
          getDvcBytes();
    }
    /**
     * Presence bits for Packet, one per field in declaration order. Field 1 (id) uses 0x1 and
     * field 19 (datetime) uses 0x40000. The bit position is the field number minus one only
     * because the fields are numbered 1 to 19 without gaps.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    public boolean hasId() {
      // This reports presence, not emptiness. An id explicitly set to "" returns true here and is
      // serialized.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    public java.lang.String getId() {
      return id_;
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    private void setId(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      id_ = value;
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    private void clearId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      id_ = getDefaultInstance().getId();
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>optional string id = 1;</code>
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
      // The bytes are decoded as UTF-8 into a String. getIdBytes then re-encodes that string, so
      // it may differ from the bytes passed in if they were not valid UTF-8.
      id_ = value.toStringUtf8();
    }

    public static final int UPID_FIELD_NUMBER = 2;
    private java.lang.String upid_;
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    public boolean hasUpid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    public java.lang.String getUpid() {
      return upid_;
    }
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    public com.google.protobuf.ByteString
        getUpidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(upid_);
    }
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    private void setUpid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      upid_ = value;
    }
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    private void clearUpid() {
      bitField0_ = (bitField0_ & ~0x00000002);
      upid_ = getDefaultInstance().getUpid();
    }
    /**
     * <pre>
     * 上行ID
     * </pre>
     *
     * <code>optional string upid = 2;</code>
     */
    private void setUpidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      upid_ = value.toStringUtf8();
    }

    public static final int AID_FIELD_NUMBER = 3;
    private java.lang.String aid_;
    /**
     * <code>optional string aid = 3;</code>
     */
    public boolean hasAid() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string aid = 3;</code>
     */
    public java.lang.String getAid() {
      return aid_;
    }
    /**
     * <code>optional string aid = 3;</code>
     */
    public com.google.protobuf.ByteString
        getAidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(aid_);
    }
    /**
     * <code>optional string aid = 3;</code>
     */
    private void setAid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      aid_ = value;
    }
    /**
     * <code>optional string aid = 3;</code>
     */
    private void clearAid() {
      bitField0_ = (bitField0_ & ~0x00000004);
      aid_ = getDefaultInstance().getAid();
    }
    /**
     * <code>optional string aid = 3;</code>
     */
    private void setAidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
      aid_ = value.toStringUtf8();
    }

    public static final int FROM_FIELD_NUMBER = 4;
    private jd.dd.v3.proto.PacketProto.Packet.Uid from_;
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    public jd.dd.v3.proto.PacketProto.Packet.Uid getFrom() {
      // When from_ is null this returns the shared default Uid, so callers never get null. Use
      // hasFrom() to tell an unset sender from an empty one.
      return from_ == null ? jd.dd.v3.proto.PacketProto.Packet.Uid.getDefaultInstance() : from_;
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    private void setFrom(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
      // The check must come before the assignment so that a null argument leaves from_ and its bit
      // as they were.
      if (value == null) {
        throw new NullPointerException();
      }
      from_ = value;
      bitField0_ |= 0x00000008;
      }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    private void setFrom(
        jd.dd.v3.proto.PacketProto.Packet.Uid.Builder builderForValue) {
      // This takes a snapshot of the builder at call time. Later changes to builderForValue do not
      // reach this packet.
      from_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeFrom(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
      // When there is no current value, or it is the shared default, value is stored directly.
      // Otherwise the current Uid is copied and value's set fields are merged over it. The shared
      // default is never edited in place.
      if (from_ != null &&
          from_ != jd.dd.v3.proto.PacketProto.Packet.Uid.getDefaultInstance()) {
        from_ =
          jd.dd.v3.proto.PacketProto.Packet.Uid.newBuilder(from_).mergeFrom(value).buildPartial();
      } else {
        from_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
     */
    private void clearFrom() {  from_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int TO_FIELD_NUMBER = 5;
    private jd.dd.v3.proto.PacketProto.Packet.Uid to_;
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    public boolean hasTo() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    public jd.dd.v3.proto.PacketProto.Packet.Uid getTo() {
      // When to_ is null this returns the shared default Uid. Use hasTo() to check presence.
      return to_ == null ? jd.dd.v3.proto.PacketProto.Packet.Uid.getDefaultInstance() : to_;
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    private void setTo(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
      if (value == null) {
        throw new NullPointerException();
      }
      to_ = value;
      bitField0_ |= 0x00000010;
      }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    private void setTo(
        jd.dd.v3.proto.PacketProto.Packet.Uid.Builder builderForValue) {
      to_ = builderForValue.build();
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeTo(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
      // This follows the same rule as mergeFrom(Uid): value is stored directly if nothing real is
      // held, and otherwise its set fields are merged over a copy of to_.
      if (to_ != null &&
          to_ != jd.dd.v3.proto.PacketProto.Packet.Uid.getDefaultInstance()) {
        to_ =
          jd.dd.v3.proto.PacketProto.Packet.Uid.newBuilder(to_).mergeFrom(value).buildPartial();
      } else {
        to_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
     */
    private void clearTo() {  to_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private java.lang.String type_;
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    public java.lang.String getType() {
      return type_;
    }
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    private void setType(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      type_ = value;
    }
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000020);
      type_ = getDefaultInstance().getType();
    }
    /**
     * <pre>
     * 主类型
     * </pre>
     *
     * <code>optional string type = 6;</code>
     */
    private void setTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      type_ = value.toStringUtf8();
    }

    public static final int BODYSETYPE_FIELD_NUMBER = 7;
    private java.lang.String bodySeType_;
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    public boolean hasBodySeType() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    public java.lang.String getBodySeType() {
      return bodySeType_;
    }
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    public com.google.protobuf.ByteString
        getBodySeTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(bodySeType_);
    }
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    private void setBodySeType(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      bodySeType_ = value;
    }
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    private void clearBodySeType() {
      bitField0_ = (bitField0_ & ~0x00000040);
      bodySeType_ = getDefaultInstance().getBodySeType();
    }
    /**
     * <pre>
     * 子类型
     * </pre>
     *
     * <code>optional string bodySeType = 7;</code>
     */
    private void setBodySeTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
      bodySeType_ = value.toStringUtf8();
    }

    public static final int BODY_FIELD_NUMBER = 8;
    private com.google.protobuf.ByteString body_;
    /**
     * <pre>
     * 消息体
     * </pre>
     *
     * <code>optional bytes body = 8;</code>
     */
    public boolean hasBody() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <pre>
     * 消息体
     * </pre>
     *
     * <code>optional bytes body = 8;</code>
     */
    public com.google.protobuf.ByteString getBody() {
      return body_;
    }
    /**
     * <pre>
     * 消息体
     * </pre>
     *
     * <code>optional bytes body = 8;</code>
     */
    private void setBody(com.google.protobuf.ByteString value) {
      // The ByteString is stored as given, without a UTF-8 conversion. It is not copied here.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
  body_ = value;
    }
    /**
     * <pre>
     * 消息体
     * </pre>
     *
     * <code>optional bytes body = 8;</code>
     */
    private void clearBody() {
      bitField0_ = (bitField0_ & ~0x00000080);
      body_ = getDefaultInstance().getBody();
    }

    public static final int MID_FIELD_NUMBER = 9;
    private long mid_;
    /**
     * <pre>
     * 消息顺序
     * </pre>
     *
     * <code>optional int64 mid = 9;</code>
     */
    public boolean hasMid() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <pre>
     * 消息顺序
     * </pre>
     *
     * <code>optional int64 mid = 9;</code>
     */
    public long getMid() {
      return mid_;
    }
    /**
     * <pre>
     * 消息顺序
     * </pre>
     *
     * <code>optional int64 mid = 9;</code>
     */
    private void setMid(long value) {
      // The bit is needed because 0 is a valid mid. Without it, an explicit 0 and an unset field
      // would look the same to hasMid() and to writeTo.
      bitField0_ |= 0x00000100;
      mid_ = value;
    }
    /**
     * <pre>
     * 消息顺序
     * </pre>
     *
     * <code>optional int64 mid = 9;</code>
     */
    private void clearMid() {
      bitField0_ = (bitField0_ & ~0x00000100);
      // After clearing, getMid() returns 0L, the same as a fresh packet.
      mid_ = 0L;
    }

    public static final int GID_FIELD_NUMBER = 10;
    private java.lang.String gid_;
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    public boolean hasGid() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    public java.lang.String getGid() {
      return gid_;
    }
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    public com.google.protobuf.ByteString
        getGidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(gid_);
    }
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    private void setGid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
      gid_ = value;
    }
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    private void clearGid() {
      bitField0_ = (bitField0_ & ~0x00000200);
      gid_ = getDefaultInstance().getGid();
    }
    /**
     * <pre>
     * 群组
     * </pre>
     *
     * <code>optional string gid = 10;</code>
     */
    private void setGidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
      gid_ = value.toStringUtf8();
    }

    public static final int VER_FIELD_NUMBER = 11;
    private java.lang.String ver_;
    /**
     * <code>optional string ver = 11;</code>
     */
    public boolean hasVer() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string ver = 11;</code>
     */
    public java.lang.String getVer() {
      return ver_;
    }
    /**
     * <code>optional string ver = 11;</code>
     */
    public com.google.protobuf.ByteString
        getVerBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ver_);
    }
    /**
     * <code>optional string ver = 11;</code>
     */
    private void setVer(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
      ver_ = value;
    }
    /**
     * <code>optional string ver = 11;</code>
     */
    private void clearVer() {
      bitField0_ = (bitField0_ & ~0x00000400);
      ver_ = getDefaultInstance().getVer();
    }
    /**
     * <code>optional string ver = 11;</code>
     */
    private void setVerBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
      ver_ = value.toStringUtf8();
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 12;
    private long timestamp_;
    /**
     * <pre>
     * 消息时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 12;</code>
     */
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <pre>
     * 消息时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 12;</code>
     */
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <pre>
     * 消息时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 12;</code>
     */
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000800;
      // This stores the value as given, with no check on its range or units.
      timestamp_ = value;
    }
    /**
     * <pre>
     * 消息时间戳
     * </pre>
     *
     * <code>optional int64 timestamp = 12;</code>
     */
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000800);
      timestamp_ = 0L;
    }

    public static final int CLIENTTIME_FIELD_NUMBER = 13;
    private long clientTime_;
    /**
     * <pre>
     * 客户端时间戳
     * </pre>
     *
     * <code>optional int64 clientTime = 13;</code>
     */
    public boolean hasClientTime() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <pre>
     * 客户端时间戳
     * </pre>
     *
     * <code>optional int64 clientTime = 13;</code>
     */
    public long getClientTime() {
      return clientTime_;
    }
    /**
     * <pre>
     * 客户端时间戳
     * </pre>
     *
     * <code>optional int64 clientTime = 13;</code>
     */
    private void setClientTime(long value) {
      bitField0_ |= 0x00001000;
      clientTime_ = value;
    }
    /**
     * <pre>
     * 客户端时间戳
     * </pre>
     *
     * <code>optional int64 clientTime = 13;</code>
     */
    private void clearClientTime() {
      bitField0_ = (bitField0_ & ~0x00001000);
      clientTime_ = 0L;
    }

    public static final int LANG_FIELD_NUMBER = 14;
    private java.lang.String lang_;
    /**
     * <code>optional string lang = 14;</code>
     */
    public boolean hasLang() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional string lang = 14;</code>
     */
    public java.lang.String getLang() {
      return lang_;
    }
    /**
     * <code>optional string lang = 14;</code>
     */
    public com.google.protobuf.ByteString
        getLangBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lang_);
    }
    /**
     * <code>optional string lang = 14;</code>
     */
    private void setLang(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
      lang_ = value;
    }
    /**
     * <code>optional string lang = 14;</code>
     */
    private void clearLang() {
      bitField0_ = (bitField0_ & ~0x00002000);
      lang_ = getDefaultInstance().getLang();
    }
    /**
     * <code>optional string lang = 14;</code>
     */
    private void setLangBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
      lang_ = value.toStringUtf8();
    }

    public static final int SUBTYPE_FIELD_NUMBER = 15;
    private java.lang.String subType_;
    /**
     * <code>optional string subType = 15;</code>
     */
    public boolean hasSubType() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional string subType = 15;</code>
     */
    public java.lang.String getSubType() {
      return subType_;
    }
    /**
     * <code>optional string subType = 15;</code>
     */
    public com.google.protobuf.ByteString
        getSubTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(subType_);
    }
    /**
     * <code>optional string subType = 15;</code>
     */
    private void setSubType(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
      subType_ = value;
    }
    /**
     * <code>optional string subType = 15;</code>
     */
    private void clearSubType() {
      bitField0_ = (bitField0_ & ~0x00004000);
      subType_ = getDefaultInstance().getSubType();
    }
    /**
     * <code>optional string subType = 15;</code>
     */
    private void setSubTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
      subType_ = value.toStringUtf8();
    }

    public static final int CHATKIND_FIELD_NUMBER = 16;
    private java.lang.String chatKind_;
    /**
     * <code>optional string chatKind = 16;</code>
     */
    public boolean hasChatKind() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional string chatKind = 16;</code>
     */
    public java.lang.String getChatKind() {
      return chatKind_;
    }
    /**
     * <code>optional string chatKind = 16;</code>
     */
    public com.google.protobuf.ByteString
        getChatKindBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(chatKind_);
    }
    /**
     * <code>optional string chatKind = 16;</code>
     */
    private void setChatKind(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
      chatKind_ = value;
    }
    /**
     * <code>optional string chatKind = 16;</code>
     */
    private void clearChatKind() {
      bitField0_ = (bitField0_ & ~0x00008000);
      chatKind_ = getDefaultInstance().getChatKind();
    }
    /**
     * <code>optional string chatKind = 16;</code>
     */
    private void setChatKindBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
      chatKind_ = value.toStringUtf8();
    }

    public static final int OFFLINE_FIELD_NUMBER = 17;
    private int offline_;
    /**
     * <code>optional int32 offline = 17;</code>
     */
    public boolean hasOffline() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional int32 offline = 17;</code>
     */
    public int getOffline() {
      return offline_;
    }
    /**
     * <code>optional int32 offline = 17;</code>
     */
    private void setOffline(int value) {
      bitField0_ |= 0x00010000;
      // This is stored as a 32-bit int. Negative values cost 10 bytes on the wire under int32
      // varint encoding.
      offline_ = value;
    }
    /**
     * <code>optional int32 offline = 17;</code>
     */
    private void clearOffline() {
      bitField0_ = (bitField0_ & ~0x00010000);
      offline_ = 0;
    }

    public static final int READFLAG_FIELD_NUMBER = 18;
    private int readFlag_;
    /**
     * <code>optional int32 readFlag = 18;</code>
     */
    public boolean hasReadFlag() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>optional int32 readFlag = 18;</code>
     */
    public int getReadFlag() {
      return readFlag_;
    }
    /**
     * <code>optional int32 readFlag = 18;</code>
     */
    private void setReadFlag(int value) {
      bitField0_ |= 0x00020000;
      readFlag_ = value;
    }
    /**
     * <code>optional int32 readFlag = 18;</code>
     */
    private void clearReadFlag() {
      bitField0_ = (bitField0_ & ~0x00020000);
      readFlag_ = 0;
    }

    public static final int DATETIME_FIELD_NUMBER = 19;
    private long datetime_;
    /**
     * <code>optional int64 datetime = 19;</code>
     */
    public boolean hasDatetime() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * <code>optional int64 datetime = 19;</code>
     */
    public long getDatetime() {
      return datetime_;
    }
    /**
     * <code>optional int64 datetime = 19;</code>
     */
    private void setDatetime(long value) {
      bitField0_ |= 0x00040000;
      datetime_ = value;
    }
    /**
     * <code>optional int64 datetime = 19;</code>
     */
    private void clearDatetime() {
      bitField0_ = (bitField0_ & ~0x00040000);
      datetime_ = 0L;
    }

    /**
     * This writes the set fields in field-number order: strings, the nested Uids as
     * length-delimited messages, then the varints. Unknown fields from parsing come last.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getUpid());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getAid());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // getFrom() is used rather than from_, so that a set bit with a null from_ would still
        // write an empty Uid instead of failing.
        output.writeMessage(4, getFrom());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, getTo());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(6, getType());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(7, getBodySeType());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, body_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        // int64 is varint-encoded. For example, mid 300 takes the tag byte 72 plus two bytes,
        // which is three bytes in total.
        output.writeInt64(9, mid_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeString(10, getGid());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeString(11, getVer());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(12, timestamp_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt64(13, clientTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeString(14, getLang());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeString(15, getSubType());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeString(16, getChatKind());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt32(17, offline_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(18, readFlag_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt64(19, datetime_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * The size is computed once and cached, with -1 meaning not yet computed. Each branch here
     * must match its writeTo branch, or the length prefixes will be wrong.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getUpid());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getAid());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // This includes the nested Uid's own length prefix. The Uid caches its own size, so
        // repeated calls do not walk it again.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getFrom());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getTo());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getType());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getBodySeType());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, body_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(9, mid_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getGid());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getVer());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(12, timestamp_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(13, clientTime_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, getLang());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, getSubType());
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(16, getChatKind());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, offline_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, readFlag_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(19, datetime_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This reads one length-prefixed Packet, so several can be read one after another from the
     * same stream.
     */
    public static jd.dd.v3.proto.PacketProto.Packet parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static jd.dd.v3.proto.PacketProto.Packet parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(jd.dd.v3.proto.PacketProto.Packet prototype) {
      // The result is a copy of prototype. Its presence bits are carried over by the merge
      // visitor.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code jd.dd.v3.proto.Packet}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          jd.dd.v3.proto.PacketProto.Packet, Builder> implements
        jd.dd.v3.proto.PacketProto.PacketOrBuilder {
      // Construct using jd.dd.v3.proto.PacketProto.Packet.newBuilder()
      private Builder() {
        // The builder starts on the shared default instance and only makes a private copy when
        // first mutated.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 消息ID
       * </pre>
       *
       * <code>optional string id = 1;</code>
       */
      public boolean hasId() {
        return instance.hasId();
      }
      /**
       * <pre>
       * 消息ID
       * </pre>
       *
       * <code>optional string id = 1;</code>
       */
      public java.lang.String getId() {
        return instance.getId();
      }
      /**
       * <pre>
       * 消息ID
       * </pre>
       *
       * <code>optional string id = 1;</code>
       */
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <pre>
       * 消息ID
       * </pre>
       *
       * <code>optional string id = 1;</code>
       */
      public Builder setId(
          java.lang.String value) {
        // The copy must happen before the change so that messages built earlier stay unchanged.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <pre>
       * 消息ID
       * </pre>
       *
       * <code>optional string id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <pre>
       * 消息ID
       * </pre>
       *
       * <code>optional string id = 1;</code>
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 上行ID
       * </pre>
       *
       * <code>optional string upid = 2;</code>
       */
      public boolean hasUpid() {
        return instance.hasUpid();
      }
      /**
       * <pre>
       * 上行ID
       * </pre>
       *
       * <code>optional string upid = 2;</code>
       */
      public java.lang.String getUpid() {
        return instance.getUpid();
      }
      /**
       * <pre>
       * 上行ID
       * </pre>
       *
       * <code>optional string upid = 2;</code>
       */
      public com.google.protobuf.ByteString
          getUpidBytes() {
        return instance.getUpidBytes();
      }
      /**
       * <pre>
       * 上行ID
       * </pre>
       *
       * <code>optional string upid = 2;</code>
       */
      public Builder setUpid(
          java.lang.String value) {
        copyOnWrite();
        instance.setUpid(value);
        return this;
      }
      /**
       * <pre>
       * 上行ID
       * </pre>
       *
       * <code>optional string upid = 2;</code>
       */
      public Builder clearUpid() {
        copyOnWrite();
        instance.clearUpid();
        return this;
      }
      /**
       * <pre>
       * 上行ID
       * </pre>
       *
       * <code>optional string upid = 2;</code>
       */
      public Builder setUpidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUpidBytes(value);
        return this;
      }

      /**
       * <code>optional string aid = 3;</code>
       */
      public boolean hasAid() {
        return instance.hasAid();
      }
      /**
       * <code>optional string aid = 3;</code>
       */
      public java.lang.String getAid() {
        return instance.getAid();
      }
      /**
       * <code>optional string aid = 3;</code>
       */
      public com.google.protobuf.ByteString
          getAidBytes() {
        return instance.getAidBytes();
      }
      /**
       * <code>optional string aid = 3;</code>
       */
      public Builder setAid(
          java.lang.String value) {
        copyOnWrite();
        instance.setAid(value);
        return this;
      }
      /**
       * <code>optional string aid = 3;</code>
       */
      public Builder clearAid() {
        copyOnWrite();
        instance.clearAid();
        return this;
      }
      /**
       * <code>optional string aid = 3;</code>
       */
      public Builder setAidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAidBytes(value);
        return this;
      }

      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
       */
      public boolean hasFrom() {
        return instance.hasFrom();
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
       */
      public jd.dd.v3.proto.PacketProto.Packet.Uid getFrom() {
        return instance.getFrom();
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
       */
      public Builder setFrom(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
        copyOnWrite();
        instance.setFrom(value);
        return this;
        }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
       */
      public Builder setFrom(
          jd.dd.v3.proto.PacketProto.Packet.Uid.Builder builderForValue) {
        copyOnWrite();
        instance.setFrom(builderForValue);
        return this;
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
       */
      public Builder mergeFrom(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
        // This merges into the sender field (field 4). It is not a whole-Packet merge: it takes a
        // Uid and affects only from.
        copyOnWrite();
        instance.mergeFrom(value);
        return this;
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid from = 4;</code>
       */
      public Builder clearFrom() {  copyOnWrite();
        instance.clearFrom();
        return this;
      }

      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
       */
      public boolean hasTo() {
        return instance.hasTo();
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
       */
      public jd.dd.v3.proto.PacketProto.Packet.Uid getTo() {
        return instance.getTo();
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
       */
      public Builder setTo(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
        copyOnWrite();
        instance.setTo(value);
        return this;
        }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
       */
      public Builder setTo(
          jd.dd.v3.proto.PacketProto.Packet.Uid.Builder builderForValue) {
        copyOnWrite();
        instance.setTo(builderForValue);
        return this;
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
       */
      public Builder mergeTo(jd.dd.v3.proto.PacketProto.Packet.Uid value) {
        // This merges into field 5 only. Other Packet fields are unaffected.
        copyOnWrite();
        instance.mergeTo(value);
        return this;
      }
      /**
       * <code>optional .jd.dd.v3.proto.Packet.Uid to = 5;</code>
       */
      public Builder clearTo() {  copyOnWrite();
        instance.clearTo();
        return this;
      }

      /**
       * <pre>
       * 主类型
       * </pre>
       *
       * <code>optional string type = 6;</code>
       */
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * <pre>
       * 主类型
       * </pre>
       *
       * <code>optional string type = 6;</code>
       */
      public java.lang.String getType() {
        return instance.getType();
      }
      /**
       * <pre>
       * 主类型
       * </pre>
       *
       * <code>optional string type = 6;</code>
       */
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return instance.getTypeBytes();
      }
      /**
       * <pre>
       * 主类型
       * </pre>
       *
       * <code>optional string type = 6;</code>
       */
      public Builder setType(
          java.lang.String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       * 主类型
       * </pre>
       *
       * <code>optional string type = 6;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      /**
       * <pre>
       * 主类型
       * </pre>
       *
       * <code>optional string type = 6;</code>
       */
      public Builder setTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTypeBytes(value);
        return this;
      }

      /**
       * <pre>
       * 子类型
       * </pre>
       *
       * <code>optional string bodySeType = 7;</code>
       */
      public boolean hasBodySeType() {
        return instance.hasBodySeType();
      }
      /**
       * <pre>
       * 子类型
       * </pre>
       *
       * <code>optional string bodySeType = 7;</code>
       */
      public java.lang.String getBodySeType() {
        return instance.getBodySeType();
      }
      /**
       * <pre>
       * 子类型
       * </pre>
       *
       * <code>optional string bodySeType = 7;</code>
       */
      public com.google.protobuf.ByteString
          getBodySeTypeBytes() {
        return instance.getBodySeTypeBytes();
      }
      /**
       * <pre>
       * 子类型
       * </pre>
       *
       * <code>optional string bodySeType = 7;</code>
       */
      public Builder setBodySeType(
          java.lang.String value) {
        copyOnWrite();
        instance.setBodySeType(value);
        return this;
      }
      /**
       * <pre>
       * 子类型
       * </pre>
       *
       * <code>optional string bodySeType = 7;</code>
       */
      public Builder clearBodySeType() {
        copyOnWrite();
        instance.clearBodySeType();
        return this;
      }
      /**
       * <pre>
       * 子类型
       * </pre>
       *
       * <code>optional string bodySeType = 7;</code>
       */
      public Builder setBodySeTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBodySeTypeBytes(value);
        return this;
      }

      /**
       * <pre>
       * 消息体
       * </pre>
       *
       * <code>optional bytes body = 8;</code>
       */
      public boolean hasBody() {
        return instance.hasBody();
      }
      /**
       * <pre>
       * 消息体
       * </pre>
       *
       * <code>optional bytes body = 8;</code>
       */
      public com.google.protobuf.ByteString getBody() {
        return instance.getBody();
      }
      /**
       * <pre>
       * 消息体
       * </pre>
       *
       * <code>optional bytes body = 8;</code>
       */
      public Builder setBody(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBody(value);
        return this;
      }
      /**
       * <pre>
       * 消息体
       * </pre>
       *
       * <code>optional bytes body = 8;</code>
       */
      public Builder clearBody() {  copyOnWrite();
        instance.clearBody();
        return this;
      }

      /**
       * <pre>
       * 消息顺序
       * </pre>
       *
       * <code>optional int64 mid = 9;</code>
       */
      public boolean hasMid() {
        return instance.hasMid();
      }
      /**
       * <pre>
       * 消息顺序
       * </pre>
       *
       * <code>optional int64 mid = 9;</code>
       */
      public long getMid() {
        return instance.getMid();
      }
      /**
       * <pre>
       * 消息顺序
       * </pre>
       *
       * <code>optional int64 mid = 9;</code>
       */
      public Builder setMid(long value) {
        copyOnWrite();
        instance.setMid(value);
        return this;
      }
      /**
       * <pre>
       * 消息顺序
       * </pre>
       *
       * <code>optional int64 mid = 9;</code>
       */
      public Builder clearMid() {
        copyOnWrite();
        instance.clearMid();
        return this;
      }

      /**
       * <pre>
       * 群组
       * </pre>
       *
       * <code>optional string gid = 10;</code>
       */
      public boolean hasGid() {
        return instance.hasGid();
      }
      /**
       * <pre>
       * 群组
       * </pre>
       *
       * <code>optional string gid = 10;</code>
       */
      public java.lang.String getGid() {
        return instance.getGid();
      }
      /**
       * <pre>
       * 群组
       * </pre>
       *
       * <code>optional string gid = 10;</code>
       */
      public com.google.protobuf.ByteString
          getGidBytes() {
        return instance.getGidBytes();
      }
      /**
       * <pre>
       * 群组
       * </pre>
       *
       * <code>optional string gid = 10;</code>
       */
      public Builder setGid(
          java.lang.String value) {
        copyOnWrite();
        instance.setGid(value);
        return this;
      }
      /**
       * <pre>
       * 群组
       * </pre>
       *
       * <code>optional string gid = 10;</code>
       */
      public Builder clearGid() {
        copyOnWrite();
        instance.clearGid();
        return this;
      }
      /**
       * <pre>
       * 群组
       * </pre>
       *
       * <code>optional string gid = 10;</code>
       */
      public Builder setGidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGidBytes(value);
        return this;
      }

      /**
       * <code>optional string ver = 11;</code>
       */
      public boolean hasVer() {
        return instance.hasVer();
      }
      /**
       * <code>optional string ver = 11;</code>
       */
      public java.lang.String getVer() {
        return instance.getVer();
      }
      /**
       * <code>optional string ver = 11;</code>
       */
      public com.google.protobuf.ByteString
          getVerBytes() {
        return instance.getVerBytes();
      }
      /**
       * <code>optional string ver = 11;</code>
       */
      public Builder setVer(
          java.lang.String value) {
        copyOnWrite();
        instance.setVer(value);
        return this;
      }
      /**
       * <code>optional string ver = 11;</code>
       */
      public Builder clearVer() {
        copyOnWrite();
        instance.clearVer();
        return this;
      }
      /**
       * <code>optional string ver = 11;</code>
       */
      public Builder setVerBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVerBytes(value);
        return this;
      }

      /**
       * <pre>
       * 消息时间戳
       * </pre>
       *
       * <code>optional int64 timestamp = 12;</code>
       */
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <pre>
       * 消息时间戳
       * </pre>
       *
       * <code>optional int64 timestamp = 12;</code>
       */
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <pre>
       * 消息时间戳
       * </pre>
       *
       * <code>optional int64 timestamp = 12;</code>
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <pre>
       * 消息时间戳
       * </pre>
       *
       * <code>optional int64 timestamp = 12;</code>
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <pre>
       * 客户端时间戳
       * </pre>
       *
       * <code>optional int64 clientTime = 13;</code>
       */
      public boolean hasClientTime() {
        return instance.hasClientTime();
      }
      /**
       * <pre>
       * 客户端时间戳
       * </pre>
       *
       * <code>optional int64 clientTime = 13;</code>
       */
      public long getClientTime() {
        return instance.getClientTime();
      }
      /**
       * <pre>
       * 客户端时间戳
       * </pre>
       *
       * <code>optional int64 clientTime = 13;</code>
       */
      public Builder setClientTime(long value) {
        copyOnWrite();
        instance.setClientTime(value);
        return this;
      }
      /**
       * <pre>
       * 客户端时间戳
       * </pre>
       *
       * <code>optional int64 clientTime = 13;</code>
       */
      public Builder clearClientTime() {
        copyOnWrite();
        instance.clearClientTime();
        return this;
      }

      /**
       * <code>optional string lang = 14;</code>
       */
      public boolean hasLang() {
        return instance.hasLang();
      }
      /**
       * <code>optional string lang = 14;</code>
       */
      public java.lang.String getLang() {
        return instance.getLang();
      }
      /**
       * <code>optional string lang = 14;</code>
       */
      public com.google.protobuf.ByteString
          getLangBytes() {
        return instance.getLangBytes();
      }
      /**
       * <code>optional string lang = 14;</code>
       */
      public Builder setLang(
          java.lang.String value) {
        copyOnWrite();
        instance.setLang(value);
        return this;
      }
      /**
       * <code>optional string lang = 14;</code>
       */
      public Builder clearLang() {
        copyOnWrite();
        instance.clearLang();
        return this;
      }
      /**
       * <code>optional string lang = 14;</code>
       */
      public Builder setLangBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLangBytes(value);
        return this;
      }

      /**
       * <code>optional string subType = 15;</code>
       */
      public boolean hasSubType() {
        return instance.hasSubType();
      }
      /**
       * <code>optional string subType = 15;</code>
       */
      public java.lang.String getSubType() {
        return instance.getSubType();
      }
      /**
       * <code>optional string subType = 15;</code>
       */
      public com.google.protobuf.ByteString
          getSubTypeBytes() {
        return instance.getSubTypeBytes();
      }
      /**
       * <code>optional string subType = 15;</code>
       */
      public Builder setSubType(
          java.lang.String value) {
        copyOnWrite();
        instance.setSubType(value);
        return this;
      }
      /**
       * <code>optional string subType = 15;</code>
       */
      public Builder clearSubType() {
        copyOnWrite();
        instance.clearSubType();
        return this;
      }
      /**
       * <code>optional string subType = 15;</code>
       */
      public Builder setSubTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSubTypeBytes(value);
        return this;
      }

      /**
       * <code>optional string chatKind = 16;</code>
       */
      public boolean hasChatKind() {
        return instance.hasChatKind();
      }
      /**
       * <code>optional string chatKind = 16;</code>
       */
      public java.lang.String getChatKind() {
        return instance.getChatKind();
      }
      /**
       * <code>optional string chatKind = 16;</code>
       */
      public com.google.protobuf.ByteString
          getChatKindBytes() {
        return instance.getChatKindBytes();
      }
      /**
       * <code>optional string chatKind = 16;</code>
       */
      public Builder setChatKind(
          java.lang.String value) {
        copyOnWrite();
        instance.setChatKind(value);
        return this;
      }
      /**
       * <code>optional string chatKind = 16;</code>
       */
      public Builder clearChatKind() {
        copyOnWrite();
        instance.clearChatKind();
        return this;
      }
      /**
       * <code>optional string chatKind = 16;</code>
       */
      public Builder setChatKindBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChatKindBytes(value);
        return this;
      }

      /**
       * <code>optional int32 offline = 17;</code>
       */
      public boolean hasOffline() {
        return instance.hasOffline();
      }
      /**
       * <code>optional int32 offline = 17;</code>
       */
      public int getOffline() {
        return instance.getOffline();
      }
      /**
       * <code>optional int32 offline = 17;</code>
       */
      public Builder setOffline(int value) {
        copyOnWrite();
        instance.setOffline(value);
        return this;
      }
      /**
       * <code>optional int32 offline = 17;</code>
       */
      public Builder clearOffline() {
        copyOnWrite();
        instance.clearOffline();
        return this;
      }

      /**
       * <code>optional int32 readFlag = 18;</code>
       */
      public boolean hasReadFlag() {
        return instance.hasReadFlag();
      }
      /**
       * <code>optional int32 readFlag = 18;</code>
       */
      public int getReadFlag() {
        return instance.getReadFlag();
      }
      /**
       * <code>optional int32 readFlag = 18;</code>
       */
      public Builder setReadFlag(int value) {
        copyOnWrite();
        instance.setReadFlag(value);
        return this;
      }
      /**
       * <code>optional int32 readFlag = 18;</code>
       */
      public Builder clearReadFlag() {
        copyOnWrite();
        instance.clearReadFlag();
        return this;
      }

      /**
       * <code>optional int64 datetime = 19;</code>
       */
      public boolean hasDatetime() {
        return instance.hasDatetime();
      }
      /**
       * <code>optional int64 datetime = 19;</code>
       */
      public long getDatetime() {
        return instance.getDatetime();
      }
      /**
       * <code>optional int64 datetime = 19;</code>
       */
      public Builder setDatetime(long value) {
        copyOnWrite();
        instance.setDatetime(value);
        return this;
      }
      /**
       * <code>optional int64 datetime = 19;</code>
       */
      public Builder clearDatetime() {
        copyOnWrite();
        instance.clearDatetime();
        return this;
      }
    }
    /**
     * This is the runtime dispatch for Packet. It has the same structure as the one in Uid.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new jd.dd.v3.proto.PacketProto.Packet();
        }
        case IS_INITIALIZED: {
          // Any non-null result means initialized. Packet has no required fields, so this always
          // succeeds.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // This case is used for both merging and equality. Scalar and string fields honour the
        // presence flags. The from_ and to_ messages go through visitMessage, which merges the
        // nested Uids when both are present.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          jd.dd.v3.proto.PacketProto.Packet other = (jd.dd.v3.proto.PacketProto.Packet) arg1;
          id_ = visitor.visitString(
              hasId(), id_,
              other.hasId(), other.id_);
          upid_ = visitor.visitString(
              hasUpid(), upid_,
              other.hasUpid(), other.upid_);
          aid_ = visitor.visitString(
              hasAid(), aid_,
              other.hasAid(), other.aid_);
          from_ = visitor.visitMessage(from_, other.from_);
          to_ = visitor.visitMessage(to_, other.to_);
          type_ = visitor.visitString(
              hasType(), type_,
              other.hasType(), other.type_);
          bodySeType_ = visitor.visitString(
              hasBodySeType(), bodySeType_,
              other.hasBodySeType(), other.bodySeType_);
          body_ = visitor.visitByteString(
              hasBody(), body_,
              other.hasBody(), other.body_);
          mid_ = visitor.visitLong(
              hasMid(), mid_,
              other.hasMid(), other.mid_);
          gid_ = visitor.visitString(
              hasGid(), gid_,
              other.hasGid(), other.gid_);
          ver_ = visitor.visitString(
              hasVer(), ver_,
              other.hasVer(), other.ver_);
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          clientTime_ = visitor.visitLong(
              hasClientTime(), clientTime_,
              other.hasClientTime(), other.clientTime_);
          lang_ = visitor.visitString(
              hasLang(), lang_,
              other.hasLang(), other.lang_);
          subType_ = visitor.visitString(
              hasSubType(), subType_,
              other.hasSubType(), other.subType_);
          chatKind_ = visitor.visitString(
              hasChatKind(), chatKind_,
              other.hasChatKind(), other.chatKind_);
          offline_ = visitor.visitInt(
              hasOffline(), offline_,
              other.hasOffline(), other.offline_);
          readFlag_ = visitor.visitInt(
              hasReadFlag(), readFlag_,
              other.hasReadFlag(), other.readFlag_);
          datetime_ = visitor.visitLong(
              hasDatetime(), datetime_,
              other.hasDatetime(), other.datetime_);
          // Presence bits from other are added only during a merge. This leaves equality and
          // hashing without side effects.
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
            // The loop ends at tag 0 (end of input) or when parseUnknownField reports an end
            // group.
            while (!done) {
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
                // The tag is the field number shifted left by 3, OR-ed with the wire type. For
                // example, 10 = 1<<3|2 for string id, 72 = 9<<3|0 for varint mid, and 130 =
                // 16<<3|2 for chatKind.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  id_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  upid_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  aid_ = s;
                  break;
                }
                case 34: {
                  // If field 4 appears more than once, the later Uid is merged over the earlier
                  // one instead of replacing it. A later occurrence can therefore fill in some Uid
                  // fields while leaving others as they were.
                  jd.dd.v3.proto.PacketProto.Packet.Uid.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    subBuilder = from_.toBuilder();
                  }
                  from_ = input.readMessage(jd.dd.v3.proto.PacketProto.Packet.Uid.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(from_);
                    // buildPartial is used because Uid has no required fields to check. It always
                    // yields a complete Uid.
                    from_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
                case 42: {
                  // Repeated to entries are merged in the same way as from.
                  jd.dd.v3.proto.PacketProto.Packet.Uid.Builder subBuilder = null;
                  if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    subBuilder = to_.toBuilder();
                  }
                  to_ = input.readMessage(jd.dd.v3.proto.PacketProto.Packet.Uid.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(to_);
                    to_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000010;
                  break;
                }
                case 50: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  type_ = s;
                  break;
                }
                case 58: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  bodySeType_ = s;
                  break;
                }
                case 66: {
                  bitField0_ |= 0x00000080;
                  // Bit 0x80 is set before the read. If readBytes throws, the parse as a whole
                  // fails through the catch below.
                  body_ = input.readBytes();
                  break;
                }
                // 72 = 9<<3 | 0, the varint form of field 9.
                case 72: {
                  bitField0_ |= 0x00000100;
                  mid_ = input.readInt64();
                  break;
                }
                case 82: {
                  String s = input.readString();
                  bitField0_ |= 0x00000200;
                  gid_ = s;
                  break;
                }
                case 90: {
                  String s = input.readString();
                  bitField0_ |= 0x00000400;
                  ver_ = s;
                  break;
                }
                case 96: {
                  bitField0_ |= 0x00000800;
                  timestamp_ = input.readInt64();
                  break;
                }
                case 104: {
                  bitField0_ |= 0x00001000;
                  clientTime_ = input.readInt64();
                  break;
                }
                case 114: {
                  String s = input.readString();
                  bitField0_ |= 0x00002000;
                  lang_ = s;
                  break;
                }
                case 122: {
                  String s = input.readString();
                  bitField0_ |= 0x00004000;
                  subType_ = s;
                  break;
                }
                // Field numbers from 16 upward need a two-byte tag. Here 16<<3|2 = 130.
                case 130: {
                  String s = input.readString();
                  bitField0_ |= 0x00008000;
                  chatKind_ = s;
                  break;
                }
                // 136 = 17<<3 | 0, a varint. readInt32 truncates to the low 32 bits.
                case 136: {
                  bitField0_ |= 0x00010000;
                  offline_ = input.readInt32();
                  break;
                }
                case 144: {
                  bitField0_ |= 0x00020000;
                  readFlag_ = input.readInt32();
                  break;
                }
                // 152 = 19<<3 | 0, the varint form of datetime.
                case 152: {
                  bitField0_ |= 0x00040000;
                  datetime_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception is wrapped in RuntimeException so it can pass through dynamicMethod.
            // The partly read Packet is attached to it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking. PARSER is volatile, so it is created once and every
          // thread sees a fully constructed parser.
          if (PARSER == null) {
            synchronized (jd.dd.v3.proto.PacketProto.Packet.class) {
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
     * This is the shared immutable empty Packet. The clearX methods reset values from it, and
     * newBuilder and every parser start from it.
     */
    private static final jd.dd.v3.proto.PacketProto.Packet DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Packet();
      // The default instance is frozen in the static initializer, before any code can obtain it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static jd.dd.v3.proto.PacketProto.Packet getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Packet> PARSER;

    public static com.google.protobuf.Parser<Packet> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
