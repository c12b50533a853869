package com.jd.jm.workbench.data.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Outer holder; the message, its Builder and the read interface are nested static types.
 */
public final  class MobileWorkbenchBuf {

  /**
   * Protobuf type {@code MobileJztPromotionResp}
   */
  public  static final class MobileJztPromotionResp extends
          GeneratedMessageLite<
                  MobileJztPromotionResp, MobileJztPromotionResp.Builder> implements
          MobileJztPromotionRespOrBuilder {
    /**
     * This is the prototype with every field unset. All parseFrom overloads and every new Builder
     * start from it, so it must never be changed in place.
     */
    private static final MobileJztPromotionResp DEFAULT_INSTANCE = new MobileJztPromotionResp();
    /**
     * Starts as the library's shared empty list, so a message without data allocates nothing.
     * Every mutator must call ensureDataIsMutable before changing it.
     */
    private Internal.ProtobufList<MobileJztPromotionData> data_ = GeneratedMessageLite.emptyProtobufList();

    public static MobileJztPromotionResp parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Every parse overload throws InvalidProtocolBufferException on malformed input. The
      // registry is what lets extension fields be recognised while parsing.
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileJztPromotionResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    private void addData(
            int index, MobileJztPromotionData value) {
      // Dereferencing value makes a null element fail here with a NullPointerException, before the
      // list is touched, so data_ never holds null.
      value.getClass();
      // data_ may still be the shared immutable empty list from its initializer, so it must be
      // made mutable before the insert. Swapping these two lines would make the add throw on that
      // shared list.
      ensureDataIsMutable();
      // The index must lie in 0..size. Inserting at size appends, and any other index throws
      // IndexOutOfBoundsException.
      data_.add(index, value);
    }

    public static MobileJztPromotionResp parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setData(
            int index, MobileJztPromotionData.Builder builderForValue) {
      ensureDataIsMutable();
      // The builder is built at this point, so later changes to builderForValue never reach the
      // stored element. set needs an existing index in 0..size-1.
      data_.set(index, builderForValue.build());
    }

    /**
     * Reads the stream to its end as a single message. The input is not length-delimited, so
     * several messages cannot be split out of one stream this way.
     */
    public static MobileJztPromotionResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionResp parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void addData(
            MobileJztPromotionData.Builder builderForValue) {
      ensureDataIsMutable();
      // This appends a snapshot built from builderForValue. A null builder fails with a
      // NullPointerException on build(), before anything is added.
      data_.add(builderForValue.build());
    }

    public static MobileJztPromotionResp parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static MobileJztPromotionResp parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void addData(
            int index, MobileJztPromotionData.Builder builderForValue) {
      ensureDataIsMutable();
      data_.add(index, builderForValue.build());
    }

    // Static accessors through which the Builder reaches the private mutators.
    static void accessAddAllData(MobileJztPromotionResp resp, Iterable<? extends MobileJztPromotionData> values) {
      resp.addAllData(values);
    }

    static void accessAddDataBuilderAt(MobileJztPromotionResp resp, int index, MobileJztPromotionData.Builder builderForValue) {
      resp.addData(index, builderForValue);
    }

    static void accessAddDataAt(MobileJztPromotionResp resp, int index, MobileJztPromotionData value) {
      resp.addData(index, value);
    }

    static void accessAddDataBuilder(MobileJztPromotionResp resp, MobileJztPromotionData.Builder builderForValue) {
      resp.addData(builderForValue);
    }

    static void accessAddData(MobileJztPromotionResp resp, MobileJztPromotionData value) {
      resp.addData(value);
    }

    static void accessClearCode(MobileJztPromotionResp resp) {
      resp.clearCode();
    }

    static void accessClearData(MobileJztPromotionResp resp) {
      resp.clearData();
    }

    static void accessClearDesc(MobileJztPromotionResp resp) {
      resp.clearDesc();
    }

    static void accessClearDisplayJzt(MobileJztPromotionResp resp) {
      resp.clearDisplayJzt();
    }

    static void accessClearModuleDesc(MobileJztPromotionResp resp) {
      resp.clearModuleDesc();
    }

    static void accessClearModuleName(MobileJztPromotionResp resp) {
      resp.clearModuleName();
    }

    static void accessRemoveData(MobileJztPromotionResp resp, int index) {
      resp.removeData(index);
    }

    static void accessSetCode(MobileJztPromotionResp resp, int value) {
      resp.setCode(value);
    }

    static void accessSetDataBuilder(MobileJztPromotionResp resp, int index, MobileJztPromotionData.Builder builderForValue) {
      resp.setData(index, builderForValue);
    }

    static void accessSetData(MobileJztPromotionResp resp, int index, MobileJztPromotionData value) {
      resp.setData(index, value);
    }

    static void accessSetDesc(MobileJztPromotionResp resp, java.lang.String value) {
      resp.setDesc(value);
    }

    static void accessSetDescBytes(MobileJztPromotionResp resp, ByteString value) {
      resp.setDescBytes(value);
    }

    static void accessSetDisplayJzt(MobileJztPromotionResp resp, boolean value) {
      resp.setDisplayJzt(value);
    }

    static void accessSetModuleDesc(MobileJztPromotionResp resp, java.lang.String value) {
      resp.setModuleDesc(value);
    }

    static void accessSetModuleDescBytes(MobileJztPromotionResp resp, ByteString value) {
      resp.setModuleDescBytes(value);
    }

    static void accessSetModuleName(MobileJztPromotionResp resp, java.lang.String value) {
      resp.setModuleName(value);
    }

    static void accessSetModuleNameBytes(MobileJztPromotionResp resp, ByteString value) {
      resp.setModuleNameBytes(value);
    }

    /**
     * Lets the Builder reach the private prototype it is seeded with.
     */
    static MobileJztPromotionResp accessDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code MobileJztPromotionResp}
     */
    public  static final class Builder extends
            GeneratedMessageLite.Builder<
                    MobileJztPromotionResp, Builder> implements
            MobileJztPromotionRespOrBuilder {
      /**
       * A new builder starts from the default instance and copies it on its first write.
       */
      private Builder() {
        super(MobileJztPromotionResp.accessDefaultInstance());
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
        // copyOnWrite runs before every write so that a message already returned by build() and
        // the shared default instance stay unchanged. Every setter, adder, remover and clearer in
        // this Builder keeps this order.
        copyOnWrite();
        MobileJztPromotionResp.accessSetCode(instance, value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearCode(instance);
        return this;
      }

      @Override
      public boolean hasDesc() {
        return instance.hasDesc();
      }
      @Override
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      @Override
      public ByteString
      getDescBytes() {
        return instance.getDescBytes();
      }
      public Builder setDesc(
              java.lang.String value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDesc(instance, value);
        return this;
      }
      public Builder clearDesc() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearDesc(instance);
        return this;
      }
      public Builder setDescBytes(
              ByteString value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDescBytes(instance, value);
        return this;
      }

      @Override
      public boolean hasDisplayJzt() {
        return instance.hasDisplayJzt();
      }
      @Override
      public boolean getDisplayJzt() {
        return instance.getDisplayJzt();
      }
      public Builder setDisplayJzt(boolean value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDisplayJzt(instance, value);
        return this;
      }
      public Builder clearDisplayJzt() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearDisplayJzt(instance);
        return this;
      }

