package com.obdanor.mutualcenter.core.protocolbuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Container for the messages of this protocol; it has no instances of its own.
 */
public final class MutualLink {

    /**
     * Read-only view shared by the message and its builder, so callers can read fields from either
     * one.
     */
    public interface UserSettingReqOrBuilder extends MessageLiteOrBuilder {

        boolean hasCategoryId();

        String getCategoryId();

        ByteString getCategoryIdBytes();

        boolean hasServiceCode();

        String getServiceCode();

        ByteString getServiceCodeBytes();
    }

    /**
     * 用户设置请求消息
     */
    public static final class UserSettingReq extends
            GeneratedMessageLite<
                    UserSettingReq, UserSettingReq.Builder>
            implements UserSettingReqOrBuilder {
        /**
         * Wire field numbers: categoryId is field 1 and serviceCode is field 2, both
         * length-delimited strings. Changing them breaks compatibility with data already written.
         */
        public static final int CATEGORYID_FIELD_NUMBER = 1;
        private static volatile Parser<UserSettingReq> PARSER;
        public static final int SERVICECODE_FIELD_NUMBER = 2;
        private static final UserSettingReq DEFAULT_INSTANCE = new UserSettingReq();
        /**
         * Presence bits: 0x1 means categoryId was set and 0x2 means serviceCode was set. A field
         * set to "" still counts as present and is written; only clearing drops the bit.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 means not computed yet, 0 means a field is
         * missing, 1 means complete.
         */
        private byte memoizedIsInitialized = -1;
        // required string, field 1
        private String categoryId_ = "";
        // required string, field 2
        private String serviceCode_ = "";

        static {
            // The shared default must stay unchanged, because every builder starts from it and the
            // clear methods copy their values from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserSettingReq() {
        }

        @Override
        public boolean hasCategoryId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getCategoryId() {
            return categoryId_;
        }

        @Override
        public ByteString getCategoryIdBytes() {
            // Encodes a fresh UTF-8 copy on every call, so cache the result if it is needed
            // repeatedly.
            return ByteString.copyFromUtf8(categoryId_);
        }

        /**
         * Private, so only the builder calls this, and only after copyOnWrite; a message already
         * built is never changed. Null is rejected, so the field never holds null.
         */
        private void setCategoryId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            categoryId_ = value;
        }

