/*
 * Defines two protocol buffer lite message types with their builders: Nav, a menu entry whose
 * submenu field holds further Nav entries, plus picture strings, a flag and several string fields,
 * and NavResp, a reply with a numeric code, an optional description and a list of top-level Nav
 * entries. Each message keeps scalar values in plain fields and records which singular fields are
 * set in one bit mask; hasX, writeTo, getSerializedSize and the required-field check all read that
 * mask. A builder changes its message only by calling copyOnWrite and then one of the message's
 * private setters. Parsing enters dynamicMethod's MERGE_FROM_STREAM case, which reads tags in a
 * loop. A message counts as initialized only when its required fields are set and every nested Nav
 * is itself initialized.
 */
package com.ixvono.protocolbuf;

/**
 * Holder class only: it has no state of its own and exists to group the Nav and NavResp types and
 * their read-only interfaces under one outer name.
 */
public final class MttMenu {
  /**
   * The private constructor keeps the holder from being instantiated, since every member it offers
   * is static or a nested type.
   */
  private MttMenu() {}
  /**
   * Adds nothing to the given registry because no extensions are declared among these types, so
   * calling it has no effect on parsing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by Nav and Nav.Builder, so code that only reads menu entries can accept
   * either a finished message or a builder that is still being filled.
   */
  public interface NavOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required uint32 id = 1;</code>
     */
    boolean hasId();
    /**
     * <code>required uint32 id = 1;</code>
     */
    int getId();

    /**
     * <code>required string type = 2;</code>
     */
    boolean hasType();
    /**
     * <code>required string type = 2;</code>
     */
    String getType();
    /**
     * <code>required string type = 2;</code>
     */
    com.google.protobuf.ByteString
        getTypeBytes();

    /**
     * <code>optional string text = 3;</code>
     */
    boolean hasText();
    /**
     * <code>optional string text = 3;</code>
     */
    String getText();
    /**
     * <code>optional string text = 3;</code>
     */
    com.google.protobuf.ByteString
        getTextBytes();

    /**
     * <code>required bool activated = 4;</code>
     */
    boolean hasActivated();
    /**
     * <code>required bool activated = 4;</code>
     */
    boolean getActivated();

    /**
     * <code>required string directType = 5;</code>
     */
    boolean hasDirectType();
    /**
     * <code>required string directType = 5;</code>
     */
    String getDirectType();
    /**
     * <code>required string directType = 5;</code>
     */
    com.google.protobuf.ByteString
        getDirectTypeBytes();

    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    java.util.List<Nav> 
        getSubmenuList();
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    Nav getSubmenu(int index);
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    int getSubmenuCount();

    /**
     * <code>repeated string pictures = 7;</code>
     */
    java.util.List<String>
        getPicturesList();
    /**
     * <code>repeated string pictures = 7;</code>
     */
    int getPicturesCount();
    /**
     * <code>repeated string pictures = 7;</code>
     */
    String getPictures(int index);
    /**
     * <code>repeated string pictures = 7;</code>
     */
    com.google.protobuf.ByteString
        getPicturesBytes(int index);

    /**
     * <code>optional string url = 8;</code>
     */
    boolean hasUrl();
    /**
     * <code>optional string url = 8;</code>
     */
    String getUrl();
    /**
     * <code>optional string url = 8;</code>
     */
    com.google.protobuf.ByteString
        getUrlBytes();

    /**
     * <code>optional string version = 9;</code>
     */
    boolean hasVersion();
    /**
     * <code>optional string version = 9;</code>
     */
    String getVersion();
    /**
     * <code>optional string version = 9;</code>
     */
    com.google.protobuf.ByteString
        getVersionBytes();