      @Override
      public boolean hasModuleName() {
        return instance.hasModuleName();
      }
      @Override
      public java.lang.String getModuleName() {
        return instance.getModuleName();
      }
      @Override
      public ByteString
      getModuleNameBytes() {
        return instance.getModuleNameBytes();
      }
      public Builder setModuleName(
              java.lang.String value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleName(instance, value);
        return this;
      }
      public Builder clearModuleName() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearModuleName(instance);
        return this;
      }
      public Builder setModuleNameBytes(
              ByteString value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleNameBytes(instance, value);
        return this;
      }

      @Override
      public boolean hasModuleDesc() {
        return instance.hasModuleDesc();
      }
      @Override
      public java.lang.String getModuleDesc() {
        return instance.getModuleDesc();
      }
      @Override
      public ByteString
      getModuleDescBytes() {
        return instance.getModuleDescBytes();
      }
      public Builder setModuleDesc(
              java.lang.String value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleDesc(instance, value);
        return this;
      }
      public Builder clearModuleDesc() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearModuleDesc(instance);
        return this;
      }
      public Builder setModuleDescBytes(
              ByteString value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetModuleDescBytes(instance, value);
        return this;
      }

      @Override
      public java.util.List<MobileJztPromotionData> getDataList() {
        // Returns a read-only view, so callers cannot change data_ without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
                instance.getDataList());
      }
      @Override
      public int getDataCount() {
        return instance.getDataCount();
      }
      @Override
      public MobileJztPromotionData getData(int index) {
        return instance.getData(index);
      }
      public Builder setData(
              int index, MobileJztPromotionData value) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetData(instance, index, value);
        return this;
      }
      public Builder setData(
              int index, MobileJztPromotionData.Builder builderForValue) {
        copyOnWrite();
        MobileJztPromotionResp.accessSetDataBuilder(instance, index, builderForValue);
        return this;
      }
      public Builder addData(MobileJztPromotionData value) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddData(instance, value);
        return this;
      }
      public Builder addData(
              int index, MobileJztPromotionData value) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddDataAt(instance, index, value);
        return this;
      }
      public Builder addData(
              MobileJztPromotionData.Builder builderForValue) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddDataBuilder(instance, builderForValue);
        return this;
      }
      public Builder addData(
              int index, MobileJztPromotionData.Builder builderForValue) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddDataBuilderAt(instance, index, builderForValue);
        return this;
      }
      public Builder addAllData(
              Iterable<? extends MobileJztPromotionData> values) {
        copyOnWrite();
        MobileJztPromotionResp.accessAddAllData(instance, values);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        MobileJztPromotionResp.accessClearData(instance);
        return this;
      }
      public Builder removeData(int index) {
        copyOnWrite();
        MobileJztPromotionResp.accessRemoveData(instance, index);
        return this;
      }
    }
  }
  /**
   * Read access shared by the message and its Builder. For each field except data, has* tells
   * whether the field was set, and the matching get* returns the field's default when it was not.
   * The *Bytes getters give the encoded form of the same string fields. getData throws for an
   * index outside 0..getDataCount()-1.
   */
  public interface MobileJztPromotionRespOrBuilder extends
          MessageLiteOrBuilder {

    boolean hasCode();
    int getCode();

    boolean hasDesc();
    java.lang.String getDesc();
    ByteString
    getDescBytes();

    boolean hasDisplayJzt();
    boolean getDisplayJzt();

    boolean hasModuleName();
    java.lang.String getModuleName();
    ByteString
    getModuleNameBytes();

    boolean hasModuleDesc();
    java.lang.String getModuleDesc();
    ByteString
    getModuleDescBytes();

    java.util.List<MobileJztPromotionData>
    getDataList();
    MobileJztPromotionData getData(int index);
    int getDataCount();
  }
}
