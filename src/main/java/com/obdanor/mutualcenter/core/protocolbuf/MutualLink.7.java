package com.obdanor.mutualcenter.core.protocolbuf;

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

/**
 * Holder for the generated message types. It has no members of its own besides the nested types.
 */
public final class MutualLink {

    /**
     * Read-only view of MutualLinkResp, implemented by the message and its builder. Each string
     * field has a has method, a String getter and a UTF-8 ByteString getter.
     */
    public interface MutualLinkRespOrBuilder extends
            MessageLiteOrBuilder {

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
        ByteString
        getDescBytes();

        /**
         * <code>optional string routing = 3;</code>
         */
        boolean hasRouting();

        /**
         * <code>optional string routing = 3;</code>
         */
        String getRouting();

        /**
         * <code>optional string routing = 3;</code>
         */
        ByteString
        getRoutingBytes();

        /**
         * <code>optional uint32 type = 4;</code>
         */
        boolean hasType();

        /**
         * <code>optional uint32 type = 4;</code>
         */
        int getType();

        /**
         * <code>optional string categoryId = 5;</code>
         */
        boolean hasCategoryId();

        /**
         * <code>optional string categoryId = 5;</code>
         */
        String getCategoryId();

        /**
         * <code>optional string categoryId = 5;</code>
         */
        ByteString
        getCategoryIdBytes();

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        List<DeveloperInfo>
        getDevelopersList();

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        int getDevelopersCount();

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        DeveloperInfo getDevelopers(int index);

        /**
         * <code>optional string categoryName = 7;</code>
         */
        boolean hasCategoryName();

        /**
         * <code>optional string categoryName = 7;</code>
         */
        String getCategoryName();

        /**
         * <code>optional string categoryName = 7;</code>
         */
        ByteString
        getCategoryNameBytes();
    }

    /**
     * Read-only view of DeveloperInfo with five string fields. Each has a presence check, a String
     * getter and a UTF-8 ByteString getter.
     */
    public interface DeveloperInfoOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasIconUrl();

        String getIconUrl();

        ByteString
        getIconUrlBytes();

        boolean hasRouting();

        String getRouting();

        ByteString
        getRoutingBytes();

        boolean hasServiceCode();

        String getServiceCode();

        ByteString
        getServiceCodeBytes();

        boolean hasServiceName();

        String getServiceName();

        ByteString
        getServiceNameBytes();

        boolean hasServiceSimpleName();

        String getServiceSimpleName();