    /**
     * <code>optional string platform = 10;</code>
     */
    boolean hasPlatform();
    /**
     * <code>optional string platform = 10;</code>
     */
    String getPlatform();
    /**
     * <code>optional string platform = 10;</code>
     */
    com.google.protobuf.ByteString
        getPlatformBytes();
  }
  /**
   * Protobuf type {@code Nav}
   */
  public static final class Nav extends
      com.google.protobuf.GeneratedMessageLite<
          Nav, Nav.Builder> implements
      NavOrBuilder {
    /**
     * Strings start as "" and both lists start as the shared empty protobuf list, so getters never
     * return null even for unset fields; all presence bits start at zero, meaning nothing is set.
     */
    private Nav() {
      type_ = "";
      text_ = "";
      directType_ = "";
      submenu_ = emptyProtobufList();
      pictures_ = emptyProtobufList();
      url_ = "";
      version_ = "";
      platform_ = "";
    }
    /**
     * Presence mask for the eight singular fields: 0x1 id, 0x2 type, 0x4 text, 0x8 activated, 0x10
     * directType, 0x20 url, 0x40 version, 0x80 platform; bits follow declaration order and skip
     * the two repeated fields, so they do not match field numbers.
     */
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds a uint32 in a signed Java int, so wire values above 2147483647 read back negative; for
     * example 4294967295 is returned as -1.
     */
    private int id_;
    /**
     * <code>required uint32 id = 1;</code>
     */
    public boolean hasId() {
      // Tests only the presence bit, so an id explicitly set to 0 reports true while one never set
      // reports false, even though getId returns 0 in both cases.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 id = 1;</code>
     */
    public int getId() {
      return id_;
    }
    /**
     * <code>required uint32 id = 1;</code>
     */
    private void setId(int value) {
      // The bit is set together with the value so that writeTo and the required-field check both
      // see the id as present.
      bitField0_ |= 0x00000001;
      id_ = value;
    }
    /**
     * <code>required uint32 id = 1;</code>
     */
    private void clearId() {
      // Clearing drops the bit and restores 0, so afterwards hasId is false and writeTo omits
      // field 1 entirely.
      bitField0_ = (bitField0_ & ~0x00000001);
      id_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private String type_;
    /**
     * <code>required string type = 2;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string type = 2;</code>
     */
    public String getType() {
      return type_;
    }
    /**
     * <code>required string type = 2;</code>
     */
    public com.google.protobuf.ByteString
        getTypeBytes() {
      // Encodes the string to UTF-8 anew on each call rather than caching bytes; for example "é"
      // yields a two-byte ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }
    /**
     * <code>required string type = 2;</code>
     */
    private void setType(
        String value) {
      // Null is rejected before the bit is touched, so a failed call leaves both the presence bit
      // and the old value unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      type_ = value;
    }
    /**
     * <code>required string type = 2;</code>
     */
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      // Resets to the default instance's value, which is "" because the constructor initializes
      // every string that way.
      type_ = getDefaultInstance().getType();
    }
    /**
     * <code>required string type = 2;</code>
     */
    private void setTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bitField0_ |= 0x00000002;
      // The bytes are decoded as UTF-8 and only the resulting String is stored; getTypeBytes later
      // re-encodes it.
      type_ = value.toStringUtf8();
    }

    public static final int TEXT_FIELD_NUMBER = 3;
    private String text_;
    /**
     * <code>optional string text = 3;</code>
     */
    public boolean hasText() {
      // Text is optional, so this bit plays no part in the IS_INITIALIZED check and only decides
      // whether field 3 is written.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string text = 3;</code>
     */
    public String getText() {
      return text_;
    }
    /**
     * <code>optional string text = 3;</code>
     */
    public com.google.protobuf.ByteString
        getTextBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * <code>optional string text = 3;</code>
     */
    private void setText(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      text_ = value;
    }
    /**
     * <code>optional string text = 3;</code>
     */
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000004);
      text_ = getDefaultInstance().getText();
    }
    /**
     * <code>optional string text = 3;</code>
     */
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bitField0_ |= 0x00000004;
      text_ = value.toStringUtf8();
    }

    public static final int ACTIVATED_FIELD_NUMBER = 4;
    private boolean activated_;
    /**
     * <code>required bool activated = 4;</code>
     */
    public boolean hasActivated() {
      // Needed because false is both the default and a legal value; only this bit tells an
      // explicit false from an unset flag.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required bool activated = 4;</code>
     */
    public boolean getActivated() {
      return activated_;
    }
    /**
     * <code>required bool activated = 4;</code>
     */
    private void setActivated(boolean value) {
      bitField0_ |= 0x00000008;
      activated_ = value;
    }
    /**
     * <code>required bool activated = 4;</code>
     */
    private void clearActivated() {
      bitField0_ = (bitField0_ & ~0x00000008);
      // Resets to false and clears bit 0x8, which makes the message fail IS_INITIALIZED until
      // activated is set again.
      activated_ = false;
    }

    public static final int DIRECTTYPE_FIELD_NUMBER = 5;
    private String directType_;
    /**
     * <code>required string directType = 5;</code>
     */
    public boolean hasDirectType() {
      // DirectType is the fourth required field; its bit 0x10 must be set for the message to pass
      // IS_INITIALIZED.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required string directType = 5;</code>
     */
    public String getDirectType() {
      return directType_;
    }
    /**
     * <code>required string directType = 5;</code>
     */
    public com.google.protobuf.ByteString
        getDirectTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(directType_);
    }
    /**
     * <code>required string directType = 5;</code>
     */
    private void setDirectType(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      directType_ = value;
    }
    /**
     * <code>required string directType = 5;</code>
     */
    private void clearDirectType() {
      bitField0_ = (bitField0_ & ~0x00000010);
      directType_ = getDefaultInstance().getDirectType();
    }
    /**
     * <code>required string directType = 5;</code>
     */
    private void setDirectTypeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bitField0_ |= 0x00000010;
      directType_ = value.toStringUtf8();
    }

    public static final int SUBMENU_FIELD_NUMBER = 6;
    /**
     * Repeated nested messages have no presence bit, so an empty list is the only sign of absence;
     * each element is a full Nav, allowing menus to nest to any depth.
     */
    private com.google.protobuf.Internal.ProtobufList<Nav> submenu_;
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    public java.util.List<Nav> getSubmenuList() {
      // Returns the internal list itself; once the message has been made immutable that list
      // rejects changes, and Builder.getSubmenuList adds an unmodifiable wrapper.
      return submenu_;
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    public java.util.List<? extends NavOrBuilder> 
        getSubmenuOrBuilderList() {
      return submenu_;
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    public int getSubmenuCount() {
      return submenu_.size();
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    public Nav getSubmenu(int index) {
      // Follows java.util.List rules, so an index outside 0 to getSubmenuCount() - 1 throws
      // IndexOutOfBoundsException.
      return submenu_.get(index);
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    public NavOrBuilder getSubmenuOrBuilder(
        int index) {
      return submenu_.get(index);
    }
    private void ensureSubmenuIsMutable() {
      // Both the shared empty list and lists frozen by makeImmutable report not modifiable, so
      // they are swapped for a mutable copy before any change.
      if (!submenu_.isModifiable()) {
        submenu_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(submenu_);
       }
    }

    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void setSubmenu(
        int index, Nav value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // The null check comes first so a rejected value triggers no list copy at all.
      ensureSubmenuIsMutable();
      submenu_.set(index, value);
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void setSubmenu(
        int index, Nav.Builder builderForValue) {
      ensureSubmenuIsMutable();
      // There is no null check here; build() must succeed, so a nested builder whose id, type,
      // activated or directType is unset makes this call throw.
      submenu_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void addSubmenu(Nav value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSubmenuIsMutable();
      // Appends at the end, so entries are serialized in the order they were added.
      submenu_.add(value);
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void addSubmenu(
        int index, Nav value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureSubmenuIsMutable();
      // Inserting at an index shifts later entries up by one; an index larger than the current
      // size throws IndexOutOfBoundsException.
      submenu_.add(index, value);
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void addSubmenu(
        Nav.Builder builderForValue) {
      ensureSubmenuIsMutable();
      submenu_.add(builderForValue.build());
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void addSubmenu(
        int index, Nav.Builder builderForValue) {
      ensureSubmenuIsMutable();
      submenu_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void addAllSubmenu(
        Iterable<? extends Nav> values) {
      ensureSubmenuIsMutable();
      // The list is made mutable before the library helper appends the values in iteration order.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, submenu_);
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void clearSubmenu() {
      // Reassigns the shared empty list instead of clearing in place, so the next add goes through
      // ensureSubmenuIsMutable and makes a fresh copy.
      submenu_ = emptyProtobufList();
    }
    /**
     * <code>repeated Nav submenu = 6;</code>
     */
    private void removeSubmenu(int index) {
      ensureSubmenuIsMutable();
      // Removal shifts later entries down by one, so indices taken before the call no longer point
      // at the same entries.
      submenu_.remove(index);
    }

    public static final int PICTURES_FIELD_NUMBER = 7;
    /**
     * Repeated strings have no presence bit; an empty string is a real entry and is still written
     * with its own tag.
     */
    private com.google.protobuf.Internal.ProtobufList<String> pictures_;
    /**
     * <code>repeated string pictures = 7;</code>
     */
    public java.util.List<String>
        getPicturesList() {
      return pictures_;
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    public int getPicturesCount() {
      return pictures_.size();
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    public String getPictures(int index) {
      return pictures_.get(index);
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    public com.google.protobuf.ByteString
        getPicturesBytes(int index) {
      // Encodes only the selected element to UTF-8, so the index must be valid for
      // getPicturesCount().
      return com.google.protobuf.ByteString.copyFromUtf8(
          pictures_.get(index));
    }
    private void ensurePicturesIsMutable() {
      if (!pictures_.isModifiable()) {
        pictures_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_);
       }
    }

    /**
     * <code>repeated string pictures = 7;</code>
     */
    private void setPictures(
        int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePicturesIsMutable();
      // Replaces an existing element; it cannot extend the list, so index must be below the
      // current size.
      pictures_.set(index, value);
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    private void addPictures(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePicturesIsMutable();
      // Duplicates are allowed; adding the same string twice produces two separate field 7 entries
      // on the wire.
      pictures_.add(value);
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    private void addAllPictures(
        Iterable<String> values) {
      ensurePicturesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, pictures_);
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    private void clearPictures() {
      pictures_ = emptyProtobufList();
    }
    /**
     * <code>repeated string pictures = 7;</code>
     */
    private void addPicturesBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePicturesIsMutable();
      // Stores the decoded String rather than the bytes, the same form addPictures uses, so both
      // add paths produce identical lists.
      pictures_.add(value.toStringUtf8());
    }

    public static final int URL_FIELD_NUMBER = 8;
    private String url_;
    /**
     * <code>optional string url = 8;</code>
     */
    public boolean hasUrl() {
      // Url is field 8 but uses bit 0x20 because bits count only singular fields, skipping
      // repeated submenu and pictures.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string url = 8;</code>
     */
    public String getUrl() {
      return url_;
    }
    /**
     * <code>optional string url = 8;</code>
     */
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(url_);
    }
    /**
     * <code>optional string url = 8;</code>
     */
    private void setUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000020;
      url_ = value;
    }
    /**
     * <code>optional string url = 8;</code>
     */
    private void clearUrl() {
      bitField0_ = (bitField0_ & ~0x00000020);
      url_ = getDefaultInstance().getUrl();
    }
    /**
     * <code>optional string url = 8;</code>
     */
    private void setUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bitField0_ |= 0x00000020;
      url_ = value.toStringUtf8();
    }

    public static final int VERSION_FIELD_NUMBER = 9;
    private String version_;
    /**
     * <code>optional string version = 9;</code>
     */
    public boolean hasVersion() {
      // Optional field with bit 0x40; unset means writeTo emits nothing for field 9 and getVersion
      // returns "".
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string version = 9;</code>
     */
    public String getVersion() {
      return version_;
    }
    /**
     * <code>optional string version = 9;</code>
     */
    public com.google.protobuf.ByteString
        getVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(version_);
    }
    /**
     * <code>optional string version = 9;</code>
     */
    private void setVersion(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      version_ = value;
    }
    /**
     * <code>optional string version = 9;</code>
     */
    private void clearVersion() {
      bitField0_ = (bitField0_ & ~0x00000040);
      version_ = getDefaultInstance().getVersion();
    }
    /**
     * <code>optional string version = 9;</code>
     */
    private void setVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bitField0_ |= 0x00000040;
      version_ = value.toStringUtf8();
    }

    public static final int PLATFORM_FIELD_NUMBER = 10;
    private String platform_;
    /**
     * <code>optional string platform = 10;</code>
     */
    public boolean hasPlatform() {
      // Highest used bit 0x80; bits above it in bitField0_ are never set by this class.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string platform = 10;</code>
     */
    public String getPlatform() {
      return platform_;
    }
    /**
     * <code>optional string platform = 10;</code>
     */
    public com.google.protobuf.ByteString
        getPlatformBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(platform_);
    }
    /**
     * <code>optional string platform = 10;</code>
     */
    private void setPlatform(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000080;
      platform_ = value;
    }
    /**
     * <code>optional string platform = 10;</code>
     */
    private void clearPlatform() {
      bitField0_ = (bitField0_ & ~0x00000080);
      platform_ = getDefaultInstance().getPlatform();
    }
    /**
     * <code>optional string platform = 10;</code>
     */
    private void setPlatformBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      bitField0_ |= 0x00000080;
      platform_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Fields are written in ascending field-number order and only when their bit is set; for
      // example id 5 alone produces the bytes 0x08 0x05, tag then value.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getType());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getText());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(4, activated_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, getDirectType());
      }
      // Each entry is written as a length-delimited field with tag 50, which in turn runs the
      // child's own writeTo, so nesting is serialized recursively.
      for (int i = 0; i < submenu_.size(); i++) {
        output.writeMessage(6, submenu_.get(i));
      }
      for (int i = 0; i < pictures_.size(); i++) {
        // Written one entry per string with tag 58, placed between directType and url because
        // field 7 sits between fields 5 and 8.
        output.writeString(7, pictures_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeString(8, getUrl());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeString(9, getVersion());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeString(10, getPlatform());
      }
      // Fields read from input that this class does not know are kept and written back last, so
      // unknown data survives a parse and re-serialize.
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // A value of -1 means not yet computed; any other value is returned straight away without
      // walking the fields.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Counts the one-byte tag plus the varint value; for example id 300 needs two varint
        // bytes, giving 3.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, id_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getType());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getText());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, activated_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getDirectType());
      }
      for (int i = 0; i < submenu_.size(); i++) {
        // Each nested size covers its tag, its length prefix and the child's body, and the child's
        // own getSerializedSize is memoized as well.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, submenu_.get(i));
      }
      {
        // Adds each string's length prefix plus its UTF-8 bytes; for pictures "ab" and "" that is
        // (1 + 2) + (1 + 0) = 4, and the two tag bytes added below bring it to 6.
        int dataSize = 0;
        for (int i = 0; i < pictures_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeStringSizeNoTag(pictures_.get(i));
        }
        size += dataSize;
        // one tag byte per picture entry
        size += 1 * getPicturesList().size();
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getUrl());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getVersion());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getPlatform());
      }
      // Includes bytes kept from unknown fields so the total matches exactly what writeTo emits.
      size += unknownFields.getSerializedSize();
      // Caches the total for later calls; the check above returns it whenever it is not -1.
      memoizedSerializedSize = size;
      return size;
    }

    public static Nav parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Delegates to the library helper with the default instance as template; missing required
      // fields make the parse fail with InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Nav parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Same as the ByteString overload but reads from a byte array, which must hold exactly one
     * encoded Nav.
     */
    public static Nav parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Nav parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end and treats everything read as one Nav, so it cannot split
     * several messages sent back to back.
     */
    public static Nav parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Nav parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, which lets several Nav
     * messages share one stream.
     */
    public static Nav parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Nav parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from an already positioned coded stream, which lets callers that manage their own
     * input stream reuse it.
     */
    public static Nav parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Nav parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default instance, so every field of the new builder begins unset.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Nav prototype) {
      // Merges the prototype into a fresh builder: fields set in the prototype are copied and its
      // lists are appended to the empty ones.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Nav}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Nav, Builder> implements
        NavOrBuilder {
      // Construct using com.ixvono.protocolbuf.MttMenu.Nav.newBuilder()
      private Builder() {
        // The library makes the builder's first working instance from this template, so a new
        // builder never edits DEFAULT_INSTANCE itself.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required uint32 id = 1;</code>
       */
      public boolean hasId() {
        // Reads go straight to the current instance with no copy, so they are cheap and reflect
        // all earlier builder calls.
        return instance.hasId();
      }
      /**
       * <code>required uint32 id = 1;</code>
       */
      public int getId() {
        return instance.getId();
      }
      /**
       * <code>required uint32 id = 1;</code>
       */
      public Builder setId(int value) {
        // copyOnWrite runs before every change so that a message already returned by build() is
        // not altered; the change lands on a fresh copy instead.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>required uint32 id = 1;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>required string type = 2;</code>
       */
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * <code>required string type = 2;</code>
       */
      public String getType() {
        return instance.getType();
      }
      /**
       * <code>required string type = 2;</code>
       */
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return instance.getTypeBytes();
      }
      /**
       * <code>required string type = 2;</code>
       */
      public Builder setType(
          String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>required string type = 2;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      /**
       * <code>required string type = 2;</code>
       */
      public Builder setTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTypeBytes(value);
        return this;
      }

      /**
       * <code>optional string text = 3;</code>
       */
      public boolean hasText() {
        return instance.hasText();
      }
      /**
       * <code>optional string text = 3;</code>
       */
      public String getText() {
        return instance.getText();
      }
      /**
       * <code>optional string text = 3;</code>
       */
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      /**
       * <code>optional string text = 3;</code>
       */
      public Builder setText(
          String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }
      /**
       * <code>optional string text = 3;</code>
       */
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      /**
       * <code>optional string text = 3;</code>
       */
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }

      /**
       * <code>required bool activated = 4;</code>
       */
      public boolean hasActivated() {
        return instance.hasActivated();
      }
      /**
       * <code>required bool activated = 4;</code>
       */
      public boolean getActivated() {
        return instance.getActivated();
      }
      /**
       * <code>required bool activated = 4;</code>
       */
      public Builder setActivated(boolean value) {
        copyOnWrite();
        instance.setActivated(value);
        return this;
      }
      /**
       * <code>required bool activated = 4;</code>
       */
      public Builder clearActivated() {
        copyOnWrite();
        instance.clearActivated();
        return this;
      }

      /**
       * <code>required string directType = 5;</code>
       */
      public boolean hasDirectType() {
        return instance.hasDirectType();
      }
      /**
       * <code>required string directType = 5;</code>
       */
      public String getDirectType() {
        return instance.getDirectType();
      }
      /**
       * <code>required string directType = 5;</code>
       */
      public com.google.protobuf.ByteString
          getDirectTypeBytes() {
        return instance.getDirectTypeBytes();
      }
      /**
       * <code>required string directType = 5;</code>
       */
      public Builder setDirectType(
          String value) {
        copyOnWrite();
        instance.setDirectType(value);
        return this;
      }
      /**
       * <code>required string directType = 5;</code>
       */
      public Builder clearDirectType() {
        copyOnWrite();
        instance.clearDirectType();
        return this;
      }
      /**
       * <code>required string directType = 5;</code>
       */
      public Builder setDirectTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDirectTypeBytes(value);
        return this;
      }

      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public java.util.List<Nav> getSubmenuList() {
        // Wrapping blocks callers from editing the instance's list directly, which would skip
        // copyOnWrite and could change a message already built.
        return java.util.Collections.unmodifiableList(
            instance.getSubmenuList());
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public int getSubmenuCount() {
        return instance.getSubmenuCount();
      }/**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Nav getSubmenu(int index) {
        return instance.getSubmenu(index);
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder setSubmenu(
          int index, Nav value) {
        copyOnWrite();
        instance.setSubmenu(index, value);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder setSubmenu(
          int index, Nav.Builder builderForValue) {
        copyOnWrite();
        // The nested builder is handed on as a builder; the private setter calls its build(), so a
        // nested entry missing a required field makes this throw.
        instance.setSubmenu(index,
            builderForValue);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder addSubmenu(Nav value) {
        copyOnWrite();
        instance.addSubmenu(value);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder addSubmenu(
          int index, Nav value) {
        copyOnWrite();
        instance.addSubmenu(index, value);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder addSubmenu(
          Nav.Builder builderForValue) {
        copyOnWrite();
        instance.addSubmenu(builderForValue);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder addSubmenu(
          int index, Nav.Builder builderForValue) {
        copyOnWrite();
        instance.addSubmenu(index,
            builderForValue);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder addAllSubmenu(
          Iterable<? extends Nav> values) {
        copyOnWrite();
        instance.addAllSubmenu(values);
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder clearSubmenu() {
        copyOnWrite();
        instance.clearSubmenu();
        return this;
      }
      /**
       * <code>repeated Nav submenu = 6;</code>
       */
      public Builder removeSubmenu(int index) {
        copyOnWrite();
        instance.removeSubmenu(index);
        return this;
      }

      /**
       * <code>repeated string pictures = 7;</code>
       */
      public java.util.List<String>
          getPicturesList() {
        // Same unmodifiable wrapper as for submenu, so pictures can only be changed through the
        // builder's own methods.
        return java.util.Collections.unmodifiableList(
            instance.getPicturesList());
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public int getPicturesCount() {
        return instance.getPicturesCount();
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public String getPictures(int index) {
        return instance.getPictures(index);
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public com.google.protobuf.ByteString
          getPicturesBytes(int index) {
        return instance.getPicturesBytes(index);
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public Builder setPictures(
          int index, String value) {
        copyOnWrite();
        instance.setPictures(index, value);
        return this;
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public Builder addPictures(
          String value) {
        copyOnWrite();
        instance.addPictures(value);
        return this;
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public Builder addAllPictures(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllPictures(values);
        return this;
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public Builder clearPictures() {
        copyOnWrite();
        instance.clearPictures();
        return this;
      }
      /**
       * <code>repeated string pictures = 7;</code>
       */
      public Builder addPicturesBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addPicturesBytes(value);
        return this;
      }

      /**
       * <code>optional string url = 8;</code>
       */
      public boolean hasUrl() {
        return instance.hasUrl();
      }
      /**
       * <code>optional string url = 8;</code>
       */
      public String getUrl() {
        return instance.getUrl();
      }
      /**
       * <code>optional string url = 8;</code>
       */
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return instance.getUrlBytes();
      }
      /**
       * <code>optional string url = 8;</code>
       */
      public Builder setUrl(
          String value) {
        copyOnWrite();
        instance.setUrl(value);
        return this;
      }
      /**
       * <code>optional string url = 8;</code>
       */
      public Builder clearUrl() {
        copyOnWrite();
        instance.clearUrl();
        return this;
      }
      /**
       * <code>optional string url = 8;</code>
       */
      public Builder setUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUrlBytes(value);
        return this;
      }

      /**
       * <code>optional string version = 9;</code>
       */
      public boolean hasVersion() {
        return instance.hasVersion();
      }
      /**
       * <code>optional string version = 9;</code>
       */
      public String getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>optional string version = 9;</code>
       */
      public com.google.protobuf.ByteString
          getVersionBytes() {
        return instance.getVersionBytes();
      }
      /**
       * <code>optional string version = 9;</code>
       */
      public Builder setVersion(
          String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>optional string version = 9;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }
      /**
       * <code>optional string version = 9;</code>
       */
      public Builder setVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVersionBytes(value);
        return this;
      }

      /**
       * <code>optional string platform = 10;</code>
       */
      public boolean hasPlatform() {
        return instance.hasPlatform();
      }
      /**
       * <code>optional string platform = 10;</code>
       */
      public String getPlatform() {
        return instance.getPlatform();
      }
      /**
       * <code>optional string platform = 10;</code>
       */
      public com.google.protobuf.ByteString
          getPlatformBytes() {
        return instance.getPlatformBytes();
      }
      /**
       * <code>optional string platform = 10;</code>
       */
      public Builder setPlatform(
          String value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      /**
       * <code>optional string platform = 10;</code>
       */
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }
      /**
       * <code>optional string platform = 10;</code>
       */
      public Builder setPlatformBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlatformBytes(value);
        return this;
      }
    }
    /**
     * Caches the result of the required-field check: -1 not yet checked, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point the library calls for construction, validation, freezing, merging,
      // parsing and parser lookup; any other request reaches the final throw.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Returns a fresh mutable Nav with empty defaults; copyOnWrite and parsing start from
          // such instances.
          return new Nav();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // The library reads a non-null result as true and null as false, so DEFAULT_INSTANCE
          // here serves only as a non-null marker.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          // The caller decides whether this answer may be cached; when arg0 is false the check
          // runs again on each call.
          boolean shouldMemoize = (Boolean) arg0;
          // Checks the four required fields in order and stops at the first missing one; text,
          // url, version, platform and pictures never affect the result.
          if (!hasId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasActivated()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasDirectType()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Validation recurses: a Nav with all four required fields set still fails if any
          // submenu entry, at any depth, lacks one of its own.
          for (int i = 0; i < getSubmenuCount(); i++) {
            if (!getSubmenu(i).isInitialized()) {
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
          // Freezes both lists; strings and primitives need no freezing, so after this the message
          // and its default value can be shared.
          submenu_.makeImmutable();
          pictures_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // In a merge, a singular field set in other replaces this one, an unset field in other
          // keeps the current value, and lists are appended.
          Visitor visitor = (Visitor) arg0;
          Nav other = (Nav) arg1;
          id_ = visitor.visitInt(hasId(), id_,
              other.hasId(), other.id_);
          type_ = visitor.visitString(hasType(), type_,
              other.hasType(), other.type_);
          text_ = visitor.visitString(hasText(), text_,
              other.hasText(), other.text_);
          activated_ = visitor.visitBoolean(hasActivated(), activated_,
              other.hasActivated(), other.activated_);
          directType_ = visitor.visitString(hasDirectType(), directType_,
              other.hasDirectType(), other.directType_);
          submenu_= visitor.visitList(submenu_, other.submenu_);
          pictures_= visitor.visitList(pictures_, other.pictures_);
          url_ = visitor.visitString(hasUrl(), url_,
              other.hasUrl(), other.url_);
          version_ = visitor.visitString(hasVersion(), version_,
              other.hasVersion(), other.version_);
          platform_ = visitor.visitString(hasPlatform(), platform_,
              other.hasPlatform(), other.platform_);
          // Presence bits are combined only for a merge so fields taken from other count as set;
          // other visitors leave the bits untouched.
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
              // A tag of 0 signals the end of input, which ends the loop through the case below.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unrecognized tags are kept as unknown fields; a false result, which the
                  // library gives for an end-group tag, stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is (1 << 3) | 0: field 1 with varint wire type, read as uint32 into id_.
                case 8: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readUInt32();
                  break;
                }
                // Tag 18 is (2 << 3) | 2: field 2 as length-delimited data, read as a string.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  type_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  text_ = s;
                  break;
                }
                // Tag 32 is (4 << 3) | 0: field 4 as a varint, read as a boolean.
                case 32: {
                  bitField0_ |= 0x00000008;
                  activated_ = input.readBool();
                  break;
                }
                // Tag 42 is (5 << 3) | 2: directType as length-delimited data.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  directType_ = s;
                  break;
                }
                // Tag 50 is (6 << 3) | 2; each occurrence parses one nested Nav with the same
                // parser and appends it, so input order is kept.
                case 50: {
                  if (!submenu_.isModifiable()) {
                    submenu_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(submenu_);
                  }
                  submenu_.add(
                      input.readMessage(Nav.parser(), extensionRegistry));
                  break;
                }
                case 58: {
                  // Tag 58 is (7 << 3) | 2; the string is read first, then the list is made
                  // mutable if needed, then the entry is appended.
                  String s = input.readString();
                  if (!pictures_.isModifiable()) {
                    pictures_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(pictures_);
                  }
                  pictures_.add(s);
                  break;
                }
                // Tags 66, 74 and 82 are fields 8, 9 and 10 with wire type 2, each read as a
                // string with its bit set.
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000020;
                  url_ = s;
                  break;
                }
                case 74: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  version_ = s;
                  break;
                }
                case 82: {
                  String s = input.readString();
                  bitField0_ |= 0x00000080;
                  platform_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped unchecked because dynamicMethod declares no checked exceptions; the message
            // parsed so far travels with the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is turned into an InvalidProtocolBufferException with the same
            // message and the partial message attached.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached directly and also by fall-through from MERGE_FROM_STREAM once its loop ends, so
        // a stream merge returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the field is volatile, so after the first check most calls
          // skip the lock, and at most one parser is created.
          if (PARSER == null) {
            synchronized (Nav.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not listed above is refused with this exception.
      throw new UnsupportedOperationException();
    }


    private static final Nav DEFAULT_INSTANCE;
    static {
      // Built once when the class loads and frozen at once, so its empty strings and lists can be
      // shared and returned by getDefaultInstance.
      DEFAULT_INSTANCE = new Nav();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Nav getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Nav> PARSER;

    public static com.google.protobuf.Parser<Nav> parser() {
      // Goes through getParserForType, which reaches the GET_PARSER case above and so returns the
      // same lazily created parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by NavResp and its builder, exposing the code, description and top-level
   * Nav list.
   */
  public interface NavRespOrBuilder extends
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
    String getDesc();
    /**
     * <code>optional string desc = 2;</code>
     */
    com.google.protobuf.ByteString
        getDescBytes();

    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    java.util.List<Nav> 
        getMttMenuList();
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    Nav getMttMenu(int index);
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    int getMttMenuCount();
  }
  /**
   * Protobuf type {@code NavResp}
   */
  public static final class NavResp extends
      com.google.protobuf.GeneratedMessageLite<
          NavResp, NavResp.Builder> implements
      NavRespOrBuilder {
    /**
     * As in Nav, the optional string starts as "" and the list as the shared empty list, so
     * getters never return null.
     */
    private NavResp() {
      desc_ = "";
      mttMenu_ = emptyProtobufList();
    }
    /**
     * Presence mask with two bits: 0x1 for code and 0x2 for desc; the repeated mttMenu has none.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Unsigned 32-bit code kept in a signed int, so values above 2147483647 read back negative.
     */
    private int code_;
    /**
     * <code>required uint32 code = 1;</code>
     */
    public boolean hasCode() {
      // Code is the only required field here; this bit alone decides the first part of the
      // IS_INITIALIZED check.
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
      bitField0_ |= 0x00000001;
      code_ = value;
    }
    /**
     * <code>required uint32 code = 1;</code>
     */
    private void clearCode() {
      bitField0_ = (bitField0_ & ~0x00000001);
      // Clearing resets code to 0 and drops the bit, after which the message fails IS_INITIALIZED.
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
    public com.google.protobuf.ByteString
        getDescBytes() {
      // Encodes the description to UTF-8 afresh on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
        String value) {
      // Null is rejected before any state changes, so the bit and old description stay intact.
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
      // Resets to "" taken from the frozen default instance.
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
      desc_ = value.toStringUtf8();
    }

    public static final int MTTMENU_FIELD_NUMBER = 3;
    /**
     * Top-level list of menu entries; each element may carry its own submenu, so the whole menu
     * tree hangs from this list.
     */
    private com.google.protobuf.Internal.ProtobufList<Nav> mttMenu_;
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    public java.util.List<Nav> getMttMenuList() {
      return mttMenu_;
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    public java.util.List<? extends NavOrBuilder> 
        getMttMenuOrBuilderList() {
      return mttMenu_;
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    public int getMttMenuCount() {
      return mttMenu_.size();
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    public Nav getMttMenu(int index) {
      return mttMenu_.get(index);
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    public NavOrBuilder getMttMenuOrBuilder(
        int index) {
      return mttMenu_.get(index);
    }
    private void ensureMttMenuIsMutable() {
      // The shared empty list and frozen lists reject changes, so a mutable copy replaces them
      // before any edit.
      if (!mttMenu_.isModifiable()) {
        mttMenu_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(mttMenu_);
       }
    }

    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void setMttMenu(
        int index, Nav value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMttMenuIsMutable();
      mttMenu_.set(index, value);
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void setMttMenu(
        int index, Nav.Builder builderForValue) {
      ensureMttMenuIsMutable();
      // build() must succeed here, so a nested builder missing one of Nav's required fields makes
      // this call throw.
      mttMenu_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void addMttMenu(Nav value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMttMenuIsMutable();
      mttMenu_.add(value);
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void addMttMenu(
        int index, Nav value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureMttMenuIsMutable();
      mttMenu_.add(index, value);
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void addMttMenu(
        Nav.Builder builderForValue) {
      ensureMttMenuIsMutable();
      mttMenu_.add(builderForValue.build());
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void addMttMenu(
        int index, Nav.Builder builderForValue) {
      ensureMttMenuIsMutable();
      mttMenu_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void addAllMttMenu(
        Iterable<? extends Nav> values) {
      ensureMttMenuIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, mttMenu_);
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void clearMttMenu() {
      // Replaces the list with the shared empty one; the next add makes a fresh mutable copy.
      mttMenu_ = emptyProtobufList();
    }
    /**
     * <code>repeated Nav mttMenu = 3;</code>
     */
    private void removeMttMenu(int index) {
      ensureMttMenuIsMutable();
      mttMenu_.remove(index);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // Writes code, then desc, then each menu entry, following field-number order; for example
      // code 0 alone writes 0x08 0x00.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeUInt32(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getDesc());
      }
      // Each top-level entry goes out as tag 26 followed by its length and its own encoding, which
      // includes any nested submenus.
      for (int i = 0; i < mttMenu_.size(); i++) {
        output.writeMessage(3, mttMenu_.get(i));
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // Returns the cached size unless it is still -1.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // One tag byte plus the varint; for example code 200 needs two varint bytes since 200 is
        // at least 128, giving 3.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, code_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDesc());
      }
      // Sums each entry's tagged, length-prefixed size; each entry's own size is computed
      // recursively.
      for (int i = 0; i < mttMenu_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, mttMenu_.get(i));
      }
      // Unknown fields kept from parsing count toward the size because writeTo emits them.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one NavResp; a missing code, or any entry missing a required Nav field, makes the
     * parse fail.
     */
    public static NavResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NavResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NavResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NavResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NavResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NavResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several replies can share
     * one stream.
     */
    public static NavResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NavResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NavResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NavResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Starts from the empty default, so code and desc begin unset and the list empty.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NavResp prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code NavResp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NavResp, Builder> implements
        NavRespOrBuilder {
      // Construct using com.ixvono.protocolbuf.MttMenu.NavResp.newBuilder()
      private Builder() {
        // Starts the builder from the default template; the first change works on a copy, so the
        // shared default stays unchanged.
        super(DEFAULT_INSTANCE);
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
        // Each change first calls copyOnWrite so that messages already built from this builder
        // keep their values.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>required uint32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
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
      public String getDesc() {
        return instance.getDesc();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public com.google.protobuf.ByteString
          getDescBytes() {
        return instance.getDescBytes();
      }
      /**
       * <code>optional string desc = 2;</code>
       */
      public Builder setDesc(
          String value) {
        copyOnWrite();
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
        instance.setDescBytes(value);
        return this;
      }

      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public java.util.List<Nav> getMttMenuList() {
        // The unmodifiable wrapper stops callers from editing the list without going through
        // copyOnWrite.
        return java.util.Collections.unmodifiableList(
            instance.getMttMenuList());
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public int getMttMenuCount() {
        return instance.getMttMenuCount();
      }/**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Nav getMttMenu(int index) {
        return instance.getMttMenu(index);
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder setMttMenu(
          int index, Nav value) {
        copyOnWrite();
        instance.setMttMenu(index, value);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder setMttMenu(
          int index, Nav.Builder builderForValue) {
        copyOnWrite();
        // Passes the nested builder on, and the private setter builds it, so an incomplete Nav
        // builder makes this throw.
        instance.setMttMenu(index,
            builderForValue);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder addMttMenu(Nav value) {
        copyOnWrite();
        instance.addMttMenu(value);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder addMttMenu(
          int index, Nav value) {
        copyOnWrite();
        instance.addMttMenu(index, value);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder addMttMenu(
          Nav.Builder builderForValue) {
        copyOnWrite();
        instance.addMttMenu(builderForValue);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder addMttMenu(
          int index, Nav.Builder builderForValue) {
        copyOnWrite();
        instance.addMttMenu(index,
            builderForValue);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder addAllMttMenu(
          Iterable<? extends Nav> values) {
        copyOnWrite();
        instance.addAllMttMenu(values);
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder clearMttMenu() {
        copyOnWrite();
        instance.clearMttMenu();
        return this;
      }
      /**
       * <code>repeated Nav mttMenu = 3;</code>
       */
      public Builder removeMttMenu(int index) {
        copyOnWrite();
        instance.removeMttMenu(index);
        return this;
      }
    }
    /**
     * Caches the required-field check: -1 unknown, 0 failed, 1 passed.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NavResp();
        }
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          // A non-null result means initialized; DEFAULT_INSTANCE is returned only as that marker.
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = (Boolean) arg0;
          // Only code is required; desc may be absent and an empty mttMenu list passes.
          if (!hasCode()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // Each top-level entry is checked recursively through Nav's own check, so one incomplete
          // nested entry fails the whole reply.
          for (int i = 0; i < getMttMenuCount(); i++) {
            if (!getMttMenu(i).isInitialized()) {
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
          // Only the list needs freezing; the int code and the String desc cannot be changed in
          // place.
          mttMenu_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          NavResp other = (NavResp) arg1;
          // In a merge, code and desc from other win when set there, and other's menu entries are
          // appended after this one's.
          code_ = visitor.visitInt(hasCode(), code_,
              other.hasCode(), other.code_);
          desc_ = visitor.visitString(hasDesc(), desc_,
              other.hasDesc(), other.desc_);
          mttMenu_= visitor.visitList(mttMenu_, other.mttMenu_);
          // Bits are combined only for a merge, so values taken from other count as present
          // afterwards.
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
              // A tag of 0 marks the end of input and stops the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are kept; a false result, which the library gives for an
                  // end-group tag, ends the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with varint wire type, read as uint32 into code_.
                case 8: {
                  bitField0_ |= 0x00000001;
                  code_ = input.readUInt32();
                  break;
                }
                // Tag 18 is field 2 as length-delimited data, read as the description string.
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  desc_ = s;
                  break;
                }
                // Tag 26 is (3 << 3) | 2; each occurrence parses one Nav with Nav's parser and
                // appends it in input order.
                case 26: {
                  if (!mttMenu_.isModifiable()) {
                    mttMenu_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(mttMenu_);
                  }
                  mttMenu_.add(
                      input.readMessage(Nav.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped unchecked because dynamicMethod declares no checked exceptions, with the
            // partly parsed reply attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by fall-through when the MERGE_FROM_STREAM loop finishes, so a stream merge
        // returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked locking as Nav, relying on the volatile PARSER field so at most
          // one parser is created.
          if (PARSER == null) {
            synchronized (NavResp.class) {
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


    private static final NavResp DEFAULT_INSTANCE;
    static {
      // Created once at class load and frozen so it can be shared as the empty template for
      // builders and clear methods.
      DEFAULT_INSTANCE = new NavResp();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static NavResp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NavResp> PARSER;

    /**
     * Returns the single parser created on demand through the GET_PARSER case.
     */
    public static com.google.protobuf.Parser<NavResp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