        private void clearCategoryId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Resets to the default's value, which is the empty string.
            categoryId_ = getDefaultInstance().getCategoryId();
        }

        private void setCategoryIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Decodes the bytes as UTF-8 and keeps only the String; the ByteString itself is not
            // stored.
            categoryId_ = value.toStringUtf8();
        }

        @Override
        public boolean hasServiceCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getServiceCode() {
            return serviceCode_;
        }

        @Override
        public ByteString getServiceCodeBytes() {
            return ByteString.copyFromUtf8(serviceCode_);
        }

        private void setServiceCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceCode_ = value;
        }

        private void clearServiceCode() {
            bitField0_ = (bitField0_ & ~0x00000002);
            serviceCode_ = getDefaultInstance().getServiceCode();
        }

        private void setServiceCodeBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            serviceCode_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only present fields are written, in field-number order, followed by the unknown
            // fields kept from parsing. A parsed message therefore round-trips fields this class
            // does not know.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getCategoryId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getServiceCode());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call, with -1 meaning not yet computed. This
            // holds because a message is not changed once built.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each string costs one tag byte, a varint length and its UTF-8 bytes: categoryId
                // "abc" takes 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream
                        .computeStringSize(1, getCategoryId());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getServiceCode());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static UserSettingReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // All parseFrom variants fail with InvalidProtocolBufferException if categoryId or
            // serviceCode is absent, as decided by IS_INITIALIZED below.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserSettingReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserSettingReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserSettingReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserSettingReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserSettingReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserSettingReq parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then that many bytes. Returns null when the stream
            // is already at its end.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static UserSettingReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserSettingReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserSettingReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(UserSettingReq prototype) {
            // Starts from the default and merges the prototype, so presence bits are copied along
            // with the values.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Single dispatch point the protobuf runtime uses for creation, validation, merging
            // and parsing.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserSettingReq();
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    // A non-null return means initialized and null means not; DEFAULT_INSTANCE
                    // serves only as a non-null marker.
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether the outcome may be cached; the result is cached only when
                    // it is true.
                    boolean shouldMemoize = (Boolean) arg0;
                    // Both fields are required, so either one missing makes the message
                    // incomplete.
                    if (!hasCategoryId()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasServiceCode()) {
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
                case MAKE_IMMUTABLE:
                    // No work is needed here: both fields are immutable Strings and there are no
                    // lists to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UserSettingReq other = (UserSettingReq) arg1;
                    // The visitor decides which value is kept. For a merge, a field present in
                    // other overwrites this one.
                    categoryId_ = visitor.visitString(hasCategoryId(), categoryId_,
                            other.hasCategoryId(), other.categoryId_);
                    serviceCode_ = visitor.visitString(hasServiceCode(), serviceCode_,
                            other.hasServiceCode(), other.serviceCode_);
                    // Presence bits change only on a merge; any other visitor leaves them
                    // untouched.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    // Reads tags until tag 0 (end of input) or an end-group tag, which makes
                    // parseUnknownField return false.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Java matches cases by value, so the default branch placed before 10
                            // and 18 does not shadow them.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised tags are stored in unknownFields rather than
                                    // dropped, so writeTo passes them on.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18
                                // below is field 2 with wire type 2 (2 << 3 | 2). A later
                                // occurrence of the same field replaces the earlier value.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    categoryId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    serviceCode_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked exceptions cannot escape dynamicMethod, so they are wrapped
                            // in RuntimeException. The partly read message is attached for the
                            // caller to unwrap.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through to return DEFAULT_INSTANCE; the parsed values are already in
                    // this instance.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation. PARSER is volatile so other threads see a
                    // fully built parser.
                    if (PARSER == null) {
                        synchronized (UserSettingReq.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static UserSettingReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserSettingReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 用户设置请求消息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserSettingReq, Builder>
                implements UserSettingReqOrBuilder {
            /**
             * Every builder starts from the shared default and copies it on the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCategoryId() {
                return instance.hasCategoryId();
            }

            @Override
            public String getCategoryId() {
                return instance.getCategoryId();
            }

            @Override
            public ByteString getCategoryIdBytes() {
                return instance.getCategoryIdBytes();
            }

            public Builder setCategoryId(
                    String value) {
                // Copies the instance before changing it, so messages already returned by build()
                // keep their values.
                copyOnWrite();
                instance.setCategoryId(value);
                return this;
            }

            public Builder clearCategoryId() {
                copyOnWrite();
                instance.clearCategoryId();
                return this;
            }

            public Builder setCategoryIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryIdBytes(value);
                return this;
            }

            @Override
            public boolean hasServiceCode() {
                return instance.hasServiceCode();
            }

            @Override
            public String getServiceCode() {
                return instance.getServiceCode();
            }

            @Override
            public ByteString getServiceCodeBytes() {
                return instance.getServiceCodeBytes();
            }

            public Builder setServiceCode(
                    String value) {
                copyOnWrite();
                instance.setServiceCode(value);
                return this;
            }

            public Builder clearServiceCode() {
                copyOnWrite();
                instance.clearServiceCode();
                return this;
            }

            public Builder setServiceCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setServiceCodeBytes(value);
                return this;
            }
        }
    }

    public interface UserSettingRespOrBuilder extends MessageLiteOrBuilder {

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();
    }

    /**
     * 用户设置返回消息
     */
    public static final class UserSettingResp extends
            GeneratedMessageLite<
                    UserSettingResp, UserSettingResp.Builder>
            implements UserSettingRespOrBuilder {
        /**
         * Field 1 is an unsigned 32-bit code (varint, tag 8) and field 2 is the description string
         * (tag 18).
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DESC_FIELD_NUMBER = 2;
        private static volatile Parser<UserSettingResp> PARSER;
        private static final UserSettingResp DEFAULT_INSTANCE = new UserSettingResp();
        /**
         * Presence bits: 0x1 is for code and 0x2 is for desc.
         */
        private int bitField0_;
        // required uint32, field 1
        private int code_;
        /**
         * Cached outcome of the check that code is present: -1 means unknown, 0 means missing, 1
         * means present.
         */
        private byte memoizedIsInitialized = -1;
        // optional string, field 2
        private String desc_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserSettingResp() {
        }

        @Override
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getCode() {
            // The uint32 is held in a signed int, so a wire value of 4294967295 reads as -1. Treat
            // negatives as values above 2147483647.
            return code_;
        }

        private void setCode(int value) {
            bitField0_ |= 0x00000001;
            code_ = value;
        }

        private void clearCode() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clearing also zeroes the value, so getCode returns 0 when the bit is off.
            code_ = 0;
        }

        @Override
        public boolean hasDesc() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getDesc() {
            return desc_;
        }

        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(desc_);
        }

        private void setDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value;
        }

        private void clearDesc() {
            bitField0_ = (bitField0_ & ~0x00000002);
            desc_ = getDefaultInstance().getDesc();
        }

        private void setDescBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            desc_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Written as an unsigned varint: 300 takes 2 bytes plus one tag byte, while any
                // negative int takes 5 bytes.
                output.writeUInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getDesc());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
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
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static UserSettingResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserSettingResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserSettingResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserSettingResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserSettingResp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserSettingResp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserSettingResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static UserSettingResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserSettingResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserSettingResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(UserSettingResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserSettingResp();
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = (Boolean) arg0;
                    // Only code is required. desc is optional, so a message without it still
                    // passes.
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
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UserSettingResp other = (UserSettingResp) arg1;
                    // Same merge rule as for desc: a code present in other overwrites this one,
                    // even when it is 0.
                    code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                    desc_ = visitor.visitString(hasDesc(), desc_, other.hasDesc(), other.desc_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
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
                                // Tag 8 is field 1 with wire type 0 (varint).
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    code_ = input.readUInt32();
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    desc_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (UserSettingResp.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static UserSettingResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserSettingResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <pre>
         * 用户设置返回消息
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserSettingResp, Builder>
                implements UserSettingRespOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasCode() {
                return instance.hasCode();
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            /**
             * Any int is accepted; negative values stand for uint32 values above 2147483647.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public boolean hasDesc() {
                return instance.hasDesc();
            }

            @Override
            public String getDesc() {
                return instance.getDesc();
            }

            @Override
            public ByteString getDescBytes() {
                return instance.getDescBytes();
            }

            public Builder setDesc(
                    String value) {
                copyOnWrite();
                instance.setDesc(value);
                return this;
            }

            public Builder clearDesc() {
                copyOnWrite();
                instance.clearDesc();
                return this;
            }

            public Builder setDescBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDescBytes(value);
                return this;
            }
        }
    }

    public interface MutualLinkRespOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();

        int getType();

        boolean hasCode();

        int getCode();

        boolean hasDesc();

        String getDesc();

        ByteString getDescBytes();

        boolean hasRouting();

        String getRouting();

        ByteString getRoutingBytes();

        boolean hasCategoryId();

        String getCategoryId();

        ByteString getCategoryIdBytes();

        boolean hasCategoryName();

        String getCategoryName();

        ByteString getCategoryNameBytes();

        List<com.obdanor.mutualcenter.core.protocolbuf.MutualLink.DeveloperInfo>
        getDevelopersList();

        com.obdanor.mutualcenter.core.protocolbuf.MutualLink.DeveloperInfo getDevelopers(int index);

        int getDevelopersCount();
    }

    public static final class MutualLinkResp extends GeneratedMessageLite<MutualLinkResp, MutualLinkResp.Builder> implements MutualLinkRespOrBuilder {
        /**
         * In this message categoryId is field 5, not field 1 as in UserSettingReq, so the two
         * numberings must not be mixed.
         */
        public static final int CATEGORYID_FIELD_NUMBER = 5;
    }
}