        ByteString
        getServiceSimpleNameBytes();
    }

    public static final class MutualLinkResp extends
            GeneratedMessageLite<
                    MutualLinkResp, MutualLinkResp.Builder> implements
            MutualLinkRespOrBuilder {
        /**
         * Strings start as "", so getters never return null even when a field is unset; use the
         * has methods to tell unset from empty. developers starts as the shared empty list and is
         * copied on first write.
         */
        private MutualLinkResp() {
            desc_ = "";
            routing_ = "";
            categoryId_ = "";
            developers_ = emptyProtobufList();
            categoryName_ = "";
        }

        /**
         * Presence bits are 0x01 code, 0x02 desc, 0x04 routing, 0x08 type, 0x10 categoryId and
         * 0x20 categoryName. developers has no bit; its size stands for its presence.
         */
        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * code is uint32 on the wire but a Java int here, so 4294967295 reads back as -1. Treat it
         * as unsigned when comparing. type_ behaves the same.
         */
        private int code_;

        /**
         * <code>required uint32 code = 1;</code>
         */
        public boolean hasCode() {
            // Presence comes only from the bit, so setCode(0) still makes hasCode true.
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
            // Clearing drops the bit as well as zeroing the value, so writeTo skips the field.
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
        public ByteString
        getDescBytes() {
            // desc_ is encoded to UTF-8 on every call; nothing is cached.
            return ByteString.copyFromUtf8(desc_);
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDesc(
                String value) {
            // Null is rejected. To unset the field use clearDesc, which also drops the presence
            // bit.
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
            // This resets desc_ to "" and clears bit 0x02, so writeTo no longer writes field 2.
            desc_ = getDefaultInstance().getDesc();
        }

        /**
         * <code>optional string desc = 2;</code>
         */
        private void setDescBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            // The text is stored decoded, and getDescBytes encodes it again on each call.
            desc_ = value.toStringUtf8();
        }

        public static final int ROUTING_FIELD_NUMBER = 3;
        private String routing_;

        /**
         * <code>optional string routing = 3;</code>
         */
        public boolean hasRouting() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        public String getRouting() {
            return routing_;
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        public ByteString
        getRoutingBytes() {
            return ByteString.copyFromUtf8(routing_);
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        private void setRouting(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            routing_ = value;
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        private void clearRouting() {
            bitField0_ = (bitField0_ & ~0x00000004);
            routing_ = getDefaultInstance().getRouting();
        }

        /**
         * <code>optional string routing = 3;</code>
         */
        private void setRoutingBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            routing_ = value.toStringUtf8();
        }

        public static final int TYPE_FIELD_NUMBER = 4;
        private int type_;

        /**
         * <code>optional uint32 type = 4;</code>
         */
        public boolean hasType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional uint32 type = 4;</code>
         */
        public int getType() {
            return type_;
        }

        /**
         * <code>optional uint32 type = 4;</code>
         */
        private void setType(int value) {
            bitField0_ |= 0x00000008;
            type_ = value;
        }

        /**
         * <code>optional uint32 type = 4;</code>
         */
        private void clearType() {
            bitField0_ = (bitField0_ & ~0x00000008);
            type_ = 0;
        }

        private String categoryId_;

        /**
         * <code>optional string categoryId = 5;</code>
         */
        public boolean hasCategoryId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        public String getCategoryId() {
            return categoryId_;
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        public ByteString
        getCategoryIdBytes() {
            return ByteString.copyFromUtf8(categoryId_);
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        private void setCategoryId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            categoryId_ = value;
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        private void clearCategoryId() {
            bitField0_ = (bitField0_ & ~0x00000010);
            categoryId_ = getDefaultInstance().getCategoryId();
        }

        /**
         * <code>optional string categoryId = 5;</code>
         */
        private void setCategoryIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            categoryId_ = value.toStringUtf8();
        }

        public static final int DEVELOPERS_FIELD_NUMBER = 6;
        private Internal.ProtobufList<DeveloperInfo> developers_;

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public List<DeveloperInfo> getDevelopersList() {
            return developers_;
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public List<? extends DeveloperInfoOrBuilder>
        getDevelopersOrBuilderList() {
            return developers_;
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public int getDevelopersCount() {
            return developers_.size();
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public DeveloperInfo getDevelopers(int index) {
            return developers_.get(index);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        public DeveloperInfoOrBuilder getDevelopersOrBuilder(
                int index) {
            return developers_.get(index);
        }

        /**
         * The list may be the shared empty list or one frozen by makeImmutable. Copying before the
         * first change leaves those untouched.
         */
        private void ensureDevelopersIsMutable() {
            if (!developers_.isModifiable()) {
                developers_ =
                        GeneratedMessageLite.mutableCopy(developers_);
            }
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void setDevelopers(
                int index, DeveloperInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevelopersIsMutable();
            // An index outside 0..size-1 makes the list throw.
            developers_.set(index, value);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void setDevelopers(
                int index, DeveloperInfo.Builder builderForValue) {
            ensureDevelopersIsMutable();
            developers_.set(index, builderForValue.build());
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(DeveloperInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureDevelopersIsMutable();
            developers_.add(value);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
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
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(
                DeveloperInfo.Builder builderForValue) {
            ensureDevelopersIsMutable();
            // The builder is built here, so the message stored is whatever it holds at this
            // moment.
            developers_.add(builderForValue.build());
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addDevelopers(
                int index, DeveloperInfo.Builder builderForValue) {
            ensureDevelopersIsMutable();
            developers_.add(index, builderForValue.build());
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void addAllDevelopers(
                Iterable<? extends DeveloperInfo> values) {
            ensureDevelopersIsMutable();
            AbstractMessageLite.addAll(
                    values, developers_);
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void clearDevelopers() {
            // Reassigning instead of calling clear() avoids writing into a list that may be frozen
            // or shared.
            developers_ = emptyProtobufList();
        }

        /**
         * <code>repeated DeveloperInfo developers = 6;</code>
         */
        private void removeDevelopers(int index) {
            ensureDevelopersIsMutable();
            developers_.remove(index);
        }

        public static final int CATEGORYNAME_FIELD_NUMBER = 7;
        private String categoryName_;

        /**
         * <code>optional string categoryName = 7;</code>
         */
        public boolean hasCategoryName() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        public String getCategoryName() {
            return categoryName_;
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        public ByteString
        getCategoryNameBytes() {
            return ByteString.copyFromUtf8(categoryName_);
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        private void setCategoryName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            categoryName_ = value;
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        private void clearCategoryName() {
            bitField0_ = (bitField0_ & ~0x00000020);
            categoryName_ = getDefaultInstance().getCategoryName();
        }

        /**
         * <code>optional string categoryName = 7;</code>
         */
        private void setCategoryNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            categoryName_ = value.toStringUtf8();
        }

        /**
         * Fields go out in field-number order, with developers between 5 and 7 and unknown fields
         * last. getSerializedSize must count the same fields under the same bits, or the written
         * length and the computed size disagree.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getRouting());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, type_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeString(5, getCategoryId());
            }
            // developers has no presence bit. An empty list writes nothing.
            for (int i = 0; i < developers_.size(); i++) {
                output.writeMessage(6, developers_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(7, getCategoryName());
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 means not yet computed. Later calls reuse the cached value, so it stays right
            // only while fields do not change after the first call. All setters here are private.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getDesc());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getRouting());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, type_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeStringSize(5, getCategoryId());
            }
            for (int i = 0; i < developers_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, developers_.get(i));
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(7, getCategoryName());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * These parsers check initialization after reading, so input without code throws
         * InvalidProtocolBufferException.
         */
        public static MutualLinkResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MutualLinkResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MutualLinkResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MutualLinkResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MutualLinkResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MutualLinkResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A varint length prefix is read first, so several messages can follow one another in one
         * stream.
         */
        public static MutualLinkResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MutualLinkResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MutualLinkResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MutualLinkResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MutualLinkResp.Builder newBuilder() {
            // Every builder starts from the frozen empty default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The builder starts from the empty default and merges prototype in, copying its set
         * fields and its developers.
         */
        public static MutualLinkResp.Builder newBuilder(MutualLinkResp prototype) {
            return ((MutualLinkResp.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MutualLinkResp();
                }
                // memoizedIsInitialized is -1 when not yet checked, 0 when required data is
                // missing and 1 when complete. A non-null return (DEFAULT_INSTANCE) means
                // initialized; null means not.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A cached result skips the walk over developers.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether this result may be cached.
                    boolean shouldMemoize = (Boolean) arg0;
                    boolean hasCode = hasCode();
                    // code is the only required field. Without it the message is incomplete, and
                    // the parseFrom methods reject it.
                    if (!hasCode) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each nested DeveloperInfo must be initialized as well. An empty list passes.
                    for (int i = 0; i < getDevelopersCount(); i++) {
                        if (!getDevelopers(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) memoizedIsInitialized = 1;
                    return DEFAULT_INSTANCE;
                }
                // Only the list needs freezing, since strings and ints cannot change. Later list
                // writes copy it first, through ensureDevelopersIsMutable or the check in tag 50.
                case MAKE_IMMUTABLE: {
                    developers_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new MutualLinkResp.Builder();
                }
                // The same visitor pass serves merging and comparing. For a merge, fields present
                // in other replace those here and the developer lists are joined.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MutualLinkResp other = (MutualLinkResp) arg1;
                    code_ = visitor.visitInt(hasCode(), code_,
                            other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_,
                            other.hasDesc(), other.desc_);
                    routing_ = visitor.visitString(hasRouting(), routing_,
                            other.hasRouting(), other.routing_);
                    type_ = visitor.visitInt(hasType(), type_,
                            other.hasType(), other.type_);
                    categoryId_ = visitor.visitString(hasCategoryId(), categoryId_,
                            other.hasCategoryId(), other.categoryId_);
                    developers_= visitor.visitList(developers_, other.developers_);
                    categoryName_ = visitor.visitString(hasCategoryName(), categoryName_,
                            other.hasCategoryName(), other.categoryName_);
                    // Presence bits are ORed in only for a merge, so other visitors leave this
                    // message's bits as they were.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 18 is
                // field 2 length-delimited, 32 is field 4 as a varint and 50 is field 6 as a
                // nested message. Tag 0 means end of input. There is no return after the loop, so
                // a clean finish falls through into GET_DEFAULT_INSTANCE and returns
                // DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    // For varint fields the bit is set before the read. If
                                    // readUInt32 fails, the unfinished message shows code as
                                    // present with its previous value.
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    // The string is read before its bit is set, so a failed read
                                    // leaves desc marked unset.
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    routing_ = s;
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    type_ = input.readUInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000010;
                                    categoryId_ = s;
                                    break;
                                }
                                // Each occurrence of tag 50 appends one DeveloperInfo. Entries
                                // keep wire order, and duplicates are kept.
                                case 50: {
                                    if (!developers_.isModifiable()) {
                                        developers_ =
                                                GeneratedMessageLite.mutableCopy(developers_);
                                    }
                                    developers_.add(
                                            input.readMessage(DeveloperInfo.parser(), extensionRegistry));
                                    break;
                                }
                                case 58: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000020;
                                    categoryName_ = s;
                                    break;
                                }
                                default: {
                                    // Unrecognised tags are kept in unknownFields so that writeTo
                                    // emits them again. A false result ends the loop, as for an
                                    // end-group tag.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse error leaves dynamicMethod as a RuntimeException. It carries
                        // this partly filled message as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain I/O failure is first turned into InvalidProtocolBufferException,
                        // so callers see one exception type with the partial message attached.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so other threads see a fully
                    // built parser, and only one parser is ever stored.
                    if (PARSER == null) {    synchronized (MutualLinkResp.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<MutualLinkResp>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // MethodToInvoke values not handled above end here.
            throw new UnsupportedOperationException();
        }


        private static final MutualLinkResp DEFAULT_INSTANCE;

        static {
            // The default instance holds the constructor's empty values and is frozen at once. The
            // clear methods copy their reset values from it, and newBuilder starts from it.
            DEFAULT_INSTANCE = new MutualLinkResp();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MutualLinkResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MutualLinkResp> PARSER;

        public static Parser<MutualLinkResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
