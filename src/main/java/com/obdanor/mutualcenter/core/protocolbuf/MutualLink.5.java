package com.obdanor.mutualcenter.core.protocolbuf;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

/**
 * Container for the Category message, its builder and the read interfaces for Category and
 * DeveloperInfo.
 */
public final class MutualLink {

  /**
   * Read access to a DeveloperInfo. Each of the five strings has a presence check, a getter and a
   * UTF-8 ByteString form.
   */
  public interface DeveloperInfoOrBuilder extends
  com.google.protobuf.MessageLiteOrBuilder {

    boolean hasServiceSimpleName();
    String getServiceSimpleName();
    com.google.protobuf.ByteString
        getServiceSimpleNameBytes();

    boolean hasServiceName();
    String getServiceName();
    com.google.protobuf.ByteString
        getServiceNameBytes();

    boolean hasServiceCode();
    String getServiceCode();
    com.google.protobuf.ByteString
        getServiceCodeBytes();

    boolean hasRouting();
    String getRouting();
    com.google.protobuf.ByteString
        getRoutingBytes();

    boolean hasIconUrl();
    String getIconUrl();
    com.google.protobuf.ByteString
        getIconUrlBytes();
  }
  /**
   * Protobuf type {@code Category}
   */
  public static final class Category extends
  GeneratedMessageLite<
      Category, Category.Builder> implements
  CategoryOrBuilder {
    /**
     * Strings start at the default rather than null, so getters never return null. developers
     * starts as the shared immutable empty list and is copied on the first write.
     */
    private Category() {
      categoryId_ = "";
      categoryName_ = "";
      defaultDeveloper_ = "";
      developers_ = emptyProtobufList();
    }
    /**
     * Presence bits are 0x1 for categoryId, 0x2 for categoryName and 0x4 for defaultDeveloper.
     * developers has no bit; an empty list means absent.
     */
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CATEGORYID_FIELD_NUMBER = 1;
    private String categoryId_;
    /**
     * <code>required string categoryId = 1;</code>
     */
    public boolean hasCategoryId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    public String getCategoryId() {
      return categoryId_;
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    public com.google.protobuf.ByteString
        getCategoryIdBytes() {
      // Encodes on every call and returns a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(categoryId_);
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    private void setCategoryId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      categoryId_ = value;
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    private void clearCategoryId() {
      // Clearing drops the presence bit and restores the default value, so hasCategoryId() turns
      // false while getCategoryId() stays non-null.
      bitField0_ = (bitField0_ & ~0x00000001);
      categoryId_ = getDefaultInstance().getCategoryId();
    }
    /**
     * <code>required string categoryId = 1;</code>
     */
    private void setCategoryIdBytes(
        com.google.protobuf.ByteString value) {
      // The bytes are decoded as UTF-8 here. The field is marked present even for empty input.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      categoryId_ = value.toStringUtf8();
    }

    public static final int CATEGORYNAME_FIELD_NUMBER = 2;
    private String categoryName_;
    /**
     * <code>required string categoryName = 2;</code>
     */
    public boolean hasCategoryName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    public String getCategoryName() {
      return categoryName_;
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    public com.google.protobuf.ByteString
        getCategoryNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(categoryName_);
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    private void setCategoryName(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      categoryName_ = value;
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    private void clearCategoryName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      categoryName_ = getDefaultInstance().getCategoryName();
    }
    /**
     * <code>required string categoryName = 2;</code>
     */
    private void setCategoryNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      categoryName_ = value.toStringUtf8();
    }

    public static final int DEFAULTDEVELOPER_FIELD_NUMBER = 3;
    private String defaultDeveloper_;
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    public boolean hasDefaultDeveloper() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    public String getDefaultDeveloper() {
      return defaultDeveloper_;
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    public com.google.protobuf.ByteString
        getDefaultDeveloperBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(defaultDeveloper_);
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    private void setDefaultDeveloper(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      defaultDeveloper_ = value;
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    private void clearDefaultDeveloper() {
      bitField0_ = (bitField0_ & ~0x00000004);
      defaultDeveloper_ = getDefaultInstance().getDefaultDeveloper();
    }
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    private void setDefaultDeveloperBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      defaultDeveloper_ = value.toStringUtf8();
    }

    public static final int DEVELOPERS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<DeveloperInfo> developers_;
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public List<DeveloperInfo> getDevelopersList() {
      // Returns the internal list. Once the message is built the list is frozen, so callers cannot
      // change it.
      return developers_;
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public List<? extends DeveloperInfoOrBuilder>
        getDevelopersOrBuilderList() {
      return developers_;
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public int getDevelopersCount() {
      return developers_.size();
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public DeveloperInfo getDevelopers(int index) {
      return developers_.get(index);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    public DeveloperInfoOrBuilder getDevelopersOrBuilder(
        int index) {
      return developers_.get(index);
    }
    /**
     * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, and writing to either
     * would throw. It is therefore copied once before the first change.
     */
    private void ensureDevelopersIsMutable() {
      if (!developers_.isModifiable()) {
        developers_ =
            GeneratedMessageLite.mutableCopy(developers_);
       }
    }

    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void setDevelopers(
        int index, DeveloperInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDevelopersIsMutable();
      developers_.set(index, value);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void setDevelopers(
        int index, DeveloperInfo.Builder builderForValue) {
      // There is no null check: a null builder throws NullPointerException at build(), and build()
      // rejects an element that lacks required fields.
      ensureDevelopersIsMutable();
      developers_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(DeveloperInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDevelopersIsMutable();
      developers_.add(value);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(
        int index, DeveloperInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDevelopersIsMutable();
      developers_.add(index, value);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(
        DeveloperInfo.Builder builderForValue) {
      ensureDevelopersIsMutable();
      developers_.add(builderForValue.build());
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addDevelopers(
        int index, DeveloperInfo.Builder builderForValue) {
      ensureDevelopersIsMutable();
      developers_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void addAllDevelopers(
        Iterable<? extends DeveloperInfo> values) {
      // Elements are appended in iteration order. addAll rejects null elements.
      ensureDevelopersIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, developers_);
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void clearDevelopers() {
      // Replaced with the shared empty list rather than cleared in place, so no copy is made and a
      // frozen list is left untouched.
      developers_ = emptyProtobufList();
    }
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    private void removeDevelopers(int index) {
      ensureDevelopersIsMutable();
      developers_.remove(index);
    }

    /**
     * Fields are written in field-number order, followed by unknown fields. A string is written
     * only when its presence bit is set, so a cleared field is absent from the output even though
     * its getter still returns the default.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getCategoryId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, getCategoryName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, getDefaultDeveloper());
      }
      // Each element is written as its own length-delimited field 4, in list order.
      for (int i = 0; i < developers_.size(); i++) {
        output.writeMessage(4, developers_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed. Reusing it
     * relies on a built message never changing; builders call copyOnWrite before each change.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getCategoryId());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getCategoryName());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getDefaultDeveloper());
      }
      for (int i = 0; i < developers_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, developers_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Category parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Category parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Category parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Category parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Category parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Category parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Category parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Category parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Category parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Category parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from DEFAULT_INSTANCE and copies it on the first change, so the default
     * itself is never altered.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Category prototype) {
      // Fields set in prototype are merged over the empty default.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Category}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Category, Builder>
        implements
          CategoryOrBuilder {
      // Construct using com.obdanor.mutualcenter.core.protocolbuf.MutualLink.Category.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>required string categoryId = 1;</code>
       */
      public boolean hasCategoryId() {
        return instance.hasCategoryId();
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public String getCategoryId() {
        return instance.getCategoryId();
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public com.google.protobuf.ByteString
          getCategoryIdBytes() {
        return instance.getCategoryIdBytes();
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public Builder setCategoryId(
          String value) {
        // copyOnWrite gives this builder its own instance before the change, so messages already
        // returned by build() stay unchanged.
        copyOnWrite();
        instance.setCategoryId(value);
        return this;
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public Builder clearCategoryId() {
        copyOnWrite();
        instance.clearCategoryId();
        return this;
      }
      /**
       * <code>required string categoryId = 1;</code>
       */
      public Builder setCategoryIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCategoryIdBytes(value);
        return this;
      }

      /**
       * <code>required string categoryName = 2;</code>
       */
      public boolean hasCategoryName() {
        return instance.hasCategoryName();
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public String getCategoryName() {
        return instance.getCategoryName();
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public com.google.protobuf.ByteString
          getCategoryNameBytes() {
        return instance.getCategoryNameBytes();
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public Builder setCategoryName(
          String value) {
        copyOnWrite();
        instance.setCategoryName(value);
        return this;
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public Builder clearCategoryName() {
        copyOnWrite();
        instance.clearCategoryName();
        return this;
      }
      /**
       * <code>required string categoryName = 2;</code>
       */
      public Builder setCategoryNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCategoryNameBytes(value);
        return this;
      }

      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public boolean hasDefaultDeveloper() {
        return instance.hasDefaultDeveloper();
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public String getDefaultDeveloper() {
        return instance.getDefaultDeveloper();
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public com.google.protobuf.ByteString
          getDefaultDeveloperBytes() {
        return instance.getDefaultDeveloperBytes();
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public Builder setDefaultDeveloper(
          String value) {
        copyOnWrite();
        instance.setDefaultDeveloper(value);
        return this;
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public Builder clearDefaultDeveloper() {
        copyOnWrite();
        instance.clearDefaultDeveloper();
        return this;
      }
      /**
       * <code>optional string defaultDeveloper = 3;</code>
       */
      public Builder setDefaultDeveloperBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDefaultDeveloperBytes(value);
        return this;
      }

      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public List<DeveloperInfo> getDevelopersList() {
        // The builder's instance is still mutable, so the list is wrapped read-only. Changes go
        // through the add, set and remove methods.
        return java.util.Collections.unmodifiableList(
            instance.getDevelopersList());
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public int getDevelopersCount() {
        return instance.getDevelopersCount();
      }/**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public DeveloperInfo getDevelopers(int index) {
        return instance.getDevelopers(index);
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder setDevelopers(
          int index, DeveloperInfo value) {
        copyOnWrite();
        instance.setDevelopers(index, value);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder setDevelopers(
          int index, DeveloperInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setDevelopers(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(DeveloperInfo value) {
        copyOnWrite();
        instance.addDevelopers(value);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(
          int index, DeveloperInfo value) {
        copyOnWrite();
        instance.addDevelopers(index, value);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(
          DeveloperInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addDevelopers(builderForValue);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addDevelopers(
          int index, DeveloperInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addDevelopers(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder addAllDevelopers(
          Iterable<? extends DeveloperInfo> values) {
        copyOnWrite();
        instance.addAllDevelopers(values);
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder clearDevelopers() {
        copyOnWrite();
        instance.clearDevelopers();
        return this;
      }
      /**
       * <code>repeated DeveloperInfo developers = 4;</code>
       */
      public Builder removeDevelopers(int index) {
        copyOnWrite();
        instance.removeDevelopers(index);
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Category();
        }
        // Returns DEFAULT_INSTANCE for initialized and null for not. memoizedIsInitialized is -1
        // until known, then 0 or 1. The answer is cached only when arg0 is true.
        case IS_INITIALIZED: {
          byte isInitialized = memoizedIsInitialized;
          if (isInitialized == 1) return DEFAULT_INSTANCE;
          if (isInitialized == 0) return null;

          boolean shouldMemoize = ((Boolean) arg0).booleanValue();
          // Only the two required strings and every element of developers are checked.
          // defaultDeveloper is optional and may be absent.
          if (!hasCategoryId()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          if (!hasCategoryName()) {
            if (shouldMemoize) {
              memoizedIsInitialized = 0;
            }
            return null;
          }
          // One uninitialized element fails the whole Category, so the check reaches into nested
          // messages.
          for (int i = 0; i < getDevelopersCount(); i++) {
            if (!getDevelopers(i).isInitialized()) {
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
        // Strings are already immutable, so only the developers list needs freezing.
        case MAKE_IMMUTABLE: {
          developers_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Copies each field from other through the visitor. For a merge, a string set in other
        // replaces this one and the developers lists are concatenated.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Category other = (Category) arg1;
          categoryId_ = visitor.visitString(
              hasCategoryId(), categoryId_,
              other.hasCategoryId(), other.categoryId_);
          categoryName_ = visitor.visitString(
              hasCategoryName(), categoryName_,
              other.hasCategoryName(), other.categoryName_);
          defaultDeveloper_ = visitor.visitString(
              hasDefaultDeveloper(), defaultDeveloper_,
              other.hasDefaultDeveloper(), other.defaultDeveloper_);
          developers_= visitor.visitList(developers_, other.developers_);
          // Presence bits are OR'd only for a merge, so a field set in either message stays set.
          // Other visitors leave bitField0_ unchanged.
          if (visitor == MergeFromVisitor.INSTANCE) {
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
                // readTag returns 0 at the end of input, which ends the loop.
                case 0:
                  done = true;
                  break;
                // Java matches switch cases by value, so placing default ahead of the numbered
                // tags does not shadow them. Unrecognized tags are kept as unknown fields and
                // written back out by writeTo. parseUnknownField returns false for an end-group
                // tag, which also stops reading.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // A tag is the field number shifted left three bits, OR'd with wire type 2 for
                // length-delimited data. So categoryId is 1 << 3 | 2 = 10, and 18, 26 and 34 are
                // fields 2, 3 and 4. Renumbering a field means changing both the tag here and its
                // FIELD_NUMBER constant.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  categoryId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  categoryName_ = s;
                  break;
                }
                case 26: {
                  String s = input.readString();
                  bitField0_ |= 0x00000004;
                  defaultDeveloper_ = s;
                  break;
                }
                // A repeated message may appear any number of times in the stream, and each
                // occurrence appends one element. The list is copied first if it is the shared
                // empty list or was frozen.
                case 34: {
                  if (!developers_.isModifiable()) {
                    developers_ =
                        GeneratedMessageLite.mutableCopy(developers_);
                  }
                  developers_.add(
                      input.readMessage(
                          DeveloperInfo.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped in RuntimeException because dynamicMethod declares no checked exceptions.
            // The attached unfinished message keeps whatever fields were read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other IOException becomes an InvalidProtocolBufferException with the same
            // message, so callers see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own. When its read loop ends normally, control
        // falls into this case and the merge returns DEFAULT_INSTANCE.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking. PARSER is volatile, so a thread that sees it non-null also sees
        // a fully built parser, and only one parser is created.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (Category.class) {
              if (PARSER == null) {
                PARSER =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Category>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any other MethodToInvoke is not supported by this message type.
      throw new UnsupportedOperationException();
    }


    /**
     * Made immutable at class load. It serves as the starting point for builders and parsing, and
     * as the source of default values when fields are cleared.
     */
    private static final Category DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Category();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Category getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Category> PARSER;

    public static com.google.protobuf.Parser<Category> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access shared by Category and Category.Builder.
   */
  public interface CategoryOrBuilder extends
  com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string categoryId = 1;</code>
     */
    boolean hasCategoryId();
    /**
     * <code>required string categoryId = 1;</code>
     */
    String getCategoryId();
    /**
     * <code>required string categoryId = 1;</code>
     */
    com.google.protobuf.ByteString
        getCategoryIdBytes();

    /**
     * <code>required string categoryName = 2;</code>
     */
    boolean hasCategoryName();
    /**
     * <code>required string categoryName = 2;</code>
     */
    String getCategoryName();
    /**
     * <code>required string categoryName = 2;</code>
     */
    com.google.protobuf.ByteString
        getCategoryNameBytes();

    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    boolean hasDefaultDeveloper();
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    String getDefaultDeveloper();
    /**
     * <code>optional string defaultDeveloper = 3;</code>
     */
    com.google.protobuf.ByteString
        getDefaultDeveloperBytes();

    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    List<DeveloperInfo> 
        getDevelopersList();
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    DeveloperInfo getDevelopers(int index);
    /**
     * <code>repeated DeveloperInfo developers = 4;</code>
     */
    int getDevelopersCount();
  }
}
