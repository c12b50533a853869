/*
 * Defines two protobuf-lite message types. FundsCenterResp is a response with a required numeric
 * code, several optional strings and flags, and a repeated list of FundsItem entries; FundsItem is
 * one such entry. Both also come with a Builder and a read-only interface. Data comes in either
 * through the static parseFrom methods, which run dynamicMethod's MERGE_FROM_STREAM case tag by
 * tag, or through a Builder that copies on write into a private instance. It goes out through
 * writeTo, sized ahead by getSerializedSize. Each message tracks which scalar fields are present
 * in one int, bitField0_, and its has, set and clear methods, encoder and merge all test or change
 * those bits. One frozen DEFAULT_INSTANCE per type seeds new builders, supplies the empty defaults
 * used when clearing, and backs the parser, which is built on first use.
 */
package com.jd.jm.workbench.data.protocolbuf;

public final class FundsCenterBuf {
  /**
   * Only static members and nested types are used, so the private constructor keeps anyone from
   * creating a holder instance.
   */
  private FundsCenterBuf() {}

  /**
   * Neither message declares extensions, so the body is empty and a call with any registry has no
   * effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf type {@code FundsCenterResp}
   */
  public static final class FundsCenterResp extends
      com.google.protobuf.GeneratedMessageLite<
          FundsCenterResp, FundsCenterResp.Builder> implements
      FundsCenterRespOrBuilder {
    /**
     * A FundsCenterResp has one required field, code. The constructor sets every string to the
     * empty string and the item list to the shared empty list, so getters never return null even
     * on a blank instance. It is private, so instances come from DEFAULT_INSTANCE,
     * NEW_MUTABLE_INSTANCE or a builder.
     */
    private FundsCenterResp() {
      desc_ = "";
      name_ = "";
      value_ = "";
      authApi_ = "";
      authParam_ = "";
      api_ = "";
      param_ = "";
      moreApi_ = "";
      moreParam_ = "";
      // The list from emptyProtobufList is shared and cannot be modified. Every change first swaps
      // in a private copy, through ensureItemsIsMutable or the parse loop.
      items_ = emptyProtobufList();
    }
    /**
     * Presence bits for the twelve scalar fields, one each, in field order: 0x1 is code, 0x2 desc,
     * 0x4 display, and so on up to 0x800 for moreParam. For example, a message with only code and
     * display set holds 0x5. The repeated items field has no bit; it counts as present when the
     * list is non-empty.
     */
    private int bitField0_;
    /**
     * The field number is used on the wire and in the tag the parser matches. The tag is the
     * number shifted left three bits, ORed with the wire type, so code, a varint with wire type 0,
     * arrives as tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      // True only after setCode or a parsed tag 8 has set bit 0x1. A code explicitly set to 0
      // still reports true, which is how a real zero differs from an absent value.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    public int getCode() {
      // Returns 0 when the field is absent, so a caller who must tell absence from zero checks
      // hasCode first.
      return code_;
    }
    /**
     * Private setter. Outside code changes the value only through Builder.setCode, which calls
     * copyOnWrite before this runs.
     */
    private void setCode(int value) {
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * Drops the bit and resets the value to 0. writeTo then omits field 1, and the required-field
     * check fails until code is set again.
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      code_ = 0;
    }

    /**
     * desc is length-delimited (wire type 2), so its tag is 2 << 3 | 2 = 18.
     */
    public static final int DESC_FIELD_NUMBER = 2;
    private java.lang.String desc_;
    /**
     * <code>optional string desc = 2;</code>
     */
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public java.lang.String getDesc() {
      // Returns the stored String. An absent desc yields the empty string set by the constructor
      // or by clearDesc.
      return desc_;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    public com.google.protobuf.ByteString
        getDescBytes() {
      // Encodes desc_ to UTF-8 again on every call, so repeated reads of the byte form repeat the
      // conversion.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        java.lang.String value) {
      // Null is rejected before the bit is set, so a failed call leaves both the bit and the old
      // value unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      desc_ = value;
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Takes the value from DEFAULT_INSTANCE, whose constructor stored the empty string, so a
      // cleared desc reads the same as one never set.
      desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8 and only the resulting String is kept; getDescBytes
      // re-encodes it when the byte form is asked for.
      desc_ = value.toStringUtf8();
    }

    /**
     * display is a varint bool, so its tag is 3 << 3 | 0 = 24.
     */
    public static final int DISPLAY_FIELD_NUMBER = 3;
    private boolean display_;
    /**
     * <code>optional bool display = 3;</code>
     */
    public boolean hasDisplay() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool display = 3;</code>
     */
    public boolean getDisplay() {
      return display_;
    }
    private void setDisplay(boolean value) {
      bitField0_ |= 0x00000004;
      display_ = value;
    }
    private void clearDisplay() {
      bitField0_ = (bitField0_ & ~0x00000004);
      // Resets to false, the default for bool, so a cleared display reads the same as one never
      // set.
      display_ = false;
    }

    /**
     * name is field 4 with wire type 2, so it arrives as tag 34.
     */
    public static final int NAME_FIELD_NUMBER = 4;
    private java.lang.String name_;
    /**
     * <code>optional string name = 4;</code>
     */
    public boolean hasName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string name = 4;</code>
     */
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>optional string name = 4;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>optional string name = 4;</code>
     */
    private void setName(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      // Only the String reference is stored; the bit marks name as present even when the value is
      // the empty string.
      name_ = value;
    }
    /**
     * <code>optional string name = 4;</code>
     */
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000008);
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>optional string name = 4;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      name_ = value.toStringUtf8();
    }

    /**
     * value is field 5 with wire type 2, so it arrives as tag 42.
     */
    public static final int VALUE_FIELD_NUMBER = 5;
    private java.lang.String value_;
    /**
     * <code>optional string value = 5;</code>
     */
    public boolean hasValue() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string value = 5;</code>
     */
    public java.lang.String getValue() {
      return value_;
    }
    /**
     * <code>optional string value = 5;</code>
     */
    public com.google.protobuf.ByteString
        getValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>optional string value = 5;</code>
     */
    private void setValue(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Bit 0x10 is 1 << 4, the fifth presence bit, matching field 5.
      bitField0_ |= 0x00000010;
      value_ = value;
    }
    /**
     * <code>optional string value = 5;</code>
     */
    private void clearValue() {
      bitField0_ = (bitField0_ & ~0x00000010);
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>optional string value = 5;</code>
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      value_ = value.toStringUtf8();
    }

