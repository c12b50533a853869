package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class MobileBizNodeBuf {
  /**
   * This is the read view shared by BizNode and its Builder. Every scalar and string field has a
   * has* method, because an unset field and a field explicitly set to 0, false or "" read the same
   * through the get* method.
   */
  public interface BizNodeOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasType();
    int getType();

    boolean hasId();
    String getId();
    ByteString
        getIdBytes();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();

    boolean hasIconUrl();
    String getIconUrl();
    ByteString
        getIconUrlBytes();

    boolean hasApi();
    String getApi();
    ByteString
        getApiBytes();

    boolean hasParam();
    String getParam();
    ByteString
        getParamBytes();

    boolean hasServiceName();
    String getServiceName();
    ByteString
        getServiceNameBytes();

    boolean hasCategoryCode();
    String getCategoryCode();
    ByteString
        getCategoryCodeBytes();

    boolean hasCategoryName();
    String getCategoryName();
    ByteString
        getCategoryNameBytes();

    boolean hasCategoryIndex();
    int getCategoryIndex();

    boolean hasDisplay();
    boolean getDisplay();

    boolean hasDisplayNewLogo();
    boolean getDisplayNewLogo();

    boolean hasExpireStatus();
    int getExpireStatus();

    boolean hasRemainingDays();
    int getRemainingDays();

    boolean hasPluginLabel();
    int getPluginLabel();

    boolean hasIsAuthority();
    boolean getIsAuthority();

    boolean hasServiceApi();
    String getServiceApi();
    ByteString
        getServiceApiBytes();

    boolean hasServiceParam();
    String getServiceParam();
    ByteString
        getServiceParamBytes();
  }

  public  static final class BizNode extends
      GeneratedMessageLite<
          BizNode, BizNode.Builder>
      implements
      BizNodeOrBuilder {
    /**
     * DEFAULT_INSTANCE has no presence bits set. Every parseFrom uses it as the template, and
     * every Builder starts from it, so it must never be mutated.
     */
    private static final BizNode DEFAULT_INSTANCE = new BizNode();
    /**
     * This holds the presence bits for all 18 fields, bits 0 through 17, so the 32-bit int has
     * room for 14 more. Each has*() result comes from one of these bits, not from the stored
     * value. A zero or false field can therefore be present or absent.
     */
    private int bitField0_;
    private int categoryIndex_;
    private boolean displayNewLogo_;
    private boolean display_;
    private int expireStatus_;
    private boolean isAuthority_;
    private int pluginLabel_;
    private int remainingDays_;
    private int type_;

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Each field is written only when its presence bit is set. Field number n uses bit n-1 of
      // bitField0_: type (1) is 0x1, categoryIndex (10) is 0x200, serviceParam (18) is 0x20000. A
      // field set to its default value, such as display = false, is still written while its bit is
      // on. A field with its bit off is omitted entirely. Fields go out in ascending field-number
      // order.
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        // type is int32, so a negative value is sign-extended to a 10-byte varint. Non-negative
        // values up to 127 take one byte.
        output.writeInt32(1, type_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeString(2, getId());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeString(3, getName());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeString(4, getIconUrl());
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeString(5, getApi());
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.writeString(6, getParam());
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        output.writeString(7, getServiceName());
      }
      if ((bitField0_ & 0x00000080) == 0x00000080) {
        output.writeString(8, getCategoryCode());
      }
      if ((bitField0_ & 0x00000100) == 0x00000100) {
        output.writeString(9, getCategoryName());
      }
      if ((bitField0_ & 0x00000200) == 0x00000200) {
        // categoryIndex (10), expireStatus (13) and pluginLabel (15) are written as uint32. A
        // negative Java int goes out as its unsigned 32-bit value, so -1 is written as 4294967295
        // in five varint bytes. Reading it back as uint32 into an int gives -1 again.
        output.writeUInt32(10, categoryIndex_);
      }
      if ((bitField0_ & 0x00000400) == 0x00000400) {
        // Booleans are written as a single 0 or 1 byte. Tags 11, 12 and 16 carry display,
        // displayNewLogo and isAuthority.
        output.writeBool(11, display_);
      }
      if ((bitField0_ & 0x00000800) == 0x00000800) {
        output.writeBool(12, displayNewLogo_);
      }
      if ((bitField0_ & 0x00001000) == 0x00001000) {
        output.writeUInt32(13, expireStatus_);
      }
      if ((bitField0_ & 0x00002000) == 0x00002000) {
        // remainingDays is the only field encoded as sint32 (zigzag). Small negative values stay
        // short: -1 becomes 1 and 1 becomes 2, one byte each. The field is tag 14, and a reader
        // must decode it as sint32 too, or a stored -1 comes back as -2147483648.
        output.writeSInt32(14, remainingDays_);
      }
      if ((bitField0_ & 0x00004000) == 0x00004000) {
        output.writeUInt32(15, pluginLabel_);
      }
      if ((bitField0_ & 0x00008000) == 0x00008000) {
        output.writeBool(16, isAuthority_);
      }
      if ((bitField0_ & 0x00010000) == 0x00010000) {
        output.writeString(17, getServiceApi());
      }
      if ((bitField0_ & 0x00020000) == 0x00020000) {
        output.writeString(18, getServiceParam());
      }
      // Unknown fields go out last, after all known fields. Tags this class does not recognise,
      // kept from parsing, are written back unchanged, so a parse-then-write round trip does not
      // drop them.
      unknownFields.writeTo(output);
    }

    /**
     * Malformed input throws InvalidProtocolBufferException, and no partly filled message is
     * returned. Repeated tags for the same scalar or string field keep the last value read.
     */
    public static BizNode parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BizNode parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BizNode parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * This reads the stream to its end as a single message with no length prefix. Do not use it on
     * a stream carrying more data after this message; use parseDelimitedFrom for that.
     */
    public static BizNode parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BizNode parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * This first reads a varint length prefix, then exactly that many bytes as one message.
     * Several messages can follow one another on the same stream this way. If the stream is
     * already at end-of-file before the prefix, protobuf returns null rather than throwing.
     */
    public static BizNode parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BizNode parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BizNode parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * This starts from a fresh builder off the default instance and merges prototype into it.
     * Fields present in prototype are copied over, and prototype itself is not changed. Later
     * setters on the returned builder affect only the builder.
     */
    public static Builder newBuilder(BizNode prototype) {
      return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    // Static bridges through which the Builder reaches the private mutators.
    static void accessSetDisplayNewLogo(BizNode node, boolean value) {
      node.setDisplayNewLogo(value);
    }

    static void accessSetExpireStatus(BizNode node, int value) {
      node.setExpireStatus(value);
    }

    static void accessSetIconUrl(BizNode node, String value) {
      node.setIconUrl(value);
    }

    static void accessSetIconUrlBytes(BizNode node, ByteString value) {
      node.setIconUrlBytes(value);
    }

    static void accessSetId(BizNode node, String value) {
      node.setId(value);
    }

    static void accessSetIdBytes(BizNode node, ByteString value) {
      node.setIdBytes(value);
    }

    static void accessSetIsAuthority(BizNode node, boolean value) {
      node.setIsAuthority(value);
    }

    static void accessSetName(BizNode node, String value) {
      node.setName(value);
    }

    static void accessSetNameBytes(BizNode node, ByteString value) {
      node.setNameBytes(value);
    }

    static void accessSetParam(BizNode node, String value) {
      node.setParam(value);
    }

    static void accessSetParamBytes(BizNode node, ByteString value) {
      node.setParamBytes(value);
    }

    static void accessSetPluginLabel(BizNode node, int value) {
      node.setPluginLabel(value);
    }

    static void accessSetRemainingDays(BizNode node, int value) {
      node.setRemainingDays(value);
    }

    static void accessSetServiceApi(BizNode node, String value) {
      node.setServiceApi(value);
    }

    static void accessSetServiceApiBytes(BizNode node, ByteString value) {
      node.setServiceApiBytes(value);
    }

    static void accessSetServiceName(BizNode node, String value) {
      node.setServiceName(value);
    }

    static void accessSetServiceNameBytes(BizNode node, ByteString value) {
      node.setServiceNameBytes(value);
    }

    static void accessSetServiceParam(BizNode node, String value) {
      node.setServiceParam(value);
    }

    static void accessSetServiceParamBytes(BizNode node, ByteString value) {
      node.setServiceParamBytes(value);
    }

    static void accessSetType(BizNode node, int value) {
      node.setType(value);
    }

    /**
     * Builder's constructor uses this as its starting instance. The result is the shared default,
     * so callers must not mutate it directly.
     */
    static BizNode accessDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    static void accessClearApi(BizNode node) {
      node.clearApi();
    }

    static void accessClearCategoryCode(BizNode node) {
      node.clearCategoryCode();
    }

    static void accessClearCategoryIndex(BizNode node) {
      node.clearCategoryIndex();
    }

    static void accessClearCategoryName(BizNode node) {
      node.clearCategoryName();
    }

    static void accessClearDisplay(BizNode node) {
      node.clearDisplay();
    }

    static void accessClearDisplayNewLogo(BizNode node) {
      node.clearDisplayNewLogo();
    }

    static void accessClearExpireStatus(BizNode node) {
      node.clearExpireStatus();
    }

    static void accessClearIconUrl(BizNode node) {
      node.clearIconUrl();
    }

    static void accessClearId(BizNode node) {
      node.clearId();
    }

    static void accessClearIsAuthority(BizNode node) {
      node.clearIsAuthority();
    }

    static void accessClearName(BizNode node) {
      node.clearName();
    }

    static void accessClearParam(BizNode node) {
      node.clearParam();
    }

    static void accessClearPluginLabel(BizNode node) {
      node.clearPluginLabel();
    }

    static void accessClearRemainingDays(BizNode node) {
      node.clearRemainingDays();
    }

    static void accessClearServiceApi(BizNode node) {
      node.clearServiceApi();
    }

    static void accessClearServiceName(BizNode node) {
      node.clearServiceName();
    }

    static void accessClearServiceParam(BizNode node) {
      node.clearServiceParam();
    }

    static void accessClearType(BizNode node) {
      node.clearType();
    }

    static void accessSetApi(BizNode node, String value) {
      node.setApi(value);
    }

    static void accessSetApiBytes(BizNode node, ByteString value) {
      node.setApiBytes(value);
    }

    static void accessSetCategoryCode(BizNode node, String value) {
      node.setCategoryCode(value);
    }

    static void accessSetCategoryCodeBytes(BizNode node, ByteString value) {
      node.setCategoryCodeBytes(value);
    }

    static void accessSetCategoryIndex(BizNode node, int value) {
      node.setCategoryIndex(value);
    }

    static void accessSetCategoryName(BizNode node, String value) {
      node.setCategoryName(value);
    }

    static void accessSetCategoryNameBytes(BizNode node, ByteString value) {
      node.setCategoryNameBytes(value);
    }

    static void accessSetDisplay(BizNode node, boolean value) {
      node.setDisplay(value);
    }

    /**
     * This is a mutable builder around a single BizNode held in instance. Each setter returns this
     * so calls can be chained. A set* call turns on that field's presence bit, and a clear* call
     * turns it off and restores the default value.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            BizNode, Builder>
        implements
        BizNodeOrBuilder {
      /**
       * The constructor is private, so a Builder is obtained only through newBuilder(...) or
       * toBuilder(). It begins on the default instance, and copyOnWrite() replaces that with a
       * private copy at the first change.
       */
      private Builder() {
        super(BizNode.accessDefaultInstance());
      }


      /**
       * Getters read straight from instance without copying. The values they return reflect all
       * setters applied so far on this builder.
       */
      @java.lang.Override
      public boolean hasType() {
        return instance.hasType();
      }
      @java.lang.Override
      public int getType() {
        return instance.getType();
      }
      public Builder setType(int value) {
        // copyOnWrite() must come before every mutation. The builder starts out pointing at the
        // shared DEFAULT_INSTANCE, and it may also hold a message already returned from build().
        // Writing through instance without this call would change that shared or already-built
        // object. The getters in this Builder skip it because they only read.
        copyOnWrite();
        BizNode.accessSetType(instance, value);
        return this;
      }
      /**
       * After this call, hasType() is false and getType() returns 0. writeTo then leaves tag 1
       * out.
       */
      public Builder clearType() {
        copyOnWrite();
        BizNode.accessClearType(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasId() {
        return instance.hasId();
      }
      @java.lang.Override
      public String getId() {
        return instance.getId();
      }
      @java.lang.Override
      public ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      public Builder setId(
          String value) {
        copyOnWrite();
        BizNode.accessSetId(instance, value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        BizNode.accessClearId(instance);
        return this;
      }
      /**
       * This sets the same field as setId, passing the raw bytes as given with no String
       * conversion. Both this method and setId turn on bit 0x2.
       */
      public Builder setIdBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetIdBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasName() {
        return instance.hasName();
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
      public Builder setName(
          String value) {
        copyOnWrite();
        BizNode.accessSetName(instance, value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        BizNode.accessClearName(instance);
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetNameBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }
      @java.lang.Override
      public String getIconUrl() {
        return instance.getIconUrl();
      }
      @java.lang.Override
      public ByteString
          getIconUrlBytes() {
        return instance.getIconUrlBytes();
      }
      public Builder setIconUrl(
          String value) {
        copyOnWrite();
        BizNode.accessSetIconUrl(instance, value);
        return this;
      }
      public Builder clearIconUrl() {
        copyOnWrite();
        BizNode.accessClearIconUrl(instance);
        return this;
      }
      public Builder setIconUrlBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetIconUrlBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasApi() {
        return instance.hasApi();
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
      public Builder setApi(
          String value) {
        copyOnWrite();
        BizNode.accessSetApi(instance, value);
        return this;
      }
      public Builder clearApi() {
        copyOnWrite();
        BizNode.accessClearApi(instance);
        return this;
      }
      public Builder setApiBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetApiBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasParam() {
        return instance.hasParam();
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
      public Builder setParam(
          String value) {
        copyOnWrite();
        BizNode.accessSetParam(instance, value);
        return this;
      }
      public Builder clearParam() {
        copyOnWrite();
        BizNode.accessClearParam(instance);
        return this;
      }
      public Builder setParamBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetParamBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasServiceName() {
        return instance.hasServiceName();
      }
      @java.lang.Override
      public String getServiceName() {
        return instance.getServiceName();
      }
      @java.lang.Override
      public ByteString
          getServiceNameBytes() {
        return instance.getServiceNameBytes();
      }
      public Builder setServiceName(
          String value) {
        copyOnWrite();
        BizNode.accessSetServiceName(instance, value);
        return this;
      }
      public Builder clearServiceName() {
        copyOnWrite();
        BizNode.accessClearServiceName(instance);
        return this;
      }
      public Builder setServiceNameBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetServiceNameBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasCategoryCode() {
        return instance.hasCategoryCode();
      }
      @java.lang.Override
      public String getCategoryCode() {
        return instance.getCategoryCode();
      }
      @java.lang.Override
      public ByteString
          getCategoryCodeBytes() {
        return instance.getCategoryCodeBytes();
      }
      public Builder setCategoryCode(
          String value) {
        copyOnWrite();
        BizNode.accessSetCategoryCode(instance, value);
        return this;
      }
      public Builder clearCategoryCode() {
        copyOnWrite();
        BizNode.accessClearCategoryCode(instance);
        return this;
      }
      public Builder setCategoryCodeBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetCategoryCodeBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasCategoryName() {
        return instance.hasCategoryName();
      }
      @java.lang.Override
      public String getCategoryName() {
        return instance.getCategoryName();
      }
      @java.lang.Override
      public ByteString
          getCategoryNameBytes() {
        return instance.getCategoryNameBytes();
      }
      public Builder setCategoryName(
          String value) {
        copyOnWrite();
        BizNode.accessSetCategoryName(instance, value);
        return this;
      }
      public Builder clearCategoryName() {
        copyOnWrite();
        BizNode.accessClearCategoryName(instance);
        return this;
      }
      public Builder setCategoryNameBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetCategoryNameBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasCategoryIndex() {
        return instance.hasCategoryIndex();
      }
      @java.lang.Override
      public int getCategoryIndex() {
        return instance.getCategoryIndex();
      }
      public Builder setCategoryIndex(int value) {
        copyOnWrite();
        BizNode.accessSetCategoryIndex(instance, value);
        return this;
      }
      public Builder clearCategoryIndex() {
        copyOnWrite();
        BizNode.accessClearCategoryIndex(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasDisplay() {
        return instance.hasDisplay();
      }
      @java.lang.Override
      public boolean getDisplay() {
        return instance.getDisplay();
      }
      public Builder setDisplay(boolean value) {
        copyOnWrite();
        BizNode.accessSetDisplay(instance, value);
        return this;
      }
      public Builder clearDisplay() {
        copyOnWrite();
        BizNode.accessClearDisplay(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasDisplayNewLogo() {
        return instance.hasDisplayNewLogo();
      }
      @java.lang.Override
      public boolean getDisplayNewLogo() {
        return instance.getDisplayNewLogo();
      }
      public Builder setDisplayNewLogo(boolean value) {
        copyOnWrite();
        BizNode.accessSetDisplayNewLogo(instance, value);
        return this;
      }
      public Builder clearDisplayNewLogo() {
        copyOnWrite();
        BizNode.accessClearDisplayNewLogo(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasExpireStatus() {
        return instance.hasExpireStatus();
      }
      @java.lang.Override
      public int getExpireStatus() {
        return instance.getExpireStatus();
      }
      public Builder setExpireStatus(int value) {
        copyOnWrite();
        BizNode.accessSetExpireStatus(instance, value);
        return this;
      }
      public Builder clearExpireStatus() {
        copyOnWrite();
        BizNode.accessClearExpireStatus(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasRemainingDays() {
        return instance.hasRemainingDays();
      }
      @java.lang.Override
      public int getRemainingDays() {
        return instance.getRemainingDays();
      }
      public Builder setRemainingDays(int value) {
        copyOnWrite();
        BizNode.accessSetRemainingDays(instance, value);
        return this;
      }
      public Builder clearRemainingDays() {
        copyOnWrite();
        BizNode.accessClearRemainingDays(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasPluginLabel() {
        return instance.hasPluginLabel();
      }
      @java.lang.Override
      public int getPluginLabel() {
        return instance.getPluginLabel();
      }
      public Builder setPluginLabel(int value) {
        copyOnWrite();
        BizNode.accessSetPluginLabel(instance, value);
        return this;
      }
      public Builder clearPluginLabel() {
        copyOnWrite();
        BizNode.accessClearPluginLabel(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasIsAuthority() {
        return instance.hasIsAuthority();
      }
      @java.lang.Override
      public boolean getIsAuthority() {
        return instance.getIsAuthority();
      }
      public Builder setIsAuthority(boolean value) {
        copyOnWrite();
        BizNode.accessSetIsAuthority(instance, value);
        return this;
      }
      public Builder clearIsAuthority() {
        copyOnWrite();
        BizNode.accessClearIsAuthority(instance);
        return this;
      }

      @java.lang.Override
      public boolean hasServiceApi() {
        return instance.hasServiceApi();
      }
      @java.lang.Override
      public String getServiceApi() {
        return instance.getServiceApi();
      }
      @java.lang.Override
      public ByteString
          getServiceApiBytes() {
        return instance.getServiceApiBytes();
      }
      public Builder setServiceApi(
          String value) {
        copyOnWrite();
        BizNode.accessSetServiceApi(instance, value);
        return this;
      }
      public Builder clearServiceApi() {
        copyOnWrite();
        BizNode.accessClearServiceApi(instance);
        return this;
      }
      public Builder setServiceApiBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetServiceApiBytes(instance, value);
        return this;
      }

      @java.lang.Override
      public boolean hasServiceParam() {
        return instance.hasServiceParam();
      }
      @java.lang.Override
      public String getServiceParam() {
        return instance.getServiceParam();
      }
      @java.lang.Override
      public ByteString
          getServiceParamBytes() {
        return instance.getServiceParamBytes();
      }
      public Builder setServiceParam(
          String value) {
        copyOnWrite();
        BizNode.accessSetServiceParam(instance, value);
        return this;
      }
      public Builder clearServiceParam() {
        copyOnWrite();
        BizNode.accessClearServiceParam(instance);
        return this;
      }
      public Builder setServiceParamBytes(
          ByteString value) {
        copyOnWrite();
        BizNode.accessSetServiceParamBytes(instance, value);
        return this;
      }
    }
  }
}
