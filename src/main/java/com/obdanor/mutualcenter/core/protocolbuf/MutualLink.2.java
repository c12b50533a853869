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

public final class MutualLink {

    /**
     * Holds a required api, a required categoryId and an optional defaultDeveloperName, each a
     * string tracked by a presence bit in bitField0_.
     */
    public static final class UserData extends
            GeneratedMessageLite<UserData, UserData.Builder> implements
            UserDataOrBuilder {
        /**
         * The parser is created on first use. volatile makes the double-checked lock at GET_PARSER
         * publish a fully built parser to other threads.
         */
        private static volatile Parser<UserData> PARSER;
        /**
         * This shared default is what getDefaultInstance returns. Parsing and new builders also
         * start from it.
         */
        private static final UserData DEFAULT_INSTANCE = new UserData();
        private byte memoizedIsInitialized = -1;

        static {
            // The default is frozen once at class load, because every caller shares it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UserData() {}

        private int bitField0_;
        public static final int API_FIELD_NUMBER = 1;
        private String api_ = "";
        /**
         * <code>required string api = 1;</code>
         * @return Whether the api field is set.
         */
        @Override
        public boolean hasApi() {
            // Presence bits are bit 0 for api, bit 1 for categoryId and bit 2 for
            // defaultDeveloperName. The getters return "" when a field is unset, so use the has
            // method to tell unset from empty.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required string api = 1;</code>
         * @return The api.
         */
        @Override
        public String getApi() {
            return api_;
        }
        /**
         * <code>required string api = 1;</code>
         * @return The bytes for api.
         */
        @Override
        public ByteString
        getApiBytes() {
            // A new ByteString is UTF-8 encoded from the stored String on every call.
            return ByteString.copyFromUtf8(api_);
        }
        /**
         * <code>required string api = 1;</code>
         * @param value The api to set.
         */
        private void setApi(
                String value) {
            // Null is rejected; use clearApi to unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            api_ = value;
        }
        /**
         * <code>required string api = 1;</code>
         */
        private void clearApi() {
            bitField0_ = (bitField0_ & ~0x00000001);
            // Clearing drops the presence bit and restores the default value "". Afterwards hasApi
            // is false and getApi returns "".
            api_ = getDefaultInstance().getApi();
        }
        /**
         * <code>required string api = 1;</code>
         * @param value The bytes for api to set.
         */
        private void setApiBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            // Bytes are decoded as UTF-8. Invalid sequences become replacement characters instead
            // of raising an error.
            api_ = value.toStringUtf8();
        }
        public static final int CATEGORYID_FIELD_NUMBER = 2;
        private String categoryId_ = "";
        /**
         * <code>required string categoryId = 2;</code>
         * @return Whether the categoryId field is set.
         */
        @Override
        public boolean hasCategoryId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @return The categoryId.
         */
        @Override
        public String getCategoryId() {
            return categoryId_;
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @return The bytes for categoryId.
         */
        @Override
        public ByteString
        getCategoryIdBytes() {
            return ByteString.copyFromUtf8(categoryId_);
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @param value The categoryId to set.
         */
        private void setCategoryId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            categoryId_ = value;
        }
        /**
         * <code>required string categoryId = 2;</code>
         */
        private void clearCategoryId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            categoryId_ = getDefaultInstance().getCategoryId();
        }
        /**
         * <code>required string categoryId = 2;</code>
         * @param value The bytes for categoryId to set.
         */
        private void setCategoryIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            categoryId_ = value.toStringUtf8();
        }
        public static final int DEFAULTDEVELOPERNAME_FIELD_NUMBER = 3;
        private String defaultDeveloperName_ = "";
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return Whether the defaultDeveloperName field is set.
         */
        @Override
        public boolean hasDefaultDeveloperName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The defaultDeveloperName.
         */
        @Override
        public String getDefaultDeveloperName() {
            return defaultDeveloperName_;
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The bytes for defaultDeveloperName.
         */
        @Override
        public ByteString
        getDefaultDeveloperNameBytes() {
            return ByteString.copyFromUtf8(defaultDeveloperName_);
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @param value The defaultDeveloperName to set.
         */
        private void setDefaultDeveloperName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            defaultDeveloperName_ = value;
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         */
        private void clearDefaultDeveloperName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            defaultDeveloperName_ = getDefaultInstance().getDefaultDeveloperName();
        }
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @param value The bytes for defaultDeveloperName to set.
         */
        private void setDefaultDeveloperNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            defaultDeveloperName_ = value.toStringUtf8();
        }
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in field-number order. Required
            // fields are not enforced here, so a message without api is still written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, getApi());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, getCategoryId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeString(3, getDefaultDeveloperName());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. The cached size stays valid
            // because builder setters call copyOnWrite before changing fields, rather than
            // changing a message whose size may already be cached.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // The string size counts the tag byte, the length varint and the UTF-8 bytes. For
            // example, api "abc" costs 1 + 1 + 3 = 5 bytes.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, getApi());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, getCategoryId());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeStringSize(3, getDefaultDeveloperName());
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads reject input that lacks api or categoryId with
         * InvalidProtocolBufferException, because the default instance's required-field check is
         * applied to the result.
         */
        public static UserData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static UserData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * The input starts with a varint length, followed by that many message bytes. Null is
         * returned if the stream is already at its end.
         */
        public static UserData parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static UserData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static UserData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(UserData prototype) {
            // The builder starts from a copy of prototype's set fields.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * All reads go to the wrapped instance. Every setter and clear calls copyOnWrite first.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserData, Builder> implements
                UserDataOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>required string api = 1;</code>
             * @return Whether the api field is set.
             */
            @Override
            public boolean hasApi() {
                return instance.hasApi();
            }
            /**
             * <code>required string api = 1;</code>
             * @return The api.
             */
            @Override
            public String getApi() {
                return instance.getApi();
            }
            /**
             * <code>required string api = 1;</code>
             * @return The bytes for api.
             */
            @Override
            public ByteString
            getApiBytes() {
                return instance.getApiBytes();
            }
            /**
             * <code>required string api = 1;</code>
             * @param value The api to set.
             * @return This builder for chaining.
             */
            public Builder setApi(
                    String value) {
                // copyOnWrite makes the builder change its own copy. A message already handed out
                // by build() therefore never sees later setter calls.
                copyOnWrite();
                instance.setApi(value);
                return this;
            }
            /**
             * <code>required string api = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearApi() {
                copyOnWrite();
                instance.clearApi();
                return this;
            }
            /**
             * <code>required string api = 1;</code>
             * @param value The bytes for api to set.
             * @return This builder for chaining.
             */
            public Builder setApiBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setApiBytes(value);
                return this;
            }

            /**
             * <code>required string categoryId = 2;</code>
             * @return Whether the categoryId field is set.
             */
            @Override
            public boolean hasCategoryId() {
                return instance.hasCategoryId();
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @return The categoryId.
             */
            @Override
            public String getCategoryId() {
                return instance.getCategoryId();
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @return The bytes for categoryId.
             */
            @Override
            public ByteString
            getCategoryIdBytes() {
                return instance.getCategoryIdBytes();
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @param value The categoryId to set.
             * @return This builder for chaining.
             */
            public Builder setCategoryId(
                    String value) {
                copyOnWrite();
                instance.setCategoryId(value);
                return this;
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearCategoryId() {
                copyOnWrite();
                instance.clearCategoryId();
                return this;
            }
            /**
             * <code>required string categoryId = 2;</code>
             * @param value The bytes for categoryId to set.
             * @return This builder for chaining.
             */
            public Builder setCategoryIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCategoryIdBytes(value);
                return this;
            }

            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return Whether the defaultDeveloperName field is set.
             */
            @Override
            public boolean hasDefaultDeveloperName() {
                return instance.hasDefaultDeveloperName();
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return The defaultDeveloperName.
             */
            @Override
            public String getDefaultDeveloperName() {
                return instance.getDefaultDeveloperName();
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return The bytes for defaultDeveloperName.
             */
            @Override
            public ByteString
            getDefaultDeveloperNameBytes() {
                return instance.getDefaultDeveloperNameBytes();
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @param value The defaultDeveloperName to set.
             * @return This builder for chaining.
             */
            public Builder setDefaultDeveloperName(
                    String value) {
                copyOnWrite();
                instance.setDefaultDeveloperName(value);
                return this;
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearDefaultDeveloperName() {
                copyOnWrite();
                instance.clearDefaultDeveloperName();
                return this;
            }
            /**
             * <code>optional string defaultDeveloperName = 3;</code>
             * @param value The bytes for defaultDeveloperName to set.
             * @return This builder for chaining.
             */
            public Builder setDefaultDeveloperNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDefaultDeveloperNameBytes(value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Parsing and copyOnWrite start from a fresh empty instance obtained here.
                case NEW_MUTABLE_INSTANCE: {
                    return new UserData();
                }
                // A non-null result means "initialized" and null means "not".
                // memoizedIsInitialized is -1 when not yet checked, 0 when a required field was
                // missing, and 1 when all required fields were set. Only api and categoryId are
                // required; defaultDeveloperName is optional and never checked.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 decides whether this check's answer is cached. A cached 0 or 1 is
                    // returned on later calls without looking at the fields again.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasApi()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasCategoryId()) {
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
                    // Every field is an immutable String, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserData other = (UserData) arg1;
                    // On a merge, visitString takes other's value only when other has the field
                    // set. Otherwise this message keeps its own value.
                    api_ = visitor.visitString(
                            hasApi(), api_,
                            other.hasApi(), other.api_);
                    categoryId_ = visitor.visitString(
                            hasCategoryId(), categoryId_,
                            other.hasCategoryId(), other.categoryId_);
                    defaultDeveloperName_ = visitor.visitString(
                            hasDefaultDeveloperName(), defaultDeveloperName_,
                            other.hasDefaultDeveloperName(), other.defaultDeveloperName_);
                    // Only a merge copies presence bits. OR-ing them keeps a field marked set if
                    // it was set on either side. Other visitors only read the fields, so the bits
                    // stay as they are.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means the input has ended, which is the normal way out of
                                // the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Each tag is (field number << 3) | wire type 2, the
                                // length-delimited type. So api at field 1 gives 1*8+2 = 10,
                                // categoryId gives 2*8+2 = 18 and defaultDeveloperName gives 3*8+2
                                // = 26. Changing a field number means changing its tag here too.
                                case 10: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000001;
                                    api_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000002;
                                    categoryId_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readString();
                                    bitField0_ |= 0x00000004;
                                    defaultDeveloperName_ = s;
                                    break;
                                }
                                default: {
                                    // Tags this message does not know go to parseUnknownField,
                                    // which keeps them in unknownFields so writeTo can emit them
                                    // again. It returns false on an end-group tag, and that also
                                    // ends the loop.
                                    if (!parseUnknownField(
                                            tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures are
                        // wrapped in a RuntimeException. The partly read message is attached so
                        // callers can inspect what was decoded before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // MERGE_FROM_STREAM has no return of its own. After its loop finishes it falls
                // into this case and returns DEFAULT_INSTANCE, which the "fallthrough" suppression
                // allows. Do not insert a case between the two.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The second null check inside the lock stops two threads from each creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (UserData.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<UserData>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    // Any method kind not listed above is not supported by this message.
                    throw new UnsupportedOperationException();
            }
        }

        public static UserData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access shared by UserData and its Builder, so either can be passed where only reading
     * is needed.
     */
    public interface UserDataOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>required string api = 1;</code>
         * @return Whether the api field is set.
         */
        boolean hasApi();
        /**
         * <code>required string api = 1;</code>
         * @return The api.
         */
        String getApi();
        /**
         * <code>required string api = 1;</code>
         * @return The bytes for api.
         */
        com.google.protobuf.ByteString
        getApiBytes();

        /**
         * <code>required string categoryId = 2;</code>
         * @return Whether the categoryId field is set.
         */
        boolean hasCategoryId();
        /**
         * <code>required string categoryId = 2;</code>
         * @return The categoryId.
         */
        String getCategoryId();
        /**
         * <code>required string categoryId = 2;</code>
         * @return The bytes for categoryId.
         */
        com.google.protobuf.ByteString
        getCategoryIdBytes();

        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return Whether the defaultDeveloperName field is set.
         */
        boolean hasDefaultDeveloperName();
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The defaultDeveloperName.
         */
        String getDefaultDeveloperName();
        /**
         * <code>optional string defaultDeveloperName = 3;</code>
         * @return The bytes for defaultDeveloperName.
         */
        com.google.protobuf.ByteString
        getDefaultDeveloperNameBytes();
    }

}
