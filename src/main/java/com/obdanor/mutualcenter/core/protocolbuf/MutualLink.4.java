package com.obdanor.mutualcenter.core.protocolbuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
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
 * Outer holder class for the message types of this file; it has no state of its own.
 */
public final class MutualLink {

/**
 * Read-only view of a Category, implemented by the message and by its builder. Each has* method
 * reports whether that field was explicitly set, which its getter alone cannot show.
 */
public static interface CategoryOrBuilder extends
        MessageLiteOrBuilder {
    String getCategoryId();

    ByteString getCategoryIdBytes();

    String getCategoryName();

    ByteString getCategoryNameBytes();

    String getDefaultDeveloper();

    ByteString getDefaultDeveloperBytes();

    DeveloperInfo getDevelopers(int index);

    int getDevelopersCount();

    List<DeveloperInfo> getDevelopersList();

    boolean hasCategoryId();

    boolean hasCategoryName();

    boolean hasDefaultDeveloper();
}

/**
 * Protobuf type {@code CategoryListResp}
 */
public  static final class CategoryListResp extends
        GeneratedMessageLite<CategoryListResp, CategoryListResp.Builder> implements
        // @@protoc_insertion_point(message_implements:CategoryListResp)
                CategoryListRespOrBuilder {
    private CategoryListResp() {
        desc_ = "";
        categories_ = emptyProtobufList();
    }
    private int bitField0_;
    private byte memoizedIsInitialized = -1;
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    @Override
    public boolean hasCode() {
        // Bit 0x1 of bitField0_ records presence of code; bit 0x2 records desc. A value of 0
        // cannot be told apart from "unset" without this bit.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    @Override
    public int getCode() {
        return code_;
    }
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    private void setCode(int value) {
        bitField0_ |= 0x00000001;
        code_ = value;
    }
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    private void clearCode() {
        // The bit and the value are reset together, so getCode() returns 0 once the field is
        // cleared.
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = 0;
    }
    public static final int DESC_FIELD_NUMBER = 2;
    private String desc_;
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public boolean hasDesc() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public String getDesc() {
        return desc_;
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getDescBytes() {
        // A new ByteString is encoded from the String on every call. Callers that need the bytes
        // more than once should keep the result.
        return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void setDesc(
            String value) {
        // Null is refused because writeTo would otherwise fail later with no hint of where the
        // null came from.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        desc_ = value;
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void clearDesc() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's desc, which is the "" set in the constructor.
        desc_ = getDefaultInstance().getDesc();
    }
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    private void setDescBytes(
            com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // The bytes are decoded as UTF-8 and only the String is stored.
        desc_ = value.toStringUtf8();
    }

    public static final int CATEGORIES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<Category> categories_;
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    @Override
    public List<Category> getCategoriesList() {
        // Returns the backing list itself. Once the message is built the list is frozen, so
        // callers cannot change it.
        return categories_;
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    public List<? extends CategoryOrBuilder>
    getCategoriesOrBuilderList() {
        return categories_;
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    @Override
    public int getCategoriesCount() {
        return categories_.size();
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    @Override
    public Category getCategories(int index) {
        return categories_.get(index);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    public CategoryOrBuilder getCategoriesOrBuilder(
            int index) {
        return categories_.get(index);
    }
    /**
     * The list may be the shared empty list or one frozen by makeImmutable, so it is copied before
     * any change.
     */
    private void ensureCategoriesIsMutable() {
        if (!categories_.isModifiable()) {
            categories_ =
                    GeneratedMessageLite.mutableCopy(categories_);
        }
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void setCategories(
            int index, Category value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        categories_.set(index, value);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void setCategories(
            int index, Category.Builder builderForValue) {
        // There is no explicit null check: a null builder throws NullPointerException on build().
        ensureCategoriesIsMutable();
        categories_.set(index, builderForValue.build());
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(Category value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        categories_.add(value);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(
            int index, Category value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCategoriesIsMutable();
        categories_.add(index, value);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(
            Category.Builder builderForValue) {
        ensureCategoriesIsMutable();
        categories_.add(builderForValue.build());
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addCategories(
            int index, Category.Builder builderForValue) {
        ensureCategoriesIsMutable();
        categories_.add(index, builderForValue.build());
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void addAllCategories(
            Iterable<? extends Category> values) {
        // addAll is given the list after it has been made mutable. Null elements in values are
        // handled by AbstractMessageLite.addAll.
        ensureCategoriesIsMutable();
        AbstractMessageLite.addAll(
                values, categories_);
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void clearCategories() {
        // Replaces the list instead of clearing it in place, so a frozen list that a built message
        // may share is left untouched.
        categories_ = emptyProtobufList();
    }
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    private void removeCategories(int index) {
        ensureCategoriesIsMutable();
        categories_.remove(index);
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, then unknown fields. getSerializedSize must
        // add up exactly the same parts, or length prefixes will not match the bytes written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, code_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeString(2, getDesc());
        }
        // Repeated fields have no presence bit. An empty list writes nothing.
        for (int i = 0; i < categories_.size(); i++) {
            output.writeMessage(3, categories_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means "not yet computed". The cached size stays valid only because a built message is
        // not changed afterwards.
        int size = memoizedSerializedSize;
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
        for (int i = 0; i < categories_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, categories_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static CategoryListResp parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CategoryListResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CategoryListResp parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CategoryListResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CategoryListResp parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CategoryListResp parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can share
     * one stream. The library returns null if the stream is already at its end.
     */
    public static CategoryListResp parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CategoryListResp parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CategoryListResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CategoryListResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders start from the frozen default, and copyOnWrite copies it before the first
        // change.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CategoryListResp prototype) {
        // Starts empty and merges prototype using the VISIT rules, so unset fields of prototype
        // stay unset.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code CategoryListResp}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CategoryListResp, Builder> implements
            // @@protoc_insertion_point(builder_implements:CategoryListResp)
                    CategoryListRespOrBuilder {
        // Construct using CategoryListResp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        @Override
        public boolean hasCode() {
            return instance.hasCode();
        }
        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        @Override
        public int getCode() {
            return instance.getCode();
        }
        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        public Builder setCode(int value) {
            // copyOnWrite runs before every change so that a message already returned by build()
            // is never altered through this builder.
            copyOnWrite();
            ((CategoryListResp) instance).setCode(value);
            return this;
        }
        /**
         * 错误码
         * </pre>
         *
         * <code>optional uint32 code = 1;</code>
         */
        public Builder clearCode() {
            copyOnWrite();
            ((CategoryListResp) instance).clearCode();
            return this;
        }

        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public boolean hasDesc() {
            return instance.hasDesc();
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public String getDesc() {
            return instance.getDesc();
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDescBytes() {
            return instance.getDescBytes();
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public Builder setDesc(
                String value) {
            copyOnWrite();
            ((CategoryListResp) instance).setDesc(value);
            return this;
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public Builder clearDesc() {
            copyOnWrite();
            ((CategoryListResp) instance).clearDesc();
            return this;
        }
        /**
         * 错误描述
         * </pre>
         *
         * <code>optional string desc = 2;</code>
         */
        public Builder setDescBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            ((CategoryListResp) instance).setDescBytes(value);
            return this;
        }

        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        @Override
        public List<Category> getCategoriesList() {
            // Wrapped so callers cannot change the builder's list without going through
            // copyOnWrite.
            return Collections.unmodifiableList(
                    ((CategoryListResp) instance).getCategoriesList());
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        @Override
        public int getCategoriesCount() {
            return ((CategoryListResp) instance).getCategoriesCount();
        }/**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        @Override
        public Category getCategories(int index) {
            return ((CategoryListResp) instance).getCategories(index);
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder setCategories(
                int index, Category value) {
            copyOnWrite();
            ((CategoryListResp) instance).setCategories(index, value);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder setCategories(
                int index, Category.Builder builderForValue) {
            copyOnWrite();
            ((CategoryListResp) instance).setCategories(
                    index, builderForValue);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(Category value) {
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(value);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(
                int index, Category value) {
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(index, value);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(
                Category.Builder builderForValue) {
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(builderForValue);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addCategories(
                int index, Category.Builder builderForValue) {
            copyOnWrite();
            ((CategoryListResp) instance).addCategories(
                    index, builderForValue);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder addAllCategories(
                Iterable<? extends Category> values) {
            copyOnWrite();
            ((CategoryListResp) instance).addAllCategories(values);
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder clearCategories() {
            copyOnWrite();
            ((CategoryListResp) instance).clearCategories();
            return this;
        }
        /**
         * 所有的软件分类信息
         * </pre>
         *
         * <code>repeated .Category categories = 3;</code>
         */
        public Builder removeCategories(int index) {
            copyOnWrite();
            ((CategoryListResp) instance).removeCategories(index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:CategoryListResp)
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CategoryListResp();
            }
            // Returns DEFAULT_INSTANCE for "initialized" and null for "not". memoizedIsInitialized
            // is -1 until checked, then 0 or 1, and is cached only when arg0 is true.
            case IS_INITIALIZED: {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return DEFAULT_INSTANCE;
                if (isInitialized == 0) return null;

                boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                // By this check a message is initialized only when code is present and every
                // Category is initialized. A missing desc or an empty categories list still
                // passes.
                if (!hasCode()) {
                    if (shouldMemoize) {
                        memoizedIsInitialized = 0;
                    }
                    return null;
                }
                for (int i = 0; i < getCategoriesCount(); i++) {
                    if (!getCategories(i).isInitialized()) {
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
            // Freezes the list once the message is built. Later edits through
            // ensureCategoriesIsMutable work on a copy.
            case MAKE_IMMUTABLE: {
                categories_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Shared by merge and equality visitors. Each scalar is chosen using both sides'
            // presence bits. The list is combined by the visitor.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CategoryListResp other = (CategoryListResp) arg1;
                code_ = visitor.visitInt(
                        hasCode(), code_,
                        other.hasCode(), other.code_);
                desc_ = visitor.visitString(
                        hasDesc(), desc_,
                        other.hasDesc(), other.desc_);
                categories_= visitor.visitList(
                        categories_, other.categories_);
                // Presence bits are combined only when merging, so after mergeFrom a field is set
                // if either side had it.
                if (visitor == MergeFromVisitor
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
                boolean done = false;
                // Reads one tag per pass until the input ends or an end-group tag stops it. Every
                // field already read stays in this instance, so a later failure leaves a partly
                // filled message.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // A tag of 0 means the input has no more bytes.
                            case 0:
                                done = true;
                                break;
                            // Any field number other than 1 to 3 is kept as an unknown field so
                            // writeTo can emit it again. parseUnknownField returns false only on
                            // an end-group tag, which ends this message.
                            default: {
                                if (!parseUnknownField(
                                        tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // A tag is the field number shifted left by 3, ORed with the wire
                            // type: 8 = (1 << 3) | 0, so field 1 is a varint.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                // uint32 is held in a Java int, so wire values above 2147483647
                                // come back negative; 4294967295 reads as -1.
                                code_ = input.readUInt32();
                                break;
                            }
                            // 18 = (2 << 3) | 2, so field 2 is length-delimited. The string is
                            // read before the presence bit is set, so a failed read leaves
                            // hasDesc() false.
                            case 18: {
                                String s = input.readString();
                                bitField0_ |= 0x00000002;
                                desc_ = s;
                                break;
                            }
                            // 26 = (3 << 3) | 2, so each occurrence of field 3 adds one embedded
                            // Category. Repeated occurrences append rather than replace.
                            case 26: {
                                // The list may still be the shared immutable empty list, so it is
                                // copied before the first add.
                                if (!categories_.isModifiable()) {
                                    categories_ =
                                            GeneratedMessageLite.mutableCopy(categories_);
                                }
                                categories_.add(
                                        input.readMessage(Category.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped so it can leave dynamicMethod. It
                        // carries this partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException the same
                        // way, so callers see one kind of parse error.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // MERGE_FROM_STREAM falls through to here once the loop ends. The merged data is
                // in this instance, not in the returned default.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking. PARSER is volatile, so a thread that sees it non-null
                // also sees it fully built, and only one parser is ever stored.
                if (PARSER == null) {    synchronized (CategoryListResp.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser<CategoryListResp>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Reached only for a MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
    }

    public static CategoryListResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CategoryListResp> PARSER;

    public static Parser<CategoryListResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    // @@protoc_insertion_point(class_scope:CategoryListResp)
    private static final CategoryListResp DEFAULT_INSTANCE;
    static {
        // The shared default has desc "" and no categories. It is frozen so that every user of
        // getDefaultInstance() sees the same empty message.
        DEFAULT_INSTANCE = new CategoryListResp();
        DEFAULT_INSTANCE.makeImmutable();
    }

}

public static interface CategoryListRespOrBuilder extends
        // @@protoc_insertion_point(interface_extends:CategoryListResp)
        MessageLiteOrBuilder {
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    boolean hasCode();
    /**
     * 错误码
     * </pre>
     *
     * <code>optional uint32 code = 1;</code>
     */
    int getCode();

    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    boolean hasDesc();
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    String getDesc();
    /**
     * 错误描述
     * </pre>
     *
     * <code>optional string desc = 2;</code>
     */
    com.google.protobuf.ByteString
    getDescBytes();

    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    List<Category>
    getCategoriesList();
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    Category getCategories(int index);
    /**
     * 所有的软件分类信息
     * </pre>
     *
     * <code>repeated .Category categories = 3;</code>
     */
    int getCategoriesCount();
}

}