    /**
     * auth is field 6 with varint wire type, so its tag is 6 << 3 | 0 = 48.
     */
    public static final int AUTH_FIELD_NUMBER = 6;
    private boolean auth_;
    /**
     * <code>optional bool auth = 6;</code>
     */
    public boolean hasAuth() {
      // Checks bit 0x20, which is 1 << 5, the sixth presence bit after code, desc, display, name
      // and value.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional bool auth = 6;</code>
     */
    public boolean getAuth() {
      return auth_;
    }
    private void setAuth(boolean value) {
      bitField0_ |= 0x00000020;
      auth_ = value;
    }
    private void clearAuth() {
      bitField0_ = (bitField0_ & ~0x00000020);
      auth_ = false;
    }

    /**
     * authApi is field 7, string, so its tag is 7 << 3 | 2 = 58.
     */
    public static final int AUTHAPI_FIELD_NUMBER = 7;
    private java.lang.String authApi_;
    /**
     * <code>optional string authApi = 7;</code>
     */
    public boolean hasAuthApi() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string authApi = 7;</code>
     */
    public java.lang.String getAuthApi() {
      return authApi_;
    }
    /**
     * <code>optional string authApi = 7;</code>
     */
    public com.google.protobuf.ByteString
        getAuthApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(authApi_);
    }
    /**
     * <code>optional string authApi = 7;</code>
     */
    private void setAuthApi(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      authApi_ = value;
    }
    /**
     * <code>optional string authApi = 7;</code>
     */
    private void clearAuthApi() {
      bitField0_ = (bitField0_ & ~0x00000040);
      // Reset to the empty string from DEFAULT_INSTANCE, with the bit cleared, so writeTo skips
      // field 7.
      authApi_ = getDefaultInstance().getAuthApi();
    }
    /**
     * <code>optional string authApi = 7;</code>
     */
    private void setAuthApiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      authApi_ = value.toStringUtf8();
    }

    /**
     * authParam is field 8, string, so its tag is 8 << 3 | 2 = 66.
     */
    public static final int AUTHPARAM_FIELD_NUMBER = 8;
    private java.lang.String authParam_;
    /**
     * <code>optional string authParam = 8;</code>
     */
    public boolean hasAuthParam() {
      // Bit 0x80 is 1 << 7, the eighth presence bit, matching field 8.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string authParam = 8;</code>
     */
    public java.lang.String getAuthParam() {
      return authParam_;
    }
    /**
     * <code>optional string authParam = 8;</code>
     */
    public com.google.protobuf.ByteString
        getAuthParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(authParam_);
    }
    /**
     * <code>optional string authParam = 8;</code>
     */
    private void setAuthParam(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      authParam_ = value;
    }
    /**
     * <code>optional string authParam = 8;</code>
     */
    private void clearAuthParam() {
      bitField0_ = (bitField0_ & ~0x00000080);
      authParam_ = getDefaultInstance().getAuthParam();
    }
    /**
     * <code>optional string authParam = 8;</code>
     */
    private void setAuthParamBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      authParam_ = value.toStringUtf8();
    }

    /**
     * api is field 9, string, so its tag is 9 << 3 | 2 = 74.
     */
    public static final int API_FIELD_NUMBER = 9;
    private java.lang.String api_;
    /**
     * <code>optional string api = 9;</code>
     */
    public boolean hasApi() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string api = 9;</code>
     */
    public java.lang.String getApi() {
      return api_;
    }
    /**
     * <code>optional string api = 9;</code>
     */
    public com.google.protobuf.ByteString
        getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    /**
     * <code>optional string api = 9;</code>
     */
    private void setApi(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000100;
      api_ = value;
    }
    /**
     * <code>optional string api = 9;</code>
     */
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000100);
      api_ = getDefaultInstance().getApi();
    }
    /**
     * <code>optional string api = 9;</code>
     */
    private void setApiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000100;
      api_ = value.toStringUtf8();
    }

    /**
     * param is field 10, string, so its tag is 10 << 3 | 2 = 82.
     */
    public static final int PARAM_FIELD_NUMBER = 10;
    private java.lang.String param_;
    /**
     * <code>optional string param = 10;</code>
     */
    public boolean hasParam() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string param = 10;</code>
     */
    public java.lang.String getParam() {
      return param_;
    }
    /**
     * <code>optional string param = 10;</code>
     */
    public com.google.protobuf.ByteString
        getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    /**
     * <code>optional string param = 10;</code>
     */
    private void setParam(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000200;
      param_ = value;
    }
    /**
     * <code>optional string param = 10;</code>
     */
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000200);
      param_ = getDefaultInstance().getParam();
    }
    /**
     * <code>optional string param = 10;</code>
     */
    private void setParamBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000200;
      param_ = value.toStringUtf8();
    }

    /**
     * moreApi is field 11, string, so its tag is 11 << 3 | 2 = 90.
     */
    public static final int MOREAPI_FIELD_NUMBER = 11;
    private java.lang.String moreApi_;
    /**
     * <code>optional string moreApi = 11;</code>
     */
    public boolean hasMoreApi() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional string moreApi = 11;</code>
     */
    public java.lang.String getMoreApi() {
      return moreApi_;
    }
    /**
     * <code>optional string moreApi = 11;</code>
     */
    public com.google.protobuf.ByteString
        getMoreApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(moreApi_);
    }
    /**
     * <code>optional string moreApi = 11;</code>
     */
    private void setMoreApi(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000400;
      moreApi_ = value;
    }
    /**
     * <code>optional string moreApi = 11;</code>
     */
    private void clearMoreApi() {
      bitField0_ = (bitField0_ & ~0x00000400);
      moreApi_ = getDefaultInstance().getMoreApi();
    }
    /**
     * <code>optional string moreApi = 11;</code>
     */
    private void setMoreApiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000400;
      moreApi_ = value.toStringUtf8();
    }

    /**
     * moreParam is field 12, string, so its tag is 12 << 3 | 2 = 98; it uses bit 0x800, the last
     * of the twelve presence bits.
     */
    public static final int MOREPARAM_FIELD_NUMBER = 12;
    private java.lang.String moreParam_;
    /**
     * <code>optional string moreParam = 12;</code>
     */
    public boolean hasMoreParam() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional string moreParam = 12;</code>
     */
    public java.lang.String getMoreParam() {
      return moreParam_;
    }
    /**
     * <code>optional string moreParam = 12;</code>
     */
    public com.google.protobuf.ByteString
        getMoreParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(moreParam_);
    }
    /**
     * <code>optional string moreParam = 12;</code>
     */
    private void setMoreParam(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000800;
      moreParam_ = value;
    }
    /**
     * <code>optional string moreParam = 12;</code>
     */
    private void clearMoreParam() {
      bitField0_ = (bitField0_ & ~0x00000800);
      moreParam_ = getDefaultInstance().getMoreParam();
    }
    /**
     * <code>optional string moreParam = 12;</code>
     */
    private void setMoreParamBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000800;
      moreParam_ = value.toStringUtf8();
    }

    /**
     * items is field 13 with length-delimited wire type, so each entry arrives under tag 13 << 3 |
     * 2 = 106.
     */
    public static final int ITEMS_FIELD_NUMBER = 13;
    /**
     * Holds the FundsItem entries in arrival or insertion order. It cannot be modified on
     * DEFAULT_INSTANCE or after MAKE_IMMUTABLE, so every method that changes it copies it first
     * when needed.
     */
    private com.google.protobuf.Internal.ProtobufList<FundsItem> items_;
    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    public java.util.List<FundsItem> getItemsList() {
      // Returns the backing list itself, not a copy. On a built or parsed message the list has
      // been frozen, so callers can read it but any change through it fails.
      return items_;
    }
    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    public java.util.List<? extends FundsItemOrBuilder>
        getItemsOrBuilderList() {
      // Same list as getItemsList, typed to the read-only interface. FundsItem already implements
      // FundsItemOrBuilder, so no conversion is needed.
      return items_;
    }
    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    public int getItemsCount() {
      // Count of entries; 0 for a fresh or cleared message.
      return items_.size();
    }/**
     * <code>repeated .FundsItem items = 13;</code>
     */
    public FundsItem getItems(int index) {
      // index must lie in 0 to getItemsCount() - 1. The list rejects any other index with
      // IndexOutOfBoundsException.
      return items_.get(index);
    }
    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    public FundsItemOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }
    /**
     * Gives this instance a writable list of its own before any change. When the current list is
     * the shared empty list or has been frozen, it is replaced by a mutable copy, so edits never
     * reach DEFAULT_INSTANCE or another message holding the same list.
     */
    private void ensureItemsIsMutable() {
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
       }
    }

    /**
     * Replaces the entry at an existing index after a null check. It never grows the list, so an
     * index equal to the size is rejected.
     */
    private void setItems(
        int index, FundsItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.set(index, value);
    }
    /**
     * Builds the given FundsItem.Builder at call time and stores the result. A null builder fails
     * with NullPointerException when build is called on it.
     */
    private void setItems(
        int index, FundsItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.set(index, builderForValue.build());
    }
    /**
     * Appends at the end. Null is rejected before the list is copied, so a failed call leaves the
     * list as it was.
     */
    private void addItems(FundsItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(value);
    }
    /**
     * Inserts at index and shifts later entries right; an index equal to the current size appends.
     */
    private void addItems(
        int index, FundsItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      items_.add(index, value);
    }
    private void addItems(
        FundsItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(builderForValue.build());
    }
    private void addItems(
        int index, FundsItem.Builder builderForValue) {
      ensureItemsIsMutable();
      items_.add(index, builderForValue.build());
    }
    /**
     * Appends every element of values in iteration order through the library helper, which throws
     * NullPointerException on null elements.
     */
    private void addAllItems(
        java.lang.Iterable<? extends FundsItem> values) {
      ensureItemsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }
    /**
     * Swaps in the shared empty list rather than clearing in place, so a list still held by
     * another message is left untouched.
     */
    private void clearItems() {
      items_ = emptyProtobufList();
    }
    /**
     * Removes the entry at index and shifts later entries left; the list first becomes writable if
     * it was frozen or shared.
     */
    private void removeItems(int index) {
      ensureItemsIsMutable();
      items_.remove(index);
    }

    /**
     * Writes fields in ascending field-number order. Each scalar is written only when its presence
     * bit is set, so a field explicitly set to its default is still written while a cleared or
     * never-set one is left out. Items follow, then any unknown fields kept from parsing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // getDesc returns desc_ directly; writeString emits tag 18, a length prefix and the UTF-8
        // bytes.
        output.writeString(2, getDesc());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A present display is written even when false, because presence is decided by the bit,
        // not by the value.
        output.writeBool(3, display_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getName());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getValue());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBool(6, auth_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(7, getAuthApi());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeString(8, getAuthParam());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeString(9, getApi());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeString(10, getParam());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeString(11, getMoreApi());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeString(12, getMoreParam());
      }
      // Each FundsItem becomes its own field-13 record, so a list of three items produces three
      // tag-106 entries, each holding one nested message.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(13, items_.get(i));
      }
      // Re-emits fields the parser did not recognize, so a message read and written again keeps
      // them.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the exact byte count writeTo produces and caches it in memoizedSerializedSize,
     * where -1 means not yet computed. For example, code 5 alone costs 1 tag byte plus 1 varint
     * byte = 2, and desc "ab" adds 1 tag byte, 1 length byte and 2 data bytes = 4, for 6 in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A cached value is returned without rechecking any field, so it stays correct only while
      // the fields do not change after the first call.
      if (size != -1) return size;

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
          .computeStringSize(4, getName());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getValue());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(6, auth_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getAuthApi());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getAuthParam());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getApi());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getParam());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getMoreApi());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getMoreParam());
      }
      // Each item adds its tag byte, a length prefix and its own serialized size, which the item
      // computes and caches itself.
      for (int i = 0; i < items_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, items_.get(i));
      }
      // Unknown fields count too, matching what writeTo emits after the known ones.
      size += unknownFields.getSerializedSize();
      // Stored only after every field has been added, so a failing size computation leaves the
      // cache at -1.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one complete message and then, through the library, checks that the required code is
     * present. Input without a tag-8 field makes the call throw InvalidProtocolBufferException.
     */
    public static FundsCenterResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed down to the parse loop, including into nested FundsItem parsing;
     * neither message declares extensions.
     */
    public static FundsCenterResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The whole array must hold exactly one message; trailing bytes would be read as more fields
     * of the same message.
     */
    public static FundsCenterResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FundsCenterResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the end of the stream, so the stream must carry only this message. Use
     * parseDelimitedFrom when several messages share one stream.
     */
    public static FundsCenterResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FundsCenterResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes, which lets several messages be read
     * one after another from the same stream.
     */
    public static FundsCenterResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FundsCenterResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream; the parse loop consumes it until tag 0 or an
     * end-group tag.
     */
    public static FundsCenterResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FundsCenterResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from DEFAULT_INSTANCE, so every field is unset and the item list is empty.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into the fresh builder through the VISIT case, so only fields present
     * in the prototype are taken and its items are appended to the empty list.
     */
    public static Builder newBuilder(FundsCenterResp prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FundsCenterResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FundsCenterResp, Builder> implements
        FundsCenterRespOrBuilder {
      // Construct using FundsCenterBuf.FundsCenterResp.newBuilder()
      private Builder() {
        // The builder wraps a private mutable instance started from DEFAULT_INSTANCE and forwards
        // every getter to it. Before every change it calls copyOnWrite, so a message already
        // returned by build keeps its values. Each mutator returns this to allow chained calls.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 code = 1;</code>
       */
      public boolean hasCode() {
        // Reads presence from the instance under construction, which reflects every setter call
        // made so far.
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
        // copyOnWrite must run before the instance is touched. Otherwise a message already handed
        // out by build would change under its holder.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        // After clearing, build fails until setCode is called again, since code is required.
        instance.clearCode();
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
      public java.lang.String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public com.google.protobuf.ByteString
          getDescBytes() {
        // Encoded freshly from the instance's String on each call.
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          java.lang.String value) {
        copyOnWrite();
        // A null value makes the instance setter throw NullPointerException; only the builder's
        // private copy has been touched by then.
        instance.setDesc(value);
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDescBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // A null ByteString is rejected; otherwise the bytes are decoded as UTF-8 and stored as a
        // String.
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>optional bool display = 3;</code>
       */
      public boolean hasDisplay() {
        return instance.hasDisplay();
      }
      /**
       * <code>optional bool display = 3;</code>
       */
      public boolean getDisplay() {
        return instance.getDisplay();
      }
      /**
       * <code>optional bool display = 3;</code>
       */
      public Builder setDisplay(boolean value) {
        copyOnWrite();
        // Setting false still marks display as present, so writeTo emits it.
        instance.setDisplay(value);
        return this;
      }
      /**
       * <code>optional bool display = 3;</code>
       */
      public Builder clearDisplay() {
        copyOnWrite();
        instance.clearDisplay();
        return this;
      }

      /**
       * <code>optional string name = 4;</code>
       */
      public boolean hasName() {
        return instance.hasName();
      }
      /**
       * <code>optional string name = 4;</code>
       */
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>optional string name = 4;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>optional string name = 4;</code>
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>optional string name = 4;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        // Restores the empty string and drops the bit, so the built message leaves out field 4.
        instance.clearName();
        return this;
      }
      /**
       * <code>optional string name = 4;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>optional string value = 5;</code>
       */
      public boolean hasValue() {
        return instance.hasValue();
      }
      /**
       * <code>optional string value = 5;</code>
       */
      public java.lang.String getValue() {
        return instance.getValue();
      }
      /**
       * <code>optional string value = 5;</code>
       */
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>optional string value = 5;</code>
       */
      public Builder setValue(
          java.lang.String value) {
        copyOnWrite();
        // Replaces any earlier value; the last call before build wins.
        instance.setValue(value);
        return this;
      }
      /**
       * <code>optional string value = 5;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>optional string value = 5;</code>
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      /**
       * <code>optional bool auth = 6;</code>
       */
      public boolean hasAuth() {
        return instance.hasAuth();
      }
      /**
       * <code>optional bool auth = 6;</code>
       */
      public boolean getAuth() {
        return instance.getAuth();
      }
      /**
       * <code>optional bool auth = 6;</code>
       */
      public Builder setAuth(boolean value) {
        copyOnWrite();
        // Like the other flag setters, this records presence together with the value, so hasAuth
        // turns true even for false.
        instance.setAuth(value);
        return this;
      }
      /**
       * <code>optional bool auth = 6;</code>
       */
      public Builder clearAuth() {
        copyOnWrite();
        instance.clearAuth();
        return this;
      }

      /**
       * <code>optional string authApi = 7;</code>
       */
      public boolean hasAuthApi() {
        return instance.hasAuthApi();
      }
      /**
       * <code>optional string authApi = 7;</code>
       */
      public java.lang.String getAuthApi() {
        return instance.getAuthApi();
      }
      /**
       * <code>optional string authApi = 7;</code>
       */
      public com.google.protobuf.ByteString
          getAuthApiBytes() {
        return instance.getAuthApiBytes();
      }
      /**
       * <code>optional string authApi = 7;</code>
       */
      public Builder setAuthApi(
          java.lang.String value) {
        copyOnWrite();
        // Null is refused; to remove the value use clearAuthApi instead.
        instance.setAuthApi(value);
        return this;
      }
      /**
       * <code>optional string authApi = 7;</code>
       */
      public Builder clearAuthApi() {
        copyOnWrite();
        instance.clearAuthApi();
        return this;
      }
      /**
       * <code>optional string authApi = 7;</code>
       */
      public Builder setAuthApiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAuthApiBytes(value);
        return this;
      }

      /**
       * <code>optional string authParam = 8;</code>
       */
      public boolean hasAuthParam() {
        return instance.hasAuthParam();
      }
      /**
       * <code>optional string authParam = 8;</code>
       */
      public java.lang.String getAuthParam() {
        return instance.getAuthParam();
      }
      /**
       * <code>optional string authParam = 8;</code>
       */
      public com.google.protobuf.ByteString
          getAuthParamBytes() {
        return instance.getAuthParamBytes();
      }
      /**
       * <code>optional string authParam = 8;</code>
       */
      public Builder setAuthParam(
          java.lang.String value) {
        copyOnWrite();
        // Empty strings are allowed and still count as present once set.
        instance.setAuthParam(value);
        return this;
      }
      /**
       * <code>optional string authParam = 8;</code>
       */
      public Builder clearAuthParam() {
        copyOnWrite();
        instance.clearAuthParam();
        return this;
      }
      /**
       * <code>optional string authParam = 8;</code>
       */
      public Builder setAuthParamBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAuthParamBytes(value);
        return this;
      }

      /**
       * <code>optional string api = 9;</code>
       */
      public boolean hasApi() {
        return instance.hasApi();
      }
      /**
       * <code>optional string api = 9;</code>
       */
      public java.lang.String getApi() {
        return instance.getApi();
      }
      /**
       * <code>optional string api = 9;</code>
       */
      public com.google.protobuf.ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      /**
       * <code>optional string api = 9;</code>
       */
      public Builder setApi(
          java.lang.String value) {
        copyOnWrite();
        // Sets bit 0x100 on the builder's instance; build then writes field 9.
        instance.setApi(value);
        return this;
      }
      /**
       * <code>optional string api = 9;</code>
       */
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
        return this;
      }
      /**
       * <code>optional string api = 9;</code>
       */
      public Builder setApiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      /**
       * <code>optional string param = 10;</code>
       */
      public boolean hasParam() {
        return instance.hasParam();
      }
      /**
       * <code>optional string param = 10;</code>
       */
      public java.lang.String getParam() {
        return instance.getParam();
      }
      /**
       * <code>optional string param = 10;</code>
       */
      public com.google.protobuf.ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      /**
       * <code>optional string param = 10;</code>
       */
      public Builder setParam(
          java.lang.String value) {
        copyOnWrite();
        // Stores the String unchanged; no trimming or validation is done.
        instance.setParam(value);
        return this;
      }
      /**
       * <code>optional string param = 10;</code>
       */
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      /**
       * <code>optional string param = 10;</code>
       */
      public Builder setParamBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }

      /**
       * <code>optional string moreApi = 11;</code>
       */
      public boolean hasMoreApi() {
        return instance.hasMoreApi();
      }
      /**
       * <code>optional string moreApi = 11;</code>
       */
      public java.lang.String getMoreApi() {
        return instance.getMoreApi();
      }
      /**
       * <code>optional string moreApi = 11;</code>
       */
      public com.google.protobuf.ByteString
          getMoreApiBytes() {
        return instance.getMoreApiBytes();
      }
      /**
       * <code>optional string moreApi = 11;</code>
       */
      public Builder setMoreApi(
          java.lang.String value) {
        copyOnWrite();
        // Stores the String and marks field 11 present.
        instance.setMoreApi(value);
        return this;
      }
      /**
       * <code>optional string moreApi = 11;</code>
       */
      public Builder clearMoreApi() {
        copyOnWrite();
        instance.clearMoreApi();
        return this;
      }
      /**
       * <code>optional string moreApi = 11;</code>
       */
      public Builder setMoreApiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMoreApiBytes(value);
        return this;
      }

      /**
       * <code>optional string moreParam = 12;</code>
       */
      public boolean hasMoreParam() {
        return instance.hasMoreParam();
      }
      /**
       * <code>optional string moreParam = 12;</code>
       */
      public java.lang.String getMoreParam() {
        return instance.getMoreParam();
      }
      /**
       * <code>optional string moreParam = 12;</code>
       */
      public com.google.protobuf.ByteString
          getMoreParamBytes() {
        return instance.getMoreParamBytes();
      }
      /**
       * <code>optional string moreParam = 12;</code>
       */
      public Builder setMoreParam(
          java.lang.String value) {
        copyOnWrite();
        // Stores the String and marks field 12 present.
        instance.setMoreParam(value);
        return this;
      }
      /**
       * <code>optional string moreParam = 12;</code>
       */
      public Builder clearMoreParam() {
        copyOnWrite();
        instance.clearMoreParam();
        return this;
      }
      /**
       * <code>optional string moreParam = 12;</code>
       */
      public Builder setMoreParamBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMoreParamBytes(value);
        return this;
      }

      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public java.util.List<FundsItem> getItemsList() {
        // Wraps the instance's list in an unmodifiable view, so callers cannot change it without
        // going through the builder's methods and copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getItemsList());
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public int getItemsCount() {
        return instance.getItemsCount();
      }      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public FundsItem getItems(int index) {
        // The index must lie within the current count, or the list throws
        // IndexOutOfBoundsException.
        return instance.getItems(index);
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder setItems(
          int index, FundsItem value) {
        copyOnWrite();
        // The index must already exist; setItems replaces an entry and never grows the list.
        instance.setItems(index, value);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder setItems(
          int index, FundsItem.Builder builderForValue) {
        copyOnWrite();
        // The builder argument is built immediately, so later edits to it do not reach this list.
        instance.setItems(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder addItems(FundsItem value) {
        copyOnWrite();
        // Appends to the end; a null value is rejected with NullPointerException.
        instance.addItems(value);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder addItems(
          int index, FundsItem value) {
        copyOnWrite();
        // Inserts at index, shifting later items; an index equal to getItemsCount() appends.
        instance.addItems(index, value);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder addItems(
          FundsItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(builderForValue);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder addItems(
          int index, FundsItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder addAllItems(
          java.lang.Iterable<? extends FundsItem> values) {
        copyOnWrite();
        // Appends in iteration order; a null element fails with NullPointerException.
        instance.addAllItems(values);
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder clearItems() {
        copyOnWrite();
        // Leaves the item list empty; the scalar fields keep their values.
        instance.clearItems();
        return this;
      }
      /**
       * <code>repeated .FundsItem items = 13;</code>
       */
      public Builder removeItems(int index) {
        copyOnWrite();
        // Removes the item at index; later indexes shift down by one.
        instance.removeItems(index);
        return this;
      }
    }
    /**
     * Caches the required-field check: -1 means not checked yet, 0 means code is missing, and 1
     * means the message is complete.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The protobuf-lite runtime calls this single method to create instances and builders, check
     * required fields, freeze, merge, parse, and fetch the default instance or parser. Each
     * MethodToInvoke case handles one job, with arg0 and arg1 carrying that job's inputs. A value
     * with no case throws UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable instance, used by the runtime for example when a builder copies on
          // write.
          return new FundsCenterResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A cached answer skips the check. The runtime reads a non-null result as initialized
          // and null as not.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // arg0 says whether the answer may be cached; when it is false the check runs again on
          // the next call.
          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // code is the only required field, so its bit alone decides the result. The optional
          // fields and the items are never inspected.
          if (!hasCode()) {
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
          // Freezes the item list so later changes through the message fail. Scalar and String
          // fields need no freezing.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merges with, or compares against, another message field by field, depending on the
        // visitor. Each scalar visit gets both presence flags and both values. The merge visitor
        // takes the other message's value when it has the field and keeps this one's otherwise,
        // and visitList with the merge visitor appends the other message's items.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FundsCenterResp other = (FundsCenterResp) arg1;
          code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
          display_ = visitor.visitBoolean(hasDisplay(), display_, other.hasDisplay(), other.display_);
          name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
          value_ = visitor.visitString(hasValue(), value_, other.hasValue(), other.value_);
          auth_ = visitor.visitBoolean(hasAuth(), auth_, other.hasAuth(), other.auth_);
          authApi_ = visitor.visitString(hasAuthApi(), authApi_, other.hasAuthApi(), other.authApi_);
          authParam_ = visitor.visitString(hasAuthParam(), authParam_, other.hasAuthParam(), other.authParam_);
          api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
          moreApi_ = visitor.visitString(hasMoreApi(), moreApi_, other.hasMoreApi(), other.moreApi_);
          moreParam_ = visitor.visitString(hasMoreParam(), moreParam_, other.hasMoreParam(), other.moreParam_);
          items_= visitor.visitList(items_, other.items_);
          // Only a merge updates presence. ORing in the other message's bits marks every field it
          // had; for example, this with 0x3 merged with another holding 0x4 ends with 0x7.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Reads tags until the input ends. Each known tag sets the matching presence bit and
        // value. A scalar tag that appears twice simply overwrites, so the last occurrence wins,
        // while item tags accumulate. Unknown tags are stored for writing back later.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              // Java matches switch labels by value, so the default listed first still handles
              // only tags that no other case names.
              switch (tag) {
                // readTag returns 0 when the input is exhausted, which ends the loop normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // parseUnknownField stores the field and returns false on an end-group tag,
                  // which also ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with varint wire type 0.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                case 18: {
                  // The string is read in full before the bit is set, so a failed read leaves desc
                  // without its presence bit.
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 24 is field 3, varint; any nonzero varint reads as true.
                case 24: {
                  bitField0_ |= 0x00000004;
                  display_ = input.readBool();
                  break;
                }
                case 34: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000008;
                  name_ = s;
                  break;
                }
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  value_ = s;
                  break;
                }
                // Tag 48 is field 6, varint, holding auth.
                case 48: {
                  bitField0_ |= 0x00000020;
                  auth_ = input.readBool();
                  break;
                }
                case 58: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000040;
                  authApi_ = s;
                  break;
                }
                case 66: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000080;
                  authParam_ = s;
                  break;
                }
                case 74: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000100;
                  api_ = s;
                  break;
                }
                case 82: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000200;
                  param_ = s;
                  break;
                }
                case 90: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000400;
                  moreApi_ = s;
                  break;
                }
                case 98: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000800;
                  moreParam_ = s;
                  break;
                }
                case 106: {
                  // The list may still be the shared empty list or a frozen one, so a private copy
                  // is made before the first add.
                  if (!items_.isModifiable()) {
                    items_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                  }
                  // Each tag-106 record is one complete FundsItem, parsed by that type's parser
                  // with the same registry; items accumulate in arrival order.
                  items_.add(
                      input.readMessage(FundsItem.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the failure is wrapped in a
            // RuntimeException with this partly filled message attached for the caller to inspect.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are first turned into InvalidProtocolBufferException, so callers
            // see a single exception type carrying the partial message.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached both directly and when MERGE_FROM_STREAM finishes normally, since that case has
        // no return of its own. In the second case the default instance is what the stream case
        // returns.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // PARSER is volatile, so a thread that sees it non-null also sees a fully built parser.
          // The lock and the second null check make sure only one parser is created.
          if (PARSER == null) {
            synchronized (FundsCenterResp.class) {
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


    private static final FundsCenterResp DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and then frozen. It serves as the parsing prototype, the
      // source of the empty defaults used by the clear methods, and the starting point for
      // newBuilder.
      DEFAULT_INSTANCE = new FundsCenterResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FundsCenterResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile com.google.protobuf.Parser<FundsCenterResp> PARSER;

    public static com.google.protobuf.Parser<FundsCenterResp> parser() {
      // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so the first call
      // creates the parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both FundsCenterResp and its Builder, so code that only reads
   * fields can accept either. It declares the has and get accessors for each scalar, plus the
   * list, index and count accessors for items.
   */
  public interface FundsCenterRespOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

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
    java.lang.String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    com.google.protobuf.ByteString
        getDescBytes();

    /**
     * <code>optional bool display = 3;</code>
     */
    boolean hasDisplay();
    /**
     * <code>optional bool display = 3;</code>
     */
    boolean getDisplay();

    /**
     * <code>optional string name = 4;</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 4;</code>
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 4;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional string value = 5;</code>
     */
    boolean hasValue();
    /**
     * <code>optional string value = 5;</code>
     */
    java.lang.String getValue();
    /**
     * <code>optional string value = 5;</code>
     */
    com.google.protobuf.ByteString
        getValueBytes();

    /**
     * <code>optional bool auth = 6;</code>
     */
    boolean hasAuth();
    /**
     * <code>optional bool auth = 6;</code>
     */
    boolean getAuth();

    /**
     * <code>optional string authApi = 7;</code>
     */
    boolean hasAuthApi();
    /**
     * <code>optional string authApi = 7;</code>
     */
    java.lang.String getAuthApi();
    /**
     * <code>optional string authApi = 7;</code>
     */
    com.google.protobuf.ByteString
        getAuthApiBytes();

    /**
     * <code>optional string authParam = 8;</code>
     */
    boolean hasAuthParam();
    /**
     * <code>optional string authParam = 8;</code>
     */
    java.lang.String getAuthParam();
    /**
     * <code>optional string authParam = 8;</code>
     */
    com.google.protobuf.ByteString
        getAuthParamBytes();

    /**
     * <code>optional string api = 9;</code>
     */
    boolean hasApi();
    /**
     * <code>optional string api = 9;</code>
     */
    java.lang.String getApi();
    /**
     * <code>optional string api = 9;</code>
     */
    com.google.protobuf.ByteString
        getApiBytes();

    /**
     * <code>optional string param = 10;</code>
     */
    boolean hasParam();
    /**
     * <code>optional string param = 10;</code>
     */
    java.lang.String getParam();
    /**
     * <code>optional string param = 10;</code>
     */
    com.google.protobuf.ByteString
        getParamBytes();

    /**
     * <code>optional string moreApi = 11;</code>
     */
    boolean hasMoreApi();
    /**
     * <code>optional string moreApi = 11;</code>
     */
    java.lang.String getMoreApi();
    /**
     * <code>optional string moreApi = 11;</code>
     */
    com.google.protobuf.ByteString
        getMoreApiBytes();

    /**
     * <code>optional string moreParam = 12;</code>
     */
    boolean hasMoreParam();
    /**
     * <code>optional string moreParam = 12;</code>
     */
    java.lang.String getMoreParam();
    /**
     * <code>optional string moreParam = 12;</code>
     */
    com.google.protobuf.ByteString
        getMoreParamBytes();

    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    java.util.List<FundsItem>
        getItemsList();
    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    FundsItem getItems(int index);
    /**
     * <code>repeated .FundsItem items = 13;</code>
     */
    int getItemsCount();
  }
  /**
   * Protobuf type {@code FundsItem}
   */
  public static final class FundsItem extends
      com.google.protobuf.GeneratedMessageLite<
          FundsItem, FundsItem.Builder> implements
      FundsItemOrBuilder {
    /**
     * A FundsItem is one entry in a FundsCenterResp item list. It has five optional strings and no
     * required fields. The constructor makes each string empty, so getters never return null.
     */
    private FundsItem() {
      itemId_ = "";
      name_ = "";
      api_ = "";
      param_ = "";
      tag_ = "";
    }
    /**
     * Presence bits: 0x1 itemId, 0x2 name, 0x4 api, 0x8 param, 0x10 tag. The numbering is separate
     * from FundsCenterResp, so the same bit means different fields in the two messages.
     */
    private int bitField0_;
    /**
     * itemId is field 1, string, so it arrives as tag 1 << 3 | 2 = 10.
     */
    public static final int ITEMID_FIELD_NUMBER = 1;
    private java.lang.String itemId_;
    /**
     * <code>optional string itemId = 1;</code>
     */
    public boolean hasItemId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string itemId = 1;</code>
     */
    public java.lang.String getItemId() {
      return itemId_;
    }
    /**
     * <code>optional string itemId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getItemIdBytes() {
      // Encodes the stored String to UTF-8 on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(itemId_);
    }
    /**
     * <code>optional string itemId = 1;</code>
     */
    private void setItemId(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      // The bit is set even for an empty string, so an explicitly empty itemId is still written.
      itemId_ = value;
    }
    /**
     * <code>optional string itemId = 1;</code>
     */
    private void clearItemId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Resets to the empty string held by DEFAULT_INSTANCE and drops bit 0x1.
      itemId_ = getDefaultInstance().getItemId();
    }
    /**
     * <code>optional string itemId = 1;</code>
     */
    private void setItemIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      itemId_ = value.toStringUtf8();
    }

    /**
     * name is field 2, string, so its tag is 18; the parser for this message alone decides that
     * tag 18 means name here.
     */
    public static final int NAME_FIELD_NUMBER = 2;
    private java.lang.String name_;
    /**
     * <code>optional string name = 2;</code>
     */
    public boolean hasName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional string name = 2;</code>
     */
    public java.lang.String getName() {
      return name_;
    }
    /**
     * <code>optional string name = 2;</code>
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>optional string name = 2;</code>
     */
    private void setName(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      // Stores the reference and marks name present through bit 0x2.
      name_ = value;
    }
    /**
     * <code>optional string name = 2;</code>
     */
    private void clearName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>optional string name = 2;</code>
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      name_ = value.toStringUtf8();
    }

    /**
     * api is field 3, string, so its tag is 3 << 3 | 2 = 26.
     */
    public static final int API_FIELD_NUMBER = 3;
    private java.lang.String api_;
    /**
     * <code>optional string api = 3;</code>
     */
    public boolean hasApi() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string api = 3;</code>
     */
    public java.lang.String getApi() {
      return api_;
    }
    /**
     * <code>optional string api = 3;</code>
     */
    public com.google.protobuf.ByteString
        getApiBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(api_);
    }
    /**
     * <code>optional string api = 3;</code>
     */
    private void setApi(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      api_ = value;
    }
    /**
     * <code>optional string api = 3;</code>
     */
    private void clearApi() {
      bitField0_ = (bitField0_ & ~0x00000004);
      api_ = getDefaultInstance().getApi();
    }
    /**
     * <code>optional string api = 3;</code>
     */
    private void setApiBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      api_ = value.toStringUtf8();
    }

    /**
     * param is field 4, string, so its tag is 4 << 3 | 2 = 34.
     */
    public static final int PARAM_FIELD_NUMBER = 4;
    private java.lang.String param_;
    /**
     * <code>optional string param = 4;</code>
     */
    public boolean hasParam() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string param = 4;</code>
     */
    public java.lang.String getParam() {
      return param_;
    }
    /**
     * <code>optional string param = 4;</code>
     */
    public com.google.protobuf.ByteString
        getParamBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(param_);
    }
    /**
     * <code>optional string param = 4;</code>
     */
    private void setParam(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      param_ = value;
    }
    /**
     * <code>optional string param = 4;</code>
     */
    private void clearParam() {
      bitField0_ = (bitField0_ & ~0x00000008);
      param_ = getDefaultInstance().getParam();
    }
    /**
     * <code>optional string param = 4;</code>
     */
    private void setParamBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      param_ = value.toStringUtf8();
    }

    /**
     * This field is named tag, but it is an ordinary string at field 5 with wire tag 5 << 3 | 2 =
     * 42. It is unrelated to the local variable tag in the parse loop.
     */
    public static final int TAG_FIELD_NUMBER = 5;
    private java.lang.String tag_;
    /**
     * <code>optional string tag = 5;</code>
     */
    public boolean hasTag() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string tag = 5;</code>
     */
    public java.lang.String getTag() {
      return tag_;
    }
    /**
     * <code>optional string tag = 5;</code>
     */
    public com.google.protobuf.ByteString
        getTagBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(tag_);
    }
    /**
     * <code>optional string tag = 5;</code>
     */
    private void setTag(
        java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      tag_ = value;
    }
    /**
     * <code>optional string tag = 5;</code>
     */
    private void clearTag() {
      bitField0_ = (bitField0_ & ~0x00000010);
      // Resets tag_ to the empty default and drops bit 0x10.
      tag_ = getDefaultInstance().getTag();
    }
    /**
     * <code>optional string tag = 5;</code>
     */
    private void setTagBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      tag_ = value.toStringUtf8();
    }

    /**
     * Writes only the fields whose presence bits are set, in field-number order, then any unknown
     * fields kept from parsing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getItemId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getApi());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, getParam());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getTag());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Same caching scheme as FundsCenterResp. For example, itemId "a1" alone costs 1 tag byte, 1
     * length byte and 2 data bytes = 4.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getItemId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getApi());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getParam());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getTag());
      }
      // Unknown fields count toward the size, matching writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * With no required fields, any well-formed input parses. Empty input yields an item with every
     * field unset.
     */
    public static FundsItem parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FundsItem parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FundsItem parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static FundsItem parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FundsItem parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FundsItem parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes as one FundsItem.
     */
    public static FundsItem parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FundsItem parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FundsItem parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static FundsItem parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from DEFAULT_INSTANCE, with every field unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FundsItem prototype) {
      // Copies only the fields the prototype marks present.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code FundsItem}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          FundsItem, Builder> implements
        FundsItemOrBuilder {
      // Construct using FundsCenterBuf.FundsItem.newBuilder()
      private Builder() {
        // Same copy-on-write scheme as the FundsCenterResp builder: reads forward to the private
        // instance, and each change first calls copyOnWrite, then returns this.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string itemId = 1;</code>
       */
      public boolean hasItemId() {
        return instance.hasItemId();
      }
      /**
       * <code>optional string itemId = 1;</code>
       */
      public java.lang.String getItemId() {
        // Returns the empty string while itemId is unset.
        return instance.getItemId();
      }
      /**
       * <code>optional string itemId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getItemIdBytes() {
        return instance.getItemIdBytes();
      }
      /**
       * <code>optional string itemId = 1;</code>
       */
      public Builder setItemId(
          java.lang.String value) {
        copyOnWrite();
        // A null value is refused with NullPointerException; to remove the field use clearItemId.
        instance.setItemId(value);
        return this;
      }
      /**
       * <code>optional string itemId = 1;</code>
       */
      public Builder clearItemId() {
        copyOnWrite();
        instance.clearItemId();
        return this;
      }
      /**
       * <code>optional string itemId = 1;</code>
       */
      public Builder setItemIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setItemIdBytes(value);
        return this;
      }

      /**
       * <code>optional string name = 2;</code>
       */
      public boolean hasName() {
        return instance.hasName();
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public java.lang.String getName() {
        return instance.getName();
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public Builder clearName() {
        copyOnWrite();
        // Drops the name field, so the built item leaves out field 2.
        instance.clearName();
        return this;
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>optional string api = 3;</code>
       */
      public boolean hasApi() {
        return instance.hasApi();
      }
      /**
       * <code>optional string api = 3;</code>
       */
      public java.lang.String getApi() {
        return instance.getApi();
      }
      /**
       * <code>optional string api = 3;</code>
       */
      public com.google.protobuf.ByteString
          getApiBytes() {
        return instance.getApiBytes();
      }
      /**
       * <code>optional string api = 3;</code>
       */
      public Builder setApi(
          java.lang.String value) {
        copyOnWrite();
        // Stores the String and marks field 3 present.
        instance.setApi(value);
        return this;
      }
      /**
       * <code>optional string api = 3;</code>
       */
      public Builder clearApi() {
        copyOnWrite();
        instance.clearApi();
        return this;
      }
      /**
       * <code>optional string api = 3;</code>
       */
      public Builder setApiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiBytes(value);
        return this;
      }

      /**
       * <code>optional string param = 4;</code>
       */
      public boolean hasParam() {
        return instance.hasParam();
      }
      /**
       * <code>optional string param = 4;</code>
       */
      public java.lang.String getParam() {
        return instance.getParam();
      }
      /**
       * <code>optional string param = 4;</code>
       */
      public com.google.protobuf.ByteString
          getParamBytes() {
        return instance.getParamBytes();
      }
      /**
       * <code>optional string param = 4;</code>
       */
      public Builder setParam(
          java.lang.String value) {
        copyOnWrite();
        // Stores the String and marks field 4 present.
        instance.setParam(value);
        return this;
      }
      /**
       * <code>optional string param = 4;</code>
       */
      public Builder clearParam() {
        copyOnWrite();
        instance.clearParam();
        return this;
      }
      /**
       * <code>optional string param = 4;</code>
       */
      public Builder setParamBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setParamBytes(value);
        return this;
      }

      /**
       * <code>optional string tag = 5;</code>
       */
      public boolean hasTag() {
        return instance.hasTag();
      }
      /**
       * <code>optional string tag = 5;</code>
       */
      public java.lang.String getTag() {
        return instance.getTag();
      }
      /**
       * <code>optional string tag = 5;</code>
       */
      public com.google.protobuf.ByteString
          getTagBytes() {
        return instance.getTagBytes();
      }
      /**
       * <code>optional string tag = 5;</code>
       */
      public Builder setTag(
          java.lang.String value) {
        copyOnWrite();
        // Sets the string field named tag, not a wire tag.
        instance.setTag(value);
        return this;
      }
      /**
       * <code>optional string tag = 5;</code>
       */
      public Builder clearTag() {
        copyOnWrite();
        instance.clearTag();
        return this;
      }
      /**
       * <code>optional string tag = 5;</code>
       */
      public Builder setTagBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTagBytes(value);
        return this;
      }
    }
    /**
     * Same dispatch as in FundsCenterResp, reduced because FundsItem has neither required nor
     * repeated fields.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final java.lang.Object dynamicMethod(
        MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FundsItem();
        }
        case IS_INITIALIZED: {
          // There are no required fields, so the check always succeeds and nothing is cached.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no list fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          FundsItem other = (FundsItem) arg1;
          // For each string the visitor gets both presence flags and values; a merge takes the
          // other item's value only where that item has the field.
          itemId_ = visitor.visitString(hasItemId(), itemId_, other.hasItemId(), other.itemId_);
          name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
          api_ = visitor.visitString(hasApi(), api_, other.hasApi(), other.api_);
          param_ = visitor.visitString(hasParam(), param_, other.hasParam(), other.param_);
          tag_ = visitor.visitString(hasTag(), tag_, other.hasTag(), other.tag_);
          // Only a merge ORs in the other item's presence bits; other visitors leave bitField0_
          // unchanged.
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
              // This local tag is the wire tag read from the input, not the string field tag_.
              int tag = input.readTag();
              switch (tag) {
                // 0 means the input is exhausted.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are kept so writeTo can emit them again; false signals an
                  // end-group tag and stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1, itemId, length-delimited.
                case 10: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000001;
                  itemId_ = s;
                  break;
                }
                case 18: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000002;
                  name_ = s;
                  break;
                }
                // Tag 26 is field 3, api.
                case 26: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000004;
                  api_ = s;
                  break;
                }
                case 34: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000008;
                  param_ = s;
                  break;
                }
                // Tag 42 is field 5, the string field named tag.
                case 42: {
                  java.lang.String s = input.readString();
                  bitField0_ |= 0x00000010;
                  tag_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod cannot throw checked exceptions; the partly parsed
            // item travels with the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O failures are converted to InvalidProtocolBufferException so callers handle one
            // exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also the return path of a successful MERGE_FROM_STREAM, which falls through to this
        // case.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates the parser at most once.
          if (PARSER == null) {
            synchronized (FundsItem.class) {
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


    private static final FundsItem DEFAULT_INSTANCE;
    static {
      // Frozen at class load. It backs newBuilder, the clear methods' defaults and the parser.
      DEFAULT_INSTANCE = new FundsItem();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static FundsItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created on first use by GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<FundsItem> PARSER;

    public static com.google.protobuf.Parser<FundsItem> parser() {
      // The first call creates the parser through dynamicMethod's GET_PARSER case.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by FundsItem and its Builder, declaring the has, get and byte accessors
   * for each of the five strings.
   */
  public interface FundsItemOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string itemId = 1;</code>
     */
    boolean hasItemId();
    /**
     * <code>optional string itemId = 1;</code>
     */
    java.lang.String getItemId();
    /**
     * <code>optional string itemId = 1;</code>
     */
    com.google.protobuf.ByteString
        getItemIdBytes();

    /**
     * <code>optional string name = 2;</code>
     */
    boolean hasName();
    /**
     * <code>optional string name = 2;</code>
     */
    java.lang.String getName();
    /**
     * <code>optional string name = 2;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <code>optional string api = 3;</code>
     */
    boolean hasApi();
    /**
     * <code>optional string api = 3;</code>
     */
    java.lang.String getApi();
    /**
     * <code>optional string api = 3;</code>
     */
    com.google.protobuf.ByteString
        getApiBytes();

    /**
     * <code>optional string param = 4;</code>
     */
    boolean hasParam();
    /**
     * <code>optional string param = 4;</code>
     */
    java.lang.String getParam();
    /**
     * <code>optional string param = 4;</code>
     */
    com.google.protobuf.ByteString
        getParamBytes();

    /**
     * <code>optional string tag = 5;</code>
     */
    boolean hasTag();
    /**
     * <code>optional string tag = 5;</code>
     */
    java.lang.String getTag();
    /**
     * <code>optional string tag = 5;</code>
     */
    com.google.protobuf.ByteString
        getTagBytes();
  }
}
